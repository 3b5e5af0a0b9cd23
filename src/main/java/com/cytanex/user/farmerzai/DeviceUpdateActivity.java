/*
 * Shows one device's details, fetched from the server, and lets the user edit and save them. On
 * startup init binds the views and starts two requests. setfarmer fills the manager and farm pick
 * lists. getPolicePerson fills personList, the users who can be notifiers, and only then calls
 * getmessage, which loads the device, ticks its notifiers in personList, and sets managerId,
 * farmId and roomId. The text of device_submit records whether the page is in view or edit mode,
 * and setMessage changes the look between the two. Saving validates the form, builds the tag and
 * notifier arrays, and posts them through setkeep, which returns the page to view mode on success.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Context;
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
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.DoublePublicEmpty;
import com.cytanex.user.farmerzai.empty.SeeFarmerTwoEmpty;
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
 * Registers itself with ActivityCollector in onCreate and removes itself in onDestroy, so the
 * collector only holds it while it is alive.
 */
public class DeviceUpdateActivity extends MyActivity {
    /**
     * The view fields below are bound once in init with findViewById and are null until init has
     * run, so no method that touches them may run earlier.
     */
    private TextView device_submit,titlebar_title,deviceupdate_inputpoliceperson;
    private LinearLayout codelayout,deviceupdate_inputpolice_linear,deviceupdate_layoutpoliceperson,devicedate_layoutadmi,deviceupdate_layoutfarmer,deviceupdate_layouttung,deviceupdate_layoutlonglati,
            deviceupdate_layoutconfigure,deviceupdate_layoutcode,deviceupdate_layoutlinear,deviceupdate_layoutdata,euilayout,euilayoutlinear,deviceupdate_layoutstate,
            deviceupdate_layoutcontrol;
    private ImageView titlebar_back,titlebar_right,deviceupdate_layoustartimg,deviceupdate_eye1,deviceupdate_eye2,deviceupdate_eye3,deviceupdate_code,deviceupdate_rightperson,
            deviceupdate_imgright1,deviceupdate_imgright2,deviceupdate_imgright3,deviceupdate_imgright4,deviceupdate_imgright5,deviceupdate_imgright0,
            deviceupdate_left1,deviceupdate_left2,deviceupdate_left3,deviceupdate_left4,deviceupdate_left5,deviceupdate_left55;
    private TextView deviceupdate_id,deviceupdate_inputtype,deviceupdate_inputbrand,deviceupdate_inputmodel,deviceupdate_inputfarmer,
            deviceupdate_inputtung,deviceupdate_inputlonglati,deviceupdate_inputadmi,deviceupdate_inputconfigure,deviceupdate_inputstate,deviceupdate_inputcontrol,deviceupdate_inputdata,
            deviceupdate_layoustarttext,deviceupdate_devicecode,deviceupdate_EUI;
    private EditText deviceupdate_inputname,deviceupdate_inputperson,deviceupdate_inputphone,deviceupdate_customedi1,deviceupdate_customedi2,deviceupdate_customedi3,deviceupdate_customedi4,
            deviceupdate_remarks;
    private Button deviceupdate_custombtn1,deviceupdate_custombtn2;
    /**
     * userid and language come from MyTabbar in init. DataId is the intent extra that names the
     * device for both load and save. gatewayordevice is the intent extra that picks the title and
     * whether the notifier rows are shown; init calls equals on it directly, so the starting
     * intent has to carry it.
     */
    private String userid,language,DataId,gatewayordevice;

