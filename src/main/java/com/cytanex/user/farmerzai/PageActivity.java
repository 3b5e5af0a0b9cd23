/*
 * Shows a splash image and then decides where the app goes next. On first run, when the stored
 * mypage value is empty, it shows an agreement dialog. Accepting that dialog enables the push SDK
 * and continues. On later runs it sets up the browser core and checks the network straight away.
 * Online, it posts the app version to a version endpoint. A token of "0" leads to nextpage, which
 * fetches both language packs and opens the guide, login or main screen. Any other token opens an
 * update flow that downloads an APK to external storage and passes it to the system installer.
 * Offline, it opens the offline weighing screen when a user id is stored. The dialogs, progress
 * views and version fields are instance state shared across these callbacks.
 */
package com.cytanex.user.farmerzai;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.cytanex.user.farmerzai.Bluetooth.OfflineWeightActivity;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONObject;

public class PageActivity extends AppCompatActivity {
    /**
     * Value of mypage in the language preferences. When empty, onCreate shows the agreement dialog
     * and nextpage opens the guide pager.
     */
    private String mypage;
    /**
     * Stored user id. Empty means no logged-in user, which routes to login online and blocks
     * offline weighing.
     */
    private String myuserid="";
    private SharedPreferences preferences;
    String mylanguage;
    /**
     * Public static value, set from the name query parameter of a VIEW intent and otherwise left
     * as it was.
     */
    public static String HomePage="";
    /**
     * Filled from the Data object of the version response. getVerson reads VerNmu and UpdateNote,
     * getzip reads APKPath, and onActivityResult reuses UpdateToken to rebuild the update dialog.
     */
    String VerNmu;
    String UpdateTime;
    String UpdateNote;
    String UpdateToken;
    String APKPath;
    /**
     * Update dialog built by getVerson. getzip's failure callback shows it again so the user can
     * retry. getDialog uses its own local dialog instead of this field.
     */
    private Dialog zhiding_dialog;
    /**
     * Progress dialog created by getProgress(0). It has to exist before the update dialog's cancel
     * button or the download callbacks run, because they dismiss or update it.
     */
    private Dialog zip_dialog;
    private ProgressBar dialog_progress;
    private TextView dialog_progresstext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //将界面放入集合中
        ActivityCollector.addActivity(this);
        //修改状态栏背景色
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblack));
        //沉浸栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 21表示5.0
            // 活动的布局会显示在状态栏上
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // 将状态栏设置为透明色
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 19表示4.4
            // Before Lollipop there is no status bar colour call, so KitKat only gets the
            // translucent status flag.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_page);
        MyLog.i("applog","打印有没有网络:"+Utils.isNetworkAvailable(this));
        // All state this screen persists lives in the language preferences file: page flag, user
        // id, language, push id and language packs.
        preferences = PageActivity.this.getSharedPreferences("language", MODE_PRIVATE);
        mypage = preferences.getString("mypage","");
        myuserid=preferences.getString("Id","");
        ImageView imageView21=findViewById(R.id.imageView21);

        //判断语言
        mylanguage = preferences.getString("language","");
        // With no stored language the system locale decides: any "zh" locale shows the Chinese
        // splash, and every other locale shows the English one.
        if(mylanguage.equals("")){
            Configuration conf= getResources().getConfiguration();
            if(conf.locale.getLanguage().equals("zh")){
                //中文普通手机启动页面
                imageView21.setImageResource(R.mipmap.screen);
            }else{
                imageView21.setImageResource(R.mipmap.screen_en);
            }
        }else{
            // Only the exact value "zh-CN" shows the Chinese splash. Any other stored value, such
            // as "en-US", gets the English image.
            if(mylanguage.equals("zh-CN")){
                //中文普通手机启动页面
                imageView21.setImageResource(R.mipmap.screen);
            }else{
                imageView21.setImageResource(R.mipmap.screen_en);
            }
        }
        Intent intent = getIntent();
        String action = intent.getAction();
        // For a VIEW intent with data, HomePage takes the name parameter. For example, "?name=x"
        // sets it to "x", and a uri without that parameter sets it to null.
        if (Intent.ACTION_VIEW.equals(action)){
            Uri uri = intent.getData();
            if (uri != null) {
                HomePage = uri.getQueryParameter("name");
                MyLog.i("applog", "namessss:" + HomePage);
            }else{
                MyLog.i("applog", "namessss:");
            }
        }else{
            MyLog.i("applog", "namessss:2");
        }
        // First run waits for the user's choice in the agreement dialog before any SDK setup or
        // network call. Later runs start both immediately.
        if (mypage.equals("")) {
            getDialog();
        }else{
            //注册腾讯浏览器服务
            initX5WebView();
            requestPermissions();
        }
    }

    /**
     * Requests no runtime permission; it only branches on connectivity. Online it starts the
     * version check. Offline it applies the stored language, then opens offline weighing for a
     * stored user or shows a toast.
     */
    private void requestPermissions() {
        try{
            MyLog.i("applog","打印有没有网络:3"+Utils.isNetworkAvailable(this));
            if (Utils.isNetworkAvailable(this)) {
                //获取最新版本
                getmessage(Utils.getAppVersionCode(this));
            }else{
                // The current language is refreshed before it is read. "zh-CN" selects index 0 and
                // "en-US" selects index 1, and any other value leaves the language unchanged.
                Utils.getCurrentLanguage(this);
                String app = MyTabbar.getLanguage(this);
                if (app.equals("zh-CN")){
                    Utils.selectLanguage(this, 0);
                }else if (app.equals("en-US")){
                    Utils.selectLanguage(this, 1);
                }
                if(!myuserid.equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(this, OfflineWeightActivity.class);
                    startActivity(intent);
                }else{
                    Utils.MyToast(this,getString(R.string.logout_http));
                }
            }

        }catch (Exception ex){
            // Any exception is only printed, so the splash stays on screen with no navigation.
            ex.printStackTrace();
        }
    }
    //隐私权政策与用户服务协议弹窗
    public void getDialog(){
        // The layout is inflated without a parent, so its width is set afterwards to the screen
        // width from Utils.getWidth.
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(PageActivity.this).inflate(R.layout.dialog_signupone, null);
        // Kept in a local final variable that only this method's listeners dismiss. It is not
        // cancelable, so the user has to press one of the two buttons.
        final Dialog zhiding_dialog = new Dialog(PageActivity.this,R.style.dialog);
        zhiding_dialog.setCancelable(false);
        zhiding_dialog.setCanceledOnTouchOutside(false );
        zhiding_dialog.setContentView(inflate);
        int width = Utils.getWidth(PageActivity.this);//宽
        Utils.getHeight(PageActivity.this);
        Utils.getZhuangTai(PageActivity.this);
        getResources().getDimensionPixelSize(R.dimen.x80);

        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = width;
        inflate.setLayoutParams(layoutParams);
        zhiding_dialog.show();

        //得到内容和按钮控件
        TextView tvtitle = inflate.findViewById(R.id.signupone_angument2);
        // LinkMovementMethod lets the clickable parts of the text from Utils.MatcherSearchText
        // respond to taps. The highlight colour has zero alpha, so no tap flash shows.
        tvtitle.setMovementMethod(LinkMovementMethod.getInstance());
        tvtitle.setHighlightColor(Color.parseColor("#00ffffff"));
        tvtitle.setText(Utils.MatcherSearchText(getResources().getColor(R.color.myblue), tvtitle.getText().toString().trim(),
                getResources().getString(R.string.signup_dialogprivacy),getResources().getString(R.string.signup_dialogagreement)));
        TextView singleone_anglument = inflate.findViewById(R.id.singleone_anglument);
        TextView singleone_policy = inflate.findViewById(R.id.singleone_policy);
        TextView signupone_no = inflate.findViewById(R.id.signupone_no);
        TextView signupone_yes = inflate.findViewById(R.id.signupone_yes);

        signupone_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining turns collection auth off and finishes every activity registered in
                // ActivityCollector.
                JCollectionAuth.setAuth(PageActivity.this,false);
                ActivityCollector.finishAll();
            }
        });
        signupone_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //同意授权以后集成JPush以及腾讯X5浏览器服务
                JCollectionAuth.setAuth(PageActivity.this,true);
                JPushInterface.setDebugMode(true);
                JPushInterface.init(PageActivity.this);
                preferences.edit().putString("JPush_RId", JPushInterface.getRegistrationID(PageActivity.this)).apply();
                initX5WebView();
                requestPermissions();
                zhiding_dialog.dismiss();
            }
        });
        singleone_anglument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent();
                intent1.setClass(PageActivity.this,MyWebViewActivity.class);
                // Only a stored "en-US" opens the English agreement page. An empty value or
                // "zh-CN" opens the Chinese page.
                if(mylanguage.equals("en-US")){
                    intent1.putExtra("myurl", "https://docs.example/html/app/user-agreementen.html");
                }else{
                    intent1.putExtra("myurl", "https://docs.example/html/app/user-agreement.html");
                }
                startActivity(intent1);
            }
        });
        singleone_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent();
                intent1.setClass(PageActivity.this,MyWebViewActivity.class);
                // Same language rule as the agreement link: only "en-US" gets the English privacy
                // page.
                if(mylanguage.equals("en-US")){
                    intent1.putExtra("myurl", "https://docs.example/html/app/Privacyen.html");
                }else{
                    intent1.putExtra("myurl", "https://docs.example/html/app/Privacy.html");
                }
                startActivity(intent1);
            }
        });
    }
    /**
     * Starts both language-pack requests and routes without waiting for them to finish. An empty
     * mypage opens the guide, no user id opens login, a stored id with an empty user type is
     * cleared before login, and otherwise main opens with mainaddress "1".
     */
    private void nextpage(){
        getStringUrl("zh-CN");
        getStringUrl("en-US");
        if (mypage.equals("")){
            Intent intent = new Intent();
            intent.setClass(this,MyViewPagerActivity.class);
            // Started for a result. The PAGE_FINISH result closes all activities in
            // onActivityResult whatever the result code.
            startActivityForResult(intent,PAGE_FINISH);
        }else {
            if(myuserid.equals("")){
                Intent intent = new Intent();
                intent.setClass(this, AdmiLoginActivity.class);
                startActivity(intent);
            }else {
                String user = MyTabbar.getUserType(this);
                if (user.equals("")) {
                    SharedPreferences preferences = PageActivity.this.getSharedPreferences("language", MODE_PRIVATE);
                    Intent intent = new Intent();
                    intent.setClass(this, AdmiLoginActivity.class);
                    startActivity(intent);
                    SharedPreferences.Editor regreq_hoodsedit = preferences.edit();
                    regreq_hoodsedit.putString("Id", "");
                    regreq_hoodsedit.putString("UseType", "");
                    // commit writes synchronously, so Id and UseType are cleared on disk before
                    // this method returns.
                    regreq_hoodsedit.commit();
                }else{
                    Intent intent = new Intent();
                    intent.setClass(this,MainNewActivity.class);
                    intent.putExtra("mainaddress","1");
                    startActivity(intent);
                }
            }
        }
    }
    //调用版本接口
    public void getmessage(String ver) {
        // Applies the stored language first so later toasts and dialogs use it. The request then
        // sends Ver, Language and DeviceType "3" as JSON.
        Utils.getCurrentLanguage(this);
        String app = MyTabbar.getLanguage(this);
        //根据语言设置应用语言
        if (app.equals("zh-CN")){
            Utils.selectLanguage(this, 0);
        }else if (app.equals("en-US")){
            Utils.selectLanguage(this, 1);
        }
        MyLog.i("applog","打印app:"+app+"   "+ver);
        JSONObject object = new JSONObject();
        try {
            object.put("Ver", ver);
            object.put("Language", app);
            object.put("DeviceType", "3");
            MyLog.i("applog","urlss:"+  appUtils.URLKINGHOO5 + "api/Account/GetPoultryVersion");
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Account/GetPoultryVersion", object.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    // A failed request only shows a toast, so the user stays on the splash.
                    Utils.MyToast(PageActivity.this,getResources().getString(R.string.logout_http3));
                    MyLog.i("applog", "我运行了版本接口调用失败" + e.toString());
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("applog", "我运行了版本接口调用成功1" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.getString("Msg");
                        if (msg.equals("Success")) {
                            JSONObject dataobj = jsonObject.getJSONObject("Data");
                            VerNmu = dataobj.getString("VerNum");
                            UpdateTime = dataobj.getString("UpdateTime");
                            UpdateNote = dataobj.getString("UpdateNote");
                            UpdateToken = dataobj.getString("UpdateToken");
                            APKPath = dataobj.getString("APKPath");
                            // "0" continues startup. Any other token first shows the progress
                            // dialog and then the update dialog on top of it, which is the order
                            // getVerson's cancel button relies on when it dismisses zip_dialog.
                            if (UpdateToken.equals("0")) {//什么都不做进入正常处理环节
                                nextpage();
                            } else{//出现弹窗
                                getProgress(0);
                                getVerson(UpdateToken);
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure, such as a missing Data key, still continues to
                        // nextpage.
                        MyLog.i("applog", "版本接口数据解析失败" + e.toString());
                        nextpage();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //调用语言包
    public void getStringUrl(String language){
        // On "Success" the whole Data object is stored as a JSON string: under Data_zh for "zh-CN"
        // and under Data_en for any other language.
        JSONObject object = new JSONObject();
        try {
            object.put("Language", language);
            object.put("Visit", "Android");
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Auth/LoadLanguage", object.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("applog", "我运行了LoadLanguage失败" + e.toString());
                    // Each of the two calls from nextpage can show this toast on its own.
                    Utils.MyToast(PageActivity.this,getResources().getString(R.string.logout_http3));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("applog", "我运行了LoadLanguage调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String msg = jsonObject.getString("Msg");
                        if (msg.equals("Success")) {
                            JSONObject jsondata = jsonObject.getJSONObject("Data");
                            SharedPreferences preferences1 = PageActivity.this.getSharedPreferences("language", MODE_PRIVATE);
                            SharedPreferences.Editor language_edit = preferences1.edit();
                            if (language.equals("zh-CN"))
                                language_edit.putString("Data_zh", jsondata.toString());
                            else
                                language_edit.putString("Data_en", jsondata.toString());
                            language_edit.commit();
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the update dialog into the field so the download failure can show it again. Token "2"
     * hides cancel and gives confirm the red bottom-rounded background. "1" and any other value
     * keep both buttons.
     */
    public void getVerson(String Updateint){
        LinearLayout inflate1 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_verson, null);
        zhiding_dialog = new Dialog(this,R.style.dialog);
        zhiding_dialog.setCancelable(false);
        zhiding_dialog.setCanceledOnTouchOutside(false );
        zhiding_dialog.setContentView(inflate1);
        int width = Utils.getWidth(this);//宽
        Utils.getHeight(this);
        Utils.getZhuangTai(this);
        getResources().getDimensionPixelSize(R.dimen.x80);
        ViewGroup.LayoutParams layoutParams = inflate1.getLayoutParams();
        layoutParams.width = width;
        inflate1.setLayoutParams(layoutParams);
        zhiding_dialog.show();
        TextView title = inflate1.findViewById(R.id.verson_title);
        TextView updatemessage = inflate1.findViewById(R.id.verson_context);
        TextView verson_no = inflate1.findViewById(R.id.verson_no);
        TextView verson_yes = inflate1.findViewById(R.id.verson_yes);
        if (Updateint.equals("1")){

        }else if (Updateint.equals("2")){
            verson_no.setVisibility(View.GONE);
            verson_yes.setBackground(getResources().getDrawable(R.drawable.radius_red_bottom));
        }
        String app = MyTabbar.getLanguage(this);
        if(app.equals("zh-CN")){
            // VerNmu is appended with no separator. For example, "Version update" plus "2.1" reads
            // "Version update2.1". Any language other than "zh-CN" gets the English labels.
            title.setText("版本更新"+VerNmu);
            verson_yes.setText("确定");
            verson_no.setText("取消");
        }else {
            title.setText("Version update"+VerNmu);
            verson_yes.setText("Confirm");
            verson_no.setText("Cancel");
        }
        // The notes mark line breaks with "<br/>". The TextView shows plain text, so each one is
        // turned into a newline.
        updatemessage.setText(UpdateNote.replace("<br/>","\n"));
        verson_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes both the update and progress dialogs and continues startup on the
                // current version.
                zhiding_dialog.dismiss();
                zip_dialog.dismiss();
                nextpage();
            }
        });
        verson_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.i("applog", "运行了确定");
                // Confirm goes through setpossion, which may ask for storage permission before the
                // download starts.
                setpossion();
            }
        });
    }
    private void getzip() {
        // APKPath comes from the last version response. The file is written as farmzai.apk in
        // Download/farmzai under external storage.
        String downlondurl=APKPath;
        MyLog.i("applog", "打印下载:" +downlondurl);
        OkhttpUtil.okHttpDownloadFile(downlondurl, new CallBackUtil.CallBackFile(Environment.getExternalStorageDirectory().getPath()+"/Download/farmzai", "farmzai.apk") {
            @Override
            public void onResponse(File response) {
                MyLog.i("applog", "下载完成" + response);
                // On success the progress dialog closes and the install checks begin.
                zip_dialog.dismiss();
                checkIsAndroidO();
            }

            @Override
            public void onFailure(Call call, Exception e) {
                MyLog.i("applog", "下载失败" + e);
                Utils.MyToast(PageActivity.this, getResources().getString(R.string.logout_http3));
                // On failure the update dialog is shown again so confirm can restart the download.
                // The progress dialog is left as it is.
                zhiding_dialog.show();
            }
            @Override
            public void onProgress(float progress, long total) {
                super.onProgress(progress, total);
                // The int cast truncates, so a progress of 42.7 shows as "42%".
                dialog_progress.setProgress((int) progress);
                dialog_progresstext.setText((int) progress + "%");
            }
        });
    }
    /**
     * From API 26 on, installing needs the unknown-sources grant. Without it, this package's
     * settings screen opens and the result comes back as PERMISSION_INSTALL.
     */
    private void checkIsAndroidO() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getPackageManager().canRequestPackageInstalls()) {
                installApk();
            } else {
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent,  PERMISSION_INSTALL);
            }
        } else {
            installApk();
        }
    }
    /**
     * Request codes that onActivityResult uses to tell the guide pager's result from the
     * install-permission screen's result.
     */
    private static final int PAGE_FINISH = 201;
    private static final int PERMISSION_INSTALL = 15;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        switch (requestCode) {
            case PERMISSION_INSTALL:
                // Checks the grant again on return. If it is still missing, the progress and
                // update dialogs are rebuilt so the user can try again.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || getPackageManager().canRequestPackageInstalls()) {
                    installApk();
                } else {
                    getProgress(0);
                    getVerson(UpdateToken);
                }
                break;
            case PAGE_FINISH:
                ActivityCollector.finishAll();
                break;
        }
    }
    /**
     * Makes sure WRITE_EXTERNAL_STORAGE is granted before downloading. A request made with code
     * 300 resumes in onRequestPermissionsResult. Below M no runtime check applies, so the download
     * starts directly.
     */
    private void setpossion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getPackageManager().canRequestPackageInstalls();
            if (ContextCompat.checkSelfPermission(PageActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(PageActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 300);
            }else{
                // The update dialog closes before the download, leaving only the progress dialog
                // on screen.
                zhiding_dialog.dismiss();
                getzip();
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(PageActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(PageActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 300);
                return;
            }
            zhiding_dialog.dismiss();
            getzip();
        }
    }
    //获取权限后的回调方法
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 16 repeats the network branch of requestPermissions, but shows no toast when
            // offline without a user id.
            case 16:
                MyLog.i("applog", "运行了权限问题0x0010");
                MyLog.i("applog","打印有没有网络:1"+Utils.isNetworkAvailable(this));
                if(Utils.isNetworkAvailable(this)) {
                    //获取最新版本
                    getmessage(Utils.getAppVersionCode(this));
                }else{
                    Utils.getCurrentLanguage(this);
                    String app = MyTabbar.getLanguage(this);
                    if (app.equals("zh-CN")){
                        Utils.selectLanguage(this, 0);
                    }else if (app.equals("en-US")){
                        Utils.selectLanguage(this, 1);
                    }
                    if(!myuserid.equals("")) {
                        Intent intent = new Intent();
                        intent.setClass(this, OfflineWeightActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case 300:
                // Checks the permission again instead of reading grantResults. On denial the
                // update dialog stays open, so confirm can ask again.
                if (ContextCompat.checkSelfPermission(PageActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    zhiding_dialog.dismiss();
                    getzip();
                }
                break;
        }
    }

    /**
     * 安装下载好的apk
     */
    private void installApk() {
        // Below N a file uri is handed over directly, and the process is killed right after the
        // installer starts. From N on, the file goes through FileProvider with authority
        // "com.cytanex.user" and a read grant, because file uris passed to other apps are rejected
        // there.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            MyLog.i("applog","运行了安装"+Environment.getExternalStorageDirectory().getPath());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File file = new File(Environment.getExternalStorageDirectory().getPath()+"/Download/farmzai", "farmzai.apk");
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
        }else{
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()+"/farmzai", "farmzai.apk");
            MyLog.i("applog","aasss:"+Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath());
            Uri apkUri = FileProvider.getUriForFile(this, "com.cytanex.user", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            startActivity(intent);
        }
    }
    /**
     * With 0 it creates and shows a new progress dialog and keeps its two views in fields. Any
     * other value only updates those views, so a call with 0 has to come first.
     */
    public void getProgress(final int final1) {
        if(final1==0){
            LinearLayout inflate2 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_progress, null);
            zip_dialog = new Dialog(this, R.style.dialog);
            zip_dialog.setCancelable(false);
            zip_dialog.setCanceledOnTouchOutside(false);
            zip_dialog.setContentView(inflate2);
            int width = Utils.getWidth(this);//宽
            ViewGroup.LayoutParams layoutParams = inflate2.getLayoutParams();
            layoutParams.width = width;
            inflate2.setLayoutParams(layoutParams);
            zip_dialog.show();
            dialog_progress = inflate2.findViewById(R.id.dialog_progress);
            dialog_progresstext = inflate2.findViewById(R.id.dialog_progresstext);
            dialog_progress.setProgress(final1);
            dialog_progresstext.setText(final1 + "%");
        }else{
            dialog_progress.setProgress(final1);
            dialog_progresstext.setText(final1 + "%");
        }
    }
    //注册腾讯浏览器服务
    private void initX5WebView() {
        // Starts the X5 core setup asynchronously and only logs the isX5 flag once the view setup
        // finishes. The settings map then turns on the speedy class loader and the dex loader
        // service options.
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }
            @Override
            public void onViewInitFinished(boolean isX5) {
                MyLog.i("applog","onViewInitFinished is " + isX5);
            }
        });
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing this activity means ActivityCollector no longer holds it or finishes it later.
        ActivityCollector.removeActivity(this);
    }
}
