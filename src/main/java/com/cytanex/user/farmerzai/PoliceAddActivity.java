/*
 * Collects the fields of a new warning rule and posts them as one JSON object to the CreateRule
 * endpoint. On start it fetches a rule ID, the measurement types and the device types, and fills
 * the warning levels, date and creator name locally. Pickers and two child screens fill shared
 * fields: the picked ids, the chosen range as a JSON string, the push channels, and the condition
 * rows in dialogarray. Setting conditions needs a measurement type, and it first loads that type's
 * units, then opens the condition dialog. Submit checks that every required field shows text
 * before calling setkeep.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.popwin.PolicePopWindow;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.DialogUsually;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in fields that the click handlers, the pickers and onActivityResult all
 * write, and that the submit handler reads. A visible field is counted as filled when its TextView
 * is non-blank. Its backing id or JSON may still be out of step with the text, for example a stale
 * dialogarray after the measurement type is re-picked.
 */
public class PoliceAddActivity extends MyActivity {

    private ImageView titlebar_back;
    private TextView titlebar_title;
    private ImageView titlebar_right;
    private TextView policeadd_tips;
    private EditText policeadd_name;
    private LinearLayout policeadd_layouttype;
    private LinearLayout policeadd_layoutindex;
    private LinearLayout policeadd_layoutrange;
    private LinearLayout policeadd_layoutcondition;
    private LinearLayout policeadd_layoutpolicetype;
    private LinearLayout policeadd_layoutfeedback;

    private TextView policeadd_inputtype;
    private TextView policeadd_inputindex;
    private TextView policeadd_inputrange;
    private TextView policeadd_condition;
    private TextView policeadd_inputpolicetype;
    private TextView policeadd_inputfeedback;
    private TextView policeadd_setupperson;
    private TextView policeadd_date;
    private TextView policeadd_push;
    private EditText policeadd_remark;
    private TextView policeadd_submit;
    private TextView policeadd_id;
    /**
     * Sent as PushingChannel on submit. It starts as "1,2" alongside the two labels init writes
     * into policeadd_push, and is replaced only by the result from PolicePushActivity (request
     * code 1).
     */
    private String policeadd_pushid = "1,2";
    private LinearLayout police_channel;

    /**
     * "-1" means no selection. The range and condition handlers test for this sentinel, and the
     * cancel button of usuallyDialog puts it back.
     */
    private String measureid = "-1";
    private String typeid = "-1";
    private String policetypeid = "-1";
    /**
     * Raw lists of UsuallyEmpty items shown by usuallyDialog. The measure and type lists are
     * filled by network callbacks, so they stay empty until those replies arrive, and the picker
     * then shows the data_empty toast instead of a dialog.
     */
    private ArrayList measurelist = new ArrayList();
    private ArrayList typelist = new ArrayList();
    private ArrayList policetypelist = new ArrayList();

