/*
 * Shows the organisation's custom chart groups in a list and lets the user create, edit, delete or
 * expand each one. The list is loaded by posting the organisation id to GetDeviceGroups, which
 * rebuilds mylist from the response; the adapter draws mylist, so each change to it is followed by
 * notifyDataSetChanged. Adding and editing both hand off to CreateModeActivity with request code
 * 1001, and any return with that code reloads the whole list. Deleting first asks for confirmation
 * in a dialog, then posts the group id and removes the row locally only after the server answers
 * with Code "1000".
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.ChartGroupTwoAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.ChartDeviceEmpty;
import com.cytanex.user.farmerzai.empty.ChartGroupTwoEmpty;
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

/**
 * 自定义图表列表
 * 打开CreateModeActivity时addOrUpdate的值  add
 *                                          update
 * */
public class ChartGroupTwoActivity extends MyActivity {
    /**
     * Placeholder shown in place of the list when there are no groups; each time its visibility
     * changes, the recycler's is set to the opposite.
     */
    private LinearLayout messagenull;

    private ImageView titlebar_back;
    private TextView titlebar_title,titlebar_titleright;

    private RecyclerView chart_group_two_recycle;
    public ChartGroupTwoAdapter adapter;
    /**
     * Holds ChartGroupTwoEmpty items and is handed to the adapter at creation; it is cleared and
     * refilled in place, never reassigned, so that same list object is the one being edited and
     * redrawn.
     */
    private ArrayList mylist = new ArrayList<ChartGroupTwoEmpty>();

