/*
 * Shows one product's details fetched from the server, and lets a user with permission edit its
 * name and description. A single button switches between view and edit. Its label decides whether
 * a click enters edit mode or submits, and the six row icons change to stars while editing. A
 * successful submit posts to UpdateProductInfo, returns to view mode and calls getmessage again,
 * so the fields show what the server stored. DataId from the launching intent and Language, both
 * set in init, are used by both requests. The edit button is shown only when the intent's
 * "permissionUpdate" flag is true.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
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

/*产品信息查看与修改*/
public class ProductUpdateActivity extends MyActivity {
    /**
     * productupdate_ok serves as both the edit and the submit button; its current text is the only
     * record of which mode the screen is in.
     */
    private TextView productupdate_ok, titlebar_title,productupdate_describeno;//修改按钮,标题
    /**
     * Enabled only in edit mode; a successful save in setMessage disables them again.
     */
    private EditText productupdate_name,productupdate_describeedi;//产品名字,描述
    /**
     * left1 to left6 are the row icons that setMyMessage swaps together. type1 and type2 show the
     * node type as a radio pair, and gateway and authe show on/off switch images.
     */
    private ImageView titlebar_back, titlebar_right, productupdate_left1, productupdate_left2, productupdate_left3,
            productupdate_left4,productupdate_left5,productupdate_left6,productupdate_type1,productupdate_type2,
            productupdate_gateway,productupdate_authe;//返回
    private TextView productupdate_modeleft,productupdate_mode,productupdate_format,productupdate_brand;
    private String Language;
    /**
     * Product id taken from the intent; both the fetch and the update send it as "DataId".
     */
    private String DataId;//产品Id
    private LinearLayout productupdate_layoutaccess;
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.titlebar_back://返回键
                    finish();
                    break;
                case R.id.productupdate_ok://点击修改，和提交分开
                    // The mode test compares the button text with the submit string, so setting
                    // that label anywhere else changes which branch a click takes.
                    if (productupdate_ok.getText().toString().trim().equals(getResources().getString(R.string.see_farmer_subit))) {//如果是提交状态就调用修改接口，否则进入编辑状态
                        // Name must be at least four characters after trimming: "Pig" (3) is
                        // rejected with a toast, while "Pigs" (4) is sent. The description may be
                        // empty.
                        if (productupdate_name.getText().toString().trim().length() > 3) {
                            String name = productupdate_name.getText().toString().trim();//产品名字
                            String describe = productupdate_describeedi.getText().toString().trim();//描述
                            setMessage(DataId, name,describe);//修改产品名字和描述
                        } else {
                            Utils.MyToast(ProductUpdateActivity.this, getResources().getString(R.string.productadd_inputminfour));//至少4个字符
                        }
                    } else {//进入编辑状态
                        // Entering edit mode shows the description editor even when getmessage hid
                        // it because the stored description was blank.
                        productupdate_ok.setText(getResources().getString(R.string.see_farmer_subit));
                        titlebar_title.setText(getResources().getString(R.string.productupdate_title));
                        productupdate_describeno.setVisibility(View.GONE);
                        productupdate_describeedi.setVisibility(View.VISIBLE);
                        productupdate_name.setEnabled(true);
                        productupdate_describeedi.setEnabled(true);
                        setMyMessage(R.mipmap.star);//点击编辑就变星星
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(ProductUpdateActivity.this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_product_update);
        init();//初始化控件
    }

