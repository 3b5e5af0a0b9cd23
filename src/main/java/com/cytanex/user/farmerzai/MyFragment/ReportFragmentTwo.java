/*
 * Shows a weekly environmental report for one measurement type at a time: a combined chart of
 * daily maximum, minimum and average values, a seven-column table of dates, highs, lows and
 * differences, and a reference text panel. init reads the fragment arguments, binds every view,
 * wires the listeners and, when the ShowData list of type ids is non-empty, selects its first id.
 * Each selection, whether at start or from one of eight title tabs, runs setClickDevice to check
 * the id is in ShowData, then setShowLine for tab colours and labels, then getMessage. getMessage
 * posts Base_Id and MeasurementTypeId to the weekly report endpoint and fills the table and chart
 * from the reply. The fields id and ShowData, set once in init, are read by every later selection,
 * and getMessage writes into views bound in init, so it must not run before init.
 */
package com.cytanex.user.farmerzai.MyFragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.CombinedChart;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.drink.CombinedChartManager;
import com.cytanex.user.farmerzai.empty.Fragment2WeekEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only bound views and three argument values; onCreateView rebinds every view and init sends
 * the first request again each time the view is created.
 */
public class ReportFragmentTwo extends Fragment {

    /**
     * Made visible only when animaltype is "18"; every other value hides it.
     */
    private LinearLayout fragment2_bottom2_content;
    /**
     * Receives the server's ReferenceText, with each "<br/>" turned into a line break.
     */
    private TextView fragment2_bottom_content2_name;

    /**
     * Redrawn through a new CombinedChartManager on each response with code "1000"; earlier
     * managers are not kept.
     */
    private CombinedChart fragment2_chart_line;
    /**
     * Eight tabs, mapped in onclick to type ids 1, 2, 5, 3, 6, 10, 16 and 13 in that order, so tab
     * 3 selects type 5 and tab 4 selects type 3.
     */
    private LinearLayout data_report_title1,data_report_title2,data_report_title3, data_report_title4,data_report_title5,data_report_title6 ,data_report_title7,data_report_title8 ;

    /**
     * Raw list whose elements are unboxed with an int cast, so it must hold Integers; its first
     * element picks the initial type and membership gates every tab click.
     */
    private ArrayList ShowData;
    /**
     * Sent as Base_Id in every weekly report request; set once from the "Id" argument.
     */
    private  String id;
    /**
     * The initial "" is always replaced by the "animaltype" argument in init, which must not be
     * null because equals is called on it.
     */
    private String animaltype="";
    /**
     * Placeholder shown instead of the report only when ShowData is empty.
     */
    private RelativeLayout include_null2_content;
    /**
     * include_null2_img2 answers a long press by saving a bundled image; fragment2_bottom_chicken1
     * is visible only while type 1 is selected, and its image depends on the app language.
     */
    private ImageView include_null2_img,include_null2_img2,fragment2_bottom_chicken1;
    /**
     * A click on it passes a fixed tel: URI to Utils.call.
     */
    private TextView include_null2_text3;
            //折线图边上的值
    private TextView fragment2_yvalue1;
    /**
     * The six labels run from fragment2_yvalue1 at the bottom to fragment2_yvalue6 at the top, in
     * five equal steps between the response-level MinValue and MaxValue.
     */
    private TextView fragment2_yvalue2;
    private TextView fragment2_yvalue3;
    private TextView fragment2_yvalue4;
    private TextView fragment2_yvalue5;
    private TextView fragment2_yvalue6;


    //最高值 最低值  平均值
    private TextView data_report_min;
    /**
     * These three hold per-type label text from string resources set in setShowLine, not measured
     * numbers.
     */
    private TextView data_report_max;
    private TextView data_report_average;
    //差异值
    private View fragment2_chart_show1;
    private TextView fragment2_chart_show2;
    private LinearLayout fragment2_chart_show3;

    /**
     * Heading text swapped per type in setShowLine.
     */
    private TextView fragment2_survey;

    //日期
    private TextView fragment2_date1;
    /**
     * Date column n shows DayDateString of the day at index n-1 in DayDatas.
     */
    private TextView fragment2_date2;
    private TextView fragment2_date3;
    private TextView fragment2_date4;
    private TextView fragment2_date5;
    private TextView fragment2_date6;
    private TextView fragment2_date7;

    //最大值
    private TextView fragment2_max1;
    /**
     * High cells are set back to gray at the start of each request and turned to fragment2_line1
     * when a day holds the week's highest value.
     */
    private TextView fragment2_max2;
    private TextView fragment2_max3;
    private TextView fragment2_max4;
    private TextView fragment2_max5;
    private TextView fragment2_max6;
    private TextView fragment2_max7;
    //最小值
    private TextView fragment2_min1;
    /**
     * Low cells follow the same reset, turning to fragment2_adapter3 when a day holds the week's
     * lowest value.
     */
    private TextView fragment2_min2;
    private TextView fragment2_min3;
    private TextView fragment2_min4;
    private TextView fragment2_min5;
    private TextView fragment2_min6;
    private TextView fragment2_min7;
    //差异值
    private TextView fragment2_difference1;
    /**
     * Difference cells show a blank when the day's DifferenceValue is -100 or -10000.
     */
    private TextView fragment2_difference2;
    private TextView fragment2_difference3;
    private TextView fragment2_difference4;
    private TextView fragment2_difference5;
    private TextView fragment2_difference6;
    private TextView fragment2_difference7;

