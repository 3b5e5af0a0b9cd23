/*
 * Shows the fan records bound to one controller in five grids, one per type, and lets the user
 * switch each record on or off. init finds the views, shows an info dialog, and wires five
 * adapters to five shared lists, then calls getMessage. getMessage refills those lists from the
 * server and calls showCounts to update the five count labels and redraw. A tap on an item sends
 * the record with its state flipped through setUpdate, and the local item changes only after the
 * server confirms. The title bar's right button opens AddBindActivity with request code 200, and
 * onActivityResult fetches the lists again when it returns.
 */
package com.cytanex.user.farmerzai.Controller;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyActivity;
import com.cytanex.user.farmerzai.MyAdapter.BindDeviceAdapter;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.BindDeviceEmpty;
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
import org.json.JSONObject;

public class BindDeviceActivity extends MyActivity {
    private TextView titlebar_title;
    private ImageView titlebar_back;
    private TextView titlebar_right;
    /**
     * Grid N and label N both belong to type "N", from "1" to "5".
     */
    private RecyclerView binddevice_recycle1, binddevice_recycle2, binddevice_recycle3, binddevice_recycle4, binddevice_recycle5;
    private TextView binddevice_text1, binddevice_text2, binddevice_text3, binddevice_text4, binddevice_text5;
    /**
     * Each adapter is built on one of these list objects and reads it directly, so clearing or
     * adding here is what its grid shows once notified.
     */
    private ArrayList mylist = new ArrayList();
    private ArrayList mylist2 = new ArrayList();
    private ArrayList mylist3 = new ArrayList();
    private ArrayList mylist4 = new ArrayList();
    private ArrayList mylist5 = new ArrayList();
    private BindDeviceAdapter adapter, adapter2, adapter3, adapter4, adapter5;
    /**
     * Both values go with every fetch: OrgId comes from MyTabbar and controllerid from the
     * launching intent's "controllerid" extra.
     */
    private String OrgId, controllerid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and removed in onDestroy, so ActivityCollector tracks this screen only
        // while it is alive.
        ActivityCollector.addActivity(this);

