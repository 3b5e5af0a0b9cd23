/*
 * Lets a user fill in a form for a new device model and post it to a server. On creation it builds
 * the data-format list locally, then sends three POST requests: one for the option lists and one
 * for the user's brand list, plus the create request on save. One click listener opens picker
 * dialogs over those lists, toggles the description box, switches between device and gateway, and
 * checks the form before saving. The fields modeId, dataId and usuallybrand carry the chosen ids
 * from the pickers to the save step. modeList points at modeListone or modeListtwo depending on
 * the access switch and the node-type buttons, and picking the brand named Seeed fills in and
 * locks the mode and format fields through setseeed.
 */
package com.cytanex.user.farmerzai.Controller;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyActivity;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.DialogUsually;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself with ActivityCollector in onCreate and removes itself in onDestroy, so it is
 * tracked only while it is alive.
 */
public class DeviceModeActivity extends MyActivity {
    private ImageView titlebar_back, titlebar_right,product_rightimg,product_rightimg2;
    private TextView titlebar_title, productadd_brand,productadd_mode, productadd_format,productadd_modeleft,productadd_ok;
    private EditText productadd_name,productadd_describeedi;
    private LinearLayout  productadd_layoutbrand,productadd_layoutformat,productadd_layoutdescribe,productadd_layoutaccess,productadd_layoutmode,productadd_layoutlinear;
    private RadioButton productadd_equipment,productadd_gateway;
    private Switch productadd_authen,productadd_access;
    private ImageView productadd_rightdown;
    private String userid;
    /**
     * modeId and dataId hold the ids of the chosen mode or protocol and data format, and are sent
     * as they are; they stay null until a picker or setseeed assigns them. nodeType is "0" for
     * device and "1" for gateway, and is set only when save is pressed.
     */
    private String modeId, dataId, nodeType = "";
    /**
     * Becomes "1" when the authentication switch is on and "0" otherwise, and is worked out again
     * on every save.
     */
    private String ID2 = "";
    /**
     * Brand entries filled by setfarmer. The list is created here so the size check in the brand
     * click can run before the reply arrives.
     */
    private ArrayList devicebrandlist=new ArrayList();
    /**
     * dataList is built by getDatamode. modeListone holds network types and modeListtwo holds
     * protocol types from getinNetworkMode. modeList is only an alias of one of those two, so the
     * mode picker shows whichever list it points at when opened.
     */
    private ArrayList dataList,modeList,modeListone,modeListtwo;

