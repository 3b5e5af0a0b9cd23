/*
 * Form screen that creates or edits a drug record on the server. init reads the "drugid" extra.
 * "0" starts an empty form stamped with the signed-in user and organisation, while any other id
 * loads that record through getMessage and fills both the fields and the id fields. The mode,
 * supplier and unit pickers open list dialogs over lists loaded in init, and each one writes a
 * label plus a matching id field. The save button checks the required fields in a fixed order.
 * setMessage then posts everything in one JSON body to a single add-or-modify endpoint and closes
 * the screen when the reply code is "1000".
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
import com.cytanex.user.farmerzai.util.CommonlyUrl;
import com.cytanex.user.farmerzai.util.DialogUsually;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddDrugActivity extends MyActivity {

    private ImageView titlebar_back;                    // 返回
    private TextView titlebar_title;                    // 标题
    private EditText adddrug_name;                      // 药品名称
    private EditText adddrug_company;                           // 剂量值
    private TextView drug_companyone;                           // 单位
    private ImageView drug_companytwo;                          // 单位
    /**
     * Unit choices as UsuallyEmpty items. dialog_company indexes into it by adapter position, and
     * the save step falls back to its first entry when no unit was picked.
     */
    private ArrayList companylist = new ArrayList();
    /**
     * Selected unit id, where "-1" means no unit has been chosen yet. A pick in dialog_company or
     * a record loaded by getMessage sets it.
     */
    private String companyid="-1";

    private LinearLayout adddrug_mode;                  // 给药方式
    private TextView adddrug_modename;
    /**
     * Administration-method choices as UsuallyEmpty items, read by adapter position when a row in
     * the mode dialog is tapped.
     */
    private ArrayList modelist = new ArrayList();
    /**
     * "-1" marks no choice and is sent as is, because the save step checks only the mode label
     * text, not this id.
     */
    private String modeid="-1";                         // 对应id

    private EditText adddrug_treatment;                 // 疗程
    private LinearLayout adddrug_supplier;              // 供应商
    private TextView adddrug_suppliername;
    private ArrayList supplierlist = new ArrayList();
    /**
     * Supplier is optional, so if none is picked, or the pick is cleared, setMessage sends "-1" as
     * SupplierId.
     */
    private String supplierid="-1";                     // 对应id

    private EditText adddrug_remark;                    // 备注
    private TextView adddrug_keep;                      // 保存
    /**
     * init overwrites this with the "drugid" extra. It goes out as the Id field, so the shared
     * endpoint receives "0" for a new drug.
     */
    private String drugid = "0";                        // 0表示新增，否则为编辑的药品id

    /**
     * Owner ids sent on save. They come from the signed-in user in new mode, or from the loaded
     * record in edit mode, so an edit keeps the original creator and organisation.
     */
    private String OrgId;
    private String CreatorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the screen with ActivityCollector. onDestroy removes it, so the two calls must
        // stay paired.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(AddDrugActivity.this,getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_add_drug);
        init();
    }

    private void init(){
        titlebar_title = findViewById(R.id.titlebar_title);
        titlebar_back = findViewById(R.id.titlebar_back);
        titlebar_title.setText(getResources().getString(R.string.adddrug_title));
        titlebar_back.setOnClickListener(onclick);

        adddrug_name = findViewById(R.id.adddrug_name);
        adddrug_company = findViewById(R.id.adddrug_company);

        adddrug_mode = findViewById(R.id.adddrug_mode);
        adddrug_modename = findViewById(R.id.adddrug_modename);
        adddrug_treatment = findViewById(R.id.adddrug_treatment);

        adddrug_supplier = findViewById(R.id.adddrug_supplier);
        adddrug_suppliername = findViewById(R.id.adddrug_suppliername);
        adddrug_remark = findViewById(R.id.adddrug_remark);
        adddrug_keep = findViewById(R.id.adddrug_keep);

        drug_companyone = findViewById(R.id.drug_companyone);
        drug_companytwo = findViewById(R.id.drug_companytwo);

        adddrug_mode.setOnClickListener(onclick);
        adddrug_supplier.setOnClickListener(onclick);
        adddrug_keep.setOnClickListener(onclick);
        drug_companyone.setOnClickListener(onclick);
        drug_companytwo.setOnClickListener(onclick);

        // The three choice lists are fetched once per screen. Each picker later shows a toast
        // instead of a dialog when its list is empty. getDoseAndCompany also receives the unit
        // label view.
        modelist = CommonlyUrl.getDrugMode(AddDrugActivity.this);
        supplierlist = CommonlyUrl.getSupplier(AddDrugActivity.this);
        companylist = CommonlyUrl.getDoseAndCompany(AddDrugActivity.this,drug_companyone);

        // Decides the mode. "0" keeps the add title and stamps the current user, while anything
        // else switches the title and loads the record by id.
        drugid = getIntent().getStringExtra("drugid");
        if(!drugid.equals("0")){
            titlebar_title.setText(getResources().getString(R.string.adddrug_title2));
            getMessage(AddDrugActivity.this,drugid);
        }else{
            CreatorId = MyTabbar.getUserid(AddDrugActivity.this);
            OrgId = MyTabbar.getOrgId(AddDrugActivity.this);
        }
    }

    // 点击事件
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.adddrug_mode:                     // 给药方式列表
                    // An empty list leaves nothing to choose, so a toast replaces the dialog.
                    if(modelist.size() != 0){
                        DialogUsually.HuiDiao modehuidiao = new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter myadpter, final Dialog mydialog, TextView tv, LinearLayout myback) {
                                myadpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Position maps straight into modelist, so the dialog rows
                                        // must be in the list's order. The try block swallows any
                                        // failure reading the item, and the dialog closes either
                                        // way.
                                        UsuallyEmpty ue = (UsuallyEmpty) modelist.get(position);
                                        try{
                                            adddrug_modename.setText(ue.getName());
                                            modeid = ue.getId();
                                        }catch (Exception e){

                                        }
                                        mydialog.dismiss();
                                    }
                                });
                                tv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Clearing empties the label and resets the id to "-1".
                                        // With the label empty, the save check on the mode name
                                        // then blocks saving.
                                        adddrug_modename.setText("");
                                        modeid = "-1";
                                        mydialog.dismiss();
                                    }
                                });
                            }
                        };
                        DialogUsually.getDialogList(modehuidiao,AddDrugActivity.this,modelist,0);
                    }else{
                        Utils.MyToast(AddDrugActivity.this,getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.adddrug_supplier:                     // 供应商列表
                    if(supplierlist.size() != 0){
                        DialogUsually.HuiDiao supplierhuidiao = new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter myadpter, final Dialog mydialog, TextView tv, LinearLayout myback) {
                                myadpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Uses the same position-to-list mapping as the mode
                                        // picker, applied to supplierlist.
                                        UsuallyEmpty ue = (UsuallyEmpty) supplierlist.get(position);
                                        try{
                                            adddrug_suppliername.setText(ue.getName());
                                            supplierid = ue.getId();
                                        }catch (Exception e){

                                        }
                                        mydialog.dismiss();
                                    }
                                });
                                tv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Clears the supplier choice. Unlike the mode, the
                                        // supplier is optional, so a save can still go ahead with
                                        // "-1".
                                        adddrug_suppliername.setText("");
                                        supplierid = "-1";
                                        mydialog.dismiss();
                                    }
                                });
                            }
                        };
                        DialogUsually.getDialogList(supplierhuidiao,AddDrugActivity.this,supplierlist,0);
                    }else{
                        Utils.MyToast(AddDrugActivity.this,getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.adddrug_keep:                     // 保存信息
                    // Checks run in order, and only the first failing one shows its toast: name,
                    // dose value, mode label, treatment period, and finally a unit that is either
                    // chosen or available from the list.
                    if(adddrug_name.getText().toString().trim().equals("")){
                        Utils.MyToast(AddDrugActivity.this,getResources().getString(R.string.drug_medicine_suppliername));
                    }else if(adddrug_company.getText().toString().trim().equals("")){
                        Utils.MyToast(AddDrugActivity.this,getResources().getString(R.string.immune_medicine_company));
                    }else if(adddrug_modename.getText().toString().trim().equals("")){
                        Utils.MyToast(AddDrugActivity.this,getResources().getString(R.string.immune_medicine_modename));
                    }else if(adddrug_treatment.getText().toString().trim().equals("")){
                        Utils.MyToast(AddDrugActivity.this,getResources().getString(R.string.immune_input5));
                    }else if(companyid.equals("-1") && companylist.size() == 0){
                        Utils.MyToast(AddDrugActivity.this,getResources().getString(R.string.data_empty));
                    }else{
                        // Example: the user never opened the unit dialog and the list holds units
                        // A and B, so companyid becomes A's id. UnitName is still read from
                        // whatever the label shows.
                        if(companyid.equals("-1")){
                            UsuallyEmpty ue = (UsuallyEmpty) companylist.get(0);
                            companyid = ue.getId();
                        }

                        String name = adddrug_name.getText().toString().trim();                     // 药品名称
                        String dosage = adddrug_company.getText().toString().trim();                // 剂量值
                        String UnitName = drug_companyone.getText().toString().trim();              // 剂量单位
                        String ApplicationMethodName = adddrug_modename.getText().toString().trim(); // 给药方式
                        String TreatmentPeriod = adddrug_treatment.getText().toString().trim();     // 疗程
                        String remark = adddrug_remark.getText().toString().trim();                 // 备注

                        // modeid and supplierid come from the fields that the pickers or
                        // getMessage filled, not from the labels.
                        setMessage(drugid,name,dosage,companyid,UnitName,modeid,ApplicationMethodName,TreatmentPeriod,supplierid,CreatorId,OrgId,remark);
                    }

                    break;
                case R.id.drug_companyone:                                  // 单位
                    dialog_company();
                    break;
                case R.id.drug_companytwo:
                    dialog_company();
                    break;
                case R.id.titlebar_back:
                    finish();
                    break;
            }
        }
    };

    // 选择单位
    private void dialog_company(){
        // Unit picker that follows the same pattern as the mode picker, but offers no clear action
        // because tv and myback are hidden.
        if(companylist.size() != 0){
            DialogUsually.HuiDiao companyhuidiao = new DialogUsually.HuiDiao() {
                @Override
                public void success(UsuallyListAdapter myadpter, final Dialog mydialog, TextView tv, LinearLayout myback) {
                    myadpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            UsuallyEmpty unit = (UsuallyEmpty) companylist.get(position);
                            try{
                                drug_companyone.setText(unit.getName());
                                companyid = unit.getId();
                            }catch (Exception e){

                            }
                            mydialog.dismiss();
                        }
                    });
                    // Hiding the clear and back views means a chosen unit can only be replaced,
                    // never reset to "-1".
                    tv.setVisibility(View.GONE);
                    myback.setVisibility(View.GONE);
                }
            };
            DialogUsually.getDialogList(companyhuidiao,this,companylist,0);
        }else{
            Utils.MyToast(this,getResources().getString(R.string.data_empty));
        }
    }

    // 根据id 查询药品信息
    private void getMessage(final Activity activity, String drugid){
        // Both callbacks below dismiss this progress dialog.
        final Dialog mydialog = MyProgress.getDialogs(activity);
        try{
            JSONObject json = new JSONObject();
            // The request body is just {"Id": drugid}.
            json.put("Id",drugid);

            String url = appUtils.URLKINGHOO1 + "api/ProdData/GetMedichineById";
            OkhttpUtil.okHttpPostJson(url,json.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetMedichineById接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang","GetMedichineById接口调用成功" + response);
                    try{
                        JSONObject jsonObj = new JSONObject(response);
                        // Any code other than "1000" leaves the form empty and shows the network
                        // error. A missing key in Data throws and lands in the catch, which shows
                        // the same toast.
                        if(jsonObj.getString("Code").equals("1000")){
                            JSONObject data = jsonObj.getJSONObject("Data");
                            // The value is discarded, but getString still throws if "Id" is
                            // absent, which sends control to the catch.
                            data.getString("Id");
                            String Name = data.getString("Name");                 // 药品名称
                            // These assignments fill the id fields alongside the labels, so a save
                            // after loading sends the stored ids even if the user opens no picker.
                            modeid = data.getString("ApplicationMethodId");       // 给药方式
                            String Mark = data.getString("Mark");                 // 备注
                            String appname = data.getString("ApplicationMethodName");          // 给药方式名字
                            String Dosage = data.getString("Dosage");                          // 剂量值
                            // The loaded owner ids replace the ones init would set for a new drug,
                            // which keeps the record's original creator and organisation on save.
                            OrgId = data.getString("OrgId");                                   // 获取创建公司id
                            CreatorId = data.getString("CreatorId");                           // 获取创建人员id
                            supplierid = data.getString("SupplierId");                         // 获取供应商id
                            String TreatmentPeriod = data.getString("TreatmentPeriod");        // 疗程
                            companyid = data.getString("UnitId");                              // 剂量单位id
                            String UnitName = data.getString("UnitName");                      // 剂量单位名字
                            String supplierName = data.getString("SupplierName");              // 供应商名字

                            adddrug_name.setText(Name);                             // 药品名字
                            adddrug_company.setText(Dosage);                        // 剂量值
                            drug_companyone.setText(UnitName);                      // 剂量单位
                            adddrug_modename.setText(appname);                      // 给药方式
                            adddrug_treatment.setText(TreatmentPeriod);             // 疗程
                            adddrug_suppliername.setText(supplierName);             // 供应商
                            adddrug_remark.setText(Mark);                           // 备注
                        }else{
                            Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){
                        Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // 新增或编辑药品
    public void setMessage(String drugid, String name, String dosage, String unitId, String unitName, String applicationMethodId,
                           String applicationMethodName, String treatmentPeriod, String supplierId, String CreatorId, String orgId, String mark){
        final Dialog mydialog = MyProgress.getDialogs(AddDrugActivity.this);
        try{
            JSONObject json = new JSONObject();
            // Id is "0" for a new drug or the record id when editing, and one endpoint handles
            // both cases.
            json.put("Id",drugid);
            json.put("Name",name);
            json.put("Dosage",dosage);
            json.put("UnitId",unitId);
            json.put("UnitName",unitName);
            json.put("ApplicationMethodId",applicationMethodId);
            json.put("ApplicationMethodName",applicationMethodName);
            json.put("TreatmentPeriod",treatmentPeriod);
            json.put("SupplierId",supplierId);
            json.put("Mark",mark);
            json.put("CreatorId",CreatorId);
            json.put("OrgId",orgId);

            String url = appUtils.URLKINGHOO1 + "api/ProdData/AddOrModifyMedichine";
            OkhttpUtil.okHttpPostJson(url, json.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","AddOrModifyMedichine口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(AddDrugActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang","AddOrModifyMedichine接口调用成功" + response);
                    try{
                        JSONObject mjson = new JSONObject(response);
                        // Only code "1000" confirms and closes the screen. Any other code leaves
                        // the form open and shows the network error.
                        if(mjson.getString("Code").equals("1000")){
                            Utils.MyToast(AddDrugActivity.this,getResources().getString(R.string.add_farmer_custom_keepsubmit));
                            finish();
                        }else{
                            Utils.MyToast(AddDrugActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            // Dismisses the progress dialog when building the request throws, since no callback
            // would run in that case.
            mydialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
