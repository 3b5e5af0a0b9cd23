/*
 * Shows the company-user login screen and sends the login request. Before the layout is inflated,
 * it applies the saved language to the app resources. One shared click listener handles every
 * button. Login checks the domain prefix, the phone or email, the password format and the privacy
 * tick, then posts a JSON body and stores the returned account fields in the "language"
 * SharedPreferences file. After that it opens either the password-update screen or the main
 * screen. Typing a fixed value into the password field opens a dialog for choosing one of five
 * preset server environments. A stored Id at startup sends the user straight to the main screen.
 */
package com.cytanex.user.farmerzai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.DialogLoginSeturlAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AdmiLoginActivity extends AppCompatActivity {
    private ImageView admilogin_back;
    private TextView admilogin_signup,login_language;
    private EditText admilogin_phone,admilogin_password,admilogin_link;
    private TextView admilogin_agreement;
    /**
     * Read in init with a default of "123456" when nothing is stored, then sent as JPush_RId in
     * every login request.
     */
    private String JPush_RId;
    private TextView admilogin_login;
    private TextView admilogin_forget;
    private LinearLayout admilogin_body;
    private ImageView admilogin_privacy_user;/*隐私协议*/
    /**
     * Starts false each time the activity is created and is never persisted, so login is refused
     * until the icon is tapped again in this session.
     */
    private boolean privacy_user=false;/*隐私协议false 是未接收 ture是已接收*/
    private ArrayList mylist;
    /**
     * One preferences file holds the language code, the JPush id, the saved domain prefix and,
     * after a successful login, the account fields.
     */
    private SharedPreferences preferences;

    /**
     * Holds "zh-CN", "en-US" or an empty string; the agreement and privacy spans read it at click
     * time to pick the English or the default page.
     */
    private String mylanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));//状态栏颜色
        // Registering here lets the back button and the back key finish every collected activity
        // at once; onDestroy removes the entry again.
        ActivityCollector.addActivity(this);
        preferences=getSharedPreferences("language",MODE_PRIVATE);
        // The locale has to be set before setContentView so the inflated views resolve their
        // strings in the chosen language; an empty or unknown code leaves the configuration as it
        // is.
        switchlanguage(preferences.getString("language",""));
        setContentView(R.layout.activity_admi_login);
        init();
    }

    /**
     * Runs after the layout is set: it reads stored values, binds views and listeners, fills the
     * domain field, and may jump to the main screen at the end.
     */
    private void init(){
        preferences=getSharedPreferences("language",MODE_PRIVATE);
        mylanguage=preferences.getString("language","");
        JPush_RId=preferences.getString("JPush_RId","123456");
        SharedPreferences.Editor editor=preferences.edit();
        // commit writes synchronously, so "mypage" is "1" before anything below runs.
        editor.putString("mypage","1");//默认启动为1
        editor.commit();
        switchlanguage(mylanguage);
        // The domain prefix saved by the last successful login; it is empty on first use, so the
        // link field starts blank.
        String loginlink=preferences.getString("loginlink","");
        admilogin_back=findViewById(R.id.admilogin_back);
        admilogin_signup=findViewById(R.id.admilogin_signup);
        admilogin_phone=findViewById(R.id.admilogin_phone);
        admilogin_password=findViewById(R.id.admilogin_password);
        admilogin_agreement=findViewById(R.id.admilogin_agreement);
        admilogin_login=findViewById(R.id.admilogin_login);
        admilogin_forget=findViewById(R.id.admilogin_forget);
        admilogin_link=findViewById(R.id.admilogin_link);
        admilogin_body=findViewById(R.id.admilogin_body);
        login_language=findViewById(R.id.login_language);
        admilogin_privacy_user=findViewById(R.id.admilogin_privacy_user);
        admilogin_back.setOnClickListener(onclick);/*返回按键*/
        admilogin_signup.setOnClickListener(onclick);/*注册按键*/
        admilogin_login.setOnClickListener(onclick);/*login按键*/
        admilogin_forget.setOnClickListener(onclick);/*forg按键*/
        login_language.setOnClickListener(onclick);/*语言机能*/
        admilogin_privacy_user.setOnClickListener(onclick);
        Utils.setMethod(admilogin_body,this);//解决弹出框遮挡
        admilogin_link.setText(loginlink);
        // Builds the agreement line with its two clickable parts; it is called again after a
        // language switch so the spans use the new strings.
        myspannable(admilogin_agreement);
        // afterTextChanged fires on every edit, so the dialog opens the moment the trimmed text
        // becomes exactly that value; saving in the dialog clears the field, and the empty text no
        // longer matches.
        admilogin_password.addTextChangedListener(new TextWatcher() {/*密码框输入1406021993时弹出修改路径对话框*/
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().equals("1406021993")){
                    MyLog.i("wang","我运行了修改路径");
                    setDialogUrl();
                }
            }
        });

        // An Id is only written by a successful login, so a stored one skips the form. This
        // activity is not finished here, so it stays below the main screen.
        if (!preferences.getString("Id","").equals("")) {
            Intent intent = new Intent();
            intent.setClass(AdmiLoginActivity.this, MainNewActivity.class);
            intent.putExtra("mainaddress", "1");
            startActivity(intent);
        }

    }

    /**
     * Only two codes are recognised, and each updates the shared Resources configuration in place.
     * For example, "en-US" sets Locale.ENGLISH, while "" changes nothing, so the current locale
     * stays.
     */
    private void switchlanguage(String mylanguage){
        MyLog.i("wang","打印mylanguage"+mylanguage);
        if (mylanguage.equals("zh-CN")){
            MyLog.i("wang",getResources().getString(R.string.setting_chinese));
            //中文切换
            Resources resources=getResources();
            DisplayMetrics displayMetrics=resources.getDisplayMetrics();
            Configuration configuration=resources.getConfiguration();
            configuration.setLocale(Locale.SIMPLIFIED_CHINESE);
            resources.updateConfiguration(configuration,displayMetrics);
        }else if (mylanguage.equals("en-US")){
            MyLog.i("wang",getResources().getString(R.string.police_english));
            //英文切换
            Resources resources=getResources();
            DisplayMetrics displayMetrics=resources.getDisplayMetrics();
            Configuration configuration=resources.getConfiguration();
            configuration.setLocale(Locale.ENGLISH);
            resources.updateConfiguration(configuration,displayMetrics);

        }
    }

    /*修改路径对话框*/
    private void setDialogUrl(){

        // Inflates the dialog body and sizes it to 80% of the width from Utils.getWidth; for a
        // width of 1080 that is (int)(864.0) = 864.
        LayoutInflater inflater=LayoutInflater.from(this);
        LinearLayout queding_view=(LinearLayout) inflater.inflate(R.layout.dialog_login_seturl,null);
        final Dialog zhiding_dialog=new Dialog(this,R.style.dialog);
        zhiding_dialog.setCancelable(true);
        zhiding_dialog.setCanceledOnTouchOutside(true);
        zhiding_dialog.setContentView(queding_view);
        int dialog_width= Utils.getWidth(this);
        ViewGroup.LayoutParams layoutParams= queding_view.getLayoutParams();
        layoutParams.width=(int) (dialog_width*0.8);
        queding_view.setLayoutParams(layoutParams);
        zhiding_dialog.show();

        // Five presets with ids "1" to "5", all starting with state "0" (not selected). Usually1
        // to Usually5 hold the five base URLs that are shown in edit fields edi1 to edi5.
        ArrayList dialoglist=new ArrayList();
        UsuallyEmpty usuallyEmpty=new UsuallyEmpty();
        usuallyEmpty.setId("1");
        usuallyEmpty.setName("开发者环境");
        usuallyEmpty.setState("0");
        usuallyEmpty.setUsually5("http://192.168.1.142:8090/");
        usuallyEmpty.setUsually4("https://h5.appvendor.example/");
        usuallyEmpty.setUsually3("http://192.168.1.142:8066/");
        usuallyEmpty.setUsually2("http://192.168.1.142:8099/");
        usuallyEmpty.setUsually1("http://192.168.1.142:8088/");

        UsuallyEmpty usuallyEmpty2=new UsuallyEmpty();
        usuallyEmpty2.setId("2");
        usuallyEmpty2.setName("200环境");
        usuallyEmpty2.setState("0");
        usuallyEmpty2.setUsually5("http://192.168.1.142:8090/");
        usuallyEmpty2.setUsually4("http://192.168.1.200:7086/");
        usuallyEmpty2.setUsually3("http://192.168.1.200:8333/");
        usuallyEmpty2.setUsually2("http://192.168.1.200:8899/");
        usuallyEmpty2.setUsually1("http://192.168.1.200:8888/");

        UsuallyEmpty usuallyEmpty3=new UsuallyEmpty();
        usuallyEmpty3.setId("3");
        usuallyEmpty3.setName("预发布环境");
        usuallyEmpty3.setState("0");
        usuallyEmpty3.setUsually5("http://testapi.appvendor.example/PoultryApi2.0/");
        usuallyEmpty3.setUsually4("http://203.0.113.10:3322/");
        usuallyEmpty3.setUsually3("http://testapi.appvendor.example/v3/");
        usuallyEmpty3.setUsually2("http://testapi.appvendor.example/v1/");
        usuallyEmpty3.setUsually1("http://testapi.appvendor.example/v2/");

        UsuallyEmpty usuallyEmpty4=new UsuallyEmpty();
        usuallyEmpty4.setId("4");
        usuallyEmpty4.setName("线上环境");
        usuallyEmpty4.setState("0");
        usuallyEmpty4.setUsually5("https://api.appvendor.example/PoultryApi2.0/");
        usuallyEmpty4.setUsually4("https://h5.appvendor.example/");
        usuallyEmpty4.setUsually3("https://api.appvendor.example/androidv3/");
        usuallyEmpty4.setUsually2("https://androidapi132.appvendor.example/");
        usuallyEmpty4.setUsually1("https://api.appvendor.example/androidv2/");

        /*非洲环境*/

        UsuallyEmpty usuallyEmpty5=new UsuallyEmpty();
        usuallyEmpty5.setId("5");
        usuallyEmpty5.setName("非洲环境");
        usuallyEmpty5.setState("0");
        usuallyEmpty5.setUsually5("http://203.0.113.20:8001111/");
        usuallyEmpty5.setUsually4("http://203.0.113.20:8009/");
        usuallyEmpty5.setUsually3("http://203.0.113.20:8013/");
        usuallyEmpty5.setUsually2("http://203.0.113.20:8012/");
        usuallyEmpty5.setUsually1("http://203.0.113.20:8012/");

        // The order of these adds sets each preset's list position, and the click handler's
        // position indexes straight into this list.
        dialoglist.add(usuallyEmpty);
        dialoglist.add(usuallyEmpty2);
        dialoglist.add(usuallyEmpty3);
        dialoglist.add(usuallyEmpty4);
        dialoglist.add(usuallyEmpty5);

        TextView login_seturl_no=zhiding_dialog.findViewById(R.id.login_seturl_no);/*取消*/
        TextView login_seturl_yes=zhiding_dialog.findViewById(R.id.login_seturl_yes);/*保存*/
        LinearLayout login_seturl_url_line=zhiding_dialog.findViewById(R.id.login_seturl_url_line);

        // These fields only display the chosen preset's URLs; the save button reads just the
        // selected preset's id, not their text.
        EditText login_seturl_edi1=zhiding_dialog.findViewById(R.id.login_seturl_edi1);
        EditText login_seturl_edi2=zhiding_dialog.findViewById(R.id.login_seturl_edi2);
        EditText login_seturl_edi3=zhiding_dialog.findViewById(R.id.login_seturl_edi3);
        EditText login_seturl_edi4=zhiding_dialog.findViewById(R.id.login_seturl_edi4);
        EditText login_seturl_edi5=zhiding_dialog.findViewById(R.id.login_seturl_edi5);


        RecyclerView login_seturl_recycle=zhiding_dialog.findViewById(R.id.login_seturl_recycle);

        DialogLoginSeturlAdapter DialogLoginSeturlAdapter=new DialogLoginSeturlAdapter(R.layout.list_dialog_login_seturl,dialoglist,this);
        login_seturl_recycle.setAdapter(DialogLoginSeturlAdapter);
        login_seturl_recycle.setLayoutManager(new LinearLayoutManager(this));
        DialogLoginSeturlAdapter.notifyDataSetChanged();

        // Every state is reset to "0" first and then the tapped row is set to "1", so at most one
        // preset is ever selected. notifyDataSetChanged makes the adapter rebind each row with its
        // new state.
        DialogLoginSeturlAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for(int i=0;i<dialoglist.size();i++){
                    UsuallyEmpty usuallyEmpty1=(UsuallyEmpty)dialoglist.get(i);
                    usuallyEmpty1.setState("0");
                    dialoglist.set(i,usuallyEmpty1);
                }

                UsuallyEmpty usuallyEmpty2=(UsuallyEmpty)dialoglist.get(position);
                usuallyEmpty2.setState("1");
                dialoglist.set(position,usuallyEmpty2);
                adapter.notifyDataSetChanged();

                login_seturl_edi5.setText(usuallyEmpty2.getUsually5());
                login_seturl_edi4.setText(usuallyEmpty2.getUsually4());
                login_seturl_edi3.setText(usuallyEmpty2.getUsually3());
                login_seturl_edi2.setText(usuallyEmpty2.getUsually2());
                login_seturl_edi1.setText(usuallyEmpty2.getUsually1());

                // The URL fields stay hidden until a preset has been chosen.
                login_seturl_url_line.setVisibility(View.VISIBLE);
            }
        });




        login_seturl_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhiding_dialog.dismiss();
            }
        });

        login_seturl_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the first preset with state "1" and passes its id to appUtils.setUrl.
                // Clearing the password stops the watcher from matching again. With no selection,
                // the dialog just closes and nothing is saved.
                for(int i=0;i<dialoglist.size();i++){
                    UsuallyEmpty usuallyEmpty1=(UsuallyEmpty)dialoglist.get(i);
                    if (usuallyEmpty1.getState().equals("1")){
                        MyLog.i("wang","urlsssid:"+usuallyEmpty1.getId());
                        appUtils.setUrl(usuallyEmpty1.getId());
                        Utils.MyToast(AdmiLoginActivity.this,"保存成功,重启后生效");
                        admilogin_password.setText("");
                        break;
                    }
                }
                zhiding_dialog.dismiss();
            }
        });
    }

    /*点击事件*/
    View.OnClickListener onclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.admilogin_back:/*返回*/
                    // Finishes every activity registered in ActivityCollector, not only this
                    // screen.
                    ActivityCollector.finishAll();
                    break;
                case R.id.admilogin_signup:/*注册*/
                    Intent intent=new Intent();
                    intent.setClass(AdmiLoginActivity.this,SignupActivity.class);
                    startActivity(intent);
                    break;
                case R.id.login_language://语言选择
                    MyLog.i("wang","我运行了点击语言切换");
                    // The choice depends on the label's current text: "English" passes 1 to
                    // Utils.selectLanguage, and any other text passes 0.
                    if (login_language.getText().toString().trim().equals("English")){
                        Utils.selectLanguage(AdmiLoginActivity.this,1);
                    }else {
                        Utils.selectLanguage(AdmiLoginActivity.this,0);
                    }
                    // Re-reads the stored code after selectLanguage so that later span clicks
                    // compare against the current value.
                    mylanguage=preferences.getString("language","");
                    /*选择语言后需要执行的方法*/
                    admilogin_link.setHint(getString(R.string.admilogin_website));
                    login_language.setText(getString(R.string.login_language));
                    admilogin_phone.setHint(getString(R.string.admilogin_phone));
                    admilogin_password.setHint(getString(R.string.admilogin_password));
                    admilogin_login.setText(getString(R.string.admilogin_login));
                    admilogin_forget.setText(getString(R.string.admilogin_forgot));
                    admilogin_signup.setText(getString(R.string.admilogin_signup));
                    myspannable(admilogin_agreement);
                    break;
                case R.id.admilogin_privacy_user://隐私协议
                    // Each tap flips the flag and swaps the icon, so the icon always matches
                    // privacy_user.
                    if (privacy_user){
                        privacy_user=false;
                        admilogin_privacy_user.setImageResource(R.mipmap.police_farmer_noselect);
                    }else {
                        privacy_user=true;
                        admilogin_privacy_user.setImageResource(R.mipmap.offline_no);
                    }
                    break;
                case R.id.admilogin_login:/*login*/
                    // link holds the phone-or-email text, and link2 joins the typed domain prefix
                    // with a fixed suffix before it is sent as ComAPPDomain.
                    String link=admilogin_phone.getText().toString().trim();
                    String link2=admilogin_link.getText().toString().trim()+".appvendor.example";
                    // Checks run in order: empty domain, then phone or email format, then password
                    // format, then the privacy tick. Only the first check that fails shows its
                    // toast. For example, a valid email with a bad password shows password_style,
                    // and the tick is never checked.
                    if (admilogin_link.getText().toString().trim().equals("")) {
                        Utils.MyToast(AdmiLoginActivity.this, getResources().getString(R.string.userlogin_inputlink));
                    }else  if (Utils.isPhone(link)||Utils.isEmail(link)){
                        if (Utils.isPassword(admilogin_password.getText().toString().trim())){
                            if (privacy_user){
                                setSignup("1",admilogin_phone.getText().toString().trim(),admilogin_password.getText().toString().trim(),link2);
                            }else {
                                Utils.MyToast(AdmiLoginActivity.this, getResources().getString(R.string.signup_reading_privacy_user));
                            }
                        }else {
                            Utils.MyToast(AdmiLoginActivity.this, getResources().getString(R.string.password_style));
                        }
                    }else {
                        Utils.MyToast(AdmiLoginActivity.this, getResources().getString(R.string.admi_type));
                    }
                    break;
                case R.id.admilogin_forget:
                    Intent intent2=new Intent();
                    intent2.setClass(AdmiLoginActivity.this,ForgotActivity.class);
                    startActivity(intent2);
                    break;
            }
        }
    };

    /*post请求*/
    public void setSignup(String UserType, final String UserName, String PassWord, String ComAPPDomain){
        final Dialog mydialog= MyProgress.getDialogs(this);
        try {
            JSONObject object=new JSONObject();
            object.put("UserName",UserName);/*Email/手机号登录*/
            object.put("PassWord",PassWord);/*明文密码*/
            object.put("JPush_RId",JPush_RId);/*设备唯一标识*/
            // UserDeviceType and FarmType are sent as fixed strings on every request.
            object.put("UserDeviceType","3");
            object.put("ComAPPDomain",ComAPPDomain);/*登录公司域名*/
            object.put("FarmType","18");
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/Account/Login", object.toString(), AdmiLoginActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","Login接口调用失败"+e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(AdmiLoginActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang","Login接口调用成功"+response);
                    try {
                        JSONObject object=new JSONObject(response);
                        String Code=object.getString("Code");
                        String Msg=object.getString("Msg");
                        // "1000" means success. Each field is read with getString, so a missing
                        // key throws and the outer catch swallows it: no toast is shown and
                        // nothing is stored.
                        if (Code.equals("1000")){
                            JSONObject object2=object.getJSONObject("Data");
                            String id=object2.getString("Id");/*用于不同人的个人信息*/
                            String PhoneNum=object2.getString("PhoneNum");
                            String Email=object2.getString("Email");
                            String FullName=object2.getString("FullName");
                            String UserSerialNum=object2.getString("UserSerialNum");/*用户标识*/
                            String UserType=object2.getString("UserType");
                            String OrgId=object2.getString("OrgId");/*公司唯一标识id*/
                            String PlanWeekOrDay=object2.getString("PlanWeekOrDay");
                            // The stored Id is the value init checks on the next launch to skip
                            // this form; the user type is written under the key "UseType".
                            SharedPreferences.Editor editor=preferences.edit();
                            MyLog.i("wang","得到id:"+id);
                            editor.putString("Id",id);/*用于个人信息*/
                            editor.putString("PhoneNum",PhoneNum);
                            editor.putString("Email",Email);
                            // Saving the prefix that worked lets the next visit prefill the domain
                            // field.
                            editor.putString("loginlink",admilogin_link.getText().toString().trim());
                            editor.putString("OrgId",OrgId);/*用于公司信息*/
                            editor.putString("FullName",FullName);/*用户名称*/
                            editor.putString("UseType",UserType);/*公司用户*/
                            editor.commit();

                            // Only this exact Msg string sends the user to the password-update
                            // screen; every other success message leads to the main screen with
                            // mainaddress "1".
                            if (Msg.equals("User first Login")){//用于判断是否第一登录进去的
                                Intent intent=new Intent();
                                intent.setClass(AdmiLoginActivity.this,UpdatePasswordActivity.class);
                                startActivity(intent);
                            }else {
                                Intent intent=new Intent();
                                intent.setClass(AdmiLoginActivity.this,MainNewActivity.class);
                                intent.putExtra("mainaddress","1");
                                startActivity(intent);
                            }
                        }else if (Code.equals("600")){
                            if (Msg.equals("User does not exist")){
                                Utils.MyToast(AdmiLoginActivity.this,getResources().getString(R.string.user_noexist));
                            }else if (Msg.equals("User pwd error")){
                                Utils.MyToast(AdmiLoginActivity.this,getResources().getString(R.string.password_error));
                            }else  if (Msg.equals("User Company does not exist")){
                                Utils.MyToast(AdmiLoginActivity.this,getResources().getString(R.string.company_noexist));
                            }else if (Msg.equals("User company waiting for approval")){
                                Utils.MyToast(AdmiLoginActivity.this,getResources().getString(R.string.admilogin_input601));
                            }else if (Msg.equals("Company account has been suspended")){
                                Utils.MyToast(AdmiLoginActivity.this,getResources().getString(R.string.admilogin_input603));
                            }else  if (Msg.equals("Company authorization has expired")){
                                Utils.MyToast(AdmiLoginActivity.this,getResources().getString(R.string.admilogin_input604));
                            }else if (Msg.equals("用户类型不匹配")){
                                Utils.MyToast(AdmiLoginActivity.this,getResources().getString(R.string.usually_type_fail));
                            }else if (Msg.equals("账户已注销")){
                                Utils.MyToast(AdmiLoginActivity.this,getResources().getString(R.string.usually_type_cancle));
                            }
                        }else if(Code.equals("500")){/*操作异常*/
                            Utils.MyToast(AdmiLoginActivity.this,getResources().getString(R.string.usually_login_fail));
                        }else {//其他情况
                            Utils.MyToast(AdmiLoginActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){

                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*注册协议*/
    public  void  myspannable(TextView textView){
        // LinkMovementMethod is needed for ClickableSpan taps to reach onClick; without it the
        // spans are coloured but do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());//获得焦点
        textView.setHighlightColor(Color.parseColor("#5A5A5A"));//修改背景颜色，因为有可能你会点空白位置
        // The text and both link strings come from the current resources, so this call reflects
        // whatever locale is active at the time.
        textView.setText(MatcherSearchText(getResources().getColor(R.color.myblue),getResources().getString(R.string.admilogin_bottomcontent),getResources().getString(R.string.admilogin_agreement),getString(R.string.admilogin_privacy)));
    }
    /**
     * 为特定子串设置可点击，设置高亮功能
     * @param color  为关键字高亮设置颜色
     * @param text   整体文本数据
     * @param subString  需要设置点击事件的子串
     * @param subString2  需要设置点击事件的第二个子串
     */
    public SpannableString MatcherSearchText(int color, String text, String subString, String subString2){
        SpannableString ss = new SpannableString(text);
        Pattern pattern = Pattern.compile(subString);
        Pattern pattern2 =Pattern.compile(subString2);
        Matcher matcher = pattern.matcher(ss);
        Matcher matcher2 =pattern2.matcher(ss);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            //为我们关键字设置局部字体颜色，在这里你也可以自定义其他可点击内容（只要不和系统内部方法重复即可）
            TextClick myclick=new TextClick(color,AdmiLoginActivity.this);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
            ss.setSpan(myclick, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The second loop adds privacy spans the same way; if both patterns match the same
        // characters, both spans are attached.
        while (matcher2.find()){
            int start = matcher2.start();
            int end = matcher2.end();
            //为我们关键字设置局部字体颜色，在这里你也可以自定义其他可点击内容（只要不和系统内部方法重复即可）
            TextClick2 myclick2=new TextClick2(color,AdmiLoginActivity.this);
            ss.setSpan(myclick2, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the entry keeps a later finishAll from touching this destroyed activity.
        ActivityCollector.removeActivity(this);
    }

    /**
     * 定义了可点击事物总类的ClickableSpan ，该类主要用于生成可点击的文本片段
     */
    public class TextClick extends ClickableSpan{
        public Activity activity;
        public int color;
        public TextClick(int color,Activity activity) {
            this.color=color;
            this.activity=activity;
        }
        @Override
        public void onClick(View widget) {
            /*跳转用户协议，内含链接效果*/
            Intent intent=new Intent();
            intent.setClass(activity,MyWebViewActivity.class);
            if (mylanguage.equals("en-US")) {//判断当前语言
                intent.putExtra("myurl", "https://common.appvendor.example/html/Portal/user-agreementen.html");/*用户协议地址*/
            }else {
                intent.putExtra("myurl", "https://common.appvendor.example/html/Portal/user-agreement.html");/*用户协议地址*/
            }
            activity.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
        }
    }
    /**
     * 定义了可点击事物总类的ClickableSpan ，该类主要用于生成可点击的文本片段
     */
    public class TextClick2 extends ClickableSpan{
        public Activity activity;
        public int color;
        public TextClick2(int color,Activity activity2) {
            this.color=color;
            this.activity=activity2;
        }
        @Override
        public void onClick(View widget) {
            MyLog.i("wang","我点击了改变颜色2");
            Intent intent=new Intent();
            intent.setClass(activity,MyWebViewActivity.class);
            if (mylanguage.equals("en-US")) {//判断当前语言
                intent.putExtra("myurl", "https://common.appvendor.example/html/Portal/Privacyen.html");/*隐私协议地址*/
            }else {
                intent.putExtra("myurl", "https://common.appvendor.example/html/Portal/Privacy.html");/*隐私协议地址*/
            }
            activity.startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
        }
    }

    /*因为退出多个页面 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first finishes every collected activity; the key event is still passed to
        // the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//拦截返回键
            ActivityCollector.finishAll();
        }
        return super.onKeyDown(keyCode, event);
    }
}
