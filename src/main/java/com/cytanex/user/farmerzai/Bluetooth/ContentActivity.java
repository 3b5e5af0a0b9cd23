/*
 * Weighing screen for a Bluetooth scale, fed by the BluetoothLeActivity callbacks it overrides.
 * getData shows each reading times 1000, truncated to an integer, in content_data. content_ok
 * divides that value by the number in content_number, classifies the per-item weight against bands
 * fetched by getModeRange, and appends a timestamped row to mylist, which backs the RecyclerView.
 * content_cloud packs all rows with the "option" and "varieties_id" extras into one JSON body and
 * posts it through setKeep.
 */
package com.cytanex.user.farmerzai.Bluetooth;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.ContentAdapter;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ContentEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.VibratorUtil;
import com.cytanex.user.farmerzai.util.appUtils;
import com.lecheng.furiblesdk.BluetoothLeActivity;
import com.lecheng.furiblesdk.BluetoothLeService;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentActivity  extends BluetoothLeActivity  {

    private ImageView titlebar_back,content_timeimg;
    private TextView titlebar_title, titlebar_titleright,
            content_data, content_setting, content_input,content_cloud,
            content_company,content_history,content_farmername,content_tungname;
    private LinearLayout content_time;
    private String OrgId,userid;
    private SharedPreferences preferences ;
    /**
     * True while the list is in its original order (time_top icon). Each tap on content_time flips
     * the flag and reverses mylist in place.
     */
    private boolean timeState=true;
    private RecyclerView content_recycle;
    private EditText content_number;
    private ContentAdapter adapter;
    /**
     * ContentEmpty rows shared with the adapter; each change here is followed by
     * notifyDataSetChanged so the RecyclerView matches.
     */
    private ArrayList mylist=new ArrayList();
    /**
     * Set only by the getBluetoothLeService callback and null until then; the close calls below
     * skip it until it has arrived.
     */
    private BluetoothLeService bluetoothLeService=null;
    private Button content_ok;
    View.OnClickListener onclick= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.titlebar_back://返回
                    // Closes the BLE service before leaving, if its callback has delivered one.
                    if (bluetoothLeService!=null){
                        bluetoothLeService.close();
                    }
                    finish();
                    break;
                case R.id.content_setting://蓝牙设备
                    // The dialog helper hands back its two buttons: "no" only dismisses, and "yes"
                    // closes the service and leaves the page.
                    Utils.HuiDiao huiDiao=new Utils.HuiDiao() {
                        @Override
                        public void success(TextView tv_no, TextView tv_yes, final Dialog dialog) {
                            tv_no.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            tv_yes.setBackground(getResources().getDrawable(R.drawable.radius_red_bottomright));
                            tv_yes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (bluetoothLeService!=null){
                                        bluetoothLeService.close();
                                    }
                                    finish();
                                    dialog.dismiss();
                                }
                            });
                        }
                    };
                    Utils.getDialogout(huiDiao,ContentActivity.this,getResources().getString(R.string.product_dialogtitle),
                            getResources().getString(R.string.bluetooth_back),
                            getResources().getString(R.string.logout_no),
                            getResources().getString(R.string.logout_yes));
                    break;
                case R.id.content_history://历史，单个养殖戶的记录
                    //获取养殖户对象
                    String farmername=getIntent().getStringExtra("farmername");
                    String tungname=getIntent().getStringExtra("tungname");
                    String farmerid=getIntent().getStringExtra("farmerid");
                    String tungid=getIntent().getStringExtra("tungid");
                    Intent intent1=new Intent();
                    intent1.setClass(ContentActivity.this,ReportListActivity.class);
                    intent1.putExtra("farmername",farmername);
                    intent1.putExtra("tungname",tungname);
                    intent1.putExtra("farmerid",farmerid);
                    intent1.putExtra("tungid",tungid);
                    startActivity(intent1);
                    break;
                case R.id.content_ok://确定
                    VibratorUtil.Vibrate(ContentActivity.this, 200);//震动
                    // content_data holds the integer from getData, or "0" after a disconnect; a
                    // reading of "0" is refused.
                    String data=content_data.getText().toString().trim();
                    if (data.equals("0")){
                        Utils.MyToast(ContentActivity.this,getResources().getString(R.string.content_hook));
                        return;
                    }
                    if (content_number.getText().toString().trim().equals("")){
                        Utils.MyToast(ContentActivity.this,getResources().getString(R.string.content_toast_number));
                        return;
                    }
                    // Must be an integer, or parseInt throws; a count of 0 is refused.
                    int number=Integer.parseInt(content_number.getText().toString().trim());
                    if (number==0){
                        Utils.MyToast(ContentActivity.this,getResources().getString(R.string.content_toast_number));
                        return;
                    }
                    // Per-item weight. Example: content_data "12500" with number 5 gives 2500.0.
                    // With thinMax 2000, normalMin 2100, normalMax 3000 and fatMin 3100, that is
                    // state "0", while 1800 gives "1" and 3200 gives "2". A weight between bands,
                    // such as 2050 here, matches no branch and keeps "0".
                    double weight=Double.parseDouble(content_data.getText().toString().trim())/number;
                    String state="0";
                    if (weight<=thinMax){//偏瘦
                        state="1";
                    }else if (weight>=normalMin&&weight<=normalMax){//正常
                        state="0";
                    }else if (weight>=fatMin){//偏胖
                        state="2";
                    }
                    // "#.00" writes exactly two decimals and no leading zero: 2500.0 becomes
                    // "2500.00" and 0.5 becomes ".50".
                    DecimalFormat df = new DecimalFormat("#.00");
                    // Device-local time; it is sent as the row's CollectTime when uploaded.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String dateNowStr = sdf.format(new Date());
                    ContentEmpty contentEmpty=new ContentEmpty();
                    contentEmpty.setWeight(df.format(weight) + "");
                    contentEmpty.setTime(dateNowStr);
                    contentEmpty.setState(state);
                    // The row goes to the end of mylist whatever the current sort direction.
                    mylist.add(contentEmpty);
                    adapter.notifyDataSetChanged();//刷新适配器
                    break;
                case R.id.content_time://排序
                    if (timeState){//往下
                        timeState=false;
                        content_timeimg.setImageResource(R.mipmap.time_bottom);
                        Collections.reverse(mylist);//倒序排序
                        adapter.notifyDataSetChanged();//刷新适配器
                    }else
                    {//往上
                        timeState=true;
                        content_timeimg.setImageResource(R.mipmap.time_top);
                        Collections.reverse(mylist);//倒序排序
                        adapter.notifyDataSetChanged();//刷新适配器
                    }
                    break;
                case R.id.content_cloud://上报记录
                    // Num is the 1-based position in the current display order, so reversing the
                    // list first also reverses the numbering. A row that fails to serialize is
                    // skipped by the empty catch.
                    JSONArray CollectList=new  JSONArray();
                    for (int i=0;i<mylist.size();i++){
                        try {
                            ContentEmpty empty= (ContentEmpty) mylist.get(i);
                            JSONObject object=new JSONObject();
                            object.put("Num",(i+1));
                            object.put("Value",empty.getWeight());
                            object.put("CollectTime",empty.getTime());
                            object.put("UserId",userid);
                            object.put("OrgId",OrgId);
                            CollectList.put(object);
                        }catch (Exception e){}
                    }
                    if (CollectList.length()==0){
                        Utils.MyToast(ContentActivity.this,getResources().getString(R.string.content_play_weight));
                        return;
                    }
                    // The "option" extra must be JSON object text. If it does not parse, the
                    // JSONException is printed and nothing is uploaded.
                    String option=getIntent().getStringExtra("option");
                    try {
                        JSONObject object1=new JSONObject(option);
                        // Body shape: {"option": {...}, "datas": [rows], "ReportDataType": the
                        // varieties_id extra}.
                        JSONObject object=new JSONObject();
                        object.put("option",object1);
                        object.put("datas",CollectList);
                        object.put("ReportDataType",getIntent().getStringExtra("varieties_id"));
                        if (CollectList.length()!=0){//上传到服务器开始
                            setKeep(object.toString());
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    break;
                case R.id.titlebar_titleright://调到统计图
                    //获取养殖户对象
                    String farmername1=getIntent().getStringExtra("farmername");
                    String farmerid1=getIntent().getStringExtra("farmerid");
                    Intent intent=new Intent();
                    intent.setClass(ContentActivity.this,WeightChartActivity.class);
                    intent.putExtra("farmername",farmername1);
                    intent.putExtra("farmerid",farmerid1);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    };

    private String modeid;
    /**
     * Band limits compared against the per-item weight in content_ok, loaded by getModeRange from
     * the template modeid and scaled by its unit. They stay 0 until the reply arrives, or when no
     * template was chosen or the load fails.
     */
    private int thinMax = 0, normalMin = 0, normalMax = 0, fatMin = 0, fatMax = 0;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityCollector.addActivity(this);//加入活动集合
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));//顶部状态栏
        setContentView(R.layout.activity_content);
        init();//初始化控件
    }

    private void init() {
        titlebar_back= (ImageView) findViewById(R.id.titlebar_back);
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.content_start_weight));
        titlebar_titleright = (TextView) findViewById(R.id.titlebar_titleright);
        titlebar_titleright.setText(getResources().getString(R.string.content_chart_weight));

        titlebar_back.setOnClickListener(onclick);
        titlebar_titleright.setOnClickListener(onclick);
        content_data= (TextView) findViewById(R.id.content_data);
        content_ok=findViewById(R.id.content_ok);
        content_setting= (TextView) findViewById(R.id.content_setting);
        content_input= (TextView) findViewById(R.id.content_input);
        content_history= (TextView) findViewById(R.id.content_history);
        content_number=findViewById(R.id.content_number);
        content_cloud= (TextView)findViewById(R.id.content_cloud);

        content_company= (TextView) findViewById(R.id.content_company);
        content_time= (LinearLayout) findViewById(R.id.content_time);
        content_timeimg= (ImageView) findViewById(R.id.content_timeimg);

        content_farmername = (TextView)findViewById(R.id.content_farmername);
        content_tungname = (TextView)findViewById(R.id.content_tungname);

        content_time.setOnClickListener(onclick);
        content_ok.setOnClickListener(onclick);
        content_setting.setOnClickListener(onclick);
        content_input.setOnClickListener(onclick);
        content_history.setOnClickListener(onclick);
        content_cloud.setOnClickListener(onclick);

        content_recycle= (RecyclerView) findViewById(R.id.content_recycle);

        OrgId=MyTabbar.getOrgId(ContentActivity.this);
        // The "language" preferences also hold the user "Id", which is sent as UserId with each
        // uploaded row.
        preferences=getSharedPreferences("language", Context.MODE_PRIVATE);
        userid=preferences.getString("Id","");
        //获取上级传递过来的模板id
        modeid=getIntent().getStringExtra("modeid");
        // "-1" means no template was chosen on WeighSettingActivity, so there are no bands to load.
        if (!"-1".equals(modeid)){
            getModeRange(modeid,OrgId);
        }

        String farmername=getIntent().getStringExtra("farmername");
        String tungname=getIntent().getStringExtra("tungname");
        content_farmername.setText(farmername);
        content_tungname.setText(tungname);
        // The adapter is given mylist itself, so the delete handler and content_ok change the list
        // it shows.
        adapter=new ContentAdapter(R.layout.item_content,mylist,this);
        content_recycle.setLayoutManager(new LinearLayoutManager(ContentActivity.this));//设置样式
        content_recycle.setAdapter(adapter);//适配器
        adapter.notifyDataSetChanged();
        //子条目点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id=view.getId();
                // position indexes mylist directly, so the removed row is the one shown at that
                // place in the current order.
                if (id == R.id.item_content_delete) {
                    mylist.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Fetches the template's bounds into thinMax..fatMax. Unit 0 keeps them as returned, unit 1
     * (kilograms) multiplies by 1000, unit 2 by 453 and any other unit sets them to 0, as
     * WeighSettingActivity does for offline readings.
     */
    private void getModeRange(String modeid, String orgId) {
        try {
            JSONObject jso = new JSONObject();
            // Request body {"Id": modeid, "OrgId": orgId}; a reply counts only when its Code is
            // "1000".
            jso.put("Id", modeid);
            jso.put("OrgId", orgId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/WeighingTemplate/GetWeighingTemplateById", jso.toString(), this,
                    new CallBackUtil.CallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            MyLog.i("mira","GetWeighingTemplateById");
                            Utils.MyToast(ContentActivity.this, getResources().getString(R.string.network_error));
                        }

                        @Override
                        public void onResponse(String response) {
                            MyLog.i("mira", "GetWeighingTemplateById:" + response);
                            try {
                                JSONObject jso = new JSONObject(response);
                                if (jso.getString("Code").equals("1000")) {
                                    JSONObject template = jso.getJSONObject("Data");
                                    int unit = template.getInt("Unit");
                                    // Example: Unit 1 with ThinMax 2 gives thinMax 2000, and Unit
                                    // 2 with ThinMax 5 gives 2265.
                                    int scale = unit == 0 ? 1 : unit == 1 ? 1000 : unit == 2 ? 453 : 0;
                                    // If a later key is missing, getInt throws into the catch
                                    // below, which shows the error; bounds already assigned keep
                                    // their new values.
                                    thinMax = template.getInt("ThinMax") * scale;
                                    normalMin = template.getInt("NormalMin") * scale;
                                    normalMax = template.getInt("NormalMax") * scale;
                                    fatMin = template.getInt("FatMin") * scale;
                                    fatMax = template.getInt("FatMax") * scale;
                                } else {
                                    Utils.MyToast(ContentActivity.this, ContentActivity.this.getResources().getString(R.string.network_error));
                                }
                            } catch (Exception e) {
                                Utils.MyToast(ContentActivity.this, ContentActivity.this.getResources().getString(R.string.network_error));
                            }
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reparses the body to log it, then posts it. On Code "1000", the "Data" string goes to
     * ReportActivity as "dataid", with "address" "0" and request 1000. Any other code, or a failed
     * request, only shows the network error and leaves the rows in place.
     */
    private void setKeep(String json) {
        try {
            JSONObject jso=new JSONObject(json);
            MyLog.i("mira","jso:"+jso);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/WeighingData/AddWeighingOption", jso.toString(), this,
                    new CallBackUtil.CallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            MyLog.i("mira","AddWeighingOption");
                            Utils.MyToast(ContentActivity.this, getResources().getString(R.string.network_error));
                        }

                        @Override
                        public void onResponse(String response) {
                            MyLog.i("mira", "AddWeighingOption:" + response);
                            // A response that cannot be parsed shows the network error message.
                            try {
                                JSONObject jso = new JSONObject(response);
                                String state = jso.getString("Code");
                                if (state.equals("1000")) {
                                    String logid = jso.getString("Data");

                                    Utils.MyToast(ContentActivity.this, ContentActivity.this.getResources().getString(R.string.add_farmer_custom_keepsubmit));
                                    Intent intent2 = new Intent();
                                    intent2.setClass(ContentActivity.this, ReportActivity.class);
                                    intent2.putExtra("dataid", logid);
                                    intent2.putExtra("address", "0");
                                    // Returning from ReportActivity lands in onActivityResult,
                                    // which clears the rows.
                                    startActivityForResult(intent2, 1000);
                                } else {
                                    Utils.MyToast(ContentActivity.this, ContentActivity.this.getResources().getString(R.string.network_error));
                                }
                            } catch (Exception e) {
                                Utils.MyToast(ContentActivity.this, ContentActivity.this.getResources().getString(R.string.network_error));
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
        // Clears all rows for any request and result code. In this class the only activity started
        // for a result is ReportActivity, so the list empties once an upload has been reported.
        mylist.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);//移除活动集合
    }

    @Override
    public void getData(String deviceAddress, String weight, String charge, String randomNumber) {
        MyLog.i("mira","getdata:"+deviceAddress+",,,"+weight+",,,"+charge+",,,"+randomNumber);
        // An empty reading is treated as 0.
        if (weight.equals("")){
            weight="0";
        }
        // Scales by 1000 and truncates toward zero: "1.234" gives 1234 and "0.0567" gives 56.
        double scaledWeight=Double.parseDouble(weight.trim())*1000;
        int wholeWeight= (int) scaledWeight;
        content_data.setText(wholeWeight+"");
    }

    @Override
    public void getConnectionState(String deviceAddress, boolean connectionState) {
        MyLog.i("mira","我得到了设备的连接状态:"+connectionState+",,,"+deviceAddress+",,,");
        // A disconnect resets the shown reading to "0", which content_ok refuses, so the last
        // weight is not recorded after the link drops.
        if (!connectionState){
            content_data.setText("0");
        }
    }

    @Override
    public void getConnectionInfo(String deviceMac, String address) {
        // Only logged; the MAC and address are not stored.
        MyLog.i("mira","打印mac地址:"+deviceMac+"   "+address);
    }

    @Override
    public void getBluetoothLeService(BluetoothLeService bluetoothLeService) {
        // Stored for the close calls in the back button and the exit dialog.
        this.bluetoothLeService=bluetoothLeService;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(Utils.wrap(base));
    }

}
