/*
 * Lets the user pick pages from the offline weighing queue and upload them. init parses the
 * offlinedata preference into datasum and builds one ReportListEmpty row per page, so row index k
 * refers to page k. The keep button splits the pending pages into unselected and selected arrays
 * and hands both to WeighSettingActivity. When that activity returns result 1001, a worker thread
 * posts each returned page through setKeep, which marks rows as synced, and then rewrites the
 * stored queue.
 */
package com.cytanex.user.farmerzai.Bluetooth;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyActivity;
import com.cytanex.user.farmerzai.MyAdapter.ReportListAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ReportListEmpty;
import com.cytanex.user.farmerzai.util.AESOperator;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists each stored page as one row. Selected pending pages are passed to WeighSettingActivity,
 * uploaded when it returns 1001, and the pages not uploaded are written back to the queue.
 */
public class OfflineReportListActivity extends MyActivity {
    private TextView titlebar_title;
    private ImageView titlebar_back;

    /**
     * The parsed queue, with one JSON array per page, in the same index order as mylist. It is set
     * only in init.
     */
    private JSONArray datasum;
    private SharedPreferences preferences;
    private RecyclerView offlinelist_recycle;
    /**
     * One ReportListEmpty per page. State "0" means pending and "1" means uploaded; select is "0"
     * or "1" following the row's checkbox.
     */
    private ArrayList mylist = new ArrayList();
    /**
     * Tracks only the select-all toggle; selecting rows one by one leaves it unchanged.
     */
    private boolean sumselect = false;
    private TextView offlinelist_selectname,offlinelist_keep;
    private ImageView offlinelist_selectimg;
    private ReportListAdapter adapter;
    private LinearLayout messagenull;
    private String OrgId;