        //设置statusbar跟titlebar一个颜色
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        // The layout must be set before init, because init looks up views inside it.
        setContentView(R.layout.activity_bind_device);
        init();
    }


    /**
     * The fetch comes last so all five adapters exist before a response can reach showCounts.
     */
    private void init() {
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);

        titlebar_title.setText(getResources().getString(R.string.controllerbind_device));
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_back.setOnClickListener(onclick);
        // The right title button is hidden by default in the layout and is shown here as the "add"
        // entry; its click listener is attached further down.
        titlebar_right = findViewById(R.id.titlebar_titleright);
        titlebar_right.setVisibility(View.VISIBLE);
        titlebar_right.setText(getResources().getString(R.string.controllerbind_add));


        binddevice_recycle1 = (RecyclerView) findViewById(R.id.binddevice_recycle1);
        binddevice_recycle2 = (RecyclerView) findViewById(R.id.binddevice_recycle2);
        binddevice_recycle3 = (RecyclerView) findViewById(R.id.binddevice_recycle3);
        binddevice_recycle4 = (RecyclerView) findViewById(R.id.binddevice_recycle4);
        binddevice_recycle5 = (RecyclerView) findViewById(R.id.binddevice_recycle5);
        binddevice_text1 = findViewById(R.id.binddevice_text1);
        binddevice_text2 = findViewById(R.id.binddevice_text2);
        binddevice_text3 = findViewById(R.id.binddevice_text3);
        binddevice_text4 = findViewById(R.id.binddevice_text4);
        binddevice_text5 = findViewById(R.id.binddevice_text5);
        titlebar_right.setOnClickListener(onclick);
        OrgId = MyTabbar.getOrgId(BindDeviceActivity.this);
        controllerid = getIntent().getStringExtra("controllerid");
        // The info dialog is shown each time the screen is created, before any data arrives.
        getdialog();
        adapter = new BindDeviceAdapter(R.layout.item_binddevice, mylist,BindDeviceActivity.this);
        binddevice_recycle1.setAdapter(adapter);
        // A span of 5 puts five items in a row; for example, seven records of one type fill one
        // full row and a second row of two.
        binddevice_recycle1.setLayoutManager(new GridLayoutManager(BindDeviceActivity.this, 5));
        // The callback's parameter is also called adapter and hides the field, so the field is
        // reached as BindDeviceActivity.this.adapter.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                setRecycleView(view, mylist, position, BindDeviceActivity.this.adapter);
            }
        });
        // At this point the lists are still empty; real items arrive with getMessage's response.
        adapter.notifyDataSetChanged();
        adapter2 = new BindDeviceAdapter(R.layout.item_binddevice, mylist2,BindDeviceActivity.this);
        binddevice_recycle2.setAdapter(adapter2);
        binddevice_recycle2.setLayoutManager(new GridLayoutManager(BindDeviceActivity.this, 5));
        adapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                setRecycleView(view, mylist2, position, BindDeviceActivity.this.adapter2);
            }
        });
        adapter2.notifyDataSetChanged();
        adapter3 = new BindDeviceAdapter(R.layout.item_binddevice, mylist3,BindDeviceActivity.this);
        binddevice_recycle3.setAdapter(adapter3);
        binddevice_recycle3.setLayoutManager(new GridLayoutManager(BindDeviceActivity.this, 5));
        adapter3.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                setRecycleView(view, mylist3, position, BindDeviceActivity.this.adapter3);
            }
        });
        adapter3.notifyDataSetChanged();
        adapter4 = new BindDeviceAdapter(R.layout.item_binddevice, mylist4,BindDeviceActivity.this);
        binddevice_recycle4.setAdapter(adapter4);
        binddevice_recycle4.setLayoutManager(new GridLayoutManager(BindDeviceActivity.this, 5));
        adapter4.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                setRecycleView(view, mylist4, position, BindDeviceActivity.this.adapter4);
            }
        });
        adapter4.notifyDataSetChanged();
        adapter5 = new BindDeviceAdapter(R.layout.item_binddevice, mylist5,BindDeviceActivity.this);
        binddevice_recycle5.setAdapter(adapter5);
        binddevice_recycle5.setLayoutManager(new GridLayoutManager(BindDeviceActivity.this, 5));
        adapter5.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                setRecycleView(view, mylist5, position, BindDeviceActivity.this.adapter5);
            }
        });
        adapter5.notifyDataSetChanged();

        // Initial load. onActivityResult repeats this call to refresh the screen.
        getMessage(controllerid, OrgId);
    }


    /**
     * Tapping the image or the text does the same thing. State "0" is sent as "1", and any other
     * state is sent as "0" (for example "1" or an unexpected "2" both become "0"). The item itself
     * is not changed here; setUpdate changes it only after the server accepts the new state.
     */
    private void setRecycleView(View view, ArrayList mylist, int position, BindDeviceAdapter adapter) {
        BindDeviceEmpty empty = (BindDeviceEmpty) mylist.get(position);
        // Child views other than the image and the text are ignored.
        switch (view.getId()) {
            case R.id.item_binddevice_img:
                if (empty.getState().equals("0")) {
                    setUpdate(empty, "1",mylist,position,adapter);
                } else {
                    setUpdate(empty, "0",mylist,position,adapter);
                }
                break;
            case R.id.item_binddevice_text:
                if (empty.getState().equals("0")) {
                    setUpdate(empty, "1",mylist,position,adapter);
                } else {
                    setUpdate(empty, "0",mylist,position,adapter);
                }
                break;
        }
    }
    /**
     * The callback hides the dialog's title view, makes the right button close the dialog, and
     * gives that button the single-button background.
     */
    private void getdialog() {
        Utils.getDialogout(new Utils.HuiDiao() {
            @Override
            public void success(TextView title, TextView btnright, Dialog dialog) {
                title.setVisibility(View.GONE);
                btnright.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                btnright.setBackground(getResources().getDrawable(R.drawable.dialog_single));
            }
        }, BindDeviceActivity.this, getResources().getString(R.string.product_dialogtitle), getResources().getString(R.string.controllerbind_dialog), "", getResources().getString(R.string.farmerzai_konw));
    }
    /**
     * One listener serves both title bar buttons, told apart by view id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.titlebar_titleright:
                    Intent intent = new Intent();
                    intent.setClass(BindDeviceActivity.this, AddBindActivity.class);
                    intent.putExtra("controllerid", controllerid);
                    // Code 200 is the value onActivityResult checks. The result code is not
                    // checked, so the lists are reloaded however the add screen is closed.
                    startActivityForResult(intent, 200);
                    break;
            }
        }
    };

    /**
     * Posts DeviceId and OrgId as JSON. When the Code is "1000", all five lists are rebuilt from
     * Data.List; any other Code leaves them as they were.
     */
    public void getMessage(String ID, String OrgId) {
        try {
            JSONObject paramsjson = new JSONObject();
            paramsjson.put("DeviceId", ID);
            paramsjson.put("OrgId", OrgId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Device/GetDraughtFan", paramsjson.toString(), BindDeviceActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    // On a network failure the lists and labels keep their previous contents.
                    MyLog.i("wang", "GetDraughtFan接口调用失败" + e.toString());
                    Utils.MyToast(BindDeviceActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "GetDraughtFan接口调用成功" + response);
                    try {
                        JSONObject object = new JSONObject(response);
                        // Code is read as a string, so a missing Code key throws into the catch
                        // below before any list is cleared.
                        if (object.getString("Code").equals("1000")) {
                            JSONObject Data = object.getJSONObject("Data");
                            // All lists are cleared before refilling, so a reload after adding a
                            // record does not duplicate items.
                            mylist.clear();
                            mylist2.clear();
                            mylist3.clear();
                            mylist4.clear();
                            mylist5.clear();
                            JSONArray List = Data.getJSONArray("List");

                            // getString throws if a key is missing. Items added before the bad
                            // entry stay in the lists, and the catch block's showCounts displays
                            // them. For example, if the third entry has no OnOff, two items are
                            // shown.
                            for (int i = 0; i < List.length(); i++) {
                                JSONObject bean = (JSONObject) List.get(i);
                                String ID = bean.getString("ID");
                                String DraughtFanType = bean.getString("DraughtFanType");
                                String DraughtFan = bean.getString("DraughtFan");
                                String OnOff = bean.getString("OnOff");
                                String VentilationRate = bean.getString("VentilationRate");
                                String DeviceId = bean.getString("DeviceId");
                                String OrgId = bean.getString("OrgId");
                                BindDeviceEmpty empty = new BindDeviceEmpty();
                                empty.setId(ID);
                                // DraughtFan is stored as name, OnOff as state and DraughtFanType
                                // as number; setUpdate maps them back under the same keys.
                                empty.setName(DraughtFan);
                                empty.setState(OnOff);
                                empty.setNumber(DraughtFanType);
                                empty.setVentilationRate(VentilationRate);
                                empty.setDeviceId(DeviceId);
                                empty.setOrgId(OrgId);
                                // Only types "1" to "5" are kept. A record of type "6" is neither
                                // shown nor counted.
                                if (DraughtFanType.equals("1")) {
                                    mylist.add(empty);
                                } else if (DraughtFanType.equals("2")) {
                                    mylist2.add(empty);
                                } else if (DraughtFanType.equals("3")) {
                                    mylist3.add(empty);
                                } else if (DraughtFanType.equals("4")) {
                                    mylist4.add(empty);
                                } else if (DraughtFanType.equals("5")) {
                                    mylist5.add(empty);
                                }
                            }
                            showCounts();
                        } else {
                            Utils.MyToast(BindDeviceActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        MyLog.i("wang", "GetDraughtFan parse error" + e.toString());
                        // Redraws whatever the lists hold: old contents if parsing failed before
                        // the clear, or a partial set if it failed inside the loop.
                        showCounts();
                        Utils.MyToast(BindDeviceActivity.this, getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            // Covers failures while building the request body; no message is shown in this case.
            e.printStackTrace();
        }
    }

    /**
     * Shows the count of each fan type from its list's size and redraws the five grids.
     */
    private void showCounts() {
        // Each size is concatenated to a string, because TextView.setText(int) would treat a bare
        // int as a string resource id.
        binddevice_text1.setText("" + mylist.size());
        binddevice_text2.setText("" + mylist2.size());
        binddevice_text3.setText("" + mylist3.size());
        binddevice_text4.setText("" + mylist4.size());
        binddevice_text5.setText("" + mylist5.size());
        adapter.notifyDataSetChanged();
        adapter2.notifyDataSetChanged();
        adapter3.notifyDataSetChanged();
        adapter4.notifyDataSetChanged();
        adapter5.notifyDataSetChanged();
    }


    /**
     * Sends the whole record with only OnOff replaced; all other fields are copied from the item,
     * so the server gets them back unchanged.
     */
    public void setUpdate(BindDeviceEmpty empty, String OnOff, ArrayList arrayList, int position,BindDeviceAdapter bindDeviceAdapter) {
        try {
            JSONObject paramsjson = new JSONObject();
            paramsjson.put("ID", empty.getId());
            paramsjson.put("DraughtFanType", empty.getNumber());
            paramsjson.put("DraughtFan", empty.getName());
            paramsjson.put("OnOff", OnOff);
            paramsjson.put("VentilationRate", empty.getVentilationRate());
            paramsjson.put("DeviceId", empty.getDeviceId());
            paramsjson.put("OrgId", empty.getOrgId());
            // Logs the request body before it is sent.
            MyLog.i("wnag", "paramsMap:" + paramsjson);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Device/UpdateDraughtFan", paramsjson.toString(), BindDeviceActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "UpdateDraughtFan接口调用失败" + e.toString());
                    Utils.MyToast(BindDeviceActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "UpdateDraughtFan接口调用成功" + response);
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getString("Code").equals("1000")) {
                            // The local state changes only on Code "1000". A failure or a parse
                            // error leaves the item as it was, so the grid keeps showing the old
                            // state.
                            empty.setState(OnOff);
                            arrayList.set(position,empty);
                            // Only the grid that owns the item is redrawn. The counts are
                            // unaffected because the record's type does not change.
                            bindDeviceAdapter.notifyDataSetChanged();
                            // Success message after the server accepts the change.
                            Utils.MyToast(BindDeviceActivity.this, getResources().getString(R.string.add_farmer_custom_keepsubmit));
                        } else {
                            Utils.MyToast(BindDeviceActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        MyLog.i("wang", "UpdateDraughtFan parse error" + e.toString());
                        Utils.MyToast(BindDeviceActivity.this, getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //刷新页面

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add screen's request code triggers a reload; other codes are ignored.
        if (requestCode == 200) {
            MyLog.i("wang", "刷新页面");
            // Refetches and replaces all five lists, so a record just added appears in its type's
            // grid.
            getMessage(controllerid, OrgId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate.
        ActivityCollector.removeActivity(this);
    }
}
