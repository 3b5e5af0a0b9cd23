/*
 * Collects the details of a new device on one form and posts them to the server as a device
 * record. On start it reads the device type from the launching intent, asks the server for a new
 * device id, and loads the farms and managers; for type "1" it also loads the alarm receivers. The
 * user's picks form a chain: the farm loads its rooms, the room's farming method decides which
 * position pickers appear and loads their lists, and a column or layer choice loads the next
 * level, with each change clearing the levels below it. The EUI, typed or scanned by camera, is
 * checked by the server, which fills in brand, model and the current collection interval. Chosen
 * ids sit in string fields such as farmerid, tungid and RoomCol1 to RoomCol7 until keep validates
 * the form and setCreateDevice sends them.
 */
package com.cytanex.user.farmerzai.Controller;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.CompanyTwoActivity;
import com.cytanex.user.farmerzai.MyActivity;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.core.CaptureActivity;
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
 * 该类用于添加设备
 */
public class AddDeviceActivity extends MyActivity {
	private ImageView titlebar_back;
	private TextView titlebar_title;
	private TextView device_submit;
	/**
	 * deviceadd__customlin2, with a double underscore, is a different view from
	 * deviceadd_customlin2 declared further down; the custom section toggle in onclick shows and
	 * hides both of them together.
	 */
	private LinearLayout deviceadd__customlin2, deviceadd_layoutpoliceperson, deviceadd_inputpolice_linear;
	/**
	 * Shows the ticked alarm receivers as one name per line; keep requires it to be non-empty only
	 * when type is "1".
	 */
	private TextView deviceadd_inputpoliceperson;
	/**
	 * The label of each button holds the saved or editable state of its custom tag pair:
	 * customedi1 and customedi2 belong to custombtn1, and customedi3 and customedi4 belong to
	 * custombtn2.
	 */
	private Button deviceadd_custombtn1, deviceadd_custombtn2;
	private EditText deviceadd_customedi1, deviceadd_customedi2, deviceadd_customedi3, deviceadd_customedi4;
	private EditText deviceadd_inputname;
	/**
	 * Read from the launching intent. init recognises "1", "3", "5" and "12" when it sets the
	 * title, and the same value is posted as DeviceType when the EUI is checked.
	 */
	private String type;//设备类型
	//deviceadd_inputeui是eui输入框。  deviceadd_QR是二维码。    deviceadd_inputbrand是品牌输入框，deviceadd_inputmodel是型号输入框
	private TextView deviceadd_inputeui;
	/**
	 * Tapping it starts the camera and storage permission chain that ends on the scan screen.
	 */
	private ImageView deviceadd_QR;
	/**
	 * Filled only from a successful EUI lookup in getEUI.
	 */
	private TextView deviceadd_inputbrand,deviceadd_inputmodel;
	/**
	 * The brand and model rows and their L companions are shown together on a successful EUI
	 * lookup and hidden together on each of the error codes getEUI handles.
	 */
	private LinearLayout deviceadd_layoutbrand,deviceadd_layoutbrandL,deviceadd_layoutmodel,deviceadd_layoutmodelL;
	//管理员，养殖场，鸡舍这三个框。  安装位置，安装日期这两个输入框
	private TextView deviceadd_inputadmi,deviceadd_inputfarmer,deviceadd_inputtung,
			deviceadd_inputlonglati,deviceadd_inputdata;
	//安装人，安装人电话
	private EditText deviceadd_inputperson,deviceadd_inputphone;
	//deviceadd_remark为备注信息,还有管理员、养殖场、鸡舍、安装日期这几个布局框
	private EditText deviceadd_remark;
	/**
	 * Each of these rows opens a picker or the date dialog from onclick.
	 */
	private LinearLayout deviceadd_layoutadmi,deviceadd_layoutfarmer,deviceadd_layouttung,deviceadd_layoutdata;
	//自定义项目是否展开，默认是收起的
	private Boolean custom_select=false;
	//这三个是自定义框的控件
	private LinearLayout deviceadd_customlin,deviceadd_customlin1,deviceadd_customlin2;
	//这是向下的箭头
	private ImageView deviceadd_rightimg;
	//这是位置信息框
	private LinearLayout deviceadd_layoutlonglati;
	//这是后台返回的设备的ID
	private TextView deviceadd_id;
	//保存养殖场的信息
	private ArrayList devicefarmerlist=new ArrayList();
	//保存管理人员的信息
	private ArrayList deviceuserlist=new ArrayList();
	//保存鸡舍的集合
	private ArrayList deviceRoomlist=new ArrayList();
	/**
	 * Alarm receivers as DoublePublicEmpty items, where getImage "1" marks a ticked person and "0"
	 * an unticked one. Filled by getPolicePerson, edited by setReceiver and read by keep to build
	 * NotifierList.
	 */
	private ArrayList personList = new ArrayList<>();
	private ArrayList collectionList = new ArrayList<>();
	//1确保是开启的。0是关闭的。
	String IsActive="1";
	//这是农场的ID
	private String farmerid="";
	//这是人员的ID
	private String admiid="";
	//这是鸡舍的ID
	private String tungid="";
	//这是列，行，层，笼等位置的选择框
	private LinearLayout deviceadd_numberlist1,deviceadd_numberlist2,deviceadd_numberlist3,deviceadd_numberlist4,deviceadd_numberlist5,deviceadd_numberlist6,deviceadd_numberlist7;
	/**
	 * Labels showing the chosen names for the seven position pickers, in the same order as the
	 * rows declared above.
	 */
	private TextView deviceadd_numberlist1_text,deviceadd_numberlist2_text,deviceadd_numberlist3_text,deviceadd_numberlist4_text,deviceadd_numberlist5_text,deviceadd_numberlist6_text,deviceadd_numberlist7_text;
	/**
	 * Ids chosen in the seven position pickers. RoomCol1 and RoomCol2 are sent for FarmingMethod
	 * 0; RoomCol3 to RoomCol7 are sent otherwise, as column, layer, cage, section and cage
	 * position. Empty text means nothing is chosen, and several onclick checks block the next
	 * picker until the level above is set.
	 */
	private String RoomCol1="",RoomCol2="",RoomCol3="",RoomCol4="",RoomCol5 ="",RoomCol6="",RoomCol7="";
	/**
	 * The collection interval row and its divider are shown only when the EUI lookup allows
	 * changing the interval.
	 */
	private LinearLayout deviceadd_collection;
	private LinearLayout deviceadd_collection_linear;
	private TextView deviceadd_collection_name;
	//当前采集频率
	private String collectionid="";
	//原来的采集频率
	private String finalCollectionid="";
	//位置选择框的数据
	private ArrayList mylist1=new ArrayList();
	/**
	 * mylist1 to mylist5 are filled by getListOne to getListFive from the server, while mylist6
	 * and mylist7 are rebuilt locally each time their row is tapped.
	 */
	private ArrayList mylist2=new ArrayList();
	private ArrayList mylist3=new ArrayList();
	private ArrayList mylist4=new ArrayList();
	private ArrayList mylist5=new ArrayList();
	private ArrayList mylist6=new ArrayList();
	private ArrayList mylist7=new ArrayList();
	/**
	 * Read only in keep, where its checked state becomes IsActive "1" or "0".
	 */
	private Switch deviceadd_layoustartswitch;
	/**
	 * Tapping it shows an explanatory dialog; it does not change the switch.
	 */
	private ImageView deviceadd_layoustartimg;
	//当前语言
	private String language;
	//当前登陆人的ID
	private String userid;
	//当前组织的ID
	private String OrgId;
	/**
	 * Registers this screen with ActivityCollector and colours the status bar before building the
	 * form; onDestroy removes the same entry.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityCollector.addActivity(this);
		MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));
		setContentView(R.layout.activity_add_device);
		// init must run after setContentView, because every findViewById lookup in it depends on
		// the inflated layout.
		init();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityCollector.removeActivity(this);
	}
	//把所有初始化过程放到一起
	private void init() {
		// type is used without a null check in init and in later methods, so the launching intent
		// must supply this extra; without it type.equals throws.
		type = getIntent().getStringExtra("type");
		titlebar_title=(TextView)findViewById(R.id.titlebar_title);
		deviceadd_layoutpoliceperson=(LinearLayout)findViewById(R.id.deviceadd_layoutpoliceperson);
		deviceadd_inputpoliceperson=(TextView)findViewById(R.id.deviceadd_inputpoliceperson);
		deviceadd_inputpolice_linear=(LinearLayout)findViewById(R.id.deviceadd_inputpolice_linear);
		//初始化 行，列，层，笼等位置的控件。
		deviceadd_numberlist1 = (LinearLayout)findViewById(R.id.deviceadd_numberlist1);
		deviceadd_numberlist2 = (LinearLayout)findViewById(R.id.deviceadd_numberlist2);
		deviceadd_numberlist3 = (LinearLayout)findViewById(R.id.deviceadd_numberlist3);
		deviceadd_numberlist4 = (LinearLayout)findViewById(R.id.deviceadd_numberlist4);
		deviceadd_numberlist5 = (LinearLayout)findViewById(R.id.deviceadd_numberlist5);
		deviceadd_numberlist6 = (LinearLayout)findViewById(R.id.deviceadd_numberlist6);
		deviceadd_numberlist7 = (LinearLayout)findViewById(R.id.deviceadd_numberlist7);
		deviceadd_numberlist1_text = (TextView)findViewById(R.id.deviceadd_numberlist1_text);
		deviceadd_numberlist2_text = (TextView)findViewById(R.id.deviceadd_numberlist2_text);
		deviceadd_numberlist3_text = (TextView)findViewById(R.id.deviceadd_numberlist3_text);
		deviceadd_numberlist4_text = (TextView)findViewById(R.id.deviceadd_numberlist4_text);
		deviceadd_numberlist5_text = (TextView)findViewById(R.id.deviceadd_numberlist5_text);
		deviceadd_numberlist6_text = (TextView)findViewById(R.id.deviceadd_numberlist6_text);
		deviceadd_numberlist7_text = (TextView)findViewById(R.id.deviceadd_numberlist7_text);
		// All seven position rows share the single onclick listener, which tells them apart by
		// view id.
		deviceadd_numberlist1.setOnClickListener(onclick);
		deviceadd_numberlist2.setOnClickListener(onclick);
		deviceadd_numberlist3.setOnClickListener(onclick);
		deviceadd_numberlist4.setOnClickListener(onclick);
		deviceadd_numberlist5.setOnClickListener(onclick);
		deviceadd_numberlist6.setOnClickListener(onclick);
		deviceadd_numberlist7.setOnClickListener(onclick);
		//设置标题
		if (type.equals("3")){
			titlebar_title.setText(getResources().getString(R.string.deviceadd_title));
			deviceadd_layoutpoliceperson.setVisibility(View.GONE);
			deviceadd_inputpolice_linear.setVisibility(View.GONE);
		}else if(type.equals("5")){
			titlebar_title.setText(getResources().getString(R.string.deviceadd_title3));
			deviceadd_layoutpoliceperson.setVisibility(View.GONE);
			deviceadd_inputpolice_linear.setVisibility(View.GONE);
		}else if (type.equals("1")){
			titlebar_title.setText(getResources().getString(R.string.controllerlist_adddevice));
			deviceadd_layoutpoliceperson.setVisibility(View.VISIBLE);
			deviceadd_inputpolice_linear.setVisibility(View.VISIBLE);
			getPolicePerson();
		}else if (type.equals("12")){
			titlebar_title.setText(getResources().getString(R.string.deviceadd_title4));
			deviceadd_layoutpoliceperson.setVisibility(View.GONE);
			deviceadd_inputpolice_linear.setVisibility(View.GONE);
		}
		//返回按钮
		titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
		//设备的id
		deviceadd_id = (TextView) findViewById(R.id.deviceadd_id);
		//自定义的整个LinearLayout框
		deviceadd_customlin = (LinearLayout) findViewById(R.id.deviceadd_customlin);
		//自定义的点击显示部分
		deviceadd_customlin1 = (LinearLayout) findViewById(R.id.deviceadd_customlin1);
		//自定义的显示部分
		deviceadd__customlin2 = (LinearLayout) findViewById(R.id.deviceadd__customlin2);
		deviceadd_customlin2 = (LinearLayout) findViewById(R.id.deviceadd_customlin2);
		//自定义向下的箭头图标
		deviceadd_rightimg = (ImageView) findViewById(R.id.deviceadd_rightimg);
		//设备名称输入框
		deviceadd_inputname = (EditText) findViewById(R.id.deviceadd_inputname);
		//eui的输入框
		deviceadd_inputeui = (TextView) findViewById(R.id.deviceadd_inputeui);
		// The EUI field is a TextView, so changes go through the dialog opened from onclick rather
		// than typing in place.
		deviceadd_inputeui.setOnClickListener(onclick);
		//二维码控件
		deviceadd_QR = (ImageView) findViewById(R.id.deviceadd_QR);
		//品牌的输入框,型号的输入框
		deviceadd_inputbrand = (TextView) findViewById(R.id.deviceadd_inputbrand);
		deviceadd_inputmodel = (TextView) findViewById(R.id.deviceadd_inputmodel);
		//管理人员的输入框,养殖场的输入框  ,鸡舍的输入框，
		deviceadd_inputadmi = (TextView) findViewById(R.id.deviceadd_inputadmi);
		deviceadd_inputfarmer = (TextView) findViewById(R.id.deviceadd_inputfarmer);
		deviceadd_inputtung = (TextView) findViewById(R.id.deviceadd_inputtung);
		//安装位置的输入框，安装人的输入框，安装人电话的输入框，安装日期的输入框
		deviceadd_inputlonglati = (TextView) findViewById(R.id.deviceadd_inputlonglati);
		deviceadd_inputperson = (EditText) findViewById(R.id.deviceadd_inputperson);
		deviceadd_inputphone = (EditText) findViewById(R.id.deviceadd_inputphone);
		deviceadd_inputdata = (TextView) findViewById(R.id.deviceadd_inputdata);
		//品牌和型号这个布局框。
		deviceadd_layoutbrand = (LinearLayout) findViewById(R.id.deviceadd_layoutbrand);
		deviceadd_layoutbrandL = (LinearLayout) findViewById(R.id.deviceadd_layoutbrandL);
		deviceadd_layoutmodel = (LinearLayout) findViewById(R.id.deviceadd_layoutmodel);
		deviceadd_layoutmodelL = (LinearLayout) findViewById(R.id.deviceadd_layoutmodelL);
		//提交按钮
		device_submit = (TextView) findViewById(R.id.device_submit);
		//管理员的输入框，养殖场的输入框，鸡舍的输入框   安装日期的输入框  ，位置信息的输入框
		deviceadd_layoutadmi = (LinearLayout) findViewById(R.id.deviceadd_layoutadmi);
		deviceadd_layoutfarmer = (LinearLayout) findViewById(R.id.deviceadd_layoutfarmer);
		deviceadd_layouttung = (LinearLayout) findViewById(R.id.deviceadd_layouttung);
		deviceadd_layoutdata = (LinearLayout) findViewById(R.id.deviceadd_layoutdata);
		deviceadd_layoutlonglati = (LinearLayout)findViewById(R.id.deviceadd_layoutlonglati);
		deviceadd_layoustartimg = (ImageView) findViewById(R.id.deviceadd_layoustartimg);
		deviceadd_layoustartswitch = (Switch) findViewById(R.id.deviceadd_layoustartswitch);
		//自定义的按钮与edit框。
		deviceadd_custombtn1 = (Button) findViewById(R.id.deviceadd_custombtn1);
		deviceadd_custombtn2 = (Button) findViewById(R.id.deviceadd_custombtn2);
		deviceadd_customedi1 = (EditText) findViewById(R.id.deviceadd_customedi1);
		deviceadd_customedi2 = (EditText) findViewById(R.id.deviceadd_customedi2);
		deviceadd_customedi3 = (EditText) findViewById(R.id.deviceadd_customedi3);
		deviceadd_customedi4 = (EditText) findViewById(R.id.deviceadd_customedi4);
		deviceadd_remark = (EditText)findViewById(R.id.deviceadd_remark);
		//采集频率的输入框
		deviceadd_collection = (LinearLayout)findViewById(R.id.deviceadd_collection);
		deviceadd_collection_name = (TextView)findViewById(R.id.deviceadd_collection_name);
		deviceadd_collection_linear = (LinearLayout)findViewById(R.id.deviceadd_collection_linear);
		deviceadd_collection.setOnClickListener(onclick);
		deviceadd_layoutpoliceperson.setOnClickListener(onclick);
		//设置自定义的点击事件。
		deviceadd_layoutadmi.setOnClickListener(onclick);
		deviceadd_layoutfarmer.setOnClickListener(onclick);
		deviceadd_layouttung.setOnClickListener(onclick);
		deviceadd_layoutdata.setOnClickListener(onclick);
		deviceadd_customlin.setOnClickListener(onclick);
		deviceadd_QR.setOnClickListener(onclick);
		titlebar_back.setOnClickListener(onclick);
		device_submit.setOnClickListener(onclick);
		deviceadd_layoutlonglati.setOnClickListener(onclick);
		deviceadd_custombtn1.setOnClickListener(onclick);
		deviceadd_custombtn2.setOnClickListener(onclick);
		//启动仪表框设置点击事件。
		deviceadd_layoustartimg.setOnClickListener(onclick);
		//设置获取网络需要的数据
		language = MyTabbar.getLanguage(this);
		userid = MyTabbar.getUserid(this);
		OrgId = MyTabbar.getOrgId(this);
		//获取设备ID
		getDeviceId_2();
		setfarmer(userid);
	}



	/**
	 * Loads the column choices of a room whose farming method is "0" into mylist1 for the first
	 * position picker. The progress dialog is dismissed in onFailure, at the start of onResponse
	 * and in the outer catch, so each exit closes it.
	 */
	public  void getListOne(String FarmId,String FarmRoomId) {
		final Dialog mydialog = MyProgress.getDialogs(this);
		try {
			//设备绑定时录入 获取列 数据。
			JSONObject jso = new JSONObject();
			jso.put("FarmId", FarmId);
			jso.put("FarmRoomId",FarmRoomId);
			OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetFarmPoultryBungalowDetailsCols", jso.toString(), this, new CallBackUtil.CallBackString() {
				@Override
				public void onFailure(Call call, Exception e) {
					MyLog.i("wang", "打印GetFarmPoultryBungalowDetailsCols");
					mydialog.dismiss();
					Utils.MyToast(AddDeviceActivity.this, getResources().getString(R.string.network_error));
				}

				@Override
				public void onResponse(String response) {
					mydialog.dismiss();
					MyLog.i("wang", "打印GetFarmPoultryBungalowDetailsCols" + response);
					try {
						// Cleared when a response arrives, before the Code check, so picking a
						// room again replaces the old choices, and a response with any Code other
						// than "1000" leaves the list empty.
						mylist1.clear();
						JSONObject json = new JSONObject(response);
						String code = json.getString("Code");
						// Only Code "1000" counts as success; each Data item's Id becomes the
						// pick's id and ColName its label.
						if (code.equals("1000")) {
							JSONArray array = json.getJSONArray("Data");
							for (int i = 0; i < array.length(); i++) {
								JSONObject jsonObject = array.getJSONObject(i);
								UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
								usuallyEmpty.setId(jsonObject.getString("Id"));
								usuallyEmpty.setName(jsonObject.getString("ColName"));
								mylist1.add(usuallyEmpty);
							}
						} else {
							Utils.MyToast(AddDeviceActivity.this, getResources().getString(R.string.network_error));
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
	/**
	 * Same flow as getListOne, filling mylist2 with row choices labelled by RowName for the second
	 * picker.
	 */
	public  void getListTwo(String FarmId,String FarmRoomId) {
		final Dialog mydialog = MyProgress.getDialogs(this);
		try {
			//设备绑定时录入 获取行 数据。
			JSONObject jso = new JSONObject();
			jso.put("FarmId", FarmId);
			jso.put("FarmRoomId",FarmRoomId);
			OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetFarmPoultryBungalowDetailsRows", jso.toString(), this, new CallBackUtil.CallBackString() {
				@Override
				public void onFailure(Call call, Exception e) {
					MyLog.i("wang", "打印GetFarmPoultryBungalowDetailsRows");
					mydialog.dismiss();
					Utils.MyToast(AddDeviceActivity.this, getResources().getString(R.string.network_error));
				}

				@Override
				public void onResponse(String response) {
					mydialog.dismiss();
					MyLog.i("wang", "打印GetFarmPoultryBungalowDetailsRows" + response);
					try {
						mylist2.clear();
						JSONObject json = new JSONObject(response);
						String code = json.getString("Code");
						if (code.equals("1000")) {
							JSONArray array = json.getJSONArray("Data");
							for (int i = 0; i < array.length(); i++) {
								JSONObject jsonObject = array.getJSONObject(i);
								UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
								usuallyEmpty.setId(jsonObject.getString("Id"));
								usuallyEmpty.setName(jsonObject.getString("RowName"));
								mylist2.add(usuallyEmpty);
							}
						} else {
							Utils.MyToast(AddDeviceActivity.this, getResources().getString(R.string.network_error));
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
	/**
	 * Loads the room columns of a room whose farming method is "1" into mylist3; the layer and
	 * cage lists are loaded later from the column the user picks.
	 */
	public  void getListThree(String FarmId,String FarmRoomId) {
		final Dialog mydialog = MyProgress.getDialogs(this);
		try {
			//设备绑定时录入 获取列 数据。
			JSONObject jso = new JSONObject();
			jso.put("FarmId", FarmId);
			jso.put("FarmRoomId",FarmRoomId);
			OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetFarmPoultryRoomCols", jso.toString(), this, new CallBackUtil.CallBackString() {
				@Override
				public void onFailure(Call call, Exception e) {
					MyLog.i("wang", "打印GetFarmPoultryRoomCols");
					mydialog.dismiss();
					Utils.MyToast(AddDeviceActivity.this, getResources().getString(R.string.network_error));
				}

				@Override
				public void onResponse(String response) {
					mydialog.dismiss();
					MyLog.i("wang", "打印GetFarmPoultryRoomCols" + response);
					try {
						mylist3.clear();
						JSONObject json = new JSONObject(response);
						String code = json.getString("Code");
						if (code.equals("1000")) {
							JSONArray array = json.getJSONArray("Data");
							for (int i = 0; i < array.length(); i++) {
								JSONObject jsonObject = array.getJSONObject(i);
								UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
								usuallyEmpty.setId(jsonObject.getString("Id"));
								// The language is read again here rather than taken from the
								// language field. For anything other than zh-CN, the character 列
								// in each ColName is replaced by "Row No.", so a label of 3
								// followed by 列 is shown as "3Row No.".
								if (MyTabbar.getLanguage(AddDeviceActivity.this).equals("zh-CN")){
									usuallyEmpty.setName(jsonObject.getString("ColName"));
								}else{
									usuallyEmpty.setName(jsonObject.getString("ColName").replace("列","Row No."));
								}
								mylist3.add(usuallyEmpty);
							}
						} else {
							Utils.MyToast(AddDeviceActivity.this, getResources().getString(R.string.network_error));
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
	/**
	 * Loads the layers of the chosen room column into mylist4. The picker calls it with RoomCol3
	 * as colId, so the column must be chosen first.
	 */
	public  void getListFour(String FarmId,String FarmRoomId,String colId) {
		final Dialog mydialog = MyProgress.getDialogs(this);
		try {
			//设备绑定时录入 获取层 数据。
			JSONObject jso = new JSONObject();
			jso.put("FarmId", FarmId);
			jso.put("FarmRoomId",FarmRoomId);
			jso.put("ColId",colId);
			OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetFarmPoultryRoomLayers", jso.toString(), this, new CallBackUtil.CallBackString() {
				@Override
				public void onFailure(Call call, Exception e) {
					MyLog.i("wang", "打印GetFarmPoultryRoomLayers");
					mydialog.dismiss();
					Utils.MyToast(AddDeviceActivity.this, getResources().getString(R.string.network_error));
				}

				@Override
				public void onResponse(String response) {
					mydialog.dismiss();
					MyLog.i("wang", "打印GetFarmPoultryRoomLayers" + response);
					try {
						mylist4.clear();
						JSONObject json = new JSONObject(response);
						String code = json.getString("Code");
						if (code.equals("1000")) {
							JSONArray array = json.getJSONArray("Data");
							for (int i = 0; i < array.length(); i++) {
								JSONObject jsonObject = array.getJSONObject(i);
								UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
								usuallyEmpty.setId(jsonObject.getString("Id"));
								//层和别的id不一样，只能是获取LayerId这个值
								usuallyEmpty.setName(jsonObject.getString("LayerId"));
								mylist4.add(usuallyEmpty);
							}
						} else {
							Utils.MyToast(AddDeviceActivity.this, getResources().getString(R.string.network_error));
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
	/**
	 * Loads the cages for the chosen column and layer into mylist5, posting both ids together with
	 * the farm and room.
	 */
	public  void getListFive(String FarmId,String FarmRoomId,String colId,String layerId) {
		final Dialog mydialog = MyProgress.getDialogs(this);
		try {
			//设备绑定时录入 获取笼 数据。
			JSONObject jso = new JSONObject();
			jso.put("FarmId", FarmId);
			jso.put("FarmRoomId",FarmRoomId);
			jso.put("ColId",colId);
			jso.put("LayerId",layerId);
			OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetFarmPoultryRoomCages", jso.toString(), this, new CallBackUtil.CallBackString() {
				@Override
				public void onFailure(Call call, Exception e) {
					MyLog.i("wang", "打印GetFarmPoultryRoomCages");
					mydialog.dismiss();
					Utils.MyToast(AddDeviceActivity.this, getResources().getString(R.string.network_error));
				}

				@Override
				public void onResponse(String response) {
					mydialog.dismiss();
					MyLog.i("wang", "打印GetFarmPoultryRoomCages" + response);
					try {
						mylist5.clear();
						JSONObject json = new JSONObject(response);
						String code = json.getString("Code");
						if (code.equals("1000")) {
							JSONArray array = json.getJSONArray("Data");
							for (int i = 0; i < array.length(); i++) {
								JSONObject jsonObject = array.getJSONObject(i);
								UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
								usuallyEmpty.setId(jsonObject.getString("Id"));
								usuallyEmpty.setName(jsonObject.getString("CageName"));
								mylist5.add(usuallyEmpty);
							}
						} else {
							Utils.MyToast(AddDeviceActivity.this, getResources().getString(R.string.network_error));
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
	/**
	 * Builds a fresh list of five interval choices on every call, ordered 60, 30, 20, 10 and 5,
	 * where the id is the minute count later posted as ScanInterval. onclick builds one list for
	 * the dialog and another inside the item handler; a position points to the same entry in both
	 * because the order is fixed.
	 */
	private ArrayList<UsuallyEmpty> getCollection() {
		ArrayList<UsuallyEmpty> list = new ArrayList<>();
		UsuallyEmpty usuallyEmpty1 = new UsuallyEmpty();
		usuallyEmpty1.setName(getResources().getString(R.string.collection_1hour));
		usuallyEmpty1.setId("60");
		UsuallyEmpty usuallyEmpty2 = new UsuallyEmpty();
		usuallyEmpty2.setName(getResources().getString(R.string.collection_30min));
		usuallyEmpty2.setId("30");
		UsuallyEmpty usuallyEmpty3 = new UsuallyEmpty();
		usuallyEmpty3.setName(getResources().getString(R.string.collection_20min));
		usuallyEmpty3.setId("20");
		UsuallyEmpty usuallyEmpty4 = new UsuallyEmpty();
		usuallyEmpty4.setName(getResources().getString(R.string.collection_10min));
		usuallyEmpty4.setId("10");
		UsuallyEmpty usuallyEmpty5 = new UsuallyEmpty();
		usuallyEmpty5.setName(getResources().getString(R.string.collection_5min));
		usuallyEmpty5.setId("5");
		list.add(usuallyEmpty1);
		list.add(usuallyEmpty2);
		list.add(usuallyEmpty3);
		list.add(usuallyEmpty4);
		list.add(usuallyEmpty5);
		return list;
	}

	//EUI的输入框弹出的对话框。
	public  void getDialogEui(final Activity activity, String name) {
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_eui, null);
		final Dialog dialog = new Dialog(activity, R.style.dialog);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);
		// Only the width is applied to the dialog view, making it as wide as the screen.
		int width = Utils.getWidth(activity);
		int height = Utils.getHeight(activity);
		int zhuangtai = Utils.getZhuangTai(activity);
		int statusbarheight = activity.getResources().getDimensionPixelSize(R.dimen.x80);// 标题栏高度
		height = height - zhuangtai - statusbarheight;
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = width;
		view.setLayoutParams(params);
		dialog.show();
		final EditText dialog_title = (EditText) view.findViewById(R.id.dialog_title);
		TextView dialog_yes = (TextView) view.findViewById(R.id.dialog_yes);
		final TextView dialog_no = (TextView) view.findViewById(R.id.dialog_no);
		dialog_title.setText(name);
		dialog_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = dialog_title.getText().toString().trim();
				if (content.equals("")) {
					deviceadd_inputeui.setText("");
				} else {
					getEUI(content,OrgId,language);
				}
				dialog.dismiss();
			}
		});
		dialog_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	//页面上各控件的点击事件
	View.OnClickListener onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			MyLog.i("wang","我点击了自定义deviceadd_customlin2");
			switch(v.getId()){
				case R.id.titlebar_back:
					AddDeviceActivity.this.finish();
					break;
				case R.id.deviceadd_layoutlonglati:
					// The location screen is started with request code 1002, and onActivityResult
					// accepts its answer only together with result code 1003.
					Intent intent=new Intent();
					intent.setClass(AddDeviceActivity.this,CompanyTwoActivity.class);
					startActivityForResult(intent,1002);
					break;
				case R.id.deviceadd_layoutpoliceperson:
					setReceiver();
					break;
				case R.id.deviceadd_layoutadmi:
					// The pickers share usuallyDialog; the number passed as num tells its handler
					// which id field to set and which dependent fields to clear.
					usuallyDialog(deviceuserlist,deviceadd_inputadmi,4);
					break;
				case R.id.deviceadd_layoutdata:
					getdialogdate();
					break;
				case R.id.deviceadd_layoutfarmer:
					//获取的选择基础信息。
					usuallyDialog(devicefarmerlist,deviceadd_inputfarmer,5);
					break;
				case R.id.deviceadd_layouttung:
					//先判断是否选择了养殖场。
					if (!farmerid.trim().equals("")){
						//鸡舍的Dialog框
						usuallyDialog(deviceRoomlist,deviceadd_inputtung,6);
					}else{
						Utils.MyToast(AddDeviceActivity.this,getResources().getString(R.string.deviceadd_inputfarmer));
					}
					break;
				case R.id.deviceadd_QR:
					getPhoto(5);
					break;
				case R.id.deviceadd_customlin:
					MyLog.i("wang","我点击了自定义deviceadd_customlin");
					// custom_select records whether the custom tag section is open; the containers
					// and the arrow image are switched together so they stay in step with it.
					if (custom_select) {
						//收起，然后设置标识，切换图片
						custom_select=false;
						deviceadd_customlin1.setVisibility(View.GONE);
						deviceadd__customlin2.setVisibility(View.GONE);
						deviceadd_customlin2.setVisibility(View.GONE);
						deviceadd_rightimg.setImageResource(R.mipmap.rightimg);
					}else{
						custom_select=true;
						deviceadd_customlin1.setVisibility(View.VISIBLE);
						deviceadd__customlin2.setVisibility(View.VISIBLE);
						deviceadd_customlin2.setVisibility(View.VISIBLE);
						deviceadd_rightimg.setImageResource(R.mipmap.bottomselect);
						deviceadd_customlin2.setFocusable(true);
						deviceadd_customlin2.setFocusableInTouchMode(true);
						deviceadd_customlin2.requestFocus();
					}
					break;
				case R.id.deviceadd_custombtn1:
					setcustom(deviceadd_custombtn1,deviceadd_customedi1,deviceadd_customedi2);
					break;
				case R.id.deviceadd_custombtn2:
					setcustom(deviceadd_custombtn2,deviceadd_customedi3,deviceadd_customedi4);
					break;
				case R.id.device_submit://提交按钮
					// For type "1", when the chosen interval differs from the one the EUI lookup
					// returned, a notice dialog with only its right button is shown first and keep
					// runs when that button is tapped; in every other case keep runs at once.
					if (type.equals("1")){
						if (!finalCollectionid.equals(collectionid)){
							Utils.HuiDiao huiDiao = new Utils.HuiDiao() {
								@Override
								public void success(TextView left, TextView right, final Dialog dialog) {
									right.setBackground(getResources().getDrawable(R.drawable.dialog_single));
									left.setVisibility(View.GONE);
									right.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											dialog.dismiss();
											keep();
										}
									});
								}
							};
							Utils.getDialogout(huiDiao,AddDeviceActivity.this,getResources().getString(R.string.product_dialogtitle),"       "+getResources().getString(R.string.deviceadd_interval),"",getResources().getString(R.string.farmerzai_konw));
						}else{
							keep();
						}
					}else{
						keep();
					}
					break;
				case R.id.deviceadd_inputeui:
					getDialogEui(AddDeviceActivity.this,deviceadd_inputeui.getText().toString().trim());
					break;
				case R.id.deviceadd_collection:
					if (getCollection().size()!=0){
						DialogUsually.HuiDiao huiDiao = new DialogUsually.HuiDiao() {
							@Override
							public void success(UsuallyListAdapter myadapter, final Dialog mydialog, TextView mytitle, LinearLayout mycontent) {
								myadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
									@Override
									public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
										UsuallyEmpty usuallyEmpty = getCollection().get(position);
										try {
											// The label is the id followed by the minute suffix:
											// picking the second entry shows 30 plus that text,
											// and collectionid becomes "30", which setCreateDevice
											// compares with finalCollectionid.
											deviceadd_collection_name.setText(usuallyEmpty.getId()+getResources().getString(R.string.collection_minute));
											collectionid=usuallyEmpty.getId();
										}catch (Exception e){
										}
										mydialog.dismiss();
									}
								});
								mytitle.setVisibility(View.GONE);
								mycontent.setVisibility(View.GONE);
							}
						};
						DialogUsually.getDialogList(huiDiao,AddDeviceActivity.this,getCollection(),0);
					}else{
						Utils.MyToast(AddDeviceActivity.this,getResources().getString(R.string.data_empty));
					}
					break;
				case R.id.deviceadd_layoustartimg:
					// Shows an information dialog with a single dismiss button; the switch is
					// toggled directly by the user.
					Utils.HuiDiao huiDiao = new Utils.HuiDiao() {
						@Override
						public void success(TextView left, TextView right, final Dialog dialog) {
							right.setBackground(getResources().getDrawable(R.drawable.dialog_single));
							left.setVisibility(View.GONE);
							right.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
						}
					};
					Utils.getDialogout(huiDiao,AddDeviceActivity.this,getResources().getString(R.string.product_dialogtitle),"  "+getResources().getString(R.string.deviceadd_dialogquection),"",getResources().getString(R.string.farmerzai_konw));
					break;
				case R.id.deviceadd_numberlist1:
					// The column and row pickers and the room column picker need a room first,
					// since their lists are fetched for that room.
					if (!tungid.trim().equals("")){
						usuallyDialog(mylist1,deviceadd_numberlist1_text,7);
					}else{
						Utils.MyToast(AddDeviceActivity.this,getResources().getString(R.string.deviceadd_inputtung));
					}
					break;
				case R.id.deviceadd_numberlist2:
					if (!tungid.trim().equals("")){
						usuallyDialog(mylist2,deviceadd_numberlist2_text,8);
					}else{
						Utils.MyToast(AddDeviceActivity.this,getResources().getString(R.string.deviceadd_inputtung));
					}
					break;
				case R.id.deviceadd_numberlist3:
					if (!tungid.trim().equals("")){
						usuallyDialog(mylist3,deviceadd_numberlist3_text,9);
					}else{
						Utils.MyToast(AddDeviceActivity.this,getResources().getString(R.string.deviceadd_inputtung));
					}
					break;
				case R.id.deviceadd_numberlist4:
					// The layer picker needs a room column, and the cage picker below needs a
					// layer, matching the order in which their lists are fetched.
					if (!RoomCol3.trim().equals("")){
						usuallyDialog(mylist4,deviceadd_numberlist4_text,10);
					}else{
						Utils.MyToast(AddDeviceActivity.this,getResources().getString(R.string.deviceadd_inputrow));
					}
					break;
				case R.id.deviceadd_numberlist5:
					if (!RoomCol4.trim().equals("")){
						usuallyDialog(mylist5,deviceadd_numberlist5_text,11);
					}else{
						Utils.MyToast(AddDeviceActivity.this,getResources().getString(R.string.deviceadd_inputlayer));
					}
					break;

				case R.id.deviceadd_numberlist6: {
					// Rebuilt on each tap with four fixed entries whose ids A, B, C and D are
					// posted as Section.
					mylist6.clear();
					UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
					usuallyEmpty.setName("A"+getResources().getString(R.string.controllerlist_bind_temperature));
					usuallyEmpty.setId("A");
					mylist6.add(usuallyEmpty);
					UsuallyEmpty usuallyEmpty1 = new UsuallyEmpty();
					usuallyEmpty1.setName("B"+getResources().getString(R.string.controllerlist_bind_temperature));
					usuallyEmpty1.setId("B");
					mylist6.add(usuallyEmpty1);
					UsuallyEmpty usuallyEmpty2 = new UsuallyEmpty();
					usuallyEmpty2.setName("C"+getResources().getString(R.string.controllerlist_bind_temperature));
					usuallyEmpty2.setId("C");
					mylist6.add(usuallyEmpty2);
					UsuallyEmpty usuallyEmpty3 = new UsuallyEmpty();
					usuallyEmpty3.setName("D"+getResources().getString(R.string.controllerlist_bind_temperature));
					usuallyEmpty3.setId("D");
					mylist6.add(usuallyEmpty3);
					usuallyDialog(mylist6,deviceadd_numberlist6_text,12);
					break;
				}
				case R.id.deviceadd_numberlist7:
					// The offered positions depend on whether a cage is chosen: with no cage the
					// entries have ids 7 to 11, with a cage ids 1 to 6. The chosen id is posted as
					// CageAround.
					mylist7.clear();
					if (RoomCol5.trim().equals("")){
						//说明笼没有选，
						UsuallyEmpty usuallyEmpty01 = new UsuallyEmpty();
						usuallyEmpty01.setName(getResources().getString(R.string.controllerlist_bind_temperature_address7));
						usuallyEmpty01.setId("7");
						mylist7.add(usuallyEmpty01);
						UsuallyEmpty usuallyEmpty02 = new UsuallyEmpty();
						usuallyEmpty02.setName(getResources().getString(R.string.controllerlist_bind_temperature_address8));
						usuallyEmpty02.setId("8");
						mylist7.add(usuallyEmpty02);
						UsuallyEmpty usuallyEmpty03 = new UsuallyEmpty();
						usuallyEmpty03.setName(getResources().getString(R.string.controllerlist_bind_temperature_address9));
						usuallyEmpty03.setId("9");
						mylist7.add(usuallyEmpty03);
						UsuallyEmpty usuallyEmpty04 = new UsuallyEmpty();
						usuallyEmpty04.setName(getResources().getString(R.string.controllerlist_bind_temperature_address10));
						usuallyEmpty04.setId("10");
						mylist7.add(usuallyEmpty04);
						UsuallyEmpty usuallyEmpty05 = new UsuallyEmpty();
						usuallyEmpty05.setName(getResources().getString(R.string.controllerlist_bind_temperature_address11));
						usuallyEmpty05.setId("11");
						mylist7.add(usuallyEmpty05);
					}else{
						UsuallyEmpty usuallyEmpty01 = new UsuallyEmpty();
						usuallyEmpty01.setName(getResources().getString(R.string.controllerlist_bind_temperature_address1));
						usuallyEmpty01.setId("1");
						mylist7.add(usuallyEmpty01);
						UsuallyEmpty usuallyEmpty2 = new UsuallyEmpty();
						usuallyEmpty2.setName(getResources().getString(R.string.controllerlist_bind_temperature_address2));
						usuallyEmpty2.setId("2");
						mylist7.add(usuallyEmpty2);
						UsuallyEmpty usuallyEmpty3 = new UsuallyEmpty();
						usuallyEmpty3.setName(getResources().getString(R.string.controllerlist_bind_temperature_address3));
						usuallyEmpty3.setId("3");
						mylist7.add(usuallyEmpty3);
						UsuallyEmpty usuallyEmpty4 = new UsuallyEmpty();
						usuallyEmpty4.setName(getResources().getString(R.string.controllerlist_bind_temperature_address4));
						usuallyEmpty4.setId("4");
						mylist7.add(usuallyEmpty4);
						UsuallyEmpty usuallyEmpty5 = new UsuallyEmpty();
						usuallyEmpty5.setName(getResources().getString(R.string.controllerlist_bind_temperature_address5));
						usuallyEmpty5.setId("5");
						mylist7.add(usuallyEmpty5);
						UsuallyEmpty usuallyEmpty6 = new UsuallyEmpty();
						usuallyEmpty6.setName(getResources().getString(R.string.controllerlist_bind_temperature_address6));
						usuallyEmpty6.setId("6");
						mylist7.add(usuallyEmpty6);
					}
					usuallyDialog(mylist7,deviceadd_numberlist7_text,13);
					break;
			}
		}
	};
	/**
	 * Checks the required fields in a fixed order and shows the toast for the first that fails:
	 * name present and at least 4 characters after trimming ("abc" fails), EUI present, farm
	 * present, alarm receivers present for type "1" only, and room present. When all pass it
	 * gathers the form and calls setCreateDevice.
	 */
	private void keep() {
		//名称  eui  养殖场  接收人  鸡舍 的校验
		if (deviceadd_inputname.getText().toString().trim().equals("")){
			Utils.MyToast(AddDeviceActivity.this,getResources().getString(R.string.deviceadd_inputname));
		}else if (deviceadd_inputname.getText().toString().trim().length()<4){
			Utils.MyToast(AddDeviceActivity.this,getResources().getString(R.string.deviceupdate_inputminfour));
		}else if (deviceadd_inputeui.getText().toString().trim().equals("")){
			Utils.MyToast(AddDeviceActivity.this,getResources().getString(R.string.deviceadd_eui));
		}else if (deviceadd_inputfarmer.getText().toString().trim().equals("")){
			Utils.MyToast(AddDeviceActivity.this,getResources().getString(R.string.useradd_hintbind));
		}else if (deviceadd_inputpoliceperson.getText().toString().trim().equals("")&&(type.equals("1"))){
			Utils.MyToast(AddDeviceActivity.this,getResources().getString(R.string.deviceadd_inputpolice_person));
		}else if (deviceadd_inputtung.getText().toString().trim().equals("")){
			Utils.MyToast(AddDeviceActivity.this,getResources().getString(R.string.deviceadd_inputtung));
		}else{
			// The id shown on screen comes from getDeviceId_2, so it is empty if that request
			// failed.
			String id	= deviceadd_id.getText().toString().trim();
			String deviceSn=deviceadd_inputeui.getText().toString().trim();
			String name=deviceadd_inputname.getText().toString().trim();
			String location=deviceadd_inputlonglati.getText().toString().trim();
			String installer=deviceadd_inputperson.getText().toString().trim();
			String contact=deviceadd_inputphone.getText().toString().trim();
			// The picker writes yyyy-MM-dd, so the dashes become slashes and yyyy/MM/dd is sent;
			// an unset date stays empty.
			String date=deviceadd_inputdata.getText().toString().trim().replace("-","/");
			MyLog.i("wnag","打印安装日期"+date);
			JSONArray customTag=new JSONArray();
			// setcustom() returns only the tag pairs whose button was pressed to save them, as
			// TagName and TagValue objects.
			customTag=setcustom();
			if (deviceadd_layoustartswitch.isChecked()){
				IsActive="1";
			}else{
				IsActive="0";
			}
			JSONArray NotifierList=new JSONArray();
			// Ticked receivers go into NotifierList as integers, so their ids must be numeric text
			// for parseInt.
			for (int i = 0; i < personList.size(); i++) {
				DoublePublicEmpty doublePublicEmpty= (DoublePublicEmpty) personList.get(i);
				if (doublePublicEmpty.getImage().equals("1")){
					NotifierList.put(Integer.parseInt(doublePublicEmpty.getId()));
				}
			}

			String mark=deviceadd_remark.getText().toString().trim();

			// Section and position form a pair: choosing one without the other blocks the submit
			// with the same toast, while both empty or both chosen passes.
			if (!RoomCol6.equals("")&&RoomCol7.equals("")){
				Utils.MyToast(AddDeviceActivity.this,getResources().getString(R.string.controllerlist_bind_temperature_address_select));
			}else if (!RoomCol7.equals("")&&RoomCol6.equals("")){
				Utils.MyToast(AddDeviceActivity.this,getResources().getString(R.string.controllerlist_bind_temperature_address_select));
			}else{
				// The Id field is sent as "0" and AutoManual as "1"; the room position values are
				// added inside setCreateDevice from the shared fields.
				setCreateDevice("0",id,deviceSn,name,farmerid,tungid,location,installer,contact,date,IsActive,OrgId,userid,admiid,mark,"1",customTag,NotifierList);
			}
		}
	}

	//以下两个方法控制输入框的可用不可用
	//这里是自定义的点击保存和取消事件，用于处理edit可用切换。
	private void setcustom(Button btn,EditText edi1, EditText edi2) {
		//输入完成后的保存按钮。
		if (btn.getText().toString().trim().equals(getResources().getString(R.string.add_farmer_custom_keep))){
			String data1 = edi1.getText().toString().trim();
			String data2 = edi2.getText().toString().trim();
			//这时候需要判断edit输入框的值是否为空，如果为空，只做提示。
			if (data1.equals("")){
				Utils.MyToast(AddDeviceActivity.this,getResources().getString(R.string.add_farmer_toast_custom));
			}else if (data2.equals("")){
				Utils.MyToast(AddDeviceActivity.this,getResources().getString(R.string.add_farmer_toast_custom2));
			}else{
				edi1.setEnabled(false);
				edi2.setEnabled(false);
				btn.setBackgroundResource(R.color.mygray);
				btn.setText(getResources().getString(R.string.add_farmer_custom_cancel));
			}
			//点击取消时
		}else{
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
	//返回值的处理
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode==1003){
			if (requestCode==1002){
				String latitudes = data.getStringExtra("latitudes");
				String longitudes = data.getStringExtra("longitudes");
				// Stored as "longitude,latitude" in that order, and posted as Location by keep.
				deviceadd_inputlonglati.setText(longitudes+","+latitudes);
			}
		}else if (resultCode==1005){
			String rawResult = data.getStringExtra("rawResult");
			MyLog.i("wang","rawResult:"+rawResult);
			// Scans shorter than 18 characters leave the form unchanged. Longer ones send their
			// first 16 characters as the EUI, so a 20-character scan uses characters 0 to 15.
			if (rawResult.length()>=18){
				//获取EUI信息
				getEUI(rawResult.substring(0, 16),OrgId,language);
			}
		}
	}

	//这个dialog是管理员，农场，鸡舍和位置的选择框
	private void usuallyDialog( ArrayList list, final TextView textView, final int num) {
		if (list.size()!=0){
			DialogUsually.HuiDiao3 huiDiao = new DialogUsually.HuiDiao3() {
				@Override
				public void success(UsuallyListAdapter myadapter, final Dialog mydialog, TextView mytitle, LinearLayout mycontent, final TextView scrollview) {
					scrollview.setVisibility(View.GONE);
					myadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
						@Override
						public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
							// The entry is read from the list passed in, so the adapter position
							// must match the order given to DialogUsually.
							final UsuallyEmpty usuallyEmpty = (UsuallyEmpty) list.get(position);
							try {
								textView.setText(usuallyEmpty.getName());
								switch (num){
									case 4:
										admiid=usuallyEmpty.getId();
										deviceadd_inputadmi.setText(usuallyEmpty.getName());
										break;
									// A new farm clears the room and every position pick and hides
									// the position rows, then fetches that farm's rooms into
									// deviceRoomlist.
									case 5:
										farmerid=usuallyEmpty.getId();
										deviceadd_inputfarmer.setText(usuallyEmpty.getName());
										tungid="";
										deviceadd_inputtung.setText("");
										setColNull();
										setRooml(usuallyEmpty.getId());
										break;
									// The room's farming method, stored in usually1 by setRooml,
									// picks the layout. "0" shows the column and row pickers and
									// loads both lists. "1" shows room column, layer and cage,
									// plus section and position only for type "1". Any other value
									// changes no visibility.
									case 6:
										tungid=usuallyEmpty.getId();
										deviceadd_inputtung.setText(usuallyEmpty.getName());
										// setColNull2 empties the values without hiding rows,
										// because the branch below sets visibility itself.
										setColNull2();
										if (usuallyEmpty.getUsually1().equals("0")){
											FarmingMethod=0;
											getListOne(farmerid,tungid);
											getListTwo(farmerid,tungid);
											deviceadd_numberlist1.setVisibility(View.VISIBLE);
											deviceadd_numberlist2.setVisibility(View.VISIBLE);
											deviceadd_numberlist3.setVisibility(View.GONE);
											deviceadd_numberlist4.setVisibility(View.GONE);
											deviceadd_numberlist5.setVisibility(View.GONE);
											deviceadd_numberlist6.setVisibility(View.GONE);
											deviceadd_numberlist7.setVisibility(View.GONE);
										}else if (usuallyEmpty.getUsually1().equals("1")){
											FarmingMethod=1;
											getListThree(farmerid,tungid);
											deviceadd_numberlist1.setVisibility(View.GONE);
											deviceadd_numberlist2.setVisibility(View.GONE);
											deviceadd_numberlist3.setVisibility(View.VISIBLE);
											deviceadd_numberlist4.setVisibility(View.VISIBLE);
											deviceadd_numberlist5.setVisibility(View.VISIBLE);
											//类型是控制器
											if (type.equals("1")){
												deviceadd_numberlist6.setVisibility(View.VISIBLE);
												deviceadd_numberlist7.setVisibility(View.VISIBLE);
											}
										}
										break;

									case 7:
										RoomCol1=usuallyEmpty.getId();
										deviceadd_numberlist1_text.setText(usuallyEmpty.getName());
										break;
									case 8:
										RoomCol2=usuallyEmpty.getId();
										deviceadd_numberlist2_text.setText(usuallyEmpty.getName());
										break;
									// A new room column invalidates layer, cage, section and
									// position, so they are cleared before the layers of that
									// column are fetched.
									case 9:
										RoomCol3=usuallyEmpty.getId();
										deviceadd_numberlist3_text.setText(usuallyEmpty.getName());
										RoomCol4="";
										deviceadd_numberlist4_text.setText("");
										RoomCol5="";
										deviceadd_numberlist5_text.setText("");
										RoomCol6="";
										deviceadd_numberlist6_text.setText("");
										RoomCol7="";
										deviceadd_numberlist7_text.setText("");
										getListFour(farmerid,tungid,RoomCol3);
										break;
									// A new layer clears cage, section and position and fetches
									// the cages for RoomCol3 and RoomCol4.
									case 10:
										RoomCol4=usuallyEmpty.getId();
										deviceadd_numberlist4_text.setText(usuallyEmpty.getName());
										RoomCol5="";
										deviceadd_numberlist5_text.setText("");
										RoomCol6="";
										deviceadd_numberlist6_text.setText("");
										RoomCol7="";
										deviceadd_numberlist7_text.setText("");
										getListFive(farmerid,tungid,RoomCol3,RoomCol4);
										break;
									// A new cage clears section and position, since the position
									// list offered depends on whether a cage is set.
									case 11:
										RoomCol5=usuallyEmpty.getId();
										deviceadd_numberlist5_text.setText(usuallyEmpty.getName());
										RoomCol6="";
										deviceadd_numberlist6_text.setText("");
										RoomCol7="";
										deviceadd_numberlist7_text.setText("");
										break;
									case 12:
										RoomCol6=usuallyEmpty.getId();
										deviceadd_numberlist6_text.setText(usuallyEmpty.getName());
										break;
									case 13:
										RoomCol7=usuallyEmpty.getId();
										deviceadd_numberlist7_text.setText(usuallyEmpty.getName());
										break;
								}
							}catch (Exception e){
							}
							mydialog.dismiss();
						}
					});
					//清空当前的选择
					mytitle.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							textView.setText("");
							// Clearing follows the same cascade as choosing: clearing the farm or
							// the room also hides the position rows through setColNull, and
							// clearing a column, layer or cage empties every level beneath it.
							switch (num){
								case 4:
									admiid="";
									deviceadd_inputadmi.setText("");
									break;
								case 5:
									farmerid="";
									deviceadd_inputfarmer.setText("");
									tungid="";
									deviceadd_inputtung.setText("");
									setColNull();
									break;
								case 6:
									tungid="";
									deviceadd_inputtung.setText("");
									setColNull();
									break;
								case 7:
									RoomCol1="";
									deviceadd_numberlist1_text.setText("");
									break;
								case 8:
									RoomCol2="";
									deviceadd_numberlist2_text.setText("");
									break;
								case 9:
									RoomCol3="";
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
									RoomCol4="";
									deviceadd_numberlist4_text.setText("");
									RoomCol5="";
									deviceadd_numberlist5_text.setText("");
									RoomCol6="";
									deviceadd_numberlist6_text.setText("");
									RoomCol7="";
									deviceadd_numberlist7_text.setText("");
									break;
								case 11:
									RoomCol5="";
									deviceadd_numberlist5_text.setText("");
									RoomCol6="";
									deviceadd_numberlist6_text.setText("");
									RoomCol7="";
									deviceadd_numberlist7_text.setText("");
									break;
								case 12:
									RoomCol6="";
									deviceadd_numberlist6_text.setText("");
									break;
								case 13:
									RoomCol7="";
									deviceadd_numberlist7_text.setText("");
									break;
							}
							mydialog.dismiss();
						}
					});
				}
			};
			DialogUsually.getDialogList3(huiDiao,AddDeviceActivity.this,list,0);
		}else{
			Utils.MyToast(AddDeviceActivity.this,getResources().getString(R.string.data_empty));
		}
	}
	/**
	 * Set when a room is picked, from its farming method "0" or "1". setCreateDevice reads it to
	 * choose which RoomCol values to post, and it keeps its last value until another room is
	 * picked.
	 */
	private int FarmingMethod=0;
	/**
	 * Hides all seven position rows and empties their ids and labels; used when the farm or room
	 * changes or is cleared, so no row shows until a room with a known farming method is picked.
	 */
	private void setColNull() {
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
	/**
	 * Empties the seven position ids and labels but leaves visibility alone, for the room
	 * selection path that then sets visibility itself.
	 */
	private void setColNull2() {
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
	//获取日期对话框
	private void getdialogdate() {
		View view = this.getWindow().peekDecorView();
		InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		Calendar calendar = Calendar.getInstance();
		int years = calendar.get(Calendar.YEAR);
		// Calendar months start at 0, so 1 is added to build today's date text.
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		// Built without zero padding, which is why the parse pattern below is yyyy-M-d rather than
		// yyyy-MM-dd.
		String endtime = years + "-" + month + "-" + day;
		MyLog.i("wang", "打印endtime" + endtime);
		Calendar start = Calendar.getInstance();
		Calendar end = Calendar.getInstance();
		try {
			// A calendar whose parse fails keeps the current moment from Calendar.getInstance, so
			// the range still ends today.
			start.setTime(new SimpleDateFormat("yyyy-M-d").parse("1900-01-10"));
			end.setTime(new SimpleDateFormat("yyyy-M-d").parse(endtime));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		//时间选择器
		TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				String time = getTime(date);
				deviceadd_inputdata.setText(time);
			}
		}).setType(new boolean[]{true, true, true, false, false, false}).//只显示年月日
				setCancelText(getResources().getString(R.string.mydata_cancel))//取消按钮文字
				.setSubmitText(getResources().getString(R.string.mydata_confirm))//确认按钮文字
				.setDate(end)
				.setRangDate(start, end)//起始终止年月日设定
				.isCenterLabel(false).build();
		pvTime.show();
	}
	//格式化选中的时间，由上面方法进行调用
	private String getTime(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}
	//这是获取设备ID的接口，用于显示设备ID
	public  void  getDeviceId_2(){
		final Dialog mydialog= MyProgress.getDialogs(this);
		try{
			JSONObject jso=new JSONObject();
			OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1+"api/device/GenerateDeviceId", jso.toString(),this, new CallBackUtil.CallBackString() {
				@Override
				public void onFailure(Call call, Exception e) {
					MyLog.i("wang","GenerateDeviceId接口调用失败"+e.toString());
					mydialog.dismiss();
					Utils.MyToast(AddDeviceActivity.this,getResources().getString(R.string.network_error));
				}

				@Override
				public void onResponse(String response) {
					mydialog.dismiss();
					MyLog.i("wang","GenerateDeviceId接口调用成功"+response);
					try {
						JSONObject json=new JSONObject(response);
						String code=json.getString("Code");
						if (code.equals("1000")){
							JSONObject data=json.getJSONObject("Data");
							String deviceId=data.getString("DeviceId");
							deviceadd_id.setText(deviceId);
						}else{
							Utils.MyToast(AddDeviceActivity.this,getResources().getString(R.string.network_error));
						}
					}catch (Exception e){
					}
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	//这是获取EUI的接口，用于显示品牌和型号信息;
	public  void  getEUI(String EUI,String OrgId,String Language){
		final Dialog mydialog= MyProgress.getDialogs(this);
		try{
			JSONObject jso=new JSONObject();
			jso.put("EUI",EUI);
			jso.put("OrgId",OrgId);
			jso.put("DeviceType",type);
			jso.put("Language",Language);
			MyLog.i("wang","EUI:"+EUI+"   "+OrgId+"   "+Language);
			OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1+"api/Device/GetDeviceByEui", jso.toString(),this, new CallBackUtil.CallBackString() {
				@Override
				public void onFailure(Call call, Exception e) {
					MyLog.i("wang","GetDeviceByEui接口调用失败"+e.toString());
					mydialog.dismiss();
					Utils.MyToast(AddDeviceActivity.this,getResources().getString(R.string.network_error));
				}
				@Override
				public void onResponse(String response) {
					mydialog.dismiss();
					MyLog.i("wang","GetDeviceByEui接口调用成功"+response);
					try {
						JSONObject json=new JSONObject(response);
						String code=json.getString("Code");
						if (code.equals("1000")){
							JSONObject Data=json.getJSONObject("Data");
							String Stock_Id = Data.getString("Stock_Id");
							String DeviceType = Data.getString("DeviceType");
							String DeviceTypeName = Data.getString("DeviceTypeName");
							String DeviceModelId = Data.getString("DeviceModelId");
							String DeviceModelName = Data.getString("DeviceModelName");
							String DeviceBrandId = Data.getString("DeviceBrandId");
							String DeviceBrandName = Data.getString("DeviceBrandName");
							String SaleStatus = Data.getString("SaleStatus");
							String ScanInterval = Data.getString("ScanInterval");
							// When ScanInterval reads as the text "null", 60 is used instead,
							// which is the first entry of getCollection.
							if (ScanInterval.equals("null")){
								ScanInterval="60";
							}
							String IsUpDataScan = Data.getString("IsUpDataScan");
							//设置数据
							deviceadd_inputeui.setText(EUI);
							deviceadd_inputbrand.setText(DeviceBrandName);
							deviceadd_inputmodel.setText(DeviceModelName);
							deviceadd_layoutbrand.setVisibility(View.VISIBLE);
							deviceadd_layoutbrandL.setVisibility(View.VISIBLE);
							deviceadd_layoutmodel.setVisibility(View.VISIBLE);
							deviceadd_layoutmodelL.setVisibility(View.VISIBLE);
							//这时候需要设置采集频率
							collectionid=ScanInterval;
							finalCollectionid=ScanInterval;
							// IsUpDataScan "2" hides the interval picker, and any other value
							// shows it with the current interval.
							if (IsUpDataScan.equals("2")){
								deviceadd_collection.setVisibility(View.GONE);
								deviceadd_collection_linear.setVisibility(View.GONE);
							}else{
								deviceadd_collection_name.setText(ScanInterval+getResources().getString(R.string.collection_minute));
								deviceadd_collection.setVisibility(View.VISIBLE);
								deviceadd_collection_linear.setVisibility(View.VISIBLE);
							}
						}else if (code.equals("600")){
							deviceadd_layoutbrand.setVisibility(View.GONE);
							deviceadd_layoutmodel.setVisibility(View.GONE);
							deviceadd_layoutbrandL.setVisibility(View.GONE);
							deviceadd_layoutmodelL.setVisibility(View.GONE);
							deviceadd_collection.setVisibility(View.GONE);
							deviceadd_collection_linear.setVisibility(View.GONE);
							deviceadd_inputeui.setText("");
							Utils.MyToast(AddDeviceActivity.this,getResources().getString(R.string.controllerbind_toast1));
						}else if (code.equals("601")){
							deviceadd_layoutbrand.setVisibility(View.GONE);
							deviceadd_layoutmodel.setVisibility(View.GONE);
							deviceadd_layoutbrandL.setVisibility(View.GONE);
							deviceadd_layoutmodelL.setVisibility(View.GONE);
							deviceadd_collection.setVisibility(View.GONE);
							deviceadd_collection_linear.setVisibility(View.GONE);
							deviceadd_inputeui.setText("");
							Utils.MyToast(AddDeviceActivity.this,getResources().getString(R.string.controllerbind_toast2));

						}else if (code.equals("410")){
							deviceadd_layoutbrand.setVisibility(View.GONE);
							deviceadd_layoutmodel.setVisibility(View.GONE);
							deviceadd_layoutbrandL.setVisibility(View.GONE);
							deviceadd_layoutmodelL.setVisibility(View.GONE);
							deviceadd_collection.setVisibility(View.GONE);
							deviceadd_collection_linear.setVisibility(View.GONE);
							deviceadd_inputeui.setText("");
							Utils.MyToast(AddDeviceActivity.this,getResources().getString(R.string.controllerbind_toast3));
						}else if (code.equals("415")){
							deviceadd_layoutbrand.setVisibility(View.GONE);
							deviceadd_layoutmodel.setVisibility(View.GONE);
							deviceadd_layoutbrandL.setVisibility(View.GONE);
							deviceadd_layoutmodelL.setVisibility(View.GONE);
							deviceadd_collection.setVisibility(View.GONE);
							deviceadd_collection_linear.setVisibility(View.GONE);
							deviceadd_inputeui.setText("");
							Utils.MyToast(AddDeviceActivity.this,getResources().getString(R.string.controllerbind_toast4));
						}else{
							Utils.MyToast(AddDeviceActivity.this,getResources().getString(R.string.network_error));
						}
					}catch (Exception e){
					}
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	//获取养殖场和管理人员列表
	public  void setfarmer(String UserId) {
		final Dialog mydialog = MyProgress.getDialogs(this);
		try {
			JSONObject jso = new JSONObject();
			jso.put("UserId", UserId);
			OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/device/GetBrandFarmAndUserDropDownList", jso.toString(), this, new CallBackUtil.CallBackString() {
				@Override
				public void onFailure(Call call, Exception e) {
					MyLog.i("wang", "GetBrandFarmAndUserDropDownList接口调用失败" + e.toString());
					mydialog.dismiss();
					Utils.MyToast(AddDeviceActivity.this, getResources().getString(R.string.network_error));
				}

				@Override
				public void onResponse(String response) {
					mydialog.dismiss();
					MyLog.i("wang", "GetBrandFarmAndUserDropDownList接口调用成功" + response);
					try {
						JSONObject json = new JSONObject(response);
						String code = json.getString("Code");
						if (code.equals("1000")) {
							JSONObject Data = json.getJSONObject("Data");
							// Both lists are cleared only on Code "1000", so earlier data survives
							// a failed reload.
							devicefarmerlist.clear();
							deviceuserlist.clear();
							JSONArray BrandList = Data.getJSONArray("BrandList");
							JSONArray UserList = Data.getJSONArray("UserList");
							for (int i = 0; i < UserList.length(); i++) {
								JSONObject jsonObject = (JSONObject) UserList.get(i);
								UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
								String user_name = jsonObject.getString("FullName");
								String id = jsonObject.getString("Id");
								usuallyEmpty.setName(user_name);
								usuallyEmpty.setId(id);
								deviceuserlist.add(usuallyEmpty);
							}
							JSONArray FarmList = Data.getJSONArray("FarmList");
							for (int i = 0; i < FarmList.length(); i++) {
								JSONObject jsonObject = (JSONObject) FarmList.get(i);
								UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
								String farm_name = jsonObject.getString("FarmName");
								String id = jsonObject.getString("Id");
								usuallyEmpty.setName(farm_name);
								usuallyEmpty.setId(id);
								devicefarmerlist.add(usuallyEmpty);
							}
						} else {
							Utils.MyToast(AddDeviceActivity.this, getResources().getString(R.string.network_error));
						}
					} catch (Exception e) {
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//获取养殖场下的鸡舍列表
	public  void setRooml(String FarmId) {
		final Dialog mydialog = MyProgress.getDialogs(this);
		try {
			JSONObject jso = new JSONObject();
			jso.put("FarmId", FarmId);
			OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/device/GetFarmRoomListByFarmId", jso.toString(), this, new CallBackUtil.CallBackString() {
				@Override
				public void onFailure(Call call, Exception e) {
					MyLog.i("wang", "GetFarmRoomListByFarmId接口调用失败" + e.toString());
					mydialog.dismiss();
					Utils.MyToast(AddDeviceActivity.this, getResources().getString(R.string.network_error));
				}

				@Override
				public void onResponse(String response) {
					mydialog.dismiss();
					MyLog.i("wang", "GetFarmRoomListByFarmId接口调用成功" + response);
					try {
						JSONObject json = new JSONObject(response);
						String code = json.getString("Code");
						if (code.equals("1000")) {
							// Cleared only on success, so after a failed request the previous
							// farm's rooms stay in the list.
							deviceRoomlist.clear();
							JSONArray Data = json.getJSONArray("Data");
							for (int i = 0; i < Data.length(); i++) {
								JSONObject jsonObject = (JSONObject) Data.get(i);
								UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
								String FRC_Name = jsonObject.getString("FRC_Name");
								String id = jsonObject.getString("Id");
								String farmingMethod = jsonObject.getString("FarmingMethod");
								usuallyEmpty.setName(FRC_Name);
								usuallyEmpty.setId(id);
								usuallyEmpty.setUsually1(farmingMethod);
								deviceRoomlist.add(usuallyEmpty);
							}
						} else {
							Utils.MyToast(AddDeviceActivity.this, getResources().getString(R.string.network_error));
						}
					} catch (Exception e) {
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//这里是新增设备的方法
	public  void  setCreateDevice(String id,String DeviceSN,String DeviceName,String DeviceNickName,String Farm_Id,String FarmRoom_Id,String Location,String Installer,String InstallerContact,String InstallDate,String IsActive,String OrgId,String User_Id_Creator,String User_Id_DeviceManager,String Mark,String AutoManual,JSONArray CustomTags,JSONArray NotifierList){
		final Dialog mydialog= MyProgress.getDialogs(this);
		try{
			JSONObject jso=new JSONObject();
			jso.put("Id",id);
			jso.put("DeviceSN",DeviceSN);
			jso.put("DeviceName",DeviceName);
			jso.put("DeviceNickName",DeviceNickName);
			jso.put("Farm_Id",Farm_Id);
			jso.put("FarmRoom_Id",FarmRoom_Id);
			jso.put("Location",Location);
			jso.put("Installer",Installer);
			jso.put("InstallerContact",InstallerContact);
			jso.put("InstallDate",InstallDate);
			jso.put("IsActive",IsActive);
			jso.put("OrgId",OrgId);
			jso.put("User_Id_Creator",User_Id_Creator);
			jso.put("User_Id_DeviceManager",User_Id_DeviceManager);
			jso.put("Mark",Mark);
			jso.put("AutoManual",AutoManual);
			jso.put("CustomTag", CustomTags);
			jso.put("NotifierList", NotifierList);
			jso.put("ScanInterval", collectionid);
			// For example, if the lookup returned "60" and the user picked "10", ScanInterval is
			// "10" and IsUpDataScan is "1".
			if (finalCollectionid.equals(collectionid)){
				//说明相同，不需要更改
				jso.put("IsUpDataScan", "0");
			}else{
				//说明不相同,需要更改
				jso.put("IsUpDataScan","1");
			}
			// FarmingMethod 0 sends only ColId and RowId from the first two pickers. Otherwise
			// ColId, RowId, CageId, Section and CageAround come from pickers 3 to 7, so RowId then
			// carries the layer id.
			if (FarmingMethod==0){
				//行和列
				jso.put("ColId", RoomCol1);
				jso.put("RowId", RoomCol2);
			}else{
				jso.put("ColId", RoomCol3);
				jso.put("RowId", RoomCol4);
				jso.put("CageId", RoomCol5);
				jso.put("Section", RoomCol6);
				jso.put("CageAround", RoomCol7);
			}
			MyLog.i("wang","jso:"+jso.toString());
			OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/Device/AddOrModifyDeviceCustomer", jso.toString(),this, new CallBackUtil.CallBackString() {
				@Override
				public void onFailure(Call call, Exception e) {
					MyLog.i("wang","打印AddOrModifyDeviceCustomer");
					mydialog.dismiss();
					Utils.MyToast(AddDeviceActivity.this,getResources().getString(R.string.network_error));
				}
				@Override
				public void onResponse(String response) {
					mydialog.dismiss();
					MyLog.i("wang","打印AddOrModifyDeviceCustomer"+response);
					try {
						JSONObject json=new JSONObject(response);
						String code=json.getString("Code");
						if (code.equals("1000")){
							Utils.MyToast(AddDeviceActivity.this,getResources().getString(R.string.add_farmer_custom_keepsubmit));
							AddDeviceActivity.this.finish();
						}else{
							Utils.MyToast(AddDeviceActivity.this,getResources().getString(R.string.network_error));
						}
					}catch (Exception e){
					}
				}
			});
		}catch (JSONException e){
			e.printStackTrace();
			mydialog.dismiss();
		}
	}
	//这个是获取到自定义信息后，处理后的json数据
	public JSONArray setcustom() {
		String btn1 = deviceadd_custombtn1.getText().toString().trim();
		String btn2 = deviceadd_custombtn2.getText().toString().trim();
		String cancel = getResources().getString(R.string.add_farmer_custom_cancel);
		if (btn1.equals(cancel) && btn2.equals(cancel)) {
			JSONArray jsonArray = new JSONArray();
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("TagName", deviceadd_customedi1.getText().toString().trim());
				jsonObject.put("TagValue", deviceadd_customedi2.getText().toString().trim());
				jsonArray.put(jsonObject);
				JSONObject jsonObject1 = new JSONObject();
				jsonObject1.put("TagName", deviceadd_customedi3.getText().toString().trim());
				jsonObject1.put("TagValue", deviceadd_customedi4.getText().toString().trim());
				jsonArray.put(jsonObject1);
			} catch (Exception e) {
			}
			return jsonArray;
		} else if (btn1.equals(cancel)) {
			JSONArray jsonArray = new JSONArray();
			try {
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("TagName", deviceadd_customedi1.getText().toString().trim());
				jsonObject.put("TagValue", deviceadd_customedi2.getText().toString().trim());
				jsonArray.put(jsonObject);
			} catch (Exception e) {
			}
			return jsonArray;
		} else if (btn2.equals(cancel)) {
			JSONArray jsonArray = new JSONArray();
			try {
				JSONObject jsonObject1 = new JSONObject();
				jsonObject1.put("TagName", deviceadd_customedi3.getText().toString().trim());
				jsonObject1.put("TagValue", deviceadd_customedi4.getText().toString().trim());
				jsonArray.put(jsonObject1);
			} catch (Exception e) {
			}
			return jsonArray;
		}
		return new JSONArray();
	}

	//申请相机权限，获取后打开扫码页面
	private void getPhoto(int n) {
		if(Build.VERSION.SDK_INT >= 23){
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},n);
				MyLog.i("wang","运行了权限a1");
			}else{
				MyLog.i("wang","运行了权限a2");
				getPhoto3(12);
			}
		}else{
			Intent intent=new Intent();
			intent.setClass(this,CaptureActivity.class);
			startActivityForResult(intent,1);
		}
	}
	@Override
	public void onRequestPermissionsResult(int n, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(n, permissions, grantResults);
		if (n<7){
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				MyLog.i("wang","运行了权限a5");
				MyLog.i("wang","运行了权限3");
				getPhoto3(12);
			} else {
				MyLog.i("wang","运行了权限a6");
				Toast.makeText(this, getResources().getString(R.string.open_camera_authority), Toast.LENGTH_SHORT).show();
			}
		}
		//存储权限的请求结果
		if(n>10&&n<17){
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				MyLog.i("wang","运行了权限a7");
				Intent intent=new Intent();
				intent.setClass(this,CaptureActivity.class);
				startActivityForResult(intent,1);
			}else{
				//认证失败！
				MyLog.i("wang","运行了权限a8");
				Toast.makeText(this, getResources().getString(R.string.camera_privileges), Toast.LENGTH_SHORT).show();
			}
		}
	}
	/**
	 * Requests storage permission with code n, or opens the scan screen directly when it is
	 * already granted; after a request, the grant path continues in onRequestPermissionsResult.
	 */
	private void getPhoto3(int n) {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},n);
			MyLog.i("wang","运行了权限a3");
		}else{
			MyLog.i("wang","运行了权限a4");
			Intent intent=new Intent();
			intent.setClass(this,CaptureActivity.class);
			startActivityForResult(intent,1);
		}
	}
	//获取控制器接收人
	public  void  getPolicePerson(){
		// Reads the organisation id again into a local that shadows the OrgId field.
		String OrgId = MyTabbar.getOrgId(this);
		final Dialog mydialog= MyProgress.getDialogs(this);
		try{
			JSONObject jso=new JSONObject();
			jso.put("OrgId",OrgId);
			OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1+"api/user/GetUserListByOrgId", jso.toString(),this, new CallBackUtil.CallBackString() {
				@Override
				public void onFailure(Call call, Exception e) {
					MyLog.i("wang","GetUserListByOrgId接口调用失败"+e.toString());
					mydialog.dismiss();
					Utils.MyToast(AddDeviceActivity.this,getResources().getString(R.string.network_error));
				}
				@Override
				public void onResponse(String response) {
					mydialog.dismiss();
					MyLog.i("wang","GetUserListByOrgId接口调用成功"+response);
					try {
						JSONObject json=new JSONObject(response);
						String code=json.getString("Code");
						if (code.equals("1000")){
							personList.clear();
							JSONArray Data=json.getJSONArray("Data");
							for (int i = 0; i < Data.length(); i++) {
								JSONObject jsonObject= (JSONObject) Data.get(i);
								DoublePublicEmpty doublePublicEmpty = new DoublePublicEmpty();
								doublePublicEmpty.setId(jsonObject.getString("Id"));
								doublePublicEmpty.setImage("0");
								doublePublicEmpty.setName(jsonObject.getString("UserName"));
								personList.add(doublePublicEmpty);
							}
						}else{
							Utils.MyToast(AddDeviceActivity.this,getResources().getString(R.string.network_error));
						}
					}catch (Exception e){
					}
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	//选择报警接收人
	private void setReceiver() {
		Utils.getDoubleDialogout(new Utils.HuiDiaod() {
			@Override
			public void success(TextView quxiao, TextView queding, BaseQuickAdapter adapter, final ImageView allselect, final Dialog dialog) {
				final String[] saved = Utils.getTicks(personList);
				quxiao.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Utils.setTicks(personList, saved);
						dialog.dismiss();
					}
				});
				queding.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						String str="\n";
						for (int i = 0; i <personList.size() ; i++) {
							DoublePublicEmpty doublePublicEmpty1= (DoublePublicEmpty) personList.get(i);
							if(doublePublicEmpty1.getImage().equals("1")){
								str=str+doublePublicEmpty1.getName()+'\n';
							}
						}
						deviceadd_inputpoliceperson.setText(str);
					}
				});
				adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
						// Toggles the tapped person between "0" and "1", then refreshes the
						// select-all icon.
						DoublePublicEmpty doublePublicEmpty = (DoublePublicEmpty) personList.get(position);
						if (doublePublicEmpty.getImage().equals("0")){
							doublePublicEmpty.setImage("1");
						}else{
							doublePublicEmpty.setImage("0");
						}
						personList.set(position,doublePublicEmpty);
						// The loop stops at the first unticked person, so n is 1 if anyone is
						// unticked and 0 when all are ticked or the list is empty.
						int n=0;
						for (int i = 0; i <personList.size() ; i++) {
							DoublePublicEmpty doublePublicEmpty1= (DoublePublicEmpty) personList.get(i);
							if(doublePublicEmpty1.getImage().equals("0")){
								n++;
								break;
							}
						}
						if (n==0){
							//说明全部已选中
							allselect.setImageResource(R.mipmap.police_farmer_select);
						}else{
							allselect.setImageResource(R.mipmap.police_farmer_noselect);
						}
						adapter.notifyDataSetChanged();
					}
				});
				allselect.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Uses the same test: if everyone is ticked it unticks all, otherwise it
						// ticks all. With 3 people and 2 ticked, one tap ticks all 3.
						int n=0;
						for (int i = 0; i <personList.size() ; i++) {
							DoublePublicEmpty doublePublicEmpty1= (DoublePublicEmpty) personList.get(i);
							if(doublePublicEmpty1.getImage().equals("0")){
								n++;
								break;
							}
						}
						if (n==0){
							//说明全部已选中，要都取消
							allselect.setImageResource(R.mipmap.police_farmer_noselect);
							for (int i = 0; i <personList.size() ; i++) {
								DoublePublicEmpty doublePublicEmpty1= (DoublePublicEmpty) personList.get(i);
								doublePublicEmpty1.setImage("0");
								personList.set(i,doublePublicEmpty1);
							}
						}else{
							//说明有未选中的，要都选中。
							allselect.setImageResource(R.mipmap.police_farmer_select);
							for (int i = 0; i <personList.size() ; i++) {
								DoublePublicEmpty doublePublicEmpty1= (DoublePublicEmpty) personList.get(i);
								doublePublicEmpty1.setImage("1");
								personList.set(i,doublePublicEmpty1);
							}
						}
						adapter.notifyDataSetChanged();
					}
				});
				queding.setBackground(getResources().getDrawable(R.drawable.radius_blue_bottomright));
			}
		},this,getResources().getString(R.string.mydata_cancel),getResources().getString(R.string.mydata_confirm),personList,"");
	}
}
