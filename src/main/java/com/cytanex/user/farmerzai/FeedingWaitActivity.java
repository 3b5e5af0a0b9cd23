/*
 * Shows and edits a per-day plan for one input item at a time: a row of item tabs, a scrolling row
 * of day cells that ends in a "+" cell, and a chart. getMessage loads the plan and its items, then
 * getTargetTop_Bottom fetches target percentage limits and calls getChildMessage, which rebuilds
 * weekList and sets the Y range. weekList is mirrored by index into the static
 * SimpleChartView.data, and chart settings go into other SimpleChartView statics. The save
 * button's text serves as the edit/view flag, and the value 123456 marks an empty value
 * everywhere.
 */
package com.cytanex.user.farmerzai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.FeedingPlanTypeAdapter;
import com.cytanex.user.farmerzai.MyAdapter.FeedingPlanWeekAdapter;
import com.cytanex.user.farmerzai.MyView.Constant;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.MyView.SimpleChartView;
import com.cytanex.user.farmerzai.empty.FeedingPlanTypeEmpty;
import com.cytanex.user.farmerzai.empty.FeedingPlanWeekEmpty;
import com.cytanex.user.farmerzai.myKotlin.TargetRangeActivity;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyKeyBoardView;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedingWaitActivity extends MyActivity {

    private String farmerid;
    /**
     * Read from the "tungid" extra and sent as FarmRoomId when the plan is loaded in getMessage.
     */
    private String tungid;
    /**
     * Scrolled to its right end by setScrollview after a day is added; getWeek sets its margins
     * each time the cells are rebuilt.
     */
    private HorizontalScrollView scroll2; //星期横向滚动的scrollview
    private RecyclerView feedingP_recycle_type; //饲养计划种类recycle
    private RecyclerView feedingP_recycle_week; //饲养计划星期recycle
    private FeedingPlanTypeAdapter adapter; //饲养计划种类adapter
    /**
     * Holds FeedingPlanTypeEmpty tabs built from InputItems. Each starts with Animaltype "0";
     * after getChildMessage exactly one, the item whose days weekList shows, is marked "1".
     */
    private ArrayList typeList = new ArrayList(); //饲养计划种类list  FeedingPlanTypeEmpty
    /**
     * Holds FeedingPlanWeekEmpty cells in day order, with a final "+" cell used to append a day.
     * getWeek rebuilds it together with SimpleChartView.data, so the two lists hold the same
     * objects at the same indexes.
     */
    private ArrayList weekList=new ArrayList(); //饲养计划星期list FeedingPlanWeekEmpty
    private FeedingPlanWeekAdapter weekAdapter; //饲养计划星期adapter
    /**
     * Set from RealTimePlan.Id in getMessage, then passed as PlanId to GetRealTimeProdPlanDays and
     * as "Id" to FeedingTableActivity.
     */
    private String Id; //饲养计划周的referid
    /**
     * Starts as "1", but a successful plan response sets it to "4". Branches on it pick which of
     * Value, MaleValue or FaMaleValue a cell reads and writes; mode "1" splits further on
     * setValue() and MaleAndFeMale.
     */
    private String SeparateAndMix="1"; //公母混合和分，1分，2公，3母4混合
    /**
     * Picks the male or female value when mode "1" keeps them apart. getChildMessage resets it to
     * "1" on every load, and each toggle copies it into every cell and into SimpleChartView.
     */
    private String MaleAndFeMale="1";  //公和母是否选中，1公，2母
    private String OrgId; //机构id
    private String BreedingStock_Id; //批次的referid
    /**
     * Defaults to -1 when the extra is missing, which lets every day be edited. A cell named "D05"
     * can be edited only when 5 >= knowweek.
     */
    private int knowweek; //知道的日龄
    private TextView feeding_table; //饲养计划生产表现
    private TextView feeding_target; //饲养计划目标范围
    private String InputItemId; //选择的指标值的id
    private String InputItemName; //选择的指标值的name
    /**
     * Lower bound for entered values, recomputed in getChildMessage. The minus button and both
     * confirm paths reject values below it.
     */
    private float Ymin; //Y轴可以填的最小值
    /**
     * Upper bound. The plus button refuses to go past it, and the text watcher drops the last
     * typed character when the text exceeds it.
     */
    private float Ymax; //Y轴可以填的最大值
    /**
     * Fraction added above the data maximum when the Y range is built, taken from
     * GetTargetComponent's Limit divided by 100 (20 becomes 0.2). It stays -1 until that call
     * succeeds, and getChildMessage runs only after it has been set.
     */
    private float Limit = -1.0F; //目标范围上限比例
    /**
     * Fraction taken off the data minimum for the Y range, from LowerLimit divided by 100. Like
     * Limit, it is set before getChildMessage runs.
     */
    private float LowerLimit = -1.0F; //目标范围下限比例
    private SimpleChartView cView; //图表
    private TextView feeding_ytext5; //Y轴坐标的
    private TextView feeding_ytext4;
    private TextView feeding_ytext3;
    private TextView feeding_ytext2;
    private TextView feeding_ytext1;
    private TextView feeding_ytext0;
    private LinearLayout feeding_y_coordinate; //y轴布局
    private TextView feeding_company; //单位

    private TextView feedingP_recycle_famale; //母
    private TextView feedingP_recycle_male; //公
    private TextView feeding_keep;  //保存
    /**
     * Public static, so it belongs to the class rather than to one screen. init resets it to "0",
     * the save button sets "1" on entering edit mode, and a successful type 0 save sets it back to
     * "0".
     */
    public static String editOrLook; //编辑和查看，1编辑，0查看
    private ImageView feeding_null2; //空白页面
    private ImageView feeding_back; //返回
    private TextView recordlist_weekage; //日龄和星期的字眼
    private String farmername;
    private String language=""; //国际化语言


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed again in onDestroy.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        // A new Point is filled with the display size before the layout is inflated, replacing
        // whatever an earlier screen left in the static Constant.point.
        Constant.point=new Point();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//键盘弹出时平移窗口
        this.getWindowManager().getDefaultDisplay().getSize(Constant.point);
        // Applied before setContentView so the inflated layout follows the chosen language.
        Utils.setContextLanguage(this);
        setContentView(R.layout.activity_feeding_wait);

        init();

    }

    private void init() {
        language = MyTabbar.getLanguage(this);

        OrgId= MyTabbar.getOrgId(this);

        cView = findViewById(R.id.simpleChartView1);

        feeding_table = findViewById(R.id.feeding_table);
        feeding_target = findViewById(R.id.feeding_target);
        feeding_ytext1 = findViewById(R.id.feeding_ytext1);
        feeding_ytext2 = findViewById(R.id.feeding_ytext2);
        feeding_ytext3 = findViewById(R.id.feeding_ytext3);
        feeding_ytext4 = findViewById(R.id.feeding_ytext4);
        feeding_ytext5 = findViewById(R.id.feeding_ytext5);
        feeding_ytext0 = findViewById(R.id.feeding_ytext0);
        feeding_y_coordinate = findViewById(R.id.feeding_y_coordinate);
        feeding_company = findViewById(R.id.feeding_company);

        feedingP_recycle_male = findViewById(R.id.feedingP_recycle_male);
        feedingP_recycle_famale = findViewById(R.id.feedingP_recycle_famale);
        feeding_keep = findViewById(R.id.feeding_keep);
        feeding_null2 = findViewById(R.id.feeding_null2);
        feeding_back = findViewById(R.id.feeding_back);
        recordlist_weekage = findViewById(R.id.recordlist_weekage);
        // The empty-state image follows the language: only "zh-CN" gets the Chinese image, and
        // getWeek repeats this choice.
        if(language.equals("zh-CN")){
            feeding_null2.setImageResource(R.mipmap.feeding_null2);
        }else{
            feeding_null2.setImageResource(R.mipmap.feeding_null2_en);
        }

        feeding_table.setOnClickListener(onclick); //饲养计划专用的生产表现
        feeding_target.setOnClickListener(onclick); //饲养计划专用的目标范围
        feeding_back.setOnClickListener(onclick); //返回
        feeding_null2.setOnClickListener(onclick); //空白页
        feeding_keep.setOnClickListener(onclick); //保存
        feedingP_recycle_male.setOnClickListener(onclick); //公
        feedingP_recycle_famale.setOnClickListener(onclick); //母

        // Sets fixed labels, including the save button text; the edit label set after getMessage
        // replaces that text.
        setLanguage(); //初始化国际化

        // All extras are read here. A missing knowweek falls back to -1.
        Intent intent = getIntent();
        BreedingStock_Id=intent.getStringExtra("BreedingStock_Id");
        farmerid = getIntent().getStringExtra("farmerid");
        farmername = getIntent().getStringExtra("farmername");
        tungid = getIntent().getStringExtra("tungid");
        knowweek = getIntent().getIntExtra("knowweek",-1);
        scroll2 = findViewById(R.id.scroll2);

        feedingP_recycle_type = findViewById(R.id.feedingP_recycle_type);
        feedingP_recycle_week = findViewById(R.id.feedingP_recycle_week);

        // The screen starts in view mode. Handlers later detect edit mode by comparing
        // feeding_keep's text with add_farmer_custom_keep, so the button text works as a mode flag
        // alongside editOrLook.
        editOrLook="0";
        getMessage();
        // Shows the edit label, replacing the save label that setLanguage put there.
        feeding_keep.setText(getResources().getString(R.string.see_farmer_edit));


        // The adapter is given weekList itself. Every later change edits that list in place and
        // then calls notifyDataSetChanged.
        weekAdapter = new FeedingPlanWeekAdapter(R.layout.list_feeding_plan_week,weekList,this);
        feedingP_recycle_week.setAdapter(weekAdapter);
        weekAdapter.notifyDataSetChanged();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        feedingP_recycle_week.setLayoutManager(layoutManager);

        // Handles taps on day cells and acts only while editOrLook holds "1". The last cell is the
        // "+" cell. Any other cell opens the value dialog if its day is not before knowweek and
        // the previous day already has a value.
        weekAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FeedingPlanWeekEmpty action = (FeedingPlanWeekEmpty) weekList.get(position);

                switch (view.getId()){
                    case R.id.feeding_plan_week_button:
                        if(editOrLook=="1"){
                            // Tapping "+" inserts a new empty day just before it, so "+" stays
                            // last. An insert is allowed while the list has at most 100 entries,
                            // so at most 100 days plus "+" can exist; past that a toast is shown.
                            if(weekList.size()-1==position){
                                if(weekList.size()<=100){
                                    for (int i = 0; i < weekList.size(); i++) {
                                        FeedingPlanWeekEmpty empty1 = (FeedingPlanWeekEmpty) weekList.get(i);
                                        empty1.setType("0");
                                        weekList.set(i,empty1);
                                    }

                                    FeedingPlanWeekEmpty empty = new FeedingPlanWeekEmpty();
                                    // The new day is named from its index with two digits:
                                    // position 7 gives "D08", position 9 gives "D10".
                                    if(position<9){
                                        empty.setTime("D0"+(position+1));
                                    }else{
                                        empty.setTime("D"+(position+1));
                                    }
                                    empty.setType("0");
                                    empty.setChartOrBox("0"); //线
                                    // 123456 marks all three values as empty, the same marker that
                                    // getWeek and getChildMessage use.
                                    empty.setValue(123456.0F);
                                    empty.setMaleValue(123456.0F);
                                    empty.setFaMaleValue(123456.0F);

                                    empty.setSeparateAndMix(SeparateAndMix); //公母混合和分
                                    empty.setMaleAndFeMale(MaleAndFeMale); //公和母第几个被选中
                                    weekList.add(position,empty);
                                    // Grows SimpleChartView.data by one so its size tracks
                                    // weekList. Entries in it are later replaced by index through
                                    // data.set(position, ...).
                                    SimpleChartView.data.add(action);
                                    ViewGroup.LayoutParams lp= feedingP_recycle_week.getLayoutParams();
                                    // Width is one x100 slot per cell minus x20, so 9 cells give
                                    // 9*x100 - x20. setScrollview then scrolls to the end so the
                                    // new cell shows.
                                    lp.width= (getResources().getDimensionPixelSize(R.dimen.x100))*weekList.size()-(getResources().getDimensionPixelSize(R.dimen.x20));
                                    feedingP_recycle_week.setLayoutParams(lp);

                                    weekAdapter.notifyDataSetChanged();
                                    setScrollview();
                                }else{
                                    Utils.MyToast(FeedingWaitActivity.this,getResources().getString(R.string.feeding_toast_100));
                                }

                            }else{
                                // The day number is the name without its first character: "D05"
                                // gives 5. The "+" cell never reaches this parse, because the
                                // branch above handles it.
                                if(Integer.parseInt(action.getTime().substring(1))>=knowweek){
                                    float lastvalue=0;
                                    // Days after the first must be filled in order. The previous
                                    // cell's value for the current mode (chosen by SeparateAndMix,
                                    // setValue and MaleAndFeMale) must not be the 123456 marker,
                                    // otherwise a toast asks for input in order. The first day
                                    // opens the dialog directly.
                                    if(position>0){
                                        FeedingPlanWeekEmpty empty = (FeedingPlanWeekEmpty) weekList.get(position-1);

                                        if(SeparateAndMix.equals("1")){
                                            if(setValue()){
                                                if(MaleAndFeMale.equals("1")){ //公
                                                    lastvalue= empty.getMaleValue();
                                                }else{
                                                    lastvalue= empty.getFaMaleValue();
                                                }
                                            }else{
                                                lastvalue= empty.getValue();
                                            }
                                        }else if(SeparateAndMix.equals("2")){ //公
                                            lastvalue= empty.getMaleValue();
                                        }else if(SeparateAndMix.equals("3")){ //母
                                            lastvalue= empty.getFaMaleValue();
                                        }else if(SeparateAndMix.equals("4")){
                                            lastvalue= empty.getValue();
                                        }
                                        if(lastvalue==123456.0F){
                                            Utils.MyToast(FeedingWaitActivity.this,getResources().getString(R.string.feeding_toast_order_input));
                                        }else{
                                            setDialog3(action,position);
                                        }
                                    }else{
                                        setDialog3(action,position);
                                    }
                                }

                            }

                        }
                        break;
                }


            }
        });


        // Like the week list, the type adapter shares typeList and is refreshed after changes made
        // in place.
        adapter = new FeedingPlanTypeAdapter(R.layout.list_feeding_plan_type,typeList,this);
        feedingP_recycle_type.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        feedingP_recycle_type.setLayoutManager(layoutManager1);



        // Handles taps on item tabs. An unselected item with isDate false only shows a toast. In
        // edit mode the current item's days are saved first (submit type 3) and the save callback
        // then loads the tapped item; in view mode the item loads at once.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                FeedingPlanTypeEmpty lastempty = (FeedingPlanTypeEmpty) typeList.get(position);

                switch (view.getId()){
                    case R.id.feeding_plan_type_button:
                        if(lastempty.getAnimaltype().equals("0")&&lastempty.isDate()==false){ //未选中且没有信息

                            Utils.MyToast(FeedingWaitActivity.this,getResources().getString(R.string.plan_wait_feed_null));

                        }else{
                            if(feeding_keep.getText().toString().trim().equals(getResources().getString(R.string.add_farmer_custom_keep))){ //保存状态
                                if(setFemaleMaleSum()){ //公母分开时公母的数据个数要一致
                                    // Submits once, and only if some item is selected. With none
                                    // selected nothing is sent and the tapped item is not loaded.
                                    for (int i = 0; i < typeList.size(); i++) {
                                        FeedingPlanTypeEmpty empty = (FeedingPlanTypeEmpty)typeList.get(i);
                                        if(empty.getAnimaltype().equals("1")){
                                            String submit = setSubmit();
                                            setSubmitHttp(submit,3,lastempty,position);
                                            break;
                                        }
                                    }
                                }
                            }else{
                                // Loads the tapped item in two steps, its limits and then its
                                // days, through getTargetTop_Bottom.
                                getTargetTop_Bottom(FeedingWaitActivity.this,lastempty.getId(),Id,lastempty,position);
                            }
                        }

                        break;
                }
            }
        });


        feeding_table.setVisibility(View.VISIBLE);
        feeding_target.setVisibility(View.VISIBLE);

    }



    /**
     * Requests the plan for tungid and BreedingStock_Id with PoultryPhase "1" and PlanType "4". On
     * Code "1000" it clears weekList and typeList, stores the plan Id, sets SeparateAndMix to "4"
     * and rebuilds typeList with nothing selected. The first item then starts the limits-then-days
     * load at position 0. Any other code, a parse error or a network failure shows the
     * network_error toast.
     */
    public void getMessage(){ //获取饲养计划message
        try{
            JSONObject object = new JSONObject();
            object.put("FarmRoomId",tungid);
            object.put("PoultryPhase","1");
            object.put("PlanType","4");
            object.put("BreedingStock_Id",BreedingStock_Id);


            String url= appUtils.URLKINGHOO5+"api/MasterData/GetRealTimeProdPlanIncludeInputItem";
            OkhttpUtil.okHttpPostJson(url, object.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("devlog","饲喂message接口调用失败"+e.toString());

                    Utils.MyToast(FeedingWaitActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("devlog","饲喂message调用成功"+response);

                    try{
                        JSONObject jsonObject1 = new JSONObject(response);
                        if(jsonObject1.getString("Code").equals("1000")){

                            weekList.clear();

                            // Data.RealTimePlan supplies the plan id and Data.InputItems the tab
                            // entries. A missing key throws and ends in the network_error toast.
                            JSONObject data = jsonObject1.getJSONObject("Data");
                            JSONObject plan = data.getJSONObject("RealTimePlan");
                            plan.getString("TempName");
                            // The field Id holds the plan id. The loop below declares a local Id
                            // for each item that hides the field only inside the loop, so the call
                            // after the loop still passes the plan id.
                            Id= plan.getString("Id"); //父级的referid

                            SeparateAndMix="4";

                            typeList.clear();
                            JSONArray array = data.getJSONArray("InputItems");
                            for(int j = 0; j < array.length(); j ++){

                                JSONObject object1= array.getJSONObject(j);
                                String Id =object1.getString("Id");
                                String Name =object1.getString("Name");
                                double MinValue =object1.getDouble("MinValue");
                                double MaxValue =object1.getDouble("MaxValue");
                                String Unit =object1.getString("Unit");
                                String Describe =object1.getString("Describe");
                                // org.json's getString returns the text "null" for a JSON null,
                                // and that text is replaced by an empty description.
                                if(Describe.equals("null")){
                                    Describe="";
                                }
                                String ItemType =object1.getString("ItemType");
                                boolean IsInfo =object1.getBoolean("IsInfo");

                                FeedingPlanTypeEmpty empty = new FeedingPlanTypeEmpty();
                                empty.setId(Id);
                                empty.setName(Name);
                                empty.setDate(IsInfo);
                                empty.setMinValue((float) MinValue);
                                empty.setMaxValue((float) MaxValue);
                                empty.setUnit(Unit);
                                empty.setDescribe(Describe);
                                empty.setItemType(ItemType);
                                // Every item starts unselected; getChildMessage marks the one it
                                // loads.
                                empty.setAnimaltype("0");
                                typeList.add(empty);

                            }

                            // When no items come back, nothing more loads and the day list stays
                            // cleared.
                            if(typeList.size()>0){
                                FeedingPlanTypeEmpty lastempty = (FeedingPlanTypeEmpty) typeList.get(0);
                                getTargetTop_Bottom(FeedingWaitActivity.this,lastempty.getId(),Id,lastempty,0);
                            }

                            adapter.notifyDataSetChanged();

                        }else{
                            Utils.MyToast(FeedingWaitActivity.this,getResources().getString(R.string.network_error));
                        }

                    }catch (Exception e){
                        Utils.MyToast(FeedingWaitActivity.this,getResources().getString(R.string.network_error));
                    }

                }
            });



        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Loads the stored day values of one item for plan TempId and makes that item the selected
     * tab. getWeek first builds one cell per returned row plus "+", and each row then overwrites
     * its slot with set(m, ...), so rows are placed by position, not by WeekNo. It then derives
     * Ymin and Ymax from the data, the item's MinValue and MaxValue, and the limits
     * getTargetTop_Bottom stored before calling it.
     */
    public void getChildMessage(String TempId, FeedingPlanTypeEmpty lastEmpty, int lastposition){ //获取饲养计划子message
        try{
            MyLog.i("devlog","TempId:"+TempId+"   "+lastEmpty.getId());
            JSONObject object = new JSONObject();
            object.put("PlanId",TempId);
            object.put("InputItemId",lastEmpty.getId());


            String url= appUtils.URLKINGHOO5+"api/MasterData/GetRealTimeProdPlanDays";
            OkhttpUtil.okHttpPostJson(url, object.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("devlog","饲喂子message接口调用失败"+e.toString());
                    Utils.MyToast(FeedingWaitActivity.this,getResources().getString(R.string.network_error));

                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("devlog","饲喂子message调用成功"+response);

                    try{
                        JSONObject jsonObject1 = new JSONObject(response);
                        if(jsonObject1.getString("Code").equals("1000")){

                            // The chart is told which item it draws before the values are filled
                            // in.
                            SimpleChartView.MyInputItemId= lastEmpty.getId();
                            JSONArray datas = jsonObject1.getJSONArray("Data");
                            MyLog.i("devlog","Data:"+datas);
                            // Builds n day cells and the "+" cell, so 5 rows give D01..D05 and
                            // "+". The set calls below need these slots to exist.
                            getWeek(lastEmpty,datas.length()+1);
                            // bigmax and bigmin track only non-null Value entries. Both start at 0
                            // and are seeded from row 0 only when row 0 has a Value. Rows whose
                            // Value is null get the 123456 marker and are left out.
                            float bigmax=0;
                            float bigmin=0;
                            for(int m = 0; m < datas.length(); m ++){
                                JSONObject jsonObject2 = datas.getJSONObject(m);


                                jsonObject2.getString("Id");
                                jsonObject2.getString("RealTimePlan_Id");
                                String WeekNo =jsonObject2.getString("WeekNo");
                                String InputItemId =jsonObject2.getString("InputItemId");
                                String InputItemName =jsonObject2.getString("InputItemName");
                                String Value =jsonObject2.getString("Value");
                                // A null value becomes the text "123456", which parses to the
                                // empty marker.
                                if(Value.equals("null")){
                                    Value="123456";
                                }else{

                                    if(m==0){
                                        bigmax= Float.parseFloat(Value);
                                        bigmin= Float.parseFloat(Value);
                                    }else{
                                        if(bigmax<Float.parseFloat(Value)){
                                            bigmax= Float.parseFloat(Value);
                                        }
                                        if(bigmin> Float.parseFloat(Value)){
                                            bigmin= Float.parseFloat(Value);
                                        }
                                    }
                                }
                                String MaleValue =jsonObject2.getString("MaleValue");
                                if(MaleValue.equals("null")){
                                    MaleValue="123456";
                                }
                                String FemaleValue =jsonObject2.getString("FemaleValue");
                                if(FemaleValue.equals("null")){
                                    FemaleValue="123456";
                                }
                                MyLog.i("devlog","Values:"+Value+"   "+MaleValue+"   "+FemaleValue);

                                // Values are rounded for display by item id: ids 9, 10, 16 and 26
                                // to one decimal, 12 and 18 to two, and 11 and 17 cut to an
                                // integer. Other ids are kept as they are. For id 9, 3.46 becomes
                                // 3.5.
                                if(lastEmpty.getId().equals("9")||lastEmpty.getId().equals("10")||lastEmpty.getId().equals("16")||lastEmpty.getId().equals("26")) {
                                    Value=setvalue(Value,1);
                                    MaleValue=setvalue(MaleValue,1);
                                    FemaleValue=setvalue(FemaleValue,1);
                                }else if(lastEmpty.getId().equals("12")||lastEmpty.getId().equals("18")){
                                    Value=setvalue(Value,2);
                                    MaleValue=setvalue(MaleValue,2);
                                    FemaleValue=setvalue(FemaleValue,2);
                                }else if(lastEmpty.getId().equals("11")||lastEmpty.getId().equals("17")){
                                    Value=setvalue2(Value);
                                    MaleValue=setvalue2(MaleValue);
                                    FemaleValue=setvalue2(FemaleValue);
                                }

                                jsonObject2.getString("OrgId");
                                FeedingPlanWeekEmpty empty = new FeedingPlanWeekEmpty();
                                empty.setTime(WeekNo); //周
                                empty.setType("0");
                                empty.setChartOrBox("0"); //线
                                // These fields take each row's id and name. After the loop they
                                // are overwritten with the selected item's own id and name.
                                FeedingWaitActivity.this.InputItemId =InputItemId;
                                FeedingWaitActivity.this.InputItemName =InputItemName;
                                empty.setValue(Float.parseFloat(Value));
                                empty.setMaleValue(Float.parseFloat(MaleValue));
                                empty.setFaMaleValue(Float.parseFloat(FemaleValue));
                                empty.setSeparateAndMix(SeparateAndMix); //公母混合和分
                                empty.setMaleAndFeMale(MaleAndFeMale); //公和母第几个被选中

                                weekList.set(m,empty);
                                SimpleChartView.data.set(m,empty);
                            }

                            // Ymin is the lower of the data minimum reduced by LowerLimit and the
                            // item's MinValue, rounded half up to two decimals. With bigmin 40 and
                            // LowerLimit 0.1 the first gives 36, so a MinValue of 30 makes Ymin
                            // 30.
                            if((1-LowerLimit)*bigmin<lastEmpty.getMinValue()){
                                BigDecimal b = BigDecimal.valueOf(bigmin * (1 - LowerLimit));
                                Ymin = b.setScale(2, BigDecimal.ROUND_HALF_UP)
                                        .floatValue();
                            }else{
                                BigDecimal b = BigDecimal.valueOf(lastEmpty.getMinValue());
                                Ymin = b.setScale(2, BigDecimal.ROUND_HALF_UP)
                                        .floatValue();
                            }

                            // Ymax is the higher of the data maximum raised by Limit and the
                            // item's MaxValue. With bigmax 50 and Limit 0.2 the first gives 60,
                            // which beats a MaxValue of 55, so Ymax is 60.
                            if((1+Limit)*bigmax>lastEmpty.getMaxValue()){
                                BigDecimal c = BigDecimal.valueOf(bigmax * (1 + Limit));
                                Ymax = c.setScale(2, BigDecimal.ROUND_HALF_UP)
                                        .floatValue();
                            }else{
                                BigDecimal c = BigDecimal.valueOf(lastEmpty.getMaxValue());
                                Ymax = c.setScale(2, BigDecimal.ROUND_HALF_UP)
                                        .floatValue();
                            }

                            // The chart top is Ymax*6/5, and the axis labels climb from Ymin in
                            // sixths of the span. With Ymin 30 and Ymax 60 the top is 72 and the
                            // step is 7, giving 30 at the bottom (cut to an int), then 37, 44, 51,
                            // 58 and 65 for ytext4 up to ytext0.
                            feeding_ytext5.setText((int) Ymin+"");
                            float max=  (Ymax/5*6-Ymin)/6;
                            feeding_ytext4.setText(getDecimaTwo(Ymin+max*1));
                            feeding_ytext3.setText(getDecimaTwo(Ymin+max*2));
                            feeding_ytext2.setText(getDecimaTwo(Ymin+max*3));
                            feeding_ytext1.setText(getDecimaTwo(Ymin+max*4));
                            feeding_ytext0.setText(getDecimaTwo(Ymin+max*5));
                            // The chart reads its range and modes from these statics, so they are
                            // set before the adapter is notified.
                            SimpleChartView.mMax=Ymax/5*6;
                            SimpleChartView.mMin=Ymin;
                            SimpleChartView.SeparateAndMix=SeparateAndMix;
                            SimpleChartView.MaleAndFeMale=MaleAndFeMale;
                            weekAdapter.notifyDataSetChanged();

                            // The male/female toggle shows only in mode "1" and only for item ids
                            // 1, 2, 3, 4, 5, 13, 15 or 23, the same set that setValue and
                            // setFemaleMaleSum test.
                            if(SeparateAndMix.equals("1")){
                                if(lastEmpty.getId().equals("1")||lastEmpty.getId().equals("2")||lastEmpty.getId().equals("3")||lastEmpty.getId().equals("4")||lastEmpty.getId().equals("5")||lastEmpty.getId().equals("13")||lastEmpty.getId().equals("15")||lastEmpty.getId().equals("23")){
                                    feedingP_recycle_male.setVisibility(View.VISIBLE);
                                    feedingP_recycle_famale.setVisibility(View.VISIBLE);
                                    MyLog.i("devlog","运行了显示1");
                                }else{
                                    feedingP_recycle_male.setVisibility(View.GONE);
                                    feedingP_recycle_famale.setVisibility(View.GONE);
                                }
                            }else{
                                feedingP_recycle_male.setVisibility(View.GONE);
                                feedingP_recycle_famale.setVisibility(View.GONE);
                            }
                            // Every load starts on the male side, and the toggle's drawables and
                            // colours are reset to match.
                            MaleAndFeMale="1";
                            SimpleChartView.MaleAndFeMale=MaleAndFeMale;
                            feedingP_recycle_male.setBackgroundResource(R.drawable.radius_blue_left);
                            feedingP_recycle_male.setTextColor(getResources().getColor(R.color.mywhite));
                            feedingP_recycle_famale.setBackgroundResource(R.drawable.radius_blue_right);
                            feedingP_recycle_famale.setTextColor(getResources().getColor(R.color.myblue));

                            InputItemId =lastEmpty.getId(); //选择的指标值的id
                            InputItemName =lastEmpty.getName(); //选择的指标值的name

                            // Selection is cleared on every item and then set on the loaded one.
                            // SimpleChartView.valuetype is read after this so that setValue sees
                            // the new selection.
                            for (int i = 0; i < typeList.size(); i++) {
                                FeedingPlanTypeEmpty empty = (FeedingPlanTypeEmpty) typeList.get(i);
                                empty.setAnimaltype("0");
                                typeList.set(i,empty);
                            }
                            lastEmpty.setAnimaltype("1");
                            typeList.set(lastposition,lastEmpty);
                            SimpleChartView.valuetype=setValue();
                            adapter.notifyDataSetChanged();

                            // The unit label is the police_company string and the item's unit
                            // inside brackets, followed by the item's description.
                            feeding_company.setText("("+getResources().getString(R.string.police_company)+ lastEmpty.getUnit() + ")"+lastEmpty.getDescribe());

                            // With no rows the list holds only "+", and the toggle visibility is
                            // set again for that case.
                            if(datas.length()==0){
                                MyLog.i("devlog","lastempty1:"+SeparateAndMix+"   "+editOrLook+"   "+lastEmpty.getId());

                                if(lastEmpty.getId().equals("1")||lastEmpty.getId().equals("2")||lastEmpty.getId().equals("3")||lastEmpty.getId().equals("4")||lastEmpty.getId().equals("5")||lastEmpty.getId().equals("13")||lastEmpty.getId().equals("15")||lastEmpty.getId().equals("23")){
                                    if(SeparateAndMix.equals("1")) {
                                        feedingP_recycle_male.setVisibility(View.VISIBLE);
                                        feedingP_recycle_famale.setVisibility(View.VISIBLE);
                                        MyLog.i("devlog","运行了显示2");
                                    }else if(SeparateAndMix.equals("4")){
                                        feedingP_recycle_male.setVisibility(View.GONE);
                                        feedingP_recycle_famale.setVisibility(View.GONE);
                                    }
                                }
                            }

                        }else{
                            // On a non-success code the list is rebuilt with seven empty days and
                            // "+". The selection and the Y range are left as they were.
                            getWeek(lastEmpty,8);

                            if(lastEmpty.getId().equals("1")||lastEmpty.getId().equals("2")||lastEmpty.getId().equals("3")||lastEmpty.getId().equals("4")||lastEmpty.getId().equals("5")||lastEmpty.getId().equals("13")||lastEmpty.getId().equals("15")||lastEmpty.getId().equals("23")){
                                if(SeparateAndMix.equals("1")) {
                                    feedingP_recycle_male.setVisibility(View.VISIBLE);
                                    feedingP_recycle_famale.setVisibility(View.VISIBLE);
                                    MyLog.i("devlog","运行了显示3");
                                }else if(SeparateAndMix.equals("4")){
                                    feedingP_recycle_male.setVisibility(View.GONE);
                                    feedingP_recycle_famale.setVisibility(View.GONE);
                                }
                            }
                        }
                    }catch (Exception e){
                        Utils.MyToast(FeedingWaitActivity.this,getResources().getString(R.string.network_error));
                    }

                }
            });



        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Cuts a numeric string to its integer part by casting, so "7.9" gives "7" and "-2.5" gives
     * "-2". Strings that Utils.isNum does not rate 1 or 2 come back unchanged.
     */
    private String setvalue2(String mvalue) {
        String value=mvalue;
        if(Utils.isNum(mvalue)==2||Utils.isNum(mvalue)==1){

            float aFloat = Float.parseFloat(mvalue);
            value= (int) aFloat+"";
        }
        return value;
    }

    /**
     * Rounds a numeric string half up to i decimals through BigDecimal and prints it as a float.
     * "12.345" with i=2 gives "12.35", and "7" with i=1 gives "7.0". Strings that Utils.isNum does
     * not rate 1 or 2 come back unchanged.
     */
    private String setvalue(String mvalue, int i) {
        String value=mvalue;
        if(Utils.isNum(mvalue)==2||Utils.isNum(mvalue)==1){

            float aFloat = Float.parseFloat(mvalue);
            BigDecimal c = BigDecimal.valueOf(aFloat);
            value= c.setScale(i, BigDecimal.ROUND_HALF_UP).floatValue()+"";
        }
        return value;
    }

    /**
     * Applies the same id-based rounding as getChildMessage to the dialog's text, using
     * InputItemId. InputItemId is read with equals, so it must not be null when this runs.
     */
    private void setTextValue(TextView dialog3_feeding_value) {
        String value = dialog3_feeding_value.getText().toString().trim();
        if(InputItemId.equals("9")||InputItemId.equals("10")||InputItemId.equals("16")||InputItemId.equals("26")) {
            value=setvalue(value,1);
        }else if(InputItemId.equals("12")||InputItemId.equals("18")){
            value=setvalue(value,2);
        }else if(InputItemId.equals("11")||InputItemId.equals("17")){
            value=setvalue2(value);
        }
        dialog3_feeding_value.setText(value);
    }

    /**
     * Posts the body built by setSubmit. On Code "1000", type 0 returns to view mode, type 1
     * closes the screen, and type 3 loads the item last at position through getTargetTop_Bottom.
     * last is read only for type 3, so callers pass null otherwise. Failures and other codes show
     * network_error and leave the mode unchanged.
     */
    public void setSubmitHttp(String submit, int type, FeedingPlanTypeEmpty last, int position){ //type=0点击保存，=1点击返回，=3切换指标
        MyLog.i("devlog","submit:"+submit);

        try{
            String url= appUtils.URLKINGHOO5+"api/ProdData/UpdateRealTimePlanCircumstancesWeeks";
            OkhttpUtil.okHttpPostJson(url, submit, this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("devlog","UpdateRealTimePlanCircumstancesWeeks调用失败"+e.toString());

                    Utils.MyToast(FeedingWaitActivity.this,getResources().getString(R.string.network_error));

                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("devlog","UpdateRealTimePlanCircumstancesWeeks调用成功"+response);

                    try{
                        JSONObject jsonObject = new JSONObject(response);
                        if(jsonObject.getString("Code").equals("1000")){

                            if(type==0){
                                editOrLook="0";
                                feeding_keep.setText(getResources().getString(R.string.see_farmer_edit));
                                Utils.MyToast(FeedingWaitActivity.this,getResources().getString(R.string.add_farmer_custom_keepsubmit));
                                MyLog.i("devlog","运行了点击1");
                            }else if(type==1){
                                Utils.MyToast(FeedingWaitActivity.this,getResources().getString(R.string.add_farmer_custom_keepsubmit));
                                finish();
                                MyLog.i("devlog","运行了点击2");
                            }else if(type==3){
                                getTargetTop_Bottom(FeedingWaitActivity.this,last.getId(),Id,last,position);
                                MyLog.i("devlog","运行了点击4");
                            }
                            // Runs after every successful submit, including type 1, where the
                            // screen is already closing.
                            weekAdapter.notifyDataSetChanged();
                        }else{
                            Utils.MyToast(FeedingWaitActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){
                        Utils.MyToast(FeedingWaitActivity.this,getResources().getString(R.string.network_error));
                    }

                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The target is the width of all cells plus x54, which lies past the end of the content;
     * HorizontalScrollView clamps it to its largest scroll. The 5 ms post runs the scroll after
     * the width change requested just before it.
     */
    private void setScrollview(){ //设置滚动
        final int mywidth=(getResources().getDimensionPixelSize(R.dimen.x100))*weekList.size()+getResources().getDimensionPixelSize(R.dimen.x54);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scroll2.scrollTo(mywidth, 0);
            }
        }, 5);
        weekAdapter.notifyDataSetChanged();
    }

    /**
     * One click handler serves the back arrow, the male/female toggle, the save button and the two
     * links to other screens.
     */
    View.OnClickListener onclick=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){//点击事件
                case R.id.feeding_back: //返回
                    // With no cells there is nothing to save and the screen closes. In edit mode a
                    // dialog offers to discard (first button) or to save and close (second
                    // button); in view mode the screen just closes.
                    if(weekList.size()==0){
                        finish();
                    }else{
                        if(feeding_keep.getText().toString().trim().equals(getResources().getString(R.string.add_farmer_custom_keep))){
                            Utils.HuiDiao huiDiao = new Utils.HuiDiao() {
                                @Override
                                public void success(final TextView dialog_button1, TextView dialog_button2, final Dialog dialog) {
                                    dialog_button1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    });
                                    dialog_button2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                            // Only the first day is checked for content. The
                                            // male/female count check and a type 1 submit follow,
                                            // and the screen closes once the save succeeds.
                                            FeedingPlanWeekEmpty empty = (FeedingPlanWeekEmpty) weekList.get(0);
                                            if(empty.getValue()==123456.0F&&empty.getMaleValue()==123456.0F&&empty.getFaMaleValue()==123456.0F){
                                                Utils.MyToast(FeedingWaitActivity.this,getResources().getString(R.string.feeding_toast_inputdate));
                                            }else{ //公母分开时公母的数据个数要一致
                                                if(setFemaleMaleSum()){
                                                    String submit = setSubmit();
                                                    setSubmitHttp(submit,1,null,-1);
                                                }

                                            }
                                        }
                                    });
                                    dialog_button2.setBackground(getResources().getDrawable(R.drawable.radius_blue_bottomright));

                                }
                            };
                            // The button labels are passed as cancel, then confirm. success()
                            // wires the first to discard and the second to save.
                            Utils.getDialogoutho(huiDiao,FeedingWaitActivity.this,getResources().getString(R.string.chicken_tips),getResources().getString(R.string.feeding_dialog_keep),getResources().getString(R.string.mydata_cancel),getResources().getString(R.string.mydata_confirm));
                        }else{
                            finish();
                        }
                    }

                    break;

                // Switching side updates the field, the button styles, the chart statics and every
                // cell's MaleAndFeMale, so cells and chart show the chosen side when they redraw.
                case R.id.feedingP_recycle_male: //公
                    MaleAndFeMale="1";
                    feedingP_recycle_male.setBackgroundResource(R.drawable.radius_blue_left);
                    feedingP_recycle_male.setTextColor(getResources().getColor(R.color.mywhite));
                    feedingP_recycle_famale.setBackgroundResource(R.drawable.radius_blue_right);
                    feedingP_recycle_famale.setTextColor(getResources().getColor(R.color.myblue));

                    SimpleChartView.MaleAndFeMale=MaleAndFeMale;
                    SimpleChartView.SeparateAndMix=SeparateAndMix;

                    for (int i = 0; i < weekList.size(); i++) {
                        FeedingPlanWeekEmpty empty = (FeedingPlanWeekEmpty) weekList.get(i);
                        empty.setMaleAndFeMale(MaleAndFeMale);
                        weekList.set(i,empty);
                    }
                    weekAdapter.notifyDataSetChanged();
                    closekeyboard();
                    break;

                case R.id.feedingP_recycle_famale: //母
                    MaleAndFeMale="2";
                    feedingP_recycle_male.setBackgroundResource(R.drawable.radius_blue_left2);
                    feedingP_recycle_male.setTextColor(getResources().getColor(R.color.myblue));
                    feedingP_recycle_famale.setBackgroundResource(R.drawable.radius_blue_right2);
                    feedingP_recycle_famale.setTextColor(getResources().getColor(R.color.mywhite));

                    SimpleChartView.MaleAndFeMale=MaleAndFeMale;
                    SimpleChartView.SeparateAndMix=SeparateAndMix;

                    for (int i = 0; i < weekList.size(); i++) {
                        FeedingPlanWeekEmpty empty = (FeedingPlanWeekEmpty) weekList.get(i);
                        empty.setMaleAndFeMale(MaleAndFeMale);
                        weekList.set(i,empty);
                    }
                    weekAdapter.notifyDataSetChanged();
                    closekeyboard();
                    break;


                // In edit mode this saves: the first day must have a value and setFemaleMaleSum
                // must pass, and then a type 0 submit switches back to view mode on success. In
                // view mode it enters edit mode by changing the button text and editOrLook.
                case R.id.feeding_keep: //保存

                    if(feeding_keep.getText().toString().trim().equals(getResources().getString(R.string.add_farmer_custom_keep))){ //保存状态
                        FeedingPlanWeekEmpty empty = weekList.size()==0?null:(FeedingPlanWeekEmpty) weekList.get(0);
                        if(empty==null||(empty.getValue()==123456.0F&&empty.getMaleValue()==123456.0F&&empty.getFaMaleValue()==123456.0F)){
                            Utils.MyToast(FeedingWaitActivity.this,getResources().getString(R.string.feeding_toast_inputdate));
                        }else{
                            if( setFemaleMaleSum()){//公母分开时公母的数据个数要一致
                                String submit = setSubmit();
                                setSubmitHttp(submit,0,null,-1);

                            }

                        }
                    }else{
                        feeding_keep.setText(getResources().getString(R.string.add_farmer_custom_keep));
                        editOrLook="1";

                    }
                    // Redraws the cells so they reflect the mode just set.
                    weekAdapter.notifyDataSetChanged();
                    break;

                // Opens FeedingTableActivity for the current plan Id.
                case R.id.feeding_table: //饲养计划生产表现
                    Intent intent = new Intent();
                    intent.setClass(FeedingWaitActivity.this, FeedingTableActivity.class);
                    intent.putExtra("Id", Id);
                    intent.putExtra("address", "2");
                    startActivity(intent);

                    break;

                case R.id.feeding_target: //饲养计划目标范围
                    Intent intent1 = new Intent();
                    intent1.setClass(FeedingWaitActivity.this, TargetRangeActivity.class);
                    intent1.putExtra("address", 2);
                    startActivity(intent1);
                    break;

            }
        }
    };

    /**
     * Builds {OrgId, ProdWeeks[]} from weekList, skipping the final "+" cell and any day whose
     * three values are all the marker. Each entry carries the day name, the loaded item's id and
     * name, IsSplit (true only in mode "1" with a split item per setValue) and each value that is
     * set. Any JSON error returns an empty string.
     */
    private String setSubmit() {
        String submit="";
        try{
            JSONObject object = new JSONObject();
            object.put("OrgId",MyTabbar.getOrgId(FeedingWaitActivity.this));
            JSONArray array = new JSONArray();
            for (int i = 0; i < weekList.size()-1; i++) {
                FeedingPlanWeekEmpty empty = (FeedingPlanWeekEmpty) weekList.get(i);
                JSONObject object1= new JSONObject();

                object1.put("WeekNo",empty.getTime()); //周数
                if(SeparateAndMix.equals("1")){ //混合
                    if(setValue()){
                        object1.put("IsSplit",true);
                    }else{
                        object1.put("IsSplit",false);
                    }
                }else{
                    object1.put("IsSplit",false); //混合，是否公母分开
                }
                object1.put("InputItemId",InputItemId); //选择的指标值的id
                object1.put("InputItemName",InputItemName); //选择的指标值的name
                // JSONObject.put with a null value removes the key, so an empty value is left out
                // of the entry instead of being sent.
                if(empty.getValue()==123456.0F){
                    object1.put("Value",null);
                }else{
                    object1.put("Value",empty.getValue());
                }

                if(empty.getMaleValue()==123456.0F){
                    object1.put("MaleValue",null);
                }else{
                    object1.put("MaleValue",empty.getMaleValue());
                }

                if(empty.getFaMaleValue()==123456.0F){
                    object1.put("FemaleValue",null);
                }else{
                    object1.put("FemaleValue",empty.getFaMaleValue());
                }
                object1.put("OrgId",MyTabbar.getOrgId(FeedingWaitActivity.this)); //机构id


                // D01 holding 30, D02 empty and "+" produce a single ProdWeeks entry, for D01.
                if(!(empty.getValue()==123456.0F&&empty.getMaleValue()==123456.0F&&empty.getFaMaleValue()==123456.0F)){
                    array.put(object1);
                }

            }

            object.put("ProdWeeks",array);

            submit=object.toString();
            MyLog.i("devlog","array:"+object);


        }catch (Exception e){

        }

        return submit;
    }

    /**
     * Opens the value dialog for the day at position and writes the confirmed number into empty,
     * the same object weekList holds. The field starts with the cell's value for the current mode,
     * or the previous day's value when the cell is empty, and is then rounded for the item. Minus,
     * plus, typing and the custom keyboard keep the value within Ymin and Ymax through separate
     * checks.
     */
    private void setDialog3(final FeedingPlanWeekEmpty empty, final int position) {

        LayoutInflater inflater = LayoutInflater.from(FeedingWaitActivity.this);
        LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.dialog_feeding_value, null);
        final Dialog zhiding_dialog = new Dialog(FeedingWaitActivity.this, R.style.dialogfeed);
        zhiding_dialog.setCancelable(true);
        zhiding_dialog.setCanceledOnTouchOutside(true);
        zhiding_dialog.setContentView(layout);
        int mywidth = Utils.getWidth(FeedingWaitActivity.this);
        Utils.getHeight(FeedingWaitActivity.this);
        Utils.getZhuangTai(FeedingWaitActivity.this);
        FeedingWaitActivity.this.getResources().getDimensionPixelSize(R.dimen.x80);
        ViewGroup.LayoutParams lp = layout.getLayoutParams();
        // The dialog layout is stretched to the width that Utils.getWidth reports.
        lp.width = mywidth;
        layout.setLayoutParams(lp);
        zhiding_dialog.show();

        LinearLayout dialog3_feeding_delete = zhiding_dialog.findViewById(R.id.dialog3_feeding_delete);
        final EditText dialog3_feeding_value = zhiding_dialog.findViewById(R.id.dialog3_feeding_value);
        TextView dialog3_feeding_add = zhiding_dialog.findViewById(R.id.dialog3_feeding_add);
        TextView dialog3_feeding_no = zhiding_dialog.findViewById(R.id.dialog3_feeding_no);
        TextView dialog3_feeding_yes = zhiding_dialog.findViewById(R.id.dialog3_feeding_yes);


        // Chooses which of the three values to show using the same mode rules as elsewhere. An
        // empty cell is prefilled from laseValue: if the day before holds 42.5, the field shows
        // "42.5".
        if(SeparateAndMix.equals("1")){ //值的变化
            if(setValue()){
                if(MaleAndFeMale.equals("1")){ //公
                    if(empty.getMaleValue()==123456.0F){
                        dialog3_feeding_value.setText(laseValue(position));
                    }else{
                        dialog3_feeding_value.setText(empty.getMaleValue()+"");
                    }
                }else{
                    if(empty.getFaMaleValue()==123456.0F){
                        dialog3_feeding_value.setText(laseValue(position));
                    }else{
                        dialog3_feeding_value.setText(empty.getFaMaleValue()+"");
                    }
                }
            }else{
                if(empty.getValue()==123456.0F){
                    dialog3_feeding_value.setText(laseValue(position));
                }else{
                    dialog3_feeding_value.setText(empty.getValue()+"");
                }
            }
        }else if(SeparateAndMix.equals("2")){ //公
            if(empty.getMaleValue()==123456.0F){
                dialog3_feeding_value.setText(laseValue(position));
            }else{
                dialog3_feeding_value.setText(empty.getMaleValue()+"");
            }
        }else if(SeparateAndMix.equals("3")){ //母
            if(empty.getFaMaleValue()==123456.0F){
                dialog3_feeding_value.setText(laseValue(position));
            }else{
                dialog3_feeding_value.setText(empty.getFaMaleValue()+"");
            }
        }else if(SeparateAndMix.equals("4")){
            if(empty.getValue()==123456.0F){
                dialog3_feeding_value.setText(laseValue(position));
            }else{
                dialog3_feeding_value.setText(empty.getValue()+"");
            }
        }

        setTextValue(dialog3_feeding_value);

        // Minus steps by 0.1 for ids 5, 8, 9, 10, 16 and 26, by 1 for 11 and 17, and by 0.01
        // otherwise. It acts only if the result stays above 0, and otherwise does nothing; results
        // under Ymin are refused with a toast. For id 9, 3.5 becomes 3.4. An empty field or a lone
        // "." only shows a toast.
        dialog3_feeding_delete.setOnClickListener(new View.OnClickListener() { // 减
            @Override
            public void onClick(View view) {

                if(dialog3_feeding_value.getText().toString().trim().equals("")||dialog3_feeding_value.getText().toString().trim().equals(".")){
                    Utils.MyToast(FeedingWaitActivity.this,getResources().getString(R.string.feeding_toast_inputvalue));
                }else{

                    float myvalue=  Float.parseFloat(dialog3_feeding_value.getText().toString().trim());
                    BigDecimal startValue=null;
                    if(InputItemId.equals("9")||InputItemId.equals("10")||InputItemId.equals("16")||InputItemId.equals("26")){
                        if(myvalue -0.1>0){
                            startValue=BigDecimal.valueOf(myvalue -0.1f);
                        }
                    }else if(InputItemId.equals("12")||InputItemId.equals("18")){
                        if(myvalue -0.01>0){
                            startValue=BigDecimal.valueOf(myvalue -0.01f);
                        }
                    }else if(InputItemId.equals("11")||InputItemId.equals("17")){
                        float i=myvalue -1;
                        if(i>0){
                            startValue=BigDecimal.valueOf(i);
                        }
                    }else if(InputItemId.equals("5")||InputItemId.equals("8")){
                        if(myvalue -0.1>0){
                            startValue=BigDecimal.valueOf(myvalue -0.1f);
                        }
                    }else{
                        if(myvalue -0.01>0){
                            startValue=BigDecimal.valueOf(myvalue -0.01f);
                        }
                    }
                    if(startValue!=null){
                        MyLog.i("devlog","运行了未null");
                        MyLog.i("devlog","startValue:"+startValue+"   "+Ymin);
                        // Rounding to five places before display removes float noise left by the
                        // subtraction; setTextValue then rounds to the item's own precision.
                        float aFloat = startValue.setScale(5, BigDecimal.ROUND_HALF_UP).floatValue();
                        if(aFloat>=Ymin){
                            dialog3_feeding_value.setText(aFloat+"");
                            setTextValue(dialog3_feeding_value);
                            dialog3_feeding_value.setSelection(dialog3_feeding_value.length());
                        }else{
                            Utils.MyToast(FeedingWaitActivity.this,getResources().getString(R.string.feeding_toast_minvalue)+Ymin);
                        }
                    }
                }
            }
        });

        // Plus uses the same step sizes as minus; every branch replaces the initial +1. The result
        // is shown only when it does not exceed Ymax: with Ymax 60, 59.95 plus 0.1 gives 60.05 and
        // is refused.
        dialog3_feeding_add.setOnClickListener(new View.OnClickListener() { // 加
            @Override
            public void onClick(View view) {
                if(dialog3_feeding_value.getText().toString().trim().equals("")||dialog3_feeding_value.getText().toString().trim().equals(".")){
                    Utils.MyToast(FeedingWaitActivity.this,getResources().getString(R.string.feeding_toast_inputvalue));
                }else{
                    float myvalue=  Float.parseFloat(dialog3_feeding_value.getText().toString().trim());
                    BigDecimal value=BigDecimal.valueOf(myvalue +1);

                    if(InputItemId.equals("9")||InputItemId.equals("10")||InputItemId.equals("16")||InputItemId.equals("26")){
                        value=BigDecimal.valueOf(myvalue +0.1f);
                    }else if(InputItemId.equals("12")||InputItemId.equals("18")){
                        value=BigDecimal.valueOf(myvalue +0.01f);
                    }else if(InputItemId.equals("11")||InputItemId.equals("17")){
                        value=BigDecimal.valueOf(myvalue +1f);
                    }else if(InputItemId.equals("5")||InputItemId.equals("8")){
                        value=BigDecimal.valueOf(myvalue +0.1f);
                    }else{
                        value=BigDecimal.valueOf(myvalue +0.01f);
                    }
                    float aFloat = value.setScale(5, BigDecimal.ROUND_HALF_UP).floatValue();
                    if(aFloat<=Ymax){
                        dialog3_feeding_value.setText(aFloat+"");
                        setTextValue(dialog3_feeding_value);
                        dialog3_feeding_value.setSelection(dialog3_feeding_value.length());
                    }else{
                        Utils.MyToast(FeedingWaitActivity.this,getResources().getString(R.string.feeding_toast_maxvalue)+Ymax);
                    }
                }
            }
        });
        dialog3_feeding_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhiding_dialog.dismiss();
            }
        });
        dialog3_feeding_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm, an empty field is refused when the next day holds a value, which
                // keeps filled days contiguous. Otherwise an empty field stores the 123456 marker,
                // which clears the day. Text that is not a number shows a toast and keeps the
                // dialog open.
                if(getIsDelete(position,dialog3_feeding_value.getText().toString().trim())){
                    Utils.MyToast(FeedingWaitActivity.this,getResources().getString(R.string.feeding_toast_nullvalue));
                }else{
                    BigDecimal b;
                    try{
                        b = BigDecimal.valueOf(dialog3_feeding_value.getText().toString().trim().equals("")?123456.0F:Float.parseFloat(dialog3_feeding_value.getText().toString().trim()));
                    }catch (NumberFormatException e){
                        Utils.MyToast(FeedingWaitActivity.this,getResources().getString(R.string.feeding_toast_inputvalue));
                        return;
                    }
                    float mvalue = b.setScale(5, BigDecimal.ROUND_HALF_UP)
                            .floatValue();

                    // Only the lower bound is tested here; the text watcher and the plus button
                    // hold values under Ymax. The marker passes this test, so clearing a day
                    // works.
                    if(Ymin>mvalue){
                        Utils.MyToast(FeedingWaitActivity.this,getResources().getString(R.string.feeding_toast_minvalue));
                    }else{
                        if(SeparateAndMix.equals("1")){ //值的变化
                            if(setValue()){
                                if(MaleAndFeMale.equals("1")){ //公
                                    empty.setMaleValue(mvalue);
                                }else{
                                    empty.setFaMaleValue(mvalue);
                                }
                            }else{
                                empty.setValue(mvalue);
                            }
                        }else if(SeparateAndMix.equals("2")){ //公
                            empty.setMaleValue(mvalue);
                        }else if(SeparateAndMix.equals("3")){ //母
                            empty.setFaMaleValue(mvalue);
                        }else if(SeparateAndMix.equals("4")){
                            empty.setValue(mvalue);
                        }

                        // Both lists get the same object at the same index, so the cells and the
                        // chart agree.
                        weekList.set(position,empty);
                        SimpleChartView.data.set(position,empty);
                        zhiding_dialog.dismiss();
                    }

                }
            }
        });

        // Trims the text after each change: one decimal for ids 9, 10, 16 and 26, none for 11 and
        // 17 (any "." drops the last character), and two otherwise. For id 9, "3.45" becomes
        // "3.4". Text above Ymax loses its last character, so "65" with Ymax 60 becomes "6".
        // Deleting from the Editable triggers the watcher again, and parse errors such as a lone
        // "." are ignored.
        dialog3_feeding_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try{
                    MyLog.i("devlog","ssss:"+s+"   "+Ymin+"   "+Ymax);
                    if(!s.toString().equals("")){
                        int length = s.length();
                        int i = s.toString().indexOf(".");
                        if(InputItemId.equals("9")||InputItemId.equals("10")||InputItemId.equals("16")||InputItemId.equals("26")){
                            if(i>=0&&s.toString().length()-2>i){
                                s.delete(length - 1, length);
                            }
                        }else if(InputItemId.equals("12")||InputItemId.equals("18")){
                            if(i>=0&&s.toString().length()-3>i){
                                s.delete(length - 1, length);
                            }
                        }else if(InputItemId.equals("11")||InputItemId.equals("17")){
                            if(i>=0){
                                MyLog.i("devlog","deletes:3"+s+"   "+length);
                                s.delete(length - 1, length);
                            }
                        }else{
                            if(i>=0&&s.toString().length()-3>i){
                                s.delete(length - 1, length);
                            }
                        }

                        if(Float.parseFloat(s.toString().trim())>Ymax){
                            s.delete(length - 1, length);
                        }

                    }
                }catch (Exception e){

                }
            }
        });




        // Tapping the field opens MyKeyBoardView for this cell, and its confirm comes back through
        // activityInput.
        dialog3_feeding_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyKeyBoardView myKeyBoardView = new MyKeyBoardView(FeedingWaitActivity.this,dialog3_feeding_value,position,empty,zhiding_dialog);
                myKeyBoardView.setOnmyinput(activityInput);

            }
        });


    }

    /**
     * Confirm path for the custom keyboard. It repeats the dialog's confirm checks and writes, so
     * a change to one should also be made to the other.
     */
    MyKeyBoardView.MyKeyBoardOk activityInput=new MyKeyBoardView.MyKeyBoardOk() {
        @Override
        public void onInput(int position, EditText dialog3_feeding_value, final FeedingPlanWeekEmpty empty, Dialog zhiding_dialog) {

            MyLog.i("devlog","点击了关闭");


            if (getIsDelete(position, dialog3_feeding_value.getText().toString().trim())) {
                Utils.MyToast(FeedingWaitActivity.this, getResources().getString(R.string.feeding_toast_nullvalue));
            } else {
                BigDecimal b;
                try {
                    b = BigDecimal.valueOf(dialog3_feeding_value.getText().toString().trim().equals("") ? 123456.0F : Float.parseFloat(dialog3_feeding_value.getText().toString().trim()));
                } catch (NumberFormatException e) {
                    Utils.MyToast(FeedingWaitActivity.this, getResources().getString(R.string.feeding_toast_inputvalue));
                    return;
                }
                float mvalue = b.setScale(5, BigDecimal.ROUND_HALF_UP)
                        .floatValue();

                if (Ymin > mvalue) {
                    Utils.MyToast(FeedingWaitActivity.this, getResources().getString(R.string.feeding_toast_minvalue));
                } else {
                    if (SeparateAndMix.equals("1")) { //值的变化
                        if (setValue()) {
                            if (MaleAndFeMale.equals("1")) { //公
                                empty.setMaleValue(mvalue);
                            } else {
                                empty.setFaMaleValue(mvalue);
                            }
                        } else {
                            empty.setValue(mvalue);
                        }
                    } else if (SeparateAndMix.equals("2")) { //公
                        empty.setMaleValue(mvalue);
                    } else if (SeparateAndMix.equals("3")) { //母
                        empty.setFaMaleValue(mvalue);
                    } else if (SeparateAndMix.equals("4")) {
                        empty.setValue(mvalue);
                    }

                    weekList.set(position, empty);
                    SimpleChartView.data.set(position, empty);
                    zhiding_dialog.dismiss();
                }
            }
        }
    };


    /**
     * Returns true only when s is empty and the next cell holds a value for the current mode. A
     * day cell opened from the list has a next cell because "+" comes last, and "+" holds the
     * marker, so clearing the last day is allowed.
     */
    private boolean getIsDelete(int i, String s){
        boolean isDelete=false;
        if(s.equals("")){

            FeedingPlanWeekEmpty empty = (FeedingPlanWeekEmpty) weekList.get(i+1);
            float lastvalue=0;
            if(SeparateAndMix.equals("1")){
                if(setValue()){
                    if(MaleAndFeMale.equals("1")){ //公
                        lastvalue= empty.getMaleValue();
                    }else{
                        lastvalue= empty.getFaMaleValue();
                    }
                }else{
                    lastvalue= empty.getValue();
                }
            }else if(SeparateAndMix.equals("2")){ //公
                lastvalue= empty.getMaleValue();
            }else if(SeparateAndMix.equals("3")){ //母
                lastvalue= empty.getFaMaleValue();
            }else if(SeparateAndMix.equals("4")){
                lastvalue= empty.getValue();
            }
            if(lastvalue!=123456.0F){
                isDelete=true;
            }
        }
        return  isDelete;
    }

    /**
     * Rounds half up to a whole number for the axis labels: 36.5 gives "37" and 36.4 gives "36".
     */
    private String getDecimaTwo(float v) {
        BigDecimal b = BigDecimal.valueOf(v);
        return b.setScale(0, BigDecimal.ROUND_HALF_UP)
                .intValue() + "";
    }

    /**
     * Rebuilds weekList and SimpleChartView.data with day entries: day-1 empty days named D01,
     * D02, ... and a final "+" cell, so day 3 gives D01, D02 and "+". Both lists get the same
     * objects in the same order. It then sizes the week list to fit the cells, hides the empty
     * image, and shows the axis, the unit and the chart.
     */
    private void getWeek(FeedingPlanTypeEmpty empty, int day) { //获取周

        MyLog.i("devlog","我运行了周");

            weekList.clear();
            SimpleChartView.data.clear();
            for (int i = 0; i < day; i++) {
                FeedingPlanWeekEmpty empty1 = new FeedingPlanWeekEmpty();
                if(i<9){
                    empty1.setTime("D0"+(i+1));
                }else{
                    empty1.setTime("D"+(i+1));
                }
                empty1.setChartOrBox("0"); //线
                empty1.setValue(123456);
                empty1.setMaleValue(123456);
                empty1.setFaMaleValue(123456);
                // The last slot first gets a day name and is then renamed "+", which makes it the
                // add cell.
                if(i==day-1){
                    empty1.setTime("+");
                }
                empty1.setType("0");
                empty1.setSeparateAndMix(SeparateAndMix); //公母混合和分
                empty1.setMaleAndFeMale(MaleAndFeMale); //公和母第几个被选中
                weekList.add(empty1);
                SimpleChartView.data.add(empty1);
                // Any built cell hides the empty-state image.
                if(weekList.size()>0){
                    feeding_null2.setVisibility(View.GONE);
                }
                if(MyTabbar.getLanguage(FeedingWaitActivity.this).equals("zh-CN")){
                    feeding_null2.setImageResource(R.mipmap.feeding_null2);
                }else{
                    feeding_null2.setImageResource(R.mipmap.feeding_null2_en);
                }
            }

        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Uses the same width rule as when a day is added: x100 per cell minus x20.
        lp.width=(getResources().getDimensionPixelSize(R.dimen.x100))*weekList.size()-(getResources().getDimensionPixelSize(R.dimen.x20));
        feedingP_recycle_week.setLayoutParams(lp);

        feeding_y_coordinate.setVisibility(View.VISIBLE);
        feeding_company.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams linearLayout= (LinearLayout.LayoutParams) scroll2.getLayoutParams();
        linearLayout.setMargins(getResources().getDimensionPixelSize(R.dimen.x80),0,getResources().getDimensionPixelSize(R.dimen.x30),getResources().getDimensionPixelSize(R.dimen.x30));
        scroll2.setLayoutParams(linearLayout);
        cView.setVisibility(View.VISIBLE);
        weekAdapter.notifyDataSetChanged();

    }

    /**
     * Hides the soft keyboard using the window token of the decor view.
     */
    private void closekeyboard() {
        View view = getWindow().peekDecorView();
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Only "en-US" gets the English labels; any other language gets the Chinese ones.
     */
    private void setLanguage() {
        language = MyTabbar.getLanguage(this);
        if(language.equals("en-US")){
            feeding_keep.setText("Save");
            feedingP_recycle_male.setText("Male");
            feedingP_recycle_famale.setText("Female");
            recordlist_weekage.setText("Days");

        }else{
            feeding_keep.setText("保存");
            feedingP_recycle_male.setText("公");
            feedingP_recycle_famale.setText("母");
            recordlist_weekage.setText("日龄");
        }
    }

    /**
     * Returns the previous day's value for the current mode as text, or "" for the first day. An
     * empty previous day gives "123456.0", which setTextValue then rounds for the item.
     */
    private String laseValue(int i){
        String m="";
        if(i==0){

        }else{
            FeedingPlanWeekEmpty empty = (FeedingPlanWeekEmpty) weekList.get(i-1);
            float f = 0;
            if(SeparateAndMix.equals("1")){
                if(setValue()){
                    if(MaleAndFeMale.equals("1")){ //公
                        f = empty.getMaleValue();
                    }else{
                        f = empty.getFaMaleValue();
                    }
                }else{
                    f = empty.getValue();
                }
            }else if(SeparateAndMix.equals("2")){ //公
                f = empty.getMaleValue();
            }else if(SeparateAndMix.equals("3")){ //母
                f = empty.getFaMaleValue();
            }else if(SeparateAndMix.equals("4")){
                f = empty.getValue();
            }
            m=f+"";
        }
        return  m;
    }


    /**
     * Shows a progress dialog and fetches the target limits for item id. It stores them here and
     * in SimpleChartView, and only then calls getChildMessage with plan tempId, so the Y range
     * uses the new limits. The progress dialog is dismissed in both callbacks. If the response
     * cannot be parsed nothing happens, and no days load.
     */
    private void getTargetTop_Bottom(final Activity activity, String id, final String tempId, final FeedingPlanTypeEmpty lasEmpty, final int position) {

        final Dialog mydialog = MyProgress.getDialogs(activity);
        try{
            JSONObject object = new JSONObject();
            MyTabbar.getOrgId(activity);
            object.put("InputItemId",id);

            String url= appUtils.URLKINGHOO5+"api/MasterData/GetTargetComponent";

            OkhttpUtil.okHttpPostJson(url, object.toString(), FeedingWaitActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("devlog","GetTargetComponent接口调用失败"+e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("devlog","GetTargetComponent接口调用成功"+response);
                    try{

                        JSONObject jsonObject1 = new JSONObject(response);
                        if(jsonObject1.getString("Code").equals("1000")){

                            JSONObject data = jsonObject1.getJSONObject("Data");

                            double Limit1 =data.getDouble("Limit");
                            double LowerLimit1 =data.getDouble("LowerLimit");

                            // Percent values are divided by 100, so a LowerLimit of 10 becomes 0.1
                            // and getChildMessage scales the data minimum by 0.9.
                            Limit= (float) (Limit1/100.00);
                            LowerLimit= (float) (LowerLimit1/100.00);
                            MyLog.i("devlog","Limitss:"+Limit+"   "+LowerLimit);
                            SimpleChartView.Limit=Limit;
                            SimpleChartView.LowerLimit=LowerLimit;
                            getChildMessage(tempId,lasEmpty,position);

                        }else{


                            Utils.MyToast(activity,activity.getResources().getString(R.string.network_error));
                        }

                    }catch (Exception e){
                    }

                }
            });



        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * True when the first selected item has id 1, 2, 3, 4, 5, 13, 15 or 23, in which case mode "1"
     * reads and writes MaleValue and FaMaleValue. False when that item has another id or when no
     * item is selected.
     */
    private boolean setValue(){
        boolean isTrue=false;
        for (int i = 0; i < typeList.size(); i++) {
            FeedingPlanTypeEmpty empty = (FeedingPlanTypeEmpty) typeList.get(i);
            if(empty.getAnimaltype().equals("1")){ //判断是否选中，选中了就跳出
                if(empty.getId().equals("1")||empty.getId().equals("2")||empty.getId().equals("3")||empty.getId().equals("4")||empty.getId().equals("5")||empty.getId().equals("13")||empty.getId().equals("15")||empty.getId().equals("23")){
                    isTrue=true;
                }
                break;
            }
        }

        MyLog.i("devlog","typeselect:"+isTrue);

        return isTrue;
    }

    /**
     * Check run before every save. The last selected item decides: if its id is outside the split
     * set, or SeparateAndMix is not "1", the check passes. Otherwise the numbers of non-empty male
     * and female values across weekList must match. If they don't, a toast names the next day the
     * lagging side needs: 3 male and 5 female values ask for male day 4.
     */
    private boolean setFemaleMaleSum(){
        int isTrue=0;
        for (int i = 0; i < typeList.size(); i++) {
            FeedingPlanTypeEmpty empty = (FeedingPlanTypeEmpty) typeList.get(i);
            if(empty.getAnimaltype().equals("1")){ //判断是否选中
                if(empty.getId().equals("1")||empty.getId().equals("2")||empty.getId().equals("3")||empty.getId().equals("4")||empty.getId().equals("5")||empty.getId().equals("13")||empty.getId().equals("15")||empty.getId().equals("23")){
                    isTrue=1;
                }else{
                    isTrue=0;
                }
            }
        }
        if(isTrue==0){ //混合
            return true;
        }else{ //分开
            if(SeparateAndMix.equals("1")){ //分开

                int maletrue=0;
                int femaletrue=0;
                // A cell counts when its value differs from the 123456 marker. The "+" cell keeps
                // the marker and never counts.
                for (int i = 0; i < weekList.size(); i++) {
                    FeedingPlanWeekEmpty empty = (FeedingPlanWeekEmpty) weekList.get(i);
                    if(empty.getMaleValue()!=123456.0F){
                        maletrue++;
                    }
                    if(empty.getFaMaleValue()!=123456.0F){
                        femaletrue++;
                    }
                }
                if(maletrue<femaletrue){
                    Utils.MyToast(FeedingWaitActivity.this,getResources().getString(R.string.feeding_toast_input_male)+(maletrue+1)+getResources().getString(R.string.feeding_toast_week_data));
                    return false;
                }else if(maletrue==femaletrue){
                    return true;
                }else{
                    Utils.MyToast(FeedingWaitActivity.this,getResources().getString(R.string.feeding_toast_input_female)+(femaletrue+1)+getResources().getString(R.string.feeding_toast_week_data));
                    return false;
                }

            }else{
                return true;
            }
        }
    }




    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the language setting each time the screen returns to the foreground.
        Utils.setContextLanguage(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back mirrors the back arrow: it closes when the list is empty or in view mode,
        // and otherwise asks whether to discard or to save. The method returns false for every
        // key.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            //确认退出
            MyLog.i("devlog","weekList:"+weekList.size());
            if(weekList.size()==0){
                finish();
            }else{
                if(feeding_keep.getText().toString().trim().equals(getResources().getString(R.string.add_farmer_custom_keep))){
                    Utils.HuiDiao huiDiao = new Utils.HuiDiao() {
                        @Override
                        public void success(TextView dialog_button1, TextView dialog_button2, final Dialog dialog) {
                            dialog_button1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                            dialog_button2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    FeedingPlanWeekEmpty empty = (FeedingPlanWeekEmpty) weekList.get(0);
                                    if(empty.getValue()==123456.0F&&empty.getMaleValue()==123456.0F&&empty.getFaMaleValue()==123456.0F){
                                        Utils.MyToast(FeedingWaitActivity.this,getResources().getString(R.string.feeding_toast_inputdate));
                                    }else{//公母分开时公母的数据个数要一致
                                        if(setFemaleMaleSum()){
                                            String submit = setSubmit();
                                            setSubmitHttp(submit,1,null,-1);
                                        }

                                    }
                                }
                            });
                            dialog_button2.setBackground(getResources().getDrawable(R.drawable.radius_blue_bottomright));

                        }
                    };
                    Utils.getDialogoutho(huiDiao,FeedingWaitActivity.this,getResources().getString(R.string.chicken_tips),getResources().getString(R.string.feeding_dialog_keep),getResources().getString(R.string.mydata_cancel),getResources().getString(R.string.mydata_confirm));
                }else{
                    finish();
                }
            }


        }
        return false;
    }



}
