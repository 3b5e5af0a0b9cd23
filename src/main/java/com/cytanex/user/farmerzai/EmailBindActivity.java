/*
 * Lets the user enter an email address, request a one-time code from the SendOTP service and, once
 * the typed code matches, either return the address to the calling screen or bind it to the
 * account through BindEmail. The caller's "select" extra picks both the OperId sent with the code
 * request and which of those two endings submit takes. setOTP stores the server's code in the OTP
 * field and starts a two-minute TimeCount that keeps the code button disabled. Submit only
 * compares against that stored value, so a code request has to succeed before submit can succeed.
 * onDestroy cancels any running timer.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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

public class EmailBindActivity extends MyActivity {
    /**
     * Opened on the "language" preferences file, which holds the language, the user Id and, after
     * a successful bind, the Email.
     */
    private SharedPreferences preferences;//记录数据
    private String mylanguage;//语言
    private EditText emailbind_inputname;//邮箱地址
    private EditText emailbind_inputnumber;//验证码
    private TextView emailbind_otp;//获取验证码按钮
    private TextView emailbind_save;//提交按钮
    private ImageView titlebar_back;//返回按钮
    private TextView titlebar_title;//标题
    private ImageView titlebar_right;//右边按钮

    /**
     * Stays empty until SendOTP answers with Code 1000, so any non-empty code typed before then
     * fails the comparison on submit.
     */
    private String OTP = "";//验证码，获取验证码成功后被替换
    private String SuId;//登陆人id
    private TimeCount time;//倒计时
    /**
     * Read from the launching Intent and only ever compared to "1"; it also picks OperId "5" or
     * "4" in the code request.
     */
    String select; //判断：1=返回邮箱结果，其他=调用绑定邮箱接口


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the screen with ActivityCollector; onDestroy removes it again, so the two
        // calls must stay paired.
        ActivityCollector.addActivity(this);

        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));

        setContentView(R.layout.activity_email_bind);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        preferences=getSharedPreferences("language",Context.MODE_PRIVATE);
        // Both values fall back to "" when the key is absent; SuId is sent as UserId to BindEmail.
        mylanguage = preferences.getString("language","");
        SuId = preferences.getString("Id", "");

        titlebar_back = (ImageView)findViewById(R.id.titlebar_back);
        titlebar_title = (TextView)findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.emailbind_title));
        titlebar_right = (ImageView)findViewById(R.id.titlebar_right);
        // Only the icon is set; no click listener is attached to the right button here.
        titlebar_right.setImageResource(R.mipmap.shear_blue);

        emailbind_inputname = (EditText)findViewById(R.id.emailbind_inputname);
        emailbind_inputnumber = (EditText)findViewById(R.id.emailbind_inputnumber);
        emailbind_otp = (TextView)findViewById(R.id.emailbind_otp);
        emailbind_save = (TextView)findViewById(R.id.emailbind_save);

        titlebar_back.setOnClickListener(onclick);
        emailbind_otp.setOnClickListener(onclick);
        emailbind_save.setOnClickListener(onclick);

        // The caller supplies both the mode flag and an optional pre-filled address.
        select = getIntent().getStringExtra("select");
        emailbind_inputname.setText(getIntent().getStringExtra("Email"));
    }

    /**
     * 按钮监听事件
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.titlebar_back://返回按钮
                    EmailBindActivity.this.finish();
                    break;

                case R.id.emailbind_otp://获取验证码按钮
                    // The trimmed address must pass Utils.isEmail before any request is made;
                    // otherwise only a toast is shown.
                    if (Utils.isEmail(emailbind_inputname.getText().toString().trim())== false){
                        Utils.MyToast(EmailBindActivity.this,getResources().getString(R.string.useradd_hintemail2));
                    }else {
                        // CountryCode is always "86"; OperId is "5" when select is "1" and "4"
                        // otherwise.
                        if(select.equals("1")){
                            setOTP(emailbind_inputname.getText().toString().trim(),mylanguage,"86","5");
                        }else{
                            setOTP(emailbind_inputname.getText().toString().trim(),mylanguage,"86","4");

                        }
                    }

                    break;
                case R.id.emailbind_save://提交按钮

                    if (Utils.isEmail(emailbind_inputname.getText().toString().trim())== false){
                        Utils.MyToast(EmailBindActivity.this,getResources().getString(R.string.useradd_hintemail2));
                    }else if (emailbind_inputnumber.getText().toString().trim().equals("")){
                        Utils.MyToast(EmailBindActivity.this,getResources().getString(R.string.emailbind_inputnumber));
                    }else {
                        // Matches the trimmed input against the code saved by setOTP; on mismatch
                        // no request is sent and real_otperror is shown.
                        if (OTP.equals(emailbind_inputnumber.getText().toString().trim()) ){
                            if(select.equals("1")){
                                // The keyboard is hidden before finishing so it does not stay over
                                // the screen the user returns to.
                                View view = getWindow().peekDecorView();//隐藏键盘
                                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                Intent intent = new Intent();
                                intent.putExtra("emailvalue", emailbind_inputname.getText().toString().trim());
                                // Result code 3 with extra "emailvalue" carries the trimmed
                                // address back to the caller; nothing is sent to the server in
                                // this mode.
                                setResult(3, intent);

                                finish();
                            }else{
                                setSave(SuId,emailbind_inputname.getText().toString().trim(),OTP);
                            }
                        }else {
                            Utils.MyToast(EmailBindActivity.this,getResources().getString(R.string.real_otperror));
                        }
                    }

                    break;

            }

        }
    };

    /**
     * 获取验证码
     */
    public void  setOTP(String MobileOrEmail,String Language,String CountryCode,String OperId){
        // The progress dialog opened here is dismissed in both the failure and response callbacks.
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject params = new JSONObject();

            params.put("MobileOrEmail",MobileOrEmail);//邮件地址或者手机号码
            params.put("Language",Language);//语言
            params.put("CountryCode",CountryCode);//国家代码
            params.put("OperId",OperId);//操作ID

            // Posts the four fields as a JSON body; the callbacks below touch views, so they are
            // expected on the UI thread.
            OkhttpUtil.okHttpPostJsonZero(appUtils.URLKINGHOO2 + "api/Auth/SendOTP", params.toString(), null, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("devtag","SendOTP接口调用失败"+e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(EmailBindActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    // 响应中含有验证码，不写入日志
                    MyLog.i("devtag","SendOTP接口调用成功");

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String Code = jsonObject.getString("Code");
                        // Code 1000 stores the OTP and starts the countdown, 600 and 0 show their
                        // own toasts, and any other Code shows nothing; a body that fails to parse
                        // shows otp_fail.
                        if (Code.equals("1000")){
                            JSONObject data = jsonObject.getJSONObject("Data");
                            OTP = data.getString("OTP");
                            MyLog.i("devtag","得到验证码ID:"+data.getString("OTPId"));
                            // 2 * 60 * 1000 = 120000 ms total, ticking every 1000 ms, so the
                            // button shows about 119 down to 0 seconds.
                            time = new TimeCount(2 * 60 * 1000, 1000);
                            time.start();
                            Utils.MyToast(EmailBindActivity.this,getResources().getString(R.string.otp_success));
                        }else if(Code.equals("600")){//用户已存在
                            Utils.MyToast(EmailBindActivity.this,getResources().getString(R.string.user_exist));
                        }else if(Code.equals("0")){//验证码发送失败
                            Utils.MyToast(EmailBindActivity.this,getResources().getString(R.string.otp_fail));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.MyToast(EmailBindActivity.this,getResources().getString(R.string.otp_fail));
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 绑定邮箱接口
     */
    public void  setSave(String UserId,String Email,String OTP){
        // Dismissed in the callbacks, or in the outer catch if building the request throws.
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject params = new JSONObject();

            params.put("UserId",UserId);//用户ID
            params.put("Email",Email);//邮箱
            params.put("OTP",OTP);//OTP验证码

            // Unlike SendOTP, this call passes the activity as the third argument to
            // okHttpPostJson.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1+"api/user/BindEmail", params.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("devtag","BindEmail接口调用失败"+e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(EmailBindActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    //保存接口调用成功
                    mydialog.dismiss();
                    MyLog.i("devtag","BindEmail接口调用成功"+response);

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String Code = jsonObject.getString("Code");
                        // Only Code 1000 saves and closes the screen; any other Code leaves the
                        // screen open with no message.
                        if (Code.equals("1000")){
                            SharedPreferences.Editor editor =preferences.edit();
                            // Writes the field's current text, not trimmed, under "Email"; commit
                            // writes synchronously before the screen finishes.
                            editor.putString("Email", emailbind_inputname.getText().toString());
                            editor.commit();
                            Utils.MyToast(EmailBindActivity.this,getResources().getString(R.string.add_farmer_custom_keepsubmit));
                            EmailBindActivity.this.finish();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();

                    }

                }
            });
        }catch (Exception e){
            mydialog.dismiss();
        }
    }

    /**
     * 定义一个倒计时的内部类
     */
    class TimeCount extends CountDownTimer {
        /**
         * Runs on CountDownTimer's schedule; each tick and the finish update the code button
         * directly.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture,countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the button's label and makes it clickable again once the 120 s have passed.
            emailbind_otp.setText(getResources().getString(R.string.otp_obtain));
            emailbind_otp.setClickable(true);
        }
        @Override
        public void onTick(long millisUntilFinished){//计时过程显示
            // Integer division shows whole seconds, e.g. 119500 ms left gives 119 followed by the
            // otp_second text; clickability is reset on every tick.
            emailbind_otp.setText(millisUntilFinished /1000+getResources().getString(R.string.otp_second));
            emailbind_otp.setClickable(false);
        }
    }

    /**
     * 注销页面
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // time is null if no code was ever fetched; cancelling stops ticks from updating views
        // after the screen is gone.
        if (time != null) {
            time.cancel();
        }
        ActivityCollector.removeActivity(this);
    }
}
