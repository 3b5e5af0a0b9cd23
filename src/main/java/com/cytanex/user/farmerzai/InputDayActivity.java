/*
 * Records daily production and environment values for one room of a farm and posts them to the
 * server. init reads the farm and room from the Intent, attaches decimal filters and loads the
 * room tabs through setTungList or setTungList2. The selected room then flows into getMessage,
 * which fills the stock header and batch list and chains getEnvironment; in mode 1 it may also
 * call getState, which can move the screen to the previous day. The fields datetime, tungid,
 * EnvironmentId, Phase, DayAge, BreedingMethods and Id are shared between these callbacks and the
 * save handler. Saving runs setKeep when a batch is selected and setKeep2 otherwise. After success
 * either the caller gets result 1001 or InputDayHistoryTwo opens, and returning from it resets the
 * form in onActivityResult.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.InputDayAdapter;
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
 * Every network step posts a JSON body built with org.json through OkhttpUtil.okHttpPostJson and
 * treats a response Code of "1000" as success. Any other code, except "602" on the two save calls,
 * shows the network_error toast. A response that cannot be parsed is swallowed by an empty catch,
 * and the screen stays as it was.
 */
public class InputDayActivity extends MyActivity {
    private RecyclerView inputday_tung_recycle, inputday_recycle;
    /**
     * control1 to control7 hold humidity, carbon dioxide, ammonia, negative pressure, light, wind
     * speed and oxygen, in that order, as mapped both in getEnvironment and in the save branch of
     * onclick.
     */
    private EditText inputday_basic_feed, inputday_basic_feed_male, inputday_basic_feed_female, inputday_basic_water, inputday_basic_water_male,
            inputday_basic_water_female, inputday_basic_temperature, inputday_control1,
            inputday_control2, inputday_control3, inputday_control4, inputday_control5, inputday_control6, inputday_control7;
    private EditText inputday_weight, inputday_weight_male, inputday_weight_female, inputday_uniformity, inputday_uniformity_male, inputday_uniformity_female;
    /**
     * Row containers that getMessage shows or hides according to BreedingMethods; hiding a row
     * does not clear its field.
     */
    private LinearLayout inputday_basic_feedL, inputday_basic_feed_maleL, inputday_basic_feed_femaleL, inputday_basic_waterL, inputday_basic_water_maleL, inputday_basic_water_femaleL;
    private LinearLayout inputday_weightL, inputday_weight_maleL, inputday_weight_femaleL, inputday_uniformityL, inputday_uniformity_maleL, inputday_uniformity_femaleL;
    /**
     * inputday_hand also acts as the loaded flag: the save button sends nothing while its text is
     * blank, and it is filled only by a successful getMessage.
     */
    private TextView inputday_hand, inputday_stage, inputday_day, inputday_basic_date, inputday_basic_dateB, inputday_control_update;
    /**
     * Every load and save uses this date, kept in step with inputday_basic_date. init and a room
     * switch set it to today, the date button and getState pass it through Utils.setdate with -1,
     * and onActivityResult resets it to today.
     */
    private String datetime;//当前日期
    /**
     * Filled from the Data object of the last successful getMessage and read later. Id and
     * BreedingMethods go to setKeep, Phase goes to both save calls, and BreedingMethods also goes
     * into each InputDayHistoryTwo intent; they stay null until the first load succeeds.
     */
    private String Id, BreedingStockCnt, Phase, BreedingMethods;
    /**
     * Set by getMessage and used for the week label and sent by both save calls; it is 0 before
     * any load.
     */
    private int DayAge;
    private boolean isbasic = true, isweight = true, iscontrol = true;
    /**
     * Holds UsuallyEmpty room entries, rebuilt by setTungList or setTungList2; state "1" marks a
     * selected room and "0" the rest.
     */
    private ArrayList tunglist = new ArrayList();//标题标签
    /**
     * Holds InputDayEmpty batch rows, rebuilt by each getMessage. select "1" means the batch goes
     * into the next setKeep, and stage, taken from the server's IsEntryReport, must be "false" for
     * the row to be toggled or sent.
     */
    private ArrayList batchlist = new ArrayList();//批次列表
    private InputDayTitleAdapter titleAdapter;
    private InputDayAdapter adapter;
    /**
     * tungid is the selected room id sent with every request; an empty value from the Intent makes
     * init pick the first breeding room. address decides what happens after a save or Back: "3"
     * returns to the caller, and any other value opens another screen.
     */
    private String username, farmerid, farmername, tungid = "", tungname = "", address;
    private LinearLayout messagenull;
    private ImageView titlebar_back;
    private TextView titlebar_title, titlebar_titleright;
    private NestedScrollView inputday_nested;
    private TextView inputday_keep;
    /**
     * Sent as Id by setKeep2. getEnvironment replaces it with the server's Data.Id, and a room
     * switch puts it back to "0" so one room's id is not sent for another.
     */
    private String EnvironmentId = "0";//环境参数ID
    private LinearLayout inputday_feed_L, inputday_weight_L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the two calls must stay together.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_input_day2);
        init();
    }

    private void init() {
        username = MyTabbar.getUserName(this);
        // farmerid, farmername and address are read once from the starting Intent and never
        // reread; address is compared with "3" after saves and on Back.
        farmerid = getIntent().getStringExtra("farmerid");
        farmername = getIntent().getStringExtra("farmername");
        address = getIntent().getStringExtra("address");
        // Today's date is built from three Utils.getTime parts joined by "-". The same expression
        // reappears wherever the code resets to today, so any format change has to be made in each
        // copy.
        datetime = Utils.getTime("year") + "-" + Utils.getTime("month") + "-" + Utils.getTime("day");
        MyLog.i("wang", "datetimesss:" + datetime);
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_titleright = (TextView) findViewById(R.id.titlebar_titleright);
        inputday_recycle = (RecyclerView) findViewById(R.id.inputday_recycle);
        titlebar_title.setText(getString(R.string.inputday_title));
        titlebar_titleright.setText(getString(R.string.inputday_title_right));
        inputday_hand = (TextView) findViewById(R.id.inputday_hand);
        inputday_stage = (TextView) findViewById(R.id.inputday_stage);
        inputday_day = (TextView) findViewById(R.id.inputday_day);
        inputday_basic_date = (TextView) findViewById(R.id.inputday_basic_date);
        inputday_basic_dateB = (TextView) findViewById(R.id.inputday_basic_dateB);


        inputday_basic_feedL = (LinearLayout) findViewById(R.id.inputday_basic_feedL);
        inputday_basic_feed = (EditText) findViewById(R.id.inputday_basic_feed);

        inputday_basic_feed_maleL = (LinearLayout) findViewById(R.id.inputday_basic_feed_maleL);
        inputday_basic_feed_male = (EditText) findViewById(R.id.inputday_basic_feed_male);

        inputday_basic_feed_femaleL = (LinearLayout) findViewById(R.id.inputday_basic_feed_femaleL);
        inputday_basic_feed_female = (EditText) findViewById(R.id.inputday_basic_feed_female);

        inputday_basic_waterL = (LinearLayout) findViewById(R.id.inputday_basic_waterL);
        inputday_basic_water = (EditText) findViewById(R.id.inputday_basic_water);

        inputday_basic_water_maleL = (LinearLayout) findViewById(R.id.inputday_basic_water_maleL);
        inputday_basic_water_male = (EditText) findViewById(R.id.inputday_basic_water_male);

        inputday_basic_water_femaleL = (LinearLayout) findViewById(R.id.inputday_basic_water_femaleL);
        inputday_basic_water_female = (EditText) findViewById(R.id.inputday_basic_water_female);

        inputday_basic_temperature = (EditText) findViewById(R.id.inputday_basic_temperature);
        inputday_tung_recycle = (RecyclerView) findViewById(R.id.inputday_tung_recycle);//隧道选择标签


        inputday_control1 = (EditText) findViewById(R.id.inputday_control1);
        inputday_control2 = (EditText) findViewById(R.id.inputday_control2);
        inputday_control3 = (EditText) findViewById(R.id.inputday_control3);
        inputday_control4 = (EditText) findViewById(R.id.inputday_control4);
        inputday_control5 = (EditText) findViewById(R.id.inputday_control5);
        inputday_control6 = (EditText) findViewById(R.id.inputday_control6);
        inputday_control7 = (EditText) findViewById(R.id.inputday_control7);
        inputday_control_update = (TextView) findViewById(R.id.inputday_control_update);
        inputday_nested = (NestedScrollView) findViewById(R.id.inputday_nested);

        inputday_weightL = (LinearLayout) findViewById(R.id.inputday_weightL);
        inputday_weight = (EditText) findViewById(R.id.inputday_weight);

        inputday_weight_maleL = (LinearLayout) findViewById(R.id.inputday_weight_maleL);
        inputday_weight_male = (EditText) findViewById(R.id.inputday_weight_male);

        inputday_weight_femaleL = (LinearLayout) findViewById(R.id.inputday_weight_femaleL);
        inputday_weight_female = (EditText) findViewById(R.id.inputday_weight_female);


        inputday_uniformityL = (LinearLayout) findViewById(R.id.inputday_uniformityL);
        inputday_uniformity = (EditText) findViewById(R.id.inputday_uniformity);

        inputday_uniformity_maleL = (LinearLayout) findViewById(R.id.inputday_uniformity_maleL);
        inputday_uniformity_male = (EditText) findViewById(R.id.inputday_uniformity_male);

        inputday_uniformity_femaleL = (LinearLayout) findViewById(R.id.inputday_uniformity_femaleL);
        inputday_uniformity_female = (EditText) findViewById(R.id.inputday_uniformity_female);

        inputday_keep = (TextView) findViewById(R.id.inputday_keep);
        messagenull = (LinearLayout) findViewById(R.id.messagenull);
        inputday_feed_L = (LinearLayout) findViewById(R.id.inputday_feed_L);
        inputday_weight_L = (LinearLayout) findViewById(R.id.inputday_weight_L);

        // All four clickable views share the onclick listener, which switches on the view id.
        titlebar_back.setOnClickListener(onclick);
        titlebar_titleright.setOnClickListener(onclick);
        inputday_basic_dateB.setOnClickListener(onclick);
        inputday_keep.setOnClickListener(onclick);

        // The label must hold a date before setTungList or setTungList2 runs, because both read
        // EntryDate from this label rather than from datetime.
        inputday_basic_date.setText(datetime);
        // The filters are attached before any server value is written, so the values
        // getEnvironment sets later pass through the same watchers.
        setRetainOne();

        //批次选择标签
        adapter = new InputDayAdapter(R.layout.list_inputday_batch, batchlist, this);
        // The adapter is built with batchlist; getMessage later clears and refills that list and
        // then notifies the adapter.
        inputday_recycle.setLayoutManager(new LinearLayoutManager(this));
        inputday_recycle.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only batches whose stage is "false" can be toggled, and a tap flips select
                // between "0" and "1". For example, a freshly loaded batch at "1" drops out of the
                // next setKeep after one tap, and a second tap brings it back. Any other stage
                // value only shows inputday_toast1.
                InputDayEmpty empty = (InputDayEmpty) batchlist.get(position);
                String stage = empty.getStage();
                if (stage.equals("false")) {
                    if (empty.getSelect().equals("0")) {
                        empty.setSelect("1");
                    } else if (empty.getSelect().equals("1")) {
                        empty.setSelect("0");
                    }
                    batchlist.set(position, empty);
                    adapter.notifyDataSetChanged();//通知数据发生改变

                } else {
                    Utils.MyToast(InputDayActivity.this, getString(R.string.inputday_toast1));
                }
            }
        });


        // An empty tungid lets setTungList choose the first breeding room; otherwise setTungList2
        // selects the room with exactly that id.
        tungid = getIntent().getStringExtra("tungid");
        tungname = getIntent().getStringExtra("tungname");
        if (tungid.equals("")) {
            //隧道标题标签
            setTungList(farmerid);
        } else {
            //隧道标题标签
            setTungList2(farmerid, tungid);
        }
        titleAdapter = new InputDayTitleAdapter(R.layout.list_inputday_title, tunglist, this, 1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        inputday_tung_recycle.setLayoutManager(linearLayoutManager);
        inputday_tung_recycle.setAdapter(titleAdapter);
        titleAdapter.notifyDataSetChanged();
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A room can be chosen only when its Usually3, filled from the server's
                // IsBreeding, is "true". Any other room opens an info dialog and changes nothing.
                UsuallyEmpty empty = (UsuallyEmpty) tunglist.get(position);
                if (empty.getUsually3().equals("true")) {
                    // Every entry is set to "0" first, so after the tap exactly one room is in
                    // state "1".
                    for (int k = 0; k < tunglist.size(); k++) {
                        UsuallyEmpty empty1 = (UsuallyEmpty) tunglist.get(k);
                        empty1.setState("0");
                        tunglist.set(k, empty1);
                    }
                    // Switching rooms resets the environment id and returns the date, its label
                    // and the date button to today. It then reloads with mode 1, so getMessage may
                    // run the getState check for the new room.
                    EnvironmentId = "0";
                    tungid = empty.getId();
                    tungname = empty.getName();
                    empty.setState("1");
                    tunglist.set(position, empty);
                    inputday_basic_dateB.setText(getString(R.string.inputday_basic_text2));//将前一天按钮变成当前按钮
                    datetime = Utils.getTime("year") + "-" + Utils.getTime("month") + "-" + Utils.getTime("day");
                    inputday_basic_date.setText(datetime);
                    getMessage(farmerid, tungid, datetime, 1);
                    // Here adapter is the listener's parameter, which is the title adapter, not
                    // the batch adapter field, so only the room tabs are redrawn now; the batch
                    // list is redrawn when getMessage answers.
                    adapter.notifyDataSetChanged();
                } else {
                    // The callback handed to Utils.getDialogout hides the dialog title and makes
                    // the single confirm button close the dialog.
                    Utils.HuiDiao huiDiao = new Utils.HuiDiao() {
                        @Override
                        public void success(TextView dialog_title, TextView dialog_yes, Dialog mydialog) {
                            dialog_yes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mydialog.dismiss();
                                }
                            });
                            dialog_yes.setBackground(getResources().getDrawable(R.drawable.dialog_single));
                            dialog_title.setVisibility(View.GONE);
                        }
                    };
                    Utils.getDialogout(huiDiao, InputDayActivity.this, getResources().getString(R.string.userlogin_dialogtitle2),
                            getResources().getString(R.string.tung_manage_output_toast11), "", getResources().getString(R.string.mydata_confirm));
                }
            }
        });
    }

    private void setRetainOne() {
        // Decimal limits per field: setEdit allows one decimal, setEdit2 allows two and setEdit3
        // allows none. These match the precision getEnvironment writes back: control2 and control4
        // receive whole numbers from setvalue2, and control5 and control6 receive values rounded
        // to two places.
        setEdit(inputday_basic_feed); //设置保留一位小数
        setEdit(inputday_basic_feed_male); //设置保留一位小数
        setEdit(inputday_basic_feed_female); //设置保留一位小数
        setEdit(inputday_basic_water);
        setEdit(inputday_basic_water_male);
        setEdit(inputday_basic_water_female);
        setEdit(inputday_weight);
        setEdit(inputday_weight_male);
        setEdit(inputday_weight_female);
        setEdit(inputday_uniformity);
        setEdit(inputday_uniformity_male);
        setEdit(inputday_uniformity_female);
        setEdit(inputday_basic_temperature);
        setEdit(inputday_control1);
        setEdit3(inputday_control2);//不需要小数点
        setEdit(inputday_control3);
        setEdit3(inputday_control4);//不需要小数点
        setEdit2(inputday_control5);//保持两位小数
        setEdit2(inputday_control6);//保持两位小数
        setEdit(inputday_control7);
    }


    /**
     * Limits the field to one digit after the point. Because s.delete edits the Editable inside
     * afterTextChanged, the watcher runs again on the shorter text and keeps deleting until the
     * limit holds. It removes the character just before the cursor, which is the one just typed
     * when the user types at the end.
     */
    private void setEdit(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals("")) {
                    int selectionEnd = editText.getSelectionStart();//获取光标位置
                    int indexOf = s.toString().indexOf(".");//是否包含小数点
                    if (indexOf >= 0) {
                        // Example: typing 4 into "12.3" gives "12.34". The length 5 minus the
                        // point index 2 is 3, which is greater than 2, so the 4 before the cursor
                        // is removed and "12.3" remains.
                        if (s.toString().length() - indexOf > 2) {
                            s.delete(selectionEnd - 1, selectionEnd);//只能输入一位小数
                        }
                    }
                }
            }
        });
    }

    /**
     * Two-decimal version of setEdit, with the same re-entrant deletion at the cursor.
     */
    private void setEdit2(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals("")) {
                    int selectionEnd = editText.getSelectionStart();//获取光标位置
                    int indexOf = s.toString().indexOf(".");//是否包含小数点
                    if (indexOf >= 0) {
                        // Example: "1.234" has length 5 and its point at 1, and 5 - 1 = 4 is
                        // greater than 3. One character before the cursor goes, leaving "1.23",
                        // and the rerun finds 4 - 1 = 3, which is within the limit.
                        if (s.toString().length() - indexOf > 3) {
                            s.delete(selectionEnd - 1, selectionEnd);//只能输入两位小数
                        }
                    }
                }
            }
        });
    }

    /**
     * Allows whole numbers only: any point is removed as soon as it appears.
     */
    private void setEdit3(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals("")) {
                    int selectionEnd = editText.getSelectionStart();//获取光标位置
                    int indexOf = s.toString().indexOf(".");//是否包含小数点
                    // The character before the cursor is deleted on each pass while a point
                    // remains. Typing "." after "12" removes the point at once. Pasting "1.5"
                    // first removes the "5" and then the ".", leaving "1".
                    if (indexOf >= 0) {
                        MyLog.i("wang", "deletes:3" + s + "   " + selectionEnd);
                        s.delete(selectionEnd - 1, selectionEnd);//只能输入整数
                    }
                }
            }
        });
    }

    /**
     * Turns a server value into field text. "-100", which setIsnull sends for a blank field,
     * becomes "", and any other number is kept as written. Text that Float.parseFloat rejects,
     * including null, also gives "", because the exception is swallowed and s keeps its initial
     * value.
     */
    private String setNull(String content) {
        String s = "";
        try {
            float value = Float.parseFloat(content);
            if (value == -100) {
                s = "";
            } else {
                s = content;
            }
        } catch (Exception e) {
        }
        return s;
    }

    /**
     * Counterpart of setNull for sending: a field that is blank after trim is sent as "-100", and
     * anything else as its trimmed text. The text is not checked to be a number here.
     */
    private String setIsnull(TextView textView) {
        if (textView.getText().toString().trim().equals("")) {
            return "-100";
        } else {
            return textView.getText().toString().trim();
        }
    }

    private boolean isnull() {
        // True only when all 20 feed, water, weight, uniformity and environment fields are blank
        // after trim, hidden rows included, because their texts are joined and compared with "".
        // One character anywhere makes it false.
        String all = inputday_basic_feed.getText().toString().trim() +
                inputday_basic_feed_male.getText().toString().trim() +
                inputday_basic_feed_female.getText().toString().trim() +
                inputday_basic_water.getText().toString().trim() +
                inputday_basic_water_male.getText().toString().trim() +
                inputday_basic_water_female.getText().toString().trim() +
                inputday_weight.getText().toString().trim() +
                inputday_weight_male.getText().toString().trim() +
                inputday_weight_female.getText().toString().trim() +
                inputday_uniformity.getText().toString().trim() +
                inputday_uniformity_male.getText().toString().trim() +
                inputday_uniformity_female.getText().toString().trim() +
                inputday_basic_temperature.getText().toString().trim() +
                inputday_control1.getText().toString().trim() +
                inputday_control2.getText().toString().trim() +
                inputday_control3.getText().toString().trim() +
                inputday_control4.getText().toString().trim() +
                inputday_control5.getText().toString().trim() +
                inputday_control6.getText().toString().trim() +
                inputday_control7.getText().toString().trim();
        if (all.equals("")) {
            return true;
        }
        return false;
    }

    private boolean isnull2() {
        // Same test on the 8 environment fields only (temperature and control1 to control7); it is
        // used when no batch is selected and only setKeep2 can run.
        String all =
                inputday_basic_temperature.getText().toString().trim() +
                        inputday_control1.getText().toString().trim() +
                        inputday_control2.getText().toString().trim() +
                        inputday_control3.getText().toString().trim() +
                        inputday_control4.getText().toString().trim() +
                        inputday_control5.getText().toString().trim() +
                        inputday_control6.getText().toString().trim() +
                        inputday_control7.getText().toString().trim();
        if (all.equals("")) {
            return true;
        }
        return false;
    }

    /**
     * Called from getMessage in mode 1 with the date labelled yesterday, when the room's shift
     * date is not today. From the server's device and report flags it decides whether the screen
     * stays on today or moves back a day.
     */
    public void getState(String FarmId, String FarmRoomId, String EntryDate) {
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FarmId", FarmId);
            jsonObject.put("FarmRoomId", FarmRoomId);
            jsonObject.put("EntryDate", EntryDate);
            String url = appUtils.URLKINGHOO5 + "api/Production/GetDeviceAndReportState";
            OkhttpUtil.okHttpPostJson(url, jsonObject.toString(), this, new CallBackUtil.CallBackString() {

                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetDeviceAndReportState接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(InputDayActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "GetDeviceAndReportState接口调用成功" + response);
                    try {
                        JSONObject jsonObject1 = new JSONObject(response);
                        String code = jsonObject1.getString("Code");
                        if (code.equals("1000")) {
                            JSONObject data = jsonObject1.getJSONObject("Data");
                            String WithEquipment = data.getString("WithEquipment");
                            String WithReport = data.getString("WithReport");
                            String IsEnvironment = data.getString("IsEnvironment");
                            // IsEnvironment only changes the update label's text; values other
                            // than "true" and "false" leave the text as it was.
                            if (IsEnvironment.equals("true")) {
                                inputday_control_update.setText(getString(R.string.inputday_yesterday_update));
                            } else if (IsEnvironment.equals("false")) {
                                inputday_control_update.setText(getString(R.string.inputday_yesterday_noupdate));
                            }
                            // With equipment, WithReport picks the case. "1" hides the date button
                            // and asks through setDialog, "2" hides the button and the update
                            // label, and "3" moves to the previous day like the branch without
                            // equipment. Any other value changes nothing further.
                            if (WithEquipment.equals("true")) {
                                if (WithReport.equals("1")) {
                                    inputday_basic_dateB.setVisibility(View.GONE);
                                    setDialog();
                                } else if (WithReport.equals("2")) {
                                    MyLog.i("wang", "运行了按钮显示1");
                                    inputday_basic_dateB.setVisibility(View.GONE);
                                    inputday_control_update.setVisibility(View.GONE);
                                } else if (WithReport.equals("3")) {
                                    inputday_basic_dateB.setVisibility(View.VISIBLE);
                                    inputday_basic_dateB.setText(getString(R.string.inputday_basic_text21));//将当前按钮变成前一天按钮
                                    inputday_control_update.setVisibility(View.VISIBLE);
                                    // datetime here is the date getMessage was last given, which
                                    // in mode 1 is today, so one step back gives yesterday. The
                                    // mode 2 reload then refills the form for that date and does
                                    // not call getState again, which ends the chain.
                                    datetime = Utils.setdate(datetime, -1);
                                    inputday_basic_date.setText(datetime);
                                    getMessage(farmerid, tungid, datetime, 2);
                                }
                            } else {
                                // Without equipment the screen switches to the previous day. The
                                // button then reads inputday_basic_text21, so a tap on it returns
                                // to today.
                                inputday_basic_dateB.setVisibility(View.VISIBLE);
                                inputday_basic_dateB.setText(getString(R.string.inputday_basic_text21));//将当前按钮变成前一天按钮
                                inputday_control_update.setVisibility(View.VISIBLE);
                                datetime = Utils.setdate(datetime, -1);
                                inputday_basic_date.setText(datetime);
                                getMessage(farmerid, tungid, datetime, 2);
                            }
                        } else {
                            Utils.MyToast(InputDayActivity.this, getResources().getString(R.string.network_error));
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
     * Builds a confirm dialog stretched to Utils.getWidth. Both buttons hide the date button and
     * the update label. The confirm button also opens InputDayHistoryTwo with request 1001, and
     * its return reloads the rooms in onActivityResult.
     */
    private void setDialog() {
        LinearLayout register_view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_public, null);
        final Dialog zhiding_dialog = new Dialog(this, R.style.dialog);
        // Neither Back nor a tap outside closes it, so the user has to pick one of the two
        // buttons.
        zhiding_dialog.setCancelable(false);
        zhiding_dialog.setCanceledOnTouchOutside(false);
        zhiding_dialog.setContentView(register_view);
        int width = Utils.getWidth(this);
        Utils.getZhuangTai(this);
        ViewGroup.LayoutParams linearParams = register_view.getLayoutParams();
        linearParams.width = width;
        register_view.setLayoutParams(linearParams);
        zhiding_dialog.show();
        TextView dialog_title = (TextView) register_view.findViewById(R.id.dialog_title);
        TextView dialog_context = (TextView) register_view.findViewById(R.id.dialog_context);
        TextView dialog_no = (TextView) register_view.findViewById(R.id.dialog_no);
        TextView dialog_yes = (TextView) register_view.findViewById(R.id.dialog_yes);
        dialog_title.setText(R.string.product_dialogtitle);
        dialog_context.setText(R.string.inputday_toast8);
        dialog_no.setText(R.string.mydata_cancel);
        dialog_yes.setText(R.string.mydata_confirm);
        dialog_yes.setBackground(getResources().getDrawable(R.drawable.radius_blue_bottomright));//颜色
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.i("wang", "运行了按钮显示2");
                inputday_basic_dateB.setVisibility(View.GONE);
                inputday_control_update.setVisibility(View.GONE);
                zhiding_dialog.dismiss();
            }
        });
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.i("wang", "运行了按钮显示3");
                inputday_basic_dateB.setVisibility(View.GONE);
                inputday_control_update.setVisibility(View.GONE);
                zhiding_dialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(InputDayActivity.this, InputDayHistoryTwo.class);
                intent.putExtra("farmerid", farmerid);
                intent.putExtra("farmername", farmername);
                intent.putExtra("tungid", tungid);
                intent.putExtra("tungname", tungname);
                intent.putExtra("BreedingMethods", BreedingMethods);
                intent.putExtra("address", "1");
                startActivityForResult(intent, 1001);
            }
        });
    }

    /*********
     * 获取标题标签,用于选择具体隧道（房间）
     **********/
    public void setTungList(String FarmId) {
        // Loads the room tabs for the farm and selects the first room whose IsBreeding is "true",
        // loading its data with getMessage in mode 1. If no room qualifies, none is selected and
        // tungid keeps its earlier value, for example "" after onActivityResult.
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FarmId", FarmId);
            // EntryDate comes from the date label, so every caller sets the label first.
            jsonObject.put("EntryDate", inputday_basic_date.getText().toString().trim());
            String url = appUtils.URLKINGHOO5 + "api/Production/GetReportDayFarmRooms";
            OkhttpUtil.okHttpPostJson(url, jsonObject.toString(), this, new CallBackUtil.CallBackString() {

                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetReportDayFarmRooms接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(InputDayActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "GetReportDayFarmRooms接口调用成功" + response);
                    try {
                        JSONObject jsonObject1 = new JSONObject(response);
                        String code = jsonObject1.getString("Code");
                        if (code.equals("1000")) {
                            JSONArray data = jsonObject1.getJSONArray("Data");
                            // An empty room list swaps the form for the messagenull view, and a
                            // non-empty list shows the form again.
                            if (data.length() == 0) {
                                messagenull.setVisibility(View.VISIBLE);
                                inputday_nested.setVisibility(View.GONE);
                            } else {
                                messagenull.setVisibility(View.GONE);
                                inputday_nested.setVisibility(View.VISIBLE);
                            }
                            tunglist.clear();
                            boolean isFirst = true;
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject jsonObject2 = (JSONObject) data.get(i);
                                UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                usuallyEmpty.setName(jsonObject2.getString("FarmRoomName"));
                                usuallyEmpty.setId(jsonObject2.getString("FarmRoomId"));
                                usuallyEmpty.setUsually1(jsonObject2.getString("IsEnvironment"));
                                usuallyEmpty.setUsually2(jsonObject2.getString("IsReprt"));
                                usuallyEmpty.setUsually3(jsonObject2.getString("IsBreeding"));
                                tunglist.add(usuallyEmpty);
                                // isFirst makes only the first qualifying room selected and
                                // loaded. Example: rooms with IsBreeding false, true, true get
                                // states 0, 1, 0, and one getMessage runs, for the second room.
                                // That request starts inside the loop, before the tabs are
                                // redrawn.
                                if (usuallyEmpty.getUsually3().equals("true") && isFirst == true) {
                                    tungid = usuallyEmpty.getId();
                                    tungname = usuallyEmpty.getName();
                                    getMessage(farmerid, tungid, datetime, 1);
                                    usuallyEmpty.setState("1");
                                    isFirst = false;
                                } else {
                                    usuallyEmpty.setState("0");
                                }
                            }
                            titleAdapter.notifyDataSetChanged();
                        } else {
                            Utils.MyToast(InputDayActivity.this, getResources().getString(R.string.network_error));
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
     * Same request as setTungList, but the room whose id equals mytungid is selected whatever its
     * IsBreeding value. If no id matches, every tab is in state "0" and nothing is loaded. Each
     * matching entry starts its own getMessage.
     */
    public void setTungList2(String FarmId, final String mytungid) {
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FarmId", FarmId);
            jsonObject.put("EntryDate", inputday_basic_date.getText().toString().trim());
            String url = appUtils.URLKINGHOO5 + "api/Production/GetReportDayFarmRooms";
            OkhttpUtil.okHttpPostJson(url, jsonObject.toString(), this, new CallBackUtil.CallBackString() {

                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetReportDayFarmRooms接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(InputDayActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "GetReportDayFarmRooms接口调用成功" + response);
                    try {
                        JSONObject jsonObject1 = new JSONObject(response);
                        String code = jsonObject1.getString("Code");
                        if (code.equals("1000")) {
                            JSONArray data = jsonObject1.getJSONArray("Data");
                            if (data.length() == 0) {
                                messagenull.setVisibility(View.VISIBLE);
                                inputday_nested.setVisibility(View.GONE);
                            } else {
                                messagenull.setVisibility(View.GONE);
                                inputday_nested.setVisibility(View.VISIBLE);
                            }
                            tunglist.clear();
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject jsonObject2 = (JSONObject) data.get(i);
                                UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                usuallyEmpty.setName(jsonObject2.getString("FarmRoomName"));
                                usuallyEmpty.setId(jsonObject2.getString("FarmRoomId"));
                                usuallyEmpty.setUsually1(jsonObject2.getString("IsEnvironment"));
                                usuallyEmpty.setUsually2(jsonObject2.getString("IsReprt"));
                                usuallyEmpty.setUsually3(jsonObject2.getString("IsBreeding"));
                                tunglist.add(usuallyEmpty);
                                if (mytungid.equals(usuallyEmpty.getId())) {
                                    tungid = usuallyEmpty.getId();
                                    tungname = usuallyEmpty.getName();
                                    getMessage(farmerid, tungid, datetime, 1);
                                    usuallyEmpty.setState("1");
                                } else {
                                    usuallyEmpty.setState("0");
                                }
                            }
                            titleAdapter.notifyDataSetChanged();
                        } else {
                            Utils.MyToast(InputDayActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*************
     * 通过房间获取生产记录数值
     ****************/
    public void getMessage(String FarmId, String FarmRoomId, String EntryDate, int isfirst) {
        // Loads the stock header and batches, then the environment values, for one room and date.
        // isfirst 1 is used for a freshly chosen room: there the server's shift date decides
        // whether to hide the date controls or run getState. Any other value is a date change,
        // where only the update label depends on whether EntryDate is today. The final copies let
        // the callback reach the arguments.
        final int isfirsts = isfirst;
        final String FarmIds = FarmId;
        final String FarmRoomIds = FarmRoomId;
        final String EntryDates = EntryDate;
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FarmId", FarmId);
            jsonObject.put("FarmRoomId", FarmRoomId);
            jsonObject.put("EntryDate", EntryDate);
            String url = appUtils.URLKINGHOO5 + "api/Production/GetFarmRoomReportBreedingStock";
            OkhttpUtil.okHttpPostJson(url, jsonObject.toString(), this, new CallBackUtil.CallBackString() {

                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetFarmRoomReportBreedingStock接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(InputDayActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "GetFarmRoomReportBreedingStock接口调用成功" + response);
                    try {
                        JSONObject jsonObject1 = new JSONObject(response);
                        String code = jsonObject1.getString("Code");
                        if (code.equals("1000")) {
                            // The environment fields are cleared before getEnvironment refills
                            // them, so a failed environment call leaves them empty rather than
                            // showing the previous room's values. The date button and update label
                            // are shown again here and then hidden below case by case.
                            inputday_basic_temperature.setText("");
                            inputday_control1.setText("");
                            inputday_control2.setText("");
                            inputday_control3.setText("");
                            inputday_control4.setText("");
                            inputday_control5.setText("");
                            inputday_control6.setText("");
                            inputday_control7.setText("");
                            inputday_basic_dateB.setVisibility(View.VISIBLE);
                            inputday_control_update.setVisibility(View.VISIBLE);
                            JSONObject data = jsonObject1.getJSONObject("Data");
                            if (isfirsts == 1) {
                                String shiftToTime = data.getString("ShiftToTimeString");
                                String systemDate = Utils.getTime("year") + "-" + Utils.getTime("month") + "-" + Utils.getTime("day");//当前系统日期
                                String yesterday = Utils.setdate(systemDate, -1);//昨天日期
                                // Only the text of ShiftToTimeString before the first space is
                                // compared with today. A difference of 0 hides both date controls;
                                // otherwise getState decides, using the date labelled yesterday.
                                int days = Utils.differentDays(systemDate, shiftToTime.split(" ")[0]);//判断ShiftToTimeString的日期是否是今天
                                if (days == 0) {
                                    MyLog.i("wang", "运行了按钮显示4");
                                    inputday_basic_dateB.setVisibility(View.GONE);
                                    inputday_control_update.setVisibility(View.GONE);
                                } else {
                                    getState(farmerid, tungid, yesterday);
                                }
                            } else {
                                // In a date change the date button stays visible so the user can
                                // switch back; only the update label depends on whether EntryDates
                                // is today.
                                int days = Utils.differentDays(Utils.getTime("year") + "-" + Utils.getTime("month") + "-" + Utils.getTime("day"), EntryDates);
                                if (days == 0) {
                                    inputday_control_update.setVisibility(View.GONE);
                                } else {
                                    inputday_control_update.setVisibility(View.VISIBLE);
                                }
                            }
                            BreedingStockCnt = data.getString("Cnt");//用于设置手上头数
                            Phase = data.getString("Phase");//批次阶段
                            DayAge = data.getInt("DayAge");//日龄
                            BreedingMethods = data.getString("BreedingMethods");//饲养方式
                            Id = data.getString("Id");//生产ID
                            JSONArray details = data.getJSONArray("Details");//批次集合


                            inputday_hand.setText(BreedingStockCnt);//设置手上头数
                            // Phase values other than "1", "2" and "3" leave the stage text from
                            // the previous load.
                            if (Phase.equals("1")) {
                                inputday_stage.setText(getString(R.string.tung_manage_stage1));
                            } else if (Phase.equals("2")) {
                                inputday_stage.setText(getString(R.string.tung_manage_stage2));
                            } else if (Phase.equals("3")) {
                                inputday_stage.setText(getString(R.string.tung_manage_stage3));
                            }

                            int i;
                            // The week number rounds DayAge up to whole weeks: 14 gives week 2, 15
                            // gives week 3, and 0 gives week 0 because 0 % 7 is 0.
                            if (DayAge % 7 == 0) {
                                i = DayAge / 7;
                            } else {
                                i = DayAge / 7 + 1;
                            }
                            // The "zh-CN" language gets the Chinese text and every other language
                            // the short form; for example, day 15 shows "15D/3W".
                            if (MyTabbar.getLanguage(InputDayActivity.this).equals("zh-CN")) {
                                inputday_day.setText(DayAge + "日龄/第" + i + "周");
                            } else {
                                inputday_day.setText(DayAge + "D/" + i + "W");
                            }
                            // BreedingMethods picks which rows show: "1" shows male and female
                            // rows, "2" male only, "3" female only and "4" the combined rows. Any
                            // other value leaves the previous layout. Fields in hidden rows are
                            // still read by isnull and sent by setKeep.
                            if (BreedingMethods.equals("1")) {
                                //公母分项
                                inputday_basic_feedL.setVisibility(View.GONE);
                                inputday_basic_feed_maleL.setVisibility(View.VISIBLE);
                                inputday_basic_feed_femaleL.setVisibility(View.VISIBLE);
                                inputday_basic_waterL.setVisibility(View.GONE);
                                inputday_basic_water_maleL.setVisibility(View.VISIBLE);
                                inputday_basic_water_femaleL.setVisibility(View.VISIBLE);
                                inputday_weightL.setVisibility(View.GONE);
                                inputday_weight_maleL.setVisibility(View.VISIBLE);
                                inputday_weight_femaleL.setVisibility(View.VISIBLE);
                                inputday_uniformityL.setVisibility(View.GONE);
                                inputday_uniformity_maleL.setVisibility(View.VISIBLE);
                                inputday_uniformity_femaleL.setVisibility(View.VISIBLE);
                            } else if (BreedingMethods.equals("2")) {
                                //仅公
                                inputday_basic_feedL.setVisibility(View.GONE);
                                inputday_basic_feed_maleL.setVisibility(View.VISIBLE);
                                inputday_basic_feed_femaleL.setVisibility(View.GONE);
                                inputday_basic_waterL.setVisibility(View.GONE);
                                inputday_basic_water_maleL.setVisibility(View.VISIBLE);
                                inputday_basic_water_femaleL.setVisibility(View.GONE);
                                inputday_weightL.setVisibility(View.GONE);
                                inputday_weight_maleL.setVisibility(View.VISIBLE);
                                inputday_weight_femaleL.setVisibility(View.GONE);
                                inputday_uniformityL.setVisibility(View.GONE);
                                inputday_uniformity_maleL.setVisibility(View.VISIBLE);
                                inputday_uniformity_femaleL.setVisibility(View.GONE);
                            } else if (BreedingMethods.equals("3")) {
                                //仅母
                                inputday_basic_feedL.setVisibility(View.GONE);
                                inputday_basic_feed_maleL.setVisibility(View.GONE);
                                inputday_basic_feed_femaleL.setVisibility(View.VISIBLE);
                                inputday_basic_waterL.setVisibility(View.GONE);
                                inputday_basic_water_maleL.setVisibility(View.GONE);
                                inputday_basic_water_femaleL.setVisibility(View.VISIBLE);
                                inputday_weightL.setVisibility(View.GONE);
                                inputday_weight_maleL.setVisibility(View.GONE);
                                inputday_weight_femaleL.setVisibility(View.VISIBLE);
                                inputday_uniformityL.setVisibility(View.GONE);
                                inputday_uniformity_maleL.setVisibility(View.GONE);
                                inputday_uniformity_femaleL.setVisibility(View.VISIBLE);
                            } else if (BreedingMethods.equals("4")) {
                                //不分公母
                                inputday_basic_feedL.setVisibility(View.VISIBLE);
                                inputday_basic_feed_maleL.setVisibility(View.GONE);
                                inputday_basic_feed_femaleL.setVisibility(View.GONE);
                                inputday_basic_waterL.setVisibility(View.VISIBLE);
                                inputday_basic_water_maleL.setVisibility(View.GONE);
                                inputday_basic_water_femaleL.setVisibility(View.GONE);
                                inputday_weightL.setVisibility(View.VISIBLE);
                                inputday_weight_maleL.setVisibility(View.GONE);
                                inputday_weight_femaleL.setVisibility(View.GONE);
                                inputday_uniformityL.setVisibility(View.VISIBLE);
                                inputday_uniformity_maleL.setVisibility(View.GONE);
                                inputday_uniformity_femaleL.setVisibility(View.GONE);
                            }
                            batchlist.clear();
                            boolean isbutton = true;
                            // Each detail becomes a row preselected with select "1". isbutton ends
                            // false when at least one batch has IsEntryReport "false", so
                            // updateFeed enables the production fields only while some batch is
                            // still open. An empty Details array leaves them disabled.
                            for (int i1 = 0; i1 < details.length(); i1++) {
                                JSONObject jsonObject4 = details.getJSONObject(i1);
                                // This local Id is the detail row's own id; it hides the field Id,
                                // which was set from Data.Id above.
                                String Id = jsonObject4.getString("Id");
                                String BatchNO = jsonObject4.getString("BatchNO");
                                String Batch_Id = jsonObject4.getString("Batch_Id");
                                String FemaleCnt = jsonObject4.getString("FemaleCnt");
                                String MaleCnt = jsonObject4.getString("MaleCnt");
                                String Cnt = jsonObject4.getString("Cnt");
                                String IsEntryReport = jsonObject4.getString("IsEntryReport");
                                InputDayEmpty empty = new InputDayEmpty();
                                empty.setBreedingStock_Details_Id(Id);
                                empty.setBatch(BatchNO);
                                empty.setBatchid(Batch_Id);
                                empty.setFemale_hand(FemaleCnt);
                                empty.setMale_hand(MaleCnt);
                                empty.setHand(Cnt);
                                empty.setStage(IsEntryReport);
                                empty.setSelect("1");
                                empty.setBreedingMethods(BreedingMethods);
                                batchlist.add(empty);
                                if (IsEntryReport.equals("false")) {
                                    isbutton = false;
                                }
                            }

                            updateFeed(!isbutton);

                            adapter.notifyDataSetChanged();
                            //获取生产记录后再获取环境参数
                            getEnvironment(FarmId, FarmRoomId, EntryDate);

                        } else {
                            Utils.MyToast(InputDayActivity.this, getResources().getString(R.string.network_error));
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
     * Enables or disables the 12 feed, water, weight and uniformity fields together. The
     * temperature and control fields are left editable, so an environment-only save stays possible
     * when every batch is already reported.
     */
    private void updateFeed(boolean isbutton) {//控制是否可编辑录入
        inputday_basic_feed.setEnabled(isbutton);
        inputday_basic_feed_male.setEnabled(isbutton);
        inputday_basic_feed_female.setEnabled(isbutton);
        inputday_basic_water.setEnabled(isbutton);
        inputday_basic_water_male.setEnabled(isbutton);
        inputday_basic_water_female.setEnabled(isbutton);
        inputday_weight.setEnabled(isbutton);
        inputday_weight_male.setEnabled(isbutton);
        inputday_weight_female.setEnabled(isbutton);
        inputday_uniformity.setEnabled(isbutton);
        inputday_uniformity_male.setEnabled(isbutton);
        inputday_uniformity_female.setEnabled(isbutton);
    }

    /************
     * 生产录入提交
     ***********/
    public void setKeep(String FarmId, String FarmRoomId, String EntryDate, String Phase, String DayAge, String BreedingMethods,
                        String Id, String FeedIntake, String FeedIntakeMale, String FeedIntakeFemale, String WaterIntake, String WaterIntakeMale,
                        String WaterIntakeFemale, String Weight, String WeightMale, String WeightFemale, String Uniformity, String UniformityMale,
                        String UniformityFemale, String IndoorTemperature, String Humidity, String CarbonDioxide, String Ammonia, String NegativePressure,
                        String Light, String WindSpeed, String username, JSONArray batchlist, String Oxygen) {
        // Sends the full daily entry, with the selected batches as BatchCommands; each measurement
        // is a string, "-100" for a blank field. On success, address "3" ends this screen with
        // result 1001; otherwise InputDayHistoryTwo opens with request 1001. Code "602" shows
        // inputday_toast3.
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("FarmId", FarmId);
            jsonObject1.put("FarmRoomId", FarmRoomId);
            jsonObject1.put("EntryDate", EntryDate);
            jsonObject1.put("Phase", Phase);
            jsonObject1.put("DayAge", DayAge);
            jsonObject1.put("BreedingMethods", BreedingMethods);
            jsonObject1.put("BreedingStock_Id", Id);
            jsonObject1.put("FeedIntake", FeedIntake);
            jsonObject1.put("FeedIntakeMale", FeedIntakeMale);
            jsonObject1.put("FeedIntakeFemale", FeedIntakeFemale);
            jsonObject1.put("WaterIntake", WaterIntake);
            jsonObject1.put("WaterIntakeMale", WaterIntakeMale);
            jsonObject1.put("WaterIntakeFemale", WaterIntakeFemale);
            jsonObject1.put("Weight", Weight);
            jsonObject1.put("WeightMale", WeightMale);
            jsonObject1.put("WeightFemale", WeightFemale);
            jsonObject1.put("Uniformity", Uniformity);
            jsonObject1.put("UniformityMale", UniformityMale);
            jsonObject1.put("UniformityFemale", UniformityFemale);
            jsonObject1.put("IndoorTemperature", IndoorTemperature);
            jsonObject1.put("Humidity", Humidity);
            jsonObject1.put("CarbonDioxide", CarbonDioxide);
            jsonObject1.put("Ammonia", Ammonia);
            jsonObject1.put("NegativePressure", NegativePressure);
            jsonObject1.put("Light", Light);
            jsonObject1.put("WindSpeed", WindSpeed);
            jsonObject1.put("Oxygen", Oxygen);
            jsonObject1.put("LastUpdateName", username);
            // batchlist here is the JSONArray parameter built in onclick, which hides the field of
            // the same name.
            jsonObject1.put("BatchCommands", batchlist);
            MyLog.i("wang", "paramsMap:" + jsonObject1.toString());
            String url = appUtils.URLKINGHOO5 + "api/Production/AddDailyEntry";
            OkhttpUtil.okHttpPostJson(url, jsonObject1.toString(), this, new CallBackUtil.CallBackString() {

                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "AddDailyEntry接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(InputDayActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "AddDailyEntry接口调用成功" + response);
                    try {
                        JSONObject jsonObject2 = new JSONObject(response);
                        String code = jsonObject2.getString("Code");
                        if (code.equals("1000")) {
                            if (address.equals("3")) {
                                Intent intent = new Intent();
                                // setResult with 1001 and an empty Intent reports the save to the
                                // caller. In the other branch, the 1001 request brings this screen
                                // back through onActivityResult, which resets it.
                                setResult(1001, intent);
                                finish();
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(InputDayActivity.this, InputDayHistoryTwo.class);
                                intent.putExtra("farmerid", farmerid);
                                intent.putExtra("farmername", farmername);
                                intent.putExtra("tungid", tungid);
                                intent.putExtra("tungname", tungname);
                                intent.putExtra("BreedingMethods", BreedingMethods);
                                intent.putExtra("address", "1");
                                startActivityForResult(intent, 1001);
                            }
                            // The success toast is shown in both branches, after finish or the
                            // history launch has been requested.
                            Utils.MyToast(InputDayActivity.this, getResources().getString(R.string.add_farmer_custom_keepsubmit2));
                        } else if (code.equals("602")) {
                            Utils.MyToast(InputDayActivity.this, getResources().getString(R.string.inputday_toast3));
                        } else {
                            Utils.MyToast(InputDayActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*************
     * 通过房间获取环境参数
     ****************/
    public void getEnvironment(String FarmId, String FarmRoomId, String EntryDate) {
        // Fills the temperature and control fields for the room and date; unlike the other calls
        // it shows no progress dialog. Each value goes through setNull, so "-100" and non-numbers
        // become blank, and is then rounded to the precision its field's watcher allows.
        try {
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("FarmId", FarmId);
            jsonObject2.put("FarmRoomId", FarmRoomId);
            jsonObject2.put("EntryDate", EntryDate);
            MyLog.i("wang", "paramsMap:" + jsonObject2.toString());
            String url_getroom = appUtils.URLKINGHOO5 + "api/Production/GetDailyEntryHouseEnvironment";
            OkhttpUtil.okHttpPostJson(url_getroom, jsonObject2.toString(), this, new CallBackUtil.CallBackString() {

                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetDailyEntryHouseEnvironment接口调用失败" + e.toString());
                    Utils.MyToast(InputDayActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "GetDailyEntryHouseEnvironment接口调用成功" + response);
                    try {
                        JSONObject jsonObject3 = new JSONObject(response);
                        String code = jsonObject3.getString("Code");
                        if (code.equals("1000")) {
                            JSONObject data = jsonObject3.getJSONObject("Data");
                            // The id is kept so that a later setKeep2 sends it as Id.
                            EnvironmentId = data.getString("Id");//最新环境参数
                            String IndoorTemperature = setNull(data.getString("IndoorTemperature"));//室内温度
                            String Humidity = setNull(data.getString("Humidity"));//湿度
                            String CarbonDioxide = setNull(data.getString("CarbonDioxide"));//二氧化碳
                            String Light = setNull(data.getString("Light"));//光照
                            String Ammonia = setNull(data.getString("Ammonia"));//氨气
                            String NegativePressure = setNull(data.getString("NegativePressure"));//负压
                            String WindSpeed = setNull(data.getString("WindSpeed"));//风速
                            String Oxygen = setNull(data.getString("Oxygen"));//氧气

                            // Precision per value: temperature, humidity, ammonia and oxygen get
                            // one place, and light and wind speed two. Carbon dioxide and negative
                            // pressure are cut to whole numbers by setvalue2. This matches
                            // setEdit, setEdit2 and setEdit3 on the target fields.
                            IndoorTemperature = setvalue(IndoorTemperature, 1);
                            Humidity = setvalue(Humidity, 1);

                            CarbonDioxide = setvalue2(CarbonDioxide);
                            Light = setvalue(Light, 2);

                            Ammonia = setvalue(Ammonia, 1);
                            NegativePressure = setvalue2(NegativePressure);

                            WindSpeed = setvalue(WindSpeed, 2);
                            Oxygen = setvalue(Oxygen, 1);


                            // Setting the text runs each field's watcher; after the rounding above
                            // the watcher normally finds nothing to remove.
                            inputday_basic_temperature.setText(IndoorTemperature);//室内温度
                            inputday_control1.setText(Humidity);//湿度
                            inputday_control2.setText(CarbonDioxide);//二氧化碳
                            inputday_control3.setText(Ammonia);//氨气
                            inputday_control4.setText(NegativePressure);//负压
                            inputday_control5.setText(Light);//光照
                            inputday_control6.setText(WindSpeed);//风速
                            inputday_control7.setText(Oxygen);
                        } else {
                            Utils.MyToast(InputDayActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String setvalue(String content, int decimals) {
        //decimals看保留几位小数
        String s;
        // Rounds half up to the given number of places when Utils.isNum returns 1 or 2, and
        // otherwise returns the text unchanged. The BigDecimal is built from Float.toString, so
        // rounding works on the printed digits: "23.45" with 1 place gives "23.5". "20" gives
        // "20.0" and "3" with 2 places gives "3.0", because the float's own toString drops the
        // extra zeros.
        if (Utils.isNum(content) == 2 || Utils.isNum(content) == 1) {
            BigDecimal b = new BigDecimal(Float.toString(Float.parseFloat(content)));
            float rounded = b.setScale(decimals, BigDecimal.ROUND_HALF_UP).floatValue();
            s = rounded + "";
        } else {
            s = content;
        }
        return s;
    }

    private String setvalue2(String content) {
        String s;
        // Keeps only the whole part by casting to int, which truncates toward zero: "412.9" gives
        // "412" and "-3.7" gives "-3". Text that Utils.isNum does not report as 1 or 2 is returned
        // unchanged.
        if (Utils.isNum(content) == 2 || Utils.isNum(content) == 1) {
            int truncated = (int) Float.parseFloat(content);
            s = truncated + "";
        } else {
            s = content;
        }
        return s;
    }

    /************
     * 生产环境录入提交
     ***********/
    public void setKeep2(String FarmId, String FarmRoomId, String EntryDate, String IndoorTemperature, String username, String Humidity, String CarbonDioxide,
                         String Light, String Ammonia, String NegativePressure, String WindSpeed, String Oxygen) {
        // Sends only the environment values, using EnvironmentId as Id and Phase and DayAge from
        // the last getMessage; DayAge goes in as an int here, while setKeep sends it as a string.
        // The response is handled the same way as in setKeep.
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("Id", EnvironmentId);
            jsonObject1.put("FarmId", FarmId);
            jsonObject1.put("FarmRoomId", FarmRoomId);
            jsonObject1.put("EntryDate", EntryDate);
            jsonObject1.put("Phase", Phase);
            jsonObject1.put("DayAge", DayAge);
            jsonObject1.put("IndoorTemperature", IndoorTemperature);
            jsonObject1.put("LastUpdateName", username);
            jsonObject1.put("Humidity", Humidity);
            jsonObject1.put("CarbonDioxide", CarbonDioxide);
            jsonObject1.put("Light", Light);
            jsonObject1.put("Ammonia", Ammonia);
            jsonObject1.put("NegativePressure", NegativePressure);
            jsonObject1.put("WindSpeed", WindSpeed);
            jsonObject1.put("Oxygen", Oxygen);
            MyLog.i("wang", "paramsMap:" + jsonObject1.toString());
            String url = appUtils.URLKINGHOO5 + "api/Production/AddOrEditDailyEntryHouseEnvironment";
            OkhttpUtil.okHttpPostJson(url, jsonObject1.toString(), this, new CallBackUtil.CallBackString() {

                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "AddOrEditDailyEntryHouseEnvironment接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(InputDayActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "AddOrEditDailyEntryHouseEnvironment接口调用成功" + response);
                    try {
                        JSONObject jsonObject2 = new JSONObject(response);
                        String code = jsonObject2.getString("Code");
                        if (code.equals("1000")) {

                            if (address.equals("3")) {
                                Intent intent = new Intent();
                                setResult(1001, intent);
                                finish();
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(InputDayActivity.this, InputDayHistoryTwo.class);
                                intent.putExtra("farmerid", farmerid);
                                intent.putExtra("farmername", farmername);
                                intent.putExtra("tungid", tungid);
                                intent.putExtra("tungname", tungname);
                                intent.putExtra("BreedingMethods", BreedingMethods);
                                intent.putExtra("address", "1");
                                startActivityForResult(intent, 1001);
                            }
                            Utils.MyToast(InputDayActivity.this, getResources().getString(R.string.add_farmer_custom_keepsubmit2));
                        } else if (code.equals("602")) {
                            Utils.MyToast(InputDayActivity.this, getResources().getString(R.string.inputday_toast3));
                        } else {
                            Utils.MyToast(InputDayActivity.this, getResources().getString(R.string.network_error));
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
     * One click handler for the back and history items of the title bar, the date button and the
     * save button.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.titlebar_back:
                    // Back with address "3" only closes this screen. Otherwise MainNewActivity
                    // starts with mainaddress "2", and this activity is not finished here.
                    if (address.equals("3")) {
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(InputDayActivity.this, MainNewActivity.class);
                        intent.putExtra("mainaddress", "2");
                        startActivity(intent);
                        overridePendingTransition(R.anim.left_in, R.anim.left_out);
                    }
                    break;
                case R.id.titlebar_titleright:
                    // History opens with request 1001, so returning from it resets and reloads
                    // this screen.
                    Intent intent1 = new Intent();
                    intent1.setClass(InputDayActivity.this, InputDayHistoryTwo.class);
                    intent1.putExtra("farmerid", farmerid);
                    intent1.putExtra("farmername", farmername);
                    intent1.putExtra("tungid", tungid);
                    intent1.putExtra("tungname", tungname);
                    intent1.putExtra("BreedingMethods", BreedingMethods);
                    intent1.putExtra("address", "1");
                    startActivityForResult(intent1, 1001);
                    break;
                case R.id.inputday_basic_dateB:
                    // The button text holds the toggle state. While it reads inputday_basic_text2,
                    // a tap passes datetime through Utils.setdate with -1 and switches the text;
                    // any other text returns to today. For example, starting on today, one tap
                    // shows the previous day and a second tap shows today again. The reload uses
                    // mode 2, so getState does not run.
                    if (inputday_basic_dateB.getText().equals(getString(R.string.inputday_basic_text2))) {
                        inputday_basic_dateB.setText(getString(R.string.inputday_basic_text21));
                        datetime = Utils.setdate(datetime, -1);
                    } else {
                        inputday_basic_dateB.setText(getString(R.string.inputday_basic_text2));
                        datetime = Utils.getTime("year") + "-" + Utils.getTime("month") + "-" + Utils.getTime("day");
                    }
                    inputday_basic_date.setText(datetime);
                    getMessage(farmerid, tungid, datetime, 2);
                    break;
                case R.id.inputday_keep:
                    try {
                        // Every field, shown or hidden, is read, and blanks become "-100" through
                        // setIsnull.
                        String FeedIntake = setIsnull(inputday_basic_feed);
                        String FeedIntakeMale = setIsnull(inputday_basic_feed_male);
                        String FeedIntakeFemale = setIsnull(inputday_basic_feed_female);
                        String WaterIntake = setIsnull(inputday_basic_water);
                        String WaterIntakeMale = setIsnull(inputday_basic_water_male);
                        String WaterIntakeFemale = setIsnull(inputday_basic_water_female);
                        String Weight = setIsnull(inputday_weight);
                        String WeightMale = setIsnull(inputday_weight_male);
                        String WeightFemale = setIsnull(inputday_weight_female);
                        String Uniformity = setIsnull(inputday_uniformity);
                        String UniformityMale = setIsnull(inputday_uniformity_male);
                        String UniformityFemale = setIsnull(inputday_uniformity_female);
                        String IndoorTemperature = setIsnull(inputday_basic_temperature);
                        String Humidity = setIsnull(inputday_control1);
                        String CarbonDioxide = setIsnull(inputday_control2);
                        String Ammonia = setIsnull(inputday_control3);
                        String NegativePressure = setIsnull(inputday_control4);
                        String Light = setIsnull(inputday_control5);
                        String WindSpeed = setIsnull(inputday_control6);
                        String Oxygen = setIsnull(inputday_control7);
                        String userName = MyTabbar.getUserName(InputDayActivity.this);
                        JSONArray batchlist = new JSONArray();
                        boolean isbatch = false;
                        // Only batches that are still open (stage "false") and selected go into
                        // the request; isbatch records whether any did.
                        for (int i = 0; i < InputDayActivity.this.batchlist.size(); i++) {
                            InputDayEmpty inputDayEmpty = (InputDayEmpty) InputDayActivity.this.batchlist.get(i);
                            String stage = inputDayEmpty.getStage();
                            String select = inputDayEmpty.getSelect();
                            if (stage.equals("false") && select.equals("1")) {
                                JSONObject inputDayEmpty2 = new JSONObject();
                                inputDayEmpty2.put("Batch_Id", inputDayEmpty.getBatchid());
                                inputDayEmpty2.put("BatchNO", inputDayEmpty.getBatch());
                                inputDayEmpty2.put("BreedingStock_Details_Id", inputDayEmpty.getBreedingStock_Details_Id());
                                batchlist.put(inputDayEmpty2);
                                isbatch = true;
                            }
                        }

                        // With no batch to send, only the environment can be saved, so just the 8
                        // environment fields must not all be blank; with batches, any of the 20
                        // fields is enough. In both cases nothing is sent, and no message shown,
                        // while inputday_hand is blank, which is before any getMessage has
                        // succeeded or after onActivityResult has cleared it.
                        if (isbatch == false) {
                            if (isnull2() == true) {
                                Utils.MyToast(InputDayActivity.this, getString(R.string.inputday_toast5));
                            } else if (!inputday_hand.getText().toString().trim().equals("")) {
                                setKeep2(farmerid, tungid, datetime, IndoorTemperature, userName, Humidity, CarbonDioxide
                                        , Light, Ammonia, NegativePressure, WindSpeed, Oxygen);
                            }

                        } else {
                            if (isnull() == true) {
                                Utils.MyToast(InputDayActivity.this, getString(R.string.inputday_toast5));
                            } else if (!inputday_hand.getText().toString().trim().equals("")) {
                                // setKeep receives the username field read in init, while setKeep2
                                // above receives userName read at tap time.
                                setKeep(farmerid, tungid, datetime, Phase, DayAge + "", BreedingMethods, Id,
                                        FeedIntake, FeedIntakeMale, FeedIntakeFemale, WaterIntake, WaterIntakeMale, WaterIntakeFemale,
                                        Weight, WeightMale, WeightFemale, Uniformity, UniformityMale, UniformityFemale,
                                        IndoorTemperature, Humidity, CarbonDioxide, Ammonia, NegativePressure, Light,
                                        WindSpeed, username, batchlist, Oxygen);
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from a 1001 request, whatever its resultCode, clears the selection, header,
        // batches and all 20 fields and reloads the room list. That reload picks the first
        // breeding room again rather than the room shown before.
        if (requestCode == 1001) {
            tungid = "";
            inputday_hand.setText("");
            inputday_stage.setText("");
            inputday_day.setText("");
            batchlist.clear();
            adapter.notifyDataSetChanged();
            inputday_basic_feed.setText("");
            inputday_basic_feed_male.setText("");
            inputday_basic_feed_female.setText("");
            inputday_basic_water.setText("");
            inputday_basic_water_male.setText("");
            inputday_basic_water_female.setText("");
            inputday_basic_temperature.setText("");
            inputday_control1.setText("");
            inputday_control2.setText("");
            inputday_control3.setText("");
            inputday_control4.setText("");
            inputday_control5.setText("");
            inputday_control6.setText("");
            inputday_control7.setText("");
            inputday_weight.setText("");
            inputday_weight_male.setText("");
            inputday_weight_female.setText("");
            inputday_uniformity.setText("");
            inputday_uniformity_male.setText("");
            inputday_uniformity_female.setText("");
            // The date, its label and the toggle are reset to today, because setTungList reads
            // the date label.
            datetime = Utils.getTime("year") + "-" + Utils.getTime("month") + "-" + Utils.getTime("day");
            inputday_basic_date.setText(datetime);
            inputday_basic_dateB.setText(getString(R.string.inputday_basic_text2));
            setTungList(farmerid);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This runs only for the Back key. Address "3" only closes this screen.
        // Any other address opens MainNewActivity with mainaddress "2".
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (address.equals("3")) {
            finish();
        } else {
            Intent intent = new Intent();
            intent.setClass(InputDayActivity.this, MainNewActivity.class);
            intent.putExtra("mainaddress", "2");
            startActivity(intent);
            overridePendingTransition(R.anim.left_in, R.anim.left_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
