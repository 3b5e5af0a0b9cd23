/*
 * Edits two counts, ColumnAreaCnt and LineAreasCnt, for each house of the farm given by the
 * "FarmID" extra, and saves the unsaved rows. getMessage fills mylist from the server. The adapter
 * reports each edit through the FlatHuiDiao callback, which writes it into the matching
 * FarmerFlatEmpty. The save button first checks that every row has both counts non-empty and
 * non-zero. It then posts keep()'s rows through setMessage and opens FarmerFlatChildActivity on
 * success, which the title-bar right button also opens. The total button, after a confirm dialog,
 * copies the first row's counts into every row whose Id is "0".
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytanex.user.farmerzai.MyAdapter.FarmerFlatAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.FarmerFlatEmpty;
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

public class FarmerFlatActivity extends MyActivity {

    private ImageView titlebar_back;
    private TextView titlebar_title,flat_tung,flat_total;
    private ImageView flat_quection;
    private RecyclerView flat_recycle;
    private FarmerFlatAdapter adapter;
    private Button flat_keep;
    /**
     * Read from the "FarmID" extra but sent and forwarded under the key "FarmId", with a different
     * case.
     */
    private String FarmID;
    private TextView titlebar_titleright;
    private String language;
    /**
     * Taken from MyTabbar and sent only with the save request.
     */
    private String OrgId;
    /**
     * Holds FarmerFlatEmpty rows. It is created at declaration, so it exists before getMessage or
     * the adapter touch it.
     */
    private ArrayList mylist = new ArrayList();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));
        Utils.setContextLanguage(this);
        setContentView(R.layout.activity_farmer_flat);
        init();
    }
    private void init(){
        /*初始化标题栏*/
        titlebar_title  = (TextView)findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.farmer_details_title2));
        /*右侧新增按钮*/
        titlebar_titleright = (TextView)findViewById(R.id.titlebar_titleright);
        titlebar_titleright.setText(getResources().getString(R.string.farmer_details_right));
        /*保存按钮*/
        flat_keep = (Button)findViewById(R.id.flat_keep);
        titlebar_titleright.setOnClickListener(onclick);
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);

        flat_total = (TextView)findViewById(R.id.flat_total);
        flat_quection = (ImageView)findViewById(R.id.flat_quection);
        flat_recycle = (RecyclerView)findViewById(R.id.flat_recycle);
        flat_tung = (TextView)findViewById(R.id.flat_tung);
        flat_total.setOnClickListener(onclick);
        flat_quection.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);
        flat_keep.setOnClickListener(onclick);

        // FarmID may be null if the extra is absent; it is passed on as is.
        FarmID = getIntent().getStringExtra("FarmID");
        language = MyTabbar.getLanguage(this);
        OrgId = MyTabbar.getOrgId(this);
        // The request starts before the adapter is built on the next line. The adapter is bound to
        // this same mylist, so it sees the rows once notified.
        getMessage(FarmID);
        adapter = new FarmerFlatAdapter(R.layout.list_farmer_flat,mylist,this);
        flat_recycle.setLayoutManager(new LinearLayoutManager(this));
        flat_recycle.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The adapter calls this with a row position and the new text. state1 "1" updates
        // ColumnAreaCnt, "2" updates LineAreasCnt, and any other value changes nothing. No notify
        // follows, since the edited row already shows the typed value.
        adapter.FlatFunction(new FarmerFlatAdapter.FlatHuiDiao() {
            @Override
            public void function(int position,String number1,String state1) {
                MyLog.i("mylog", "运行了回调2"+number1+"   "+state1);
                MyLog.i("mylog","number1:"+number1+"   "+state1);
                // position is used directly as an index into mylist. It must match the adapter's
                // positions.
                FarmerFlatEmpty ffe = (FarmerFlatEmpty) mylist.get(position);
                if (state1.equals("1")){
                    ffe.setColumnAreaCnt(number1);
                }else if (state1.equals("2")){
                    ffe.setLineAreasCnt(number1);
                }
                mylist.set(position,ffe);
            }
        });
    }
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.flat_keep:
                    /*检查每一行的栋数和列数是否都已填写*/
                    boolean complete = false;
                    for (int i = 0; i < mylist.size(); i++){
                        FarmerFlatEmpty ffe = (FarmerFlatEmpty) mylist.get(i);
                        MyLog.i("mylog","lineareascnt:"+ffe.getLineAreasCnt()+"   "+ffe.getColumnAreaCnt());
                        if (ffe.getLineAreasCnt().equals("0") || ffe.getLineAreasCnt().equals("")
                                || ffe.getColumnAreaCnt().equals("0") || ffe.getColumnAreaCnt().equals("")){
                            break;
                        }
                        if (i == mylist.size()-1){
                            complete = true;
                        }
                    }
                    if (!complete){
                        Utils.MyToast(FarmerFlatActivity.this,getResources().getString(R.string.farmer_details_modenull2));
                        // This break leaves the switch and skips setMessage.
                        break;
                    }
                    // keep() runs first and builds the array that is posted.
                    setMessage(OrgId,FarmID,keep());
                    break;
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.flat_total:
                    // textView1 only closes the dialog. textView2 closes it and then copies the
                    // first row into the unsaved rows.
                    Utils.HuiDiao huidiao = new Utils.HuiDiao() {
                        @Override
                        public void success(TextView textView1, TextView textView2, final Dialog dialog) {
                            textView1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            textView2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    setFirstOne();
                                }
                            });
                            textView2.setBackground(getResources().getDrawable(R.drawable.radius_blue_bottomright));
                        }
                    };
                    // The two trailing strings are the button labels passed to the dialog helper.
                    Utils.getDialogout(huidiao,FarmerFlatActivity.this,getResources().getString(R.string.userlogin_dialogtitle),getResources().getString(R.string.add_farmer_toast_modedialog),getResources().getString(R.string.mydata_cancel),getResources().getString(R.string.mydata_confirm));
                    break;
                case R.id.titlebar_titleright:
                    /*点击新增按钮*/
                    Intent intent1 = new Intent(FarmerFlatActivity.this,FarmerFlatChildActivity.class);
                    intent1.putExtra("FarmId",FarmID);
                    startActivity(intent1);
                    break;


            }
        }
    };
    /*设置第一行的数据*/
    private void setFirstOne(){
        // Without this guard, mylist.get(0) would throw on an empty list.
        if (mylist.isEmpty()){
            return;
        }
        FarmerFlatEmpty first = (FarmerFlatEmpty) mylist.get(0);
        // Starts at 1 because row 0 is the source. Only rows whose Id is "0" are overwritten, and
        // row 0 is used even if it is itself saved. For example, rows with Ids "0", "12", "0",
        // where the first row has counts 3 and 4, leave row 1 unchanged and set row 2 to 3 and 4.
        for (int i = 1;i<mylist.size();i++){
            MyLog.i("mylog","运行了回调1");
            FarmerFlatEmpty row = (FarmerFlatEmpty) mylist.get(i);
            /*判断是否未保存*/
            if (row.getId().equals("0")){
                row.setColumnAreaCnt(first.getColumnAreaCnt());
                row.setLineAreasCnt(first.getLineAreasCnt());
                MyLog.i("mylog","setFirstOne:"+first.getColumnAreaCnt()+"   "+first.getLineAreasCnt());
                mylist.set(i,row);
            }
        }
        // Needed because rows were changed outside the adapter.
        adapter.notifyDataSetChanged();
    }
    /*
    * 获取数据
    * */
    public void getMessage(String FarmId){
        MyLog.i("mylog","FarmId:"+FarmId);
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject obj = new JSONObject();
            obj.put("FarmId",FarmId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/Farm/GetPoultryBungalowDetails",obj.toString(), this,new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("mylog","打印GetPoultryBungalowDetails");
                    mydialog.dismiss();
                    Utils.MyToast(FarmerFlatActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("mylog","打印GetPoultryBungalowDetails"+response);
                    try {
                        JSONObject json = new JSONObject(response);
                        // Only Code "1000" replaces the list. Any other code shows the
                        // network-error toast and keeps the current rows.
                        String Code = json.getString("Code");
                        if (Code.equals("1000")){
                            // Cleared only on success, so a failed reload never blanks the screen.
                            mylist.clear();
                            JSONArray array = json.getJSONArray("Data");
                            for (int i = 0 ;i<array.length();i++){
                                JSONObject json1 = array.getJSONObject(i);
                                /*鸡舍名称*/
                                String FarmRoomName = json1.getString("FarmRoomName");
                                /*当前鸡舍栋数*/
                                String ColumnAreaCnt = json1.getString("ColumnAreaCnt");
                                /*当前鸡舍中单栋养殖列数*/
                                String LineAreasCnt = json1.getString("LineAreasCnt");
                                /*鸡舍编号*/
                                String FarmRoomId = json1.getString("FarmRoomId");
                                /*数据库内的唯一编号*/
                                String Id = json1.getString("Id");
                                FarmerFlatEmpty ffe = new FarmerFlatEmpty();
                                ffe.setFarmRoomName(FarmRoomName);
                                ffe.setColumnAreaCnt(ColumnAreaCnt);
                                ffe.setLineAreasCnt(LineAreasCnt);
                                ffe.setFarmRoomId(FarmRoomId);
                                ffe.setId(Id);
                                mylist.add(ffe);
                            }
                            adapter.notifyDataSetChanged();
                            // Shows the number of houses returned, followed by the unit string.
                            flat_tung.setText(array.length()+getString(R.string.farmer2_scale_Tung));
                        }else{
                            Utils.MyToast(FarmerFlatActivity.this,getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        // A malformed response is only printed, and the dialog is already
                        // dismissed above.
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            mydialog.dismiss();
            e.printStackTrace();
        }

    }
    /*保存数据*/
    public void setMessage(String OrgId,String FarmId,JSONArray jsonarray){
        MyLog.i("mylog","FarmId:"+FarmId);
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject obj = new JSONObject();
            obj.put("OrgId",OrgId);
            obj.put("FarmId",FarmId);
            // Put as a JSONArray, so the request body carries a nested array rather than a string.
            obj.put("BungalowDetails",jsonarray);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/Farm/AddColsAndRows",obj.toString(), this,new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("mylog","打印AddColsAndRows"+e.hashCode());
                    mydialog.dismiss();
                    Utils.MyToast(FarmerFlatActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("mylog","打印AddColsAndRows"+response);
                    try {
                        JSONObject json = new JSONObject(response);
                        String Code = json.getString("Code");
                        // On success the child screen is opened while this screen stays on the
                        // back stack. mylist is not reloaded, so rows just saved still carry Id
                        // "0" here.
                        if (Code.equals("1000")){
                            Utils.MyToast(FarmerFlatActivity.this,getResources().getString(R.string.add_farmer_custom_keepsubmit));
                            Intent intent1 = new Intent(FarmerFlatActivity.this,FarmerFlatChildActivity.class);
                            intent1.putExtra("FarmId",FarmID);
                            startActivity(intent1);
                        }else{
                            Utils.MyToast(FarmerFlatActivity.this,getResources().getString(R.string.network_error));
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
     * 保存按钮点击后获得数据
     * */
    private JSONArray keep(){
        // Builds a JSON object for every row but appends only those whose Id is "0". For example,
        // rows with Ids "0", "7", "0" produce an array of two objects, each with FarmRoomId, both
        // counts and Id "0".
        JSONArray jsonarray = new JSONArray();
        try {
            for (int i = 0 ; i<mylist.size();i++){
                JSONObject json = new JSONObject();
                FarmerFlatEmpty ffe = (FarmerFlatEmpty) mylist.get(i);
                json.put("FarmRoomId",ffe.getFarmRoomId());
                json.put("ColumnAreaCnt",ffe.getColumnAreaCnt());
                json.put("LineAreasCnt",ffe.getLineAreasCnt());
                json.put("Id",ffe.getId());
                if (ffe.getId().equals("0")){
                    jsonarray.put(json);
                }
            }
        }catch (Exception e){
            // Any exception stops the loop. The rows gathered so far are still returned and
            // posted.
            e.printStackTrace();
        }
       return jsonarray;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the ActivityCollector registration made in onCreate.
        ActivityCollector.removeActivity(this);
    }
}
