/*
 * Shows one master-data list and sends adds and edits to the matching editor. init reads the
 * "value" and "animaltype" extras, sets the title and starts one of three loaders:
 * getSupplierMessage serves 4, 7 and 8 by switching its URL, getVarietiesMessage serves 5, and
 * getDeathMessage serves 6. Each loader posts JSON and adds the parsed rows to mylist. It then
 * switches between the empty view and the list and calls setAdapter, which builds a fresh adapter
 * over mylist and wires item clicks to the editor. Because the loaders add to mylist on success
 * and never replace it, onActivityResult empties it before reloading.
 */
package com.cytanex.user.farmerzai.ProductManage;

import android.app.Activity;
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
import com.cytanex.user.farmerzai.MyActivity;
import com.cytanex.user.farmerzai.MyAdapter.MainListAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.MainListEmpty;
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
 * Shows one master-data list picked by the "value" extra: 4 for suppliers, 5 for varieties, 6 for
 * death or elimination reasons, 7 for drugs, 8 for feed additives. Adding or editing opens the matching editor, using the same number
 * as the request code, and coming back reloads that list.
 */
public class MainListActivity extends MyActivity{
    private ImageView titlebar_back;
    private String language;
    private RecyclerView mainlist_recycle;
    private TextView titlebar_title,mainlist_keep;
    /**
     * Rows shown by the adapter; setAdapter hands this same list to every new adapter, and item
     * clicks index into it by position.
     */
    private ArrayList mylist = new ArrayList();
    /**
     * Which list this screen shows, 4 to 8. It is read once in init and used again to route the
     * add button and item clicks and as the request code.
     */
    private int value;
    private LinearLayout messagenull;
    /**
     * Passed on only to the supplier and variety editors.
     */
    private String animaltype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_main_vaccine);
        // The activity_main_vaccine layout must contain titlebar_title, titlebar_back,
        // messagenull, mainlist_recycle and mainlist_add.
        init();
    }


    private void init() {
        animaltype = getIntent().getStringExtra("animaltype");

        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        messagenull=(LinearLayout)findViewById(R.id.messagenull);
        // A missing "value" extra gives 0, which matches none of the branches below, so no title
        // is set and nothing loads.
        value=getIntent().getIntExtra("value",0);
        if(value==4){
            titlebar_title.setText(getResources().getString(R.string.maindate_supplier));
        }else if(value==5){
            titlebar_title.setText(getResources().getString(R.string.maindate_varieties));

        }else if(value==6){
            titlebar_title.setText(getResources().getString(R.string.maindate_reason));
        }else if(value==7){
            titlebar_title.setText(getResources().getString(R.string.maindate_drug));
        }else if(value==8){
            titlebar_title.setText(getResources().getString(R.string.maindate_additive));
        }
        mainlist_recycle=(RecyclerView)findViewById(R.id.mainlist_recycle);
        // The view with id mainlist_add is kept in mainlist_keep; it is the add button handled in
        // onclick.
        mainlist_keep=(TextView)findViewById(R.id.mainlist_add);
        titlebar_back.setOnClickListener(onclick);
        mainlist_keep.setOnClickListener(onclick);
        language= MyTabbar.getLanguage(this);
        // Each list asks for page 1 with up to 200 rows, except varieties, which sends no paging.
        if(value==4){
            getSupplierMessage(this,"1","200");
        }else if(value==5){
            getVarietiesMessage(this);
        }else if(value==6){
            getDeathMessage(this,"1","200");
        }else if(value==7||value==8){
            getSupplierMessage(this,"1","200");//药品、添加剂列表同供应商解析
        }
    }
    View.OnClickListener onclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One intent per click; the back branch never uses it.
            Intent intent = new Intent();
            switch (v.getId()){
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.mainlist_add:
                    // The add button sends "0" as the record id, where an item click sends the
                    // row's Id. The request code equals value, so onActivityResult reloads this
                    // same list.
                    if(value==4) {
                        intent.setClass(MainListActivity.this, AddSupplierActivity.class);
                        intent.putExtra("supplierid","0");
                        // Only the supplier and variety editors also get animaltype.
                        intent.putExtra("animaltype",animaltype);
                        startActivityForResult(intent,4);
                    }else if(value==5) {
                        intent.setClass(MainListActivity.this, AddVarietiesActivity.class);
                        intent.putExtra("varietiesid","0");
                        intent.putExtra("animaltype",animaltype);
                        startActivityForResult(intent,5);
                    }else if(value==6) {
                        intent.setClass(MainListActivity.this, AddReasonActivity.class);
                        intent.putExtra("reasonid","0");
                        startActivityForResult(intent,6);
                    }else if(value==7) {
                        intent.setClass(MainListActivity.this, AddDrugActivity.class);
                        intent.putExtra("drugid","0");
                        startActivityForResult(intent,7);
                    }else if(value==8) {
                        intent.setClass(MainListActivity.this, AddAdditiveActivity.class);
                        intent.putExtra("additiveid","0");
                        startActivityForResult(intent,8);
                    }
                    break;
            }
        }
    };

    /**
     * Fetches suppliers (for value 7 and 8: drugs, feed additives) for the current org, adds them to
     * mylist and rebuilds the adapter. An empty "Data" array shows the empty view instead of the list.
     */
    private void getSupplierMessage(final Activity activity, String PageIndex, String PageSize){
        // Each callback dismisses this dialog before anything else, so a later parse exception
        // still leaves it closed.
        final Dialog mydialog= MyProgress.getDialogs(activity);
        try{
            JSONObject obj= new JSONObject();
            // The org id is read from MyTabbar on each call, not cached in a field.
            String OrgId=MyTabbar.getOrgId(activity);
            obj.put("PageIndex",PageIndex);
            obj.put("PageSize",PageSize);
            obj.put("OrgId",OrgId);
            // Value 4 keeps the supplier URL on the URLKINGHOO5 host, while 7 and 8 switch to
            // endpoints on the URLKINGHOO1 host. All three responses are parsed as a "Data" array
            // of Name, CreateTimeString and Id.
            String url=appUtils.URLKINGHOO5+"api/MasterData/GetSuppliers";
            if(value==7){
                url=appUtils.URLKINGHOO1+"api/ProdData/GetMedichineByOrgId";//药品
            }else if(value==8){
                url=appUtils.URLKINGHOO1+"api/ProdData/GetFeedAdditivyByOrgId";//饲料添加剂
            }
            OkhttpUtil.okHttpPostJson(url, obj.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev","GetSuppliers接口调用失败"+e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("dev","GetSuppliers接口调用成功"+response);
                    try{
                        JSONObject jsonObj = new JSONObject(response);
                        // Any code other than "1000" only shows the network toast; mylist and the
                        // adapter stay as they were.
                        if (jsonObj.getString("Code").equals("1000")){
                            JSONArray data=jsonObj.getJSONArray("Data");
                            // mylist starts empty and onActivityResult clears it before each
                            // reload, so this response alone decides whether the list is empty.
                            if(data.length()==0){
                                messagenull.setVisibility(View.VISIBLE);
                                mainlist_recycle.setVisibility(View.GONE);
                            }else{
                                messagenull.setVisibility(View.GONE);
                                mainlist_recycle.setVisibility(View.VISIBLE);
                            }
                            for (int i=0;i<data.length();i++){
                                JSONObject obj=(JSONObject) data.get(i);
                                MainListEmpty entry=new MainListEmpty();
                                entry.setName(obj.getString("Name"));
                                // optString gives "" when CreateTimeString is missing, while a
                                // missing Name or Id throws and lands in the catch below.
                                entry.setTime(obj.optString("CreateTimeString"));
                                entry.setId(obj.getString("Id"));
                                mylist.add(entry);
                            }
                            // Runs even for an empty array, leaving an adapter with no rows behind
                            // the hidden list.
                            setAdapter();
                        }else{
                            Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Drops the rows already added from this response; setAdapter is not
                        // called on this path.
                        mylist.clear();
                        Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void getVarietiesMessage(final Activity activity){
        final Dialog mydialog= MyProgress.getDialogs(activity);
        try{
            JSONObject obj= new JSONObject();
            // Sends an empty JSON object, with no org id or paging fields.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/Common/GetVarietys", obj.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev","GetVarietys接口调用失败"+e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("dev","GetVarietys接口调用成功"+response);
                    try{
                        JSONObject jsonObj = new JSONObject(response);
                        if (jsonObj.getString("Code").equals("1000")){
                            JSONArray rows=jsonObj.getJSONArray("Data");
                            if(rows.length()==0){
                                messagenull.setVisibility(View.VISIBLE);
                                mainlist_recycle.setVisibility(View.GONE);
                            }else{
                                messagenull.setVisibility(View.GONE);
                                mainlist_recycle.setVisibility(View.VISIBLE);
                            }
                            MyLog.i("dev","rows:"+rows.length());
                            for (int i=0;i<rows.length();i++){
                                JSONObject obj=(JSONObject) rows.get(i);
                                String generationname="";
                                // Generation codes "53", "54" and "55" each map to a string
                                // resource; any other code leaves the suffix empty.
                                String generationId=obj.getString("Generation");
                                if (generationId.equals("53")){
                                    generationname=getResources().getString(R.string.tung_manage_input_varieties1);
 }else if(generationId.equals("54")){
                                    generationname=getResources().getString(R.string.tung_manage_input_varieties2);
 }else if(generationId.equals("55")){
                                    generationname=getResources().getString(R.string.tung_manage_input_varieties3);
 }
                                MainListEmpty entry=new MainListEmpty();
                                // Name and generation are joined with "+": Name "A" with
                                // Generation "54" shows "A+" followed by
                                // tung_manage_input_varieties2, and an unknown code shows just
                                // "A+".
                                entry.setName(obj.getString("Name")+"+"+generationname);
                                // Unlike the supplier loader, a missing CreateTimeString here
                                // throws and sends the whole response to the catch.
                                entry.setTime(obj.getString("CreateTimeString"));
                                entry.setId(obj.getString("Id"));
                                mylist.add(entry);
                            }
                            setAdapter();
                        }else{
                            Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mylist.clear();
                        Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Fetches death or elimination reasons for the current org, one page of up to 200, and fills
     * the entry the same way as the suppliers.
     */
    private void getDeathMessage(final Activity activity, String PageIndex, String PageSize){
        final Dialog mydialog= MyProgress.getDialogs(activity);
        try{
            JSONObject obj= new JSONObject();
            // Same request fields as getSupplierMessage, sent to the GetDeadOrEliminateReasons
            // endpoint.
            obj.put("OrgId",MyTabbar.getOrgId(activity));
            obj.put("PageIndex",PageIndex);
            obj.put("PageSize",PageSize);

            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/MasterData/GetDeadOrEliminateReasons", obj.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev","GetDeadOrEliminateReasons接口调用失败"+e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("dev","GetDeadOrEliminateReasons接口调用成功"+response);
                    try{
                        JSONObject jsonObj = new JSONObject(response);
                        if (jsonObj.getString("Code").equals("1000")){
                            JSONArray rows=jsonObj.getJSONArray("Data");
                            if(rows.length()==0){
                                messagenull.setVisibility(View.VISIBLE);
                                mainlist_recycle.setVisibility(View.GONE);
                            }else{
                                messagenull.setVisibility(View.GONE);
                                mainlist_recycle.setVisibility(View.VISIBLE);
                            }
                            MyLog.i("dev","rows:"+rows.length());
                            for (int i=0;i<rows.length();i++){
                                JSONObject obj=(JSONObject) rows.get(i);
                                MainListEmpty entry=new MainListEmpty();
                                entry.setName(obj.getString("Name"));
                                // CreateTimeString is required here, as in the variety loader.
                                entry.setTime(obj.getString("CreateTimeString"));
                                entry.setId(obj.getString("Id"));
                                mylist.add(entry);
                            }
                            setAdapter();
                        }else{
                            Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mylist.clear();
                        Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                    }

                }
            });
            }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Called after every successful load. It builds a new adapter and layout manager over mylist
     * rather than notifying an existing adapter, so the click listener below is registered again
     * each time.
     */
    private void setAdapter(){
        MainListAdapter adapter=new MainListAdapter(R.layout.item_mainlist,mylist,MainListActivity.this);
        mainlist_recycle.setLayoutManager(new LinearLayoutManager(this));
        mainlist_recycle.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mylist directly, which holds because the adapter was built over
                // this same list.
                MainListEmpty entry=(MainListEmpty)mylist.get(position);
                Intent intent = new Intent();
                // Same routing as the add button but with the clicked row's Id, using the same
                // request codes.
                if(value==4) {
                    intent.setClass(MainListActivity.this, AddSupplierActivity.class);
                    intent.putExtra("supplierid",entry.getId());
                    intent.putExtra("animaltype",animaltype);
                    startActivityForResult(intent,4);
                }else if(value==5) {
                    intent.setClass(MainListActivity.this, AddVarietiesActivity.class);
                    intent.putExtra("varietiesid",entry.getId());
                    intent.putExtra("animaltype",animaltype);
                    startActivityForResult(intent,5);
                }else if(value==6) {
                    intent.setClass(MainListActivity.this, AddReasonActivity.class);
                    intent.putExtra("reasonid",entry.getId());
                    startActivityForResult(intent,6);
                }else if(value==7) {
                    intent.setClass(MainListActivity.this, AddDrugActivity.class);
                    intent.putExtra("drugid",entry.getId());
                    startActivityForResult(intent,7);
                }else if(value==8) {
                    intent.setClass(MainListActivity.this, AddAdditiveActivity.class);
                    intent.putExtra("additiveid",entry.getId());
                    startActivityForResult(intent,8);
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared before the reload because each loader adds to mylist; without it, the refreshed
        // rows would follow the old ones. resultCode and data are ignored, so the list reloads
        // even when the editor is left with Back.
        mylist.clear();
        if(requestCode==4){
            getSupplierMessage(this,"1","200");
        }else if(requestCode==5){
            getVarietiesMessage(this);
        }else if(requestCode==6){
            getDeathMessage(this,"1","200");
        }else if(requestCode==7||requestCode==8){
            getSupplierMessage(this,"1","200");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
