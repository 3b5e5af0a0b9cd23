/*
 * Loads the current user's diagnosis records from a server, shows them in a single-column list and
 * filters them as the user types. getMessage fills two lists with the same RecordEmpty objects:
 * mylist2 keeps the full set, and mylist holds what the adapter displays. On each edit the watcher
 * rebuilds mylist from mylist2, keeping entries whose number, result, time or type contains the
 * search text regardless of case, then binds a fresh adapter. Tapping the search row focuses the
 * field and asks for the soft keyboard.
 */
package com.cytanex.user.farmerzai.Diagnosis;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytanex.user.farmerzai.MyActivity;
import com.cytanex.user.farmerzai.MyAdapter.RecordAdapater;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.RecordEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

//检测记录
public class RecordActivity extends MyActivity {

    private ImageView titlebar_back;
    private TextView titlebar_title;
    private EditText record_edit;
    private RecyclerView record_recycle;
    private LinearLayout record_shearlin,messagenull;
    private ImageView record_shearimg;
    /**
     * The list the adapter shows. It holds all records after a load and only the matching ones
     * after a search.
     */
    private ArrayList mylist=new ArrayList();
    /**
     * Full copy of the last successful load. Only getMessage writes it, so every search starts
     * from all records rather than from a previous result.
     */
    private ArrayList mylist2=new ArrayList();
    /**
     * Scratch list for the matches of one search, cleared at the start of each edit.
     */
    private ArrayList selectlist=new ArrayList();
    private String userid,mylanguage;
    private RecordAdapater adapter;
    TextWatcher mywatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The search icon shows only while the field is empty or holds just whitespace.
            if (s.toString().trim().equals("")) {
                record_shearimg.setVisibility(View.VISIBLE);
            }else{
                record_shearimg.setVisibility(View.GONE);
            }
            //根据输入框里面的数据搜索出相关数据
            String searchText = record_edit.getText().toString();
            selectlist.clear();
            mylist.clear();
            mylist.addAll(mylist2);
            for (int i=0;i<mylist.size();i++){
                RecordEmpty empty= (RecordEmpty) mylist.get(i);
                // Both sides are lowercased, so searching "ab" matches a number "AB12"; a record
                // is kept if any one of the four fields matches.
                if (empty.getNumber().toLowerCase().contains(searchText.toLowerCase())
                        || empty.getResult().toLowerCase().contains(searchText.toLowerCase())
                        ||empty.getTime().toLowerCase().contains(searchText.toLowerCase())
                        ||empty.getType().toLowerCase().contains(searchText.toLowerCase())){
                    selectlist.add(empty);
                }
            }
            mylist.clear();
            mylist.addAll(selectlist);
            //记录的设置
            adapter=new RecordAdapater(R.layout.item_record,mylist,RecordActivity.this);
            record_recycle.setAdapter(adapter);
            record_recycle.setLayoutManager(new GridLayoutManager(RecordActivity.this,1));
            adapter.notifyDataSetChanged();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(RecordActivity.this,getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_record);
        init();
    }

    private void init() {
        mylanguage= MyTabbar.getLanguage(RecordActivity.this);
        titlebar_title= (TextView) findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.record_title));
        titlebar_back= (ImageView) findViewById(R.id.titlebar_back);
        titlebar_back.setOnClickListener(onclick);
        record_edit= (EditText) findViewById(R.id.record_edit);
        record_edit.addTextChangedListener(mywatcher);
        record_recycle= (RecyclerView) findViewById(R.id.record_recycle);
        record_shearlin= (LinearLayout) findViewById(R.id.record_shearlin);
        record_shearimg= (ImageView) findViewById(R.id.record_shearimg);
        messagenull= (LinearLayout) findViewById(R.id.messagenull);
        record_shearlin.setOnClickListener(onclick);
        //记录的设置
        adapter=new RecordAdapater(R.layout.item_record,mylist,RecordActivity.this);
        record_recycle.setAdapter(adapter);
        record_recycle.setLayoutManager(new GridLayoutManager(RecordActivity.this,1));
        adapter.notifyDataSetChanged();

        userid= MyTabbar.getUserid(RecordActivity.this);
        //获取数据
        getMessage(userid);
    }
    View.OnClickListener onclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.titlebar_back:
                    RecordActivity.this.finish();
                    break;
                case R.id.record_shearlin:
                    MyLog.i("wang","失去焦点");
                    // Tapping the search row moves focus to the search field and asks for the
                    // keyboard.
                    showSoftInputFromWindow(RecordActivity.this,record_edit);
                    break;
            }
        }
    };
    //获取检测记录
    public void getMessage(String userid) {
        final Dialog mydialog = MyProgress.getDialogs(RecordActivity.this);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("UserId",userid);
        params.put("SystemToken","1");
        params.put("Language",mylanguage);
        OkhttpUtil.okHttpPost("http://app.farm-service.example/api/DiagnosisChicken/GetTestResultRecord", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                mydialog.dismiss();
                Utils.MyToast(RecordActivity.this,getResources().getString(R.string.logout_http3));
                MyLog.i("wang","我运行了接口调用失败"+"GetTestResultRecord"+e.toString());
            }

            @Override
            public void onResponse(String response) {
                mydialog.dismiss();
                try {
                    MyLog.i("wang","我运行了接口调用成功"+"GetTestResultRecord"+response);
                    JSONObject obj = new JSONObject(response);
                    String code=obj.getString("Code");
                    if (code.equals("1000")){
                        // Both lists are cleared before refilling, so a repeated load does not
                        // duplicate records.
                        mylist.clear();
                        mylist2.clear();
                        JSONArray array=obj.getJSONArray("Msg");
                        // Any success response hides the empty-state view and shows the list, even
                        // when "Msg" is an empty array.
                        messagenull.setVisibility(View.GONE);
                        record_recycle.setVisibility(View.VISIBLE);
                        for (int i=0;i<array.length();i++){
                            // obj is reassigned to each array element. The outer response object
                            // is no longer needed once "Msg" has been read.
                            obj=array.getJSONObject(i);
                            String BatchToken=obj.getString("BatchToken");//编号
                            String TestResult=obj.getString("TestResult");//结果
                            String TestResult1=obj.getString("TestResult1");//结果原因
                            String TestResult2=obj.getString("TestResult2");//结果解决方案
                            String CreateTime=obj.getString("CreateTime");//时间
                            String DiagnosisType=obj.getString("DiagnosisType");//分布1 自检2
                            RecordEmpty empty=new RecordEmpty();
                            empty.setNumber(BatchToken);//编号
                            empty.setResult(TestResult);//结果
                            empty.setResult1(TestResult1);//结果的原因
                            empty.setResult2(TestResult2);//结果的解决方案
                            empty.setTime(CreateTime);
                            empty.setType(DiagnosisType);//类型
                            // Every record from this endpoint gets Type2 "1".
                            empty.setType2("1");//类型
                            mylist.add(empty);
                            mylist2.add(empty);
                        }
                        // After a reload mylist holds all records, so text still in the search
                        // field is not reapplied until the next edit.
                        adapter.notifyDataSetChanged();
                    }else{
                        // Only this exact "Msg" text switches to the empty view. Any other
                        // non-"1000" response leaves the views unchanged and shows no message.
                        if (obj.getString("Msg").equals("暂时还没有测试结果")){
                            messagenull.setVisibility(View.VISIBLE);
                            record_recycle.setVisibility(View.GONE);
                        }
                    }
                }catch (Exception e){
                    // Records are added one at a time, so a parse error partway through the array
                    // leaves the earlier entries in mylist. Notifying the adapter draws those
                    // before the error toast.
                    MyLog.i("wang","GetTestResultRecord"+e.toString());
                    adapter.notifyDataSetChanged();
                    Utils.MyToast(RecordActivity.this,getResources().getString(R.string.logout_http3));

                }
            }
        });
    }
    /**
     * 软键盘弹出
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText){
        // showSoftInput acts on the focused view, so the field is made focusable and given focus
        // first; the flag 0 requests no extra show options.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }
}
