/*
 * Edits and displays a week-by-week plan of values for one input item at a time, loading and
 * saving through JSON POSTs to the app's server. init reads the intent extras and then takes one
 * of two routes: it offers system templates (TempType "0"), or it loads an existing template or
 * plan through getMessage, which fills typeList with input items and calls getChildMessage for the
 * selected item's weekly rows. getWeek resets weekList and the shared static SimpleChartView.data
 * to empty weeks plus a trailing "+" entry. The week dialog or MyKeyBoardView then writes values
 * into both lists at the same index. Saves go through setSubmit, which serialises the current
 * item's weeks, and setSubmitHttp, whose ok code decides what happens next. A missing value is
 * held as the float 123456 everywhere and turned back into an absent field on submit.
 */
package com.cytanex.user.farmerzai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.FeedingPlanTypeAdapter;
import com.cytanex.user.farmerzai.MyAdapter.FeedingPlanWeekAdapter;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.MyView.Constant;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.MyView.SimpleChartView;
import com.cytanex.user.farmerzai.empty.FeedingPlanTypeEmpty;
import com.cytanex.user.farmerzai.empty.FeedingPlanWeekEmpty;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.popwin.FeedingPopWindow;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.DialogUsually;
import com.cytanex.user.farmerzai.util.MyKeyBoardView;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most state lives in instance fields that the network callbacks change. Some state is static and
 * shared with any other instance: editOrLook, and SimpleChartView's data, MaleAndFeMale,
 * SeparateAndMix and valuetype.
 */
public class FeedingPlanActivity extends MyActivity {
	private LinearLayout feeding_alpha;
	private ImageView feeding_back;
	private SimpleChartView cView;
	private ImageView feeding_showimg;
	private LinearLayout  feeding_alpha_layout;
	private EditText feeding_name;
	private TextView feeding_separate,feeding_separate2;
	private TextView feeding_blend,feeding_blend2;
	private TextView feeding_grow;//育成
	private TextView feeding_laying;//产蛋
	private TextView feeding_child;
	private TextView feeding_watermark;//水印
	private ArrayList<FeedingPlanTypeEmpty> typeList = new ArrayList<>();
	private ArrayList<FeedingPlanWeekEmpty> weekList = new ArrayList<>();
	private RecyclerView feedingP_recycle_type;
	private RecyclerView feedingP_recycle_week;
	private FeedingPlanTypeAdapter adapter;
	private FeedingPlanWeekAdapter weekAdapter;
	/**
	 * Breeding mode code. "1" (feeding_separate) edits MaleValue or FeMaleValue by MaleAndFeMale
	 * when setValue() reports a split item, and Value otherwise. "2" (feeding_blend) edits
	 * MaleValue, "3" (feeding_blend2) edits FeMaleValue and "4" (feeding_separate2) edits Value.
	 * It is forced to "4" whenever FeedOrVaccineOrDrug is "5".
	 */
	private String SeparateAndMix="1";
	/**
	 * Only consulted in mode "1" for a split item. getChildMessage resets it to "1" each time it
	 * loads an item's weeks, so the male series shows first.
	 */
	private String MaleAndFeMale="1";// 1: 公 2: 母
	/**
	 * Sent as Phase when saving and as PlanDataType when getMessage2 lists input items. It is
	 * overwritten from the server's Phase or PoultryPhase when a record loads.
	 */
	private String stage="1";//鸡阶段（1 育雏期  2：育成期  3：产蛋期）
	private String VarietyId;
	private String VarietyName;
	/**
	 * System templates from GetPlanTempList, in the same order as the picker rows, so a row's
	 * click position indexes this list directly.
	 */
	private ArrayList<UsuallyEmpty> systemList = new ArrayList<>();
	/**
	 * Filled by setVarieties with names of the form variety + "+" + generation label. While it is
	 * empty, the variety row only shows a toast.
	 */
	private ArrayList<UsuallyEmpty> varietieslist = new ArrayList<>();
	private TextView feeding_varieties_name;
	private HorizontalScrollView scroll2;
	private TextView feeding_ytext1,feeding_ytext2,feeding_ytext3,feeding_ytext4,feeding_ytext5,feeding_ytext0;
	private TextView feeding_text1,feeding_text2,feeding_text3,feeding_text4;
	private TextView feeding_application;
	private LinearLayout  feeding_y_coordinate;
	/**
	 * Counts successful saves and copies made on this screen. While it is 0 and TempType is "0" or
	 * "1", setSubmit sends Id and TempId "0" so the server creates a new record. In that state the
	 * tab handler for TempType "1" also switches items without saving.
	 */
	private int myvalue=0;
	private TextView feeding_company;
	/**
	 * Id of the input item whose weeks are on screen. It chooses the decimal places, the +/- step,
	 * and the id sent in InputItemIds and in each week row.
	 */
	private String InputItemId;
	private String InputItemName;
	private TextView feedingP_recycle_male,feedingP_recycle_famale;
	/**
	 * Set when a system template is picked, or when edit is pressed on a TempType "1" record.
	 * While true, OK copies the template through CopySystemPlanTemp instead of only closing the
	 * panel; a successful copy clears it.
	 */
	private boolean firstmode=false;
	/**
	 * Intent extra that selects the template class: "4" sends TempClass 3, "5" sends TempClass 2,
	 * and anything else sends 1. "0" also makes the variety mandatory on OK. "4" and "5" hide the
	 * variety row.
	 */
	private String FeedOrVaccineOrDrug;
	private LinearLayout feeding_varieties;
	private TextView feedingP_cancel,feedingP_ok;
	/**
	 * Bounds of the selected input item, set by getWeek. Ymax is the server maximum rounded
	 * half-up to 2 places and caps typed or incremented values. Ymin refuses smaller values on
	 * confirm and on decrement.
	 */
	private float Ymax,Ymin;
	/**
	 * Intent extra. "0" starts from the system template list in edit mode; any other value opens
	 * record Id read-only. setSubmitHttp sets it to "2" after any save, after which setSubmit
	 * always sends the current Id.
	 */
	private String TempType;
	/**
	 * Server id of the record on screen. It is replaced by a picked system template, by
	 * CopySystemPlanTemp's result and by every successful save.
	 */
	private String Id;
	/**
	 * Static, so it is shared by every instance. Week buttons only react while it is "1", and
	 * saving with ok code 0 or 2 sets it back to "0".
	 */
	public static String editOrLook="0";//0 只能看   1：可编辑
	private TextView feeding_keep;
	private String language;//当前语言
	private ImageView feeding_null2;
	private String OrgId;
	private LinearLayout feeding_text2_lin;
	private String farmerid;
	private String farmername;
	private String address;
	/**
	 * Intent extra. Only the exact text "true" lets Apply open TungManageActivity.
	 */
	private String IsEnable;
	private TextView recordlist_weekage;
	/**
	 * Template name from the last getMessage. On TempType "1" records the info toggle restores it
	 * into feeding_name, undoing the clear that happens when editing starts.
	 */
	private String feedname="";

	@Override
	protected void onCreate( Bundle savedInstanceState) {
		super.onCreate( savedInstanceState);
		// Added here and removed in onDestroy, so ActivityCollector's list stays balanced.
		ActivityCollector.addActivity(FeedingPlanActivity.this);
		MyTabbar.setStatusBarColor(FeedingPlanActivity.this, getResources().getColor(R.color.myblue));
		// Constant.point is shared static state. It is replaced and filled with the display size
		// here, before setContentView runs.
		Constant.point =new Point();
		// Adjust-pan shifts the window rather than resizing it when the soft keyboard opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		getWindowManager().getDefaultDisplay().getSize(Constant.point);
		// The locale is applied before setContentView so the inflated resources use it; onResume
		// applies it again.
		Utils.setContextLanguage(FeedingPlanActivity.this);
		setContentView( R.layout.activity_feeding_plan);
		init();
	}