    private String language;
    private SharedPreferences preferences;
    private String userid;
    /**
     * Unit choices for the condition dialog, rebuilt by each getCompany reply. Entry 0 is always
     * the clear entry with id "-1", followed by the server units.
     */
    private ArrayList companylist = new ArrayList();
    /**
     * JSON array text of the chosen range, exchanged with PoliceFarmerTungActivity. "[]" means
     * nothing is chosen, and onActivityResult keeps the range label blank in that case.
     */
    private String DeviceInFarmRoomList = "[]";
    /**
     * Condition rows built by the condition dialog. It holds one object when the row joiner is
     * blank, or two when it is and/or. The first object's AndOr is "0", "1" (or) or "2" (and), and
     * the second object's AndOr is always "0". It stays null until the first confirm.
     */
    private JSONArray dialogarray;
    /**
     * Comparison operators for the condition dialog. setDeptList clears and refills it each time
     * the dialog opens, so entries never pile up.
     */
    private ArrayList DeptList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with ActivityCollector. onDestroy removes it again, so the two
        // calls must stay paired.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_police_add);
        init();
    }

    private void init() {
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.police_createpolice));
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_right = (ImageView) findViewById(R.id.titlebar_right);
        titlebar_right.setImageResource(R.mipmap.shear_blue);

        policeadd_id = (TextView) findViewById(R.id.policeadd_id);
        policeadd_layouttype = (LinearLayout) findViewById(R.id.policeadd_layouttype);
        policeadd_layoutindex = (LinearLayout) findViewById(R.id.policeadd_layoutindex);
        policeadd_layoutrange = (LinearLayout) findViewById(R.id.policeadd_layoutrange);
        policeadd_name = (EditText) findViewById(R.id.policeadd_name);
        policeadd_layoutcondition = (LinearLayout) findViewById(R.id.policeadd_layoutcondition);
        policeadd_layoutpolicetype = (LinearLayout) findViewById(R.id.policeadd_layoutpolicetype);
        policeadd_layoutfeedback = (LinearLayout) findViewById(R.id.policeadd_layoutfeedback);

        policeadd_inputtype = (TextView) findViewById(R.id.policeadd_inputtype);
        policeadd_inputindex = (TextView) findViewById(R.id.policeadd_inputindex);
        policeadd_inputrange = (TextView) findViewById(R.id.policeadd_inputrange);
        policeadd_condition = (TextView) findViewById(R.id.policeadd_condition);
        policeadd_inputpolicetype = (TextView) findViewById(R.id.policeadd_inputpolicetype);
        policeadd_tips = (TextView) findViewById(R.id.policeadd_tips);
        policeadd_setupperson = (TextView) findViewById(R.id.policeadd_setupperson);
        policeadd_date = (TextView) findViewById(R.id.policeadd_date);
        policeadd_push = (TextView) findViewById(R.id.policeadd_push);
        policeadd_push.setText(getResources().getString(R.string.police_information) + "," + getResources().getString(R.string.police_email));
        policeadd_inputfeedback = (TextView) findViewById(R.id.policeadd_inputfeedback);
        policeadd_remark = (EditText) findViewById(R.id.policeadd_remark);
        policeadd_submit = (TextView) findViewById(R.id.policeadd_submit);
        police_channel = (LinearLayout) findViewById(R.id.police_channel);

        titlebar_back.setOnClickListener(onclick);
        policeadd_submit.setOnClickListener(onclick);
        policeadd_layouttype.setOnClickListener(onclick);
        policeadd_layoutindex.setOnClickListener(onclick);
        policeadd_layoutrange.setOnClickListener(onclick);
        policeadd_layoutcondition.setOnClickListener(onclick);
        policeadd_layoutpolicetype.setOnClickListener(onclick);
        policeadd_layoutfeedback.setOnClickListener(onclick);
        police_channel.setOnClickListener(onclick);

        // language and userid are read once here. language goes into the measure and device-type
        // requests, and userid is sent as Set_User_Id on submit.
        language = MyTabbar.getLanguage(PoliceAddActivity.this);
        userid = MyTabbar.getUserid(PoliceAddActivity.this);
        preferences = getSharedPreferences("language", MODE_PRIVATE);
        // The four loaders run back to back. The first three are asynchronous, so their replies
        // can arrive in any order, and each one fills only its own field or list.
        getid();
        getValue(language);
        gettype(language);
        getpolicetype();
    }

    /**
     * One listener serves the title bar, every form row and the submit button, dispatching on the
     * view id.
     */
    OnClickListener onclick = new OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.policeadd_layouttype:
                    usuallyDialog(typelist, policeadd_inputtype, 1);
                    break;
                case R.id.policeadd_layoutrange:
                    // The range screen needs both a device type and a measurement type. The type
                    // is checked first, so when both are missing only the device-type toast shows.
                    if (typeid.equals("-1")) {
                        Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.police_devicetype));
                    } else if (measureid.equals("-1")) {
                        Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.police_measure));
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(PoliceAddActivity.this, PoliceFarmerTungActivity.class);
                        MyLog.i("wang", "打印设备id" + typeid);
                        // The current DeviceInFarmRoomList is passed along with the two ids.
                        // onActivityResult (request code 2) takes the updated selection back.
                        intent.putExtra("typeid", typeid);
                        intent.putExtra("select", "1");
                        intent.putExtra("MeasurementTypeId", measureid);
                        intent.putExtra("DeviceInFarmRoomList", DeviceInFarmRoomList);
                        startActivityForResult(intent, 2);
                    }
                    break;
                case R.id.policeadd_layoutindex:
                    usuallyDialog(measurelist, policeadd_inputindex, 2);
                    break;
                case R.id.policeadd_layoutpolicetype:
                    usuallyDialog(policetypelist, policeadd_inputpolicetype, 3);
                    break;
                case R.id.policeadd_layoutcondition:
                    // Conditions depend on the units of the chosen measurement. getCompany opens
                    // the dialog only after a successful unit lookup, so a failed request gives a
                    // toast and no dialog.
                    if (measureid.equals("-1")) {
                        Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.police_measure));
                    } else {
                        getCompany(measureid);
                    }
                    break;
                case R.id.police_channel:
                    // Channel picker. The current id string goes out and request code 1 brings
                    // back new ids and their display text.
                    Intent intent = new Intent();
                    intent.setClass(PoliceAddActivity.this, PolicePushActivity.class);
                    intent.putExtra("policeadd_pushid", policeadd_pushid);
                    startActivityForResult(intent, 1);
                    break;
                case R.id.policeadd_submit:
                    // Checks run in form order and stop at the first blank field, showing one
                    // toast for it. The rule ID, date, creator and remark are not checked, so an
                    // empty remark or an empty ID from a failed getid is still sent.
                    if (policeadd_name.getText().toString().trim().equals("")) {//输入预警名称
                        Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.police_inputrolename));
                    } else if (policeadd_inputtype.getText().toString().trim().equals("")) {//选择设备类型
                        Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.deviceadd_inputtype));
                    } else if (policeadd_inputindex.getText().toString().trim().equals("")) {//选择检测指标
                        Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.police_selectrolename));
                    } else if (policeadd_inputrange.getText().toString().trim().equals("")) {//选择范围
                        Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.police_selectrange));
                    } else if (policeadd_condition.getText().toString().trim().equals("")) {//选择条件
                        Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.police_selectcondition));
                    } else if (policeadd_inputpolicetype.getText().toString().trim().equals("")) {//选择预警类型
                        Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.police_selecttype));
                    } else if (policeadd_tips.getText().toString().trim().equals("")) {
                        Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.police_inputtips));
                    } else {
                        // Each value is read from the text on screen at submit time. The ids come
                        // from the typeid, measureid and policetypeid fields rather than from the
                        // displayed names.
                        String WRID = policeadd_id.getText().toString().trim();
                        String RuleName = policeadd_name.getText().toString().trim();
                        // If DeviceInFarmRoomList does not parse, DeviceRuleBinding stays null and
                        // the request is still built. With org.json, putting a null value removes
                        // that key from the object.
                        JSONArray DeviceRuleBinding = null;
                        try {
                            DeviceRuleBinding = new JSONArray(DeviceInFarmRoomList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String WarningText = policeadd_tips.getText().toString().trim();
                        String SetTheDate = policeadd_date.getText().toString().trim();
                        String Mark = policeadd_remark.getText().toString().trim();
                        // dialogarray is sent as ConditionArea. It is not null here only because
                        // the condition label is set in the same steps that assign it.
                        setkeep(WRID, RuleName, typeid, measureid, DeviceRuleBinding, dialogarray, policetypeid, WarningText, userid, SetTheDate, Mark);
                    }
                    break;
            }
        }
    };

    /**
     * Shows list in a DialogUsually picker and writes the picked name into textView. select picks
     * which id field to update: 1 is the device type, 2 is the measurement type, 3 is the warning
     * level. Other values only change the text.
     */
    private void usuallyDialog(final ArrayList list, final TextView textView, final int select) {
        // An empty list means the related request has not answered or failed, so a toast appears
        // instead of an empty dialog.
        if (list.size() == 0) {
            Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.data_empty));
        } else {
            DialogUsually.getDialogList(new DialogUsually.HuiDiao() {
                @Override
                public void success(UsuallyListAdapter adapter, final Dialog dialog, TextView dialog_cancel, LinearLayout dialog_lin) {
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // position indexes the same list that was handed to the dialog, so
                            // each item is a UsuallyEmpty from this screen's lists.
                            UsuallyEmpty usuallyEmpty = (UsuallyEmpty) list.get(position);
                            textView.setText(usuallyEmpty.getName());
                            if (select == 1) {
                                typeid = usuallyEmpty.getId();
                                // A new device type clears the range label because the range
                                // screen receives typeid. DeviceInFarmRoomList keeps its old value
                                // until the range screen returns a new one.
                                policeadd_inputrange.setText("");
                            } else if (select == 2) {
                                measureid = usuallyEmpty.getId();
                                MyLog.i("wang", "measureid:" + measureid);
                                // A new measurement clears the condition label so that submit asks
                                // for conditions again. dialogarray itself keeps its old rows and
                                // refills the dialog the next time it opens.
                                policeadd_condition.setText("");
                            } else if (select == 3) {
                                policetypeid = usuallyEmpty.getId();
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog_cancel.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancel clears the field and resets its id to "-1", so the range and
                            // condition rows are blocked again when they depend on that id.
                            textView.setText("");
                            if (select == 1) {
                                typeid = "-1";
                                policeadd_inputrange.setText("");
                            } else if (select == 2) {
                                measureid = "-1";
                            } else if (select == 3) {
                                policetypeid = "-1";
                            }
                            dialog.dismiss();
                        }
                    });
                }
            }, PoliceAddActivity.this, list, 0);
        }
    }

    /**
     * 添加条件
     */
    public void getdialogmessage() {
        // Inflated without a parent, so the root has no layout params until setContentView
        // attaches it to the dialog window. That is why the params are read only after this call.
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_condition, null);
        final Dialog zhiding_dialog = new Dialog(this, R.style.dialog);
        zhiding_dialog.setCanceledOnTouchOutside(true);
        zhiding_dialog.setCancelable(true);
        zhiding_dialog.setContentView(inflate);
        zhiding_dialog.show();
        //获取各dp标准不同的设备标准高度
        int height = Utils.getHeight(PoliceAddActivity.this);
        //从zhiding_dialog获取linearlayout为了改变高度
        ViewGroup.LayoutParams params = inflate.getLayoutParams();
        // Forces the dialog content to the height from Utils.getHeight instead of the height the
        // layout asks for.
        params.height = height;//改变高度
        inflate.setLayoutParams(params);
        //初始化範圍集
        setDeptList();
        // The operator list must be filled before setOnclick wires the operator pickers, because
        // those pickers read DeptList when tapped.
        setOnclick(zhiding_dialog);
    }

    /**
     * Wires the condition dialog. Row 1 uses text2 (operator), text3 (value), text4 and text44
     * (unit name and id); text5 holds the and/or label; row 2 uses text7, text8, text9 and text99
     * in the same way. Confirm either saves one row or validates and saves two.
     */
    private void setOnclick(final Dialog zhiding_dialog) {
        LinearLayout police_dialog_body1 = (LinearLayout) zhiding_dialog.findViewById(R.id.police_dialog_body1);
        LinearLayout police_dialog_body2 = (LinearLayout) zhiding_dialog.findViewById(R.id.police_dialog_body2);
        final LinearLayout condition_click1 = (LinearLayout) zhiding_dialog.findViewById(R.id.condition_click1);
        final LinearLayout condition_click2 = (LinearLayout) zhiding_dialog.findViewById(R.id.condition_click2);
        final LinearLayout condition_click3 = (LinearLayout) zhiding_dialog.findViewById(R.id.condition_click3);
        final LinearLayout condition_click4 = (LinearLayout) zhiding_dialog.findViewById(R.id.condition_click4);
        LinearLayout condition_click5 = (LinearLayout) zhiding_dialog.findViewById(R.id.condition_click5);
        TextView condition_click6 = (TextView) zhiding_dialog.findViewById(R.id.condition_click6);
        TextView condition_click7 = (TextView) zhiding_dialog.findViewById(R.id.condition_click7);

        TextView condition_text1 = (TextView) zhiding_dialog.findViewById(R.id.condition_text1);
        final TextView condition_text2 = (TextView) zhiding_dialog.findViewById(R.id.condition_text2);
        final TextView condition_text3 = (TextView) zhiding_dialog.findViewById(R.id.condition_text3);
        final TextView condition_text4 = (TextView) zhiding_dialog.findViewById(R.id.condition_text4);
        final TextView condition_text44 = (TextView) zhiding_dialog.findViewById(R.id.condition_text44);
        final TextView condition_text5 = (TextView) zhiding_dialog.findViewById(R.id.condition_text5);
        final TextView condition_text6 = (TextView) zhiding_dialog.findViewById(R.id.condition_text6);
        final TextView condition_text7 = (TextView) zhiding_dialog.findViewById(R.id.condition_text7);
        final TextView condition_text8 = (TextView) zhiding_dialog.findViewById(R.id.condition_text8);
        final TextView condition_text9 = (TextView) zhiding_dialog.findViewById(R.id.condition_text9);
        final TextView condition_text99 = (TextView) zhiding_dialog.findViewById(R.id.condition_text99);
        // Both rows compare the same measurement, so each row's label shows the measurement name
        // from the form.
        condition_text1.setText(policeadd_inputindex.getText().toString().trim());
        condition_text6.setText(policeadd_inputindex.getText().toString().trim());
        // Refills the dialog from earlier confirmed rows. The second row is read only when the
        // first object's AndOr is not "0", which matches how the confirm paths write the array.
        if (dialogarray != null) {
            JSONObject o1 = null;
            try {
                o1 = dialogarray.getJSONObject(0);
                condition_text2.setText(o1.getString("Condition"));
                condition_text3.setText(o1.getString("Value"));
                condition_text4.setText(o1.getString("MultiUnit_Text"));
                condition_text44.setText(o1.getString("MultiUnit_Id"));
                // "1" maps to the or label and "2" to the and label, the reverse of the mapping in
                // setjson. Later checks compare these labels, not the codes.
                if (o1.getString("AndOr").equals("0")) {
                    condition_text5.setText("");
                } else {

                    if (o1.getString("AndOr").equals("1")) {
                        condition_text5.setText(getResources().getString(R.string.police_or));
                    } else if (o1.getString("AndOr").equals("2")) {
                        condition_text5.setText(getResources().getString(R.string.police_and));
                    }
                    JSONObject o2 = dialogarray.getJSONObject(1);
                    condition_text7.setText(o2.getString("Condition"));
                    condition_text8.setText(o2.getString("Value"));
                    condition_text9.setText(o2.getString("MultiUnit_Text"));
                    condition_text99.setText(o2.getString("MultiUnit_Id"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        OnClickListener monClick = new OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.condition_click1:
                        // Row 1 operator. There is no id target, and with selectcompany 0 the last
                        // two arguments are unused.
                        mypopwindow(DeptList, getResources().getDimensionPixelOffset(R.dimen.x120), condition_click1, condition_text2, null, 0, condition_text9, condition_text99);
                        break;
                    case R.id.condition_click2:
                        // selectcompany 1 writes the picked unit into row 1 (text4 and id text44)
                        // and also into row 2 (text9 and id text99). Both rows therefore share the
                        // unit picked here, and the clear entry blanks both.
                        mypopwindow(companylist, getResources().getDimensionPixelOffset(R.dimen.x120), condition_click2, condition_text4, condition_text44, 1, condition_text9, condition_text99);
                        break;
                    case R.id.condition_click3:
                        // The joiner choices are clear, and, or, built fresh on each tap. No id
                        // target is passed, so only the label lands in condition_text5, and every
                        // later check goes by that label.
                        ArrayList list = new ArrayList();
                        UsuallyEmpty usuallyEmpty0 = new UsuallyEmpty();
                        usuallyEmpty0.setName(getResources().getString(R.string.mydata_text8));
                        usuallyEmpty0.setId("0");
                        list.add(usuallyEmpty0);
                        UsuallyEmpty usuallyEmpty2 = new UsuallyEmpty();
                        usuallyEmpty2.setName(getResources().getString(R.string.police_and));
                        usuallyEmpty2.setId("2");
                        list.add(usuallyEmpty2);
                        UsuallyEmpty usuallyEmpty1 = new UsuallyEmpty();
                        usuallyEmpty1.setName(getResources().getString(R.string.police_or));
                        usuallyEmpty2.setId("1");
                        list.add(usuallyEmpty1);
                        mypopwindow(list, getResources().getDimensionPixelOffset(R.dimen.x320), condition_click3, condition_text5, null, 0, condition_text9, condition_text99);
                        break;
                    case R.id.condition_click4:
                        // Row 2 operator picker. Like row 1, it stores only the operator text and
                        // has no id target.
                        mypopwindow(DeptList, getResources().getDimensionPixelOffset(R.dimen.x120), condition_click4, condition_text7, null, 0, condition_text9, condition_text99);
                        break;
                    case R.id.condition_click6:
                        zhiding_dialog.dismiss();
                        break;
                    case R.id.condition_click7:
                        MyLog.i("wang", "condition_text5:" + condition_text5.getText().toString().trim());
                        // A blank joiner means a single condition. Only row 1 is required and
                        // saved, with AndOr "0", and any text left in row 2 is ignored.
                        if (condition_text5.getText().toString().trim().equals("")) {//条件为空
                            if (condition_text2.getText().toString().trim().equals("")) {
                                Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.police_selectcondition));
                            } else if (condition_text3.getText().toString().trim().equals("")) {
                                Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.police_inputvalue));
                            } else if (condition_text4.getText().toString().trim().equals("")) {
                                Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.police_selectcompany));
                            } else {
                                // The single-row path replaces dialogarray with a new one-element
                                // array, throwing away any earlier two-row setting.
                                dialogarray = new JSONArray();
                                JSONObject object = new JSONObject();
                                try {
                                    object.put("Condition", condition_text2.getText().toString().trim());
                                    object.put("Value", condition_text3.getText().toString().trim());
                                    object.put("MultiUnit_Id", condition_text44.getText().toString().trim());
                                    object.put("MultiUnit_Text", condition_text4.getText().toString().trim());
                                    object.put("AndOr", "0");
                                    dialogarray.put(object);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                policeadd_condition.setText(getResources().getString(R.string.police_setting));
                                zhiding_dialog.dismiss();
                            }
                        } else {//条件不为空
                            // The two-row path needs every row 1 and row 2 field. The row 2 unit
                            // is normally already filled because picking the row 1 unit copies it
                            // across.
                            if (condition_text2.getText().toString().trim().equals("")) {
                                Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.police_selectcondition));
                            } else if (condition_text3.getText().toString().trim().equals("")) {
                                Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.police_inputvalue));
                            } else if (condition_text4.getText().toString().trim().equals("")) {
                                Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.police_selectcompany));
                            } else if (condition_text7.getText().toString().trim().equals("")) {
                                Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.police_selectcondition));
                            } else if (condition_text8.getText().toString().trim().equals("")) {
                                Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.police_inputvalue));
                            } else if (condition_text9.getText().toString().trim().equals("")) {
                                Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.police_selectcompany));
                            } else {
                                // Both values are parsed as floats so that the range checks can
                                // compare them numerically.
                                float one = Float.parseFloat(condition_text3.getText().toString().trim());
                                float two = Float.parseFloat(condition_text8.getText().toString().trim());
                                String text2 = condition_text2.getText().toString().trim();
                                String text7 = condition_text7.getText().toString().trim();
                                // The same operator on both rows is rejected, whatever the values
                                // or the joiner.
                                if (text2.equals(text7)) {
                                    Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.police_create_toast_conflict));
                                    MyLog.i("wang", "冲突1");
                                } else {
                                    // A strict and a non-strict bound in the same direction are
                                    // rejected as a pair, in either order.
                                    if (text2.equals(">") && text7.equals(">=")) {
                                        Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.police_create_toast_conflict));
                                        MyLog.i("wang", "冲突2");
                                    } else if (text2.equals(">=") && text7.equals(">")) {
                                        Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.police_create_toast_conflict));
                                        MyLog.i("wang", "冲突3");
                                    } else if (text2.equals("<") && text7.equals("<=")) {
                                        Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.police_create_toast_conflict));
                                        MyLog.i("wang", "冲突4");
                                    } else if (text2.equals("<=") && text7.equals("<")) {
                                        Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.police_create_toast_conflict));
                                        MyLog.i("wang", "冲突5");
                                    } else {

                                        // With row 1 a lower bound (> or >=), "or" is rejected
                                        // when value 1 is below value 2, "and" is rejected when
                                        // value 1 is above value 2, and equal values are always
                                        // rejected. Example: "> 30 and < 20" has 30 > 20 with
                                        // "and" and is refused, while "> 10 and < 20" passes to
                                        // the confirm dialog.
                                        if (text2.equals(">") || text2.equals(">=")) {
                                            if (one < two && condition_text5.getText().toString().trim().equals(getResources().getString(R.string.police_or))) {
                                                Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.police_create_toast_conflict));
                                                MyLog.i("wang", "冲突6");
                                            } else if (one > two && condition_text5.getText().toString().trim().equals(getResources().getString(R.string.police_and))) {
                                                Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.police_create_toast_conflict));
                                                MyLog.i("wang", "冲突7");
                                            } else if (one == two) {
                                                Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.police_create_toast_conflict));
                                                MyLog.i("wang", "冲突8");
                                            } else {
                                                // Every check passed, so the user must confirm in a
                                                // second dialog. Cancel closes only that dialog, and
                                                // confirm closes it and calls setjson, which also
                                                // closes the condition dialog.
                                                Utils.HuiDiao huiDiao = new Utils.HuiDiao() {
                                                    @Override
                                                    public void success(TextView condition_click6, TextView condition_click7, final Dialog dialog) {
                                                        condition_click6.setOnClickListener(new OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                dialog.dismiss();

                                                            }
                                                        });
                                                        condition_click7.setOnClickListener(new OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                dialog.dismiss();
                                                                setjson(condition_text2,
                                                                        condition_text3,
                                                                        condition_text44,
                                                                        condition_text4,
                                                                        condition_text5,
                                                                        condition_text7,
                                                                        condition_text8,
                                                                        condition_text99,
                                                                        condition_text9,
                                                                        zhiding_dialog);
                                                            }
                                                        });

                                                        condition_click7.setBackground(getResources().getDrawable(R.drawable.radius_blue_bottomright));
                                                    }
                                                };
                                                // Utils.getDialogout builds the dialog from the
                                                // title, message and button labels, then hands its
                                                // two buttons and the dialog to huiDiao.success for
                                                // wiring.
                                                Utils.getDialogout(huiDiao,
                                                        PoliceAddActivity.this,
                                                        getResources().getString(R.string.chicken_tips),
                                                        getResources().getString(R.string.police_create_toast_tips),
                                                        getResources().getString(R.string.mydata_cancel),
                                                        getResources().getString(R.string.mydata_confirm));

                                            }

                                        } else {
                                            // With row 1 an upper bound (< or <=, or any other
                                            // operator), the rules are mirrored: "or" is rejected
                                            // when value 1 is above value 2, "and" when it is
                                            // below, and equal values always. Example: "< 10 and >
                                            // 20" has 10 < 20 with "and" and is refused, while "<
                                            // 20 and > 10" passes.
                                            if (one > two && condition_text5.getText().toString().trim().equals(getResources().getString(R.string.police_or))) {
                                                Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.police_create_toast_conflict));
                                                MyLog.i("wang", "冲突9");
                                            } else if (one < two && condition_text5.getText().toString().trim().equals(getResources().getString(R.string.police_and))) {
                                                Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.police_create_toast_conflict));
                                                MyLog.i("wang", "冲突10");
                                            } else if (one == two) {
                                                Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.police_create_toast_conflict));
                                                MyLog.i("wang", "冲突11");
                                            } else {
                                                // Same confirm flow as the lower-bound branch:
                                                // cancel closes only the prompt, and confirm saves
                                                // both rows through setjson.
                                                Utils.HuiDiao huiDiao = new Utils.HuiDiao() {
                                                    @Override
                                                    public void success(TextView condition_click6, TextView condition_click7, final Dialog dialog) {
                                                        condition_click6.setOnClickListener(new OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                dialog.dismiss();

                                                            }
                                                        });
                                                        condition_click7.setOnClickListener(new OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                dialog.dismiss();
                                                                setjson(condition_text2,
                                                                        condition_text3,
                                                                        condition_text44,
                                                                        condition_text4,
                                                                        condition_text5,
                                                                        condition_text7,
                                                                        condition_text8,
                                                                        condition_text99,
                                                                        condition_text9,
                                                                        zhiding_dialog);
                                                            }
                                                        });
                                                        condition_click7.setBackground(getResources().getDrawable(R.drawable.radius_blue_bottomright));

                                                    }
                                                };
                                                Utils.getDialogout(huiDiao,
                                                        PoliceAddActivity.this,
                                                        getResources().getString(R.string.chicken_tips),
                                                        getResources().getString(R.string.police_create_toast_tips),
                                                        getResources().getString(R.string.mydata_cancel),
                                                        getResources().getString(R.string.mydata_confirm));

                                            }

                                        }
                                    }
                                }
                            }

                        }
                        break;
                    case R.id.police_dialog_body1:
                        zhiding_dialog.dismiss();
                        break;
                    case R.id.police_dialog_body2:
                        zhiding_dialog.dismiss();
                        break;
                }
            }
        };
        // Each clickable part of the dialog shares monClick. The two body areas close the dialog
        // like the cancel button, without saving.
        condition_click1.setOnClickListener(monClick);
        condition_click2.setOnClickListener(monClick);
        condition_click3.setOnClickListener(monClick);
        condition_click4.setOnClickListener(monClick);
        condition_click5.setOnClickListener(monClick);
        condition_click6.setOnClickListener(monClick);
        condition_click7.setOnClickListener(monClick);
        police_dialog_body1.setOnClickListener(monClick);
        police_dialog_body2.setOnClickListener(monClick);
    }

    /**
     * Saves both condition rows into a new dialogarray, marks the form's condition row as set, and
     * closes the condition dialog. It is called only from the two-row confirm buttons, after the
     * conflict checks.
     */
    private void setjson(TextView text2,
                         TextView text3,
                         TextView text44,
                         TextView text4,
                         TextView text5,
                         TextView text7,
                         TextView text8,
                         TextView text99,
                         TextView text9,
                         Dialog zhiding_dialog) {
        dialogarray = new JSONArray();
        JSONObject object1 = new JSONObject();
        JSONObject object2 = new JSONObject();
        try {
            object1.put("Condition", text2.getText().toString().trim());
            object1.put("Value", text3.getText().toString().trim());
            object1.put("MultiUnit_Id", text44.getText().toString().trim());
            object1.put("MultiUnit_Text", text4.getText().toString().trim());
            // The joiner label is turned back into a code: or gives "1", and gives "2", and
            // anything else gives "0". setOnclick depends on this mapping to rebuild the dialog.
            if (text5.getText().toString().trim().equals(getResources().getString(R.string.police_or))) {
                object1.put("AndOr", "1");
            } else if (text5.getText().toString().trim().equals(getResources().getString(R.string.police_and))) {
                object1.put("AndOr", "2");
            } else {
                object1.put("AndOr", "0");
            }
            dialogarray.put(object1);
            // Row 2 always gets AndOr "0" because no row follows it.
            object2.put("Condition", text7.getText().toString().trim());
            object2.put("Value", text8.getText().toString().trim());
            object2.put("MultiUnit_Id", text99.getText().toString().trim());
            object2.put("MultiUnit_Text", text9.getText().toString().trim());
            object2.put("AndOr", "0");
            dialogarray.put(object2);
            MyLog.i("wang", "MultiUnit_Text:" + dialogarray.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The label is set even if building the JSON failed, so a failure here leaves the form
        // marked as set with a partly filled dialogarray.
        policeadd_condition.setText(getResources().getString(R.string.police_setting));
        zhiding_dialog.dismiss();
    }

    /**
     * Shows list as a dropdown under view and writes the picked name into text. When text2 is not
     * null, the picked id goes into text2. When selectcompany is 1, the same name and id also go
     * into text3 and text4. The entry labelled with R.string.mydata_text8 clears these fields
     * instead of being written.
     */
    private void mypopwindow(final ArrayList list, int dimensionPixelOffset, View view, final TextView text, final TextView text2, final int selectcompany, final TextView text3, final TextView text4) {
        // dimensionPixelOffset is passed straight to PolicePopWindow together with the list.
        PolicePopWindow baseRulePop = new PolicePopWindow(this, list, dimensionPixelOffset);
        // The popup is anchored to the tapped row with no offset and aligned to its start edge.
        PopupWindowCompat.showAsDropDown(baseRulePop, view, 0, 0, Gravity.START);
        baseRulePop.setOnmyinput(new PolicePopWindow.ProvinceInput() {
            @Override
            public void onInput(UsuallyEmpty usuallyEmpty) {
                // The clear entry is recognised by its localised label, so it only works while the
                // list's first entry uses the same mydata_text8 string.
                if (usuallyEmpty.getName().equals(getResources().getString(R.string.mydata_text8))) {
                    text.setText("");
                    if (text2 != null) {
                        text2.setText("");
                    }
                    if (selectcompany == 1) {
                        text3.setText("");
                        if (text4 != null) {
                            text4.setText("");
                        }
                    }
                } else {
                    text.setText(usuallyEmpty.getName());
                    if (text2 != null) {
                        text2.setText(usuallyEmpty.getId());
                    }
                    if (selectcompany == 1) {
                        text3.setText(usuallyEmpty.getName());
                        if (text4 != null) {
                            text4.setText(usuallyEmpty.getId());
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the operator picker: the clear entry followed by the four comparison operators. No
     * ids are set because the operator pickers pass no id target.
     */
    private void setDeptList() {
        DeptList.clear();
        UsuallyEmpty usuallyEmpty0 = new UsuallyEmpty();
        usuallyEmpty0.setName(getResources().getString(R.string.mydata_text8));
        DeptList.add(usuallyEmpty0);
        UsuallyEmpty usuallyEmpty1 = new UsuallyEmpty();
        usuallyEmpty1.setName("<");
        DeptList.add(usuallyEmpty1);
        UsuallyEmpty usuallyEmpty2 = new UsuallyEmpty();
        usuallyEmpty2.setName(">");
        DeptList.add(usuallyEmpty2);
        UsuallyEmpty usuallyEmpty3 = new UsuallyEmpty();
        usuallyEmpty3.setName("<=");
        DeptList.add(usuallyEmpty3);
        UsuallyEmpty usuallyEmpty4 = new UsuallyEmpty();
        usuallyEmpty4.setName(">=");
        DeptList.add(usuallyEmpty4);
    }

    /**
     * Loads the measurement types for the chosen language into measurelist, read from each Data
     * item's Name and Id. It runs once from init.
     */
    private void getValue(final String language) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("Language", language);
            final String url = appUtils.URLKINGHOO5 + "api/Common/GetMeasurementTypeByAlarmRules";
            OkhttpUtil.okHttpPostJson(url, obj.toString(),
                    PoliceAddActivity.this, new CallBackUtil.CallBackString() {

                        @Override
                        public void onFailure(Call call, Exception e) {
                            MyLog.i("wang", "打印GetMeasurementTypeId");
                            Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.network_error));
                        }

                        @Override
                        public void onResponse(String response) {
                            MyLog.i("wang", "打印GetFarmRoleDeptListBySU" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String Code = jsonObject.getString("Code");
                                // The list is cleared before the Code check, so a non-1000 reply
                                // leaves it empty, and the index picker then shows the data_empty
                                // toast.
                                measurelist.clear();
                                if (Code.equals("1000")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("Data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject o = jsonArray.getJSONObject(i);
                                        UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                        usuallyEmpty.setName(o.getString("Name"));
                                        usuallyEmpty.setId(o.getString("Id"));
                                        measurelist.add(usuallyEmpty);
                                    }
                                } else {
                                    Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.network_error));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the device types into typelist from Data Name and Id, with the same clear-then-fill
     * handling as getValue. Its request goes to the URLKINGHOO1 host rather than URLKINGHOO5.
     */
    private void gettype(final String language) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("Language", language);
            final String url = appUtils.URLKINGHOO1 + "api/device/GetDeviceTypeList";
            OkhttpUtil.okHttpPostJson(url, obj.toString(),
                    PoliceAddActivity.this, new CallBackUtil.CallBackString() {

                        @Override
                        public void onFailure(Call call, Exception e) {
                            MyLog.i("wang", "打印GetDeviceTypeList");
                            Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.network_error));
                        }

                        @Override
                        public void onResponse(String response) {
                            MyLog.i("wang", "打印GetDeviceTypeList" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String Code = jsonObject.getString("Code");
                                typelist.clear();
                                if (Code.equals("1000")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("Data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject o = jsonArray.getJSONObject(i);
                                        UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                        usuallyEmpty.setName(o.getString("Name"));
                                        usuallyEmpty.setId(o.getString("Id"));
                                        typelist.add(usuallyEmpty);
                                    }
                                    MyLog.i("wang", "typelist:" + typelist.size());
                                } else {
                                    Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.network_error));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for a new rule ID with an empty JSON body. The ID is shown in policeadd_id,
     * and submit reads that view as WRID.
     */
    private void getid() {
        try {
            JSONObject obj = new JSONObject();
            final String url = appUtils.URLKINGHOO1 + "api/Common/GenerateWarningRuleID";
            OkhttpUtil.okHttpPostJson(url, obj.toString(),
                    PoliceAddActivity.this, new CallBackUtil.CallBackString() {

                        @Override
                        public void onFailure(Call call, Exception e) {
                            MyLog.i("wang", "打印GenerateWarningRuleID");
                            Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.network_error));
                        }

                        @Override
                        public void onResponse(String response) {
                            MyLog.i("wang", "打印GenerateWarningRuleID" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String Code = jsonObject.getString("Code");
                                if (Code.equals("1000")) {
                                    JSONObject data = jsonObject.getJSONObject("Data");
                                    String WRID = data.getString("WRID");
                                    // On any failure the view stays empty, and submit still sends
                                    // the empty WRID because it does not check this field.
                                    policeadd_id.setText(WRID);
                                } else {
                                    Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.network_error));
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
     * Loads the units for the given measurement into companylist and, only on Code "1000", opens
     * the condition dialog. The dialog's unit picker therefore always reflects the latest
     * measurement.
     */
    private void getCompany(String measureid) {
        MyLog.i("wang", "MeasurementTypeId:" + measureid);
        try {
            JSONObject obj = new JSONObject();
            obj.put("MeasurementTypeId", measureid);
            final String url = appUtils.URLKINGHOO5 + "api/Common/GetMultiUnitByMeasuremenType";
            OkhttpUtil.okHttpPostJson(url, obj.toString(),
                    PoliceAddActivity.this, new CallBackUtil.CallBackString() {

                        @Override
                        public void onFailure(Call call, Exception e) {
                            MyLog.i("wang", "打印GetMultiUnitByMeasuremenType");
                            Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.network_error));
                        }

                        @Override
                        public void onResponse(String response) {
                            MyLog.i("wang", "打印GetMultiUnitByMeasuremenType" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String Code = jsonObject.getString("Code");
                                companylist.clear();
                                // The clear entry is added even when the reply code is not "1000",
                                // but the dialog does not open in that case.
                                UsuallyEmpty usuallyEmpty0 = new UsuallyEmpty();
                                usuallyEmpty0.setName(getResources().getString(R.string.mydata_text8));
                                usuallyEmpty0.setId("-1");
                                companylist.add(usuallyEmpty0);
                                if (Code.equals("1000")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("Data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject o = jsonArray.getJSONObject(i);
                                        UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                        usuallyEmpty.setName(o.getString("UnitSymbol"));
                                        usuallyEmpty.setId(o.getString("Id"));
                                        companylist.add(usuallyEmpty);
                                    }
                                    // The dialog opens after companylist is complete, so the unit
                                    // picker never shows a half-filled list.
                                    getdialogmessage();
                                } else {
                                    Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.network_error));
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
     * Fills the three fixed warning levels with ids "0", "1" and "2", and sets the date and
     * creator labels. init calls it once, and the list is not cleared first.
     */
    private void getpolicetype() {
        UsuallyEmpty empty0 = new UsuallyEmpty();
        empty0.setName(getResources().getString(R.string.usually_commonly));
        empty0.setId("0");
        policetypelist.add(empty0);
        UsuallyEmpty empty1 = new UsuallyEmpty();
        empty1.setName(getResources().getString(R.string.usually_serious));
        empty1.setId("1");
        policetypelist.add(empty1);
        UsuallyEmpty empty2 = new UsuallyEmpty();
        empty2.setName(getResources().getString(R.string.usually_risk));
        empty2.setId("2");
        policetypelist.add(empty2);
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the + 1. Single-digit months and days are not
        // zero-padded, so the text looks like year-3-5. This is the SetTheDate string sent on
        // submit.
        String date = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        policeadd_date.setText(date);
        preferences = getSharedPreferences("language", MODE_PRIVATE);
        // The creator name is read from FullName in the "language" preferences, defaulting to an
        // empty label.
        String username = preferences.getString("FullName", "");
        policeadd_setupperson.setText(username);
    }

    /**
     * Posts the rule to CreateRule with a progress dialog shown. Every exit path dismisses the
     * dialog: failure, response and a JSON build error. PushingChannel comes from the field rather
     * than a parameter.
     */
    public void setkeep(String WRID,
                        String RuleName,
                        String DeviceType_Id,
                        String MeasurementType_Id,
                        JSONArray DeviceRuleBinding,
                        JSONArray ConditionArea,
                        String WarningType,
                        String WarningText,
                        String Set_User_Id,
                        String SetTheDate,
                        String Mark) {
        final Dialog mydialog = MyProgress.getDialogs(PoliceAddActivity.this);
        try {
            JSONObject obj = new JSONObject();
            obj.put("WRID", WRID);
            obj.put("RuleName", RuleName);
            obj.put("MeasurementType_Id", MeasurementType_Id);
            obj.put("DeviceType_Id", DeviceType_Id);
            // The JSONArray objects are nested as arrays in the body rather than sent as strings.
            obj.put("DeviceRuleBinding", DeviceRuleBinding);
            obj.put("ConditionArea", ConditionArea);
            obj.put("WarningType", WarningType);
            obj.put("WarningText", WarningText);
            obj.put("Set_User_Id", Set_User_Id);
            obj.put("SetTheDate", SetTheDate);
            obj.put("PushingChannel", policeadd_pushid);
            obj.put("Mark", Mark);
            final String url = appUtils.URLKINGHOO5 + "api/Device/CreateRule";
            OkhttpUtil.okHttpPostJson(url, obj.toString(),
                    PoliceAddActivity.this, new CallBackUtil.CallBackString() {

                        @Override
                        public void onFailure(Call call, Exception e) {
                            MyLog.i("wang", "打印api/user/CreateRule");
                            mydialog.dismiss();
                            Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.network_error));
                        }

                        @Override
                        public void onResponse(String response) {
                            // Dismissed before parsing, so a malformed reply cannot leave the
                            // progress dialog on screen.
                            mydialog.dismiss();
                            MyLog.i("wang", "打印CreateRule" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String Code = jsonObject.getString("Code");
                                // Success shows a toast and opens the rule list on top of this
                                // screen, without finishing this one. Any other code shows the
                                // network error toast.
                                if (Code.equals("1000")) {
                                    Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.add_farmer_custom_keepsubmit));
                                    Intent intent = new Intent();
                                    intent.setClass(PoliceAddActivity.this, PoliceListActivity.class);
                                    startActivity(intent);
                                } else {
                                    Utils.MyToast(PoliceAddActivity.this, getResources().getString(R.string.network_error));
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

    /**
     * Request code 2 returns from the range screen and request code 1 from the channel picker. A
     * null data intent leaves the current values unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLog.i("wang", "onActivityResult:" + requestCode + "   " + resultCode);
        if (requestCode == 2) {
            // no result data when the range screen is left without confirming
            if (data != null) {
                // A returned "[]" clears both the range label and the stored selection. Any other
                // string is kept as given and only marks the range row as set.
                if (data.getStringExtra("DeviceInFarmRoomList").equals("[]")) {
                    policeadd_inputrange.setText("");
                    DeviceInFarmRoomList = "[]";
                } else {
                    DeviceInFarmRoomList = data.getStringExtra("DeviceInFarmRoomList");
                    policeadd_inputrange.setText(getResources().getString(R.string.police_setting));
                }
            }
            MyLog.i("wang", "DeviceInFarmRoomList:" + DeviceInFarmRoomList);
        } else if (requestCode == 1) {
            // Both the ids and their display text are replaced together, so the text on screen
            // matches the PushingChannel sent on submit.
            if (data != null) {
                String pushtext = data.getStringExtra("pushtext");
                policeadd_pushid = data.getStringExtra("policeadd_pushid");
                policeadd_push.setText(pushtext);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry added in onCreate, after the platform's own teardown.
        ActivityCollector.removeActivity(this);
    }
}
