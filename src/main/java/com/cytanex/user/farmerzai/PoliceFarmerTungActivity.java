/*
 * Lets the user choose which farms, and which devices in their farm rooms, an alarm setting
 * applies to, and returns that choice as JSON to the calling screen. init reads the intent extras
 * and picks one of two modes. With "select" equal to "1" it loads the farm list from the server
 * and marks entries already present in the incoming DeviceInFarmRoomList as selected. Otherwise it
 * parses the incoming JSON itself and shows it read-only. All paths write into farmertunglist;
 * setlist binds it to an adapter whose click callbacks edit it in place, and keep() turns the
 * selected entries back into JSON for setResult.
 */
package com.cytanex.user.farmerzai;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.PoliceFarmerTungAdapter;
import com.cytanex.user.farmerzai.empty.PoliceFarmerTungEmpty;
import com.cytanex.user.farmerzai.empty.PoliceTungEmpty;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen state is the two-level list in farmertunglist plus the request parameters copied from
 * the intent in init; the network callbacks and the adapter listeners all read and replace entries
 * of that same list by position.
 */
public class PoliceFarmerTungActivity extends MyActivity {
    private TextView titlebar_title;
    private ImageView titlebar_back,titlebar_right;
    private RecyclerView police_farmertung_recycle;
    private TextView police_farmertung_keep;//保存按钮
    /**
     * Holds PoliceFarmerTungEmpty items, one per farm, each carrying its own list of
     * PoliceTungEmpty devices; entries are read by casting, and each change is followed by a
     * refresh of the adapter.
     */
    private ArrayList farmertunglist = new ArrayList();
    /**
     * Stays null until setlist runs; getMessagetype refreshes it, and getMessagetype is only
     * started from the adapter's sort button, so by then an adapter is in place.
     */
    private PoliceFarmerTungAdapter adapter;

    private String userid;
    /**
     * 适用范围列表
     */
    private String DeviceInFarmRoomList;