    /**
     * Filled by setSyn: datasum1 holds the pending pages left unselected and datasum2 the pending
     * pages selected, both in row order. Both are null until the keep button runs.
     */
    JSONArray datasum1;
    JSONArray datasum2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(OfflineReportListActivity.this,getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_offline_report_list);
        init();
    }

    private void init() {
        preferences = getSharedPreferences("language", Context.MODE_PRIVATE);
        // A missing key yields "[]", an empty queue.
        String offlinedata1 = preferences.getString("offlinedata", "[]");
        try {
            datasum = new JSONArray(offlinedata1);
            MyLog.i("wang","datasum:"+datasum.length());
            for (int i=0;i<datasum.length();i++){
                JSONArray jsonArray = datasum.getJSONArray(i);
                // optJSONObject returns null for an empty page, which then shows an empty time
                // instead of failing.
                JSONObject json = jsonArray.optJSONObject(0);
                String CollectTime = json == null ? "" : json.getString("CollectTime");
                ReportListEmpty empty = new ReportListEmpty();
                empty.setNo((i+1)+"");
                empty.setCollectTime(CollectTime);
                // Every loaded page starts pending and unselected.
                empty.setState("0");
                empty.setSelect("0");
                mylist.add(empty);
            }
        }catch (Exception e){
            // Malformed stored data leaves an empty list and an empty queue, so the empty-message
            // view is shown below.
            datasum = new JSONArray();
            mylist.clear();
        }
        titlebar_back = findViewById(R.id.titlebar_back);
        titlebar_title = findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.offline_presentation));
        titlebar_back.setOnClickListener(onclick);
        offlinelist_recycle = findViewById(R.id.offlinelist_recycle);
        offlinelist_selectname = findViewById(R.id.offlinelist_selectname);
        offlinelist_keep = findViewById(R.id.offlinelist_keep);
        offlinelist_selectimg = findViewById(R.id.offlinelist_selectimg);
        messagenull = findViewById(R.id.messagenull);

        OrgId = MyTabbar.getOrgId(OfflineReportListActivity.this);
        offlinelist_selectimg.setOnClickListener(onclick);
        offlinelist_selectname.setOnClickListener(onclick);
        offlinelist_keep.setOnClickListener(onclick);

        if (datasum.length() == 0){
            messagenull.setVisibility(View.VISIBLE);
            offlinelist_recycle.setVisibility(View.GONE);
        }else {
            messagenull.setVisibility(View.GONE);
            offlinelist_recycle.setVisibility(View.VISIBLE);
        }
        adapter = new ReportListAdapter(R.layout.item_reportlist,mylist,OfflineReportListActivity.this,1);
        offlinelist_recycle.setLayoutManager(new LinearLayoutManager(OfflineReportListActivity.this));
        offlinelist_recycle.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Only the select child toggles the row. The row object is changed in place and set back
        // at the same index.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ReportListEmpty report = (ReportListEmpty) mylist.get(position);
                if (view.getId() == R.id.item_reportlist_select){
                    if (report.getSelect().equals("0")){
                        report.setSelect("1");
                    }else {
                        report.setSelect("0");
                    }
                    mylist.set(position,report);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.offlinelist_selectimg:
                    MyLog.i("wang","我点击了全选1");
                    // Select-all flips sumselect and gives every row, including uploaded ones, the
                    // matching select value; the icon shows the new state.
                    if (sumselect) {
                        sumselect = false;
                        offlinelist_selectimg.setImageResource(R.mipmap.offline_no);
                        for (int i=0;i<mylist.size();i++){
                            ReportListEmpty report = (ReportListEmpty) mylist.get(i);
                            report.setSelect("0");
                            mylist.set(i,report);
                        }
                    } else {
                        sumselect = true;
                        offlinelist_selectimg.setImageResource(R.mipmap.offline_yes);
                        for (int i=0;i<mylist.size();i++){
                            ReportListEmpty report = (ReportListEmpty) mylist.get(i);
                            report.setSelect("1");
                            mylist.set(i,report);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    break;
                // Tapping the label does the same as tapping the icon.
                case R.id.offlinelist_selectname:
                    MyLog.i("wang","我点击了全选1");
                    if (sumselect) {
                        sumselect = false;
                        offlinelist_selectimg.setImageResource(R.mipmap.offline_no);
                        for (int i=0;i<mylist.size();i++){
                            ReportListEmpty report = (ReportListEmpty) mylist.get(i);
                            report.setSelect("0");
                            mylist.set(i,report);
                        }
                    } else {
                        sumselect = true;
                        offlinelist_selectimg.setImageResource(R.mipmap.offline_yes);
                        for (int i=0;i<mylist.size();i++){
                            ReportListEmpty report = (ReportListEmpty) mylist.get(i);
                            report.setSelect("1");
                            mylist.set(i,report);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    break;

                case R.id.offlinelist_keep:
                    setSyn();
                    // Only rows that are both selected and still pending count. With none, a toast
                    // is shown and nothing starts.
                    if (datasum2.length()== 0){
                        Utils.MyToast(OfflineReportListActivity.this,getResources().getString(R.string.offline_select_syn));
                    }else {
                        Intent intent = new Intent();
                        intent.setClass(OfflineReportListActivity.this,WeighSettingActivity.class);
                        intent.putExtra("address", 1);
                        intent.putExtra("address2", 1);
                        intent.putExtra("datasum1", datasum1.toString());
                        intent.putExtra("datasum2", datasum2.toString());
                        // Result 1001 from WeighSettingActivity starts the upload in
                        // onActivityResult; any other result leaves the list untouched.
                        startActivityForResult(intent,1000);
                    }
                    break;
            }
        }
    };

    /**
     * Walks rows and pages together by index, and rows already uploaded (state "1") go into
     * neither array. With three pending rows where only the second is selected, datasum1 gets
     * pages 0 and 2 and datasum2 gets page 1.
     */
    private void setSyn(){
        datasum1 = new JSONArray();
        datasum2 = new JSONArray();
        for (int i=0;i<mylist.size();i++){
            JSONArray jsonArray = null;
            try {
                jsonArray = datasum.getJSONArray(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ReportListEmpty report = (ReportListEmpty) mylist.get(i);
            boolean isNew = false;
            if (report.getState().equals("0")){
                isNew = true;
            }
            if (report.getSelect().equals("0") && isNew){
                datasum1.put(jsonArray);
            }else if (report.getSelect().equals("1") && isNew == true){
                datasum2.put(jsonArray);
            }
        }
        MyLog.i("wang","datasum1:"+datasum1.toString());
        MyLog.i("wang","datasum2:"+datasum2.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLog.i("wang","resultCode:"+resultCode);
        if (resultCode == 1001){
            // The dialog is closed only inside setKeep: after the last page succeeds or at the
            // first failure.
            Dialog dialog = MyProgress.getDialogs(OfflineReportListActivity.this);
            String offlineOption = data.getStringExtra("offlineOption");
            String offlineList = data.getStringExtra("offlineList");
            String varieties_id = data.getStringExtra("varieties_id");
            // setKeep uses OkHttp's blocking execute, which Android does not allow on the main
            // thread. The whole upload and the queue rewrite therefore run on this worker thread.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONArray jsonArray = new JSONArray(offlineList);
                        JSONObject option = new JSONObject(offlineOption);
                        for (int j=0;j<jsonArray.length();j++) {
                            JSONArray jsonArray1 = jsonArray.getJSONArray(j);
                            // The first row of each page supplies the CollectTime put into the
                            // shared option object. Each page overwrites that value only after the
                            // previous page has been serialised inside setKeep.
                            JSONObject json = jsonArray1.getJSONObject(0);
                            option.put("CollectTime",json.getString("CollectTime"));
                            JSONObject obj = new JSONObject();
                            obj.put("option",option);
                            obj.put("datas",jsonArray1);
                            // The request groups the option settings, the page's rows and the
                            // report data type id returned by WeighSettingActivity.
                            obj.put("ReportDataType",varieties_id);
                            // Pages are uploaded one after another, and each call waits for its
                            // response. A failed page stops the rest, so the rows marked synced
                            // are the pages that went up.
                            if (!setKeep(obj.toString(),jsonArray,j,dialog)) break;
                        }
                        // Every page not uploaded, chosen or not, replaces the stored queue, so a
                        // failed upload loses no page.
                        JSONArray pending = new JSONArray();
                        // Depends on mylist and datasum having the same order and length, as init
                        // built them. A three-page queue in which page 2 was uploaded is stored
                        // back as pages 1 and 3, and a queue with every page uploaded becomes
                        // "[]".
                        for (int k=0;k<mylist.size();k++){
                            if (((ReportListEmpty) mylist.get(k)).getState().equals("0")) pending.put(datasum.get(k));
                        }
                        SharedPreferences.Editor editor = preferences.edit();//获取编辑器
                        editor.putString("offlinedata", pending.toString());
                        editor.commit();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            thread.start();
        }
    }

    /**
     * Posts one page, with the user identity sent encrypted in the LoginType header and the page
     * sent encrypted in the body. A Code of "1000" counts as success, and only then it returns true.
     */
    private boolean setKeep(String data, JSONArray jsonArray, int i, Dialog dialog){
        MyLog.i("wang","setkeep:"+11111);
        try {
            // The identity carries organisation, user, user type and language from MyTabbar. It is
            // encrypted with AESOperator and wrapped as a JSON object under data for the header.
            JSONObject identity = new JSONObject();
            identity.put("OrgId", MyTabbar.getOrgId(OfflineReportListActivity.this));
            identity.put("UserId", MyTabbar.getUserid(OfflineReportListActivity.this));
            identity.put("UseType", MyTabbar.getUserType(OfflineReportListActivity.this));
            identity.put("Language", MyTabbar.getLanguage(OfflineReportListActivity.this));
            String identityText = identity.toString();
            //加密
            AESOperator aesOperator = new AESOperator();
            identityText = aesOperator.encrypt(identityText);

            JSONObject loginType = new JSONObject();
            loginType.put("data", identityText);

            JSONObject jso = new JSONObject(data);
            MyLog.i("wang","jso:"+jso);
            // The page is encrypted the same way and wrapped under data, so the posted JSON holds
            // only the encrypted string.
            String encrypted = new AESOperator().encrypt(jso.toString());
            MyLog.i("wang","jiami:"+encrypted);
            JSONObject json = new JSONObject().put("data", encrypted);

            // A new client is built for each page, with 10 s to connect and 20 s to read. A
            // timeout or connection error from execute falls into the outer catch and returns
            // false.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间
                    .readTimeout(20, TimeUnit.SECONDS)//设置读取超时时间
                    .build();
            Request request = new Request.Builder()
                    .addHeader("token", Utils.headtoken())
                    .addHeader("LoginType", loginType.toString())
                    .url(appUtils.URLKINGHOO1 + "api/WeighingData/AddWeighingOption")
                    .post(getRequestBody(json.toString()))
                    .build();
            Response response = client.newCall(request).execute();
            try {
                String body = response.body().string();
                JSONObject result = new JSONObject(body);
                MyLog.i("wang", "obj2:"+result.toString());
                String code = result.getString("Code");
                MyLog.i("wang","打印循环的code:"+code);
                if (code.equals("1000")){
                    // Each success marks exactly one row: the first row still selected and
                    // pending. Successive successes therefore move down the selected rows in list
                    // order. The adapter refresh is posted to the UI thread because views may only
                    // be touched there.
                    for (int l=0;l<mylist.size();l++){
                        ReportListEmpty report = (ReportListEmpty) mylist.get(l);
                        boolean isNew = false;
                        if (report.getState().equals("0")){
                            isNew = true;
                        }
                        if (report.getSelect().equals("1") && isNew){
                            report.setState("1");
                            mylist.set(l,report);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.notifyDataSetChanged();
                                }
                            });
                            break;
                        }
                    }
                    // The dialog closes when the page just sent is the last one in the returned
                    // list, for example j = 2 of a three-page list.
                    if ((i+1) == jsonArray.length()){
                        dialog.dismiss();
                    }
                    return true;
                }else {
                    // Any Code other than "1000" closes the dialog, shows a network-error toast on
                    // the UI thread and falls through to return false.
                    dialog.dismiss();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utils.MyToast(OfflineReportListActivity.this,getResources().getString(R.string.network_error));
                        }
                    });
                }
            } catch (Exception ex) {
                // A missing body, a reply that is not JSON or a reply without Code lands here and
                // also returns false.
                dialog.dismiss();
                MyLog.i("wang", "AddWeighingOption:" + 1+ex);
            }
        } catch (Exception e) {
            dialog.dismiss();
        }
        return false;
    }

    /**
     * Wraps the JSON string as an application/json body encoded in UTF-8.
     */
    private RequestBody getRequestBody(String data) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
    }
}
