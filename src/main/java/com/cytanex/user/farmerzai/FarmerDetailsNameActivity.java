/*
 * Shows the columns of one farm room as a horizontal list. The user can switch each column between
 * single and double, rename columns and layers, and submit the result to the server. Opening the
 * screen posts the FarmID extra to fetch the farm's rooms: the first room returned is loaded right
 * away, and all of them fill the picker behind the room button. Each room load rebuilds the static
 * mylists of FarmerDetailsNameEmpty columns, each holding FarmerDetailsNameTwoEmpty layers, and
 * recomputes the cage total in the header. Adapter callbacks write edited names back into mylists.
 * The edit button turns edit mode on, and its next press serializes mylists and posts it; a
 * successful post marks every column as modified, so tapping a column can then open its layer
 * screen.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.FarmerDetailsNameAdapter;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.FarmerDetailsNameEmpty;
import com.cytanex.user.farmerzai.empty.FarmerDetailsNameTwoEmpty;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.DialogUsually;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//获取栋之下的信息
public class FarmerDetailsNameActivity extends MyActivity {
    /**
     * Name of the loaded room, overwritten by each successful getMessage and read when building
     * the header text.
     */
    String FarmRoomName="";
    private String IsModifyed;
    /**
     * Column count, layer count and per-column cage count of the loaded room, all set by
     * getMessage; the cage totals and the single/double toggle read them.
     */
    int ColCnt=0, LayerCnt=0, CageCnt=0;
    private ImageView detailsname_rightimg3, detailsname_rightimg4, detailsname_rightimg5;
    private RecyclerView detailsname_recycle;
    private TextView farmer_details_name;
    private FarmerDetailsNameAdapter nameadapter;
    /**
     * Column list shown by the adapter. It is static, so init clears it for each new screen. The
     * adapter holds this same list object, which is why the code below refills it with clear and
     * addAll rather than assigning a new list.
     */
    public static ArrayList mylists = new ArrayList();
    /**
     * Rooms as UsuallyEmpty id/name pairs, appended by getTung and used by the room picker dialog.
     */
    private ArrayList tunglist;
    /**
     * True while the screen is in edit mode; toggled by the rightimg4 button and copied into each
     * column through setKeepEdit.
     */
    private boolean keepEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed again in onDestroy.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(FarmerDetailsNameActivity.this, getResources().getColor(R.color.myblue2));
        Utils.setContextLanguage(FarmerDetailsNameActivity.this);
        setContentView(R.layout.activity_farmer_details_name);
        init();
    }

    /**
     * Views and the adapter are wired before getTung runs, because its callbacks write into
     * mylists and farmer_details_name and refresh nameadapter.
     */
    private void init() {
        mylists.clear();
        tunglist = new ArrayList();
        detailsname_rightimg3 = (ImageView) findViewById(R.id.detailsname_rightimg3);
        detailsname_rightimg4 = (ImageView) findViewById(R.id.detailsname_rightimg4);
        detailsname_rightimg5 = (ImageView) findViewById(R.id.detailsname_rightimg5);
        farmer_details_name = (TextView) findViewById(R.id.farmer_details_name);
        detailsname_rightimg3.setOnClickListener(onclick);
        detailsname_rightimg4.setOnClickListener(onclick);
        detailsname_rightimg5.setOnClickListener(onclick);
        String farmid = getIntent().getStringExtra("FarmID");

        detailsname_recycle = (RecyclerView) findViewById(R.id.detailsname_recycle);
        // The adapter gets mylists itself, so in-place changes to mylists appear after
        // notifyDataSetChanged.
        nameadapter = new FarmerDetailsNameAdapter(R.layout.item_details, mylists, FarmerDetailsNameActivity.this);
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(this);
        linearlayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        detailsname_recycle.setLayoutManager(linearlayoutManager);
        detailsname_recycle.setAdapter(nameadapter);
        // Two listeners of different interface types: activityInput receives layer name edits and
        // activityInput2 receives column name edits.
        nameadapter.setOnmyinput(activityInput);
        nameadapter.setOnmyinput(activityInput2);
        nameadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //item点击
                FarmerDetailsNameEmpty mym = (FarmerDetailsNameEmpty) mylists.get(position);
                // IsModifyed comes from the room data in getMessage and is set to "1" on every
                // column after a successful save. While it is "0", tapping a column only shows a
                // hint instead of opening its layer screen.
                if (mym.getIsModifyed().equals("0")) {
                    //提示单列双列没有改过
                    Utils.MyToast(FarmerDetailsNameActivity.this, getResources().getString(R.string.farmer_details_singleOrdouble));
                } else {
                    //跳转下一页
                    Intent intent = new Intent();
                    intent.setClass(FarmerDetailsNameActivity.this, FarmerDetailsNameChildActivity.class);
                    // The child screen receives the column's ColId under the key "id".
                    intent.putExtra("id", mym.getColId());
                    startActivity(intent);
                }
            }
        });
        nameadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //item点击
                switch (view.getId()) {
                    case R.id.item_singleordouble:
                        FarmerDetailsNameEmpty mym = (FarmerDetailsNameEmpty) mylists.get(position);
                        // Single is stored as the string "true" or "false". Toggling also resets
                        // the cage count from the room's CageCnt: single keeps it and double
                        // doubles it, so CageCnt 5 gives 5 or 10.
                        if (mym.getSingle().equals("false")) {
                            //变成单列
                            mym.setSingle("true");
                            mym.setCageCnt(CageCnt);
                        } else {
                            //变成双列
                            mym.setSingle("false");
                            mym.setCageCnt(CageCnt*2);
                        }
                        mylists.set(position, mym);

                        //加载总数
                        int totalcnt = 0;
                        // Header total is the sum over all columns of LayerCnt times that column's
                        // cage count. With LayerCnt 3 and columns of 4 and 8 cages, the total is
                        // 3*4 + 3*8 = 36.
                        for(int i=0;i<mylists.size();i++){
                            FarmerDetailsNameEmpty mym2 = (FarmerDetailsNameEmpty) mylists.get(i);
                            //总数
                            totalcnt += LayerCnt * mym2.getCageCnt();
                        }
                        // Header shows room name, column count, layer count and the total in
                        // parentheses, joined with localized labels.
                        farmer_details_name.setText(FarmRoomName + ":" + ColCnt + getResources().getString(R.string.farmer_details_row) + LayerCnt + getResources().getString(R.string.farmer_details_layer) + "(" + getResources().getString(R.string.farmer_details_total_cage) + totalcnt + ")");

                        //刷新
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        getTung(farmid);
    }

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // rightimg5 closes the screen, rightimg4 toggles between edit and save, and
                // rightimg3 opens the room picker.
                case R.id.detailsname_rightimg5:
                    finish();
                    break;
                case R.id.detailsname_rightimg4:
                    //保存
                    if (keepEdit) {
                        keepEdit = false;
                        detailsname_rightimg4.setImageResource(R.mipmap.details4);
                        ((TextView) findViewById(R.id.detailsname_edit_word)).setText(R.string.icon_edit);
                        keep();
                        // changeCnt 2 only updates the edit flag. The value 1, which also marks
                        // columns modified, is passed only from a successful save response in
                        // setkeep.
                        setdata2(keepEdit,2);
                    } else {
                        keepEdit = true;
                        detailsname_rightimg4.setImageResource(R.mipmap.details42);
                        ((TextView) findViewById(R.id.detailsname_edit_word)).setText(R.string.icon_save);
                        setdata2(keepEdit,2);
                    }
                    break;
                case R.id.detailsname_rightimg3:
                    // The picker needs rooms loaded by getTung; with none, a data-empty toast is
                    // shown instead.
                    if (tunglist.size() != 0) {
                        //设置dialog
                        DialogUsually.HuiDiao huiDiao = new DialogUsually.HuiDiao() {
                            @Override
                            public void success(UsuallyListAdapter mydapter, Dialog dialog, TextView dialog_list_left, LinearLayout dialog_list_linear) {
                                //item点击事件
                                mydapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        UsuallyEmpty room = (UsuallyEmpty) tunglist.get(position);
                                        //请求消息
                                        getMessage(room.getId());
                                        dialog.dismiss();
                                    }
                                });

                                //取消
                                dialog_list_left.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        };
                        // The dialog is built from tunglist and hands its adapter, dialog and
                        // cancel view back through huiDiao.success, where the click handlers above
                        // are attached.
                        DialogUsually.getDialogList2(huiDiao, FarmerDetailsNameActivity.this, tunglist, 0);
                    } else {
                        Utils.MyToast(FarmerDetailsNameActivity.this, getResources().getString(R.string.data_empty));
                    }
                    break;
            }
        }
    };

    //保存 接口
    public void setkeep(JSONArray FarmId) {
        // The progress dialog is dismissed on failure, at the start of any response, and when
        // building the request body throws.
        Dialog mydialog = MyProgress.getDialogs(FarmerDetailsNameActivity.this);
        try {
            JSONObject paramsObj = new JSONObject();
            // The column array built by keep is sent under the key ColsList.
            paramsObj.put("ColsList", FarmId);
            MyLog.i("wang", "ColsList:" + FarmId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/AddCageAndUpdateCols", paramsObj.toString(), FarmerDetailsNameActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "打印UpdatePoultryRoomInfo");
                    mydialog.dismiss();
                    Utils.MyToast(FarmerDetailsNameActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "打印UpdatePoultryRoomInfo" + response);
                    try {
                        JSONObject mybject = new JSONObject(response);
                        // Only Code "1000" counts as success. On success, every column is marked
                        // modified through setdata2 so it can open its layer screen; keepEdit is
                        // already false at this point after the save press. Any other code shows
                        // the network error toast.
                        if (mybject.getString("Code").equals("1000")) {
                            Utils.MyToast(FarmerDetailsNameActivity.this, getResources().getString(R.string.add_farmer_custom_keepsubmit));
                            setdata2(keepEdit,1);
                        } else {
                            Utils.MyToast(FarmerDetailsNameActivity.this, getResources().getString(R.string.network_error));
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

    //获取栋列表
    public void getTung(String FarmId) {
        // Posts FarmId and turns each returned room into a UsuallyEmpty for the picker. An empty
        // Data array adds no rooms and loads no columns.
        MyLog.i("wang", "FarmId:" + FarmId);
        Dialog mydialog = MyProgress.getDialogs(FarmerDetailsNameActivity.this);
        try {
            JSONObject paramsObj = new JSONObject();
            paramsObj.put("FarmId", FarmId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetFarmRoomListForPoultryRoomDetail", paramsObj.toString(), FarmerDetailsNameActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "打印GetFarmRoomListForPoultryRoomDetail");
                    mydialog.dismiss();
                    Utils.MyToast(FarmerDetailsNameActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "打印GetFarmRoomListForPoultryRoomDetail" + response);
                    try {
                        JSONObject mybject = new JSONObject(response);
                        if (mybject.getString("Code").equals("1000")) {
                            JSONArray dataArray = mybject.getJSONArray("Data");
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject my = (JSONObject) dataArray.get(i);
                                // The first room's Id is also passed to getMessage, so the screen
                                // shows a room without the user picking one.
                                if (i == 0) {
                                    getMessage(my.getString("Id"));
                                }

                                // This local shadows the FarmRoomName field, which only getMessage
                                // sets.
                                String FarmRoomName = my.getString("FarmRoomName");
                                String Id = my.getString("Id");
                                UsuallyEmpty room = new UsuallyEmpty();
                                room.setId(Id);
                                room.setName(FarmRoomName);
                                tunglist.add(room);
                            }
                        } else {
                            Utils.MyToast(FarmerDetailsNameActivity.this, getResources().getString(R.string.network_error));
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

    //回调接口
    FarmerDetailsNameAdapter.FarmerDetailsInput activityInput = new FarmerDetailsNameAdapter.FarmerDetailsInput() {
        @Override
        public void onInput(int position, int position2, String text1, String text2, String layerId, String colId) {

            // position selects the column and position2 selects the layer within it.
            FarmerDetailsNameTwoEmpty layer = new FarmerDetailsNameTwoEmpty();
            // A fresh layer is built from the edited texts and the layer's id, and setaddupdate
            // swaps it into the column.
            layer.setLayerId(layerId);
            layer.setLayerLeftName(text1);
            layer.setLayerRightName(text2);
            setaddupdate(layer, position, position2);
        }
    };

    //回调接口 主动 2
    FarmerDetailsNameAdapter.FarmerDetailsInput2 activityInput2 = new FarmerDetailsNameAdapter.FarmerDetailsInput2() {
        @Override
        public void onInput(int position, String text1, String text2, String text3, String colid) {

            // Replaces the column at position with a new object that keeps every field of the old
            // one except the three names. Text1 is the main name, Text2 the left name and Text3
            // the right name, matching ColMainName, ColLeftName and ColRightName in getMessage and
            // keep. The ColId is taken from the existing column, not from the colid argument.
            FarmerDetailsNameEmpty mym = (FarmerDetailsNameEmpty) mylists.get(position);
            FarmerDetailsNameEmpty localmyemm = new FarmerDetailsNameEmpty();
            localmyemm.setList(mym.getList());
            localmyemm.setColId(mym.getColId());
            localmyemm.setSingle(mym.getSingle());
            localmyemm.setCageCnt(mym.getCageCnt());//笼数随列保留
            localmyemm.setIsModifyed(mym.getIsModifyed());
            localmyemm.setKeepEdit(mym.isKeepEdit());
            localmyemm.setOldColMainName(mym.getOldColMainName());
            localmyemm.setOldColLeftName(mym.getOldColLeftName());
            localmyemm.setOldColRightName(mym.getOldColRightName());
            localmyemm.setText1(text1);
            localmyemm.setText2(text2);
            localmyemm.setText3(text3);
            mylists.set(position, localmyemm);

        }
    };

    //获取消息
    public void getMessage(String roomId) {
        // Loads one room's columns. On Code "1000" it clears mylists, overwrites the room fields,
        // rebuilds every column with its layers, recomputes the header total and refreshes the
        // adapter. Any other code shows the network error toast and leaves the list as it was.
        Dialog mydialog = MyProgress.getDialogs(FarmerDetailsNameActivity.this);
        try {
            JSONObject paramsObj = new JSONObject();
            paramsObj.put("FarmRoomId", roomId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Farm/GetPoultryFarmRoomDetailColsInfo", paramsObj.toString(), FarmerDetailsNameActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "打印GetPoultryFarmRoomDetailColsInfo");
                    mydialog.dismiss();
                    Utils.MyToast(FarmerDetailsNameActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang", "打印GetPoultryFarmRoomDetailColsInfo" + response);
                    try {
                        JSONObject mybject = new JSONObject(response);
                        if (mybject.getString("Code").equals("1000")) {
                            mylists.clear();
                            // 排数
                            JSONObject dataObj = mybject.getJSONObject("Data");
                            FarmRoomName = dataObj.getString("FarmRoomName");
                            ColCnt = dataObj.getInt("ColCnt");
                            LayerCnt = dataObj.getInt("LayerCnt");
                            CageCnt = dataObj.getInt("CageCnt");
                            // IsModifyed is read once for the room, so every column of this room
                            // gets the same value.
                            String isModifyed = dataObj.getString("IsModifyed");

                            JSONArray colsArray = dataObj.getJSONArray("Cols");
                            for (int i = 0; i < colsArray.length(); i++) {
                                JSONObject my = (JSONObject) colsArray.get(i);
                                String ColId = my.getString("ColId");
                                // DoubleOrSingle "0" means a single column with CageCnt cages, and
                                // "1" means a double column with twice as many; keep writes the
                                // same codes back.
                                String DoubleOrSingle = my.getString("DoubleOrSingle");
                                String ColMainName = my.getString("ColMainName");
                                String ColLeftName = my.getString("ColLeftName");
                                String ColRightName = my.getString("ColRightName");
                                String oldColMainName = my.getString("OldColMainName");
                                String oldColLeftName = my.getString("OldColLeftName");
                                String oldColRightName = my.getString("OldColRightName");

                                FarmerDetailsNameEmpty localmyemm = new FarmerDetailsNameEmpty();
                                localmyemm.setIsModifyed(isModifyed);
                                localmyemm.setColId(ColId);
                                // New columns take the current edit mode, so a room loaded while
                                // editing stays editable.
                                localmyemm.setKeepEdit(keepEdit);
                                localmyemm.setOldColMainName(oldColMainName);
                                localmyemm.setOldColLeftName(oldColLeftName);
                                localmyemm.setOldColRightName(oldColRightName);
                                localmyemm.setText1(ColMainName);
                                localmyemm.setText2(ColLeftName);
                                localmyemm.setText3(ColRightName);

                                //判断单列双列
                                if (DoubleOrSingle.equals("0")) {
                                    //单列
                                    localmyemm.setSingle("true");
                                    localmyemm.setCageCnt(CageCnt);
                                } else if (DoubleOrSingle.equals("1")) {
                                    //双列
                                    localmyemm.setSingle("false");
                                    localmyemm.setCageCnt(CageCnt*2);
                                }

                                JSONArray localarray = my.getJSONArray("Layers");
                                ArrayList emptylist = new ArrayList();
                                for (int ii = 0; ii < localarray.length(); ii++) {
                                    JSONObject mylocalbject = (JSONObject) localarray.get(ii);
                                    String Id = mylocalbject.getString("Id");
                                    // The layer's JSON "Id" is stored as LayerId, and its JSON
                                    // "LayerId" as the numeric Id. keep sends LayerId back under
                                    // "Id".
                                    int position = mylocalbject.getInt("LayerId");
                                    String layerLeftName = mylocalbject.getString("LayerLeftName");
                                    String layerRightName = mylocalbject.getString("LayerRightName");

                                    FarmerDetailsNameTwoEmpty localmyemm2 = new FarmerDetailsNameTwoEmpty();
                                    localmyemm2.setLayerId(Id);
                                    localmyemm2.setId(position);
                                    localmyemm2.setLayerLeftName(layerLeftName);
                                    localmyemm2.setLayerRightName(layerRightName);
                                    emptylist.add(localmyemm2);
                                }

                                localmyemm.setList(emptylist);
                                mylists.add(localmyemm);
                            }

                            //加载总数
                            int totalcnt = 0;
                            // Same total as in the toggle handler: LayerCnt times each column's
                            // cage count, summed over all columns.
                            for(int i=0;i<mylists.size();i++){
                                FarmerDetailsNameEmpty mym = (FarmerDetailsNameEmpty) mylists.get(i);
                                //总数
                                totalcnt += LayerCnt * mym.getCageCnt();
                            }
                            farmer_details_name.setText(FarmRoomName + ":" + ColCnt + getResources().getString(R.string.farmer_details_row) + LayerCnt + getResources().getString(R.string.farmer_details_layer) + "(" + getResources().getString(R.string.farmer_details_total_cage) + totalcnt + ")");

                            //刷新
                            nameadapter.notifyDataSetChanged();
                        } else {
                            Utils.MyToast(FarmerDetailsNameActivity.this, getResources().getString(R.string.network_error));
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

    //组装保存数据并提交
    private void keep() {
        // Serializes mylists into one JSON object per column. Single "true" becomes DoubleOrSingle
        // "0" and anything else becomes "1". Names and old names go as stored, and each layer
        // carries only Id, LayerLeftName and LayerRightName. An exception ends the loop, and the
        // columns already added are still sent; an empty array shows a toast and sends nothing.
        JSONArray mainArray = new JSONArray();
        try {
            for (int i = 0; i < mylists.size(); i++) {
                FarmerDetailsNameEmpty localm = (FarmerDetailsNameEmpty) mylists.get(i);
                JSONObject myobj = new JSONObject();
                myobj.put("ColId", localm.getColId());
                if (localm.getSingle().equals("true")) {
                    //单列
                    myobj.put("DoubleOrSingle", "0");
                } else {
                    myobj.put("DoubleOrSingle", "1");
                }
                myobj.put("ColMainName", localm.getText1());
                myobj.put("ColLeftName", localm.getText2());
                myobj.put("ColRightName", localm.getText3());
                myobj.put("OldColMainName", localm.getOldColMainName());
                myobj.put("OldColLeftName", localm.getOldColLeftName());
                myobj.put("OldColRightName", localm.getOldColRightName());

                JSONArray childArray = new JSONArray();
                for (int ii = 0; ii < localm.getList().size(); ii++) {
                    FarmerDetailsNameTwoEmpty localm2 = (FarmerDetailsNameTwoEmpty) localm.getList().get(ii);
                    JSONObject myobj2 = new JSONObject();
                    myobj2.put("Id", localm2.getLayerId());
                    myobj2.put("LayerLeftName", localm2.getLayerLeftName());
                    myobj2.put("LayerRightName", localm2.getLayerRightName());
                    childArray.put(ii, myobj2);
                }
                myobj.put("Layers", childArray);
                mainArray.put(i, myobj);
            }
        } catch (Exception e) {

        }

        if (mainArray.length() != 0) {
            setkeep(mainArray);
        } else {
            Utils.MyToast(FarmerDetailsNameActivity.this, getString(R.string.farmer_details_modenull));
        }
    }

    /**
     * Copies each column into a new object. Only the column at position gets a new layer list,
     * copying each layer's LayerId and names, and the layer at position2 in it is replaced with
     * the edited one. The other columns keep their existing layer lists. mylists is then refilled
     * in place so the adapter keeps the same list object. Both indexes must be within range, or
     * the get and set calls throw.
     */
    private void setaddupdate(FarmerDetailsNameTwoEmpty layer, int position, int position2) {
        ArrayList mylists2 = new ArrayList();
        for (int i = 0; i < mylists.size(); i++) {
            FarmerDetailsNameEmpty localmodel = new FarmerDetailsNameEmpty();
            FarmerDetailsNameEmpty imym = (FarmerDetailsNameEmpty) mylists.get(i);
            localmodel.setKeepEdit(imym.isKeepEdit());
            localmodel.setSingle(imym.getSingle());
            localmodel.setCageCnt(imym.getCageCnt());//笼数随列保留
            localmodel.setIsModifyed(imym.getIsModifyed());
            localmodel.setColId(imym.getColId());
            localmodel.setText1(imym.getText1());
            localmodel.setText2(imym.getText2());
            localmodel.setText3(imym.getText3());
            localmodel.setList(imym.getList());
            localmodel.setOldColMainName(imym.getOldColMainName());
            localmodel.setOldColLeftName(imym.getOldColLeftName());
            localmodel.setOldColRightName(imym.getOldColRightName());
            mylists2.add(localmodel);
        }

        FarmerDetailsNameEmpty mym2 = (FarmerDetailsNameEmpty) mylists2.get(position);
        ArrayList mylist3 = new ArrayList();
        for (int i = 0; i < mym2.getList().size(); i++) {
            FarmerDetailsNameTwoEmpty local = new FarmerDetailsNameTwoEmpty();
            FarmerDetailsNameTwoEmpty local2 = (FarmerDetailsNameTwoEmpty) mym2.getList().get(i);
            local.setLayerId(local2.getLayerId());
            local.setLayerLeftName(local2.getLayerLeftName());
            local.setLayerRightName(local2.getLayerRightName());
            mylist3.add(local);
        }
        mylist3.set(position2, layer);
        FarmerDetailsNameEmpty mym3 = (FarmerDetailsNameEmpty) mylists2.get(position);
        mym3.setList(mylist3);
        mylists2.set(position, mym3);
        mylists.clear();
        mylists.addAll(mylists2);
    }

    /**
     * Writes the edit flag into every column and, when changeCnt is 1, also sets IsModifyed to
     * "1". The same column objects are re-added to mylists before the adapter refreshes.
     */
    private void setdata2(boolean mybool,int changeCnt) {
        ArrayList columns = new ArrayList();
        for (int i = 0; i < mylists.size(); i++) {
            FarmerDetailsNameEmpty column = (FarmerDetailsNameEmpty) mylists.get(i);
            column.setKeepEdit(mybool);

            //标记是否改变
            if (changeCnt==1){
                column.setIsModifyed("1");
            }
            columns.add(column);
        }
        mylists.clear();
        mylists.addAll(columns);
        nameadapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Language is applied again on each resume, as well as in onCreate.
        Utils.setContextLanguage(FarmerDetailsNameActivity.this);
    }
}
