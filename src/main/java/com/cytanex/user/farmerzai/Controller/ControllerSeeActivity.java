/*
 * Shows one controller device's saved settings, lets the user switch into an edit mode and sends
 * the changed record back to the server. init reads the "type" extra to choose which rows are
 * shown, starts setfarmer for the farm and manager pickers, and loads the record through
 * getMessage; for types "1" and "11" getMessage only runs after getPolicePerson has filled
 * personList, so saved notifiers can be ticked. Picking a farm reloads its rooms through setRooml,
 * and picking a room resets the position fields and, by the room's farming method, fetches either
 * two independent position lists or a chain of lists fetched one pick at a time. The submit label
 * is the mode flag: in view mode a tap enables the form through setMessage, in edit mode it runs
 * keep, which validates and hands the picked ids held in shared fields to setCreateDevice, whose
 * success returns the form to view mode and reloads it.
 */
package com.cytanex.user.farmerzai.Controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.CompanyTwoActivity;
import com.cytanex.user.farmerzai.MyActivity;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.DoublePublicEmpty;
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

/**
 * All mutable state lives in fields because the shared click listener, the picker dialogs and the
 * network callbacks each read and write it at different times. The ids chosen in dialogs
 * (farmerid, tungid, admiid, RoomCol1 to RoomCol7, collectionid) are what keep and setCreateDevice
 * send, while the TextViews only show the matching names, so a change to one side must be mirrored
 * on the other.
 */
public class ControllerSeeActivity extends MyActivity {

    private ImageView titlebar_back;
    private TextView controllersee_id, titlebar_title,
            controllersee_eui, controllersee_inputbrand, controllersee_inputmodel
            , controllersee_inputadmi, controllersee_inputfarmer, controllersee_inputtung,
            controllersee_inputlonglati, controllersee_inputdata, controllersee_submit;
    private EditText controllersee_inputname, controllersee_inputperson, controllersee_inputphone,
            controllersee_customedi1, controllersee_customedi2, controllersee_customedi3, controllersee_customedi4,
            controllersee_remark;
    private ImageView controllersee_rightimg, controllersee_imgright0, controllersee_left1,
            controllersee_imgright1, controllersee_imgright2, controllersee_imgright3, controllersee_imgright4,
            controllersee_layoustartimg, controllersee_left2, controllersee_left3, controllersee_left4, controllersee_left5,
            controllersee_left6, controllersee_left7,controllersee_left8,controllersee_imgright5,
            controllersee_imgright6,controllersee_imgright7,controllersee_imgright8,controllersee_imgright9,controllersee_imgright10,
            controllersee_imgright11,controllersee_imgright12;
    private LinearLayout controllersee_layoutadmi, controllersee_layoutfarmer, controllersee_layouttung, controllersee_layoutdata,
            controllersee_layoutlonglati, controllersee_customlin, controllersee_customlin1, controllersee__customlin2, controllersee_customlin2;
    private Switch controllersee_layoustartswitch;
    private Button controllersee_custombtn1, controllersee_custombtn2;
    /**
     * Tracks whether the custom tag section is expanded. It starts false, and the
     * controllersee_customlin click flips it and shows or hides the three custom rows to match.
     */
    private Boolean controllersee_select = false;
    /**
     * type comes from the launching Intent and decides row visibility, which loader runs first and
     * part of the validation in keep. language, userid and OrgId are read from MyTabbar in init,
     * and controllerid is the device id sent as DeviceId when loading and as Id when saving.
     */
    private String language, userid, OrgId, controllerid,type;
    /**
     * Holds DoublePublicEmpty entries built by getPolicePerson, where getImage "1" marks a ticked
     * notifier and "0" an unticked one. getMessage ticks the saved notifiers, setReceiver lets the
     * user toggle them, and keep sends the ids of the ticked entries as NotifierList.
     */
    private ArrayList personList = new ArrayList();

    /**
     * Farm choices for the farm picker, filled by setfarmer from the FarmList array with FarmName
     * and Id.
     */
    private ArrayList devicefarmerlist = new ArrayList();
    /**
     * Manager choices for the manager picker, filled by setfarmer from the UserList array with
     * FullName and Id.
     */
    private ArrayList deviceuserlist = new ArrayList();
    /**
     * Room choices for the current farm, refilled by setRooml. Each entry's Usually1 holds that
     * room's FarmingMethod, which a room pick reads to decide which position rows to show and
     * which lists to fetch.
     */
    private ArrayList deviceRoomlist = new ArrayList();
    /**
     * The default "1" is overwritten in keep from the switch state just before saving: "1" when
     * checked, "0" otherwise.
     */
    String IsActive = "1";
    /**
     * Ids behind the farm, manager and room pickers; empty means nothing picked. An empty farmerid
     * blocks the room picker and an empty tungid blocks the first three position pickers, and
     * setCreateDevice sends them as Farm_Id, User_Id_DeviceManager and FarmRoom_Id.
     */
    private String farmerid = "", admiid = "", tungid = "";

    private LinearLayout controllersee_collection, controllersee_collection_linear,controllersee_inputpolice_linear,controllersee_layouttung_linear;
    private TextView controllersee_collection_name,controllersee_inputpoliceperson;
    /**
     * collectionid is the interval currently picked and finalCollectionid the one loaded from the
     * server; getMessage sets both to the same ScanInterval. When they differ, type "1" shows an
     * extra notice before saving and setCreateDevice sends IsUpDataScan "1", otherwise "0".
     */
    private String collectionid = "", finalCollectionid = "";

    private LinearLayout controllersee_numberlist1, controllersee_numberlist2, controllersee_numberlist3, controllersee_numberlist4,
            controllersee_numberlist5,controllersee_layoutpoliceperson,
            controllersee_numberlist6, controllersee_numberlist7;
    private TextView controllersee_numberlist1_text, controllersee_numberlist2_text, controllersee_numberlist3_text,
            controllersee_numberlist4_text, controllersee_numberlist5_text,
            controllersee_numberlist6_text, controllersee_numberlist7_text;
    private ImageView controllersee_left55,controllersee_rightperson;

    /**
     * Option lists for the seven position pickers, one per controllersee_numberlist row in the
     * same order. The first five are filled by getListOne to getListFive; mylist6 and mylist7 are
     * rebuilt locally on each tap of their rows.
     */
    private ArrayList mylist1 = new ArrayList();
    private ArrayList mylist2 = new ArrayList();
    private ArrayList mylist3 = new ArrayList();
    private ArrayList mylist4 = new ArrayList();
    private ArrayList mylist5 = new ArrayList();
    private ArrayList mylist6 = new ArrayList();
    private ArrayList mylist7 = new ArrayList();

    /**
     * Farming method of the chosen room as text. getMessage loads it and a room pick sets it;
     * setCreateDevice sends column and row from RoomCol1 and RoomCol2 when it is "0", and RoomCol3
     * to RoomCol7 for any other value.
     */
    private String FarmingMethod = "";
    /**
     * Ids of the position picks, empty meaning not picked. RoomCol1 and RoomCol2 belong to method
     * "0"; RoomCol3 to RoomCol7 form a chain for method "1" in which picking or clearing one level
     * empties every level after it.
     */
    private String RoomCol1 = "", RoomCol2 = "",RoomCol3="",RoomCol4="",RoomCol5="",RoomCol6="",RoomCol7="";
    /**
     * Loaded from the server as text in getMessage. While it equals "true", each of the first five
     * position pickers asks for confirmation before its list opens.
     */
    private String IsCoord = "false";

    /**
     * Registers the activity with ActivityCollector, then sets the layout; init has to run after
     * setContentView because it looks up every view by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_controller_see);
        init();
    }

    /**
     * Binds views, attaches the shared click listener, applies the type rules and starts the first
     * requests. setMessage(false, ...) runs before any data arrives, so every editable row is
     * already disabled when the loaders fill it.
     */
    private void init() {
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);

        // Several branches below call equals on type, so the launching Intent has to supply the
        // "type" extra.
        type=getIntent().getStringExtra("type");

        controllersee_layoutpoliceperson= (LinearLayout) findViewById(R.id.controllersee_layoutpoliceperson);
        controllersee_left55 = (ImageView) findViewById(R.id.controllersee_left55);
        controllersee_inputpoliceperson = (TextView) findViewById(R.id.controllersee_inputpoliceperson);
        controllersee_rightperson= (ImageView) findViewById(R.id.controllersee_rightperson);

        controllersee_inputpolice_linear = (LinearLayout) findViewById(R.id.controllersee_inputpolice_linear);
        controllersee_layouttung_linear = (LinearLayout) findViewById(R.id.controllersee_layouttung_linear);

        titlebar_title.setText(getResources().getString(R.string.controllerlist_message));
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        controllersee_id = (TextView) findViewById(R.id.controllersee_id);
        controllersee_customlin = (LinearLayout) findViewById(R.id.controllersee_customlin);
        controllersee_customlin1 = (LinearLayout) findViewById(R.id.controllersee_customlin1);
        controllersee__customlin2 = (LinearLayout) findViewById(R.id.controllersee__customlin2);
        controllersee_customlin2 = (LinearLayout) findViewById(R.id.controllersee_customlin2);
        controllersee_rightimg = (ImageView) findViewById(R.id.controllersee_rightimg);
        controllersee_inputname = (EditText) findViewById(R.id.controllersee_inputname);
        controllersee_eui = (TextView) findViewById(R.id.controllersee_eui);
        controllersee_inputbrand = (TextView) findViewById(R.id.controllersee_inputbrand);
        controllersee_inputmodel = (TextView) findViewById(R.id.controllersee_inputmodel);
        controllersee_inputadmi = (TextView) findViewById(R.id.controllersee_inputadmi);
        controllersee_inputfarmer = (TextView) findViewById(R.id.controllersee_inputfarmer);
        controllersee_inputtung = (TextView) findViewById(R.id.controllersee_inputtung);
        controllersee_inputlonglati = (TextView) findViewById(R.id.controllersee_inputlonglati);

        controllersee_inputperson = (EditText) findViewById(R.id.controllersee_inputperson);
        controllersee_inputphone = (EditText) findViewById(R.id.controllersee_inputphone);
        controllersee_layoutadmi = (LinearLayout) findViewById(R.id.controllersee_layoutadmi);
        controllersee_imgright0 = (ImageView) findViewById(R.id.controllersee_imgright0);
        controllersee_imgright1 = (ImageView) findViewById(R.id.controllersee_imgright1);
        controllersee_imgright2 = (ImageView) findViewById(R.id.controllersee_imgright2);
        controllersee_imgright3 = (ImageView) findViewById(R.id.controllersee_imgright3);
        controllersee_imgright4 = (ImageView) findViewById(R.id.controllersee_imgright4);
        controllersee_inputdata = (TextView) findViewById(R.id.controllersee_inputdata);
        controllersee_submit = (TextView) findViewById(R.id.controllersee_submit);

        controllersee_layoutfarmer = (LinearLayout) findViewById(R.id.controllersee_layoutfarmer);
        controllersee_layouttung = (LinearLayout) findViewById(R.id.controllersee_layouttung);
        controllersee_layoutdata = (LinearLayout) findViewById(R.id.controllersee_layoutdata);
        controllersee_layoutlonglati = (LinearLayout) findViewById(R.id.controllersee_layoutlonglati);
        controllersee_layoustartimg = (ImageView) findViewById(R.id.controllersee_layoustartimg);
        controllersee_layoustartswitch = (Switch) findViewById(R.id.controllersee_layoustartswitch);

        controllersee_custombtn1 = (Button) findViewById(R.id.controllersee_custombtn1);
        controllersee_custombtn2 = (Button) findViewById(R.id.controllersee_custombtn2);

        controllersee_customedi1 = (EditText) findViewById(R.id.controllersee_customedi1);
        controllersee_customedi2 = (EditText) findViewById(R.id.controllersee_customedi2);
        controllersee_customedi3 = (EditText) findViewById(R.id.controllersee_customedi3);
        controllersee_customedi4 = (EditText) findViewById(R.id.controllersee_customedi4);

