/*
 * Shows one weighing report: it posts the organization id and the record id passed in the intent
 * to the GetWeighingReportData endpoint, then fills the summary text views and a RecyclerView of
 * individual weights from the reply. onCreate binds the views and creates the adapter over the
 * shared mylist before starting the request, so the response handler only has to append to that
 * list and notify. The farm and room names and ids are kept in fields by the response handler and
 * are read later when the history button opens ReportListActivity. The "address" extra decides
 * whether the return button is shown and whether the history link can be used.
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
import com.cytanex.user.farmerzai.MyAdapter.ReportAdapter;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ContentEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.util.ArrayList;
import java.util.Collections;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportActivity extends MyActivity{
    private ImageView titlebar_back;
    private TextView titlebar_title;
    private TextView titlebar_titleright;
    private TextView report_number;//记录编号
    private TextView report_time;//称重数据采集时间
    private TextView report_farmername;//养鸡场
    private TextView report_tungname;//鸡舍
    private TextView report_days;//日龄（整日龄  周加天）

    //上面部分称重数据
    private TextView report_weight_num;//称重只数
    private TextView report_sum_weight;//总重(Kg)
    private TextView report_target_weight;//目标体重(g)
    private TextView report_target_uniformity;//目标均匀度(%)

    private TextView report_average_weight;//平均重(g)
    private TextView report_average_lastweight;//比上次称重平均值(g)
    private TextView report_average_uniformity;//均匀度(%)

    private TextView report_deviation1;//偏差值(g)
    private TextView report_deviation2;//偏差均匀度
    private TextView report_deviation3;//方差CV(%)

    private ImageView report_quection;//问号
    private TextView report_range1;//标准小于(g)
    private TextView report_range2;//标准正负15%(g)
    private TextView report_range3;//标准大于(g)
    private TextView report_number1;//只数
    private TextView report_number2;//只数
    private TextView report_number3;//只数

    private RecyclerView report_recycle;
    private ReportAdapter adapter;
    /**
     * Raw list of ContentEmpty rows; the adapter holds this same instance, so every add, remove or
     * reverse here must be followed by a notifyDataSetChanged call to show up on screen.
     */
    private ArrayList mylist = new ArrayList();
    private String OrgId;
    private TextView report_next;//返回首页
    private LinearLayout report_listtime;
    private ImageView report_listtimeimg;
    /**
     * True while rows are in the order the server sent them; each tap on report_listtime flips it
     * and reverses mylist, so two taps restore the original order.
     */
    private boolean timeState = true;//true顺序
    /**
     * These four are null until the report response arrives, and are forwarded as extras to the
     * history screen.
     */
    String farmName ;//养鸡场
    String farmRoomName;//鸡舍
    String farmNameId;//养鸡场id
    String farmRoomId;//鸡舍id
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(ReportActivity.this);
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_report);
        // init must run after setContentView so its findViewById calls find the title bar, and
        // before the address check below, which uses titlebar_titleright.
        init();
        report_number = findViewById(R.id.report_number);
        report_time = findViewById(R.id.report_time);
        report_farmername = findViewById(R.id.report_farmername);
        report_tungname = findViewById(R.id.report_tungname);
        report_days = findViewById(R.id.report_days);
        report_weight_num = findViewById(R.id.report_weight_num);
        report_sum_weight = findViewById(R.id.report_sum_weight);
        report_target_weight = findViewById(R.id.report_target_weight);
        report_target_uniformity = findViewById(R.id.report_target_uniformity);
        report_average_weight = findViewById(R.id.report_average_weight);
        report_average_lastweight = findViewById(R.id.report_average_lastweight);
        report_average_uniformity = findViewById(R.id.report_average_uniformity);
        report_deviation1 = findViewById(R.id.report_deviation1);
        report_deviation2 = findViewById(R.id.report_deviation2);
        report_deviation3 = findViewById(R.id.report_deviation3);
        report_quection = findViewById(R.id.report_quection);
        report_range1 = findViewById(R.id.report_range1);
        report_range2 = findViewById(R.id.report_range2);
        report_range3 = findViewById(R.id.report_range3);
        report_number1 = findViewById(R.id.report_number1);
        report_number2 = findViewById(R.id.report_number2);
        report_number3 = findViewById(R.id.report_number3);

        report_recycle = findViewById(R.id.report_recycle);
        report_next = findViewById(R.id.report_next);
        report_listtime = findViewById(R.id.report_listtime);
        report_listtimeimg = findViewById(R.id.report_listtimeimg);

        report_listtime.setOnClickListener(onclick);
        report_next.setOnClickListener(onclick);
        report_range2.setOnClickListener(onclick);
        report_quection.setOnClickListener(onclick);
        OrgId = MyTabbar.getOrgId(ReportActivity.this);
        //列表配置
        adapter = new ReportAdapter(R.layout.item_report,mylist,ReportActivity.this);
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(ReportActivity.this);
        report_recycle.setLayoutManager(linearLayoutManager);
        report_recycle.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.item_content_delete:
                        // Removes the row only from the local list; no request is sent, so the
                        // record comes back the next time the report is loaded.
                        mylist.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        // The request is started here with the record id from the intent; its result comes back
        // later through the callback in getMessage.
        String dataid = getIntent().getStringExtra("dataid");
        getMessage(OrgId,dataid);
        //address=0是蓝牙称重单独页面，address=1详情页面进入查看过历史记录过来的
        String address = getIntent().getStringExtra("address");
        // "0" shows the return button and the history link; "1" hides the return button and keeps
        // the link visible but disabled and recoloured. Any other value leaves both as the layout
        // defines them.
        if (address.equals("0")){
            report_next.setVisibility(View.VISIBLE);
            titlebar_titleright.setVisibility(View.VISIBLE);
        }else if(address.equals("1")){
            report_next.setVisibility(View.GONE);
            titlebar_titleright.setTextColor(getResources().getColor(R.color.myblue));
            titlebar_titleright.setEnabled(false);
        }
    }
    /**
     * Sets the title bar texts and routes its back and right buttons to the shared onclick
     * listener.
     */
    private void init() {
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.report_weight));
        titlebar_titleright = (TextView) findViewById(R.id.titlebar_titleright);
        titlebar_titleright.setText(getResources().getString(R.string.content_history));
        titlebar_back.setOnClickListener(onclick);
        titlebar_titleright.setOnClickListener(onclick);
    }
    //按钮操作
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.titlebar_back:
                    finish();
                    break;
                // Opens the history list for the same farm and room as the shown report; before
                // the response has arrived these extras are null.
                case R.id.titlebar_titleright:
                    Intent intent = new Intent();
                    intent.setClass(ReportActivity.this,ReportListActivity.class);
                    intent.putExtra("farmername",farmName);
                    intent.putExtra("tungname",farmRoomName);
                    intent.putExtra("farmerid",farmNameId);
                    intent.putExtra("tungid",farmRoomId);
                    startActivity(intent);
                    break;
                case R.id.report_listtime:
                    // Both branches reverse the list; only the arrow icon and the flag differ, so
                    // the icon tracks which direction the list is in.
                    if (timeState){
                        timeState = false;
                        report_listtimeimg.setImageResource(R.mipmap.time_bottom);

                        Collections.reverse(mylist);
                        adapter.notifyDataSetChanged();
                    }else {
                        timeState = true;
                        report_listtimeimg.setImageResource(R.mipmap.time_top);

                        Collections.reverse(mylist);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                // Just closes this screen; it returns to whatever activity is below it on the
                // stack.
                case R.id.report_next://返回首页
                    finish();
                    break;
                case R.id.report_range2:
                    // The callback hands back the dialog's title view, confirm button and dialog.
                    // It hides the title, makes confirm dismiss the dialog and gives confirm the
                    // single-button background.
                    Utils.HuiDiao rangeHuiDiao = new Utils.HuiDiao() {
                    @Override
                    public void success(TextView title, TextView confirm, Dialog dialog) {
                        title.setVisibility(View.GONE);
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        confirm.setBackground(getResources().getDrawable(R.drawable.dialog_single));
                    }
                    };
                    // The third text argument is empty; the last argument is the text for the
                    // confirm button.
                    Utils.getDialogout(rangeHuiDiao,ReportActivity.this,getResources().getString(R.string.product_dialogtitle), getResources().getString(R.string.bluetooth_quection),"", getResources().getString(R.string.farmerzai_konw));
                    break;
                case R.id.report_quection:
                    // Builds the same one-button dialog as the report_range2 case, with the same
                    // message string.
                    Utils.HuiDiao questionHuiDiao = new Utils.HuiDiao() {
                        @Override
                        public void success(TextView title, TextView confirm, Dialog dialog) {
                            title.setVisibility(View.GONE);
                            confirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            confirm.setBackground(getResources().getDrawable(R.drawable.dialog_single));
                        }
                    };
                    Utils.getDialogout(questionHuiDiao,ReportActivity.this,getResources().getString(R.string.product_dialogtitle), getResources().getString(R.string.bluetooth_quection),"", getResources().getString(R.string.farmerzai_konw));

                    break;
            }
        }
    };
    /**
     * Sends {"OrgId": orgid, "Id": dataid} as JSON and renders the reply. A network failure only
     * shows a toast and leaves the screen as laid out.
     */
    private void getMessage(String orgid,String dataid){
        try {
            JSONObject jso = new JSONObject();
            // orgid comes from MyTabbar.getOrgId and dataid from the intent; JSONObject.put with a
            // null value removes the key rather than writing null.
            jso.put("OrgId", orgid);
            jso.put("Id", dataid);
            MyLog.i("wang", "jso:" + jso);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1+"api/WeighingData/GetWeighingReportData", jso.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetWeighingReportData");
                    Utils.MyToast(ReportActivity.this,getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    MyLog.i("wang","GetWeighingReportData:"+response);
                    try {
                        JSONObject jso = new JSONObject(response);
                        String Code = jso.getString("Code");
                        // "1000" marks success; any other Code is reported with the same
                        // network-error toast as a failed call.
                        if (Code.equals("1000")) {
                            JSONObject Data = jso.getJSONObject("Data");

                            String Code1 = Data.getString("Code");
                            // Each getString or getInt throws a JSONException if its key is
                            // missing. The empty catch below then stops the handler, so views
                            // filled before that key keep their values and later ones stay as the
                            // layout defines them.
                            String CollectTime = Data.getString("CollectTime");
                            farmName = Data.getString("FarmName");
                            farmRoomName = Data.getString("FarmRoomName");
                            farmNameId = Data.getString("FarmId");
                            farmRoomId = Data.getString("FarmRoomId");
                            int DayAge = Data.getInt("DayAge");
                            String TargetWeight = Data.getString("TargetWeight");
                            String TargetEvenness = Data.getString("TargetEvenness");
                            String WeighingNumber = Data.getString("WeighingNumber");
                            String GrossWeight = Data.getString("GrossWeight");
                            String AvgWeighing = Data.getString("AvgWeighing");
                            String CompareLastAvgWeighing = Data.getString("CompareLastAvgWeighing");
                            String CompareLastEvenness = Data.getString("CompareLastEvenness");
                            String Evenness = Data.getString("Evenness");
                            String BiasWeighing = Data.getString("BiasWeighing");
                            String BiasEvenness = Data.getString("BiasEvenness");
                            String CV = Data.getString("CV");
                            String Thinnish = Data.getString("Thinnish");
                            String Standard = Data.getString("Standard");
                            String Chubby = Data.getString("Chubby");
                            String Thin = Data.getString("Thin");
                            String Normal = Data.getString("Normal");
                            String Fat = Data.getString("Fat");
                            String Unit = Data.getString("Unit");

                            JSONArray datalist  = Data.getJSONArray("DataList");
                            report_number.setText(Code1);
                            report_time.setText(CollectTime);
                            report_farmername.setText(farmName);
                            report_tungname.setText(farmRoomName);

                            // DayAge is split into whole weeks and leftover days. For example, 23
                            // gives weeks 3 and days 2, shown as 23 days followed by (3 weeks 2
                            // days) in the localized units.
                            if (DayAge!=0) {
                                int weeks = DayAge/7;
                                int days = DayAge%7;
                                report_days.setText(DayAge + getResources().getString(R.string.chick_day) + "(" + weeks + getResources().getString(R.string.chick_week) + days + getResources().getString(R.string.addvaccine_day2) + ")");
                            }else {
                                // For an age of 0 the bracket is written with literal zeros, which
                                // matches what 0/7 and 0%7 would give.
                                report_days.setText(DayAge + getResources().getString(R.string.chick_day) + "(0" + getResources().getString(R.string.chick_week) + "0" + getResources().getString(R.string.addvaccine_day2) + ")");
                            }
                            // The displayed count is the number of entries in DataList, not the
                            // WeighingNumber field from the reply.
                            report_weight_num.setText(datalist.length()+"");
                            report_sum_weight.setText(GrossWeight);
                            report_target_weight.setText(TargetWeight);
                            report_average_weight.setText(AvgWeighing);
                            report_average_lastweight.setText(CompareLastAvgWeighing);
                            report_target_uniformity.setText(TargetEvenness);
                            report_average_uniformity.setText(Evenness);
                            report_deviation1.setText(BiasWeighing);
                            report_deviation2.setText(BiasEvenness);
                            report_deviation3.setText(CV);
                            // Thin, Normal and Fat are the range labels, given the "g" suffix
                            // here. The matching counts Thinnish, Standard and Chubby are shown
                            // below without a unit.
                            report_range1.setText(Thin+"g");
                            report_range2.setText(Normal+"g");
                            report_range3.setText(Fat+"g");
                            report_number1.setText(Thinnish);
                            report_number2.setText(Standard);
                            report_number3.setText(Chubby);

                            // Each DataList entry becomes one row. Only Value, CollectTime and
                            // WeightStandard are kept, as weight, time and state, but every listed
                            // key must still be present or getString throws.
                            for (int a = 0;a<datalist.length();a++){
                                JSONObject json = datalist.getJSONObject(a);
                                String Id = json.getString("Id");
                                String WeighingOption_Id = json.getString("WeighingOption_Id");
                                String Num = json.getString("Num");
                                String Value = json.getString("Value");
                                String CollectTime1 = json.getString("CollectTime");
                                String UploadTime = json.getString("UploadTime");
                                String WeightStandard = json.getString("WeightStandard");
                                String UserId = json.getString("UserId");
                                // This local OrgId shadows the field of the same name only inside
                                // the loop; the field is not changed.
                                String OrgId = json.getString("OrgId");

                                ContentEmpty contentEmpty = new ContentEmpty();
                                contentEmpty.setWeight(Value);
                                contentEmpty.setTime(CollectTime1);
                                contentEmpty.setState(WeightStandard);
                                // Rows are appended to whatever mylist already holds, in server
                                // order, regardless of the current timeState.
                                mylist.add(contentEmpty);
                            }
                            // A single notify after the loop redraws the list once with all the
                            // new rows.
                            adapter.notifyDataSetChanged();


                        } else {

                            Utils.MyToast(ReportActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {
            // Only failures while building the request JSON reach this catch; errors in handling
            // the response are caught inside the callback.
            e.printStackTrace();
        }
    }
}
