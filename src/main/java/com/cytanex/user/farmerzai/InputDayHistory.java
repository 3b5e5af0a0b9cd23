/*
 * Shows one room's daily production history over a chosen date range and lets the user correct
 * single entries. init reads the farm and room from the launching Intent and sets a default range.
 * getTungList then fetches the rooms that have entries in that range, marks one selected, and
 * chains into getMessage2, which refills mylist with that room's rows. Tapping a room tab or
 * picking a new date reruns that chain. A row's edit buttons open a single-column form, a
 * two-column comparison form filled by GetDailyContrast, or the egg form; each writes the edited
 * values into the row object and posts them through setKeep or setKeep2. The fields tungid,
 * tungname, BreedingMethods and the egg_* strings are shared by these asynchronous callbacks,
 * watchers and dialogs, so their values depend on which of them ran last.
 */
package com.cytanex.user.farmerzai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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
 * Keeps the room list and the row list as plain ArrayLists handed straight to the two adapters, so
 * every change to either list is followed by notifyDataSetChanged on the matching adapter. The
 * caller gets result code 1001 both from the title-bar back button and from the hardware back key.
 */
public class InputDayHistory extends MyActivity {
    private ImageView titlebar_back;
    private TextView titlebar_title;

    /**
     * Vertical list of history rows, drawn by adapter from mylist.
     */
    private RecyclerView inputday_history_recycle;
    /**
     * Horizontal strip of room tabs, drawn by titleAdapter from tunglist.
     */
    private RecyclerView inputday_history_tung_recycle;
    /**
     * Row adapter; it is built on mylist itself, so getMessage2 only has to refill that list and
     * notify.
     */
    private InputDayHistoryAdapter adapter;

    private InputDayTitleAdapter titleAdapter;
    /**
     * Start and end of the range; their text is read back and sent as BeginDate and EndDate, so
     * whatever format a label holds is what the server receives.
     */
    private TextView inputday_history_starttime;
    private TextView inputday_history_endtime;

    /**
     * Current room name and id. They start from the Intent extras and are replaced when a tab is
     * tapped or when getTungList falls back to the first room because the current id is not
     * listed.
     */
    private String tungname;
    private String tungid;
    /**
     * Sent as FarmId in every request; it is set once from the "farmerid" extra and not reassigned
     * anywhere in this class.
     */
    private String farmerid;
    private String farmername;
    private String address;
    /**
     * Rows of InputDayHistoryEmpty. getMessage2 clears and refills it, and the edit dialogs change
     * its elements in place before saving, so the list shows edits at once whatever the save
     * request returns.
     */
    private ArrayList mylist = new ArrayList();
    /**
     * UsuallyEmpty room tabs; state "1" marks the selected room and "0" the others, and
     * getTungList rebuilds the list for each new date range.
     */
    private ArrayList tunglist = new ArrayList();
    /**
     * Last breeding-method code seen. getMessage2 assigns it for every parsed row, so it ends up
     * with the last row's value, and GetDailyContrast assigns it again from its DailyEntry. The
     * row edit button routes on this field rather than on the tapped row's own value.
     */
    private String BreedingMethods;

