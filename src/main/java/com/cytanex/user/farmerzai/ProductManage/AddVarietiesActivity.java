/*
 * Runs a screen that either adds a new variety or shows and edits an existing one, depending on
 * whether the "varietiesid" intent extra is "0". In init, an existing id triggers getMessage to
 * fetch the record and locks the form. Both modes call getGeneration to fill generationlist, which
 * the generation picker dialog reads by position. The keep button doubles as a mode switch: in
 * view mode it unlocks the form and relabels itself as submit; in submit mode it validates and
 * calls setMessage, which posts to the add or update endpoint and closes the screen on code
 * "1000". generationid is written by the fetch callback and the picker, and read when submitting.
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

/**
 * 新增及编辑品种
 */

public class AddVarietiesActivity extends MyActivity {
    private TextView titlebar_title;
    private ImageView titlebar_back;
    private EditText addvarieties_name, addvarieties_personname, addvarieties_number1,
            addvarieties_personname2, addvarieties_number2, addvarieties_remark;
    private LinearLayout addvarieties_second;
    private TextView addvarieties_secondname, addvarieties_keep;
    private ImageView addvarieties_rightimg1;
    /**
     * "0" selects add mode and any other value is the id of the record to edit; init replaces this
     * default with the intent extra.
     */
    private String varietiesid = "0";//品种id
    /**
     * Holds UsuallyEmpty items appended by getGeneration; the picker dialog gets this same list
     * and its item click indexes back into it, so rows and entries line up by position.
     */
    private ArrayList generationlist = new ArrayList();//品种数据集合代
    /**
     * "-1" means no generation chosen; the picker's cancel resets to it, and setMessage sends
     * whatever generationid holds as Generation, so a submit without a choice sends "-1".
     * CreatorId and OrgId come from MyTabbar in add mode and from the fetched record in edit mode.
     * animaltype "18" makes the generation field required on submit.
     */
    private String generationid = "-1", //品种代
            CreatorId = "-1",  //创建人id
            OrgId = "-1",  //组织id
            animaltype = "", //动物类型
            language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the screen with ActivityCollector; onDestroy removes it again, so each
        // instance is added and removed once.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_add_varieties);
        // init must run after setContentView because every findViewById in it needs the inflated
        // layout.
        init();
    }

    private void init() {
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);//标题
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_title.setText(getResources().getString(R.string.addvarieties_title));
        titlebar_back.setOnClickListener(onclick);
        addvarieties_name = (EditText) findViewById(R.id.addvarieties_name);//品种名称
        addvarieties_second = (LinearLayout) findViewById(R.id.addvarieties_second);//品种世代
        addvarieties_secondname = (TextView) findViewById(R.id.addvarieties_secondname);
        addvarieties_personname = (EditText) findViewById(R.id.addvarieties_personname);//制种企业联系人
        addvarieties_number1 = (EditText) findViewById(R.id.addvarieties_number1);//联系电话
        addvarieties_personname2 = (EditText) findViewById(R.id.addvarieties_personname2);//销售企业联系人
        addvarieties_number2 = (EditText) findViewById(R.id.addvarieties_number2);//联系电话
        addvarieties_remark = (EditText) findViewById(R.id.addvarieties_remark);//备注
        addvarieties_keep = (TextView) findViewById(R.id.addvarieties_keep);//保存或保存并提交
        addvarieties_rightimg1 = (ImageView) findViewById(R.id.addvarieties_rightimg1);
        addvarieties_second.setOnClickListener(onclick);
        addvarieties_keep.setOnClickListener(onclick);
        animaltype = getIntent().getStringExtra("animaltype");
        language = MyTabbar.getLanguage(AddVarietiesActivity.this);
        varietiesid = getIntent().getStringExtra("varietiesid");
        // Edit mode: the title changes, the record is fetched asynchronously, the fields are
        // locked and the button shows the edit label, so the first tap unlocks the form rather
        // than submitting. Fetched values arrive later and overwrite the field texts.
        if (!varietiesid.equals("0")) {//编辑品种
            titlebar_title.setText(getResources().getString(R.string.addvarieties_title2));
            getMessage(AddVarietiesActivity.this, varietiesid, language);
            setClickYesNo(false);
            addvarieties_keep.setText(getResources().getString(R.string.see_farmer_edit));
        } else {//新增品种
            // In add mode there is no record to read, so the creator and organisation ids come
            // from MyTabbar's stored values.
            CreatorId = MyTabbar.getUserid(AddVarietiesActivity.this);
            OrgId = MyTabbar.getOrgId(AddVarietiesActivity.this);
        }
        addvarieties_second.setVisibility(View.VISIBLE);
        // Runs in both modes alongside getMessage; each request shows and dismisses its own
        // progress dialog.
        getGeneration(AddVarietiesActivity.this, language);//得到品种代数据
    }

    /**
     * Turns editing of all input fields and the generation row on or off together. When enabled it
     * shows the arrow image and hint texts; when disabled it clears the hints so empty read-only
     * fields show nothing. The keep button's label is not touched here, so callers set it
     * themselves.
     */
    private void setClickYesNo(boolean enabled) {
        addvarieties_name.setEnabled(enabled);
        addvarieties_second.setEnabled(enabled);
        addvarieties_personname.setEnabled(enabled);
        addvarieties_number1.setEnabled(enabled);
        addvarieties_personname2.setEnabled(enabled);
        addvarieties_number2.setEnabled(enabled);
        addvarieties_remark.setEnabled(enabled);
        if (enabled) {
            addvarieties_rightimg1.setImageResource(R.mipmap.rightimg);
            addvarieties_name.setHint(getResources().getString(R.string.mydata_text7));
            addvarieties_secondname.setHint(getResources().getString(R.string.mydata_text8));
            addvarieties_personname.setHint(getResources().getString(R.string.mydata_text7));
            addvarieties_number1.setHint(getResources().getString(R.string.mydata_text7));
            addvarieties_personname2.setHint(getResources().getString(R.string.mydata_text7));
            addvarieties_number2.setHint(getResources().getString(R.string.mydata_text7));
            addvarieties_remark.setHint(getResources().getString(R.string.mydata_text7));
        } else {
            addvarieties_rightimg1.setImageResource(R.mipmap.back);
            addvarieties_name.setHint("");
            addvarieties_secondname.setHint("");
            addvarieties_personname.setHint("");
            addvarieties_number1.setHint("");
            addvarieties_personname2.setHint("");
            addvarieties_number2.setHint("");
            addvarieties_remark.setHint("");
        }
    }

    /**
     * One listener serves the back arrow, the generation row and the keep button, dispatching on
     * the clicked view id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.titlebar_back://上一步
                    finish();
                    break;
                case R.id.addvarieties_second://品种世代
                    // The picker opens only after getGeneration has added entries; before the
                    // response arrives, or if it failed or returned no items, a toast is shown
                    // instead.
                    if (generationlist.size() != 0) {
                        DialogUsually.HuiDiao huidiao = new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter adapter, final Dialog dialog, TextView tvEsc, LinearLayout llContent) {
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                                        // The clicked position indexes generationlist directly,
                                        // because the same list was handed to getDialogList.
                                        // Example: tapping the second row takes
                                        // generationlist.get(1), shows its Name and stores its Id
                                        // as generationid.
                                        UsuallyEmpty empty = (UsuallyEmpty) generationlist.get(i);
                                        try {
                                            addvarieties_secondname.setText(empty.getName());
                                            generationid = empty.getId();
                                        } catch (Exception e) {
                                        }
                                        dialog.dismiss();
                                    }
                                });
                                tvEsc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The dialog's escape text clears the choice: empty label
                                        // and generationid back to "-1".
                                        addvarieties_secondname.setText("");
                                        generationid = "-1";
                                        dialog.dismiss();
                                    }
                                });
                            }
                        };
                        DialogUsually.getDialogList(huidiao, AddVarietiesActivity.this, generationlist, 0);
                    } else {
                        Utils.MyToast(AddVarietiesActivity.this, getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.addvarieties_keep://保存
                    // The button's label serves as the mode flag: when it equals the submit string
                    // the form is unlocked and this tap submits; any other label makes the tap
                    // unlock the form and switch the label to submit.
                    if (addvarieties_keep.getText().equals(getResources().getString(R.string.see_farmer_subit))) {
                        // The name is always required; the generation is required only when
                        // animaltype is "18", and the check reads the shown label rather than
                        // generationid.
                        if (addvarieties_name.getText().toString().trim().equals("")) {
                            Utils.MyToast(AddVarietiesActivity.this, getResources().getString(R.string.addvaccine_input_name));
                        } else if (addvarieties_secondname.getText().toString().trim().equals("") && animaltype.equals("18")) {
                            Utils.MyToast(AddVarietiesActivity.this, getResources().getString(R.string.addvaccine_input_generation));
                        } else {
                            String name = addvarieties_name.getText().toString().trim();
                            String personname = addvarieties_personname.getText().toString().trim();
                            String number1 = addvarieties_number1.getText().toString().trim();
                            String personname2 = addvarieties_personname2.getText().toString().trim();
                            String number2 = addvarieties_number2.getText().toString().trim();
                            String remark = addvarieties_remark.getText().toString().trim();
                            // Arguments are positional. personname2 and number2 are sent as
                            // OtherComContact and OtherComMobile.
                            setMessage(varietiesid, name, generationid, personname, number1, personname2, number2, remark);
                            // Locks the form right after sending; setMessage's response either
                            // finishes the screen on success or unlocks the form again on any
                            // other code.
                            setClickYesNo(false);
                        }
                    } else {
                        setClickYesNo(true);
                        addvarieties_keep.setText(getResources().getString(R.string.see_farmer_subit));
                    }
                    break;
            }
        }
    };

    //得到品种代详情
    private void getMessage(final Activity mactivity, String varietiesid, String language) {
        // Shows a progress dialog, posts {"Id": varietiesid} to GetVariety, and dismisses the
        // dialog in both the failure and the response callback.
        final Dialog mydialog = MyProgress.getDialogs(mactivity);
        try {
            JSONObject dataObject = new JSONObject();
            dataObject.put("Id", varietiesid);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Common/GetVariety", dataObject.toString(),
                    this, new CallBackUtil.CallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            MyLog.i("wang", "GetVariety接口调用失败" + e.toString());
                            mydialog.dismiss();
                            Utils.MyToast(mactivity, mactivity.getResources().getString(R.string.network_error));
                        }

                        @Override
                        public void onResponse(String response) {
                            mydialog.dismiss();
                            MyLog.i("wang", "GetVariety接口调用成功" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Only Code "1000" fills the form; any other code, or any JSON
                                // exception while reading fields, shows the network error toast.
                                if (jsonObject.getString("Code").equals("1000")) {//1000成功
                                    JSONObject data = jsonObject.getJSONObject("Data");
                                    // The value is discarded, but getString still throws if Id is
                                    // missing, which sends control to the catch below.
                                    data.getString("Id");
                                    String Name = data.getString("Name");
                                    String Generation = data.getString("Generation");
                                    String MyComContact = data.getString("MyComContact");
                                    String MyComMobile = data.getString("MyComMobile");
                                    String OtherComContact = data.getString("OtherComContact");
                                    String OtherComMobile = data.getString("OtherComMobile");
                                    String Mark = data.getString("Mark");
                                    // org.json returns a JSON null as the text "null" from
                                    // getString, so each field is mapped back to an empty string
                                    // before it is shown.
                                    if (Name.equals("null"))
                                        Name = "";
                                    if (Generation.equals("null"))
                                        Generation = "";
                                    if (MyComContact.equals("null"))
                                        MyComContact = "";
                                    if (MyComMobile.equals("null"))
                                        MyComMobile = "";
                                    if (OtherComContact.equals("null"))
                                        OtherComContact = "";
                                    if (OtherComMobile.equals("null"))
                                        OtherComMobile = "";
                                    if (Mark.equals("null"))
                                        Mark = "";
                                    // Keeping the fetched generation means a resubmit without
                                    // re-picking sends the stored value instead of "-1".
                                    generationid = Generation;//品种代id
                                    CreatorId = data.getString("CreateUserId");//创建人id
                                    OrgId = data.getString("OrgId");//组织id
                                    addvarieties_name.setText(Name);
                                    // Only generation ids "53", "54" and "55" map to labels; any
                                    // other value leaves the label unchanged while generationid
                                    // still holds it.
                                    if (Generation.equals("53")) {
                                        addvarieties_secondname.setText(getString(R.string.tung_manage_input_varieties1));
                                    } else if (Generation.equals("54")) {
                                        addvarieties_secondname.setText(getString(R.string.tung_manage_input_varieties2));
                                    } else if (Generation.equals("55")) {
                                        addvarieties_secondname.setText(getString(R.string.tung_manage_input_varieties3));
                                    }
                                    addvarieties_personname.setText(MyComContact);//制种企业联系人
                                    addvarieties_number1.setText(MyComMobile);//联系电话1
                                    addvarieties_personname2.setText(OtherComContact);//销售企业联系人
                                    addvarieties_number2.setText(OtherComMobile);//联系电话2
                                    addvarieties_remark.setText(Mark);//品种备注
                                } else {
                                    Utils.MyToast(mactivity, mactivity.getResources().getString(R.string.network_error));
                                }
                            } catch (Exception e) {
                                Utils.MyToast(mactivity, mactivity.getResources().getString(R.string.network_error));
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //得到品种代数据
    private void getGeneration(final Activity mactivity, String language) {
        // Posts the app language to GetGeneration and appends each Data item's Name and Id to
        // generationlist in response order. Nothing clears the list first, so each call adds to
        // whatever it already holds; init calls it once.
        final Dialog mydialog = MyProgress.getDialogs(mactivity);
        try {
            JSONObject dataObject = new JSONObject();
            dataObject.put("Language", language);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/ProdData/GetGeneration", dataObject.toString(),
                    this, new CallBackUtil.CallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            MyLog.i("wang", "GetGeneration接口调用失败" + e.toString());
                            mydialog.dismiss();
                            Utils.MyToast(mactivity, mactivity.getResources().getString(R.string.network_error));
                        }

                        @Override
                        public void onResponse(String response) {
                            mydialog.dismiss();
                            MyLog.i("wang", "GetGeneration接口调用成功" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getString("Code").equals("1000")) {//请求成功
                                    JSONArray jsonarray = jsonObject.getJSONArray("Data");
                                    for (int i = 0; i < jsonarray.length(); i++) {//遍历数组
                                        // A missing Name or Id, or a non-object element, throws
                                        // into the empty catch below, which keeps the items added
                                        // before it and shows no toast.
                                        JSONObject item = (JSONObject) jsonarray.get(i);
                                        UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                        usuallyEmpty.setName(item.getString("Name"));//名称
                                        usuallyEmpty.setId(item.getString("Id"));//id
                                        generationlist.add(usuallyEmpty);
                                    }
                                } else {
                                    Utils.MyToast(mactivity, mactivity.getResources().getString(R.string.network_error));
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //新增或编辑品种
    public void setMessage(String varietiesid, String name, String generation, String myComContact,
                           String myComMobile, String otherComContact, String otherComMobile, String mark) {
        // Builds the request body from the arguments; the personname2 and number2 fields arrive as
        // otherComContact and otherComMobile.
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject dataObject = new JSONObject();
            dataObject.put("Name", name);
            dataObject.put("Generation", generation);
            dataObject.put("MyComContact", myComContact);
            dataObject.put("MyComMobile", myComMobile);
            dataObject.put("OtherComContact", otherComContact);
            dataObject.put("OtherComMobile", otherComMobile);
            dataObject.put("Mark", mark);
            String Url;
            // The mode test reads the field this.varietiesid, while the Id sent is the parameter;
            // the only caller passes the field, so both agree. Edit mode posts Id to
            // UpdateVariety, add mode posts DataType "2" to AddVariety without an Id.
            if (!this.varietiesid.equals("0")) {//编辑品种
                dataObject.put("Id", varietiesid);
                Url = appUtils.URLKINGHOO5 + "api/Common/UpdateVariety";
            } else {//新增品种
                dataObject.put("DataType", "2");
                Url = appUtils.URLKINGHOO5 + "api/Common/AddVariety";
            }
            // One callback serves both endpoints, so the add and update logs share the
            // AddOrModifyVarieties tag.
            OkhttpUtil.okHttpPostJson(Url, dataObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "AddOrModifyVarieties接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(AddVarietiesActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "AddOrModifyVarieties接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Success shows a toast and closes the screen. Any other code shows the
                        // error toast and unlocks the form, which keeps the submit label.
                        if (jsonObject.getString("Code").equals("1000")) {//成功
                            Utils.MyToast(AddVarietiesActivity.this, getResources().getString(R.string.add_farmer_custom_keepsubmit));
                            finish();
                        } else {
                            Utils.MyToast(AddVarietiesActivity.this, getResources().getString(R.string.network_error));
                            // Unlocking restores editing; the button still reads submit because
                            // submitting never changed it.
                            setClickYesNo(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // An exception here means no callback was registered to dismiss the progress dialog,
            // so it is closed directly.
            mydialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        ActivityCollector.removeActivity(this);//从集合中移除
    }
}
