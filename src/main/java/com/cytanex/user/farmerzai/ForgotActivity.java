/*
 * Runs the password reset screen. The user enters a phone number or email, asks for a one-time
 * code, then enters the code and the new password twice. setOTP posts the account, language and
 * country code to the send-code endpoint; on success it starts a 120-second TimeCount that keeps
 * the code button disabled and shows the remaining seconds. setPassword posts the account, code
 * and new password, and closes the screen on success. The time field is shared by setOTP, which
 * replaces any running countdown, and onDestroy, which cancels it.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import org.json.JSONObject;

public class ForgotActivity extends MyActivity {
    private ImageView forgot_back;
    private TextView forgot_login;
    private TextView forgot_country2;
    private EditText forgot_otp;
    private TextView forgot_otpbtn;
    private EditText forgot_pwd1;
    private EditText forgot_pwd2;
    private TextView forgot_ok;
    private LinearLayout forgot_body;
    private TextView forgot_country1,forgot_pwd3;
    private EditText forgot_phone;

    /**
     * Language tag read from the "language" preferences, or an empty string when none is stored;
     * it is sent as-is with the code request.
     */
    private String mylanguage;
    private SharedPreferences preferences;
    /**
     * The current countdown; it stays null until the first successful code request.
     */
    private TimeCount time;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));
        //添加活动到List
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_forgot);
        init();
    }
    private void init(){
        preferences=getSharedPreferences("language", Context.MODE_PRIVATE);
        mylanguage=preferences.getString("language", "");
        MyLog.i("wang", "mylanguage:"+mylanguage);

        forgot_back=(ImageView)findViewById(R.id.forgot_back);
        forgot_login=(TextView)findViewById(R.id.forgot_login);
        forgot_country1=(TextView)findViewById(R.id.forgot_country1);
        forgot_country2=(TextView)findViewById(R.id.forgot_country2);
        forgot_phone=(EditText)findViewById(R.id.forgot_phone);

        forgot_otp=(EditText)findViewById(R.id.forgot_otp);
        forgot_otpbtn=(TextView)findViewById(R.id.forgot_otpbtn);
        forgot_pwd1=(EditText)findViewById(R.id.forgot_pwd1);
        forgot_pwd2=(EditText)findViewById(R.id.forgot_pwd2);
        forgot_pwd3=(TextView)findViewById(R.id.forgot_pwd3);
        forgot_ok=(TextView)findViewById(R.id.forgot_ok);
        forgot_body=(LinearLayout)findViewById(R.id.forgot_body);

        forgot_back.setOnClickListener(onclick);
        forgot_login.setOnClickListener(onclick);
        forgot_otpbtn.setOnClickListener(onclick);
        forgot_ok.setOnClickListener(onclick);

        Utils.setMethod(forgot_body, ForgotActivity.this);

    }
    //页面跳转
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                // The back arrow and the login link both just finish, which returns to the screen
                // underneath.
                case R.id.forgot_back:
                    //登录
                    finish();
                    break;
                case R.id.forgot_login:
                    //登录
                    finish();
                    break;
                case R.id.forgot_otpbtn:
                    //验证码
                    if (!Utils.isPhone(forgot_phone.getText().toString().trim()) && !Utils.isEmail(forgot_phone.getText().toString().trim())){
                        Utils.MyToast(ForgotActivity.this,getResources().getString(R.string.admi_type));
                    }else{
                        setOTP(forgot_phone.getText().toString().trim(),mylanguage,forgot_country2.getText().toString().trim(),"3");
                    }
                    break;
                case R.id.forgot_ok:
                    //修改
                    String LoginName=forgot_phone.getText().toString().trim();//用户名
                    // The checks run in order: account format, code not empty, password rule, then
                    // the two passwords match. Only the first failing check shows its toast, and
                    // nothing is sent until all four pass.
                    if (!Utils.isPhone(LoginName) && !Utils.isEmail(LoginName)) {
                        Utils.MyToast(ForgotActivity.this,getResources().getString(R.string.admi_type));
                    }else if (forgot_otp.getText().toString().trim().equals("")){
                        Utils.MyToast(ForgotActivity.this,getResources().getString(R.string.signup_otp));
                    } else if(!Utils.isPassword(forgot_pwd1.getText().toString().trim())){
                        Utils.MyToast(ForgotActivity.this,getResources().getString(R.string.password_style));
                    } else if (!forgot_pwd1.getText().toString().trim().equals(forgot_pwd2.getText().toString().trim())){
                        //重复密码不一
                        Utils.MyToast(ForgotActivity.this,getResources().getString(R.string.password_no));
                    } else {
                        //发送重置密码
                        setPassword(forgot_phone.getText().toString().trim(),forgot_otp.getText().toString().trim(),forgot_pwd1.getText().toString().trim());
                    }
                    break;
            }
        }
    };


    public void setOTP(String MobileOrEmail,String language,String Country,String OperId){
        // The progress dialog is dismissed in the failure callback and in the response callback,
        // including its parse-error branch.
        final Dialog dialog = MyProgress.getDialogs(this);
        try {
            JSONObject jsonObject =new JSONObject();
            jsonObject.put("MobileOrEmail",MobileOrEmail);
            jsonObject.put("Language",language);
            jsonObject.put("CountryCode",Country);
            jsonObject.put("OperId",OperId);

            OkhttpUtil.okHttpPostJsonZero(appUtils.URLKINGHOO2 + "api/Auth/SendOTP", jsonObject.toString(), null,new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","SendOTP接口调用失败"+e.toString());
                    dialog.dismiss();
                    Utils.MyToast(ForgotActivity.this,getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    dialog.dismiss();
                    //响应中含验证码,不写入日志
                    MyLog.i("wang","SendOTP接口调用成功");

                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        String Code=jsonObject.getString("Code");
                        // Code "1000" starts the countdown, "600" reports an unknown user, and "0"
                        // reports a failed send; any other code only dismisses the dialog and
                        // shows nothing.
                        if (Code.equals("1000")){
                            JSONObject data=jsonObject.getJSONObject("Data");

                            MyLog.i("wang","得到验证码:"+data.getString("OTPId"));
                            //倒计时
                            if (time != null) {
                                time.cancel();
                            }
                            // The timer runs for 120000 ms and ticks every 1000 ms, so the button
                            // stays disabled for two minutes after each successful send.
                            time = new TimeCount(120000, 1000);
                            time.start();
                            Utils.MyToast(ForgotActivity.this,getResources().getString(R.string.otp_success));
                        }else if (Code.equals("600")){
                            Utils.MyToast(ForgotActivity.this,getResources().getString(R.string.user_noexist));
                        }else if (Code.equals("0")){
                            Utils.MyToast(ForgotActivity.this,getResources().getString(R.string.otp_fail));
                        }

                    } catch (Exception e) {
                        dialog.dismiss();
                        Utils.MyToast(ForgotActivity.this,getResources().getString(R.string.otp_fail));
                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setPassword(String PhoneNumOrEmail,String OTP,String NewPwd){
        // Uses the same dialog pattern as setOTP: the dialog is dismissed on failure and at the
        // start of the response.
        final Dialog dialog = MyProgress.getDialogs(this);
        try {
            JSONObject jsonObject =new JSONObject();
            jsonObject.put("PhoneNumOrEmail",PhoneNumOrEmail);
            jsonObject.put("OTP",OTP);
            jsonObject.put("NewPwd",NewPwd);

            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Auth/SUForgotPassWord", jsonObject.toString(), this,new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","SUForgotPassWord接口调用失败"+e.toString());
                    dialog.dismiss();
                    Utils.MyToast(ForgotActivity.this,getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    dialog.dismiss();
                    MyLog.i("wang","SendOTP接口调用成功"+response);

                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        String Code=jsonObject.getString("Code");
                        // Code "1000" shows a success toast and closes the screen. Any other code,
                        // or a response that cannot be parsed, shows the network error toast and
                        // keeps the form filled in.
                        if (Code.equals("1000")){

                            Utils.MyToast(ForgotActivity.this,getResources().getString(R.string.forgot_success));
                            finish();
                        }else{
                            Utils.MyToast(ForgotActivity.this,getResources().getString(R.string.network_error));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.MyToast(ForgotActivity.this,getResources().getString(R.string.network_error));
                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }




    //短信验证码倒计时
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // When the time runs out, the button gets its original label back and becomes
            // clickable again.
            forgot_otpbtn.setText(getResources().getString(R.string.otp_obtain));
            forgot_otpbtn.setClickable(true);
        }
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Whole seconds come from integer division; for example, 45500 ms left shows 45
            // followed by the seconds label. Clicks are blocked again on every tick.
            forgot_otpbtn.setText(millisUntilFinished / 1000 +getResources().getString(R.string.otp_second));
            forgot_otpbtn.setClickable(false);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from changing the button after the activity is destroyed.
        if (time != null) {
            time.cancel();
        }
        //从List移除活动
        ActivityCollector.removeActivity(this);
    }
}
