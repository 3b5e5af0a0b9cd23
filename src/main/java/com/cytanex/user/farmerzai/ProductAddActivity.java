/*
 * A form screen for creating a product on the server. Creating the screen builds a fixed
 * data-format list and starts two POST requests: one loads network types and protocols, the other
 * loads brands. The user then picks a brand, a node type (device or gateway), a network type or
 * protocol, and a data format through list dialogs. Submitting checks the on-screen text and posts
 * everything to CreateProduct. The click handler, the access switch and setseeed all write the
 * same fields (modeList, modeId, dataId, usuallybrand), and modeList stays null until the options
 * response arrives.
 */
package com.cytanex.user.farmerzai;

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
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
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
 * Each instance adds itself to ActivityCollector in onCreate and removes itself in onDestroy, so
 * the two calls must stay paired.
 */
public class ProductAddActivity extends MyActivity {

    private TextView titlebar_title,productadd_brand, productadd_mode, productadd_format, productadd_ok,productadd_modeleft;
    private ImageView titlebar_back, titlebar_right,productadd_rightdown,product_rightimg,product_rightimg2;
    private EditText productadd_name, productadd_describeedi;
    private LinearLayout productadd_layoutbrand,productadd_layoutlinear,productadd_layoutaccess,productadd_layoutdescribe, productadd_layoutmode, productadd_layoutformat;
    private RadioButton productadd_equipment, productadd_gateway;
    private Switch productadd_authen,productadd_access;
    private String userid;
    // 节点类型（0：设备；1：网关）
    private String nodeType = "", modeId, dataId, ID2 = "";

    /**
     * dataList holds the two local format entries and modeListone holds network types. modeListtwo
     * holds protocols. modeList is not a copy: it points at modeListone or modeListtwo, and the
     * mode dialog shows whichever one it currently points at.
     */
    private ArrayList dataList, modeList,modeListone, modeListtwo;