    /**
     * Id of the chosen brand, sent as BrandId; empty when no brand is chosen or the picker's clear
     * label was pressed.
     */
    private String usuallybrand ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        // Must come before init, because init looks up every view by id in this layout.
        setContentView(R.layout.activity_device_mode);
        init();
    }

    private void init() {
        titlebar_back = findViewById(R.id.titlebar_back);
        titlebar_title = findViewById(R.id.titlebar_title);
        titlebar_title.setText("添加设备模型");
        titlebar_right = findViewById(R.id.titlebar_right);
        titlebar_right.setImageResource(R.mipmap.shear_blue);

        productadd_name = findViewById(R.id.productadd_name);//输入框
        productadd_layoutbrand = findViewById(R.id.productadd_layoutbrand);//设备品牌
        productadd_brand = findViewById(R.id.productadd_brand);//品牌名称
        productadd_equipment = findViewById(R.id.productadd_equipment);//设备
        productadd_gateway = findViewById(R.id.productadd_gateway);//网关
        productadd_layoutmode = findViewById(R.id.productadd_layoutmode);//网络协议
        productadd_mode = findViewById(R.id.productadd_mode);
        productadd_layoutformat = findViewById(R.id.productadd_layoutformat);//数据格式
        productadd_format = findViewById(R.id.productadd_format);
        productadd_authen = findViewById(R.id.productadd_authen);//设备认证
        productadd_layoutdescribe = findViewById(R.id.productadd_layoutdescribe);//产品描述
        productadd_describeedi = findViewById(R.id.productadd_describeedi);
        productadd_rightdown = findViewById(R.id.productadd_rightdown);//更换图标
        productadd_layoutlinear = findViewById(R.id.productadd_layoutlinear);
        productadd_layoutaccess = findViewById(R.id.productadd_layoutaccess);
        product_rightimg =findViewById(R.id.product_rightimg);
        product_rightimg2=findViewById(R.id.product_rightimg2);
        productadd_access =  findViewById(R.id.productadd_access);
        productadd_modeleft = findViewById(R.id.productadd_modeleft);
        productadd_ok = findViewById(R.id.productadd_ok);

        productadd_layoutbrand.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);
        productadd_layoutformat.setOnClickListener(onclick);
        productadd_layoutmode.setOnClickListener(onclick);
        productadd_layoutdescribe.setOnClickListener(onclick);
        productadd_ok.setOnClickListener(onclick);
        // The same user id feeds the brand request below and the create request on save.
        userid = MyTabbar.getUserid(this);
        productadd_equipment.setOnClickListener(onclick);
        productadd_gateway.setOnClickListener(onclick);

        // Flipping the switch changes which list the mode picker shows and empties the mode text,
        // so save refuses until a new choice is made from the new list. The left label set here is
        // compared later, in the save check and in addCreate, to pick the toast and the JSON key.
        productadd_access.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    modeList=modeListtwo;
                    productadd_mode.setText("");
                    productadd_modeleft.setText(getResources().getString(R.string.productadd_Agreement));
                }else {
                    modeList = modeListone;
                    productadd_mode.setText("");
                    productadd_modeleft.setText(getResources().getString(R.string.productadd_mode));
                }
            }
        });

        // getDatamode fills dataList at once, while the other two calls return before their
        // replies arrive. modeList is only assigned when the getinNetworkMode reply succeeds.
        getDatamode();
        getinNetworkMode();
        setfarmer(userid);

    }
    /**
     * Shared by every clickable view in init and dispatched on the view id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.productadd_layoutbrand:
                    // The brand picker opens only once brands exist; before setfarmer's reply, or
                    // after an empty BrandList, the data-empty toast is shown instead.
                    if (devicebrandlist.size()!=0) {
                        // getDialogList hands the adapter, dialog and a text view back through
                        // success. That text view is wired below as a clear action. The last
                        // argument is 0 here and 1 for the mode picker.
                        DialogUsually.getDialogList(new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter usuallyListAdapter, final Dialog dialog, TextView textView, LinearLayout linearLayout) {
                                usuallyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // position indexes devicebrandlist directly, so the
                                        // adapter order must match the list passed to
                                        // getDialogList.
                                        final UsuallyEmpty usuallyEmpty = (UsuallyEmpty) devicebrandlist.get(position);
                                        try {
                                            productadd_brand.setText(usuallyEmpty.getName());
                                            usuallybrand=usuallyEmpty.getId();
                                            // Applies the Seeed rules for the current node type
                                            // right after a brand is picked: 1 when the device
                                            // button is checked, otherwise 2.
                                            if (productadd_equipment.isChecked()){
                                            setseeed(1,usuallyEmpty.getName());
                                            }else {
                                            setseeed(2,usuallyEmpty.getName());
                                            }
                                        }catch (Exception e){
                                        }
                                        dialog.dismiss();
                                    }
                                });
                                // Clearing empties the brand text and id. With the brand text
                                // empty, save stops at its first check.
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        productadd_brand.setText("");
                                        usuallybrand="";
                                        dialog.dismiss();
                                    }
                                });
                            }
                        },DeviceModeActivity.this, devicebrandlist, 0);
                    }else {
                        Utils.MyToast(DeviceModeActivity.this,getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.productadd_layoutdescribe:
                    // Toggles the description box and swaps the arrow icon to match. The text is
                    // read on save whether or not the box is visible.
                    if (productadd_describeedi.getVisibility() == View.GONE) {
                        productadd_describeedi.setVisibility(View.VISIBLE);
                        productadd_rightdown.setImageResource(R.mipmap.righttopimg);
                    } else {
                        productadd_describeedi.setVisibility(View.GONE);
                        productadd_rightdown.setImageResource(R.mipmap.rightdownimg);
                    }
                    break;
                // Uses the two local entries from getDatamode, so this picker does not wait on any
                // request.
                case R.id.productadd_layoutformat://数据格式
                    DialogUsually.getDialogList(new DialogUsually.HuiDiao() {
                        @Override
                        public void success(UsuallyListAdapter usuallyListAdapter, final Dialog dialog, TextView textView, LinearLayout linearLayout) {
                            usuallyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    final UsuallyEmpty usuallyEmpty = (UsuallyEmpty) dataList.get(position);
                                    try {
                                        productadd_format.setText(usuallyEmpty.getName());
                                        dataId = usuallyEmpty.getId();
                                    } catch (Exception e) {
                                    }
                                    dialog.dismiss();
                                }
                            });
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Clearing empties both the id and the text, and save checks
                                    // the text.
                                    dataId = "";
                                    productadd_format.setText("");
                                    dialog.dismiss();
                                }
                            });
                        }
                    }, DeviceModeActivity.this, dataList, 0);
                    break;
                case R.id.productadd_layoutmode://网络协议
                    DialogUsually.getDialogList(new DialogUsually.HuiDiao() {
                        @Override
                        public void success(UsuallyListAdapter usuallyListAdapter, final Dialog dialog, TextView textView, LinearLayout linearLayout) {
                            usuallyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    final UsuallyEmpty usuallyEmpty = (UsuallyEmpty) modeList.get(position);
                                    try {
                                        // A row whose name equals the LoRaWAN string cannot be
                                        // picked here; tapping it only greys its text and leaves
                                        // the dialog open. setseeed is the only place that puts
                                        // that value into the mode field.
                                        if (usuallyEmpty.getName().equals(getResources().getString(R.string.productadd_LoRaWAN))){
                                            ((TextView)view.findViewById(R.id.item_personname)).setTextColor(getResources().getColor(R.color.mygray));
                                        }else{
                                            // Any other row sets the text and id together and
                                            // closes the dialog.
                                            productadd_mode.setText(usuallyEmpty.getName());
                                            modeId = usuallyEmpty.getId();
                                            dialog.dismiss();
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            });
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    productadd_mode.setText("");
                                    modeId = "";
                                    dialog.dismiss();
                                }
                            });
                        }
                    }, DeviceModeActivity.this, modeList, 1);

                    break;
                case R.id.productadd_ok://保存
                    String name = productadd_name.getText().toString().trim();
                    String describe = productadd_describeedi.getText().toString().trim();
                    // nodeType and ID2 are worked out before the checks, so they change even when
                    // a check fails.
                    if (productadd_equipment.isChecked()) {
                        nodeType = "0";
                    } else {
                        nodeType = "1";
                    }
                    if (productadd_authen.isChecked()) {
                        ID2 = "1";
                    } else {
                        ID2 = "0";
                    }
                    // Checks run in order: brand, empty name, name shorter than 4, mode, format.
                    // Only the first failure shows a toast. For example, the name "abc" trims to
                    // length 3 and stops at the minimum-length toast.
                    if (productadd_brand.getText().toString().trim().equals("")) {
                        Utils.MyToast(DeviceModeActivity.this, getResources().getString(R.string.productadd_toastbrand));
                    }else if (productadd_name.getText().toString().trim().equals("")) {
                        Utils.MyToast(DeviceModeActivity.this, getResources().getString(R.string.productadd_inputtitle));
                    } else if (productadd_name.getText().toString().trim().length() < 4) {
                        Utils.MyToast(DeviceModeActivity.this, getResources().getString(R.string.productadd_inputminfour));
                    } else if (productadd_mode.getText().toString().trim().equals("")) {
                        // The toast wording follows the left label. The network-mode label asks
                        // for a mode type, while the protocol label asks for a protocol.
                        if (productadd_modeleft.getText().toString().trim().equals(getResources().getString(R.string.productadd_mode))){
                            Utils.MyToast(DeviceModeActivity.this, getResources().getString(R.string.productadd_inputmodetype));
                        }else {
                            Utils.MyToast(DeviceModeActivity.this, getResources().getString(R.string.productadd_inputmodeagreement));
                        }
                    } else if (productadd_format.getText().toString().trim().equals("")) {
                        Utils.MyToast(DeviceModeActivity.this, getResources().getString(R.string.productadd_inputformat));
                    } else {
                        MyLog.i("wang", "添加产品:" + name + "   " + describe + "   " + modeId + "   " + dataId + "   " + nodeType + "   " + ID2);
                        // addCreate reads the left label again to decide whether modeId goes out
                        // as NetType or ProtocolType.
                        addCreate(userid, name, describe, modeId, dataId, nodeType, ID2,usuallybrand);
                    }
                    break;
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.productadd_equipment://设备点击事件
                    // Device mode shows the access rows again and picks the option list from the
                    // access switch, the same way the switch listener does.
                    productadd_layoutaccess.setVisibility(View.VISIBLE);
                    productadd_layoutlinear.setVisibility(View.VISIBLE);
                    if (productadd_access.isChecked()){
                        modeList=modeListtwo;
                        productadd_modeleft.setText(getResources().getString(R.string.productadd_Agreement));
                    }else {
                        modeList = modeListone;
                        productadd_modeleft.setText(getResources().getString(R.string.productadd_mode));
                    }
                    productadd_mode.setText("");
                    // Applies the Seeed rules again with the current brand text. With Seeed
                    // chosen, switching between device and gateway changes the locked mode between
                    // "36" and "34".
                    setseeed(1,productadd_brand.getText().toString().trim());
                    break;
                case R.id.productadd_gateway://网关点击事件
                    // Gateway hides the access rows and always uses the network-type list and
                    // label, whatever the switch state.
                    productadd_layoutaccess.setVisibility(View.GONE);
                    productadd_layoutlinear.setVisibility(View.GONE);
                    modeList = modeListone;
                    productadd_mode.setText("");
                    productadd_modeleft.setText(getResources().getString(R.string.productadd_mode));
                    setseeed(2,productadd_brand.getText().toString().trim());
                    break;
            }
        }
    };

    /**
     * i is 1 for device; any other value takes the gateway branch. name is the brand text and must
     * equal "Seeed" exactly, case included. For Seeed the mode, format, authentication and access
     * controls are filled in and disabled, and both arrows become the back icon. For example,
     * Seeed as gateway gives modeId "34" and dataId "1".
     */
    private void setseeed(int i,String name) {
        if (name.equals("Seeed")){
            if (i==1){
                modeId="36";//Modbus
                productadd_mode.setText(getResources().getString(R.string.productadd_Modbus));
                productadd_layoutmode.setEnabled(false);
                // "1" is the same id that getDatamode gives the Alink entry, so this fixed choice
                // matches what the format picker would set.
                dataId="1";//Alink
                productadd_format.setText(getResources().getString(R.string.productadd_Alink));
                productadd_layoutformat.setEnabled(false);
                productadd_authen.setEnabled(false);
                productadd_access.setEnabled(false);
            }else {
                modeId="34";// LoRaWAN
                productadd_mode.setText(getResources().getString(R.string.productadd_LoRaWAN));
                productadd_layoutmode.setEnabled(false);
                dataId="1";//Alink
                productadd_format.setText(getResources().getString(R.string.productadd_Alink));
                productadd_layoutformat.setEnabled(false);
                productadd_authen.setEnabled(false);
                productadd_access.setEnabled(false);
            }
            product_rightimg.setImageResource(R.mipmap.back);
            product_rightimg2.setImageResource(R.mipmap.back);
        }else {
            // Any other brand, including empty text, unlocks the controls and clears only the
            // mode; dataId and the format text keep their last values.
            modeId="";
            productadd_mode.setText("");
            productadd_layoutmode.setEnabled(true);
            productadd_layoutformat.setEnabled(true);
            productadd_authen.setEnabled(true);
            productadd_access.setEnabled(true);
            product_rightimg.setImageResource(R.mipmap.rightimg);
            product_rightimg2.setImageResource(R.mipmap.rightimg);
        }
    }

    /**
     * Rebuilds the list on each call with two entries: the custom format with id "0" and Alink
     * with id "1".
     */
    public void getDatamode() {
        dataList = new ArrayList();
        UsuallyEmpty usuallyEmpty=new UsuallyEmpty();
        usuallyEmpty.setName(getResources().getString(R.string.productadd_custom));
        usuallyEmpty.setId("0");
        UsuallyEmpty usuallyEmpty1=new UsuallyEmpty();
        usuallyEmpty1.setName(getResources().getString(R.string.productadd_Alink));
        usuallyEmpty1.setId("1");
        dataList.add(usuallyEmpty);
        dataList.add(usuallyEmpty1);
    }



    /**
     * Posts the app language. The progress dialog is dismissed in both callbacks. A reply with
     * Code "1000" fills both option lists from Data; any other code shows the network-error toast.
     * Errors while parsing the reply are ignored, so the lists stay as they were.
     */
    public void getinNetworkMode() {
        String language = MyTabbar.getLanguage(this);
        final Dialog progressDialog = MyProgress.getDialogs(this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Language", language);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/product/GetCreateProdOptionList", jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetCreateProdOptionList接口调用失败" + e.toString());
                    progressDialog.dismiss();
                    Utils.MyToast(DeviceModeActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    progressDialog.dismiss();
                    MyLog.i("wang", "GetCreateProdOptionList接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("Code").equals("1000")) {
                            // Fresh lists are made on each success, so older references are
                            // replaced rather than appended to.
                            modeListone=new ArrayList();
                            // Each NetTypeList item supplies NetTypeName and Id, and a missing key
                            // throws into the catch below.
                            JSONArray jsonArray1 = jsonObject.getJSONObject("Data").getJSONArray("NetTypeList");
                                for (int i = 0; i < jsonArray1.length(); i++) {
                                    JSONObject jsonObject1 = (JSONObject) jsonArray1.get(i);
                                    UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                    usuallyEmpty.setName(jsonObject1.getString("NetTypeName"));
                                    usuallyEmpty.setId(jsonObject1.getString("Id"));
                                    modeListone.add(usuallyEmpty);
                                }
                            modeListtwo=new ArrayList();
                            // ProtocolTypeList items supply ProtocolName and Id.
                            JSONArray jsonArray2 = jsonObject.getJSONObject("Data").getJSONArray("ProtocolTypeList");
                                for (int i = 0; i < jsonArray2.length(); i++) {
                                    JSONObject jsonObject2 = (JSONObject) jsonArray2.get(i);
                                    UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                    usuallyEmpty.setName(jsonObject2.getString("ProtocolName"));
                                    usuallyEmpty.setId(jsonObject2.getString("Id"));
                                    modeListtwo.add(usuallyEmpty);
                                }
                            // After a successful load modeList always points at the network-type
                            // list.
                            modeList=modeListone;
                        } else {
                            Utils.MyToast(DeviceModeActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            // Only errors thrown while building the request body reach this catch.
            e.printStackTrace();
        }
    }

    /**
     * The parameters shadow the fields of the same names, so the body is built from the values
     * passed in by the save check.
     */
    public void addCreate(String userid, String name, String describe, String modeId, String dataId, String nodeType, String ID2,String usuallybrand) {
        MyLog.i("wang", "ProductName:" + name);
        final Dialog progressDialog = MyProgress.getDialogs(this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UserId", userid);
            jsonObject.put("ProductName", name);
            jsonObject.put("BrandId", usuallybrand);
            jsonObject.put("ProductDec", describe);
            // Exactly one of NetType or ProtocolType is sent, chosen by whether the left label
            // shows the network-mode text.
            if (productadd_modeleft.getText().toString().trim().equals(getResources().getString(R.string.productadd_mode))) {
                jsonObject.put("NetType", modeId);
            } else {
                jsonObject.put("ProtocolType", modeId);
            }
            jsonObject.put("DataFormat", dataId);
            jsonObject.put("NodeType", nodeType);
            jsonObject.put("ID2", ID2);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/product/CreateProduct", jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "CreateProduct接口调用失败" + e.toString());
                    progressDialog.dismiss();
                    Utils.MyToast(DeviceModeActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    progressDialog.dismiss();
                    MyLog.i("wang", "CreateProduct接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Code "1000" counts as success. Reading Data.ProductKey means a success
                        // reply without that key throws into the empty catch, so neither the toast
                        // nor finish happens.
                        if (jsonObject.getString("Code").equals("1000")) {
                            jsonObject.getJSONObject("Data").getString("ProductKey");
                            Utils.MyToast(DeviceModeActivity.this, getResources().getString(R.string.productadd_success));
                            finish();
                        } else if (jsonObject.getString("Msg").equals("iot.prod.AlreadyExistedProductName")) {
                            Utils.MyToast(DeviceModeActivity.this, getResources().getString(R.string.productadd_inputexistence));
                        } else {
                            Utils.MyToast(DeviceModeActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts UserId to the URLKINGHOO5 base, while the other two requests use URLKINGHOO1. On Code
     * "1000" the brand list is refilled from Data.BrandList using BrandName and Id.
     */
    public void setfarmer(String UserId) {
        final Dialog progressDialog = MyProgress.getDialogs(this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UserId", UserId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/device/GetBrandFarmAndUserDropDownList", jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetBrandFarmAndUserDropDownList接口调用失败" + e.toString());
                    progressDialog.dismiss();
                    Utils.MyToast(DeviceModeActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    progressDialog.dismiss();
                    MyLog.i("wang", "GetBrandFarmAndUserDropDownList接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("Code").equals("1000")) {
                            JSONObject data = jsonObject.getJSONObject("Data");
                                // Cleared before refilling so calling this again does not
                                // duplicate brands.
                                devicebrandlist.clear();
                            JSONArray array = data.getJSONArray("BrandList");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject brand = (JSONObject) array.get(i);
                                UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                usuallyEmpty.setName(brand.getString("BrandName"));
                                usuallyEmpty.setId(brand.getString("Id"));
                                devicebrandlist.add(usuallyEmpty);
                            }
                        } else {
                            Utils.MyToast(DeviceModeActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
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
        // Pairs with addActivity in onCreate.
        ActivityCollector.removeActivity(this);
    }

}
