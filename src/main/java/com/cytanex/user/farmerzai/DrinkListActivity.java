/*
 * Shows a list of water-flow sensors fetched from a server, lets the user narrow it by farm, room
 * group and status or search it by text, and sends pause, start or clear commands for the rows the
 * user ticks. getMessage2 is the only method that fills the shared row list. The adapter displays
 * that list, and every selection check and command reads it; each successful command calls
 * getMessage2 again to reload it. The filter panel keeps two copies of its choices: working ids
 * edited in the panel, and committed ids copied over on confirm, which searches and reloads send.
 * The pause, start and clear buttons are restyled by noClick whenever the selection changes, and
 * the same check gates the confirmation dialog before a command is posted.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.DrinkListAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.ControllerListEmpty;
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

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each row of controlllist is a ControllerListEmpty whose select flag is the string "1" when
 * ticked and "0" otherwise. Every counting loop in this class compares against those exact
 * strings, so a row needs one of them set before it is added.
 */
public class DrinkListActivity extends MyActivity {

    /**
     * drink_pouse, drink_start and drink_keep are the three command buttons that noClick and
     * getMessage2 restyle, and drink_selectname is the select-all label that changes colour with
     * sumselect.
     */
    private TextView titlebar_title, titlebar_title1,drink_selectname , controller_restart , drink_pouse
            , drink_keep , drink_start;
    /**
     * titlebar_right opens and closes the filter panel, and drink_selectimg shows one of two icons
     * depending on sumselect.
     */
    private ImageView titlebar_back , drink_selectimg, controller_shear , titlebar_right;
    private RecyclerView controller_recycle;
    /**
     * Both are read from MyTabbar once in init. OrgId goes into every list request and userid only
     * into the farm dropdown request.
     */
    private String OrgId , userid;
    private TextView controller_canvas; //画布
    private EditText controller_edit;//搜索
    /**
     * True only when every row's flag is "1". It is recomputed on each row tap, flipped by the
     * select-all control and set back to false as rows are added during a reload.
     */
    private boolean sumselect = false;//是否全选
    private DrinkListAdapter adapter;
    /**
     * messagenull replaces the RecyclerView when a reload returns zero rows;
     * controller_transparent is shown and hidden together with the filter panel.
     */
    private LinearLayout messagenull, controller_transparent; //没有数据
    /**
     * The adapter is built on this same list object and the field is assigned only in init.
     * Reloads clear and refill it in place, and notifyDataSetChanged makes the adapter pick up the
     * new rows.
     */
    private ArrayList controlllist; //设备列表

    /**
     * Panel rows: tapping the farm, room group or status row opens a dropdown of the matching list
     * below it.
     */
    private LinearLayout controller_right_bottom, controller_right_farmer, controller_right_tung
            , controller_right_state;
    /**
     * The three name views show the current working choice in the panel, and confirm reads them
     * back as the committed labels.
     */
    private TextView controller_right_cancel, controller_right_ok, controller_right_left
            , controller_right_statename , controller_right_farmername , controller_right_tungname;//养殖场

    /**
     * The panel's scroll view; it is always shown or hidden together with controller_transparent,
     * controller_right_bottom and controller_right_left.
     */
    private ScrollView controller__rightdialog;
    /**
     * Farm choices. The first entry is a placeholder with id "-1". setfarmer fills the list once,
     * and it stays empty until that reply arrives.
     */
    private ArrayList<UsuallyEmpty> farmerlist = new ArrayList<>();//养殖场
    /**
     * Room group choices for the chosen farm. Each setRooml reply replaces them, and opening the
     * panel clears them.
     */
    private ArrayList<UsuallyEmpty> tunglist = new ArrayList<UsuallyEmpty>();// 副仓群
    /**
     * Fixed status choices built by setState with ids "-1", "1" and "0".
     */
    private ArrayList<UsuallyEmpty> statelist = new ArrayList<UsuallyEmpty>();// 状态

