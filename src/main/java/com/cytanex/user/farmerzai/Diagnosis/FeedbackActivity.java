/*
 * Collects a feedback message and a phone number, checks that both are non-blank, and posts them
 * to a feedback endpoint together with the user id, language and batch token. init reads the batch
 * token from the launching Intent and the user id and language from MyTabbar. All of these are set
 * before any click can reach setKeep. A text watcher caps the message length while the user types.
 * A response code of "1000" opens MainNewActivity with a "mainaddress" extra of "1", and any other
 * code is shown raw in a toast.
 */
package com.cytanex.user.farmerzai.Diagnosis;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytanex.user.farmerzai.MainNewActivity;
import com.cytanex.user.farmerzai.MyActivity;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONObject;

//问题反馈
public class FeedbackActivity extends MyActivity {

    private ImageView titlebar_back;
    private TextView titlebar_title;
    private EditText feedback_context,feedback_phone;
    private LinearLayout feedback_add;
    private TextView feedback_submit;
    private String userid,mylanguage;
    /**
     * Read from the "BatchToken" Intent extra in init and sent unchanged as a request parameter;
     * it is null if the launcher supplied no such extra.
     */
    private String BatchToken;//数据批次
    TextWatcher mywatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // While typing, the cursor sits just after the newest character, so index - 1
            // addresses the character that was just entered.
            int index = feedback_context.getSelectionStart();
            // When the length reaches 1000, the character before the cursor is removed. Editing
            // the Editable fires this callback again, so removal repeats until the length is under
            // 1000. Typing the 1000th character leaves 999.
            if (s.toString().length() >= 1000){
                s.delete(index - 1, index);
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with ActivityCollector so it can be tracked alongside the app's
        // other activities.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(FeedbackActivity.this,getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_feedback);
        // init looks up views by id, so it must run after setContentView has inflated the layout.
        init();
    }

    private void init() {
        Intent intent=getIntent();
        BatchToken=intent.getStringExtra("BatchToken");
        mylanguage= MyTabbar.getLanguage(FeedbackActivity.this);
        feedback_context= (EditText) findViewById(R.id.feedback_context);
        feedback_context.addTextChangedListener(mywatcher);
        feedback_phone= (EditText) findViewById(R.id.feedback_phone);
        feedback_add= (LinearLayout) findViewById(R.id.feedback_add);
        feedback_submit= (TextView) findViewById(R.id.feedback_submit);
        titlebar_title= (TextView) findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.selfcamera_title));
        titlebar_back= (ImageView) findViewById(R.id.titlebar_back);
        titlebar_back.setOnClickListener(onclick);
        feedback_submit.setOnClickListener(onclick);
        userid = MyTabbar.getUserid(FeedbackActivity.this);
    }
    View.OnClickListener onclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch(v.getId()){
                case R.id.titlebar_back:
                    FeedbackActivity.this.finish();
                    break;
                case R.id.feedback_submit:
                    //提交产议
                    if (feedback_context.getText().toString().trim().equals("")){
                        Utils.MyToast(FeedbackActivity.this,getResources().getString(R.string.selfQuection_context));
                    }else{
                        if (feedback_phone.getText().toString().trim().equals("")){
                            Utils.MyToast(FeedbackActivity.this,getResources().getString(R.string.bind_writephone));
                        }else{
                            // The trimmed values are sent, so leading and trailing spaces never
                            // reach the server.
                            setKeep(userid,feedback_phone.getText().toString().trim(),feedback_context.getText().toString().trim());
                        }
                    }
                    break;
            }
        }
    };
    //提交反馈
    public void setKeep(String userid,String Mobile,String Content) {
        // A progress dialog opens before the request, and every callback path dismisses it first.
        final Dialog mydialog = MyProgress.getDialogs(FeedbackActivity.this);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("UserId",userid);
        params.put("Mobile",Mobile);
        params.put("Content",Content);
        params.put("BatchToken",BatchToken);
        params.put("Language",mylanguage);
        // The five fields go as POST parameters, and the result arrives through either onFailure
        // or onResponse.
        OkhttpUtil.okHttpPost("http://app.farm-service.example/api/DiagnosisChicken/FeedBack", params, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                mydialog.dismiss();
                // A network-level failure shows the same generic error string that the parse-error
                // path uses.
                Utils.MyToast(FeedbackActivity.this,getResources().getString(R.string.logout_http3));
                MyLog.i("wang","我运行了接口调用失败"+"FeedBack"+e.toString());
            }

            @Override
            public void onResponse(String response) {
                mydialog.dismiss();
                try {
                    MyLog.i("wang","我运行了接口调用成功"+"FeedBack"+response);
                    JSONObject obj = new JSONObject(response);
                    String code=obj.getString("Code");
                    // "1000" is the only code treated as success; any other value is echoed to the
                    // user as the raw code.
                    if (code.equals("1000")){
                        Utils.MyToast(FeedbackActivity.this,getResources().getString(R.string.Submission_of_success));
                        Intent intent=new Intent();
                        intent.setClass(FeedbackActivity.this,MainNewActivity.class);
                        intent.putExtra("mainaddress","1");
                        startActivity(intent);
                    }else{
                        Utils.MyToast(FeedbackActivity.this,""+code);
                    }
                }catch (Exception e){
                    Utils.MyToast(FeedbackActivity.this,getResources().getString(R.string.logout_http3));
                    MyLog.i("wang","FeedBack"+e.toString());
                }
            }
        });
    }
}