	/**
	 * Binds the views, reads the intent extras, starts the first requests and wires both
	 * RecyclerViews. The requests are answered through callbacks that use adapter and weekAdapter,
	 * which this method creates after starting the requests.
	 */
	private void init() {
		language= MyTabbar.getLanguage(FeedingPlanActivity.this);
		OrgId= MyTabbar.getOrgId(FeedingPlanActivity.this);
		cView =( SimpleChartView)findViewById( R.id.simpleChartView1);
		feeding_showimg =( ImageView) findViewById( R.id.feeding_showimg);
		feeding_alpha_layout =( LinearLayout) findViewById( R.id.feeding_alpha_layout);
		feeding_alpha =( LinearLayout) findViewById( R.id.feeding_alpha);
		feeding_showimg.setOnClickListener( onclick);
		feeding_name =( EditText) findViewById( R.id.feeding_name);
		feeding_separate=( TextView) findViewById( R.id.feeding_separate);
		feeding_separate2=( TextView) findViewById( R.id.feeding_separate2);
		feeding_blend=( TextView) findViewById( R.id.feeding_blend);
		feeding_blend2=( TextView) findViewById( R.id.feeding_blend2);
		feeding_grow=( TextView) findViewById( R.id.feeding_grow);
		feeding_child=( TextView) findViewById( R.id.feeding_child);
		feeding_laying= (TextView) findViewById( R.id.feeding_laying);
		feeding_varieties= (LinearLayout) findViewById( R.id.feeding_varieties);
		feeding_varieties_name= (TextView) findViewById( R.id.feeding_varieties_name);
		feeding_ytext1= (TextView) findViewById( R.id.feeding_ytext1);
		feeding_ytext2= (TextView) findViewById( R.id.feeding_ytext2);
		feeding_ytext3= (TextView) findViewById( R.id.feeding_ytext3);
		feeding_ytext4= (TextView) findViewById( R.id.feeding_ytext4);
		feeding_ytext5= (TextView) findViewById( R.id.feeding_ytext5);
		feeding_ytext0= (TextView) findViewById( R.id.feeding_ytext0);
		feeding_watermark= (TextView) findViewById( R.id.feeding_watermark);
		feeding_text1= (TextView) findViewById( R.id.feeding_text1);
		feeding_text2= (TextView) findViewById( R.id.feeding_text2);
		feeding_text3= (TextView) findViewById( R.id.feeding_text3);
		feeding_text4= (TextView) findViewById( R.id.feeding_text4);
		feeding_text2_lin= (LinearLayout) findViewById( R.id.feeding_text2_lin);
		feeding_application= (TextView) findViewById( R.id.feeding_application);
		feeding_y_coordinate= (LinearLayout) findViewById( R.id.feeding_y_coordinate);
		feeding_company= (TextView) findViewById( R.id.feeding_company);
		feedingP_recycle_male= (TextView) findViewById( R.id.feedingP_recycle_male);
		feedingP_recycle_famale= (TextView) findViewById( R.id.feedingP_recycle_famale);
		feedingP_cancel= (TextView) findViewById( R.id.feedingP_cancel);
		feedingP_ok= (TextView) findViewById( R.id.feedingP_ok);
		feeding_keep= (TextView) findViewById( R.id.feeding_keep);
		feeding_null2= (ImageView) findViewById( R.id.feeding_null2);
		feeding_back= (ImageView) findViewById( R.id.feeding_back);
		recordlist_weekage= (TextView) findViewById( R.id.recordlist_weekage);
		// Only the exact code "zh-CN" gets the Chinese empty-state image.
		if(language.equals( "zh-CN")){
			feeding_null2.setImageResource( R.mipmap.feeding_null2);
		}else{
			feeding_null2.setImageResource( R.mipmap.feeding_null2_en);
		}

		feeding_back.setOnClickListener( onclick);
		feeding_null2.setOnClickListener( onclick);
		feeding_keep.setOnClickListener( onclick);
		feeding_alpha.setOnClickListener( onclick);
		feedingP_recycle_male.setOnClickListener( onclick);
		feedingP_recycle_famale.setOnClickListener( onclick);
		feeding_separate.setOnClickListener( onclick);
		feeding_separate2.setOnClickListener( onclick);
		feeding_blend.setOnClickListener( onclick);
		feeding_blend2.setOnClickListener( onclick);
		feeding_grow.setOnClickListener( onclick);
		feeding_child.setOnClickListener( onclick);
		feeding_laying.setOnClickListener( onclick);
		feeding_varieties.setOnClickListener( onclick);
		feedingP_cancel.setOnClickListener( onclick);
		feedingP_ok.setOnClickListener( onclick);
		feeding_application.setOnClickListener( onclick);
		// Both side panels get half the screen width, e.g. 540 px on a 1080 px screen.
		int width= Utils.getWidth(FeedingPlanActivity.this);
		ViewGroup.LayoutParams feeding_list_item_layout_manage_params= feeding_alpha_layout.getLayoutParams();
		int mywidth=(int)(width*0.5);
		feeding_list_item_layout_manage_params.width= mywidth;
		feeding_alpha_layout.setLayoutParams(feeding_list_item_layout_manage_params);

		ViewGroup.LayoutParams feeding_list_item_layout_manage_params2= feeding_alpha.getLayoutParams();
		feeding_list_item_layout_manage_params2.width= mywidth;
		feeding_alpha.setLayoutParams(feeding_list_item_layout_manage_params2);

		// setLanguage overwrites feeding_keep's label, so it must run before the TempType branch
		// sets the edit label. Run in the other order, that label would be lost.
		setLanguage();
		// Extras are read without null checks. The later .equals calls on TempType, address,
		// FeedOrVaccineOrDrug and IsEnable require the caller to supply them.
		FeedOrVaccineOrDrug=getIntent().getStringExtra("FeedOrVaccineOrDrug");
		TempType=getIntent().getStringExtra("TempType");
		Id=getIntent().getStringExtra("Id");
		farmerid=getIntent().getStringExtra("farmerid");
		farmername=getIntent().getStringExtra("farmername");
		address=getIntent().getStringExtra("address");
		IsEnable=getIntent().getStringExtra("IsEnable");
		scroll2= findViewById(R.id.scroll2);
		feedingP_recycle_type= findViewById(R.id.feedingP_recycle_type);
		feedingP_recycle_week= findViewById(R.id.feedingP_recycle_week);
		MyLog.i("wang","TempType:"+TempType);
		// TempType "0" enables editing and offers system templates. "1" and every other value load
		// record Id read-only, and those two branches do the same thing.
		if(TempType.equals( "0")){
			editOrLook="1";
			GetPlanTempList();
		}else if(TempType.equals( "1")){
			setEnabled( false);
			editOrLook="0";
			getMessage(Id,0);
			feeding_keep.setText( getResources().getString( R.string.see_farmer_edit));
		}else{
			setEnabled( false);
			editOrLook="0";
			getMessage(Id,0);
			feeding_keep.setText( getResources().getString( R.string.see_farmer_edit));
		}

		// One button per weekList entry, laid out horizontally. The last entry is the "+" slot
		// that appends a week.
		weekAdapter = new FeedingPlanWeekAdapter(R.layout.list_feeding_plan_week,weekList,FeedingPlanActivity.this);
		feedingP_recycle_week.setAdapter( weekAdapter);
		weekAdapter.notifyDataSetChanged();
		LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager( this);
		linearLayoutManager3.setOrientation( LinearLayoutManager.HORIZONTAL);
		feedingP_recycle_week.setLayoutManager( linearLayoutManager3);
		weekAdapter.setOnItemChildClickListener( new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick( BaseQuickAdapter adapter, View view, int position) {
				FeedingPlanWeekEmpty feedingPlanWeekEmpty=weekList.get( position);
				switch(view.getId()){
					case R.id.feeding_plan_week_button:
						// Taps are ignored unless editing is on.
						if(editOrLook=="1"){
							// Tapping the last entry, the "+" slot, inserts a new empty week in
							// front of it.
							if(weekList.size()-1==position){
								// Growth is allowed while the list, "+" included, has at most 100
								// entries. An insert at 100 takes it to 101.
								if(weekList.size()<=100){
									// Clears the Type flag on every existing entry before
									// inserting.
									for (int i=0;i<weekList.size();i++){
										FeedingPlanWeekEmpty feedingPlanWeekEmpty2=weekList.get( i);
										feedingPlanWeekEmpty2.setType("0");
										weekList.set(i, feedingPlanWeekEmpty2);
									}
									FeedingPlanWeekEmpty feedingPlanWeekEmpty2=new FeedingPlanWeekEmpty();
									// Labels are zero-padded to two digits: position 8 gives "W09"
									// and position 9 gives "W10".
									if(position<9){
										feedingPlanWeekEmpty2.setTime("W0"+(position+1));
									}else{
										feedingPlanWeekEmpty2.setTime("W"+(position+1));
									}
									feedingPlanWeekEmpty2.setType("0");
									feedingPlanWeekEmpty2.setChartOrBox("0");
									// 123456 in all three series marks an empty week. setSubmit
									// leaves such weeks out.
									feedingPlanWeekEmpty2.setValue( (float) 123456);
									feedingPlanWeekEmpty2.setMaleValue( (float) 123456);
									feedingPlanWeekEmpty2.setFaMaleValue( (float) 123456);
									feedingPlanWeekEmpty2.setSeparateAndMix(SeparateAndMix);
									feedingPlanWeekEmpty2.setMaleAndFeMale(MaleAndFeMale);
									// Inserting at the "+" position keeps "+" last. With W01–W07
									// and "+" at 7, the new W08 lands at 7 and "+" moves to 8.
									weekList.add(position,feedingPlanWeekEmpty2);
									// Appends the tapped entry to the shared chart list, so
									// SimpleChartView.data grows by one in step with weekList.
									SimpleChartView.data.add( feedingPlanWeekEmpty);
									ViewGroup.LayoutParams linearParams = feedingP_recycle_week.getLayoutParams();
									// Row width is x100 per entry minus x20, so the scroll range
									// widens with every week.
									int mywidth=getResources().getDimensionPixelSize( R.dimen.x100)*weekList.size()-getResources().getDimensionPixelSize( R.dimen.x20);
									linearParams.width = mywidth;
									feedingP_recycle_week.setLayoutParams( linearParams);
									weekAdapter.notifyDataSetChanged();
									// Scrolls to the right end so the new week and "+" are in
									// view.
									setScrollview();
								}else{
									Utils.MyToast(FeedingPlanActivity.this,getResources().getString( R.string.feeding_toast_100));
								}
							}else{
								// A week opens only after the week before it has a value in the
								// series being edited. This keeps the filled weeks contiguous from
								// W01.
								float setvalue=0;
								if(position>0){
									FeedingPlanWeekEmpty feedingPlanWeekEmptyLase=weekList.get( position-1);
									// Chooses the series as setDialog3 does. Mode "1" uses male or
									// female for split items and Value otherwise; "2" uses male,
									// "3" female and "4" Value.
									if(SeparateAndMix.equals( "1")){
										if(setValue()){
											if(MaleAndFeMale.equals( "1") ){
												setvalue=feedingPlanWeekEmptyLase.getMaleValue();
											}else{
												setvalue=feedingPlanWeekEmptyLase.getFaMaleValue();
											}
										}else{
											setvalue=feedingPlanWeekEmptyLase.getValue();
										}
									}else if(SeparateAndMix.equals( "2")){
										setvalue=feedingPlanWeekEmptyLase.getMaleValue();
									}else if(SeparateAndMix.equals( "3")){
										setvalue=feedingPlanWeekEmptyLase.getFaMaleValue();
									}else if(SeparateAndMix.equals( "4")){
										setvalue=feedingPlanWeekEmptyLase.getValue();
									}
									// The previous week still holds the empty marker, so the user
									// is asked to fill the weeks in order.
									if(setvalue==123456){
										Utils.MyToast(FeedingPlanActivity.this,getResources().getString( R.string.feeding_toast_order_input));
									}else{
										setDialog3( feedingPlanWeekEmpty , position);
									}
								}else{
									// The first week has no predecessor and always opens the
									// dialog.
									setDialog3( feedingPlanWeekEmpty , position);
								}

							}
						}
						break;
				}
			}
		});
		// Input-item tabs. Tapping one replaces the weeks on screen with that item's weeks.
		adapter = new FeedingPlanTypeAdapter(R.layout.list_feeding_plan_type,typeList,FeedingPlanActivity.this);
		feedingP_recycle_type.setAdapter( adapter);
		adapter.notifyDataSetChanged();
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager( this);
		linearLayoutManager.setOrientation( LinearLayoutManager.HORIZONTAL);
		feedingP_recycle_type.setLayoutManager( linearLayoutManager);
		adapter.setOnItemChildClickListener( new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick( BaseQuickAdapter adapter, View view, int position) {
				FeedingPlanTypeEmpty feedingPlanTypeEmpty=typeList.get( position);
				switch(view.getId()){
					case R.id.feeding_plan_type_button:
						// Template addresses "1"–"3" first require matching male and female week
						// counts. The current item's weeks may then be saved before the switch.
						if(address.equals( "1")||address.equals( "2")||address.equals( "3")){
							boolean isinput=setFemaleMaleSum();
							if(isinput){
								// Acts on the currently selected item (Animaltype "1") only once,
								// because of the break.
								for (int i=0;i<typeList.size();i++){
									FeedingPlanTypeEmpty feedingPlanTypeEmpty2=typeList.get( i);
									if(feedingPlanTypeEmpty2.getAnimaltype().equals("1")){
										// On a TempType "1" record not yet saved on this screen,
										// nothing is submitted and the tapped item loads directly.
										// Otherwise the current weeks are saved with ok code 3,
										// whose success handler loads the tapped item.
										if(TempType.equals( "1")){
											if(myvalue==0){
												getChildMessage(Id,feedingPlanTypeEmpty,position);
											}else{
												String submit=setSubmit();
												setSubmitHttp(submit,3,feedingPlanTypeEmpty,position);
											}
										}else{
											String submit=setSubmit();
											setSubmitHttp(submit,3,feedingPlanTypeEmpty,position);
										}
										break;
									}
								}
							}
						}else{
							// Plan addresses load the tapped item directly, without saving.
							getChildMessage(Id,feedingPlanTypeEmpty,position);
						}
						break;
				}
			}
		});
		// The variety request runs alongside the template request started above.
		setVarieties(FeedingPlanActivity.this);
		// Type "4" hides the variety row; type "5" also hides the breeding-type row.
		if(FeedOrVaccineOrDrug.equals( "4")){
			feeding_text4.setVisibility( View.GONE);
			feeding_varieties.setVisibility( View.GONE);
		}else if(FeedOrVaccineOrDrug.equals( "5")){
			feeding_text2.setVisibility( View.GONE);
			feeding_text2_lin.setVisibility( View.GONE);
			feeding_text4.setVisibility( View.GONE);
			feeding_varieties.setVisibility( View.GONE);
		}
	}
	/**
	 * Fetches the system templates of the current class and lists them in a picker. Picking one
	 * stores its Id, mode and phase and sets firstmode, so the next OK copies it. An empty list,
	 * or cancelling the picker, opens the info panel for a custom plan instead.
	 */
	public void GetPlanTempList(){
		try {
			JSONObject paramsObject=new JSONObject();
			paramsObject.put( "TempType","1");
			// TempClass mapping used by every request here: type "4" sends "3", "5" sends "2", and
			// anything else sends "1".
			if(FeedOrVaccineOrDrug.equals( "4")){
				paramsObject.put( "TempClass","3");
			}else if(FeedOrVaccineOrDrug.equals( "5")){
				paramsObject.put( "TempClass","2");
			}else{
				paramsObject.put( "TempClass","1");
			}

			String url= appUtils.URLKINGHOO5+"api/MasterData/GetFeedingPlanTempList";
			OkhttpUtil.okHttpPostJson( url , paramsObject.toString(), FeedingPlanActivity.this, new CallBackUtil.CallBackString() {
				@Override
				public void onFailure( Call call, Exception e) {
					MyLog.i("wang","饲喂系统模板接口调用失败" + e.toString());
					Utils.MyToast(FeedingPlanActivity.this,getResources().getString( R.string.network_error));
				}

				@Override
				public void onResponse( String response) {
					MyLog.i("wang","饲喂系统模板调用成功" + response);
					try {
						JSONObject jsonObject=new JSONObject(response);
						String code=jsonObject.getString( "Code");
						// "1000" is the only success code. Any other code shows the network-error
						// toast.
						if(code.equals( "1000")){
							systemList.clear();
							JSONArray array=jsonObject.getJSONArray( "Data");
							UsuallyEmpty usuallyEmpty;
							for (int i=0;i<array.length();i++){
								JSONObject jsonObject2=array.getJSONObject( i);
								String Id=jsonObject2.getString( "Id");
								String TempName=jsonObject2.getString( "TempName");
								String Phase=jsonObject2.getString( "Phase");
								String BreedingMethods=jsonObject2.getString( "BreedingMethods");
								usuallyEmpty=new UsuallyEmpty();
								usuallyEmpty.setId( Id);
								usuallyEmpty.setName( TempName);
								// Usually1 holds BreedingMethods and Usually2 holds Phase; both
								// are read back when a row is picked.
								usuallyEmpty.setUsually1( BreedingMethods);
								usuallyEmpty.setUsually2( Phase);
								systemList.add( usuallyEmpty);
							}
							if(systemList.size()!=0){
								DialogUsually.getDialogListH(new DialogUsually.HuiDiao() {
									@Override
									public void success(UsuallyListAdapter usuallyListAdapter,final Dialog mDialog , TextView feedingP_horizontal_usually_cancel, LinearLayout line) {
										usuallyListAdapter.setOnItemClickListener( new BaseQuickAdapter.OnItemClickListener() {
											@Override
											public void onItemClick( BaseQuickAdapter adapter, View view, int position) {
												UsuallyEmpty usuallyEmpty=systemList.get( position);
												try {
													feeding_alpha_layout.setVisibility( View.VISIBLE);
													feeding_alpha.setVisibility( View.VISIBLE);
													feeding_showimg.setImageResource( R.mipmap.feeding_rightimg);
													((TextView) FeedingPlanActivity.this.findViewById(R.id.feeding_showimg_word)).setText(R.string.icon_close);
													// Name and variety stay editable, while the mode and
													// stage buttons stay locked to the template's
													// values.
													setEnabled1( false);
													Id=usuallyEmpty.getId();
													firstmode=true;
													// Type "5" always uses mode "4"; other types take
													// the template's BreedingMethods.
													if(FeedOrVaccineOrDrug.equals( "5")){
														SeparateAndMix="4";
													}else{
														SeparateAndMix=usuallyEmpty.getUsually1();
													}
													stage=usuallyEmpty.getUsually2();
													// Redraws the mode and stage highlights for the
													// picked template.
													getStageMode();
												}catch (Exception e){

												}
												// The picker is dismissed even when reading the pick
												// threw.
												mDialog.dismiss();
											}
										});
										// The cancel text and divider are hidden. Cancelling the
										// dialog by back or an outside touch still opens the info
										// panel.
										feedingP_horizontal_usually_cancel.setVisibility( View.GONE);
										line.setVisibility( View.GONE);
										mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
											@Override
											public void onCancel( DialogInterface dialog) {
												MyLog.i("wang","对话框消失");
												feeding_alpha_layout.setVisibility( View.VISIBLE);
												feeding_alpha.setVisibility( View.VISIBLE);
												feeding_showimg.setImageResource( R.mipmap.feeding_rightimg);
												((TextView) FeedingPlanActivity.this.findViewById(R.id.feeding_showimg_word)).setText(R.string.icon_close);
											}
										});
									}
								}, FeedingPlanActivity.this,systemList,0);
							}else{
								// With no system templates, the info panel opens straight away.
								feeding_alpha_layout.setVisibility( View.VISIBLE);
								feeding_alpha.setVisibility( View.VISIBLE);
								feeding_showimg.setImageResource( R.mipmap.feeding_rightimg);
								((TextView) FeedingPlanActivity.this.findViewById(R.id.feeding_showimg_word)).setText(R.string.icon_close);
							}
						}else{
							Utils.MyToast(FeedingPlanActivity.this,getResources().getString( R.string.network_error));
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
	 * Loads a record's header and input items, then loads the weeks of the first item. type 0 also
	 * writes the record name into feeding_name; CopySystemPlanTemp passes 1 to keep the name it
	 * has already set.
	 */
	public void getMessage(final String planId,final int type){
		try {
			JSONObject paramsObject=new JSONObject();
			String url="";
			MyLog.i("wang","address:"+address);
			// Addresses "1"–"3" read templates by TempId; every other address reads a room plan by
			// PlanId.
			if(address.equals( "1")||address.equals( "2")||address.equals( "3")){
				paramsObject.put( "TempId",planId);
				url=appUtils.URLKINGHOO5+"api/MasterData/GetFeedingPlanTempIncludeInputItem";
			}else{
				paramsObject.put( "PlanId",planId);
				url=appUtils.URLKINGHOO5+"api/MasterData/GetSettingRoomProdPlanIncludeInputItem";
			}
			MyLog.i("wang","urlsssl:"+url);
			if(FeedOrVaccineOrDrug.equals( "4")){
				paramsObject.put( "TempClass","3");
			}else if(FeedOrVaccineOrDrug.equals( "5")){
				paramsObject.put( "TempClass","2");
			}else{
				paramsObject.put( "TempClass","1");
			}
			MyLog.i("wang","paramsmap:"+paramsObject.toString());
			MyLog.i("wang","urla111:"+url);
			OkhttpUtil.okHttpPostJson(url, paramsObject.toString(), FeedingPlanActivity.this, new CallBackUtil.CallBackString() {
				@Override
				public void onFailure(Call call, Exception e) {
					MyLog.i("wang","饲喂message接口调用失败" + e.toString());
					Utils.MyToast(FeedingPlanActivity.this,getResources().getString( R.string.network_error));
				}

				@Override
				public void onResponse( String response) {
					MyLog.i("wang","饲喂message调用成功" + response);
					try {
						JSONObject jsonObject=new JSONObject(response);
						String code=jsonObject.getString( "Code");
						if(code.equals( "1000")){
							weekList.clear();
							JSONObject jsonObject2=jsonObject.getJSONObject( "Data");
							JSONObject jsonObject3=jsonObject2.getJSONObject( "Template");
							String TempName;
							String SourcesOfInformation;
							// Templates supply the name, source text and Phase. Plans supply
							// SourceTempName and PoultryPhase and have no source text.
							if(address.equals( "1")||address.equals( "2")||address.equals( "3")){
								TempName=jsonObject3.getString("TempName");
								SourcesOfInformation=jsonObject3.getString("SourcesOfInformation");
								stage=jsonObject3.getString("Phase");
							}else{
								TempName=jsonObject3.getString("SourceTempName");
								stage=jsonObject3.getString("PoultryPhase");
								SourcesOfInformation="";
							}
							Id=jsonObject3.getString("Id");
							feedname=TempName;
							// org.json's getString turns a JSON null into the text "null", which
							// is blanked here.
							if(SourcesOfInformation.equals( "null")){
								SourcesOfInformation="";
							}
							feeding_watermark.setText( SourcesOfInformation);//水印
							VarietyId=jsonObject3.getString("VarietiesId");
							VarietyName=jsonObject3.getString("VarietiesName");
							feeding_varieties_name.setText(VarietyName);
							if(type==0){
								feeding_name.setText( TempName);//模板名称
							}
							// Type "5" always uses mode "4", matching the system-template pick.
							if(FeedOrVaccineOrDrug.equals( "5")){
								SeparateAndMix="4";
							}else{
								SeparateAndMix=jsonObject3.getString("BreedingMethods");
							}
							// Highlights the loaded mode and stage.
							getStageMode();
							typeList.clear();
							JSONArray jsonArray0=jsonObject2.getJSONArray( "InputItems");
							FeedingPlanTypeEmpty feedingPlanTypeEmpty;
							for (int i=0;i<jsonArray0.length();i++){
								JSONObject jsonObject1=jsonArray0.getJSONObject( i);
								String InputItemId=jsonObject1.getString("Id");//输入项目Id
								String InputItemName=jsonObject1.getString("Name");//输入项目名称
								double MinValue=jsonObject1.getDouble("MinValue");
								double MaxValue=jsonObject1.getDouble("MaxValue");
								String Unit=jsonObject1.getString("Unit");
								String describe=jsonObject1.getString("Describe");
								if(describe.equals( "null")){
									describe="";
								}
								String ItemType=jsonObject1.getString("ItemType");
								boolean IsInfo=jsonObject1.getBoolean("IsInfo");
								feedingPlanTypeEmpty=new FeedingPlanTypeEmpty();
								feedingPlanTypeEmpty.setId( InputItemId);
								feedingPlanTypeEmpty.setName( InputItemName);
								// IsInfo is stored through setDate.
								feedingPlanTypeEmpty.setDate( IsInfo);
								feedingPlanTypeEmpty.setMinValue( (float) MinValue);
								feedingPlanTypeEmpty.setMaxValue( (float) MaxValue);
								feedingPlanTypeEmpty.setUnit( Unit);
								feedingPlanTypeEmpty.setDescribe( describe);
								feedingPlanTypeEmpty.setItemType( ItemType);
								// All items start unselected; getChildMessage marks the one it
								// loads.
								feedingPlanTypeEmpty.setAnimaltype( "0");
								typeList.add( feedingPlanTypeEmpty);
							}
							// Only the first item's weeks are requested. With no items, weekList
							// stays empty from the clear above.
							if(typeList.size()>0){
								FeedingPlanTypeEmpty feedingPlanTypeEmpty2=typeList.get( 0);
								getChildMessage(Id,feedingPlanTypeEmpty2,0);
							}
							adapter.notifyDataSetChanged();
						}else{
							Utils.MyToast(FeedingPlanActivity.this,getResources().getString( R.string.network_error));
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
	 * Scrolls the week row to its right end. The target x is x54 plus x100 per week, which is
	 * beyond the content width, and HorizontalScrollView clamps it to the maximum. The scroll is
	 * posted 5 ms later so it comes after the width change set just before.
	 */
	private void setScrollview() {
		int mywidth=getResources().getDimensionPixelSize( R.dimen.x54)+getResources().getDimensionPixelSize( R.dimen.x100)*weekList.size();
		Handler handler = new Handler();
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				scroll2.scrollTo( mywidth,0);
			}
		};
		handler.postDelayed( runnable,5);
		weekAdapter.notifyDataSetChanged();
	}

	/**
	 * Single click handler for every view wired in init, dispatched by view id.
	 */
	View.OnClickListener onclick=new View.OnClickListener() {
		@Override
		public void onClick( View v) {
			switch(v.getId()){
				case R.id.feeding_back:
					// With no weeks shown there is nothing to save, so back closes at once.
					if(weekList.size()==0){
						finish();
					}else{
						// The save label on feeding_keep means edit mode, so leaving asks whether
						// to save. No closes without saving; yes validates and saves with ok code
						// 1, which closes the screen on success.
						if(feeding_keep.getText().toString().trim().equals( getResources().getString( R.string.add_farmer_custom_keep))){
							Utils.HuiDiao huiDiao=new Utils.HuiDiao() {
								@Override
								public void success( TextView no, TextView yes, final Dialog dialog) {
									no.setOnClickListener( new View.OnClickListener() {
										@Override
										public void onClick( View view) {
											dialog.dismiss();
											finish();

										}
									});
									yes.setOnClickListener( new View.OnClickListener() {
										@Override
										public void onClick( View view) {
											dialog.dismiss();
											FeedingPlanWeekEmpty feedingPlanWeekEmpty=weekList.get( 0);
											// Refuses to save when W01 has no value in any series.
											if(feedingPlanWeekEmpty.getValue()==123456&&feedingPlanWeekEmpty.getMaleValue()==123456&&feedingPlanWeekEmpty.getFaMaleValue()==123456){
												Utils.MyToast(FeedingPlanActivity.this,getResources().getString( R.string.feeding_toast_inputdate));
											}else{
												boolean isinput=setFemaleMaleSum();
												if(isinput){
													String submit=setSubmit();
													// setSubmit returns "" for an empty name, and then
													// no request is sent.
													if(!submit.equals("")){
														setSubmitHttp(submit,1,null,-1);
													}
												}
											}
										}
									});
									yes.setBackground( getResources().getDrawable(R.drawable.radius_blue_bottomright) );
								}
							};
							Utils.getDialogoutho( huiDiao,FeedingPlanActivity.this ,getResources().getString( R.string.chicken_tips)  , getResources().getString( R.string.feeding_dialog_keep) , getResources().getString( R.string.mydata_cancel) , getResources().getString( R.string.mydata_confirm) );
						}else{
							finish();
						}
					}
					break;
				case R.id.feeding_keep:
					// In edit mode the button saves. The name is required, W01 must hold a value
					// and the male and female counts must match; ok code 0 then turns the screen
					// read-only.
					if(feeding_keep.getText().toString().trim().equals( getResources().getString( R.string.add_farmer_custom_keep))){
						if(feeding_name.getText().toString().trim().equals( "")){
							Utils.MyToast(FeedingPlanActivity.this,getResources().getString( R.string.feeding_toast_createmode));
						}else{
							FeedingPlanWeekEmpty feedingPlanWeekEmpty=weekList.get( 0);
							if(feedingPlanWeekEmpty.getValue()==123456&&feedingPlanWeekEmpty.getMaleValue()==123456&&feedingPlanWeekEmpty.getFaMaleValue()==123456){
								Utils.MyToast(FeedingPlanActivity.this,getResources().getString( R.string.feeding_toast_inputdate));
							}else{
								boolean isinput=setFemaleMaleSum();
								if(isinput){
									String submit=setSubmit();
									setSubmitHttp(submit,0,null,-1);
								}
							}
						}
					}else{
						// Read-only TempType "1" records enter copy mode. firstmode is set and the
						// name cleared, so OK copies record Id under a new name.
						if(TempType.equals( "1")){
							feeding_alpha_layout.setVisibility( View.VISIBLE);
							feeding_alpha.setVisibility( View.VISIBLE);
							feeding_showimg.setImageResource( R.mipmap.feeding_rightimg);
							((TextView) FeedingPlanActivity.this.findViewById(R.id.feeding_showimg_word)).setText(R.string.icon_close);
							setEnabled1( false);
							firstmode=true;
							feeding_name.setText( "");
						}else{
							feeding_keep.setText( getResources().getString( R.string.add_farmer_custom_keep));
							editOrLook="1";
							setEnabled1( false);
						}
					}
					// Redraws the week buttons so they follow the new edit state.
					weekAdapter.notifyDataSetChanged();
					break;
				case R.id.feeding_separate:
					// Each mode button sets SeparateAndMix and highlights itself; the other three
					// get the plain background.
					SeparateAndMix="1";
					feeding_separate.setTextColor(getResources().getColor(R.color.mywhite));
					feeding_separate.setBackground( getResources().getDrawable(R.drawable.radius_feeding_button) );
					feeding_separate2.setTextColor(getResources().getColor(R.color.mywhitetwo));
					feeding_separate2.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
					feeding_blend.setTextColor(getResources().getColor(R.color.mywhitetwo));
					feeding_blend.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
					feeding_blend2.setTextColor(getResources().getColor(R.color.mywhitetwo));
					feeding_blend2.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
					closekeyboard();
					break;
				case R.id.feeding_separate2:
					SeparateAndMix="4";
					feeding_separate2.setTextColor(getResources().getColor(R.color.mywhite));
					feeding_separate2.setBackground( getResources().getDrawable(R.drawable.radius_feeding_button) );
					feeding_separate.setTextColor(getResources().getColor(R.color.mywhitetwo));
					feeding_separate.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
					feeding_blend.setTextColor(getResources().getColor(R.color.mywhitetwo));
					feeding_blend.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
					feeding_blend2.setTextColor(getResources().getColor(R.color.mywhitetwo));
					feeding_blend2.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
					closekeyboard();
					break;
				case R.id.feeding_blend:
					SeparateAndMix="2";
					feeding_blend.setTextColor(getResources().getColor(R.color.mywhite));
					feeding_blend.setBackground( getResources().getDrawable(R.drawable.radius_feeding_button) );
					feeding_separate.setTextColor(getResources().getColor(R.color.mywhitetwo));
					feeding_separate.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
					feeding_separate2.setTextColor(getResources().getColor(R.color.mywhitetwo));
					feeding_separate2.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
					feeding_blend2.setTextColor(getResources().getColor(R.color.mywhitetwo));
					feeding_blend2.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
					// Mode "2" also resets the stage to "1" and highlights that button.
					stage="1";
					feeding_child.setTextColor(getResources().getColor(R.color.mywhite));
					feeding_child.setBackground( getResources().getDrawable(R.drawable.radius_feeding_button) );
					feeding_grow.setTextColor(getResources().getColor(R.color.mywhitetwo));
					feeding_grow.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
					feeding_laying.setTextColor(getResources().getColor(R.color.mywhitetwo));
					feeding_laying.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
					break;
				case R.id.feeding_blend2:
					SeparateAndMix="3";
					feeding_blend2.setTextColor(getResources().getColor(R.color.mywhite));
					feeding_blend2.setBackground( getResources().getDrawable(R.drawable.radius_feeding_button) );
					feeding_separate.setTextColor(getResources().getColor(R.color.mywhitetwo));
					feeding_separate.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
					feeding_separate2.setTextColor(getResources().getColor(R.color.mywhitetwo));
					feeding_separate2.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
					feeding_blend.setTextColor(getResources().getColor(R.color.mywhitetwo));
					feeding_blend.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
					break;
				case R.id.feeding_grow:
					stage="2";
					feeding_child.setTextColor(getResources().getColor(R.color.mywhitetwo));
					feeding_child.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
					feeding_grow.setTextColor(getResources().getColor(R.color.mywhite));
					feeding_grow.setBackground( getResources().getDrawable(R.drawable.radius_feeding_button) );
					feeding_laying.setTextColor(getResources().getColor(R.color.mywhitetwo));
					feeding_laying.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
					closekeyboard();
					break;
				case R.id.feeding_child:
					stage="1";
					feeding_child.setTextColor(getResources().getColor(R.color.mywhite));
					feeding_child.setBackground( getResources().getDrawable(R.drawable.radius_feeding_button) );
					feeding_grow.setTextColor(getResources().getColor(R.color.mywhitetwo));
					feeding_grow.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
					feeding_laying.setTextColor(getResources().getColor(R.color.mywhitetwo));
					feeding_laying.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
					closekeyboard();
					break;
				case R.id.feeding_laying:
					// The laying stage cannot be chosen in mode "2", so the tap is ignored.
					if(!SeparateAndMix.equals( "2")){
						stage="3";
						feeding_child.setTextColor(getResources().getColor(R.color.mywhitetwo));
						feeding_child.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
						feeding_grow.setTextColor(getResources().getColor(R.color.mywhitetwo));
						feeding_grow.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
						feeding_laying.setTextColor(getResources().getColor(R.color.mywhite));
						feeding_laying.setBackground( getResources().getDrawable(R.drawable.radius_feeding_button) );
						closekeyboard();
					}
					break;
				case R.id.feeding_showimg:
					// On TempType "1" records the toggle relocks the fields and restores the
					// loaded name.
					if(TempType.equals( "1")){
						setEnabled( false);
						feeding_name.setText( feedname);
					}

					// Toggles the info panel and swaps the arrow image and icon text with it.
					if(feeding_alpha_layout.getVisibility()!= View.VISIBLE){
						feeding_alpha_layout.setVisibility( View.VISIBLE);
						feeding_alpha.setVisibility( View.VISIBLE);
						feeding_showimg.setImageResource( R.mipmap.feeding_rightimg);
						((TextView) FeedingPlanActivity.this.findViewById(R.id.feeding_showimg_word)).setText(R.string.icon_close);
					}else{
						feeding_alpha_layout.setVisibility( View.GONE);
						feeding_alpha.setVisibility( View.GONE);
						feeding_showimg.setImageResource( R.mipmap.feeding_leftimg);
						((TextView) FeedingPlanActivity.this.findViewById(R.id.feeding_showimg_word)).setText(R.string.icon_info);
					}
					break;
				case R.id.feeding_varieties:
					// Shows the varieties in a drop-down under the row, offset by x25. A pick sets
					// VarietyId and VarietyName.
					if(varietieslist.size()!=0){
						FeedingPopWindow floatWindow = new FeedingPopWindow( FeedingPlanActivity.this , varietieslist);
						final int offsetX = feeding_varieties. getResources().getDimensionPixelOffset( R.dimen.x25);
						PopupWindowCompat.showAsDropDown(floatWindow,  feeding_varieties, offsetX,0, Gravity.START);
						floatWindow.setOnmyinput( new FeedingPopWindow.ProvinceInput() {
							@Override
							public void onInput( UsuallyEmpty usuallyEmpty) {
								try {
									VarietyId=usuallyEmpty.getId();
									VarietyName=usuallyEmpty.getName();
									feeding_varieties_name.setText(VarietyName);
								}catch (Exception e){

								}
							}
						});
					}else{
						Utils.MyToast(FeedingPlanActivity.this,getResources().getString( R.string.data_empty));
					}

					break;
				case R.id.feedingP_recycle_male:
					MaleAndFeMale="1";
					feedingP_recycle_male.setBackgroundResource( R.drawable.radius_blue_left);
					feedingP_recycle_male.setTextColor(getResources().getColor(R.color.mywhite));
					feedingP_recycle_famale.setBackgroundResource( R.drawable.radius_blue_right);
					feedingP_recycle_famale.setTextColor(getResources().getColor(R.color.myblue));
					// The chart reads these statics, so they are updated before the week buttons
					// redraw.
					SimpleChartView.MaleAndFeMale=MaleAndFeMale;
					SimpleChartView.SeparateAndMix=SeparateAndMix;
					// Each week entry carries the chosen sex so its button can show the matching
					// value.
					for (int i=0;i<weekList.size();i++){
						FeedingPlanWeekEmpty feedingPlanWeekEmpty=weekList.get( i);
						feedingPlanWeekEmpty.setMaleAndFeMale(MaleAndFeMale);
						weekList.set(i,feedingPlanWeekEmpty);
					}
					weekAdapter.notifyDataSetChanged();

					closekeyboard();
					break;
				case R.id.feedingP_recycle_famale:
					MaleAndFeMale="2";
					feedingP_recycle_male.setBackgroundResource( R.drawable.radius_blue_left2);
					feedingP_recycle_male.setTextColor(getResources().getColor(R.color.myblue));
					feedingP_recycle_famale.setBackgroundResource( R.drawable.radius_blue_right2);
					feedingP_recycle_famale.setTextColor(getResources().getColor(R.color.mywhite));
					SimpleChartView.MaleAndFeMale=MaleAndFeMale;
					SimpleChartView.SeparateAndMix=SeparateAndMix;
					for (int i=0;i<weekList.size();i++){
						FeedingPlanWeekEmpty feedingPlanWeekEmpty=weekList.get( i);
						feedingPlanWeekEmpty.setMaleAndFeMale(MaleAndFeMale);
						weekList.set(i,feedingPlanWeekEmpty);
					}
					weekAdapter.notifyDataSetChanged();
					closekeyboard();
					break;
				case R.id.feedingP_cancel:
					// Cancel only hides the panel; choices made in it stay as they are.
					feeding_alpha_layout.setVisibility( View.GONE);
					feeding_alpha.setVisibility( View.GONE);
					feeding_showimg.setImageResource( R.mipmap.feeding_leftimg);
					((TextView) FeedingPlanActivity.this.findViewById(R.id.feeding_showimg_word)).setText(R.string.icon_info);
					break;
				case R.id.feedingP_ok:
					if(feeding_name.getText().toString().trim().equals( "")){
						Utils.MyToast(FeedingPlanActivity.this,getResources().getString( R.string.feeding_toast_modename));
					}else if(feeding_varieties_name.getText().toString().trim().equals( "")&&FeedOrVaccineOrDrug.equals( "0")){
						Utils.MyToast(FeedingPlanActivity.this,getResources().getString( R.string.manage_toast_varieties));
					} else{
						// After a system template is picked, OK copies it under the typed name.
						// Otherwise OK closes the panel and, if no weeks exist yet, lists the
						// input items for the chosen stage.
						if(firstmode){
							CopySystemPlanTemp(Id,feeding_name.getText().toString().trim());
						}else{
							feeding_alpha_layout.setVisibility( View.GONE);
							feeding_alpha.setVisibility( View.GONE);
							feeding_showimg.setImageResource( R.mipmap.feeding_leftimg);
							((TextView) FeedingPlanActivity.this.findViewById(R.id.feeding_showimg_word)).setText(R.string.icon_info);
							if(weekList.size()==0){
								getMessage2(stage);
							}
							setEnabled1( false);
						}
					}
					break;
				case R.id.feeding_application:
					// With no weeks, Apply opens TungManageActivity directly with the current Id,
					// variety, stage and mode, provided IsEnable is "true".
					if(weekList.size()==0){
						if(IsEnable.equals( "true")){
							Intent intent=new Intent();
							intent.setClass(FeedingPlanActivity.this,TungManageActivity.class);
							intent.putExtra( "farmerid",farmerid);
							intent.putExtra( "modeid",Id);
							intent.putExtra( "farmername",farmername);
							intent.putExtra( "VarietyId",VarietyId);
							intent.putExtra( "Phase",stage);
							intent.putExtra( "BreedingMethods",SeparateAndMix);
							intent.putExtra( "FeedOrVaccineOrDrug",FeedOrVaccineOrDrug);
							intent.putExtra( "inputtype","3");
							startActivity(intent);
						}else{
							Utils.MyToast(FeedingPlanActivity.this,getString( R.string.planlist_toast_IsEnable));
						}
					}else{
						// In edit mode Apply first asks to save. Yes saves with ok code 2, which
						// opens TungManageActivity after success; no only closes the dialog.
						if(feeding_keep.getText().toString().trim().equals( getResources().getString( R.string.add_farmer_custom_keep))){
							Utils.HuiDiao huiDiao=new Utils.HuiDiao() {
								@Override
								public void success( TextView no, TextView yes, final Dialog dialog) {
									no.setOnClickListener( new View.OnClickListener() {
										@Override
										public void onClick( View view) {
											dialog.dismiss();
										}
									});
									yes.setOnClickListener( new View.OnClickListener() {
										@Override
										public void onClick( View view) {
											dialog.dismiss();
											FeedingPlanWeekEmpty feedingPlanWeekEmpty=weekList.get( 0);
											if(feedingPlanWeekEmpty.getValue()==123456&&feedingPlanWeekEmpty.getMaleValue()==123456&&feedingPlanWeekEmpty.getFaMaleValue()==123456){
												Utils.MyToast(FeedingPlanActivity.this,getResources().getString( R.string.feeding_toast_inputdate));
											}else{
												boolean isinput=setFemaleMaleSum();
												if(isinput){
													String submit=setSubmit();
													setSubmitHttp(submit,2,null,-1);
												}
											}
										}
									});
									yes.setBackground( getResources().getDrawable(R.drawable.radius_blue_bottomright) );
								}
							};
							Utils.getDialogoutho( huiDiao,FeedingPlanActivity.this ,getResources().getString( R.string.chicken_tips)  , getResources().getString( R.string.feeding_dialog_keep) , getResources().getString( R.string.mydata_cancel) , getResources().getString( R.string.mydata_confirm) );
						}else{
							// In read-only mode the record is applied as it stands.
							if(IsEnable.equals( "true")) {
								Intent intent = new Intent();
								intent.setClass( FeedingPlanActivity.this, TungManageActivity.class );
								intent.putExtra( "farmerid", farmerid );
								intent.putExtra( "modeid", Id );
								intent.putExtra( "farmername", farmername );
								intent.putExtra( "VarietyId", VarietyId );
								intent.putExtra( "Phase", stage );
								intent.putExtra( "BreedingMethods", SeparateAndMix );
								intent.putExtra( "FeedOrVaccineOrDrug", FeedOrVaccineOrDrug );
								intent.putExtra( "inputtype", "3" );
								startActivity( intent );
							}else{
								Utils.MyToast(FeedingPlanActivity.this,getString( R.string.planlist_toast_IsEnable));
							}
						}
					}
					break;
			}
		}
	};

	/**
	 * Loads the weekly values of one input item. typeIndex is that item's index in typeList. TempId
	 * is sent as TempId in template mode and as PlanId otherwise.
	 */
	public void getChildMessage(final String TempId, final FeedingPlanTypeEmpty plantypeEmpty, final int typeIndex) {
	    try {

			MyLog.i("wang","TempId:"+TempId+"   "+plantypeEmpty.getId());
			JSONObject paramsObject=new JSONObject();
			String url="";
			// Address "1" keeps the keep and Apply buttons. "2" and "3" use the same template
			// request but hide both buttons.
			if(address.equals( "1")){
				paramsObject.put( "TempId",TempId);
				paramsObject.put( "InputItemId",plantypeEmpty.getId());
				url= appUtils.URLKINGHOO5+"api/MasterData/WeekPlanTempByInputItem";
			}else if(address.equals( "2")||address.equals( "3")){
				paramsObject.put( "TempId",TempId);
				paramsObject.put( "InputItemId",plantypeEmpty.getId());
				url= appUtils.URLKINGHOO5+"api/MasterData/WeekPlanTempByInputItem";
				feeding_keep.setVisibility( View.GONE);
				feeding_application.setVisibility( View.GONE);
			}else{
				// Plans use one endpoint per class: type "4", type "5", or the production-plan
				// endpoint for the rest.
				paramsObject.put( "PlanId",TempId);
				paramsObject.put( "InputItemId",plantypeEmpty.getId());
				if(FeedOrVaccineOrDrug.equals( "4")){
					url= appUtils.URLKINGHOO5+"api/MasterData/GetSettingRoomEconomicsPlanWeeksByInputItem";
				}else  if(FeedOrVaccineOrDrug.equals( "5")){
					url= appUtils.URLKINGHOO5+"api/MasterData/GetSettingRoomCircumstancesPlanWeeksByInputItem";
				}else {
					url= appUtils.URLKINGHOO5+"api/MasterData/GetSettingRoomProdPlanWeeksByInputItem";
				}

				feeding_keep.setVisibility( View.GONE);
				feeding_application.setVisibility( View.GONE);
			}
			MyLog.i("wang","url1aaa:"+url);
			OkhttpUtil.okHttpPostJson( url, paramsObject.toString(), FeedingPlanActivity.this, new CallBackUtil.CallBackString() {
				@Override
				public void onFailure( Call call, Exception e) {
					MyLog.i("wang","饲喂子message接口调用失败" + e.toString());
					Utils.MyToast(FeedingPlanActivity.this,getResources().getString( R.string.network_error));
				}

				@Override
				public void onResponse( String response) {
					MyLog.i( "wang", "饲喂子message调用成功" + response );
					try {
						JSONObject jsonObject=new JSONObject(response);
						String code=jsonObject.getString( "Code");
						if(code.equals( "1000")){
							// Tells the chart which item it is drawing.
							cView.MyInputItemId=plantypeEmpty.getId();
							JSONArray jsonArray=jsonObject.getJSONArray( "Data");
							// Sizes the week row from the row count. Fewer than 7 rows give 8
							// slots (W01–W07 plus "+"); otherwise rows + 1, so 10 rows give
							// W01–W10 and "+". getWeek also loads this item's axis and bounds.
							if(jsonArray.length()<7){
								getWeek(plantypeEmpty,8);
							}else{
								getWeek(plantypeEmpty,jsonArray.length()+1);
							}
							FeedingPlanWeekEmpty feedingPlanWeekEmpty;
							// Each row replaces the empty slot at its own index, so rows are taken
							// in week order from W01. The row's WeekNo becomes the label.
							for (int i=0;i<jsonArray.length();i++){
								JSONObject jsonObject1=jsonArray.getJSONObject( i);
								String TempIdIII=jsonObject1.getString("TempId");//模版Id
								String WeekNo=jsonObject1.getString("WeekNo");//周龄（W01,W02，W03.......W20，W21）
								String InputItemId=jsonObject1.getString("InputItemId");//输入项目Id
								String InputItemName=jsonObject1.getString("InputItemName");//输入项目名称
								String Value=jsonObject1.getString("Value");
								// JSON null becomes the empty marker 123456 before parsing.
								if(Value.equals( "null")) {
									Value="123456";
								}
								String MaleValue=jsonObject1.getString("MaleValue");
								if(MaleValue.equals( "null")) {
									MaleValue="123456";
								}
								String FemaleValue=jsonObject1.getString("FemaleValue");
								if(FemaleValue.equals( "null")) {
									FemaleValue="123456";
								}
								MyLog.i("wang","Values:"+Value+"   "+MaleValue+"   "+FemaleValue);
								// Rounds to the item's precision: ids 9, 10, 16 and 26 to one
								// decimal, 12 and 18 to two, and 11 and 17 truncated to whole
								// numbers. The marker keeps its value through either helper.
								if(plantypeEmpty.getId().equals( "9")||plantypeEmpty.getId().equals( "10")||plantypeEmpty.getId().equals( "16")||plantypeEmpty.getId().equals( "26")){
									Value=setvalue(Value,1);
									MaleValue=setvalue(MaleValue,1);
									FemaleValue=setvalue(FemaleValue,1);
								}else  if(plantypeEmpty.getId().equals( "12")||plantypeEmpty.getId().equals( "18")){
									Value=setvalue(Value,2);
									MaleValue=setvalue(MaleValue,2);
									FemaleValue=setvalue(FemaleValue,2);
								}else { if(plantypeEmpty.getId().equals( "11")||plantypeEmpty.getId().equals( "17")){
									Value=setvalue2(Value);
									MaleValue=setvalue2(MaleValue);
									FemaleValue=setvalue2(FemaleValue);
								}}
								String OrgId=jsonObject1.getString("OrgId");
								feedingPlanWeekEmpty=new FeedingPlanWeekEmpty();
								feedingPlanWeekEmpty.setTime( WeekNo );
								feedingPlanWeekEmpty.setType("0");
								feedingPlanWeekEmpty.setChartOrBox("0");
								FeedingPlanActivity.this.InputItemId=InputItemId;
								FeedingPlanActivity.this.InputItemName=InputItemName;
								feedingPlanWeekEmpty.setValue(Float.parseFloat(Value));
								feedingPlanWeekEmpty.setMaleValue(Float.parseFloat(MaleValue));
								feedingPlanWeekEmpty.setFaMaleValue(Float.parseFloat(FemaleValue));
								feedingPlanWeekEmpty.setSeparateAndMix(SeparateAndMix);
								feedingPlanWeekEmpty.setMaleAndFeMale(MaleAndFeMale);
								weekList.set(i,feedingPlanWeekEmpty);
								// The chart list changes at the same index, so the chart stays
								// aligned with the buttons.
								SimpleChartView.data.set(i,feedingPlanWeekEmpty);
							}
							weekAdapter.notifyDataSetChanged();
							// The male/female switch appears only in mode "1" and only for the
							// split items 1, 2, 3, 4, 5, 13, 15 and 23.
							if(SeparateAndMix.equals( "1")){
								if(plantypeEmpty.getId().equals( "1")||plantypeEmpty.getId().equals( "2")||plantypeEmpty.getId().equals( "3")||plantypeEmpty.getId().equals( "4")||plantypeEmpty.getId().equals( "5")||plantypeEmpty.getId().equals( "13")||plantypeEmpty.getId().equals( "15")||plantypeEmpty.getId().equals( "23")){
									feedingP_recycle_male.setVisibility( View.VISIBLE);
									feedingP_recycle_famale.setVisibility( View.VISIBLE);
									MyLog.i("wang","运行了显示1");
								}else{
									feedingP_recycle_male.setVisibility( View.GONE);
									feedingP_recycle_famale.setVisibility( View.GONE);
								}
							}else{
								feedingP_recycle_male.setVisibility( View.GONE);
								feedingP_recycle_famale.setVisibility( View.GONE);
							}
							// Each load starts on the male series, and the switch colours are
							// reset to match.
							MaleAndFeMale=1+"";
							cView.MaleAndFeMale=1+"";
							feedingP_recycle_male.setBackgroundResource( R.drawable.radius_blue_left);
							feedingP_recycle_male.setTextColor(getResources().getColor(R.color.mywhite));
							feedingP_recycle_famale.setBackgroundResource( R.drawable.radius_blue_right);
							feedingP_recycle_famale.setTextColor(getResources().getColor(R.color.myblue));
							InputItemId=plantypeEmpty.getId();
							InputItemName=plantypeEmpty.getName();
							// Selection is exclusive: every item is cleared, then the loaded item
							// is marked at typeIndex. setValue() reads this mark, so
							// cView.valuetype is computed afterwards.
							for (int i=0;i<typeList.size();i++){
								FeedingPlanTypeEmpty feedingPlanTypeEmpty=typeList.get( i);
								feedingPlanTypeEmpty.setAnimaltype( "0");
								typeList.set( i,feedingPlanTypeEmpty );
							}
							plantypeEmpty.setAnimaltype( "1");
							typeList.set( typeIndex , plantypeEmpty );
							cView.valuetype=setValue();
							adapter.notifyDataSetChanged();
							// Shows the unit label and description under the chart.
							feeding_company.setText( "("+getResources().getString( R.string.police_company)+plantypeEmpty.getUnit()+")"+plantypeEmpty.getDescribe());
							// With no rows, mode "1" shows the switch for split items and mode "4"
							// hides it.
							if(jsonArray.length()==0){
								MyLog.i("wang","lastempty1:"+SeparateAndMix+"   "+ editOrLook+"   "+plantypeEmpty.getId());
								if(plantypeEmpty.getId().equals( "1")||plantypeEmpty.getId().equals( "2")||plantypeEmpty.getId().equals( "3")||plantypeEmpty.getId().equals( "4")||plantypeEmpty.getId().equals( "5")||plantypeEmpty.getId().equals( "13")||plantypeEmpty.getId().equals( "15")||plantypeEmpty.getId().equals( "23")){
									if(SeparateAndMix.equals( "1")){
										feedingP_recycle_male.setVisibility( View.VISIBLE);
										feedingP_recycle_famale.setVisibility( View.VISIBLE);
										MyLog.i("wang","运行了显示2");
									}else  if(SeparateAndMix.equals( "4")){
										feedingP_recycle_male.setVisibility( View.GONE);
										feedingP_recycle_famale.setVisibility( View.GONE);
									}
								}
							}
						}else{
							// A non-success code still shows 8 empty slots for the item. The tab
							// selection and MaleAndFeMale are left as they were.
							getWeek(plantypeEmpty,8);
							if(plantypeEmpty.getId().equals( "1")||plantypeEmpty.getId().equals( "2")||plantypeEmpty.getId().equals( "3")||plantypeEmpty.getId().equals( "4")||plantypeEmpty.getId().equals( "5")||plantypeEmpty.getId().equals( "13")||plantypeEmpty.getId().equals( "15")||plantypeEmpty.getId().equals( "23")){
								if(SeparateAndMix.equals( "1")){
									feedingP_recycle_male.setVisibility( View.VISIBLE);
									feedingP_recycle_famale.setVisibility( View.VISIBLE);
									MyLog.i("wang","运行了显示3");
								}else  if(SeparateAndMix.equals( "4")){
									feedingP_recycle_male.setVisibility( View.GONE);
									feedingP_recycle_famale.setVisibility( View.GONE);
								}
							}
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
	 * Rounds a numeric text half-up to point decimals; text that Utils.isNum does not rate 1 or 2
	 * is returned unchanged. Going through Float.toString rounds "2.05" with 1 place to "2.1",
	 * whereas the float's exact binary value lies just below 2.05 and would round to 2.0.
	 */
	private String setvalue(String value , int point) {
		String value2=value;
		if(Utils.isNum(value)==2||Utils.isNum(value)==1){
			BigDecimal bigDecimal=new BigDecimal(Float.toString(Float.parseFloat(value)));
			float Valuefloat=bigDecimal.setScale( point, BigDecimal.ROUND_HALF_UP).floatValue();
			value2=Valuefloat+"";
		}
		return value2;
	}
	/**
	 * Truncates toward zero: "7.9" gives "7" and "-7.9" gives "-7".
	 */
	private String setvalue2(String value ) {
		String value2=value;
		if(Utils.isNum(value)==2||Utils.isNum(value)==1){
			value2=((int)Float.parseFloat(value))+"";
		}
		return value2;
	}
	/**
	 * Rewrites the field's text at the selected item's precision, using the same id groups as
	 * getChildMessage. Other items keep the text as typed.
	 */
	private void setTextValue(TextView dialog3_feeding_add) {
		String mystr=dialog3_feeding_add.getText().toString().trim();
		if(InputItemId.equals( "9")||InputItemId.equals( "10")||InputItemId.equals( "16")||InputItemId.equals( "26")){
			mystr=setvalue(mystr,1);
		}else  if(InputItemId.equals( "12")||InputItemId.equals( "18")){
			mystr=setvalue(mystr,2);
		}else { if(InputItemId.equals( "11")||InputItemId.equals( "17")){
			mystr=setvalue2(mystr);
		}}
		dialog3_feeding_add.setText(mystr);
	}

	/**
	 * Copies system template tempId into a personal template named TempName with the chosen
	 * variety, then reloads the copy for editing.
	 */
	public void CopySystemPlanTemp(String tempId, final String TempName){
		try {
			JSONObject paramsObject=new JSONObject();
			paramsObject.put( "TempId",tempId);//系統模版id
			paramsObject.put( "TempName",TempName);// 个人模板名称
			paramsObject.put( "VarietiesId",VarietyId);//品种id
			paramsObject.put( "VarietiesName",VarietyName);//品种名称
			paramsObject.put( "UserName",MyTabbar.getUserName(FeedingPlanActivity.this));//用户名
			String url= appUtils.URLKINGHOO5+"api/MasterData/CopySystemPlanTemp";
			OkhttpUtil.okHttpPostJson( url , paramsObject.toString(), FeedingPlanActivity.this, new CallBackUtil.CallBackString() {
				@Override
				public void onFailure( Call call, Exception e) {
					MyLog.i("wang","CopySystemPlanTemp接口调用失败" + e.toString());
					Utils.MyToast(FeedingPlanActivity.this,getResources().getString( R.string.network_error));
				}

				@Override
				public void onResponse( String response) {
					MyLog.i("wang","CopySystemPlanTemp调用成功" + response);
					try {
						JSONObject jsonObject=new JSONObject(response);
						String code=jsonObject.getString( "Code");
						if(code.equals( "1000")){
							JSONObject jsonArray=jsonObject.getJSONObject( "Data");
							feeding_alpha_layout.setVisibility( View.GONE);
							feeding_alpha.setVisibility( View.GONE);
							feeding_showimg.setImageResource( R.mipmap.feeding_leftimg);
							((TextView) FeedingPlanActivity.this.findViewById(R.id.feeding_showimg_word)).setText(R.string.icon_info);
							// With firstmode cleared, the next OK only closes the panel.
							firstmode=false;
							Id=jsonArray.getString( "Id" );
							// Counting the copy makes later saves send the new Id instead of "0".
							myvalue++;
							setEnabled1( false);
							feeding_name.setText( TempName );
							feeding_keep.setText( getResources().getString( R.string.add_farmer_custom_keep));
							editOrLook="1";
							// type 1 keeps the name set just above instead of the server's name.
							getMessage(Id,1);
							feeding_application.setVisibility( View.VISIBLE);
							Utils.MyToast(FeedingPlanActivity.this,getResources().getString( R.string.feeding_copy_copy_success));
							weekAdapter.notifyDataSetChanged();
						}else{
							Utils.MyToast(FeedingPlanActivity.this,getResources().getString( R.string.network_error));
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
	 * Custom-plan path. It lists the input items for stage and class, selects the first and builds
	 * 8 empty weeks for it; no weeks come from the server.
	 */
	public void getMessage2(String stage) {
		// typeList is emptied before the request, so it stays empty if the request fails.
		typeList.clear();
		try {
			JSONObject paramsObject=new JSONObject();
			paramsObject.put( "PlanDataType",stage);//1: 育雏期 2：育成期 3：产蛋期
			if( FeedOrVaccineOrDrug.equals( "4")){
				paramsObject.put( "TempClass","3");
			}else if(FeedOrVaccineOrDrug.equals( "5")){
				paramsObject.put( "TempClass","2");
			}else{
				paramsObject.put( "TempClass","1");
			}

			String url= appUtils.URLKINGHOO5+"api/MasterData/GetInputItemList";
			OkhttpUtil.okHttpPostJson( url , paramsObject.toString(), FeedingPlanActivity.this, new CallBackUtil.CallBackString() {
				@Override
				public void onFailure( Call call, Exception e) {
					MyLog.i("wang","GetInputItemList接口调用失败" + e.toString());
					Utils.MyToast(FeedingPlanActivity.this,getResources().getString( R.string.network_error));
				}

				@Override
				public void onResponse( String response) {
					MyLog.i("wang","GetInputItemList接口调用成功" + response);
					try {
						JSONObject jsonObject=new JSONObject(response);
						String code=jsonObject.getString( "Code");
						if(code.equals( "1000")){
							JSONArray jsonArray=jsonObject.getJSONArray( "Data");
							for (int i=0;i<jsonArray.length();i++){
								JSONObject jsonObject1=jsonArray.getJSONObject( i);
								String InputItemId=jsonObject1.getString("Id");//输入项目Id
								String InputItemName=jsonObject1.getString("Name");//输入项目名称
								double MinValue=jsonObject1.getDouble("MinValue");
								double MaxValue=jsonObject1.getDouble("MaxValue");
								String Unit=jsonObject1.getString("Unit");
								String describe=jsonObject1.getString("Describe");
								if(describe.equals( "null")){
									describe="";
								}
								String ItemType=jsonObject1.getString("ItemType");
								FeedingPlanTypeEmpty feedingPlanTypeEmpty=new FeedingPlanTypeEmpty();
								feedingPlanTypeEmpty.setId( InputItemId);
								feedingPlanTypeEmpty.setName( InputItemName);
								feedingPlanTypeEmpty.setMinValue( (float) MinValue);
								feedingPlanTypeEmpty.setMaxValue( (float) MaxValue);
								feedingPlanTypeEmpty.setUnit( Unit);
								feedingPlanTypeEmpty.setDescribe( describe);
								feedingPlanTypeEmpty.setItemType( ItemType);
								feedingPlanTypeEmpty.setAnimaltype( "0");
								// Only the first item is selected, and only its unit, bounds and
								// switch visibility are applied.
								if(i==0){
									feedingPlanTypeEmpty.setAnimaltype( "1");
									FeedingPlanActivity.this.InputItemId =feedingPlanTypeEmpty.getId();
									FeedingPlanActivity.this.InputItemName=feedingPlanTypeEmpty.getName();
									feeding_company.setText( "("+getResources().getString( R.string.police_company)+feedingPlanTypeEmpty.getUnit()+")"+describe);
									if(SeparateAndMix.equals( "1")){
										// Type "5" never shows the switch, even in mode "1".
										if( FeedOrVaccineOrDrug.equals( "5")){
											feedingP_recycle_male.setVisibility( View.GONE);
											feedingP_recycle_famale.setVisibility( View.GONE);
										}else{
											feedingP_recycle_male.setVisibility( View.VISIBLE);
											feedingP_recycle_famale.setVisibility( View.VISIBLE);
										}
										MyLog.i("wang","运行了显示4");
									}else{
										feedingP_recycle_male.setVisibility( View.GONE);
										feedingP_recycle_famale.setVisibility( View.GONE);
									}
									// Builds W01–W07 plus "+", all empty, using this item's
									// bounds.
									getWeek(feedingPlanTypeEmpty,8);
								}
								typeList.add( feedingPlanTypeEmpty);
								// Recomputed after each add. From the first add onward it reflects
								// the first item, which is the one selected.
								SimpleChartView.valuetype=setValue();
							}
							adapter.notifyDataSetChanged();
						}else{
							Utils.MyToast(FeedingPlanActivity.this,getResources().getString( R.string.network_error));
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
	 * Posts the JSON from setSubmit and, on code "1000", stores the returned Id and continues by
	 * ok. 0 turns the screen read-only; 1 closes it; 2 turns it read-only and opens
	 * TungManageActivity if IsEnable is "true"; 3 loads feedingPlanTypeEmpty at position through
	 * getChildMessage. feedingPlanTypeEmpty and position are used only for 3.
	 */
	public void setSubmitHttp(String submit , final int ok, final FeedingPlanTypeEmpty feedingPlanTypeEmpty,final int position){
		MyLog.i("wang","submit:"+submit);
		try {
			String url= appUtils.URLKINGHOO5+"api/MasterData/FeedingPlanTempAddOrModify";
			OkhttpUtil.okHttpPostJson( url , submit, FeedingPlanActivity.this, new CallBackUtil.CallBackString() {
				@Override
				public void onFailure( Call call, Exception e) {
					MyLog.i("wang","饲喂接口调用失败" + e.toString());
					Utils.MyToast(FeedingPlanActivity.this,getResources().getString( R.string.network_error));
				}

				@Override
				public void onResponse( String response) {
					MyLog.i("wang","饲喂调用成功" + response);
					try {
						JSONObject jsonObject=new JSONObject(response);
						String code=jsonObject.getString( "Code");
						if(code.equals( "1000")){
							JSONObject jsonObject2=jsonObject.getJSONObject( "Data");
							Id=jsonObject2.getString( "Id" );
							// myvalue only grows for codes 0 and 2, but the TempType "2" set below
							// makes setSubmit send Id after any save.
							if(ok==0){
								setEnabled(  false);
								myvalue++;
								editOrLook="0";
								feeding_keep.setText( getResources().getString( R.string.see_farmer_edit));
								Utils.MyToast(FeedingPlanActivity.this, getResources().getString( R.string.add_farmer_custom_keepsubmit));
								MyLog.i("wang","运行了点击1");
							}else if(ok==1){
								Utils.MyToast(FeedingPlanActivity.this, getResources().getString( R.string.add_farmer_custom_keepsubmit));
								finish();
								MyLog.i("wang","运行了点击2");
							}else if(ok==2){
								myvalue++;
								editOrLook="0";
								feeding_keep.setText( getResources().getString( R.string.see_farmer_edit));
								if(IsEnable.equals( "true")){
									Intent intent=new Intent();
									intent.setClass(FeedingPlanActivity.this,TungManageActivity.class);
									intent.putExtra( "farmerid",farmerid);
									intent.putExtra( "modeid",Id);
									intent.putExtra( "farmername",farmername);
									intent.putExtra( "VarietyId",VarietyId);
									intent.putExtra( "Phase",stage);
									intent.putExtra( "BreedingMethods",SeparateAndMix);
									intent.putExtra( "FeedOrVaccineOrDrug",FeedOrVaccineOrDrug);
									intent.putExtra( "inputtype","3");
									startActivity(intent);
								}else{
									editOrLook="0";
									feeding_keep.setText( getResources().getString( R.string.see_farmer_edit));
									Utils.MyToast(FeedingPlanActivity.this,getString( R.string.planlist_toast_IsEnable));
								}
								MyLog.i("wang","运行了点击3");
							}else if(ok==3){
								getChildMessage(Id,feedingPlanTypeEmpty,position);
								MyLog.i("wang","运行了点击4");
							}
							// After any success the record exists on the server, so TempType "2"
							// makes setSubmit send the returned Id from now on.
							TempType="2";
							weekAdapter.notifyDataSetChanged();
						}else{
							Utils.MyToast(FeedingPlanActivity.this,getResources().getString( R.string.network_error));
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
	 * Serialises the selected item's weeks into the body for FeedingPlanTempAddOrModify. It
	 * returns "" with a toast when the name is empty, and also returns "" if building the JSON
	 * throws.
	 */
	private String setSubmit() {
		MyLog.i("wang","baocun:"+feeding_name.getText().toString().trim());
		String submiit="";
		if(feeding_name.getText().toString().trim().equals( "") ){
			Utils.MyToast(FeedingPlanActivity.this,getResources().getString(R.string.basic_mode_name));
		}else {
			try {
				JSONObject paramsObject=new JSONObject();
				// For TempType "0" and "1" it sends Id "0" until this screen has saved or copied
				// once (myvalue > 0), and the current Id after that.
				if(TempType.equals( "0")||TempType.equals( "1")){
					if(myvalue==0){
						paramsObject.put( "Id","0");
					}else{
						paramsObject.put( "Id",Id);
					}
				}else{
					paramsObject.put( "Id",Id);
				}
				paramsObject.put( "TempName",feeding_name.getText().toString().trim());
				paramsObject.put( "Phase",stage);
				paramsObject.put( "OrgId", MyTabbar.getOrgId(FeedingPlanActivity.this));
				JSONArray jsonArray=new JSONArray();//输入项
				// Only the item on screen is sent. Other items are saved by their own submits,
				// such as the ok-3 save when the tab changes.
				jsonArray.put( InputItemId );
				paramsObject.put( "InputItemIds",jsonArray);
				paramsObject.put( "LastUpdateName",MyTabbar.getUserName(FeedingPlanActivity.this));
				// Class-specific fields. Type "0" sends the variety and the mode; "4" sends
				// variety "-1" but the mode; "5" sends "-1" for both; other types send neither.
				if(FeedOrVaccineOrDrug.equals( "0")){
					paramsObject.put( "TempClass",1+"");
					paramsObject.put( "VarietiesId",VarietyId);//品种id
					paramsObject.put( "VarietiesName",VarietyName);
					paramsObject.put( "BreedingMethods",SeparateAndMix);
				}else if(FeedOrVaccineOrDrug.equals( "4")){
					paramsObject.put( "TempClass",3+"");
					paramsObject.put( "VarietiesId","-1");//品种id
					paramsObject.put( "VarietiesName","");
					paramsObject.put( "BreedingMethods",SeparateAndMix);
				}else if(FeedOrVaccineOrDrug.equals( "5")){
					paramsObject.put( "TempClass",2+"");
					paramsObject.put( "VarietiesId","-1");//品种id
					paramsObject.put( "VarietiesName","");
					paramsObject.put( "BreedingMethods","-1");
				}

				JSONArray jsonArray2=new JSONArray();
				JSONObject jsonObject;
				FeedingPlanWeekEmpty feedingPlanWeekEmpty;
				// size()-1 skips the trailing "+" slot.
				for (int i=0;i<weekList.size()-1;i++){
					feedingPlanWeekEmpty=weekList.get( i);
					jsonObject=new JSONObject();
					if(TempType.equals( "0")||TempType.equals( "1")){
						if(myvalue==0){
							jsonObject.put( "TempId","0");
						}else{
							jsonObject.put( "TempId",Id);
						}
					}else{
						jsonObject.put( "TempId",Id);
					}
					jsonObject.put( "WeekNo",feedingPlanWeekEmpty.getTime());//周龄（W01,W02，W03.......W20，W21）
					// IsSplit is true only in mode "1" for an item that setValue() reports as
					// split.
					if(SeparateAndMix.equals( "1")){
						if(setValue()){
							jsonObject.put( "IsSplit",true);//是否分离
						}else{
							jsonObject.put( "IsSplit",false);//是否分离
						}
					}else{
						jsonObject.put( "IsSplit",false);//是否分离
					}
					jsonObject.put( "InputItemId",InputItemId);//输入项目Id
					jsonObject.put( "InputItemName",InputItemName);//输入项目名称
					// The marker becomes put(null), which in org.json removes the key, so an empty
					// series is left out of the row.
					if(feedingPlanWeekEmpty.getValue()==123456){
						jsonObject.put( "Value",null);
					}else{
						jsonObject.put( "Value",feedingPlanWeekEmpty.getValue());
					}
					if(feedingPlanWeekEmpty.getMaleValue()==123456){
						jsonObject.put( "MaleValue",null);
					}else{
						jsonObject.put( "MaleValue",feedingPlanWeekEmpty.getMaleValue());
					}
					if(feedingPlanWeekEmpty.getFaMaleValue()==123456){
						jsonObject.put( "FemaleValue",null);
					}else{
						jsonObject.put( "FemaleValue",feedingPlanWeekEmpty.getFaMaleValue());
					}
					jsonObject.put( "OrgId",MyTabbar.getOrgId(FeedingPlanActivity.this));
					// A week empty in all three series is dropped completely; e.g. an empty W05
					// sends no row.
					if(!(feedingPlanWeekEmpty.getValue()==123456&&feedingPlanWeekEmpty.getMaleValue()==123456&&feedingPlanWeekEmpty.getFaMaleValue()==123456)){
						jsonArray2.put( jsonObject);
					}
				}
				paramsObject.put( "WeekPlans",jsonArray2);
				submiit= paramsObject.toString();
				MyLog.i("wang","array:"+paramsObject.toString());
			} catch (Exception e) {
			}
		}
		return submiit;
	}

	/**
	 * Opens the value editor for the week at position, prefilled with its value in the series the
	 * current mode edits. Minus and plus step by the item's precision within Ymin and Ymax. OK
	 * writes the value into the same entry in weekList and in the chart list.
	 */
	private void setDialog3(final FeedingPlanWeekEmpty plantydzzeEmpty, final int position) {
		final LinearLayout linearLayout;
		linearLayout= (LinearLayout) LayoutInflater.from(FeedingPlanActivity.this).inflate(R.layout.dialog_feeding_value, null);
		final Dialog zhiding_dialog = new Dialog(FeedingPlanActivity.this, R.style.dialogfeed);
		zhiding_dialog.setCancelable(true);
		zhiding_dialog.setCanceledOnTouchOutside(true);
		zhiding_dialog.setContentView(linearLayout);
		int width= Utils.getWidth(FeedingPlanActivity.this);
		int height= Utils.getHeight(FeedingPlanActivity.this);
		int zhuangtai= Utils.getZhuangTai(FeedingPlanActivity.this);
		int x80=getResources().getDimensionPixelSize( R.dimen.x80 );
		ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
		// The dialog content spans the full screen width.
		layoutParams.width = width;
		linearLayout.setLayoutParams(layoutParams);
		zhiding_dialog.show();
		LinearLayout dialog3_feeding_delete= (LinearLayout) zhiding_dialog.findViewById(R.id.dialog3_feeding_delete);
		final EditText dialog3_feeding_value= zhiding_dialog.findViewById(R.id.dialog3_feeding_value);
		TextView dialog3_feeding_add= (TextView) zhiding_dialog.findViewById(R.id.dialog3_feeding_add);
		TextView dialog3_feeding_no= (TextView) zhiding_dialog.findViewById(R.id.dialog3_feeding_no);
		TextView dialog3_feeding_yes= (TextView) zhiding_dialog.findViewById(R.id.dialog3_feeding_yes);
		// An empty cell borrows the previous week's value through laseValue, so the user adjusts
		// from it rather than typing from nothing.
		if(SeparateAndMix.equals( "1")){
			if(setValue()){
				if(MaleAndFeMale.equals( "1") ){
					if(plantydzzeEmpty.getMaleValue()==123456){
						dialog3_feeding_value.setText(laseValue(position));
					}else{
						dialog3_feeding_value.setText(plantydzzeEmpty.getMaleValue()+"");
					}
				}else{
					if(plantydzzeEmpty.getFaMaleValue()==123456){
						dialog3_feeding_value.setText(laseValue(position));
					}else{
						dialog3_feeding_value.setText(plantydzzeEmpty.getFaMaleValue()+"");
					}
				}
			}else{
				if(plantydzzeEmpty.getValue()==123456){
					dialog3_feeding_value.setText(laseValue(position));
				}else{
					dialog3_feeding_value.setText(plantydzzeEmpty.getValue()+"");
				}
			}
		}else if(SeparateAndMix.equals( "2")){
			if(plantydzzeEmpty.getMaleValue()==123456){
				dialog3_feeding_value.setText(laseValue(position));
			}else{
				dialog3_feeding_value.setText(plantydzzeEmpty.getMaleValue()+"");
			}
		}else if(SeparateAndMix.equals( "3")){
			if(plantydzzeEmpty.getFaMaleValue()==123456){
				dialog3_feeding_value.setText(laseValue(position));
			}else{
				dialog3_feeding_value.setText(plantydzzeEmpty.getFaMaleValue()+"");
			}
		}else if(SeparateAndMix.equals( "4")){
			if(plantydzzeEmpty.getValue()==123456){
				dialog3_feeding_value.setText(laseValue(position));
			}else{
				dialog3_feeding_value.setText(plantydzzeEmpty.getValue()+"");
			}
		}
		// Rounds the prefilled text to the item's decimals.
		setTextValue(dialog3_feeding_value);//设置小数位数

		dialog3_feeding_delete.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v) {
				if(dialog3_feeding_value.getText().toString().trim().equals( "") ){
					Utils.MyToast(FeedingPlanActivity.this,getResources().getString( R.string.feeding_toast_inputvalue));
				}else{
					float mystart=Float.parseFloat(dialog3_feeding_value.getText().toString().trim());
					BigDecimal startValue = null;
					// The step depends on the item: 0.1 for ids 9, 10, 16, 26, 5 and 8; 0.01 for
					// 12 and 18 and for types "4"/"5"; 1 otherwise. The step is taken only if the
					// result stays above 0, so on a 0.01-step item 0.05 becomes 0.04 but 0.01
					// stays as it is.
					if( InputItemId.equals( "9")||InputItemId.equals( "10")||InputItemId.equals( "16")||InputItemId.equals( "26")){
						if(mystart-0.1 >0){
							startValue=BigDecimal.valueOf(mystart-0.1f);
						}
					}else if(InputItemId.equals( "12")||InputItemId.equals( "18")){
						if(mystart-0.01 >0){
							startValue=BigDecimal.valueOf(mystart-0.01f);
						}
					}else { if(InputItemId.equals( "11")||InputItemId.equals( "17")){
						if(mystart-1 >0){
							startValue=BigDecimal.valueOf(mystart-1f);
						}
					}else if(InputItemId.equals( "5" )||InputItemId.equals( "8" )){
						if(mystart-0.1 >0){
							startValue=BigDecimal.valueOf(mystart-0.1f);
						}
					} else if(FeedOrVaccineOrDrug.equals( "4" )||FeedOrVaccineOrDrug.equals( "5" )){
						if(mystart-0.01 >0){
							startValue=BigDecimal.valueOf(mystart-0.01f);
						}
					}else{
						if(mystart-1 >0){
							startValue=BigDecimal.valueOf(mystart-1f);
						}
					}}

					if(startValue!=null){
						MyLog.i("wang","运行了未null");
						MyLog.i("wang","startValue:"+startValue+"   "+Ymin);
						// Rounding to 5 places removes float widening: 0.5 − 0.1 widens to
						// 0.4000000059604645 and becomes 0.4. The result is then checked against
						// Ymin.
						float value=startValue.setScale(5, BigDecimal.ROUND_HALF_UP).floatValue();
						if(value>=Ymin){
							dialog3_feeding_value.setText(value+"");
							setTextValue(dialog3_feeding_value);//设置小数位数
							dialog3_feeding_value.setSelection(dialog3_feeding_value.length());
						}else{
							Utils.MyToast(FeedingPlanActivity.this,getResources().getString( R.string.feeding_toast_minvalue)+Ymin);
						}
					}

				}
			}
		} );
		dialog3_feeding_add.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v) {
				if(dialog3_feeding_value.getText().toString().trim().equals( "") ){
					Utils.MyToast(FeedingPlanActivity.this,getResources().getString( R.string.feeding_toast_inputvalue));
				}else{
					float mystart=Float.parseFloat(dialog3_feeding_value.getText().toString().trim());
					// add is the default step of 1, used when no item rule matches.
					double add=mystart+1;
					BigDecimal startValue= BigDecimal.valueOf(add);
					float value =0.0f;
					if(InputItemId.equals( "9")||InputItemId.equals( "10")||InputItemId.equals( "16")||InputItemId.equals( "26")){
						 // setScale(5, 4): 4 is BigDecimal.ROUND_HALF_UP.
						 value=BigDecimal.valueOf(mystart+0.1f).setScale(5, 4).floatValue();
					}else if(InputItemId.equals( "12")||InputItemId.equals( "18")){
						value=BigDecimal.valueOf(mystart+0.01f).setScale(5, 4).floatValue();
					}else{ if(InputItemId.equals( "11")||InputItemId.equals( "17")){
						value=BigDecimal.valueOf(mystart+1f).setScale(5, 4).floatValue();
					} else if(InputItemId.equals( "5")||InputItemId.equals( "8")){
						value=BigDecimal.valueOf(mystart+0.1f).setScale(5, 4).floatValue();
					}else if(FeedOrVaccineOrDrug.equals( "4" )||FeedOrVaccineOrDrug.equals( "5" )){
						value=BigDecimal.valueOf(mystart+0.01f).setScale(5, 4).floatValue();
					}
					 else{
						 value=startValue.setScale(5, 4).floatValue();
					}}
					// An increment past Ymax is refused with a toast that shows the limit.
					if(value<=Ymax){
						dialog3_feeding_value.setText(value+"");
						setTextValue(dialog3_feeding_value);//设置小数位数
						dialog3_feeding_value.setSelection(dialog3_feeding_value.length());
					}else{
						Utils.MyToast(FeedingPlanActivity.this,getResources().getString( R.string.feeding_toast_maxvalue)+Ymax);
					}
				}
			}
		} );
		dialog3_feeding_no.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v) {
				zhiding_dialog.dismiss();
			}
		} );
		dialog3_feeding_yes.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v) {
				// Refusing an empty value while the next week has data keeps the filled weeks
				// contiguous.
				boolean isdelete=getIsDelete(position,dialog3_feeding_value.getText().toString().trim());
				if(isdelete){
					Utils.MyToast(FeedingPlanActivity.this,getResources().getString( R.string.feeding_toast_nullvalue));
				}else{
					// An empty field stores the marker 123456, which clears the week; any other
					// text is rounded to 5 places.
					float value=BigDecimal.valueOf(dialog3_feeding_value.getText().toString().trim().equals("")?123456:Float.parseFloat(dialog3_feeding_value.getText().toString().trim())).setScale(5, BigDecimal.ROUND_HALF_UP).floatValue();
					// Values below Ymin are refused. The marker is large, so a clear passes this
					// check unless Ymin exceeds 123456.
					if(Ymin>value){
						Utils.MyToast(FeedingPlanActivity.this,getResources().getString( R.string.feeding_toast_minvalue));
					}else{
						if(SeparateAndMix.equals( "1")){
							if(setValue()){
								if(MaleAndFeMale.equals( "1") ){
									plantydzzeEmpty.setMaleValue(value);
								}else{
									plantydzzeEmpty.setFaMaleValue(value);
								}
							}else{
								plantydzzeEmpty.setValue(value);
							}
						}else if(SeparateAndMix.equals( "2")){
							plantydzzeEmpty.setMaleValue(value);
						}else if(SeparateAndMix.equals( "3")){
							plantydzzeEmpty.setFaMaleValue(value);
						}else if(SeparateAndMix.equals( "4")){
							plantydzzeEmpty.setValue(value);
						}
						// The entry object was already changed above; it is written back at
						// position in both lists.
						weekList.set(position,plantydzzeEmpty);
						cView.data.set(position,plantydzzeEmpty);
						zhiding_dialog.dismiss();
					}
				}
			}
		} );


		// Trims each edit to the item's decimal places and to Ymax by removing the last character.
		dialog3_feeding_value.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged( CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged( final CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					MyLog.i("wang","ssss:"+s+"   "+Ymin+"   "+Ymax);

					if(!s.toString().equals( "" )){
						int len=s.length();
						int dot=s.toString().indexOf( "." );
						// limit the number of decimal places per input item
						if(InputItemId.equals( "9")||InputItemId.equals( "10")||InputItemId.equals( "16")||InputItemId.equals( "26")){
							// One decimal for ids 9, 10, 16 and 26. "1.23" has length 4 and its
							// dot at 1; since 4 − 2 > 1, the "3" is dropped.
							if(dot>=0 && s.toString().length()-2>dot){
								int deletes=len-1;
								s.delete(deletes , len);
							}
						}else if(InputItemId.equals( "12")||InputItemId.equals( "18")){
							if(dot>=0 && s.toString().length()-3>dot){
								int deletes=len-1;
								s.delete(deletes , len);
							}
						}else { if(InputItemId.equals( "11")||InputItemId.equals( "17")){
							// Whole numbers for ids 11 and 17: while a dot is present, the last
							// character is removed.
							if(dot>=0){
								int deletes=len-1;
								MyLog.i("wang","deletes:3"+s+"   "+len);
								s.delete(deletes-0 , len);
							}
						}else{
							// All other items allow two decimals.
							if(dot>=0 &&s.toString().length()-3 >dot){
								int deletes=len-1;
							s.delete(deletes , len);
						}}}


						// A value above Ymax loses its last character: with Ymax 100, typing
						// "1005" leaves "100". Deleting inside afterTextChanged fires the watcher
						// again on the shorter text. Text that does not parse, such as ".", is
						// left alone by the catch.
						if(Float.parseFloat(s.toString().trim())>Ymax){
							int deletes=len-1;
							s.delete(deletes , len);
						}
					}
				}catch (Exception e){

				}
			}
		});
		// Tapping the field opens MyKeyBoardView for this week and dialog; its confirm arrives in
		// activityInput.
		dialog3_feeding_value.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick( View v) {
				MyKeyBoardView myKeyBoardView=new MyKeyBoardView(FeedingPlanActivity.this,dialog3_feeding_value,position,plantydzzeEmpty ,
						zhiding_dialog);
				myKeyBoardView.setOnmyinput(activityInput);
			}
		});

	}

	/**
	 * Returns true when an empty value must be refused: mystr is empty and the week after
	 * myposition holds a value in the active series. A non-empty value returns false, and so does
	 * an empty one whose next week is empty.
	 */
	private boolean getIsDelete(int myposition, String mystr) {
		boolean isdelete=true;
		if(mystr.equals("")){
			// myposition+1 exists because an editable week is always followed by at least the "+"
			// slot.
			FeedingPlanWeekEmpty feedingPlanWeekEmpty=weekList.get( myposition+1);
			float setvalue=0;
			if(SeparateAndMix.equals( "1")){
				if(setValue()){
					if(MaleAndFeMale.equals( "1") ){
						setvalue=feedingPlanWeekEmpty.getMaleValue();
					}else{
						setvalue=feedingPlanWeekEmpty.getFaMaleValue();
					}
				}else{
					setvalue=feedingPlanWeekEmpty.getValue();
				}
			}else if(SeparateAndMix.equals( "2")){
				setvalue=feedingPlanWeekEmpty.getMaleValue();
			}else if(SeparateAndMix.equals( "3")){
				setvalue=feedingPlanWeekEmpty.getFaMaleValue();
			}else if(SeparateAndMix.equals( "4")){
				setvalue=feedingPlanWeekEmpty.getValue();
			}
			if(setvalue==123456){
				isdelete=false;
			}
		}else{
			isdelete=false;
		}
		return isdelete;
	}

	/**
	 * Returns the previous week's value in the active series as text, e.g. "12.5", or "" for the
	 * first week. The week tap opens the dialog only when that previous value is set.
	 */
	private String laseValue(int i) {
		String mystring="";
		if(i==0){
			mystring="";
		}else{
			FeedingPlanWeekEmpty feedingPlanWeekEmpty=weekList.get( i-1 );
			float value=0;
			if(SeparateAndMix.equals( "1")){
				if(setValue()){
					if(MaleAndFeMale.equals( "1") ){
						value=feedingPlanWeekEmpty.getMaleValue();
					}else{
						value=feedingPlanWeekEmpty.getFaMaleValue();
					}
				}else{
					value=feedingPlanWeekEmpty.getValue();
				}
			}else if(SeparateAndMix.equals( "2")){
				value=feedingPlanWeekEmpty.getMaleValue();
			}else if(SeparateAndMix.equals( "3")){
				value=feedingPlanWeekEmpty.getFaMaleValue();
			}else if(SeparateAndMix.equals( "4")){
				value=feedingPlanWeekEmpty.getValue();
			}
			mystring=value+"";
		}
		return mystring;
	}

	/**
	 * Confirm callback from MyKeyBoardView. It applies the same checks and series choice as the
	 * dialog's OK, then dismisses the dialog it was given.
	 */
	MyKeyBoardView.MyKeyBoardOk   activityInput= new MyKeyBoardView.MyKeyBoardOk() {
		@Override
		public void onInput( int position, EditText view, FeedingPlanWeekEmpty plantydzzeEmpty, Dialog dialog) {
			MyLog.i("wang","点击了关闭");
			boolean isdelete=getIsDelete( position , view.getText().toString().trim() );
			if(isdelete){
				Utils.MyToast(FeedingPlanActivity.this,getResources().getString( R.string.feeding_toast_nullvalue));
			}else{
				float value=BigDecimal.valueOf( view.getText().toString().trim().equals( "" ) ? 123456 : Float.parseFloat( view.getText().toString().trim() ) ).setScale( 5 , BigDecimal.ROUND_HALF_UP ).floatValue();
				if(Ymin>value){
					Utils.MyToast(FeedingPlanActivity.this,getResources().getString( R.string.feeding_toast_minvalue));
				}else{
					if(SeparateAndMix.equals( "1" )){
						if(setValue()){
							if(MaleAndFeMale.equals( "1" )){
								plantydzzeEmpty.setMaleValue( value );
							}else{
								plantydzzeEmpty.setFaMaleValue( value );
							}
						}else{
							plantydzzeEmpty.setValue( value );
						}
					}else if(SeparateAndMix.equals( "2" )){
						plantydzzeEmpty.setMaleValue( value );
					}else if(SeparateAndMix.equals( "3" )){
						plantydzzeEmpty.setFaMaleValue( value );
					}else if(SeparateAndMix.equals( "4" )){
						plantydzzeEmpty.setValue( value );
					}
					weekList.set( position , plantydzzeEmpty );
					cView.data.set( position , plantydzzeEmpty );
					dialog.dismiss();
				}
			}
		}
	};

	/**
	 * Resets weekList and the shared chart data to mysize empty entries, W01 onward, with the last
	 * entry labelled "+". It also derives the Y axis from plantypeEmpty's bounds. Callers that
	 * fill rows afterwards need mysize to be at least rows + 1.
	 */
	private void getWeek(FeedingPlanTypeEmpty plantypeEmpty, int mysize) {
		MyLog.i("wang","我运行了周");
		weekList.clear();
		cView.data.clear();
		// setScale(2, 4): 4 is BigDecimal.ROUND_HALF_UP.
		Ymax= BigDecimal.valueOf(plantypeEmpty.getMaxValue()).setScale(2, 4).floatValue();
		Ymin=plantypeEmpty.getMinValue();
		// The axis top is Ymax × 6/5, and five labels sit at equal steps above Ymin. With Ymin 0
		// and Ymax 100 the top is 120 and the labels read 20, 40, 60, 80, 100; with Ymin 10 they
		// read 28, 47, 65, 83, 102. The bottom label is Ymin truncated to an int.
		feeding_ytext5.setText(((int)Ymin)+"");
		feeding_ytext4.setText(getDecimaTwo((Ymax/5*6-Ymin)/6*1+Ymin));
		feeding_ytext3.setText(getDecimaTwo((Ymax/5*6-Ymin)/6*2+Ymin));
		feeding_ytext2.setText(getDecimaTwo((Ymax/5*6-Ymin)/6*3+Ymin));
		feeding_ytext1.setText(getDecimaTwo((Ymax/5*6-Ymin)/6*4+Ymin));
		feeding_ytext0.setText(getDecimaTwo((Ymax/5*6-Ymin)/6*5+Ymin));

		FeedingPlanWeekEmpty feedingPlanWeekEmpty;
		for (int i=0;i<mysize;i++){
			feedingPlanWeekEmpty=new FeedingPlanWeekEmpty();
			if(i<9){
				feedingPlanWeekEmpty.setTime( "W0"+(i+1) );
			}else{
				feedingPlanWeekEmpty.setTime( "W"+(i+1) );
			}
			feedingPlanWeekEmpty.setChartOrBox( "0" );
			feedingPlanWeekEmpty.setValue( (float) 123456 );
			feedingPlanWeekEmpty.setMaleValue( (float) 123456 );
			feedingPlanWeekEmpty.setFaMaleValue( (float) 123456 );
			// The last slot is relabelled "+", so mysize 8 gives W01–W07 and "+".
			if(i==mysize-1){
				feedingPlanWeekEmpty.setTime( "+" );
			}
			feedingPlanWeekEmpty.setType( "0" );
			feedingPlanWeekEmpty.setSeparateAndMix(SeparateAndMix);
			feedingPlanWeekEmpty.setMaleAndFeMale(MaleAndFeMale);
			weekList.add(feedingPlanWeekEmpty);
			SimpleChartView.data.add( feedingPlanWeekEmpty);
			// The empty-state image is hidden once any week exists.
			if(weekList.size()>0){
				feeding_null2.setVisibility( View.GONE);
			}
			 if(MyTabbar.getLanguage( FeedingPlanActivity.this ).equals( "zh-CN" )){
				feeding_null2.setImageResource( R.mipmap.feeding_null2);
			}else{
				feeding_null2.setImageResource( R.mipmap.feeding_null2_en);
			}
		}

		LinearLayout.LayoutParams linearParams =new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Same width formula as the week insert: x100 per entry minus x20.
		int mywidth=getResources().getDimensionPixelSize( R.dimen.x100)*weekList.size()-getResources().getDimensionPixelSize( R.dimen.x20);
		linearParams.width = mywidth;
		feedingP_recycle_week.setLayoutParams( linearParams);
		feeding_y_coordinate.setVisibility( View.VISIBLE);
		if(FeedOrVaccineOrDrug.equals( "4")){
			feeding_company.setVisibility( View.GONE);
		}else{
			feeding_company.setVisibility( View.VISIBLE);
		}
		LinearLayout.LayoutParams linearParams2 =(LinearLayout.LayoutParams) scroll2.getLayoutParams();
		linearParams2.setMargins( getResources().getDimensionPixelSize( R.dimen.x80 ), 0, getResources().getDimensionPixelSize( R.dimen.x30 ), getResources().getDimensionPixelSize( R.dimen.x30 ) );
		scroll2.setLayoutParams( linearParams2);
		cView.setVisibility( View.VISIBLE);
		// The chart uses the same top and bottom as the axis labels.
		cView.mMax=Ymax/5*6;
		cView.mMin=Ymin;
		cView.SeparateAndMix=SeparateAndMix;
		cView.MaleAndFeMale=MaleAndFeMale;
		weekAdapter.notifyDataSetChanged();
	}

	/**
	 * Formats an axis label: one decimal, half-up, for type "4"; a half-up integer otherwise.
	 * 101.67 gives "101.7" or "102".
	 */
	private String getDecimaTwo(float value) {
		BigDecimal bigDecimal=BigDecimal.valueOf(value);
		String decimal="";
		if(FeedOrVaccineOrDrug.equals( "4")){
			float Valuefloat=bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
			decimal=Valuefloat+"";
		}else{
			int Valueint=bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
			decimal=Valueint+"";
		}
		return decimal;
	}

	/**
	 * Panel state for choosing a new template. Name and variety follow !alphaStatus, the mode and
	 * stage buttons follow alphaStatus, and cancel/OK are shown. Every call passes false, which
	 * unlocks name and variety and locks the buttons.
	 */
	private void setEnabled1( boolean alphaStatus) {
		feeding_name.setEnabled( !alphaStatus);
		feeding_varieties.setEnabled( !alphaStatus);
		feeding_separate.setEnabled( alphaStatus);
		feeding_separate2.setEnabled( alphaStatus);
		feeding_blend.setEnabled( alphaStatus);
		feeding_blend2.setEnabled( alphaStatus);
		feeding_child.setEnabled( alphaStatus);
		feeding_grow.setEnabled( alphaStatus);
		feeding_laying.setEnabled( alphaStatus);
		feedingP_cancel.setVisibility( View.VISIBLE);
		feedingP_ok.setVisibility( View.VISIBLE);
	}

	/**
	 * Locks or unlocks every panel field together and hides cancel/OK. It is called with false for
	 * read-only screens and after saving.
	 */
	private void setEnabled( boolean alphaStatus) {
		feeding_name.setEnabled( alphaStatus);
		feeding_separate.setEnabled( alphaStatus);
		feeding_separate2.setEnabled( alphaStatus);
		feeding_blend.setEnabled( alphaStatus);
		feeding_blend2.setEnabled( alphaStatus);
		feeding_grow.setEnabled( alphaStatus);
		feeding_child.setEnabled( alphaStatus);
		feeding_laying.setEnabled( alphaStatus);
		feeding_varieties.setEnabled( alphaStatus);
		feedingP_cancel.setVisibility( View.GONE);
		feedingP_ok.setVisibility( View.GONE);
	}

	/**
	 * Redraws the mode and stage highlights from SeparateAndMix and stage once they come from
	 * server data. An unknown code leaves its buttons as they are.
	 */
	private void getStageMode( ) {
		if(SeparateAndMix.equals( "1")){
			feeding_separate.setTextColor(getResources().getColor(R.color.mywhite));
			feeding_separate.setBackground( getResources().getDrawable(R.drawable.radius_feeding_button) );
			feeding_separate2.setTextColor(getResources().getColor(R.color.mywhitetwo));
			feeding_separate2.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
			feeding_blend.setTextColor(getResources().getColor(R.color.mywhitetwo));
			feeding_blend.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
			feeding_blend2.setTextColor(getResources().getColor(R.color.mywhitetwo));
			feeding_blend2.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
		}else if(SeparateAndMix.equals( "2")){
			feeding_blend.setTextColor(getResources().getColor(R.color.mywhite));
			feeding_blend.setBackground( getResources().getDrawable(R.drawable.radius_feeding_button) );
			feeding_separate.setTextColor(getResources().getColor(R.color.mywhitetwo));
			feeding_separate.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
			feeding_separate2.setTextColor(getResources().getColor(R.color.mywhitetwo));
			feeding_separate2.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
			feeding_blend2.setTextColor(getResources().getColor(R.color.mywhitetwo));
			feeding_blend2.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
		}else if(SeparateAndMix.equals( "3")){
			feeding_separate.setTextColor(getResources().getColor(R.color.mywhitetwo));
			feeding_separate.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
			feeding_separate2.setTextColor(getResources().getColor(R.color.mywhitetwo));
			feeding_separate2.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
			feeding_blend.setTextColor(getResources().getColor(R.color.mywhitetwo));
			feeding_blend.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
			feeding_blend2.setTextColor(getResources().getColor(R.color.mywhite));
			feeding_blend2.setBackground( getResources().getDrawable(R.drawable.radius_feeding_button) );
		}else if(SeparateAndMix.equals( "4")){
			feeding_separate.setTextColor(getResources().getColor(R.color.mywhitetwo));
			feeding_separate.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
			feeding_separate2.setTextColor(getResources().getColor(R.color.mywhite));
			feeding_separate2.setBackground( getResources().getDrawable(R.drawable.radius_feeding_button) );
			feeding_blend.setTextColor(getResources().getColor(R.color.mywhitetwo));
			feeding_blend.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
			feeding_blend2.setTextColor(getResources().getColor(R.color.mywhitetwo));
			feeding_blend2.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
		}

		if(stage.equals( "1")){
			feeding_child.setTextColor(getResources().getColor(R.color.mywhite));
			feeding_child.setBackground( getResources().getDrawable(R.drawable.radius_feeding_button) );
			feeding_grow.setTextColor(getResources().getColor(R.color.mywhitetwo));
			feeding_grow.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
			feeding_laying.setTextColor(getResources().getColor(R.color.mywhitetwo));
			feeding_laying.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
		}else if(stage.equals( "2")){
			feeding_child.setTextColor(getResources().getColor(R.color.mywhitetwo));
			feeding_child.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
			feeding_grow.setTextColor(getResources().getColor(R.color.mywhite));
			feeding_grow.setBackground( getResources().getDrawable(R.drawable.radius_feeding_button) );
			feeding_laying.setTextColor(getResources().getColor(R.color.mywhitetwo));
			feeding_laying.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
		}else if(stage.equals( "3")){
			feeding_child.setTextColor(getResources().getColor(R.color.mywhitetwo));
			feeding_child.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
			feeding_grow.setTextColor(getResources().getColor(R.color.mywhitetwo));
			feeding_grow.setBackground( getResources().getDrawable(R.drawable.chart_list_board) );
			feeding_laying.setTextColor(getResources().getColor(R.color.mywhite));
			feeding_laying.setBackground( getResources().getDrawable(R.drawable.radius_feeding_button) );
		}
	}

	/**
	 * Hides the soft keyboard for this window; used after the mode, stage and sex buttons.
	 */
	private void closekeyboard() {
		View view = getWindow().peekDecorView();
		InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Sets fixed labels: English only for the exact code "en-US", Chinese for any other language.
	 */
	private void setLanguage() {
		language= MyTabbar.getLanguage(FeedingPlanActivity.this);
		if(language.equals( "en-US" )){
			feeding_keep.setText(  "Save");
			feedingP_recycle_male.setText(  "Male");
			feedingP_recycle_famale.setText(  "Female");
			feeding_application.setText(  "Apply");
			feeding_text1.setText(  "Template name");
			feeding_name.setHint(  "Please fill out" );//模板名称
			feeding_text2.setText(  "Breeding type");
			feeding_blend.setText(  "Male");
			feeding_blend2.setText(  "Female");
			feeding_text3.setText(  "Stage");
			feeding_laying.setText(  "Egg production period");
			feeding_text4.setText(  "Variety + generation");
			feeding_varieties_name.setHint(  "Please select" );//品种名称
			feedingP_cancel.setText(  "Cancel");
			feedingP_ok.setText(  "Confirm");
			recordlist_weekage.setText(  "Weekly");
		}else{
			feeding_keep.setText(  "保存");
			feedingP_recycle_male.setText(  "公");
			feedingP_recycle_famale.setText(  "母");
			feeding_application.setText(  "应用");
			feeding_text1.setText(  "模板名称");
			feeding_name.setHint(  "请填写" );//模板名称
			feeding_text2.setText(  "饲养类型");
			feeding_blend.setText(  "公");
			feeding_blend2.setText(  "母");
			feeding_text3.setText(  "阶段");
			feeding_laying.setText(  "产蛋期");
			feeding_text4.setText(  "品种+代次");
			feeding_varieties_name.setHint(  "请选择" );//品种名称
			feedingP_cancel.setText(  "取消");
			feedingP_ok.setText(  "确定");
			recordlist_weekage.setText(  "周龄");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reapplies the app's language setting each time the screen returns to the front.
		Utils.setContextLanguage(FeedingPlanActivity.this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityCollector.removeActivity(FeedingPlanActivity.this);
	}

	/**
	 * 拦截返回键
	 */
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event) {
		// Back follows the same flow as the back arrow: it closes when there are no weeks, and in
		// edit mode it asks whether to save first.
		if (keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截返回键
			MyLog.i("wang","weekList:"+weekList.size());
			if(weekList.size()==0){
				finish();
			}else{
				if(feeding_keep.getText().toString().trim().equals( getResources().getString( R.string.add_farmer_custom_keep))){
					Utils.HuiDiao huiDiao=new Utils.HuiDiao() {
						@Override
						public void success( TextView no, TextView yes, final Dialog dialog) {
							no.setOnClickListener( new View.OnClickListener() {
								@Override
								public void onClick( View view) {
									dialog.dismiss();
									finish();

								}
							});
							yes.setOnClickListener( new View.OnClickListener() {
								@Override
								public void onClick( View view) {
									dialog.dismiss();
									FeedingPlanWeekEmpty feedingPlanWeekEmpty=weekList.get( 0);
									if(feedingPlanWeekEmpty.getValue()==123456&&feedingPlanWeekEmpty.getMaleValue()==123456&&feedingPlanWeekEmpty.getFaMaleValue()==123456){
										Utils.MyToast(FeedingPlanActivity.this,getResources().getString( R.string.feeding_toast_inputdate));
									}else{
										boolean isinput=setFemaleMaleSum();
										if(isinput){
											String submit=setSubmit();
											if(!submit.equals("")){
												setSubmitHttp(submit,1,null,-1);
											}
										}
									}
								}
							});
							yes.setBackground( getResources().getDrawable(R.drawable.radius_blue_bottomright) );
						}
					};
					Utils.getDialogoutho( huiDiao,FeedingPlanActivity.this ,getResources().getString( R.string.chicken_tips)  , getResources().getString( R.string.feeding_dialog_keep) , getResources().getString( R.string.mydata_cancel) , getResources().getString( R.string.mydata_confirm) );
				}else{
					finish();
				}
			}
			// Returns false for back and for every other key, without calling super.onKeyDown.
			return false;
		}
		return false;
	}

	/**
	 * Loads varieties into varietieslist behind a progress dialog, which both callbacks dismiss.
	 */
	private void setVarieties(final Activity activity) {
		final Dialog mydialog = MyProgress.getDialogs(activity);
		try {
			JSONObject paramsObject=new JSONObject();
			String url= appUtils.URLKINGHOO5+"api/Common/GetVarietys";
			OkhttpUtil.okHttpPostJson( url , paramsObject.toString(), FeedingPlanActivity.this, new CallBackUtil.CallBackString() {
				@Override
				public void onFailure( Call call, Exception e) {
					MyLog.i("wang","GetVarietys接口调用失败" + e.toString());
					mydialog.dismiss();
					Utils.MyToast(activity,activity.getResources().getString( R.string.network_error));
				}

				@Override
				public void onResponse( String response) {
					mydialog.dismiss();
					MyLog.i("wang","GetVarietys接口调用成功" + response);
					try {
						JSONObject jsonObject=new JSONObject(response);
						String code=jsonObject.getString( "Code");
						if(code.equals( "1000")){
							JSONArray jsonArray=jsonObject.getJSONArray( "Data");
							varietieslist.clear();
							for (int i=0;i<jsonArray.length();i++){
								JSONObject jsonObject1=(JSONObject) jsonArray.get( i);
								String generation="";
								// Generation codes "53", "54" and "55" map to three string
								// resources. Any other code leaves the label empty, so the name
								// ends in "+".
								if(jsonObject1.getString("Generation").equals( "53")){
									generation=getString( R.string.tung_manage_input_varieties1);
								}else if(jsonObject1.getString("Generation").equals( "54")){
									generation=getString( R.string.tung_manage_input_varieties2);
								}else if(jsonObject1.getString("Generation").equals( "55")){
									generation=getString( R.string.tung_manage_input_varieties3);
								}
								UsuallyEmpty usuallyEmpty=new UsuallyEmpty();
								usuallyEmpty.setId( jsonObject1.getString("Id"));
								usuallyEmpty.setName( jsonObject1.getString("Name")+"+"+generation);
								varietieslist.add( usuallyEmpty);
							}
						}else{
							Utils.MyToast(activity,activity.getResources().getString( R.string.network_error));
						}
					}catch (Exception e){
						Utils.MyToast(activity,activity.getResources().getString( R.string.network_error));
					}
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Returns true when the selected item (Animaltype "1") is one of ids 1, 2, 3, 4, 5, 13, 15 or
	 * 23, the items that keep separate male and female values in mode "1". Only the first selected
	 * item is checked; with none selected it returns false.
	 */
	private boolean setValue() {
		boolean typeselect=false;
		for (int i=0;i<typeList.size();i++){
			FeedingPlanTypeEmpty feedingPlanTypeEmpty=typeList.get( i);
			if(feedingPlanTypeEmpty.getAnimaltype().equals( "1" )){
				if(feedingPlanTypeEmpty.getId().equals( "1" ) || feedingPlanTypeEmpty.getId().equals( "2" )|| feedingPlanTypeEmpty.getId().equals( "3" )
						|| feedingPlanTypeEmpty.getId().equals( "4" )|| feedingPlanTypeEmpty.getId().equals( "5" )|| feedingPlanTypeEmpty.getId().equals( "13" )
						|| feedingPlanTypeEmpty.getId().equals( "15" )|| feedingPlanTypeEmpty.getId().equals( "23" )){
					typeselect=true;
				}
				break;
			}
		}
		MyLog.i("wang","typeselect:"+typeselect);
		return typeselect;
	}
	/**
	 * Checks before a save, in mode "1" for a split item, that the count of weeks with a male
	 * value equals the count with a female value. On a mismatch it names the week to fill: 5 male
	 * and 3 female weeks ask for female week 4, and it returns false. Every other case returns
	 * true.
	 */
	private boolean setFemaleMaleSum() {
		boolean isinputvalue=false;
		for (int g=0;g<typeList.size();g++){
			FeedingPlanTypeEmpty feedingPlanTypeEmpty=typeList.get( g);
			// Unlike setValue, this loop does not stop at the first match, so the last selected
			// item decides; with one item marked, the result is the same.
			if(feedingPlanTypeEmpty.getAnimaltype().equals( "1" )){
				if(feedingPlanTypeEmpty.getId().equals( "1" ) || feedingPlanTypeEmpty.getId().equals( "2" )|| feedingPlanTypeEmpty.getId().equals( "3" )
						|| feedingPlanTypeEmpty.getId().equals( "4" )|| feedingPlanTypeEmpty.getId().equals( "5" )|| feedingPlanTypeEmpty.getId().equals( "13" )
						|| feedingPlanTypeEmpty.getId().equals( "15" )|| feedingPlanTypeEmpty.getId().equals( "23" )){
					isinputvalue=true;
				}else{
					isinputvalue=false;
				}
			}
		}
		if(isinputvalue&&SeparateAndMix.equals( "1")){
			int male=0;
			int famale=0;
			// The "+" slot holds the marker and is never counted.
			for (int j=0;j<weekList.size();j++){
				FeedingPlanWeekEmpty feedingPlanWeekEmpty=weekList.get( j);
				if(feedingPlanWeekEmpty.getMaleValue()!=123456){
					male++;
				}
				if(feedingPlanWeekEmpty.getFaMaleValue()!=123456){
					famale++;
				}
			}
			if(male<famale){
				Utils.MyToast(FeedingPlanActivity.this,getResources().getString( R.string.feeding_toast_input_male)+(male+1)+getResources().getString( R.string.feeding_toast_week_data));
				isinputvalue=false;
			}else if(male==famale){
				isinputvalue=true;
			}else{
				Utils.MyToast(FeedingPlanActivity.this,getResources().getString( R.string.feeding_toast_input_female)+(famale+1)+getResources().getString( R.string.feeding_toast_week_data));
				isinputvalue=false;
			}
		}else{
			isinputvalue=true;
		}
		return isinputvalue;
	}
}
