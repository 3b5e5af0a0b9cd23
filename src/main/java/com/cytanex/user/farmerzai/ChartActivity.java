/*
 * Displays paged sensor charts for one or more devices and lets the user narrow them through a
 * slide-in filter panel of time range, farm, tung and device chips. init reads the THEmpty extra,
 * starts the farm list request and calls getMessage, whose pages become ChartEmpty cards in
 * chartlist that ChartAdapter renders; onLoadMoreRequested fetches further pages. Per-card buttons
 * call getDevice to rebuild one card for a fixed window, switch the card's style, or call
 * getHistoryHttp to show its point values in a dialog. startdata/enddata, mystartdata/myenddata,
 * PageIndex, total and loadvalue are shared by these paths, and each network result is applied
 * inside its callback.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.cytanex.user.farmerzai.MyAdapter.ChartAdapter;
import com.cytanex.user.farmerzai.MyAdapter.ChartHistoryAdapter;
import com.cytanex.user.farmerzai.MyView.FlowLayout;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.ChartDeviceEmpty;
import com.cytanex.user.farmerzai.empty.ChartEmpty;
import com.cytanex.user.farmerzai.empty.ChartHistoryEmpty;
import com.cytanex.user.farmerzai.empty.THEmpty;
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
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChartActivity extends MyActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private ImageView titlebar_back;
    private TextView titlebar_title;
    private ImageView titlebar_right;
    private RecyclerView chart_recycle;
    private FlowLayout mFlowLayout;
    private TextView chart_name;
    private LinearLayout chart_transparent;
    private ScrollView chart_rightdialog;
    private LinearLayout messagenull;
    private TextView chart_data1,chart_data2;
    private LinearLayout chart_farmer,chart_tung;
    /**
     * Farm choices as UsuallyEmpty (name and Id), filled by setfarmer; while it is empty the farm
     * row shows a toast instead of opening a popup.
     */
    private ArrayList farmerlist=new ArrayList();
    /**
     * Tung choices for the chosen farm as UsuallyEmpty, replaced by each successful setRooml
     * response.
     */
    private ArrayList tunglist=new ArrayList();
    /**
     * ChartDeviceEmpty entries for the chosen tung; their select flags, toggled by the chips built
     * in mydevice, decide which ids define sends.
     */
    private ArrayList devicelist=new ArrayList();
    private TextView chart_cancel,chart_left;
    private LinearLayout chart_namelayout;
    private TextView chart_ok;
    private TextView chart_farmername;
    private TextView chart_tungname;
    /**
     * ChartEmpty cards, one per device measurement row; indexes here are the adapter positions
     * used by the item-child clicks, and each change to it is followed by notifyDataSetChanged.
     */
    private ArrayList chartlist=new ArrayList();
    /**
     * Set to "1" only when init opens with a farm and ExistDevice "1"; getmessagelist then
     * pre-selects matching devices for that first tung load.
     */
    private String state;
    /**
     * Comma-joined device ids, sent wrapped in square brackets as DeviceIds; it starts as the
     * Intent extra and is replaced by define.
     */
    private String deviceId;
    /**
     * Launch data from the Intent extra "empty"; besides the saved filter, its Id is the substring
     * matched against device MeasurementIds.
     */
    private THEmpty thempty;
    private ChartAdapter chartadapter;
    /**
     * Total reported by the latest getMessage response; load-more stops once chartlist holds at
     * least this many cards.
     */
    private int total=0;
    /**
     * 1-based page number for getMessage; incremented per load-more and reset to 1 by define.
     */
    private int PageIndex=1;
    private String language;
    private String userid;
    private String OrgId;
    private LinearLayout chart_right_bottom;
    /**
     * Range applied to the list and to history requests; init fills it with the current time or
     * the saved times, define with the picker texts, and getMessage (time flag 1) or clearRange
     * may empty it.
     */
    String startdata;
    String enddata;
    /**
     * Last non-empty range, used when startdata is empty; getMessage refreshes it from each
     * non-empty start it is given and bases every card's x-axis mode on it.
     */
    String mystartdata;
    String myenddata;
    /**
     * Registers with ActivityCollector, undone in onDestroy, and reads the language before
     * setContentView so init's first request can send it; Utils.setContextLanguage runs before the
     * layout is inflated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        language= MyTabbar.getLanguage(this);
        Utils.setContextLanguage(ChartActivity.this);
        setContentView(R.layout.activity_chart);
        init();
    }
    /**
     * Binds views and click handlers, then picks the first request from the THEmpty extra: with no
     * farm id, or ExistDevice other than "1", it loads the default list; otherwise it restores the
     * saved range, farm and tung names and loads tungs and devices for them.
     */
    private void init(){
        MyLog.i("wang", "打印time222:"+Utils.getMinute("2019-02-05 05:25","2019-02-06 05:25"));
        titlebar_title=(TextView)findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.data_chart));
        titlebar_back=(ImageView)findViewById(R.id.titlebar_back);
        titlebar_back.setOnClickListener(onclick);
        titlebar_right=(ImageView)findViewById(R.id.titlebar_right);
        titlebar_right.setImageResource(R.mipmap.rightmenu);
        titlebar_right.setOnClickListener(onclick);
        chart_recycle=(RecyclerView)findViewById(R.id.chart_recycle);
        mFlowLayout = (FlowLayout) findViewById(R.id.checkBoxLayout);
        chart_name=(TextView) findViewById(R.id.chart_name);
        chart_transparent=(LinearLayout)findViewById(R.id.chart_transparent);
        chart_rightdialog=(ScrollView)findViewById(R.id.chart_rightdialog);
        messagenull=(LinearLayout)findViewById(R.id.messagenull);
        chart_data1=(TextView)findViewById(R.id.chart_data1);
        chart_data2=(TextView)findViewById(R.id.chart_data2);
        chart_farmer=(LinearLayout)findViewById(R.id.chart_farmer);
        chart_tung=(LinearLayout)findViewById(R.id.chart_tung);
        chart_cancel=(TextView)findViewById(R.id.chart_cancel);
        chart_left=(TextView)findViewById(R.id.chart_left);
        chart_namelayout=(LinearLayout)findViewById(R.id.chart_namelayout);
        chart_ok=(TextView)findViewById(R.id.chart_ok);
        chart_farmername=(TextView)findViewById(R.id.chart_farmername);
        chart_tungname=(TextView)findViewById(R.id.chart_tungname);
        chart_right_bottom=(LinearLayout)findViewById(R.id.chart_right_bottom);
        chart_data1.setOnClickListener(onclick);
        chart_data2.setOnClickListener(onclick);
        chart_farmer.setOnClickListener(onclick);
        chart_tung.setOnClickListener(onclick);
        chart_cancel.setOnClickListener(onclick);
        chart_ok.setOnClickListener(onclick);
        chart_left.setOnClickListener(onclick);

        // userid feeds setfarmer and OrgId goes into every getMessage call, so both are read
        // before the requests below start.
        userid= MyTabbar.getUserid(this);
        OrgId= MyTabbar.getOrgId(ChartActivity.this);

        // myview has to run before any getMessage call, because the response handler appends to
        // chartlist and notifies chartadapter.
        myview();
        setfarmer(userid);
        // The current time is built from unpadded integers, so a minute of 7 ends in ":7"; start
        // and end are the same instant, and on the default paths getMessage sends empty times for
        // this load anyway.
        enddata=getTime("year")+"-"+getTime("month")+"-"+getTime("day")+" "+getTime("hour")+":"+getTime("minute");
        startdata=getTime("year")+"-"+getTime("month")+"-"+getTime("day")+" "+getTime("hour")+":"+getTime("minute");

        // The "empty" extra must be present: thempty.getId() is called on it right away, and
        // getFarmerid() must be non-null for the equals test below.
        deviceId=getIntent().getStringExtra("deviceId");
        MyLog.i("wang","deviceId:"+deviceId);
        thempty=(THEmpty)getIntent().getSerializableExtra("empty");
        MyLog.i("wang","运行了不为空:"+thempty.getId());
        // An empty farm id means no saved filter: page 1 is loaded with time flag 1, so StartTime
        // and EndTime go out empty and the cards get selectdata 24.
        if (thempty.getFarmerid().equals("")){
            MyLog.i("wang","存在设备是3");
            state="0";
            getMessage(language, OrgId, "[" + deviceId + "]", PageIndex, 10, startdata,enddata,1,1);
        }else {
            // ExistDevice "1" restores the saved filter: picker texts and range fields take the
            // saved times, the request uses them with time flag 0, setRooml fills tungs for the
            // saved farm, and the device list for the saved tung is loaded.
            if (thempty.getExistDevice().equals("1")){
                MyLog.i("wang","存在设备是1");
                state="1";
                chart_data1.setText(thempty.getStarttime());
                chart_data2.setText(thempty.getEndtime());
                startdata=thempty.getStarttime();
                enddata=thempty.getEndtime();
                getMessage(language, OrgId, "[" + deviceId + "]", PageIndex, 10, thempty.getStarttime(),thempty.getEndtime(),1,0);
                chart_farmername.setText(thempty.getFarmername());
                chart_tungname.setText(thempty.getTungname());
                setRooml(thempty.getFarmerid());
                // Passing "1" here, together with the state field set to "1" above, is what makes
                // getmessagelist pre-select devices whose MeasurementId contains thempty's Id.
                getmessagelist(thempty.getTungid(),language,"1");
            }else {
                MyLog.i("wang","存在设备是2");
                state="0";
                getMessage(language, OrgId, "[" + deviceId + "]", PageIndex, 10, startdata,enddata,1,1);
            }
        }
    }
    /**
     * The current range, if any, is saved into mystartdata and myenddata before being cleared, so
     * a second tap keeps it. Later page loads with an empty start then fall back to it, and
     * history requests for a card get empty times.
     */
    private void clearRange(){
        // Only startdata is tested, so an empty start with a non-empty end leaves the saved pair
        // untouched before both fields are emptied.
        if (!startdata.equals("")){
            myenddata=enddata;
            mystartdata=startdata;
        }
        startdata="";
        enddata="";
    }
    private void myview(){
        // A new adapter over chartlist is built on every call; define calls this again, so the
        // load-more and child-click listeners below are attached to each fresh adapter.
        chartadapter=new ChartAdapter(R.layout.list_chart,chartlist,this);
        // Load-more is bound to chart_recycle and arrives in onLoadMoreRequested, which pages
        // through getMessage.
        chartadapter.setOnLoadMoreListener(this,chart_recycle);
        chart_recycle.setAdapter(chartadapter);
        chart_recycle.setLayoutManager(new LinearLayoutManager(ChartActivity.this));
        chartadapter.notifyDataSetChanged();
        // Child taps are resolved by view id, and position indexes chartlist directly, so the card
        // list must match what the adapter last rendered.
        chartadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    // Short window: end is now and start is Utils.getBeforeByHourTime(2) with the
                    // current minute appended. The button's own label picks the token: if it reads
                    // the datagroup_data2 string the request uses 2, otherwise 8.
                    case R.id.datagroup_data2:
                        clearRange();
                        ChartEmpty chartempty=(ChartEmpty)chartlist.get(position);
                        String end=getTime("year")+"-"+getTime("month")+"-"+getTime("day")+" "+getTime("hour")+":"+getTime("minute");
                        String start=Utils.getBeforeByHourTime(2)+":"+getTime("minute");

                        TextView textView=(TextView)view.findViewById(R.id.datagroup_data2);
                        MyLog.i("wang","textssssss:"+textView.getText());
                        if (textView.getText().equals(getResources().getString(R.string.datagroup_data2))){
                            getDevice(chartempty.getDeviceid(),start,end,language,position,2,chartempty.getStyle(),chartempty.getMeasurementTypeId());
                        }else {
                            getDevice(chartempty.getDeviceid(),start,end,language,position,8,chartempty.getStyle(),chartempty.getMeasurementTypeId());
                        }
                        break;
                    // Token 24: start and end are both today's date with no time part, and
                    // getDevice turns each point's hour into its label.
                    case R.id.datagroup_data24:
                        clearRange();
                        ChartEmpty chartempty2=(ChartEmpty)chartlist.get(position);
                        String end2=getTime("year")+"-"+getTime("month")+"-"+getTime("day");
                        String start2=getTime("year")+"-"+getTime("month")+"-"+getTime("day");
                        getDevice(chartempty2.getDeviceid(),start2,end2,language,position,24,chartempty2.getStyle(),chartempty2.getMeasurementTypeId());
                        break;
                    // Token 30: start is Utils.setdate(end, -29), the same pattern the token 7
                    // case uses with -6; getDevice places these points by day offset from
                    // StartTime.
                    case R.id.datagroup_data30:
                        clearRange();
                        MyLog.i("wang","我点击了30天");
                        ChartEmpty chartempty3=(ChartEmpty)chartlist.get(position);
                        String end3=getTime("year")+"-"+getTime("month")+"-"+getTime("day");
                        String start3=Utils.setdate(end3,-29);
                        getDevice(chartempty3.getDeviceid(),start3,end3,language,position,30,chartempty3.getStyle(),chartempty3.getMeasurementTypeId());
                        break;
                    case R.id.datagroup_data7:
                        clearRange();
                        ChartEmpty chartempty4=(ChartEmpty)chartlist.get(position);
                        String end4=getTime("year")+"-"+getTime("month")+"-"+getTime("day");
                        String start4=Utils.setdate(end4,-6);
                        getDevice(chartempty4.getDeviceid(),start4,end4,language,position,7,chartempty4.getStyle(),chartempty4.getMeasurementTypeId());
                        break;
                    // Only the card's style changes; its data stays and the adapter re-renders
                    // from it. Style 1 is also what getMessage gives every new card.
                    case R.id.listchart_img2://切换为左右拖动
                        ChartEmpty chartempty5=(ChartEmpty)chartlist.get(position);
                        chartempty5.setStyle(1);
                        chartlist.set(position,chartempty5);
                        chartadapter.notifyDataSetChanged();
                        break;
                    case R.id.listchart_img3://切换为放大缩小
                        MyLog.i("wang","我点击了文字3");
                        ChartEmpty chartempty6=(ChartEmpty)chartlist.get(position);
                        chartempty6.setStyle(3);
                        chartlist.set(position,chartempty6);
                        chartadapter.notifyDataSetChanged();
                        break;
                    // History: a card with selectdata 0 asks for token "24" when its name contains
                    // ℃ or %RH and "7" otherwise, with empty times; any other card reuses its own
                    // token with the current startdata and enddata.
                    case R.id.listchart_img1://切换为历史数据
                        MyLog.i("wang","我点击了文字");
                        ChartEmpty chartempty7=(ChartEmpty)chartlist.get(position);
                        if (chartempty7.getSelectdata()==0){
                            if (chartempty7.getListchart_name().indexOf("℃")!=-1){
                                getHistoryHttp(language,chartempty7.getDeviceid(),chartempty7.getMeasurementTypeId(),"1","24","","");
                            }else if (chartempty7.getListchart_name().indexOf("%RH")!=-1){
                                getHistoryHttp(language,chartempty7.getDeviceid(),chartempty7.getMeasurementTypeId(),"1","24","","");
                            }else {
                                getHistoryHttp(language,chartempty7.getDeviceid(),chartempty7.getMeasurementTypeId(),"1","7","","");
                            }
                        }else {
                            getHistoryHttp(language,chartempty7.getDeviceid(),chartempty7.getMeasurementTypeId(),"1",chartempty7.getSelectdata()+"",startdata,enddata);
                        }
                        break;
                }
            }
        });

    }
    /**
     * One listener for the title bar and all filter-panel controls, dispatched by view id.
     */
    View.OnClickListener onclick=new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.titlebar_right:
                    // The right icon toggles the panel using chart_left's visibility as the only
                    // flag; the four panel views are shown or hidden together here and in the
                    // close cases below.
                    if (chart_left.getVisibility()==View.VISIBLE){
                        chart_left.setVisibility(View.GONE);
                        chart_transparent.setVisibility(View.GONE);
                        chart_rightdialog.setVisibility(View.GONE);
                        chart_right_bottom.setVisibility(View.GONE);
                    }else {
                        chart_left.setVisibility(View.VISIBLE);
                        chart_transparent.setVisibility(View.VISIBLE);
                        chart_rightdialog.setVisibility(View.VISIBLE);
                        chart_right_bottom.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.chart_left:
                    chart_transparent.setVisibility(View.GONE);
                    chart_rightdialog.setVisibility(View.GONE);
                    chart_right_bottom.setVisibility(View.GONE);
                    chart_left.setVisibility(View.GONE);
                    break;
                case R.id.chart_cancel:
                    chart_transparent.setVisibility(View.GONE);
                    chart_rightdialog.setVisibility(View.GONE);
                    chart_right_bottom.setVisibility(View.GONE);
                    chart_left.setVisibility(View.GONE);
                    break;
                // Start picker: its upper bound is the chosen end time or, if none, now, and it
                // opens on the current start text or that bound; the fixed string passed first is
                // the lower bound.
                case R.id.chart_data1:
                    String maxtime="";
                    if (chart_data2.getText().toString().trim().equals("")){
                        maxtime=getTime("year")+"-"+getTime("month")+"-"+getTime("day")+" "+getTime("hour")+":"+getTime("minute");
                    }else {
                        maxtime=chart_data2.getText().toString().trim();
                    }
                    String valuetime=chart_data1.getText().toString().trim().equals("") ? maxtime : chart_data1.getText().toString().trim();
                    getdialogbirthday("2019-06-20 00:00",maxtime,valuetime,chart_data1);
                    break;
                // End picker: the lower bound is the chosen start or the same fixed string, and
                // the upper bound is the current minute; it opens on the current end text or now.
                case R.id.chart_data2:
                    String mintime="";
                    if (chart_data1.getText().toString().trim().equals("")){
                        mintime="2019-06-20 00:00";
                    }else {
                        mintime=chart_data1.getText().toString().trim();
                    }
                    String nowtime=getTime("year")+"-"+getTime("month")+"-"+getTime("day")+" "+getTime("hour")+":"+getTime("minute");
                    String valuetime2=chart_data2.getText().toString().trim().equals("") ? nowtime : chart_data2.getText().toString().trim();
                    getdialogbirthday(mintime,nowtime,valuetime2,chart_data2);
                    break;
                // The farm popup opens only once setfarmer has filled farmerlist. Choosing a farm
                // clears the tung name and chips and loads that farm's tungs; with the tung name
                // empty, define refuses to run until a tung is picked again, which reloads
                // devicelist.
                case R.id.chart_farmer:
                    if (farmerlist.size()!=0){
                        ChartPopWindow popWindow = new ChartPopWindow(ChartActivity.this, farmerlist);
                        PopupWindowCompat.showAsDropDown(popWindow,chart_farmer,0,0,Gravity.START);
                        popWindow.setOnmyinput(new ChartPopWindow.ProvinceInput() {
                            @Override
                            public void onInput(UsuallyEmpty usuallyEmpty) {
                                // Exceptions thrown while applying the choice are caught and
                                // dropped, so any steps already done stay done.
                                try {
                                    chart_farmername.setText(usuallyEmpty.getName());
                                    chart_tungname.setText("");
                                    mFlowLayout.removeAllViews();
                                    setRooml(usuallyEmpty.getId());
                                }catch (Exception e){

                                }
                            }
                        });
                    }else {
                        Utils.MyToast(ChartActivity.this,getResources().getString(R.string.data_farmernumber));
                    }

                    break;
                // The tung popup needs tunglist from setRooml. A choice loads that tung's devices
                // with "0", so none of them start selected.
                case R.id.chart_tung:
                    if (tunglist.size()!=0){
                        ChartPopWindow popWindow = new ChartPopWindow(ChartActivity.this, tunglist);
                        PopupWindowCompat.showAsDropDown(popWindow,chart_tung,0,0,Gravity.START);
                        popWindow.setOnmyinput(new ChartPopWindow.ProvinceInput() {
                            @Override
                            public void onInput(UsuallyEmpty usuallyEmpty) {
                                try {
                                    chart_tungname.setText(usuallyEmpty.getName());
                                    getmessagelist(usuallyEmpty.getId(),language,"0");
                                }catch (Exception e){

                                }
                            }
                        });
                    }else {
                        Utils.MyToast(ChartActivity.this,getResources().getString(R.string.data_tungnumber));
                    }

                    break;
                // OK validates and applies the filter through define.
                case R.id.chart_ok:
                    define();
                    break;
            }
        }
    };
    /**
     * Checks start, end, farm and tung in that order and toasts the first that is missing.
     * Otherwise it clears the cards and joins the selected device ids; only when at least one is
     * selected does it reload page 1 with the picker range (time flag 0) and close the panel.
     */
    private void define(){
        if (chart_data1.getText().toString().trim().equals("")){
            Utils.MyToast(ChartActivity.this,getResources().getString(R.string.deviceadd_inputstarttime));
        }else if (chart_data2.getText().toString().trim().equals("")){
            Utils.MyToast(ChartActivity.this,getResources().getString(R.string.deviceadd_inputendtime));
        }else if (chart_farmername.getText().toString().trim().equals("")){
            Utils.MyToast(ChartActivity.this,getResources().getString(R.string.deviceadd_inputfarmer));
        }else if (chart_tungname.getText().toString().trim().equals("")){
            Utils.MyToast(ChartActivity.this,getResources().getString(R.string.deviceadd_inputtung));
        }else {
            // The cards are cleared before the device check, so a tap with no device selected also
            // empties the list.
            chartlist.clear();
            chartadapter.notifyDataSetChanged();
            String deviceids="";
            // Ids are joined with a trailing comma: selecting a and b gives "a,b,", trimmed below
            // to "a,b" and sent as "[a,b]".
            for (int i=0;i<devicelist.size();i++){
                ChartDeviceEmpty chartDeviceEmpty=(ChartDeviceEmpty)devicelist.get(i);
                if (chartDeviceEmpty.isSelect()){
                    deviceids+=chartDeviceEmpty.getId()+",";
                }
            }
            // The range fields take the picker texts before the device check, so they change even
            // when no request is made below.
            startdata=chart_data1.getText().toString().trim();
            enddata=chart_data2.getText().toString().trim();
            MyLog.i("wang","deviceids:"+deviceids);
            // With nothing selected the toast differs by whether the tung has any devices at all.
            if (deviceids.equals("")){
                if (devicelist.size()>0){
                    Utils.MyToast(ChartActivity.this,getResources().getString(R.string.farmer_details_device));
                }else {
                    Utils.MyToast(ChartActivity.this,getResources().getString(R.string.farmer_details_nodevice));
                }
            }else {
                deviceId=deviceids.substring(0,deviceids.length()-1);
                MyLog.i("wang","deviceId:"+deviceId);
                PageIndex=1;
                // PageIndex is reset before the fresh adapter is built over the now-empty
                // chartlist, so the next load-more asks for page 2.
                myview();
                getMessage(language, OrgId, "[" + deviceId + "]", PageIndex, 10, startdata,enddata,1,0);
                chartadapter.notifyDataSetChanged();
                chart_namelayout.setVisibility(View.VISIBLE);
                // The header shows farm(tung) at once, but getMessage overwrites chart_name with
                // each card's title when rows arrive.
                chart_name.setText(chart_farmername.getText().toString().trim()+
                        "("+chart_tungname.getText().toString().trim()+")");
                chart_transparent.setVisibility(View.GONE);
                chart_rightdialog.setVisibility(View.GONE);
                chart_right_bottom.setVisibility(View.GONE);
                chart_left.setVisibility(View.GONE);
            }

        }
    }
    /**
     * 时间选择器
     *
     */
    private void getdialogbirthday(String min,String max,String value,TextView text) {
        // Hides the soft keyboard, then opens a picker limited to min..max and set to value; the
        // pick is written to text in getTime(Date)'s zero-padded form. All three strings are
        // parsed with "yyyy-M-d HH:mm"; if min or max fails to parse, that bound stays at the
        // current time, and an unparseable value leaves the wheels at now.
        View view = getWindow().peekDecorView();//用来拿到当前窗口View
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);//拿到InputMethodManager
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        try {
            startDate.setTime(new SimpleDateFormat("yyyy-M-d HH:mm").parse(min));
            endDate.setTime(new SimpleDateFormat("yyyy-M-d HH:mm").parse(max));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar selectedDate = Calendar.getInstance();
        try{
            selectedDate.setTime(new SimpleDateFormat("yyyy-M-d HH:mm").parse(value));
        }catch (Exception e){

        }
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // getTime(Date) pads month and day, so picked texts differ in form from the
                // unpadded strings built by getTime(String).
                String time = getTime(date);


                text.setText(time);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText(getResources().getString(R.string.mydata_cancel))//取消按钮文字
                .setSubmitText(getResources().getString(R.string.mydata_confirm))//确认按钮文字
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)//起始终止年月日设定
                .isCenterLabel(false)
                .build();

        pvTime.show();
    }

    /**
     * Formats with zero padding, for example hour 9 and minute 5 as "09:05".
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }
    /**
     * Requests the farm list for userid and appends each FarmList entry's FarmName and Id to
     * farmerlist; the list is not cleared first, and init calls this once. A Code other than
     * "1000", or a failed call, shows the network-error toast, and parse errors are dropped.
     */
    public void setfarmer(String userid){
        try{
            JSONObject jso=new JSONObject();
            jso.put("UserId",userid);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/device/GetBrandFarmAndUserDropDownList", jso.toString(), ChartActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetBrandFarmAndUserDropDownList接口调用失败"+e.toString());
                    Utils.MyToast(ChartActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang","GetBrandFarmAndUserDropDownList接口调用成功"+response);
                    try{
                        JSONObject jso=new JSONObject(response);
                        if (jso.getString("Code").equals("1000")){
                            JSONObject jso2=jso.getJSONObject("Data");
                            JSONArray array=jso2.getJSONArray("FarmList");
                            for (int i=0;i<array.length();i++){
                                JSONObject json=(JSONObject)array.get(i);
                                UsuallyEmpty usuallyEmpty=new UsuallyEmpty();
                                usuallyEmpty.setName(json.getString("FarmName"));
                                usuallyEmpty.setId(json.getString("Id"));
                                farmerlist.add(usuallyEmpty);

                            }
                        }else {
                            Utils.MyToast(ChartActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){

                    }
                }
            });
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    /**
     * Loads the tungs for a farm id, taking FRC_Name and Id from each Data entry. tunglist is
     * cleared only after a "1000" response, so a failed call keeps the previous farm's tungs.
     */
    public void setRooml(String id){
        try{
            JSONObject jso=new JSONObject();
            jso.put("FarmId",id);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/device/GetFarmRoomListByFarmId", jso.toString(), ChartActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetFarmRoomListByFarmId接口调用失败"+e.toString());
                    Utils.MyToast(ChartActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang","GetFarmRoomListByFarmId接口调用成功"+response);
                    try{
                        JSONObject jso=new JSONObject(response);
                        if (jso.getString("Code").equals("1000")){
                            tunglist.clear();
                            JSONArray array=jso.getJSONArray("Data");
                            for (int i=0;i<array.length();i++){
                                JSONObject json=(JSONObject)array.get(i);
                                UsuallyEmpty usuallyEmpty=new UsuallyEmpty();
                                usuallyEmpty.setName(json.getString("FRC_Name"));
                                usuallyEmpty.setId(json.getString("Id"));
                                tunglist.add(usuallyEmpty);
                            }
                        }else {
                            Utils.MyToast(ChartActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){

                    }

                }
            });
        }catch (JSONException e){
            e.printStackTrace();
        }

    }
    /**
     * Loads the devices for a tung into devicelist, each unselected and with its list index as
     * position, then redraws the chips through mydevice. The state parameter shadows the field,
     * and pre-selection needs both the field and this argument to be "1".
     */
    private void getmessagelist(String userFarmInfoId, String language, String state){
        try{
            JSONObject map=new JSONObject();
            map.put("UserFarmInfo_Id",userFarmInfoId);
            map.put("Language",language);
            MyLog.i("wang","jso:"+map);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1+ "api/Device/GetDeviceByFarmRoom", map.toString(), ChartActivity.this, new CallBackUtil.CallBackString() {

                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetDeviceByFarmRoom:error"+e.getMessage());
                    Utils.MyToast(ChartActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang","GetDeviceByFarmRoom:"+response);
                    try{
                        JSONObject json=new JSONObject(response);
                        if (json.getString("Code").equals("1000")){
                            JSONObject json2=json.getJSONObject("Data");
                            JSONArray array=json2.getJSONArray("DeviceList");

                            // devicelist is emptied only after a "1000" response, so a failed call
                            // keeps the previous tung's devices.
                            devicelist.clear();
                            for (int i=0;i<array.length();i++){
                                JSONObject jsonObject=array.getJSONObject(i);
                                ChartDeviceEmpty chartDeviceEmpty=new ChartDeviceEmpty();
                                chartDeviceEmpty.setId(jsonObject.getString("Id"));
                                chartDeviceEmpty.setName(jsonObject.getString("DeviceNickName"));
                                chartDeviceEmpty.setSelect(false);
                                // position mirrors the index i; the chip tag and devicelist.set
                                // rely on this, and rebuilding the list from scratch keeps the two
                                // equal.
                                chartDeviceEmpty.setPosition(i);
                                chartDeviceEmpty.setMeasurementId(jsonObject.getString("MeasurementId"));
                                devicelist.add(chartDeviceEmpty);

                            }
                            if (ChartActivity.this.state.equals("1")&& state.equals("1")){
                                for (int i=0;i<devicelist.size();i++){
                                    ChartDeviceEmpty chartDeviceEmpty=(ChartDeviceEmpty)devicelist.get(i);
                                    // Selection is by substring: a device is selected when its
                                    // MeasurementId contains thempty's Id anywhere in it.
                                    if (chartDeviceEmpty.getMeasurementId().indexOf(thempty.getId())!=-1){
                                        chartDeviceEmpty.setSelect(true);
                                    }else{
                                        chartDeviceEmpty.setSelect(false);
                                    }
                                    devicelist.set(i,chartDeviceEmpty);
                                }
                            }
                            // The chips are redrawn only after the selection flags are final, so
                            // the backgrounds match them.
                            mydevice();
                        }else {
                            Utils.MyToast(ChartActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){

                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Rebuilds the chip row from devicelist: each chip's tag holds its position, and its
     * background shows the select flag, radius_chart1 when selected and radius_chart2 when not.
     */
    private void mydevice(){
        mFlowLayout.removeAllViews();
        int count=devicelist.size();


        for(int i=0;i<count;i++){
            ChartDeviceEmpty chartDeviceEmpty=(ChartDeviceEmpty)devicelist.get(i);
            TextView label=new TextView(ChartActivity.this);
            label.setText(chartDeviceEmpty.getName());
            label.setTag(chartDeviceEmpty.getPosition());
            if (((ChartDeviceEmpty)devicelist.get(i)).isSelect()){
                label.setBackgroundResource(R.drawable.radius_chart1);
            }else {
                label.setBackgroundResource(R.drawable.radius_chart2);
            }

            int padding = getResources().getDimensionPixelOffset(R.dimen.x10);
            label.setPadding(padding, padding,padding,padding);
            label.setMinimumHeight(0);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(getResources().getColor(R.color.mywhite));
            label.setTextSize(getResources().getDimensionPixelSize(R.dimen.x8));
            label.setLayoutParams(new FlowLayout.LayoutParams(30,30));
            mFlowLayout.addView(label);
            label.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     // A tap flips select on the entry found through the tag and swaps the
                     // background in place; the row is not rebuilt, so chip order stays the same.
                     ChartDeviceEmpty chartDeviceEmpty=(ChartDeviceEmpty)devicelist.get((Integer)view.getTag());

                     if (chartDeviceEmpty.isSelect()){
                         view.setBackgroundResource(R.drawable.radius_chart2);
                         chartDeviceEmpty.setSelect(false);
                     }else {
                         view.setBackgroundResource(R.drawable.radius_chart1);
                         chartDeviceEmpty.setSelect(true);
                     }
                     devicelist.set(chartDeviceEmpty.getPosition(),chartDeviceEmpty);
                 }
            });
        }
    }
    /**
     * Each call reads the calendar separately, so the parts of one timestamp come from separate
     * readings. Any key other than year, month, day or hour returns the minute.
     */
    private int getTime(String state){
        Calendar cal = Calendar.getInstance();
        int year=cal.get(Calendar.YEAR);//得到年
        int month=cal.get(Calendar.MONTH)+1;//得到月，因为从0开始的，所以要加1
        int day=cal.get(Calendar.DAY_OF_MONTH);//得到天
        int hour=cal.get(Calendar.HOUR_OF_DAY);//得到小时
        int minute=cal.get(Calendar.MINUTE);//得到分钟
        if (state.equals("year")){
            return year;
        }else if (state.equals("month")){
            return month;
        }else if (state.equals("day")){
            return day;
        }else if (state.equals("hour")){
            return hour;
        }else {
            return minute;
        }
    }
    /**
     * Fetches one device measurement for a fixed window and replaces the card at chartlist
     * position num. selectdata is sent as TimeToken and also picks how points are labelled and
     * placed; style and the replaced card's loop value carry over into the new card.
     */
    public void getDevice(String DeviceId, String StartTime, String EndTime, String Language, int num, int selectdata,int style,String measurementTypeId){
        final Dialog mydialog= MyProgress.getDialogs(ChartActivity.this);//加载进度条
        MyLog.i("wang","StartTime:"+DeviceId+"   "+StartTime+"   "+EndTime+"   "+selectdata+"   "+Language);
        try{
            JSONObject map=new JSONObject();
            map.put("DeviceId",DeviceId);
            map.put("StartTime",StartTime);
            map.put("EndTime",EndTime);
            map.put("TimeToken",selectdata+"");
            map.put("Language",Language);
            map.put("MeasurementTypeId",measurementTypeId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1+ "api/Data/GetDeviceData", map.toString(), ChartActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetDeviceData接口调用失败"+e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(ChartActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    // The progress dialog is dismissed first, so it closes even when parsing below
                    // throws.
                    mydialog.dismiss();
                    MyLog.i("wang","GetDeviceData接口调用成功"+response);
                    try{
                        JSONObject jso=new JSONObject(response);
                        if (jso.getString("Code").equals("1000")){
                            JSONArray array=jso.getJSONArray("Data");
                            // An empty Data array only toasts; the card at num stays as it was,
                            // though the adapter is still notified.
                            if (array.length()==0){
                                Utils.MyToast(ChartActivity.this,getResources().getString(R.string.data_empty));
                            }
                            for (int i=0;i<array.length();i++){
                                JSONObject json=array.getJSONObject(i);
                                String Name=json.getString("Name");
                                String Unit=json.getString("Unit");
                                String WarningTimes=json.getString("WarningTimes");
                                // YMax and YMin are read twice: getInt truncates and getDouble
                                // keeps the fraction, so 37.5 gives 37 and 37.5.
                                int YMax=json.getInt("YMax");
                                int YMin=json.getInt("YMin");
                                double YMax2=json.getDouble("YMax");
                                double YMin2=json.getDouble("YMin");
                                String MeasurementTypeId=json.getString("MeasurementTypeId");
                                String DeviceId=json.getString("DeviceId");
                                String DeviceName=json.getString("DeviceName");
                                String CollectInterval=json.getString("CollectInterval");
                                String CollectIntervalToken=json.getString("CollectIntervalToken");

                                //定义单独每根线的实体类
                                List<BarEntry> entries2 = new ArrayList<>();
                                List<Entry> entries = new ArrayList<>();
                                List chartdata=new ArrayList();
                                JSONArray jsonArray=json.getJSONArray("ChartData");
                                // showjudge records the labelling mode for the adapter: 5 for
                                // token 2, 8 for token 8, 1 for token 24 and 2 for day offsets; it
                                // stays 0 when no mode applies.
                                int showjudge=0;
                                int startValue=0;
                                if (jsonArray.length()!=0){
                                    for (int j=0;j<jsonArray.length();j++){
                                        JSONObject json2=jsonArray.getJSONObject(j);
                                        String newtime=json2.getString("Time");

                                        boolean IsNoData=json2.getBoolean("IsNoData");
                                        float value=(float)json2.getDouble("Value");
                                        // Tokens 2 and 8 keep the full Time label and use the
                                        // index j as x. A point flagged IsNoData adds no entry but
                                        // still appends its label, so label indexes and x values
                                        // stay aligned and the gap shows as a hole.
                                        if (selectdata==2){
                                            showjudge=5;
                                            newtime=json2.getString("Time");
                                            if (!IsNoData){
                                                entries2.add(new BarEntry(j, value));
                                                entries.add(new Entry(j, value));
                                            }
                                        }else if (selectdata==8){
                                            newtime=json2.getString("Time");
                                            if (!IsNoData){
                                                entries2.add(new BarEntry(j, value));
                                                entries.add(new Entry(j, value));
                                            }
                                            showjudge=8;
                                        }else if (selectdata==24){
                                            // Token 24 keeps only the hour: a Time whose part
                                            // after the space is "13:00" yields "13", and the
                                            // first point's hour becomes startValue.
                                            newtime=json2.getString("Time").split(" ")[1].split(":")[0];
                                            if (j==0){
                                                startValue=Integer.parseInt(newtime);
                                            }
                                            if (!IsNoData){
                                                entries2.add(new BarEntry(j, value));
                                                entries.add(new Entry(j, value));
                                            }
                                            showjudge=1;
                                        }else {
                                            // Other tokens (7 and 30) turn "/" into "-" and place
                                            // points at Utils.differentDays from StartTime, but
                                            // only while the window's differentDays is under 31;
                                            // otherwise no entries are added, showjudge stays 0
                                            // and the raw Time is still appended as a label.
                                            if (Utils.differentDays(StartTime,EndTime)<31){
                                                newtime=json2.getString("Time").replace("/","-");
                                                if (!IsNoData){
                                                    entries2.add(new BarEntry(Utils.differentDays(StartTime,newtime), value));
                                                    entries.add(new Entry(Utils.differentDays(StartTime,newtime), value));
                                                }
                                                showjudge=2;
                                            }
                                        }
                                        chartdata.add(newtime);
                                    }
                                    ChartEmpty chartEmpty=new ChartEmpty();
                                    chartEmpty.setStyle(style);
                                    chartEmpty.setListchart_name(Name+Unit);
                                    chartEmpty.setWarningTimes(WarningTimes);
                                    chartEmpty.setYmax(YMax);
                                    chartEmpty.setYmin(YMin);
                                    chartEmpty.setYmax2(YMax2);
                                    chartEmpty.setYmin2(YMin2);
                                    chartEmpty.setMeasurementTypeId(MeasurementTypeId);
                                    chartEmpty.setDeviceid(DeviceId);
                                    chartEmpty.setDevicename(DeviceName);
                                    chartEmpty.setDevicetime(CollectInterval);
                                    chartEmpty.setDevicetimeid(CollectIntervalToken);
                                    chartEmpty.setNumber(Utils.differentDays(StartTime,EndTime));
                                    chartEmpty.setStartdata(StartTime);
                                    chartEmpty.setEnddata(EndTime);
                                    chartEmpty.setShowjudge(showjudge);
                                    chartEmpty.setTitle(json.getString("FarmName")+"("+json.getString("FarmRoomName")+")");
                                    chartEmpty.setLinelist(entries);
                                    chartEmpty.setBarlist(entries2);
                                    chartEmpty.setSelectdata(selectdata);
                                    // loop is read from the card being replaced, so position num
                                    // must still hold a ChartEmpty when the response arrives.
                                    chartEmpty.setLoop(((ChartEmpty)chartlist.get(num)).getLoop());
                                    chartEmpty.setStartValue(startValue);
                                    chartEmpty.setChartdata(chartdata);
                                    // Each Data item writes to the same position num, so with
                                    // several items only the last one remains.
                                    chartlist.set(num,chartEmpty);
                                }else {
                                    // A device with no ChartData only toasts, and the old card
                                    // stays.
                                    Utils.MyToast(ChartActivity.this,getResources().getString(R.string.data_empty));
                                }
                            }
                            chartadapter.notifyDataSetChanged();
                        }else {
                            Utils.MyToast(ChartActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){

                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Requests one page of cards and appends one ChartEmpty per Detail item to chartlist, then
     * records Total. Time flag 1 sends empty StartTime and EndTime, marks each card with
     * selectdata 24 and empties startdata/enddata; 0 sends the given range. loadvalue returns to 1
     * on the network-failure, non-success, parse-error and success paths.
     */
    public void getMessage(String language, String orgId, String deviceIds, int pageIndex,int pageSize,String starttime,String endtime,int loop,int time){
        final Dialog mydialog= MyProgress.getDialogs(ChartActivity.this);//加载进度条
        MyLog.i("wang","StartTime:"+starttime+"   "+endtime+"   "+pageIndex+"   "+pageSize);
        try{
            JSONObject params=new JSONObject();
            params.put("Language",language);
            params.put("OrgId",orgId);
            params.put("DeviceIds",deviceIds);
            params.put("PageIndex", pageIndex+"");
            params.put("PageSize",pageSize+"");
            if (time==1){
                params.put("StartTime","");
                params.put("EndTime","");
            }else {
                params.put("StartTime",starttime);
                params.put("EndTime",endtime);
            }
            MyLog.i("wang","paramsMap:"+params);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1+ "api/data/GetDeviceDatasAppSide", params.toString(), ChartActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetDeviceDatasAppSide接口调用失败"+e.toString());
                    mydialog.dismiss();
                    loadvalue=1;
                    Utils.MyToast(ChartActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang","GetDeviceDatasAppSide接口调用成功"+""+response);

                    try{
                        JSONObject json=new JSONObject(response);
                        if (json.getString("Code").equals("1000")){
                            JSONObject objData=json.getJSONObject("Data");
                            JSONArray array=objData.getJSONArray("Detail");
                            // The empty-state view appears only when this page is empty and no
                            // cards exist yet; an empty later page keeps the current list visible.
                            if (array.length()==0&&chartlist.size()==0){
                                messagenull.setVisibility(View.VISIBLE);
                                chart_recycle.setVisibility(View.GONE);
                                chart_namelayout.setVisibility(View.GONE);
                            }else {
                                messagenull.setVisibility(View.GONE);
                                chart_recycle.setVisibility(View.VISIBLE);
                                chart_namelayout.setVisibility(View.VISIBLE);
                            }
                            MyLog.i("wang","array:"+array.length());
                            for (int i=0;i<array.length();i++){
                                JSONObject jso2=array.getJSONObject(i);
                                String Name=jso2.getString("Name");
                                String Unit=jso2.getString("Unit");
                                String WarningTimes=jso2.getString("WarningTimes");
                                int YMax=jso2.getInt("YMax");
                                int YMin=jso2.getInt("YMin");
                                double YMax2=jso2.getDouble("YMax");
                                double YMin2=jso2.getDouble("YMin");
                                String MeasurementTypeId=jso2.getString("MeasurementTypeId");
                                String DeviceId=jso2.getString("DeviceId");
                                String DeviceName=jso2.getString("DeviceName");
                                String CollectInterval=jso2.getString("CollectInterval");
                                String CollectIntervalToken=jso2.getString("CollectIntervalToken");

                                //定义单独每根线的实体类
                                List<BarEntry> entries2 = new ArrayList<>();
                                List<Entry> entries = new ArrayList<>();
                                JSONArray jsonArray=jso2.getJSONArray("ChartData");
                                int showjudge=0;
                                int startValue=0;
                                List chartdata=new ArrayList();
                                if (jsonArray.length()!=0){
                                    for (int j=0;j<jsonArray.length();j++){
                                        JSONObject json2=jsonArray.getJSONObject(j);
                                        String newtime=json2.getString("Time");
                                        float value=(float)json2.getDouble("Value");
                                        int index=json2.getInt("XPoint");
                                        boolean IsNoData=json2.getBoolean("IsNoData");
                                        // Any non-empty starttime overwrites
                                        // mystartdata/myenddata, even with time flag 1 where the
                                        // request sent empty times, so the axis mode follows the
                                        // caller's range rather than the server's.
                                        if (!starttime.equals("")){
                                            mystartdata=starttime;
                                            myenddata=endtime;
                                        }
                                        // Three modes by mystartdata..myenddata: Utils.getMinute
                                        // under 1440 gives hour labels with x=j (showjudge 4);
                                        // otherwise differentDays under 31 gives day offsets from
                                        // the start (showjudge 2); otherwise the server's XPoint
                                        // minus one is x, so XPoint 1 lands at 0 (showjudge 3).
                                        if (Utils.getMinute(mystartdata,myenddata)<1440){
                                            MyLog.i("wang","time:"+newtime);
                                            newtime=json2.getString("Time").split(" ")[1].split(":")[0];
                                            if (j==0){
                                                startValue=Integer.parseInt(newtime);
                                            }
                                            if (!IsNoData){
                                                MyLog.i("wang","我运行了isnodata:");
                                                entries2.add(new BarEntry(j, value));
                                                entries.add(new Entry(j, value));
                                            }
                                            showjudge=4;
                                        }else if (Utils.differentDays(mystartdata,myenddata)<31){
                                            newtime=json2.getString("Time").replace("/","-");
                                            if (!IsNoData){
                                                MyLog.i("wang","我运行了isnodata:1");
                                                entries2.add(new BarEntry(Utils.differentDays(mystartdata,newtime), value));
                                                entries.add(new Entry(Utils.differentDays(mystartdata,newtime), value));
                                            }
                                            showjudge=2;
                                        }else {
                                            // In this mode an IsNoData point keeps the raw Time
                                            // read above, so its label text is the same either
                                            // way.
                                            if (!IsNoData){
                                                MyLog.i("wang","我运行了isnodata:2");
                                                newtime=json2.getString("Time");
                                                entries2.add(new BarEntry(index-1, value));
                                                entries.add(new Entry(index-1, value));
                                            }
                                            showjudge=3;
                                        }
                                        chartdata.add(newtime);
                                    }
                                }
                                // A card is built even when ChartData is empty; it then has no
                                // entries and showjudge 0.
                                ChartEmpty chartEmpty=new ChartEmpty();
                                // Every page card starts in style 1; the img2 and img3 taps change
                                // it later.
                                chartEmpty.setStyle(1);
                                chartEmpty.setListchart_name(Name+Unit);
                                chartEmpty.setWarningTimes(WarningTimes);
                                chartEmpty.setYmax(YMax);
                                chartEmpty.setYmin(YMin);
                                chartEmpty.setYmax2(YMax2);
                                chartEmpty.setYmin2(YMin2);
                                chartEmpty.setMeasurementTypeId(MeasurementTypeId);
                                chartEmpty.setDeviceid(DeviceId);
                                chartEmpty.setDevicename(DeviceName);
                                chartEmpty.setDevicetime(CollectInterval);
                                chartEmpty.setDevicetimeid(CollectIntervalToken);
                                // Number, start and end come from mystartdata/myenddata, so cards
                                // fetched by load-more carry the fallback range when startdata was
                                // empty.
                                chartEmpty.setNumber(Utils.differentDays(mystartdata,myenddata));
                                chartEmpty.setStartdata(mystartdata);
                                chartEmpty.setEnddata(myenddata);
                                chartEmpty.setShowjudge(showjudge);
                                chartEmpty.setTitle(jso2.getString("FarmName")+"("+jso2.getString("FarmRoomName")+")");
                                chartEmpty.setLinelist(entries);
                                chartEmpty.setBarlist(entries2);
                                // Only the time-1 path sets selectdata; time-0 cards keep
                                // ChartEmpty's default, which the history tap compares with 0.
                                if (time==1){
                                    chartEmpty.setSelectdata(24);
                                    startdata="";
                                    enddata="";
                                }
                                chartEmpty.setLoop(loop);
                                chartEmpty.setStartValue(startValue);
                                chartEmpty.setChartdata(chartdata);
                                chartlist.add(chartEmpty);


                                // chart_name ends on the title of the last card appended.
                                chart_name.setText(chartEmpty.getTitle());
                            }
                            // Total is read after appending, so the next load-more compares it
                            // with the grown chartlist.
                            total=objData.getInt("Total");
                            MyLog.i("wang","我运行了尾部分"+total);
                            chartadapter.notifyDataSetChanged();
                            loadvalue=1;

                        }else {
                            loadvalue=1;
                            Utils.MyToast(ChartActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){
                        loadvalue=1;
                        Utils.MyToast(ChartActivity.this,getResources().getString(R.string.network_error));
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts one device measurement's history request and, when any points come back, shows them in
     * getHistory's dialog under the response's DeviceName. GroupByTimeToken is derived from
     * SelectTimeToken before the request is built.
     */
    public void getHistoryHttp(String Language,String DeviceId,String measurementTypeId,String RetFormat,String SelectTimeToken,String StartTime,String EndTime){
        final Dialog mydialog= MyProgress.getDialogs(ChartActivity.this);//加载进度条
        MyLog.i("wang","SelectTimeToken:"+SelectTimeToken+"   "+StartTime+"   "+EndTime);
        // Mapping: "0" gives "1" when Utils.getMinute of the range is under 1440 and "2"
        // otherwise; "2" and "8" give "0"; "24" gives "1"; any other token, such as "7" or "30",
        // gives "2".
        String GroupByTimeToken="0";
        if (SelectTimeToken.equals("0")){
            if (Utils.getMinute(StartTime,EndTime)<1440){
                GroupByTimeToken="1";
            }else {
                GroupByTimeToken="2";
            }
        }else if (SelectTimeToken.equals("2")||SelectTimeToken.equals("8")){
            GroupByTimeToken="0";
        }else {
            if (SelectTimeToken.equals("24")){
                GroupByTimeToken="1";
            }else {
                GroupByTimeToken="2";
            }
        }
        try{
            JSONObject map=new JSONObject();
            map.put("Language",Language);
            map.put("DeviceId",DeviceId);
            map.put("MeasurementTypeId",measurementTypeId);
            map.put("RetFormat",RetFormat);
            map.put("SelectTimeToken",SelectTimeToken);
            map.put("GroupByTimeToken",GroupByTimeToken);
            map.put("StartTime",StartTime);
            map.put("EndTime",EndTime);
            MyLog.i("wang","jso:"+map.toString());
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1+ "api/Data/GetSensorData", map.toString(), ChartActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","打印GetSensorData");
                    mydialog.dismiss();
                    Utils.MyToast(ChartActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang","打印GetSensorData"+response);
                    try{
                        ArrayList historylist=new ArrayList();
                        JSONObject json=new JSONObject(response);
                        if (json.getString("Code").equals("1000")){
                            JSONObject jso2=json.getJSONObject("Data");
                            String unit=jso2.getString("Unit");
                            String chartdata=jso2.getString("DeviceName");
                            JSONArray array=jso2.getJSONArray("PointDetailList");
                            for (int i=0;i<array.length();i++){
                                JSONObject json2=array.getJSONObject(i);
                                ChartHistoryEmpty chartHistoryEmpty=new ChartHistoryEmpty();
                                // Each value gets the response Unit appended as text, and for
                                // token "24" every Time string is followed by ":00".
                                chartHistoryEmpty.setValue(json2.getString("Value")+unit);
                                if (SelectTimeToken.equals("24")){
                                    chartHistoryEmpty.setTime(json2.getString("Time")+":00");
                                }else {
                                    chartHistoryEmpty.setTime(json2.getString("Time"));
                                }

                                historylist.add(chartHistoryEmpty);
                            }
                            // No points gives the empty-data toast and no dialog.
                            if (historylist.size()!=0){
                                getHistory(historylist,chartdata);
                            }else {
                                Utils.MyToast(ChartActivity.this,getResources().getString(R.string.data_empty));
                            }
                        }else {
                            Utils.MyToast(ChartActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            // The progress dialog is also closed when building or posting the request throws.
            mydialog.dismiss();
            e.printStackTrace();
        }
    }
    /**
     * Inflates dialog_chart_c into a cancelable dialog, widens its root to Utils.getWidth, and
     * lists the ChartHistoryEmpty values in a three-column grid.
     */
    private void getHistory(ArrayList list,String chartdata){
        final LinearLayout mylayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_chart_c, null);
        final Dialog zhiding_dialog = new Dialog(ChartActivity.this, R.style.dialog);
        zhiding_dialog.setCanceledOnTouchOutside(true);
        zhiding_dialog.setCancelable(true);
        zhiding_dialog.setContentView(mylayout);
        int width= Utils.getWidth(ChartActivity.this);
        int height= Utils.getHeight(ChartActivity.this);
        int zhuangtai= Utils.getZhuangTai(this);
        int navigationBarHeight=getResources().getDimensionPixelSize(R.dimen.x80);
        // The layout was inflated with no parent, so it only has layout params once setContentView
        // has attached it; this read depends on that order.
        ViewGroup.LayoutParams localLayoutParams = mylayout.getLayoutParams();
        localLayoutParams.width = width;
        mylayout.setLayoutParams(localLayoutParams);
        zhiding_dialog.show();
        final TextView dialog_chart_name=(TextView)mylayout.findViewById(R.id.dialog_chart_name);
        final RecyclerView dialog_chart_recycle=(RecyclerView)mylayout.findViewById(R.id.dialog_chart_recycle);
        dialog_chart_name.setText(chartdata);
        ChartHistoryAdapter chartHistoryAdapter=new ChartHistoryAdapter(R.layout.item_dialog_chart_history,list,ChartActivity.this);
        dialog_chart_recycle.setAdapter(chartHistoryAdapter);
        dialog_chart_recycle.setLayoutManager(new GridLayoutManager(ChartActivity.this,3));
        // Tapping any value or the heading dismisses the dialog; outside taps and back cancel it
        // as well.
        chartHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                zhiding_dialog.dismiss();
            }
        });
        dialog_chart_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhiding_dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        ActivityCollector.removeActivity(this);
    }

    @Override
    public void onRefresh() {

    }

    int loadvalue=1;
    /**
     * loadMoreComplete runs before the gate, so the adapter's loading state is released even when
     * a request is already running.
     */
    @Override
    public void onLoadMoreRequested() {

        MyLog.i("wang","total:onLoadMoreRequested");
        chartadapter.loadMoreComplete();
        // loadvalue is a gate against overlapping page requests. It is raised to 2 here and set
        // back to 1 when getMessage finishes, whatever the outcome.
        if (loadvalue==1){
            loadvalue++;
            MyLog.i("wang","total:"+total+"   "+chartlist.size());
            // Paging stops once the list holds Total cards: with Total 23, pages of 10 give 10, 20
            // and 23, and the next request after 23 ends loading.
            if (total<=chartlist.size()){
                chartadapter.loadMoreEnd();
            }else {
                PageIndex=PageIndex+1;
                MyLog.i("wang","pagIndex:"+PageIndex);
                // An empty start picker means the default mode: a fresh current time with time
                // flag 1. Otherwise the picker range goes out with flag 0, falling back to
                // mystartdata/myenddata when a card button has emptied startdata/enddata.
                if (chart_data1.getText().toString().trim().equals("")){
                    enddata=getTime("year")+"-"+getTime("month")+"-"+getTime("day")+" "+getTime("hour")+":"+getTime("minute");
                    startdata=getTime("year")+"-"+getTime("month")+"-"+getTime("day")+" "+getTime("hour")+":"+getTime("minute");
                    MyLog.i("wang","我运行了刷新1");
                    getMessage(language, OrgId, "[" + deviceId + "]", PageIndex, 10, startdata,enddata,1,1);
                }else {
                    MyLog.i("wang","我运行了刷新2"+startdata+"   "+enddata);
                    getMessage(language, OrgId, "[" + deviceId + "]", PageIndex, 10, startdata.equals("")?mystartdata:startdata,enddata.equals("")?myenddata:enddata,1,0);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The language is reapplied on each resume, after the superclass call.
        Utils.setContextLanguage(ChartActivity.this);
    }
}
