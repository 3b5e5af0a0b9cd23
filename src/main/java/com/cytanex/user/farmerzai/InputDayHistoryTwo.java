package com.cytanex.user.farmerzai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.cytanex.user.farmerzai.MyAdapter.InputDayHistoryAdapter;
import com.cytanex.user.farmerzai.MyAdapter.InputDayTitleAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.InputDayHistoryEmpty;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity registers itself with ActivityCollector in onCreate and removes itself in
 * onDestroy. Both exits, the title bar back icon and the hardware back key, set result 1001 with
 * an empty Intent before finishing, so the caller gets the same result code either way.
 */
public class InputDayHistoryTwo extends MyActivity {


    /**
     * Records for the selected room and range, each an InputDayHistoryEmpty, shown by adapter.
     * getMessage and getMessage2 clear it and add to it in place, getState writes WithEquipment
     * onto each entry, and the edit dialogs change an entry's fields directly before setKeep sends
     * them. The update click reads entries by the adapter position, so the list and the adapter
     * must stay in step.
     */
    private ArrayList mylist = new ArrayList();
    private InputDayHistoryAdapter adapter;
    /**
     * Drives the horizontal room strip built over tunglist; its item clicks switch the selected
     * room.
     */
    private InputDayTitleAdapter titleAdapter;

    /**
     * Name of the selected room, copied into each record as its tung name and shown in the dialog
     * header; it starts from the intent and is replaced by a room click or by the first-room
     * fallback in getTungList.
     */
    private String tungname;
    /**
     * Id of the selected room, sent as FarmRoomId by every request. It starts from the intent
     * extra and is replaced on a room click, or by the first room when getTungList finds no room
     * with this id.
     */
    private String tungid;
    /**
     * Farm id, sent as FarmId by every request in this class.
     */
    private String farmerid;
    private String farmername;
    /**
     * Picks the edit dialog: "1" opens setDialog3 or setDialog3d with separate male and female
     * rows, and "2", "3" and "4" open setDialog1 or setDialog1d. It is written by the intent, by a
     * room click, by every row that getMessage parses, and by GetDailyContrast, so it holds
     * whichever of these ran last.
     */
    private String BreedingMethods = "";
    /**
     * 1 selects feed records and 2 environment records. It decides DailyEntryType in getTungList,
     * which loader runs, which comparison endpoint GetDailyContrast calls, which section each
     * dialog shows, and which endpoint and fields setKeep sends.
     */
    private int type = 1;

