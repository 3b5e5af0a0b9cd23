/*
 * Shows a day-by-day feeding standards table that it fetches from the server, for either a
 * template or a live plan. Two FarmerTableAdapter instances, built with different item layouts and
 * modes 1 and 2, read the same farmerlist, and each list sits inside its own horizontal scroller.
 * The two scrollers copy each other's offset while scrollselect is 1. getMessage posts the id,
 * turns each day's input items into a FeedingTableEmpty row holding FeedingTableChildEmpty cells,
 * and builds the column headers from the first day only. It then resets all scroll positions and
 * refreshes both adapters.
 */
package com.cytanex.user.farmerzai;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytanex.user.farmerzai.MyAdapter.FarmerTableAdapter;
import com.cytanex.user.farmerzai.empty.FeedingTableChildEmpty;
import com.cytanex.user.farmerzai.empty.FeedingTableEmpty;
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

public class FeedingTableActivity extends MyActivity {
    private TextView titlebar_title;
    private ImageView titlebar_back;
    private String Id;
    private String address;
    private LinearLayout myactivity_add_top_linear;
    private HorizontalScrollView scroll1,scroll2;
    private NestedScrollView farmerlist_nested;
    /**
     * Both adapters hold this same list object, so getMessage clears and refills it in place
     * rather than replacing it; a new list would leave the adapters showing the old one.
     */
    private ArrayList farmerlist = new ArrayList();
    private RecyclerView hlistview_scroll_list,hlistview_scroll_list2;
    private ImageView hlistview_scroll_imageleft;
    private LinearLayout messagenull;

