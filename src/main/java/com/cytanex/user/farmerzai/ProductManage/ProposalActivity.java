/*
 * Collects a feedback text and a contact phone, shows a live character count of the text, and
 * posts both as JSON with the stored user and organisation IDs to the feedback API. init must run
 * after setContentView because it looks up the views, and it reads userid and OrgId once for the
 * submit click to pass on. The reply is handled in the callback: a Code of 1000 closes the screen,
 * while any other code or a request failure leaves it open with an error toast.
 */
package com.cytanex.user.farmerzai.ProductManage;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytanex.user.farmerzai.MyActivity;
import com.cytanex.user.farmerzai.MyView.MyProgress;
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

public class ProposalActivity extends MyActivity {
    private TextView titlebar_title,proposal_submit,proposal_number;
    private ImageView titlebar_back; //标题栏
    private EditText proposal_phone,proposal_context;
    private String userid,OrgId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added here and removed in onDestroy, so ActivityCollector lists this screen only while
        // it exists.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        this.setContentView(R.layout.activity_proposal);
        init();
    }

    private void init(){
        titlebar_title=(TextView)findViewById(R.id.titlebar_title);
        titlebar_back=(ImageView)findViewById(R.id.titlebar_back);
        titlebar_title.setText(getResources().getString(R.string.usually_message));
        titlebar_back.setOnClickListener(onclick);

        proposal_submit=(TextView)findViewById(R.id.proposal_submit);
        proposal_phone=(EditText) findViewById(R.id.proposal_phone);
        proposal_context=(EditText) findViewById(R.id.proposal_context);
        proposal_number=(TextView)findViewById(R.id.proposal_number);
        proposal_submit.setOnClickListener(onclick);
        proposal_context.addTextChangedListener(onchanged);
        userid= MyTabbar.getUserid(this) ; //读取用户编号
        OrgId= MyTabbar.getOrgId(this) ; //读取机构ID
    }

    TextWatcher  onchanged=new TextWatcher() {  //输入法中的删除按键也能监听
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Counts raw characters, spaces included, while submit trims, so a text of " hi "
            // shows 4 but sends "hi".
            int length=proposal_context.getText().length();
            proposal_number.setText(""+length);
        }
    };

     View.OnClickListener onclick=new View.OnClickListener() {  //点击事件处理
         @Override
         public void onClick(View v) {
             // One listener serves both the submit button and the title bar back icon, told apart
             // by view id.
             switch (v.getId()) {
                 case R.id.proposal_submit:
                        String content=proposal_context.getText().toString().trim();
                        String phone=proposal_phone.getText().toString().trim();
                     // Content is checked before phone, so when both are blank only the content
                     // prompt appears and nothing is sent.
                     if(content.equals("")){
                         Utils.MyToast(ProposalActivity.this,getResources().getString(R.string.usually_context));
                     }else if(phone.equals("")){
                         Utils.MyToast(ProposalActivity.this,getResources().getString(R.string.usually_phone));
                     }else{
                         // AreaId is passed as the fixed value "1" here.
                         sendFeedBack(ProposalActivity.this,userid,OrgId,"1",content,phone);//在线提交反馈信息
                     }
                     break;
                  case R.id.titlebar_back:
                      finish();
                      break;
             }

         }
     };


    //在线提交反馈信息
    private void sendFeedBack(final  Activity activity,String UserId,String OrgId,String AreaId,String FeedBackContent,String Contact){
        // Kept final so both callbacks can reach it; each callback dismisses it first, before
        // logging or showing any toast.
        final  Dialog mydialog=MyProgress.getDialogs(activity);
        try {
            JSONObject obj= new JSONObject();
            obj.put("UserId",UserId);
            obj.put("OrgId", OrgId);
            obj.put("AreaId", AreaId);
            obj.put("FeedBackContent", FeedBackContent);
            obj.put("Contact", Contact);

            // Fields are sent under the keys UserId, OrgId, AreaId, FeedBackContent and Contact,
            // posted to the feedback path under the base URL held in appUtils.
            String url= appUtils.URLKINGHOO1+"api/Common/SendFeedBack";
            OkhttpUtil.okHttpPostJson(url, obj.toString(),ProposalActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","SendFeedBack接口调用失败"+e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang","SendFeedBack接口调用成功"+response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Only the string "1000" counts as saved; any other Code gets the same
                        // network error toast as a failed request.
                        if(jsonObject.getString("Code").equals("1000")){       // 保存成功
                            Utils.MyToast(activity,activity.getResources().getString(R.string.add_farmer_custom_keepsubmit2));
                            // Closing only on success keeps the typed text on screen so the user
                            // can retry after an error.
                            finish();
                        }else{
                            Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){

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
        // Pairs with the addActivity call in onCreate.
        ActivityCollector.removeActivity(this);
    }

}
