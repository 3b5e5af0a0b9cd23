/*
 * Static helpers for an Android app, grouped by concern. They cover screen and bar measurements,
 * storing the UI language in the private "language" SharedPreferences file and applying it to
 * resources, regex checks on user input, and arithmetic on date strings. They also build confirm
 * and list dialogs, read JSON values with null handling, and interpolate colors. The dialog
 * builders inflate a layout, show the dialog and fill its texts before handing the buttons, and
 * for the list dialog the adapter and image, to a HuiDiao or HuiDiaod callback that attaches the
 * actions. getTicks and setTicks pair with getDoubleDialogout: take the snapshot when the dialog
 * opens and restore it on cancel.
 */
package com.cytanex.user.farmerzai.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.LocaleList;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.empty.DoublePublicEmpty;
import com.cytanex.user.farmerzai.MyAdapter.DoublePublicAdapter;
import com.cytanex.user.farmerzai.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统工具类
 */
public class Utils {

    /**
     * Request code that checkReadPermission passes to requestPermissions when call() needs
     * CALL_PHONE, so the activity's permission-result callback can recognise the answer and retry
     * the call.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;

    /**
     * 得到虚拟按键的高度
     *
     * @param context
     * @return
     */
    public static int getXuNi(Context context) {
        // Returns the height of the system navigation area as the real display height minus the
        // height the app window may use. Any failure in the reflective lookup is printed and 0 is
        // returned.
        int dpi = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class c;
        try {
            // getRealMetrics is invoked through reflection so that a platform lacking the method
            // lands in the catch block and yields 0 instead of failing to link.
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            int mRealSizeHeight = displayMetrics.heightPixels;
            int mRealHeight = windowManager.getDefaultDisplay().getHeight();
            // Example: a real height of 2340 px and a usable height of 2208 px give 132 px. With
            // no bar the two heights are equal and the result is 0.
            dpi = mRealSizeHeight - mRealHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dpi;
    }

    /**
     * 点击save
     */
    public static void saveToSystemGallery(Context context, Bitmap bmp) {
        // Writes the bitmap as a full-quality PNG to a "QRcode" folder in external storage, asks
        // the media scanner to index it, then shows a toast. A null bitmap does nothing.
        if (bmp == null)
            return;
        File appDir = new File(Environment.getExternalStorageDirectory(), "QRcode");
        if (!appDir.exists())
            appDir.mkdirs();
        //保存图片后发送广播通知更新数据库
        String fileName = "QRcode.png";
        // The file name is fixed, so each save overwrites the previous image.
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            // The scan broadcast makes the gallery pick up the new file. It is only sent after the
            // stream is closed, so a failed write skips both the broadcast and the toast.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            context.sendBroadcast(intent);
            MyToast(context, context.getResources().getString(R.string.add_farmer_custom_keepsubmit));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打电话
     *
     * @param simpleNumber
     * @param activity
     */
    public static void call(String simpleNumber, Activity activity) {
        // Dials only when CALL_PHONE is already granted. Otherwise checkReadPermission starts the
        // permission request and returns false, and nothing is dialled until the caller calls
        // again after the user answers.
        boolean granted = checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION, activity);
        if (granted) {
            MyLog.i("wang", "打电话1");
            // The argument is parsed as a complete URI, so callers must pass it with its scheme,
            // for example "tel:" followed by the digits.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(simpleNumber));
            activity.startActivity(intent);
        }
    }

    /**
     * Returns true only if the permission is held right now. When it is missing, it fires an
     * asynchronous request and returns false at once. The context is cast to Activity, so another
     * kind of Context throws ClassCastException.
     */
    public static boolean checkReadPermission(String permission, int requestCode, Context context) {
        boolean result = false;
        if (ContextCompat.checkSelfPermission(context,
                permission)
                != PackageManager.PERMISSION_GRANTED) {
            // requestPermissions does not block. The answer arrives later in the activity's
            // onRequestPermissionsResult with the given requestCode.
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{permission},
                    requestCode);
            MyLog.i("wang", "打电话3");
        } else {
            // Permission has already been granted
            result = true;
            MyLog.i("wang", "打电话2");
        }
        return result;
    }

    /**
     * ASCII转字符串
     */
    public static void ASCIIToConvert() {
        // Builds a string by turning each of the fixed 15 int codes into a char and appending it,
        // then writes it to standard output and the log. The loop bound matches the array length.
        int[] aaa = {99, 114, 101, 97, 116, 105, 118, 101, 32, 112, 114, 97, 105, 115, 101};
        String sbu = "";
        for (int i = 0; i < 15; i++) {
            int code = (int) aaa[i];
            char b = (char) code;
            sbu = sbu + b;
        }

        System.out.print(sbu);
        MyLog.i("wang", "sbu:" + sbu);
    }