    /**
     * Placeholder shown when the server returns no rooms or no rows for the range.
     */
    private LinearLayout messagenull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with ActivityCollector here and unregisters in onDestroy. The status bar is
        // tinted before the layout is set, and init then does all the wiring.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(InputDayHistory.this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_input_day_history);
        init();
    }

    private void init() {
        // Today's date, joined from the year, month and day parts of Utils.getTime; it becomes the
        // default end of the range and the base from which Utils.setdate with an offset of -1
        // derives the default start.
        final String endtime = (Utils.getTime("year")) + "-" + Utils.getTime("month") + "-" + Utils.getTime("day");
        final String starttime = Utils.setdate(endtime, -1);
        // Extras are read as they come. tungid is later compared with each room id from the server
        // in getTungList to decide which tab starts selected.
        tungname = getIntent().getStringExtra("tungname");
        tungid = getIntent().getStringExtra("tungid");
        farmerid = getIntent().getStringExtra("farmerid");
        farmername = getIntent().getStringExtra("farmername");
        address = getIntent().getStringExtra("address");

        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        // The back arrow and both date labels share one onclick listener, which tells them apart
        // by view id.
        titlebar_back.setOnClickListener(onclick);

        inputday_history_recycle = (RecyclerView) findViewById(R.id.inputday_history_recycle);
        inputday_history_starttime = (TextView) findViewById(R.id.inputday_history_starttime);
        inputday_history_endtime = (TextView) findViewById(R.id.inputday_history_endtime);
        inputday_history_tung_recycle = (RecyclerView) findViewById(R.id.inputday_history_tung_recycle);
        messagenull = (LinearLayout) findViewById(R.id.messagenull);
        inputday_history_starttime.setOnClickListener(onclick);
        inputday_history_endtime.setOnClickListener(onclick);
        // These labels are the range source for getTungList and getMessage2 from here on.
        inputday_history_starttime.setText(starttime);
        inputday_history_endtime.setText(endtime);
        titlebar_title.setText(getString(R.string.inputday_history_record2));
        // The adapter is given mylist itself and this activity as its context; rows are added
        // later by getMessage2.
        adapter = new InputDayHistoryAdapter(R.layout.list_inputday_history_egg, mylist, InputDayHistory.this, 2);
        inputday_history_recycle.setLayoutManager(new LinearLayoutManager(InputDayHistory.this));
        inputday_history_recycle.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Each row has two buttons. list_inputday_history2_update opens the egg-count form, and
        // list_inputday_history_update opens the feeding and environment form or the comparison
        // form.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mylist directly, which matches the adapter because both refer
                // to the same list.
                InputDayHistoryEmpty myempty = (InputDayHistoryEmpty) mylist.get(position);
                switch (view.getId()) {
                    case R.id.list_inputday_history2_update:
                        setDialog2(myempty);
                        break;
                    case R.id.list_inputday_history_update:
                        MyLog.i("wang", "aaa:" + myempty.getDataSources() + "   " + myempty.getWithEquipment());
                        // days is Utils.differentDays between today and the row's entry date. The
                        // comparison request is sent only when this is non-zero and the row also
                        // has DataSources "1" and WithEquipment "true".
                        int days = Utils.differentDays((Utils.getTime("year")) + "-" + Utils.getTime("month") + "-" + Utils.getTime("day"), myempty.getEntryDateString());
                        if (myempty.getDataSources().equals("1") && myempty.getWithEquipment().equals("true") && days != 0) {
                            // GetDailyContrast fetches two versions of this entry and opens
                            // setDialog3d or setDialog1d from its response instead of a local
                            // form.
                            GetDailyContrast(farmerid, tungid, myempty);
                        } else {
                            // Routes on the activity-wide BreedingMethods: "1" opens the form with
                            // separate male and female groups, while "2", "3" and "4" share the
                            // single-group form, which then picks its getters from the row's own
                            // breeding method. Any other value, or none, opens nothing.
                            if (BreedingMethods.equals("1")) {//公母分养
                                setDialog3(myempty);
                            } else if (BreedingMethods.equals("2")) {//全公
                                setDialog1(myempty);
                            } else if (BreedingMethods.equals("3")) {//全母
                                setDialog1(myempty);
                            } else if (BreedingMethods.equals("4")) {//集约
                                setDialog1(myempty);
                            }
                        }
                        break;
                }
            }
        });

        // The request is sent before setAdapter runs, but its response handler calls
        // titleAdapter.notifyDataSetChanged, so titleAdapter has to exist by the time that handler
        // runs.
        getTungList(farmerid);
        setAdapter();
    }

    private void setAdapter() {
        // Tab adapter over tunglist, laid out horizontally so the rooms scroll sideways above the
        // rows.
        titleAdapter = new InputDayTitleAdapter(R.layout.list_inputday_title, tunglist, this, 3);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //线性显示
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        inputday_history_tung_recycle.setLayoutManager(manager);
        inputday_history_tung_recycle.setAdapter(titleAdapter);
        titleAdapter.notifyDataSetChanged();
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tab whose Usually2 is "true" becomes the only selected room and reloads its
                // rows. Any other value only shows a one-button notice. getTungList sets Usually2
                // to "true" on every room it adds.
                UsuallyEmpty myempty = (UsuallyEmpty) tunglist.get(position);
                if (myempty.getUsually2().equals("true")) {
                    // Every tab is reset to "0" first, so exactly one tab is "1" once the tapped
                    // one is set below.
                    for (int i = 0; i < tunglist.size(); i++) {
                        UsuallyEmpty myempty2 = (UsuallyEmpty) tunglist.get(i);
                        myempty2.setState("0");
                        tunglist.set(i, myempty2);
                    }
                    // The shared room fields change here, so later saves through setKeep and
                    // setKeep2 send this room as FarmRoomId.
                    tungid = myempty.getId();
                    tungname = myempty.getName();
                    myempty.setState("1");
                    tunglist.set(position, myempty);
                    // Reloads rows for the new room with the dates currently shown in the labels,
                    // not the defaults from init.
                    getMessage2(farmerid, tungid, inputday_history_starttime.getText().toString(), inputday_history_endtime.getText().toString(), tungname);
                    // Inside this listener adapter is the BaseQuickAdapter parameter that reported
                    // the click, which is the tab adapter, so this redraws the tab selection; the
                    // row list is redrawn by getMessage2's response.
                    adapter.notifyDataSetChanged();
                } else {
                    //参数：上下文，标题title，内容msg，取消按钮文字cancel，确认按钮文字confirm
                    Utils.HuiDiao huidiao = new Utils.HuiDiao() {
                        @Override
                        public void success(TextView mycancel, TextView myconfirm, final Dialog mydialog) {
                            myconfirm.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    mydialog.dismiss();
                                }
                            });
                            myconfirm.setBackground(getResources().getDrawable(R.drawable.dialog_single));
                            mycancel.setVisibility(View.GONE);
                        }
                    };
                    // Builds the notice through Utils.getDialogout. The callback above turns it
                    // into a single-button dialog: confirm only dismisses, it gets the
                    // dialog_single background, and cancel is hidden.
                    Utils.getDialogout(huidiao, InputDayHistory.this, getResources().getString(R.string.userlogin_dialogtitle2), getResources().getString(R.string.tung_manage_output_toast12), "", getResources().getString(R.string.mydata_confirm));
                }
            }
        });
    }

    /**
     * Single-column form for breeding methods "2", "3" and "4". The four animal fields map to the
     * male, female or combined getters and setters according to the row's own breeding method, the
     * temperature and six control fields are shared, and confirm writes the trimmed texts into the
     * row and posts the whole row through setKeep.
     */
    private void setDialog1(final InputDayHistoryEmpty myempty) {
        // The layout is inflated without a parent and its width is then forced to 80% of
        // Utils.getWidth; a width of 1080 gives (int)(1080 * 0.8) = 864.
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_inputday_history1, null);
        final Dialog zhiding_dialog = new Dialog(this, R.style.dialog);
        zhiding_dialog.setCancelable(true);
        zhiding_dialog.setCanceledOnTouchOutside(true);
        zhiding_dialog.setContentView(inflate);
        final int width = Utils.getWidth(this);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = (int) ((double) width * 0.8);
        inflate.setLayoutParams(layoutParams);
        zhiding_dialog.show();
        final TextView no = (TextView) zhiding_dialog.findViewById(R.id.dialog_inputday_history_no);
        final TextView yes = (TextView) zhiding_dialog.findViewById(R.id.dialog_inputday_history_yes);
        final EditText text1 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_text1);
        final EditText text2 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_text2);
        final EditText text3 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_text3);
        final EditText text4 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_text4);
        final EditText text5 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_text5);
        final EditText control1 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_control1);
        final EditText control2 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_control2);
        final EditText control3 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_control3);
        final EditText control4 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_control4);
        final EditText control5 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_control5);
        final EditText control6 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_control6);
        final TextView mytung = (TextView) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_tung);
        final TextView mytime = (TextView) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_time);
        // Branches on the row's breeding method; for any value other than "2", "3" or "4" the four
        // animal fields stay blank.
        if (myempty.getBreedingMethods().equals("2")) {
            // setNull blanks both -100 and anything that does not parse as a number, so a stored
            // "-100" or a null getter shows an empty field, while "36.5" is shown unchanged.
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
        text5.setText(setNull(myempty.getIndoorTemperature()));
        control1.setText(setNull(myempty.getHumidity()));
        control2.setText(setNull(myempty.getCarbonDioxide()));
        control3.setText(setNull(myempty.getAmmonia()));
        control4.setText(setNull(myempty.getNegativePressure()));
        control5.setText(setNull(myempty.getLight()));
        control6.setText(setNull(myempty.getWindSpeed()));
        // The one-decimal watcher is attached after the fields are prefilled, so a stored value
        // with more decimals is shown as it is and only new typing is limited.
        setEdit(text1);
        setEdit(text2);
        setEdit(text3);
        setEdit(text4);
        setEdit(text5);
        setEdit(control1);
        setEdit(control2);
        setEdit(control3);
        setEdit(control4);
        setEdit(control5);
        setEdit(control6);
        // Room name and entry date are shown as read-only labels; the entry date is also the
        // EntryDate sent on save.
        mytung.setText(myempty.getTungname());
        mytime.setText(myempty.getEntryDateString());
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhiding_dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed texts are concatenated only to test whether every field is blank.
                // For example blanks plus "3.5" give "3.5", which passes.
                String control = text1.getText().toString().trim()
                        + text2.getText().toString().trim()
                        + text3.getText().toString().trim()
                        + text4.getText().toString().trim()
                        + text5.getText().toString().trim()
                        + control1.getText().toString().trim()
                        + control2.getText().toString().trim()
                        + control3.getText().toString().trim()
                        + control4.getText().toString().trim()
                        + control5.getText().toString().trim()
                        + control6.getText().toString().trim();
                // With every field blank the toast shows and the dialog stays open. A partly
                // filled form is accepted, and each blank field is stored and sent as an empty
                // string.
                if (control.equals("")) {
                    Utils.MyToast(InputDayHistory.this, getString(R.string.inputday_toast5));
                } else {
                    // Writes into the same row object held by mylist. Only the group matching the
                    // breeding method is overwritten; the other groups keep whatever the row
                    // already held and are sent with it.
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
                    myempty.setIndoorTemperature(text5.getText().toString().trim());
                    myempty.setHumidity(control1.getText().toString().trim());
                    myempty.setCarbonDioxide(control2.getText().toString().trim());
                    myempty.setAmmonia(control3.getText().toString().trim());
                    myempty.setNegativePressure(control4.getText().toString().trim());
                    myempty.setLight(control5.getText().toString().trim());
                    myempty.setWindSpeed(control6.getText().toString().trim());
                    MyLog.i("wang", "我运行了setKeep");
                    // setKeep is given every field of the row. The LastUpdateName passed here is
                    // not what gets sent, because setKeep puts the current user name from MyTabbar
                    // in its place.
                    setKeep(myempty.getId(),farmerid,tungid,myempty.getEntryDateString(), myempty.getPhase(), myempty.getDayAge(),
                            myempty.getBreedingMethods(), myempty.getBreedingStock_Id(),
                            myempty.getBatch_Id(), myempty.getBatchNO(), myempty.getBreedingStock_Details_Id(),
                            myempty.getFeedIntakeFemale(), myempty.getFeedIntakeMale(), myempty.getFeedIntake(),
                            myempty.getWaterIntakeFemale(), myempty.getWaterIntakeMale(), myempty.getWaterIntake(),
                            myempty.getIndoorTemperature(), myempty.getHumidity(), myempty.getCarbonDioxide(),
                            myempty.getAmmonia(), myempty.getNegativePressure(), myempty.getLight(), myempty.getWindSpeed(),
                            myempty.getWeightFemale(), myempty.getWeightMale(), myempty.getWeight(),
                            myempty.getUniformity(), myempty.getUniformityFemale(), myempty.getUniformityMale(), myempty.getLastUpdateName());
                    // Dismisses right after sending; the outcome arrives later as a toast from
                    // setKeep's response handler.
                    zhiding_dialog.dismiss();
                }
            }
        });
    }

    /**
     * Two-column comparison form for breeding methods "2", "3" and "4". myempty is the row being
     * edited, myempty2 fills the plain fields and myempty3 the _d fields; GetDailyContrast passes
     * its DailyEntrySystem and DailyEntry records there. For each pair the user picks a column by
     * focusing it, and confirm saves the picked values into myempty.
     */
    private void setDialog1d(InputDayHistoryEmpty myempty, InputDayHistoryEmpty myempty2, InputDayHistoryEmpty myempty3) {
        // Uses the flash layout at 80% of the screen width; the view ids match setDialog1 plus a
        // _d twin for each field.
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_inputday_flash_history1, null);
        final Dialog zhiding_dialog = new Dialog(this, R.style.dialog);
        zhiding_dialog.setCancelable(true);
        zhiding_dialog.setCanceledOnTouchOutside(true);
        zhiding_dialog.setContentView(inflate);
        final int width = Utils.getWidth(this);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = (int) ((double) width * 0.8);
        inflate.setLayoutParams(layoutParams);
        zhiding_dialog.show();
        final TextView no = (TextView) zhiding_dialog.findViewById(R.id.dialog_inputday_history_no);
        final TextView yes = (TextView) zhiding_dialog.findViewById(R.id.dialog_inputday_history_yes);
        final EditText text1 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_text1);
        final EditText text2 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_text2);
        final EditText text3 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_text3);
        final EditText text4 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_text4);
        final EditText text5 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_text5);
        final EditText control1 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_control1);
        final EditText control2 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_control2);
        final EditText control3 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_control3);
        final EditText control4 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_control4);
        final EditText control5 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_control5);
        final EditText control6 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_control6);
        final EditText text1_d = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_text1_d);
        final EditText text2_d = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_text2_d);
        final EditText text3_d = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_text3_d);
        final EditText text4_d = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_text4_d);
        final EditText text5_d = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_text5_d);
        final EditText control1_d = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_control1_d);
        final EditText control2_d = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_control2_d);
        final EditText control3_d = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_control3_d);
        final EditText control4_d = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_control4_d);
        final EditText control5_d = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_control5_d);
        final EditText control6_d = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_control6_d);
        final TextView mytung = (TextView) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_tung);
        final TextView mytime = (TextView) zhiding_dialog.findViewById(R.id.inputday_history_dialog1_time);
        // The field group is chosen by the row's breeding method, while the values come from the
        // two fetched records.
        if (myempty.getBreedingMethods().equals("2")) {
            text1.setText(setNull(myempty2.getFeedIntakeMale()));
            text2.setText(setNull(myempty2.getWaterIntakeMale()));
            text3.setText(setNull(myempty2.getWeightMale()));
            text4.setText(setNull(myempty2.getUniformityMale()));
            text1_d.setText(setNull(myempty3.getFeedIntakeMale()));
            text2_d.setText(setNull(myempty3.getWaterIntakeMale()));
            text3_d.setText(setNull(myempty3.getWeightMale()));
            text4_d.setText(setNull(myempty3.getUniformityMale()));
        } else if (myempty.getBreedingMethods().equals("3")) {
            text1.setText(setNull(myempty2.getFeedIntakeFemale()));
            text2.setText(setNull(myempty2.getWaterIntakeFemale()));
            text3.setText(setNull(myempty2.getWeightFemale()));
            text4.setText(setNull(myempty2.getUniformityFemale()));
            text1_d.setText(setNull(myempty3.getFeedIntakeFemale()));
            text2_d.setText(setNull(myempty3.getWaterIntakeFemale()));
            text3_d.setText(setNull(myempty3.getWeightFemale()));
            text4_d.setText(setNull(myempty3.getUniformityFemale()));
        } else if (myempty.getBreedingMethods().equals("4")) {
            text1.setText(setNull(myempty2.getFeedIntake()));
            text2.setText(setNull(myempty2.getWaterIntake()));
            text3.setText(setNull(myempty2.getWeight()));
            text4.setText(setNull(myempty2.getUniformity()));
            text1_d.setText(setNull(myempty3.getFeedIntake()));
            text2_d.setText(setNull(myempty3.getWaterIntake()));
            text3_d.setText(setNull(myempty3.getWeight()));
            text4_d.setText(setNull(myempty3.getUniformity()));
        }
        text5.setText(setNull(myempty2.getIndoorTemperature()));
        control1.setText(setNull(myempty2.getHumidity()));
        control2.setText(setNull(myempty2.getCarbonDioxide()));
        control3.setText(setNull(myempty2.getAmmonia()));
        control4.setText(setNull(myempty2.getNegativePressure()));
        control5.setText(setNull(myempty2.getLight()));
        control6.setText(setNull(myempty2.getWindSpeed()));
        text5_d.setText(setNull(myempty3.getIndoorTemperature()));
        control1_d.setText(setNull(myempty3.getHumidity()));
        control2_d.setText(setNull(myempty3.getCarbonDioxide()));
        control3_d.setText(setNull(myempty3.getAmmonia()));
        control4_d.setText(setNull(myempty3.getNegativePressure()));
        control5_d.setText(setNull(myempty3.getLight()));
        control6_d.setText(setNull(myempty3.getWindSpeed()));
        // Every field gets the one-decimal watcher. setFocusEdit then pairs each plain field with
        // its _d twin, so focusing one marks it as the chosen column and the other as not chosen.
        setEdit(text1);
        setEdit(text2);
        setEdit(text3);
        setEdit(text4);
        setEdit(text5);
        setEdit(control1);
        setEdit(control2);
        setEdit(control3);
        setEdit(control4);
        setEdit(control5);
        setEdit(control6);
        setEdit(text1_d);
        setEdit(text2_d);
        setEdit(text3_d);
        setEdit(text4_d);
        setEdit(text5_d);
        setEdit(control1_d);
        setEdit(control2_d);
        setEdit(control3_d);
        setEdit(control4_d);
        setEdit(control5_d);
        setEdit(control6_d);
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
        mytung.setText(myempty.getTungname());
        mytime.setText(myempty.getEntryDateString());
        // Cancel discards the choices; myempty has not been touched yet at this point.
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhiding_dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mytextN takes the chosen value of pair N, or stays empty when no column of that
                // pair was chosen. num ends as the highest number of a pair that was left unchosen
                // yet holds text.
                String mytext1 = "";
                String mytext2 = "";
                String mytext3 = "";
                String mytext4 = "";
                String mytext5 = "";
                String mytext6 = "";
                String mytext7 = "";
                String mytext8 = "";
                String mytext9 = "";
                String mytext10 = "";
                String mytext11 = "";
                int num = 0;
                // The hint colour doubles as the selection flag: setFocusEdit gives the focused
                // field of a pair inputday_history_hint1, so whichever field carries that colour
                // supplies the value. If neither carries it, myreturn decides whether the pair
                // matters.
                if (text1.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext1 = text1.getText().toString().trim();
                } else if (text1_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext1 = text1_d.getText().toString().trim();
                } else {
                    // Math.max keeps num non-zero once any unchosen pair has text. If pairs 3 and
                    // 7 are unchosen and only pair 7 has text, num stays 0 after pair 3 and
                    // becomes 7 after pair 7.
                    num = Math.max(num, myreturn(text1, text1_d, 1));
                }
                if (text2.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext2 = text2.getText().toString().trim();
                } else if (text2_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext2 = text2_d.getText().toString().trim();
                } else {
                    num = Math.max(num, myreturn(text2, text2_d, 2));
                }
                if (text3.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext3 = text3.getText().toString().trim();
                } else if (text3_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext3 = text3_d.getText().toString().trim();
                } else {
                    num = Math.max(num, myreturn(text3, text3_d, 3));
                }
                if (text4.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext4 = text4.getText().toString().trim();
                } else if (text4_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext4 = text4_d.getText().toString().trim();
                } else {
                    num = Math.max(num, myreturn(text4, text4_d, 4));
                }
                if (text5.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext5 = text5.getText().toString().trim();
                } else if (text5_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext5 = text5_d.getText().toString().trim();
                } else {
                    num = Math.max(num, myreturn(text5, text5_d, 5));
                }
                if (control1.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext6 = control1.getText().toString().trim();
                } else if (control1_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext6 = control1_d.getText().toString().trim();
                } else {
                    num = Math.max(num, myreturn(control1, control1_d, 6));
                }
                if (control2.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext7 = control2.getText().toString().trim();
                } else if (control2_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext7 = control2_d.getText().toString().trim();
                } else {
                    num = Math.max(num, myreturn(control2, control2_d, 7));
                }
                if (control3.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext8 = control3.getText().toString().trim();
                } else if (control3_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext8 = control3_d.getText().toString().trim();
                } else {
                    num = Math.max(num, myreturn(control3, control3_d, 8));
                }
                if (control4.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext9 = control4.getText().toString().trim();
                } else if (control4_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext9 = control4_d.getText().toString().trim();
                } else {
                    num = Math.max(num, myreturn(control4, control4_d, 9));
                }
                if (control5.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext10 = control5.getText().toString().trim();
                } else if (control5_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext10 = control5_d.getText().toString().trim();
                } else {
                    num = Math.max(num, myreturn(control5, control5_d, 10));
                }
                if (control6.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext11 = control6.getText().toString().trim();
                } else if (control6_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext11 = control6_d.getText().toString().trim();
                } else {
                    num = Math.max(num, myreturn(control6, control6_d, 11));
                }
                // Only chosen values count toward the emptiness test, so a form where nothing was
                // chosen is rejected with the empty-form toast even when both columns hold data.
                String control = mytext1 + mytext2 + mytext3 + mytext4 + mytext5 + mytext6 + mytext7 + mytext8 + mytext9 + mytext10 + mytext11;
                if (control.equals("")) {
                    Utils.MyToast(InputDayHistory.this, getString(R.string.inputday_toast5));
                } else if (num != 0) {
                    Utils.MyToast(InputDayHistory.this, getString(R.string.inputday_history_toast));
                } else {
                    // The chosen values go into the animal group matching the row's breeding
                    // method, the same mapping used for prefilling.
                    if (myempty.getBreedingMethods().equals("2")) {
                        myempty.setFeedIntakeMale(mytext1);
                        myempty.setWaterIntakeMale(mytext2);
                        myempty.setWeightMale(mytext3);
                        myempty.setUniformityMale(mytext4);
                    } else if (myempty.getBreedingMethods().equals("3")) {
                        myempty.setFeedIntakeFemale(mytext1);
                        myempty.setWaterIntakeFemale(mytext2);
                        myempty.setWeightFemale(mytext3);
                        myempty.setUniformityFemale(mytext4);
                    } else if (myempty.getBreedingMethods().equals("4")) {
                        myempty.setFeedIntake(mytext1);
                        myempty.setWaterIntake(mytext2);
                        myempty.setWeight(mytext3);
                        myempty.setUniformity(mytext4);
                    }
                    myempty.setIndoorTemperature(mytext5);
                    myempty.setHumidity(mytext6);
                    myempty.setCarbonDioxide(mytext7);
                    myempty.setAmmonia(mytext8);
                    myempty.setNegativePressure(mytext9);
                    myempty.setLight(mytext10);
                    myempty.setWindSpeed(mytext11);
                    // Marks the row with data source "3". setKeep does not send DataSources, so
                    // this only changes the local row: a later tap on it no longer meets the
                    // DataSources "1" test and opens the plain form.
                    myempty.setDataSources("3");
                    setKeep(myempty.getId(),farmerid,tungid,myempty.getEntryDateString(), myempty.getPhase(), myempty.getDayAge(),
                            myempty.getBreedingMethods(), myempty.getBreedingStock_Id(),
                            myempty.getBatch_Id(), myempty.getBatchNO(), myempty.getBreedingStock_Details_Id(),
                            myempty.getFeedIntakeFemale(), myempty.getFeedIntakeMale(), myempty.getFeedIntake(),
                            myempty.getWaterIntakeFemale(), myempty.getWaterIntakeMale(), myempty.getWaterIntake(),
                            myempty.getIndoorTemperature(), myempty.getHumidity(), myempty.getCarbonDioxide(),
                            myempty.getAmmonia(), myempty.getNegativePressure(), myempty.getLight(), myempty.getWindSpeed(),
                            myempty.getWeightFemale(), myempty.getWeightMale(), myempty.getWeight(),
                            myempty.getUniformity(), myempty.getUniformityFemale(), myempty.getUniformityMale(), myempty.getLastUpdateName());
                    zhiding_dialog.dismiss();
                }
            }
        });
    }

    /**
     * Tells whether an unchosen pair matters: it returns num when either field of the pair has
     * non-blank text, and 0 when both are blank. For example (" ", "", 4) gives 0 and ("2", "", 4)
     * gives 4.
     */
    private int myreturn(EditText myedit1, EditText myedit, int num) {
        String control = myedit1.getText().toString().trim()
                + myedit.getText().toString().trim();
        if (control.equals("")) {
            return 0;
        } else {
            return num;
        }
    }

    /**
     * Turns a stored value into field text. A number equal to -100 becomes empty, any other number
     * keeps its original text, and null or non-numeric input is caught by the empty catch and also
     * becomes empty. For example "-100.0" gives "", "12" gives "12" and "abc" gives "".
     */
    private String setNull(String content) {
        String str = "";
        try {
            float value = Float.parseFloat(content);
            if (value == -100) {
                str = "";
            } else {
                str = content;
            }
        } catch (Exception e) {
        }
        return str;
    }

    /**
     * Egg form with qualified count, eliminated count and total weight. On confirm it sends the
     * three typed values together with egg_average, egg_rate and egg_total, which are derived by
     * setEdit2's watcher, through setKeep2.
     */
    private void setDialog2(InputDayHistoryEmpty myempty) {
        // Same construction as the other forms, at 80% of the screen width.
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_inputday_history2, null);
        final Dialog zhiding_dialog = new Dialog(this, R.style.dialog);
        zhiding_dialog.setCancelable(true);
        zhiding_dialog.setCanceledOnTouchOutside(true);
        zhiding_dialog.setContentView(inflate);
        final int width = Utils.getWidth(this);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = (int) ((double) width * 0.8);
        inflate.setLayoutParams(layoutParams);
        zhiding_dialog.show();

        final TextView no = (TextView) zhiding_dialog.findViewById(R.id.dialog_inputday_history2_no);
        final TextView yes = (TextView) zhiding_dialog.findViewById(R.id.dialog_inputday_history2_yes);
        final TextView mytung = (TextView) zhiding_dialog.findViewById(R.id.inputday_history_dialog2_tung);
        final TextView mytime = (TextView) zhiding_dialog.findViewById(R.id.inputday_history_dialog2_time);
        final EditText text1 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog2_text1);
        final EditText text2 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog2_text2);
        final EditText text3 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog2_text3);
        // Each of the three fields gets a watcher that reads all three. They are attached before
        // the prefill below, so each setText already runs the watcher and recomputes the egg_*
        // values from partly filled fields.
        setEdit2(text1, text1, text2, text3);
        setEdit2(text2, text1, text2, text3);
        setEdit2(text3, text1, text2, text3);


        mytung.setText(myempty.getTungname());
        mytime.setText(myempty.getEntryDateString());
        // The counts are ints turned into text by concatenation; TotalEggWeight is already a
        // string.
        text1.setText(myempty.getQualifiedEgg() + "");
        text2.setText(myempty.getEliminateEgg() + "");
        text3.setText(myempty.getTotalEggWeight() + "");
        // Runs after the three setText calls so the row's stored average, rate and total replace
        // the values the watcher just computed. An unchanged form therefore resends the stored
        // figures, and any edit recomputes them.
        egg_average = myempty.getAverageEggWeight();
        egg_rate = myempty.getPercentOfPass();
        egg_total = myempty.getTotalEggs() + "";
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhiding_dialog.dismiss();
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are required one at a time, each with its own toast, so only the
                // first blank one is reported.
                if (text1.getText().toString().trim().equals("")) {
                    Utils.MyToast(InputDayHistory.this, getString(R.string.inputday_egg_toast1));
                } else if (text2.getText().toString().trim().equals("")) {
                    Utils.MyToast(InputDayHistory.this, getString(R.string.inputday_egg_toast2));
                } else if (text3.getText().toString().trim().equals("")) {
                    Utils.MyToast(InputDayHistory.this, getString(R.string.inputday_egg_toast3));
                } else {
                    // Each field text is trimmed once here and reused for both the row update and
                    // the request.
                    String num1 = text1.getText().toString().trim();
                    String num2 = text2.getText().toString().trim();
                    String num3 = text3.getText().toString().trim();

                    // egg_average and egg_rate are taken as the watcher or the restore left them;
                    // they are not recomputed on confirm.
                    myempty.setAverageEggWeight(egg_average);
                    myempty.setPercentOfPass(egg_rate);
                    // egg_total always holds an integer string, either from getTotalEggs or from total
                    // in setEdit2.
                    myempty.setTotalEggs(Integer.parseInt(egg_total));
                    // The counts are parsed with Integer.parseInt, so they must be whole numbers;
                    // the total weight is kept as typed text.
                    myempty.setQualifiedEgg(Integer.parseInt(num1));
                    myempty.setEliminateEgg(Integer.parseInt(num2));
                    myempty.setTotalEggWeight(num3);
                    // The typed strings, not the row's updated int fields, are what setKeep2 sends
                    // for the counts.
                    setKeep2(myempty.getId(),farmerid,tungid,myempty.getEntryDateString(), myempty.getPhase(), myempty.getDayAge(),
                            myempty.getBreedingMethods(), myempty.getBreedingStock_Id(),
                            num1, num2, egg_average, egg_rate, num3, egg_total, myempty.getLastUpdateName());
                    zhiding_dialog.dismiss();
                }

            }
        });

    }

    /**
     * Form for breeding method "1", with a male group in text1 to text4, a female group in fetext1
     * to fetext4 and the shared temperature and control fields. Confirm writes them into the row
     * and posts through setKeep.
     */
    private void setDialog3(InputDayHistoryEmpty myempty) {
        // This form is 90% of the screen width instead of 80%, to fit the two animal groups.
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_inputday_history3, null);
        final Dialog zhiding_dialog = new Dialog(this, R.style.dialog);
        zhiding_dialog.setCancelable(true);
        zhiding_dialog.setCanceledOnTouchOutside(true);
        zhiding_dialog.setContentView(inflate);
        final int width = Utils.getWidth(this);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = (int) ((double) width * 0.9);
        inflate.setLayoutParams(layoutParams);
        zhiding_dialog.show();

        final TextView no = (TextView) zhiding_dialog.findViewById(R.id.dialog_inputday_history3_no);
        final TextView yes = (TextView) zhiding_dialog.findViewById(R.id.dialog_inputday_history3_yes);
        final EditText text1 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_text1);
        final EditText text2 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_text2);
        final EditText text3 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_text3);
        final EditText text4 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_text4);
        final EditText text5 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_text5);
        final EditText control1 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_control1);
        final EditText control2 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_control2);
        final EditText control3 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_control3);
        final EditText control4 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_control4);
        final EditText control5 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_control5);
        final EditText control6 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_control6);
        final EditText fetext1 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_fetext1);
        final EditText fetext2 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_fetext2);
        final EditText fetext3 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_fetext3);
        final EditText fetext4 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_fetext4);
        final TextView mytung = (TextView) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_tung);
        final TextView mytime = (TextView) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_time);
        // Both groups are prefilled regardless of the row's breeding method, each value going
        // through setNull.
        text1.setText(setNull(myempty.getFeedIntakeMale()));
        text2.setText(setNull(myempty.getWaterIntakeMale()));
        text3.setText(setNull(myempty.getWeightMale()));
        text4.setText(setNull(myempty.getUniformityMale()));
        fetext1.setText(setNull(myempty.getFeedIntakeFemale()));
        fetext2.setText(setNull(myempty.getWaterIntakeFemale()));
        fetext3.setText(setNull(myempty.getWeightFemale()));
        fetext4.setText(setNull(myempty.getUniformityFemale()));
        text5.setText(setNull(myempty.getIndoorTemperature()));
        control1.setText(setNull(myempty.getHumidity()));
        control2.setText(setNull(myempty.getCarbonDioxide()));
        control3.setText(setNull(myempty.getAmmonia()));
        control4.setText(setNull(myempty.getNegativePressure()));
        control5.setText(setNull(myempty.getLight()));
        control6.setText(setNull(myempty.getWindSpeed()));
        // Watchers are attached after the prefill, as in setDialog1, so prefilled values are not
        // trimmed.
        setEdit(text1);
        setEdit(text2);
        setEdit(text3);
        setEdit(text4);
        setEdit(text5);
        setEdit(control1);
        setEdit(control2);
        setEdit(control3);
        setEdit(control4);
        setEdit(control5);
        setEdit(control6);
        setEdit(fetext1);
        setEdit(fetext2);
        setEdit(fetext3);
        setEdit(fetext4);
        mytung.setText(myempty.getTungname());
        mytime.setText(myempty.getEntryDateString());
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhiding_dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text1str = text1.getText().toString().trim();
                String text2str = text2.getText().toString().trim();
                String text3str = text3.getText().toString().trim();
                String text4str = text4.getText().toString().trim();
                String text5str = text5.getText().toString().trim();
                String control1str = control1.getText().toString().trim();
                String control2str = control2.getText().toString().trim();
                String control3str = control3.getText().toString().trim();
                String control4str = control4.getText().toString().trim();
                String control5str = control5.getText().toString().trim();
                String control6str = control6.getText().toString().trim();
                // The female fields are read directly here rather than through named locals; the
                // test still only asks whether all fifteen fields are blank.
                String control = text1str + text2str + text3str + text4str + text5str
                        + fetext1.getText().toString().trim()
                        + fetext2.getText().toString().trim()
                        + fetext3.getText().toString().trim()
                        + fetext4.getText().toString().trim()
                        + control1str + control2str
                        + control3str + control4str
                        + control5str + control6str;
                if (control.equals("")) {
                    Utils.MyToast(InputDayHistory.this, getString(R.string.inputday_toast5));
                } else {
                    // Both groups and all shared fields are overwritten, and blank fields are
                    // stored as empty strings.
                    myempty.setFeedIntakeMale(text1.getText().toString().trim());
                    myempty.setWaterIntakeMale(text2.getText().toString().trim());
                    myempty.setWeightMale(text3.getText().toString().trim());
                    myempty.setUniformityMale(text4.getText().toString().trim());
                    myempty.setIndoorTemperature(text5.getText().toString().trim());
                    myempty.setFeedIntakeFemale(fetext1.getText().toString().trim());
                    myempty.setWaterIntakeFemale(fetext2.getText().toString().trim());
                    myempty.setWeightFemale(fetext3.getText().toString().trim());
                    myempty.setUniformityFemale(fetext4.getText().toString().trim());
                    myempty.setHumidity(control1.getText().toString().trim());
                    myempty.setCarbonDioxide(control2.getText().toString().trim());
                    myempty.setAmmonia(control3.getText().toString().trim());
                    myempty.setNegativePressure(control4.getText().toString().trim());
                    myempty.setLight(control5.getText().toString().trim());
                    myempty.setWindSpeed(control6.getText().toString().trim());
                    setKeep(myempty.getId(),farmerid,tungid,myempty.getEntryDateString(), myempty.getPhase(), myempty.getDayAge(),
                            myempty.getBreedingMethods(), myempty.getBreedingStock_Id(),
                            myempty.getBatch_Id(), myempty.getBatchNO(), myempty.getBreedingStock_Details_Id(),
                            myempty.getFeedIntakeFemale(), myempty.getFeedIntakeMale(), myempty.getFeedIntake(),
                            myempty.getWaterIntakeFemale(), myempty.getWaterIntakeMale(), myempty.getWaterIntake(),
                            myempty.getIndoorTemperature(), myempty.getHumidity(), myempty.getCarbonDioxide(),
                            myempty.getAmmonia(), myempty.getNegativePressure(), myempty.getLight(), myempty.getWindSpeed(),
                            myempty.getWeightFemale(), myempty.getWeightMale(), myempty.getWeight(),
                            myempty.getUniformity(), myempty.getUniformityFemale(), myempty.getUniformityMale(), myempty.getLastUpdateName());
                    zhiding_dialog.dismiss();
                }
            }
        });


    }

    /**
     * Comparison form for breeding method "1": fifteen pairs, each plain field filled from
     * myempty2 and its _d twin from myempty3. The rules for choosing and validating pairs are the
     * same as in setDialog1d.
     */
    private void setDialog3d(InputDayHistoryEmpty myempty, InputDayHistoryEmpty myempty2, InputDayHistoryEmpty myempty3) {
        // The flash layout for the two-group form, at 90% of the width like setDialog3.
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_inputday_flash_history3, null);
        final Dialog zhiding_dialog = new Dialog(this, R.style.dialog);
        zhiding_dialog.setCancelable(true);
        zhiding_dialog.setCanceledOnTouchOutside(true);
        zhiding_dialog.setContentView(inflate);
        final int width = Utils.getWidth(this);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = (int) ((double) width * 0.9);
        inflate.setLayoutParams(layoutParams);
        zhiding_dialog.show();

        final TextView no = (TextView) zhiding_dialog.findViewById(R.id.dialog_inputday_history3_no);
        final TextView yes = (TextView) zhiding_dialog.findViewById(R.id.dialog_inputday_history3_yes);
        final EditText text1 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_text1);
        final EditText text2 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_text2);
        final EditText text3 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_text3);
        final EditText text4 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_text4);
        final EditText text5 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_text5);
        final EditText control1 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_control1);
        final EditText control2 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_control2);
        final EditText control3 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_control3);
        final EditText control4 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_control4);
        final EditText control5 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_control5);
        final EditText control6 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_control6);
        final EditText fetext1 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_fetext1);
        final EditText fetext2 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_fetext2);
        final EditText fetext3 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_fetext3);
        final EditText fetext4 = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_fetext4);
        final EditText text1_d = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_text1_d);
        final EditText text2_d = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_text2_d);
        final EditText text3_d = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_text3_d);
        final EditText text4_d = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_text4_d);
        final EditText text5_d = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_text5_d);
        final EditText control1_d = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_control1_d);
        final EditText control2_d = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_control2_d);
        final EditText control3_d = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_control3_d);
        final EditText control4_d = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_control4_d);
        final EditText control5_d = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_control5_d);
        final EditText control6_d = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_control6_d);
        final EditText fetext1_d = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_fetext1_d);
        final EditText fetext2_d = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_fetext2_d);
        final EditText fetext3_d = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_fetext3_d);
        final EditText fetext4_d = (EditText) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_fetext4_d);
        final TextView mytung = (TextView) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_tung);
        final TextView mytime = (TextView) zhiding_dialog.findViewById(R.id.inputday_history_dialog3_time);
        // The plain column is the first record passed in; GetDailyContrast passes DailyEntrySystem
        // there.
        text1.setText(setNull(myempty2.getFeedIntakeMale()));
        text2.setText(setNull(myempty2.getWaterIntakeMale()));
        text3.setText(setNull(myempty2.getWeightMale()));
        text4.setText(setNull(myempty2.getUniformityMale()));
        fetext1.setText(setNull(myempty2.getFeedIntakeFemale()));
        fetext2.setText(setNull(myempty2.getWaterIntakeFemale()));
        fetext3.setText(setNull(myempty2.getWeightFemale()));
        fetext4.setText(setNull(myempty2.getUniformityFemale()));
        text5.setText(setNull(myempty2.getIndoorTemperature()));
        control1.setText(setNull(myempty2.getHumidity()));
        control2.setText(setNull(myempty2.getCarbonDioxide()));
        control3.setText(setNull(myempty2.getAmmonia()));
        control4.setText(setNull(myempty2.getNegativePressure()));
        control5.setText(setNull(myempty2.getLight()));
        control6.setText(setNull(myempty2.getWindSpeed()));
        // The _d column is the second record; GetDailyContrast passes DailyEntry there.
        text1_d.setText(setNull(myempty3.getFeedIntakeMale()));
        text2_d.setText(setNull(myempty3.getWaterIntakeMale()));
        text3_d.setText(setNull(myempty3.getWeightMale()));
        text4_d.setText(setNull(myempty3.getUniformityMale()));
        fetext1_d.setText(setNull(myempty3.getFeedIntakeFemale()));
        fetext2_d.setText(setNull(myempty3.getWaterIntakeFemale()));
        fetext3_d.setText(setNull(myempty3.getWeightFemale()));
        fetext4_d.setText(setNull(myempty3.getUniformityFemale()));
        text5_d.setText(setNull(myempty3.getIndoorTemperature()));
        control1_d.setText(setNull(myempty3.getHumidity()));
        control2_d.setText(setNull(myempty3.getCarbonDioxide()));
        control3_d.setText(setNull(myempty3.getAmmonia()));
        control4_d.setText(setNull(myempty3.getNegativePressure()));
        control5_d.setText(setNull(myempty3.getLight()));
        control6_d.setText(setNull(myempty3.getWindSpeed()));
        setEdit(text1);
        setEdit(text2);
        setEdit(text3);
        setEdit(text4);
        setEdit(text5);
        setEdit(control1);
        setEdit(control2);
        setEdit(control3);
        setEdit(control4);
        setEdit(control5);
        setEdit(control6);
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
        setEdit(control2_d);
        setEdit(control3_d);
        setEdit(control4_d);
        setEdit(control5_d);
        setEdit(control6_d);
        setEdit(fetext1_d);
        setEdit(fetext2_d);
        setEdit(fetext3_d);
        setEdit(fetext4_d);
        // Pairs each plain field with its _d twin; focus on either one decides which value confirm
        // uses.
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
        setFocusEdit(fetext1, fetext1_d);
        setFocusEdit(fetext2, fetext2_d);
        setFocusEdit(fetext3, fetext3_d);
        setFocusEdit(fetext4, fetext4_d);

        // Room and date come from the tapped row, not from the fetched records.
        mytung.setText(myempty.getTungname());
        mytime.setText(myempty.getEntryDateString());
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhiding_dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mytext1 = "";
                String mytext2 = "";
                String mytext3 = "";
                String mytext4 = "";
                String mytext5 = "";
                String mytext6 = "";
                String mytext7 = "";
                String mytext8 = "";
                String mytext9 = "";
                String mytext10 = "";
                String mytext11 = "";
                String mytext12 = "";
                String mytext13 = "";
                String mytext14 = "";
                String mytext15 = "";
                int num = 0;
                // Logs the current hint colour of text1 and both reference colours, the values the
                // checks below compare.
                MyLog.i("wang", "得到背景:" + text1.getCurrentHintTextColor() + "   " + getResources().getColor(R.color.inputday_history_hint1) + "   " + getResources().getColor(R.color.inputday_history_hint2));
                // As in setDialog1d, the field carrying hint colour inputday_history_hint1 is the
                // chosen one; with neither carrying it, myreturn adds the pair number to num when
                // the pair has text.
                if (text1.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext1 = text1.getText().toString().trim();
                } else if (text1_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext1 = text1_d.getText().toString().trim();
                } else {
                    num = Math.max(num, myreturn(text1, text1_d, 1));
                }
                if (text2.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext2 = text2.getText().toString().trim();
                } else if (text2_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext2 = text2_d.getText().toString().trim();
                } else {
                    num = Math.max(num, myreturn(text2, text2_d, 2));
                }
                if (text3.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext3 = text3.getText().toString().trim();
                } else if (text3_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext3 = text3_d.getText().toString().trim();
                } else {
                    num = Math.max(num, myreturn(text3, text3_d, 3));
                }
                if (text4.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext4 = text4.getText().toString().trim();
                } else if (text4_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext4 = text4_d.getText().toString().trim();
                } else {
                    num = Math.max(num, myreturn(text4, text4_d, 4));
                }
                if (text5.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext5 = text5.getText().toString().trim();
                } else if (text5_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext5 = text5_d.getText().toString().trim();
                } else {
                    num = Math.max(num, myreturn(text5, text5_d, 5));
                }
                if (control1.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext6 = control1.getText().toString().trim();
                } else if (control1_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext6 = control1_d.getText().toString().trim();
                } else {
                    num = Math.max(num, myreturn(control1, control1_d, 6));
                }
                if (control2.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext7 = control2.getText().toString().trim();
                } else if (control2_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext7 = control2_d.getText().toString().trim();
                } else {
                    num = Math.max(num, myreturn(control2, control2_d, 7));
                }
                if (control3.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext8 = control3.getText().toString().trim();
                } else if (control3_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext8 = control3_d.getText().toString().trim();
                } else {
                    num = Math.max(num, myreturn(control3, control3_d, 8));
                }
                if (control4.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext9 = control4.getText().toString().trim();
                } else if (control4_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext9 = control4_d.getText().toString().trim();
                } else {
                    num = Math.max(num, myreturn(control4, control4_d, 9));
                }
                if (control5.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext10 = control5.getText().toString().trim();
                } else if (control5_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext10 = control5_d.getText().toString().trim();
                } else {
                    num = Math.max(num, myreturn(control5, control5_d, 10));
                }
                if (control6.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext11 = control6.getText().toString().trim();
                } else if (control6_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext11 = control6_d.getText().toString().trim();
                } else {
                    num = Math.max(num, myreturn(control6, control6_d, 11));
                }
                // Pairs 12 to 15 are the female group; they are numbered after the shared fields,
                // so num for them ranges from 12 to 15.
                if (fetext1.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext12 = fetext1.getText().toString().trim();
                } else if (fetext1_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext12 = fetext1_d.getText().toString().trim();
                } else {
                    num = Math.max(num, myreturn(fetext1, fetext1_d, 12));
                }
                if (fetext2.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext13 = fetext2.getText().toString().trim();
                } else if (fetext2_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext13 = fetext2_d.getText().toString().trim();
                } else {
                    num = Math.max(num, myreturn(fetext2, fetext2_d, 13));
                }
                if (fetext3.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext14 = fetext3.getText().toString().trim();
                } else if (fetext3_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext14 = fetext3_d.getText().toString().trim();
                } else {
                    num = Math.max(num, myreturn(fetext3, fetext3_d, 14));
                }
                if (fetext4.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext15 = fetext4.getText().toString().trim();
                } else if (fetext4_d.getCurrentHintTextColor() == getResources().getColor(R.color.inputday_history_hint1)) {
                    mytext15 = fetext4_d.getText().toString().trim();
                } else {
                    num = Math.max(num, myreturn(fetext4, fetext4_d, 15));
                }
                // The order of concatenation does not matter, because the result is only compared
                // with "".
                String control = mytext1 + mytext2 + mytext3 + mytext4 + mytext5 + mytext12
                        + mytext13 + mytext14 + mytext15 + mytext6 + mytext7
                        + mytext8 + mytext9 + mytext10 + mytext11;
                if (control.equals("")) {
                    Utils.MyToast(InputDayHistory.this, getString(R.string.inputday_toast5));
                } else if (num != 0) {
                    Utils.MyToast(InputDayHistory.this, getString(R.string.inputday_history_toast));
                } else {
                    // mytext1 to mytext4 are the male group, 5 the temperature, 6 to 11 the
                    // controls and 12 to 15 the female group.
                    myempty.setFeedIntakeMale(mytext1);
                    myempty.setWaterIntakeMale(mytext2);
                    myempty.setWeightMale(mytext3);
                    myempty.setUniformityMale(mytext4);
                    myempty.setIndoorTemperature(mytext5);
                    myempty.setFeedIntakeFemale(mytext12);
                    myempty.setWaterIntakeFemale(mytext13);
                    myempty.setWeightFemale(mytext14);
                    myempty.setUniformityFemale(mytext15);
                    myempty.setHumidity(mytext6);
                    myempty.setCarbonDioxide(mytext7);
                    myempty.setAmmonia(mytext8);
                    myempty.setNegativePressure(mytext9);
                    myempty.setLight(mytext10);
                    myempty.setWindSpeed(mytext11);
                    // Marks the local row as source "3", which setKeep does not send.
                    myempty.setDataSources("3");
                    setKeep(myempty.getId(),farmerid,tungid,myempty.getEntryDateString(), myempty.getPhase(), myempty.getDayAge(),
                            myempty.getBreedingMethods(), myempty.getBreedingStock_Id(),
                            myempty.getBatch_Id(), myempty.getBatchNO(), myempty.getBreedingStock_Details_Id(),
                            myempty.getFeedIntakeFemale(), myempty.getFeedIntakeMale(), myempty.getFeedIntake(),
                            myempty.getWaterIntakeFemale(), myempty.getWaterIntakeMale(), myempty.getWaterIntake(),
                            myempty.getIndoorTemperature(), myempty.getHumidity(), myempty.getCarbonDioxide(),
                            myempty.getAmmonia(), myempty.getNegativePressure(), myempty.getLight(), myempty.getWindSpeed(),
                            myempty.getWeightFemale(), myempty.getWeightMale(), myempty.getWeight(),
                            myempty.getUniformity(), myempty.getUniformityFemale(), myempty.getUniformityMale(), myempty.getLastUpdateName());
                    zhiding_dialog.dismiss();
                }
            }
        });
    }

    /**
     * Makes the two fields of a pair mutually exclusive. A field gaining focus gets hint colour
     * inputday_history_hint1 and background radius_blue5, and its partner gets hint2 and
     * radius_gray_tungmanage. Losing focus changes nothing, so the last focused field of a pair
     * stays chosen after the user moves to another pair.
     */
    private void setFocusEdit(final EditText myedit1, final EditText myedit2) {
        myedit1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                MyLog.i("wang", "得到光标事件1" + hasFocus + "   " + v.getId());
                if (hasFocus) {
                    myedit1.setHintTextColor(getResources().getColor(R.color.inputday_history_hint1));
                    myedit2.setHintTextColor(getResources().getColor(R.color.inputday_history_hint2));
                    myedit1.setBackgroundResource(R.drawable.radius_blue5);
                    myedit2.setBackgroundResource(R.drawable.radius_gray_tungmanage);
                }
            }
        });
        myedit2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                MyLog.i("wang", "得到光标事件2" + hasFocus + "   " + v.getId());
                if (hasFocus) {
                    myedit2.setHintTextColor(getResources().getColor(R.color.inputday_history_hint1));
                    myedit1.setHintTextColor(getResources().getColor(R.color.inputday_history_hint2));
                    myedit2.setBackgroundResource(R.drawable.radius_blue5);
                    myedit1.setBackgroundResource(R.drawable.radius_gray_tungmanage);
                }
            }
        });
    }

    /**
     * Limits a field to one digit after the decimal point by deleting the character just before
     * the cursor when the text gets a second decimal digit. The listener is added once per call,
     * so calling this twice on a field would stack two watchers.
     */
    private void setEdit(final EditText myedit) {
        myedit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //控制小数点后1位
                if (!s.toString().equals("")) {
                    //记录光标的位置
                    int selectionStart = myedit.getSelectionStart();
                    int index = s.toString().indexOf(".");
                    // Typing 4 into "12.3" gives "12.34": the point is at index 2 and 5 - 2 = 3 >
                    // 2, so the 4 is removed. "12.3" gives 4 - 2 = 2, not greater, and stays. The
                    // delete runs afterTextChanged again, and that second pass sees one decimal
                    // and stops.
                    if (index >= 0 && s.toString().length() - 2 > index) {
                        //删除刚输入的数字
                        s.delete(selectionStart - 1, selectionStart);
                    }
                }
            }
        });
    }

    /**
     * Derived egg figures shared between setEdit2's watcher and setDialog2. They are strings so
     * that an empty average or rate can be stored and sent when the egg total is 0.
     */
    private String egg_average;
    private String egg_rate;
    private String egg_total;

    /**
     * Egg-form watcher. Besides the one-decimal limit, every change re-reads all three fields
     * (myedit1 qualified, myedit2 eliminated, myedit3 total weight) and recomputes egg_average,
     * egg_total and egg_rate, treating a blank field as 0.
     */
    private void setEdit2(final EditText myedit, final EditText myedit1, final EditText myedit2, final EditText myedit3) {
        myedit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //控制小数点后1位
                if (!s.toString().equals("")) {
                    //记录光标的位置
                    int selectionStart = myedit.getSelectionStart();
                    int index = s.toString().indexOf(".");
                    // The extra selectionStart > 0 check means a deletion happens only when the
                    // cursor is past the first character, so the range passed to delete never
                    // starts below zero.
                    if (index >= 0 && s.toString().length() - 2 > index && selectionStart > 0) {
                        //删除刚输入的数字
                        s.delete(selectionStart - 1, selectionStart);
                    }
                }

                // The counts are parsed as ints and the weight as a float, each after trimming.
                int qualified;
                if (!myedit1.getText().toString().trim().equals("")) {
                    qualified = Integer.parseInt(myedit1.getText().toString().trim());
                } else {
                    qualified = 0;
                }
                int eliminated;
                if (!myedit2.getText().toString().trim().equals("")) {
                    eliminated = Integer.parseInt(myedit2.getText().toString().trim());
                } else {
                    eliminated = 0;
                }
                float totalWeight;
                if (!myedit3.getText().toString().trim().equals("")) {
                    totalWeight = Float.parseFloat(myedit3.getText().toString().trim());
                } else {
                    totalWeight = 0;
                }

                // total is the egg count, qualified plus eliminated. With total at 0 the average and
                // the rate are left empty instead of dividing by zero.
                int total = qualified + eliminated;

                //平均蛋重
                if (total == 0) {
                    // With no eggs counted, the average is stored as an empty string.
                    egg_average = "";
                } else {
                    // Average = total weight / total, rounded half-up to one decimal. Qualified 3,
                    // eliminated 1 and weight 250 give total 4 and 250.0 / 4 = 62.5, stored as
                    // "62.5". Going through Float.toString keeps the float's short decimal text
                    // inside the BigDecimal.
                    BigDecimal bd = new BigDecimal(Float.toString(totalWeight)).divide(new BigDecimal(total), 1, BigDecimal.ROUND_HALF_UP);
                    float average = bd.floatValue();
                    egg_average = average + "";
                }
                //总蛋数
                egg_total = total + "";

                //合格率
                if (total == 0) {
                    // Like the average, the rate is empty when total is 0.
                    egg_rate = "";
                } else {


                    // Rate = qualified / total × 100 in float, then rounded half-up to one
                    // decimal. With the same 3 and 4 that is 0.75 × 100 = 75.0, stored as "75.0".
                    BigDecimal bd2 = BigDecimal.valueOf(((float) qualified / total) * 100);
                    bd2 = bd2.setScale(1, BigDecimal.ROUND_HALF_UP);
                    float rate = bd2.floatValue();
                    egg_rate = rate + "";
                }
            }
        });
    }

    /**
     * Shared click handler for the back arrow and both date labels, chosen by view id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.titlebar_back:
                    // The empty Intent carries no data; only the result code 1001 reaches the
                    // caller.
                    Intent intent2 = new Intent();
                    setResult(1001, intent2);
                    finish();
                    break;
                case R.id.inputday_history_starttime:
                    // The start picker allows dates from Utils.setdate(today, -365) up to today
                    // and opens on the date currently shown.
                    String shownStart = inputday_history_starttime.getText().toString().trim();
                    String nowtime = (Utils.getTime("year")) + "-" + Utils.getTime("month") + "-" + Utils.getTime("day");
                    String oldtime = Utils.setdate(nowtime, -365);
                    getdialogbirthday(InputDayHistory.this, 2, oldtime, nowtime, shownStart, inputday_history_starttime);
                    // The picker's show returns before a date is chosen, so this compares the
                    // dates already on screen. When differentDays(end, start) is positive, the end
                    // label is reset to the start. The selection callback in getdialogbirthday
                    // repeats this check for the new date.
                    if (Utils.differentDays(inputday_history_endtime.getText().toString().trim(), inputday_history_starttime.getText().toString().trim()) > 0) {
                        inputday_history_endtime.setText(inputday_history_starttime.getText().toString().trim());
                    }
                    break;
                case R.id.inputday_history_endtime:
                    String shownEnd = inputday_history_endtime.getText().toString().trim();
                    // The end picker's lower bound is the shown start date and its upper bound is
                    // today, so an end date cannot be picked before the start.
                    String startBound = inputday_history_starttime.getText().toString().trim();
                    String nowtime2 = (Utils.getTime("year")) + "-" + Utils.getTime("month") + "-" + Utils.getTime("day");
                    getdialogbirthday(InputDayHistory.this, 2, startBound, nowtime2, shownEnd, inputday_history_endtime);
                    break;
            }
        }
    };


    /**
     * 根据接口GetDailyContrast获取相应参数，弹出一个双拼的对话框
     *
     * @param myempty
     */
    public void GetDailyContrast(String farmId, String tungId, final InputDayHistoryEmpty myempty) {
        // 进度条弹出框
        final Dialog mydialog = MyProgress.getDialogs(this);
        // The progress dialog is dismissed in both network callbacks, before any result is
        // handled.
        try {
            // Identifies the entry by farm, room, breeding stock ids and entry date taken from the
            // tapped row.
            JSONObject json = new JSONObject();
            json.put("FarmId", farmId);
            json.put("FarmRoomId", tungId);
            json.put("Stock_Id", myempty.getBreedingStock_Id());
            json.put("Details_Id", myempty.getBreedingStock_Details_Id());
            json.put("EntryDate", myempty.getEntryDateString());
            String url = appUtils.URLKINGHOO5 + "api/Production/GetDailyContrast";

            OkhttpUtil.okHttpPostJson(url, json.toString(), this
                    , new CallBackUtil.CallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            MyLog.i("wang", "GetDailyContrast接口调用失败" + e.toString());
                            mydialog.dismiss();
                            Utils.MyToast(InputDayHistory.this, getResources().getString(R.string.network_error));
                        }

                        @Override
                        public void onResponse(String response) {
                            mydialog.dismiss();
                            MyLog.i("wang", "GetDailyContrast接口调用成功" + response);
                            try {
                                JSONObject object = new JSONObject(response);
                                String Code = object.getString("Code");
                                // Only Code "1000" is processed; any other code shows the network
                                // error toast, and an exception while reading the response is
                                // swallowed with no message.
                                if (Code.equals("1000")) {
                                    JSONObject Data = object.getJSONObject("Data");
                                    JSONObject DailyEntry = Data.getJSONObject("DailyEntry");
                                    JSONObject DailyEntrySystem = Data.getJSONObject("DailyEntrySystem");

                                    Gson gson = new Gson();
                                    // Gson maps both objects onto InputDayHistoryEmpty. The
                                    // current tungname is then set on each so the dialog can label
                                    // the room.
                                    final InputDayHistoryEmpty DailyEmpty = gson.fromJson(DailyEntry.toString(), InputDayHistoryEmpty.class);
                                    DailyEmpty.setTungname(tungname);
                                    final InputDayHistoryEmpty DailyEntrySystemEmpty = gson.fromJson(DailyEntrySystem.toString(), InputDayHistoryEmpty.class);
                                    DailyEntrySystemEmpty.setTungname(tungname);
                                    // Refreshes the shared BreedingMethods from DailyEntry, which
                                    // affects later row taps as well as the dialog chosen below.
                                    BreedingMethods = DailyEntry.getString("BreedingMethods");
                                    MyLog.i("wang","DailyEmpty："+DailyEmpty.getId());
                                    if (BreedingMethods.equals("1")) {//公母分养
                                        // DailyEntrySystem goes to the plain column and DailyEntry
                                        // to the _d column, while the tapped row myempty receives
                                        // the chosen values and is what gets saved.
                                        setDialog3d(myempty, DailyEntrySystemEmpty, DailyEmpty);
                                    } else if (BreedingMethods.equals("2")) {//全公
                                        setDialog1d(myempty, DailyEntrySystemEmpty, DailyEmpty);
                                    } else if (BreedingMethods.equals("3")) {//全母
                                        setDialog1d(myempty, DailyEntrySystemEmpty, DailyEmpty);
                                    } else if (BreedingMethods.equals("4")) {//集约
                                        setDialog1d(myempty, DailyEntrySystemEmpty, DailyEmpty);
                                    }

                                } else {
                                    Utils.MyToast(InputDayHistory.this, getResources().getString(R.string.network_error));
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
     * 根据接口GetDailyEntryLayEggPage上传参数，加载蛋重记录数据
     *
     * @param farmId
     * @param tungId
     * @param startTime
     * @param endTime
     * @param tungname
     */
    public void getMessage2(String farmId, String tungId, String startTime, String endTime, final String tungname) {
        // 进度条弹出框
        final Dialog mydialog = MyProgress.getDialogs(this);
        // The request asks for page 1 with a page size of 500, so rows past the 500th in the range
        // are not requested.
        try {
            JSONObject json = new JSONObject();
            json.put("FarmId", farmId);
            json.put("FarmRoomId", tungId);
            json.put("BeginDate", startTime);
            json.put("EndDate", endTime);
            json.put("PageIndex", "1");
            json.put("PageSize", "500");
            String url = appUtils.URLKINGHOO5 + "api/Production/GetDailyEntryLayEggPage";

            OkhttpUtil.okHttpPostJson(url, json.toString(), this
                    , new CallBackUtil.CallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            MyLog.i("wang", "GetDailyEntryLayEggPage接口调用失败" + e.toString());
                            mydialog.dismiss();
                            Utils.MyToast(InputDayHistory.this, getResources().getString(R.string.network_error));
                        }

                        @Override
                        public void onResponse(String response) {
                            // The progress dialog closes before the response is parsed, so a
                            // swallowed parse error leaves no dialog behind.
                            mydialog.dismiss();
                            MyLog.i("wang", "GetDailyEntryLayEggPage接口调用成功" + response);
                            try {
                                JSONObject object = new JSONObject(response);
                                String Code = object.getString("Code");
                                if (Code.equals("1000")) {
                                    JSONObject Data = object.getJSONObject("Data");
                                    JSONArray jsonArray = Data.getJSONArray("Rows");
                                    // The placeholder follows the row count here and the room
                                    // count in getTungList, whichever response arrives last.
                                    if (jsonArray.length() == 0) {
                                        messagenull.setVisibility(View.VISIBLE);
                                    } else {
                                        messagenull.setVisibility(View.GONE);
                                    }
                                    // The list is cleared only after a "1000" response, so a
                                    // failed request leaves the previous rows on screen.
                                    mylist.clear();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object1 = jsonArray.getJSONObject(i);
                                        String Id = object1.getString("Id");
                                        String EntryDateString = object1.getString("EntryDateString");
                                        String LastUpdateName = object1.getString("LastUpdateName");
                                        String Phase = object1.getString("Phase");
                                        String DayAge = object1.getString("DayAge");
                                        // Assigns the activity field, not a local, so after the
                                        // loop BreedingMethods holds the last row's value; with
                                        // zero rows it keeps its earlier value.
                                        BreedingMethods = object1.getString("BreedingMethods");
                                        String BreedingStock_Id = object1.getString("BreedingStock_Id");
                                        // The egg counts are read with getInt and the rest with
                                        // getString. A missing key throws into the empty catch
                                        // below, which ends the loop before notifyDataSetChanged
                                        // runs.
                                        int QualifiedEgg = object1.getInt("QualifiedEgg");
                                        int EliminateEgg = object1.getInt("EliminateEgg");
                                        String AverageEggWeight = object1.getString("AverageEggWeight");
                                        String PercentOfPass = object1.getString("PercentOfPass");
                                        String TotalEggWeight = object1.getString("TotalEggWeight");
                                        int TotalEggs = object1.getInt("TotalEggs");

                                        // Only the identity, breeding and egg fields are set on
                                        // these rows; the feeding, environment, DataSources and
                                        // WithEquipment fields keep whatever a new
                                        // InputDayHistoryEmpty starts with.
                                        InputDayHistoryEmpty myempty = new InputDayHistoryEmpty();
                                        myempty.setId(Id);
                                        myempty.setEntryDateString(EntryDateString);
                                        myempty.setLastUpdateName(LastUpdateName);
                                        myempty.setPhase(Phase);
                                        myempty.setDayAge(DayAge);
                                        myempty.setBreedingMethods(BreedingMethods);
                                        myempty.setBreedingStock_Id(BreedingStock_Id);
                                        myempty.setQualifiedEgg(QualifiedEgg);
                                        myempty.setEliminateEgg(EliminateEgg);
                                        myempty.setAverageEggWeight(AverageEggWeight);
                                        myempty.setPercentOfPass(PercentOfPass);
                                        myempty.setTotalEggWeight(TotalEggWeight);
                                        myempty.setTotalEggs(TotalEggs);
                                        // Uses the tungname parameter, which shadows the field, so
                                        // every row is labelled with the room this request was
                                        // made for.
                                        myempty.setTungname(tungname);
                                        mylist.add(myempty);
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    Utils.MyToast(InputDayHistory.this, getResources().getString(R.string.network_error));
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
     * Fetches the rooms that have entries of DailyEntryType "2" in the shown range and rebuilds
     * tunglist. It keeps the current room selected if it is still listed and otherwise falls back
     * to the first room, then chains into getMessage2 for that room. No progress dialog is shown
     * for this request.
     */
    public void getTungList(String farmId) {
        try {
            JSONObject myjson = new JSONObject();
            myjson.put("FarmId", farmId);
            myjson.put("DailyEntryType", "2");
            myjson.put("BeginDate", inputday_history_starttime.getText().toString().trim());
            myjson.put("EndDate", inputday_history_endtime.getText().toString().trim());
            String url = appUtils.URLKINGHOO5 + "api/Production/GetFarmRoomByEntryDate";

            OkhttpUtil.okHttpPostJson(url, myjson.toString(), this
                    , new CallBackUtil.CallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            MyLog.i("wang", "GetFarmRoomByEntryDate接口调用失败" + e.toString());
                            Utils.MyToast(InputDayHistory.this, getResources().getString(R.string.network_error));
                        }

                        @Override
                        public void onResponse(String response) {
                            MyLog.i("wang", "GetFarmRoomByEntryDate接口调用成功" + response);
                            try {
                                JSONObject json = new JSONObject(response);
                                String Code = json.getString("Code");
                                if (Code.equals("1000")) {
                                    // Data is an array here, unlike the Data object in the other
                                    // responses.
                                    JSONArray Data = json.getJSONArray("Data");
                                    tunglist.clear();

                                    // isScrollTo stays true only when no room matched tungid,
                                    // which triggers the fallback below.
                                    boolean isScrollTo = true;
                                    for (int i = 0; i < Data.length(); i++) {
                                        JSONObject room = Data.getJSONObject(i);
                                        String FarmRoomId = room.getString("FarmRoomId");
                                        String FarmRoomName = room.getString("FarmRoomName");
                                        UsuallyEmpty myempty = new UsuallyEmpty();
                                        myempty.setId(FarmRoomId);
                                        myempty.setName(FarmRoomName);
                                        // Usually1 takes whatever BreedingMethods holds at this
                                        // moment; on the first load from init no rows have been
                                        // parsed yet, so it is still null.
                                        myempty.setUsually1(BreedingMethods);
                                        myempty.setUsually2("true");
                                        // The matching room is marked selected and scrolled into
                                        // view.
                                        if (tungid.equals(FarmRoomId)) {
                                            myempty.setState("1");
                                            isScrollTo = false;
                                            inputday_history_tung_recycle.scrollToPosition(i);
                                        } else {
                                            myempty.setState("0");
                                        }
                                        tunglist.add(myempty);
                                    }
                                    // With no rooms, the row list is hidden and the placeholder
                                    // shown. mylist is not cleared here, so the old rows stay in
                                    // the hidden list.
                                    if (tunglist.size() == 0) {
                                        messagenull.setVisibility(View.VISIBLE);
                                        inputday_history_recycle.setVisibility(View.GONE);
                                    } else {
                                        // No room matched, so the first room is selected and its
                                        // id and name replace tungid and tungname before the rows
                                        // are loaded.
                                        if (isScrollTo) {
                                            UsuallyEmpty myempty = (UsuallyEmpty) tunglist.get(0);
                                            myempty.setState("1");
                                            tungid = myempty.getId();
                                            tungname = myempty.getName();
                                        }
                                        messagenull.setVisibility(View.GONE);
                                        inputday_history_recycle.setVisibility(View.VISIBLE);
                                        // Chains the row reload for the selected room with the
                                        // dates shown in the labels.
                                        getMessage2(farmerid, tungid, inputday_history_starttime.getText().toString(), inputday_history_endtime.getText().toString(), tungname);
                                    }
                                    MyLog.i("wang", "运行了adapter" + tunglist.size());
                                    // Redraws the tabs whether or not any room was returned.
                                    titleAdapter.notifyDataSetChanged();
                                } else {
                                    Utils.MyToast(InputDayHistory.this, getResources().getString(R.string.network_error));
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
     * Posts farm, room and date to GetDeviceAndReportState and copies the returned WithEquipment
     * string onto every row in mylist; the row edit button later compares that value with "true".
     */
    public void getState(String farmId, String tungId, String startdate) {
        try {
            JSONObject json = new JSONObject();
            json.put("FarmId", farmId);
            json.put("FarmRoomId", tungId);
            json.put("EntryDate", startdate);
            String url = appUtils.URLKINGHOO5 + "api/Production/GetDeviceAndReportState";

            OkhttpUtil.okHttpPostJson(url, json.toString(), this
                    , new CallBackUtil.CallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            MyLog.i("wang", "GetDeviceAndReportState接口调用失败" + e.toString());
                            Utils.MyToast(InputDayHistory.this, getResources().getString(R.string.network_error));
                        }

                        @Override
                        public void onResponse(String response) {
                            MyLog.i("wang", "GetDeviceAndReportState接口调用成功" + response);
                            try {
                                JSONObject result = new JSONObject(response);
                                String Code = result.getString("Code");
                                if (Code.equals("1000")) {
                                    JSONObject Data = result.getJSONObject("Data");
                                    String WithEquipment = Data.getString("WithEquipment");
                                    String WithReport = Data.getString("WithReport");
                                    // Every row gets the same value, since the response carries
                                    // one WithEquipment for the room and date.
                                    for (int i = 0; i < mylist.size(); i++) {
                                        InputDayHistoryEmpty myempty = (InputDayHistoryEmpty) mylist.get(i);
                                        myempty.setWithEquipment(WithEquipment);
                                        mylist.set(i, myempty);
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    Utils.MyToast(InputDayHistory.this, getResources().getString(R.string.network_error));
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
     * Saves an egg record. Each argument goes through setnull, LastUpdateName is taken from
     * MyTabbar.getUserName instead of the parameter, and the body is posted to
     * UpdateDailyEntryLayEgg. On a "1000" response it toasts and redraws the rows, which already
     * hold the values set by setDialog2.
     */
    public void setKeep2(String Id,String FarmId ,String FarmRoomId,String EntryDate, String Phase, String DayAge, String BreedingMethods,
                         String BreedingStock_Id, String QualifiedEgg, String EliminateEgg,
                         String AverageEggWeight, String PercentOfPass, String TotalEggWeight,
                         String TotalEggs, String LastUpdateName) {
        // 进度条弹出框
        final Dialog mydialog = MyProgress.getDialogs(this);
        // Counts and rates are sent as JSON strings, exactly as the dialog and watcher produced
        // them.
        try {
            JSONObject json = new JSONObject();
            json.put("Id", setnull(Id));
            json.put("FarmId", setnull(FarmId));
            json.put("FarmRoomId", setnull(FarmRoomId));
            json.put("EntryDate", setnull(EntryDate));
            json.put("Phase", setnull(Phase));
            json.put("DayAge", setnull(DayAge));
            json.put("BreedingMethods", setnull(BreedingMethods));
            json.put("BreedingStock_Id", setnull(BreedingStock_Id));
            json.put("QualifiedEgg", setnull(QualifiedEgg));
            json.put("EliminateEgg", setnull(EliminateEgg));
            json.put("AverageEggWeight", setnull(AverageEggWeight));
            json.put("PercentOfPass", setnull(PercentOfPass));
            json.put("TotalEggWeight", setnull(TotalEggWeight));
            json.put("TotalEggs", setnull(TotalEggs));
            // The current user's name replaces the row's LastUpdateName.
            json.put("LastUpdateName", setnull(MyTabbar.getUserName(this)));
            String url = appUtils.URLKINGHOO5 + "api/Production/UpdateDailyEntryLayEgg";

            OkhttpUtil.okHttpPostJson(url, json.toString(), this
                    , new CallBackUtil.CallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            MyLog.i("wang", "UpdateDailyEntryLayEgg接口调用失败" + e.toString());
                            mydialog.dismiss();
                            Utils.MyToast(InputDayHistory.this, getResources().getString(R.string.network_error));
                        }

                        @Override
                        public void onResponse(String response) {
                            mydialog.dismiss();
                            MyLog.i("wang", "UpdateDailyEntryLayEgg接口调用成功" + response);
                            try {
                                JSONObject object2 = new JSONObject(response);
                                String Code = object2.getString("Code");
                                // On success the rows are redrawn; no refetch is made, so the list
                                // keeps the locally updated values rather than what the server
                                // stored.
                                if (Code.equals("1000")) {
                                    Utils.MyToast(InputDayHistory.this, getString(R.string.updatepwd2_ok));
                                    adapter.notifyDataSetChanged();
                                } else {
                                    Utils.MyToast(InputDayHistory.this, getResources().getString(R.string.network_error));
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
     * Maps only the literal text "null" to an empty string. That text appears, for example, when
     * org.json's getString reads a JSON null or when null is concatenated into a string; every
     * other value, including "", passes through unchanged.
     */
    private String setnull(String str) {
        if (str.equals("null")) {
            return "";
        } else {
            return str;
        }
    }

    /**
     * Saves a feeding and environment entry by posting every field of the row to UpdateDailyEntry,
     * with each value passed through setnull. On a "1000" response it toasts and redraws the rows,
     * which the calling dialog has already updated.
     */
    public void setKeep(String Id,String FarmId, String FarmRoomId,String EntryDate, String Phase, String DayAge,
                        String BreedingMethods, String BreedingStock_Id,
                        String Batch_Id, String BatchNO, String BreedingStock_Details_Id,
                        String FeedIntakeFemale, String FeedIntakeMale, String FeedIntake,
                        String WaterIntakeFemale, String WaterIntakeMale, String WaterIntake,
                        String IndoorTemperature, String Humidity, String CarbonDioxide,
                        String Ammonia, String NegativePressure, String Light, String WindSpeed,
                        String WeightFemale, String WeightMale, String Weight,
                        String Uniformity, String UniformityFemale, String UniformityMale, String LastUpdateName) {
        // 进度条弹出框
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject json = new JSONObject();
            // All groups are sent, including those the form did not edit, so the server receives
            // the row's full state on each save.
            json.put("Id", setnull(Id));
            json.put("FarmId", setnull(FarmId));
            json.put("FarmRoomId", setnull(FarmRoomId));
            json.put("EntryDate", setnull(EntryDate));
            json.put("Phase", setnull(Phase));
            json.put("DayAge", setnull(DayAge));
            json.put("BreedingMethods", setnull(BreedingMethods));
            json.put("BreedingStock_Id", setnull(BreedingStock_Id));
            json.put("Batch_Id", setnull(Batch_Id));
            json.put("BatchNO", setnull(BatchNO));
            json.put("BreedingStock_Details_Id", setnull(BreedingStock_Details_Id));
            json.put("FeedIntakeFemale", setnull(FeedIntakeFemale));
            json.put("FeedIntakeMale", setnull(FeedIntakeMale));
            json.put("FeedIntake", setnull(FeedIntake));
            json.put("WaterIntakeFemale", setnull(WaterIntakeFemale));
            json.put("WaterIntakeMale", setnull(WaterIntakeMale));
            json.put("WaterIntake", setnull(WaterIntake));
            json.put("IndoorTemperature", setnull(IndoorTemperature));
            json.put("Humidity", setnull(Humidity));
            json.put("CarbonDioxide", setnull(CarbonDioxide));
            json.put("Ammonia", setnull(Ammonia));
            json.put("NegativePressure", setnull(NegativePressure));
            json.put("Light", setnull(Light));
            json.put("WindSpeed", setnull(WindSpeed));
            json.put("WeightFemale", setnull(WeightFemale));
            json.put("WeightMale", setnull(WeightMale));
            json.put("Weight", setnull(Weight));
            json.put("Uniformity", setnull(Uniformity));
            json.put("UniformityFemale", setnull(UniformityFemale));
            json.put("UniformityMale", setnull(UniformityMale));
            // As in setKeep2, the current user's name is sent instead of the LastUpdateName
            // argument.
            json.put("LastUpdateName", setnull(MyTabbar.getUserName(this)));
            MyLog.i("wang","paramsMap:"+json.toString());
            String url = appUtils.URLKINGHOO5 + "api/Production/UpdateDailyEntry";

            OkhttpUtil.okHttpPostJson(url, json.toString(), this
                    , new CallBackUtil.CallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            MyLog.i("wang", "UpdateDailyEntry接口调用失败" + e.toString());
                            mydialog.dismiss();
                            Utils.MyToast(InputDayHistory.this, getResources().getString(R.string.network_error));
                        }

                        @Override
                        public void onResponse(String response) {
                            mydialog.dismiss();

                            MyLog.i("wang", "UpdateDailyEntry接口调用成功" + response);
                            try {
                                JSONObject object2 = new JSONObject(response);
                                String Code = object2.getString("Code");
                                // Success redraws the rows without refetching.
                                if (Code.equals("1000")) {
                                    Utils.MyToast(InputDayHistory.this, getString(R.string.updatepwd2_ok));
                                    adapter.notifyDataSetChanged();
                                } else {
                                    Utils.MyToast(InputDayHistory.this, getResources().getString(R.string.network_error));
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
     * Opens a year-month-day picker limited to the range from startdate to endDate and preset to
     * time, and writes the chosen date into mytext. Every selection also reloads the room list,
     * which in turn reloads the rows.
     */
    public void getdialogbirthday(Activity activity, int num, String startdate, String endDate, String time, final TextView mytext) {
        // 隐藏输入法
        View view = activity.getWindow().peekDecorView();
        InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);

        // Both bounds default to the current moment and stay there if parsing fails below.
        Calendar startCalendar = null;
        Calendar dialogcalendar = null;
        startCalendar = Calendar.getInstance();
        dialogcalendar = Calendar.getInstance();

        try {
            // The pattern yyyy-M-d also parses zero-padded months and days, so labels set by
            // getTime and labels built from Utils.getTime both read back.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
            Date date = sdf.parse(startdate);
            Date date2 = sdf.parse(endDate);
            startCalendar.setTime(date);
            dialogcalendar.setTime(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // An unparsable time is ignored, and the picker opens on the current date.
        Calendar selectedDate = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-M-d");
        try {
            Date date3 = formatter.parse(time);
            selectedDate.setTime(date3);
        } catch (Exception e) {
        }

        // The picker shows only year, month and day columns, with the cancel and confirm texts
        // taken from resources.
        TimePickerView pvTime = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is formatted zero-padded as yyyy-MM-dd.
                String time = (getTime(date, num));
                mytext.setText(time);
                // The reference comparison picks out the start label. When differentDays(end,
                // start) is then positive, the end label is moved to the start, as the click
                // handler also does.
                if (mytext == inputday_history_starttime && Utils.differentDays(inputday_history_endtime.getText().toString().trim(), inputday_history_starttime.getText().toString().trim()) > 0) {
                    inputday_history_endtime.setText(inputday_history_starttime.getText().toString().trim());
                }
                // getTungList reads the labels just set as its range and then reloads the rows
                // through getMessage2.
                getTungList(farmerid);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(activity.getResources().getString(R.string.mydata_cancel))//取消按钮文字
                .setSubmitText(activity.getResources().getString(R.string.mydata_confirm))//确认按钮文字
                .setDate(selectedDate)
                .setRangDate(startCalendar, dialogcalendar)
                .isCenterLabel(false)
                .build();
        // show returns at once; the selection is delivered later through onTimeSelect.
        pvTime.show();
    }

    /**
     * Formats with a fixed yyyy-MM-dd pattern, so a single-digit month or day is padded with a
     * zero.
     */
    private static String getTime(Date date, int num) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * On the back key, returns the same 1001 result as the title-bar back button, then finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here, but the event is still passed to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent2 = new Intent();
            setResult(1001, intent2);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Pairs with addActivity in onCreate so that ActivityCollector no longer holds this
        // screen.
        super.onDestroy();
        //活动销毁时，从容器中移除当前活动
        ActivityCollector.removeActivity(this);
    }

}
