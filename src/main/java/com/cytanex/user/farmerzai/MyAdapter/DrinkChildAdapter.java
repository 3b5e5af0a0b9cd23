/*
 * Binds drink cards that show a header and then either a know area or a combined chart. The header
 * holds a tung name, a labelled police count, two dash values and two time labels. Each bind fills
 * the header, makes the tab icons and range buttons visible and clickable through the library's
 * child-click mechanism, then switches views by Drink_dash. The chart is drawn through
 * CombinedChartManager with fixed legend text and colours.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.CombinedChart;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.drink.CombinedChartManager;
import com.cytanex.user.farmerzai.empty.DrinkEmpty;

import java.util.List;

public class DrinkChildAdapter extends BaseQuickAdapter<DrinkEmpty, BaseViewHolder> {
    private Activity activity;
    public DrinkChildAdapter(int layoutResId, List<DrinkEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, DrinkEmpty item) {
        // The holder is kept out of recycling so the chart drawn into it stays with this row.
        helper.setIsRecyclable(false);
        helper.setText(R.id.drinkchart_name,item.getDrink_tung());
        helper.setText(R.id.drinkchart_policetimes,activity.getResources().getString(R.string.eartag_policenumber2)+item.getDrink_police());
        // Concatenating with "" turns the values into text, so setText receives a string whatever
        // type the getters return.
        helper.setText(R.id.drinkchart_text1,""+item.getDrink_dashvalue());
        helper.setText(R.id.drinkchart_text2,""+item.getDrink_dashvalue2());
        // The start suffix is appended to both times in every language; no language check is made
        // here.
        helper.setText(R.id.drinkchart_time,item.getTime()+activity.getResources().getString(R.string.ddrinkmessage_start));
        helper.setText(R.id.drinkchart_konwtime,item.getKonwtime()+activity.getResources().getString(R.string.ddrinkmessage_start));
        helper.setGone(R.id.drinkchart_img1,true).addOnClickListener(R.id.drinkchart_img1);
        helper.setGone(R.id.drinkchart_img2,true).addOnClickListener(R.id.drinkchart_img2);
        helper.setGone(R.id.drinkchart_data24,true).addOnClickListener(R.id.drinkchart_data24);
        helper.setGone(R.id.drinkchart_data7,true).addOnClickListener(R.id.drinkchart_data7);
        helper.setGone(R.id.drinkchart_data30,true).addOnClickListener(R.id.drinkchart_data30);
        // Select "0" shows the first tab image as active and hides img0. Other values make the
        // second active and show img0, which stays registered for clicks.
        if(item.getSelect().equals("0")){
            helper.setImageResource(R.id.drinkchart_img1,R.mipmap.drink_text_blue);
            helper.setImageResource(R.id.drinkchart_img2,R.mipmap.drink_chart_grayy);
            helper.setGone(R.id.drinkchart_img0,false).addOnClickListener(R.id.drinkchart_img0);
        }else{
            helper.setImageResource(R.id.drinkchart_img1,R.mipmap.drink_text_gray);
            helper.setImageResource(R.id.drinkchart_img2,R.mipmap.drink_chart_blue);
            helper.setGone(R.id.drinkchart_img0,true).addOnClickListener(R.id.drinkchart_img0);
        }
        // Drink_dash "0" hides the chart, date bar and ml line and shows the know area. Any other
        // value shows those three, hides the know area and draws the chart.
        if(item.getDrink_dash().equals("0")){
            helper.setGone(R.id.drinkchart_line,false);
            helper.setGone(R.id.drinkchart_date,false);
            helper.setGone(R.id.drinkchart_know,true);
            helper.setGone(R.id.drinkchart_line_ml,false);
        }else{
            helper.setGone(R.id.drinkchart_line,true);
            helper.setGone(R.id.drinkchart_date,true);
            helper.setGone(R.id.drinkchart_know,false);
            helper.setGone(R.id.drinkchart_line_ml,true);
            CombinedChart combinedChart = (CombinedChart)helper.getView(R.id.drinkchart_line);
              myline(combinedChart,item);
            // Only a selectdata of "24", "7" or "30" restyles the buttons. The matching one
            // becomes white on chart_data and the others blue on emailbind_otp.
            if (item.getSelectdata().equals("24")){
                helper.setTextColor(R.id.drinkchart_data24,activity.getResources().getColor(R.color.mywhite));
                helper.setBackgroundRes(R.id.drinkchart_data24,R.drawable.chart_data);
                helper.setTextColor(R.id.drinkchart_data7,activity.getResources().getColor(R.color.myblue));
                helper.setBackgroundRes(R.id.drinkchart_data7,R.drawable.emailbind_otp);
                helper.setTextColor(R.id.drinkchart_data30,activity.getResources().getColor(R.color.myblue));
                helper.setBackgroundRes(R.id.drinkchart_data30,R.drawable.emailbind_otp);
            }else  if(item.getSelectdata().equals("7")){
                helper.setTextColor(R.id.drinkchart_data24,activity.getResources().getColor(R.color.myblue));
                helper.setBackgroundRes(R.id.drinkchart_data24,R.drawable.emailbind_otp);
                helper.setTextColor(R.id.drinkchart_data7,activity.getResources().getColor(R.color.mywhite));
                helper.setBackgroundRes(R.id.drinkchart_data7,R.drawable.chart_data);
                helper.setTextColor(R.id.drinkchart_data30,activity.getResources().getColor(R.color.myblue));
                helper.setBackgroundRes(R.id.drinkchart_data30,R.drawable.emailbind_otp);
            }else  if (item.getSelectdata().equals("30")){
                helper.setTextColor(R.id.drinkchart_data24,activity.getResources().getColor(R.color.myblue));
                helper.setBackgroundRes(R.id.drinkchart_data24,R.drawable.emailbind_otp);
                helper.setTextColor(R.id.drinkchart_data7,activity.getResources().getColor(R.color.myblue));
                helper.setBackgroundRes(R.id.drinkchart_data7,R.drawable.emailbind_otp);
                helper.setTextColor(R.id.drinkchart_data30,activity.getResources().getColor(R.color.mywhite));
                helper.setBackgroundRes(R.id.drinkchart_data30,R.drawable.chart_data);
            }
        }
    }
    /**
     * Builds a fresh manager each bind. It passes list2 and list1 with the know and last legend
     * strings and the blue and green colours in that order, plus "float".
     */
    private void myline(CombinedChart combinedChart,DrinkEmpty item){
        CombinedChartManager cManager=new CombinedChartManager(combinedChart,activity);
        cManager.showCombinedChart(item.getxData(),item.getList2(),item.getList1(),activity.getResources().getString(R.string.drinkmessage_know),activity.getResources().getString(R.string.drinkmessage_last),activity.getResources().getColor(R.color.myblue),activity.getResources().getColor(R.color.mygreen),"float");
    }
}