    /**
     * Made visible only when animaltype is "19".
     */
    private LinearLayout fragment2_bottom_content;
    /**
     * Unit text from the response, shared by every value shown.
     */
    private TextView fragment2_unit;
    //下载图标
    private ImageView fragment2_drow;
    /**
     * Image chosen per type in setShowLine; types 10, 16 and 13 do not touch it, so it keeps the
     * image of the type shown before.
     */
    private ImageView fragment2_bottom_img;
    //环境标准
    private TextView fragment2_bottom_content_name1;
    /**
     * How many of the three names show depends on the type: two for types 1 and 5, three for 2 and
     * 6, one for 3; types 10, 16 and 13 leave them as they were.
     */
    private TextView fragment2_bottom_content_name2;
    private TextView fragment2_bottom_content_name3;
    /**
     * Runs on each view creation, so binding, argument reading and the first network request all
     * repeat when the view is rebuilt.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //绑定组件
        View view = inflater.inflate(R.layout.fragment_report_two, container, false);
        // init must run before the view is returned, because it binds every field the listeners
        // and the response callback write to.
        init(view);
        return view;
    }


    /**
     * Binds views, sets language-dependent images, attaches listeners, applies the arguments and,
     * when there is data, starts the first selection; the steps that use getArguments must come
     * after listeners only because the first request reuses the same views.
     */
    private void init(View view){


        // Reference text panel, kept apart from fragment2_bottom_content so the two can be shown
        // or hidden independently by animaltype.
        fragment2_bottom2_content = view.findViewById(R.id.fragment2_bottom2_content);
        //显示详细信息
        fragment2_bottom_content2_name = view.findViewById(R.id.fragment2_bottom_content2_name);
        //配置图表
        fragment2_chart_line = view.findViewById(R.id.fragment2_chart_line);

        //点击切换
        data_report_title1 = view.findViewById(R.id.data_report_title1);
        data_report_title2 = view.findViewById(R.id.data_report_title2);
        data_report_title3 = view.findViewById(R.id.data_report_title3);
        data_report_title4 = view.findViewById(R.id.data_report_title4);
        data_report_title5 = view.findViewById(R.id.data_report_title5);
        data_report_title6 = view.findViewById(R.id.data_report_title6);
        data_report_title7 = view.findViewById(R.id.data_report_title7);
        data_report_title8 = view.findViewById(R.id.data_report_title8);
        //折线图左部分
         fragment2_yvalue1 = view.findViewById(R.id.fragment2_yvalue1);
         fragment2_yvalue2 = view.findViewById(R.id.fragment2_yvalue2);
         fragment2_yvalue3 = view.findViewById(R.id.fragment2_yvalue3);
         fragment2_yvalue4 = view.findViewById(R.id.fragment2_yvalue4);
         fragment2_yvalue5 = view.findViewById(R.id.fragment2_yvalue5);
         fragment2_yvalue6 = view.findViewById(R.id.fragment2_yvalue6);
            //最高值 最低值 平均值
        data_report_min = view.findViewById(R.id.data_report_min);
        data_report_max = view.findViewById(R.id.data_report_max);
        data_report_average = view.findViewById(R.id.data_report_average);
        //差异值显示
         fragment2_chart_show1 = view.findViewById(R.id.fragment2_chart_show1);
         fragment2_chart_show2 = view.findViewById(R.id.fragment2_chart_show2);
         fragment2_chart_show3 = view.findViewById(R.id.fragment2_chart_show3);
        fragment2_survey = view.findViewById(R.id.fragment2_survey);
        //日期
        fragment2_date1 = view.findViewById(R.id.fragment2_date1);
        fragment2_date2 = view.findViewById(R.id.fragment2_date2);
        fragment2_date3 = view.findViewById(R.id.fragment2_date3);
        fragment2_date4 = view.findViewById(R.id.fragment2_date4);
        fragment2_date5 = view.findViewById(R.id.fragment2_date5);
        fragment2_date6 = view.findViewById(R.id.fragment2_date6);
        fragment2_date7 = view.findViewById(R.id.fragment2_date7);
        //最大值
        fragment2_max1 = view.findViewById(R.id.fragment2_max1);
        fragment2_max2 = view.findViewById(R.id.fragment2_max2);
        fragment2_max3 = view.findViewById(R.id.fragment2_max3);
        fragment2_max4 = view.findViewById(R.id.fragment2_max4);
        fragment2_max5 = view.findViewById(R.id.fragment2_max5);
        fragment2_max6 = view.findViewById(R.id.fragment2_max6);
        fragment2_max7 = view.findViewById(R.id.fragment2_max7);
        //最小值
        fragment2_min1 = view.findViewById(R.id.fragment2_min1);
        fragment2_min2 = view.findViewById(R.id.fragment2_min2);
        fragment2_min3 = view.findViewById(R.id.fragment2_min3);
        fragment2_min4 = view.findViewById(R.id.fragment2_min4);
        fragment2_min5 = view.findViewById(R.id.fragment2_min5);
        fragment2_min6 = view.findViewById(R.id.fragment2_min6);
        fragment2_min7 = view.findViewById(R.id.fragment2_min7);
        //差异值
        fragment2_difference1 = view.findViewById(R.id.fragment2_difference1);
        fragment2_difference2 = view.findViewById(R.id.fragment2_difference2);
        fragment2_difference3 = view.findViewById(R.id.fragment2_difference3);
        fragment2_difference4 = view.findViewById(R.id.fragment2_difference4);
        fragment2_difference5 = view.findViewById(R.id.fragment2_difference5);
        fragment2_difference6 = view.findViewById(R.id.fragment2_difference6);
        fragment2_difference7 = view.findViewById(R.id.fragment2_difference7);
        //环境标准部分
        fragment2_bottom_content = view.findViewById(R.id.fragment2_bottom_content);
        //单位 数值
        fragment2_unit = view.findViewById(R.id.fragment2_unit);
        //下载图标
        fragment2_drow = view.findViewById(R.id.fragment2_drow);
        //环境标准图标
        fragment2_bottom_img = view.findViewById(R.id.fragment2_bottom_img);
        //环境标准
        fragment2_bottom_content_name1 =  view.findViewById(R.id.fragment2_bottom_content_name1);
        fragment2_bottom_content_name2 =  view.findViewById(R.id.fragment2_bottom_content_name2);
        fragment2_bottom_content_name3 =  view.findViewById(R.id.fragment2_bottom_content_name3);
        //无数据时的提示
        include_null2_content =view.findViewById(R.id.include_null2_content);
        include_null2_img =view.findViewById(R.id.include_null2_img);
        // The placeholder icon is set in code rather than left to the layout.
        include_null2_img.setImageResource(R.mipmap.fragment1_environment);
        include_null2_img2=view.findViewById(R.id.include_null2_img2);
        include_null2_text3 =view.findViewById(R.id.include_null2_text3);

        fragment2_bottom_chicken1 = view.findViewById(R.id.fragment2_bottom_chicken1);
        // MyTabbar.getLanguage must return a non-null string; "zh-CN" picks the Chinese image, any
        // other value the English one.
        if (MyTabbar.getLanguage(getActivity()).equals("zh-CN")){
            fragment2_bottom_chicken1.setImageResource(R.mipmap.fragment2_chicken1);
        }else{
            fragment2_bottom_chicken1.setImageResource(R.mipmap.fragment2_chicken1_en);
        }
        //添加点击事件
        include_null2_text3.setOnClickListener(onclick);
        // Only a long press is attached to this image, so a plain tap on it does nothing here.
        include_null2_img2.setOnLongClickListener(onclick2);
        // All eight tabs share one listener that tells them apart by view id.
        data_report_title1.setOnClickListener(onclick);
        data_report_title2.setOnClickListener(onclick);
        data_report_title3.setOnClickListener(onclick);
        data_report_title4.setOnClickListener(onclick);
        data_report_title5.setOnClickListener(onclick);
        data_report_title6.setOnClickListener(onclick);
        data_report_title7.setOnClickListener(onclick);
        data_report_title8.setOnClickListener(onclick);
        fragment2_drow.setOnClickListener(onclick);
        //读取参数并调用网络数据
         Bundle bd = this.getArguments();
        // getArguments must be non-null and carry "Id", "ShowData" and "animaltype"; a missing
        // bundle or ShowData throws before anything is requested.
        id= bd.getString("Id");
        ShowData =(ArrayList) bd.getSerializable("ShowData");
         animaltype = bd.getString("animaltype");
         // "19" and "18" each show one bottom panel; any other value hides both.
         if (animaltype.equals("19"))
         {
             fragment2_bottom_content.setVisibility(View.VISIBLE);
             fragment2_bottom2_content.setVisibility(View.GONE);
         }else if(animaltype.equals("18")){

             fragment2_bottom_content.setVisibility(View.GONE);
             fragment2_bottom2_content.setVisibility(View.VISIBLE);
         }else
         {
             fragment2_bottom_content.setVisibility(View.GONE);
             fragment2_bottom2_content.setVisibility(View.GONE);
         }
        MyLog.i("wang", "ShowData:"+ShowData.size());
        // With no type ids the placeholder is shown, no tab is highlighted and no request is made;
        // later tab clicks then return false from setClickDevice without a toast.
        if (ShowData.size()==0){
            include_null2_content.setVisibility(View.VISIBLE);

        }else{
            include_null2_content.setVisibility(View.GONE);
            // The first id in ShowData becomes the selected type, for example [5, 1] starts on
            // type 5 and tab 3.
            int mydata =(int) ShowData.get(0);
            // Labels and tab colours are set before the request so the screen changes at once; the
            // table and chart follow when the response arrives.
            setShowLine(mydata);//显示折线图显示
            getMessage(id ,mydata + "");
        }


    }
    /**
     *  检查该类型是否有数据, 没有则Toast提示
     * @param mydata
     * @return*/
    private boolean setClickDevice(int mydata) {
        // Returns true only when mydata is one of ShowData's ids, so callers load a type only when
        // the list offers it.
        boolean ShowLine=false;
        // Walks ShowData in order and stops at the first match; with an empty list the loop never
        // runs, giving false with no toast.
        for (int i=0;i<ShowData.size();i++){
            if (mydata==(int)ShowData.get(i)){
                ShowLine=true;
                break;
            }else if (ShowData.size()==i+1){
                //提示
                Toast toast = new Toast(getActivity());
                // 加载Toast的布局
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_fragment2, null);
                toast.setView(view);
                toast.setDuration(Toast.LENGTH_SHORT);
                //toast显示的位置
                toast.setGravity(Gravity.CENTER,0,0);
                //显示Toast
                toast.show();
            }
        }

