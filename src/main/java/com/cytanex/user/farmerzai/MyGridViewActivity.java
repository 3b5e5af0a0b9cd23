/*
 * Draws a farm's rooms as icons on a square grid canvas and lets a user with edit permission move,
 * add and delete them by drag and drop, then save the layout. Loading is a chain of requests. The
 * user's farms fill the first spinner. Choosing a farm, or the first farm when the "address" extra
 * is "0", loads its rooms, which size the grid and fill the second spinner. Then it loads the
 * saved layout, whose cell numbers setdata turns into pixel offsets for getshowcontrol.
 * mygridviewlist is the shared model: loading fills it, drags and deletes edit it, and setcustom
 * serialises it.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytanex.user.farmerzai.MyAdapter.MyGridViewDialogAdapter;
import com.cytanex.user.farmerzai.MyView.MyPermission;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.MyGridViewDialogEmpty;
import com.cytanex.user.farmerzai.empty.MyGridViewEmpty;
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

import org.angmarch.views.NiceSpinner;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*自定义总画面的页面*/
public class MyGridViewActivity extends MyActivity {
    private ImageView gridview_img1,gridview_img2,gridview_img3,gridview_img4,mygridview_rightimg;
    private NiceSpinner mygridview_spinnerone,mygridview_spinnertwo;
    private LinearLayout gridview_dialogright,gridview_bodyimg,gridview_drag,gridview_drag1,gridview_drag2,gridview_drag3,gridview_drag4;
    private TextView picture_tung,picture_top,picture_left,picture_bottom,picture_right;
    private RelativeLayout gridview_showlayout,gridview_click;//放置所有控件的区域
    /**
     * Side length in pixels of one grid cell, read once from a dimension resource; canvas size,
     * cell offsets and drop snapping are all multiples of it.
     */
    private int tablelong;//代表牛舍显示的画面大小
    /**
     * farmerid is set only when a farm is chosen or auto-selected, and is what the save request
     * and the room screen receive; the other four strings fill the farm details dialog and stay
     * null until GetFarmDetailInfo succeeds.
     */
    private  String farmerid,userid,FarmName,FarmType,ScaleCnt,AnimalCnt;//选择的养殖场ID
    /**
     * Model of the cells on the canvas as MyGridViewEmpty items with pixel left/top; getMessage
     * fills it, addControl appends, long-press and delete remove, setcustom serialises it and
     * getshowcontrol redraws from it.
     */
    private ArrayList mygridviewlist=   new ArrayList();//存放Mygridviewempty对象的集合
    private ArrayList farmerlist=   new ArrayList();//存放farmerlist对象的集合
    private ArrayList spinnerlist=   new ArrayList();//放置spinner的数据源
    /**
     * false is view mode, where cells open the room screen; true is edit mode, where cells get
     * delete buttons and long-press moves. The edit button saves only when this is true.
     */
    private boolean judgeKeep=false;//代表是否点击了编辑按钮的标致
    /**
     * Rooms of the current farm, index-aligned with the second spinner so its selected index picks
     * the room; its size also fixes the grid width.
     */
    private ArrayList tunglist=   new ArrayList();;//放置tung控件
    private ArrayList spinnerlisttwo=   new ArrayList();;//放置snipper控件的数据源
    /**
     * Becomes true once the farm list comes back non-empty; until then the three toolbar actions
     * only show a toast.
     */
    private boolean judgeFarmList=   false;//判断是否存在farmer
    /**
     * Mipmap resource addControl uses for the next placed icon; set by a palette touch or copied
     * from the entry a long-press picks up.
     */
    private int draptypeimg;//传入的拖拽控件的draptypeimg的id
    /**
     * Room id of the entry being placed; it is the key for the duplicate check at drag end and for
     * the delete and long-press lookups.
     */
    private String draptypeid;//传入的拖拽控件的draptypeid的id
    private ArrayList dialoglist=   new ArrayList();//弹出dialog的集合
    /**
     * Drop point relative to the canvas, saved at ACTION_DROP and snapped to a cell corner by
     * value() when the drag ends.
     */
    private int myX,myY;//屏幕滑动控件所处刀坐标
    /**
     * Set true by a palette touch and false by a long-press, so drag end knows whether to create
     * an entry with Id "0" or restore the picked-up one.
     */
    private boolean selecttrue;//判定是新增（true）还是原来老的移动(false)
    /**
     * Reset at each drag start and set only by ACTION_DROP on the canvas, so drag end can tell a
     * drop on the canvas from a release elsewhere.
     */
    private boolean dropped;//本次拖拽是否落在画布上
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(MyGridViewActivity.this);//添加到集合中
        MyTabbar.setStatusBarColor(MyGridViewActivity.this,getResources().getColor(R.color.mygreentwo));//设置状态结变色
        Utils.setContextLanguage(this);//更改国际语言
        setContentView(R.layout.activity_product);
        // init looks up views in activity_product, so it has to run after setContentView.
        init();
    }

    /**
     * Binds views and listeners, then starts the load chain with setfarmer; the canvas stays empty
     * until a farm is chosen or auto-selected.
     */
    private void init() {
        tablelong=getResources().getDimensionPixelSize(R.dimen.x200);
        gridview_img1=findViewById(R.id.gridview_img1);
        gridview_img2=findViewById(R.id.gridview_img2);
        gridview_img3=findViewById(R.id.gridview_img3);
        gridview_img4=findViewById(R.id.gridview_img4);
        mygridview_spinnerone=findViewById(R.id.mygridview_spinnerone);
        mygridview_spinnertwo=findViewById(R.id.mygridview_spinnertwo);
        gridview_dialogright=findViewById(R.id.gridview_dialogright);
        mygridview_rightimg=findViewById(R.id.mygridview_rightimg);
        gridview_bodyimg=findViewById(R.id.gridview_bodyimg);//代表其中的编辑画面的布局位置
        gridview_click=findViewById(R.id.gridview_click);//代表输入画面点击行为的布局区域
        gridview_drag=findViewById(R.id.gridview_drag);
        gridview_drag1=findViewById(R.id.gridview_drag1);
        gridview_drag2=findViewById(R.id.gridview_drag2);
        gridview_drag3=findViewById(R.id.gridview_drag3);
        gridview_drag4=findViewById(R.id.gridview_drag4);
        picture_tung=findViewById(R.id.picture_tung);
        gridview_showlayout=findViewById(R.id.gridview_showlayout);
        picture_top=findViewById(R.id.picture_top);
        picture_left=findViewById(R.id.picture_left);
        picture_bottom=findViewById(R.id.picture_bottom);
        picture_right=findViewById(R.id.picture_right);
        gridview_img1.setOnClickListener(onclick);
        gridview_img2.setOnClickListener(onclick);
        gridview_img3.setOnClickListener(onclick);
        gridview_img4.setOnClickListener(onclick);
        gridview_click.setOnClickListener(onclick);
        mygridview_rightimg.setOnClickListener(onclick);
        // Only these four palette items start new drags; the touch listener maps each one to one
        // facing icon.
        gridview_drag1.setOnTouchListener(ontouch);
        gridview_drag2.setOnTouchListener(ontouch);
        gridview_drag3.setOnTouchListener(ontouch);
        gridview_drag4.setOnTouchListener(ontouch);
        // The canvas is the only drop target here, so the coordinates from ACTION_DROP are
        // relative to it.
        gridview_showlayout.setOnDragListener(ondrag);
        userid=MyTabbar.getUserid(MyGridViewActivity.this);
         picture_tung.setText(getResources().getString(R.string.picture_tung));
         picture_top.setText(getResources().getString(R.string.picture_top));
         picture_left.setText(getResources().getString(R.string.picture_left));
         picture_bottom.setText(getResources().getString(R.string.picture_bottom));
         picture_right.setText(getResources().getString(R.string.picture_right));
        setfarmer(userid);
    }

    /**
     * One listener serves the toolbar, the legend close button and the view-mode click area,
     * branching on view id.
     */
    View.OnClickListener onclick=  new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.mygridview_rightimg://代表关闭dialog的按钮
                    mygridview_rightimg.setVisibility(View.GONE);
                    findViewById(R.id.product_legend_close_word).setVisibility(View.GONE);
                    gridview_dialogright.setVisibility(View.GONE);
                    gridview_bodyimg.setVisibility(View.VISIBLE);
                    break;
                case R.id.gridview_img4://代表退出按钮
                    finish();
                    break;
                // In view mode this opens the room selected in the second spinner; the spinner's
                // index picks the entry in tunglist because both lists were filled in the same
                // loop.
                case R.id.gridview_click:
                    if(tunglist.size()==0){
                        Utils.MyToast(MyGridViewActivity.this,getResources().getString(R.string.mygrid_addtung));
                    }else{
                        int itemnum=mygridview_spinnertwo.getSelectedIndex();
                        UsuallyEmpty usuallyEmpty= (UsuallyEmpty) tunglist.get(itemnum);
                        MyLog.i("wang","得到id:"+usuallyEmpty.getId());
                        Intent intent=new Intent();
                        intent.putExtra("tungid",usuallyEmpty.getId());
                        intent.putExtra("farmerid",farmerid);
                        intent.setClass(MyGridViewActivity.this,TungHomeActivity.class);
                        startActivity(intent);
                        MyLog.i("wang","进入tunghome2");
                    }

                    break;
                case R.id.gridview_img1://代表自定义设置外观图片
                    if(judgeFarmList==true){
                        getdialogmessage();
                    }else{
                        Toast.makeText(MyGridViewActivity.this,getResources().getString(R.string.picture_toast_create),Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Swaps the canvas for the legend panel; the close-button case above swaps them
                // back.
                case R.id.gridview_img2://代表显示详细设置画面的参数
                    if(judgeFarmList==true){
                        mygridview_rightimg.setVisibility(View.VISIBLE);
                        findViewById(R.id.product_legend_close_word).setVisibility(View.VISIBLE);
                        gridview_dialogright.setVisibility(View.VISIBLE);
                        gridview_bodyimg.setVisibility(View.GONE);
                    }else{
                        Toast.makeText(MyGridViewActivity.this,getResources().getString(R.string.picture_toast_create),Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.gridview_img3://代表编辑按钮的设置
                    if(judgeFarmList==true){
                        // Asks MyPermission for the list under code "16" and allows editing only
                        // when it holds SysFarm_Design_Edit; an empty list also counts as no
                        // permission.
                        MyPermission.getPermission(userid, "16", MyGridViewActivity.this, new MyPermission.HuiDiao() {
                            @Override
                            public void success(ArrayList list) {
                                if(list.size()!= 0){
                                    boolean yes  =MyPermission.getvalue(list, "SysFarm_Design_Edit");
                                    if(yes){
                                        // The same button toggles: in edit mode it serialises and
                                        // saves, and setkeep's success handler leaves edit mode;
                                        // otherwise it enters edit mode.
                                        if(judgeKeep==true){
                                            JSONArray jsonArray=setcustom();
                                            setkeep(farmerid,userid,jsonArray);//保存接口调用
                                        }else{
                                            gridview_img3.setImageResource(R.mipmap.keep);
                                            ((TextView) findViewById(R.id.product_edit_word)).setText(R.string.icon_save);
                                            // Only the views are cleared; mygridviewlist is kept,
                                            // so the loaded layout is redrawn in editable form.
                                            gridview_showlayout.removeAllViews();
                                            // Must be set before getshowcontrol runs, because that
                                            // method reads judgeKeep to choose long-press and
                                            // delete controls over open-room clicks.
                                            judgeKeep=true;
                                            gridview_click.setVisibility(View.GONE);
                                            gridview_drag.setVisibility(View.VISIBLE);
                                            getshowcontrol(0);//代表编辑状态
                                        }
                                    }else{
                                        Utils.MyToast(MyGridViewActivity.this,getResources().getString(R.string.usually_nopermission));
                                    }
                                }else{
                                    Utils.MyToast(MyGridViewActivity.this,getResources().getString(R.string.usually_nopermission));
                                }
                            }
                        });

                    }else{
                        Toast.makeText(MyGridViewActivity.this,getResources().getString(R.string.picture_toast_create),Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };


    /**
     * Starts a palette drag on ACTION_DOWN. It sets selecttrue to true, takes the second spinner's
     * room as draptypeid and picks the icon for the touched item; all three are read only when the
     * drag ends. Returning false leaves the touch unconsumed. With no rooms loaded it shows a
     * toast and starts no drag.
     */
    View.OnTouchListener ontouch=  new View.OnTouchListener() {
        @Override//点击拖拽按钮调用
        public boolean onTouch(View view, MotionEvent motionEvent) {
            MyLog.i("wang","draptypeid:"+draptypeid);
            if(tunglist.size()==0){
                Utils.MyToast(MyGridViewActivity.this,getResources().getString(R.string.mygrid_addtung));
            }else{
                    if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                    // The canvas accepts the drag because this clip has the plain-text MIME type.
                    ClipData.Item item = new ClipData.Item("hahahaha");
                    ClipData clipData = new ClipData("IMAGEVIEW_TAG",new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN},item);//创建拖拽携带的数据
                    View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                    //开启拖拽
                    view.startDrag(clipData,shadowBuilder,null,0);//拖拽的数据，拖拽的影子
                    selecttrue=true;
                    // Reads the spinner's current index, so the dragged room is the one the
                    // spinner shows, even if a long-press changed draptypeid since the last item
                    // click.
                    draptypeid=((UsuallyEmpty) tunglist.get(mygridview_spinnertwo.getSelectedIndex())).getId();
                        //判定进行存哪一个图片
                       switch (view.getId()){
                        case  R.id.gridview_drag1: draptypeimg=R.mipmap.gridview_farmertop;
                            break;
                           case  R.id.gridview_drag2: draptypeimg=R.mipmap.gridview_farmerbottom;
                               break;
                        case  R.id.gridview_drag3: draptypeimg=R.mipmap.gridview_farmerleft;
                            break;
                           case  R.id.gridview_drag4: draptypeimg=R.mipmap.gridview_farmerright;
                               break;
                    }
               }
            }
            return false;
        }
    };

    /**
     * Canvas drag listener: accepts plain-text drags, records the drop point and places the entry
     * when the drag ends.
     */
    View.OnDragListener ondrag=  new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            int action = dragEvent.getAction();
            switch (action){
                case DragEvent.ACTION_DRAG_STARTED://绑定view开始拖拽事件,手势已经开始，获取到view的特征，
                    MyLog.i("wang","我运行了拖拽1");
                    // Cleared for each drag, so a true left by the previous drop cannot place this
                    // one.
                    dropped=false;
                    // Returning true here is what lets the canvas receive the later events of this
                    // drag.
                    if(dragEvent.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)){//判断是否是文本携带数据
                        return true;//返回true说明可以响应拖拽事件
                    }else {
                        return false;//返回false，说明不可以相应拖拽事件
                    }
                case DragEvent.ACTION_DRAG_ENTERED://进入目标区域，getx,y获取坐标，
                    MyLog.i("wang","我运行了拖拽2");
                    return true;
                case DragEvent.ACTION_DRAG_LOCATION://拖拽中传递的时候
                    MyLog.i("wang","我运行了拖拽3");
                    return true;
                case DragEvent.ACTION_DRAG_EXITED://离开事件
                    MyLog.i("wang","我运行了拖拽4");
                    return true;
                case DragEvent.ACTION_DROP://获取到数据清单数据,拖拽不做处理(剪切板操作)
                    MyLog.i("wang","我运行了拖拽5");
                    ClipData data = dragEvent.getClipData();
                    ClipData.Item item = data.getItemAt(0);
                    item.getText().toString();
                    MyLog.i("wang","打印xy"+dragEvent.getX()+"   "+dragEvent.getY());
                    // Truncated to ints here; snapping to a cell corner waits until drag end.
                    myX=(int) dragEvent.getX();
                    myY= (int) dragEvent.getY();
                    dropped=true;
                    return true;
                // Placement happens here, not at ACTION_DROP, using the coordinates saved there.
                // selecttrue tells the two drags apart: a palette drag adds a new entry named from
                // the spinner, and a long-press move restores the entry with its saved name and
                // position. A drag that ends off the canvas places nothing; a moved entry goes back
                // to where it was.
                case DragEvent.ACTION_DRAG_ENDED://拖拽操作完成或者结束,处理一些用于显示移动后的动画等
                    MyLog.i("wang","我运行了拖拽6");
                    // Released off the canvas: a picked-up entry is re-added at its saved left/top
                    // with its saved name and Id, and a palette drag adds nothing.
                    if(!dropped){
                        if(selecttrue==false){
                            addControl(lefttwo,toptwo,nametwo,id);
                        }
                        return true;
                    }
                    // With no cells on the canvas nothing can collide, so the entry goes straight
                    // into the snapped cell; a palette entry takes the second spinner's text as
                    // its name and Id "0".
                    if(mygridviewlist.size()==0){
                        if(selecttrue==false){
                            addControl(value(myX),value(myY),nametwo,id);
                        }else{
                            addControl(value(myX),value(myY),mygridview_spinnertwo.getText().toString().trim(),"0");

                        }

                        return true;
                    }else{
                        // Each pass first rejects a room that is already on the canvas, then
                        // checks whether entry i holds the target cell. Example with tablelong
                        // 200: a drop at (450, 130) snaps to (400, 0) and collides only with an
                        // entry whose left is 400 and top is 0.
                        for(int i=0;i<mygridviewlist.size();i++){//遍历数据集合，通过坐标判断是否是同一个控件
                            MyGridViewEmpty  mygridviewempty= (MyGridViewEmpty) mygridviewlist.get(i);
                            MyLog.i("wang","draptypeidssss:"+draptypeid);
                            // A picked-up entry was taken out of the list by the long-press, so it
                            // does not match itself here.
                            if(mygridviewempty.getDraptypeid().equals(draptypeid)==true){
                                Utils.MyToast(MyGridViewActivity.this,getResources().getString(R.string.mygrid_exist));
                                return true;
                            }
                            // Same cell: a palette drop is dropped, and a moved entry goes back
                            // where it came from.
                            if(mygridviewempty.getLeft()==value(myX)){
                                if(mygridviewempty.getTop()==value(myY)){
                                    if(selecttrue==false){
                                        addControl(lefttwo,toptwo,nametwo,id);//移动的控件落在已有控件上时，放回原来的位置
                                        MyLog.i("wang","我运行了里面");
                                    }

                                    return true;
                                }
                              }
                              // Reached only at the last entry, after that entry also passed both
                              // checks, so every entry is checked before anything is added.
                              if(i==mygridviewlist.size()-1){//当移动到最后还没有找到数据，就新增控件
                                  if(selecttrue==false){//判定是否是移动原有控件
                                      addControl(value(myX),value(myY),nametwo,id);
                                  }else{
                                      addControl(value(myX),value(myY), mygridview_spinnertwo.getText().toString().trim(),"0");

                                  }

                                  MyLog.i("wang","我运行了里面1");
                                  return true;
                              }

                        }

                        return true;
                    }
            }
            return false;
        }
    };

    /**
     * Server Id of the entry picked up by the last long-press; it is passed back to addControl so
     * the re-added entry keeps that Id in the saved JSON.
     */
    String id="0";
    //画面上的长按事件
   View.OnLongClickListener longclick=  new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            TextView drag_id =  view.findViewById(R.id.drag_id);
            for(int i=0;i<mygridviewlist.size();i++){//通过遍历得到拖拽控件的draptypeid，然后再删除掉这个数据值
                 MyGridViewEmpty mygridviewempty= (MyGridViewEmpty) mygridviewlist.get(i);
                 // Only the first match is taken, since the loop breaks after removing it.
                 if(mygridviewempty.getDraptypeid().equals(drag_id.getText().toString().trim())){
                     draptypeimg=  mygridviewempty.getDraptypeimg();
                     draptypeid=  mygridviewempty.getDraptypeid();

                     lefttwo=mygridviewempty.getLeft();
                     toptwo=mygridviewempty.getTop();
                     nametwo=mygridviewempty.getName();
                     id=mygridviewempty.getId();
                     mygridviewlist.remove(i);
                     break;
                 }
            }
            // Must be false before the drag starts so drag end restores this entry rather than
            // creating a new one.
            selecttrue=false;
            ClipData.Item item = new ClipData.Item("hahahaha");
            ClipData clipData = new ClipData("IMAGEVIEW_TAG",new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN},item);//创建拖拽携带的数据
            View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
            //开启拖拽
            view.startDrag(clipData,shadowBuilder,null,0);//拖拽的数据，拖拽的影子
            Log.i("wang","打印vidwgetid:"+view.getId());
            view.setVisibility(View.GONE);
            return false;
        }
    } ;
    /**
     * Fetches the user's farms under a progress dialog and fills the first spinner, keeping
     * farmerlist at the same indices. Success means Code "1000". An empty FarmList leaves
     * judgeFarmList false and loads nothing more. Choosing a farm, or arriving with "address"
     * equal to "0", starts the room, layout and details requests for that farm.
     */
    public void setfarmer(String userid){
        final Dialog mydialog=MyProgress.getDialogs(MyGridViewActivity.this);
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("UserId",userid);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/device/GetBrandFarmAndUserDropDownList",jsonObject.toString(), MyGridViewActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetBrandFarmAndUserDropDownList接口调用失败"+e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(MyGridViewActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    // Dismissed first on both the failure and the response paths.
                    mydialog.dismiss();
                    MyLog.i("wang","GetBrandFarmAndUserDropDownList接口调用成功"+response);
                    try {
                        JSONObject jsonObject=new JSONObject(response);
                        if(jsonObject.getString("Code").equals("1000")){
                            JSONArray jsonArray=jsonObject.getJSONObject("Data").getJSONArray("FarmList");
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject jsonobject= (JSONObject) jsonArray.get(i);
                                UsuallyEmpty usuallyEmpty=new UsuallyEmpty();
                                usuallyEmpty.setName(jsonobject.getString("FarmName"));
                                usuallyEmpty.setId(jsonobject.getString("Id"));
                                farmerlist.add(usuallyEmpty);
                                spinnerlist.add(jsonobject.getString("FarmName"));
                            }
                            if(jsonArray.length()!=0){//判断集合是否存在
                                judgeFarmList=true;
                                mygridview_spinnerone.attachDataSource(spinnerlist);//spinner加载数据
                                mygridview_spinnerone.addOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        // Index i lines up with farmerlist because the spinner's
                                        // names were added in the same loop.
                                        UsuallyEmpty usuallyEmpty= (UsuallyEmpty) farmerlist.get(i);
                                        // setRooml and getdialogMessage are asynchronous, so
                                        // farmerid is already set before either response is
                                        // handled.
                                        setRooml(usuallyEmpty.getId());//调用软件坞接口
                                        farmerid=usuallyEmpty.getId();
                                        getdialogMessage(usuallyEmpty.getId());
                                    }
                                });
                                // Only this launch value auto-selects the first farm; otherwise
                                // the canvas waits for a spinner choice.
                                if(getIntent().getStringExtra("address").equals("0")){
                                    UsuallyEmpty usuallyEmpty= (UsuallyEmpty) farmerlist.get(0);
                                    setRooml(usuallyEmpty.getId());//调用软件坞接口
                                    farmerid=usuallyEmpty.getId();
                                    getdialogMessage(usuallyEmpty.getId());
                                }
                            }
                        }else{
                            Utils.MyToast(MyGridViewActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){
                        // A parse failure lands here and leaves whatever farms were added before
                        // it in the lists, without attaching the spinner.
                        MyLog.i("wang","farmerlist:catch");
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*加载tung控件*/
    public void setRooml(String farm_id){
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("FarmId",farm_id);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/device/GetFarmRoomListByFarmId",jsonObject.toString(), MyGridViewActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetFarmRoomListByFarmId接口调用失败"+e.toString());
                    Utils.MyToast(MyGridViewActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang","GetFarmRoomListByFarmId接口调用成功"+response);
                    try {
                        JSONObject jsonObject=new JSONObject(response);
                        if(jsonObject.getString("Code").equals("1000")){
                            // New lists replace the previous farm's rooms instead of being cleared
                            // in place.
                            tunglist=  new ArrayList();
                            spinnerlisttwo=  new ArrayList();
                            JSONArray jsonArray=jsonObject.getJSONArray("Data");
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject jsonobject= (JSONObject) jsonArray.get(i);
                                UsuallyEmpty empty=new UsuallyEmpty();
                                empty.setName(jsonobject.getString("FRC_Name"));
                                empty.setId(jsonobject.getString("Id"));
                                tunglist.add(empty);
                                spinnerlisttwo.add(jsonobject.getString("FRC_Name"));
                            }
                            if(tunglist.size()<11){
                                setcanvas(10);
                                getMessage(farm_id,10);
                            }else{
                                setcanvas(tunglist.size());
                                getMessage(farm_id,tunglist.size());
                            }
                            mygridview_spinnertwo.attachDataSource(spinnerlisttwo);//spinner加载数据
                            mygridview_spinnertwo.addOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    UsuallyEmpty usuallyEmpty= (UsuallyEmpty) tunglist.get(i);
                                    // draptypeid is shared. This spinner sets it for new drops,
                                    // and a long-press overwrites it with the moved entry's room;
                                    // a palette drag sets it again from the spinner's room.
                                    draptypeid=usuallyEmpty.getId();
                                }
                            });
                             // Defaults draptypeid to the first room before any spinner click;
                             // with no rooms get(0) throws into the empty catch below and
                             // draptypeid keeps its old value.
                             UsuallyEmpty empty= (UsuallyEmpty) tunglist.get(0);
                             draptypeid=empty.getId();
                        }else{
                            Utils.MyToast(MyGridViewActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){}
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 设置画布
    private void setcanvas(int num){
        gridview_showlayout.removeAllViews();
        gridview_showlayout.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));//动态设置画布大小
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width=num*tablelong;
        params.height=num*tablelong;
        gridview_showlayout.setLayoutParams(params);
        mygridviewlist.clear();
    }

    //加载接口将图片加载出来
    public void getMessage(String farm_id, final int gridsize){
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("FarmId",farm_id);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1+"api/FarmOverView/GetFarmOverView",jsonObject.toString(), MyGridViewActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetFarmOverView接口调用失败"+e.toString());
                    Utils.MyToast(MyGridViewActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang","GetFarmOverView接口调用成功"+response);
                    try {
                        JSONObject jsonObject=new JSONObject(response);
                        if(jsonObject.getString("Code").equals("1000")){
                            // Cleared only after a successful response, so a failed reload keeps
                            // the previous model.
                            mygridviewlist.clear();
                            JSONArray jsonArray=jsonObject.getJSONArray("Data");
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject jsonobject= (JSONObject) jsonArray.get(i);
                                int Location=jsonobject.getInt("Location");
                                int ImageNo=jsonobject.getInt("ImageNo");
                                String Name=jsonobject.getString("FRC_Name");
                                String FarmRoomId=jsonobject.getString("FarmRoomId");
                                String Id=jsonobject.getString("Id");
                                String WarningType=jsonobject.getString("WarningType");
                                // Server locations start at 0 while setdata counts cells from 1,
                                // hence the +1; setcustom subtracts it again on save.
                                mygridviewlist.add(setdata(gridsize,Location+1,ImageNo,FarmRoomId,Name,Id,WarningType));
                            }
                            getshowcontrol(1);
                        }else{
                            Utils.MyToast(MyGridViewActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private MyGridViewEmpty setdata(int gridsize, int Location, int ImageNo,String FarmRoomId,String Name,String Id,String WarningType) {
        //传入的位置，代表第几个位置，首先确定为第几行,通过模程序确定列，然后乘以tablelong
        int line;
        if(Location%gridsize==0){
            line=Location/gridsize;
        }else {
            line=(Location/gridsize)+1;
        }
        int line_d=line-1;
        int ruler_d=Location-(line_d*gridsize);
        MyGridViewEmpty mygridviewempty=new MyGridViewEmpty();
        MyLog.i("wang","打印xy:"+ruler_d+"   "+line);
        mygridviewempty.setLeft((ruler_d-1)*tablelong);
        mygridviewempty.setTop(line_d*tablelong);
        // ImageNo 1 is top, 2 bottom, 4 right, and 3 or any other value left; setdraptypeimgid
        // inverts this and returns 3 for any icon that is not top, right or bottom.
        if(ImageNo==1){
             mygridviewempty.setDraptypeimg(R.mipmap.gridview_farmertop);
        }else if(ImageNo==4){
            mygridviewempty.setDraptypeimg(R.mipmap.gridview_farmerright);
        }else if(ImageNo==2){
            mygridviewempty.setDraptypeimg(R.mipmap.gridview_farmerbottom);
        }else {
            mygridviewempty.setDraptypeimg(R.mipmap.gridview_farmerleft);
        }
        mygridviewempty.setDraptypeimgid(ImageNo);
        mygridviewempty.setDraptypeid(FarmRoomId);
        mygridviewempty.setId(Id);
        // Kept as a string; getshowcontrol compares it with "0", "1" and "2" to pick a badge.
        mygridviewempty.setPoliceselect(WarningType);
        mygridviewempty.setName(Name);
        return mygridviewempty;
    }

    /**
     * Inflates one cell view per entry of mygridviewlist at its left/top margins, each one grid
     * cell square. Mode 0 hides the warning badge. Any other mode shows a badge for WarningType
     * "0", "1" or "2" and hides it otherwise. judgeKeep, not mode, decides between edit controls
     * and open-room clicks, so callers set judgeKeep first.
     */
    private  void getshowcontrol(int mode){
        for(int i=0;i<mygridviewlist.size();i++){//遍历集合，然后往uI中添加控件
            MyLog.i("wang","mygridviewlist:"+mygridviewlist.size());
            MyGridViewEmpty mygridviewempty= (MyGridViewEmpty) mygridviewlist.get(i);
            final RelativeLayout relativeLayout= (RelativeLayout) getLayoutInflater().inflate(R.layout.drag_childlayout,null);
            ImageView drag_img= relativeLayout.findViewById(R.id.drag_img);
            drag_img.setImageResource(mygridviewempty.getDraptypeimg());
            ImageView drag_police= relativeLayout.findViewById(R.id.drag_police);
            if(mode==0){
                drag_police.setVisibility(View.GONE);
            }else{
                if(mygridviewempty.getPoliceselect().equals("0")){
                    drag_police.setImageResource(R.mipmap.commonly);
                    drag_police.setVisibility(View.VISIBLE);
                }else if(mygridviewempty.getPoliceselect().equals("1")){
                    drag_police.setImageResource(R.mipmap.serious);
                    drag_police.setVisibility(View.VISIBLE);
                }else if(mygridviewempty.getPoliceselect().equals("2")){
                    drag_police.setImageResource(R.mipmap.risk);
                    drag_police.setVisibility(View.VISIBLE);
                }else{
                    drag_police.setVisibility(View.GONE);
                }
            }

            TextView drag_text= relativeLayout.findViewById(R.id.drag_text);
            drag_text.setText(mygridviewempty.getName());
            final  TextView drag_id= relativeLayout.findViewById(R.id.drag_id);
            // The room id stored in drag_id is how the delete, long-press and open handlers find
            // this cell's entry in the list.
            drag_id.setText(mygridviewempty.getDraptypeid());
            ImageView drag_delete= relativeLayout.findViewById(R.id.drag_delete);
            // Removes the list entries that have this cell's room id, and this cell's view, so the
            // next save leaves them out.
            drag_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for(int i=0;i<mygridviewlist.size();i++){
                        MyGridViewEmpty  mygridviewempty= (MyGridViewEmpty) mygridviewlist.get(i);
                        if(drag_id.getText().toString().trim().equals(mygridviewempty.getDraptypeid().trim())){
                            mygridviewlist.remove(i);//删除集合中的一个数值
                            gridview_showlayout.removeView(relativeLayout);//删除自定义拖拽控件
                        }
                    }
                }
            });
            LinearLayout.LayoutParams parame=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            parame.leftMargin=mygridviewempty.getLeft();
            parame.topMargin=mygridviewempty.getTop();
            parame.width=tablelong;
            parame.height=tablelong;
            gridview_showlayout.addView(relativeLayout, parame);
            // Edit mode: long-press to move and a visible delete button; view mode gets a tap
            // handler instead.
            if(judgeKeep==true){
                relativeLayout.setOnLongClickListener(longclick);
                drag_delete.setVisibility(View.VISIBLE);
                relativeLayout.findViewById(R.id.drag_delete_word).setVisibility(View.VISIBLE);
            }else{
                drag_delete.setVisibility(View.GONE);
                relativeLayout.findViewById(R.id.drag_delete_word).setVisibility(View.GONE);
                // A tap opens the room screen for the first list entry whose room id matches this
                // cell, passing the current farmerid.
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for(int i=0;i<mygridviewlist.size();i++){
                            MyGridViewEmpty  mygridviewempty= (MyGridViewEmpty) mygridviewlist.get(i);
                            if(drag_id.getText().toString().trim().equals(mygridviewempty.getDraptypeid().trim())){
                                Intent intent=new Intent();
                                intent.putExtra("tungid",mygridviewempty.getDraptypeid());
                                intent.putExtra("farmerid",farmerid);
                                intent.setClass(MyGridViewActivity.this,TungHomeActivity.class);
                                startActivity(intent);
                                MyLog.i("wang","进入tunghome1");
                                break;
                            }
                        }

                    }
                });

            }


         }

    }

    /**
     * Serialises mygridviewlist into the save payload, turning pixel offsets back into 0-based
     * row-major cell numbers. The grid width follows setRooml's rule: 10 below 11 rooms, otherwise
     * the room count. Example with width 10, top 2*tablelong and left 3*tablelong: row 3, column
     * 4, location 23, which getMessage reads back as cell 24 at the same offsets. New entries send
     * Id "0".
     */
    public JSONArray setcustom(){
        JSONArray jsonArray=new JSONArray();
        try {
            for(int i=0;i<mygridviewlist.size();i++){
                MyLog.i("wang","mygridviewlistsss:"+mygridviewlist.size());
                MyGridViewEmpty mygridviewempty= (MyGridViewEmpty) mygridviewlist.get(i);
                JSONObject jsonObject=new JSONObject();
                int row=(mygridviewempty.getTop()/tablelong)+1;
                int column=(mygridviewempty.getLeft()/tablelong)+1;
                int location=0;
                if(tunglist.size()<11){
                    location=((row-1)*10)+(column)-1;
                }else{
                    location=((row-1)*tunglist.size())+(column)-1;
                }
                MyLog.i("wang","打印locationssss1:"+row+"   "+location);
                jsonObject.put("Id",mygridviewempty.getId());
                jsonObject.put("FarmRoomId",mygridviewempty.getDraptypeid());
                jsonObject.put("Location",location);//自己做的赋值
                jsonObject.put("ImageNo",mygridviewempty.getDraptypeimgid());
                jsonArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  jsonArray;
    }

    // 保存的接口
    public void setkeep(final String farmerid, String userid, JSONArray jsonArray){
        final Dialog mydialog=MyProgress.getDialogs(MyGridViewActivity.this);
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("FarmId",farmerid);
            jsonObject.put("UserId",userid);
            jsonObject.put("FarmOverView",jsonArray);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1+"api/FarmOverView/SetFarmOverViewAPP",jsonObject.toString(), MyGridViewActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","打印SetFarmOverView");
                    mydialog.dismiss();
                    Utils.MyToast(MyGridViewActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang","打印SetFarmOverView"+response);
                    try {
                        JSONObject jsonObject=new JSONObject(response);
                        if(jsonObject.getString("Code").equals("1000")){
                            Utils.MyToast(MyGridViewActivity.this,getResources().getString(R.string.add_farmer_custom_keepsubmit));
                            gridview_img3.setImageResource(R.mipmap.gridview_img3);
                            ((TextView) findViewById(R.id.product_edit_word)).setText(R.string.icon_edit);
                            // Only the views are cleared here; mygridviewlist is replaced when the
                            // reload succeeds.
                            gridview_showlayout.removeAllViews();
                            // Reset before the reload so getshowcontrol gives the redrawn cells
                            // open-room clicks.
                            judgeKeep=false;
                            gridview_click.setVisibility(View.VISIBLE);
                            gridview_drag.setVisibility(View.GONE);
                            MyLog.i("wang","编辑保存1"+tunglist.size()+"   "+farmerid);
                            if(tunglist.size()<11){
                                getMessage(farmerid,10);
                            }else{
                                getMessage(farmerid,tunglist.size());
                            }
                        }else{
                            Utils.MyToast(MyGridViewActivity.this,getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            // If building the payload throws, the request is not sent, so the dialog is closed
            // here.
            mydialog.dismiss();
            e.printStackTrace();
        }
    }

    //点击自定义外观设置
    public void  getdialogmessage(){
        View viewone = LayoutInflater.from(MyGridViewActivity.this).inflate(R.layout.dialog_mygridview_message, null);
        final Dialog   zhiding_dialog = new Dialog(MyGridViewActivity.this, R.style.dialognull);
        zhiding_dialog.setCanceledOnTouchOutside(true);//点击外部可以取消
        zhiding_dialog.setCancelable(true);//可以用“返回键”取消
        zhiding_dialog.setContentView(viewone);
        zhiding_dialog.show();
        ImageView zhiding_delete = zhiding_dialog.findViewById(R.id.dialog_delete);
        TextView dialog_farmer = zhiding_dialog.findViewById(R.id.dialog_farmer);
        TextView dialog_scale = zhiding_dialog.findViewById(R.id.dialog_scale);
        dialog_farmer.setText(FarmName);
        dialog_scale.setText(ScaleCnt+getResources().getString(R.string.deviceadd_text9)+AnimalCnt+getResources().getString(R.string.add_farmer_only));
        zhiding_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhiding_dialog.dismiss();
            }
        });

        RecyclerView mygrid_recycler=  zhiding_dialog.findViewById(R.id.dialog_mygridrecycle);
        // The adapter gets dialoglist itself, the list that getdialogMessage clears and refills.
        MyGridViewDialogAdapter myGridViewDialogAdapter=new MyGridViewDialogAdapter(R.layout.item_mygridviewdialog,dialoglist,FarmType,MyGridViewActivity.this);
        mygrid_recycler.setAdapter(myGridViewDialogAdapter);
        mygrid_recycler.setLayoutManager(new LinearLayoutManager(MyGridViewActivity.this));
        myGridViewDialogAdapter.notifyDataSetChanged();

    }

    /**
     * Fetches the farm's details and caches them in FarmName, FarmType, ScaleCnt, AnimalCnt and
     * dialoglist for the details dialog. A parse error is swallowed, and fields set before the
     * failing key keep their new values.
     */
    public void getdialogMessage(String farm_id){
        MyLog.i("wang","FarmId"+farm_id);
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("FarmId",farm_id);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1+"api/FarmOverView/GetFarmDetailInfo",jsonObject.toString(), MyGridViewActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetFarmDetailInfo接口调用失败"+e.toString());
                    Utils.MyToast(MyGridViewActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang","GetFarmDetailInfo接口调用成功"+response);
                    try {
                        JSONObject jsonObject=new JSONObject(response);
                        if(jsonObject.getString("Code").equals("1000")){
                             JSONObject message=  jsonObject.getJSONObject("Data");
                             FarmName=message.getString("FarmName");
                             FarmType=message.getString("FarmType");
                             JSONObject json=message.getJSONObject("Scale");
                             ScaleCnt=json.getString("ScaleCnt");
                             AnimalCnt=json.getString("AnimalCnt");
                            // Cleared only after the scale fields parse, so a failure before this
                            // point keeps the previous farm's rooms in the list.
                            dialoglist.clear();
                            JSONArray jsonArray=message.getJSONArray("FarmRoomList");
                             for(int i=0;i<jsonArray.length();i++){
                                 JSONObject jsonObject1=jsonArray.getJSONObject(i);
                                 MyGridViewDialogEmpty myGridViewDialogEmpty=new MyGridViewDialogEmpty();
                                 myGridViewDialogEmpty.setName(jsonObject1.getString("FRC_Name"));
                                 myGridViewDialogEmpty.setNumber(jsonObject1.getString("AnimalCnt"));
                                 dialoglist.add(myGridViewDialogEmpty);
                             }
                        }else{
                            Utils.MyToast(MyGridViewActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){}
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Position and name of the entry picked up by the last long-press, used to put it back when
     * its drop is rejected or lands off the canvas.
     */
    int lefttwo,toptwo;
    String nametwo;
    //添加控件到集合自定义类中
    private void addControl(final int helloleft, final int hellotop, String name,String id){
        MyLog.i("wang","我添加了控件"+helloleft+"   "+hellotop);
        final  RelativeLayout relativeLayout= (RelativeLayout) getLayoutInflater().inflate(R.layout.drag_childlayout,null);
        ImageView drag_img=  relativeLayout.findViewById(R.id.drag_img);
        drag_img.setImageResource(draptypeimg);
        TextView drag_text= relativeLayout.findViewById(R.id.drag_text);
        drag_text.setText(name);
        final  TextView drag_id= relativeLayout.findViewById(R.id.drag_id);
        drag_id.setText(draptypeid);

        ImageView drag_delete= relativeLayout.findViewById(R.id.drag_delete);
        drag_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for(int i=0;i<mygridviewlist.size();i++){
                    MyGridViewEmpty  mygridviewempty= (MyGridViewEmpty) mygridviewlist.get(i);
                    if(drag_id.getText().toString().trim().equals(mygridviewempty.getDraptypeid().trim())){
                        mygridviewlist.remove(i);//删除集合中的一个数值
                        gridview_showlayout.removeView(relativeLayout);//删除自定义拖拽控件
                    }
                }
            }
        });
        LinearLayout.LayoutParams parame=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        parame.leftMargin=helloleft;
        parame.topMargin=hellotop;
        parame.width=tablelong;
        parame.height=tablelong;
        gridview_showlayout.addView(relativeLayout, parame);
        // Gets the same long-press handler as edit-mode cells, so a newly placed cell can be moved
        // again.
        relativeLayout.setOnLongClickListener(longclick);
        MyGridViewEmpty mygridviewempty=new MyGridViewEmpty();
        mygridviewempty.setTop(hellotop);
        mygridviewempty.setLeft(helloleft);
        mygridviewempty.setDraptypeimg(draptypeimg);
        // The numeric ImageNo is derived from the icon so that setcustom can send it.
        mygridviewempty.setDraptypeimgid(setdraptypeimgid(draptypeimg));
        mygridviewempty.setDraptypeid(draptypeid);
        mygridviewempty.setName(name);
        mygridviewempty.setId(id);
        mygridviewempty.setPoliceselect("4");
        mygridviewlist.add(mygridviewempty);

    }
    //数值模ma计算
    private int value(int value){
        MyLog.i("wang","打印value的值"+(value%tablelong));
        int data=0;
        data=(value/tablelong)*tablelong;
        return  data;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        ActivityCollector.removeActivity(MyGridViewActivity.this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MyLog.i("wang","我运行了onrestart");
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Applies the language setting again each time the activity resumes.
        Utils.setContextLanguage(this);//更改国际语言
    }

    /**
     * Inverse of setdata's ImageNo mapping: top gives 1, bottom 2, right 4, and any other icon 3.
     */
    private int setdraptypeimgid(int id){
        if(id==R.mipmap.gridview_farmertop){
            return 1;
        }else if(id==R.mipmap.gridview_farmerright){
            return 4;
        }else if(id==R.mipmap.gridview_farmerbottom){
            return 2;
        }else{
            return 3;
        }

    }
}
