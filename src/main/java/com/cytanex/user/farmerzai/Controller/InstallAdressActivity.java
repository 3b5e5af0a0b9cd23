/*
 * Collects where a device is installed and posts it to the server: the farm, the greenhouse, a
 * position inside the greenhouse, the installer, the contact and the date. On start the activity
 * fetches the user's farms. Picking a farm fetches that farm's greenhouses. Picking a greenhouse
 * fetches the first position list, and which lists appear depends on the greenhouse's
 * FarmingMethod flag: "0" gives independent column and row lists, while "1" gives a cascading row,
 * unit and cage chain plus two fixed local lists. Choices live in farmerid, tungid and RoomCol1 to
 * RoomCol7, and each picker in the poultry chain clears the levels below it. Saving validates the
 * form and then calls setKeep, or setKeep2 (farm only) when the intent's type is "11"; a reply
 * Code of "1000" closes the screen.
 */
package com.cytanex.user.farmerzai.Controller;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyActivity;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.DialogUsually;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//设置安装地址
public class InstallAdressActivity extends MyActivity {
    private TextView titlebar_title;
    private ImageView titlebar_back;
    private LinearLayout install_farmer;
    private TextView install_farmername;
    private LinearLayout install_tung;
    private TextView install_tungname;
    private LinearLayout install_date;
    private TextView install_datename;
    /**
     * install_name is prefilled from the intent's "name" extra but stays editable. Save reads the
     * edited field, not the name field.
     */
    private EditText install_name,install_person,install_phone;
    private TextView install_keep;
    /**
     * Both values come from intent extras. When type is "11", the greenhouse rows are hidden and
     * save goes through setKeep2. When type is "1", poultry greenhouses also show the two
     * temperature pickers (rows 6 and 7).
     */
    private String name,type;
    private String userid;
    /**
     * These are the server ids of the chosen farm and greenhouse, and they are sent as FarmId and
     * FarmRoomId. tungid is reset to "" whenever a farm is picked or the farm picker's spare
     * button is used.
     */
    private String farmerid,tungid;
    private LinearLayout install_tung_linear; //type为11时不显示温室
    /**
     * Holds UsuallyEmpty items (name plus id) filled by setfarmer. Click handlers index it by the
     * adapter position, so the dialog must show this same list in this same order.
     */
    private ArrayList farmerlist = new ArrayList<UsuallyEmpty>();
    /**
     * Filled by setRooml. Each item also carries the greenhouse's FarmingMethod string in
     * Usually1, which the greenhouse click handler reads to choose which position rows to show.
     */
    private ArrayList tunglist = new ArrayList<UsuallyEmpty>();

    private LinearLayout deviceadd_numberlist1; //bungalow列
    private LinearLayout deviceadd_numberlist2; //bungalow行
    private LinearLayout deviceadd_numberlist3; //poultry行
    private LinearLayout deviceadd_numberlist4; //poultry机组
    private LinearLayout deviceadd_numberlist5; //poultry多层笼
    private LinearLayout deviceadd_numberlist6; //poultry温度1~4
    private LinearLayout deviceadd_numberlist7; // 侧面1~6 顶上1~5
    /**
     * These labels show the chosen position names. Every place that changes a RoomCol value also
     * writes or clears the matching label, so the text and the id stay paired.
     */
    private TextView deviceadd_numberlist1_text;
    private TextView deviceadd_numberlist2_text;
    private TextView deviceadd_numberlist3_text;
    private TextView deviceadd_numberlist4_text;
    private TextView deviceadd_numberlist5_text;
    private TextView deviceadd_numberlist6_text;
    private TextView deviceadd_numberlist7_text;

    /**
     * Lists 1 to 5 are replaced by the getList* server calls. Lists 6 and 7 are rebuilt locally on
     * every click of their row.
     */
    private ArrayList mylist1 = new ArrayList<UsuallyEmpty>(); //bungalow列
    private ArrayList mylist2 = new ArrayList<UsuallyEmpty>(); //bungalow行
    private ArrayList mylist3 = new ArrayList<UsuallyEmpty>(); //poultry行
    private ArrayList mylist4 = new ArrayList<UsuallyEmpty>(); //poultry机组
    private ArrayList mylist5 = new ArrayList<UsuallyEmpty>(); //poultry多层笼
    private ArrayList mylist6 = new ArrayList<UsuallyEmpty>(); //poultry温度1~4
    private ArrayList mylist7 = new ArrayList<UsuallyEmpty>(); // 侧面1~6 顶上1~5

    /**
     * Set to 0 or 1 when a greenhouse is picked, and read by setKeep to choose the position keys.
     * Example: bungalow sends RoomCol1/RoomCol2 as ColId/RowId, while poultry sends RoomCol3 to
     * RoomCol7. It stays 0 until a poultry greenhouse is chosen. The RoomCol fields on the
     * following line default to "", and save checks that "" to mean no choice.
     */
    private int FarmingMethod=0;  //农场类型

