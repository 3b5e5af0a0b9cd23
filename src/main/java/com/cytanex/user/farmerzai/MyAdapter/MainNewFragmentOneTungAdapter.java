/*
 * Binds each chart item to one column of a bar chart: a value label, three percentage labels, a
 * name label and three bars whose heights come from the item's female, male and unify counts
 * relative to its maxvalue. The tallest possible bar is the x250 dimension in pixels, read from
 * the activity's resources on every bind. A bar's percentage label is shown only when its count
 * reaches a tenth of maxvalue. Rows whose show flag is "0" are blanked instead of drawn.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.MainNewFragmentOneTungEmpty;
import com.cytanex.user.farmerzai.util.MyLog;

import java.util.List;

public class MainNewFragmentOneTungAdapter extends BaseQuickAdapter<MainNewFragmentOneTungEmpty, BaseViewHolder> {
    /**
     * Used only to read resources, here the pixel size of the x250 dimension.
     */
    private Activity activity;

    public MainNewFragmentOneTungAdapter(int layoutResId, List<MainNewFragmentOneTungEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainNewFragmentOneTungEmpty item) {
        // Rows whose show is "0" get empty texts and flat bars, so a recycled view does not keep
        // the texts and bar heights of the row it showed last.
        if (!item.getShow().equals("0")) {
            helper.setText(R.id.item_main_new_tung_chart_text1, "" + item.getValue());
            helper.setText(R.id.item_main_new_tung_chart_text2, item.getFemaleCntPercentum() + "%");
            helper.setText(R.id.item_main_new_tung_chart_text3, item.getMalePercentum() + "%");
            helper.setText(R.id.item_main_new_tung_chart_text3s, item.getUnifyCntPercentum() + "%");
            // Replaces the concatenated percentage with a plain "100%" when the share equals 100.
            if (item.getFemaleCntPercentum() == 100) {
                helper.setText(R.id.item_main_new_tung_chart_text2, "100%");
            }
            if (item.getMalePercentum() == 100) {
                helper.setText(R.id.item_main_new_tung_chart_text3, "100%");
            }
            if (item.getUnifyCntPercentum() == 100) {
                helper.setText(R.id.item_main_new_tung_chart_text3s, "100%");
            }
            helper.setText(R.id.item_main_new_tung_chart_text4, "" + item.getTungname());
            LinearLayout line1 = helper.getView(R.id.item_main_new_tung_chart_line1);
            LinearLayout line2 = helper.getView(R.id.item_main_new_tung_chart_line2);
            LinearLayout line3 = helper.getView(R.id.item_main_new_tung_chart_line3);
            // Pixel height a bar gets when its count equals maxvalue, converted to whole pixels
            // for the current device.
            float max = activity.getResources().getDimensionPixelSize(R.dimen.x250);
            // Each height is count / maxvalue × max, and the float casts keep the division from
            // being integer division; e.g. femalevalue 30, maxvalue 120 and max 250 px give 0.25 ×
            // 250 = 62.5.
            float height1 = (float) item.getFemalevalue() / (float) item.getMaxvalue() * max;
            float height2 = (float) item.getMalevalue() / (float) item.getMaxvalue() * max;
            float height3 = (float) item.getUnifyCnt() / (float) item.getMaxvalue() * max;
            MyLog.i("wang", "height1:" + height1 + "    " + height2);
            ViewGroup.LayoutParams layoutParams1 = line1.getLayoutParams();
            // The int cast drops the fraction, so 62.5 becomes a 62 px bar.
            layoutParams1.height = (int) height1;
            // Passing the params back through setLayoutParams is what makes the bar lay out again
            // at the new height; changing the height field alone does not re-measure it.
            line1.setLayoutParams(layoutParams1);
            ViewGroup.LayoutParams layoutParams2 = line2.getLayoutParams();
            layoutParams2.height = (int) height2;
            line2.setLayoutParams(layoutParams2);
            ViewGroup.LayoutParams layoutParams3 = line3.getLayoutParams();
            layoutParams3.height = (int) height3;
            line3.setLayoutParams(layoutParams3);
            // setGone with false makes the label GONE and with true makes it visible; with
            // maxvalue 120, a female value of 11 (ratio about 0.092) hides text2, while 12 (ratio
            // 0.1) shows it.
            if ((float) item.getFemalevalue() / (float) item.getMaxvalue() < 0.1) {
                helper.setGone(R.id.item_main_new_tung_chart_text2, false);
            } else {
                helper.setGone(R.id.item_main_new_tung_chart_text2, true);
            }
            if ((float) item.getMalevalue() / (float) item.getMaxvalue() < 0.1) {
                helper.setGone(R.id.item_main_new_tung_chart_text3, false);
            } else {
                helper.setGone(R.id.item_main_new_tung_chart_text3, true);
            }
            if ((float) item.getUnifyCnt() / (float) item.getMaxvalue() < 0.1) {
                helper.setGone(R.id.item_main_new_tung_chart_text3s, false);
            } else {
                helper.setGone(R.id.item_main_new_tung_chart_text3s, true);
            }
        } else {
            helper.setText(R.id.item_main_new_tung_chart_text1, "");
            helper.setText(R.id.item_main_new_tung_chart_text2, "");
            helper.setText(R.id.item_main_new_tung_chart_text3, "");
            helper.setText(R.id.item_main_new_tung_chart_text3s, "");
            helper.setText(R.id.item_main_new_tung_chart_text4, "");
            LinearLayout line1 = helper.getView(R.id.item_main_new_tung_chart_line1);
            LinearLayout line2 = helper.getView(R.id.item_main_new_tung_chart_line2);
            LinearLayout line3 = helper.getView(R.id.item_main_new_tung_chart_line3);
            // All three bars go to zero height, so no bar from the row this view showed before
            // stays visible.
            ViewGroup.LayoutParams lp1 = line1.getLayoutParams();
            lp1.height = 0;
            line1.setLayoutParams(lp1);
            ViewGroup.LayoutParams lp2 = line2.getLayoutParams();
            lp2.height = 0;
            line2.setLayoutParams(lp2);
            ViewGroup.LayoutParams lp3 = line3.getLayoutParams();
            lp3.height = 0;
            line3.setLayoutParams(lp3);
        }
    }
}
