/*
 * Shows a farm's monitoring groups as a paged list of chart cards. From the list the user can
 * reload one card for a fixed time range, hide single device lines, delete or edit a group, filter
 * the list and create groups. getMessage posts a page request and turns each GroupData entry into
 * a ChartGroupEmpty card, which holds one ChartGroupLineEmpty per device plus legend entries, and
 * appends it to chartlist, the list the adapter shows. getDevice fetches one group for a chosen
 * range and replaces that card where it stands. onLoadMoreRequested pages forward using PageIndex,
 * total, deleteValue and the loadvalue guard, and setdelete removes cards and counts them in
 * deleteValue. When the filter or create/edit screen returns, onActivityResult clears the list,
 * resets paging and filters as the result requires, and starts again from page 1.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.data.Entry;
import com.cytanex.user.farmerzai.MyAdapter.ChartGroupAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.ChartGroupEmpty;
import com.cytanex.user.farmerzai.empty.ChartGroupLineEmpty;
import com.cytanex.user.farmerzai.empty.ChartGroupNameEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the adapter's load-more listener and also implements the pull-to-refresh listener,
 * whose callback here only logs. Network replies arrive in CallBackString callbacks, which update
 * chartlist, the adapter and the empty-state view.
 */
public class ChartGroupActivity extends MyActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private ImageView titlebar_back, titlebar_right;
    private TextView titlebar_title, environment_farmname;
    private RecyclerView chartgroup_recycle;
    private ChartGroupAdapter chartadapter;
    /**
     * Card list handed to the adapter in myview, and every change to it here is followed by
     * notifyDataSetChanged. Items are cast to ChartGroupEmpty wherever they are read, and the
     * click callbacks index it with the adapter position.
     */
    private ArrayList chartlist = new ArrayList<>();
    private LinearLayout messagenull;
    /**
     * farmerid is put as Farm_Id but then replaced by the Farm_Id field in getMessage. tungid is
     * sent as FarmRoom_Id. language and OrgId come from MyTabbar.
     */
    private String farmerid, tungid, language, OrgId;
    /**
     * Group and measurement-type filters, sent as DeviceGroupList and MeasurementTypeList. They
     * are empty arrays until the filter screen returns, and they are reset to empty when
     * create/edit returns; groupid is also reset after a delete.
     */
    private JSONArray groupid = new JSONArray();
    private JSONArray typeid = new JSONArray();
    private String enddata = "";//结束时间
    private String startdata = "";//开始时间
    /**
     * Set from the filter screen's RefreshDefault extra. When it is 0, load-more pages go back to
     * the default range and are sent without times; otherwise they keep the filtered range.
     */
    private int RefreshDefault = 0;
    /**
     * 1-based page number. It is reset to 1 when another screen returns, stepped back after a
     * failed page request, and moved forward by onLoadMoreRequested.
     */
    private int PageIndex = 1;
    /**
     * Group count reported by the last page reply.
     */
    private int total = 0;
    /**
     * Farm filter, which stays "-1" until the filter screen returns a FarmId; it is the Farm_Id
     * value getMessage finally sends.
     */
    private String Farm_Id = "-1";
    /**
     * Counts cards deleted since the last page reply, for the paging check.
     */
    private int deleteValue = 0;
    /**
     * Load guard, where 1 means no page request is running. onLoadMoreRequested acts only while it
     * is 1 and raises it to 2, and every getMessage reply or failure callback sets it back to 1,
     * so repeated scroll events cannot start overlapping page requests.
     */
    private int loadvalue = 1;

    //Activity创建时调用
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with ActivityCollector here and removed again in onDestroy.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(ChartGroupActivity.this, getResources().getColor(R.color.myblue));
        // The language is applied before setContentView and init, which read string resources for
        // titles, dialogs and toasts.
        Utils.setContextLanguage(this);
        setContentView(R.layout.activity_chart_group);
        language = MyTabbar.getLanguage(this);
        init();
    }


    /**
     * Reads the saved farm data, wires the title bar and the empty-state view, builds the adapter,
     * then starts the first page load. myview must run before getMessage because the reply
     * callback fills chartlist and notifies chartadapter.
     */
    private void init() {
        // The "language" preferences file supplies farmername, farmerid and tungid, and any
        // missing key gives an empty string.
        SharedPreferences s = getSharedPreferences("language", Context.MODE_PRIVATE);
        String farmername = s.getString("farmername", "");
        farmerid = s.getString("farmerid", "");
        tungid = s.getString("tungid", "");
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.data_group));
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_right = (ImageView) findViewById(R.id.titlebar_right);
        titlebar_right.setImageResource(R.mipmap.rightmenu);
        titlebar_right.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);
        chartgroup_recycle = (RecyclerView) findViewById(R.id.chartgroup_recycle);
        messagenull = (LinearLayout) findViewById(R.id.messagenull);
        environment_farmname = (TextView) findViewById(R.id.environment_farmname);
        environment_farmname.setText(farmername);
        messagenull.setOnClickListener(onclick);
        OrgId = MyTabbar.getOrgId(this);
        myview();
        // getTime returns unpadded numbers, so a month or minute below 10 is written with one
        // digit; for example, minute 5 gives ":5".
        enddata = getTime("year") + "-" + getTime("month") + "-" + getTime("day") + " " + getTime("hour") + ":" + getTime("minute");
        // Same time of day, with the date passed through Utils.setdate with -6, the offset the
        // 7-day button also uses.
        startdata = Utils.setdate(getTime("year") + "-" + getTime("month") + "-" + getTime("day"), -6) + " " + getTime("hour") + ":" + getTime("minute");
        // The first load passes refreshlx 1, so StartTime and EndTime go out empty and the range
        // built above is used only locally to choose the chart layout. Each card built from this
        // load is marked with select value 7.
        getMessage(Farm_Id, OrgId, language, PageIndex, 10, groupid, typeid, startdata, enddata, 1);
    }

    /******
     * 视图显示层
     **********/
    private void myview() {
        // Builds a new adapter on chartlist with the card layout and hooks up paging, line toggles
        // and the per-card buttons. onActivityResult calls this again after clearing chartlist,
        // which replaces the adapter.
        chartadapter = new ChartGroupAdapter(R.layout.list_chartgroup, chartlist, ChartGroupActivity.this, 1);
        // Load-more is bound to the RecyclerView, so reaching the end of the list calls
        // onLoadMoreRequested.
        chartadapter.setOnLoadMoreListener(ChartGroupActivity.this, chartgroup_recycle);
        chartgroup_recycle.setAdapter(chartadapter);
        chartgroup_recycle.setLayoutManager(new LinearLayoutManager(ChartGroupActivity.this));
        chartadapter.setOnmyinput(chartgroupInput);
        // Each case reads the card at the clicked position from chartlist. The range buttons pass
        // its group id to getDevice, whose reply replaces that same card.
        chartadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.datagroup_data30:
                        // Clearing the range fields means a filter screen opened later receives
                        // empty strings; getDevice works from its own date arguments.
                        startdata = "";
                        enddata = "";
                        MyLog.i("devlog", "我点击了30天");
                        ChartGroupEmpty devices = (ChartGroupEmpty) chartlist.get(position);
                        String nowdata = getTime("year") + "-" + getTime("month") + "-" + getTime("day");//日期
                        // Built from today and an offset of -29. The request itself sends select
                        // value 30, and the two dates only place points and are stored on the
                        // card.
                        String befordata = Utils.setdate(nowdata, -29);//日期
                        getDevice(language, 30, "0", devices.getDeviceGroup_Id(), befordata, nowdata, position);
                        break;
                    case R.id.datagroup_data7:
                        startdata = "";
                        enddata = "";
                        ChartGroupEmpty devices2 = (ChartGroupEmpty) chartlist.get(position);
                        String nowdata2 = getTime("year") + "-" + getTime("month") + "-" + getTime("day");//日期
                        String befordata2 = Utils.setdate(nowdata2, -6);//日期
                        getDevice(language, 7, "0", devices2.getDeviceGroup_Id(), befordata2, nowdata2, position);
                        break;
                    case R.id.datagroup_data24:
                        startdata = "";
                        enddata = "";
                        ChartGroupEmpty devices3 = (ChartGroupEmpty) chartlist.get(position);
                        String nowdata3 = getTime("year") + "-" + getTime("month") + "-" + getTime("day");//日期
                        // Both dates are today, and the 24 branch of getDevice labels points by
                        // hour and places them by index, not by these dates.
                        getDevice(language, 24, "0", devices3.getDeviceGroup_Id(), nowdata3, nowdata3, position);
                        break;
                    case R.id.datagroup_data:
                        MyLog.i("devlog", "我点击了日期列表");
                        ChartGroupEmpty chartGroupEmpty = (ChartGroupEmpty) chartlist.get(position);
                        // Toggles the card's show flag between "0" and "1", and any other value is
                        // left as it is; the whole list is then redrawn.
                        if (chartGroupEmpty.getShow().equals("0")) {
                            chartGroupEmpty.setShow("1");
                        } else if (chartGroupEmpty.getShow().equals("1")) {
                            chartGroupEmpty.setShow("0");
                        }
                        chartadapter.notifyDataSetChanged();
                        break;
                    case R.id.datagroup_data2:
                        startdata = "";
                        enddata = "";
                        MyLog.i("devlog", "我点击了2小时");
                        ChartGroupEmpty devices4 = (ChartGroupEmpty) chartlist.get(position);
                        String nowdata4 = getTime("year") + "-" + getTime("month") + "-" + getTime("day") + " " + getTime("hour") + ":" + getTime("minute");
                        // The start is built from Utils.getBeforeByHourTime(2) with the current
                        // minute appended.
                        String befordata4 = Utils.getBeforeByHourTime(2) + ":" + getTime("minute");
                        TextView datagroup_data2 = (TextView) view.findViewById(R.id.datagroup_data2);
                        MyLog.i("devlog", "textssssss:" + datagroup_data2.getText());
                        // The same button asks for 2 or 8. When its text equals the
                        // datagroup_data2 string, select value 2 is sent; otherwise 8 is sent, so
                        // the button's current label decides the range.
                        if (datagroup_data2.getText().equals(getResources().getString(R.string.datagroup_data2))) {
                            getDevice(language, 2, "0", devices4.getDeviceGroup_Id(), befordata4, nowdata4, position);
                        } else {
                            getDevice(language, 8, "0", devices4.getDeviceGroup_Id(), befordata4, nowdata4, position);
                        }
                        break;
                    case R.id.listchart_delete:
                        // Delete asks for confirmation first. HuiDiao hands over the dialog's
                        // cancel and confirm views so their actions can be set here.
                        Utils.HuiDiao huiDiao1 = new Utils.HuiDiao() {
                            @Override
                            public void success(TextView quxiao, TextView queding, final Dialog dialog) {
                                quxiao.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                                queding.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The card is read again when confirm is pressed, using
                                        // the position captured at the original click.
                                        ChartGroupEmpty devices = (ChartGroupEmpty) chartlist.get(position);
                                        setdelete(devices.getDeviceGroup_Id(), position);
                                        dialog.dismiss();
                                    }
                                });
                                queding.setBackground(getResources().getDrawable(R.drawable.radius_blue_bottomright));
                            }
                        };
                        Utils.getDialogout(huiDiao1, ChartGroupActivity.this, getResources().getString(R.string.product_dialogtitle), getResources().getString(R.string.datagroup_input_devicedelete), getResources().getString(R.string.mydata_cancel), getResources().getString(R.string.mydata_confirm));
                        break;
                    case R.id.listchart_update:
                        // Opens the editor with "update" and the group id under request code 1001;
                        // onActivityResult then reloads from page 1.
                        ChartGroupEmpty devices5 = (ChartGroupEmpty) chartlist.get(position);
                        Intent intent2 = new Intent();
                        intent2.setClass(ChartGroupActivity.this, CreateModeActivity.class);
                        intent2.putExtra("addOrUpdate", "update");
                        intent2.putExtra("Id", devices5.getDeviceGroup_Id());
                        startActivityForResult(intent2, 1001);
                        break;
                }
            }
        });
        chartadapter.notifyDataSetChanged();
    }

    /**
     * Posts a delete for one group and removes the card at position only when the reply Code is
     * "1000". A failed call or any other Code keeps the card and shows the network error toast. A
     * reply that cannot be parsed is dropped in the empty catch, with no message.
     */
    private void setdelete(String id, final int position) {
        // A progress dialog opens for the call and is closed in both callbacks.
        final Dialog mydialog = MyProgress.getDialogs(ChartGroupActivity.this);
        try {
            JSONObject jso = new JSONObject();
            jso.put("Id", id);
            MyLog.i("devlog", "jso:" + jso);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Device/DeleteDeviceGroup", jso.toString(), ChartGroupActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("devlog", "DeleteDeviceGroup:error");
                    mydialog.dismiss();
                    Utils.MyToast(ChartGroupActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("devlog", "DeleteDeviceGroup:" + response);
                    try {
                        JSONObject devices = new JSONObject(response);
                        String message = devices.getString("Code");
                        if (message.equals("1000")) {
                            chartlist.remove(position);
                            chartadapter.notifyDataSetChanged();
                            // Once the last card is gone, the empty-state view replaces the list,
                            // and tapping it offers to create a group.
                            if (chartlist.size() == 0) {
                                MyLog.i("devlog", "运行了messagenull");
                                messagenull.setVisibility(View.VISIBLE);
                                chartgroup_recycle.setVisibility(View.GONE);
                            }
                            // The group filter is emptied, so later page requests send no
                            // DeviceGroupList entries.
                            groupid = new JSONArray();
                            deleteValue++;
                        } else {
                            Utils.MyToast(ChartGroupActivity.this, getResources().getString(R.string.network_error));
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
     * Called by the adapter when a device line inside a card is tapped. position is the line
     * within the card, and heardposition is the card in chartlist. It flips that line's
     * myvisibility between 1 and 0, writes the line and card back into their lists, and redraws.
     */
    ChartGroupAdapter.ChartGroupInput chartgroupInput = new ChartGroupAdapter.ChartGroupInput() {
        @Override
        public void onInput(int position, int heardposition) {
            MyLog.i("devlog", "我点击了chartgroupadapter:" + position + "   " + heardposition + "   " + chartlist.size());
            ChartGroupEmpty chartGroupEmpty = (ChartGroupEmpty) chartlist.get(heardposition);
            ChartGroupLineEmpty lineempty = chartGroupEmpty.getParentlist().get(position);
            // A line with no points cannot be toggled, and the data_empty toast is shown instead.
            if (lineempty.getList().size() > 0) {
                int visibility = lineempty.getMyvisibility();
                if (visibility == 1) {
                    lineempty.setMyvisibility(0);
                } else {
                    lineempty.setMyvisibility(1);
                }
                ArrayList parentlist = chartGroupEmpty.getParentlist();
                parentlist.set(position, lineempty);
                chartGroupEmpty.setParentlist(parentlist);
                MyLog.i("devlog", "chartgroup:" + lineempty.getMyvisibility());
                chartlist.set(heardposition, chartGroupEmpty);
                chartadapter.notifyDataSetChanged();
            } else {
                Utils.MyToast(ChartGroupActivity.this, getResources().getString(R.string.data_empty));
            }
        }
    };

    //单个监测组图表数据查询
    private void getDevice(String language, int selectdata, String device, String groupid, String startdata, String enddata, final int position) {
        // Fetches one group for a fixed range and rebuilds its card at position. selectdata goes
        // out as SelectTimeToken and StartTime and EndTime are sent empty, so startdata and
        // enddata here only set x positions for day-based charts and are stored on the card. The
        // reply has the shape of one GroupData entry in getMessage, but the layout code comes from
        // selectdata rather than from the range length.
        final Dialog mydialog = MyProgress.getDialogs(ChartGroupActivity.this);
        try {
            JSONObject jso = new JSONObject();
            jso.put("Language", language);
            jso.put("SelectTimeToken", selectdata + "");
            jso.put("RetFormat", device);
            jso.put("DeviceGroup_Id", groupid);
            jso.put("StartTime", "");
            jso.put("EndTime", "");
            MyLog.i("devlog", "jso:" + jso);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/DeviceData/GetSingleDeviceGroupDataAppSide", jso.toString(), ChartGroupActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("devlog", "GetSingleDeviceGroupDataAppSide:error");
                    mydialog.dismiss();
                    Utils.MyToast(ChartGroupActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("devlog", "GetSingleDeviceGroupDataAppSide:" + response);
                    try {
                        JSONObject jso = new JSONObject(response);
                        String code = jso.getString("Code");
                        // Only Code "1000" is parsed. Any other Code, and any missing field or
                        // parse error caught below, shows the network error toast and leaves the
                        // card as it was.
                        if (code.equals("1000")) {
                            JSONObject data = jso.getJSONObject("Data");
                            String deviceId = data.getString("DeviceGroup_Id");
                            String groupName = data.getString("GroupName");
                            String farmRoomName = data.getString("FarmRoomName");
                            String unit = data.getString("Unit");
                            String MeasurementTypeId = data.getString("MeasurementTypeId");
                            String MeasurementName = data.getString("MeasurementName");
                            // YMax and YMin are read twice: getInt drops the fraction and
                            // getDouble keeps it, so 12.7 gives 12 and 12.7, and the card stores
                            // both.
                            int ymax1 = data.getInt("YMax");
                            int ymin1 = data.getInt("YMin");
                            MyLog.i("devlog", "YMAX:" + ymax1 + "   " + ymin1);
                            double ymax = data.getDouble("YMax");
                            double ymin = data.getDouble("YMin");
                            MyLog.i("devlog", "YMax2:" + ymax + "   " + ymin);
                            String CollectInterval = data.getString("CollectInterval");
                            String updatetime = data.getString("CollectIntervalToken");
                            MyLog.i("devlog", "CollectIntervalToken:" + updatetime);
                            ArrayList parentlistchart = new ArrayList();
                            ArrayList namelist = new ArrayList();
                            ArrayList textchart = new ArrayList();
                            // ChartXPoint becomes the card's start value and is set only by the 24
                            // branch. reportType becomes the card's showjudge value.
                            int ChartXPoint = 0;
                            int reportType = 0;
                            JSONArray lista = data.getJSONArray("GroupDeviceList");
                            // Builds one line per device in GroupDeviceList, plus one legend entry
                            // unless the DeviceId is "-101".
                            for (int i = 0; i < lista.length(); i++) {
                                JSONObject listadevices = lista.getJSONObject(i);
                                MyLog.i("devlog", "Datasss:" + lista.length());
                                List list = new ArrayList();
                                ArrayList daylist = new ArrayList();
                                JSONArray listdevices = listadevices.getJSONArray("ChartData");
                                String DeviceName = listadevices.getString("DeviceName");
                                String DeviceId = listadevices.getString("DeviceId");
                                if (listdevices.length() != 0) {
                                    MyLog.i("devlog", "ChartData:" + listdevices.length());
                                    for (int j = 0; j < listdevices.length(); j++) {
                                        JSONObject list1 = listdevices.getJSONObject(j);
                                        String time = list1.getString("Time");
                                        // Only the last point's Day is kept, so each line's
                                        // daylist holds at most one entry; getMessage keeps every
                                        // point's Day.
                                        if (j == listdevices.length() - 1) {
                                            String Day = list1.getString("Day");
                                            daylist.add(Day);
                                        }
                                        float csvalue = (float) list1.getDouble("Value");
                                        Boolean isnodata = list1.getBoolean("IsNoData");
                                        // selectdata picks the layout code: 2 gives 5, 8 gives 8,
                                        // and 24 gives 1. Any other value, such as 7 or 30, gives
                                        // 2 only when differentDays of the range is below 31.
                                        if (selectdata == 2) {
                                            reportType = 5;
                                            time = list1.getString("Time");
                                            if (!isnodata) {
                                                // x is the point's index, and points flagged
                                                // IsNoData are skipped without shifting later ones.
                                                // For example, three points with the middle one
                                                // missing give entries at x 0 and 2, leaving a gap.
                                                list.add(new Entry(j, csvalue));
                                            }
                                        } else if (selectdata == 8) {
                                            reportType = 8;
                                            time = list1.getString("Time");

                                            if (!isnodata) {
                                                list.add(new Entry(j, csvalue));
                                            }
                                        } else if (selectdata == 24) {
                                            reportType = 1;
                                            time = list1.getString("Time");
                                            // Keeps the hour text: the part after the space, cut
                                            // at the first colon. For example, 08:30 gives "08",
                                            // and on the first device's first point the hour 8
                                            // becomes ChartXPoint.
                                            time = time.split(" ")[1].split(":")[0];
                                            if (i == 0 && j == 0) {
                                                ChartXPoint = Integer.parseInt(time);
                                            }
                                            if (!isnodata) {
                                                list.add(new Entry(j, csvalue));
                                            }
                                        } else {
                                            // Day layouts place a point at its differentDays
                                            // offset from startdata, after slashes in Time are
                                            // turned into dashes to match the dash format of the
                                            // range strings. When differentDays of the range is 31
                                            // or more, no points are added and reportType stays 0.
                                            if (Utils.differentDays(startdata, enddata) < 31) {
                                                reportType = 2;
                                                time = list1.getString("Time");
                                                time = time.replace("/", "-");
                                                if (!isnodata) {
                                                    list.add(new Entry(Utils.differentDays(startdata, time), csvalue));

                                                }
                                            }
                                        }
                                        // Axis labels come from the first device's points only,
                                        // and the other lines share them.
                                        if (i == 0) {
                                            textchart.add(time);
                                            MyLog.i("devlog", "chartdtatime:" + listdevices.length());
                                        }
                                    }

                                }
                                ChartGroupLineEmpty lineempty = new ChartGroupLineEmpty();
                                // Each line starts visible with myvisibility 1, and
                                // chartgroupInput toggles it.
                                lineempty.setList((ArrayList) list);
                                lineempty.setMyvisibility(1);
                                lineempty.setDeviceId(DeviceId);
                                lineempty.setName(DeviceName);
                                lineempty.setDaylist(daylist);
                                lineempty.setUnit(unit);
                                parentlistchart.add(lineempty);
                                ChartGroupNameEmpty nameempty = new ChartGroupNameEmpty();
                                nameempty.setName(DeviceName);
                                nameempty.setDeviceId(DeviceId);
                                // The color index is the device's place in GroupDeviceList, so a
                                // skipped "-101" device leaves its index unused in the legend.
                                nameempty.setColor(i);
                                // The legend name for the "-102" device is replaced by the
                                // planlist_top_target string, while its line keeps the server
                                // name.
                                if (DeviceId.equals("-102")) {
                                    nameempty.setName(getResources().getString(R.string.planlist_top_target));
                                }
                                // A "-101" device still gets the line built above, but no legend
                                // entry.
                                if (!DeviceId.equals("-101")) {
                                    namelist.add(nameempty);
                                }
                            }
                            ChartGroupEmpty nameempty = new ChartGroupEmpty();
                            nameempty.setStyle(1);
                            // The card keeps the range and its differentDays count. Unlike
                            // getMessage, it also records selectdata and reads MeasurementTypeId
                            // with getString.
                            nameempty.setNumber(Utils.differentDays(startdata, enddata));
                            nameempty.setStartdata(startdata);
                            nameempty.setEnddata(enddata);
                            nameempty.setChartdata(textchart);
                            nameempty.setStartValue(ChartXPoint);
                            nameempty.setDeviceGroup_Id(deviceId);
                            nameempty.setShowjudge(reportType);
                            nameempty.setListchart_name(MeasurementName + "(" + getResources().getString(R.string.police_company) + unit + ")");
                            nameempty.setParentlist(parentlistchart);
                            nameempty.setYmax(ymax1);
                            nameempty.setYmin(ymin1);
                            nameempty.setYmax2(ymax);
                            nameempty.setYmin2(ymin);
                            nameempty.setDevicetime(CollectInterval);
                            nameempty.setDevicetimeid(updatetime);
                            nameempty.setGroupName(groupName);
                            nameempty.setNamelist(namelist);
                            nameempty.setSelectdata(selectdata);
                            nameempty.setMeasurementTypeId(MeasurementTypeId);
                            // Replaces the card at the clicked position instead of appending, so
                            // the list length and order stay the same.
                            chartlist.set(position, nameempty);
                            chartadapter.notifyDataSetChanged();
                        } else {
                            Utils.MyToast(ChartGroupActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.MyToast(ChartGroupActivity.this, getResources().getString(R.string.network_error));
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //    监测组数据查询
    private void getMessage(String Farm_Id, String OrgId, String language, int index, int size, JSONArray deviceid, JSONArray typeid, String startdata, String enddata, final int refreshlx) {
        // Posts one page of groups and appends one card per GroupData entry to chartlist.
        // refreshlx 1 sends no times and marks the cards with the default 7; refreshlx 0 sends the
        // given range. The layout of every card is chosen from the local range length.
        MyLog.i("devlog", "farmeid:" + Farm_Id + "  " + groupid + "   " + typeid + "   " + startdata + "   " + enddata + "   " + refreshlx);
        final Dialog mydialog = MyProgress.getDialogs(ChartGroupActivity.this);
        try {
            JSONObject jso = new JSONObject();
            jso.put("OrgId", OrgId);
            jso.put("Language", language);
            jso.put("PageIndex", index + "");
            jso.put("PageSize", size + "");
            jso.put("DeviceGroupList", deviceid);
            jso.put("MeasurementTypeList", typeid);
            // This value is replaced below by the Farm_Id argument, because a second put on the
            // same key overwrites the first in JSONObject.
            jso.put("Farm_Id", farmerid);
            jso.put("FarmRoom_Id", tungid);
            // With refreshlx 1 the server gets empty times, while the local range passed in still
            // decides the card layout.
            if (refreshlx == 1) {
                jso.put("StartTime", "");
                jso.put("EndTime", "");
            } else {
                jso.put("StartTime", startdata);
                jso.put("EndTime", enddata);
                // Empty times are filled with the current time only after they were put into the
                // request, so the server still receives the empty strings. When both are filled,
                // start and end are the same moment, and the hourly layout applies if getMinute of
                // the pair is at most 1440.
                if (startdata.equals("")) {
                    startdata = getTime("year") + "-" + getTime("month") + "-" + getTime("day") + " " + getTime("hour") + ":" + getTime("minute");//日期
                }
                if (enddata.equals("")) {
                    enddata = getTime("year") + "-" + getTime("month") + "-" + getTime("day") + " " + getTime("hour") + ":" + getTime("minute");//日期
                }
            }
            jso.put("Farm_Id", Farm_Id);
            MyLog.i("devlog", "jsso:" + jso);
            // The callback runs later and needs effectively final copies of the range, which may
            // have been refilled above.
            final String finalStartdata = startdata;
            final String finalEnddata = enddata;
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/DeviceData/GetDeviceGroupDatasAppSide", jso.toString(), ChartGroupActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("devlog", "GetDeviceGroupDatasAppSide接口调用失败" + e.toString());
                    mydialog.dismiss();
                    // A failure frees the load guard and steps PageIndex back so the same page is
                    // asked for on the next scroll. Page 1 is not stepped below 1.
                    loadvalue = 1;
                    if (PageIndex > 1) {
                        PageIndex -= 1;
                    }
                    Utils.MyToast(ChartGroupActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("devlog", "GetDeviceGroupDatasAppSide接口调用成功" + response);
                    try {
                        JSONObject jso = new JSONObject(response);
                        String code = jso.getString("Code");
                        if (code.equals("1000")) {
                            JSONObject data = jso.getJSONObject("Data");
                            JSONArray groupdatas = data.getJSONArray("GroupData");
                            // The empty state is shown only when the reply has no groups and no
                            // cards are loaded yet; a page with no new groups leaves the existing
                            // cards on screen.
                            if (groupdatas.length() == 0 && chartlist.size() == 0) {
                                messagenull.setVisibility(View.VISIBLE);
                                chartgroup_recycle.setVisibility(View.GONE);
                            } else {
                                messagenull.setVisibility(View.GONE);
                                chartgroup_recycle.setVisibility(View.VISIBLE);
                            }
                            // A page asked for again after a delete starts before the last loaded
                            // card, so its cards that are already shown are skipped.
                            for (int j = Math.max(0, chartlist.size() - (PageIndex - 1) * 10); j < groupdatas.length(); j++) {
                                JSONObject chartlistJsonObject = groupdatas.getJSONObject(j);
                                String deviceId = chartlistJsonObject.getString("DeviceGroup_Id");
                                String groupName = chartlistJsonObject.getString("GroupName");
                                String farmRoomName = chartlistJsonObject.getString("FarmRoomName");
                                String unit = chartlistJsonObject.getString("Unit");
                                String MeasurementName = chartlistJsonObject.getString("MeasurementName");
                                int ymax1 = chartlistJsonObject.getInt("YMax");
                                int ymin1 = chartlistJsonObject.getInt("YMin");
                                double ymax = chartlistJsonObject.getDouble("YMax");
                                double ymin = chartlistJsonObject.getDouble("YMin");
                                String CollectInterval = chartlistJsonObject.getString("CollectInterval");
                                String updatetime = chartlistJsonObject.getString("CollectIntervalToken");
                                MyLog.i("devlog", "CollectIntervalToken:" + updatetime);
                                ArrayList parentlistchart = new ArrayList();
                                ArrayList namelist = new ArrayList();
                                ArrayList textchart = new ArrayList();
                                int ChartXPoint = 0;
                                int reportType = 0;
                                JSONArray GroupDeviceList = chartlistJsonObject.getJSONArray("GroupDeviceList");
                                for (int i = 0; i < GroupDeviceList.length(); i++) {
                                    JSONObject device = GroupDeviceList.getJSONObject(i);
                                    List list = new ArrayList();
                                    JSONArray datas = device.getJSONArray("ChartData");
                                    ArrayList daylist = new ArrayList();
                                    String DeviceName = device.getString("DeviceName");
                                    String DeviceId = device.getString("DeviceId");
                                    MyLog.i("devlog", "datasAppSideaaa:" + DeviceId);
                                    if (datas.length() != 0) {
                                        for (int k = 0; k < datas.length(); k++) {
                                            JSONObject data2 = datas.getJSONObject(k);
                                            String time = data2.getString("Time");
                                            String Day = data2.getString("Day");
                                            // Every point's Day is kept here, unlike getDevice,
                                            // which keeps only the last one.
                                            daylist.add(Day);
                                            float csvalue = (float) data2.getDouble("Value");
                                            // XPoint from the server, which only the widest layout
                                            // uses, shifted down by one.
                                            int Sum = data2.getInt("XPoint");
                                            Boolean isnodata = data2.getBoolean("IsNoData");
                                            MyLog.i("devlog", "minute:" + Utils.getMinute(finalStartdata, finalEnddata));
                                            // Every point of the reply is judged against the same
                                            // range, so all points land in one branch. getMinute
                                            // of at most 1440 gives hourly layout 4; otherwise
                                            // differentDays below 31 gives daily layout 2;
                                            // anything longer gives layout 3, placed by XPoint.
                                            if (Utils.getMinute(finalStartdata, finalEnddata) <= 1440) {
                                                MyLog.i("devlog", "datasAppSide:51");
                                                reportType = 4;
                                                time = data2.getString("Time").split(" ")[1].split(":")[0];
                                                // ChartXPoint is the hour of the first device's
                                                // first point; for example, a Time ending in 14:00
                                                // sets it to 14.
                                                if (i == 0 && k == 0) {
                                                    ChartXPoint = Integer.parseInt(time);
                                                    MyLog.i("devlog", "startValue:" + ChartXPoint);
                                                }
                                                MyLog.i("devlog", "startValuej:" + k);
                                                if (!isnodata) {
                                                    list.add(new Entry(k, csvalue));
                                                }
                                            } else if (Utils.differentDays(finalStartdata, finalEnddata) < 31) {
                                                MyLog.i("devlog", "datasAppSide:52");
                                                reportType = 2;
                                                time = data2.getString("Time");
                                                time = time.replace("/", "-");
                                                if (!isnodata) {
                                                    // Daily points sit at their differentDays offset
                                                    // from the range start, so a point on the start date
                                                    // lands at x 0 when differentDays returns 0 for the
                                                    // same date.
                                                    list.add(new Entry(Utils.differentDays(finalStartdata, time), csvalue));
                                                }
                                            } else {
                                                MyLog.i("devlog", "datasAppSide:53");
                                                reportType = 3;
                                                time = data2.getString("Time");
                                                if (!isnodata) {
                                                    list.add(new Entry(Sum - 1, csvalue));
                                                }
                                            }
                                            // Labels come from the first device's points: hour
                                            // strings in the hourly layout, and the Time text
                                            // otherwise.
                                            if (i == 0) {
                                                textchart.add(time);
                                            }
                                        }
                                    }
                                    ChartGroupLineEmpty lineempty = new ChartGroupLineEmpty();
                                    lineempty.setList((ArrayList) list);
                                    lineempty.setMyvisibility(1);
                                    lineempty.setDeviceId(DeviceId);
                                    lineempty.setDaylist(daylist);
                                    lineempty.setName(DeviceName);
                                    lineempty.setUnit(unit);
                                    parentlistchart.add(lineempty);
                                    ChartGroupNameEmpty nameempty = new ChartGroupNameEmpty();
                                    nameempty.setName(DeviceName);
                                    nameempty.setColor(i);
                                    nameempty.setDeviceId(DeviceId);
                                    if (DeviceId.equals("-102")) {
                                        nameempty.setName(getResources().getString(R.string.planlist_top_target));
                                    }
                                    if (!DeviceId.equals("-101")) {
                                        namelist.add(nameempty);
                                    }
                                }
                                MyLog.i("devlog", "DatasAppSide:7");
                                ChartGroupEmpty nameempty = new ChartGroupEmpty();
                                nameempty.setStyle(1);
                                nameempty.setNumber(Utils.differentDays(finalStartdata, finalEnddata));
                                nameempty.setStartdata(finalStartdata);
                                nameempty.setEnddata(finalEnddata);
                                nameempty.setStartValue(ChartXPoint);
                                nameempty.setChartdata(textchart);
                                nameempty.setDeviceGroup_Id(deviceId);
                                MyLog.i("devlog", "DatasAppSide:8");
                                nameempty.setShowjudge(reportType);
                                nameempty.setListchart_name(MeasurementName + "(" + getResources().getString(R.string.police_company) + unit + ")");
                                nameempty.setParentlist(parentlistchart);
                                nameempty.setYmax(ymax1);
                                nameempty.setYmin(ymin1);
                                nameempty.setYmax2(ymax);
                                nameempty.setYmin2(ymin);
                                MyLog.i("devlog", "DatasAppSide:10");
                                // Default-loaded cards are marked with select value 7, and the
                                // activity's range fields are cleared, so a filter screen opened
                                // afterwards receives empty start and end strings. Cards from
                                // refreshlx 0 get no select value here.
                                if (refreshlx == 1) {
                                    nameempty.setSelectdata(7);
                                    ChartGroupActivity.this.startdata = "";
                                    ChartGroupActivity.this.enddata = "";
                                }
                                nameempty.setDevicetime(CollectInterval);
                                nameempty.setDevicetimeid(updatetime);
                                nameempty.setGroupName(groupName);
                                nameempty.setNamelist(namelist);
                                // optString tolerates a missing MeasurementTypeId. The other
                                // fields use get calls, and a missing one ends parsing of the
                                // whole reply in the catch.
                                nameempty.setMeasurementTypeId(chartlistJsonObject.optString("MeasurementTypeId"));
                                MyLog.i("devlog", "DatasAppSide:9");
                                // Cards are appended, so earlier pages stay at the top.
                                chartlist.add(nameempty);
                            }
                            MyLog.i("devlog", "我运行了尾部分");
                            // Kept for onLoadMoreRequested, which compares it with the loaded
                            // cards plus deletions. This Total already leaves out the cards deleted
                            // so far, so their count starts again.
                            total = data.getInt("Total");
                            deleteValue = 0;
                            MyLog.i("devlog", "我运行了尾部分");
                            chartadapter.notifyDataSetChanged();
                            // The load guard is freed only after the cards are added and the list
                            // is redrawn.
                            loadvalue = 1;
                        } else {
                            loadvalue = 1;
                            Utils.MyToast(ChartGroupActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        loadvalue = 1;
                        Utils.MyToast(ChartGroupActivity.this, getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //点击事件
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Handles the title bar buttons and the empty-state view.
            switch (v.getId()) {
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.titlebar_right:
                    // Opens a small menu in the top-right corner with two entries, filter and
                    // create group.
                    LinearLayout inflate = (LinearLayout) LayoutInflater.from(ChartGroupActivity.this).inflate(R.layout.dialog_group_right, null);
                    final Dialog dialog = new Dialog(ChartGroupActivity.this, R.style.dialognull);
                    dialog.setContentView(inflate);
                    dialog.setCanceledOnTouchOutside(true);
                    //获取窗口对象
                    Window dialogWindow = dialog.getWindow();

                    //设置窗口的对齐方式
                    dialogWindow.setGravity(Gravity.RIGHT | Gravity.TOP);
                    WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
                    // The offsets come from dimension resources and are set on the window
                    // attributes before show.
                    layoutParams.y = getResources().getDimensionPixelSize(R.dimen.x60);
                    layoutParams.x = getResources().getDimensionPixelSize(R.dimen.x4);
                    dialog.show();
                    TextView dialog_right_title1 = (TextView) dialog.findViewById(R.id.dialog_right_title1);
                    TextView dialog_right_title2 = (TextView) dialog.findViewById(R.id.dialog_right_title2);
                    dialog_right_title1.setText(getString(R.string.data_screen));
                    dialog_right_title2.setText(getString(R.string.data_createmode));
                    dialog_right_title1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setClass(ChartGroupActivity.this, ChartGroupSelectActivity.class);
                            // 筛选页显示当前的时间范围
                            intent.putExtra("startdata", startdata);
                            intent.putExtra("enddata", enddata);
                            // The filter screen is opened with request code 1002, and
                            // onActivityResult reads its filter extras when the result code is
                            // 1002.
                            startActivityForResult(intent, 1002);
                            dialog.dismiss();
                        }
                    });
                    dialog_right_title2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setClass(ChartGroupActivity.this, CreateModeActivity.class);
                            // Creating uses "add" with Id "0" and request code 1001, the same code
                            // used for editing.
                            intent.putExtra("addOrUpdate", "add");
                            intent.putExtra("Id", "0");

                            startActivityForResult(intent, 1001);
                            dialog.dismiss();
                        }
                    });
                    break;
                case R.id.messagenull:
                    // The empty-state view asks whether to create a group and opens the same
                    // create screen.
                    Utils.HuiDiao huiDiao1 = new Utils.HuiDiao() {
                        @Override
                        public void success(TextView quxiao, TextView queding, final Dialog dialog) {
                            quxiao.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            queding.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.setClass(ChartGroupActivity.this, CreateModeActivity.class);
                                    intent.putExtra("addOrUpdate", "add");
                                    intent.putExtra("Id", "0");
                                    startActivityForResult(intent, 1001);
                                    dialog.dismiss();
                                }
                            });
                            queding.setBackground(getResources().getDrawable(R.drawable.radius_blue_bottomright));
                        }
                    };
                    Utils.getDialogout(huiDiao1, ChartGroupActivity.this, getResources().getString(R.string.userlogin_dialogtitle), getResources().getString(R.string.datagroup_input_creategroup), getResources().getString(R.string.mydata_cancel), getResources().getString(R.string.mydata_confirm));
                    break;
            }
        }
    };

    /***
     * 下拉刷新和上拉加载
     ****/
    @Override
    public void onRefresh() {
        // Only logs.
        MyLog.i("devlog", "我运行了下拉刷新");
    }

    @Override
    public void onLoadMoreRequested() {
        MyLog.i("devlog", "我运行了上拉加载");
        // The adapter's loading state is ended at once, and the reply below adds cards when it
        // arrives.
        chartadapter.loadMoreComplete();
        // While a page request is running, loadvalue is 2 and further calls do nothing.
        if (loadvalue == 1) {
            loadvalue++;
            // Deleted cards are gone from chartlist but still counted in total, so deleteValue
            // adds them back. Example: total 25, 20 loaded, 2 deleted gives 18 + 2 = 20. That is
            // below 25, so page 2 of the 23 cards left is asked for and its last 2 cards are added.
            if (total <= chartlist.size() + deleteValue) {
                // No more pages, so the adapter stops asking; for example, total 20 with 20 cards
                // loaded and nothing deleted gives 20 <= 20 and ends paging.
                chartadapter.loadMoreEnd();
            } else {
                // A delete moves the server's later cards forward, so the next page after one is
                // the page holding the first card not loaded yet.
                PageIndex = deleteValue == 0 ? PageIndex + 1 : chartlist.size() / 10 + 1;
                // With RefreshDefault 0, the default range is rebuilt at the current time and the
                // page is asked for with refreshlx 1. A filtered list keeps its stored range and
                // asks with refreshlx 0.
                if (RefreshDefault == 0) {
                    enddata = getTime("year") + "-" + getTime("month") + "-" + getTime("day") + " " + getTime("hour") + ":" + getTime("minute");
                    startdata = Utils.setdate(getTime("year") + "-" + getTime("month") + "-" + getTime("day"), -6) + " " + getTime("hour") + ":" + getTime("minute");
                    getMessage(Farm_Id, OrgId, language, PageIndex, 10, groupid, typeid, startdata, enddata, 1);
                } else {
                    getMessage(Farm_Id, OrgId, language, PageIndex, 10, groupid, typeid, startdata, enddata, 0);
                }

            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every returning screen, whatever the result. Paging, cards and the deletion
        // count are reset, and a new adapter is built before the new first page is asked for.
        PageIndex = 1;
        chartlist.clear();
        deleteValue = 0;
        myview();
        // Result code 1002 carries the filter: farm id, RefreshDefault, start and end times, and
        // the type and group lists as JSON text. An empty time falls back to the matching bound of
        // the default range.
        if (resultCode == 1002) {
            Farm_Id = data.getStringExtra("FarmId");
            RefreshDefault = data.getIntExtra("RefreshDefault", 0);
            if (!data.getStringExtra("starttime").equals("")) {
                startdata = data.getStringExtra("starttime");
            } else {
                startdata = Utils.setdate(getTime("year") + "-" + getTime("month") + "-" + getTime("day"), -6) + " " + getTime("hour") + ":" + getTime("minute");
            }
            if (!data.getStringExtra("endtime").equals("")) {
                enddata = data.getStringExtra("endtime");
            } else {
                enddata = getTime("year") + "-" + getTime("month") + "-" + getTime("day") + " " + getTime("hour") + ":" + getTime("minute");
            }
            MyLog.i("devlog", "startdatsa:" + startdata);
            MyLog.i("devlog", "endtime:" + enddata);
            MyLog.i("devlog", "typeid:" + data.getStringExtra("jsontype"));
            MyLog.i("devlog", "groupid:" + data.getStringExtra("jsongroup"));
            try {
                // If either JSON text fails to parse, the exception is only logged. typeid may
                // then already hold the new list while groupid keeps the old one.
                typeid = new JSONArray(data.getStringExtra("jsontype"));
                groupid = new JSONArray(data.getStringExtra("jsongroup"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 1001 || requestCode == 1002) {
            typeid = new JSONArray();
            groupid = new JSONArray();
            enddata = getTime("year") + "-" + getTime("month") + "-" + getTime("day") + " " + getTime("hour") + ":" + getTime("minute");
            startdata = Utils.setdate(getTime("year") + "-" + getTime("month") + "-" + getTime("day"), -6) + " " + getTime("hour") + ":" + getTime("minute");
            MyLog.i("devlog", "typeidgroupid:" + typeid + "   " + groupid);
        }
        MyLog.i("devlog", "typeidgroupid:" + typeid + "   " + groupid + "   " + resultCode);
        // This reload sends the range with refreshlx 0, unlike the first load in init.
        getMessage(Farm_Id, OrgId, language, PageIndex, 10, groupid, typeid, startdata, enddata, 0);
    }

    //获取系统时间
    private int getTime(String time) {
        // Returns one field of the current time from a fresh Calendar. The month is shifted from
        // 0-based to 1-based, the hour runs 0 to 23, and any key other than year, month, day or
        // hour returns the minute.
        int senddata = 0;
        Calendar cal = Calendar.getInstance();//使用日历类
        int year = cal.get(Calendar.YEAR);//得到年
        int month = cal.get(Calendar.MONTH) + 1;//得到月，因为从0开始的，所以要加1
        int day = cal.get(Calendar.DAY_OF_MONTH);//得到天
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);//分
        if (time.equals("year")) {
            senddata = year;
        } else if (time.equals("month")) {
            senddata = month;
        } else if (time.equals("day")) {
            senddata = day;
        } else if (time.equals("hour")) {
            senddata = hour;
        } else {
            senddata = minute;
        }
        return senddata;
    }

    @Override
    protected void onDestroy() {
        // Removes the activity registered in onCreate.
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The language is applied again each time the screen resumes.
        Utils.setContextLanguage(this);
    }
}