    private void init() {
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        // The title starts in view mode; the edit branch and a successful save switch it between
        // productupdate_title and productupdate_titlesee.
        titlebar_title.setText(getResources().getString(R.string.productupdate_titlesee));
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_right = (ImageView) findViewById(R.id.titlebar_right);//标题右边的图标
        titlebar_right.setImageResource(R.mipmap.shear_blue);//分享图标


        productupdate_name = (EditText) findViewById(R.id.productupdate_name);//产品名字

        productupdate_type1 = (ImageView) findViewById(R.id.productupdate_type1);//终端节点
        productupdate_type2 = (ImageView) findViewById(R.id.productupdate_type2);//网关节点
        productupdate_left1 = (ImageView) findViewById(R.id.productupdate_left1);//星星
        productupdate_left2 = (ImageView) findViewById(R.id.productupdate_left2);//星星
        productupdate_left3 = (ImageView) findViewById(R.id.productupdate_left3);//星星
        productupdate_left4 = (ImageView) findViewById(R.id.productupdate_left4);//星星
        productupdate_left5 = (ImageView) findViewById(R.id.productupdate_left5);//星星
        productupdate_left6 = (ImageView) findViewById(R.id.productupdate_left6);//星星

        productupdate_gateway = (ImageView) findViewById(R.id.productupdate_gateway);//是否网关
        productupdate_modeleft = (TextView) findViewById(R.id.productupdate_modeleft);//协议
        productupdate_mode = (TextView) findViewById(R.id.productupdate_mode);//协议数据
        productupdate_format = (TextView) findViewById(R.id.productupdate_format);//数据格式
        productupdate_authe = (ImageView) findViewById(R.id.productupdate_authe);//是否开启用户认证
        productupdate_describeno = (TextView) findViewById(R.id.productupdate_describeno);//描述
        productupdate_brand = (TextView) findViewById(R.id.productupdate_brand);//品牌名
        productupdate_describeedi = (EditText) findViewById(R.id.productupdate_describeedi);//描述
        productupdate_ok = (TextView) findViewById(R.id.productupdate_ok);//编辑
        productupdate_layoutaccess = (LinearLayout) findViewById(R.id.productupdate_layoutaccess);


        titlebar_back.setOnClickListener(onclick);
        productupdate_ok.setOnClickListener(onclick);

        Language = MyTabbar.getLanguage(ProductUpdateActivity.this);//语言
        DataId = getIntent().getStringExtra("DataId");
        // A missing extra counts as false, so a caller must pass permissionUpdate=true for the
        // product to be editable.
        if(!getIntent().getBooleanExtra("permissionUpdate", false)){//隐藏修改按钮
            productupdate_ok.setVisibility(View.GONE);
        }else {
            productupdate_ok.setVisibility(View.VISIBLE);
        }
        // The reply arrives asynchronously and fills the views in the callback; until then the
        // fields keep their layout defaults.
        getmessage(DataId, Language);    //查询产品信息
    }

    /**
     * Sets one drawable on all six row icons: the star while editing, the back image after a save.
     */
    private void setMyMessage(int id) {
        productupdate_left1.setImageResource(id);
        productupdate_left2.setImageResource(id);
        productupdate_left3.setImageResource(id);
        productupdate_left4.setImageResource(id);
        productupdate_left5.setImageResource(id);
        productupdate_left6.setImageResource(id);
    }

    /**
     * Posts DataId and Language as JSON to GetSingleProductInfo and, when Code is "1000", copies
     * the returned Data fields into the views. The progress dialog is dismissed on failure, on any
     * response, or if building the request JSON throws.
     */
    public void getmessage(String DataId, String Language) {
        final Dialog mydialog = MyProgress.getDialogs(this);//加载动画
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("DataId", DataId);
            jsonObject.put("Language", Language);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/product/GetSingleProductInfo", jsonObject.toString(), ProductUpdateActivity.this,
                    new CallBackUtil.CallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            MyLog.i("wang", "打印api/user/GetSingleProductInfo");
                            mydialog.dismiss();
                            Utils.MyToast(ProductUpdateActivity.this, getResources().getString(R.string.network_error));
                        }