    //返回键
    private ImageView titlebar_back;
    private TextView titlebar_title;
    private RecyclerView inputday_history_recycle;
    private RecyclerView inputday_tung_recycle;
    /**
     * The two range texts are read back whenever a request needs dates. They first hold dates
     * built from Utils.getTime parts and, after a pick, dates in yyyy-MM-dd form; the "yyyy-M-d"
     * parser in getdialogbirthday accepts both.
     */
    private TextView inputday_history_starttime, inputday_history_endtime;
    /**
     * Empty view, shown when there are no rooms or no records.
     */
    private LinearLayout messagenull;
    private TextView inputday_data1, inputday_data2;
    /**
     * Scroll container for the records list; it is hidden whenever messagenull is shown.
     */
    private NestedScrollView inputday_history_nested;
    /**
     * Rooms as UsuallyEmpty entries: id and name from the server, Usually1 holds a breeding
     * method, Usually2 is "true" for a selectable room, and State "1" marks the selected room
     * while every other room has "0".
     */
    private ArrayList tunglist = new ArrayList();
    /**
     * Row holding the two type tabs; it is hidden only when the server returns no rooms.
     */
    private LinearLayout inputday_datalin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the layout is set; the matching removal is in onDestroy.
        ActivityCollector.addActivity(InputDayHistoryTwo.this);
        MyTabbar.setStatusBarColor(InputDayHistoryTwo.this, getResources().getColor(R.color.myblue));
        // The layout must be set before init, because every findViewById call in init needs these
        // views to exist.
        setContentView(R.layout.activity_input_day_history_two);
        init();
    }

    /**
     * Wires views, adapters and listeners, then starts the first load. The room request goes out
     * from here, and the record list is filled only after its answer has arrived.
     */
    private void init() {
        // Today's date built from the year, month and day parts of Utils.getTime, joined with "-".
        String starttime = Utils.getTime("year") + "-" + Utils.getTime("month") + "-" + Utils.getTime("day");
        // The day Utils.setdate returns for an offset of -1 from today.
        final String endtime = Utils.setdate(starttime, -1);

        // These extras seed the first load; getTungList may replace tungid and tungname if the
        // given room is not in the returned list.
        tungname = getIntent().getStringExtra("tungname");
        tungid = getIntent().getStringExtra("tungid");
        farmerid = getIntent().getStringExtra("farmerid");
        farmername = getIntent().getStringExtra("farmername");
        BreedingMethods = getIntent().getStringExtra("BreedingMethods");
        titlebar_back = findViewById(R.id.titlebar_back);
        titlebar_title = findViewById(R.id.titlebar_title);
        // The back icon, the two range texts and the two type tabs all go through the shared
        // onclick switch.
        titlebar_back.setOnClickListener(onclick);
        inputday_history_recycle = findViewById(R.id.inputday_history_recycle);
        inputday_history_starttime = findViewById(R.id.inputday_history_starttime);
        inputday_history_endtime = findViewById(R.id.inputday_history_endtime);
        messagenull = findViewById(R.id.messagenull);
        inputday_data1 = findViewById(R.id.inputday_data1);
        inputday_data2 = findViewById(R.id.inputday_data2);
        inputday_history_nested = findViewById(R.id.inputday_history_nested);
        inputday_tung_recycle = findViewById(R.id.inputday_history_recycle_tung);

        inputday_datalin = findViewById(R.id.inputday_datalin);
        inputday_data1.setOnClickListener(onclick);
        inputday_data2.setOnClickListener(onclick);
        inputday_history_starttime.setOnClickListener(onclick);
        inputday_history_endtime.setOnClickListener(onclick);
        // The local named endtime, the earlier day, fills the start view, and today fills the end
        // view, so the first request covers those two days.
        inputday_history_starttime.setText(endtime);
        inputday_history_endtime.setText(starttime);
        titlebar_title.setText(getString(R.string.inputday_history_record1));

        // The records adapter is created over the still-empty mylist; rows appear after getMessage
        // or getMessage2 fills it and getState notifies the adapter.
        adapter = new InputDayHistoryAdapter(R.layout.list_inputday_history, mylist, InputDayHistoryTwo.this, 1);
        inputday_history_recycle.setLayoutManager(new LinearLayoutManager(InputDayHistoryTwo.this));
        inputday_history_recycle.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Only the update control inside a row is handled; position indexes mylist directly.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because mylist receives only InputDayHistoryEmpty entries from
                // getMessage and getMessage2.
                final InputDayHistoryEmpty myempty = (InputDayHistoryEmpty) mylist.get(position);
                switch (view.getId()) {
                    case R.id.list_inputday_history_update:
                        MyLog.i("wang", "aaa:" + myempty.getDataSources() + "   " + myempty.getWithEquipment());
                        String nowdate = Utils.getTime("year") + "-" + Utils.getTime("month") + "-" + Utils.getTime("day");
                        // Day gap, as computed by Utils.differentDays, between today and the
                        // record's entry date; zero means the record is for today.
                        int diffdata = Utils.differentDays(nowdate, myempty.getEntryDateString());
                        // The comparison path runs only for a record with DataSources "1",
                        // WithEquipment "true" (written by getState) and an entry date other than
                        // today. Every other record goes straight to an edit dialog filled from
                        // the record itself.
                        if (myempty.getDataSources().equals("1")
                                && myempty.getWithEquipment().equals("true")
                                && diffdata != 0) {
                            GetDailyContrast(farmerid, tungid, myempty); //是设备
                        } else {
                            // This reads the field, not the record, so after getMessage it holds
                            // the method of the last row parsed. For environment records
                            // getMessage2 leaves the field unchanged. Any value outside "1" to "4"
                            // opens no dialog.
                            if (BreedingMethods.equals("1")) {
                                setDialog3(myempty);
                            } else if (BreedingMethods.equals("2")) {
                                setDialog1(myempty);
                            } else if (BreedingMethods.equals("3")) {
                                setDialog1(myempty);
                            } else if (BreedingMethods.equals("4")) {
                                setDialog1(myempty);
                            }
                        }

                        break;
                }
            }
        });

        // The request is sent before titleAdapter is created below, and its answer calls
        // titleAdapter.notifyDataSetChanged, so the creation must remain in this method.
        getTungList(farmerid);

        // Horizontal strip of rooms over tunglist.
        titleAdapter = new InputDayTitleAdapter(R.layout.list_inputday_title, tunglist, InputDayHistoryTwo.this, 3);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(InputDayHistoryTwo.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        inputday_tung_recycle.setLayoutManager(linearLayoutManager);
        inputday_tung_recycle.setAdapter(titleAdapter);
        titleAdapter.notifyDataSetChanged();
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Usually2 "true" marks a room that may be selected; any other value takes the
                // notice branch below.
                UsuallyEmpty tungEmpty = (UsuallyEmpty) tunglist.get(position);
                if (tungEmpty.getUsually2().equals("true")) {
                    // Resets State to "0" on every room before marking the clicked one, so exactly
                    // one room carries "1".
                    for (int i = 0; i < tunglist.size(); i++) {
                        UsuallyEmpty usualEntity = (UsuallyEmpty) tunglist.get(i);
                        usualEntity.setState("0");
                        tunglist.set(i, usualEntity);
                    }
                    tungid = tungEmpty.getId();
                    tungname = tungEmpty.getName();
                    tungEmpty.setState("1");
                    tunglist.set(position, tungEmpty);
                    // Restores the breeding method stored on the room; getTungList stored the
                    // value BreedingMethods had when the room list was built.
                    BreedingMethods = tungEmpty.getUsually1();
                    // The new room's records load for the range currently shown, through the
                    // loader that matches the active tab.
                    if (type == 1) {
                        getMessage(farmerid, tungid, inputday_history_starttime.getText().toString(), inputday_history_endtime.getText().toString(), tungname);
                    } else if (type == 2) {
                        getMessage2(farmerid, tungid, inputday_history_starttime.getText().toString(), inputday_history_endtime.getText().toString(), tungname);
                    }
                    // This refresh is for the records list; the records themselves arrive later
                    // through the loader and getState.
                    adapter.notifyDataSetChanged();
                } else {
                    // A room that may not be selected gets a one-button notice instead: the
                    // callback hides textView1, gives textView2 the single-button background and
                    // makes it dismiss the dialog.
                    Utils.HuiDiao myhuidiao = new Utils.HuiDiao() {
                        @Override
                        public void success(TextView textView1, TextView textView2, final Dialog mydialog) {
                            textView2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mydialog.dismiss();
                                }
                            });
                            textView2.setBackground(getResources().getDrawable(R.drawable.dialog_single));
                            textView1.setVisibility(View.GONE);
                        }
                    };
                    Utils.getDialogout(myhuidiao, InputDayHistoryTwo.this, getResources().getString(R.string.userlogin_dialogtitle2),
                            getResources().getString(R.string.tung_manage_output_toast12), "", getResources().getString(R.string.mydata_confirm));
                }

            }
        });

    }

    /**
     * Edit dialog for breeding methods "2", "3" and "4". Four feed fields (intake, water, weight,
     * uniformity) map to the male, female or unsuffixed record fields according to the record's
     * own BreedingMethods, and the environment fields map one to one. Only the section for the
     * active type is visible, but on save every field, visible or hidden, is written back into the
     * record and sent through setKeep.
     */
    private void setDialog1(final InputDayHistoryEmpty myempty) {
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout myhistory = (LinearLayout) inflater.inflate(R.layout.dialog_inputday_history1, null);
        final Dialog mydialog = new Dialog(this, R.style.dialog);
        mydialog.setCancelable(true); // 可以用“返回键”取消
        mydialog.setCanceledOnTouchOutside(true); // 点击Dialog外部消失
        mydialog.setContentView(myhistory);
        int width = Utils.getWidth(InputDayHistoryTwo.this);
        // The layout params are read after setContentView because a view inflated with a null
        // parent has none; the dialog window supplies them. The width is 0.8 of Utils.getWidth,
        // for example 864 for a width of 1080.
        ViewGroup.LayoutParams layoutParams = myhistory.getLayoutParams();
        layoutParams.width = (int) (width * 0.8);
        myhistory.setLayoutParams(layoutParams);
        mydialog.show();
        TextView strengthen1_dialog_no, strengthen1_dialog_yes;
        strengthen1_dialog_no = mydialog.findViewById(R.id.dialog_inputday_history_no);
        strengthen1_dialog_yes = mydialog.findViewById(R.id.dialog_inputday_history_yes);

        final EditText text1 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_text1);
        final EditText text2 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_text2);
        final EditText text3 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_text3);
        final EditText text4 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_text4);
        final EditText text5 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_text5);

        final EditText control1 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_control1);
        final EditText control2 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_control2);
        final EditText control3 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_control3);
        final EditText control4 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_control4);
        final EditText control5 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_control5);
        final EditText control6 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_control6);
        final EditText control7 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_control7);

        final LinearLayout linear_input_environment = (LinearLayout) mydialog.findViewById(R.id.inputday_history_dialog1_environment);
        final LinearLayout linear_input_feed = (LinearLayout) mydialog.findViewById(R.id.inputday_history_dialog1_feed);
        TextView dialog_confirm_tvmessage = (TextView) mydialog.findViewById(R.id.inputday_history_dialog1_tung);
        TextView dialog_confirm_state = (TextView) mydialog.findViewById(R.id.inputday_history_dialog1_time);


        // Only the visibility changes here; both sections are still filled below and both are read
        // on save.
        if (type == 1) {
            linear_input_feed.setVisibility(View.VISIBLE);
            linear_input_environment.setVisibility(View.GONE);
        } else {
            linear_input_feed.setVisibility(View.GONE);
            linear_input_environment.setVisibility(View.VISIBLE);
        }

        // The mapping follows the record's method, not the field BreedingMethods. For a record
        // whose method is none of "2", "3" or "4", text1 to text4 stay empty and their values are
        // not written back on save.
        if (myempty.getBreedingMethods().equals("2")) {
            text1.setText(setNull(myempty.getFeedIntakeMale()));
            text2.setText(setNull(myempty.getWaterIntakeMale()));
            text3.setText(setNull(myempty.getWeightMale()));
            text4.setText(setNull(myempty.getUniformityMale()));
        } else if (myempty.getBreedingMethods().equals("3")) {
            text1.setText(setNull(myempty.getFeedIntakeFemale()));
            text2.setText(setNull(myempty.getWaterIntakeFemale()));
            text3.setText(setNull(myempty.getWeightFemale()));
            text4.setText(setNull(myempty.getUniformityFemale()));
        } else if (myempty.getBreedingMethods().equals("4")) {
            text1.setText(setNull(myempty.getFeedIntake()));
            text2.setText(setNull(myempty.getWaterIntake()));
            text3.setText(setNull(myempty.getWeight()));
            text4.setText(setNull(myempty.getUniformity()));
        }
        // Environment values pass through setNull, which blanks -100 and non-numbers, and then are
        // rounded: temperature, humidity, ammonia and oxygen to one place, light and wind speed to
        // two, and carbon dioxide and negative pressure truncated to whole numbers by setvalue2.
        // For example a humidity of "65.27" shows as "65.3".
        text5.setText(setvalue(setNull(myempty.getIndoorTemperature()), 1));

        control1.setText(setvalue(setNull(myempty.getHumidity()), 1));
        control2.setText(setvalue2(setNull(myempty.getCarbonDioxide())));
        control3.setText(setvalue(setNull(myempty.getAmmonia()), 1));
        control4.setText(setvalue2(setNull(myempty.getNegativePressure())));
        control5.setText(setvalue(setNull(myempty.getLight()), 2));
        control6.setText(setvalue(setNull(myempty.getWindSpeed()), 2));
        control7.setText(setvalue(setNull(myempty.getOxygen()), 1));

        // The watchers are attached after the fields are filled, so a prefilled value with more
        // decimals, such as a weight of "1.234", is shown in full; only later typing is limited.
        // setEdit allows one decimal, setEdit2 two, and setEdit3 no decimal point.
        setEdit(text1);
        setEdit(text2);
        setEdit(text3);
        setEdit(text4);
        setEdit(text5);
        setEdit(control1);
        setEdit3(control2);
        setEdit(control3);
        setEdit3(control4);
        setEdit2(control5);
        setEdit2(control6);
        setEdit(control7);

        // Header shows the record's tung name and entry date.
        dialog_confirm_tvmessage.setText(myempty.getTungname());
        dialog_confirm_state.setText(myempty.getEntryDateString());

        strengthen1_dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mydialog.dismiss();
            }
        });
        strengthen1_dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The twelve trimmed values are joined only to test for emptiness: the save is
                // refused, with the dialog left open, only when every field is blank.
                String s = text1.getText().toString().trim() + text2.getText().toString().trim() +
                        text3.getText().toString().trim() + text4.getText().toString().trim() +
                        text5.getText().toString().trim() + control1.getText().toString().trim() +
                        control2.getText().toString().trim() + control3.getText().toString().trim() +
                        control4.getText().toString().trim() + control5.getText().toString().trim() +
                        control6.getText().toString().trim() + control7.getText().toString().trim();
                if (s.equals("")) {
                    Utils.MyToast(InputDayHistoryTwo.this, getString(R.string.inputday_toast5));
                } else {

                    // The record is the entry held in mylist, so these setters change the list
                    // data itself before anything is sent.
                    if (myempty.getBreedingMethods().equals("2")) {
                        myempty.setFeedIntakeMale(text1.getText().toString().trim());
                        myempty.setWaterIntakeMale(text2.getText().toString().trim());
                        myempty.setWeightMale(text3.getText().toString().trim());
                        myempty.setUniformityMale(text4.getText().toString().trim());
                    } else if (myempty.getBreedingMethods().equals("3")) {
                        myempty.setFeedIntakeFemale(text1.getText().toString().trim());
                        myempty.setWaterIntakeFemale(text2.getText().toString().trim());
                        myempty.setWeightFemale(text3.getText().toString().trim());
                        myempty.setUniformityFemale(text4.getText().toString().trim());
                    } else if (myempty.getBreedingMethods().equals("4")) {
                        myempty.setFeedIntake(text1.getText().toString().trim());
                        myempty.setWaterIntake(text2.getText().toString().trim());
                        myempty.setWeight(text3.getText().toString().trim());
                        myempty.setUniformity(text4.getText().toString().trim());
                    }
                    // Environment fields are written back whatever the type, holding exactly the
                    // text left in the fields, including blanks.
                    myempty.setIndoorTemperature(text5.getText().toString().trim());
                    myempty.setHumidity(control1.getText().toString().trim());
                    myempty.setCarbonDioxide(control2.getText().toString().trim());
                    myempty.setAmmonia(control3.getText().toString().trim());
                    myempty.setNegativePressure(control4.getText().toString().trim());
                    myempty.setLight(control5.getText().toString().trim());
                    myempty.setWindSpeed(control6.getText().toString().trim());
                    myempty.setOxygen(control7.getText().toString().trim());

                    MyLog.i("wang", "我运行了setKeep");
                    // setKeep receives the whole record; which of its fields actually go to the
                    // server depends on type.
                    setKeep(myempty.getId(), farmerid, tungid, myempty.getEntryDateString(), myempty.getPhase(),
                            myempty.getDayAge(), myempty.getBreedingMethods(), myempty.getBreedingStock_Id(),
                            myempty.getBatch_Id(), myempty.getBatchNO(), myempty.getBreedingStock_Details_Id(),
                            myempty.getFeedIntakeFemale(), myempty.getFeedIntakeMale(), myempty.getFeedIntake(),
                            myempty.getWaterIntakeFemale(), myempty.getWaterIntakeMale(), myempty.getWaterIntake(),
                            myempty.getIndoorTemperature(), myempty.getHumidity(), myempty.getCarbonDioxide(),
                            myempty.getAmmonia(), myempty.getNegativePressure(), myempty.getLight(),
                            myempty.getWindSpeed(), myempty.getWeightFemale(), myempty.getWeightMale(),
                            myempty.getWeight(), myempty.getUniformity(), myempty.getUniformityFemale(),
                            myempty.getUniformityMale(), myempty.getLastUpdateName(), myempty.getOxygen());
                    // The dialog closes as soon as the request is sent; success or failure is
                    // reported later by setKeep's toast.
                    mydialog.dismiss();
                }
            }
        });

    }


    /**
     * Rounds numeric text to the given number of places, half up, through a BigDecimal built from
     * Float.toString of the parsed value, and returns the text of floatValue. So "21" becomes
     * "21.0", and "21.25" with one place becomes "21.3". Text that Utils.isNum does not report as
     * 1 or 2 is returned unchanged; after setNull that is normally "". The parameter type hides
     * the field of the same name.
     */
    private String setvalue(String value, int type) {
        String result = "";
        if (Utils.isNum(value) == 2 || Utils.isNum(value) == 1) {
            BigDecimal bd = new BigDecimal(Float.toString(Float.parseFloat(value)));
            bd = bd.setScale(type, BigDecimal.ROUND_HALF_UP);

            result = bd.floatValue() + "";
        } else {
            result = value;
        }
        return result;
    }

    /**
     * Truncates numeric text toward zero by an int cast: "415.8" becomes "415" and "-3.7" becomes
     * "-3". Text that Utils.isNum does not report as 1 or 2 is returned as given.
     */
    private String setvalue2(String value) {
        String result = "";
        if (Utils.isNum(value) == 2 || Utils.isNum(value) == 1) {
            result = Integer.valueOf((int) Float.parseFloat(value)) + "";
        } else {
            result = value;
        }
        return result;
    }

    /**
     * Two-column version of setDialog1 used when comparing a device record. The plain fields show
     * mysystem's values, the fields ending in _d show myd's values, and myempty supplies the
     * method mapping, the header and the record that is saved. For each pair the user picks a side
     * by focusing it, and the save takes the picked side's text and marks the record with
     * DataSources "3".
     */
    private void setDialog1d(final InputDayHistoryEmpty myempty, InputDayHistoryEmpty mysystem,
                             InputDayHistoryEmpty myd) {
        MyLog.i("wang", "运行了dialog1d1");
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout myhistory = (LinearLayout) inflater.inflate(R.layout.dialog_inputday_flash_history1, null);
        final Dialog mydialog = new Dialog(this, R.style.dialog);
        mydialog.setCancelable(true); // 可以用“返回键”取消
        mydialog.setCanceledOnTouchOutside(true); // 点击Dialog外部消失
        mydialog.setContentView(myhistory);
        int width = Utils.getWidth(InputDayHistoryTwo.this);
        MyLog.i("wang", "运行了dialog1d2");
        ViewGroup.LayoutParams layoutParams = myhistory.getLayoutParams();
        // Same width rule as setDialog1: 0.8 of Utils.getWidth.
        layoutParams.width = (int) (width * 0.8);
        myhistory.setLayoutParams(layoutParams);
        mydialog.show();
        MyLog.i("wang", "运行了dialog1d3");
        TextView strengthen1_dialog_no, strengthen1_dialog_yes;
        strengthen1_dialog_no = mydialog.findViewById(R.id.dialog_inputday_history_no);
        strengthen1_dialog_yes = mydialog.findViewById(R.id.dialog_inputday_history_yes);

        //系统的
        final EditText text1 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_text1);
        final EditText text2 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_text2);
        final EditText text3 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_text3);
        final EditText text4 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_text4);
        final EditText text5 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_text5);

        MyLog.i("wang", "运行了dialog1d4");
        final EditText control1 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_control1);
        final EditText control2 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_control2);
        final EditText control3 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_control3);
        final EditText control4 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_control4);
        final EditText control5 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_control5);
        final EditText control6 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_control6);
        final EditText control7 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_control7);

        MyLog.i("wang", "运行了dialog1d5");
        //日数据的
        final EditText text1_d = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_text1_d);
        final EditText text2_d = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_text2_d);
        final EditText text3_d = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_text3_d);
        final EditText text4_d = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_text4_d);
        final EditText text5_d = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_text5_d);

        MyLog.i("wang", "运行了dialog1d61");
        final EditText control1_d = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_control1_d);
        final EditText control2_d = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_control2_d);
        final EditText control3_d = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_control3_d);
        final EditText control4_d = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_control4_d);

        MyLog.i("wang", "运行了dialog1d62");
        final EditText control5_d = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_control5_d);
        MyLog.i("wang", "运行了dialog1d6a");
        final EditText control6_d = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_control6_d);
        final EditText control7_d = (EditText) mydialog.findViewById(R.id.inputday_history_dialog1_control7_d);

        MyLog.i("wang", "运行了dialog1d6b");
        final LinearLayout linear_input_feed = (LinearLayout) mydialog.findViewById(R.id.inputday_history_dialog1_feed);
        MyLog.i("wang", "运行了dialog1d6c");
        final LinearLayout linear_input_environment = (LinearLayout) mydialog.findViewById(R.id.inputday_history_dialog1_environment);
        MyLog.i("wang", "运行了dialog1d6");
        TextView dialog_confirm_tvmessage = (TextView) mydialog.findViewById(R.id.inputday_history_dialog1_tung);
        TextView dialog_confirm_state = (TextView) mydialog.findViewById(R.id.inputday_history_dialog1_time);

        MyLog.i("wang", "运行了dialog1d6");
        // The method comes from myempty while the values come from the two fetched objects; for a
        // method outside "2" to "4" both feed columns stay empty.
        if (myempty.getBreedingMethods().equals("2")) {
            String a = setNull(mysystem.getFeedIntakeMale());
            text1.setText(a);
            text2.setText(setNull(mysystem.getWaterIntakeMale()));
            text3.setText(setNull(mysystem.getWeightMale()));
            text4.setText(setNull(mysystem.getUniformityMale()));

            text1_d.setText(setNull(myd.getFeedIntakeMale()));
            text2_d.setText(setNull(myd.getWaterIntakeMale()));
            text3_d.setText(setNull(myd.getWeightMale()));
            text4_d.setText(setNull(myd.getUniformityMale()));
        } else if (myempty.getBreedingMethods().equals("3")) {
            text1.setText(setNull(mysystem.getFeedIntakeFemale()));
            text2.setText(setNull(mysystem.getWaterIntakeFemale()));
            text3.setText(setNull(mysystem.getWeightFemale()));
            text4.setText(setNull(mysystem.getUniformityFemale()));

            text1_d.setText(setNull(myd.getFeedIntakeFemale()));
            text2_d.setText(setNull(myd.getWaterIntakeFemale()));
            text3_d.setText(setNull(myd.getWeightFemale()));
            text4_d.setText(setNull(myd.getUniformityFemale()));
        } else if (myempty.getBreedingMethods().equals("4")) {
            text1.setText(setNull(mysystem.getFeedIntake()));
            text2.setText(setNull(mysystem.getWaterIntake()));
            text3.setText(setNull(mysystem.getWeight()));
            text4.setText(setNull(mysystem.getUniformity()));

            text1_d.setText(setNull(myd.getFeedIntake()));
            text2_d.setText(setNull(myd.getWaterIntake()));
            text3_d.setText(setNull(myd.getWeight()));
            text4_d.setText(setNull(myd.getUniformity()));
        }
        MyLog.i("wang", "运行了dialog1d7");
        // Both columns go through the same blanking and rounding as setDialog1, so equal values
        // look alike on both sides.
        text5.setText(setvalue(setNull(mysystem.getIndoorTemperature()), 1));

        control1.setText(setvalue(setNull(mysystem.getHumidity()), 1));
        control2.setText(setvalue2(setNull(mysystem.getCarbonDioxide())));
        control3.setText(setvalue(setNull(mysystem.getAmmonia()), 1));
        control4.setText(setvalue2(setNull(mysystem.getNegativePressure())));
        control5.setText(setvalue(setNull(mysystem.getLight()), 2));
        control6.setText(setvalue(setNull(mysystem.getWindSpeed()), 2));
        control7.setText(setvalue(setNull(mysystem.getOxygen()), 1));

        MyLog.i("wang", "运行了dialog1d8");
        text5_d.setText(setvalue(setNull(myd.getIndoorTemperature()), 1));
        control1_d.setText(setvalue(setNull(myd.getHumidity()), 1));
        control2_d.setText(setvalue2(setNull(myd.getCarbonDioxide())));
        control3_d.setText(setvalue(setNull(myd.getAmmonia()), 1));
        control4_d.setText(setvalue2(setNull(myd.getNegativePressure())));
        control5_d.setText(setvalue(setNull(myd.getLight()), 2));
        control6_d.setText(setvalue(setNull(myd.getWindSpeed()), 2));
        control7_d.setText(setvalue(setNull(myd.getOxygen()), 1));

        MyLog.i("wang", "运行了dialog1d19");
        // Watchers are attached to both columns after they are filled, so each side keeps its
        // prefilled decimals.
        setEdit(text1);
        setEdit(text2);
        setEdit(text3);
        setEdit(text4);
        setEdit(text5);
        setEdit(control1);
        setEdit3(control2);
        setEdit(control3);
        setEdit3(control4);
        setEdit2(control5);
        setEdit2(control6);
        setEdit(control7);

        MyLog.i("wang", "运行了dialog1d199");
        setEdit(text1_d);
        setEdit(text2_d);
        setEdit(text3_d);
        setEdit(text4_d);
        setEdit(text5_d);
        setEdit(control1_d);
        setEdit3(control2_d);
        setEdit(control3_d);
        setEdit3(control4_d);
        setEdit2(control5_d);
        setEdit2(control6_d);
        setEdit(control7_d);

        // Pairs each system field with the daily field in the same row. The save handler later
        // reads which side of each pair carries the hint1 colour, so the pairs here must match the
        // pairs it checks.
        setFocusEdit(text1, text1_d);
        setFocusEdit(text2, text2_d);
        setFocusEdit(text3, text3_d);
        setFocusEdit(text4, text4_d);
        setFocusEdit(text5, text5_d);
        setFocusEdit(control1, control1_d);
        setFocusEdit(control2, control2_d);
        setFocusEdit(control3, control3_d);
        setFocusEdit(control4, control4_d);
        setFocusEdit(control5, control5_d);
        setFocusEdit(control6, control6_d);
        setFocusEdit(control7, control7_d);

        dialog_confirm_tvmessage.setText(myempty.getTungname());
        dialog_confirm_state.setText(myempty.getEntryDateString());

        // Only one section is visible, but the save handler still checks every pair, including the
        // hidden ones.
        if (type == 1) {
            linear_input_feed.setVisibility(View.VISIBLE);
            linear_input_environment.setVisibility(View.GONE);
        } else {
            linear_input_feed.setVisibility(View.GONE);
            linear_input_environment.setVisibility(View.VISIBLE);
        }

        strengthen1_dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mydialog.dismiss();
            }
        });
        strengthen1_dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays 0 while every pair is either picked or blank on both sides; otherwise it
                // holds the largest code returned by myreturn.
                int isintx = 0;
                String t1 = "", t2 = "", t3 = "", t4 = "", t5 = "", c1 = "", c2 = "", c3 = "",
                        c4 = "", c5 = "", c6 = "", c7 = "";
                // Each pair takes its value from whichever field carries the hint1 color, checking
                // the system field first. A pair the user never focused keeps the hint color it
                // was created with on both fields, and its value stays blank. It then goes through
                // myreturn, which raises isintx to the pair's code when either field holds text
                // and leaves it as it is when both are empty.
                if (text1.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    t1 = text1.getText().toString().trim();
                } else if (text1_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    t1 = text1_d.getText().toString().trim();
                } else {
                    isintx = Math.max(isintx, myreturn(text1, text1_d, 1));
                }

                if (text2.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    t2 = text2.getText().toString().trim();
                } else if (text2_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    t2 = text2_d.getText().toString().trim();
                } else {
                    isintx = Math.max(isintx, myreturn(text2, text2_d, 2));
                }

                if (text3.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    t3 = text3.getText().toString().trim();
                } else if (text3_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    t3 = text3_d.getText().toString().trim();
                } else {
                    isintx = Math.max(isintx, myreturn(text3, text3_d, 3));
                }

                if (text4.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    t4 = text4.getText().toString().trim();
                } else if (text4_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    t4 = text4_d.getText().toString().trim();
                } else {
                    isintx = Math.max(isintx, myreturn(text4, text4_d, 4));
                }

                if (text5.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    t5 = text5.getText().toString().trim();
                } else if (text5_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    t5 = text5_d.getText().toString().trim();
                } else {
                    isintx = Math.max(isintx, myreturn(text5, text5_d, 5));
                }

                if (control1.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    c1 = control1.getText().toString().trim();
                } else if (control1_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    c1 = control1_d.getText().toString().trim();
                } else {
                    isintx = Math.max(isintx, myreturn(control1, control1_d, 6));
                }

                if (control2.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    c2 = control2.getText().toString().trim();
                } else if (control2_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    c2 = control2_d.getText().toString().trim();
                } else {
                    isintx = Math.max(isintx, myreturn(control2, control2_d, 7));
                }

                if (control3.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    c3 = control3.getText().toString().trim();
                } else if (control3_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    c3 = control3_d.getText().toString().trim();
                } else {
                    isintx = Math.max(isintx, myreturn(control3, control3_d, 8));
                }

                if (control4.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    c4 = control4.getText().toString().trim();
                } else if (control4_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    c4 = control4_d.getText().toString().trim();
                } else {
                    isintx = Math.max(isintx, myreturn(control4, control4_d, 9));
                }

                if (control5.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    c5 = control5.getText().toString().trim();
                } else if (control5_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    c5 = control5_d.getText().toString().trim();
                } else {
                    isintx = Math.max(isintx, myreturn(control5, control5_d, 10));
                }

                if (control6.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    c6 = control6.getText().toString().trim();
                } else if (control6_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    c6 = control6_d.getText().toString().trim();
                } else {
                    isintx = Math.max(isintx, myreturn(control6, control6_d, 11));
                }

                if (control7.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    c7 = control7.getText().toString().trim();
                } else if (control7_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    c7 = control7_d.getText().toString().trim();
                } else {
                    isintx = Math.max(isintx, myreturn(control7, control7_d, 12));
                }

                // Only values from picked sides are joined; a pair left unpicked contributes
                // nothing even when it holds text.
                String s = t1 + t2 + t3 + t4 + t5 + c1 +
                        c2 + c3 + c4 + c5 +
                        c6 + c7;
                // Worked case: the user focuses text1_d holding "120" and every other pair is
                // blank on both sides, so s is "120", isintx stays 0 and the save runs. If
                // control1 also held "65.3" with neither side focused, isintx would become 6 and
                // the second toast would show instead, leaving the dialog open.
                if (s.equals("")) {
                    Utils.MyToast(InputDayHistoryTwo.this, getString(R.string.inputday_toast5));
                } else if (isintx != 0) {
                    Utils.MyToast(InputDayHistoryTwo.this, getString(R.string.inputday_history_toast));
                } else {
                    // Each value written here comes from the picked side of its pair, or is "" for
                    // a pair left blank on both sides.
                    if (myempty.getBreedingMethods().equals("2")) {
                        myempty.setFeedIntakeMale(t1);
                        myempty.setWaterIntakeMale(t2);
                        myempty.setWeightMale(t3);
                        myempty.setUniformityMale(t4);
                    } else if (myempty.getBreedingMethods().equals("3")) {
                        myempty.setFeedIntakeFemale(t1);
                        myempty.setWaterIntakeFemale(t2);
                        myempty.setWeightFemale(t3);
                        myempty.setUniformityFemale(t4);
                    } else if (myempty.getBreedingMethods().equals("4")) {
                        myempty.setFeedIntake(t1);
                        myempty.setWaterIntake(t2);
                        myempty.setWeight(t3);
                        myempty.setUniformity(t4);
                    }
                    myempty.setIndoorTemperature(t5);
                    myempty.setHumidity(c1);
                    myempty.setCarbonDioxide(c2);
                    myempty.setAmmonia(c3);
                    myempty.setNegativePressure(c4);
                    myempty.setLight(c5);
                    myempty.setWindSpeed(c6);
                    myempty.setOxygen(c7);
                    // With DataSources no longer "1", the check in the update click no longer
                    // matches, so a later tap on this record opens the plain edit dialog instead
                    // of fetching the comparison again.
                    myempty.setDataSources("3");//更改了数据来源，不再是设备;
                    setKeep(myempty.getId(), farmerid, tungid, myempty.getEntryDateString(), myempty.getPhase(),
                            myempty.getDayAge(), myempty.getBreedingMethods(), myempty.getBreedingStock_Id(),
                            myempty.getBatch_Id(), myempty.getBatchNO(), myempty.getBreedingStock_Details_Id(),
                            myempty.getFeedIntakeFemale(), myempty.getFeedIntakeMale(), myempty.getFeedIntake(),
                            myempty.getWaterIntakeFemale(), myempty.getWaterIntakeMale(), myempty.getWaterIntake(),
                            myempty.getIndoorTemperature(), myempty.getHumidity(), myempty.getCarbonDioxide(),
                            myempty.getAmmonia(), myempty.getNegativePressure(), myempty.getLight(),
                            myempty.getWindSpeed(), myempty.getWeightFemale(), myempty.getWeightMale(),
                            myempty.getWeight(), myempty.getUniformity(), myempty.getUniformityFemale(),
                            myempty.getUniformityMale(), myempty.getLastUpdateName(), myempty.getOxygen());
                    // The dialog closes only on this path; both refusal toasts above leave it open
                    // so the user can pick the remaining pairs.
                    mydialog.dismiss();
                }
            }
        });

    }

    /**
     * Returns x when either field holds non-blank text after trimming, and 0 when both are blank.
     * For example "" and "3.5" with x = 4 give 4, and "" and " " give 0.
     */
    private int myreturn(EditText text1, EditText text1_d, int x) {
        String s1 = text1.getText().toString().trim();
        String s2 = text1_d.getText().toString().trim();
        int result = 0;
        if (!(s1 + s2).equals("")) {
            result = x;
        }
        return result;
    }

    /**
     * Blanks the server's marker and anything that is not a number: a value equal to -100 as a
     * float ("-100" or "-100.0") and any text Float.parseFloat rejects, including "", "null" and a
     * null reference, all become "". Any other number is returned as its original text, so "12.50"
     * stays "12.50".
     */
    private String setNull(String s) {
        String result = "";
        try {
            if (Float.parseFloat(s) == -100) {
                result = "";
            } else {
                result = s;
            }
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    /**
     * Edit dialog for breeding method "1", with a male row (text1 to text4) and a female row
     * (fetext1 to fetext4) filled from the same record next to the environment fields. Unlike
     * setDialog1 there is no method-based mapping: on save both rows are always written to the
     * male and female fields, and the unsuffixed feed fields are left as they were. The dialog is
     * 0.9 of Utils.getWidth wide.
     */
    private void setDialog3(final InputDayHistoryEmpty myempty) {
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout myhistory = (LinearLayout) inflater.inflate(R.layout.dialog_inputday_history3, null);
        final Dialog mydialog = new Dialog(this, R.style.dialog);
        mydialog.setCancelable(true); // 可以用“返回键”取消
        mydialog.setCanceledOnTouchOutside(true); // 点击Dialog外部消失
        mydialog.setContentView(myhistory);
        int width = Utils.getWidth(InputDayHistoryTwo.this);
        ViewGroup.LayoutParams layoutParams = myhistory.getLayoutParams();
        layoutParams.width = (int) (width * 0.9);
        myhistory.setLayoutParams(layoutParams);
        mydialog.show();
        TextView strengthen1_dialog_no, strengthen1_dialog_yes;
        strengthen1_dialog_no = mydialog.findViewById(R.id.dialog_inputday_history3_no);
        strengthen1_dialog_yes = mydialog.findViewById(R.id.dialog_inputday_history3_yes);

        final EditText text1 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_text1);
        final EditText text2 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_text2);
        final EditText text3 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_text3);
        final EditText text4 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_text4);
        final EditText text5 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_text5);

        final EditText control1 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_control1);
        final EditText control2 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_control2);
        final EditText control3 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_control3);
        final EditText control4 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_control4);
        final EditText control5 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_control5);
        final EditText control6 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_control6);
        final EditText control7 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_control7);

        final EditText fetext1 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_fetext1);
        final EditText fetext2 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_fetext2);
        final EditText fetext3 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_fetext3);
        final EditText fetext4 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_fetext4);

        final LinearLayout linear_input_environment = (LinearLayout) mydialog.findViewById(R.id.inputday_history_dialog3_environment);
        final LinearLayout linear_input_feed = (LinearLayout) mydialog.findViewById(R.id.inputday_history_dialog3_feed);
        TextView dialog_confirm_tvmessage = (TextView) mydialog.findViewById(R.id.inputday_history_dialog3_tung);
        TextView dialog_confirm_state = (TextView) mydialog.findViewById(R.id.inputday_history_dialog3_time);

        // The male row uses the Male fields and the female row the Female fields, whatever the
        // record's own BreedingMethods says.
        text1.setText(setNull(myempty.getFeedIntakeMale()));
        text2.setText(setNull(myempty.getWaterIntakeMale()));
        text3.setText(setNull(myempty.getWeightMale()));
        text4.setText(setNull(myempty.getUniformityMale()));

        fetext1.setText(setNull(myempty.getFeedIntakeFemale()));
        fetext2.setText(setNull(myempty.getWaterIntakeFemale()));
        fetext3.setText(setNull(myempty.getWeightFemale()));
        fetext4.setText(setNull(myempty.getUniformityFemale()));

        text5.setText(setvalue(setNull(myempty.getIndoorTemperature()), 1));
        control1.setText(setvalue(setNull(myempty.getHumidity()), 1));
        control2.setText(setvalue2(setNull(myempty.getCarbonDioxide())));
        control3.setText(setvalue(setNull(myempty.getAmmonia()), 1));
        control4.setText(setvalue2(setNull(myempty.getNegativePressure())));
        control5.setText(setvalue(setNull(myempty.getLight()), 2));
        control6.setText(setvalue(setNull(myempty.getWindSpeed()), 2));
        control7.setText(setvalue(setNull(myempty.getOxygen()), 1));

        setEdit(text1);
        setEdit(text2);
        setEdit(text3);
        setEdit(text4);
        setEdit(text5);
        setEdit(control1);
        setEdit3(control2);
        setEdit(control3);
        setEdit3(control4);
        setEdit2(control5);
        setEdit2(control6);
        setEdit(control7);

        // The female row gets the same one-decimal limit as the male row.
        setEdit(fetext1);
        setEdit(fetext2);
        setEdit(fetext3);
        setEdit(fetext4);

        dialog_confirm_tvmessage.setText(myempty.getTungname());
        dialog_confirm_state.setText(myempty.getEntryDateString());

        if (type == 1) {
            linear_input_feed.setVisibility(View.VISIBLE);
            linear_input_environment.setVisibility(View.GONE);
        } else {
            linear_input_feed.setVisibility(View.GONE);
            linear_input_environment.setVisibility(View.VISIBLE);
        }

        strengthen1_dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mydialog.dismiss();
            }
        });
        strengthen1_dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String t1 = text1.getText().toString().trim();
                String t2 = text2.getText().toString().trim();
                String t3 = text3.getText().toString().trim();
                String t4 = text4.getText().toString().trim();
                String t5 = text5.getText().toString().trim();
                String c1 = control1.getText().toString().trim();
                String c2 = control2.getText().toString().trim();
                String c3 = control3.getText().toString().trim();
                String c4 = control4.getText().toString().trim();
                String c5 = control5.getText().toString().trim();
                String c6 = control6.getText().toString().trim();
                String c7 = control7.getText().toString().trim();
                String f1 = fetext1.getText().toString().trim();
                String f2 = fetext2.getText().toString().trim();
                String f3 = fetext3.getText().toString().trim();
                String f4 = fetext4.getText().toString().trim();

                // Female values count toward the non-blank test too, so a dialog with only female
                // values filled can still be saved.
                String s = t1 + t2 + t3 + t4 + t5 + f1 + f2 + f3 + f4 + c1 +
                        c2 + c3 + c4 + c5 +
                        c6 + c7;
                if (s.equals("")) {
                    Utils.MyToast(InputDayHistoryTwo.this, getString(R.string.inputday_toast5));
                } else {
                    // Every field is written, including blanks, so clearing a field here clears
                    // that value in the record before sending.
                    myempty.setFeedIntakeMale(text1.getText().toString().trim());
                    myempty.setWaterIntakeMale(text2.getText().toString().trim());
                    myempty.setWeightMale(text3.getText().toString().trim());
                    myempty.setUniformityMale(text4.getText().toString().trim());
                    myempty.setFeedIntakeFemale(fetext1.getText().toString().trim());
                    myempty.setWaterIntakeFemale(fetext2.getText().toString().trim());
                    myempty.setWeightFemale(fetext3.getText().toString().trim());
                    myempty.setUniformityFemale(fetext4.getText().toString().trim());
                    myempty.setIndoorTemperature(text5.getText().toString().trim());
                    myempty.setHumidity(control1.getText().toString().trim());
                    myempty.setCarbonDioxide(control2.getText().toString().trim());
                    myempty.setAmmonia(control3.getText().toString().trim());
                    myempty.setNegativePressure(control4.getText().toString().trim());
                    myempty.setLight(control5.getText().toString().trim());
                    myempty.setWindSpeed(control6.getText().toString().trim());
                    myempty.setOxygen(control7.getText().toString().trim());

                    setKeep(myempty.getId(), farmerid, tungid, myempty.getEntryDateString(), myempty.getPhase(),
                            myempty.getDayAge(), myempty.getBreedingMethods(), myempty.getBreedingStock_Id(),
                            myempty.getBatch_Id(), myempty.getBatchNO(), myempty.getBreedingStock_Details_Id(),
                            myempty.getFeedIntakeFemale(), myempty.getFeedIntakeMale(), myempty.getFeedIntake(),
                            myempty.getWaterIntakeFemale(), myempty.getWaterIntakeMale(), myempty.getWaterIntake(),
                            myempty.getIndoorTemperature(), myempty.getHumidity(), myempty.getCarbonDioxide(),
                            myempty.getAmmonia(), myempty.getNegativePressure(), myempty.getLight(),
                            myempty.getWindSpeed(), myempty.getWeightFemale(), myempty.getWeightMale(),
                            myempty.getWeight(), myempty.getUniformity(), myempty.getUniformityFemale(),
                            myempty.getUniformityMale(), myempty.getLastUpdateName(), myempty.getOxygen());
                    mydialog.dismiss();
                }
            }
        });

    }

    /**
     * Two-column version of setDialog3 for comparing a device record, holding sixteen pairs of
     * system and daily values across male, female and environment rows. It is also the dialog for
     * environment comparisons, because GetDailyContrast sets BreedingMethods to "1" when type is
     * 2. Saving follows the same pick-one-side rules as setDialog1d.
     */
    private void setDialog3d(final InputDayHistoryEmpty myempty, InputDayHistoryEmpty mysystem,
                             InputDayHistoryEmpty myd) {
        MyLog.i("wang", "dialog3d:1");
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout myhistory = (LinearLayout) inflater.inflate(R.layout.dialog_inputday_flash_history3, null);
        final Dialog mydialog = new Dialog(this, R.style.dialog);
        mydialog.setCancelable(true); // 可以用“返回键”取消
        mydialog.setCanceledOnTouchOutside(true); // 点击Dialog外部消失
        mydialog.setContentView(myhistory);
        int width = Utils.getWidth(InputDayHistoryTwo.this);
        ViewGroup.LayoutParams layoutParams = myhistory.getLayoutParams();
        // Same 0.9 width rule as setDialog3.
        layoutParams.width = (int) (width * 0.9);
        myhistory.setLayoutParams(layoutParams);
        mydialog.show();
        MyLog.i("wang", "dialog3d:2");
        TextView strengthen1_dialog_no, strengthen1_dialog_yes;
        strengthen1_dialog_no = mydialog.findViewById(R.id.dialog_inputday_history3_no);
        strengthen1_dialog_yes = mydialog.findViewById(R.id.dialog_inputday_history3_yes);

        final EditText text1 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_text1);
        final EditText text2 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_text2);
        final EditText text3 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_text3);
        final EditText text4 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_text4);
        final EditText text5 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_text5);

        MyLog.i("wang", "dialog3d:3");
        final EditText control1 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_control1);
        final EditText control2 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_control2);
        final EditText control3 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_control3);
        final EditText control4 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_control4);
        final EditText control5 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_control5);
        final EditText control6 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_control6);
        final EditText control7 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_control7);

        MyLog.i("wang", "dialog3d:4");
        final EditText fetext1 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_fetext1);
        final EditText fetext2 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_fetext2);
        final EditText fetext3 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_fetext3);
        final EditText fetext4 = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_fetext4);


        MyLog.i("wang", "dialog3d:5");
        final EditText text1_d = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_text1_d);
        final EditText text2_d = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_text2_d);
        final EditText text3_d = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_text3_d);
        final EditText text4_d = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_text4_d);
        final EditText text5_d = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_text5_d);

        MyLog.i("wang", "dialog3d:6");
        final EditText control1_d = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_control1_d);
        final EditText control2_d = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_control2_d);
        final EditText control3_d = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_control3_d);
        final EditText control4_d = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_control4_d);
        final EditText control5_d = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_control5_d);
        final EditText control6_d = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_control6_d);
        final EditText control7_d = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_control7_d);

        MyLog.i("wang", "dialog3d:7");
        final EditText fetext1_d = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_fetext1_d);
        final EditText fetext2_d = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_fetext2_d);
        final EditText fetext3_d = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_fetext3_d);
        final EditText fetext4_d = (EditText) mydialog.findViewById(R.id.inputday_history_dialog3_fetext4_d);

        MyLog.i("wang", "dialog3d:8");
        final LinearLayout linear_input_feed = (LinearLayout) mydialog.findViewById(R.id.inputday_history_dialog3_feed);
        final LinearLayout linear_input_environment = (LinearLayout) mydialog.findViewById(R.id.inputday_history_dialog3_environment);
        TextView dialog_confirm_tvmessage = (TextView) mydialog.findViewById(R.id.inputday_history_dialog3_tung);
        TextView dialog_confirm_state = (TextView) mydialog.findViewById(R.id.inputday_history_dialog3_time);


        MyLog.i("wang", "dialog3d:9");
        // The plain column is filled from mysystem and the _d column from myd, both with the same
        // blanking and rounding, so the two sides line up row by row.
        text1.setText(setNull(mysystem.getFeedIntakeMale()));
        text2.setText(setNull(mysystem.getWaterIntakeMale()));
        text3.setText(setNull(mysystem.getWeightMale()));
        text4.setText(setNull(mysystem.getUniformityMale()));
        fetext1.setText(setNull(mysystem.getFeedIntakeFemale()));
        fetext2.setText(setNull(mysystem.getWaterIntakeFemale()));
        fetext3.setText(setNull(mysystem.getWeightFemale()));
        fetext4.setText(setNull(mysystem.getUniformityFemale()));

        text5.setText(setvalue(setNull(mysystem.getIndoorTemperature()), 1));
        control1.setText(setvalue(setNull(mysystem.getHumidity()), 1));
        control2.setText(setvalue2(setNull(mysystem.getCarbonDioxide())));
        control3.setText(setvalue(setNull(mysystem.getAmmonia()), 1));
        control4.setText(setvalue2(setNull(mysystem.getNegativePressure())));
        String light = setNull(mysystem.getLight());
        control5.setText(setvalue(light, 2));
        String a = setNull(mysystem.getWindSpeed());
        control6.setText(setvalue(a, 2));
        String b = setNull(mysystem.getOxygen());
        control7.setText(setvalue(b, 1));
        MyLog.i("wang", "dialog3d:10");
        text1_d.setText(setNull(myd.getFeedIntakeMale()));
        text2_d.setText(setNull(myd.getWaterIntakeMale()));
        text3_d.setText(setNull(myd.getWeightMale()));
        text4_d.setText(setNull(myd.getUniformityMale()));

        fetext1_d.setText(setNull(myd.getFeedIntakeFemale()));
        fetext2_d.setText(setNull(myd.getWaterIntakeFemale()));
        fetext3_d.setText(setNull(myd.getWeightFemale()));
        fetext4_d.setText(setNull(myd.getUniformityFemale()));

        text5_d.setText(setvalue(setNull(myd.getIndoorTemperature()), 1));
        control1_d.setText(setvalue(setNull(myd.getHumidity()), 1));
        control2_d.setText(setvalue2(setNull(myd.getCarbonDioxide())));
        control3_d.setText(setvalue(setNull(myd.getAmmonia()), 1));
        control4_d.setText(setvalue2(setNull(myd.getNegativePressure())));
        control5_d.setText(setvalue(setNull(myd.getLight()), 2));
        control6_d.setText(setvalue(setNull(myd.getWindSpeed()), 2));
        control7_d.setText(setvalue(setNull(myd.getOxygen()), 1));


        setEdit(text1);
        setEdit(text2);
        setEdit(text3);
        setEdit(text4);
        setEdit(text5);
        setEdit(control1);
        setEdit3(control2);
        setEdit(control3);
        setEdit3(control4);
        setEdit2(control5);
        setEdit2(control6);
        setEdit(control7);

        setEdit(fetext1);
        setEdit(fetext2);
        setEdit(fetext3);
        setEdit(fetext4);

        setEdit(text1_d);
        setEdit(text2_d);
        setEdit(text3_d);
        setEdit(text4_d);
        setEdit(text5_d);
        setEdit(control1_d);
        setEdit3(control2_d);
        setEdit(control3_d);
        setEdit3(control4_d);
        setEdit2(control5_d);
        setEdit2(control6_d);
        setEdit(control7_d);

        setEdit(fetext1_d);
        setEdit(fetext2_d);
        setEdit(fetext3_d);
        setEdit(fetext4_d);

        // All sixteen rows are paired, female rows included, and each pair needs a focused side
        // before its text counts on save.
        setFocusEdit(text1, text1_d);
        setFocusEdit(text2, text2_d);
        setFocusEdit(text3, text3_d);
        setFocusEdit(text4, text4_d);
        setFocusEdit(text5, text5_d);
        setFocusEdit(control1, control1_d);
        setFocusEdit(control2, control2_d);
        setFocusEdit(control3, control3_d);
        setFocusEdit(control4, control4_d);
        setFocusEdit(control5, control5_d);
        setFocusEdit(control6, control6_d);
        setFocusEdit(control7, control7_d);
        setFocusEdit(fetext1, fetext1_d);
        setFocusEdit(fetext2, fetext2_d);
        setFocusEdit(fetext3, fetext3_d);
        setFocusEdit(fetext4, fetext4_d);

        dialog_confirm_tvmessage.setText(myempty.getTungname());
        dialog_confirm_state.setText(myempty.getEntryDateString());

        if (type == 1) {
            linear_input_feed.setVisibility(View.VISIBLE);
            linear_input_environment.setVisibility(View.GONE);
        } else {
            linear_input_feed.setVisibility(View.GONE);
            linear_input_environment.setVisibility(View.VISIBLE);
        }

        strengthen1_dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mydialog.dismiss();
            }
        });
        strengthen1_dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int isintx = 0;
                String t1 = "", t2 = "", t3 = "", t4 = "", t5 = "", c1 = "", c2 = "", c3 = "",
                        c4 = "", c5 = "", c6 = "", c7 = "", f1 = "", f2 = "", f3 = "", f4 = "";
                MyLog.i("wang", "得到背景:" + text1.getCurrentHintTextColor() + "   " +
                        getResources().getColor(R.color.inputday_history_hint1) + "   " +
                        getResources().getColor(R.color.inputday_history_hint2));
                // Same per-pair choice as in setDialog1d: the side carrying the hint1 colour wins,
                // the system side is checked first, and an unpicked pair with text raises isintx.
                if (text1.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    t1 = text1.getText().toString().trim();
                } else if (text1_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    t1 = text1_d.getText().toString().trim();
                } else {
                    isintx = Math.max(isintx, myreturn(text1, text1_d, 1));
                }

                if (text2.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    t2 = text2.getText().toString().trim();
                } else if (text2_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    t2 = text2_d.getText().toString().trim();
                } else {
                    isintx = Math.max(isintx, myreturn(text2, text2_d, 2));
                }

                if (text3.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    t3 = text3.getText().toString().trim();
                } else if (text3_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    t3 = text3_d.getText().toString().trim();
                } else {
                    isintx = Math.max(isintx, myreturn(text3, text3_d, 3));
                }

                if (text4.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    t4 = text4.getText().toString().trim();
                } else if (text4_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    t4 = text4_d.getText().toString().trim();
                } else {
                    isintx = Math.max(isintx, myreturn(text4, text4_d, 4));
                }

                if (text5.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    t5 = text5.getText().toString().trim();
                } else if (text5_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    t5 = text5_d.getText().toString().trim();
                } else {
                    isintx = Math.max(isintx, myreturn(text5, text5_d, 5));
                }

                if (control1.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    c1 = control1.getText().toString().trim();
                } else if (control1_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    c1 = control1_d.getText().toString().trim();
                } else {
                    isintx = Math.max(isintx, myreturn(control1, control1_d, 6));
                }

                if (control2.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    c2 = control2.getText().toString().trim();
                } else if (control2_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    c2 = control2_d.getText().toString().trim();
                } else {
                    isintx = Math.max(isintx, myreturn(control2, control2_d, 7));
                }

                if (control3.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    c3 = control3.getText().toString().trim();
                } else if (control3_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    c3 = control3_d.getText().toString().trim();
                } else {
                    isintx = Math.max(isintx, myreturn(control3, control3_d, 8));
                }

                if (control4.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    c4 = control4.getText().toString().trim();
                } else if (control4_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    c4 = control4_d.getText().toString().trim();
                } else {
                    isintx = Math.max(isintx, myreturn(control4, control4_d, 9));
                }

                if (control5.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    c5 = control5.getText().toString().trim();
                } else if (control5_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    c5 = control5_d.getText().toString().trim();
                } else {
                    isintx = Math.max(isintx, myreturn(control5, control5_d, 10));
                }

                if (control6.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    c6 = control6.getText().toString().trim();
                } else if (control6_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    c6 = control6_d.getText().toString().trim();
                } else {
                    isintx = Math.max(isintx, myreturn(control6, control6_d, 11));
                }

                if (control7.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    c7 = control7.getText().toString().trim();
                } else if (control7_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    c7 = control7_d.getText().toString().trim();
                } else {
                    // The code passed for each pair only matters through the test isintx != 0
                    // below, so the particular number given to a pair changes nothing else.
                    isintx = Math.max(isintx, myreturn(control7, control7_d, 16));
                }
                if (fetext1.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    f1 = fetext1.getText().toString().trim();
                } else if (fetext1_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    f1 = fetext1_d.getText().toString().trim();
                } else {
                    isintx = Math.max(isintx, myreturn(fetext1, fetext1_d, 12));
                }
                if (fetext2.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    f2 = fetext2.getText().toString().trim();
                } else if (fetext2_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    f2 = fetext2_d.getText().toString().trim();
                } else {
                    isintx = Math.max(isintx, myreturn(fetext2, fetext2_d, 13));
                }
                if (fetext3.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    f3 = fetext3.getText().toString().trim();
                } else if (fetext3_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    f3 = fetext3_d.getText().toString().trim();
                } else {
                    isintx = Math.max(isintx, myreturn(fetext3, fetext3_d, 14));
                }
                if (fetext4.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    f4 = fetext4.getText().toString().trim();
                } else if (fetext4_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    f4 = fetext4_d.getText().toString().trim();
                } else {
                    isintx = Math.max(isintx, myreturn(fetext4, fetext4_d, 15));
                }

                String s = t1 + t2 + t3 + t4 + t5 + f1 + f2 + f3 + f4 + c1 +
                        c2 + c3 + c4 + c5 +
                        c6 + c7;
                // The same two refusals as in setDialog1d: nothing picked, or some unpicked pair
                // still holds text. Either way the dialog stays open.
                if (s.equals("")) {
                    Utils.MyToast(InputDayHistoryTwo.this, getString(R.string.inputday_toast5));
                } else if (isintx != 0) {
                    Utils.MyToast(InputDayHistoryTwo.this, getString(R.string.inputday_history_toast));
                } else {
                    // Male, female and environment values are all written from the picked sides;
                    // the unsuffixed feed fields keep their earlier values.
                    myempty.setFeedIntakeMale(t1);
                    myempty.setWaterIntakeMale(t2);
                    myempty.setWeightMale(t3);
                    myempty.setUniformityMale(t4);

                    myempty.setIndoorTemperature(t5);
                    myempty.setFeedIntakeFemale(f1);
                    myempty.setWaterIntakeFemale(f2);
                    myempty.setWeightFemale(f3);
                    myempty.setUniformityFemale(f4);

                    myempty.setHumidity(c1);
                    myempty.setCarbonDioxide(c2);
                    myempty.setAmmonia(c3);
                    myempty.setNegativePressure(c4);
                    myempty.setLight(c5);
                    myempty.setWindSpeed(c6);
                    myempty.setOxygen(c7);

                    myempty.setDataSources("3");//更改了数据来源，不再是设备
                    setKeep(myempty.getId(), farmerid, tungid, myempty.getEntryDateString(), myempty.getPhase(),
                            myempty.getDayAge(), myempty.getBreedingMethods(), myempty.getBreedingStock_Id(),
                            myempty.getBatch_Id(), myempty.getBatchNO(), myempty.getBreedingStock_Details_Id(),
                            myempty.getFeedIntakeFemale(), myempty.getFeedIntakeMale(), myempty.getFeedIntake(),
                            myempty.getWaterIntakeFemale(), myempty.getWaterIntakeMale(), myempty.getWaterIntake(),
                            myempty.getIndoorTemperature(), myempty.getHumidity(), myempty.getCarbonDioxide(),
                            myempty.getAmmonia(), myempty.getNegativePressure(), myempty.getLight(),
                            myempty.getWindSpeed(), myempty.getWeightFemale(), myempty.getWeightMale(),
                            myempty.getWeight(), myempty.getUniformity(), myempty.getUniformityFemale(),
                            myempty.getUniformityMale(), myempty.getLastUpdateName(), myempty.getOxygen());
                    mydialog.dismiss();
                }
            }
        });

    }

    /**
     * Adds focus listeners to both fields of a pair. When one gains focus it gets the hint1 colour
     * and the blue background, and its partner gets hint2 and the gray background. Losing focus
     * changes nothing, so the side focused last stays picked after the user moves on to another
     * pair. A pair never focused keeps whatever hint colour its fields started with.
     */
    private void setFocusEdit(final EditText e, final EditText e2) {
        e.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                MyLog.i("wang", "得到光标事件1" + hasFocus + "   " + v.getId());
                if (hasFocus) {
                    e.setHintTextColor(getResources().getColor(R.color.inputday_history_hint1));
                    e2.setHintTextColor(getResources().getColor(R.color.inputday_history_hint2));
                    e.setBackgroundResource(R.drawable.radius_blue5);
                    e2.setBackgroundResource(R.drawable.radius_gray_tungmanage);
                }
            }
        });
        e2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                MyLog.i("wang", "得到光标事件2" + hasFocus + "   " + v.getId());
                if (hasFocus) {
                    e2.setHintTextColor(getResources().getColor(R.color.inputday_history_hint1));
                    e.setHintTextColor(getResources().getColor(R.color.inputday_history_hint2));
                    e2.setBackgroundResource(R.drawable.radius_blue5);
                    e.setBackgroundResource(R.drawable.radius_gray_tungmanage);
                }
            }
        });
    }

    /**
     * Allows at most one digit after the first '.': when the text is longer than the dot index
     * plus two, the character just before the cursor is removed. Typing "4" after "12.3" gives
     * "12.34" (length 5, dot at 2, 3 > 2), so the "4" is removed. Typing a digit before the dot,
     * such as "152.3", passes (5 - 2 = 3, not > 3).
     */
    private void setEdit(final EditText edit) {
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals("")) {
                    int selectionStart = edit.getSelectionStart();
                    int index = s.toString().indexOf(".");
                    if (index >= 0) {
                        if (s.toString().length() - 2 > index) {
                            // Deleting from the Editable runs this watcher again, so pasted text
                            // is trimmed one character per pass: "1.234" becomes "1.23" and then
                            // "1.2", where 3 - 2 = 1 is no longer greater than 1 and the passes
                            // stop.
                            s.delete(selectionStart - 1, selectionStart);

                        }
                    }
                }
            }
        });
    }

    /**
     * Same rule as setEdit but with two digits after the dot: "3.456" loses one character and
     * becomes "3.45", while "3.45" passes because 4 - 3 = 1 is not greater than 1.
     */
    private void setEdit2(final EditText edit2) {
        edit2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals("")) {
                    int selectionStart = edit2.getSelectionStart();
                    int index = s.toString().indexOf(".");
                    if (index >= 0) {
                        if (s.toString().length() - 3 > index) {
                            s.delete(selectionStart - 1, selectionStart);

                        }
                    }
                }
            }
        });
    }

    /**
     * Blocks decimals entirely: whenever the text contains '.', the character before the cursor is
     * removed. Typing '.' after "415" gives "415.", the dot is removed, and the second pass finds
     * no dot and stops. It is attached to the two fields that setvalue2 fills with whole numbers.
     */
    private void setEdit3(final EditText edit3) {
        edit3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals("")) {
                    int selectionStart = edit3.getSelectionStart();
                    int index = s.toString().indexOf(".");
                    if (index >= 0) {
                        MyLog.i("wang", "deletes:3" + s + "   " + selectionStart);
                        s.delete(selectionStart - 1, selectionStart);
                    }
                }
            }
        });
    }

    /**
     * One listener for the back icon, both range texts and both type tabs, chosen by view id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Same exit as the hardware back key: result 1001 with an empty Intent, then
                // finish.
                case R.id.titlebar_back:
                    Intent intent = new Intent();
                    setResult(1001, intent);
                    finish();
                    break;
                case R.id.inputday_history_starttime:
                    String shownStart = inputday_history_starttime.getText().toString().trim();
                    String nowtime = Utils.getTime("year") + "-" + Utils.getTime("month") + "-" + Utils.getTime("day");
                    // The start picker runs from the date Utils.setdate gives for an offset of
                    // -365 up to today, and opens at the current start.
                    String yearAgo = Utils.setdate(nowtime, -365);
                    getdialogbirthday(InputDayHistoryTwo.this, 2, yearAgo, nowtime, shownStart, inputday_history_starttime);
                    // When Utils.differentDays(end, start) is positive, the end text is set equal
                    // to the start text. This check reads the texts as they stand when the picker
                    // opens; the check for the picked date is done in the picker's own callback.
                    int dayDiff = Utils.differentDays(inputday_history_endtime.getText().toString().trim()
                            , inputday_history_starttime.getText().toString().trim());
                    if (dayDiff > 0) {
                        inputday_history_endtime.setText(inputday_history_starttime.getText().toString().trim());
                    }
                    break;
                case R.id.inputday_history_endtime:
                    String shownEnd = inputday_history_endtime.getText().toString().trim();
                    // The end picker's lower bound is the current start, so the end cannot be
                    // picked before it.
                    String startBound = inputday_history_starttime.getText().toString().trim();
                    String nowtime2 = Utils.getTime("year") + "-" + Utils.getTime("month") + "-" + Utils.getTime("day");
                    getdialogbirthday(InputDayHistoryTwo.this, 2, startBound, nowtime2, shownEnd, inputday_history_endtime);
                    break;
                // Switching tabs changes DailyEntryType in the room request, so the rooms are
                // fetched again and the records reload from that answer.
                case R.id.inputday_data1:
                    type = 1;
                    inputday_data1.setBackground(getDrawable(R.drawable.radius_input_histroy_2));
                    inputday_data2.setBackground(getDrawable(R.drawable.radius_input_histroy_1));
                    inputday_data1.setTextColor(Color.parseColor("#599bff"));
                    inputday_data2.setTextColor(Color.parseColor("#ffffff"));
                    getTungList(farmerid);
                    break;
                case R.id.inputday_data2:
                    type = 2;
                    // Mirror of the feed tab: the environment tab takes the selected style and
                    // type becomes 2.
                    inputday_data1.setBackground(getDrawable(R.drawable.radius_input_histroy_1));
                    inputday_data2.setBackground(getDrawable(R.drawable.radius_input_histroy_2));
                    inputday_data1.setTextColor(Color.parseColor("#ffffff"));
                    inputday_data2.setTextColor(Color.parseColor("#599bff"));
                    getTungList(farmerid);
                    break;
            }

        }
    };

    /**
     * Posts the farm, the entry type ("0" for type 1, "1" otherwise) and the shown range, rebuilds
     * tunglist from Data, settles on a selected room and starts the record load for it. A network
     * failure or a Code other than "1000" only shows a toast and leaves the previous rooms and
     * records in place. A parse error in the answer is caught and dropped, which can leave
     * tunglist cleared or only partly rebuilt.
     */
    public void getTungList(String farmid) {
        try {
            JSONObject myparams = new JSONObject();
            myparams.put("FarmId", farmid);
            if (type == 1) {
                myparams.put("DailyEntryType", "0");
            } else {
                myparams.put("DailyEntryType", "1");
            }
            myparams.put("BeginDate", inputday_history_starttime.getText().toString().trim());
            myparams.put("EndDate", inputday_history_endtime.getText().toString().trim());

            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Production/GetFarmRoomByEntryDate", myparams.toString(), InputDayHistoryTwo.this, new CallBackUtil.CallBackString() {

                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetFarmRoomByEntryDate接口调用失败" + e.toString());
                    Utils.MyToast(InputDayHistoryTwo.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "GetFarmRoomByEntryDate接口调用成功" + response);
                    try {
                        JSONObject myacceptjson = new JSONObject(response);
                        // "1000" is the only Code treated as success in every answer handler here.
                        if (myacceptjson.getString("Code").equals("1000")) {
                            JSONArray myarray = myacceptjson.getJSONArray("Data");
                            // Cleared only after a successful Code, so a refused request keeps the
                            // earlier rooms.
                            tunglist.clear();
                            int noMatch = 1;
                            for (int i = 0; i < myarray.length(); i++) {
                                JSONObject myobj = myarray.getJSONObject(i);
                                boolean matched = false;
                                String roomId = myobj.getString("FarmRoomId");
                                String roomName = myobj.getString("FarmRoomName");
                                UsuallyEmpty room = new UsuallyEmpty();
                                room.setId(roomId);
                                room.setName(roomName);
                                // Each room gets the current value of BreedingMethods, not a value
                                // from the answer; a later click on the room restores that value.
                                room.setUsually1(BreedingMethods);
                                room.setUsually2("true");
                                // The room whose id equals tungid is selected and scrolled into
                                // view. If no room matches, noMatch stays 1, and below the first room
                                // is marked selected and tungid moves to it. The record request
                                // that follows therefore names a room that is in the list.
                                if (tungid.equals(roomId)) {
                                    room.setState("1");
                                    matched = true;
                                    noMatch = 0;
                                    // Scrolls the strip to the matching room's index as the list
                                    // is built.
                                    inputday_tung_recycle.scrollToPosition(i);
                                }
                                if (!matched) {
                                    room.setState("0");
                                }
                                tunglist.add(room);
                            }

                            // With no rooms, the empty view shows and both the tab row and the
                            // records list are hidden, and no record request is made.
                            if (tunglist.size() == 0) {
                                messagenull.setVisibility(View.VISIBLE);
                                inputday_datalin.setVisibility(View.GONE);
                                inputday_history_nested.setVisibility(View.GONE);
                            } else {
                                inputday_datalin.setVisibility(View.VISIBLE);
                                if (noMatch != 0) {
                                    UsuallyEmpty firstRoom = (UsuallyEmpty) tunglist.get(0);
                                    firstRoom.setState("1");
                                    tungid = firstRoom.getId();
                                    tungname = firstRoom.getName();
                                }
                                messagenull.setVisibility(View.GONE);
                                inputday_history_nested.setVisibility(View.VISIBLE);
                                // Records load for tungid as settled above, which may be the
                                // first-room fallback.
                                if (type == 1) {
                                    getMessage(farmerid, tungid, inputday_history_starttime.getText().toString(), inputday_history_endtime.getText().toString(), tungname);
                                } else if (type == 2) {
                                    getMessage2(farmerid, tungid, inputday_history_starttime.getText().toString(), inputday_history_endtime.getText().toString(), tungname);
                                }
                            }


                            MyLog.i("wang", "运行了adapter");
                            // The strip refreshes once, after the selected state, including any
                            // fallback, has been set.
                            titleAdapter.notifyDataSetChanged();
                        } else {
                            Utils.MyToast(InputDayHistoryTwo.this, getResources().getString(R.string.network_error));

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
     * Fetches the server's system values and daily entry values for one record's date and opens
     * the two-column dialog that matches the method. A progress dialog is shown for the call and
     * dismissed in both callbacks. The parameter tungid hides the field of the same name, but the
     * caller passes the field's value.
     */
    public void GetDailyContrast(String farmid, String tungid, final InputDayHistoryEmpty inputday) {
        final Dialog mydialog = MyProgress.getDialogs(InputDayHistoryTwo.this);
        try {
            JSONObject myparams = new JSONObject();
            String URLDAY = "";
            if (type == 1) {
                URLDAY = "api/Production/GetDailyContrast";
                // Stock and details ids are sent only for feed comparisons; the environment
                // endpoint gets farm, room and date.
                myparams.put("Stock_Id", inputday.getBreedingStock_Id());
                myparams.put("Details_Id", inputday.getBreedingStock_Details_Id());
            } else {
                URLDAY = "api/Production/GetEnvironmentDailyContrast";
            }
            myparams.put("FarmId", farmid);
            myparams.put("FarmRoomId", tungid);
            myparams.put("EntryDate", inputday.getEntryDateString());

            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + URLDAY, myparams.toString(), InputDayHistoryTwo.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetDailyContrast接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(InputDayHistoryTwo.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "GetDailyContrast接口调用成功" + response);
                    try {
                        JSONObject myacceptjson = new JSONObject(response);
                        if (myacceptjson.getString("Code").equals("1000")) {
                            JSONObject myobjs = myacceptjson.getJSONObject("Data");
                            JSONObject myobjdaily = myobjs.getJSONObject("DailyEntry");
                            JSONObject myobjsystem = myobjs.getJSONObject("DailyEntrySystem");
                            Gson gsons = new Gson();
                            // Gson maps DailyEntry and DailyEntrySystem onto InputDayHistoryEmpty;
                            // both objects take the current room name.
                            InputDayHistoryEmpty dailyempty = gsons.fromJson(myobjdaily.toString(), InputDayHistoryEmpty.class);
                            dailyempty.setTungname(tungname);
                            InputDayHistoryEmpty systemempty = gsons.fromJson(myobjsystem.toString(), InputDayHistoryEmpty.class);
                            systemempty.setTungname(tungname);

                            if (type == 1) {
                                // This write to the field lasts beyond this call, so the next
                                // update tap branches on the method read here.
                                BreedingMethods = myobjdaily.getString("BreedingMethods");
                            } else {
                                // Environment comparisons are forced onto setDialog3d, whose
                                // layout carries the environment pairs.
                                BreedingMethods = "1";
                            }
                            MyLog.i("wang", "DailyEmpty：" + dailyempty.getId() + "   " + BreedingMethods);
                            if (BreedingMethods.equals("1")) {
                                setDialog3d(inputday, systemempty, dailyempty);
                            } else if (BreedingMethods.equals("2")) {
                                setDialog1d(inputday, systemempty, dailyempty);
                            } else if (BreedingMethods.equals("3")) {
                                setDialog1d(inputday, systemempty, dailyempty);
                            } else if (BreedingMethods.equals("4")) {
                                setDialog1d(inputday, systemempty, dailyempty);
                            }
                        } else {
                            Utils.MyToast(InputDayHistoryTwo.this, getResources().getString(R.string.network_error));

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
     * Loads feed records for one room and range as a single page of up to 500 rows, replaces
     * mylist with them, and then calls getState. The records adapter is notified only in
     * getState's success path, so the new rows appear once that answer arrives. The parameter
     * tungname is stored on every record; getState uses the field tungid.
     */
    public void getMessage(String farmid, String tungid, String mstart, String mend, final String tungname) {
        final Dialog mydialog = MyProgress.getDialogs(InputDayHistoryTwo.this);
        try {
            JSONObject myparams = new JSONObject();
            myparams.put("FarmId", farmid);
            myparams.put("FarmRoomId", tungid);
            myparams.put("BeginDate", mstart);
            myparams.put("EndDate", mend);
            myparams.put("PageIndex", "1");
            myparams.put("PageSize", "500");
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Production/GetDailyEntryPage", myparams.toString(), InputDayHistoryTwo.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetDailyEntryPage接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(InputDayHistoryTwo.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "GetDailyEntryPage接口调用成功" + response);
                    try {
                        JSONObject myacceptjson = new JSONObject(response);
                        if (myacceptjson.getString("Code").equals("1000")) {
                            JSONObject myobj2 = myacceptjson.getJSONObject("Data");
                            JSONArray myarray = myobj2.getJSONArray("Rows");
                            // Only the empty view and the list visibility change here; the list
                            // content follows below.
                            if (myarray.length() == 0) {
                                messagenull.setVisibility(View.VISIBLE);
                                inputday_history_nested.setVisibility(View.GONE);
                            } else {
                                messagenull.setVisibility(View.GONE);
                                inputday_history_nested.setVisibility(View.VISIBLE);
                            }
                            // Cleared on every successful answer, so an empty answer leaves no
                            // records.
                            mylist.clear();
                            for (int i = 0; i < myarray.length(); i++) {
                                JSONObject myobj = myarray.getJSONObject(i);
                                String id = myobj.getString("Id");
                                String EntryDateString = myobj.getString("EntryDateString");
                                String LastUpdateName = myobj.getString("LastUpdateName");
                                String Phase = myobj.getString("Phase");
                                String DayAge = myobj.getString("DayAge");
                                String BatchNO = myobj.getString("BatchNO");
                                String Batch_Id = myobj.getString("Batch_Id");
                                // Overwrites the field on each row, so after the loop it holds the
                                // last row's method; the update click branches on this value.
                                BreedingMethods = myobj.getString("BreedingMethods");
                                String BreedingStock_Id = myobj.getString("BreedingStock_Id");
                                String BreedingStock_Details_Id = myobj.getString("BreedingStock_Details_Id");
                                String WaterIntake = myobj.getString("WaterIntake");
                                String WaterIntakeMale = myobj.getString("WaterIntakeMale");
                                String WaterIntakeFemale = myobj.getString("WaterIntakeFemale");
                                String FeedIntake = myobj.getString("FeedIntake");
                                String FeedIntakeMale = myobj.getString("FeedIntakeMale");
                                String FeedIntakeFemale = myobj.getString("FeedIntakeFemale");
                                String Weight = myobj.getString("Weight");
                                String WeightMale = myobj.getString("WeightMale");
                                String WeightFemale = myobj.getString("WeightFemale");
                                String Uniformity = myobj.getString("Uniformity");
                                String UniformityMale = myobj.getString("UniformityMale");
                                String UniformityFemale = myobj.getString("UniformityFemale");
                                String DataSources = myobj.getString("DataSources");
                                InputDayHistoryEmpty myempty = new InputDayHistoryEmpty();
                                myempty.setId(id);
                                myempty.setEntryDateString(EntryDateString);
                                myempty.setLastUpdateName(LastUpdateName);
                                myempty.setPhase(Phase);
                                myempty.setDataSources(DataSources);
                                myempty.setDayAge(DayAge);
                                myempty.setBatchNO(BatchNO);
                                myempty.setBatch_Id(Batch_Id);
                                myempty.setBreedingMethods(BreedingMethods);
                                myempty.setBreedingStock_Id(BreedingStock_Id);
                                myempty.setBreedingStock_Details_Id(BreedingStock_Details_Id);
                                myempty.setWaterIntake(WaterIntake);
                                myempty.setWaterIntakeMale(WaterIntakeMale);
                                myempty.setWaterIntakeFemale(WaterIntakeFemale);
                                myempty.setFeedIntake(FeedIntake);
                                myempty.setFeedIntakeMale(FeedIntakeMale);
                                myempty.setFeedIntakeFemale(FeedIntakeFemale);
                                // Environment values are set blank so the hidden environment
                                // section of the edit dialog opens empty.
                                myempty.setIndoorTemperature("");
                                myempty.setHumidity("");
                                myempty.setCarbonDioxide("");
                                myempty.setAmmonia("");
                                myempty.setNegativePressure("");
                                myempty.setLight("");
                                myempty.setOxygen("");
                                myempty.setWindSpeed("");
                                myempty.setWeight(Weight);
                                myempty.setWeightMale(WeightMale);
                                myempty.setWeightFemale(WeightFemale);
                                myempty.setUniformity(Uniformity);
                                myempty.setUniformityMale(UniformityMale);
                                myempty.setUniformityFemale(UniformityFemale);
                                myempty.setTungname(tungname);

                                mylist.add(myempty);
                            }
                            String nowdate = Utils.getTime("year") + "-" + Utils.getTime("month") + "-"
                                    + Utils.getTime("day");
                            // Device state is asked for the day Utils.setdate gives for an offset
                            // of -1 from today, not for the shown range.
                            String front = Utils.setdate(nowdate, -1);

                            getState(farmerid, InputDayHistoryTwo.this.tungid, front);

                        } else {
                            Utils.MyToast(InputDayHistoryTwo.this, getResources().getString(R.string.network_error));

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
     * Environment counterpart of getMessage: same request shape and paging, a different endpoint,
     * and rows carrying only environment values. Each record takes its breeding method from the
     * current field rather than from the row, and its feed values are left unset.
     */
    public void getMessage2(String farmid, String tungid, String mstart, String mend, final String tungname) {
        final Dialog mydialog = MyProgress.getDialogs(InputDayHistoryTwo.this);
        try {
            JSONObject myparams = new JSONObject();
            myparams.put("FarmId", farmid);
            myparams.put("FarmRoomId", tungid);
            myparams.put("BeginDate", mstart);
            myparams.put("EndDate", mend);
            myparams.put("PageIndex", "1");
            myparams.put("PageSize", "500");
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Production/GetDailyEntryHouseEnvironmentPage", myparams.toString(), InputDayHistoryTwo.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetDailyEntryHouseEnvironmentPage接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(InputDayHistoryTwo.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "GetDailyEntryHouseEnvironmentPage接口调用成功" + response);
                    try {
                        JSONObject myacceptjson = new JSONObject(response);
                        if (myacceptjson.getString("Code").equals("1000")) {
                            JSONObject myobj2 = myacceptjson.getJSONObject("Data");
                            JSONArray myarray = myobj2.getJSONArray("Rows");
                            if (myarray.length() == 0) {
                                messagenull.setVisibility(View.VISIBLE);
                                inputday_history_nested.setVisibility(View.GONE);
                            } else {
                                messagenull.setVisibility(View.GONE);
                                inputday_history_nested.setVisibility(View.VISIBLE);
                            }
                            mylist.clear();
                            for (int i = 0; i < myarray.length(); i++) {
                                JSONObject myobj = myarray.getJSONObject(i);
                                String id = myobj.getString("Id");
                                String EntryDateString = myobj.getString("EntryDateString");
                                String LastUpdateName = myobj.getString("LastUpdateName");
                                String Phase = myobj.getString("Phase");
                                String DayAge = myobj.getString("DayAge");
                                String IndoorTemperature = myobj.getString("IndoorTemperature");
                                String Humidity = myobj.getString("Humidity");
                                String CarbonDioxide = myobj.getString("CarbonDioxide");
                                String Ammonia = myobj.getString("Ammonia");
                                String NegativePressure = myobj.getString("NegativePressure");
                                String Light = myobj.getString("Light");
                                String Oxygen = myobj.getString("Oxygen");
                                String WindSpeed = myobj.getString("WindSpeed");
                                String DataSources = myobj.getString("DataSources");
                                InputDayHistoryEmpty myempty = new InputDayHistoryEmpty();
                                myempty.setId(id);
                                myempty.setEntryDateString(EntryDateString);
                                myempty.setLastUpdateName(LastUpdateName);
                                myempty.setPhase(Phase);
                                myempty.setDataSources(DataSources);
                                myempty.setDayAge(DayAge);
                                // The method stored here decides nothing in setDialog1 for the
                                // environment section, which is filled and saved the same for
                                // every method.
                                myempty.setBreedingMethods(BreedingMethods);
                                myempty.setIndoorTemperature(IndoorTemperature);
                                myempty.setHumidity(Humidity);
                                myempty.setCarbonDioxide(CarbonDioxide);
                                myempty.setAmmonia(Ammonia);
                                myempty.setNegativePressure(NegativePressure);
                                myempty.setLight(Light);
                                myempty.setOxygen(Oxygen);
                                myempty.setWindSpeed(WindSpeed);
                                myempty.setTungname(tungname);
                                mylist.add(myempty);
                            }

                            String nowdate = Utils.getTime("year") + "-" + Utils.getTime("month") + "-"
                                    + Utils.getTime("day");
                            String front = Utils.setdate(nowdate, -1);
                            MyLog.i("wang", "我运行了front:" + front);
                            // Again the field tungid is used, and the list refresh waits for this
                            // answer.
                            getState(farmerid, InputDayHistoryTwo.this.tungid, front);

                        } else {
                            Utils.MyToast(InputDayHistoryTwo.this, getResources().getString(R.string.network_error));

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
     * Asks whether the room had equipment on the given date and copies Data.WithEquipment onto
     * every record in mylist before refreshing the records list. That value is what the update
     * click tests before taking the comparison path. On failure or a refused Code, the records
     * keep their earlier WithEquipment value.
     */
    public void getState(String farmid, String tungid, String date) {
        try {
            JSONObject myparams = new JSONObject();
            myparams.put("FarmId", farmid);
            myparams.put("FarmRoomId", tungid);
            myparams.put("EntryDate", date);

            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Production/GetDeviceAndReportState", myparams.toString(), InputDayHistoryTwo.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetDeviceAndReportState接口调用失败" + e.toString());
                    Utils.MyToast(InputDayHistoryTwo.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "GetDeviceAndReportState接口调用成功" + response);
                    try {
                        JSONObject myacceptjson = new JSONObject(response);
                        if (myacceptjson.getString("Code").equals("1000")) {
                            JSONObject myobj = myacceptjson.getJSONObject("Data");
                            String withEquipment = myobj.getString("WithEquipment");
                            myobj.getString("WithReport");
                            for (int i = 0; i < mylist.size(); i++) {

                                InputDayHistoryEmpty empty = (InputDayHistoryEmpty) mylist.get(i);
                                // One value from the answer applies to all records of the room,
                                // whatever their dates.
                                empty.setWithEquipment(withEquipment);
                                mylist.set(i, empty);
                            }
                            // This is the refresh that makes rows loaded by getMessage or
                            // getMessage2 appear.
                            adapter.notifyDataSetChanged();

                        } else {
                            Utils.MyToast(InputDayHistoryTwo.this, getResources().getString(R.string.network_error));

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
     * Maps the literal "null", which JSONObject.getString returns for a JSON null, to "". value must
     * not be null: a null here throws, and setKeep then ends in its outer catch without sending
     * anything.
     */
    private String setnull(String value) {
        String result = "";
        if (value.equals("null")) {
            result = "";
        } else {
            result = value;
        }
        return result;
    }

    /**
     * Reverse of setNull for the environment save: the literal "null" or an empty string becomes
     * "-100", and any other text is sent as given. A cleared field is therefore stored as -100 and
     * shows blank again when loaded. value must not be null.
     */
    private String setnull2(String value) {
        String result = "";
        if (value.equals("null") || value.equals("")) {
            result = "-100";
        } else {
            result = value;
        }
        return result;
    }

    /**
     * Sends one edited record. The id, farm, room, date, phase and day age go for both types; type
     * 1 adds the breeding and feed fields to UpdateDailyEntry, and type 2 adds the environment
     * fields to AddOrEditDailyEntryHouseEnvironment. A progress dialog covers the request and is
     * dismissed in both callbacks.
     */
    public void setKeep(String id, String farmerid, String tungid, String str, String Phase, String DayAge,
                        String BreedingMethods, String BreedingStock_Id, String Batch_Id, String BatchNO,
                        String BreedingStock_Details_Id, String FeedIntakeFemale, String FeedIntakeMale,
                        String FeedIntake, String WaterIntakeFemale, String WaterIntakeMale, String WaterIntake,
                        String IndoorTemperature, String Humidity, String CarbonDioxide, String Ammonia,
                        String NegativePressure, String Light, String WindSpeed, String WeightFemale,
                        String WeightMale, String Weight, String Uniformity, String UniformityFemale,
                        String UniformityMale, String LastUpdateName, String Oxygen) {
        final Dialog mydialog = MyProgress.getDialogs(InputDayHistoryTwo.this);
        try {
            JSONObject myparams = new JSONObject();
            String URLDAY = "";
            myparams.put("Id", setnull(id));
            myparams.put("FarmId", setnull(farmerid));
            myparams.put("FarmRoomId", setnull(tungid));
            myparams.put("EntryDate", setnull(str));
            myparams.put("Phase", setnull(Phase));
            myparams.put("DayAge", setnull(DayAge));
            // The name sent is the current user from MyTabbar.getUserName, not the value carried
            // by the record.
            myparams.put("LastUpdateName", setnull(MyTabbar.getUserName(InputDayHistoryTwo.this)));
            // Feed values go through setnull, so a blank field is sent as "". Environment values
            // go through setnull2, so a blank is sent as "-100" and shows blank again when loaded.
            if (type == 1) {
                URLDAY = "api/Production/UpdateDailyEntry";
                myparams.put("BreedingMethods", setnull(BreedingMethods));
                myparams.put("BreedingStock_Id", setnull(BreedingStock_Id));
                myparams.put("Batch_Id", setnull(Batch_Id));
                myparams.put("BatchNO", setnull(BatchNO));
                myparams.put("BreedingStock_Details_Id", setnull(BreedingStock_Details_Id));
                myparams.put("FeedIntakeFemale", setnull(FeedIntakeFemale));
                myparams.put("FeedIntakeMale", setnull(FeedIntakeMale));
                myparams.put("FeedIntake", setnull(FeedIntake));
                myparams.put("WaterIntakeFemale", setnull(WaterIntakeFemale));
                myparams.put("WaterIntakeMale", setnull(WaterIntakeMale));
                myparams.put("WaterIntake", setnull(WaterIntake));
                myparams.put("WeightFemale", setnull(WeightFemale));
                myparams.put("WeightMale", setnull(WeightMale));
                myparams.put("Weight", setnull(Weight));
                myparams.put("Uniformity", setnull(Uniformity));
                myparams.put("UniformityFemale", setnull(UniformityFemale));
                myparams.put("UniformityMale", setnull(UniformityMale));
            } else {
                URLDAY = "api/Production/AddOrEditDailyEntryHouseEnvironment";
                myparams.put("IndoorTemperature", setnull2(IndoorTemperature));
                myparams.put("Humidity", setnull2(Humidity));
                myparams.put("CarbonDioxide", setnull2(CarbonDioxide));
                myparams.put("Ammonia", setnull2(Ammonia));
                myparams.put("NegativePressure", setnull2(NegativePressure));
                myparams.put("Light", setnull2(Light));
                myparams.put("WindSpeed", setnull2(WindSpeed));
                myparams.put("Oxygen", setnull2(Oxygen));
            }

            MyLog.i("wang", "paramsMap:" + myparams.toString());

            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + URLDAY, myparams.toString(), InputDayHistoryTwo.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "UpdateDailyEntry接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(InputDayHistoryTwo.this, getResources().getString(R.string.network_error));

                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "UpdateDailyEntry接口调用成功" + response);
                    try {
                        JSONObject myacceptjson = new JSONObject(response);
                        if (myacceptjson.getString("Code").equals("1000")) {
                            // Success toast, then a refresh of the records list.
                            Utils.MyToast(InputDayHistoryTwo.this, getString(R.string.updatepwd2_ok));

                            // The record in mylist was changed by the dialog before this request,
                            // so the refresh shows the edited values.
                            adapter.notifyDataSetChanged();
                        } else {
                            Utils.MyToast(InputDayHistoryTwo.this, getResources().getString(R.string.network_error));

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
     * Shows a year-month-day picker limited to the range startdate to time and set to preset, all read as
     * "yyyy-M-d", which also accepts zero-padded months and days. A date that fails to parse
     * leaves the matching Calendar at the current time. Picking a date writes it to mytext as
     * "yyyy-MM-dd" and reloads rooms and records for the new range. The soft keyboard is hidden
     * before the picker opens.
     */
    public void getdialogbirthday(Activity context, final int select, String startdate, String time, String preset, final TextView mytext) {
        View view = context.getWindow().peekDecorView();
        InputMethodManager inputmanger = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Both bounds start as the current time and keep it if their date fails to parse.
        Calendar startCal = Calendar.getInstance(), endCal = Calendar.getInstance();
        try {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");

            startCal.setTime(sdf.parse(startdate));

            endCal.setTime(sdf.parse(time));

        } catch (ParseException e) {

            e.printStackTrace();

        }
        Calendar selectedDate = Calendar.getInstance();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
            selectedDate.setTime(sdf.parse(preset));
        } catch (Exception e) {

        }

        TimePickerView pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked date is written as yyyy-MM-dd, with zero-padded month and day.
                String nowdate = getTime(date, select);
                mytext.setText(nowdate);
                // Picking a start later than the shown end moves the end to the same date, so the
                // range sent afterwards never runs backwards.
                if (mytext == inputday_history_starttime && Utils.differentDays(inputday_history_endtime.getText().toString().trim()
                        , nowdate) > 0) {
                    inputday_history_endtime.setText(nowdate);
                }
                getTungList(farmerid);
            }
        })

                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(context.getResources().getString(R.string.mydata_cancel))
                .setSubmitText(context.getResources().getString(R.string.mydata_confirm))
                .setDate(selectedDate)
                .setRangDate(startCal, endCal)
                .isCenterLabel(false)
                .build();

        pvTime.show();

    }

    /**
     * Formats a date as yyyy-MM-dd with zero-padded month and day, a form the "yyyy-M-d" parser in
     * getdialogbirthday reads back unchanged.
     */
    private static String getTime(Date date, int select) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Only the back key returns 1001 and closes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            setResult(1001, intent);
            finish();
        }
        // The superclass still handles the key after finish, and its result is returned.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry added in onCreate, after the superclass teardown.
        ActivityCollector.removeActivity(InputDayHistoryTwo.this);
    }
}
