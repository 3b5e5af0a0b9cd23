/*
 * Edits or shows a day-by-day vaccine or medicine plan, chosen by the vaccineOrDrug extra ("0" for
 * vaccines). The plan appears as a horizontal strip of day tiles D01, D02 and so on, ending in a
 * "+" tile that adds a day. init reads the intent extras and then does one of two things: it
 * fetches system templates to copy (TempType "0"), or it loads an existing template or plan
 * through getMessage, which rebuilds weekList with getWeek and places the days the server returns.
 * Tapping a day opens a multi-select dialog (setDialog) of the organisation's vaccines or
 * medicines, and tapping a chosen item opens setDialog2 to set its method, dose and unit.
 * setSubmit turns weekList into the JSON that setSubmitHttp posts; the static editOrLook, the
 * feeding_keep label and myvalue together track whether the screen is editing and whether the next
 * save creates a new record.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.DialogInterface;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.DialogFeedingAdapter;
import com.cytanex.user.farmerzai.MyAdapter.FeedingPlanWeekAdapter;
import com.cytanex.user.farmerzai.MyAdapter.FeedingPlanWeekChildAdapter;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.MyView.Constant;
import com.cytanex.user.farmerzai.empty.FeedingPlanChildEmpty;
import com.cytanex.user.farmerzai.empty.FeedingPlanWeekEmpty;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.DialogUsually;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.UtilsHttp;
import com.cytanex.user.farmerzai.util.appUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every request goes through OkhttpUtil.okHttpPostJson with this activity as context, and each
 * response handler reads the Code field and treats only "1000" as success. Other codes show the
 * network error toast, except code 601 on save. A response that fails to parse stops its handler
 * at the failing step without any message. Any changes already made, such as a cleared weekList,
 * then stay as they are.
 */