                        @Override
                        public void onResponse(String response) {
                            mydialog.dismiss();
                            MyLog.i("wang", "打印SUGetSingleUserInfo" + response);
                            try {
                                JSONObject jsonObject1 = new JSONObject(response);
                                String Code = jsonObject1.getString("Code");
                                // Any Code other than "1000" is shown as a network error, and the
                                // views keep their previous contents.
                                if (Code.equals("1000")) {
                                    // Each getString below, including the ones whose value is
                                    // ignored, throws JSONException if its key is absent. That
                                    // skips all the view updates and only prints a stack trace.
                                    JSONObject Data=jsonObject1.getJSONObject("Data");//data的json对象
                                    Data.getString("Id");//Id
                                    String ProductName=Data.getString("ProductName");//产品名字
                                    String NodeType=Data.getString("NodeType");//终端节点0,1网关节点
                                    String IsInGateway=Data.getString("IsInGateway");//是否网关0否1是
                                    Data.getString("NetTypeId");//网络类型Id
                                    String NetTypeName=Data.getString("NetTypeName");//网络类型
                                    Data.getString("ProtocolType");//协议类型
                                    String ProtocolTypeName=Data.getString("ProtocolTypeName");//协议类型
                                    Data.getString("DataFormat");//数据格式
                                    String DataFormatStr=Data.getString("DataFormatStr");//数据格式描述
                                    String IsID2=Data.getString("IsID2");//是否开启用户认证，0否1是
                                    String ProductDesc=Data.getString("ProductDec");//描述
                                    String BrandName=Data.getString("BrandName");//品牌名字

                                    productupdate_name.setText(ProductName);//产品名字
                                    // NodeType "0" selects the terminal-node radio and shows the
                                    // access section; any other value, not only "1", selects
                                    // gateway node and hides it.
                                    if(NodeType.equals("0")){
                                        productupdate_type1.setImageResource(R.mipmap.radiobuttonyes2);
                                        productupdate_type2.setImageResource(R.mipmap.radiobuttonno2);
                                        productupdate_layoutaccess.setVisibility(View.VISIBLE);
                                    }else {
                                        productupdate_type1.setImageResource(R.mipmap.radiobuttonno2);
                                        productupdate_type2.setImageResource(R.mipmap.radiobuttonyes2);
                                        productupdate_layoutaccess.setVisibility(View.GONE);
                                    }
                                    // One label and value pair shows either the network type or
                                    // the protocol type; any IsInGateway value other than "0"
                                    // counts as gateway.
                                    if(IsInGateway.equals("0")){//如果不是网关，就显示网络类型，否则显示协议类型
                                        productupdate_gateway.setImageResource(R.mipmap.switchno);
                                        productupdate_modeleft.setText(getResources().getString(R.string.productadd_mode));
                                        productupdate_mode.setText(NetTypeName);
                                    }else {
                                        productupdate_gateway.setImageResource(R.mipmap.switchyes);
                                        productupdate_modeleft.setText(getResources().getString(R.string.productadd_Agreement));
                                        productupdate_mode.setText(ProtocolTypeName);
                                    }
                                    productupdate_format.setText(DataFormatStr);
                                    // Any IsID2 value other than "0" shows the switch as on.
                                    if(IsID2.equals("0")){
                                        productupdate_authe.setImageResource(R.mipmap.switchno);
                                    }else {
                                        productupdate_authe.setImageResource(R.mipmap.switchyes);
                                    }
                                    // An all-blank description shows the read-only placeholder
                                    // view instead of the editor, and the editor keeps whatever
                                    // text it had.
                                    if(ProductDesc.trim().length()>0){//如果描述有内容
                                        productupdate_describeedi.setVisibility(View.VISIBLE);
                                        productupdate_describeno.setVisibility(View.GONE);
                                        productupdate_describeedi.setText(ProductDesc);
                                    }else {
                                        productupdate_describeedi.setVisibility(View.GONE);
                                        productupdate_describeno.setVisibility(View.VISIBLE);
                                    }
                                    productupdate_brand.setText(BrandName);//品牌名
                                } else {
                                    Utils.MyToast(ProductUpdateActivity.this, getResources().getString(R.string.network_error));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (JSONException e) {
            mydialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Posts DataId, ProductName and the description to UpdateProductInfo. On Code "1000" it leaves
     * edit mode, restores the back icons and fetches the product again. Any other code or a parse
     * failure gives a network-error toast and leaves the screen in edit mode, so the user can
     * submit again.
     */
    public void setMessage(String DataId,String ProductName,String ProductDes) {
        final Dialog mydialog = MyProgress.getDialogs(this);//加载动画
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("DataId", DataId);
            jsonObject.put("ProductName", ProductName);
            // The description goes under "ProductDec", the same name getmessage reads back.
            jsonObject.put("ProductDec", ProductDes);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/product/UpdateProductInfo", jsonObject.toString(), ProductUpdateActivity.this,
                    new CallBackUtil.CallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            MyLog.i("wang", "UpdateProductInfo接口调用失败" + e.toString());
                            mydialog.dismiss();
                            Utils.MyToast(ProductUpdateActivity.this, getResources().getString(R.string.network_error));
                        }

                        @Override
                        public void onResponse(String response) {
                            mydialog.dismiss();
                            MyLog.i("wang", "UpdateProductInfo接口调用成功" + response);
                            try {
                                JSONObject jsonObject1 = new JSONObject(response);
                                String Code = jsonObject1.getString("Code");
                                // Msg is read but not used; if the key is absent, the
                                // JSONException goes to the catch below and the save is reported
                                // as a network error.
                                jsonObject1.getString("Msg");
                                if (Code.equals("1000")) {
                                    productupdate_ok.setText(getResources().getString(R.string.see_farmer_edit));
                                    titlebar_title.setText(getResources().getString(R.string.productupdate_titlesee));
                                    // Locking the fields and resetting the label here returns the
                                    // screen to view mode, so the next click on the button enters
                                    // editing again.
                                    productupdate_name.setEnabled(false);
                                    productupdate_describeedi.setEnabled(false);
                                    // The reload shows the values the server now holds, not what
                                    // was typed. It uses the DataId this call was given and the
                                    // Language field.
                                    getmessage(DataId, Language);//重新加载界面
                                    setMyMessage(R.mipmap.back);
                                    Utils.MyToast(ProductUpdateActivity.this,getResources().getString(R.string.add_farmer_custom_keepsubmit));//保存提交成功
                                }else {
                                    Utils.MyToast(ProductUpdateActivity.this, getResources().getString(R.string.network_error));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Utils.MyToast(ProductUpdateActivity.this, getResources().getString(R.string.network_error));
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
