/*
 * Checks the server for a newer app version and walks the user through downloading and installing
 * it. The constructor passes the current version code to getmessage, whose response handler fills
 * the version fields. A token other than "0" builds the progress dialog via getProgress(0) and
 * then the prompt via getVerson. Confirm leads to setpossion for storage access, getzip downloads
 * the APK, and checkIsAndroidO hands off to installApk, which installs only an archive signed like
 * the running app. The dialogs and progress views live in fields shared by these steps, so this
 * order must hold.
 */
package com.cytanex.user.farmerzai.util;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;

import java.io.File;
import java.util.Arrays;

import okhttp3.Call;

import org.json.JSONObject;

public class VersonUpdate extends AppCompatActivity {


    public Activity activity;
    public Dialog zhiding_dialog;
    /**
     * VerNmu, UpdateNote, UpdateToken and APKPath stay null until a successful version response
     * fills them; getVerson and getzip read them afterwards.
     */
    String VerNmu;
    String UpdateTime;
    String UpdateNote;
    String UpdateToken;
    String APKPath;
    /**
     * zip_dialog, dialog_progress and dialog_progresstext exist only after getProgress(0); the
     * Cancel button and the download callbacks use them.
     */
    public Dialog zip_dialog;
    public ProgressBar dialog_progress;
    public TextView dialog_progresstext;

    public VersonUpdate(Activity activity) {
        this.activity = activity;
        // Because the check starts in the constructor, each new VersonUpdate sends one request at
        // once.
        getmessage(Utils.getAppVersionCode(activity));
    }