public class VaccinesPlanActivity extends MyActivity {
    private EditText feeding_name;
    private TextView feeding_child;
    private TextView feeding_grow;
    private TextView feeding_laying;
    private TextView feeding_application;
    private TextView feedingP_cancel;
    private TextView feedingP_ok;
    private ImageView feeding_showimg;
    private LinearLayout feeding_alpha_layout;
    private LinearLayout feeding_alpha;
    //recycle
    private RecyclerView feedingP_recycle_week;
    private LinearLayout feedingP_modeName;
    private TextView feedingP_system_name;
    private TextView feeding_keep;
    private ImageView feeding_null2;
    private TextView feeding_text1;
    private TextView feeding_text3;
    /**
     * Ordered FeedingPlanWeekEmpty tiles, each holding its own childlist of FeedingPlanChildEmpty
     * items. Once getWeek has filled it, the last entry is the "+" tile. The code never moves that
     * tile: new days are inserted before it, and getMessage only writes to indexes below it.
     * setSubmit depends on this, because it skips the final entry when building the request.
     */
    private ArrayList weekList = new ArrayList();
    /**
     * "0" selects the vaccine endpoints and the VaccineId/VaccineName JSON keys. Any other value
     * selects the medicine endpoints and the MedichineId/MedichineName keys, both when saving and
     * when parsing.
     */
    private String vaccineOrDrug;
    /**
     * "0" means a new plan copied from a system template, and "1" means a system template opened
     * read-only. Any other value is treated as an existing custom template. setSubmitHttp sets it
     * to "2" after every successful save.
     */
    private String TempType;
    /**
     * Template or plan id taken from the intent. A successful save replaces it with the id the
     * server returns, so later saves, reloads and Apply all refer to the stored record.
     */
    private String Id;
    private String farmerid;
    private String farmername;
    /**
     * Filled once in onCreate. Items picked from companylist become a child's UnitId/UnitName, and
     * items picked from modelist become its ApplicationMethodId/ApplicationMethodName; both
     * pickers are in setDialog2.
     */
    private ArrayList companylist;
    private ArrayList modelist;
    /**
     * Candidate vaccines or medicines for the day being edited. The two ByOrgId requests refill
     * it, and the add calls prepend to it. A Many value of "1" marks an item as checked for that
     * day.
     */
    private ArrayList dialogOneList = new ArrayList();
    private FeedingPlanWeekAdapter weekAdapter;
    /**
     * Static, so every instance of this activity shares one value. It is also copied into each
     * child item built here through setEditOrLook, which records the mode that item was created
     * under.
     */
    public static String editOrLook;//0,看，1，编辑
    /**
     * Phase sent with the plan, "1" to "3", matching the three phase buttons. getMessage
     * overwrites it with the loaded plan's Phase.
     */
    private String stage = "1";
    /**
     * Id and TempName pairs from GetPlanTempList, shown in the system template picker.
     */
    private ArrayList systemList = new ArrayList();
    private ImageView feeding_back;
    private TextView feeding_watermark;
    /**
     * Counts successful saves made with modes 0 and 2 since the last reset. When TempType is "0"
     * or "1" and this is still 0, setSubmit sends Id "0" so the save creates a new record.
     * setDialogModeName sets it back to 0 whenever a template is copied.
     */
    private int myvalue = 0;
    /**
     * "1", "2" and "3" load a template by TempId, and any other value loads a plan by PlanId. Both
     * "2" and "3" and plan loads hide the save and apply buttons.
     */
    private String address;
    /**
     * Apply opens TungManageActivity only when this extra is exactly "true"; otherwise it shows
     * the IsEnable toast.
     */
    private String IsEnable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加入栈
        ActivityCollector.addActivity(this);
        //颜色
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));
        //屏幕尺寸
        Constant.point=new Point();
        // The display size is stored in the shared static Constant.point, so any other code that
        // reads it gets this screen's size.
        getWindowManager().getDefaultDisplay().getSize(Constant.point);
        //软键盘弹出时平移布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Utils.setContextLanguage(this);
        setContentView(R.layout.activity_vaccines_plan);
        // These two lists are read once here and reused by every setDialog2 picker, so a picker
        // opened later shows the lists as they were when the activity was created.
        companylist=UtilsHttp.GetCommonUnit(this);
        modelist=UtilsHttp.GetCommonApplicationMethod(this);
        init();
    }
    private void setLanguage() {
        String language=MyTabbar.getLanguage(this);
        if(language.equals("en-US")) {
            feeding_keep.setText("Save");
            feedingP_system_name.setHint("System template");
            feeding_application.setText("Apply");
            feeding_text1.setText("Template name");
            feeding_name.setHint("Please enter template name");
            feeding_text3.setText("Stage");
            feeding_laying.setText("Egg production period");
            feedingP_cancel.setText("Cancel");
            feedingP_ok.setText("Confirm");
        }else{
            feeding_keep.setText("保存");
            feedingP_system_name.setHint("系统模板");
            feeding_application.setText("应用");
            feeding_text1.setText("模板名称");
            feeding_name.setHint("请输入模板名称");
            feeding_text3.setText("阶段");
            feeding_laying.setText("产蛋期");
            feedingP_cancel.setText("取消");
            feedingP_ok.setText("确定");
        }
    }
    /**
     * Binds views and listeners, reads the intent extras, chooses the start mode from TempType,
     * and then sets up the day strip. The requests started in the TempType branch answer through
     * callbacks. When getMessage later refills weekList, it refreshes the weekAdapter built at the
     * end of this method.
     */
    private void init() {
        feeding_showimg=(ImageView)findViewById(R.id.feeding_showimg);
        feeding_alpha_layout=(LinearLayout)findViewById(R.id.feeding_alpha_layout);
        feeding_alpha=(LinearLayout)findViewById(R.id.feeding_alpha);
        feeding_showimg.setOnClickListener(onclick);
        feeding_name=(EditText) findViewById(R.id.feeding_name);
        feeding_child=(TextView)findViewById(R.id.feeding_child);
        feeding_grow=(TextView)findViewById(R.id.feeding_grow);
        feeding_laying=(TextView)findViewById(R.id.feeding_laying);
        feeding_application=(TextView)findViewById(R.id.feeding_application);
        feedingP_cancel=(TextView)findViewById(R.id.feedingP_cancel);
        feedingP_ok=(TextView)findViewById(R.id.feedingP_ok);
        feedingP_modeName=(LinearLayout)findViewById(R.id.feedingP_modeName);
        feedingP_system_name=(TextView)findViewById(R.id.feedingP_system_name);
        feeding_keep=(TextView)findViewById(R.id.feeding_keep);
        feeding_null2=(ImageView)findViewById(R.id.feeding_null2);
        feeding_text1=(TextView)findViewById(R.id.feeding_text1);
        feeding_text3=(TextView)findViewById(R.id.feeding_text3);
        feeding_back=(ImageView)findViewById(R.id.feeding_back);
        feeding_watermark=(TextView) findViewById(R.id.feeding_watermark);
        // Only "zh-CN" gets the Chinese empty-plan image; every other language setting gets the
        // _en image.
        String language=MyTabbar.getLanguage(this);
        if(language.equals("zh-CN")){
            feeding_null2.setImageResource(R.mipmap.feeding_null2);
        }else{
            feeding_null2.setImageResource(R.mipmap.feeding_null2_en);
        }
        feeding_back.setOnClickListener(onclick);
        feeding_null2.setOnClickListener(onclick);
        feedingP_modeName.setOnClickListener(onclick);
        feeding_alpha.setOnClickListener(onclick);
        feeding_child.setOnClickListener(onclick);
        feeding_grow.setOnClickListener(onclick);
        feeding_laying.setOnClickListener(onclick);
        feedingP_cancel.setOnClickListener(onclick);
        feedingP_ok.setOnClickListener(onclick);
        feeding_application.setOnClickListener(onclick);
        feeding_keep.setOnClickListener(onclick);
        // All extras are read as strings and compared with equals later, so their exact text
        // matters: for example, IsEnable must be "true" and TempType "0" or "1".
        vaccineOrDrug=getIntent().getStringExtra("vaccineOrDrug");
        TempType=getIntent().getStringExtra("TempType");
        Id=getIntent().getStringExtra("Id");
        farmerid=getIntent().getStringExtra("farmerid");
        farmername=getIntent().getStringExtra("farmername");
        address=getIntent().getStringExtra("address");
        IsEnable=getIntent().getStringExtra("IsEnable");
        // "0" starts in edit mode, opens the system template picker through GetPlanTempList("1")
        // and shows the chooser row. "1" and any other value start read-only: they load Id through
        // getMessage with name overwrite on (0), hide the chooser and relabel the save button with
        // the edit string. This label matters because several handlers compare feeding_keep's text
        // with add_farmer_custom_keep to tell whether the screen is editing.
        if(TempType.equals("0")) {
            editOrLook="1";
            GetPlanTempList("1");
            feedingP_modeName.setVisibility(View.VISIBLE);
        }else if(TempType.equals("1")){
            setEnabled(false);
            editOrLook="0";
            getMessage(Id,0);
            feedingP_modeName.setVisibility(View.GONE);
            feeding_keep.setText(getResources().getString(R.string.see_farmer_edit));
        }else{
            setEnabled(false);
            editOrLook="0";
            getMessage(Id,0);
            feedingP_modeName.setVisibility(View.GONE);
            feeding_keep.setText(getResources().getString(R.string.see_farmer_edit));
        }
        // The strip scrolls horizontally. Its adapter receives activityInput so that taps on a
        // child inside a day call back into this activity.
        feedingP_recycle_week=(RecyclerView)findViewById(R.id.feedingP_recycle_week);
        weekAdapter =new FeedingPlanWeekAdapter(R.layout.list_feeding_plan_week,weekList,this);
        feedingP_recycle_week.setAdapter(weekAdapter);
        weekAdapter.notifyDataSetChanged();
        LinearLayoutManager lay = new LinearLayoutManager(this);
        lay.setOrientation(LinearLayoutManager.HORIZONTAL);
        feedingP_recycle_week.setLayoutManager(lay);
        weekAdapter.setOnmyinput(activityInput);
        weekAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only feeding_plan_week_button2 is handled, and only while editOrLook holds "1".
                // In view mode, tapping a day tile does nothing.
                final FeedingPlanWeekEmpty feedingPlanWeekEmpty=(FeedingPlanWeekEmpty) weekList.get(position);
                switch (view.getId()){
                   case R.id.feeding_plan_week_button2:
                        if(editOrLook=="1") {
                            // The "+" tile is always last, so a tap at position size-1 adds a day.
                            // For example, with D01 to D07 and "+" (size 8), a tap at position 7
                            // inserts "D08" at index 7 and moves "+" to index 8.
                            if(weekList.size()-1==position) {
                                //第一次点击“+”    点击“+”
                                if (weekList.size() <= 100) {
                                    FeedingPlanWeekEmpty feedingPlanWeekEmpty1 = new FeedingPlanWeekEmpty();
                                    // Positions 0 to 8 get a zero-padded label (position 8 gives
                                    // "D09"), and position 9 onward gives "D10", "D11" and so on.
                                    // getMessage parses both forms back into the same day numbers.
                                    if (position < 9) {
                                        feedingPlanWeekEmpty1.setTime("D0" + (position + 1));
                                    } else {
                                        feedingPlanWeekEmpty1.setTime("D" + (position + 1));
                                    }
                                    feedingPlanWeekEmpty1.setType("0");
                                    feedingPlanWeekEmpty1.setChartOrBox("1");
                                    ArrayList feedingPlanChildEmptyslist1 = new ArrayList();
                                    feedingPlanWeekEmpty1.setChildlist(feedingPlanChildEmptyslist1);
                                    // Inserting at the "+" tile's own index pushes "+" one place
                                    // right, so it stays last.
                                    weekList.add(position, feedingPlanWeekEmpty1);
                                    //增加宽度
                                    ViewGroup.LayoutParams para= feedingP_recycle_week.getLayoutParams();
                                    // Each tile is x170 wide, so the strip is sized to hold every
                                    // tile: 9 tiles give 9 × x170 pixels.
                                    para.width= getResources().getDimensionPixelSize(R.dimen.x170)*weekList.size();
                                    feedingP_recycle_week.setLayoutParams(para);
                                    setScrollview();

                                } else {
                                    Utils.MyToast(VaccinesPlanActivity.this, getResources().getString(R.string.feeding_toast_100));
                                }
                            }else{
                                //点击非“+”
                                for (int i = 0; i < weekList.size(); i++) {
                                    FeedingPlanWeekEmpty feedingPlanWeekEmpty1 =(FeedingPlanWeekEmpty)weekList.get(i);
                                        feedingPlanWeekEmpty1.setType("0");
                                        weekList.set(i,feedingPlanWeekEmpty1);
                                }
                                    //设置类型选中
                                    feedingPlanWeekEmpty.setType("1");
                                    weekList.set(position,feedingPlanWeekEmpty);
                                    weekAdapter.notifyDataSetChanged();

                                    //弹出列表
                                    if(vaccineOrDrug.equals("0")) {
                                        GetVaccineByOrgId(position,feedingPlanWeekEmpty);
                                    }else{
                                        GetMedichineByOrgId(position,feedingPlanWeekEmpty);
                                    }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }
    /**
     * Applies the flag to the name field and the three phase buttons, and hides Cancel and OK
     * whatever the flag is. Callers pass false to enter view mode.
     */
    private void setEnabled(boolean enabled){
        feeding_name.setEnabled(enabled);
        feeding_child.setEnabled(enabled);
        feeding_grow.setEnabled(enabled);
        feeding_laying.setEnabled(enabled);
        feedingP_cancel.setVisibility(View.GONE);
        feedingP_ok.setVisibility(View.GONE);
    }
    /**
     * The flag is inverted for the name field only. Callers always pass false, which leaves the
     * name editable, locks the phase buttons and shows Cancel and OK.
     */
    private void setEnabled1(boolean enabled){
        feeding_name.setEnabled(!enabled);
        feeding_child.setEnabled(enabled);
        feeding_grow.setEnabled(enabled);
        feeding_laying.setEnabled(enabled);
        feedingP_cancel.setVisibility(View.VISIBLE);
        feedingP_ok.setVisibility(View.VISIBLE);
    }
    private void setScrollview() {
        // The target is one x100 past the total tile width: with 9 tiles it is 9 × x170 + x100.
        // The scroll is posted with a 5 ms delay so it runs after the width change just applied.
        // The adapter is refreshed straight away so the inserted tile gets bound.
        final int mywidth=getResources().getDimensionPixelSize(R.dimen.x170) * weekList.size()+ getResources().getDimensionPixelSize(R.dimen.x100);
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                feedingP_recycle_week.scrollTo(mywidth,0);
            }
        },5);
        weekAdapter.notifyDataSetChanged();
    }

    FeedingPlanWeekAdapter.FeedingPlanWeekInput activityInput=new FeedingPlanWeekAdapter.FeedingPlanWeekInput() {
        @Override
        public void onInput(int type, int dayIndex, int childIndex, FeedingPlanWeekChildAdapter childAdapter) {
            childAdapters = childAdapter;
            // Type 1 opens the detail dialog for child childIndex of day dayIndex, and type 2
            // removes that child. The child adapter is kept so a removal refreshes that day's
            // list.
            if(type==1) {//点击进入弹窗
                // The child object passed on is the same instance held in the day's childlist.
                // setDialog2 updates it in place on Confirm and then writes it back at the same
                // indexes.
                FeedingPlanChildEmpty feedingPlanChildEmpty2 = (FeedingPlanChildEmpty) ((FeedingPlanWeekEmpty) weekList.get(dayIndex)).getChildlist().get(childIndex);
                setDialog2(feedingPlanChildEmpty2,dayIndex,childIndex);
            }else if(type==2){
                FeedingPlanWeekEmpty feedingPlanWeekEmpty1 = (FeedingPlanWeekEmpty) weekList.get(dayIndex);
                ArrayList feedingPlanChildEmptyslistx = feedingPlanWeekEmpty1.getChildlist();
                // Removing by index shifts later children down by one. The adapter captured just
                // above is refreshed so this day's list redraws.
                feedingPlanChildEmptyslistx.remove(childIndex);
                feedingPlanWeekEmpty1.setChildlist(feedingPlanChildEmptyslistx);
                weekList.set(dayIndex,feedingPlanWeekEmpty1);
                childAdapters.notifyDataSetChanged();
            }
        }
    };
    /**
     * Holds the last child adapter that reported an input. It is used only to refresh the list
     * after a removal.
     */
    FeedingPlanWeekChildAdapter childAdapters;
    /**
     * One listener serves every clickable view in the layout, and it dispatches on the view id.
     */
    View.OnClickListener onclick=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.feeding_back:
                    // With no days there is nothing to lose, so the screen closes at once.
                    // Otherwise, a save-labelled button means editing is in progress, and a dialog
                    // asks whether to save. Its first button closes without saving. Its second
                    // button saves with mode 1, which closes the screen on success. If setSubmit
                    // returns "" (blank name), nothing is posted and the screen stays open.
                    if(weekList.size()==0){
                        finish();
                    }else{
                        if(feeding_keep.getText().toString().trim().equals(getResources().getString(R.string.add_farmer_custom_keep))){
                            Utils.HuiDiao huiDiao=new Utils.HuiDiao() {
                                @Override
                                public void success(final TextView textView, final TextView textView1, final Dialog dialog) {
                                    textView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    });
                                    textView1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            //保存
                                            String submit=setSubmit();
                                            if(!submit.equals("")){
                                                setSubmitHttp(submit,1);
                                            }
                                        }
                                    });
                                    textView1.setBackground(getResources().getDrawable(R.drawable.radius_blue_bottomright));
                                }
                            };
                            Utils.getDialogoutho(huiDiao,VaccinesPlanActivity.this,getResources().getString(R.string.chicken_tips),getResources().getString(R.string.feeding_dialog_keep),getResources().getString(R.string.mydata_cancel),getResources().getString(R.string.mydata_confirm));
                        }else{
                            finish();
                        }
                    }
                    break;
                //新建阶段选择模板
                case R.id.feedingP_modeName:
                    // Re-runs the system template request. A pick there leads to
                    // setDialogModeName, which copies the chosen template under a new name.
                    GetPlanTempList("1");
                    break;
                //侧栏-取消
                case R.id.feedingP_cancel:
                    // Only closes the side panel and resets the toggle icon; name and phase are
                    // left as they are.
                    feeding_alpha_layout.setVisibility(View.GONE);
                    feeding_alpha.setVisibility(View.GONE);
                    feeding_showimg.setImageResource(R.mipmap.feeding_leftimg);
                    break;
                //侧栏-确定
                case R.id.feedingP_ok:
                    // A template name is required before the panel can close and the strip can be
                    // built.
                    if(feeding_name.getText().toString().trim().equals("")){
                        Utils.MyToast(VaccinesPlanActivity.this,getResources().getString(R.string.feeding_toast_modename));
                    }else{
                        feeding_alpha_layout.setVisibility(View.GONE);
                        feeding_alpha.setVisibility(View.GONE);
                        feeding_showimg.setImageResource(R.mipmap.feeding_leftimg);
                        //若为新增模板，默认列表添加8个值
                        if(weekList.size()==0) {
                            getWeek(8);
                            weekAdapter.notifyDataSetChanged();
                        }
                        // After confirming, the phase buttons are locked and the name stays
                        // editable.
                        setEnabled1(false);
                    }
                    break;
                //菜单栏
                case R.id.feeding_showimg:
                    // The panel visibility decides the direction: a hidden panel opens and shows
                    // the right-pointing icon, and an open panel closes and shows the
                    // left-pointing icon.
                    if(feeding_alpha_layout.getVisibility()!=View.VISIBLE){
                        feeding_alpha_layout.setVisibility(View.VISIBLE);
                        feeding_alpha.setVisibility(View.VISIBLE);
                        feeding_showimg.setImageResource(R.mipmap.feeding_rightimg);
                    }else{
                        feeding_alpha_layout.setVisibility(View.GONE);
                        feeding_alpha.setVisibility(View.GONE);
                        feeding_showimg.setImageResource(R.mipmap.feeding_leftimg);
                    }
                    break;
                //点击阶段
                case R.id.feeding_child:
                    // Each phase button sets stage and gives itself the selected style (mywhite
                    // text on radius_feeding_button). The other two get mywhitetwo text on
                    // chart_list_board. getMessage applies the same mapping when a plan is loaded.
                    stage="1";
                    feeding_child.setTextColor(getResources().getColor(R.color.mywhite));
                    feeding_child.setBackground(getResources().getDrawable(R.drawable.radius_feeding_button));
                    feeding_grow.setTextColor(getResources().getColor(R.color.mywhitetwo));
                    feeding_grow.setBackground(getResources().getDrawable(R.drawable.chart_list_board));
                    feeding_laying.setTextColor(getResources().getColor(R.color.mywhitetwo));
                    feeding_laying.setBackground(getResources().getDrawable(R.drawable.chart_list_board));
                    break;
                case R.id.feeding_grow:
                    stage="2";
                    feeding_child.setTextColor(getResources().getColor(R.color.mywhitetwo));
                    feeding_child.setBackground(getResources().getDrawable(R.drawable.chart_list_board));
                    feeding_grow.setTextColor(getResources().getColor(R.color.mywhite));
                    feeding_grow.setBackground(getResources().getDrawable(R.drawable.radius_feeding_button));
                    feeding_laying.setTextColor(getResources().getColor(R.color.mywhitetwo));
                    feeding_laying.setBackground(getResources().getDrawable(R.drawable.chart_list_board));
                    break;
                case R.id.feeding_laying:
                    stage="3";
                    feeding_laying.setTextColor(getResources().getColor(R.color.mywhite));
                    feeding_laying.setBackground(getResources().getDrawable(R.drawable.radius_feeding_button));
                    feeding_grow.setTextColor(getResources().getColor(R.color.mywhitetwo));
                    feeding_grow.setBackground(getResources().getDrawable(R.drawable.chart_list_board));
                    feeding_child.setTextColor(getResources().getColor(R.color.mywhitetwo));
                    feeding_child.setBackground(getResources().getDrawable(R.drawable.chart_list_board));
                    break;
                //点击保存
                case R.id.feeding_keep:
                    // A blank name blocks any action. A save-labelled button posts the plan with
                    // mode 0, which returns to view mode on success. Any other label means the
                    // edit button was tapped.
                    if(feeding_name.getText().toString().trim().equals("")){
                        Utils.MyToast(VaccinesPlanActivity.this,getResources().getString(R.string.feeding_toast_createmode));
                    }else if(feeding_keep.getText().toString().trim().equals(getResources().getString(R.string.add_farmer_custom_keep))) {
                            //提交保存
                            String submit=setSubmit();
                            setSubmitHttp(submit,0);
                    }else{
                        //表示为点击修改
                        if(TempType.equals("1")){
                            //如果为系统模板修改保存不替换，另存为
                            setDialogModeName(Id,getIntent().getStringExtra("Name"));
                        }else{
                            feeding_keep.setText(getResources().getString(R.string.add_farmer_custom_keep));
                            editOrLook="1";
                            getMessage(Id,0);
                            setEnabled1(false);
                        }
                    }
                    // Runs after every branch so the tiles redraw with the current editOrLook
                    // value.
                    weekAdapter.notifyDataSetChanged();
                    break;
                //应用
                case R.id.feeding_application:
                    // An empty strip has no unsaved days, so Apply opens TungManageActivity at
                    // once with the current Id, but only if IsEnable is "true".
                    if(weekList.size()==0){
                        if(IsEnable.equals("true")){
                            Intent intent=new Intent();
                            intent.setClass(VaccinesPlanActivity.this,TungManageActivity.class);
                            intent.putExtra("farmerid",farmerid);
                            intent.putExtra("modeid",Id);
                            intent.putExtra("farmername",farmername);
                            intent.putExtra("Phase",stage);
                            intent.putExtra("BreedingMethods","0");//疫苗不比较类型
                            intent.putExtra("FeedOrVaccineOrDrug",getIntent().getStringExtra("FeedOrVaccineOrDrug"));
                            intent.putExtra("inputtype","3");
                            startActivity(intent);
                        }else{
                            Utils.MyToast(VaccinesPlanActivity.this,getString(R.string.planlist_toast_IsEnable));
                        }
                    }else{
                        // While editing, Apply first asks to save. Its confirm button saves with
                        // mode 2, which opens TungManageActivity only after the server returns the
                        // id. The cancel button only closes the dialog.
                        if(feeding_keep.getText().toString().trim().equals(getResources().getString(R.string.add_farmer_custom_keep))){
                            //弹窗，提示先保存
                            Utils.HuiDiao huiDiao=new Utils.HuiDiao() {
                                @Override
                                public void success(final TextView textView, final TextView textView1, final Dialog dialog) {
                                    textView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    textView1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            //保存
                                            String submit=setSubmit();
                                            setSubmitHttp(submit,2);
                                        }
                                    });
                                    textView1.setBackground(getResources().getDrawable(R.drawable.radius_blue_bottomright));
                                }
                            };
                            Utils.getDialogoutho(huiDiao,VaccinesPlanActivity.this,getResources().getString(R.string.chicken_tips),getResources().getString(R.string.feeding_dialog_keep),getResources().getString(R.string.mydata_cancel),getResources().getString(R.string.mydata_confirm));
                        }else{
                            //直接跳转TungManage
                            if(IsEnable.equals("true")){
                                Intent intent=new Intent();
                                intent.setClass(VaccinesPlanActivity.this,TungManageActivity.class);
                                intent.putExtra("farmerid",farmerid);
                                intent.putExtra("modeid",Id);
                                intent.putExtra("farmername",farmername);
                                intent.putExtra("Phase",stage);
                                intent.putExtra("BreedingMethods","0");//疫苗不比较类型
                                intent.putExtra("FeedOrVaccineOrDrug",getIntent().getStringExtra("FeedOrVaccineOrDrug"));
                                intent.putExtra("inputtype","3");
                                startActivity(intent);
                            }else{
                                Utils.MyToast(VaccinesPlanActivity.this,getString(R.string.planlist_toast_IsEnable));
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Replaces weekList with number tiles: labels D01, D02 and so on, with the last tile
     * relabelled "+". getWeek(8) gives D01 to D07 and "+". Each tile starts unselected with an
     * empty childlist. With number 0 the list is only cleared and the placeholder is left as it
     * is.
     */
    private void getWeek(int number){
        weekList.clear();
        for(int i=0;i<number;i++){
            FeedingPlanWeekEmpty feedingPlanWeekEmpty=new FeedingPlanWeekEmpty();
            if(i<9){
                feedingPlanWeekEmpty.setTime("D0"+(i+1));
            }else{
                feedingPlanWeekEmpty.setTime("D"+(i+1));
            }
            feedingPlanWeekEmpty.setChartOrBox("1");
            ArrayList feedingPlanChildEmptyslist=new ArrayList();
            feedingPlanWeekEmpty.setChildlist(feedingPlanChildEmptyslist);
            // The last tile's label is overwritten, so getWeek(n) holds n-1 real days. getMessage
            // relies on this when it passes len+1.
            if(i==number-1){
                feedingPlanWeekEmpty.setTime("+");
            }
            feedingPlanWeekEmpty.setType("0");
            weekList.add(feedingPlanWeekEmpty);
            // After the first tile is added the list is never empty, so the empty-plan placeholder
            // is hidden.
            if(weekList.size()>0){
                feeding_null2.setVisibility(View.GONE);
            }
            String language=MyTabbar.getLanguage(this);
            if(language.equals("zh-CN")){
                feeding_null2.setImageResource(R.mipmap.feeding_null2);
            }else{
                feeding_null2.setImageResource(R.mipmap.feeding_null2_en);
            }
        }
    }
    /**
     * 提交的方案
     */
    private String setSubmit(){
        String mysubmit="";
        String name=feeding_name.getText().toString().trim();
        if(name.equals("")){
            Utils.MyToast(VaccinesPlanActivity.this,getResources().getString(R.string.basic_mode_name));
        }else{
            try{
                JSONObject jsonObject=new JSONObject();
                // For a copy (TempType "0" or "1") the first save sends Id "0" so a new record is
                // created. After a successful mode-0 or mode-2 save, myvalue is 1 and TempType is
                // "2", so later saves send the stored Id and update that record.
                if(TempType.equals("0")||TempType.equals("1")){
                    //系统模板
                    if(myvalue==0){
                        jsonObject.put("Id","0");
                    }else{
                        jsonObject.put("Id",Id);
                    }
                }else{
                    //自定义模板
                    jsonObject.put("Id",Id);
                }
                jsonObject.put("TempName",feeding_name.getText().toString().trim());
                jsonObject.put("Phase",stage);
                jsonObject.put("OrgId",MyTabbar.getOrgId(this));
                jsonObject.put("LastUpdateName",MyTabbar.getUserName(this));
                JSONArray jsonArray=new JSONArray();
                // Stops one entry early to leave out the "+" tile, so 8 tiles produce 7 WeekPlans
                // entries. Days with no children are still sent, each with an empty Polyculture
                // array.
                for(int i=0;i<weekList.size()-1;i++){
                    FeedingPlanWeekEmpty feedingPlanWeekEmpty=(FeedingPlanWeekEmpty)weekList.get(i);
                    JSONObject jsonObject1=new JSONObject();
                    jsonObject1.put("WeekNo",feedingPlanWeekEmpty.getTime());
                    JSONArray jsonArray2=new JSONArray();
                    for(int j=0;j<feedingPlanWeekEmpty.getChildlist().size();j++){
                        FeedingPlanChildEmpty feedingPlanChildEmpty=(FeedingPlanChildEmpty)feedingPlanWeekEmpty.getChildlist().get(j);
                        JSONObject jsonObject2=new JSONObject();
                        // These key names must match the ones setMessageList reads back, or a
                        // reload would not find the saved items.
                        if(vaccineOrDrug.equals("0")){
                            jsonObject2.put("VaccineId",feedingPlanChildEmpty.getId());
                            jsonObject2.put("VaccineName",feedingPlanChildEmpty.getName());
                        }else{
                            jsonObject2.put("MedichineId",feedingPlanChildEmpty.getId());
                            jsonObject2.put("MedichineName",feedingPlanChildEmpty.getName());
                        }
                        // The unit and method fields come from the setDialog2 pickers. A child
                        // that was checked but never detailed keeps the empty strings and null ids
                        // it was created with in the ByOrgId or add handlers.
                        jsonObject2.put("Dosage",feedingPlanChildEmpty.getNumber());
                        jsonObject2.put("UnitId",feedingPlanChildEmpty.getCompanyid());
                        jsonObject2.put("UnitName",feedingPlanChildEmpty.getCompany());
                        jsonObject2.put("ApplicationMethodId",feedingPlanChildEmpty.getVaccinesid());
                        jsonObject2.put("ApplicationMethodName",feedingPlanChildEmpty.getVaccines());
                        jsonArray2.put(jsonObject2);
                    }
                    jsonObject1.put("Polyculture",jsonArray2);
                    jsonArray.put(jsonObject1);
                }
                jsonObject.put("WeekPlans",jsonArray);
                mysubmit=jsonObject.toString();
                MyLog.i("dev","array:"+jsonObject.toString());
            }catch (Exception e){
            }
        }
        return mysubmit;
    }
    /**
     * 弹窗-修改名字
     */
    private void setDialogModeName(final String Id, final String Name){
        LinearLayout view= (LinearLayout) LayoutInflater.from(VaccinesPlanActivity.this).inflate(R.layout.dialog_setting_mode_name,null);
        final Dialog zhiding_dialog=new Dialog(VaccinesPlanActivity.this,R.style.dialogfeed);
        zhiding_dialog.setCancelable(true);// 可以用“返回键”取消
        zhiding_dialog.setCanceledOnTouchOutside(true);// 点击外部可取消
        zhiding_dialog.setContentView(view);
        int width=Utils.getWidth(this);
        int height=Utils.getHeight(this);
        int top=Utils.getZhuangTai(this);
        int top_one= getResources().getDimensionPixelSize(R.dimen.x80);
        ViewGroup.LayoutParams layoutParams=view.getLayoutParams();
        // The dialog width is fixed at x700 whatever the screen width.
        layoutParams.width= getResources().getDimensionPixelSize(R.dimen.x700);
        view.setLayoutParams(layoutParams);
        zhiding_dialog.show();
        final EditText dialog_mode_name=(EditText) zhiding_dialog.findViewById(R.id.dialog_mode_name);
        TextView dialog2_feeding_no=(TextView) zhiding_dialog.findViewById(R.id.dialog2_feeding_no);
        TextView dialog2_feeding_yes=(TextView) zhiding_dialog.findViewById(R.id.dialog2_feeding_yes);
        dialog2_feeding_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhiding_dialog.dismiss();
            }
        });
        dialog2_feeding_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog_mode_name.getText().toString().trim().equals("")){
                    Utils.MyToast(VaccinesPlanActivity.this,getResources().getString(R.string.feeding_toast_modename));
                }else{
                    //将所有数据置为可编辑 0,1
                    myvalue=0;
                    setEnabled1(false);
                    feedingP_system_name.setText(Name);
                    feeding_name.setText(dialog_mode_name.getText().toString().trim());
                    //修改点击保存为编辑
                    feeding_keep.setText(getResources().getString(R.string.add_farmer_custom_keep));
                    editOrLook="1";
                    // Passing 1 tells getMessage to leave feeding_name alone, so the name just
                    // typed is not replaced by the source template's name when the response
                    // arrives.
                    getMessage(Id,1);
                    zhiding_dialog.dismiss();
                    // Once a copy is started the chooser row is hidden and Apply is shown, so the
                    // copy can be saved and applied.
                    feedingP_modeName.setVisibility(View.GONE);
                    feeding_application.setVisibility(View.VISIBLE);
                    Utils.MyToast(VaccinesPlanActivity.this,getResources().getString(R.string.feeding_copy_copy_success));
                }
            }
        });

    }
    /**
     * 弹窗-第一阶段input
     */
    private void setDialog(final int weekposition){
        LinearLayout view= (LinearLayout) LayoutInflater.from(VaccinesPlanActivity.this).inflate(R.layout.dialog_feeding_select,null);
        final Dialog zhiding_dialog=new Dialog(VaccinesPlanActivity.this,R.style.dialogfeed);
        zhiding_dialog.setCancelable(true);// 可以用“返回键”取消
        zhiding_dialog.setCanceledOnTouchOutside(true);// 点击外部可取消
        zhiding_dialog.setContentView(view);
        int width=Utils.getWidth(this);
        int height=Utils.getHeight(this);
        int top=Utils.getZhuangTai(this);
        int top_one= getResources().getDimensionPixelSize(R.dimen.x80);

        ViewGroup.LayoutParams layoutParams=view.getLayoutParams();
        layoutParams.width=width;

        zhiding_dialog.show();
        final EditText dialog_feeding_search=(EditText) zhiding_dialog.findViewById(R.id.dialog_feeding_search);
        RecyclerView dialog_feeding_recycle=(RecyclerView) zhiding_dialog.findViewById(R.id.dialog_feeding_recycle);
        final TextView dialog_feeding_add=(TextView)zhiding_dialog.findViewById(R.id.dialog_feeding_add);
        final LinearLayout dialog_feeding_linear=(LinearLayout)zhiding_dialog.findViewById(R.id.dialog_feeding_linear);
        final EditText dialog_feeding_edit=(EditText) zhiding_dialog.findViewById(R.id.dialog_feeding_edit);
        final TextView dialog_feeding_addbutton=(TextView)zhiding_dialog.findViewById(R.id.dialog_feeding_addbutton);
        TextView dialog_no=(TextView)zhiding_dialog.findViewById(R.id.dialog_no);
        TextView dialog_yes=(TextView)zhiding_dialog.findViewById(R.id.dialog_yes);
        final ArrayList mylist=new ArrayList();
        // addAll copies references only, so toggling Many on an item in mylist changes the same
        // object in dialogOneList, which Confirm then reads.
        mylist.addAll(dialogOneList);
        final DialogFeedingAdapter dialogFeedingAdapter1=new DialogFeedingAdapter(R.layout.item_dialog_feedingone,mylist);
        dialog_feeding_recycle.setAdapter(dialogFeedingAdapter1);
        dialog_feeding_recycle.setLayoutManager(new LinearLayoutManager(VaccinesPlanActivity.this));
        dialogFeedingAdapter1.notifyDataSetChanged();
        //点击事件
        dialogFeedingAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FeedingPlanChildEmpty feedingPlanChildEmpty2=(FeedingPlanChildEmpty)mylist.get(position);
                // A tap flips the item between "0" (unchecked) and "1" (checked).
                if(feedingPlanChildEmpty2.getMany().equals("0")){
                    feedingPlanChildEmpty2.setMany("1");
                }else{
                    feedingPlanChildEmpty2.setMany("0");
                }
                mylist.set(position,feedingPlanChildEmpty2);
                adapter.notifyDataSetChanged();
            }
        });
        dialog_feeding_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_feeding_add.setVisibility(View.GONE);
                dialog_feeding_linear.setVisibility(View.VISIBLE);
            }
        });
        // A non-blank name is posted with id "0", and the server's reply prepends the new item,
        // unchecked, to both lists. The input is cleared at once, before that reply arrives.
        dialog_feeding_addbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog_feeding_edit.getText().toString().trim().equals("")){
                    Utils.MyToast(VaccinesPlanActivity.this,getResources().getString(R.string.datagroup_input_name));
                }else{
                    //请求网络获得Id
                    if(vaccineOrDrug.equals("0")){
                        AddOrModifyVaccine(dialog_feeding_edit.getText().toString().trim(),"0",mylist,dialogFeedingAdapter1);
                    }else {
                        AddOrModifyMedichine(dialog_feeding_edit.getText().toString().trim(),"0",mylist,dialogFeedingAdapter1);
                    }
                    dialog_feeding_edit.setText("");
                }
            }
        });
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhiding_dialog.dismiss();
            }
        });
        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the day's new children from the checked items in dialogOneList order, and
                // drops any existing child that is no longer checked. A checked item already on
                // the day keeps its existing object with its dose, unit and method. A newly
                // checked item is added as the blank candidate.
                FeedingPlanWeekEmpty feedingPlanWeekEmpty1 =(FeedingPlanWeekEmpty)weekList.get(weekposition);
                ArrayList feedingPlanChildEmptyslistx = feedingPlanWeekEmpty1.getChildlist();
                ArrayList feedingPlanChildEmptyslisty=new ArrayList();
                int anyChecked=0;
                for(int i=0;i<dialogOneList.size();i++){
                    FeedingPlanChildEmpty feedingPlanChildEmpty2= (FeedingPlanChildEmpty) dialogOneList.get(i);
                    if(feedingPlanChildEmpty2.getMany().equals("1")){
                        // Looks for a child with the same id. A match is kept and ends the search.
                        // The candidate is added only when the last child has been checked without
                        // a match. For example, with children [A] and A and B checked, A keeps its
                        // old object and B is added fresh.
                        for(int j=0;j<feedingPlanChildEmptyslistx.size();j++) {
                            FeedingPlanChildEmpty feedingPlanChildEmptyx = (FeedingPlanChildEmpty) feedingPlanChildEmptyslistx.get(j);
                            if(feedingPlanChildEmptyx.getId().equals(feedingPlanChildEmpty2.getId())){
                                feedingPlanChildEmptyslisty.add(feedingPlanChildEmptyx);
                                break;
                            }else{
                                if(j==feedingPlanChildEmptyslistx.size()-1){
                                    feedingPlanChildEmptyslisty.add(feedingPlanChildEmpty2);
                                }
                            }
                        }
                        // The inner loop never runs for a day with no children, so each checked
                        // candidate is added directly.
                        if(feedingPlanChildEmptyslistx.size()==0){
                            feedingPlanChildEmptyslisty.add(feedingPlanChildEmpty2);
                        }
                        anyChecked=1;
                    }
                }
                // anyChecked stays 0 when nothing is checked. The dialog then stays open and shows a hint
                // chosen by whether a search term was typed.
                if(anyChecked==0) {
                    if (dialog_feeding_search.getText().toString().trim().equals("")) {
                        Utils.MyToast(VaccinesPlanActivity.this, getString(R.string.datagroup_input_type));
                    }else{
                        Utils.MyToast(VaccinesPlanActivity.this, getString(R.string.vaccines_layout_search));
                    }
                }else{
                    //将选中数据填充到列表中
                    feedingPlanWeekEmpty1.setChildlist(feedingPlanChildEmptyslisty);
                    weekList.set(weekposition, feedingPlanWeekEmpty1);
                    zhiding_dialog.dismiss();
                    weekAdapter.notifyDataSetChanged();
                }

            }
        });
        dialog_feeding_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilds mylist from dialogOneList on every change, then moves each item whose
                // name contains the text to the front. A blank search gives back the full list in
                // its original order.
                String search=dialog_feeding_search.getText().toString().trim();
                //搜索框中的内容关联搜索出来
                mylist.clear();
                mylist.addAll(dialogOneList);
                // Each match is inserted at index 0 and its old copy, now one place later at i+1,
                // is removed. For example, [A,B,C] with B and C matching becomes [B,A,C], then
                // [C,B,A]. Matches end up in front, with later matches ahead of earlier ones.
                for(int i=0;i<mylist.size();i++){
                    FeedingPlanChildEmpty feedingPlanChildEmpty2=(FeedingPlanChildEmpty)mylist.get(i);
                    if(!search.equals("")){
                        if(feedingPlanChildEmpty2.getName().indexOf(search)!=-1){
                            mylist.add(0,feedingPlanChildEmpty2);
                            mylist.remove(i+1);
                        }
                    }
                }
                dialogFeedingAdapter1.notifyDataSetChanged();
            }
        });
    }
    /**
     * 弹窗-第二阶段
     */
    private void setDialog2(final FeedingPlanChildEmpty feedingPlanChildEmpty, final int dayIndex, final int childIndex){
        LinearLayout view= (LinearLayout) LayoutInflater.from(VaccinesPlanActivity.this).inflate(R.layout.dialog_feeding_select2,null);
        final Dialog zhiding_dialog=new Dialog(VaccinesPlanActivity.this,R.style.dialogfeed);
        zhiding_dialog.setCancelable(true);// 可以用“返回键”取消
        zhiding_dialog.setCanceledOnTouchOutside(true);// 点击外部可取消
        zhiding_dialog.setContentView(view);
        int width=Utils.getWidth(this);
        int height=Utils.getHeight(this);
        int top=Utils.getZhuangTai(this);
        int top_one= getResources().getDimensionPixelSize(R.dimen.x80);

        ViewGroup.LayoutParams layoutParams=view.getLayoutParams();
        layoutParams.width= getResources().getDimensionPixelSize(R.dimen.x700);
        view.setLayoutParams(layoutParams);

        zhiding_dialog.show();
        TextView dialog2_feeding_no=(TextView) zhiding_dialog.findViewById(R.id.dialog2_feeding_no);
        TextView dialog2_feeding_yes=(TextView) zhiding_dialog.findViewById(R.id.dialog2_feeding_yes);
        //名字，类型，数值，单位
        TextView dialog2_feeding_name=(TextView) zhiding_dialog.findViewById(R.id.dialog2_feeding_name);
        final LinearLayout dialog2_feeding_typelinear=(LinearLayout)zhiding_dialog.findViewById(R.id.dialog2_feeding_typelinear);
        final TextView dialog2_feeding_typename=(TextView) zhiding_dialog.findViewById(R.id.dialog2_feeding_typename);
        final EditText dialog2_feeding_number=(EditText) zhiding_dialog.findViewById(R.id.dialog2_feeding_number);
        final LinearLayout dialog2_feeding_numberlinear=(LinearLayout)zhiding_dialog.findViewById(R.id.dialog2_feeding_numberlinear);
        final TextView dialog2_feeding_numbername=(TextView) zhiding_dialog.findViewById(R.id.dialog2_feeding_numbername);
        LinearLayout dialog2_feeding_linear=(LinearLayout)zhiding_dialog.findViewById(R.id.dialog2_feeding_linear);
        LinearLayout dialog2_feeding_linear2=(LinearLayout)zhiding_dialog.findViewById(R.id.dialog2_feeding_linear2);
        ImageView dialog2_feeding_triangle=(ImageView)zhiding_dialog.findViewById(R.id.dialog2_feeding_triangle);
        ImageView dialog2_feeding_triangle2=(ImageView)zhiding_dialog.findViewById(R.id.dialog2_feeding_triangle2);
        TextView dialog_feeding_name=(TextView) zhiding_dialog.findViewById(R.id.dialog_feeding_name);
        TextView dialog_feeding_mode=(TextView) zhiding_dialog.findViewById(R.id.dialog_feeding_mode);
        TextView dialog_feeding_number=(TextView) zhiding_dialog.findViewById(R.id.dialog_feeding_number);
        // FeedOrVaccineOrDrug "1" and "2" choose between two sets of labels. Any other value keeps
        // the labels from the layout.
        if(getIntent().getStringExtra("FeedOrVaccineOrDrug").equals("1")){
            dialog_feeding_name.setText(getResources().getString(R.string.vaccines_layout_name));
            dialog_feeding_mode.setText(getResources().getString(R.string.vaccines_layout_mode));
            dialog_feeding_number.setText(getResources().getString(R.string.vaccines_layout_number));
        }else if(getIntent().getStringExtra("FeedOrVaccineOrDrug").equals("2")){
            dialog_feeding_name.setText(getResources().getString(R.string.vaccines_layout_name2));
            dialog_feeding_mode.setText(getResources().getString(R.string.vaccines_layout_mode2));
            dialog_feeding_number.setText(getResources().getString(R.string.vaccines_layout_number2));
        }
        MyLog.i("dev","editorlook"+editOrLook);
        // In view mode the confirm row and the dropdown arrows are hidden and the inputs are
        // disabled, so the dialog only shows the values.
        if(editOrLook.equals("0")){
            dialog2_feeding_linear.setVisibility(View.GONE);
            dialog2_feeding_linear2.setVisibility(View.GONE);
            dialog2_feeding_typelinear.setEnabled(false);
            dialog2_feeding_numberlinear.setEnabled(false);
            dialog2_feeding_number.setEnabled(false);
            dialog2_feeding_triangle.setVisibility(View.GONE);
            dialog2_feeding_triangle2.setVisibility(View.GONE);
        }
        // The fields start from the child's stored values. For a child that has not been detailed
        // yet they are blank, so validation below blocks Confirm until each field is filled.
        dialog2_feeding_name.setText(feedingPlanChildEmpty.getName());
        dialog2_feeding_typename.setText(feedingPlanChildEmpty.getVaccines());
        dialog2_feeding_number.setText(feedingPlanChildEmpty.getNumber());
        dialog2_feeding_numbername.setText(feedingPlanChildEmpty.getCompany());
        // Index 0 holds the method picked from modelist and index 1 the unit picked from
        // companylist. A slot stays null when its picker is not used.
        final UsuallyEmpty[] picked=new UsuallyEmpty[2];
        dialog2_feeding_typelinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty method list shows the data_empty toast instead of opening the picker.
                if(modelist.size()!=0){
                    DialogUsually.HuiDiao huiDiao=new DialogUsually.HuiDiao() {
                        @Override
                        public void success(UsuallyListAdapter usuallyListAdapter, final Dialog dialog, TextView textView, LinearLayout linearLayout) {
                            usuallyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // A method or unit pick is held until Confirm, which writes it
                                    // into the week's own child object.
                                    UsuallyEmpty usuallyEmpty=(UsuallyEmpty)modelist.get(position);
                                    try {
                                        dialog2_feeding_typename.setText(usuallyEmpty.getName());
                                        picked[0]=usuallyEmpty;
                                    }catch (Exception e){

                                    }
                                    dialog.dismiss();
                                }
                            });
                            textView.setVisibility(View.GONE);
                            linearLayout.setVisibility(View.GONE);
                        }
                    };
                    DialogUsually.getDialogListH(huiDiao,VaccinesPlanActivity.this,modelist,0);
                }else{
                    Utils.MyToast(VaccinesPlanActivity.this,getResources().getString(R.string.data_empty));
                }
            }
        });
        dialog2_feeding_numberlinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same picker flow as the method picker, but over companylist. The choice shows in
                // the unit field and is held in picked[1].
                if(companylist.size()!=0){
                    DialogUsually.HuiDiao huiDiao=new DialogUsually.HuiDiao() {
                        @Override
                        public void success(UsuallyListAdapter usuallyListAdapter, final Dialog dialog, TextView textView, LinearLayout linearLayout) {
                            usuallyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    UsuallyEmpty usuallyEmpty=(UsuallyEmpty)companylist.get(position);
                                    try {
                                        dialog2_feeding_numbername.setText(usuallyEmpty.getName());
                                        picked[1]=usuallyEmpty;
                                    }catch (Exception e){

                                    }
                                    dialog.dismiss();
                                }
                            });
                            textView.setVisibility(View.GONE);
                            linearLayout.setVisibility(View.GONE);
                        }
                    };
                    DialogUsually.getDialogListH(huiDiao,VaccinesPlanActivity.this,companylist,0);
                }else{
                    Utils.MyToast(VaccinesPlanActivity.this,getResources().getString(R.string.data_empty));
                }
            }
        });
        dialog2_feeding_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhiding_dialog.dismiss();
            }
        });
        dialog2_feeding_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks method, then dose, then unit, and reports the first one missing. The
                // check uses the displayed text, so values already stored on the child pass
                // without a new pick.
                if(dialog2_feeding_typename.getText().toString().trim().equals("")){
                    Utils.MyToast(VaccinesPlanActivity.this,getResources().getString(R.string.vaccines_toast_way));
                }else if(dialog2_feeding_number.getText().toString().trim().equals("")){
                    Utils.MyToast(VaccinesPlanActivity.this,getResources().getString(R.string.vaccines_toast_dose));
                }else if(dialog2_feeding_numbername.getText().toString().trim().equals("")){
                    Utils.MyToast(VaccinesPlanActivity.this,getResources().getString(R.string.police_selectcompany));
                }else{
                    // The stored id and name are replaced only by a fresh pick, so an untouched
                    // field keeps its old pair.
                    if(picked[0]!=null){
                        feedingPlanChildEmpty.setVaccines(picked[0].getName());
                        feedingPlanChildEmpty.setVaccinesid(picked[0].getId());
                    }
                    if(picked[1]!=null){
                        feedingPlanChildEmpty.setCompany(picked[1].getName());
                        feedingPlanChildEmpty.setCompanyid(picked[1].getId());
                    }
                    feedingPlanChildEmpty.setNumber(dialog2_feeding_number.getText().toString().trim());
                    // "1" marks the child as detailed. New candidates start at "0", and
                    // setMessageList gives "1" to any loaded child whose dose is not empty.
                    feedingPlanChildEmpty.setAnimaltype("1");
                    //保存到列表中
                    FeedingPlanWeekEmpty feedingPlanWeekEmpty1=(FeedingPlanWeekEmpty)weekList.get(dayIndex);
                    ArrayList feedingPlanChildEmptyslist=feedingPlanWeekEmpty1.getChildlist();
                    feedingPlanChildEmptyslist.set(childIndex,feedingPlanChildEmpty);
                    feedingPlanWeekEmpty1.setChildlist(feedingPlanChildEmptyslist);
                    weekList.set(dayIndex,feedingPlanWeekEmpty1);
                    weekAdapter.notifyDataSetChanged();
                    zhiding_dialog.dismiss();
                }
            }
        });
    }
    /**
     * code is sent as TempType; every call here passes "1". The endpoint follows vaccineOrDrug.
     */
    public void GetPlanTempList(String code){
        try{
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("TempType",code);
            String url;
            if(vaccineOrDrug.equals("0")){
                url="api/MasterData/GetVaccinePlanTempList";
            }else{
                url="api/MasterData/GetPharmacyPlanTempList";
            }
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+url, jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev","疫苗用药系统模板接口调用失败"+e.toString());
                    Utils.MyToast(VaccinesPlanActivity.this,getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    try {
                        MyLog.i("dev","疫苗用药系统模板调用成功"+response);
                        JSONObject object = new JSONObject(response);
                        String code=object.getString("Code");
                        // On success systemList is rebuilt from scratch, so it never keeps entries
                        // from an earlier request.
                        if(code.equals("1000")){
                            systemList.clear();
                            JSONArray array=object.getJSONArray("Data");
                            for(int i=0;i<array.length();i++){
                                JSONObject object1=array.getJSONObject(i);
                                String systemId=object1.getString("Id");
                                String systemName=object1.getString("TempName");
                                UsuallyEmpty feedingFixedEmpty=new UsuallyEmpty();
                                feedingFixedEmpty.setId(systemId);
                                feedingFixedEmpty.setName(systemName);
                                systemList.add(feedingFixedEmpty);
                            }
                            // If there are templates, a picker opens and a pick leads to
                            // setDialogModeName. If there are none, the side panel is toggled so a
                            // blank plan can be named and started.
                            if(systemList.size()!=0) {
                                /**
                                 * 此处打开dialog
                                 */
                                DialogUsually.HuiDiao huiDiao=new DialogUsually.HuiDiao() {
                                    @Override
                                    public void success(UsuallyListAdapter usuallyListAdapter, final Dialog dialog, TextView textView, LinearLayout linearLayout) {
                                        usuallyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                UsuallyEmpty usuallyEmpty=(UsuallyEmpty)systemList.get(position);
                                                try {
                                                    setDialogModeName(usuallyEmpty.getId(), usuallyEmpty.getName());
                                                }catch (Exception e){

                                                }
                                                dialog.dismiss();
                                            }
                                        });
                                        textView.setVisibility(View.GONE);
                                        linearLayout.setVisibility(View.GONE);
                                        // Cancelling the picker opens the side panel when no
                                        // source template has been chosen yet. A new plan
                                        // (TempType "0") also gets the right-pointing icon.
                                        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                            @Override
                                            public void onCancel(DialogInterface dialog) {
                                                if(feedingP_system_name.getText().toString().trim().equals("")){
                                                    feeding_alpha_layout.setVisibility(View.VISIBLE);
                                                    feeding_alpha.setVisibility(View.VISIBLE);
                                                }
                                                if(TempType.equals("0")){
                                                    feeding_showimg.setImageResource(R.mipmap.feeding_rightimg);
                                                }
                                            }
                                        });
                                    }
                                };
                                DialogUsually.getDialogListH(huiDiao,VaccinesPlanActivity.this,systemList,0);
                            }else{
                                if(feeding_alpha_layout.getVisibility()!=View.VISIBLE){
                                    feeding_alpha_layout.setVisibility(View.VISIBLE);
                                    feeding_alpha.setVisibility(View.VISIBLE);
                                    feeding_showimg.setImageResource(R.mipmap.feeding_rightimg);
                                }else{
                                    feeding_alpha_layout.setVisibility(View.GONE);
                                    feeding_alpha.setVisibility(View.GONE);
                                    feeding_showimg.setImageResource(R.mipmap.feeding_leftimg);
                                }
                            }
                        }else{
                            Utils.MyToast(VaccinesPlanActivity.this,getResources().getString(R.string.network_error));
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
     * Posts an empty JSON body. dialogOneList is cleared before the request goes out, so it stays
     * empty until the reply fills it. setDialog then opens only after a successful reply.
     */
    public void GetVaccineByOrgId(final int weekposition, final FeedingPlanWeekEmpty feedingPlanWeekEmpty){
        try{
            dialogOneList.clear();
            JSONObject jsonObject=new JSONObject();
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/MasterData/GetVaccineByOrgId", jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev","GetVaccineByOrgId接口调用失败"+e.toString());
                    Utils.MyToast(VaccinesPlanActivity.this,getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    try {
                        MyLog.i("dev","GetVaccineByOrgId接口调用成功"+response);
                        JSONObject object = new JSONObject(response);
                        String code=object.getString("Code");
                        if(code.equals("1000")){
                            JSONArray feedingStageList=object.getJSONArray("Data");
                            for(int i=0;i<feedingStageList.length();i++){
                                JSONObject jsonObject1=feedingStageList.getJSONObject(i);
                                String Id=jsonObject1.getString("Id");
                                String Name=jsonObject1.getString("Name");
                                FeedingPlanChildEmpty feedingPlanChildEmpty=new FeedingPlanChildEmpty();
                                feedingPlanChildEmpty.setName(Name);
                                feedingPlanChildEmpty.setId(Id);
                                // Each candidate starts blank: no dose, unit or method, with null
                                // ids, and unchecked.
                                feedingPlanChildEmpty.setEditOrLook(editOrLook);
                                feedingPlanChildEmpty.setAnimaltype("0");
                                feedingPlanChildEmpty.setVaccines("");
                                feedingPlanChildEmpty.setVaccinesid(null);
                                feedingPlanChildEmpty.setNumber("");
                                feedingPlanChildEmpty.setCompany("");
                                feedingPlanChildEmpty.setCompanyid(null);
                                feedingPlanChildEmpty.setMany("0");
                                ArrayList constanctModels1=feedingPlanWeekEmpty.getChildlist();
                                // A candidate whose id matches a child already on the day is
                                // marked "1", so the dialog opens with that day's current items
                                // checked. For example, a day holding A and C shows A and C
                                // ticked.
                                for(int j=0;j<constanctModels1.size();j++){
                                    FeedingPlanChildEmpty feedingPlanChildEmpty1=(FeedingPlanChildEmpty)constanctModels1.get(j);
                                    if(feedingPlanChildEmpty1.getId().equals(feedingPlanChildEmpty.getId())){
                                        feedingPlanChildEmpty.setMany("1");
                                    }
                                }
                                dialogOneList.add(feedingPlanChildEmpty);
                            }
                            setDialog(weekposition);
                        }else{
                            Utils.MyToast(VaccinesPlanActivity.this,getResources().getString(R.string.network_error));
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
     * Same flow as GetVaccineByOrgId, but against the medicine endpoint. Here the list is cleared
     * outside the try block.
     */
    public void GetMedichineByOrgId(final int weekposition, final FeedingPlanWeekEmpty feedingPlanWeekEmpty){
        dialogOneList.clear();
        try{
            JSONObject jsonObject = new JSONObject();
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/MasterData/GetMedichineByOrgId", jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev","GetMedichineByOrgId接口调用失败"+e.toString());
                    Utils.MyToast(VaccinesPlanActivity.this,getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    try {
                        MyLog.i("dev","GetMedichineByOrgId接口调用成功"+response);
                        JSONObject object = new JSONObject(response);
                        String code=object.getString("Code");
                        if(code.equals("1000")){
                            JSONArray feedingStageList=object.getJSONArray("Data");
                            for(int i=0;i<feedingStageList.length();i++){
                                JSONObject jsonObject1=feedingStageList.getJSONObject(i);
                                String Id=jsonObject1.getString("Id");
                                String Name=jsonObject1.getString("Name");
                                FeedingPlanChildEmpty feedingPlanChildEmpty=new FeedingPlanChildEmpty();
                                feedingPlanChildEmpty.setName(Name);
                                feedingPlanChildEmpty.setId(Id);
                                feedingPlanChildEmpty.setEditOrLook(editOrLook);
                                feedingPlanChildEmpty.setAnimaltype("0");
                                feedingPlanChildEmpty.setVaccines("");
                                feedingPlanChildEmpty.setVaccinesid(null);
                                feedingPlanChildEmpty.setNumber("");
                                feedingPlanChildEmpty.setCompany("");
                                feedingPlanChildEmpty.setCompanyid(null);
                                feedingPlanChildEmpty.setMany("0");
                                ArrayList constanctModels1=feedingPlanWeekEmpty.getChildlist();
                                for(int j=0;j<constanctModels1.size();j++){
                                    FeedingPlanChildEmpty feedingPlanChildEmpty1=(FeedingPlanChildEmpty)constanctModels1.get(j);
                                    if(feedingPlanChildEmpty1.getId().equals(feedingPlanChildEmpty.getId())){
                                        feedingPlanChildEmpty.setMany("1");
                                    }
                                }
                                dialogOneList.add(feedingPlanChildEmpty);
                            }
                            setDialog(weekposition);
                        }else{
                            Utils.MyToast(VaccinesPlanActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){

                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //新增“疫苗”
    public void AddOrModifyVaccine(final String name, String id, final ArrayList mySlist,final DialogFeedingAdapter dialogWeekAdapters){
        try{
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("Id",id);
            jsonObject.put("Name",name);
            jsonObject.put("DataType","2");
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/MasterData/AddOrModifyVaccine", jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev","AddOrModifyVaccine接口调用失败"+e.toString());
                    Utils.MyToast(VaccinesPlanActivity.this,getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    try {
                        MyLog.i("dev","AddOrModifyVaccine接口调用成功"+response);
                        JSONObject object = new JSONObject(response);
                        String code=object.getString("Code");
                        if(code.equals("1000")){
                            JSONObject jsonObject1=object.getJSONObject("Data");
                            String Id=jsonObject1.getString("Id");
                            //首先添加到列表第一个位置
                            FeedingPlanChildEmpty feedingPlanChildEmpty=new FeedingPlanChildEmpty();
                            feedingPlanChildEmpty.setName(name);
                            feedingPlanChildEmpty.setId(Id);
                            feedingPlanChildEmpty.setEditOrLook(editOrLook);
                            feedingPlanChildEmpty.setAnimaltype("0");
                            feedingPlanChildEmpty.setVaccines("");
                            feedingPlanChildEmpty.setVaccinesid(null);
                            feedingPlanChildEmpty.setNumber("");
                            feedingPlanChildEmpty.setCompany("");
                            feedingPlanChildEmpty.setCompanyid(null);
                            feedingPlanChildEmpty.setMany("0");
                            // The new item goes to index 0 of both the master list and the
                            // dialog's view, so it appears at the top and survives the next search
                            // rebuild.
                            dialogOneList.add(0,feedingPlanChildEmpty);
                            mySlist.add(0,feedingPlanChildEmpty);
                            dialogWeekAdapters.notifyDataSetChanged();
                        }else{
                            Utils.MyToast(VaccinesPlanActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){

                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //新增“用药”
    public void AddOrModifyMedichine(final String name, String id, final ArrayList mySlist,final DialogFeedingAdapter dialogWeekAdapters){
        try{
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("Id",id);
            jsonObject.put("Name",name);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/MasterData/AddOrModifyMedichine", jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev","AddOrModifyMedichine接口调用失败"+e.toString());
                    Utils.MyToast(VaccinesPlanActivity.this,getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    try {
                        MyLog.i("dev","AddOrModifyMedichine接口调用成功"+response);
                        JSONObject object = new JSONObject(response);
                        String code=object.getString("Code");
                        if(code.equals("1000")){
                            JSONObject jsonObject1=object.getJSONObject("Data");
                            String Id=jsonObject1.getString("Id");
                            //首先添加到列表第一个位置
                            FeedingPlanChildEmpty feedingPlanChildEmpty=new FeedingPlanChildEmpty();
                            feedingPlanChildEmpty.setName(name);
                            feedingPlanChildEmpty.setId(Id);
                            feedingPlanChildEmpty.setEditOrLook(editOrLook);
                            feedingPlanChildEmpty.setAnimaltype("0");
                            feedingPlanChildEmpty.setVaccines("");
                            feedingPlanChildEmpty.setVaccinesid(null);
                            feedingPlanChildEmpty.setNumber("");
                            feedingPlanChildEmpty.setCompany("");
                            feedingPlanChildEmpty.setCompanyid(null);
                            feedingPlanChildEmpty.setMany("0");
                            dialogOneList.add(0,feedingPlanChildEmpty);
                            mySlist.add(0,feedingPlanChildEmpty);
                            dialogWeekAdapters.notifyDataSetChanged();
                        }else{
                            Utils.MyToast(VaccinesPlanActivity.this,getResources().getString(R.string.network_error));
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
     * keepOrCopy controls what happens after a successful save. 0 returns to view mode and reloads
     * the saved record. 1 closes the screen. 2 returns to view mode and opens TungManageActivity
     * when IsEnable is "true".
     */
    public void setSubmitHttp(String submit,final int keepOrCopy){
        MyLog.i("dev","submit:"+submit);
        try{
            String url;
            if(vaccineOrDrug.equals("0")){
                url="api/MasterData/AddOrModifyVaccinePlanTemp";
            }else{
                url="api/MasterData/AddOrModifyPharmacyPlanTemp";
            }
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+url, submit, this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev","疫苗用药接口调用失败"+e.toString());
                    Utils.MyToast(VaccinesPlanActivity.this,getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    try {
                        MyLog.i("dev","疫苗用药调用成功"+response);
                        JSONObject object = new JSONObject(response);
                        String code=object.getString("Code");
                        if(code.equals("1000")){
                            JSONObject object1=object.getJSONObject("Data");
                            // The server's id replaces Id, so the reload, Apply and later saves
                            // all use the stored record.
                            Id=object1.getString("Id");
                            Utils.MyToast(VaccinesPlanActivity.this,getResources().getString(R.string.add_farmer_custom_keepsubmit));
                            // In mode 0, view mode is restored the same way init does it: inputs
                            // locked, edit label shown, and the record reloaded with name
                            // overwrite on.
                            if (keepOrCopy == 0) {
                                setEnabled(false);
                                myvalue++;
                                editOrLook = "0";
                                feeding_keep.setText(getResources().getString(R.string.see_farmer_edit));
                                getMessage(Id, 0);
                            }else if(keepOrCopy==1){
                                //保存后退出
                                finish();
                            }else if(keepOrCopy==2){
                                //点击应用
                                myvalue++;
                                editOrLook = "0";
                                feeding_keep.setText(getResources().getString(R.string.see_farmer_edit));
                                if(IsEnable.equals("true")){
                                    Intent intent=new Intent();
                                    intent.setClass(VaccinesPlanActivity.this,TungManageActivity.class);
                                    intent.putExtra("farmerid",farmerid);
                                    intent.putExtra("modeid",Id);
                                    intent.putExtra("farmername",farmername);
                                    intent.putExtra("Phase",stage);
                                    intent.putExtra("BreedingMethods","0");//疫苗不比较类型
                                    intent.putExtra("FeedOrVaccineOrDrug",getIntent().getStringExtra("FeedOrVaccineOrDrug"));
                                    intent.putExtra("inputtype","3");
                                    startActivity(intent);
                                }else{
                                    Utils.MyToast(VaccinesPlanActivity.this,getString(R.string.planlist_toast_IsEnable));
                                }
                            }
                            // After any successful save, TempType "2" sends later saves down the
                            // custom-template branch in setSubmit, which uses Id. It also makes
                            // the edit button reload rather than open the copy dialog.
                            TempType = "2";
                        }else{
                            // Code 601 gets its own toast; any other failure code shows the
                            // network error.
                            if(code.equals("601")){
                                Utils.MyToast(VaccinesPlanActivity.this,getResources().getString(R.string.feeding_toast_inputdate));
                            }else {
                                Utils.MyToast(VaccinesPlanActivity.this, getResources().getString(R.string.network_error));
                            }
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
     * The myvalue parameter hides the field of the same name. 0 overwrites feeding_name with the
     * loaded TempName, and 1 keeps the name already typed.
     */
    public void getMessage(String Id,final int myvalue){
        try{
            String url;
            JSONObject jsonObject = new JSONObject();
            // The button visibility is set before the request goes out, whether or not it
            // succeeds. Template loads from address "1" keep save and apply visible.
            if(address.equals("1")||address.equals("2")||address.equals("3")){
                jsonObject.put("TempId",Id);
                if(vaccineOrDrug.equals("0")){
                    //疫苗库
                    url="api/MasterData/GetVaccinePlanTempIncludeWeekPlanTemp";
                }else{
                    url="api/MasterData/GetPharmacyPlanTempIncludeWeekPlanTemp";
                }
                if(address.equals("2")||address.equals("3")){
                    //隐藏保存、应用
                    feeding_keep.setVisibility(View.GONE);
                    feeding_application.setVisibility(View.GONE);
                }
            }else{
                jsonObject.put("PlanId",Id);
                if(vaccineOrDrug.equals("0")){
                    //疫苗库
                    url="api/MasterData/GetSettingRoomVaccinePlanIncludeWeekItem";
                }else{
                    url="api/MasterData/GetSettingRoomPharmacyPlanIncludeWeekItem";
                }
                feeding_keep.setVisibility(View.GONE);
                feeding_application.setVisibility(View.GONE);
            }
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+url, jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev","疫苗用药message接口调用失败"+e.toString());
                    Utils.MyToast(VaccinesPlanActivity.this,getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    try {
                        MyLog.i("dev","疫苗用药message调用成功"+response);
                        JSONObject object = new JSONObject(response);
                        String code=object.getString("Code");
                        if(code.equals("1000")){
                            // The list is cleared first, then rebuilt through getWeek, so the
                            // loaded plan replaces whatever the strip held.
                            weekList.clear();
                            JSONObject object1=object.getJSONObject("Data");
                            String id=object1.getString("Id");
                            MyLog.i("dev","idsss:"+id);
                            String TempName=object1.getString("TempName");
                            String SourcesOfInformation=object1.getString("SourcesOfInformation");
                            // Android's org.json getString returns the text "null" for a JSON
                            // null, so that value is turned into an empty watermark here.
                            if(SourcesOfInformation.equals("null")){
                                SourcesOfInformation="";
                            }
                            feeding_watermark.setText(SourcesOfInformation);
                            if(myvalue==0) {
                                feeding_name.setText(TempName);
                            }
                            stage=object1.getString("Phase");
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
                                feeding_laying.setTextColor(getResources().getColor(R.color.mywhite));
                                feeding_laying.setBackground(getResources().getDrawable(R.drawable.radius_feeding_button));
                                feeding_child.setTextColor(getResources().getColor(R.color.mywhitetwo));
                                feeding_child.setBackground(getResources().getDrawable(R.drawable.chart_list_board));
                                feeding_grow.setTextColor(getResources().getColor(R.color.mywhitetwo));
                                feeding_grow.setBackground(getResources().getDrawable(R.drawable.chart_list_board));
                            }
                            String OrgId=object1.getString("OrgId");
                            JSONArray WeekPlans=object1.getJSONArray("WeekPlans");
                            // The day count is the highest day among the WeekPlans entries:
                            // "D07" gives 7 and "D12" gives 12. An empty WeekPlans gives 0.
                            int len=0;
                            for(int k=0;k<WeekPlans.length();k++){
                                JSONObject object2=WeekPlans.getJSONObject(k);
                                String WeekNo=object2.getString("WeekNo");
                                int day;
                                if(WeekNo.indexOf("D0")!=-1){
                                    day=Integer.parseInt(WeekNo.substring(2));
                                }else{
                                    day=Integer.parseInt(WeekNo.substring(1));
                                }
                                if(day>len){
                                    len=day;
                                }
                            }
                           // The strip shows at least seven days. A plan with no WeekPlans, or
                           // only early days, still gets D01 to D07.
                           if(len<7){
                               len=7;
                           }
                            //建立week
                            getWeek(len+1);
                            for(int j=0;j<WeekPlans.length();j++){
                                FeedingPlanWeekEmpty feedingPlanWeekEmpty=new FeedingPlanWeekEmpty();
                                JSONObject object3=WeekPlans.getJSONObject(j);
                                String TempId=object3.getString("TempId");
                                String WeekNo1=object3.getString("WeekNo");
                                JSONArray Polyculturejson=object3.getJSONArray("Polyculture");
                                ArrayList Polyculture=setMessageList(Polyculturejson);
                                MyLog.i("dev","childlist:"+Polyculture.size()+"   "+WeekPlans.length());
                                feedingPlanWeekEmpty.setTime(WeekNo1);
                                feedingPlanWeekEmpty.setType("0");
                                feedingPlanWeekEmpty.setChartOrBox("1");
                                feedingPlanWeekEmpty.setChildlist(Polyculture);
                                //覆盖原来的
                                int n;
                                if(WeekNo1.indexOf("D0")!=-1){
                                    n=Integer.parseInt(WeekNo1.substring(2));
                                }else{
                                    n=Integer.parseInt(WeekNo1.substring(1));
                                }
                                // Each loaded day replaces the blank tile at index day-1. Days
                                // absent from WeekPlans keep the empty tiles from getWeek.
                                weekList.set(n-1,feedingPlanWeekEmpty);
                            }
                            weekAdapter.notifyDataSetChanged();
                            MyLog.i("dev","运行了这里22222");
                        }else{
                            Utils.MyToast(VaccinesPlanActivity.this,getResources().getString(R.string.network_error));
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
     * Converts one day's Polyculture array into child items, using the key names chosen by
     * vaccineOrDrug. If a field is missing, the method stops there and returns the items built up
     * to that point.
     */
    private ArrayList setMessageList(JSONArray array){
        ArrayList list=new ArrayList();
        try{
            for(int i=0;i<array.length();i++){
                JSONObject object3=array.getJSONObject(i);
                String VaccineId;
                String VaccineName;
                if(vaccineOrDrug.equals("0")){
                    VaccineId=object3.getString("VaccineId");
                    VaccineName=object3.getString("VaccineName");
                }else{
                    VaccineId=object3.getString("MedichineId");
                    VaccineName=object3.getString("MedichineName");
                }
                String Dosage=object3.getString("Dosage");
                String UnitId=object3.getString("UnitId");
                // As with the watermark, a JSON null comes back as the text "null". Both ids are
                // turned into real nulls to match candidates that were never detailed.
                if(UnitId.equals("null")){
                    UnitId=null;
                }
                String UnitName=object3.getString("UnitName");
                String ApplicationMethodId=object3.getString("ApplicationMethodId");
                if(ApplicationMethodId.equals("null")){
                    ApplicationMethodId=null;
                }
                String ApplicationMethodName=object3.getString("ApplicationMethodName");
                FeedingPlanChildEmpty feedingPlanChildEmpty=new FeedingPlanChildEmpty();
                feedingPlanChildEmpty.setName(VaccineName);
                feedingPlanChildEmpty.setId(VaccineId);
                feedingPlanChildEmpty.setEditOrLook(editOrLook);
                // An empty dose marks the item as not yet detailed ("0"), and any dose marks it as
                // detailed ("1").
                if(Dosage.equals("")){
                    feedingPlanChildEmpty.setAnimaltype("0");
                }else{
                    feedingPlanChildEmpty.setAnimaltype("1");
                }
                feedingPlanChildEmpty.setVaccines(ApplicationMethodName);
                feedingPlanChildEmpty.setVaccinesid(ApplicationMethodId);
                feedingPlanChildEmpty.setNumber(Dosage);
                feedingPlanChildEmpty.setCompany(UnitName);
                feedingPlanChildEmpty.setCompanyid(UnitId);
                // Every loaded item is checked, so the day's items open ticked when the selection
                // dialog compares ids.
                feedingPlanChildEmpty.setMany("1");
                list.add(feedingPlanChildEmpty);
            }
        }catch (Exception e){

        }
        return list;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除栈中
        ActivityCollector.removeActivity(this);
    }
    /**
     * Handles the Back key the same way as the on-screen back button: it leaves at once when there
     * are no days, and asks about saving while the button shows the save label. It returns false
     * for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            MyLog.i("dev","weekList:"+weekList.size());
            if(weekList.size()==0){
                finish();
            }else{
                if(feeding_keep.getText().toString().trim().equals(getResources().getString(R.string.add_farmer_custom_keep))){
                    Utils.HuiDiao huiDiao=new Utils.HuiDiao() {
                        @Override
                        public void success(final TextView textView, final TextView textView1, final Dialog dialog) {
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                            textView1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    //保存
                                    String submit=setSubmit();
                                    if(!submit.equals("")){
                                        setSubmitHttp(submit,1);
                                    }
                                }
                            });
                            textView1.setBackground(getResources().getDrawable(R.drawable.radius_blue_bottomright));
                        }
                    };
                    Utils.getDialogoutho(huiDiao,VaccinesPlanActivity.this,getResources().getString(R.string.chicken_tips),getResources().getString(R.string.feeding_dialog_keep),getResources().getString(R.string.mydata_cancel),getResources().getString(R.string.mydata_confirm));
                }else{
                    finish();
                }
            }
        }

        return false;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The language is applied again on every resume.
        Utils.setContextLanguage(this);
    }
}
