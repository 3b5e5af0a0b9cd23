/*
 * Shows one warning rule loaded from the server by the id in the launching intent, and lets a user
 * with update permission edit and resubmit it. The submit button's text doubles as the mode flag:
 * see_farmer_edit means view mode and see_farmer_subit means edit mode, and both the main click
 * handler and the condition dialog branch on that text. getmessage fills the views and the shared
 * fields DeviceType_Id, MeasurementType_Id, WarningType, policeadd_pushid, DeviceInFarmRoomList
 * and dialogarray. The warning-type picker, the condition dialog and the results of the range and
 * push-channel screens overwrite those fields, and setkeep sends them back. The condition dialog
 * opens only after getCompany has loaded the unit list for the measurement type, and a successful
 * save returns to view mode and reloads the rule.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.PoliceConditionEmpty;
import com.cytanex.user.farmerzai.empty.PoliceFarmerTungEmpty;
import com.cytanex.user.farmerzai.empty.PoliceTungEmpty;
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

/*
* 规则详情
* */
public class PoliceUpdateActivity extends MyActivity{
    private ImageView titlebar_back,titlebar_right;
    private TextView titlebar_title;
    /**
     * Mostly read-only views filled by getmessage; policeupdate_submit's text also marks view or
     * edit mode, and the name, range, condition, warning-type and tip views are checked for
     * emptiness before a save.
     */
    private TextView policeupdate_id,policeupdate_condition,policeupdate_inputtype,policeupdate_inputindex,policeupdate_inputrange,policeupdate_setupperson,
            policeupdate_date,policeupdate_push,policeupdate_inputfeedback,policeupdate_inputpolicetype,policeupdate_submit,policeupdate_name;
    private EditText policeupdate_tips,policeupdate_remark;//提示语，备注
    /**
     * Row icons restyled by setMessage: the eight left icons take leftIcon and the three right
     * icons take rightIcon, so one call switches every row's look for the current mode.
     */
    private ImageView policeupdate_left1,policeupdate_left2,policeupdate_left3,policeupdate_left4,policeupdate_left5,policeupdate_left6,policeupdate_left7,policeupdate_left8,
            policeupdate_imgright5,policeupdate_imgright6,policeupdate_imgright7;

   /**
    * Clickable rows; setMessage enables or disables the type, index, warning-type, feedback and
    * channel rows, while the range and condition rows are never disabled and instead decide what
    * to do from the submit button's text.
    */
   private LinearLayout policeupdate_layouttype,policeupdate_layoutindex,policeupdate_layoutrange,policeupdate_layoutcondition,policeupdate_layoutpolicetype,
           policeupdate_layoutfeedback,policeupdate_channel;

    private String userid;
    /**
     * Language code sent with GetSingleWarningRule; kept so the reload after a successful save
     * uses the same language.
     */
    private String language;
    private ArrayList listone;//如果是修改规则的时候，适用范围的全部列表
    private ArrayList listtwo;//在适用范围每一个园里面的一级列表
    private ArrayList listthree;//条件列表
    /**
     * setkeep receives this as its rule id, so the save and the reload that follows it target the
     * same rule.
     */
    private String policeId;//父级传入的warningID
    /**
     * Set from the rule data in getmessage and passed as typeid to the range screen.
     */
    private String DeviceType_Id;
    /**
     * Set in getmessage; passed to the range screen and used by getCompany to load the units
     * offered in the condition dialog.
     */
    private String MeasurementType_Id;
    /**
     * Warning level id: starts as the rule's stored value, is replaced by the picker's id ("0",
     * "1" or "2") or by "-1" when cleared, and is sent as WarningType by setkeep.
     */
    private String WarningType;
    /**
     * Condition rows: getmessage stores the server's Condition array here, the condition dialog
     * replaces it with a newly built array of one or two objects, and setkeep sends it as
     * ConditionArea.
     */
    private JSONArray dialogarray=new JSONArray();

    /**
     * Opened in init and again in getpolicetype; its FullName entry is the default submitter shown
     * before the rule's own data arrives.
     */
    private SharedPreferences preferences;

    //适用范围，传给适用范围界面，并由其返回结果更新
    private String DeviceInFarmRoomList="[]";

    private ArrayList companylist=new ArrayList();//单位列表

