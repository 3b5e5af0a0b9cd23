/*
 * Shows water-use figures, in litres, for one farm and one room chosen from lists fetched from the
 * server. onCreate calls init, which calls setfarmer. setfarmer picks the first farm and calls
 * setRooml with select 0. setRooml picks the first room and calls getdrinklist, which fills
 * chartlist with one DrinkEmpty per column for drinkadapter. The right-hand panel edits a pending
 * choice held in farmerid and tungid; only its OK button copies that choice into farmerid2 and
 * tungid2 and reloads, and every chart and navigation button reads those committed copies. The
 * summary area switches between a per-column total chart (getChartZero), a time chart over 24, 7
 * or 30 units (getChart0) and a collapsed header; both charts rebuild historylistt for the
 * getHistory dialog, while getChart fills a single row's series in place.
 */
package com.cytanex.user.farmerzai.drink;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.CombinedChart;
import com.cytanex.user.farmerzai.DrinkPlanePictureActivity;
import com.cytanex.user.farmerzai.FarmerDetailsActivity;
import com.cytanex.user.farmerzai.MyActivity;
import com.cytanex.user.farmerzai.MyAdapter.ChartHistoryAdapter;
import com.cytanex.user.farmerzai.MyAdapter.DrinkAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ChartHistoryEmpty;
import com.cytanex.user.farmerzai.empty.ChartHistoryZeroEmpty;
import com.cytanex.user.farmerzai.empty.Drink2Empty;
import com.cytanex.user.farmerzai.empty.DrinkEmpty;
import com.cytanex.user.farmerzai.empty.DrinkNameEmpty;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.popwin.ChartPopWindow;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps two copies of the farm and room selection. farmerid and tungid hold what the open panel
 * shows, and farmerid2 and tungid2 hold what was last confirmed. The panel, the summary charts and
 * the rows each read a fixed one of the two, so a maintainer adding a new request must choose the
 * copy to match: the committed pair for anything that shows data, the pending pair only inside the
 * panel.
 */
public class DrinkActivity extends MyActivity {


    private ImageView titlebar_back;
    private TextView titlebar_title;
    private RecyclerView drink_recycle;
    private ImageView titlebar_right;
    private TextView drink_title;
    private LinearLayout messagenull;
    /**
     * Hidden and shown together with controller__rightdialog, controller_right_bottom and
     * controller_right_left every time the panel opens or closes, so a new panel view must be
     * added to all four visibility blocks in onclick.
     */
    private LinearLayout controller_transparent;
    private ScrollView controller__rightdialog;
    private LinearLayout controller_right_farmer;
    private TextView controller_right_farmername;
    private LinearLayout controller_right_tung;
    private TextView controller_right_tungname;
    private LinearLayout controller_right_bottom;
    private TextView controller_right_cancel;
    private TextView controller_right_ok;
    private TextView controller_right_left;

