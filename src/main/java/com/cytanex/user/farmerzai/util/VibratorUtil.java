/*
 * Vibrates the device once for the given number of milliseconds, and does nothing if no vibrator
 * service is returned.
 */
package com.cytanex.user.farmerzai.util;

import android.app.Activity;
import android.app.Service;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * 手机震动（需要 VIBRATE 权限）。
 */
public class VibratorUtil {

    /**
     * 震动 milliseconds 毫秒。
     */
    public static void Vibrate(Activity activity, long milliseconds) {
        Vibrator vib = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        if (vib == null) {
            return;
        }
        // From API 26 a one-shot VibrationEffect at the default amplitude is used; older versions
        // use the duration overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vib.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vib.vibrate(milliseconds);
        }
    }
}