        controllersee_left1 = (ImageView) findViewById(R.id.controllersee_left1);
        controllersee_left2 = (ImageView) findViewById(R.id.controllersee_left2);
        controllersee_left3 = (ImageView) findViewById(R.id.controllersee_left3);
        controllersee_left4 = (ImageView) findViewById(R.id.controllersee_left4);
        controllersee_left5 = (ImageView) findViewById(R.id.controllersee_left5);
        controllersee_left6 = (ImageView) findViewById(R.id.controllersee_left6);
        controllersee_left7 = (ImageView) findViewById(R.id.controllersee_left7);

        controllersee_remark = (EditText) findViewById(R.id.controllersee_remark);

        controllersee_collection = (LinearLayout) findViewById(R.id.controllersee_collection);
        controllersee_collection_name = (TextView) findViewById(R.id.controllersee_collection_name);
        controllersee_collection_linear = (LinearLayout) findViewById(R.id.controllersee_collection_linear);
        controllersee_left8 = (ImageView) findViewById(R.id.controllersee_left8);
        controllersee_imgright5 = (ImageView) findViewById(R.id.controllersee_imgright5);

        controllersee_numberlist1 = (LinearLayout) findViewById(R.id.controllersee_numberlist1);
        controllersee_numberlist2 = (LinearLayout) findViewById(R.id.controllersee_numberlist2);
        controllersee_numberlist3 = (LinearLayout) findViewById(R.id.controllersee_numberlist3);
        controllersee_numberlist4 = (LinearLayout) findViewById(R.id.controllersee_numberlist4);
        controllersee_numberlist5 = (LinearLayout) findViewById(R.id.controllersee_numberlist5);
        controllersee_numberlist6 = (LinearLayout) findViewById(R.id.controllersee_numberlist6);
        controllersee_numberlist7 = (LinearLayout) findViewById(R.id.controllersee_numberlist7);



        controllersee_numberlist1_text = (TextView) findViewById(R.id.controllersee_numberlist1_text);
        controllersee_numberlist2_text = (TextView) findViewById(R.id.controllersee_numberlist2_text);
        controllersee_numberlist3_text = (TextView) findViewById(R.id.controllersee_numberlist3_text);
        controllersee_numberlist4_text = (TextView) findViewById(R.id.controllersee_numberlist4_text);
        controllersee_numberlist5_text = (TextView) findViewById(R.id.controllersee_numberlist5_text);
        controllersee_numberlist6_text = (TextView) findViewById(R.id.controllersee_numberlist6_text);
        controllersee_numberlist7_text = (TextView) findViewById(R.id.controllersee_numberlist7_text);

        controllersee_imgright6 = (ImageView) findViewById(R.id.controllersee_imgright6);
        controllersee_imgright7 = (ImageView) findViewById(R.id.controllersee_imgright7);
        controllersee_imgright8 = (ImageView) findViewById(R.id.controllersee_imgright8);
        controllersee_imgright9 = (ImageView) findViewById(R.id.controllersee_imgright9);
        controllersee_imgright10 = (ImageView) findViewById(R.id.controllersee_imgright10);
        controllersee_imgright11 = (ImageView) findViewById(R.id.controllersee_imgright11);
        controllersee_imgright12 = (ImageView) findViewById(R.id.controllersee_imgright12);


