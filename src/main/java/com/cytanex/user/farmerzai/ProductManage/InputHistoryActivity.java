/*
 * Shows a paged list of in or out movement records, chosen by the "address" extra, and adds
 * another page each time the list is scrolled to its end. init sets the title and OperType, binds
 * InputHistoryAdapter to historylist and asks for page 1. onLoadMoreRequested asks getMessage for
 * later pages until historylist holds Total rows. The scroll callback and the network callbacks
 * share PageIndex, total and loadvalue: loadvalue lets only one page request run at a time, and a
 * failed or rejected page rolls PageIndex back so the same page is asked for again.
 */
package com.cytanex.user.farmerzai.ProductManage;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyActivity;
import com.cytanex.user.farmerzai.MyAdapter.InputHistoryAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.InputHistoryEmpty;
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

public class InputHistoryActivity extends MyActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private String language,OrgId,OperType;
    private ArrayList historylist= new ArrayList();
    private InputHistoryAdapter adapter;
    private ImageView titlebar_back;
    private TextView titlebar_title;
    /**
     * Row count across all pages as last reported by the server; stays 0 until a page succeeds.
     */
    private int total=0;
    /**
     * 1-based number of the last page requested; callers fix the page size at 10.
     */
    private int PageIndex=1;
    /**
     * 1 means no page request is running; onLoadMoreRequested raises it to 2 and each getMessage
     * callback sets it back to 1.
     */
    int loadvalue=1;//分页请求后执行下一次分页请求的条件
    private RecyclerView inputhistory_recycle;
    private LinearLayout messagenull;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_input_history);
        init();
    }

    private void init(){
        titlebar_title=(TextView)findViewById(R.id.titlebar_title);
        titlebar_back=(ImageView)findViewById(R.id.titlebar_back);
        OrgId=MyTabbar.getOrgId(this);
        language=MyTabbar.getLanguage(this);

        inputhistory_recycle=(RecyclerView)findViewById(R.id.inputhistory_recycle);
        messagenull=(LinearLayout)findViewById(R.id.messagenull);
        titlebar_back.setOnClickListener(onclick);
        String address=getIntent().getStringExtra("address");
        // The "address" extra must be present: "1" selects input records (OperType "1"), and any
        // other value selects output records (OperType "2").
        if(address.equals("1")) {
            OperType="1";
            titlebar_title.setText(getResources().getString(R.string.input_record));
        }else{
            OperType="2";
            titlebar_title.setText(getResources().getString(R.string.output_record));
        }
        // The adapter keeps this historylist and getMessage adds rows to it in place, so the list
        // must not be replaced by a new one.
        adapter=new InputHistoryAdapter(R.layout.list_input_history,historylist,this,OperType);
        inputhistory_recycle.setLayoutManager(new LinearLayoutManager(this));
        inputhistory_recycle.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Registers onLoadMoreRequested as the adapter's load-more callback for this RecyclerView.
        adapter.setOnLoadMoreListener(this,inputhistory_recycle);
        // First page; PageIndex is still 1 here.
        getMessage(this,PageIndex+"","10",OperType);
    }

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMoreRequested() {
        // Ends the adapter's loading state first, so a later scroll to the end can fire again
        // whether or not a request follows.
        adapter.loadMoreComplete();
        if(loadvalue==1){//仅在上一次加载完成时才可调用分页接口
            loadvalue=loadvalue+1;
            if (total<=historylist.size()){//如果historylist的数量大于等于total，则不再加载
                adapter.loadMoreEnd();
            }else{
                // With Total 23 and pages of 10: after pages 1 and 2, historylist holds 20 < 23,
                // so page 3 is asked for; once it holds 23, the next call ends load-more instead.
                PageIndex++;
                MyLog.i("dev","pagIndex:"+PageIndex);
                getMessage(this,PageIndex+"","10",OperType);
            }
        }
    }

    /**
     * Posts one page request. On success it adds the rows to historylist, stores "Total" and allows
     * load-more again; both callbacks close the progress dialog.
     */
    private void getMessage(final Activity activity, String PageIndex, String PageSize, String OperType){
        final Dialog mydialog= MyProgress.getDialogs(activity);
        try{
            JSONObject obj= new JSONObject();
            obj.put("PageIndex",PageIndex);
            obj.put("PageSize",PageSize);
            obj.put("OperType",OperType);

            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1+"api/ProdData/GetMoveLogListPage", obj.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev","GetMoveLogListPage接口调用失败"+e.toString());
                    mydialog.dismiss();
                    // Allows load-more again so a later scroll can retry the same page.
                    if(InputHistoryActivity.this.PageIndex>1){
                        InputHistoryActivity.this.PageIndex--;
                    }
                    loadvalue=1;
                    Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("dev","GetMoveLogListPage接口调用成功"+response);
                    try{
                        JSONObject jsonObj = new JSONObject(response);
                        // Only Code "1000" counts as success; any other code is handled like a
                        // network failure, with the same toast and page roll-back.
                        if (jsonObj.getString("Code").equals("1000")){
                            JSONObject data=jsonObj.getJSONObject("Data");
                            JSONArray rows = data.getJSONArray("Rows");
                            MyLog.i("dev","rows:"+rows.length());
                            // The empty view appears only when this page has no rows and nothing
                            // was loaded before, so an empty later page keeps the rows already
                            // shown.
                            if(rows.length()==0&&historylist.size()==0){
                                MyLog.i("dev","运行了messagenull");
                                messagenull.setVisibility(View.VISIBLE);
                                inputhistory_recycle.setVisibility(View.GONE);
                            }else{
                                messagenull.setVisibility(View.GONE);
                                inputhistory_recycle.setVisibility(View.VISIBLE);
                            }
                            for (int i=0;i<rows.length();i++){
                                JSONObject row=rows.getJSONObject(i);
                                row.getString("FarmId");
                                String FarmName= row.getString("FarmName");
                                row.getString("FarmRoomId");
                                String FarmRoomName= row.getString("FarmRoomName");
                                String BatchNo= row.getString("BatchNo");
                                String MaleCnt= row.getString("MaleCnt");
                                String FemaleCnt= row.getString("FemaleCnt");
                                String MoveTime= row.getString("MoveTime");
                                String Phase= row.getString("Phase");
                                int DayAge=0;
                                int EggProductionDayge=0;
                                // An empty-string DayAge or EggProductionDayge leaves the count at
                                // 0; otherwise getInt reads it, and getInt also accepts a numeric
                                // string.
                                if(!row.getString("DayAge").equals("")) {
                                   DayAge=row.getInt("DayAge");
                                }
                                if(!row.getString("EggProductionDayge").equals("")){
                                    EggProductionDayge=row.getInt("EggProductionDayge");
                                 }
                                InputHistoryEmpty empty=new InputHistoryEmpty();
                                // Farm and room names are joined with no separator.
                                empty.setName(FarmName+FarmRoomName);
                                empty.setBatchNumber(BatchNo);
                                empty.setMale(MaleCnt);
                                empty.setFemale(FemaleCnt);
                                empty.setPhase(Phase);
                                empty.setDate(MoveTime);
                                // Week is the day count divided by 7, rounded up: DayAge 14 gives
                                // "2", DayAge 15 gives 15/7+1 = "3", and 0 gives "0".
                                if(DayAge%7==0){
                                    empty.setWeek(DayAge/7+"");
 }else{
                                    empty.setWeek((DayAge/7+1)+"");
 }
                                // Same rounding up for the laying-day count.
                                if(EggProductionDayge%7==0){
                                    empty.setEggweek(EggProductionDayge/7+"");
 }else{
                                    empty.setEggweek((EggProductionDayge/7+1)+"");
 }
                                historylist.add(empty);
                            }
                            // Total counts rows across all pages; onLoadMoreRequested compares it
                            // with historylist.size() to decide when to stop.
                            total=data.getInt("Total");
                            adapter.notifyDataSetChanged();
                            // Lets the next scroll to the end request a page again.
                            loadvalue=1;
                        }else{
                            // Same roll-back as onFailure. The field is reached through
                            // InputHistoryActivity.this because the PageIndex parameter shadows
                            // it, and the floor of 1 keeps the first page.
                            if(InputHistoryActivity.this.PageIndex>1){
                                InputHistoryActivity.this.PageIndex--;
                            }
                            loadvalue=1;
                            Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        MyLog.i("dev","GetMoveLogListPage解析失败"+e.toString());
                        loadvalue=1;
                        Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