    /**
     * 判断字符串是否包含中文
     *
     * @param str
     * @return
     */
    public static boolean isContainChinese(String str) {

        // Returns true as soon as any single character falls in the U+4E00 to U+9FA5 ideograph
        // range. For example "abc" followed by one such character is true, and plain ASCII is
        // false.
        Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

    //生成请求头token：随机数 + UTC时间戳 + 随机数
    public static String headtoken() {
        // Builds a request-header token from three parts: a five-digit random number, the
        // millisecond value of getUTCTime(), and a second five-digit random number. Any exception
        // is printed and an empty string is returned.
        String token = "";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = "" + getUTCTime().getTime();
            MyLog.i("wang", "timesss:" + time);

            SecureRandom random = new SecureRandom();
            // nextInt(90000) gives 0 to 89999, so adding 10000 keeps each random part between
            // 10000 and 99999, always five digits.
            int firstRandom = random.nextInt(90000) + 10000;
            int lastRandom = random.nextInt(90000) + 10000;


            String timeOne = "" + firstRandom;
            String timeTwo = time;
            String timeThree = "" + lastRandom;
            MyLog.i("wang", "timec:" + timeOne + timeTwo + timeThree);
            // With a 13-digit millisecond count the token is 5 + 13 + 5 = 23 digits long, and the
            // server can split it by position.
            token = timeOne + timeTwo + timeThree;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return token;
    }


    /**
     * float保留2位小数
     *
     * @param f     22176.090
     * @param scale
     * @return 22176.09f
     */
    public static float getdecimal(float f, int scale) {
        // Rounds half-up through a BigDecimal built from the float's decimal string, so the digits
        // seen are the ones rounded. For example 22176.090 with scale 2 gives 22176.09, and 2.345
        // with scale 2 gives 2.35.
        BigDecimal bigDecimal = new BigDecimal(Float.toString(f));
        return scale == 0 ? bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue() : bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static String getdecimal2(String f, int scale) {
        String decimal = "";
        // Only strings isNum accepts as integers or decimals are rounded. For example "3.456" with
        // scale 2 becomes "3.46" and "-1.5" stays "-1.5". Empty or non-numeric text is returned
        // unchanged.
        if (Utils.isNum(f) == 2 || Utils.isNum(f) == 1) {
            decimal = new BigDecimal(Float.toString(Float.parseFloat(f))).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue() + "";
        } else {
            decimal = f;
        }
        return decimal;
    }

    public static Date getUTCTime() {
        // Shifts the local wall-clock time back by the zone and daylight-saving offsets. In a zone
        // at UTC+8 with no daylight saving, 28,800,000 ms are subtracted.
        Calendar cal = Calendar.getInstance();
        //取出系统当前时间
        int zoneOffset = cal.get(Calendar.ZONE_OFFSET);//取出时区偏移量
        int dstOffset = cal.get(Calendar.DST_OFFSET);//取出夏令时偏移量
        // The returned Date's getTime() is the real epoch value minus the offset, so it reads as
        // UTC only when formatted in the device's own zone.
        cal.add(Calendar.MILLISECOND, -(zoneOffset + dstOffset));//将时间偏移
        return cal.getTime();
    }

    /**
     * 得到状态栏的高度
     *
     * @return
     */
    @SuppressLint("InternalInsetResource")
    public static int getZhuangTai(Context context) {
        int statusBarHeight = 0;
        // Looks up the platform's status_bar_height dimension by name. If the resource is missing
        // the id is 0 and 0 px is returned.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * 获取屏幕的高度
     *
     * @param activity
     * @return
     */
    public static int getHeight(Activity activity) {
        // Pixel height of the default display in the current orientation, as reported by
        // getMetrics.
        WindowManager wm2 = activity.getWindowManager();
        DisplayMetrics dm2 = new DisplayMetrics();
        wm2.getDefaultDisplay().getMetrics(dm2);
        int screenWidth2 = dm2.widthPixels;    //宽度
        int screenHeight = dm2.heightPixels;    //高度
        return screenHeight;
    }


    /**
     * Pixel width of the default display in the current orientation. The dialog helpers use it to
     * size dialogs.
     */
    public static int getWidth(Activity activity) {
        WindowManager wm2 = activity.getWindowManager();
        DisplayMetrics dm2 = new DisplayMetrics();
        wm2.getDefaultDisplay().getMetrics(dm2);
        int screenWidth = dm2.widthPixels;    //宽度
        int screenHeight2 = dm2.heightPixels;    //高度
        return screenWidth;
    }

    //float 转int的方法
    public static int floatToInt(float i) {
        // Rounds half away from zero by scaling by 10, adding or subtracting 5, then dividing as
        // ints. For example 2.5 gives 30/10 = 3, 2.44 gives 29/10 = 2, and -2.5 gives -30/10 = -3.
        if (i > 0) {
            return (int) (i * 10 + 5) / 10;
        } else if (i < 0) {
            return (int) (i * 10 - 5) / 10;
        } else {
            return 0;
        }
    }

    public static float getPingMuSize(Context context) {
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        float density = context.getResources().getDisplayMetrics().density;
        float dpiX = context.getResources().getDisplayMetrics().xdpi;
        float dpiY = context.getResources().getDisplayMetrics().ydpi;
        int pixWidth = context.getResources().getDisplayMetrics().widthPixels;
        int pixHeight = context.getResources().getDisplayMetrics().heightPixels;
        // Returns the squared physical width in inches, pixel width divided by horizontal dpi. For
        // example 1080 px at 432 dpi is 2.5 in, which returns 6.25.
        double x = pixWidth / dpiX;
        x = x * x;
        return (float) x;
    }


    /**
     * 通过uri获取文件的绝对路径
     */
    public static String getRealPathFromURI(Context context, Uri contentUri) {
        // Resolves a content URI to a file path by reading the MediaStore DATA column of the first
        // row. The cursor is closed in the finally block, even if reading throws.
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        // If the resolver returns no cursor, the URI's own path is used. If there is no row or no
        // DATA column, the result stays null.
        if (cursor == null) res = contentUri.getPath();
        else {
            try {
                if (cursor.moveToFirst()) {
                    int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (column_index >= 0) {
                        res = cursor.getString(column_index);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return res;
    }

    public static boolean isPad(Activity activity) {
        // Treats the device as a tablet when its diagonal is at least 6.7 inches.
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // 屏幕宽度
        float screenWidth = display.getWidth();
        // 屏幕高度
        float screenHeight = display.getHeight();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // Each side in inches is pixels divided by dpi. For example 1080/400 = 2.7 and 1920/400 =
        // 4.8 give sqrt(7.29 + 23.04) ≈ 5.51, so the method returns false.
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        // 屏幕尺寸
        double screenInches = Math.sqrt(x + y);
        // 不小于6.7英寸则为Pad
        if (screenInches >= 6.7) {
            return true;
        }
        return false;
    }

    public static String getencrypt(String str) {
        // Encodes a string of decimal digits. Each digit 1 to 7 is replaced by a letter from one
        // of two seven-letter tables, 0, 8 and 9 are kept, and the table number is appended. The
        // input must contain only digits, or parseInt throws NumberFormatException.
        Date date = new Date();
        int month = date.getMonth();//0-11
        int tableMark = 0;
        // getMonth() is 0 to 11, so month/2 is 0 only for months 0 and 1. Those two months use
        // table 2, and every other month uses table 1.
        if (month / 2 == 0) {
            tableMark = 2;
        } else {
            tableMark = 1;
        }

        String[] letters = {""};
        if (tableMark == 1) {
            letters = "K,F,H,E,G,J,A".split(",");
        } else {
            letters = "H,J,K,B,C,D,M".split(",");
        }


        char[] chars = str.toCharArray();
        String newstr = "";
        for (int k = 0; k < chars.length; k++) {
            // Example in table 1: "1203" maps 1 to K, 2 to F, keeps 0, and maps 3 to H, giving
            // "KF0H". The trailing mark then makes "KF0H1".
            int b = Integer.parseInt(chars[k] + "");
            if (b <= 7 && b != 0) {
                b = b - 1;
                newstr = newstr + letters[b];
            } else {
                newstr = newstr + b;
            }
        }
        newstr = newstr + tableMark;
        return newstr;
    }

    /**
     * 第一次安装的时候获取应用的语言
     *
     * @param context
     */
    public static void getCurrentLanguage(Context context) {
        // Records a default language only on first run. When the "language" preference is empty it
        // stores "zh-CN" if the system locale is exactly zh-CN, and "en-US" for any other locale.
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage() + "-" + locale.getCountry();
        MyLog.i("wang", "lc:" + language);
        SharedPreferences preferences_two = context.getSharedPreferences("language", Context.MODE_PRIVATE);
        String savedLanguage = preferences_two.getString("language", "");
        MyLog.i("wang", "dayinmylanguage:" + savedLanguage);
        // A saved value is never overwritten here, so a choice later made through selectLanguage
        // survives restarts.
        if (savedLanguage.equals("")) {
            SharedPreferences.Editor editor = preferences_two.edit();
            if (language.equals("zh-CN")) {
                editor.putString("language", "zh-CN");
            } else {
                editor.putString("language", "en-US");
            }
            editor.commit();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        } else {
            //如果仅仅是用来判断网络连接
            //则可以使用 cm.getActiveNetworkInfo().isAvailable();
            NetworkInfo[] info = cm.getAllNetworkInfo();
            // Returns true if any network entry reports CONNECTED. A missing ConnectivityManager
            // or a null array gives false.
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 设置当前属应用是中文还英文
     *
     * @param context
     */
    @SuppressWarnings("deprecation")
    public static void setContextLanguage(Context context) {
        // Applies Chinese when MyTabbar.getLanguage reports "zh-CN", and English for every other
        // value.
        if (MyTabbar.getLanguage(context).equals("zh-CN")) {
            selectLanguage(context, 0);
        } else {
            selectLanguage(context, 1);
        }
    }

    /**
     * 设置当前属应用是中文还英文
     *
     * @param context
     */
    @SuppressWarnings("deprecation")
    public static void selectLanguage(Context context, int select) {
        // Applies and saves the UI language: 0 sets simplified Chinese and "zh-CN", 1 sets English
        // and "en-US". Any other value stages nothing in the editor, but the configuration is
        // still pushed and the commit still runs.
        SharedPreferences preferences_two = context.getSharedPreferences("language", Context.MODE_PRIVATE);
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        SharedPreferences.Editor editor = preferences_two.edit();
        if (select == 0) {
            config.setLocale(Locale.SIMPLIFIED_CHINESE); // 系统也做保存
            editor.putString("language", "zh-CN");
            MyLog.i("wang", "设置成了中文");
        } else if (select == 1) {
            config.locale = Locale.ENGLISH;
            editor.putString("language", "en-US");
            MyLog.i("wang", "设置成了英文");
        }
        // updateConfiguration pushes the changed locale into this Resources object, so strings
        // loaded afterwards come out in the new language. commit() writes the preference
        // synchronously before the method returns.
        resources.updateConfiguration(config, displayMetrics);
        editor.commit();
    }


    /**
     * 判断输入的字符串是否为数字
     *
     * @param str
     * @return
     */
    public static boolean isNumeric(String str) {
        // The empty string is rejected first because "[0-9]*" would match it. After that only
        // strings made entirely of ASCII digits pass, so "-1" and "1.5" are false.
        if (str.equals("")) {
            return false;
        }
        Pattern pattern = Pattern.compile("[0-9]*");
        if (pattern.matcher(str).matches() == false) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * @param str 判断输入的字符串是数字还是符点数
     * @return 0不是数字 ，2是浮点数，1是整数
     */
    public static int isNum(String str) {
        // Classifies a number: 0 for not numeric, 1 for an integer, 2 for a decimal. Empty input
        // returns 0 before substring is reached.
        if (str.equals("")) {
            return 0;
        }
        // Only one leading minus sign is removed, so "-5" is treated as "5". A lone "-" becomes
        // empty and fails the regex.
        if (str.substring(0, 1).equals("-")) {
            str = str.substring(1);
        }
        if (str.matches("\\d+(\\.\\d+)?")) {
            // Once the regex has matched, any dot must follow at least one digit. So indexOf > 0
            // means a fractional part exists: "3.14" returns 2 and "42" returns 1. ".5" and "5."
            // fail the regex and return 0.
            if (str.indexOf(".") > 0) {
                return 2;
            } else {
                return 1;
            }
        }
        return 0;
    }

    /**
     * 老版本的方法
     *
     * @param context
     * @return
     */
    public static ContextWrapper wrap(Context context) {
        // Returns a context whose resources use "zh" or "en", following MyTabbar.getLanguage. It
        // also sets the JVM default Locale, so locale-sensitive formatting elsewhere follows the
        // same choice.
        MyLog.i("wang", "运行了aaabbb");
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        String language = "zh";
        if (MyTabbar.getLanguage(context).equals("zh-CN")) {
            language = "zh";
        } else {
            language = "en";
        }
        Locale newLocale = new Locale(language);
        Locale.setDefault(newLocale);

        // From API 24 the whole LocaleList is replaced, because resource lookup there walks the
        // list. From API 17 a configuration context is created. Before that, the shared Resources
        // are updated in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(newLocale);
            LocaleList localeList = new LocaleList(newLocale);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            context = context.createConfigurationContext(configuration);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(newLocale);
            context = context.createConfigurationContext(configuration);

        } else {
            configuration.locale = newLocale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        // The caller receives a wrapper around the possibly new configuration context. On the
        // oldest path it wraps the original context, whose resources were changed directly.
        return new ContextWrapper(context);
    }

    public static void MyToast(Context context, String str) {
        // The application context is used, so the toast does not hold a reference to an activity.
        Toast toast = Toast.makeText(context.getApplicationContext(), str, Toast.LENGTH_SHORT);
        // Looks up the framework's "message" view id at run time so the default toast text can be
        // centred.
        int messageTextId = Resources.getSystem().getIdentifier("message", "id", "android");
        TextView v = toast.getView() == null ? null : (TextView) toast.getView().findViewById(messageTextId);//文字 toast 可能没有 view
        if (v != null) {
            v.setGravity(Gravity.CENTER);
        }
        toast.show();
    }

    public static void MyToastLong(Context context, String str) {
        // Same as MyToast but shown for the long duration.
        Toast toast = Toast.makeText(context.getApplicationContext(), str, Toast.LENGTH_LONG);
        int messageTextId = Resources.getSystem().getIdentifier("message", "id", "android");
        TextView v = toast.getView() == null ? null : (TextView) toast.getView().findViewById(messageTextId);//文字 toast 可能没有 view
        if (v != null) {
            v.setGravity(Gravity.CENTER);
        }
        toast.show();
    }

    /**
     * Clickable span used by MatcherSearchText to colour the first keyword's matches. Clicking
     * only logs, and the colour is applied when the span paints.
     */
    public static class TextClick extends ClickableSpan {
        public int color;

        public TextClick(int color) {
            this.color = color;
        }

        @Override
        public void onClick(View widget) {
            MyLog.i("wang", "我点击了改变颜色1");

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Only the text colour is set, so the default underline from ClickableSpan is not
            // changed here.
            ds.setColor(color);
        }
    }

    /**
     * Twin of TextClick for the second keyword's matches. Two types let the matches of each
     * keyword be told apart by span class.
     */
    public static class TextClick2 extends ClickableSpan {
        public int color;

        public TextClick2(int color) {
            this.color = color;
        }

        @Override
        public void onClick(View widget) {
            MyLog.i("wang", "我点击了改变颜色2");

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);
        }
    }


    /**
     * Wraps text in a SpannableString and marks every match of keyword with a TextClick and every
     * match of keyword2 with a TextClick2, all in the same colour. EXCLUSIVE_EXCLUSIVE keeps text
     * typed at either edge out of the span.
     */
    public static SpannableString MatcherSearchText(int color, String text, String keyword, String keyword2) {
        SpannableString spannableString = new SpannableString(text);
        // Both keywords are compiled as regular expressions, so characters such as "." or "(" act
        // as regex syntax, not as literal text.
        Pattern pattern = Pattern.compile(keyword);
        Pattern pattern2 = Pattern.compile(keyword2);
        Matcher matcher = pattern.matcher(spannableString);
        Matcher matcher2 = pattern2.matcher(spannableString);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new TextClick(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        while (matcher2.find()) {
            int start = matcher2.start();
            int end = matcher2.end();
            spannableString.setSpan(new TextClick2(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 判断字符串是否是整数
     */
    public static boolean isInteger(String value) {
        // Accepts an optional leading + or - followed by any number of digits. Because the digit
        // run may be empty, "" and a lone sign also match.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(value).matches();
    }

    /**
     * 获得当前应用程序的版本号
     *
     * @param context 上下文
     * @return
     */
    public static String getAppVersionCode(Context context) {
        String verCode = "";
        try {
            // Reads the versionCode of the hard-coded package and returns it as text. If the
            // package lookup throws, the exception is printed and "" is returned.
            verCode = context.getPackageManager().getPackageInfo("com.cytanex.user.farmerzai",
                    0).versionCode + "";
            if (TextUtils.isEmpty(verCode)) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verCode;
    }

    /**
     * 获得当前应用程序的版本名
     *
     * @param context 上下文
     * @return
     */
    public static String getAppVersionName(Context context) {
        String verName = "";
        try {
            // Reads versionName for the same package, with a null or empty name reported as "".
            verName = context.getPackageManager().getPackageInfo("com.cytanex.user.farmerzai",
                    0).versionName;
            if (TextUtils.isEmpty(verName)) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * 判断是否是邮箱
     *
     * @param email
     * @return
     */
    public static boolean isEmail(String email) {
        // The local part is alphanumeric runs, each optionally followed by '-', '|' or '.', and
        // must end in an alphanumeric. The domain is labels with at most one inner hyphen each,
        // then a final label of two or more letters. For example "a.b@x-y.com" matches.
        String str = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * 判断是电话号码
     *
     * @param phone
     * @return
     */
    public static boolean isPhone(String phone) {
        // Accepts exactly 11 digits that start with 1. Spaces, a plus sign or a country prefix
        // make it fail.
        String str = "^1[0-9]{10}$";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(phone);
        return m.matches();
    }


    /**
     * 校验密码
     * 6-16位， 数字+字母+特殊字符（引号除外，可输可不输）
     */
    public static boolean isPassword(String str) {
        // Two negative lookaheads reject strings made only of digits or only of ASCII letters.
        // Every character must come from the listed set, and the length must be 6 to 16. So
        // "abc123" passes, "123456" and "abcdef" fail, and a string of only listed symbols passes.
        Pattern pattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z`~!@#$%^&*()+=|{}':;',//[//].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]{6,16}$");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }


    public static void getDialogout(final HuiDiao huiDiao, Activity activity, String name, String content,
                                    String button_no, String button_yes) {
        // Builds a cancellable two-button dialog from dialog_public, as wide as the screen. It
        // shows the dialog, fills title, message and button labels, then passes the buttons and
        // dialog to the callback, which must add the click handling and dismiss.
        LinearLayout view_one = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_public, null);
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view_one);
        int width = Utils.getWidth(activity);
        int height = Utils.getHeight(activity);
        int zhuangtailan = Utils.getZhuangTai(activity);
        int dimensionPixelSize = activity.getResources().getDimensionPixelSize(R.dimen.x80);
        // setContentView runs first so that the inflated root, created without a parent, has
        // layout params from the window to change here. Without it getLayoutParams would be null.
        ViewGroup.LayoutParams layoutParams_two = view_one.getLayoutParams();
        layoutParams_two.width = width;
        view_one.setLayoutParams(layoutParams_two);
        dialog.show();

        TextView title = (TextView) view_one.findViewById(R.id.dialog_title);
        TextView context = (TextView) view_one.findViewById(R.id.dialog_context);
        TextView dialog_no = (TextView) view_one.findViewById(R.id.dialog_no);
        TextView dialog_yes = (TextView) view_one.findViewById(R.id.dialog_yes);
        title.setText(name);

        context.setText(content);
        dialog_no.setText(button_no);
        dialog_yes.setText(button_yes);
        // The callback runs after show(), so dismissing from it, or from listeners it sets, works
        // on a dialog that is already visible.
        huiDiao.success(dialog_no, dialog_yes, dialog);
    }

    public static void getDoubleDialogout(final HuiDiaod huiDiao, Activity activity, String zuo, String you, final ArrayList datalist, String title) {
        // Builds a list dialog from dialog_doublepublic. A DoublePublicAdapter shows datalist, and
        // the callback receives both buttons, the adapter, an extra image view and the dialog. The
        // list is not copied, so edits made through the adapter change the caller's datalist.
        LinearLayout view_one = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_doublepublic, null);
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view_one);
        int width = Utils.getWidth(activity);
        int height = Utils.getHeight(activity);
        int zhuangtailan = Utils.getZhuangTai(activity);
        int dimensionPixelSize = activity.getResources().getDimensionPixelSize(R.dimen.x80);
        ViewGroup.LayoutParams layoutParams_two = view_one.getLayoutParams();

        layoutParams_two.width = width;
        view_one.setLayoutParams(layoutParams_two);
        dialog.show();
        final TextView dialog_no = (TextView) view_one.findViewById(R.id.dialog_no);
        TextView dialog_yes = (TextView) view_one.findViewById(R.id.dialog_yes);
        TextView title_text = (TextView) view_one.findViewById(R.id.doublepublic_title);
        // An empty title leaves whatever text the layout defines.
        if (!title.equals("")) {
            title_text.setText(title);
        }


        RecyclerView recyclerView = (RecyclerView) view_one.findViewById(R.id.doublepublic_recycle);
        final ImageView image = (ImageView) view_one.findViewById(R.id.doublepublic_image);
        final DoublePublicAdapter zhiwuAndDanweiAdapter = new DoublePublicAdapter(R.layout.item_doublepublic, datalist);
        recyclerView.setAdapter(zhiwuAndDanweiAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        zhiwuAndDanweiAdapter.notifyDataSetChanged();
        dialog_no.setText(zuo);
        dialog_yes.setText(you);
        // Callers that let users toggle rows should take getTicks(datalist) before or at this
        // point, so their cancel handler can restore the rows with setTicks.
        huiDiao.success(dialog_no, dialog_yes, zhiwuAndDanweiAdapter, image, dialog);


    }

    /**
     * The tick of each row of a getDoubleDialogout list, taken when the dialog opens so that its
     * cancel can put them back with setTicks.
     */
    public static String[] getTicks(ArrayList datalist) {
        String[] ticks = new String[datalist.size()];
        for (int i = 0; i < ticks.length; i++) {
            // Each element must be a DoublePublicEmpty, or the cast throws ClassCastException.
            ticks[i] = ((DoublePublicEmpty) datalist.get(i)).getImage();
        }
        return ticks;
    }

    /**
     * Writes a snapshot from getTicks back into the rows by index. The loop stops at the shorter
     * of the two lengths, so a list that changed size since the snapshot is not read or written
     * past its end.
     */
    public static void setTicks(ArrayList datalist, String[] ticks) {
        for (int i = 0; i < ticks.length && i < datalist.size(); i++) {
            ((DoublePublicEmpty) datalist.get(i)).setImage(ticks[i]);
        }
    }


    /**
     * 接口回调
     */
    public interface HuiDiao {
        /**
         * Called once the confirm dialog is showing, with its no and yes buttons and the dialog
         * itself.
         */
        void success(TextView dialog_no, TextView dialog_yes, Dialog dialog);
    }

    public interface HuiDiaod {
        /**
         * Called once the list dialog is showing. It adds the adapter and the image view, so the
         * receiver can react to row changes and update the image.
         */
        void success(TextView dialog_no, TextView dialog_yes, BaseQuickAdapter zhiwuAndDanweiAdapter,
                     ImageView image, Dialog dialog);
    }


    //弹框宽度取屏幕高度
    public static void getDialogoutho(final HuiDiao huiDiao, Activity activity, String name, String content,
                                      String button_no, String button_yes) {
        // Same dialog as getDialogout except that its width is set to the screen's pixel height,
        // as the comment above notes.
        LinearLayout view_one = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_public, null);
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view_one);
        int height = Utils.getHeight(activity);
        int zhuangtailan = Utils.getZhuangTai(activity);
        int dimensionPixelSize = activity.getResources().getDimensionPixelSize(R.dimen.x80);

        ViewGroup.LayoutParams layoutParams_two = view_one.getLayoutParams();
        layoutParams_two.width = height;
        view_one.setLayoutParams(layoutParams_two);
        dialog.show();

        TextView title = (TextView) view_one.findViewById(R.id.dialog_title);
        TextView context = (TextView) view_one.findViewById(R.id.dialog_context);
        TextView dialog_no = (TextView) view_one.findViewById(R.id.dialog_no);
        TextView dialog_yes = (TextView) view_one.findViewById(R.id.dialog_yes);
        title.setText(name);
        context.setText(content);
        dialog_no.setText(button_no);
        dialog_yes.setText(button_yes);
        huiDiao.success(dialog_no, dialog_yes, dialog);
    }

    /**
     * 取消软件盘
     *
     * @param view
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setMethod(View view, final Context context) {
        // Installs a touch listener that hides the soft keyboard on each ACTION_DOWN over the
        // view.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    try {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            // The touch is consumed only when hideSoftInputFromWindow returns
                            // true. Otherwise, and on any exception, false lets the view handle
                            // the event normally.
                            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    } catch (Exception e) {
                    }
                }
                return false;
            }
        });
    }


    /**
     * 根据当前时间的小时时间，推算之前n小时的时间
     *
     * @return
     */
    public static String getBeforeByHourTime(int hour) {
        // Formats the current time minus the given number of hours as "yyyy-MM-dd HH".
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH");
        Calendar calendar = Calendar.getInstance();
        int hours = calendar.get(Calendar.HOUR_OF_DAY) - hour;
        // The Calendar is lenient, so a negative hour rolls back into the previous day. At 02:xx
        // with hour = 5 the field becomes -3, which reads as 21 on the day before.
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        Date date = calendar.getTime();
        return dateFormat.format(date);
    }

    /**
     * @param eventstart
     * @param before
     * @return
     */
    public static String rollMinute(String eventstart, int before) {
        // Parses "yyyy-MM-dd HH:mm", moves it by before minutes (negative moves earlier), and
        // formats it back the same way. The input must match the pattern.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        try {
            date = formatter.parse(eventstart);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // before * 60 * 1000 is int arithmetic, so it stays exact only while |before| is at most
        // 35791 minutes.
        return dateFormat.format(new Date(date.getTime() + before * 60 * 1000));
    }


    /**
     * 根据传入进来的日期推算，推后days天的日期
     *
     * @return
     */
    public static String setdate(String dates, int days) {
        // Parses a "year-month-day" string by splitting on '-', so unpadded parts such as "5"
        // work. It then shifts the date by days, keeping the current time of day in the Calendar.
        MyLog.i("wang", "datess:" + dates);
        String datetime = "";
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, Integer.parseInt(dates.split("-")[0]));
        calendar.set(Calendar.MONTH, Integer.parseInt(dates.split("-")[1]) - 1);
        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dates.split("-")[2]));
        // add() carries into month and year. For example December 30 plus 3 days becomes January 2
        // of the next year, and a negative days value goes backwards.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        // The result is built without zero padding, for example "…-1-2" rather than "…-01-02".
        datetime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        return datetime;

    }

    /**
     * 传入一个月份，判断这个月有多少天
     *
     * @return
     */

    public static int getMonthDay(String dates) {

        // Returns the number of days in the month named by the "year-month" prefix of the string.
        // Any month number outside 1 to 12 falls into the February branch.
        int days = 0;
        int year = Integer.parseInt(dates.split("-")[0]);
        int month = Integer.parseInt(dates.split("-")[1]);

        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
            days = 31; // 大月
        } else if (month == 4 || month == 6 || month == 9 || month == 11) {
            days = 30;// 小月
        } else {
            if (year % 4 == 0)
                days = 29;// 润月
            else
                days = 28;// 平月
        }
        return days;
    }


    /**
     * 根据字符串的年月日，得到这个日子属于星期几，  0表示星期天，1表示星期1
     *
     * @param s
     * @return
     */
    public static int getDayWeek(String s) {
        // Returns 0 for Sunday up to 6 for Saturday, derived from DAY_OF_WEEK, which runs 1 to 7
        // starting on Sunday. If parsing fails, the Calendar still holds the current time, so
        // today's weekday is returned.
        Calendar calendar = null;
        calendar = Calendar.getInstance();

        String dateInString = s;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = formatter.parse(dateInString);
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * 计算2个时间之间相差的分钟数  不考虑前后顺序
     *
     * @return
     */
    public static long getMinute(String start, String end) {
        // Returns the absolute number of whole minutes between two "yyyy-M-d HH:mm" strings, so
        // argument order does not matter. Single- and double-digit month and day both parse.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d HH:mm");
        Date dates = null, datee = null;
        try {
            dates = sdf.parse(start);
            datee = sdf.parse(end);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Math.abs(dates.getTime() - datee.getTime()) / (60 * 1000); // 分钟数
    }

    /**
     * 计算2个时间之间相差的分钟数  start减去end
     *
     * @return
     */
    public static long getMinute2(String start, String end) {
        // Signed version of getMinute: positive when start is later than end.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d HH:mm");
        Date dates = null, datee = null;
        try {
            dates = sdf.parse(start);
            datee = sdf.parse(end);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Long division truncates toward zero. For example -90 s gives -1, not -2.
        return (dates.getTime() - datee.getTime()) / (60 * 1000); // 分钟数
    }

    /**
     * 计算2个时间之间的天数差值
     *
     * @param s1 第一个时间
     * @param s2 第二个时间
     * @return 2个时间相差的天数
     */
    public static int differentDays(String s1, String s2) {
        // Returns the calendar-day difference s2 minus s1, ignoring time of day. It adds
        // whole-year lengths to the difference in day of year.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
        Date date1 = null, date2 = null;
        try {
            date1 = sdf.parse(s1);
            date2 = sdf.parse(s2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cal1 = Calendar.getInstance(); // calendar
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance(); // calendar
        cal2.setTime(date2);
        int day1 = cal1.get(Calendar.DAY_OF_YEAR); // 得到是一年中的第几天day
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);
        int year1 = cal1.get(Calendar.YEAR); // 得到当前的年
        int year2 = cal2.get(Calendar.YEAR);
        if (year1 != year2) // 不同一年
        {
            int timeDistance = 0;
            // Each year from the earlier up to, but not including, the later adds 366 when it is a
            // leap year by the Gregorian rule, and 365 otherwise. When s1 is later the same sums
            // are subtracted, so the sign follows s2 minus s1.
            if (year1 < year2)  //比如2016到2017年
            {
                for (int i = year1; i < year2; i++) {
                    if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0)    // 闰年
                    {
                        timeDistance += 366;
                    } else {
                        timeDistance += 365;
                    }
                }
            } else
            {
                for (int i = year2; i < year1; i++) {
                    if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) // 闰年
                    {
                        timeDistance -= 366;
                    } else {
                        timeDistance -= 365;
                    }
                }
            }
            MyLog.i("wang", "timeDistance:" + timeDistance + "   " + (day2 - day1));

            // Example: from day 366 of a leap year to day 1 of the next year gives 366 + (1 - 366)
            // = 1.
            return timeDistance + (day2 - day1);
        } else    // 同一年
        {
            System.out.println("判断day2 - day1 : " + (day2 - day1));
            return day2 - day1;
        }

    }

    /**
     * 从start开始，增加number个月
     *
     * @param start
     * @param number
     * @return
     */
    public static String getAfterMonth(String start, int number) {
        // Adds number months to a "yyyy-MM-dd" date and returns it in the same format.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(start);
        } catch (Exception e) {
        }
        calendar.setTime(date);
        // Adding months keeps the day when it exists and otherwise clamps to the last day. For
        // example January 31 plus 1 month gives the last day of February.
        calendar.add(Calendar.MONTH, number);
        return format.format(calendar.getTime());
    }

    /**
     * 选择时间弹出框----------年月日时分
     */
    @SuppressWarnings("deprecation")
    public static void getdialogbirthday(final Activity activity, final int select, String s, String e, String
            time, final TextView text) {
        //让软件盘消失
        View view_soft = activity.getWindow().peekDecorView();
        // Hides the soft keyboard before the picker opens, using the token of the decor view.
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view_soft.getWindowToken(), 0);


        // select 1 means date and time to the minute, and every other value means date only. s and
        // e are the earliest and latest allowed values, and time is the preselected value. A value
        // that fails to parse leaves its Calendar at the current time.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        try {
            if (select == 1) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d HH:mm");
                startDate.setTime(sdf.parse(s));
                endDate.setTime(sdf.parse(e));
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
                startDate.setTime(sdf.parse(s));
                endDate.setTime(sdf.parse(e));
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        // Both branches for select 3 and 4 parse time as a plain date. Other values of select use
        // minutes only when select is 1.
        Calendar unusefulDate = Calendar.getInstance(); //默认显示问题
        if (select == 3 || select == 4) {
            try {
                if (select == 3) {
                    unusefulDate.setTime(new SimpleDateFormat("yyyy-M-d").parse(time));  //点击过的时间
                } else {
                    unusefulDate.setTime(new SimpleDateFormat("yyyy-M-d").parse(time));  //点击过的时间
                }

            } catch (Exception ex) {
            }
        } else {
            try {
                if (select == 1) {
                    unusefulDate.setTime(new SimpleDateFormat("yyyy-M-d HH:mm").parse(time));  //点击过的时间
                } else {
                    unusefulDate.setTime(new SimpleDateFormat("yyyy-M-d").parse(time));  //点击过的时间
                }

            } catch (Exception ex) {
            }
        }

        // The picker's type array enables year, month, day, hour, minute and second in that order.
        // Here the first five columns are shown. On confirm, the selected date is formatted by
        // getTime(Date, int) and written into text.
        if (select == 1) {
            TimePickerView pvTime = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    String datetime = Utils.getTime(date, select);
                    text.setText(datetime);
                }
            })
                    .setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分
                    .setCancelText(activity.getResources().getString(R.string.mydata_cancel))//取消按钮文字
                    .setSubmitText(activity.getResources().getString(R.string.mydata_confirm))//确认按钮文字
                    .setDate(unusefulDate)//默认显示的时间
                    .setRangDate(startDate, endDate)// 起始终止年月日设定
                    .isCenterLabel(false) //是否显示为对齐样式
                    .build();
            pvTime.show();
        } else {
            TimePickerView pvTime = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    String datetime = Utils.getTime(date, select);
                    text.setText(datetime);
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                    .setCancelText(activity.getResources().getString(R.string.mydata_cancel))//取消按钮文字
                    .setSubmitText(activity.getResources().getString(R.string.mydata_confirm))//确认按钮文字
                    .setDate(unusefulDate)//默认显示的时间
                    .setRangDate(startDate, endDate)// 起始终止年月日设定
                    .isCenterLabel(false) //是否显示为对齐样式
                    .build();
            pvTime.show();
        }
    }


    /**
     * Formats a picker result as "yyyy-MM-dd HH:mm" when select is 1 and as "yyyy-MM-dd"
     * otherwise, with zero-padded fields.
     */
    private static String getTime(Date date, int select) {//可根据需要自行截取数据显示
        String yue = "";
        SimpleDateFormat format;
        if (select == 1) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        } else {
            format = new SimpleDateFormat("yyyy-MM-dd");
        }

        yue = format.format(date);
        return yue;
    }

    /**
     * Waits for the next layout pass of the view, then reads its height and width.
     */
    private void getViewWidth(final ImageView view) {
        final ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the code below runs once and
                // not on every later layout.
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int currentHeight = view.getHeight();
                int currentWidth = view.getWidth();
            }
        });
    }

    /**
     * 根据传入的参数得到当前时间的年、月(1-12)、日、时、分、秒或毫秒
     *
     * @return
     */
    public static int getTime(String thing) {
        // Returns one field of the current local time chosen by a key. Month is converted to 1 to
        // 12.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;//月份从0开始计算，需要+1
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);  //0-59
        int msecond = calendar.get(Calendar.MILLISECOND);  //0-999
        if (thing.equals("year")) {
            return year;
        } else if (thing.equals("month")) {
            return month;
        } else if (thing.equals("day")) {
            return day;
        } else if (thing.equals("hour")) {
            return hour;
        } else if (thing.equals("second")) {
            return second;
        } else if (thing.equals("millisecond")) {
            return msecond;
        }
        // Any key not listed above, including "minute", returns the minute.
        return minute;
    }

    /**
     * 得到今天的年月日的字符串
     *
     * @return
     */
    public static String getTodayDay() {
        //年月日
        String month = "";
        // Builds today's date as "yyyy-MM-dd", padding month and day below 10 with a leading zero.
        if ((getTime("month")) < 10) {
            month = "0" + (getTime("month"));
        } else {
            month = "" + (getTime("month"));
        }
        String day = "";
        if ((getTime("day")) < 10) {
            day = "0" + (getTime("day"));
        } else {
            day = "" + (getTime("day"));
        }
        return getTime("year") + "-" + month + "-" + day;
    }

    /**
     * 得到今天的年月日的字符串   详细到分钟
     *
     * @return
     */
    public static String getTodayDayMinute() {
        //年月日
        String month = "";
        if ((getTime("month")) < 10) {
            month = "0" + (getTime("month"));
        } else {
            month = "" + (getTime("month"));
        }
        String day = "";
        if ((getTime("day")) < 10) {
            day = "0" + (getTime("day"));
        } else {
            day = "" + (getTime("day"));
        }
        // Hour and minute are appended without padding, so 9:05 is written as "9:5".
        return getTime("year") + "-" + month + "-" + day + " " + getTime("hour") + ":" + getTime("minute");
    }

    /**
     * 去掉小数部分为0的".0"
     *
     * @param s
     * @return
     */
    public static String getMathSpot(String s) {
        // Removes a fractional part that is exactly "0". For example "12.0" becomes "12", while
        // "12.50", "12" and "1.2.0" are returned unchanged.
        String[] parts = s.split("\\.");
        if (parts.length == 2) {
            if (parts[1].equals("0")) {
                s = parts[0];
            }
        }
        return s;
    }


    /**
     * Returns the key's value as a string, with JSON null, which getString turns into the text
     * "null", mapped to "". A missing key throws JSONException, which is printed, and "" is
     * returned.
     */
    public static String setNoNull(JSONObject json, String s) {
        String value = "";
        try {
            if (json.getString(s).equals("null")) {
                value = "";
            } else {
                value = json.getString(s);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Same as setNoNull but uses "0" for a null or missing value, for fields read as numbers.
     */
    public static String setNoNullZero(JSONObject json, String s) {
        String value = "0";
        try {
            if (json.getString(s).equals("null")) {
                value = "0";
            } else {
                value = json.getString(s);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }


    /**
     * activity截屏
     *
     * @param activity
     */
    public static void screenshot(Activity activity) {
        // 获取屏幕
        View decorview = activity.getWindow().getDecorView();
        // Renders the window's decor view into its drawing cache and saves that bitmap as a PNG.
        // If no cache bitmap is produced, nothing is written.
        decorview.setDrawingCacheEnabled(true);
        decorview.buildDrawingCache();
        Bitmap bitmap = decorview.getDrawingCache();
        if (bitmap != null) {
            try {
                // 获取内置SD卡路径
                String sdCardPath = Environment.getExternalStorageDirectory().getPath();
                // 图片文件路径
                String filePath = sdCardPath + File.separator + "screenshot.png";
                // The path is fixed at the root of external storage, so each capture overwrites
                // the last. Any exception is swallowed.
                File file = new File(filePath);
                FileOutputStream os = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                os.flush();
                os.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 根据text获取文字的宽度
     *
     * @return
     */

    public static float getTextWidth(String str, float size) {
        // Measures the advance width of the string at the given text size in pixels with a default
        // Paint. Null or empty text returns 0.
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        Paint paint = new Paint();
        //设置字体大小
        paint.setTextSize(size);
        return paint.measureText(str);
    }

    public static float getTextHight(String str, float size) {
        Paint paint = new Paint();
        //设置字体大小
        paint.setTextSize(size);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Line height from the default font metrics at this size: bottom minus top plus leading.
        // The str argument does not affect the result.
        return fm.bottom - fm.top + fm.leading;
    }

    /**
     * 获取一个view的实际高度  针对LinearLayout
     * 重要的操作步骤-------》measure(ViewGroup.getChildMeasureSpec(0,0,childLayoutParams.width),
     * childLayoutParams.height> 0 ?MeasureSpec.makeMeasureSpec(childLayoutParams.height, MeasureSpec.EXACTLY) :               MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
     *
     * @param obj
     * @return
     */
    public static float getRealHeight(View obj) {
        // Measures the height a LinearLayout wants before it is laid out. Any other view type
        // throws ClassCastException at the cast. Missing layout params default to MATCH_PARENT by
        // WRAP_CONTENT.
        LinearLayout view = (LinearLayout) obj;
        ViewGroup.LayoutParams
                childLayoutParams = view.getLayoutParams();
        if (null == childLayoutParams) {
            childLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A parent spec of 0 is UNSPECIFIED with size 0, so a fixed positive width is measured
        // exactly while MATCH_PARENT or WRAP_CONTENT widths are unconstrained. The height is exact
        // only when a positive height is set.
        view.measure(ViewGroup.getChildMeasureSpec(0,
                0,
                childLayoutParams.width),
                childLayoutParams.height > 0 ?
                        View.MeasureSpec.makeMeasureSpec(childLayoutParams.height,
                                View.MeasureSpec.EXACTLY) :
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }


    /**
     * Sets width and height as fractions of the screen width. For example a 1080 px screen with w
     * = 4 gives 270 px. h also divides the screen width, not its height.
     */
    public static void setViewSize(View view, float w, float h, Activity mContext) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int Whith_Moble = Utils.getWidth(mContext);
        // A w or h equal to 123456 leaves that dimension untouched.
        if (w != 123456) {
            params.width = (int) (Whith_Moble / w);
        }
        if (h != 123456) {
            params.height = (int) (Whith_Moble / h);
        }
    }

    /**
     * 基于当前时间开始颜色渐变
     *
     * @param startColor  开始的颜色
     * @param endColor    结束的颜色
     * @param currentFlow 当前时间截取的百分比
     * @return
     */
    public static int getColorFrom(int startColor, int endColor, float currentFlow) {
        // Linearly interpolates red, green and blue from startColor to endColor by currentFlow,
        // rounding each channel. The result is always fully opaque, whatever the inputs' alpha.
        int alpha = 255;
        int sr, sg, sb, er, eg, eb;
        sr = Color.red(startColor);
        sb = Color.blue(startColor);
        sg = Color.green(startColor);
        er = Color.red(endColor);
        eb = Color.blue(endColor);
        eg = Color.green(endColor);
        // Compound assignment casts the double sum back to int, so adding 0.5 rounds. For example
        // red (255,0,0) to blue (0,0,255) at 0.5 gives 255 + (-127.5 + 0.5) = 128 for red and 128
        // for blue, which is (128,0,128).
        sr += currentFlow * (er - sr) + 0.5;
        sg += currentFlow * (eg - sg) + 0.5;
        sb += currentFlow * (eb - sb) + 0.5;
        return Color.argb(alpha, sr, sg, sb);
    }


}