    /**
     * 指标Id
     */
    private String MeasurementTypeId;
    private String typeid;//选择的设备类型
    /**
     * Only the exact string "1" turns on the editable mode; any other value gives the read-only
     * view.
     */
    private String select1;//是否是列表
    private TextView messagenull_text,police_farmertung_firsttext;
    private LinearLayout messagenull;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //存入集合
        ActivityCollector.addActivity(this);
        //设置状态栏颜色为蓝色
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        // The layout has to be set before init, because init looks up every view with
        // findViewById.
        setContentView(R.layout.activity_police_farmer_tung);
        init();
    }

    private void init() {
        titlebar_title = findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.police_range));

        titlebar_back = findViewById(R.id.titlebar_back);
        titlebar_right = findViewById(R.id.titlebar_right);
        titlebar_right.setImageResource(R.mipmap.shear_blue);
        police_farmertung_keep = findViewById(R.id.police_farmertung_keep);
        messagenull_text=findViewById(R.id.messagenull_text);
        police_farmertung_firsttext=findViewById(R.id.police_farmertung_firsttext);
        police_farmertung_recycle = findViewById(R.id.police_farmertung_recycle);
        messagenull=findViewById(R.id.messagenull);
        userid= MyTabbar.getUserid(PoliceFarmerTungActivity.this);
        police_farmertung_keep.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);
        // All four extras are read without a default, so the caller must supply at least "select",
        // since its value is compared right below.
        MeasurementTypeId=getIntent().getStringExtra("MeasurementTypeId");
        typeid=getIntent().getStringExtra("typeid");
        select1=getIntent().getStringExtra("select");
        DeviceInFarmRoomList=getIntent().getStringExtra("DeviceInFarmRoomList");
        MyLog.i("wang","DeviceInFarmRoomListsss:"+DeviceInFarmRoomList);
        if (select1.equals("1")){
            // Editable mode: the list comes from the server, and the save button is shown so the
            // edited selection can be returned.
            getMessage(typeid);
            police_farmertung_keep.setVisibility(View.VISIBLE);
        }else{
            // Read-only mode: the save button is hidden, so the screen can only be left through
            // the back paths, which return the incoming JSON unchanged.
            police_farmertung_keep.setVisibility(View.GONE);
            try {
                MyLog.i("wang","DeviceInFarmRoomListsss:"+DeviceInFarmRoomList);
                JSONArray DeviceInFarmRoom=new JSONArray(DeviceInFarmRoomList);
                farmertunglist.clear();
                for (int i=0;i<DeviceInFarmRoom.length();i++){
                    // A new device list is made for each farm so that farms never share one list
                    // object.
                    ArrayList<PoliceTungEmpty>  tunglist = new ArrayList();
                    JSONObject object= DeviceInFarmRoom.getJSONObject(i);
                    JSONArray DeviceInFarmRoomList2=object.getJSONArray("DeviceInFarmRoomList");
                    MyLog.i("wang","emptyff:"+DeviceInFarmRoomList2.length());
                    for (int j=0;j<DeviceInFarmRoomList2.length();j++){
                        JSONObject object2=DeviceInFarmRoomList2.getJSONObject(j);
                        PoliceTungEmpty empty2=new PoliceTungEmpty();
                        empty2.setTungid(object2.getString("FarmRoomId"));
                        empty2.setId(object2.getString("DeviceId"));
                        empty2.setName(object2.getString("DeviceInRoomName"));
                        // Every entry here comes from the already chosen range, so each device and
                        // each farm is shown as selected.
                        empty2.setSelect(true);
                        tunglist.add(empty2);
                    }
                    PoliceFarmerTungEmpty empty =new PoliceFarmerTungEmpty();
                    empty.setName(object.getString("FarmName"));
                    empty.setId(object.getString("FarmId"));
                    empty.setTunglist(tunglist);
                    empty.setSelect(true);
                    // The down flag starts true for every farm; tapping the farm header toggles
                    // it.
                    empty.setDown(true);
                    farmertunglist.add(empty);
                }
                // Mode 2 is passed to the adapter; in the click handler below, the farm image
                // toggle only acts when the mode is 1, so nothing can be selected or deselected
                // here.
                setlist(2);
            } catch (JSONException e) {
                // If the incoming string is not a valid array, parsing stops, the list is left
                // with whatever was added so far, and no adapter is attached.
                e.printStackTrace();
            }
        }

    }

    /**
     * 得到列表数据
     * @param deviceTypeId 设备类型
     */
    public void getMessage(String deviceTypeId){
        // Posts MeasurementTypeId and the given device type id as a JSON body and rebuilds the
        // whole farm list from the reply.
        try {
            JSONObject object=new JSONObject();
            object.put("MeasurementTypeId",MeasurementTypeId);
            object.put("DeviceTypeId",deviceTypeId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+ "api/Device/GetContainsTheDeviceForFarmsByMeasurementTypeId", object.toString(), PoliceFarmerTungActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","打印GetContainsTheDeviceForFarmsByMeasurementTypeId");
                    Utils.MyToast(PoliceFarmerTungActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang","打印GetContainsTheDeviceForFarmsByMeasurementTypeId"+response);
                    try {
                        JSONObject object=new JSONObject(response);
                        // Only a Code of "1000" is handled as success; any other code shows the
                        // network error toast and leaves the list as it was.
                        if (object.getString("Code").equals("1000")){
                            // Clearing first keeps a repeated load from appending a second copy of
                            // every farm.
                            farmertunglist.clear();
                            JSONArray array=object.getJSONArray("Data");
                            // An empty Data array shows the empty view with the police_createtung
                            // message and hides the header text; the loop below then adds nothing
                            // and an empty list is bound.
                            if (array.length()==0){
                                messagenull.setVisibility(View.VISIBLE);
                                police_farmertung_firsttext.setVisibility(View.GONE);
                                messagenull_text.setText(getResources().getString(R.string.police_createtung));
                            }else{
                                messagenull.setVisibility(View.GONE);
                                police_farmertung_firsttext.setVisibility(View.VISIBLE);
                            }
                            for (int i=0;i<array.length();i++){
                                JSONObject object1=array.getJSONObject(i);
                                PoliceFarmerTungEmpty empty=new PoliceFarmerTungEmpty();
                                empty.setName(object1.getString("FarmName"));
                                empty.setId(object1.getString("FarmId"));
                                // The farm's select flag is set only when one of its devices
                                // matches the incoming selection below; otherwise it is left as
                                // the constructor gives it.
                                empty.setDown(true);
                                ArrayList<PoliceTungEmpty> tunglist=new ArrayList<>();
                                JSONArray array2=object1.getJSONArray("DeviceInFarmRoomList");
                                for (int j=0;j<array2.length();j++){
                                    JSONObject object2=array2.getJSONObject(j);
                                    PoliceTungEmpty empty2=new PoliceTungEmpty();
                                    empty2.setTungid(object2.getString("FarmRoomId"));
                                    empty2.setId(object2.getString("DeviceId"));
                                    empty2.setName(object2.getString("Name"));
                                    MyLog.i("wang","适用范围333"+DeviceInFarmRoomList);
                                    // Pre-selection: unless the incoming text is exactly "[]", it
                                    // is parsed again for each device, and a device is marked when
                                    // a farm with the same FarmId holds an entry with the same
                                    // DeviceId. For example, incoming farm 7 with device 3,
                                    // against server farm 7 with devices 3 and 4, selects device 3
                                    // and farm 7 and leaves device 4 alone.
                                    if (!DeviceInFarmRoomList.equals("[]")){
                                        JSONArray DeviceInFarmRoom=new JSONArray(DeviceInFarmRoomList);
                                        for (int k=0;k<DeviceInFarmRoom.length();k++){
                                            JSONObject object3= (JSONObject) DeviceInFarmRoom.get(k);
                                            if (object1.getString("FarmId").equals(object3.getString("FarmId"))){
                                                //比较所选的养殖场的id,相同比较继续下一步
                                                MyLog.i("wang","养殖场相同"+object1.getString("FarmId"));
                                                JSONArray array1= object3.getJSONArray("DeviceInFarmRoomList");
                                                for (int l=0;l<array1.length();l++){
                                                    JSONObject object4= (JSONObject) array1.get(l);
                                                    if (object2.getString("DeviceId").equals(object4.getString("DeviceId"))){
                                                        MyLog.i("wang","棚舍相同"+object2.getString("FarmRoomId"));
                                                        //比较所选的棚舍的id,相同比较继续下一步
                                                        empty2.setSelect(true);
                                                        empty.setSelect(true);
                                                        // This break only leaves the loop over the matched
                                                        // farm's devices; the loop over the incoming farms
                                                        // still runs to its end.
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    tunglist.add(empty2);
                                    MyLog.i("wang","arraylength21:"+j);
                                }
                                empty.setTunglist(tunglist);
                                MyLog.i("wang","arraylength26"+empty.getTunglist().size());
                                farmertunglist.add(empty);
                                for (int j=0;j<farmertunglist.size();j++){
                                    MyLog.i("wang","arraylength25:"+((PoliceFarmerTungEmpty)farmertunglist.get(j)).getTunglist().size()+"   "+j);
                                }
                            }
                            // Mode 1 lets the adapter's farm image toggle change the selection.
                            setlist(1);
                        }else{
                            Utils.MyToast(PoliceFarmerTungActivity.this,getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * 区域列表
     * @param deviceTypeId 设备类型
     */
    public void getMessagetype(String deviceTypeId, String MeasurementTypeId, final String farmid, final int position, PoliceFarmerTungEmpty empty){
        // Reloads the devices of one farm in the order asked for by the farm's current type, sent
        // as IsOrderBy, and puts them back at the same position.
        try {
            JSONObject object=new JSONObject();
            object.put("DeviceTypeId",deviceTypeId);
            object.put("MeasurementTypeId",MeasurementTypeId);
            object.put("FarmId",farmid);
            object.put("IsOrderBy",empty.getType());
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+ "api/Device/GetContainsTheDeviceForFarmsByMeasurementTypeIdAndFarmId", object.toString(), PoliceFarmerTungActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","打印GetContainsTheDeviceForFarmsByMeasurementTypeIdAndFarmId");
                    Utils.MyToast(PoliceFarmerTungActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang","打印GetContainsTheDeviceForFarmsByMeasurementTypeIdAndFarmId"+response);
                    try {
                        JSONObject object=new JSONObject(response);
                        if (object.getString("Code").equals("1000")){
                            ArrayList<PoliceTungEmpty> tunglist=new ArrayList<>();
                            JSONArray array=object.getJSONArray("Data");
                            for (int i=0;i<array.length();i++){
                                JSONObject object1=array.getJSONObject(i);
                                PoliceTungEmpty empty2=new PoliceTungEmpty();
                                empty2.setTungid(object1.getString("FarmRoomId"));
                                empty2.setId(object1.getString("DeviceId"));
                                empty2.setName(object1.getString("Name"));
                                // Devices reloaded for sorting keep the selection they had before.
                                boolean selected=false;
                                // A linear search of the previous device list by DeviceId; a
                                // device that was not there before comes back unselected.
                                for (int k=0;k<empty.getTunglist().size();k++){
                                    PoliceTungEmpty old=empty.getTunglist().get(k);
                                    if (old.isSelect()&&old.getId().equals(empty2.getId())){
                                        selected=true;
                                        break;
                                    }
                                }
                                empty2.setSelect(selected);
                                tunglist.add(empty2);
                            }
                            MyLog.i("wang","我点击了排序");
                            // The type flips between "0" and "1" only after a successful reply, so
                            // the next press asks for the other order; a failed request leaves it
                            // unchanged.
                            if (empty.getType().equals("0")){
                                empty.setType("1");
                            }else{
                                empty.setType("0");
                            }
                            // The farm's own select flag is not recomputed here, because the
                            // lookup above carries each device's earlier selection over to the
                            // reloaded list.
                            empty.setTunglist(tunglist);
                            MyLog.i("wang","position:"+position);
                            farmertunglist.set(position, empty);
                            adapter.notifyDataSetChanged();
                        }else{
                            Utils.MyToast(PoliceFarmerTungActivity.this,getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        }catch (JSONException e){
            e.printStackTrace();
        }
    }


    /**
     * Builds a new adapter over farmertunglist and attaches it with a vertical linear layout;
     * farmerselect is captured by the listeners and decides whether farm-level selection can be
     * changed.
     */
    private void setlist(final int farmerselect)  {
        adapter=new PoliceFarmerTungAdapter(R.layout.item_police_flowlayout, farmertunglist, PoliceFarmerTungActivity.this, farmerselect,select1);
        police_farmertung_recycle.setAdapter(adapter);
        police_farmertung_recycle.setLayoutManager(new LinearLayoutManager(PoliceFarmerTungActivity.this));
        adapter.notifyDataSetChanged();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position is used directly as an index into farmertunglist, so the
                // two must hold the same order.
                PoliceFarmerTungEmpty empty=(PoliceFarmerTungEmpty)farmertunglist.get(position);
                switch (view.getId()){
                    case R.id.create_mode_shear_typel://排序按钮
                        // Sorting needs typeid and MeasurementTypeId from the intent and the
                        // farm's id; the reply replaces this farm's device list.
                        getMessagetype(typeid,MeasurementTypeId,empty.getId(),position,empty);
                        break;
                    case R.id.item_policetungclick://点击部分全部展开
                        // Flips the expand flag; the list refresh after the switch shows the
                        // change.
                        if (empty.isDown()){
                            empty.setDown(false);
                        }else{
                            empty.setDown(true);
                        }
                        farmertunglist.set(position,empty);
                        break;
                    case R.id.item_policetungimg1://点击图片
                        // In mode 1 a farm-level tap copies every device into a new object with
                        // the opposite state. For example, a selected farm with three devices, one
                        // of them selected, becomes unselected with all three devices unselected;
                        // pressing again selects the farm and all three.
                        if (farmerselect==1) {
                            if (empty.isSelect()) {
                                empty.setSelect(false);
                                ArrayList<PoliceTungEmpty> tunglist = new ArrayList<PoliceTungEmpty>();
                                for (int i = 0; i < empty.getTunglist().size(); i++) {
                                    PoliceTungEmpty empty3 = new PoliceTungEmpty();
                                    PoliceTungEmpty empty2 = empty.getTunglist().get(i);
                                    empty3.setSelect(false);
                                    empty3.setTungid(empty2.getTungid());
                                    empty3.setName(empty2.getName());
                                    empty3.setId(empty2.getId());
                                    tunglist.add(empty3);
                                }
                                empty.setTunglist(tunglist);
                            } else {
                                empty.setSelect(true);
                                ArrayList<PoliceTungEmpty> tunglist = new ArrayList<PoliceTungEmpty>();
                                for (int i = 0; i < empty.getTunglist().size(); i++) {
                                    PoliceTungEmpty empty3 = new PoliceTungEmpty();
                                    PoliceTungEmpty empty2 = empty.getTunglist().get(i);
                                    empty3.setSelect(true);
                                    empty3.setTungid(empty2.getTungid());
                                    empty3.setName(empty2.getName());
                                    empty3.setId(empty2.getId());
                                    tunglist.add(empty3);
                                }
                                empty.setTunglist(tunglist);

                            }
                            farmertunglist.set(position, empty);
                        }
                        break;
                }
                // Runs after every child click, including ones that matched no case, so the rows
                // always show the current list.
                adapter.notifyDataSetChanged();
            }
        });
        // Called by the adapter when a single device or the label name of a farm changes.
        adapter.setOnmyinput(new PoliceFarmerTungAdapter.PoliceFarmerTungInput() {
            @Override
            public void onInput(int position, int clickposition,PoliceTungEmpty empty,String shearname) {
                // For any click position other than 123456, the device list is rebuilt with the
                // passed device put in place of the entry with the same DeviceId, and the others
                // are copied, so one device changes state.
                if (clickposition!=123456) {
                    MyLog.i("wang", "我运行了PoliceFarmerTungInput");
                    PoliceFarmerTungEmpty empty1 = (PoliceFarmerTungEmpty) farmertunglist.get(position);
                    //标签名称重新设置
                    empty1.setShearname(shearname);
                    ArrayList<PoliceTungEmpty> tunglist = new ArrayList();
                    for (int i = 0; i < empty1.getTunglist().size(); i++) {
                        //新建一个棚舍空
                        PoliceTungEmpty myempty = new PoliceTungEmpty();
                        //给这个空赋值
                        PoliceTungEmpty empty2 = empty1.getTunglist().get(i);
                        myempty.setId(empty2.getId());
                        myempty.setName(empty2.getName());
                        myempty.setSelect(empty2.isSelect());
                        myempty.setTungid(empty2.getTungid());
                        //如果点击的位置和内部相同,保存所点击的那个对象
                        if (empty2.getId().equals(empty.getId())) {
                            tunglist.add(empty);
                        } else {//如果不相同,保存这个myempty对象
                            tunglist.add(myempty);
                        }
                    }
                    //遍历这个养殖场里的棚舍
                    for (int i = 0; i < tunglist.size(); i++) {
                        //如果有被选中
                        if (tunglist.get(i).isSelect()) {
                            empty1.setSelect(true);
                            break;
                        } else {
                            //如果遍历到最后一个仍未选中
                            if (i == tunglist.size() - 1) {
                                empty1.setSelect(false);
                            }
                        }
                    }
                    empty1.setTunglist(tunglist);
                    farmertunglist.set(position, empty1);
                    adapter.notifyDataSetChanged();
                }else{
                    ((PoliceFarmerTungEmpty)farmertunglist.get(position)).setShearname(shearname);
                }
            }
        });
    }

    //点击事件
    View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.titlebar_back:
                    // Back from the title bar returns the incoming JSON string unchanged, so edits
                    // made on this screen are dropped.
                    Intent intent = new Intent();
                    intent.putExtra("DeviceInFarmRoomList",DeviceInFarmRoomList);
                    setResult(2, intent);
                    PoliceFarmerTungActivity.this.finish();
                    break;
                case R.id.police_farmertung_keep://保存按钮
                    // Names of the selected farms are joined with no separator, so farms "A" and
                    // "B" give "AB".
                    String farmername="";
                    PoliceFarmerTungEmpty empty1;
                    for (int i=0;i<farmertunglist.size();i++){
                        empty1=(PoliceFarmerTungEmpty)farmertunglist.get(i);
                        if (empty1.isSelect()){
                            farmername+=empty1.getName();
                        }
                    }
                    // keep() reads farmertunglist and writes nothing back to it, so each call here
                    // builds the same array from the current list.
                    keep();
                    MyLog.i("wang","保存:"+keep());
                    Intent intent3 = new Intent();
                    intent3.putExtra("DeviceInFarmRoomList", keep().toString());
                    intent3.putExtra("farmername", farmername);
                    // Both exits use result code 2, so the caller gets the same code whether the
                    // list was saved or not.
                    setResult(2, intent3);
                    PoliceFarmerTungActivity.this.finish();
                    break;
            }
        }
    };

    /**
     * Serializes the selection. Each selected farm becomes {"FarmId", "DeviceInFarmRoomList"},
     * holding only its selected devices as FarmRoomId and DeviceId pairs. For example, farm 7 with
     * device 3 selected and device 4 not gives
     * [{"FarmId":"7","DeviceInFarmRoomList":[{"FarmRoomId":…,"DeviceId":"3"}]}]. A selected farm
     * with no selected devices is still written, with an empty array, and unselected farms are
     * left out.
     */
    private JSONArray keep(){
        JSONArray DeviceInFarmRoomList=new JSONArray();//适用范围
        for (int i=0;i<farmertunglist.size();i++){
            MyLog.i("wang","keep:"+i);
            PoliceFarmerTungEmpty empty=(PoliceFarmerTungEmpty)farmertunglist.get(i);
            JSONObject object=new JSONObject();
            // A JSONException while filling one farm only skips that farm; the loop continues with
            // the next one.
            try {
                //如果外部被选中
                if (empty.isSelect()){
                    MyLog.i("wang","keeps:"+i);
                    object.put("FarmId",empty.getId());
                    JSONArray DeviceInFarmRoom=new JSONArray();
                    for (int j=0;j<empty.getTunglist().size();j++){
                        PoliceTungEmpty empty2=empty.getTunglist().get(j);
                        MyLog.i("wang:","empty2.isSelect():"+empty2.getTungid());
                        if (empty2.isSelect()){//如果已被选中
                            JSONObject object2=new JSONObject();
                            // The room id is joined with an empty string so it is always stored as
                            // a string value.
                            object2.put("FarmRoomId", empty2.getTungid() + "");
                            object2.put("DeviceId", empty2.getId());
                            DeviceInFarmRoom.put(object2);
                        }
                    }
                    object.put("DeviceInFarmRoomList",DeviceInFarmRoom);
                    DeviceInFarmRoomList.put(object);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MyLog.i("wang","DeviceInFarmRoomListDeviceInFarmRoomList:"+DeviceInFarmRoomList.toString());
        return DeviceInFarmRoomList;
    }
    @Override
    protected void onDestroy() {
        // The activity is taken out of ActivityCollector here, matching the add in onCreate.
        super.onDestroy();
        //从集合中移除
        ActivityCollector.removeActivity(this);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key does the same as the title-bar back button: it sets result 2 with
        // the unchanged incoming JSON and finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("DeviceInFarmRoomList",DeviceInFarmRoomList);
            setResult(2, intent);
            PoliceFarmerTungActivity.this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