    public void getmessage(String Version) {
        // This loading dialog is dismissed in both callbacks, on failure and on any response.
        Dialog mydialog = MyProgress.getDialogs(activity);
        Utils.getCurrentLanguage(activity);
        String lanuage = MyTabbar.getLanguage(activity);
        // zh-CN selects language 0 and en-US selects language 1; for any other value
        // selectLanguage is not called.
        if (lanuage.equals("zh-CN")) {
            Utils.selectLanguage(activity, 0);
        } else if (lanuage.equals("en-US")) {
            Utils.selectLanguage(activity, 1);
        }
        MyLog.i("AppLog", "打印app:" + lanuage+"   "+Version);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Ver", Version);
            jsonObject.put("Language", lanuage);
            jsonObject.put("DeviceType", "3");
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/ver/GetVersionStatus", jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("AppLog", "我运行了版本接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(VersonUpdate.this.activity, VersonUpdate.this.activity.getResources().getString(R.string.logout_http3));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("AppLog", "我运行了版本接口调用成功" + response);
                    try {
                        JSONObject jobject = new JSONObject(response);
                        // Success here is Msg equal to "Success", not a Code. A different Msg or
                        // any parse error ends the handler with no dialog and no toast.
                        if (jobject.getString("Msg").equals("Success")) {
                            JSONObject Data = jobject.getJSONObject("Data");
                            VerNmu = Data.getString("VerNum");
                            UpdateTime = Data.getString("UpdateTime");
                            UpdateNote = Data.getString("UpdateNote");
                            UpdateToken = Data.getString("UpdateToken");
                            APKPath = Data.getString("APKPath");
                            // Only "0" skips the prompt; any other token, not just "1" or "2",
                            // opens it.
                            if (!UpdateToken.equals("0")) {
                                // getProgress(0) must run first, because it creates zip_dialog,
                                // which the prompt's Cancel button dismisses and the download
                                // updates.
                                getProgress(0);
                                getVerson(UpdateToken);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getVerson(String UpdateToken) {
        LayoutInflater infl = LayoutInflater.from(activity);
        LinearLayout verson_inflate = (LinearLayout) infl.inflate(R.layout.dialog_verson, null);
        zhiding_dialog = new Dialog(activity, R.style.dialog);
        zhiding_dialog.setCancelable(false);//不可以用“返回键”取消
        zhiding_dialog.setCanceledOnTouchOutside(false);//点击对话框外面不可以取消
        zhiding_dialog.setContentView(verson_inflate);
        int width = Utils.getWidth(activity);
        Utils.getHeight(activity);
        Utils.getZhuangTai(activity);
        activity.getResources().getDimensionPixelSize(R.dimen.x80);
        ViewGroup.LayoutParams layoutParams = verson_inflate.getLayoutParams();
        layoutParams.width = width;
        verson_inflate.setLayoutParams(layoutParams);
        zhiding_dialog.show();

        TextView verson_title = verson_inflate.findViewById(R.id.verson_title);
        TextView verson_context = verson_inflate.findViewById(R.id.verson_context);
        TextView verson_no = verson_inflate.findViewById(R.id.verson_no);
        TextView verson_yes = verson_inflate.findViewById(R.id.verson_yes);


        if (UpdateToken.equals("1")) { //1（可更新，不强制） 2（可更新，强制更新）

        } else if (UpdateToken.equals("2")) {
            // For token "2" the Cancel button is hidden, and since the dialog cannot be cancelled,
            // Confirm is the only way out.
            verson_no.setVisibility(View.GONE);
            verson_yes.setBackground(activity.getResources().getDrawable(R.drawable.radius_red_bottom));
        }
        String lanuage = MyTabbar.getLanguage(activity);
        // Only zh-CN gets Chinese labels; every other language code gets the English ones.
        if (lanuage.equals("zh-CN")) {
            verson_title.setText("版本更新" + VerNmu);
            verson_yes.setText("确定");
            verson_no.setText("取消");
        } else {
            verson_title.setText("Version update" + VerNmu);
            verson_yes.setText("Confirm");
            verson_no.setText("Cancel");
        }

        // The server note uses "<br/>" for line breaks, which become newlines here.
        verson_context.setText(UpdateNote.replace("<br/>", "\n"));

        verson_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhiding_dialog.dismiss();
                // Cancel closes both the prompt and the progress dialog built earlier by
                // getProgress(0).
                zip_dialog.dismiss();
            }
        });
        verson_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLog.i("AppLog", "运行了确定");
                setpossion();
            }
        });
    }

    /**
     * On Android O and later, missing storage access is requested with code 300 and the prompt
     * stays open; once access is granted, the prompt closes and getzip starts. Nothing here
     * resumes after a request, because the result goes to the wrapped activity.
     */
    public void setpossion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PackageManager pm = activity.getPackageManager();
            boolean b = pm.canRequestPackageInstalls();//查询能否安装未知应用
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {//检查权限
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 300);
            } else {
                zhiding_dialog.dismiss();
                getzip();
            }
        } else {
            // Below Android O, from Android M on, storage access is requested with code 300 first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 300);
                return;
            }
            zhiding_dialog.dismiss();
            getzip();
        }
    }

    public void getzip() {
        // The APK is saved as farmzai.apk in Download/farmzai under the external storage root, the
        // same file installApk reads below Android N.
        OkhttpUtil.okHttpDownloadFile(appUtils.URLKINGHOO1 + APKPath, new CallBackUtil.CallBackFile(Environment.getExternalStorageDirectory().getPath() + "/Download/farmzai", "farmzai.apk") {
            @Override
            public void onResponse(File response) {
                MyLog.i("AppLog", "下载完成" + response);
                zip_dialog.dismiss();
                // The progress dialog closes before the install check, whether or not the install
                // can proceed.
                checkIsAndroidO();
            }

            @Override
            public void onProgress(float progress, long total) {
                super.onProgress(progress, total);
                // The float is truncated for both the bar and the label, so 37.8 shows as 37 and
                // "37%".
                dialog_progress.setProgress((int) progress);
                dialog_progresstext.setText((int) progress + "%");
            }

            @Override
            public void onFailure(Call call, Exception e) {
                MyLog.i("AppLog", "下载失败" + e);
                Utils.MyToast(activity, activity.getResources().getString(R.string.logout_http3));
                // The prompt, closed when the download began, is shown again so Confirm can retry;
                // the progress dialog is left as it is.
                zhiding_dialog.show();
            }
        });
    }

    /**
     * Both branches refuse to launch the installer unless isSignedLikeInstalledApp accepts the
     * file. Below Android N the installer gets a file Uri to the storage-root path and the process
     * is then killed. From N on, the file is read from the public Downloads folder and shared
     * through a FileProvider content Uri.
     */
    public void installApk() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            MyLog.i("AppLog", "运行了安装" + Environment.getExternalStorageDirectory().getPath());
            File apkFile = new File(Environment.getExternalStorageDirectory().getPath() + "/Download/farmzai", "farmzai.apk");
            if (!isSignedLikeInstalledApp(apkFile)) {
                MyLog.i("AppLog", "apk signature mismatch");
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            //设置intent的data和Type属性。
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            File file = new File(Environment.getExternalStoragePublicDirectory
                    (Environment.DIRECTORY_DOWNLOADS).getPath() + "/farmzai", "farmzai" + ".apk");
            MyLog.i("AppLog", "aasss:" + Environment.getExternalStoragePublicDirectory
                    (Environment.DIRECTORY_DOWNLOADS).getPath());

            if (!isSignedLikeInstalledApp(file)) {
                MyLog.i("AppLog", "apk signature mismatch");
                return;
            }
            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(activity, "com.cytanex.user", file);
            Intent intent1 = new Intent(Intent.ACTION_VIEW);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Read permission on the content Uri lets the installer open the file.
            intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent1.setDataAndType(uri, "application/vnd.android.package-archive");
            activity.startActivity(intent1);
        }
    }

    /**
     * Returns true only when the archive parses, carries at least one signature, has this app's
     * package name and has a signature array equal to the installed one, in the same order. An
     * unparsable file gives null archive info and so false, and NameNotFoundException also gives
     * false.
     */
    private boolean isSignedLikeInstalledApp(File apk) {
        try {
            PackageManager pm = activity.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive != null && archive.signatures != null && archive.signatures.length > 0
                    && activity.getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Only progress 0 builds and shows the dialog and binds the two views. Any other value just
     * updates those views, so a call with 0 must come first.
     */
    public void getProgress(int progress) {
        if (progress == 0) {
            LayoutInflater infl = LayoutInflater.from(activity);
            LinearLayout progress_inflate = (LinearLayout) infl.inflate(R.layout.dialog_progress, null);
            zip_dialog = new Dialog(activity, R.style.dialog);
            zip_dialog.setCancelable(false);//不可以用“返回键”取消
            zip_dialog.setCanceledOnTouchOutside(false);//点击对话框外面不可以取消
            zip_dialog.setContentView(progress_inflate);
            int width = Utils.getWidth(activity);
            ViewGroup.LayoutParams layoutParams = progress_inflate.getLayoutParams();
            layoutParams.width = width;
            progress_inflate.setLayoutParams(layoutParams);
            zip_dialog.show();
            dialog_progress = progress_inflate.findViewById(R.id.dialog_progress);
            dialog_progresstext = progress_inflate.findViewById(R.id.dialog_progresstext);
            dialog_progress.setProgress(progress);
            dialog_progresstext.setText(progress + "%");

        } else {
            dialog_progress.setProgress(progress);
            dialog_progresstext.setText(progress + "%");
        }
    }

    /**
     * From Android O on, installApk runs only if the app may already request package installs;
     * otherwise REQUEST_INSTALL_PACKAGES is requested with code 15 and nothing here installs
     * afterwards. Below O it installs directly.
     */
    public void checkIsAndroidO() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //8.0及以上版本
            boolean b = activity.getPackageManager().canRequestPackageInstalls();
            if (b) {
                installApk();
            } else {
                //请求安装未知应用来源的权限
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 15);
            }
        } else {
            //8.0以下
            installApk();
        }
    }
}
