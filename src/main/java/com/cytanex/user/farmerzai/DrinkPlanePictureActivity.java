/*
 * Shows drinking-water totals for one farm house as a horizontal list of columns, and lets the
 * user switch to another house. Startup reads the farm id, house id and house name from the
 * launching intent. It then loads the farm's house list for the picker and requests the drinking
 * data for the starting house. Each successful data reply becomes one DrinkPlaneEmpty per column,
 * each holding DrinkPlaneTwoEmpty rows, and these replace the contents of the static mylists that
 * the adapter renders. Picking a house in the dialog reruns the data request for that house, and
 * the second icon closes the screen.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.DrinkPlanePictureAdapter;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.DrinkPlaneEmpty;
import com.cytanex.user.farmerzai.empty.DrinkPlaneTwoEmpty;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.DialogUsually;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrinkPlanePictureActivity extends MyActivity {
    private ImageView drink_plane_rightimg3,drink_plane_rightimg5;
    private TextView drink_plane_name;
    private RecyclerView drink_plane_recycle;
    /**
     * FarmID, tungid and tungname come from intent extras. tungname is replaced when another house
     * is picked and feeds the header, and language is read once in init to decide the order of
     * each column label.
     */
    private String FarmID,tungid,tungname,language;
    /**
     * House choices as UsuallyEmpty items, filled by getTung. The picker's item position indexes
     * straight into this list, because this same list is what the dialog is given.
     */
    private ArrayList tunglist;
    /**
     * Counts are kept as strings. col_all is the number of columns in the last accepted reply and
     * goes into the header, and row_all holds the flow count of the last column parsed.
     */
    private String col_all,row_all;
    private DrinkPlanePictureAdapter nameadapter;
    /**
     * Static, so one list is shared by every instance of this screen. The adapter holds this same
     * object, so updates clear and refill it rather than assigning a new list.
     */
    public static  ArrayList mylists=new ArrayList();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, this.getResources().getColor(R.color.myblue2));
        Utils.setContextLanguage(this);
        setContentView(R.layout.activity_drink_plane_picture);
        init();

    }
    private  void init(){
        // Empties columns left by an earlier instance; because the list is static, they would
        // otherwise show until the first reply arrives.
        mylists.clear();
        tunglist=new ArrayList();
        language=MyTabbar.getLanguage(this);
        drink_plane_rightimg3 = (ImageView) findViewById(R.id.drink_plane_rightimg3);
        drink_plane_rightimg5 = (ImageView) findViewById(R.id.drink_plane_rightimg5);
        drink_plane_name= (TextView) findViewById(R.id.drink_plane_name);
        drink_plane_rightimg3.setOnClickListener(onclick);
        drink_plane_rightimg5.setOnClickListener(onclick);
        FarmID=getIntent().getStringExtra("FarmID");
        tungid=getIntent().getStringExtra("tungid");
        tungname=getIntent().getStringExtra("tungname");
        drink_plane_recycle= (RecyclerView) findViewById(R.id.drink_plane_recycle);
        // The adapter is bound to the shared mylists object, which is later updated in place.
        nameadapter=new DrinkPlanePictureAdapter(R.layout.item_drinkplanepicture, mylists, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal, so the house's columns sit side by side and scroll sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        drink_plane_recycle.setLayoutManager(linearLayoutManager);
        drink_plane_recycle.setAdapter(nameadapter);
        // The two requests run independently. Until the house list has arrived, tapping the picker
        // icon only shows the empty-data toast.
        getTung(FarmID);
        getMessage(FarmID,tungid);

    }
    View.OnClickListener onclick =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.drink_plane_rightimg3:
                    // Empty either before getTung's reply arrives or after it failed, in which
                    // case the dialog would have nothing to show.
                    if(tunglist.size()==0) {
                        Utils.MyToast(DrinkPlanePictureActivity.this, getResources().getString(R.string.data_empty));
                    }else{
                        DialogUsually.HuiDiao callback = new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter adapter, Dialog dialog, TextView bt_cancel, LinearLayout ll_four_zero) {
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The position maps into tunglist because that is the list
                                        // passed to getDialogList2 below.
                                        UsuallyEmpty room= (UsuallyEmpty) tunglist.get(position);
                                        // tungname is set before the request so that the header
                                        // built in getMessage's reply shows the newly picked
                                        // house.
                                        tungname=room.getName();
                                        getMessage(FarmID,room.getId());
                                        dialog.dismiss();
                                    }
                                });
                                //添加关闭按钮监听
                                bt_cancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        };
                        DialogUsually.getDialogList2(callback, DrinkPlanePictureActivity.this,tunglist,0);
                    }
                    break;
                case R.id.drink_plane_rightimg5:
                    finish();
                    break;
            }
        }
    };
    /**
     * Posts the farm id. On a reply whose Code is "1000", it appends one UsuallyEmpty (Id,
     * FarmRoomName) per Data entry to tunglist, in server order. Any other code, a parse error or
     * a failed call shows the network-error toast. The progress dialog is dismissed on every path.
     */
    public void getTung(String farmId){
        MyLog.i("wang","FarmId:"+farmId);
        Dialog mydialog= MyProgress.getDialogs(this);
        try {
            JSONObject myjson=new JSONObject();
            myjson.put("FarmId",farmId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetFarmRoomListForPoultryRoomDetail", myjson.toString(), this,new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "打印GetFarmRoomListForPoultryRoomDetail");
                    mydialog.dismiss();
                    Utils.MyToast(DrinkPlanePictureActivity.this, getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang","打印GetFarmRoomListForPoultryRoomDetail"+ response);
                    try {
                        JSONObject myjson=new JSONObject(response);
                        if(myjson.getString("Code").equals("1000")){
                            JSONArray mydata =myjson.getJSONArray("Data");
                            // Entries are gathered in a local list first, so a JSONException
                            // partway through adds nothing to tunglist.
                            ArrayList houses=new ArrayList();
                            for(int i=0;i<mydata.length();i++){
                                JSONObject myobject= (JSONObject) mydata.get(i);
                                String name=myobject.getString("FarmRoomName");
                                String id=myobject.getString("Id");
                                UsuallyEmpty usuallyEmpty=new UsuallyEmpty();
                                usuallyEmpty.setId(id);
                                usuallyEmpty.setName(name);
                                houses.add(usuallyEmpty);
                            }
                            tunglist.addAll(houses);

                        }else{
                            Utils.MyToast(DrinkPlanePictureActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Utils.MyToast(DrinkPlanePictureActivity.this, getResources().getString(R.string.network_error));
                    }

                }
            });
        } catch (JSONException e) {
            mydialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Requests the drinking data for one house and rebuilds the columns from it. Any exception
     * while parsing the reply, not only a JSON error, ends in the network-error toast and leaves
     * mylists as it was.
     */
    private void getMessage(String farmId,String farm_room_id){
        Dialog dialog=MyProgress.getDialogs(this);
        try {
            JSONObject myjson=new JSONObject();
            myjson.put("FarmId",farmId);
            myjson.put("FarmRoomId",farm_room_id);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/ProdData/FarmRoomDrinkingListNew", myjson.toString(), this,new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "饮水量接口调用失败");
                    dialog.dismiss();
                    Utils.MyToast(DrinkPlanePictureActivity.this, getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    dialog.dismiss();
                    MyLog.i("wang", "饮水量接口调用成功:" + response);
                    ArrayList rows;
                    try {
                        JSONObject myjson=new JSONObject(response);
                        // Only Code "1000" is treated as success; a missing Code throws and is
                        // caught below.
                        if(myjson.getString("Code").equals("1000")){
                            // Replaced only after the whole reply parses, so a rejected request
                            // keeps the columns already shown.
                            ArrayList newlists=new ArrayList();
                            JSONObject Data=myjson.getJSONObject("Data");
                            JSONObject Collect =Data.getJSONObject("Collect");
                            // SingleOrDouble_Layout "1" gives one value per row, and "2" pairs a
                            // left and a right value per row. Any other value leaves every column
                            // with no rows and no single flag set.
                            String type=  Collect.getString("SingleOrDouble_Layout");
                            JSONArray Datalist=Data.getJSONArray("DataList");
                            // The header's column count is the number of DataList entries.
                            col_all=""+Datalist.length();

                            for(int i=0;i<Datalist.length();i++) {
                                JSONObject column = Datalist.getJSONObject(i);
                                String ColIndex=column.getString("ColIndex");
                                DrinkPlaneEmpty drinkPlaneEmpty=new DrinkPlaneEmpty();
                                drinkPlaneEmpty.setIsModifyed("1");
                                // For example, ColIndex "3" becomes "3" followed by the row word
                                // for zh-CN, and the row word followed by "3" for other languages.
                                String row=getResources().getString(R.string.farmer_details_row2);
                                if(language.equals("zh-CN")) {
                                    drinkPlaneEmpty.setText1(ColIndex+" "+row);
                                }else{
                                    drinkPlaneEmpty.setText1(row+" "+ColIndex);
                                }
                                drinkPlaneEmpty.setText2("");
                                drinkPlaneEmpty.setText3("");
                                rows=new ArrayList();
                                JSONArray flows=column.getJSONArray("FarmRoomFlow");
                                // Overwritten for every column, so after the loop it reflects only
                                // the last one.
                                row_all=""+flows.length();
                                if (type.equals("1")) {       //单列
                                    drinkPlaneEmpty.setSingle("true");
                                    // Walked from the end, so rows appear in reverse of the
                                    // reply's order: flows with RowIndex 1, 2, 3 give rows 3, 2,
                                    // 1.
                                    for(int j=flows.length()-1;j>=0;j--){
                                        JSONObject flow = flows.getJSONObject(j);
                                        String GrandTotal=flow.getString("GrandTotal");
                                        String RowIndex=flow.getString("RowIndex");
                                        DrinkPlaneTwoEmpty drinkPlaneTwoEmpty=new DrinkPlaneTwoEmpty();
                                        drinkPlaneTwoEmpty.setRowIndex(RowIndex);
                                        // A single-layout row stores its only total in the
                                        // right-hand slot; the left slot stays unset.
                                        drinkPlaneTwoEmpty.setLayerRightName(GrandTotal);
                                        rows.add(drinkPlaneTwoEmpty);
                                    }
                                } else if (type.equals("2")) {  //双列
                                    drinkPlaneEmpty.setSingle("false");
                                    // First pass keeps only "R" flows, in reverse order, and each
                                    // becomes one row with its total on the right.
                                    for(int j=flows.length()-1;j>=0;j--){
                                        JSONObject flow = flows.getJSONObject(j);
                                        String Direction=flow.getString("Direction");
                                        String GrandTotal=flow.getString("GrandTotal");
                                        String RowIndex=flow.getString("RowIndex");
                                        DrinkPlaneTwoEmpty drinkPlaneTwoEmpty=new DrinkPlaneTwoEmpty();
                                        drinkPlaneTwoEmpty.setRowIndex(RowIndex);
                                        drinkPlaneTwoEmpty.setLayerRightName(GrandTotal);
                                        if(Direction.equals("R")){
                                            rows.add(drinkPlaneTwoEmpty);
                                        }
                                    }
                                    // Second pass fills each row's left value from the "L" flow
                                    // with the same RowIndex. An "L" flow with no matching "R" row
                                    // is dropped, and if several match, the one earliest in the
                                    // reply wins because it is visited last. Example: flows R1=10,
                                    // L1=8, R2=12, L2=9 give rows [2: L9 R12, 1: L8 R10].
                                    for(int p=0;p<rows.size();p++){ //先遍历list
                                        DrinkPlaneTwoEmpty drinkPlaneTwoEmptylist= (DrinkPlaneTwoEmpty) rows.get(p);
                                        for(int j=flows.length()-1;j>=0;j--){
                                            JSONObject flow = flows.getJSONObject(j);
                                            String Direction=flow.getString("Direction");
                                            String GrandTotal=flow.getString("GrandTotal");
                                            String RowIndex=flow.getString("RowIndex");
                                            if(Direction.equals("L")){
                                                if(drinkPlaneTwoEmptylist.getRowIndex().equals(RowIndex)) {
                                                    drinkPlaneTwoEmptylist.setLayerLeftName(GrandTotal);
                                                    rows.set(p,drinkPlaneTwoEmptylist);
                                                }
                                            }
                                        }
                                    }
                                }
                                // A column whose layout type matched neither branch still gets
                                // added, with an empty row list.
                                drinkPlaneEmpty.setList(rows);
                                newlists.add(drinkPlaneEmpty);
                            }
                            String mystrrow=getResources().getString(R.string.farmer_details_row);
                            String mystrlayer=getResources().getString( R.string.farmer_details_layer);
                            String mystrCompany=getResources().getString( R.string.police_company);
                            mylists.clear();
                            mylists.addAll(newlists);
                            // For example, house "A" with 4 columns reads "A 4" plus the row word,
                            // followed by the company word and "L" in parentheses.
                            drink_plane_name.setText(tungname+" "+col_all+mystrrow+"("+mystrCompany+"L)");
                            // Required because the adapter's list object was changed in place
                            // rather than replaced.
                            nameadapter.notifyDataSetChanged();
                        }else{
                            Utils.MyToast(DrinkPlanePictureActivity.this, getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        Utils.MyToast(DrinkPlanePictureActivity.this, getResources().getString(R.string.network_error));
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
        // Removes the entry added in onCreate, so ActivityCollector holds this screen only while
        // it exists.
        ActivityCollector.removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The language is applied again on each resume, not only during onCreate.
        Utils.setContextLanguage(this);
    }
}
