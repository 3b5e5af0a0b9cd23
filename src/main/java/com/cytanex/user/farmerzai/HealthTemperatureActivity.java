/*
 * Shows temperature charts for each device in one farm room, using data fetched from a server,
 * with a side filter panel for changing the farm, room and time span. onCreate runs init, which
 * sends every click to one shared listener, loads the farm list and requests the chart for the
 * farm and room passed in the Intent, with no time bounds. Picking a farm loads its rooms, and
 * confirming the panel validates the fields and requests the chart again with the chosen times.
 * Each chart row can be refetched for a fixed time span, switched between two chart types, or
 * opened as a grid of readings in a dialog. The farm and room ids of the last successful load are
 * kept, so these per-row requests query the same place.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.ChartHealthHistoryAdapter;
import com.cytanex.user.farmerzai.MyAdapter.ChartHistoryAdapter;
import com.cytanex.user.farmerzai.MyAdapter.HealthTemperatureAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.ChartHistoryEmpty;
import com.cytanex.user.farmerzai.empty.HealthTemperatureEmpty;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.popwin.ChartPopWindow;
import com.cytanex.user.farmerzai.util.ActivityCollector;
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

public class HealthTemperatureActivity extends MyActivity {
    private ImageView titlebar_back;//左上角回退键
    private TextView titlebar_title;//标题
    private RecyclerView chart_recycle;//图表列表
    /**
     * These four views form the filter panel: titlebar_right makes all of them visible, and
     * chart_cancel, chart_left and a successful define() hide all of them together.
     */
    private LinearLayout chart_transparent, chart_farmer, chart_tung, chart_right_bottom;
    private ScrollView chart_rightdialog;
    private TextView chart_data1, chart_data2//开始时间，结束时间
            , chart_farmername//农场名称
            , chart_tungname//猪棚名称
            , chart_cancel, chart_ok;//取消,确认
    private TextView chart_left;
    private ImageView titlebar_right;//titlebar右侧按钮
    /**
     * messagenull takes the place of the list and of the farm-room title when the chart request
     * returns an empty Data object.
     */
    private LinearLayout messagenull, chart_namelayout;
    private TextView chart_name;
    /**
     * farmerlist and tunglist hold UsuallyEmpty items for the two popup pickers. chartlist holds
     * one HealthTemperatureEmpty per device and is the adapter's own backing list, so it is
     * changed in place and then notified rather than replaced.
     */
    private ArrayList farmerlist = new ArrayList();
    private ArrayList tunglist = new ArrayList();
    private ArrayList chartlist = new ArrayList();
    private HealthTemperatureAdapter chartadapter;
    /**
     * These come first from the Intent and later from define(), which copies them from the two
     * time fields of the panel.
     */
    private String starttime, endtime;
    /**
     * Ids currently chosen in the panel; init overwrites both from the Intent, and tungid returns
     * to "-1" whenever a new farm is picked.
     */
    private String farmerid = "-1", tungid = "-1";
    /**
     * Farm and room ids of the last chart reply with code 1000. Per-row refetches use these rather
     * than farmerid and tungid, so choices made in the panel but not yet confirmed do not affect
     * them.
     */
    private String shownfarmerid = "-1", showntungid = "-1";
    /**
     * Read once in init through MyTabbar and sent with the requests that need them.
     */
    private String userid, OrgId, Language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so ActivityCollector holds this activity only
        // while it is alive.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, this.getResources().getColor(R.color.myblue));
        // init looks up views, so it must run after the content view is set.
        setContentView(R.layout.activity_health_temperature);
        init();
    }

    /**
     * One listener shared by every clickable view of the screen; it dispatches on the view id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.chart_cancel:
                    chart_transparent.setVisibility(View.GONE);
                    chart_rightdialog.setVisibility(View.GONE);
                    chart_right_bottom.setVisibility(View.GONE);
                    chart_left.setVisibility(View.GONE);
                    break;
                case R.id.chart_data1:
                    // Start picker: the earliest allowed time is fixed, and the latest is the end
                    // field if it is filled, else the current time, so a start cannot be picked
                    // after a chosen end.
                    String mintimestr = "2019-06-20 00:00";
                    String maxtimestr = "";
                    if (chart_data2.getText().toString().trim().equals("")) {
                        // Built from getTime(String) without zero padding, so month 6 and minute 5
                        // appear as "6" and "5". The pattern in getdialogbirthday parses this as
                        // well as the padded text the picker writes back.
                        maxtimestr = (getTime("year")) + "-" + (getTime("month")) + "-" + getTime("day") + " " + getTime("hour") + ":" + getTime("minute");
                    } else {
                        maxtimestr = chart_data2.getText().toString().trim();
                    }
                    // The picker opens on the field's current text, or on the latest allowed time
                    // when the field is empty.
                    String time = chart_data1.getText().toString().trim().equals("") ? maxtimestr : chart_data1.getText().toString().trim();
                    getdialogbirthday(mintimestr, maxtimestr, time, chart_data1);
                    break;
                case R.id.chart_data2:
                    // End picker: the earliest time is the chosen start if there is one, and the
                    // latest is always the current time, even when the end field already holds a
                    // value.
                    String starttimestr = "2019-06-20 00:00";
                    String endtimestr = "";
                    if (!chart_data1.getText().toString().trim().equals("")) {
                        starttimestr = chart_data1.getText().toString().trim();
                    }
                    endtimestr = (getTime("year")) + "-" + (getTime("month")) + "-" + getTime("day") + " " + getTime("hour") + ":" + getTime("minute");
                    String time2 = chart_data2.getText().toString().trim().equals("") ? endtimestr : chart_data2.getText().toString().trim();
                    getdialogbirthday(starttimestr, endtimestr, time2, chart_data2);
                    break;
                case R.id.chart_farmer:
                    // setfarmer fills farmerlist asynchronously; while it is still empty, whether
                    // still loading or after a failure, a toast is shown instead of the popup.
                    if (farmerlist.size() != 0) {
                        ChartPopWindow menuWindow = new ChartPopWindow(HealthTemperatureActivity.this, farmerlist);
                        // The list appears as a popup below chart_farmer, aligned to its start
                        // edge, and the callback runs when an item is picked.
                        PopupWindowCompat.showAsDropDown(menuWindow, chart_farmer, 0, 0, Gravity.START);
                        menuWindow.setOnmyinput(new ChartPopWindow.ProvinceInput() {
                            @Override
                            public void onInput(UsuallyEmpty usuallyEmpty) {
                                try {
                                    chart_farmername.setText(usuallyEmpty.getName());
                                    // Changing the farm empties the room text and resets tungid,
                                    // so define() refuses to confirm until a room of the new farm
                                    // is picked; setRooml then refills tunglist.
                                    chart_tungname.setText("");
                                    farmerid = usuallyEmpty.getId();
                                    tungid = "-1";
                                    setRooml(usuallyEmpty.getId());
                                } catch (Exception e1) {
                                }
                            }
                        });
                    } else {
                        Utils.MyToast(HealthTemperatureActivity.this, HealthTemperatureActivity.this.getResources().getString(R.string.data_farmernumber));
                    }
                    break;
                case R.id.chart_tung:
                    // tunglist stays empty until a farm has been picked and its rooms have loaded.
                    if (tunglist.size() != 0) {
                        ChartPopWindow menuWindow = new ChartPopWindow(HealthTemperatureActivity.this, tunglist);
                        PopupWindowCompat.showAsDropDown(menuWindow, chart_tung, 0, 0, Gravity.START);
                        menuWindow.setOnmyinput(new ChartPopWindow.ProvinceInput() {
                            @Override
                            public void onInput(UsuallyEmpty usuallyEmpty) {
                                try {
                                    // Picking a room changes only the panel state; nothing is
                                    // requested until chart_ok is pressed.
                                    tungid = usuallyEmpty.getId();
                                    chart_tungname.setText(usuallyEmpty.getName());
                                } catch (Exception e1) {
                                }
                            }
                        });
                    } else {
                        Utils.MyToast(HealthTemperatureActivity.this, HealthTemperatureActivity.this.getResources().getString(R.string.data_tungnumber));
                    }
                    break;
                case R.id.chart_ok:
                    define();
                    break;
                case R.id.chart_left:
                    chart_transparent.setVisibility(View.GONE);
                    chart_rightdialog.setVisibility(View.GONE);
                    chart_right_bottom.setVisibility(View.GONE);
                    chart_left.setVisibility(View.GONE);
                    break;
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.titlebar_right:
                    // Opens the filter panel by showing its four views; nothing here resets the
                    // panel, so the values entered last are still there.
                    chart_left.setVisibility(View.VISIBLE);
                    chart_transparent.setVisibility(View.VISIBLE);
                    chart_rightdialog.setVisibility(View.VISIBLE);
                    chart_right_bottom.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * Binds the views, routes clicks to onclick, reads the Intent extras and the stored user
     * values, and starts the farm-list and chart requests. It then attaches the adapter over
     * chartlist together with the per-row button handling.
     */
    private void init() {
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.main_health_temperature));
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        chart_recycle = (RecyclerView) findViewById(R.id.chart_recycle);
        chart_transparent = (LinearLayout) findViewById(R.id.chart_transparent);
        chart_rightdialog = (ScrollView) findViewById(R.id.chart_rightdialog);
        chart_data1 = (TextView) findViewById(R.id.chart_data1);
        chart_data2 = (TextView) findViewById(R.id.chart_data2);
        chart_farmer = (LinearLayout) findViewById(R.id.chart_farmer);
        chart_farmername = (TextView) findViewById(R.id.chart_farmername);
        chart_tung = (LinearLayout) findViewById(R.id.chart_tung);
        chart_tungname = (TextView) findViewById(R.id.chart_tungname);
        chart_right_bottom = (LinearLayout) findViewById(R.id.chart_right_bottom);
        chart_cancel = (TextView) findViewById(R.id.chart_cancel);
        chart_ok = (TextView) findViewById(R.id.chart_ok);
        chart_left = (TextView) findViewById(R.id.chart_left);
        titlebar_right = (ImageView) findViewById(R.id.titlebar_right);
        messagenull = (LinearLayout) findViewById(R.id.messagenull);
        chart_namelayout = (LinearLayout) findViewById(R.id.chart_namelayout);
        chart_name = (TextView) findViewById(R.id.chart_name);

        titlebar_right.setImageResource(R.mipmap.rightmenu);
        titlebar_right.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);
        chart_data1.setOnClickListener(onclick);
        chart_data2.setOnClickListener(onclick);
        chart_farmer.setOnClickListener(onclick);
        chart_tung.setOnClickListener(onclick);
        chart_cancel.setOnClickListener(onclick);
        chart_ok.setOnClickListener(onclick);
        chart_left.setOnClickListener(onclick);

        // The Intent extras replace the "-1" defaults. starttime and endtime are stored, but the
        // first chart request is sent with empty times, so its body has no BeginTime or EndTime.
        farmerid = getIntent().getStringExtra("farmerid");
        tungid = getIntent().getStringExtra("tungid");
        starttime = getIntent().getStringExtra("starttime");
        endtime = getIntent().getStringExtra("endtime");
        userid = MyTabbar.getUserid(this);
        OrgId = MyTabbar.getOrgId(this);
        Language = MyTabbar.getLanguage(this);
        setfarmer(userid);
        getMessage(OrgId, farmerid, tungid, "", "", Language);

        // The adapter wraps chartlist itself, so every later clear, add or set on chartlist shows
        // once notifyDataSetChanged is called.
        chartadapter = new HealthTemperatureAdapter(R.layout.list_healthtemperature, chartlist, this);
        chart_recycle.setAdapter(chartadapter);
        chart_recycle.setLayoutManager(new LinearLayoutManager(this));
        chartadapter.notifyDataSetChanged();
        chartadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes chartlist directly, since each row holds exactly one
                // HealthTemperatureEmpty.
                HealthTemperatureEmpty empty = (HealthTemperatureEmpty) chartlist.get(position);
                switch (view.getId()) {
                    case R.id.datagroup_data2:
                        // Uses the farm and room of the last loaded list, with TimeType "2",
                        // "7", "24" or "30" per button; the result replaces only this row.
                        getDevice(shownfarmerid, showntungid, empty.getDeviceid(), "2", position, empty);
                        break;
                    case R.id.datagroup_data7:
                        getDevice(shownfarmerid, showntungid, empty.getDeviceid(), "7", position, empty);
                        break;
                    case R.id.datagroup_data24:
                        getDevice(shownfarmerid, showntungid, empty.getDeviceid(), "24", position, empty);
                        break;
                    case R.id.datagroup_data30:
                        getDevice(shownfarmerid, showntungid, empty.getDeviceid(), "30", position, empty);
                        break;
                    case R.id.listchart_img1:
                        // Opens the grid of this row's non-null readings; passing 0 makes
                        // getHistory use ChartHealthHistoryAdapter.
                        getHistory(empty.getHistorylist(), empty.getDeviceName(), 0);
                        break;
                    case R.id.listchart_img2:
                        // The row object is changed in place, so set() stores the same reference.
                        // The chosen chart type is kept across a later getDevice refetch, which
                        // copies it onto the new row.
                        empty.setCharttype("0");
                        chartlist.set(position, empty);
                        chartadapter.notifyDataSetChanged();
                        break;
                    case R.id.listchart_img3:
                        empty.setCharttype("1");
                        chartlist.set(position, empty);
                        chartadapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * Shows a dialog with name as its header and list as a three-column grid; isecharts 0 uses
     * ChartHealthHistoryAdapter and any other value uses ChartHistoryAdapter. The dialog closes on
     * a tap on the header, a tap without movement on the grid, a touch outside it, or Back.
     */
    private void getHistory(ArrayList list, String name, int isecharts) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_chart_c, null);
        final Dialog zhiding_dialog = new Dialog(this, R.style.dialog);
        zhiding_dialog.setCanceledOnTouchOutside(true);
        zhiding_dialog.setCancelable(true);
        zhiding_dialog.setContentView(layout);
        // The dialog content is stretched to the width returned by Utils.getWidth.
        int width = (Utils.getWidth(this));
        Utils.getHeight(this);
        Utils.getZhuangTai(this);
        this.getResources().getDimensionPixelSize(R.dimen.x80);
        // Layout params exist only after setContentView has attached layout to the dialog window.
        // Since layout was inflated with a null parent, reading them earlier would give null.
        ViewGroup.LayoutParams lp = layout.getLayoutParams();
        lp.width = width;
        layout.setLayoutParams(lp);
        zhiding_dialog.show();
        if (isecharts == 0) {
            TextView dialog_chart_name = (TextView) layout.findViewById(R.id.dialog_chart_name);
            RecyclerView dialog_chartlist_recycle = (RecyclerView) layout.findViewById(R.id.dialog_chart_recycle);
            dialog_chart_name.setText(name);
            ChartHealthHistoryAdapter chartTungHistoryAdapter = new ChartHealthHistoryAdapter(R.layout.item_dialog_chart_history, list, this);
            dialog_chartlist_recycle.setAdapter(chartTungHistoryAdapter);
            dialog_chartlist_recycle.setLayoutManager(new GridLayoutManager(this, 3));
            dialog_chart_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    zhiding_dialog.dismiss();
                }
            });
            // Stores the down point and, on up, dismisses only when the up point matches it
            // exactly, so a scroll of any distance keeps the dialog open. Returning false passes
            // the event on to the RecyclerView, so scrolling still works.
            dialog_chartlist_recycle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        x1 = event.getX();
                        y1 = event.getY();
                        MyLog.i("wang", "x1x2y1y2:" + x1 + "   " + x2 + "   " + y1 + "   " + y2);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        x2 = event.getX();
                        y2 = event.getY();
                        MyLog.i("wang", "x1x2y1y2:" + x1 + "   " + x2 + "   " + y1 + "   " + y2);
                        if (x1 == x2 && y1 == y2) {
                            zhiding_dialog.dismiss();
                        }
                    }
                    return false;
                }
            });
        } else {
            // Same dialog setup, but the items go through ChartHistoryAdapter.
            TextView dialog_chart_name = (TextView) layout.findViewById(R.id.dialog_chart_name);
            RecyclerView dialog_chartlist_recycle = (RecyclerView) layout.findViewById(R.id.dialog_chart_recycle);
            dialog_chart_name.setText(name);
            ChartHistoryAdapter chartTungHistoryAdapter = new ChartHistoryAdapter(R.layout.item_dialog_chart_history, list, this);
            dialog_chartlist_recycle.setAdapter(chartTungHistoryAdapter);
            dialog_chartlist_recycle.setLayoutManager(new GridLayoutManager(this, 3));
            dialog_chart_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    zhiding_dialog.dismiss();
                }
            });
            dialog_chartlist_recycle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        x1 = event.getX();
                        y1 = event.getY();
                        MyLog.i("wang", "x1x2y1y2:" + x1 + "   " + x2 + "   " + y1 + "   " + y2);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        x2 = event.getX();
                        y2 = event.getY();
                        MyLog.i("wang", "x1x2y1y2:" + x1 + "   " + x2 + "   " + y1 + "   " + y2);
                        if (x1 == x2 && y1 == y2) {
                            zhiding_dialog.dismiss();
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Touch points shared by the grid listeners in getHistory; each down overwrites x1 and y1,
     * each up overwrites x2 and y2, and all four start at 0.
     */
    float x1 = 0, y1 = 0, x2 = 0, y2 = 0;

    /**
     * Checks start, end, farm name and room name in that order and toasts only the first one that
     * is missing. Names are checked rather than ids, so the panel confirms only after a farm and
     * room were picked in it. On success it closes the panel, stores the times and reloads the
     * chart.
     */
    private void define() {
        if (chart_data1.getText().toString().trim().equals("")) {
            Utils.MyToast(this, this.getResources().getString(R.string.deviceadd_inputstarttime));
        } else if (chart_data2.getText().toString().trim().equals("")) {
            Utils.MyToast(this, this.getResources().getString(R.string.deviceadd_inputendtime));
        } else if (chart_farmername.getText().toString().trim().equals("")) {
            Utils.MyToast(this, this.getResources().getString(R.string.deviceadd_inputfarmer));
        } else if (chart_tungname.getText().toString().trim().equals("")) {
            Utils.MyToast(this, this.getResources().getString(R.string.deviceadd_inputtung));
        } else {
            chart_transparent.setVisibility(View.GONE);
            chart_rightdialog.setVisibility(View.GONE);
            chart_right_bottom.setVisibility(View.GONE);
            chart_left.setVisibility(View.GONE);
            starttime = chart_data1.getText().toString().trim();
            endtime = chart_data2.getText().toString().trim();
            getMessage(OrgId, farmerid, tungid, starttime, endtime, Language);
        }
    }

    /**
     * Reads a fresh Calendar on each call. The month is raised by one because Calendar.MONTH
     * counts from 0, and any key other than the four named ones returns the minute.
     */
    private int getTime(String time) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        if (time.equals("year")) {
            return year;
        } else if (time.equals("month")) {
            return month;
        } else if (time.equals("day")) {
            return day;
        } else if (time.equals("hour")) {
            return hour;
        } else {
            return minute;
        }
    }

    /**
     * Hides the soft keyboard, then opens a date-time picker limited to timestart through timeend
     * and preset to timenow; the picked time is written into textview. A bound or preset that
     * fails to parse stays at the current time.
     */
    private void getdialogbirthday(String timestart, String timeend, String timenow, TextView textview) {
        View mview = this.getWindow().peekDecorView();
        InputMethodManager myinputmethod = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        myinputmethod.hideSoftInputFromWindow(mview.getWindowToken(), 0);
        Calendar timestarts = Calendar.getInstance();
        Calendar timeends = Calendar.getInstance();
        try {
            // The single M and d letters parse both padded and unpadded numbers, so this accepts
            // the text from getTime(String) as well as from getTime(Date).
            timestarts.setTime(new SimpleDateFormat("yyyy-M-d HH:mm").parse(timestart));
            timeends.setTime(new SimpleDateFormat("yyyy-M-d HH:mm").parse(timeend));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar selectedDate = Calendar.getInstance();
        try {
            selectedDate.setTime(new SimpleDateFormat("yyyy-M-d HH:mm").parse(timenow));
        } catch (Exception e) {
        }
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked time is stored in the padded format of getTime(Date), which define
                // later sends as BeginTime or EndTime.
                String time = getTime(date);
                textview.setText(time);
            }
        })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText(this.getResources().getString(R.string.mydata_cancel))//取消按钮文字
                .setSubmitText(this.getResources().getString(R.string.mydata_confirm))//确认按钮文字
                .setDate(selectedDate)
                .setRangDate(timestarts, timeends)//起始终止年月日设定
                .isCenterLabel(false)
                .build();
        pvTime.show();
    }

    /**
     * Formats with zero padding to the minute, so hour 9 and minute 5 give "09:05"; the time
     * fields show this text.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * Posts the user id and, on code 1000, appends one UsuallyEmpty per Data.FarmList entry to
     * farmerlist in server order, without clearing the list first. Any other code shows the
     * network error toast, and a parse exception quietly drops the remaining entries.
     */
    public void setfarmer(String userid) {
        try {
            JSONObject object = new JSONObject();
            object.put("UserId", userid);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/device/GetBrandFarmAndUserDropDownList", object.toString(), HealthTemperatureActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetBrandFarmAndUserDropDownList接口调用失败" + e.toString());
                    Utils.MyToast(HealthTemperatureActivity.this, HealthTemperatureActivity.this.getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "GetBrandFarmAndUserDropDownList接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("Code").equals("1000")) {
                            JSONObject farmcity = jsonObject.getJSONObject("Data");
                            JSONArray jsonArray = farmcity.getJSONArray("FarmList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                                UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                usuallyEmpty.setName(jsonObject1.getString("FarmName"));
                                usuallyEmpty.setId(jsonObject1.getString("Id"));
                                farmerlist.add(usuallyEmpty);
                            }
                        } else {
                            Utils.MyToast(HealthTemperatureActivity.this, HealthTemperatureActivity.this.getResources().getString(R.string.network_error));

                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties tunglist at once, then posts the farm id; on code 1000 it adds one entry per Data
     * item, named by FRC_Name.
     */
    public void setRooml(String farmid) {
        tunglist.clear();
        try {
            JSONObject object = new JSONObject();
            object.put("FarmId", farmid);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/device/GetFarmRoomListByFarmId", object.toString(), HealthTemperatureActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetFarmRoomListByFarmId接口调用失败" + e.toString());
                    Utils.MyToast(HealthTemperatureActivity.this, HealthTemperatureActivity.this.getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "GetFarmRoomListByFarmId接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("Code").equals("1000")) {
                            // tunglist is also cleared when the request starts, so on failure or
                            // any other code no rooms of the previously chosen farm stay selectable.
                            tunglist.clear();
                            // Unlike the farm list, the rooms arrive with Data itself as the
                            // array.
                            JSONArray jsonArray = jsonObject.getJSONArray("Data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                                UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                usuallyEmpty.setName(jsonObject1.getString("FRC_Name"));
                                usuallyEmpty.setId(jsonObject1.getString("Id"));
                                tunglist.add(usuallyEmpty);
                            }
                        } else {
                            Utils.MyToast(HealthTemperatureActivity.this, HealthTemperatureActivity.this.getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the charts of all devices in one farm room and rebuilds chartlist from the reply;
     * empty begin or end times are left out of the body. On code 1000 the list is cleared and the
     * shown ids are updated before parsing. Every DeviceChar entry then becomes one row with chart
     * type "0" and selection "0".
     */
    public void getMessage(String orgid, String farmid, String farmroomid, String begintime, String endtime, String language) {
        // The progress dialog is dismissed first thing in both callbacks.
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject object = new JSONObject();
            object.put("OrgId", orgid);
            object.put("FarmId", farmid);
            object.put("FarmRoomId", farmroomid);
            if (!begintime.equals("")) {
                object.put("BeginTime", begintime);
            }
            if (!endtime.equals("")) {
                object.put("EndTime", endtime);
            }
            object.put("Language", language);
            MyLog.i("wang", "jso:" + object.toString());
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/ProdData/GetSensibleTemperatureCharByFarmRoomId", object.toString(), HealthTemperatureActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetSensibleTemperatureCharByFarmRoomId");
                    mydialog.dismiss();
                    Utils.MyToast(HealthTemperatureActivity.this, HealthTemperatureActivity.this.getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "GetSensibleTemperatureCharByFarmRoomId:" + response);
                    try {
                        JSONObject json = new JSONObject(response);
                        if (json.getString("Code").equals("1000")) {
                            String data = json.getString("Data");
                            chartlist.clear();
                            // Set before the Data check, so even an empty reply makes the per-row
                            // requests use this farm and room.
                            shownfarmerid = farmid;
                            showntungid = farmroomid;
                            // getString returns the JSON text of Data, so an empty object compares
                            // equal to "{}".
                            if (data.equals("{}")) {
                                messagenull.setVisibility(View.VISIBLE);
                                chart_recycle.setVisibility(View.GONE);
                                chart_namelayout.setVisibility(View.GONE);
                            } else {
                                messagenull.setVisibility(View.GONE);
                                chart_recycle.setVisibility(View.VISIBLE);
                                chart_namelayout.setVisibility(View.VISIBLE);
                                JSONObject jsonObject = json.getJSONObject("Data");
                                String farmname = jsonObject.getString("FarmName");
                                String farmroomname = jsonObject.getString("FarmRoomName");
                                // The header shows the farm name with the room name in brackets,
                                // so farm A and room B give "A(B)".
                                chart_name.setText(farmname + "(" + farmroomname + ")");
                                String chartype = jsonObject.getString("CharType");
                                JSONArray devicechar = jsonObject.getJSONArray("DeviceChar");
                                for (int i = 0; i < devicechar.length(); i++) {
                                    JSONObject object = devicechar.getJSONObject(i);
                                    String deviceid = object.getString("DeviceId");
                                    String devicename = object.getString("DeviceName");
                                    String unit = object.getString("Unit");
                                    String interval = object.getString("Interval");
                                    String intervalname = object.getString("IntervalName");
                                    String maxvalue = object.getString("MaxValue");
                                    String minvalue = object.getString("MinValue");
                                    JSONArray datachars = object.getJSONArray("DataChars");
                                    ArrayList xlist = new ArrayList();
                                    ArrayList columnlist = new ArrayList();
                                    ArrayList historylist = new ArrayList();
                                    // xlist and columnlist get one entry per point in server order
                                    // and so always have the same length; historylist gets only
                                    // the points whose Value is not the text "null".
                                    for (int j = 0; j < datachars.length(); j++) {
                                        JSONObject point = datachars.getJSONObject(j);
                                        String time = point.getString("Time");
                                        String value = point.getString("Value");
                                        point.getString("XPoint");
                                        // A Value of "null" becomes "123456" so Float.parseFloat
                                        // succeeds. Otherwise the NumberFormatException would be
                                        // caught below and end parsing with chartlist already
                                        // cleared.
                                        if (value.trim().equals("null")) {
                                            value = "123456";
                                        } else {
                                            ChartHistoryEmpty empty = new ChartHistoryEmpty();
                                            // History items always carry the ℃ unit, while the row
                                            // itself keeps the Unit sent by the server.
                                            empty.setUnit("℃");
                                            // With CharType "1" the history time gets ":00"
                                            // appended, so "T" becomes "T:00"; xlist keeps the raw
                                            // Time.
                                            if (chartype.equals("1")) {
                                                empty.setTime(time + ":00");
                                            } else {
                                                empty.setTime(time);
                                            }
                                            empty.setValue(value);
                                            historylist.add(empty);
                                        }
                                        xlist.add(time);
                                        columnlist.add(Float.parseFloat(value));
                                    }
                                    HealthTemperatureEmpty empty = new HealthTemperatureEmpty();
                                    empty.setXlist(xlist);
                                    empty.setColumnlist(columnlist);
                                    empty.setHistorylist(historylist);
                                    empty.setDeviceid(deviceid);
                                    empty.setDeviceName(devicename);
                                    empty.setCharttype("0");
                                    empty.setSelectdata("0");
                                    empty.setUnit(unit);
                                    empty.setInterval(interval);
                                    empty.setCharType(chartype);
                                    empty.setIntervalName(intervalname);
                                    empty.setMaxValue(maxvalue);
                                    empty.setMinValue(minvalue);
                                    chartlist.add(empty);
                                }
                            }
                            // This runs for both the empty and the filled case, so an emptied
                            // chartlist also clears the rows on screen.
                            try {
                                chartadapter.notifyDataSetChanged();
                            } catch (Exception e) {

                            }
                        } else {
                            // Any code other than 1000 leaves chartlist and the shown ids as they
                            // were.
                            Utils.MyToast(HealthTemperatureActivity.this, HealthTemperatureActivity.this.getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refetches one device's chart for a TimeType and puts the result at position, keeping that
     * row's current chart type. An empty Data object only shows a toast and leaves the row alone.
     * Every DeviceChar entry is written to the same position, so with several entries the row ends
     * up holding the last one.
     */
    private void getDevice(String farmid, String farmroomid, String deviceid, String timetype, int position, HealthTemperatureEmpty parentempty) {
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject object = new JSONObject();
            object.put("OrgId", OrgId);
            object.put("FarmId", farmid);
            object.put("FarmRoomId", farmroomid);
            object.put("DeviceId", deviceid);
            object.put("TimeType", timetype);
            object.put("Language", Language);
            MyLog.i("wang", "jso:" + object.toString());
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/ProdData/GetSensibleTemperatureCharByDeviceId", object.toString(), HealthTemperatureActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetSensibleTemperatureCharByDeviceId:error");
                    mydialog.dismiss();
                    Utils.MyToast(HealthTemperatureActivity.this, HealthTemperatureActivity.this.getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "GetSensibleTemperatureCharByDeviceId:" + response);
                    try {
                        JSONObject json = new JSONObject(response);
                        if (json.getString("Code").equals("1000")) {
                            String data = json.getString("Data");
                            if (data.equals("{}")) {
                                Utils.MyToast(HealthTemperatureActivity.this, HealthTemperatureActivity.this.getResources().getString(R.string.data_empty));
                            } else {
                                JSONObject jsonObject = json.getJSONObject("Data");
                                String charType = jsonObject.getString("CharType");
                                JSONArray deviceChar = jsonObject.getJSONArray("DeviceChar");
                                for (int i = 0; i < deviceChar.length(); i++) {
                                    JSONObject object = deviceChar.getJSONObject(i);
                                    String deviceId = object.getString("DeviceId");
                                    String deviceName = object.getString("DeviceName");
                                    String unit = object.getString("Unit");
                                    String interval = object.getString("Interval");
                                    String intervalName = object.getString("IntervalName");
                                    String maxValue = object.getString("MaxValue");
                                    String minValue = object.getString("MinValue");
                                    JSONArray dataChars = object.getJSONArray("DataChars");
                                    ArrayList xlist = new ArrayList();
                                    ArrayList columnlist = new ArrayList();
                                    ArrayList historylist = new ArrayList();
                                    for (int j = 0; j < dataChars.length(); j++) {
                                        JSONObject point = dataChars.getJSONObject(j);
                                        String time = point.getString("Time");
                                        String value = point.getString("Value");
                                        point.getString("XPoint");
                                        if (value.trim().equals("null")) {
                                            value = "123456";
                                        } else {
                                            ChartHistoryEmpty empty = new ChartHistoryEmpty();
                                            empty.setUnit("℃");
                                            if (charType.equals("1")) {
                                                empty.setTime(time + ":00");
                                            } else {
                                                empty.setTime(time);
                                            }
                                            empty.setValue(value);
                                            historylist.add(empty);
                                        }
                                        xlist.add(time);
                                        columnlist.add(Float.parseFloat(value));
                                    }
                                    HealthTemperatureEmpty empty = new HealthTemperatureEmpty();
                                    empty.setXlist(xlist);
                                    empty.setColumnlist(columnlist);
                                    empty.setHistorylist(historylist);
                                    empty.setDeviceid(deviceId);
                                    empty.setDeviceName(deviceName);
                                    // Records the TimeType that produced this row; rows from
                                    // getMessage start at "0".
                                    empty.setSelectdata(timetype);
                                    empty.setUnit(unit);
                                    empty.setInterval(interval);
                                    empty.setCharType(charType);
                                    // Copied from the replaced row so that a refetch does not
                                    // reset the chart-type toggle.
                                    empty.setCharttype(parentempty.getCharttype());
                                    empty.setIntervalName(intervalName);
                                    empty.setMaxValue(maxValue);
                                    empty.setMinValue(minValue);
                                    chartlist.set(position, empty);
                                }
                            }
                            // Placed after the Data check, so the list is also redrawn when the
                            // reply was empty and nothing changed.
                            chartadapter.notifyDataSetChanged();
                        } else {
                            Utils.MyToast(HealthTemperatureActivity.this, HealthTemperatureActivity.this.getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate.
        ActivityCollector.removeActivity(this);
    }
}
