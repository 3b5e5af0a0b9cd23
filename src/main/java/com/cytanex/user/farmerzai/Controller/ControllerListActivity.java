/*
 * Shows a paged list of devices for one device type, given by the "type" extra, and sends each
 * row's buttons to the screens that view, bind or extend that device. getMessage2 posts the
 * filters and page number, appends the parsed rows to controllist and redraws the adapter. Every
 * refresh first resets PageIndex to 1 and clears that list, while onLoadMoreRequested moves on to
 * the next page. A slide-in menu holds working farm, room and status ids that take effect only on
 * confirm. For type "1", a selection mode lets rows be ticked and sends the chosen devices, with
 * chosen alarm recipients, to the server.
 */
package com.cytanex.user.farmerzai.Controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.AccessProbeActivity;
import com.cytanex.user.farmerzai.BindBoilerActivity;
import com.cytanex.user.farmerzai.CameraMessageActivity;
import com.cytanex.user.farmerzai.MyActivity;
import com.cytanex.user.farmerzai.MyAdapter.ControllerDialogAdapter;
import com.cytanex.user.farmerzai.MyAdapter.ControllerListAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ControllerDialogEmpty;
import com.cytanex.user.farmerzai.empty.ControllerListEmpty;
import com.cytanex.user.farmerzai.empty.DoublePublicEmpty;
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
 * Implements the adapter's load-more listener, so scrolling to the end of the list calls
 * onLoadMoreRequested; init registers it on controller_recycle.
 */