    /**
     * Organisation id read in init and sent as the only field of the list request.
     */
    private String OrgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the collector only holds this screen while
        // it exists.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_chart_group_two);
        init();
    }

    private void init(){
        // Must be set before getMessage runs at the end of init, because the request body is built
        // from this field.
        OrgId = MyTabbar.getOrgId(this);

        messagenull = (LinearLayout) findViewById(R.id.messagenull);

        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_title.setText(R.string.inter_environment_setting_text4_list);
        titlebar_titleright = (TextView) findViewById(R.id.titlebar_titleright);
        titlebar_titleright.setVisibility(View.VISIBLE);
        titlebar_titleright.setText(R.string.data_createmode);
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_titleright.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);


        chart_group_two_recycle = (RecyclerView) findViewById(R.id.chart_group_two_recycle);

        // The adapter starts over the still-empty list; rows appear only after getMessage's
        // asynchronous response fills mylist.
        adapter = new ChartGroupTwoAdapter(R.layout.item_chart_group_two,mylist,ChartGroupTwoActivity.this);
        chart_group_two_recycle.setLayoutManager(new LinearLayoutManager(this));
        chart_group_two_recycle.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Handles the three clickable child views of a row; position is used directly as an index
        // into mylist.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final ChartGroupTwoEmpty empty = (ChartGroupTwoEmpty) mylist.get(position);
                // Copied into a final local so the confirm button's listener, which runs later
                // inside the dialog, can pass it to setdelete.
                final int mposition = position;
                switch (view.getId()){
                    //删除
                    case R.id.chartgroup2_delete:
                        // The dialog helper hands its two buttons to this callback: but1 only
                        // closes the dialog, while but2 deletes this row's group by id and index
                        // and then closes it.
                        Utils.HuiDiao callback = new Utils.HuiDiao() {
                            @Override
                            public void success(TextView but1, TextView but2, final Dialog dialog) {
                                but1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                but2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        setdelete(empty.getGroupid(),mposition);
                                        dialog.dismiss();
                                    }
                                });
                                but2.setBackground(getResources().getDrawable(R.drawable.radius_blue_bottomright));
                            }
                        };
                        Utils.getDialogout(callback,ChartGroupTwoActivity.this,getResources().getString(R.string.product_dialogtitle),getResources().getString(R.string.datagroup_input_devicedelete),getResources().getString(R.string.mydata_cancel),getResources().getString(R.string.mydata_confirm));
                        break;
                    //修改
                    case R.id.chartgroup2_update:
                        Intent intent = new Intent();
                        intent.setClass(ChartGroupTwoActivity.this,CreateModeActivity.class);
                        // Update mode together with the group id tells CreateModeActivity which
                        // group to edit; request code 1001 makes onActivityResult reload the list
                        // when it returns.
                        intent.putExtra("addOrUpdate","update");
                        intent.putExtra("Id",empty.getGroupid());
                        startActivityForResult(intent,1001);
                        break;
                    //打开或缩小列表
                    case R.id.chartgroup2_title_l:
                        // The show flag is a string flipping between "0" and "1"; groups are
                        // loaded with "0", so the first tap on a title sets "1" and the next sets
                        // it back.
                        if (empty.getShow().equals("0")){
                            empty.setShow("1");
                        }else{
                            empty.setShow("0");
                        }
                        mylist.set(position,empty);
                        break;
                }
                // Runs after every case, including the delete case before the user has confirmed,
                // so any child click redraws the whole list.
                ChartGroupTwoActivity.this.adapter.notifyDataSetChanged();
            }
        });

        getMessage();
    }

    /**
     * Shows a progress dialog and posts the OrgId to GetDeviceGroups. On Code "1000" mylist is
     * rebuilt with one group per Data entry, each carrying its devices' names; another code or a
     * network failure only shows the network error toast and leaves the current rows untouched.
     */
    private void getMessage(){
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            final JSONObject jso = new JSONObject();
            jso.put("OrgId",OrgId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Device/GetDeviceGroups", jso.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetDeviceGroups:error");
                    // The dialog is dismissed first in both callbacks so it closes whatever the
                    // outcome.
                    mydialog.dismiss();
                    Utils.MyToast(ChartGroupTwoActivity.this,getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang","GetDeviceGroups:"+response);
                    try {
                        JSONObject json = new JSONObject(response);
                        String Code = json.getString("Code");
                        if (Code.equals("1000")){
                            JSONArray Data = json.getJSONArray("Data");
                            // Visibility is decided from Data's length before the loop, so an
                            // empty array shows the placeholder and the loop below adds nothing.
                            if (Data.length() == 0){
                                messagenull.setVisibility(View.VISIBLE);
                                chart_group_two_recycle.setVisibility(View.GONE);
                            }else{
                                messagenull.setVisibility(View.GONE);
                                chart_group_two_recycle.setVisibility(View.VISIBLE);
                            }
                            // Cleared only after a success code, so a failed reload keeps the
                            // previous rows on screen.
                            mylist.clear();
                            for (int i = 0;i < Data.length();i++){
                                JSONObject json2 = Data.getJSONObject(i);
                                String Id = json2.getString("GroupId");
                                String GroupName = json2.getString("GroupName");
                                String MeasurementType = json2.getString("MeasurementTypeName");
                                String FarmName = json2.getString("FarmName");
                                String FarmRoomNames = json2.getString("FarmRoomNames");
                                ChartGroupTwoEmpty group = new ChartGroupTwoEmpty();
                                group.setGroupid(Id);
                                group.setGroupName(GroupName);
                                group.setType(MeasurementType);
                                group.setFarmName(FarmName);
                                group.setTungName(FarmRoomNames);
                                group.setShow("0");

                                JSONArray Devices = json2.getJSONArray("Devices");
                                ArrayList<ChartDeviceEmpty> list = new ArrayList<>();
                                for (int j = 0;j < Devices.length();j++){
                                    JSONObject json3 = Devices.getJSONObject(j);
                                    String DeviceName = json3.getString("DeviceName");
                                    ChartDeviceEmpty device = new ChartDeviceEmpty();
                                    device.setName(DeviceName);
                                    // The index is within this group's own device array, e.g. the
                                    // third device of a group gets position 2.
                                    device.setPosition(j);
                                    list.add(device);
                                }
                                group.setDeviceList(list);
                                mylist.add(group);
                            }
                            // One redraw after the whole list is built instead of one per group.
                            adapter.notifyDataSetChanged();
                        }
                        else{
                            Utils.MyToast(ChartGroupTwoActivity.this,getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If parsing fails part-way, mylist may already be cleared and hold only
                        // the groups added so far; this redraw makes the screen match that partial
                        // list.
                        adapter.notifyDataSetChanged();
                        Utils.MyToast(ChartGroupTwoActivity.this,getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Title bar clicks: back closes the screen, the right-hand text opens CreateModeActivity in
     * add mode.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.titlebar_titleright:
                    Intent intent = new Intent();
                    intent.setClass(ChartGroupTwoActivity.this, CreateModeActivity.class);
                    intent.putExtra("addOrUpdate","add");
                    // Id "0" goes with add mode, where no existing group is being edited; request
                    // code 1001 triggers the same reload as an edit.
                    intent.putExtra("Id","0");
                    startActivityForResult(intent,1001);
                    break;
            }
        }
    };

    /**
     * Posts the group id to DeleteDeviceGroup and, on Code "1000", removes the row at the index
     * captured when its delete icon was tapped, showing the placeholder when the last row goes;
     * failures only show the network error toast.
     */
    private void setdelete(String id,final int position){
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            final JSONObject jso = new JSONObject();
            jso.put("Id",id);
            MyLog.i("wang","jso:"+jso);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Device/DeleteDeviceGroup", jso.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","DeleteDeviceGroup:error");
                    mydialog.dismiss();
                    Utils.MyToast(ChartGroupTwoActivity.this,getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang","DeleteDeviceGroup:"+response);
                    try {
                        JSONObject json = new JSONObject(response);
                        String Code = json.getString("Code");
                        if (Code.equals("1000")){
                            // Removal is by index, so it relies on mylist keeping the same order
                            // between the tap and this response.
                            mylist.remove(position);
                            adapter.notifyDataSetChanged();
                            // Only ever switches to the placeholder, never back, since a delete
                            // can only shrink the list.
                            if (mylist.size() == 0){
                                MyLog.i("wang","运行了messagenull");
                                messagenull.setVisibility(View.VISIBLE);
                                chart_group_two_recycle.setVisibility(View.GONE);
                            }
                        }
                        else{
                            Utils.MyToast(ChartGroupTwoActivity.this,getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.MyToast(ChartGroupTwoActivity.this,getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode){

            // Reloads on any result code, so leaving CreateModeActivity without saving still
            // refetches the list.
            case 1001:
                getMessage();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        ActivityCollector.removeActivity(this);
    }
}
