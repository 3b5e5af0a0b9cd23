/*
 * Lists production batches for one stage so the user can bind them to a feeding plan. The
 * launching intent supplies the plan id, stage, plan type and breeding type; init reads them,
 * wires the views and loads the list through GetInputItemList, which posts a query and fills
 * mylist from the reply. Two tabs switch modeid between unfinished and finished and reload the
 * list. Tapping a row toggles its select flag, and submit sends the ids of the selected rows with
 * the plan id through setSubmit. The list is reloaded after a successful submit and on every
 * return from InputActivity.
 */
package com.cytanex.user.farmerzai;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.FeedingModeListAdapter;
import com.cytanex.user.farmerzai.ProductManage.InputActivity;
import com.cytanex.user.farmerzai.empty.FeedingModeListEmpty;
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

public class FeedingModeListActivity extends MyActivity {

    private TextView titlebar_title;//标题
    private ImageView titlebar_back;//返回按钮
    private TextView titlebar_titleright;//添加

    private LinearLayout plan_list_line1;//下方界限
    private LinearLayout plan_list_line2;//下方界限
    private TextView plan_list_text1;//待完成
    private TextView plan_list_text2;//已完成

    private RecyclerView feeding_mode_recycle;//列表
    private FeedingModeListAdapter adapter;

    //提交按钮
    private TextView feeding_mode_submit;

