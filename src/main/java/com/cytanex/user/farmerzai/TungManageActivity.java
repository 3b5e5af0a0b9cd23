/*
 * Lists a farm's rooms and lets the user set each room's variety, type and stage, open and unbind
 * its feed, immune, drug, economy and control plans, or bind one plan template to several rooms at
 * once. init decides the mode: with an empty FeedOrVaccineOrDrug it loads every room through
 * getMessage plus the variety list, otherwise getScreenId fetches the room ids already bound to
 * that plan type and getMessage2 shows only the rooms still eligible, with a save button. Every
 * request posts a JSON body through OkhttpUtil and treats only Code "1000" as success. The row
 * list mylist is shared by the adapter, the click handlers and each loader. A save, edit or unbind
 * reloads the list through getMessage.
 */
package com.cytanex.user.farmerzai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.DialogTungManageAdapter;
import com.cytanex.user.farmerzai.MyAdapter.TungManageAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.ProductManage.PlanListActivitiy;
import com.cytanex.user.farmerzai.empty.TungManageEmpty;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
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
 * Holds one screen that runs in one of two modes, chosen by the FeedOrVaccineOrDrug field: listing
 * mode, where rows can be edited, and binding mode, where rows can be ticked and saved against the
 * template in modeid. Row data lives in mylist as TungManageEmpty objects. The adapter renders
 * that list, so every loader clears and refills it in place and then calls notifyDataSetChanged,
 * and never replaces the list object.
 */
