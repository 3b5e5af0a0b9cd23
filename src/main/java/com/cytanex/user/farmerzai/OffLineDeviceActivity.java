/*
 * Shows the current organisation's devices whose status is 2, 3 or 4, fetched from a JSON web API.
 * init binds an adapter to the shared mylist and then calls getMessage. The response callback of
 * getMessage appends one OffLineDeviceEmpty per device to mylist and refreshes the adapter. A
 * progress dialog covers the request, and an empty result replaces the list with a placeholder
 * layout.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytanex.user.farmerzai.MyAdapter.OffLineDeviceAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.OffLineDeviceEmpty;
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

public class OffLineDeviceActivity extends MyActivity {
    private TextView titlebar_title;
    private ImageView titlebar_back;
    private RecyclerView offline_recycle;
    private OffLineDeviceAdapter adapter;
    /**
     * Raw list shared with the adapter: the response callback adds OffLineDeviceEmpty entries to
     * it, and the adapter is then told to redraw.
     */
    private ArrayList mylist=new ArrayList();
    /**
     * Placeholder shown instead of the RecyclerView when the server returns no devices.
     */
    private LinearLayout messagenull;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_off_line_device);
        init();
    }

    private void init(){
        titlebar_title=(TextView)findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.main_device2));
        titlebar_back=(ImageView) findViewById(R.id.titlebar_back) ;
        offline_recycle=(RecyclerView)findViewById(R.id.offline_recycle);
        messagenull=(LinearLayout) findViewById(R.id.messagenull);
        titlebar_back.setOnClickListener(onclick);
        // The adapter holds the still-empty list, so rows appear only after the response fills it
        // and notifyDataSetChanged runs.
        adapter=new OffLineDeviceAdapter(R.layout.item_offline_list,mylist,this);
        offline_recycle.setAdapter(adapter);
        offline_recycle.setLayoutManager(new LinearLayoutManager(this));
        adapter.notifyDataSetChanged();
        getMessage();
    }

    /**
     * Only the title bar back button is handled; it closes this screen.
     */
    View.OnClickListener onclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.titlebar_back:
                    finish();
                    break;
            }
        }
    };

    /**
     * Posts a body such as {"OrgId":..., "Status":["2","3","4"], "Language":...}, built from the
     * stored organisation id and language. The progress dialog is dismissed in both callbacks. A
     * network failure, or any Code other than "1000", shows the network error toast.
     */
    private void getMessage(){
        String language=MyTabbar.getLanguage(this);
        String orgid=MyTabbar.getOrgId(this);
        final Dialog mydialog=MyProgress.getDialogs(this);
        try {
            JSONObject jso=new JSONObject();
            jso.put("OrgId", orgid);
            JSONArray jsa=new JSONArray();
            jsa.put("2");
            jsa.put("3");
            jsa.put("4");
            jso.put("Status",jsa);
            jso.put("Language",language);
            MyLog.i("wang","jso:"+jso.toString());
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1+"api/Device/GetDeviceListByStatus",jso.toString(), this,new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetDeviceListByStatus");
                    mydialog.dismiss();
                    Utils.MyToast(OffLineDeviceActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang","GetDeviceListByStatus:"+response);
                    try {
                        JSONObject jso=new JSONObject(response);
                        String Code=jso.getString("Code");
                        // "1000" is the success code, and only then is Data read.
                        if(Code.equals("1000")){
                            JSONArray Data=jso.getJSONArray("Data");
                            // Visibility is chosen before the loop: zero entries show messagenull
                            // and hide the list; otherwise it is the reverse.
                            if(Data.length()==0){
                                messagenull.setVisibility(View.VISIBLE);
                                offline_recycle.setVisibility(View.GONE);
                            }else{
                                messagenull.setVisibility(View.GONE);
                                offline_recycle.setVisibility(View.VISIBLE);
                            }
                            // Entries are appended without clearing mylist, and getMessage is
                            // called only from init. DeviceTypeId is stored as type and
                            // DeviceTypeName as typename.
                            for(int i=0;i<Data.length();i++){
                                JSONObject object=Data.getJSONObject(i);
                                String DeviceId=object.getString("DeviceId");
                                String DeviceName=object.getString("DeviceName");
                                String DeviceTypeId=object.getString("DeviceTypeId");
                                String DeviceTypeName=object.getString("DeviceTypeName");
                                String LatestCollectTimeString=object.getString("LatestCollectTimeString");
                                String Status=object.getString("Status");
                                OffLineDeviceEmpty empty=new OffLineDeviceEmpty();
                                empty.setName(DeviceName);
                                empty.setTime(LatestCollectTimeString);
                                empty.setType(DeviceTypeId);
                                empty.setTypename(DeviceTypeName);
                                empty.setDeviceId(DeviceId);
                                empty.setStatus(Status);
                                mylist.add(empty);
                            }
                            adapter.notifyDataSetChanged();
                        }else{
                            Utils.MyToast(OffLineDeviceActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (Exception ex){
                        // A missing key or malformed JSON lands here. Rows added before the
                        // failing entry stay in mylist and are shown by the refresh, followed by
                        // the error toast.
                        ex.printStackTrace();
                        adapter.notifyDataSetChanged();
                        Utils.MyToast(OffLineDeviceActivity.this,getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            // Catches exceptions raised while building the body or starting the request.
            e.printStackTrace();
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate, so ActivityCollector stops tracking this finished
        // screen.
        ActivityCollector.removeActivity(this);
    }
}
