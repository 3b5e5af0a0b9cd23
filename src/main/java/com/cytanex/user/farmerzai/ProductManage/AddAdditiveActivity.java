/*
 * Shows a form that creates or edits one feed additive record and sends it to the server as JSON.
 * init binds the views, loads the option lists for application method, supplier and manufacturer,
 * and reads the additiveid extra; any value other than "0" makes getMessage fetch that record and
 * fill the form. Each picker opens a DialogUsually list dialog and sets both the shown name and a
 * matching id field, which holds "-1" until something is chosen. The save button checks the inputs
 * and passes them with those ids to setMessage, which posts them and closes the page when the
 * reply Code is "1000".
 */
package com.cytanex.user.farmerzai.ProductManage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

/**
 * 添加饲料添加剂
 */
public class AddAdditiveActivity extends MyActivity {
    //获取对应控件
    private TextView titlebar_title;//返回页面标题
    private ImageView titlebar_back;//返回按钮
    private EditText addadditive_name;//添加剂名称
    /**
     * Despite its name, this box holds the dosage and its text is sent as Dosage. The manufacturer
     * is held by addadditive_companyone and companyid.
     */
    private EditText addadditive_company;//每毫升含量
    /**
     * Acts as a clickable picker: tapping it, or the arrow in addadditive_companytwo, opens
     * dialog_company. Its text is sent as UnitName.
     */
    private TextView addadditive_companyone;//生产厂家
    private ImageView addadditive_companytwo;//生产厂家背景箭头
    /**
     * Raw list of UsuallyEmpty entries that are read back by casting. A row position from the
     * picker dialog is used as a direct index into this list.
     */
    private ArrayList companylist = new ArrayList();//生产厂家集合
    /**
     * "-1" means no manufacturer has been chosen. On save it then falls back to the first list
     * entry, and getMessage overwrites it with the stored UnitId.
     */
    private String companyid="-1";//生产厂家id
    private LinearLayout addadditive_mode;//给药方式
    private TextView addadditive_modename;//给药方式输入
    private ArrayList modelist = new ArrayList();//给药方式数据集合
    /**
     * "-1" marks no method chosen, and the clear row in the method dialog resets it to this value.
     * Save checks only the shown name, not this id.
     */
    private String modeid = "-1";//给药方式id
    private EditText addadditive_wait;//休药期
    private EditText addadditive_treatment;//中毒期
    /**
     * Clickable row that opens the supplier picker. The chosen name goes into
     * addadditive_suppliername.
     */
    private LinearLayout addadditive_supplier;
    private TextView addadditive_suppliername;//供应商输入
    private ArrayList supplierlist = new ArrayList();//供应商数据集合
    /**
     * Follows the same "-1" rule as modeid and is reset by the clear row in the supplier dialog.
     */
    private String supplierid="-1";//供应商id
    private EditText addadditive_remark;//备注
    private TextView addadditive_keep; //保存
    /**
     * init replaces this value with the additiveid extra, so the default only lasts until then. It
     * is sent as Id.
     */
    private String additiveid="0";//添加剂id(0为新增)
    /**
     * For a new record it is taken from MyTabbar, and when editing it comes from the loaded
     * record, so an edit keeps the stored creator. It stays null if an edit load never succeeds.
     */
    private String CreatorId;//制单人
    /**
     * Filled the same way as CreatorId: from MyTabbar for a new record, or from the server reply
     * when editing.
     */
    private String OrgId;//农户id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(AddAdditiveActivity.this, getResources().getColor(R.color.myblue));//全局设置顶部状态栏颜色
        // Has to run before init, because init looks up every view with findViewById.
        setContentView(R.layout.activity_add_additive);//设置页面
        init();
    }

    /**
     * @Description 页面控件事件点击初始化
     * @Benefit 点击事件
     */
    private void init() {
        titlebar_title=findViewById(R.id.titlebar_title);
        titlebar_back=findViewById(R.id.titlebar_back);
        titlebar_title.setText(getResources().getString(R.string.addadditive_title));
        // One shared listener, onclick, serves every clickable view here and tells them apart by
        // view id.
        titlebar_back.setOnClickListener(onclick);
        addadditive_name=findViewById(R.id.addadditive_name);
        addadditive_company=findViewById(R.id.addadditive_company);
        addadditive_mode=findViewById(R.id.addadditive_mode);
        addadditive_modename=findViewById(R.id.addadditive_modename);
        addadditive_wait=findViewById(R.id.addadditive_wait);
        addadditive_treatment=findViewById(R.id.addadditive_treatment);
        addadditive_supplier=findViewById(R.id.addadditive_supplier);
        addadditive_suppliername=findViewById(R.id.addadditive_suppliername);
        addadditive_remark=findViewById(R.id.addadditive_remark);
        addadditive_keep=findViewById(R.id.addadditive_keep);
        addadditive_companyone=findViewById(R.id.addadditive_companyone);
        addadditive_companytwo=findViewById(R.id.addadditive_companytwo);
        addadditive_mode.setOnClickListener(onclick);
        addadditive_supplier.setOnClickListener(onclick);
        addadditive_keep.setOnClickListener(onclick);
        // Both the manufacturer text and its arrow image open the same picker.
        addadditive_companyone.setOnClickListener(onclick);
        addadditive_companytwo.setOnClickListener(onclick);
        //获取给药方式
        modelist= CommonlyUrl.getDrugMode(this);
        //供应商
        supplierlist= CommonlyUrl.getSupplier(this);
        //生产厂家
        companylist = CommonlyUrl.getDoseAndCompany(this,addadditive_companyone);
        // The launching Intent is expected to carry an additiveid string. "0" opens an empty form,
        // and any other value is taken as the id of an existing record.
        Intent intent=getIntent();
        additiveid=intent.getStringExtra("additiveid");
        if(!additiveid.equals("0")){
            //编辑详情
            titlebar_title.setText(getResources().getString(R.string.addadditive_title2));
            // The request runs asynchronously, so the form stays empty until the reply arrives and
            // getMessage fills it.
            getMessage(this,additiveid);
        }else{
            //新增
            CreatorId = MyTabbar.getUserid(AddAdditiveActivity.this);//用户id
            OrgId = MyTabbar.getOrgId(AddAdditiveActivity.this);//农户id
        }
    }

    /**
     * @Description 页面控件点击事件
     * @Benefit 页面控件点击事件
     */
    View.OnClickListener onclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Cases are matched by view id, and a view with no case here does nothing.
            switch (v.getId()) {
                case R.id.titlebar_back://返回
                    finish();
                    break;
                case R.id.addadditive_mode: //给药方式
                    // DialogUsually hands this callback the list adapter, the dialog, a clear row
                    // (itemSelect) and a layout once it builds the dialog, and the row clicks are
                    // wired here.
                    final DialogUsually.HuiDiao modehuidiao = new DialogUsually.HuiDiao() {
                        @Override
                        public void success(UsuallyListAdapter adapter, final Dialog dialog, final TextView itemSelect, LinearLayout linearLayout) {
                            //item点击事件
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The position indexes modelist, the same list handed to
                                    // getDialogList; for example, tapping the third row reads
                                    // modelist.get(2).
                                    UsuallyEmpty model= (UsuallyEmpty) modelist.get(position);
                                    // An exception from the entry is swallowed and the dialog
                                    // still closes, so the name and id keep whatever was set
                                    // before the throw.
                                    try {
                                        addadditive_modename.setText(model.getName());
                                        modeid = model.getId();
                                    } catch (Exception e) {
                                    }
                                    dialog.dismiss();
                                }
                            });
                            itemSelect.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Clearing empties the shown name, so a later save stops at
                                    // the application method prompt.
                                    addadditive_modename.setText("");
                                    modeid="-1";
                                    dialog.dismiss();
                                }
                            });
                        }
                    };
                    // An empty list opens no dialog and only shows the data_empty notice.
                    if(modelist.size()!=0){
                        DialogUsually.getDialogList(modehuidiao,AddAdditiveActivity.this,modelist,0);
                    }else{
                        Utils.MyToast(AddAdditiveActivity.this,getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.addadditive_supplier: //供应商
                    // Uses the same pattern as the method picker, applied to supplierlist, the
                    // supplier name view and supplierid.
                    final DialogUsually.HuiDiao supplierhuidiao = new DialogUsually.HuiDiao() {
                        @Override
                        public void success(UsuallyListAdapter adapter, final Dialog dialog, final TextView itemSelect, LinearLayout linearLayout) {
                            //item点击事件
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The position indexes supplierlist, which is the list passed
                                    // to getDialogList below.
                                    UsuallyEmpty supplier= (UsuallyEmpty) supplierlist.get(position);
                                    try {
                                        addadditive_suppliername.setText(supplier.getName());
                                        supplierid = supplier.getId();
                                    } catch (Exception e) {
                                    }
                                    dialog.dismiss();
                                }
                            });
                            itemSelect.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // After clearing, save stops at the supplier prompt until a
                                    // supplier is picked again.
                                    addadditive_suppliername.setText("");
                                    supplierid="-1";
                                    dialog.dismiss();
                                }
                            });
                        }
                    };
                    if(supplierlist.size()!=0){
                        DialogUsually.getDialogList(supplierhuidiao,AddAdditiveActivity.this,supplierlist,0);
                    }else{
                        Utils.MyToast(AddAdditiveActivity.this,getResources().getString(R.string.data_empty));
                    }
                    break;
                // Both manufacturer views lead to dialog_company, so the two cases behave the
                // same.
                case R.id.addadditive_companyone://生产厂家
                    dialog_company();
                    break;
                case R.id.addadditive_companytwo://生产厂家背景
                    dialog_company();
                    break;
                case R.id.addadditive_keep://保存
                    // Checks run in form order and stop at the first empty field with that field's
                    // prompt: name, dosage, application method, withdrawal period, toxic period,
                    // then supplier. For example, a filled name with an empty dosage box shows
                    // only the dosage prompt.
                    String name =addadditive_name.getText().toString().trim();//添加剂名称
                    if(name.equals("")){
                        Utils.MyToast(AddAdditiveActivity.this,getResources().getString(R.string.additive_input_name));
                        return;
                    }
                    String company = addadditive_company.getText().toString().trim();//每毫升含量
                    if(company.equals("")){
                        Utils.MyToast(AddAdditiveActivity.this,getResources().getString(R.string.immune_medicine_company));
                        return;
                    }
                    // The manufacturer name is never checked, so it may be empty text while
                    // companyid still resolves below.
                    String companyone = addadditive_companyone.getText().toString().trim();//生产厂家
                    String modename = addadditive_modename.getText().toString().trim();//给药方式
                    if(modename.equals("")){
                        Utils.MyToast(AddAdditiveActivity.this,getResources().getString(R.string.immune_medicine_modename));
                        return;
                    }
                    // Only emptiness is checked here. The text is sent exactly as typed, with no
                    // number parsing.
                    String wait =addadditive_wait.getText().toString().trim();//休药期
                    if(wait.equals("")){
                        Utils.MyToast(AddAdditiveActivity.this,getResources().getString(R.string.immune_medicine_wait));
                        return;
                    }
                    String treatment =addadditive_treatment.getText().toString().trim();//中毒期
                    if(treatment.equals("")){
                        Utils.MyToast(AddAdditiveActivity.this,getResources().getString(R.string.immune_medicine_treatment));
                        return;
                    }
                    String suppliername = addadditive_suppliername.getText().toString().trim();//供应商
                    if(suppliername.equals("")){
                        Utils.MyToast(AddAdditiveActivity.this,getResources().getString(R.string.immune_medicine_suppliername));
                        return;
                    }
                    // The manufacturer row is the one choice without an empty check. When nothing
                    // was picked and no record was loaded, the first entry of companylist supplies
                    // the id; an empty list stops the save with the data_empty notice.
                    if(companyid.equals("-1")){
                        if(companylist.size()==0){
                            Utils.MyToast(AddAdditiveActivity.this,getResources().getString(R.string.data_empty));
                            return;
                        }
                        UsuallyEmpty empty = (UsuallyEmpty) companylist.get(0);
                        companyid =empty.getId();//如果用户未选择，则使用列表第一条
                    }
                    String remark = addadditive_remark.getText().toString().trim();//备注
                    // The argument order must match setMessage's parameters: the dosage box text
                    // goes as Dosage, companyid as UnitId and the manufacturer text as UnitName.
                    setMessage(additiveid,name,company,companyid,companyone,modeid,modename,wait,treatment,supplierid,CreatorId,OrgId,remark);
                    break;
            }
        }
    };

    /**
     * @Description 添加剂生产厂家选择
     * @Benefit 添加剂生产厂家选择
     */
    private void dialog_company() {
        // This picker hides both the clear row and the extra layout, so once a manufacturer is
        // picked it can only be swapped for another, never reset to "-1".
        final DialogUsually.HuiDiao companyhuidiao = new DialogUsually.HuiDiao() {
            @Override
            public void success(UsuallyListAdapter adapter, final Dialog dialog, final TextView itemSelect, LinearLayout linearLayout) {
                //item点击事件
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The position indexes companylist, the list given to getDialogList below.
                        UsuallyEmpty empty = (UsuallyEmpty) companylist.get(position);
                        try {
                            addadditive_companyone.setText(empty.getName());
                            companyid = empty.getId();
                        } catch (Exception e) {
                        }
                        dialog.dismiss();
                    }
                });
                itemSelect.setVisibility(View.GONE);
                linearLayout.setVisibility(View.GONE);
            }
        };
        // With no manufacturers loaded, no dialog opens and only the data_empty notice appears.
        if(companylist.size()!=0){
            DialogUsually.getDialogList(companyhuidiao,AddAdditiveActivity.this,companylist,0);
        }else{
            Utils.MyToast(AddAdditiveActivity.this,getResources().getString(R.string.data_empty));
        }
    }

    /**
     * @param activity
     * @param Id
     * @Description 饲料添加剂 通过Id获取
     * @Benefit 饲料添加剂 通过Id获取
     */
    private void getMessage(final Activity activity, String Id) {
        // The progress dialog is shown before the request, and each callback dismisses it.
        final Dialog mydialog = MyProgress.getDialogs(activity);
        try {
            // The request body holds only the id, for example {"Id":"25"}.
            JSONObject obj = new JSONObject();
            obj.put("Id", Id);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/ProdData/GetFeedAdditivyById", obj.toString(), AddAdditiveActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    // On a transport failure the error is logged, the progress dialog closes and
                    // the network error notice appears, leaving the form empty.
                    MyLog.i("dev", "GetFeedAdditivyById接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("dev", "GetFeedAdditivyById接口调用成功" + response);
                    try {
                        JSONObject obj = new JSONObject(response);
                        // Only the string "1000" counts as success. Any other Code shows the
                        // network error and leaves the form unfilled.
                        if (obj.getString("Code").equals("1000")) {
                            JSONObject data = obj.getJSONObject("Data");
                            // These reads keep no value, but getString still throws when a key is
                            // absent, so a missing Id or CreateTimeString skips filling every
                            // field below and the catch shows the network error.
                            data.getString("Id");//添加剂id
                            String Name=data.getString("Name");//添加剂名称
                            String Dosage=data.getString("Dosage");//每毫升含量
                            // Each id is stored as soon as it is read, so if a later key is
                            // missing, the ids read before it stay changed while the views stay
                            // unfilled.
                            companyid = data.getString("UnitId");//生产厂家Id
                            String UnitName=data.getString("UnitName");//生产厂家名称
                            modeid = data.getString("ApplicationMethodId");//给药方式Id
                            String ApplicationMethodName=data.getString("ApplicationMethodName");//给药方式名称
                            String WaitingTime=data.getString("WaitingTime");//休药期
                            String TreatmentPeriod=data.getString("TreatmentPeriod");//中毒期
                            supplierid = data.getString("SupplierId");//供应商Id
                            // Overwriting CreatorId and OrgId here means a later save sends the
                            // record's stored creator and farm instead of the current user's.
                            CreatorId = data.getString("CreatorId");//制单人Id
                            OrgId = data.getString("OrgId");//农户Id
                            String SupplierName=data.getString("SupplierName");//供应商名称
                            String Mark=data.getString("Mark");//备注
                            data.getString("CreateTimeString");//制单时间
                            //赋值
                            addadditive_name.setText(Name);//添加剂名称
                            addadditive_company.setText(Dosage);//每毫升含量
                            addadditive_companyone.setText(UnitName);//生产厂家
                            addadditive_modename.setText(ApplicationMethodName);//给药方式
                            addadditive_wait.setText(WaitingTime);//休药期
                            addadditive_treatment.setText(TreatmentPeriod);//中毒期
                            addadditive_suppliername.setText(SupplierName);//供应商
                            addadditive_remark.setText(Mark);//备注
                        } else {
                            Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        // A reply that is not JSON, or that lacks a key, gets the same notice as a
                        // network failure.
                        Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            // If building the request throws, only a stack trace is printed.
            e.printStackTrace();
        }
    }

    /**
     * @param Id
     * @param Name
     * @param Dosage
     * @param UnitId
     * @param UnitName
     * @param ApplicationMethodId
     * @param ApplicationMethodName
     * @param WaitingTime
     * @param TreatmentPeriod
     * @param SupplierId
     * @param CreatorId
     * @param OrgId
     * @param Mark
     * @Description 饲料添加剂 添加/更新  Id为0时新增
     * @Benefit 饲料添加剂 添加/更新
     */
    public void setMessage(String Id, String Name,String Dosage,String UnitId, String UnitName, String ApplicationMethodId,String ApplicationMethodName,String WaitingTime,String TreatmentPeriod,
                           String SupplierId,String CreatorId,String OrgId,String Mark) {
        // The progress dialog is shown first and is dismissed in each callback or in the outer
        // catch.
        final Dialog mydialog = MyProgress.getDialogs(AddAdditiveActivity.this);
        try {
            // Thirteen keys are sent, each under its parameter's name. For example, Id "0" with
            // Name "A" asks the server to add a record, and any other Id targets that record.
            JSONObject obj = new JSONObject();
            obj.put("Id", Id);
            obj.put("Name", Name);
            obj.put("Dosage", Dosage);
            obj.put("UnitId", UnitId);
            obj.put("UnitName", UnitName);
            obj.put("ApplicationMethodId", ApplicationMethodId);
            obj.put("ApplicationMethodName", ApplicationMethodName);
            obj.put("WaitingTime", WaitingTime);
            obj.put("TreatmentPeriod", TreatmentPeriod);
            obj.put("SupplierId", SupplierId);
            // CreatorId and OrgId here are the parameters, which shadow the fields of the same
            // name; the save handler passes the fields in.
            obj.put("CreatorId", CreatorId);
            obj.put("OrgId", OrgId);
            obj.put("Mark", Mark);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/ProdData/AddOrModifyFeedAdditivy", obj.toString(), AddAdditiveActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    // A transport failure keeps the page open with the input intact and shows the
                    // network error notice.
                    MyLog.i("dev", "AddOrModifyFeedAdditivy口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(AddAdditiveActivity.this, AddAdditiveActivity.this.getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("dev", "AddOrModifyFeedAdditivy接口调用成功" + response);
                    try {
                        JSONObject obj = new JSONObject(response);
                        // A reply with any other code shows the network error, and the page stays
                        // open with its input kept.
                        if (obj.getString("Code").equals("1000")) {
                            // On success the saved notice appears and finish closes this screen,
                            // so the user returns to the one below it.
                            Utils.MyToast(AddAdditiveActivity.this, AddAdditiveActivity.this.getResources().getString(R.string.add_farmer_custom_keepsubmit));
                            AddAdditiveActivity.this.finish();
                        } else {
                            Utils.MyToast(AddAdditiveActivity.this, AddAdditiveActivity.this.getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON only prints a stack trace: the progress
                        // dialog is already closed and no notice is shown.
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Closes the progress dialog if building the JSON throws, because no callback will run
            // to do it.
            mydialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the screen from ActivityCollector, matching the registration in onCreate.
        ActivityCollector.removeActivity(this);
    }
}
