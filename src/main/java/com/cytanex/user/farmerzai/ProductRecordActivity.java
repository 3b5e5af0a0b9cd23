/*
 * Lets the user filter production records for the farm passed in by intent, either by a week range
 * or by a date range plus a farm room, and then open a report page for the checked batches in a
 * web view. Choosing a mode resets every input, reloads the room list from that mode's endpoint
 * into tunglist, and clears the result rows. The room picker, the two week fields and the two date
 * pickers each call getMessage once both bounds and a room are present. getMessage rebuilds
 * mylist, which the RecyclerView adapter shares, and disables the three look buttons. The adapter
 * reports batch selections through huidiao, which records the row position and enables look
 * buttons from the row's flags; a look button then sets PageId, and setlook builds the report URL
 * from that row, the room and the checked batches.
 */
package com.cytanex.user.farmerzai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.ProductRecordAdapter;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.ProductRecordChildEmpty;
import com.cytanex.user.farmerzai.empty.ProductRecordEmpty;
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

/**
 * All filter state lives in instance fields that the click, watcher, picker and network callbacks
 * read and write on the UI thread: type picks the mode, tungid the room, mylist the result rows,
 * and position the row last reported by the adapter.
 */
public class ProductRecordActivity extends MyActivity{

    private ImageView titlebar_back;
    private TextView titlebar_title;
    private LinearLayout product_record_week;
    private ImageView product_record_weekimg;
    private LinearLayout product_record_phase;
    private ImageView product_record_phaseimg;
    private LinearLayout product_record_show1;
    private LinearLayout product_record_show2;
    private LinearLayout product_record_show3;
    private EditText product_record_start_week;
    private EditText product_record_end_week;
    private LinearLayout product_record_starttime;
    private TextView product_record_starttime_text;
    private LinearLayout product_record_endtime;
    private TextView product_record_endtime_text;
    private TextView product_record_farm;
    private LinearLayout product_record_tung;
    private RecyclerView product_record_recycle;
    private TextView product_record_tung_name;
    private LinearLayout product_record_look1;
    private LinearLayout product_record_look2;
    private LinearLayout product_record_look3;
    private TextView product_record_imglook1;
    private TextView product_record_imglook2;
    private TextView product_record_imglook3;
    private String farmername;
    /**
     * An empty tungid means no room is chosen yet; the week watchers and the date picker callback
     * test it before querying, and both mode buttons reset it to empty.
     */
    private String tungname = "";
    private String tungid = "";
    public String farmerid;
    /**
     * Room choices as UsuallyEmpty items, refilled by setTungList in week mode or setTungList2 in
     * phase mode; the same list goes to the room dialog, and the dialog's click position indexes
     * back into it.
     */
    private ArrayList tunglist = new ArrayList();
    /**
     * Result rows as ProductRecordEmpty objects; the adapter is built on this same list instance,
     * so each clear or add here must be followed by notifyDataSetChanged for the screen to match.
     */
    private ArrayList mylist = new ArrayList();
    private ProductRecordAdapter adapter;
    private int type = 1;//1:日龄 2.阶段
    /**
     * Set by a look-button click just before setlook runs, and inserted as one path segment of the
     * report URL.
     */
    private String PageId;
    /**
     * Read in onCreate after init; only setlook uses it, and setlook can run only after a user
     * click, so the later read is sufficient.
     */
    private String OrgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyTabbar.setStatusBarColor(this,this.getResources().getColor(R.color.myblue));
        Utils.setContextLanguage(this);
        setContentView(R.layout.activity_product_record);
        init();
        OrgId = MyTabbar.getOrgId(this);
    }

    private void init() {
        // farmerid is sent as FarmId to every endpoint and placed in the report URL; farmername is
        // only displayed.
        farmerid = getIntent().getStringExtra("farmerid");
        farmername = getIntent().getStringExtra("farmername");

        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_title=findViewById(R.id.titlebar_title);
        titlebar_title.setText(getString(R.string.product_record_title));
        titlebar_back.setOnClickListener(onclick);
        product_record_week = (LinearLayout) findViewById(R.id.product_record_week);
        product_record_weekimg = (ImageView) findViewById(R.id.product_record_weekimg);
        product_record_phase = (LinearLayout) findViewById(R.id.product_record_phase);
        product_record_phaseimg = (ImageView) findViewById(R.id.product_record_phaseimg);
        product_record_show1 = (LinearLayout) findViewById(R.id.product_record_show1);
        product_record_show2 = (LinearLayout) findViewById(R.id.product_record_show2);
        product_record_show3 = (LinearLayout) findViewById(R.id.product_record_show3);
        product_record_start_week = (EditText) findViewById(R.id.product_record_start_week);
        product_record_end_week = (EditText) findViewById(R.id.product_record_end_week);
        product_record_starttime = (LinearLayout) findViewById(R.id.product_record_starttime);
        product_record_starttime_text = (TextView) findViewById(R.id.product_record_starttime_text);
        product_record_endtime = (LinearLayout) findViewById(R.id.product_record_endtime);
        product_record_endtime_text = (TextView) findViewById(R.id.product_record_endtime_text);
        product_record_farm = (TextView) findViewById(R.id.product_record_farm);
        product_record_tung = (LinearLayout) findViewById(R.id.product_record_tung);
        product_record_tung_name = (TextView) findViewById(R.id.product_record_tung_name);
        product_record_recycle = (RecyclerView) findViewById(R.id.product_record_recycle);
        product_record_look1 = (LinearLayout) findViewById(R.id.product_record_look1);
        product_record_look2 = (LinearLayout) findViewById(R.id.product_record_look2);
        product_record_look3 = (LinearLayout) findViewById(R.id.product_record_look3);
        product_record_imglook1 = (TextView) findViewById(R.id.product_record_imglook1);
        product_record_imglook2 = (TextView) findViewById(R.id.product_record_imglook2);
        product_record_imglook3 = (TextView) findViewById(R.id.product_record_imglook3);
        product_record_week.setOnClickListener(onclick);
        product_record_phase.setOnClickListener(onclick);
        product_record_starttime.setOnClickListener(onclick);
        product_record_endtime.setOnClickListener(onclick);
        product_record_tung.setOnClickListener(onclick);
        product_record_look1.setOnClickListener(onclick);
        product_record_look2.setOnClickListener(onclick);
        product_record_look3.setOnClickListener(onclick);
        // The look buttons start disabled, and only huidiao's onInput ever enables them, so
        // position always refers to a reported row before setlook can run.
        product_record_look1.setEnabled(false);
        product_record_look2.setEnabled(false);
        product_record_look3.setEnabled(false);
        product_record_farm.setText(farmername);
        // The default mode is type 1, so the first room list comes from the same endpoint that the
        // week option reloads later.
        setTungList(farmerid);
        // The adapter wraps mylist itself rather than a copy, which is why the rest of the class
        // only mutates mylist and calls notifyDataSetChanged.
        adapter = new ProductRecordAdapter(R.layout.list_product_record, mylist,this);
        product_record_recycle.setLayoutManager(new LinearLayoutManager(this));
        product_record_recycle.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Batch selection changes reach the activity only through this callback; the item click
        // listener below is left empty, so row clicks do nothing here.
        adapter.setOnmyinput(huidiao);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        //起止周都填好且已选栋舍时重新查询
        product_record_start_week.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any missing piece (start week, end week or room) clears the rows and disables
                // the look buttons, so old results never stay on screen next to an incomplete
                // filter.
                if(s.toString().length()!=0){
                    if(product_record_end_week.getText().toString().trim().length()!=0){
                        if(!tungid.equals("")){
                            // Passes type 1 as a literal because these fields belong to week mode,
                            // whereas the date picker callback passes the current type field.
                            getMessage(farmerid,tungid,s.toString().trim(),product_record_end_week.getText().toString().trim(),1);
                        }else {
                            mylist.clear();
                            adapter.notifyDataSetChanged();
                            disableLook();
                        }
                    }else {
                        mylist.clear();
                        adapter.notifyDataSetChanged();
                        disableLook();
                    }
                }else {
                    mylist.clear();
                    adapter.notifyDataSetChanged();
                    disableLook();
                }
            }
        });

        product_record_end_week.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same checks as the start-week watcher with the roles of the two fields swapped,
                // so editing either bound runs the same test.
                if(s.toString().length()!=0){
                    if(product_record_start_week.getText().toString().trim().length()!=0){
                        if(!tungid.equals("")){
                            getMessage(farmerid,tungid,product_record_start_week.getText().toString().trim(),s.toString().trim(),1);
                        }else {
                            mylist.clear();
                            adapter.notifyDataSetChanged();
                            disableLook();
                        }
                    }else {
                        mylist.clear();
                        adapter.notifyDataSetChanged();
                        disableLook();
                    }
                }else {
                    mylist.clear();
                    adapter.notifyDataSetChanged();
                    disableLook();
                }
            }
        });

    }
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One shared listener dispatches on the clicked view id for the back arrow, both date
            // rows, the room row, both mode options and the three look buttons.
            switch (v.getId()) {
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.product_record_starttime:
                    // The start picker's upper bound and initial date are today's date built from
                    // Utils.getTime parts; its lower bound is whatever Utils.getAfterMonth returns
                    // for today with -12.
                    String maxdata = Utils.getTime("year") + "-" + Utils.getTime("month") + "-" + Utils.getTime("day");
                    String mindata = Utils.getAfterMonth(maxdata, -12);
                    getdialogbirthday(ProductRecordActivity.this, 2, mindata, maxdata, maxdata, product_record_starttime_text);
                    break;
                case R.id.product_record_endtime:
                    // The end date needs a start date first, because the chosen start becomes the
                    // end picker's lower bound; without one only a toast is shown.
                    if (product_record_starttime_text.getText().toString().trim().equals("")) {
                        Utils.MyToast(ProductRecordActivity.this, getString(R.string.product_record_start_time));
                    } else {
                        String today = Utils.getTime("year") + "-" + Utils.getTime("month") + "-" + Utils.getTime("day");
                        String starttime = product_record_starttime_text.getText().toString().trim();
                        // The range runs from the chosen start up to today, so the picker cannot
                        // produce an end date earlier than the start.
                        getdialogbirthday(ProductRecordActivity.this, 2, starttime, today, today, product_record_endtime_text);
                    }
                    break;
                case R.id.product_record_tung:
                    // tunglist is empty while the room request is still pending, after it failed,
                    // or when the reply had another Code, so the user gets a toast instead of an
                    // empty dialog.
                    if(tunglist.size()!=0){
                        DialogUsually.HuiDiao listener = new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter adapter, Dialog windowDialog, TextView tv_title,LinearLayout linearLayout) {
                                tv_title.setVisibility(View.GONE);
                                linearLayout.setVisibility(View.GONE);
                                //设置item的点击监听器
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The click position indexes tunglist directly, which
                                        // relies on the dialog listing tunglist in the order it
                                        // was handed to DialogUsually.getDialogList.
                                        UsuallyEmpty empty = (UsuallyEmpty) tunglist.get(position);
                                        product_record_tung_name.setText(empty.getName());
                                        tungid = empty.getId();
                                        tungname = empty.getName();
                                        product_record_tung_name.setText(tungname);
                                        // After choosing a room, a query runs only if the current
                                        // mode's two bounds are already filled; otherwise the
                                        // later week edit or date pick triggers it, since tungid
                                        // is now set.
                                        if(type==1){
                                            if(!product_record_start_week.getText().toString().trim().equals("")&&!product_record_end_week.getText().toString().trim().equals("")){
                                                getMessage(farmerid,tungid,product_record_start_week.getText().toString().trim(),product_record_end_week.getText().toString().trim(),type);
                                            }
                                        }else if(type==2){
                                            if(!product_record_starttime_text.getText().toString().trim().equals("")&&!product_record_endtime_text.getText().toString().trim().equals("")){
                                                getMessage(farmerid,tungid,product_record_starttime_text.getText().toString().trim(),product_record_endtime_text.getText().toString().trim(),type);
                                            }
                                        }
                                        // The dialog is closed after handling the pick, whether or
                                        // not a query was started.
                                        windowDialog.dismiss();
                                    }
                                });
                                //给标题设置点击监听
                                tv_title.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        windowDialog.dismiss();
                                    }
                                });
                            }
                        };
                        DialogUsually.getDialogList(listener, ProductRecordActivity.this, tunglist,0);
                    }else {
                        Utils.MyToast(ProductRecordActivity.this,getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.product_record_week:
                    // Switching to week mode resets the room, both week fields, both dates and the
                    // rows, so no filter value carries over from the other mode.
                    type=1;
                    product_record_weekimg.setImageResource(R.mipmap.radiobuttonyes);
                    product_record_phaseimg.setImageResource(R.mipmap.radiobuttonno);
                    product_record_show1.setVisibility(View.VISIBLE);
                    product_record_show2.setVisibility(View.GONE);
                    product_record_show3.setVisibility(View.GONE);
                    tungid="";
                    tungname="";
                    product_record_tung_name.setText("");
                    mylist.clear();
                    // Clearing the week fields fires their TextWatchers, which take the empty
                    // branch and clear mylist and disable the look buttons a second time.
                    product_record_start_week.setText("");
                    product_record_end_week.setText("");
                    product_record_starttime_text.setText("");
                    product_record_endtime_text.setText("");
                    adapter.notifyDataSetChanged();
                    disableLook();
                    // The room list is reloaded from the week-mode endpoint; until a reply with
                    // Code "1000" arrives, tunglist still holds the previous mode's rooms.
                    setTungList(farmerid);
                    break;
                case R.id.product_record_phase:
                    // Phase mode performs the same reset but swaps which input rows are visible
                    // and reloads rooms through setTungList2 instead.
                    type=2;
                    product_record_weekimg.setImageResource(R.mipmap.radiobuttonno);
                    product_record_phaseimg.setImageResource(R.mipmap.radiobuttonyes);
                    product_record_show1.setVisibility(View.GONE);
                    product_record_show2.setVisibility(View.VISIBLE);
                    product_record_show3.setVisibility(View.VISIBLE);
                    tungid="";
                    tungname="";
                    product_record_tung_name.setText("");
                    mylist.clear();
                    product_record_start_week.setText("");
                    product_record_end_week.setText("");
                    product_record_starttime_text.setText("");
                    product_record_endtime_text.setText("");
                    adapter.notifyDataSetChanged();
                    disableLook();
                    setTungList2(farmerid);
                    break;
                case R.id.product_record_look1:
                    // PageId must be assigned before setlook, which reads the field; each look
                    // button differs only in this value.
                    PageId = "8";
                    setlook();
                    break;
                case R.id.product_record_look2:
                    PageId = "9";
                    setlook();
                    break;
                case R.id.product_record_look3:
                    PageId = "10";
                    setlook();
                    break;
            }
        }
    };

    private void setlook() {
        // position is the row last reported by onInput; the look buttons are disabled whenever
        // mylist is cleared or rebuilt, so it cannot point into an older list.
        ProductRecordEmpty empty1 = (ProductRecordEmpty) mylist.get(position);
        String beginDate=empty1.getBeginDate();
        String endDate=empty1.getEndDate();
        String BreedingStock_Id = empty1.getBreedingStock_Id();
        String PoultryPhase = empty1.getPoultryPhase();
        String language = MyTabbar.getLanguage(this);
        String Detail_Ids = "";
        // Joins the Detail_Id of each child whose select flag is "1", each followed by a comma;
        // children with ids 5 and 7 checked give "5,7,".
        for (int j = 0; j < empty1.getDetails().size(); j++) {
            ProductRecordChildEmpty empty2 = (ProductRecordChildEmpty) empty1.getDetails().get(j);
            if (empty2.getSelect().equals("1")) {
               Detail_Ids=Detail_Ids+empty2.getDetail_Id()+",";
            }
        }
        // Drops the trailing comma left by the loop, turning "5,7," into "5,7" for the URL
        // segment.
        String substring = Detail_Ids.substring(0, Detail_Ids.length() - 1);
        Intent myintent=new Intent();
        myintent.setClass(ProductRecordActivity.this,MyWebViewTwoActivity.class);
        // The segments go in the order base, OrgId, PageId, begin date, end date, farm id, room
        // id, breeding stock id, phase, joined detail ids and language; the room comes from
        // tungid, not from the row.
        String url=appUtils.URLKINGHOO4+"Mobile/Production/Report/Page/"+OrgId+ "/" + PageId + "/" +beginDate+ "/" +endDate+ "/" +farmerid+"/"+tungid+"/"+BreedingStock_Id+"/"+PoultryPhase+"/"+substring+"/"+language;
        myintent.putExtra("myurl",url);
        startActivity(myintent);
        MyLog.i("wang","url:"+url);
    }

    private int position;
    ProductRecordAdapter.Huidiao huidiao=new ProductRecordAdapter.Huidiao() {
        @Override
        public void onInput(int position, String select1, String select2, String select3) {
            MyLog.i("wang","IsBroodTime:"+select1+"  "+select2+"   "+select3);
            // Stores the reported row so that a later look click in setlook reads the same row.
            ProductRecordActivity.this.position = position;
            ProductRecordEmpty empty1 = (ProductRecordEmpty) mylist.get(position);
            // child0 becomes 1 if any child is unselected and child1 becomes 1 if any child is
            // selected, so together they tell all-off, all-on or mixed.
            int child0 = 0;
            int child1 = 0;
            for (int j = 0; j < empty1.getDetails().size(); j++) {
                ProductRecordChildEmpty empty2 = (ProductRecordChildEmpty) empty1.getDetails().get(j);
                MyLog.i("wang","empty2:"+empty2.getSelect()+"   "+j);
                if (empty2.getSelect().equals("0")) {
                    child0=1;
                } else {
                    child1=1;
                }
            }
            // With every child unselected, all three look buttons are disabled regardless of the
            // three flags.
            if(child0==1&&child1==0){
                disableLook();
            }else if(child0==0&&child1==1){
                // With every child selected, each look button follows its own flag: enabled with
                // the first background when the string is "true", disabled with the second
                // background otherwise.
                if(select1.equals("true")){
                    product_record_look1.setEnabled(true);
                    product_record_imglook1.setBackground(getDrawable(R.drawable.radius_blue_40));
                }else {
                    product_record_look1.setEnabled(false);
                    product_record_imglook1.setBackground(getDrawable(R.drawable.radius_blue_41));
                }
                if(select2.equals("true")){
                    product_record_look2.setEnabled(true);
                    product_record_imglook2.setBackground(getDrawable(R.drawable.radius_blue_40));
                }else {
                    product_record_look2.setEnabled(false);
                    product_record_imglook2.setBackground(getDrawable(R.drawable.radius_blue_41));
                }
                if(select3.equals("true")){
                    product_record_look3.setEnabled(true);
                    product_record_imglook3.setBackground(getDrawable(R.drawable.radius_blue_40));
                }else {
                    product_record_look3.setEnabled(false);
                    product_record_imglook3.setBackground(getDrawable(R.drawable.radius_blue_41));
                }
            }else {
                // Reached for a mixed selection and also for a row with no details, where both
                // flags stay 0; the first two buttons follow their flags while the third is always
                // disabled.
                if(select1.equals("true")){
                    product_record_look1.setEnabled(true);
                    product_record_imglook1.setBackground(getDrawable(R.drawable.radius_blue_40));
                }else {
                    product_record_look1.setEnabled(false);
                    product_record_imglook1.setBackground(getDrawable(R.drawable.radius_blue_41));
                }
                if(select2.equals("true")){
                    product_record_look2.setEnabled(true);
                    product_record_imglook2.setBackground(getDrawable(R.drawable.radius_blue_40));
                }else {
                    product_record_look2.setEnabled(false);
                    product_record_imglook2.setBackground(getDrawable(R.drawable.radius_blue_41));
                }
                product_record_look3.setEnabled(false);
                product_record_imglook3.setBackground(getDrawable(R.drawable.radius_blue_41));
            }
        }
    };

    private void setTungList(String FarmId) {
        // The progress dialog stays up until either callback dismisses it; setTungList2 shows no
        // such dialog.
        Dialog mydialog = MyProgress.getDialogs(ProductRecordActivity.this);
        try {
            JSONObject paramsMap=new JSONObject();
            paramsMap.put("FarmId",FarmId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/ProdData/GetFarmRoomsByAmountOf", paramsMap.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetFarmRoomsByAmountOf接口调用失败"+e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(ProductRecordActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang","GetFarmRoomsByAmountOf接口调用成功"+response);
                    try {
                        JSONObject json = new JSONObject(response);
                        String Code = json.getString("Code");
                        // tunglist is replaced only when Code is "1000"; a JSON error inside this
                        // try is swallowed silently, leaving whatever entries were added before
                        // it.
                        if (Code.equals("1000")) {
                            tunglist.clear();
                            JSONArray data = json.getJSONArray("Data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject obj = (JSONObject) data.get(i);
                                UsuallyEmpty empty=new UsuallyEmpty();
                                empty.setName(obj.getString("FarmRoomName"));
                                empty.setId(obj.getString("FarmRoomId"));
                                tunglist.add(empty);
                            }
                        }else {
                            Utils.MyToast(ProductRecordActivity.this,getResources().getString(R.string.network_error));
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
     * Same parsing as setTungList against the endpoint used for phase mode, with no progress
     * dialog; rooms come back as FarmRoomName and FarmRoomId pairs.
     */
    public void setTungList2(String farmid){
        try {
            JSONObject paramsMap=new JSONObject();
            paramsMap.put("FarmId",farmid);
            String url=appUtils.URLKINGHOO5+"api/ProdData/GetFarmRoomFrameOut";
            MyLog.i("wang","url:"+url+"   "+farmerid);
            OkhttpUtil.okHttpPostJson(url, paramsMap.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetFarmRoomShiftTo接口调用失败"+e.toString());
                    Utils.MyToast(ProductRecordActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang","GetFarmRoomShiftTo接口调用成功"+response);
                    try {
                        JSONObject j = new JSONObject(response);
                        String code = j.getString("Code");
                        if (code.equals("1000")) {
                            JSONArray data = j.getJSONArray("Data");
                            tunglist.clear();
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject obj = (JSONObject) data.get(i);
                                UsuallyEmpty empty=new UsuallyEmpty();
                                empty.setName(obj.getString("FarmRoomName"));
                                empty.setId(obj.getString("FarmRoomId"));
                                tunglist.add(empty);
                            }
                        }else {
                            Utils.MyToast(ProductRecordActivity.this,getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void getMessage(String farmerid, String tungid, String startweek, String endweek,int type){
        // A bound equal to "0" skips the request and just clears the rows; for example, weeks "0"
        // to "5" leave the list empty.
        if(startweek.equals("0")||endweek.equals("0")){
            mylist.clear();
            adapter.notifyDataSetChanged();
            disableLook();
        }else {
            try {
                String url = "";
                JSONObject paramsMap = new JSONObject();
                paramsMap.put("FarmId", farmerid);
                paramsMap.put("FarmRoomId", tungid);
                // type 1 sends WeekBegin and WeekEnd to the week endpoint; type 2 sends the same
                // two strings as BeginDate and EndDate to the date endpoint.
                if (type == 1) {
                    paramsMap.put("WeekBegin", startweek);
                    paramsMap.put("WeekEnd", endweek);
                    url = appUtils.URLKINGHOO5 + "api/ReportData/GetBreedingStockByWeekNo";
                } else if (type == 2) {
                    paramsMap.put("BeginDate", startweek);
                    paramsMap.put("EndDate", endweek);
                    url = appUtils.URLKINGHOO5 + "api/ReportData/GetBreedingStocksByDate";
                }
                MyLog.i("wang","paramsMap:"+paramsMap.toString());
                OkhttpUtil.okHttpPostJson(url, paramsMap.toString(), this, new CallBackUtil.CallBackString() {
                    @Override
                    public void onFailure(Call call, Exception e) {
                        MyLog.i("wang","GetBreedingStockByWeekNo接口调用失败"+e.toString());
                        Utils.MyToast(ProductRecordActivity.this,getResources().getString(R.string.network_error));
                    }

                    @Override
                    public void onResponse(String response) {
                        MyLog.i("wang","GetBreedingStockByWeekNo接口调用成功"+response);
                        try {
                            JSONObject responseObject = new JSONObject(response);
                            String code = responseObject.getString("Code");
                            if (code.equals("1000")) {
                                // mylist is replaced only on Code "1000"; on any other code the
                                // rows already on screen are kept.
                                mylist.clear();
                                JSONArray data = responseObject.getJSONArray("Data");
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject item = data.getJSONObject(i);
                                    String BreedingStock_Id = item.getString("BreedingStock_Id");
                                    String PoultryPhase = item.getString("PoultryPhase");
                                    String ShiftToTime = item.getString("ShiftToTime");
                                    String BeginDate = item.getString("BeginDate");
                                    String EndDate = item.getString("EndDate");
                                    String IsBroodTime = item.getString("IsBroodTime");
                                    String IsIncubationPeriod = item.getString("IsIncubationPeriod");
                                    String IsLayEggs = item.getString("IsLayEggs");
                                    JSONArray Details = item.getJSONArray("Details");
                                    ArrayList childlist = new ArrayList();
                                    for (int j = 0; j < Details.length(); j++) {
                                        ProductRecordChildEmpty empty = new ProductRecordChildEmpty();
                                        JSONObject detail = Details.getJSONObject(j);
                                        String Detail_Id = detail.getString("Detail_Id");
                                        // The value is not kept, but getString throws when the key
                                        // is absent, which sends the whole response to the catch
                                        // below.
                                        detail.getString("Bacth_Id");
                                        String BatchNO = detail.getString("BatchNO");
                                        // Every batch starts unselected; onInput and setlook read
                                        // this flag as "0" or "1".
                                        empty.setSelect("0");
                                        empty.setName(BatchNO);
                                        empty.setDetail_Id(Detail_Id);
                                        childlist.add(empty);
                                    }
                                    ProductRecordEmpty empty = new ProductRecordEmpty();
                                    empty.setTime(ShiftToTime);
                                    empty.setDetails(childlist);
                                    empty.setIsBroodTime(IsBroodTime);
                                    empty.setIsIncubationPeriod(IsIncubationPeriod);
                                    empty.setIsLayEggs(IsLayEggs);
                                    empty.setBreedingStock_Id(BreedingStock_Id);
                                    empty.setPoultryPhase(PoultryPhase);
                                    empty.setBeginDate(BeginDate);
                                    empty.setEndDate(EndDate);
                                    mylist.add(empty);
                                }
                                // Refreshes the list and disables the look buttons, because the
                                // stored position referred to rows that have just been replaced.
                                adapter.notifyDataSetChanged();
                                disableLook();
                            } else {
                                Utils.MyToast(ProductRecordActivity.this, getResources().getString(R.string.network_error));
                            }
                        } catch (Exception e) {
                            // mylist was already cleared and may hold the rows parsed before the
                            // failure; the adapter is refreshed to show that state and the look
                            // buttons are disabled.
                            adapter.notifyDataSetChanged();
                            disableLook();
                            Utils.MyToast(ProductRecordActivity.this, getResources().getString(R.string.network_error));
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * minDate becomes the picker's lower bound, maxDate its upper bound and maxDate2 its initial
     * date; select chooses the output format, and text receives the picked value.
     */
    public void getdialogbirthday(Activity context, final int select, String minDate, String maxDate, String maxDate2, final TextView text) {
        //隐藏软键盘
        View view = context.getWindow().peekDecorView();
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        try {
            // The pattern yyyy-M-d accepts both zero-padded and unpadded month and day values; if
            // parsing fails, the calendars keep the current time as their value.
            startDate.setTime(new SimpleDateFormat("yyyy-M-d").parse(minDate));
            selectedDate.setTime(new SimpleDateFormat("yyyy-M-d").parse(maxDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar endDate = Calendar.getInstance();
        try {
            endDate.setTime(new SimpleDateFormat("yyyy-M-d").parse(maxDate2));
        } catch (Exception e) {
        }
        //时间选择器
        TimePickerView pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Writes the formatted date into the target field, and a query then runs only when
                // both date fields and a room are set, using the current mode type.
                String getTime = getTime(date, select);
                text.setText(getTime);
                if (!product_record_starttime_text.getText().toString().trim().equals("")&&!product_record_endtime_text.getText().toString().trim().equals("")) {
                    if(!tungid.equals("")){
                        getMessage(farmerid,tungid,product_record_starttime_text.getText().toString().trim(),product_record_endtime_text.getText().toString().trim(),type);
                    }
                }
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(context.getResources().getString(R.string.mydata_cancel))
                .setSubmitText(context.getResources().getString(R.string.mydata_confirm))
                .setDate(endDate)
                .setRangDate(startDate, selectedDate)
                .isCenterLabel(false)
                .build();
        pvTime.show();
    }

    /**
     * select 1 adds hours and minutes; any other value, including the 2 this activity always
     * passes, gives a plain yyyy-MM-dd string, which the pickers' yyyy-M-d parser reads back.
     */
    private static String getTime(Date date,int select) {
        SimpleDateFormat format;
        if(select==1){
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }else {
            format = new SimpleDateFormat("yyyy-MM-dd");
        }
        return format.format(date);
    }

    /**
     * Disables all three look buttons and gives each the disabled background; it is called
     * whenever mylist is cleared or rebuilt, so setlook never runs with a stale position.
     */
    private void disableLook() {
        product_record_look1.setEnabled(false);
        product_record_imglook1.setBackground(getDrawable(R.drawable.radius_blue_41));
        product_record_look2.setEnabled(false);
        product_record_imglook2.setBackground(getDrawable(R.drawable.radius_blue_41));
        product_record_look3.setEnabled(false);
        product_record_imglook3.setBackground(getDrawable(R.drawable.radius_blue_41));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from ActivityCollector when it is destroyed.
        ActivityCollector.removeActivity(this);
    }
}
