/*
 * Loads the input-item plan for one breeding stock, phase and week from the server, lets the user
 * change each item's value, and posts the whole list back. init reads the intent extras, binds the
 * adapter to the shared mylist and calls getMessage, which fills mylist from the response. The
 * plus and minus buttons and the adapter's typed-input callback both change the entries of mylist
 * in place. The OK button turns mylist into a JSON array for setKeep, which posts it; on code
 * "1000" the activity returns result 1001 and finishes. InputType picks the endpoints and, with
 * BreedingMethods, which of Value, MaleValue or FemaleValue a row edits.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.PlanWaitEditFeedAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.PlanWaitEditFeedEmpty;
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

public class PlanWaitEditFeedActivity extends MyActivity {

    /**
     * Compared with "1" to "4". For items other than "14", "1" edits MaleValue and FemaleValue,
     * "2" edits only MaleValue, "3" only FemaleValue and "4" only Value. Must be non-null, because
     * equals is called on it directly.
     */
    private String BreedingMethods;
    private String BreedingStock_Id;
    private String Phase;
    private String WeekNo;
    /**
     * Compared with "1", "2", "4" and "5". It picks the title, the endpoint pair, the step size
     * and the field each row edits. A null extra throws NullPointerException at the first equals
     * in init.
     */
    private String InputType;//投入品类型
    /**
     * Raw list of PlanWaitEditFeedEmpty rows, passed as this same instance to the adapter.
     * getMessage clears and refills it, and both edit paths replace entries by position, so
     * positions must match the adapter's.
     */
    private ArrayList mylist = new ArrayList();
    /**
     * Sent twice in the save body: once at the top level and once inside every row.
     */
    private String OrgId = "";
    private ImageView titlebar_back;
    private TextView titlebar_title;
    private TextView messagenull_text;
    private NestedScrollView plan_wait_nested;
    private TextView plan_wait_feed_ok;
    private RecyclerView plan_wait_feed_recycle;
    private PlanWaitEditFeedAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyTabbar.setStatusBarColor(PlanWaitEditFeedActivity.this, getResources().getColor(R.color.myblue));
        // The window pans to keep the focused field visible instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Utils.setContextLanguage(this);
        setContentView(R.layout.activity_plan_wait_edit_feed);
        init();
    }

    private void init() {
        // All extras are read as strings; later code only compares them with string literals such
        // as "1".
        BreedingMethods = getIntent().getStringExtra("BreedingMethods");
        BreedingStock_Id = getIntent().getStringExtra("BreedingStock_Id");
        Phase = getIntent().getStringExtra("Phase");
        WeekNo = getIntent().getStringExtra("WeekNo");
        InputType = getIntent().getStringExtra("InputType");
        //初始化值
        OrgId = MyTabbar.getOrgId(PlanWaitEditFeedActivity.this);
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_back.setOnClickListener(onclick);
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        // Any InputType other than "1", "2", "4" or "5" keeps the title text from the layout.
        if (InputType.equals("1")) {
            titlebar_title.setText(getString(R.string.plan_wait_feed_egg_title1));
        } else if (InputType.equals("2")) {
            titlebar_title.setText(getString(R.string.plan_wait_feed_egg_title2));
        } else if (InputType.equals("4")) {
            titlebar_title.setText(getString(R.string.plan_wait_feed_egg_title4));
        } else if (InputType.equals("5")) {
            titlebar_title.setText(getString(R.string.plan_wait_feed_egg_title5));
        }

        messagenull_text = (TextView) findViewById(R.id.plan_wait_messagenull_text);
        plan_wait_nested = (NestedScrollView) findViewById(R.id.plan_wait_nested);
        plan_wait_feed_ok = (TextView) findViewById(R.id.plan_wait_feed_ok);
        plan_wait_feed_ok.setOnClickListener(onclick);
        plan_wait_feed_recycle = (RecyclerView) findViewById(R.id.plan_wait_feed_recycle);
        adapter = new PlanWaitEditFeedAdapter(R.layout.list_plan_wait_edit_feed, mylist, PlanWaitEditFeedActivity.this,BreedingMethods, InputType);
        plan_wait_feed_recycle.setLayoutManager(new LinearLayoutManager(PlanWaitEditFeedActivity.this));
        plan_wait_feed_recycle.setAdapter(adapter);
        // The list is still empty here; rows arrive later, when getMessage's response calls
        // notifyDataSetChanged.
        adapter.notifyDataSetChanged();
        // Typed values reach mylist through activityInput2, and button presses through the
        // child-click listener below.
        adapter.setOnmyinput(activityInput2);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each press runs four steps: parse the current number from the field this row
                // edits, pick a step size, apply the button, then check the result against the
                // row's bounds before writing it back as text.
                PlanWaitEditFeedEmpty myObject = (PlanWaitEditFeedEmpty) mylist.get(position);
                // value serves the first reduce/add pair and femaleValue the second. The step
                // starts at 1 unless a type or item rule below changes it.
                float value = 0;
                float femaleValue = 0;
                float stepShang = 1;
                //获取值set的数据
                if (InputType.equals("1") || InputType.equals("4")) {
                    //公母、雄、雌
                    if (BreedingMethods.equals("1")) {
                        // Item "14" reads only Value here, so femaleValue stays 0 for it.
                        if (myObject.getInputItemId().equals("14")) {
                            if(!myObject.getValue().equals("")){
                                value = Float.parseFloat(myObject.getValue());
                            }
                        } else {
                            //公
                            if (myObject.getMaleValue().equals("")) {
                                value = 0f;
                            } else {
                                value = Float.parseFloat(myObject.getMaleValue());
                            }
                            //母
                            if (!myObject.getFemaleValue().equals("")) {
                                femaleValue = Float.parseFloat(myObject.getFemaleValue());
                            } else {
                                femaleValue = 0f;
                            }
                        }
                    } else {
                        // Method "2" reads MaleValue, "3" reads FemaleValue and "4" reads Value.
                        // Any other method leaves value at 0.
                        if (BreedingMethods.equals("2")) {
                            if (myObject.getInputItemId().equals("14")) {
                                if(!myObject.getValue().equals("")){
                                    value = Float.parseFloat(myObject.getValue());
                                }
                            } else if(!myObject.getMaleValue().equals("")){
                                //公
                                value = Float.parseFloat(myObject.getMaleValue());
                            }
                        } else if (BreedingMethods.equals("3")) {
                            if (myObject.getInputItemId().equals("14")) {
                                if (myObject.getFemaleValue().equals("")) {
                                    value = 0f;
                                } else {
                                    value = Float.parseFloat(myObject.getFemaleValue());
                                }
                                MyLog.i("wang", "number111:" + value);
                            } else {
                                //母
                                if(!myObject.getFemaleValue().equals("")){
                                    value = Float.parseFloat(myObject.getFemaleValue());
                                }
                            }
                        } else if (BreedingMethods.equals("4")) {
                            if(!myObject.getValue().equals("")){
                                value = Float.parseFloat(myObject.getValue());
                            }
                        }
                    }
                } else if (InputType.equals("5")) {
                    if(!myObject.getValue().equals("")){
                        value = Float.parseFloat(myObject.getValue());
                    }
                } else if (BreedingMethods.equals("3")) {
                    if(!myObject.getFemaleValue().equals("")){
                        value = Float.parseFloat(myObject.getFemaleValue());
                    }
                } else {
                    if(!myObject.getValue().equals("")){
                        value = Float.parseFloat(myObject.getValue());
                    }
                }
                //获取点击处
                MyLog.i("wang", "BreedingMethods:" + value);
                // Step sizes: InputType "4" uses 0.01 for every item. Type "5" uses 0.1 for items
                // 9, 10, 16 and 26, 0.01 for items 12 and 18, and 1 for the rest. All other types
                // use 1. Example: type "5", item 12, Value "0.25", minus gives 0.24.
                if (InputType.equals("4")) {
                    stepShang = 0.01f;
                } else if(InputType.equals("5")){
                    if(myObject.getInputItemId().equals("9")||myObject.getInputItemId().equals("10")||myObject.getInputItemId().equals("16")||myObject.getInputItemId().equals("26")){
                        stepShang = 0.1f;
                    }else if(myObject.getInputItemId().equals("12")||myObject.getInputItemId().equals("18")){
                        stepShang = 0.01f;
                    }
                }
                switch (view.getId()) {
                    case R.id.list_plan_feed_reduce1:
                        //减去
                        MyLog.i("wang", "我运行了减少1" + value + "   " + stepShang + "   " + myObject.getMinValue());
                        // Both bounds are inclusive, and an out-of-range result only shows a toast
                        // and leaves the row as it was. Example: value 3, step 1, min 2.5 gives 2,
                        // which is below 2.5, so nothing is written.
                        value = value - stepShang;
                        //判断最小值
                        if (value < myObject.getMinValue()) {
                            Utils.MyToast(PlanWaitEditFeedActivity.this, getString(R.string.plan_wait_feed_egg_min));
                        } else if (value > myObject.getMaxValue()) {
                            Utils.MyToast(PlanWaitEditFeedActivity.this, getString(R.string.plan_wait_feed_egg_max));
                        } else {
                            // The write target mirrors the read branches above, so the next press
                            // parses the field it just wrote.
                            if (InputType.equals("1") || InputType.equals("4")) {
                                if (myObject.getInputItemId().equals("14")) {
                                    if (BreedingMethods.equals("3")) {
                                        myObject.setFemaleValue(setOneSuth(value + "") + "");
                                    } else {
                                        myObject.setValue(setOneSuth(value + "") + "");
                                    }
                                } else {
                                    if (BreedingMethods.equals("1")) {
                                        myObject.setMaleValue(setOneSuth(value + "") + "");
                                    } else if (BreedingMethods.equals("2")) {
                                        myObject.setMaleValue(setOneSuth(value + "") + "");
                                    } else if (BreedingMethods.equals("3")) {
                                        myObject.setFemaleValue(setOneSuth(value + "") + "");
                                    } else if (BreedingMethods.equals("4")) {
                                        myObject.setValue(setOneSuth(value + "") + "");
                                    }
                                }
                            } else {
                                // InputType "5" rounds reduce results by item: one decimal for 9,
                                // 10, 16 and 26, two decimals for 12 and 18, and otherwise
                                // truncation to an integer. Example: Value "5", item 3, step 1
                                // gives 4.0, stored as "4".
                                if (InputType.equals("5")) {
                                    String valueText = value + "";
                                    if(myObject.getInputItemId().equals("9")||myObject.getInputItemId().equals("10")||myObject.getInputItemId().equals("16")||myObject.getInputItemId().equals("26")){
                                        if (Utils.isNum(valueText) == 2 || Utils.isNum(valueText) == 1) {
                                            // Float.toString gives the short decimal form, so
                                            // float subtraction noise is rounded away rather than
                                            // the binary expansion being kept.
                                            valueText = new BigDecimal(Float.toString(Float.parseFloat(valueText))).setScale(1,BigDecimal.ROUND_HALF_UP).floatValue()+"";
                                        }
                                    }else if(myObject.getInputItemId().equals("12")||myObject.getInputItemId().equals("18")){
                                        if (Utils.isNum(valueText) == 2 || Utils.isNum(valueText) == 1) {
                                            valueText = new BigDecimal(Float.toString(Float.parseFloat(valueText))).setScale(2,BigDecimal.ROUND_HALF_UP).floatValue()+"";
                                        }
                                    }else{
                                        if (Utils.isNum(valueText) == 2 || Utils.isNum(valueText) == 1) {
                                            // The int cast truncates toward zero: 4.0 becomes "4"
                                            // and 2.9 becomes "2".
                                            valueText = (int) Float.parseFloat(valueText) + "";
                                        }
                                    }
                                    MyLog.i("wang","strstr:"+valueText);
                                    myObject.setValue(valueText);
                                } else {
                                    if (BreedingMethods.equals("3")) {
                                        myObject.setFemaleValue(setOneSuth(value + "") + "");
                                    } else {
                                        myObject.setValue(setOneSuth(value + "") + "");
                                    }
                                }
                            }
                        }
                        break;
                    case R.id.list_plan_feed_add1:
                        MyLog.i("wang", "我运行了减少3");
                        //相加
                        value = value + stepShang;
                        //判断最小值
                        if (value < myObject.getMinValue()) {
                            Utils.MyToast(PlanWaitEditFeedActivity.this, getString(R.string.plan_wait_feed_egg_min));
                        } else if (value > myObject.getMaxValue()) {
                            Utils.MyToast(PlanWaitEditFeedActivity.this, getString(R.string.plan_wait_feed_egg_max));
                        } else {
                            if (InputType.equals("1") || InputType.equals("4")) {
                                MyLog.i("wang", "运行了a1");
                                if (myObject.getInputItemId().equals("14")) {
                                    MyLog.i("wang", "运行了a2");
                                    if (BreedingMethods.equals("3")) {
                                        MyLog.i("wang", "运行了a3");
                                        myObject.setFemaleValue(setOneSuth(value + "") + "");
                                    } else {
                                        MyLog.i("wang", "运行了a4" + (value - stepShang) + "   " + stepShang);
                                        myObject.setValue(setOneSuth(value + "") + "");
                                    }
                                } else {
                                    MyLog.i("wang", "运行了a5");
                                    if (BreedingMethods.equals("1")) {
                                        MyLog.i("wang", "运行了a6");
                                        myObject.setMaleValue(setOneSuth(value + "") + "");
                                    } else if (BreedingMethods.equals("2")) {
                                        MyLog.i("wang", "运行了a7");
                                        myObject.setMaleValue(setOneSuth(value + "") + "");
                                    } else if (BreedingMethods.equals("3")) {
                                        MyLog.i("wang", "运行了a8");
                                        myObject.setFemaleValue(setOneSuth(value + "") + "");
                                    } else if (BreedingMethods.equals("4")) {
                                        MyLog.i("wang", "运行了a9");
                                        myObject.setValue(setOneSuth(value + "") + "");
                                    }
                                }
                            } else {
                                if (InputType.equals("5")) {
                                    myObject.setValue(setOneSuth(value + "") + "");
                                } else {
                                    if (BreedingMethods.equals("3")) {
                                        myObject.setFemaleValue(setOneSuth(value + "") + "");
                                    } else {
                                        myObject.setValue(setOneSuth(value + "") + "");
                                    }
                                }
                            }
                        }
                        break;
                    case R.id.list_plan_feed_reduce2:
                        //减2
                        MyLog.i("wang", "我运行了减少2");
                        // femaleValue is filled only when BreedingMethods is "1" and the item is not
                        // "14". In every other case it starts from 0, so the second pair of
                        // buttons steps up from 0.
                        femaleValue = femaleValue - stepShang;
                        //判断最小值
                        if (femaleValue < myObject.getMinValue()) {
                            Utils.MyToast(PlanWaitEditFeedActivity.this, getString(R.string.plan_wait_feed_egg_min));
                        } else if (femaleValue > myObject.getMaxValue()) {
                            Utils.MyToast(PlanWaitEditFeedActivity.this, getString(R.string.plan_wait_feed_egg_max));
                        } else {
                            // FemaleValue is written whatever BreedingMethods is, because this
                            // pair of buttons only edits that field.
                            myObject.setFemaleValue(setOneSuth(femaleValue + "") + "");
                        }
                        break;
                    case R.id.list_plan_feed_add2:
                        MyLog.i("wang", "我运行了减少4");
                        // Example: method "1", item 3, FemaleValue "", step 1 gives 0 + 1 = 1,
                        // stored as "1.0" if within the bounds.
                        femaleValue = femaleValue + stepShang;
                        //判断最小值
                        if (femaleValue < myObject.getMinValue()) {
                            Utils.MyToast(PlanWaitEditFeedActivity.this, getString(R.string.plan_wait_feed_egg_min));
                        } else if (femaleValue > myObject.getMaxValue()) {
                            Utils.MyToast(PlanWaitEditFeedActivity.this, getString(R.string.plan_wait_feed_egg_max));
                        } else {
                            myObject.setFemaleValue(setOneSuth(femaleValue + "") + "");
                        }
                        break;
                }

                // myObject is already the instance held in the list, so set only keeps the
                // position explicit. notifyDataSetChanged redraws the rows with the new text.
                mylist.set(position, myObject);
                adapter.notifyDataSetChanged();
                // The decor view exists once setContentView has run, so its window token can be
                // used to close the soft keyboard after each button press.
                View decorView = getWindow().peekDecorView();//用来拿到当前窗口能看到的最上层的view
                //拿到InputMethodManager，隐藏软键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
            }
        });
        MyLog.i("wang", "BreedingStock_Id:" + BreedingStock_Id + "  " + Phase);
        getMessage(BreedingStock_Id, Phase, WeekNo, InputType);
    }

    /**
     * Receives typed text with its row position and a type flag. Empty text is stored as "0". The
     * flag matters only for method "1" on items other than "14": type 1 writes MaleValue and
     * anything else writes FemaleValue. The text is stored as typed, without the bounds check or
     * rounding the buttons apply, and no redraw is triggered.
     */
    PlanWaitEditFeedAdapter.FarmerDetailsInput2 activityInput2 = new PlanWaitEditFeedAdapter.FarmerDetailsInput2() {
        @Override
        public void onInput(int position, String edittest, int type) {
            MyLog.i("wang", "position:" + position + "   " + edittest + "   " + type + "   " + BreedingMethods);
            if (edittest.equals("")) {
                edittest = "0";
            }
            PlanWaitEditFeedEmpty myObject = (PlanWaitEditFeedEmpty) mylist.get(position);
            // Field choice matches the button handler's read branches, so a later press parses the
            // text typed here.
            if (InputType.equals("1") || InputType.equals("4")) {
                if (myObject.getInputItemId().equals("14")) {
                    if (BreedingMethods.equals("3")) {
                        myObject.setFemaleValue(edittest);
                    } else {
                        myObject.setValue(edittest);
                    }
                } else {
                    if (BreedingMethods.equals("1")) {
                        //type为1时为公，否则为母
                        if (type == 1) {
                            myObject.setMaleValue(edittest);
                        } else {
                            myObject.setFemaleValue(edittest);
                        }
                    } else if (BreedingMethods.equals("2")) {
                        myObject.setMaleValue(edittest);
                    } else if (BreedingMethods.equals("3")) {
                        myObject.setFemaleValue(edittest);
                    } else if (BreedingMethods.equals("4")) {
                        myObject.setValue(edittest);
                    }
                }
            } else if(InputType.equals("5")){
                myObject.setValue(edittest);
            }else{
                if (BreedingMethods.equals("3")) {
                    myObject.setFemaleValue(edittest);
                } else {
                    myObject.setValue(edittest);
                }
            }
            mylist.set(position, myObject);
        }
    };

    /**
     * Posts {"ProdWeeks": rows, "OrgId": OrgId}; the rows parameter shadows the field. The
     * endpoint follows InputType: "4" economics, "5" circumstances, anything else production
     * weeks. The progress dialog is dismissed in both callbacks.
     */
    private void setKeep(JSONArray mylist, final String OrgId,String InputType) {

        final Dialog mydialog = MyProgress.getDialogs(PlanWaitEditFeedActivity.this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ProdWeeks", mylist);
            jsonObject.put("OrgId", OrgId);
            String urlss;
            if(InputType.equals("4")){
                urlss = appUtils.URLKINGHOO5 + "api/ProdData/UpdateRealTimePlanEconomicsWeeks";
            }else if(InputType.equals("5")){
                urlss = appUtils.URLKINGHOO5 + "api/ProdData/UpdateRealTimePlanCircumstancesWeeks";
            }else{
                urlss = appUtils.URLKINGHOO5 + "api/ProdData/UpdateRealTimePlanProdWeeks";
            }
            MyLog.i("wang","urlsss:"+urlss);
            // Both callbacks call Activity methods such as finish, setResult and showing toasts,
            // so the result is expected on the main thread; a failure or an unparsable response
            // leaves the screen open with a network_error toast.
            OkhttpUtil.okHttpPostJson(urlss, jsonObject.toString(), PlanWaitEditFeedActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "UpdateRealTimePlanProdWeeks接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(PlanWaitEditFeedActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "UpdateRealTimePlanProdWeeks接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String myCode = jsonObject.getString("Code");
                        // Only code "1000" counts as saved. Any other code, or a missing Code key,
                        // shows network_error and keeps the edits on screen.
                        if (myCode.equals("1000")) {
                            Intent intent = new Intent();
                            // Result code 1001 with an empty intent tells the calling activity
                            // that the save succeeded.
                            setResult(1001, intent);
                            finish();
                            Utils.MyToast(PlanWaitEditFeedActivity.this, getResources().getString(R.string.add_farmer_custom_keepsubmit));
                        } else {
                            Utils.MyToast(PlanWaitEditFeedActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception E) {
                        E.printStackTrace();
                        Utils.MyToast(PlanWaitEditFeedActivity.this, getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * InputType is put into the request only for the production-weeks endpoint; the economics
     * ("4") and circumstances ("5") requests carry just the stock id, phase and week.
     */
    private void getMessage(String BreedingStock_Id, String Phase, String WeekNo, final String InputType) {
        final Dialog mydialog = MyProgress.getDialogs(PlanWaitEditFeedActivity.this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("BreedingStock_Id", BreedingStock_Id);
            jsonObject.put("Phase", Phase);
            jsonObject.put("WeekNo", WeekNo);
            String urlss;
            if(InputType.equals("4")){
                urlss = appUtils.URLKINGHOO5 + "api/ProdData/GetRealTimePlanEconomicsWeeks";
            }else if(InputType.equals("5")){
                urlss = appUtils.URLKINGHOO5 + "api/ProdData/GetRealTimePlanCircumstancesWeeks";
            }else{
                jsonObject.put("InputType", InputType);
                urlss = appUtils.URLKINGHOO5 + "api/ProdData/GetRealTimePlanProdWeeks";
            }
            OkhttpUtil.okHttpPostJson(urlss, jsonObject.toString(), PlanWaitEditFeedActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetRealTimePlanProdWeeks接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(PlanWaitEditFeedActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "GetRealTimePlanProdWeeks接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String myCode = jsonObject.getString("Code");
                        if (myCode.equals("1000")) {
                            // Clearing first means a reload replaces the rows instead of appending
                            // to them.
                            mylist.clear();
                            JSONArray myJson = jsonObject.getJSONArray("Data");
                            // An empty Data array hides the OK button and the list and shows the
                            // empty-message text, so nothing can be saved.
                            if (myJson.length() == 0) {
                                plan_wait_feed_ok.setVisibility(View.GONE);
                                plan_wait_nested.setVisibility(View.GONE);
                                messagenull_text.setVisibility(View.VISIBLE);
                            } else {
                                plan_wait_feed_ok.setVisibility(View.VISIBLE);
                                plan_wait_nested.setVisibility(View.VISIBLE);
                                messagenull_text.setVisibility(View.GONE);
                            }
                            for (int i = 0; i < myJson.length(); i++) {
                                JSONObject myObject = myJson.getJSONObject(i);
                                // For a JSON null, org.json's getString returns the text "null",
                                // which setNull turns into "". A missing key throws JSONException,
                                // which goes to the outer catch; rows parsed before it stay in
                                // mylist.
                                String Id = setNull(myObject.getString("Id"));//主键
                                String RealTimePlan_Id = setNull(myObject.getString("RealTimePlan_Id"));//计划id
                                String WeekNo = setNull(myObject.getString("WeekNo"));//周次
                                String IsSplit = setNull(myObject.getString("IsSplit"));//雌雄单独配置
                                String InputItemId = setNull(myObject.getString("InputItemId"));//投入品ID
                                String InputItemName = setNull(myObject.getString("InputItemName"));//投入品中文名称
                                String InputItemNameEn = setNull(myObject.getString("InputItemNameEn"));//投入品英文名称
                                String Value = setNull(myObject.getString("Value")); //投入值
                                String MaleValue = setNull(myObject.getString("MaleValue"));//投入值(公)
                                String FemaleValue = setNull(myObject.getString("FemaleValue"));//投入值(母)
                                String Unit = setNull(myObject.getString("Unit"));//单位
                                String Describe = setNull(myObject.getString("Describe"));//描述
                                String DescribeEn = setNull(myObject.getString("DescribeEn"));//英文描述
                                // Non-numeric, negative or null MinValue text becomes 0, and any
                                // other value is rounded to two decimals.
                                float MinValue = setOneSuth(myObject.getString("MinValue"));//最小值
                                float MaxValue;
                                // setOneSuth does not throw, so this catch only sees a missing
                                // MaxValue key. The return then ends onResponse early: the rows
                                // already added stay in mylist, but the notifyDataSetChanged below
                                // is skipped.
                                try {
                                    MaxValue = setOneSuth(myObject.getString("MaxValue"));//最大值
                                } catch (Exception e) {
                                    return;
                                }
                                PlanWaitEditFeedEmpty mylay = new PlanWaitEditFeedEmpty();
                                mylay.setId(Id);
                                mylay.setRealTimePlan_Id(RealTimePlan_Id);
                                mylay.setWeekNo(WeekNo);
                                mylay.setIsSplit(IsSplit);
                                mylay.setInputItemId(InputItemId);
                                mylay.setInputItemName(InputItemName);
                                mylay.setInputItemNameEn(InputItemNameEn);
                                mylay.setValue(Value);
                                mylay.setMaleValue(MaleValue);
                                mylay.setFemaleValue(FemaleValue);
                                mylay.setUnit(Unit);
                                mylay.setDescribe(Describe);
                                mylay.setDescribeEn(DescribeEn);
                                mylay.setMinValue(MinValue);
                                mylay.setMaxValue(MaxValue);
                                mylist.add(mylay);
                            }
                            // One redraw after the whole array is parsed, instead of one per row.
                            adapter.notifyDataSetChanged();
                        } else {
                            Utils.MyToast(PlanWaitEditFeedActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception E) {
                        E.printStackTrace();
                        // Redraws whatever rows were added before the exception, so the list
                        // matches mylist.
                        adapter.notifyDataSetChanged();
                        Utils.MyToast(PlanWaitEditFeedActivity.this, getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back closes the screen without saving. OK copies every field of every row, plus OrgId, into
     * a JSONArray in list order and hands it to setKeep. If building the array throws, no request
     * is sent and no message is shown.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.plan_wait_feed_ok:
                    try {
                        JSONArray rows = new JSONArray();
                        for (int i = 0; i < mylist.size(); i++) {
                            PlanWaitEditFeedEmpty mylay = (PlanWaitEditFeedEmpty) mylist.get(i);
                            JSONObject list = new JSONObject();
                            list.put("Id", mylay.getId());
                            list.put("RealTimePlan_Id", mylay.getRealTimePlan_Id());
                            list.put("WeekNo", mylay.getWeekNo());
                            list.put("IsSplit", mylay.getIsSplit());
                            list.put("InputItemId", mylay.getInputItemId());
                            list.put("InputItemName", mylay.getInputItemName());
                            list.put("InputItemNameEn", mylay.getInputItemNameEn());
                            list.put("Value", mylay.getValue());
                            list.put("MaleValue", mylay.getMaleValue());
                            list.put("FemaleValue", mylay.getFemaleValue());
                            list.put("Unit", mylay.getUnit());
                            list.put("Describe", mylay.getDescribe());
                            list.put("DescribeEn", mylay.getDescribeEn());
                            // MinValue and MaxValue go out as JSON numbers (floats); every other
                            // row field goes out as the string held in the row.
                            list.put("MinValue", mylay.getMinValue());
                            list.put("MaxValue", mylay.getMaxValue());
                            list.put("OrgId", OrgId);
                            rows.put(list);
                        }
                        setKeep(rows, OrgId,InputType);
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    };

    //数字保留两位小数，非数字返回0
    private float setOneSuth(String str) {
        // Only unsigned digits with an optional fraction match. "", "-1", ".5", "null" and
        // scientific forms all give 0. Float.toString produces scientific form below 0.001 and
        // from 10^7 up, so such values passed as value + "" also become 0. A matching value is
        // rounded HALF_UP to two places, for example "2.345" to 2.35. The result is a float, so
        // callers appending "" get text such as "3.0".
        float myfloat;
        if (str.matches("\\d+(\\.\\d+)?")) {
            BigDecimal bd = new BigDecimal(Float.toString(Float.parseFloat(str)));
            myfloat = bd.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        } else {
            myfloat = 0f;
        }
        return myfloat;
    }

    //"null"转为空字符串
    private String setNull(String str) {
        String result = str;
        // Only the exact text "null" is replaced. Any other string, including "", is returned
        // unchanged.
        if (str.equals("null")) {
            MyLog.i("wang", "运行了这里1");
            result = "";
        }
        return result;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and unregisters this activity from ActivityCollector.
        ActivityCollector.removeActivity(this);
    }
}