public class TungManageActivity extends MyActivity {
    private ImageView titlebar_back;
    private TextView titlebar_title;
    private RecyclerView tung_manage_recycle;
    private TextView tung_manage_keep;
    private TextView tung_manage_farmname;
    private TextView tung_manage_tung_total;
    /**
     * Caller-supplied entry kind. Each path through init calls equals on it, so every caller must
     * pass it. "4" makes init read a room id to scroll to. After a successful save, "2" or "3"
     * keeps the screen open and switches it to listing mode; any other value closes it.
     */
    private String inputtype;
    private String farmerid;
    private String farmername;
    private LinearLayout messagenull;
    private ImageView messagenull_img;
    private TextView messagenull_text;
    private TungManageAdapter adapter;
    /**
     * Row models for the room list, each a TungManageEmpty. The adapter is built on this same list
     * object, so the code clears and adds to it rather than reassigning it. The selection flags
     * used by the save button are also stored in it.
     */
    private ArrayList mylist = new ArrayList();
    /**
     * UsuallyEmpty options for the variety picker, filled by getVarietiesList. setDialog hands
     * these same objects to the dialog adapter, so it resets their state to "0" each time the
     * picker opens. Only listing mode loads this list, so in binding mode it stays empty.
     */
    private ArrayList varietieslist = new ArrayList();
    private String modeid;//要绑定的计划模板Id
    private String VarietyId;
    /**
     * Stage sent as "Phase" in the getScreenId request, read from the intent. The room loaders
     * declare local variables named Phase and VarietyId inside their loops. Those locals shadow
     * this field and the VarietyId field, so parsing rooms never changes them.
     */
    private String Phase;
    /**
     * Plan kind that drives the mode. An empty string means listing mode; "0", "1", "2", "4" and
     * "5" select binding for the feed, immune, drug, economy and control plans. getScreenId and
     * setKeep turn these into the server PlanType values "1", "3", "2", "5" and "4". init(2)
     * resets it to "" after a save.
     */
    private String FeedOrVaccineOrDrug;
    private String tungid = "";//保存成功之后应该定位到设置的欄舍

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity registers with ActivityCollector here, and onDestroy removes it again. The
        // status bar colour and locale are set before setContentView so that the inflated layout
        // already uses the chosen language.
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, this.getResources().getColor(R.color.myblue));//设置状态栏颜色变色
        Utils.setContextLanguage(this);//设置软件根据本地语言显示
        setContentView(R.layout.activity_tung_manage);
        // Address 1 keeps the FeedOrVaccineOrDrug extra from the intent, so the screen's first
        // load honours the caller's plan kind. setKeep later calls init(2) to drop into listing
        // mode.
        init(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies the locale again each time the screen comes back to the front, so text resolved
        // after onCreate keeps following the device language.
        Utils.setContextLanguage(this);
    }

    //1读取传入的计划类型，其他值则清空计划类型，只加载栋舍列表
    private void init(int address) {
        // init can run twice on the same activity, once from onCreate and again from setKeep. Each
        // run looks up the views again, reads the intent extras again, rebuilds the adapter over
        // the same mylist and replaces every listener, so nothing from the first run stays
        // attached.
        tung_manage_farmname = findViewById(R.id.tung_manage_farmname);
        tung_manage_tung_total = findViewById(R.id.tung_manage_tung_total);
        tung_manage_keep = findViewById(R.id.tung_manage_keep);
        tung_manage_keep.setOnClickListener(onclick);
        messagenull = findViewById(R.id.messagenull);
        messagenull_img = findViewById(R.id.messagenull_img);
        messagenull_text = findViewById(R.id.messagenull_text);
        // These extras come back from the same intent on each init call, so a later init(2) gets
        // the same farm, template and stage. Only FeedOrVaccineOrDrug changes between calls.
        inputtype = getIntent().getStringExtra("inputtype");
        farmerid = getIntent().getStringExtra("farmerid");
        farmername = getIntent().getStringExtra("farmername");
        modeid = getIntent().getStringExtra("modeid");
        VarietyId = getIntent().getStringExtra("VarietyId");
        Phase = getIntent().getStringExtra("Phase");
        // Any address other than 1 forces listing mode. Example: setKeep calls init(2),
        // FeedOrVaccineOrDrug becomes "", and the branch at the end of init hides the save button
        // and loads every room.
        if (address == 1) {
            FeedOrVaccineOrDrug = getIntent().getStringExtra("FeedOrVaccineOrDrug");
        } else {
            FeedOrVaccineOrDrug = "";
        }
        tung_manage_farmname.setText(farmername);
        titlebar_title = findViewById(R.id.titlebar_title);
        titlebar_back = findViewById(R.id.titlebar_back);
        titlebar_title.setText(getResources().getString(R.string.tung_manage_title));
        tung_manage_recycle = findViewById(R.id.tung_manage_recycle);
        titlebar_back.setOnClickListener(onclick);
        // A new adapter is made on each init call, but it always wraps the same mylist. The row
        // layout list_tung_manage renders the per-row plan images whose ids the child-click switch
        // below dispatches on.
        adapter = new TungManageAdapter(R.layout.list_tung_manage, mylist, this);
        tung_manage_recycle.setAdapter(adapter);
        tung_manage_recycle.setLayoutManager(new LinearLayoutManager(this));
        adapter.notifyDataSetChanged();
        // Handles taps on the controls inside a row. Variety, type and stage images open the
        // picker dialog with codes "1", "2" and "3". The select box toggles the row. For each plan
        // kind, image 1 picks a plan through PlanListActivitiy with address "2", image 2 edits the
        // bound plan, and image 3 opens PlanListActivitiy with address "3". The careful icon
        // starts the unbind flow.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mylist directly. This works because the adapter was built on
                // mylist and every reload notifies it after refilling.
                TungManageEmpty empty = (TungManageEmpty) mylist.get(position);
                switch (view.getId()) {
                    case R.id.list_tung_manage_varieties_img:
                        setDialog("1", empty, position);
                        break;
                    case R.id.list_tung_manage_type_img:
                        setDialog("2", empty, position);
                        break;
                    case R.id.list_tung_manage_stage_img:
                        setDialog("3", empty, position);
                        break;
                    case R.id.list_tung_manage_select:
                        //选择
                        if (empty.getSelect().equals("0")) {
                            empty.setSelect("1");
                        } else {
                            empty.setSelect("0");
                        }
                        mylist.set(position, empty);
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.list_tung_manage_feed_img1://饲料计划配置（需要设定品种、阶段和类型才可以进入）
                        // "-100" is the value this screen uses for an unset variety, stage or type
                        // (setNull turns an empty choice into it). Feed, economy and control plans
                        // need all three to be set before a plan can be chosen; otherwise the
                        // tung_manage_toast_setname toast is shown and nothing opens.
                        if (!empty.getVarietiesId().equals("-100") && !empty.getStage().equals("-100") && !empty.getType().equals("-100")) {
                            Intent intent = new Intent();
                            intent.setClass(TungManageActivity.this, PlanListActivitiy.class);
                            intent.putExtra("FeedOrVaccineOrDrug", "0");
                            intent.putExtra("address", "2");
                            intent.putExtra("VarietiesId", empty.getVarietiesId());
                            intent.putExtra("BreedingMethods", empty.getType());
                            intent.putExtra("tungid", empty.getTungid());
                            intent.putExtra("tungphase", empty.getStage());
                            intent.putExtra("farmerid", farmerid);
                            intent.putExtra("BreedingStock_Id", empty.getBreedingStock_Id());
                            intent.putExtra("Setting_Id", empty.getSetting_Id());
                            // Request code 1001 is the one onActivityResult reloads on, so
                            // choosing a plan in PlanListActivitiy refreshes the rows when the
                            // user returns.
                            startActivityForResult(intent, 1001);
                        } else {
                            Utils.MyToast(TungManageActivity.this, getString(R.string.tung_manage_toast_setname));
                        }
                        break;
                    // Opens the feed plan bound to this row (PordPlanId) in FeedingPlanNewActivity
                    // with TempType "2" and address "4". It uses request code 100, which
                    // onActivityResult does not handle, so returning from the editor does not
                    // reload the list.
                    case R.id.list_tung_manage_feed_img2://计划更改
                        Intent intent = new Intent();
                        intent.setClass(TungManageActivity.this, FeedingPlanNewActivity.class);
                        intent.putExtra("Id", empty.getPordPlanId());
                        intent.putExtra("farmerid", farmerid);
                        intent.putExtra("farmername", farmername);
                        intent.putExtra("TempType", "2");
                        intent.putExtra("FeedOrVaccineOrDrug", "0");
                        intent.putExtra("address", "4");
                        intent.putExtra("IsEnable", "true");
                        startActivityForResult(intent, 100);
                        break;
                    // The address "3" variant opens PlanListActivitiy with no check on variety,
                    // stage or type. It sends the same room, stage, stock and setting ids as the
                    // address "2" variant and also reloads through request 1001.
                    case R.id.list_tung_manage_feed_img3:
                        Intent intent2 = new Intent();
                        intent2.setClass(TungManageActivity.this, PlanListActivitiy.class);
                        intent2.putExtra("FeedOrVaccineOrDrug", "0");
                        intent2.putExtra("address", "3");
                        intent2.putExtra("VarietiesId", empty.getVarietiesId());
                        intent2.putExtra("BreedingMethods", empty.getType());
                        intent2.putExtra("tungid", empty.getTungid());
                        intent2.putExtra("tungphase", empty.getStage());
                        intent2.putExtra("farmerid", farmerid);
                        intent2.putExtra("BreedingStock_Id", empty.getBreedingStock_Id());
                        intent2.putExtra("Setting_Id", empty.getSetting_Id());
                        startActivityForResult(intent2, 1001);
                        break;
                    case R.id.list_tung_manage_vaccine_img1:
                        // Immune and drug plans only require the stage and type to be set; the
                        // variety is neither checked nor sent to PlanListActivitiy for these two
                        // kinds.
                        if (!empty.getStage().equals("-100") && !empty.getType().equals("-100")) {
                            Intent intent1 = new Intent();
                            intent1.setClass(TungManageActivity.this, PlanListActivitiy.class);
                            intent1.putExtra("FeedOrVaccineOrDrug", "1");
                            intent1.putExtra("address", "2");
                            intent1.putExtra("tungid", empty.getTungid());
                            intent1.putExtra("farmerid", farmerid);
                            intent1.putExtra("tungphase", empty.getStage());
                            intent1.putExtra("BreedingStock_Id", empty.getBreedingStock_Id());
                            intent1.putExtra("Setting_Id", empty.getSetting_Id());
                            startActivityForResult(intent1, 1001);
                        } else {
                            Utils.MyToast(TungManageActivity.this, getString(R.string.tung_manage_toast_setname));
                        }
                        break;
                    case R.id.list_tung_manage_vaccine_img2://免疫计划
                        // Immune and drug plans open in VaccinesPlanNewActivity, and vaccineOrDrug
                        // ("0" immune, "1" drug) selects the kind. Unlike the feed editor, they
                        // also get the plan name and the row's stage.
                        Intent intent1 = new Intent();
                        intent1.setClass(TungManageActivity.this, VaccinesPlanNewActivity.class);
                        intent1.putExtra("vaccineOrDrug", "0");
                        intent1.putExtra("Id", empty.getVaccinePlanId());
                        intent1.putExtra("farmerid", farmerid);
                        intent1.putExtra("farmername", farmername);
                        intent1.putExtra("TempType", "2");
                        intent1.putExtra("FeedOrVaccineOrDrug", "1");
                        intent1.putExtra("address", "4");
                        intent1.putExtra("TempName", empty.getVaccinePlanName());
                        intent1.putExtra("Phase", empty.getStage());
                        intent1.putExtra("IsEnable", "true");
                        startActivityForResult(intent1, 100);
                        break;
                    case R.id.list_tung_manage_vaccine_img3:
                        Intent intent11 = new Intent();
                        intent11.setClass(TungManageActivity.this, PlanListActivitiy.class);
                        intent11.putExtra("FeedOrVaccineOrDrug", "1");
                        intent11.putExtra("address", "3");
                        intent11.putExtra("tungid", empty.getTungid());
                        intent11.putExtra("farmerid", farmerid);
                        intent11.putExtra("tungphase", empty.getStage());
                        intent11.putExtra("BreedingStock_Id", empty.getBreedingStock_Id());
                        intent11.putExtra("Setting_Id", empty.getSetting_Id());
                        startActivityForResult(intent11, 1001);
                        break;
                    case R.id.list_tung_manage_drug_img1:
                        if (!empty.getStage().equals("-100") && !empty.getType().equals("-100")) {
                            Intent intent3 = new Intent();
                            intent3.setClass(TungManageActivity.this, PlanListActivitiy.class);
                            intent3.putExtra("FeedOrVaccineOrDrug", "2");
                            intent3.putExtra("address", "2");
                            intent3.putExtra("tungid", empty.getTungid());
                            intent3.putExtra("tungphase", empty.getStage());
                            intent3.putExtra("farmerid", farmerid);
                            intent3.putExtra("BreedingStock_Id", empty.getBreedingStock_Id());
                            intent3.putExtra("Setting_Id", empty.getSetting_Id());
                            startActivityForResult(intent3, 1001);
                        } else {
                            Utils.MyToast(TungManageActivity.this, getString(R.string.tung_manage_toast_setname));
                        }
                        break;
                    case R.id.list_tung_manage_drug_img2://用药计划
                        Intent intent3 = new Intent();
                        intent3.setClass(TungManageActivity.this, VaccinesPlanNewActivity.class);
                        intent3.putExtra("vaccineOrDrug", "1");
                        intent3.putExtra("Id", empty.getPharmacyPlanId());
                        intent3.putExtra("farmerid", farmerid);
                        intent3.putExtra("farmername", farmername);
                        intent3.putExtra("TempType", "2");
                        intent3.putExtra("FeedOrVaccineOrDrug", "2");
                        intent3.putExtra("address", "4");
                        intent3.putExtra("TempName", empty.getPharmacyPlanName());
                        intent3.putExtra("Phase", empty.getStage());
                        intent3.putExtra("IsEnable", "true");
                        startActivityForResult(intent3, 100);
                        break;
                    case R.id.list_tung_manage_drug_img3:
                        Intent intent4 = new Intent();
                        intent4.setClass(TungManageActivity.this, PlanListActivitiy.class);
                        intent4.putExtra("FeedOrVaccineOrDrug", "2");
                        intent4.putExtra("address", "3");
                        intent4.putExtra("tungid", empty.getTungid());
                        intent4.putExtra("tungphase", empty.getStage());
                        intent4.putExtra("farmerid", farmerid);
                        intent4.putExtra("BreedingStock_Id", empty.getBreedingStock_Id());
                        intent4.putExtra("Setting_Id", empty.getSetting_Id());
                        startActivityForResult(intent4, 1001);
                        break;
                    case R.id.list_tung_manage_economy_img1:
                        if (!empty.getVarietiesId().equals("-100") && !empty.getStage().equals("-100") && !empty.getType().equals("-100")) {
                            Intent intent5 = new Intent();
                            intent5.setClass(TungManageActivity.this, PlanListActivitiy.class);
                            intent5.putExtra("FeedOrVaccineOrDrug", "4");
                            intent5.putExtra("address", "2");
                            intent5.putExtra("VarietiesId", empty.getVarietiesId());
                            intent5.putExtra("BreedingMethods", empty.getType());
                            intent5.putExtra("tungid", empty.getTungid());
                            intent5.putExtra("tungphase", empty.getStage());
                            intent5.putExtra("farmerid", farmerid);
                            intent5.putExtra("BreedingStock_Id", empty.getBreedingStock_Id());
                            intent5.putExtra("Setting_Id", empty.getSetting_Id());
                            startActivityForResult(intent5, 1001);
                        } else {
                            Utils.MyToast(TungManageActivity.this, getString(R.string.tung_manage_toast_setname));
                        }
                        break;
                    case R.id.list_tung_manage_economy_img2:
                        // The economy editor reuses FeedingPlanNewActivity and passes the row's
                        // EconomicsPlanId with FeedOrVaccineOrDrug "4". The control editor below
                        // does the same with CircumstancesPlanId and "5".
                        MyLog.i("wang", "FeedOrVaccineOrDrug:" + FeedOrVaccineOrDrug);
                        Intent intent6 = new Intent();
                        intent6.setClass(TungManageActivity.this, FeedingPlanNewActivity.class);
                        intent6.putExtra("Id", empty.getEconomicsPlanId());
                        MyLog.i("wang", "Idsssss" + empty.getPordPlanId());
                        intent6.putExtra("farmerid", farmerid);
                        intent6.putExtra("farmername", farmername);
                        intent6.putExtra("TempType", "2");
                        intent6.putExtra("FeedOrVaccineOrDrug", "4");
                        intent6.putExtra("address", "4");
                        intent6.putExtra("IsEnable", "true");
                        startActivityForResult(intent6, 100);
                        MyLog.i("wang", "4");
                        break;
                    case R.id.list_tung_manage_economy_img3:
                        Intent intent7 = new Intent();
                        intent7.setClass(TungManageActivity.this, PlanListActivitiy.class);
                        intent7.putExtra("FeedOrVaccineOrDrug", "4");
                        intent7.putExtra("address", "3");
                        intent7.putExtra("VarietiesId", empty.getVarietiesId());
                        intent7.putExtra("BreedingMethods", empty.getType());
                        intent7.putExtra("tungid", empty.getTungid());
                        intent7.putExtra("tungphase", empty.getStage());
                        intent7.putExtra("farmerid", farmerid);
                        intent7.putExtra("BreedingStock_Id", empty.getBreedingStock_Id());
                        intent7.putExtra("Setting_Id", empty.getSetting_Id());
                        startActivityForResult(intent7, 1001);
                        break;
                    case R.id.list_tung_manage_control_img1:
                        if (!empty.getVarietiesId().equals("-100") && !empty.getStage().equals("-100") && !empty.getType().equals("-100")) {
                            Intent intent8 = new Intent();
                            intent8.setClass(TungManageActivity.this, PlanListActivitiy.class);
                            intent8.putExtra("FeedOrVaccineOrDrug", "5");
                            intent8.putExtra("address", "2");
                            intent8.putExtra("VarietiesId", empty.getVarietiesId());
                            intent8.putExtra("BreedingMethods", empty.getType());
                            intent8.putExtra("tungid", empty.getTungid());
                            intent8.putExtra("tungphase", empty.getStage());
                            intent8.putExtra("farmerid", farmerid);
                            intent8.putExtra("BreedingStock_Id", empty.getBreedingStock_Id());
                            intent8.putExtra("Setting_Id", empty.getSetting_Id());
                            startActivityForResult(intent8, 1001);
                        } else {
                            Utils.MyToast(TungManageActivity.this, getString(R.string.tung_manage_toast_setname));
                        }
                        break;
                    case R.id.list_tung_manage_control_img2:
                        MyLog.i("wang", "FeedOrVaccineOrDrug:" + FeedOrVaccineOrDrug);
                        Intent intent9 = new Intent();
                        intent9.setClass(TungManageActivity.this, FeedingPlanNewActivity.class);
                        intent9.putExtra("Id", empty.getCircumstancesPlanId());
                        intent9.putExtra("farmerid", farmerid);
                        intent9.putExtra("farmername", farmername);
                        intent9.putExtra("TempType", "2");
                        intent9.putExtra("FeedOrVaccineOrDrug", "5");
                        intent9.putExtra("address", "4");
                        intent9.putExtra("IsEnable", "true");
                        startActivityForResult(intent9, 100);
                        MyLog.i("wang", "5");
                        break;
                    case R.id.list_tung_manage_control_img3:
                        Intent intent10 = new Intent();
                        intent10.setClass(TungManageActivity.this, PlanListActivitiy.class);
                        intent10.putExtra("FeedOrVaccineOrDrug", "5");
                        intent10.putExtra("address", "3");
                        intent10.putExtra("VarietiesId", empty.getVarietiesId());
                        intent10.putExtra("BreedingMethods", empty.getType());
                        intent10.putExtra("tungid", empty.getTungid());
                        intent10.putExtra("tungphase", empty.getStage());
                        intent10.putExtra("farmerid", farmerid);
                        intent10.putExtra("BreedingStock_Id", empty.getBreedingStock_Id());
                        intent10.putExtra("Setting_Id", empty.getSetting_Id());
                        startActivityForResult(intent10, 1001);
                        break;
                    // Unbinding is done in two steps: getUnBind first fetches the plans bound to
                    // this room, and its success callback opens setDialog2, where the user picks
                    // which ones to remove.
                    case R.id.tung_manage_img_careful:
                        getUnBind(empty, TungManageActivity.this);
                        break;
                }
            }
        });
        // Only entry kind "4" supplies a room id. getMessage scrolls to the row whose id matches
        // it. With the default "" no normal room id matches, so the list stays at the top.
        if (inputtype.equals("4")) {
            tungid = getIntent().getStringExtra("tungid");
        }
        // Listing mode hides the save button, loads every room and preloads the variety options
        // for the picker. Binding mode instead goes getScreenId then getMessage2, and getMessage2
        // shows or hides the save button depending on how many rooms are eligible.
        if (FeedOrVaccineOrDrug.equals("")) {
            tung_manage_keep.setVisibility(View.GONE);
            getMessage(farmerid);
            getVarietiesList(TungManageActivity.this);
        } else {
            getScreenId(farmerid);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 (the PlanListActivitiy launches) leads to a reload. The result
        // code and data are ignored, so even a cancelled pick refetches the full list through
        // getMessage.
        if (requestCode == 1001) {
            getMessage(farmerid);
        }
    }

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.titlebar_back:
                    // clickapplication only becomes true after a successful bind in setKeep. From
                    // then on, back opens MainNewActivity with mainaddress "2" instead of just
                    // finishing, so the caller's screen is not shown with stale data.
                    if (clickapplication) {
                        Intent intent = new Intent();
                        intent.setClass(TungManageActivity.this, MainNewActivity.class);
                        intent.putExtra("mainaddress", "2");
                        startActivity(intent);
                    } else {
                        finish();
                    }
                    break;
                case R.id.tung_manage_keep:
                    //绑定计划
                    JSONArray farmrooms = new JSONArray();
                    for (int i = 0; i < mylist.size(); i++) {
                        TungManageEmpty empty = (TungManageEmpty) mylist.get(i);
                        if (empty.getSelect().equals("1")) {
                            //表示选中
                            farmrooms.put(empty.getTungid());
                        }
                    }
                    // Only one template is bound per save: the modeid received from the intent is
                    // wrapped into a one-element TempIds array.
                    JSONArray modeids = new JSONArray();
                    modeids.put(modeid);
                    setKeep(farmerid, modeids, farmrooms);
                    break;
            }
        }
    };

    public void getMessage(String farmid) {

        try {
            // Requests every room of the farm; the request body is only {"FarmId": farmid}. The
            // outer try only covers building the request and starting the call; errors while
            // handling the reply are caught inside onResponse.
            JSONObject jsonobj = new JSONObject();
            jsonobj.put("FarmId", farmid);
            MyLog.i("wang", "hahahaha:" + appUtils.URLKINGHOO5 + "api/Production/GetHouseSettingsByFarmId");
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Production/GetHouseSettingsByFarmId", jsonobj.toString(), TungManageActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetHouseSettingsByFarmId接口调用失败" + e.toString());
                    Utils.MyToast(TungManageActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "GetHouseSettingsByFarmId接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String Code = jsonObject.getString("Code");
                        // Any Code other than "1000" shows the network error toast and leaves
                        // mylist and the view as they were.
                        if (Code.equals("1000")) {
                            JSONObject Data = jsonObject.getJSONObject("Data");
                            String FarmRoomCount = Data.getString("FarmRoomCount");//总欄舍数
                            JSONArray FarmRooms = Data.getJSONArray("FarmRooms");
                            // The total label shows the length of the FarmRooms array.
                            // FarmRoomCount is read but not displayed.
                            tung_manage_tung_total.setText(FarmRooms.length() + "");
                            // With no rooms, the empty-state panel replaces the list and shows its
                            // image, the Development text and grey text. getMessage2 uses the same
                            // panel with a different message and colour.
                            if (FarmRooms.length() == 0) {
                                messagenull.setVisibility(View.VISIBLE);
                                tung_manage_recycle.setVisibility(View.GONE);
                                messagenull_img.setVisibility(View.VISIBLE);
                                messagenull_text.setText(getString(R.string.Development));
                                messagenull_text.setTextColor(Color.parseColor("#999999"));
                            } else {
                                messagenull.setVisibility(View.GONE);
                                tung_manage_recycle.setVisibility(View.VISIBLE);
                            }
                            // The list is cleared only after the response parsed with Code "1000",
                            // so a failed call leaves the old rows on screen.
                            mylist.clear();
                            for (int i = 0; i < FarmRooms.length(); i++) {
                                MyLog.i("wang", "aaab1");
                                JSONObject roomJson = FarmRooms.getJSONObject(i);
                                String FarmRoomId = roomJson.getString("FarmRoomId");
                                String FarmRoomName = roomJson.getString("FarmRoomName");
                                String BreedingMethods = roomJson.getString("BreedingMethods");
                                // Phase and VarietyId here are loop locals that shadow the fields
                                // of the same name; parsing never changes the fields that
                                // getScreenId relies on.
                                String Phase = roomJson.getString("Phase");
                                String Cnt = roomJson.getString("Cnt");
                                String FemaleCnt = roomJson.getString("FemaleCnt");
                                String MaleCnt = roomJson.getString("MaleCnt");
                                int Day = roomJson.getInt("DayAge");
                                int Week = 0;
                                String VarietyId = roomJson.getString("VarietyId");
                                String VarietyName = Utils.setNoNull(roomJson, "VarietyName");
                                String Generation = roomJson.getString("Generation");
                                String FarmingMethod = roomJson.getString("FarmingMethod");
                                String ShiftToTime = roomJson.getString("ShiftToTime");

                                String PMCId = roomJson.getString("PMCId");
                                MyLog.i("wang", "aaab2");
                                String PMCName = roomJson.getString("PMCName");
                                String PDPId = roomJson.getString("PDPId");
                                String PDPName = roomJson.getString("PDPName");
                                String EPIId = roomJson.getString("EPIId");
                                String EPIName = roomJson.getString("EPIName");
                                MyLog.i("wang", "aaab3");
                                String EPPId = roomJson.getString("EPPId");
                                String EPPName = roomJson.getString("EPPName");
                                String EconomicsPlanId = roomJson.getString("EconomicsPlanId");
                                String EconomicsPlanName = roomJson.getString("EconomicsPlanName");
                                MyLog.i("wang", "aaab4");
                                String Setting_Id = roomJson.getString("Setting_Id");
                                String BreedingStock_Id = roomJson.getString("BreedingStock_Id");
                                //批次号逐行拼接
                                String BatchNOs_list = "";
                                // Android's org.json getString returns the text "null" for a JSON
                                // null, so that case is skipped. Otherwise the batch numbers are
                                // joined one per line with no trailing newline. Example:
                                // ["B1","B2","B3"] becomes "B1\nB2\nB3".
                                if (!roomJson.getString("BatchNOs").equals("null")) {
                                    JSONArray BatchNOs = roomJson.getJSONArray("BatchNOs");
                                    if (BatchNOs != null) {
                                        for (int j = 0; j < BatchNOs.length(); j++) {
                                            if (j == BatchNOs.length() - 1) {
                                                BatchNOs_list += BatchNOs.getString(j);
                                            } else {
                                                BatchNOs_list += BatchNOs.getString(j) + "\n";
                                            }
                                        }
                                    }
                                }

                                TungManageEmpty empty = new TungManageEmpty();
                                empty.setBatchno_list(BatchNOs_list);
                                empty.setTung(FarmRoomName);
                                empty.setTungid(FarmRoomId);
                                empty.setType(BreedingMethods);
                                empty.setStage(Phase);
                                empty.setCircumstancesPlanId(EPPId);
                                empty.setCircumstancesPlanName(EPPName);
                                empty.setEconomicsPlanId(EconomicsPlanId);
                                empty.setEconomicsPlanName(EconomicsPlanName);

                                empty.setGeneration(Generation);
                                empty.setTotal(Cnt);
                                empty.setFemale(FemaleCnt);
                                // Each row carries the screen's current plan kind, so the adapter
                                // can see which mode the row was loaded in. In listing mode that
                                // value is "".
                                empty.setFeedOrVaccineOrDrug(FeedOrVaccineOrDrug);
                                empty.setSelect("0");//默认是没有选中
                                empty.setSetting_Id(Setting_Id);
                                empty.setBreedingStock_Id(BreedingStock_Id);
                                empty.setMale(MaleCnt);
                                empty.setDay(Day);
                                // Age in weeks is rounded up, so a partial week counts as a whole
                                // one. Example: DayAge 14 gives 14 % 7 == 0, so 2 weeks; DayAge 15
                                // gives 15 / 7 + 1 = 3 weeks; DayAge 0 gives 0 weeks.
                                if (Day % 7 == 0) {
                                    Week = Day / 7;
                                } else {
                                    Week = (Day / 7) + 1;
                                }
                                empty.setWeek(Week);
                                empty.setVarieties(VarietyName);
                                empty.setVarietiesId(VarietyId);
                                empty.setMode(FarmingMethod);
                                empty.setTime(ShiftToTime);
                                // Cnt is compared as text. Exactly "0" selects the
                                // tung_manage_edit2 label; any other count, including "00",
                                // selects tung_manage_edit1. setTung and setDialog make the same
                                // "0" test to choose between a new setup and a stage upgrade.
                                if (Cnt.equals("0")) {
                                    empty.setButtonName(getResources().getString(R.string.tung_manage_edit2));
                                } else {
                                    empty.setButtonName(getResources().getString(R.string.tung_manage_edit1));
                                }
                                empty.setPordPlanId(PMCId);
                                empty.setPordPlanName(PMCName);
                                empty.setPharmacyPlanId(PDPId);
                                empty.setPharmacyPlanName(PDPName);
                                empty.setVaccinePlanId(EPIId);
                                empty.setVaccinePlanName(EPIName);
                                mylist.add(empty);
                                // If several rows matched tungid, each would scroll again and the
                                // last match would win. With the default empty tungid no scroll
                                // happens.
                                if (empty.getTungid().equals(tungid)) {
                                    MyLog.i("wang", "打印id:" + tungid + "   " + i);
                                    tung_manage_recycle.scrollToPosition(i);
                                }
                            }
                            adapter.notifyDataSetChanged();

                        } else {
                            Utils.MyToast(TungManageActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        // A parse error midway leaves whatever rows were added before it.
                        // Notifying the adapter keeps the RecyclerView in step with the partly
                        // refilled mylist before the error toast is shown.
                        adapter.notifyDataSetChanged();
                        Utils.MyToast(TungManageActivity.this, getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //按计划类型获取已绑定该类计划的欄舍Ids
    public void getScreenId(String farmid) {
        // First step of binding mode: fetches the ids of rooms that already have a plan of this
        // kind for the stage, so getMessage2 can leave them out.
        try {
            JSONObject jsonobj = new JSONObject();
            jsonobj.put("FarmId", farmid);
            jsonobj.put("Phase", Phase);
            // Maps the screen's plan kind to the server PlanType: 0 to 1, 1 to 3, 2 to 2, 4 to 5
            // and 5 to 4. Any other value sends no PlanType at all. setKeep repeats the same
            // mapping, so both must be changed together.
            if (FeedOrVaccineOrDrug.equals("0")) {
                //饲料
                jsonobj.put("PlanType", "1");
            } else if (FeedOrVaccineOrDrug.equals("1")) {
                //免疫
                jsonobj.put("PlanType", "3");
            } else if (FeedOrVaccineOrDrug.equals("2")) {
                //用药
                jsonobj.put("PlanType", "2");
            } else if (FeedOrVaccineOrDrug.equals("4")) {
                //经济
                jsonobj.put("PlanType", "5");
            } else if (FeedOrVaccineOrDrug.equals("5")) {
                //环境
                jsonobj.put("PlanType", "4");
            }
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Production/GetFarmHouseSettingPlanFarmRoomIds", jsonobj.toString(), TungManageActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetFarmHouseSettingPlanFarmRoomIds接口调用失败" + e.toString());
                    Utils.MyToast(TungManageActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "GetFarmHouseSettingPlanFarmRoomIds接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String Code = jsonObject.getString("Code");
                        if (Code.equals("1000")) {
                            // Data is a flat array of room id strings. It is handed over as-is;
                            // getMessage2 compares it against each room's FarmRoomId as text.
                            JSONArray Data = jsonObject.getJSONArray("Data");
                            getMessage2(farmerid, Data);
                        } else {
                            Utils.MyToast(TungManageActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //加载栏舍，排除ParentData中已绑定的栏舍，并按类型和数量筛选
    public void getMessage2(String farmid, JSONArray ParentData) {
        // Second step of binding mode. It loads every room the same way getMessage does, but only
        // adds rooms that can take the plan: variety, stage and type set, no animals, type
        // matching where required, and not already bound. The total label then counts only the
        // rows that were kept.
        try {
            JSONObject jsonobj = new JSONObject();
            jsonobj.put("FarmId", farmid);
            MyLog.i("wang", "hahahaha:" + appUtils.URLKINGHOO5 + "api/Production/GetHouseSettingsByFarmId");
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Production/GetHouseSettingsByFarmId", jsonobj.toString(), TungManageActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetFarmStatisticsByProdPlan接口调用失败" + e.toString());
                    Utils.MyToast(TungManageActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "GetHouseSettingsByFarmId接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String Code = jsonObject.getString("Code");
                        if (Code.equals("1000")) {
                            JSONObject Data = jsonObject.getJSONObject("Data");
                            String FarmRoomCount = Data.getString("FarmRoomCount");//总欄舍数
                            JSONArray FarmRooms = Data.getJSONArray("FarmRooms");
                            // mylist is cleared before filtering, so rows shown before this reply
                            // are dropped even if every room is filtered out.
                            mylist.clear();
                            for (int i = 0; i < FarmRooms.length(); i++) {
                                MyLog.i("wang", "aaab1");
                                JSONObject roomJson = FarmRooms.getJSONObject(i);
                                String FarmRoomId = roomJson.getString("FarmRoomId");
                                String FarmRoomName = roomJson.getString("FarmRoomName");
                                String BreedingMethods = roomJson.getString("BreedingMethods");
                                String Phase = roomJson.getString("Phase");
                                String Cnt = roomJson.getString("Cnt");
                                String FemaleCnt = roomJson.getString("FemaleCnt");
                                String MaleCnt = roomJson.getString("MaleCnt");
                                int Day = roomJson.getInt("DayAge");
                                int Week = 0;
                                String VarietyId = roomJson.getString("VarietyId");
                                String VarietyName = Utils.setNoNull(roomJson, "VarietyName");
                                String Generation = roomJson.getString("Generation");
                                String FarmingMethod = roomJson.getString("FarmingMethod");
                                String ShiftToTime = roomJson.getString("ShiftToTime");

                                String PMCId = roomJson.getString("PMCId");
                                MyLog.i("wang", "aaab2");
                                String PMCName = roomJson.getString("PMCName");
                                String PDPId = roomJson.getString("PDPId");
                                String PDPName = roomJson.getString("PDPName");
                                String EPIId = roomJson.getString("EPIId");
                                String EPIName = roomJson.getString("EPIName");
                                MyLog.i("wang", "aaab3");
                                String EPPId = roomJson.getString("EPPId");
                                String EPPName = roomJson.getString("EPPName");
                                String EconomicsPlanId = roomJson.getString("EconomicsPlanId");
                                String EconomicsPlanName = roomJson.getString("EconomicsPlanName");
                                MyLog.i("wang", "aaab4");
                                String Setting_Id = roomJson.getString("Setting_Id");
                                String BreedingStock_Id = roomJson.getString("BreedingStock_Id");
                                //批次号逐行拼接
                                String BatchNOs_list = "";
                                if (!roomJson.getString("BatchNOs").equals("null")) {
                                    JSONArray BatchNOs = roomJson.getJSONArray("BatchNOs");
                                    if (BatchNOs != null) {
                                        for (int j = 0; j < BatchNOs.length(); j++) {
                                            if (j == BatchNOs.length() - 1) {
                                                BatchNOs_list += BatchNOs.getString(j);
                                            } else {
                                                BatchNOs_list += BatchNOs.getString(j) + "\n";
                                            }
                                        }
                                    }
                                }
                                TungManageEmpty empty = new TungManageEmpty();
                                empty.setBatchno_list(BatchNOs_list);
                                empty.setTung(FarmRoomName);
                                empty.setTungid(FarmRoomId);
                                empty.setType(BreedingMethods);
                                empty.setStage(Phase);
                                empty.setGeneration(Generation);
                                empty.setTotal(Cnt);
                                empty.setFemale(FemaleCnt);
                                empty.setSetting_Id(Setting_Id);
                                empty.setBreedingStock_Id(BreedingStock_Id);
                                empty.setMale(MaleCnt);
                                empty.setSelect("0");//默认是没有选中
                                empty.setFeedOrVaccineOrDrug(FeedOrVaccineOrDrug);
                                empty.setDay(Day);
                                if (Day % 7 == 0) {
                                    Week = Day / 7;
                                } else {
                                    Week = (Day / 7) + 1;
                                }
                                empty.setWeek(Week);
                                empty.setVarieties(VarietyName);
                                empty.setVarietiesId(VarietyId);
                                empty.setMode(FarmingMethod);
                                empty.setTime(ShiftToTime);
                                if (Cnt.equals("0")) {
                                    empty.setButtonName(getResources().getString(R.string.tung_manage_edit2));
                                } else {
                                    empty.setButtonName(getResources().getString(R.string.tung_manage_edit1));
                                }
                                empty.setPordPlanId(PMCId);
                                empty.setPordPlanName(PMCName);
                                empty.setPharmacyPlanId(PDPId);
                                empty.setPharmacyPlanName(PDPName);
                                empty.setVaccinePlanId(EPIId);
                                empty.setVaccinePlanName(EPIName);
                                empty.setCircumstancesPlanId(EPPId);
                                empty.setCircumstancesPlanName(EPPName);
                                empty.setEconomicsPlanId(EconomicsPlanId);
                                empty.setEconomicsPlanName(EconomicsPlanName);
                                //品种、阶段和类型都已设置（不是-100）的栋舍才显示
                                if (!VarietyId.equals("-100") && !Phase.equals("-100") && !BreedingMethods.equals("-100")) {
                                    // The intent's BreedingMethods "0" turns off the type check,
                                    // while any other value must equal the room's type exactly. In
                                    // both branches only rooms whose Cnt is exactly "0" pass. A
                                    // missing BreedingMethods extra would throw here and land in
                                    // the catch below.
                                    if (getIntent().getStringExtra("BreedingMethods").equals("0")) {//为0时不比较类型
                                        if (Cnt.equals("0")) {//数量必须没有
                                            if (ParentData.length() == 0) {//可以添加全部,无限制
                                                mylist.add(empty);
                                            } else {
                                                // A room is added only if the loop reaches the last
                                                // index without a match. Example: ParentData
                                                // ["a","b"]. Room "c" fails both comparisons and is
                                                // added at j == 1. Room "b" breaks at j == 1 before
                                                // the last-index check. Room "a" breaks at j == 0.
                                                // An empty ParentData is handled above and adds the
                                                // room directly.
                                                for (int j = 0; j < ParentData.length(); j++) {
                                                    if (ParentData.getString(j).equals(FarmRoomId)) {//若值相等，则跳出
                                                        break;
                                                    }
                                                    if (j == ParentData.length() - 1) {
                                                        mylist.add(empty);
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        //类型必须相同
                                        if (getIntent().getStringExtra("BreedingMethods").equals(BreedingMethods)) {
                                            if (Cnt.equals("0")) {//数量必须没有
                                                if (ParentData.length() == 0) {//可以添加全部,无限制
                                                    mylist.add(empty);
                                                } else {
                                                    for (int j = 0; j < ParentData.length(); j++) {
                                                        if (ParentData.getString(j).equals(FarmRoomId)) {//若值相等，则跳出
                                                            break;
                                                        }
                                                        if (j == ParentData.length() - 1) {
                                                            mylist.add(empty);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                            // The total here is the number of rooms still eligible, not all the
                            // farm's rooms as in getMessage.
                            tung_manage_tung_total.setText(mylist.size() + "");
                            // With nothing eligible, the save button is hidden together with the
                            // list, and the empty panel shows tung_manage_toast_null in darker
                            // text without the image. This separates the panel from getMessage's
                            // no-rooms case.
                            if (mylist.size() == 0) {
                                messagenull.setVisibility(View.VISIBLE);
                                tung_manage_recycle.setVisibility(View.GONE);
                                tung_manage_keep.setVisibility(View.GONE);
                                messagenull_img.setVisibility(View.GONE);
                                messagenull_text.setText(getString(R.string.tung_manage_toast_null));
                                messagenull_text.setTextColor(Color.parseColor("#333333"));
                            } else {
                                messagenull.setVisibility(View.GONE);
                                tung_manage_recycle.setVisibility(View.VISIBLE);
                                tung_manage_keep.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            Utils.MyToast(TungManageActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        // On a parse error, the count and the save button follow whatever rows
                        // were added before the failure, so a partial list can still be saved.
                        tung_manage_tung_total.setText(mylist.size() + "");
                        tung_manage_keep.setVisibility(mylist.size() == 0 ? View.GONE : View.VISIBLE);
                        adapter.notifyDataSetChanged();
                        Utils.MyToast(TungManageActivity.this, getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取品种列表
    private void getVarietiesList(Activity activity) {
        // Loads the variety options for the picker. The dialog from MyProgress.getDialogs is
        // dismissed in both callbacks before anything else happens.
        Dialog mydialog = MyProgress.getDialogs(activity);
        try {
            JSONObject jsonobj = new JSONObject();
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Common/GetVarietys", jsonobj.toString(), TungManageActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetVarietys接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {

                    mydialog.dismiss();
                    MyLog.i("wang", "GetVarietys接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String Code = jsonObject.getString("Code");
                        if (Code.equals("1000")) {
                            JSONArray Data = jsonObject.getJSONArray("Data");
                            // The list is refilled in place. setDialog copies its elements when it
                            // opens, so a picker that is already open keeps the options it started
                            // with.
                            varietieslist.clear();
                            for (int i = 0; i < Data.length(); i++) {
                                JSONObject json = (JSONObject) Data.get(i);
                                String Generation = "";
                                if (json.getString("Generation").equals("53")) {
                                    Generation = getString(R.string.tung_manage_input_varieties1);
                                } else if (json.getString("Generation").equals("54")) {
                                    Generation = getString(R.string.tung_manage_input_varieties2);
                                } else if (json.getString("Generation").equals("55")) {
                                    Generation = getString(R.string.tung_manage_input_varieties3);
                                }
                                UsuallyEmpty empty = new UsuallyEmpty();
                                empty.setName(json.getString("Name"));
                                empty.setId(json.getString("Id"));
                                // The raw Generation code is kept in usually1. The picker's
                                // onItemClick copies it into generation[0], and setTung posts it
                                // with the chosen variety.
                                empty.setUsually1(json.getString("Generation"));
                                empty.setState("0");
                                varietieslist.add(empty);
                            }
                        } else {
                            Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        MyLog.i("devlog", "GetVarietys数据解析失败" + e.toString());
                        Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //查询栋舍绑定计划，解绑
    private void getUnBind(TungManageEmpty empty, Activity activity) {
        // Fetches every plan bound to the room before the unbind dialog opens; setDialog2 runs
        // only after a Code "1000" reply.
        Dialog mydialog = MyProgress.getDialogs(activity);
        try {
            JSONObject jsonobj = new JSONObject();
            jsonobj.put("FarmRoomId", empty.getTungid());
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Production/GetProductFarmHouseSettingPlansByFarmRoomId", jsonobj.toString(), TungManageActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetProductFarmHouseSettingPlansByFarmRoomId接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "GetProductFarmHouseSettingPlansByFarmRoomId接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String Code = jsonObject.getString("Code");
                        if (Code.equals("1000")) {
                            JSONArray Data = jsonObject.getJSONArray("Data");
                            // This local mylist shadows the field, so the room list shown on
                            // screen is not touched. The plan list only goes to setDialog2.
                            ArrayList mylist = new ArrayList();
                            for (int i = 0; i < Data.length(); i++) {
                                JSONObject json = (JSONObject) Data.get(i);
                                String PlanName = json.getString("PlanName");
                                String Phase = json.getString("Phase");//动物类型
                                String PlanType = json.getString("PlanType");
                                String Id = json.getString("Id");
                                UsuallyEmpty plan = new UsuallyEmpty();
                                plan.setName(PlanName);
                                plan.setId(Id);
                                // Each plan's stage goes into animaltype and its PlanType into
                                // state. setDialog2 uses this pair to place the plan in its grid
                                // of five kinds by three stages.
                                plan.setAnimaltype(Phase);
                                plan.setState(PlanType);
                                mylist.add(plan);
                            }
                            setDialog2(empty, mylist);
                        } else {
                            Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //栋舍批量解绑计划
    private void setUnBind(String farmroom, JSONArray array, Dialog zhiding_dialog, Activity activity) {
        // Removes the chosen plan ids from one room. zhiding_dialog is the unbind dialog; it is
        // closed only on success, so after a refusal the user can change the selection and try
        // again.
        Dialog mydialog = MyProgress.getDialogs(activity);
        try {
            JSONObject jsonobj = new JSONObject();
            jsonobj.put("FarmRoomId", farmroom);
            jsonobj.put("PlanIds", array);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Production/HouseRemoveBindingPlans", jsonobj.toString(), TungManageActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "HouseRemoveBindingPlans接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "HouseRemoveBindingPlans接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String Code = jsonObject.getString("Code");
                        // "1000" closes the dialog and reloads every room through getMessage.
                        // "601" shows tung_manage_toast_nounbind, the same text setDialog2 shows
                        // for a room with animals. Any other code shows the network error.
                        if (Code.equals("1000")) {
                            Utils.MyToast(TungManageActivity.this, getString(R.string.tung_manage_toast_unbind));
                            zhiding_dialog.dismiss();
                            getMessage(farmerid);
                        } else if (Code.equals("601")) {
                            Utils.MyToast(TungManageActivity.this, getString(R.string.tung_manage_toast_nounbind));
                        } else {
                            Utils.MyToast(activity, activity.getResources().getString(R.string.network_error));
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
     * Turns an empty choice into the "-100" unset value that the gates and the getMessage2 filter
     * test for. Example: setNull("") returns "-100" and setNull("2") returns "2".
     */
    private String setNull(String date) {
        if (date.equals("")) {
            return "-100";
        } else {
            return date;
        }
    }

    //设置镀舍基本信息
    public void setTung(String farmid, String BreedingMethods, String Phase, String VarietyId, String VarietyName, String Generation, TungManageEmpty parentempty, int position) {
        // Saves one room's variety, type or stage. setDialog calls it with the picked value and
        // the row's current values for the other fields. Which endpoint is used depends on whether
        // the room holds animals.
        try {
            JSONObject jsonobj = new JSONObject();
            String url = "";
            // An empty room ("0" count) gets a full HouseSetting. Variety, type, stage and
            // generation go through setNull, so an empty value is sent as "-100", while
            // VarietyName is sent as given.
            if (parentempty.getTotal().equals("0")) {
                jsonobj.put("FarmId", farmid);
                jsonobj.put("FarmRoomId", parentempty.getTungid());
                jsonobj.put("BreedingMethods", setNull(BreedingMethods));
                jsonobj.put("Phase", setNull(Phase));
                jsonobj.put("VarietyId", setNull(VarietyId));
                jsonobj.put("VarietyName", VarietyName);
                jsonobj.put("Generation", setNull(Generation));
                url = appUtils.URLKINGHOO5 + "api/Production/HouseSetting";
                MyLog.i("wang", "运行了这里");
            } else {//升级阶段
                // A room with animals can only move its stock to a new stage. Only Phase and
                // BreedingStock_Id are sent, so a variety or type picked for such a room is not
                // part of the request.
                jsonobj.put("Phase", Phase);
                jsonobj.put("BreedingStock_Id", parentempty.getBreedingStock_Id());
                url = appUtils.URLKINGHOO5 + "api/Production/BreedingStockUpgradeStage";
            }
            OkhttpUtil.okHttpPostJson(url, jsonobj.toString(), TungManageActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "SubmitFarmRoomSetting接口调用失败" + e.toString());
                    Utils.MyToast(TungManageActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "SubmitFarmRoomSetting接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String Code = jsonObject.getString("Code");
                        // The row is first updated from the arguments so the change shows at once.
                        // The getMessage call after the toast then replaces every row with what
                        // the server returns.
                        if (Code.equals("1000")) {
                            parentempty.setType(BreedingMethods);
                            parentempty.setStage(Phase);
                            parentempty.setVarietiesId(VarietyId);
                            parentempty.setVarieties(VarietyName);
                            parentempty.setGeneration(Generation);
                            mylist.set(position, parentempty);
                            adapter.notifyDataSetChanged();
                            Utils.MyToast(TungManageActivity.this, getResources().getString(R.string.add_farmer_custom_keepsubmit));
                            getMessage(farmerid);
                        } else {
                            Utils.MyToast(TungManageActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //保存绑定计划
    private void setKeep(String farmid, JSONArray modeids, JSONArray farmrooms) {
        // Posts the ticked rooms and the template for binding. The dialog from
        // MyProgress.getDialogs is dismissed as soon as either callback runs.
        Dialog mydialog = MyProgress.getDialogs(TungManageActivity.this);
        try {
            JSONObject jsonobj = new JSONObject();
            jsonobj.put("FarmId", farmid);
            jsonobj.put("FarmRoomIds", farmrooms);
            if (FeedOrVaccineOrDrug.equals("0")) {
                //饲料
                jsonobj.put("PlanType", "1");
            } else if (FeedOrVaccineOrDrug.equals("1")) {
                //免疫
                jsonobj.put("PlanType", "3");
            } else if (FeedOrVaccineOrDrug.equals("2")) {
                //用药
                jsonobj.put("PlanType", "2");
            } else if (FeedOrVaccineOrDrug.equals("4")) {
                //经济
                jsonobj.put("PlanType", "5");
            } else if (FeedOrVaccineOrDrug.equals("5")) {
                //环境
                jsonobj.put("PlanType", "4");
            }
            jsonobj.put("TempIds", modeids);
            MyLog.i("wang", "jso:" + jsonobj);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Production/BatchHouseBindPlan", jsonobj.toString(), TungManageActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    mydialog.dismiss();
                    Utils.MyToast(TungManageActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "BatchHouseBindPlan成功:" + response.toString());
                    mydialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String Code = jsonObject.getString("Code");
                        // Msg is read before the code is checked, so the reply must contain both
                        // Code and Msg. A missing Msg goes to the empty catch, and nothing is
                        // shown, even for "1000".
                        String Msg = jsonObject.getString("Msg");
                        if (Code.equals("1000")) {
                            Utils.MyToast(TungManageActivity.this, getString(R.string.add_farmer_custom_keepsubmit));//修改成功
                            // Setting clickapplication makes back go to MainNewActivity from now
                            // on. For entry kinds "2" and "3", init(2) reloads the screen in
                            // listing mode so the new bindings are visible. Any other entry kind
                            // closes the screen.
                            clickapplication = true;
                            if (inputtype.equals("3") || inputtype.equals("2")) {
                                init(2);
                            } else {
                                finish();
                            }
                        } else if (Code.equals("601") || Code.equals("602") || Code.equals("603") || Code.equals("604") || Code.equals("605") || Code.equals("606")) {
                            Utils.MyToast(TungManageActivity.this, Msg);
                        } else {
                            Utils.MyToast(TungManageActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //栋舍品种、类型、阶段选择
    private void setDialog(String type, TungManageEmpty empty, int position) {
        // Builds the single-choice picker for one row: type "1" lists the loaded varieties, "2"
        // the four types with ids "1" to "4", and "3" the stages. Confirming saves through setTung
        // with only the picked field changed.
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(TungManageActivity.this).inflate(R.layout.dialog_tung_manage_list, null);
        final Dialog zhiding_dialog = new Dialog(TungManageActivity.this, R.style.dialog);
        zhiding_dialog.setCancelable(true);
        zhiding_dialog.setCanceledOnTouchOutside(true);
        zhiding_dialog.setContentView(layout);
        int width = Utils.getWidth(this);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        // The dialog layout is sized to 80% of the width from Utils.getWidth, cut to an int.
        // Example: 1080 gives 864.
        layoutParams.width = (int) (width * 0.8);
        layout.setLayoutParams(layoutParams);
        zhiding_dialog.show();
        TextView dialog_tung_managelist_title = zhiding_dialog.findViewById(R.id.dialog_tung_managelist_title);
        RecyclerView dialog_tung_managelist_recycle = zhiding_dialog.findViewById(R.id.dialog_tung_managelist_recycle);
        TextView dialog_tung_managelist_no = zhiding_dialog.findViewById(R.id.dialog_tung_managelist_no);
        TextView dialog_tung_managelist_yes = zhiding_dialog.findViewById(R.id.dialog_tung_managelist_yes);
        dialog_tung_managelist_title.setText(empty.getTung());
        // One-element arrays let the anonymous listeners below write the current pick, since
        // captured locals must be effectively final. An empty dialogid means nothing has been
        // picked yet.
        final String[] dialogid = {""};//选中的Id
        final String[] dialogname = {""};//选中的名称
        final String[] generation = {""};//选中的品种代数
        ArrayList usuallylist = new ArrayList();
        if (type.equals("1")) {
            //品种
            for (int i = 0; i < varietieslist.size(); i++) {
                UsuallyEmpty variety = (UsuallyEmpty) varietieslist.get(i);
                // The options are the same objects as in varietieslist. A selection left from an
                // earlier dialog would otherwise still be marked, so each one is reset to "0"
                // before the list is copied.
                variety.setState("0");//代表没有选中
            }
            usuallylist.addAll(varietieslist);
        } else if (type.equals("2")) {
            //类型
            UsuallyEmpty option1 = new UsuallyEmpty();
            option1.setName(getString(R.string.tung_manage_mode1));
            option1.setId("1");
            option1.setState("0");//代表没有选中

            UsuallyEmpty option2 = new UsuallyEmpty();
            option2.setName(getString(R.string.tung_manage_mode2));
            option2.setId("2");
            option2.setState("0");//代表没有选中

            UsuallyEmpty option3 = new UsuallyEmpty();
            option3.setName(getString(R.string.tung_manage_mode3));
            option3.setId("3");
            option3.setState("0");//代表没有选中

            UsuallyEmpty option4 = new UsuallyEmpty();
            option4.setName(getString(R.string.tung_manage_mode4));
            option4.setId("4");
            option4.setState("0");//代表没有选中
            usuallylist.add(option1);
            usuallylist.add(option2);
            usuallylist.add(option3);
            usuallylist.add(option4);
        } else if (type.equals("3")) {
            //阶段
            UsuallyEmpty option1 = new UsuallyEmpty();
            option1.setName(getString(R.string.tung_manage_stage1));
            option1.setId("1");
            option1.setState("0");//代表没有选中

            UsuallyEmpty option2 = new UsuallyEmpty();
            option2.setName(getString(R.string.tung_manage_stage2));
            option2.setId("2");
            option2.setState("0");//代表没有选中

            UsuallyEmpty option3 = new UsuallyEmpty();
            option3.setName(getString(R.string.tung_manage_stage3));
            option3.setId("3");
            option3.setState("0");//代表没有选中
            // A room with no animals may take any of the three stages. A room with animals may
            // only stay at its stage or move forward. Example: stage "2" offers options 2 and 3,
            // stage "3" offers only 3, and any other stored value, such as "-100", offers all
            // three.
            if (empty.getTotal().equals("0")) {
                //新建三个阶段全部显示
                usuallylist.add(option1);
                usuallylist.add(option2);
                usuallylist.add(option3);
            } else {
                //升级,只显示当前及之后的阶段
                if (empty.getStage().equals("1")) {
                    usuallylist.add(option1);
                    usuallylist.add(option2);
                    usuallylist.add(option3);
                } else if (empty.getStage().equals("2")) {
                    usuallylist.add(option2);
                    usuallylist.add(option3);
                } else if (empty.getStage().equals("3")) {
                    usuallylist.add(option3);
                } else {
                    usuallylist.add(option1);
                    usuallylist.add(option2);
                    usuallylist.add(option3);
                }
            }
        }
        // The dialog adapter receives the picker type along with the options, so it can draw each
        // kind of list in its own way. It is a local adapter and does not touch the screen's list
        // adapter field.
        DialogTungManageAdapter adapter = new DialogTungManageAdapter(R.layout.list_tung_manage_dialog, usuallylist, type, TungManageActivity.this);
        dialog_tung_managelist_recycle.setAdapter(adapter);
        dialog_tung_managelist_recycle.setLayoutManager(new LinearLayoutManager(TungManageActivity.this));
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position1) {
                // Inside this loop, empty is the UsuallyEmpty option and shadows the row
                // parameter. After the loop, empty again means the TungManageEmpty row, which the
                // checks below use.
                for (int j = 0; j < usuallylist.size(); j++) {
                    UsuallyEmpty empty = (UsuallyEmpty) usuallylist.get(j);
                    empty.setState("0");//代表没有选中
                    usuallylist.set(j, empty);
                }
                UsuallyEmpty picked = (UsuallyEmpty) usuallylist.get(position1);
                // Two combinations are refused with a toast: type "2" for a room at stage "3", and
                // stage "3" for a room of type "2". On refusal the marks have been cleared but the
                // adapter is not notified, and dialogid keeps its earlier value.
                if (type.equals("2") && empty.getStage().equals("3") && picked.getId().equals("2")) {
                    Utils.MyToast(TungManageActivity.this, getString(R.string.tung_manage_toast_nomale));
                } else if (type.equals("3") && empty.getType().equals("2") && picked.getId().equals("3")) {
                    Utils.MyToast(TungManageActivity.this, getString(R.string.tung_manage_toast_noegg));
                } else {
                    picked.setState("1");//代表选中
                    usuallylist.set(position1, picked);
                    dialogid[0] = picked.getId();
                    dialogname[0] = picked.getName();
                    // Only a variety pick carries a generation code; type and stage picks leave
                    // generation[0] as it was.
                    if (type.equals("1")) {
                        generation[0] = picked.getUsually1();
                    }
                    adapter1.notifyDataSetChanged();
                }
            }
        });

        dialog_tung_managelist_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //取消
                zhiding_dialog.dismiss();
            }
        });
        dialog_tung_managelist_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //确定
                if (dialogid[0].equals("")) {
                    Utils.MyToast(TungManageActivity.this, getString(R.string.inputday_toast5));
                } else {
                    //接口
                    if (type.equals("1")) {
                        //需要品种名字和生成和Id就行了,阶段和栋舍类型不变
                        setTung(farmerid, empty.getType(), empty.getStage(), dialogid[0], dialogname[0], generation[0], empty, position);

                    } else if (type.equals("2")) {
                        //类型状态
                        setTung(farmerid, dialogid[0], empty.getStage(), empty.getVarietiesId(), empty.getVarieties(), empty.getGeneration(), empty, position);

                    } else if (type.equals("3")) {
                        //阶段状态
                        setTung(farmerid, empty.getType(), dialogid[0], empty.getVarietiesId(), empty.getVarieties(), empty.getGeneration(), empty, position);

                    }
                    // The dialog closes right after the request is sent. The result only appears
                    // as a toast and a reload from setTung's callback.
                    zhiding_dialog.dismiss();
                }
            }
        });
    }


    //栋舍绑定计划解绑弹窗
    private void setDialog2(TungManageEmpty empty, ArrayList mylist) {
        // The livestock count decides whether plans can be unbound: only a room whose count is 0
        // lets the user tick anything. The total is parsed only when Utils.isNum returns non-zero
        // for it; otherwise it stays 0.
        int Livestock = 0;
        if (Utils.isNum(empty.getTotal()) != 0) {
            Livestock = Integer.parseInt(empty.getTotal());
        }
        int finalLivestock = Livestock;
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(TungManageActivity.this).inflate(R.layout.dialog__tung_manage_unbind, null);
        final Dialog zhiding_dialog = new Dialog(TungManageActivity.this, R.style.dialog);
        zhiding_dialog.setCancelable(true);
        zhiding_dialog.setCanceledOnTouchOutside(true);
        zhiding_dialog.setContentView(layout);
        int width = Utils.getWidth(this);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        // This dialog is 90% of the width from Utils.getWidth, wider than the 80% picker.
        layoutParams.width = (int) (width * 0.9);
        layout.setLayoutParams(layoutParams);
        zhiding_dialog.show();
        // Fifteen toggle flags, one per plan kind and stage, each "0" or "1". They are one-element
        // arrays so the click listeners can flip them.
        final String[] feed1Id = {"0"};// 0没有选中，1选中
        final String[] feed2Id = {"0"};// 0没有选中，1选中
        final String[] feed3Id = {"0"};// 0没有选中，1选中
        final String[] economy1Id = {"0"};// 0没有选中，1选中
        final String[] economy2Id = {"0"};// 0没有选中，1选中
        final String[] economy3Id = {"0"};// 0没有选中，1选中
        final String[] control1Id = {"0"};// 0没有选中，1选中
        final String[] control2Id = {"0"};// 0没有选中，1选中
        final String[] control3Id = {"0"};// 0没有选中，1选中
        final String[] immune1Id = {"0"};// 0没有选中，1选中
        final String[] immune2Id = {"0"};// 0没有选中，1选中
        final String[] immune3Id = {"0"};// 0没有选中，1选中
        final String[] drug1Id = {"0"};// 0没有选中，1选中
        final String[] drug2Id = {"0"};// 0没有选中，1选中
        final String[] drug3Id = {"0"};// 0没有选中，1选中
        LinearLayout dialog_tung_manage_feed1 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_feed1);
        LinearLayout dialog_tung_manage_feed2 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_feed2);
        LinearLayout dialog_tung_manage_feed3 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_feed3);
        LinearLayout dialog_tung_manage_economy1 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_economy1);
        LinearLayout dialog_tung_manage_economy2 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_economy2);
        LinearLayout dialog_tung_manage_economy3 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_economy3);
        LinearLayout dialog_tung_manage_control1 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_control1);
        LinearLayout dialog_tung_manage_control2 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_control2);
        LinearLayout dialog_tung_manage_control3 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_control3);
        LinearLayout dialog_tung_manage_immune1 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_immune1);
        LinearLayout dialog_tung_manage_immune2 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_immune2);
        LinearLayout dialog_tung_manage_immune3 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_immune3);
        LinearLayout dialog_tung_manage_drug1 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_drug1);
        LinearLayout dialog_tung_manage_drug2 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_drug2);
        LinearLayout dialog_tung_manage_drug3 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_drug3);
        ImageView dialog_tung_manage_feed_img1 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_feed_img1);
        ImageView dialog_tung_manage_feed_img2 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_feed_img2);
        ImageView dialog_tung_manage_feed_img3 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_feed_img3);
        ImageView dialog_tung_manage_economy_img1 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_economy_img1);
        ImageView dialog_tung_manage_economy_img2 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_economy_img2);
        ImageView dialog_tung_manage_economy_img3 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_economy_img3);
        ImageView dialog_tung_manage_control_img1 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_control_img1);
        ImageView dialog_tung_manage_control_img2 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_control_img2);
        ImageView dialog_tung_manage_control_img3 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_control_img3);
        ImageView dialog_tung_manage_immune_img1 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_immune_img1);
        ImageView dialog_tung_manage_immune_img2 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_immune_img2);
        ImageView dialog_tung_manage_immune_img3 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_immune_img3);
        ImageView dialog_tung_manage_drug_img1 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_drug_img1);
        ImageView dialog_tung_manage_drug_img2 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_drug_img2);
        ImageView dialog_tung_manage_drug_img3 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_drug_img3);
        TextView dialog_tung_manage_feed_text1 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_feed_text1);
        TextView dialog_tung_manage_feed_text2 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_feed_text2);
        TextView dialog_tung_manage_feed_text3 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_feed_text3);
        TextView dialog_tung_manage_economy_text1 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_economy_text1);
        TextView dialog_tung_manage_economy_text2 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_economy_text2);
        TextView dialog_tung_manage_economy_text3 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_economy_text3);
        TextView dialog_tung_manage_control_text1 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_control_text1);
        TextView dialog_tung_manage_control_text2 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_control_text2);
        TextView dialog_tung_manage_control_text3 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_control_text3);
        TextView dialog_tung_manage_immune_text1 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_immune_text1);
        TextView dialog_tung_manage_immune_text2 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_immune_text2);
        TextView dialog_tung_manage_immune_text3 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_immune_text3);
        TextView dialog_tung_manage_drug_text1 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_drug_text1);
        TextView dialog_tung_manage_drug_text2 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_drug_text2);
        TextView dialog_tung_manage_drug_text3 = zhiding_dialog.findViewById(R.id.dialog_tung_manage_drug_text3);
        TextView dialog_tung_manage_unbind = zhiding_dialog.findViewById(R.id.dialog_tung_manage_unbind);
        //各计划的Id
        final String[] feed1TempId = {""};
        final String[] feed2TempId = {""};
        final String[] feed3TempId = {""};
        final String[] immune1TempId = {""};
        final String[] immune2TempId = {""};
        final String[] immune3TempId = {""};
        final String[] drug1TempId = {""};
        final String[] drug2TempId = {""};
        final String[] drug3TempId = {""};
        final String[] economy1TempId = {""};
        final String[] economy2TempId = {""};
        final String[] economy3TempId = {""};
        final String[] control1TempId = {""};
        final String[] control2TempId = {""};
        final String[] control3TempId = {""};
        // Places each bound plan by stage (animaltype "1" to "3") and PlanType (state: "1" feed,
        // "3" immune, "2" drug, "4" control, "5" economy). If two plans share a slot, the later
        // one sets the text and id. Plans with any other stage or type are ignored.
        for (int i = 0; i < mylist.size(); i++) {
            UsuallyEmpty plan = (UsuallyEmpty) mylist.get(i);
            if (plan.getAnimaltype().equals("1")) {
                if (plan.getState().equals("1")) {//饲料
                    dialog_tung_manage_feed_text1.setText(plan.getName());
                    feed1TempId[0] = plan.getId();
                } else if (plan.getState().equals("3")) {//免疫
                    dialog_tung_manage_immune_text1.setText(plan.getName());
                    immune1TempId[0] = plan.getId();
                    MyLog.i("wang", "tempid4" + ":" + immune1TempId[0]);
                } else if (plan.getState().equals("2")) {//用药
                    dialog_tung_manage_drug_text1.setText(plan.getName());
                    drug1TempId[0] = plan.getId();
                } else if (plan.getState().equals("4")) {//环境
                    dialog_tung_manage_control_text1.setText(plan.getName());
                    control1TempId[0] = plan.getId();
                } else if (plan.getState().equals("5")) {//经济
                    dialog_tung_manage_economy_text1.setText(plan.getName());
                    economy1TempId[0] = plan.getId();
                }
            } else if (plan.getAnimaltype().equals("2")) {
                if (plan.getState().equals("1")) {//饲料
                    dialog_tung_manage_feed_text2.setText(plan.getName());
                    feed2TempId[0] = plan.getId();
                } else if (plan.getState().equals("3")) {//免疫
                    dialog_tung_manage_immune_text2.setText(plan.getName());
                    immune2TempId[0] = plan.getId();
                } else if (plan.getState().equals("2")) {//用药
                    dialog_tung_manage_drug_text2.setText(plan.getName());
                    drug2TempId[0] = plan.getId();

                } else if (plan.getState().equals("4")) {//环境
                    dialog_tung_manage_control_text2.setText(plan.getName());
                    control2TempId[0] = plan.getId();
                } else if (plan.getState().equals("5")) {//经济
                    dialog_tung_manage_economy_text2.setText(plan.getName());
                    economy2TempId[0] = plan.getId();
                }
            } else if (plan.getAnimaltype().equals("3")) {
                if (plan.getState().equals("1")) {//饲料
                    dialog_tung_manage_feed_text3.setText(plan.getName());
                    feed3TempId[0] = plan.getId();
                } else if (plan.getState().equals("3")) {//免疫
                    dialog_tung_manage_immune_text3.setText(plan.getName());
                    immune3TempId[0] = plan.getId();
                } else if (plan.getState().equals("2")) {//用药
                    dialog_tung_manage_drug_text3.setText(plan.getName());
                    drug3TempId[0] = plan.getId();
                } else if (plan.getState().equals("4")) {//环境
                    dialog_tung_manage_control_text3.setText(plan.getName());
                    control3TempId[0] = plan.getId();
                } else if (plan.getState().equals("5")) {//经济
                    dialog_tung_manage_economy_text3.setText(plan.getName());
                    economy3TempId[0] = plan.getId();
                }
            }
        }
        // Each slot listener follows one pattern: with animals present it only shows
        // tung_manage_toast_nounbind. Otherwise it flips the flag and icon, but only when the slot
        // text is non-empty, which means a plan was placed there by the fill loop above.
        dialog_tung_manage_feed1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalLivestock == 0) {
                    if (!dialog_tung_manage_feed_text1.getText().toString().trim().equals("")) {
                        if (feed1Id[0].equals("0")) {
                            feed1Id[0] = "1";
                            dialog_tung_manage_feed_img1.setImageResource(R.mipmap.police_farmer_select);
                        } else if (feed1Id[0].equals("1")) {
                            feed1Id[0] = "0";
                            dialog_tung_manage_feed_img1.setImageResource(R.mipmap.feeding_mode_no);
                        }
                    }
                } else {
                    Utils.MyToast(TungManageActivity.this, getString(R.string.tung_manage_toast_nounbind));
                }
            }
        });

        dialog_tung_manage_feed2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalLivestock == 0) {
                    if (!dialog_tung_manage_feed_text2.getText().toString().trim().equals("")) {
                        if (feed2Id[0].equals("0")) {
                            feed2Id[0] = "1";
                            dialog_tung_manage_feed_img2.setImageResource(R.mipmap.police_farmer_select);
                        } else if (feed2Id[0].equals("1")) {
                            feed2Id[0] = "0";
                            dialog_tung_manage_feed_img2.setImageResource(R.mipmap.feeding_mode_no);
                        }
                    }
                } else {
                    Utils.MyToast(TungManageActivity.this, getString(R.string.tung_manage_toast_nounbind));
                }

            }
        });

        dialog_tung_manage_feed3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyLog.i("wang", "finalLivestock:" + finalLivestock);
                if (finalLivestock == 0) {
                    if (!dialog_tung_manage_feed_text3.getText().toString().trim().equals("")) {
                        if (feed3Id[0].equals("0")) {
                            feed3Id[0] = "1";
                            dialog_tung_manage_feed_img3.setImageResource(R.mipmap.police_farmer_select);
                        } else if (feed3Id[0].equals("1")) {
                            feed3Id[0] = "0";
                            dialog_tung_manage_feed_img3.setImageResource(R.mipmap.feeding_mode_no);
                        }
                    }
                } else {
                    Utils.MyToast(TungManageActivity.this, getString(R.string.tung_manage_toast_nounbind));
                }

            }
        });
        // Same pattern as the feed slots, for the stage 1 economy plan.
        dialog_tung_manage_economy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalLivestock == 0) {
                    if (!dialog_tung_manage_economy_text1.getText().toString().trim().equals("")) {
                        if (economy1Id[0].equals("0")) {
                            economy1Id[0] = "1";
                            dialog_tung_manage_economy_img1.setImageResource(R.mipmap.police_farmer_select);
                        } else if (economy1Id[0].equals("1")) {
                            economy1Id[0] = "0";
                            dialog_tung_manage_economy_img1.setImageResource(R.mipmap.feeding_mode_no);
                        }
                    }
                } else {
                    Utils.MyToast(TungManageActivity.this, getString(R.string.tung_manage_toast_nounbind));
                }
            }
        });
        dialog_tung_manage_economy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalLivestock == 0) {
                    if (!dialog_tung_manage_economy_text2.getText().toString().trim().equals("")) {
                        if (economy2Id[0].equals("0")) {
                            economy2Id[0] = "1";
                            dialog_tung_manage_economy_img2.setImageResource(R.mipmap.police_farmer_select);
                        } else if (economy2Id[0].equals("1")) {
                            economy2Id[0] = "0";
                            dialog_tung_manage_economy_img2.setImageResource(R.mipmap.feeding_mode_no);
                        }
                    }
                } else {
                    Utils.MyToast(TungManageActivity.this, getString(R.string.tung_manage_toast_nounbind));
                }

            }
        });

        dialog_tung_manage_economy3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyLog.i("wang", "finalLivestock:" + finalLivestock);
                if (finalLivestock == 0) {
                    if (!dialog_tung_manage_economy_text3.getText().toString().trim().equals("")) {
                        if (economy3Id[0].equals("0")) {
                            economy3Id[0] = "1";
                            dialog_tung_manage_economy_img3.setImageResource(R.mipmap.police_farmer_select);
                        } else if (economy3Id[0].equals("1")) {
                            economy3Id[0] = "0";
                            dialog_tung_manage_economy_img3.setImageResource(R.mipmap.feeding_mode_no);
                        }
                    }
                } else {
                    Utils.MyToast(TungManageActivity.this, getString(R.string.tung_manage_toast_nounbind));
                }

            }
        });
        // Same pattern for the stage 1 control plan, which is filled from PlanType "4".
        dialog_tung_manage_control1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalLivestock == 0) {
                    if (!dialog_tung_manage_control_text1.getText().toString().trim().equals("")) {
                        if (control1Id[0].equals("0")) {
                            control1Id[0] = "1";
                            dialog_tung_manage_control_img1.setImageResource(R.mipmap.police_farmer_select);
                        } else if (control1Id[0].equals("1")) {
                            control1Id[0] = "0";
                            dialog_tung_manage_control_img1.setImageResource(R.mipmap.feeding_mode_no);
                        }
                    }
                } else {
                    Utils.MyToast(TungManageActivity.this, getString(R.string.tung_manage_toast_nounbind));
                }
            }
        });
        dialog_tung_manage_control2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalLivestock == 0) {
                    if (!dialog_tung_manage_control_text2.getText().toString().trim().equals("")) {
                        if (control2Id[0].equals("0")) {
                            control2Id[0] = "1";
                            dialog_tung_manage_control_img2.setImageResource(R.mipmap.police_farmer_select);
                        } else if (control2Id[0].equals("1")) {
                            control2Id[0] = "0";
                            dialog_tung_manage_control_img2.setImageResource(R.mipmap.feeding_mode_no);
                        }
                    }
                } else {
                    Utils.MyToast(TungManageActivity.this, getString(R.string.tung_manage_toast_nounbind));
                }

            }
        });

        dialog_tung_manage_control3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyLog.i("wang", "finalLivestock:" + finalLivestock);
                if (finalLivestock == 0) {
                    if (!dialog_tung_manage_control_text3.getText().toString().trim().equals("")) {
                        if (control3Id[0].equals("0")) {
                            control3Id[0] = "1";
                            dialog_tung_manage_control_img3.setImageResource(R.mipmap.police_farmer_select);
                        } else if (control3Id[0].equals("1")) {
                            control3Id[0] = "0";
                            dialog_tung_manage_control_img3.setImageResource(R.mipmap.feeding_mode_no);
                        }
                    }
                } else {
                    Utils.MyToast(TungManageActivity.this, getString(R.string.tung_manage_toast_nounbind));
                }

            }
        });
        // Same pattern for the stage 1 immune plan, which is filled from PlanType "3".
        dialog_tung_manage_immune1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalLivestock == 0) {
                    if (!dialog_tung_manage_immune_text1.getText().toString().trim().equals("")) {
                        if (immune1Id[0].equals("0")) {
                            immune1Id[0] = "1";
                            dialog_tung_manage_immune_img1.setImageResource(R.mipmap.police_farmer_select);
                        } else if (immune1Id[0].equals("1")) {
                            immune1Id[0] = "0";
                            dialog_tung_manage_immune_img1.setImageResource(R.mipmap.feeding_mode_no);
                        }
                    }
                } else {
                    Utils.MyToast(TungManageActivity.this, getString(R.string.tung_manage_toast_nounbind));
                }
            }
        });
        dialog_tung_manage_immune2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalLivestock == 0) {
                    if (!dialog_tung_manage_immune_text2.getText().toString().trim().equals("")) {
                        if (immune2Id[0].equals("0")) {
                            immune2Id[0] = "1";
                            dialog_tung_manage_immune_img2.setImageResource(R.mipmap.police_farmer_select);
                        } else if (immune2Id[0].equals("1")) {
                            immune2Id[0] = "0";
                            dialog_tung_manage_immune_img2.setImageResource(R.mipmap.feeding_mode_no);
                        }
                    }
                } else {
                    Utils.MyToast(TungManageActivity.this, getString(R.string.tung_manage_toast_nounbind));
                }

            }
        });

        dialog_tung_manage_immune3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalLivestock == 0) {
                    if (!dialog_tung_manage_immune_text3.getText().toString().trim().equals("")) {
                        if (immune3Id[0].equals("0")) {
                            immune3Id[0] = "1";
                            dialog_tung_manage_immune_img3.setImageResource(R.mipmap.police_farmer_select);
                        } else if (immune3Id[0].equals("1")) {
                            immune3Id[0] = "0";
                            dialog_tung_manage_immune_img3.setImageResource(R.mipmap.feeding_mode_no);
                        }
                    }
                } else {
                    Utils.MyToast(TungManageActivity.this, getString(R.string.tung_manage_toast_nounbind));
                }
            }
        });
        // Same pattern for the stage 1 drug plan, which is filled from PlanType "2". It is the
        // last group of toggles before the unbind button.
        dialog_tung_manage_drug1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalLivestock == 0) {
                    if (!dialog_tung_manage_drug_text1.getText().toString().trim().equals("")) {
                        if (drug1Id[0].equals("0")) {
                            drug1Id[0] = "1";
                            dialog_tung_manage_drug_img1.setImageResource(R.mipmap.police_farmer_select);
                        } else if (drug1Id[0].equals("1")) {
                            drug1Id[0] = "0";
                            dialog_tung_manage_drug_img1.setImageResource(R.mipmap.feeding_mode_no);
                        }
                    }
                } else {
                    Utils.MyToast(TungManageActivity.this, getString(R.string.tung_manage_toast_nounbind));
                }
            }
        });
        dialog_tung_manage_drug2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalLivestock == 0) {
                    if (!dialog_tung_manage_drug_text2.getText().toString().trim().equals("")) {
                        if (drug2Id[0].equals("0")) {
                            drug2Id[0] = "1";
                            dialog_tung_manage_drug_img2.setImageResource(R.mipmap.police_farmer_select);
                        } else if (drug2Id[0].equals("1")) {
                            drug2Id[0] = "0";
                            dialog_tung_manage_drug_img2.setImageResource(R.mipmap.feeding_mode_no);
                        }
                    }
                } else {
                    Utils.MyToast(TungManageActivity.this, getString(R.string.tung_manage_toast_nounbind));
                }
            }
        });
        dialog_tung_manage_drug3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalLivestock == 0) {
                    if (!dialog_tung_manage_drug_text3.getText().toString().trim().equals("")) {
                        if (drug3Id[0].equals("0")) {
                            drug3Id[0] = "1";
                            dialog_tung_manage_drug_img3.setImageResource(R.mipmap.police_farmer_select);
                        } else if (drug3Id[0].equals("1")) {
                            drug3Id[0] = "0";
                            dialog_tung_manage_drug_img3.setImageResource(R.mipmap.feeding_mode_no);
                        }
                    }
                } else {
                    Utils.MyToast(TungManageActivity.this, getString(R.string.tung_manage_toast_nounbind));
                }
            }
        });

        dialog_tung_manage_unbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects the ids of the ticked slots in a fixed order: feed, immune, drug,
                // economy, control, each for stages 1 to 3. Example: ticking feed stage 1 and drug
                // stage 3 gives [feed1TempId, drug3TempId].
                JSONArray Idlist = new JSONArray();
                if (feed1Id[0].equals("1")) {
                    Idlist.put(feed1TempId[0]);
                }
                if (feed2Id[0].equals("1")) {
                    Idlist.put(feed2TempId[0]);
                }
                if (feed3Id[0].equals("1")) {
                    Idlist.put(feed3TempId[0]);
                }
                if (immune1Id[0].equals("1")) {
                    Idlist.put(immune1TempId[0]);
                }
                if (immune2Id[0].equals("1")) {
                    Idlist.put(immune2TempId[0]);
                }
                if (immune3Id[0].equals("1")) {
                    Idlist.put(immune3TempId[0]);
                }
                if (drug1Id[0].equals("1")) {
                    Idlist.put(drug1TempId[0]);
                }
                if (drug2Id[0].equals("1")) {
                    Idlist.put(drug2TempId[0]);
                }
                if (drug3Id[0].equals("1")) {
                    Idlist.put(drug3TempId[0]);
                }
                if (economy1Id[0].equals("1")) {
                    Idlist.put(economy1TempId[0]);
                }
                if (economy2Id[0].equals("1")) {
                    Idlist.put(economy2TempId[0]);
                }
                if (economy3Id[0].equals("1")) {
                    Idlist.put(economy3TempId[0]);
                }
                if (control1Id[0].equals("1")) {
                    Idlist.put(control1TempId[0]);
                }
                if (control2Id[0].equals("1")) {
                    Idlist.put(control2TempId[0]);
                }
                if (control3Id[0].equals("1")) {
                    Idlist.put(control3TempId[0]);
                }
                // With no slot ticked, the inputday_toast7 toast is shown and no request is made.
                // Otherwise the room id, the chosen ids and this dialog go to setUnBind, which
                // closes the dialog on success.
                if (Idlist.length() != 0) {
                    setUnBind(empty.getTungid(), Idlist, zhiding_dialog, TungManageActivity.this);
                } else {
                    Utils.MyToast(TungManageActivity.this, getString(R.string.inputday_toast7));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // This removal matches the addActivity in onCreate, so ActivityCollector does not keep a
        // reference to the destroyed screen.
        super.onDestroy();
        ActivityCollector.removeActivity(this);
        MyLog.i("wang", "我运行了onDestroy");
    }

    /**
     * Set only by a successful setKeep. Both the title bar back button and the hardware back key
     * read it to choose between opening MainNewActivity and finishing.
     */
    public boolean clickapplication = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the title bar back button, so both kinds
        // of back navigation behave the same after a save.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (clickapplication) {
                Intent intent = new Intent();
                intent.setClass(TungManageActivity.this, MainNewActivity.class);
                intent.putExtra("mainaddress", "2");
                startActivity(intent);
            } else {
                finish();
            }
        }
        // Every key, including back, is still passed on to the superclass after the handling
        // above, so its default handling also runs.
        return super.onKeyDown(keyCode, event);
    }
}
