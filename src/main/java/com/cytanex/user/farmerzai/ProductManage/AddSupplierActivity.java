/*
 * An Android screen that either creates a new supplier or shows and edits an existing one,
 * choosing the mode from the "supplierid" intent extra, where "0" means new. On start it requests
 * the province list; in edit mode it also fetches the stored supplier, locks the form and relabels
 * the bottom button, while in add mode it takes the creator and organisation ids from MyTabbar.
 * Province and city are picked from list dialogs built by DialogUsually, and the chosen AdCodes
 * are kept in provinceid and cityid. Picking a province clears the city and requests that
 * province's cities. The bottom button either unlocks the form or, when it shows the submit label,
 * validates it and posts it to AddSupplier or UpdateSupplier, closing the screen on Code "1000".
 */
package com.cytanex.user.farmerzai.ProductManage;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import org.json.JSONException;
import org.json.JSONObject;

//添加供应商
public class AddSupplierActivity extends MyActivity {
    /**
     * The two right-hand images sit beside the province and city rows; setClickYesNo swaps their
     * picture when the form is locked or unlocked.
     */
    private ImageView titlebar_back, addsupplier_rightimg1, addsupplier_rightimg2;
    private TextView titlebar_title, addsupplier_provincename, addsupplier_keep, addsupplier_cityname;
    private EditText addsupplier_name, addsupplier_address, addsupplier_personname, addsupplier_number, addsupplier_personname2, addsupplier_number2, addsupplier_remark;
    private LinearLayout addsupplier_province, addsupplier_city;
    /**
     * "0" marks a new supplier; any other value is the id of an existing one. init overwrites this
     * default with the intent extra.
     */
    private String supplierid = "0";
    /**
     * provinceid and cityid hold the AdCode picked in a dialog or loaded by getMessage, and "-1"
     * when nothing is chosen; the clear actions in the dialogs reset them to "-1".
     */
    private String provinceid = "-1";
    /**
     * Only citylist gets an initial list, so provincelist stays null until GetProvince answers
     * with Code "1000". Each successful response replaces the list with a fresh one, and the click
     * handlers check for this before opening a dialog.
     */
    private ArrayList provincelist, citylist = new ArrayList();
    private String cityid = "-1";
    /**
     * CreatorId and OrgId are sent as CreateUserId and OrgId. Add mode fills them from MyTabbar,
     * and edit mode fills them from the GetSupplier response; they stay "-1" if neither runs.
     */
    private String CreatorId="-1";
    private String OrgId="-1";

    /**
     * Registers the activity with ActivityCollector, which onDestroy undoes, then sets the status
     * bar colour and the layout before init binds views from that layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, this.getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_add_supplier);
        init();
    }

    /**
     * Every view is bound and the shared listener attached before the mode is chosen, because
     * setClickYesNo and the getMessage callback write to these views.
     */
    private void init() {
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_title.setText(getResources().getString(R.string.addsupplier_title));
        titlebar_back.setOnClickListener(onclick);

        addsupplier_name = (EditText) findViewById(R.id.addsupplier_name);
        addsupplier_province = (LinearLayout) findViewById(R.id.addsupplier_province);
        addsupplier_provincename = (TextView) findViewById(R.id.addsupplier_provincename);
        addsupplier_city = (LinearLayout) findViewById(R.id.addsupplier_city);
        addsupplier_cityname = (TextView) findViewById(R.id.addsupplier_cityname);
        addsupplier_address = (EditText) findViewById(R.id.addsupplier_address);
        addsupplier_personname = (EditText) findViewById(R.id.addsupplier_personname);
        addsupplier_number = (EditText) findViewById(R.id.addsupplier_number);
        addsupplier_personname2 = (EditText) findViewById(R.id.addsupplier_personname2);
        addsupplier_number2 = (EditText) findViewById(R.id.addsupplier_number2);
        addsupplier_remark = (EditText) findViewById(R.id.addsupplier_remark);
        addsupplier_keep = (TextView) findViewById(R.id.addsupplier_keep);

        addsupplier_rightimg1 = (ImageView) findViewById(R.id.addsupplier_rightimg1);
        addsupplier_rightimg2 = (ImageView) findViewById(R.id.addsupplier_rightimg2);

        addsupplier_province.setOnClickListener(onclick);
        addsupplier_city.setOnClickListener(onclick);
        addsupplier_keep.setOnClickListener(onclick);
        // Replaces the "0" default with the value the caller put in the intent.
        supplierid = getIntent().getStringExtra("supplierid");
        // Runs in both modes, so the province dialog has data once an edit is unlocked as well as
        // for a new supplier.
        getCountry();//执行一次地址三级联动

        // Edit mode: the title and button label change and the stored values are requested. Add
        // mode keeps the fields as the layout defines them.
        if (!supplierid.equals("0")) {
            titlebar_title.setText(getResources().getString(R.string.addsupplier_title2));
            getMessage(this, supplierid);
            // Locks the form straight away; the values from getMessage arrive later and land in
            // the already disabled fields.
            setClickYesNo(false);
            addsupplier_keep.setText(getResources().getString(R.string.see_farmer_edit));
        } else {
            // A new supplier is created under the current user and organisation as stored by
            // MyTabbar.
            CreatorId=MyTabbar.getUserid(this);
            OrgId=MyTabbar.getOrgId(this);
        }

    }