    /**
     * Backing list of drinkadapter. getdrinklist clears and refills it with one DrinkEmpty per
     * column, and getChart and drinkinput replace single entries with set before calling
     * notifyDataSetChanged. Because the adapter was built on this list object, the field must not
     * be reassigned, only mutated.
     */
    private ArrayList chartlist=new ArrayList<DrinkEmpty>();
    /**
     * Farm choices for the panel popup. setfarmer adds a placeholder with id "-1" first and then
     * one entry per farm; it appends without clearing, and nothing else in this class changes the
     * list.
     */
    private ArrayList farmerlist=new ArrayList<UsuallyEmpty>();
    /**
     * Room choices for the panel popup. setRooml clears it on each successful response and
     * rebuilds it with a placeholder whose id is "-1" at index 0.
     */
    private ArrayList tunglist=new ArrayList<UsuallyEmpty>();
    private String userid;
    /**
     * Pending farm id, edited through the panel popup. It is reset from farmerid2 each time the
     * panel opens and is copied back into farmerid2 only by controller_right_ok.
     */
    private String farmerid;
    /**
     * Pending room id. It starts at "-1", is set back to "-1" whenever a different farm is picked
     * in the panel, and is committed to tungid2 by controller_right_ok.
     */
    private String tungid="-1";
    private String tungid2="-1";
    /**
     * True while the right-hand panel is open. titlebar_right flips it, and the close, cancel and
     * OK buttons set it to false.
     */
    private boolean rightselect=false;
    /**
     * Committed farm id, used by all summary charts, row charts and outgoing intents. It stays
     * "-1" until setfarmer receives at least one farm.
     */
    private String farmerid2="-1";
    /**
     * Committed farm and room names. They are restored into the panel text each time it opens;
     * controller_right_ok reads them back from the panel TextViews, trimmed.
     */
    private String farmername2="";
    private String tungname2="";
    private DrinkAdapter drinkadapter;
    private LinearLayout drink_sum_linear;
    private TextView drink_sum;
    private TextView drink_name;
    private TextView drink_policetimes;
    private ImageView drink_img0;
    private LinearLayout drink_sum_head2;
    private ImageView drink_img1;
    private ImageView drink_img2;
    private ImageView drink_img3;
    private CombinedChart drink_line2;
    private CombinedChart drink_line;
    private TextView drink_lineone;
    private TextView drink_linetwo;
    private LinearLayout drink_line_total;
    private LinearLayout drink_date;
    private TextView drink_data24;
    private TextView drink_data7;
    private TextView drink_data30;
    private ImageView titlebar_righttwo;
    private ImageView titlebar_rightthree;
    private TextView drink_company_ml;
    private TextView messagenull_text;
    private TextView messagenull_botton;
    /**
     * Copied from the Collect object by getdrinklist and stored on every DrinkEmpty built in the
     * same response. A value of "0" switches the empty view into a prompt whose button opens
     * FarmerDetailsActivity.
     */
    private String SingleOrDouble_Layout;
    /**
     * Entries shown by the drink_img0 history dialog. getChartZero and getChart0 each clear it and
     * add at most one ChartHistoryZeroEmpty named after the current drink_name text.
     */
    private ArrayList historylistt=new ArrayList<ChartHistoryZeroEmpty>();
    /**
     * Read once in init. Wherever it equals "zh-CN", labels put the column before the row word; in
     * any other language the row word comes first.
     */
    private String language;
    /**
     * Sent only in the getChart0 request body, under the key "OrgId".
     */
    private String OrgId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity is registered with ActivityCollector here and removed in onDestroy.
        // Utils.setContextLanguage runs before setContentView, so whatever it changes is already
        // in place when the layout is inflated.
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));//顶部通知栏颜色
        Utils.setContextLanguage(this);
        setContentView(R.layout.activity_drink);
        init();
    }

    /**
     * Binds every view, routes all taps to the shared onclick listener, attaches drinkadapter with
     * its item listeners, and reads OrgId and userid. Only then does it call setfarmer, which
     * starts the request chain that fills the screen, so the views and the adapter exist before
     * any response can touch them.
     */
    private void init() {
        language = MyTabbar.getLanguage(this);
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.drinkmessage_title));
        titlebar_title.setGravity(4);
        drink_recycle = (RecyclerView) findViewById(R.id.drink_recycle);
        titlebar_right = (ImageView) findViewById(R.id.titlebar_right);
        titlebar_right.setImageResource(R.mipmap.rightmenu);
        drink_title = (TextView) findViewById(R.id.drink_title);
        messagenull = (LinearLayout) findViewById(R.id.messagenull);
        controller_transparent = (LinearLayout) findViewById(R.id.controller_transparent);
        controller__rightdialog = (ScrollView) findViewById(R.id.controller__rightdialog);
        controller_right_farmer = (LinearLayout) findViewById(R.id.controller_right_farmer);
        controller_right_farmername = (TextView) findViewById(R.id.controller_right_farmername);
        controller_right_tung = (LinearLayout) findViewById(R.id.controller_right_tung);
        controller_right_tungname = (TextView) findViewById(R.id.controller_right_tungname);
        controller_right_bottom = (LinearLayout) findViewById(R.id.controller_right_bottom);
        controller_right_cancel = (TextView) findViewById(R.id.controller_right_cancel);
        controller_right_ok = (TextView) findViewById(R.id.controller_right_ok);
        controller_right_left = (TextView) findViewById(R.id.controller_right_left);
        drink_sum_linear = (LinearLayout) findViewById(R.id.drink_sum_linear);
        drink_sum_head2 = (LinearLayout) findViewById(R.id.drink_sum_head2);
        drink_sum = (TextView) findViewById(R.id.drink_sum);
        drink_name = (TextView) findViewById(R.id.drink_name);
        drink_policetimes = (TextView) findViewById(R.id.drink_policetimes);
        drink_img0 = (ImageView) findViewById(R.id.drink_img0);
        drink_img1 = (ImageView) findViewById(R.id.drink_img1);
        drink_img2 = (ImageView) findViewById(R.id.drink_img2);
        drink_img3 = (ImageView) findViewById(R.id.drink_img3);
        drink_line = (CombinedChart) findViewById(R.id.drink_line);
        drink_line2 = (CombinedChart) findViewById(R.id.drink_line2);
        drink_company_ml = (TextView) findViewById(R.id.drink_company_ml);
        drink_date = (LinearLayout) findViewById(R.id.drink_date);
        drink_lineone = (TextView) findViewById(R.id.drink_lineone);
        drink_linetwo = (TextView) findViewById(R.id.drink_linetwo);
        drink_line_total = (LinearLayout) findViewById(R.id.drink_line_total);
        drink_data24 = (TextView) findViewById(R.id.drink_data24);
        drink_data7 = (TextView) findViewById(R.id.drink_data7);
        drink_data30 = (TextView) findViewById(R.id.drink_data30);
        titlebar_righttwo = (ImageView) findViewById(R.id.titlebar_righttwo);
        // Reads the language through MyTabbar again instead of the language field set above; both
        // come from the same call, so the two agree.
        if (MyTabbar.getLanguage(this).equals("zh-CN")){
            titlebar_righttwo.setImageResource(R.mipmap.drink_right);
        }else{
            titlebar_righttwo.setImageResource(R.mipmap.drink_right_en);
        }
        titlebar_rightthree = (ImageView) findViewById(R.id.titlebar_rightthree);
        titlebar_rightthree.setImageResource(R.mipmap.home_drink);
        messagenull_text = (TextView) findViewById(R.id.messagenull_text);
        messagenull_botton = (TextView) findViewById(R.id.messagenull_botton);

        // All these views share the single onclick listener, which dispatches on view.getId(). A
        // new button needs both a line here and a case there.
        messagenull_botton.setOnClickListener(onclick);
        titlebar_rightthree.setOnClickListener(onclick);
        drink_lineone.setOnClickListener(onclick);
        drink_linetwo.setOnClickListener(onclick);
        drink_data24.setOnClickListener(onclick);
        drink_data7.setOnClickListener(onclick);
        drink_data30.setOnClickListener(onclick);
        drink_img0.setOnClickListener(onclick);
        drink_img1.setOnClickListener(onclick);
        drink_img2.setOnClickListener(onclick);
        drink_img3.setOnClickListener(onclick);
        titlebar_right.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);
        controller_right_farmer.setOnClickListener(onclick);
        controller_right_tung.setOnClickListener(onclick);
        controller_right_cancel.setOnClickListener(onclick);
        controller_right_ok.setOnClickListener(onclick);
        controller_right_left.setOnClickListener(onclick);
        titlebar_righttwo.setOnClickListener(onclick);
        // The adapter is built on chartlist itself, and drinkinput is registered with it so that
        // legend taps inside a row come back to this activity.
        drinkadapter=new DrinkAdapter(R.layout.list_drinkchart,chartlist,this);
        drink_recycle.setAdapter(drinkadapter);
        drinkadapter.setOnmyinput(drinkinput);
        drink_recycle.setLayoutManager(new LinearLayoutManager(this));
        drinkadapter.notifyDataSetChanged();
        drinkadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // Works out which row button was tapped. The range buttons and drinkchart_img2 call
            // getChart for that row's column with the row's FarmRoomId and device id.
            // drinkchart_img0 opens that row's stored history with select 1, so the block names
            // keep their default colour. drinkchart_img1 collapses the row locally without a
            // request.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Column-row buttons use the committed farmerid2, the farm the rows were loaded
                // for.
                DrinkEmpty myempty= (DrinkEmpty) chartlist.get(position);
                switch (view.getId()){
                    case R.id.drinkchart_data24:
                        // Passes the same DrinkEmpty and position, so getChart can store the
                        // fetched series on this object and put it back at the same index.
                        getChart(myempty,position,farmerid2,myempty.getFarmRoomId(),"24",myempty.getDevcietId());
                        break;
                    case R.id.drinkchart_data7:
                        getChart(myempty,position,farmerid2,myempty.getFarmRoomId(),"7",myempty.getDevcietId());
                        break;
                    case R.id.drinkchart_data30:
                        getChart(myempty,position,farmerid2,myempty.getFarmRoomId(),"30",myempty.getDevcietId());
                        break;
                    case R.id.drinkchart_img0:
                        getHistory(myempty.getHistorylist(),1);
                        break;
                    case R.id.drinkchart_img1:
                        // Setting both Drink_dash and Select back to "0" returns the row to the
                        // state getdrinklist gives a new row; the series already fetched stay on
                        // the object.
                        myempty.setDrink_dash("0");
                        myempty.setSelect("0");
                        chartlist.set(position, myempty);
                        drinkadapter.notifyDataSetChanged();
                        break;
                    case R.id.drinkchart_img2:
                        // Reloads the row with the 24-unit range, the same request as
                        // drinkchart_data24.
                        getChart(myempty,position,farmerid2,myempty.getFarmRoomId(),"24",myempty.getDevcietId());
                        break;
                }
            }
        });

        OrgId = MyTabbar.getOrgId(this);
        userid= MyTabbar.getUserid(this);
        setfarmer(userid);

    }

    /**
     * Touch-down and touch-up coordinates written by the touch listeners in getHistory. They are
     * fields so the anonymous listeners can assign them, and every grid in every dialog shares
     * them.
     */
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;
    /**
     * Builds and shows a dialog with one block per ChartHistoryZeroEmpty in list, each holding a
     * name and a three-column grid of value and time entries. select 0 (the summary history) tints
     * the names blue; any other value keeps the layout's own colour. Tapping a name, or tapping a
     * grid without moving, closes the dialog.
     */
    private void getHistory(ArrayList list,int select){

        LinearLayout mylayoutemail = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_chart_a, null);
        final Dialog zhiding_dialog = new Dialog(this, R.style.dialog);
        zhiding_dialog.setCanceledOnTouchOutside(true);
        zhiding_dialog.setCancelable(true);
        zhiding_dialog.setContentView(mylayoutemail);
        int width = Utils.getWidth(this);
        int height = Utils.getHeight(this);
        int zhuangtai=Utils.getZhuangTai(this);
        int touxiang=getResources().getDimensionPixelSize(R.dimen.x80);

        // 设置宽度
        ViewGroup.LayoutParams lp = mylayoutemail.getLayoutParams();
        // The dialog content is made as wide as Utils.getWidth reports; the height is left to the
        // layout.
        lp.width = width ;
        mylayoutemail.setLayoutParams(lp);
        zhiding_dialog.show();

        // The blocks are added into dialog_layout from the content view set above, after the
        // dialog has been shown.
        LinearLayout dialog_layout= (LinearLayout) zhiding_dialog.findViewById(R.id.dialog_layout);

        // Each entry becomes one block, added in list order. An empty list gives a dialog with no
        // blocks.
        for(int i=0;i<list.size();i++) {
            ChartHistoryZeroEmpty empty = (ChartHistoryZeroEmpty) list.get(i);
            LinearLayout mylayoutemail2 = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_chart_b, null);
            TextView dialog_chart_name = (TextView) mylayoutemail2.findViewById(R.id.dialog_chart_name);
            RecyclerView dialog_chart_recycle = (RecyclerView) mylayoutemail2.findViewById(R.id.dialog_chart_recycle);
            if (select==0){
                dialog_chart_name.setTextColor(getResources().getColor(R.color.myblue));
            }
            dialog_chart_name.setText(empty.getName());
            dialog_chart_recycle.setAdapter(new ChartHistoryAdapter(R.layout.item_dialog_drinkchart_sumhistory, empty.getZerolist(), this));
            dialog_chart_recycle.setLayoutManager(new GridLayoutManager(this, 3));
            // A tap on any block name closes the whole dialog, not just that block.
            dialog_chart_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    zhiding_dialog.dismiss();
                }
            });


            dialog_chart_recycle.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    //点击（未移动）时关闭对话框
                    if(event.getAction() == MotionEvent.ACTION_DOWN) {
                        //当手指按下的时候
                        x1 = event.getX();
                        // The down position is kept so the up event can tell a tap from a drag.
                        y1 = event.getY();
                    }
                    // Returning false below leaves the event to the RecyclerView, so scrolling
                    // still works. The comparison is exact: down at (10, 20) and up at (10, 20)
                    // closes the dialog, while up at (10, 21) counts as movement and keeps it
                    // open.
                    if(event.getAction() == MotionEvent.ACTION_UP) {
                        //当手指离开的时候
                        x2 = event.getX();
                        y2 = event.getY();
                        if(x1 == x2 && y1 == y2) {
                            zhiding_dialog.dismiss();
                        }
                    }

                    return false;
                }
            });

            dialog_layout.addView(mylayoutemail2);
        }
    }



    /**
     * Called by drinkadapter with a row index and a legend-entry index inside that row. It flips
     * the entry's Sleate between "1" and "0" (getChart creates every entry as "1"); any value
     * other than "1" becomes "1". The entry, the list and the row are written back with set before
     * the adapter is refreshed.
     */
    DrinkAdapter.DrinkInput drinkinput=new DrinkAdapter.DrinkInput() {
        @Override
        public void onInput(int position,int position2) {
            MyLog.i("wang","我运行了回调");
            DrinkEmpty myempty=(DrinkEmpty) chartlist.get(position);
            ArrayList drinknamelist=myempty.getDrinknamelist();
            DrinkNameEmpty myemptys=(DrinkNameEmpty) drinknamelist.get(position2);
            if (myemptys.getSleate().equals("1")){
                myemptys.setSleate("0");
            }else{
                myemptys.setSleate("1");
            }
            drinknamelist.set(position2,myemptys);
            myempty.setDrinknamelist(drinknamelist);
            chartlist.set(position,myempty);
            drinkadapter.notifyDataSetChanged();
        }
    };

    //点击监听
    View.OnClickListener onclick = new View.OnClickListener() {
        // Handles every view wired in init. Summary buttons and intents always use the committed
        // farmerid2 and tungid2, while the panel popups write only the pending farmerid and
        // tungid.
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.titlebar_back://返回上级
                    DrinkActivity.this.finish();
                    break;
                case R.id.titlebar_right:
                    // Opening the panel copies the committed selection into the pending one and
                    // into the panel text, so an earlier edit that was cancelled is discarded. For
                    // example, after picking farm B and cancelling while farm A is committed,
                    // reopening shows farm A again and farmerid is A's id.
                    if (rightselect){
                        rightselect=false;
                        controller_transparent.setVisibility(View.GONE);
                        controller__rightdialog.setVisibility(View.GONE);
                        controller_right_bottom.setVisibility(View.GONE);
                        controller_right_left.setVisibility(View.GONE);
                    }else{
                        rightselect=true;
                        controller_transparent.setVisibility(View.VISIBLE);
                        controller__rightdialog.setVisibility(View.VISIBLE);
                        controller_right_bottom.setVisibility(View.VISIBLE);
                        controller_right_left.setVisibility(View.VISIBLE);
                        farmerid=farmerid2;
                        tungid=tungid2;
                        controller_right_farmername.setText(farmername2);
                        controller_right_tungname.setText(tungname2);
                    }
                    break;
                case R.id.controller_right_farmer:
                    // farmerlist is empty only until setfarmer has a successful response, because
                    // from then on the placeholder is always present.
                    if (farmerlist.size()!=0) {
                        ChartPopWindow pop=new ChartPopWindow(DrinkActivity.this,farmerlist);
                        PopupWindowCompat.showAsDropDown(pop, controller_right_farmer,0,0, Gravity.START);
                        pop.setOnmyinput(new ChartPopWindow.ProvinceInput() {
                            @Override
                            public void onInput(UsuallyEmpty myempty) {
                                try{
                                    controller_right_farmername.setText(myempty.getName());
                                    controller_right_tungname.setText("");
                                    farmerid=myempty.getId();
                                    tungid="-1";
                                    setRooml(myempty.getId(),1);
                                }catch(Exception e){

                                }
                            }
                        });


                    }else{
                        Utils.MyToast(DrinkActivity.this,getResources().getString(R.string.data_farmernumber));
                    }
                    break;
                case R.id.controller_right_tung:
                    // tunglist is empty until the first successful setRooml response; after that
                    // it holds at least the "-1" placeholder.
                    if (tunglist.size()!=0) {
                        ChartPopWindow pop=new ChartPopWindow(DrinkActivity.this,tunglist);
                        PopupWindowCompat.showAsDropDown(pop, controller_right_tung,0, 0, Gravity.START);
                        pop.setOnmyinput(new ChartPopWindow.ProvinceInput() {
                            @Override
                            public void onInput(UsuallyEmpty myempty) {
                                try{
                                    controller_right_tungname.setText(myempty.getName());
                                    tungid=myempty.getId();
                                }catch(Exception e){

                                }
                            }
                        });

                    }else{
                        Utils.MyToast(DrinkActivity.this,getResources().getString(R.string.data_tungnumber));
                    }
                    break;
                // Closes the panel without committing. The pending values stay changed, but the
                // next time the panel opens they are overwritten from the committed ones.
                case R.id.controller_right_left:
                    rightselect=false;
                    controller_transparent.setVisibility(View.GONE);
                    controller__rightdialog.setVisibility(View.GONE);
                    controller_right_bottom.setVisibility(View.GONE);
                    controller_right_left.setVisibility(View.GONE);
                    break;
                // Does the same as controller_right_left: closes the panel without committing
                // anything.
                case R.id.controller_right_cancel:
                    rightselect=false;
                    controller_transparent.setVisibility(View.GONE);
                    controller__rightdialog.setVisibility(View.GONE);
                    controller_right_bottom.setVisibility(View.GONE);
                    controller_right_left.setVisibility(View.GONE);
                    break;
                // Commits the pending selection and reloads the rows. tungid may still be "-1" if
                // no room was picked after a farm change, and it is sent like that. The history
                // button is hidden because historylistt still describes the old selection until a
                // summary chart loads again.
                case R.id.controller_right_ok:
                    rightselect=false;
                    controller_transparent.setVisibility(View.GONE);
                    controller__rightdialog.setVisibility(View.GONE);
                    controller_right_bottom.setVisibility(View.GONE);
                    controller_right_left.setVisibility(View.GONE);
                    drink_img0.setVisibility(View.GONE);
                    findViewById(R.id.drink_img0_word).setVisibility(View.GONE);
                    farmerid2=farmerid;
                    tungid2=tungid;
                    // The names are taken from the panel TextViews, not from the lists, so they
                    // match exactly what the user saw, trimmed.
                    farmername2=controller_right_farmername.getText().toString().trim();
                    tungname2=controller_right_tungname.getText().toString().trim();
                    getdrinklist(farmerid, tungid);
                    break;
                case R.id.drink_data24:
                    // The range buttons reload the time chart for the committed selection;
                    // getChart0 also highlights the chosen button when the response arrives.
                    getChart0(farmerid2, tungid2,"24");
                    break;
                case R.id.drink_data7:
                    getChart0(farmerid2, tungid2,"7");
                    break;
                case R.id.drink_data30:
                    getChart0(farmerid2, tungid2,"30");
                    break;
                case R.id.drink_lineone:
                    // Marks lineone as selected and hides the range bar, because the per-column
                    // chart from getChartZero has no time range.
                    drink_lineone.setTextColor(getResources().getColor(R.color.mywhite));
                    drink_lineone.setBackground(getResources().getDrawable(R.drawable.chart_data));
                    drink_linetwo.setTextColor(getResources().getColor(R.color.myfont));
                    drink_linetwo.setBackground(getResources().getDrawable(R.drawable.chart_data_gray));
                    drink_date.setVisibility(View.GONE);
                    getChartZero(farmerid2, tungid2);
                    break;
                case R.id.drink_linetwo:
                    // Switches to the time chart and always starts it at the 24-unit range,
                    // whatever range was shown before.
                    drink_lineone.setTextColor(getResources().getColor(R.color.myfont));
                    drink_lineone.setBackground(getResources().getDrawable(R.drawable.chart_data_gray));
                    drink_linetwo.setTextColor(getResources().getColor(R.color.mywhite));
                    drink_linetwo.setBackground(getResources().getDrawable(R.drawable.chart_data));
                    drink_date.setVisibility(View.VISIBLE);
                    getChart0(farmerid2, tungid2,"24");
                    break;
                case R.id.drink_img1:
                    // Collapses the summary back to the header only; historylistt is left as it
                    // is, but its button is hidden.
                    drink_sum_head2.setVisibility(View.VISIBLE);
                    drink_line.setVisibility(View.GONE);
                    drink_line2.setVisibility(View.GONE);
                    drink_date.setVisibility(View.GONE);
                    drink_line_total.setVisibility(View.GONE);
                    drink_company_ml.setVisibility(View.GONE);
                    drink_img0.setVisibility(View.GONE);
                    findViewById(R.id.drink_img0_word).setVisibility(View.GONE);
                    break;
                case R.id.drink_img2:
                    // Does the same as drink_lineone: selects the first tab and loads the
                    // per-column chart.
                    drink_lineone.setTextColor(getResources().getColor(R.color.mywhite));
                    drink_lineone.setBackground(getResources().getDrawable(R.drawable.chart_data));
                    drink_linetwo.setTextColor(getResources().getColor(R.color.myfont));
                    drink_linetwo.setBackground(getResources().getDrawable(R.drawable.chart_data_gray));
                    drink_date.setVisibility(View.GONE);
                    getChartZero(farmerid2, tungid2);
                    break;
                case R.id.drink_img3:
                    // Reloads the rows for the committed selection and hides the summary history
                    // button, as the OK button does.
                    drink_img0.setVisibility(View.GONE);
                    findViewById(R.id.drink_img0_word).setVisibility(View.GONE);
                    getdrinklist(farmerid2, tungid2);
                    break;
                case R.id.drink_img0:
                    // Opens the summary history built by the last getChartZero or getChart0
                    // response; select 0 tints the block names blue.
                    getHistory(historylistt,0);
                    break;
                case R.id.titlebar_rightthree:
                    // Passes the committed farm id, room id and room name. The request code 1000
                    // is shared with the messagenull_botton intent.
                    Intent intent=new Intent();
                    intent.setClass(DrinkActivity.this,DrinkPlanePictureActivity.class);
                    intent.putExtra("FarmID",farmerid2);
                    intent.putExtra("tungid",tungid2);
                    intent.putExtra("tungname",tungname2);
                    DrinkActivity.this.startActivityForResult(intent,1000);
                    break;
                case R.id.titlebar_righttwo:
                    Intent intent2=new Intent();
                    intent2.setClass(DrinkActivity.this,DrinkChildActivity.class);
                    // The extra keys here are "farmerid" and "tungid", unlike "FarmID" in the
                    // other two intents.
                    intent2.putExtra("farmerid",farmerid2);
                    intent2.putExtra("tungid",tungid2);
                    MyLog.i("wang","farmeridtungid:"+farmerid2+"   "+tungid2);
                    DrinkActivity.this.startActivity(intent2);
                    break;
                case R.id.messagenull_botton:
                    // Only reachable while messagenull_botton is visible, which getdrinklist
                    // allows only when SingleOrDouble_Layout is "0".
                    Intent intent3=new Intent();
                    intent3.setClass(DrinkActivity.this,FarmerDetailsActivity.class);
                    intent3.putExtra("location","update");
                    intent3.putExtra("FarmID",farmerid2);
                    DrinkActivity.this.startActivityForResult(intent3,1000);
                    break;

            }
        }
    };


    /**
     * Posts UserId to GetBrandFarmAndUserDropDownList. On Code "1000" it fills farmerlist and
     * commits the first farm as both the pending and the committed choice, then calls setRooml
     * with select 0 so that farm's first room is loaded automatically. Any other code shows the
     * network-error toast, and parse errors inside onResponse are swallowed.
     */
    public void setfarmer(String user){//获取养殖场列表
        try{
            JSONObject jso = new JSONObject();
            jso.put("UserId", user);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+ "api/device/GetBrandFarmAndUserDropDownList",jso.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetBrandFarmAndUserDropDownList接口调用失败"+e.toString());
                    Utils.MyToast(DrinkActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang","GetBrandFarmAndUserDropDownList接口调用成功"+response);
                    try {
                        JSONObject obj = new JSONObject(response);
                        String errorCode = obj.getString("Code");
                        if (errorCode.equals("1000")) {
                            JSONObject Data = obj.getJSONObject("Data");
                            JSONArray FarmList = Data.getJSONArray("FarmList");

                            // The "-1" placeholder goes in before any farm, so it is always first
                            // in the popup.
                            UsuallyEmpty myemptys=new UsuallyEmpty();
                            myemptys.setName(getResources().getString(R.string.useradd_hintbind));
                            myemptys.setId("-1");
                            farmerlist.add(myemptys);

                            // With no farms the empty view is shown and the loop below does
                            // nothing, so no room request is made and farmerid2 stays "-1".
                            if(FarmList.length()==0){
                                drink_recycle.setVisibility(View.GONE);
                                messagenull.setVisibility(View.VISIBLE);
                                drink_sum_linear.setVisibility(View.GONE);
                            }
                            for (int i = 0; i < FarmList.length(); i++) {
                                JSONObject datas = (JSONObject) FarmList.get(i);

                                UsuallyEmpty myempty=new UsuallyEmpty();
                                myempty.setName(datas.getString("FarmName"));
                                myempty.setId(datas.getString("Id"));
                                farmerlist.add(myempty);

                                // Only the first farm triggers setRooml; the other farms are only
                                // added as popup choices.
                                if (i==0)//默认选中第一个养殖场
                                {
                                    drink_title.setText(datas.getString("FarmName"));
                                    farmername2=datas.getString("FarmName");
                                    farmerid2=datas.getString("Id");
                                    farmerid=datas.getString("Id");
                                    setRooml(farmerid,0);
                                }
                            }
                        } else {
                            Utils.MyToast(DrinkActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {

                    }

                }
            });//发送网络请求
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts FarmId to GetFarmRoomListByFarmId and rebuilds tunglist. select 0 is the startup path:
     * the first room becomes both the pending and the committed room, and getdrinklist runs for
     * it. select 1 is the panel path: the list is refreshed and nothing is committed or loaded.
     */
    public void setRooml(String farmer,int select){//获取栋舍列表
        try{
            JSONObject jso = new JSONObject();
            jso.put("FarmId", farmer);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+ "api/device/GetFarmRoomListByFarmId",jso.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetFarmRoomListByFarmId接口调用失败"+e.toString());
                    Utils.MyToast(DrinkActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang","GetFarmRoomListByFarmId接口调用成功"+response);
                    try {
                        JSONObject obj = new JSONObject(response);
                        String errorCode = obj.getString("Code");
                        if (errorCode.equals("1000")) {
                            // Cleared only after a "1000" response, so a failed request keeps the
                            // previous farm's rooms in the popup.
                            tunglist.clear();
                            JSONArray Data = obj.getJSONArray("Data");

                            UsuallyEmpty myemptys=new UsuallyEmpty();
                            myemptys.setName(getResources().getString(R.string.deviceadd_inputtung));
                            myemptys.setId("-1");
                            tunglist.add(myemptys);

                            for (int i = 0; i < Data.length(); i++) {
                                JSONObject datas = (JSONObject) Data.get(i);

                                UsuallyEmpty myempty=new UsuallyEmpty();
                                myempty.setName(datas.getString("FRC_Name"));
                                myempty.setId(datas.getString("Id"));
                                tunglist.add(myempty);

                                // If the farm has no rooms, the condition never holds on the
                                // startup path, so no rows are requested and tungid2 keeps its
                                // earlier value.
                                if (i==0&&select==0) {
                                    tungname2=datas.getString("FRC_Name");
                                    tungid2=datas.getString("Id");
                                    tungid=datas.getString("Id");
                                    // Uses the fields farmerid and tungid, both just set from the
                                    // first farm and room, so the pending and the committed ids
                                    // are equal at this point.
                                    getdrinklist(farmerid,tungid);
                                }
                            }
                        } else {
                            Utils.MyToast(DrinkActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {

                    }

                }
            });//发送网络请求
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts FarmId and FarmRoomId to FarmRoomDrinkingListNew. DataList gives one column per entry,
     * each turned into a DrinkEmpty whose valuelist has one Drink2Empty per flow entry; Collect
     * fills the summary header. The parameters shadow the fields of the same names, so callers
     * choose which pair is sent. The progress dialog is dismissed first in both callbacks.
     */
    private void getdrinklist(String farmerid, String tungid) {

        final Dialog mydialog= MyProgress.getDialogs(this);

        try{
            JSONObject jso = new JSONObject();
            jso.put("FarmId", farmerid);
            jso.put("FarmRoomId", tungid);
            MyLog.i("wang","jso:"+jso.toString());
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+ "api/ProdData/FarmRoomDrinkingListNew",jso.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","饮水量接口调用失败");
                    mydialog.dismiss();
                    Utils.MyToast(DrinkActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang","饮水量接口调用成功:"+response);
                    try {
                        JSONObject obj = new JSONObject(response);
                        String errorCode=obj.getString("Code");
                        if (errorCode.equals("1000")){

                            // chartlist is cleared only after a "1000" response, so a failed load
                            // keeps showing the previous rows.
                            chartlist.clear();

                            JSONObject Data=obj.getJSONObject("Data");//总数据
                            JSONArray FarmRoomCol=Data.getJSONArray("DataList");//列层 数组

                            // No columns: the list and the summary are hidden and the empty view
                            // is shown, together with hiding the plane-picture button and its
                            // label. Collect is not read on this path.
                            if (FarmRoomCol.length()==0){
                                drink_recycle.setVisibility(View.GONE);
                                messagenull.setVisibility(View.VISIBLE);
                                drink_sum_linear.setVisibility(View.GONE);
                                titlebar_rightthree.setVisibility(View.GONE);
                                findViewById(R.id.titlebar_rightthree_word).setVisibility(View.GONE);
                            }else{
                                drink_recycle.setVisibility(View.VISIBLE);
                                messagenull.setVisibility(View.GONE);
                                drink_sum_linear.setVisibility(View.VISIBLE);

                                JSONObject Collectobj = Data.getJSONObject("Collect");//统计
                                String FarmRoomName = Collectobj.getString("FarmRoomName");
                                String GrandTotal = Collectobj.getString("GrandTotal");
                                String WarningTimes = Collectobj.getString("WarningTimes");
                                SingleOrDouble_Layout=Collectobj.getString("SingleOrDouble_Layout");
                                // A "0" layout shows the empty view with its button and the
                                // farmer-details prompt, while the column list stays visible. Any
                                // other value hides the button, resets the text to the data-empty
                                // string and shows the plane-picture button.
                                if (SingleOrDouble_Layout.equals("0")){
                                    messagenull.setVisibility(View.VISIBLE);
                                    messagenull_botton.setVisibility(View.VISIBLE);
                                    messagenull_text.setText(getResources().getString(R.string.farmer_details_toast_title));
                                    titlebar_rightthree.setVisibility(View.GONE);
                                    findViewById(R.id.titlebar_rightthree_word).setVisibility(View.GONE);
                                }else{
                                    messagenull_botton.setVisibility(View.GONE);
                                    messagenull_text.setText(getResources().getString(R.string.data_empty));
                                    titlebar_rightthree.setVisibility(View.VISIBLE);
                                    findViewById(R.id.titlebar_rightthree_word).setVisibility(View.VISIBLE);
                                }

                                drink_name.setText(FarmRoomName);
                                drink_policetimes.setText(getResources().getString(R.string.eartag_policenumber2)+WarningTimes+getResources().getString(R.string.eartag_second));
                                drink_sum.setText(GrandTotal);

                                // Every successful non-empty load resets the summary to the
                                // collapsed header, whichever chart was showing before.
                                drink_sum_head2.setVisibility(View.VISIBLE);
                                drink_line.setVisibility(View.GONE);
                                drink_line2.setVisibility(View.GONE);
                                drink_date.setVisibility(View.GONE);
                                drink_line_total.setVisibility(View.GONE);
                                drink_company_ml.setVisibility(View.GONE);
                            }

                            for (int i = 0; i < FarmRoomCol.length(); i++) {
                                JSONObject FarmRoomColobj = FarmRoomCol.getJSONObject(i);

                                String ColIndex = FarmRoomColobj.getString("ColIndex");
                                JSONArray FarmRoomFlow = FarmRoomColobj.getJSONArray("FarmRoomFlow");
                                ArrayList valuelist = new ArrayList<Drink2Empty>();
                                // Ends up holding the FarmRoomId of the last flow entry in the
                                // column, or stays empty if the column has none; that value is
                                // stored on the row and later sent by getChart.
                                String devicename="";
                                for (int j = 0; j <FarmRoomFlow.length() ; j++) {
                                    JSONObject objs = FarmRoomFlow.getJSONObject(j);
                                    MyLog.i("wang","obj222:"+objs.toString());
                                    String Direction = objs.getString("Direction");
                                    // A JSON null read with getString comes back as the text
                                    // "null", which is blanked so it does not appear in the label.
                                    if (Direction.equals("null")){
                                        Direction="";
                                    }
                                    String SummaryTraffic = objs.getString("SummaryTraffic");
                                    String GrandTotal2 = objs.getString("GrandTotal");
                                    String LastCacheClearTimeStr = objs.getString("LastCacheClearTimeStr");
                                    String RowIndex = objs.getString("RowIndex");
                                    String FarmRoomId = objs.getString("FarmRoomId");
                                    devicename=FarmRoomId;


                                    Drink2Empty myemptyd=new Drink2Empty();


                                    String Layout=getResources().getString(R.string.farmer_details_layer2);
                                    String Raw=getResources().getString(R.string.farmer_details_row2);
                                    String names="";
                                    // Adds a zero-padded position number: j = 0 gives " 001", j =
                                    // 8 gives " 009" and j = 9 gives " 010". From j = 99 on the
                                    // result has four digits, for example " 0100".
                                    if (j<9){
                                        names=" 00"+(j+1);
                                    }else{
                                        names=" 0"+(j+1);
                                    }
                                    // Column and row numbers swap places around the row word by
                                    // language. For ColIndex 2, RowIndex 3 and a blank direction,
                                    // zh-CN gives 2, row word, 3, layer word, then the padded
                                    // number; other languages give row word, 2, layer word, 3.
                                    if (language.equals("zh-CN")) {
                                        names=ColIndex+Raw+RowIndex+Layout+" "+Direction+" "+names;
                                    } else {
                                        names=Raw+ColIndex+Layout+RowIndex+" "+Direction+" "+names;
                                    }
                                    myemptyd.setName(names);
                                    // Both totals are shown with "(L)" appended to the server text
                                    // as it arrives, with no number parsing.
                                    myemptyd.setValue(GrandTotal2+"(L)");
                                    myemptyd.setValue2(SummaryTraffic+"(L)");
                                    // Keeps the second and third "/"-separated parts, e.g. "A/B/C"
                                    // gives "B/C". A value with fewer than three parts gives an
                                    // empty time.
                                    String[] gettime= LastCacheClearTimeStr.split("/");
                                    myemptyd.setTime(gettime.length>2 ? gettime[1]+"/"+gettime[2] : "");
                                    valuelist.add(myemptyd);
                                }
                                // Every new row starts collapsed, with Select and Drink_dash both
                                // "0", and without chart data; getChart adds the series later.
                                DrinkEmpty myempty=new DrinkEmpty();
                                myempty.setColIndex(ColIndex);
                                myempty.setSelect("0");
                                myempty.setDrink_dash("0");
                                myempty.setValuelist(valuelist);
                                myempty.setFarmRoomId(devicename);
                                myempty.setSingleOrDouble_Layout(SingleOrDouble_Layout);
                                chartlist.add(myempty);

                                MyLog.i("wang","运行了这里ssss");

                            }
                            // Called even when DataList is empty, so the cleared list is reflected
                            // in the adapter.
                            drinkadapter.notifyDataSetChanged();
                        }else{
                            Utils.MyToast(DrinkActivity.this,getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {

                    }

                }
            });//发送网络请求
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fetches the per-row series for one column and stores them on that column's DrinkEmpty. For
     * each Values entry it builds one value series, a zero series of equal length, a label, a
     * colour, a legend entry and a history block, then sets them all on myemptys and writes it
     * back at position. devicid is not used in the request body.
     */
    private void getChart(final DrinkEmpty myemptys, final int position, final String farmerid, final String farmRoomId, final String selectdata, final String devicid) {

        final Dialog mydialog= MyProgress.getDialogs(this);
        try {
            JSONObject jso = new JSONObject();
            jso.put("FarmId",farmerid);
            jso.put("FarmRoomId",farmRoomId);
            jso.put("ColIndex",myemptys.getColIndex());
            jso.put("Times",selectdata);

            // Uses the URLKINGHOO1 base, as the other chart requests do, while the list requests
            // use URLKINGHOO5.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/ProdData/GetCloWaterFlowDataByTime", jso.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "chart接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(DrinkActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "chart接口调用成功" + response);
                    try {
                        JSONObject obj = new JSONObject(response);
                        String errorCode = obj.getString("Code");
                        if (errorCode.equals("1000")) {

                            JSONObject Data = obj.getJSONObject("Data");
                            String ColIndex = Data.getString("ColIndex");
                            JSONArray Values = Data.getJSONArray("Values");
                            ArrayList listdata = new ArrayList<List<Float>>();
                            ArrayList listdata2 = new ArrayList<List<Float>>();
                            ArrayList historylist = new ArrayList<ChartHistoryZeroEmpty>();
                            List<String> listY = new ArrayList<>();
                            ArrayList listname = new ArrayList<String>();
                            ArrayList colorlist = new ArrayList<Integer>();
                            ArrayList drinknamelist = new ArrayList<DrinkNameEmpty>();

                            MyLog.i("wang", "values:" + Values.length());
                            // j indexes rows within the column; it also picks the colour and
                            // becomes the legend entry's colour index.
                            for (int j = 0; j < Values.length(); j++) {
                                JSONObject Valuesobj = Values.getJSONObject(j);
                                String RowIndex = Valuesobj.getString("RowIndex");
                                MyLog.i("wang", "RowIndex:" + RowIndex);
                                String LeftOrRight = Valuesobj.getString("LeftOrRight");
                                JSONArray waterFlowChartValues = Valuesobj.getJSONArray("waterFlowChartValues");
                                String Raw = getResources().getString(R.string.farmer_details_row2);
                                String Layout = getResources().getString(R.string.farmer_details_layer2);
                                List<Float> surplusList = new ArrayList<>();
                                List<Float> waterList = new ArrayList<>();
                                ArrayList myemptyhistory = new ArrayList<ChartHistoryEmpty>();
                                for (int i = 0; i < waterFlowChartValues.length(); i++) {
                                    JSONObject objs = waterFlowChartValues.getJSONObject(i);

                                    String CollectTime;
                                    // The time label format depends on the range. "24" keeps the
                                    // text before the first ":", so "08:00" becomes "08". "7"
                                    // splits on "-" and keeps the second and third parts, so
                                    // "A-B-C" becomes "B/C". Other ranges join all three parts
                                    // with "/" and pass them to getMyData, so "A-0B-0C" becomes
                                    // "A/B/C".
                                    if (selectdata.equals("24")) {
                                        String[] parts = objs.getString("CollectTime").split(":");
                                        CollectTime = parts[0];
                                    } else if (selectdata.equals("7")) {
                                        String[] parts = objs.getString("CollectTime").split("-");
                                        CollectTime = parts[1] + "/" + parts[2];
                                    } else {
                                        String[] parts = objs.getString("CollectTime").split("-");
                                        CollectTime = parts[0] + "/" + parts[1] + "/" + parts[2];
                                        CollectTime = getMyData(CollectTime);
                                    }
                                    // A value of exactly -100.0 goes into the series as 123456f;
                                    // the history entry below still keeps the raw -100.0.
                                    double TotalValue = objs.getDouble("TotalValueStr");

                                    // The second series is all zeros and matches the first in
                                    // length, one element per point.
                                    waterList.add(0f);
                                    if (TotalValue == -100.0) {
                                        surplusList.add(123456f);
                                    } else {
                                        surplusList.add((float) TotalValue);
                                    }

                                    MyLog.i("wang", "timesss:" + CollectTime + "   " + Values.length());

                                    // Only the first row supplies x-axis labels, so every row in
                                    // the column shares the first row's time points. For the 30
                                    // range only the first and last points are labelled: 30 points
                                    // give labels at index 0 and 29 and 28 empty strings.
                                    if (j == 0) {
                                        if (selectdata.equals("30")) {
                                            if (i == 0 || i == waterFlowChartValues.length() - 1) {
                                                listY.add(CollectTime);
                                            } else {
                                                listY.add("");
                                            }
                                        } else {
                                            listY.add(CollectTime);
                                        }
                                    }

                                    ChartHistoryEmpty mychartemptyhistory = new ChartHistoryEmpty();
                                    mychartemptyhistory.setUnit("L");
                                    mychartemptyhistory.setValue(TotalValue + "");
                                    // Hour labels get ":00" added back in the history, so "08"
                                    // appears as "08:00"; other ranges use the label unchanged.
                                    if (selectdata.equals("24")) {
                                        mychartemptyhistory.setTime(CollectTime + ":00");
                                    } else {
                                        mychartemptyhistory.setTime(CollectTime);
                                    }
                                    myemptyhistory.add(mychartemptyhistory);
                                }
                                listdata.add(surplusList);
                                listdata2.add(waterList);

                                // The same language-dependent label is built three times, for the
                                // series names, the legend entries and the history block; only the
                                // history version leaves out the space before LeftOrRight.
                                if (language.equals("zh-CN")) {
                                    listname.add(myemptys.getColIndex() + Raw + RowIndex + Layout + " " + LeftOrRight);
                                } else {
                                    listname.add(Raw + myemptys.getColIndex() + Layout + RowIndex + " " + LeftOrRight);
                                }


                                // Colours are taken from twelve fixed resources by row index 0 to
                                // 11. For j of 12 or more no colour is added, so colorlist is then
                                // shorter than listdata.
                                if (j == 0) {
                                    colorlist.add(getResources().getColor(R.color.drink_line1));
                                } else if (j == 1) {
                                    colorlist.add(getResources().getColor(R.color.drink_line2));
                                } else if (j == 2) {
                                    colorlist.add(getResources().getColor(R.color.drink_line3));
                                } else if (j == 3) {
                                    colorlist.add(getResources().getColor(R.color.drink_line4));
                                } else if (j == 4) {
                                    colorlist.add(getResources().getColor(R.color.drink_line5));
                                } else if (j == 5) {
                                    colorlist.add(getResources().getColor(R.color.drink_line6));
                                } else if (j == 6) {
                                    colorlist.add(getResources().getColor(R.color.drink_line7));
                                } else if (j == 7) {
                                    colorlist.add(getResources().getColor(R.color.drink_line8));
                                } else if (j == 8) {
                                    colorlist.add(getResources().getColor(R.color.drink_line9));
                                } else if (j == 9) {
                                    colorlist.add(getResources().getColor(R.color.drink_line10));
                                } else if (j == 10) {
                                    colorlist.add(getResources().getColor(R.color.drink_line11));
                                } else if (j == 11) {
                                    colorlist.add(getResources().getColor(R.color.drink_line12));
                                }

                                DrinkNameEmpty drinknameempty = new DrinkNameEmpty();
                                if (language.equals("zh-CN")) {
                                    drinknameempty.setName(myemptys.getColIndex() + Raw + RowIndex + Layout + " " + LeftOrRight);
                                } else {
                                    drinknameempty.setName(Raw + myemptys.getColIndex() + Layout + RowIndex + " " + LeftOrRight);
                                }
                                // New legend entries start as "1"; drinkinput flips them
                                // afterwards.
                                drinknameempty.setSleate("1");
                                drinknameempty.setColor(j);
                                drinknamelist.add(drinknameempty);

                                ChartHistoryZeroEmpty mychartzerohistory = new ChartHistoryZeroEmpty();
                                mychartzerohistory.setZerolist(myemptyhistory);
                                if (language.equals("zh-CN")) {
                                    mychartzerohistory.setName(myemptys.getColIndex() + Raw + RowIndex + Layout + LeftOrRight);
                                } else {
                                    mychartzerohistory.setName(Raw + myemptys.getColIndex() + Layout + RowIndex + LeftOrRight);
                                }
                                historylist.add(mychartzerohistory);
                            }

                            // With no rows a toast is shown and the row is left unchanged,
                            // including its expanded or collapsed state.
                            if (Values.length() == 0) {
                                Utils.MyToast(DrinkActivity.this, getResources().getString(R.string.data_empty));
                            } else {
                                // Drink_dash and Select both become "1", the opposite of the
                                // collapse done by drinkchart_img1, and the range is stored so the
                                // row knows which one is shown.
                                myemptys.setDrink_dash("1");
                                myemptys.setHistorylist(historylist);
                                myemptys.setList1(listdata);
                                myemptys.setList2(listdata2);
                                myemptys.setNamelist(listname);
                                myemptys.setColorlist(colorlist);
                                myemptys.setDrinknamelist(drinknamelist);
                                myemptys.setSelectdata(selectdata);
                                myemptys.setxData(listY);
                                myemptys.setSelect("1");
                                chartlist.set(position, myemptys);
                                drinkadapter.notifyDataSetChanged();

                            }
                        }
                    } catch (JSONException e) {
                        // Only JSONException is caught here; the progress dialog was already
                        // dismissed at the top of onResponse.
                        e.printStackTrace();
                    }

                }
            });//发送网络请求
        }catch (Exception e){
            // This catch covers building the request; the dialog is dismissed because neither
            // callback will run.
            mydialog.dismiss();
        }

    }


    /**
     * Fetches one total per column position for the committed room and draws them on drink_line
     * through CombinedChartManager.DrinkChart. It also rebuilds historylistt with a single block,
     * named after drink_name, listing each position and its value, then shows the chart, the
     * history button and its label.
     */
    private void getChartZero(String farmerid, String tungid) {

        final Dialog mydialog= MyProgress.getDialogs(this);
        try{
            JSONObject jso = new JSONObject();
            jso.put("FarmId", farmerid);
            jso.put("FarmRoomId", tungid);
            MyLog.i("wang","jso:"+jso.toString());
            // The request carries only FarmId and FarmRoomId and no time range, which is why the
            // callers hide the range bar before calling it.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/ProdData/GetWaterFlowDataByTopChart",jso.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetWaterFlowDataByTopChart接口调用失败"+e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(DrinkActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang","GetWaterFlowDataByTopChart接口调用成功"+response);
                    try {
                        JSONObject obj = new JSONObject(response);
                        String errorCode=obj.getString("Code");
                        if (errorCode.equals("1000")){
                            JSONObject Data=obj.getJSONObject("Data");
                            // datanull is never filled and is passed as the second series, empty.
                            ArrayList<Float> datanull=new ArrayList<>();
                            List<Float> listProject=new ArrayList<>();
                            List<String> listY=new ArrayList<>();

                            // Cleared before parsing. When WaterFlow is empty nothing is added
                            // back, so the history button then opens an empty dialog.
                            historylistt.clear();//清空折现图历史记录

                            JSONArray WaterFlow=Data.getJSONArray("WaterFlow");//chart

                            ArrayList historyEntries=new ArrayList<ChartHistoryEmpty>();
                            for (int i = 0; i < WaterFlow.length(); i++) {
                                JSONObject WaterFlowobj=WaterFlow.getJSONObject(i);

                                String ColIndex=WaterFlowobj.getString("ColIndex");
                                String RowIndex=WaterFlowobj.getString("RowIndex");
                                String Direction=WaterFlowobj.getString("Direction");

                                // The x label joins column, row and direction, for example
                                // ColIndex "2", RowIndex "3" and Direction "L" give "2-3L".
                                String names=ColIndex+"-"+RowIndex+Direction;
                                float coldata= (float) WaterFlowobj.getDouble("TotalValueStr");
                                listProject.add(coldata);
                                listY.add(names);

                                ChartHistoryEmpty mychartemptyhistory=new ChartHistoryEmpty();
                                mychartemptyhistory.setUnit("L");
                                // The history time field holds the position label here, not a
                                // time, using the same order as the labels in getdrinklist.
                                mychartemptyhistory.setValue(coldata+"");
                                // rowText holds farmer_details_row2 and layerText holds
                                // farmer_details_layer2, which gives the same row-then-layer order
                                // as the names built in getdrinklist.
                                String rowText=getResources().getString(R.string.farmer_details_row2);
                                String layerText=getResources().getString(R.string.farmer_details_layer2);
                                if (language.equals("zh-CN")) {
                                    mychartemptyhistory.setTime(ColIndex+rowText+RowIndex+layerText);
                                } else {
                                    mychartemptyhistory.setTime(rowText+ColIndex+layerText+RowIndex);
                                }
                                historyEntries.add(mychartemptyhistory);

                            }

                            // No data gives only a toast; the views keep whatever state they had.
                            if (WaterFlow.length()==0){
                                Utils.MyToast(DrinkActivity.this,getResources().getString(R.string.data_empty));
                            }else{

                                ChartHistoryZeroEmpty mychartzerohistory=new ChartHistoryZeroEmpty();
                                mychartzerohistory.setName(drink_name.getText().toString().trim());
                                mychartzerohistory.setZerolist(historyEntries);
                                historylistt.add(mychartzerohistory);

                                CombinedChartManager linechartmanager=new CombinedChartManager(drink_line,DrinkActivity.this);
                                linechartmanager.DrinkChart(listY,listProject,datanull,getResources().getString(R.string.drinkmessage_know),getResources().getString(R.string.drinkmessage_last),getResources().getColor(R.color.myblue),getResources().getColor(R.color.mygreen),"float");

                                // Only drink_line is shown and the range bar stays hidden;
                                // getChart0 does the reverse with drink_line2 and the range bar.
                                drink_sum_head2.setVisibility(View.GONE);
                                drink_line.setVisibility(View.VISIBLE);
                                drink_line2.setVisibility(View.GONE);
                                drink_date.setVisibility(View.GONE);
                                drink_line_total.setVisibility(View.VISIBLE);
                                drink_company_ml.setVisibility(View.VISIBLE);
                                MyLog.i("wang","运行了这里:VISIBLE");
                                drink_img0.setVisibility(View.VISIBLE);
                                findViewById(R.id.drink_img0_word).setVisibility(View.VISIBLE);

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });//发送网络请求
        }catch (Exception e){
            mydialog.dismiss();
        }

    }

    /**
     * Fetches the room's flow over selectdata units and draws it on drink_line2 through
     * showCombinedChart, with a zero series as the first data list and the totals as the second.
     * It rebuilds historylistt with one block and highlights the range button that matches
     * selectdata.
     */
    private void getChart0(String farmerid, String tungid, final String selectdata) {

        final Dialog mydialog= MyProgress.getDialogs(this);
        try{
            JSONObject jso = new JSONObject();
            // OrgId was read in init; this is the only request that sends it.
            jso.put("OrgId", OrgId);
            jso.put("FarmId", farmerid);
            jso.put("FarmRoomId", tungid);
            jso.put("DayNumber", selectdata);
            MyLog.i("wang","jso:"+jso.toString());
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/ProdData/FarmRoomFlowChar",jso.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","chart接口调用失败"+e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(DrinkActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang","chart接口调用成功"+response);
                    try {
                        JSONObject obj = new JSONObject(response);
                        String errorCode=obj.getString("Code");
                        if (errorCode.equals("1000")){

                            JSONObject Data=obj.getJSONObject("Data");//总数据
                            int Max=Data.getInt("Max");
                            int Min=Data.getInt("Min");

                            // listProject holds the point totals and listProject2 holds a zero for
                            // each point.
                            List<Float> listProject=new ArrayList<>();
                            List<Float> listProject2=new ArrayList<>();
                            List<String> listY=new ArrayList<>();

                            historylistt.clear();//清空折现图历史记录

                            JSONArray CharList=Data.getJSONArray("CharList");//chart
                            ArrayList historyEntries=new ArrayList<ChartHistoryEmpty>();
                            for (int i = 0; i < CharList.length(); i++) {
                                JSONObject objs=CharList.getJSONObject(i);
                                String Time="";
                                // Formatting is chosen by selectdata. For "24" and "7" Time is
                                // used as is. Any other range goes through getMyData, which
                                // expects three "/"-separated parts.
                                if (selectdata.equals("24")){
                                    Time=objs.getString("Time");
                                }else if (selectdata.equals("7")){
                                    Time=objs.getString("Time");
                                }else{
                                    Time=objs.getString("Time");
                                    Time=getMyData(Time);
                                }
                                double Value=objs.getDouble("Value");
                                double TotalValue=objs.getDouble("TotalValue");
                                String XPoint=objs.getString("XPoint");

                                // A zero is added for each point, so both series always have the
                                // same length.
                                listProject2.add(0f);
                                float total= (float) TotalValue;
                                listProject.add(total);
                                // Label thinning depends on the number of points, not on
                                // selectdata: exactly 30 points keep only the first and last
                                // labels, and any other count labels every point.
                                if (CharList.length()==30){
                                   if (i==0||i==29){
                                       listY.add(Time);
                                   }else{
                                       listY.add("");
                                   }
                                }else{
                                    listY.add(Time);
                                }

                                ChartHistoryEmpty mychartemptyhistory=new ChartHistoryEmpty();
                                mychartemptyhistory.setUnit("L");
                                mychartemptyhistory.setValue(total+"");
                                // ":00" is appended only when exactly 24 points arrive, again
                                // based on the count rather than on selectdata.
                                if (CharList.length()==24){
                                    mychartemptyhistory.setTime(Time+":00");
                                }else{
                                    mychartemptyhistory.setTime(Time);
                                }

                                historyEntries.add(mychartemptyhistory);

                            }
                            // Added even when CharList is empty, so the history dialog can show a
                            // block with no entries.
                            ChartHistoryZeroEmpty mychartzerohistory=new ChartHistoryZeroEmpty();
                            mychartzerohistory.setName(drink_name.getText().toString().trim());
                            mychartzerohistory.setZerolist(historyEntries);
                            historylistt.add(mychartzerohistory);

                            // drink_line2 is drawn with the zero series first and the totals
                            // second, unlike getChartZero, which passes the totals first.
                            CombinedChartManager linechartmanager=new CombinedChartManager(drink_line2,DrinkActivity.this);
                            linechartmanager.showCombinedChart(listY,listProject2,listProject,getResources().getString(R.string.drinkmessage_know),getResources().getString(R.string.drinkmessage_last),getResources().getColor(R.color.myblue),getResources().getColor(R.color.mygreen),"float");

                            drink_sum_head2.setVisibility(View.GONE);
                            drink_line2.setVisibility(View.VISIBLE);
                            drink_line.setVisibility(View.GONE);
                            drink_date.setVisibility(View.VISIBLE);
                            drink_line_total.setVisibility(View.VISIBLE);
                            drink_company_ml.setVisibility(View.VISIBLE);

                            // Highlights one range button; any selectdata other than "24" or "7"
                            // highlights the 30 button.
                            if (selectdata.equals("24")){
                                drink_data24.setTextColor(getResources().getColor(R.color.mywhite));
                                drink_data24.setBackground(getResources().getDrawable(R.drawable.chart_data));
                                drink_data7.setTextColor(getResources().getColor(R.color.myblue));
                                drink_data7.setBackground(getResources().getDrawable(R.drawable.emailbind_otp));
                                drink_data30.setTextColor(getResources().getColor(R.color.myblue));
                                drink_data30.setBackground(getResources().getDrawable(R.drawable.emailbind_otp));
                            }else if (selectdata.equals("7")){
                                drink_data24.setTextColor(getResources().getColor(R.color.myblue));
                                drink_data24.setBackground(getResources().getDrawable(R.drawable.emailbind_otp));
                                drink_data7.setTextColor(getResources().getColor(R.color.mywhite));
                                drink_data7.setBackground(getResources().getDrawable(R.drawable.chart_data));
                                drink_data30.setTextColor(getResources().getColor(R.color.myblue));
                                drink_data30.setBackground(getResources().getDrawable(R.drawable.emailbind_otp));
                            }else{
                                drink_data24.setTextColor(getResources().getColor(R.color.myblue));
                                drink_data24.setBackground(getResources().getDrawable(R.drawable.emailbind_otp));
                                drink_data7.setTextColor(getResources().getColor(R.color.myblue));
                                drink_data7.setBackground(getResources().getDrawable(R.drawable.emailbind_otp));
                                drink_data30.setTextColor(getResources().getColor(R.color.mywhite));
                                drink_data30.setBackground(getResources().getDrawable(R.drawable.chart_data));
                            }
                            // The history button appears after every "1000" response, even when
                            // CharList was empty.
                            drink_img0.setVisibility(View.VISIBLE);
                            findViewById(R.id.drink_img0_word).setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });//发送网络请求
        }catch (Exception e){
            mydialog.dismiss();
        }

    }

    /**
     * Splits on "/" and removes one leading zero from the second and third parts, for example
     * "X/0M/0D" becomes "X/M/D". Only one zero is removed, so "00" becomes "0". Fewer than three
     * parts throws ArrayIndexOutOfBoundsException, and an empty second or third part throws
     * StringIndexOutOfBoundsException from substring.
     */
    private String getMyData(String time) {
        MyLog.i("wang","data:"+time);
        String year=time.split("/")[0];
        String month=time.split("/")[1];
        String day=time.split("/")[2];
        // Parts without a leading zero are kept as they are, so "X/10/12" comes back unchanged.
        if (month.substring(0, 1).equals("0")){
            month=month.substring(1,month.length());
        }
        if (day.substring(0,1).equals("0")){
            day=day.substring(1,day.length());
        }
        time=year+"/"+month+"/"+day;
        return time;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the activity that was registered with ActivityCollector in onCreate.
        ActivityCollector.removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The language is applied again on every resume. Text already set in the views is not
        // rebuilt here.
        Utils.setContextLanguage(this);
    }
}