    /**
     * setfarmer fills the brand list. usuallybrand holds the id of the chosen brand and is sent as
     * BrandId; it becomes "" again when the brand is cleared.
     */
    private ArrayList devicebrandlist=new ArrayList<>();
    private String usuallybrand="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window must be registered, coloured and given its layout before init runs, because
        // init looks up views in that layout.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_product_add);
        init();
    }

    /**
     * Looks up every view, attaches the shared click listener and the access-switch listener, and
     * reads the user id. It then starts the three loaders that fill the pickable lists.
     */
    private void init() {
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.productadd_title));

        titlebar_right = (ImageView) findViewById(R.id.titlebar_right);
        titlebar_right.setImageResource(R.mipmap.shear_blue);

        productadd_name = (EditText) findViewById(R.id.productadd_name);
        productadd_layoutbrand = (LinearLayout) findViewById(R.id.productadd_layoutbrand);
        productadd_brand = (TextView) findViewById(R.id.productadd_brand);
        productadd_equipment = (RadioButton) findViewById(R.id.productadd_equipment);
        productadd_gateway = (RadioButton) findViewById(R.id.productadd_gateway);

        productadd_layoutmode = (LinearLayout) findViewById(R.id.productadd_layoutmode);
        productadd_mode = (TextView) findViewById(R.id.productadd_mode);

        productadd_layoutformat = (LinearLayout) findViewById(R.id.productadd_layoutformat);
        productadd_format = (TextView) findViewById(R.id.productadd_format);

        productadd_authen = (Switch) findViewById(R.id.productadd_authen);

        productadd_layoutdescribe = (LinearLayout) findViewById(R.id.productadd_layoutdescribe);
        productadd_describeedi = (EditText) findViewById(R.id.productadd_describeedi);
        productadd_rightdown = (ImageView) findViewById(R.id.productadd_rightdown);

        productadd_layoutlinear = (LinearLayout) findViewById(R.id.productadd_layoutlinear);
        productadd_layoutaccess = (LinearLayout) findViewById(R.id.productadd_layoutaccess);

        product_rightimg = (ImageView) findViewById(R.id.product_rightimg);
        product_rightimg2 = (ImageView) findViewById(R.id.product_rightimg2);
        productadd_access = (Switch) findViewById(R.id.productadd_access);
        productadd_modeleft = (TextView) findViewById(R.id.productadd_modeleft);

        productadd_ok = (TextView) findViewById(R.id.productadd_ok);

        productadd_layoutbrand.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);
        productadd_layoutformat.setOnClickListener(onclick);
        productadd_layoutmode.setOnClickListener(onclick);
        productadd_layoutdescribe.setOnClickListener(onclick);
        productadd_ok.setOnClickListener(onclick);

        userid = MyTabbar.getUserid(this);

        productadd_equipment.setOnClickListener(onclick);
        productadd_gateway.setOnClickListener(onclick);
        // Flips the mode row between network types (unchecked) and protocols (checked) and
        // relabels the row. Clearing the mode text forces a new pick, because submit rejects an
        // empty mode text. The old modeId is not reset, but it can no longer reach addCreate
        // without a new pick.
        productadd_access.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    modeList=modeListtwo;
                    productadd_mode.setText("");
                    productadd_modeleft.setText(getResources().getString(R.string.productadd_Agreement));
                }else{
                    modeList=modeListone;
                    productadd_mode.setText("");
                    productadd_modeleft.setText(getResources().getString(R.string.productadd_mode));
                }
            }
        });
        //数据格式
        getDatamode();
        //网络类型
        getinNetworkMode();
        //设备品牌
        setfarmer(userid);
    }

    //是否为Seeed品牌
    private void setseeed(int type,String brandName){
        if(brandName.equals("Seeed")){
            if(type==1){
                modeId="36";
                productadd_mode.setText(getResources().getString(R.string.productadd_Modbus));
                productadd_layoutmode.setEnabled(false);
                dataId="1";
                productadd_format.setText(getResources().getString(R.string.productadd_Alink));
                productadd_layoutformat.setEnabled(false);

                productadd_authen.setEnabled(false);
                productadd_access.setEnabled(false);
            }else {
                modeId="34";
                productadd_mode.setText(getResources().getString(R.string.productadd_LoRaWAN));
                productadd_layoutmode.setEnabled(false);
                dataId="1";
                productadd_format.setText(getResources().getString(R.string.productadd_Alink));
                productadd_layoutformat.setEnabled(false);

                productadd_authen.setEnabled(false);
                productadd_access.setEnabled(false);
            }
            // The arrow icons are swapped to show whether the two rows are locked. They are locked
            // because a disabled row no longer triggers onclick.
            product_rightimg.setImageResource(R.mipmap.back);
            product_rightimg2.setImageResource(R.mipmap.back);
        }else {
            // Only the mode choice is reset here. A format of Alink forced earlier by a Seeed
            // brand stays selected after switching to another brand.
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
     * 数据格式
     */
    public void getDatamode() {
        dataList = new ArrayList();

        UsuallyEmpty custom=new UsuallyEmpty();
        custom.setName(getResources().getString(R.string.productadd_custom));
        custom.setId("0");

        UsuallyEmpty alink=new UsuallyEmpty();
        alink.setName(getResources().getString(R.string.productadd_Alink));
        alink.setId("1");

        dataList.add(custom);
        dataList.add(alink);
    }
    /**
     * 获取网络类型或协议列表
     *
     * Code	string
     * Data
     * * NetTypeList
     * * * Id		网络类型Id
     * * * NetTypeName		网络类型名称
     * * ProtocolTypeList
     * * * Id		协议类型Id
     * * * ProtocolName		协议名称
     */
    public void getinNetworkMode() {
        String lanuage=MyTabbar.getLanguage(ProductAddActivity.this);
        final Dialog mydialog = MyProgress.getDialogs(ProductAddActivity.this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Language",lanuage);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 +"api/product/GetCreateProdOptionList", jsonObject.toString(),
                    ProductAddActivity.this, new CallBackUtil.CallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            MyLog.i("wang", "GetCreateProdOptionList接口调用失败" + e.toString());
                            mydialog.dismiss();
                            Utils.MyToast(ProductAddActivity.this, getResources().getString(R.string.network_error));
                        }

                        @Override
                        public void onResponse(String response) {
                            // The progress dialog is dismissed before parsing, so it closes even
                            // when parsing throws.
                            mydialog.dismiss();
                            MyLog.i("wang", "GetCreateProdOptionList接口调用成功" + response + "");
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String Code = jsonObject.getString("Code");
                                // "1000" is the success code checked by all three requests.
                                if (Code.equals("1000")) {

                                    JSONObject data = jsonObject.getJSONObject("Data");
                                    //网络
                                    modeListone=new ArrayList<>();
                                    JSONArray NetTypeList = data.getJSONArray("NetTypeList");
                                    for (int i = 0; i < NetTypeList.length(); i++) {
                                        JSONObject jsonObject1 = (JSONObject) NetTypeList.get(i);
                                        UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                        usuallyEmpty.setName(jsonObject1.getString("NetTypeName"));
                                        usuallyEmpty.setId(jsonObject1.getString("Id"));
                                        modeListone.add(usuallyEmpty);
                                    }
                                    //协议
                                    modeListtwo=new ArrayList<>();
                                    JSONArray ProtocolTypeList = data.getJSONArray("ProtocolTypeList");
                                    for (int i = 0; i < ProtocolTypeList.length(); i++) {
                                        JSONObject jsonObject1 = (JSONObject) ProtocolTypeList.get(i);
                                        UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                        usuallyEmpty.setName(jsonObject1.getString("ProtocolName"));
                                        usuallyEmpty.setId(jsonObject1.getString("Id"));
                                        modeListtwo.add(usuallyEmpty);
                                    }
                                    // After loading, the mode dialog shows network types whatever
                                    // the access switch says. The switch listener or the
                                    // device/gateway buttons point modeList at the other list when
                                    // they are used next.
                                    modeList=modeListone;
                                } else {
                                    Utils.MyToast(ProductAddActivity.this, getResources().getString(R.string.network_error));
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
     * 产品新建
     * Code	string
     * Msg	string
     * Data
     * * ProductKey	string		产品秘钥
     */
    public void addCreate(String s_userid, String s_name, String s_describe, String s_modeid, String s_dataid, String s_nodeType, String authentication,String s_brandId) {
        MyLog.i("wang", "ProductName:"+s_name);
        final Dialog mydialog = MyProgress.getDialogs(ProductAddActivity.this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UserId", s_userid);
            jsonObject.put("ProductName", s_name);
            jsonObject.put("BrandId", s_brandId);
            jsonObject.put("ProductDec", s_describe);
            if(productadd_modeleft.getText().toString().trim().equals(getResources().getString(R.string.productadd_mode))){
                jsonObject.put("NetType", s_modeid);
            }else {
                jsonObject.put("ProtocolType", s_modeid);
            }
            jsonObject.put("DataFormat", s_dataid);
            jsonObject.put("NodeType", s_nodeType);
            jsonObject.put("ID2", authentication);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 +"api/product/CreateProduct", jsonObject.toString(),
                    ProductAddActivity.this, new CallBackUtil.CallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            MyLog.i("wang", "CreateProduct接口调用失败" + e.toString());
                            mydialog.dismiss();
                            Utils.MyToast(ProductAddActivity.this, getResources().getString(R.string.network_error));
                        }

                        @Override
                        public void onResponse(String response) {
                            mydialog.dismiss();
                            MyLog.i("wang", "CreateProduct接口调用成功" + response + "");
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String Code = jsonObject.getString("Code");
                                // On success the screen shows the success toast and closes itself.
                                // The returned ProductKey is read but not kept. Because getString
                                // throws when the key is missing, a success reply without
                                // ProductKey falls into the empty catch and the screen stays open.
                                if (Code.equals("1000")) {
                                    JSONObject data = jsonObject.getJSONObject("Data");
                                    data.getString("ProductKey");
                                    Utils.MyToast(ProductAddActivity.this, getResources().getString(R.string.productadd_success));
                                    finish();
                                } else if (jsonObject.getString("Msg").equals("iot.prod.AlreadyExistedProductName")) {
                                    Utils.MyToast(ProductAddActivity.this, getResources().getString(R.string.productadd_inputexistence));
                                }else {
                                    Utils.MyToast(ProductAddActivity.this, getResources().getString(R.string.network_error));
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
     * 获取设备品牌
     *
     * Code	string
     * Data
     * * BrandList
     * *  Id	string		品牌id
     * *  BrandName	string		品牌名称
    **/
    public void setfarmer(String userid){
        final Dialog mydialog = MyProgress.getDialogs(ProductAddActivity.this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UserId", userid);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 +"api/device/GetBrandFarmAndUserDropDownList", jsonObject.toString(),
                    ProductAddActivity.this, new CallBackUtil.CallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            MyLog.i("wang", "GetBrandFarmAndUserDropDownList接口调用失败" + e.toString());
                            mydialog.dismiss();
                            Utils.MyToast(ProductAddActivity.this, getResources().getString(R.string.network_error));
                        }

                        @Override
                        public void onResponse(String response) {
                            mydialog.dismiss();
                            MyLog.i("wang", "GetBrandFarmAndUserDropDownList接口调用成功" + response + "");
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String Code = jsonObject.getString("Code");
                                if (Code.equals("1000")) {

                                    JSONObject data = jsonObject.getJSONObject("Data");
                                    //设备品牌分类下拉列表
                                    devicebrandlist.clear();
                                    JSONArray BrandList = data.getJSONArray("BrandList");
                                    for (int i = 0; i < BrandList.length(); i++) {
                                        JSONObject item = (JSONObject) BrandList.get(i);
                                        UsuallyEmpty devicecategoryEmpty = new UsuallyEmpty();
                                        devicecategoryEmpty.setName(item.getString("BrandName"));
                                        devicecategoryEmpty.setId(item.getString("Id"));
                                        devicebrandlist.add(devicecategoryEmpty);
                                    }
                                } else {
                                    Utils.MyToast(ProductAddActivity.this, getResources().getString(R.string.network_error));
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
     * One listener serves every clickable view in the form and dispatches on the view id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Choosing device shows the access switch and its row, then picks the mode list
                // and label to match the switch. It clears the mode text and re-applies the Seeed
                // rule as type 1, which sets Modbus again for a Seeed brand.
                case R.id.productadd_equipment:
                    productadd_layoutaccess.setVisibility(View.VISIBLE);
                    productadd_layoutlinear.setVisibility(View.VISIBLE);
                    if(productadd_access.isChecked()){
                        modeList=modeListtwo;
                        productadd_modeleft.setText(getResources().getString(R.string.productadd_Agreement));
                    }else{
                        modeList=modeListone;
                        productadd_modeleft.setText(getResources().getString(R.string.productadd_mode));
                    }
                    productadd_mode.setText("");
                    setseeed(1,productadd_brand.getText().toString().trim());
                    break;
                // A gateway hides the access row, so the mode row always uses network types and
                // their label here. setseeed with type 2 then sets LoRaWAN again for a Seeed
                // brand.
                case R.id.productadd_gateway:
                    productadd_layoutaccess.setVisibility(View.GONE);
                    productadd_layoutlinear.setVisibility(View.GONE);
                    modeList=modeListone;
                    productadd_mode.setText("");
                    productadd_modeleft.setText(getResources().getString(R.string.productadd_mode));
                    setseeed(2,productadd_brand.getText().toString().trim());
                    break;
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.productadd_layoutbrand:
                    // The brand dialog opens only after setfarmer has returned at least one brand;
                    // otherwise a data-empty toast is shown.
                    if(devicebrandlist.size()!=0){
                        DialogUsually.HuiDiao callBack = new DialogUsually.HuiDiao() {
                            @Override
                            public void success(final UsuallyListAdapter usuallyListAdapter, final Dialog dialog, TextView tv_clear, LinearLayout layoutinout) {
                                usuallyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The clicked position indexes devicebrandlist, which is
                                        // the same list handed to the dialog, so the two stay in
                                        // step. The Seeed rule uses type 1 only while the device
                                        // button is checked; any other state, including neither
                                        // button being checked, uses type 2.
                                        UsuallyEmpty usuallyEmpty = (UsuallyEmpty) devicebrandlist.get(position);
                                        try {
                                            productadd_brand.setText(usuallyEmpty.getName());
                                            usuallybrand=usuallyEmpty.getId();
                                            if(productadd_equipment.isChecked()){
                                                setseeed(1,usuallyEmpty.getName());
                                            }else {
                                                setseeed(2,usuallyEmpty.getName());
                                            }
                                        } catch (Exception e) {
                                        }
                                        dialog.dismiss();
                                    }
                                });
                                // Clearing the brand resets the brand text and usuallybrand but
                                // does not run setseeed. Rows that a Seeed choice locked keep
                                // their current state.
                                tv_clear.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        productadd_brand.setText("");
                                        usuallybrand="";
                                        dialog.dismiss();
                                    }
                                });
                            }
                        };
                        DialogUsually.getDialogList(callBack, ProductAddActivity.this, devicebrandlist, 0);
                    }else{
                        Utils.MyToast(ProductAddActivity.this, getResources().getString(R.string.data_empty));
                    }
                    break;
                // This dialog is reachable only while setseeed leaves the format row enabled. A
                // pick stores both the label and the id, and clearing resets both to empty.
                case R.id.productadd_layoutformat:
                    DialogUsually.HuiDiao callBack1 = new DialogUsually.HuiDiao() {
                        @Override
                        public void success(final UsuallyListAdapter usuallyListAdapter, final Dialog dialog, TextView tv_clear, LinearLayout layoutinout) {
                            usuallyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    UsuallyEmpty usuallyEmpty = (UsuallyEmpty) dataList.get(position);
                                    try {
                                        productadd_format.setText(usuallyEmpty.getName());
                                        dataId = usuallyEmpty.getId();
                                    } catch (Exception e) {
                                    }
                                    dialog.dismiss();
                                }
                            });
                            tv_clear.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dataId = "";
                                    productadd_format.setText("");
                                    dialog.dismiss();
                                }
                            });
                        }
                    };
                    DialogUsually.getDialogList(callBack1, ProductAddActivity.this, dataList, 0);

                    break;
                // The list shown is whatever modeList points at when the row is tapped. It is null
                // if the options request has not finished or did not succeed.
                case R.id.productadd_layoutmode:
                    DialogUsually.HuiDiao callBack2 = new DialogUsually.HuiDiao() {
                        @Override
                        public void success(final UsuallyListAdapter usuallyListAdapter, final Dialog dialog, TextView tv_clear, LinearLayout layoutinout) {
                            usuallyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    UsuallyEmpty usuallyEmpty = (UsuallyEmpty) modeList.get(position);
                                    try {
                                        // An entry named LoRaWAN cannot be picked here: tapping it
                                        // only greys its row text and leaves the dialog open.
                                        // LoRaWAN can only be set by setseeed for a Seeed gateway.
                                        if(usuallyEmpty.getName().equals(getResources().getString(R.string.productadd_LoRaWAN))){
                                            TextView tv_name=(TextView)view.findViewById(R.id.item_personname);
                                            tv_name.setTextColor(getResources().getColor(R.color.mygray));
                                        }else {
                                            productadd_mode.setText(usuallyEmpty.getName());
                                            modeId = usuallyEmpty.getId();
                                            dialog.dismiss();
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            });
                            tv_clear.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    productadd_mode.setText("");
                                    modeId = "";
                                    dialog.dismiss();
                                }
                            });
                        }
                    };
                    DialogUsually.getDialogList(callBack2, ProductAddActivity.this, modeList, 1);
                    break;
                case R.id.productadd_layoutdescribe:
                    // Tapping the description row shows or hides the description field and swaps
                    // the arrow icon to match. A hidden field's text is still read and sent on
                    // submit.
                    if (productadd_describeedi.getVisibility() == View.GONE) {
                        productadd_describeedi.setVisibility(View.VISIBLE);
                        productadd_rightdown.setImageResource(R.mipmap.righttopimg);
                    } else {
                        productadd_describeedi.setVisibility(View.GONE);
                        productadd_rightdown.setImageResource(R.mipmap.rightdownimg);
                    }
                    break;
                case R.id.productadd_ok:
                    // Only the trimmed name and description are sent, so surrounding spaces are
                    // dropped.
                    String name = productadd_name.getText().toString().trim();
                    String describe = productadd_describeedi.getText().toString().trim();

                    // The node type is "0" for device and "1" otherwise. ID2 is "1" when the
                    // authentication switch is on and "0" when it is off.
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

                    // The checks run in order and only the first failure shows a toast: brand,
                    // empty name, name under four characters, mode, then format. For example,
                    // "abc" after trimming has length 3 and gets the minimum-length toast, while
                    // "abcd" passes that check.
                    if(productadd_brand.getText().toString().trim().equals("")){
                        Utils.MyToast(ProductAddActivity.this, getResources().getString(R.string.productadd_toastbrand));
                    }else if (productadd_name.getText().toString().trim().equals("")) {
                        Utils.MyToast(ProductAddActivity.this, getResources().getString(R.string.productadd_inputtitle));
                    } else if (productadd_name.getText().toString().trim().length() < 4) {
                        Utils.MyToast(ProductAddActivity.this, getResources().getString(R.string.productadd_inputminfour));
                    } else if (productadd_mode.getText().toString().trim().equals("")) {
                        // An empty mode gets a message that matches the row's current label:
                        // network type or protocol.
                        if(productadd_modeleft.getText().toString().trim().equals(getResources().getString(R.string.productadd_mode))){
                            Utils.MyToast(ProductAddActivity.this, getResources().getString(R.string.productadd_inputmodetype));
                        }else {
                            Utils.MyToast(ProductAddActivity.this, getResources().getString(R.string.productadd_inputmodeagreement));
                        }
                    } else if (productadd_format.getText().toString().trim().equals("")) {
                        Utils.MyToast(ProductAddActivity.this, getResources().getString(R.string.productadd_inputformat));
                    } else {
                        MyLog.i("wang", "添加产品:"+name+"   "+describe+"   "+modeId+"   "+dataId+"   "
                                +nodeType+"   "+ID2);
                        // All checks passed, so the request goes out using the ids that the
                        // dialogs or setseeed recorded, not the displayed text.
                        addCreate(userid, name, describe, modeId, dataId, nodeType,ID2,usuallybrand);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters from ActivityCollector to match the registration made in onCreate.
        super.onDestroy();
        ActivityCollector.removeActivity(ProductAddActivity.this);
    }
}
