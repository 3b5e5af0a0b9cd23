/*
 * Lists the plan templates of one category, fetched from the server, and lets the user view,
 * apply, enable or disable, edit, bind or select them. onCreate calls init, which reads the intent
 * extras into fields, sets the title, attaches PlanAdapter to the shared mylist with a child-click
 * handler, and ends with getPlanList, whose response refills mylist. FeedOrVaccineOrDrug picks the
 * endpoint and type codes in every network method. address picks the mode: "1" adds a new-template
 * button, "2" binds all selected templates to one batch through setKeep, and "3" binds only the
 * first selected one through setKeep2. Any screen opened with request code 100 makes
 * onActivityResult call getPlanList again, which also clears all selections.
 */
package com.cytanex.user.farmerzai.ProductManage;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.FeedingModeListActivity;
import com.cytanex.user.farmerzai.FeedingPlanActivity;
import com.cytanex.user.farmerzai.FeedingPlanNewActivity;
import com.cytanex.user.farmerzai.MyActivity;
import com.cytanex.user.farmerzai.MyAdapter.PlanAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.TungManageActivity;
import com.cytanex.user.farmerzai.VaccinesPlanActivity;
import com.cytanex.user.farmerzai.VaccinesPlanNewActivity;
import com.cytanex.user.farmerzai.empty.PlanEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself with ActivityCollector in onCreate and removes itself in onDestroy, so the two
 * lifecycle methods must stay paired.
 */
public class PlanListActivitiy extends MyActivity {
    private TextView titlebar_title;
    private LinearLayout messagenull;
    private ImageView titlebar_back;
    private RecyclerView plan_list_recycle2;
    private TextView plan_list_recycle2_keep;
    /**
     * Built in init over mylist itself rather than a copy, so the adapter sees rows as soon as
     * they are added, once notifyDataSetChanged is called.
     */
    private PlanAdapter planAdapter;

    /**
     * Raw list of PlanEmpty rows handed to planAdapter. Each change to it here is followed by
     * notifyDataSetChanged.
     */
    private ArrayList mylist = new ArrayList();//模板列表

    /**
     * Besides the three listed values, "4" and "5" are handled as well. They share the
     * ProdPlanTemp endpoints with "0" but send a different Class when listing and a different
     * PlanType when binding. A value outside 0, 1, 2, 4 and 5 still gets the drug title in init.
     */
    private String FeedOrVaccineOrDrug;//0：饲料 1：疫苗 2：用药
    private String VarietiesId;
    /**
     * Screen mode from the intent. "1" is template management with a create button, "2" saves
     * every selected template to the batch, and "3" replaces the batch's template with one
     * selected template. It is compared with equals without a null check, so the extra is
     * required.
     */
    private String address;
    //保存接口需要的参数
    private String tungid = "";
    /**
     * farmerid and farmername are forwarded to every child screen. farmerid is also the FarmId in
     * both save requests.
     */
    private String farmerid = "";
    private String farmername = "";
    private String tungphase = "";//阶段
    /**
     * BreedingStock_Id and Setting_Id are used only in mode "3", where the save button passes them
     * to setKeep2.
     */
    private String BreedingStock_Id;//种鸡id
    private String Setting_Id;//标准id

