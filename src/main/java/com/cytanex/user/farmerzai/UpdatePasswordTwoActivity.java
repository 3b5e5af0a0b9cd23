/*
 * Changes the password of a signed-in user from old, new and confirmation fields. The user id is
 * read once in init from the "language" preferences file into SuId. A save click runs the checks
 * in a fixed order and shows only the first failing toast; when all pass, setMessage posts OldPwd,
 * NewPwd and UserId as JSON to the api/Auth/ResetPassWord path. The response Code decides the
 * result: "1000" shows success and closes the screen, "0" reports a wrong old password, and any
 * other code is shown as raw text.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Context;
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

public class UpdatePasswordTwoActivity extends MyActivity {
    private SharedPreferences preferences;
    private ImageView titlebar_back,titlebar_right;
    private TextView titlebar_title,updatepwd2_save;
    private EditText updatepwd2_inputoldpwd,updatepwd2_inputnewpwd,updatepwd2_inputokpwd;
    private LinearLayout updatepwd_body;
    /**
     * Cached once in init, so an "Id" written to preferences while this screen is open is not
     * picked up.
     */
    private String SuId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        //改变状态栏
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_update_password_two);
        init();
    }

    private void init(){
        preferences=getSharedPreferences("language", Context.MODE_PRIVATE);
        // Defaults to "" when no "Id" is stored.
        SuId=preferences.getString("Id","");
        //标题栏加载
        titlebar_back=(ImageView) findViewById(R.id.titlebar_back);
        titlebar_title=(TextView) findViewById(R.id.titlebar_title);
        // The title bar views are shared layout ids; this screen sets its own title text and
        // right-hand icon.
        titlebar_title.setText(getResources().getString(R.string.updatepwd2_title));
        titlebar_right=(ImageView) findViewById(R.id.titlebar_right);
        titlebar_right.setImageResource(R.mipmap.shear_blue);
        updatepwd2_inputoldpwd=(EditText) findViewById(R.id.updatepwd2_inputoldpwd);
        updatepwd2_inputnewpwd=(EditText) findViewById(R.id.updatepwd2_inputnewpwd);
        updatepwd2_inputokpwd=(EditText) findViewById(R.id.updatepwd2_inputokpwd);
        updatepwd2_save=(TextView) findViewById(R.id.updatepwd2_save);
        updatepwd_body=(LinearLayout) findViewById(R.id.updatepwd_body);

        titlebar_back.setOnClickListener(onclick);
        updatepwd2_save.setOnClickListener(onclick);
        Utils.setMethod(updatepwd_body, this);

    }
    //设置点击事件
    View.OnClickListener onclick=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.updatepwd2_save://判断是否符合要求
                    // The old password is only checked for being non-empty after trimming; whether
                    // it is correct is decided by the server, which answers Code "0".
                    if(updatepwd2_inputoldpwd.getText().toString().trim().equals("")){
                        Utils.MyToast(UpdatePasswordTwoActivity.this,UpdatePasswordTwoActivity.this.getResources().getString(R.string.updatepwd2_inputoldpwd));
                    }else if(!Utils.isPassword(updatepwd2_inputnewpwd.getText().toString().trim())){
                        Utils.MyToast(UpdatePasswordTwoActivity.this,UpdatePasswordTwoActivity.this.getResources().getString(R.string.updatepwd2_toastokpwd));
                    }else if(!updatepwd2_inputnewpwd.getText().toString().trim().equals(updatepwd2_inputokpwd.getText().toString().trim())){
                        Utils.MyToast(UpdatePasswordTwoActivity.this,UpdatePasswordTwoActivity.this.getResources().getString(R.string.updatepwd2_inputokpwdno));
                    }else {
                        // The trimmed values are sent, so spaces typed at either end never reach
                        // the server.
                        setMessage(updatepwd2_inputoldpwd.getText().toString().trim(),updatepwd2_inputnewpwd.getText().toString().trim(),SuId);
                    }
                    break;


            }
        }
    };
    public void setMessage(String oldPwd , String newPwd , String UserId){
        // The dialog is obtained before the request is built, so every path below dismisses it.
        final Dialog mydialog= MyProgress.getDialogs(this);
        try {
            JSONObject param=new JSONObject();
            param.put("OldPwd",oldPwd);
            param.put("NewPwd",newPwd);
            param.put("UserId",UserId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1+"api/Auth/ResetPassWord",param.toString(), this ,new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("appdev","ResetPassWord接口调用失败"+e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(UpdatePasswordTwoActivity.this,UpdatePasswordTwoActivity.this.getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("appdev", "ResetPassWord接口调用成功"+response);
                    try {
                        JSONObject json=new JSONObject(response);
                        String Code=json.getString("Code");
                        if(Code.equals("1000")){
                            Utils.MyToast(UpdatePasswordTwoActivity.this,UpdatePasswordTwoActivity.this.getResources().getString(R.string.updatepwd2_ok));
                            // Finishing returns the user to the screen beneath; the fields are not
                            // cleared because the activity is gone.
                            finish();
                        }else {
                            // For example, {"Code":"0"} shows the updatepwd2_oldno message, while
                            // {"Code":"2001"} shows the toast text "2001".
                            if(Code.equals("0")){
                                Utils.MyToast(UpdatePasswordTwoActivity.this,UpdatePasswordTwoActivity.this.getResources().getString(R.string.updatepwd2_oldno));
                            }else {
                                Utils.MyToast(UpdatePasswordTwoActivity.this,Code);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Utils.MyToast(UpdatePasswordTwoActivity.this,UpdatePasswordTwoActivity.this.getResources().getString(R.string.network_error));
                    }
                }
            });
        }catch (Exception e){
            mydialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate so the collector drops this activity once it is
        // destroyed.
        ActivityCollector.removeActivity(this);
    }
}
