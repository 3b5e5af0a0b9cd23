/*
 * Shows the columns and rows of one room of a farm as an editable grid, where columns can be
 * merged into groups or split from them by dragging sideways. On start it posts the farm id to get
 * the farm's rooms, picks the first room, and fetches that room's columns and rows into col_list
 * and row_list; the room picker repeats that fetch for another room. getshowcontrol rebuilds every
 * column view from those two lists after each load, each edit-mode toggle and each finished drag.
 * In edit mode, a long press on a cell records the dragged column in click_col, and the
 * container's drag listener records the start and end x positions. When the drag ends, GroupId
 * values are rewritten, and neighbouring columns with equal GroupId are drawn without a gap.
 * Leaving edit mode sends all columns and rows, with typed names and new GroupIds, to the update
 * endpoint.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.FarmerFlatChildAdapter;
import com.cytanex.user.farmerzai.MyAdapter.FarmerFlatChildRowAdapter;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.FarmerFlatChildEmpty;
import com.cytanex.user.farmerzai.empty.FarmerFlatChildRowEmpty;
import com.cytanex.user.farmerzai.empty.FarmerFlatChildTwoEmpty;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.DialogUsually;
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
 * Keeps all grid state in fields shared by the click and drag listeners, the network callbacks and
 * getshowcontrol. Loading a room clears and refills col_list and row_list, so any edit not yet
 * saved is dropped when another room is loaded.
 */
public class FarmerFlatChildActivity extends AppCompatActivity {
    /**
     * Holds one child view per column, added in col_list order by getshowcontrol. The long-press
     * handler finds a column's index by its position among these children, and this view also
     * receives the drag events.
     */
    private LinearLayout gridview_showlayout;
    private RecyclerView gridview_recycle;
    private NestedScrollView gridview_nested;
    private ScrollView gridview_nested1;
    private ScrollView gridview_nested2;
    private TextView gridview_nested_title;
    private ImageView gridview_tung;
    private ImageView gridview_edit;
    private ImageView gridview_back;
    private LinearLayout gridview_showlayout_parent;

    /**
     * Column entries (FarmerFlatChildEmpty) in the order the server sent them. Each entry's Number
     * is its 1-based position as text, and GroupId values are compared with those Numbers when
     * groups are split.
     */
    private ArrayList col_list = new ArrayList();
    /**
     * 1-based index in col_list of the column last long-pressed in edit mode. It stays 0 until
     * such a press, and with 0 the drag-end logic changes no GroupId.
     */
    private int click_col = 0;
    /**
     * Row entries (FarmerFlatChildRowEmpty), stored in the reverse of the server's order, so the
     * server's first row is last here.
     */
    private ArrayList row_list = new ArrayList();
    /**
     * Null until the first successful room load, which is why the edit toggle checks it before
     * refreshing.
     */
    private FarmerFlatChildRowAdapter rowadapter;
    /**
     * Rooms of the farm as UsuallyEmpty id/name pairs, refilled by getTungList and listed by the
     * room picker.
     */
    private ArrayList tunglist=new ArrayList();
    /**
     * Farm id taken from the launching intent under "FarmId"; both fetch requests send it.
     */
    private String FarmId;
    /**
     * Id and name of the room on screen; the name is formatted into the title each time that
     * room's grid loads.
     */
    private String tungid;
    private String tungname;