    private ArrayList policetypelist=new ArrayList();//警告类型列表
    /**
     * Push channel id: loaded from the rule's PushingChannel, handed to the push screen, replaced
     * by that screen's result, and sent by setkeep.
     */
    private String policeadd_pushid="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with ActivityCollector here and removed again in onDestroy.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));
        // setContentView has to run before init, which looks up every view by id.
        setContentView(R.layout.activity_police_update);
        init();
    }

    /**
     * Binds views and listeners, puts the screen in view mode, sends the rule request, and fills
     * the warning-type list and default submitter fields.
     */
    private void init() {
        preferences=getSharedPreferences("language", Context.MODE_PRIVATE);
        titlebar_title= (TextView) findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString( R.string.police_look));
        titlebar_back= (ImageView) findViewById(R.id.titlebar_back);
        titlebar_right= (ImageView) findViewById(R.id.titlebar_right);
        titlebar_right.setImageResource(R.mipmap.shear_blue);

        //规则编号
        policeupdate_id= (TextView) findViewById(R.id.policeupdate_id);
        policeupdate_layouttype= (LinearLayout) findViewById(R.id.policeupdate_layouttype);
        policeupdate_layoutindex= (LinearLayout) findViewById(R.id.policeupdate_layoutindex);
        policeupdate_layoutrange= (LinearLayout) findViewById(R.id.policeupdate_layoutrange);
        policeupdate_left1= (ImageView) findViewById(R.id.policeupdate_left1);
        policeupdate_left2= (ImageView) findViewById(R.id.policeupdate_left2);
        policeupdate_left3= (ImageView) findViewById(R.id.policeupdate_left3);
        policeupdate_left4= (ImageView) findViewById(R.id.policeupdate_left4);
        policeupdate_left5= (ImageView) findViewById(R.id.policeupdate_left5);
        policeupdate_left6= (ImageView) findViewById(R.id.policeupdate_left6);
        policeupdate_left7= (ImageView) findViewById(R.id.policeupdate_left7);
        policeupdate_left8= (ImageView) findViewById(R.id.policeupdate_left8);

        policeupdate_layoutcondition= (LinearLayout) findViewById(R.id.policeupdate_layoutcondition);
        policeupdate_layoutpolicetype = (LinearLayout) findViewById(R.id.policeupdate_layoutpolicetype);
        policeupdate_layoutfeedback = (LinearLayout) findViewById(R.id.policeupdate_layoutfeedback);

        //设备类型
        policeupdate_inputtype= (TextView) findViewById(R.id.policeupdate_inputtype);
        //测量指数
        policeupdate_inputindex= (TextView) findViewById(R.id.policeupdate_inputindex);
        //适用范围
        policeupdate_inputrange= (TextView) findViewById(R.id.policeupdate_inputrange);
        //触发条件
        policeupdate_condition= (TextView) findViewById(R.id.policeupdate_condition);
        //警告类型
        policeupdate_inputpolicetype= (TextView) findViewById(R.id.policeupdate_inputpolicetype);
        //提示内容
        policeupdate_tips= (EditText) findViewById(R.id.policeupdate_tips);
        //提交者
        policeupdate_setupperson = (TextView) findViewById(R.id.policeupdate_setupperson);
        //提交时间
        policeupdate_date = (TextView) findViewById(R.id.policeupdate_date);
        //信息推送渠道
        policeupdate_push = (TextView) findViewById(R.id.policeupdate_push);
        //反馈期限
        policeupdate_inputfeedback = (TextView) findViewById(R.id.policeupdate_inputfeedback);
        //备注
        policeupdate_remark = (EditText) findViewById(R.id.policeupdate_remark);
        //提交
        policeupdate_submit = (TextView) findViewById(R.id.policeupdate_submit);

        policeupdate_imgright5 = (ImageView) findViewById(R.id.policeupdate_imgright5);
        policeupdate_imgright6 = (ImageView) findViewById(R.id.policeupdate_imgright6);

        policeupdate_name = (TextView) findViewById(R.id.policeupdate_name);
        policeupdate_channel = (LinearLayout) findViewById(R.id.policeupdate_channel);
        policeupdate_imgright7 = (ImageView) findViewById(R.id.policeupdate_imgright7);

        // Every clickable row on the main screen shares the onclick listener, which switches on
        // the view id.
        titlebar_back.setOnClickListener(onclick);
        //设备类型
        policeupdate_layouttype.setOnClickListener(onclick);
        //测量指数
        policeupdate_layoutindex.setOnClickListener(onclick);
        //适用范围
        policeupdate_layoutrange.setOnClickListener(onclick);
        //触发条件
        policeupdate_layoutcondition.setOnClickListener(onclick);
        //警告类型
        policeupdate_layoutpolicetype.setOnClickListener(onclick);
        //反馈期限
        policeupdate_layoutfeedback.setOnClickListener(onclick);

        //提交
        policeupdate_submit.setOnClickListener(onclick);
        //推送渠道
        policeupdate_channel.setOnClickListener(onclick);

        // The screen starts in view mode, marked by this button text; every later mode check
        // compares the text with see_farmer_subit, so setting this text anywhere else changes
        // which branch the handlers take.
        policeupdate_submit.setText(getResources().getString(R.string.see_farmer_edit));
        setMessage(false,R.mipmap.back,R.mipmap.back);

        userid= MyTabbar.getUserid(PoliceUpdateActivity.this);
        language=MyTabbar.getLanguage(PoliceUpdateActivity.this);

        policeId=getIntent().getStringExtra("policeId");
        // Defaults to false, so a launch without this extra hides the button, and since only that
        // button switches to edit mode, the screen then stays read-only.
        boolean permissionUpdate = getIntent().getBooleanExtra("permissionUpdate",false);
        if (!permissionUpdate){
            policeupdate_submit.setVisibility(View.GONE);
        }else {
            policeupdate_submit.setVisibility(View.VISIBLE);
        }
        getmessage(policeId,language);
        // Runs right after the request is sent; getmessage's success handler later writes the
        // submitter and date views again with the rule's stored values.
        getpolicetype();
    }

    //设置界面可编辑不可编辑状态
    private void setMessage(boolean editable, int rightIcon ,int leftIcon) {
        //设备类型
        policeupdate_layouttype.setEnabled(editable);
        //测量指数
        policeupdate_layoutindex.setEnabled(editable);
        //警告类型
        policeupdate_layoutpolicetype.setEnabled(editable);
        //反馈期限
        policeupdate_layoutfeedback.setEnabled(editable);
        //备注
        policeupdate_remark.setEnabled(editable);
        policeupdate_name.setEnabled(editable);
        policeupdate_tips.setEnabled(editable);
        policeupdate_channel.setEnabled(editable);

        policeupdate_imgright5.setImageResource(rightIcon);
        policeupdate_imgright6.setImageResource(rightIcon);
        policeupdate_imgright7.setImageResource(rightIcon);

        policeupdate_left1.setImageResource(leftIcon);
        policeupdate_left2.setImageResource(leftIcon);
        policeupdate_left3.setImageResource(leftIcon);
        policeupdate_left4.setImageResource(leftIcon);
        policeupdate_left5.setImageResource(leftIcon);
        policeupdate_left6.setImageResource(leftIcon);
        policeupdate_left7.setImageResource(leftIcon);
        policeupdate_left8.setImageResource(leftIcon);


        // In edit mode the hints become prompts; the range row is not touched here, so it keeps
        // whatever hint it had, such as the empty one set by getmessage.
        if (editable==true){
            policeupdate_inputtype.setHint(getResources().getString(R.string.deviceadd_inputtype));//设备类型

            policeupdate_inputindex.setHint(getResources().getString(R.string.police_selectrolename));//测量指标

            policeupdate_condition.setHint(getResources().getString(R.string.police_selectcondition));//触发条件
            policeupdate_inputpolicetype.setHint(getResources().getString(R.string.police_selecttype));//警告类型
            policeupdate_inputfeedback.setHint(getResources().getString(R.string.police_selectfeedback));//反馈时限
            policeupdate_remark.setHint(getResources().getString(R.string.real_Remarks));//备注

        }else {
            policeupdate_inputtype.setHint(getResources().getString(R.string.hint));//设备类型
            policeupdate_inputindex.setHint(getResources().getString(R.string.hint));//测量指标

            policeupdate_inputrange.setHint(getResources().getString(R.string.hint));//适用范围

            policeupdate_condition.setHint(getResources().getString(R.string.hint));//触发条件

            policeupdate_inputpolicetype.setHint(getResources().getString(R.string.hint));//警告类型

            policeupdate_inputfeedback.setHint(getResources().getString(R.string.hint));//反馈时限

            // The remark gets an empty hint in view mode, while the other rows show the generic
            // hint string.
            policeupdate_remark.setHint("");//备注
        }
    }

    View.OnClickListener  onclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.titlebar_back:
                    finish();
                    break;
                //适用范围
                case R.id.policeupdate_layoutrange:
                    // Edit mode opens the range screen with select "1", view mode with select "2";
                    // both pass the current range JSON and the ids, and the result comes back in
                    // onActivityResult under request code 2.
                    if (policeupdate_submit.getText().toString().trim().equals(getResources().getString(R.string.see_farmer_subit))){
                        Intent intent = new Intent();
                        intent.setClass(PoliceUpdateActivity.this, PoliceFarmerTungActivity.class);
                        MyLog.i("zhou","打印设备id"+DeviceType_Id);
                        intent.putExtra("typeid",DeviceType_Id);
                        intent.putExtra("select","1");//我点击了编辑
                        intent.putExtra("MeasurementTypeId",MeasurementType_Id);
                        intent.putExtra("DeviceInFarmRoomList",DeviceInFarmRoomList);
                        startActivityForResult(intent,2);
                    }else {
                        //在查看的时候点击了适用范围
                        MyLog.i("zhou","我点击了查看"+DeviceInFarmRoomList);
                        Intent intent = new Intent();
                        intent.setClass(PoliceUpdateActivity.this, PoliceFarmerTungActivity.class);
                        intent.putExtra("typeid",DeviceType_Id);
                        intent.putExtra("select","2");//我点击了查看
                        intent.putExtra("MeasurementTypeId",MeasurementType_Id);
                        intent.putExtra("DeviceInFarmRoomList",DeviceInFarmRoomList);
                        startActivityForResult(intent,2);
                    }

                    break;
                //触发条件
                case R.id.policeupdate_layoutcondition:
                    // Both modes load units and open the condition dialog; whether the dialog can
                    // be edited is decided inside setOnclick from the same button text.
                    if (policeupdate_submit.getText().toString().trim().equals(getResources().getString(R.string.see_farmer_subit))){
                        getCompany(MeasurementType_Id);
                    }else {
                        getCompany(MeasurementType_Id);
                    }
                      break;
                //警告类型
                case R.id.policeupdate_layoutpolicetype:
                      // getpolicetype adds the three levels during init, so this list is normally
                      // non-empty; the toast covers an empty list.
                      if (policetypelist.size()!=0){
                          DialogUsually.HuiDiao dialogget = new DialogUsually.HuiDiao() {
                              @Override
                              public void success(UsuallyListAdapter mintenAdapter, final Dialog wheel_dialog, TextView wheel_more, LinearLayout tips_dialog_body) {
                                  mintenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                      @Override
                                      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                          // position indexes policetypelist directly, the same
                                          // list handed to getDialogList below, so the tapped row
                                          // and the stored id line up. Example: the second row
                                          // gives usually_serious as the text and "1" as
                                          // WarningType.
                                          UsuallyEmpty usuallyused=(UsuallyEmpty) policetypelist.get(position);
                                          policeupdate_inputpolicetype.setText(usuallyused.getName());
                                          WarningType=usuallyused.getId();
                                          wheel_dialog.dismiss();
                                      }
                                  });
                                  wheel_more.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          // Clearing empties the text and sets WarningType to
                                          // "-1"; the submit checks then refuse to save until a
                                          // level is picked again, because they test this text for
                                          // emptiness.
                                          policeupdate_inputpolicetype.setText("");
                                          WarningType="-1";
                                          wheel_dialog.dismiss();
                                      }
                                  });
                              }
                          };
                          DialogUsually.getDialogList(dialogget,PoliceUpdateActivity.this,policetypelist,0);

                      }else {
                          Utils.MyToast(PoliceUpdateActivity.this,getResources().getString( R.string.data_empty));
                      }

                      break;
                //推送渠道
                case R.id.policeupdate_channel: {
                    // Passes the current channel id; the chosen text and id come back in
                    // onActivityResult under request code 1.
                    Intent intent = new Intent();
                    intent.setClass(PoliceUpdateActivity.this,PolicePushActivity.class);
                    intent.putExtra("policeadd_pushid",policeadd_pushid);
                    startActivityForResult(intent,1);
                    break;
                }
                //提交
                case R.id.policeupdate_submit:
                    // In edit mode the click validates and saves. Fields are checked in the order
                    // name, range, condition, warning type, tip, and only the first empty one is
                    // reported; the remark may be empty.
                    if (policeupdate_submit.getText().toString().trim().equals(getResources().getString(R.string.see_farmer_subit))){
                        titlebar_title.setText(getResources().getString(R.string.police_look));
                        if (policeupdate_name.getText().toString().trim().equals("")){
                            Utils.MyToast(PoliceUpdateActivity.this,getResources().getString(R.string.police_rolenull));//请输入规则名称
                        }else if (policeupdate_inputrange.getText().toString().trim().equals("")){
                            Utils.MyToast(PoliceUpdateActivity.this,getResources().getString(R.string.police_rangenull));//请选择适用范围
                        }else if (policeupdate_condition.getText().toString().trim().equals("")){
                            Utils.MyToast(PoliceUpdateActivity.this,getResources().getString(R.string.police_selectcondition));//请选择触发条件
                        }else if (policeupdate_inputpolicetype.getText().toString().trim().equals("")){
                            Utils.MyToast(PoliceUpdateActivity.this,getResources().getString( R.string.police_selecttype));//请选择警告类型
                        }else if (policeupdate_tips.getText().toString().trim().equals("")){
                            Utils.MyToast(PoliceUpdateActivity.this,getResources().getString( R.string.police_inputtips));//请输入提示语

                        }else {

                            try {
                                // The range is kept as a string and parsed only here; if it is not
                                // valid JSON the exception is printed and no request is sent.
                                JSONArray jsonArray=new JSONArray(DeviceInFarmRoomList);

                                // dialogarray and WarningType are passed as last set by getmessage
                                // or by the pickers, even if the user never opened those pickers.
                                setkeep(policeId,policeupdate_name.getText().toString().trim(),jsonArray,dialogarray,WarningType,policeupdate_tips.getText().toString().trim(),policeupdate_remark.getText().toString().trim());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }else {
                        // In view mode the click only switches to edit mode: new button text,
                        // enabled rows, edit icons and the edit title. No request is sent.
                        policeupdate_submit.setText(getResources().getString( R.string.see_farmer_subit));
                        setMessage(true,R.mipmap.rightimg,R.mipmap.star);
                        titlebar_title.setText(getResources().getString( R.string.police_editrule));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Posts the measurement type id and, on code "1000", fills companylist and opens the condition
     * dialog; on any other code or a failed call it only shows the network error toast, and the
     * dialog does not open.
     */
    private  void getCompany(String MeasurementTypeId){
        MyLog.i("zhou","MeasurementTypeId:"+MeasurementTypeId);
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("MeasurementTypeId",MeasurementTypeId);
            // Units come from the URLKINGHOO5 base, while the rule itself is loaded from
            // URLKINGHOO1.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Common/GetMultiUnitByMeasuremenType", jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("zhou","打印GetMultiUnitByMeasuremenType");
                    Utils.MyToast(PoliceUpdateActivity.this,getResources().getString( R.string.network_error));

                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("zhou","打印GetMultiUnitByMeasuremenType"+response);

                    try {
                        JSONObject object=new JSONObject(response);
                        String Code=object.getString("Code");
                        // companylist is rebuilt on every response, before the code check, with a
                        // mydata_text8 placeholder (id "-1") at index 0, which mypopwindow treats as
                        // "clear". A reply with another code therefore leaves only the placeholder.
                        companylist.clear();
                        UsuallyEmpty usuallyused=new UsuallyEmpty();
                        usuallyused.setName(getResources().getString(R.string.mydata_text8));
                        usuallyused.setId("-1");
                        companylist.add(usuallyused);
                        if(Code.equals("1000")){
                            JSONArray array=object.getJSONArray("Data");
                            // Each unit becomes a picker entry named by its UnitSymbol and
                            // carrying its Id, in server order after the placeholder. Example:
                            // Data [{Id "3", UnitSymbol "u"}] gives [placeholder, u with id "3"].
                            for(int i=0;i<array.length();i++){
                                JSONObject unitObject=array.getJSONObject(i);
                                UsuallyEmpty usually=new UsuallyEmpty();
                                usually.setName(unitObject.getString("UnitSymbol"));
                                usually.setId(unitObject.getString("Id"));
                                companylist.add(usually);
                            }
                            // The dialog is built only after companylist is complete, so its unit
                            // picker lists this response's units.
                            getdialogmessage();
                        }else {
                            Utils.MyToast(PoliceUpdateActivity.this,getResources().getString( R.string.network_error));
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
     * Builds a new condition dialog on each call; it can be closed by touching outside it or by
     * the back key.
     */
    public  void getdialogmessage(){
        LinearLayout dialog_bottom= (LinearLayout)LayoutInflater.from(PoliceUpdateActivity.this).inflate(R.layout.dialog_condition, null);
        Dialog zhiding_dialog=new Dialog(PoliceUpdateActivity.this,R.style.dialog);
        zhiding_dialog.setCanceledOnTouchOutside(true);
        zhiding_dialog.setCancelable(true);
        zhiding_dialog.setContentView(dialog_bottom);
        zhiding_dialog.show();
        int height= Utils.getHeight(PoliceUpdateActivity.this);
        // Inflating with a null parent leaves the root without layout params; setContentView
        // attaches it and assigns them, so this read must follow that call. The height is then set
        // to the value from Utils.getHeight.
        ViewGroup.LayoutParams layoutParams= dialog_bottom.getLayoutParams();
        layoutParams.height=height;
        dialog_bottom.setLayoutParams(layoutParams);

        // DeptList is cleared and rebuilt each time, so repeated opens do not pile up duplicate
        // operators; setOnclick then fills the rows and wires the clicks.
        setDeptList();
        setOnclick(zhiding_dialog);
    }

    //最终dialog弹出框的点击事件
    private void setOnclick(Dialog zhiding_dialog) {
        LinearLayout police_dialog_body1= (LinearLayout) zhiding_dialog.findViewById(R.id.police_dialog_body1);
        LinearLayout police_dialog_body2= (LinearLayout) zhiding_dialog.findViewById(R.id.police_dialog_body2);
        LinearLayout condition_click1= (LinearLayout) zhiding_dialog.findViewById(R.id.condition_click1);
        LinearLayout condition_click2= (LinearLayout) zhiding_dialog.findViewById(R.id.condition_click2);
        LinearLayout condition_click3= (LinearLayout) zhiding_dialog.findViewById(R.id.condition_click3);
        LinearLayout condition_click4= (LinearLayout) zhiding_dialog.findViewById(R.id.condition_click4);
        LinearLayout condition_click5= (LinearLayout) zhiding_dialog.findViewById(R.id.condition_click5);
        TextView condition_click6= (TextView) zhiding_dialog.findViewById(R.id.condition_click6);
        TextView condition_click7= (TextView) zhiding_dialog.findViewById(R.id.condition_click7);
        TextView condition_text1= (TextView) zhiding_dialog.findViewById(R.id.condition_text1);
        TextView condition_text2= (TextView) zhiding_dialog.findViewById(R.id.condition_text2);
        TextView condition_text3= (TextView) zhiding_dialog.findViewById(R.id.condition_text3);
        TextView condition_text4= (TextView) zhiding_dialog.findViewById(R.id.condition_text4);
        TextView condition_text44= (TextView) zhiding_dialog.findViewById(R.id.condition_text44);
        TextView condition_text5= (TextView) zhiding_dialog.findViewById(R.id.condition_text5);
        TextView condition_text6= (TextView) zhiding_dialog.findViewById(R.id.condition_text6);
        TextView condition_text7= (TextView) zhiding_dialog.findViewById(R.id.condition_text7);
        TextView condition_text8= (TextView) zhiding_dialog.findViewById(R.id.condition_text8);
        TextView condition_text9= (TextView) zhiding_dialog.findViewById(R.id.condition_text9);
        TextView condition_text99= (TextView) zhiding_dialog.findViewById(R.id.condition_text99);
        ImageView condition_rightdown1= (ImageView) zhiding_dialog.findViewById(R.id.condition_rightdown1);
        ImageView condition_rightdown2= (ImageView) zhiding_dialog.findViewById(R.id.condition_rightdown2);
        ImageView condition_rightdown3= (ImageView) zhiding_dialog.findViewById(R.id.condition_rightdown3);
        ImageView condition_rightdown4= (ImageView) zhiding_dialog.findViewById(R.id.condition_rightdown4);

        // Edit mode enables the pickers and value fields and shows the two action rows and the
        // dropdown arrows; view mode disables and hides them, so the dialog only displays the
        // current conditions.
        if (policeupdate_submit.getText().toString().trim().equals(getResources().getString(R.string.see_farmer_subit))){
            condition_click1.setEnabled(true);
            condition_click2.setEnabled(true);
            condition_click3.setEnabled(true);
            condition_click4.setEnabled(true);
            condition_click5.setEnabled(true);
            condition_text3.setEnabled(true);
            condition_text8.setEnabled(true);

            condition_click6.setVisibility(View.VISIBLE);
            condition_click7.setVisibility(View.VISIBLE);

            condition_rightdown1.setVisibility(View.VISIBLE);
            condition_rightdown2.setVisibility(View.VISIBLE);
            condition_rightdown3.setVisibility(View.VISIBLE);
            condition_rightdown4.setVisibility(View.VISIBLE);
        }else {
            condition_click1.setEnabled(false);
            condition_click2.setEnabled(false);
            condition_click3.setEnabled(false);
            condition_click4.setEnabled(false);
            condition_click5.setEnabled(false);
            condition_text3.setEnabled(false);
            condition_text8.setEnabled(false);

            condition_click6.setVisibility(View.GONE);
            condition_click7.setVisibility(View.GONE);

            condition_rightdown1.setVisibility(View.GONE);
            condition_rightdown2.setVisibility(View.GONE);
            condition_rightdown3.setVisibility(View.GONE);
            condition_rightdown4.setVisibility(View.GONE);
        }

        // Fills the rows from dialogarray. If the array is empty, getJSONObject(0) throws, the
        // exception is printed and every row stays blank; the measurement names below are still
        // set.
        try {
            condition_text2.setText(dialogarray.getJSONObject(0).getString("Condition"));
            condition_text3.setText(dialogarray.getJSONObject(0).getString("Value"));
            condition_text4.setText(dialogarray.getJSONObject(0).getString("MultiUnit_Text"));
            condition_text44.setText(dialogarray.getJSONObject(0).getString("MultiUnit_Id"));
            // The second row's unit starts as a copy of the first row's unit and is overwritten
            // below when a second condition exists.
            condition_text9.setText(dialogarray.getJSONObject(0).getString("MultiUnit_Text"));
            condition_text99.setText(dialogarray.getJSONObject(0).getString("MultiUnit_Id"));
            // AndOr "0" means a single condition, so the connector stays blank and the second row
            // keeps only the copied unit; "1" shows police_or and "2" shows police_and. Any other
            // code leaves the connector blank but still reads index 1, which throws and stops
            // filling if the array holds one element.
            if (dialogarray.getJSONObject(0).getString("AndOr").equals("0")){
                condition_text5.setText("");
            }else {
                if (dialogarray.getJSONObject(0).getString("AndOr").equals("1")){
                    condition_text5.setText(getResources().getString(R.string.police_or));
                }else if (dialogarray.getJSONObject(0).getString("AndOr").equals("2")){
                    condition_text5.setText(getResources().getString(R.string.police_and));
                }

                condition_text7.setText(dialogarray.getJSONObject(1).getString("Condition"));
                condition_text8.setText(dialogarray.getJSONObject(1).getString("Value"));
                condition_text9.setText(dialogarray.getJSONObject(1).getString("MultiUnit_Text"));
                condition_text99.setText(dialogarray.getJSONObject(1).getString("MultiUnit_Id"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both rows are labeled with the measurement name shown on the main screen.
        condition_text1.setText(policeupdate_inputindex.getText().toString().trim());
        condition_text6.setText(policeupdate_inputindex.getText().toString().trim());

        View.OnClickListener myclick=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    // Touching either outer area closes the dialog without changing dialogarray.
                    case R.id.police_dialog_body1:
                        zhiding_dialog.dismiss();
                        break;
                    case R.id.police_dialog_body2:
                        zhiding_dialog.dismiss();
                        break;
                    case R.id.condition_click1:
                        // Operator picker for the first row: only the name is written, since no id
                        // view is given and flag 0 leaves the last two views alone. The
                        // placeholder entry empties the operator.
                        mypopwindow(DeptList,getResources().getDimensionPixelOffset(R.dimen.x120),condition_click1,condition_text2,null,0,condition_text9,condition_text99);
                        break;
                    case R.id.condition_click2:
                        // Unit picker: flag 1 writes the unit name and id into the first row and
                        // into the second row's unit views, so both conditions use the same unit.
                        // Example: picking unit u with id "3" sets condition_text4 and
                        // condition_text9 to u and condition_text44 and condition_text99 to "3".
                        mypopwindow(companylist,getResources().getDimensionPixelOffset(R.dimen.x120),condition_click2,condition_text4,condition_text44,1,condition_text9,condition_text99);
                        break;
                    case R.id.condition_click3:
                        // The connector list is built on each click with the placeholder first.
                        // Only names reach condition_text5, because no id view is passed; setjson
                        // later maps the shown name back to an AndOr code.
                        ArrayList list=new ArrayList();
                        UsuallyEmpty usual=new UsuallyEmpty();
                        usual.setName(getResources().getString(R.string.mydata_text8));
                        usual.setId("0");
                        list.add(usual);
                        UsuallyEmpty usual1=new UsuallyEmpty();
                        usual1.setName(getResources().getString(R.string.police_and));
                        usual1.setId("2");
                        list.add(usual1);
                        UsuallyEmpty usual2=new UsuallyEmpty();
                        usual2.setName(getResources().getString(R.string.police_or));
                        usual1.setId("1");
                        list.add(usual2);

                        mypopwindow(list,getResources().getDimensionPixelOffset(R.dimen.x320),condition_click3,condition_text5,null,0,condition_text9,condition_text99);
                        break;
                    case R.id.condition_click4:
                        // Operator picker for the second row; like the first, it writes only the
                        // name.
                        mypopwindow(DeptList,getResources().getDimensionPixelOffset(R.dimen.x120),condition_click4,condition_text7,null,0,condition_text9,condition_text99);
                        break;
                    case R.id.condition_click6:
                        zhiding_dialog.dismiss();
                        break;
                    case R.id.condition_click7:
                        // A blank connector means a single condition: only the first row is
                        // checked, the pair is saved at once without the confirmation prompt, and
                        // anything left in the second row is dropped.
                        if (condition_text5.getText().toString().trim().equals("")){
                            if (condition_text2.getText().toString().trim().equals("")){
                                Utils.MyToast(PoliceUpdateActivity.this,getResources().getString(R.string.police_selectcondition));//请选择触发条件
                            }else if (condition_text3.getText().toString().trim().equals("")){
                                Utils.MyToast(PoliceUpdateActivity.this,getResources().getString(R.string.police_inputvalue));//请输入条件值
                            }else if (condition_text4.getText().toString().trim().equals("")){
                                Utils.MyToast(PoliceUpdateActivity.this,getResources().getString(R.string.police_selectcompany));//请选择单位
                            }else {
                                // Replaces the earlier conditions with one object whose AndOr is
                                // "0", which setOnclick reads back as a single condition the next
                                // time the dialog opens.
                                dialogarray=new JSONArray();
                                JSONObject jsonObject1=new JSONObject();
                                try {
                                    jsonObject1.put("Condition",condition_text2.getText().toString().trim());
                                    jsonObject1.put("Value",condition_text3.getText().toString().trim());
                                    jsonObject1.put("MultiUnit_Id",condition_text44.getText().toString().trim());
                                    jsonObject1.put("MultiUnit_Text",condition_text4.getText().toString().trim());
                                    jsonObject1.put("AndOr","0");
                                    dialogarray.put(jsonObject1);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // The main screen shows the police_setting label, which the submit
                                // check counts as a chosen condition.
                                policeupdate_condition.setText(getResources().getString(R.string.police_setting));
                                zhiding_dialog.dismiss();
                            }
                        }else {
                            if (condition_text2.getText().toString().trim().equals("")){
                                Utils.MyToast(PoliceUpdateActivity.this,getResources().getString(R.string.police_selectcondition));//请选择触发条件
                            }else if (condition_text3.getText().toString().trim().equals("")){
                                Utils.MyToast(PoliceUpdateActivity.this,getResources().getString(R.string.police_inputvalue));//请输入条件值
                            }else if (condition_text4.getText().toString().trim().equals("")){
                                Utils.MyToast(PoliceUpdateActivity.this,getResources().getString(R.string.police_selectcompany));//请选择单位
                            }else if (condition_text7.getText().toString().trim().equals("")){
                                Utils.MyToast(PoliceUpdateActivity.this,getResources().getString(R.string.police_selectcondition));//请选择触发条件
                            }else if (condition_text8.getText().toString().trim().equals("")){
                                Utils.MyToast(PoliceUpdateActivity.this,getResources().getString(R.string.police_inputvalue));//请输入条件值
                            }else if (condition_text9.getText().toString().trim().equals("")){
                                Utils.MyToast(PoliceUpdateActivity.this,getResources().getString(R.string.police_selectcompany));//请选择单位
                            }else {
                                // Both values are compared as floats; a value that is not a number
                                // gets the same prompt as an empty one.
                                float firstValue,secondValue;
                                try {
                                    firstValue=Float.parseFloat(condition_text3.getText().toString().trim());
                                    secondValue=Float.parseFloat(condition_text8.getText().toString().trim());
                                } catch (NumberFormatException e) {
                                    Utils.MyToast(PoliceUpdateActivity.this,getResources().getString(R.string.police_inputvalue));//请输入条件值
                                    // break leaves the switch, so none of the conflict checks
                                    // below run on a value that is not a number.
                                    break;
                                }
                                String firstOperator=condition_text2.getText().toString().trim();
                                String secondOperator=condition_text7.getText().toString().trim();
                                // Refuses pairs that point the same way: identical operators, or >
                                // with >=, or < with <=, in either order. Example: > 5 and >= 8 is
                                // refused. After these checks, with operators from the picker
                                // list, the second operator always points the other way from the
                                // first.
                                if (firstOperator.equals(secondOperator)){
                                    Utils.MyToast(PoliceUpdateActivity.this,getResources().getString( R.string.police_create_toast_conflict));//条件出现矛盾
                                }else if (firstOperator.equals(">")&&secondOperator.equals(">=")){
                                    Utils.MyToast(PoliceUpdateActivity.this,getResources().getString( R.string.police_create_toast_conflict));//条件出现矛盾
                                }else if (firstOperator.equals(">=")&&secondOperator.equals(">")){
                                    Utils.MyToast(PoliceUpdateActivity.this,getResources().getString( R.string.police_create_toast_conflict));//条件出现矛盾
                                }else if (firstOperator.equals("<")&&secondOperator.equals("<=")){
                                    Utils.MyToast(PoliceUpdateActivity.this,getResources().getString( R.string.police_create_toast_conflict));//条件出现矛盾
                                }else if (firstOperator.equals("<=")&&secondOperator.equals("<")){
                                    Utils.MyToast(PoliceUpdateActivity.this,getResources().getString( R.string.police_create_toast_conflict));//条件出现矛盾
                                }

                                else if (!firstOperator.equals(">")&&!firstOperator.equals(">=")){
                                    if (firstValue>secondValue&&condition_text5.getText().toString().trim().equals(getResources().getString(R.string.police_or))){
                                        Utils.MyToast(PoliceUpdateActivity.this,getResources().getString( R.string.police_create_toast_conflict));//条件出现矛盾
                                    }else if (firstValue<secondValue&&condition_text5.getText().toString().trim().equals(getResources().getString(R.string.police_and))){
                                        Utils.MyToast(PoliceUpdateActivity.this,getResources().getString( R.string.police_create_toast_conflict));//条件出现矛盾
                                    }else if (firstValue==secondValue){
                                        Utils.MyToast(PoliceUpdateActivity.this,getResources().getString( R.string.police_create_toast_conflict));//条件出现矛盾
                                    }else {
                                            // Values that pass get a confirmation prompt; only its
                                            // confirm button saves the pair through setjson, and
                                            // cancel leaves dialogarray and the condition dialog
                                            // as they were.
                                            Utils.HuiDiao huiDiao=new Utils.HuiDiao() {
                                                @Override
                                                public void success(TextView mianze_dialog_cancle, TextView mianze_dialog_confirm, final Dialog mianze_dialog) {
                                                    mianze_dialog_cancle.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            mianze_dialog.dismiss();
                                                        }
                                                    });
                                                    mianze_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            mianze_dialog.dismiss();
                                                            setjson(condition_text2,condition_text3,condition_text44,condition_text4,condition_text5,condition_text7,condition_text8,condition_text99,condition_text9,zhiding_dialog);

                                                        }
                                                    });
                                                    mianze_dialog_confirm.setBackground(getResources().getDrawable(R.drawable.radius_blue_bottomright));
                                                }
                                            };
                                            Utils.getDialogout(huiDiao,PoliceUpdateActivity.this,getResources().getString(R.string.chicken_tips),getResources().getString(R.string.police_create_toast_tips),getResources().getString(R.string.mydata_cancel),getResources().getString(R.string.mydata_confirm));
                                    }
                                }else {
                                    if (firstValue<secondValue&&condition_text5.getText().toString().trim().equals(getResources().getString(R.string.police_or))){
                                        Utils.MyToast(PoliceUpdateActivity.this,getResources().getString( R.string.police_create_toast_conflict));//条件出现矛盾
                                    }else if (firstValue>secondValue&&condition_text5.getText().toString().trim().equals(getResources().getString(R.string.police_and))){
                                        Utils.MyToast(PoliceUpdateActivity.this,getResources().getString( R.string.police_create_toast_conflict));//条件出现矛盾
                                    }else if (firstValue==secondValue){
                                        Utils.MyToast(PoliceUpdateActivity.this,getResources().getString( R.string.police_create_toast_conflict));//条件出现矛盾
                                    }else {
                                            Utils.HuiDiao huiDiao=new Utils.HuiDiao() {
                                                @Override
                                                public void success(TextView mianze_dialog_cancle, TextView mianze_dialog_confirm, final Dialog mianze_dialog) {
                                                    mianze_dialog_cancle.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            mianze_dialog.dismiss();
                                                        }
                                                    });
                                                    mianze_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            mianze_dialog.dismiss();
                                                            setjson(condition_text2,condition_text3,condition_text44,condition_text4,condition_text5,condition_text7,condition_text8,condition_text99,condition_text9,zhiding_dialog);

                                                        }
                                                    });
                                                    mianze_dialog_confirm.setBackground(getResources().getDrawable(R.drawable.radius_blue_bottomright));
                                                }
                                            };
                                            Utils.getDialogout(huiDiao,PoliceUpdateActivity.this,getResources().getString(R.string.chicken_tips),getResources().getString(R.string.police_create_toast_tips),getResources().getString(R.string.mydata_cancel),getResources().getString(R.string.mydata_confirm));
                                    }
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        condition_click1.setOnClickListener(myclick);
        condition_click2.setOnClickListener(myclick);
        condition_click3.setOnClickListener(myclick);
        condition_click4.setOnClickListener(myclick);
        condition_click5.setOnClickListener(myclick);
        condition_click6.setOnClickListener(myclick);
        condition_click7.setOnClickListener(myclick);
        // The outer areas use the same listener, whose first two cases just dismiss the dialog.
        police_dialog_body1.setOnClickListener(myclick);
        police_dialog_body2.setOnClickListener(myclick);

    }

    /**
     * Called only from the confirm button of the two-condition path; builds a new two-object
     * dialogarray, sets the main screen label and closes the condition dialog. Objects built here
     * carry no Id or AndOrStr, unlike those loaded by getmessage.
     */
    private void setjson(TextView condition_text2, TextView condition_text3, TextView condition_text44, TextView condition_text4, TextView condition_text5, TextView condition_text7, TextView condition_text8, TextView condition_text99, TextView condition_text9, Dialog zhiding_dialog) {
        dialogarray = new JSONArray();
        JSONObject jsonObject1 = new JSONObject();
        JSONObject jsonObject2 = new JSONObject();
        try {
            jsonObject1.put("Condition", condition_text2.getText().toString().trim());
            jsonObject1.put("Value", condition_text3.getText().toString().trim());
            jsonObject1.put("MultiUnit_Id", condition_text44.getText().toString().trim());
            jsonObject1.put("MultiUnit_Text", condition_text4.getText().toString().trim());
            // The connector code sits on the first object: police_or gives "1", police_and gives
            // "2", anything else "0". Example: an and connector gives [{..., AndOr "2"}, {...,
            // AndOr "0"}].
            if (condition_text5.getText().toString().trim().equals(getResources().getString(R.string.police_or))) {
                jsonObject1.put("AndOr", "1");
            } else if (condition_text5.getText().toString().trim().equals(getResources().getString(R.string.police_and))) {
                jsonObject1.put("AndOr", "2");
            } else {
                jsonObject1.put("AndOr", "0");
            }
            dialogarray.put(jsonObject1);

            // The second row's unit comes from condition_text9 and condition_text99, the views the
            // unit picker fills along with the first row's unit.
            jsonObject2.put("Condition", condition_text7.getText().toString().trim());
            jsonObject2.put("Value", condition_text8.getText().toString().trim());
            jsonObject2.put("MultiUnit_Id", condition_text99.getText().toString().trim());
            jsonObject2.put("MultiUnit_Text", condition_text9.getText().toString().trim());
            // The last object always carries "0", so setOnclick reads the connector only from
            // index 0.
            jsonObject2.put("AndOr", "0");
            dialogarray.put(jsonObject2);

            MyLog.i("zhou", "MultiUnit_Text:" + dialogarray.toString());
        } catch (JSONException e) {
            e.printStackTrace();

        }
        policeupdate_condition.setText(getResources().getString( R.string.police_setting));
        zhiding_dialog.dismiss();
    }

    /**
     * Shows a dropdown of list and writes the choice into the given views: the name into myid, the
     * id into myid2 when it is not null, and with flag 1 the same name and id into myid3 and
     * myid4. The placeholder entry empties those same views instead.
     */
    private void mypopwindow(final ArrayList list, int width, View  view, final TextView myid, final TextView myid2,final int flag,final TextView myid3,final TextView myid4) {

        PolicePopWindow myPopupWindow=new PolicePopWindow(PoliceUpdateActivity.this,list,width);
        // Anchored below the tapped row with no offset, aligned to its start edge.
        PopupWindowCompat.showAsDropDown(myPopupWindow, view,0,0, Gravity.START);
        myPopupWindow.setOnmyinput(new PolicePopWindow.ProvinceInput() {
            @Override
            public void onInput(UsuallyEmpty usuallyEmpty) {
                // The placeholder is recognized by its name, not its id, so any entry whose name
                // equals mydata_text8 clears the views.
                if(usuallyEmpty.getName().equals(getResources().getString(R.string.mydata_text8))){
                    myid.setText("");
                    if(myid2!=null){
                        myid2.setText("");
                    }
                    if(flag==1){
                        myid3.setText("");
                        if(myid4!=null){
                            myid4.setText("");
                        }
                    }
                }else {
                    myid.setText(usuallyEmpty.getName());
                    if(myid2!=null){
                        myid2.setText(usuallyEmpty.getId());
                    }
                    if(flag==1){
                        myid3.setText(usuallyEmpty.getName());
                        if(myid4!=null){
                            myid4.setText(usuallyEmpty.getId());
                        }
                    }
                }
            }
        });
    }


    /**
     * Operator choices for both condition rows; entries carry names only, matching the null id
     * view passed with them to mypopwindow.
     */
    private ArrayList DeptList=new ArrayList();
    /**
     * Rebuilt with the placeholder first, then <, >, <= and >=; the conflict checks in setOnclick
     * compare against exactly these strings.
     */
    private void setDeptList() {
        DeptList.clear();
        UsuallyEmpty usually=new UsuallyEmpty();
        usually.setName(getResources().getString(R.string.mydata_text8));
        DeptList.add(usually);
        UsuallyEmpty usually1=new UsuallyEmpty();
        usually1.setName("<");
        DeptList.add(usually1);
        UsuallyEmpty usually2=new UsuallyEmpty();
        usually2.setName(">");
        DeptList.add(usually2);
        UsuallyEmpty usually3=new UsuallyEmpty();
        usually3.setName("<=");
        DeptList.add(usually3);
        UsuallyEmpty usually4=new UsuallyEmpty();
        usually4.setName(">=");
        DeptList.add(usually4);
    }

    /**
     * Called once from init; each call appends, so the list holds usually_commonly,
     * usually_serious and usually_risk in that order with ids "0", "1" and "2", and the picker's
     * position maps onto that order.
     */
    private  void getpolicetype(){

        UsuallyEmpty empty2=new UsuallyEmpty();
        empty2.setName(getResources().getString( R.string.usually_commonly));//一般或者轻微
        empty2.setId("0");
        policetypelist.add(empty2);

        UsuallyEmpty empty3=new UsuallyEmpty();
        empty3.setName(getResources().getString( R.string.usually_serious));//重大
        empty3.setId("1");
        policetypelist.add(empty3);

        UsuallyEmpty empty=new UsuallyEmpty();
        empty.setName(getResources().getString( R.string.usually_risk));//高危
        empty.setId("2");
        policetypelist.add(empty);

        Calendar calendar = Calendar.getInstance();
        // MONTH is zero-based, hence the +1; the parts are joined with slashes and not
        // zero-padded, so month index 0 with day 5 shows as 1/5 after the year.
        final String date = calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DATE);
        policeupdate_date.setText(date);
        preferences=getSharedPreferences("language", Context.MODE_PRIVATE);
        // Falls back to an empty name when the preference has no FullName entry.
        String fullname=preferences.getString("FullName","");
        policeupdate_setupperson.setText(fullname);

    }

    //获取接口显示界面
    public void getmessage(final String policeId, String language){
        // The progress dialog is dismissed on a failed call, at the start of any response before
        // parsing, and when building the request body fails.
        final Dialog mydialog= MyProgress.getDialogs(PoliceUpdateActivity.this);
        try {
            JSONObject jsonObject=new JSONObject();
            // The request body is {Id, Language}, with Id being the rule id from the intent.
            jsonObject.put("Id",policeId);
            jsonObject.put("Language",language);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/WarningRule/GetSingleWarningRule", jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("zhou","打印GetSingleWarningRule");
                    mydialog.dismiss();
                    Utils.MyToast(PoliceUpdateActivity.this,getResources().getString( R.string.network_error));

                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("zhou","打印GetSingleWarningRule"+response);
                    try {
                        JSONObject object=new JSONObject(response);
                        String Code=object.getString("Code");

                        // Only code "1000" fills the screen; any other code shows the network
                        // error toast and keeps earlier values. A missing key throws, is printed
                        // and stops filling there, so views and fields set before that key keep
                        // their new values.
                        if(Code.equals("1000")){
                            JSONObject data=object.getJSONObject("Data");
                            String WRID=data.getString("WRID");//规则id
                            String RuleName=data.getString("RuleName");//规则名称
                            String DeviceTypeName = data.getString("DeviceTypeName");//设备类型的名称
                            // The ids kept in fields drive the range screen, the unit request and
                            // the save; the matching names only go to views.
                            DeviceType_Id = data.getString("DeviceType_Id");//设备类型的ID
                            String MeasurementTypeName = data.getString("MeasurementTypeName");
                            MeasurementType_Id = data.getString("MeasurementType_Id");
                            String WarningTypeName = data.getString("WarningTypeName");
                            WarningType = data.getString("WarningType");
                            String WarningText = data.getString("WarningText");//提示语
                            String Set_User_Name=data.getString("Set_User_Name");//提交人员
                            String SetTheDateStr=data.getString("SetTheDateStr");//提交时间
                            String Mark=data.getString("Mark");//备注

                            // The channel id is kept for the push screen and for setkeep; its
                            // display name is shown at once.
                            policeadd_pushid = data.getString("PushingChannel");
                            String PushingChannelStr=data.getString("PushingChannelStr");//发送渠道名称
                            policeupdate_push.setText(PushingChannelStr);

                            MyLog.i("zhou","ngRule1");
                            JSONArray DeviceRuleBinding=data.getJSONArray("DeviceRuleBinding");
                            // The whole binding is stored as a string, the same form the range
                            // screen takes and returns and that the submit path parses back.
                            DeviceInFarmRoomList=DeviceRuleBinding.toString();
                            MyLog.i("zhou","DeviceInFarmRoomListsss:"+DeviceInFarmRoomList);

                            // Both lists are recreated on each load, so the reload after a save
                            // does not append to the previous entries.
                            listone=new ArrayList();
                            listtwo=new ArrayList();
                            //一级列表的名称和id，二级列表的名称和id
                            for(int i=0;i<DeviceRuleBinding.length();i++){
                                JSONObject farmObject=DeviceRuleBinding.getJSONObject(i);
                                PoliceFarmerTungEmpty farmEmpty=new PoliceFarmerTungEmpty();
                                farmEmpty.setId(farmObject.getString("FarmId"));
                                farmEmpty.setName(farmObject.getString("FarmName"));
                                MyLog.i("zhou","ngRule12");
                                // This local array shadows the field of the same name; the field
                                // already holds the whole binding and this loop does not change
                                // it.
                                JSONArray DeviceInFarmRoomList=farmObject.getJSONArray("DeviceInFarmRoomList");

                                for(int c=0;c<DeviceInFarmRoomList.length();c++){
                                    JSONObject roomObject=DeviceInFarmRoomList.getJSONObject(c);
                                    PoliceTungEmpty roomEmpty=new PoliceTungEmpty();
                                    roomEmpty.setId(roomObject.getString("DeviceId"));
                                    roomEmpty.setTungid(roomObject.getString("FarmRoomId"));
                                    roomEmpty.setName(roomObject.getString("DeviceInRoomName"));
                                    MyLog.i("zhou","ngRule13");
                                    listtwo.add(roomEmpty);

                                }
                                listone.add(farmEmpty);
                            }

                            MyLog.i("zhou","ngRule2");
                            JSONArray Condition=data.getJSONArray("Condition");
                            // The server's conditions become dialogarray as they are, so a save
                            // without opening the condition dialog sends them back with their Id
                            // and AndOrStr keys.
                            dialogarray=Condition;
                            listthree=new ArrayList();
                            for(int j=0;j<Condition.length();j++){
                                JSONObject conditionObject=Condition.getJSONObject(j);
                                PoliceConditionEmpty conditionEmpty=new PoliceConditionEmpty();
                                conditionEmpty.setId(conditionObject.getString("Id"));
                                conditionEmpty.setCondition(conditionObject.getString("Condition"));
                                conditionEmpty.setValue(conditionObject.getString("Value"));
                                conditionEmpty.setMultiUnit_Id(conditionObject.getString("MultiUnit_Id"));
                                conditionEmpty.setMultiUnit_Text(conditionObject.getString("MultiUnit_Text"));
                                conditionEmpty.setAndOr(conditionObject.getString("AndOr"));
                                conditionEmpty.setAndOrStr(conditionObject.getString("AndOrStr"));
                                listthree.add(conditionEmpty);

                            }
                            // The range hint is cleared because the row is labeled as set below.
                            policeupdate_inputrange.setHint("");


                            MyLog.i("zhou","ngRule3");
                            policeupdate_id.setText(WRID);//规则编号
                            policeupdate_name.setText(RuleName);//规则名称
                            policeupdate_inputtype.setText(DeviceTypeName);//设备类型
                            policeupdate_tips.setText(WarningText);//提示语
                            policeupdate_setupperson.setText(Set_User_Name);//提交人员
                            // The stored date is shown with dashes, so a/b/c becomes a-b-c, while
                            // the default written by getpolicetype uses slashes.
                            policeupdate_date.setText(SetTheDateStr.replace("/","-"));//提交时间
                            policeupdate_remark.setText(Mark);//备注
                            policeupdate_inputindex.setText(MeasurementTypeName);
                            policeupdate_inputpolicetype.setText(WarningTypeName);
                            // Both rows show the police_setting label rather than the data itself;
                            // the submit check counts that label as filled.
                            policeupdate_condition.setText(getResources().getString(R.string.police_setting));
                            policeupdate_inputrange.setText(getResources().getString(R.string.police_setting));

                        }else {
                            Utils.MyToast(PoliceUpdateActivity.this,getResources().getString( R.string.network_error));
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

    //上传保存
    public void setkeep(String WRID,String RuleName,JSONArray AdaptationRangel,JSONArray myarray2,String WarningType,String WarningText,String Mark){
        // Posts the edited rule; the push channel comes from the policeadd_pushid field, not from
        // a parameter. On code "1000" it returns to view mode and reloads the rule through
        // getmessage; on any other code or a failed call it toasts and stays in edit mode.
        MyLog.i("zhou","警告类型warn:"+WarningType);
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("Id",WRID);
            jsonObject.put("RuleName",RuleName);
            jsonObject.put("DeviceRuleBinding",AdaptationRangel);
            jsonObject.put("ConditionArea",myarray2);
            jsonObject.put("WarningType",WarningType);
            jsonObject.put("WarningText",WarningText);
            jsonObject.put("PushingChannel",policeadd_pushid);
            jsonObject.put("Mark",Mark);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Device/UpdateWarningRule", jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("zhou","打印api/user/UpdateWarningRule");
                    Utils.MyToast(PoliceUpdateActivity.this,getResources().getString( R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("zhou","打印UpdateWarningRule"+response);
                    try {
                        JSONObject object=new JSONObject(response);
                        String Code=object.getString("Code");
                        if(Code.equals("1000")){
                            // Restores the view-mode text first, so later clicks take the view
                            // branches even before the reload answers.
                            policeupdate_submit.setText(getResources().getString(R.string.see_farmer_edit));
                            setMessage(false,R.mipmap.back,R.mipmap.back);
                            getmessage(policeId,language);
                            Utils.MyToast(PoliceUpdateActivity.this,getResources().getString(R.string.add_farmer_custom_keepsubmit));
                        }else {
                            Utils.MyToast(PoliceUpdateActivity.this,getResources().getString( R.string.network_error));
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

    //回调结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLog.i("zhou","onActivityResult:"+requestCode+"   "+resultCode);
        // Request code 2 is the range screen, and 1 is the push channel screen. Either may close
        // without result data, and the previous value is kept then.
        if(requestCode==2&&data!=null){
            // An empty list "[]" clears the label and shows the select-range prompt, so the submit
            // check will ask for a range; any other string is stored as it is and the row is
            // marked as set.
            if(data.getStringExtra("DeviceInFarmRoomList").equals("[]")){
                DeviceInFarmRoomList="[]";
                policeupdate_inputrange.setText("");
                policeupdate_inputrange.setHint(getResources().getString(R.string.police_selectrange));
            }else {
                DeviceInFarmRoomList=data.getStringExtra("DeviceInFarmRoomList");
                policeupdate_inputrange.setText(getResources().getString(R.string.police_setting));
            }
            MyLog.i("zhou","适用范围"+DeviceInFarmRoomList);
        }else if(requestCode==1){

            // The shown channel text and the stored id are both replaced from the result extras.
            if(data!=null){
            String push = data.getStringExtra("pushtext");
            policeadd_pushid = data.getStringExtra("policeadd_pushid");
            policeupdate_push.setText(push);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        ActivityCollector.removeActivity(this);
    }
}
