/*
 * Shows one vaccine or drug plan read-only: it reads its inputs from Intent extras, locks the
 * form, downloads the plan and lays it out as a horizontal strip of day or week slots. It has two
 * loaders. getMessage reads a template by TempId and takes the name, watermark and stage from the
 * response. getMessage2 reads a farm plan by PlanId and takes the name and stage from the extras.
 * Both fill the shared weekList in the same way: getWeek first makes numbered placeholder slots,
 * then setMessageList groups the response rows by age code into those slots. Tapping a child item
 * goes through activityInput and opens setDialog2 with that item's details; the shared editOrLook
 * flag, set to "0" in init, keeps both the dialog and the items read-only.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytanex.user.farmerzai.MyAdapter.FeedingPlanWeekAdapter;
import com.cytanex.user.farmerzai.MyAdapter.FeedingPlanWeekChildAdapter;
import com.cytanex.user.farmerzai.MyView.Constant;
import com.cytanex.user.farmerzai.empty.FeedingPlanChildEmpty;
import com.cytanex.user.farmerzai.empty.FeedingPlanWeekEmpty;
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

public class VaccinesPlanNewActivity extends MyActivity
{

    /**
     * Plan or template id from the extras; it is sent as TempId by getMessage or as PlanId by
     * getMessage2, and forwarded as modeid when claiming.
     */
    private String Id;

    private ImageView feeding_showimg, feeding_back;
    private LinearLayout feeding_alpha_layout, feeding_alpha;
    private EditText feeding_name;
    private TextView feeding_child, feeding_grow, feeding_laying, feedingP_cancel, feedingP_ok;
    private TextView feeding_application;
    /**
     * Static, so it is shared by every instance; init sets it to "0", setDialog2 reads it, and
     * setMessageList copies it into each child item.
     */
    public static String editOrLook;
    private String address;
    private TextView feeding_watermark;
    private String IsEnable;
    /**
     * Forwarded unchanged to TungManageActivity; setDialog2 reads the same extra again directly
     * from the Intent to choose its labels.
     */
    private String FeedOrVaccineOrDrug;

    private RecyclerView feedingP_recycle_week;
    /**
     * Raw list of FeedingPlanWeekEmpty, one per day or week slot plus a trailing "+" slot; after
     * every rebuild the adapter is refreshed with notifyDataSetChanged.
     */
    private ArrayList weekList = new ArrayList();
    //定义适配器
    private FeedingPlanWeekAdapter weekAdapter;

    private String farmerid, farmername;
    /**
     * Chooses both the request URL and the JSON keys for id and name: "0" means vaccine, and any
     * other value means drug.
     */
    private String vaccineOrDrug;  //区分 请购 的 是疫苗 还是 用药 计划 0表示 疫苗 1表示 用药
    private String TempType;

    /**
     * Starts at "1" and is overwritten by the loaded plan's Phase; the claim button forwards it as
     * Phase.
     */
    private String stage = "1"; //养殖阶段 默认雏虫阶段

    /**
     * Holds the child adapter from the most recent onInput callback; it is replaced on every tap,
     * whether or not a dialog opens.
     */
    FeedingPlanWeekChildAdapter childAdapters;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registers with ActivityCollector; onDestroy removes it again, so the two calls stay
        // paired.
        ActivityCollector.addActivity(VaccinesPlanNewActivity.this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));

        // Constant.point is static and shared, so this screen's display size overwrites whatever
        // value was stored there before.
        Constant.point = new Point();
        getWindowManager().getDefaultDisplay().getSize(Constant.point);//获取屏幕宽高

        //解决软键盘挡住输入框问题
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Applied before setContentView so the inflated layout picks up the chosen language;
        // onResume applies it again.
        Utils.setContextLanguage(this);
        setContentView(R.layout.activity_vaccines_plan_new);
        init();
    }

    private void init()
    {
        feeding_showimg = (ImageView) findViewById(R.id.feeding_showimg);
        feeding_alpha_layout = (LinearLayout) findViewById(R.id.feeding_alpha_layout);
        feeding_alpha = (LinearLayout) findViewById(R.id.feeding_alpha);
        feeding_showimg.setOnClickListener(onclick);
        feeding_name = (EditText) findViewById(R.id.feeding_name);
        feeding_child = (TextView) findViewById(R.id.feeding_child);
        feeding_grow = (TextView) findViewById(R.id.feeding_grow);
        feeding_laying = (TextView) findViewById(R.id.feeding_laying);

        feeding_application = (TextView) findViewById(R.id.feeding_application);

        feedingP_cancel = (TextView) findViewById(R.id.feedingP_cancel);
        feedingP_ok = (TextView) findViewById(R.id.feedingP_ok);
        feeding_back = (ImageView) findViewById(R.id.feeding_back);
        feeding_watermark = (TextView) findViewById(R.id.feeding_watermark);

        feeding_back.setOnClickListener(onclick);
        feeding_alpha.setOnClickListener(onclick);
        feeding_child.setOnClickListener(onclick);
        feeding_grow.setOnClickListener(onclick);
        feeding_laying.setOnClickListener(onclick);
        feedingP_cancel.setOnClickListener(onclick);
        feedingP_ok.setOnClickListener(onclick);

        feeding_application.setOnClickListener(onclick);

        // address, TempType and IsEnable must be present, because equals is later called on them;
        // vaccineOrDrug is needed as soon as a request is built.
        Intent intent = getIntent();
        vaccineOrDrug = intent.getStringExtra("vaccineOrDrug");
        TempType = intent.getStringExtra("TempType");
        Id = intent.getStringExtra("Id");
        farmerid = intent.getStringExtra("farmerid");
        farmername = intent.getStringExtra("farmername");
        address = getIntent().getStringExtra("address");
        IsEnable = getIntent().getStringExtra("IsEnable");
        FeedOrVaccineOrDrug = getIntent().getStringExtra("FeedOrVaccineOrDrug");


        //address 0 我的 方案，1 养殖管理进入  2供应商进入， 3自己看 4是管理中的进入

        //TempType 是0的话 表明id是管理计划的，是1的话id 是模板的

        if (address.equals("1"))
        {
            // The claim button is shown only when address is "1"; every other value hides it.
            feeding_application.setVisibility(View.VISIBLE);
        } else
        {
            feeding_application.setVisibility(View.GONE);
        }

        // Both branches do the same thing, so the screen is always read-only, and address "4"
        // alone decides which loader runs.
        if (TempType.equals("1"))
        {

            // Whatever onoff is, the cancel and OK buttons end up hidden.
            setEnabled(false);
            editOrLook = "0";
            if (address.equals("4"))
            {
                // Address "4" loads a farm plan by PlanId, which reads its name and stage from the
                // extras rather than from the response.
                getMessage2(Id);
            } else
            {
                getMessage(Id);
            }

        } else
        {
            setEnabled(false);
            editOrLook = "0";
            if (address.equals("4"))
            {

                getMessage2(Id);
            } else
            {
                getMessage(Id);
            }
        }


        // The request above has already been sent when the list and its adapter are set up here.
        feedingP_recycle_week = (RecyclerView) findViewById(R.id.feedingP_recycle_week);

        // weekList is passed in here, so the loaders' later rebuilds of weekList reach the screen
        // through notifyDataSetChanged.
        weekAdapter = new FeedingPlanWeekAdapter(R.layout.list_feeding_plan_week, weekList, this);
        feedingP_recycle_week.setAdapter(weekAdapter);
        weekAdapter.notifyDataSetChanged();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal, so the slots scroll sideways as a timeline.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        feedingP_recycle_week.setLayoutManager(layoutManager);

        // Without this hook, taps on child items would never open the detail dialog.
        weekAdapter.setOnmyinput(activityInput);


    }

    /**
     * Turns the name box and the three stage selectors on or off together; the cancel and OK
     * buttons are hidden no matter what onoff is.
     */
    private void setEnabled(boolean onoff)
    {

        feeding_name.setEnabled(onoff);
        feeding_child.setEnabled(onoff);
        feeding_grow.setEnabled(onoff);
        feeding_laying.setEnabled(onoff);
        feedingP_cancel.setVisibility(View.GONE);
        feedingP_ok.setVisibility(View.GONE);

    }

    /**
     * One listener is shared by every clickable view; feeding_alpha, the stage selectors and
     * cancel/OK reach the default case and do nothing.
     */
    View.OnClickListener onclick = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {

            switch (view.getId())
            {
                case R.id.feeding_application:   //立即申领
                {

                    // IsEnable has to be the exact text "true"; any other value, "True" included,
                    // only shows a toast.
                    if (IsEnable.equals("true"))
                    {
                        Intent intent = new Intent();
                        intent.setClass(VaccinesPlanNewActivity.this, TungManageActivity.class);
                        intent.putExtra("farmerid", farmerid);   //农户id
                        // stage is sent as it stands when the button is pressed, that is "1" or
                        // the Phase from the last successful load.
                        intent.putExtra("modeid", Id);    //模板id  点击养殖方案 的方案id
                        intent.putExtra("farmername", farmername);  //农户名称
                        intent.putExtra("Phase", stage);        //养殖阶段
                        // Breeding method is always sent as "0".
                        intent.putExtra("BreedingMethods", "0");      //养殖方式（个体虫/群体虫）
                        intent.putExtra("FeedOrVaccineOrDrug", FeedOrVaccineOrDrug);      //1饲料，2疫苗，3用药,判断是点击饲料计划还是疫苗计划
                        // Always "3", so the next screen expects the type and quantity to be
                        // entered by hand.
                        intent.putExtra("inputtype", "3");  //自己填写 种类 和 数量
                        startActivity(intent);
                    } else
                    {
                        Utils.MyToast(VaccinesPlanNewActivity.this, getString(R.string.planlist_toast_IsEnable));

                    }

                }
                break;

                case R.id.feeding_back:  //取消按钮(返回按钮)
                {

                    // Just closes the screen; nothing is saved, because the form is read-only.
                    finish();

                }
                break;

                case R.id.feeding_showimg:  //显示隐藏图片按钮
                {
                    // The side panel and its overlay are shown or hidden together, and the icon
                    // swaps to match the new state.
                    if (feeding_alpha_layout.getVisibility() == View.VISIBLE)
                    {
                        feeding_alpha_layout.setVisibility(View.GONE);
                        feeding_alpha.setVisibility(View.GONE);
                        feeding_showimg.setImageResource(R.mipmap.feeding_leftimg);
                    } else
                    {
                        feeding_alpha_layout.setVisibility(View.VISIBLE);
                        feeding_alpha.setVisibility(View.VISIBLE);
                        feeding_showimg.setImageResource(R.mipmap.feeding_rightimg);
                    }

                }
                break;

                default:
                {

                }
                break;
            }
        }
    };

    /**
     * Only parent == 1 opens the detail dialog. weekIndex indexes weekList and childIndex indexes that slot's
     * child list. The child adapter is kept even when no dialog opens.
     */
    FeedingPlanWeekAdapter.FeedingPlanWeekInput activityInput = new FeedingPlanWeekAdapter.FeedingPlanWeekInput()
    {
        @Override
        public void onInput(int parent, int weekIndex, int childIndex, FeedingPlanWeekChildAdapter adapter)
        {
            childAdapters = adapter;
            if (parent == 1)
            {

                FeedingPlanChildEmpty empty = (FeedingPlanChildEmpty) ((FeedingPlanWeekEmpty) weekList.get(weekIndex)).getChildlist().get(childIndex);
                setDialog2(empty, weekIndex, childIndex);

            }

        }


    };


    /**
     * Fills weekList with count placeholder slots labelled by position, padded to two digits; the
     * last slot is relabelled "+". For example, count 4 with timestr "W03" gives W01, W02, W03, +.
     * Each slot gets an empty child list, which the loaders then replace by index.
     */
    private void getWeek(int count, String timestr)
    { //childadapter 数量是 与 列表中 天数 或者 周数 相关


        weekList.clear();

        for (int i = 0; i < count; i++)
        {
            FeedingPlanWeekEmpty empty = new FeedingPlanWeekEmpty();
            // A "D" anywhere in timestr selects day labels; anything without one gets week labels.
            if (timestr.contains("D"))  //如果包换D 代表 天
            {
                // i < 9 covers labels 1 to 9, which get a leading zero; from 10 on, the number is
                // used as it is.
                if (i < 9)
                {
                    empty.setTime("D0" + (i + 1));
                } else
                {
                    empty.setTime("D" + (i + 1));
                }
            } else              //如果不包含 代表是周
            {
                if (i < 9)
                {
                    empty.setTime("W0" + (i + 1));
                } else
                {
                    empty.setTime("W" + (i + 1));
                }
            }
            empty.setChartOrBox("2");
            empty.setChildlist(new ArrayList());
            // The label is overwritten, so the last position always shows "+" instead of a number.
            if (i == count - 1)
            {
                empty.setTime("+");
            }
            empty.setType("0");
            weekList.add(empty);
        }

    }


    /**
     * Opens a cancelable dialog that shows one child item's name, method, amount and unit;
     * weekIndex and childIndex are received but not used inside.
     */
    private void setDialog2(FeedingPlanChildEmpty empty, int weekIndex, int childIndex)
    {
        LinearLayout pickerview = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_feeding_select2, null);
        final Dialog dialog2 = new Dialog(this, R.style.dialogfeed);
        dialog2.setCancelable(true);
        dialog2.setCanceledOnTouchOutside(true);
        dialog2.setContentView(pickerview);
        Utils.getWidth(this);
        Utils.getHeight(this);
        Utils.getZhuangTai(this);
        getResources().getDimensionPixelSize(R.dimen.x80);

        ViewGroup.LayoutParams layoutParams = pickerview.getLayoutParams();
        // The dialog's width is fixed to the x700 dimension rather than following the screen
        // width.
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.x700);
        pickerview.setLayoutParams(layoutParams);
        dialog2.show();

        TextView feedingN = (TextView) dialog2.findViewById(R.id.dialog2_feeding_no);//取消
        TextView feedingY = (TextView) dialog2.findViewById(R.id.dialog2_feeding_yes);//保存

        TextView dialog2_feeding_name = (TextView) dialog2.findViewById(R.id.dialog2_feeding_name);
        LinearLayout dialog2_feeding_typelinear = (LinearLayout) dialog2.findViewById(R.id.dialog2_feeding_typelinear);
        TextView dialog2_feeding_typename = (TextView) dialog2.findViewById(R.id.dialog2_feeding_typename);
        EditText dialog2_feeding_number = (EditText) dialog2.findViewById(R.id.dialog2_feeding_number);
        LinearLayout dialog2_feeding_numberlinear = (LinearLayout) dialog2.findViewById(R.id.dialog2_feeding_numberlinear);
        TextView dialog2_feeding_numbername = (TextView) dialog2.findViewById(R.id.dialog2_feeding_numbername);


        LinearLayout dialog2_feeding_linear = (LinearLayout) dialog2.findViewById(R.id.dialog2_feeding_linear);
        LinearLayout dialog2_feeding_linear2 = (LinearLayout) dialog2.findViewById(R.id.dialog2_feeding_linear2);
        ImageView dialog2_feeding_triangle = (ImageView) dialog2.findViewById(R.id.dialog2_feeding_triangle);
        ImageView dialog2_feeding_triangle2 = (ImageView) dialog2.findViewById(R.id.dialog2_feeding_triangle2);


        TextView dialog_feeding_name = (TextView) dialog2.findViewById(R.id.dialog_feeding_name);
        TextView dialog_feeding_mode = (TextView) dialog2.findViewById(R.id.dialog_feeding_mode);
        TextView dialog_feeding_number = (TextView) dialog2.findViewById(R.id.dialog_feeding_number);