    /**
     * Gate for the scroll mirroring: 1 lets each horizontal scroller drive the other, and 0 makes
     * the listeners ignore scroll changes while getMessage moves the scrollers itself.
     */
    private int scrollselect=1;//1为开启
    FarmerTableAdapter adapter,adapter2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //添加活动到List
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_feeding_table);
        init();
    }

    private void init(){
        // Both extras are read once here; getMessage uses address "1" or "2" to pick the request
        // body and endpoint, and Id as the value sent.
        Id=getIntent().getStringExtra("Id");
        address=getIntent().getStringExtra("address");

        titlebar_title=(TextView)findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.planlist_top_table_title));

        titlebar_back=(ImageView)findViewById(R.id.titlebar_back);
        titlebar_back.setOnClickListener(onclick);

        messagenull=(LinearLayout)findViewById(R.id.messagenull);
        hlistview_scroll_imageleft=(ImageView)findViewById(R.id.hlistview_scroll_imageleft);
        farmerlist_nested=(NestedScrollView)findViewById(R.id.farmerlist_nested);
        hlistview_scroll_list=(RecyclerView)findViewById(R.id.hlistview_scroll_list);
        hlistview_scroll_list2=(RecyclerView)findViewById(R.id.hlistview_scroll_list2);
        myactivity_add_top_linear=(LinearLayout)findViewById(R.id.myactivity_add_top_linear);
        scroll1=(HorizontalScrollView) findViewById(R.id.myactivity_scroll1);
        scroll2=(HorizontalScrollView) findViewById(R.id.myactivity_scroll2);

        //上面
        adapter = new FarmerTableAdapter(R.layout.item_listview_table_head, farmerlist,this,1);
        hlistview_scroll_list.setAdapter(adapter);
        hlistview_scroll_list.setLayoutManager(new LinearLayoutManager(this));
        // The list is still empty at this point, so this refresh draws nothing; the real data
        // arrives through getMessage's callback.
        adapter.notifyDataSetChanged();
        //下面
        adapter2 = new FarmerTableAdapter(R.layout.item_listview_table, farmerlist,this,2);
        hlistview_scroll_list2.setAdapter(adapter2);
        hlistview_scroll_list2.setLayoutManager(new LinearLayoutManager(this));
        adapter2.notifyDataSetChanged();
        // With nested scrolling off, this list does not scroll vertically on its own, so vertical
        // scrolling is left to farmerlist_nested.
        hlistview_scroll_list2.setNestedScrollingEnabled(false);
        //左右滚动都监听
        scroll1.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // When scroller 1 moves, scroller 2 is sent to the same offset. That move fires
                // scroller 2's listener, which sends scroller 1 to the offset it already has, so
                // the pair settles instead of looping. Any user scroll also hides the left hint
                // image for good, because nothing in this class shows it again.
                if (scrollselect==1){
                    //联动
                    scroll2.smoothScrollTo(scrollX,scrollY);
                    hlistview_scroll_imageleft.setVisibility(View.GONE);
                }

            }
        });
        scroll2.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Mirror of scroller 1's listener, so dragging either the header row or the body
                // keeps the columns aligned.
                if (scrollselect==1) {
                    //联动
                    scroll1.smoothScrollTo(scrollX, scrollY);
                    hlistview_scroll_imageleft.setVisibility(View.GONE);
                }
            }
        });
        getMessage(Id);
    }

    //页面跳转
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the back arrow uses this listener; it closes the screen.
            switch (v.getId()){
                case R.id.titlebar_back:
                    finish();
                    break;
            }
        }
    };

    public void getMessage(String Id){
        try {
            JSONObject jsonObject = new JSONObject();
            String url="";
            // For address "1" the body is {"TempId": Id} sent to the template table endpoint. For
            // "2" it is {"PlanId": Id, "PlanClass": "2"} sent to the real-time table endpoint.
            if (address.equals("1")){
                jsonObject.put("TempId", Id);
                url=appUtils.URLKINGHOO5 +"api/MasterData/GetProdPlanTempDataTable";

            }else if (address.equals("2")){
                jsonObject.put("PlanId", Id);
                jsonObject.put("PlanClass", "2");
                url=appUtils.URLKINGHOO5 +"api/MasterData/GetRealTimeProdPlanDataTable";

            }
            OkhttpUtil.okHttpPostJson(url, jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetProdPlanTempDataTableError");
                    Utils.MyToast(FeedingTableActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String result) {
                    MyLog.i("wang", "GetProdPlanTempDataTable:" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String Code = jsonObject.getString("Code");
                        // Only Code "1000" counts as success; any other code shows the network
                        // error toast and leaves the current table as it is.
                        if (Code.equals("1000")) {
                            // Old rows are dropped before parsing, so a reload replaces the table
                            // rather than appending to it.
                            farmerlist.clear();
                            JSONArray array=jsonObject.getJSONArray("Data");
                            // An empty Data array shows the "no data" view; the loops below then
                            // add no rows and no headers.
                            if (array.length()==0){
                                messagenull.setVisibility(View.VISIBLE);
                            }else {
                                messagenull.setVisibility(View.GONE);
                            }
                            // Header cells are added by hand below, so the previous ones must be
                            // removed first; otherwise each reload would add another set of
                            // columns.
                            myactivity_add_top_linear.removeAllViews();
                            for (int i=0;i<array.length();i++){
                                JSONObject object=array.getJSONObject(i);
                                String dayno=object.getString("DayNo");
                                JSONArray inputArray=object.getJSONArray("InputItems");
                                ArrayList child=new ArrayList();
                                //饲养标准项
                                String mylanguage=MyTabbar.getLanguage(FeedingTableActivity.this);
                                // Every input item of every day becomes one child cell, and the
                                // cells are kept in server order.
                                for (int j=0;j<inputArray.length();j++){
                                    JSONObject inputItem=inputArray.getJSONObject(j);
                                    String Id=inputItem.getString("Id");
                                    String Name=inputItem.getString("Name");
                                    String NameEn=inputItem.getString("NameEn");
                                    String Unit=inputItem.getString("Unit");
                                    String Value=inputItem.getString("Value");
                                    String LimitValue=inputItem.getString("LimitValue");
                                    String LowerLimitValue=inputItem.getString("LowerLimitValue");


                                    //上排的表头只按第一天生成
                                    if (i==0){
                                        LinearLayout headerCell = (LinearLayout) LayoutInflater.from(FeedingTableActivity.this).inflate(R.layout.list_table_top, null);
                                        TextView list_table_top_text1=(TextView)headerCell.findViewById(R.id.list_table_top_text1);
                                        // Only the exact tag "zh-CN" shows the Chinese Name; every
                                        // other language shows NameEn.
                                        if (mylanguage.equals("zh-CN")){
                                            list_table_top_text1.setText(Name);
                                        }else{
                                            list_table_top_text1.setText(NameEn);
                                        }
                                        myactivity_add_top_linear.addView(headerCell);
                                    }
                                    FeedingTableChildEmpty childEmpty=new FeedingTableChildEmpty();
                                    childEmpty.setId(Id);
                                    childEmpty.setName(Name);
                                    childEmpty.setNameEn(NameEn);
                                    childEmpty.setUnit(Unit);
                                    childEmpty.setValue(Value);
                                    childEmpty.setLimitValue(LimitValue);
                                    childEmpty.setLowerLimitValue(LowerLimitValue);
                                    child.add(childEmpty);
                                }
                                FeedingTableEmpty empty =new FeedingTableEmpty();
                                empty.setDayNo(dayno);
                                empty.setMylist(child);
                                farmerlist.add(empty);
                            }
                            // scrollTo on a scroller calls its listener right away. With
                            // scrollselect at 0, these resets do not start mirrored smooth scrolls
                            // and do not hide the hint image; the flag goes back to 1 once all
                            // three views are at the origin.
                            scrollselect=0;
                            scroll1.scrollTo(0,0);
                            scroll2.scrollTo(0,0);
                            farmerlist_nested.scrollTo(0,0);
                            scrollselect=1;

                            // Both adapters are refreshed after the list is fully rebuilt, so
                            // neither one draws a half-filled table.
                            adapter.notifyDataSetChanged();
                            adapter2.notifyDataSetChanged();
                        }  else {
                            Utils.MyToast(FeedingTableActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        // A malformed response is only printed; no toast is shown, and the list
                        // may already have been cleared.
                        e.printStackTrace();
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
        //从List移除活动
        ActivityCollector.removeActivity(this);
    }


}
