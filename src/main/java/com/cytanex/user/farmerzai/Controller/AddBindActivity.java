/*
 * A form screen that sends five entered values for one device to the server's AddDraughtFan
 * endpoint as a JSON POST. The device id comes from the launching intent's "controllerid" extra
 * and the org id from MyTabbar, both read once in init(). Tapping the save view runs setKeep,
 * which builds the body and closes the screen only when the reply's Code is "1000". The activity
 * is added to ActivityCollector on create and removed on destroy.
 */
package com.cytanex.user.farmerzai.Controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytanex.user.farmerzai.MyActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import okhttp3.Call;

import org.json.JSONObject;

public class AddBindActivity extends MyActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so both calls must stay matched or the
        // collector keeps a stale entry.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));
        // The layout must be set before init(), because init's findViewById calls need it.
        setContentView(R.layout.activity_add_bind);
        init();
    }
    private TextView titlebar_title;
    private ImageView titlebar_back;
    private EditText bind_edit1;
    private EditText bind_edit2;
    private EditText bind_edit3;
    private EditText bind_edit4;
    private EditText bind_edit5;
    private TextView bind_keep;
    private String controllerid;
    private String OrgId;
    private void init(){
        titlebar_title = findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.controllerbind_title));
        titlebar_back = findViewById(R.id.titlebar_back);
        bind_edit1 = findViewById(R.id.bind_edit1);
        bind_edit2 = findViewById(R.id.bind_edit2);
        bind_edit3 = findViewById(R.id.bind_edit3);
        bind_edit4 = findViewById(R.id.bind_edit4);
        bind_edit5 = findViewById(R.id.bind_edit5);
        bind_keep = findViewById(R.id.bind_keep);

        titlebar_back.setOnClickListener(onclick);
        bind_keep.setOnClickListener(onclick);

        Intent intent = getIntent();
        // getStringExtra returns null when the extra is missing, and JSONObject.put with a null
        // value drops the key, so DeviceId would then be left out of the body.
        controllerid = intent.getStringExtra("controllerid");
        OrgId = MyTabbar.getOrgId(this);

    }
    /**
     * One listener serves both the back view and the save view, choosing the action by view id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.bind_keep:
                    // The language is read at each tap, so a setting changed since the screen
                    // opened is still sent.
                    String language = MyTabbar.getLanguage(AddBindActivity.this);
                    setKeep(controllerid,language);
                    break;
                default:break;
            }
        }
    };
    /**
     * Each field is trimmed, and a blank one becomes "0". For example, " 12 " gives "12" and ""
     * gives "0". Values are sent as JSON strings with no numeric check, so "abc" goes out
     * unchanged.
     */
    public void setKeep(String deviceId , String language){
        String FanNumber = bind_edit1.getText().toString().trim();
        if(FanNumber.equals("")){
            FanNumber = "0";
        }
        String Frequency = bind_edit2.getText().toString().trim();
        if(Frequency.equals("")){
            Frequency = "0";
        }
        String Ventilating = bind_edit3.getText().toString().trim();
        if(Ventilating.equals("")){
            Ventilating = "0";
        }
        String HeatingFan = bind_edit4.getText().toString().trim();
        if(HeatingFan.equals("")){
            HeatingFan = "0";
        }
        String PumpNumber = bind_edit5.getText().toString().trim();
        if(PumpNumber.equals("")){
            PumpNumber = "0";
        }
        try {
            JSONObject paramsMap = new JSONObject();
            paramsMap.put("DeviceId",deviceId);
            paramsMap.put("OrgId",OrgId);
            paramsMap.put("FanNumber",FanNumber);
            paramsMap.put("Frequency",Frequency);
            paramsMap.put("Ventilating",Ventilating);
            paramsMap.put("HeatingFan",HeatingFan);
            paramsMap.put("PumpNumber",PumpNumber);
            paramsMap.put("Language",language);
            MyLog.i("wang","paramsMap:"+paramsMap.toString());
            // The reply arrives through CallBackString, and its handlers show toasts and call
            // finish() on this activity.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Device/AddDraughtFan", paramsMap.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","AddDraughtFan接口调用失败"+e.toString());
                    // On failure the screen stays open with its entries, so the user can tap save
                    // again.
                    Utils.MyToast(AddBindActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang","AddDraughtFan接口调用成功"+response);
                    try {
                        JSONObject info = new JSONObject(response);
                        // A reply that is not JSON or lacks "Code" throws here and ends in the
                        // catch below, which shows the error toast.
                        String Code = info.getString("Code");
                        // Only the string "1000" counts as success. Any other code shows the
                        // network error toast and keeps the form open.
                        if(Code.equals("1000")) {
                            Utils.MyToast(AddBindActivity.this, AddBindActivity.this.getResources().getString(R.string.add_farmer_custom_keepsubmit));
                            finish();
                        } else {
                            Utils.MyToast(AddBindActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        MyLog.i("wang","AddDraughtFan返回解析失败"+e.toString());
                        Utils.MyToast(AddBindActivity.this, getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
