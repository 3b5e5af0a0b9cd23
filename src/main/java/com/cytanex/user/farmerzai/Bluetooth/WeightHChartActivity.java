/*
 * Shows weighing chart data for one farm as a list of per-room charts, filtered by batch number
 * and a start and end date. On creation it reads the farm id and name from the launching Intent,
 * asks in the background for the organization's farm list, and loads the chart rows through
 * getDevice. The fields query, data1 and data2 hold the filter that was last sent. The search
 * button and the OK button of the side date panel copy the visible inputs into those fields and
 * call getDevice again. Picking a farm from the dialog resets all three filters but does not
 * reload, so the charts change only at the next search or OK.
 */
package com.cytanex.user.farmerzai.Bluetooth;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyActivity;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.MyAdapter.WeightChartAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.MainChartEmpty;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.DialogUsually;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeightHChartActivity extends MyActivity {
    private RecyclerView weightchart_recycle;
    private TextView titlebar_title;
    private ImageView titlebar_back, titlebar_right, titlebar_search, titlebar_righttwo;
    private TextView chart_cancel, chart_ok, weightchart_farmername, chart_datatimes;
    private ScrollView chart_rightdialog;
    private LinearLayout chart_transparent, chart_right_bottom, weightchart_farmer, messagenull;
    private TextView chart_data1, chart_data2, chart_bottom, chart_left, weightchart_farmer2;
    /**
     * Farms of the organization as UsuallyEmpty items, refilled by getFarmer. The farm dialog is
     * given this same list, and a tapped position is used as an index into it.
     */
    private ArrayList farmerlist = new ArrayList<UsuallyEmpty>();
    /**
     * OrgId comes from MyTabbar when the screen starts. farmerid starts as the Intent extra and is
     * replaced when a farm is picked from the dialog.
     */
    private String OrgId, farmerid;
    /**
     * Chart rows as MainChartEmpty. The list is cleared and refilled on each successful getDevice
     * response, and cleared on its parse-error path. The adapter is built over this same list
     * object, so clearing it also empties the adapter's data.
     */
    private ArrayList lineList = new ArrayList<MainChartEmpty>();
    private WeightChartAdapter chartadapter;
    private EditText titlebar_edit;
    /**
     * Filter values of the last request: the batch number, then the start and end dates as text.
     * An unset value is an empty string and is sent that way.
     */
    String query, data1, data2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Paired with removeActivity in onDestroy.
        ActivityCollector.addActivity(this);
        // Applied before the layout is inflated, so the strings read in init use the chosen
        // language. onResume applies it again.
        Utils.setContextLanguage(this);
        setContentView(R.layout.activity_weight_hchart);
        init();
    }

    private void init() {
        chart_transparent = findViewById(R.id.chart_transparent);
        chart_rightdialog = findViewById(R.id.chart_rightdialog);
        chart_right_bottom = findViewById(R.id.chart_right_bottom);
        chart_cancel = findViewById(R.id.chart_cancel);
        messagenull = findViewById(R.id.messagenull);
        chart_ok = findViewById(R.id.chart_ok);
        chart_left = findViewById(R.id.chart_left);
        titlebar_righttwo = findViewById(R.id.titlebar_righttwo);
        titlebar_righttwo.setImageResource(R.mipmap.chartswitch);
        chart_cancel.setOnClickListener(onclick);
        chart_ok.setOnClickListener(onclick);
        chart_left.setOnClickListener(onclick);
        titlebar_righttwo.setOnClickListener(onclick);

        titlebar_title = findViewById(R.id.titlebar_title);
        titlebar_back = findViewById(R.id.titlebar_back);
        titlebar_title.setText(getResources().getString(R.string.report_weight_chart));
        weightchart_recycle = findViewById(R.id.weightchart_recycle);
        weightchart_farmer = findViewById(R.id.weightchart_farmer);
        weightchart_farmer2 = findViewById(R.id.weightchart_farmer2);
        weightchart_farmername = findViewById(R.id.weightchart_farmername);
        titlebar_edit = findViewById(R.id.titlebar_edit);
        titlebar_search = findViewById(R.id.titlebar_search);
        titlebar_right = findViewById(R.id.titlebar_right);
        chart_datatimes = findViewById(R.id.chart_datatimes);
        titlebar_right.setImageResource(R.mipmap.times);
        chart_data1 = findViewById(R.id.chart_data1);
        chart_data2 = findViewById(R.id.chart_data2);
        chart_bottom = findViewById(R.id.chart_bottom);
        chart_data1.setOnClickListener(onclick);
        chart_data2.setOnClickListener(onclick);
        titlebar_right.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);
        weightchart_farmer.setOnClickListener(onclick);
        titlebar_search.setOnClickListener(onclick);
        chart_bottom.setOnClickListener(onclick);
        OrgId = MyTabbar.getOrgId(this);
        String farmername = getIntent().getStringExtra("farmername");
        weightchart_farmername.setText(farmername);
        farmerid = getIntent().getStringExtra("farmerid");

        // The request runs in the background. Until its response fills farmerlist, tapping the
        // farm row shows the empty-data toast instead of the dialog.
        getFarmer(OrgId, "18");
        // The first chart request uses whatever text the layout gives these views at this point.
        data1 = chart_data1.getText().toString().trim();
        data2 = chart_data2.getText().toString().trim();
        query = titlebar_edit.getText().toString().trim();
        // Hints are set after the reads above. getText never returns a hint, so hint text cannot
        // leak into the filter.
        titlebar_edit.setHint(getResources().getString(R.string.titlebar_number));
        weightchart_farmer2.setText(getResources().getString(R.string.data_farmer));
        chart_datatimes.setText(getResources().getString(R.string.data_selecttime2));
        weightchart_farmername.setHint(getResources().getString(R.string.deviceadd_inputfarmer));
        chart_data1.setHint(getResources().getString(R.string.data_starttime));
        chart_data2.setHint(getResources().getString(R.string.data_endtime));
        chart_cancel.setHint(getResources().getString(R.string.add_farmer_custom_cancel));
        chart_ok.setHint(getResources().getString(R.string.map_ok));
        getDevice(OrgId, farmerid, query, data1, data2);
    }

    //获取农场
    private void getFarmer(String OrgId, String AnimalType) {
        String URL = appUtils.URLKINGHOO1 + "api/Common/GetFarmListByAnimalType";
        try {
            JSONObject jso = new JSONObject();
            // Sent as a JSON body. The only caller passes "18" as AnimalType.
            jso.put("AnimalType", AnimalType);
            jso.put("OrgId", OrgId);
            MyLog.i("wang", "jso:" + jso);
            OkhttpUtil.okHttpPostJson(URL, jso.toString(), WeightHChartActivity.this, new CallBackUtil.CallBackString() {

                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetFarmListByAnimalType");
                    Utils.MyToast(WeightHChartActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String responses) {
                    MyLog.i("wang", "GetFarmListByAnimalType:" + responses);
                    try {


                        JSONObject jsonObject = new JSONObject(responses);
                        String code = jsonObject.getString("Code");
                        JSONArray dataarray;
                        // Only Code "1000" fills the list. Any other code shows the network-error
                        // toast, and a missing "Code" or "Data" throws into the catch, which shows
                        // it too.
                        if (code.equals("1000")) {
                            dataarray = jsonObject.getJSONArray("Data");
                            // Cleared only after a "1000" code, so a failed refresh keeps the
                            // previous farms.
                            farmerlist.clear();
                            for (int i = 0; i < dataarray.length(); i++) {

                                JSONObject jsonObject1 = dataarray.getJSONObject(i);
                                String name = jsonObject1.getString("FarmName");
                                String id = jsonObject1.getString("Id");
                                UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                usuallyEmpty.setId(id);
                                usuallyEmpty.setName(name);
                                farmerlist.add(usuallyEmpty);
                            }

                        } else {
                            Utils.MyToast(WeightHChartActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        Utils.MyToast(WeightHChartActivity.this, getResources().getString(R.string.network_error));
                    }


                }
            });
        } catch (Exception e) {
            // Reached only if building the body or starting the request throws. In that case no
            // toast is shown and no request is sent.
            e.printStackTrace();
        }


    }

    private void getDevice(String OrgId, String FarmId, String BatchNo, String BeginTime, String EndTime) {
        // Dismissed in both callbacks, on failure and on any response, including error codes and
        // parse errors.
        final Dialog progressDialog = MyProgress.getDialogs(WeightHChartActivity.this);
        String URL = appUtils.URLKINGHOO1 + "api/WeighingData/GetWeighingCharData";
        try {
            JSONObject jso = new JSONObject();
            jso.put("OrgId", OrgId);
            // Only page 1 with a page size of 1000 is requested. No further page is fetched
            // anywhere in this class.
            jso.put("PageIndex", "1");
            jso.put("PageSize", "1000");
            jso.put("FarmId", FarmId);
            jso.put("BatchNo", BatchNo);
            jso.put("BeginTime", BeginTime);
            jso.put("EndTime", EndTime);
            MyLog.i("wang", "jso:" + jso);
            OkhttpUtil.okHttpPostJson(URL, jso.toString(), WeightHChartActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetWeighingCharData");
                    progressDialog.dismiss();
                    Utils.MyToast(WeightHChartActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String responses) {
                    progressDialog.dismiss();
                    MyLog.i("wang", "GetWeighingCharData:" + responses);
                    try {
                        JSONObject jsonObject = new JSONObject(responses);
                        String code = jsonObject.getString("Code");
                        // With any other code the toast is shown, and lineList, the adapter and
                        // the empty view are left as they were.
                        if (code.equals("1000")) {
                            JSONObject jsonObject1 = jsonObject.getJSONObject("Data");
                            JSONArray rows = jsonObject1.getJSONArray("Rows");
                            // With zero rows, lineList is still cleared and a new adapter is set
                            // below, so the old charts disappear and the empty view shows instead.
                            if (rows.length() == 0) {
                                messagenull.setVisibility(View.VISIBLE);
                            } else {
                                messagenull.setVisibility(View.GONE);
                            }
                            lineList.clear();
                            for (int i = 0; i < rows.length(); i++) {
                                JSONObject alertdata = rows.getJSONObject(i);
                                String FarmId = alertdata.getString("FarmId");
                                String FarmName = alertdata.getString("FarmName");
                                String FarmRoomId = alertdata.getString("FarmRoomId");
                                String FarmRoomName = alertdata.getString("FarmRoomName");
                                String BatchNo = alertdata.getString("BatchNo");
                                String BeginTime = alertdata.getString("BeginTime");
                                String EndTime = alertdata.getString("EndTime");
                                String DataMax = alertdata.getString("DataMax");
                                String DataMin = alertdata.getString("DataMin");
                                MainChartEmpty mainChartEmpty = new MainChartEmpty();
                                mainChartEmpty.setCompany("g");
                                mainChartEmpty.setCompanyid("g");
                                mainChartEmpty.setDataMax(DataMax);
                                mainChartEmpty.setValue(FarmRoomName);
                                mainChartEmpty.setDataMin(DataMin);
                                mainChartEmpty.setStarttime(BeginTime);
                                mainChartEmpty.setEndtime(EndTime);

                                // For each row, xlist holds the time labels and columnList the
                                // values. Both grow together, so index j of one matches index j of
                                // the other.
                                ArrayList xlist = new ArrayList<String>();
                                ArrayList columnList = new ArrayList<Float>();
                                JSONArray jsonArray = alertdata.getJSONArray("Chars");
                                for (int j = 0; j < jsonArray.length(); j++) {
                                    JSONObject alertdata1 = jsonArray.getJSONObject(j);
                                    String Time = alertdata1.getString("Time");
                                    String Value = alertdata1.getString("Value");
                                    // "-1000" marks a missing value
                                    if (Value.trim().equals("-1000")) {
                                        // Replaced by the same number the padding loop below uses,
                                        // so missing entries and padded entries carry one value.
                                        Value = "123456";
                                    }
                                    xlist.add(Time);
                                    // A Value that is not numeric throws here. The outer catch
                                    // then ends this response, clears lineList and shows the
                                    // empty view.
                                    columnList.add(Float.parseFloat(Value));
                                }
                                // pad the chart to at least 18 columns
                                if (jsonArray.length() < 18) {
                                    // For example, a row with 5 Chars entries gets 13 more, giving
                                    // 18 columns. A row with 20 entries gets none and keeps its
                                    // 20.
                                    int size = 18 - jsonArray.length();
                                    for (int k = 0; k < size; k++) {
                                        xlist.add("");
                                        columnList.add(Float.parseFloat("123456"));
                                    }
                                }
                                mainChartEmpty.setXlist(xlist);
                                mainChartEmpty.setColumnList(columnList);
                                lineList.add(mainChartEmpty);
                            }
                            // A new adapter is built over the same lineList on every successful
                            // response. The layout manager is reset to a one-column grid each
                            // time.
                            chartadapter = new WeightChartAdapter(R.layout.list_weighthchart, lineList, WeightHChartActivity.this, 1);
                            weightchart_recycle.setAdapter(chartadapter);
                            weightchart_recycle.setLayoutManager(new GridLayoutManager(WeightHChartActivity.this, 1));
                            chartadapter.notifyDataSetChanged();


                        } else {
                            Utils.MyToast(WeightHChartActivity.this, getResources().getString(R.string.network_error));
                        }


                    } catch (Exception e) {
                        // Any parse error drops every row, including rows already built from this
                        // response. It then shows the empty view and the toast. The notify is
                        // skipped if no adapter exists yet.
                        lineList.clear();
                        if (chartadapter != null) {
                            chartadapter.notifyDataSetChanged();
                        }
                        messagenull.setVisibility(View.VISIBLE);
                        Utils.MyToast(WeightHChartActivity.this, getResources().getString(R.string.network_error));
                    }


                }
            });
        } catch (Exception e) {
            // Reached only if building the body or starting the request throws. The toast and the
            // empty view are then not shown.
            e.printStackTrace();
        }


    }

    /**
     * 日历控件
     */
    private void getdialogbirthday(String time, final int type) {
        // Hides the soft keyboard before the picker opens.
        View view = getWindow().peekDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        Calendar starDate = Calendar.getInstance();
        // Today's date is built as year-month-day without zero padding. It is parsed back below
        // with the yyyy-M-d pattern, which accepts that form.
        String endtime = starDate.get(Calendar.YEAR) + "-" + (starDate.get(Calendar.MONTH) + 1) + "-" + starDate.get(Calendar.DAY_OF_MONTH);
        MyLog.i("wang", "打印endtime" + endtime);

        Calendar endDate = Calendar.getInstance();
        try {
            // The selectable range runs from the fixed literal date up to today. A parse failure
            // is only printed and leaves that calendar at the current moment.
            starDate.setTime(new SimpleDateFormat("yyyy-M-d").parse("2020-01-01"));
            endDate.setTime(new SimpleDateFormat("yyyy-M-d").parse(endtime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Both callers in this class pass non-empty text, so they never reach this fallback.
        if (time.equals("")) {
            time = "1990-01-01";
        }
        Calendar selectedDate = Calendar.getInstance();
        try {
            // A time that fails to parse is ignored, and the picker opens on the current moment.
            selectedDate.setTime(new SimpleDateFormat("yyyy-M-d").parse(time));
        } catch (Exception e) {

        }
        TimePickerView pvTime = new TimePickerView.Builder(WeightHChartActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = getTime(date);
                // Type 0 sets the start date and type 1 sets the end date. When the other date is
                // already set, Utils.differentDays is called with the start date first and the end
                // date second. A result above 0 keeps both dates; any other result clears the
                // other date.
                if (type == 0) {
                    if (chart_data2.getText().toString().trim().equals("")) {
                        chart_data1.setText(time);
                    } else {
                        int differentDays = Utils.differentDays(time, chart_data2.getText().toString().trim());
                        if (differentDays > 0) {
                            chart_data1.setText(time);
                        } else {
                            chart_data1.setText(time);
                            chart_data2.setText("");
                        }
                    }
                } else {
                    if (chart_data1.getText().toString().trim().equals("")) {
                        chart_data2.setText(time);
                    } else {
                        int differentDays = Utils.differentDays(chart_data1.getText().toString().trim(), time);
                        if (differentDays > 0) {
                            chart_data2.setText(time);
                        } else {
                            chart_data2.setText(time);
                            chart_data1.setText("");
                        }

                    }

                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(getResources().getString(R.string.mydata_cancel))//取消按钮文字
                .setSubmitText(getResources().getString(R.string.mydata_confirm))//确认按钮文字
                .setDate(selectedDate)
                .setRangDate(starDate, endDate)
                .isCenterLabel(false)
                .build();
        pvTime.show();

    }

    //转换date
    private String getTime(Date date) {
        // Produces zero-padded yyyy-MM-dd text. This is the form stored in the date views and
        // later sent as BeginTime and EndTime.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.weightchart_farmer:
                    // Depends on getFarmer having filled the list; an empty list gets the toast
                    // instead of the dialog.
                    if (farmerlist.size() != 0) {
                        DialogUsually.HuiDiao huiDiao = new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter usuallyListAdapter, final Dialog dialog, TextView dialog_message_usually_title, LinearLayout dialog_message_usually_head) {
                                usuallyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                        // Position i from the dialog's adapter is used directly as
                                        // an index into farmerlist.
                                        UsuallyEmpty usuallyEmpty = (UsuallyEmpty) farmerlist.get(i);
                                        try {
                                            // Switching farm clears the batch and date filters in
                                            // both the views and the fields, but sends no request.
                                            // The charts keep showing the old farm until search or
                                            // OK.
                                            titlebar_edit.setText("");
                                            chart_data1.setText("");
                                            chart_data2.setText("");
                                            query = "";
                                            data1 = "";
                                            data2 = "";
                                            farmerid = usuallyEmpty.getId();
                                            weightchart_farmername.setText(usuallyEmpty.getName());
                                        } catch (Exception e) {

                                        }

                                        dialog.dismiss();

                                    }
                                });
                                // Hides the dialog's title and header views.
                                dialog_message_usually_title.setVisibility(View.GONE);
                                dialog_message_usually_head.setVisibility(View.GONE);


                            }
                        };
                        DialogUsually.getDialogListH(huiDiao, WeightHChartActivity.this, farmerlist, 0);
                    } else {
                        Utils.MyToast(WeightHChartActivity.this, getResources().getString(R.string.data_empty));
                    }


                    break;
                case R.id.titlebar_back:
                    finish();
                    break;
                // The second title-bar icon closes the screen, the same as back.
                case R.id.titlebar_righttwo:
                    finish();
                    break;
                case R.id.chart_cancel:
                    // Cancel hides the side panel but keeps the edited dates in the views. data1
                    // and data2 keep their last submitted values, so a later search ignores those
                    // edits.
                    chart_bottom.setVisibility(View.GONE);
                    chart_transparent.setVisibility(View.GONE);
                    chart_rightdialog.setVisibility(View.GONE);
                    chart_right_bottom.setVisibility(View.GONE);
                    chart_left.setVisibility(View.GONE);

                    break;
                case R.id.chart_data1:

                    // The start picker opens on the fixed earliest date, and the end picker opens
                    // on today's date from Utils.getTime.
                    getdialogbirthday("2020-01-01", 0);
                    break;
                case R.id.chart_data2:
                    int year = Utils.getTime("year");
                    int month = Utils.getTime("month");
                    int day = Utils.getTime("day");
                    String endtime = year + "-" + month + "-" + day;
                    getdialogbirthday(endtime, 1);
                    break;
                case R.id.chart_ok:
                    // OK is the only place the visible dates are copied into data1 and data2.
                    // query keeps its last searched value, not the current edit box text.
                    data1 = chart_data1.getText().toString().trim();
                    data2 = chart_data2.getText().toString().trim();
                    getDevice(OrgId, farmerid, query, data1, data2);
                    chart_bottom.setVisibility(View.GONE);
                    chart_transparent.setVisibility(View.GONE);
                    chart_rightdialog.setVisibility(View.GONE);
                    chart_right_bottom.setVisibility(View.GONE);
                    chart_left.setVisibility(View.GONE);

                    break;
                case R.id.chart_bottom:
                // These two views close the panel the same way cancel does, without sending a
                // request.
                case R.id.chart_left:
                    chart_bottom.setVisibility(View.GONE);
                    chart_transparent.setVisibility(View.GONE);
                    chart_rightdialog.setVisibility(View.GONE);
                    chart_right_bottom.setVisibility(View.GONE);
                    chart_left.setVisibility(View.GONE);

                    break;

                case R.id.titlebar_right:
                    // When chart_left is already visible, the panel is treated as open and the tap
                    // does nothing.
                    if (chart_left.getVisibility() == View.VISIBLE) {

                    } else {
                        chart_bottom.setVisibility(View.VISIBLE);
                        chart_left.setVisibility(View.VISIBLE);
                        chart_transparent.setVisibility(View.VISIBLE);
                        chart_rightdialog.setVisibility(View.VISIBLE);
                        chart_right_bottom.setVisibility(View.VISIBLE);
                    }

                    break;
                case R.id.titlebar_search:
                    // Search takes the edit box text but reuses the last confirmed dates, not what
                    // the date views show now.
                    query = titlebar_edit.getText().toString().trim();
                    getDevice(OrgId, farmerid, query, data1, data2);
                    View view = getWindow().peekDecorView();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The language is applied again each time the screen comes back to the foreground.
        Utils.setContextLanguage(this);
    }
}
