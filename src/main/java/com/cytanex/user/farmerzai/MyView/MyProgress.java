/*
 * Builds the loading dialog shown while network requests run, and checks connectivity before
 * showing it. getDialogs first calls isNetworkAvailable. When offline it shows a prompt whose
 * confirm button closes every activity through ActivityCollector; otherwise it shows a full-width
 * dialog that plays an animated image through Glide. getDialogs2 builds the same loading dialog
 * without the connectivity check. Both return the Dialog, so the caller can dismiss it when its
 * request ends.
 */
package com.cytanex.user.farmerzai.MyView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;

public class MyProgress {

    public static Dialog zhiding_dialog;

    /**
     * Always returns a Dialog, so callers can dismiss it without checking. When offline the
     * returned dialog has no content and is never shown; the prompt built by Utils.getDialogout
     * appears instead.
     */
    public static Dialog getDialogs(final Activity activity) {
        final Dialog mydialog = new Dialog(activity, R.style.dialogsss);
        if (!isNetworkAvailable(activity)) {
            //没网的情况
            Utils.getDialogout(new Utils.HuiDiao() {
                @Override
                public void success(TextView leftview, TextView rightview, final Dialog dialog) {
                    // With the left button hidden, the prompt offers only the right button, which
                    // dismisses it and finishes every activity held by ActivityCollector.
                    leftview.setVisibility(View.GONE);
                    rightview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            ActivityCollector.finishAll();
                        }
                    });
                    rightview.setBackground(activity.getResources().getDrawable(R.drawable.radius_blue_bottomright));
                }
            }, activity, activity.getResources().getString(R.string.logout_http), activity.getResources().getString(R.string.logout_http2), activity.getResources().getString(R.string.logout_no), activity.getResources().getString(R.string.forgot2_ok));
        } else {
            //有网的情况
            LinearLayout linear = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_myprogress, null);

            // Taps outside the dialog do not close it, so a stray tap cannot hide it while the
            // request is still running.
            mydialog.setCanceledOnTouchOutside(false);
            mydialog.setContentView(linear);
            ImageView ivGif = (ImageView) linear.findViewById(R.id.ivGif);

            MyTabbar.getLanguage(activity);
            Glide.with(activity)
                    .load(R.mipmap.dialogengif).into(ivGif);

            int width = Utils.getWidth(activity);
            Utils.getHeight(activity);
            Utils.getZhuangTai(activity);
            activity.getResources().getDimensionPixelSize(R.dimen.x80);
            // This must come after setContentView. The layout was inflated with a null parent, and
            // setContentView is what gives it layout params; read earlier, this would be null and
            // setting the width would fail.
            ViewGroup.LayoutParams laps = linear.getLayoutParams();
            laps.width = width;
            linear.setLayoutParams(laps);
            mydialog.show();
        }
        return mydialog;
    }
    /**
     * Same loading dialog as getDialogs but without the connectivity check, so it is shown even
     * when offline.
     */
    public static  Dialog getDialogs2(final   Activity activity) {
        final Dialog mydialog = new Dialog(activity, R.style.dialogsss);

            LinearLayout linear = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_myprogress, null);

            mydialog.setCanceledOnTouchOutside(false);
            mydialog.setContentView(linear);
            ImageView ivGif = (ImageView) linear.findViewById(R.id.ivGif);

            MyTabbar.getLanguage(activity);
            Glide.with(activity)
                    .load(R.mipmap.dialogengif).into(ivGif);

            int width = Utils.getWidth(activity);
            Utils.getHeight(activity);
            Utils.getZhuangTai(activity);
            activity.getResources().getDimensionPixelSize(R.dimen.x80);
            ViewGroup.LayoutParams laps = linear.getLayoutParams();
            laps.width = width;
            linear.setLayoutParams(laps);
            mydialog.show();

        return mydialog;
    }
    /**
     * 判断当前网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline, which makes getDialogs show the offline
        // prompt.
        if (connectivityManager == null) {
            return false;
        }
        // 获取NetworkInfo对象
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }
}
