/*
 * Shows a two-column grid of weekly device reports for one farm and one room (tungid), and opens a
 * detail screen when an entry is tapped. init reads the farm, mode, search text and animal type
 * from the launching intent, then asks the server for the organisation's farms (setFarmer) and the
 * farm's rooms (setRooml). The room-list response picks a room and runs either the latest-reports
 * query (getMessage2) or the week-number query (getMessage3). Both queries rebuild the shared
 * mylist that DataReportAdapter displays and switch between the grid and the empty-state view.
 * Selections and mode live in String fields that the click handlers, network callbacks and
 * outgoing intents all read and write.
 */
package com.cytanex.user.farmerzai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.DataReportAdapter;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.DataReportEmpty;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.DialogUsually;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself with ActivityCollector in onCreate and unregisters in onDestroy, so those two
 * calls must stay paired.
 */
public class DataReportActivity extends MyActivity {

    private TextView titlebar_title;
    private ImageView titlebar_back;

    private TextView report_farmname;
    private TextView report_tungid_name;
    private ImageView report_tungid_img;
    private EditText report_edit;
    private ImageView report_shear;
    private TextView report_restart;
    private RelativeLayout report_relative;

    private TextView report_day;
    private TextView report_week;
    private TextView report_more;
    private TextView report_result;
    private LinearLayout report_dayweek;
    private LinearLayout messagenull;

