/*
 * Lists the sensor devices of one farm room, lets the user pick some, and binds the picked ones to
 * a sensor hub over HTTP. init reads the farm, room and hub ids from the launching intent, wires
 * the views and calls getMessage, which refills the shared list mylist from the server. Tapping a
 * row flips that item's select flag between "0" and "1". The confirm button gathers the ids of
 * items flagged "1" and hands them to setKeep, which posts them and closes the screen when the
 * server answers Code "1000".
 */
package com.cytanex.user.farmerzai;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.AccessProbeAdapter;
import com.cytanex.user.farmerzai.empty.AccessProbeEmpty;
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

public class AccessProbeActivity extends MyActivity {

    private RecyclerView access_probe_recycle;
    /**
     * Holds AccessProbeEmpty items, and this same instance is given to the adapter. Updates
     * therefore clear and refill it in place and then call notifyDataSetChanged; assigning a new
     * list here would leave the adapter showing the old one.
     */
    private ArrayList mylist = new ArrayList();
    private AccessProbeAdapter adapter;
    private TextView access_probe_ok;
    private LinearLayout messagenull;
    private ImageView titlebar_back;
    private TextView titlebar_title;

    /**
     * These three ids come from intent extras and are sent to the server exactly as received,
     * including null when an extra is absent.
     */
    private String farmerid;
    private String tungid;
    private String SensorHubId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the removal in onDestroy.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_access_probe);

        init();
    }

    private void init(){

        farmerid=getIntent().getStringExtra("farmerid");
        tungid=getIntent().getStringExtra("tungid");
        SensorHubId=getIntent().getStringExtra("SensorHubId");
        messagenull = (LinearLayout)findViewById(R.id.messagenull);

        access_probe_recycle=(RecyclerView)findViewById(R.id.access_probe_recycle);
        access_probe_ok=(TextView)findViewById(R.id.access_probe_ok);
        titlebar_back=(ImageView) findViewById(R.id.titlebar_back);
        titlebar_title=(TextView)findViewById(R.id.titlebar_title);

        titlebar_title.setText(R.string.devicelist_access_probe_list);
        access_probe_ok.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);

        // mylist is still empty at this point, so the list shows no rows until the getMessage
        // response arrives.
        adapter=new AccessProbeAdapter(R.layout.item_access_probe,mylist,this);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        access_probe_recycle.setLayoutManager(manager);
        access_probe_recycle.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AccessProbeEmpty item= (AccessProbeEmpty) mylist.get(position);
                // Any value other than "0" is turned into "0", so "1" becomes "0" and "0" becomes
                // "1"; items loaded by getMessage always start at "0".
                if (item.getSelect().equals("0")){
                    item.setSelect("1");
                }else {
                    item.setSelect("0");
                }
                mylist.set(position,item);
                adapter.notifyDataSetChanged();
            }
        });


        // The request is asynchronous, so init returns while the list is still empty.
        getMessage(farmerid,tungid);

    }

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.access_probe_ok:
                    // Collects the ids of selected rows in list order; for example, rows flagged
                    // "0", "1", "1" yield a two-element array of the second and third ids.
                    JSONArray Array = new JSONArray();
                    for (int i = 0; i < mylist.size(); i++) {
                        AccessProbeEmpty item = (AccessProbeEmpty) mylist.get(i);
                        if (item.getSelect().equals("1")){
                            Array.put(item.getId());
                        }
                    }

                    // With nothing selected, no request is sent and the user sees the same message
                    // the server's code 602 produces.
                    if (Array.length() == 0){
                        Utils.MyToast(AccessProbeActivity.this,getResources().getString(R.string.devicelist_access_probe_fail2));
                    }else {
                        setKeep(farmerid,tungid,SensorHubId,Array);
                    }

                    break;
                case R.id.titlebar_back:
                    finish();
                    break;
            }
        }
    };


    /**
     * Posts FarmId and FarmRoomId as JSON and treats Code "1000" as success, reading the device
     * list from Data. Any other code, and any parse error, shows the network error toast and
     * leaves the current rows in place.
     */
    public void getMessage(String farmerid,String farmRoomId){

        try {
            JSONObject obj=new JSONObject();
            obj.put("FarmId",farmerid);
            obj.put("FarmRoomId",farmRoomId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/Device/GetSensorDeviceByFarmRoomId", obj.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetSensorDeviceByFarmRoomId接口调用失败"+e.toString());
                    Utils.MyToast(AccessProbeActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang","GetSensorDeviceByFarmRoomId接口调用成功"+response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getString throws if Code is missing, which lands in the catch below and
                        // is reported as a network error.
                        String Code=jsonObject.getString("Code");
                        if (Code.equals("1000")){
                            JSONArray array=jsonObject.getJSONArray("Data");

                            // An empty Data array hides the list and the confirm button and shows
                            // the messagenull placeholder, so nothing can be submitted.
                            if (array.length() == 0){
                                messagenull.setVisibility(View.VISIBLE);
                                access_probe_recycle.setVisibility(View.GONE);
                                access_probe_ok.setVisibility(View.GONE);
                            }else {
                                messagenull.setVisibility(View.GONE);
                                access_probe_recycle.setVisibility(View.VISIBLE);
                                access_probe_ok.setVisibility(View.VISIBLE);
                            }

                            // Clearing first makes a repeated call replace the rows instead of
                            // appending duplicates.
                            mylist.clear();
                            for (int i=0;i<array.length();i++){
                                JSONObject obj=array.getJSONObject(i);

                                // Each field is required, and getString throws on a missing one.
                                // Items added before the failing entry stay in mylist, and the
                                // catch refreshes the adapter so those partial rows are shown.
                                String OrgId=obj.getString("OrgId");
                                String Id=obj.getString("Id");
                                String DeviceNickName=obj.getString("DeviceNickName");
                                String DeviceName=obj.getString("DeviceName");


                                AccessProbeEmpty item=new AccessProbeEmpty();
                                item.setOrgId(OrgId);
                                item.setId(Id);
                                item.setSelect("0");
                                item.setDeviceNickName(DeviceNickName);
                                item.setDeviceName(DeviceName);
                                mylist.add(item);
                            }
                            adapter.notifyDataSetChanged();
                        }else {
                            Utils.MyToast(AccessProbeActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        adapter.notifyDataSetChanged();
                        Utils.MyToast(AccessProbeActivity.this,getResources().getString(R.string.network_error));
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Posts the farm, room and hub ids together with the selected device ids as a DeviceIds array.
     * The result code decides the toast, and only Code "1000" closes the activity.
     */
    public void setKeep(String farmerid, String farmRoomId, String SensorHubId,JSONArray Array){

        try {
            JSONObject obj=new JSONObject();
            obj.put("FarmId",farmerid);
            obj.put("FarmRoomId",farmRoomId);
            obj.put("SensorHubId",SensorHubId);
            obj.put("DeviceIds",Array);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/Device/DeviceBindSensorHub", obj.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","DeviceBindSensorHub接口调用失败"+e.toString());
                    Utils.MyToast(AccessProbeActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang","DeviceBindSensorHub接口调用成功"+response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String Code=jsonObject.getString("Code");
                        // Success shows a confirmation and calls finish, returning to the previous
                        // screen. Codes 601, 602 and 603 each map to their own failure message,
                        // and any other code falls back to the generic network error.
                        if (Code.equals("1000")){
                            Utils.MyToast(AccessProbeActivity.this,getResources().getString(R.string.devicelist_access_probe_success));
                            finish();
                        }else if (Code.equals("601")){
                            Utils.MyToast(AccessProbeActivity.this,getResources().getString(R.string.devicelist_access_probe_fail1));
                        }else if (Code.equals("602")){
                            Utils.MyToast(AccessProbeActivity.this,getResources().getString(R.string.devicelist_access_probe_fail2));
                        }else if (Code.equals("603")){
                            Utils.MyToast(AccessProbeActivity.this,getResources().getString(R.string.devicelist_access_probe_fail3));
                        }else {
                            Utils.MyToast(AccessProbeActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){
                        // A response that is not JSON or lacks Code is reported the same way as an
                        // unknown code.
                        e.printStackTrace();
                        Utils.MyToast(AccessProbeActivity.this,getResources().getString(R.string.network_error));
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the activity from ActivityCollector, matching the addActivity call in onCreate.
        ActivityCollector.removeActivity(this);
    }


}