public class ControllerListActivity extends MyActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private ImageView titlebar_back, titlebar_right, controller_shear,titlebar_right2,controllerlist_all_select;
    private RecyclerView controller_recycle;
    private EditText controller_edit;
    /**
     * controller_transparent, controller__rightdialog, controller_right_bottom and
     * controller_right_left are always shown and hidden together as the filter menu;
     * controllerlist_all_lin is the select-all row, shown only while selection mode is on.
     */
    private LinearLayout messagenull,controller_transparent,controller_right_state,controller_right_tung,controller_right_farmer,controller_right_bottom,controllerlist_all_lin;
    private ScrollView controller__rightdialog;
    private TextView controller_restart,titlebar_title1, titlebar_title2,controller_right_farmername,controller_right_statename,controller_right_tungname,controller_right_cancel,controller_right_ok,controller_right_left,controllerlist_bind_police,controllerlist_all_select2;
    /**
     * Choices for the filter popups, held as UsuallyEmpty items whose first entry is a placeholder
     * with id "-1". setfarmer fills farmerlist, setRooml rebuilds tunglist for each chosen farm,
     * and setState builds statelist locally.
     */
    private ArrayList farmerlist=new ArrayList();
    private ArrayList tunglist=new ArrayList();
    private ArrayList statelist=new ArrayList();
    private String farmerid="-1",tungid="-1",stateid="-1";//这个是右侧选择菜单的id，也用于接口查询
    private String farmerid2="-1",tungid2="-1",stateid2="-1";//这个是右侧菜单确认后保存的id
    private String farmername2="",tungname2="",statename2="";//这个是右侧选择菜单上的显示
    private boolean rightselect=false;//右侧菜单是否显示
    /**
     * IsInstaller is sent as the string "true" or "false" and decides which title is emphasised.
     * type is the device type from the launching intent; it decides which buttons show and which
     * screens the row buttons open.
     */
    private String OrgId,Language,IsInstaller="true",type="";
    /**
     * loadvalue is the pending-request guard read by onLoadMoreRequested, total is the row count
     * the server last reported, and PageIndex is the 1-based page last requested, which every
     * refresh resets to 1.
     */
    private int loadvalue=1,total=0,PageIndex=1;
    /**
     * Set to 1 when the list came from a keyword search, so load-more pages repeat the text in
     * controller_edit; set to 0 for every other load, which sends an empty keyword.
     */
    private int shearPage=0;
    private ControllerListAdapter adapter;
    private String userid;
    /**
     * The rows behind adapter, which is built on this same list object, so code changes it in
     * place (clear, add, set) and then calls notifyDataSetChanged instead of replacing it.
     */
    private ArrayList controlllist;
    private ArrayList personList=new ArrayList();//专用于设备列表的推送人
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));
        // The language is applied before setContentView so the inflated layout uses the localized
        // strings; init then binds the views and starts the first load.
        Utils.setContextLanguage(this);
        setContentView(R.layout.activity_controller_list);
        init();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Takes this activity out of the collector it joined in onCreate.
        ActivityCollector.removeActivity(this);
    }
    /**
     * Binds the views, most of them to the shared onclick listener, and applies type-specific
     * visibility. It then sends the first page request and the farm list request, and finally
     * builds the adapter and the handlers for its row buttons.
     */
    private void init(){
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_back.setOnClickListener(onclick);
        titlebar_right = (ImageView) findViewById(R.id.titlebar_right);
        titlebar_right.setImageResource(R.mipmap.add);
        titlebar_right.setOnClickListener(onclick);
        controller_edit = (EditText) findViewById(R.id.controller_edit);
        controller_restart=(TextView)findViewById(R.id.controller_restart);
        controller_shear = (ImageView) findViewById(R.id.controller_shear);
        titlebar_title1=(TextView) findViewById(R.id.titlebar_title1);
        titlebar_title2=(TextView) findViewById(R.id.titlebar_title2);
        titlebar_right2=(ImageView) findViewById(R.id.titlebar_right2);
        controllerlist_bind_police=(TextView) findViewById(R.id.controllerlist_bind_police);
        controller_transparent=(LinearLayout)findViewById(R.id.controller_transparent);
        controller__rightdialog=(ScrollView)findViewById(R.id.controller__rightdialog);
        controller_right_state=(LinearLayout)findViewById(R.id.controller_right_state);
        controller_right_statename=(TextView)findViewById(R.id.controller_right_statename);
        controller_right_farmer=(LinearLayout)findViewById(R.id.controller_right_farmer);
        controller_right_farmername=(TextView)findViewById(R.id.controller_right_farmername);
        controller_right_tung=(LinearLayout)findViewById(R.id.controller_right_tung);
        controller_right_tungname=(TextView)findViewById(R.id.controller_right_tungname);
        controller_right_bottom=(LinearLayout)findViewById(R.id.controller_right_bottom);
        controller_right_cancel=(TextView)findViewById(R.id.controller_right_cancel);
        controller_right_ok=(TextView)findViewById(R.id.controller_right_ok);
        controller_right_left=(TextView)findViewById(R.id.controller_right_left);
        controllerlist_all_select=(ImageView) findViewById(R.id.controllerlist_all_select);
        controllerlist_all_select2=(TextView)findViewById(R.id.controllerlist_all_select2);
        controllerlist_all_lin=(LinearLayout)findViewById(R.id.controllerlist_all_lin);
        controllerlist_all_select.setOnClickListener(onclick);
        controllerlist_all_select2.setOnClickListener(onclick);

        controller_right_state.setOnClickListener(onclick);
        controller_right_farmer.setOnClickListener(onclick);
        controller_right_tung.setOnClickListener(onclick);
        controller_right_cancel.setOnClickListener(onclick);
        controller_right_ok.setOnClickListener(onclick);
        controller_right_left.setOnClickListener(onclick);
        titlebar_right2.setImageResource(R.mipmap.rightmenu);
        controller_edit.setOnEditorActionListener(editshear);
        titlebar_title1.setOnClickListener(onclick);
        titlebar_title2.setOnClickListener(onclick);
        controller_shear.setOnClickListener(onclick);
        titlebar_right2.setOnClickListener(onclick);
        controllerlist_bind_police.setOnClickListener(onclick);

        messagenull=(LinearLayout)findViewById(R.id.messagenull);
        controller_restart.setOnClickListener(onclick);

        type=getIntent().getStringExtra("type");
        // Types "9", "10" and "11" hide both the add icon and its label, so these lists cannot
        // open AddDeviceActivity from here.
        if(type.equals("9")||type.equals("10")||type.equals("11")){
            titlebar_right.setVisibility(View.GONE);
            findViewById(R.id.titlebar_right_word).setVisibility(View.GONE);
        }
        // Only type "1" gets the alarm-recipient button that drives selection mode; elsewhere the
        // button's text also serves as the mode flag.
        if(type.equals("1")){
            controllerlist_bind_police.setVisibility(View.VISIBLE);
        }else{
            controllerlist_bind_police.setVisibility(View.GONE);
        }
        OrgId= MyTabbar.getOrgId(this);
        Language=MyTabbar.getLanguage(this);
        userid=MyTabbar.getUserid(this);

        controlllist=new ArrayList();
        // This first request is sent before controller_recycle and adapter are assigned below, and
        // its response handler reads both fields. The filter ids still hold their "-1" defaults.
        getMessage2(PageIndex,20,OrgId,IsInstaller,type,"",Language,farmerid,tungid,stateid);
        // The farm list and the status list are prepared once here; rooms are fetched only after a
        // farm is picked in the menu.
        setfarmer(userid);
        setState();
        controller_recycle=(RecyclerView)findViewById(R.id.controller_recycle);
        adapter=new ControllerListAdapter(R.layout.item_controllerlist,controlllist,this);
        // Registers this activity as the load-more listener for the list; setAdapter follows on
        // the next line.
        adapter.setOnLoadMoreListener(this,controller_recycle);//添加自动加载更多
        controller_recycle.setAdapter(adapter);
        controller_recycle.setLayoutManager(new LinearLayoutManager(this));
        adapter.notifyDataSetChanged();
        // Row buttons are told apart by view id. position indexes controlllist directly, so the
        // list and the adapter must hold the same items in the same order.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ControllerListEmpty controllerListEmpty=(ControllerListEmpty) controlllist.get(position);
                switch (view.getId()){
                    case R.id.controllerlist_logo:
                        Intent intent=new Intent();
                        intent.setClass(ControllerListActivity.this,ControllerSeeActivity.class);
                        intent.putExtra("controllerid",controllerListEmpty.getId());
                        intent.putExtra("type",type);
                        // Every child screen is started with request code 0. onActivityResult
                        // ignores the codes and reloads page 1, so the list refreshes whenever any
                        // of these screens returns.
                        startActivityForResult(intent,0);
                        break;
                    case R.id.controllerlist_bind:
                        Intent intent5=new Intent();
                        intent5.setClass(ControllerListActivity.this,InstallAdressActivity.class);
                        intent5.putExtra("Id",controllerListEmpty.getId());
                        intent5.putExtra("name",controllerListEmpty.getDevicename());
                        intent5.putExtra("type",type);
                        startActivityForResult(intent5,0);
                        break;
                    case R.id.controllerlist_access:
                        // Type "12" opens the probe screen with the row's farm, room and device
                        // id. Every other type opens AccessDeviceActivity with the whole row
                        // object and style "1".
                        if(type.equals("12")){
                            Intent intent7=new Intent();
                            intent7.setClass(ControllerListActivity.this,AccessProbeActivity.class);
                            intent7.putExtra("farmerid",controllerListEmpty.getFarmerid());
                            intent7.putExtra("tungid",controllerListEmpty.getTungid());
                            intent7.putExtra("SensorHubId",controllerListEmpty.getId());
                            startActivityForResult(intent7,0);
                        }else{
                            Intent intent1=new Intent();
                            intent1.setClass(ControllerListActivity.this,AccessDeviceActivity.class);
                            intent1.putExtra("empty",controllerListEmpty);
                            intent1.putExtra("type",type);
                            intent1.putExtra("style","1");
                            startActivityForResult(intent1,0);
                        }
                        break;
                    case R.id.controllerlist_bind2:
                        Intent intent4=new Intent();
                        intent4.setClass(ControllerListActivity.this,BindDeviceActivity.class);
                        intent4.putExtra("controllerid",controllerListEmpty.getId());
                        startActivityForResult(intent4,0);
                        break;
                    case R.id.item_controller_bottom2_button:
                        // Type "11" binds a boiler using the row's id and status. Other types
                        // reuse AccessDeviceActivity with style "2", which tells this button apart
                        // from the access button.
                        if(type.equals("11")) {
                            Intent intent2 = new Intent();
                            intent2.setClass(ControllerListActivity.this, BindBoilerActivity.class);
                            intent2.putExtra("controllerid", controllerListEmpty.getId());
                            intent2.putExtra("StatusId", controllerListEmpty.getStatusId());
                            startActivityForResult(intent2, 0);
                        }else{
                            Intent intent3=new Intent();
                            intent3.setClass(ControllerListActivity.this,AccessDeviceActivity.class);
                            intent3.putExtra("empty",controllerListEmpty);
                            intent3.putExtra("type",type);
                            intent3.putExtra("style","2");
                            startActivityForResult(intent3,0);
                        }
                        break;
                    case R.id.controllerlist_look:
                        // Fetches the probes bound to the row's device; a dialog opens only if at
                        // least one comes back.
                        getBindProbe(controllerListEmpty.getFarmerid(),controllerListEmpty.getTungid(),controllerListEmpty.getId(),controllerListEmpty.getDevicename());
                        break;
                    case R.id.controllerlist_left_img:
                        ControllerListEmpty controllerListEmpty2=(ControllerListEmpty)controlllist.get(position);
                        // Toggles the row's tick between "0" and "1". The recipient branch of
                        // onclick and the confirm button of setReceiver later scan these flags to
                        // find the ticked rows.
                        if(controllerListEmpty2.getImgselect().equals("0")){
                            controllerListEmpty2.setImgselect("1");
                        }else{
                            controllerListEmpty2.setImgselect("0");
                        }
                        // Writes back the same object and redraws the whole list.
                        controlllist.set(position,controllerListEmpty2);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }
    /**
     * Posts one page request with all the filters as JSON. On Code "1000" it appends the rows to
     * controlllist, numbers them across pages, and refreshes the title emphasis and total. The
     * parameters, PageIndex among them, shadow the fields of the same name, so the callbacks use
     * the values captured when the call was made.
     */
    private void getMessage2(int PageIndex,int PageSize,String OrgId,final String IsInstaller,final String DeviceType,String Keyword,String Language,String FarmId,String FarmRoomId,String Status){
        //先强制隐藏键盘
        View view = getWindow().peekDecorView();
        InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the soft keyboard so that a search started from the keyboard does not leave it
        // covering the results.
        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // MyProgress supplies the loading dialog; the failure callback and the response callback
        // both dismiss it.
        final Dialog mydialog=MyProgress.getDialogs(this);//加载动画
        try {
            JSONObject jso=new JSONObject();
            // Numbers are sent as strings: page 1 with size 20 goes out as "1" and "20". The farm,
            // room and status ids are "-1" while nothing is chosen in the menu.
            jso.put("PageIndex",PageIndex+"");
            jso.put("PageSize",PageSize+"");
            jso.put("OrgId",OrgId);
            jso.put("FarmId",FarmId);
            jso.put("FarmRoomId",FarmRoomId);
            jso.put("Status",Status);
            jso.put("IsInstaller",IsInstaller);
            jso.put("DeviceType",DeviceType);
            jso.put("Keyword",Keyword);
            jso.put("Language",Language);
            MyLog.i("wang","jso:"+jso.toString());
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/Device/GetDeviceCustomer", jso.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetDeviceCustomer错误");
                    mydialog.dismiss();
                    loadvalue=1;
                    // Steps the field back one page so the next load-more asks again for the page
                    // that failed: a failed page 3 leaves the field at 2, and the next request
                    // asks for page 3 again. Page 1 is left as is.
                    if(PageIndex>1){ControllerListActivity.this.PageIndex=PageIndex-1;}
                    Utils.MyToast(ControllerListActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    // Every response, load-more pages included, resets the select-all state and
                    // its icon to unselected; rows that are already ticked keep their own flags.
                    all_select="0";
                    controllerlist_all_select.setImageResource(R.mipmap.choice);
                    controllerlist_all_select2.setTextColor(ControllerListActivity.this.getResources().getColor(R.color.mylinear));
                    mydialog.dismiss();//结束动画
                    MyLog.i("wang","GetDeviceCustomer:"+response);
                    try {
                        JSONObject jso=new JSONObject(response);
                        if(jso.getString("Code").equals("1000")){
                            JSONObject jsonObject=jso.getJSONObject("Data");
                            JSONArray array=jsonObject.getJSONArray("Rows");
                            MyLog.i("wang","arraylength:"+array.length());
                            // The empty message shows only when this response has no rows and
                            // nothing is listed yet, so an empty later page keeps the rows already
                            // shown visible.
                            if(array.length()==0&&controlllist.size()==0){
                                messagenull.setVisibility(View.VISIBLE);
                                controller_recycle.setVisibility(View.GONE);
                            }else{
                                messagenull.setVisibility(View.GONE);
                                controller_recycle.setVisibility(View.VISIBLE);
                            }

                            // getString throws JSONException when a key is missing; the catch
                            // below then skips the rest of this page.
                            for(int i=0;i<array.length();i++){
                                JSONObject json=array.getJSONObject(i);
                                String id=json.getString("Id");
                                String DeviceName=json.getString("DeviceName");
                                String FarmId=json.getString("FarmId");
                                String FarmName=json.getString("FarmName");
                                String FarmRoomId=json.getString("FarmRoomId");
                                String FarmRoomName=json.getString("FarmRoomName");
                                String InstallPositionStr=json.getString("InstallPositionStr");
                                String Installer=json.getString("Installer");
                                String InstallerContact=json.getString("InstallerContact");
                                String InstallDate=json.getString("InstallDate");
                                String Status=json.getString("Status");
                                String BatteryStatus=json.getString("BatteryStatus");
                                String AutoManual=json.getString("AutoManual");
                                String IsActive=json.getString("IsActive");
                                String OrgId=json.getString("OrgId");

                                String Eui=json.getString("Eui");
                                String SiloName=json.getString("SiloName");
                                String BindFeederCount=json.getString("BindFeederCount");
                                String GateWayName=json.getString("GateWayName");
                                String latestCollectTime=json.getString("LatestCollectTime");
                                String BindDeviceCount=json.getString("BindDeviceCount");
                                String WarningTimes=json.getString("WarningTimes");
                                String BindBoilerSurfaceCount=json.getString("BindBoilerSurfaceCount");
                                String BindProbeCount=json.getString("BindProbeCount");//绑定探头数量
                                ControllerListEmpty controllerListEmpty=new ControllerListEmpty();
                                controllerListEmpty.setImgselect("0");
                                // New rows show their tick box only while selection mode is on,
                                // which is detected by the button no longer showing its default
                                // label. This keeps rows loaded during selection mode the same as
                                // those already shown.
                                if(controllerlist_bind_police.getText().toString().trim().equals(getString(R.string.controllerlist_bind_police))){
                                    controllerListEmpty.setImgshow("0");
                                }else{
                                    controllerListEmpty.setImgshow("1");
                                }
                                controllerListEmpty.setDevicename(DeviceName);//设备名称
                                controllerListEmpty.setFarmerid(FarmId);
                                controllerListEmpty.setTungid(FarmRoomId);
                                controllerListEmpty.setBindBoilerSurfaceCount(BindBoilerSurfaceCount);
                                controllerListEmpty.setFarmername(FarmName);
                                controllerListEmpty.setTungname(FarmRoomName);
                                controllerListEmpty.setBindProbeCount(BindProbeCount);//绑定探头个数
                                controllerListEmpty.setTimes(WarningTimes);
                                // Numbering runs on across pages: page 2 with size 20 gives row
                                // i=0 the number (2-1)*20+0+1 = 21.
                                controllerListEmpty.setNumber(""+((PageIndex-1)*PageSize+i+1));//列表编号
                                controllerListEmpty.setSiloName(SiloName);
                                controllerListEmpty.setBindFeederCount(BindFeederCount);//绑定喂料机个数
                                // Type "11" shows only the farm name as the address; other types
                                // add the room name on a second line.
                                if(type.equals("11")){
                                    controllerListEmpty.setState(FarmName);//设备地址
                                }else{
                                    controllerListEmpty.setState(FarmName+"\n"+FarmRoomName);//设备地址
                                }
                                controllerListEmpty.setDevicenumber(GateWayName);//网关名称
                                controllerListEmpty.setBindDeviceCount(BindDeviceCount);//绑定设备个数
                                controllerListEmpty.setDevicecode(Eui);
                                controllerListEmpty.setEndtime(latestCollectTime);
                                controllerListEmpty.setStyle(AutoManual);
                                // DeviceType and IsInstaller are this call's parameters, stored on
                                // each row for the screens that later receive it.
                                controllerListEmpty.setDeviceType(DeviceType);
                                controllerListEmpty.setStatusId(Status);
                                controllerListEmpty.setIsInstaller(IsInstaller);
                                controllerListEmpty.setId(id);
                                controlllist.add(controllerListEmpty);
                            }
                            // Redraws once, after the whole page has been appended.
                            adapter.notifyDataSetChanged();
                            // The active tab gets the larger size and the first colour. With
                            // IsInstaller "true", title1 uses x28 on a pad or x14 otherwise, and
                            // title2 the smaller x20 or x10; "false" swaps both the sizes and the
                            // colours.
                            if(IsInstaller.equals("true")){
                                if(Utils.isPad(ControllerListActivity.this)){
                                    titlebar_title1.setTextSize(ControllerListActivity.this.getResources().getDimensionPixelSize(R.dimen.x28));
                                    titlebar_title2.setTextSize(ControllerListActivity.this.getResources().getDimensionPixelSize(R.dimen.x20));
                                }else{
                                    titlebar_title1.setTextSize(ControllerListActivity.this.getResources().getDimensionPixelSize(R.dimen.x14));
                                    titlebar_title2.setTextSize(ControllerListActivity.this.getResources().getDimensionPixelSize(R.dimen.x10));
                                }
                                titlebar_title1.setTextColor(ControllerListActivity.this.getResources().getColor(R.color.controller_title1));
                                titlebar_title2.setTextColor(ControllerListActivity.this.getResources().getColor(R.color.controller_title2));
                            }else{
                                if(Utils.isPad(ControllerListActivity.this)){
                                    titlebar_title1.setTextSize(ControllerListActivity.this.getResources().getDimensionPixelSize(R.dimen.x20));
                                    titlebar_title2.setTextSize(ControllerListActivity.this.getResources().getDimensionPixelSize(R.dimen.x28));
                                }else{
                                    titlebar_title1.setTextSize(ControllerListActivity.this.getResources().getDimensionPixelSize(R.dimen.x10));
                                    titlebar_title2.setTextSize(ControllerListActivity.this.getResources().getDimensionPixelSize(R.dimen.x14));
                                }
                                titlebar_title1.setTextColor(ControllerListActivity.this.getResources().getColor(R.color.controller_title2));
                                titlebar_title2.setTextColor(ControllerListActivity.this.getResources().getColor(R.color.controller_title1));
                            }
                            // total drives the end check in onLoadMoreRequested; setting loadvalue
                            // back to 1 allows the next load-more request.
                            total=jsonObject.getInt("Total");
                            loadvalue=1;
                        }else{
                            // A code other than "1000" is handled like a network failure: the
                            // guard is released and the page is stepped back.
                            loadvalue=1;
                            if(PageIndex>1){ControllerListActivity.this.PageIndex=PageIndex-1;}
                            Utils.MyToast(ControllerListActivity.this,getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加摄像头，点击出来一个弹出框，然后在dialog中加载RecycleView
     * @param activity
     * @param mylist
     */
    public void setCamera(Activity activity, final ArrayList mylist, final String DeviceName){
        // Builds the probe dialog, which can be cancelled by back or by touching outside it; it is
        // sized, shown and then filled with a two-column grid.
        LinearLayout layout=(LinearLayout) LayoutInflater.from(activity).inflate(R.layout.controllerlist_dialog_camera, null);
        final Dialog cameraDialog=new Dialog(activity,R.style.dialog);
        cameraDialog.setCancelable(true);
        cameraDialog.setCanceledOnTouchOutside(true);
        cameraDialog.setContentView(layout);
        // The dialog gets 90% of the screen width, cast down to an int: a 1080 px wide screen
        // gives 972 px.
        int width=Utils.getWidth(activity);
        Utils.getHeight(activity);
        Utils.getZhuangTai(activity);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        //动态改变dialog框的宽度
        layoutParams.width = (int)(width*0.9);
        layout.setLayoutParams(layoutParams);//然后重新设置
        // show comes before the findViewById calls below, which look the views up in the dialog's
        // content.
        cameraDialog.show();
        RecyclerView controller_dialog_recycle=(RecyclerView)cameraDialog.findViewById(R.id.controller_dialog_recycle);
        TextView controller_dialog_close=(TextView) cameraDialog.findViewById(R.id.controller_dialog_close);
        ControllerDialogAdapter adapter=new ControllerDialogAdapter(R.layout.dialog_recycle_layout,mylist,this);
        controller_dialog_recycle.setLayoutManager(new GridLayoutManager(activity,2));
        controller_dialog_recycle.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the camera screen for the tapped probe with the device name of the row
                // that was looked up, then closes the dialog.
                ControllerDialogEmpty controllerDialogEmpty=(ControllerDialogEmpty)mylist.get(position);
                Intent intent=new Intent();
                intent.setClass(ControllerListActivity.this,CameraMessageActivity.class);
                intent.putExtra("controllerid",controllerDialogEmpty.getId());
                intent.putExtra("DeviceName",DeviceName);
                startActivity(intent);
                cameraDialog.dismiss();
            }
        });
        controller_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraDialog.dismiss();
            }
        });
    }
    /**
     * 获取用户的农场下拉列表
     */
    public void setfarmer(String id){
        // Requests the farms of the given user. On success it appends a "-1" placeholder and then
        // one UsuallyEmpty per farm to farmerlist. The list is not cleared first; in this class it
        // is filled only from init. Parse errors are caught with no message, keeping whatever was
        // appended so far.
        try {
            JSONObject jso=new JSONObject();
            jso.put("UserId",id);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/device/GetBrandFarmAndUserDropDownList", jso.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetBrandFarmAndUserDropDownList接口调用失败"+e.toString());
                    Utils.MyToast(ControllerListActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang","GetBrandFarmAndUserDropDownList接口调用成功"+response);
                    try {
                        JSONObject jso=new JSONObject(response);
                        if(jso.getString("Code").equals("1000")){
                            JSONObject json=jso.getJSONObject("Data");
                            JSONArray array=json.getJSONArray("FarmList");
                            UsuallyEmpty usuallyEmpty=new UsuallyEmpty();
                            // The placeholder's id "-1" matches the default farmerid, so choosing
                            // it puts the farm filter back to its initial value.
                            usuallyEmpty.setName(getResources().getString(R.string.useradd_hintbind));
                            usuallyEmpty.setId("-1");
                            farmerlist.add(usuallyEmpty);
                            for(int i=0;i<array.length();i++){
                                JSONObject myjso=(JSONObject)array.get(i);
                                UsuallyEmpty usually=new UsuallyEmpty();
                                usually.setName(myjso.getString("FarmName"));
                                usually.setId(myjso.getString("Id"));
                                farmerlist.add(usually);
                            }
                        }else{
                            Utils.MyToast(ControllerListActivity.this,getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) { }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取警察界面推送人列表
     */
    public void getPolicePerson(){
        // Loads the users of the current organisation as recipient choices for selection mode. It
        // reads OrgId afresh rather than using the field, and it uses a different base URL from
        // the device calls.
        String OrgId=MyTabbar.getOrgId(this);
        final Dialog mydialog=MyProgress.getDialogs(this);//加载动画
        try {
            JSONObject jso=new JSONObject();
            jso.put("OrgId",OrgId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1+"api/user/GetUserListByOrgId",jso.toString(),this,new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetUserListByOrgId接口调用失败"+e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(ControllerListActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang","GetUserListByOrgId接口调用成功"+response);
                    try {
                        JSONObject jso=new JSONObject(response);
                        if(jso.getString("Code").equals("1000")){
                            // The list is cleared only after a successful response, so entering
                            // selection mode again replaces the list instead of adding to it.
                            // Every person starts unticked, with image "0".
                            personList.clear();
                            JSONArray array=jso.getJSONArray("Data");
                            for(int i=0;i<array.length();i++){
                                JSONObject mjso=(JSONObject)array.get(i);
                                DoublePublicEmpty doublePublicEmpty=new DoublePublicEmpty();
                                doublePublicEmpty.setId(mjso.getString("Id"));
                                doublePublicEmpty.setImage("0");
                                doublePublicEmpty.setName(mjso.getString("UserName"));
                                personList.add(doublePublicEmpty);
                            }
                        }else{
                            Utils.MyToast(ControllerListActivity.this,getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) { }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 设置推送人弹出框dialog
     */
    private void setReceiver(){
        // Utils.getDoubleDialogout builds the recipient dialog over personList. It hands this
        // callback the cancel and confirm buttons, the adapter, the select-all image and the
        // dialog, which the code below wires up.
        Utils.getDoubleDialogout(new Utils.HuiDiaod() {
            @Override
            public void success(TextView doublepublic_cancel, TextView doublepublic_ok, BaseQuickAdapter baseQuickAdapter, ImageView mydoublepublic_image, final Dialog alertDialog) {
                //取消
                doublepublic_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {alertDialog.dismiss(); }
                });
                //确定
                doublepublic_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The ids of the selected devices and of the selected recipients.
                        JSONArray deviceIds=new JSONArray();
                        JSONArray userIds=new JSONArray();
                        for(int i=0;i<controlllist.size();i++){
                            ControllerListEmpty model=(ControllerListEmpty) controlllist.get(i);
                            if(model.getImgselect().equals("1")){
                                deviceIds.put(model.getId());
                            }
                        }
                        for(int i=0;i<personList.size();i++){
                            DoublePublicEmpty model=(DoublePublicEmpty)personList.get(i);
                            if(model.getImage().equals("1")){
                                userIds.put(model.getId());
                            }
                        }
                        MyLog.i("wang","DeviceIds:"+deviceIds.toString());
                        MyLog.i("wang","DeviceIds2:"+userIds.toString());
                        // At least one recipient is required before sending. onclick opens this
                        // dialog only after checking that at least one row is ticked.
                        if(userIds.length()==0){
                            Utils.MyToast(ControllerListActivity.this,getString(R.string.deviceadd_inputpolice_person));
                        }else{
                            alertDialog.dismiss();
                            setBindPolice(deviceIds,userIds);
                        }
                    }
                });
                //推送人Item点击事件
                baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Flips the tapped person's flag, then works out the select-all image
                        // again from the whole list.
                        DoublePublicEmpty model=(DoublePublicEmpty) personList.get(position);
                        if(model.getImage().equals("0")){
                            model.setImage("1");
                        }else{
                            model.setImage("0");
                        }
                        personList.set(position,model);
                        // myselect starts true and the scan stops at the first "0", so it ends
                        // true only when every person is ticked; for an empty list it stays true.
                        boolean myselect=true;
                        //判断推送人是否全部被选择，是就显示选择的图片，否则显示不选择的图片
                        for(int i=0;i<personList.size();i++){
                            DoublePublicEmpty mymodel=(DoublePublicEmpty)personList.get(i);
                            if(mymodel.getImage().equals("0")){
                                myselect=false;
                                break;
                            }else if(mymodel.getImage().equals("1")){
                                myselect=true;
                            }
                        }
                        if(myselect){
                            mydoublepublic_image.setImageResource(R.mipmap.police_farmer_select);
                        }else{
                            mydoublepublic_image.setImageResource(R.mipmap.police_farmer_noselect);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                //全选-全不选设置
                mydoublepublic_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the same all-ticked test as the item handler. If everyone is
                        // ticked, all are cleared; otherwise all are ticked, even when only one
                        // was left out. For example, 3 of 4 ticked becomes 4 of 4.
                        boolean myselect=true;
                        //判断推送人是否全部被选择，是就全部取消，否则全部选择
                        for(int i=0;i<personList.size();i++){
                            DoublePublicEmpty mymodel=(DoublePublicEmpty)personList.get(i);
                            if(mymodel.getImage().equals("0")){
                                myselect=false;
                                break;
                            }else if(mymodel.getImage().equals("1")){
                                myselect=true;
                            }
                        }

                        if(myselect){
                            for(int i=0;i<personList.size();i++){
                                DoublePublicEmpty mymodel=(DoublePublicEmpty)personList.get(i);
                                mymodel.setImage("0");
                                personList.set(i,mymodel);
                            }
                            mydoublepublic_image.setImageResource(R.mipmap.police_farmer_noselect);
                        }else{
                            for(int i=0;i<personList.size();i++){
                                DoublePublicEmpty mymodel=(DoublePublicEmpty)personList.get(i);
                                mymodel.setImage("1");
                                personList.set(i,mymodel);
                            }
                            mydoublepublic_image.setImageResource(R.mipmap.police_farmer_select);
                        }
                        baseQuickAdapter.notifyDataSetChanged();
                    }
                });
                // Gives the confirm button its blue background with a rounded bottom-right corner.
                doublepublic_ok.setBackground(ControllerListActivity.this.getResources().getDrawable(R.drawable.radius_blue_bottomright));
            }
        },this,getResources().getString(R.string.mydata_cancel),getResources().getString(R.string.mydata_confirm),personList,"");
    }


    /**
     * 获取农场下的栋舍列表
     */
    public void setRooml(String id){
        // Requests the rooms of one farm and rebuilds tunglist with a "-1" placeholder first. The
        // list is cleared only on success, so a failed call keeps the previous farm's rooms.
        try {
            JSONObject jso=new JSONObject();
            jso.put("FarmId",id);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/device/GetFarmRoomListByFarmId", jso.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetFarmRoomListByFarmId接口调用失败"+e.toString());
                    Utils.MyToast(ControllerListActivity.this,getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    MyLog.i("wang","GetFarmRoomListByFarmId接口调用成功"+response);
                    try {
                        JSONObject jso=new JSONObject(response);
                        if(jso.getString("Code").equals("1000")){
                            tunglist.clear();
                            JSONArray array=jso.getJSONArray("Data");
                            UsuallyEmpty usuallyEmpty=new UsuallyEmpty();
                            usuallyEmpty.setName(getResources().getString(R.string.deviceadd_inputtung));
                            usuallyEmpty.setId("-1");
                            tunglist.add(usuallyEmpty);
                            for(int i=0;i<array.length();i++){
                                JSONObject myjso=(JSONObject)array.get(i);
                                UsuallyEmpty usually=new UsuallyEmpty();
                                usually.setName(myjso.getString("FRC_Name"));
                                usually.setId(myjso.getString("Id"));
                                tunglist.add(usually);
                            }
                        }else{
                            Utils.MyToast(ControllerListActivity.this,getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) { }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定推送人员设置
     */
    public void setBindPolice(JSONArray DeviceIds,JSONArray UserIds){
        // Posts the ticked device ids and the recipient ids as JSON arrays. On success it leaves
        // selection mode: every row's tick box is hidden and cleared, and the button gets back its
        // grey background and its default label, which is the mode flag.
        try {
            JSONObject jso=new JSONObject();
            jso.put("DeviceIds",DeviceIds);
            jso.put("UserIds",UserIds);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/Device/DeviceAlarmReceiver", jso.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","DeviceAlarmReceiver接口调用失败"+e.toString());
                    Utils.MyToast(ControllerListActivity.this,getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    MyLog.i("wang","DeviceAlarmReceiver接口调用成功"+response);
                    try {
                        JSONObject jso=new JSONObject(response);
                        if(jso.getString("Code").equals("1000")){
                            for(int i=0;i<controlllist.size();i++){
                                ControllerListEmpty model=(ControllerListEmpty) controlllist.get(i);
                                model.setImgshow("0");
                                model.setImgselect("0");
                                controlllist.set(i,model);
                            }
                            controllerlist_bind_police.setText(getString(R.string.controllerlist_bind_police));
                            controllerlist_bind_police.setBackgroundResource(R.drawable.radius_controllerlist_gray);
                            adapter.notifyDataSetChanged();
                            Utils.MyToast(ControllerListActivity.this,getString(R.string.controllerlist_bind_police_ok));
                        }else{
                            Utils.MyToast(ControllerListActivity.this,getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) { }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前设备下所有绑定的探头
     * @param FarmId
     * @param FarmRoomId
     * @param DeviceId
     */
    public void getBindProbe(String FarmId,String FarmRoomId,String DeviceId,final String DeviceName){
        // Fetches the probes bound to one device in one farm and room and maps each to a
        // ControllerDialogEmpty. It then either shows a no-data toast or opens setCamera with the
        // list and the device name.
        try {
            JSONObject jso=new JSONObject();
            jso.put("FarmId",FarmId);
            jso.put("FarmRoomId",FarmRoomId);
            jso.put("DeviceId",DeviceId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/Device/GetSensorHubBindDeviceByDeviceId", jso.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetSensorHubBindDeviceByDeviceId接口调用失败"+e.toString());
                    Utils.MyToast(ControllerListActivity.this,getResources().getString(R.string.network_error));
                }
                @Override
                public void onResponse(String response) {
                    MyLog.i("wang","GetSensorHubBindDeviceByDeviceId接口调用成功"+response);
                    try {
                        JSONObject jso=new JSONObject(response);
                        if(jso.getString("Code").equals("1000")){
                            JSONArray array=jso.getJSONArray("Data");
                            ArrayList list=new ArrayList();
                            for(int i=0;i<array.length();i++){
                                JSONObject json=array.getJSONObject(i);
                                String Id=json.getString("Id");
                                String DeviceNickName=json.getString("DeviceNickName");
                                String DeviceEui=json.getString("DeviceEui");
                                String ColId=json.getString("ColId");
                                String ColName=json.getString("ColName");
                                String RowId=json.getString("RowId");
                                String RowName=json.getString("RowName");
                                String CageId=json.getString("CageId");
                                String CageName=json.getString("CageName");
                                String FarmingMethod=json.getString("FarmingMethod");
                                MyLog.i("wang","aaabbbccc:"+ColName+"   "+RowName+"   "+CageName );

                                ControllerDialogEmpty controllerDialogEmpty=new ControllerDialogEmpty();
                                controllerDialogEmpty.setId(Id);
                                controllerDialogEmpty.setDeviceNickName(DeviceNickName);
                                controllerDialogEmpty.setDeviceEui(DeviceEui);
                                controllerDialogEmpty.setColId(ColId);
                                controllerDialogEmpty.setColName(ColName);
                                controllerDialogEmpty.setRowId(RowId);
                                controllerDialogEmpty.setRowName(RowName);
                                controllerDialogEmpty.setCageId(CageId);
                                controllerDialogEmpty.setFarmingMethod(FarmingMethod);
                                controllerDialogEmpty.setCageName(CageName);
                                list.add(controllerDialogEmpty);
                            }
                            try {
                                // An empty Data array is a normal result that gives a no-data
                                // toast; only a code other than "1000" shows the network error.
                                if(list.size()==0){
                                    Utils.MyToast(ControllerListActivity.this,getResources().getString(R.string.data_empty));
                                }else{
                                    setCamera(ControllerListActivity.this,list,DeviceName);
                                }
                            }catch (Exception e){

                            }
                        }else{
                            Utils.MyToast(ControllerListActivity.this,getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) { }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置工作状态Statelist
     */
    private void setState(){
        // Builds the fixed status choices: a placeholder with id "-1", then ids "1" to "5" with
        // localized names, six entries in all. The chosen id goes to the server as the Status
        // filter.
        UsuallyEmpty usuallyEmpty=new UsuallyEmpty();
        usuallyEmpty.setName(getResources().getString(R.string.productadd_inputmode));
        usuallyEmpty.setId("-1");
        statelist.add(usuallyEmpty);
        UsuallyEmpty usuallyEmpty1=new UsuallyEmpty();
        usuallyEmpty1.setName(getResources().getString(R.string.device_state1));
        usuallyEmpty1.setId("1");
        statelist.add(usuallyEmpty1);
        UsuallyEmpty usuallyEmpty2=new UsuallyEmpty();
        usuallyEmpty2.setName(getResources().getString(R.string.device_state2));
        usuallyEmpty2.setId("2");
        statelist.add(usuallyEmpty2);
        UsuallyEmpty usuallyEmpty3=new UsuallyEmpty();
        usuallyEmpty3.setName(getResources().getString(R.string.device_state3));
        usuallyEmpty3.setId("3");
        statelist.add(usuallyEmpty3);
        UsuallyEmpty usuallyEmpty4=new UsuallyEmpty();
        usuallyEmpty4.setName(getResources().getString(R.string.device_state4));
        usuallyEmpty4.setId("4");
        statelist.add(usuallyEmpty4);
        UsuallyEmpty usuallyEmpty5=new UsuallyEmpty();
        usuallyEmpty5.setName(getResources().getString(R.string.device_state5));
        usuallyEmpty5.setId("5");
        statelist.add(usuallyEmpty5);
    }
    /**
     * One listener for the title bar, filter-menu, search and selection-mode views, dispatched on
     * view id.
     */
    View.OnClickListener onclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.titlebar_right:
                    Intent intent=new Intent();
                    intent.setClass(ControllerListActivity.this,AddDeviceActivity.class);
                    intent.putExtra("type",type);
                    startActivityForResult(intent,0);
                    break;
                case R.id.controller_shear:
                    // Reloads page 1 with the typed keyword and sets shearPage so that later pages
                    // keep the keyword. While the menu is closed, the working ids equal the
                    // confirmed ones, because every way of closing the menu copies one set into
                    // the other.
                    PageIndex=1;
                    controlllist.clear();
                    adapter.notifyDataSetChanged();
                    // Puts the load-more footer back into its loading state so that a list ended
                    // by loadMoreEnd can load pages again.
                    adapter.notifyLoadMoreToLoading();
                    shearPage=1;
                    getMessage2(PageIndex,20,OrgId,IsInstaller,type,controller_edit.getText().toString().trim(),Language,farmerid,tungid,stateid);
                    break;
                case R.id.titlebar_right2:
                    // Toggles the menu. Both branches copy the confirmed ids into the working
                    // ones, so edits made while the menu was open are dropped when it is closed
                    // this way. Opening also puts the confirmed names back into the three labels.
                    if(rightselect){
                        rightselect=false;
                        farmerid=farmerid2;
                        tungid=tungid2;
                        stateid=stateid2;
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
                        stateid=stateid2;
                        controller_right_farmername.setText(farmername2);
                        controller_right_tungname.setText(tungname2);
                        controller_right_statename.setText(statename2);
                    }
                    break;
                case R.id.controller_right_tung: {
                    // Rooms exist only after a farm has been picked and setRooml has succeeded;
                    // until then a toast shows instead of the popup.
                    if(tunglist.size()!=0){
                        ChartPopWindow chartPopWindow=new ChartPopWindow(ControllerListActivity.this,tunglist);
                        PopupWindowCompat.showAsDropDown(chartPopWindow,controller_right_tung,0,0, Gravity.START);
                        chartPopWindow.setOnmyinput(new ChartPopWindow.ProvinceInput() {
                            @Override
                            public void onInput(UsuallyEmpty model) {
                                try {
                                    controller_right_tungname.setText(model.getName());
                                    // Only the working id changes; the list reloads only on
                                    // confirm.
                                    tungid=model.getId();
                                }catch (Exception e){}
                            }
                        });
                    }else{
                        Utils.MyToast(ControllerListActivity.this,getResources().getString(R.string.data_tungnumber));
                    }
                    break;
                }
                case R.id.controller_right_state: {
                    if(statelist.size()!=0){
                        ChartPopWindow chartPopWindow=new ChartPopWindow(ControllerListActivity.this,statelist);
                        PopupWindowCompat.showAsDropDown(chartPopWindow,controller_right_state,0,0, Gravity.START);
                        chartPopWindow.setOnmyinput(new ChartPopWindow.ProvinceInput() {
                            @Override
                            public void onInput(UsuallyEmpty model) {
                                try {
                                    controller_right_statename.setText(model.getName());
                                    stateid=model.getId();
                                }catch (Exception e){}
                            }
                        });
                    }else{
                        Utils.MyToast(ControllerListActivity.this,getResources().getString(R.string.data_farmernumber));
                    }
                    break;
                }
                case R.id.controller_right_farmer: {
                    if(farmerlist.size()!=0){
                        ChartPopWindow chartPopWindow=new ChartPopWindow(ControllerListActivity.this,farmerlist);
                        PopupWindowCompat.showAsDropDown(chartPopWindow,controller_right_farmer,0,0, Gravity.START);
                        chartPopWindow.setOnmyinput(new ChartPopWindow.ProvinceInput() {
                            @Override
                            public void onInput(UsuallyEmpty model) {
                                try {
                                    // Changing the farm clears the room label and resets tungid to
                                    // "-1", so no room is kept from the previous farm; it then
                                    // fetches the new farm's rooms. Picking the placeholder sends
                                    // the fetch with id "-1".
                                    controller_right_farmername.setText(model.getName());
                                    controller_right_tungname.setText("");
                                    farmerid=model.getId();
                                    tungid="-1";
                                    setRooml(model.getId());
                                }catch (Exception e){}
                            }
                        });
                    }else{
                        Utils.MyToast(ControllerListActivity.this,getResources().getString(R.string.data_farmernumber));
                    }
                    break;
                }
                case R.id.controller_right_cancel:
                    // Hides the menu and puts the working ids back to the last confirmed ones; the
                    // labels are restored the next time the menu opens.
                    rightselect=false;
                    farmerid=farmerid2;
                    tungid=tungid2;
                    stateid=stateid2;
                    controller_transparent.setVisibility(View.GONE);
                    controller__rightdialog.setVisibility(View.GONE);
                    controller_right_bottom.setVisibility(View.GONE);
                    controller_right_left.setVisibility(View.GONE);
                    break;
                case R.id.controller_right_ok:
                    rightselect=false;
                    controller_transparent.setVisibility(View.GONE);
                    controller__rightdialog.setVisibility(View.GONE);
                    controller_right_bottom.setVisibility(View.GONE);
                    controller_right_left.setVisibility(View.GONE);
                    // Only confirm copies the working selection into the *2 fields. Cancel and the
                    // left strip hide the menu and put the working selection back to the *2 fields.
                    farmerid2=farmerid;//保存已确认的选择
                    tungid2=tungid;
                    stateid2=stateid;
                    farmername2=controller_right_farmername.getText().toString().trim();
                    tungname2=controller_right_tungname.getText().toString().trim();
                    statename2=controller_right_statename.getText().toString().trim();
                    // Confirm starts a fresh list with no search: the keyword box is emptied and
                    // shearPage is 0, so the confirmed filters replace any active search.
                    PageIndex=1;
                    controlllist.clear();
                    adapter.notifyDataSetChanged();
                    adapter.notifyLoadMoreToLoading();
                    shearPage=0;
                    controller_edit.setText("");
                    getMessage2(PageIndex,20,OrgId,IsInstaller,type,"",Language,farmerid,tungid,stateid);
                    break;
                case R.id.controller_right_left:
                    // The strip to the left of the menu closes it the same way as cancel.
                    rightselect=false;
                    farmerid=farmerid2;
                    tungid=tungid2;
                    stateid=stateid2;
                    controller_transparent.setVisibility(View.GONE);
                    controller__rightdialog.setVisibility(View.GONE);
                    controller_right_bottom.setVisibility(View.GONE);
                    controller_right_left.setVisibility(View.GONE);
                    break;
                case R.id.controllerlist_bind_police:
                    // The button's label is the mode flag. With the default label, a click enters
                    // selection mode; with any other label, it tries to send.
                    boolean myselect=false;
                    if(controllerlist_bind_police.getText().toString().trim().equals(getString(R.string.controllerlist_bind_police))){
                        controllerlist_all_lin.setVisibility(View.VISIBLE);
                        // Recipients are loaded on entering the mode, before the dialog can be
                        // opened.
                        getPolicePerson();
                        for(int i=0;i<controlllist.size();i++){
                            ControllerListEmpty model=(ControllerListEmpty) controlllist.get(i);
                            model.setImgshow("1");
                            controlllist.set(i,model);
                        }
                        controllerlist_bind_police.setText(getString(R.string.controllerlist_bind_police_button));
                        controllerlist_bind_police.setBackgroundResource(R.drawable.radius_controllerlist_blue);
                        adapter.notifyDataSetChanged();
                    }else{
                        // At least one row must be ticked; otherwise a toast shows and selection
                        // mode stays on.
                        for(int i=0;i<controlllist.size();i++){
                            ControllerListEmpty model=(ControllerListEmpty) controlllist.get(i);
                            if(model.getImgselect().equals("1")){
                                myselect=true;
                                break;
                            }
                        }
                        if(myselect){
                            controllerlist_all_lin.setVisibility(View.GONE);
                            setReceiver();
                        }else{
                            Utils.MyToast(ControllerListActivity.this,getString(R.string.ddrinkmessage_toast_device));
                        }
                    }
                    break;
                case R.id.controllerlist_all_select:
                case R.id.controllerlist_all_select2:
                    // all_select holds "0" or "1" for the header checkbox, and ticking it sets
                    // every loaded row's flag to match. Rows added later by load-more start
                    // unticked, and each response resets the header.
                    if(all_select.equals("0")){
                        all_select="1";
                        controllerlist_all_select.setImageResource(R.mipmap.police_farmer_select);
                        controllerlist_all_select2.setTextColor(ControllerListActivity.this.getResources().getColor(R.color.myblue));
                        for(int i=0;i<controlllist.size();i++){
                            ControllerListEmpty model=(ControllerListEmpty)controlllist.get(i);
                            model.setImgselect("1");
                            controlllist.set(i,model);
                        }
                        adapter.notifyDataSetChanged();
                    }else{
                        all_select="0";
                        controllerlist_all_select.setImageResource(R.mipmap.choice);
                        controllerlist_all_select2.setTextColor(ControllerListActivity.this.getResources().getColor(R.color.mylinear));
                        for(int i=0;i<controlllist.size();i++){
                            ControllerListEmpty model=(ControllerListEmpty)controlllist.get(i);
                            model.setImgselect("0");
                            controlllist.set(i,model);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    break;
                // The two titles switch between the installer and non-installer lists. Each
                // reloads page 1 with no keyword and keeps the current filter ids.
                case R.id.titlebar_title1:
                    IsInstaller="true";
                    PageIndex=1;
                    controlllist.clear();
                    adapter.notifyDataSetChanged();
                    adapter.notifyLoadMoreToLoading();
                    shearPage=0;
                    controller_edit.setText("");
                    getMessage2(PageIndex,20,OrgId,IsInstaller,type,"",Language,farmerid,tungid,stateid);
                    break;
                case R.id.titlebar_title2:
                    IsInstaller="false";
                    PageIndex=1;
                    controlllist.clear();
                    adapter.notifyDataSetChanged();
                    adapter.notifyLoadMoreToLoading();
                    shearPage=0;
                    controller_edit.setText("");
                    getMessage2(PageIndex,20,OrgId,IsInstaller,type,"",Language,farmerid,tungid,stateid);
                    break;
                case R.id.controller_restart:
                    // Resets everything to the starting state (keyword, installer tab, working and
                    // confirmed ids, confirmed names), then loads page 1.
                    controller_edit.setText("");
                    IsInstaller="true";
                    farmerid="-1";
                    tungid="-1";
                    stateid="-1";
                    farmerid2="-1";
                    tungid2="-1";
                    stateid2="-1";
                    farmername2="";
                    tungname2="";
                    statename2="";
                    PageIndex=1;
                    controlllist.clear();
                    adapter.notifyDataSetChanged();
                    adapter.notifyLoadMoreToLoading();
                    shearPage=0;
                    getMessage2(PageIndex,20,OrgId,IsInstaller,type,"",Language,farmerid,tungid,stateid);
                    break;
            }
        }
    };
    /**
     * Searches from the keyboard's search action, like the search icon does. Returning true
     * consumes that action; other actions are passed on.
     */
    TextView.OnEditorActionListener editshear=new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if(actionId== EditorInfo.IME_ACTION_SEARCH){
                PageIndex=1;
                controlllist.clear();
                adapter.notifyDataSetChanged();
                adapter.notifyLoadMoreToLoading();
                shearPage=1;
                getMessage2(PageIndex,20,OrgId,IsInstaller,type,controller_edit.getText().toString().trim(),Language,farmerid,tungid,stateid);
                return true;
            }
            return false;
        }
    };

    /**
     * Declared here, but onclick reads it and getMessage2's response handler resets it.
     */
    private String all_select="0";//是否点击全选
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads from page 1 whatever the codes are, clearing any keyword search and keeping the
        // current filter ids.
        super.onActivityResult(requestCode, resultCode, data);
        PageIndex=1;
        controlllist.clear();
        adapter.notifyDataSetChanged();
        adapter.notifyLoadMoreToLoading();
        shearPage=0;
        controller_edit.setText("");
        getMessage2(PageIndex,20,OrgId,IsInstaller,type,"",Language,farmerid,tungid,stateid);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies the language setting again each time the screen comes back to the foreground.
        Utils.setContextLanguage(this);
    }

    @Override
    public void onLoadMoreRequested() {
        MyLog.i("wang","我运行了上拉加载");
        // Completes the footer's loading state before deciding whether another page follows.
        adapter.loadMoreComplete();
        // loadvalue guards against duplicate page requests. It is 1 when no page is pending, and
        // this bumps it to 2 so that repeated load-more callbacks send at most one request.
        // getMessage2 sets it back to 1 when a page fails or is refused, stepping PageIndex back
        // so that page is asked for again, and after a page with Code "1000" has been parsed.
        if(loadvalue==1){
            loadvalue++;
            // When the reported total is no larger than the rows held, the footer shows the end.
            // With total 45 and 40 rows, page 3 is requested and numbered 41 to 45; after that, 45
            // <= 45 ends loading.
            if(total<=controlllist.size()){
                adapter.loadMoreEnd();//调用完成的方法
            }else{
                PageIndex+=1;
                // Search lists keep using the current text in the box; other lists send an empty
                // keyword.
                if(shearPage==0){
                    getMessage2(PageIndex,20,OrgId,IsInstaller,type,"",Language,farmerid,tungid,stateid);
                }else{
                    getMessage2(PageIndex,20,OrgId,IsInstaller,type,controller_edit.getText().toString().trim(),Language,farmerid,tungid,stateid);
                }
            }
        }
    }
}
