/*
 * Shows one farm record loaded from the server by the DataId extra and, when the caller grants
 * permission, lets the user switch the screen into edit mode and post the changes back. getMessage
 * fills the views and the shared state (rooms in scalelist, custom tags in scalelist2, PersonList,
 * id, Location, IsActive and the pass-through fields), and keep later reads that state plus the
 * views to build the ModifyFarmInfo request sent by setkeep. The submit button's own text is the
 * mode flag, and setEditSubmit flips every editable view between the two modes at once. Rooms and
 * the address are edited in other screens started for result and merged back in onActivityResult.
 * Choosing a new animal type drops the room list and asks GenerateFarmID for a fresh farm number.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.PersonUserAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.PersonUserEmpty;
import com.cytanex.user.farmerzai.empty.ScaleTwoEmpty;
import com.cytanex.user.farmerzai.empty.ScaleTwoListEmpty;
import com.cytanex.user.farmerzai.empty.SeeFarmerTwoEmpty;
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
 * 修改养殖场信息
 */
public class FarmerUpdateActivity extends MyActivity {
    /**
     * see_new_img1 to see_new_img7 are row markers that setEditSubmit always switches together:
     * the back icon in view mode, the star icon in edit mode.
     */
    private ImageView see_new_img1;
    private ImageView see_new_img2;
    private ImageView see_new_img3;
    private ImageView see_new_img4;
    /**
     * Label of the scale row; getMessage sets it to add_farmer_mode for type 18 and to
     * add_farmer_scale for types 19 and 20.
     */
    private TextView add_farmer_scale;
    private ImageView see_new_img5;
    private ImageView see_new_img6;
    private ImageView see_new_img7;
    /**
     * mode1 holds the cage length, width and height inputs (sent as Cage*), mode2 the area length
     * and width (sent as Area*); each pair is the row plus its companion _l view, always shown or
     * hidden together.
     */
    private LinearLayout see_farmer_mode1, see_farmer_mode2;
    private LinearLayout see_farmer_mode1_l, see_farmer_mode2_l;
    private LinearLayout see_famer_namebottom;

    private ImageView see_farmer_imgtype;
    private ImageView see_farmer_select_addressimg;
    /**
     * Marker beside the room summary: eye in view mode, pencil in edit mode.
     */
    private ImageView see_famer_farmertitleimg;
    private LinearLayout see_farmer_type;
    private LinearLayout see_farmer_region;
    private LinearLayout see_famer_namelinear;
    private LinearLayout see_farmer_scale;
    private TextView see_farmer_id;
    private TextView see_farmer_txttype;
    private EditText see_farmer_ediname;
    private TextView see_farmer_select_address;
    private EditText see_farmer_ediaddress;
    private TextView see_famer_name;
    /**
     * Room summary text, such as "3" followed by the farmer2_scale_Tung suffix; cleared when the
     * room list is replaced or dropped.
     */
    private TextView see_farmer_farmertitle;
    /**
     * Its checked state is mirrored into IsActive by the listener set in init.
     */
    private Switch see_farmer_switch;

    /**
     * Containers of the two custom tag slots; they are made visible when the user enters edit
     * mode.
     */
    private LinearLayout see_farmer_customlin1, see_farmer_customlin2;
    private LinearLayout see_farmer_customlinear, see_farmer_customlinear2;
    private EditText see_farmer_mode1_long, see_farmer_mode1_width, see_farmer_mode1_high;
    private EditText see_farmer_mode2_long, see_farmer_mode2_width;

    /**
     * mode3 holds the house length, width and height inputs (sent as House*); onActivityResult
     * shows it when either the cage or area section is shown.
     */
    private LinearLayout see_farmer_mode3, see_farmer_mode3_l;
    private EditText see_farmer_mode3_long, see_farmer_mode3_width, see_farmer_mode3_high;
    private EditText see_farmer_customedi1, see_farmer_customedi2;
    /**
     * The text of each custom slot button is that slot's state: add_farmer_custom_keep means
     * editable and unsaved, add_farmer_custom_cancel means locked and included in the next save.
     */
    private Button see_farmer_custombtn1;
    private EditText see_farmer_customedi3, see_farmer_customedi4;
    private Button see_farmer_custombtn2;
    /**
     * Its text is the screen mode: see_farmer_edit means view mode, see_farmer_subit means edit
     * mode, and onClick compares against these strings.
     */
    private TextView add_farmer_submit1;
    private SharedPreferences preferences;
    /**
     * Language code from MyTabbar, sent with each GetSingleFarmInfo request so server-side names
     * come back in that language.
     */
    String language;
    private String SuId;
    private TextView titlebar_text;
    private ImageView titlebar_back;
    /**
     * Holds ScaleTwoEmpty items; it is null before the first load and after a type change, and
     * keep refuses to save while it is null or empty.
     */
    private ArrayList scalelist;//二级列表数据源
    /**
     * SeeFarmerTwoEmpty tags from the last load; keep reads only their Id values, the texts are
     * taken from the slot inputs.
     */
    private ArrayList scalelist2 = new ArrayList();//三级列表数据源

    /**
     * Animal type code; 18, 19 and 20 map to the birds, swine and ruminate labels. It is 0 until
     * the first load and is also passed to the room editor.
     */
    private int see_farmer_typeid = 0;
    /**
     * Farm number as last returned by GenerateFarmID; getMessage shows the loaded number through a
     * local variable of the same name, so this field stays "0" until a type is picked.
     */
    private String FarmID = "0";
    /**
     * Director id sent as FK_User_Director; getMessage sets it to "" when the server returns null.
     */
    private String fk_user = "";//责任人id

    /**
     * "1" means active and "2" inactive, matching the switch; filled by getMessage and then kept
     * in step by the switch listener.
     */
    private String IsActive;//状态

    /**
     * Animal total taken from the load response and later from the room editor's result.
     */
    private String TotalAnimalCnt;//总数