        // One listener serves every clickable row; onclick dispatches on the view id.
        controllersee_collection.setOnClickListener(onclick);
        controllersee_layoutpoliceperson.setOnClickListener(onclick);
        controllersee_layoutfarmer.setOnClickListener(onclick);
        controllersee_layouttung.setOnClickListener(onclick);
        controllersee_customlin.setOnClickListener(onclick);
        controllersee_layoustartimg.setOnClickListener(onclick);
        controllersee_layoutadmi.setOnClickListener(onclick);
        controllersee_layoutdata.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);
        controllersee_submit.setOnClickListener(onclick);
        controllersee_layoutlonglati.setOnClickListener(onclick);

        controllersee_custombtn1.setOnClickListener(onclick);
        controllersee_custombtn2.setOnClickListener(onclick);

        controllersee_numberlist1.setOnClickListener(onclick);
        controllersee_numberlist2.setOnClickListener(onclick);
        controllersee_numberlist3.setOnClickListener(onclick);
        controllersee_numberlist4.setOnClickListener(onclick);
        controllersee_numberlist5.setOnClickListener(onclick);
        controllersee_numberlist6.setOnClickListener(onclick);
        controllersee_numberlist7.setOnClickListener(onclick);

        // Types "3", "5" and "12" hide controllersee_layoutpoliceperson and
        // controllersee_inputpolice_linear, "1" shows them, and "11" shows them while also hiding
        // both room views; any other type keeps the visibility set in the layout.
        if (type.equals("3")){
            controllersee_layoutpoliceperson.setVisibility(View.GONE);
            controllersee_inputpolice_linear.setVisibility(View.GONE);
        }else if(type.equals("5")){
            controllersee_layoutpoliceperson.setVisibility(View.GONE);
            controllersee_inputpolice_linear.setVisibility(View.GONE);
        }else if (type.equals("1")){
            controllersee_layoutpoliceperson.setVisibility(View.VISIBLE);
            controllersee_inputpolice_linear.setVisibility(View.VISIBLE);
        }else if (type.equals("11")){
            controllersee_layouttung_linear.setVisibility(View.GONE);
            controllersee_layouttung.setVisibility(View.GONE);

            controllersee_layoutpoliceperson.setVisibility(View.VISIBLE);
            controllersee_inputpolice_linear.setVisibility(View.VISIBLE);
        }else if (type.equals("12")){
            controllersee_layoutpoliceperson.setVisibility(View.GONE);
            controllersee_inputpolice_linear.setVisibility(View.GONE);
        }


        // Session values come from MyTabbar and are used as request parameters later; userid is
        // also sent as the creator id when saving.
        language = MyTabbar.getLanguage(this);
        userid = MyTabbar.getUserid(this);
        OrgId = MyTabbar.getOrgId(this);
        controllerid = getIntent().getStringExtra("controllerid");

        // Opens in view mode with the back image on every arrow and marker. setfarmer runs
        // independently of the record load, so the picker lists may arrive before or after the
        // form is filled.
        setMessage(false, R.mipmap.back, R.mipmap.back);
        setfarmer(userid);
        MyLog.i("devtag", "controllerid:" + controllerid);

        // Types "1" and "11" load the notifier list first, and getPolicePerson calls getMessage
        // only after personList is filled so the saved notifiers can be ticked. Other types go
        // straight to getMessage with personList left empty.
        if(type.equals("1")||type.equals("11")){
            getPolicePerson();
        }else{
            getMessage(controllerid, OrgId, language);
        }
    }

    /**
     * Handles every click on the screen by view id. Picker rows open usuallyDialog with a select
     * code, and that code tells usuallyDialog which id field to set and which later picks to
     * reset.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MyLog.i("devtag", "我点击了自定义deviceadd_customlin2");
            switch (v.getId()) {
                //选择保存
                case R.id.controllersee_submit:
                    // The submit label doubles as the mode flag: when it reads see_farmer_subit
                    // the form is in edit mode and the tap saves, otherwise the tap switches into
                    // edit mode.
                    if (controllersee_submit.getText().toString().trim().equals(getResources().getString(R.string.see_farmer_subit))) {

                        // An empty cage text asks for confirmation before saving, only while the
                        // cage row is shown. Method 0 hides that row, so it is not asked there.
                        if (controllersee_numberlist5.getVisibility()==View.VISIBLE&&controllersee_numberlist5_text.getText().toString().trim().equals("")){
                            Utils.HuiDiao huiDiao = new Utils.HuiDiao() {
                                @Override
                                public void success(TextView quxiao, TextView querer, Dialog mydialog) {
                                    quxiao.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mydialog.dismiss();
                                        }
                                    });
                                    querer.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The interval rule is checked again inside the
                                            // confirm handler, so with type "1" and a changed
                                            // interval the user next sees the interval notice, and
                                            // keep then only runs from that notice's single
                                            // button.
                                            if(type.equals("1")&&!finalCollectionid.equals(collectionid)) {
                                                Utils.HuiDiao huiDiao = new Utils.HuiDiao() {
                                                    @Override
                                                    public void success(TextView quxiao, TextView querer, Dialog mydialog) {
                                                        quxiao.setVisibility(View.GONE);
                                                        querer.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                keep();
                                                                mydialog.dismiss();
                                                            }
                                                        });
                                                        querer.setBackground(getResources().getDrawable(R.drawable.dialog_single));
                                                    }
                                                };
                                                Utils.getDialogout(huiDiao, ControllerSeeActivity.this, getResources().getString(R.string.product_dialogtitle),
                                                        "       " + getResources().getString(R.string.deviceadd_interval), "", getResources().getString(R.string.farmerzai_konw));
                                            }else {
                                                keep();
                                            }
                                            // The empty cage confirmation closes here in both
                                            // branches, after the interval notice, if any, has
                                            // already been opened.
                                            mydialog.dismiss();
                                        }
                                    });
                                    querer.setBackground(getResources().getDrawable(R.drawable.radius_blue_bottomright));
                                }
                            };
                            Utils.getDialogout(huiDiao, ControllerSeeActivity.this, getResources().getString(R.string.product_dialogtitle),
                                    getResources().getString(R.string.deviceadd_long), getResources().getString(R.string.mydata_cancel), getResources().getString(R.string.mydata_confirm));
                        }else{
                            // Same interval rule without the empty cage question: for type "1", a
                            // collectionid that differs from the loaded finalCollectionid shows a
                            // notice whose only button runs keep; every other case saves at once.
                            if(type.equals("1")&&!finalCollectionid.equals(collectionid)) {
                                Utils.HuiDiao huiDiao = new Utils.HuiDiao() {
                                    @Override
                                    public void success(TextView quxiao, TextView querer, Dialog mydialog) {
                                        quxiao.setVisibility(View.GONE);
                                        querer.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                keep();
                                                mydialog.dismiss();
                                            }
                                        });
                                        querer.setBackground(getResources().getDrawable(R.drawable.dialog_single));
                                    }
                                };
                                Utils.getDialogout(huiDiao, ControllerSeeActivity.this, getResources().getString(R.string.product_dialogtitle),
                                        "       " + getResources().getString(R.string.deviceadd_interval), "", getResources().getString(R.string.farmerzai_konw));
                            }else {
                                keep();
                            }
                        }
                    } else {
                        // Switching into edit mode: the new label is what the next tap and
                        // setReceiver test, and setMessage enables the rows and swaps in the arrow
                        // and star images.
                        controllersee_submit.setText(getResources().getString(R.string.see_farmer_subit));
                        setMessage(true, R.mipmap.rightimg, R.mipmap.star);
                        titlebar_title.setText(getResources().getString(R.string.controllerlist_updatemessage));
                    }
                    break;

                ////////自定义区域///////////
                case R.id.controllersee_customlin:
                    // Toggles the custom tag rows open or closed with controllersee_select as the
                    // state. When opening, the second custom row is made focusable and asked for
                    // focus.
                    MyLog.i("devtag", "我点击了自定义deviceadd_customlin");
                    if (controllersee_select) {
                        controllersee_select = false;
                        controllersee_customlin1.setVisibility(View.GONE);
                        controllersee__customlin2.setVisibility(View.GONE);
                        controllersee_customlin2.setVisibility(View.GONE);
                        controllersee_rightimg.setImageResource(R.mipmap.rightimg);
                    } else {
                        controllersee_select = true;
                        controllersee_customlin1.setVisibility(View.VISIBLE);
                        controllersee__customlin2.setVisibility(View.VISIBLE);
                        controllersee_customlin2.setVisibility(View.VISIBLE);
                        controllersee_rightimg.setImageResource(R.mipmap.bottomselect);
                        controllersee_customlin2.setFocusable(true);
                        controllersee_customlin2.setFocusableInTouchMode(true);
                        controllersee_customlin2.requestFocus();
                    }
                    break;
                case R.id.controllersee_custombtn1:
                    // Each custom button locks or unlocks only its own name and value pair; the
                    // toggle itself is in setcustom with arguments.
                    setcustom(controllersee_custombtn1, controllersee_customedi1, controllersee_customedi2);
                    break;
                case R.id.controllersee_custombtn2:
                    setcustom(controllersee_custombtn2, controllersee_customedi3, controllersee_customedi4);
                    break;

                //关闭页面
                case R.id.titlebar_back:
                    // Closes the screen without saving, so unsaved edits are dropped.
                    finish();
                    break;

                case R.id.controllersee_layoutpoliceperson:
                    // Passing the submit label lets setReceiver open the notifier picker only
                    // while the form is in edit mode.
                    setReceiver(controllersee_submit);
                    break;
                //选择负责人
                case R.id.controllersee_layoutadmi:
                    // Select code 4 stores the picked user id in admiid.
                    usuallyDialog(deviceuserlist, controllersee_inputadmi, 4);
                    break;
                //选择农场
                case R.id.controllersee_layoutfarmer:
                    // Select code 5 stores the farm id, clears the room and every position pick,
                    // and reloads the rooms for that farm.
                    usuallyDialog(devicefarmerlist, controllersee_inputfarmer, 5);
                    break;
                //选择农场区域
                case R.id.controllersee_layouttung:
                    // The room list depends on the farm, so a room cannot be chosen until farmerid
                    // is set; a blank or whitespace-only id shows a toast instead of the picker.
                    if (farmerid.trim().equals("")){
                        Utils.MyToast(ControllerSeeActivity.this,getResources().getString(R.string.deviceadd_inputfarmer));
                    }else{
                        usuallyDialog(deviceRoomlist, controllersee_inputtung, 6);
                    }
                    break;
                //选择安装日期
                case R.id.controllersee_layoutdata:
                    // Opens the install date picker; its choice fills controllersee_inputdata.
                    getdialogdate();
                    break;
                // Location comes back from CompanyTwoActivity; request code 1002 is matched in
                // onActivityResult together with result code 1003.
                case R.id.controllersee_layoutlonglati:
                    Intent intent = new Intent();
                    intent.setClass(ControllerSeeActivity.this, CompanyTwoActivity.class);
                    startActivityForResult(intent, 1002);
                    break;
                // Only explains the active switch: a one-button notice whose button just closes
                // it.
                case R.id.controllersee_layoustartimg:
                    Utils.HuiDiao huiDiao = new Utils.HuiDiao() {
                        @Override
                        public void success(TextView quxiao, TextView querer, Dialog mydialog) {
                            quxiao.setVisibility(View.GONE);
                            querer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mydialog.dismiss();
                                }
                            });
                            querer.setBackground(getResources().getDrawable(R.drawable.dialog_single));
                        }
                    };
                    Utils.getDialogout(huiDiao, ControllerSeeActivity.this, getResources().getString(R.string.product_dialogtitle),
                            "  " + getResources().getString(R.string.deviceadd_dialogquection), "", getResources().getString(R.string.farmerzai_konw));
                    break;
                // Opens the interval picker. Picking an entry shows its id followed by the
                // collection_minute text and sets collectionid while finalCollectionid stays as
                // loaded, which is how the save later sees a changed interval. getCollection
                // builds a fresh list in the same order on each call, so the tapped position
                // indexes the second call's list correctly.
                case R.id.controllersee_collection:
                    if (getCollection().size() != 0) {
                        DialogUsually.HuiDiao huiDiao6 = new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter adapter, final Dialog mydialog, TextView exit, LinearLayout xiala) {
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        UsuallyEmpty empty = (UsuallyEmpty) getCollection().get(position);
                                        try {
                                            controllersee_collection_name.setText(empty.getId() + getResources().getString(R.string.collection_minute));
                                            collectionid = empty.getId();
                                        } catch (Exception e) {
                                        }
                                        mydialog.dismiss();
                                    }
                                });
                                exit.setVisibility(View.GONE);
                                xiala.setVisibility(View.GONE);
                            }
                        };
                        DialogUsually.getDialogList(huiDiao6, ControllerSeeActivity.this, getCollection(), 0);
                    } else {
                        Utils.MyToast(ControllerSeeActivity.this, getResources().getString(R.string.data_empty));
                    }
                    break;

                // Column picker for method "0"; a room must be picked first. With IsCoord "true" a
                // confirmation with a red OK comes first and the picker opens only from that OK.
                // Select code 7 stores the id in RoomCol1 and resets nothing else.
                case R.id.controllersee_numberlist1:
                    if (!tungid.trim().equals("")) {
                        if (IsCoord.equals("true")){
                            Utils.HuiDiao huiDiao6 = new Utils.HuiDiao() {
                                @Override
                                public void success(TextView quxiao, TextView querer, Dialog mydialog) {
                                    quxiao.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mydialog.dismiss();
                                        }
                                    });
                                    querer.setBackground(getResources().getDrawable(R.drawable.radius_red_bottomright));
                                    querer.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            usuallyDialog(mylist1,controllersee_numberlist1_text,7);
                                            mydialog.dismiss();
                                        }
                                    });
                                }
                            };
                            Utils.getDialogout(huiDiao6,ControllerSeeActivity.this,  getResources().getString(R.string.product_dialogtitle),
                                    getResources().getString(R.string.inter_environment_setting_text6),
                                    getResources().getString(R.string.add_farmer_custom_cancel),
                                    getResources().getString(R.string.forgot2_ok));
                        }else {
                            usuallyDialog(mylist1,controllersee_numberlist1_text,7);
                        }
                    } else {
                        Utils.MyToast(ControllerSeeActivity.this, getResources().getString(R.string.deviceadd_inputtung));
                    }
                    break;
                // Row picker for method "0" with the same room guard and IsCoord prompt as the
                // column picker; select code 8 stores the id in RoomCol2 only, since column and
                // row are independent in this method.
                case R.id.controllersee_numberlist2:
                    if (!tungid.trim().equals("")) {
                        if (IsCoord.equals("true")){
                            Utils.HuiDiao huiDiao6 = new Utils.HuiDiao() {
                                @Override
                                public void success(TextView quxiao, TextView querer, Dialog mydialog) {
                                    quxiao.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mydialog.dismiss();
                                        }
                                    });
                                    querer.setBackground(getResources().getDrawable(R.drawable.radius_red_bottomright));
                                    querer.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            usuallyDialog(mylist2,controllersee_numberlist2_text,8);
                                            mydialog.dismiss();
                                        }
                                    });
                                }
                            };
                            Utils.getDialogout(huiDiao6,ControllerSeeActivity.this,  getResources().getString(R.string.product_dialogtitle),
                                    getResources().getString(R.string.inter_environment_setting_text6),
                                    getResources().getString(R.string.add_farmer_custom_cancel),
                                    getResources().getString(R.string.forgot2_ok));
                        }else {
                            usuallyDialog(mylist2,controllersee_numberlist2_text,8);
                        }
                    } else {
                        Utils.MyToast(ControllerSeeActivity.this, getResources().getString(R.string.deviceadd_inputtung));
                    }
                    break;

                // First level of the method "1" chain, guarded by the room and the IsCoord prompt.
                // Select code 9 stores RoomCol3, clears RoomCol4 to RoomCol7 and fetches the next
                // level for this column.
                case R.id.controllersee_numberlist3:
                    if (!tungid.trim().equals("")) {
                        if (IsCoord.equals("true")){
                            Utils.HuiDiao huiDiao6 = new Utils.HuiDiao() {
                                @Override
                                public void success(TextView quxiao, TextView querer, Dialog mydialog) {
                                    quxiao.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mydialog.dismiss();
                                        }
                                    });
                                    querer.setBackground(getResources().getDrawable(R.drawable.radius_red_bottomright));
                                    querer.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            usuallyDialog(mylist3,controllersee_numberlist3_text,9);
                                            mydialog.dismiss();
                                        }
                                    });
                                }
                            };
                            Utils.getDialogout(huiDiao6,ControllerSeeActivity.this,  getResources().getString(R.string.product_dialogtitle),
                                    getResources().getString(R.string.inter_environment_setting_text6),
                                    getResources().getString(R.string.add_farmer_custom_cancel),
                                    getResources().getString(R.string.forgot2_ok));
                        }else {
                            usuallyDialog(mylist3,controllersee_numberlist3_text,9);
                        }
                    } else {
                        Utils.MyToast(ControllerSeeActivity.this, getResources().getString(R.string.deviceadd_inputtung));
                    }
                    break;
                // Second level of the method "1" chain; it needs a column in RoomCol3, otherwise
                // the deviceadd_inputrow toast appears. Select code 10 stores RoomCol4, clears the
                // later picks and fetches the cage list.
                case R.id.controllersee_numberlist4:
                    if (!RoomCol3.trim().equals("")) {
                        if (IsCoord.equals("true")){
                            Utils.HuiDiao huiDiao6 = new Utils.HuiDiao() {
                                @Override
                                public void success(TextView quxiao, TextView querer, Dialog mydialog) {
                                    quxiao.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mydialog.dismiss();
                                        }
                                    });
                                    querer.setBackground(getResources().getDrawable(R.drawable.radius_red_bottomright));
                                    querer.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            usuallyDialog(mylist4,controllersee_numberlist4_text,10);
                                            mydialog.dismiss();
                                        }
                                    });
                                }
                            };
                            Utils.getDialogout(huiDiao6,ControllerSeeActivity.this,  getResources().getString(R.string.product_dialogtitle),
                                    getResources().getString(R.string.inter_environment_setting_text6),
                                    getResources().getString(R.string.add_farmer_custom_cancel),
                                    getResources().getString(R.string.forgot2_ok));
                        }else {
                            usuallyDialog(mylist4,controllersee_numberlist4_text,10);
                        }
                    } else {
                        Utils.MyToast(ControllerSeeActivity.this, getResources().getString(R.string.deviceadd_inputrow));
                    }
                    break;
                // Cage level; it needs RoomCol4 set, otherwise the deviceadd_inputlayer toast
                // appears. Select code 11 stores RoomCol5 and clears the section and around picks.
                case R.id.controllersee_numberlist5:
                    if (!RoomCol4.trim().equals("")) {
                        if (IsCoord.equals("true")){
                            Utils.HuiDiao huiDiao6 = new Utils.HuiDiao() {
                                @Override
                                public void success(TextView quxiao, TextView querer, Dialog mydialog) {
                                    quxiao.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mydialog.dismiss();
                                        }
                                    });
                                    querer.setBackground(getResources().getDrawable(R.drawable.radius_red_bottomright));
                                    querer.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            usuallyDialog(mylist5,controllersee_numberlist5_text,11);
                                            mydialog.dismiss();
                                        }
                                    });
                                }
                            };
                            Utils.getDialogout(huiDiao6,ControllerSeeActivity.this,  getResources().getString(R.string.product_dialogtitle),
                                    getResources().getString(R.string.inter_environment_setting_text6),
                                    getResources().getString(R.string.add_farmer_custom_cancel),
                                    getResources().getString(R.string.forgot2_ok));
                        }else {
                            usuallyDialog(mylist5,controllersee_numberlist5_text,11);
                        }
                    } else {
                        Utils.MyToast(ControllerSeeActivity.this, getResources().getString(R.string.deviceadd_inputlayer));
                    }
                    break;
                // Section picker: the list is rebuilt on each tap with four entries, ids "A" to
                // "D", each named by its letter followed by the controllerlist_bind_temperature
                // text. It has no guard and no IsCoord prompt, and select code 12 stores the
                // letter in RoomCol6.
                case R.id.controllersee_numberlist6:
                    mylist6.clear();
                    UsuallyEmpty empty = new UsuallyEmpty();
                    empty.setName("A"+getResources().getString(R.string.controllerlist_bind_temperature));
                    empty.setId("A");
                    mylist6.add(empty);

                    UsuallyEmpty empty1 = new UsuallyEmpty();
                    empty1.setName("B"+getResources().getString(R.string.controllerlist_bind_temperature));
                    empty1.setId("B");
                    mylist6.add(empty1);

                    UsuallyEmpty empty2 = new UsuallyEmpty();
                    empty2.setName("C"+getResources().getString(R.string.controllerlist_bind_temperature));
                    empty2.setId("C");
                    mylist6.add(empty2);

                    UsuallyEmpty empty3 = new UsuallyEmpty();
                    empty3.setName("D"+getResources().getString(R.string.controllerlist_bind_temperature));
                    empty3.setId("D");
                    mylist6.add(empty3);
                    usuallyDialog(mylist6,controllersee_numberlist6_text,12);
                    break;
                // Around position picker whose choices depend on whether a cage is picked: with
                // RoomCol5 set the ids are "1" to "6", without it "7" to "11". getMessage maps the
                // same ids back to the same strings, and select code 13 stores the id in RoomCol7.
                case R.id.controllersee_numberlist7:
                    mylist7.clear();
                    if (!RoomCol5.trim().equals("")){

                        UsuallyEmpty empty4 = new UsuallyEmpty();
                        empty4.setName(getResources().getString(R.string.controllerlist_bind_temperature_address1));
                        empty4.setId("1");
                        mylist7.add(empty4);
                        UsuallyEmpty empty5 = new UsuallyEmpty();
                        empty5.setName(getResources().getString(R.string.controllerlist_bind_temperature_address2));
                        empty5.setId("2");
                        mylist7.add(empty5);

                        UsuallyEmpty empty6 = new UsuallyEmpty();
                        empty6.setName(getResources().getString(R.string.controllerlist_bind_temperature_address3));
                        empty6.setId("3");
                        mylist7.add(empty6);

                        UsuallyEmpty empty7 = new UsuallyEmpty();
                        empty7.setName(getResources().getString(R.string.controllerlist_bind_temperature_address4));
                        empty7.setId("4");
                        mylist7.add(empty7);

                        UsuallyEmpty empty8 = new UsuallyEmpty();
                        empty8.setName(getResources().getString(R.string.controllerlist_bind_temperature_address5));
                        empty8.setId("5");
                        mylist7.add(empty8);

                        UsuallyEmpty empty9 = new UsuallyEmpty();
                        empty9.setName(getResources().getString(R.string.controllerlist_bind_temperature_address6));
                        empty9.setId("6");
                        mylist7.add(empty9);

                    }else {
                        UsuallyEmpty empty5 = new UsuallyEmpty();
                        empty5.setName(getResources().getString(R.string.controllerlist_bind_temperature_address7));
                        empty5.setId("7");
                        mylist7.add(empty5);

                        UsuallyEmpty empty6 = new UsuallyEmpty();
                        empty6.setName(getResources().getString(R.string.controllerlist_bind_temperature_address8));
                        empty6.setId("8");
                        mylist7.add(empty6);

                        UsuallyEmpty empty7 = new UsuallyEmpty();
                        empty7.setName(getResources().getString(R.string.controllerlist_bind_temperature_address9));
                        empty7.setId("9");
                        mylist7.add(empty7);

                        UsuallyEmpty empty8 = new UsuallyEmpty();
                        empty8.setName(getResources().getString(R.string.controllerlist_bind_temperature_address10));
                        empty8.setId("10");
                        mylist7.add(empty8);

                        UsuallyEmpty empty9 = new UsuallyEmpty();
                        empty9.setName(getResources().getString(R.string.controllerlist_bind_temperature_address11));
                        empty9.setId("11");
                        mylist7.add(empty9);
                    }

                    usuallyDialog(mylist7,controllersee_numberlist7_text,13);
                    break;
            }
        }
    };


    /**
     * Switches the form between view mode (editable false) and edit mode. arrowImage goes on the
     * right-hand arrow icons and markerImage on the left markers. View mode passes back for both.
     * The custom buttons are hidden in view mode, so locked custom pairs cannot change there.
     */
    private void setMessage(boolean editable, int arrowImage, int markerImage) {
        // Disables or enables each input and picker row. The notifier row is not in this list;
        // setReceiver checks the submit label itself instead.
        controllersee_inputname.setEnabled(editable);
        controllersee_layoutfarmer.setEnabled(editable);
        controllersee_layouttung.setEnabled(editable);
        controllersee_layoutlonglati.setEnabled(editable);
        controllersee_inputperson.setEnabled(editable);
        controllersee_inputphone.setEnabled(editable);
        controllersee_layoutdata.setEnabled(editable);
        controllersee_remark.setEnabled(editable);
        controllersee_layoustartswitch.setEnabled(editable);
        controllersee_customedi1.setEnabled(editable);
        controllersee_customedi2.setEnabled(editable);
        controllersee_customedi3.setEnabled(editable);
        controllersee_customedi4.setEnabled(editable);
        controllersee_collection.setEnabled(editable);
        controllersee_layoutadmi.setEnabled(editable);


        controllersee_numberlist1.setEnabled(editable);
        controllersee_numberlist2.setEnabled(editable);
        controllersee_numberlist3.setEnabled(editable);
        controllersee_numberlist4.setEnabled(editable);
        controllersee_numberlist5.setEnabled(editable);
        controllersee_numberlist6.setEnabled(editable);
        controllersee_numberlist7.setEnabled(editable);

        // Every arrow image on the right of a picker row, the notifier row's included, gets the
        // same resource.
        controllersee_imgright0.setImageResource(arrowImage);
        controllersee_imgright1.setImageResource(arrowImage);
        controllersee_imgright2.setImageResource(arrowImage);
        controllersee_imgright3.setImageResource(arrowImage);
        controllersee_imgright4.setImageResource(arrowImage);
        controllersee_imgright5.setImageResource(arrowImage);

        controllersee_imgright6.setImageResource(arrowImage);
        controllersee_imgright7.setImageResource(arrowImage);
        controllersee_imgright8.setImageResource(arrowImage);
        controllersee_imgright9.setImageResource(arrowImage);
        controllersee_imgright10.setImageResource(arrowImage);
        controllersee_imgright11.setImageResource(arrowImage);
        controllersee_imgright12.setImageResource(arrowImage);

        controllersee_rightperson.setImageResource(arrowImage);


        // Every left marker, the notifier row's included, gets markerImage.
        controllersee_left1.setImageResource(markerImage);
        controllersee_left2.setImageResource(markerImage);
        controllersee_left3.setImageResource(markerImage);
        controllersee_left4.setImageResource(markerImage);
        controllersee_left5.setImageResource(markerImage);
        controllersee_left6.setImageResource(markerImage);
        controllersee_left7.setImageResource(markerImage);

        controllersee_left8.setImageResource(markerImage);

        controllersee_left55.setImageResource(markerImage);

        // Edit mode sets the input hints and shows both custom lock buttons; view mode puts the
        // generic hint on the name, installer, phone and remark fields and hides the buttons,
        // while the four custom fields keep whatever hint they already had.
        if (editable) {
            controllersee_inputname.setHint(getResources().getString(R.string.deviceadd_inputname));
            controllersee_inputperson.setHint(getResources().getString(R.string.deviceadd_inputperson));
            controllersee_inputphone.setHint(getResources().getString(R.string.deviceadd_inputphone));
            controllersee_remark.setHint(getResources().getString(R.string.real_Remarks));
            controllersee_customedi1.setHint(getResources().getString(R.string.deviceadd_inputcontext));
            controllersee_customedi2.setHint(getResources().getString(R.string.deviceadd_inputcontext));
            controllersee_customedi3.setHint(getResources().getString(R.string.deviceadd_inputcontext));
            controllersee_customedi4.setHint(getResources().getString(R.string.deviceadd_inputcontext));
            controllersee_custombtn1.setVisibility(View.VISIBLE);
            controllersee_custombtn2.setVisibility(View.VISIBLE);
        } else {
            controllersee_inputname.setHint(getResources().getString(R.string.hint));
            controllersee_inputperson.setHint(getResources().getString(R.string.hint));
            controllersee_inputphone.setHint(getResources().getString(R.string.hint));
            controllersee_remark.setHint(getResources().getString(R.string.hint));
            controllersee_custombtn1.setVisibility(View.GONE);
            controllersee_custombtn2.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the method "0" column choices for the given farm and room into mylist1, showing a
     * progress dialog until a reply or failure. The list is cleared only when a reply arrives, so
     * a network failure keeps the old entries, while a reply with any Code other than "1000"
     * leaves it empty and the picker then shows the data_empty toast. Entries take Id as id and
     * ColName as name.
     */
    public void getListOne(String FarmId, String FarmRoomId) {
        final Dialog mydialog = MyProgress.getDialogs(ControllerSeeActivity.this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FarmId", FarmId);
            jsonObject.put("FarmRoomId", FarmRoomId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetFarmPoultryBungalowDetailsCols", jsonObject.toString(), ControllerSeeActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("devtag", "打印GetFarmPoultryBungalowDetailsCols");
                    mydialog.dismiss();
                    Utils.MyToast(ControllerSeeActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("devtag", "打印GetFarmPoultryBungalowDetailsCols" + response);
                    try {
                        mylist1.clear();
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("Code").equals("1000")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("Data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);

                                UsuallyEmpty empty=new UsuallyEmpty();
                                empty.setId(json.getString("Id"));
                                empty.setName(json.getString("ColName"));
                                mylist1.add(empty);
                            }

                        } else {
                            Utils.MyToast(ControllerSeeActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            mydialog.dismiss();
            e.printStackTrace();
        }
    }
    /**
     * Same pattern as getListOne for the method "0" row choices: mylist2 is refilled from Id and
     * RowName and backs select code 8.
     */
    public void getListTwo(String FarmId, String FarmRoomId) {
        final Dialog mydialog = MyProgress.getDialogs(ControllerSeeActivity.this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FarmId", FarmId);
            jsonObject.put("FarmRoomId", FarmRoomId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetFarmPoultryBungalowDetailsRows", jsonObject.toString(), ControllerSeeActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("devtag", "打印GetFarmPoultryBungalowDetailsRows");
                    mydialog.dismiss();
                    Utils.MyToast(ControllerSeeActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("devtag", "打印GetFarmPoultryBungalowDetailsRows" + response);
                    try {
                        mylist2.clear();
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("Code").equals("1000")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("Data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);

                                UsuallyEmpty empty=new UsuallyEmpty();
                                empty.setId(json.getString("Id"));
                                empty.setName(json.getString("RowName"));
                                mylist2.add(empty);
                            }

                        } else {
                            Utils.MyToast(ControllerSeeActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            mydialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Method "1" column choices into mylist3, with the same request and clearing rules as
     * getListOne. Names are kept as sent for language "zh-CN"; for any other language the
     * character 列 in each ColName is replaced with "Row No.", so a name "3列" shows as "3Row No.".
     */
    public void getListThree(String FarmId, String FarmRoomId) {
        final Dialog mydialog = MyProgress.getDialogs(ControllerSeeActivity.this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FarmId", FarmId);
            jsonObject.put("FarmRoomId", FarmRoomId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetFarmPoultryRoomCols", jsonObject.toString(), ControllerSeeActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("devtag", "打印GetFarmPoultryRoomCols");
                    mydialog.dismiss();
                    Utils.MyToast(ControllerSeeActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("devtag", "打印GetFarmPoultryRoomCols" + response);
                    try {
                        mylist3.clear();
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("Code").equals("1000")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("Data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);

                                UsuallyEmpty empty=new UsuallyEmpty();
                                empty.setId(json.getString("Id"));
                                if (MyTabbar.getLanguage(ControllerSeeActivity.this).equals("zh-CN")){
                                    empty.setName(json.getString("ColName"));
                                }else {
                                    empty.setName(json.getString("ColName").replace("列","Row No."));
                                }
                                mylist3.add(empty);
                            }

                        } else {
                            Utils.MyToast(ControllerSeeActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            mydialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Second-level choices for the given column into mylist4, shown by their LayerId field. Called
     * after a column pick and from getMessage when a saved column exists; its entries back select
     * code 10.
     */
    public void getListFour(String FarmId, String FarmRoomId,String ColId) {
        final Dialog mydialog = MyProgress.getDialogs(ControllerSeeActivity.this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FarmId", FarmId);
            jsonObject.put("FarmRoomId", FarmRoomId);
            jsonObject.put("ColId", ColId);
            MyLog.i("devtag","jsosss:"+jsonObject.toString());
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetFarmPoultryRoomLayers", jsonObject.toString(), ControllerSeeActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("devtag", "打印GetFarmPoultryRoomLayers");
                    mydialog.dismiss();
                    Utils.MyToast(ControllerSeeActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("devtag", "打印GetFarmPoultryRoomLayers" + response);
                    try {
                        mylist4.clear();
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("Code").equals("1000")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("Data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);

                                UsuallyEmpty empty=new UsuallyEmpty();
                                empty.setId(json.getString("Id"));
                                empty.setName(json.getString("LayerId"));
                                mylist4.add(empty);
                            }

                        } else {
                            Utils.MyToast(ControllerSeeActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            mydialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Cage choices for the picked column and second-level id, sent as ColId and LayerId, into
     * mylist5 with CageName as name. The second-level value comes from RoomCol4, the same value
     * setCreateDevice sends as RowId; entries back select code 11.
     */
    public void getListFive(String FarmId, String FarmRoomId,String ColId,String LayerId) {
        final Dialog mydialog = MyProgress.getDialogs(ControllerSeeActivity.this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("FarmId", FarmId);
            jsonObject.put("FarmRoomId", FarmRoomId);
            jsonObject.put("ColId", ColId);
            jsonObject.put("LayerId", LayerId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetFarmPoultryRoomCages", jsonObject.toString(), ControllerSeeActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("devtag", "打印GetFarmPoultryRoomCages");
                    mydialog.dismiss();
                    Utils.MyToast(ControllerSeeActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("devtag", "打印GetFarmPoultryRoomCages" + response);
                    try {
                        mylist5.clear();
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("Code").equals("1000")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("Data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);

                                UsuallyEmpty empty=new UsuallyEmpty();
                                empty.setId(json.getString("Id"));
                                empty.setName(json.getString("CageName"));
                                mylist5.add(empty);
                            }

                        } else {
                            Utils.MyToast(ControllerSeeActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            mydialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Builds the five interval choices fresh on every call, in fixed order with ids "60", "30",
     * "20", "10" and "5". The interval click calls it twice, once for the dialog and once for the
     * tapped position, and relies on the order matching.
     */
    private ArrayList getCollection() {
        ArrayList list = new ArrayList();
        UsuallyEmpty empty1 = new UsuallyEmpty();
        empty1.setName(getResources().getString(R.string.collection_1hour));
        empty1.setId("60");

        UsuallyEmpty empty2 = new UsuallyEmpty();
        empty2.setName(getResources().getString(R.string.collection_30min));
        empty2.setId("30");

        UsuallyEmpty empty3 = new UsuallyEmpty();
        empty3.setName(getResources().getString(R.string.collection_20min));
        empty3.setId("20");

        UsuallyEmpty empty4 = new UsuallyEmpty();
        empty4.setName(getResources().getString(R.string.collection_10min));
        empty4.setId("10");

        UsuallyEmpty empty5 = new UsuallyEmpty();
        empty5.setName(getResources().getString(R.string.collection_5min));
        empty5.setId("5");

        list.add(empty1);
        list.add(empty2);
        list.add(empty3);
        list.add(empty4);
        list.add(empty5);
        return list;
    }

    /**
     * Validates in order and stops at the first failure with a toast: empty name, name under four
     * characters after trimming, no notifier text for types "1" and "11", no farm, and no room
     * except for type "11". The notifier text starts with a line break, so with no names it trims
     * to empty and fails. A name "ab c" trims to four characters and passes.
     */
    private void keep() {
        if (controllersee_inputname.getText().toString().trim().equals("")) {
            Utils.MyToast(ControllerSeeActivity.this, getResources().getString(R.string.deviceadd_inputname));
        } else if (controllersee_inputname.getText().toString().trim().length() < 4) {
            Utils.MyToast(ControllerSeeActivity.this, getResources().getString(R.string.deviceupdate_inputminfour));
        } else if (controllersee_inputpoliceperson.getText().toString().trim().equals("")&&type.equals("1")) {
            Utils.MyToast(ControllerSeeActivity.this, getResources().getString(R.string.deviceadd_inputpolice_person));
        } else if (controllersee_inputpoliceperson.getText().toString().trim().equals("")&&type.equals("11")) {
            Utils.MyToast(ControllerSeeActivity.this, getResources().getString(R.string.deviceadd_inputpolice_person));
        }  else if (controllersee_inputfarmer.getText().toString().trim().equals("")) {
            Utils.MyToast(ControllerSeeActivity.this, getResources().getString(R.string.useradd_hintbind));
        } else if (controllersee_inputtung.getText().toString().trim().equals("")&&!type.equals("11")) {
            Utils.MyToast(ControllerSeeActivity.this, getResources().getString(R.string.deviceadd_inputtung));
        } else {
            // Serial and name come from the read-only header fields that getMessage filled.
            String DeviceSN = controllersee_id.getText().toString().trim();
            String DeviceName = controllersee_eui.getText().toString().trim();
            String DeviceNickName = controllersee_inputname.getText().toString().trim();
            String Location = controllersee_inputlonglati.getText().toString().trim();
            String Installer = controllersee_inputperson.getText().toString().trim();
            String InstallerContact = controllersee_inputphone.getText().toString().trim();
            // The date picker writes yyyy-MM-dd, and each dash becomes a slash here, so that form
            // is sent as yyyy/MM/dd; a date loaded by getMessage is sent as the server gave it,
            // with any dashes converted the same way.
            String InstallDate = controllersee_inputdata.getText().toString().trim().replace("-", "/");

            MyLog.i("devtag", "打印安装日期" + InstallDate);
            JSONArray customlist = new JSONArray();
            // Only locked custom pairs are included; see the no-argument setcustom.
            customlist = setcustom();
            if (controllersee_layoustartswitch.isChecked()) {
                IsActive = "1";
            } else {
                IsActive = "0";
            }
            JSONArray NotifierList = new JSONArray();
            // Each ticked person adds their id parsed as an int, in personList order. For types
            // other than "1" and "11" personList is empty, so NotifierList is sent empty.
            for (int i = 0; i < personList.size(); i++) {
                DoublePublicEmpty empty = (DoublePublicEmpty) personList.get(i);
                if (empty.getImage().equals("1")) {
                    NotifierList.put(Integer.parseInt(empty.getId()));
                }
            }
            String Mark = controllersee_remark.getText().toString().trim();

            // Section and around position must be picked together or not at all; if exactly one is
            // set the save stops with a toast. RoomCol6 "B" with RoomCol7 empty stops here, and
            // both empty go through.
            if (!RoomCol6.equals("")&&RoomCol7.equals("")){
                Utils.MyToast(ControllerSeeActivity.this,getResources().getString(R.string.controllerlist_bind_temperature_address_select));
            }else if(!RoomCol7.equals("")&&RoomCol6.equals("")){
                Utils.MyToast(ControllerSeeActivity.this,getResources().getString(R.string.controllerlist_bind_temperature_address_select));
            }else{
                // keep passes "1" for AutoManual and userid as the creator id.
                setCreateDevice(controllerid, DeviceSN, DeviceName, DeviceNickName, farmerid, tungid, Location, Installer,
                        InstallerContact, InstallDate, IsActive, OrgId, userid, admiid, Mark, "1", customlist,NotifierList);
            }

        }
    }

    /**
     * Toggles one custom pair. When the button shows the keep text, both fields must be non-empty
     * after trimming; they are then disabled and the button turns gray with the cancel text, which
     * marks the pair as locked for the no-argument setcustom. Tapping again clears both fields,
     * re-enables them, focuses the first and restores the blue keep button, so unlocking discards
     * the pair's text.
     */
    private void setcustom(Button btn, EditText edi1, EditText edi2) {
        if (btn.getText().toString().trim().equals(getResources().getString(R.string.add_farmer_custom_keep))) {
            String str1 = edi1.getText().toString().trim();
            String str2 = edi2.getText().toString().trim();
            if (str1.equals("")) {
                Utils.MyToast(ControllerSeeActivity.this, getResources().getString(R.string.add_farmer_toast_custom));
            } else if (str2.equals("")) {
                Utils.MyToast(ControllerSeeActivity.this, getResources().getString(R.string.add_farmer_toast_custom2));
            } else {
                edi1.setEnabled(false);
                edi2.setEnabled(false);
                btn.setBackgroundResource(R.color.mygray);
                btn.setText(getResources().getString(R.string.add_farmer_custom_cancel));
            }
        } else {
            edi1.setFocusable(true);
            edi1.setFocusableInTouchMode(true);
            edi1.requestFocus();
            edi1.setEnabled(true);
            edi2.setEnabled(true);
            edi1.setText("");
            edi2.setText("");
            btn.setBackgroundResource(R.color.myblue);
            btn.setText(getResources().getString(R.string.add_farmer_custom_keep));
        }
    }

    /**
     * Fills the location field only when both codes match. The text is longitude, a comma, then
     * latitude, so longitudes "113.2" and latitudes "23.1" show as "113.2,23.1"; any other result
     * leaves the field unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1003 && requestCode == 1002) {
            String latitudes = data.getStringExtra("latitudes");
            String longitudes = data.getStringExtra("longitudes");
            controllersee_inputlonglati.setText(longitudes + "," + latitudes);
        }
    }

    /**
     * Shows a list picker for list and writes the picked name into textView; select decides which
     * id field is set and what is reset. Codes 4 to 6 are manager, farm and room, 7 and 8 the
     * method "0" column and row, and 9 to 13 the method "1" chain from column down to around
     * position. An empty list only shows the data_empty toast.
     */
    private void usuallyDialog(ArrayList list, final TextView textView, final int select) {

        if (list.size() != 0) {
            DialogUsually.HuiDiao3 huiDiao = new DialogUsually.HuiDiao3() {
                @Override
                public void success(final UsuallyListAdapter adapter, final Dialog mydialog, TextView quxiao, LinearLayout xiala,TextView itemAdd) {
                    // Hides the add-item control so the dialog can only pick or clear.
                    itemAdd.setVisibility(View.GONE);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // list is the same object handed to the dialog, so the tapped position
                            // indexes it directly.
                            UsuallyEmpty empty = (UsuallyEmpty) list.get(position);
                            try {
                                textView.setText(empty.getName());
                                switch (select){
                                    case 4:
                                        admiid=empty.getId();
                                        controllersee_inputadmi.setText(empty.getName());
                                        break;
                                    case 5:
                                        farmerid=empty.getId();
                                        controllersee_inputfarmer.setText(empty.getName());
                                        // A new farm invalidates the room and every position:
                                        // setColNull hides all position rows and clears their ids,
                                        // and setRooml fetches the new farm's rooms.
                                        tungid = "";
                                        controllersee_inputtung.setText("");
                                        setColNull();
                                        setRooml(empty.getId());
                                        break;
                                    case 6:
                                        tungid=empty.getId();
                                        controllersee_inputtung.setText(empty.getName());
                                        // setColNull2 clears the position ids and names but leaves
                                        // row visibility alone, because the branches below set it
                                        // from the room's method in Usually1.
                                        setColNull2();
                                        // Method "0" fetches the column and row lists together
                                        // because they are independent; method "1" fetches only
                                        // columns and the rest follow picks. Rows 6 and 7 are made
                                        // visible only for type "1", for other types they keep
                                        // their previous visibility, and any other method value
                                        // changes no rows.
                                        if (empty.getUsually1().equals("0")) {
                                            FarmingMethod = "0";
                                            getListOne(farmerid,tungid);
                                            getListTwo(farmerid,tungid);

                                            controllersee_numberlist1.setVisibility(View.VISIBLE);
                                            controllersee_numberlist2.setVisibility(View.VISIBLE);
                                            controllersee_numberlist3.setVisibility(View.GONE);
                                            controllersee_numberlist4.setVisibility(View.GONE);
                                            controllersee_numberlist5.setVisibility(View.GONE);
                                            controllersee_numberlist6.setVisibility(View.GONE);
                                            controllersee_numberlist7.setVisibility(View.GONE);

                                        } else if (empty.getUsually1().equals("1")) {
                                            FarmingMethod = "1";
                                            getListThree(farmerid,tungid);
                                            controllersee_numberlist1.setVisibility(View.GONE);
                                            controllersee_numberlist2.setVisibility(View.GONE);
                                            controllersee_numberlist3.setVisibility(View.VISIBLE);
                                            controllersee_numberlist4.setVisibility(View.VISIBLE);
                                            controllersee_numberlist5.setVisibility(View.VISIBLE);
                                            if(type.equals("1")){
                                                controllersee_numberlist6.setVisibility(View.VISIBLE);
                                                controllersee_numberlist7.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        break;
                                    case 7:
                                        RoomCol1=empty.getId();
                                        controllersee_numberlist1_text.setText(empty.getName());
                                        break;
                                    case 8:
                                        RoomCol2=empty.getId();
                                        controllersee_numberlist2_text.setText(empty.getName());
                                        break;
                                    case 9:
                                        // Picking a column empties every level below it before
                                        // fetching that column's next-level list, so no lower pick
                                        // from another column survives.
                                        RoomCol3=empty.getId();
                                        controllersee_numberlist3_text.setText(empty.getName());
                                        RoomCol4="";
                                        controllersee_numberlist4_text.setText("");
                                        RoomCol5="";
                                        controllersee_numberlist5_text.setText("");
                                        RoomCol6="";
                                        controllersee_numberlist6_text.setText("");
                                        RoomCol7="";
                                        controllersee_numberlist7_text.setText("");
                                        getListFour(farmerid,tungid,RoomCol3);
                                        break;
                                    case 10:
                                        // Same cascade one level down: the cage list for this
                                        // column and id is fetched, and cage, section and around
                                        // picks are reset.
                                        RoomCol4=empty.getId();
                                        controllersee_numberlist4_text.setText(empty.getName());
                                        RoomCol5="";
                                        controllersee_numberlist5_text.setText("");
                                        RoomCol6="";
                                        controllersee_numberlist6_text.setText("");
                                        RoomCol7="";
                                        controllersee_numberlist7_text.setText("");
                                        getListFive(farmerid,tungid,RoomCol3,RoomCol4);
                                        break;
                                    case 11:
                                        // A cage pick clears section and around, since the around
                                        // choices offered depend on whether a cage is set.
                                        RoomCol5=empty.getId();
                                        controllersee_numberlist5_text.setText(empty.getName());
                                        RoomCol6="";
                                        controllersee_numberlist6_text.setText("");
                                        RoomCol7="";
                                        controllersee_numberlist7_text.setText("");
                                        break;
                                    case 12:
                                        RoomCol6=empty.getId();
                                        controllersee_numberlist6_text.setText(empty.getName());
                                        break;
                                    case 13:
                                        RoomCol7=empty.getId();
                                        controllersee_numberlist7_text.setText(empty.getName());
                                        break;
                                }
                            } catch (Exception e) {
                            }
                            // The dialog closes after every pick, including when setting a field
                            // throws.
                            mydialog.dismiss();
                        }
                    });

                    // The dialog's cancel control clears the current pick instead of only closing
                    // the dialog.
                    quxiao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // textView is the same view each case clears, so clearing it twice
                            // does no harm. Each case also resets the stored id and every pick
                            // that depends on it, with the same cascade as selecting.
                            textView.setText("");
                            switch (select) {
                                case 4:
                                    admiid = "";
                                    controllersee_inputadmi.setText("");
                                    break;
                                case 5:
                                    farmerid = "";
                                    controllersee_inputfarmer.setText("");
                                    tungid = "";
                                    controllersee_inputtung.setText("");
                                    setColNull();
                                    break;
                                // Clearing the room hides all position rows through setColNull,
                                // while picking a room keeps visibility and reassigns it.
                                case 6:
                                    tungid = "";
                                    controllersee_inputtung.setText("");
                                    setColNull();
                                    break;
                                case 7:
                                    RoomCol1 = "";
                                    controllersee_numberlist1_text.setText("");
                                    break;
                                case 8:
                                    RoomCol2 = "";
                                    controllersee_numberlist2_text.setText("");
                                    break;
                                case 9:
                                    RoomCol3 = "";
                                    controllersee_numberlist3_text.setText("");
                                    RoomCol4 = "";
                                    controllersee_numberlist4_text.setText("");
                                    RoomCol5 = "";
                                    controllersee_numberlist5_text.setText("");
                                    RoomCol6 = "";
                                    controllersee_numberlist6_text.setText("");
                                    RoomCol7 = "";
                                    controllersee_numberlist7_text.setText("");
                                    break;
                                case 10:
                                    RoomCol4 = "";
                                    controllersee_numberlist4_text.setText("");
                                    RoomCol5 = "";
                                    controllersee_numberlist5_text.setText("");
                                    RoomCol6 = "";
                                    controllersee_numberlist6_text.setText("");
                                    RoomCol7 = "";
                                    controllersee_numberlist7_text.setText("");
                                    break;
                                case 11:
                                    RoomCol5 = "";
                                    controllersee_numberlist5_text.setText("");
                                    RoomCol6 = "";
                                    controllersee_numberlist6_text.setText("");
                                    RoomCol7 = "";
                                    controllersee_numberlist7_text.setText("");
                                    break;
                                case 12:
                                    RoomCol6 = "";
                                    controllersee_numberlist6_text.setText("");
                                    break;
                                case 13:
                                    RoomCol7 = "";
                                    controllersee_numberlist7_text.setText("");
                                    break;
                            }
                            mydialog.dismiss();
                        }
                    });
                }
            };
            DialogUsually.getDialogList3(huiDiao, ControllerSeeActivity.this, list, 0);

        } else {
            Utils.MyToast(ControllerSeeActivity.this, getResources().getString(R.string.data_empty));
        }
    }

    /**
     * Resets every position pick and hides all seven rows; used when the farm changes or the farm
     * or room is cleared, where no farming method is known to choose rows by.
     */
    private void setColNull(){
        controllersee_numberlist1.setVisibility(View.GONE);
        controllersee_numberlist2.setVisibility(View.GONE);
        controllersee_numberlist3.setVisibility(View.GONE);
        controllersee_numberlist4.setVisibility(View.GONE);
        controllersee_numberlist5.setVisibility(View.GONE);
        controllersee_numberlist6.setVisibility(View.GONE);
        controllersee_numberlist7.setVisibility(View.GONE);
        RoomCol1 = "";
        RoomCol2 = "";
        RoomCol3 = "";
        RoomCol4 = "";
        RoomCol5 = "";
        RoomCol6 = "";
        RoomCol7 = "";

        controllersee_numberlist1_text.setText("");
        controllersee_numberlist2_text.setText("");
        controllersee_numberlist3_text.setText("");
        controllersee_numberlist4_text.setText("");
        controllersee_numberlist5_text.setText("");
        controllersee_numberlist6_text.setText("");
        controllersee_numberlist7_text.setText("");
    }

    /**
     * Resets every position id and label but keeps row visibility, for a room pick that sets
     * visibility right after.
     */
    private void setColNull2(){
        RoomCol1 = "";
        RoomCol2 = "";
        RoomCol3 = "";
        RoomCol4 = "";
        RoomCol5 = "";
        RoomCol6 = "";
        RoomCol7 = "";

        controllersee_numberlist1_text.setText("");
        controllersee_numberlist2_text.setText("");
        controllersee_numberlist3_text.setText("");
        controllersee_numberlist4_text.setText("");
        controllersee_numberlist5_text.setText("");
        controllersee_numberlist6_text.setText("");
        controllersee_numberlist7_text.setText("");
    }

    /**
     * Hides the soft keyboard, then opens a year, month and day picker bounded by a fixed early
     * date and today, starting on today. Today is built unpadded with the month plus one, because
     * Calendar.MONTH counts from 0, and parsed with the matching "yyyy-M-d" pattern. The chosen
     * date is formatted through getTime.
     */
    private void getdialogdate() {
        View view = getWindow().peekDecorView();
        InputMethodManager inputmanger = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        Calendar startDate = Calendar.getInstance();
        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH) + 1;
        int day = startDate.get(Calendar.DAY_OF_MONTH);
        String endtime = year + "-" + month + "-" + day;
        MyLog.i("devtag", "打印endtime" + endtime);
        /*
         * @desc 起始时间 ，初始化（年、月、日）
         */
        Calendar startcalender = Calendar.getInstance();

        /*
         * @desc 终止时间 ，初始化（年、月、日）
         */
        Calendar endcalender = Calendar.getInstance();

        // If a parse fails, that calendar keeps the current time from getInstance and the trace is
        // printed.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d");
        try {
            startcalender.setTime(format.parse("1900-01-10"));
            endcalender.setTime(format.parse(endtime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        TimePickerView pvTime = new TimePickerView.Builder(ControllerSeeActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = getTime(date);
                controllersee_inputdata.setText(time);//返回的是（年月日）字符串时间
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(getResources().getString(R.string.mydata_cancel))//取消按钮文字
                .setSubmitText(getResources().getString(R.string.mydata_confirm))//确认按钮文字
                .setDate(endcalender)
                .setRangDate(startcalender, endcalender)//起始终止年月日设定
                .isCenterLabel(false)
                .build();
        pvTime.show();
    }

    /**
     * Formats with zero padding as yyyy-MM-dd, the form keep later converts to slashes.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Loads the manager and farm choices for UserId in one request. Both lists are cleared only on
     * Code "1000", then UserList fills deviceuserlist and FarmList fills devicefarmerlist; any
     * other code keeps older entries and shows the network_error toast.
     */
    public void setfarmer(String UserId) {
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UserId", UserId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/device/GetBrandFarmAndUserDropDownList", jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("devtag", "GetBrandFarmAndUserDropDownList接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(ControllerSeeActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("devtag", "GetBrandFarmAndUserDropDownList接口调用成功" + response);
                    try {
                        JSONObject json = new JSONObject(response);
                        if (json.getString("Code").equals("1000")) {
                            JSONObject json2 = json.getJSONObject("Data");
                            devicefarmerlist.clear();
                            deviceuserlist.clear();

                            JSONArray jsonArrayperson = json2.getJSONArray("UserList");
                            for (int i = 0; i < jsonArrayperson.length(); i++) {
                                JSONObject jsonzone = (JSONObject) jsonArrayperson.get(i);
                                UsuallyEmpty empty = new UsuallyEmpty();

                                empty.setName(jsonzone.getString("FullName"));
                                empty.setId(jsonzone.getString("Id"));

                                deviceuserlist.add(empty);
                            }

                            JSONArray jsonArrayfarmer = json2.getJSONArray("FarmList");
                            for (int i = 0; i < jsonArrayfarmer.length(); i++) {
                                JSONObject jsonzone = (JSONObject) jsonArrayfarmer.get(i);
                                UsuallyEmpty empty = new UsuallyEmpty();

                                empty.setName(jsonzone.getString("FarmName"));
                                empty.setId(jsonzone.getString("Id"));

                                devicefarmerlist.add(empty);
                            }
                        } else {
                            Utils.MyToast(ControllerSeeActivity.this, getResources().getString(R.string.network_error));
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
     * Fetches one device record and fills the whole form from it; called at start and again after
     * each successful save. getString returns a JSON null as the text "null", so several fields
     * map "null" to "", or "-1" for FarmId. Position fields are set by farming method, the
     * interval row is shown or hidden, saved notifiers are ticked, the first two custom tags fill
     * the custom fields, and farmerid, tungid and admiid are set so a later save resends the
     * loaded ids unless the user changes them.
     */
    public void getMessage(String DeviceId, String OrgId, String Language) {
        final Dialog mydialog = MyProgress.getDialogs(this);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("DeviceId", DeviceId);
            jsonObject.put("OrgId", OrgId);
            jsonObject.put("Language", Language);
            MyLog.i("devtag", "paramsMap:" + jsonObject);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Device/GetDeviceCustomerByDeviceId", jsonObject.toString(), ControllerSeeActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("devtag", "GetDeviceCustomerByDeviceId接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(ControllerSeeActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("devtag", "GetDeviceCustomerByDeviceId接口调用成功" + response);
                    try {
                        JSONObject json = new JSONObject(response);
                        // Only Code "1000" fills the form; any other code shows network_error and
                        // leaves every field as it was.
                        if (json.getString("Code").equals("1000")) {
                            JSONObject json2 = json.getJSONObject("Data");
                            json2.getString("Id");
                            String DeviceSN = json2.getString("DeviceSN");
                            String DeviceName = json2.getString("DeviceName");
                            String DeviceNickName = json2.getString("DeviceNickName");
                            String FarmId = json2.getString("FarmId");
                            // A JSON null farm becomes "-1", so farmerid is not empty in that case
                            // and the room picker is not blocked; setRooml is then asked for farm
                            // "-1".
                            if (FarmId.equals("null")){
                                FarmId="-1";
                            }
                            String FarmName = json2.getString("FarmName");
                            String FarmRoomId = json2.getString("FarmRoomId");
                            if (FarmRoomId.equals("null")){
                                FarmRoomId="";
                            }
                            String FarmRoomName = json2.getString("FarmRoomName");
                            String BrandName = json2.getString("BrandName");
                            String ModelName = json2.getString("ModelName");
                            String Location = json2.getString("Location");
                            String Installer = json2.getString("Installer");
                            String InstallerContact = json2.getString("InstallerContact");
                            String InstallDate = json2.getString("InstallDate");
                            String IsActive = json2.getString("IsActive");
                            json2.getString("OrgId");
                            json2.getString("User_Id_Creator");
                            String User_Id_DeviceManager = json2.getString("User_Id_DeviceManager");
                            String DeviceManager = json2.getString("DeviceManager");
                            json2.getString("AutoManual");
                            String ScanInterval = json2.getString("ScanInterval");
                            String IsUpDataScan = json2.getString("IsUpDataScan");
                            String ScanIntervalTxt = json2.getString("ScanIntervalTxt");




                            FarmingMethod = json2.getString("FarmingMethod");
                            // setNull turns "null" into "", so a missing column, row or cage later
                            // counts as not picked and skips the matching list fetch.
                            String colId = setNull(json2.getString("ColId"));
                            String rowId = setNull(json2.getString("RowId"));
                            String cageId = setNull(json2.getString("CageId"));
                            String colName = json2.getString("ColName");
                            String rowName = json2.getString("RowName");
                            String cageName = json2.getString("CageName");
                            String section = json2.getString("Section");
                            if (section.equals("null")){
                                section="";
                            }
                            String cageAround = json2.getString("CageAround");
                            if (cageAround.equals("null")){
                                cageAround="";
                            }

                            MyLog.i("devtag","我运行了aaaa");

                            IsCoord = json2.getString("IsCoord");
                            MyLog.i("devtag","我运行了aaaabb");
                            // Method "0" stores column and row in RoomCol1 and RoomCol2 and loads
                            // both option lists for the loaded farm and room.
                            if (FarmingMethod.equals("0")){

                                controllersee_numberlist1.setVisibility(View.VISIBLE);
                                controllersee_numberlist2.setVisibility(View.VISIBLE);
                                controllersee_numberlist3.setVisibility(View.GONE);
                                controllersee_numberlist4.setVisibility(View.GONE);
                                controllersee_numberlist5.setVisibility(View.GONE);
                                controllersee_numberlist6.setVisibility(View.GONE);
                                controllersee_numberlist7.setVisibility(View.GONE);

                                RoomCol1=colId;
                                RoomCol2=rowId;
                                controllersee_numberlist1_text.setText(colName);
                                controllersee_numberlist2_text.setText(rowName);
                                getListOne(FarmId,FarmRoomId);
                                getListTwo(FarmId,FarmRoomId);

                            }else if (FarmingMethod.equals("1")){
                                // Method "1" shows the saved names and keeps the raw ids in
                                // RoomCol3 to RoomCol7, so a save without changes resends them.
                                // The section letter gets the same suffix the section picker uses,
                                // and CageAround ids "1" to "11" map to the same strings as the
                                // around picker; any other value leaves that text as it was.
                                controllersee_numberlist3_text.setText(colName);
                                controllersee_numberlist4_text.setText(rowName);
                                controllersee_numberlist5_text.setText(cageName);

                                if (!section.equals("")){
                                    controllersee_numberlist6_text.setText(section+getResources().getString(R.string.controllerlist_bind_temperature));
                                }

                                if (cageAround.equals("1")){
                                    controllersee_numberlist7_text.setText(getResources().getString(R.string.controllerlist_bind_temperature_address1));
                                }else if (cageAround.equals("2")){
                                    controllersee_numberlist7_text.setText(getResources().getString(R.string.controllerlist_bind_temperature_address2));
                                }else if (cageAround.equals("3")){
                                    controllersee_numberlist7_text.setText(getResources().getString(R.string.controllerlist_bind_temperature_address3));
                                }else if (cageAround.equals("4")){
                                    controllersee_numberlist7_text.setText(getResources().getString(R.string.controllerlist_bind_temperature_address4));
                                }else if (cageAround.equals("5")){
                                    controllersee_numberlist7_text.setText(getResources().getString(R.string.controllerlist_bind_temperature_address5));
                                }else if (cageAround.equals("6")){
                                    controllersee_numberlist7_text.setText(getResources().getString(R.string.controllerlist_bind_temperature_address6));
                                }else if (cageAround.equals("7")){
                                    controllersee_numberlist7_text.setText(getResources().getString(R.string.controllerlist_bind_temperature_address7));
                                }else if (cageAround.equals("8")){
                                    controllersee_numberlist7_text.setText(getResources().getString(R.string.controllerlist_bind_temperature_address8));
                                }else if (cageAround.equals("9")){
                                    controllersee_numberlist7_text.setText(getResources().getString(R.string.controllerlist_bind_temperature_address9));
                                }else if (cageAround.equals("10")){
                                    controllersee_numberlist7_text.setText(getResources().getString(R.string.controllerlist_bind_temperature_address10));
                                }else if (cageAround.equals("11")){
                                    controllersee_numberlist7_text.setText(getResources().getString(R.string.controllerlist_bind_temperature_address11));
                                }

                                // All five method "1" rows are shown here for every type, while a
                                // later room pick shows rows 6 and 7 only for type "1".
                                controllersee_numberlist1.setVisibility(View.GONE);
                                controllersee_numberlist2.setVisibility(View.GONE);
                                controllersee_numberlist3.setVisibility(View.VISIBLE);
                                controllersee_numberlist4.setVisibility(View.VISIBLE);
                                controllersee_numberlist5.setVisibility(View.VISIBLE);
                                controllersee_numberlist6.setVisibility(View.VISIBLE);
                                controllersee_numberlist7.setVisibility(View.VISIBLE);

                                RoomCol3=colId;
                                RoomCol4=rowId;
                                RoomCol5=cageId;
                                RoomCol6=section;
                                RoomCol7=cageAround;

                                // Option lists are loaded only as deep as the saved picks go:
                                // columns always, the next level only with a saved column, cages
                                // only with a saved second-level id.
                                getListThree(FarmId,FarmRoomId);
                                if (!colId.equals("")){
                                    getListFour(FarmId,FarmRoomId,colId);
                                }
                                if (!rowId.equals("")){
                                    getListFive(FarmId,FarmRoomId,colId,rowId);
                                }

                            }

                            // Both interval fields start equal, so IsUpDataScan goes out as "0"
                            // until the user picks another interval.
                            collectionid=ScanInterval;
                            finalCollectionid=ScanInterval;
                            // IsUpDataScan "2" or empty hides the interval row; otherwise it is
                            // hidden for types "9" and "10" and shown for the rest, with each
                            // comma in ScanIntervalTxt turned into a line break, so "a,b" shows on
                            // two lines.
                            if (IsUpDataScan.equals("2")||IsUpDataScan.equals("")) {
                                controllersee_collection.setVisibility(View.GONE);
                                controllersee_collection_linear.setVisibility(View.GONE);
                            } else {
                                if (type.equals("9")||type.equals("10")){
                                    controllersee_collection.setVisibility(View.GONE);
                                    controllersee_collection_linear.setVisibility(View.GONE);
                                }else{
                                    controllersee_collection_name.setText(ScanIntervalTxt.replace(",","\n"));
                                    controllersee_collection.setVisibility(View.VISIBLE);
                                    controllersee_collection_linear.setVisibility(View.VISIBLE);
                                }
                            }

                            JSONArray personArray=json2.getJSONArray("NotifierList");
                            MyLog.i("devtag","personArray:"+personArray);
                            // The binding rules are kept as received and sent back unchanged by
                            // setCreateDevice as DeviceRuleIds.
                            BindingRuleList=json2.getJSONArray("BindingRuleList");

                            // The notifier text starts with a line break and adds each UserName
                            // followed by one, so notifiers X and Y give a line break, X, a line
                            // break, Y, a line break. Each notifier also ticks the first
                            // personList entry with the same id; with an empty personList nothing
                            // is ticked.
                            String person="\n";
                            for (int i=0;i<personArray.length();i++){
                                JSONObject personjson=personArray.getJSONObject(i);

                                String User_Id=personjson.getString("User_Id");
                                person=person+personjson.getString("UserName")+"\n";

                                MyLog.i("devtag","personArray:bbb"+personList.size());
                            for (int j=0;j<personList.size();j++){
                                DoublePublicEmpty empty= (DoublePublicEmpty) personList.get(j);
                                if(empty.getId().equals(User_Id)){
                                    empty.setImage("1");
                                    personList.set(j,empty);
                                    MyLog.i("devtag","personArray:aaa");
                                    break;
                                    }
                                }
                            }
                            controllersee_inputpoliceperson.setText(person);

                            String Mark = json2.getString("Mark");
                            JSONArray customlist = json2.getJSONArray("CustomTag");

                            // Only the first two tags are shown: index 0 fills the first pair,
                            // index 1 the second, and further tags are ignored.
                            for (int i = 0; i < customlist.length(); i++) {
                                JSONObject jsonzone = customlist.getJSONObject(i);
                                String TagName = jsonzone.getString("TagName");
                                String TagValue = jsonzone.getString("TagValue");


                                if (i == 0) {
                                    controllersee_customedi1.setText(TagName);
                                    controllersee_customedi2.setText(TagValue);
                                }
                                if (i == 1) {
                                    controllersee_customedi3.setText(TagName);
                                    controllersee_customedi4.setText(TagValue);
                                }
                            }
                            // The loaded ids become the current picks, and setRooml refreshes the
                            // room choices for this farm so the room picker works without choosing
                            // the farm again.
                            farmerid=FarmId;

                            setRooml(farmerid);

                            tungid=FarmRoomId;
                            // A JSON null manager leaves admiid empty.
                            if (User_Id_DeviceManager.equals("null")) {
                                admiid = "";
                            } else {
                                admiid = User_Id_DeviceManager;
                            }
                            controllersee_id.setText(DeviceSN);
                            controllersee_eui.setText(DeviceName);
                            controllersee_inputname.setText(DeviceNickName);
                            controllersee_inputbrand.setText(BrandName);
                            controllersee_inputmodel.setText(ModelName);
                            controllersee_inputadmi.setText(DeviceManager);
                            // Only "0" leaves the switch off; any other IsActive value turns it
                            // on.
                            if (IsActive.equals("0")) {
                                controllersee_layoustartswitch.setChecked(false);
                            } else {
                                controllersee_layoustartswitch.setChecked(true);
                            }
                            controllersee_inputfarmer.setText(FarmName);
                            controllersee_inputtung.setText(FarmRoomName);
                            controllersee_inputlonglati.setText(Location);
                            controllersee_inputperson.setText(Installer);
                            controllersee_inputphone.setText(InstallerContact);
                            controllersee_inputdata.setText(InstallDate);
                            controllersee_remark.setText(Mark);
                        } else {
                            Utils.MyToast(ControllerSeeActivity.this, getResources().getString(R.string.network_error));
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
     * Maps the text "null", which getString returns for a JSON null, to an empty string and
     * returns anything else unchanged.
     */
    private String setNull(String name) {
        if (name.equals("null")) {
            return "";
        } else {
            return name;
        }
    }
    /**
     * Binding rules from the last getMessage that reached them; null until then, and sent by
     * setCreateDevice as DeviceRuleIds.
     */
    private JSONArray BindingRuleList;

    /**
     * Loads the rooms of FarmId into deviceRoomlist with name, id and FarmingMethod for the room
     * picker. The list is replaced only on Code "1000", so a failed or rejected request keeps the
     * previous farm's rooms.
     */
    public void setRooml(String FarmId){
        final Dialog mydialog= MyProgress.getDialogs(this);
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("FarmId",FarmId);

            MyLog.i("devtag","FarmId:"+FarmId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/device/GetFarmRoomListByFarmId",jsonObject.toString(),this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("devtag","GetFarmRoomListByFarmId接口调用失败"+e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(ControllerSeeActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("devtag","GetFarmRoomListByFarmId接口调用成功"+response);
                    try {
                        JSONObject json=new JSONObject(response);
                        if (json.getString("Code").equals("1000")) {
                            deviceRoomlist.clear();
                            JSONArray jsonArray=json.getJSONArray("Data");
                            for (int i=0;i<jsonArray.length();i++){
                                JSONObject jsonarea= (JSONObject) jsonArray.get(i);
                                UsuallyEmpty empty=new UsuallyEmpty();

                                empty.setName(jsonarea.getString("FRC_Name"));
                                empty.setId(jsonarea.getString("Id"));
                                empty.setUsually1(jsonarea.getString("FarmingMethod"));

                                deviceRoomlist.add(empty);
                            }
                        }else {
                            Utils.MyToast(ControllerSeeActivity.this,getResources().getString(R.string.network_error));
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
     * Sends the whole device record to AddOrModifyDeviceCustomer. The arguments come from keep,
     * while the interval, binding rules and position ids are read straight from fields. On Code
     * "1000" it shows the saved toast, returns the form to view mode with the edit label and
     * title, and reloads the record through getMessage; any other code shows network_error and
     * leaves the form in edit mode.
     */
    public void setCreateDevice(String ControllingId, String DeviceSN, String DeviceName, String DeviceNickName, String FarmId,
                                String FarmRoomId, String Location, String Installer, String InstallerContact, String InstallDate,
                                String IsActive, String OrgId, String User_Id_Creator, String User_Id_DeviceManager, String Mark,
                                String AutoManual, JSONArray CustomTag,JSONArray NotifierList) {
        final Dialog mydialog = MyProgress.getDialogs(ControllerSeeActivity.this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Id", ControllingId);
            jsonObject.put("DeviceSN", DeviceSN);
            jsonObject.put("DeviceName", DeviceName);
            jsonObject.put("DeviceNickName", DeviceNickName);
            jsonObject.put("Farm_Id", FarmId);
            jsonObject.put("FarmRoom_Id", FarmRoomId);
            jsonObject.put("Location", Location);
            jsonObject.put("Installer", Installer);
            jsonObject.put("InstallerContact", InstallerContact);
            jsonObject.put("InstallDate", InstallDate);
            jsonObject.put("IsActive", IsActive);
            jsonObject.put("OrgId", OrgId);
            jsonObject.put("User_Id_Creator", User_Id_Creator);
            jsonObject.put("User_Id_DeviceManager", User_Id_DeviceManager);
            jsonObject.put("Mark", Mark);
            jsonObject.put("AutoManual", AutoManual);
            jsonObject.put("CustomTag", CustomTag);
            jsonObject.put("DeviceRuleIds",BindingRuleList);
            jsonObject.put("NotifierList",NotifierList);

            // ScanInterval is the current pick, and IsUpDataScan tells whether it differs from the
            // loaded value.
            jsonObject.put("ScanInterval", collectionid);

            if (finalCollectionid.equals(collectionid)){
                jsonObject.put("IsUpDataScan","0");
            }else {
                jsonObject.put("IsUpDataScan","1");
            }

            // Method "0" sends only ColId and RowId from RoomCol1 and RoomCol2. Any other value,
            // an empty FarmingMethod included, sends the five method "1" fields, with empty
            // strings where nothing was picked.
            if (FarmingMethod.equals("0")){
                jsonObject.put("ColId", RoomCol1);
                jsonObject.put("RowId", RoomCol2);
            }else{
                jsonObject.put("ColId", RoomCol3);
                jsonObject.put("RowId", RoomCol4);
                jsonObject.put("CageId", RoomCol5);
                jsonObject.put("Section",RoomCol6);
                jsonObject.put("CageAround",RoomCol7);
            }
            MyLog.i("devtag","jso:"+jsonObject.toString());
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Device/AddOrModifyDeviceCustomer", jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("devtag", "打印AddOrModifyDeviceCustomer");
                    mydialog.dismiss();
                    Utils.MyToast(ControllerSeeActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("devtag", "打印AddOrModifyDeviceCustomer" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("Code").equals("1000")) {
                            Utils.MyToast(ControllerSeeActivity.this, getResources().getString(R.string.add_farmer_custom_keepsubmit));
                            controllersee_submit.setText(getResources().getString(R.string.see_farmer_edit));
                            setMessage(false, R.mipmap.back, R.mipmap.back);
                            titlebar_title.setText(getResources().getString(R.string.controllerlist_message));
                            getMessage(controllerid, OrgId, language);
                        } else {
                            Utils.MyToast(ControllerSeeActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (JSONException e) {
            // Only a failure while building the request body lands here, and the progress dialog
            // is closed with it.
            e.printStackTrace();
            mydialog.dismiss();
        }
    }

    /**
     * Builds the CustomTag array from locked pairs only: a pair counts when its button shows the
     * add_farmer_custom_cancel text, which the two-field setcustom sets on locking. Both locked
     * give two objects, first pair then second; one locked gives that pair alone; none gives an
     * empty array. Each object holds the trimmed TagName and TagValue.
     */
    public JSONArray setcustom() {
        JSONArray customlist = new JSONArray();
        String btn1 = controllersee_custombtn1.getText().toString().trim();
        String btn2 = controllersee_custombtn2.getText().toString().trim();
        String cancel = getResources().getString(R.string.add_farmer_custom_cancel);
        if (btn1.equals(cancel) && btn2.equals(cancel)) {
            try {
                JSONObject json1 = new JSONObject();
                json1.put("TagName", controllersee_customedi1.getText().toString().trim());
                json1.put("TagValue", controllersee_customedi2.getText().toString().trim());
                customlist.put(json1);

                JSONObject json2 = new JSONObject();
                json2.put("TagName", controllersee_customedi3.getText().toString().trim());
                json2.put("TagValue", controllersee_customedi4.getText().toString().trim());
                customlist.put(json2);
            } catch (Exception e) {
            }
            return customlist;
        } else if (btn1.equals(cancel)) {
            try {
                JSONObject json1 = new JSONObject();
                json1.put("TagName", controllersee_customedi1.getText().toString().trim());
                json1.put("TagValue", controllersee_customedi2.getText().toString().trim());
                customlist.put(json1);
            } catch (Exception e) {
            }
            return customlist;
        } else if (btn2.equals(cancel)) {
            try {
                JSONObject json1 = new JSONObject();
                json1.put("TagName", controllersee_customedi3.getText().toString().trim());
                json1.put("TagValue", controllersee_customedi4.getText().toString().trim());
                customlist.put(json1);
            } catch (Exception e) {
            }
            return customlist;
        } else {
            return customlist;
        }
    }

    /**
     * Loads every user of the session's organisation into personList, all unticked, and only on
     * Code "1000" goes on to getMessage, which then ticks the saved notifiers. If this request
     * fails or is rejected, getMessage is not called and the form stays unfilled.
     */
    public void getPolicePerson(){
        final String OrgId= MyTabbar.getOrgId(this);
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject json = new JSONObject();
            json.put("OrgId", OrgId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/user/GetUserListByOrgId", json.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("devtag", "GetUserListByOrgId接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(ControllerSeeActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("devtag", "GetUserListByOrgId接口调用成功" + response);
                    try {
                        JSONObject json = new JSONObject(response);
                        if (json.getString("Code").equals("1000")) {
                            personList.clear();
                            JSONArray jsonArray=json.getJSONArray("Data");
                            for (int i=0;i<jsonArray.length();i++){
                                JSONObject jsonObject= (JSONObject) jsonArray.get(i);
                                DoublePublicEmpty doublePublicEmpty=new DoublePublicEmpty();
                                doublePublicEmpty.setId(jsonObject.getString("Id"));
                                doublePublicEmpty.setImage("0");
                                doublePublicEmpty.setName(jsonObject.getString("UserName"));
                                personList.add(doublePublicEmpty);
                            }
                            getMessage(controllerid, OrgId, language);
                        } else {
                            Utils.MyToast(ControllerSeeActivity.this, getResources().getString(R.string.network_error));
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
     * Opens the notifier picker over personList, but only while btn reads see_farmer_subit, that
     * is in edit mode; in view mode the tap does nothing. Ticks are changed on the shared
     * personList entries, so keep reads them when saving.
     */
    private void setReceiver(TextView btn) {
        if (btn.getText().toString().trim().equals(getResources().getString(R.string.see_farmer_subit))) {
            Utils.HuiDiaod doubleCom = new Utils.HuiDiaod() {
                @Override
                public void success(TextView quxiao, TextView querer, final BaseQuickAdapter adapter, final ImageView image, final Dialog mydialog) {
                    // Cancel puts back the ticks held when the dialog opened and closes it.
                    final String[] saved = Utils.getTicks(personList);
                    quxiao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.setTicks(personList, saved);
                            mydialog.dismiss();
                        }
                    });
                    // OK closes the dialog and rebuilds the notifier text the same way getMessage
                    // does: a leading line break plus each ticked name followed by a line break.
                    querer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mydialog.dismiss();
                            String receiver = "\n";

                            for (int i = 0; i < personList.size(); i++) {
                                DoublePublicEmpty empty = (DoublePublicEmpty) personList.get(i);
                                if (empty.getImage().equals("1")) {
                                    receiver = receiver + empty.getName()+"\n";
                                }
                            }

                            controllersee_inputpoliceperson.setText(receiver);
                        }
                    });

                    // Tapping a row flips its tick between "0" and "1", then the header image
                    // shows selected only if no entry is still "0".
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            DoublePublicEmpty empty = (DoublePublicEmpty) personList.get(position);
                            if (empty.getImage().equals("0")) {
                                empty.setImage("1");
                            } else {
                                empty.setImage("0");
                            }
                            personList.set(position, empty);
                            boolean allSelected = true;
                            for (int i = 0; i < personList.size(); i++) {
                                DoublePublicEmpty empty1 = (DoublePublicEmpty) personList.get(i);
                                if (empty1.getImage().equals("0")) {
                                    allSelected = false;
                                    break;
                                }
                            }
                            if (allSelected == false) {
                                image.setImageResource(R.mipmap.police_farmer_noselect);
                            } else {
                                image.setImageResource(R.mipmap.police_farmer_select);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                    // The header image toggles all: if every entry is ticked they are all cleared,
                    // otherwise all are ticked. With three people and two ticked, one tap ticks
                    // the third too. An empty list counts as all ticked, so a tap only sets the
                    // not-selected image.
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean allSelected = true;
                            for (int i = 0; i < personList.size(); i++) {
                                DoublePublicEmpty empty = (DoublePublicEmpty) personList.get(i);
                                if (empty.getImage().equals("0")) {
                                    allSelected = false;
                                    break;
                                }
                            }
                            if (allSelected) {
                                for (int i = 0; i < personList.size(); i++) {
                                    DoublePublicEmpty empty = (DoublePublicEmpty) personList.get(i);
                                    empty.setImage("0");
                                    personList.set(i, empty);
                                }
                                image.setImageResource(R.mipmap.police_farmer_noselect);
                            } else {
                                for (int i = 0; i < personList.size(); i++) {
                                    DoublePublicEmpty empty = (DoublePublicEmpty) personList.get(i);
                                    empty.setImage("1");
                                    personList.set(i, empty);
                                }
                                image.setImageResource(R.mipmap.police_farmer_select);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                    querer.setBackground(getResources().getDrawable(R.drawable.radius_blue_bottomright));
                }
            };
            Utils.getDoubleDialogout(doubleCom, ControllerSeeActivity.this, getResources().getString(R.string.mydata_cancel),
                    getResources().getString(R.string.mydata_confirm), personList, "");
        }
    }

    /**
     * Removes the activity from ActivityCollector, pairing with the add in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
