/*
 * Lets the user view and edit a farm's groups of housing rows, then returns them to the caller.
 * init loads the groups from the intent's "scalelist" extra into the static listtwo, which
 * ScaleTwoAdapter displays, and starts a POST that fills mylist with the room types offered by the
 * title-bar add picker. The handlers for adding, editing, re-moding and deleting rows and groups
 * change listtwo in place. Those that can change a count also recompute the total sun shown in the
 * header. The keep button rejects duplicate row names within a group; otherwise it returns the
 * list, the total and two mode flags with result code 1001.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.AddScaleAdapter;
import com.cytanex.user.farmerzai.MyAdapter.ScaleTwoAdapter;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.AddScaleEmpty;
import com.cytanex.user.farmerzai.empty.ScaleTwoEmpty;
import com.cytanex.user.farmerzai.empty.ScaleTwoListEmpty;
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

/**
 * 农户业务界面
 */
public class FarmerScaleTwoActivity extends MyActivity {
    private ImageView titlebar_back;
    private TextView titlebar_title;
    private TextView titlebar_titleright;
    /**
     * Header text: the total count followed by a unit string chosen by see_farmer_typeid.
     */
    private TextView scale2_sun;//总数量
    private RecyclerView scale2_recycle;
    private Button scale2_keep;//确定键
    /**
     * Read from the see_farmer_typeid extra. The value 18 selects the add_farmer_only2 unit text
     * and mode "1" for new rows; every other value gives add_farmer_only and mode "-1".
     */
    private int see_farmer_typeid;//动物类型号
    /**
     * Holds the "language" preference, whose value is kept in Language and sent with the room-type
     * request.
     */
    private SharedPreferences preferences;//判断语言
    /**
     * Extra "editOrno": "0" hides the keep button and blanks the add label, "1" shows the keep
     * button; it is also handed to the adapter.
     */
    private String editOrno;//是否展示编辑
    /**
     * Extra "editOrkeep", read only to pass on to the adapter.
     */
    private String editOrkeep;//是否展示保存
    /**
     * Raw list of AddScaleEmpty room types. getRecycleviews replaces it on a successful response,
     * and it is null until then; getadd lists its entries.
     */
    private ArrayList mylist;//服务器传过来的农场类型
    //分类列表
    public static ArrayList<ScaleTwoEmpty> listtwo;
    /**
     * Sum of every non-empty row count across all groups; shown in the header and returned as
     * TotalAnimalCnt.
     */
    private int sun = 0;//记录总数
    /**
     * Built in init over listtwo itself, which is why the handlers refill listtwo with clear and
     * addAll rather than assigning a new list.
     */
    private ScaleTwoAdapter scaletowadapter;
    private String Language;
    //监听器
    View.OnClickListener onclick = new View.OnClickListener() {
        // One listener shared by the keep button, the back arrow and the add label, dispatched on
        // view id.
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.scale2_keep:
                    // hang stays true only if no group has two rows with the same name (number1);
                    // the same name in different groups is allowed.
                    boolean hang = true;//判断名字是否都是唯一值
                    for (int i = 0; i < listtwo.size(); i++) {
                        ScaleTwoEmpty myscaletwo = listtwo.get(i);
                        for (int j = 0; j < myscaletwo.getTwolist().size(); j++) {
                            // shu counts the rows in the group whose name equals row j, row j
                            // included, so reaching 2 means a duplicate. With names A1, A2, A1,
                            // the case j = 0 reaches shu 2 at the third comparison.
                            int shu = 0;
                            ScaleTwoListEmpty myscaletwolist = myscaletwo.getTwolist().get(j);
                            for (int k = 0; k < myscaletwo.getTwolist().size(); k++) {
                                ScaleTwoListEmpty myscaletwolist2 = myscaletwo.getTwolist().get(k);
                                if (myscaletwolist.getNumber1().equals(myscaletwolist2.getNumber1())) {
                                    shu++;
                                    if (shu == 2) {
                                        hang = false;
                                        Utils.MyToast(FarmerScaleTwoActivity.this, getResources().getString(R.string.farmer_scale_toastrepeat));
                                        // Only the k loop ends here; the checks below stop the j
                                        // and i loops too, so the toast shows once.
                                        break;
                                    }
                                }
                            }
                            if (hang == false) {
                                break;
                            }
                        }
                        if (hang == false) {
                            break;
                        }
                    }
                    // sun is the total as last recomputed on this screen. It is first summed from
                    // the loaded rows in init, then recomputed in the delete, input and mode
                    // handlers, not taken from the TotalAnimalCnt extra.
                    if (hang == true) {
                        // The whole list is returned as a Serializable extra under "scalelist",
                        // including groups whose rows have empty counts.
                        Intent intent = new Intent();
                        intent.putExtra("scalelist", listtwo);
                        intent.putExtra("TotalAnimalCnt", sun + "");
                        // 与 TungListActivity 的结果相同：有放牧("0")/舍养("1")的栋舍时为 "1"
                        String mode1 = "0", mode2 = "0";
                        // Every row of every group is checked, and a row with mode "-1" sets
                        // neither flag. For example, rows with modes "0" and "-1" give mode1 "1"
                        // and mode2 "0".
                        for (int i = 0; i < listtwo.size(); i++) {
                            for (int j = 0; j < listtwo.get(i).getTwolist().size(); j++) {
                                String modeid = listtwo.get(i).getTwolist().get(j).getModeid();
                                if (modeid.equals("0")) mode1 = "1";
                                if (modeid.equals("1")) mode2 = "1";
                            }
                        }
                        intent.putExtra("mode1", mode1);
                        intent.putExtra("mode2", mode2);
                        // Only this path sets a result; the back arrow finishes without one.
                        setResult(1001, intent);
                        // The soft keyboard is hidden before finish so it does not stay open after
                        // this screen closes.
                        View decorView = getWindow().peekDecorView();
                        InputMethodManager inputmethodmanager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputmethodmanager.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
                        finish();
                    }
                    break;
                case R.id.titlebar_back:
                    // Leaves without setResult, so edits made here are not returned as a result,
                    // though the static listtwo still holds them.
                    finish();
                    break;
                case R.id.titlebar_titleright:
                    // Opens the room-type picker built from mylist.
                    getadd();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers with ActivityCollector (undone in onDestroy) and colours the status bar. It
        // then sets the layout, which must come before init because init looks up views.
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(FarmerScaleTwoActivity.this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_farmer_scale_two);
        init();
    }