    private String stage;
    /**
     * Tab state. GetInputItemList reads it to set IsFinish, and each loaded row copies it as its
     * datetype; only the two tab handlers change it.
     */
    private String modeid = "0";//0是待完成   1是已完成
    /**
     * Plan id from the launching intent, sent as TempId on submit.
     */
    private String Id;//方案ID
    private LinearLayout messagenull;
    /**
     * Raw list of FeedingModeListEmpty rows handed to the adapter. Every change to it is followed
     * by notifyDataSetChanged so the view matches.
     */
    private ArrayList mylist = new ArrayList();
    /**
     * Holds the mapped plan type computed in init, not the raw intent extra.
     */
    private String PlanType;
    private String mode_name;
    /**
     * Sent as BreedingType in the list query.
     */
    private String SeparateAndMix;//是否共享入栏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the collector holds this activity only
        // while it exists.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));
        //多语言
        Utils.setContextLanguage(this);
        setContentView(R.layout.activity_feeding_mode_list);
        init();
    }

    private void init() {
        //标题设置
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_title.setText(getResources().getString(R.string.feeding_layout_application));
        titlebar_back.setOnClickListener(onclick);
        plan_list_text1 = (TextView) findViewById(R.id.plan_list_text1);
        plan_list_text2 = (TextView) findViewById(R.id.plan_list_text2);
        plan_list_line1 = (LinearLayout) findViewById(R.id.plan_list_line1);
        plan_list_line2 = (LinearLayout) findViewById(R.id.plan_list_line2);
        messagenull = (LinearLayout) findViewById(R.id.messagenull);
        feeding_mode_submit = (TextView) findViewById(R.id.feeding_mode_submit);

        titlebar_titleright= (TextView) findViewById(R.id.titlebar_titleright);
        titlebar_titleright.setVisibility(View.VISIBLE);
        titlebar_titleright.setText(getResources().getString(R.string.recordlist_addinput));
        titlebar_titleright.setOnClickListener(onclick);

        plan_list_text1.setOnClickListener(onclick);
        plan_list_text2.setOnClickListener(onclick);
        feeding_mode_submit.setOnClickListener(onclick);

        // All four extras are read as strings. Stage, the mapped PlanType and SeparateAndMix are
        // reused by every reload.
        Id = getIntent().getStringExtra("id");
        stage = getIntent().getStringExtra("stage");
        PlanType = getIntent().getStringExtra("PlanType");
        mode_name = getIntent().getStringExtra("name");
        // Shifts the incoming plan type up by one, then swaps 2 and 3: 0 becomes 1, 1 becomes 3, 2
        // becomes 2 and 3 becomes 4. A missing or non-numeric extra makes parseInt throw a
        // NumberFormatException, which is not caught here.
        PlanType="" + (Integer.parseInt(PlanType)+1);
        if(PlanType.equals("2")){
            PlanType="3";
        }else if(PlanType.equals("3")){
            PlanType="2";
        }
        SeparateAndMix = getIntent().getStringExtra("SeparateAndMix");

        feeding_mode_recycle = (RecyclerView) findViewById(R.id.feeding_mode_recycle);
        // The adapter is built on mylist before any data arrives; rows appear once the first query
        // fills the list.
        adapter=new FeedingModeListAdapter(R.layout.list_feeding_mode,mylist,this);
        feeding_mode_recycle.setLayoutManager(new LinearLayoutManager(this));
        feeding_mode_recycle.setAdapter(adapter);
        // Only taps on the child view list_feeding_click are handled, and they flip the row's
        // select flag between the strings 0 and 1.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FeedingModeListEmpty myfeedingmodelist = (FeedingModeListEmpty) mylist.get(position);
                switch (view.getId()) {
                    case R.id.list_feeding_click:
                        //0是没有选中  1是选中
                        if(myfeedingmodelist.getSelect().equals("0")){
                            myfeedingmodelist.setSelect("1");

                        }else{
                            myfeedingmodelist.setSelect("0");
                        }
                        // The row was changed in place, so set puts back the same object; the full
                        // refresh then redraws the toggled state.
                        mylist.set(position,myfeedingmodelist);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        adapter.notifyDataSetChanged();
        // The first load shows the unfinished tab because modeid starts as 0.
        GetInputItemList(stage,PlanType,SeparateAndMix);


    }
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.titlebar_back:
                    FeedingModeListActivity.this.finish();
                    break;
                // Each tab handler sets modeid before reloading, since GetInputItemList reads it
                // to choose IsFinish. The colors mark the chosen tab and its underline.
                case R.id.plan_list_text1:
                    //未完成
                    modeid="0";
                    plan_list_text1.setTextColor(getResources().getColor(R.color.myblue3));
                    plan_list_text2.setTextColor(getResources().getColor(R.color.myendline3));
                    plan_list_line1.setBackgroundColor(getResources().getColor(R.color.myblue3));
                    plan_list_line2.setBackgroundColor(getResources().getColor(R.color.mygray3));

                    GetInputItemList(stage,PlanType,SeparateAndMix);

                    break;
                case R.id.plan_list_text2:
                    //已完成
                    modeid="1";
                    plan_list_text1.setTextColor(getResources().getColor(R.color.myendline3));
                    plan_list_text2.setTextColor(getResources().getColor(R.color.myblue3));
                    plan_list_line1.setBackgroundColor(getResources().getColor(R.color.mygray3));
                    plan_list_line2.setBackgroundColor(getResources().getColor(R.color.myblue3));
                    GetInputItemList(stage,PlanType,SeparateAndMix);
                    break;
                // Opens InputActivity with request code 100; onActivityResult reloads the list
                // when it returns.
                case R.id.titlebar_titleright:
                    //添加
                    Intent intent = new Intent();
                    intent.setClass(FeedingModeListActivity.this,InputActivity.class);
                    intent.putExtra("address","1");
                    startActivityForResult(intent,100);
                    break;
                // Submits with the plan id and mapped plan type taken from the fields.
                case R.id.feeding_mode_submit:
                    MyLog.i("wang","idsss:"+Id+"   "+PlanType);
                    setSubmit(Id,PlanType);
                    break;
            }
        }
    };

    /**
     * Queries one page of up to 1000 rows for the given phase, plan type and breeding type,
     * filtered by the current tab, and rebuilds mylist from the reply. The parameters hide the
     * fields of the same names, but every caller passes those fields.
     */
    public void GetInputItemList(String stage,String PlanType,String SeparateAndMix){
        MyLog.i("wang","PlanType:"+PlanType);
        // The list is emptied before the request, so a failed call leaves it empty. The view is
        // refreshed at once so it shows the emptied list.
        mylist.clear();
        adapter.notifyDataSetChanged();
        try {
            JSONObject object=new JSONObject();
            object.put("Phase",stage);
            // A modeid of 0 asks for unfinished rows with IsFinish false; any other value asks for
            // finished ones.
            if(modeid.equals("0")){
                object.put("IsFinish","false");
            }else{
                object.put("IsFinish","true");
            }
            // Only page 1 is requested, so rows past the first 1000 are not loaded.
            object.put("PageIndex","1");
            object.put("PageSize","1000");
            object.put("PlanType",PlanType);
            object.put("BreedingType",SeparateAndMix);

            // A transport failure and a reply whose Code is not 1000 end in the same network error
            // toast, and both leave the list empty.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1+"api/ProdData/GetProductionMgrPageByPlanType", object.toString(),this,new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetProductionMgrPageByPlanType接口调用失败"+e.toString());
                    Utils.MyToast(FeedingModeListActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang","GetProductionMgrPageByPlanType接口调用成功"+response);
                    try{
                        JSONObject jsonObject=new JSONObject(response);
                        // Any JSON error during parsing falls into the empty catch below, which
                        // shows nothing; rows added before the error stay in mylist.
                        if(jsonObject.getString("Code").equals("1000")){
                            JSONArray jsonArray=jsonObject.getJSONObject("Data").getJSONArray("Rows");
                            // An empty result shows the messagenull view and hides both the list
                            // and the submit button, so nothing can be submitted. A non-empty
                            // result restores them.
                            if(jsonArray.length()==0){
                                MyLog.i("wang","运行了messagenull");
                                messagenull.setVisibility(View.VISIBLE);
                                feeding_mode_recycle.setVisibility(View.GONE);
                                feeding_mode_submit.setVisibility(View.GONE);
                            }else{
                                messagenull.setVisibility(View.GONE);
                                feeding_mode_recycle.setVisibility(View.VISIBLE);
                                feeding_mode_submit.setVisibility(View.VISIBLE);
                            }
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject jsonObject1=jsonArray.getJSONObject(i);
                                // This local Id is the row's own id and hides the field Id, which
                                // holds the plan id.
                                String Id=jsonObject1.getString("Id");
                                String Phase=jsonObject1.getString("Phase");
                                String BatchNumber=jsonObject1.getString("BatchNumber");
                                String FarmId=jsonObject1.getString("FarmId");
                                String FarmName=jsonObject1.getString("FarmName");
                                String FarmRoomId=jsonObject1.getString("FarmRoomId");
                                String FarmRoomName=jsonObject1.getString("FarmRoomName");
                                String VarietiesId=jsonObject1.getString("VarietiesId");
                                String VarietiesName=jsonObject1.getString("VarietiesName");
                                String MaleCnt=jsonObject1.getString("MaleCnt");
                                String FemaleCnt=jsonObject1.getString("FemaleCnt");
                                // DayAge and EggProductionDayAge fall back to 0 when the server
                                // sends an empty string.
                                int DayAge=0;
                                if(!jsonObject1.getString("DayAge").equals("")){
                                    DayAge=jsonObject1.getInt("DayAge");
                                }
                                int EggProductionDayAge=0;
                                if(!jsonObject1.getString("EggProductionDayAge").equals("")){
                                    EggProductionDayAge=jsonObject1.getInt("EggProductionDayAge");
                                }
                                String CreatorId=jsonObject1.getString("CreatorId");
                                String CreateTime=jsonObject1.getString("CreateTime");
                                String CreateTimeString=jsonObject1.getString("CreateTimeString");
                                String OrgId=jsonObject1.getString("OrgId");
                                String IsBind=jsonObject1.getString("IsBind");
                                String RollOutString=jsonObject1.getString("RollOutString");

                                FeedingModeListEmpty myfeedingmodelist=new FeedingModeListEmpty();
                                // The display name is the farm name and room name joined with no
                                // separator.
                                myfeedingmodelist.setName(FarmName+FarmRoomName);
                                myfeedingmodelist.setPhase(Phase);
                                // Converts days to a week number rounded up. DayAge 14 gives 14/7
                                // = 2, DayAge 15 gives 15/7 = 2 plus 1 = 3, and 0 gives 0.
                                if(DayAge%7==0){
                                    myfeedingmodelist.setWeek(""+DayAge/7);
                                }else{
                                    myfeedingmodelist.setWeek(""+(DayAge/7+1));
                                }
                                // Same rounding for egg production days: 22 days gives 22/7 = 3,
                                // plus 1 for the remainder, = 4.
                                if(EggProductionDayAge%7==0){
                                    myfeedingmodelist.setEggWeek(EggProductionDayAge/7+"");
                                }else{
                                    myfeedingmodelist.setEggWeek(EggProductionDayAge/7+1+"");
                                }
                                myfeedingmodelist.setBatchNumber(BatchNumber);
                                myfeedingmodelist.setComNumber(MaleCnt);
                                myfeedingmodelist.setMotherNumber(FemaleCnt);
                                // Each row records which tab it was loaded under.
                                myfeedingmodelist.setDatetype(modeid);
                                myfeedingmodelist.setDate(CreateTimeString);
                                myfeedingmodelist.setDate2(RollOutString);
                                myfeedingmodelist.setId(Id);

                                // Rows the server reports as already bound start selected, so
                                // submitting again includes them unless the user clears them.
                                if(IsBind.equals("true")){
                                    myfeedingmodelist.setSelect("1");
                                }else{
                                    myfeedingmodelist.setSelect("0");

                                }
                                mylist.add(myfeedingmodelist);
                            }
                            // A single refresh runs after all rows are added.
                            adapter.notifyDataSetChanged();
                        }else{
                            Utils.MyToast(FeedingModeListActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){

                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on every result, whatever the request or result code.
        GetInputItemList(stage,PlanType,SeparateAndMix);
    }


    //提交列表
    public void setSubmit(final String tempId, final String PlanType){
       // Collects the ids of rows whose select flag is 1 and posts them with tempId and PlanType
       // to bind them to the plan. With no row selected it only shows a toast.
       try {
           JSONObject object=new JSONObject();
        JSONArray array=new JSONArray();
           for(int i=0;i<mylist.size();i++){
               FeedingModeListEmpty myfeedingmodelist= (FeedingModeListEmpty) mylist.get(i);
               MyLog.i("wang","select:"+myfeedingmodelist.getSelect());
               if(myfeedingmodelist.getSelect().equals("1")){
                   array.put(myfeedingmodelist.getId());
               }
           }
           MyLog.i("wang","ProductionMgrIds:"+array.toString());
           // An empty JSONArray prints as [], so this branch catches the case where no row is
           // selected, and no request is sent.
           if(array.toString().trim().equals("[]")){
               Utils.MyToast(FeedingModeListActivity.this,getResources().getString(R.string.feeding_toast_select_num));
           }else{
               object.put("ProductionMgrIds",array);
               object.put("TempId",tempId);
               object.put("PlanType",PlanType);
               // On code 1000 the list is reloaded so bound states come from the server again, and
               // then a success toast is shown. Other codes show the network error toast.
               OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1+"api/ProdData/ProductionMgrBindPlan", object.toString(),this,new CallBackUtil.CallBackString() {
                   @Override
                   public void onFailure(Call call, Exception e) {
                       MyLog.i("wang","ProductionMgrBindPlan接口调用失败"+e.toString());
                       Utils.MyToast(FeedingModeListActivity.this,getResources().getString(R.string.network_error));
                   }

                   @Override
                   public void onResponse(String response) {
                       MyLog.i("wang","ProductionMgrBindPlan接口调用成功"+response);
                       try{
                           JSONObject jsonObject=new JSONObject(response);
                           if(jsonObject.getString("Code").equals("1000")){
                               GetInputItemList(stage,PlanType,SeparateAndMix);
                               Utils.MyToast(FeedingModeListActivity.this,getResources().getString(R.string.add_farmer_custom_keepsubmit));


                           }else{
                               Utils.MyToast(FeedingModeListActivity.this,getResources().getString(R.string.network_error));
                           }
                       }catch (Exception e){

                       }
                   }
               });

           }
       }catch (Exception e){
           e.printStackTrace();
       }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate.
        ActivityCollector.removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Language is applied again on each resume, not only at creation.
        Utils.setContextLanguage(this);
    }
}