        return  ShowLine ;
    }

    /**
     *
     *     设置点击折线图表显示
     *   @param mydata
     *
     * */
    private void setShowLine(int mydata) {
        // Each branch sets all eight tab backgrounds, so the tab from the previous selection loses
        // its colour; an id with no branch changes nothing on screen.
        if (mydata == 1) {
            fragment2_bottom_chicken1.setVisibility(View.VISIBLE);
            //标题
            data_report_title1.setBackgroundColor(getResources().getColor(R.color.fragment2_title1));
            data_report_title2.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title3.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title4.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title5.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title6.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title7.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title8.setBackgroundColor(getResources().getColor(R.color.mywhite));
            //最高值 最低值 平均值
            data_report_min.setText(getResources().getString(R.string.data_report_fragment2_min1));
            data_report_max.setText(getResources().getString(R.string.data_report_fragment2_max1));
            fragment2_survey.setText(getResources().getString(R.string.fragment2_survey1));
            data_report_average.setText(getResources().getString(R.string.data_report_fragment2_average1));
            //差异值
            fragment2_chart_show2.setText(getResources().getString(R.string.data_report_fragment2_difference1));
            // Types 1 and 5 are the only ones that show the difference row, each with its own
            // label text.
            fragment2_chart_show1.setVisibility(View.VISIBLE);
            fragment2_chart_show2.setVisibility(View.VISIBLE);
            fragment2_chart_show3.setVisibility(View.VISIBLE);
            fragment2_bottom_img.setImageResource(R.mipmap.fragment2_list1);
            fragment2_bottom_content_name1.setVisibility(View.VISIBLE);
            fragment2_bottom_content_name2.setVisibility(View.VISIBLE);
            // Type 1 uses two standard names, so the third is hidden to drop text left from a type
            // that used three.
            fragment2_bottom_content_name3.setVisibility(View.GONE);
            fragment2_bottom_content_name1.setText(getResources().getString(R.string.fragment2_device1_bottom1));
            fragment2_bottom_content_name2.setText(getResources().getString(R.string.fragment2_device1_bottom2));
        } else if (mydata == 2) {
            fragment2_bottom_chicken1.setVisibility(View.GONE);
            data_report_title1.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title2.setBackgroundColor(getResources().getColor(R.color.fragment2_title2));
            data_report_title3.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title4.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title5.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title6.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title7.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title8.setBackgroundColor(getResources().getColor(R.color.mywhite));
            //最高值 最低值 平均值
            data_report_min.setText(getResources().getString(R.string.data_report_fragment2_min2));
            data_report_max.setText(getResources().getString(R.string.data_report_fragment2_max2));
            fragment2_survey.setText(getResources().getString(R.string.fragment2_survey2));
            data_report_average.setText(getResources().getString(R.string.data_report_fragment2_average2));
            //差异值
            fragment2_chart_show1.setVisibility(View.GONE);
            fragment2_chart_show2.setVisibility(View.GONE);
            fragment2_chart_show3.setVisibility(View.GONE);
            fragment2_bottom_img.setImageResource(R.mipmap.fragment2_list2);
            fragment2_bottom_content_name1.setVisibility(View.VISIBLE);
            fragment2_bottom_content_name2.setVisibility(View.VISIBLE);
            // Type 2 fills all three standard names.
            fragment2_bottom_content_name3.setVisibility(View.VISIBLE);
            fragment2_bottom_content_name1.setText(getResources().getString(R.string.fragment2_device2_bottom1));
            fragment2_bottom_content_name2.setText(getResources().getString(R.string.fragment2_device2_bottom2));
            fragment2_bottom_content_name3.setText(getResources().getString(R.string.fragment2_device2_bottom3));
        } else if (mydata == 3) {
            fragment2_bottom_chicken1.setVisibility(View.GONE);
            data_report_title1.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title2.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title3.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title4.setBackgroundColor(getResources().getColor(R.color.fragment2_title4));
            data_report_title5.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title6.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title7.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title8.setBackgroundColor(getResources().getColor(R.color.mywhite));
            //最高值 最低值 平均值
            data_report_min.setText(getResources().getString(R.string.data_report_fragment2_min4));
            data_report_max.setText(getResources().getString(R.string.data_report_fragment2_max4));
            fragment2_survey.setText(getResources().getString(R.string.fragment2_survey4));
            data_report_average.setText(getResources().getString(R.string.data_report_fragment2_average4));
            //差异值
            fragment2_chart_show1.setVisibility(View.GONE);
            fragment2_chart_show2.setVisibility(View.GONE);
            fragment2_chart_show3.setVisibility(View.GONE);
            fragment2_bottom_img.setImageResource(R.mipmap.fragment2_list4);
            fragment2_bottom_content_name1.setVisibility(View.VISIBLE);
            // Type 3 uses a single standard name and hides the other two.
            fragment2_bottom_content_name2.setVisibility(View.GONE);
            fragment2_bottom_content_name3.setVisibility(View.GONE);
            fragment2_bottom_content_name1.setText(getResources().getString(R.string.fragment2_device4_bottom1));
        } else if (mydata == 5) {
            fragment2_bottom_chicken1.setVisibility(View.GONE);
            data_report_title1.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title2.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title3.setBackgroundColor(getResources().getColor(R.color.fragment2_title3));
            data_report_title4.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title5.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title6.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title7.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title8.setBackgroundColor(getResources().getColor(R.color.mywhite));
            //最高值 最低值 平均值
            data_report_min.setText(getResources().getString(R.string.data_report_fragment2_min3));
            data_report_max.setText(getResources().getString(R.string.data_report_fragment2_max3));
            fragment2_survey.setText(getResources().getString(R.string.fragment2_survey3));
            data_report_average.setText(getResources().getString(R.string.data_report_fragment2_average3));
            //差异值
            fragment2_chart_show2.setText(getResources().getString(R.string.data_report_fragment2_difference2));
            fragment2_chart_show1.setVisibility(View.VISIBLE);
            fragment2_chart_show2.setVisibility(View.VISIBLE);
            fragment2_chart_show3.setVisibility(View.VISIBLE);
            fragment2_bottom_img.setImageResource(R.mipmap.fragment2_list3);
            fragment2_bottom_content_name1.setVisibility(View.VISIBLE);
            fragment2_bottom_content_name2.setVisibility(View.VISIBLE);
            fragment2_bottom_content_name3.setVisibility(View.GONE);
            fragment2_bottom_content_name1.setText(getResources().getString(R.string.fragment2_device3_bottom1));
            fragment2_bottom_content_name2.setText(getResources().getString(R.string.fragment2_device3_bottom2));
        } else if (mydata == 6) {
            fragment2_bottom_chicken1.setVisibility(View.GONE);
            data_report_title1.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title2.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title3.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title4.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title5.setBackgroundColor(getResources().getColor(R.color.fragment2_title5));
            data_report_title6.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title7.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title8.setBackgroundColor(getResources().getColor(R.color.mywhite));
            //最高值 最低值 平均值
            data_report_min.setText(getResources().getString(R.string.data_report_fragment2_min5));
            data_report_max.setText(getResources().getString(R.string.data_report_fragment2_max5));
            fragment2_survey.setText(getResources().getString(R.string.fragment2_survey5));
            data_report_average.setText(getResources().getString(R.string.data_report_fragment2_average5));
            //差异值
            fragment2_chart_show1.setVisibility(View.GONE);
            fragment2_chart_show2.setVisibility(View.GONE);
            fragment2_chart_show3.setVisibility(View.GONE);
            fragment2_bottom_img.setImageResource(R.mipmap.fragment2_list5);
            fragment2_bottom_content_name1.setVisibility(View.VISIBLE);
            fragment2_bottom_content_name2.setVisibility(View.VISIBLE);
            fragment2_bottom_content_name3.setVisibility(View.VISIBLE);
            fragment2_bottom_content_name1.setText(getResources().getString(R.string.fragment2_device5_bottom1));
            fragment2_bottom_content_name2.setText(getResources().getString(R.string.fragment2_device5_bottom2));
            fragment2_bottom_content_name3.setText(getResources().getString(R.string.fragment2_device5_bottom3));
        } else if (mydata == 10) {
            fragment2_bottom_chicken1.setVisibility(View.GONE);
            data_report_title1.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title2.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title3.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title4.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title5.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title6.setBackgroundColor(getResources().getColor(R.color.fragment2_title6));
            data_report_title7.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title8.setBackgroundColor(getResources().getColor(R.color.mywhite));
            //最高值 最低值 平均值
            data_report_min.setText(getResources().getString(R.string.data_report_fragment2_min6));
            data_report_max.setText(getResources().getString(R.string.data_report_fragment2_max6));
            fragment2_survey.setText(getResources().getString(R.string.fragment2_survey6));
            data_report_average.setText(getResources().getString(R.string.data_report_fragment2_average6));
            //差异值
            fragment2_chart_show1.setVisibility(View.GONE);
            fragment2_chart_show2.setVisibility(View.GONE);
            fragment2_chart_show3.setVisibility(View.GONE);
        } else if (mydata == 16) {
            fragment2_bottom_chicken1.setVisibility(View.GONE);
            data_report_title1.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title2.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title3.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title4.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title5.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title6.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title7.setBackgroundColor(getResources().getColor(R.color.fragment2_title7));
            data_report_title8.setBackgroundColor(getResources().getColor(R.color.mywhite));
            //最高值 最低值 平均值
            data_report_min.setText(getResources().getString(R.string.data_report_fragment2_min7));
            data_report_max.setText(getResources().getString(R.string.data_report_fragment2_max7));
            fragment2_survey.setText(getResources().getString(R.string.fragment2_survey7));
            data_report_average.setText(getResources().getString(R.string.data_report_fragment2_average7));
            //差异值
            fragment2_chart_show1.setVisibility(View.GONE);
            fragment2_chart_show2.setVisibility(View.GONE);
            fragment2_chart_show3.setVisibility(View.GONE);
        } else if (mydata == 13 ) {
            fragment2_bottom_chicken1.setVisibility(View.GONE);
            data_report_title1.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title2.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title3.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title4.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title5.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title6.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title7.setBackgroundColor(getResources().getColor(R.color.mywhite));
            data_report_title8.setBackgroundColor(getResources().getColor(R.color.fragment2_title8));
            //最高值 最低值 平均值
            data_report_min.setText(getResources().getString(R.string.data_report_fragment2_min8));
            data_report_max.setText(getResources().getString(R.string.data_report_fragment2_max8));
            fragment2_survey.setText(getResources().getString(R.string.fragment2_survey8));
            data_report_average.setText(getResources().getString(R.string.data_report_fragment2_average8));
            //差异值
            fragment2_chart_show1.setVisibility(View.GONE);
            fragment2_chart_show2.setVisibility(View.GONE);
            fragment2_chart_show3.setVisibility(View.GONE);
        }

    }

    /*
     * 下载文件
     * */
    private void getdown2(String url,String name) {
        // Downloads url into a folder under external storage and names the file name; the reply is
        // handled through the three callbacks below.
        MyLog.i("wang","打印下载:"+url);
        // The target folder is the external storage root plus "/Download/farmzai", the same path
        // the success toast reports.
        OkhttpUtil.okHttpDownloadFile(url, new CallBackUtil.CallBackFile(Environment.getExternalStorageDirectory().getPath() + "/Download/farmzai", name) {
            // A failed download is ignored, with no log or message.
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(File response) {

                // On success the toast joins a string resource with the folder path, not the file
                // name.
                Utils.MyToast(getActivity(),getResources().getString(R.string.fragment2_drow)+"/Download/farmzai");
            }

            @Override
            public void onProgress(float progress, long total) {
                // Calls the base onProgress first, then logs progress cut to a whole number with a
                // "%" sign.
                super.onProgress(progress, total);
                MyLog.i("wang","下载中"+(int)progress+"%");
            }
        });

    }



    /**
     *  点击事件
     *
     * */
    View.OnClickListener onclick =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.include_null2_text3://这是调起电话
                    MyLog.i("wang","运行了保存");
                    // Logs first, then hands a fixed tel: URI and the activity to Utils.call.
                    Utils.call("tel:01000000000",getActivity());
                    break;
                case R.id.data_report_title1:
                    // Every tab case follows the same order: check the id is in ShowData, then
                    // restyle, then request; when the check fails only the toast from
                    // setClickDevice appears and the current report stays.
                    if(setClickDevice(1))
                    {
                      setShowLine(1);
                      getMessage(id,"1");
                    }
                    break;
                case R.id.data_report_title2:
                    if(setClickDevice(2))
                    {
                        setShowLine(2);
                        getMessage(id,"2");
                    }
                    break;
                case R.id.data_report_title3:
                    // Tab 3 maps to type 5, matching the branch in setShowLine that colours
                    // data_report_title3.
                    if(setClickDevice(5))
                    {
                        setShowLine(5);
                        getMessage(id,"5");
                    }
                    break;
                case R.id.data_report_title4:
                    // Tab 4 maps to type 3, matching the branch in setShowLine that colours
                    // data_report_title4.
                    if(setClickDevice(3))
                    {
                        setShowLine(3);
                        getMessage(id,"3");
                    }
                    break;
                case R.id.data_report_title5:
                    if(setClickDevice(6))
                    {
                        setShowLine(6);
                        getMessage(id,"6");
                    }
                    break;
                case R.id.data_report_title6:
                    if(setClickDevice(10))
                    {
                        setShowLine(10);
                        getMessage(id,"10");
                    }
                    break;
                case R.id.data_report_title7:
                    if(setClickDevice(16))
                    {
                        setShowLine(16);
                        getMessage(id,"16");
                    }
                    break;
                case R.id.data_report_title8:
                    if(setClickDevice(13))
                    {
                        setShowLine(13);
                        getMessage(id,"13");
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /*
     * 长按事件
     * */
    View.OnLongClickListener onclick2 =new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            switch (v.getId())
            {
                case R.id.include_null2_img2:
                    // Saving to the gallery needs WRITE_EXTERNAL_STORAGE; the permission is
                    // checked on every long press.
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED)
                    {
                        // Decodes the bundled qrcomd2 image from resources each time and passes
                        // the bitmap to Utils.saveToSystemGallery.
                        Bitmap  bitmap=BitmapFactory.decodeResource(getActivity().getResources(), R.mipmap.qrcomd2);

                        Utils.saveToSystemGallery(getActivity(),bitmap);
                    }
                    else
                    {
                        // Without the permission this only asks for it under request code 1001;
                        // nothing is saved on this path, so the image is saved only by a long
                        // press made while the permission is held.
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1001);
                    }

                    break;
                default:
                    break;
            }
            // Returning false leaves the long press unconsumed.
            return false;
        }
    };


    /**
     * 环境数据周报
     */
    public void  getMessage(String DeviceId,String MeasurementTypeId) {

        // All fourteen high and low cells go back to gray before the request, because the response
        // handler only sets highlight colours and never clears them.
        fragment2_max1.setTextColor(getResources().getColor(R.color.mygray7));
        fragment2_max2.setTextColor(getResources().getColor(R.color.mygray7));
        fragment2_max3.setTextColor(getResources().getColor(R.color.mygray7));
        fragment2_max4.setTextColor(getResources().getColor(R.color.mygray7));
        fragment2_max5.setTextColor(getResources().getColor(R.color.mygray7));
        fragment2_max6.setTextColor(getResources().getColor(R.color.mygray7));
        fragment2_max7.setTextColor(getResources().getColor(R.color.mygray7));
        fragment2_min1.setTextColor(getResources().getColor(R.color.mygray7));
        fragment2_min2.setTextColor(getResources().getColor(R.color.mygray7));
        fragment2_min3.setTextColor(getResources().getColor(R.color.mygray7));
        fragment2_min4.setTextColor(getResources().getColor(R.color.mygray7));
        fragment2_min5.setTextColor(getResources().getColor(R.color.mygray7));
        fragment2_min6.setTextColor(getResources().getColor(R.color.mygray7));
        fragment2_min7.setTextColor(getResources().getColor(R.color.mygray7));
        try {


            // Request body with two string fields, for example
            // {"Base_Id":"<id>","MeasurementTypeId":"5"}.
            JSONObject jo= new JSONObject();
            jo.put("Base_Id",DeviceId);
            jo.put("MeasurementTypeId",MeasurementTypeId);

            // Posts the JSON to appUtils.URLKINGHOO5 plus the weekly report path; the callback
            // either reports a network error or parses the reply.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/DeviceData/GetEnvironmentalDataWeeklyReport",jo.toString(), getActivity(), new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    // The failure is logged with the exception text before the isAdded check, so
                    // it is recorded even when no toast can be shown.
                    MyLog.i("wang", "GetEnvironmentalDataWeeklyReport接口调用失败"+e.toString());
                    // A fragment already left has no resources for the toast.
                    if (!isAdded()) {
                        return;
                    }
                    Utils.MyToast(getActivity(), getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    // The raw reply is logged in full before parsing.
                    MyLog.i("wang", "GetEnvironmentalDataWeeklyReport接口调用成功" + response);

                    // Any exception while parsing or updating views ends the update at that point
                    // with no message, leaving whatever has already been written on screen.
                    try {

                        JSONObject joAll = new JSONObject(response);
                        // Only Code "1000" counts as success; any other code leads to the network
                        // error toast at the end.
                        if (joAll.getString("Code").equals("1000")) {
                            JSONObject joData=  joAll.getJSONObject("Data");
                            //折线图的左边  最大值 最小值
                            float maxValue = Utils.getdecimal((float) joData.getDouble("MaxValue"),2);
                            float minValue = Utils.getdecimal((float) joData.getDouble("MinValue"),2);
                            //单位
                            String  Unit = joData.getString("Unit");
                            //环境标准 和标准文档名字
                            String ReferenceText = joData.getString("ReferenceText");
                            //替换这些语句
                            ReferenceText=ReferenceText.replace("<br/>","\n");
                             //添加环境标准
                            fragment2_bottom_content2_name.setText(ReferenceText);
                            //添加单位
                            fragment2_unit.setText(Unit);
                            //天数组
                            JSONArray DayDatas = joData.getJSONArray("DayDatas");
                            // Ylable and Xiedu each receive three lists, for highs, lows and
                            // averages, with one entry per day, so the chart gets series of equal
                            // length.
                            List<List<Float>> Ylable = new ArrayList<>();
                            List<List<Float>> Xiedu = new ArrayList<>();
                            List<Integer> color=new ArrayList<>();
                            List<Float> Ylable_max = new ArrayList<>();
                            List<Float>  Xiedu_max = new ArrayList<>();
                            List<Float> Ylable_min = new ArrayList<>();
                            List<Float>  Xiedu_min = new ArrayList<>();
                            List<Float> Ylable_average = new ArrayList<>();
                            List<Float>  Xiedu_average = new ArrayList<>();
                            List<String> AxisValues = new ArrayList<>();
                            List<String> Time = new ArrayList<>();
                            ArrayList<Fragment2WeekEmpty> mylist =new ArrayList<>();
                            // mymax starts at 0 and only grows, so a week whose highs are all zero
                            // or below leaves it at 0 and highlights no high cell; mymin starts at
                            // 10000000 and only shrinks.
                            float  mymax=0;
                            float mymin=10000000;
                            // First pass over the days, which only finds the week's extreme high
                            // and low for highlighting.
                            for(int i=0;i<DayDatas.length();i++){
                                JSONObject jo2 = (JSONObject) DayDatas.get(i);
                                float  MyminValue =  (float)jo2.getDouble("MinValue");
                                // The sentinel checks run on values after Utils.getdecimal with 2,
                                // so they rely on it leaving -100 and -10000 unchanged.
                                MyminValue =Utils.getdecimal( MyminValue,2);
                                float MymaxValue =  (float)jo2.getDouble("MaxValue");
                                MymaxValue =Utils.getdecimal( MymaxValue,2);

                                // Since mymax starts at 0, a negative value such as -100 or -10000
                                // can never raise it.
                                if(mymax<MymaxValue &&  MymaxValue != -100){

                                    mymax = MymaxValue;
                                }
                                if(mymax<MymaxValue && MymaxValue != -10000){
                                    mymax = MymaxValue;
                                }

                                // Lows of -100 or -10000 are skipped, so a day with no low reading
                                // never becomes the minimum.
                                if(mymin>MyminValue && MyminValue != -100 && MyminValue != -10000){
                                    mymin = MyminValue;
                                }
                                if(mymin>MyminValue && MyminValue != -100 && MyminValue != -10000){
                                    mymin = MyminValue;
                                }
                            }
                            MyLog.i("wang", "mymax:"+mymax+"   "+mymin);
                            // Types "3" and "10" are shown as whole numbers everywhere in this
                            // method, so the extremes are formatted the same way as the cells.
                            boolean intType = MeasurementTypeId.equals("3") || MeasurementTypeId.equals("10");
                            // For example mymax 25.7 gives "25" for types 3 and 10 and "25.7"
                            // otherwise; the int cast drops the fraction rather than rounding.
                            String mymax2 = intType ? (int)mymax+"" : mymax+"";
                            // When no day had a valid low, mymin stays 10000000, which prints as
                            // "1.0E7" or "10000000" and matches no cell text.
                            String mymin2 = intType ? (int)mymin+"" : mymin+"";
                            // Second pass: builds the chart lists and per-day records and fills
                            // the seven table columns.
                            for(int i=0;i<DayDatas.length();i++) {
                                JSONObject jo2 = (JSONObject) DayDatas.get(i);
                                String DayDateString = jo2.getString("DayDateString");
                                String MaxValueTimeString = jo2.getString("MaxValueTimeString");
                                String MinValueTimeString = jo2.getString("MinValueTimeString");
                                String MaxDeviceName = jo2.getString("MaxDeviceName");
                                String MinDeviceName = jo2.getString("MinDeviceName");
                                String  TargetValue = jo2.getString("TargetValue");
                                String  week = jo2.getString("DayOfWeek");
                                 float  MinValue =  (float)jo2.getDouble("MinValue");
                                 MinValue =Utils.getdecimal( MinValue,2);
                                 float MaxValue =  (float)jo2.getDouble("MaxValue");
                                 MaxValue =Utils.getdecimal( MaxValue,2);
                                 float AverageValue =  (float)jo2.getDouble("AverageValue");
                                 AverageValue =Utils.getdecimal( AverageValue,2);
                                float DifferenceValue =  (float)jo2.getDouble("DifferenceValue");
                                DifferenceValue =Utils.getdecimal( DifferenceValue,2);
                                 String MaxValue2 ;
                                 String MinValue2;
                                 String AverageValue2;
                                 String DifferenceValue2;
                                // For example MaxValue 18.6 gives "18" for types 3 and 10 and
                                // "18.6" for every other type.
                                if (MeasurementTypeId.equals("3") || MeasurementTypeId.equals("10")){//这两种类型按整数显示
                                    MinValue2 =(int)MinValue+"";
                                    MaxValue2 =(int)MaxValue+"";
                                    AverageValue2 =(int)AverageValue+"";
                                    DifferenceValue2 =(int)DifferenceValue+"";
                                }else{
                                    MinValue2 =MinValue+"";
                                    MaxValue2 =MaxValue+"";
                                    AverageValue2 =AverageValue+"";
                                    DifferenceValue2 =DifferenceValue+"";
                                }
                                // -100 and -10000 mark a missing value: the text becomes blank and
                                // the chart value becomes 123456.
                                if (MaxValue ==-100 || MaxValue ==-10000){//设置没数值 数据
                                    MaxValue = 123456;
                                    MaxValue2 = "";
                                }
                                if (MinValue ==-100 || MinValue ==-10000){
                                    MinValue = 123456;
                                    MinValue2 = "";
                                }
                                if (AverageValue ==-100 || AverageValue ==-10000){
                                    AverageValue = 123456;
                                    AverageValue2 = "";
                                }
                                // A missing difference only blanks its text; the number itself is
                                // not placed in any chart list.
                                if (DifferenceValue ==-100 || DifferenceValue ==-10000){
                                    DifferenceValue2 = "";
                                }

                                // Time, the three value lists, their offset lists, mylist and
                                // AxisValues each get exactly one entry per day, so their indexes
                                // line up.
                                Time.add(DayDateString);
                                Ylable_max.add(MaxValue);
                                Xiedu_max.add(0f);
                                Ylable_min.add(MinValue);
                                Xiedu_min.add(0f);
                                Ylable_average.add(AverageValue);
                                Xiedu_average.add(0f);
                                // One record per day carries the display strings, device names and
                                // times to the chart manager, using the blanked text for missing
                                // values.
                                Fragment2WeekEmpty fragment2WeekEmpty= new Fragment2WeekEmpty();
                                fragment2WeekEmpty.setWeek(week);
                                fragment2WeekEmpty.setTime(DayDateString);
                                fragment2WeekEmpty.setMaxDeviceName(MaxDeviceName);
                                fragment2WeekEmpty.setMaxValueTimeString(MaxValueTimeString);
                                fragment2WeekEmpty.setMinDeviceName(MinDeviceName);
                                fragment2WeekEmpty.setMinValueTimeString(MinValueTimeString);
                                fragment2WeekEmpty.setTargetValue(TargetValue);
                                fragment2WeekEmpty.setValueMax(MaxValue2);
                                fragment2WeekEmpty.setValueMin(MinValue2);
                                // The standard value is always set empty here.
                                fragment2WeekEmpty.setValueStandard("");
                                fragment2WeekEmpty.setUnit(Unit);
                                fragment2WeekEmpty.setValueAvarage(AverageValue2);
                                fragment2WeekEmpty.setValueDifference(DifferenceValue2);

                                mylist.add(fragment2WeekEmpty);

                                // An empty string per day is passed as both axis label lists, so
                                // only the count of entries reaches the chart.
                                AxisValues.add("");
                                // Only indexes 0 to 6 have table columns; any further days still
                                // go into the chart lists but not the table.
                                if(i==0){
                                    fragment2_date1.setText(DayDateString);
                                    fragment2_max1.setText(MaxValue2);
                                    fragment2_min1.setText(MinValue2);
                                    // A day's maximum is highlighted by comparing mymax2, the
                                    // text of mymax formatted like the cells, with the text shown
                                    // for that day. For example, mymax 25.5 gives "25.5" ("25"
                                    // for types 3 and 10), which matches a MaxValue2 of "25.5".
                                    // Every day whose text matches is highlighted, so tied days
                                    // all turn red. The minimum check below works the same way
                                    // against mymin2.
                                    if(mymax2.equals(MaxValue2)){
                                        fragment2_max1.setTextColor(getResources().getColor(R.color.fragment2_line1));
                                    }
                                    if(mymin2.equals(MinValue2)){
                                        fragment2_min1.setTextColor(getResources().getColor(R.color.fragment2_adapter3));
                                    }
                                    fragment2_difference1.setText(DifferenceValue2);
                                    MyLog.i("wang", "showdif:"+DifferenceValue2);
                                }else if (i==1){
                                    fragment2_date2.setText(DayDateString);
                                    fragment2_max2.setText(MaxValue2);
                                    fragment2_min2.setText(MinValue2);
                                    if(mymax2.equals(MaxValue2)){
                                        fragment2_max2.setTextColor(getResources().getColor(R.color.fragment2_line1));
                                    }
                                    if(mymin2.equals(MinValue2)){
                                        fragment2_min2.setTextColor(getResources().getColor(R.color.fragment2_adapter3));
                                    }
                                    fragment2_difference2.setText(DifferenceValue2);
                                }else if (i==2){
                                    fragment2_date3.setText(DayDateString);
                                    fragment2_max3.setText(MaxValue2);
                                    fragment2_min3.setText(MinValue2);
                                    if(mymax2.equals(MaxValue2)){
                                        fragment2_max3.setTextColor(getResources().getColor(R.color.fragment2_line1));
                                    }
                                    if(mymin2.equals(MinValue2)){
                                        fragment2_min3.setTextColor(getResources().getColor(R.color.fragment2_adapter3));
                                    }
                                    fragment2_difference3.setText(DifferenceValue2);
                                }else if (i==3){
                                    fragment2_date4.setText(DayDateString);
                                    fragment2_max4.setText(MaxValue2);
                                    fragment2_min4.setText(MinValue2);
                                    if(mymax2.equals(MaxValue2)){
                                        fragment2_max4.setTextColor(getResources().getColor(R.color.fragment2_line1));
                                    }
                                    if(mymin2.equals(MinValue2)){
                                        fragment2_min4.setTextColor(getResources().getColor(R.color.fragment2_adapter3));
                                    }
                                    fragment2_difference4.setText(DifferenceValue2);
                                }else if(i==4){
                                    fragment2_date5.setText(DayDateString);
                                    fragment2_max5.setText(MaxValue2);
                                    fragment2_min5.setText(MinValue2);
                                    if(mymax2.equals(MaxValue2)){
                                        fragment2_max5.setTextColor(getResources().getColor(R.color.fragment2_line1));
                                    }
                                    if(mymin2.equals(MinValue2)){
                                        fragment2_min5.setTextColor(getResources().getColor(R.color.fragment2_adapter3));
                                    }
                                    fragment2_difference5.setText(DifferenceValue2);
                                }else if(i==5){
                                   fragment2_date6.setText(DayDateString);
                                   fragment2_max6.setText(MaxValue2);
                                   fragment2_min6.setText(MinValue2);
                                    if(mymax2.equals(MaxValue2)){
                                        fragment2_max6.setTextColor(getResources().getColor(R.color.fragment2_line1));
                                    }
                                    if(mymin2.equals(MinValue2)){
                                        fragment2_min6.setTextColor(getResources().getColor(R.color.fragment2_adapter3));
                                    }
                                   fragment2_difference6.setText(DifferenceValue2);
                               }else if (i==6){
                                   fragment2_date7.setText(DayDateString);
                                   fragment2_max7.setText(MaxValue2);
                                   fragment2_min7.setText(MinValue2);
                                    if(mymax2.equals(MaxValue2)){
                                        fragment2_max7.setTextColor(getResources().getColor(R.color.fragment2_line1));
                                    }
                                    if(mymin2.equals(MinValue2)){
                                        fragment2_min7.setTextColor(getResources().getColor(R.color.fragment2_adapter3));
                                    }
                                   fragment2_difference7.setText(DifferenceValue2);
                               }

                            }

                            // Series order is high, low, average, and the colour list below must
                            // follow the same order.
                            Ylable.add(Ylable_max);
                            Xiedu.add(Xiedu_max);
                            Ylable.add(Ylable_min);
                            Xiedu.add(Xiedu_min);
                            Ylable.add(Ylable_average);
                            Xiedu.add(Xiedu_average);
                            // High uses fragment2_line1, the same colour that marks the week's
                            // highest cell; low uses fragment2_line3 and average fragment2_line2.
                            color.add(getResources().getColor(R.color.fragment2_line1));
                            color.add(getResources().getColor(R.color.fragment2_line3));
                            color.add(getResources().getColor(R.color.fragment2_line2));

                            MyLog.i("wang","我运行了这里");
                            //这部分进行折线图的配置
                            if( maxValue == -100 && minValue == -100){
                                CombinedChartManager  manage = new CombinedChartManager(fragment2_chart_line,getActivity());

                                // Empty lists for every series clear the chart; the y-axis labels
                                // are not touched and keep their previous text.
                                manage.showReportEnvironment(new ArrayList<String>(),new ArrayList<List<Float>>(),new ArrayList<List<Float>>(),new ArrayList<String>(),new ArrayList<String>(),new ArrayList<Integer>(),new ArrayList<Integer>(),"int",new ArrayList<Fragment2WeekEmpty>(),minValue+"",maxValue+"");
                            }else{
                                CombinedChartManager  manage = new CombinedChartManager(fragment2_chart_line,getActivity());
                                // The same colour list is used for both colour arguments, and the
                                // "int" string and both bounds as text are passed as they stand.
                                manage.showReportEnvironment(Time,Xiedu,Ylable,AxisValues,AxisValues,color,color,"int",mylist,minValue+"",maxValue+"");
                               //设置Y轴的数值
                                fragment2_yvalue1.setText(Utils.getdecimal( minValue,2)+"");
                                fragment2_yvalue2.setText(Utils.getdecimal( minValue+(maxValue-minValue)/5*1,2)+"");
                                fragment2_yvalue3.setText(Utils.getdecimal( minValue+(maxValue-minValue)/5*2,2)+"");
                                fragment2_yvalue4.setText(Utils.getdecimal( minValue+(maxValue-minValue)/5*3,2)+"");
                                fragment2_yvalue5.setText(Utils.getdecimal( minValue+(maxValue-minValue)/5*4,2)+"");
                                fragment2_yvalue6.setText(Utils.getdecimal( maxValue,2)+"");
                            }

                        } else {

                            // A reply with any code other than "1000" gets the same network error
                            // toast as a failed call, and the screen keeps its previous data.
                            Utils.MyToast(getActivity(), getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                    }
                }
            });

        } catch (Exception e) {
            // Catches failures while building the JSON body; the request is then never sent.
            e.printStackTrace();
        }
    }

}
