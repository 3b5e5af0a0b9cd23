/*
 * Runs a poultry diagnosis questionnaire: it fetches question lists for three categories from a
 * server, shows the current category's questions on the left and the chosen question's answers on
 * the right, and posts the picked answer ids and text entries to be saved. getMessage fills mylist
 * and one of three per-category caches, selects the first question and calls getList2 to build the
 * right-hand list, and setTable highlights the active tab. Picked answer ids go into the static
 * idlist and text entries are read from the static inputtext map, so both outlive this screen. On
 * start, leftover selections trigger a dialog before the first fetch. A successful save clears
 * both and opens ResultActivity with the BatchToken from the last fetch.
 */
package com.cytanex.user.farmerzai.Diagnosis;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyActivity;
import com.cytanex.user.farmerzai.MyAdapter.Usually1Adapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.Usually1Empty;
import com.cytanex.user.farmerzai.empty.Usually2Adapter;
import com.cytanex.user.farmerzai.empty.Usually2Empty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChickenActivity extends MyActivity {
    private TextView titlebar_title, titlebar_titleright;
    private ImageView titlebar_back;
    private RecyclerView chicken_left, chicken_righttop;
    private Usually1Adapter adapter;
    private Usually2Adapter adapter2;
    /**
     * Questions of the tab now shown; the left adapter is bound to this instance, so it is cleared
     * and refilled in place, never replaced.
     */
    private ArrayList mylist = new ArrayList();
    /**
     * Per-category caches for tabs "1", "2" and "3"; an empty cache makes a tab click fetch from
     * the server, and a filled one is shown without a request.
     */
    private ArrayList mylisttop1 = new ArrayList();
    private ArrayList mylisttop2 = new ArrayList();
    private ArrayList mylisttop3 = new ArrayList();
    /**
     * Answers, or sub-questions for type "5", of the question selected on the left; bound to
     * adapter2 and rebuilt by getList2.
     */
    private ArrayList list2 = new ArrayList();
    private TextView chicken_text1, chicken_text2, chicken_text3, chicken_keep;
    private LinearLayout chicken_line1, chicken_line2, chicken_line3;
    private String userid, mylanguage;
    /**
     * Token from the "Test" object of the last QAList response; it is sent with the save request
     * and passed to ResultActivity.
     */
    private String BatchToken;
    /**
     * Static, so it survives this activity; together with idlist it decides in init whether the
     * resume dialog appears, and the save button turns its entries with non-empty values into
     * AutoValue.
     */
    public static HashMap<String, String> inputtext = new HashMap<>();
    /**
     * Static list of picked answer ids, kept across screens; getList2 reads it to mark answers as
     * selected, and the right list's clicks add and remove ids.
     */
    public static ArrayList idlist = new ArrayList();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(ChickenActivity.this, getResources().getColor(R.color.myblue));
        // The layout must be set before init, because init looks up every view with findViewById.
        setContentView(R.layout.activity_chicken);
        init();
    }

    private void init() {
        mylanguage = MyTabbar.getLanguage(ChickenActivity.this);
        userid = MyTabbar.getUserid(ChickenActivity.this);
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.chicken_title));
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_back.setOnClickListener(onclick);
        titlebar_titleright = (TextView) findViewById(R.id.titlebar_titleright);
        titlebar_titleright.setText(getResources().getString(R.string.feedback_title));
        titlebar_titleright.setOnClickListener(onclick);

        chicken_left = (RecyclerView) findViewById(R.id.chicken_left);
        chicken_text1 = (TextView) findViewById(R.id.chicken_text1);
        chicken_text2 = (TextView) findViewById(R.id.chicken_text2);
        chicken_text3 = (TextView) findViewById(R.id.chicken_text3);
        chicken_line1 = (LinearLayout) findViewById(R.id.chicken_line1);
        chicken_line2 = (LinearLayout) findViewById(R.id.chicken_line2);
        chicken_line3 = (LinearLayout) findViewById(R.id.chicken_line3);
        chicken_keep = (TextView) findViewById(R.id.chicken_keep);
        chicken_righttop = (RecyclerView) findViewById(R.id.chicken_righttop);
        chicken_text1.setOnClickListener(onclick);
        chicken_text2.setOnClickListener(onclick);
        chicken_text3.setOnClickListener(onclick);
        chicken_keep.setOnClickListener(onclick);


        // A GridLayoutManager with one column gives a plain vertical list.
        adapter = new Usually1Adapter(R.layout.item_chicken, mylist, ChickenActivity.this);
        chicken_left.setAdapter(adapter);
        chicken_left.setLayoutManager(new GridLayoutManager(ChickenActivity.this, 1));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Usually1Empty mylist1 = (Usually1Empty) mylist.get(position);
                int id = view.getId();
                switch (id) {
                    case R.id.item_chicken_text: {
                        // Only one question is marked at a time: every state goes to "0", then the
                        // tapped one to "1"; e.g. tapping row 2 of 3 leaves states 0,1,0 before
                        // the answer list is rebuilt for it.
                        for (int i = 0; i < mylist.size(); i++) {
                            Usually1Empty mylist2 = (Usually1Empty) mylist.get(i);
                            mylist2.setState("0");
                            mylist.set(i, mylist2);
                        }
                        mylist1.setState("1");
                        mylist.set(position, mylist1);
                        adapter.notifyDataSetChanged();
                        getList2(mylist1);
                    }
                    break;
                }
            }
        });
        adapter.notifyDataSetChanged();

        //右上的rv
        adapter2 = new Usually2Adapter(R.layout.item_chicken2, list2, ChickenActivity.this);
        chicken_righttop.setAdapter(adapter2);
        chicken_righttop.setLayoutManager(new GridLayoutManager(ChickenActivity.this, 1));
        adapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                MyLog.i("wang", "item_chicken2_text:");
                switch (id) {
                    case R.id.item_chicken2_text: {
                        Usually2Empty mylist3 = (Usually2Empty) list2.get(position);
                        //选择单选的状态之前把单选的以前的状态全部去掉
                        if (mylist3.getQuestionType().equals("1")) {
                            if (mylist3.getSelect().equals("0")) {
                                for (int i = 0; i < list2.size(); i++) {
                                    Usually2Empty mylist2 = (Usually2Empty) list2.get(i);
                                    mylist2.setSelect("0");
                                    list2.set(i, mylist2);
                                    // Removes only the first matching id, then stops scanning for
                                    // this answer.
                                    for (int j = 0; j < idlist.size(); j++) {
                                        if (mylist2.getId().equals(idlist.get(j))) {
                                            idlist.remove(j);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // Toggles the tapped answer; after the single-choice clearing it is always
                        // "0" here, so it becomes "1" and its id is added. Example: A selected, B
                        // not; tapping B leaves idlist with B only. Tapping a selected answer
                        // simply deselects it.
                        if (!mylist3.getSelect().equals("0")) {
                            mylist3.setSelect("0");
                            for (int j = 0; j < idlist.size(); j++) {
                                if (mylist3.getId().equals(idlist.get(j))) {
                                    idlist.remove(j);
                                    break;
                                }
                            }
                        } else {
                            mylist3.setSelect("1");
                            idlist.add(mylist3.getId());
                        }
                        list2.set(position, mylist3);
                        adapter2.notifyDataSetChanged();
                    }
                    break;
                }
            }
        });
        // Leftover answers from an earlier visit make the user choose through the dialog before
        // loading; otherwise category "1" loads at once.
        if (inputtext.size() == 0 && idlist.size() == 0) {
            getMessage(userid, "1");
        } else {
            getdialog();
        }
    }

    /**
     * 根据左侧选中的问题填充右侧的答案列表
     *
     * @param mylist1 选中的问题
     */
    private void getList2(Usually1Empty mylist1) {
        try {
            list2.clear();
            //创建好集合以后判断question是什么类型，然后按照规定取出第二好集合的内容
            JSONArray firstanswer = mylist1.getFirstAnswer();
            // Type "5" questions hold sub-questions rather than answers, so each right-hand row
            // then carries its own type and answer array instead of a select flag.
            if (!mylist1.getQuestionType().equals("5")) {
                for (int answerIndex = 0; answerIndex < firstanswer.length(); answerIndex++) {
                    JSONObject second = firstanswer.getJSONObject(answerIndex);
                    String sencondId = second.getString("Id");
                    String sencondName = second.getString("AnswerName");
                    String sencondAnswerType = second.getString("AnswerType");
                    Usually2Empty empty = new Usually2Empty();
                    empty.setId(sencondId);
                    empty.setName(sencondName);
                    empty.setAnswerType(sencondAnswerType);
                    empty.setQuestionType(mylist1.getQuestionType());
                    empty.setState("0");
                    //判断点击之后的状态是0还是1
                    //有两个地方都可以点击单选的按钮，有可能这边点击了，另外一边也点击了，应该设计一个全局的集合变量，
                    //初始化几个页面的时候都要取到这个AnswerId,然后遍历，如果在这里面，就设置成0或者1状态。
                    int i = 0;
                    // An answer is selected if its id is anywhere in idlist. Example: idlist [a,
                    // b] and id b: i=0 sets "0", i=1 sets "1" and breaks.
                    for (i = 0; i < idlist.size(); i++) {
                        if (sencondId.equals(idlist.get(i))) {
                            empty.setSelect("1");
                            break;
                        } else {
                            empty.setSelect("0");
                        }
                    }
                    // The loop above never runs on an empty idlist, so the select flag is set
                    // here.
                    if (idlist.size() == 0) {
                        empty.setSelect("0");
                    }
                    list2.add(empty);
                }
            } else {
                for (int answerIndex = 0; answerIndex < firstanswer.length(); answerIndex++) {
                    JSONObject jsonobject1 = firstanswer.getJSONObject(answerIndex);
                    String id2 = jsonobject1.getString("Id");
                    String questionname2 = jsonobject1.getString("QuestionName");
                    String questiontype2 = jsonobject1.getString("QuestionType");
                    JSONArray secondarray = jsonobject1.getJSONArray("firstAnswer");
                    Usually2Empty empty2 = new Usually2Empty();
                    empty2.setId(id2);
                    empty2.setName(questionname2);
                    empty2.setQuestionType(mylist1.getQuestionType());
                    empty2.setQuestionType2(questiontype2);
                    empty2.setFirstAnswer2(secondarray);
                    empty2.setState("0");
                    list2.add(empty2);
                }
            }
            adapter2.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            adapter2.notifyDataSetChanged();
            Utils.MyToast(ChickenActivity.this, getResources().getString(R.string.logout_http3));
        }
    }

    /**
     * 第一个页面的网络请求
     *
     * @param userid       用户编号
     * @param CategoryType 分类，对应顶部的三个标签
     */
    public void getMessage(String userid, final String CategoryType) {
        // The progress dialog is dismissed in both the failure and the response callback.
        final Dialog mydialog = MyProgress.getDialogs(ChickenActivity.this);
        try {
            final HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("UserId", userid);
            paramsMap.put("CategoryType", CategoryType);
            paramsMap.put("SystemToken", "1");
            paramsMap.put("Language", mylanguage);
            MyLog.i("wang", "paramsMap:" + paramsMap.toString());
            OkhttpUtil.okHttpPost("http://app.example/api/DiagnosisChicken/QAList", paramsMap, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "初始化失败");
                    mydialog.dismiss();
                    Utils.MyToast(ChickenActivity.this, getResources().getString(R.string.logout_http3));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "初始化成功:" + response);
                    // Long responses are logged in 3000-character slices; e.g. 7000 characters log
                    // as slices starting at 0, 3000 and 6000, the last one 1000 long.
                    if (response.length() > 3000) {
                        for (int i = 0; i < response.length(); i = i + 3000) {
                            if (i + 3000 < response.length()) {
                                MyLog.i("wangwei:" + i, response.substring(i, i + 3000));
                            } else {
                                MyLog.i("wangwei:" + i, response.substring(i, response.length()));
                            }
                        }
                    } else {
                        MyLog.i("wangwei:", response);
                    }
                    MyLog.i("wang", "打印QAList:" + response.toString());
                    mydialog.dismiss();
                    try {
                        JSONObject myjson = new JSONObject(response);
                        //清空上一次的缓存
                        mylist.clear();
                        JSONObject testjson = myjson.getJSONObject("Test");
                        BatchToken = testjson.getString("BatchToken");
                        JSONArray myarray = myjson.getJSONArray("List");
                        for (int i = 0; i < myarray.length(); i++) {
                            MyLog.i("wang", "运行了forru" + i);
                            JSONObject myjson1 = myarray.getJSONObject(i);
                            // "Quesion" is the key as read from the response.
                            JSONArray myarray1 = myjson1.getJSONArray("Quesion");
                            for (int questionIndex = 0; questionIndex < myarray1.length(); questionIndex++) {
                                JSONObject jsonobject = myarray1.getJSONObject(questionIndex);
                                String questionid = jsonobject.getString("Id");
                                String questionname = jsonobject.getString("QuestionName");
                                String questiontype = jsonobject.getString("QuestionType");
                                JSONArray firstanswer;
                                // Type "5" questions read their rows from "SecondQuestions";
                                // getList2 then reads those rows' own "firstAnswer" arrays.
                                if (!questiontype.equals("5")) {
                                    firstanswer = jsonobject.getJSONArray("firstAnswer");
                                } else {
                                    firstanswer = jsonobject.getJSONArray("SecondQuestions");
                                }
                                Usually1Empty empty = new Usually1Empty();
                                empty.setId(questionid);
                                empty.setName(questionname);
                                empty.setQuestionType(questiontype);
                                empty.setFirstAnswer(firstanswer);
                                // The first question across all groups of the response starts
                                // selected and fills the right list right away.
                                if (mylist.size() == 0) {
                                    empty.setState("1");
                                    getList2(empty);
                                } else {
                                    empty.setState("0");
                                }
                                if (CategoryType.equals("1")) {
                                    mylisttop1.add(empty);
                                } else if (CategoryType.equals("2")) {
                                    mylisttop2.add(empty);
                                } else if (CategoryType.equals("3")) {
                                    mylisttop3.add(empty);
                                }
                                mylist.add(empty);
                            }
                            // Runs once per group in "List"; with an empty "List" the tab
                            // highlight is not changed.
                            setTable(CategoryType);
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                        adapter.notifyDataSetChanged();
                        Utils.MyToast(ChickenActivity.this, getResources().getString(R.string.logout_http3));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 存储请求，向服务器
     */
    public void setKeep(JSONObject json) {
        final Dialog mydialog = MyProgress.getDialogs(ChickenActivity.this);
        MyLog.i("wang", "json:" + json.toString());
        // The request body is the JSON built by the save button.
        OkhttpUtil.okHttpPostJsonZero("http://app.example/api/DiagnosisChicken/AddTestResult", json.toString(), null, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                mydialog.dismiss();
                Utils.MyToast(ChickenActivity.this, getResources().getString(R.string.logout_http3));
            }

            @Override
            public void onResponse(String response) {
                MyLog.i("wang", "打印AddTestResult:" + response.toString());
                mydialog.dismiss();
                try {
                    JSONObject myjson = new JSONObject(response);
                    String Code = myjson.getString("Code");
                    String Msg = myjson.getString("Msg");
                    // Only Code "1000" with Msg "Success" counts as saved; any other pair closes
                    // the screen without saving the selections locally.
                    if (Code.equals("1000")) {
                        if (Msg.equals("Success")) {
                            // Clearing the shared selections here means a later visit opens
                            // without the resume dialog.
                            inputtext.clear();
                            idlist.clear();
                            Intent intent = new Intent();
                            intent.setClass(ChickenActivity.this, ResultActivity.class);
                            intent.putExtra("BatchToken", BatchToken);
                            MyLog.i("wang", "BatchToken:" + BatchToken);
                            startActivity(intent);
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Utils.MyToast(ChickenActivity.this, getResources().getString(R.string.logout_http3));
                }
            }
        });
    }

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.titlebar_back: {
                    finish();
                }
                break;
                case R.id.titlebar_titleright: {
                    Intent intent = new Intent();
                    intent.setClass(ChickenActivity.this, RecordActivity.class);
                    startActivity(intent);
                }
                break;
                case R.id.chicken_text1: {
                    //如果没有请求过这个数据，就重新请求
                    if (mylisttop1.size() == 0) {
                        getMessage(userid, "1");
                    } else {
                        getmylist(mylisttop1);
                        MyLog.i("wang", "mylist1:" + mylist.size()+"   "+mylisttop1.size());
                        setTable("1");
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
                case R.id.chicken_text2: {
                    if (mylisttop2.size() == 0) {
                        getMessage(userid, "2");
                    } else {
                        getmylist(mylisttop2);
                        setTable("2");
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
                case R.id.chicken_text3: {
                    if (mylisttop3.size() == 0) {
                        getMessage(userid, "3");
                    } else {
                        getmylist(mylisttop3);
                        setTable("3");
                        adapter.notifyDataSetChanged();
                    }

                }
                break;
                case R.id.chicken_keep: {
                    MyLog.i("wang", "inputtext:" + inputtext);
                    // Copies idlist into a JSON array for the AnswerId field.
                    JSONArray id = new JSONArray();
                    for (int i = 0; i < idlist.size(); i++) {
                        id.put(idlist.get(i));
                    }
                    inputtext.toString();
                    //把HashMap转为String，首先将{}剔除，在转为String
                    String text = inputtext.toString().substring(1, inputtext.toString().length() - 1);
                    JSONArray array = new JSONArray();
                    if (!text.equals("")) {
                        //逐个取出HashMap中的条目
                        for (Map.Entry<String, String> entry : inputtext.entrySet()) {
                            JSONObject mytext = new JSONObject();
                            //值不为空时，就拼接成key和value
                            if (entry.getValue() != null && entry.getValue().length() > 0){
                                String key = entry.getKey();
                                String value = entry.getValue();
                                try {
                                    mytext.put("key", key);
                                    mytext.put("value", value);
                                    array.put(mytext);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    //点击继续保存
                    //点击以后，把所有选中的id取出来，并且把AutoValue也取出来，形成json提交存储
                    try {
                        final JSONObject json = new JSONObject();
                        json.put("UserId", userid);
                        json.put("Language", mylanguage);
                        json.put("BatchToken", BatchToken);
                        json.put("AnswerId", id);
                        json.put("AutoValue", array);
                        //如果array和id的长度为0,就提示先选择症状然后提交
                        if (id.toString().equals("[]") && array.toString().equals("[]")) {
                            Utils.MyToast(ChickenActivity.this, getResources().getString(R.string.chicken_Symptom));
                        } else {
                            setKeep(json);
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            }
        }
    };

    /**
     * 设置头部tablayout的内容
     *
     * @param position 第几个 如果是1，就把1设置成蓝色
     */
    private void setTable(String position) {
        // Any value other than "1" or "2" highlights the third tab.
        if (position.equals("1")) {
            chicken_text1.setTextColor(getResources().getColor(R.color.myblue));
            chicken_text2.setTextColor(getResources().getColor(R.color.myendline3));
            chicken_text3.setTextColor(getResources().getColor(R.color.myendline3));
            chicken_line1.setBackgroundColor(getResources().getColor(R.color.myblue));
            chicken_line2.setBackgroundColor(getResources().getColor(R.color.mygray3));
            chicken_line3.setBackgroundColor(getResources().getColor(R.color.mygray3));
        } else if (position.equals("2")) {
            chicken_text1.setTextColor(getResources().getColor(R.color.myendline3));
            chicken_text2.setTextColor(getResources().getColor(R.color.myblue));
            chicken_text3.setTextColor(getResources().getColor(R.color.myendline3));
            chicken_line1.setBackgroundColor(getResources().getColor(R.color.mygray3));
            chicken_line2.setBackgroundColor(getResources().getColor(R.color.myblue));
            chicken_line3.setBackgroundColor(getResources().getColor(R.color.mygray3));
        } else {
            chicken_text1.setTextColor(getResources().getColor(R.color.myendline3));
            chicken_text2.setTextColor(getResources().getColor(R.color.myendline3));
            chicken_text3.setTextColor(getResources().getColor(R.color.myblue));
            chicken_line1.setBackgroundColor(getResources().getColor(R.color.mygray3));
            chicken_line2.setBackgroundColor(getResources().getColor(R.color.mygray3));
            chicken_line3.setBackgroundColor(getResources().getColor(R.color.myblue));
        }

    }


    /**
     * Asks the user what to do with selections left from an earlier visit; both buttons then load
     * category "1".
     */
    private void getdialog() {
        Utils.HuiDiao huidiao = new Utils.HuiDiao() {
            @Override
            public void success(TextView textview1, TextView textview2, final Dialog mydialog) {
                // This button discards the leftover ids and text entries before loading, so no
                // answer starts selected.
                textview1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inputtext.clear();
                        idlist.clear();
                        getMessage(userid, "1");
                        mydialog.dismiss();
                    }
                });
                textview2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This button keeps idlist, so getList2 shows the earlier picks as
                        // selected once the questions arrive.
                        getMessage(userid, "1");
                        mydialog.dismiss();
                    }
                });
                //点击弹框以外的地方，弹框不消失
                mydialog.setCanceledOnTouchOutside(false);
                //点击手机的返回键，弹框不消失
                mydialog.setCancelable(false);
                textview2.setBackground(getResources().getDrawable(R.drawable.radius_blue_bottom));
            }
        };
        Utils.getDialogout(huidiao, ChickenActivity.this, getResources().getString(R.string.chicken_tips), getResources().getString(R.string.chicken_diagnosis), getResources().getString(R.string.logout_no), getResources().getString(R.string.logout_yes));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Refills mylist from a cache with the first question selected and its answers shown; the
     * cached objects are shared, so their states are reset here each time.
     */
    private ArrayList getmylist(ArrayList list1) {
        mylist.clear();
        for (int i = 0; i < list1.size(); i++) {
            Usually1Empty mylist0 = (Usually1Empty) list1.get(i);
            if (i == 0) {
                mylist0.setState("1");
                getList2(mylist0);
            } else {
                mylist0.setState("0");
            }
            mylist.add(mylist0);
        }
        return mylist;
    }
}
