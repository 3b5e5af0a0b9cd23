/*
 * Loads a farm's room types and their rooms from the server into an editable list, where the user
 * fills in row, layer and cage counts and saves the entries. On create it posts the farm id and
 * language to GetFarmRoomTypeAndDetail and appends one group per room type, each holding its rooms
 * as children, to the static listtwo shown by FarmerDetailsAdapter. Typed values come back through
 * activityInput and replace the edited room in listtwo, and the "total" action copies a group's
 * first room counts to its unsaved rooms. The keep button validates every room, posts rooms whose
 * DetailId is "0" to AddColAndLayer, then clears listtwo and reloads.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.FarmerDetailsAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.FarmerDetailsChildEmpty;
import com.cytanex.user.farmerzai.empty.FarmerDetailsEmpty;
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

/**
 * 农场详情类
 */

public class FarmerDetailsActivity extends MyActivity {

    /**
     * Read from MyTabbar in init and sent only with the save request in setMessage.
     */
    private String OrgId;
    private String language;
    /**
     * Taken from the "FarmID" intent extra. It is used for the first load, for the reload after a
     * save, and is passed on to FarmerDetailsNameActivity.
     */
    private String FarmID;
    private TextView titlebar_title,titlebar_titleright;
    private ImageView titlebar_back;
    private Button scalechild_keep;
    private RecyclerView scalechild_recycle;
    /**
     * Backing list handed to the adapter in init. setaddupdate and setwhole change its contents
     * with clear and addAll instead of assigning a new list, so the list object given to the
     * adapter stays the one being edited.
     */
    public static ArrayList<FarmerDetailsEmpty> listtwo ;
    private  FarmerDetailsAdapter scaleDetailsAdapter;
    /**
     * Overwritten for every room parsed in getMessage, so after a load it holds the id of the last
     * room in the response.
     */
    private String  RoomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the screen with ActivityCollector; onDestroy removes it again.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        // Runs before setContentView, so the layout and the strings read in init are loaded after
        // the language has been set.
        Utils.setContextLanguage(this);
        setContentView(R.layout.activity_farmer_details);
        init();
    }

    /**
     * Wires the title bar, keep button and list, reads the farm id and settings, starts the first
     * load and attaches the adapter callbacks.
     */
    private void init(){
        titlebar_title = findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.farmer_details_title));
        titlebar_titleright = findViewById(R.id.titlebar_titleright);
        titlebar_titleright.setText(getResources().getString(R.string.farmer_details_right));
        scalechild_keep = findViewById(R.id.scalechild_keep);
        scalechild_recycle = findViewById(R.id.scalechild_recycle);
        titlebar_titleright.setOnClickListener(onclick);
        titlebar_back = findViewById(R.id.titlebar_back);
        titlebar_back.setOnClickListener(onclick);
        scalechild_keep.setOnClickListener(onclick);
        FarmID = getIntent().getStringExtra("FarmID");
        MyLog.i("wang","FarmID:"+FarmID);
        language = MyTabbar.getLanguage(this);
        OrgId = MyTabbar.getOrgId(this);
        // Loads in edit mode: the "1" is copied into every group's SeeOrEdit, while the reload
        // after a successful save passes "0".
        getMessage(FarmID,language,"1");
        listtwo = new ArrayList<>();
        scaleDetailsAdapter = new FarmerDetailsAdapter(R.layout.item_farmer_details,listtwo,FarmerDetailsActivity.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        scalechild_recycle.setLayoutManager(layoutManager);
        scalechild_recycle.setAdapter(scaleDetailsAdapter);
        // The adapter reports every edited room through activityInput, which writes the values
        // into listtwo.
        scaleDetailsAdapter.setOnmyinput(activityInput);
        // Only two child views react. The question mark opens TungNameProcessActivity, and the
        // total view asks for confirmation before filling the group.
        scaleDetailsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()){
                    case R.id.list_scaletdetails_quection://问号
                        Intent intent = new Intent();
                        intent.setClass(FarmerDetailsActivity.this,TungNameProcessActivity.class);
                        startActivity(intent);
                        break;
                    case R.id.list_scaletdetails_total://全字
                        // Utils.getDialogout hands this callback the dialog's two text views. The
                        // first acts as cancel and only dismisses. The second confirms and then
                        // runs setwhole for the tapped group, which is why position is final and
                        // can be captured by the inner listener.
                        Utils.HuiDiao huiDiao = new Utils.HuiDiao() {
                            @Override
                            public void success(TextView textView1, TextView textView2, final Dialog dialog) {
                                textView1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                textView2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        setwhole(position,listtwo,scaleDetailsAdapter);
                                    }
                                });
                                // Gives the confirm view its blue background with the rounded
                                // bottom-right corner.
                                textView2.setBackground(getResources().getDrawable(R.drawable.radius_blue_bottomright));
                            }
                        };
                        // Arguments after the callback are the title, the message, then the cancel
                        // and confirm labels.
                        Utils.getDialogout(huiDiao,FarmerDetailsActivity.this,getResources().getString(R.string.userlogin_dialogtitle),getResources().getString(R.string.add_farmer_toast_modedialog),getResources().getString(R.string.mydata_cancel),getResources().getString(R.string.mydata_confirm));
                        break;

                }
            }
        });

    }

    /**
     * One listener handles the back arrow, the keep button and the title-bar text on the right.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.titlebar_back:
                    FarmerDetailsActivity.this.finish();
                    break;
                case R.id.scalechild_keep:
                    // Every room in every group must hold a row from 1 to 6, a layer from 2 to 6
                    // and a cage count of at least 1. The first failure shows its toast and stops
                    // both loops, so only one message appears. For example, a row of "7" shows
                    // farmer_details_moderow and nothing is sent. If listtwo is empty the flag
                    // stays true and an empty list is saved.
                    boolean isrightpage = true;
                    for (int i =0;i<listtwo.size();i++){
                        FarmerDetailsEmpty farmerDetailsEmpty = listtwo.get(i);
                        for (int j=0;j<farmerDetailsEmpty.getTwolist().size();j++){
                            FarmerDetailsChildEmpty farmerDetailsChildEmpty = farmerDetailsEmpty.getTwolist().get(j);
                            // Trimming means a field holding only spaces counts as empty. Rooms
                            // loaded with a count of "0" are also empty here, because getMessage
                            // turns "0" into "".
                            String row = farmerDetailsChildEmpty.getNumber1().trim().toString();
                            String layer = farmerDetailsChildEmpty.getNumber2().trim().toString();
                            String cage = farmerDetailsChildEmpty.getNumber3().trim().toString();
                            if (row.equals("")){
                                Utils.MyToast(FarmerDetailsActivity.this,getResources().getString(R.string.farmer_details_modenull));
                                isrightpage = false;
                                break;
                            }
                            if (layer.equals("")){
                                Utils.MyToast(FarmerDetailsActivity.this,getResources().getString(R.string.farmer_details_modenull));
                                isrightpage = false;
                                break;
                            }
                            if (cage.equals("")){
                                Utils.MyToast(FarmerDetailsActivity.this,getResources().getString(R.string.farmer_details_modenull));
                                isrightpage = false;
                                break;
                            }
                            // Parsing happens only after the three empty checks, so an empty field
                            // never reaches parseInt.
                            int rowint = Integer.parseInt(row);
                            int layerint = Integer.parseInt(layer);
                            int cageint = Integer.parseInt(cage);
                            if (rowint<1||rowint>6){
                                Utils.MyToast(FarmerDetailsActivity.this,getResources().getString(R.string.farmer_details_moderow));
                                isrightpage = false;
                                break;
                            }
                            // Layers above 6 and below 2 get different messages. The lower limit
                            // is 2, unlike the row and cage limits.
                            if (layerint>6){
                                Utils.MyToast(FarmerDetailsActivity.this,getResources().getString(R.string.farmer_details_modelayer));
                                isrightpage = false;
                                break;
                            }
                            if (layerint<2){
                                Utils.MyToast(FarmerDetailsActivity.this,getResources().getString(R.string.farmer_details_modelayer2));
                                isrightpage = false;
                                break;
                            }
                            // Cages have a lower limit only; any count of 1 or more passes.
                            if (cageint<1){
                                Utils.MyToast(FarmerDetailsActivity.this,getResources().getString(R.string.farmer_details_modenull));
                                isrightpage = false;
                                break;
                            }
                        }
                        if (!isrightpage){
                            break;

                        }
                    }
                    if (isrightpage){
                        // The keep button is hidden while the request runs. setMessage shows it
                        // again if the request fails or returns a code other than "1000".
                        scalechild_keep.setVisibility(View.GONE);
                        setMessage(OrgId,FarmID,keep());
                    }

                    break;
                case R.id.titlebar_titleright:
                    Intent intent = new Intent();
                    intent.setClass(FarmerDetailsActivity.this,FarmerDetailsNameActivity.class);
                    intent.putExtra("FarmID",FarmID);
                    // Request code 1000. onActivityResult only calls super, so the result from the
                    // name screen is not read.
                    startActivityForResult(intent,1000);
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The screen is finished before the key is passed on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a progress dialog and posts FarmId and Language as JSON. Both callbacks dismiss the
     * dialog first. When Code is "1000", each element of Data becomes a group and each entry of
     * its FarmRoomDetailList becomes a room; the groups are appended to listtwo and the adapter is
     * notified. Any other code shows the network-error toast, and a response that does not parse
     * only prints a stack trace.
     */
    public void getMessage(String FarmId,String Language,final String SeeOrEdit) {
        MyLog.i("wang","FarmId:"+FarmId);
        final Dialog mydialog = MyProgress.getDialogs(FarmerDetailsActivity.this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FarmId",FarmId);
            jsonObject.put("Language",Language);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/Farm/GetFarmRoomTypeAndDetail", jsonObject.toString(), FarmerDetailsActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","打印GetFarmRoomTypeAndDetail");
                    mydialog.dismiss();
                    Utils.MyToast(FarmerDetailsActivity.this,getResources().getString(R.string.network_error));
                }


                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang","打印GetFarmRoomTypeAndDetail"+response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("Code").equals("1000")) {
                            final JSONArray array = jsonObject.getJSONArray("Data");
                            for (int i = 0;i<array.length();i++){
                                MyLog.i("wang","运行了details0");
                                JSONObject object = (JSONObject) array.get(i);
                                String Name = object.getString("Icon");
                                String Nameid = object.getString("TypeId");
                                String TypeName = object.getString("TypeName");
                                String Tung = object.getString("Count");
                                String Cage = object.getString("TotalCageCnt");
                                FarmerDetailsEmpty farmerDetailsEmpty = new FarmerDetailsEmpty();
                                // Every group records the mode it was loaded in, so after a save
                                // all groups carry "0" instead of "1".
                                farmerDetailsEmpty.setSeeOrEdit(SeeOrEdit);
                                farmerDetailsEmpty.setName(Name);
                                farmerDetailsEmpty.setNameid(Nameid);
                                farmerDetailsEmpty.setTung(Tung);
                                // The group's Cage starts as the server's TotalCageCnt. setwhole
                                // later replaces it with a value computed from the entered counts.
                                farmerDetailsEmpty.setCage(Cage);
                                //已添加过的数据DetailId不等于0
                                JSONArray FarmRoomDetailList = object.getJSONArray("FarmRoomDetailList");
                                ArrayList<FarmerDetailsChildEmpty> data = new ArrayList<>();
                                for (int j = 0;j<FarmRoomDetailList.length();j++){
                                    JSONObject FarmRoomDetaillist = (JSONObject) FarmRoomDetailList.get(j);
                                    // Each room's RoomId becomes the child's Nameid. keep() sends
                                    // it back as FarmRoomId.
                                    RoomId = FarmRoomDetaillist.getString("RoomId");
                                    String DetailId = FarmRoomDetaillist.getString("DetailId");
                                    String RoomName = FarmRoomDetaillist.getString("RoomName");
                                    String ColCnt = FarmRoomDetaillist.getString("ColCnt");
                                    String LayerCnt = FarmRoomDetaillist.getString("LayerCnt");
                                    String CageCnt = FarmRoomDetaillist.getString("CageCnt");
                                    FarmerDetailsChildEmpty farmerDetailsChildEmpty = new FarmerDetailsChildEmpty();
                                    farmerDetailsChildEmpty.setName(RoomName);
                                    MyLog.i("wang","DetailId:"+DetailId);
                                    farmerDetailsChildEmpty.setDetailId(DetailId);
                                    farmerDetailsChildEmpty.setNameid(RoomId);
                                    // Zero counts are shown as empty fields, so a room the server
                                    // returns with ColCnt "0" must be filled in before keep
                                    // passes. A value such as "4" is kept as it is.
                                    if (ColCnt.equals("0")){
                                        farmerDetailsChildEmpty.setNumber1("");
                                    }else {
                                        farmerDetailsChildEmpty.setNumber1(ColCnt);
                                    }
                                    if (LayerCnt.equals("0")){
                                        farmerDetailsChildEmpty.setNumber2("");
                                    }else {
                                        farmerDetailsChildEmpty.setNumber2(LayerCnt);
                                    }
                                    if (CageCnt.equals("0")){
                                        farmerDetailsChildEmpty.setNumber3("");
                                    }else {
                                        farmerDetailsChildEmpty.setNumber3(CageCnt);
                                    }
                                    data.add(farmerDetailsChildEmpty);
                                }
                                farmerDetailsEmpty.setTwolist(data);
                                // Groups are appended, never replaced, which is why setMessage
                                // clears listtwo before reloading.
                                listtwo.add(farmerDetailsEmpty);
                            }
                            scaleDetailsAdapter.notifyDataSetChanged();
                        }else{
                            Utils.MyToast(FarmerDetailsActivity.this,getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            mydialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Walks every group and room and adds an entry for each room whose DetailId is "0". That
     * covers rooms loaded with a DetailId of "0" and every room edited through activityInput. Each
     * entry sends Id "0", the room's Nameid as FarmRoomId, the group's Nameid as FR_Type, and the
     * three counts as strings. A JSONException stops the walk and returns the entries built so
     * far.
     */
    private JSONArray  keep(){
        // 保存时获取的只有用户自己添加的内容
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0;i<listtwo.size();i++){
                FarmerDetailsEmpty group = listtwo.get(i);
                for (int j = 0;j<group.getTwolist().size();j++){
                    FarmerDetailsChildEmpty room = group.getTwolist().get(j);
                    MyLog.i("wang","empty2:"+room.getDetailId());
                    if (room.getDetailId().equals("0")){
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("Id","0");
                        jsonObject.put("FarmRoomId",room.getNameid());
                        jsonObject.put("FR_Type",group.getNameid());
                        jsonObject.put("ColCnt",room.getNumber1());
                        jsonObject.put("LayerCnt",room.getNumber2());
                        jsonObject.put("CageCnt",room.getNumber3());
                        jsonArray.put(jsonObject);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    /**
     * Posts OrgId, FarmId and the room list as JSON behind a progress dialog. On Code "1000" it
     * clears listtwo and reloads with SeeOrEdit "0"; the clear is needed because getMessage
     * appends. It then offers to open FarmerDetailsNameActivity. On failure or any other code it
     * shows the keep button again and shows the network-error toast.
     */
    public void setMessage(String OrgId, String FarmId, JSONArray lists) {
        MyLog.i("wang","FarmId:"+FarmId);
        final Dialog mydialog = MyProgress.getDialogs(FarmerDetailsActivity.this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("OrgId",OrgId);
            jsonObject.put("FarmId",FarmId);
            jsonObject.put("FarmRoomDetailList",lists);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/AddColAndLayer", jsonObject.toString(), FarmerDetailsActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","打印SetFarmRoomDetailList"+e.hashCode());
                    mydialog.dismiss();
                    scalechild_keep.setVisibility(View.VISIBLE);
                    Utils.MyToast(FarmerDetailsActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang","打印SetFarmRoomDetailList"+response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("Code").equals("1000")) {
                            listtwo.clear();
                            getMessage(FarmID,language,"0");
                            // Same two-button dialog as the total action. Here the confirm view
                            // opens the name screen with the farm id and request code 1000 before
                            // dismissing.
                            Utils.getDialogout(new Utils.HuiDiao() {
                                @Override
                                public void success(TextView textView1, TextView textView2, final Dialog dialog) {
                                    textView1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                    textView2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent();
                                            intent.setClass(FarmerDetailsActivity.this,FarmerDetailsNameActivity.class);
                                            intent.putExtra("FarmID",FarmID);
                                            startActivityForResult(intent,1000);
                                            dialog.dismiss();
                                        }
                                    });
                                    textView2.setBackground(getResources().getDrawable(R.drawable.radius_blue_bottomright));
                                }
                            },FarmerDetailsActivity.this,getResources().getString(R.string.userlogin_dialogtitle),getResources().getString(R.string.farmer_details_intent_name),getResources().getString(R.string.mydata_cancel),getResources().getString(R.string.mydata_confirm));
                        }else{
                            scalechild_keep.setVisibility(View.VISIBLE);
                            Utils.MyToast(FarmerDetailsActivity.this,getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            mydialog.dismiss();
            e.printStackTrace();
        }
    }
    /**
     * Puts one edited room into listtwo. It builds new group objects that share their room lists
     * with the old ones, then copies the room list of the group at position and puts population at
     * childposition. For example, with position 1 and childposition 2, only the third room of the
     * second group is replaced; every other room list stays the same object. Both indexes must be
     * in range, or get and set throw.
     */
    private void setaddupdate(FarmerDetailsChildEmpty population,int position,int childposition,ArrayList<FarmerDetailsEmpty> details,FarmerDetailsAdapter farmerDetailsAdapter){
        ArrayList<FarmerDetailsEmpty>list = new ArrayList<>();
        for (int i = 0;i<details.size();i++){
            FarmerDetailsEmpty farmerDetailsEmpty = new FarmerDetailsEmpty();
            FarmerDetailsEmpty farmerDetailsEmpty1 = details.get(i);
            farmerDetailsEmpty.setTwolist(farmerDetailsEmpty1.getTwolist());
            farmerDetailsEmpty.setCage(farmerDetailsEmpty1.getCage());
            farmerDetailsEmpty.setName(farmerDetailsEmpty1.getName());
            farmerDetailsEmpty.setTung(farmerDetailsEmpty1.getTung());
            farmerDetailsEmpty.setNameid(farmerDetailsEmpty1.getNameid());
            farmerDetailsEmpty.setSeeOrEdit(farmerDetailsEmpty1.getSeeOrEdit());
            list.add(farmerDetailsEmpty);
        }
        // This is the new copy of the group, so giving it a new room list leaves the old group
        // object unchanged.
        FarmerDetailsEmpty farmerDetailsEmptyi = list.get(position);
        ArrayList<FarmerDetailsChildEmpty> list2 = new ArrayList<>();
        for (int i =0;i<farmerDetailsEmptyi.getTwolist().size();i++){
            FarmerDetailsChildEmpty farmerDetailsChildEmptyi = new FarmerDetailsChildEmpty();
            FarmerDetailsChildEmpty farmerDetailsChildEmpty1 = farmerDetailsEmptyi.getTwolist().get(i);
            farmerDetailsChildEmptyi.setNumber1(farmerDetailsChildEmpty1.getNumber1());
            farmerDetailsChildEmptyi.setNumber2(farmerDetailsChildEmpty1.getNumber2());
            farmerDetailsChildEmptyi.setNumber3(farmerDetailsChildEmpty1.getNumber3());
            farmerDetailsChildEmptyi.setNameid(farmerDetailsChildEmpty1.getNameid());
            farmerDetailsChildEmptyi.setName(farmerDetailsChildEmpty1.getName());
            farmerDetailsChildEmptyi.setDetailId(farmerDetailsChildEmpty1.getDetailId());
            list2.add(farmerDetailsChildEmptyi);
        }
        list2.set(childposition,population);
        FarmerDetailsEmpty farmerDetailsEmpty = list.get(position);
        farmerDetailsEmpty.setTwolist(list2);
        list.set(position,farmerDetailsEmpty);
        // Clearing and re-adding keeps the same list object, which is the one the adapter was
        // given.
        details.clear();
        details.addAll(list);

    }

    /**
     * Copies the counts of the group's first room into every room of that group whose DetailId is
     * "0". Rooms with any other DetailId keep their own counts. The group's Cage then becomes row
     * × layer × cage of the first room × the number of rooms. For example, counts 3, 4 and 5 in a
     * group of 2 rooms give "120". The group needs at least one room, because index 0 is read.
     */
    private  void setwhole(int position, ArrayList<FarmerDetailsEmpty> details, FarmerDetailsAdapter farmerDetailsAdapter){
        ArrayList<FarmerDetailsEmpty> list = new ArrayList<>();
        for (int i = 0;i< details.size();i++){
            FarmerDetailsEmpty farmerDetailsEmpty = new FarmerDetailsEmpty();
            farmerDetailsEmpty.setTwolist(details.get(i).getTwolist());
            farmerDetailsEmpty.setCage(details.get(i).getCage());
            farmerDetailsEmpty.setName(details.get(i).getName());
            farmerDetailsEmpty.setTung(details.get(i).getTung());
            farmerDetailsEmpty.setSeeOrEdit(details.get(i).getSeeOrEdit());
            farmerDetailsEmpty.setNameid(details.get(i).getNameid());
            list.add(farmerDetailsEmpty);

        }
        // Read from details, not from the copied list, so the original group object is changed and
        // then put back at position.
        FarmerDetailsEmpty farmerDetailsEmptyone = details.get(position);
        // The source is always index 0, whatever its DetailId, so a saved first room also supplies
        // the counts.
        FarmerDetailsChildEmpty farmerDetailsChildEmptyone = farmerDetailsEmptyone.getTwolist().get(0);
        ArrayList<FarmerDetailsChildEmpty>farmerDetailsChildEmpties1 = new ArrayList<>();
        for (int i = 0;i<farmerDetailsEmptyone.getTwolist().size();i++){
            FarmerDetailsChildEmpty farmerDetailsChildEmpty = new FarmerDetailsChildEmpty();
            FarmerDetailsChildEmpty farmerDetailsChildEmpty1 = farmerDetailsEmptyone.getTwolist().get(i);
            if (farmerDetailsChildEmpty1.getDetailId().equals("0")){
                farmerDetailsChildEmpty.setNumber1(farmerDetailsChildEmptyone.getNumber1());
                farmerDetailsChildEmpty.setNumber2(farmerDetailsChildEmptyone.getNumber2());
                farmerDetailsChildEmpty.setNumber3(farmerDetailsChildEmptyone.getNumber3());
                farmerDetailsChildEmpty.setName(farmerDetailsChildEmpty1.getName());
                farmerDetailsChildEmpty.setNameid(farmerDetailsChildEmpty1.getNameid());
                farmerDetailsChildEmpty.setDetailId(farmerDetailsChildEmpty1.getDetailId());
            }else {
                farmerDetailsChildEmpty.setNumber1(farmerDetailsChildEmpty1.getNumber1());
                farmerDetailsChildEmpty.setNumber2(farmerDetailsChildEmpty1.getNumber2());
                farmerDetailsChildEmpty.setNumber3(farmerDetailsChildEmpty1.getNumber3());
                farmerDetailsChildEmpty.setName(farmerDetailsChildEmpty1.getName());
                farmerDetailsChildEmpty.setNameid(farmerDetailsChildEmpty1.getNameid());
                farmerDetailsChildEmpty.setDetailId(farmerDetailsChildEmpty1.getDetailId());
            }
            farmerDetailsChildEmpties1.add(farmerDetailsChildEmpty);
        }
        farmerDetailsEmptyone.setTwolist(farmerDetailsChildEmpties1);
        String rowCount = farmerDetailsChildEmptyone.getNumber1();
        String layerCount = farmerDetailsChildEmptyone.getNumber2();
        String cageCount = farmerDetailsChildEmptyone.getNumber3();
        // Empty counts become "0" so parseInt succeeds, which makes the total "0" when any count
        // is missing.
        if (rowCount.equals("")){
            rowCount = "0";
        }
        if (layerCount.equals("")){
            layerCount = "0";
        }
        if (cageCount.equals("")){
            cageCount = "0";
        }
        // Every room in the group is counted by size(), including rooms whose counts were not
        // overwritten. Integer overflow is not checked.
        farmerDetailsEmptyone.setCage(""+Integer.parseInt(rowCount)*Integer.parseInt(layerCount)*Integer.parseInt(cageCount)*farmerDetailsEmptyone.getTwolist().size());
        details.clear();
        details.addAll(list);
        details.set(position,farmerDetailsEmptyone);
        // Scrolls back to the changed group, because the adapter is refreshed with
        // notifyDataSetChanged.
        scalechild_recycle.scrollToPosition(position);
        farmerDetailsAdapter.notifyDataSetChanged();
    }


    /**
     * Adapter callback carrying the group index, room index, the three entered counts and the
     * room's id and name. It builds a new room object rather than changing the existing one, and
     * hands it to setaddupdate.
     */
    FarmerDetailsAdapter.FarmerDetailsInput activityInput = new FarmerDetailsAdapter.FarmerDetailsInput() {
        @Override
        public void onInput(int position, int childPosition, String number1, String number2, String number3,String nameId,String name) {
            FarmerDetailsChildEmpty population =new FarmerDetailsChildEmpty();
            population.setNumber1(number1);
            population.setNumber2(number2);
            population.setNumber3(number3);
            population.setNameid(nameId);
            population.setName(name);
            //用户自己添加的就不需要DetailId所以都为0
            population.setDetailId("0");
            // Because DetailId is set to "0", keep() includes this room in the next save, even if
            // it was loaded with another DetailId.
            setaddupdate(population,position,childPosition,listtwo,scaleDetailsAdapter);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate, so the finished screen leaves ActivityCollector.
        ActivityCollector.removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the language again each time the screen comes back to the foreground.
        Utils.setContextLanguage(this);
    }
}