//1.疫苗计划(饲料 的名称 日测进 规格 单位改成种类 品牌 数量)

        if (getIntent().getStringExtra("FeedOrVaccineOrDrug").equals("1"))
        {
            // For FeedOrVaccineOrDrug "1", the three column captions use the first set of vaccine
            // strings.
            dialog_feeding_name.setText(getResources().getString(R.string.vaccines_layout_name));
            dialog_feeding_mode.setText(getResources().getString(R.string.vaccines_layout_mode));
            dialog_feeding_number.setText(getResources().getString(R.string.vaccines_layout_number));

        }

//2.用药计划（饲料 的名称 日测进 规格 单位改成 药品 途径 剂量）

        else if (getIntent().getStringExtra("FeedOrVaccineOrDrug").equals("2"))
        {
            // For "2", the second string set is used; any other value keeps the captions from the
            // layout.
            dialog_feeding_name.setText(getResources().getString(R.string.vaccines_layout_name2));
            dialog_feeding_mode.setText(getResources().getString(R.string.vaccines_layout_mode2));
            dialog_feeding_number.setText(getResources().getString(R.string.vaccines_layout_number2));
        }


        MyLog.i("wang", "editorlook" + editOrLook);
        // While editOrLook is "0", the save/cancel rows and the dropdown arrows are hidden and the
        // inputs are disabled, so the dialog can only be viewed.
        if (editOrLook.equals("0"))  //等每 编辑  或者 查看的时候 将改变按钮隐藏
        {
            dialog2_feeding_linear.setVisibility(View.GONE);
            dialog2_feeding_linear2.setVisibility(View.GONE);
            dialog2_feeding_typelinear.setEnabled(false);
            dialog2_feeding_numberlinear.setEnabled(false); //下拉框不可操作
            dialog2_feeding_number.setEnabled(false);  //输入框不可编辑

            dialog2_feeding_triangle.setVisibility(View.GONE);
            dialog2_feeding_triangle2.setVisibility(View.GONE);

        }


        // Filled from the child item that setMessageList built: method name as the type, Dosage as
        // the number, UnitName as the unit.
        dialog2_feeding_name.setText(empty.getName());
        dialog2_feeding_typename.setText(empty.getVaccines());
        dialog2_feeding_number.setText(empty.getNumber());
        dialog2_feeding_numbername.setText(empty.getCompany());

    }


    /**
     * Posts {"TempId": Id} to the template endpoint. When Code is "1000", it takes the name, the
     * watermark and Phase from Data.Temp and the rows from Data.Details, then rebuilds weekList.
     * Any other code, or any parsing error, shows a network-error toast.
     */
    public void getMessage(String Id)
    {

        try
        {


            JSONObject jsonObject = new JSONObject();
            jsonObject.put("TempId", Id);
            String url = "";

            // The vaccine and drug templates use separate endpoints, and the request body is the
            // same for both.
            if (vaccineOrDrug.equals("0"))
            {
                //疫苗计划
                url = appUtils.URLKINGHOO5 + "api/ImmunizationPlanTemp/GetImmunizationPlanTemp";
            } else
            {
                //用药计划
                url = appUtils.URLKINGHOO5 + "api/DosingSchedulePlanTemp/GetDosingSchedulePlanTemp";
            }
            OkhttpUtil.okHttpPostJson(url, jsonObject.toString(), this, new CallBackUtil.CallBackString()
            {
                @Override
                public void onFailure(Call call, Exception e)
                {

                    MyLog.i("wang", "疫苗用药message接口调用失败" + e.toString());

                    Utils.MyToast(VaccinesPlanNewActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response)
                {
                    MyLog.i("wang", "疫苗用药message调用成功" + response);

                    try
                    {
                        JSONObject responseObject = new JSONObject(response);
                        if (responseObject.getString("Code").equals("1000"))
                        {
                            // Cleared before any parsing, so if parsing fails later the list shows
                            // only what was rebuilt before the failure.
                            weekList.clear();  //每次在请求 新计划 的时候 都清空 方便 重新设置


                            JSONObject object = responseObject.getJSONObject("Data");
                            JSONObject temp = object.getJSONObject("Temp");

                            MyLog.i("wang", "idsss:" + temp.getString("Id"));
                            String Name = temp.getString("TempName");
                            String SourcesOfInformation = temp.getString("SourcesOfInformation");
                            // A JSON null arrives through getString as the text "null", so it is
                            // blanked here to keep the word off the watermark.
                            if (SourcesOfInformation.equals("null"))
                            {
                                SourcesOfInformation = "";
                            }

                            feeding_watermark.setText(SourcesOfInformation);  //水印 设置

                            feeding_name.setText(Name);

                            // The chosen stage gets white text on the rounded button background,
                            // and the other two get the board style; a value other than 1, 2 or 3
                            // changes no styling.
                            stage = temp.getString("Phase");
                            //养殖阶段      1代表 雏虫阶段 2代表 养成阶段 3代表 产卵阶段
                            if (stage.equals("1"))
                            {

                                feeding_child.setTextColor(getResources().getColor(R.color.mywhite));
                                feeding_child.setBackground(getResources().getDrawable(R.drawable.radius_feeding_button));

                                feeding_grow.setTextColor(getResources().getColor(R.color.mywhitetwo));
                                feeding_grow.setBackground(getResources().getDrawable(R.drawable.chart_list_board));
                                feeding_laying.setTextColor(getResources().getColor(R.color.mywhitetwo));
                                feeding_laying.setBackground(getResources().getDrawable(R.drawable.chart_list_board));

                            } else if (stage.equals("2"))
                            {

                                feeding_child.setTextColor(getResources().getColor(R.color.mywhitetwo));
                                feeding_child.setBackground(getResources().getDrawable(R.drawable.chart_list_board));

                                feeding_grow.setTextColor(getResources().getColor(R.color.mywhite));
                                feeding_grow.setBackground(getResources().getDrawable(R.drawable.radius_feeding_button));
                                feeding_laying.setTextColor(getResources().getColor(R.color.mywhitetwo));
                                feeding_laying.setBackground(getResources().getDrawable(R.drawable.chart_list_board));

                            } else if (stage.equals("3"))
                            {

                                feeding_laying.setTextColor(getResources().getColor(R.color.mywhite));
                                feeding_laying.setBackground(getResources().getDrawable(R.drawable.radius_feeding_button));
                                feeding_child.setTextColor(getResources().getColor(R.color.mywhitetwo));
                                feeding_child.setBackground(getResources().getDrawable(R.drawable.chart_list_board));

                                feeding_grow.setTextColor(getResources().getColor(R.color.mywhitetwo));
                                feeding_grow.setBackground(getResources().getDrawable(R.drawable.chart_list_board));

                            }

                            JSONArray details = object.getJSONArray("Details");

                            // The last row's AgeEncode sets how many slots there are, so the rows
                            // must end with the highest code. An empty Details array makes index
                            // -1 throw, which the catch below turns into a toast.
                            String age = details.getJSONObject(details.length() - 1).getString("AgeEncode");
                            int count = 0;

                            //得到 开始 编码是D0或者b是W0 判断 依次+1 是从1开始的，因为要少一个加号的位置
                            if (age.indexOf("D0") != -1 || age.indexOf("W0") != -1)
                            {
                                // Codes containing "D0" or "W0" drop two characters, and all
                                // others drop one. For example, "D05" gives 5 and "W12" gives 12;
                                // a code like "W10" has no "W0" in it, so it takes the
                                // one-character branch.
                                count = Integer.parseInt(age.substring(2)); //得到个数
                            } else
                            {
                                count = Integer.parseInt(age.substring(1));
                            }


                            // The extra slot is the trailing "+". For example, a last code of
                            // "W12" makes 13 slots: W01 to W12, then +.
                            getWeek(count + 1, age);  //设置左边周数到天数list 个数 不能 错

                            // Each row replaces its whole slot with every row sharing its age
                            // code, so several rows with one code write the same grouped slot more
                            // than once, and the result is the same.
                            for (int i = 0; i < details.length(); i++)
                            {
                                FeedingPlanWeekEmpty empty = new FeedingPlanWeekEmpty();

                                String ageCode = details.getJSONObject(i).getString("AgeEncode");

                                ArrayList list = setMessageList(details, ageCode);

                                MyLog.i("wang", "childlist:" + list.size() + "   " + details.length());
                                empty.setTime(ageCode);
                                empty.setType("0");
                                empty.setChartOrBox("2");
                                empty.setChildlist(list);
                                int c = 0;
                                // Parsed the same way as the count above, giving a 1-based slot
                                // number.
                                if (ageCode.indexOf("D0") != -1 || ageCode.indexOf("W0") != -1)
                                {
                                    c = Integer.parseInt(ageCode.substring(2)); //得到个数
                                } else
                                {
                                    c = Integer.parseInt(ageCode.substring(1));
                                }

                                // Slot "W03" goes to index 2. A code beyond the count throws here,
                                // and the catch stops the loop with the list only partly filled.
                                weekList.set(c - 1, empty);
                            }
                            // The list changes only after the response arrives, so the strip has
                            // to be refreshed here explicitly.
                            weekAdapter.notifyDataSetChanged();

                        } else
                        {
                            Utils.MyToast(VaccinesPlanNewActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e)
                    {
                        // Refreshing here makes the strip show the cleared or partly rebuilt list
                        // instead of rows that are no longer there.
                        weekAdapter.notifyDataSetChanged();
                        Utils.MyToast(VaccinesPlanNewActivity.this, getResources().getString(R.string.network_error));

                    }


                }
            });


        } catch (Exception e)
        {
            // This catches only a failure while building the request body; response errors are
            // handled inside the callback.
            e.printStackTrace();
        }
    }


    /**
     * Same layout flow as getMessage, but for a farm plan: it posts {"PlanId": Id}, expects Data
     * to be the row array itself, takes the name and Phase from the extras, and leaves the
     * watermark as it is.
     */
    public void getMessage2(String Id)
    {
        try
        {


            JSONObject jsonObject = new JSONObject();
            jsonObject.put("PlanId", Id);
            String url = "";

            // Vaccine and drug farm plans also use separate endpoints here, chosen by
            // vaccineOrDrug.
            if (vaccineOrDrug.equals("0"))
            {
                //疫苗计划
                url = appUtils.URLKINGHOO5 + "api/Production/GetFarmHouseSettingEPIDetails";
            } else
            {
                //用药计划
                url = appUtils.URLKINGHOO5 + "api/Production/GetFarmHouseSettingPDPDetails";
            }
            OkhttpUtil.okHttpPostJson(url, jsonObject.toString(), this, new CallBackUtil.CallBackString()
            {
                @Override
                public void onFailure(Call call, Exception e)
                {

                    MyLog.i("wang", "疫苗用药message接口调用失败" + e.toString());

                    Utils.MyToast(VaccinesPlanNewActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response)
                {
                    MyLog.i("wang", "疫苗用药message调用成功2" + response);

                    try
                    {
                        JSONObject responseObject = new JSONObject(response);
                        if (responseObject.getString("Code").equals("1000"))
                        {
                            weekList.clear();  //每次在请求 新计划 的时候 都清空 方便 重新设置

                            MyLog.i("wang", "我运行了这里1");
                            // The response carries no plan header, so the name must come in the
                            // TempName extra.
                            String Name = getIntent().getStringExtra("TempName");
                            MyLog.i("wang", "我运行了这里2");

                            feeding_name.setText(Name);

                            // Phase must be present in the extras; if it is null, equals throws
                            // below and the catch shows the error toast.
                            stage = getIntent().getStringExtra("Phase");
                            //养殖阶段      1代表 雏虫阶段 2代表 养成阶段 3代表 产卵阶段

                            MyLog.i("wang", "我运行了这里3" + stage);
                            if (stage.equals("1"))
                            {

                                feeding_child.setTextColor(getResources().getColor(R.color.mywhite));
                                feeding_child.setBackground(getResources().getDrawable(R.drawable.radius_feeding_button));

                                feeding_grow.setTextColor(getResources().getColor(R.color.mywhitetwo));
                                feeding_grow.setBackground(getResources().getDrawable(R.drawable.chart_list_board));
                                feeding_laying.setTextColor(getResources().getColor(R.color.mywhitetwo));
                                feeding_laying.setBackground(getResources().getDrawable(R.drawable.chart_list_board));

                            } else if (stage.equals("2"))
                            {

                                feeding_child.setTextColor(getResources().getColor(R.color.mywhitetwo));
                                feeding_child.setBackground(getResources().getDrawable(R.drawable.chart_list_board));

                                feeding_grow.setTextColor(getResources().getColor(R.color.mywhite));
                                feeding_grow.setBackground(getResources().getDrawable(R.drawable.radius_feeding_button));
                                feeding_laying.setTextColor(getResources().getColor(R.color.mywhitetwo));
                                feeding_laying.setBackground(getResources().getDrawable(R.drawable.chart_list_board));

                            } else if (stage.equals("3"))
                            {

                                feeding_laying.setTextColor(getResources().getColor(R.color.mywhite));
                                feeding_laying.setBackground(getResources().getDrawable(R.drawable.radius_feeding_button));
                                feeding_child.setTextColor(getResources().getColor(R.color.mywhitetwo));
                                feeding_child.setBackground(getResources().getDrawable(R.drawable.chart_list_board));

                                feeding_grow.setTextColor(getResources().getColor(R.color.mywhitetwo));
                                feeding_grow.setBackground(getResources().getDrawable(R.drawable.chart_list_board));

                            }

                            // In this response Data is the row array itself, not an object
                            // wrapping Temp and Details.
                            JSONArray Data = responseObject.getJSONArray("Data");


                            // As in getMessage, the last row has to carry the highest age code.
                            // For example, "D05" gives 6 slots: D01 to D05, then +.
                            String age = Data.getJSONObject(Data.length() - 1).getString("AgeEncode");

                            int count = 0;

                            //得到 开始 编码是D0或者b是W0 判断 依次+1 是从1开始的，因为要少一个加号的位置
                            if (age.indexOf("D0") != -1 || age.indexOf("W0") != -1)
                            {
                                count = Integer.parseInt(age.substring(2)); //得到个数
                            } else
                            {
                                count = Integer.parseInt(age.substring(1));
                            }


                            // One extra slot for the trailing "+", exactly as in getMessage.
                            getWeek(count + 1, age);  //设置左边周数到天数list 个数 不能 错

                            for (int i = 0; i < Data.length(); i++)
                            {
                                FeedingPlanWeekEmpty empty = new FeedingPlanWeekEmpty();

                                String ageCode = Data.getJSONObject(i).getString("AgeEncode");

                                ArrayList list = setMessageList(Data, ageCode);

                                MyLog.i("wang", "childlist:" + list.size() + "   " + Data.length());
                                empty.setTime(ageCode);
                                empty.setType("0");
                                empty.setChartOrBox("2");
                                empty.setChildlist(list);
                                int c = 0;
                                if (ageCode.indexOf("D0") != -1 || ageCode.indexOf("W0") != -1)
                                {
                                    c = Integer.parseInt(ageCode.substring(2)); //得到个数
                                } else
                                {
                                    c = Integer.parseInt(ageCode.substring(1));
                                }

                                // Slot index is the parsed number minus one; a number larger than
                                // the count throws and ends up in the catch below.
                                weekList.set(c - 1, empty);
                            }
                            weekAdapter.notifyDataSetChanged();

                        } else
                        {
                            Utils.MyToast(VaccinesPlanNewActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e)
                    {
                        // On any parsing error the strip is refreshed and a toast is shown; the
                        // list stays as far as it was rebuilt.
                        weekAdapter.notifyDataSetChanged();
                        Utils.MyToast(VaccinesPlanNewActivity.this, getResources().getString(R.string.network_error));
                    }


                }
            });


        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Collects one child item for every row in details whose AgeEncode equals ageCode, keeping the
     * order of the rows. The id and name keys depend on vaccineOrDrug. If an exception occurs, the
     * items gathered so far are returned and nothing is reported.
     */
    private ArrayList setMessageList(JSONArray details, String ageCode)
    {
        ArrayList list = new ArrayList();
        try
        {
            for (int i = 0; i < details.length(); i++)
            {
                JSONObject object = details.getJSONObject(i);
                // equals is exact, so "W3" and "W03" count as different codes.
                if (ageCode.equals(object.getString("AgeEncode")))
                {

                    String name = "";
                    String id = "";
                    // Vaccine plans read VaccineId and VaccineName; every other vaccineOrDrug
                    // value reads the drug keys.
                    if (vaccineOrDrug.equals("0"))
                    {
                        id = object.getString("VaccineId"); //疫苗计划 取疫苗id
                        name = object.getString("VaccineName");
                    } else
                    {
                        id = object.getString("MedichineId");  //用药计划 取药品id
                        name = object.getString("MedichineName");
                    }
                    String number = object.getString("Dosage");
                    String UnitId = object.getString("UnitId");
                    // The text "null" becomes a real Java null for the ids, while the names keep
                    // whatever text they have.
                    if (UnitId.equals("null"))
                    {
                        UnitId = null;
                    }
                    String UnitName = object.getString("UnitName");
                    String vaccinesid = object.getString("MedicationMethodId"); //类型id
                    if (vaccinesid.equals("null"))
                    {
                        vaccinesid = null;
                    }
                    String vaccinesname = object.getString("MedicationMethodName");  //类型名称

                    FeedingPlanChildEmpty empty = new FeedingPlanChildEmpty();
                    empty.setName(name);
                    empty.setId(id);
                    empty.setEditOrLook(editOrLook);
                    // An empty Dosage marks the item with Animaltype "0", and any other text with
                    // "1"; the dosage itself is stored unchanged below.
                    if (number.equals(""))
                    {
                        empty.setAnimaltype("0");
                    } else
                    {
                        empty.setAnimaltype("1");
                    }

                    empty.setVaccines(vaccinesname);
                    empty.setVaccinesid(vaccinesid);
                    //疫苗列表界面写入里面的数据
                    empty.setNumber(number);
                    empty.setCompany(UnitName);
                    empty.setCompanyid(UnitId);


                    // Always "1" for the items built here.
                    empty.setMany("1");
                    list.add(empty);
                }
            }
        } catch (Exception e)
        {

        }
        // Returns an empty list when no row matches or the first row fails to parse.
        return list;
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Matches the addActivity call in onCreate, so the collector keeps no reference to a
        // finished screen.
        ActivityCollector.removeActivity(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Applied again on every return to the screen, so a language change made on another screen
        // shows up here.
        Utils.setContextLanguage(this);
    }
}
