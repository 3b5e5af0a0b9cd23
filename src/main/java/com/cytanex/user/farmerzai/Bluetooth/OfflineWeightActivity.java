/*
 * Home screen for offline weighing. It reads the stored offline batches, a JSON array kept under
 * "offlinedata" in the "language" SharedPreferences, and shows how many there are, with the count
 * digits recoloured by a span. One shared click listener routes the taps: the right title opens
 * MainNewActivity when the network is up, the weigh area opens BluetoothActivity when Bluetooth is
 * enabled, the count text opens OfflineWeightListActivity, and the second text opens
 * OfflineReportListActivity when online. Both for-result launches use request code 1000, and
 * onActivityResult re-reads the preferences and rebuilds the count text.
 */
package com.cytanex.user.farmerzai.Bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytanex.user.farmerzai.MainNewActivity;
import com.cytanex.user.farmerzai.MyActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 蓝牙称重数据记录
 */
public class OfflineWeightActivity extends MyActivity {
    private RelativeLayout offline_weight;
    private TextView offline_text;
    private TextView offline_text2;
    private SharedPreferences preferences;
    /**
     * Parsed offline batches; only its length is used here, as the count shown to the user. It is
     * replaced on every re-read.
     */
    JSONArray array;
    private ImageView titlebar_back;
    private TextView titlebar_title;
    private TextView titlebar_titleright;
    /**
     * Full count sentence. It is built before myspannable runs, because myspannable uses it as the
     * text to colour.
     */
    String text2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering with ActivityCollector lets finishAll close this screen; onDestroy removes
        // it again.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(OfflineWeightActivity.this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_offline_weight);
        init();
    }

    private void init() {
        titlebar_back = findViewById(R.id.titlebar_back);
        titlebar_title = findViewById(R.id.titlebar_title);
        titlebar_title.setText("FarmzAI");
        titlebar_titleright = findViewById(R.id.titlebar_titleright);
        titlebar_titleright.setText(getResources().getString(R.string.offline_Online));
        offline_text = findViewById(R.id.offline_text);
        offline_text2 = findViewById(R.id.offline_text2);
        titlebar_back.setImageResource(R.mipmap.blueegg);
        titlebar_titleright.setOnClickListener(onclick);
        offline_weight = findViewById(R.id.offline_weight);
        offline_weight.setOnClickListener(onclick);
        offline_text.setOnClickListener(onclick);
        offline_text2.setOnClickListener(onclick);
        // The default "[]" makes an empty store parse to a zero-length array, so the count reads 0
        // instead of failing.
        preferences = this.getSharedPreferences("language", Context.MODE_PRIVATE);
        String ofline_data = preferences.getString("offlinedata", "[]");
        try {
            array = new JSONArray(ofline_data);
            // With 3 stored batches, text2 becomes offline_sum1 + "3" + offline_sum2.
            text2 = getResources().getString(R.string.offline_sum1) + array.length() + getResources().getString(R.string.offline_sum2);
            offline_text.setText(text2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The plain text set above is replaced by a spannable copy of text2, so text2 and array
        // must already be assigned.
        myspannable(offline_text);
        myspannable2(offline_text2);
    }

    //点击我
    public void myspannable2(TextView view) {
        // LinkMovementMethod is needed for the ClickableSpan to receive touches. The alpha-00
        // highlight colour makes a pressed span show no highlight box.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setHighlightColor(Color.parseColor("#00ffffff"));
        view.setText(MatcherSearchText(getResources().getColor(R.color.myblue), getResources().getString(R.string.offline_cloud), getResources().getString(R.string.offline_click)));
    }

    //记录数
    public void myspannable(TextView view) {
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setHighlightColor(Color.parseColor("#00ffffff"));
        // The key is the count as a string, so every occurrence of those digits in text2 is
        // coloured; with 12 batches, each "12" in the sentence gets a span.
        view.setText(MatcherSearchText(getResources().getColor(R.color.myblue), text2, "" + array.length()));

    }

    /**
     * The key is compiled as a regular expression, and each match is wrapped in its own TextClick2
     * carrying the given colour. A count of digits therefore matches literally.
     */
    public SpannableString MatcherSearchText(int color, String text, String key) {
        SpannableString spannableString = new SpannableString(text);
        Pattern pattern = Pattern.compile(key);
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a match from taking
            // on the colour.
            spannableString.setSpan(
                    new TextClick2(color, this), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Span whose only visible effect is its colour.
     */
    public class TextClick2 extends ClickableSpan {
        public int color;
        public Activity activity;

        public TextClick2(int color, Activity activity) {
            this.color = color;
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(color);

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs on return from both request-1000 screens, without checking the request or result
        // code. Re-reading the store makes the count reflect records added by weighing or changed
        // by the report list.
        super.onActivityResult(requestCode, resultCode, data);
        String ofline_data = preferences.getString("offlinedata", "[]");
        try {
            array = new JSONArray(ofline_data);
            text2 = getResources().getString(R.string.offline_sum1) + array.length() + getResources().getString(R.string.offline_sum2);
            offline_text.setText(text2);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // Only offline_text is rebuilt; offline_text2 keeps the span set in init.
        myspannable(offline_text);
    }

    View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.titlebar_titleright:
                    //联网
                    boolean wifi = Utils.isNetworkAvailable(OfflineWeightActivity.this);
                    if (wifi) {
                        Intent intent = new Intent();
                        intent.setClass(OfflineWeightActivity.this, MainNewActivity.class);
                        // MainNewActivity receives "mainaddress" set to "1".
                        intent.putExtra("mainaddress", "1");
                        startActivity(intent);
                    } else {
                        Utils.MyToast(OfflineWeightActivity.this, getResources().getString(R.string.logout_http));
                    }
                    break;
                case R.id.titlebar_back:
                    // The back icon closes every activity registered with ActivityCollector, not
                    // just this one.
                    ActivityCollector.finishAll();
                    break;
                case R.id.offline_weight:
                    //称重
                    final BluetoothManager bluetoothManager =
                            (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
                    // getAdapter returns null on a device without Bluetooth; that case shows a
                    // toast and leaves the switch.
                    BluetoothAdapter mBluetoothAdapter = bluetoothManager.getAdapter();
                    // 检查设备上是否支持蓝牙  
                    if (mBluetoothAdapter == null) {
                        Toast.makeText(OfflineWeightActivity.this, R.string.error_bluetooth_not_supported, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Only an enabled adapter opens the scanner screen, with an empty
                    // "bluetoothname" and "address" set to "1"; otherwise a toast is shown.
                    if (mBluetoothAdapter.isEnabled()) {
                        Intent intent = new Intent();
                        intent.setClass(OfflineWeightActivity.this, BluetoothActivity.class);
                        intent.putExtra("bluetoothname", "");
                        intent.putExtra("address", "1");
                        startActivityForResult(intent, 1000);
                    } else {
                        Utils.MyToast(OfflineWeightActivity.this, getResources().getString(R.string.usually_blue));
                    }
                    break;
                case R.id.offline_text:
                    Intent intent2 = new Intent();
                    intent2.setClass(OfflineWeightActivity.this, OfflineWeightListActivity.class);
                    startActivity(intent2);
                    break;

                case R.id.offline_text2:
                    // The report list is also started for result with code 1000, so the count
                    // refreshes when it returns.
                    if (Utils.isNetworkAvailable(OfflineWeightActivity.this)) {
                        Intent intent = new Intent();
                        intent.setClass(OfflineWeightActivity.this, OfflineReportListActivity.class);
                        startActivityForResult(intent, 1000);
                    } else {
                        Utils.MyToast(OfflineWeightActivity.this, getResources().getString(R.string.logout_http));
                    }
                    break;


            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes all collected activities, then still passes the event to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityCollector.finishAll();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
