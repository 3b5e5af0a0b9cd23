/*
 * Builds the home tab: a grid of entry tiles, a farm picker in the title, house chips, per-house
 * stock, drinking and feeding and temperature charts, and the alarm lists. On view creation it
 * reads the stored farm and house, binds adapters to the field lists, then requests the user's
 * farm list. That reply picks a farm and requests its overview, and the overview reply refills
 * every list and chart. Picking a farm in the dialog or a house chip changes the farmerid,
 * farmername and tungid fields and writes them back through saveFarm. Each tile opens its screen
 * with those current values.
 */
package com.cytanex.user.farmerzai.MyFragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.AddFarmerActivity;
import com.cytanex.user.farmerzai.Bluetooth.WeighSettingActivity;
import com.cytanex.user.farmerzai.FarmerUpdateActivity;
import com.cytanex.user.farmerzai.TungListActivity;
import com.cytanex.user.farmerzai.VideoListActivity;
import com.cytanex.user.farmerzai.drink.DrinkActivity;
import com.cytanex.user.farmerzai.Diagnosis.ChickenActivity;
import com.cytanex.user.farmerzai.EnvironmentSetting;
import com.cytanex.user.farmerzai.HealthTemperatureActivity;
import com.cytanex.user.farmerzai.MainManageActivity;
import com.cytanex.user.farmerzai.MyAdapter.MainDialog24Adapter;
import com.cytanex.user.farmerzai.MyAdapter.MainDrawerOneAdapter;
import com.cytanex.user.farmerzai.MyAdapter.MainDrawerTwoAdapter;
import com.cytanex.user.farmerzai.MyAdapter.MainNewFragmentOneDataAdapter;
import com.cytanex.user.farmerzai.MyAdapter.MainNewFragmentOneDrinkAdapter;
import com.cytanex.user.farmerzai.MyAdapter.MainNewFragmentOneTopAdapter;
import com.cytanex.user.farmerzai.MyAdapter.MainNewFragmentOneTungAdapter;
import com.cytanex.user.farmerzai.MyPoliceOneActivity;
import com.cytanex.user.farmerzai.MySelfActivity;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.OffLineDeviceActivity;
import com.cytanex.user.farmerzai.ProductListActivity;
import com.cytanex.user.farmerzai.ProductManage.ProposalActivity;
import com.cytanex.user.farmerzai.ProductNavigationActivity;
import com.cytanex.user.farmerzai.PushActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.UserListActivity;
import com.cytanex.user.farmerzai.drink.CombinedChartManager;
import com.cytanex.user.farmerzai.empty.MainDrawerOneEmpty;
import com.cytanex.user.farmerzai.empty.MainDrawerTwoEmpty;
import com.cytanex.user.farmerzai.empty.MainNewFragmentOneDataEmpty;
import com.cytanex.user.farmerzai.empty.MainNewFragmentOneDrinkEmpty;
import com.cytanex.user.farmerzai.empty.MainNewFragmentOneTopEmpty;
import com.cytanex.user.farmerzai.empty.MainNewFragmentOneTungEmpty;
import com.cytanex.user.farmerzai.empty.MainNewHealthEmpty;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.PieChartManagger;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页: the chosen farm's overview (stock, drinking and feeding, body temperature and alarms per
 * house) and the entries to the other screens. The farm (title bar) and the house (chips) the user
 * chooses are stored under "farmerid", "farmername" and "tungid" in the "language" preferences,
 * where the production tab, the chart screens and the entries read them.
 */
public class MainNewFragmentOne extends Fragment {
    /**
     * The user's review state: the Code of the farm list reply. "-1" under review, "-5" not
     * certified; MainNewActivity blocks tabs 2 and 3 on these.
     */
    public static String Datatype = "";

    private TextView titlebar_title;
    private RecyclerView main_one_top, main_one_data, main_one_tung, main_one_drink, main_one_drawer_one, main_one_drawer_two;
    private CombinedChart main_one_chart;
    private PieChart main_one_pie;
    /**
     * Hidden by getFarmer when the farm list reply has no farms.
     */
    private LinearLayout main_one_body;

