/*
 * Binds feeding batch records to list rows: name, week age, egg week, batch number, counts, an in
 * or out date, and a selection icon. The phase decides whether the egg week is shown and which
 * text size both week labels use. The date type picks the input or output date and its label, and
 * the select flag picks the checked or unchecked image. Taps on the click area go to the adapter's
 * item child click listener.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.FeedingModeListEmpty;

import java.util.List;

public class FeedingModeListAdapter extends BaseQuickAdapter<FeedingModeListEmpty, BaseViewHolder> {
private Activity activity;

    public FeedingModeListAdapter(
            int myFeeding_list, List<FeedingModeListEmpty> data, Activity activity) {
        super(myFeeding_list, data);
        this.activity=activity;

    }

    @Override
    protected void convert(BaseViewHolder helper, FeedingModeListEmpty item) {
        helper.setText(R.id.list_feeding_name,item.getName());
        // Phase "1" hides the egg week (setGone with false) and sets both week texts to the x10
        // size; every other phase shows it at the x8 size.
        if(item.getPhase().equals("1")){
            helper.setGone(R.id.list_feeding_eggweek,false);
            TextView view2 = helper.getView(R.id.list_feeding_week);
            TextView view3 = helper.getView(R.id.list_feeding_eggweek);
            view2.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x10));
            view3.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x10));

        }
        else
        {
            helper.setGone(R.id.list_feeding_eggweek,true);
            TextView view2 = helper.getView(R.id.list_feeding_week);
            TextView view3 = helper.getView(R.id.list_feeding_eggweek);
            view2.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x8));
            view3.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x8));
        }
        // Labels come from string resources and wrap the raw values, so each shown text is prefix,
        // then value, then suffix.
        String  string = activity.getResources().getString(R.string.recordlist_egg_week);
        String  string2 = activity.getResources().getString(R.string.recordlist_week);
        String  string3 = activity.getResources().getString(R.string.recordlist_third);
        String  string4 = activity.getResources().getString(R.string.recordlist_weekage);
        String  string5 = activity.getResources().getString(R.string.add_farmer_only3);
        helper.setText(R.id.list_feeding_eggweek,string+item.getEggWeek()+string2);
        helper.setText(R.id.list_feeding_week,string3+item.getWeek()+string4);
        helper.setText(R.id.list_feeding_atchbNumber,item.getBatchNumber());
        // Shows the current count over the mother count, each followed by the same unit string.
        helper.setText(R.id.list_feeding_Number,item.getComNumber()+string5+"/"+item.getMotherNumber()+string5);
        // Date type "0" uses the input-date label and getDate; any other value uses the
        // output-date label and getDate2.
        if(item.getDatetype().equals("0"))
        {
            helper.setText(R.id.list_feeding_datename,activity.getResources().getString(R.string.input_date)+"：");
            helper.setText(R.id.list_feeding_date,item.getDate());
            helper.setText(R.id.list_feeding_in_out,activity.getResources().getString(R.string.recordlist_lanmale2));

        }
        else
        {
            helper.setText(R.id.list_feeding_datename,activity.getResources().getString(R.string.output_date)+"：");
            helper.setText(R.id.list_feeding_date,item.getDate2());
            helper.setText(R.id.list_feeding_in_out,activity.getResources().getString(R.string.recordlist_lanmale));
        }
        helper.setGone(R.id.list_feeding_click,true).addOnClickListener(R.id.list_feeding_click);
        // Select "0" shows the unselected image; any other value shows the selected one.
        if(item.getSelect().equals("0")) {
            helper.setImageResource(R.id.list_feeding_image,R.mipmap.feeding_mode_no);
        }
        else
        {
            helper.setImageResource(R.id.list_feeding_image,R.mipmap.feeding_mode_yes);
        }
    }
}