    /**
     * Toggles nine inputs together: the seven text fields and the two province and city rows, so a
     * locked form cannot open the pick dialogs either. It also swaps the arrow images and the
     * hints.
     */
    private void setClickYesNo(boolean enabled) {
        addsupplier_name.setEnabled(enabled);
        addsupplier_province.setEnabled(enabled);
        addsupplier_city.setEnabled(enabled);
        addsupplier_address.setEnabled(enabled);
        addsupplier_personname.setEnabled(enabled);
        addsupplier_number.setEnabled(enabled);
        addsupplier_personname2.setEnabled(enabled);
        addsupplier_number2.setEnabled(enabled);
        addsupplier_remark.setEnabled(enabled);
        // When unlocked, text fields get the mydata_text7 hint and the province and city labels
        // get mydata_text8.
        if (enabled) {
            addsupplier_rightimg1.setImageResource(R.mipmap.rightimg);
            addsupplier_rightimg2.setImageResource(R.mipmap.rightimg);
            addsupplier_name.setHint(getResources().getString(R.string.mydata_text7));
            addsupplier_provincename.setHint(getResources().getString(R.string.mydata_text8));
            addsupplier_cityname.setHint(getResources().getString(R.string.mydata_text8));
            addsupplier_address.setHint(getResources().getString(R.string.mydata_text7));
            addsupplier_personname.setHint(getResources().getString(R.string.mydata_text7));
            addsupplier_number.setHint(getResources().getString(R.string.mydata_text7));
            addsupplier_personname2.setHint(getResources().getString(R.string.mydata_text7));
            addsupplier_number2.setHint(getResources().getString(R.string.mydata_text7));
            addsupplier_remark.setHint(getResources().getString(R.string.mydata_text7));
        } else {
            // When locked, the arrow images switch to the other icon and every hint is blanked, so
            // an empty read-only field shows no prompt.
            addsupplier_rightimg1.setImageResource(R.mipmap.back);
            addsupplier_rightimg2.setImageResource(R.mipmap.back);
            addsupplier_name.setHint("");
            addsupplier_provincename.setHint("");
            addsupplier_cityname.setHint("");
            addsupplier_address.setHint("");
            addsupplier_personname.setHint("");
            addsupplier_number.setHint("");
            addsupplier_personname2.setHint("");
            addsupplier_number2.setHint("");
            addsupplier_remark.setHint("");
        }
    }