    /**
     * Rebuilt on every load; each entry is a PersonUserEmpty whose id is its index in the server
     * list, shown by getDialogCountry.
     */
    private ArrayList PersonList = new ArrayList();//用于后期转换的负责人
    /**
     * Comes from the intent extra; reused to reload after a save and passed to the room editor as
     * farmerid.
     */
    private String DataId;//用于得到猪场数据的
    /**
     * Record Id from the load response, sent back as Id so the server knows which farm to modify.
     */
    private String id;
    private String DirectorSuId;
    /**
     * Position as "longitude,latitude"; loaded raw from the server, replaced by the address
     * picker's result, and sent as Location.
     */
    String Location;
    /**
     * SingleOrDouble_Layout and Sort are copied from the load response and sent back unchanged by
     * setkeep.
     */
    private String SingleOrDouble_Layout;
    private String Sort;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with ActivityCollector here and removed in onDestroy, so the collector only
        // holds this screen while it is alive.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_see_farmer);
        // All view lookups, listeners and the first network load happen in init.
        init();
    }

    private void init() {
        language = MyTabbar.getLanguage(this);
        MyLog.i("wang", "打印language:" + language);
        // The user id is read from the "language" preferences file under the key "Id", defaulting
        // to "" when absent.
        preferences = getSharedPreferences("language", Context.MODE_PRIVATE);
        SuId = preferences.getString("Id", "");
        titlebar_text = findViewById(R.id.titlebar_title);
        titlebar_text.setText(getResources().getString(R.string.Farmer_message));
        titlebar_back = findViewById(R.id.titlebar_back);
        titlebar_back.setOnClickListener(onclick);
        see_new_img1 = findViewById(R.id.see_new_img1);
        see_new_img2 = findViewById(R.id.see_new_img2);
        see_new_img3 = findViewById(R.id.see_new_img3);
        see_new_img4 = findViewById(R.id.see_new_img4);
        see_new_img5 = findViewById(R.id.see_new_img5);
        see_new_img6 = findViewById(R.id.see_new_img6);
        see_new_img7 = findViewById(R.id.see_new_img7);
        see_farmer_mode1 = findViewById(R.id.see_farmer_mode1);
        see_farmer_mode2 = findViewById(R.id.see_farmer_mode2);
        see_farmer_mode1_l = findViewById(R.id.see_farmer_mode1_l);
        see_farmer_mode2_l = findViewById(R.id.see_farmer_mode2_l);
        see_famer_namebottom = findViewById(R.id.see_famer_namebottom);
        add_farmer_scale = findViewById(R.id.add_farmer_scale);
        see_farmer_imgtype = findViewById(R.id.see_farmer_imgtype);
        see_farmer_select_addressimg = findViewById(R.id.see_farmer_select_addressimg);
        see_famer_farmertitleimg = findViewById(R.id.see_famer_farmertitleimg);
        see_farmer_type = findViewById(R.id.see_farmer_type);
        see_farmer_region = findViewById(R.id.see_farmer_region);
        see_famer_namelinear = findViewById(R.id.see_famer_namelinear);
        see_farmer_scale = findViewById(R.id.see_farmer_scale);
        see_farmer_id = findViewById(R.id.see_farmer_id);
        see_farmer_txttype = findViewById(R.id.see_farmer_txttype);
        see_farmer_ediname = findViewById(R.id.see_farmer_ediname);
        see_farmer_select_address = findViewById(R.id.see_farmer_select_address);
        see_farmer_ediaddress = findViewById(R.id.see_farmer_ediaddress);
        see_famer_name = findViewById(R.id.see_famer_name);
        see_farmer_farmertitle = findViewById(R.id.see_farmer_farmertitle);
        see_farmer_switch = findViewById(R.id.see_farmer_switch);
        see_farmer_customlin1 = findViewById(R.id.see_farmer_customlin1);
        see_farmer_customlin2 = findViewById(R.id.see_farmer_customlin2);
        see_farmer_customlinear = findViewById(R.id.see_farmer_customlinear);
        see_farmer_customlinear2 = findViewById(R.id.see_farmer_customlinear2);
        see_farmer_mode1_long = findViewById(R.id.see_farmer_mode1_long);
        see_farmer_mode1_width = findViewById(R.id.see_farmer_mode1_width);
        see_farmer_mode1_high = findViewById(R.id.see_farmer_mode1_high);
        see_farmer_mode2_long = findViewById(R.id.see_farmer_mode2_long);
        see_farmer_mode2_width = findViewById(R.id.see_farmer_mode2_width);
        see_farmer_mode3 = findViewById(R.id.see_farmer_mode3);
        see_farmer_mode3_l = findViewById(R.id.see_farmer_mode3_l);
        see_farmer_mode3_long = findViewById(R.id.see_farmer_mode3_long);
        see_farmer_mode3_width = findViewById(R.id.see_farmer_mode3_width);
        see_farmer_mode3_high = findViewById(R.id.see_farmer_mode3_high);
        // Maps the switch to the IsActive codes sent on save: checked gives "1", unchecked gives
        // "2".
        see_farmer_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    IsActive = "1";
                } else {
                    IsActive = "2";
                }
            }
        });
        see_farmer_customedi1 = findViewById(R.id.see_farmer_customedi1);
        see_farmer_customedi2 = findViewById(R.id.see_farmer_customedi2);
        see_farmer_custombtn1 = findViewById(R.id.see_farmer_custombtn1);
        see_farmer_customedi3 = findViewById(R.id.see_farmer_customedi3);
        see_farmer_customedi4 = findViewById(R.id.see_farmer_customedi4);
        see_farmer_custombtn2 = findViewById(R.id.see_farmer_custombtn2);
        add_farmer_submit1 = findViewById(R.id.add_farmer_submit1);
        add_farmer_submit1.setOnClickListener(onclick);
        see_farmer_region.setOnClickListener(onclick);
        see_famer_namelinear.setOnClickListener(onclick);
        see_farmer_scale.setOnClickListener(onclick);
        see_farmer_type.setOnClickListener(onclick);
        see_farmer_custombtn1.setOnClickListener(onclick);
        see_farmer_custombtn2.setOnClickListener(onclick);
        // This runs after the click listeners are attached because setOnClickListener makes a view
        // clickable again; calling it here locks the region and type rows until the user enters
        // edit mode.
        setEditSubmit(View.GONE, R.mipmap.back, getResources().getString(R.string.see_farmer_edit), false);
        DataId = getIntent().getStringExtra("DataId");
        // The submit button is the only way into edit mode, so hiding it leaves the screen
        // read-only. It is shown only when permissionUpdate is true and IsHaveAuth is "1".
        boolean permissionUpdate = getIntent().getBooleanExtra("permissionUpdate", false);//判断是否有修改权限
        if (!permissionUpdate) {//来判断是否有保存按钮
            add_farmer_submit1.setVisibility(View.GONE);
        } else {//有编辑权限时还要判断是否有足够层级
            String IsHaveAuth = getIntent().getStringExtra("IsHaveAuth");
            if (IsHaveAuth.equals("1")) {
                add_farmer_submit1.setVisibility(View.VISIBLE);
            } else {
                add_farmer_submit1.setVisibility(View.GONE);
            }
        }
        // The views stay empty until GetSingleFarmInfo answers and getMessage fills them.
        getMessage(DataId, language);//传入id获取数据
    }

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Closing here discards any unsaved edits; nothing is posted.
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.see_farmer_region://地区
                    // Opens the address picker with request code 1002; onActivityResult accepts
                    // its answer only with result code 1003. This row is clickable only in edit
                    // mode.
                    Intent intent = new Intent();
                    intent.setClass(FarmerUpdateActivity.this, AddAdressActivity.class);
                    intent.putExtra("address", "1");
                    startActivityForResult(intent, 1002);
                    break;
                case R.id.add_farmer_submit1:
                    // Compares the button text with the resource string to tell the two modes
                    // apart: the first tap enters edit mode, the next tap saves.
                    String edit = add_farmer_submit1.getText().toString().trim();
                    if (edit.equals(getResources().getString(R.string.see_farmer_edit))) {
                        // setEditSubmit always resets the title marker to the eye icon, so the
                        // pencil has to be set after this call.
                        setEditSubmit(View.VISIBLE, R.mipmap.star, getResources().getString(R.string.see_farmer_subit), true);
                        // The custom tag containers become visible only on entering edit mode.
                        see_farmer_customlin1.setVisibility(View.VISIBLE);
                        see_farmer_customlin2.setVisibility(View.VISIBLE);
                        see_farmer_customlinear.setVisibility(View.VISIBLE);
                        see_farmer_customlinear2.setVisibility(View.VISIBLE);
                        see_famer_farmertitleimg.setImageResource(R.mipmap.pencil);
                    } else {
                        keep();
                    }
                    break;
                case R.id.see_famer_namelinear://负责人
                    // With no bound users loaded there is nothing to list, so only a toast is
                    // shown.
                    if (PersonList.size() == 0) {
                        Utils.MyToast(FarmerUpdateActivity.this, getResources().getString(R.string.data_empty));
                    } else {
                        getDialogCountry();
                    }
                    break;
                case R.id.see_farmer_scale://规模
                    // setEditSubmit never changes this row's clickability, so the room editor
                    // opens in both modes; editOrno tells it whether editing is allowed ("0" in
                    // view mode, "1" in edit mode). Its answer comes back with request code 1000
                    // and result code 1001.
                    Intent intent1 = new Intent();
                    intent1.setClass(FarmerUpdateActivity.this, TungListActivity.class);
                    intent1.putExtra("address", "0");
                    intent1.putExtra("farmerid", DataId);
                    intent1.putExtra("farmername", see_farmer_ediname.getText().toString().trim());
                    // Passes the current room list, which may be null after a type change.
                    intent1.putExtra("scalelist", scalelist);
                    intent1.putExtra("see_farmer_typeid", see_farmer_typeid);
                    String edi = add_farmer_submit1.getText().toString().trim();
                    if (edi.equals(getResources().getString(R.string.see_farmer_edit))) {
                        intent1.putExtra("editOrno", "0");
                    } else {
                        intent1.putExtra("editOrno", "1");
                    }
                    startActivityForResult(intent1, 1000);
                    break;
                case R.id.see_farmer_type://类型
                    // The type row is clickable only in edit mode.
                    dialog_type();
                    break;
                case R.id.see_farmer_custombtn1:
                    // Each custom slot button toggles its own pair of inputs between editable and
                    // locked.
                    setcustom(see_farmer_custombtn1, see_farmer_customedi1, see_farmer_customedi2);
                    break;
                case R.id.see_farmer_custombtn2:
                    setcustom(see_farmer_custombtn2, see_farmer_customedi3, see_farmer_customedi4);
                    break;

            }
        }
    };

    private void keep() {//最后点击保存时的所有资料
        // Both JSON arrays are built before any check. Name, address and rooms are then validated
        // in that order, and only the first failing check shows a toast; nothing is sent unless
        // all three pass.
        String name = see_farmer_ediname.getText().toString().trim();
        String address = see_farmer_ediaddress.getText().toString().trim();
        JSONArray array = new JSONArray();//上传的二级数据

        if (scalelist != null) {
            for (int a = 0; a < scalelist.size(); a++) {
                // Each ScaleTwoEmpty becomes one FarmRoomTotalInfo entry, with its rooms nested
                // under FarmRoomChildInfo.
                ScaleTwoEmpty scaletwo = (ScaleTwoEmpty) scalelist.get(a);//提出数据
                try {
                    JSONArray rooms = new JSONArray();
                    if (scaletwo.getTwolist()!=null){
                        for (int b = 0; b < scaletwo.getTwolist().size(); b++) {//内部循环
                            ScaleTwoListEmpty scaletwolist = scaletwo.getTwolist().get(b);

                            JSONObject room = new JSONObject();
                            room.put("Id", scaletwolist.getId());
                            room.put("FarmRoomName", scaletwolist.getNumber1());
                            // An empty count is sent as "0", the reverse of getMessage, which
                            // shows "0" as an empty field; so a blank count with name "A1" is sent
                            // with AnimalChildCount "0".
                            if (scaletwolist.getNumber2().equals("")) {
                                room.put("AnimalChildCount", "0");
                            } else {
                                room.put("AnimalChildCount", scaletwolist.getNumber2());
                            }
                            // FarmingMethod is the room's mode id; getMessage treats "1" as cage
                            // and "0" as area.
                            room.put("FarmingMethod", scaletwolist.getModeid());
                            rooms.put(room);
                        }
                    }
                    Log.i("wang", "打印ssss:" + rooms.toString());
                    JSONObject roomType = new JSONObject();
                    roomType.put("Id", scaletwo.getId());
                    roomType.put("FarmRoomTypeId", scaletwo.getFarmRoomTypeId());
                    roomType.put("AnimalTotalCount", scaletwo.getAnimalTotalCount());
                    // The room count is the size of the nested list, not the stored Number; three
                    // rooms give FarmRoomCount 3.
                    roomType.put("FarmRoomCount", scaletwo.getTwolist().size());
                    roomType.put("FarmRoomChildInfo", rooms);
                    array.put(roomType);
                    Log.i("wang", "打印ssssss:" + array.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        JSONArray customTags = new JSONArray();

        // Tag ids from the last load are reused so the server updates existing tags, and "0" marks
        // a new one. For example, one loaded tag with Id "7" gives Id1 "7" and Id2 "0".
        if (scalelist2.size() == 1) {
            String Id1 = ((SeeFarmerTwoEmpty) scalelist2.get(0)).getId();
            String Id2 = "0";
            customTags = setcustom(Id1, Id2);
        } else if (scalelist2.size() == 2) {
            String Id1 = ((SeeFarmerTwoEmpty) scalelist2.get(0)).getId();
            String Id2 = ((SeeFarmerTwoEmpty) scalelist2.get(1)).getId();
            customTags = setcustom(Id1, Id2);
        } else {
            String Id1 = "0";
            String Id2 = "0";
            customTags = setcustom(Id1, Id2);
        }

        // name is already trimmed, so a name of only spaces fails here as well.
        if (name.toString().trim().equals("")) {
            Utils.MyToast(this, getResources().getString(R.string.add_farmer_custom_keephost3));
        } else {
            if (address.equals("")) {
                Utils.MyToast(this, getResources().getString(R.string.add_farmer_custom_keephost5));
            } else {
                // scalelist is null after a type change until the room editor returns a new list.
                if (scalelist == null) {
                    Utils.MyToast(this, getResources().getString(R.string.add_farmer_custom_keephost7));
                } else {
                    if (scalelist.size() == 0) {
                        Utils.MyToast(this, getResources().getString(R.string.add_farmer_custom_keephost7));
                    } else {
                        see_farmer_mode1_long = findViewById(R.id.see_farmer_mode1_long);
                        see_farmer_mode1_width = findViewById(R.id.see_farmer_mode1_width);
                        see_farmer_mode1_high = findViewById(R.id.see_farmer_mode1_high);
                        see_farmer_mode2_long = findViewById(R.id.see_farmer_mode2_long);
                        see_farmer_mode2_width = findViewById(R.id.see_farmer_mode2_width);
                        // Dimension texts are sent as typed; the server receives empty strings for
                        // blank fields.
                        String modelong = see_farmer_mode1_long.getText().toString().trim();
                        String modewidth = see_farmer_mode1_width.getText().toString().trim();
                        String modehigh = see_farmer_mode1_high.getText().toString().trim();
                        String modelong2 = see_farmer_mode2_long.getText().toString().trim();
                        String modewidth2 = see_farmer_mode2_width.getText().toString().trim();

                        // setkeep sends these as HouseHigh, HouseLong and HouseWide, which matches how
                        // getMessage fills these fields.
                        String modehigh3 = see_farmer_mode3_high.getText().toString().trim();
                        String modelong3 = see_farmer_mode3_long.getText().toString().trim();
                        String modewidth3 = see_farmer_mode3_width.getText().toString().trim();
                        // Location, fk_user and IsActive are taken from the fields as last set by
                        // the load, the address picker and the switch.
                        setkeep(name, address, Location, fk_user, IsActive,
                                array, customTags, modelong, modewidth, modehigh, modelong2, modewidth2, modehigh3, modelong3, modewidth3);
                    }
                }

            }
        }
    }

    public void setkeep(final String name, final String address, final String location,
                        final String fk_user, final String isactive, final JSONArray array, final JSONArray customTags, final String modelong,
                        final String modewidth, final String modehigh, final String modelong2, final String modewidth2,
                        final String modehigh3, final String modelong3, final String modewidth3) {
        // The progress dialog is dismissed on each exit path: failure, response, and a JSON error
        // while building the request.
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject MessageJson = new JSONObject();
            MessageJson.put("FarmName", name);
            MessageJson.put("Address", address);
            MessageJson.put("Location", location);
            MessageJson.put("FK_User_Director", fk_user);
            MessageJson.put("IsActive", isactive);
            // array and customTags come from keep, already built from scalelist and the custom
            // slots.
            MessageJson.put("FarmRoomTotalInfo", array);
            MessageJson.put("CustomTag", customTags);
            MessageJson.put("SingleOrDouble_Layout", SingleOrDouble_Layout);
            MessageJson.put("Sort", Sort);
            // id is only set by getMessage, so a save before the first load succeeds would send no
            // record Id.
            MessageJson.put("Id", id);
            MessageJson.put("CageLong", modelong);
            MessageJson.put("CageWide", modewidth);
            MessageJson.put("CageHigh", modehigh);
            MessageJson.put("AreaLong", modelong2);
            MessageJson.put("AreaWide", modewidth2);

            MessageJson.put("HouseHigh", modehigh3);
            MessageJson.put("HouseLong", modelong3);
            MessageJson.put("HouseWide", modewidth3);
            // The request body is the JSON text of MessageJson, posted to api/Farm/ModifyFarmInfo;
            // the callbacks below handle the reply.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/ModifyFarmInfo", MessageJson.toString(), FarmerUpdateActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "打印GetFarmRoomTypeerror");
                    mydialog.dismiss();
                    Utils.MyToast(FarmerUpdateActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "打印CreateFarm" + response);
                    try {
                        JSONObject json = new JSONObject(response);
                        String Code = json.getString("Code");
                        // Code "1000" is success: the screen goes back to view mode and reloads
                        // from the server, so it shows the saved state rather than the local
                        // input.
                        if (Code.equals("1000")) {
                            MyLog.i("wang", "打印CreateFarm" + DataId);
                            setEditSubmit(View.GONE, R.mipmap.back, getResources().getString(R.string.see_farmer_edit), false);
                            see_famer_farmertitleimg.setImageResource(R.mipmap.eye);
                            // A slot whose button still reads keep was not locked, so setcustom
                            // left it out of the request; its unsaved input is cleared to match.
                            if (see_farmer_custombtn1.getText().toString().trim().equals(getResources().getString(R.string.add_farmer_custom_keep))) {
                                see_farmer_customedi1.setText("");
                                see_farmer_customedi2.setText("");
                            }
                            if (see_farmer_custombtn2.getText().toString().trim().equals(getResources().getString(R.string.add_farmer_custom_keep))) {
                                see_farmer_customedi3.setText("");
                                see_farmer_customedi4.setText("");
                            }
                            Utils.MyToast(FarmerUpdateActivity.this, getResources().getString(R.string.add_farmer_custom_keepsubmit));
                            // Reloading rebuilds scalelist, scalelist2 and all fields from the
                            // server's copy.
                            getMessage(DataId, language);

                        } else if (Code.equals("601")) {
                            // Code "601" only shows a toast; the screen stays in edit mode so the
                            // input can be changed and saved again.
                            Utils.MyToast(FarmerUpdateActivity.this, getResources().getString(R.string.farmer_details_bigtung));
                        } else if (Code.equals("602")) {
                            // Codes "602" and "603" show their own messages and close the screen.
                            Utils.MyToast(FarmerUpdateActivity.this, getResources().getString(R.string.tung_list_toast_delete1));
                            finish();
                        } else if (Code.equals("603")) {
                            Utils.MyToast(FarmerUpdateActivity.this, getResources().getString(R.string.tung_list_toast_delete2));
                            finish();
                        } else {
                            Utils.MyToast(FarmerUpdateActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (JSONException e) {
            mydialog.dismiss();
            e.printStackTrace();
        }

    }

    private void dialog_type() {
        // Type picker shown as a dialog sized to the full screen; each choice replaces the type,
        // drops the rooms and requests a new farm number.
        LinearLayout dialog_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_add_farmer_type, null);
        final Dialog zhiding_dialog = new Dialog(this, R.style.dialognull);
        zhiding_dialog.setCancelable(true);
        zhiding_dialog.setCanceledOnTouchOutside(true);
        zhiding_dialog.setContentView(dialog_layout);
        int dialogwidth = Utils.getWidth(this);
        int dialogheight = Utils.getHeight(this);
        ViewGroup.LayoutParams params = dialog_layout.getLayoutParams();
        // Width and height are set from the screen size taken by Utils.getWidth and
        // Utils.getHeight.
        params.width = dialogwidth;
        params.height = dialogheight;
        dialog_layout.setLayoutParams(params);
        zhiding_dialog.show();
        LinearLayout add_farmer_swine = dialog_layout.findViewById(R.id.add_farmer_swine);
        LinearLayout add_farmer_birds = dialog_layout.findViewById(R.id.add_farmer_birds);
        LinearLayout add_farmer_ruminate = dialog_layout.findViewById(R.id.add_farmer_ruminate);
        TextView selfcamera_text1 = dialog_layout.findViewById(R.id.selfcamera_text1);
        TextView selfcamera_text2 = dialog_layout.findViewById(R.id.selfcamera_text2);
        // The current type is found by matching the label text against the three resource strings,
        // so a label that matches none leaves every option unhighlighted.
        if (see_farmer_txttype.getText().toString().trim().equals(getResources().getString(R.string.add_farmer_swine))) {
            add_farmer_swine.setBackgroundResource(R.mipmap.bulebackground);
        } else if (see_farmer_txttype.getText().toString().trim().equals(getResources().getString(R.string.add_farmer_birds))) {
            add_farmer_birds.setBackgroundResource(R.mipmap.bulebackground);
        } else if (see_farmer_txttype.getText().toString().trim().equals(getResources().getString(R.string.add_farmer_ruminate))) {
            add_farmer_ruminate.setBackgroundResource(R.mipmap.bulebackground);
        }
        add_farmer_swine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing swine sets type 19; the rooms belong to the old type, so scalelist
                // becomes null and the summary is cleared until the room editor returns a new
                // list.
                see_farmer_txttype.setText(getResources().getString(R.string.add_farmer_swine));
                zhiding_dialog.dismiss();
                see_farmer_typeid = 19;
                scalelist = null;
                see_farmer_farmertitle.setText("");
                // The current FarmID field goes along with the new type; the answer replaces both
                // the field and the shown number.
                getFarmerId(see_farmer_typeid + "", FarmID);
            }
        });
        add_farmer_birds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing birds sets type 18, with the same reset of rooms and summary as the
                // swine option.
                see_farmer_txttype.setText(getResources().getString(R.string.add_farmer_birds));
                zhiding_dialog.dismiss();
                see_farmer_typeid = 18;
                scalelist = null;
                see_farmer_farmertitle.setText("");
                getFarmerId(see_farmer_typeid + "", FarmID);
            }
        });
        add_farmer_ruminate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing ruminate sets type 20, with the same reset of rooms and summary as the
                // swine option.
                see_farmer_txttype.setText(getResources().getString(R.string.add_farmer_ruminate));
                zhiding_dialog.dismiss();
                see_farmer_typeid = 20;
                scalelist = null;
                see_farmer_farmertitle.setText("");
                getFarmerId(see_farmer_typeid + "", FarmID);
            }
        });
        selfcamera_text1.setOnClickListener(new View.OnClickListener() {
            // Both text buttons only close the dialog and change nothing.
            @Override
            public void onClick(View v) {
                zhiding_dialog.dismiss();
            }
        });
        selfcamera_text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhiding_dialog.dismiss();
            }
        });
    }

    /**
     * One switch for both modes. Vis shows or hides the address arrow and the custom slot buttons,
     * ImgResoure sets the row markers, Edit becomes the submit text (the mode flag), and isbool
     * decides which inputs can be used.
     */
    private void setEditSubmit(int Vis, int ImgResoure, String Edit, boolean isbool) {
        see_new_img1.setImageResource(ImgResoure);
        see_new_img2.setImageResource(ImgResoure);
        see_new_img3.setImageResource(ImgResoure);
        see_new_img4.setImageResource(ImgResoure);
        see_new_img5.setImageResource(ImgResoure);
        see_new_img6.setImageResource(ImgResoure);
        see_new_img7.setImageResource(ImgResoure);
        see_farmer_select_addressimg.setVisibility(Vis);
        // The title marker is always reset to the eye here; callers that want the pencil set it
        // afterwards.
        see_famer_farmertitleimg.setImageResource(R.mipmap.eye);
        see_farmer_custombtn1.setVisibility(Vis);
        see_farmer_custombtn2.setVisibility(Vis);
        add_farmer_submit1.setText(Edit);
        // Only the region and type rows are toggled; the scale and director rows stay clickable in
        // both modes.
        see_farmer_region.setClickable(isbool);
        see_farmer_type.setClickable(isbool);
        // An EditText that is not focusable cannot be typed into, which is what keeps every input
        // read-only in view mode. Each requestFocus replaces the one before, and in view mode they
        // do nothing because the views are not focusable.
        see_farmer_customedi1.setFocusable(isbool);
        see_farmer_customedi1.setFocusableInTouchMode(isbool);
        see_farmer_customedi1.requestFocus();
        see_farmer_customedi2.setFocusable(isbool);
        see_farmer_customedi2.setFocusableInTouchMode(isbool);
        see_farmer_customedi2.requestFocus();
        see_farmer_customedi3.setFocusable(isbool);
        see_farmer_customedi3.setFocusableInTouchMode(isbool);
        see_farmer_customedi3.requestFocus();
        see_farmer_customedi4.setFocusable(isbool);
        see_farmer_customedi4.setFocusableInTouchMode(isbool);
        see_farmer_customedi4.requestFocus();

        see_farmer_ediaddress.setFocusable(isbool);
        see_farmer_ediaddress.setFocusableInTouchMode(isbool);
        see_farmer_ediaddress.requestFocus();
        see_farmer_ediname.setFocusable(isbool);
        see_farmer_ediname.setFocusableInTouchMode(isbool);
        see_farmer_ediname.requestFocus();
        // Disabling the switch keeps IsActive fixed in view mode.
        see_farmer_switch.setEnabled(isbool);

        see_farmer_mode1_long.setFocusable(isbool);
        see_farmer_mode1_long.setFocusableInTouchMode(isbool);
        see_farmer_mode1_long.requestFocus();
        see_farmer_mode1_width.setFocusable(isbool);
        see_farmer_mode1_width.setFocusableInTouchMode(isbool);
        see_farmer_mode1_width.requestFocus();
        see_farmer_mode1_high.setFocusable(isbool);
        see_farmer_mode1_high.setFocusableInTouchMode(isbool);
        see_farmer_mode1_high.requestFocus();

        see_farmer_mode2_long.setFocusable(isbool);
        see_farmer_mode2_long.setFocusableInTouchMode(isbool);
        see_farmer_mode2_long.requestFocus();
        see_farmer_mode2_width.setFocusable(isbool);
        see_farmer_mode2_width.setFocusableInTouchMode(isbool);
        see_farmer_mode2_width.requestFocus();

        see_farmer_mode3_long.setFocusable(isbool);
        see_farmer_mode3_long.setFocusableInTouchMode(isbool);
        see_farmer_mode3_long.requestFocus();
        see_farmer_mode3_width.setFocusable(isbool);
        see_farmer_mode3_width.setFocusableInTouchMode(isbool);
        see_farmer_mode3_width.requestFocus();

        see_farmer_mode3_high.setFocusable(isbool);
        see_farmer_mode3_high.setFocusableInTouchMode(isbool);
        see_farmer_mode3_high.requestFocus();
        // Edit mode gives the dimension inputs a gray rounded frame; view mode removes it so they
        // read as plain text.
        if (isbool) {
            see_farmer_mode1_long.setBackground(getDrawable(R.drawable.radius_gray_x15));
            see_farmer_mode1_width.setBackground(getDrawable(R.drawable.radius_gray_x15));
            see_farmer_mode1_high.setBackground(getDrawable(R.drawable.radius_gray_x15));
            see_farmer_mode2_long.setBackground(getDrawable(R.drawable.radius_gray_x15));
            see_farmer_mode2_width.setBackground(getDrawable(R.drawable.radius_gray_x15));
            see_farmer_mode3_long.setBackground(getDrawable(R.drawable.radius_gray_x15));
            see_farmer_mode3_width.setBackground(getDrawable(R.drawable.radius_gray_x15));
            see_farmer_mode3_high.setBackground(getDrawable(R.drawable.radius_gray_x15));
        } else {
            see_farmer_mode1_long.setBackground(null);
            see_farmer_mode1_width.setBackground(null);
            see_farmer_mode1_high.setBackground(null);
            see_farmer_mode2_long.setBackground(null);
            see_farmer_mode2_width.setBackground(null);
            see_farmer_mode3_long.setBackground(null);
            see_farmer_mode3_width.setBackground(null);
            see_farmer_mode3_high.setBackground(null);
        }
    }

    public void getMessage(String DataId, String language) {//用于获取第一个界面的数据
        // Posts DataId and Language to api/Farm/GetSingleFarmInfo. On Code "1000" it rewrites
        // every view and the shared state; any other code shows a toast and leaves the previous
        // state in place.
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject MessageJson = new JSONObject();
            MessageJson.put("DataId", DataId);
            MessageJson.put("Language", language);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetSingleFarmInfo", MessageJson.toString(), FarmerUpdateActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "打印GetSingleFarmInfo");
                    mydialog.dismiss();
                    Utils.MyToast(FarmerUpdateActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "打印GetSingleFarmInfo" + response);
                    try {
                        JSONObject json = new JSONObject(response);
                        String Code = json.getString("Code");
                        if (Code.equals("1000")) {
                            JSONObject jsonObject = json.getJSONObject("Data");
                            // These fields are assigned through FarmerUpdateActivity.this because
                            // the method parameters and some locals share names with fields.
                            FarmerUpdateActivity.this.id = jsonObject.getString("Id");
                            FarmerUpdateActivity.this.DirectorSuId = jsonObject.getString("DirectorSuId");
                            // Android's org.json getString turns a JSON null into the text "null",
                            // which is why this and the later checks compare with "null".
                            FarmerUpdateActivity.this.fk_user = DirectorSuId.equals("null") ? "" : DirectorSuId;
                            // This local shadows the FarmID field, so the loaded number is only
                            // shown on screen and the field keeps its earlier value.
                            String FarmID = jsonObject.getString("FarmID");
                            int FarmType = jsonObject.getInt("FarmType");
                            String FarmName = jsonObject.getString("FarmName");
                            JSONObject Area = jsonObject.getJSONObject("Area");
                            String ProvinceId = Area.getString("ProvinceId");
                            String ProvinceName = Area.getString("ProvinceName");
                            // Missing province or city names become "" so the label does not show
                            // the text "null".
                            if (ProvinceName.equals("null")) {
                                ProvinceName = "";
                            }
                            String CityId = Area.getString("CityId");
                            String CityName = Area.getString("CityName");
                            if (CityName.equals("null")) {
                                CityName = "";
                            }
                            String AreaId = Area.getString("AreaId");
                            String AreaName = Area.getString("AreaName");
                            String Address = jsonObject.getString("Address");
                            FarmerUpdateActivity.this.Location = jsonObject.getString("Location");

                            FarmerUpdateActivity.this.SingleOrDouble_Layout = jsonObject.getString("SingleOrDouble_Layout");
                            FarmerUpdateActivity.this.Sort = jsonObject.getString("Sort");
                            String FK_User_DirectorName = jsonObject.getString("FK_User_DirectorName");
                            FarmerUpdateActivity.this.IsActive = jsonObject.getString("IsActive");
                            String FarmLayout = jsonObject.getString("FarmLayout");
                            String CreateTime = jsonObject.getString("CreateTime");
                            FarmerUpdateActivity.this.TotalAnimalCnt = jsonObject.getString("TotalAnimalCnt");

                            String CageHigh = jsonObject.getString("CageHigh");
                            String CageLong = jsonObject.getString("CageLong");
                            String CageWide = jsonObject.getString("CageWide");
                            String AreaLong = jsonObject.getString("AreaLong");
                            String AreaWide = jsonObject.getString("AreaWide");
                            String HouseLong = jsonObject.getString("HouseLong");
                            String HouseWide = jsonObject.getString("HouseWide");
                            String HouseHigh = jsonObject.getString("HouseHigh");
                            // setNull turns the server's -100 markers, and anything that is not a
                            // number, into empty inputs; for example "-100" gives "" and "2.5"
                            // stays "2.5".
                            CageHigh = setNull(CageHigh);
                            CageLong = setNull(CageLong);
                            CageWide = setNull(CageWide);
                            AreaLong = setNull(AreaLong);
                            AreaWide = setNull(AreaWide);
                            HouseLong = setNull(HouseLong);
                            HouseWide = setNull(HouseWide);
                            HouseHigh = setNull(HouseHigh);
                            see_farmer_mode1_long.setText(CageLong);
                            see_farmer_mode1_width.setText(CageWide);
                            see_farmer_mode1_high.setText(CageHigh);
                            see_farmer_mode2_long.setText(AreaLong);
                            see_farmer_mode2_width.setText(AreaWide);

                            see_farmer_mode3_long.setText(HouseLong);
                            see_farmer_mode3_width.setText(HouseWide);
                            see_farmer_mode3_high.setText(HouseHigh);

                            // A fresh list on every load, so a farm without rooms ends with an
                            // empty list rather than null.
                            scalelist = new ArrayList();//给第一次数组初始化
                            //FarmBindUserList(姓名)
                            JSONArray FarmBindUserList = jsonObject.getJSONArray("FarmBindUserList");//FarmBindUserList姓名list
                            PersonList = new ArrayList();//用于转换负责人
                            for (int i = 0; i < FarmBindUserList.length(); i++) {
                                Object Farmer = FarmBindUserList.get(i);
                                PersonUserEmpty personuser = new PersonUserEmpty();
                                // Each bound user arrives as a plain string name; its position in
                                // the list becomes the id.
                                String farmerstr = (String) Farmer;
                                personuser.setId(i + "");
                                personuser.setUserRealName(farmerstr);
                                PersonList.add(personuser);
                            }
                            //FarmRoomTotalInfo(第二个列表数据)
                            String array2string = jsonObject.getString("FarmRoomTotalInfo");
                            // No rooms, given as null or "", leaves scalelist empty.
                            if (array2string.equals("null") || array2string == null || array2string.equals("")) {

                            } else {
                                JSONArray FarmRoomTotalInfo = jsonObject.getJSONArray("FarmRoomTotalInfo");
                                // Rooms of every room type are gathered into this single list.
                                ArrayList scalelist_in = new ArrayList();

                                String Name = "";
                                String Icon = "";
                                String Id = "";
                                String FarmRoomTypeId = "";

                                for (int j = 0; j < FarmRoomTotalInfo.length(); j++) {
                                    JSONObject ScaleJson = FarmRoomTotalInfo.getJSONObject(j);
                                    String roomid = ScaleJson.getString("Id");
                                    String FarmRoomTypeId3 = ScaleJson.getString("FarmRoomTypeId");
                                    String AnimalTotalCount = ScaleJson.getString("AnimalTotalCount");
                                    String FarmRoomChildInfo = ScaleJson.getString("FarmRoomChildInfo");
                                    String FarmRoomCount = ScaleJson.getString("FarmRoomCount");
                                    String FarmRoomTypeName = ScaleJson.getString("FarmRoomTypeName");
                                    String roomicon = ScaleJson.getString("Icon");

                                    // A room type without child rooms gets one placeholder row: Id
                                    // "0", the type name, the type's animal total and mode "0".
                                    if (FarmRoomChildInfo.equals("null") || FarmRoomChildInfo == null || FarmRoomChildInfo.equals("")) {
                                        ScaleTwoListEmpty scaleone = new ScaleTwoListEmpty();
                                        scaleone.setId("0");
                                        scaleone.setNumber1("" + FarmRoomTypeName);
                                        scaleone.setNumber2(AnimalTotalCount);
                                        scaleone.setModeid("0");//已经添加过数据
                                        scalelist_in.add(scaleone);

                                    } else {

                                        JSONArray FarmRoomChildInfo2 = ScaleJson.getJSONArray("FarmRoomChildInfo");
                                        MyLog.i("wang", "array3:" + FarmRoomChildInfo2);
                                        for (int k = 0; k < FarmRoomChildInfo2.length(); k++) {
                                            JSONObject ScaleJson2 = FarmRoomChildInfo2.getJSONObject(k);
                                            String Id2 = ScaleJson2.getString("Id");
                                            String FarmRoomName2 = ScaleJson2.getString("FarmRoomName");
                                            String AnimalChildCount2 = ScaleJson2.getString("AnimalChildCount");
                                            // A child count of "0" is shown as an empty field;
                                            // keep turns it back into "0" on save.
                                            if (AnimalChildCount2.equals("0")) {
                                                AnimalChildCount2 = "";
                                            }
                                            String FarmingMethod2 = ScaleJson2.getString("FarmingMethod");
                                            ScaleTwoListEmpty scaleone2 = new ScaleTwoListEmpty();
                                            scaleone2.setId(Id2);
                                            scaleone2.setNumber1(FarmRoomName2);
                                            scaleone2.setNumber2(AnimalChildCount2);
                                            scaleone2.setModeid(FarmingMethod2);
                                            scalelist_in.add(scaleone2);
                                            // Method "0" shows the area inputs and "1" shows the
                                            // cage inputs. This only ever turns sections on;
                                            // nothing here hides them again.
                                            if (FarmingMethod2.equals("0")) {
                                                see_farmer_mode2.setVisibility(View.VISIBLE);
                                                see_farmer_mode2_l.setVisibility(View.VISIBLE);

                                            } else if (FarmingMethod2.equals("1")) {
                                                see_farmer_mode1.setVisibility(View.VISIBLE);
                                                see_farmer_mode1_l.setVisibility(View.VISIBLE);
                                            }
                                        }

                                    }
                                    // Name, Id, type id and icon of the single combined entry come
                                    // from the first room type only.
                                    if (j == 0) {
                                        Name = FarmRoomTypeName;
                                        Id = roomid;
                                        FarmRoomTypeId = FarmRoomTypeId3;

                                        Icon = roomicon;
                                    }
                                }

                                // All room types are flattened into one ScaleTwoEmpty. For
                                // example, two types with 2 and 3 rooms give one entry with Number
                                // "5", the first type's name, and a five-row list.
                                ScaleTwoEmpty scaletwo = new ScaleTwoEmpty();
                                scaletwo.setName(Name);
                                scaletwo.setNumber("" + scalelist_in.size());
                                scaletwo.setIcon(Icon);
                                scaletwo.setId(Id);
                                scaletwo.setFarmRoomTypeId(FarmRoomTypeId);
                                // The combined entry's animal total is always "0" here; each room
                                // keeps its own count.
                                scaletwo.setAnimalTotalCount("0");
                                scaletwo.setTwolist(scalelist_in);
                                scalelist.add(scaletwo);
                            }
                            //CustomTag(第三个列表数据)
                            scalelist2 = new ArrayList();

                            String array3string = jsonObject.getString("CustomTag");
                            if (array3string.equals("null") || array3string == null || array3string.equals("")) {
                            } else {//有三级
                                JSONArray CustomTag = jsonObject.getJSONArray("CustomTag");
                                for (int p = 0; p < CustomTag.length(); p++) {
                                    JSONObject CustomTagJson = CustomTag.getJSONObject(p);
                                    String Id3 = CustomTagJson.getString("Id");
                                    String TagName3 = CustomTagJson.getString("TagName");
                                    String TagValue3 = CustomTagJson.getString("TagValue");
                                    SeeFarmerTwoEmpty twoempty = new SeeFarmerTwoEmpty();
                                    twoempty.setId(Id3);
                                    twoempty.setName(TagName3);
                                    twoempty.setValue(TagValue3);
                                    scalelist2.add(twoempty);
                                }
                            }
                            // One or two loaded tags are copied into the slots and locked with the
                            // cancel text, which setcustom(String, String) then reads as saved. A
                            // second slot is left untouched when only one tag exists.
                            if (scalelist2.size() == 0) {

                            } else if (scalelist2.size() == 1) {
                                see_farmer_customedi1.setText(((SeeFarmerTwoEmpty) scalelist2.get(0)).getName());
                                see_farmer_customedi2.setText(((SeeFarmerTwoEmpty) scalelist2.get(0)).getValue());
                                see_farmer_custombtn1.setText(getResources().getString(R.string.add_farmer_custom_cancel));
                                see_farmer_custombtn1.setBackgroundColor(getResources().getColor(R.color.mygray));
                                see_farmer_customedi1.setEnabled(false);
                                see_farmer_customedi2.setEnabled(false);

                            } else if (scalelist2.size() == 2) {
                                see_farmer_customedi1.setText(((SeeFarmerTwoEmpty) scalelist2.get(0)).getName());
                                see_farmer_customedi2.setText(((SeeFarmerTwoEmpty) scalelist2.get(0)).getValue());
                                see_farmer_customedi3.setText(((SeeFarmerTwoEmpty) scalelist2.get(1)).getName());
                                see_farmer_customedi4.setText(((SeeFarmerTwoEmpty) scalelist2.get(1)).getValue());
                                see_farmer_custombtn1.setText(getResources().getString(R.string.add_farmer_custom_cancel));
                                see_farmer_custombtn1.setBackgroundColor(getResources().getColor(R.color.mygray));
                                see_farmer_custombtn2.setText(getResources().getString(R.string.add_farmer_custom_cancel));
                                see_farmer_custombtn2.setBackgroundColor(getResources().getColor(R.color.mygray));
                                see_farmer_customedi1.setEnabled(false);
                                see_farmer_customedi2.setEnabled(false);
                                see_farmer_customedi3.setEnabled(false);
                                see_farmer_customedi4.setEnabled(false);
                            }

                            //显示数据
                            see_farmer_id.setText(FarmID);
                            // The type code drives both the type label and the scale row label.
                            see_farmer_typeid = FarmType;
                            if (see_farmer_typeid == 18) {//鸟
                                see_farmer_txttype.setText(getResources().getString(R.string.add_farmer_birds));
                                add_farmer_scale.setText(getResources().getString(R.string.add_farmer_mode));
                            } else if (see_farmer_typeid == 19) {//猪
                                see_farmer_txttype.setText(getResources().getString(R.string.add_farmer_swine));
                                add_farmer_scale.setText(getResources().getString(R.string.add_farmer_scale));
                            } else if (see_farmer_typeid == 20) {//牛;
                                see_farmer_txttype.setText(getResources().getString(R.string.add_farmer_ruminate));
                                add_farmer_scale.setText(getResources().getString(R.string.add_farmer_scale));
                            }
                            see_farmer_ediname.setText(FarmName);
                            see_farmer_select_address.setText(ProvinceName + CityName);
                            see_farmer_ediaddress.setText(Address);
                            // setChecked also fires the switch listener, which writes the same
                            // code back into IsActive.
                            if (IsActive.equals("1")) {
                                see_farmer_switch.setChecked(true);
                            } else if (IsActive.equals("2")) {
                                see_farmer_switch.setChecked(false);
                            }


                            // The summary shows the room count of the last entry that has rooms;
                            // after a load scalelist holds at most one entry.
                            for (int o = 0; o < scalelist.size(); o++) {
                                ScaleTwoEmpty scaletwo = (ScaleTwoEmpty) scalelist.get(o);
                                if (scaletwo.getTwolist().size() > 0) {//有列表就改变
                                    String List = scaletwo.getTwolist().size() + getResources().getString(R.string.farmer2_scale_Tung);
                                    see_farmer_farmertitle.setText(List);
                                }
                            }
                        } else {
                            Utils.MyToast(FarmerUpdateActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (JSONException e) {
            mydialog.dismiss();
            e.printStackTrace();
        }
    }

    private String setNull(String Pb) {//将-100或无法解析的值转换为空字符串
        String a;
        // "-100" gives "", "abc" or "null" gives "" because parsing throws, and "3" stays "3".
        // Comparing with -100 as a float also turns "-100.0" into "".
        try {
            float f = Float.parseFloat(Pb);
            if (f == -100) {
                a = "";
            } else {
                a = Pb;
            }
        } catch (Exception e) {
            a = "";
        }
        return a;
    }

    private void setcustom(Button btn, EditText nameEdit, EditText valueEdit) {//设置自定义
        // The button text decides the action: keep means save this slot, anything else means
        // delete it.
        if (btn.getText().toString().trim().equals(getResources().getString(R.string.add_farmer_custom_keep))) {//点击保存
            String ediname = nameEdit.getText().toString().trim();
            String edivalue = valueEdit.getText().toString().trim();
            // Both name and value are required; the first empty one gets its own toast and the
            // slot stays editable.
            if (ediname.equals("")) {
                Utils.MyToast(this, getResources().getString(R.string.add_farmer_toast_custom));
            } else {
                if (edivalue.equals("")) {
                    Utils.MyToast(this, getResources().getString(R.string.add_farmer_toast_custom2));
                } else {//锁定输入并切换为删除
                    // Locking the inputs and switching to the cancel text marks the slot as saved,
                    // so it is included in the next submit.
                    nameEdit.setEnabled(false);
                    valueEdit.setEnabled(false);
                    btn.setBackgroundResource(R.color.mygray);
                    btn.setText(getResources().getString(R.string.add_farmer_custom_cancel));
                }
            }
        } else {//点击删除
            // Deleting clears and re-enables both inputs and restores the keep text, so the slot
            // is left out of the next submit.
            nameEdit.setFocusable(true);
            nameEdit.setFocusableInTouchMode(true);
            nameEdit.requestFocus();
            nameEdit.setEnabled(true);
            valueEdit.setEnabled(true);
            nameEdit.setText("");
            valueEdit.setText("");
            btn.setBackgroundResource(R.color.myblue);
            btn.setText(getResources().getString(R.string.add_farmer_custom_keep));
        }

    }

    /**
     * Builds the CustomTag array from the slots whose button shows the cancel text, in slot order.
     * For example, if only slot 2 is locked the result is one object with its texts and Id2, and
     * if neither is locked it is an empty array.
     */
    public JSONArray setcustom(String Id1, String Id2) {
        //上传的三级数据Id( 如果新增传入0）)
        String btntxt1 = see_farmer_custombtn1.getText().toString().trim();
        String btntxt2 = see_farmer_custombtn2.getText().toString().trim();
        String Txt = getResources().getString(R.string.add_farmer_custom_cancel);
        if (btntxt1.equals(Txt) && btntxt2.equals(Txt)) {//两个都保存了
            JSONArray array = new JSONArray();
            try {
                JSONObject customojc = new JSONObject();
                customojc.put("TagName", see_farmer_customedi1.getText().toString().trim());
                customojc.put("TagValue", see_farmer_customedi2.getText().toString().trim());
                customojc.put("Id", Id1);
                array.put(customojc);
                JSONObject customojc1 = new JSONObject();
                customojc1.put("TagName", see_farmer_customedi3.getText().toString().trim());
                customojc1.put("TagValue", see_farmer_customedi4.getText().toString().trim());
                customojc1.put("Id", Id2);
                array.put(customojc1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return array;
        } else if (btntxt1.equals(Txt)) {
            JSONArray array = new JSONArray();
            try {
                JSONObject customojc = new JSONObject();
                customojc.put("TagName", see_farmer_customedi1.getText().toString().trim());
                customojc.put("TagValue", see_farmer_customedi2.getText().toString().trim());
                customojc.put("Id", Id1);
                array.put(customojc);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return array;
        } else if (btntxt2.equals(Txt)) {
            JSONArray array = new JSONArray();
            try {

                JSONObject customojc1 = new JSONObject();
                customojc1.put("TagName", see_farmer_customedi3.getText().toString().trim());
                customojc1.put("TagValue", see_farmer_customedi4.getText().toString().trim());
                customojc1.put("Id", Id2);
                array.put(customojc1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return array;
        } else {
            JSONArray array = new JSONArray();
            return array;
        }
    }

    public void getFarmerId(String typeid, String Id) {//得到id
        // Posts the animal type and the current farm number to api/Farm/GenerateFarmID with a
        // progress dialog, dismissed on each path.
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject MessageJson = new JSONObject();
            MessageJson.put("AnimalTypeId", typeid);
            MessageJson.put("FarmID", Id);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GenerateFarmID", MessageJson.toString(), FarmerUpdateActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "打印GenerateFarmID");
                    mydialog.dismiss();
                    Utils.MyToast(FarmerUpdateActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "打印GenerateFarmID" + response);
                    try {
                        JSONObject json = new JSONObject(response);
                        String Code = json.getString("Code");
                        // On success the new number replaces both the field and the shown id; on
                        // any other code the old number stays.
                        if (Code.equals("1000")) {
                            JSONObject jsonObject = json.getJSONObject("Data");
                            FarmID = jsonObject.getString("FarmID");
                            see_farmer_id.setText(FarmID);

                        } else {
                            Utils.MyToast(FarmerUpdateActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (JSONException e) {
            mydialog.dismiss();
            e.printStackTrace();
        }
    }


    private void getDialogCountry() {//负责人列表弹出框
        // Lists the farm's bound users from PersonList in a dialog as wide as the screen.
        LinearLayout dialog_layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_person, null);
        final Dialog zhiding_dialog = new Dialog(this, R.style.dialog);
        zhiding_dialog.setCanceledOnTouchOutside(true);
        zhiding_dialog.setCancelable(true);
        zhiding_dialog.setContentView(dialog_layout);
        int dialogwidth = Utils.getWidth(this);
        int dialogheight = Utils.getHeight(this);
        int zhuangtai = Utils.getZhuangTai(this);
        int offheight = getResources().getDimensionPixelSize(R.dimen.x80);

        //背景布局
        ViewGroup.LayoutParams params1 = dialog_layout.getLayoutParams();
        params1.width = dialogwidth;
        // With more than seven users the dialog height is fixed to the x700 dimension so the list
        // scrolls; otherwise the layout keeps its own height.
        if (PersonList.size() > 7) {
            params1.height = getResources().getDimensionPixelSize(R.dimen.x700);
        }
        dialog_layout.setLayoutParams(params1);
        zhiding_dialog.show();
        TextView item_select = dialog_layout.findViewById(R.id.item_select);
        LinearLayout item_selectlinear = dialog_layout.findViewById(R.id.item_selectlinear);
        // The selection header of the shared dialog layout is hidden here.
        item_select.setVisibility(View.GONE);
        item_selectlinear.setVisibility(View.GONE);
        RecyclerView dialog_person_recycle = dialog_layout.findViewById(R.id.dialog_person_recycle);
        // The adapter is given PersonList itself, as filled by the last load.
        PersonUserAdapter country_adapter = new PersonUserAdapter(R.layout.list_personuser, PersonList);

        dialog_person_recycle.setAdapter(country_adapter);
        country_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // The layout manager is attached after the adapter; RecyclerView lays out rows only once
        // both are set.
        dialog_person_recycle.setLayoutManager(new LinearLayoutManager(this));
        country_adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the room editor's answer (request 1000, result 1001) and the address picker's
        // answer (request 1002, result 1003) are used; any other pairing, such as a back press, is
        // ignored.
        if (resultCode == 1001 && requestCode == 1000) {
            // The editor's list replaces scalelist entirely.
            scalelist = (ArrayList) data.getSerializableExtra("scalelist");

            TotalAnimalCnt = data.getStringExtra("TotalAnimalCnt");
            String mode1 = data.getStringExtra("mode1");
            String mode2 = data.getStringExtra("mode2");
            // A flag of "0" hides that section and any other value shows it: mode1 controls the
            // cage inputs, mode2 the area inputs.
            if (mode1.equals("0")) {
                see_farmer_mode1.setVisibility(View.GONE);
                see_farmer_mode1_l.setVisibility(View.GONE);
            } else {
                see_farmer_mode1.setVisibility(View.VISIBLE);
                see_farmer_mode1_l.setVisibility(View.VISIBLE);
            }
            if (mode2.equals("0")) {
                see_farmer_mode2.setVisibility(View.GONE);
                see_farmer_mode2_l.setVisibility(View.GONE);
            } else {
                see_farmer_mode2.setVisibility(View.VISIBLE);
                see_farmer_mode2_l.setVisibility(View.VISIBLE);
            }

            // The house inputs are hidden only when both flags are "0".
            if (mode1.equals("0") && mode2.equals("0")) {
                see_farmer_mode3.setVisibility(View.GONE);
                see_farmer_mode3_l.setVisibility(View.GONE);
            } else {
                see_farmer_mode3.setVisibility(View.VISIBLE);
                see_farmer_mode3_l.setVisibility(View.VISIBLE);
            }

            // The summary is cleared first so it stays empty when no entry has rooms.
            see_farmer_farmertitle.setText("");
            for (int o = 0; o < scalelist.size(); o++) {
                ScaleTwoEmpty scaletwo = (ScaleTwoEmpty) scalelist.get(o);
                if (scaletwo.getTwolist().size() > 0) {//有列表就改变
                    String List = scaletwo.getTwolist().size() + getResources().getString(R.string.farmer2_scale_Tung);
                    see_farmer_farmertitle.setText(List);
                }
            }
        } else if (resultCode == 1003 && requestCode == 1002) {
            String latitudes = data.getStringExtra("latitudes");
            String longitudes = data.getStringExtra("longitudes");
            String addressname = data.getStringExtra("addressname");
            String Address = data.getStringExtra("Address");
            see_farmer_ediaddress.setText(Address);
            // Stored as longitude then latitude; for example longitudes "113.2" and latitudes
            // "23.1" give "113.2,23.1".
            Location = longitudes + "," + latitudes;
            MyLog.i("wang", "打印location:" + Location + "   " + latitudes);
            see_farmer_select_address.setText(addressname);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        ActivityCollector.removeActivity(this);
    }
}