    //已选中的值
    private String RoomCol1="",RoomCol2="",RoomCol3="",RoomCol4="",RoomCol5="",RoomCol6="",RoomCol7="";




    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registration here is paired with removeActivity in onDestroy.
        ActivityCollector.addActivity(this);   //将此活动加入活动收集器
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue)); //全局设置状态栏颜色
        // The layout must be set before init, because init looks up every view by id.
        setContentView(R.layout.activity_install_adress);

        init(); //初始化
    }

    //初始化
    private void init(){
        // Binds the views and attaches the single shared onclick listener to each clickable view;
        // that listener dispatches on the view id. It then reads the intent extras and finishes by
        // requesting the farm list.
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.deviceadd_text7));
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_back.setOnClickListener(onclick);
        install_farmer = (LinearLayout) findViewById(R.id.install_farmer);
        install_tung = (LinearLayout) findViewById(R.id.install_tung);
        install_date = (LinearLayout) findViewById(R.id.install_date);
        install_farmername = (TextView) findViewById(R.id.install_farmername);
        install_tungname = (TextView) findViewById(R.id.install_tungname);
        install_datename = (TextView) findViewById(R.id.install_datename);
        install_person = (EditText) findViewById(R.id.install_person);
        install_phone = (EditText) findViewById(R.id.install_phone);
        install_keep = (TextView) findViewById(R.id.install_keep);
        install_name = (EditText)findViewById(R.id.install_name);
        install_tung_linear =(LinearLayout)findViewById(R.id.install_tung_linear);

        install_farmer.setOnClickListener(onclick);
        install_tung.setOnClickListener(onclick);
        install_date.setOnClickListener(onclick);
        install_keep.setOnClickListener(onclick);
        // The name is only a prefill. If the user clears the field, save stops at the name check.
        name = getIntent().getStringExtra("name");
        install_name.setText(name);
        // This id is sent as UserId in the farm list request below.
        userid = MyTabbar.getUserid(this); //获取id

        // The "type" extra must be present, because it is dereferenced here and again in the
        // greenhouse, save and poultry handlers.
        type = getIntent().getStringExtra("type"); //获取设备类型
        if(type.equals("11")){
            // Both the picker row and its surrounding container are hidden. Save then skips the
            // greenhouse check for this type.
            install_tung.setVisibility(View.GONE);
            install_tung_linear.setVisibility(View.GONE);
        }

        //下面都是关于农场和温室的
        deviceadd_numberlist1 = (LinearLayout)findViewById(R.id.deviceadd_numberlist1);
        deviceadd_numberlist2 = (LinearLayout)findViewById(R.id.deviceadd_numberlist2);
        deviceadd_numberlist3 = (LinearLayout)findViewById(R.id.deviceadd_numberlist3);
        deviceadd_numberlist4 = (LinearLayout)findViewById(R.id.deviceadd_numberlist4);
        deviceadd_numberlist5 = (LinearLayout)findViewById(R.id.deviceadd_numberlist5);
        deviceadd_numberlist6 = (LinearLayout)findViewById(R.id.deviceadd_numberlist6);
        deviceadd_numberlist7 = (LinearLayout)findViewById(R.id.deviceadd_numberlist7);
        deviceadd_numberlist1_text = (TextView) findViewById(R.id.deviceadd_numberlist1_text);
        deviceadd_numberlist2_text = (TextView) findViewById(R.id.deviceadd_numberlist2_text);
        deviceadd_numberlist3_text = (TextView) findViewById(R.id.deviceadd_numberlist3_text);
        deviceadd_numberlist4_text = (TextView) findViewById(R.id.deviceadd_numberlist4_text);
        deviceadd_numberlist5_text = (TextView) findViewById(R.id.deviceadd_numberlist5_text);
        deviceadd_numberlist6_text = (TextView) findViewById(R.id.deviceadd_numberlist6_text);
        deviceadd_numberlist7_text = (TextView) findViewById(R.id.deviceadd_numberlist7_text);
        // All seven position rows share onclick; each case there checks its own precondition
        // before opening a picker.
        deviceadd_numberlist1.setOnClickListener(onclick);
        deviceadd_numberlist2.setOnClickListener(onclick);
        deviceadd_numberlist3.setOnClickListener(onclick);
        deviceadd_numberlist4.setOnClickListener(onclick);
        deviceadd_numberlist5.setOnClickListener(onclick);
        deviceadd_numberlist6.setOnClickListener(onclick);
        deviceadd_numberlist7.setOnClickListener(onclick);

        // The farm list is fetched once. Until the reply fills farmerlist, tapping the farm row
        // only shows the data-empty toast.
        setfarmer(userid); //设置农场
    }


    //点击事件
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each case handles one view id. Pickers open list dialogs whose item clicks write
            // back into the activity's fields.
            switch (v.getId()){
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.install_farmer: //选择农场
                    // An empty farmerlist, whether the request is still pending, failed or
                    // returned no farms, gives a toast instead of a dialog.
                    if (farmerlist.size() != 0) {
                        // The success callback receives the dialog's adapter, the dialog and its
                        // spare views. Item clicks and the spare text are wired here.
                        DialogUsually.HuiDiao interfaceClass = new DialogUsually.HuiDiao() {
                            @Override
                            public void success(final UsuallyListAdapter myAdapter, final Dialog dialog, TextView usuallytext_spare,
                                                LinearLayout usuallyview_spare) {
                                myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The position maps straight into farmerlist, which is the
                                        // list handed to getDialogList below.
                                        UsuallyEmpty ue = (UsuallyEmpty) farmerlist.get(position);
                                        try {
                                            install_farmername.setText(ue.getName());
                                            farmerid = ue.getId();
                                            // A new farm makes any earlier greenhouse position
                                            // meaningless. setColNull hides all seven position
                                            // rows and clears their values, then setRooml
                                            // refetches the greenhouses for the new farmerid.
                                            setColNull();
                                            setRooml(farmerid);
                                        } catch (Exception e) {
                                        }
                                        // These lines sit after the try, so the greenhouse choice
                                        // is reset and the dialog closes even if a step above
                                        // throws. Exceptions inside the try are swallowed.
                                        install_tungname.setText("");
                                        tungid="";
                                        dialog.dismiss();

                                    }
                                });

                                // The spare text clears the greenhouse and all positions. The farm
                                // name and farmerid stay as they were.
                                usuallytext_spare.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        install_tungname.setText("");
                                        tungid="";
                                        setColNull();
                                        dialog.dismiss();
                                    }
                                });
                            }
                        };
                        DialogUsually.getDialogList(interfaceClass, InstallAdressActivity.this, farmerlist, 0);
                    } else {
                        Utils.MyToast(InstallAdressActivity.this, getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.install_tung: //选择温室bungalow和poultry
                    // tunglist stays empty until a farm has been picked and setRooml's reply has
                    // arrived, so before that this row only toasts.
                    if (tunglist.size() != 0) {
                        DialogUsually.HuiDiao interfaceClass = new DialogUsually.HuiDiao() {
                            @Override
                            public void success(final UsuallyListAdapter myAdapter, final Dialog dialog, TextView usuallytext_spare,
                                                LinearLayout usuallyview_spare) {
                                myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        UsuallyEmpty ue = (UsuallyEmpty) tunglist.get(position);
                                        try {
                                            install_tungname.setText(ue.getName());
                                            tungid = ue.getId();
                                            // setColNull2 clears the values and labels but leaves
                                            // visibility alone. The branch below sets visibility
                                            // according to the greenhouse kind.
                                            setColNull2();
                                            // Usually1 holds the room's FarmingMethod string. "0"
                                            // starts two independent requests, for columns into
                                            // mylist1 and rows into mylist2. Any value other than
                                            // "0" or "1" leaves FarmingMethod and row visibility
                                            // unchanged.
                                            if (ue.getUsually1().equals("0")) { //bungalow
                                                FarmingMethod = 0;
                                                getListOne(farmerid,tungid); //获取bungalow列
                                                getListTwo(farmerid,tungid);  //获取bungalow行
                                                deviceadd_numberlist1.setVisibility(View.VISIBLE);
                                                deviceadd_numberlist2.setVisibility(View.VISIBLE);
                                                deviceadd_numberlist3.setVisibility(View.GONE);
                                                deviceadd_numberlist4.setVisibility(View.GONE);
                                                deviceadd_numberlist5.setVisibility(View.GONE);
                                                deviceadd_numberlist6.setVisibility(View.GONE);
                                                deviceadd_numberlist7.setVisibility(View.GONE);
                                            } else if (ue.getUsually1().equals("1")) { //poultry
                                                // For poultry only the first level (mylist3) is
                                                // fetched now. Units and cages are fetched later,
                                                // when the level above is picked (select 9 and 10 in
                                                // usuallyDialog).
                                                FarmingMethod = 1;
                                                getListThree(farmerid,tungid);  //获取行
                                                deviceadd_numberlist1.setVisibility(View.GONE);
                                                deviceadd_numberlist2.setVisibility(View.GONE);
                                                deviceadd_numberlist3.setVisibility(View.VISIBLE);
                                                deviceadd_numberlist4.setVisibility(View.VISIBLE);
                                                deviceadd_numberlist5.setVisibility(View.VISIBLE);
                                                // Rows 6 and 7 are shown only when type is "1". This
                                                // branch never hides them, so their visibility
                                                // otherwise stays as it was.
                                                if(type.equals("1")){
                                                    deviceadd_numberlist6.setVisibility(View.VISIBLE);
                                                    deviceadd_numberlist7.setVisibility(View.VISIBLE);
                                                }
                                            }
                                        } catch (Exception e) {
                                        }
                                        dialog.dismiss();

                                    }
                                });

                                // This spare action hides and clears all position rows, but keeps
                                // the greenhouse name and tungid.
                                usuallytext_spare.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        setColNull();
                                        dialog.dismiss();
                                    }
                                });
                            }
                        };
                        DialogUsually.getDialogList(interfaceClass, InstallAdressActivity.this, tunglist, 0);
                    } else {
                        Utils.MyToast(InstallAdressActivity.this, getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.install_date: //选择日期
                    getdialogdate();
                    break;
                case R.id.install_keep: //点击保存
                    // Checks run in order: name, farm, greenhouse (skipped for type "11"), then
                    // date. The first empty field shows its toast and nothing is sent. The checks
                    // read the displayed texts, not the ids.
                    if (install_name.getText().toString().trim().equals("")) {
                        Utils.MyToast(InstallAdressActivity.this, getResources().getString(R.string.deviceadd_inputname));
                    } else if (install_farmername.getText().toString().trim().equals("")) {
                        Utils.MyToast(InstallAdressActivity.this, getResources().getString(R.string.deviceadd_inputfarmer));
                    } else if (install_tungname.getText().toString().trim().equals("") && !type.equals("11")) {
                        Utils.MyToast(InstallAdressActivity.this, getResources().getString(R.string.deviceadd_inputtung));
                    } else if (install_datename.getText().toString().trim().equals("")) {
                        Utils.MyToast(InstallAdressActivity.this, getResources().getString(R.string.deviceadd_inputdata));
                    } else {
                        // The device id is read from the "Id" extra at save time and is sent as
                        // DeviceId.
                        String deviceid = getIntent().getStringExtra("Id"); //获取设备id
                        String devicename = install_name.getText().toString().trim();
                        String person = install_person.getText().toString().trim();
                        String phone = install_phone.getText().toString().trim();
                        String installdate = install_datename.getText().toString().trim();
                        // AutoManual is always sent as "0" from this screen. For type "11" only
                        // the farm-level fields are posted.
                        if(type.equals("11")){
                            setKeep2(deviceid,devicename,farmerid,"0",person,phone,installdate);

                        }else {

                            // Section (RoomCol6) and side/top (RoomCol7) must be both empty or
                            // both set. Example: RoomCol6="A" with RoomCol7="" gives the toast
                            // below and no request. RoomCol1 to RoomCol5 are not checked, so
                            // unchosen positions go out as "".
                            if(RoomCol6.equals("")&&RoomCol7.equals("")){

                                setKeep(deviceid,devicename,farmerid,tungid,"0",person,phone,installdate);

                            }else if(RoomCol6.equals("")){
                                Utils.MyToast(InstallAdressActivity.this,getResources().getString(R.string.controllerlist_bind_temperature_address_select));
                            }else if(RoomCol7.equals("")){
                                Utils.MyToast(InstallAdressActivity.this,getResources().getString(R.string.controllerlist_bind_temperature_address_select));
                            }else {
                                setKeep(deviceid,devicename,farmerid,tungid,"0",person,phone,installdate);

                            }


                        }
                    }
                    break;
                case R.id.deviceadd_numberlist1://bungalow列
                    // The first position level needs a chosen greenhouse, because its list was
                    // fetched for tungid.
                    if(!tungid.trim().equals("")){
                        // The numbers 7 to 13 tell usuallyDialog which RoomCol slot and label a
                        // pick fills: 7 to 13 map to RoomCol1 to RoomCol7.
                        usuallyDialog(mylist1,deviceadd_numberlist1_text,7);
                    }else {
                        Utils.MyToast(InstallAdressActivity.this,getResources().getString(R.string.deviceadd_inputtung));
                    }
                    break;
                case R.id.deviceadd_numberlist2://bungalow行
                    if(!tungid.trim().equals("")){
                        usuallyDialog(mylist2,deviceadd_numberlist2_text,8);
                    }else {
                        Utils.MyToast(InstallAdressActivity.this,getResources().getString(R.string.deviceadd_inputtung));
                    }
                    break;
                case R.id.deviceadd_numberlist3://poultry列
                    if(!tungid.trim().equals("")){
                        usuallyDialog(mylist3,deviceadd_numberlist3_text,9);
                    }else {
                        Utils.MyToast(InstallAdressActivity.this,getResources().getString(R.string.deviceadd_inputtung));
                    }
                    break;
                case R.id.deviceadd_numberlist4://poultry机组
                    // The unit picker needs a row first, because mylist4 is fetched for RoomCol3.
                    if(!RoomCol3.trim().equals("")){
                        usuallyDialog(mylist4,deviceadd_numberlist4_text,10);
                    }else {
                        Utils.MyToast(InstallAdressActivity.this,getResources().getString(R.string.deviceadd_inputrow));
                    }
                    break;
                case R.id.deviceadd_numberlist5://poultry多层笼
                    // The cage picker needs a unit first, because mylist5 is fetched for the
                    // RoomCol3 and RoomCol4 pair.
                    if(!RoomCol4.trim().equals("")){
                        usuallyDialog(mylist5,deviceadd_numberlist5_text,11);
                    }else {
                        Utils.MyToast(InstallAdressActivity.this,getResources().getString(R.string.deviceadd_inputlayer));
                    }
                    break;
                case R.id.deviceadd_numberlist6:
                    // The section list is rebuilt on every click with four fixed entries. The ids
                    // are the letters A to D, and each name is the letter plus a localized suffix.
                    // There is no server call and no precondition.
                    mylist6.clear();
                    UsuallyEmpty ue1 = new UsuallyEmpty();
                    ue1.setName("A" + getResources().getString(R.string.controllerlist_bind_temperature));
                    ue1.setId("A");
                    mylist6.add(ue1);
                    UsuallyEmpty ue2 = new UsuallyEmpty();
                    ue2.setName("B" + getResources().getString(R.string.controllerlist_bind_temperature));
                    ue2.setId("B");
                    mylist6.add(ue2);
                    UsuallyEmpty ue3 = new UsuallyEmpty();
                    ue3.setName("C" + getResources().getString(R.string.controllerlist_bind_temperature));
                    ue3.setId("C");
                    mylist6.add(ue3);
                    UsuallyEmpty ue4 = new UsuallyEmpty();
                    ue4.setName("D" + getResources().getString(R.string.controllerlist_bind_temperature));
                    ue4.setId("D");
                    mylist6.add(ue4);
                    usuallyDialog(mylist6,deviceadd_numberlist6_text,12);

                    break;
                case R.id.deviceadd_numberlist7:
                    // The side/top list depends on whether a cage is chosen at click time. With a
                    // cage it offers ids "1" to "6"; without one it offers "7" to "11". Picking a
                    // cage later clears RoomCol7, so an id from the other set cannot outlive that
                    // change.
                    mylist7.clear();
                    if(!RoomCol5.trim().equals("")) {
                        UsuallyEmpty ue5 = new UsuallyEmpty();
                        ue5.setName(getResources().getString(R.string.controllerlist_bind_temperature_address1));
                        ue5.setId("1");
                        mylist7.add(ue5);
                        UsuallyEmpty ue6 = new UsuallyEmpty();
                        ue6.setName(getResources().getString(R.string.controllerlist_bind_temperature_address2));
                        ue6.setId("2");
                        mylist7.add(ue6);
                        UsuallyEmpty ue7 = new UsuallyEmpty();
                        ue7.setName(getResources().getString(R.string.controllerlist_bind_temperature_address3));
                        ue7.setId("3");
                        mylist7.add(ue7);
                        UsuallyEmpty ue8 = new UsuallyEmpty();
                        ue8.setName(getResources().getString(R.string.controllerlist_bind_temperature_address4));
                        ue8.setId("4");
                        mylist7.add(ue8);
                        UsuallyEmpty ue9 = new UsuallyEmpty();
                        ue9.setName(getResources().getString(R.string.controllerlist_bind_temperature_address5));
                        ue9.setId("5");
                        mylist7.add(ue9);
                        UsuallyEmpty ue10 = new UsuallyEmpty();
                        ue10.setName(getResources().getString(R.string.controllerlist_bind_temperature_address6));
                        ue10.setId("6");
                        mylist7.add(ue10);

                    }else {
                        UsuallyEmpty ue11 = new UsuallyEmpty();
                        ue11.setName(getResources().getString(R.string.controllerlist_bind_temperature_address7));
                        ue11.setId("7");
                        mylist7.add(ue11);
                        UsuallyEmpty ue12 = new UsuallyEmpty();
                        ue12.setName(getResources().getString(R.string.controllerlist_bind_temperature_address8));
                        ue12.setId("8");
                        mylist7.add(ue12);
                        UsuallyEmpty ue13 = new UsuallyEmpty();
                        ue13.setName(getResources().getString(R.string.controllerlist_bind_temperature_address9));
                        ue13.setId("9");
                        mylist7.add(ue13);
                        UsuallyEmpty ue14 = new UsuallyEmpty();
                        ue14.setName(getResources().getString(R.string.controllerlist_bind_temperature_address10));
                        ue14.setId("10");
                        mylist7.add(ue14);
                        UsuallyEmpty ue15 = new UsuallyEmpty();
                        ue15.setName(getResources().getString(R.string.controllerlist_bind_temperature_address11));
                        ue15.setId("11");
                        mylist7.add(ue15);

                    }
                    // The chosen id ends up in RoomCol7, which setKeep sends as CageAround.
                    usuallyDialog(mylist7,deviceadd_numberlist7_text,13);
                    break;
                default:
                    break;
            }
        }
    };

    //点击选择哪里
    private void usuallyDialog(final ArrayList list, final TextView usuallytext, final int select){
        // Opens a list dialog over the given list. An item pick writes its id into the RoomCol
        // slot chosen by select and its name into the label. The spare text clears that slot
        // instead. For select 9 and 10, a pick also clears the deeper levels and fetches the next
        // list. An empty list gives a toast and no dialog.
        if (list.size() != 0) {
            DialogUsually.HuiDiao3 interfaceClass = new DialogUsually.HuiDiao3() {
                @Override
                public void success(final UsuallyListAdapter myAdapter, final Dialog dialog, final TextView usuallytext_spare,
                                    final LinearLayout usuallyview_spare, TextView usuallytext_spare1) {
                    // The second spare text is hidden in this dialog; only the first spare text is
                    // used, as the clear action.
                    usuallytext_spare1.setVisibility(View.GONE);
                    myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The item comes from the list passed in, so the position must match
                            // the list the dialog was built from.
                            UsuallyEmpty ue = (UsuallyEmpty) list.get(position);
                            try {
                                // usuallytext is the same label each case writes again below, so
                                // for 7 to 13 the name is set twice with the same value.
                                usuallytext.setText(ue.getName());
                                switch (select){
                                    case 7:
                                        RoomCol1 = ue.getId();
                                        deviceadd_numberlist1_text.setText(ue.getName());
                                        break;
                                    case 8:
                                        RoomCol2 = ue.getId();
                                        deviceadd_numberlist2_text.setText(ue.getName());
                                        break;
                                    case 9:
                                        RoomCol3 = ue.getId();
                                        deviceadd_numberlist3_text.setText(ue.getName());
                                        // A new row invalidates the unit, cage, section and
                                        // side/top, so their values and labels are all cleared
                                        // before the units for this row are requested. mylist4 is
                                        // replaced only when the reply arrives.
                                        RoomCol4="";
                                        deviceadd_numberlist4_text.setText("");
                                        RoomCol5="";
                                        deviceadd_numberlist5_text.setText("");
                                        RoomCol6="";
                                        deviceadd_numberlist6_text.setText("");
                                        RoomCol7="";
                                        deviceadd_numberlist7_text.setText("");


                                        // This request uses the RoomCol3 just assigned. Its reply
                                        // fills mylist4, which the unit picker reads.
                                        getListFour(farmerid,tungid,RoomCol3);
                                        break;
                                    case 10:
                                        RoomCol4 = ue.getId();
                                        deviceadd_numberlist4_text.setText(ue.getName());
                                        RoomCol5="";
                                        deviceadd_numberlist5_text.setText("");
                                        RoomCol6="";
                                        deviceadd_numberlist6_text.setText("");
                                        RoomCol7="";
                                        deviceadd_numberlist7_text.setText("");

                                        // The cage request sends both the row and the unit.
                                        // mylist5 is replaced when the reply arrives.
                                        getListFive(farmerid,tungid,RoomCol3,RoomCol4);
                                        break;
                                    case 11:
                                        // The cage is the last fetched level, so no request
                                        // follows. Section and side/top are cleared because the
                                        // side/top list offered depends on whether a cage is set.
                                        RoomCol5 = ue.getId();
                                        deviceadd_numberlist5_text.setText(ue.getName());
                                        RoomCol6="";
                                        deviceadd_numberlist6_text.setText("");
                                        RoomCol7="";
                                        deviceadd_numberlist7_text.setText("");

                                        break;
                                    case 12:
                                        // Section and side/top are leaves: picking them clears
                                        // nothing else.
                                        RoomCol6 = ue.getId();
                                        deviceadd_numberlist6_text.setText(ue.getName());
                                        break;
                                    case 13:
                                        RoomCol7= ue.getId();
                                        deviceadd_numberlist7_text.setText(ue.getName());
                                        break;
                                    default:
                                        break;
                                }
                            } catch (Exception e) {
                            }
                            dialog.dismiss();

                        }
                    });

                    usuallytext_spare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing mirrors picking: a cleared level also clears every deeper
                            // level, but no request is made.
                            usuallytext.setText("");
                            switch (select){
                                case 7:
                                    RoomCol1 = "";
                                    deviceadd_numberlist1_text.setText("");
                                    break;
                                case 8:
                                    RoomCol2 = "";
                                    deviceadd_numberlist2_text.setText("");
                                    break;
                                case 9:
                                    RoomCol3 = "";
                                    deviceadd_numberlist3_text.setText("");
                                    RoomCol4="";
                                    deviceadd_numberlist4_text.setText("");
                                    RoomCol5="";
                                    deviceadd_numberlist5_text.setText("");
                                    RoomCol6="";
                                    deviceadd_numberlist6_text.setText("");
                                    RoomCol7="";
                                    deviceadd_numberlist7_text.setText("");
                                    break;
                                case 10:
                                    RoomCol4 = "";
                                    deviceadd_numberlist4_text.setText("");
                                    RoomCol5="";
                                    deviceadd_numberlist5_text.setText("");
                                    RoomCol6="";
                                    deviceadd_numberlist6_text.setText("");
                                    RoomCol7="";
                                    deviceadd_numberlist7_text.setText("");
                                    break;
                                case 11:
                                    RoomCol5 = "";
                                    deviceadd_numberlist5_text.setText("");
                                    RoomCol6="";
                                    deviceadd_numberlist6_text.setText("");
                                    RoomCol7="";
                                    deviceadd_numberlist7_text.setText("");
                                    break;
                                case 12:
                                    RoomCol6 = "";
                                    deviceadd_numberlist6_text.setText("");
                                    break;
                                case 13:
                                    RoomCol7= "";
                                    deviceadd_numberlist7_text.setText("");
                                    break;
                                default:
                                    break;
                            }
                            dialog.dismiss();
                        }
                    });

                }
            };
            // Unlike the farm and greenhouse pickers, this one uses the HuiDiao3 callback, which
            // also passes the second spare text hidden above.
            DialogUsually.getDialogList3(interfaceClass, InstallAdressActivity.this, list, 0);
        } else {
            Utils.MyToast(InstallAdressActivity.this, getResources().getString(R.string.data_empty));
        }

    }

    //清空列
    private void setColNull(){
        // Used when a farm is picked and by the greenhouse spare action. It hides every position
        // row and resets all seven values and labels, so no position survives a change above it.
        deviceadd_numberlist1.setVisibility(View.GONE);
        deviceadd_numberlist2.setVisibility(View.GONE);
        deviceadd_numberlist3.setVisibility(View.GONE);
        deviceadd_numberlist4.setVisibility(View.GONE);
        deviceadd_numberlist5.setVisibility(View.GONE);
        deviceadd_numberlist6.setVisibility(View.GONE);
        deviceadd_numberlist7.setVisibility(View.GONE);
        RoomCol1="";
        RoomCol2="";
        RoomCol3="";
        RoomCol4="";
        RoomCol5="";
        RoomCol6="";
        RoomCol7="";

        deviceadd_numberlist1_text.setText("");
        deviceadd_numberlist2_text.setText("");
        deviceadd_numberlist3_text.setText("");
        deviceadd_numberlist4_text.setText("");
        deviceadd_numberlist5_text.setText("");
        deviceadd_numberlist6_text.setText("");
        deviceadd_numberlist7_text.setText("");
    }
    //清空已选值，不改变显示
    private void setColNull2(){
        // Used when a greenhouse is picked. Values and labels reset as in setColNull, but
        // visibility is left for the caller to set.
        RoomCol1="";
        RoomCol2="";
        RoomCol3="";
        RoomCol4="";
        RoomCol5="";
        RoomCol6="";
        RoomCol7="";

        deviceadd_numberlist1_text.setText("");
        deviceadd_numberlist2_text.setText("");
        deviceadd_numberlist3_text.setText("");
        deviceadd_numberlist4_text.setText("");
        deviceadd_numberlist5_text.setText("");
        deviceadd_numberlist6_text.setText("");
        deviceadd_numberlist7_text.setText("");
    }


    //获取bungalow列
    public void getListOne(String farmid,String farmroomid) {
        // Shows a progress dialog and posts FarmId and FarmRoomId. On a "1000" reply, mylist1
        // becomes Id/ColName pairs. The progress dialog is dismissed in both callbacks and in the
        // outer catch, so it closes on every path.
        final Dialog mydialog = MyProgress.getDialogs(InstallAdressActivity.this);
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FarmId",farmid);
            jsonObject.put("FarmRoomId",farmroomid);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetFarmPoultryBungalowDetailsCols", jsonObject.toString(),
                    InstallAdressActivity.this, new CallBackUtil.CallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            MyLog.i("wang", "打印GetFarmPoultryBungalowDetailsCols");
                            mydialog.dismiss();
                            Utils.MyToast(InstallAdressActivity.this, getResources().getString(R.string.network_error));
                        }

                        @Override
                        public void onResponse(String response) {
                            mydialog.dismiss();
                            MyLog.i("wang", "打印GetFarmPoultryBungalowDetailsCols"+response);
                            try {
                                // The list is cleared before the reply is parsed, so a non-"1000"
                                // or malformed reply leaves it empty. A network failure never
                                // reaches this line and keeps the previous greenhouse's entries.
                                mylist1.clear();
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getString("Code").equals("1000")) {
                                    JSONArray jsonarray = jsonObject.getJSONArray("Data");
                                    for (int i = 0; i < jsonarray.length(); i++) {
                                        JSONObject myObject = jsonarray.getJSONObject(i);
                                        UsuallyEmpty ue = new UsuallyEmpty();
                                        ue.setId(myObject.getString("Id"));
                                        ue.setName(myObject.getString("ColName"));
                                        mylist1.add(ue);
                                    }

                                } else {
                                    Utils.MyToast(InstallAdressActivity.this, getResources().getString(R.string.network_error));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }catch (Exception e){
            mydialog.dismiss();

            e.printStackTrace();
        }
    }

    //获取bungalow行
    public void getListTwo(String farmid,String farmroomid) {
        // Works like getListOne, but calls the rows endpoint and fills mylist2 with Id/RowName
        // pairs. A non-"1000" or malformed reply leaves mylist2 empty.
        final Dialog mydialog = MyProgress.getDialogs(InstallAdressActivity.this);
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FarmId",farmid);
            jsonObject.put("FarmRoomId",farmroomid);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetFarmPoultryBungalowDetailsRows", jsonObject.toString(),
                    InstallAdressActivity.this, new CallBackUtil.CallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            MyLog.i("wang", "打印GetFarmPoultryBungalowDetailsRows");
                            mydialog.dismiss();
                            Utils.MyToast(InstallAdressActivity.this, getResources().getString(R.string.network_error));
                        }

                        @Override
                        public void onResponse(String response) {
                            mydialog.dismiss();
                            MyLog.i("wang", "打印GetFarmPoultryBungalowDetailsRows"+response);
                            try {
                                mylist2.clear();
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getString("Code").equals("1000")) {
                                    JSONArray jsonarray = jsonObject.getJSONArray("Data");
                                    for (int i = 0; i < jsonarray.length(); i++) {
                                        JSONObject myObject = jsonarray.getJSONObject(i);
                                        UsuallyEmpty ue = new UsuallyEmpty();
                                        ue.setId(myObject.getString("Id"));
                                        ue.setName(myObject.getString("RowName"));
                                        mylist2.add(ue);
                                    }
                                } else {
                                    Utils.MyToast(InstallAdressActivity.this, getResources().getString(R.string.network_error));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }catch (Exception e){
            mydialog.dismiss();

            e.printStackTrace();
        }
    }
    //获取poultry列
    public void getListThree(String farmid,String farmroomid) {
        // Fetches the first poultry level into mylist3. The server's "Cols" list is shown as rows
        // here, and its ids become RoomCol3, which setKeep sends as ColId.
        final Dialog mydialog = MyProgress.getDialogs(InstallAdressActivity.this);
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FarmId",farmid);
            jsonObject.put("FarmRoomId",farmroomid);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetFarmPoultryRoomCols", jsonObject.toString(),
                    InstallAdressActivity.this, new CallBackUtil.CallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            MyLog.i("wang", "打印GetFarmPoultryRoomCols");
                            mydialog.dismiss();
                            Utils.MyToast(InstallAdressActivity.this, getResources().getString(R.string.network_error));
                        }

                        @Override
                        public void onResponse(String response) {
                            mydialog.dismiss();
                            MyLog.i("wang", "打印GetFarmPoultryRoomCols"+response);
                            try {
                                mylist3.clear();
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getString("Code").equals("1000")) {
                                    JSONArray jsonarray = jsonObject.getJSONArray("Data");
                                    for (int i = 0; i < jsonarray.length(); i++) {
                                        JSONObject myObject = jsonarray.getJSONObject(i);
                                        UsuallyEmpty ue = new UsuallyEmpty();
                                        ue.setId(myObject.getString("Id"));
                                        // For any language other than "zh-CN", the Chinese
                                        // character in ColName is replaced by "Row No.". Example:
                                        // a ColName of "3列" shows as "3Row No.".
                                        if(MyTabbar.getLanguage(InstallAdressActivity.this).equals("zh-CN")) {
                                            ue.setName(myObject.getString("ColName"));
                                        }else {
                                            ue.setName(myObject.getString("ColName").replace("列","Row No."));
                                        }
                                        mylist3.add(ue);
                                    }
                                } else {
                                    Utils.MyToast(InstallAdressActivity.this, getResources().getString(R.string.network_error));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }catch (Exception e){
            mydialog.dismiss();

            e.printStackTrace();
        }
    }
    //获取poultry机组
    public void getListFour(String farmid,String farmroomid,String ColId) {
        // Adds the chosen row as ColId and fills mylist4 from the "Layers" endpoint. The display
        // name is the LayerId field and the id is Id, which becomes RoomCol4 and is sent as RowId.
        final Dialog mydialog = MyProgress.getDialogs(InstallAdressActivity.this);
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FarmId",farmid);
            jsonObject.put("FarmRoomId",farmroomid);
            jsonObject.put("ColId",ColId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetFarmPoultryRoomLayers", jsonObject.toString(),
                    InstallAdressActivity.this, new CallBackUtil.CallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            MyLog.i("wang", "打印GetFarmPoultryRoomLayers");
                            mydialog.dismiss();
                            Utils.MyToast(InstallAdressActivity.this, getResources().getString(R.string.network_error));
                        }

                        @Override
                        public void onResponse(String response) {
                            mydialog.dismiss();
                            MyLog.i("wang", "打印GetFarmPoultryRoomLayers"+response);
                            try {
                                mylist4.clear();
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getString("Code").equals("1000")) {
                                    JSONArray jsonarray = jsonObject.getJSONArray("Data");
                                    for (int i = 0; i < jsonarray.length(); i++) {
                                        JSONObject myObject = jsonarray.getJSONObject(i);
                                        UsuallyEmpty ue = new UsuallyEmpty();
                                        ue.setId(myObject.getString("Id"));
                                        ue.setName(myObject.getString("LayerId"));
                                        mylist4.add(ue);
                                    }
                                } else {
                                    Utils.MyToast(InstallAdressActivity.this, getResources().getString(R.string.network_error));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }catch (Exception e){
            mydialog.dismiss();

            e.printStackTrace();
        }
    }
    //获取poultry多层笼
    public void getListFive(String farmid,String farmroomid,String ColId,String LayerId) {
        // Sends row and unit as ColId and LayerId, and fills mylist5 with Id/CageName pairs. A
        // chosen id becomes RoomCol5, which is sent as CageId.
        final Dialog mydialog = MyProgress.getDialogs(InstallAdressActivity.this);
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FarmId",farmid);
            jsonObject.put("FarmRoomId",farmroomid);
            jsonObject.put("ColId",ColId);
            jsonObject.put("LayerId",LayerId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetFarmPoultryRoomCages", jsonObject.toString(),
                    InstallAdressActivity.this, new CallBackUtil.CallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {
                            MyLog.i("wang", "打印GetFarmPoultryRoomCages");
                            mydialog.dismiss();
                            Utils.MyToast(InstallAdressActivity.this, getResources().getString(R.string.network_error));
                        }

                        @Override
                        public void onResponse(String response) {
                            mydialog.dismiss();
                            MyLog.i("wang", "打印GetFarmPoultryRoomCages"+response);
                            try {
                                mylist5.clear();
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getString("Code").equals("1000")) {
                                    JSONArray jsonarray = jsonObject.getJSONArray("Data");
                                    for (int i = 0; i < jsonarray.length(); i++) {
                                        JSONObject myObject = jsonarray.getJSONObject(i);
                                        UsuallyEmpty ue = new UsuallyEmpty();
                                        ue.setId(myObject.getString("Id"));
                                        ue.setName(myObject.getString("CageName"));
                                        mylist5.add(ue);
                                    }
                                } else {
                                    Utils.MyToast(InstallAdressActivity.this, getResources().getString(R.string.network_error));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }catch (Exception e){
            mydialog.dismiss();

            e.printStackTrace();
        }
    }


    //获取所有的农场
    public void setfarmer(String userid) {
        // Posts UserId with no progress dialog. The reply's Data is an object whose FarmList array
        // gives the FarmName/Id pairs. Parse errors are swallowed; because the list is cleared
        // before the loop, a mid-loop failure leaves only the farms added so far.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UserId", userid);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/device/GetBrandFarmAndUserDropDownList", jsonObject.toString(),
                    InstallAdressActivity.this, new CallBackUtil.CallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {

                            MyLog.i("wang", "GetBrandFarmAndUserDropDownList接口调用失败" + e.toString());
                            Utils.MyToast(InstallAdressActivity.this, getResources().getString(R.string.network_error));

                        }

                        @Override
                        public void onResponse(String response) {
                            MyLog.i("wang", "GetBrandFarmAndUserDropDownList接口调用成功" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getString("Code").equals("1000")) {
                                    JSONObject data = jsonObject.getJSONObject("Data");
                                    // Unlike the position lists, the farm list is
                                    // cleared only on a "1000" reply. A failed reply keeps the
                                    // earlier entries.
                                    farmerlist.clear();
                                    JSONArray farmlist = data.getJSONArray("FarmList");
                                    for (int i = 0; i < farmlist.length(); i++) {
                                        JSONObject farm = (JSONObject) farmlist.get(i);
                                        UsuallyEmpty ue = new UsuallyEmpty();
                                        ue.setName(farm.getString("FarmName"));
                                        ue.setId(farm.getString("Id"));
                                        farmerlist.add(ue);
                                    }

                                } else {
                                    Utils.MyToast(InstallAdressActivity.this, getResources().getString(R.string.network_error));
                                }
                            } catch (Exception e) {
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取温室(bungalow和poultry)
    public void setRooml(String farmid) {
        // The list is cleared before the request is sent. While the request is pending, or after
        // it fails, the greenhouse picker shows only the data-empty toast rather than the previous
        // farm's greenhouses.
        tunglist.clear();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FarmId", farmid);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/device/GetFarmRoomListByFarmId", jsonObject.toString(),
                    InstallAdressActivity.this, new CallBackUtil.CallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {

                            MyLog.i("wang", "GetFarmRoomListByFarmId接口调用失败" + e.toString());
                            Utils.MyToast(InstallAdressActivity.this, getResources().getString(R.string.network_error));

                        }

                        @Override
                        public void onResponse(String response) {
                            MyLog.i("wang", "GetFarmRoomListByFarmId接口调用成功" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getString("Code").equals("1000")) {
                                    // On success Data is an array of FRC_Name/Id/FarmingMethod
                                    // entries. Parse errors are swallowed and keep whatever
                                    // entries were added before the error.
                                    tunglist.clear();
                                    JSONArray roomlist = jsonObject.getJSONArray("Data");
                                    for (int i = 0; i < roomlist.length(); i++) {
                                        JSONObject room = (JSONObject) roomlist.get(i);
                                        UsuallyEmpty ue = new UsuallyEmpty();
                                        ue.setName(room.getString("FRC_Name"));
                                        ue.setId(room.getString("Id"));
                                        ue.setUsually1(room.getString("FarmingMethod")); //农场类型（0=Bungalow）（1=Poultry）
                                        tunglist.add(ue);
                                    }

                                } else {
                                    Utils.MyToast(InstallAdressActivity.this, getResources().getString(R.string.network_error));
                                }
                            } catch (Exception e) {
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //点击保存
    public void setKeep(String deviceid,String devicename,String farmerid,String tungid,
                        String ManualAuto,String Installer,String InstallerContact,String InstallDate) {
        // Builds the full install record. Unchosen RoomCol values go out as "". Example: a poultry
        // greenhouse with row r, unit u and cage c, with no section or side/top, sends ColId=r,
        // RowId=u, CageId=c, Section="", CageAround="".
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("DeviceId", deviceid);
            jsonObject.put("DeviceName", devicename);
            jsonObject.put("FarmId", farmerid);
            jsonObject.put("FarmRoomId", tungid);
            jsonObject.put("AutoManual", ManualAuto);
            jsonObject.put("Installer", Installer);
            jsonObject.put("InstallerContact", InstallerContact);
            jsonObject.put("InstallDate", InstallDate);
            // This branch follows the last greenhouse kind picked. The bungalow keys carry only
            // the column and row; the poultry keys carry all five values.
            if(FarmingMethod==0){
                jsonObject.put("ColId", RoomCol1);
                jsonObject.put("RowId", RoomCol2);
            }else {
                jsonObject.put("ColId", RoomCol3);
                jsonObject.put("RowId", RoomCol4);
                jsonObject.put("CageId", RoomCol5);
                jsonObject.put("Section", RoomCol6);
                jsonObject.put("CageAround", RoomCol7);
            }


            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Device/UpdateDeviceCustomerInstaller", jsonObject.toString(),
                    InstallAdressActivity.this, new CallBackUtil.CallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {

                            MyLog.i("wang", "UpdateDeviceCustomerInstaller接口调用失败" + e.toString());
                            Utils.MyToast(InstallAdressActivity.this, getResources().getString(R.string.network_error));

                        }

                        @Override
                        public void onResponse(String response) {
                            MyLog.i("wang", "UpdateDeviceCustomerInstaller接口调用成功" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Only a "1000" reply confirms and closes the screen. Any other
                                // code, or an unparsable reply, shows the network error toast and
                                // keeps the form open.
                                if (jsonObject.getString("Code").equals("1000")) {
                                    Utils.MyToast(InstallAdressActivity.this, getResources().getString(R.string.add_farmer_custom_keepsubmit));
                                    finish();
                                } else {
                                    Utils.MyToast(InstallAdressActivity.this, getResources().getString(R.string.network_error));
                                }
                            } catch (Exception e) {
                                Utils.MyToast(InstallAdressActivity.this, getResources().getString(R.string.network_error));
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //点击保存(type为11时，只按农场保存)
    public void setKeep2(String deviceid,String devicename,String farmerid,
                        String ManualAuto,String Installer,String InstallerContact,String InstallDate) {
        // Sends the farm-level record without FarmRoomId or any position keys, and posts to the
        // URLKINGHOO1 base instead of URLKINGHOO5. An unparsable reply is swallowed with no toast.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("DeviceId", deviceid);
            jsonObject.put("DeviceName", devicename);
            jsonObject.put("FarmId", farmerid);
            jsonObject.put("AutoManual", ManualAuto);
            jsonObject.put("Installer", Installer);
            jsonObject.put("InstallerContact", InstallerContact);
            jsonObject.put("InstallDate", InstallDate);


            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Device/UpdateDeviceCustomerInstallerForFarm", jsonObject.toString(),
                    InstallAdressActivity.this, new CallBackUtil.CallBackString() {
                        @Override
                        public void onFailure(Call call, Exception e) {

                            MyLog.i("wang", "UpdateDeviceCustomerInstallerForFarm接口调用失败" + e.toString());
                            Utils.MyToast(InstallAdressActivity.this, getResources().getString(R.string.network_error));

                        }

                        @Override
                        public void onResponse(String response) {
                            MyLog.i("wang", "UpdateDeviceCustomerInstallerForFarm接口调用成功" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getString("Code").equals("1000")) {
                                    Utils.MyToast(InstallAdressActivity.this, getResources().getString(R.string.add_farmer_custom_keepsubmit));
                                    finish();
                                } else {
                                    Utils.MyToast(InstallAdressActivity.this, getResources().getString(R.string.network_error));
                                }
                            } catch (Exception e) {
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //pickview日期
    private void getdialogdate() {
        // The soft keyboard is hidden first, using the decor view's window token, so the picker is
        // not covered by the keyboard left open from the text fields.
        View view = this.getWindow().peekDecorView();
        InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);

        Calendar startdate = Calendar.getInstance();
        Calendar enddate = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1: a MONTH value of 2 gives "3". The string has
        // no time part, so parsing it back sets enddate to midnight today, and that becomes the
        // latest selectable day.
        String date = enddate.get(Calendar.YEAR) + "-" + (enddate.get(Calendar.MONTH) + 1) + "-" + enddate.get(Calendar.DAY_OF_MONTH);
        MyLog.i("wang", "打印endtime" + date);
        try {
            // The pattern "yyyy-M-d" accepts both the unpadded today string and the padded start
            // string. A ParseException only leaves the calendar at the current instant.
            enddate.setTime(new SimpleDateFormat("yyyy-M-d").parse(date));
            startdate.setTime(new SimpleDateFormat("yyyy-M-d").parse("1900-01-10"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The picker opens on today, allows only days from the fixed start up to today, and writes
        // the chosen day into install_datename, which save validates and sends as InstallDate.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // getTime pads the month and day to two digits. Example: month 3, day 2 becomes
                // "03-02" after the year.
                String time = getTime(date);
                install_datename.setText(time);

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText(getResources().getString(R.string.mydata_cancel))//取消按钮文字
                .setSubmitText(getResources().getString(R.string.mydata_confirm))//确认按钮文字
                .setDate(enddate)
                .setRangDate(startdate, enddate)
                .isCenterLabel(false) //是否显示为对齐样式
                .build();
        pvTime.show();

    }

    //格式化日期
    private String getTime(Date date) {
        // A new formatter is created on each call, using the device's default locale and time
        // zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This undoes the registration made in onCreate.
        ActivityCollector.removeActivity(this);   //将此活动移除活动收集器

    }
}
