/*
 * Binds ReportFragmentOneEmpty items into alarm-statistics rows. Each row shows an alarm count,
 * max and min values with a unit, and an icon, colour and labels chosen by the item's id. convert
 * fills these fields and sums the proportions of all earlier items. getViewWidth then waits for
 * the row's layout pass to size two bars: an offset bar for the earlier total and a coloured bar
 * for this item, so segments line up across rows. Proportions are read as percentages of 100.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ReportFragmentOneEmpty;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计列表（图）代表全部耳标的警报情况
 */

public class ReportFragmentOneAdapter extends BaseQuickAdapter<ReportFragmentOneEmpty,BaseViewHolder> {

    private Activity activity;
    /**
     * Holds the constructor's list cast to ArrayList, so a list of another type throws
     * ClassCastException there. convert and getViewWidth read earlier items and the list size from
     * it.
     */
    private ArrayList data;

    public ReportFragmentOneAdapter(int layoutResId, List<ReportFragmentOneEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
        this.data= (ArrayList) data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportFragmentOneEmpty item) {
        helper.setText(R.id.report_one_police1_times,item.getPolicetimes());
        helper.setText(R.id.report_one_police1_max,item.getMaxvalue());
        // A max of "0" replaces the max text with productadd_describeno, and the min text below is
        // replaced on the same max test.
        if (item.getMaxvalue().equals("0")){
            helper.setText(R.id.report_one_police1_max,activity.getResources().getString(R.string.productadd_describeno));
        }
        helper.setText(R.id.report_one_police1_min,item.getMinvalue());
        if (item.getMaxvalue().equals("0")){
            helper.setText(R.id.report_one_police1_min,activity.getResources().getString(R.string.productadd_describeno));
        }
        helper.setText(R.id.report_one_police1_unit1," "+item.getUnit());
        helper.setText(R.id.report_one_police1_unit2," "+item.getUnit());
        String mLanuage = MyTabbar.getLanguage(activity);
        // Units are shown only for "zh-CN" and hidden for every other language.
        if (mLanuage.equals("zh-CN")){
            helper.setGone(R.id.report_one_police1_unit1,true);
            helper.setGone(R.id.report_one_police1_unit2,true);
        }
        else {
            helper.setGone(R.id.report_one_police1_unit1,false);
            helper.setGone(R.id.report_one_police1_unit2,false);
        }

        MyLog.i("wang","proportion:"+item.getProportion());
        // A proportion of 0 hides the offset bar and the percentage text.
        if (item.getProportion()==0){
            helper.setGone(R.id.report_one_police1_line1,false);
            helper.setGone(R.id.report_one_police1_text,false);
        }
        else {
            helper.setGone(R.id.report_one_police1_line1,true);
            helper.setGone(R.id.report_one_police1_text,true);
        }

        // Each known id sets icon, bar drawable, text colour and max/min labels together. The
        // resource suffixes don't follow the id: id "10" uses line7 and max7, and "13" uses line6
        // and max9. An id matching none leaves whatever an earlier bind set on the recycled row.
        if (item.getId().equals("1")){
            helper.setImageResource(R.id.report_one_leftimg,R.mipmap.report_police1);
            helper.setBackgroundRes(R.id.report_one_police1_line2,R.drawable.radius_fragment_line1);
            helper.setTextColor(R.id.report_one_police1_text,activity.getResources().getColor(R.color.fragment2_adapter1));
            helper.setText(R.id.data_report_maxname,activity.getResources().getString(R.string.data_report_max1));
            helper.setText(R.id.data_report_minname,activity.getResources().getString(R.string.data_report_min1));
        }
        else if (item.getId().equals("2")){
            helper.setImageResource(R.id.report_one_leftimg,R.mipmap.report_police2);
            helper.setBackgroundRes(R.id.report_one_police1_line2,R.drawable.radius_fragment_line2);
            helper.setTextColor(R.id.report_one_police1_text,activity.getResources().getColor(R.color.fragment2_adapter2));
            helper.setText(R.id.data_report_maxname,activity.getResources().getString(R.string.data_report_max2));
            helper.setText(R.id.data_report_minname,activity.getResources().getString(R.string.data_report_min2));
        }
        else if (item.getId().equals("3")){
            helper.setImageResource(R.id.report_one_leftimg,R.mipmap.report_police3);
            helper.setBackgroundRes(R.id.report_one_police1_line2,R.drawable.radius_fragment_line3);
            helper.setTextColor(R.id.report_one_police1_text,activity.getResources().getColor(R.color.fragment2_adapter3));
            helper.setText(R.id.data_report_maxname,activity.getResources().getString(R.string.data_report_max3));
            helper.setText(R.id.data_report_minname,activity.getResources().getString(R.string.data_report_min3));
        }
        else if (item.getId().equals("4")){
            helper.setImageResource(R.id.report_one_leftimg,R.mipmap.report_police4);
            helper.setBackgroundRes(R.id.report_one_police1_line2,R.drawable.radius_fragment_line4);
            helper.setTextColor(R.id.report_one_police1_text,activity.getResources().getColor(R.color.fragment2_adapter4));
            helper.setText(R.id.data_report_maxname,activity.getResources().getString(R.string.data_report_max4));
            helper.setText(R.id.data_report_minname,activity.getResources().getString(R.string.data_report_min4));
        }
        else if (item.getId().equals("5")){
            helper.setImageResource(R.id.report_one_leftimg,R.mipmap.report_police5);
            helper.setBackgroundRes(R.id.report_one_police1_line2,R.drawable.radius_fragment_line5);
            helper.setTextColor(R.id.report_one_police1_text,activity.getResources().getColor(R.color.fragment2_adapter5));
            helper.setText(R.id.data_report_maxname,activity.getResources().getString(R.string.data_report_max5));
            helper.setText(R.id.data_report_minname,activity.getResources().getString(R.string.data_report_min5));
        }
        else if (item.getId().equals("6")){
            helper.setImageResource(R.id.report_one_leftimg,R.mipmap.report_police6);
            helper.setBackgroundRes(R.id.report_one_police1_line2,R.drawable.radius_fragment_line16);
            helper.setTextColor(R.id.report_one_police1_text,activity.getResources().getColor(R.color.fragment2_adapter16));
            helper.setText(R.id.data_report_maxname,activity.getResources().getString(R.string.data_report_max6));
            helper.setText(R.id.data_report_minname,activity.getResources().getString(R.string.data_report_min6));
        }
        else if (item.getId().equals("10")){
            helper.setImageResource(R.id.report_one_leftimg,R.mipmap.report_police10);
            helper.setBackgroundRes(R.id.report_one_police1_line2,R.drawable.radius_fragment_line7);
            helper.setTextColor(R.id.report_one_police1_text,activity.getResources().getColor(R.color.fragment2_adapter7));
            helper.setText(R.id.data_report_maxname,activity.getResources().getString(R.string.data_report_max7));
            helper.setText(R.id.data_report_minname,activity.getResources().getString(R.string.data_report_min7));
        }
        else if (item.getId().equals("13")){
            helper.setImageResource(R.id.report_one_leftimg,R.mipmap.report_police13);
            helper.setBackgroundRes(R.id.report_one_police1_line2,R.drawable.radius_fragment_line6);
            helper.setTextColor(R.id.report_one_police1_text,activity.getResources().getColor(R.color.fragment2_adapter6));
            helper.setText(R.id.data_report_maxname,activity.getResources().getString(R.string.data_report_max9));
            helper.setText(R.id.data_report_minname,activity.getResources().getString(R.string.data_report_min9));
        }
        else if (item.getId().equals("16")){
            helper.setImageResource(R.id.report_one_leftimg,R.mipmap.fragment2_report7);
            helper.setBackgroundRes(R.id.report_one_police1_line2,R.drawable.radius_fragment_line8);
            helper.setTextColor(R.id.report_one_police1_text,activity.getResources().getColor(R.color.fragment2_adapter8));
            helper.setText(R.id.data_report_maxname,activity.getResources().getString(R.string.data_report_max8));
            helper.setText(R.id.data_report_minname,activity.getResources().getString(R.string.data_report_min8));
        }

        LinearLayout report_one_police1_Plinear = helper.getView(R.id.report_one_police1_Plinear);
        View report_one_police1_line1 = helper.getView(R.id.report_one_police1_line1);
        View report_one_police1_line2 = helper.getView(R.id.report_one_police1_line2);
        TextView report_one_police1_text = helper.getView(R.id.report_one_police1_text);
        TextView report_one_police1_timesname = helper.getView(R.id.report_one_police1_timesname);

        MyLog.i("wang","positions:"+helper.getAdapterPosition());
        float startPercent=0;
        // Sums the proportions of every item before this position; proportions 20, 30 and 50 give
        // startPercent 0, 20 and 50 for positions 0, 1 and 2. The loop grows with the position.
        for (int i=0;i<helper.getAdapterPosition();i++){
            startPercent=startPercent+((ReportFragmentOneEmpty)data.get(i)).getProportion();
        }

        getViewWidth(report_one_police1_Plinear,report_one_police1_line1,report_one_police1_line2,report_one_police1_text,report_one_police1_timesname,startPercent,item.getProportion(),helper);

    }


