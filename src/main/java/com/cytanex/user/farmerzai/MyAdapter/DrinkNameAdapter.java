/*
 * Fills each list row from a DrinkNameEmpty entry: the entry's name goes into the row's text view,
 * and its integer color index picks one of twelve color resources for the row's color view. The
 * stored Activity is used only to resolve those colors.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.DrinkNameEmpty;

import java.util.List;

public class DrinkNameAdapter extends BaseQuickAdapter<DrinkNameEmpty,BaseViewHolder> {
    /**
     * Kept only to reach Resources when resolving the swatch colors in convert.
     */
    private Activity activity;
    public DrinkNameAdapter(int layoutResId, List<DrinkNameEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, DrinkNameEmpty item) {
        // The name is set before the color chain, so it is shown even when the color index matches
        // no branch.
        helper.setText(R.id.item_chartgroup_text,item.getName());
        // Index n maps to drink_line(n+1): index 0 gives drink_line1 and index 11 gives
        // drink_line12. An index outside 0 to 11 matches no branch and sets no background, so the
        // color view keeps whatever background it already had.
        if(item.getColor()==0){
            helper.setBackgroundColor(R.id.item_chartgroup_color,activity.getResources().getColor(R.color.drink_line1));
        }else if(item.getColor()==1){
            helper.setBackgroundColor(R.id.item_chartgroup_color,activity.getResources().getColor(R.color.drink_line2));
        }else  if(item.getColor()==2){
            helper.setBackgroundColor(R.id.item_chartgroup_color,activity.getResources().getColor(R.color.drink_line3));
        }else if(item.getColor()==3){
            helper.setBackgroundColor(R.id.item_chartgroup_color,activity.getResources().getColor(R.color.drink_line4));
        }else  if(item.getColor()==4){
            helper.setBackgroundColor(R.id.item_chartgroup_color,activity.getResources().getColor(R.color.drink_line5));
        }else  if(item.getColor()==5){
            helper.setBackgroundColor(R.id.item_chartgroup_color,activity.getResources().getColor(R.color.drink_line6));
        }else  if(item.getColor()==6){
            helper.setBackgroundColor(R.id.item_chartgroup_color,activity.getResources().getColor(R.color.drink_line7));
        }else  if(item.getColor()==7){
            helper.setBackgroundColor(R.id.item_chartgroup_color,activity.getResources().getColor(R.color.drink_line8));
        }else  if(item.getColor()==8){
            helper.setBackgroundColor(R.id.item_chartgroup_color,activity.getResources().getColor(R.color.drink_line9));
        }else  if(item.getColor()==9){
            helper.setBackgroundColor(R.id.item_chartgroup_color,activity.getResources().getColor(R.color.drink_line10));
        }else  if(item.getColor()==10){
            helper.setBackgroundColor(R.id.item_chartgroup_color,activity.getResources().getColor(R.color.drink_line11));
        }else  if(item.getColor()==11){
            helper.setBackgroundColor(R.id.item_chartgroup_color,activity.getResources().getColor(R.color.drink_line12));
        }
    }
}
