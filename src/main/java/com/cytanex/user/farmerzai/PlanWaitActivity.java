/*
 * Shows a farm room's weekly plan-versus-actual backlog on a month calendar of age weeks. It lets
 * the user pick batches, open edit and input screens, and mark vaccine and drug tasks complete.
 * Loading is a callback chain: setTungList picks the first room, getDate stores the stock's dates
 * and plan flags and draws the calendar, getBatchNo loads the week's batches, and getMessage fills
 * every section list. Comparing week, the shown week, with knowweek, today's week, decides what is
 * editable, while plan_wait_text1 holds the shown range as "start——end" for several handlers to
 * split. Child screens that save return 1001 so onActivityResult reloads.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.PlanWaitBatchAdapter;
import com.cytanex.user.farmerzai.MyAdapter.PlanWaitControlAdapter;
import com.cytanex.user.farmerzai.MyAdapter.PlanWaitDayAdapter;
import com.cytanex.user.farmerzai.MyAdapter.PlanWaitDrugAdapter;
import com.cytanex.user.farmerzai.MyAdapter.PlanWaitEggAdapter;
import com.cytanex.user.farmerzai.MyAdapter.PlanWaitEggThanAdapter;
import com.cytanex.user.farmerzai.MyAdapter.PlanWaitFeedAdapter;
import com.cytanex.user.farmerzai.MyAdapter.PlanWaitImmuneAdapter;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.PlanWaitBatchEmpty;
import com.cytanex.user.farmerzai.empty.PlanWaitControlEmpty;
import com.cytanex.user.farmerzai.empty.PlanWaitDayEmpty;
import com.cytanex.user.farmerzai.empty.PlanWaitDrugEmpty;
import com.cytanex.user.farmerzai.empty.PlanWaitEggEmpty;
import com.cytanex.user.farmerzai.empty.PlanWaitFeedEmpty;
import com.cytanex.user.farmerzai.empty.PlanWaitFeedParentEmpty;
import com.cytanex.user.farmerzai.empty.PlanWaitImmuneEmpty;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.DialogUsually;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.UtilsHttp;
import com.cytanex.user.farmerzai.util.appUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Flags and selections are kept as strings and compared with equals, such as "0"/"1" for picks and
 * "true"/"false" from the server. The lists are raw ArrayLists whose items are cast back to their
 * row class on every read, so an item of the wrong class fails only at that cast.
 */
