/*
 * Lets the user pick a time range, measurement types and device groups for a chart, and hands the
 * choice back to the calling screen as an activity result. On creation it copies the incoming
 * start and end times into the two time fields, then fires two independent POST requests: one for
 * device groups, one for measurement types. Each successful response refills its list with every
 * entry selected and redraws that list as tappable tags in a FlowLayout. Tapping a type tag sends
 * the group request again, filtered by the types still selected. Back returns result 1001 with no
 * data; the keep button returns 1002 with the times and the selected ids.
 */
package com.cytanex.user.farmerzai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.cytanex.user.farmerzai.MyView.FlowLayout;
import com.cytanex.user.farmerzai.empty.ChartGroupSelectEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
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
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChartGroupSelectActivity extends MyActivity {
    private TextView titlebar_title;
    private ImageView titlebar_back;
    private LinearLayout groupselect_startlayout, groupselect_endlayout;
    private TextView groupselect_start, groupselect_end, groupselect_keep;
    private FlowLayout groupselect_type, groupselect_group;

    /**
     * The type and group lists hold ChartGroupSelectEmpty items; the tag click handlers replace
     * elements in place, so selection state lives only in these lists.
     */
    private ArrayList farmerlist = new ArrayList();
    private ArrayList typelist = new ArrayList();
    private ArrayList grouplist = new ArrayList();
    /**
     * Stays "-1" here; it is sent in every group request and returned unchanged in the result.
     */
    private String FarmId = "-1";
    private String language;
    private String userid;
    private String OrgId;

    /**
     * One listener serves the back icon, both time rows and the keep button, dispatching on the
     * tapped view's id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.titlebar_back:
                    Intent intent = new Intent();
                    // Result code 1001 with an empty intent, so the caller gets no new filter
                    // values.
                    setResult(1001, intent);
                    finish();
                    break;
                case R.id.groupselect_startlayout:
                    // Builds the current time without zero padding, e.g. hour 9 and minute 7 give
                    // "9:7"; the picker's parser still accepts this because SimpleDateFormat
                    // ignores digit counts when parsing.
                    String year = getTime("year") + "";
                    String month = getTime("month") + "";
                    String day = getTime("day") + "";
                    String hour=getTime("hour")+"";
                    String minute=getTime("minute")+"";
                    String date = year + "-" + month+ "-" +day+" "+hour+":"+minute;
                    // The start picker's upper bound is the chosen end time when one is set,
                    // otherwise now, so the start can never be after the end.
                    if (!groupselect_end.getText().toString().trim().equals("")) {
                        date = groupselect_end.getText().toString().trim();
                    }
                    String start = date;
                    // The wheel opens on the current start value, or on the upper bound when no
                    // start is set.
                    if (!groupselect_start.getText().toString().trim().equals("")) {
                        start = groupselect_start.getText().toString().trim();
                    }
                    // The lower bound is a fixed earliest selectable time literal; the choice is
                    // written into the start field.
                    getdialogbirthday("2019-06-20 00:00", date, start, groupselect_start);
                    break;
                case R.id.groupselect_endlayout:
                    String year1 = getTime("year") + "";
                    String month1 = getTime("month") + "";
                    String day1 = getTime("day") + "";
                    String hour1=getTime("hour")+"";
                    String minute1=getTime("minute")+"";
                    String date1 = year1 + "-" + month1+ "-" +day1+" "+hour1+":"+minute1;
                    // For the end picker the lower bound is the chosen start, or the same fixed
                    // earliest time; the upper bound is always now.
                    String start1 = "2019-06-20 00:00";
                    String end1 = getTime("year") + "-" + getTime("month") + "-" + getTime("day")+" "+getTime("hour")+":"+getTime("minute");
                    if (!groupselect_end.getText().toString().trim().equals("")) {
                        date1 = groupselect_end.getText().toString().trim();
                    }
                    if (!groupselect_start.getText().toString().trim().equals("")) {
                        start1 = groupselect_start.getText().toString().trim();
                    }
                    // The wheel opens on the existing end value or on now, and the choice is
                    // written into the end field.
                    getdialogbirthday(start1, end1, date1, groupselect_end);
                    break;
                case R.id.groupselect_keep:
                    // Group tags can't drop to zero selected, so this list is empty only when no
                    // groups have loaded or the server returned none.
                    if (grouplist.size()==0){
                        Utils.MyToast(ChartGroupSelectActivity.this,getResources().getString(R.string.datagroup_input_group));
                        break;
                    }
                    JSONArray jsontype = new JSONArray();
                    JSONArray jsongroup = new JSONArray();
                    // Only selected entries are sent, as integers, so each id must be a numeric
                    // string or parseInt throws.
                    for (int i = 0; i < typelist.size(); i++) {
                        ChartGroupSelectEmpty empty = (ChartGroupSelectEmpty) typelist.get(i);
                        if (empty.isSelect()) {
                            jsontype.put(Integer.parseInt(empty.getId()));
                        }
                    }
                    for (int i = 0; i < grouplist.size(); i++) {
                        ChartGroupSelectEmpty empty1 = (ChartGroupSelectEmpty) grouplist.get(i);
                        if (empty1.isSelect()) {
                            jsongroup.put(Integer.parseInt(empty1.getId()));
                        }
                    }
                    MyLog.i("wang", "jsontype:" + jsontype.toString());
                    MyLog.i("wang", "jsongroup:" + jsongroup.toString());
                    Intent intent2 = new Intent();
                    intent2.putExtra("FarmId", FarmId);
                    intent2.putExtra("starttime", groupselect_start.getText().toString().trim());
                    intent2.putExtra("endtime", groupselect_end.getText().toString().trim());
                    // Passed as the constant 1 with the times and id arrays, all under the keys
                    // the caller reads.
                    intent2.putExtra("RefreshDefault", 1);
                    intent2.putExtra("jsontype", jsontype.toString());
                    intent2.putExtra("jsongroup", jsongroup.toString());
                    setResult(1002, intent2);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the collector tracks this screen only while
        // it exists.
        ActivityCollector.addActivity(this);
        /**设置状态栏背景色*/
        MyTabbar.setStatusBarColor(ChartGroupSelectActivity.this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_chart_group_select);
        // Must run after setContentView, because init looks up views in this layout.
        init();
    }

    private void init() {
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.datagroup_input_condition));
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        groupselect_startlayout = (LinearLayout) findViewById(R.id.groupselect_startlayout);
        groupselect_endlayout = (LinearLayout) findViewById(R.id.groupselect_endlayout);
        groupselect_start = (TextView) findViewById(R.id.groupselect_start);
        groupselect_end = (TextView) findViewById(R.id.groupselect_end);
        groupselect_type = (FlowLayout) findViewById(R.id.groupselect_type);
        groupselect_group = (FlowLayout) findViewById(R.id.groupselect_group);
        groupselect_keep = (TextView) findViewById(R.id.groupselect_keep);
        groupselect_startlayout.setOnClickListener(onclick);
        groupselect_endlayout.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);
        groupselect_keep.setOnClickListener(onclick);
        userid = MyTabbar.getUserid(this);
        OrgId = MyTabbar.getOrgId(this);
        language = MyTabbar.getLanguage(this);
        // Missing extras leave the fields empty, and the click handlers treat an empty field as
        // unset.
        groupselect_start.setText(getIntent().getStringExtra("startdata"));
        groupselect_end.setText(getIntent().getStringExtra("enddata"));
        // typelist is still empty here, so the first group request sends an empty
        // MeasurementTypeList; both requests are asynchronous and may complete in either order.
        setgroup(OrgId, FarmId);
        settype(language);
    }

    /**
     * 传入年、月等字段获取日期时间
     */
    private int getTime(String name) {
        // Reads a fresh Calendar on every call, so each field reflects the clock at the moment it
        // is requested.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar months are zero-based, so 1 is added to get 1 to 12.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);
        int hour=cal.get(Calendar.HOUR_OF_DAY);
        int minute=cal.get(Calendar.MINUTE);
        if (name.equals("year")) {
            return year;
        } else if (name.equals("month")) {
            return month;
        } else if (name.equals("day")) {
            return day;
        }else if (name.equals("hour")){
            return hour;
        }else {
            return minute;
        }
    }

    /**
     * 时间选择弹窗
     */
    private void getdialogbirthday(String start, String end, String show, final TextView text) {
        /**隐藏软键盘*/
        View view = getWindow().peekDecorView();
        // Hides the soft keyboard so it doesn't cover the picker wheels.
        InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);

        // Both bounds default to now; if a string fails to parse, the exception skips the
        // remaining setTime calls, so that bound stays at now.
        Calendar startdate = Calendar.getInstance();
        Calendar enddate = Calendar.getInstance();
        try {
            // The single-letter M and d pattern parses both padded text such as "06" and unpadded
            // text such as "6".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d HH:mm");
            Date date1 = sdf.parse(start);
            Date date2 = sdf.parse(end);
            startdate.setTime(date1);
            enddate.setTime(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // If the shown value can't be parsed, the wheel opens on the current time.
        Calendar calendar = Calendar.getInstance();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d HH:mm");
            calendar.setTime(sdf.parse(show));
        } catch (Exception e) {

        }

        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked time is stored zero-padded, e.g. "2020-01-05 08:03", and that is the
                // text later read back as a bound or returned to the caller.
                String times = getTime(date);
                text.setText(times);
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText(getResources().getString(R.string.mydata_cancel))//取消按钮文字
                .setSubmitText(getResources().getString(R.string.mydata_confirm))//确认按钮文字
                .setDate(calendar)
                .setRangDate(startdate, enddate)
                .isCenterLabel(false)
                .build();
        pvTime.show();
    }

    /**
     * 格式化日期时间
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * 显示可选择的标签列表，至少保留一项选中
     */
    private void mydevice(final List list, FlowLayout fl, final int judge) {
        // Rebuilds all tags from the list on every call, so the view always matches the list
        // contents.
        fl.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            ChartGroupSelectEmpty empty = (ChartGroupSelectEmpty) list.get(i);
            // Each entry gets its own inflated tag view with an icon and a name.
            LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.police_flowlayout, null);
            ImageView flow_image = (ImageView) linearLayout.findViewById(R.id.flow_image);
            TextView flow_name = (TextView) linearLayout.findViewById(R.id.flow_name);
            flow_name.setText(empty.getName());
            // The icon shows the entry's current selection state.
            if (empty.isSelect()) {
                flow_image.setImageResource(R.mipmap.police_farmer_select);
            } else {
                flow_image.setImageResource(R.mipmap.police_farmer_noselect);
            }
            fl.addView(linearLayout);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Counts the selected entries at tap time to decide whether this tap may
                    // deselect.
                    int truecount = 0;
                    for (int i = 0; i < list.size(); i++) {
                        ChartGroupSelectEmpty empty1 = (ChartGroupSelectEmpty) list.get(i);
                        if (empty1.isSelect()) {
                            truecount = truecount + 1;
                        }
                    }
                    ChartGroupSelectEmpty updata = (ChartGroupSelectEmpty) list.get(position);
                    // With more than one selected, the tap toggles freely: with two selected,
                    // tapping one leaves one selected.
                    if (truecount > 1) {
                        if (updata.isSelect()) {
                            flow_image.setImageResource(R.mipmap.police_farmer_noselect);
                        } else {
                            flow_image.setImageResource(R.mipmap.police_farmer_select);
                        }
                        // A new item with the same name and id and a flipped flag replaces the old
                        // one, rather than the old object being changed.
                        ChartGroupSelectEmpty entry = new ChartGroupSelectEmpty();
                        entry.setName(updata.getName());
                        entry.setId(updata.getId());
                        if (updata.isSelect()) {
                            entry.setSelect(false);
                        } else {
                            entry.setSelect(true);
                        }
                        list.set(position, entry);
                    } else {
                        // With one or none selected, the tap may only select; tapping the last
                        // selected tag shows a type or group prompt and leaves it selected.
                        if (!updata.isSelect()) {
                            flow_image.setImageResource(R.mipmap.police_farmer_select);
                            ChartGroupSelectEmpty entry = new ChartGroupSelectEmpty();
                            entry.setName(updata.getName());
                            entry.setId(updata.getId());
                            entry.setSelect(true);
                            list.set(position, entry);
                        } else {
                            if (judge == 1) {
                                Utils.MyToast(ChartGroupSelectActivity.this, getResources().getString(R.string.datagroup_input_type));
                            }else {
                                Utils.MyToast(ChartGroupSelectActivity.this,getResources().getString(R.string.datagroup_input_group));
                            }
                        }
                    }
                    // A type tap runs this on every tap, even a refused one, and refetches groups,
                    // which resets every group to selected.
                    if (judge==1){
                        typelist=(ArrayList)list;
                        setgroup(OrgId,FarmId);
                    }else {
                        grouplist=(ArrayList) list;
                    }
                }
            });
        }
    }

    /**
     * 获取设备组的测试类型
     */
    public void settype(String language) {
        try {
            JSONObject jso = new JSONObject();
            // The request body carries only the user's language setting.
            jso.put("Language", language);//语言
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 +"api/Common/GetDeviceGroupMeasurementType", jso.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetMeasurementTypeId接口调用失败" + e.toString());
                    Utils.MyToast(ChartGroupSelectActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "GetMeasurementTypeId接口调用成功" + response);
                    try {
                        JSONObject rel = new JSONObject(response);
                        // Only Code "1000" counts as success; any other code shows the network
                        // error toast.
                        if (rel.getString("Code").equals("1000")) {
                            // Clearing first means a repeated call replaces the type list instead
                            // of appending to it.
                            typelist.clear();
                            JSONArray arr = rel.getJSONArray("Data");
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject json = (JSONObject) arr.get(i);
                                ChartGroupSelectEmpty empty = new ChartGroupSelectEmpty();
                                // Every type starts selected, so the first group filter covers all
                                // types.
                                empty.setSelect(true);
                                empty.setName(json.getString("Name"));
                                empty.setId(json.getString("Id"));
                                typelist.add(empty);
                            }
                            // Judge 1 marks these as type tags, which controls the prompt text and
                            // the group refetch on tap.
                            mydevice(typelist, groupselect_type, 1);
                        } else {
                            Utils.MyToast(ChartGroupSelectActivity.this, getResources().getString(R.string.network_error));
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
     * 设备组选择列表接口
     */
    private void setgroup(String OrgId, String FarmId) {
        try {
            JSONArray array = new JSONArray();
            // Sends only the ids of the currently selected types, as integers.
            for (int i = 0; i < typelist.size(); i++) {
                ChartGroupSelectEmpty empty = (ChartGroupSelectEmpty) typelist.get(i);
                if (empty.isSelect()) {
                    array.put(Integer.parseInt(empty.getId()));
                }
            }
            MyLog.i("wang", "type:" + array.toString());
            JSONObject jso = new JSONObject();
            // The body carries the org id from user settings, the fixed farm id and the type
            // filter.
            jso.put("OrgId", OrgId);
            jso.put("FarmId", FarmId);
            jso.put("MeasurementTypeList", array);
            MyLog.i("wang", "jso:" + jso);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 +"api/Device/GetDeviceGroupList", jso.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetDeviceGroupList接口调用失败" + e.toString());
                    Utils.MyToast(ChartGroupSelectActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "GetDeviceGroupList接口调用成功" + response);
                    try {
                        JSONObject rel = new JSONObject(response);
                        if (rel.getString("Code").equals("1000")) {
                            // The whole group list is replaced on each response, so earlier group
                            // choices are lost.
                            grouplist.clear();
                            JSONArray arr = rel.getJSONArray("Data");
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject json = (JSONObject) arr.get(i);
                                ChartGroupSelectEmpty empty = new ChartGroupSelectEmpty();
                                empty.setName(json.getString("GroupName"));
                                empty.setId(json.getString("Id"));
                                // Every returned group starts selected.
                                empty.setSelect(true);
                                grouplist.add(empty);
                            }
                            // Judge 2 marks these as group tags, so taps only update grouplist.
                            mydevice(grouplist, groupselect_group, 2);
                        } else {
                            Utils.MyToast(ChartGroupSelectActivity.this, getResources().getString(R.string.network_error));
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
        // Unregisters the screen registered in onCreate.
        ActivityCollector.removeActivity(this);
    }
}