    /**
     * Working filter ids edited in the panel. "-1" means no filter of that kind and is sent to the
     * server unchanged.
     */
    private String farmerid = "-1", tungid = "-1", stateid = "-1";// 查询id
    /**
     * Committed filter ids and labels. Only the panel's confirm button copies the working values
     * into them, and opening the panel copies them back. Search, keyboard search and every reload
     * after a command send these ids.
     */
    private String farmerid2 = "-1", tungid2 = "-1", stateid2 = "-1", farmername2 = "" ,
            tungname2 = "", statename2 = "";//filtrate调用的
    /**
     * True while the filter panel is visible. titlebar_right flips it, and confirm and cancel set
     * it to false.
     */
    private boolean rightselect=false;//右边是否选择了

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added here and removed in onDestroy, so ActivityCollector holds this screen only for its
        // lifetime.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));
        // The language is applied before setContentView, so the layout is inflated after the
        // change.
        Utils.setContextLanguage(this);
        setContentView(R.layout.activity_drink_list);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * Binds every view and click listener, starts the first list fetch and the farm dropdown
     * fetch, builds the status choices, and then wires up the RecyclerView and its row-tap
     * handling.
     */
    private void init(){
        titlebar_back = findViewById(R.id.titlebar_back);
        titlebar_back.setOnClickListener(onclick);
        controller_canvas = findViewById(R.id.controller_canvas);
        controller_edit = findViewById(R.id.controller_edit);
        controller_restart = findViewById(R.id.controller_restart);
        controller_shear = findViewById(R.id.controller_shear);
        // titlebar_title1 and titlebar_title are bound to the same view id. Its click reaches
        // onclick, which has no case for that id, so tapping the title does nothing.
        titlebar_title1 = findViewById(R.id.titlebar_title);
        titlebar_right = findViewById(R.id.titlebar_right);

        controller_transparent = findViewById(R.id.controller_transparent);
        controller__rightdialog = findViewById(R.id.controller__rightdialog);
        controller_right_state = findViewById(R.id.controller_right_state);
        controller_right_statename = findViewById(R.id.controller_right_statename);

        controller_right_farmer = findViewById(R.id.controller_right_farmer);
        controller_right_farmername = findViewById(R.id.controller_right_farmername);
        controller_right_tung = findViewById(R.id.controller_right_tung);
        controller_right_tungname = findViewById(R.id.controller_right_tungname);
        controller_right_bottom = findViewById(R.id.controller_right_bottom);
        controller_right_cancel = findViewById(R.id.controller_right_cancel);
        controller_right_ok = findViewById(R.id.controller_right_ok);
        controller_right_left = findViewById(R.id.controller_right_left);

        titlebar_title = findViewById(R.id.titlebar_title);
        drink_start = findViewById(R.id.drink_start);

        titlebar_title.setText(getResources().getString(R.string.drinkmessage_drink_list));
        drink_selectimg = findViewById(R.id.drink_selectimg);
        drink_selectname = findViewById(R.id.drink_selectname);
        drink_pouse = findViewById(R.id.drink_pouse);
        drink_keep = findViewById(R.id.drink_keep);
        drink_selectimg.setOnClickListener(onclick);
        drink_selectname.setOnClickListener(onclick);
        drink_pouse.setOnClickListener(onclick);
        drink_start.setOnClickListener(onclick);
        drink_keep.setOnClickListener(onclick);
        controller_right_state.setOnClickListener(onclick);
        controller_right_farmer.setOnClickListener(onclick);
        controller_right_tung.setOnClickListener(onclick);
        controller_right_cancel.setOnClickListener(onclick);
        controller_right_ok.setOnClickListener(onclick);
        controller_right_left.setOnClickListener(onclick);
        titlebar_right.setImageResource(R.mipmap.rightmenu);

        controller_edit.setOnEditorActionListener(editshear);
        titlebar_title1.setOnClickListener(onclick);
        controller_shear.setOnClickListener(onclick);
        titlebar_right.setOnClickListener(onclick);
        messagenull = findViewById(R.id.messagenull);//暂无数据
        controller_canvas.setOnClickListener(onclick);
        controller_restart.setOnClickListener(onclick);
        // Stored once. Later requests reuse these values, so a change of organisation or user
        // while the screen is open is not picked up.
        OrgId = MyTabbar.getOrgId(this);
        userid = MyTabbar.getUserid(this);
        // Created before any fetch, because the reply handler clears and refills this object.
        controlllist = new ArrayList();
        // Initial load with every filter at "-1" and an empty search condition. The request goes
        // out before controller_recycle and adapter are assigned below, and its reply handler uses
        // both, so it relies on the reply arriving after init returns.
        getMessage2("1","1000",OrgId,"",farmerid, tungid, stateid);
        // Asynchronous; until the reply arrives, farmerlist is empty and the farm picker shows
        // only a toast.
        setfarmer(userid);
        // Runs synchronously, so the status dropdown has its three entries as soon as init
        // finishes.
        setState();
        // 创建RecyclerView
        controller_recycle = findViewById(R.id.controller_recycle);

        // 创建适配器
        adapter = new DrinkListAdapter(R.layout.item_drink_device_list, controlllist, this);

        // 给RecyclerView设置适配器
        controller_recycle.setAdapter(adapter);

        // 给RecyclerView设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        controller_recycle.setLayoutManager(linearLayoutManager);
        //设置条目子控件点击方法
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // i is the adapter position. It matches the index in controlllist because the
                // adapter was built on that same list.
                ControllerListEmpty controllerListEmpty=(ControllerListEmpty)controlllist.get(i);
                switch (view.getId()) {
                    case R.id.item_drink_select:
                        int size = 0;
                        // Any value other than "0" counts as ticked and is flipped to "0".
                        if(controllerListEmpty.getSelect().equals("0")){
                            controllerListEmpty.setSelect("1");
                        }else {
                            controllerListEmpty.setSelect("0");
                        }
                        controlllist.set(i,controllerListEmpty);
                        adapter.notifyDataSetChanged();
                        // Counts ticked rows to decide whether select-all should show as on.
                        for(int k=0;k<controlllist.size();k++){
                            ControllerListEmpty controllerList=(ControllerListEmpty)controlllist.get(k);
                            if(controllerList.getSelect().equals("1")){
                                size=size+1;
                            }
                        }
                        // Example: with three rows and two ticked, size is 2, not 3, so select-all
                        // turns off; ticking the third makes size 3 and turns it on. An empty list
                        // cannot get here, because there is no row to tap.
                        if(size==controlllist.size()){
                            sumselect=true;
                            drink_selectimg.setImageResource(R.mipmap.offline_yes);
                            drink_selectname.setTextColor(getResources().getColor(R.color.myblue));
                        }else {
                            sumselect=false;
                            drink_selectimg.setImageResource(R.mipmap.choice);
                            drink_selectname.setTextColor(getResources().getColor(R.color.myfont));
                        }
                        // Each call first gives a button its enabled look, then greys it if a
                        // ticked row blocks that action. The boolean result is ignored here; only
                        // the look is refreshed.
                        noClick(drink_keep,R.drawable.basicsetting_button,R.color.mywhite,2);
                        noClick(drink_start,R.drawable.drinklist_start,R.color.eartagflow_color4,1);
                        noClick(drink_pouse,R.drawable.drinklist_pause,R.color.eartagflow_color2,0);
                        break;
                }
            }
        });


        adapter.notifyDataSetChanged();

    }

    /**
     * One listener serves every clickable view on this screen and dispatches on the view id.
     * Dropdown picks, confirm, cancel, commands and search all go through it.
     */
    View.OnClickListener onclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            switch (v.getId()){
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.controller_canvas://画布
                    // Opens MyGridViewActivity with an address extra of "0" and request code 1.
                    intent = new Intent();
                    intent.setClass(DrinkListActivity.this, MyGridViewActivity.class);
                    intent.putExtra("address", "0");
                    startActivityForResult(intent, 1);
                    break;
                case R.id.controller_restart://重置
                    // Clears the search text and both the working and committed filters, then
                    // reloads the unfiltered list. The panel's label views are left as they are,
                    // but the next opening overwrites them with the cleared committed names.
                    controller_edit.setText("");
                    farmerid = "-1";
                    tungid = "-1";
                    stateid = "-1";
                    farmerid2 = "-1";// 条件
                    tungid2 = "-1";
                    stateid2 = "-1";
                    farmername2 = "";
                    tungname2 = "";
                    statename2 = "";
                    getMessage2("1","1000",OrgId,"",farmerid, tungid, stateid);
                    break;
                case R.id.controller_right_ok: //筛选按钮filtrate_ok
                    // Confirm: hides the panel and commits the working choices.
                    rightselect=false;
                    controller_transparent.setVisibility(View.GONE);
                    controller__rightdialog.setVisibility(View.GONE);
                    controller_right_bottom.setVisibility(View.GONE);
                    controller_right_left.setVisibility(View.GONE);
                    // The working ids become the committed ones. The labels in the panel are saved
                    // so that reopening the panel can show them again.
                    farmerid2 = farmerid;
                    tungid2 = tungid;
                    stateid2 = stateid;
                    farmername2 = controller_right_farmername.getText().toString().trim();
                    tungname2 = controller_right_tungname.getText().toString().trim();
                    statename2 = controller_right_statename.getText().toString().trim();
                    // This reload sends an empty search condition, so text in the search box is
                    // not applied until search is pressed.
                    getMessage2("1","1000",OrgId,"",farmerid, tungid, stateid);
                    break;
                case R.id.titlebar_right://右侧菜单
                    // Toggles the panel: a second tap on the menu icon closes it without
                    // committing, the same as cancel.
                    if (rightselect) {
                        rightselect = false;
                        controller_transparent.setVisibility(View.GONE);
                        controller__rightdialog.setVisibility(View.GONE);
                        controller_right_bottom.setVisibility(View.GONE);
                        controller_right_left.setVisibility(View.GONE);
                    } else {
                        rightselect = true;
                        controller_transparent.setVisibility(View.VISIBLE);
                        controller__rightdialog.setVisibility(View.VISIBLE);
                        controller_right_bottom.setVisibility(View.VISIBLE);
                        controller_right_left.setVisibility(View.VISIBLE);
                        // Opening throws away any unconfirmed picks from the last visit by copying
                        // the committed ids and labels back into the working fields and the panel
                        // views.
                        farmerid = farmerid2;
                        tungid = tungid2;
                        stateid = stateid2;
                        controller_right_farmername.setText(farmername2);
                        controller_right_tungname.setText(tungname2);
                        controller_right_statename.setText(statename2);
                        // The room list is rebuilt for the committed farm. With no committed farm
                        // it stays empty, and tapping the room row only shows a toast.
                        tunglist.clear();
                        if (!farmerid2.equals("-1")) {
                            setRooml(farmerid2);
                        }
                    }
                    break;
                // Search sends the committed ids, so picks dropped by cancel are not sent.
                case R.id.controller_shear://搜索按钮点击事件
                    // Trimmed first, so a box holding only spaces searches with an empty
                    // condition.
                    getMessage2("1","1000",OrgId,controller_edit.getText().toString().trim(),farmerid2, tungid2, stateid2);
                    break;
                // The icon and the label share one select-all toggle.
                case R.id.drink_selectimg:
                case R.id.drink_selectname:
                    MyLog.i("wang","我点击了全选1");
                    //全选
                    if (sumselect) {
                        // Unticking everything also restores the enabled look of all three
                        // buttons, because noClick then finds no ticked row.
                        sumselect = false;
                        drink_selectimg.setImageResource(R.mipmap.choice);
                        drink_selectname.setTextColor(getResources().getColor(R.color.myfont));
                        for(int k=0;k<controlllist.size();k++){
                            ControllerListEmpty controllerListEmpty=(ControllerListEmpty)controlllist.get(k);
                            controllerListEmpty.setSelect("0");
                            controlllist.set(k,controllerListEmpty);
                        }
                    } else {
                        // Ticking everything can grey buttons. For example, if any row has status
                        // "1", start is greyed; if any row has another status, pause and clear are
                        // greyed.
                        sumselect = true;
                        drink_selectimg.setImageResource(R.mipmap.offline_yes);
                        drink_selectname.setTextColor(getResources().getColor(R.color.myblue));
                        for(int k=0;k<controlllist.size();k++){
                            ControllerListEmpty controllerListEmpty=(ControllerListEmpty)controlllist.get(k);
                            controllerListEmpty.setSelect("1");
                            controlllist.set(k,controllerListEmpty);
                        }
                    }
                    // Button looks are refreshed here for the new selection.
                    noClick(drink_keep,R.drawable.basicsetting_button,R.color.mywhite,2);
                    noClick(drink_start,R.drawable.drinklist_start,R.color.eartagflow_color4,1);
                    noClick(drink_pouse,R.drawable.drinklist_pause,R.color.eartagflow_color2,0);
                    // One refresh covers every changed row flag.
                    adapter.notifyDataSetChanged();
                    break;
                case R.id.drink_pouse:/** 暂停*/
                    // setSelect shows a toast and stops when nothing is ticked. noClick then both
                    // checks that every ticked row allows pausing and refreshes the button look.
                    if(setSelect()){
                        if(noClick(drink_pouse,R.drawable.drinklist_pause,R.color.eartagflow_color2,0)){
                            // Utils.getDialogout passes the dialog's two text views to this
                            // callback. The left one only dismisses; the right one gets a red
                            // background and sends the command before dismissing.
                            Utils.HuiDiao huiDiao = new Utils.HuiDiao() {
                                @Override
                                public void success(TextView left,TextView right,Dialog dialog) {
                                    left.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                    right.setBackground(getResources().getDrawable(R.drawable.radius_red_bottomright));
                                    right.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Runs only after confirmation and posts the ids of
                                            // the rows ticked at that moment.
                                            setPouse();
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            };
                            // Title, message, then the left and right button texts.
                            Utils.getDialogout(huiDiao, DrinkListActivity.this, getResources().getString(R.string.product_dialogtitle)
                                    , getResources().getString(R.string.ddrinkmessage_toast_pouse)
                                    ,getResources().getString(R.string.logout_no)
                                    ,getResources().getString(R.string.logout_yes));
                        }else {
                            // Reached when a ticked row has isShowclear false, meaning its status
                            // was not "1".
                            Utils.MyToast(DrinkListActivity.this,getResources().getString(R.string.ddrinkmessage_toast_nopause));
                        }
                    }
                    break;
                case R.id.drink_start:/** 启动*/
                    if(setSelect()){
                        // Start is refused when any ticked row has status "1".
                        if(noClick(drink_start,R.drawable.drinklist_start,R.color.eartagflow_color4,1)){
                            Utils.HuiDiao huiDiao = new Utils.HuiDiao() {
                                @Override
                                public void success(TextView left,TextView right,Dialog dialog) {
                                    left.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                    right.setBackground(getResources().getDrawable(R.drawable.radius_red_bottomright));
                                    right.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Posts the ticked ids to the start endpoint; the list
                                            // reloads only if the server answers Code "1000".
                                            setStart();
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            };
                            Utils.getDialogout(huiDiao, DrinkListActivity.this, getResources().getString(R.string.product_dialogtitle)
                                    , getResources().getString(R.string.ddrinkmessage_toast_start)
                                    ,getResources().getString(R.string.logout_no)
                                    ,getResources().getString(R.string.logout_yes));
                        }
                        else {
                            // Shown instead of the dialog when noClick found a blocking row.
                            Utils.MyToast(DrinkListActivity.this,getResources().getString(R.string.ddrinkmessage_toast_nostart));
                        }

                    }
                    break;
                case R.id.drink_keep:/** 清空*/
                    if(setSelect()){
                        // Clear follows the same rule as pause: every ticked row must have status
                        // "1".
                        if(noClick(drink_keep,R.drawable.basicsetting_button,R.color.mywhite,2)){
                            Utils.HuiDiao huiDiao = new Utils.HuiDiao() {
                                @Override
                                public void success(TextView left,TextView right,Dialog dialog) {
                                    left.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            dialog.dismiss();
                                        }
                                    });
                                    right.setBackground(getResources().getDrawable(R.drawable.radius_red_bottomright));
                                    right.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Posts the ticked ids to the clear endpoint, then
                                            // closes the dialog without waiting for the reply.
                                            setClear();
                                            dialog.dismiss();
                                        }
                                    });
                                }
                            };
                            Utils.getDialogout(huiDiao, DrinkListActivity.this, getResources().getString(R.string.product_dialogtitle)
                                    , getResources().getString(R.string.ddrinkmessage_zero)
                                    ,getResources().getString(R.string.logout_no)
                                    ,getResources().getString(R.string.logout_yes));
                        }
                        else {
                            // Shown when a ticked row has a status other than "1".
                            Utils.MyToast(DrinkListActivity.this,getResources().getString(R.string.ddrinkmessage_toast_noclear));
                        }

                    }
                    break;
                case R.id.controller_right_farmer:/** 选择养殖场*/
                    // farmerlist fills asynchronously in setfarmer, so until its reply arrives the
                    // picker only shows a toast.
                    if (farmerlist.size() != 0) {
                        ChartPopWindow pop = new ChartPopWindow(DrinkListActivity.this, farmerlist);
                        // The dropdown is anchored below the tapped row and aligned to its start
                        // edge.
                        PopupWindowCompat.showAsDropDown(pop, controller_right_farmer, 0, 0, Gravity.START);
                        pop.setOnmyinput(new ChartPopWindow.ProvinceInput() {
                            @Override
                            public void onInput(UsuallyEmpty item) {
                                try {
                                    // Picking a farm resets the room group: its label and working
                                    // id are cleared and the room list is fetched for the new
                                    // farm. All of this changes only the working fields until
                                    // confirm.
                                    controller_right_farmername.setText(item.getName());
                                    controller_right_tungname.setText("");
                                    farmerid = item.getId();
                                    tungid = "-1";
                                    // Called for the "-1" placeholder as well, so the room list is
                                    // fetched for whatever id was picked.
                                    setRooml(item.getId());
                                } catch (Exception e) {

                                }
                            }
                        });
                    } else {
                        Utils.MyToast(DrinkListActivity.this, getResources().getString(R.string.data_farmernumber));
                    }
                    break;
                case R.id.controller_right_tung:/** 副仓群 */
                    // tunglist is empty until a farm has been picked or restored from the
                    // committed choice.
                    if (tunglist.size() != 0) {
                        ChartPopWindow pop = new ChartPopWindow(DrinkListActivity.this, tunglist);
                        PopupWindowCompat.showAsDropDown(pop, controller_right_tung, 0, 0, Gravity.START);
                        pop.setOnmyinput(new ChartPopWindow.ProvinceInput() {
                            @Override
                            public void onInput(UsuallyEmpty item) {
                                try {
                                    controller_right_tungname.setText(item.getName());
                                    // Only the working id changes here; the committed tungid2
                                    // waits for confirm.
                                    tungid = item.getId();
                                } catch (Exception e) {

                                }
                            }
                        });
                    } else {
                        Utils.MyToast(DrinkListActivity.this, getResources().getString(R.string.data_tungnumber));
                    }
                    break;
                case R.id.controller_right_state:
                    // Status choices map to ids "-1", "1" and "0", which getMessage2 sends as
                    // Status.
                    if (statelist.size() != 0) {
                        ChartPopWindow pop = new ChartPopWindow(DrinkListActivity.this, statelist);
                        PopupWindowCompat.showAsDropDown(pop, controller_right_state, 0, 0, Gravity.START);
                        pop.setOnmyinput(new ChartPopWindow.ProvinceInput() {
                            @Override
                            public void onInput(UsuallyEmpty item) {
                                try {
                                    controller_right_statename.setText(item.getName());
                                    // Only the working id changes here; the committed stateid2
                                    // waits for confirm.
                                    stateid = item.getId();
                                } catch (Exception e) {

                                }
                            }
                        });
                    } else {
                        Utils.MyToast(DrinkListActivity.this, getResources().getString(R.string.data_farmernumber));
                    }
                    break;
                case R.id.controller_right_left:/** filtrate_left */
                case R.id.controller_right_cancel:/** filtrate_left */
                    // Hides the panel without committing. The working ids keep any picks until the
                    // next opening copies the committed ones over them.
                    rightselect=false;
                    controller_transparent.setVisibility(View.GONE);
                    controller__rightdialog.setVisibility(View.GONE);
                    controller_right_bottom.setVisibility(View.GONE);
                    controller_right_left.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /** 不可点击 并返回是否可点击*/
    private boolean noClick(TextView bt , int drawable , int color , int v){
        // Returns true when every ticked row permits the action coded by v (callers pass 0 for
        // pause, 1 for start and 2 for clear); with no ticked row it also returns true. It first
        // paints bt with the given enabled drawable and colour, then at the first blocking row
        // repaints it grey and stops. Pause and clear need isShowclear true, which means status
        // "1"; start needs it false. Example: ticking one row with status "1" and one with "0"
        // greys all three. Any other value of v blocks nothing.
        boolean clear = true;
        bt.setBackground(getResources().getDrawable(drawable));
        bt.setTextColor(getResources().getColor(color));
        // Rows are scanned in list order, and the loop breaks at the first blocking ticked row.
        for (int i = 0; i < controlllist.size(); i++) {
            ControllerListEmpty empty = (ControllerListEmpty) controlllist.get(i);
            if (empty.getSelect().equals("1")) {
                if(v==0){
                    if(!empty.isShowclear()){
                        bt.setBackground(getResources().getDrawable(R.drawable.drinklist_no_clear));
                        bt.setTextColor(getResources().getColor(R.color.mywhitetwo));
                        clear=false;
                        break;
                    }
                }else if(v==1){
                    if(empty.isShowclear()){
                        bt.setBackground(getResources().getDrawable(R.drawable.drinklist_no_clear));
                        bt.setTextColor(getResources().getColor(R.color.mywhitetwo));
                        clear=false;
                        break;
                    }
                }else if(v==2){
                    if(!empty.isShowclear()){
                        bt.setBackground(getResources().getDrawable(R.drawable.drinklist_no_clear));
                        bt.setTextColor(getResources().getColor(R.color.mywhitetwo));
                        clear=false;
                        break;
                    }
                }
            }
        }
        return clear;
    }
    /** 不可点击 并返回是否可点击*/
    private boolean noClickstart(TextView bt , int drawable , int color){
        // Applies the same painting and check as noClick with v set to 1: it greys bt and returns
        // false at the first ticked row whose isShowclear is true.
        boolean clear = true;
        bt.setBackground(getResources().getDrawable(drawable));
        bt.setTextColor(getResources().getColor(color));
        for (int i = 0; i < controlllist.size(); i++) {
            ControllerListEmpty empty = (ControllerListEmpty) controlllist.get(i);
            if (empty.getSelect().equals("1")&&empty.isShowclear()) {
                bt.setBackground(getResources().getDrawable(R.drawable.drinklist_no_clear));
                bt.setTextColor(getResources().getColor(R.color.mywhitetwo));
                clear=false;
                break;
            }
        }
        return clear;
    }
    /** 键盘搜索键获得列表*/
    TextView.OnEditorActionListener editshear=new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard's search action triggers a fetch, using the committed filters.
            // Returning false for other actions leaves them to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getMessage2("1","1000",OrgId,controller_edit.getText().toString().trim(),farmerid2, tungid2, stateid2);
                return true;
            }
            return false;
        }
    };

    /**
     * Posts the ids of the ticked rows as SensorIdList to the cache-clear endpoint. The ids are
     * collected when the dialog's confirm button runs this, so they match the rows ticked then.
     * With nothing ticked the array would be empty, but callers only get here after setSelect
     * returns true.
     */
    private void setClear(){
        JSONArray sensorIdlist = new JSONArray();
        for(int k=0;k<controlllist.size();k++){
            ControllerListEmpty controllerListEmpty=(ControllerListEmpty)controlllist.get(k);
            if(controllerListEmpty.getSelect().equals("1")){
                sensorIdlist.put(controllerListEmpty.getId());
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SensorIdList",sensorIdlist);
            // okHttpPostJson receives the activity as context. On failure only a network-error
            // toast appears and the ticks stay as they were.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Device/AliyunPubFlowSensorListCacheClear",
                    jsonObject.toString(), DrinkListActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "AliyunPubFlowSensorListCacheClear");
                    Utils.MyToast(DrinkListActivity.this, getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "AliyunPubFlowSensorListCacheClear:" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Only Code "1000" counts as success. The list then reloads with the
                        // current search text and committed filters, which also clears every tick,
                        // and the success toast follows. A reply that is not JSON or has no Code
                        // is caught and dropped with no message.
                        if (jsonObject.getString("Code").equals("1000")) {
                            getMessage2("1","1000",OrgId,controller_edit.getText().toString().trim(),farmerid2, tungid2, stateid2);
                            Utils.MyToast(DrinkListActivity.this,getResources().getString(R.string.ddrinkmessage_toast_clear));
                        } else {
                            Utils.MyToast(DrinkListActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Builds the same SensorIdList request as setClear and sends it to the start endpoint. A
     * successful reply reloads the list the same way.
     */
    private void setStart(){
        JSONArray sensorIdlist = new JSONArray();
        for(int k=0;k<controlllist.size();k++){
            ControllerListEmpty controllerListEmpty=(ControllerListEmpty)controlllist.get(k);
            if(controllerListEmpty.getSelect().equals("1")){
                sensorIdlist.put(controllerListEmpty.getId());
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SensorIdList",sensorIdlist);
            // On failure only a network-error toast appears, and the ticked rows stay ticked for a
            // retry.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Device/AliyunPubFlowSensorListCacheStart",
                    jsonObject.toString(), DrinkListActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "AliyunPubFlowSensorListCacheStart");
                    Utils.MyToast(DrinkListActivity.this, getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "AliyunPubFlowSensorListCacheStart:" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Success reloads with the current search text and committed filters, then
                        // shows the shared submit-success message.
                        if (jsonObject.getString("Code").equals("1000")) {
                            getMessage2("1","1000",OrgId,controller_edit.getText().toString().trim(),farmerid2, tungid2, stateid2);
                            Utils.MyToast(DrinkListActivity.this,getResources().getString(R.string.add_farmer_custom_keepsubmit2));
                        } else {
                            Utils.MyToast(DrinkListActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Builds the same SensorIdList request as setClear and sends it to the stop endpoint. The
     * request body is logged before sending.
     */
    private void setPouse(){
        JSONArray sensorIdlist = new JSONArray();
        for(int k=0;k<controlllist.size();k++){
            ControllerListEmpty controllerListEmpty=(ControllerListEmpty)controlllist.get(k);
            if(controllerListEmpty.getSelect().equals("1")){
                sensorIdlist.put(controllerListEmpty.getId());
            }
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("SensorIdList",sensorIdlist);
            MyLog.i("wang","jso:"+jsonObject.toString());
            // On failure only a network-error toast appears, and the ticked rows stay ticked.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Device/AliyunPubFlowSensorListCacheStop",
                    jsonObject.toString(), DrinkListActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "AliyunPubFlowSensorListCacheStop");
                    Utils.MyToast(DrinkListActivity.this, getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "AliyunPubFlowSensorListCacheStop:" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Success reloads with the current search text and committed filters, then
                        // shows the shared submit-success message.
                        if (jsonObject.getString("Code").equals("1000")) {
                            getMessage2("1","1000",OrgId,controller_edit.getText().toString().trim(),farmerid2, tungid2, stateid2);
                            Utils.MyToast(DrinkListActivity.this,getResources().getString(R.string.add_farmer_custom_keepsubmit2));
                        } else {
                            Utils.MyToast(DrinkListActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /** 获取数据*/
    private void getMessage2(String PageIndex , String PageSize, String orgId,String condition,String farmId,String farmRoomId,String statusId){
        // The soft keyboard is hidden before every fetch, so searching from the keyboard closes
        // it.
        View view = getWindow().peekDecorView();//收起键盘
        InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // This progress dialog is dismissed on failure, on any response, or if building the
        // request throws.
        Dialog mydialog = MyProgress.getDialogs(DrinkListActivity.this);
        try {
            JSONObject jsonObject = new JSONObject();
            // Every caller passes page "1" and size "1000", so one request returns at most 1000
            // rows and no other page is requested here.
            jsonObject.put("PageIndex",PageIndex);
            jsonObject.put("PageSize",PageSize);
            jsonObject.put("OrgId",orgId);
            jsonObject.put("FarmId",farmId);
            jsonObject.put("FarmRoomId",farmRoomId);
            // The state filter: "-1" for all, or "1" or "0" from statelist.
            jsonObject.put("Status",statusId);
            jsonObject.put("Condition",condition);
            MyLog.i("wang","jso:"+jsonObject.toString());
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Device/GetWaterFlowDeviceListPager",
                    jsonObject.toString(), DrinkListActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetDeviceCustomer错误");
                    Utils.MyToast(DrinkListActivity.this, getResources().getString(R.string.network_error));
                    mydialog.dismiss();
                }
                @Override
                public void onResponse(String response) {
                    // Dismissed before parsing, so a parse error cannot leave the dialog showing.
                    mydialog.dismiss();
                    MyLog.i("wang", "GetWaterFlowDeviceListPager:" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // On any other Code, only a toast appears and the current rows stay as
                        // they were.
                        if (jsonObject.getString("Code").equals("1000")) {
                            // The old rows are dropped only once a successful reply has arrived.
                            controlllist.clear();
                            JSONObject json = jsonObject.getJSONObject("Data");
                            JSONArray rows = json.getJSONArray("Rows");
                            // With zero rows the empty-state view replaces the list, otherwise the
                            // list is shown.
                            if(rows.length()==0){
                                messagenull.setVisibility(View.VISIBLE);
                                controller_recycle.setVisibility(View.GONE);
                            }
                            else{
                                messagenull.setVisibility(View.GONE);
                                controller_recycle.setVisibility(View.VISIBLE);
                            }
                            for(int k=0;k<rows.length();k++){
                                JSONObject row = rows.getJSONObject(k);
                                String sensorid = row.getString("Id");
                                String sensorname = row.getString("SensorName");
                                // This local farmerid shadows the field, so reading rows never
                                // touches the panel's working farm id.
                                String farmerid = row.getString("FarmId");
                                String farmername = row.getString("FarmName");
                                String roomId = row.getString("FarmRoomId");
                                String roomName = row.getString("FarmRoomName");
                                String status = row.getString("Status");
                                String colIndex = row.getString("ColIndex");
                                String rowIndex = row.getString("RowIndex");
                                // These values are read and discarded. getString throws
                                // JSONException when a key is missing, so every row must carry all
                                // of them for parsing to continue.
                                row.getString("PositionCode");
                                row.getString("WaterLineIndex");
                                row.getString("SiteId");
                                row.getString("SIndex");
                                row.getString("OrgId");
                                String times = row.getString("WarningTimes");
                                String lastCacheClearTimeStr = row.getString("LastCacheClearTimeStr");//最后一次清空时间
                                ControllerListEmpty empty = new ControllerListEmpty();
                                // New rows start unticked, which is why the buttons are reset to
                                // their enabled look below.
                                empty.setSelect("0");

                                // Status "1" sets showclear to true; any other value, including
                                // "0", sets it to false. This flag is what noClick tests.
                                if(status.equals("1")){
                                    empty.setShowclear(true);
                                }else {
                                    empty.setShowclear(false);
                                }

                                empty.setDevicename(sensorname);
                                empty.setFarmerid(farmerid);
                                empty.setTungid(roomId);
                                empty.setFarmername(farmername);
                                empty.setTungname(roomName);
                                empty.setControllerlist_zero(lastCacheClearTimeStr);
                                // The 1-based display position: for example, the third row gets
                                // "3".
                                empty.setNumber((k+1)+"");
                                // The farm name and the room group name on two lines.
                                empty.setState(farmername+"\n"+roomName);
                                empty.setStatusId(status);
                                empty.setId(sensorid);
                                empty.setColIndex(colIndex);
                                empty.setRowIndex(rowIndex);
                                empty.setTimes(times);
                                controlllist.add(empty);
                                // Select-all is cleared as rows are added, since each new row
                                // starts unticked.
                                sumselect = false;
                                drink_selectimg.setImageResource(R.mipmap.choice);
                                drink_selectname.setTextColor(getResources().getColor(R.color.myfont));
                            }
                            // Jumps back to the top, so a reload after scrolling always starts at
                            // the first row.
                            controller_recycle.scrollToPosition(0);
                            adapter.notifyDataSetChanged();
                            // All three buttons get their enabled look, matching what noClick
                            // returns when no row is ticked.
                            drink_keep.setBackground(getResources().getDrawable(R.drawable.basicsetting_button));
                            drink_keep.setTextColor(getResources().getColor(R.color.mywhite));
                            drink_start.setBackground(getResources().getDrawable(R.drawable.drinklist_start));
                            drink_start.setTextColor(getResources().getColor(R.color.eartagflow_color4));
                            drink_pouse.setBackground(getResources().getDrawable(R.drawable.drinklist_pause));
                            drink_pouse.setTextColor(getResources().getColor(R.color.eartagflow_color2));
                        } else {
                            Utils.MyToast(DrinkListActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        // Only the stack trace is printed.
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            // The dialog is closed here too, because no callback will run when building the
            // request has failed.
            mydialog.dismiss();
        }
    }

    /**
     * Returns true at the first ticked row. Otherwise it shows a toast asking for a device and
     * returns false, which is also the result for an empty list.
     */
    private boolean setSelect(){
        boolean select = false;
        for(int i=0;i<controlllist.size();i++){
            ControllerListEmpty empty = (ControllerListEmpty) controlllist.get(i);
            if (empty.getSelect().equals("1")) {
                select = true;
                break;
            }
        }
        if(!select){
            Utils.MyToast(DrinkListActivity.this, getResources().getString(R.string.ddrinkmessage_toast_device));
        }
        return select;
    }

    /** 第一步设置养殖场 */
    public void setfarmer(final String id) {
        // Fetches the farm dropdown for this user. On success it appends a placeholder with id
        // "-1" and then one entry per FarmList item. The list is appended to, not cleared, and
        // only init calls this.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UserId", id);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/device/GetBrandFarmAndUserDropDownList",
                    jsonObject.toString(), DrinkListActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetBrandFarmAndUserDropDownList接口调用失败" + e.toString());
                    Utils.MyToast(DrinkListActivity.this, getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "GetBrandFarmAndUserDropDownList接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // On any other Code only a toast appears and the farm picker stays empty.
                        if (jsonObject.getString("Code").equals("1000")) {
                            JSONObject json = jsonObject.getJSONObject("Data");
                            JSONArray farms = json.getJSONArray("FarmList");
                            // The placeholder goes first, so picking it sets the working farm id
                            // back to "-1".
                            UsuallyEmpty userinfoempty1 = new UsuallyEmpty();
                            userinfoempty1.setName(getResources().getString(R.string.useradd_hintbind));
                            userinfoempty1.setId("-1");
                            farmerlist.add(userinfoempty1);
                            for (int i = 0; i < farms.length(); i++) {
                                JSONObject farm = (JSONObject) farms.get(i);
                                UsuallyEmpty userinfoempty = new UsuallyEmpty();
                                userinfoempty.setName(farm.getString("FarmName"));
                                userinfoempty.setId(farm.getString("Id"));
                                farmerlist.add(userinfoempty);
                            }
                        } else {
                            Utils.MyToast(DrinkListActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 第二步设置分仓群 */
    public void setRooml(final String farmerid) {
        // Fetches the room groups for one farm id. On success it clears tunglist and refills it
        // with a "-1" placeholder followed by each room's FRC_Name and Id, so the reply processed
        // last decides the list.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FarmId", farmerid);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/device/GetFarmRoomListByFarmId",
                    jsonObject.toString(), DrinkListActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetFarmRoomListByFarmId接口调用失败" + e.toString());
                    Utils.MyToast(DrinkListActivity.this, getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "GetFarmRoomListByFarmId接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("Code").equals("1000")) {
                            tunglist.clear();
                            // Here Data is the array itself, whereas the farm reply nests FarmList
                            // inside a Data object.
                            JSONArray rooms = jsonObject.getJSONArray("Data");
                            UsuallyEmpty userinfoempty = new UsuallyEmpty();
                            userinfoempty.setName(getResources().getString(R.string.deviceadd_inputtung));
                            userinfoempty.setId("-1");
                            tunglist.add(userinfoempty);
                            for (int i = 0; i < rooms.length(); i++) {
                                JSONObject room = (JSONObject) rooms.get(i);
                                UsuallyEmpty userinfoempty1 = new UsuallyEmpty();
                                userinfoempty1.setName(room.getString("FRC_Name"));
                                userinfoempty1.setId(room.getString("Id"));

                                tunglist.add(userinfoempty1);
                            }
                        } else {
                            Utils.MyToast(DrinkListActivity.this, getResources().getString(R.string.network_error));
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
     * 设置设备状态
     */
    private void setState() {
        // Builds the three fixed status choices. The ids "1" and "0" are sent as Status, and "1"
        // is also the value getMessage2 maps to showclear true.
        UsuallyEmpty empty = new UsuallyEmpty();
        empty.setName(getResources().getString(R.string.productadd_inputmode));
        empty.setId("-1");
        statelist.add(empty);

        UsuallyEmpty empty1 = new UsuallyEmpty();
        empty1.setName(getResources().getString(R.string.ddrinkmessage_start2));
        empty1.setId("1");
        statelist.add(empty1);

        UsuallyEmpty empty2 = new UsuallyEmpty();
        empty2.setName(getResources().getString(R.string.ddrinkmessage_pouse));
        empty2.setId("0");
        statelist.add(empty2);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The language is applied again on every resume, as in onCreate.
        Utils.setContextLanguage(DrinkListActivity.this);
    }
}
