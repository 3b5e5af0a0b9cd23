/*
 * Shows a live weight from a Bluetooth LE scale and lets the user record it as rows of a page,
 * where each row holds the shown weight divided by an entered count. The SDK base class delivers
 * readings, connection changes and the service object through getData, getConnectionState and
 * getBluetoothLeService. The click listener builds rows into mylist, which the adapter displays.
 * setOfflineData appends the current rows as one page to the JSON queue stored under offlinedata;
 * the next-page button saves and clears, and the previous-page button saves and closes. Leaving by
 * the title bar or losing the connection returns result 1002.
 */
package com.cytanex.user.farmerzai.Bluetooth;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.OfflineContentAdapter;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ContentEmpty;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.VibratorUtil;
import com.lecheng.furiblesdk.BluetoothLeActivity;
import com.lecheng.furiblesdk.BluetoothLeService;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineContentActivity extends BluetoothLeActivity{
    
    private TextView titlebar_title;
    private ImageView titlebar_back;

    private TextView offline_content_data;
    private Button offline_content_ok;
    private LinearLayout offline_content_time;
    private RecyclerView offline_content_recycle;
    private ImageView offline_content_timeimg;
    private String userid,OrgId;
    /**
     * Rows of the current page as ContentEmpty objects. The adapter renders this same list, so
     * every change is followed by notifyDataSetChanged.
     */
    private ArrayList mylist = new ArrayList();
    private OfflineContentAdapter adapter;
    /**
     * True while the list is in insertion order, oldest row first. Each tap on the time header
     * flips it and reverses the list.
     */
    private boolean timeState = true;

    /**
     * Running count of confirm taps, stored as each row's No. It grows on every tap, including
     * taps that the checks below reject, and clearing a page does not reset it.
     */
    private int number = 0;

    private BluetoothLeService bluetoothLeService;

    private SharedPreferences preferences;

    private TextView offline_content_back,offline_content_next;

    private EditText offline_content_number;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(OfflineContentActivity.this,getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_offline_content);

        init();
    }

    @Override
    public void getData(String mac, String weightText, String charge, String randomNumber) {
        MyLog.i("wang","福日电子:"+weightText);
        if (weightText.equals("")){
            weightText = "0";
        }
        double weight = Double.parseDouble(weightText.trim())*1000;

        offline_content_data.setText((int)weight+"");
    }

    @Override
    public void getConnectionInfo(String mac, String isTrue) {

    }

    @Override
    public void getConnectionState(String mac, boolean isTrue) {
        if (!isTrue){
            //断开了连接
            offline_content_data.setText("0");
            Intent intent = new Intent();
            setResult(1002,intent);
            finish();
        }
    }

    @Override
    public void getBluetoothLeService(BluetoothLeService bluetoothLeService) {
        // Until this callback runs, the field is still null, and both back handlers skip close()
        // on it.
        this.bluetoothLeService = bluetoothLeService;
    }

    /**
     * Binds the views, routes every button through the shared onclick listener, reads the user and
     * organisation ids that setOfflineData copies into each row, and attaches the adapter to
     * mylist. preferences is assigned last, so setOfflineData must not run before init finishes.
     */
    private void init() {
        titlebar_back = findViewById(R.id.titlebar_back);
        titlebar_title = findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.content_start_weight));
        offline_content_data = findViewById(R.id.offline_content_data);
        offline_content_ok = findViewById(R.id.offline_content_ok);
        offline_content_ok = findViewById(R.id.offline_content_ok);
        offline_content_number = findViewById(R.id.offline_content_number);
        offline_content_time = findViewById(R.id.offline_content_time);
        offline_content_timeimg = findViewById(R.id.offline_content_timeimg);
        offline_content_recycle = findViewById(R.id.offline_content_recycle);
        offline_content_back = findViewById(R.id.offline_content_back);
        offline_content_next = findViewById(R.id.offline_content_next);


        offline_content_ok.setOnClickListener(onclick);
        offline_content_time.setOnClickListener(onclick);
        offline_content_back.setOnClickListener(onclick);
        offline_content_next.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);
        userid = MyTabbar.getUserid(OfflineContentActivity.this);
        OrgId = MyTabbar.getOrgId(OfflineContentActivity.this);

        adapter = new OfflineContentAdapter(R.layout.item_offlinecontent,mylist,OfflineContentActivity.this,0);
        offline_content_recycle.setLayoutManager(new LinearLayoutManager(OfflineContentActivity.this));
        offline_content_recycle.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_content_delete){
                    // Deleting a row shifts the positions of later rows. Their No values stay as
                    // they were, while the Num written by setOfflineData is recomputed from
                    // position.
                    mylist.remove(position);
                    adapter.notifyDataSetChanged();

                }
            }
        });

        // The queue lives in the preference file named language, under the key offlinedata that
        // OfflineReportListActivity reads.
        preferences = getSharedPreferences("language", Context.MODE_PRIVATE);

    }

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.titlebar_back:
                    //返回
                    if (bluetoothLeService != null){
                        bluetoothLeService.close();
                    }
                    // Leaving by the title bar does not save the current rows, unlike the
                    // previous-page button.
                    Intent intent1 = new Intent();
                    setResult(1002,intent1);
                    finish();
                    break;
                case R.id.offline_content_ok:
                    //点击确认
                    VibratorUtil.Vibrate(OfflineContentActivity.this,200);
                    number++;
                    // A reading of exactly 0 is rejected with a toast and records nothing.
                    if (offline_content_data.getText().toString().trim().equals("0")){
                        Utils.MyToast(OfflineContentActivity.this,getResources().getString(R.string.content_hook));
                        return;
                    }
                    if (offline_content_number.getText().toString().trim().equals("")){
                        Utils.MyToast(OfflineContentActivity.this,getResources().getString(R.string.content_toast_number));
                        return;
                    }
                    int number_offline = Integer.parseInt(offline_content_number.getText().toString().trim());
                    // A count of 0 is rejected, so the division below never divides by zero.
                    if (number_offline == 0){
                        Utils.MyToast(OfflineContentActivity.this,getResources().getString(R.string.content_toast_number));
                        return;
                    }
                    // Per-unit weight: a display of 1500 with a count of 3 gives 500.0, which
                    // "#.00" formats as "500.00". Because "#" allows no integer digit, 0.5 would
                    // be written as ".50".
                    double weight = (Double.parseDouble(offline_content_data.getText().toString().trim())/number_offline);
                    DecimalFormat df = new DecimalFormat("#.00");
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // 获取当前时间
                    Date date = new Date();
                    String data = simpleDateFormat.format(date);
                    ContentEmpty empty = new ContentEmpty();
                    empty.setWeight(df.format(weight)+"");
                    empty.setTime(data);
                    // Every row recorded here gets state "3", which setOfflineData sends as
                    // WeightStandard.
                    empty.setState("3");
                    empty.setNo(number);
                    mylist.add(empty);
                    adapter.notifyDataSetChanged();
                    break;
                case R.id.offline_content_time:
                    //点击时间排序
                    if (timeState){
                        timeState = false;
                        offline_content_timeimg.setImageResource(R.mipmap.time_bottom);
                        // Both branches reverse the list, so the order flips on each tap. New rows
                        // are still appended at the end whichever way the list is shown.
                        Collections.reverse(mylist);
                        adapter.notifyDataSetChanged();
                    }else {
                        timeState = true;
                        offline_content_timeimg.setImageResource(R.mipmap.time_top);
                        Collections.reverse(mylist);
                        adapter.notifyDataSetChanged();

                    }

                    break;
                case R.id.offline_content_back:
                    //上一页
                    setOfflineData();
                    if (bluetoothLeService != null){
                        bluetoothLeService.close();
                    }
                    Intent intent = new Intent();
                    setResult(1002,intent);
                    finish();
                    break;
                case R.id.offline_content_next:
                    //下一页
                    setOfflineData();
                    // After saving, the list is emptied so the next page starts blank while the
                    // screen stays open and connected.
                    mylist.clear();
                    adapter.notifyDataSetChanged();

                    break;
            }
        }
    };

    /**
     * Reads the stored queue, a JSON array of pages in which each page is an array of row objects,
     * and appends the current rows as one new page. Num is the 1-based position in the list as
     * displayed, so after a time reversal the newest row gets Num 1. Each row also carries the
     * user and organisation ids read in init.
     */
    private void setOfflineData(){
        String hc_offlinedata = "";
        JSONArray jsonArray = null;
        hc_offlinedata = preferences.getString("offlinedata", "");
        // No stored value starts a new, empty queue.
        if (hc_offlinedata.equals("")) {
            jsonArray = new JSONArray();
        } else {
            try {
                jsonArray = new JSONArray(hc_offlinedata);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONArray jar = new JSONArray();
        for (int i = 0; i < mylist.size(); i++) {
            try {
                ContentEmpty empty = (ContentEmpty) mylist.get(i);
                JSONObject json = new JSONObject();
                json.put("Num",(i+1));
                json.put("Value",empty.getWeight());
                json.put("CollectTime",empty.getTime());
                json.put("WeightStandard",empty.getState());
                json.put("UserId",userid);
                json.put("OrgId",OrgId);

                jar.put(json);
            } catch (Exception e) {
            }

        }
        // An empty list adds no page, so saving with no rows writes the queue back unchanged.
        if (jar.length()!=0){
            jsonArray.put(jar);
        }
        SharedPreferences.Editor editor = preferences.edit();//获取编辑器
        editor.putString("offlinedata", jsonArray.toString());
        // commit writes synchronously, so the queue is stored before the screen finishes or clears
        // its list.
        editor.commit();
        MyLog.i("wang","offlinedata:"+preferences.getString("offlinedata", ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context passes through Utils.wrap before the activity attaches it, so resources
        // looked up later come from the wrapped context.
        base = Utils.wrap(base);
        super.attachBaseContext(base);
    }
}
