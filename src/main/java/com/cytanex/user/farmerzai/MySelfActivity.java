/*
 * Shows the account settings screen and keeps its rows in step with stored login data and the
 * server. On creation, init reads the user id, language and user type from the "language"
 * preferences and binds every view. It then posts the id and language to the SettingPageInfo
 * endpoint and fills the phone, email, validity, link and company rows from the first Data entry.
 * One shared click listener sends each row to another screen, a confirmation dialog, a clipboard
 * copy or an in-place language switch. The language switch and the email-bind result both rerun
 * init, which rereads preferences and requests the page data again. Logout and account
 * cancellation both clear the stored Id and UseType and open the login screen.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytanex.user.farmerzai.Bluetooth.OfflineWeightActivity;
import com.cytanex.user.farmerzai.MyView.MyPermission;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MySelfActivity extends MyActivity {

    private TextView setting_link;//(连接)
    private TextView setting_copy;//复制 连接

    private ImageView titlebar_back;//头部返回按钮

    private TextView setting_system;//系统设置
    private TextView setting_text2;//软件显示语言
    private TextView setting_text3;
    private TextView setting_text4;
    private TextView setting_text5;//语言设置
    private TextView setting_text6;//个人信息设置

    /**
     * Set asynchronously by the MyPermission callback registered in init, so it stays null until
     * that callback runs.
     */
    private ArrayList permissionlist;//权限列表
    private TextView setting_setmessage;//公司信息
    private TextView setting_setphone;//绑定手机
    private TextView setting_setemail;//绑定邮箱
    private TextView setting_time;//账号剩余
    private TextView setting_text7;//重置密码
    private TextView setting_text8;
    private TextView setting_companylink;//连接跳转区
    private TextView setting_country;//选择国家

    private TextView setting_logout;//退出

    private TextView setting_offline_verson;//离线版本
    private TextView setting_offline_text;//离线版本标题
    private TextView setting_offline_text2;//离线版本按键

    private TextView setting_agreement;//用户协议
    private TextView setting_privacy;//隐私政策
    private TextView setting_verson;//版本
    private TextView setting_validity;//账号有效期
    private TextView setting_cancle_text;//账号注销
    private LinearLayout setting_cancle;//账号注销线性区域
    private LinearLayout setting_cancle_lin;//账号注销线性区域

    private LinearLayout setting_language;//语言选择区域
    private ImageView setting_rightimg;//邮箱右边的箭头
    private LinearLayout setting_selfmessage;//个人信息设置
    private LinearLayout setting_message;//公司信息
    private LinearLayout setting_password;//修改密码
    private LinearLayout setting_email;//重置邮箱
    private LinearLayout setting_phone;//绑定手机
    private LinearLayout setting_offline;//离线设置

    private SharedPreferences preferences;
    /**
     * Read from the "Id" preference in init and sent as UserId; it is an empty string when nothing
     * is stored, for example after logout.
     */
    private String SuId;
    /**
     * Set only from the SettingPageInfo response, not from preferences, so it stays null until the
     * first successful response arrives.
     */
    private String UserType;//用户类型
    private String Language;//语言
    /**
     * Comes from the page-data response and is handed to EmailBindActivity; it is null if the row
     * is tapped before that response arrives.
     */
    private String Email;//邮箱
    /**
     * Filled by the page-data response; the same value is shown in setting_link and posted to
     * Unsubscribe by setCancle.
     */
    private String ComAPPDomain;//连接

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with ActivityCollector here, paired with the removal in onDestroy, so the
        // collector holds this screen only while it is alive.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_my_self);
        // Runs after setContentView because every findViewById call in init needs the inflated
        // layout.
        init();
    }

    /**
     * A single listener is shared by all tappable rows and dispatches on the view id; ids without
     * a case fall through and do nothing.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.titlebar_back://返回按钮
                    // Returns to MainNewActivity with extra mainaddress "1", the same intent that
                    // the hardware back key builds in onKeyDown.
                    Intent intent = new Intent();
                    intent.setClass(MySelfActivity.this,MainNewActivity.class);
                    intent.putExtra("mainaddress","1");
                    startActivity(intent);
                    break;
                case R.id.setting_email://绑定邮箱
                    Intent emailIntent = new Intent();
                    emailIntent.setClass(MySelfActivity.this, EmailBindActivity.class);
                    // Passes select "2" and the current Email; request code 1001 is matched in
                    // onActivityResult, which reloads the page after the bind screen returns.
                    emailIntent.putExtra("select", "2");
                    emailIntent.putExtra("Email", Email);
                    startActivityForResult(emailIntent, 1001);
                    break;
                case R.id.setting_password://修改密码
                    Intent intent1 = new Intent();
                    intent1.setClass(MySelfActivity.this, UpdatePasswordTwoActivity.class);
                    startActivity(intent1);
                    break;
                case R.id.setting_logout://退出方法
                    // Utils.getDialogout builds the dialog and hands its two buttons to this
                    // callback: cancel only dismisses, and confirm dismisses and then logs out.
                    Utils.HuiDiao huiDiao1 = new Utils.HuiDiao() {
                        @Override
                        public void success(TextView cancle, TextView determine, Dialog dialog) {

                            cancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                            determine.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    SharedPreferences preferences;//创建存储数据
                                    // Opens the same "language" preferences file that init reads,
                                    // so blanking these keys leaves init with empty Id and UseType
                                    // on the next run.
                                    preferences = getSharedPreferences("language", Context.MODE_PRIVATE);
                                    Intent intent = new Intent();
                                    intent.setClass(MySelfActivity.this, AdmiLoginActivity.class);
                                    startActivity(intent);
                                    SharedPreferences.Editor editor = preferences.edit();
                                    editor.putString("Id", "");
                                    editor.putString("UseType", "");
                                    editor.putString("farmerid", "");
                                    // commit writes synchronously, so the blanked Id, UseType and
                                    // farmerid are on disk before this click handler returns.
                                    editor.commit();
                                }
                            });
                            // The confirm button gets the rounded bottom-right blue background.
                            determine.setBackground(getResources().getDrawable(R.drawable.radius_blue_bottomright));
                        }
                    };
                    Utils.getDialogout(huiDiao1, MySelfActivity.this, getResources().getString(R.string.chicken_tips),
                            getResources().getString(R.string.setting_logout_context), getResources().getString(R.string.mydata_cancel),
                            getResources().getString(R.string.mydata_confirm));
                    break;
                case R.id.setting_phone://绑定电话
                    break;
                case R.id.setting_copy://复制
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the trimmed link text as displayed, which is ComAPPDomain once the
                    // page data has loaded and the layout's own text before that.
                    clipboard.setText(setting_link.getText().toString().trim()); //将内容放入粘贴管理器
                    Utils.MyToast(MySelfActivity.this, getResources().getString(R.string.setting_copysuccess));
                    break;
                case R.id.setting_selfmessage://个人资料设置
                    Intent myDataIntent = new Intent();
                    myDataIntent.setClass(MySelfActivity.this, MyDataActivity.class);
                    startActivity(myDataIntent);
                    break;
                case R.id.setting_message://公司信息
                    // "1".equals is null-tolerant, so while UserType is still null (no response
                    // yet) the tap goes to CompanyMessageActivity rather than throwing.
                    if ("1".equals(UserType)) {
                        Intent intent2 = new Intent();
                        intent2.setClass(MySelfActivity.this, RealNameActivity.class);
                        startActivity(intent2);
                    } else {
                        Intent intent2 = new Intent();
                        intent2.setClass(MySelfActivity.this, CompanyMessageActivity.class);
                        startActivity(intent2);
                    }
                    break;
                case R.id.setting_language:
                    // 在中英文之间切换
                    if (setting_text5.getText().toString().equals("Language setting")) {
                        Utils.selectLanguage(MySelfActivity.this, 0);
                        setting_text5.setText("语言设置");
                    } else if (setting_text5.getText().toString().equals("语言设置")) {
                        Utils.selectLanguage(MySelfActivity.this, 1);
                        setting_text5.setText("Language setting");
                    }
                    // Each label is reread from resources in place, without recreating the
                    // activity; note setting_text3 takes the setting_text4 string and
                    // setting_country takes the setting_language string.
                    setting_system.setText(getResources().getString(R.string.setting_system));
                    setting_text2.setText(getResources().getString(R.string.setting_text2));
                    setting_text3.setText(getResources().getString(R.string.setting_text4));
                    setting_country.setText(getResources().getString(R.string.setting_language));
                    setting_text6.setText(getResources().getString(R.string.setting_text6));
                    setting_text7.setText(getResources().getString(R.string.setting_text7));
                    setting_text8.setText(getResources().getString(R.string.setting_text8));
                    setting_logout.setText(getResources().getString(R.string.setting_logout));
                    setting_copy.setText(getResources().getString(R.string.setting_copy));
                    setting_companylink.setText(getResources().getString(R.string.setting_link));
                    setting_agreement.setText(getResources().getString(R.string.signup_dialogagreement2));
                    setting_privacy.setText(getResources().getString(R.string.signup_dialogprivacy2));
                    setting_offline_verson.setText(getResources().getString(R.string.setting_verson));
                    setting_offline_text.setText(getResources().getString(R.string.offline_version));
                    setting_offline_text2.setText(getResources().getString(R.string.offline_switch));
                    setting_validity.setText(getResources().getString(R.string.setting_time));
                    setting_cancle_text.setText(getResources().getString(R.string.setting_cancle));
                    // Reruns init so the stored language is reread and SettingPageInfo is
                    // requested again; server-supplied texts such as the email status then come
                    // back in the new language.
                    init();
                    break;
                case R.id.setting_offline://离线版本跳转
                    Intent offlineIntent = new Intent();
                    offlineIntent.setClass(MySelfActivity.this, OfflineWeightActivity.class);
                    startActivity(offlineIntent);
                    break;
                case R.id.setting_cancle://账号注销
                    // Same dialog shape as logout, but confirm calls setCancle, which only clears
                    // local login data if the server accepts the cancellation.
                    Utils.HuiDiao huiDiaocancel = new Utils.HuiDiao() {
                        @Override
                        public void success(TextView cancle, TextView determine, Dialog dialog) {
                            cancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                            determine.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    setCancle();
                                }
                            });
                            determine.setBackground(getResources().getDrawable(R.drawable.radius_blue_bottomright));
                        }
                    };
                    Utils.getDialogout(huiDiaocancel, MySelfActivity.this, getResources().getString(R.string.setting_cancle_title),
                            getResources().getString(R.string.setting_cancle_content), getResources().getString(R.string.mydata_cancel),
                            getResources().getString(R.string.mydata_confirm));
                    break;
                case R.id.setting_agreement:
                    // The page is chosen from MyTabbar.getLanguage: exactly "en-US" gets the
                    // English page, and every other value, including other English tags, gets the
                    // default page.
                    String languages = MyTabbar.getLanguage(MySelfActivity.this);
                    Intent intent2 = new Intent();
                    intent2.setClass(MySelfActivity.this, MyWebViewActivity.class);
                    if (languages.equals("en-US")) {
                        intent2.putExtra("myurl", "https://common.company.example/html/app/user-agreementen.html");
                    } else {
                        intent2.putExtra("myurl", "https://common.company.example/html/app/user-agreement.html");
                    }
                    startActivity(intent2);
                    break;
                case R.id.setting_privacy:
                    // Same language rule as the agreement row: only "en-US" selects the English
                    // privacy page.
                    String language = MyTabbar.getLanguage(MySelfActivity.this);
                    Intent intent3 = new Intent();
                    intent3.setClass(MySelfActivity.this, MyWebViewActivity.class);
                    if (language.equals("en-US")) {
                        intent3.putExtra("myurl", "https://common.company.example/html/app/Privacyen.html");
                    } else {
                        intent3.putExtra("myurl", "https://common.company.example/html/app/Privacy.html");
                    }
                    startActivity(intent3);
                    break;
            }
        }
    };

    /**
     * Reloads preferences, rebinds every view and listener, requests permissions and page data,
     * and sets cancel-row visibility; it is safe to call again because each step overwrites the
     * earlier one.
     */
    private void init() {
        //获取SharedPreferences对象
        preferences = getSharedPreferences("language", Context.MODE_PRIVATE);
        // All three keys default to an empty string, so a missing login yields empty values rather
        // than null.
        SuId = preferences.getString("Id", "");//登录用户Id
        Language = preferences.getString("language", "");
        // The user type here comes from preferences and drives only cancel-row visibility, while
        // the UserType field comes from the server and drives the company row.
        String UseType = preferences.getString("UseType", "");

        setting_link = findViewById(R.id.setting_link);
        setting_copy = findViewById(R.id.setting_copy);
        setting_companylink = findViewById(R.id.setting_companylink);
        setting_system = findViewById(R.id.setting_system);
        setting_text2 = findViewById(R.id.setting_text2);
        setting_text3 = findViewById(R.id.setting_text3);
        setting_text4 = findViewById(R.id.setting_text4);
        setting_text5 = findViewById(R.id.setting_text5);
        setting_text6 = findViewById(R.id.setting_text6);
        setting_text7 = findViewById(R.id.setting_text7);

        setting_text8 = findViewById(R.id.setting_text8);
        setting_validity = findViewById(R.id.setting_validity);
        setting_cancle_text = findViewById(R.id.setting_cancle_text);
        setting_cancle = findViewById(R.id.setting_cancle);
        titlebar_back = findViewById(R.id.titlebar_back);
        setting_cancle_lin = findViewById(R.id.setting_cancle_lin);
        setting_offline_verson = findViewById(R.id.setting_offline_verson);
        setting_offline_text = findViewById(R.id.setting_offline_text);
        setting_offline_text2 = findViewById(R.id.setting_offline_text2);

        setting_verson = findViewById(R.id.setting_verson);
        setting_offline = findViewById(R.id.setting_offline);
        setting_agreement = findViewById(R.id.setting_agreement);
        setting_privacy = findViewById(R.id.setting_privacy);
        setting_country = findViewById(R.id.setting_country);
        setting_language = findViewById(R.id.setting_language);
        setting_rightimg = findViewById(R.id.setting_rightimg);
        setting_setmessage = findViewById(R.id.setting_setmessage);
        setting_setphone = findViewById(R.id.setting_setphone);
        setting_setemail = findViewById(R.id.setting_setemail);
        setting_selfmessage = findViewById(R.id.setting_selfmessage);
        setting_message = findViewById(R.id.setting_message);
        setting_password = findViewById(R.id.setting_password);
        setting_email = findViewById(R.id.setting_email);
        setting_phone = findViewById(R.id.setting_phone);
        setting_logout = findViewById(R.id.setting_logout);
        setting_time = findViewById(R.id.setting_time);

        // setOnClickListener replaces any earlier listener, so repeated runs of init do not stack
        // handlers; it also makes a view clickable again.
        titlebar_back.setOnClickListener(onclick);
        setting_message.setOnClickListener(onclick);
        setting_password.setOnClickListener(onclick);
        setting_email.setOnClickListener(onclick);
        setting_phone.setOnClickListener(onclick);
        setting_logout.setOnClickListener(onclick);
        setting_selfmessage.setOnClickListener(onclick);
        setting_language.setOnClickListener(onclick);
        setting_copy.setOnClickListener(onclick);
        setting_agreement.setOnClickListener(onclick);
        setting_privacy.setOnClickListener(onclick);
        setting_offline.setOnClickListener(onclick);
        setting_cancle.setOnClickListener(onclick);

        // Permission lookup for the stored id with argument "0"; the result only lands in
        // permissionlist when the callback fires.
        MyPermission.getPermission(preferences.getString("Id", ""), "0", this, new MyPermission.HuiDiao() {
            @Override
            public void success(ArrayList list) {
                permissionlist = list;
            }
        });

        // Returns immediately; the rows are filled later from the response callback.
        getMessage(SuId, Language);

        setting_verson.setText(Utils.getAppVersionName(this));
        // The listener body is empty, so taps on the link label have no effect.
        setting_companylink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // UseType "1" shows both cancel rows and "2" hides them; any other value, including the
        // empty string after logout, leaves their visibility unchanged.
        if (UseType.equals("1")) {
            setting_cancle.setVisibility(View.VISIBLE);
            setting_cancle_lin.setVisibility(View.VISIBLE);
        } else if (UseType.equals("2")) {
            setting_cancle.setVisibility(View.GONE);
            setting_cancle_lin.setVisibility(View.GONE);
        }
    }

    /**
     * 判断是否有两个权限
     *
     * @param permissionlist 权限列表
     * @param auid1          是否存在权限1
     * @param auid2          是否存在权限2
     */
    private boolean getPermission(ArrayList permissionlist, String auid1, String auid2) {
        // Both lookups always run; the result is true only when MyPermission.getvalue finds both
        // ids, so finding the first but not the second gives false.
        boolean hasFirst = false;
        boolean hasSecond = false;
        hasFirst = MyPermission.getvalue(permissionlist, auid1);
        hasSecond = MyPermission.getvalue(permissionlist, auid2);
        if (hasFirst && hasSecond) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置页面标签
     *
     * @param Id       用户id
     * @param language 选择语言
     */
    public void getMessage(String Id, String language) {
        // The progress dialog is created before the request and dismissed on failure, on any
        // response, or if building or sending the request throws.
        final Dialog mydialog = MyProgress.getDialogs(MySelfActivity.this);
        try {
            JSONObject jso = new JSONObject();
            jso.put("UserId", Id);
            jso.put("Language", language);
            MyLog.i("applog", "jso:" + jso.toString());
            // Posts the JSON body to the URLKINGHOO1 base; the response handler below fills the
            // rows and the fields read by the click handlers.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/user/SettingPageInfo", jso.toString(), MySelfActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("applog", "SettingPageInfo接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(MySelfActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("applog", "SettingPageInfo接口调用成功" + response);
                    try {
                        JSONObject object = new JSONObject(response);
                        String code = object.getString("Code");
                        // Only Code "1000" updates the screen; any other code dismisses the
                        // progress dialog and leaves every row as it was, with no message.
                        if (code.equals("1000")) {
                            // Takes the first element of Data; an empty array or any missing key
                            // below throws JSONException, which is caught and printed. Rows
                            // already set before the missing key keep their new values.
                            JSONObject obj = object.getJSONArray("Data").getJSONObject(0);
                            UserType = obj.getString("UserType");
                            String CompanyInfo = obj.getString("CompanyInfo");
                            String PhoneNum = obj.getString("PhoneNum");
                            Email = obj.getString("Email");
                            String EmailDescription = obj.getString("EmailDescription");
                            String EmailWhithAsterisk = obj.getString("EmailWhithAsterisk");
                            ComAPPDomain = obj.getString("ComAPPDomain");
                            String AccountValidity = obj.getString("AccountValidity");
                            setting_time.setText(AccountValidity);
                            setting_link.setText(ComAPPDomain);
                            setting_setphone.setText(PhoneNum);
                            // EmailDescription picks the row state. "1" shows the masked address
                            // in the normal font colour and disables the row. "2" shows the
                            // not-bound text in blue. "3" shows the masked address plus the
                            // verification suffix in blue. Any other value leaves the text
                            // unchanged.
                            if (EmailDescription.equals("1")) {
                                setting_setemail.setText(EmailWhithAsterisk);
                                // The disable only holds until init runs again, because
                                // setOnClickListener there makes the row clickable; the next
                                // response with "1" disables it again.
                                setting_email.setClickable(false);
                                setting_setemail.setTextColor(getResources().getColor(R.color.myfont));
                                setting_rightimg.setImageResource(R.mipmap.back);
                            } else if (EmailDescription.equals("2")) {
                                setting_setemail.setText(getResources().getString(R.string.setting_nobind));
                                setting_setemail.setTextColor(getResources().getColor(R.color.myblue));
                            } else if (EmailDescription.equals("3")) {
                                setting_setemail.setText(EmailWhithAsterisk + getResources().getString(R.string.setting_Verification));
                                setting_setemail.setTextColor(getResources().getColor(R.color.myblue));
                            }
                            // UserType "1" shows the company info with the real-name title; any
                            // other value swaps the title and hides the company-info text.
                            if (UserType.equals("1")) {
                                setting_setmessage.setText(CompanyInfo);
                                setting_text4.setText(getResources().getString(R.string.real_title));
                            } else {
                                setting_text4.setText(getResources().getString(R.string.setting_text3));
                                setting_setmessage.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Catches failures while building the JSON or starting the request, so the progress
            // dialog is not left on screen.
            mydialog.dismiss();
        }
    }

    /**
     * 注销
     */
    public void setCancle() {
        // Cancels the account identified by ComAPPDomain; if the page data never loaded, that
        // field is null and org.json's put drops the key from the body.
        final Dialog mydialog = MyProgress.getDialogs(MySelfActivity.this);
        try {
            JSONObject jso = new JSONObject();
            jso.put("ComAPPDomain", ComAPPDomain);
            MyLog.i("applog", "jso:" + jso.toString());
            // Uses the URLKINGHOO5 base, not the URLKINGHOO1 base used for the page data.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Account/Unsubscribe", jso.toString(), MySelfActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("applog", "Unsubscribe接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(MySelfActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("applog", "Unsubscribe接口调用成功" + response);
                    try {
                        JSONObject object = new JSONObject(response);
                        String code = object.getString("Code");
                        // On Code "1000" it shows the success toast, opens login and blanks Id,
                        // UseType and loginlink; unlike logout, farmerid is left as it is.
                        if (code.equals("1000")) {
                            Utils.MyToast(MySelfActivity.this, getResources().getString(R.string.setting_cancle_success));
                            SharedPreferences preferences;//创建存储数据
                            preferences = getSharedPreferences("language", Context.MODE_PRIVATE);
                            Intent intent = new Intent();
                            intent.setClass(MySelfActivity.this, AdmiLoginActivity.class);
                            startActivity(intent);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("Id", "");
                            editor.putString("UseType", "");
                            editor.putString("loginlink", "");
                            editor.commit();
                        } else if (code.equals("603")) {
                            Utils.HuiDiao huiDiao = new Utils.HuiDiao() {
                                @Override
                                public void success(TextView cancle, TextView determine, Dialog dialog) {
                                    cancle.setVisibility(View.GONE);

                                    determine.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    // The lone confirm button uses the single-button background,
                                    // since the cancel button beside it is gone.
                                    determine.setBackground(getResources().getDrawable(R.drawable.dialog_single));
                                }
                            };
                            Utils.getDialogout(huiDiao, MySelfActivity.this, getResources().getString(R.string.setting_cancle_fail),
                                    getResources().getString(R.string.setting_cancle_fail_content), getResources().getString(R.string.mydata_cancel),
                                    getResources().getString(R.string.mydata_confirm));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            mydialog.dismiss();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            // 1001 is the email-bind request; init runs whatever the result code is, so the email
            // status is fetched again even if binding was abandoned.
            case 1001:
                init();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from ActivityCollector, balancing the addActivity call in onCreate.
        ActivityCollector.removeActivity(this);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back opens MainNewActivity with mainaddress "1" and then still passes the event to
        // super, so the default back handling also runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.setClass(MySelfActivity.this,MainNewActivity.class);
            intent.putExtra("mainaddress","1");
            startActivity(intent);
        }
        return super.onKeyDown(keyCode, event);
    }
}