    private Switch deviceupdate_layoustartswitch;
    /**
     * One entry per organisation user, filled by getPolicePerson. getImage "1" means the user is
     * ticked as a notifier and "0" means not ticked. getmessage ticks the device's current
     * notifiers, the notifier dialog toggles the flags, and save sends the Ids of the ticked
     * entries.
     */
    private ArrayList personList = new ArrayList<DoublePublicEmpty>();
    /**
     * Manager choices for pick dialog 4, filled by setfarmer from UserList as name FullName and id
     * Id.
     */
    private ArrayList deviceuserlist = new ArrayList<UsuallyEmpty>();
    /**
     * Farm choices for pick dialog 5, filled by setfarmer from FarmList.
     */
    private ArrayList devicefarmerlist = new ArrayList<UsuallyEmpty>();
    /**
     * Room choices for pick dialog 6. setRooml refills it for one farm, so it only matches the
     * farm whose id was last sent to setRooml.
     */
    private ArrayList deviceRoomlist = new ArrayList<UsuallyEmpty>();
    /**
     * Custom tags from the load response, in server order. Save reads only the Ids at positions 0
     * and 1 from it; the tag names and values it sends are read from the four edit fields.
     */
    private ArrayList CustomTaglist = new ArrayList<SeeFarmerTwoEmpty>();
    /**
     * Selected ids kept as strings, where "" means none is chosen. getmessage fills them from the
     * server and the pick dialogs change them. activeFlag is overwritten from the switch on every
     * save.
     */
    String activeFlag="",managerId="",farmId="",roomId="";
    /**
     * Rule ids taken from the load response and sent back unchanged as DeviceRuleIds on save. It
     * stays null until getmessage succeeds; org.json's put with a null value leaves the key out.
     */
    private JSONArray BindingRuleList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity is added to ActivityCollector before the layout is built, and onDestroy
        // removes it again.
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        // The content view must be set before init, because init looks up every view by id in this
        // layout.
        setContentView(R.layout.activity_device_update);
        init();
    }

    private void init() {
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        deviceupdate_layoutpoliceperson = (LinearLayout) findViewById(R.id.deviceupdate_layoutpoliceperson);
        deviceupdate_inputpolice_linear = (LinearLayout) findViewById(R.id.deviceupdate_inputpolice_linear);
        // "1" gives title deviceupdate_title and hides the notifier row and its divider. Any other
        // value gives deviceupdate_title2 and shows them. Save only requires a notifier when the
        // value is exactly "0".
        gatewayordevice=getIntent().getStringExtra("gatewayordevice");
        if (gatewayordevice.equals("1")){
            titlebar_title.setText(getResources().getString(R.string.deviceupdate_title));
            deviceupdate_layoutpoliceperson.setVisibility(View.GONE);
            deviceupdate_inputpolice_linear.setVisibility(View.GONE);
        }else {
            titlebar_title.setText(getResources().getString(R.string.deviceupdate_title2));
            deviceupdate_layoutpoliceperson.setVisibility(View.VISIBLE);
            deviceupdate_inputpolice_linear.setVisibility(View.VISIBLE);
        }

        // The lookups below assume each id exists in activity_device_update; the casts match the
        // widget types used later.
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_right = (ImageView) findViewById(R.id.titlebar_right);
        titlebar_right.setImageResource(R.mipmap.shear_blue);
        deviceupdate_id = (TextView) findViewById(R.id.deviceupdate_id);
        deviceupdate_inputname = (EditText) findViewById(R.id.deviceupdate_inputname);
        deviceupdate_inputtype = (TextView) findViewById(R.id.deviceupdate_inputtype);
        deviceupdate_inputbrand = (TextView) findViewById(R.id.deviceupdate_inputbrand);
        deviceupdate_inputmodel = (TextView) findViewById(R.id.deviceupdate_inputmodel);
        deviceupdate_inputadmi = (TextView) findViewById(R.id.deviceupdate_inputadmi);
        deviceupdate_inputfarmer = (TextView) findViewById(R.id.deviceupdate_inputfarmer);
        deviceupdate_inputtung = (TextView) findViewById(R.id.deviceupdate_inputtung);
        deviceupdate_inputlonglati = (TextView) findViewById(R.id.deviceupdate_inputlonglati);
        deviceupdate_inputconfigure = (TextView) findViewById(R.id.deviceupdate_inputconfigure);
        deviceupdate_layoutlinear = (LinearLayout) findViewById(R.id.deviceupdate_layoutlinear);
        deviceupdate_inputstate = (TextView) findViewById(R.id.deviceupdate_inputstate);
        deviceupdate_inputcontrol = (TextView) findViewById(R.id.deviceupdate_inputcontrol);
        deviceupdate_inputperson = (EditText) findViewById(R.id.deviceupdate_inputperson);
        deviceupdate_inputphone = (EditText) findViewById(R.id.deviceupdate_inputphone);
        deviceupdate_customedi1 = (EditText) findViewById(R.id.deviceupdate_customedi1);
        deviceupdate_customedi2 = (EditText) findViewById(R.id.deviceupdate_customedi2);
        deviceupdate_customedi3 = (EditText) findViewById(R.id.deviceupdate_customedi3);
        deviceupdate_customedi4 = (EditText) findViewById(R.id.deviceupdate_customedi4);
        deviceupdate_inputdata = (TextView) findViewById(R.id.deviceupdate_inputdata);
        deviceupdate_left1=(ImageView) findViewById(R.id.deviceupdate_left1);
        deviceupdate_left2=(ImageView) findViewById(R.id.deviceupdate_left2);
        deviceupdate_left3=(ImageView) findViewById(R.id.deviceupdate_left3);
        deviceupdate_left4=(ImageView) findViewById(R.id.deviceupdate_left4);
        deviceupdate_left5=(ImageView) findViewById(R.id.deviceupdate_left5);
        deviceupdate_left55=(ImageView) findViewById(R.id.deviceupdate_left55);
        euilayout =(LinearLayout) findViewById(R.id.euilayout);
        euilayoutlinear  =(LinearLayout) findViewById(R.id.euilayoutlinear);
        codelayout =(LinearLayout) findViewById(R.id.codelayout);
        deviceupdate_EUI = (TextView) findViewById(R.id.deviceupdate_EUI);
        deviceupdate_devicecode = (TextView) findViewById(R.id.deviceupdate_devicecode);
        deviceupdate_remarks = (EditText) findViewById(R.id.deviceupdate_remarks);

        deviceupdate_eye1=(ImageView) findViewById(R.id.deviceupdate_eye1);
        deviceupdate_eye2=(ImageView) findViewById(R.id.deviceupdate_eye2);
        deviceupdate_eye3=(ImageView) findViewById(R.id.deviceupdate_eye3);
        deviceupdate_code=(ImageView) findViewById(R.id.deviceupdate_code);
        device_submit=(TextView)findViewById(R.id.device_submit);
        deviceupdate_imgright0=(ImageView) findViewById(R.id.deviceupdate_imgright0);
        deviceupdate_imgright1=(ImageView) findViewById(R.id.deviceupdate_imgright1);
        deviceupdate_imgright2=(ImageView) findViewById(R.id.deviceupdate_imgright2);
        deviceupdate_imgright3=(ImageView) findViewById(R.id.deviceupdate_imgright3);
        deviceupdate_imgright4=(ImageView) findViewById(R.id.deviceupdate_imgright4);
        deviceupdate_imgright5=(ImageView) findViewById(R.id.deviceupdate_imgright5);
        deviceupdate_rightperson=(ImageView) findViewById(R.id.deviceupdate_rightperson);
        devicedate_layoutadmi=(LinearLayout) findViewById(R.id.devicedate_layoutadmi);
        deviceupdate_layoutfarmer=(LinearLayout) findViewById(R.id.deviceupdate_layoutfarmer);
        deviceupdate_layouttung=(LinearLayout) findViewById(R.id.deviceupdate_layouttung);
        deviceupdate_layoutlonglati=(LinearLayout) findViewById(R.id.deviceupdate_layoutlonglati);
        deviceupdate_layoutdata=(LinearLayout) findViewById(R.id.deviceupdate_layoutdata);
        deviceupdate_layoutconfigure=(LinearLayout) findViewById(R.id.deviceupdate_layoutconfigure);
        deviceupdate_layoutstate=(LinearLayout) findViewById(R.id.deviceupdate_layoutstate);
        deviceupdate_layoutcontrol=(LinearLayout) findViewById(R.id.deviceupdate_layoutcontrol);
        deviceupdate_layoutcode=(LinearLayout) findViewById(R.id.deviceupdate_layoutcode);
        deviceupdate_custombtn1=(Button) findViewById(R.id.deviceupdate_custombtn1);
        deviceupdate_custombtn2=(Button) findViewById(R.id.deviceupdate_custombtn2);
        deviceupdate_layoustartimg=(ImageView) findViewById(R.id.deviceupdate_layoustartimg);
        deviceupdate_layoustartswitch = (Switch) findViewById(R.id.deviceupdate_layoustartswitch);
        deviceupdate_layoustarttext=(TextView)findViewById(R.id.deviceupdate_layoustarttext);
        deviceupdate_inputpoliceperson = (TextView) findViewById(R.id.deviceupdate_inputpoliceperson);

        // One listener serves every clickable row and button, and onclickswitch picks the action
        // by view id. The eye and arrow images are not wired, so taps on them only reach a row if
        // they fall inside it.
        deviceupdate_layoutpoliceperson.setOnClickListener(onclick);
        devicedate_layoutadmi.setOnClickListener(onclick);
        deviceupdate_layoutfarmer.setOnClickListener(onclick);
        deviceupdate_layouttung.setOnClickListener(onclick);
        deviceupdate_layoutlonglati.setOnClickListener(onclick);
        deviceupdate_layoutdata.setOnClickListener(onclick);
        deviceupdate_layoutconfigure.setOnClickListener(onclick);
        deviceupdate_layoutstate.setOnClickListener(onclick);
        deviceupdate_layoutcontrol.setOnClickListener(onclick);
        deviceupdate_layoutcode.setOnClickListener(onclick);
        deviceupdate_custombtn1.setOnClickListener(onclick);
        deviceupdate_custombtn2.setOnClickListener(onclick);
        deviceupdate_layoustartimg.setOnClickListener(onclick);
        device_submit.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);
        // Starts in view mode: edit fields disabled, custom tag buttons gone, and eye and back
        // icons shown. This runs after all lookups because setMessage touches most of the bound
        // views.
        setMessage(false,View.GONE, R.mipmap.eye, R.mipmap.back, R.mipmap.back);
        userid= MyTabbar.getUserid(this);
        language=MyTabbar.getLanguage(this);
        // The user and farm pick lists are requested right away. Their callbacks fill lists that
        // no other request writes, so it does not matter whether this finishes before or after the
        // device load.
        setfarmer(userid);
        // DataId must be set before getPolicePerson, because that method's success callback passes
        // it to getmessage.
        DataId=getIntent().getStringExtra("DataId");
        // The extra defaults to false. Only device_submit can switch the page into edit mode, so
        // without permissionUpdate the page stays read-only.
        if (!getIntent().getBooleanExtra("permissionUpdate", false)){
            device_submit.setVisibility(View.GONE);
        }else {
            device_submit.setVisibility(View.VISIBLE);
        }
        // Starts the chain user list, then device details. If this request fails or returns a code
        // other than 1000, getmessage is never called and the device fields stay empty.
        getPolicePerson();
    }
    /**
     * Created as a field initializer, so it already exists when onCreate runs init and attaches it
     * to the views.
     */
    View.OnClickListener onclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onclickswitch(v);
        }
    };
    /**
     * Most rows first test whether device_submit's text equals see_farmer_subit, which means edit
     * mode. In edit mode a row opens a picker; in view mode some rows open a read-only detail page
     * instead and others do nothing.
     */
    private void onclickswitch(View v) {
        switch (v.getId()){
            // The back arrow closes only this activity. Unsaved edits are dropped, because nothing
            // is posted here.
            case R.id.titlebar_back:
                finish();
                break;
            case R.id.deviceupdate_layoustartimg:
                // Shows a one-button info dialog with the device list tip. The cancel button is
                // hidden and the confirm button only dismisses it.
                Utils.getDialogout(new Utils.HuiDiao() {
                    @Override
                    public void success(TextView dialog_out_calcleor, TextView dialog_out_submit, Dialog dialog) {
                        dialog_out_calcleor.setVisibility(View.GONE);
                        dialog_out_submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog_out_submit.setBackground(getResources().getDrawable(R.drawable.dialog_single));
                    }
                }, this, getResources().getString(R.string.product_dialogtitle), "  " + getResources().getString(R.string.devicelist_Tips), "",
                        getResources().getString(R.string.farmerzai_konw));
                break;
            // Edit mode opens pick dialog 4 over deviceuserlist, which writes managerId. View mode
            // opens the manager's user page with editing turned off.
            case R.id.devicedate_layoutadmi:
                if (device_submit.getText().toString().trim().equals(getResources().getString(R.string.see_farmer_subit))) {
                    usuallyDialog(deviceuserlist,deviceupdate_inputadmi,4);
                }else {
                    MyLog.i("wang","useruallyid4:"+managerId);
                    // An empty id, the text "null" or "0" all count as no manager, and show a
                    // toast instead of opening a page. The farm check below does not treat "0"
                    // this way.
                    if (managerId.equals("")||managerId.equals("null")||managerId.equals("0")){
                        Utils.MyToast(this,getResources().getString(R.string.deviceupdate_noperson));
                        return;
                    }
                    Intent intent=new Intent();
                    intent.setClass(this, UserSeeUpdateActivity.class);
                    intent.putExtra("usertype","1");
                    intent.putExtra("DataId",managerId);
                    intent.putExtra("permissionUser_List_Edit", false);
                    startActivity(intent);
                }
                break;
            // Edit mode picks a farm with dialog 5, which also resets the room. View mode opens
            // the farm page read-only, with both permissionUpdate and IsHaveAuth false.
            case R.id.deviceupdate_layoutfarmer:
                if(device_submit.getText().toString().trim().equals(getResources().getString(R.string.see_farmer_subit))){
                    usuallyDialog(devicefarmerlist,deviceupdate_inputfarmer,5);
                }else {
                    if (farmId.equals("")||farmId.equals("null")){
                        Utils.MyToast(this,getResources().getString(R.string.deviceupdate_farmer));
                        return;
                    }
                    Intent intent=new Intent();
                    intent.setClass(this,FarmerUpdateActivity.class);
                    intent.putExtra("DataId",farmId);
                    intent.putExtra("permissionUpdate", false);
                    intent.putExtra("IsHaveAuth",false);
                    startActivity(intent);
                }

                break;
            case R.id.deviceupdate_layouttung:
                if(device_submit.getText().toString().trim().equals(getResources().getString(R.string.see_farmer_subit))){
                    // Rooms are listed per farm, so picking a room is refused until farmId
                    // is set. In view mode this row does nothing.
                    if (!farmId.trim().equals("")){
                        usuallyDialog(deviceRoomlist,deviceupdate_inputtung,6);
                    }else {
                        Utils.MyToast(this,getResources().getString(R.string.deviceadd_inputfarmer));
                    }
                }
                break;
            // Opens the date picker. In view mode setMessage disables this row, and a disabled
            // view does not deliver touch clicks, so this is only reached in edit mode.
            case R.id.deviceupdate_layoutdata:
                getdialogdate();
                break;
            // Edit mode only: opens the location picker with request code 1002. onActivityResult
            // writes the chosen point back into the location text.
            case R.id.deviceupdate_layoutlonglati:
                if (device_submit.getText().toString().trim().equals(getResources().getString(R.string.see_farmer_subit))){
                    Intent intent=new Intent();
                    intent.setClass(this,CompanyTwoActivity.class);
                    startActivityForResult(intent,1002);
                }
                break;
            // Edit mode only: a multi-select dialog over personList with cancel and confirm
            // buttons. The rows toggle flags in personList directly, which is why cancel restores
            // them from a snapshot.
            case R.id.deviceupdate_layoutpoliceperson:
                if (device_submit.getText().toString().trim().equals(getResources().getString(R.string.see_farmer_subit))){
                    Utils.getDoubleDialogout(new Utils.HuiDiaod() {
                        @Override
                        public void success(TextView dialog_out_calcleor, TextView dialog_out_submit, BaseQuickAdapter doublepublic_adapter, ImageView doublepublic_image, Dialog dialog) {
                            // The snapshot is final so the cancel listener below can capture it.
                            final String[] saved = Utils.getTicks(personList);
                            dialog_out_calcleor.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Utils.setTicks(personList, saved);
                                    dialog.dismiss();
                                }
                            });
                            dialog_out_submit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Confirm rebuilds the notifier text from the current flags,
                                    // in the same newline-separated form as getmessage. Cancel
                                    // restores the flags held when the dialog opened and closes
                                    // it.
                                    dialog.dismiss();
                                    // The text starts with a newline and ends each name with one.
                                    // With A and B ticked it becomes "\nA\nB\n"; with nobody
                                    // ticked it is "\n", which trims to empty and fails the
                                    // notifier check on save.
                                    String name="\n";
                                    for (int i=0;i<personList.size();i++){
                                        DoublePublicEmpty empty= (DoublePublicEmpty) personList.get(i);
                                        if(empty.getImage().equals("1")){
                                            name=name+empty.getName()+"\n";
                                        }
                                    }
                                    deviceupdate_inputpoliceperson.setText(name);
                                }
                            });
                            // A tap flips the tapped entry between "0" and "1", then rescans the
                            // list to choose the header image. Example: 3 users with 2 ticked;
                            // tapping the third gives all ticked, so the select image is shown.
                            doublepublic_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    DoublePublicEmpty empty= (DoublePublicEmpty) personList.get(position);
                                    if(empty.getImage().equals("0")){
                                        empty.setImage("1");
                                    }else{
                                        empty.setImage("0");
                                    }
                                    // The entry was already changed in place; set stores the same
                                    // object back at the same position.
                                    personList.set(position,empty);
                                    boolean allSelected=true;
                                    for (int i=0;i<personList.size();i++){
                                        DoublePublicEmpty emp= (DoublePublicEmpty) personList.get(i);
                                        if(emp.getImage().equals("0")){
                                            allSelected=false;
                                            break;
                                        }
                                    }
                                    if (!allSelected){
                                        doublepublic_image.setImageResource(R.mipmap.police_farmer_noselect);
                                    }else {
                                        doublepublic_image.setImageResource(R.mipmap.police_farmer_select);
                                    }
                                    // Redraws the rows so the tick image matches the new flag.
                                    adapter.notifyDataSetChanged();
                                }
                            });
                            // The header image toggles all entries. If every entry is ticked it
                            // clears them all, otherwise it ticks them all. With an empty list the
                            // scan leaves allSelected true, so it clears nothing and shows the
                            // unselected image.
                            doublepublic_image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    boolean allSelected=true;
                                    for (int i=0;i<personList.size();i++){
                                        DoublePublicEmpty empty= (DoublePublicEmpty) personList.get(i);
                                        if(empty.getImage().equals("0")){
                                            allSelected=false;
                                            break;
                                        }
                                    }
                                    if (allSelected){
                                        for (int i=0;i<personList.size();i++){
                                            DoublePublicEmpty empty= (DoublePublicEmpty) personList.get(i);
                                            empty.setImage("0");
                                            personList.set(i,empty);
                                        }
                                        doublepublic_image.setImageResource(R.mipmap.police_farmer_noselect);
                                    }else {
                                        for (int i=0;i<personList.size();i++){
                                            DoublePublicEmpty empty= (DoublePublicEmpty) personList.get(i);
                                            empty.setImage("1");
                                            personList.set(i,empty);
                                        }
                                        doublepublic_image.setImageResource(R.mipmap.police_farmer_select);
                                    }
                                    doublepublic_adapter.notifyDataSetChanged();
                                }
                            });
                            dialog_out_submit.setBackground(getResources().getDrawable(R.drawable.radius_blue_bottomright));
                        }
                    }, this, getResources().getString(R.string.mydata_cancel),getResources().getString(R.string.mydata_confirm),personList,"");
                }
                break;
            // In edit mode this validates and saves. In view mode it only switches to edit mode;
            // no request is sent.
            case R.id.device_submit:

                if (device_submit.getText().toString().trim().equals(getResources().getString(R.string.see_farmer_subit))) {
                    // The nickname must be at least 4 characters after trimming. " abc " trims to
                    // "abc", which is 3 characters, so it is refused; "ab c" keeps its inner space
                    // and passes with 4.
                    if (deviceupdate_inputname.getText().toString().trim().length() < 4) {
                        Utils.MyToast(this, getResources().getString(R.string.deviceupdate_inputminfour));
                        return;
                    }
                    // A notifier is required only when gatewayordevice is "0". The text "\n" left
                    // by an empty selection trims to "", so it counts as none chosen.
                    if (deviceupdate_inputpoliceperson.getText().toString().trim().equals("")&&gatewayordevice.equals("0")){
                        Utils.MyToast(this, getResources().getString(R.string.deviceadd_inputpolice_person));
                        return;
                    }
                    // The local copy shadows the field and is passed to setkeep as the device Id.
                    String DataId=this.DataId;
                    String DeviceNickName=deviceupdate_inputname.getText().toString().trim();
                    // The active flag sent on save comes only from the switch, "1" when checked
                    // and "0" otherwise. This overwrites the IsActive value loaded into
                    // activeFlag.
                    if (deviceupdate_layoustartswitch.isChecked()) {
                        activeFlag= "1";
                    } else {
                        activeFlag = "0";
                    }
                    // The location is sent as shown: the loaded text, or "longitude,latitude"
                    // after a map pick.
                    String Location=deviceupdate_inputlonglati.getText().toString().trim();
                    String Installer=deviceupdate_inputperson.getText().toString().trim();
                    String InstallerContact=deviceupdate_inputphone.getText().toString().trim();
                    String InstallDate=deviceupdate_inputdata.getText().toString().trim();
                    JSONArray jsonarray=new JSONArray();
                    // Tag Ids are matched by the number of tags loaded: one tag gives (its Id,
                    // "0"), two tags give both Ids, and zero or more than two give ("0", "0"). "0"
                    // is passed wherever no loaded tag exists at that position.
                    if (CustomTaglist.size()==1){
                        jsonarray=setcustom((((SeeFarmerTwoEmpty) CustomTaglist.get(0)).getId()),"0");
                    }else if(CustomTaglist.size()==2){
                        jsonarray=setcustom((((SeeFarmerTwoEmpty) CustomTaglist.get(0)).getId()),(((SeeFarmerTwoEmpty) CustomTaglist.get(1)).getId()));
                    }else {
                        jsonarray=setcustom("0","0");
                    }
                    // Collects the Ids of the ticked users in list order as numbers.
                    // Integer.parseInt needs each Id to be a decimal integer, and it runs before
                    // any request is sent.
                    JSONArray notifierList=new JSONArray();
                    for (int i=0;i<personList.size();i++){
                        DoublePublicEmpty empty= (DoublePublicEmpty) personList.get(i);
                        if(empty.getImage().equals("1")){
                            notifierList.put(Integer.parseInt(empty.getId()));
                        }
                    }
                    // Writes the values about to be saved to MyLog under the tag wang.
                    MyLog.i("wang","养殖场ssss:"+DataId+"   "+DeviceNickName+"   "+managerId+"   "+activeFlag+"   "+farmId+roomId+
                            "   "+Location+"   "+Installer+"   "+InstallerContact+"   "+InstallDate);
                    MyLog.i("wang","养殖场ssss1"+managerId);
                    MyLog.i("wang","养殖场ssss2"+farmId);
                    MyLog.i("wang","养殖场ssss3"+roomId);
                    // The argument order must match setkeep's parameters, because they are all
                    // plain strings and the compiler cannot catch a swap.
                    setkeep(DataId,DeviceNickName,managerId,activeFlag,farmId,roomId,Location,Installer,InstallerContact,InstallDate,jsonarray,
                            deviceupdate_remarks.getText().toString().trim(),notifierList);
                }else {
                    // Changing the text first is what makes the next tap on this button save,
                    // because the mode test reads this text.
                    device_submit.setText(getResources().getString(R.string.see_farmer_subit));
                    setMessage(true,View.VISIBLE, R.mipmap.rightimg, R.mipmap.rightimg, R.mipmap.star);
                }
                break;
            // Each custom tag slot has a button that locks or clears its own pair of edit fields.
            case R.id.deviceupdate_custombtn1:
                setcustom(deviceupdate_custombtn1,deviceupdate_customedi1,deviceupdate_customedi2);
                break;
            case R.id.deviceupdate_custombtn2:
                setcustom(deviceupdate_custombtn2,deviceupdate_customedi3,deviceupdate_customedi4);
                break;
        }
    }
    /**
     * The button's label is the slot state. The keep label means the slot is open: it checks that
     * name and value are both non-empty, then locks the fields, turns the button gray and sets the
     * label to cancel. The cancel label means locked: it clears and reopens the fields. Only
     * locked slots are sent on save.
     */
    private void setcustom(Button btn, EditText nameEdit, EditText valueEdit) {
        if(btn.getText().toString().trim().equals(getResources().getString(R.string.add_farmer_custom_keep))){
            String name=nameEdit.getText().toString().trim();
            String value=valueEdit.getText().toString().trim();
            if(name.equals("")){
                Utils.MyToast(this,getResources().getString(R.string.add_farmer_toast_custom));
                return;
            }
            if (value.equals("")){
                Utils.MyToast(this,getResources().getString(R.string.add_farmer_toast_custom2));
                return;
            }
            nameEdit.setEnabled(false);
            valueEdit.setEnabled(false);
            btn.setBackgroundResource(R.color.mygray);
            btn.setText(getResources().getString(R.string.add_farmer_custom_cancel));
        }else {
            // Focus goes back to the name field so the user can retype the tag after unlocking.
            nameEdit.setFocusable(true);
            nameEdit.setFocusableInTouchMode(true);
            nameEdit.requestFocus();
            nameEdit.setEnabled(true);
            valueEdit.setEnabled(true);
            // Unlocking wipes both fields, so a loaded tag's text is lost once its slot is
            // reopened.
            nameEdit.setText("");
            valueEdit.setText("");
            btn.setBackgroundResource(R.color.myblue);
            btn.setText(getResources().getString(R.string.add_farmer_custom_keep));
        }
    }
    /**
     * Builds the CustomTag array from the slots whose button shows the cancel label, which means
     * locked. Slot one always takes firstTagId and slot two always takes secondTagId. Example: one
     * tag was loaded with Id "7" and only slot one is locked, giving one object with Id "7". If
     * only slot two is locked instead, its object gets Id "0".
     */
    public JSONArray setcustom(String firstTagId,String secondTagId) {
        String text1=deviceupdate_custombtn1.getText().toString().trim();
        String text2=deviceupdate_custombtn2.getText().toString().trim();
        String cancel=getResources().getString(R.string.add_farmer_custom_cancel);
        // The cancel label is compared against the trimmed button text, so the label string and
        // this check must stay in step.
        if(text1.equals(cancel)&&text2.equals(cancel)){
            JSONArray jsonArray=new JSONArray();
            try {
                JSONObject jsonobject = new JSONObject();
                jsonobject.put("TagName", deviceupdate_customedi1.getText().toString().trim());
                jsonobject.put("TagValue", deviceupdate_customedi2.getText().toString().trim());
                jsonobject.put("Id",firstTagId);
                jsonArray.put(jsonobject);

                JSONObject jsonobject2 = new JSONObject();
                jsonobject2.put("TagName", deviceupdate_customedi3.getText().toString().trim());
                jsonobject2.put("TagValue", deviceupdate_customedi4.getText().toString().trim());
                jsonobject2.put("Id",secondTagId);
                jsonArray.put(jsonobject2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Both slots locked: two objects, in slot order.
            return jsonArray;
        }else if(text1.equals(cancel)){
            JSONArray jsonArray=new JSONArray();
            try {
                JSONObject jsonobject = new JSONObject();
                jsonobject.put("TagName", deviceupdate_customedi1.getText().toString().trim());
                jsonobject.put("TagValue", deviceupdate_customedi2.getText().toString().trim());
                jsonobject.put("Id",firstTagId);
                jsonArray.put(jsonobject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonArray;
        }else if (text2.equals(cancel)){
            JSONArray jsonArray=new JSONArray();
            try {
                JSONObject jsonobject2 = new JSONObject();
                jsonobject2.put("TagName", deviceupdate_customedi3.getText().toString().trim());
                jsonobject2.put("TagValue", deviceupdate_customedi4.getText().toString().trim());
                jsonobject2.put("Id",secondTagId);
                jsonArray.put(jsonobject2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonArray;
        }else {
            // No slot locked: an empty array, which is still sent as CustomTag.
            return new JSONArray();
        }
    }
    /**
     * Only a result code of 1003 for request 1002 is used; any other result leaves the location
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode==1003&&requestCode==1002){
            String latitude=data.getStringExtra("latitudes");
            String longitude=data.getStringExtra("longitudes");
            // The stored text puts longitude first. Extras "latitudes" 30.2 and "longitudes" 120.1
            // give "120.1,30.2". A missing extra shows as "null" in the text.
            deviceupdate_inputlonglati.setText(longitude+","+latitude);
        }
    }

    /**
     * Switches the page between view mode (false) and edit mode (true). isbtngone sets the
     * visibility of the two tag buttons. icon goes to the first two eye images, rightimg goes to
     * the third eye image and all right-arrow images, and left goes to the left icons. View mode
     * passes eye, back, back; edit mode passes rightimg, rightimg, star.
     */
    private void setMessage(boolean isenabled, int isbtngone, int icon, int rightimg, int left) {
        deviceupdate_inputperson.setEnabled(isenabled);
        deviceupdate_inputphone.setEnabled(isenabled);
        String cancel=getResources().getString(R.string.add_farmer_custom_cancel);
        // A tag slot is editable only in edit mode and while its button is not showing the cancel
        // label. A slot locked by a loaded tag therefore stays disabled after switching to edit
        // mode.
        boolean open1=isenabled&&!deviceupdate_custombtn1.getText().toString().trim().equals(cancel);
        boolean open2=isenabled&&!deviceupdate_custombtn2.getText().toString().trim().equals(cancel);
        deviceupdate_customedi1.setEnabled(open1);
        deviceupdate_customedi2.setEnabled(open1);
        deviceupdate_customedi3.setEnabled(open2);
        deviceupdate_customedi4.setEnabled(open2);
        deviceupdate_inputname.setEnabled(isenabled);
        deviceupdate_remarks.setEnabled(isenabled);
        deviceupdate_layoutdata.setEnabled(isenabled);

        // Edit mode shows the active switch and its tip icon and hides the plain status text; view
        // mode does the reverse.
        if(isenabled){
            deviceupdate_layoustartimg.setVisibility(View.VISIBLE);
            findViewById(R.id.deviceupdate_layoustartimg_word).setVisibility(View.VISIBLE);
            deviceupdate_layoustartswitch.setVisibility(View.VISIBLE);
            deviceupdate_layoustarttext.setVisibility(View.GONE);
            // The code row and its divider are hidden in both modes.
            deviceupdate_layoutcode.setVisibility(View.GONE);
            deviceupdate_layoutlinear.setVisibility(View.GONE);
            deviceupdate_inputname.setHint(getResources().getString(R.string.deviceadd_inputname));
            deviceupdate_inputtype.setHint(getResources().getString(R.string.deviceadd_inputtype));
            deviceupdate_inputbrand.setHint(getResources().getString(R.string.deviceadd_inputbrand));
            deviceupdate_inputmodel.setHint(getResources().getString(R.string.deviceadd_inputmodel));
            deviceupdate_inputadmi.setHint(getResources().getString(R.string.deviceadd_inputadmi));
            deviceupdate_remarks.setHint(getResources().getString(R.string.real_Remarks));
            // Only the edit branch sets these text colours; the view branch does not set them
            // back.
            deviceupdate_id.setTextColor(getResources().getColor(R.color.mysee));
            deviceupdate_inputtype.setTextColor(getResources().getColor(R.color.mysee));
            deviceupdate_inputbrand.setTextColor(getResources().getColor(R.color.mysee));
            deviceupdate_inputmodel.setTextColor(getResources().getColor(R.color.mysee));
            deviceupdate_EUI.setTextColor(getResources().getColor(R.color.mysee));
            deviceupdate_devicecode.setTextColor(getResources().getColor(R.color.mysee));
        }else {
            deviceupdate_layoustartimg.setVisibility(View.GONE);
            findViewById(R.id.deviceupdate_layoustartimg_word).setVisibility(View.GONE);
            deviceupdate_layoustartswitch.setVisibility(View.GONE);
            deviceupdate_layoustarttext.setVisibility(View.VISIBLE);
            deviceupdate_layoutcode.setVisibility(View.GONE);
            deviceupdate_layoutlinear.setVisibility(View.GONE);
            deviceupdate_inputname.setHint(getResources().getString(R.string.hint));
            deviceupdate_inputtype.setHint(getResources().getString(R.string.hint));
            deviceupdate_inputbrand.setHint(getResources().getString(R.string.hint));
            deviceupdate_inputmodel.setHint(getResources().getString(R.string.hint));
            deviceupdate_inputadmi.setHint(getResources().getString(R.string.hint));
            deviceupdate_remarks.setHint(getResources().getString(R.string.hint));
        }

        deviceupdate_eye1.setImageResource(icon);
        deviceupdate_eye2.setImageResource(icon);
        deviceupdate_eye3.setImageResource(rightimg);

        deviceupdate_imgright0.setImageResource(rightimg);
        deviceupdate_imgright1.setImageResource(rightimg);
        deviceupdate_imgright2.setImageResource(rightimg);
        deviceupdate_imgright3.setImageResource(rightimg);
        deviceupdate_imgright4.setImageResource(rightimg);
        deviceupdate_imgright5.setImageResource(rightimg);
        deviceupdate_rightperson.setImageResource(rightimg);

        deviceupdate_left1.setImageResource(left);
        deviceupdate_left2.setImageResource(left);
        deviceupdate_left3.setImageResource(left);
        deviceupdate_left4.setImageResource(left);
        deviceupdate_left5.setImageResource(left);
        deviceupdate_left55.setImageResource(left);

        // The tag buttons are hidden in view mode, so slots can only be locked or cleared while
        // editing.
        deviceupdate_custombtn1.setVisibility(isbtngone);
        deviceupdate_custombtn2.setVisibility(isbtngone);
        // Moving focus to the device id text takes it away from whichever edit field held it.
        deviceupdate_id.setFocusable(true);
        deviceupdate_id.setFocusableInTouchMode(true);
        deviceupdate_id.requestFocus();

    }

    /**
     * Shows a pick list for one of three ids chosen by select: 4 sets managerId from the user
     * list, 5 sets farmId from the farm list, and 6 sets roomId from the room list. An
     * empty list only shows a toast. Dialog positions index straight into items, so that list
     * must not change while the dialog is open.
     */
    private void usuallyDialog(ArrayList items, TextView itemText, int select) {
        // Both the item taps and the clear entry below write the same id field, chosen by select.
        if (items.size()!=0){
            DialogUsually.getDialogList(new DialogUsually.HuiDiao() {
                @Override
                public void success(final UsuallyListAdapter adapter, final Dialog dialog, TextView dialog_list_emtpy, LinearLayout dialog_list_layout) {
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapters, View view, int position) {
                            // position indexes straight into items, which is the same list the
                            // dialog was built from.
                            UsuallyEmpty empty= (UsuallyEmpty) items.get(position);
                            // Any exception while applying the choice is swallowed, but the dialog
                            // still closes.
                            try {
                                itemText.setText(empty.getName());
                                switch (select){
                                    case 4:
                                        managerId=empty.getId();
                                        break;
                                    case 5:
                                        // Picking a farm blanks the room id and text and reloads
                                        // deviceRoomlist for that farm.
                                        farmId=empty.getId();
                                        roomId="";
                                        deviceupdate_inputtung.setText("");
                                        setRooml(empty.getId());
                                        break;
                                    case 6:
                                        roomId=empty.getId();
                                        break;
                                }
                            }catch (Exception e){

                            }
                            dialog.dismiss();
                        }
                    });
                    // The clear entry blanks the text and the id. Clearing the farm also clears
                    // the room, because rooms belong to a farm; deviceRoomlist itself is not
                    // emptied here.
                    dialog_list_emtpy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemText.setText("");
                            switch (select){
                                case 4:
                                    managerId="";
                                    break;
                                case 5:
                                    farmId="";
                                    roomId="";
                                    deviceupdate_inputtung.setText("");
                                    break;
                                case 6:
                                    roomId="";
                                    break;
                            }
                            dialog.dismiss();
                        }
                    });
                }
            },this,items,0);
        }else {
            Utils.MyToast(this,getResources().getString(R.string.data_empty));
        }

    }

    /**
     * Opens a year-month-day picker that runs from 1900-01-10 to today and starts on today. The
     * chosen date is written to the install date text by getTime.
     */
    private void getdialogdate() {
        //隐藏软键盘
        View view = getWindow().peekDecorView();
        InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft keyboard is hidden first so it does not cover the picker.
        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        final Calendar myCalendar = Calendar.getInstance(); //获取Calendar实例
        // Calendar.MONTH counts from 0, hence the +1. The string has no zero padding, which the
        // "yyyy-M-d" pattern below accepts.
        String endtime = myCalendar.get(Calendar.YEAR) + "-" + (myCalendar.get(Calendar.MONTH)+1) + "-" + myCalendar.get(Calendar.DAY_OF_MONTH);
        MyLog.i("wang", "打印endtime" + endtime);
        final Calendar endDate = Calendar.getInstance();
        final Calendar startDate = Calendar.getInstance();
        // If either parse fails, that calendar keeps the current time and the picker still opens.
        try {
            startDate.setTime(new SimpleDateFormat("yyyy-M-d").parse("1900-01-10"));
            endDate.setTime(new SimpleDateFormat("yyyy-M-d").parse(endtime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //时间选择器
        TimePickerView timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                String val = getTime(date);
                deviceupdate_inputdata.setText(val);

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(getResources().getString(R.string.mydata_cancel))//取消按钮文字
                .setSubmitText(getResources().getString(R.string.mydata_confirm))//确认按钮文字
                .setDate(endDate)
                .setRangDate(startDate, endDate)
                .isCenterLabel(false) //设置是否显示为中心标签
                .build();
        timePickerView.show();
    }
    /**
     * Formats with zero-padded month and day, so a picked date always has the form yyyy-MM-dd.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Posts the user id to the dropdown endpoint on URLKINGHOO5. Code "1000" replaces the manager
     * and farm lists; any other code shows a network error toast. Parse errors are swallowed.
     */
    public void setfarmer(String id){
        try {
            JSONObject jsonobject=new JSONObject();
            jsonobject.put("UserId",id);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/device/GetBrandFarmAndUserDropDownList", jsonobject.toString(),this,new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetBrandFarmAndUserDropDownList接口调用失败"+e.toString());
                    Utils.MyToast(DeviceUpdateActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang","GetBrandFarmAndUserDropDownList接口调用成功"+response);
                    try {
                        JSONObject json=new JSONObject(response);
                        if(json.getString("Code").equals("1000")){
                            JSONObject dataobj=json.getJSONObject("Data");
                            // Both lists are cleared before filling, so a repeated call replaces
                            // the entries instead of adding to them. A parse error partway leaves
                            // them partly filled.
                            devicefarmerlist.clear();
                            deviceuserlist.clear();
                            JSONArray userary = dataobj.getJSONArray("UserList");
                            for (int i = 0; i < userary.length(); i++) {
                                JSONObject jsonobject = (JSONObject) userary.get(i);
                                UsuallyEmpty empty=new UsuallyEmpty();
                                empty.setName(jsonobject.getString("FullName"));
                                empty.setId(jsonobject.getString("Id"));
                                deviceuserlist.add(empty);
                            }
                            JSONArray farmerary = dataobj.getJSONArray("FarmList");
                            for (int i = 0; i < farmerary.length(); i++) {
                                JSONObject jsonobject = (JSONObject) farmerary.get(i);
                                UsuallyEmpty empty=new UsuallyEmpty();
                                empty.setName(jsonobject.getString("FarmName"));
                                empty.setId(jsonobject.getString("Id"));
                                devicefarmerlist.add(empty);
                            }
                        }else {
                            Utils.MyToast(DeviceUpdateActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){

                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Posts the farm id to the room endpoint on URLKINGHOO5. Its Data is an array of rooms named
     * by FRC_Name. Called after a device load that has a farm and after each farm pick.
     * deviceRoomlist is replaced only on a 1000 reply.
     */
    public void setRooml(String id){
        try {
            JSONObject jsonobject=new JSONObject();
            jsonobject.put("FarmId",id);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/device/GetFarmRoomListByFarmId", jsonobject.toString(),this,new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetFarmRoomListByFarmId接口调用失败"+e.toString());
                    Utils.MyToast(DeviceUpdateActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang","GetFarmRoomListByFarmId接口调用成功"+response);
                    try {
                        JSONObject json=new JSONObject(response);
                        if(json.getString("Code").equals("1000")){
                            deviceRoomlist.clear();
                            JSONArray dataary = json.getJSONArray("Data");
                            for (int i = 0; i < dataary.length(); i++) {
                                JSONObject jsonobject = (JSONObject) dataary.get(i);
                                UsuallyEmpty empty=new UsuallyEmpty();
                                empty.setName(jsonobject.getString("FRC_Name"));
                                empty.setId(jsonobject.getString("Id"));
                                deviceRoomlist.add(empty);
                            }
                        }else {
                            Utils.MyToast(DeviceUpdateActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){

                    }

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Loads one device and fills the whole form and the id state. The language parameter is what
     * gets sent; the log prints the field instead. It shows a progress dialog that every callback
     * path dismisses. It is called only from getPolicePerson's success path, so personList is
     * already filled.
     */
    public void getmessage(String DataId,String language){
        MyLog.i("wang","初始化:"+DataId+"   "+this.language);
        final Dialog mydialog= MyProgress.getDialogs(this);
        try {
            JSONObject jsonobject=new JSONObject();
            jsonobject.put("DataId",DataId);
            jsonobject.put("Language",language);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1+"api/Device/GetSingleDeviceInfo", jsonobject.toString(),this,new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","打印GetSingleDeviceInfo");
                    mydialog.dismiss();
                    Utils.MyToast(DeviceUpdateActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang","打印GetSingleDeviceInfo"+response);
                    try {
                        JSONObject json=new JSONObject(response);
                        if(json.getString("Code").equals("1000")){
                            JSONObject dataobj=json.getJSONObject("Data");
                            // getString throws if any of these keys is missing. The catch below
                            // then skips the rest of the form, which stays partly filled.
                            String DeviceID=dataobj.getString("DeviceID");
                            String DeviceNickName=dataobj.getString("DeviceNickName");
                            String DeviceType=dataobj.getString("DeviceType");
                            String BrandId=dataobj.getString("BrandId");
                            String BrandName=dataobj.getString("BrandName");
                            String ModelId=dataobj.getString("ModelId");
                            String ModelName=dataobj.getString("ModelName");
                            String User_Id_DeviceManager=dataobj.getString("User_Id_DeviceManager");
                            String DeviceManagerName=dataobj.getString("DeviceManagerName");
                            String IsActive=dataobj.getString("IsActive");
                            String Status=dataobj.getString("Status");

                            String FarmId=dataobj.getString("FarmId");
                            String FarmName=dataobj.getString("FarmName");

                            String UserFarmInfo_Id=dataobj.getString("UserFarmInfo_Id");
                            String UserFarmInfoName=dataobj.getString("UserFarmInfoName");
                            String Location=dataobj.getString("Location");
                            String Installer=dataobj.getString("Installer");
                            String InstallerContact=dataobj.getString("InstallerContact");
                            String InstallDate=dataobj.getString("InstallDate");
                            String WhichPlatform=dataobj.getString("WhichPlatform");
                            String Mark=dataobj.getString("Mark");
                            String DevEui=dataobj.getString("DevEui");
                            String DeviceSecret=dataobj.getString("DeviceSecret");
                            // Each notifier's name is shown even when no personList entry has its
                            // User_Id. Only the first matching entry is ticked.
                            JSONArray NotifierList=dataobj.getJSONArray("NotifierList");
                            BindingRuleList=dataobj.getJSONArray("BindingRuleList");
                            String notifierNames="\n";
                            for (int i=0;i<NotifierList.length();i++){
                                JSONObject jsonobject=NotifierList.getJSONObject(i);
                                String User_Id=jsonobject.getString("User_Id");
                                notifierNames=notifierNames+jsonobject.getString("UserName")+"\n";
                                for (int j=0;j<personList.size();j++){
                                    DoublePublicEmpty empty= (DoublePublicEmpty) personList.get(j);
                                    if (empty.getId().equals(User_Id)){
                                        empty.setImage("1");
                                        personList.set(j,empty);
                                        break;
                                    }
                                }
                            }
                            deviceupdate_inputpoliceperson.setText(notifierNames);

                            deviceupdate_EUI.setText(DevEui);
                            deviceupdate_devicecode.setText(DeviceSecret);
                            deviceupdate_remarks.setText(Mark);
                            // The EUI, device code row and its divider appear only when
                            // WhichPlatform is "1".
                            if (WhichPlatform.equals("1")){
                                euilayout.setVisibility(View.VISIBLE);
                                euilayoutlinear.setVisibility(View.VISIBLE);
                                codelayout.setVisibility(View.VISIBLE);
                            }else {
                                euilayout.setVisibility(View.GONE);
                                euilayoutlinear.setVisibility(View.GONE);
                                codelayout.setVisibility(View.GONE);
                            }


                            activeFlag=IsActive;
                            // Any value other than "0", such as "1", leaves the switch checked.
                            // activeFlag keeps the raw server value until save replaces it from
                            // the switch.
                            deviceupdate_layoustartswitch.setChecked(!IsActive.equals("0"));
                            managerId=User_Id_DeviceManager;
                            farmId=FarmId;
                            roomId=UserFarmInfo_Id;
                            // org.json's getString returns the text "null" for a JSON null, so
                            // missing ids arrive as "null" and are turned into "" here. The
                            // view-mode checks on managerId and farmId also test for
                            // "null".
                            if (managerId.equals("null")){
                                managerId="";
                            }
                            if (farmId.equals("null")){
                                farmId="";
                            }
                            if (roomId.equals("null")){
                                roomId="";
                            }
                            // Rooms are fetched only when the device has a farm, so a device
                            // without one starts with an empty room list.
                            if (!farmId.equals("")){
                                setRooml(farmId);
                            }

                            deviceupdate_id.setText(DeviceID);
                            deviceupdate_inputname.setText(DeviceNickName);
                            deviceupdate_inputtype.setText(DeviceType);
                            deviceupdate_inputbrand.setText(BrandName);
                            deviceupdate_inputmodel.setText(ModelName);
                            deviceupdate_inputadmi.setText(DeviceManagerName);
                            deviceupdate_layoustarttext.setText(Status);
                            deviceupdate_inputfarmer.setText(FarmName);
                            deviceupdate_inputtung.setText(UserFarmInfoName);
                            deviceupdate_inputlonglati.setText(Location);
                            deviceupdate_inputperson.setText(Installer);
                            deviceupdate_inputphone.setText(InstallerContact);
                            deviceupdate_inputdata.setText(InstallDate);

                            // Tags are appended to CustomTaglist without clearing it first. Only
                            // lists of exactly one or two tags are put into the slots; with three
                            // or more, neither branch runs, the slots stay empty and save sends
                            // Ids "0".
                            JSONArray CustomTagList=dataobj.getJSONArray("CustomTag");
                            for (int i=0;i<CustomTagList.length();i++){
                                JSONObject jsonobject=CustomTagList.getJSONObject(i);
                                String Id=jsonobject.getString("Id");
                                String TagName=jsonobject.getString("TagName");
                                String TagValue=jsonobject.getString("TagValue");
                                SeeFarmerTwoEmpty empty=new SeeFarmerTwoEmpty();
                                empty.setId(Id);
                                empty.setName(TagName);
                                empty.setValue(TagValue);
                                CustomTaglist.add(empty);
                            }
                            if (CustomTaglist.size()==0){
                                return;
                            }else if(CustomTaglist.size()==1){
                                // A loaded tag locks its slot the same way setcustom does: cancel
                                // label, gray button, fields disabled. That lock is what makes
                                // save include it.
                                deviceupdate_customedi1.setText(((SeeFarmerTwoEmpty)CustomTaglist.get(0)).getName());
                                deviceupdate_customedi2.setText(((SeeFarmerTwoEmpty)CustomTaglist.get(0)).getValue());
                                deviceupdate_custombtn1.setText(getResources().getString(R.string.add_farmer_custom_cancel));
                                deviceupdate_custombtn1.setBackgroundColor(getResources().getColor(R.color.mygray));
                                deviceupdate_customedi1.setEnabled(false);
                                deviceupdate_customedi2.setEnabled(false);
                            }else if (CustomTaglist.size()==2){
                                deviceupdate_customedi1.setText(((SeeFarmerTwoEmpty)CustomTaglist.get(0)).getName());
                                deviceupdate_customedi2.setText(((SeeFarmerTwoEmpty)CustomTaglist.get(0)).getValue());
                                deviceupdate_customedi3.setText(((SeeFarmerTwoEmpty)CustomTaglist.get(1)).getName());
                                deviceupdate_customedi4.setText(((SeeFarmerTwoEmpty)CustomTaglist.get(1)).getValue());
                                deviceupdate_custombtn1.setText(getResources().getString(R.string.add_farmer_custom_cancel));
                                deviceupdate_custombtn1.setBackgroundColor(getResources().getColor(R.color.mygray));
                                deviceupdate_custombtn2.setText(getResources().getString(R.string.add_farmer_custom_cancel));
                                deviceupdate_custombtn2.setBackgroundColor(getResources().getColor(R.color.mygray));
                                deviceupdate_customedi1.setEnabled(false);
                                deviceupdate_customedi2.setEnabled(false);
                                deviceupdate_customedi3.setEnabled(false);
                                deviceupdate_customedi4.setEnabled(false);
                            }



                        }else {
                            Utils.MyToast(DeviceUpdateActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                    }

                }
            });
        }catch (JSONException e){
            mydialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Parameters are positional: location carries the whole Location text, as the keys below
     * show. managerId, farmId and roomId go to User_Id_DeviceManager, Farm_Id and
     * UserFarmInfo_Id, and activeFlag is the IsActive value "1" or "0".
     */
    public void setkeep(String DataId, String DeviceNickName, String managerId, String activeFlag, String farmId, String roomId,
                        String location, String installer, String installerContact, String installDate, JSONArray customTags, String remarks, JSONArray notifierList) {
        // Posts the full edit to UpdateDeviceInfo on URLKINGHOO1, behind a progress dialog that
        // each path dismisses.
        final Dialog mydialog= MyProgress.getDialogs(this);
        try {
            JSONObject jsonobject=new JSONObject();
            jsonobject.put("Id",DataId);
            jsonobject.put("DeviceNickName",DeviceNickName);
            jsonobject.put("User_Id_DeviceManager",managerId);
            jsonobject.put("IsActive",activeFlag);
            jsonobject.put("Farm_Id",farmId);
            jsonobject.put("UserFarmInfo_Id",roomId);
            jsonobject.put("Location",location);
            jsonobject.put("Installer",installer);
            jsonobject.put("InstallerContact",installerContact);
            jsonobject.put("InstallDate",installDate);

            jsonobject.put("Mark",remarks);
            jsonobject.put("CustomTag",customTags);
            // The rule ids go back exactly as loaded; this page never changes them.
            jsonobject.put("DeviceRuleIds",BindingRuleList);
            jsonobject.put("NotifierList",notifierList);

            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1+"api/device/UpdateDeviceInfo", jsonobject.toString(),this,new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","打印UpdateDeviceInfo");
                    mydialog.dismiss();
                    Utils.MyToast(DeviceUpdateActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang","打印UpdateDeviceInfo"+response);
                    try {
                        JSONObject json = new JSONObject(response);
                        // Only code "1000" leaves edit mode: the button gets the edit label and
                        // setMessage restores view mode. Any other code keeps edit mode so the
                        // user can try again.
                        if (json.getString("Code").equals("1000")) {
                            device_submit.setText(getResources().getString(R.string.see_farmer_edit));
                            setMessage(false,View.GONE, R.mipmap.eye, R.mipmap.back, R.mipmap.back);
                            Utils.MyToast(DeviceUpdateActivity.this, getResources().getString(R.string.add_farmer_custom_keepsubmit));
                        }else{
                            Utils.MyToast(DeviceUpdateActivity.this,getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (JSONException e){
            mydialog.dismiss();
            e.printStackTrace();
        }
    }
    /**
     * Fetches the users of the current organisation, with OrgId from MyTabbar, to build the
     * notifier list. On success it starts the device load.
     */
    public void getPolicePerson() {
        String OrgId=MyTabbar.getOrgId(this);
        final Dialog mydialog= MyProgress.getDialogs(this);
        try {
            JSONObject jsonobject=new JSONObject();
            jsonobject.put("OrgId",OrgId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1+"api/user/GetUserListByOrgId", jsonobject.toString(),this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetUserListByOrgId接口调用失败"+e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(DeviceUpdateActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang","GetUserListByOrgId接口调用成功"+response);
                    try {
                        JSONObject json = new JSONObject(response);
                        if (json.getString("Code").equals("1000")) {
                            // Cleared first, so every user starts unticked. A reload would wipe
                            // ticks made earlier.
                            personList.clear();
                            JSONArray dataary = json.getJSONArray("Data");
                            for (int i = 0; i < dataary.length(); i++) {
                                JSONObject jsonobject = (JSONObject) dataary.get(i);
                                DoublePublicEmpty empty=new DoublePublicEmpty();
                                empty.setId(jsonobject.getString("Id"));
                                empty.setImage("0");
                                empty.setName(jsonobject.getString("UserName"));
                                personList.add(empty);
                            }
                            // Runs only after personList is filled, so getmessage can find the
                            // notifier entries it needs to tick.
                            getmessage(DataId,DeviceUpdateActivity.this.language);
                        }else {
                            Utils.MyToast(DeviceUpdateActivity.this,getResources().getString(R.string.network_error));
                        }
                    }catch (Exception e){

                    }

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Pairs with addActivity in onCreate, so the collector drops this page when it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