    /**
     * One listener serves the back arrow, the save button and the province and city rows, and
     * dispatches on the view id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.addsupplier_keep:
                    // The button's label doubles as the mode flag. Only the submit label triggers
                    // validation and sending. Any other label, such as the edit label set in init,
                    // unlocks the form and switches to the submit label, so editing an existing
                    // supplier takes one click to unlock and a second to send.
                    if (addsupplier_keep.getText().equals(getResources().getString(R.string.see_farmer_subit))) {
                        // Required fields are the name, the province, the second contact name and
                        // the second phone. Checks run in this order and stop at the first blank
                        // one, so a form with both the name and the second phone blank shows only
                        // the name toast. Because of trim, input of spaces only counts as blank.
                        // The form stays editable and nothing is sent.
                        if (addsupplier_name.getText().toString().trim().equals("")) {
                            Utils.MyToast(AddSupplierActivity.this, getResources().getString(R.string.addsupplier_input_name));
                            return;
                        }
                        if (addsupplier_provincename.getText().toString().trim().equals("")) {
                            Utils.MyToast(AddSupplierActivity.this, getResources().getString(R.string.addsupplier_input_province));
                            return;
                        }
                        if (addsupplier_personname2.getText().toString().trim().equals("")) {
                            Utils.MyToast(AddSupplierActivity.this, getResources().getString(R.string.addsupplier_input_person2));
                            return;
                        }
                        if (addsupplier_number2.getText().toString().trim().equals("")) {
                            Utils.MyToast(AddSupplierActivity.this, getResources().getString(R.string.addsupplier_input_phone2));
                            return;
                        }
                        //提交
                        String name, provinceName, cityName, address, myContact, myMobile, otherContact, otherMobile, remark;
                        // Every value is trimmed, so leading and trailing spaces are never sent.
                        // City, address, first contact, first phone and remark may be empty
                        // strings.
                        name = addsupplier_name.getText().toString().trim();
                        provinceName = addsupplier_provincename.getText().toString().trim();
                        cityName = addsupplier_cityname.getText().toString().trim();
                        address = addsupplier_address.getText().toString().trim();
                        myContact = addsupplier_personname.getText().toString().trim();
                        myMobile = addsupplier_number.getText().toString().trim();
                        otherContact = addsupplier_personname2.getText().toString().trim();
                        otherMobile = addsupplier_number2.getText().toString().trim();
                        remark = addsupplier_remark.getText().toString().trim();

                        // The ids do not come from the form but from fields: supplierid, the
                        // AdCodes in provinceid and cityid, CreatorId and OrgId. A form with no
                        // city chosen therefore sends cityid "-1" with an empty CityName.
                        setMessage(supplierid, name, provinceid, provinceName, cityid, cityName, address, myContact, myMobile, otherContact, otherMobile, remark,CreatorId,OrgId);
                        // Locks the form after the request is queued. The button keeps its submit
                        // label, so if a failed response unlocks the fields, the next click sends
                        // again without another unlock step.
                        setClickYesNo(false);
                    } else {
                        // Unlocking restores the editable state, the arrow images and the hints in
                        // one call.
                        setClickYesNo(true);
                        addsupplier_keep.setText(getResources().getString(R.string.see_farmer_subit));
                    }
                    break;
                //省市
                case R.id.addsupplier_province:
                    // provincelist is null until GetProvince succeeds, so the null case and the
                    // empty case both show the data_empty toast instead of opening a dialog.
                    if (provincelist != null && provincelist.size() != 0) {
                        DialogUsually.HuiDiao provinceHuiDiao = new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter adapter, Dialog dialog, TextView itemSelect, final LinearLayout itemSelectlinear) {
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // position indexes provincelist, the same list handed to
                                        // getDialogList below, so the clicked row and the stored
                                        // object line up.
                                        UsuallyEmpty usuallyEmpty = (UsuallyEmpty) provincelist.get(position);
                                        try {
                                            addsupplier_provincename.setText(usuallyEmpty.getName());
                                            provinceid = usuallyEmpty.getId();
                                            //清空系选择的
                                            addsupplier_cityname.setText("");
                                            // Changing province drops the city in both the label
                                            // and the id, so the old province's city is not
                                            // submitted with the new one.
                                            cityid = "-1";
                                            // Fetches the new province's cities asynchronously.
                                            // Until that response arrives, citylist still holds
                                            // the earlier province's cities, or stays empty on
                                            // first use.
                                            getCity(provinceid);
                                        } catch (Exception e) {
                                        }
                                        // Dismisses even when setting the values throws, because
                                        // the catch above is empty.
                                        dialog.dismiss();
                                    }
                                });
                                // itemSelect clears the selection. The province and city go back to empty
                                // text and "-1".
                                itemSelect.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        addsupplier_provincename.setText("");
                                        provinceid = "-1";
                                        //清空系选择的
                                        addsupplier_cityname.setText("");
                                        cityid = "-1";
                                        dialog.dismiss();
                                    }
                                });
                            }
                        };
                        // The dialog lists the UsuallyEmpty names; the callback above wires the
                        // row clicks and the clear action once the dialog is built.
                        DialogUsually.getDialogList(provinceHuiDiao, AddSupplierActivity.this, provincelist, 0);
                    } else {
                        Utils.MyToast(AddSupplierActivity.this, getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.addsupplier_city:
                    // citylist starts as an empty list rather than null, so only its size needs
                    // checking. It stays empty until a province is chosen and GetCity returns Code
                    // "1000".
                    if (citylist.size() != 0) {
                        DialogUsually.HuiDiao cityHuiDiao = new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter adapter, Dialog dialog, TextView itemSelect, final LinearLayout itemSelectlinear) {
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Indexes citylist as it was when the dialog opened.
                                        // Choosing a city changes only the city label and cityid,
                                        // never the province.
                                        UsuallyEmpty usuallyEmpty = (UsuallyEmpty) citylist.get(position);
                                        try {
                                            addsupplier_cityname.setText(usuallyEmpty.getName());
                                            cityid = usuallyEmpty.getId();
                                        } catch (Exception e) {
                                        }
                                        dialog.dismiss();
                                    }
                                });
                                itemSelect.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        addsupplier_cityname.setText("");
                                        cityid = "-1";
                                        dialog.dismiss();
                                    }
                                });
                            }
                        };
                        // Same dialog helper as the province picker, fed the current city list.
                        DialogUsually.getDialogList(cityHuiDiao, AddSupplierActivity.this, citylist, 0);
                    } else {
                        Utils.MyToast(AddSupplierActivity.this, getResources().getString(R.string.data_empty));
                    }
                    break;
            }
        }
    };
    //地址三级联动

    //获取省份
    public void getCountry() {
        // Each request opens its own progress dialog. It is closed in onFailure, in onResponse, or
        // in the outer catch if building the request throws.
        final Dialog mydialog = MyProgress.getDialogs(AddSupplierActivity.this);
        try {

            final JSONObject jsonObject = new JSONObject();
            // Posts an empty JSON object. The address lookups use the URLKINGHOO1 base, while the
            // supplier calls further down use URLKINGHOO5.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Common/GetProvince", jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetProvince接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(AddSupplierActivity.this, getResources().getString(R.string.network_error));

                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "GetProvince接口调用成功" + response);
                    try {
                        JSONObject object = new JSONObject(response);
                        // A Code other than "1000" leaves provincelist untouched, so if it was
                        // never loaded it stays null and the province row keeps showing the
                        // data_empty toast.
                        if (object.getString("Code").equals("1000")) {
                            // A fresh list replaces the old one, so a repeated load does not
                            // append duplicates.
                            provincelist = new ArrayList();
                            JSONArray array = object.getJSONArray("Data");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject item = array.getJSONObject(i);
                                String name, id;
                                name = item.getString("CnName");
                                id = item.getString("AdCode");
                                // CityCode is read and discarded, but getString still throws if an
                                // item lacks the key. That ends the loop in the catch and leaves
                                // provincelist holding only the items before it.
                                item.getString("CityCode");
                                UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                usuallyEmpty.setName(name);
                                usuallyEmpty.setId(id);
                                // Each entry keeps CnName as its display name and AdCode as its
                                // id. That id becomes provinceid and is what getCity sends.
                                provincelist.add(usuallyEmpty);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Only a failure while building or queuing the request reaches here. Parse errors in
            // the response are caught inside onResponse.
            mydialog.dismiss();
        }
    }

    /**
     * adcode is a province AdCode, either from a row in provincelist or from the ProvinceId of a
     * loaded supplier.
     */
    public void getCity(String adcode) {
        final Dialog mydialog = MyProgress.getDialogs(AddSupplierActivity.this);
        try {

            final JSONObject jsonObject = new JSONObject();
            // CityCode defaults to an empty string and is set only for the four AdCodes tested
            // below.
            String citycode = "";
            // Four AdCodes get a fixed CityCode; any other sends "". For example,
            // getCity("110000") posts AdCode "110000" with CityCode "010".
            if (adcode.equals("110000")) {
                citycode = "010";
            } else if (adcode.equals("120000")) {
                citycode = "022";
            } else if (adcode.equals("310000")) {
                citycode = "021";
            } else if (adcode.equals("500000")) {
                citycode = "023";
            }
            // JSONObject.put can throw JSONException, which the outer catch handles by dismissing
            // the progress dialog without sending.
            jsonObject.put("AdCode", adcode);
            jsonObject.put("CityCode", citycode);
            MyLog.i("wang", "jsosss:" + jsonObject.toString());
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Common/GetCity", jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetCity接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(AddSupplierActivity.this, getResources().getString(R.string.network_error));

                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "GetCity接口调用成功" + response);
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getString("Code").equals("1000")) {
                            // The list is replaced only on Code "1000". On any other code,
                            // citylist keeps its previous contents.
                            citylist = new ArrayList();
                            JSONArray array = object.getJSONArray("Data");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject item = array.getJSONObject(i);
                                String name, id;
                                name = item.getString("CnName");
                                id = item.getString("AdCode");
                                // As in getCountry, CityCode is only read, and a missing key stops
                                // the loop and leaves citylist with the items before it.
                                item.getString("CityCode");
                                UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                usuallyEmpty.setName(name);
                                usuallyEmpty.setId(id);
                                citylist.add(usuallyEmpty);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            mydialog.dismiss();
        }
    }


    //设置添加或修改供应商
    public void setMessage(String supplierId, String name, String provinceId, String provinceName, String cityId, String cityName, String address, String myComContact, String myComMobile, String otherComContact, String otherComMobile, String mark,String createUserId,String orgid) {
        MyLog.i("wang", "setmessage:"+supplierId+"   "+name+"   "+provinceId+"   "+provinceName+"   "+cityId+"   "+cityName+"  "+address+"   "+myComContact+"   "+myComMobile+"   "+otherComContact+"   "+otherComMobile+"   "+mark+"   "+createUserId+"   "+orgid);
        final Dialog mydialog = MyProgress.getDialogs(AddSupplierActivity.this);
        try {

            final JSONObject jsonObject = new JSONObject();
            // The body carries the same keys for add and update. The two requests differ only in
            // the Id key and the endpoint chosen below.
            jsonObject.put("Name", name);
            jsonObject.put("ProvinceId", provinceId);
            jsonObject.put("ProvinceName", provinceName);
            jsonObject.put("CityId", cityId);
            jsonObject.put("CityName", cityName);
            jsonObject.put("Address", address);
            jsonObject.put("MyComContact", myComContact);
            jsonObject.put("MyComMobile", myComMobile);
            jsonObject.put("OtherComContact", otherComContact);
            jsonObject.put("OtherComMobile", otherComMobile);
            jsonObject.put("Mark", mark);
            jsonObject.put("CreateUserId", createUserId);
            jsonObject.put("OrgId", orgid);
            String url;
            // The mode is taken from the supplierid field, not from the supplierId parameter; the
            // click handler passes that field, so the two agree there.
            if (!supplierid.equals("0")) {
                // Only the update request carries Id, so the server can tell which record to
                // change.
                jsonObject.put("Id", supplierId);
                url= appUtils.URLKINGHOO5+"api/MasterData/UpdateSupplier";
            }else{
                url= appUtils.URLKINGHOO5+"api/MasterData/AddSupplier";
            }

            // The result is handled asynchronously in the callbacks below, after the click handler
            // has already locked the form.
            OkhttpUtil.okHttpPostJson(url, jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "AddOrModifySupplier口调用失败" + e.toString());
                    mydialog.dismiss();
                    // A transport failure shows the network toast but does not call
                    // setClickYesNo(true).
                    Utils.MyToast(AddSupplierActivity.this, getResources().getString(R.string.network_error));

                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "AddOrModifySupplier接口调用成功" + response);
                    try {
                        JSONObject object = new JSONObject(response);
                        // Only Code "1000" counts as success, which shows a message and closes the
                        // screen. Any other code leaves the activity open, shows a message and
                        // unlocks the fields again.
                        if (object.getString("Code").equals("1000")) {
                            Utils.MyToast(AddSupplierActivity.this, getResources().getString(R.string.add_farmer_custom_keepsubmit));
                            finish();
                        } else {
                            Utils.MyToast(AddSupplierActivity.this, getResources().getString(R.string.network_error));
                            setClickYesNo(true);
                        }

                    } catch (JSONException e) {
                        // A response that is not valid JSON or lacks Code only prints the trace.
                        // The screen stays open, and setClickYesNo(true) is not called.
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            mydialog.dismiss();
        }
    }

    //获取供应商
    private void getMessage(final Activity activity, String supplierId) {
        // The progress dialog is tied to the activity passed in, which is this screen in the call
        // from init.
        final Dialog mydialog = MyProgress.getDialogs(activity);
        try {

            final JSONObject jsonObject = new JSONObject();
            // The lookup body holds only the supplier Id; the reply's Data object supplies every
            // other field.
            jsonObject.put("Id", supplierId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/MasterData/GetSupplier", jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetSupplier接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "GetSupplier接口调用成功" + response);
                    try {
                        JSONObject object = new JSONObject(response);
                        // Any Code other than "1000" shows the network toast and leaves the form
                        // empty.
                        if (object.getString("Code").equals("1000")) {
                            JSONObject data = object.getJSONObject("Data");
                            String Id, Name, ProvinceId, ProvinceName, CityId, CityName, Address, MyComContact, MyComMobile, OtherComContact, OtherComMobile, Mark;

                            Id = data.getString("Id");
                            Name = data.getString("Name");
                            ProvinceId = data.getString("ProvinceId");
                            ProvinceName = data.getString("ProvinceName");
                            CityId = data.getString("CityId");
                            CityName = data.getString("CityName");
                            Address = data.getString("Address");
                            MyComContact = data.getString("MyComContact");
                            MyComMobile = data.getString("MyComMobile");
                            OtherComContact = data.getString("OtherComContact");
                            OtherComMobile = data.getString("OtherComMobile");
                            Mark = data.getString("Mark");
                            // provinceid and cityid take the stored AdCodes, so submitting an edit
                            // keeps the same province and city unless the user picks new ones.
                            // getCity then loads this province's cities so the city dialog has
                            // rows once the form is unlocked.
                            provinceid = ProvinceId;
                            cityid = CityId;
                            //执行一次城市编号
                            getCity(provinceid);
                            // Edit mode reads CreatorId and OrgId from the stored record rather
                            // than from MyTabbar, so an update sends back the record's own values.
                            CreatorId=data.getString("CreateUserId");
                            OrgId=data.getString("OrgId");

                            // The form is filled only after every key above has been read. A
                            // missing key throws, the catch shows the network error, and the fields
                            // stay blank.
                            addsupplier_name.setText(Name);
                            addsupplier_provincename.setText(ProvinceName);
                            addsupplier_cityname.setText(CityName);
                            addsupplier_address.setText(Address);
                            addsupplier_personname.setText(MyComContact);
                            addsupplier_number.setText(MyComMobile);
                            addsupplier_personname2.setText(OtherComContact);
                            addsupplier_number2.setText(OtherComMobile);
                            addsupplier_remark.setText(Mark);

                        } else {
                            Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Pairs with the addActivity call in onCreate so ActivityCollector stops holding this activity
     * once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