public class PlanWaitActivity extends MyActivity {
    private ImageView titlebar_back;
    private TextView titlebar_title;
    private ImageView plan_wait_date_left;
    private ImageView plan_wait_date_right;
    private TextView plan_wait_date;
    private LinearLayout plan_wait_tung;
    private TextView plan_wait_tung_name;
    private TextView plan_wait_text1;
    private TextView plan_wait_text2;
    private LinearLayout messagenull;
    private NestedScrollView plan_wait_scroll;
    private RecyclerView plan_wait_recycler;
    private RecyclerView plan_wait_recycler2;
    private RecyclerView plan_wait_recycler3;
    private RecyclerView plan_wait_recycler4;
    private RecyclerView plan_wait_recycler5;
    private RecyclerView plan_wait_recycler_egg;
    private LinearLayout plan_wait_egg_line,plan_wait_edit_immune,plan_wait_edit_drug;
    private LinearLayout plan_wait_line2,plan_wait_line3,plan_wait_line4;
    private LinearLayout plan_wait_edit_feed,plan_wait_edit_egg;
    private LinearLayout plan_wait_edit_immune_economy,plan_wait_line3_economy,plan_wait_edit_immune_control,plan_wait_line3_control;
    private RecyclerView plan_wait_recycler4_economy,plan_wait_recycler4_control;
    private TextView plan_wait_textnull1,plan_wait_textnull2,plan_wait_textnull3,plan_wait_textnull4;
    private TextView plan_wait_textnull3_economy,plan_wait_textnull3_control;
    private TextView plan_wait_egg_input;
    /**
     * Calendar cells that setDateList builds for the shown month: 35 or 42 PlanWaitDayEmpty items,
     * seven per grid row, each storing its own position as its index. select "1" marks today's age
     * week and select2 "1" marks the week the user picked.
     */
    private ArrayList mylist = new ArrayList();
    private PlanWaitDayAdapter adapter;
    /**
     * Position of today's cell in mylist, or -1 when today is not in the drawn grid. Both
     * setDateList and setOnclickMessage skip highlighting today's age week while it is -1.
     */
    private int index = -1;
    private String farmerid;
    private String farmername;
    private String tungid;
    private String tungname;
    /**
     * Bounds of the week the user picked, as year-month-day strings built from cell fields without
     * zero padding. An empty startdate means no pick, so setDateList marks no select2 cells;
     * picking a room resets both to empty.
     */
    private String startdate="",enddate="";
    /**
     * PhaseDate from getDate. Day counts from Utils.differentDays with this as the first argument
     * define the age weeks: a count n falls in week ceil((n+1)/7), so counts 0 to 6 are week 1 and
     * 7 to 13 are week 2.
     */
    private String datetime;
    /**
     * Number of the week on screen. setDateList with dir 3 sets it together with knowweek, and a
     * calendar tap changes it alone; it stays -1 until the first load.
     */
    private int week = -1;
    /**
     * Number of the age week that contains today. Handlers compare week with it: below it the week
     * is past and read-only, equal means the current week with input buttons, above it a future
     * week.
     */
    private int knowweek = -1;
    /**
     * Year and month the calendar shows; the arrow buttons step them with year wrap and a room
     * pick resets them to today's month.
     */
    private int parentYear,parentMonth;
    /**
     * Today as year-month-day, fixed when init runs. setDateList splits it on "-" and parses each
     * part to find today's cell, so it must keep three dash-separated integers.
     */
    private String nowtime,userid;
    /**
     * Rooms of the farm as UsuallyEmpty items holding id and name, filled by setTungList; the room
     * picker lists them and the first one is chosen automatically.
     */
    private ArrayList tunglist = new ArrayList();
    /**
     * Batches of the shown week from getBatchNo. select "1" puts a batch's Details_Id into the
     * getMessage request and "0" leaves it out; every batch starts selected, and batches in phase
     * "3" cannot be toggled.
     */
    private ArrayList batchlist = new ArrayList();
    private PlanWaitBatchAdapter batchAdapter;
    private PlanWaitFeedAdapter feedAdapter;
    private PlanWaitFeedAdapter economyAdapter;
    /**
     * Method code from getDate, compared with "1" to "4". setDialogAdd uses it to choose which
     * head counts add up to the default dose quantity, and getMessage copies it into egg and
     * circumstances rows and uses "3" to pick female ratio values.
     */
    private String BreedingMethods;
    private ArrayList immunelist = new ArrayList();
    private ArrayList controllist = new ArrayList();
    private PlanWaitImmuneAdapter immuneAdapter;
    private PlanWaitControlAdapter controlAdapter;
    private ArrayList druglist = new ArrayList();
    private ArrayList feedlist = new ArrayList();
    private ArrayList economylist = new ArrayList();
    private ArrayList egglist = new ArrayList();
    private PlanWaitDrugAdapter drugAdapter;
    /**
     * companylist has no value until init assigns the result of UtilsHttp.GetCommonUnit to it.
     * userlist starts empty and only getUserList's response fills it, so the person picker shows
     * the data-empty toast until that answer has arrived.
     */
    private ArrayList companylist,userlist = new ArrayList();
    private ArrayList modelist;
    /**
     * Plan switches from getDate, each compared with "false"; any other value, "true" included,
     * enables the section. They stay null until getDate succeeds for the first time.
     */
    private String IsPlan,IsPharmacyPlan,IsVaccinePlan,IsEconomicsPlan,IsCircumstancesPlan;
    /**
     * Stock phase from getDate. getBatchNo shows the egg section when it is "3", and every edit
     * screen receives it as an extra.
     */
    private String Phase;
    private PlanWaitEggAdapter eggadapter;
    /**
     * Stock id from getDate, sent to getBatchNo and passed to every edit screen and to
     * FeedingWaitActivity.
     */
    private String BreedingStock_Id;
    private String controllHistroy = "0";
    /**
     * Which egg input screen the egg button opens: "1" opens InputDayHistory, "2" opens
     * InputDay2Activity, "0" neither. getMessage derives it from the server's IsInputLayEgg, and
     * only for the current week.
     */
    private String IsInputLayEgg;
    private ArrayList egg_than_list = new ArrayList();
    private PlanWaitEggThanAdapter eggThanAdapter;
    private RecyclerView plan_wait_recycler4_than;
    private LinearLayout plan_wait_recycler4_L;
    /**
     * Date from getDate. getDateWeek turns it into the lowest week a tap may select, and on that
     * same day getMessage gives feed rows no input button.
     */
    private String ShiftToTime;
    /**
     * Applies the status bar colour and the app language before the layout is inflated, then init
     * binds the views and starts loading.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));
        Utils.setContextLanguage(this);
        setContentView(R.layout.activity_plan_wait);
        init();

    }

    /**
     * Binds every view, attaches the shared click listener, creates each adapter over its list,
     * then starts the two network loads. The adapters must exist before setTungList is called,
     * because its callback chain ends in notifyDataSetChanged calls on all of them.
     */
    private void init() {
        userid = MyTabbar.getUserid(this);
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_back.setOnClickListener(onclick);
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        plan_wait_date_left = (ImageView) findViewById(R.id.plan_wait_date_left);
        plan_wait_date_right = (ImageView) findViewById(R.id.plan_wait_date_right);
        plan_wait_date = (TextView) findViewById(R.id.plan_wait_date);
        plan_wait_tung = (LinearLayout) findViewById(R.id.plan_wait_tung);
        plan_wait_tung_name = (TextView) findViewById(R.id.plan_wait_tung_name);
        plan_wait_text1 = (TextView) findViewById(R.id.plan_wait_text1);
        plan_wait_text2 = (TextView) findViewById(R.id.plan_wait_text2);
        messagenull = (LinearLayout) findViewById(R.id.messagenull);
        plan_wait_scroll = (NestedScrollView) findViewById(R.id.plan_wait_scroll);
        plan_wait_recycler2 = (RecyclerView) findViewById(R.id.plan_wait_recycler2);
        plan_wait_recycler3 = (RecyclerView) findViewById(R.id.plan_wait_recycler3);
        plan_wait_recycler4 = (RecyclerView) findViewById(R.id.plan_wait_recycler4);
        plan_wait_recycler5 = (RecyclerView) findViewById(R.id.plan_wait_recycler5);
        plan_wait_recycler_egg = (RecyclerView) findViewById(R.id.plan_wait_recycler_egg);
        plan_wait_egg_line = (LinearLayout) findViewById(R.id.plan_wait_egg_line);
        plan_wait_edit_immune = (LinearLayout) findViewById(R.id.plan_wait_edit_immune);
        plan_wait_edit_drug = (LinearLayout) findViewById(R.id.plan_wait_edit_drug);
        plan_wait_line2 = (LinearLayout) findViewById(R.id.plan_wait_line2);
        plan_wait_line3 = (LinearLayout) findViewById(R.id.plan_wait_line3);
        plan_wait_line4 = (LinearLayout) findViewById(R.id.plan_wait_line4);
        plan_wait_edit_immune_economy = (LinearLayout) findViewById(R.id.plan_wait_edit_immune_economy);
        plan_wait_line3_economy = (LinearLayout) findViewById(R.id.plan_wait_line3_economy);
        plan_wait_recycler4_economy = (RecyclerView) findViewById(R.id.plan_wait_recycler4_economy);
        plan_wait_textnull3_economy = (TextView) findViewById(R.id.plan_wait_textnull3_economy);
        plan_wait_edit_immune_control = (LinearLayout) findViewById(R.id.plan_wait_edit_immune_control);
        plan_wait_line3_control = (LinearLayout) findViewById(R.id.plan_wait_line3_control);
        plan_wait_recycler4_control = (RecyclerView) findViewById(R.id.plan_wait_recycler4_control);
        plan_wait_textnull3_control = (TextView) findViewById(R.id.plan_wait_textnull3_control);
        plan_wait_edit_feed = (LinearLayout) findViewById(R.id.plan_wait_edit_feed);
        plan_wait_edit_egg = (LinearLayout) findViewById(R.id.plan_wait_edit_egg);
        plan_wait_textnull1 = (TextView) findViewById(R.id.plan_wait_textnull1);
        plan_wait_textnull2 = (TextView) findViewById(R.id.plan_wait_textnull2);
        plan_wait_textnull3 = (TextView) findViewById(R.id.plan_wait_textnull3);
        plan_wait_textnull4 = (TextView) findViewById(R.id.plan_wait_textnull4);
        plan_wait_egg_input = (TextView) findViewById(R.id.plan_wait_egg_input);
        plan_wait_recycler4_than = (RecyclerView) findViewById(R.id.plan_wait_recycler4_than);
        plan_wait_recycler4_L = (LinearLayout) findViewById(R.id.plan_wait_recycler4_L);
        plan_wait_edit_feed.setOnClickListener(onclick);
        plan_wait_edit_egg.setOnClickListener(onclick);
        plan_wait_edit_immune.setOnClickListener(onclick);
        plan_wait_edit_immune_economy.setOnClickListener(onclick);
        plan_wait_edit_immune_control.setOnClickListener(onclick);
        plan_wait_edit_drug.setOnClickListener(onclick);
        plan_wait_tung.setOnClickListener(onclick);
        plan_wait_date_left.setOnClickListener(onclick);
        plan_wait_date_right.setOnClickListener(onclick);
        plan_wait_egg_input.setOnClickListener(onclick);
        findViewById(R.id.titlebar_titleright).setOnClickListener(onclick);//实时饲养计划

        titlebar_title.setText(getString(R.string.plan_wait_title));

        // farmerid comes only from the launching intent and is sent with every room, stock, batch
        // and section request; farmername is only forwarded to child screens.
        farmerid = getIntent().getStringExtra("farmerid");
        farmername = getIntent().getStringExtra("farmername");


        plan_wait_recycler = (RecyclerView) findViewById(R.id.plan_wait_recycler);
        nowtime = Utils.getTime("year")+"-"+Utils.getTime("month")+"-"+Utils.getTime("day");
        parentYear = Utils.getTime("year");
        parentMonth = Utils.getTime("month");
        adapter = new PlanWaitDayAdapter(R.layout.list_plan_wait_day,mylist,this);
        // Seven columns, so each run of seven cells in mylist forms one grid row; an age-week
        // highlight can start mid-row because age weeks are counted from PhaseDate, not from the
        // grid's first column.
        plan_wait_recycler.setLayoutManager(new GridLayoutManager(this, 7));
        plan_wait_recycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // A tap hands the cell's position to setOnclickMessage, which checks whether that cell's
        // age week may be shown and selects it.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setOnclickMessage(position);
            }
        });

        batchAdapter = new PlanWaitBatchAdapter(R.layout.list_plan_wait_batch, batchlist, this);
        plan_wait_recycler2.setLayoutManager(new LinearLayoutManager(this));
        plan_wait_recycler2.setAdapter(batchAdapter);
        batchAdapter.notifyDataSetChanged();
        batchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Batches whose phase is "3" ignore taps; any other tap flips that batch's select
                // flag and reloads the sections for the new selection.
                PlanWaitBatchEmpty planWaitBatchEmpty = (PlanWaitBatchEmpty) batchlist.get(position);
                if(!planWaitBatchEmpty.getPhase().equals("3")){
                    if(planWaitBatchEmpty.getSelect().equals("0")){
                        planWaitBatchEmpty.setSelect("1");
                    }else{
                        planWaitBatchEmpty.setSelect("0");
                    }
                    batchlist.set(position,planWaitBatchEmpty);
                    // Collects the Details_Id of every batch still selected, the clicked one
                    // included when it was just turned on.
                    JSONArray array = new JSONArray();
                    for(int i = 0;i<batchlist.size();i++){
                        PlanWaitBatchEmpty empty = (PlanWaitBatchEmpty) batchlist.get(i);
                        if(empty.getSelect().equals("1")){
                            array.put(empty.getDetails_Id());
                        }
                    }

                    // The range comes from plan_wait_text1, written by setDateList or
                    // setOnclickMessage as "start——end", so the text must contain that separator
                    // for index [1] to exist.
                    String text1 = plan_wait_text1.getText().toString().trim();
                    String starttime = text1.split("——")[0];
                    String endtime = text1.split("——")[1];

                    // Week label for the request: "W" followed by two digits below ten, so week 3
                    // gives "W03" and week 12 gives "W12". The same rule builds every WeekNo label
                    // in this class.
                    String weektext;
                    if(week<10){
                        weektext = "W0"+week;
                    }else{
                        weektext = "W"+week;
                    }

                    // Feed, circumstances and economics rows depend on the selected batches, so
                    // they are emptied and redrawn before reloading; the immune and drug lists
                    // keep their rows.
                    feedlist.clear();
                    controllist.clear();
                    economylist.clear();
                    feedAdapter.notifyDataSetChanged();
                    controlAdapter.notifyDataSetChanged();
                    economyAdapter.notifyDataSetChanged();
                    // With at least one batch selected the sections reload using the clicked
                    // batch's stock id and phase; with none, the feed, economics and circumstances
                    // sections collapse to their empty texts.
                    if(array.length()>0){
                        MyLog.i("debug","运行了message1");
                        getMessage(farmerid,tungid,planWaitBatchEmpty.getBreedingStock_Id(),planWaitBatchEmpty.getPhase(),array,starttime,endtime,weektext);
                    }else{
                        plan_wait_recycler3.setVisibility(View.GONE);
                        plan_wait_edit_feed.setVisibility(View.GONE);
                        plan_wait_textnull1.setVisibility(View.VISIBLE);

                        plan_wait_edit_immune_economy.setVisibility(View.GONE);
                        plan_wait_line3_economy.setVisibility(View.GONE);
                        plan_wait_textnull3_economy.setVisibility(View.VISIBLE);

                        plan_wait_edit_immune_control.setVisibility(View.GONE);
                        plan_wait_line3_control.setVisibility(View.GONE);
                        plan_wait_textnull3_control.setVisibility(View.VISIBLE);
                        batchAdapter.notifyDataSetChanged();
                        feedAdapter.notifyDataSetChanged();
                        controlAdapter.notifyDataSetChanged();
                        economyAdapter.notifyDataSetChanged();
                        immuneAdapter.notifyDataSetChanged();
                        drugAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // Economics rows reuse the feed adapter class with mode 2, where the feed list uses 1; no
        // child-click listener is set on this one, so its rows open no input screen.
        economyAdapter = new PlanWaitFeedAdapter(R.layout.list_wait_parent_feed, economylist, this,2);
        plan_wait_recycler4_economy.setLayoutManager(new LinearLayoutManager(this));
        plan_wait_recycler4_economy.setAdapter(economyAdapter);
        economyAdapter.notifyDataSetChanged();


        feedAdapter = new PlanWaitFeedAdapter(R.layout.list_wait_parent_feed, feedlist, this,1);
        plan_wait_recycler3.setLayoutManager(new LinearLayoutManager(this));
        plan_wait_recycler3.setAdapter(feedAdapter);
        feedAdapter.notifyDataSetChanged();
        // Handles a feed row's button. getMessage sets each row's IsInput: "1" opens
        // InputDayHistoryTwo with address "1", "2" opens InputDayActivity with address "3", and
        // "0" does nothing. Both screens use request 1001, so a save there reloads the current
        // week in onActivityResult.
        feedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.list_wait_parent_button:
                        PlanWaitFeedParentEmpty empty = (PlanWaitFeedParentEmpty) feedlist.get(position);
                        if(empty.getIsInput().equals("1")){
                            Intent intent = new Intent();
                            intent.setClass(PlanWaitActivity.this, InputDayHistoryTwo.class);
                            intent.putExtra("farmerid", farmerid);
                            intent.putExtra("farmername", farmername);
                            intent.putExtra("tungid", tungid);
                            intent.putExtra("tungname", tungname);
                            intent.putExtra("BreedingMethods", BreedingMethods);
                            intent.putExtra("address","1");
                            startActivityForResult(intent, 1001);
                        }else if(empty.getIsInput().equals("2")){
                            Intent intent = new Intent();
                            intent.setClass(PlanWaitActivity.this,InputDayActivity.class);
                            intent.putExtra("farmerid", farmerid);
                            intent.putExtra("farmername", farmername);
                            intent.putExtra("tungid", tungid);
                            intent.putExtra("tungname", tungname);
                            intent.putExtra("address","3");
                            startActivityForResult(intent,1001);
                        }
                        break;
                }
            }
        });



        eggadapter = new PlanWaitEggAdapter(R.layout.list_wait_egg,egglist,this);
        plan_wait_recycler_egg.setLayoutManager(new LinearLayoutManager(this));
        plan_wait_recycler_egg.setAdapter(eggadapter);
        eggadapter.notifyDataSetChanged();

        controlAdapter = new PlanWaitControlAdapter(R.layout.list_wait_control, controllist, this);
        plan_wait_recycler4_control.setLayoutManager(new LinearLayoutManager(this));
        plan_wait_recycler4_control.setAdapter(controlAdapter);
        controlAdapter.notifyDataSetChanged();

        immuneAdapter = new PlanWaitImmuneAdapter(R.layout.list_wait_immune_drug, immunelist, this);
        plan_wait_recycler4.setLayoutManager(new LinearLayoutManager(this));
        plan_wait_recycler4.setAdapter(immuneAdapter);
        immuneAdapter.notifyDataSetChanged();
        // Tapping the complete view of an immune row opens the completion dialog for that row. The
        // row object from immunelist itself is passed, so what the dialog writes lands in the
        // list.
        immuneAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PlanWaitImmuneEmpty empty = (PlanWaitImmuneEmpty) immunelist.get(position);
                switch (view.getId()) {
                    case R.id.list_wait_immune_drug_name4:

                            MyLog.i("debug","我点击了完成:"+empty.getIsComplete());
                            // In a past week only completed rows open, and read-only; in the
                            // current or a future week every row opens editable, whether complete
                            // or not. The drug list below follows the same rule.
                            if(week<knowweek){
                                if(empty.getIsComplete().equals("true")){
                                    PlanWaitDrugEmpty empty1 = new PlanWaitDrugEmpty();
                                    setDialogAdd("vaccine",empty,empty1,position,false);
                                }
                            }else{
                                PlanWaitDrugEmpty empty1 = new PlanWaitDrugEmpty();
                                setDialogAdd("vaccine",empty,empty1,position,true);
                            }

                        break;
                }
            }
        });


        // Drug rows mirror the immune rows, passing the drug row as the third argument of
        // setDialogAdd with type "drug".
        drugAdapter = new PlanWaitDrugAdapter(R.layout.list_wait_immune_drug, druglist, this);
        plan_wait_recycler5.setLayoutManager(new LinearLayoutManager(this));
        plan_wait_recycler5.setAdapter(drugAdapter);
        drugAdapter.notifyDataSetChanged();
        drugAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PlanWaitDrugEmpty empty = (PlanWaitDrugEmpty) druglist.get(position);
                switch (view.getId()) {
                    case R.id.list_wait_immune_drug_name4:
                        if(week<knowweek){
                            if(empty.getIsComplete().equals("true")){
                                PlanWaitImmuneEmpty empty1 = new PlanWaitImmuneEmpty();
                                setDialogAdd("drug",empty1,empty,position,false);
                            }
                        }else{
                            PlanWaitImmuneEmpty empty1 = new PlanWaitImmuneEmpty();
                            setDialogAdd("drug",empty1,empty,position,true);
                        }

                        break;
                }
            }
        });

        eggThanAdapter = new PlanWaitEggThanAdapter(R.layout.list_wait_parent_egg, egg_than_list, this);
        plan_wait_recycler4_than.setLayoutManager(new LinearLayoutManager(this));
        plan_wait_recycler4_than.setAdapter(eggThanAdapter);
        adapter.notifyDataSetChanged();

        // Unit and application-method choices used by the pickers in setDialogAdd.
        companylist = UtilsHttp.GetCommonUnit(this);
        modelist = UtilsHttp.GetCommonApplicationMethod(this);



        // The user-list and room loads run independently; setTungList begins the chain getDate,
        // getBatchNo, getMessage that fills the screen.
        getUserList(userid);

        setTungList(farmerid);

    }

    /**
     * One listener serves every clickable view of this screen, switching on the view id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.plan_wait_date_left:

                    // Steps back one month, wrapping January to December of the previous year. dir
                    // 1 only redraws: week, knowweek and the range texts stay as they were, and
                    // the picked week keeps its marks through startdate.
                    if(parentMonth==1){
                        parentMonth =12;
                        parentYear-=1;
                    }else{
                        parentMonth-=1;
                    }

                    setDateList(parentYear,parentMonth,1);
                    break;
                case R.id.plan_wait_date_right:
                    // Steps forward one month, wrapping December to January of the next year; dir
                    // 2 is drawn the same way as dir 1.
                    if(parentMonth==12){
                        parentMonth =1;
                        parentYear+=1;
                    }else{
                        parentMonth+=1;
                    }
                    setDateList(parentYear,parentMonth,2);
                    break;
                case R.id.plan_wait_tung:
                    // Opens the room picker over tunglist, or shows the data-empty toast when
                    // setTungList found no rooms.
                    if(tunglist.size()!=0){
                        DialogUsually.getDialogList(new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter adapter, Dialog dialog, TextView textView, LinearLayout linearLayout) {
                                textView.setVisibility(View.GONE);
                                linearLayout.setVisibility(View.GONE);
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        UsuallyEmpty myEmpty = (UsuallyEmpty) tunglist.get(position);
                                        tungid = myEmpty.getId();
                                        tungname = myEmpty.getName();
                                        plan_wait_tung_name.setText(myEmpty.getName());

                                        // Picking a room clears the picked week and returns the
                                        // calendar to today's month. getDate then draws with dir
                                        // 3, which can write plan_wait_text1 only when today's
                                        // cell is in the grid, and getDate splits that text right
                                        // after the draw.
                                        startdate ="";
                                        enddate = "";
                                        parentYear = Utils.getTime("year");
                                        parentMonth = Utils.getTime("month");
                                        getDate(farmerid,tungid);
                                        dialog.dismiss();
                                    }
                                });
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        },PlanWaitActivity.this,tunglist,0);
                    }else{
                        Utils.MyToast(PlanWaitActivity.this,getResources().getString(R.string.data_empty));
                    }
                    break;
                // Opens the plan editor for the shown week. InputType tells it which section: "1"
                // feed here, then "2" egg, "4" economics and "5" circumstances in the cases below;
                // all of them use request 1001.
                case R.id.plan_wait_edit_feed:
                    String weektext;
                    if(week<10){
                        weektext = "W0"+week;
                    }else{
                        weektext = "W"+week;
                    }
                    Intent intent = new Intent();
                    intent.setClass(PlanWaitActivity.this,PlanWaitEditFeedActivity.class);
                    intent.putExtra("BreedingStock_Id",BreedingStock_Id);
                    intent.putExtra("Phase",Phase);
                    intent.putExtra("WeekNo",weektext);
                    intent.putExtra("BreedingMethods",BreedingMethods);
                    intent.putExtra("InputType","1");
                    startActivityForResult(intent,1001);
                    break;
                case R.id.plan_wait_edit_egg:
                    String weektextegg;
                    if(week<10){
                        weektextegg = "W0"+week;
                    }else{
                        weektextegg = "W"+week;
                    }
                    Intent eggIntent = new Intent();
                    eggIntent.setClass(PlanWaitActivity.this,PlanWaitEditFeedActivity.class);
                    eggIntent.putExtra("BreedingStock_Id",BreedingStock_Id);
                    eggIntent.putExtra("Phase",Phase);
                    eggIntent.putExtra("WeekNo",weektextegg);
                    eggIntent.putExtra("BreedingMethods",BreedingMethods);
                    eggIntent.putExtra("InputType","2");
                    startActivityForResult(eggIntent,1001);
                    break;
                // Vaccine editing goes to VaccineUseActivity with type "vaccine" and the two range
                // labels as text1 and text2; request 1002 makes onActivityResult reload using
                // every batch.
                case R.id.plan_wait_edit_immune:
                    String weektext2;
                    if(week<10){
                        weektext2 = "W0"+week;
                    }else{
                        weektext2 = "W"+week;
                    }
                    Intent intent2 = new Intent();
                    intent2.setClass(PlanWaitActivity.this,VaccineUseActivity.class);
                    intent2.putExtra("BreedingStock_Id",BreedingStock_Id);
                    intent2.putExtra("Phase",Phase);
                    intent2.putExtra("WeekNo",weektext2);
                    intent2.putExtra("type","vaccine");
                    intent2.putExtra("text1",plan_wait_text1.getText().toString().trim());
                    intent2.putExtra("text2",plan_wait_text2.getText().toString().trim());
                    startActivityForResult(intent2, 1002);
                    break;
                case R.id.plan_wait_edit_immune_economy:
                    String weektextEconomy;
                    if(week<10){
                        weektextEconomy = "W0"+week;
                    }else{
                        weektextEconomy = "W"+week;
                    }
                    Intent economyIntent = new Intent();
                    economyIntent.setClass(PlanWaitActivity.this,PlanWaitEditFeedActivity.class);
                    economyIntent.putExtra("BreedingStock_Id",BreedingStock_Id);
                    economyIntent.putExtra("Phase",Phase);
                    economyIntent.putExtra("WeekNo",weektextEconomy);
                    economyIntent.putExtra("BreedingMethods",BreedingMethods);
                    economyIntent.putExtra("InputType","4");
                    startActivityForResult(economyIntent,1001);
                    break;
                case R.id.plan_wait_edit_immune_control:
                    String weektext5;
                    if(week<10){
                        weektext5 = "W0"+week;
                    }else{
                        weektext5 = "W"+week;
                    }
                    Intent intent5 = new Intent();
                    intent5.setClass(PlanWaitActivity.this,PlanWaitEditFeedActivity.class);
                    intent5.putExtra("BreedingStock_Id",BreedingStock_Id);
                    intent5.putExtra("Phase",Phase);
                    intent5.putExtra("WeekNo",weektext5);
                    intent5.putExtra("BreedingMethods",BreedingMethods);
                    intent5.putExtra("InputType","5");
                    startActivityForResult(intent5,1001);
                    break;
                // Same as the vaccine case, with type "drug".
                case R.id.plan_wait_edit_drug:
                    String weektext3;
                    if(week<10){
                        weektext3 = "W0"+week;
                    }else{
                        weektext3 = "W"+week;
                    }
                    Intent intent3 = new Intent();
                    intent3.setClass(PlanWaitActivity.this,VaccineUseActivity.class);
                    intent3.putExtra("BreedingStock_Id",BreedingStock_Id);
                    intent3.putExtra("Phase",Phase);
                    intent3.putExtra("WeekNo",weektext3);
                    intent3.putExtra("type","drug");
                    intent3.putExtra("text1",plan_wait_text1.getText().toString().trim());
                    intent3.putExtra("text2",plan_wait_text2.getText().toString().trim());
                    startActivityForResult(intent3, 1002);
                    break;
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.titlebar_titleright://实时饲养计划（按日）
                    // Started without a request code, so coming back from it triggers no reload
                    // here; knowweek travels as an int extra.
                    Intent intentwait = new Intent();
                    intentwait.setClass(PlanWaitActivity.this, FeedingWaitActivity.class);
                    intentwait.putExtra("BreedingStock_Id", BreedingStock_Id);
                    intentwait.putExtra("farmerid", farmerid);
                    intentwait.putExtra("farmername", farmername);
                    intentwait.putExtra("tungid", tungid);
                    intentwait.putExtra("knowweek", knowweek);
                    startActivity(intentwait);
                    break;
                case R.id.plan_wait_egg_input:
                    // Both egg screens get address "2" and request 1001, so saving there reloads
                    // the current week; with IsInputLayEgg "0" the tap does nothing.
                    if(IsInputLayEgg.equals("1")){
                        Intent historyIntent = new Intent();
                        historyIntent.setClass(PlanWaitActivity.this,InputDayHistory.class);
                        historyIntent.putExtra("farmerid", farmerid);
                        historyIntent.putExtra("farmername", farmername);
                        historyIntent.putExtra("tungid", tungid);
                        historyIntent.putExtra("tungname", tungname);
                        historyIntent.putExtra("address","2");
                        startActivityForResult(historyIntent, 1001);
                    }else if(IsInputLayEgg.equals("2")){
                        Intent inputDay2Intent = new Intent();
                        inputDay2Intent.setClass(PlanWaitActivity.this,InputDay2Activity.class);
                        inputDay2Intent.putExtra("farmerid", farmerid);
                        inputDay2Intent.putExtra("farmername", farmername);
                        inputDay2Intent.putExtra("tungid", tungid);
                        inputDay2Intent.putExtra("tungname", tungname);
                        inputDay2Intent.putExtra("address","2");
                        startActivityForResult(inputDay2Intent, 1001);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Rebuilds mylist for year and month, fills leading and trailing cells from the adjacent
     * months, and marks the picked week with select2 and today's age week with select. dir 1 and 2
     * come from the arrow buttons and only redraw; dir 3, passed by getDate, also sets week and
     * knowweek and writes plan_wait_text1 and plan_wait_text2.
     */
    private void setDateList(int year,int month,int dir){
        mylist.clear();
        index = -1;
        plan_wait_date.setText(year+"."+month);
        // number is the Utils.differentDays count from datetime to today; it is used as days since
        // PhaseDate, and number%7 as today's offset inside its age week.
        int number = Utils.differentDays(datetime,nowtime);
        MyLog.i("debug","parentyear:"+year+"   "+month+"   "+number);
        MyLog.i("debug","number:"+number);
        // d is used as the month's day count and weekone as the column of day 1, counted from 0,
        // since exactly weekone cells come before it.
        int d = Utils.getMonthDay(year+"-"+month+"-01");
        int weekone = Utils.getDayWeek(year+"-"+month+"-01");
        // a sixth row is needed when a long month starts late in the week
        int show = 35;
        // Example: weekone 5 with 31 days needs cells 0 to 35, which is 36 cells, and weekone 6
        // with 30 days also needs 36. For weekone 0 to 4 at most 4 leading cells plus 31 days make
        // 35, so for weekone 0 to 6 show is at least weekone + d.
        if(weekone==5){
            if(d>30){
                show = 42;
            }
        }else if(weekone==6){
            if(d>29){
                show = 42;
            }
        }
        MyLog.i("debug","weekone:"+weekone);
        for(int i = 0;i<show;i++){
            PlanWaitDayEmpty planWaitDayEmpty = new PlanWaitDayEmpty();
            // Leading cells come from the previous month, counted back from its last day: with 30
            // days there and weekone 3, cells 0 to 2 hold 28, 29 and 30. January borrows December
            // of the year before.
            if(i<weekone){
                if(month-1==0){
                    int prevMonthDays = Utils.getMonthDay((year-1)+"-12-01");
                    planWaitDayEmpty.setName(prevMonthDays-weekone+1+i);
                    planWaitDayEmpty.setMonth(12);
                    planWaitDayEmpty.setYear(year-1);
                }else{
                    int prevMonthDays = Utils.getMonthDay(year+"-"+(month-1)+"-01");
                    planWaitDayEmpty.setName(prevMonthDays-weekone+1+i);
                    planWaitDayEmpty.setMonth(month-1);
                    planWaitDayEmpty.setYear(year);
                }
                planWaitDayEmpty.setTextcolor("0");
                MyLog.i("debug","datetimesssaa:"+planWaitDayEmpty.getYear()+"-"+planWaitDayEmpty.getMonth()+"-"+planWaitDayEmpty.getName());
            }else if(i>(d+weekone-1)){
                if(month+1==13){
                    planWaitDayEmpty.setName(i-d-weekone+1);
                    planWaitDayEmpty.setMonth(1);
                    planWaitDayEmpty.setYear(year+1);
                }else{
                    planWaitDayEmpty.setName(i-d-weekone+1);
                    planWaitDayEmpty.setMonth(month+1);
                    planWaitDayEmpty.setYear(year);
                }
                planWaitDayEmpty.setTextcolor("0");
                MyLog.i("debug","datetimesssbb:"+planWaitDayEmpty.getYear()+"-"+planWaitDayEmpty.getMonth()+"-"+planWaitDayEmpty.getName());
            }else{
                // Cell weekone holds day 1. Textcolor "1" marks days of the shown month and "0"
                // those borrowed from either side.
                planWaitDayEmpty.setName(i-(weekone-1));
                planWaitDayEmpty.setMonth(month);
                planWaitDayEmpty.setYear(year);
                planWaitDayEmpty.setTextcolor("1");
                MyLog.i("debug","datetimesssccc:"+planWaitDayEmpty.getYear()+"-"+planWaitDayEmpty.getMonth()+"-"+planWaitDayEmpty.getName());
            }
            // select starts "0" on every cell; only the loop after this one sets today's week.
            planWaitDayEmpty.setSelect("0");
            // select2 "1" marks cells whose date string equals startdate shifted by 0 to 6 days
            // with Utils.setdate. This is plain string equality, so it matches only while
            // Utils.setdate returns the same unpadded year-month-day form built here; days of the
            // picked week outside the grid have no cell.
            if(!startdate.equals("")){
                for(int k = 0;k<7;k++){
                    String pickedDay = Utils.setdate(startdate,k);
                    if((planWaitDayEmpty.getYear()+"-"+planWaitDayEmpty.getMonth()+"-"+planWaitDayEmpty.getName()).equals(pickedDay)){
                        planWaitDayEmpty.setSelect2("1");
                        break;
                    }else{
                        planWaitDayEmpty.setSelect2("0");
                    }
                }
            }else{
                planWaitDayEmpty.setSelect2("0");
            }
            planWaitDayEmpty.setIndex(i);
            // Today is found by comparing parsed integers of nowtime with the cell's year, month
            // and day, so padding does not matter here. A borrowed cell from an adjacent month
            // matches too when it falls on today, so index is found in a neighbouring month's grid
            // as well.
            if(Integer.parseInt(nowtime.split("-")[2]) == planWaitDayEmpty.getName()){
                MyLog.i("debug","indexsssss:"+planWaitDayEmpty.getYear()+"  "+planWaitDayEmpty.getMonth()+"   "+planWaitDayEmpty.getName());
                if(Integer.parseInt(nowtime.split("-")[1]) == planWaitDayEmpty.getMonth()&&Integer.parseInt(nowtime.split("-")[0]) == planWaitDayEmpty.getYear()){
                    index = i;
                    MyLog.i("debug","indexsssssbbbbb:"+index);
                }
            }

            mylist.add(planWaitDayEmpty);

        }
        // Marks today's age week, whose first day is the cell number%7 positions before today.
        // Example: number 10 with today at cell 17 gives 10 % 7 = 3, so cells 14 to 20 get select
        // "1". Positions outside 0 to show-1 are skipped, so a week spilling past the grid is
        // drawn in part; select2 is cleared so the today mark wins.
        for(int m = 0;m<7;m++){
            if(index!=-1){
                if(((index-number%7+m)>-1)&&((index-number%7+m)<show)){
                        MyLog.i("debug","运行了不显示3");
                        PlanWaitDayEmpty planWaitDayEmpty = (PlanWaitDayEmpty) mylist.get((index-number%7+m));
                        planWaitDayEmpty.setSelect("1");
                        planWaitDayEmpty.setSelect2("0");
                        mylist.set((index-number%7+m),planWaitDayEmpty);

                        MyLog.i("debug","运行了不显示31"+m+"   "+dir);
                        // On a dir 3 draw, the cells at m 0 and m 6 also set week and knowweek and
                        // write the range. m 6 runs last, so its text stands when both ends are in
                        // the grid, and both give the same range. With number at least 0 and today
                        // in the grid, at least one end lies inside it, so the range text gets
                        // written.
                        if((m==6&&dir==3) || (m==0&&dir==3)){
                            MyLog.i("debug","运行了不显示4");
                            // Week is ceil((number + 1) / 7): number 6 gives 7/7 = week 1, number
                            // 7 gives 8, which rounds up to week 2, and number 13 gives 14/7 =
                            // week 2.
                            int number2 = number + 1;
                            if(number2%7==0){
                                week = number2/7;
                                knowweek = week;
                            }else{
                                week = number2/7 + 1;
                                knowweek = week;
                            }

                            String currenttime = planWaitDayEmpty.getYear()+"-"+planWaitDayEmpty.getMonth()+"-"+planWaitDayEmpty.getName();
                            // At m 6 the cell ends the range and the start is six days earlier; at
                            // m 0 the cell starts it. Either way the range may reach days outside
                            // the grid.
                            if(m==6){
                                plan_wait_text1.setText(Utils.setdate(currenttime,-6)+"——"+currenttime);
                            }else{
                                plan_wait_text1.setText(currenttime+"——"+Utils.setdate(currenttime,6));
                            }

                            MyLog.i("debug","运行了不显示5");

                            // In zh-CN the label names the week of age and the day-of-age range;
                            // elsewhere it reads like "W02(2week,8-14days)". The day range is
                            // week*7-6 to week*7, so week 2 covers days 8 to 14.
                            if(MyTabbar.getLanguage(PlanWaitActivity.this).equals("zh-CN")){
                                if(week<10){
                                    plan_wait_text2.setText("W0"+week+"(第"+week+"周龄,第"+(week*7-6)+"-"+(week*7)+"日龄)");
                                }else{
                                    plan_wait_text2.setText("W"+week+"(第"+week+"周龄,第"+(week*7-6)+"-"+(week*7)+"日龄)");
                                }
                            }else{
                                if(week<10){
                                    plan_wait_text2.setText("W0"+week+"("+week+"week,"+ (week*7-6) +"-"+ (week*7) +"days)");
                                }else{
                                    plan_wait_text2.setText("W"+week+"("+week+"week,"+ (week*7-6) +"-"+ (week*7) +"days)");
                                }
                            }
                        }
                }
            }

        }

        adapter.notifyDataSetChanged();



    }

    /**
     * Handles a tap on a calendar cell: checks that its age week may be shown, redraws today's and
     * the picked week's marks, sets week, the range texts and startdate/enddate, then reloads the
     * batches. For a future week it also presets every section's layout at once, before any
     * response arrives.
     */
    private void setOnclickMessage(int position){
        // number, weekone, d and show are recomputed for parentYear and parentMonth, the month
        // mylist was drawn for, with the same 35-or-42 rule as setDateList.
        int number = Utils.differentDays(datetime,nowtime);
        int year = parentYear;
        int month = parentMonth;
        MyLog.i("debug","yearmonth:"+year+"   "+month);
        int weekone = Utils.getDayWeek(year+"-"+month+"-01");
        int d = Utils.getMonthDay(year+"-"+month+"-01");
        int show = 35;
        if(weekone==5){
            if(d>30){
                show = 42;
            }
        }else if(weekone==6){
            if(d>29){
                show = 42;
            }
        }
        // The stored index equals the cell's position, because setDateList gives each cell its own
        // loop counter.
        PlanWaitDayEmpty empty = (PlanWaitDayEmpty) mylist.get(position);
        int indexclick = empty.getIndex();
        MyLog.i("debug","indexclicksss:"+indexclick);
        // numberclick counts days from PhaseDate to the tapped date, and weekclick is
        // ceil((numberclick + 1) / 7): 13 gives 14/7 = week 2, while 14 gives 15/7, which rounds
        // up to week 3.
        int numberclick = Utils.differentDays(datetime,empty.getYear()+"-"+empty.getMonth()+"-"+empty.getName());
        Utils.differentDays(ShiftToTime,empty.getYear()+"-"+empty.getMonth()+"-"+empty.getName());
        MyLog.i("debug","numberclick:"+numberclick);
        int weekclick;
        int remainder = (numberclick+1)%7;
        if(remainder==0){
            weekclick = (numberclick+1)/7;
        }else{
            weekclick = (numberclick+1)/7 + 1;
        }
        MyLog.i("debug","weekclickweek:"+week+"   "+weekclick);
        // A date before PhaseDate and a week below getDateWeek() are refused with different
        // toasts; in both cases nothing is redrawn and week keeps its value.
        if(numberclick<0){
            Utils.MyToast(PlanWaitActivity.this,getString(R.string.plan_wait_toast_text3));
        }else if((getDateWeek())>weekclick){
            Utils.MyToast(PlanWaitActivity.this,getString(R.string.plan_wait_toast_text2));
        }else{
            // All marks are cleared and today's age week is repainted exactly as in setDateList,
            // so afterwards only the new pick differs.
            for(int a = 0;a<mylist.size();a++){
                PlanWaitDayEmpty planWaitDayEmpty = (PlanWaitDayEmpty) mylist.get(a);
                planWaitDayEmpty.setSelect("0");
                planWaitDayEmpty.setSelect2("0");
                mylist.set(a,planWaitDayEmpty);
            }
            for(int n = 0;n<7;n++){
                if(index!=-1){
                    if(((index-number%7+n)>-1)&&((index-number%7+n)<show)){
                        PlanWaitDayEmpty planWaitDayEmpty = (PlanWaitDayEmpty) mylist.get((index-number%7+n));
                        planWaitDayEmpty.setSelect("1");
                        planWaitDayEmpty.setSelect2("0");
                        mylist.set(index-number%7+n,planWaitDayEmpty);
                    }
                }
            }

            // The tapped week starts numberclick%7 cells before the tapped cell. Cells already in
            // today's week keep select "1" and get select2 "0", so picking the current week shows
            // just the today mark. Example: numberclick 20 at cell 3 gives offset 6 and positions
            // -3 to 3, so only i 3 to 6 exist and i 6 sets the range.
            for(int i = 0;i<7;i++){
                if((indexclick-numberclick%7+i)>-1&&(indexclick-numberclick%7+i)<show){
                    MyLog.i("debug","indexclick:"+indexclick+" "+numberclick+"  "+i+"   "+show);
                    PlanWaitDayEmpty planWaitDayEmpty = (PlanWaitDayEmpty) mylist.get(indexclick-numberclick%7+i);
                    if(planWaitDayEmpty.getSelect().equals("1")){
                        planWaitDayEmpty.setSelect2("0");
                    }else{
                        planWaitDayEmpty.setSelect2("1");
                    }
                    MyLog.i("debug","indexclick222:"+i);
                    mylist.set(indexclick-numberclick%7+i,planWaitDayEmpty);
                    // startdate comes from the week's first cell when it is in the grid; otherwise
                    // i 6 sets enddate to the last cell and startdate six days back. When both are
                    // present i 6 runs last and yields the same start.
                    if(i == 0){
                        startdate = planWaitDayEmpty.getYear()+"-"+planWaitDayEmpty.getMonth()+"-"+planWaitDayEmpty.getName();
                        enddate = Utils.setdate(startdate,6);
                    }
                    if(i == 6){
                        enddate = planWaitDayEmpty.getYear()+"-"+planWaitDayEmpty.getMonth()+"-"+planWaitDayEmpty.getName();
                        startdate = Utils.setdate(enddate,-6);
                    }
                }
            }

            // week takes the tapped week's number while knowweek stays on today's week, so the
            // comparisons below tell past, current and future apart.
            if(remainder==0){
                week = (numberclick+1)/7;
            }else{
                week = (numberclick+1)/7 + 1;
            }
            // The range text is always startdate plus six days, whichever end set startdate.
            plan_wait_text1.setText(startdate+"——"+Utils.setdate(startdate,6));

            if(MyTabbar.getLanguage(PlanWaitActivity.this).equals("zh-CN")){
                if(week<10){
                    plan_wait_text2.setText("W0"+week+"(第"+week+"周龄,第"+(week*7-6)+"-"+(week*7)+"日龄)");
                }else{
                    plan_wait_text2.setText("W"+week+"(第"+week+"周龄,第"+(week*7-6)+"-"+(week*7)+"日龄)");
                }

            }else{
                if(week<10){
                    plan_wait_text2.setText("W0"+week+"("+week+"week,"+ (week*7-6) +"-"+ (week*7) +"days)");
                }else{
                    plan_wait_text2.setText("W"+week+"("+week+"week,"+ (week*7-6) +"-"+ (week*7) +"days)");
                }
            }


            adapter.notifyDataSetChanged();



            // getBatchNo answers later; the layout code below runs right away, and getMessage
            // adjusts it again when its data arrives.
            getBatchNo(farmerid,tungid,BreedingStock_Id,startdate,Utils.setdate(startdate,6));

            // For a future week each section's list is hidden; a section whose plan flag is
            // "false" shows its empty text, any other shows its edit button. getMessage later
            // leaves the feed and egg edit buttons as set here, because it changes them only for
            // past and current weeks.
            if(week>knowweek){
                if(IsPlan.equals("false")){
                    plan_wait_recycler3.setVisibility(View.GONE);
                    plan_wait_edit_feed.setVisibility(View.GONE);
                    plan_wait_textnull1.setVisibility(View.VISIBLE);
                    plan_wait_line2.setVisibility(View.GONE);
                    plan_wait_edit_egg.setVisibility(View.GONE);
                    plan_wait_textnull2.setVisibility(View.VISIBLE);
                }else{
                    plan_wait_recycler3.setVisibility(View.GONE);
                    plan_wait_edit_feed.setVisibility(View.VISIBLE);
                    plan_wait_textnull1.setVisibility(View.GONE);
                    plan_wait_line2.setVisibility(View.GONE);
                    plan_wait_edit_egg.setVisibility(View.VISIBLE);
                    plan_wait_textnull2.setVisibility(View.GONE);
                }

                if(IsPharmacyPlan.equals("false")){
                    plan_wait_line4.setVisibility(View.GONE);
                    plan_wait_edit_drug.setVisibility(View.GONE);
                    plan_wait_textnull4.setVisibility(View.VISIBLE);
                }else{
                    plan_wait_line4.setVisibility(View.GONE);
                    plan_wait_edit_drug.setVisibility(View.VISIBLE);
                    plan_wait_textnull4.setVisibility(View.GONE);
                }
                if(IsVaccinePlan.equals("false")){
                    plan_wait_line3.setVisibility(View.GONE);
                    plan_wait_edit_immune.setVisibility(View.GONE);
                    plan_wait_textnull3.setVisibility(View.VISIBLE);
                }else{
                    plan_wait_line3.setVisibility(View.GONE);
                    plan_wait_edit_immune.setVisibility(View.VISIBLE);
                    plan_wait_textnull3.setVisibility(View.GONE);
                }
                if(IsEconomicsPlan.equals("false")){
                    plan_wait_line3_economy.setVisibility(View.GONE);
                    plan_wait_edit_immune_economy.setVisibility(View.GONE);
                    plan_wait_textnull3_economy.setVisibility(View.VISIBLE);
                }else{
                    plan_wait_line3_economy.setVisibility(View.GONE);
                    plan_wait_edit_immune_economy.setVisibility(View.VISIBLE);
                    plan_wait_textnull3_economy.setVisibility(View.GONE);
                }
                if(IsCircumstancesPlan.equals("false")){
                    plan_wait_line3_control.setVisibility(View.GONE);
                    plan_wait_edit_immune_control.setVisibility(View.GONE);
                    plan_wait_textnull3_control.setVisibility(View.VISIBLE);
                }else{
                    plan_wait_line3_control.setVisibility(View.GONE);
                    plan_wait_edit_immune_control.setVisibility(View.VISIBLE);
                    plan_wait_textnull3_control.setVisibility(View.GONE);
                }
            }

        }

    }

    /**
     * Returns the number of the week that holds ShiftToTime, counted from datetime;
     * setOnclickMessage refuses taps on any week below it.
     */
    private int getDateWeek(){
        int week;
        int shiftDays = Utils.differentDays(datetime,ShiftToTime);
        // A shift date before the phase date gives 0, so the check then refuses no week.
        if(shiftDays<0){
            week = 0;
        }else{
            // Examples: shiftDays 5 gives 6/7+1 = 1, shiftDays 6 gives 7/7+1 = 2, and shiftDays 13 gives
            // 14/7+1 = 3.
            week = (shiftDays+1)/7+1;
        }
        return week;
    }

    /**
     * Loads the farm's rooms for the picker behind a progress dialog that both callbacks dismiss.
     * Code "1000" counts as success; any other code shows the network-error toast and leaves the
     * room list unchanged, and a parsing exception in the response is caught and ignored.
     */
    private void setTungList(String farmid){
        Dialog mydialog = MyProgress.getDialogs(PlanWaitActivity.this);
        try {
            JSONObject paramsJson = new JSONObject();
            paramsJson.put("FarmId", farmid);
            String url = appUtils.URLKINGHOO5 + "api/ProdData/GetFarmRoomsByAmountOf";
            OkhttpUtil.okHttpPostJson(url, paramsJson.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("debug", "GetFarmRoomsByAmountOf接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(PlanWaitActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("debug", "GetFarmRoomsByAmountOf接口调用成功" + response);
                    try {
                        JSONObject responseObject = new JSONObject(response);
                        if (responseObject.getString("Code").equals("1000")) {
                            tunglist.clear();
                            JSONArray dataArray = responseObject.getJSONArray("Data");
                            // No rooms swaps the scroll area for the empty-message view; otherwise
                            // the scroll area is shown.
                            if(dataArray.length()==0){
                                messagenull.setVisibility(View.VISIBLE);
                                plan_wait_scroll.setVisibility(View.GONE);
                            }else{
                                messagenull.setVisibility(View.GONE);
                                plan_wait_scroll.setVisibility(View.VISIBLE);
                            }
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject itemObject = (JSONObject) dataArray.get(i);
                                UsuallyEmpty empty = new UsuallyEmpty();
                                empty.setName(itemObject.getString("FarmRoomName"));
                                empty.setId(itemObject.getString("FarmRoomId"));
                                tunglist.add(empty);
                                // The first room becomes the current room and getDate starts
                                // loading its stock; the call is asynchronous, so the loop still
                                // adds the remaining rooms first.
                                if(i==0){
                                    tungid = empty.getId();
                                    tungname = empty.getName();
                                    plan_wait_tung_name.setText(empty.getName());
                                    getDate(farmerid,tungid);
                                }
                            }


                        } else {
                            Utils.MyToast(PlanWaitActivity.this, getResources().getString(R.string.network_error));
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
     * Loads the room's current stock: its id, phase date, shift date, breeding method, the five
     * plan flags and phase. It then draws the calendar with dir 3 and requests the batches for the
     * range that draw wrote.
     */
    private void getDate(String farmid,String tungid){
        Dialog mydialog = MyProgress.getDialogs(PlanWaitActivity.this);
        try {
            JSONObject paramsJson = new JSONObject();
            paramsJson.put("FarmId", farmid);
            paramsJson.put("FarmRoomId", tungid);
            String url = appUtils.URLKINGHOO5 + "api/ProdData/GetPoultryBreedingStock";
            OkhttpUtil.okHttpPostJson(url, paramsJson.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("debug", "GetPoultryBreedingStock接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(PlanWaitActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("debug", "GetPoultryBreedingStock接口调用成功" + response);
                    try {
                        JSONObject responseObject = new JSONObject(response);
                        if (responseObject.getString("Code").equals("1000")) {
                            // Every field is read with getString, so a missing key throws before
                            // the calendar is drawn and the catch below drops the rest of the
                            // update without a message.
                            JSONObject jsonObject = responseObject.getJSONObject("Data");
                            BreedingStock_Id = jsonObject.getString("BreedingStock_Id");
                            datetime = jsonObject.getString("PhaseDate");
                            ShiftToTime = jsonObject.getString("ShiftToTime");
                            BreedingMethods = jsonObject.getString("BreedingMethods");
                            IsPlan = jsonObject.getString("IsPlan");
                            IsPharmacyPlan = jsonObject.getString("IsPharmacyPlan");
                            IsVaccinePlan = jsonObject.getString("IsVaccinePlan");
                            IsEconomicsPlan = jsonObject.getString("IsEconomicsPlan");
                            IsCircumstancesPlan = jsonObject.getString("IsCircumstancesPlan");
                            Phase = jsonObject.getString("Phase");
                            // The draw must come before the split below, because dir 3 is what
                            // writes week, knowweek and plan_wait_text1; a text without "——" makes
                            // index [1] throw into the catch, and getBatchNo is then not called.
                            setDateList(parentYear,parentMonth,3);
                            MyLog.i("debug","startdate:"+startdate);
                            String plantext = plan_wait_text1.getText().toString().trim();
                            String starttext = plantext.split("——")[0];
                            MyLog.i("debug","startdate2:"+plan_wait_text1.getText().toString());
                            String endtext = plantext.split("——")[1];
                            MyLog.i("debug","startdate3:"+endtext);
                            getBatchNo(farmerid,tungid,BreedingStock_Id,starttext,endtext);

                            Utils.setdate(Utils.getTime("year") + "-" + Utils.getTime("month") + "-" + Utils.getTime("day"),-1);

                        } else {
                            Utils.MyToast(PlanWaitActivity.this, getResources().getString(R.string.network_error));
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
     * Shows the completion dialog for one immune or drug row. type "vaccine" reads and writes only
     * empty1, any other type only empty2; position is that row's index in immunelist or druglist,
     * and iszhien true makes the fields editable while false shows them read-only.
     */
    private void setDialogAdd(String type,PlanWaitImmuneEmpty empty1,PlanWaitDrugEmpty empty2 ,int position,boolean iszhien){
        LinearLayout view = (LinearLayout) LayoutInflater.from(PlanWaitActivity.this).inflate(R.layout.dialog_vaccine_complete, null);
        Dialog zhiding_dialog = new Dialog(PlanWaitActivity.this, R.style.dialogfeed);
        zhiding_dialog.setCancelable(true);
        zhiding_dialog.setCanceledOnTouchOutside(true);
        zhiding_dialog.setContentView(view);
        // The dialog content is stretched to the full screen width that Utils.getWidth reports.
        int width = Utils.getWidth(PlanWaitActivity.this);
        Utils.getHeight(PlanWaitActivity.this);
        Utils.getZhuangTai(PlanWaitActivity.this);
        getResources().getDimensionPixelSize(R.dimen.x80);
        view.getLayoutParams().width = width;
        zhiding_dialog.show();

        ImageView dialog_vaccineuse_mode_img1 = (ImageView) zhiding_dialog.findViewById(R.id.dialog_vaccineuse_mode_img1);
        ImageView dialog_vaccineuse_mode_img2 = (ImageView) zhiding_dialog.findViewById(R.id.dialog_vaccineuse_mode_img2);
        ImageView dialog_vaccineuse_mode_img3 = (ImageView) zhiding_dialog.findViewById(R.id.dialog_vaccineuse_mode_img3);
        LinearLayout dialog_no_yes_line1 = (LinearLayout) zhiding_dialog.findViewById(R.id.dialog_no_yes_line1);
        LinearLayout dialog_no_yes_line2 = (LinearLayout) zhiding_dialog.findViewById(R.id.dialog_no_yes_line2);
        TextView dialog_vaccineuse_name = (TextView) zhiding_dialog.findViewById(R.id.dialog_vaccineuse_name);
        TextView dialog_vaccineuse_mode_name = (TextView) zhiding_dialog.findViewById(R.id.dialog_vaccineuse_mode_name);
        LinearLayout dialog_vaccineuse_mode_linear = (LinearLayout) zhiding_dialog.findViewById(R.id.dialog_vaccineuse_mode_linear);
        EditText dialog_vaccineuse_number = (EditText) zhiding_dialog.findViewById(R.id.dialog_vaccineuse_number);
        TextView dialog_vaccineuse_company_name = (TextView) zhiding_dialog.findViewById(R.id.dialog_vaccineuse_company_name);
        LinearLayout dialog_vaccineuse_company_linear = (LinearLayout) zhiding_dialog.findViewById(R.id.dialog_vaccineuse_company_linear);
        TextView dialog_no = (TextView) zhiding_dialog.findViewById(R.id.dialog_no);
        TextView dialog_yes = (TextView) zhiding_dialog.findViewById(R.id.dialog_yes);
        TextView dialog_vaccineuse_text1 = (TextView) zhiding_dialog.findViewById(R.id.dialog_vaccineuse_text1);
        TextView dialog_vaccineuse_text2 = (TextView) zhiding_dialog.findViewById(R.id.dialog_vaccineuse_text2);
        TextView dialog_vaccineuse_text3 = (TextView) zhiding_dialog.findViewById(R.id.dialog_vaccineuse_text3);
        TextView dialog_batch_text = (TextView) zhiding_dialog.findViewById(R.id.dialog_batch_text);
        EditText dialog_batch_name = (EditText) zhiding_dialog.findViewById(R.id.dialog_batch_name);
        TextView dialog_number_text = (TextView) zhiding_dialog.findViewById(R.id.dialog_number_text);
        EditText dialog_number_name = (EditText) zhiding_dialog.findViewById(R.id.dialog_number_name);
        TextView dialog_day_text = (TextView) zhiding_dialog.findViewById(R.id.dialog_day_text);
        EditText dialog_day_name = (EditText) zhiding_dialog.findViewById(R.id.dialog_day_name);
        TextView dialog_person_text = (TextView) zhiding_dialog.findViewById(R.id.dialog_person_text);
        LinearLayout dialog_person_linear = (LinearLayout) zhiding_dialog.findViewById(R.id.dialog_person_linear);
        TextView dialog_person_name = (TextView) zhiding_dialog.findViewById(R.id.dialog_person_name);
        TextView dialog_title_name = (TextView) zhiding_dialog.findViewById(R.id.dialog_title_name);

        // Default dose quantity: head counts of every selected batch, chosen by BreedingMethods:
        // "1" adds MaleCnt and FemaleCnt, "2" MaleCnt only, "3" FemaleCnt only, "4" Cnt. Counts
        // for which Utils.isNum does not return 1 are skipped. Example: two selected batches with
        // 100/50 and 80/40 give 270 under "1" and 180 under "2".
        int quantity = 0;
        for(int i = 0;i<batchlist.size();i++){
            PlanWaitBatchEmpty planWaitBatchEmpty = (PlanWaitBatchEmpty) batchlist.get(i);
            String selected = planWaitBatchEmpty.getSelect();
            if(selected.equals("1")){
                if(BreedingMethods.equals("1")){
                    if(Utils.isNum(planWaitBatchEmpty.getMaleCnt())==1){
                        quantity+=Integer.parseInt(planWaitBatchEmpty.getMaleCnt());
                    }
                    if(Utils.isNum(planWaitBatchEmpty.getFemaleCnt())==1){
                        quantity+=Integer.parseInt(planWaitBatchEmpty.getFemaleCnt());
                    }

                }else if(BreedingMethods.equals("2")){
                    if(Utils.isNum(planWaitBatchEmpty.getMaleCnt())==1){
                        quantity+=Integer.parseInt(planWaitBatchEmpty.getMaleCnt());
                    }
                }else if(BreedingMethods.equals("3")){
                    if(Utils.isNum(planWaitBatchEmpty.getFemaleCnt())==1){
                        quantity+=Integer.parseInt(planWaitBatchEmpty.getFemaleCnt());
                    }
                }else if(BreedingMethods.equals("4")){
                    if(Utils.isNum(planWaitBatchEmpty.getCnt())==1){
                        quantity+=Integer.parseInt(planWaitBatchEmpty.getCnt());
                    }
                }
            }
        }
        // A read-only dialog shows the quantity stored on the row instead, or 0 when that stored
        // value is not numeric.
        if(!iszhien){
            if(type.equals("vaccine")){
                if(Utils.isNum(empty1.getDosingQuantity()) == 0){
                    quantity = 0;
                }else{
                    quantity = Integer.parseInt(empty1.getDosingQuantity());
                }
            }else{
                if(Utils.isNum(empty2.getDosingQuantity()) == 0){
                    quantity = 0;
                }else{
                    quantity = Integer.parseInt(empty2.getDosingQuantity());
                }
            }
        }
        // finalNumber caps what the user may type: after each change, a value of 0 or less or
        // above the cap loses the character just before the cursor. Example with cap 270: "270"
        // stays, but typing 5 after it gives 2705 and the 5 is removed. With cap 0 every number
        // typed is removed again; text that does not parse is left alone by the catch.
        int finalNumber = quantity;
        dialog_number_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if(!s.toString().trim().equals("")){
                        MyLog.i("debug", "textchange:" + s.toString()+"   "+ finalNumber);
                        int value = Integer.parseInt(s.toString().trim());
                        if(value<=0 || value>finalNumber){
                            int location = dialog_number_name.getSelectionStart();
                            s.delete(location - 1, location);
                        }
                    }

                } catch (Exception e) {

                }
            }
        });

        // Labels and prefilled values come from the vaccine row for type "vaccine" and from the
        // drug row otherwise; the two branches differ only in strings and getters.
        if(type.equals("vaccine")){
            dialog_vaccineuse_text1.setText(getResources().getString(R.string.vaccines_layout_name));
            dialog_vaccineuse_text2.setText(getResources().getString(R.string.vaccines_layout_mode));
            dialog_vaccineuse_text3.setText(getResources().getString(R.string.vaccines_layout_number));
            dialog_title_name.setText(getString(R.string.plan_wait_dialog_immune_title));
            dialog_batch_text.setText(getString(R.string.plan_wait_dialog1));
            dialog_number_text.setText(getString(R.string.plan_wait_dialog2));
            dialog_day_text.setText(getString(R.string.plan_wait_dialog3));
            dialog_person_text.setText(getString(R.string.plan_wait_dialog4));


            dialog_vaccineuse_name.setText(empty1.getVaccineName());
            dialog_vaccineuse_mode_name.setText(empty1.getApplicationMethodName());
            dialog_vaccineuse_number.setText(empty1.getDosage());
            dialog_vaccineuse_company_name.setText(empty1.getUnitName());
            dialog_batch_name.setText(empty1.getVaccineBacthNO());


            // A zero quantity leaves the field blank rather than showing 0. A prefilled value
            // passes through the watcher above and stays, since it equals the cap.
            if(quantity==0){
                dialog_number_name.setText("");
            }else{
                dialog_number_name.setText(""+quantity);
            }
            dialog_day_name.setText(empty1.getDoseDays());
            dialog_person_name.setText(empty1.getDoseUserName());

        }else{
            dialog_vaccineuse_text1.setText(getResources().getString(R.string.vaccines_layout_name2));
            dialog_vaccineuse_text2.setText(getResources().getString(R.string.vaccines_layout_mode2));
            dialog_vaccineuse_text3.setText(getResources().getString(R.string.vaccines_layout_number2));
            dialog_title_name.setText(getString(R.string.plan_wait_dialog_drug_title));
            dialog_batch_text.setText(getString(R.string.plan_wait_drug_dialog1));
            dialog_number_text.setText(getString(R.string.plan_wait_drug_dialog2));
            dialog_day_text.setText(getString(R.string.plan_wait_drug_dialog3));
            dialog_person_text.setText(getString(R.string.plan_wait_drug_dialog4));


            dialog_vaccineuse_name.setText(empty2.getMedichineName());
            dialog_vaccineuse_mode_name.setText(empty2.getApplicationMethodName());
            dialog_vaccineuse_number.setText(empty2.getDosage());
            dialog_vaccineuse_company_name.setText(empty2.getUnitName());
            dialog_batch_name.setText(empty2.getMedichineBacthNO());


            if(quantity==0){
                dialog_number_name.setText("");
            }else{
                dialog_number_name.setText(""+quantity);
            }
            dialog_day_name.setText(empty2.getDoseDays());
            dialog_person_name.setText(empty2.getDoseUserName());

        }

        // Editable mode shows the picker arrows and the cancel/confirm row and enables the inputs.
        // Read-only mode hides that row, so the dialog closes only by back or a touch outside,
        // both allowed above; its empty fields show the productadd_describeno hint.
        if(iszhien){
            dialog_vaccineuse_mode_img1.setVisibility(View.VISIBLE);
            dialog_vaccineuse_mode_img2.setVisibility(View.VISIBLE);
            dialog_vaccineuse_mode_img3.setVisibility(View.VISIBLE);
            dialog_no_yes_line1.setVisibility(View.VISIBLE);
            dialog_no_yes_line2.setVisibility(View.VISIBLE);

            dialog_vaccineuse_mode_linear.setEnabled(true);
            dialog_vaccineuse_number.setEnabled(true);
            dialog_vaccineuse_company_linear.setEnabled(true);
            dialog_batch_name.setEnabled(true);
            dialog_number_name.setEnabled(true);
            dialog_day_name.setEnabled(true);
            dialog_person_linear.setEnabled(true);
            dialog_batch_name.setHint(getString(R.string.productadd_describeno));
        }else{

            dialog_vaccineuse_mode_img1.setVisibility(View.GONE);
            dialog_vaccineuse_mode_img2.setVisibility(View.GONE);
            dialog_vaccineuse_mode_img3.setVisibility(View.GONE);
            dialog_no_yes_line1.setVisibility(View.GONE);
            dialog_no_yes_line2.setVisibility(View.GONE);

            dialog_vaccineuse_mode_linear.setEnabled(false);
            dialog_vaccineuse_number.setEnabled(false);
            dialog_vaccineuse_company_linear.setEnabled(false);
            dialog_batch_name.setEnabled(false);
            dialog_number_name.setEnabled(false);
            dialog_day_name.setEnabled(false);
            dialog_person_linear.setEnabled(false);
            dialog_batch_name.setHint(getString(R.string.productadd_describeno));
            dialog_number_name.setHint(getString(R.string.productadd_describeno));
            dialog_day_name.setHint(getString(R.string.productadd_describeno));
            dialog_person_name.setHint(getString(R.string.productadd_describeno));

        }

        // Picking an application method writes its id and name straight onto the row object, so
        // the row changes even when the dialog is later cancelled; the unit and person pickers
        // below do the same.
        dialog_vaccineuse_mode_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(modelist.size()!=0){
                    DialogUsually.getDialogListH(new DialogUsually.HuiDiao() {
                        @Override
                        public void success(UsuallyListAdapter adapter, Dialog dialog, TextView textView, LinearLayout linearLayout) {
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    UsuallyEmpty usuallyEmpty = (UsuallyEmpty) modelist.get(position);
                                    try {
                                        dialog_vaccineuse_mode_name.setText(usuallyEmpty.getName());
                                        if(type.equals("vaccine")){
                                            empty1.setApplicationMethodId(usuallyEmpty.getId());
                                            empty1.setApplicationMethodName(usuallyEmpty.getName());
                                        }else{
                                            empty2.setApplicationMethodId(usuallyEmpty.getId());
                                            empty2.setApplicationMethodName(usuallyEmpty.getName());
                                        }
                                    } catch (Exception e) {

                                    }
                                    dialog.dismiss();
                                }
                            });
                            textView.setVisibility(View.GONE);
                            linearLayout.setVisibility(View.GONE);
                        }
                    },PlanWaitActivity.this,modelist,0);
                }else{
                    Utils.MyToast(PlanWaitActivity.this,getResources().getString(R.string.data_empty));
                }

            }
        });

        // Unit picker over companylist, with the data-empty toast when that list is empty.
        dialog_vaccineuse_company_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(companylist.size()!=0){
                    DialogUsually.getDialogListH(new DialogUsually.HuiDiao() {
                        @Override
                        public void success(UsuallyListAdapter adapter, Dialog dialog, TextView textView, LinearLayout linearLayout) {
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    UsuallyEmpty usuallyEmpty = (UsuallyEmpty) companylist.get(position);
                                    try {
                                        dialog_vaccineuse_company_name.setText(usuallyEmpty.getName());
                                        if(type.equals("vaccine")){
                                            empty1.setUnitId(usuallyEmpty.getId());
                                            empty1.setUnitName(usuallyEmpty.getName());
                                        }else{
                                            empty2.setUnitId(usuallyEmpty.getId());
                                            empty2.setUnitName(usuallyEmpty.getName());
                                        }
                                    } catch (Exception e) {

                                    }
                                    dialog.dismiss();
                                }
                            });
                            textView.setVisibility(View.GONE);
                            linearLayout.setVisibility(View.GONE);
                        }
                    },PlanWaitActivity.this,companylist,0);
                }else{
                    Utils.MyToast(PlanWaitActivity.this,getResources().getString(R.string.data_empty));
                }

            }
        });

        // Person picker over userlist, which stays empty until getUserList has answered.
        dialog_person_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(userlist.size()!=0){
                    DialogUsually.getDialogList(new DialogUsually.HuiDiao() {
                        @Override
                        public void success(UsuallyListAdapter adapter, Dialog dialog, TextView textView, LinearLayout linearLayout) {
                            textView.setVisibility(View.GONE);
                            linearLayout.setVisibility(View.GONE);
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    UsuallyEmpty usuallyEmpty = (UsuallyEmpty) userlist.get(position);
                                    dialog_person_name.setText(usuallyEmpty.getName());
                                    if(type.equals("vaccine")){
                                        empty1.setDoseUserId(usuallyEmpty.getId());
                                        empty1.setDoseUserName(usuallyEmpty.getName());
                                    }else{
                                        empty2.setDoseUserId(usuallyEmpty.getId());
                                        empty2.setDoseUserName(usuallyEmpty.getName());
                                    }
                                    dialog.dismiss();
                                }
                            });
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    },PlanWaitActivity.this,userlist,0);
                }else{
                    Utils.MyToast(PlanWaitActivity.this,getResources().getString(R.string.data_empty));
                }

            }
        });

        // Cancel only closes the dialog; values already chosen in the pickers stay on the row.
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhiding_dialog.dismiss();
            }
        });
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks in order: application method, dosage, unit. The first empty one shows a
                // type-specific toast and the dialog stays open; batch number, quantity, days and
                // person may be left empty.
                if(dialog_vaccineuse_mode_name.getText().toString().trim().equals("")){
                    if(type.equals("vaccine")){
                        Utils.MyToast(PlanWaitActivity.this,getString(R.string.plan_wait_dialog_immune_toast1));
                    }else{
                        Utils.MyToast(PlanWaitActivity.this,getString(R.string.plan_wait_dialog_drug_toast1));
                    }
                }else if(dialog_vaccineuse_number.getText().toString().trim().equals("")){
                    if(type.equals("vaccine")){
                        Utils.MyToast(PlanWaitActivity.this,getString(R.string.plan_wait_dialog_immune_toast2));
                    }else{
                        Utils.MyToast(PlanWaitActivity.this,getString(R.string.plan_wait_dialog_drug_toast2));
                    }
                }else if(dialog_vaccineuse_company_name.getText().toString().trim().equals("")){
                    if(type.equals("vaccine")){
                        Utils.MyToast(PlanWaitActivity.this,getString(R.string.plan_wait_dialog_immune_toast3));
                    }else{
                        Utils.MyToast(PlanWaitActivity.this,getString(R.string.plan_wait_dialog_drug_toast3));
                    }
                }else {
                    // Values are copied into the row object before the request is sent; IsComplete
                    // is set to "true" and the dialog closes only when the server answers "1000".
                    if(type.equals("vaccine")){
                        empty1.setVaccineBacthNO(dialog_batch_name.getText().toString().trim());
                        empty1.setDosingQuantity(dialog_number_name.getText().toString().trim());
                        empty1.setDoseDays(dialog_day_name.getText().toString().trim());
                        empty1.setDosage(dialog_vaccineuse_number.getText().toString().trim());
                    }else{
                        empty2.setMedichineBacthNO(dialog_batch_name.getText().toString().trim());
                        empty2.setDosingQuantity(dialog_number_name.getText().toString().trim());
                        empty2.setDoseDays(dialog_day_name.getText().toString().trim());
                        empty2.setDosage(dialog_vaccineuse_number.getText().toString().trim());
                    }
                    setComPlete(type,empty1,empty2,zhiding_dialog,position);
                }
            }
        });
    }

    /**
     * Sends one row's completion values to the vaccine or pharmacy endpoint chosen by type. On
     * code "1000" the row is marked complete, put back at position and the list redrawn, then the
     * completion dialog closes. Any other answer or a failure shows the network-error toast and
     * leaves the dialog open so the user can try again.
     */
    private void setComPlete(String type,PlanWaitImmuneEmpty empty,PlanWaitDrugEmpty empty2, Dialog zhiding_dialog,int position){
        Dialog mydialog = MyProgress.getDialogs(PlanWaitActivity.this);
        try {
            JSONObject paramsJson = new JSONObject();
            String url = "";
            if(type.equals("vaccine")){
                paramsJson.put("Id",empty.getId());
                paramsJson.put("Dosage",empty.getDosage());
                paramsJson.put("UnitId",empty.getUnitId());
                paramsJson.put("UnitName",empty.getUnitName());
                paramsJson.put("ApplicationMethodId",empty.getApplicationMethodId());
                paramsJson.put("ApplicationMethodName",empty.getApplicationMethodName());
                // Both endpoints receive the batch number under the key MedichineBacthNO; for
                // vaccines it comes from getVaccineBacthNO.
                paramsJson.put("MedichineBacthNO",empty.getVaccineBacthNO());
                paramsJson.put("DosingQuantity",empty.getDosingQuantity());
                paramsJson.put("DoseDays",empty.getDoseDays());
                paramsJson.put("DoseUserId",empty.getDoseUserId());
                paramsJson.put("DoseUserName",empty.getDoseUserName());

                url = appUtils.URLKINGHOO5 + "api/ProdData/CompleteRealTimeVaccineWeek";
            }else{
                paramsJson.put("Id",empty2.getId());
                paramsJson.put("Dosage",empty2.getDosage());
                paramsJson.put("UnitId",empty2.getUnitId());
                paramsJson.put("UnitName",empty2.getUnitName());
                paramsJson.put("ApplicationMethodId",empty2.getApplicationMethodId());
                paramsJson.put("ApplicationMethodName",empty2.getApplicationMethodName());
                paramsJson.put("MedichineBacthNO",empty2.getMedichineBacthNO());
                paramsJson.put("DosingQuantity",empty2.getDosingQuantity());
                paramsJson.put("DoseDays",empty2.getDoseDays());
                paramsJson.put("DoseUserId",empty2.getDoseUserId());
                paramsJson.put("DoseUserName",empty2.getDoseUserName());

                url = appUtils.URLKINGHOO5 + "api/ProdData/CompleteRealTimePharmacyWeek";
            }



            OkhttpUtil.okHttpPostJson(url, paramsJson.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("debug", "CompleteRealTimeVaccineWeek接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(PlanWaitActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("debug", "CompleteRealTimeVaccineWeek接口调用成功" + response);
                    try {
                        JSONObject responseObject = new JSONObject(response);
                        if (responseObject.getString("Code").equals("1000")) {
                            if(type.equals("vaccine")){
                                empty.setIsComplete("true");
                                immunelist.set(position,empty);
                                immuneAdapter.notifyDataSetChanged();
                            }else{
                                empty2.setIsComplete("true");
                                druglist.set(position,empty2);
                                drugAdapter.notifyDataSetChanged();
                            }
                            zhiding_dialog.dismiss();
                        } else {
                            Utils.MyToast(PlanWaitActivity.this, getResources().getString(R.string.network_error));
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
     * Loads the batches in the room for stock BreedingStock_Id between time1 and time2 and
     * rebuilds batchlist with every batch selected. It sets the egg-section layout from the stock
     * phase, then either loads the sections for all batches through getMessage or empties the
     * section lists.
     */
    private void getBatchNo(String farmid,String tungid,String BreedingStock_Id,String time1,String time2){
        Dialog mydialog = MyProgress.getDialogs(PlanWaitActivity.this);
        try {
            JSONObject paramsJson = new JSONObject();
            paramsJson.put("FarmId", farmid);
            paramsJson.put("FarmRoomId", tungid);
            paramsJson.put("BreedingStock_Id", BreedingStock_Id);
            paramsJson.put("BeginDate", time1);
            paramsJson.put("EndDate", time2);
            Log.i("debug", "paramsMapssss:"+paramsJson.toString());
            String url = appUtils.URLKINGHOO5 + "api/ProdData/BacklogBreedingStocks";
            OkhttpUtil.okHttpPostJson(url, paramsJson.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("debug", "BacklogBreedingStocks接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(PlanWaitActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("debug", "BacklogBreedingStocks接口调用成功" + response);
                    try {
                        JSONObject responseObject = new JSONObject(response);
                        if (responseObject.getString("Code").equals("1000")) {
                            JSONArray dataarray = responseObject.getJSONArray("Data");

                            // batchlist is rebuilt from scratch, so earlier selections are lost;
                            // array collects every Details_Id, and breedingstockid ends up holding
                            // the last row's stock id, which getMessage receives.
                            batchlist.clear();
                            String breedingstockid = "";
                            JSONArray array = new JSONArray();
                            for(int i = 0;i<dataarray.length();i++){
                                JSONObject jsonObject = dataarray.getJSONObject(i);
                                jsonObject.getString("FarmId");
                                jsonObject.getString("FarmRoomId");
                                breedingstockid = jsonObject.getString("BreedingStock_Id");
                                String BreedingMethods = jsonObject.getString("BreedingMethods");
                                String Details_Id = jsonObject.getString("Details_Id");
                                String BatchNO = jsonObject.getString("BatchNO");
                                String Phase = jsonObject.getString("Phase");
                                String MaleCnt = jsonObject.getString("MaleCnt");
                                String FemaleCnt = jsonObject.getString("FemaleCnt");
                                String Cnt = jsonObject.getString("Cnt");
                                jsonObject.getString("OrgId");

                                PlanWaitBatchEmpty planWaitBatchEmpty = new PlanWaitBatchEmpty();
                                planWaitBatchEmpty.setBatchNO(BatchNO);
                                planWaitBatchEmpty.setBreedingMethods(BreedingMethods);
                                planWaitBatchEmpty.setMaleCnt(MaleCnt);
                                planWaitBatchEmpty.setFemaleCnt(FemaleCnt);
                                planWaitBatchEmpty.setPhase(Phase);
                                planWaitBatchEmpty.setDetails_Id(Details_Id);
                                planWaitBatchEmpty.setBreedingStock_Id(breedingstockid);
                                planWaitBatchEmpty.setCnt(Cnt);
                                planWaitBatchEmpty.setSelect("1");
                                batchlist.add(planWaitBatchEmpty);
                                array.put(Details_Id);
                            }

                            // Phase here is the field set by getDate, since the loop's local Phase
                            // is out of scope. For phase "3" the egg section shows, and its input
                            // button appears only in the current week while the egg empty text is
                            // hidden; getMessage sets that button again once it answers.
                            if(Phase.equals("3")){
                                plan_wait_egg_line.setVisibility(View.VISIBLE);
                                if(week == knowweek){
                                    if( plan_wait_textnull2.getVisibility() == View.VISIBLE){
                                        plan_wait_egg_input.setVisibility(View.GONE);
                                    }else{
                                        plan_wait_egg_input.setVisibility(View.VISIBLE);
                                        MyLog.i("debug","运行了显示1");
                                    }
                                }else{
                                    plan_wait_egg_input.setVisibility(View.GONE);

                                }
                            }else{
                                plan_wait_egg_line.setVisibility(View.GONE);

                            }

                            // Any batch makes getMessage load the sections for all of them, with
                            // the range currently in plan_wait_text1 and the shown week's label;
                            // with no batches the five section lists are emptied and redrawn.
                            if(array.length()>0){

                                // Read when the response arrives, so it holds whatever range the
                                // latest draw or tap wrote.
                                String plantext = plan_wait_text1.getText().toString().trim();
                                String starttext = plantext.split("——")[0];
                                String endtext = plantext.split("——")[1];

                                String weektext;
                                if(week<10){
                                    weektext = "W0"+week;
                                }else{
                                    weektext = "W"+week;
                                }
                                MyLog.i("debug","运行了message2");
                                getMessage(farmerid,tungid,breedingstockid,Phase,array,starttext,endtext,weektext);
                            }else{
                                feedlist.clear();
                                immunelist.clear();
                                druglist.clear();
                                economylist.clear();
                                controllist.clear();
                                feedAdapter.notifyDataSetChanged();
                                economyAdapter.notifyDataSetChanged();
                                controlAdapter.notifyDataSetChanged();
                                immuneAdapter.notifyDataSetChanged();
                                drugAdapter.notifyDataSetChanged();
                            }

                            batchAdapter.notifyDataSetChanged();
                        } else {
                            Utils.MyToast(PlanWaitActivity.this, getResources().getString(R.string.network_error));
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
     * Redraws every section list that getMessage fills.
     */
    private void notifySections(){
        feedAdapter.notifyDataSetChanged();
        eggadapter.notifyDataSetChanged();
        immuneAdapter.notifyDataSetChanged();
        drugAdapter.notifyDataSetChanged();
        controlAdapter.notifyDataSetChanged();
        economyAdapter.notifyDataSetChanged();
        eggThanAdapter.notifyDataSetChanged();
    }

    /**
     * Loads every section for the selected batches (Detail_Ids) in the week time1 to time2
     * labelled WeekNo. It refills the lists behind the adapters and sets what each section shows.
     * All parsing and layout sit in one try, so a missing key or a failed step skips the rest;
     * the catch then shows the error toast and refreshes the adapters.
     */
    private void getMessage(String farmid,String tungid,String breedingstockid,String Phase,JSONArray array,String time1,String time2,String WeekNo){
        Dialog mydialog = MyProgress.getDialogs(PlanWaitActivity.this);
        try {
            MyLog.i("debug", "Detail_Ids:"+array);
            JSONObject paramsJson = new JSONObject();
            paramsJson.put("FarmId", farmid);
            paramsJson.put("FarmRoomId", tungid);
            paramsJson.put("BreedingStock_Id", breedingstockid);
            paramsJson.put("Phase", Phase);
            paramsJson.put("Detail_Ids", array);
            paramsJson.put("BeginDate", time1);
            paramsJson.put("EndDate", time2);
            paramsJson.put("WeekNo", WeekNo);
            MyLog.i("debug", "paramsMap:"+paramsJson.toString());
            String url = appUtils.URLKINGHOO5 + "api/ProdData/GetBacklog";
            OkhttpUtil.okHttpPostJson(url, paramsJson.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("debug", "GetBacklog接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(PlanWaitActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("debug", "GetBacklog接口调用成功" + response);
                    try {
                        JSONObject responseObject = new JSONObject(response);
                        // Each array below is read with getJSONArray, so a response lacking any of
                        // them jumps to the catch at the end, and the lists after that point are
                        // not rebuilt.
                        if (responseObject.getString("Code").equals("1000")) {
                            JSONObject jsonObject = responseObject.getJSONObject("Data");
                            feedlist.clear();
                            Utils.getTime("year");
                            Utils.getTime("month");
                            Utils.getTime("day");

                            JSONArray DetailViewModels = jsonObject.getJSONArray("DetailViewModels");
                            MyLog.i("debug","DetailViewModels:"+DetailViewModels);
                            // One parent row per batch detail, holding its child rows from
                            // RateOfProgresses. Numeric fields pass through setNull, which blanks
                            // marker values and rounds numbers; ids, names, IsSplit and unit pass
                            // through setNull2, which only blanks "null".
                            for(int i = 0 ;i<DetailViewModels.length();i++){
                                JSONObject jsonObject2 = DetailViewModels.getJSONObject(i);
                                String Detail_Id = jsonObject2.getString("Detail_Id");
                                String IsInput = jsonObject2.getString("IsInput");
                                MyLog.i("debug","IsInput:"+IsInput);
                                JSONArray RateOfProgresses = jsonObject2.getJSONArray("RateOfProgresses");

                                PlanWaitFeedParentEmpty planWaitFeedParentEmpty = new PlanWaitFeedParentEmpty();
                                planWaitFeedParentEmpty.setDetail_Id(Detail_Id);
                                ArrayList childlist = new ArrayList();
                                for(int j = 0;j<RateOfProgresses.length();j++){
                                    JSONObject jsonObject3 = RateOfProgresses.getJSONObject(j);
                                    String InputItemId = setNull2(jsonObject3.getString("InputItemId"));
                                    String InputItemName = setNull2(jsonObject3.getString("InputItemName"));
                                    String IsSplit = setNull2(jsonObject3.getString("IsSplit"));
                                    String TargetValue = setNull(jsonObject3.getString("TargetValue"));
                                    String TargetMaleValue = setNull(jsonObject3.getString("TargetMaleValue"));
                                    String TargetFemaleValue = setNull(jsonObject3.getString("TargetFemaleValue"));
                                    String PracticalValue = setNull(jsonObject3.getString("PracticalValue"));
                                    String PracticalMaleValue = setNull(jsonObject3.getString("PracticalMaleValue"));
                                    String PracticalFemaleValue = setNull(jsonObject3.getString("PracticalFemaleValue"));
                                    String DeviationValue = setNull(jsonObject3.getString("DeviationValue"));
                                    String DeviationValueIsRed = setNull(jsonObject3.getString("DeviationValueIsRed"));
                                    String DeviationMaleValue = setNull(jsonObject3.getString("DeviationMaleValue"));
                                    String DeviationMaleValueIsRed = setNull(jsonObject3.getString("DeviationMaleValueIsRed"));
                                    String DeviationFemaleValue = setNull(jsonObject3.getString("DeviationFemaleValue"));
                                    String DeviationFemaleValueIsRed = setNull(jsonObject3.getString("DeviationFemaleValueIsRed"));
                                    String Unit = setNull2(jsonObject3.getString("Unit"));

                                    PlanWaitFeedEmpty planWaitFeedEmpty = new PlanWaitFeedEmpty();
                                    planWaitFeedEmpty.setInputItemId(InputItemId);
                                    planWaitFeedEmpty.setInputItemName(InputItemName);
                                    planWaitFeedEmpty.setIsSplit(IsSplit);
                                    planWaitFeedEmpty.setTargetValue(TargetValue);
                                    planWaitFeedEmpty.setTargetMaleValue(TargetMaleValue);
                                    planWaitFeedEmpty.setTargetFemaleValue(TargetFemaleValue);
                                    planWaitFeedEmpty.setPracticalValue(PracticalValue);
                                    planWaitFeedEmpty.setPracticalMaleValue(PracticalMaleValue);
                                    planWaitFeedEmpty.setPracticalFemaleValue(PracticalFemaleValue);
                                    planWaitFeedEmpty.setDeviationValue(DeviationValue);
                                    planWaitFeedEmpty.setDeviationValueIsRed(DeviationValueIsRed);
                                    planWaitFeedEmpty.setDeviationMaleValue(DeviationMaleValue);
                                    planWaitFeedEmpty.setDeviationMaleValueIsRed(DeviationMaleValueIsRed);
                                    planWaitFeedEmpty.setDeviationFemaleValue(DeviationFemaleValue);
                                    planWaitFeedEmpty.setDeviationFemaleValueIsRed(DeviationFemaleValueIsRed);
                                    planWaitFeedEmpty.setUnit(Unit);

                                    childlist.add(planWaitFeedEmpty);
                                }
                                planWaitFeedParentEmpty.setRateOfProgresses(childlist);

                                // The batch with the same Details_Id supplies the breeding method
                                // and batch number; when none matches, the parent row keeps them
                                // unset.
                                for(int k = 0;k<batchlist.size();k++){
                                    PlanWaitBatchEmpty batchEmpty = (PlanWaitBatchEmpty) batchlist.get(k);
                                    String detailsId = batchEmpty.getDetails_Id();
                                    if(detailsId.equals(Detail_Id)){
                                        planWaitFeedParentEmpty.setBreedingMethods(batchEmpty.getBreedingMethods());
                                        planWaitFeedParentEmpty.setBatchNo(batchEmpty.getBatchNO());
                                        break;
                                    }
                                }
                                Utils.getTime("year");
                                Utils.getTime("month");
                                Utils.getTime("day");
                                MyLog.i("debug","ShiftToTime:"+ShiftToTime);
                                // IsInput decides the row's button: "0", no input, outside the
                                // current week or when today is the ShiftToTime day. Otherwise
                                // server "true" gives "1" and "false" gives "2"; any other server
                                // value leaves IsInput unset.
                                if(week!=knowweek){
                                    planWaitFeedParentEmpty.setIsInput("0");
                                }else{
                                    if(Utils.differentDays(nowtime,ShiftToTime)==0){
                                        planWaitFeedParentEmpty.setIsInput("0");
                                    }else{

                                                if(IsInput.equals("true")){
                                                    planWaitFeedParentEmpty.setIsInput("1");
                                                }else if(IsInput.equals("false")){
                                                    planWaitFeedParentEmpty.setIsInput("2");
                                                }
                                    }
                                }

                                feedlist.add(planWaitFeedParentEmpty);
                            }


                            economylist.clear();
                            JSONArray EconomicsViewModels = jsonObject.getJSONArray("EconomicsViewModels");
                            MyLog.i("debug","EconomicsViewModels:"+EconomicsViewModels.toString());
                            // Economics rows are parsed and matched to batches the same way as the
                            // feed rows, but their IsInput is always "0".
                            for(int i = 0 ;i<EconomicsViewModels.length();i++){
                                JSONObject jsonObject2 = EconomicsViewModels.getJSONObject(i);
                                String Detail_Id = jsonObject2.getString("Detail_Id");
                                jsonObject2.getString("IsInput");
                                JSONArray RateOfProgresses = jsonObject2.getJSONArray("RateOfProgresses");

                                PlanWaitFeedParentEmpty economyParentEmpty = new PlanWaitFeedParentEmpty();
                                economyParentEmpty.setDetail_Id(Detail_Id);
                                ArrayList economyChildlist = new ArrayList();
                                for(int j = 0;j<RateOfProgresses.length();j++){
                                    JSONObject jsonObject3 = RateOfProgresses.getJSONObject(j);
                                    String InputItemId = setNull2(jsonObject3.getString("InputItemId"));
                                    String InputItemName = setNull2(jsonObject3.getString("InputItemName"));
                                    String IsSplit = setNull2(jsonObject3.getString("IsSplit"));
                                    String TargetValue = setNull(jsonObject3.getString("TargetValue"));
                                    String TargetMaleValue = setNull(jsonObject3.getString("TargetMaleValue"));
                                    String TargetFemaleValue = setNull(jsonObject3.getString("TargetFemaleValue"));
                                    String PracticalValue = setNull(jsonObject3.getString("PracticalValue"));
                                    String PracticalMaleValue = setNull(jsonObject3.getString("PracticalMaleValue"));
                                    String PracticalFemaleValue = setNull(jsonObject3.getString("PracticalFemaleValue"));
                                    String DeviationValue = setNull(jsonObject3.getString("DeviationValue"));
                                    String DeviationValueIsRed = setNull(jsonObject3.getString("DeviationValueIsRed"));
                                    String DeviationMaleValue = setNull(jsonObject3.getString("DeviationMaleValue"));
                                    String DeviationMaleValueIsRed = setNull(jsonObject3.getString("DeviationMaleValueIsRed"));
                                    String DeviationFemaleValue = setNull(jsonObject3.getString("DeviationFemaleValue"));
                                    String DeviationFemaleValueIsRed = setNull(jsonObject3.getString("DeviationFemaleValueIsRed"));
                                    String Unit = setNull2(jsonObject3.getString("Unit"));

                                    PlanWaitFeedEmpty economyEmpty = new PlanWaitFeedEmpty();
                                    economyEmpty.setInputItemId(InputItemId);
                                    economyEmpty.setInputItemName(InputItemName);
                                    economyEmpty.setIsSplit(IsSplit);
                                    economyEmpty.setTargetValue(TargetValue);
                                    economyEmpty.setTargetMaleValue(TargetMaleValue);
                                    economyEmpty.setTargetFemaleValue(TargetFemaleValue);
                                    economyEmpty.setPracticalValue(PracticalValue);
                                    economyEmpty.setPracticalMaleValue(PracticalMaleValue);
                                    economyEmpty.setPracticalFemaleValue(PracticalFemaleValue);
                                    economyEmpty.setDeviationValue(DeviationValue);
                                    economyEmpty.setDeviationValueIsRed(DeviationValueIsRed);
                                    economyEmpty.setDeviationMaleValue(DeviationMaleValue);
                                    economyEmpty.setDeviationMaleValueIsRed(DeviationMaleValueIsRed);
                                    economyEmpty.setDeviationFemaleValue(DeviationFemaleValue);
                                    economyEmpty.setDeviationFemaleValueIsRed(DeviationFemaleValueIsRed);
                                    economyEmpty.setUnit(Unit);

                                    economyChildlist.add(economyEmpty);
                                }
                                economyParentEmpty.setRateOfProgresses(economyChildlist);

                                for(int k = 0;k<batchlist.size();k++){
                                    PlanWaitBatchEmpty batchEmpty = (PlanWaitBatchEmpty) batchlist.get(k);
                                    String detailsId = batchEmpty.getDetails_Id();
                                    if(detailsId.equals(Detail_Id)){
                                        economyParentEmpty.setBreedingMethods(batchEmpty.getBreedingMethods());
                                        economyParentEmpty.setBatchNo(batchEmpty.getBatchNO());
                                        break;
                                    }
                                }

                                economyParentEmpty.setIsInput("0");
                                economylist.add(economyParentEmpty);

                            }





                            // Egg rows carry only combined and female values; the two IsRed flags
                            // are stored as sent, without setNull, and each row gets the stock's
                            // BreedingMethods.
                            egglist.clear();
                            JSONArray LayEgg = jsonObject.getJSONArray("LayEgg");
                            MyLog.i("debug","LayEgg:"+LayEgg.toString());
                            for(int i = 0;i<LayEgg.length();i++){
                                JSONObject json = (JSONObject) LayEgg.get(i);
                                String InputItemId = setNull2(json.getString("InputItemId"));
                                String InputItemName = setNull2(json.getString("InputItemName"));
                                String IsSplit = setNull2(json.getString("IsSplit"));
                                String Unit = setNull2(json.getString("Unit"));
                                String TargetValue = setNull(json.getString("TargetValue"));
                                String TargetFemaleValue = setNull(json.getString("TargetFemaleValue"));
                                String PracticalValue = setNull(json.getString("PracticalValue"));
                                String PracticalFemaleValue = setNull(json.getString("PracticalFemaleValue"));
                                String DeviationValue = setNull(json.getString("DeviationValue"));
                                String DeviationValueIsRed = json.getString("DeviationValueIsRed");
                                String DeviationFemaleValue = setNull(json.getString("DeviationFemaleValue"));
                                String DeviationFemaleValueIsRed = json.getString("DeviationFemaleValueIsRed");
                                PlanWaitEggEmpty planWaitEggEmpty = new PlanWaitEggEmpty();
                                planWaitEggEmpty.setInputItemId(InputItemId);
                                planWaitEggEmpty.setInputItemName(InputItemName);
                                planWaitEggEmpty.setIsSplit(IsSplit);
                                planWaitEggEmpty.setUnit(Unit);
                                planWaitEggEmpty.setTargetValue(TargetValue);
                                planWaitEggEmpty.setTargetFemaleValue(TargetFemaleValue);
                                planWaitEggEmpty.setPracticalValue(PracticalValue);
                                planWaitEggEmpty.setPracticalFemaleValue(PracticalFemaleValue);
                                planWaitEggEmpty.setDeviationValue(DeviationValue);
                                planWaitEggEmpty.setDeviationValueIsRed(DeviationValueIsRed);
                                planWaitEggEmpty.setDeviationFemaleValue(DeviationFemaleValue);
                                planWaitEggEmpty.setDeviationFemaleValueIsRed(DeviationFemaleValueIsRed);
                                planWaitEggEmpty.setBreedingMethods(BreedingMethods);
                                egglist.add(planWaitEggEmpty);
                            }

                            egg_than_list.clear();
                            JSONArray FeedEggRatio = jsonObject.getJSONArray("FeedEggRatio");
                            MyLog.i("debug", "FeedEggRatio:" + FeedEggRatio);
                            // Feed-to-egg ratio rows: Usually1 to Usually3 hold target, actual and
                            // deviation, taken from the female columns when BreedingMethods is "3"
                            // and from the combined columns otherwise.
                            for (int j = 0; j < FeedEggRatio.length(); j++) {
                                JSONObject ratioObject = FeedEggRatio.getJSONObject(j);
                                UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                usuallyEmpty.setName(setNull(ratioObject.getString("InputItemName")));
                                if(BreedingMethods.equals("3")){
                                    usuallyEmpty.setUsually1(setNull(ratioObject.getString("TargetFemaleValue")));
                                    usuallyEmpty.setUsually2(setNull(ratioObject.getString("PracticalFemaleValue")));
                                    usuallyEmpty.setUsually3(setNull(ratioObject.getString("DeviationFemaleValue")));
                                }else{
                                    usuallyEmpty.setUsually1(setNull(ratioObject.getString("TargetValue")));
                                    usuallyEmpty.setUsually2(setNull(ratioObject.getString("PracticalValue")));
                                    usuallyEmpty.setUsually3(setNull(ratioObject.getString("DeviationValue")));
                                }

                                egg_than_list.add(usuallyEmpty);
                            }
                            // The ratio block is hidden when the server sends no ratio rows.
                            if(FeedEggRatio.length()==0){
                                plan_wait_recycler4_L.setVisibility(View.GONE);
                            }else{
                                plan_wait_recycler4_L.setVisibility(View.VISIBLE);
                            }


                            controllist.clear();
                            JSONArray CircumstancesViewModels = jsonObject.getJSONArray("CircumstancesViewModels");
                            MyLog.i("debug","CircumstancesViewModels:"+CircumstancesViewModels);
                            // Circumstances rows pass every field through setNull, ids and names
                            // included, so an all-digit InputItemId such as "12" is stored as
                            // "12.0".
                            for(int i = 0;i<CircumstancesViewModels.length();i++){
                                JSONObject jsonObject5 = CircumstancesViewModels.getJSONObject(i);
                                String InputItemId = setNull(jsonObject5.getString("InputItemId"));
                                String InputItemName = setNull(jsonObject5.getString("InputItemName"));
                                String Unit = setNull(jsonObject5.getString("Unit"));
                                String TargetValue = setNull(jsonObject5.getString("TargetValue"));
                                String TargetFemaleValue = setNull(jsonObject5.getString("TargetFemaleValue"));
                                String PracticalValue = setNull(jsonObject5.getString("PracticalValue"));
                                String PracticalFemaleValue = setNull(jsonObject5.getString("PracticalFemaleValue"));
                                String DeviationValue = setNull(jsonObject5.getString("DeviationValue"));
                                String DeviationFemaleValue = setNull(jsonObject5.getString("DeviationFemaleValue"));

                                PlanWaitControlEmpty planWaitControlEmpty = new PlanWaitControlEmpty();
                                planWaitControlEmpty.setInputItemId(InputItemId);
                                planWaitControlEmpty.setInputItemName(InputItemName);
                                planWaitControlEmpty.setUnit(Unit);
                                planWaitControlEmpty.setTargetValue(TargetValue);
                                planWaitControlEmpty.setTargetFemaleValue(TargetFemaleValue);
                                planWaitControlEmpty.setPracticalValue(PracticalValue);
                                planWaitControlEmpty.setPracticalFemaleValue(PracticalFemaleValue);
                                planWaitControlEmpty.setDeviationValue(DeviationValue);
                                planWaitControlEmpty.setDeviationFemaleValue(DeviationFemaleValue);
                                planWaitControlEmpty.setBreedingMethods(BreedingMethods);
                                controllist.add(planWaitControlEmpty);
                            }


                            immunelist.clear();
                            JSONArray RealTimePlanVaccineWeeks = jsonObject.getJSONArray("RealTimePlanVaccineWeeks");
                            // Vaccine rows keep every field as sent except a literal "null", which
                            // becomes empty; the click handlers compare IsComplete with "true".
                            for(int i = 0 ;i<RealTimePlanVaccineWeeks.length();i++){
                                JSONObject jsonObject3 = RealTimePlanVaccineWeeks.getJSONObject(i);
                                String Id = setNull2(jsonObject3.getString("Id"));
                                String RealTimePlan_Id = setNull2(jsonObject3.getString("RealTimePlan_Id"));
                                String WeekNo = setNull2(jsonObject3.getString("WeekNo"));
                                String VaccineId = setNull2(jsonObject3.getString("VaccineId"));
                                String VaccineName = setNull2(jsonObject3.getString("VaccineName"));
                                String Dosage = setNull2(jsonObject3.getString("Dosage"));
                                String UnitId = setNull2(jsonObject3.getString("UnitId"));
                                String UnitName = setNull2(jsonObject3.getString("UnitName"));
                                String ApplicationMethodId = setNull2(jsonObject3.getString("ApplicationMethodId"));
                                String ApplicationMethodName = setNull2(jsonObject3.getString("ApplicationMethodName"));
                                String IsComplete = setNull2(jsonObject3.getString("IsComplete"));
                                String CompleteTime = setNull2(jsonObject3.getString("CompleteTime"));
                                String VaccineBacthNO = setNull2(jsonObject3.getString("VaccineBacthNO"));
                                String DosingQuantity = setNull2(jsonObject3.getString("DosingQuantity"));
                                String DoseDays = setNull2(jsonObject3.getString("DoseDays"));
                                String DoseUserId = setNull2(jsonObject3.getString("DoseUserId"));
                                String DoseUserName = setNull2(jsonObject3.getString("DoseUserName"));

                                PlanWaitImmuneEmpty planWaitImmuneEmpty = new PlanWaitImmuneEmpty();
                                planWaitImmuneEmpty.setId(Id);
                                planWaitImmuneEmpty.setRealTimePlan_Id(RealTimePlan_Id);
                                planWaitImmuneEmpty.setWeekNo(WeekNo);
                                planWaitImmuneEmpty.setVaccineId(VaccineId);
                                planWaitImmuneEmpty.setVaccineName(VaccineName);
                                planWaitImmuneEmpty.setDosage(Dosage);
                                planWaitImmuneEmpty.setUnitId(UnitId);
                                planWaitImmuneEmpty.setUnitName(UnitName);
                                planWaitImmuneEmpty.setApplicationMethodId(ApplicationMethodId);
                                planWaitImmuneEmpty.setApplicationMethodName(ApplicationMethodName);
                                planWaitImmuneEmpty.setIsComplete(IsComplete);
                                planWaitImmuneEmpty.setCompleteTime(CompleteTime);
                                planWaitImmuneEmpty.setVaccineBacthNO(VaccineBacthNO);
                                planWaitImmuneEmpty.setDosingQuantity(DosingQuantity);
                                planWaitImmuneEmpty.setDoseDays(DoseDays);
                                planWaitImmuneEmpty.setDoseUserId(DoseUserId);
                                planWaitImmuneEmpty.setDoseUserName(DoseUserName);
                                immunelist.add(planWaitImmuneEmpty);
                            }


                            druglist.clear();
                            JSONArray RealTimePlanPharmacyWeeks = jsonObject.getJSONArray("RealTimePlanPharmacyWeeks");
                            // Drug rows are parsed the same way as vaccine rows, with medicine id,
                            // name and batch number in place of the vaccine ones.
                            for(int i = 0 ;i<RealTimePlanPharmacyWeeks.length();i++){
                                JSONObject jsonObject4 = RealTimePlanPharmacyWeeks.getJSONObject(i);
                                String Id = setNull2(jsonObject4.getString("Id"));
                                String RealTimePlan_Id = setNull2(jsonObject4.getString("RealTimePlan_Id"));
                                String WeekNo = setNull2(jsonObject4.getString("WeekNo"));
                                String MedichineId = setNull2(jsonObject4.getString("MedichineId"));
                                String MedichineName = setNull2(jsonObject4.getString("MedichineName"));
                                String Dosage = setNull2(jsonObject4.getString("Dosage"));
                                String UnitId = setNull2(jsonObject4.getString("UnitId"));
                                String UnitName = setNull2(jsonObject4.getString("UnitName"));
                                String ApplicationMethodId = setNull2(jsonObject4.getString("ApplicationMethodId"));
                                String ApplicationMethodName = setNull2(jsonObject4.getString("ApplicationMethodName"));
                                String IsComplete = setNull2(jsonObject4.getString("IsComplete"));
                                String CompleteTime = setNull2(jsonObject4.getString("CompleteTime"));
                                String MedichineBacthNO = setNull2(jsonObject4.getString("MedichineBacthNO"));
                                String DosingQuantity = setNull2(jsonObject4.getString("DosingQuantity"));
                                String DoseDays = setNull2(jsonObject4.getString("DoseDays"));
                                String DoseUserId = setNull2(jsonObject4.getString("DoseUserId"));
                                String DoseUserName = setNull2(jsonObject4.getString("DoseUserName"));

                                PlanWaitDrugEmpty planWaitDrugEmpty = new PlanWaitDrugEmpty();
                                planWaitDrugEmpty.setId(Id);
                                planWaitDrugEmpty.setRealTimePlan_Id(RealTimePlan_Id);
                                planWaitDrugEmpty.setWeekNo(WeekNo);
                                planWaitDrugEmpty.setMedichineId(MedichineId);
                                planWaitDrugEmpty.setMedichineName(MedichineName);
                                planWaitDrugEmpty.setDosage(Dosage);
                                planWaitDrugEmpty.setUnitId(UnitId);
                                planWaitDrugEmpty.setUnitName(UnitName);
                                planWaitDrugEmpty.setApplicationMethodId(ApplicationMethodId);
                                planWaitDrugEmpty.setApplicationMethodName(ApplicationMethodName);
                                planWaitDrugEmpty.setIsComplete(IsComplete);
                                planWaitDrugEmpty.setCompleteTime(CompleteTime);
                                planWaitDrugEmpty.setMedichineBacthNO(MedichineBacthNO);
                                planWaitDrugEmpty.setDosingQuantity(DosingQuantity);
                                planWaitDrugEmpty.setDoseDays(DoseDays);
                                planWaitDrugEmpty.setDoseUserId(DoseUserId);
                                planWaitDrugEmpty.setDoseUserName(DoseUserName);
                                druglist.add(planWaitDrugEmpty);
                            }


                            // Section layout: a plan flag of "false" hides a section's list and
                            // edit button and shows its empty text. Otherwise the edit button
                            // follows the week, hidden in a past week and shown in the current
                            // one; then the list shows when it has rows, and the empty text only
                            // when it has none and the edit button is hidden.
                            if(IsPlan.equals("false")){
                                plan_wait_recycler3.setVisibility(View.GONE);
                                plan_wait_edit_feed.setVisibility(View.GONE);
                                plan_wait_textnull1.setVisibility(View.VISIBLE);
                                plan_wait_line2.setVisibility(View.GONE);
                                plan_wait_edit_egg.setVisibility(View.GONE);
                                plan_wait_textnull2.setVisibility(View.VISIBLE);
                            }else{
                                // For feed and egg only past and current weeks change the buttons;
                                // in a future week they keep what setOnclickMessage set.
                                if(week<knowweek){
                                    plan_wait_edit_feed.setVisibility(View.GONE);
                                    plan_wait_edit_egg.setVisibility(View.GONE);
                                }else if(week==knowweek){
                                    plan_wait_edit_feed.setVisibility(View.VISIBLE);
                                    plan_wait_edit_egg.setVisibility(View.VISIBLE);
                                }

                                if(egglist.size()==0){
                                    plan_wait_line2.setVisibility(View.GONE);
                                    if(plan_wait_edit_egg.getVisibility()==View.GONE){
                                        plan_wait_textnull2.setVisibility(View.VISIBLE);
                                    }else{
                                        plan_wait_textnull2.setVisibility(View.GONE);
                                    }
                                }else{
                                    plan_wait_line2.setVisibility(View.VISIBLE);
                                    plan_wait_textnull2.setVisibility(View.GONE);
                                }
                                // Only the first detail's rows decide whether the feed list shows.
                                // An empty DetailViewModels counts as having no rows.
                                if(DetailViewModels.length()==0 || DetailViewModels.getJSONObject(0).getJSONArray("RateOfProgresses").length()==0){
                                    plan_wait_recycler3.setVisibility(View.GONE);
                                    if(plan_wait_edit_feed.getVisibility()==View.GONE){
                                        plan_wait_textnull1.setVisibility(View.VISIBLE);
                                    }else{
                                        plan_wait_textnull1.setVisibility(View.GONE);
                                    }
                                }else{
                                    plan_wait_recycler3.setVisibility(View.VISIBLE);
                                    plan_wait_textnull1.setVisibility(View.GONE);
                                }

                            }

                            if(IsPharmacyPlan.equals("false")){
                                plan_wait_line4.setVisibility(View.GONE);
                                plan_wait_edit_drug.setVisibility(View.GONE);
                                plan_wait_textnull4.setVisibility(View.VISIBLE);
                            }else{
                                // Drug, vaccine, economics and circumstances show their edit
                                // button for the current and any future week.
                                if(week<knowweek){
                                    plan_wait_edit_drug.setVisibility(View.GONE);
                                }else{
                                    plan_wait_edit_drug.setVisibility(View.VISIBLE);
                                }

                                if(druglist.size()==0){
                                    plan_wait_line4.setVisibility(View.GONE);
                                    if(plan_wait_edit_drug.getVisibility()==View.GONE){
                                        plan_wait_textnull4.setVisibility(View.VISIBLE);
                                    }else{
                                        plan_wait_textnull4.setVisibility(View.GONE);
                                    }
                                }else{
                                    plan_wait_line4.setVisibility(View.VISIBLE);
                                    plan_wait_textnull4.setVisibility(View.GONE);
                                }
                            }
                            if(IsVaccinePlan.equals("false")){
                                plan_wait_line3.setVisibility(View.GONE);
                                plan_wait_edit_immune.setVisibility(View.GONE);
                                plan_wait_textnull3.setVisibility(View.VISIBLE);
                            }else{
                                if(week<knowweek){
                                    plan_wait_edit_immune.setVisibility(View.GONE);
                                }else{
                                    plan_wait_edit_immune.setVisibility(View.VISIBLE);
                                }

                                if(immunelist.size()==0){
                                    plan_wait_line3.setVisibility(View.GONE);
                                    if(plan_wait_edit_immune.getVisibility()==View.GONE){
                                        plan_wait_textnull3.setVisibility(View.VISIBLE);
                                    }else{
                                        plan_wait_textnull3.setVisibility(View.GONE);
                                    }
                                }else{
                                    plan_wait_line3.setVisibility(View.VISIBLE);
                                    plan_wait_textnull3.setVisibility(View.GONE);
                                }
                            }
                            if(IsEconomicsPlan.equals("false")){
                                plan_wait_line3_economy.setVisibility(View.GONE);
                                plan_wait_edit_immune_economy.setVisibility(View.GONE);
                                plan_wait_textnull3_economy.setVisibility(View.VISIBLE);
                                MyLog.i("debug","运行了不1");
                            }else{
                                MyLog.i("debug","运行了不2");
                                if(week<knowweek){
                                    plan_wait_edit_immune_economy.setVisibility(View.GONE);
                                }else{
                                    plan_wait_edit_immune_economy.setVisibility(View.VISIBLE);
                                }

                                // Economics checks the server array itself: an empty array behaves
                                // like an empty list, while a first detail with no rows hides both
                                // the list and its empty text, leaving at most the edit button.
                                if(EconomicsViewModels.length()==0){
                                    MyLog.i("debug","运行了不3");
                                    plan_wait_line3_economy.setVisibility(View.GONE);
                                    if(plan_wait_edit_immune_economy.getVisibility()==View.GONE){
                                        plan_wait_textnull3_economy.setVisibility(View.VISIBLE);
                                    }else{
                                        plan_wait_textnull3_economy.setVisibility(View.GONE);
                                    }
                                }else{
                                    MyLog.i("debug","运行了不4");
                                    if(EconomicsViewModels.getJSONObject(0).getJSONArray("RateOfProgresses").length()==0){
                                        MyLog.i("debug","运行了不5");
                                        plan_wait_line3_economy.setVisibility(View.GONE);
                                        plan_wait_textnull3_economy.setVisibility(View.GONE);
                                    }else{
                                        MyLog.i("debug","运行了不6");
                                        plan_wait_line3_economy.setVisibility(View.VISIBLE);
                                        plan_wait_textnull3_economy.setVisibility(View.GONE);
                                    }

                                }
                            }

                            if(IsCircumstancesPlan.equals("false")){
                                plan_wait_line3_control.setVisibility(View.GONE);
                                plan_wait_edit_immune_control.setVisibility(View.GONE);
                                plan_wait_textnull3_control.setVisibility(View.VISIBLE);
                            }else{
                                if(week<knowweek){
                                    plan_wait_edit_immune_control.setVisibility(View.GONE);
                                }else{
                                    plan_wait_edit_immune_control.setVisibility(View.VISIBLE);
                                }

                                if(CircumstancesViewModels.length()==0){
                                    plan_wait_line3_control.setVisibility(View.GONE);
                                    if(plan_wait_edit_immune_control.getVisibility()==View.GONE){
                                        plan_wait_textnull3_control.setVisibility(View.VISIBLE);
                                    }else{
                                        plan_wait_textnull3_control.setVisibility(View.GONE);
                                    }
                                }else{
                                    plan_wait_line3_control.setVisibility(View.VISIBLE);
                                    plan_wait_textnull3_control.setVisibility(View.GONE);
                                }
                            }



                            // This must run after the IsPlan block, because it reads the egg empty
                            // text's visibility set there. Outside the current week, or with no
                            // egg rows, IsInputLayEgg is "0" and the button hidden; otherwise
                            // server "true" gives "1" with the blue style and plan_wait_text5,
                            // "false" gives "2" with the orange style and plan_wait_untext5, and
                            // any other value changes nothing.
                            if(week != knowweek){
                                IsInputLayEgg = "0";
                                plan_wait_egg_input.setVisibility(View.GONE);
                            }else{
                                if(egglist.size()==0){
                                    IsInputLayEgg = "0";
                                    plan_wait_egg_input.setVisibility(View.GONE);
                                }else{
                                    if(jsonObject.getString("IsInputLayEgg").equals("true")){
                                        IsInputLayEgg = "1";
                                        if(plan_wait_textnull2.getVisibility() == View.VISIBLE){
                                            plan_wait_egg_input.setVisibility(View.GONE);
                                        }else{
                                            plan_wait_egg_input.setVisibility(View.VISIBLE);
                                            plan_wait_egg_input.setBackground(getDrawable(R.drawable.radius_blue4));
                                            plan_wait_egg_input.setText(getString(R.string.plan_wait_text5));
                                            plan_wait_egg_input.setTextColor(Color.parseColor("#599BFF"));
                                            MyLog.i("debug","运行了显示2");
                                        }
                                    }else if(jsonObject.getString("IsInputLayEgg").equals("false")){
                                        IsInputLayEgg = "2";
                                        if(plan_wait_textnull2.getVisibility() == View.VISIBLE){
                                            plan_wait_egg_input.setVisibility(View.GONE);
                                        }else{
                                            plan_wait_egg_input.setVisibility(View.VISIBLE);
                                            plan_wait_egg_input.setBackground(getDrawable(R.drawable.radius_yellow4));
                                            plan_wait_egg_input.setText(getString(R.string.plan_wait_untext5));
                                            plan_wait_egg_input.setTextColor(Color.parseColor("#F57850"));
                                            MyLog.i("debug","运行了显示3");
                                        }
                                    }
                                }
                            }



                            MyLog.i("debug","完成a"+week+"   "+knowweek);
                            // The batch list and every section adapter are redrawn only after all
                            // lists and layouts are set.
                            batchAdapter.notifyDataSetChanged();
                            notifySections();
                        } else {
                            Utils.MyToast(PlanWaitActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        // On any exception the lists may be half rebuilt; the toast reports the
                        // failure and the adapters are redrawn to match whatever the lists now
                        // hold.
                        Utils.MyToast(PlanWaitActivity.this, getResources().getString(R.string.network_error));
                        notifySections();
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the user list for the person picker from Data.UserList, using FullName as the name and
     * Id as the id. It shows no progress dialog; a code other than "1000" or a failure shows the
     * network-error toast, and a parsing exception is ignored.
     */
    public void getUserList(String userid) {
        try {
            JSONObject paramsJson = new JSONObject();
            paramsJson.put("UserId", userid);
            String url = appUtils.URLKINGHOO5 + "api/device/GetBrandFarmAndUserDropDownList";
            OkhttpUtil.okHttpPostJson(url, paramsJson.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {

                    MyLog.i("debug", "GetBrandFarmAndUserDropDownList接口调用失败" + e.toString());
                    Utils.MyToast(PlanWaitActivity.this, getResources().getString(R.string.network_error));

                }

                @Override
                public void onResponse(String response) {

                    MyLog.i("debug", "GetBrandFarmAndUserDropDownList接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("Code").equals("1000")) {
                            JSONObject dataObject = jsonObject.getJSONObject("Data");
                            JSONArray dataArray = dataObject.getJSONArray("UserList");
                            userlist.clear();
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject userObject = (JSONObject) dataArray.get(i);
                                UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                usuallyEmpty.setName(userObject.getString("FullName"));
                                usuallyEmpty.setId(userObject.getString("Id"));
                                userlist.add(usuallyEmpty);

                            }

                        } else {
                            Utils.MyToast(PlanWaitActivity.this, getResources().getString(R.string.network_error));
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
     * Normalises a numeric field for display. "-100", "-100.0" and "null" become empty. A plain
     * unsigned decimal is rounded half-up to two places through float, so "3.14159" gives "3.14",
     * "2.5" stays "2.5" and "7" becomes "7.0"; other text, such as "-3.456", is returned
     * unchanged.
     */
    private String setNull(String values){
        String result = values;
        if(values.equals("-100") || values.equals("-100.0") || values.equals("null")){
            result = "";
            MyLog.i("debug", "运行了这里1");
        }else{
            // Going through float keeps only about seven significant digits and may give exponent
            // form: "123456789" comes back as "1.23456792E8".
            if(values.matches("\\d+(\\.\\d+)?")){
                result = ""+ new BigDecimal(Float.toString(Float.parseFloat(values))).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            }
        }
        return result;
    }

    /**
     * Blanks only the literal text "null", which JSONObject.getString returns for a JSON null;
     * every other value, empty text included, is returned unchanged.
     */
    private String setNull2(String values){
        String result = values;
        if(values.equals("null")){
            result = "";
            MyLog.i("debug", "运行了这里1");
        }
        return result;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Child screens signal a save with result code 1001. Request 1001 comes from the feed,
        // egg, economics, control and input screens, and 1002 from VaccineUseActivity. Only the
        // current week reloads, and only when batchlist holds at least one batch, because its
        // first entry supplies the stock id and phase.
        if(requestCode == 1001 && resultCode == 1001){
            if(week==knowweek){
                String plantext = plan_wait_text1.getText().toString().trim();
                String starttext = plantext.split("——")[0];
                String endtext = plantext.split("——")[1];
                String weektext;
                if(week<10){
                    weektext = "W0"+week;
                }else{
                    weektext = "W"+week;
                }


                // The 1001 reload sends only the ids of batches still selected.
                JSONArray array = new JSONArray();
                for(int i = 0;i<batchlist.size();i++){
                    PlanWaitBatchEmpty empty = (PlanWaitBatchEmpty) batchlist.get(i);
                    if(empty.getSelect().equals("1")){
                        array.put(empty.getDetails_Id());
                    }
                }
                if(batchlist.size()>0){
                    PlanWaitBatchEmpty planWaitBatchEmpty = (PlanWaitBatchEmpty) batchlist.get(0);
                    getMessage(farmerid,tungid,planWaitBatchEmpty.getBreedingStock_Id(),planWaitBatchEmpty.getPhase(),array,starttext,endtext,weektext);
                }
            }

        }else if(requestCode==1002 && resultCode==1001){
            if(week==knowweek){
                String plantext = plan_wait_text1.getText().toString().trim();
                String starttext = plantext.split("——")[0];
                String endtext = plantext.split("——")[1];
                String weektext;
                if(week<10){
                    weektext = "W0"+week;
                }else{
                    weektext = "W"+week;
                }


                // The 1002 reload sends every batch's id, selected or not.
                JSONArray array = new JSONArray();
                for(int i = 0;i<batchlist.size();i++){
                    PlanWaitBatchEmpty empty = (PlanWaitBatchEmpty) batchlist.get(i);
                    array.put(empty.getDetails_Id());
                }
                if(batchlist.size()>0){
                    PlanWaitBatchEmpty planWaitBatchEmpty = (PlanWaitBatchEmpty) batchlist.get(0);
                    getMessage(farmerid,tungid,planWaitBatchEmpty.getBreedingStock_Id(),planWaitBatchEmpty.getPhase(),array,starttext,endtext,weektext);
                }
            }

        }

    }
    /**
     * Removes this activity from ActivityCollector when it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    private void setcontrollHistroyFunction(){}
}
