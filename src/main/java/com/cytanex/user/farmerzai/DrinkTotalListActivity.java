/*
 * Lists devices fetched from the server, with a keyword search and a slide-in panel that filters
 * by farm and by room (tung). init loads the farm list once and the unfiltered device list, and
 * picking a farm in the panel loads that farm's rooms. Panel picks are held in farmerid and tungid
 * until OK copies them, with their shown names, into the confirmed farmerid2, tungid2, farmername2
 * and tungname2, which later searches reuse. Every device load goes through getMessage2, which
 * refills the controlllist that the adapter displays, and the id "-1" means no farm or room
 * filter.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cytanex.user.farmerzai.MyAdapter.DrinkTotalListAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.ControllerListEmpty;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.popwin.ChartPopWindow;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrinkTotalListActivity extends MyActivity {
    private ImageView titlebar_back,controller_shear, titlebar_right;
    private RecyclerView controller_recycle;
    private LinearLayout controller_right_farmer, controller_right_tung,controller_right_bottom;
    private TextView controller_canvas,controller_right_ok, controller_right_cancel, controller_right_left,controller_right_farmername, controller_right_tungname,controller_restart;
    /**
     * messagenull is shown in place of controller_recycle when a load returns no rows.
     */
    private LinearLayout controller_transparent,messagenull;
    private ScrollView controller__rightdialog;
    private TextView titlebar_title,titlebar_title1;
    private EditText controller_edit;
    private String userid,OrgId;
    private DrinkTotalListAdapter adapter;
    /**
     * Holds ControllerListEmpty rows and is the same list object the adapter was built on, so it
     * has to be cleared and refilled in place rather than replaced, or the adapter would keep
     * showing the old list.
     */
    private ArrayList controlllist;
    /**
     * Entries for the farm and room pickers; once filled by setfarmer or setRooml, the first entry
     * is a placeholder with id "-1".
     */
    private ArrayList farmerlist = new ArrayList<>(), tunglist = new ArrayList<>();
    /**
     * farmerid and tungid are the panel's pending picks, while the fields ending in 2 are the
     * values confirmed with OK; "-1" and empty names mean no filter.
     */
    private String farmerid = "-1", tungid = "-1",farmerid2="-1", tungid2="-1",farmername2="",tungname2="";
    /**
     * True while the filter panel is visible; titlebar_right toggles on it and every path that
     * closes the panel sets it back to false.
     */
    private  boolean  rightselect=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The ActivityCollector registration here is paired with the removal in onDestroy.
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this); //将Activity加入集合里
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        // The language is applied before setContentView, so it is set when the layout is inflated.
        Utils.setContextLanguage(this);
        setContentView(R.layout.activity_drink_total_list);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this); //将Activity移除集合里
    }

    private void init() {
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_back.setOnClickListener(onclick);
        controller_canvas = (TextView) findViewById(R.id.controller_canvas);
        controller_edit = (EditText) findViewById(R.id.controller_edit);
        controller_restart = (TextView) findViewById(R.id.controller_restart);
        controller_shear = (ImageView) findViewById(R.id.controller_shear);
        // titlebar_title1 and titlebar_title are both looked up by R.id.titlebar_title, so they
        // hold the same view.
        titlebar_title1 = (TextView) findViewById(R.id.titlebar_title);
        titlebar_right = (ImageView) findViewById(R.id.titlebar_right);
        controller_transparent = (LinearLayout) findViewById(R.id.controller_transparent);
        controller__rightdialog = (ScrollView) findViewById(R.id.controller__rightdialog);
        controller_right_farmer = (LinearLayout) findViewById(R.id.controller_right_farmer);
        controller_right_farmername = (TextView) findViewById(R.id.controller_right_farmername);
        controller_right_tung = (LinearLayout) findViewById(R.id.controller_right_tung);
        controller_right_tungname = (TextView) findViewById(R.id.controller_right_tungname);
        controller_right_bottom = (LinearLayout) findViewById(R.id.controller_right_bottom);
        controller_right_cancel = (TextView) findViewById(R.id.controller_right_cancel);
        controller_right_ok = (TextView) findViewById(R.id.controller_right_ok);
        controller_right_left = (TextView) findViewById(R.id.controller_right_left);
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.devicelist_drink_total));
        controller_right_farmer.setOnClickListener(onclick);
        controller_right_tung.setOnClickListener(onclick);
        controller_right_cancel.setOnClickListener(onclick);
        controller_right_ok.setOnClickListener(onclick);
        controller_right_left.setOnClickListener(onclick);
        titlebar_right.setImageResource(R.mipmap.rightmenu);
        controller_edit.setOnEditorActionListener(editshear);
        titlebar_title1.setOnClickListener(onclick);
        controller_shear.setOnClickListener(onclick);
        titlebar_right.setOnClickListener(onclick);
        messagenull=(LinearLayout)findViewById(R.id.messagenull);
        controller_canvas.setOnClickListener(onclick);
        controller_restart.setOnClickListener(onclick);
        OrgId = MyTabbar.getOrgId(this);
        // userid is the key for the farm list request made by setfarmer below.
        userid = MyTabbar.getUserid(DrinkTotalListActivity.this);
        // The list is created before the first request because that request's response clears and
        // fills it.
        controlllist = new ArrayList();
        // First load: no search text, and farmerid and tungid are still "-1", so no farm or room
        // filter is sent.
        getMessage2("1", "1000", "", farmerid, tungid);
        setfarmer(userid);
        controller_recycle = (RecyclerView) findViewById(R.id.controller_recycle);
        // The adapter takes controlllist itself, so rows that getMessage2 adds appear after
        // notifyDataSetChanged.
        adapter = new DrinkTotalListAdapter(R.layout.item_drink_total_device_list, controlllist, this);
        controller_recycle.setAdapter(adapter);
        controller_recycle.setLayoutManager(new LinearLayoutManager(this));
        adapter.notifyDataSetChanged();
    }

    TextView.OnEditorActionListener editshear = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            // Only the keyboard's search action starts a load; returning true consumes it, and any
            // other action returns false so the EditText handles it.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Searching uses the trimmed text together with the confirmed farm and tung ids.
                getMessage2("1", "1000", controller_edit.getText().toString().trim(), farmerid2, tungid2);
                return true;
            }
            return false;
        }
    };
    /**
     * One listener serves every clickable view and dispatches on the view id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.controller_shear:
                    // The search button runs the same request as the keyboard search action.
                    getMessage2("1", "1000", controller_edit.getText().toString().trim(), farmerid2, tungid2);
                    break;
                case R.id.titlebar_right:
                    // Closing the panel from the title bar drops pending picks, just as cancel
                    // does.
                    if(rightselect) {
                        rightselect=false;
                        controller_transparent.setVisibility(View.GONE);
                        controller__rightdialog.setVisibility(View.GONE);
                        controller_right_bottom.setVisibility(View.GONE);
                        controller_right_left.setVisibility(View.GONE);
                    }else {
                        rightselect=true;
                        controller_transparent.setVisibility(View.VISIBLE);
                        controller__rightdialog.setVisibility(View.VISIBLE);
                        controller_right_bottom.setVisibility(View.VISIBLE);
                        controller_right_left.setVisibility(View.VISIBLE);
                        ///设置弹窗信息///
                        farmerid=farmerid2;
                        tungid=tungid2;
                        controller_right_farmername.setText(farmername2);
                        controller_right_tungname.setText(tungname2);
                        // Rooms of an earlier farm are dropped here. They are only reloaded when a
                        // farm is confirmed, so with none confirmed the list stays empty and
                        // tapping the room box shows the data_tungnumber toast.
                        tunglist.clear();
                        if(!farmerid2.equals("-1")) {
                            setRooml(farmerid2);
                        }
                    }
                    break;
                case R.id.controller_right_farmer://养殖场选择框
                    // farmerlist is empty until setfarmer's response has been handled, so tapping
                    // early or after a failed request only shows a toast.
                    if(farmerlist.size()!=0) {
                        final ChartPopWindow menuWindow = new ChartPopWindow(DrinkTotalListActivity.this, farmerlist);
                        PopupWindowCompat.showAsDropDown(menuWindow, controller_right_farmer, 0, 0, Gravity.START);
                        menuWindow.setOnmyinput(new ChartPopWindow.ProvinceInput() {
                            @Override
                            public void onInput(UsuallyEmpty item) {
                                try {
                                    controller_right_farmername.setText(item.getName());
                                    // A new farm clears the room choice, since rooms belong to a
                                    // farm; setRooml replaces tunglist when its response arrives.
                                    // Picking the placeholder passes "-1" to setRooml.
                                    controller_right_tungname.setText("");
                                    farmerid = item.getId();
                                    tungid = "-1";
                                    setRooml(item.getId());
                                } catch (Exception e) {

                                }
                            }
                        });
                    }else {
                        Utils.MyToast(DrinkTotalListActivity.this, getResources().getString(R.string.data_farmernumber));
                    }
                    break;
                case R.id.controller_right_tung:
                    if(tunglist.size()!=0) {
                        final ChartPopWindow menuWindow = new ChartPopWindow(DrinkTotalListActivity.this, tunglist);
                        PopupWindowCompat.showAsDropDown(menuWindow, controller_right_tung, 0, 0, Gravity.START);
                        menuWindow.setOnmyinput(new ChartPopWindow.ProvinceInput() {
                            @Override
                            public void onInput(UsuallyEmpty item) {
                                try {

                                    // Only the pending room changes here; the list reloads when OK
                                    // is pressed.
                                    controller_right_tungname.setText(item.getName());
                                    tungid = item.getId();
                                } catch (Exception e) {

                                }
                            }
                        });
                    }else {
                        Utils.MyToast(DrinkTotalListActivity.this, getResources().getString(R.string.data_tungnumber));
                    }
                    break;


                // Cancel only hides the panel. The pending picks stay in farmerid and tungid but
                // are overwritten the next time the panel opens.
                case R.id.controller_right_cancel:
                    rightselect=false;
                    controller_transparent.setVisibility(View.GONE);
                    controller__rightdialog.setVisibility(View.GONE);
                    controller_right_bottom.setVisibility(View.GONE);
                    controller_right_left.setVisibility(View.GONE);
                    break;
                case R.id.controller_right_ok:
                    rightselect=false;
                    controller_transparent.setVisibility(View.GONE);
                    controller__rightdialog.setVisibility(View.GONE);
                    controller_right_bottom.setVisibility(View.GONE);
                    controller_right_left.setVisibility(View.GONE);
                     // OK confirms the pending picks and keeps the displayed names, so the panel
                     // shows them when reopened.
                     farmerid2=farmerid;
                     tungid2=tungid;
                     farmername2=controller_right_farmername.getText().toString().trim();
                     tungname2=controller_right_tungname.getText().toString().trim();
                    // This reload sends an empty search text, but controller_edit keeps its
                    // contents, so that text is only applied again by the next search.
                    getMessage2("1", "1000", "", farmerid, tungid);
                    break;
                // This view closes the panel the same way cancel does and keeps nothing.
                case R.id.controller_right_left:
                    rightselect=false;
                    controller_transparent.setVisibility(View.GONE);
                    controller__rightdialog.setVisibility(View.GONE);
                    controller_right_bottom.setVisibility(View.GONE);
                    controller_right_left.setVisibility(View.GONE);
                    break;
                case R.id.controller_canvas:
                    // Opens MyGridViewActivity with extra "address" set to "0", under request code
                    // 1.
                    Intent intent=new Intent();
                    intent.setClass(DrinkTotalListActivity.this,MyGridViewActivity.class);
                    intent.putExtra("address","0");
                    startActivityForResult(intent, 1);
                    break;
                case R.id.controller_restart:
                    // Restart clears the search text and both the pending and confirmed filters,
                    // then loads the full list again.
                    controller_edit.setText("");
                    farmerid="-1";
                    tungid="-1";
                    farmerid2="-1";
                    tungid2="-1";
                    farmername2="";
                    tungname2="";
                    getMessage2("1", "1000", "", farmerid, tungid);
                    break;
            }
        }
    };
    ////获取养殖场下的所有设备///
    private void getMessage2(String page, String rows, String deviceName, String farmid, String roomId) {

        //隐藏软键盘
        View view = getWindow().peekDecorView();
        // The soft keyboard is hidden before each load so the refreshed list is not covered.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(),
                0);
        // The progress dialog is dismissed on failure, at the start of onResponse, or in the outer
        // catch if building or sending the request throws.
        final Dialog mydialog =  MyProgress.getDialogs(DrinkTotalListActivity.this);
        try {
            // The request always asks for the first page with PageSize "1000", so at most 1000
            // devices are listed and no later page is requested. deviceName carries the search text
            // and is sent as DeviceName; roomId is sent as FarmRoomId.
            final JSONObject jso = new JSONObject();
            jso.put("PageIndex", page);
            jso.put("PageSize", rows);
            jso.put("FarmId", farmid);
            jso.put("DeviceName",deviceName);
            jso.put("FarmRoomId", roomId);
            MyLog.i("wang","jso:"+jso.toString());
            // The request body is the JSON above, posted as a string to the MasterWaterPage
            // endpoint.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Device/MasterWaterPage", jso.toString(), DrinkTotalListActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","MasterWaterPage错误");
                    Utils.MyToast(DrinkTotalListActivity.this,getResources().getString(R.string.network_error));
                    mydialog.dismiss();
                }

                @Override
                public void onResponse(String response) {
                    // The dialog is dismissed before parsing, so a malformed body still closes it.
                    mydialog.dismiss();
                    MyLog.i("wang","MasterWaterPage:"+response);
                    try {
                        JSONObject json_controller = new JSONObject(response);
                        // Only Code "1000" replaces the list; any other code shows a toast and
                        // leaves the shown rows as they were.
                        if (json_controller.getString("Code").equals("1000")) {
                            // Clearing first makes each load replace the rows rather than append
                            // to them.
                            controlllist.clear();
                            JSONArray controller_ja = json_controller.getJSONObject("Data").getJSONArray("Rows");
                            // Zero rows swaps the list for messagenull, and any rows swap it back,
                            // so the view always matches the latest load.
                            if(controller_ja.length()==0)
                            {
                                messagenull.setVisibility(View.VISIBLE);
                                controller_recycle.setVisibility(View.GONE);
                            }else
                            {
                                messagenull.setVisibility(View.GONE);
                                controller_recycle.setVisibility(View.VISIBLE);
                            }
                            for (int i = 0; i < controller_ja.length(); i++) {
                                JSONObject jo = controller_ja.getJSONObject(i);
                                // A missing key throws JSONException and ends the loop; rows added
                                // before it stay in controlllist, but the notifyDataSetChanged
                                // call below is not reached.
                                String   farmername = jo.getString("FarmName");//所属场
                                String   tungname = jo.getString("FarmRoomName");//所属栋
                                String   devicename = jo.getString("Name");//设备名
                                String   timer = jo.getString("LatestUpdateTimeString");//时间

                                ControllerListEmpty controllerlistempty=new ControllerListEmpty();
                                controllerlistempty.setDevicename(devicename);
                                controllerlistempty.setFarmername(farmername);
                                controllerlistempty.setTungname(tungname);
                                controllerlistempty.setControllerlist_zero(timer);
                                // The number is the row's position counted from 1, so the third
                                // row gets "3"; since one page of up to 1000 is loaded, this
                                // counts across the whole list.
                                controllerlistempty.setNumber(""+(i+1));
                                controlllist.add(controllerlistempty);
                            }
                            // Jumping to the top keeps a refreshed list from opening at the old
                            // scroll position.
                            controller_recycle.scrollToPosition(0);//滑动到顶部
                            adapter.notifyDataSetChanged();
                        } else {
                            Utils.MyToast(DrinkTotalListActivity.this,getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        // A body that is not valid JSON, or that lacks Code or Data.Rows, only
                        // logs the trace, so the old rows stay shown.
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // This catch only runs if building or posting the request throws, and dismisses the
            // dialog here because no callback will.
            mydialog.dismiss();
        }
    }
    /**
     * init passes the logged-in userid here.
     */
    public void setfarmer(String userId) {
        try {
            // The response's Data.FarmList supplies the farm names and ids for the farm picker.
            JSONObject jso = new JSONObject();
            jso.put("UserId", userId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/device/GetBrandFarmAndUserDropDownList", jso.toString(), DrinkTotalListActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetBrandFarmAndUserDropDownList接口调用失败"+e.toString());
                    Utils.MyToast(DrinkTotalListActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "GetBrandFarmAndUserDropDownList接口调用成功"+response);
                    try {
                        JSONObject json = new JSONObject(response);
                        if (json.getString("Code").equals("1000")) {
                            JSONArray ja = json.getJSONObject("Data").getJSONArray("FarmList");
                            // The placeholder comes first with id "-1", so choosing it removes the
                            // farm filter. Entries are appended without clearing, and init calls
                            // this method once.
                            UsuallyEmpty usuallyempty = new UsuallyEmpty();
                            usuallyempty.setName(getResources().getString(R.string.useradd_hintbind));//默认提示
                            usuallyempty.setId("-1");
                            farmerlist.add(usuallyempty);
                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject jo = (JSONObject) ja.get(i);
                                UsuallyEmpty usuallyEmptyf = new UsuallyEmpty();
                                usuallyEmptyf.setName(jo.getString("FarmName"));
                                usuallyEmptyf.setId(jo.getString("Id"));
                                farmerlist.add(usuallyEmptyf);
                            }
                        } else {
                            // A non-"1000" code leaves farmerlist empty, so the farm box keeps
                            // showing the data_farmernumber toast.
                            Utils.MyToast(DrinkTotalListActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /////根据养殖场选择，来选择属于哪栋/////
    public void setRooml(String farmid) {
        try {
            // Asks for the rooms of one farm; the pending farm choice and reopening the panel with
            // a confirmed farm both call this.
            JSONObject json_room = new JSONObject();
            json_room.put("FarmId", farmid);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/device/GetFarmRoomListByFarmId", json_room.toString(), DrinkTotalListActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetFarmRoomListByFarmId接口调用失败"+e.toString());
                    Utils.MyToast(DrinkTotalListActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "GetFarmRoomListByFarmId接口调用成功"+response);
                    try {
                        JSONObject json_controller = new JSONObject(response);
                        if (json_controller.getString("Code").equals("1000")) {
                            // tunglist is cleared only after a successful response, so a failed
                            // request keeps the rooms already listed.
                            tunglist.clear();
                            // Unlike the farm list, Data here is the room array itself rather than
                            // an object holding it.
                            JSONArray controller_ja = json_controller.getJSONArray("Data");
                            UsuallyEmpty usuallyempty = new UsuallyEmpty();
                            // The placeholder room with id "-1" comes first, so choosing it
                            // removes the room filter while keeping the farm.
                            usuallyempty.setName(getResources().getString(R.string.deviceadd_inputtung));//默认提示
                            usuallyempty.setId("-1");
                            tunglist.add(usuallyempty);
                            for (int i = 0; i < controller_ja.length(); i++) {
                                JSONObject jo = (JSONObject) controller_ja.get(i);
                                UsuallyEmpty usuallyEmptyr = new UsuallyEmpty();
                                // Room names come from FRC_Name, and Id becomes the FarmRoomId
                                // that getMessage2 sends.
                                usuallyEmptyr.setName(jo.getString("FRC_Name"));
                                usuallyEmptyr.setId(jo.getString("Id"));
                                tunglist.add(usuallyEmptyr);
                            }

                        } else {
                            Utils.MyToast(DrinkTotalListActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {

                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onRestart() {
        // Only the default restart behaviour runs; the list is not reloaded here.
        super.onRestart();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The language is applied again on every resume, for example after returning from
        // MyGridViewActivity.
        Utils.setContextLanguage(this);
    }

}