    private void init() {
        // The language value is read once here and used for the room-type request at the end of
        // init.
        preferences = getSharedPreferences("language", MODE_PRIVATE);
        Language = preferences.getString("language", "");
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.farmer_scale_title));
        titlebar_titleright = (TextView) findViewById(R.id.titlebar_titleright);
        titlebar_titleright.setText(getResources().getString(R.string.farmer_scale_add));
        titlebar_titleright.setOnClickListener(onclick);
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_back.setOnClickListener(onclick);
        editOrno = getIntent().getStringExtra("editOrno");
        editOrkeep = getIntent().getStringExtra("editOrkeep");
        // Unchecked cast of the "scalelist" Serializable extra. A missing extra yields an empty
        // list, so the loops and the adapter below always get a list.
        listtwo = (ArrayList<ScaleTwoEmpty>) getIntent().getSerializableExtra("scalelist");
        if (listtwo == null) {
            listtwo = new ArrayList<>();
        }
        // Recompute sun from the rows themselves. Empty count strings are skipped, and any other
        // count must parse as an int or parseInt throws; counts "3", "" and "12" give 15.
        sun = 0;
        for (int i = 0; i < listtwo.size(); i++) {
            for (int j = 0; j < listtwo.get(i).getTwolist().size(); j++) {
                String count = listtwo.get(i).getTwolist().get(j).getNumber2();
                if (!count.equals("")) {
                    sun = sun + Integer.parseInt(count);
                }
            }
        }
        // When the extra is absent, the field keeps its own value, 0 on first use.
        see_farmer_typeid = getIntent().getIntExtra("see_farmer_typeid", see_farmer_typeid);
        // The header first shows the caller's TotalAnimalCnt string as given; the row-derived sun
        // replaces it only after a group delete, row edit, row delete or mode change.
        String total = getIntent().getStringExtra("TotalAnimalCnt");
        scale2_sun = (TextView) findViewById(R.id.scale2_sun);
        scale2_keep = (Button) findViewById(R.id.scale2_keep);
        scale2_keep.setOnClickListener(onclick);
        // Type 18 uses add_farmer_only2 as the unit text and every other type uses
        // add_farmer_only; the same choice is repeated wherever the header is refreshed.
        if (see_farmer_typeid == 18) {
            scale2_sun.setText(total + getResources().getString(R.string.add_farmer_only2));
        } else {
            scale2_sun.setText(total + getResources().getString(R.string.add_farmer_only));
        }
        //确定键是否展示
        if (editOrno.equals("0")) {
            // Read-only view: no keep button and a blank add label. A value other than "0" or "1"
            // leaves both as the layout defines them.
            scale2_keep.setVisibility(View.GONE);
            titlebar_titleright.setText("");
        } else if (editOrno.equals("1")) {
            scale2_keep.setVisibility(View.VISIBLE);
        }
        scale2_recycle = (RecyclerView) findViewById(R.id.scale2_recycle);
        // The adapter is given listtwo itself, so every later change must be made to that same
        // list object before the adapter is notified.
        scaletowadapter = new ScaleTwoAdapter(R.layout.list_farmerscaletwo, listtwo, FarmerScaleTwoActivity.this, see_farmer_typeid, editOrno, editOrkeep);
        scale2_recycle.setLayoutManager(new LinearLayoutManager(FarmerScaleTwoActivity.this));
        scale2_recycle.setAdapter(scaletowadapter);
        // These three calls pass the row-edit, row-delete and mode-choice callbacks defined below,
        // each of its own callback type.
        scaletowadapter.setOnmyinput(activityInput);
        scaletowadapter.setOnmyinput(activityInput2);
        scaletowadapter.setOnmyinput(activityInput3);
        scaletowadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.list_scaletwo_add:
                        // New row: empty count and id "0", which makes activityInput3 open the
                        // mode picker without the confirmation dialog.
                        ScaleTwoListEmpty mylist = new ScaleTwoListEmpty();
                        mylist.setNumber2("");
                        mylist.setId("0");
                        if (see_farmer_typeid == 18) {
                            mylist.setModeid("1");
                        } else {
                            mylist.setModeid("-1");
                        }
                        int shu = listtwo.get(position).getTwolist().size();
                        shu = shu + 1;
                        // hasRowName scans only this group's rows. With rows A1 and A3, shu starts
                        // at 3, A3 is taken, so A4 is used.
                        while (hasRowName(listtwo.get(position), listtwo.get(position).getName() + shu)) {
                            shu = shu + 1;
                        }
                        // New row name is the group name plus the row count after adding, e.g.
                        // group "A" with 2 rows gives "A3". If that name is already used in the
                        // group, the number is raised until the name is free.
                        mylist.setNumber1(listtwo.get(position).getName() + shu);
                        // setadd appends the row to the group at position and refreshes the
                        // adapter. sun is left alone because the new row's count is empty.
                        setadd(mylist, position, listtwo, scaletowadapter);
                        // Focus moves to the list itself, away from whichever child view held it.
                        scale2_recycle.setFocusable(true);
                        scale2_recycle.setFocusableInTouchMode(true);
                        scale2_recycle.requestFocus();
                        break;
                    case R.id.list_scaletwo_delete:
                        // Removes the whole group at this position once the user confirms.
                        getDialogDelete(position);
                        break;
                }
            }
        });
        // Starts loading the room types for the add picker; the type id is sent as a string.
        getRecycleviews(Language, see_farmer_typeid + "");
    }

    //    删除
    private void getDialogDelete(final int position) {
        // Confirmation dialog; the group index is fixed when the dialog opens, and the group is
        // removed only when its OK view is tapped.
        final LinearLayout commise_group_dialogin = (LinearLayout) LayoutInflater.from(FarmerScaleTwoActivity.this).inflate(R.layout.dialog_good, null);
        final Dialog zhiding_dialog = new Dialog(FarmerScaleTwoActivity.this, R.style.dialog);
        zhiding_dialog.setCanceledOnTouchOutside(true);
        zhiding_dialog.setCancelable(true);
        zhiding_dialog.setContentView(commise_group_dialogin);
        int w = Utils.getWidth(FarmerScaleTwoActivity.this);
        Utils.getHeight(FarmerScaleTwoActivity.this);
        Utils.getZhuangTai(FarmerScaleTwoActivity.this);
        getResources().getDimensionPixelSize(R.dimen.x80);
        // 获取对话框当前的参数值
        ViewGroup.LayoutParams p = commise_group_dialogin.getLayoutParams();
        // Only the width is set, to the full screen width from Utils.getWidth.
        p.width = w;
        commise_group_dialogin.setLayoutParams(p);
        zhiding_dialog.show();
        ImageView dialog_gooddelete = commise_group_dialogin.findViewById(R.id.dialog_gooddelete);//叉
        dialog_gooddelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zhiding_dialog.dismiss();
            }
        });
        TextView dialog_goodok = commise_group_dialogin.findViewById(R.id.dialog_goodok);//确定
        dialog_goodok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the group with all its rows, then rebuilds sun from the rows left. With
                // no groups remaining, sun is 0 and the header shows 0.
                listtwo.remove(position);
                scaletowadapter.notifyDataSetChanged();
                sun = 0;
                for (int i = 0; i < listtwo.size(); i++) {
                    ScaleTwoEmpty myscaletwo = listtwo.get(i);
                    for (int j = 0; j < myscaletwo.getTwolist().size(); j++) {
                        ScaleTwoListEmpty myscaletwolist = myscaletwo.getTwolist().get(j);
                        if (!myscaletwolist.getNumber2().equals("")) {
                            sun = sun + Integer.parseInt(myscaletwolist.getNumber2());
                        }
                    }
                }
                if (see_farmer_typeid == 18) {
                    scale2_sun.setText(sun + getResources().getString(R.string.add_farmer_only2));
                } else {
                    scale2_sun.setText(sun + getResources().getString(R.string.add_farmer_only));
                }
                zhiding_dialog.dismiss();
            }
        });
    }

    //    获取农户类型
    public void getRecycleviews(String language, String AnimalType) {
        // Progress dialog for the request; each of the three handlers below dismisses it.
        final Dialog mydialog = MyProgress.getDialogs(FarmerScaleTwoActivity.this);
        try {
            // Request body: {"Language": language, "AnimalType": AnimalType}, posted to
            // api/Farm/GetFarmRoomType.
            JSONObject js = new JSONObject();
            js.put("Language", language);
            js.put("AnimalType", AnimalType);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Farm/GetFarmRoomType", js.toString(), FarmerScaleTwoActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "打印GetFarmRoomTypeerror");
                    // On a network failure mylist keeps its previous value, null if nothing has
                    // loaded yet.
                    mydialog.dismiss();
                    Utils.MyToast(FarmerScaleTwoActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    // Dismissed before parsing, so it closes even if the JSON below is malformed.
                    mydialog.dismiss();
                    MyLog.i("wang", "打印GetFarmRoomType" + response);
                    try {
                        JSONObject js = new JSONObject(response);
                        // "1000" is the only Code treated as success. Any other code shows the
                        // network-error toast and leaves mylist unchanged.
                        if (js.getString("Code").equals("1000")) {
                            // A fresh list replaces any earlier one instead of appending to it, so
                            // a repeat load does not duplicate entries.
                            mylist = new ArrayList();
                            JSONArray jsonArray = js.getJSONArray("Data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // Id becomes the FarmRoomTypeId that getadd uses to refuse a type
                                // already listed; FarmTypeName names the new group and its first
                                // row.
                                String id = jsonObject.getString("Id");
                                String farmtypename = jsonObject.getString("FarmTypeName");
                                String icon = jsonObject.getString("Icon");
                                AddScaleEmpty myadd = new AddScaleEmpty();
                                myadd.setId(id);
                                myadd.setName(farmtypename);
                                myadd.setIcon(icon);
                                mylist.add(myadd);
                            }
                        } else {
                            Utils.MyToast(FarmerScaleTwoActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        // A missing field or bad JSON is only logged. Entries parsed before the
                        // error stay in the new mylist.
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            // Reached only if building the request body fails, in which case no request was sent.
            mydialog.dismiss();
            e.printStackTrace();
        }
    }

    //    添加type
    private void getadd() {
        // Full-screen picker over mylist. The two text views only close it; choosing a list entry
        // is what adds a group.
        final LinearLayout commise_group_dialogin = (LinearLayout) LayoutInflater.from(FarmerScaleTwoActivity.this).inflate(R.layout.dialog_add_scale, null);
        final Dialog zhiding_dialog = new Dialog(FarmerScaleTwoActivity.this, R.style.dialognull);
        zhiding_dialog.setCanceledOnTouchOutside(true);
        zhiding_dialog.setCancelable(true);
        zhiding_dialog.setContentView(commise_group_dialogin);
        int w = Utils.getWidth(FarmerScaleTwoActivity.this);
        // The height is also set to the full screen height, unlike the delete dialog, which sets
        // only the width.
        int h = Utils.getHeight(FarmerScaleTwoActivity.this);
        // 获取对话框当前的参数值
        ViewGroup.LayoutParams p = commise_group_dialogin.getLayoutParams();
        p.width = w;
        p.height = h;
        commise_group_dialogin.setLayoutParams(p);
        zhiding_dialog.show();
        TextView selfcamera_text1 = commise_group_dialogin.findViewById(R.id.selfcamera_text1);
        TextView selfcamera_text2 = commise_group_dialogin.findViewById(R.id.selfcamera_text2);
        selfcamera_text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyLog.i("wang", "我允许了这个");
                zhiding_dialog.dismiss();
            }
        });
        selfcamera_text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyLog.i("wang", "我允许了这个");
                zhiding_dialog.dismiss();
            }
        });
        RecyclerView addscale_recycle = commise_group_dialogin.findViewById(R.id.addscale_recycle);
        // Built over mylist, so its entries depend on getRecycleviews having already filled that
        // list.
        AddScaleAdapter addScaleAdapter = new AddScaleAdapter(R.layout.list_addscale, mylist, FarmerScaleTwoActivity.this);
        addscale_recycle.setLayoutManager(new LinearLayoutManager(FarmerScaleTwoActivity.this));
        addscale_recycle.setAdapter(addScaleAdapter);
        addScaleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mylist directly, since mylist is the picker adapter's data.
                AddScaleEmpty scaleempty = (AddScaleEmpty) mylist.get(position);
                MyLog.i("wang", "listtwo:" + listtwo.size());
                // isHas ends false when some group already carries this type's FarmRoomTypeId, so
                // this picker never adds a second group of a type already listed.
                boolean isHas = true;//判断列表里面有没有该品种
                for (int i = 0; i < listtwo.size(); i++) {
                    ScaleTwoEmpty myscaletwo = listtwo.get(i);
                    MyLog.i("wang", "打印id:" + myscaletwo.getId() + "   :" + scaleempty.getId());
                    if (myscaletwo.getFarmRoomTypeId().equals(scaleempty.getId())) {
                        isHas = false;
                        break;
                    }
                }
                if (isHas == true) {
                    AddScaleEmpty bianli = (AddScaleEmpty) mylist.get(position);
                    // New group: id "0", total and number "0", and one row named after the type
                    // plus "1" with an empty count, so type "Barn" gives row "Barn1" and sun stays
                    // the same.
                    ScaleTwoEmpty myscaletwo = new ScaleTwoEmpty();
                    myscaletwo.setAnimalTotalCount("0");
                    myscaletwo.setId("0");
                    myscaletwo.setIcon(bianli.getIcon());
                    myscaletwo.setName(bianli.getName());
                    myscaletwo.setFarmRoomTypeId(bianli.getId());
                    ArrayList<ScaleTwoListEmpty> twolist = new ArrayList<>();
                    ScaleTwoListEmpty scaletwolist = new ScaleTwoListEmpty();
                    scaletwolist.setId("0");
                    if (see_farmer_typeid == 18) {
                        scaletwolist.setModeid("1");
                    } else {
                        scaletwolist.setModeid("-1");
                    }
                    scaletwolist.setNumber2("");
                    scaletwolist.setNumber1(bianli.getName() + "1");
                    twolist.add(scaletwolist);
                    myscaletwo.setTwolist(twolist);
                    myscaletwo.setNumber("0");
                    listtwo.add(myscaletwo);
                    // Scrolls to the new last group, then refreshes the list.
                    scale2_recycle.scrollToPosition(listtwo.size() - 1);
                    scaletowadapter.notifyDataSetChanged();
                } else {
                    Utils.MyToast(FarmerScaleTwoActivity.this, getResources().getString(R.string.farmer_scale_toasttype));
                }
                // The picker closes whether the type was added or refused.
                zhiding_dialog.dismiss();
            }
        });
        addScaleAdapter.notifyDataSetChanged();
    }

    //    添加+钩
    private void setadd(ScaleTwoListEmpty listEmpty, int position, ArrayList<ScaleTwoEmpty> list, ScaleTwoAdapter scaletwoadapter) {
        // Copies each group into a new object that still shares its row list. Only the target
        // group then gets a fresh row list, so the new row is added without changing the old list
        // objects.
        ArrayList<ScaleTwoEmpty> scaletwolist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ScaleTwoEmpty twoempty = new ScaleTwoEmpty();
            ScaleTwoEmpty myscaletwolist = list.get(i);
            twoempty.setTwolist(myscaletwolist.getTwolist());
            twoempty.setNumber(myscaletwolist.getNumber());
            twoempty.setName(myscaletwolist.getName());
            twoempty.setIcon(myscaletwolist.getIcon());
            twoempty.setId(myscaletwolist.getId());
            twoempty.setFarmRoomTypeId(myscaletwolist.getFarmRoomTypeId());
            twoempty.setAnimalTotalCount(myscaletwolist.getAnimalTotalCount());
            scaletwolist.add(twoempty);
        }
        // position must be a valid group index; the target's rows are copied field by field into
        // new row objects.
        ScaleTwoEmpty bainli = scaletwolist.get(position);
        ArrayList<ScaleTwoListEmpty> twolists = new ArrayList<>();
        for (int i = 0; i < bainli.getTwolist().size(); i++) {
            ScaleTwoListEmpty twolist = new ScaleTwoListEmpty();
            ScaleTwoListEmpty scaletwolist2 = bainli.getTwolist().get(i);
            twolist.setNumber1(scaletwolist2.getNumber1());
            twolist.setNumber2(scaletwolist2.getNumber2());
            twolist.setModeid(scaletwolist2.getModeid());
            twolist.setId(scaletwolist2.getId());
            twolists.add(twolist);
        }
        // The new row goes last in its group.
        twolists.add(listEmpty);
        ScaleTwoEmpty group = scaletwolist.get(position);
        group.setTwolist(twolists);
        // The group total is rebuilt from its row counts, skipping empty ones: rows "4", "6" and
        // "" give "10".
        int totalAnimalCnt = 0;
        for (int i = 0; i < twolists.size(); i++) {
            ScaleTwoListEmpty bianli = twolists.get(i);
            if (!bianli.getNumber2().equals("")) {
                totalAnimalCnt = totalAnimalCnt + Integer.parseInt(bianli.getNumber2());
            }
        }
        group.setAnimalTotalCount(totalAnimalCnt + "");
        scaletwolist.set(position, group);
        // listtwo is refilled in place rather than reassigned, so the adapter still holds the same
        // list object.
        listtwo.clear();
        listtwo.addAll(scaletwolist);
        // Keeps the changed group in view after the refresh.
        scale2_recycle.scrollToPosition(position);
        scaletwoadapter.notifyDataSetChanged();
    }

    //    输入信息
    ScaleTwoAdapter.ScaleTwoInput activityInput = new ScaleTwoAdapter.ScaleTwoInput() {
        // Called by the adapter when a row's fields change: position is the group and position2
        // the row. The logo argument is stored as the row id.
        @Override
        public void onInput(int position, int position2, String name, String count, String logo, String moderow) {
            ScaleTwoListEmpty listEmpty = new ScaleTwoListEmpty();
            listEmpty.setNumber2(count);
            listEmpty.setNumber1(name);
            listEmpty.setModeid(moderow);
            listEmpty.setId(logo);
            setaddupdate(listEmpty, position, position2, listtwo, scaletowadapter);
        }
    };

    //输入信息刷新
    private void setaddupdate(ScaleTwoListEmpty listemapty, int position, int position2, ArrayList<ScaleTwoEmpty> list, ScaleTwoAdapter scaletwoadapter) {
        // Same copy-then-replace steps as setadd, but the edited row replaces the row at position2
        // instead of being appended.
        ArrayList<ScaleTwoEmpty> scaletwolist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ScaleTwoEmpty twoempty = new ScaleTwoEmpty();
            ScaleTwoEmpty myscaletwolist = list.get(i);
            twoempty.setTwolist(myscaletwolist.getTwolist());
            twoempty.setNumber(myscaletwolist.getNumber());
            twoempty.setName(myscaletwolist.getName());
            twoempty.setIcon(myscaletwolist.getIcon());
            twoempty.setId(myscaletwolist.getId());
            twoempty.setFarmRoomTypeId(myscaletwolist.getFarmRoomTypeId());
            twoempty.setAnimalTotalCount(myscaletwolist.getAnimalTotalCount());
            scaletwolist.add(twoempty);
        }
        ScaleTwoEmpty bainli = scaletwolist.get(position);
        ArrayList<ScaleTwoListEmpty> twolists = new ArrayList<>();
        for (int i = 0; i < bainli.getTwolist().size(); i++) {
            ScaleTwoListEmpty twolist = new ScaleTwoListEmpty();
            ScaleTwoListEmpty scaletwolist2 = bainli.getTwolist().get(i);
            twolist.setNumber1(scaletwolist2.getNumber1());
            twolist.setNumber2(scaletwolist2.getNumber2());
            twolist.setModeid(scaletwolist2.getModeid());
            twolist.setId(scaletwolist2.getId());
            twolists.add(twolist);
        }
        // position2 must be an existing row index in that group, or set throws
        // IndexOutOfBoundsException.
        twolists.set(position2, listemapty);
        ScaleTwoEmpty group = scaletwolist.get(position);
        group.setTwolist(twolists);
        // The group total is rebuilt from the edited rows, so changing a row from "4" to "7" in a
        // group of "4" and "6" moves the total from "10" to "13".
        int totalAnimalCnt = 0;
        for (int i = 0; i < twolists.size(); i++) {
            ScaleTwoListEmpty twolist = twolists.get(i);
            if (!twolist.getNumber2().equals("")) {
                totalAnimalCnt = totalAnimalCnt + Integer.parseInt(twolist.getNumber2());
            }
        }
        group.setAnimalTotalCount(totalAnimalCnt + "");
        scaletwolist.set(position, group);
        // listtwo is refilled in place. This method issues no notifyDataSetChanged, so the rows
        // already on screen are not rebound.
        listtwo.clear();
        listtwo.addAll(scaletwolist);
        // An edit can change a count, so sun is rebuilt over all groups; groups totalling 13 and 5
        // give 18.
        sun = 0;
        for (int i = 0; i < scaletwolist.size(); i++) {
            ScaleTwoEmpty myscaletwo = scaletwolist.get(i);
            for (int j = 0; j < myscaletwo.getTwolist().size(); j++) {
                ScaleTwoListEmpty myscaletwolist = myscaletwo.getTwolist().get(j);
                if (!myscaletwolist.getNumber2().equals("")) {
                    sun = sun + Integer.parseInt(myscaletwolist.getNumber2());
                }
            }
        }
        if (see_farmer_typeid == 18) {
            scale2_sun.setText(sun + getResources().getString(R.string.add_farmer_only2));
        } else {
            scale2_sun.setText(sun + getResources().getString(R.string.add_farmer_only));
        }
    }

    //    删除-
    ScaleTwoAdapter.ScaleTwoInput2 activityInput2 = new ScaleTwoAdapter.ScaleTwoInput2() {
        // Row-delete callback from the adapter: position is the group and position2 the row to
        // remove.
        @Override
        public void onInput(int position, int position2, String name, String count) {
            ScaleTwoListEmpty listEmpty = new ScaleTwoListEmpty();
            setadddelete(listEmpty, position, position2, listtwo, scaletowadapter);
        }
    };

    //    删除-
    private void setadddelete(ScaleTwoListEmpty listemapty, int position, int position2, ArrayList<ScaleTwoEmpty> list, ScaleTwoAdapter scaletwoadapter) {
        // Same copy steps as setadd; the row at position2 is then removed from the target's fresh
        // row list.
        ArrayList<ScaleTwoEmpty> scaletwolist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ScaleTwoEmpty twoempty = new ScaleTwoEmpty();
            ScaleTwoEmpty myscaletwolist = list.get(i);
            twoempty.setTwolist(myscaletwolist.getTwolist());
            twoempty.setNumber(myscaletwolist.getNumber());
            twoempty.setName(myscaletwolist.getName());
            twoempty.setIcon(myscaletwolist.getIcon());
            twoempty.setId(myscaletwolist.getId());
            twoempty.setFarmRoomTypeId(myscaletwolist.getFarmRoomTypeId());
            twoempty.setAnimalTotalCount(myscaletwolist.getAnimalTotalCount());
            scaletwolist.add(twoempty);
        }
        ScaleTwoEmpty bainli = scaletwolist.get(position);
        ArrayList<ScaleTwoListEmpty> twolists = new ArrayList<>();
        for (int i = 0; i < bainli.getTwolist().size(); i++) {
            ScaleTwoListEmpty twolist = new ScaleTwoListEmpty();
            ScaleTwoListEmpty scaletwolist2 = bainli.getTwolist().get(i);
            twolist.setNumber1(scaletwolist2.getNumber1());
            twolist.setNumber2(scaletwolist2.getNumber2());
            twolist.setId(scaletwolist2.getId());
            twolist.setModeid(scaletwolist2.getModeid());
            twolists.add(twolist);
        }
        twolists.remove(position2);
        ScaleTwoEmpty group = scaletwolist.get(position);
        group.setTwolist(twolists);
        int totalAnimalCnt = 0;
        for (int i = 0; i < twolists.size(); i++) {
            ScaleTwoListEmpty twolist = twolists.get(i);
            if (!twolist.getNumber2().equals("")) {
                totalAnimalCnt = totalAnimalCnt + Integer.parseInt(twolist.getNumber2());
            }
        }
        group.setAnimalTotalCount(totalAnimalCnt + "");
        // Deleting a group's last row removes the group itself, and later groups move up one
        // index. Deleting the only row of group 1 of 3 leaves the old groups 0 and 2 as 0 and 1.
        if (twolists.size() == 0) {
            scaletwolist.remove(position);
        } else {
            scaletwolist.set(position, group);
        }
        listtwo.clear();
        listtwo.addAll(scaletwolist);
        // The list is refreshed first; sun and the header are then rebuilt from the remaining
        // rows.
        scaletwoadapter.notifyDataSetChanged();
        sun = 0;
        for (int i = 0; i < scaletwolist.size(); i++) {
            ScaleTwoEmpty myscaletwo = scaletwolist.get(i);
            for (int j = 0; j < myscaletwo.getTwolist().size(); j++) {
                ScaleTwoListEmpty myscaletwolist = myscaletwo.getTwolist().get(j);
                if (!myscaletwolist.getNumber2().equals("")) {
                    sun = sun + Integer.parseInt(myscaletwolist.getNumber2());
                }
            }
        }
        if (see_farmer_typeid == 18) {
            scale2_sun.setText(sun + getResources().getString(R.string.add_farmer_only2));//总和
        } else {
            scale2_sun.setText(sun + getResources().getString(R.string.add_farmer_only));
        }
    }

    //选择模式
    ScaleTwoAdapter.ScaleTwoInput3 activityInput3 = new ScaleTwoAdapter.ScaleTwoInput3() {
        @Override
        public void onInput(final int position, final int position2, String name, String logo, String id, String modeid) {
            MyLog.i("wang", "打印idssss:" + id);
            if (id.equals("0")) {
                getmode(position, position2);
            } else {
                // In that dialog text1 only closes it, while text2 opens the mode picker and then
                // closes it.
                Utils.HuiDiao my = new Utils.HuiDiao() {
                    @Override
                    public void success(TextView text1, TextView text2, final Dialog dialog) {
                        text1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        text2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getmode(position, position2);
                                dialog.dismiss();
                            }
                        });
                        text2.setBackground(getResources().getDrawable(R.drawable.radius_blue_bottomright));
                    }
                };
                Utils.getDialogout(my, FarmerScaleTwoActivity.this, getResources().getString(R.string.userlogin_dialogtitle), getResources().getString(R.string.add_farmer_toast_moderow), getResources().getString(R.string.mydata_cancel), getResources().getString(R.string.mydata_confirm));
            }
        }
    };

    /**
     * Offers two fixed choices: add_farmer_mode1 with id "0" and add_farmer_mode2 with id "1". The
     * chosen id becomes the row's modeid, which the keep button later turns into the mode1 and
     * mode2 flags.
     */
    private void getmode(final int position, final int position2) {
        final ArrayList<UsuallyEmpty> modelist = new ArrayList<UsuallyEmpty>();
        UsuallyEmpty cairenempty = new UsuallyEmpty();
        cairenempty.setName(getResources().getString(R.string.add_farmer_mode1));
        cairenempty.setId("0");
        modelist.add(cairenempty);
        cairenempty = new UsuallyEmpty();
        cairenempty.setName(getResources().getString(R.string.add_farmer_mode2));
        cairenempty.setId("1");
        modelist.add(cairenempty);
        DialogUsually.HuiDiao myinfo = new DialogUsually.HuiDiao() {
            @Override
            public void success(UsuallyListAdapter usuallyListAdapter, final Dialog zhiding_dialog, TextView dialoglist_no, LinearLayout noclick) {
                usuallyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int mposition) {
                        UsuallyEmpty cairenempty = modelist.get(mposition);
                        try {
                            // Any exception from setmode is swallowed, and the picker still
                            // closes.
                            if (cairenempty.getId().equals("0")) {
                                setmode(position, position2, listtwo, scaletowadapter, "0");
                            } else {
                                setmode(position, position2, listtwo, scaletowadapter, "1");
                            }
                        } catch (Exception e) {
                        }
                        zhiding_dialog.dismiss();
                    }
                });
                // Both extra views supplied by DialogUsually are hidden, leaving only the list of
                // choices.
                dialoglist_no.setVisibility(View.GONE);
                noclick.setVisibility(View.GONE);
            }
        };
        DialogUsually.getDialogList(myinfo, FarmerScaleTwoActivity.this, modelist, 0);
    }

    //设置模式
    private void setmode(int position, int position2, ArrayList<ScaleTwoEmpty> list, ScaleTwoAdapter scaletwoadapter, String modeid) {
        // Same copy steps as setadd; all rows are copied and only the row at position2 takes the
        // new modeid.
        ArrayList<ScaleTwoEmpty> scaletwolist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ScaleTwoEmpty twoempty = new ScaleTwoEmpty();
            ScaleTwoEmpty myscaletwolist = list.get(i);
            twoempty.setTwolist(myscaletwolist.getTwolist());
            twoempty.setNumber(myscaletwolist.getNumber());
            twoempty.setName(myscaletwolist.getName());
            twoempty.setIcon(myscaletwolist.getIcon());
            twoempty.setId(myscaletwolist.getId());
            twoempty.setFarmRoomTypeId(myscaletwolist.getFarmRoomTypeId());
            twoempty.setAnimalTotalCount(myscaletwolist.getAnimalTotalCount());
            scaletwolist.add(twoempty);
        }
        ScaleTwoEmpty bainli = scaletwolist.get(position);
        ArrayList<ScaleTwoListEmpty> twolists = new ArrayList<>();
        for (int i = 0; i < bainli.getTwolist().size(); i++) {
            ScaleTwoListEmpty twolist = new ScaleTwoListEmpty();
            ScaleTwoListEmpty scaletwolist2 = bainli.getTwolist().get(i);
            twolist.setNumber1(scaletwolist2.getNumber1());
            twolist.setNumber2(scaletwolist2.getNumber2());
            if (position2 == i) {
                twolist.setModeid(modeid);
            } else {
                twolist.setModeid(scaletwolist2.getModeid());
            }
            twolist.setId(scaletwolist2.getId());
            twolists.add(twolist);
        }
        ScaleTwoEmpty group = scaletwolist.get(position);
        group.setTwolist(twolists);
        // A mode switch changes no count, but the group total and sun are rebuilt the same way as
        // in the edit path.
        int totalAnimalCnt = 0;
        for (int i = 0; i < twolists.size(); i++) {
            ScaleTwoListEmpty twolist = twolists.get(i);
            if (!twolist.getNumber2().equals("")) {
                totalAnimalCnt = totalAnimalCnt + Integer.parseInt(twolist.getNumber2());
            }
        }
        group.setAnimalTotalCount(totalAnimalCnt + "");
        scaletwolist.set(position, group);
        listtwo.clear();
        listtwo.addAll(scaletwolist);
        sun = 0;
        for (int i = 0; i < scaletwolist.size(); i++) {
            ScaleTwoEmpty myscaletwo = scaletwolist.get(i);
            for (int j = 0; j < myscaletwo.getTwolist().size(); j++) {
                ScaleTwoListEmpty myscaletwolist = myscaletwo.getTwolist().get(j);
                if (!myscaletwolist.getNumber2().equals("")) {
                    sun = sun + Integer.parseInt(myscaletwolist.getNumber2());
                }
            }
        }
        if (see_farmer_typeid == 18) {
            scale2_sun.setText(sun + getResources().getString(R.string.add_farmer_only2));//总和
        } else {
            scale2_sun.setText(sun + getResources().getString(R.string.add_farmer_only));
        }
        // The refresh comes last, after the header text is set.
        scaletwoadapter.notifyDataSetChanged();
    }

    /**
     * Scans one group's row names and returns on the first match. The name passed in is built by
     * concatenation and so is never null; a row with a null name just does not match.
     */
    private boolean hasRowName(ScaleTwoEmpty group, String name) {
        for (int i = 0; i < group.getTwolist().size(); i++) {
            if (name.equals(group.getTwolist().get(i).getNumber1())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Unregisters from ActivityCollector, pairing the addActivity call in onCreate; the static
        // listtwo is left as it is.
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
