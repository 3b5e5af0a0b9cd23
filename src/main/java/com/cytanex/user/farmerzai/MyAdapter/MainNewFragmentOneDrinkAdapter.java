/*
 * Draws each MainNewFragmentOneDrinkEmpty row as two vertical bars, one for drink and one for
 * feed, with names and a bottom label. Bar heights are written directly into the layout params of
 * two line views, scaled against the x250 dimension. A max of -100 hides that column and the view
 * between the columns. Rows whose show is "0" blank out instead.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.MainNewFragmentOneDrinkEmpty;
import com.cytanex.user.farmerzai.util.Utils;

import java.util.List;

public class MainNewFragmentOneDrinkAdapter extends BaseQuickAdapter<MainNewFragmentOneDrinkEmpty,BaseViewHolder> {

    private Activity activity;

    public MainNewFragmentOneDrinkAdapter(int layoutResId, List<MainNewFragmentOneDrinkEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity =activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainNewFragmentOneDrinkEmpty item) {


        // Rows whose show is "0" hide both columns and clear the bottom text, so a recycled view
        // does not keep the row it showed last.
        if (!item.getShow().equals("0")){
            helper.setText(R.id.item_main_new_drink_text1,item.getDrinkname());
            helper.setText(R.id.item_main_new_drink_text2,item.getFeedname());
            helper.setText(R.id.item_main_new_drink_bottomtext,item.getTungname());

            View view1 = helper.getView(R.id.item_main_new_drink_line1);
            View view2 = helper.getView(R.id.item_main_new_drink_line2);

            // full column height
            float columnHeight = activity.getResources().getDimensionPixelSize(R.dimen.x250);

            // 需要赋值的饮用水的量
            float drinkHeight = (item.getDrinkline()/ Utils.getdecimal(item.getDrinkmax(),1))*columnHeight;
            // 需要赋值的饲料的量
            float feedHeight = (item.getFeedline()/ Utils.getdecimal(item.getFeedmax(),1))*columnHeight;

            // drinkHeight is drinkline divided by what Utils.getdecimal returns for drinkmax,
            // times the column height. If that call returns 100 and drinkline is 40 with a 250 px
            // column, the bar is 100 px, and the int cast drops any fraction.
            ViewGroup.LayoutParams layoutParams1 = view1.getLayoutParams();
            layoutParams1.height = (int)drinkHeight;
            // Passing the params back through setLayoutParams requests a new layout. Changing the
            // height field alone is not guaranteed to redraw the view.
            view1.setLayoutParams(layoutParams1);

            ViewGroup.LayoutParams layoutParams2 = view2.getLayoutParams();
            layoutParams2.height = (int)feedHeight;
            // The feed bar follows the same formula with feedline and feedmax.
            view2.setLayoutParams(layoutParams2);

            // All three views are made visible first, so a reused row hidden earlier by a -100 max
            // or by show "0" comes back. The checks below then hide what this item needs hidden.
            helper.setGone(R.id.item_main_new_drink_column1, true);
            helper.setGone(R.id.item_main_new_drink_column2, true);
            helper.setGone(R.id.item_main_new_drink_view, true);
            // A drinkmax of exactly -100 hides the drink column and the separator. The feed check
            // does the same for its own column, so either max alone removes the separator.
            if (item.getDrinkmax()==-100){
                helper.setGone(R.id.item_main_new_drink_column1, false);
                helper.setGone(R.id.item_main_new_drink_view, false);
            }


            if (item.getFeedmax()==-100){
                helper.setGone(R.id.item_main_new_drink_column2, false);
                helper.setGone(R.id.item_main_new_drink_view, false);
            }

        } else {
            helper.setText(R.id.item_main_new_drink_bottomtext, "");
            helper.setGone(R.id.item_main_new_drink_column1, false);
            helper.setGone(R.id.item_main_new_drink_column2, false);
        }
    }
}
