/*
 * Shows a plan's input items as a horizontal list and draws a line chart for whichever item is
 * selected, using data fetched over HTTP. init reads the plan id and mode flags from the launching
 * Intent, then getMessage loads the item list and chains into getChildMessage for the first item;
 * tapping another item calls getChildMessage the same way. Each successful chart response
 * overwrites shared fields: the y-axis bounds, the unit, the breeding method, the stage, and the
 * male, female or single series. setChildValue turns each JSON block into line series and rebuilds
 * the shared x-label list xlist as it goes. The male and female toggles only redraw from those
 * stored series, and the address extra picks between template endpoints and production-plan
 * endpoints in both requests.
 */
package com.cytanex.user.farmerzai;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.data.Entry;
import com.cytanex.user.farmerzai.MyAdapter.FeedingPlanTypeAdapter;
import com.cytanex.user.farmerzai.empty.FeedingPlanTypeEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyChart;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.MyViewChart2;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedingPlanNewActivity extends AppCompatActivity {

    /**
     * Bound in init; the male and female toggles are made visible only when a chart response is
     * drawn as two separate curves, and the mode and stage buttons are restyled by getStageMode.
     */
    private TextView feedingP_recycle_male,feedingP_recycle_famale,
            feeding_application,feeding_separate,feeding_separate2,feeding_blend,feeding_blend2,
            feeding_child,feeding_grow,feeding_watermark,feeding_company,feeding_laying;
    private EditText feeding_name;
    private RecyclerView feedingP_recycle_type;
    private ImageView feeding_back,feeding_showimg;
    private FeedingPlanTypeAdapter adapter;
    private LinearLayout feeding_alpha_layout,feeding_alpha;
    private MyChart main_drawer_line;
    /**
     * Id, farmerid, farmername, address, FeedOrVaccineOrDrug, TempType and IsEnable come from
     * Intent extras in init; YMaxValue and YMinValue keep the strings from the last successful
     * chart response and are parsed to floats at every redraw; myunit is the selected item's unit
     * passed to the chart.
     */
    private String FeedOrVaccineOrDrug,Id,farmerid,farmername,address,TempType,YMaxValue,YMinValue,IsEnable,
            myunit="",language,feedname;
    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place and each change
     * is followed by notifyDataSetChanged; every element is a FeedingPlanTypeEmpty.
     */
    private ArrayList typeList=new ArrayList();
    private MyViewChart2 mv;
    private String SeparateAndMix="1",stage="1";//SeparateAndMix1分开饲养2公母混合
    /**
     * Each series below is a list of per-line Entry lists built by setChildValue; a new chart
     * response replaces the whole list rather than appending to it.
     */
    private ArrayList maleSeries=new ArrayList();;
    private ArrayList femaleSeries=new ArrayList();
    /**
     * Used for the single-curve case, while maleSeries and femaleSeries hold the two-curve case.
     */
    private ArrayList inputSeries=new ArrayList();
    /**
     * X-axis labels shared by every series; they come from the Point fields of the most recent
     * non-empty MaxValues array.
     */
    private ArrayList xlist=new ArrayList();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the collector holds this activity only while
        // it is alive.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        // Runs before setContentView, so whatever context setting it applies is in place before
        // the layout is inflated.
        Utils.setContextLanguage(FeedingPlanNewActivity.this);
        setContentView(R.layout.activity_feeding_plan_new);
        // Must follow setContentView, because the findViewById calls in init would find nothing
        // before the layout exists.
        init();
    }
    private void init(){
        // Compared with "zh-CN" in getMessage to choose between the Chinese and the English name
        // and description fields.
        language= MyTabbar.getLanguage(FeedingPlanNewActivity.this);
        feedingP_recycle_male=findViewById(R.id.feedingP_recycle_male);
        feedingP_recycle_famale=findViewById(R.id.feedingP_recycle_famale);
        feeding_application=findViewById(R.id.feeding_application);
        feedingP_recycle_type=findViewById(R.id.feedingP_recycle_type);
        feeding_back=findViewById(R.id.feeding_back);
        feeding_showimg=findViewById(R.id.feeding_showimg);
        feeding_company=findViewById(R.id.feeding_company);
        feeding_alpha_layout=findViewById(R.id.feeding_alpha_layout);
        feeding_alpha=findViewById(R.id.feeding_alpha);
        feeding_name=findViewById(R.id.feeding_name);
        feeding_separate=findViewById(R.id.feeding_separate);
        feeding_separate2=findViewById(R.id.feeding_separate2);
        feeding_blend=findViewById(R.id.feeding_blend);
        feeding_blend2=findViewById(R.id.feeding_blend2);
        feeding_child=findViewById(R.id.feeding_child);
        feeding_grow=findViewById(R.id.feeding_grow);
        feeding_laying=findViewById(R.id.feeding_laying);
        feeding_watermark=findViewById(R.id.feeding_watermark);

        main_drawer_line=findViewById(R.id.main_drawer_line);
        // The chart shows this text whenever it holds no data, for example after clear() is called
        // on an empty series.
        main_drawer_line.setNoDataText(getResources().getString(R.string.data_empty));
        main_drawer_line.setNoDataTextColor(Color.parseColor("#666666"));


        feeding_back.setOnClickListener(onclick);
        feedingP_recycle_male.setOnClickListener(onclick);
        feedingP_recycle_famale.setOnClickListener(onclick);
        feeding_application.setOnClickListener(onclick);
        feeding_showimg.setOnClickListener(onclick);
        // One chart helper is reused for every redraw, whether triggered by a toggle or by a
        // response.
        mv=new MyViewChart2(this);
        int width= Utils.getWidth(FeedingPlanNewActivity.this);
        ViewGroup.LayoutParams layoutParams=feeding_alpha_layout.getLayoutParams();
        // The side panel and its overlay both take half the screen width; for example, 1080 gives
        // 540, and an odd 1081 gives 540.5, which the cast truncates to 540.
        int halfWidth=(int)(width*0.5);
        layoutParams.width=halfWidth;
        feeding_alpha_layout.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams2=feeding_alpha.getLayoutParams();
        layoutParams2.width=halfWidth;
        feeding_alpha.setLayoutParams(layoutParams2);

        // These extras feed every request: address "4" selects the production-plan endpoints and
        // any other value the template endpoints, while FeedOrVaccineOrDrug selects the plan type
        // and the chart endpoint.
        FeedOrVaccineOrDrug=getIntent().getStringExtra("FeedOrVaccineOrDrug");
        TempType=getIntent().getStringExtra("TempType");
        Id=getIntent().getStringExtra("Id");
        farmerid=getIntent().getStringExtra("farmerid");
        farmername=getIntent().getStringExtra("farmername");
        address=getIntent().getStringExtra("address");
        IsEnable=getIntent().getStringExtra("IsEnable");


        // Only address "1" shows the apply button that launches TungManageActivity.
        if(address.equals("1")){
            feeding_application.setVisibility(View.VISIBLE);
        }else{
            feeding_application.setVisibility(View.GONE);
        }

        // The adapter shares typeList, so later in-place edits to the list need only a notify
        // call.
        adapter=new FeedingPlanTypeAdapter(R.layout.list_feeding_plan_type,typeList,FeedingPlanNewActivity.this);
        feedingP_recycle_type.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FeedingPlanNewActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        feedingP_recycle_type.setLayoutManager(linearLayoutManager);
        // Only taps on an item's feeding_plan_type_button load a chart, and the position i indexes
        // typeList directly.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (view.getId() == R.id.feeding_plan_type_button) {
                    FeedingPlanTypeEmpty feedingPlanTypeEmpty=(FeedingPlanTypeEmpty)typeList.get(i);
                    // Sends the activity's plan or template Id together with the tapped item,
                    // whose own id goes into the request as InputItemId.
                    getChildMessage(Id,feedingPlanTypeEmpty);
                }

            }
        });
        // Starts the load chain: the item list first, then the first item's chart from inside its
        // response.
        getMessage(Id);
    }

    /**
     * One listener serves all five clickable views and dispatches on the view id.
     */
    View.OnClickListener onclick=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.feeding_back:
                    finish();
                    break;
                case R.id.feeding_showimg:
                    // Disables the name field and the mode and stage buttons on every tap, whether
                    // the panel is opening or closing.
                    setEnabled(false);
                    // The panel and its overlay are toggled together, and the arrow icon and its
                    // caption switch to match.
                    if(feeding_alpha_layout.getVisibility()!=View.VISIBLE){
                        feeding_alpha_layout.setVisibility(View.VISIBLE);
                        feeding_alpha.setVisibility(View.VISIBLE);
                        feeding_showimg.setImageResource(R.mipmap.feeding_rightimg);
                        ((TextView) FeedingPlanNewActivity.this.findViewById(R.id.feeding_showimg_word)).setText(R.string.icon_close);
                    }else{
                        feeding_alpha_layout.setVisibility(View.GONE);
                        feeding_alpha.setVisibility(View.GONE);
                        feeding_showimg.setImageResource(R.mipmap.feeding_leftimg);
                        ((TextView) FeedingPlanNewActivity.this.findViewById(R.id.feeding_showimg_word)).setText(R.string.icon_info);
                    }
                    break;
                case R.id.feedingP_recycle_male:
                    // Marks male as selected by filling the left segment and setting its text
                    // white, while the right segment gets blue text.
                    feedingP_recycle_male.setBackgroundResource(R.drawable.radius_blue_left);
                    feedingP_recycle_male.setTextColor(getResources().getColor(R.color.mywhite));
                    feedingP_recycle_famale.setBackgroundResource(R.drawable.radius_blue_right);
                    feedingP_recycle_famale.setTextColor(getResources().getColor(R.color.myblue));

                    // maleSeries is non-empty only after a chart response has been parsed, and that
                    // response also sets YMinValue and YMaxValue. So both are set whenever this
                    // branch parses them.
                    if(maleSeries.size()==0){
                        // Clearing makes the chart show its no-data text instead of the previous
                        // curves.
                        main_drawer_line.clear();
                    }else{
                        // Redraws with the current xlist and the y bounds of the last chart
                        // response, so the labels are whatever the last setChildValue call left.
                        mv.myWebView4line(main_drawer_line,xlist,maleSeries,
                                Float.parseFloat(YMinValue),Float.parseFloat(YMaxValue),
                                FeedingPlanNewActivity.this,myunit);
                    }
                    break;
                case R.id.feedingP_recycle_famale:
                    // Mirror of the male branch using the "2" drawables; the same rule about
                    // YMinValue and YMaxValue applies here as in the male branch's existing
                    // comment.
                    feedingP_recycle_male.setBackgroundResource(R.drawable.radius_blue_left2);
                    feedingP_recycle_male.setTextColor(getResources().getColor(R.color.myblue));
                    feedingP_recycle_famale.setBackgroundResource(R.drawable.radius_blue_right2);
                    feedingP_recycle_famale.setTextColor(getResources().getColor(R.color.mywhite));

                    if(femaleSeries.size()==0){
                        main_drawer_line.clear();
                    }else{
                        mv.myWebView4line(main_drawer_line,xlist,femaleSeries,
                                Float.parseFloat(YMinValue),Float.parseFloat(YMaxValue),
                                FeedingPlanNewActivity.this,myunit);
                    }
                    break;
                case R.id.feeding_application:
                    // IsEnable is compared with the string "true"; any other value, including
                    // "false", only shows a toast.
                    if(IsEnable.equals("true")){
                        Intent intent=new Intent();
                        intent.setClass(FeedingPlanNewActivity.this,TungManageActivity.class);
                        intent.putExtra("farmerid",farmerid);
                        intent.putExtra("modeid",Id);
                        intent.putExtra("farmername",farmername);
                        // Stage and breeding method come from the last chart response, so both are
                        // still their initial "1" if no chart has loaded yet.
                        intent.putExtra("Phase",stage);
                        intent.putExtra("BreedingMethods",SeparateAndMix);
                        intent.putExtra("FeedOrVaccineOrDrug",FeedOrVaccineOrDrug);
                        intent.putExtra("inputtype","3");
                        startActivity(intent);
                    }else{
                        Utils.MyToast(FeedingPlanNewActivity.this,getString(R.string.planlist_toast_IsEnable));
                    }
                    break;
            }

        }
    };

    /**
     * Posts the plan or template id; on a Code of "1000" it rebuilds typeList from Data and chains
     * into getChildMessage for the first item.
     */
    public void getMessage(String Id){//获取方案投入项列表
        try {
            JSONObject jsonObject=new JSONObject();

            String url=appUtils.URLKINGHOO5+ "api/ProdPlanTemp/GetProdPlanTempInputItemsByTempId";
            // PlanType is mapped from FeedOrVaccineOrDrug: "0" sends "1", "4" sends "5" and "5"
            // sends "4"; any other value sends no PlanType at all.
            if(address.equals("4")){
                jsonObject.put("PlanId", Id);
                if(FeedOrVaccineOrDrug.equals("0")){
                    jsonObject.put("PlanType", "1");
                }else if(FeedOrVaccineOrDrug.equals("4")){
                    jsonObject.put("PlanType", "5");
                }else if(FeedOrVaccineOrDrug.equals("5")){
                    jsonObject.put("PlanType", "4");
                }
                url=appUtils.URLKINGHOO5+ "api/Production/GetProdPlanInputItemsByPlanId";
            }else{
                // The template endpoint takes the id under the key TempId, instead of PlanId.
                jsonObject.put("TempId", Id);
            }
            OkhttpUtil.okHttpPostJson(url, jsonObject.toString(), FeedingPlanNewActivity.this, new CallBackUtil.CallBackString(){
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetProdPlanTempInputItemsByTempId接口调用失败"+e.toString());
                    Utils.MyToast(FeedingPlanNewActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang","GetProdPlanTempInputItemsByTempId调用成功"+response);
                    try {
                        JSONObject jsonObject=new JSONObject(response);
                        // Code is read as a string and only "1000" counts as success; anything
                        // else shows the network error toast and leaves typeList as it was.
                        if (jsonObject.getString("Code").equals("1000")){
                            // Cleared before the loop, so a repeated load replaces the items
                            // rather than duplicating them.
                            typeList.clear();
                            JSONArray jsonArray=jsonObject.getJSONArray("Data");
                            for (int i=0;i<jsonArray.length();i++){
                                JSONObject jsonObject1=jsonArray.getJSONObject(i);
                                // This local Id shadows the field, which is why the chained call
                                // below names FeedingPlanNewActivity.this.Id explicitly.
                                String Id,Name,Describe,Unit,ItemType;
                                Id=jsonObject1.getString("Id");
                                // Any language other than exactly "zh-CN" uses the NameEn and
                                // DescribeEn fields; a missing field throws and falls into the
                                // catch below.
                                if(language.equals("zh-CN")){
                                   Name=jsonObject1.getString("Name");
                                   Describe=jsonObject1.getString("Describe");
                                }else{
                                    Name=jsonObject1.getString("NameEn");
                                    Describe=jsonObject1.getString("DescribeEn");
                                }
                                double MinValue=jsonObject1.getDouble("MinValue");
                                double MaxValue=jsonObject1.getDouble("MaxValue");
                                Unit=jsonObject1.getString("Unit");
                                // A JSON null read through getString arrives as the text "null",
                                // so it is blanked here before being shown.
                                if(Describe.equals("null")){
                                    Describe="";
                                }
                                // This is rewritten for every item, so after the loop it shows the
                                // last item's unit and description until the first item's chart
                                // response replaces it.
                                feeding_company.setText("("+getResources().getString(R.string.police_company)+Unit+")"+Describe);

                                ItemType=jsonObject1.getString("ItemType");
                                FeedingPlanTypeEmpty empty=new FeedingPlanTypeEmpty();
                                empty.setId(Id);
                                empty.setName(Name);
                                empty.setDate(false);
                                empty.setMinValue((float)MinValue);
                                empty.setMaxValue((float)MaxValue);
                                empty.setUnit(Unit);
                                empty.setDescribe(Describe);
                                empty.setItemType(ItemType);
                                // Every item starts with Animaltype "0"; getChildMessage later
                                // sets "1" on the item whose chart it loaded.
                                empty.setAnimaltype("0");
                                typeList.add(empty);
                            }
                            // An empty Data array requests no chart, so the chart keeps whatever
                            // it showed before.
                            if(typeList.size()>0){
                                FeedingPlanTypeEmpty feedingPlanTypeEmpty=(FeedingPlanTypeEmpty)typeList.get(0);
                                getChildMessage(FeedingPlanNewActivity.this.Id,feedingPlanTypeEmpty);
                            }
                            // The chart request above is asynchronous, so the list refreshes here
                            // before that chart arrives.
                            adapter.notifyDataSetChanged();
                        }else{
                            Utils.MyToast(FeedingPlanNewActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){
                        // A failure partway through leaves typeList with the items added before
                        // it, and the notify displays that partial list.
                        adapter.notifyDataSetChanged();
                        Utils.MyToast(FeedingPlanNewActivity.this,getResources().getString(R.string.network_error));
                    }

                }
            });
        }catch (Exception e){
            // Catches exceptions thrown while building the request, such as a failed
            // JSONObject.put.
            e.printStackTrace();
        }
    }
    /**
     * Turns the name field and the seven mode and stage buttons on or off together; in this class
     * it is only ever called with false.
     */
    private void setEnabled(boolean isenable){
        feeding_name.setEnabled(isenable);
        feeding_separate.setEnabled(isenable);
        feeding_separate2.setEnabled(isenable);
        feeding_blend.setEnabled(isenable);
        feeding_blend2.setEnabled(isenable);
        feeding_grow.setEnabled(isenable);
        feeding_child.setEnabled(isenable);
        feeding_laying.setEnabled(isenable);
    }
    /**
     * Highlights one breeding-method button per SeparateAndMix ("1" feeding_separate, "2"
     * feeding_blend, "3" feeding_blend2, "4" feeding_separate2) and dims the other three; any
     * other value leaves the previous styling.
     */
    private void getStageMode(){
        if(SeparateAndMix.equals("1")){
            feeding_separate.setTextColor(getResources().getColor(R.color.mywhite));
            feeding_separate.setBackground(getResources().getDrawable(R.drawable.radius_feeding_button));
            feeding_separate2.setTextColor(getResources().getColor(R.color.mywhitetwo));
            feeding_separate2.setBackground(getResources().getDrawable(R.drawable.chart_list_board));
            feeding_blend.setTextColor(getResources().getColor(R.color.mywhitetwo));
            feeding_blend.setBackground(getResources().getDrawable(R.drawable.chart_list_board));
            feeding_blend2.setTextColor(getResources().getColor(R.color.mywhitetwo));
            feeding_blend2.setBackground(getResources().getDrawable(R.drawable.chart_list_board));
        }else if(SeparateAndMix.equals("2")){
            feeding_blend.setTextColor(getResources().getColor(R.color.mywhite));
            feeding_blend.setBackground(getResources().getDrawable(R.drawable.radius_feeding_button));
            feeding_separate.setTextColor(getResources().getColor(R.color.mywhitetwo));
            feeding_separate.setBackground(getResources().getDrawable(R.drawable.chart_list_board));
            feeding_separate2.setTextColor(getResources().getColor(R.color.mywhitetwo));
            feeding_separate2.setBackground(getResources().getDrawable(R.drawable.chart_list_board));
            feeding_blend2.setTextColor(getResources().getColor(R.color.mywhitetwo));
            feeding_blend2.setBackground(getResources().getDrawable(R.drawable.chart_list_board));
        }else if(SeparateAndMix.equals("3")){
            feeding_separate.setTextColor(getResources().getColor(R.color.mywhitetwo));
            feeding_separate.setBackground(getResources().getDrawable(R.drawable.chart_list_board));
            feeding_separate2.setTextColor(getResources().getColor(R.color.mywhitetwo));
            feeding_separate2.setBackground(getResources().getDrawable(R.drawable.chart_list_board));
            feeding_blend.setTextColor(getResources().getColor(R.color.mywhitetwo));
            feeding_blend.setBackground(getResources().getDrawable(R.drawable.chart_list_board));
            feeding_blend2.setTextColor(getResources().getColor(R.color.mywhite));
            feeding_blend2.setBackground(getResources().getDrawable(R.drawable.radius_feeding_button));
        }else if(SeparateAndMix.equals("4")){
            feeding_separate.setTextColor(getResources().getColor(R.color.mywhitetwo));
            feeding_separate.setBackground(getResources().getDrawable(R.drawable.chart_list_board));
            feeding_separate2.setTextColor(getResources().getColor(R.color.mywhite));
            feeding_separate2.setBackground(getResources().getDrawable(R.drawable.radius_feeding_button));
            feeding_blend.setTextColor(getResources().getColor(R.color.mywhitetwo));
            feeding_blend.setBackground(getResources().getDrawable(R.drawable.chart_list_board));
            feeding_blend2.setTextColor(getResources().getColor(R.color.mywhitetwo));
            feeding_blend2.setBackground(getResources().getDrawable(R.drawable.chart_list_board));
        }

        // Stage "1" highlights feeding_child, "2" feeding_grow and "3" feeding_laying; any other
        // value leaves the previous highlight in place.
        if(stage.equals("1")){
            feeding_child.setTextColor(getResources().getColor(R.color.mywhite));
            feeding_child.setBackground(getResources().getDrawable(R.drawable.radius_feeding_button));
            feeding_grow.setTextColor(getResources().getColor(R.color.mywhitetwo));
            feeding_grow.setBackground(getResources().getDrawable(R.drawable.chart_list_board));
            feeding_laying.setTextColor(getResources().getColor(R.color.mywhitetwo));
            feeding_laying.setBackground(getResources().getDrawable(R.drawable.chart_list_board));
        }else if(stage.equals("2")){
            feeding_child.setTextColor(getResources().getColor(R.color.mywhitetwo));
            feeding_child.setBackground(getResources().getDrawable(R.drawable.chart_list_board));
            feeding_grow.setTextColor(getResources().getColor(R.color.mywhite));
            feeding_grow.setBackground(getResources().getDrawable(R.drawable.radius_feeding_button));
            feeding_laying.setTextColor(getResources().getColor(R.color.mywhitetwo));
            feeding_laying.setBackground(getResources().getDrawable(R.drawable.chart_list_board));
        }else if(stage.equals("3")){
            feeding_child.setTextColor(getResources().getColor(R.color.mywhitetwo));
            feeding_child.setBackground(getResources().getDrawable(R.drawable.chart_list_board));
            feeding_grow.setTextColor(getResources().getColor(R.color.mywhitetwo));
            feeding_grow.setBackground(getResources().getDrawable(R.drawable.chart_list_board));
            feeding_laying.setTextColor(getResources().getColor(R.color.mywhite));
            feeding_laying.setBackground(getResources().getDrawable(R.drawable.radius_feeding_button));
        }
    }

    /**
     * Fetches the chart data for one input item, stores the mode fields and series it returns,
     * draws the chart and marks the item as selected in the list.
     */
    public void getChildMessage(String id, FeedingPlanTypeEmpty feedingPlanTypeEmpty){//获取投入项曲线参数
        try {
            JSONObject jsonObject=new JSONObject();
            String url="";
             // For production plans the endpoint depends on FeedOrVaccineOrDrug being "0", "4" or
             // "5"; the template branch sends the id under "Id" instead of "PlanId".
             if(address.equals("4")){//生产计划
                 if(FeedOrVaccineOrDrug.equals("0")){
                     url=appUtils.URLKINGHOO5+"api/Production/GetFarmHouseSettingPMCDetails";
                     MyLog.i("wang","我运行了aa1");
                 }else if(FeedOrVaccineOrDrug.equals("4")){
                     MyLog.i("wang","我运行了aa2");
                     url=appUtils.URLKINGHOO5+"api/Production/GetHouseEconomicPlanDetails";
                 }else if(FeedOrVaccineOrDrug.equals("5")){
                     MyLog.i("wang","我运行了aa3");
                     url=appUtils.URLKINGHOO5+"api/Production/GetFarmHouseSettingEPPDetails";
                 }
                jsonObject.put("PlanId", id);
                jsonObject.put("InputItemId", feedingPlanTypeEmpty.getId());
            }else{//计划模板
                 MyLog.i("wang","我运行了aa4");
                url=appUtils.URLKINGHOO5+"api/ProdPlanTemp/GetProdPlanTempInputItemChart";
                jsonObject.put("Id", id);
                jsonObject.put("InputItemId", feedingPlanTypeEmpty.getId());
             }
            OkhttpUtil.okHttpPostJson(url, jsonObject.toString(), FeedingPlanNewActivity.this, new CallBackUtil.CallBackString(){
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetProdPlanTempInputItemChart接口调用失败"+e.toString());
                    Utils.MyToast(FeedingPlanNewActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang","GetProdPlanTempInputItemChart接口调用成功"+response);
                    try {
                        JSONObject jsonObject=new JSONObject(response);
                        if (jsonObject.getString("Code").equals("1000")){
                            // Every successful response resets the toggle to male, matching the
                            // male curve that is drawn first below.
                            feedingP_recycle_male.setBackgroundResource(R.drawable.radius_blue_left);
                            feedingP_recycle_male.setTextColor(getResources().getColor(R.color.mywhite));
                            feedingP_recycle_famale.setBackgroundResource(R.drawable.radius_blue_right);
                            feedingP_recycle_famale.setTextColor(getResources().getColor(R.color.myblue));
                            // The unit and description come from the list item, not from the
                            // response.
                            feeding_company.setText("("+getResources().getString(R.string.police_company)+feedingPlanTypeEmpty.getUnit()+")"+feedingPlanTypeEmpty.getDescribe());
                            myunit=feedingPlanTypeEmpty.getUnit();
                            JSONObject jsonObject1=jsonObject.getJSONObject("Data");
                            // The value is discarded, but getString still throws if the field is
                            // missing, which sends the response to the catch.
                            jsonObject1.getString("Id");
                            String Phase=jsonObject1.getString("Phase");
                            String BreedingMethods=jsonObject1.getString("BreedingMethods");
                            String TempName="",SourcesOfInformation="";
                            // Production plans give PlanName and no SourcesOfInformation, so the
                            // watermark stays empty for them.
                            if(address.equals("4")){//生产计划
                                TempName=jsonObject1.getString("PlanName");
                            }else {
                                SourcesOfInformation=jsonObject1.getString("SourcesOfInformation");
                                TempName=jsonObject1.getString("TempName");
                            }
                            // Kept as strings; a non-numeric bound makes Float.parseFloat throw at
                            // draw time, here inside the catch and in the toggles outside it.
                            YMaxValue=jsonObject1.getString("YMaxValue");
                            YMinValue=jsonObject1.getString("YMinValue");
                            if(SourcesOfInformation.equals("null")){
                                SourcesOfInformation="";
                            }
                            // FeedOrVaccineOrDrug "5" always highlights feeding_separate2 through
                            // value "4", whatever BreedingMethods says.
                            if(FeedOrVaccineOrDrug.equals("5")){
                                SeparateAndMix="4";
                            }else{
                                SeparateAndMix=BreedingMethods;
                            }
                            // Both stage and SeparateAndMix must be set before getStageMode runs,
                            // since it reads both fields.
                            stage=Phase;
                            getStageMode();
                            feeding_watermark.setText(SourcesOfInformation);
                            feeding_name.setText(TempName);

                            // The two-curve decision uses the response's BreedingMethods, not the
                            // possibly overridden SeparateAndMix.
                            if(BreedingMethods.equals("1")){
                                // Item ids are compared as strings; for example, id "13" with
                                // BreedingMethods "1" gets two curves, while id "6" gets one.
                                if(feedingPlanTypeEmpty.getId().equals("1")||
                                        feedingPlanTypeEmpty.getId().equals("2")||
                                        feedingPlanTypeEmpty.getId().equals("3")||
                                        feedingPlanTypeEmpty.getId().equals("4")||
                                        feedingPlanTypeEmpty.getId().equals("5")||
                                        feedingPlanTypeEmpty.getId().equals("13")||
                                        feedingPlanTypeEmpty.getId().equals("15")||
                                        feedingPlanTypeEmpty.getId().equals("23")){//公母分开饲养且为这些投入项时，显示公母两条曲线
                                    feedingP_recycle_male.setVisibility(View.VISIBLE);
                                    feedingP_recycle_famale.setVisibility(View.VISIBLE);
                                    JSONObject jsonObjectMale=jsonObject1.getJSONObject("MaleInputItems");
                                    // The female block is parsed after the male one, so when the
                                    // female MaxValues is non-empty, xlist ends up with the female
                                    // Points and the male curve drawn below uses those labels.
                                    maleSeries=setChildValue(jsonObjectMale,YMaxValue);
                                    JSONObject jsonObjectFemale=jsonObject1.getJSONObject("FemaleInputItems");
                                    femaleSeries=setChildValue(jsonObjectFemale,YMaxValue);
                                    if(maleSeries.size()==0){
                                        main_drawer_line.clear();
                                    }else{
                                        mv.myWebView4line(main_drawer_line,xlist,maleSeries,
                                                Float.parseFloat(YMinValue),Float.parseFloat(YMaxValue),
                                                FeedingPlanNewActivity.this,myunit);
                                    }
                                }else{
                                    // Hiding the toggles keeps the stored male and female series
                                    // of an earlier item from being reached through them.
                                    feedingP_recycle_male.setVisibility(View.GONE);
                                    feedingP_recycle_famale.setVisibility(View.GONE);
                                    JSONObject jsonObjectInput=jsonObject1.getJSONObject("InputItems");
                                    inputSeries=setChildValue(jsonObjectInput,YMaxValue);
                                    if(inputSeries.size()==0){
                                        main_drawer_line.clear();
                                    }else{
                                        mv.myWebView4line(main_drawer_line,xlist,inputSeries,
                                                Float.parseFloat(YMinValue),Float.parseFloat(YMaxValue),
                                                FeedingPlanNewActivity.this,myunit);

                                    }
                                }

                            }else{
                                feedingP_recycle_male.setVisibility(View.GONE);
                                feedingP_recycle_famale.setVisibility(View.GONE);
                                JSONObject jsonObjectInput=jsonObject1.getJSONObject("InputItems");
                                inputSeries=setChildValue(jsonObjectInput,YMaxValue);
                                if(inputSeries.size()==0){
                                    main_drawer_line.clear();
                                }else{
                                    mv.myWebView4line(main_drawer_line,xlist,inputSeries,
                                            Float.parseFloat(YMinValue),Float.parseFloat(YMaxValue),
                                            FeedingPlanNewActivity.this,myunit);
                                }
                            }

                            // Moves the selection marker to the loaded item, so exactly one item
                            // carries "1" once the loop and the next line have run.
                            for(int j=0;j<typeList.size();j++){
                                FeedingPlanTypeEmpty empty=(FeedingPlanTypeEmpty) typeList.get(j);
                                empty.setAnimaltype("0");
                            }
                            feedingPlanTypeEmpty.setAnimaltype("1");
                            adapter.notifyDataSetChanged();
                        }else{
                            Utils.MyToast(FeedingPlanNewActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){
                        // On any failure the chart is emptied and both sex series are reset, so
                        // the toggles then clear the chart instead of redrawing old data.
                        main_drawer_line.clear();
                        maleSeries=new ArrayList();
                        femaleSeries=new ArrayList();
                        Utils.MyToast(FeedingPlanNewActivity.this,getResources().getString(R.string.network_error));
                    }

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Builds up to five line series from one JSON block and returns only the non-empty ones; xlist
     * is rebuilt from MaxValues along the way.
     */
    private ArrayList setChildValue(JSONObject jsonObject,String YMaxValue){
        ArrayList myarray=new ArrayList();
        // A snapshot taken so that a parse failure can put back the labels of the previously
        // loaded item.
        ArrayList oldxlist=new ArrayList(xlist);
        try {
            ArrayList ceilingLine=new ArrayList();//线条1 Y轴最大值基线
            ArrayList applicableMaxLine=new ArrayList();//线条2适用最大值曲线
            ArrayList maxLine = new ArrayList();//线条3最大曲线的值
            ArrayList minLine = new ArrayList();//线条4最小曲线的值
            ArrayList applicableMinLine=new ArrayList();//线条5适用最小值曲线


            // The x position is the array index, so a skipped value leaves a gap at that x rather
            // than shifting later points left.
            JSONArray ApplicableMaxValues=jsonObject.getJSONArray("ApplicableMaxValues");
            MyLog.i("wang","ApplicableMaxValues:"+ApplicableMaxValues.toString());
            for(int m=0;m<ApplicableMaxValues.length();m++) {
                JSONObject jsonObject1 = ApplicableMaxValues.getJSONObject(m);
                String Value=jsonObject1.getString("Value");
                jsonObject1.getString("Point");
                // Only these three exact spellings are skipped; any other text is parsed as a
                // float and plotted.
                if(Value.equals("-100")||Value.equals("-100.0")||Value.equals("-100.00")){
                }else{
                    applicableMaxLine.add(new Entry(m, Float.parseFloat(Value)));
                }
            }
            JSONArray MaxValues=jsonObject.getJSONArray("MaxValues");
            MyLog.i("wang","MaxValues:"+MaxValues.toString());
            if(MaxValues.length()>0) {
                // xlist holds the x labels for every series and is rebuilt only from MaxValues.
                // When MaxValues is empty, the labels of the previously loaded item stay. For
                // example, Points ["1","2","3"] with Values ["10","-100","12"] give three labels,
                // with maxLine entries at x=0 and x=2.
                xlist.clear();
                for (int i = 0; i < MaxValues.length(); i++) {
                    JSONObject jsonObject1 = MaxValues.getJSONObject(i);
                    String Value = jsonObject1.getString("Value");
                    String Point = jsonObject1.getString("Point");
                    xlist.add(Point);

                    // The ceiling line is flat, with one point per MaxValues entry; for example, a
                    // YMaxValue of "50" over three points gives (0,50), (1,50) and (2,50), and an
                    // empty MaxValues gives no ceiling line.
                    if(YMaxValue.equals("-100")||YMaxValue.equals("-100.0")||YMaxValue.equals("-100.00")){
                    }else{
                        ceilingLine.add(new Entry(i, Float.parseFloat(YMaxValue)));
                    }
                    if(Value.equals("-100")||Value.equals("-100.0")||Value.equals("-100.00")){
                    }else{
                        maxLine.add(new Entry(i, Float.parseFloat(Value)));
                    }
                }
            }


            // The min arrays are indexed on their own and are not checked against the length of
            // MaxValues or xlist.
            JSONArray MinValues=jsonObject.getJSONArray("MinValues");
            MyLog.i("wang","MinValues:"+MinValues.toString());
            for(int n=0;n<MinValues.length();n++) {
                JSONObject jsonObject1 = MinValues.getJSONObject(n);
                String Value=jsonObject1.getString("Value");
                jsonObject1.getString("Point");
                if(Value.equals("-100")||Value.equals("-100.0")||Value.equals("-100.00")){
                }else{
                    minLine.add(new Entry(n, Float.parseFloat(Value)));
                }

            }
            JSONArray ApplicableMinValues=jsonObject.getJSONArray("ApplicableMinValues");
            MyLog.i("wang","ApplicableMinValues:"+ApplicableMinValues.toString());
            for(int p=0;p<ApplicableMinValues.length();p++) {
                JSONObject jsonObject1 = ApplicableMinValues.getJSONObject(p);
                String Value=jsonObject1.getString("Value");
                jsonObject1.getString("Point");
                if(Value.equals("-100")||Value.equals("-100.0")||Value.equals("-100.00")){
                }else{
                    applicableMinLine.add(new Entry(p, Float.parseFloat(Value)));
                }
            }
            // The order is fixed (ceiling, applicable max, max, min, applicable min), but empty
            // lines are dropped; for example, with only max and min present the result holds two
            // lists, max first.
            if(ceilingLine.size()!=0){
                myarray.add(ceilingLine);
            }
            if(applicableMaxLine.size()!=0){
                myarray.add(applicableMaxLine);
            }
            if(maxLine.size()!=0){
                myarray.add(maxLine);
            }
            if(minLine.size()!=0){
                myarray.add(minLine);
            }
            if(applicableMinLine.size()!=0){
                myarray.add(applicableMinLine);
            }

            return myarray;
        }catch (Exception e){
            // On failure the partial result is dropped and xlist is restored, so callers get an
            // empty list and clear the chart.
            myarray.clear();
            xlist.clear();
            xlist.addAll(oldxlist);
            Utils.MyToast(FeedingPlanNewActivity.this,getResources().getString(R.string.network_error));
        }
        // Reached only through the catch, and the list is empty by then.
        return myarray;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the collector that onCreate registered with.
        ActivityCollector.removeActivity(this);
    }
}