    /**
     * Applies the status bar colour and language before setContentView, so the layout inflates
     * with those settings. onResume applies the language again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, this.getResources().getColor(R.color.myblue));
        Utils.setContextLanguage(this);
        setContentView(R.layout.activity_plan_list_activitiy);
        init();
    }

    /**
     * The order matters: views are found first, then extras are read, then the adapter and its
     * listener are set, and getPlanList runs last so that planAdapter exists before any response
     * calls notifyDataSetChanged.
     */
    private void init() {
        titlebar_title = findViewById(R.id.titlebar_title);
        messagenull = findViewById(R.id.messagenull);
        titlebar_back = findViewById(R.id.titlebar_back);
        plan_list_recycle2 = findViewById(R.id.plan_list_recycle2);
        plan_list_recycle2_keep = findViewById(R.id.plan_list_recycle2_keep);
        messagenull = findViewById(R.id.messagenull);

        titlebar_back.setOnClickListener(onclick);
        plan_list_recycle2_keep.setOnClickListener(onclick);

        // A missing extra yields null. address and FeedOrVaccineOrDrug are dereferenced right
        // below, so a caller that omits either one makes init throw a NullPointerException.
        FeedOrVaccineOrDrug = getIntent().getStringExtra("FeedOrVaccineOrDrug");
        VarietiesId = getIntent().getStringExtra("VarietiesId");
        address = getIntent().getStringExtra("address");
        tungid = getIntent().getStringExtra("tungid");
        farmerid = getIntent().getStringExtra("farmerid");
        farmername = getIntent().getStringExtra("farmername");
        tungphase = getIntent().getStringExtra("tungphase");
        BreedingStock_Id = getIntent().getStringExtra("BreedingStock_Id");
        Setting_Id = getIntent().getStringExtra("Setting_Id");

        // In replace mode the title ignores the category, and the save button is relabelled as a
        // confirm button.
        if (address.equals("3")) {
            titlebar_title.setText(getResources().getString(R.string.plan_mode_update));//更换模板
            plan_list_recycle2_keep.setText(getString(R.string.forgot2_ok));//确定
        } else {
            if (FeedOrVaccineOrDrug.equals("0")) {
                titlebar_title.setText(getResources().getString(R.string.plan_mode_list0));//添加饲料计划
            } else if (FeedOrVaccineOrDrug.equals("1")) {
                titlebar_title.setText(getResources().getString(R.string.plan_mode_list1));//添加疫苗计划
            } else if (FeedOrVaccineOrDrug.equals("4")) {
                titlebar_title.setText(getString(R.string.plan_mode_list4));//健体计划
            } else if (FeedOrVaccineOrDrug.equals("5")) {
                titlebar_title.setText(getString(R.string.plan_mode_list5));//保健计划
            } else {
                titlebar_title.setText(getResources().getString(R.string.plan_mode_list2));//添加用药计划
            }
        }
        // Only template management shows the right-hand title button. The shared onclick listener
        // routes it to openEditor with an empty template.
        if (address.equals("1")) {//模板管理：可新建模板
            TextView titlebar_titleright = findViewById(R.id.titlebar_titleright);
            titlebar_titleright.setVisibility(View.VISIBLE);
            titlebar_titleright.setOnClickListener(onclick);
        }
        // An initial notifyDataSetChanged on the still-empty list. Real rows arrive later through
        // getPlanList.
        planAdapter = new PlanAdapter(R.layout.item_planlist, mylist, this);
        plan_list_recycle2.setLayoutManager(new LinearLayoutManager(this));
        plan_list_recycle2.setAdapter(planAdapter);
        planAdapter.notifyDataSetChanged();

        // position indexes mylist directly, which holds because the adapter was given that same
        // list.
        planAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent planintent;
                final PlanEmpty planempty = (PlanEmpty) mylist.get(position);

                switch (view.getId()) {
                    case R.id.item_planlist_look://查看
                        // Feed, "4" and "5" open FeedingPlanNewActivity. Vaccine and drug both
                        // open VaccinesPlanNewActivity and differ only in vaccineOrDrug "0" or
                        // "1". Any other category does nothing. Every branch uses request code
                        // 100, so returning reloads the list.
                        if (FeedOrVaccineOrDrug.equals("0") || FeedOrVaccineOrDrug.equals("4") || FeedOrVaccineOrDrug.equals("5")) {

                            planintent = new Intent();
                            //饲料，健提
                            planintent.setClass(PlanListActivitiy.this, FeedingPlanNewActivity.class);
                            planintent.putExtra("Id", planempty.getId());//Id
                            planintent.putExtra("farmerid", farmerid);//farmerid
                            planintent.putExtra("farmername", farmername);//farmername
                            planintent.putExtra("TempType", planempty.getTempType());//TempType
                            planintent.putExtra("FeedOrVaccineOrDrug", FeedOrVaccineOrDrug);//0：饲料 1：免疫、2：投药
                            planintent.putExtra("address", address);//address
                            planintent.putExtra("IsEnable", planempty.getIsEnable());//IsEnable

                            startActivityForResult(planintent, 100);

                        } else if (FeedOrVaccineOrDrug.equals("1")) {
                            planintent = new Intent();
                            //疫苗
                            planintent.setClass(PlanListActivitiy.this, VaccinesPlanNewActivity.class);
                            planintent.putExtra("vaccineOrDrug", "0");//0：疫苗 1：用药、
                            planintent.putExtra("Id", planempty.getId());//Id
                            planintent.putExtra("farmerid", farmerid);//farmerid
                            planintent.putExtra("farmername", farmername);//farmername
                            planintent.putExtra("TempType", planempty.getTempType());//TempType
                            planintent.putExtra("FeedOrVaccineOrDrug", FeedOrVaccineOrDrug);//0：饲料 1：免疫、2：投药
                            planintent.putExtra("address", address);
                            planintent.putExtra("IsEnable", planempty.getIsEnable());//IsEnable

                            startActivityForResult(planintent, 100);
                        } else if (FeedOrVaccineOrDrug.equals("2")) {
                            planintent = new Intent();
                            //用药
                            planintent.setClass(PlanListActivitiy.this, VaccinesPlanNewActivity.class);
                            planintent.putExtra("vaccineOrDrug", "1");//0：疫苗 1：用药、
                            planintent.putExtra("Id", planempty.getId());//Id
                            planintent.putExtra("farmerid", farmerid);//farmerid
                            planintent.putExtra("farmername", farmername);//farmername
                            planintent.putExtra("TempType", planempty.getTempType());//TempType
                            planintent.putExtra("FeedOrVaccineOrDrug", FeedOrVaccineOrDrug);//0：饲料 1：免疫、2：投药
                            planintent.putExtra("address", address);
                            planintent.putExtra("IsEnable", planempty.getIsEnable());//IsEnable

                            startActivityForResult(planintent, 100);
                        }
                        break;
                    case R.id.item_planlist_app://应用
                        // IsEnable was turned into "true"/"false" in getPlanList. A disabled
                        // template, or one whose server value was neither "0" nor "1" and so
                        // stayed raw, cannot be applied and only shows a toast.
                        if (planempty.getIsEnable().equals("true")) {
                            Intent intent = new Intent();
                            intent.setClass(PlanListActivitiy.this, TungManageActivity.class);
                            intent.putExtra("modeid", planempty.getId());//计划模板id
                            intent.putExtra("farmerid", farmerid);//farmerid
                            intent.putExtra("farmername", farmername);//farmername
                            intent.putExtra("VarietyId", planempty.getVarietiesId());//品种ID
                            intent.putExtra("Phase", planempty.getPhase());//阶段
                            intent.putExtra("BreedingMethods", planempty.getBreedingMethods());//养殖方式
                            intent.putExtra("FeedOrVaccineOrDrug", FeedOrVaccineOrDrug);//0：饲料 1：免疫、2：投药
                            intent.putExtra("inputtype", "2");
                            // Started without a result code, so coming back from
                            // TungManageActivity does not reload the list.
                            startActivity(intent);
                        } else {
                            Utils.MyToast(PlanListActivitiy.this, getString(R.string.planlist_toast_IsEnable));
                        }

                        break;
                    case R.id.item_planlist_setting://设置
                        setSettingDialog(position);
                        break;
                    // Enforces at most one selected template per phase. Example: A(phase 1,
                    // selected), B(phase 1), C(phase 2, selected); tapping B clears A, sets B to
                    // "1" and leaves C alone. Tapping B again clears it, so a phase may end up
                    // with nothing selected.
                    case R.id.item_planlist_select://选中
                        MyLog.i("wang", "我点击了选中按钮");
                        for (int i = 0; i < mylist.size(); i++) {
                            PlanEmpty empty = (PlanEmpty) mylist.get(i);
                            if (empty.getPhase().equals(planempty.getPhase()) && i != position) {//阶段相同的要筛选
                                empty.setSelect("0");
                                mylist.set(i, empty);
                            }
                        }
                        // This toggle runs after the loop, which skips index position, so the
                        // tapped row keeps its own state until here.
                        if (planempty.getSelect().equals("0")) {
                            planempty.setSelect("1");
                        } else {
                            planempty.setSelect("0");
                        }
                        adapter.notifyDataSetChanged();
                        break;

                }
            }
        });
        getPlanList();
    }

    /**
     * Settings dialog for one row: an enable/stop choice, cancel, confirm, edit and, for some
     * categories, batch binding. plan and position are captured when the dialog opens and used by
     * every button.
     */
    private void setSettingDialog(final int position) {
        final PlanEmpty plan = (PlanEmpty) mylist.get(position);
        LinearLayout view = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.dialog_plan_dialog, null);

        final Dialog zhiding_dialog = new Dialog(this, R.style.dialog);
        zhiding_dialog.setCancelable(true);
        zhiding_dialog.setCanceledOnTouchOutside(true);
        zhiding_dialog.setContentView(view);

        int width = Utils.getWidth(this);

        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The dialog is 80% of the width from Utils.getWidth, e.g. 1080 gives 864 after the int
        // cast truncates.
        params.width = (int) (width * 0.8);// 根据屏幕大小设置弹窗大小
        view.setLayoutParams(params);

        zhiding_dialog.show();
        final TextView dialog_plan_title, dialog_plan_stop_yes, dialog_plan_stop_no, dialog_plan_no, dialog_plan_yes;
        dialog_plan_title = zhiding_dialog.findViewById(R.id.dialog_plan_title);
        dialog_plan_stop_yes = zhiding_dialog.findViewById(R.id.dialog_plan_stop_yes);
        dialog_plan_stop_no = zhiding_dialog.findViewById(R.id.dialog_plan_stop_no);
        dialog_plan_no = zhiding_dialog.findViewById(R.id.dialog_plan_no);
        dialog_plan_yes = zhiding_dialog.findViewById(R.id.dialog_plan_yes);

        // A one-element array, because the anonymous listeners need a final variable yet must
        // change the choice. Its value means "stop the template": true when stop_yes is
        // highlighted. setDeleteStopMode later inverts it into the IsEnable sent to the server.
        final boolean[] IsEnable = new boolean[1];

        dialog_plan_title.setText(plan.getTempName());
        // Highlights the template's current state. An enabled template starts with stop_no
        // highlighted and the flag false, so confirming without a change sends IsEnable true
        // again.
        if (plan.getIsEnable().equals("true")) {//当前状态
            dialog_plan_stop_no.setBackground(getResources().getDrawable(R.drawable.radius_plan_dialog_blue));
            dialog_plan_stop_no.setTextColor(Color.parseColor("#599BFF"));
            dialog_plan_stop_yes.setBackground(getResources().getDrawable(R.drawable.radius_plan_dialog_gray));
            dialog_plan_stop_yes.setTextColor(Color.parseColor("#999999"));
            IsEnable[0] = false;

        } else {
            dialog_plan_stop_yes.setBackground(getResources().getDrawable(R.drawable.radius_plan_dialog_blue));
            dialog_plan_stop_yes.setTextColor(Color.parseColor("#599BFF"));
            dialog_plan_stop_no.setBackground(getResources().getDrawable(R.drawable.radius_plan_dialog_gray));
            dialog_plan_stop_no.setTextColor(Color.parseColor("#999999"));
            IsEnable[0] = true;
        }

        // Choosing stop_yes or stop_no only changes the highlight and the flag. Nothing is sent
        // until the confirm button is pressed.
        dialog_plan_stop_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_plan_stop_yes.setBackground(getResources().getDrawable(R.drawable.radius_plan_dialog_blue));
                dialog_plan_stop_yes.setTextColor(Color.parseColor("#599BFF"));
                dialog_plan_stop_no.setBackground(getResources().getDrawable(R.drawable.radius_plan_dialog_gray));
                dialog_plan_stop_no.setTextColor(Color.parseColor("#999999"));
                IsEnable[0] = true;


            }
        });
        dialog_plan_stop_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_plan_stop_no.setBackground(getResources().getDrawable(R.drawable.radius_plan_dialog_blue));
                dialog_plan_stop_no.setTextColor(Color.parseColor("#599BFF"));
                dialog_plan_stop_yes.setBackground(getResources().getDrawable(R.drawable.radius_plan_dialog_gray));
                dialog_plan_stop_yes.setTextColor(Color.parseColor("#999999"));
                IsEnable[0] = false;

            }
        });
        // Cancel discards the choice. The dialog is also cancelable by back press and outside
        // touch, and neither sends anything.
        dialog_plan_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhiding_dialog.dismiss();
            }
        });
        dialog_plan_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认提交
                zhiding_dialog.dismiss();
                // Sends the request even when the choice equals the current state. Example: plan
                // enabled, stop_yes tapped, so "true" is passed, the server gets IsEnable false,
                // and on success the row becomes "false".
                setDeleteStopMode(plan.getId(), IsEnable[0] + "", position);
            }
        });
        //编辑模板
        zhiding_dialog.findViewById(R.id.dialog_plan_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhiding_dialog.dismiss();
                // Passes the row's current IsEnable string so the editor opens with the template's
                // real state.
                openEditor(plan.getId(), plan.getTempType(), plan.getIsEnable(), plan.getTempName());
            }
        });
        //批次绑定此模板（饲料、疫苗、用药）
        View dialog_plan_bind = zhiding_dialog.findViewById(R.id.dialog_plan_bind);
        // A substring test on "012". It shows the bind entry for "0", "1" and "2", while "4" and
        // "5" leave its visibility untouched and set no listener.
        if ("012".contains(FeedOrVaccineOrDrug)) {
            dialog_plan_bind.setVisibility(View.VISIBLE);
            dialog_plan_bind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    zhiding_dialog.dismiss();
                    // Hands the template's id, phase, plan type, name and breeding method to
                    // FeedingModeListActivity. It is started without a result code, so no reload
                    // follows.
                    Intent intent = new Intent(PlanListActivitiy.this, FeedingModeListActivity.class);
                    intent.putExtra("id", plan.getId());
                    intent.putExtra("stage", plan.getPhase());
                    intent.putExtra("PlanType", FeedOrVaccineOrDrug);
                    intent.putExtra("name", plan.getTempName());
                    intent.putExtra("SeparateAndMix", plan.getBreedingMethods());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Opens the template editor: FeedingPlanActivity for feed, economy and health templates,
     * VaccinesPlanActivity for vaccine and drug ones. TempType "0" builds a new template from a
     * system one.
     */
    private void openEditor(String Id, String TempType, String IsEnable, String Name) {
        Intent intent = new Intent();
        if (FeedOrVaccineOrDrug.equals("1") || FeedOrVaccineOrDrug.equals("2")) {
            intent.setClass(this, VaccinesPlanActivity.class);
            // The editor uses its own coding, so vaccine "1" becomes "0" and drug "2" becomes "1".
            // Only this branch passes Name.
            intent.putExtra("vaccineOrDrug", FeedOrVaccineOrDrug.equals("1") ? "0" : "1");//0：疫苗 1：用药
            intent.putExtra("Name", Name);
        } else {
            intent.setClass(this, FeedingPlanActivity.class);
        }
        intent.putExtra("Id", Id);
        intent.putExtra("TempType", TempType);
        intent.putExtra("FeedOrVaccineOrDrug", FeedOrVaccineOrDrug);
        intent.putExtra("farmerid", farmerid);
        intent.putExtra("farmername", farmername);
        intent.putExtra("address", address);
        intent.putExtra("IsEnable", IsEnable);
        // Request code 100 ties the editor's return to the reload in onActivityResult.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are not checked, so even a cancelled child screen triggers a full
        // reload and clears any selections the user had made.
        if (requestCode == 100) {//模板查看、编辑返回后刷新
            getPlanList();
        }
    }

    /**
     * A single listener shared by the back button, the new-template title button and the save
     * button, told apart by view id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.titlebar_back://返回
                    finish();
                    break;
                case R.id.titlebar_titleright://新建模板
                    // Id "0", TempType "0", enabled and an empty name are what the editor gets
                    // when it is asked to create a template instead of loading one.
                    openEditor("0", "0", "true", "");
                    break;
                case R.id.plan_list_recycle2_keep://保存
                    // Bind mode collects every selected template id. Example: A and C selected
                    // gives TempIds ["A","C"] and FarmRoomIds [tungid], one batch.
                    if (address.equals("2")) {
                        JSONArray jsonArray = new JSONArray();

                        for (int i = 0; i < mylist.size(); i++) {
                            PlanEmpty empty = (PlanEmpty) mylist.get(i);
                            if (empty.getSelect().equals("1")) {

                                jsonArray.put(empty.getId());//添加选中的模板ID
                            }
                        }

                        JSONArray farmrooms = new JSONArray();
                        farmrooms.put(tungid);//批次id
                        // With nothing selected no request is sent and only a toast is shown.
                        if (jsonArray.length() == 0) {
                            Utils.MyToast(PlanListActivitiy.this, getString(R.string.planlist_select_one));
                        } else {
                            setKeep(farmerid, jsonArray, farmrooms);
                        }
                    } else if (address.equals("3")) {
                        String tempId = "";
                        for (int i = 0; i < mylist.size(); i++) {
                            PlanEmpty empty = (PlanEmpty) mylist.get(i);
                            if (empty.getSelect().equals("1")) {
                                tempId = empty.getId();
                                break;
                            }
                        }
                        if (tempId.equals("")) {
                            Utils.MyToast(PlanListActivitiy.this, getString(R.string.planlist_select_one));
                        } else {

                            setKeep2(farmerid, tungid, Setting_Id, BreedingStock_Id, tempId);

                        }
                    }

                    break;
            }
        }
    };

    /**
     * Builds the list request for the current category and mode, then replaces mylist with the
     * returned rows. Vaccine and drug have their own endpoints. "0", "5" and "4" share
     * ProdPlanTemp and are told apart by Class "1", "2" and "3".
     */
    private void getPlanList() {
        // The progress dialog is dismissed in both onFailure and onResponse.
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject jso = new JSONObject();
            String url = "";
            if (FeedOrVaccineOrDrug.equals("1")) {//疫苗
                url = appUtils.URLKINGHOO5 + "api/ImmunizationPlanTemp/GetImmunizationPlanTempPage";
            } else if (FeedOrVaccineOrDrug.equals("2")) {//用药
                url = appUtils.URLKINGHOO5 + "api/DosingSchedulePlanTemp/GetDosingSchedulePlanTempPage";
            } else if (FeedOrVaccineOrDrug.equals("0")) {//饲料Class
                jso.put("Class", "1");
                // Template management always asks for BreedingMethods "0". Modes "2" and "3" read
                // the BreedingMethods extra straight from the intent instead of a field.
                if (address.equals("1")) {
                    jso.put("BreedingMethods", "0");
                } else if (address.equals("2")) {
                    jso.put("BreedingMethods", getIntent().getStringExtra("BreedingMethods"));
                } else if (address.equals("3")) {
                    jso.put("BreedingMethods", getIntent().getStringExtra("BreedingMethods"));
                }
                url = appUtils.URLKINGHOO5 + "api/ProdPlanTemp/GetProdPlanTempPage";
            } else if (FeedOrVaccineOrDrug.equals("5")) {//保健
                jso.put("Class", "2");
                if (address.equals("1")) {
                    jso.put("BreedingMethods", "0");
                } else if (address.equals("2")) {
                    jso.put("BreedingMethods", getIntent().getStringExtra("BreedingMethods"));
                } else if (address.equals("3")) {
                    jso.put("BreedingMethods", getIntent().getStringExtra("BreedingMethods"));
                }
                url = appUtils.URLKINGHOO5 + "api/ProdPlanTemp/GetProdPlanTempPage";
            } else if (FeedOrVaccineOrDrug.equals("4")) {//健提
                jso.put("Class", "3");
                if (address.equals("1")) {
                    jso.put("BreedingMethods", "0");
                } else if (address.equals("2")) {
                    jso.put("BreedingMethods", getIntent().getStringExtra("BreedingMethods"));
                } else if (address.equals("3")) {
                    jso.put("BreedingMethods", getIntent().getStringExtra("BreedingMethods"));
                }
                url = appUtils.URLKINGHOO5 + "api/ProdPlanTemp/GetProdPlanTempPage";
            }
            // Phase is "0" in modes "1" and "2". Only replace mode narrows the list to the batch's
            // phase from the tungphase extra.
            if (address.equals("1")) {
                jso.put("Phase", "0");
            } else if (address.equals("2")) {
                jso.put("Phase", "0");
            } else if (address.equals("3")) {
                jso.put("Phase", getIntent().getStringExtra("tungphase"));
            }

            // One fixed page of up to 1000 rows. No further pages are requested, so rows beyond
            // that are never shown.
            jso.put("PageSize", "1000");
            jso.put("PageIndex", "1");
            jso.put("TempType", "0");
            jso.put("SearchKey", "");//搜索
            jso.put("IsEnable", "0");

            MyLog.i("wang", "jso:" + jso);
            OkhttpUtil.okHttpPostJson(url, jso.toString(), PlanListActivitiy.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    mydialog.dismiss();
                    Utils.MyToast(PlanListActivitiy.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "aa模板内容:" + response.toString());
                    mydialog.dismiss();
                    try {
                        JSONObject responseobject = new JSONObject(response);
                        // Only code "1000" clears and refills mylist. Any other code keeps the
                        // rows already shown and toasts a network error.
                        if (responseobject.getString("Code").equals("1000")) {
                            mylist.clear();
                            JSONArray jsonArray = responseobject.getJSONObject("Data").getJSONArray("Rows");
                            // An empty result shows messagenull and hides the list. The save
                            // button is toggled together with it except in mode "1", where its
                            // visibility is left as the layout has it.
                            if (jsonArray.length() == 0) {
                                messagenull.setVisibility(View.VISIBLE);
                                plan_list_recycle2.setVisibility(View.GONE);
                                if (!address.equals("1")) {
                                    plan_list_recycle2_keep.setVisibility(View.GONE);
                                }
                            } else {
                                messagenull.setVisibility(View.GONE);
                                plan_list_recycle2.setVisibility(View.VISIBLE);
                                if (!address.equals("1")) {
                                    plan_list_recycle2_keep.setVisibility(View.VISIBLE);
                                }
                            }

                            // getString throws when a key is missing. The catch below then
                            // notifies the adapter, so rows parsed before the bad one still
                            // appear. Example: if row 3 lacks TempName, rows 1 and 2 show along
                            // with the error toast.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                PlanEmpty empty = new PlanEmpty();

                                JSONObject row = jsonArray.getJSONObject(i);
                                String Id = row.getString("Id");//Id
                                String TempName = row.getString("TempName");//TempName
                                String Phase = row.getString("Phase");//Phase
                                String TempType = row.getString("TempType");//TempType
                                String CreateUserId = row.getString("CreateUserId");//CreateUserId
                                String CreateUserName = row.getString("CreateUserName");//CreateUserName
                                String CreateTimeString = row.getString("CreateTimeString");//CreateTimeString
                                String LastUpdateTimeString = row.getString("LastUpdateTimeString");//LastUpdateTimeString
                                String LastUpdateId = row.getString("LastUpdateId");//LastUpdateId
                                String LastUpdateName = row.getString("LastUpdateName");//LastUpdateName
                                String IsEnable = row.getString("IsEnable");//模板是否启用
                                // The server sends "0"/"1". These become "false"/"true" because
                                // the apply and settings code compares with "true". Any other
                                // value is kept unchanged.
                                if (IsEnable.equals("0")) {
                                    IsEnable = "false";
                                } else if (IsEnable.equals("1")) {
                                    IsEnable = "true";
                                }
                                String BreedingMethods;
                                // Vaccine and drug rows carry no BreedingMethods field, so "0" is
                                // stored for them instead of reading a key that would throw.
                                if (FeedOrVaccineOrDrug.equals("1") || FeedOrVaccineOrDrug.equals("2")) {
                                    BreedingMethods = "0";
                                } else {
                                    BreedingMethods = row.getString("BreedingMethods");//养殖方式
                                }
                                empty.setId(Id);
                                empty.setTempName(TempName);
                                empty.setPhase(Phase);
                                empty.setTempType(TempType);
                                empty.setCreateUserId(CreateUserId);
                                empty.setCreateUserName(CreateUserName);
                                empty.setCreateTimeString(CreateTimeString);
                                empty.setLastUpdateTimeString(LastUpdateTimeString);
                                empty.setLastUpdateId(LastUpdateId);
                                empty.setLastUpdateName(LastUpdateName);
                                empty.setIsEnable(IsEnable);
                                empty.setBreedingMethods(BreedingMethods);
                                empty.setFeedOrVaccineOrDrug(FeedOrVaccineOrDrug);
                                // Every load resets selection to "0". A reload triggered by a
                                // returning child screen therefore drops what the user had
                                // selected.
                                empty.setSelect("0");
                                empty.setAddress(address);

                                mylist.add(empty);
                            }
                            planAdapter.notifyDataSetChanged();


                        } else {
                            Utils.MyToast(PlanListActivitiy.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        planAdapter.notifyDataSetChanged();
                        Utils.MyToast(PlanListActivitiy.this, getResources().getString(R.string.network_error));
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the inverse of the IsEnable argument: "true" asks the server to disable, and anything
     * else asks it to enable. On success only the row at position is updated, without refetching.
     */
    private void setDeleteStopMode(String Id, String IsEnable, final int position) {//Id 模板id
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject jso = new JSONObject();
            jso.put("TempId", Id);//TempId
            if (IsEnable.equals("true")) {
                jso.put("IsEnable", false);//false/true 结束：false，启用true
            } else {
                jso.put("IsEnable", true);//false/true 结束：false，启用true
            }
            MyLog.i("wang", "jso:" + jso);
            String url = "";
            // "0", "4" and "5" all use the ProdPlanTemp endpoint. Only "1" and "2" have their own.
            if (FeedOrVaccineOrDrug.equals("0")) {//饲料
                url = appUtils.URLKINGHOO5 + "api/ProdPlanTemp/DisableOrEnableProdPlanTemp";
            } else if (FeedOrVaccineOrDrug.equals("1")) {//疫苗
                url = appUtils.URLKINGHOO5 + "api/ImmunizationPlanTemp/DisableOrEnableImmunizationPlanTemp";
            } else if (FeedOrVaccineOrDrug.equals("2")) {//用药
                url = appUtils.URLKINGHOO5 + "api/DosingSchedulePlanTemp/DisableOrEnableDosingSchedulePlanTemp";
            } else if (FeedOrVaccineOrDrug.equals("4")) {//健提
                url = appUtils.URLKINGHOO5 + "api/ProdPlanTemp/DisableOrEnableProdPlanTemp";
            } else if (FeedOrVaccineOrDrug.equals("5")) {//保健
                url = appUtils.URLKINGHOO5 + "api/ProdPlanTemp/DisableOrEnableProdPlanTemp";
            }

            OkhttpUtil.okHttpPostJson(url, jso.toString(), PlanListActivitiy.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    mydialog.dismiss();
                    Utils.MyToast(PlanListActivitiy.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", FeedOrVaccineOrDrug + "模板成功:" + response.toString());
                    mydialog.dismiss();
                    try {
                        JSONObject responseobject = new JSONObject(response);
                        if (responseobject.getString("Code").equals("1000")) {

                            // Sets the row to match what was sent: argument "true" sent false, so
                            // the row becomes "false", and the reverse. An exception here lands in
                            // the empty catch without any toast.
                            PlanEmpty empty = (PlanEmpty) mylist.get(position);
                            if (IsEnable.equals("true")) {
                                empty.setIsEnable("false");
                            } else {
                                empty.setIsEnable("true");
                            }
                            mylist.set(position, empty);
                            planAdapter.notifyDataSetChanged();
                            Utils.MyToast(PlanListActivitiy.this, getString(R.string.add_farmer_custom_keepsubmit));
                        } else {
                            Utils.MyToast(PlanListActivitiy.this, getResources().getString(R.string.network_error));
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
     * Binds several templates to the batches in FarmRoomIds in a single request. PlanType uses the
     * server's coding: feed 1, drug 2, vaccine 3, "5" gives 4 and "4" gives 5, e.g. a vaccine save
     * sends PlanType "3".
     */
    private void setKeep(String farmerid, JSONArray tempIds, JSONArray FarmRoomIds) {
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject jso = new JSONObject();
            jso.put("FarmId", farmerid);//farmerid
            jso.put("FarmRoomIds", FarmRoomIds);//批次list
            if (FeedOrVaccineOrDrug.equals("0")) {//饲料
                jso.put("PlanType", "1");
            } else if (FeedOrVaccineOrDrug.equals("1")) {//疫苗
                jso.put("PlanType", "3");
            } else if (FeedOrVaccineOrDrug.equals("2")) {//用药
                jso.put("PlanType", "2");
            } else if (FeedOrVaccineOrDrug.equals("4")) {//健提
                jso.put("PlanType", "5");
            } else if (FeedOrVaccineOrDrug.equals("5")) {//保健
                jso.put("PlanType", "4");
            }
            jso.put("TempIds", tempIds);//模板id list

            MyLog.i("wang", "jso:" + jso);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Production/BatchHouseBindPlan", jso.toString(), PlanListActivitiy.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    mydialog.dismiss();
                    Utils.MyToast(PlanListActivitiy.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "BatchHouseBindPlan成功:" + response.toString());
                    mydialog.dismiss();
                    try {
                        JSONObject responseobject = new JSONObject(response);
                        String Code = responseobject.getString("Code");
                        // Msg is read before Code is checked. A response without Msg therefore
                        // ends in the empty catch: no toast, with the progress dialog already
                        // dismissed.
                        String Msg = responseobject.getString("Msg");

                        // Only success closes the screen. Codes 601 to 606 show the server's own
                        // message and keep the screen open for another try. Any other code shows
                        // the generic network error.
                        if (Code.equals("1000")) {//请求成功
                            Utils.MyToast(PlanListActivitiy.this, getString(R.string.add_farmer_custom_keepsubmit));//保存成功
                            finish();
                        } else if (Code.equals("601")) {
                            Utils.MyToast(PlanListActivitiy.this, Msg);
                        } else if (Code.equals("602")) {
                            Utils.MyToast(PlanListActivitiy.this, Msg);
                        } else if (Code.equals("603")) {
                            Utils.MyToast(PlanListActivitiy.this, Msg);
                        } else if (Code.equals("604")) {
                            Utils.MyToast(PlanListActivitiy.this, Msg);
                        } else if (Code.equals("605")) {
                            Utils.MyToast(PlanListActivitiy.this, Msg);
                        } else if (Code.equals("606")) {
                            Utils.MyToast(PlanListActivitiy.this, Msg);
                        } else {
                            Utils.MyToast(PlanListActivitiy.this, getResources().getString(R.string.network_error));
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
     * Replaces the plan of one batch with one template through HouseBindPlan, using the same
     * PlanType coding as setKeep. It is reached only from replace mode with the first selected
     * template id.
     */
    private void setKeep2(String farmerid, String tungid, String settingId, String breedingStockId, String tempId) {
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject jso = new JSONObject();
            jso.put("FarmId", farmerid);//farmerid
            jso.put("FarmRoomId", tungid);//批次id
            if (FeedOrVaccineOrDrug.equals("0")) {//饲料
                jso.put("PlanType", "1");
            } else if (FeedOrVaccineOrDrug.equals("1")) {//疫苗
                jso.put("PlanType", "3");
            } else if (FeedOrVaccineOrDrug.equals("2")) {//用药
                jso.put("PlanType", "2");
            } else if (FeedOrVaccineOrDrug.equals("4")) {//健提
                jso.put("PlanType", "5");
            } else if (FeedOrVaccineOrDrug.equals("5")) {//保健
                jso.put("PlanType", "4");
            }
            jso.put("TempId", tempId);//模板ID
            MyLog.i("wang", "jso:" + jso);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Production/HouseBindPlan", jso.toString(), PlanListActivitiy.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    mydialog.dismiss();
                    Utils.MyToast(PlanListActivitiy.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", FeedOrVaccineOrDrug + "模板保存2:" + response.toString());
                    mydialog.dismiss();
                    try {
                        JSONObject responseobject = new JSONObject(response);
                        String Code = responseobject.getString("Code");
                        String Msg = responseobject.getString("Msg");


                        // As in setKeep, success toasts and finishes. Here only 601 to 603 forward
                        // the server message, and every other code, including 604 to 606, shows
                        // the generic error.
                        if (Code.equals("1000")) {//请求成功
                            Utils.MyToast(PlanListActivitiy.this, getString(R.string.add_farmer_custom_keepsubmit));//保存成功
                            finish();
                        } else if (Code.equals("601")) {
                            Utils.MyToast(PlanListActivitiy.this, Msg);
                        } else if (Code.equals("602")) {
                            Utils.MyToast(PlanListActivitiy.this, Msg);
                        } else if (Code.equals("603")) {
                            Utils.MyToast(PlanListActivitiy.this, Msg);
                        } else {
                            Utils.MyToast(PlanListActivitiy.this, getResources().getString(R.string.network_error));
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
     * Pairs with addActivity in onCreate so ActivityCollector stops holding this finished screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * Reapplies the language on each return to the foreground, e.g. after a child screen that may
     * have changed it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Utils.setContextLanguage(this);
    }
}