    private SharedPreferences preferences;
    /**
     * Working copies of the stored choice: the handlers change these first, saveFarm writes them
     * back, and startEntry reads them on each click. An empty tungid means no house is chosen.
     */
    private String farmerid, farmername, tungid;

    //顶部入口
    private ArrayList<MainNewFragmentOneTopEmpty> toplist = new ArrayList<>();
    /**
     * The screen each tile opens, kept parallel to toplist, so tile n opens entry n.
     */
    private ArrayList<Class> topclass = new ArrayList<>();
    /**
     * Farms from the last farm list reply with Code 1000. It stays empty until such a reply
     * arrives, and the title tap checks exactly that.
     */
    private ArrayList<UsuallyEmpty> farmlist = new ArrayList<>();
    private ArrayList<MainNewFragmentOneDataEmpty> datalist = new ArrayList<>();
    /**
     * House ids in the same order as datalist, so index n of one matches chip n of the other.
     * saveFarm and selectTung rely on this pairing.
     */
    private ArrayList<String> tungidlist = new ArrayList<>();
    /**
     * tunglist and drinklist hold one item per house plus blank padding items, so they can be
     * longer than datalist.
     */
    private ArrayList<MainNewFragmentOneTungEmpty> tunglist = new ArrayList<>();
    private ArrayList<MainNewFragmentOneDrinkEmpty> drinklist = new ArrayList<>();
    private ArrayList<MainDrawerOneEmpty> drawerlist1 = new ArrayList<>();
    private ArrayList<MainDrawerTwoEmpty> drawerlist2 = new ArrayList<>();

    private MainNewFragmentOneDataAdapter dataAdapter;
    private MainNewFragmentOneTungAdapter tungAdapter;
    private MainNewFragmentOneDrinkAdapter drinkAdapter;
    private MainDrawerOneAdapter drawerOneAdapter;
    private MainDrawerTwoAdapter drawerTwoAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_new_one, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        // Loads the choice saved earlier by this screen. Missing keys come back as empty strings,
        // which later count as no farm or no house.
        preferences = getActivity().getSharedPreferences("language", Context.MODE_PRIVATE);
        farmerid = preferences.getString("farmerid", "");
        farmername = preferences.getString("farmername", "");
        tungid = preferences.getString("tungid", "");

        titlebar_title = view.findViewById(R.id.titlebar_title);
        titlebar_title.setText(farmername);
        titlebar_title.setOnClickListener(onclick);
        main_one_body = view.findViewById(R.id.main_one_body);
        main_one_top = view.findViewById(R.id.main_one_top);
        main_one_data = view.findViewById(R.id.main_one_data);
        main_one_tung = view.findViewById(R.id.main_one_tung);
        main_one_drink = view.findViewById(R.id.main_one_drink);
        main_one_chart = view.findViewById(R.id.main_one_chart);
        main_one_pie = view.findViewById(R.id.main_one_pie);
        main_one_drawer_one = view.findViewById(R.id.main_one_drawer_one);
        main_one_drawer_two = view.findViewById(R.id.main_one_drawer_two);

