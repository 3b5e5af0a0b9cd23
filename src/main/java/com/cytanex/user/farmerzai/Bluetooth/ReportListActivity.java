/*
 * Shows a list of weighing reports filtered by a farm and a farm room picked from two dialogs, and
 * opens a single report or a weight chart from it. On creation it reads the org id from MyTabbar
 * and the farm and room ids and names from the intent. It then posts three requests: farms, rooms
 * of the intent's farm, and, only when a farm id arrived, the reports. Each callback refills its
 * own list: farmerlist, tunglist or mylist. The pickers and the RecyclerView read these lists by
 * position. Picking a farm clears the room and the reports and reloads rooms; picking a room
 * reloads reports for the current farmerid and tungid.
 */
package com.cytanex.user.farmerzai.Bluetooth;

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
import com.cytanex.user.farmerzai.MyAdapter.ReportListAdapter;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ReportListEmpty;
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
import org.json.JSONObject;

/**
 * Screen state lives in three lists read by position and in the two ids of the current selection;
 * every list is refilled only from a network callback.
 */
public class ReportListActivity extends MyActivity
{
    private ImageView titlebar_back;
    private TextView titlebar_title,titlebar_titleright;
    private LinearLayout reportlist_farmer,reportlist_tung,messagenull;
    private TextView reportlist_farmername,reportlist_tungname;
    private RecyclerView reportlist_recycle;
    private ReportListAdapter adapter;
    /**
     * Holds ReportListEmpty rows. It is passed to the adapter at construction and read by position
     * in the row click handler, so its order must match the rows on screen.
     */
    private ArrayList mylist=new ArrayList();
    /**
     * UsuallyEmpty entries (Id plus FarmName as name) filled by getFarmer; the farm picker opens
     * only when this list is non-empty, and a picked position indexes it directly.
     */
    private ArrayList farmerlist=new ArrayList();
    /**
     * UsuallyEmpty entries (Id plus FarmRoomName as name) filled by getTung; it is cleared when a
     * new farm is picked, so it stays empty until that farm's rooms arrive.
     */
    private ArrayList tunglist = new ArrayList();
    /**
     * farmerid and tungid start from intent extras and are overwritten by the pickers;
     * getStringExtra gives null for a missing extra.
     */
    private String OrgId,farmerid,tungid;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(ReportListActivity.this,this.getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_report_list);
        // init looks views up with findViewById, so it must run after setContentView or every
        // lookup returns null.
        init();
    }

    /**
     * Wires views and listeners, reads the intent, and starts the first requests; called once from
     * onCreate.
     */
    private void init()
    {
        titlebar_back=findViewById(R.id.titlebar_back);
        titlebar_title=findViewById(R.id.titlebar_title);
        titlebar_title.setText(this.getResources().getString(R.string.reportlist_title));
        titlebar_titleright=findViewById(R.id.titlebar_titleright);
        titlebar_titleright.setText(this.getResources().getString(R.string.reportlist_right));
        titlebar_back.setOnClickListener(onclick);
        titlebar_titleright.setOnClickListener(onclick);

        reportlist_farmer=findViewById(R.id.reportlist_farmer);
        reportlist_farmername=findViewById(R.id.reportlist_farmername);
        reportlist_tung=findViewById(R.id.reportlist_tung);
        reportlist_tungname=findViewById(R.id.reportlist_tungname);
        reportlist_recycle=findViewById(R.id.reportlist_recycle);
        messagenull=findViewById(R.id.messagenull);
        reportlist_farmer.setOnClickListener(onclick);
        reportlist_tung.setOnClickListener(onclick);

        // The adapter starts on the empty mylist; rows appear only after getSettingList fills it
        // and notifies.
        adapter=new ReportListAdapter(R.layout.item_reportlist,mylist,this,0);
        reportlist_recycle.setLayoutManager(new LinearLayoutManager(this));
        reportlist_recycle.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // The position indexes mylist directly; the report's Id goes out as dataid, and
                // address is always the string 1 from this screen.
                ReportListEmpty empty = (ReportListEmpty) mylist.get(position);
                Intent intent = new Intent();
                intent.setClass(ReportListActivity.this,ReportActivity.class);
                intent.putExtra("dataid",empty.getId());
                intent.putExtra("address","1");
                ReportListActivity.this.startActivity(intent);
            }
        });

        OrgId=MyTabbar.getOrgId(ReportListActivity.this);
        String farmername = getIntent().getStringExtra("farmername");
        String tungname = getIntent().getStringExtra("tungname");
        farmerid = getIntent().getStringExtra("farmerid");
        tungid = getIntent().getStringExtra("tungid");

        reportlist_farmername.setText(farmername);
        reportlist_tungname.setText(tungname);

        // Farms are requested with the fixed animal type 18, and rooms with the intent's farmerid
        // even when it is null; neither waits for the other.
        getFarmer(OrgId,"18");
        getTung(farmerid);

        // With no farm id no report request is sent, and the empty-message view replaces the list.
        if(farmerid!=null)
        {
            getSettingList(OrgId,farmerid,tungid);
        }else {
            messagenull.setVisibility(View.VISIBLE);
            reportlist_recycle.setVisibility(View.GONE);
        }
    }
