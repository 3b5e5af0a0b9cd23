/*
 * Shows the surfaces linked to one boiler in two five-column grids. The boiler id and a status
 * value come in on the launching intent, and the id is posted as BoilerId to GetBoilerSurfaces.
 * The returned entries are split by MeasurementTypeId into two lists, and each list backs its own
 * BindBoilerAdapter. The adapters are created on the still-empty lists before the request is sent,
 * so the response callback only refills those same lists, updates the two count labels and
 * notifies. Returning from a screen started with request code 200 repeats the request.
 */
package com.cytanex.user.farmerzai;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytanex.user.farmerzai.MyAdapter.BindBoilerAdapter;
import com.cytanex.user.farmerzai.empty.BindDeviceEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

//绑定锅炉中间显示面板
public class BindBoilerActivity extends MyActivity {
    private ImageView titlebar_back;
    private TextView titlebar_title;
    private BindBoilerAdapter adapter,adapter2;
    /**
     * mylist receives entries whose MeasurementTypeId is "1" and mylist2 those with "4". The
     * adapters hold these same list objects, so they are cleared and refilled in place rather than
     * reassigned.
     */
    private ArrayList mylist=new ArrayList();
    private ArrayList mylist2=new ArrayList();
    /**
     * StatusId is copied onto every entry as its state; controllerid is what gets sent as
     * BoilerId.
     */
    private String StatusId,controllerid;
    private TextView binddevice_text1,binddevice_text2;
    private RecyclerView binddevice_recycle1,binddevice_recycle2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));//状态栏颜色
        setContentView(R.layout.activity_bind_boiler);
        init();
    }
    View.OnClickListener onclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i=v.getId();
            if (i == R.id.titlebar_back) {
                finish();
            }
        }
    };
    private void init() {
        titlebar_title=findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.controllerbind_device));
        titlebar_back=findViewById(R.id.titlebar_back);
        titlebar_back.setOnClickListener(onclick);
        binddevice_recycle1=findViewById(R.id.binddevice_recycle1);
        binddevice_recycle2=findViewById(R.id.binddevice_recycle2);
        binddevice_text1=findViewById(R.id.binddevice_text1);
        binddevice_text2=findViewById(R.id.binddevice_text2);
        // These extras are read once here and reused by every later getMessage call from
        // onActivityResult.
        controllerid=getIntent().getStringExtra("controllerid");
        StatusId=getIntent().getStringExtra("StatusId");
        //MeasurementTypeId为1的列表
        adapter = new BindBoilerAdapter(R.layout.item_binddevice, mylist, this);
        binddevice_recycle1.setAdapter(adapter);
        // A span count of 5 puts five surfaces on each grid row.
        binddevice_recycle1.setLayoutManager(new GridLayoutManager(this, 5));
        adapter.notifyDataSetChanged();
        //MeasurementTypeId为4的列表
        adapter2 = new BindBoilerAdapter(R.layout.item_binddevice, mylist2, this);
        binddevice_recycle2.setAdapter(adapter2);
        binddevice_recycle2.setLayoutManager(new GridLayoutManager(this, 5));
        adapter2.notifyDataSetChanged();
        getMessage(controllerid);
    }
    /*
    获取锅炉连接温控器消息*/
    public void getMessage(String boilerId) {
        try{
            JSONObject data=new JSONObject();
            data.put("BoilerId",boilerId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Device/GetBoilerSurfaces", data.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetBoilerSurfaces接口调用失败"+e.toString());
                    Utils.MyToast(BindBoilerActivity.this,getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    MyLog.i("wang","GetBoilerSurfaces接口调用成功"+response);
                    try {
                        JSONObject json=new JSONObject(response);
                        // Only Code "1000" updates the lists. Any other code shows the network
                        // error toast and leaves the previous contents on screen.
                        if(json.getString("Code").equals("1000")){
                            // Clearing first makes a repeated request replace the entries rather
                            // than append duplicates.
                            mylist.clear();
                            mylist2.clear();
                             JSONArray jsonArray=json.getJSONArray("Data");
                            for(int i=0;i<jsonArray.length();i++){
                                 JSONObject deviceobj= (JSONObject) jsonArray.get(i);
                                String deviceid=deviceobj.getString("Id");
                                String number=deviceobj.getString("MeasurementTypeId");
                                String name=deviceobj.getString("Name");
                                BindDeviceEmpty deviceEmpty=new BindDeviceEmpty();
                                deviceEmpty.setId(deviceid);
                                deviceEmpty.setName(name);
                                deviceEmpty.setState(StatusId);
                                deviceEmpty.setNumber(number);
                                // Entries with any other type id are dropped. For example, types
                                // 1, 4, 1, 2 give mylist two entries and mylist2 one, and the type
                                // 2 entry appears in neither grid.
                                if(number.equals("1")){
                                    mylist.add(deviceEmpty);
                                }else if(number.equals("4")){
                                    mylist2.add(deviceEmpty);
                                }
                            }
                            // Appending "" makes the count a String; setText with a bare int would
                            // treat it as a string resource id.
                            binddevice_text1.setText(mylist.size()+"");
                            binddevice_text2.setText(mylist2.size()+"");
                            adapter.notifyDataSetChanged();
                            adapter2.notifyDataSetChanged();
                        }else{
                            Utils.MyToast(BindBoilerActivity.this,getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 200 triggers a refetch, whatever resultCode is.
        if(requestCode==200){
            MyLog.i("wang","刷新页面");
            getMessage(controllerid);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
