/*
 * Draws one history chart card per device row: the title, interval name and unit text, then either
 * a line-style or a bar-style chart built from the item's x values and column values, then the
 * styling of the range buttons. charttype picks which of the two CombinedChart views is built and
 * shown. selectdata picks the time unit passed to CombinedChartManager and also marks which range
 * button looks selected. Taps on the chart-type images and range buttons go to the adapter's
 * item-child click listener for the host to handle.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.CombinedChart;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.drink.CombinedChartManager;
import com.cytanex.user.farmerzai.empty.HealthTemperatureEmpty;
import com.cytanex.user.farmerzai.util.MyLog;

import java.util.List;

public class HealthTemperatureAdapter extends BaseQuickAdapter<HealthTemperatureEmpty,BaseViewHolder>{

    private Activity activity;

    public HealthTemperatureAdapter(int layoutResId, List<HealthTemperatureEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthTemperatureEmpty item) {
        // Keeps RecyclerView from handing this holder to another item, so each row's charts stay
        // as configured here and never show a chart set up for a different device.
        helper.setIsRecyclable(false);
        // The device name is shown after the weightsetting_address string and a colon.
        helper.setText(R.id.listchart_devicename, activity.getResources().getString(R.string.weightsetting_address) + ":" + item.getDeviceName());
        helper.setText(R.id.listchart_devicetime, item.getIntervalName());
        // The unit text is appended straight after the police_company string, with no separator.
        helper.setText(R.id.listchart_name, activity.getResources().getString(R.string.police_company) + item.getUnit());

        // setGone with true makes a view visible, so the three images and the four range buttons
        // all start visible. The data2 button may be hidden again further down by the interval
        // check.
        helper.setGone(R.id.listchart_img1,true).addOnClickListener(R.id.listchart_img1);
        helper.setGone(R.id.listchart_img2,true).addOnClickListener(R.id.listchart_img2);
        helper.setGone(R.id.listchart_img3,true).addOnClickListener(R.id.listchart_img3);

        helper.setGone(R.id.datagroup_data2,true).addOnClickListener(R.id.datagroup_data2);
        helper.setGone(R.id.datagroup_data24,true).addOnClickListener(R.id.datagroup_data24).addOnClickListener(R.id.datagroup_data24);
        helper.setGone(R.id.datagroup_data7,true).addOnClickListener(R.id.datagroup_data7).addOnClickListener(R.id.datagroup_data7);
        helper.setGone(R.id.datagroup_data30,true).addOnClickListener(R.id.datagroup_data30).addOnClickListener(R.id.datagroup_data30);
        // Both charts live in the layout. Only one is filled and shown per bind, and the other is
        // set to GONE.
        CombinedChart chart=helper.getView(R.id.listchart_line);
        CombinedChart chart2=helper.getView(R.id.listchart_bar);
        // Logs the device name and the maximum value under the "chart" tag before drawing.
        MyLog.i("chart","charttype:"+item.getDeviceName()+"   "+item.getMaxValue());
        // A charttype of "0" fills the line chart with temperaturechild. Any other value fills the
        // bar chart with temperaturechild2 and the myjinse2 colour. In both branches, selectdata
        // "2" passes "hous" as the last argument and every other range passes "day".
        if(item.getCharttype().equals("0")){
            if(item.getSelectdata().equals("2")){
                CombinedChartManager mCombinedChartManager=new CombinedChartManager(chart,activity);
                mCombinedChartManager.temperaturechild(item.getXlist(), item.getColumnlist(), "", activity,0,"0",item.getMaxValue(),"float","hous");
            }else{
                CombinedChartManager mCombinedChartManager=new CombinedChartManager(chart,activity);
                mCombinedChartManager.temperaturechild(item.getXlist(), item.getColumnlist(), "", activity,0,"0",item.getMaxValue(),"float","day");
            }
            chart.setVisibility(View.VISIBLE);
            chart2.setVisibility(View.GONE);
            // img2 and img3 get the 22 and 31 pictures here and the 21 and 32 pictures in the bar
            // branch, so their look follows which chart is on show.
            helper.setImageResource(R.id.listchart_img2,R.mipmap.chart_downimg22).addOnClickListener(R.id.listchart_img2);
            helper.setImageResource(R.id.listchart_img3,R.mipmap.chart_downimg31).addOnClickListener(R.id.listchart_img3);
        }else{
            if(item.getSelectdata().equals("2")){
                CombinedChartManager mCombinedChartManager=new CombinedChartManager(chart2,activity);
                mCombinedChartManager.temperaturechild2(item.getXlist(),item.getColumnlist(),"", activity.getResources().getColor(R.color.myjinse2),0,"0",item.getMaxValue(),"hous");
            }else{
                CombinedChartManager mCombinedChartManager=new CombinedChartManager(chart2,activity);
                mCombinedChartManager.temperaturechild2(item.getXlist(),item.getColumnlist(),"", activity.getResources().getColor(R.color.myjinse2),0,"0",item.getMaxValue(),"day");
            }
            chart.setVisibility(View.GONE);
            chart2.setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.listchart_img2,R.mipmap.chart_downimg21).addOnClickListener(R.id.listchart_img2);
            helper.setImageResource(R.id.listchart_img3,R.mipmap.chart_downimg32).addOnClickListener(R.id.listchart_img3);
        }
        // This check comes after the range buttons were all made visible, so an interval other
        // than "0" hides the data2 button for this bind.
        if(item.getInterval().equals("0")){
            helper.setGone(R.id.datagroup_data2,true).addOnClickListener(R.id.datagroup_data2);
        }else{
            helper.setGone(R.id.datagroup_data2,false).addOnClickListener(R.id.datagroup_data2);
        }
        // The chosen range button gets white text on the chart_data background, and the other
        // three get blue text on emailbind_otp. For example, selectdata "7" highlights only data7.
        // A value other than "2", "7", "30" or "24" leaves all four buttons styled as they already
        // were.
        if(item.getSelectdata().equals("2")){
            helper.setTextColor(R.id.datagroup_data24,activity.getResources().getColor(R.color.myblue));
            helper.setBackgroundRes(R.id.datagroup_data24,R.drawable.emailbind_otp);
            helper.setTextColor(R.id.datagroup_data7,activity.getResources().getColor(R.color.myblue));
            helper.setBackgroundRes(R.id.datagroup_data7,R.drawable.emailbind_otp);
            helper.setTextColor(R.id.datagroup_data30,activity.getResources().getColor(R.color.myblue));
            helper.setBackgroundRes(R.id.datagroup_data30,R.drawable.emailbind_otp);
            helper.setTextColor(R.id.datagroup_data2,activity.getResources().getColor(R.color.mywhite));
            helper.setBackgroundRes(R.id.datagroup_data2,R.drawable.chart_data);
        }else if(item.getSelectdata().equals("7")){
            helper.setTextColor(R.id.datagroup_data24,activity.getResources().getColor(R.color.myblue));
            helper.setBackgroundRes(R.id.datagroup_data24,R.drawable.emailbind_otp);
            helper.setTextColor(R.id.datagroup_data7,activity.getResources().getColor(R.color.mywhite));
            helper.setBackgroundRes(R.id.datagroup_data7,R.drawable.chart_data);
            helper.setTextColor(R.id.datagroup_data30,activity.getResources().getColor(R.color.myblue));
            helper.setBackgroundRes(R.id.datagroup_data30,R.drawable.emailbind_otp);
            helper.setTextColor(R.id.datagroup_data2,activity.getResources().getColor(R.color.myblue));
            helper.setBackgroundRes(R.id.datagroup_data2,R.drawable.emailbind_otp);
        }else if(item.getSelectdata().equals("30")){
            helper.setTextColor(R.id.datagroup_data24,activity.getResources().getColor(R.color.myblue));
            helper.setBackgroundRes(R.id.datagroup_data24,R.drawable.emailbind_otp);
            helper.setTextColor(R.id.datagroup_data7,activity.getResources().getColor(R.color.myblue));
            helper.setBackgroundRes(R.id.datagroup_data7,R.drawable.emailbind_otp);
            helper.setTextColor(R.id.datagroup_data30,activity.getResources().getColor(R.color.mywhite));
            helper.setBackgroundRes(R.id.datagroup_data30,R.drawable.chart_data);
            helper.setTextColor(R.id.datagroup_data2,activity.getResources().getColor(R.color.myblue));
            helper.setBackgroundRes(R.id.datagroup_data2,R.drawable.emailbind_otp);
        }else if(item.getSelectdata().equals("24")){
            helper.setTextColor(R.id.datagroup_data24,activity.getResources().getColor(R.color.mywhite));
            helper.setBackgroundRes(R.id.datagroup_data24,R.drawable.chart_data);
            helper.setTextColor(R.id.datagroup_data7,activity.getResources().getColor(R.color.myblue));
            helper.setBackgroundRes(R.id.datagroup_data7,R.drawable.emailbind_otp);
            helper.setTextColor(R.id.datagroup_data30,activity.getResources().getColor(R.color.myblue));
            helper.setBackgroundRes(R.id.datagroup_data30,R.drawable.emailbind_otp);
            helper.setTextColor(R.id.datagroup_data2,activity.getResources().getColor(R.color.myblue));
            helper.setBackgroundRes(R.id.datagroup_data2,R.drawable.emailbind_otp);
        }
    }
}