//选择农场 选择猪圈
    View.OnClickListener onclick=new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.titlebar_back:
                    ReportListActivity.this.finish();
                    break;
                case R.id.reportlist_farmer:
                     // If getFarmer failed or has not answered, farmerlist is empty and only the
                     // data_empty toast is shown.
                     if(farmerlist.size()!=0)
                     {
                         // DialogUsually calls success with the picker's adapter, the dialog and
                         // its title and button views; the callback wires the row click and hides
                         // those two views.
                         DialogUsually.HuiDiao huiDiao = new DialogUsually.HuiDiao()
                         {
                             @Override
                             public void success(UsuallyListAdapter adapter, final Dialog dialog,
                                     TextView d_messagetitle, LinearLayout d_messagebutton)
                             {
                                 adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
                                 {
                                     @Override
                                     public void onItemClick(BaseQuickAdapter adapter, View view, int position)
                                     {
                                         UsuallyEmpty empty = (UsuallyEmpty) farmerlist.get(position);
                                         try
                                         {
                                             farmerid= empty.getId();
                                             reportlist_farmername.setText(empty.getName());
                                             // The old room belonged to the previous farm, so the
                                             // room list, tungid (set to an empty string), the
                                             // room label and the shown reports are all cleared
                                             // before the new farm's rooms are requested.
                                             tunglist.clear();

                                             tungid="";
                                             reportlist_tungname.setText("");
                                             mylist.clear();
                                             ReportListActivity.this.adapter.notifyDataSetChanged();
                                             // Reports are not reloaded here; the list stays empty
                                             // until a room is picked.
                                             getTung(empty.getId());
                                         }catch (Exception e){}
                                         // Runs after the try block, so the dialog closes even
                                         // when the selection throws.
                                         dialog.dismiss();
                                     }
                                 });

                                 d_messagetitle.setVisibility(View.GONE);
                                 d_messagebutton.setVisibility(View.GONE);
                             }
                         };

                         DialogUsually.getDialogList(huiDiao,ReportListActivity.this,farmerlist,0);
                     }else
                     {
                         Utils.MyToast(ReportListActivity.this,ReportListActivity.this.getResources().getString(R.string.data_empty));
                     }
                     break;
                case R.id.reportlist_tung:
                    // Same flow as the farm picker, over tunglist; it shows data_empty after a
                    // farm change until getTung's callback refills the list.
                    if(tunglist.size()!=0)
                    {
                        DialogUsually.HuiDiao huiDiao = new DialogUsually.HuiDiao()
                        {
                            @Override
                            public void success(UsuallyListAdapter adapter, final Dialog dialog,
                                    TextView d_messagetitle, LinearLayout d_messagebutton)
                            {
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
                                {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
                                    {
                                        UsuallyEmpty empty = (UsuallyEmpty) tunglist.get(position);
                                        try
                                        {
                                            // Only the room changes; farmerid keeps its last value
                                            // from the intent or the farm picker.
                                            tungid= empty.getId();
                                            reportlist_tungname.setText(empty.getName());
                                            // getSettingList clears and refills mylist again on a
                                            // successful response.
                                            mylist.clear();
                                            ReportListActivity.this.adapter.notifyDataSetChanged();
                                            getSettingList(OrgId,farmerid,tungid);
                                        }catch (Exception e){}
                                        dialog.dismiss();
                                    }
                                });

                                d_messagetitle.setVisibility(View.GONE);
                                d_messagebutton.setVisibility(View.GONE);
                            }
                        };

                       DialogUsually.getDialogList(huiDiao,ReportListActivity.this,tunglist,0);
                    }else
                    {
                        Utils.MyToast(ReportListActivity.this,ReportListActivity.this.getResources().getString(R.string.data_empty));
                    }
                    break;
                // Opens WeightChartActivity with the current farm name text and farmerid; the room
                // selection is not passed on.
                case R.id.titlebar_titleright:
                    // The farm currently selected in the picker, name and id.
                    String farmername = reportlist_farmername.getText().toString().trim();
                    Intent intent = new Intent();
                    intent.setClass(ReportListActivity.this,WeightChartActivity.class);
                    intent.putExtra("farmername",farmername);
                    // farmerid can still be null here when none arrived in the intent and no farm
                    // was picked.
                    intent.putExtra("farmerid",farmerid);
                    ReportListActivity.this.startActivity(intent);
                    break;

            }
        }
    };

    /**
     * Posts a filtered report query and, on success, replaces mylist with one ReportListEmpty per
     * returned row, then toggles between the list and the empty message.
     */
    private void getSettingList(String OrgId,String FarmId,String FarmRoomId)
    {
        MyLog.i("wang","farmerid:"+FarmId+"   "+FarmRoomId);
        try
        {

            JSONObject jso=new JSONObject();
            // Values are sent as strings; only page 1 with a size of 1000 is requested, and no
            // later page is ever fetched.
            jso.put("PageIndex","1");
            jso.put("PageSize","1000");
            jso.put("OrgId",OrgId);
            jso.put("FarmId",FarmId);
            // org.json's put drops a key whose value is null, so at startup without a tungid extra
            // the request carries no FarmRoomId at all.
            jso.put("FarmRoomId",FarmRoomId);
            MyLog.i("wang","jsod:"+jso);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1+"api/WeighingData/GetWeighingReportPageList", jso.toString(), this, new CallBackUtil.CallBackString()
            {
                @Override
                public void onFailure(Call call, Exception e)
                {
                    MyLog.i("wang","GetWeighingReportPageList");
                    Utils.MyToast(ReportListActivity.this,ReportListActivity.this.getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response)
                {
                    MyLog.i("wang","GetWeighingReportPageList:"+response);

                    try
                    {
                        JSONObject object=new JSONObject(response);
                        // Success means Code is exactly the string 1000. Any other code shows
                        // network_error and leaves mylist and both views unchanged. A missing Code
                        // throws into the catch below.
                        if(object.getString("Code").equals("1000"))
                        {
                            JSONObject data=object.getJSONObject("Data");
                            JSONArray row=data.getJSONArray("Rows");

                            // Visibility is chosen from the row count before any row is parsed. A
                            // parse exception below skips to the catch, which notifies and shows
                            // the network error.
                            if(row.length()==0)
                            {
                                messagenull.setVisibility(View.VISIBLE);
                                reportlist_recycle.setVisibility(View.GONE);

                            }else {
                                messagenull.setVisibility(View.GONE);
                                reportlist_recycle.setVisibility(View.VISIBLE);
                            }

                            // mylist is cleared only after Data and Rows have parsed, so a
                            // response that fails earlier keeps the previous rows on screen.
                            mylist.clear();
                            for(int i=0;i<row.length();i++)
                            {
                                JSONObject item=row.getJSONObject(i);
                                // Each of these seven keys must be present or getString throws.
                                // Example: with five rows where row 3 lacks CollectTime, rows 0 to
                                // 2 are already in mylist when the catch notifies, so three rows
                                // show along with the error toast.
                                String No=item.getString("No");
                                String Id=item.getString("Id");
                                String FarmName=item.getString("FarmName");
                                String FarmId=item.getString("FarmId");
                                String FarmRoomId=item.getString("FarmRoomId");
                                String FarmRoomColId=item.getString("FarmRoomColId");
                                String CollectTime=item.getString("CollectTime");

                                ReportListEmpty empty=new ReportListEmpty();
                                empty.setNo(No);
                                empty.setId(Id);
                                empty.setFarmName(FarmName);
                                empty.setFarmId(FarmId);
                                empty.setFarmRoomId(FarmRoomId);
                                empty.setFarmRoomColId(FarmRoomColId);
                                empty.setCollectTime(CollectTime);


                                mylist.add(empty);
                            }
                            adapter.notifyDataSetChanged();
                        }else
                        {
                            Utils.MyToast(ReportListActivity.this,ReportListActivity.this.getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e)
                    {
                        // Notifying here makes whatever rows were added before the failure
                        // visible.
                        adapter.notifyDataSetChanged();
                        Utils.MyToast(ReportListActivity.this,ReportListActivity.this.getResources().getString(R.string.network_error));
                    }

                }
            });
        }catch (Exception e)
        {
            // Reached only if building the request body throws, since JSONObject.put declares
            // JSONException; no request is sent then.
            e.printStackTrace();
        }

    }

    //查询猪场列表
    private void getFarmer(String OrgId,String AnimalType)
    {
        try
        {
            JSONObject jso=new JSONObject();
            jso.put("AnimalType",AnimalType);
            jso.put("OrgId",OrgId);
            MyLog.i( "wang","jso:"+jso);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1+"api/Common/GetFarmListByAnimalType", jso.toString(), this, new CallBackUtil.CallBackString()
            {
                @Override
                public void onFailure(Call call, Exception e)
                {
                    MyLog.i( "wang","GetFarmListByAnimalType");
                    Utils.MyToast(ReportListActivity.this,ReportListActivity.this.getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response)
                {
                    MyLog.i( "wang","GetFarmListByAnimalType:"+response);
                    try
                    {
                        JSONObject object=new JSONObject(response);
                        if(object.getString("Code").equals("1000"))
                        {
                            JSONArray dataarray=object.getJSONArray("Data");
                            // Cleared only on success, so after a failed reply any earlier entries
                            // remain pickable.
                            farmerlist.clear();
                            for(int i=0;i<dataarray.length();i++)
                            {
                                JSONObject item=dataarray.getJSONObject(i);
                                String FarmName=item.getString("FarmName");
                                String Id=item.getString("Id");

                                UsuallyEmpty empty=new UsuallyEmpty();
                                empty.setId(Id);
                                empty.setName(FarmName);
                                farmerlist.add(empty);
                            }
                        }else
                        {
                            Utils.MyToast(ReportListActivity.this,ReportListActivity.this.getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e)
                    {
                        // A missing Data, Id or FarmName lands here; entries added before the
                        // failing one stay in farmerlist.
                        Utils.MyToast(ReportListActivity.this,ReportListActivity.this.getResources().getString(R.string.network_error));
                    }
                }
            });
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //查询猪圈列表
    private void getTung(String FarmId)
    {
        try
        {
            JSONObject jso=new JSONObject();
            // When FarmId is null the key is dropped from the body, as in getSettingList.
            jso.put("FarmId",FarmId);
            MyLog.i("wang","cvvvv:"+jso.toString());
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1+"api/ProdData/GetFarmRoomListWhichHaveProdData", jso.toString(), this, new CallBackUtil.CallBackString()
            {
                @Override
                public void onFailure(Call call, Exception e)
                {
                    MyLog.i( "wang","GetFarmRoomListWhichHaveProdData");
                    Utils.MyToast(ReportListActivity.this,ReportListActivity.this.getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response)
                {
                    MyLog.i( "wang","GetFarmRoomListWhichHaveProdData:"+response);
                    try
                    {
                        JSONObject object=new JSONObject(response);
                        if(object.getString("Code").equals("1000"))
                        {
                            JSONArray dataarray=object.getJSONArray("Data");
                            tunglist.clear();
                            for(int i=0;i<dataarray.length();i++)
                            {
                                JSONObject item=dataarray.getJSONObject(i);
                                // The local FarmName holds the row's FarmRoomName field, which
                                // becomes the entry's display name.
                                String FarmName=item.getString("FarmRoomName");
                                String Id=item.getString("Id");

                                UsuallyEmpty empty=new UsuallyEmpty();
                                empty.setId(Id);
                                empty.setName(FarmName);
                                tunglist.add(empty);
                            }
                        }
                    }catch (Exception e){}
                }
            });
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Undoes the addActivity from onCreate so ActivityCollector no longer holds this finished
        // screen.
        ActivityCollector.removeActivity(this);
    }
}
