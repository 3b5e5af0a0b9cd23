/*
 * Shows drinking-water flow rows for a farm's rooms and an on-demand flow chart for each row. init
 * reads the org id and the "farmerid" and "tungid" extras, binds the adapter to chartlist and runs
 * getdrinklist, which rebuilds chartlist from the server's DataList as collapsed DrinkEmpty rows.
 * Row buttons call getChart for a 24, 7 or 30 range; its reply fills that row's chart series,
 * labels and history points and marks it expanded. Another row button collapses the row, and
 * another opens getHistory's dialog over the points kept on the row. The refresh button in the
 * title bar repeats getdrinklist.
 */
package com.cytanex.user.farmerzai.drink;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyActivity;
import com.cytanex.user.farmerzai.MyAdapter.ChartHistoryAdapter;
import com.cytanex.user.farmerzai.MyAdapter.DrinkChildAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ChartHistoryEmpty;
import com.cytanex.user.farmerzai.empty.DrinkEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrinkChildActivity extends MyActivity {
    private LinearLayout messagenull;
    private ImageView titlebar_back, titlebar_right;
    private TextView titlebar_title;
    private RecyclerView drink_recycle;
    private DrinkChildAdapter drinkadapter;
    /**
     * Handed to the adapter in init and afterwards only changed in place (clear, add, set), each
     * change followed by notifyDataSetChanged; every element is a DrinkEmpty.
     */
    private ArrayList chartlist = new ArrayList();
    /**
     * OrgId comes from MyTabbar.getOrgId; farmerid and tungid come from Intent extras and are null
     * if the extra is absent.
     */
    private String OrgId;
    private String farmerid;
    private String tungid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the two calls stay paired.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_drink_child);
        init();
    }

    /**
     * Views and the adapter are set up before the first request, so the reply always finds an
     * adapter to notify.
     */
    private void init() {
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        drink_recycle = (RecyclerView) findViewById(R.id.drink_recycle);
        titlebar_title.setText(getResources().getString(R.string.ddrinkmessage_child));
        messagenull = (LinearLayout) findViewById(R.id.messagenull);
        titlebar_right = (ImageView) findViewById(R.id.titlebar_right);
        titlebar_right.setVisibility(View.VISIBLE);
        titlebar_right.setImageResource(R.mipmap.whiteupdate);
        // Both title bar buttons share onclick, which switches on the view id.
        titlebar_right.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);
        drinkadapter = new DrinkChildAdapter(R.layout.list_drinkchartchild, chartlist, this);
        drink_recycle.setAdapter(drinkadapter);
        drink_recycle.setLayoutManager(new LinearLayoutManager(this));
        drinkadapter.notifyDataSetChanged();
        drinkadapter.setOnItemChildClickListener(onItemChildClickListener);
        OrgId = MyTabbar.getOrgId(this);
        farmerid = getIntent().getStringExtra("farmerid");
        tungid = getIntent().getStringExtra("tungid");
        // The first load runs when the screen is created; the right title bar button runs it
        // again.
        getdrinklist(OrgId, farmerid, tungid);
    }

    /**
     * position indexes chartlist directly, and the cast holds because only DrinkEmpty rows are
     * ever added.
     */
    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            DrinkEmpty drinkEmpty = (DrinkEmpty) chartlist.get(position);
            MyLog.i("dev", "position:" + position);
            switch (view.getId()) {
                // The range string "7", "30" or "24" goes out as DayNumber, is stored as the row's
                // Selectdata, and decides how getChart builds labels.
                case R.id.drinkchart_data7:
                    getChart(drinkEmpty, position, farmerid, drinkEmpty.getFarmRoomId(), "7", drinkEmpty.getDevcietId());
                    break;
                case R.id.drinkchart_data30:
                    getChart(drinkEmpty, position, farmerid, drinkEmpty.getFarmRoomId(), "30", drinkEmpty.getDevcietId());
                    break;
                case R.id.drinkchart_img0:
                    // Each row keeps the points of its own last getChart response.
                    getHistory(drinkEmpty.getHistorylist(), drinkEmpty.getDrink_tung());
                    break;
                // Collapses the row by putting Drink_dash and Select back to "0", the values new
                // rows start with; the chart data and history stay on the row.
                case R.id.drinkchart_img1:
                    drinkEmpty.setDrink_dash("0");
                    drinkEmpty.setSelect("0");
                    chartlist.set(position, drinkEmpty);
                    drinkadapter.notifyDataSetChanged();
                    break;
                // This button and drinkchart_data24 both request the 24-point range.
                case R.id.drinkchart_img2:
                    getChart(drinkEmpty, position, farmerid, drinkEmpty.getFarmRoomId(), "24", drinkEmpty.getDevcietId());
                    break;
                case R.id.drinkchart_data24:
                    MyLog.i("dev", "运行了24");
                    getChart(drinkEmpty, position, farmerid, drinkEmpty.getFarmRoomId(), "24", drinkEmpty.getDevcietId());
                    break;
            }
        }
    };

    /**
     * Opens a dialog titled with the row's room name, listing historylist in a three-column grid;
     * tapping any item or the title dismisses it, and tapping outside or pressing back cancels it.
     */
    private void getHistory(ArrayList historylist, String tung) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_chart_c, null);
        final Dialog zhiding_dialog = new Dialog(this, R.style.dialog);
        zhiding_dialog.setCanceledOnTouchOutside(true);
        zhiding_dialog.setCancelable(true);
        zhiding_dialog.setContentView(linearLayout);
        int width = Utils.getWidth(this);
        Utils.getHeight(this);
        Utils.getZhuangTai(this);
        getResources().getDimensionPixelSize(R.dimen.x80);
        ViewGroup.LayoutParams ll = linearLayout.getLayoutParams();
        // The dialog content is made as wide as Utils.getWidth reports before the dialog is shown.
        ll.width = width;
        linearLayout.setLayoutParams(ll);
        zhiding_dialog.show();

        TextView charthistory_title = (TextView) linearLayout.findViewById(R.id.dialog_chart_name);
        RecyclerView charthistory_recycle = (RecyclerView) linearLayout.findViewById(R.id.dialog_chart_recycle);

        charthistory_title.setText(tung);
        // The adapter is attached after show, so the grid fills once the dialog is already
        // visible.
        ChartHistoryAdapter chartHistoryAdapter = new ChartHistoryAdapter(R.layout.item_dialog_chart_history, historylist, this);
        charthistory_recycle.setAdapter(chartHistoryAdapter);
        charthistory_recycle.setLayoutManager(new GridLayoutManager(this, 3));
        chartHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                zhiding_dialog.dismiss();
            }
        });
        charthistory_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhiding_dialog.dismiss();
            }
        });
    }

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.titlebar_right:
                    getdrinklist(OrgId, farmerid, tungid);
                    break;
            }
        }
    };

    /**
     * Shows a progress dialog, then POSTs OrgId and FarmId as JSON. On Code "1000" every row is
     * rebuilt from Data.DataList; any other code only dismisses the dialog and leaves the rows as
     * they were. A network failure dismisses the dialog and shows the network error toast.
     */
    public void getdrinklist(String orgid, String farmid, String farmroomid) {
        MyLog.i("dev", "orgidfarmid:" + OrgId + "   " + farmid + "   " + farmroomid);
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject jso = new JSONObject();
            jso.put("OrgId", orgid);
            jso.put("FarmId", farmid);
            jso.put("FarmRoomId", "-1");
            MyLog.i("dev", "jso:" + jso.toString());
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/ProdData/FarmRoomMasterDrinkingList", jso.toString(), DrinkChildActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev", "FarmRoomMasterDrinkingList失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(DrinkChildActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("dev", "FarmRoomMasterDrinkingList:" + response);
                    JSONObject jso;
                    try {
                        jso = new JSONObject(response);
                        String Code = jso.getString("Code");
                        if (Code.equals("1000")) {
                            // Cleared only after a success code, so a failed or non-1000 reply
                            // keeps the previous rows on screen.
                            chartlist.clear();
                            JSONObject data = jso.getJSONObject("Data");
                            JSONArray jarray = data.getJSONArray("DataList");
                            // An empty DataList hides the list and shows the messagenull view
                            // instead.
                            if (jarray.length() == 0) {
                                drink_recycle.setVisibility(View.GONE);
                                messagenull.setVisibility(View.VISIBLE);
                            } else {
                                drink_recycle.setVisibility(View.VISIBLE);
                                messagenull.setVisibility(View.GONE);
                            }
                            for (int i = 0; i < jarray.length(); i++) {
                                JSONObject myobject = jarray.getJSONObject(i);

                                // getString throws JSONException for a missing key, which ends the
                                // loop; rows already added stay in chartlist and the catch below
                                // refreshes the adapter with them.
                                String TotalWaterFlow = myobject.getString("TotalWaterFlow");
                                String AccuWaterFlowToday = myobject.getString("AccuWaterFlowToday");
                                String FarmName = myobject.getString("FarmName");
                                String FarmRoomName = myobject.getString("FarmRoomName");
                                String FarmRoomId = myobject.getString("FarmRoomId");
                                String AccuStartTime = myobject.getString("AccuStartTime");
                                String ToDayAccuStartTime = myobject.getString("ToDayAccuStartTime");
                                String DeviceId = myobject.getString("DeviceId");
                                DrinkEmpty drinkEmpty = new DrinkEmpty();
                                drinkEmpty.setDrink_police("0");
                                drinkEmpty.setDrink_tung(FarmRoomName);
                                drinkEmpty.setDevcietId(DeviceId);
                                // Non-numeric flow text makes setTwoNumber throw
                                // NumberFormatException, which the catch below handles like a JSON
                                // error.
                                drinkEmpty.setDrink_dashvalue(setTwoNumber(TotalWaterFlow + ""));
                                drinkEmpty.setDrink_dashvalue2(setTwoNumber(AccuWaterFlowToday + ""));
                                drinkEmpty.setKonwtime(AccuStartTime);
                                drinkEmpty.setTime(ToDayAccuStartTime);
                                // New rows start collapsed, with Drink_dash and Select at "0" and
                                // Drink_police at "0".
                                drinkEmpty.setDrink_dash("0");
                                drinkEmpty.setSelect("0");
                                drinkEmpty.setFarmRoomId(FarmRoomId);
                                drinkEmpty.setDrink_farmer(FarmName);
                                chartlist.add(drinkEmpty);
                            }
                            drinkadapter.notifyDataSetChanged();
                        }
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                        drinkadapter.notifyDataSetChanged();
                    }
                }
            });
        } catch (Exception e) {
            mydialog.dismiss();
        }
    }

    /**
     * Rounds to three decimal places and back to float; for example "12.34567" formats as "12.346"
     * and parses to 12.346f. A value below 1 such as 0.5 formats as ".500", which still parses to
     * 0.5.
     */
    public float setTwoNumber(String percent) {
        float number = Float.parseFloat(percent);
        // Locale.US keeps '.' as the decimal separator so the result can be parsed back
        DecimalFormat df = new DecimalFormat("#.000", DecimalFormatSymbols.getInstance(Locale.US));
        String Rate = df.format(number);
        number = Float.parseFloat(Rate);
        return number;
    }

    /**
     * POSTs the org, farm, room, DayNumber and DeviceId; on Code "1000" it builds four lists of
     * equal length from Data.CharList: the flow values in list1, a zero per point in list2, axis
     * labels in vals and history entries. It then writes them, Max and Min as the y range, and the
     * range into the row at position, marks the row expanded, and refreshes the adapter.
     */
    private void getChart(DrinkEmpty drinkEmpty, int position, String farmid, String farmroomid, String day, String deviceid) {
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject jso = new JSONObject();
            jso.put("OrgId", OrgId);
            jso.put("FarmId", farmid);
            jso.put("FarmRoomId", farmroomid);
            jso.put("DayNumber", day);
            jso.put("DeviceId", deviceid);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/ProdData/FarmRoomDeviceMasterFlowChar", jso.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev", "GetSummaryFlowChart" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(DrinkChildActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("dev", "GetSummaryFlowChart" + response);
                    try {
                        JSONObject jso = new JSONObject(response);
                        String code = jso.getString("Code");
                        if (code.equals("1000")) {
                            JSONObject data = jso.getJSONObject("Data");
                            // Max and Min are read as ints and become the row's y-axis bounds.
                            int maxvalue = data.getInt("Max");
                            int minvalue = data.getInt("Min");
                            List list1 = new ArrayList();
                            List list2 = new ArrayList();
                            List vals = new ArrayList();
                            // historylist is new for each response and is stored on this row
                            // only when the whole response has been read.
                            ArrayList historylist = new ArrayList();
                            JSONArray dataArray = data.getJSONArray("CharList");
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject myobject = dataArray.getJSONObject(i);
                                String val = "";
                                // Labels depend on the range: "24" and "7" use Time as sent. Any
                                // other range goes through getMyData, which expects a
                                // "yyyy/MM/dd" value.
                                if (day.equals("24")) {
                                    val = myobject.getString("Time");
                                } else if (day.equals("7")) {
                                    val = myobject.getString("Time");
                                } else {
                                    String date = myobject.getString("Time");
                                    val = getMyData(date);
                                }

                                double value = myobject.getDouble("Value");
                                value = myobject.getDouble("Value");
                                myobject.getString("XPoint");
                                // list2 gets a 0 for each point, so it always has as many entries
                                // as list1.
                                list2.add(0f);
                                list1.add((float) value);
                                // With exactly 30 points, indices 1 to 28 get empty labels so vals
                                // still holds one label per value.
                                if (dataArray.length() == 30) {
                                    // only the first and last labels are shown for 30 days
                                    if (i == 0 || i == 29) {
                                        vals.add(val + "");
                                    } else {
                                        vals.add("");
                                    }
                                } else {
                                    vals.add(val + "");
                                }
                                ChartHistoryEmpty chartHistoryEmpty = new ChartHistoryEmpty();
                                // The ":00" suffix depends on the point count being exactly 24,
                                // not on day; a Time of "13" would show as "13:00".
                                if (dataArray.length() == 24) {
                                    // The double is shown as Java prints it, so a value of 5
                                    // becomes "5.0L".
                                    chartHistoryEmpty.setValue(value + "L");
                                    chartHistoryEmpty.setTime(val + ":00");
                                } else {
                                    chartHistoryEmpty.setValue(value + "L");
                                    chartHistoryEmpty.setTime(val + "");
                                }
                                historylist.add(chartHistoryEmpty);
                            }
                            drinkEmpty.setHistorylist(historylist);
                            drinkEmpty.setDrink_dash("1");
                            drinkEmpty.setYmin(minvalue);
                            drinkEmpty.setYmax(maxvalue);
                            drinkEmpty.setList1(list1);
                            drinkEmpty.setList2(list2);
                            drinkEmpty.setSelect("1");
                            drinkEmpty.setSelectdata(day);
                            drinkEmpty.setxData(vals);
                            // The same row object is set back at position so the adapter redraws
                            // it with the new chart.
                            chartlist.set(position, drinkEmpty);
                            drinkadapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Utils.MyToast(DrinkChildActivity.this, getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            mydialog.dismiss();
        }
    }

    // strips leading zeros from month and day of a "yyyy/MM/dd" date
    private String getMyData(String date) {
        // Needs at least three non-empty '/'-separated parts; only one leading zero is removed per
        // part, so a month of "07" becomes "7" and "10" stays unchanged.
        String year = date.split("/")[0];
        String month = date.split("/")[1];
        String day = date.split("/")[2];
        if (month.substring(0, 1).equals("0")) {
            month = month.substring(1, month.length());
        }
        if (day.substring(0, 1).equals("0")) {
            day = day.substring(1, day.length());
        }
        return year + "/" + month + "/" + day;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry that onCreate added to ActivityCollector.
        ActivityCollector.removeActivity(this);
    }

}
