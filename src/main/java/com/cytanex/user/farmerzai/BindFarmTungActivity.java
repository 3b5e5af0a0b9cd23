/*
 * Lists farms with their rooms so the user can pick rooms, and hands the choice back to the caller
 * as a JSON string. The caller passes "select" and a FarmRoomList JSON array of farms, each with a
 * nested FarmRoomList of rooms. When select is 1, all farms of the organisation are loaded from
 * GetFarmAndFarmRoom and the save button is shown. For any other value, only the farms in the
 * incoming string are displayed. In both modes, a room whose FarmRoom_Id appears in the incoming
 * string starts checked, and so does its farm. Adapter callbacks edit the shared farmertunglist,
 * and keep() turns the checked farms and rooms back into the same JSON shape. Save returns that
 * array with result code 2, while back returns the incoming string unchanged, also with code 2.
 */
package com.cytanex.user.farmerzai;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.BindFarmTungAdapter;
import com.cytanex.user.farmerzai.empty.PoliceFarmerTungEmpty;
import com.cytanex.user.farmerzai.empty.PoliceTungEmpty;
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
import org.json.JSONException;
import org.json.JSONObject;

//选择农场和棚
public class BindFarmTungActivity extends MyActivity {
    private ImageView titlebar_back;
    private TextView titlebar_title, police_farmertung_keep, police_farmertung_firsttext,messagenull_text;
    private ImageView titlebar_right;
    private RecyclerView police_farmertung_recycle;
    /**
     * FarmRoomList is the raw incoming JSON string. It is the source of the preselected rooms, the
     * data source when selection is off, and the unchanged result on back.
     */
    private String userid,FarmRoomList,OrgId;
    private BindFarmTungAdapter adapter;
    private LinearLayout messagenull;
    /**
     * Holds PoliceFarmerTungEmpty farms, each owning a list of PoliceTungEmpty rooms. The adapter
     * is built on this same list object, so edits here show after a notify.
     */
    private ArrayList farmertunglist = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));//状态栏颜色
        setContentView(R.layout.activity_police_farmer_tung);
        init();
    }

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.police_farmertung_keep:
                    String tungids = "";
                    for (int i = 0; i < farmertunglist.size(); i++) {
                        PoliceFarmerTungEmpty empty = (PoliceFarmerTungEmpty) farmertunglist.get(i);
                        if (empty.isSelect()) {
                           tungids=tungids+ empty.getName();
                        }
                    }
                    // keep() rebuilds the array from the current checkbox state on every call, so
                    // each call here yields the same content.
                    keep();
                    MyLog.i("wang", "保存:"+keep());
                    Intent intent=new Intent();
                    intent.putExtra("FarmRoomList",keep().toString());
                    // Save and back both use result code 2, so the caller tells them apart only by
                    // the FarmRoomList content.
                    setResult(2,intent);
                    finish();
                    break;
                case R.id.titlebar_back:
                    Intent intents=new Intent();
                    // On back the caller gets exactly the string it passed in, which discards any
                    // changes made on this screen.
                    intents.putExtra("FarmRoomList",FarmRoomList);
                    setResult(2,intents);
                    finish();
                    break;
            }
        }
    };

    private void init() {
        titlebar_title = findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.userlist_farmer));
        titlebar_back = findViewById(R.id.titlebar_back);
        titlebar_right = findViewById(R.id.titlebar_right);
        titlebar_right.setImageResource(R.mipmap.shear_blue);
        police_farmertung_keep = findViewById(R.id.police_farmertung_keep);
        messagenull_text=findViewById(R.id.messagenull_text);
        police_farmertung_firsttext = findViewById(R.id.police_farmertung_firsttext);
        police_farmertung_recycle = findViewById(R.id.police_farmertung_recycle);
        messagenull = findViewById(R.id.messagenull);
        userid = MyTabbar.getUserid(this);
        police_farmertung_keep.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);
        OrgId = MyTabbar.getOrgId(this);
        // A missing "select" extra defaults to 0, which hides the save button and makes the
        // incoming string the only data source.
        int selects=getIntent().getIntExtra("select",0);
        FarmRoomList=getIntent().getStringExtra("FarmRoomList");
        MyLog.i("wang","FarmRoomListsss:"+FarmRoomList);
        if(selects==1) {//可以选择
            police_farmertung_keep.setVisibility(View.VISIBLE);
        }else {//不可以选择
            police_farmertung_keep.setVisibility(View.GONE);
        }
        getMessage(OrgId,selects);

    }

    //返回的集合数组
    private JSONArray keep() {
        JSONArray farmroomlist=new JSONArray();
        for (int i = 0; i < farmertunglist.size(); i++) {
            MyLog.i("wang", "keep:" + i);
            PoliceFarmerTungEmpty empty = (PoliceFarmerTungEmpty) farmertunglist.get(i);
            JSONObject farmtung=new JSONObject();
            try {
                if (empty.isSelect()) {//获取选中的农场和农场中的棚
                    MyLog.i("wang", "keeps:" + i);
                    farmtung.put("Farm_Id",empty.getId());
                    farmtung.put("FarmName",empty.getName());
                    JSONArray farmrooms=new JSONArray();
                    for(int g=0;g<empty.getTunglist().size();g++){
                        PoliceTungEmpty empty2=empty.getTunglist().get(g);
                        MyLog.i("wang:","empty2.isSelect():"+empty2.getTungid());
                        if(empty2.isSelect()){//仓的选中状态
                            JSONObject farmroom=new JSONObject();
                            // Prefixing "" stores the id as a string, which matches the string
                            // comparison getMessage uses when reading this array back as
                            // preselection.
                            farmroom.put("FarmRoom_Id",""+empty2.getTungid());
                            farmroom.put("FarmRoomName",empty2.getName());
                            farmrooms.put(farmroom);
                        }
                    }
                    farmtung.put("FarmRoomList",farmrooms);
                    farmroomlist.put(farmtung);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MyLog.i("wang","FarmRoomList:"+farmroomlist.toString());
        return farmroomlist;
    }

    /**
     * 获取农场的接口
     *
     **/
    public void getMessage(String OrgId, final int mselect) {
        try {
            JSONObject data = new JSONObject();
            data.put("OrgId", OrgId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetFarmAndFarmRoom", data.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "打印GetFarmAndFarmRoom");
                    Utils.MyToast(BindFarmTungActivity.this,getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "打印GetFarmAndFarmRoom" + response);
                    try {
                        JSONObject json = new JSONObject(response);
                        if (json.getString("Code").equals("1000")) {
                            // Clearing first makes a repeated response rebuild the farm list
                            // rather than extend it.
                            farmertunglist.clear();
                            JSONArray farmlist;
                            if(mselect==1) {
                                farmlist=json.getJSONArray("Data");
                            }else {
                                // With selection off, the server's Data is ignored. A malformed
                                // incoming string raises JSONException, which the catch below
                                // reports with the network error toast.
                                farmlist=new JSONArray(FarmRoomList);
                            }
                            // An empty farm array shows the no-message placeholder and hides the
                            // header text; the loop below then adds nothing.
                            if (farmlist.length() == 0) {
                                messagenull.setVisibility(View.VISIBLE);
                                police_farmertung_firsttext.setVisibility(View.GONE);
                                messagenull_text.setText(getResources().getString(R.string.usually_nomessage));
                            } else {
                                messagenull.setVisibility(View.GONE);
                                police_farmertung_firsttext.setVisibility(View.VISIBLE);
                            }
                            for (int i = 0; i < farmlist.length(); i++) {
                                JSONObject farmobj = farmlist.getJSONObject(i);
                                PoliceFarmerTungEmpty farmerempty = new PoliceFarmerTungEmpty();
                                farmerempty.setName(farmobj.getString("FarmName"));
                                farmerempty.setId(farmobj.getString("Farm_Id"));
                                // Every farm starts collapsed, so its rooms stay hidden until the
                                // expand control is clicked.
                                farmerempty.setDown(false);
                                ArrayList mlist = new ArrayList();
                                JSONArray tunglist = farmobj.getJSONArray("FarmRoomList");
                                for (int n = 0; n < tunglist.length(); n++) {
                                    JSONObject obj = tunglist.getJSONObject(n);
                                    PoliceTungEmpty empty2 = new PoliceTungEmpty();
                                    empty2.setTungid(obj.getString("FarmRoom_Id"));
                                    empty2.setName(obj.getString("FarmRoomName"));
                                    // The room id field is fixed at "0". The server's FarmRoom_Id
                                    // is kept in tungid, which is what matching and keep() use.
                                    empty2.setId("0");
                                    mlist.add(empty2);
                                    MyLog.i("wang", "arraylength21:" + n);
                                    // For each room, the incoming string is reparsed and every
                                    // room of every incoming farm is compared by FarmRoom_Id only.
                                    // Incoming room "12" under any farm therefore checks a fetched
                                    // room "12" and that room's farm, even if the farm ids differ.
                                    JSONArray array=new JSONArray(FarmRoomList);
                                    for (int p=0;p<array.length();p++) {
                                        JSONObject farmtungs=array.getJSONObject(p);
                                        JSONArray farmrooms=farmtungs.getJSONArray("FarmRoomList");
                                        for(int t=0;t<farmrooms.length();t++) {
                                            if(farmrooms.getJSONObject(t).getString("FarmRoom_Id").equals(empty2.getTungid())) {
                                                empty2.setSelect(true);
                                                farmerempty.setSelect(true);
                                            }
                                        }
                                    }
                                }
                                farmerempty.setTunglist(mlist);
                                MyLog.i("wang", "arraylength26" + farmerempty.getTunglist().size());
                                farmertunglist.add(farmerempty);
                            }
                            // A new adapter is built for each successful response, and the click
                            // listeners are attached to it.
                            setlist(mselect);
                        } else {
                            Utils.MyToast(BindFarmTungActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Utils.MyToast(BindFarmTungActivity.this, getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * farmerselect is passed to the adapter and also gates the farm checkbox handler below, so
     * with selection off, tapping the box changes nothing.
     */
    private void setlist(final int farmerselect) {
        adapter = new BindFarmTungAdapter(R.layout.item_bindfarm_flowlayout, farmertunglist, this, farmerselect);
        police_farmertung_recycle.setAdapter(adapter);
        police_farmertung_recycle.setLayoutManager(new LinearLayoutManager(BindFarmTungActivity.this));
        adapter.notifyDataSetChanged();
        //点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PoliceFarmerTungEmpty empty = (PoliceFarmerTungEmpty) farmertunglist.get(position);
                switch (view.getId()) {
                    // Only flips the expanded flag; the refresh after the switch redraws the row
                    // open or closed.
                    case R.id.item_policetungclick://展开或收起
                        if (empty.isDown()) {
                            empty.setDown(false);
                        } else {
                            empty.setDown(true);
                        }
                        farmertunglist.set(position, empty);
                        break;
                    case R.id.item_policetungimg1://切换方框选中状态
                        // Toggling a farm's box sets every one of its rooms to the same state.
                        // Each branch rebuilds the room list from fresh PoliceTungEmpty copies
                        // that carry the new flag and the old tungid, name and id.
                        if (farmerselect == 1) {
                            if (empty.isSelect()) {//设置为未选中
                                empty.setSelect(false);
                                ArrayList mtunglist = new ArrayList();
                                for (int i = 0; i < empty.getTunglist().size(); i++) {
                                    PoliceTungEmpty farmertungempty = new PoliceTungEmpty();
                                    PoliceTungEmpty thempty = empty.getTunglist().get(i);
                                    farmertungempty.setSelect(false);
                                    farmertungempty.setTungid(thempty.getTungid());
                                    farmertungempty.setName(thempty.getName());
                                    farmertungempty.setId(thempty.getId());
                                    mtunglist.add(farmertungempty);
                                }
                                empty.setTunglist(mtunglist);
                            } else {//设置为选中
                                empty.setSelect(true);
                                ArrayList mtunglist = new ArrayList();
                                for (int i = 0; i < empty.getTunglist().size(); i++) {
                                    PoliceTungEmpty farmertungempty = new PoliceTungEmpty();
                                    PoliceTungEmpty thempty = empty.getTunglist().get(i);
                                    farmertungempty.setSelect(true);
                                    farmertungempty.setTungid(thempty.getTungid());
                                    farmertungempty.setName(thempty.getName());
                                    farmertungempty.setId(thempty.getId());
                                    mtunglist.add(farmertungempty);
                                }
                                empty.setTunglist(mtunglist);
                            }
                            farmertunglist.set(position, empty);
                        }
                        break;
                }
                // The refresh runs after every child click, including on views neither case
                // handles.
                adapter.notifyDataSetChanged();
            }
        });
        //内容数据的点击选中事件
        adapter.setOnmyinput(new BindFarmTungAdapter.PoliceFarmerTungInput() {
            @Override
            public void onInput(int position, int chilposition, PoliceTungEmpty mpolicetungreuse) {
                MyLog.i("wang", "我运行了PoliceFarmerTungInput");
                PoliceFarmerTungEmpty empty = (PoliceFarmerTungEmpty) farmertunglist.get(position);
                ArrayList mlist = new ArrayList();
                for (int i = 0; i < empty.getTunglist().size(); i++) {
                    PoliceTungEmpty myemp = new PoliceTungEmpty();
                    PoliceTungEmpty myemp2 = empty.getTunglist().get(i);
                    myemp.setId(myemp2.getId());
                    myemp.setName(myemp2.getName());
                    myemp.setSelect(myemp2.isSelect());
                    myemp.setTungid(myemp2.getTungid());
                    mlist.add(myemp);
                }
                mlist.set(chilposition, mpolicetungreuse);
                for (int i = 0; i < mlist.size(); i++) {
                    PoliceTungEmpty mempty = (PoliceTungEmpty) mlist.get(i);
                    if (mempty.isSelect()) {//选中一条就是选中，否则就是未选中
                        empty.setSelect(true);
                        break;
                    } else {
                        if (i == mlist.size() - 1) {
                            empty.setSelect(false);
                        }
                    }
                }
                empty.setTunglist(mlist);
                farmertunglist.set(position, empty);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this screen from ActivityCollector, pairing the addActivity call in
        // onCreate.
        ActivityCollector.removeActivity(this);
    }
    //返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the incoming FarmRoomList like the title back
        // button; super is still called after finish().
        if(keyCode==KeyEvent.KEYCODE_BACK){
            Intent intent=new Intent();
            intent.putExtra("FarmRoomList",FarmRoomList);
            setResult(2,intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
