/*
 * Shows and edits the signed-in user's company details: name, address, postal code, contact phone
 * and a remark. On start it reads the user id from preferences, locks the fields, hides the save
 * button and loads the current values with a JSON POST to GetUserCompany. The name row opens
 * CompanyActivity, whose result fills name, address and code. The save button checks the required
 * fields and posts them to SetUserCompany, closing the screen when the server answers with code
 * 1000. Both requests show a progress dialog that each callback dismisses.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公司信息
 */
public class CompanyMessageActivity extends MyActivity {

    private ImageView titlebar_back,titlebar_right;
    private TextView titlebar_title;

    private LinearLayout company_layoutname;
    private TextView company_name;
    private EditText  company_phone,company_address,company_code,company_message;
    private ImageView company_rightimg;
    private TextView company_save;

    private SharedPreferences preferences;
    /**
     * User id read once in init and sent as "UserId" when loading and as "SuId" when saving.
     */
    private String  SuId;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with ActivityCollector; onDestroy removes it again, so the two
        // calls stay paired.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_company_message);
        init();

    }

    private void init(){
        preferences = getSharedPreferences("language", MODE_PRIVATE);
        // Comes from the "language" preferences file under key "Id"; if the key is missing, SuId
        // is the empty string and that empty id is still sent to the server.
        SuId = preferences.getString("Id","");
        titlebar_back=(ImageView)findViewById(R.id.titlebar_back);
        titlebar_title=(TextView)findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.company_title));

        titlebar_right=(ImageView)findViewById(R.id.titlebar_right);
        titlebar_right.setImageResource(R.mipmap.shear_blue);


        company_layoutname=(LinearLayout)findViewById(R.id.company_layoutname);
        company_name=(TextView)findViewById(R.id.company_name);

        company_phone=(EditText) findViewById(R.id.company_phone);
        company_address=(EditText) findViewById(R.id.company_address);
        company_code=(EditText) findViewById(R.id.company_code);
        company_message=(EditText) findViewById(R.id.company_message);

        company_rightimg=(ImageView) findViewById(R.id.company_rightimg);
        company_save=(TextView)findViewById(R.id.company_save);

        titlebar_back.setOnClickListener(onclick);
        company_layoutname.setOnClickListener(onclick);

        company_save.setOnClickListener(onclick);
        // Must run after the listeners are set, because setOnClickListener makes a view clickable
        // again; in this order the name row and the four inputs end up locked.
        setType(false);
        // With the button gone, the save branch of the click handler runs only if something makes
        // it visible again.
        company_save.setVisibility(View.GONE);
        company_rightimg.setImageResource(R.mipmap.back);

        //调用获取用户公司信息接口
        getMessage(SuId);

    }
    //true表示可编辑，false不可编辑
    private void setType(Boolean is){
        // Turning off focus as well as clicks keeps the keyboard from opening on a locked
        // EditText; passing true undoes all of it.
        company_layoutname.setClickable(is);
        company_address.setClickable(is);
        company_address.setFocusable(is);
        company_address.setFocusableInTouchMode(is);

        company_code.setClickable(is);
        company_code.setFocusable(is);
        company_code.setFocusableInTouchMode(is);

        company_phone.setClickable(is);
        company_phone.setFocusable(is);
        company_phone.setFocusableInTouchMode(is);

        company_message.setClickable(is);
        company_message.setFocusable(is);
        company_message.setFocusableInTouchMode(is);

    }

    /**
     * One handler shared by the back arrow, the name row and the save button, dispatched on view
     * id.
     */
    View.OnClickListener onclick=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.titlebar_back:  finish();
                    break;
                case R.id.company_layoutname:
                    Intent intent=new Intent();
                    intent.setClass(CompanyMessageActivity.this,CompanyActivity.class);
                    intent.putExtra("name","");
                    // Request code 200 is not checked when the result comes back; onActivityResult
                    // looks only at the result code.
                    startActivityForResult(intent,200);
                    break;
                case R.id.company_save:
                    // Checks run in a fixed order (name, address, code, phone) and only the first
                    // empty one is reported. For example, name "A" with address "  " trims to ""
                    // and shows the address prompt. The remark may be empty.
                    if(company_name.getText().toString().trim().equals("")){
                        Utils.MyToast(CompanyMessageActivity.this,getResources().getString(R.string.company_inputcompany));
                    }else  if(company_address.getText().toString().trim().equals("")){
                        Utils.MyToast(CompanyMessageActivity.this,getResources().getString(R.string.company_inputaddress));
                    }else if(company_code.getText().toString().trim().equals("")){
                        Utils.MyToast(CompanyMessageActivity.this,getResources().getString(R.string.company_inputcode));
                    }else if(company_phone.getText().toString().trim().equals("")){
                        Utils.MyToast(CompanyMessageActivity.this,getResources().getString(R.string.company_inputphone));
                    } else {
                        String mycompany=company_name.getText().toString().trim();
                        String mycompanyaddress=company_address.getText().toString().trim();
                        String companycode=company_code.getText().toString().trim();
                        String companyphone=company_phone.getText().toString().trim();
                        String companymessage=company_message.getText().toString().trim();
                        // The remark is passed before the phone here, matching setMessage's
                        // parameter order.
                        setMessage(SuId,mycompany,mycompanyaddress,companycode,companymessage,companyphone);
                    }

                  break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 fills name, address and code from the "myname", "myaddress" and "mycode"
        // extras; the phone and remark keep their current values.
        if (resultCode == 2){
            String name = data.getStringExtra("myname");//公司名称
           String  address = data.getStringExtra("myaddress");//公司地址
            String  code = data.getStringExtra("mycode");//公司邮政编码
            company_name.setText(name);
            company_address.setText(address);
            company_code.setText(code);
        }
    }

    //获取公司信息       参数：用户id
    public void getMessage(String id){
        // The dialog is created before the request, so every path that follows has to dismiss it:
        // both callbacks and the outer catch.
        final Dialog  mydialog=MyProgress.getDialogs(CompanyMessageActivity.this);
        try {
            JSONObject json=new JSONObject();
            json.put("UserId",id);
           OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 +"api/user/GetUserCompany",json.toString(), CompanyMessageActivity.this, new CallBackUtil.CallBackString() {
               @Override
               public void onFailure(Call call, Exception e) {
                   MyLog.i("alex","GetUserCompany接口调用失败"+e.toString());
                   mydialog.dismiss();
                   Utils.MyToast(CompanyMessageActivity.this,getResources().getString(R.string.network_error));
               }

               @Override
               public void onResponse(String response) {
                   mydialog.dismiss();
                   MyLog.i("alex","GetUserCompany接口调用成功"+response);

                   try {
                       JSONObject result=new JSONObject(response);
                       String code=result.getString("Code");
                       // "1000" is the only code treated as success; any other code leaves the
                       // fields unchanged and shows nothing.
                       if(code.equals("1000")){
                           //code:1000,成功,其他错误,正确的情况下返回的公司信息
                           //Data:{ComName:公司名称，ComAddress：公司地址，ZipCode：邮政编码,Remark：备注}
                           JSONObject data=result.getJSONObject("Data");
                           // All five values are read before any field is set, so a missing key
                           // throws JSONException and no field changes. Only the remark is
                           // trimmed.
                           String Comname=data.getString("ComName");
                           String ComAddress=data.getString("ComAddress");
                           String ZipCode=data.getString("ZipCode");
                           String Remark=data.getString("Remark");
                           String ComContact=data.getString("ComContact");

                           company_name.setText(Comname);
                           company_address.setText(ComAddress);
                           company_code.setText(ZipCode);
                           company_message.setText(Remark.trim());
                           company_phone.setText(ComContact);

                        }

                   } catch (JSONException e) {
                       e.printStackTrace();
                   }
               }
           });
        }catch (Exception e){
            // Reached if building the JSON or starting the request throws; the dialog is closed
            // and no message is shown.
            mydialog.dismiss();
        }
    }

    //完善公司信息，设置公司信息
    public void setMessage(String SuId,String comName,String comAddress,String zipCode,String Remark,String comContact){
        // Sends the six values as one JSON object; the caller has already trimmed them and checked
        // that all but the remark are non-empty.
        final Dialog  mydialog=MyProgress.getDialogs(CompanyMessageActivity.this);
        try {
            JSONObject json=new JSONObject();
            json.put("SuId",SuId);
            json.put("ComName",comName);
            json.put("ComAddress",comAddress);
            json.put("ZipCode",zipCode);
            json.put("Remark",Remark);
            json.put("ComContact",comContact);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 +"api/user/SetUserCompany",json.toString(), CompanyMessageActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("alex","SetUserCompany接口调用失败"+e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(CompanyMessageActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("alex","SetUserCompany接口调用成功"+response);

                    try {
                        JSONObject result=new JSONObject(response);
                        String code=result.getString("Code");
                        // On success it confirms with a toast and closes this screen; on any other
                        // code it stays open and shows the raw code.
                        if(code.equals("1000")){
                            Utils.MyToast(CompanyMessageActivity.this,getResources().getString(R.string.add_farmer_custom_keepsubmit));
                            finish();
                        }else {
                            Utils.MyToast(CompanyMessageActivity.this,"code:"+code);
                        }

                    } catch (JSONException e) {
                        // A response that is not valid JSON or has no "Code" ends here silently,
                        // after the dialog has already been dismissed.
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            mydialog.dismiss();
        }

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
