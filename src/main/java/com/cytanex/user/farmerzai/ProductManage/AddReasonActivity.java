/*
 * Form screen that creates or edits a dead-or-eliminated reason record. init reads the "reasonid"
 * extra. "0" starts an empty form stamped with the signed-in user and organisation, and any other
 * id loads the record through getMessage. Saving needs only the reason text. setMessage then posts
 * to the add endpoint, or to the update endpoint with the Id included when reasonid is not "0",
 * and closes the screen when the reply code is "1000".
 */
package com.cytanex.user.farmerzai.ProductManage;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytanex.user.farmerzai.MyActivity;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddReasonActivity extends MyActivity {

    private ImageView titlebar_back;                    // 返回
    private TextView titlebar_title;                    // 标题

    private EditText addreason_reason;                  // 原因
    private EditText addreason_remark;                  // 备注
    private TextView addreason_keep;                    // 保存
    private String reasonid = "0";                      // 0表示新增，否则为编辑的原因id

    /**
     * Owner ids for the save. They come from the signed-in user for a new reason, or from the
     * loaded record's CreateUserId and OrgId when editing.
     */
    private String OrgId;
    private String CreatorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the two calls must stay together.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(AddReasonActivity.this,getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_add_reason);
        init();
    }

    private void init(){
        titlebar_title = findViewById(R.id.titlebar_title);
        titlebar_back = findViewById(R.id.titlebar_back);
        titlebar_title.setText(getResources().getString(R.string.addreason_title));
        titlebar_back.setOnClickListener(onclick);

        addreason_reason = findViewById(R.id.addreason_reason);
        addreason_remark = findViewById(R.id.addreason_remark);
        addreason_keep = findViewById(R.id.addreason_keep);
        addreason_keep.setOnClickListener(onclick);

        // "0" keeps the add title and uses the current user. Any other value switches the title
        // and loads that reason.
        reasonid = getIntent().getStringExtra("reasonid");
        if(!reasonid.equals("0")){
            titlebar_title.setText(getResources().getString(R.string.addreason_title2));
            getMessage(AddReasonActivity.this,reasonid);
        }else{
            CreatorId = MyTabbar.getUserid(AddReasonActivity.this);
            OrgId = MyTabbar.getOrgId(AddReasonActivity.this);
        }
    }

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.addreason_keep:                       // 保存信息
                    // Only the reason text is required, and an empty remark is sent as "".
                    if(addreason_reason.getText().toString().trim().equals("")){
                        Utils.MyToast(AddReasonActivity.this,getResources().getString(R.string.addreason_input_reason));
                    }else{
                        String reason = addreason_reason.getText().toString().trim();
                        String remark = addreason_remark.getText().toString().trim();

                        // CreatorId is passed into the unitId parameter, so it goes out under the
                        // "UnitId" key.
                        setMessage(reasonid,reason,remark,CreatorId,OrgId);
                    }

                    break;
            }
        }
    };

    // 根据id 查询原因信息
    private void getMessage(final Activity activity, String reasonid){
        final Dialog mydialog = MyProgress.getDialogs(activity);
        try{
            JSONObject json = new JSONObject();
            json.put("Id",reasonid);

            // The request body is just {"Id": reasonid}, posted as JSON.
            String url = appUtils.URLKINGHOO5 + "api/MasterData/GetDeadOrEliminateReason";
            OkhttpUtil.okHttpPostJson(url,json.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetDeadOrEliminateReasonById接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang","GetDeadOrEliminateReasonById接口调用成功" + response);
                    try{
                        JSONObject jsonObj = new JSONObject(response);
                        // Other codes show the network error and leave the form blank.
                        if(jsonObj.getString("Code").equals("1000")){
                            JSONObject data = jsonObj.getJSONObject("Data");
                            // This read and the CreateTimeString read discard their values. They
                            // still throw if the key is missing, which routes to the catch and its
                            // network-error toast.
                            data.getString("Id");
                            String Name = data.getString("Name");                 // 名称
                            String Mark = data.getString("Mark");                 // 备注
                            data.getString("CreateTimeString");                   //  创建时间

                            // Stored so that a later save keeps the record's creator and
                            // organisation rather than the current user's.
                            CreatorId = data.getString("CreateUserId");
                            OrgId = data.getString("OrgId");

                            addreason_reason.setText(Name);           //  名字
                            addreason_remark.setText(Mark);           //  备注
                        }else{
                            Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 新增或编辑死亡或淘汰原因
    public void setMessage(String id, String name, String mark,String unitId,String orgId){
        MyLog.i("wang","setmessage:" + id + "   " + name + "   " + mark + "   " + unitId + "   " + orgId);
        final Dialog mydialog = MyProgress.getDialogs(AddReasonActivity.this);
        try{
            JSONObject json = new JSONObject();
            String url;
            json.put("Name",name);
            json.put("Mark",mark);
            json.put("UnitId",unitId);
            json.put("OrgId",orgId);
            // The choice reads the field reasonid rather than the id parameter, and the only
            // caller passes the field, so both agree. Example: reasonid "0" posts to Add without
            // an Id key, while "17" posts to Update with Id "17".
            if(!reasonid.equals("0")){
                json.put("Id",id);
                url = appUtils.URLKINGHOO5 + "api/MasterData/UpdateDeadOrEliminateReason";
            }else{
                url = appUtils.URLKINGHOO5 + "api/MasterData/AddDeadOrEliminateReason";
            }

            OkhttpUtil.okHttpPostJson(url, json.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","AddOrModifyDeadOrEliminateReason口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(AddReasonActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang","AddOrModifyDeadOrEliminateReason接口调用成功" + response);
                    try{
                        JSONObject mjson = new JSONObject(response);
                        // Only code "1000" shows the saved message and closes the screen. Other
                        // codes show the network error and leave the form as it was.
                        if(mjson.getString("Code").equals("1000")){
                            Utils.MyToast(AddReasonActivity.this,getResources().getString(R.string.add_farmer_custom_keepsubmit));
                            finish();
                        }else{
                            Utils.MyToast(AddReasonActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (JSONException e){
                        // A reply that fails to parse or lacks Code only prints the stack trace.
                        // No toast appears and the screen stays open.
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            // Dismisses the progress dialog when building the request throws, since no callback
            // would run in that case.
            mydialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