        // The tiles are added before the adapter is built over toplist, so the grid starts out
        // with every entry.
        addEntries();
        MainNewFragmentOneTopAdapter topAdapter = new MainNewFragmentOneTopAdapter(R.layout.list_main_new_one, toplist, getActivity());
        main_one_top.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        main_one_top.setAdapter(topAdapter);
        topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position indexes topclass, which addEntry fills in step with
                // toplist.
                startEntry(topclass.get(position));
            }
        });

        //舍别选择
        dataAdapter = new MainNewFragmentOneDataAdapter(R.layout.item_main_new_data, datalist, getActivity());
        main_one_data.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        main_one_data.setAdapter(dataAdapter);
        dataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectTung(position);
            }
        });
        tungAdapter = new MainNewFragmentOneTungAdapter(R.layout.item_main_new_tung_chart, tunglist, getActivity());
        main_one_tung.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        main_one_tung.setAdapter(tungAdapter);
        drinkAdapter = new MainNewFragmentOneDrinkAdapter(R.layout.item_main_new_drink, drinklist, getActivity());
        main_one_drink.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        main_one_drink.setAdapter(drinkAdapter);
        drawerOneAdapter = new MainDrawerOneAdapter(R.layout.item_main_drawer_one, drawerlist1, getActivity());
        main_one_drawer_one.setLayoutManager(new LinearLayoutManager(getActivity()));
        main_one_drawer_one.setAdapter(drawerOneAdapter);
        drawerTwoAdapter = new MainDrawerTwoAdapter(R.layout.item_main_drawer_two, drawerlist2, getActivity());
        main_one_drawer_two.setLayoutManager(new LinearLayoutManager(getActivity()));
        main_one_drawer_two.setAdapter(drawerTwoAdapter);
        //查看报警
        drawerTwoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Any child click in an event row opens the alarm screen for the current farm. The
                // row position is not used.
                startEntry(MyPoliceOneActivity.class);
            }
        });

        // Requested last, after every adapter exists, because its reply chain ends in setTung and
        // setPolice, and those notify the adapters.
        getFarmer(MyTabbar.getUserid(getActivity()));
    }

    /** 入口: one line each, opened with the chosen farm's farmerid, farmername and tungid. */
    private void addEntries() {
        // The order of these calls is the order of the tiles in the grid.
        addEntry(R.string.setting_system, R.mipmap.mydatalogo, MySelfActivity.class);
        addEntry(R.string.device_product_name13, R.mipmap.controller1, ProductNavigationActivity.class);
        addEntry(R.string.main_device2, R.mipmap.offline_recode, OffLineDeviceActivity.class);
        addEntry(R.string.mypolice_total_title, R.mipmap.fragment1_policenull, MyPoliceOneActivity.class);
        addEntry(R.string.main_health_temperature, R.mipmap.temperature_green, HealthTemperatureActivity.class);
        // Two different classes named MainManageActivity are used: this one from the myKotlin
        // package, and the next one from this app's main package.
        addEntry(R.string.main_drawer_img1f, R.mipmap.fragment2_list1, com.cytanex.user.farmerzai.myKotlin.MainManageActivity.class);
        addEntry(R.string.main_manage_title, R.mipmap.fragment2_list2, MainManageActivity.class);
        addEntry(R.string.main_setting, R.mipmap.fragment1_environment, EnvironmentSetting.class);
        addEntry(R.string.push_message, R.mipmap.pushnull, PushActivity.class);
        addEntry(R.string.chicken_title, R.mipmap.chicken2, ChickenActivity.class);
        addEntry(R.string.userlist_title, R.mipmap.fragment2_list3, UserListActivity.class);
        addEntry(R.string.productlist_title, R.mipmap.fragment2_list4, ProductListActivity.class);
        addEntry(R.string.usually_message, R.mipmap.fragment2_list5, ProposalActivity.class);
        addEntry(R.string.add_farmer, R.mipmap.addgreen, AddFarmerActivity.class);
        addEntry(R.string.Farmer_message, R.mipmap.gridview_farmertop, FarmerUpdateActivity.class);
        addEntry(R.string.tung_list_title, R.mipmap.gridview_farmerleft, TungListActivity.class);
        addEntry(R.string.video_look_ezviz, R.mipmap.report_police6, VideoListActivity.class);
        addEntry(R.string.drinkmessage_title, R.mipmap.home_drink, DrinkActivity.class);
        addEntry(R.string.weigh_entry, R.mipmap.bluetooth_blue, WeighSettingActivity.class);
    }

    /** One tile of the top grid: title, icon and the screen it opens. */
    private void addEntry(int name, int image, Class cls) {
        MainNewFragmentOneTopEmpty empty = new MainNewFragmentOneTopEmpty();
        empty.setName(getString(name));
        empty.setImage(image);
        toplist.add(empty);
        // Both lists grow together. Adding to only one would shift every later tile onto the wrong
        // screen.
        topclass.add(cls);
    }

    /** Opens a screen with the chosen farm and house. */
    private void startEntry(Class cls) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        // The fields are read at click time, so the target gets the farm and house chosen most
        // recently.
        intent.putExtra("farmerid", farmerid);
        intent.putExtra("farmername", farmername);
        intent.putExtra("tungid", tungid);
        intent.putExtra("starttime", "");
        intent.putExtra("endtime", "");
        // 养殖场信息 (the user's own farm, editable) and its 栋舍 list
        intent.putExtra("DataId", farmerid);
        intent.putExtra("permissionUpdate", true);
        intent.putExtra("IsHaveAuth", "1");
        intent.putExtra("address", "1");
        intent.putExtra("editOrno", "0");
        startActivity(intent);
    }

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.titlebar_title://选择养殖场
                    // farmlist only fills from a Code 1000 reply with at least one farm. Before
                    // that, or after an error, the tap shows a toast instead of the dialog.
                    if (farmlist.size() == 0) {
                        Utils.MyToast(getActivity(), getString(R.string.data_farmernumber));
                    } else {
                        farmDialog();
                    }
                    break;
            }
        }
    };

    //保存选中的养殖场、舍别
    private void saveFarm() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("farmerid", farmerid);
        editor.putString("farmername", farmername);
        editor.putString("tungid", tungid);
        // tungname follows tungid. If the id is a loaded house, the chip name at the same index is
        // stored. If tungid is empty, an empty name is stored. Otherwise the previously stored
        // name stays, as when a kept house is saved before the overview has loaded. Example:
        // tungidlist [a, b] with tungid b stores datalist[1]'s name.
        editor.putString("tungname", tungidlist.indexOf(tungid) < 0 ? (tungid.equals("") ? "" : preferences.getString("tungname", "")) : datalist.get(tungidlist.indexOf(tungid)).getName());
        // commit writes before it returns, so screens opened right after read the new values.
        editor.commit();
        // The title is updated here, so every path that saves also shows the farm name.
        titlebar_title.setText(farmername);
    }

    private void farmDialog() {
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_main_farm, null);
        // A new dialog and a new adapter are built on each tap, both over the same farmlist.
        final Dialog zhiding_dialog = new Dialog(getActivity(), R.style.dialog);
        zhiding_dialog.setContentView(inflate);
        zhiding_dialog.show();
        // Only the current farm gets usually1 "1"; every other farm gets "0". These flags go to
        // MainDialog24Adapter and are rewritten each time the dialog opens.
        for (UsuallyEmpty empty : farmlist) {
            empty.setUsually1(empty.getId().equals(farmerid) ? "1" : "0");
        }
        RecyclerView recycle = inflate.findViewById(R.id.main_dialog_recycle);
        MainDialog24Adapter adapter = new MainDialog24Adapter(R.layout.list_main_dialog, farmlist, getActivity());
        recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                zhiding_dialog.dismiss();
                UsuallyEmpty empty = farmlist.get(position);
                // Picking the farm already chosen only closes the dialog. A different farm clears
                // tungid, so no house of the old farm stays selected. The new farm is saved before
                // its overview is requested.
                if (!empty.getId().equals(farmerid)) {
                    farmerid = empty.getId();
                    farmername = empty.getName();
                    tungid = "";
                    saveFarm();
                    getMessage(farmerid);
                }
            }
        });
    }

    //选择舍别: the chip turns orange and its house is stored
    private void selectTung(int position) {
        // Exactly one chip gets select "1", then the adapter redraws all of them.
        for (int i = 0; i < datalist.size(); i++) {
            datalist.get(i).setSelect(i == position ? "1" : "0");
        }
        dataAdapter.notifyDataSetChanged();
        // The chip position is valid in tungidlist because setTung fills that list together with
        // datalist.
        tungid = tungidlist.get(position);
        // tungid is now in tungidlist, so saveFarm also stores this chip's name as tungname.
        saveFarm();
    }

    /**
     * 养殖场列表 (api/device/GetBrandFarmAndUserDropDownList, as the device and chart screens use):
     * keeps the stored farm if it is still in the list, else takes the first one.
     */
    public void getFarmer(String userid) {
        // The progress dialog is closed on failure, on any reply before it is parsed, and when
        // building the request throws.
        final Dialog mydialog = MyProgress.getDialogs(getActivity());
        try {
            JSONObject object = new JSONObject();
            object.put("UserId", userid);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/device/GetBrandFarmAndUserDropDownList", object.toString(), getActivity(), new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("applog", "GetBrandFarmAndUserDropDownList接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(getActivity(), getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("applog", "GetBrandFarmAndUserDropDownList接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String Code = jsonObject.getString("Code");
                        // Datatype is set from every reply that parses, including codes not
                        // handled below.
                        Datatype = Code;
                        if (Code.equals("-1")) {//审核中
                            Utils.MyToast(getActivity(), getString(R.string.main_toast_name_examine));
                        } else if (Code.equals("-5")) {//未认证
                            Utils.MyToast(getActivity(), getString(R.string.main_toast_name_authentication));
                        } else if (Code.equals("1000")) {
                            JSONArray array = jsonObject.getJSONObject("Data").getJSONArray("FarmList");
                            farmlist.clear();
                            // Becomes the listed farm whose id equals the stored farmerid, if
                            // there is one.
                            UsuallyEmpty chosen = null;
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject farm = array.getJSONObject(i);
                                UsuallyEmpty empty = new UsuallyEmpty();
                                empty.setId(farm.getString("Id"));
                                empty.setName(farm.getString("FarmName"));
                                farmlist.add(empty);
                                if (empty.getId().equals(farmerid)) {
                                    chosen = empty;
                                }
                            }
                            // With no farms, the title shows the no-farm text and the body is
                            // hidden. Nothing is saved or requested, so the stored choice is left
                            // as it was.
                            if (farmlist.size() == 0) {
                                titlebar_title.setText(getString(R.string.data_farmernumber));
                                main_one_body.setVisibility(View.GONE);
                                return;
                            }
                            // If the stored farm is missing from the list, or none was stored, the
                            // first farm is taken and tungid is cleared. Example: stored "12" with
                            // ids ["3","12"] keeps "12"; with ids ["3","5"] it switches to "3" and
                            // no house.
                            if (chosen == null) {
                                chosen = farmlist.get(0);
                                tungid = "";
                            }
                            farmerid = chosen.getId();
                            farmername = chosen.getName();
                            // Saved before the overview request, so the title and preferences show
                            // the farm even if that request fails.
                            saveFarm();
                            getMessage(farmerid);
                        } else {
                            Utils.MyToast(getActivity(), getString(R.string.network_error));
                        }
                    } catch (Exception e) {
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
     * 首页概况 of one farm, per house: stock (female, male, uniform), drinking and feeding, body
     * temperature (max, average, min), and the alarms by type and by event.
     */
    public void getMessage(String farmid) {
        final Dialog mydialog = MyProgress.getDialogs(getActivity());
        try {
            JSONObject object = new JSONObject();
            object.put("FarmId", farmid);
            object.put("Language", MyTabbar.getLanguage(getActivity()));
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/FarmOverView/GetHomePageOverView", object.toString(), getActivity(), new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("applog", "GetHomePageOverView接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(getActivity(), getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("applog", "GetHomePageOverView接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("Code").equals("1000")) {
                            JSONObject data = jsonObject.getJSONObject("Data");
                            // Houses are drawn before alarms. Both calls share one try, so an
                            // exception in setTung, such as a missing key, also skips setPolice.
                            setTung(data.getJSONArray("FarmRoomList"));
                            setPolice(data.getJSONArray("WarningTypeList"), data.getJSONArray("WarningList"));
                        } else {
                            Utils.MyToast(getActivity(), getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            mydialog.dismiss();
            e.printStackTrace();
        }
    }

    //舍别: chips, stock bars, drink and feed bars, temperature chart
    private void setTung(JSONArray rooms) throws Exception {
        // The lists are cleared before they are refilled, so a new farm's overview replaces the
        // old one instead of adding to it.
        datalist.clear();
        tungidlist.clear();
        tunglist.clear();
        drinklist.clear();
        ArrayList<MainNewHealthEmpty> healthlist = new ArrayList<>();
        List<String> xValues = new ArrayList<>();
        List<Float> maxs = new ArrayList<>(), aves = new ArrayList<>(), mins = new ArrayList<>();
        int maxvalue = 0;
        // minV and maxV keep their starting -100 only when there are no rooms, and then they reach
        // the chart as "-100".
        float drinkmax = 0, feedmax = 0, minV = -100, maxV = -100;
        // The first pass finds the largest values over all houses, so the bars of every house
        // share one scale. Example: rooms (Cnt 300, UnifyCnt 250) and (Cnt 120, UnifyCnt 500) give
        // maxvalue 500; Drinking 40 and 65 give drinkmax 65.
        for (int i = 0; i < rooms.length(); i++) {
            JSONObject room = rooms.getJSONObject(i);
            // maxvalue starts at 0, so negative counts never lower it below 0.
            maxvalue = Math.max(maxvalue, Math.max(room.getInt("Cnt"), room.getInt("UnifyCnt")));
            drinkmax = Math.max(drinkmax, (float) room.getDouble("Drinking"));
            feedmax = Math.max(feedmax, (float) room.getDouble("Feeding"));
        }
        for (int i = 0; i < rooms.length(); i++) {
            JSONObject room = rooms.getJSONObject(i);
            String FarmRoomId = room.getString("FarmRoomId");
            String FarmRoomName = room.getString("FarmRoomName");
            MainNewFragmentOneDataEmpty data = new MainNewFragmentOneDataEmpty();
            data.setName(FarmRoomName);
            // A chip starts selected only when its room id equals the stored tungid. None is
            // selected if tungid is empty or belongs to no listed room.
            data.setSelect(FarmRoomId.equals(tungid) ? "1" : "0");
            datalist.add(data);
            tungidlist.add(FarmRoomId);

            MainNewFragmentOneTungEmpty tung = new MainNewFragmentOneTungEmpty();
            tung.setTungid(FarmRoomId);
            tung.setTungname(FarmRoomName);
            tung.setValue(room.getInt("Cnt"));
            tung.setMalevalue(room.getInt("MaleCnt"));
            tung.setFemalevalue(room.getInt("FemaleCnt"));
            tung.setUnifyCnt(room.getInt("UnifyCnt"));
            tung.setMalePercentum((float) room.getDouble("MalePercentum"));
            tung.setFemaleCntPercentum((float) room.getDouble("FemaleCntPercentum"));
            tung.setUnifyCntPercentum((float) room.getDouble("UnifyCntPercentum"));
            // Every house item gets the same farm-wide maximum from the first pass.
            tung.setMaxvalue(maxvalue);
            tung.setShow("1");
            tunglist.add(tung);

            MainNewFragmentOneDrinkEmpty drink = new MainNewFragmentOneDrinkEmpty();
            drink.setTungname(FarmRoomName);
            // Drinking and Feeding are each read twice: as text for the label and as a number for
            // the bar.
            drink.setDrinkname(room.getString("Drinking"));
            drink.setFeedname(room.getString("Feeding"));
            drink.setDrinkline((float) room.getDouble("Drinking"));
            drink.setFeedline((float) room.getDouble("Feeding"));
            //-100: 没有数据, the column is hidden
            drink.setDrinkmax(drinkmax == 0 ? -100 : drinkmax);
            drink.setFeedmax(feedmax == 0 ? -100 : feedmax);
            drink.setShow("1");
            drinklist.add(drink);

            MainNewHealthEmpty health = new MainNewHealthEmpty();
            health.setTungid(FarmRoomId);
            health.setTungname(FarmRoomName);
            health.setMaxvalue(room.getString("MaxTemperature"));
            health.setAvevalue(room.getString("AveTemperature"));
            health.setMinvalue(room.getString("MinTemperature"));
            healthlist.add(health);
            xValues.add(FarmRoomName);
            maxs.add((float) room.getDouble("MaxTemperature"));
            aves.add((float) room.getDouble("AveTemperature"));
            mins.add((float) room.getDouble("MinTemperature"));
            // The first room sets minV and maxV directly, so the -100 starting values never enter
            // the min or max once a room exists. Example: minimums 36.5 and 37.0 give minV 36.5.
            minV = i == 0 ? mins.get(i) : Math.min(minV, mins.get(i));
            maxV = i == 0 ? maxs.get(i) : Math.max(maxV, maxs.get(i));
        }
        //不足5栋时补空列, 柱状图宽度一致
        while (tunglist.size() < 5) {
            MainNewFragmentOneTungEmpty tung = new MainNewFragmentOneTungEmpty();
            tung.setShow("0");
            tunglist.add(tung);
            MainNewFragmentOneDrinkEmpty drink = new MainNewFragmentOneDrinkEmpty();
            drink.setShow("0");
            drinklist.add(drink);
        }
        dataAdapter.notifyDataSetChanged();
        tungAdapter.notifyDataSetChanged();
        drinkAdapter.notifyDataSetChanged();

        // Series, labels and colors are matched by index: 0 is max, 1 is average and 2 is min.
        List<List<Float>> yValues = new ArrayList<>();
        yValues.add(maxs);
        yValues.add(aves);
        yValues.add(mins);
        List<String> labels = new ArrayList<>();
        labels.add(getString(R.string.data_report_fragment2_max1));
        labels.add(getString(R.string.data_report_fragment2_average1));
        labels.add(getString(R.string.data_report_fragment2_min1));
        // The chart gets the axis range widened by 1 on each side. Example: minV 36.5 and maxV
        // 41.5 pass as "35.5" and "42.5".
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#F57850"));
        colors.add(Color.parseColor("#1E88E5"));
        colors.add(Color.parseColor("#4CAF50"));
        //主界面设置温度
        new CombinedChartManager(main_one_chart, getActivity()).mainNewTemperature(xValues, yValues, labels, colors, "float",
                new ArrayList(), healthlist, minV == -100 ? "-100" : (minV - 1) + "", maxV == -100 ? "-100" : (maxV + 1) + "");
    }

    //报警: share of each type (pie and legend) and the events
    private void setPolice(JSONArray types, JSONArray events) throws Exception {
        // Both lists are emptied first, so each overview replaces the earlier alarms.
        drawerlist1.clear();
        drawerlist2.clear();
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // entries and colors grow together, so slice n takes color n. The Proportion value sizes
        // each slice and Name labels it.
        for (int i = 0; i < types.length(); i++) {
            JSONObject type = types.getJSONObject(i);
            MainDrawerOneEmpty empty = new MainDrawerOneEmpty();
            empty.setName(type.getString("Name"));
            empty.setColor(type.getString("Color"));
            empty.setTime(type.getString("Times"));
            empty.setProportion(type.getString("Proportion"));
            drawerlist1.add(empty);
            entries.add(new PieEntry((float) type.getDouble("Proportion"), type.getString("Name")));
            // Color must be a string Color.parseColor accepts, such as #RRGGBB. Otherwise it
            // throws and the rest of this method is skipped.
            colors.add(Color.parseColor(type.getString("Color")));
        }
        // Events are listed on their own, with no link to the type rows above.
        for (int i = 0; i < events.length(); i++) {
            JSONObject event = events.getJSONObject(i);
            MainDrawerTwoEmpty empty = new MainDrawerTwoEmpty();
            empty.setType(event.getString("Type"));
            empty.setData(event.getString("Date"));
            empty.setAddress(event.getString("Address"));
            empty.setTimes(event.getString("Times"));
            drawerlist2.add(empty);
        }
        drawerOneAdapter.notifyDataSetChanged();
        drawerTwoAdapter.notifyDataSetChanged();
        // The pie is redrawn only after both lists have been notified.
        new PieChartManagger(main_one_pie).setPieChartData(entries, colors);
    }
}
