/*
 * Displays one farm room as a 7-by-4 grid of device cells and lets the user rearrange it and save
 * the result. On start it sends three POST requests: one for the room overview, which draws a cell
 * for each placed device; one for the room's device list, which fills the right-hand panel; and
 * one for the farm's room list. Pressing the edit button switches to edit mode. Cells then show a
 * delete button and can be long-pressed and dragged, and panel devices can be dragged onto the
 * canvas; the canvas drag listener turns the drop point into a cell index. The activity fields
 * carry the dragged item, its source and the drop point between the long-press handlers and that
 * listener. turnhomeviewlist holds the placed items and is what the save request sends.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.MyGridViewDialogAdapter;
import com.cytanex.user.farmerzai.MyAdapter.TungHomeRightAdapter;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.MyGridViewDialogEmpty;
import com.cytanex.user.farmerzai.empty.THEmpty;
import com.cytanex.user.farmerzai.empty.TungHomeControlEmpty;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TungHomeActivity extends MyActivity {
    private LinearLayout turnhome_bodyimg;
    private ImageView turnhome_chart;
    private ImageView turnhome_img1;
    private ImageView turnhome_img2;
    private ImageView turnhome_img3;
    private ImageView turnhome_img4;
    private String language;
    private TextView turnhome_tungname;
    private DisplayImageOptions options;
    /**
     * Canvas size and offsets in pixels, set once in init(). The grid cell size is derived from
     * canvasWidth and canvasHeight, both when drawing cells and when mapping a drop point to a
     * cell.
     */
    private int canvasWidth;
    private int canvasHeight;
    private int canvastop;
    private int canvasleft;
    private RelativeLayout turnhome_canvas;
    /**
     * Items currently placed on the canvas, each with its Location cell index. Drawing, deleting,
     * dragging and saving all read or change this list, and setcustom() builds the save request
     * from it.
     */
    private ArrayList turnhomeviewlist=new ArrayList();
    /**
     * Grid columns and rows: 7 x 4 = 28 cells. Cell size uses integer division, so with a 705 px
     * wide canvas each column is 705/7 = 100 px and the last 5 px hold no cell.
     */
    private int canvaswidthnumber=7;  //画布横向格数
    private int canvasheightnumber=4;
    private String userid;
    /**
     * True while in edit mode. setTung() reads it when drawing a cell to decide whether the cell
     * gets a delete button and a long-press drag.
     */
    private boolean judgeKeep=false;
    private String tungid;
    private TextView tunghome_dialogname;
    private TextView tunghome_dialogname2;
    private RecyclerView tunghome_dialogrecycle;
    private RecyclerView tunghome_dialogrecycle2;
    private ImageView tunghome_rightimg;
    private LinearLayout tunghome_body;
    private TextView tunghome_temperature;
    private TextView tunghome_humidity;
    private ArrayList listright;
    private String farmerid;
    /**
     * Drop point of the last ACTION_DROP, in pixels relative to the canvas. It is read on
     * ACTION_DRAG_ENDED.
     */
    private int myX;
    private int myY;
    /**
     * The item being dragged. It is set by the canvas long-press handler or by the panel
     * long-press handler, and placed by the drag listener.
     */
    private TungHomeControlEmpty tungempty;
    /**
     * True when the drag started from a canvas cell, whose item was taken out of turnhomeviewlist.
     * The drag listener then puts it back at its old Location if it is not placed. False for drags
     * from the right-hand panel.
     */
    private boolean onitemlong;
    /**
     * True once the current drag has been dropped on the canvas.
     */
    private boolean dropped;
    /**
     * Rooms of the farm shown in the room list (tunghome_dialogrecycle2). The list is cleared and
     * refilled on each successful room-list response.
     */
    private ArrayList deviceRoomlist=new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The image options are built before init(). The overview response reaches setTung(),
        // which hands these options to ImageLoader for every cell image.
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.mygreentwo));
        Utils.setContextLanguage(this);
        setContentView(R.layout.activity_tung_home);
        MyLog.i("wang","我进来了tunghome");
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.mipmap.ic_launcher)             //加载图片时显示的图片
                .showImageForEmptyUri(R.mipmap.ic_launcher)      //设置图片url为空时显示的图片，空引用
                .showImageOnFail(R.mipmap.ic_launcher)           // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true)                        //是否开启内存缓存
                .cacheOnDisc(false)                          //不开启本地硬盘缓存
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)  //完全填充
                .build();
        init();
    }

    /**
     * Binds views and click handlers, then sizes the canvas from the screen size. Next it reads
     * the room id ("tungid") and farm id ("farmerid") from the intent and sends the three loading
     * requests.
     */
    private void init(){
        language=MyTabbar.getLanguage(TungHomeActivity.this);
        turnhome_bodyimg=(LinearLayout)findViewById(R.id.turnhome_bodyimg);
        turnhome_chart=(ImageView)findViewById(R.id.turnhome_chart);
        turnhome_img1=(ImageView)findViewById(R.id.turnhome_img1);
        turnhome_img2=(ImageView)findViewById(R.id.turnhome_img2);
        turnhome_img3=(ImageView)findViewById(R.id.turnhome_img3);
        turnhome_img4=(ImageView)findViewById(R.id.turnhome_img4);
        tunghome_rightimg=(ImageView)findViewById(R.id.tunghome_rightimg);
        tunghome_body=(LinearLayout)findViewById(R.id.tunghome_body);
        turnhome_tungname=(TextView)findViewById(R.id.turnhome_tungname);
        tunghome_dialogname=(TextView)findViewById(R.id.tunghome_dialogname);
        tunghome_dialogname2=(TextView)findViewById(R.id.tunghome_dialogname2);
        tunghome_dialogrecycle=(RecyclerView)findViewById(R.id.tunghome_dialogrecycle);
        tunghome_dialogrecycle2=(RecyclerView)findViewById(R.id.tunghome_dialogrecycle2);
        tunghome_temperature=(TextView)findViewById(R.id.tunghome_temperature);
        tunghome_humidity=(TextView)findViewById(R.id.tunghome_humidity);
        turnhome_chart.setOnClickListener(onclick);
        turnhome_img1.setOnClickListener(onclick);
        turnhome_img2.setOnClickListener(onclick);
        turnhome_img3.setOnClickListener(onclick);
        turnhome_img4.setOnClickListener(onclick);
        tunghome_rightimg.setOnClickListener(onclick);
        turnhome_canvas=(RelativeLayout) findViewById(R.id.turnhome_canvas);
        turnhome_canvas.setOnDragListener(ondrag);
        // The canvas takes the screen height minus two fifths, using integer steps. A 1920 px tall
        // screen gives 1920/5 = 384, then 384*2 = 768, so the canvas is 1920 - 768 = 1152 px high
        // and each of the 4 rows is 1152/4 = 288 px.
        canvasHeight= Utils.getHeight(TungHomeActivity.this)-Utils.getHeight(TungHomeActivity.this)/5*2;
        canvasWidth= Utils.getWidth(TungHomeActivity.this)-getResources().getDimensionPixelSize(R.dimen.x200);   //左右边距 +  集合向左移动边距
        // The top offset is two sevenths of the screen height. For 1920 px this is 1920/7 = 274,
        // then 274*2 = 548 px.
        canvastop= Utils.getHeight(TungHomeActivity.this)/7*2;
        canvasleft=getResources().getDimensionPixelSize(R.dimen.x100);
        turnhome_canvas.setLayoutParams(new RelativeLayout.LayoutParams(0,0));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.width = canvasWidth;
        lp.height = canvasHeight;
        lp.topMargin=canvastop;
        lp.leftMargin=canvasleft;
        turnhome_canvas.setLayoutParams(lp);
        language= MyTabbar.getLanguage(TungHomeActivity.this);
        userid= MyTabbar.getUserid(TungHomeActivity.this);
        Intent tunghome=getIntent();
        tungid=tunghome.getStringExtra("tungid");
        farmerid=tunghome.getStringExtra("farmerid");
        // All three requests go out at once without waiting for each other. The first two are
        // keyed by the room id and the third by the farm id.
        getmessage(tungid,language);
        getmessagelist(tungid,language);
        setRooml(farmerid);
    }
    /**
     * Canvas drag listener. ACTION_DROP only records where the drop happened. ACTION_DRAG_ENDED
     * then either places the dragged item (tungempty) in the cell under that point, or restores a
     * canvas item that was not placed.
     */
    View.OnDragListener ondrag = new View.OnDragListener(){
        public boolean onDrag(View v, DragEvent event) {
            int action = event.getAction();
            switch (action)
            {

                case DragEvent.ACTION_DRAG_STARTED:
                    MyLog.i("wang","我运行了拖拽1");
                    // Clears the drop flag left by any earlier drag, so ACTION_DRAG_ENDED only
                    // sees a drop from this drag.
                    dropped=false;
                    // Returning true lets the canvas take part in this drag. Both drag sources in
                    // this class, cell long-press and panel long-press, build a text/plain clip,
                    // so they always pass this check.
                    if (event.getClipDescription().hasMimeType(
                            ClipDescription.MIMETYPE_TEXT_PLAIN))
                    {
                        return true;
                    }
                    return false;
                case DragEvent.ACTION_DRAG_ENTERED:
                    MyLog.i("wang","我运行了拖拽2");
                    return true;
                case DragEvent.ACTION_DRAG_LOCATION:         //位置
                    MyLog.i("wang","我运行了拖拽3");
                    return true;
                case DragEvent.ACTION_DRAG_EXITED:  //离开
                    MyLog.i("wang","我运行了拖拽4");
                    return true;
                // Returning true reports the drop as accepted. No placement happens here; it waits
                // for ACTION_DRAG_ENDED.
                case DragEvent.ACTION_DROP:
                    MyLog.i("wang","我运行了拖拽5");
                    ClipData.Item item = event.getClipData().getItemAt(0);
                    //得到拖动的数据
                    String dragData = item.getText().toString();
                    MyLog.i("wang", "打印xy" + event.getX() + "   " + event.getY());
                    // During ACTION_DROP, getX and getY are relative to the view that owns the
                    // listener, which here is the canvas. That is why they can be divided by the
                    // cell size directly.
                    myX=(int)event.getX();
                    myY=(int)event.getY();
                    dropped=true;
                    return true;

                case DragEvent.ACTION_DRAG_ENDED:
                    MyLog.i("wang","我运行了拖拽6");
                    // A drag that was not dropped on the canvas places nothing. A canvas item goes
                    // back into the list at its unchanged Location and gets a new cell view.
                    if(!dropped){
                        if(onitemlong==true){
                            setTung(tungempty,true);
                        }
                        return true;
                    }
                    // Placement happens here rather than on ACTION_DROP, using the canvas-relative
                    // coordinates stored by this drag's drop; a drag that ends off the canvas
                    // places nothing, and an item moved from the canvas goes back. xdistance is the 1-based column on a
                    // 7-wide grid. With canvasWidth 700, each cell is 700/7 = 100 px wide, so x =
                    // 250 gives 250/100+1 = column 3.
                    int xdistance=myX/(canvasWidth/canvaswidthnumber)+1;  //x距离canvas左边的距离
                    // The row index counts from 0, so the 1-based cell number is column + 7 * row.
                    // With canvasHeight 400, each row is 100 px; y = 150 gives row 1, and with
                    // column 3 the cell number is 3 + 7 = 10, stored as Location 9.
                    int ydistance=xdistance+canvaswidthnumber*(myY/(canvasHeight/canvasheightnumber)+1-1);
                    // Walks the placed items. The walk stops at the first item with the dragged
                    // device's id, or with the target Location. If it reaches the last item
                    // without either match, the dragged item is placed.
                    for(int i=0;i<turnhomeviewlist.size();i++){
                        TungHomeControlEmpty tung= (TungHomeControlEmpty) turnhomeviewlist.get(i);
                        // The device is already on the canvas, so nothing is placed. A dragged
                        // canvas item never matches here, because its long-press removed it from
                        // the list.
                        if(tung.getId().equals(tungempty.getId())){
                            Utils.MyToast(TungHomeActivity.this,getResources().getString(R.string.picture_toast_exist));
                            break;
                        }
                        // The target cell is taken. A canvas item is restored at its old Location,
                        // which was not overwritten; a panel item is dropped.
                        if(tung.getLocation()==ydistance-1){
                            Utils.MyToast(TungHomeActivity.this,getResources().getString(R.string.picture_toast_tungexist));
                            if(onitemlong==true){
                                setTung(tungempty,true);
                            }
                            break;
                        }else{
                            // Only the final iteration places the item, so every earlier item has
                            // been checked for a clash first.
                            if(i==turnhomeviewlist.size()-1){
                                tungempty.setLocation(ydistance-1);
                                setTung(tungempty,true);
                                break;
                            }
                        }
                    }
                    // With no items on the canvas, the loop above never runs, so the item is
                    // placed here directly.
                    if(turnhomeviewlist.size()==0){
                        tungempty.setLocation(ydistance-1);
                        setTung(tungempty,true);
                    }
                    return true;

                default:
                    break;
            }
            return false;
        }
    };
    /**
     * Toolbar and panel click handler. It opens the chart screen, the summary dialog or the device
     * panel, toggles between edit and save, closes the screen, or closes the panel.
     */
    View.OnClickListener onclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.turnhome_chart:
                    Intent main = new Intent();
                    main.setClass(TungHomeActivity.this, MainNewActivity.class);
                    main.putExtra("mainaddress", "3");
                    startActivity(main);
                    break;
                case R.id.turnhome_img1:
                    getdialogmessage();
                    break;
                case R.id.turnhome_img2:
                    // Opens the right-hand device panel and hides the toolbar icons. The
                    // tunghome_rightimg case below reverses this.
                    tunghome_rightimg.setVisibility(View.VISIBLE);
                    findViewById(R.id.tunghome_panel_close_word).setVisibility(View.VISIBLE);
                    tunghome_body.setVisibility(View.VISIBLE);
                    turnhome_bodyimg.setVisibility(View.GONE);
                    break;
                case R.id.turnhome_img3:
                    // In edit mode this press saves. The layout is sent with setkeep(), which
                    // leaves edit mode only when the server answers with code 1000.
                    if(judgeKeep==true){                                  //保存事件
                        JSONArray jsondevice=setcustom();
                        setkeep(tungid,userid,jsondevice);}
                    else{                                                       //编辑事件
                        MyLog.i("wang","我运行了编辑");
                        turnhome_img3.setImageResource(R.mipmap.keep);
                        ((TextView) findViewById(R.id.tunghome_edit_word)).setText(R.string.icon_save);
                        // The existing cells are removed and then redrawn with addToList false, so
                        // turnhomeviewlist is not doubled. judgeKeep is set to true before the
                        // loop so that setTung() gives each new cell a delete button and a
                        // long-press drag.
                        turnhome_canvas.removeAllViews();
                        judgeKeep=true;
                        int turhomeviewlistsize=turnhomeviewlist.size();
                            MyLog.i("wang", "turnhomeviewlists:" + turnhomeviewlist.size());
                            for (int i = 0; i < turhomeviewlistsize; i++) {
                                TungHomeControlEmpty emptybody=(TungHomeControlEmpty)turnhomeviewlist.get(i);
                                MyLog.i("wang", "编辑保存2ss"+emptybody.getImgurl());
                                setTung(emptybody,false);
                            }
                            // Edit mode shows the draggable device list in the panel and hides the
                            // room list. setkeep() swaps them back after a successful save.
                            tunghome_dialogrecycle.setVisibility(View.VISIBLE);
                            tunghome_dialogrecycle2.setVisibility(View.GONE);
                            tunghome_dialogname.setVisibility(View.VISIBLE);
                            tunghome_dialogname2.setVisibility(View.GONE);
                    }
                    break;
                case R.id.turnhome_img4:
                    finish();
                    break;
                case R.id.tunghome_rightimg:
                    tunghome_rightimg.setVisibility(View.GONE);
                    findViewById(R.id.tunghome_panel_close_word).setVisibility(View.GONE);
                    tunghome_body.setVisibility(View.GONE);
                    turnhome_bodyimg.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
    /**
     * Adds one cell view for the item at its Location. addToList = true also records the item in
     * turnhomeviewlist. Callers that redraw items already in the list pass false so the list is
     * not duplicated.
     */
    private void setTung(TungHomeControlEmpty tungempty, boolean addToList) {
        // Inflates a cell, loads its image and sets the name, DataStr and id. The id goes into a
        // TextView in the cell, and the handlers below look the item up in turnhomeviewlist by
        // that id, trimmed.
        MyLog.i("wang", "emptysss"+tungempty.getImgurl()+"   "+tungempty.getName());
        final RelativeLayout tunglayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.item_tunghome, null);//加载布局
        final ImageView tungimg=(ImageView)tunglayout.findViewById(R.id.listtunghome_img);
        RelativeLayout tunglayout2=(RelativeLayout)tunglayout.findViewById(R.id.listtunghome_layout);
        ImageLoader.getInstance().displayImage(tungempty.getImgurl(),tungimg,options);
        TextView tungname=(TextView)tunglayout.findViewById(R.id.listtunghome_text);
        TextView tungnumber=(TextView)tunglayout.findViewById(R.id.listtunghome_text2);
        tungname.setText(tungempty.getName());
        tungnumber.setText(tungempty.getDataStr());
        final TextView id=(TextView) tunglayout.findViewById(R.id.listtunghome_id);
        id.setText(tungempty.getId());
        final ImageView delete=(ImageView)tunglayout.findViewById(R.id.listtunghome_delete);
        // Deleting removes the cell view and each list entry with the same id. The removal then
        // stays only in memory until the layout is saved.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                turnhome_canvas.removeView(tunglayout);
                for (int i = 0; i < turnhomeviewlist.size(); i++) {
                    TungHomeControlEmpty tungemptys = (TungHomeControlEmpty) turnhomeviewlist.get(i);
                    if (id.getText().toString().trim().equals(tungemptys.getId().trim())) {
                        turnhomeviewlist.remove(i);
                    }
                }
            }
        });
        // A cell click opens the chart only when the delete button is hidden, which happens
        // outside edit mode. It passes the device id and a new THEmpty.
        tunglayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(delete.getVisibility()==View.GONE){
                    for(int i=0;i<turnhomeviewlist.size();i++){
                        TungHomeControlEmpty tung= (TungHomeControlEmpty) turnhomeviewlist.get(i);
                        if(id.getText().toString().trim().equals(tung.getId().trim())){
                            Intent intent=new Intent();
                            intent.setClass(TungHomeActivity.this,ChartActivity.class);
                            intent.putExtra("deviceId",tung.getId());
                            THEmpty thempty=new THEmpty();
                            intent.putExtra("empty",thempty);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        // Edit mode is read when the cell is created. Cells built before a mode change keep their
        // old behaviour until they are redrawn, which is why both mode switches redraw every cell.
        if(judgeKeep==false){
            delete.setVisibility(View.GONE);
            tunglayout.findViewById(R.id.tunghome_delete_word).setVisibility(View.GONE);
        }else{
            delete.setVisibility(View.VISIBLE);
            tunglayout.findViewById(R.id.tunghome_delete_word).setVisibility(View.VISIBLE);
            // Long-pressing a cell in edit mode starts a drag of that item. The drag listener
            // places it again, or restores it if the move fails.
            tunglayout.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    TextView tv_id = (TextView) view.findViewById(R.id.listtunghome_id);
                    for (int i = 0; i < turnhomeviewlist.size(); i++) {
                        TungHomeControlEmpty tung = (TungHomeControlEmpty) turnhomeviewlist.get(i);
                        if (tung.getId().equals(tv_id.getText().toString().trim())) {        //设备相同
                            // The item leaves turnhomeviewlist while it is dragged. This keeps its
                            // own cell from counting as taken, and its own id from counting as a
                            // duplicate, when the drop is checked.
                            TungHomeActivity.this.tungempty = tung;
                            turnhomeviewlist.remove(i);
                            onitemlong=true;
                            break;
                        }
                    }
                    ClipData.Item item = new ClipData.Item("hahahaha");
                    String[] clipDescription = {ClipDescription.MIMETYPE_TEXT_PLAIN};
                    ClipData dragData = new ClipData(
                            "IMAGEVIEW_TAG",
                            clipDescription,
                            item);
                    View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);
                    //开启拖拽
                    view.startDrag(dragData, myShadow, null, 0);
                    // The original cell is only hidden, not removed from the canvas. The drag
                    // listener adds a new cell view for the item.
                    view.setVisibility(View.GONE);
                    return false;
                }
            });
        }
        LinearLayout.LayoutParams layoutparams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // Location is a 0-based cell index, turned here into a 1-based column X and row Y.
        // Location 9 gives lotest 10, Y = 10/7 + 1 = 2 and X = 10 - 7 = 3. Location 13 gives
        // lotest 14, which divides evenly, so Y = 2 and X = 7.
        int lotest=tungempty.getLocation()+1;
        int Y;                                          //屏幕坐标Y
        if(lotest%canvaswidthnumber==0){              //求屏幕坐标y值
            Y=lotest/canvaswidthnumber;
        }else{
            Y=lotest/canvaswidthnumber+1;
        }
        int X=lotest-canvaswidthnumber*(Y-1);

        MyLog.i("wang","得到坐标位置"+X+"   "+Y);
        // Margins place the cell at its column and row, using the same integer cell size as the
        // drop mapping. Location 9 on a 700 x 400 canvas lands at left 200 and top 100.
        layoutparams.leftMargin=(X-1)*(canvasWidth/canvaswidthnumber);  //因为从左边1开始算
        layoutparams.topMargin=(Y-1)*(canvasHeight/canvasheightnumber);   //因为从上面作为1开始算
        layoutparams.width=canvasWidth/canvaswidthnumber;
        layoutparams.height=canvasHeight/canvasheightnumber;
        turnhome_canvas.addView(tunglayout,layoutparams);
        // The overview response and successful drops pass true. The mode-switch redraws pass false
        // because their items are already in the list.
        if(addToList==true){
            turnhomeviewlist.add(tungempty);
        }
    }
    /**
     * Builds the save payload from turnhomeviewlist as one {Location, DeviceId} object per item,
     * in list order. If a JSONException occurs, the objects added so far are returned.
     */
    private JSONArray setcustom() {
        JSONArray jsondevicelist = new JSONArray();
        try {
            for (int i = 0; i < turnhomeviewlist.size(); i++) {
                TungHomeControlEmpty tung = (TungHomeControlEmpty) turnhomeviewlist.get(i);
                JSONObject jsondevice = new JSONObject();
                jsondevice.put("Location", tung.getLocation());
                jsondevice.put("DeviceId", tung.getId());
                jsondevicelist.put(jsondevice);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsondevicelist;
    }
    /**
     * Summary rows for the info dialog: the DeviceTypeNumList entries followed by the TH entries
     * from the latest successful overview response. The list is empty until that response arrives.
     */
    private ArrayList dialoglist=new ArrayList();
    /**
     * Shows a cancelable dialog that lists dialoglist in a vertical RecyclerView. Its close icon
     * dismisses it.
     */
    public void getdialogmessage(){
        final LinearLayout inflater=(LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_tunghome_message,null);
        final Dialog dialog = new Dialog(TungHomeActivity.this,R.style.dialognull);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(inflater);
        dialog.show();
        ImageView delete=(ImageView)dialog.findViewById(R.id.dialog_delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RecyclerView tungrecycle=(RecyclerView)dialog.findViewById(R.id.dialog_tunghomerecycle);
        MyGridViewDialogAdapter gridviewdialog=new MyGridViewDialogAdapter(R.layout.item_mygridviewdialog,dialoglist,"0",TungHomeActivity.this);
        tungrecycle.setAdapter(gridviewdialog);
        LinearLayoutManager manager=new LinearLayoutManager(TungHomeActivity.this);
        tungrecycle.setLayoutManager(manager);
        gridviewdialog.notifyDataSetChanged();
    }
    /**
     * POSTs the room id and language to the overview endpoint and shows a progress dialog until
     * the reply. On code "1000" it fills in the room name, temperature and humidity. It also draws
     * and records a cell for each placed device and rebuilds the dialog summary.
     */
    public void getmessage(String farmroomid, String language){
        MyLog.i("wang", "栋舍位置"+farmroomid);
        final Dialog mydialog= MyProgress.getDialogs(TungHomeActivity.this);  //MyProgress
        try {
            JSONObject jsonob=new JSONObject();
            jsonob.put("FarmRoomId",farmroomid);
            jsonob.put("Language",language);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1+"api/FarmOverView/GetRoomDeviceOverView", jsonob.toString(), TungHomeActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetRoomDeviceOverView接口调用失败"+e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(TungHomeActivity.this, getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang","GetRoomDeviceOverView接口调用成功"+response);
                    try {
                        JSONObject jsonob=new JSONObject(response);
                        // Any code other than "1000" shows the network-error toast and changes
                        // nothing. Parse errors are caught and dropped silently, so cells drawn
                        // before an error stay on the canvas.
                        if(jsonob.getString("Code").equals("1000")) {
                            JSONObject deviceoverview = jsonob.getJSONObject("Data");
                            String tungname=deviceoverview.getString("FRC_Name");
                            turnhome_tungname.setText(tungname);
                            tunghome_dialogname.setText(tungname);
                            tunghome_temperature.setText(getResources().getString(R.string.picture_temperature)+deviceoverview.getString("Temperature"));
                            tunghome_humidity.setText(getResources().getString(R.string.picture_humidity)+deviceoverview.getString("Humidity"));
                            // Each cell is added to turnhomeviewlist on top of what is already
                            // there. Switching rooms clears the list and the canvas before calling
                            // this method, so the entries do not pile up.
                            JSONArray jsondeviceview = deviceoverview.getJSONArray("DeviceInRoomOverView");
                            for (int i = 0; i < jsondeviceview.length(); i++) {
                                JSONObject json = jsondeviceview.getJSONObject(i);
                                String Id = json.getString("Id");
                                String deviceid = json.getString("DeviceId");
                                String deviceurl = json.getString("DeviceImg");
                                int location = json.getInt("Location");
                                String devicename = json.getString("DeviceName");
                                String datastr=json.getString("DataStr");
                                TungHomeControlEmpty tung=new TungHomeControlEmpty();
                                // The item's id is the DeviceId, the value the save request sends
                                // and the one used for duplicate checks. The record's own Id is
                                // kept separately as Dataid.
                                tung.setId(deviceid);
                                tung.setDataid(Id);
                                tung.setDataStr(datastr);
                                tung.setImgurl(deviceurl);
                                tung.setLocation(location);
                                tung.setName(devicename);
                                setTung(tung, true);
                            }
                            // The summary is rebuilt from scratch on each successful response, so
                            // a room switch does not keep the old room's rows.
                            dialoglist.clear();
                            JSONArray deviceTypeNumList=deviceoverview.getJSONArray("DeviceTypeNumList");
                            for(int j=0;j<deviceTypeNumList.length();j++){
                                JSONObject json=(JSONObject) deviceTypeNumList.get(j);
                                MyGridViewDialogEmpty mygridviewempty=new MyGridViewDialogEmpty();
                                mygridviewempty.setName(json.getString("Name"));
                                mygridviewempty.setNumber(json.getString("Num"));
                                dialoglist.add(mygridviewempty);
                            }
                            JSONArray thlist=deviceoverview.getJSONArray("TH");
                            for(int i=0;i<thlist.length();i++){
                                JSONObject json=(JSONObject) thlist.get(i);
                                MyGridViewDialogEmpty mygridviewempty=new MyGridViewDialogEmpty();
                                mygridviewempty.setName(json.getString("Name"));
                                mygridviewempty.setNumber(json.getString("Num"));
                                dialoglist.add(mygridviewempty);
                            }
                        }else{
                            Utils.MyToast(TungHomeActivity.this, getResources().getString(R.string.network_error));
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
     * POSTs the room id as UserFarmInfo_Id and loads the room's devices into the right-hand panel.
     * Long-pressing a panel device starts a drag that the canvas listener handles.
     */
    public void getmessagelist(String devicegroupid,String language){
        final Dialog mydialog= MyProgress.getDialogs(TungHomeActivity.this);  //MyProgress
        try {
            JSONObject jsond=new JSONObject();
            jsond.put("UserFarmInfo_Id",devicegroupid);
            jsond.put("Language",language);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Device/OldGetDeviceByFarmRoom", jsond.toString(), TungHomeActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetDeviceByFarmRoom接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(TungHomeActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "GetDeviceByFarmRoom接口调用成功" + response);
                    try {
                        JSONObject jsond = new JSONObject(response);
                        if (jsond.getString("Code").equals("1000")) {
                            JSONObject jsonob=jsond.getJSONObject("Data");
                            JSONArray jsondevice = jsonob.getJSONArray("DeviceList");
                            // A new list on each response replaces the previous room's devices.
                            // The long-press handler reads from this list by adapter position.
                            listright = new ArrayList();
                            for (int i = 0; i < jsondevice.length(); i++) {
                                JSONObject jsondeviceempty = jsondevice.getJSONObject(i);
                                TungHomeControlEmpty rightempty = new TungHomeControlEmpty();
                                rightempty.setId(jsondeviceempty.getString("Id"));
                                rightempty.setImgurl(jsondeviceempty.getString("DeviceImg"));
                                rightempty.setName(jsondeviceempty.getString("DeviceNickName"));
                                rightempty.setDataStr(jsondeviceempty.getString("DataStr"));
                                MyLog.i("wang","打印网关："+(i+3));
                                listright.add(rightempty);
                            }
                            RecyclerView tunghomerecycle = (RecyclerView) findViewById(R.id.tunghome_dialogrecycle);
                            TungHomeRightAdapter tunghomrightadapter = new TungHomeRightAdapter(R.layout.item_righttunghome, listright, TungHomeActivity.this);
                            tunghomerecycle.setAdapter(tunghomrightadapter);
                            LinearLayoutManager tnghm = new LinearLayoutManager(TungHomeActivity.this);    //列表布局管理器
                            tunghomerecycle.setLayoutManager(tnghm);
                            tunghomrightadapter.notifyDataSetChanged();
                            // Closes the panel so the canvas can receive the drop, then starts the
                            // drag. After that it records the panel item as the dragged item, with
                            // onitemlong false so that a failed drop leaves the canvas unchanged.
                            tunghomrightadapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                                    MyLog.i("wang","打印positionns:"+position);
                                    tunghome_rightimg.setVisibility(View.GONE);
                                    findViewById(R.id.tunghome_panel_close_word).setVisibility(View.GONE);
                                    tunghome_body.setVisibility(View.GONE);
                                    turnhome_bodyimg.setVisibility(View.VISIBLE);
                                    ClipData.Item item = new ClipData.Item("hahahaha");
                                    String[] clipDescription = {ClipDescription.MIMETYPE_TEXT_PLAIN};
                                    ClipData dragData = new ClipData(
                                            "IMAGEVIEW_TAG",
                                            clipDescription,
                                            item);
                                    View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);
                                    //开启拖拽
                                    view.startDrag(dragData, myShadow, null, 0);
                                    // tungempty refers to the panel entry itself. If it is placed,
                                    // the drag listener sets the Location on that same object and
                                    // adds it to turnhomeviewlist, so a second drag of the same
                                    // device is rejected as a duplicate.
                                    tungempty = (TungHomeControlEmpty) listright.get(position);
                                    tungempty.setDataid("0");
                                    onitemlong = false;
                                    MyLog.i("wang", "我运行了里面的拖拽" + position);
                                    return false;
                                }
                            });
                        } else {
                            Utils.MyToast(TungHomeActivity.this, getResources().getString(R.string.network_error));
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
     * POSTs the farm id and fills the room list from the reply, one entry per room with FRC_Name
     * and Id. Choosing a room reloads the canvas and panel for that room.
     */
    public  void setRooml(String farmid){
        final Dialog mydialog= MyProgress.getDialogs(TungHomeActivity.this);
        try {
            JSONObject jsond=new JSONObject();
            MyLog.i("wang","FarmId:"+farmid);
            jsond.put("FarmId",farmid);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/device/GetFarmRoomListByFarmId", jsond.toString(), TungHomeActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetFarmRoomListByFarmId接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(TungHomeActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "GetFarmRoomListByFarmId接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("Code").equals("1000")) {
                            deviceRoomlist.clear();
                            JSONArray jsondevice = jsonObject.getJSONArray("Data");
                            for (int i = 0; i < jsondevice.length(); i++) {
                                JSONObject roomObject = (JSONObject) jsondevice.get(i);
                                UsuallyEmpty usuallyEmpty=new UsuallyEmpty();
                                usuallyEmpty.setName(roomObject.getString("FRC_Name"));
                                usuallyEmpty.setId(roomObject.getString("Id"));
                                deviceRoomlist.add(usuallyEmpty);
                            }
                                RecyclerView deviceroom=(RecyclerView) findViewById(R.id.tunghome_dialogrecycle2);
                                UsuallyAdapter uadapter = new UsuallyAdapter(R.layout.list_provincewhite, deviceRoomlist);
                                deviceroom.setAdapter(uadapter);
                                LinearLayoutManager manager = new LinearLayoutManager(TungHomeActivity.this);    //列表布局管理器
                                deviceroom.setLayoutManager(manager);
                                uadapter.notifyDataSetChanged();                          //更新数据
                                uadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The canvas and the item list are cleared before the new
                                        // room's overview arrives. Without this, the new room's
                                        // cells would be added on top of the old ones.
                                        turnhomeviewlist.clear();
                                        turnhome_canvas.removeAllViews();
                                        UsuallyEmpty emptyid = (UsuallyEmpty) deviceRoomlist.get(position);
                                        getmessage(emptyid.getId(), language);
                                        getmessagelist(emptyid.getId(), language);
                                        // tungid is updated so that the next save targets the
                                        // chosen room.
                                        tungid = emptyid.getId();
                                    }
                                });

                        } else {
                            Utils.MyToast(TungHomeActivity.this,getResources().getString(R.string.network_error));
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
     * Sends the room id, user id and layout from setcustom(). On code "1000" it leaves edit mode
     * and redraws every cell without delete buttons or drag. On any other code, or on failure, it
     * shows the network-error toast and stays in edit mode.
     */
    public void setkeep(String farmroomid, String userid, JSONArray devicelist){
        MyLog.i("wang","DeviceInRoomOverView:"+devicelist.toString());
        final Dialog mydialog= MyProgress.getDialogs(TungHomeActivity.this);  //Progress
        try {
            JSONObject jsonob=new JSONObject();
            jsonob.put("FarmRoomId",farmroomid);
            jsonob.put("UserId",userid);
            jsonob.put("DeviceInRoomOverView",devicelist);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1+"api/FarmOverView/SetRoomDeviceOverView", jsonob.toString(), TungHomeActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","打印SetRoomDeviceOverView");
                    mydialog.dismiss();
                    Utils.MyToast(TungHomeActivity.this, getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "打印SetFarmOverView" + response);
                    try {
                        JSONObject jsonob=new JSONObject(response);
                        if(jsonob.getString("Code").equals("1000")){
                            Utils.MyToast(TungHomeActivity.this, getResources().getString(R.string.add_farmer_custom_keepsubmit));
                            turnhome_img3.setImageResource(R.mipmap.gridview_img3);
                            ((TextView) findViewById(R.id.tunghome_edit_word)).setText(R.string.icon_edit);
                            turnhome_canvas.removeAllViews();
                            // judgeKeep is cleared before the redraw, so setTung() builds plain
                            // view-mode cells whose click opens the chart.
                            judgeKeep=false;
                            int turhomeviewlistsize=turnhomeviewlist.size();
                            MyLog.i("wang", "turnhomeviewlists:" + turnhomeviewlist.size());
                            for (int i = 0; i < turhomeviewlistsize; i++) {
                                TungHomeControlEmpty emptybody=(TungHomeControlEmpty)turnhomeviewlist.get(i);
                                MyLog.i("wang", "turs:"+emptybody.getLocation()+"   "+i+"   "+emptybody.getName());
                                setTung(emptybody,false);
                            }
                            // Leaving edit mode shows the room list in the panel again, and hides
                            // the draggable device list.
                            tunghome_dialogrecycle.setVisibility(View.GONE);
                            tunghome_dialogrecycle2.setVisibility(View.VISIBLE);
                            tunghome_dialogname.setVisibility(View.GONE);
                            tunghome_dialogname2.setVisibility(View.VISIBLE);
                        }else{
                            Utils.MyToast(TungHomeActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            // If the request body cannot be built, no request is sent, so the progress dialog is
            // closed here.
            mydialog.dismiss();
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        // Removes this activity from the ActivityCollector list that onCreate added it to.
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Applies the language setting again each time the screen comes back to the foreground.
        Utils.setContextLanguage(TungHomeActivity.this);
    }
}
