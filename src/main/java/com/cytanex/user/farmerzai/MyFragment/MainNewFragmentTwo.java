/*
 * Drives a farm production management screen. init binds the views, points ten of them at one
 * shared click listener and reads the farmer id and name from the "language" preferences file. It
 * then attaches the room-list adapter and starts two POST requests with that farmer id. getMessage
 * writes summary counts into text views through format strings, while getMessage2 refills mylist,
 * the list the adapter reads, and sizes the RecyclerView to the room count. The click listener
 * opens other screens with farmerid and farmername as extras, or opens the daily report as a web
 * page.
 */
package com.cytanex.user.farmerzai.MyFragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytanex.user.farmerzai.HandManageActivity;
import com.cytanex.user.farmerzai.InputDay2Activity;
import com.cytanex.user.farmerzai.InputDayActivity;
import com.cytanex.user.farmerzai.MyAdapter.MainNewTwoTungAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.MyWebViewActivity;
import com.cytanex.user.farmerzai.PlanWaitActivity;
import com.cytanex.user.farmerzai.ProductRecordActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.TungManageActivity;
import com.cytanex.user.farmerzai.empty.MainNewTwoTungEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainNewFragmentTwo extends Fragment {

	/**
	 * Four entry rows that all open HandManageActivity; they differ only in the "address" extra
	 * each one sends, "1" to "4".
	 */
	private LinearLayout production_livestock1;
	private LinearLayout production_livestock2;
	private LinearLayout production_livestock3;
	private LinearLayout production_livestock4;

	private LinearLayout manage_daily;
	private LinearLayout manage_monthly;
	private RecyclerView manage_tung_recycle;
	private TextView manage_tung_text;
	private TextView manage_tung_text1;
	private TextView manage_tung_text2;
	private TextView manage_tung_text3;
	/**
	 * Show the formatted BacklogImmuneCount and BacklogRollOutCount; inside getMessage, local
	 * strings with the same names hide these fields.
	 */
	private TextView manage_bottom_plan1;
	private TextView manage_bottom_plan2;
	private LinearLayout manage_tung;
	private LinearLayout manage_inputday;
	private LinearLayout manage_inputday2;
	private LinearLayout manage_wait;
	/**
	 * Placeholder shown in place of manage_tung_recycle when the room array comes back empty.
	 */
	private TextView manage_tung_null;
	private TextView titlebar_title;

	/**
	 * Set in init from MyTabbar.getOrgId, the same source as orgid below.
	 */
	private String OrgId;//机构id
	private String animaltype;//分类类别
	private String farmerid;//农户id
	private String farmername;//农户姓名

	/**
	 * Used together with language to build the daily report URL in the click listener.
	 */
	private String orgid;//机构id
	private String language;//语言

	/**
	 * Built once in init over mylist; getMessage2's callback notifies it after refilling that
	 * list.
	 */
	private  MainNewTwoTungAdapter adapter;

	/**
	 * Holds MainNewTwoTungEmpty rows and is shared by reference with the adapter, so changes show
	 * only after notifyDataSetChanged.
	 */
	private ArrayList mylist=new ArrayList();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View view= inflater.inflate(R.layout.fragment_main_new_two, container, false);

		init(view);

		return view;
	}

	/**
	 * Runs from onCreateView because it needs the inflated view and getActivity(); it ends by
	 * starting both requests, so every field they use is set first.
	 */
	private void init(View view){

		orgid= MyTabbar.getOrgId(getActivity());//机构id
		language=MyTabbar.getLanguage(getActivity());//语言

		titlebar_title=(TextView)view.findViewById(R.id.titlebar_title);
		titlebar_title.setText(getResources().getString(R.string.manage_title));

		manage_daily=(LinearLayout)view.findViewById(R.id.manage_daily);
		production_livestock1=(LinearLayout)view.findViewById(R.id.production_livestock1);
		production_livestock2=(LinearLayout)view.findViewById(R.id.production_livestock2);
		production_livestock3=(LinearLayout)view.findViewById(R.id.production_livestock3);
		production_livestock4=(LinearLayout)view.findViewById(R.id.production_livestock4);
		manage_monthly=(LinearLayout)view.findViewById(R.id.manage_monthly);
		manage_tung_text=(TextView)view.findViewById(R.id.manage_tung_text);
		manage_tung_text1=(TextView)view.findViewById(R.id.manage_tung_text1);
		manage_tung_text2=(TextView)view.findViewById(R.id.manage_tung_text2);
		manage_tung_text3=(TextView)view.findViewById(R.id.manage_tung_text3);
		manage_bottom_plan1=(TextView)view.findViewById(R.id.manage_bottom_plan1);
		manage_bottom_plan2=(TextView)view.findViewById(R.id.manage_bottom_plan2);
		manage_tung_recycle=(RecyclerView)view.findViewById(R.id.manage_tung_recycle);
		manage_tung=(LinearLayout)view.findViewById(R.id.manage_tung);
		manage_inputday=(LinearLayout)view.findViewById(R.id.manage_inputday);
		manage_inputday2=(LinearLayout)view.findViewById(R.id.manage_inputday2);
		manage_wait=(LinearLayout)view.findViewById(R.id.manage_wait);
		manage_tung_null=(TextView)view.findViewById(R.id.manage_tung_null);

		// All ten clickable views share one listener, which tells them apart by view id.
		manage_tung.setOnClickListener(onclick);
		manage_inputday.setOnClickListener(onclick);
		manage_inputday2.setOnClickListener(onclick);
		manage_daily.setOnClickListener(onclick);
		manage_monthly.setOnClickListener(onclick);
		manage_wait.setOnClickListener(onclick);
		production_livestock1.setOnClickListener(onclick);
		production_livestock2.setOnClickListener(onclick);
		production_livestock3.setOnClickListener(onclick);
		production_livestock4.setOnClickListener(onclick);

		OrgId= MyTabbar.getOrgId(getActivity());
		animaltype="18";

		// farmerid and farmername come from the "language" preferences file; a missing key yields
		// the empty-string default, which is then sent as FarmId and as extras.
		SharedPreferences mysp= getActivity().getSharedPreferences("language", Context.MODE_PRIVATE);
		farmerid=mysp.getString("farmerid","");
		farmername=mysp.getString("farmername","");

		MyLog.i("applog","farmeridsss:"+farmerid);

		// The adapter must be attached before getMessage2 runs, because that request's callback
		// clears and refills mylist and then calls notifyDataSetChanged on it.
		adapter=new MainNewTwoTungAdapter(R.layout.list_main_two_tung,mylist,getActivity());
		manage_tung_recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
		manage_tung_recycle.setAdapter(adapter);
		// mylist is still empty here, so the list shows no rows until getMessage2 answers.
		adapter.notifyDataSetChanged();

		// The two requests are independent and each shows its own progress dialog; their callbacks
		// may arrive in either order.
		getMessage(farmerid);
		getMessage2(farmerid);

	}

	View.OnClickListener onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()){

				// The extras differ between cases only in "address", so a new entry row needs its
				// own case with its own value.
				case R.id.production_livestock1:

					Intent intent1=new Intent();
					intent1.setClass(getActivity(),HandManageActivity.class);
					intent1.putExtra("farmerid",farmerid);
					intent1.putExtra("farmername",farmername);
					intent1.putExtra("address","1");
					startActivity(intent1);

					break;

				case R.id.production_livestock2:

					Intent intent2=new Intent();
					intent2.setClass(getActivity(),HandManageActivity.class);
					intent2.putExtra("farmerid",farmerid);
					intent2.putExtra("farmername",farmername);
					intent2.putExtra("address","2");
					startActivity(intent2);

					break;

				case R.id.production_livestock3:

					Intent intent3=new Intent();
					intent3.setClass(getActivity(),HandManageActivity.class);
					intent3.putExtra("farmerid",farmerid);
					intent3.putExtra("farmername",farmername);
					intent3.putExtra("address","3");
					startActivity(intent3);

					break;

				case R.id.production_livestock4:

					Intent intent4=new Intent();
					intent4.setClass(getActivity(),HandManageActivity.class);
					intent4.putExtra("farmerid",farmerid);
					intent4.putExtra("farmername",farmername);
					intent4.putExtra("address","4");
					startActivity(intent4);

					break;


				case R.id.manage_monthly://月统计

					Intent intent5=new Intent();
					intent5.setClass(getActivity(), ProductRecordActivity.class);
					intent5.putExtra("farmerid",farmerid);
					intent5.putExtra("farmername",farmername);
					startActivity(intent5);

					break;

				// Opens room management with no FeedOrVaccineOrDrug value and inputtype "1".
				case R.id.manage_tung://舍别管理

					Intent intent6=new Intent();
					intent6.setClass(getActivity(),TungManageActivity.class);//舍别管理
					intent6.putExtra("farmerid",farmerid);
					intent6.putExtra("farmername",farmername);
					intent6.putExtra("FeedOrVaccineOrDrug","");
					intent6.putExtra("inputtype","1");
					startActivity(intent6);

					break;

				case R.id.manage_wait://待完善

					Intent intentwait=new Intent();
					intentwait.setClass(getActivity(),PlanWaitActivity.class);
					intentwait.putExtra("farmerid",farmerid);
					intentwait.putExtra("farmername",farmername);
					startActivity(intentwait);

					break;

				case R.id.manage_daily://日统计

				// The path segments are concatenated in order; for example, orgid "7", farmerid
				// "42" and language "zh-CN" give URLKINGHOO4 +
				// "Mobile/Production/ReportSelect/7/42/zh-CN".
				String myurl= appUtils.URLKINGHOO4+"Mobile/Production/ReportSelect/"+orgid+"/"+farmerid+"/"+language;
					MyLog.i("applog","myurl:"+myurl);
					Intent intent9= new Intent();
					intent9.setClass(getActivity(), MyWebViewActivity.class);
					intent9.putExtra("myurl",myurl);
					startActivity(intent9);
					break;


				// The two daily entry rows send identical extras, with tungid and tungname left
				// empty, and differ only in the target activity.
				case R.id.manage_inputday://每日录入

					Intent intent7=new Intent();
					intent7.setClass(getActivity(),InputDayActivity.class);
					intent7.putExtra("farmerid",farmerid);
					intent7.putExtra("farmername",farmername);
					intent7.putExtra("tungid","");
					intent7.putExtra("tungname","");
					intent7.putExtra("address","1");
					startActivity(intent7);

					break;

				case R.id.manage_inputday2://每日录入2

					Intent intent8=new Intent();
					intent8.setClass(getActivity(),InputDay2Activity.class);
					intent8.putExtra("farmerid",farmerid);
					intent8.putExtra("farmername",farmername);
					intent8.putExtra("tungid","");
					intent8.putExtra("tungname","");
					intent8.putExtra("address","1");
					startActivity(intent8);

					break;

			}
		}
	};


	/**
	 * Posts {"FarmId": farmid} to GetProdDataCount and, when Code is "1000", writes six of the
	 * returned counts into the summary text views.
	 */
	public  void getMessage(String farmid){//接口一
		// Obtained before the call and dismissed first thing in both onFailure and onResponse.
		final Dialog mydialog= MyProgress.getDialogs(getActivity());
		try {

			JSONObject myobject=new JSONObject();
			myobject.put("FarmId",farmid);
			// The callbacks run later, so this try only covers building the body and starting the
			// call.
			OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/ProdData/GetProdDataCount", myobject.toString(), getActivity(),
					new CallBackUtil.CallBackString() {
						@Override
						public void onFailure(Call call, Exception e) {
							MyLog.i("applog","GetProdDataCount接口调用失败"+e.toString());
							mydialog.dismiss();
							// A fragment already left has no resources for the toast.
							if (!isAdded()) {
								return;
							}
							Utils.MyToast(getActivity(),getResources().getString(R.string.network_error));
						}

						@Override
						public void onResponse(String response) {
							mydialog.dismiss();
							MyLog.i("applog","GetProdDataCount接口调用成功"+response);

							try{

								// The response must hold a Code string and a Data object; a parse
								// error jumps to the empty catch and leaves the text views
								// unchanged.
								JSONObject jsonObject= new JSONObject(response);
								String Code=jsonObject.getString("Code");
								if(Code.equals("1000")){

									JSONObject dataobject= jsonObject.getJSONObject("Data");
									// getString throws when a key is absent, so all twelve fields
									// must be present, even those not shown, or none of the views
									// get updated.
									String FarmRoomNumber= dataobject.getString("FarmRoomNumber");//舍别总数
									String NotSetting= dataobject.getString("NotSetting");//未设置种猪档案的猪只数量
									String BroodTime=dataobject.getString("BroodTime");//保育期
									String IncubationPeriod=dataobject.getString("IncubationPeriod");//育肥期
									String EggProducingPeriod=dataobject.getString("EggProducingPeriod");//产蛋期
									String ProdPlanCount=dataobject.getString("ProdPlanCount");//生产目标
									String PharmacyPlanTempCount=dataobject.getString("PharmacyPlanTempCount");//预防保健
									String VaccinePlanTempCount=dataobject.getString("VaccinePlanTempCount");//免疫程序
									String EconomicPlanTempCount=dataobject.getString("EconomicPlanTempCount");//其他经济技术
									String EnvironmentPlanTempCount=dataobject.getString("EnvironmentPlanTempCount");//环境与疫病控制
									String BacklogImmuneCount=dataobject.getString("BacklogImmuneCount");//待免疫点
									String BacklogRollOutCount=dataobject.getString("BacklogRollOutCount");//待出栏分类

									// Each format string takes one argument; with a hypothetical
									// "Rooms: %s" and FarmRoomNumber "6", the view would read
									// "Rooms: 6".
									String manage_bottom_tung_number=getString(R.string.manage_bottom_tung_number);
									String manage_bottom_stage1=getString(R.string.manage_bottom_stage1);
									String manage_bottom_stage2=getString(R.string.manage_bottom_stage2);
									String manage_bottom_stage3=getString(R.string.manage_bottom_stage3);
									String manage_bottom_plan1=getString(R.string.manage_bottom_plan1);
									String manage_bottom_plan2=getString(R.string.manage_bottom_plan2);

									String manage_target_text=getString(R.string.manage_target_text);
									String manage_environmentalh_control=getString(R.string.manage_environmentalh_control);
									String manage_immune=getString(R.string.manage_immune);
									String manage_economy_text=getString(R.string.manage_economy_text);
									String manage_drug=getString(R.string.manage_drug);

									manage_tung_text.setText(String.format(manage_bottom_tung_number,FarmRoomNumber));
									manage_tung_text1.setText(String.format(manage_bottom_stage1,BroodTime));
									manage_tung_text2.setText(String.format(manage_bottom_stage2,IncubationPeriod));
									manage_tung_text3.setText(String.format(manage_bottom_stage3,EggProducingPeriod));
									// The local strings above carry the same names as these two
									// fields, so the fields are reached through
									// MainNewFragmentTwo.this.
									MainNewFragmentTwo.this.manage_bottom_plan1.setText(String.format(manage_bottom_plan1,BacklogImmuneCount));
									MainNewFragmentTwo.this.manage_bottom_plan2.setText(String.format(manage_bottom_plan2,BacklogRollOutCount));


								}else{
									// Any Code other than "1000" is reported with the same network
									// error toast as a failed call.
									Utils.MyToast(getActivity(),getResources().getString(R.string.network_error));
								}

							}catch (Exception e){

							}

						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts {"FarmId": farmid} to GetBreedingStockOfFarmRooms and, when Code is "1000", rebuilds
	 * the room list from the returned Data array.
	 */
	public  void getMessage2(String farmid){//接口二
		final Dialog mydialog= MyProgress.getDialogs(getActivity());
		try {

			JSONObject myobject=new JSONObject();
			myobject.put("FarmId",farmid);
			OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/ProdData/GetBreedingStockOfFarmRooms", myobject.toString(), getActivity(),
					new CallBackUtil.CallBackString() {
						@Override
						public void onFailure(Call call, Exception e) {
							MyLog.i("applog","GetBreedingStockOfFarmRooms接口调用失败"+e.toString());
							mydialog.dismiss();
							if (!isAdded()) {
								return;
							}
							Utils.MyToast(getActivity(),getResources().getString(R.string.network_error));
						}

						@Override
						public void onResponse(String response) {
							mydialog.dismiss();
							MyLog.i("applog","GetBreedingStockOfFarmRooms接口调用成功"+response);

							try{

								JSONObject jsonObject= new JSONObject(response);
								String Code=jsonObject.getString("Code");
								if(Code.equals("1000")){

									// An empty array hides the list and shows manage_tung_null;
									// any rows show the list and hide the placeholder.
									JSONArray arr=jsonObject.getJSONArray("Data");
									if (arr.length() == 0) {
										manage_tung_recycle.setVisibility(View.GONE);
										manage_tung_null.setVisibility(View.VISIBLE);
									} else {
										manage_tung_recycle.setVisibility(View.VISIBLE);
										manage_tung_null.setVisibility(View.GONE);
									}

									// The list height is the x120 dimension times the row count,
									// held between one and five rows: 0 rooms give 1 row, 3 give
									// 3, and 8 give 5, so rows past five scroll inside the list.
									ViewGroup.LayoutParams layoutParams = manage_tung_recycle.getLayoutParams();
									if (arr.length() == 0) {
										layoutParams.height = getActivity().getResources().getDimensionPixelSize(R.dimen.x120) * 1;
									} else if (arr.length() == 1) {
										layoutParams.height = getActivity().getResources().getDimensionPixelSize(R.dimen.x120) * 1;
									} else if (arr.length() == 2) {
										layoutParams.height = getActivity().getResources().getDimensionPixelSize(R.dimen.x120) * 2;
									} else if (arr.length() == 3) {
										layoutParams.height = getActivity().getResources().getDimensionPixelSize(R.dimen.x120) * 3;
									} else if (arr.length() == 4) {
										layoutParams.height = getActivity().getResources().getDimensionPixelSize(R.dimen.x120) * 4;
									} else if (arr.length() == 5) {
										layoutParams.height = getActivity().getResources().getDimensionPixelSize(R.dimen.x120) * 5;
									} else {
										layoutParams.height = getActivity().getResources().getDimensionPixelSize(R.dimen.x120) * 5;
									}

									// Clearing first lets repeated calls replace the rows instead
									// of adding to them.
									mylist.clear();
									for (int j =0;j<arr.length();j++){

										JSONObject room=arr.getJSONObject(j);

										// Every room object must carry all six keys, because
										// getString throws on an absent one.
										String FarmRoomId=room.getString("FarmRoomId");
										String FarmRoomName=room.getString("FarmRoomName");
										String BreedingMethods=room.getString("BreedingMethods");
										String BreedingStockCount=room.getString("BreedingStockCount");
										String DayAge=room.getString("DayAge");
										String Phase=room.getString("Phase");

										MainNewTwoTungEmpty myentity=new MainNewTwoTungEmpty();
										myentity.setFarmRoomId(FarmRoomId);//舍别id
										myentity.setFarmRoomName(FarmRoomName);//舍别名称
										myentity.setBreedingMethods(BreedingMethods);//饲养方式
										myentity.setBreedingStockCount(BreedingStockCount);//当前存栏数
										myentity.setDayAge(DayAge);//日龄
										myentity.setPhase(Phase);//阶段
										mylist.add(myentity);

									}

									// Runs only after the loop, so the adapter redraws once, with
									// the full list.
									adapter.notifyDataSetChanged();

								}else{
									Utils.MyToast(getActivity(),getResources().getString(R.string.network_error));
								}

							}catch (Exception e){

							}

						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