    /**
     * Registers a global layout listener on Plinear so that widths are read after layout, when
     * getWidth no longer returns 0. It then sets the two bar widths and the percentage text.
     */
    private void getViewWidth(final View Plinear, final View line1, final View line2, final TextView report_one_police1_text, final TextView timesname, final float startPercent, final float percent, final BaseViewHolder helper) {
        ViewTreeObserver vto2 = Plinear.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first callback, so each bind does the sizing once and listeners
                // don't build up on recycled rows.
                Plinear.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int PlinearWidth = Plinear.getWidth();
                int height = Plinear.getHeight();

                // The bars share the row width minus the x90 dimension; a 700 px row with x90 at
                // 100 px leaves 600.
                int lineWidth=PlinearWidth-activity.getResources().getDimensionPixelSize(R.dimen.x90);

                ViewGroup.LayoutParams params = line1.getLayoutParams();
                MyLog.i("wang","aaabbb:"+(int) (((float)PlinearWidth/100)*startPercent));
                // The offset bar width is lineWidth × startPercent / 100 and the item bar width is
                // lineWidth × percent / 100, both truncated to int. With 600, 20 and 30 that gives
                // 120 and 180.
                params.width= (int) (((float)lineWidth/100)*startPercent);
                ViewGroup.LayoutParams Pparams = line2.getLayoutParams();
                Pparams.width= (int) (((float)lineWidth/100)*percent);

                // The last row shows 100 minus the earlier total instead of its own proportion, so
                // the displayed figures add up to 100. With 20, 30 and 49.8, the last row shows 50
                // passed to Utils.getdecimal.
                if (data.size()==helper.getAdapterPosition()+1){
                    report_one_police1_text.setText(Utils.getdecimal(100-startPercent,1)+"%");
                }
                else {
                    report_one_police1_text.setText(Utils.getdecimal(percent,1)+"%");
                }
                timesname.setText(activity.getResources().getString(R.string.eartag_policenumber2));
            }
        });

    }
}
