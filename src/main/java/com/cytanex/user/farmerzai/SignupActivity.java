/*
 * Registers a new account from a phone number, a one-time code, a repeated password and a domain
 * name. Tapping the code button checks the phone format and posts it, with the language and
 * country code, to the SendOTP endpoint. A success response stores the returned code in OTP and
 * starts a 120-second TimeCount that keeps that button disabled. Tapping sign up runs the form
 * checks in order, including a match against OTP, and then setSignup posts the data, saves the
 * returned user fields to the "language" preferences and opens MainNewActivity.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.SignupValueEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import okhttp3.Call;

import org.json.JSONObject;

public class SignupActivity extends MyActivity {
    private ImageView   signup_back;//返回和登陆
    private TextView    signup_login;//返回和登陆
    private TextView    signup_country1,signup_country2;//国家
    private EditText    signup_phone;//电话
    private EditText    signup_otp;//验证码
    private TextView    signup_otpbtn;//获取验证码
    private EditText    signup_pwd1;//输入密码
    private EditText    signup_pwd2;//重复密码
    private EditText    signup_linkedi;//链接域名输入框
    private TextView    signup_signup;//注册
    private LinearLayout signup_body;

    /**
     * Read once in init with a default of "", so it is never null, and onRestart can call equals
     * on it safely; it is also sent as Language in SendOTP.
     */
    private String mylanguage;
    /**
     * The same "language" preferences file is read in init and written by setSignup after a
     * successful registration.
     */
    private SharedPreferences preferences;//读取本地信息
    /**
     * Falls back to "123456" when the key is absent, and is sent unchanged in the signup body.
     */
    private String JPush_RId;//推送Id
    /**
     * Stays null until a SendOTP response with Code "1000" arrives, and each later success
     * overwrites it. Because a non-empty string never equals null, sign up is refused until a code
     * has been received.
     */
    private String OTP;//验证码
    /**
     * Null until the first successful code request, which is why onDestroy checks it before
     * cancelling.
     */
    private TimeCount time;//倒计时

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        // Paired with removeActivity in onDestroy, so the collector holds this activity only while
        // it exists.
        ActivityCollector.addActivity(this);
        setContentView(R.layout.activity_signup);
        init();
    }

    private void init(){
        // Runs in onCreate before any listener is attached, so preferences, JPush_RId and
        // mylanguage are set before any click can use them.
        preferences = getSharedPreferences("language", Context.MODE_PRIVATE);
        JPush_RId = preferences.getString("JPush_RId", "123456");
        mylanguage = preferences.getString("language", "");

        signup_back = (ImageView) findViewById(R.id.signup_back);
        signup_login = (TextView) findViewById(R.id.signup_login);
        signup_country1 = (TextView) findViewById(R.id.signup_country1);
        signup_country2 = (TextView) findViewById(R.id.signup_country2);
        signup_phone = (EditText) findViewById(R.id.signup_phone);
        signup_otp = (EditText) findViewById(R.id.signup_otp);
        signup_otpbtn = (TextView) findViewById(R.id.signup_otpbtn);
        signup_pwd1 = (EditText) findViewById(R.id.signup_pwd1);
        signup_pwd2 = (EditText) findViewById(R.id.signup_pwd2);
        signup_signup = (TextView) findViewById(R.id.signup_signup);
        signup_body = (LinearLayout) findViewById(R.id.signup_body);
        signup_linkedi = (EditText) findViewById(R.id.signup_linkedi);

        signup_back.setOnClickListener(onclick);
        signup_login.setOnClickListener(onclick);

        signup_otpbtn.setOnClickListener(onclick);
        signup_signup.setOnClickListener(onclick);
        Utils.setMethod(signup_body,this);
    }

    /**
     * 恢复的时候调用二次加载方法
     * Reloaded after resume
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        //重新设置一下语言，相当于二次加载了
        if (mylanguage.equals("en-US")) {
            Utils.selectLanguage(this,1);
        }else{
            Utils.selectLanguage(this,0);
        }
    }

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.signup_back://返回
                    finish();
                    break;
                case R.id.signup_login://登录
                    // Both the back and the login control just close this screen.
                    finish();
                    break;
                case R.id.signup_otpbtn://获取验证码
                    //请求验证码
                    if (!Utils.isPhone(signup_phone.getText().toString().trim())){
                        Utils.MyToast(SignupActivity.this,getResources().getString(R.string.useradd_hintphone));
                    }else{
                        // The country code comes from the text shown in signup_country2, and the
                        // operation id is passed as the literal "2".
                        setOTP(signup_phone.getText().toString().trim(),mylanguage,signup_country2.getText().toString().trim(),"2");
                    }
                    break;
                case R.id.signup_signup://注册
                    // The checks run in this order, and only the first one that fails shows its
                    // toast. The request is sent only when all of them pass, and every field is
                    // compared after trimming.
                    if (!Utils.isPhone(signup_phone.getText().toString().trim())){
                        Utils.MyToast(SignupActivity.this,getResources().getString(R.string.useradd_hintphone));
                    }else if (signup_otp.getText().toString().trim().equals("")) {
                        Utils.MyToast(SignupActivity.this,getResources().getString(R.string.signup_otp));
                    }else if (!signup_otp.getText().toString().trim().equals(OTP)){
                        Utils.MyToast(SignupActivity.this,getResources().getString(R.string.real_otperror));
                    }else if (!Utils.isPassword(signup_pwd1.getText().toString().trim())){
                        Utils.MyToast(SignupActivity.this,getResources().getString(R.string.password_style));
                    }else if (!signup_pwd1.getText().toString().trim().equals(signup_pwd2.getText().toString().trim())){
                        Utils.MyToast(SignupActivity.this,getResources().getString(R.string.password_no));
                    }else if (signup_linkedi.getText().toString().trim().equals("")){
                        Utils.MyToast(SignupActivity.this,getResources().getString(R.string.userlogin_inputlink));
                    }else {
                        //发送请求注册,参数 电话，otp，pwd
                        SignupValueEmpty signupValue = new SignupValueEmpty();
                        signupValue.setPhoneNum(signup_phone.getText().toString().trim());
                        signupValue.setOTP(signup_otp.getText().toString().trim());
                        signupValue.setPassWord(signup_pwd1.getText().toString().trim());
                        setSignup(signupValue);
                    }

                    break;
            }
        }
    };

    /**
     * 验证码按钮的倒计时
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        /**
         *  计时结束后所调用的方法
         */
        @Override
        public void onFinish() {
            // Restores the original label and makes the button clickable again once the countdown
            // ends.
            signup_otpbtn.setText(getResources().getString(R.string.otp_obtain));
            signup_otpbtn.setClickable(true);
        }
        /**
         * 计时过程显示
         */
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 45300 ms left shows "45" followed by the
            // otp_second text. The button is set unclickable on every tick, which keeps it
            // disabled for the whole countdown.
            signup_otpbtn.setText(millisUntilFinished / 1000 + getResources().getString(R.string.otp_second));
            signup_otpbtn.setClickable(false);
        }
    }

    /**
     * 获取验证码
     */
    public void setOTP(String phonenum,String language,String country,String operId){
        MyLog.i("dev", "打印获取验证码:"+phonenum+"   "+language+"   "+country+"   "+operId);
        // The dialog is dismissed in both the failure and the response callbacks.
        final Dialog mydialog = MyProgress.getDialogs(SignupActivity.this);
        JSONObject params = new JSONObject();
        try {
            params.put("MobileOrEmail",phonenum);
            params.put("Language",language);
            params.put("CountryCode",country);
            params.put("OperId",operId);
            MyLog.i("dev", "paramsMap:" + params);
            OkhttpUtil.okHttpPostJsonZero(appUtils.URLKINGHOO2+"api/Auth/SendOTP", params.toString(), null, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev", "SendOTP接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(SignupActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    // 响应中含有验证码，不写入日志
                    MyLog.i("dev", "SendOTP接口调用成功");
                    try {
                        JSONObject info = new JSONObject(response);
                        String Code = info.getString("Code");
                        // Code "1000" stores the code and starts the countdown, "600" shows
                        // user_exist, and "0" shows otp_fail. Any other code shows no toast, and a
                        // response that fails to parse shows otp_fail.
                        if (Code.equals("1000")) {
                            JSONObject dataObject = info.getJSONObject("Data");
                            OTP = dataObject.getString("OTP");
                            MyLog.i("dev", "得到验证码:" + dataObject.getString("OTPId"));
                            // 120000 ms with 1000 ms ticks gives roughly 120 onTick calls before
                            // onFinish.
                            time = new TimeCount(120000, 1000);
                            time.start();
                            Utils.MyToast(SignupActivity.this,getResources().getString(R.string.otp_success));
                        }else if (Code.equals("600")){
                            Utils.MyToast(SignupActivity.this,getResources().getString(R.string.user_exist));
                        }else if (Code.equals("0")){
                            Utils.MyToast(SignupActivity.this,getResources().getString(R.string.otp_fail));
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                        Utils.MyToast(SignupActivity.this,getResources().getString(R.string.otp_fail));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册功能
     */
    public void setSignup(SignupValueEmpty signupValue){
        // As in setOTP, both callbacks dismiss this dialog before showing their result.
        final Dialog mydialog = MyProgress.getDialogs(SignupActivity.this);
        JSONObject params = new JSONObject();
        try {
            params.put("PhoneNum",signupValue.getPhoneNum());
            params.put("OTP",signupValue.getOTP());
            params.put("Pwd",signupValue.getPassWord());
            // FarmType and UserDeviceType are fixed strings sent as they stand.
            params.put("FarmType","18");
            params.put("JPush_RId", JPush_RId);
            params.put("UserDeviceType", "3");
            //增加农场链接字段
            params.put("ComAPPDomain",signup_linkedi.getText().toString().trim()+".appdomain.example");
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Auth/SignIn", params.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev", "SignIn接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(SignupActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("dev", "SignIn接口调用成功" + response);
                    try {
                        JSONObject info = new JSONObject(response);
                        String Code = info.getString("Code");
                        // getString throws when Msg is missing, so such a response goes to the
                        // catch and shows network_error, even when Code is "1000".
                        String Msg = info.getString("Msg");
                        if (Code.equals("1000")) {
                            JSONObject dataObject = info.getJSONObject("Data");
                            String Id = dataObject.getString("UserId");
                            String PhoneNum = dataObject.getString("PhoneNum");
                            String OrgId = dataObject.getString("OrgId");
                            SharedPreferences.Editor editor;
                            editor = preferences.edit();
                            MyLog.i("dev", "得到id:" + Id);
                            editor.putString("Id", Id);
                            editor.putString("PhoneNum", PhoneNum);
                            // Email and FullName are stored as empty strings, and UseType is
                            // stored as "1".
                            editor.putString("Email", "");
                            editor.putString("loginlink",signup_linkedi.getText().toString().trim());
                            editor.putString("OrgId", OrgId);
                            editor.putString("FullName", "");
                            editor.putString("UseType", "1");
                            // commit writes synchronously, so these values are already stored when
                            // MainNewActivity is started on the next lines.
                            editor.commit();
                            Intent intent = new Intent();
                            intent.setClass(SignupActivity.this, MainNewActivity.class);
                            // The extra "mainaddress" is set to "1", and this activity is not
                            // finished here, so it stays in the back stack.
                            intent.putExtra("mainaddress","1");
                            startActivity(intent);
                            Utils.MyToast(SignupActivity.this,getResources().getString(R.string.signup_dialogsuccess));
                        }else if (Code.equals("600")){
                            // Msg is matched exactly against these English texts; any other
                            // message with Code "600" falls through to user_exist.
                            if (Msg.equals("Verification code error")){
                                Utils.MyToast(SignupActivity.this,getResources().getString(R.string.otp_Obsolete));
                            }else if (Msg.equals("Phone number already exists")){
                                Utils.MyToast(SignupActivity.this,getResources().getString(R.string.phone_exist));
                            }else if (Msg.equals("Company Domain link already exists")){
                                Utils.MyToast(SignupActivity.this,getResources().getString(R.string.link_exist));
                            }else{
                                Utils.MyToast(SignupActivity.this,getResources().getString(R.string.user_exist));
                            }
                        }else{
                            // Every code other than "1000" or "600" is reported to the user as a
                            // network error.
                            Utils.MyToast(SignupActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        Utils.MyToast(SignupActivity.this,getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 销毁的时候，从活动管理器中移除
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (time != null) {
            // Cancelling stops any pending onTick or onFinish from updating the button of a
            // destroyed activity.
            time.cancel();
        }
        ActivityCollector.removeActivity(this);
    }
}
