/*
 * Records one day's egg output for a single farm room: it loads the room's stock details and any
 * entry already saved for the chosen date, works out totals as the user types, and posts the
 * record to the production API as a new entry or as an update. When the "address" extra is "1",
 * startup first fetches the farm's room list and picks the first room whose IsBreeding is "true"
 * and Phase is "3"; otherwise it loads the room passed in the intent straight away. getMessage
 * fills the head count, phase, day age, breeding method, stock record Id and the batch list, and
 * the save request reads all of these back. getMessage2 fills the input fields and LayEggId, and
 * setInitlalize must clear them before any reload so that a save does not reuse the previous
 * room's or date's record id. Changing the room, toggling the date, or coming back from the
 * history screen with request code 1001 each clears the screen and fetches the data again.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.InputDay2Adapter;
import com.cytanex.user.farmerzai.MyAdapter.InputDayTitleAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.InputDayEmpty;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * State is shared through fields: tungid and datetime choose what every request loads and saves,
 * and the response handlers fill the fields that the save button later sends.
 */
public class InputDay2Activity extends MyActivity {
    private ImageView titlebar_back;
    private TextView titlebar_title, titlebar_titleright;
    private RecyclerView inputday_egg_recycle, inputday_tung_recycle;

    private TextView inputday_egg_hand, inputday_egg_stage, inputday_egg_day,
    inputday_egg_total_NO, inputday_egg_qualified_rate,inputday_egg_date;

    private LinearLayout messagenull;
    private NestedScrollView inputday_nested;

    private EditText inputday_egg_qualified, inputday_egg_eliminate, inputday_egg_total_weight;
    private TextView inputday_egg_average, inputday_egg_keep,inputday_egg_dateB;

    private InputDayTitleAdapter titleAdapter;
    /**
     * Holds one UsuallyEmpty per farm room, filled by setTungList; usually1 holds Phase, usually3
     * holds IsBreeding, and state "1" marks the room now selected, every other room being "0".
     */
    private ArrayList tunglist = new ArrayList();
    /**
     * tungid is the selected room's id and is sent with every request; it comes from the intent,
     * from the automatic selection in setTungList, or from a tap on a room.
     */
    private String tungid = "", tungname = "",address="";

    /**
     * Date in year-month-day form built from Utils.getTime, sent as EntryDate; the date button
     * moves it to the day before and back to today.
     */
    private String datetime;

    // 接收传过来的值
    private String farmername, farmerid,username;

    private InputDay2Adapter adapter;

    /**
     * Batch rows (InputDayEmpty) rebuilt from the "Details" array of each getMessage response and
     * shown by adapter.
     */
    private ArrayList batchlist = new ArrayList();



    /**
     * Set by getMessage; used to show the day and week label and sent as text with the save
     * request.
     */
    private int DayAge;
    // 第一接口获取得值
    // 存栏记录ID
    private String Id;
    /**
     * BreedingStockCnt is shown as the head count; Phase is the raw phase code "1", "2" or "3" and
     * is sent back unchanged when saving.
     */
    private String BreedingStockCnt,Phase;
    private String BreedingMethods;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with ActivityCollector; onDestroy removes it again, so both calls
        // have to stay paired.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(InputDay2Activity.this,getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_input_day3);

