/*
 * Shows a weekly water or feed consumption report for one base, with the "type" argument choosing
 * which ("1" means water, any other value means feed). onCreateView inflates the layout and calls
 * init. init reads the arguments, binds every view, sets the type-specific labels, images and
 * unit, and then calls getMessage. getMessage posts the base id as JSON to one of two weekly
 * endpoints, and its callback fills the summary texts, the seven day rows, the six y-axis labels
 * and the combined chart. When Data.Id is "0", the callback shows an empty-state panel instead,
 * which offers a phone call and saving a QR image to the gallery.
 */
package com.cytanex.user.farmerzai.MyFragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.drink.CombinedChartManager;
import com.cytanex.user.farmerzai.empty.Fragment3WeekEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportFragmentThree extends Fragment {
    /**
     * Base id from the "Id" argument; getMessage sends it as Base_Id.
     */
    private String id;
    /**
     * "1" selects water and any other value selects feed, in init, getMessage and the callback
     * alike; it is also passed to fragment3bar through Integer.parseInt, so it must be numeric
     * text.
     */
    private String type;
    /**
     * Used only as the prefix of the fragment3_valuename2 label, joined to the type-specific
     * string with one space.
     */
    private String farmername;

    /**
     * Filled once per successful response by a new CombinedChartManager in the callback.
     */
    private CombinedChart fragment3_chart_bar;
    private ImageView fragment3_topimg;//图片
    private TextView fragment3_toptitle;//标题
    private TextView fragment3_topcontent;//顶部概况
    private TextView fragment3_valuename;//栋舍7日xxx
    private TextView fragment3_value;//总额
    private TextView fragment3_maxname;//最大饮水量
    private TextView fragment3_minname;//最小饮水量
    private TextView fragment3_maxtime;//最大饮水量时间
    private TextView fragment3_mintime;//最小饮水量时间
    private TextView fragment3_bottom;//底部
    private TextView fragment3_maxvalue;//最大饮水量
    private TextView fragment3_minvalue;//最小饮水量
    /**
     * Six axis labels from fragment3_yvalue1 at "0" up to fragment3_yvalue6 at MaxValue, written
     * only when MaxValue is not -100.
     */
    private TextView fragment3_yvalue6;//y 6
    private TextView fragment3_yvalue5;//y
    private TextView fragment3_yvalue4;//y
    private TextView fragment3_yvalue3;//y
    private TextView fragment3_yvalue2;//y
    private TextView fragment3_yvalue1;//y
    /**
     * The seven date and day-total pairs are filled by index 0 to 6 of the DayDatas array, in
     * order.
     */
    private TextView fragment3_date1;//日期1
    private TextView fragment3_max1;//日期1总量
    private TextView fragment3_date2;//日期2
    private TextView fragment3_max2;//日期2总量
    private TextView fragment3_date3;//日期3
    private TextView fragment3_max3;//日期3总量
    private TextView fragment3_date4;//日期4
    private TextView fragment3_max4;//日期4总量
    private TextView fragment3_date5;//日期5
    private TextView fragment3_max5;//日期5总量
    private TextView fragment3_date6;//日期6
    private TextView fragment3_max6;//日期6总量
    private TextView fragment3_date7;//日期7
    private TextView fragment3_max7;//日期7总量

    /**
     * Set to "L" or "KG" in init, matching the unit suffixes the callback appends.
     */
    private TextView fragment3_unit;//底标 饮水（m）  L参数

    /**
     * Empty-state panel: the callback hides it when Data.Id is not "0" and shows it when it is.
     */
    private RelativeLayout include_null2_content;
    /**
     * Looked up inside each type branch of init; both branches use the same view id and differ
     * only in the drawable.
     */
    private ImageView include_null2_img;
    private ImageView include_null2_img2;
    private TextView include_null2_text3;
    /**
     * Farm total after division by 1000, with "m³" for water or the fragment4_unit string for
     * feed.
     */
    private TextView fragment3_value2;
    private TextView fragment3_valuename2;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_report_three, container, false);
        // init runs before the view is returned, so every field the network callback writes is
        // already bound when the request starts.
        init(view);
        return view;
    }

    private void init(View view) {

        // The arguments must carry "Id", "type" and "farmername"; type is compared with equals, so
        // a missing "type" throws a NullPointerException here.
        Bundle bundle = getArguments();
        id = bundle.getString("Id");
        type = bundle.getString("type");
        farmername = bundle.getString("farmername");

        MyLog.i("wang", "idtype:" + id + "   " + type);
        fragment3_chart_bar = (CombinedChart) view.findViewById(R.id.fragment3_chart_bar);
        fragment3_topimg = (ImageView) view.findViewById(R.id.fragment3_topimg);
        fragment3_toptitle = (TextView) view.findViewById(R.id.fragment3_toptitle);
        fragment3_topcontent = (TextView) view.findViewById(R.id.fragment3_topcontent);
        fragment3_valuename = (TextView) view.findViewById(R.id.fragment3_valuename);
        fragment3_value = (TextView) view.findViewById(R.id.fragment3_value);
        fragment3_maxname = (TextView) view.findViewById(R.id.fragment3_maxname);
        fragment3_minname = (TextView) view.findViewById(R.id.fragment3_minname);
        fragment3_maxtime = (TextView) view.findViewById(R.id.fragment3_maxtime);
        fragment3_mintime = (TextView) view.findViewById(R.id.fragment3_mintime);
        fragment3_bottom = (TextView) view.findViewById(R.id.fragment3_bottom);
        fragment3_maxvalue = (TextView) view.findViewById(R.id.fragment3_maxvalue);
        fragment3_minvalue = (TextView) view.findViewById(R.id.fragment3_minvalue);
        fragment3_yvalue6 = (TextView) view.findViewById(R.id.fragment3_yvalue6);
        fragment3_yvalue5 = (TextView) view.findViewById(R.id.fragment3_yvalue5);
        fragment3_yvalue4 = (TextView) view.findViewById(R.id.fragment3_yvalue4);
        fragment3_yvalue3 = (TextView) view.findViewById(R.id.fragment3_yvalue3);
        fragment3_yvalue2 = (TextView) view.findViewById(R.id.fragment3_yvalue2);
        fragment3_yvalue1 = (TextView) view.findViewById(R.id.fragment3_yvalue1);
        fragment3_date1 = (TextView) view.findViewById(R.id.fragment3_date1);
        fragment3_date2 = (TextView) view.findViewById(R.id.fragment3_date2);
        fragment3_date3 = (TextView) view.findViewById(R.id.fragment3_date3);
        fragment3_date4 = (TextView) view.findViewById(R.id.fragment3_date4);
        fragment3_date5 = (TextView) view.findViewById(R.id.fragment3_date5);
        fragment3_date6 = (TextView) view.findViewById(R.id.fragment3_date6);
        fragment3_date7 = (TextView) view.findViewById(R.id.fragment3_date7);
        fragment3_max1 = (TextView) view.findViewById(R.id.fragment3_max1);
        fragment3_max2 = (TextView) view.findViewById(R.id.fragment3_max2);
        fragment3_max3 = (TextView) view.findViewById(R.id.fragment3_max3);
        fragment3_max4 = (TextView) view.findViewById(R.id.fragment3_max4);
        fragment3_max5 = (TextView) view.findViewById(R.id.fragment3_max5);
        fragment3_max6 = (TextView) view.findViewById(R.id.fragment3_max6);
        fragment3_max7 = (TextView) view.findViewById(R.id.fragment3_max7);
        fragment3_unit = (TextView) view.findViewById(R.id.fragment3_unit);

        include_null2_content = (RelativeLayout) view.findViewById(R.id.include_null2_content);
        fragment3_value2 = (TextView) view.findViewById(R.id.fragment3_value2);
        fragment3_valuename2 = (TextView) view.findViewById(R.id.fragment3_valuename2);
        include_null2_img2 = (ImageView) view.findViewById(R.id.include_null2_img2);
        include_null2_text3 = (TextView) view.findViewById(R.id.include_null2_text3);
        // Both listeners switch on the view id, so they act only for these two views even if
        // attached elsewhere.
        include_null2_text3.setOnClickListener(onclick);
        include_null2_img2.setOnLongClickListener(onclick2);


        // Chooses labels, image, unit and empty-state image; getMessage repeats the same test to
        // choose URL and bar color.
        if (type.equals("1")) {//饮水
            fragment3_topimg.setImageResource(R.mipmap.fragment4_drink);
            fragment3_topcontent.setText(getResources().getString(R.string.fragment3_topcontent));
            fragment3_valuename.setText(getResources().getString(R.string.fragment3_valuename));
            fragment3_valuename2.setText(farmername + " " + getResources().getString(R.string.fragment3_valuename3));
            fragment3_maxname.setText(getResources().getString(R.string.fragment3_maxname));
            fragment3_minname.setText(getResources().getString(R.string.fragment3_minname));
            fragment3_bottom.setText(getResources().getString(R.string.fragment3_bottomname));
            fragment3_unit.setText("L");
            include_null2_img = (ImageView) view.findViewById(R.id.include_null2_img);
            include_null2_img.setImageResource(R.mipmap.fragment1_drinknull);
        } else {//料
            fragment3_topimg.setImageResource(R.mipmap.fragment4_feed);
            fragment3_topcontent.setText(getResources().getString(R.string.fragment3_topcontent2));
            fragment3_valuename.setText(getResources().getString(R.string.fragment3_valuename2));
            fragment3_valuename2.setText(farmername + " " + getResources().getString(R.string.fragment3_valuename4));
            fragment3_maxname.setText(getResources().getString(R.string.fragment3_maxname2));
            fragment3_minname.setText(getResources().getString(R.string.fragment3_minname2));
            fragment3_bottom.setText(getResources().getString(R.string.fragment3_bottomname2));
            fragment3_unit.setText("KG");
            include_null2_img = (ImageView) view.findViewById(R.id.include_null2_img);
            include_null2_img.setImageResource(R.mipmap.fragment1_feednull);
        }

        // Called last, after all static labels are set, so the response only has to fill in the
        // numbers.
        getMessage(id, type);
    }

    /**
     * Handles only include_null2_text3: it passes a fixed tel: URI string and the activity to
     * Utils.call.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.include_null2_text3:
                    MyLog.i("wang", "运行了保存");
                    Utils.call("tel:01000000000", getActivity());
                    break;
            }
        }
    };
    /**
     * Handles only include_null2_img2. With WRITE_EXTERNAL_STORAGE granted, it decodes the qrcomd2
     * mipmap and hands the bitmap to Utils.saveToSystemGallery. Without it, this press only
     * requests the permission (request code 1001), so the image is saved on a later long press
     * once the permission is granted.
     */
    View.OnLongClickListener onclick2 = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            switch (view.getId()) {
                case R.id.include_null2_img2:
                    int hasWriteStoragePermission = ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {
                        Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(),
                                R.mipmap.qrcomd2);
                        Utils.saveToSystemGallery(getActivity(), bitmap);
                    } else {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
                    }
                    break;
            }
            // Returning false leaves the long click unconsumed.
            return false;
        }
    };


    //网络请求
    public void getMessage(String id, final String type) {
        // Covers only building the JSON body and picking the URL; exceptions inside the callbacks
        // are handled there.
        try {
            JSONObject jsonObject = new JSONObject();
            // Request body is the single field {"Base_Id": id}.
            jsonObject.put("Base_Id", id);
            String url;
            // Declared final so the anonymous callback can capture it; it is picked by the same
            // type test as the URL.
            final int barColor;
            if (type.equals("1")) {
                // Both endpoints share the appUtils.URLKINGHOO5 prefix; water uses
                // GetWateConsumptionWeekly.
                url = appUtils.URLKINGHOO5 + "api/DeviceData/GetWateConsumptionWeekly";
                barColor = getResources().getColor(R.color.fragment3_bar);
            } else {
                url = appUtils.URLKINGHOO5 + "api/DeviceData/GetFeedingWeeklyReport";
                barColor = getResources().getColor(R.color.fragment4_bar);
            }

            // The activity is passed along with the callback; onFailure shows a toast, onResponse
            // parses and fills the views.
            OkhttpUtil.okHttpPostJson(url, jsonObject.toString(), getActivity(), new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetEnvironmentalDataWeeklyReport接口调用失败" + e.toString());
                    // A fragment already left has no resources for the toast.
                    if (!isAdded()) {
                        return;
                    }
                    Utils.MyToast(getActivity(), getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "GetEnvironmentalDataWeeklyReport接口调用成功" + response);
                    try {
                        // Any parse error or missing key from here to the end of the handler jumps
                        // to the empty catch below, leaving the views unchanged.
                        JSONObject object = new JSONObject(response);
                        String code = object.getString("Code");
                        // Any other code shows the same network_error toast that onFailure uses.
                        if (code.equals("1000")) {//1000就是正常的数据
                            JSONObject Data = object.getJSONObject("Data");
                            String WeekOfYear = Data.getString("WeekOfYear");//第几周
                            // TotalValue is the only weekly number not passed through
                            // Utils.getdecimal before display, so it prints as a raw float.
                            float TotalValue = (float) Data.getDouble("TotalValue");//饮水用料总量
                            float FarmTotalValue = (float) Data.getDouble("FarmTotalValue");//农场饮水用料总量
                            FarmTotalValue = Utils.getdecimal(FarmTotalValue, 2);
                            float MaxValue = (float) Data.getDouble("MaxValue");//最大值
                            MaxValue = Utils.getdecimal(MaxValue, 2);
                            float MinValue = (float) Data.getDouble("MinValue");//最小值
                            MinValue = Utils.getdecimal(MinValue, 2);
                            String farm_id = Data.getString("Id");
                            // The weekly numbers above are read before this test, so a response
                            // with Id "0" must still contain them or parsing fails first.
                            if (!farm_id.equals("0")) {
                                include_null2_content.setVisibility(View.GONE);
                                // Max and min times are shown as received, with no reformatting.
                                String MaxValueTimeString = Data.getString("MaxValueTimeString");//最大值时间
                                String MinValueTimeString = Data.getString("MinValueTimeString");//最小值时间

                                // The farm total is divided by 1000 after its own getdecimal call.
                                // For example, 12345.67 becomes 12.34567 before the second
                                // getdecimal call. Water litres become m³, feed kilograms tonnes.
                                fragment3_value2.setText(Utils.getdecimal(
                                        FarmTotalValue / 1000, 2) + (type.equals("1") ? "m³" : getResources().getString(R.string.fragment4_unit)));

                                // Only the exact string "zh-CN" gets the Chinese title; every
                                // other language gets "Week" plus the number with no space, for
                                // both types.
                                String language = MyTabbar.getLanguage(getActivity());
                                if (type.equals("1")) {//饮水
                                    if (language.equals("zh-CN")) {
                                        fragment3_toptitle.setText("第" + WeekOfYear + "周饮水概况");//标题
                                    } else {
                                        fragment3_toptitle.setText("Week" + WeekOfYear);//标题
                                    }
                                    // A MaxValue of -100 replaces total, max and min with zeros,
                                    // but the max and min time strings are still shown below.
                                    if (MaxValue == -100) {
                                        fragment3_value.setText("0L/0m³");//总量
                                        fragment3_maxvalue.setText("0" + "L");//最大值
                                        fragment3_minvalue.setText("0" + "L");//最小值
                                    } else {
                                        // Float concatenation adds ".0" to whole numbers:
                                        // TotalValue 2500 prints as "2500.0L/" followed by
                                        // getdecimal of 2.5 and "m³".
                                        fragment3_value.setText(TotalValue + "L/" +
                                                Utils.getdecimal(TotalValue / 1000, 2) + "m³");//总量
                                        fragment3_maxvalue.setText(MaxValue + "L");//最大值
                                        fragment3_minvalue.setText(MinValue + "L");//最小值
                                    }
                                    fragment3_maxtime.setText(MaxValueTimeString);//最大值时间
                                    fragment3_mintime.setText(MinValueTimeString);//最小值时间
                                } else {
                                    if (language.equals("zh-CN")) {
                                        fragment3_toptitle.setText("第" + WeekOfYear + "周耗料概况");//标题
                                    } else {
                                        fragment3_toptitle.setText("Week" + WeekOfYear);//标题
                                    }
                                    if (MaxValue == -100) {
                                        // Feed mirrors water, with "KG" as the small unit and the
                                        // fragment4_unit string as the unit after division by
                                        // 1000.
                                        fragment3_value.setText("0" + "KG/0" + getResources().getString(R.string.fragment4_unit));//总量
                                        fragment3_maxvalue.setText("0" + "KG");//最大值
                                        fragment3_minvalue.setText("0" + "KG");//最小值
                                    } else {
                                        fragment3_value.setText(TotalValue + "KG/" +
                                                Utils.getdecimal(TotalValue / 1000, 2) + getResources().getString(R.string.fragment4_unit));//总量
                                        fragment3_maxvalue.setText(MaxValue + "KG");//最大值
                                        fragment3_minvalue.setText(MinValue + "KG");//最小值
                                    }
                                    fragment3_maxtime.setText(MaxValueTimeString);//最大值时间
                                    fragment3_mintime.setText(MinValueTimeString);//最小值时间
                                }


                                // Builds three lists in step, one entry per day, so index i of
                                // xAxisLy, y1 and list_combine all describe the same day for the
                                // chart.
                                JSONArray DayDatas = Data.getJSONArray("DayDatas");
                                ArrayList<String> xAxisLy = new ArrayList<>();
                                ArrayList<Float> y1 = new ArrayList<>();
                                ArrayList<Fragment3WeekEmpty> list_combine = new ArrayList<>();

                                for (int i = 0; i < DayDatas.length(); i++) {
                                    // Reset for each day, so a -100 day leaves its text row blank
                                    // while still adding an x label and a bar value.
                                    String value = "";
                                    JSONObject dayData = DayDatas.getJSONObject(i);
                                    String DayDateString = dayData.getString("DayDateString");//日期0000-00-00
                                    float TotalValue2 = (float) dayData.getDouble("TotalValue");//饮水用料当天总量
                                    TotalValue2 = Utils.getdecimal(TotalValue2, 2);
                                    // Per-day max and min are read as strings, not numbers, and
                                    // passed unchanged into Fragment3WeekEmpty.
                                    String MaxValue2 = dayData.getString("MaxValue");//最大值
                                    String MaxValueTimeString2 = dayData.getString("MaxValueTimeString");//最大值时间0000-00-00 00:00:00
                                    String MinValue2 = dayData.getString("MinValue");//最小值
                                    String MinValueTimeString2 = dayData.getString("MinValueTimeString");//最小值时间0000-00-00 00:00:00
                                    xAxisLy.add(DayDateString);
                                    // -100 means no data: the label stays empty and the bar gets a marker value
                                    if (TotalValue2 == -100) {
                                        y1.add((float) 123456);
                                    } else {
                                        value = value + TotalValue2;
                                        y1.add(TotalValue2);
                                    }

                                    Fragment3WeekEmpty fragment3WeekEmpty = new Fragment3WeekEmpty();
                                    fragment3WeekEmpty.setDay(DayDateString);
                                    fragment3WeekEmpty.setTime1(MaxValueTimeString2);
                                    fragment3WeekEmpty.setTime2(MinValueTimeString2);
                                    fragment3WeekEmpty.setMaxvalue(MaxValue2);
                                    fragment3WeekEmpty.setMinmalue(MinValue2);
                                    list_combine.add(fragment3WeekEmpty);

                                    // Only indexes 0 to 6 reach the text rows; later days still go
                                    // into the chart lists, and with fewer than seven days the
                                    // remaining rows keep their layout text.
                                    if (i == 0) {
                                        fragment3_date1.setText(DayDateString);
                                        fragment3_max1.setText(value);
                                    } else if (i == 1) {
                                        fragment3_date2.setText(DayDateString);
                                        fragment3_max2.setText(value);
                                    } else if (i == 2) {
                                        fragment3_date3.setText(DayDateString);
                                        fragment3_max3.setText(value);
                                    } else if (i == 3) {
                                        fragment3_date4.setText(DayDateString);
                                        fragment3_max4.setText(value);
                                    } else if (i == 4) {
                                        fragment3_date5.setText(DayDateString);
                                        fragment3_max5.setText(value);
                                    } else if (i == 5) {
                                        fragment3_date6.setText(DayDateString);
                                        fragment3_max6.setText(value);
                                    } else if (i == 6) {
                                        fragment3_date7.setText(DayDateString);
                                        fragment3_max7.setText(value);
                                    }
                                }
                                // Splits the axis into five equal steps from 0 to MaxValue. For
                                // example, MaxValue 250 gives 0, 50, 100, 150, 200, 250. The top
                                // label uses MaxValue itself rather than step * 5, so float error
                                // from the division does not reach the top label. With the -100
                                // marker, the six labels are left as they were.
                                if (MaxValue != -100) {
                                    float step = MaxValue;
                                    step = step / 5;
                                    fragment3_yvalue1.setText("0");
                                    fragment3_yvalue2.setText(Utils.getdecimal(step * 1, 2) + "");
                                    fragment3_yvalue3.setText(Utils.getdecimal(step * 2, 2) + "");
                                    fragment3_yvalue4.setText(Utils.getdecimal(step * 3, 2) + "");
                                    fragment3_yvalue5.setText(Utils.getdecimal(step * 4, 2) + "");
                                    fragment3_yvalue6.setText(Utils.getdecimal(MaxValue, 2) + "");
                                }

                                // A new manager is created for each response and bound to the same
                                // chart view.
                                CombinedChartManager combinedChartManager = new CombinedChartManager(fragment3_chart_bar, getActivity());
                                combinedChartManager.fragment3bar(xAxisLy,
                                        y1,
                                        "",
                                        barColor,
                                        0,
                                        "0",
                                        MaxValue + "",//左边Y
                                        list_combine,//格式化
                                        Integer.parseInt(type));
                            } else {
                                // Only the panel changes; the summary texts, day rows and chart
                                // keep whatever they showed before.
                                include_null2_content.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Utils.MyToast(getActivity(), getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            // Only errors from building the body or the URL reach this handler; the request is not
            // sent in that case.
            e.printStackTrace();
        }
    }
}
