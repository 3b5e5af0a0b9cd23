/*
 * Lets the user view and change two formula modes for one farm, each shown as a pair of
 * radio-style rows. init reads the farm id from the intent and calls getMessage, which posts it to
 * GetFarmSetting; the reply sets the radio images, the shared Dead and eggs fields, and whether
 * the rows and save button are enabled. Row taps only change Dead, eggs and the images on this
 * screen. The save button passes farmerid, Dead and eggs to setMessage, which posts them to
 * SubmitFarmSetting and closes the screen when the server answers with code "1000".
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import org.json.JSONObject;

public class FormulaSettingActivity extends MyActivity {

    private ImageView titlebar_back;
    private TextView titlebar_title;
    private LinearLayout formula_click1;
    private LinearLayout formula_click2;
    private LinearLayout formula_click3;
    private LinearLayout formula_click4;
    private ImageView formula_click1_img;
    private ImageView formula_click2_img;
    private ImageView formula_click3_img;
    private ImageView formula_click4_img;
    private TextView formula_keep;
    private String farmerid;
    /**
     * Mode of the first pair (rows 1 and 2), "1" or "2", sent as DeadOrEliminateFormulaMode; it
     * stays "1" unless a tap or a server reply of "2" changes it.
     */
    private String Dead = "1";
    /**
     * Mode of the second pair (rows 3 and 4), "1" or "2", sent as LayingRateFormulaMode, with the
     * same default and update rules as Dead.
     */
    private String eggs = "1";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(FormulaSettingActivity.this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_formula_setting);
        init();
    }

    private void init() {
        titlebar_back = findViewById(R.id.titlebar_back);
        titlebar_title = findViewById(R.id.titlebar_title);
        titlebar_title.setText(getString(R.string.main_manage_title));
        titlebar_back.setOnClickListener(onclick);
        farmerid = getIntent().getStringExtra("farmerid");
        formula_click1 = (LinearLayout) findViewById(R.id.formula_click1);
        formula_click2 = (LinearLayout) findViewById(R.id.formula_click2);
        formula_click3 = (LinearLayout) findViewById(R.id.formula_click3);
        formula_click4 = (LinearLayout) findViewById(R.id.formula_click4);
        formula_click1_img = (ImageView) findViewById(R.id.formula_click1_img);
        formula_click2_img = (ImageView) findViewById(R.id.formula_click2_img);
        formula_click3_img = (ImageView) findViewById(R.id.formula_click3_img);
        formula_click4_img = (ImageView) findViewById(R.id.formula_click4_img);
        formula_keep = (TextView) findViewById(R.id.formula_keep);

        formula_click1.setOnClickListener(onclick);
        formula_click2.setOnClickListener(onclick);
        formula_click3.setOnClickListener(onclick);
        formula_click4.setOnClickListener(onclick);
        formula_keep.setOnClickListener(onclick);

        // Runs after every listener is attached, so the rows answer taps from the start; the reply
        // then decides whether they stay enabled.
        getMessage(farmerid);
    }

    /**
     * One listener serves the back button, the four rows and save, dispatching on view id. Rows
     * 1/2 and rows 3/4 each form an exclusive pair: every row case sets its own image to
     * radiobuttonyes and its partner's to radiobuttonno2, so one choice per pair shows as
     * selected. Nothing is sent until save.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.titlebar_back:
                    FormulaSettingActivity.this.finish();
                    break;
                case R.id.formula_click1:
                    Dead = "1";
                    formula_click1_img.setImageResource(R.mipmap.radiobuttonyes);
                    formula_click2_img.setImageResource(R.mipmap.radiobuttonno2);
                    break;
                case R.id.formula_click2:
                    Dead = "2";
                    formula_click1_img.setImageResource(R.mipmap.radiobuttonno2);
                    formula_click2_img.setImageResource(R.mipmap.radiobuttonyes);
                    break;
                case R.id.formula_click3:
                    eggs = "1";
                    formula_click3_img.setImageResource(R.mipmap.radiobuttonyes);
                    formula_click4_img.setImageResource(R.mipmap.radiobuttonno2);
                    break;
                case R.id.formula_click4:
                    eggs = "2";
                    formula_click3_img.setImageResource(R.mipmap.radiobuttonno2);
                    formula_click4_img.setImageResource(R.mipmap.radiobuttonyes);
                    break;
                case R.id.formula_keep:
                    // Sends the current field values, whether they came from the server reply or
                    // from taps made since.
                    setMessage(farmerid,Dead,eggs);
                    break;
            }
        }
    };

    /**
     * Shows a progress dialog, posts {"FarmId": farmId} as JSON and applies the reply to the
     * screen; both callbacks dismiss the dialog, and both failure and non-"1000" replies show the
     * network_error toast.
     */
    public void getMessage(String farmId) {
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject j = new JSONObject();
            j.put("FarmId", farmId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/MasterData/GetFarmSetting", j.toString(),FormulaSettingActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("devlog", "GetFarmSetting接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(FormulaSettingActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    // Dismissed before parsing, so a malformed reply that the catch below
                    // handles still closes the dialog.
                    mydialog.dismiss();
                    MyLog.i("devlog", "GetFarmSetting接口调用成功" + response);
                    try {
                        JSONObject j = new JSONObject(response);
                        String code = j.getString("Code");
                        // Only code "1000" counts as success; any other code leaves the fields,
                        // images and enable states unchanged.
                        if (code.equals("1000")) {
                            JSONObject data = j.getJSONObject("Data");
                            String deadeliminate = data.getString("DeadOrEliminateFormulaMode");
                            String layingrate = data.getString("LayingRateFormulaMode");
                            // "0" is the only value that unlocks editing: save turns blue and it
                            // and all four rows are enabled. Any other value disables them and
                            // shows main_manage_no_update in grey. Because "0" matches neither
                            // branch below, the first pair then keeps its current state: a reply
                            // with "0" and LayingRateFormulaMode "2" gives an editable screen with
                            // Dead "1" and eggs "2".
                            if (deadeliminate.equals("0")){
                                formula_keep.setText(getString(R.string.add_farmer_custom_keep));
                                formula_keep.setTextColor(Color.parseColor("#599bff"));
                                formula_keep.setEnabled(true);
                                formula_click1.setEnabled(true);
                                formula_click2.setEnabled(true);
                                formula_click3.setEnabled(true);
                                formula_click4.setEnabled(true);
                            }else {
                                formula_keep.setText(getString(R.string.main_manage_no_update));
                                formula_keep.setTextColor(Color.parseColor("#999999"));
                                formula_keep.setEnabled(false);
                                formula_click1.setEnabled(false);
                                formula_click2.setEnabled(false);
                                formula_click3.setEnabled(false);
                                formula_click4.setEnabled(false);
                            }
                            // Runs regardless of the enable check above, so a locked farm still
                            // shows its stored choice.
                            if (deadeliminate.equals("1")) {
                                Dead = "1";
                                formula_click1_img.setImageResource(R.mipmap.radiobuttonyes);
                                formula_click2_img.setImageResource(R.mipmap.radiobuttonno2);
                            }else if (deadeliminate.equals("2")){
                                Dead = "2";
                                formula_click1_img.setImageResource(R.mipmap.radiobuttonno2);
                                formula_click2_img.setImageResource(R.mipmap.radiobuttonyes);
                            }
                            // The laying-rate mode only sets eggs and its images; it has no effect
                            // on whether the screen is editable.
                            if (layingrate.equals("1")){
                                eggs = "1";
                                formula_click3_img.setImageResource(R.mipmap.radiobuttonyes);
                                formula_click4_img.setImageResource(R.mipmap.radiobuttonno2);
                            }else if (layingrate.equals("2")){
                                eggs = "2";
                                formula_click3_img.setImageResource(R.mipmap.radiobuttonno2);
                                formula_click4_img.setImageResource(R.mipmap.radiobuttonyes);
                            }
                        } else {
                            Utils.MyToast(FormulaSettingActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){
                        formula_keep.setEnabled(false);
                        Utils.MyToast(FormulaSettingActivity.this,getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the farm id and both modes as string fields, and only closes the screen when the reply
     * code is "1000".
     */
    public void setMessage(String farmId,String deadMode,String eggsMode) {
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject j = new JSONObject();
            j.put("FarmId", farmId);
            j.put("DeadOrEliminateFormulaMode", deadMode);
            j.put("LayingRateFormulaMode", eggsMode);

            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/MasterData/SubmitFarmSetting", j.toString(), FormulaSettingActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("devlog", "SubmitFarmSetting接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(FormulaSettingActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    // Dismissed first for the same reason as in getMessage: a parse failure is
                    // caught below.
                    mydialog.dismiss();
                    MyLog.i("devlog", "SubmitFarmSetting接口调用成功" + response);
                    try {
                        JSONObject j = new JSONObject(response);
                        String code = j.getString("Code");
                        if (code.equals("1000")) {
                            // finish() only schedules the close, so the toast on the next line
                            // still shows on this context.
                            FormulaSettingActivity.this.finish();
                            Utils.MyToast(FormulaSettingActivity.this,  getResources().getString(R.string.add_farmer_custom_keepsubmit));
                        } else {
                            // Any other code, like a parse failure below, leaves the screen open
                            // with the choices intact, so save can be tapped again.
                            Utils.MyToast(FormulaSettingActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){
                        Utils.MyToast(FormulaSettingActivity.this,getResources().getString(R.string.network_error));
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