    /**
     * Pixel sizes read once in init. The width is the horizontal space one column takes including
     * its gap; the height is given to each row when the container is sized.
     */
    private int tablelong_w;
    private int tablelong_h;
    /**
     * Gap in pixels to the left of a column that starts a new group. Half of it, by integer
     * division, is also the smallest sideways drag that counts as a merge or split.
     */
    private int left;
    /**
     * Width of a column view itself: the slot width minus the gap.
     */
    private int view_width;
    private boolean keepEdit;//编辑状态
    /**
     * x positions, in the container's coordinates, where the current drag started and where it was
     * dropped. endX is also set to a far-off value when the drag leaves the container.
     */
    private float startX;
    private float endX;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(FarmerFlatChildActivity.this, getResources().getColor(R.color.myblue2));//设置状态栏颜色
        setContentView(R.layout.activity_farmer_flat_child);
        // init looks views up in the content view, so it has to run after setContentView.
        init();

    }

    /**
     * Binds views and listeners and works out pixel sizes, then starts the load chain: getTungList
     * picks the first room and calls getMessage, which builds the grid.
     */
    private void init(){
        gridview_showlayout=findViewById(R.id.gridview_showlayout);
        gridview_recycle=findViewById(R.id.gridview_recycle);
        gridview_nested=findViewById(R.id.gridview_nested);
        gridview_nested1=findViewById(R.id.gridview_nested1);
        gridview_nested2=findViewById(R.id.gridview_nested2);
        gridview_nested_title=findViewById(R.id.gridview_nested_title);
        gridview_tung=findViewById(R.id.gridview_tung);
        gridview_edit=findViewById(R.id.gridview_edit);
        gridview_back=findViewById(R.id.gridview_back);
        gridview_showlayout_parent=findViewById(R.id.gridview_showlayout_parent);

        gridview_tung.setOnClickListener(onclick);
        gridview_edit.setOnClickListener(onclick);
        gridview_back.setOnClickListener(onclick);
        // The drag listener sits on the column container rather than on each column, so it gets
        // the events of every column drag and all its x values share one coordinate space.
        gridview_showlayout.setOnDragListener(ondrag);

        tablelong_w=getResources().getDimensionPixelSize(R.dimen.x230);
        tablelong_h=getResources().getDimensionPixelSize(R.dimen.x160);
        left=getResources().getDimensionPixelSize(R.dimen.x80);
        // Example: if the slot were 230 px and the gap 80 px, each column view would be 230 - 80 =
        // 150 px wide.
        view_width=tablelong_w-left;

        FarmId=getIntent().getStringExtra("FarmId");
        // The grid stays empty until this request and the getMessage call it triggers have both
        // succeeded.
        getTungList();
    }
    View.OnClickListener onclick=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.gridview_back:
                    finish();
                    break;
                case R.id.gridview_edit:
                    // Leaving edit mode saves. The payload comes from col_list and row_list, which
                    // already hold the names typed into cells and rows and the GroupIds set by
                    // drags.
                    if (keepEdit){
                        keepEdit=false;
                        gridview_edit.setImageResource(R.mipmap.details4);
                        ((TextView) findViewById(R.id.gridview_edit_word)).setText(R.string.icon_edit);
                        // setkeepvalue reads the lists at once, before the rebuild below, so that
                        // rebuild cannot change what is sent.
                        setKeepHttp(setkeepvalue());
                    }else{
                        keepEdit=true;
                        gridview_edit.setImageResource(R.mipmap.details42);
                        ((TextView) findViewById(R.id.gridview_edit_word)).setText(R.string.icon_save);
                    }
                    // Each row entry carries the mode as the text "true" or "false", and the row
                    // adapter is refreshed so its rows pick it up.
                    for (int i=0;i<row_list.size();i++){
                        FarmerFlatChildRowEmpty e= (FarmerFlatChildRowEmpty) row_list.get(i);
                        e.setKeepEdit(""+keepEdit);
                    }
                    if (rowadapter!=null){
                        rowadapter.notifyDataSetChanged();
                    }
                    // Columns are rebuilt rather than refreshed, because each cell takes its edit
                    // flag when created and the long-press handler captures the flag passed to
                    // getshowcontrol.
                    getshowcontrol(left,view_width,col_list.size(),keepEdit);
                    break;
                case R.id.gridview_tung:
                    // The picker opens only after getTungList has filled the room list; with no
                    // rooms a toast is shown instead.
                    if (tunglist.size()!=0){
                        DialogUsually.HuiDiao dialog=new DialogUsually.HuiDiao(){
                            @Override
                            public void success(UsuallyListAdapter adapter, final Dialog dialog, TextView close, LinearLayout root) {
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        UsuallyEmpty e= (UsuallyEmpty) tunglist.get(position);
                                        tungid=e.getId();
                                        tungname=e.getName();
                                        // The title is blanked until getMessage succeeds and
                                        // writes a new one, so a failed load leaves it empty.
                                        gridview_nested_title.setText("");
                                        getMessage(FarmId,e.getId());
                                        dialog.dismiss();
                                    }
                                });
                                close.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        };
                        DialogUsually.getDialogList2(dialog,FarmerFlatChildActivity.this,tunglist,0);
                    }else{
                        Utils.MyToast(FarmerFlatChildActivity.this,getResources().getString(R.string.data_empty));
                    }

                    break;
            }
        }
    };
    //拖拽效果
    View.OnDragListener ondrag=new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
            int action = dragEvent.getAction();
            switch (action) {//判断事件类型
                case DragEvent.ACTION_DRAG_STARTED:
                    MyLog.i("devlog","我运行了拖拽1"+dragEvent.getX());
                    // Takes the drag point's x when the drag begins, which is where the
                    // long-pressed column was picked up.
                    startX=dragEvent.getX();
                    // Accepts only plain-text clips, the kind built by the long-press handler;
                    // returning false declines the drag for this container.
                    if (dragEvent.getClipDescription().hasMimeType(
                            ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                        return true;
                    }
                    return false;
                case DragEvent.ACTION_DRAG_LOCATION: {//如果事件类型是拖动事件：
                    MyLog.i("devlog","我运行了拖拽3");
                    return true;
                }
                case DragEvent.ACTION_DROP: {
                    MyLog.i("devlog","我运行了拖拽5"+dragEvent.getX());
                    dragEvent.getClipData().getItemAt(0).getText().toString();
                    MyLog.i("devlog","打印xy"+dragEvent.getX()+"   "+dragEvent.getY());
                    // The drop x is in the same container coordinates as startX, so startX-endX is
                    // the sideways distance moved, positive for a move to the left.
                    endX=dragEvent.getX();
                    return true;
                }
                case DragEvent.ACTION_DRAG_ENTERED: {//当拖动进入一个能接受投放的区域：
                    MyLog.i("devlog","我运行了拖拽2");
                    return true;
                }
                case DragEvent.ACTION_DRAG_EXITED:
                    MyLog.i("devlog","我运行了拖拽4");
                    // Leaving the container counts as a very long move: to the left for the first
                    // column, to the right for any other. The merge tests that cap the distance at
                    // tablelong_w therefore do nothing for such a drag.
                    if (click_col==1){
                        endX=-123456;
                    }else{
                        endX=123456;
                    }
                    return true;
                // Runs once per drag. The result depends on where the dragged column sits (first,
                // last or middle), on its neighbours' GroupIds, and on whether the move passes
                // half the gap.
                case DragEvent.ACTION_DRAG_ENDED:
                    MyLog.i("devlog","我运行了拖拽6");
                    // First column: only its right neighbour matters. If they share a group, a
                    // pull to the left splits it off; if not, a short move to the right joins the
                    // neighbour.
                    if (click_col==1 && col_list.size()>1){
                        FarmerFlatChildEmpty e1= (FarmerFlatChildEmpty) col_list.get(click_col-1);
                        FarmerFlatChildEmpty e2= (FarmerFlatChildEmpty) col_list.get(click_col);
                        if (e1.getGroupId().equals(e2.getGroupId())){
                            // Example: with a gap of 80 px the threshold is 80/2 = 40, so a start
                            // at 300 and an end at 250 (50 to the left) splits the column off.
                            if (startX-endX>left/2){
                                // If the dragged column's Number equals the GroupId, the group is
                                // named after it. The scan from index 1 then renames the other
                                // members to the neighbour's Number, while the dragged column
                                // keeps the old value, which is its own Number. Otherwise only the
                                // dragged column resets to its own Number.
                                if (e1.getGroupId().equals(e1.getNumber())){
                                    for (int i=1;i<col_list.size();i++){
                                        FarmerFlatChildEmpty fa= (FarmerFlatChildEmpty) col_list.get(i);
                                        if (e1.getGroupId().equals(fa.getGroupId())){
                                            fa.setGroupId(e2.getNumber());
                                        }
                                    }
                                }else{
                                    e1.setGroupId(e1.getNumber());
                                }
                            }

                        }else{
                            MyLog.i("devlog","我运行了合并0");
                            // Joining needs a move to the right of more than half a gap and at
                            // most one full slot.
                            if (endX-startX>left/2 && endX-startX<=tablelong_w){
                                e1.setGroupId(e2.getGroupId());
                            }
                        }
                    }else if (click_col==col_list.size() && click_col>1){
                        FarmerFlatChildEmpty e1= (FarmerFlatChildEmpty) col_list.get(click_col-2);
                        FarmerFlatChildEmpty e2= (FarmerFlatChildEmpty) col_list.get(click_col-1);
                        if (e2.getGroupId().equals(e1.getGroupId())){
                            MyLog.i("devlog","aaaa2"+endX+"   "+startX);
                            if (endX-startX>left/2){
                                MyLog.i("devlog","aaaa3");
                                if (e2.getGroupId().equals(e2.getNumber())){
                                    // Every index except the last is scanned, so the dragged
                                    // column keeps the old GroupId, equal to its own Number, and
                                    // the rest of the group takes the left neighbour's Number.
                                    for (int i=0;i<col_list.size()-1;i++){
                                        FarmerFlatChildEmpty fa= (FarmerFlatChildEmpty) col_list.get(i);
                                        if (e2.getGroupId().equals(fa.getGroupId())){
                                            fa.setGroupId(e1.getNumber());
                                        }
                                    }
                                }else{
                                    e2.setGroupId(e2.getNumber());
                                }
                            }
                        }else{
                            if (!e2.getGroupId().equals(e1.getGroupId())){
                                MyLog.i("devlog","aaaa4");
                                // Joining needs a move to the left of more than half a gap and at
                                // most one full slot.
                                if (startX-endX>left/2 && startX-endX<=tablelong_w){
                                    MyLog.i("devlog","aaaa5");
                                    e2.setGroupId(e1.getGroupId());
                                }
                            }
                        }
                    }else if (click_col>1){
                        FarmerFlatChildEmpty e1= (FarmerFlatChildEmpty) col_list.get(click_col-2);
                        FarmerFlatChildEmpty e2= (FarmerFlatChildEmpty) col_list.get(click_col-1);
                        FarmerFlatChildEmpty e3= (FarmerFlatChildEmpty) col_list.get(click_col);
                        if (e2.getGroupId().equals(e1.getGroupId())&&e2.getGroupId().equals(e3.getGroupId())){

                        }else{
                            // The column belongs with its left neighbour and was dragged right, so
                            // it is split off. Only indices before the dragged column are scanned,
                            // because the group lies to its left.
                            if (e2.getGroupId().equals(e1.getGroupId()) && startX-endX<0){
                                MyLog.i("devlog","aaaa3");
                                if (endX-startX>left/2 && endX-startX<=tablelong_w){
                                    if (e2.getGroupId().equals(e2.getNumber())){
                                        for (int i=0;i<click_col-1;i++){
                                            FarmerFlatChildEmpty fa= (FarmerFlatChildEmpty) col_list.get(i);
                                            if (e2.getGroupId().equals(fa.getGroupId())){
                                                fa.setGroupId(e1.getNumber());
                                            }
                                        }
                                    }else{
                                        e2.setGroupId(e2.getNumber());
                                    }
                                }
                            }else{
                                // Dragged left while not grouped with the left neighbour. If it
                                // shares a group with the right neighbour it leaves that group,
                                // with no distance check; if it stands alone it joins the left
                                // group when the move is more than half a gap and at most one
                                // slot.
                                if (!e2.getGroupId().equals(e1.getGroupId()) && startX-endX>0){
                                    if (e2.getGroupId().equals(e3.getGroupId())){
                                        MyLog.i("devlog","aaaa6");
                                        if (e2.getGroupId().equals(e2.getNumber())){
                                            // The scan starts at click_col, the index just right
                                            // of the dragged column. The dragged column keeps its
                                            // own Number, and the rest of its group takes the
                                            // right neighbour's Number.
                                            for (int i=click_col;i<col_list.size();i++){
                                                FarmerFlatChildEmpty fa= (FarmerFlatChildEmpty) col_list.get(i);
                                                if (e2.getGroupId().equals(fa.getGroupId())){
                                                    fa.setGroupId(e3.getNumber());
                                                }
                                            }
                                        }else{
                                            e2.setGroupId(e2.getNumber());
                                        }
                                        }else{
                                        MyLog.i("devlog","aaaa4");
                                        if (startX-endX>left/2 && startX-endX<=tablelong_w){
                                            e2.setGroupId(e1.getGroupId());
                                        }
                                    }
                                }else{
                                    // Only reached when the column is not grouped with its left
                                    // neighbour, because the grouped rightward case took the
                                    // branch above. A move to the right of any length then joins
                                    // the right neighbour's group.
                                    if (!e2.getGroupId().equals(e3.getGroupId()) && startX-endX<0){
                                        MyLog.i("devlog","aaaa7");
                                        e2.setGroupId(e3.getGroupId());
                                    }
                                }
                            }
                        }

                    }
                    // Every column view is created anew here, which also brings back the column
                    // hidden when the drag began.
                    getshowcontrol(left,view_width,col_list.size(),keepEdit);

                    return true;
                default:
                    return false;
            }

        }
    };

    /**
     * Builds the save payload {"Cols":[...],"Rows":[...]} from the current lists, with one object
     * per column and per row holding the fields read at load. ColName and RowName carry edited
     * names, and GroupId carries merges. Rows go out in row_list order, the reverse of how they
     * arrived, with their OrderId unchanged.
     */
    private JSONObject setkeepvalue(){
        JSONObject objs=new JSONObject();
        try {
            JSONArray array=new JSONArray();
            for (int i=0;i<col_list.size();i++){
                FarmerFlatChildEmpty e= (FarmerFlatChildEmpty) col_list.get(i);
                JSONObject obj=new JSONObject();
                obj.put("Id",e.getId());
                obj.put("FarmId",e.getFarmId());
                obj.put("FarmRoomId",e.getFarmRoomId());
                obj.put("DetailsId",e.getDetailsId());
                obj.put("ColName",e.getName());
                obj.put("TotalAreasCnt",e.getTotalAreasCnt());
                obj.put("OrgId",e.getOrgId());
                obj.put("CreateTime",e.getCreateTime());
                obj.put("GroupId",e.getGroupId());
                obj.put("OrderId",e.getOrderId());
                array.put(obj);
            }

            JSONArray array2=new JSONArray();
            for (int i=0;i<row_list.size();i++){
                FarmerFlatChildRowEmpty e= (FarmerFlatChildRowEmpty) row_list.get(i);
                JSONObject obj=new JSONObject();
                obj.put("Id",e.getId());
                obj.put("FarmId",e.getFarmId());
                obj.put("FarmRoomId",e.getFarmRoomId());
                obj.put("DetailsId",e.getDetailsId());
                obj.put("RowName",e.getRowName());
                obj.put("TotalAreasCnt",e.getTotalAreasCnt());
                obj.put("OrgId",e.getOrgId());
                obj.put("CreateTime",e.getCreateTime());
                obj.put("OrderId",e.getOrderId());
                array2.put(obj);
            }
            // Both arrays are attached only after both loops finish, so an exception part way
            // returns an object with neither Cols nor Rows.
            objs.put("Cols",array);
            objs.put("Rows",array2);
        }catch (Exception e){

        }
        return objs;
    }

    /**
     * Removes and recreates every column view from col_list and row_list, gives each column a
     * vertical list with one cell per row, and then sizes the container. margin is the gap, widths
     * the column width and colsize the column count; every caller passes left, view_width,
     * col_list.size() and the keepEdit field.
     */
    private void getshowcontrol(int margin,int widths,int colsize,boolean keepEdit){
        gridview_showlayout.removeAllViews();
        int flushCount=0;
        for (int i=0;i<col_list.size();i++){
            FarmerFlatChildEmpty e= (FarmerFlatChildEmpty) col_list.get(i);
            MyLog.i("devlog","groupid:"+e.getGroupId());
            LinearLayout layout= (LinearLayout) getLayoutInflater().inflate(R.layout.item_flat_child,null);
            ArrayList shu_list=new ArrayList();
            for (int x=0;x<row_list.size();x++){
                FarmerFlatChildRowEmpty f= (FarmerFlatChildRowEmpty) row_list.get(x);
                FarmerFlatChildTwoEmpty cell=new FarmerFlatChildTwoEmpty();
                // The cell id joins the 1-based column and row numbers with an underscore: the
                // third row of the second column is "2_3". The name joins the column and row
                // names.
                cell.setId((i+1)+"_"+(x+1));
                cell.setName(e.getName()+f.getRowName());
                cell.setCol_name(e.getName());
                cell.setKeepEdit(keepEdit);
                // The cell keeps its 0-based column index so the column-name callback can find the
                // matching entry in col_list.
                cell.setCol(i);
                shu_list.add(cell);
            }

            RecyclerView fl_recycle = layout.findViewById(R.id.flat_child_recycle);
            FarmerFlatChildAdapter flatadapter=new FarmerFlatChildAdapter(R.layout.item_flat_child_two,shu_list,FarmerFlatChildActivity.this);
            fl_recycle.setLayoutManager(new LinearLayoutManager(FarmerFlatChildActivity.this));
            fl_recycle.setAdapter(flatadapter);
            // Text typed in any cell renames the whole column entry, and setkeepvalue later sends
            // that name as ColName.
            flatadapter.setColinput(new FarmerFlatChildAdapter.ColHuiDiao() {
                @Override
                public void onInput(int position, String result) {
                    FarmerFlatChildTwoEmpty e= (FarmerFlatChildTwoEmpty) shu_list.get(position);
                    FarmerFlatChildEmpty f= (FarmerFlatChildEmpty) col_list.get(e.getCol());
                    f.setName(result);
                }
            });

            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin=margin;//设置左边间距
            // A column sits flush against its left neighbour, with no margin, when any earlier
            // column shares its GroupId. flushCount counts these flush columns so the container
            // width can be reduced by one gap for each.
            for (int k=0;k<i;k++){
                FarmerFlatChildEmpty w= (FarmerFlatChildEmpty) col_list.get(k);
                if (e.getGroupId().equals(w.getGroupId())){
                    layoutParams.leftMargin=0;
                    flushCount++;
                    break;
                }
            }
            // The first column never gets a gap, whatever its group.
            if (i==0){
                layoutParams.leftMargin=0;
            }
            layoutParams.width=widths;
            gridview_showlayout.addView(layout,layoutParams);
            // keepEdit here is the method parameter captured when the column was built. The edit
            // toggle rebuilds all columns, which keeps it equal to the field.
            flatadapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    if (keepEdit){
                        for (int k=0;k<col_list.size();k++){
                            // The index comes from the column's position among the container's
                            // children, which follows col_list order; click_col stores it 1-based.
                            if (layout==gridview_showlayout.getChildAt(k)){
                                MyLog.i("devlog","第几列"+k);
                                click_col=k+1;
                                break;
                            }
                        }
                        ClipData.Item item = new ClipData.Item("hahahaha");
                        String[] mimeTypes = {ClipDescription.MIMETYPE_TEXT_PLAIN};
                        ClipData dragData = new ClipData("IMAGEVIEW_TAG", mimeTypes, item);
                        View.DragShadowBuilder myShadow = new View.DragShadowBuilder(layout);
                        // The whole column serves as the drag shadow and is hidden while dragged;
                        // the rebuild at DRAG_ENDED creates a fresh, visible copy.
                        layout.startDrag(dragData, myShadow, null, 0);
                        Log.i("devlog", "打印vidwgetid:" + layout.getId());
                        layout.setVisibility(View.INVISIBLE);
                    }
                    return false;
                }
            });
        }
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // The container width is one full slot per column, less one gap per flush column. Example:
        // with a 230 px slot and an 80 px gap, four columns with one flush column give 4*230 -
        // 1*80 = 840 px.
        layoutParams.width=tablelong_w*colsize-flushCount*margin;
        // The height is one row height per row plus a fixed extra dimension.
        layoutParams.height=tablelong_h*row_list.size()+getResources().getDimensionPixelSize(R.dimen.x60);
        gridview_showlayout.setLayoutParams(layoutParams);

    }
    /**
     * Fetches the farm's rooms, refills tunglist and requests the first room's grid. A progress
     * dialog shows until the reply or failure arrives.
     */
    public void getTungList(){
        final Dialog mydialog= MyProgress.getDialogs(FarmerFlatChildActivity.this);
        try {
            JSONObject objs=new JSONObject();
            objs.put("FarmId",FarmId);
            // Both callbacks close the progress dialog first, so it closes even when parsing the
            // reply fails.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetPoultryBungalowDetails",objs.toString(), FarmerFlatChildActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("devlog","打印GetPoultryBungalowDetails");
                    mydialog.dismiss();
                    Utils.MyToast(FarmerFlatChildActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("devlog","打印GetPoultryBungalowDetails"+response);
                    try {
                        JSONObject jsonObject=new JSONObject(response);
                        // Only Code "1000" counts as success. Any other code shows the
                        // network-error toast and leaves tunglist unchanged.
                        if (jsonObject.getString("Code").equals("1000")){
                            tunglist.clear();
                            JSONArray array=jsonObject.getJSONArray("Data");
                            for (int i=0;i<array.length();i++){
                                JSONObject object=array.getJSONObject(i);
                                String FarmRoomName=object.getString("FarmRoomName");
                                String FarmRoomId=object.getString("FarmRoomId");

                                UsuallyEmpty usuallyEmpty=new UsuallyEmpty();
                                usuallyEmpty.setId(FarmRoomId);
                                usuallyEmpty.setName(FarmRoomName);
                                tunglist.add(usuallyEmpty);
                                // The first room becomes current and its grid is requested at
                                // once. With an empty Data array nothing loads, and the picker
                                // later shows the empty-data toast.
                                if (i==0){
                                    tungid=FarmRoomId;
                                    tungname=FarmRoomName;
                                    getMessage(FarmId,FarmRoomId);
                                }
                            }
                        }else{
                            Utils.MyToast(FarmerFlatChildActivity.this,getResources().getString(R.string.network_error));
                        }

                    } catch (JSONException e) {
                        // A malformed reply only prints the trace; rooms added before the error
                        // stay in tunglist.
                        e.printStackTrace();
                    }
                }
            });

        }catch (JSONException e){
            // Reached if building the request body fails, so the dialog opened above is closed
            // here.
            mydialog.dismiss();
            e.printStackTrace();
        }
    }
    /**
     * Fetches one room's columns and rows and replaces col_list, row_list, the title, the row
     * adapter and the column views. A parse error part way can leave the lists partly refilled.
     */
    public void getMessage(String FarmId,String LongTungId){
        final Dialog mydialog= MyProgress.getDialogs(FarmerFlatChildActivity.this);
        try {
            JSONObject objs=new JSONObject();
            objs.put("FarmId",FarmId);
            objs.put("FarmRoomId",LongTungId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetPoultryBungalowColsAndRows",objs.toString(), FarmerFlatChildActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("devlog","打印GetPoultryBungalowColsAndRows");
                    mydialog.dismiss();
                    Utils.MyToast(FarmerFlatChildActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    try {
                        MyLog.i("devlog","GetPoultryBungalowColsAndRows:"+response);
                        JSONObject jsonObject=new JSONObject(response);
                        if (jsonObject.getString("Code").equals("1000")){
                            JSONObject object=jsonObject.getJSONObject("Data");
                            object.getString("ColumnAreaCnt");
                            object.getString("LineAreasCnt");
                            String AreasCnt=object.getString("AreasCnt");
                            JSONArray array=object.getJSONArray("Cols");
                            col_list.clear();
                            MyLog.i("devlog","lieshu:"+array.length());
                            // With more than five columns the grid's parent is aligned right,
                            // otherwise centred; the change is made on the parent's existing
                            // layout params.
                            if (array.length()>5){
                                MyLog.i("devlog","运行了大于5");
                                FrameLayout.LayoutParams layoutParams= (FrameLayout.LayoutParams) gridview_showlayout_parent.getLayoutParams();
                                layoutParams.gravity= Gravity.RIGHT;
                            }else{
                                FrameLayout.LayoutParams layoutParams= (FrameLayout.LayoutParams) gridview_showlayout_parent.getLayoutParams();
                                layoutParams.gravity= Gravity.CENTER;
                            }
                            for (int i=0;i<array.length();i++){
                                JSONObject jsonObject1=array.getJSONObject(i);
                                String cols_id=jsonObject1.getString("Id");
                                String cols_farmid=jsonObject1.getString("FarmId");
                                String cols_farmromid=jsonObject1.getString("FarmRoomId");
                                String cols_detailsid=jsonObject1.getString("DetailsId");
                                String cols_name=jsonObject1.getString("ColName");
                                String cols_totalareaslcnt=jsonObject1.getString("TotalAreasCnt");
                                String cols_orgid=jsonObject1.getString("OrgId");
                                String cols_createtime=jsonObject1.getString("CreateTime");
                                String cols_groupid=jsonObject1.getString("GroupId");
                                String cols_orderid=jsonObject1.getString("OrderId");
                                MyLog.i("devlog","我运行了这里1");
                                FarmerFlatChildEmpty e=new FarmerFlatChildEmpty();
                                e.setId(cols_id);
                                e.setFarmId(cols_farmid);
                                e.setFarmRoomId(cols_farmromid);
                                e.setDetailsId(cols_detailsid);
                                e.setName(cols_name);
                                e.setTotalAreasCnt(cols_totalareaslcnt);
                                e.setOrgId(cols_orgid);
                                e.setCreateTime(cols_createtime);
                                e.setGroupId(cols_groupid);
                                e.setOrderId(cols_orderid);
                                // Number is the column's 1-based position as text, such as "3" for
                                // the third column. The drag code compares GroupIds with these
                                // Numbers to see which column a group is named after.
                                e.setNumber(""+(i+1));
                                col_list.add(e);
                            }

                            JSONArray row=object.getJSONArray("Rows");
                            row_list.clear();
                            // Rows are read from last to first, so row_list holds them reversed.
                            for (int i=row.length()-1;i>=0;i--){
                                JSONObject jsonObject2=row.getJSONObject(i);
                                String row_id=jsonObject2.getString("Id");
                                String row_farmid=jsonObject2.getString("FarmId");
                                String row_farmromid=jsonObject2.getString("FarmRoomId");
                                String row_detailsid=jsonObject2.getString("DetailsId");
                                String row_rowname=jsonObject2.getString("RowName");
                                String row_totalareaslcnt=jsonObject2.getString("TotalAreasCnt");
                                String row_orgid=jsonObject2.getString("OrgId");
                                String row_createtime=jsonObject2.getString("CreateTime");
                                String row_orderid=jsonObject2.getString("OrderId");
                                MyLog.i("devlog","我运行了这里2");
                                FarmerFlatChildRowEmpty f=new FarmerFlatChildRowEmpty();
                                f.setId(row_id);
                                f.setFarmId(row_farmid);
                                f.setFarmRoomId(row_farmromid);
                                f.setDetailsId(row_detailsid);
                                f.setRowName(row_rowname);
                                f.setTotalAreasCnt(row_totalareaslcnt);
                                f.setOrgId(row_orgid);
                                f.setCreateTime(row_createtime);
                                f.setOrderId(row_orderid);
                                // New rows take the current edit mode as text, matching what the
                                // edit toggle writes.
                                f.setKeepEdit(""+keepEdit);
                                row_list.add(f);
                            }
                            // The title is filled with the room name, the column and row counts,
                            // and AreasCnt from the reply.
                            String format = String.format(getResources().getString(R.string.farmer_flat_child_title), tungname,col_list.size() + "", row_list.size() + "", AreasCnt);
                            gridview_nested_title.setText(format);

                            // A new row adapter is made on each load; text typed into a row name
                            // goes straight into row_list.
                            rowadapter=new FarmerFlatChildRowAdapter(R.layout.item_usually2,row_list);
                            LinearLayoutManager manager=new LinearLayoutManager(FarmerFlatChildActivity.this);
                            gridview_recycle.setLayoutManager(manager);
                            gridview_recycle.setAdapter(rowadapter);

                            rowadapter.setRowinput(new FarmerFlatChildRowAdapter.RowHuiDiao() {
                                @Override
                                public void onInput(int position, String result) {
                                    FarmerFlatChildRowEmpty e= (FarmerFlatChildRowEmpty) row_list.get(position);
                                    e.setRowName(result);
                                }
                            });
                            // Columns are built only after both lists are filled, since each
                            // column creates one cell per row.
                            getshowcontrol(left,view_width,col_list.size(),keepEdit);

                            // Scrolling 100 ms later gives the new views a chance to be laid out,
                            // so all three scroll views move to the bottom of the new content,
                            // where the server's first row now sits.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    gridview_nested.fullScroll(View.FOCUS_DOWN);
                                    gridview_nested1.fullScroll(View.FOCUS_DOWN);
                                    gridview_nested2.fullScroll(View.FOCUS_DOWN);
                                }
                            },100);

                        }else{
                            Utils.MyToast(FarmerFlatChildActivity.this,getResources().getString(R.string.network_error));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }catch (JSONException e){
            e.printStackTrace();
            mydialog.dismiss();
        }
    }
    /**
     * Posts the payload from setkeepvalue to the update endpoint and toasts success or a network
     * error. It does not reload, because the lists already hold what was sent.
     */
    public void setKeepHttp(JSONObject objss){
        MyLog.i("devlog","objsss:"+objss.toString());
        final Dialog mydialog= MyProgress.getDialogs(FarmerFlatChildActivity.this);
        try {
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/UpdatePoultryBungalowColsAndRows", objss.toString(), FarmerFlatChildActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("devlog","打印UpdatePoultryBungalowColsAndRows");
                    mydialog.dismiss();
                    Utils.MyToast(FarmerFlatChildActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    try {
                        MyLog.i("devlog","UpdatePoultryBungalowColsAndRows:"+response);

                        JSONObject jsonObject=new JSONObject(response);
                        if (jsonObject.getString("Code").equals("1000")){
                            Utils.MyToast(FarmerFlatChildActivity.this,getString(R.string.add_farmer_custom_keepsubmit));
                        }else{
                            Utils.MyToast(FarmerFlatChildActivity.this,getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            // Any exception while starting the request closes the dialog opened above.
            e.printStackTrace();
            mydialog.dismiss();
        }
    }
    /**
     * Removes the registration made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(FarmerFlatChildActivity.this);
    }
}
