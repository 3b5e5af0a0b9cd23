/*
 * Sets a new password for the user whose "Id" is stored in the "language" preferences file. A
 * click on the OK view checks the two entered passwords, and only if both checks pass does
 * setPassword post DataId and NewPwd as JSON to the api/Account/FirstLoginResetPassWord path. A
 * response Code of "1000" opens MainNewActivity with extra "mainaddress" set to "1"; any other
 * outcome shows a toast. The activity registers with ActivityCollector in onCreate and unregisters
 * in onDestroy.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytanex.user.farmerzai.MyView.MyProgress;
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

public class UpdatePasswordActivity extends MyActivity {
    /**
     * Despite its file name, this preferences file also holds the user "Id" that is read at click
     * time.
     */
    private SharedPreferences preferences;
    private String mylanguage;
    private ImageView updatepwd_back;
    private EditText updatepwd_pwd1,updatepwd_pwd2;
    private TextView updatepwd_pwd3,updatepwd_ok;
    private LinearLayout firstpwd_body;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //改变状态栏
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));
        //使用ActivityCollector来管理Activity
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_update_password);
        // init runs after setContentView because its findViewById calls need the inflated layout;
        // called earlier they would return null.
        init();
    }

    private void init(){
        preferences=getSharedPreferences("language", Context.MODE_PRIVATE);
        mylanguage=preferences.getString("language","");
        //标题栏加载
        updatepwd_back=(ImageView) findViewById(R.id.updatepwd_back);
        updatepwd_pwd1=(EditText) findViewById(R.id.updatepwd_pwd1);
        updatepwd_pwd2=(EditText) findViewById(R.id.updatepwd_pwd2);
        updatepwd_pwd3=(TextView) findViewById(R.id.updatepwd_pwd3);
        updatepwd_ok=(TextView) findViewById(R.id.updatepwd_ok);
        firstpwd_body=(LinearLayout) findViewById(R.id.firstpwd_body);
        Utils.setMethod(firstpwd_body, this);

        updatepwd_back.setOnClickListener(onclick);
        updatepwd_ok.setOnClickListener(onclick);
    }
    //设置点击事件
    View.OnClickListener onclick=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.updatepwd_back:
                    finish();
                    break;
                case R.id.updatepwd_ok:
                    // The format check runs first, so a mismatched pair that also fails the format
                    // shows only the format toast; both fields are trimmed, so " abc1 " and "abc1"
                    // count as equal.
                    if(!Utils.isPassword(updatepwd_pwd1.getText().toString().trim())){
                        Utils.MyToast(UpdatePasswordActivity.this,UpdatePasswordActivity.this.getResources().getString(R.string.password_style));
                    }else if(!updatepwd_pwd1.getText().toString().trim().equals(updatepwd_pwd2.getText().toString().trim())){
                        Utils.MyToast(UpdatePasswordActivity.this,UpdatePasswordActivity.this.getResources().getString(R.string.password_no));
                    }else {
                        // A missing "Id" key yields "", which is sent to the server unchanged.
                        String userId=preferences.getString("Id","");
                        setPassword(userId,updatepwd_pwd1.getText().toString().trim());
                    }
                    break;
            }
        }
    };

    /**
     * The progress dialog is obtained before the request, and each callback dismisses it before
     * doing anything else.
     */
    public void setPassword(String dataId , String newPwd){
        MyLog.i("appdev","打印dataid:"+dataId);
        final Dialog mydialog= MyProgress.getDialogs(this);
        try {
            JSONObject param=new JSONObject();
            param.put("DataId",dataId);
            param.put("NewPwd",newPwd);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/Account/FirstLoginResetPassWord",param.toString(), this ,new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("appdev","打印FirstLoginResetPassWord");
                    mydialog.dismiss();
                    Utils.MyToast(UpdatePasswordActivity.this,UpdatePasswordActivity.this.getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("appdev", "SendOTP接口调用成功"+response);
                    try {
                        JSONObject json=new JSONObject(response);
                        String Code=json.getString("Code");
                        // Code is compared as a string, so a numeric 1000 in the JSON still
                        // matches through getString's conversion; getString throws when the key is
                        // absent, which the catch below turns into the network_error toast.
                        if(Code.equals("1000")){
                            Utils.MyToast(UpdatePasswordActivity.this,UpdatePasswordActivity.this.getResources().getString(R.string.forgot_success));
                            Intent intent=new Intent();
                            intent.setClass(UpdatePasswordActivity.this,MainNewActivity.class);
                            intent.putExtra("mainaddress","1");
                            // This activity is not finished here after starting MainNewActivity.
                            startActivity(intent);
                        }else {
                            Utils.MyToast(UpdatePasswordActivity.this,UpdatePasswordActivity.this.getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        Utils.MyToast(UpdatePasswordActivity.this,UpdatePasswordActivity.this.getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate so the collector no longer holds this
        // finished activity.
        ActivityCollector.removeActivity(this);
    }
}