    private RecyclerView report_recycle;
    private LinearLayout report_moreline;
    // 日周报实体
    private ArrayList mylist = new ArrayList<DataReportEmpty>();
    /**
     * Created over mylist by reference, so every callback changes mylist in place and then calls
     * notifyDataSetChanged instead of giving the adapter a new list.
     */
    private DataReportAdapter adapter;
    //    Dialog后台选择数据
    private ArrayList farmerlist = new ArrayList<UsuallyEmpty>();
    /**
     * Filled by setRooml; when a farm's rooms load, its first entry can become the current room.
     */
    private ArrayList tunglist = new ArrayList<UsuallyEmpty>();
    // 仓舍选择
    private String farmerid = "-1";
    private String farmername = "";
    /**
     * "-1" with an empty tungname means no room is selected; the farm dialog and an empty room
     * list both reset the pair to these values.
     */
    private String tungid = "-1";
    private String tungname = "";
    /**
     * Mode string from the intent: "1" shows the summary counters and the more link, "2" shows the
     * result label; it also decides which query a room change runs.
     */
    private String type = "";
    /**
     * Search text: comes from the "shear" extra, is replaced by the search button, and is sent as
     * WeekOfYear to getMessage3; in setRooml a non-empty value switches the initial load to
     * getMessage3.
     */
    private String edit_shear = "";
    /**
     * Comes from the intent, is replaced by the chosen farm's FarmType, picks the room icon in
     * init, and is forwarded to every screen this one starts.
     */
    private String animaltype = "";
    /**
     * Read from MyTabbar.getOrgId in init and sent as OrgId when requesting the farm list.
     */
    private String OrgId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        // The status bar colour is set before the layout is inflated.
        MyTabbar.setStatusBarColor(DataReportActivity.this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_data_report);
        // Must run after setContentView, since every findViewById in init needs the inflated
        // layout.
        init();
    }
    /**
     * View lookups come first because the steps after them write text, images and visibility into
     * those views.
     */
    private void init() {
        titlebar_title = findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.data_report_title));
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        report_farmname = findViewById(R.id.report_farmname);
        report_tungid_name = findViewById(R.id.report_tungid_name);
        report_edit = findViewById(R.id.report_edit);
        report_shear = findViewById(R.id.report_shear);
        report_restart = findViewById(R.id.report_restart);
        report_day = findViewById(R.id.report_day);
        report_week = findViewById(R.id.report_week);
        report_more = findViewById(R.id.report_more);
        report_result = findViewById(R.id.report_result);
        report_recycle = findViewById(R.id.report_recycle);
        report_moreline = findViewById(R.id.report_moreline);
        report_dayweek = findViewById(R.id.report_dayweek);
        messagenull = findViewById(R.id.messagenull);
        report_tungid_img = findViewById(R.id.report_tungid_img);
        report_relative = findViewById(R.id.report_relative);

        // One shared listener serves all six clickable views; it tells them apart by view id.
        report_farmname.setOnClickListener(onclick);
        report_tungid_name.setOnClickListener(onclick);
        report_shear.setOnClickListener(onclick);
        report_restart.setOnClickListener(onclick);
        report_moreline.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);
        // These extras replace the field defaults; tungid and tungname keep "-1" and empty unless
        // the mode is "2".
        farmerid = getIntent().getStringExtra("farmerid");
        farmername = getIntent().getStringExtra("farmername");
        type = getIntent().getStringExtra("type");
        edit_shear = getIntent().getStringExtra("shear");
        animaltype = getIntent().getStringExtra("animaltype");
        if (type.equals("2")) {//按周搜索时带着所选的舍
            tungid = getIntent().getStringExtra("tungid");
            tungname = getIntent().getStringExtra("tungname");
        }
        // Prefills the search box with the search text passed by the screen that started this one.
        report_edit.setText(edit_shear);
        OrgId = MyTabbar.getOrgId(this);
        // An animaltype of "18" selects the chicken2 icon; any other value selects home3.
        if (animaltype.equals("18")){
            report_tungid_img.setImageResource(R.mipmap.chicken2);
        }else {
            report_tungid_img.setImageResource(R.mipmap.home3);
        }
        // Mode "1" shows the day/week summary and the more link and hides the result label; mode
        // "2" does the reverse.
        if (type.equals("1")) {
            report_dayweek.setVisibility(View.VISIBLE);
            report_moreline.setVisibility(View.VISIBLE);
            report_result.setVisibility(View.GONE);
        } else {
            report_dayweek.setVisibility(View.GONE);
            report_moreline.setVisibility(View.GONE);
            report_result.setVisibility(View.VISIBLE);
        }
        report_farmname.setText(farmername);
        report_tungid_name.setText(tungname);

        // mylist is still empty here; the network callbacks fill it later and call
        // notifyDataSetChanged.
        adapter = new DataReportAdapter(R.layout.list_data_report, mylist,DataReportActivity.this);
        report_recycle.setAdapter(adapter);
        report_recycle.setLayoutManager(new GridLayoutManager(this, 2));

        // Reads the tapped entry from mylist by position, which works because mylist is the list
        // the adapter shows. It forwards the current farm and room plus the entry's id, year, week
        // and both forms of its dates to ReportContextActivity.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                DataReportEmpty mEmpty = (DataReportEmpty) mylist.get(position);
                Intent mIntent = new Intent();
                mIntent.setClass(DataReportActivity.this, ReportContextActivity.class);
                mIntent.putExtra("farmerid", farmerid);
                mIntent.putExtra("farmername", farmername);
                mIntent.putExtra("tungid", tungid);
                mIntent.putExtra("tungname", tungname);
                mIntent.putExtra("Id", mEmpty.getId());
                mIntent.putExtra("year", mEmpty.getYear());
                mIntent.putExtra("week", mEmpty.getWeek());
                mIntent.putExtra("starttime", mEmpty.getStartDateString());
                mIntent.putExtra("endtime", mEmpty.getEndDateString());
                // starttime2/endtime2 carry the date part cut before the first "T" in the query
                // callbacks, while starttime/endtime carry the server's display strings.
                mIntent.putExtra("starttime2",mEmpty.getStartDate());
                mIntent.putExtra("endtime2",mEmpty.getEndDate());
                mIntent.putExtra("animaltype",animaltype);
                startActivity(mIntent);
            }
        });
        adapter.notifyDataSetChanged();
        // Both requests are asynchronous and may finish in either order. setRooml is called with
        // 1, so its response may choose the default room and load reports for the current mode.
        setFarmer(OrgId);
        setRooml(farmerid, 1);
    }
    View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.report_farmname:
                    // The farm list is empty until setFarmer succeeds, so a tap before that, or
                    // after a failed request, only shows the data_empty toast.
                    if (farmerlist.size()!=0){
                        // The dialog helper calls success with its list adapter, the dialog, a
                        // title button and an empty-state view; the callback hides the last two
                        // and attaches the row click handler.
                        DialogUsually.HuiDiao mHuiDiao = new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter adapter, Dialog dialog, TextView title_btn,LinearLayout messagenull) {
                                title_btn.setVisibility(View.GONE);
                                messagenull.setVisibility(View.GONE);
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        UsuallyEmpty mUsually = (UsuallyEmpty) farmerlist.get(position);
                                        farmerid = mUsually.getId();
                                        farmername = mUsually.getName();
                                        animaltype = mUsually.getAnimaltype();
                                        // Clearing the room lets setRooml(farmerid, 2) pick the
                                        // new farm's first room and reload reports; if that farm
                                        // has no rooms, tungid stays "-1" and mylist is cleared.
                                        tungid = "-1";
                                        tungname = "";
                                        report_farmname.setText(farmername);
                                        report_tungid_name.setText("");
                                        // Any exception thrown while starting the room request is
                                        // swallowed, so the dialog.dismiss below still runs.
                                        try {
                                            setRooml(farmerid, 2);
                                        } catch (Exception e) {
                                        }
                                        dialog.dismiss();
                                    }
                                });
                            }
                        };
                        DialogUsually.getDialogList(mHuiDiao,DataReportActivity.this,farmerlist,0);
                    }else {
                        Utils.MyToast(DataReportActivity.this,getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.report_tungid_name:
                    // Same dialog flow as the farm picker, but backed by tunglist, which setRooml
                    // fills.
                    if (tunglist.size()!=0){
                        DialogUsually.HuiDiao mHuiDiao = new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter adapter, Dialog dialog, TextView title_btn,LinearLayout messagenull) {
                                title_btn.setVisibility(View.GONE);
                                messagenull.setVisibility(View.GONE);
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        UsuallyEmpty mUsually = (UsuallyEmpty) tunglist.get(position);
                                        tungid = mUsually.getId();
                                        tungname = mUsually.getName();
                                        report_tungid_name.setText(tungname);
                                        // After a room is chosen, mode "1" reloads the latest
                                        // reports with Tops "4", and mode "2" reruns the week
                                        // query with the current search text.
                                        if (type.equals("1")) {
                                            getMessage2(farmerid, tungid, "4", DataReportActivity.this);
                                        } else {
                                            getMessage3(farmerid, tungid, edit_shear, DataReportActivity.this);
                                        }
                                        dialog.dismiss();
                                    }
                                });
                            }
                        };
                        DialogUsually.getDialogList(mHuiDiao,DataReportActivity.this,tunglist,0);
                    }else {
                        Utils.MyToast(DataReportActivity.this,getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.report_shear:
                    // Trimmed text; an empty result only shows the data_report_null toast and then
                    // still hides the keyboard below.
                    edit_shear = report_edit.getText().toString().trim();
                    if (edit_shear.equals("")) {
                        Utils.MyToast(DataReportActivity.this, getResources().getString(R.string.data_report_null));
                    } else if (type.equals("1")) {
                        Intent mIntent = new Intent();
                        mIntent.setClass(DataReportActivity.this, DataReportActivity.class);
                        mIntent.putExtra("farmerid", farmerid);
                        mIntent.putExtra("farmername", farmername);
                        mIntent.putExtra("tungid", tungid);
                        mIntent.putExtra("tungname", tungname);
                        mIntent.putExtra("type", "2");
                        mIntent.putExtra("shear", edit_shear);
                        mIntent.putExtra("animaltype",animaltype);
                        startActivity(mIntent);
                        report_edit.setText("");
                    } else {
                        getMessage3(farmerid, tungid, edit_shear, DataReportActivity.this);
                    }
                    // Hides the soft keyboard using the decor view's window token; this runs after
                    // every one of the three branches above.
                    View focusView = getWindow().peekDecorView();
                    InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    mInputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                    break;
                case R.id.report_restart:
                    // Clears only the text box; edit_shear and the listed results are left as they
                    // were.
                    report_edit.setText("");
                    View focusView_restart = getWindow().peekDecorView();
                    InputMethodManager mInputMethodManager_restart = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    mInputMethodManager_restart.hideSoftInputFromWindow(focusView_restart.getWindowToken(), 0);
                    break;
                // This link is visible only in mode "1"; it passes the current farm, room and
                // animal type to DataMoreActivity.
                case R.id.report_moreline:
                    Intent mIntent = new Intent();
                    mIntent.setClass(DataReportActivity.this, DataMoreActivity.class);
                    mIntent.putExtra("farmerid", farmerid);
                    mIntent.putExtra("farmername", farmername);
                    mIntent.putExtra("tungid", tungid);
                    mIntent.putExtra("tungname", tungname);
                    mIntent.putExtra("animaltype",animaltype);
                    startActivity(mIntent);
                    break;
                case R.id.titlebar_back:
                    DataReportActivity.this.finish();
                    break;
                default:
                    break;
            }
        }
    };

    //    农场选择
    public void setFarmer(String orgid) {
        // Posts {"OrgId": orgid}. When Code is "1000", farmerlist is replaced by one UsuallyEmpty
        // per element of Data, with FarmName, FarmId and FarmType as name, id and animal type. Any
        // other code shows the network_error toast. Exceptions while parsing the response are
        // swallowed, and farmerlist keeps whatever entries were added before the exception.
        try {
            JSONObject jObject = new JSONObject();
            jObject.put("OrgId", orgid);
            MyLog.i("wang","setFarmer");
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetFarmNameListByOrgId", jObject.toString(), DataReportActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetFarmNameListByOrgId接口调用失败" + e.toString());
                    Utils.MyToast(DataReportActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "GetFarmNameListByOrgId接口调用成功" + response);
                    try {
                        JSONObject jo = new JSONObject(response);
                        // Only a Code of "1000" is handled as success; a missing Code key throws
                        // into the empty catch below.
                        if (jo.getString("Code").equals("1000")) {
                            // Cleared before refilling, so repeated calls do not pile up duplicate
                            // farms.
                            farmerlist.clear();
                            JSONArray ja = jo.getJSONArray("Data");
                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject farm = (JSONObject) ja.get(i);
                                UsuallyEmpty mEmpty = new UsuallyEmpty();
                                mEmpty.setName(farm.getString("FarmName"));
                                mEmpty.setId(farm.getString("FarmId"));
                                mEmpty.setAnimaltype(farm.getString("FarmType"));
                                farmerlist.add(mEmpty);
                            }
                        } else {
                            Utils.MyToast(DataReportActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //    仓舍选择
    public void setRooml(String farmid, final int type) {
        // The int parameter type shadows the String field of the same name. Here 1 means the
        // initial load from init and 2 means a farm change; the mode field is reached as
        // DataReportActivity.this.type. Posts {"FarmId": farmid} and, on Code "1000", rebuilds
        // tunglist from FRC_Name and Id.
        try {
            JSONObject jObject = new JSONObject();
            jObject.put("FarmId", farmid);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/device/GetFarmRoomListByFarmId", jObject.toString(), DataReportActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetFarmRoomListByFarmId接口调用失败" + e.toString());
                    Utils.MyToast(DataReportActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "GetFarmRoomListByFarmId接口调用成功" + response);
                    try {
                        JSONObject jo = new JSONObject(response);
                        if (jo.getString("Code").equals("1000")) {
                            tunglist.clear();
                            JSONArray ja = jo.getJSONArray("Data");
                            for (int j = 0; j < ja.length(); j++) {
                                JSONObject jroom = (JSONObject) ja.get(j);
                                UsuallyEmpty mEmpty = new UsuallyEmpty();
                                mEmpty.setName(jroom.getString("FRC_Name"));
                                mEmpty.setId(jroom.getString("Id"));
                                // Only the first room (j == 0) triggers a load. After a farm
                                // change (2), that room becomes the selection and the
                                // mode-specific query runs. On the initial load (1) with no search
                                // text, it is selected and the latest reports load; with search
                                // text, the room passed in the intent is kept and the week query
                                // runs. For example, mode "2" launched with tungid "7" and search
                                // text "12" calls getMessage3(farmerid, "7", "12") whatever the
                                // first room is.
                                if (j == 0 && type == 2) {
                                    tungid = mEmpty.getId();
                                    tungname = mEmpty.getName();
                                    report_tungid_name.setText(tungname);
                                    if (DataReportActivity.this.type.equals("1")) {
                                        getMessage2(farmerid, tungid, "4", DataReportActivity.this);
                                    } else {
                                        getMessage3(farmerid, tungid, edit_shear, DataReportActivity.this);
                                    }
                                } else if (j == 0 && type == 1) {
                                    if (DataReportActivity.this.edit_shear.equals("")) {
                                        tungid = mEmpty.getId();
                                        tungname = mEmpty.getName();
                                        report_tungid_name.setText(tungname);
                                        getMessage2(farmerid, tungid, "4", DataReportActivity.this);
                                    } else {
                                        getMessage3(farmerid, tungid, edit_shear, DataReportActivity.this);
                                    }
                                }
                                tunglist.add(mEmpty);
                            }
                            // With no rooms, the selection is reset and mylist is emptied, so the
                            // grid goes blank; the empty-state view is not changed here.
                            if (ja.length() == 0) {
                                tungid = "-1";
                                tungname = "";
                                mylist.clear();
                                report_tungid_name.setText(tungname);
                            }
                            // Runs for every successful response; when rooms exist, mylist still
                            // holds the previous entries until the query started above returns.
                            adapter.notifyDataSetChanged();
                        } else {
                            Utils.MyToast(DataReportActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //    得到周日报
    private void getMessage2(String farmId, String farmRoomId, String tops, final Activity activity) {
        // The progress dialog is created before the try so both callbacks can dismiss it. Posts
        // FarmId, FarmRoomId and Tops; on Code "1000" it fills the two summary counters and
        // rebuilds mylist from Data.Reports.
        final Dialog progressDialog = MyProgress.getDialogs(activity);
        try {
            JSONObject jObject = new JSONObject();
            jObject.put("FarmId", farmId);
            jObject.put("FarmRoomId", farmRoomId);
            jObject.put("Tops", tops);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/DeviceData/GetDeviceWeeklyReportBaseViews", jObject.toString(), DataReportActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetDeviceWeeklyReportBaseViews接口调用失败" + e.toString());
                    progressDialog.dismiss();
                    Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    // Dismissed first, so the spinner closes even when the parsing below throws
                    // into the empty catch.
                    progressDialog.dismiss();
                    MyLog.i("wang", "GetDeviceWeeklyReportBaseViews接口调用成功" + response);
                    try {
                        JSONObject jo = new JSONObject(response);
                        if (jo.getString("Code").equals("1000")) {
                            // Cleared before the entries are rebuilt; if parsing fails partway,
                            // the list shows only the entries added so far.
                            mylist.clear();
                            JSONObject data = jo.getJSONObject("Data");
                            String RegistrationDays = data.getString("RegistrationDays");
                            String YearReportCount = data.getString("YearReportCount");
                            // The registration-day and yearly-report counts are shown with the
                            // unit strings addvaccine_day and eartag_second appended after a
                            // space.
                            report_day.setText(RegistrationDays + " " + getResources().getString(R.string.addvaccine_day));
                            report_week.setText(YearReportCount + " " + getResources().getString(R.string.eartag_second));
                            JSONArray ja = data.getJSONArray("Reports");
                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject jb = ja.getJSONObject(i);
                                String Id = jb.getString("Id");
                                String WeekOfYear = jb.getString("WeekOfYear");
                                String CreateTimeString = jb.getString("CreateTimeString");
                                String StartDateString = jb.getString("StartDateString");
                                String EndDateString = jb.getString("EndDateString");
                                String Year = jb.getString("Year");
                                String ReportStartDate = jb.getString("ReportStartDate");
                                String EndDate = jb.getString("EndDate");
                                // split("T") keeps the text before the first "T", so a value
                                // shaped like date "T" time yields just the date; a value with no
                                // "T" is kept whole, because split then returns the full string as
                                // element 0.
                                String[] startdate = ReportStartDate.split("T");
                                String[] enddate = EndDate.split("T");
                                DataReportEmpty mEmpty = new DataReportEmpty();
                                mEmpty.setWeek(WeekOfYear);
                                mEmpty.setTime(CreateTimeString);
                                mEmpty.setId(Id);
                                mEmpty.setStartDateString(StartDateString);
                                mEmpty.setEndDateString(EndDateString);
                                mEmpty.setYear(Year);
                                mEmpty.setStartDate(startdate[0]);
                                mEmpty.setEndDate(enddate[0]);
                                mylist.add(mEmpty);
                            }
                            // With no reports, the grid is hidden and messagenull is shown with
                            // the usually_nomessage text. Otherwise messagenull is hidden and both
                            // report_relative and the grid are shown.
                            if (ja.length() == 0) {
                                messagenull.setVisibility(View.VISIBLE);
                                report_recycle.setVisibility(View.GONE);
                                LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) messagenull.getLayoutParams();
                                // The empty view fills the screen height minus the x500 dimension.
                                // For instance, a height of 1920 px with x500 resolving to 700 px
                                // gives 1220 px.
                                mParams.height = Utils.getHeight(DataReportActivity.this) - getResources().getDimensionPixelSize(R.dimen.x500);
                                messagenull.setLayoutParams(mParams);
                                // The text view inside messagenull is looked up on each empty
                                // result rather than kept in a field.
                                TextView messagenull_text = findViewById(R.id.messagenull_text);
                                messagenull_text.setText(getResources().getString(R.string.usually_nomessage));
                            } else {
                                messagenull.setVisibility(View.GONE);
                                report_relative.setVisibility(View.VISIBLE);
                                report_recycle.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
    //    根据周数得到数据
    private void getMessage3(String farmId, String farmRoomId, String WeekOfYear, final Activity activity) {
        // Same pattern as getMessage2, but it sends the search text as WeekOfYear with PageIndex 1
        // and PageSize 100. Only the first page of at most 100 rows is requested, and no summary
        // counters are updated.
        final Dialog progressDialog = MyProgress.getDialogs(activity);
        try {
            JSONObject jObject = new JSONObject();
            jObject.put("FarmId", farmId);
            jObject.put("FarmRoomId", farmRoomId);
            // The WeekOfYear argument is sent exactly as typed; no numeric check happens on this
            // side.
            jObject.put("WeekOfYear", WeekOfYear);
            jObject.put("PageIndex", 1);
            jObject.put("PageSize", 100);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/DeviceData/GetDeviceWeeklyReportBaseViewsByWeekOfYear", jObject.toString(), DataReportActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetDeviceWeeklyReportBaseViewsByWeekOfYear接口调用失败" + e.toString());
                    progressDialog.dismiss();
                    Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    // Dismissed before parsing, so the spinner closes even if the response cannot
                    // be read.
                    progressDialog.dismiss();
                    MyLog.i("wang", "GetDeviceWeeklyReportBaseViewsByWeekOfYear接口调用成功" + response);
                    try {
                        JSONObject jo = new JSONObject(response);
                        if (jo.getString("Code").equals("1000")) {
                            mylist.clear();
                            JSONObject data = jo.getJSONObject("Data");
                            // This endpoint returns its entries under Data.Rows instead of
                            // Data.Reports; each row is turned into a DataReportEmpty in the same
                            // way as in getMessage2.
                            JSONArray ja = data.getJSONArray("Rows");
                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject jb = ja.getJSONObject(i);
                                String Id = jb.getString("Id");
                                String WeekOfYear = jb.getString("WeekOfYear");
                                String CreateTimeString = jb.getString("CreateTimeString");
                                String StartDateString = jb.getString("StartDateString");
                                String EndDateString = jb.getString("EndDateString");
                                String Year = jb.getString("Year");
                                String ReportStartDate = jb.getString("ReportStartDate");
                                String EndDate = jb.getString("EndDate");
                                String[] startdate = ReportStartDate.split("T");
                                String[] enddate = EndDate.split("T");
                                DataReportEmpty mEmpty = new DataReportEmpty();
                                mEmpty.setWeek(WeekOfYear);
                                mEmpty.setTime(CreateTimeString);
                                mEmpty.setId(Id);
                                mEmpty.setStartDateString(StartDateString);
                                mEmpty.setEndDateString(EndDateString);
                                mEmpty.setYear(Year);
                                mEmpty.setStartDate(startdate[0]);
                                mEmpty.setEndDate(enddate[0]);
                                mylist.add(mEmpty);
                            }
                            // The empty case uses the x300 dimension and the
                            // usually_datanull1text1 text. Unlike getMessage2, the non-empty
                            // branch leaves report_relative as it is.
                            if (ja.length() == 0) {
                                messagenull.setVisibility(View.VISIBLE);
                                report_recycle.setVisibility(View.GONE);
                                LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) messagenull.getLayoutParams();
                                mParams.height = Utils.getHeight(DataReportActivity.this) - getResources().getDimensionPixelSize(R.dimen.x300);
                                messagenull.setLayoutParams(mParams);
                                TextView messagenull_text = findViewById(R.id.messagenull_text);
                                messagenull_text.setText(getResources().getString(R.string.usually_datanull1text1));
                            } else {
                                messagenull.setVisibility(View.GONE);
                                report_recycle.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            Utils.MyToast(activity,  activity.getResources().getString(R.string.network_error));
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
        // Removes this screen from ActivityCollector, balancing the addActivity call in onCreate.
        ActivityCollector.removeActivity(this);
    }
}