        init();
    }

    private void init() {
        username=MyTabbar.getUserName(InputDay2Activity.this);
        // The same year-month-day expression is rebuilt wherever the date has to go back to today,
        // so all of those places produce the same string format.
        datetime = Utils.getTime("year")+"-"+Utils.getTime("month")+"-"+Utils.getTime("day");

        farmerid = getIntent().getStringExtra("farmerid");
        farmername = getIntent().getStringExtra("farmername");
        tungid = getIntent().getStringExtra("tungid");
        tungname = getIntent().getStringExtra("tungname");
        // address chooses the startup path ("1" loads the room list first) and also what happens
        // after a successful save ("2" returns a result instead of opening the history screen).
        address=getIntent().getStringExtra("address");
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);

        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_titleright = (TextView) findViewById(R.id.titlebar_titleright);
        inputday_egg_recycle = (RecyclerView) findViewById(R.id.inputday_egg_recycle);

        titlebar_title.setText(getString(R.string.manage_bottom_title4));
        titlebar_titleright.setText(getString(R.string.inputday_title_right));

        inputday_egg_hand = (TextView) findViewById(R.id.inputday_egg_hand);
        inputday_egg_stage = (TextView) findViewById(R.id.inputday_egg_stage);
        inputday_egg_day = (TextView) findViewById(R.id.inputday_egg_day);

        inputday_egg_qualified = (EditText) findViewById(R.id.inputday_egg_qualified);
        inputday_egg_eliminate = (EditText) findViewById(R.id.inputday_egg_eliminate);
        inputday_egg_total_weight = (EditText) findViewById(R.id.inputday_egg_total_weight);

        inputday_egg_average = (TextView) findViewById(R.id.inputday_egg_average);
        inputday_egg_total_NO = (TextView) findViewById(R.id.inputday_egg_total_NO);
        inputday_egg_qualified_rate = (TextView) findViewById(R.id.inputday_egg_qualified_rate);

        inputday_egg_keep = (TextView) findViewById(R.id.inputday_egg_keep);
        inputday_egg_date = (TextView) findViewById(R.id.inputday_egg_date);
        inputday_egg_dateB = (TextView) findViewById(R.id.inputday_egg_dateB);
        messagenull = (LinearLayout) findViewById(R.id.messagenull);
        inputday_tung_recycle = (RecyclerView) findViewById(R.id.inputday_tung_recycle);
        inputday_nested = (NestedScrollView) findViewById(R.id.inputday_nested);

        // All four clickable views share one listener, which tells them apart by view id.
        inputday_egg_keep.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);
        titlebar_titleright.setOnClickListener(onclick);
        inputday_egg_dateB.setOnClickListener(onclick);

        // setTungList reads the date from this label rather than from datetime, so the label has
        // to be filled before the room list is requested below.
        inputday_egg_date.setText(datetime);

        // The adapter shares batchlist by reference, so getMessage only has to refill the list and
        // call notifyDataSetChanged.
        adapter = new InputDay2Adapter(R.layout.list_inputday_batch, batchlist, InputDay2Activity.this);
        inputday_egg_recycle.setLayoutManager(new LinearLayoutManager(this));
        inputday_egg_recycle.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Each watcher works out the average, total and rate from all three fields together, so
        // typing in any one of them refreshes every derived label.
        setEdit(inputday_egg_qualified);
        setEdit(inputday_egg_eliminate);
        setEdit(inputday_egg_total_weight);

        if (address.equals("1")) {
            setTungList(farmerid);
        } else {
            // Both requests use the room id from the intent; stock details and the existing entry
            // are fetched separately, and each shows and dismisses its own progress dialog.
            getMessage(farmerid, tungid, datetime);
            getMessage2(farmerid, tungid, datetime);
        }


        titleAdapter = new InputDayTitleAdapter(R.layout.list_inputday_title, tunglist, InputDay2Activity.this, 2);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // 设置为横向滑动
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        inputday_tung_recycle.setLayoutManager(linearLayoutManager);
        inputday_tung_recycle.setAdapter(titleAdapter);
        titleAdapter.notifyDataSetChanged();

        // Only a room whose IsBreeding is "true" and whose Phase is "3" can be chosen; tapping any
        // other room shows a one-button notice and leaves the selection as it is.
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UsuallyEmpty usuallyEmpty = (UsuallyEmpty) tunglist.get(position);
                if (usuallyEmpty.getUsually3().equals("true") && usuallyEmpty.getUsually1().equals("3")) {
                    // Every room is first marked "0" so that only the tapped room ends up marked
                    // "1".
                    for (int i = 0; i < tunglist.size(); i++) {
                        UsuallyEmpty usuallyEmpty2 = (UsuallyEmpty) tunglist.get(i);
                        usuallyEmpty2.setState("0");
                        tunglist.set(i, usuallyEmpty2);
                    }
                    tungid = usuallyEmpty.getId();
                    tungname = usuallyEmpty.getName();
                    usuallyEmpty.setState("1");
                    tunglist.set(position, usuallyEmpty);

                    // Picking a room resets both the date button label and datetime to today, so
                    // the new room always opens on today's entry.
                    inputday_egg_dateB.setText(getString(R.string.inputday_basic_text2));
                    datetime = Utils.getTime("year")+"-"+Utils.getTime("month")+"-"+Utils.getTime("day");
                    inputday_egg_date.setText(datetime);

                    // Clears LayEggId and the inputs before reloading; without this, a save made
                    // before getMessage2 answers could update the previous room's record.
                    setInitlalize();
                    getMessage(farmerid, tungid, datetime);
                    // 获取鸭数量和日龄 以及当前输入的数据
                    if(usuallyEmpty.getUsually3().equals("true") ){
                        getMessage2(farmerid,tungid,datetime);
                    }

                    adapter.notifyDataSetChanged();
                } else {

                    // The shared dialog helper hands back its two buttons; here submit only closes
                    // the dialog, takes the single-button background, and cancel is hidden.
                    Utils.HuiDiao huiDiao = new Utils.HuiDiao() {
                        @Override
                        public void success(TextView cancel, TextView submit, final Dialog dialog) {
                            submit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            submit.setBackground(getResources().getDrawable(R.drawable.dialog_single));
                            cancel.setVisibility(View.GONE);
                        }
                    };
                    Utils.getDialogout(huiDiao, InputDay2Activity.this, getResources().getString(R.string.userlogin_dialogtitle2), getResources().getString(R.string.tung_manage_output_toast11), "", getResources().getString(R.string.mydata_confirm));

                }
            }
        });

    }

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.titlebar_back:
                    finish();
                    break;
                // Opens the history screen with address "2" and request code 1001;
                // onActivityResult reacts to that code by reloading everything.
                case R.id.titlebar_titleright:
                    // 历史记录
                    Intent intent = new Intent();
                    intent.setClass(InputDay2Activity.this, InputDayHistory.class);
                    intent.putExtra("farmerid", farmerid);
                    intent.putExtra("farmername", farmername);
                    intent.putExtra("tungid", tungid);
                    intent.putExtra("tungname", tungname);
                    intent.putExtra("address", "2");
                    startActivityForResult(intent, 1001);
                    break;
                case R.id.inputday_egg_dateB:
                    // The label works as a two-state switch: while it shows inputday_basic_text2,
                    // a tap moves datetime back one day with Utils.setdate and swaps the label to
                    // inputday_basic_text21; the next tap goes back to today.
                    if (inputday_egg_dateB.getText().equals(getString(R.string.inputday_basic_text2))) {
                        inputday_egg_dateB.setText(getString(R.string.inputday_basic_text21));
                        datetime = Utils.setdate(datetime,-1);

                    } else {
                        inputday_egg_dateB.setText(getString(R.string.inputday_basic_text2));
                        datetime  = Utils.getTime("year")+"-"+Utils.getTime("month")+"-"+Utils.getTime("day");
                    }
                    inputday_egg_date.setText(datetime);
                    // Inputs and LayEggId are cleared before both fetches, so a record that exists
                    // only on the other date cannot be updated by mistake.
                    setInitlalize();

                    getMessage(farmerid, tungid, datetime);
                    // 获取鸭数量和日龄 以及当前输入的数据
                    getMessage2(farmerid, tungid, datetime);
                    break;
                case R.id.inputday_egg_keep:
                    // Checks run in order (qualified, eliminated, total weight), and only the
                    // first empty field shows its toast; a blank head count label, which
                    // getMessage leaves when it fails, blocks the save without a message.
                    if (inputday_egg_qualified.getText().toString().trim().equals("")) {
                        Utils.MyToast(InputDay2Activity.this, getString(R.string.inputday_egg_toast1));
                    } else if (inputday_egg_eliminate.getText().toString().trim().equals("")) {
                        Utils.MyToast(InputDay2Activity.this, getString(R.string.inputday_egg_toast2));
                    } else if (inputday_egg_total_weight.getText().toString().trim().equals("")) {
                        Utils.MyToast(InputDay2Activity.this, getString(R.string.inputday_egg_toast3));
                    } else if (inputday_egg_hand.getText().toString().trim().equals("")) {
                        // 没有存栏数据时不提交
                    } else {
                        // The average, total count and pass rate are not typed by the user; they
                        // are read from the labels the text watcher filled in.
                        String QualifiedEgg, EliminateEgg, AverageEggWeight, PercentOfPass,TotalEggWeight,TotalEggs;
                        QualifiedEgg = inputday_egg_qualified.getText().toString().trim();
                        EliminateEgg = inputday_egg_eliminate.getText().toString().trim();
                        TotalEggWeight = inputday_egg_total_weight.getText().toString().trim();
                        AverageEggWeight = inputday_egg_average.getText().toString().trim();
                        TotalEggs=inputday_egg_total_NO.getText().toString().trim();
                        PercentOfPass=inputday_egg_qualified_rate.getText().toString().trim();

                        // An empty LayEggId means getMessage2 found no entry for this room and
                        // date, so a new one is added; otherwise the entry with that id is
                        // updated.
                        if (LayEggId.equals("")) {
                            setKeep(farmerid,tungid,datetime,Phase,DayAge+"",BreedingMethods,
                                    Id,QualifiedEgg,EliminateEgg,AverageEggWeight,PercentOfPass,
                                    TotalEggWeight,TotalEggs,username);
                        } else {
                            setKeep2(LayEggId,farmerid,tungid,datetime,Phase,
                                    DayAge+"",BreedingMethods,Id,QualifiedEgg,
                                    EliminateEgg,AverageEggWeight,PercentOfPass,
                                    TotalEggWeight,TotalEggs,username);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Adds a watcher that limits how much can be typed and then recomputes the derived labels from
     * the current text of all three inputs.
     */
    private void setEdit(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting text inside afterTextChanged makes the watcher run again on the
                // shortened text, so the checks and the recomputation below see the final value.
                if (!s.toString().equals("")) {
                    if (s.toString().trim().length() < 9) {
                        int selectionStart = editText.getSelectionStart();
                        int index = s.toString().indexOf(".");
                        // Allows at most one digit after a decimal point by removing the character
                        // just typed before the cursor: "12.34" has index 2 and 5 - 2 = 3 > 2, so
                        // the 4 is removed, while "12.3" gives 4 - 2 = 2 and is kept.
                        if (index >= 0 && ((s.toString().length() - 2) > index) && selectionStart > 0) {
                            s.delete(selectionStart - 1, selectionStart);
                        }
                    } else {
                        // Text of nine or more characters loses the character before the cursor,
                        // so each field holds at most eight characters.
                        int selectionStart = editText.getSelectionStart();
                        s.delete(selectionStart - 1, selectionStart);
                    }
                }

                // 计算平均蛋重和平均合格率
                int qualified = 0, eliminate = 0, all = 0;
                float weight = 0;
                if (!inputday_egg_qualified.getText().toString().trim().equals("")) {
                    qualified = Integer.parseInt(inputday_egg_qualified.getText().toString().trim());
                }

                if (!inputday_egg_eliminate.getText().toString().trim().equals("")) {
                    eliminate = Integer.parseInt(inputday_egg_eliminate.getText().toString().trim());
                }

                if (!inputday_egg_total_weight.getText().toString().trim().equals("")) {
                    weight = Float.parseFloat(inputday_egg_total_weight.getText().toString().trim());
                }

                // all is the total number of eggs, qualified plus eliminated, and is the divisor
                // for both the average weight and the pass rate.
                all = eliminate + qualified;
                // A zero total clears the average instead of dividing by zero.
                if (all == 0) {
                    inputday_egg_average.setText("");
                } else {
                    float average;
                    // The weight is taken from its decimal text and divided exactly, so a value
                    // that reads as 0.65 rounds half-up to 0.7.
                    BigDecimal b = new BigDecimal(Float.toString(weight)).divide(new BigDecimal(all), 1, BigDecimal.ROUND_HALF_UP);
                    // Example: total weight 130.5 with 100 qualified and 20 eliminated gives all =
                    // 120, and 130.5 / 120 = 1.0875 rounds half-up to 1.1.
                    average = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                    inputday_egg_average.setText(average + "");
                }

                // The total count is always shown, including "0" when both counts are empty.
                inputday_egg_total_NO.setText(all + "");

                // The same zero guard keeps the pass rate from dividing by zero.
                if (all == 0) {
                    inputday_egg_qualified_rate.setText("");
                } else {
                    float qualifiedRate;
                    // The rate is a percentage rounded half-up to one decimal: 100 qualified out
                    // of 120 gives 83.333… and is shown as 83.3.
                    BigDecimal b = BigDecimal.valueOf(((float)qualified / all) * 100F);
                    qualifiedRate = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                    inputday_egg_qualified_rate.setText(qualifiedRate + "");
                }

            }
        });
    }




    /**
     * Fetches the farm's rooms for the date in the label, rebuilds tunglist, and selects the first
     * qualifying room automatically by loading its stock details and existing entry; response code
     * "1000" means success.
     */
    public void setTungList(String farmId) {
        // The progress dialog is dismissed in both the failure and the response callback.
        final Dialog mydialog = MyProgress.getDialogs(InputDay2Activity.this);

        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("FarmId", farmId);
            // Uses the date label text, which holds datetime at this point, as the EntryDate of
            // the room list query.
            jsonObject.put("EntryDate", inputday_egg_date.getText().toString().trim());
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Production/GetLayEggReportDayFarmRooms", jsonObject.toString(), InputDay2Activity.this, new CallBackUtil.CallBackString() {

                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetLayEggReportDayFarmRooms接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(InputDay2Activity.this, getResources().getString(R.string.network_error));

                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "GetLayEggReportDayFarmRooms接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("Code").equals("1000")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("Data");
                            // When no room is returned, the placeholder view replaces the
                            // scrolling form.
                            if (jsonArray.length() == 0) {

                                messagenull.setVisibility(View.VISIBLE);
                                inputday_nested.setVisibility(View.GONE);
                            } else {
                                messagenull.setVisibility(View.GONE);
                                inputday_nested.setVisibility(View.VISIBLE);
                            }
                            // Clearing first means that reloading, for example after coming back
                            // from history, replaces the rooms instead of adding duplicates.
                            tunglist.clear();

                            // Stays true until the first room with IsBreeding "true" and Phase "3"
                            // is found, so only that one room is selected and loaded.
                            boolean awaitingSelection=true;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                                UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                usuallyEmpty.setName(jsonObject1.getString("FarmRoomName"));
                                usuallyEmpty.setId(jsonObject1.getString("FarmRoomId"));
                                usuallyEmpty.setUsually1(jsonObject1.getString("Phase"));
                                // Values are kept as strings, so the checks elsewhere compare
                                // against "true" and "3" as text.
                                usuallyEmpty.setUsually2(jsonObject1.getString("IsReprt"));
                                usuallyEmpty.setUsually3(jsonObject1.getString("IsBreeding"));
                                tunglist.add(usuallyEmpty);
                                if (usuallyEmpty.getUsually3().equals("true") && usuallyEmpty.getUsually1().equals("3")&&awaitingSelection) {
                                    awaitingSelection=false;
                                    tungid = usuallyEmpty.getId();
                                    tungname = usuallyEmpty.getName();

                                    setInitlalize();
                                    getMessage(farmerid, tungid, datetime);
                                    // The automatically chosen room is marked "1"; all other rooms
                                    // get "0" in the else branch.
                                    usuallyEmpty.setState("1");
                                    // 获取鸭数量和日龄 以及当前输入的数据
                                    if(usuallyEmpty.getUsually3().equals("true") ){
                                        getMessage2(farmerid,tungid,datetime);
                                    }

                                } else {
                                    usuallyEmpty.setState("0");
                                }
                            }

                            // The title adapter shares tunglist, so one refresh after the loop
                            // shows every room and the selection.
                            titleAdapter.notifyDataSetChanged();
                        } else {
                            // Any response code other than "1000" is reported as a network error
                            // and leaves the room list as it was.
                            Utils.MyToast(InputDay2Activity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 根据日期和栏舍ID 获取存栏数量、阶段、日龄、饲养方式以及批次信息
    public void getMessage(String FarmId, String FarmRoomId, String Time) {
        // Shows a progress dialog that is dismissed whether the request fails or answers.
        final Dialog mydialog = MyProgress.getDialogs(InputDay2Activity.this);
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("FarmId", FarmId);
            jsonObject.put("FarmRoomId", FarmRoomId);
            jsonObject.put("EntryDate",Time);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Production/GetFarmRoomReportBreedingStock", jsonObject.toString(), InputDay2Activity.this, new CallBackUtil.CallBackString() {

                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetFarmRoomReportBreedingStock接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(InputDay2Activity.this, getResources().getString(R.string.network_error));

                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "GetFarmRoomReportBreedingStock接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("Code").equals("1000")) {
                            JSONObject jsonObject2 = jsonObject.getJSONObject("Data");

                            // These fields are saved for later so that setKeep and setKeep2 can
                            // send the phase, day age, breeding method and stock record Id with
                            // the egg counts.
                            BreedingStockCnt=jsonObject2.getString("Cnt");
                            Phase=jsonObject2.getString("Phase");
                            DayAge=jsonObject2.getInt("DayAge");
                            BreedingMethods=jsonObject2.getString("BreedingMethods");
                            Id=jsonObject2.getString("Id");
                            String nowTime=Utils.getTime("year")+"-"+Utils.getTime("month")+"-"+Utils.getTime("day");
                            // This local array hides the datetime field; only the date part before
                            // the first space of ShiftToTimeString is compared, and the field is
                            // not changed.
                            String[] datetime=jsonObject2.getString("ShiftToTimeString").split(" ");
                            int day=Utils.differentDays(nowTime,datetime[0]);
                            // When Utils.differentDays reports 0 days between today and that date,
                            // the date button is hidden, so only today can be entered; any other
                            // result shows it.
                            if(day==0){
                                inputday_egg_dateB.setVisibility(View.GONE);
                            } else {
                                inputday_egg_dateB.setVisibility(View.VISIBLE);
                            }

                            JSONArray jsonArray = jsonObject2.getJSONArray("Details");

                            inputday_egg_hand.setText(BreedingStockCnt);
                            // Phase codes "1", "2" and "3" map to labels; any other value leaves
                            // the stage text unchanged.
                            if(Phase.equals("1")){
                                inputday_egg_stage.setText(getString(R.string.tung_manage_stage1));
                            } else if(Phase.equals("2")){
                                inputday_egg_stage.setText(getString(R.string.tung_manage_stage2));
                            } else if(Phase.equals("3")){
                                inputday_egg_stage.setText(getString(R.string.tung_manage_stage3));
                            }

                            int week;
                            // Rounds the week up: day age 14 is week 2, 15 is week 3, and 0 is
                            // week 0.
                            if(DayAge%7==0){
                                week=DayAge/7;
                            } else {
                                week=DayAge/7+1;
                            }
                            // With the zh-CN language setting the label is shown in Chinese form,
                            // otherwise in short form, for example "15D/3W" for day age 15.
                            if(MyTabbar.getLanguage(InputDay2Activity.this).equals("zh-CN")){
                                inputday_egg_day.setText(DayAge+"日龄/第"+week+"周");
                            } else {
                                inputday_egg_day.setText(DayAge+"D/"+week+"W");
                            }


                            // The batch list is rebuilt from Details; each row starts unselected
                            // ("0") and carries the room's breeding method.
                            batchlist.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                String BreedingStock_Details_Id=jsonObject1.getString("Id");
                                String Batch=jsonObject1.getString("BatchNO");
                                String Batch_id=jsonObject1.getString("Batch_Id");
                                String Female_hand=jsonObject1.getString("FemaleCnt");
                                String Male_hand=jsonObject1.getString("MaleCnt");
                                String hand=jsonObject1.getString("Cnt");
                                String stage=jsonObject1.getString("IsEntryReport");

                                InputDayEmpty inputDayEmpty=new InputDayEmpty();
                                inputDayEmpty.setBreedingStock_Details_Id(BreedingStock_Details_Id);
                                inputDayEmpty.setBatch(Batch);
                                inputDayEmpty.setBatchid(Batch_id);
                                inputDayEmpty.setFemale_hand(Female_hand);
                                inputDayEmpty.setMale_hand(Male_hand);
                                inputDayEmpty.setHand(hand);
                                inputDayEmpty.setStage(stage);
                                inputDayEmpty.setSelect("0");
                                inputDayEmpty.setBreedingMethods(BreedingMethods);
                                batchlist.add(inputDayEmpty);
                            }
                            adapter.notifyDataSetChanged();

                        } else {
                            Utils.MyToast(InputDay2Activity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        // A parse failure blanks the head count, and that blank label is what
                        // makes the save button do nothing.
                        inputday_egg_hand.setText("");
                        Utils.MyToast(InputDay2Activity.this, getResources().getString(R.string.network_error));

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Loads the entry already saved for this room and date, if any, into the inputs and keeps its
     * Id in LayEggId so that a later save turns into an update.
     */
    public void getMessage2(String FarmId, String FarmRoomId, String Time) {
        final Dialog mydialog = MyProgress.getDialogs(InputDay2Activity.this);
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("FarmId", FarmId);
            jsonObject.put("FarmRoomId", FarmRoomId);
            jsonObject.put("EntryDate",Time);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Production/GetDailyEntryLayEgg", jsonObject.toString(), InputDay2Activity.this, new CallBackUtil.CallBackString() {

                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GeteDailyEntryLayEgg接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(InputDay2Activity.this, getResources().getString(R.string.network_error));

                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "GeteDailyEntryLayEgg接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("Code").equals("1000")) {
                            JSONObject jsonObject2 = jsonObject.getJSONObject("Data");
                            // A non-empty LayEggId makes the save button call setKeep2 (update)
                            // instead of setKeep (add).
                            LayEggId=jsonObject2.getString("Id");
                            int QualifiedEgg = jsonObject2.getInt("QualifiedEgg");
                            int EliminateEgg = jsonObject2.getInt("EliminateEgg");
                            String AverageEggWeight = jsonObject2.getString("AverageEggWeight");
                            String PercentOfPass = jsonObject2.getString("PercentOfPass");
                            String TotalEggWeight = jsonObject2.getString("TotalEggWeight");
                            int TotalEggs = jsonObject2.getInt("TotalEggs");

                            // Setting these three inputs fires the text watchers, which recompute
                            // the derived labels; the three lines after them then replace those
                            // values with the server's stored ones, so this order decides what is
                            // shown.
                            inputday_egg_qualified.setText(QualifiedEgg+"");
                            inputday_egg_eliminate.setText(EliminateEgg+"");
                            inputday_egg_total_weight.setText(TotalEggWeight);

                            inputday_egg_average.setText(AverageEggWeight);
                            inputday_egg_total_NO.setText(TotalEggs+"");
                            inputday_egg_qualified_rate.setText(PercentOfPass);

                        } else {
                            Utils.MyToast(InputDay2Activity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 初始化数据
    private void setInitlalize(){
        // Resetting LayEggId makes the next save an add until getMessage2 finds an existing entry;
        // clearing the inputs also fires the watchers, and the labels are cleared afterwards in
        // any case.
        LayEggId="";
        inputday_egg_qualified.setText("");
        inputday_egg_eliminate.setText("");
        inputday_egg_total_weight.setText("");
        inputday_egg_average.setText("");
        inputday_egg_total_NO.setText("");
        inputday_egg_qualified_rate.setText("");
    }

    /**
     * Id of the saved entry for the current room and date, or empty when there is none; set only
     * by getMessage2 and cleared only by setInitlalize.
     */
    private String LayEggId="";
    /**
     * Posts a new entry with every value as a string; code "1000" counts as saved, "601" and "602"
     * show their own messages, and any other code is shown as a network error.
     */
    public void setKeep(String FarmId, String FarmRoomId, String Time,
                        String Phase,String DayAge,String BreedingMethods,
                        String BreedingStock_Id,String QualifiedEgg,String EliminateEgg,
                        String AverageEggWeight,String PercentOfPass,String TotalEggWeight,
                        String TotalEggs,String username) {
        final Dialog mydialog = MyProgress.getDialogs(InputDay2Activity.this);
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("FarmId", FarmId);
            jsonObject.put("FarmRoomId", FarmRoomId);
            jsonObject.put("EntryDate",Time);
            jsonObject.put("Phase",Phase);

            jsonObject.put("DayAge",DayAge);
            jsonObject.put("BreedingMethods",BreedingMethods);
            jsonObject.put("BreedingStock_Id",BreedingStock_Id);
            jsonObject.put("QualifiedEgg",QualifiedEgg);
            jsonObject.put("EliminateEgg",EliminateEgg);

            jsonObject.put("AverageEggWeight",AverageEggWeight);
            jsonObject.put("PercentOfPass",PercentOfPass);
            jsonObject.put("TotalEggWeight",TotalEggWeight);
            jsonObject.put("TotalEggs",TotalEggs);
            // LastUpdateName comes from the username parameter, which the click handler takes from
            // the user name read in init.
            jsonObject.put("LastUpdateName",username);

            MyLog.i("wang","paramsMap1:"+jsonObject.toString());

            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Production/AddDailyEntryLayEgg", jsonObject.toString(), InputDay2Activity.this, new CallBackUtil.CallBackString() {

                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "AddDailyEntryLayEgg接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(InputDay2Activity.this, getResources().getString(R.string.network_error));

                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "AddDailyEntryLayEgg接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String Code=jsonObject.getString("Code");
                        if (Code.equals("1000")) {
                            // On success, a screen opened with address "2" hands result code 1001
                            // to its caller and closes; otherwise it opens the history screen
                            // itself, passing address "2" and waiting for the same code.
                            if(address.equals("2")){
                                Intent intent = new Intent();
                                setResult(1001, intent);
                                finish();
                            } else{
                                Intent intent = new Intent();
                                intent.setClass(InputDay2Activity.this, InputDayHistory.class);
                                intent.putExtra("farmerid", farmerid);
                                intent.putExtra("farmername", farmername);
                                intent.putExtra("tungid", tungid);
                                intent.putExtra("tungname", tungname);
                                intent.putExtra("address", "2");
                                startActivityForResult(intent, 1001);
                                Utils.MyToast(InputDay2Activity.this, getResources().getString(R.string.add_farmer_custom_keepsubmit2));
                            }
                        } else if(Code.equals("601")){
                            Utils.MyToast(InputDay2Activity.this, getResources().getString(R.string.inputday_toast4));
                        } else if(Code.equals("602")){
                            Utils.MyToast(InputDay2Activity.this, getResources().getString(R.string.inputday_toast3));
                        }
                        else {
                            Utils.MyToast(InputDay2Activity.this, getResources().getString(R.string.network_error));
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
     * Updates the entry with the given Id; each value goes through setnull, so a value that reads
     * "null" is sent as an empty string, and only code "1000" counts as success.
     */
    public void setKeep2(String Id, String FarmId, String FarmRoomId, String Time,
                        String Phase,String DayAge,String BreedingMethods,
                        String BreedingStock_Id,String QualifiedEgg,String EliminateEgg,
                        String AverageEggWeight,String PercentOfPass,String TotalEggWeight,
                        String TotalEggs,String LastUpdateName) {
        final Dialog mydialog = MyProgress.getDialogs(InputDay2Activity.this);
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("Id", setnull(Id));
            jsonObject.put("FarmId", setnull(FarmId));
            jsonObject.put("FarmRoomId", setnull(FarmRoomId));
            jsonObject.put("EntryDate",setnull(Time));
            jsonObject.put("Phase",setnull(Phase));

            jsonObject.put("DayAge",setnull(DayAge));
            jsonObject.put("BreedingMethods",setnull(BreedingMethods));
            jsonObject.put("BreedingStock_Id",setnull(BreedingStock_Id));
            jsonObject.put("QualifiedEgg",setnull(QualifiedEgg));
            jsonObject.put("EliminateEgg",setnull(EliminateEgg));

            jsonObject.put("AverageEggWeight",setnull(AverageEggWeight));
            jsonObject.put("PercentOfPass",setnull(PercentOfPass));
            jsonObject.put("TotalEggWeight",setnull(TotalEggWeight));
            jsonObject.put("TotalEggs",setnull(TotalEggs));
            // The user name is read again from MyTabbar here; the LastUpdateName parameter is not
            // used in the body.
            jsonObject.put("LastUpdateName",setnull(MyTabbar.getUserName(InputDay2Activity.this)));

            MyLog.i("wang","paramsMap:"+jsonObject);

            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Production/UpdateDailyEntryLayEgg",
                    jsonObject.toString(),
                    InputDay2Activity.this, new CallBackUtil.CallBackString() {

                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "UpdateDailyEntryLayEgg接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(InputDay2Activity.this, getResources().getString(R.string.network_error));

                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "UpdateDailyEntryLayEgg接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String Code=jsonObject.getString("Code");
                        if (Code.equals("1000")) {
                            // Success handling matches setKeep: with address "2" the result goes
                            // back to the caller, otherwise the history screen is opened.
                            if(address.equals("2")){
                                Intent intent = new Intent();
                                setResult(1001, intent);
                                finish();
                            } else{
                                Intent intent = new Intent();
                                intent.setClass(InputDay2Activity.this, InputDayHistory.class);
                                intent.putExtra("farmerid", farmerid);
                                intent.putExtra("farmername", farmername);
                                intent.putExtra("tungid", tungid);
                                intent.putExtra("tungname", tungname);
                                intent.putExtra("address", "2");
                                startActivityForResult(intent, 1001);

                                Utils.MyToast(InputDay2Activity.this, getResources().getString(R.string.add_farmer_custom_keepsubmit2));
                            }
                        }  else {
                            Utils.MyToast(InputDay2Activity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 判断是否为NULL
    private String setnull(String msg){
        // Turns the literal text "null", which org.json's getString gives for a JSON null value,
        // into an empty string; msg itself must not be null, since equals is called on it.
        if (msg.equals("null")){
            return "";
        } else {
            return msg;
        }
    }

    /**
     * Any result for request code 1001 counts, whatever resultCode is, and causes a full reset and
     * reload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 历史
        if (requestCode == 1001) {
            // 重新获取数据以及栏舍
            // 分组参数
            tungid = "";
            // 栏舍数量
            inputday_egg_hand.setText("");
            // 阶段
            inputday_egg_stage.setText("");
            // 日龄
            inputday_egg_day.setText("");
            // 批次
            batchlist.clear();
            // batchlist is cleared, so the adapter has to be told before the reload fills it
            // again.
            adapter.notifyDataSetChanged();

            // 清空当前输入的数据
            inputday_egg_qualified.setText("");
            inputday_egg_eliminate.setText("");
            inputday_egg_total_weight.setText("");
            inputday_egg_average.setText("");
            inputday_egg_total_NO.setText("");
            inputday_egg_qualified_rate.setText("");
            // Reloading the room list selects the first qualifying room again, and that selection
            // clears the inputs and fetches its details and existing entry.
            setTungList(farmerid);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry added to ActivityCollector in onCreate.
        ActivityCollector.removeActivity(this);
    }
}
