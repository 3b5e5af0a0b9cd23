/*
 * Lets a user review and edit the vaccine or additive entries of one breeding-stock week and save
 * them back to the server. On creation the activity reads the stock id, phase, week and a "type"
 * extra from its intent, loads the unit and application-method choices, requests the master list
 * of vaccine or medicine names into dialogOneList, and fetches the week's existing rows into
 * mylist2, which backs the RecyclerView adapter. Rows can be deleted or have their unit, method or
 * dosage changed in place. New rows are added through a dialog that suggests known names and first
 * creates an unknown name on the server. The save button checks every row, serializes mylist2 into
 * a JSON array and posts it, and a success closes the screen with result code 1001.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyAdapter;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.MyAdapter.VaccineUseAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.empty.VaccineUseEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.DialogUsually;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.UtilsHttp;
import com.cytanex.user.farmerzai.util.appUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The lists below are changed from click handlers and network callbacks, and the RecyclerView
 * redraws only when the adapter is notified, so each change to mylist2 is followed by
 * notifyDataSetChanged.
 */
public class VaccineUseActivity extends MyActivity {
    private ImageView titlebar_back;
    private TextView titlebar_title;
    private TextView titlebar_titleright;
    private TextView vaccine_keep;
    private TextView vaccine_text1, vaccine_text2;
    private RecyclerView vaccine_recycle;

    private LinearLayout messagenull;
    private TextView messagenull_text;

    private VaccineUseAdapter adapter;
    private ArrayList userlist = new ArrayList<>();
    /**
     * Rows of the week being edited, as VaccineUseEntry objects. The same list instance is handed
     * to the adapter, so an add, remove or set here is what the screen shows after the next
     * notify.
     */
    private ArrayList mylist2 = new ArrayList<VaccineUseEmpty>();
    /**
     * Id and name pairs of the known vaccines or medicines. The master-data request clears and
     * refills it, each row added through the dialog appends an entry, and the add dialog copies it
     * to build its suggestion popup.
     */
    private ArrayList dialogOneList = new ArrayList<UsuallyEmpty>();
    /**
     * Application-method choices as UsuallyEmpty items, filled in onCreate before init so the
     * pickers that call size() on it find it assigned.
     */
    private ArrayList modelist;
    /**
     * Unit choices as UsuallyEmpty items, filled in onCreate before init for the same reason as
     * modelist.
     */
    private ArrayList companylist;
    private String userid;
    /**
     * Stock id, phase and week come from the intent and are sent unchanged with both the load
     * request and the save request.
     */
    private String BreedingStock_Id;
    private String Phase;
    private String WeekNo;
    /**
     * "vaccine" selects the vaccine endpoints, JSON keys and strings, and any other value selects
     * the medicine or additive ones. init overwrites the empty default with the intent extra.
     */
    private String type = "";
    /**
     * Read from MyTabbar in init and sent only in the save payload.
     */
    private String OrgId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed again in onDestroy, so the collector holds this activity
        // only while it is alive.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_vaccine_use);
        // Both choice lists are assigned before init runs, because init wires click handlers that
        // call size() on them.
        companylist = UtilsHttp.GetCommonUnit(this);
        modelist = UtilsHttp.GetCommonApplicationMethod(this);
        init();
        MyLog.i("wang", "WeekNo:" + WeekNo);
    }

    private void init() {
        BreedingStock_Id = getIntent().getStringExtra("BreedingStock_Id");
        Phase = getIntent().getStringExtra("Phase");
        WeekNo = getIntent().getStringExtra("WeekNo");
        // The launching intent must carry a "type" extra, since it is dereferenced with equals a
        // few lines below and in most of the methods that follow.
        type = getIntent().getStringExtra("type");
        // These two extras are only displayed in the header labels and are never sent to the
        // server.
        String date_nong = getIntent().getStringExtra("text1");
        String weeknum = getIntent().getStringExtra("text2");
        userid = MyTabbar.getUserid(this);
        OrgId = MyTabbar.getOrgId(this);
        titlebar_title = findViewById(R.id.titlebar_title);
        titlebar_back = findViewById(R.id.titlebar_back);
        messagenull = findViewById(R.id.vaccine_messagenull);
        messagenull_text = findViewById(R.id.vaccine_messagenull_text);
        titlebar_back.setOnClickListener(onclick);
        titlebar_titleright = findViewById(R.id.titlebar_titleright);
        titlebar_titleright.setOnClickListener(onclick);
        vaccine_recycle = findViewById(R.id.vaccine_recycle);
        vaccine_keep = findViewById(R.id.vaccine_keep);
        vaccine_text1 = findViewById(R.id.vaccine_text1);
        vaccine_text2 = findViewById(R.id.vaccine_text2);
        vaccine_keep.setOnClickListener(onclick);
        vaccine_text1.setText(date_nong);
        vaccine_text2.setText(weeknum);
        // The type picks the title texts and which master-data list fills the name suggestions.
        // That request is asynchronous, so dialogOneList may still be empty when the add dialog
        // first opens.
        if (type.equals("vaccine")) {
            titlebar_title.setText(getString(R.string.manage_update_vaccine));
            titlebar_titleright.setText(getString(R.string.manage_add_vaccine));
            GetVaccineByOrgId();
        } else {
            titlebar_title.setText(getString(R.string.manage_update_additive));
            titlebar_titleright.setText(getString(R.string.manage_add_additive));
            GetMedichineByOrgId();
        }
        // The adapter gets mylist2 itself, the row layout and the type. huidiao is attached so
        // that dosage edits typed inside a row are written back into mylist2.
        adapter = new VaccineUseAdapter(R.layout.item_vaccineuser_list, mylist2, this, type);
        vaccine_recycle.setLayoutManager(new LinearLayoutManager(this));
        vaccine_recycle.getLayoutParams();
        adapter.setOnmyinput(huidiao);
        vaccine_recycle.setAdapter(adapter);
        // For child clicks, position is the row's index in mylist2 at click time. The unit and
        // method pickers capture it and use it later, when the user chooses an item.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.item_vaccineuse_delete:
                        // The row is removed only locally; the server learns of it only when the
                        // remaining list is saved. When the last row goes, the list is swapped for
                        // the empty-state message.
                        mylist2.remove(position);
                        if (mylist2.size() == 0) {
                            vaccine_recycle.setVisibility(View.GONE);
                            messagenull.setVisibility(View.VISIBLE);
                            messagenull_text.setText(getString(R.string.plan_wait_toast_week_plan3));
                        } else {
                            vaccine_recycle.setVisibility(View.VISIBLE);
                            messagenull.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case R.id.item_vaccineuse_company_linear://单位选择
                        // When no units were loaded, a toast is shown in place of the picker.
                        if (companylist.size() != 0) {
                            DialogUsually.HuiDiao huidiao = new DialogUsually.HuiDiao() {
                                @Override
                                public void success(final UsuallyListAdapter adapter, final Dialog dialog, TextView text_title, LinearLayout line_title) {
                                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position1) {
                                            // position1 indexes the picker's list (companylist),
                                            // and the captured position indexes the row in
                                            // mylist2.
                                            UsuallyEmpty sortEmpty = (UsuallyEmpty) companylist.get(position1);
                                            // Any exception while updating the row is swallowed,
                                            // and the picker is closed either way.
                                            try {
                                                VaccineUseEmpty empty = (VaccineUseEmpty) mylist2.get(position);
                                                empty.setCompany(sortEmpty.getName());
                                                empty.setCompanyid(sortEmpty.getId());
                                                mylist2.set(position, empty);
                                                VaccineUseActivity.this.adapter.notifyDataSetChanged();
                                            } catch (Exception e) {

                                            }
                                            dialog.dismiss();
                                        }
                                    });
                                    // The picker's title views are hidden, so only the list of
                                    // choices shows.
                                    text_title.setVisibility(View.GONE);
                                    line_title.setVisibility(View.GONE);
                                }
                            };
                            // Opens the picker. The success callback above gets the picker's
                            // adapter and dialog, so item wiring happens there and not here.
                            DialogUsually.getDialogListH(huidiao, VaccineUseActivity.this, companylist, 0);
                        } else {
                            Utils.MyToast(VaccineUseActivity.this, getResources().getString(R.string.data_empty));
                        }
                        break;
                    case R.id.item_vaccineuse_mode_linear://应用方式选择
                        // Same flow as the unit picker, but it writes the method's name and id
                        // into the clicked row.
                        if (modelist.size() != 0) {
                            DialogUsually.HuiDiao huidiao = new DialogUsually.HuiDiao() {
                                @Override
                                public void success(UsuallyListAdapter adapter, final Dialog dialog, TextView text_title, LinearLayout line_title) {
                                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position1) {
                                            UsuallyEmpty sortEmpty = (UsuallyEmpty) modelist.get(position1);
                                            try {
                                                VaccineUseEmpty empty = (VaccineUseEmpty) mylist2.get(position);
                                                empty.setMode(sortEmpty.getName());
                                                empty.setModeid(sortEmpty.getId());
                                                mylist2.set(position, empty);
                                                VaccineUseActivity.this.adapter.notifyDataSetChanged();
                                            } catch (Exception e) {

                                            }
                                            dialog.dismiss();
                                        }
                                    });
                                    text_title.setVisibility(View.GONE);
                                    line_title.setVisibility(View.GONE);
                                }
                            };
                            DialogUsually.getDialogListH(huidiao, VaccineUseActivity.this, modelist, 0);
                        } else {
                            Utils.MyToast(VaccineUseActivity.this, getResources().getString(R.string.data_empty));
                        }
                        break;
                }
            }
        });
        // Runs last, after the adapter has been assigned, because its response handler calls
        // adapter.notifyDataSetChanged.
        getMessage();
    }

    /**
     * Builds and shows the add dialog. The user types or picks a name from a filtered suggestion
     * list, picks a method and unit, enters a dosage, and confirms. Confirming either appends a
     * row at once or, for an unknown name, creates the name on the server first.
     */
    private void setDialogAdd() {//添加疫苗弹窗
        LinearLayout linear_zhiding = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_vaccine_add, null);
        final Dialog zhiding_dialog = new Dialog(this, R.style.dialogfeed);
        zhiding_dialog.setCancelable(true);
        zhiding_dialog.setCanceledOnTouchOutside(true);
        zhiding_dialog.setContentView(linear_zhiding);
        int screenWidth = Utils.getWidth(this);//宽度
        int screenHeight = Utils.getHeight(this);//高度
        int zhuangtai = Utils.getZhuangTai(this);
        int Y = getResources().getDimensionPixelSize(R.dimen.x80);

        ViewGroup.LayoutParams layoutParams = linear_zhiding.getLayoutParams();
        // The dialog's root is stretched to the full screen width before it is shown.
        layoutParams.width = screenWidth;
        zhiding_dialog.show();
        final EditText dialog_vaccineuse_name = zhiding_dialog.findViewById(R.id.dialog_vaccineuse_name);//名字
        final TextView dialog_vaccineuse_mode_name = zhiding_dialog.findViewById(R.id.dialog_vaccineuse_mode_name);
        LinearLayout dialog_vaccineuse_mode_linear = zhiding_dialog.findViewById(R.id.dialog_vaccineuse_mode_linear);
        final EditText dialog_vaccineuse_number = zhiding_dialog.findViewById(R.id.dialog_vaccineuse_number);
        final TextView dialog_vaccineuse_company_name = zhiding_dialog.findViewById(R.id.dialog_vaccineuse_company_name);
        LinearLayout dialog_vaccineuse_company_linear = zhiding_dialog.findViewById(R.id.dialog_vaccineuse_company_linear);
        TextView dialog_no = zhiding_dialog.findViewById(R.id.dialog_no);
        TextView dialog_yes = zhiding_dialog.findViewById(R.id.dialog_yes);
        final LinearLayout popup_linear = zhiding_dialog.findViewById(R.id.popup_linear);
        RecyclerView popup_recycle = zhiding_dialog.findViewById(R.id.popup_recycle);

        TextView dialog_vaccineuse_text1 = zhiding_dialog.findViewById(R.id.dialog_vaccineuse_text1);
        TextView dialog_vaccineuse_text2 = zhiding_dialog.findViewById(R.id.dialog_vaccineuse_text2);
        TextView dialog_vaccineuse_text3 = zhiding_dialog.findViewById(R.id.dialog_vaccineuse_text3);

        // The field captions follow the type, just as the title bar texts do.
        if (type.equals("vaccine")) {
            dialog_vaccineuse_text1.setText(getResources().getString(R.string.vaccines_layout_name));
            dialog_vaccineuse_text2.setText(getResources().getString(R.string.vaccines_layout_mode));
            dialog_vaccineuse_text3.setText(getResources().getString(R.string.vaccines_layout_number));
        } else {
            dialog_vaccineuse_text1.setText(getResources().getString(R.string.vaccines_layout_name2));
            dialog_vaccineuse_text2.setText(getResources().getString(R.string.vaccines_layout_mode2));
            dialog_vaccineuse_text3.setText(getResources().getString(R.string.vaccines_layout_number2));
        }

        // Single-element arrays let the anonymous listeners below change these values. "-1" means
        // nothing has been picked yet.
        final String[] vaccineId = {"-1"};
        final String[] modeid = {"-1"};
        final String[] companyid = {"-1"};
        // A separate copy of dialogOneList is used because the text filter reorders it. Entries
        // added to dialogOneList while this dialog is open do not show up in it.
        final ArrayList mylist = new ArrayList<UsuallyEmpty>();
        mylist.addAll(dialogOneList);
        final UsuallyAdapter provinceadapter = new UsuallyAdapter(R.layout.list_province, mylist);
        popup_recycle.setLayoutManager(new LinearLayoutManager(this));
        popup_recycle.setAdapter(provinceadapter);
        provinceadapter.notifyDataSetChanged();
        provinceadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a suggestion records its id for the duplicate and new-name checks made
                // on confirm.
                UsuallyEmpty empty = (UsuallyEmpty) mylist.get(position);
                // setText fires afterTextChanged, which resets vaccineId to "-1" and shows the
                // popup. The id and the popup state therefore have to be set after this line, or
                // the pick would be undone.
                dialog_vaccineuse_name.setText(empty.getName());
                vaccineId[0] = empty.getId();
                popup_linear.setVisibility(View.GONE);
                // Dropping focus and then making the field focusable in touch mode again closes
                // the popup through the focus listener, while still letting a later tap refocus
                // the field.
                dialog_vaccineuse_name.setFocusable(false);
                dialog_vaccineuse_name.setFocusableInTouchMode(true);
            }
        });
        // The suggestion popup is visible only while the name field has focus.
        dialog_vaccineuse_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    popup_linear.setVisibility(View.VISIBLE);
                } else {
                    popup_linear.setVisibility(View.GONE);

                }
            }
        });
        dialog_vaccineuse_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit drops the picked id, so a typed name counts as unmatched until it is
                // picked or matched exactly on confirm.
                vaccineId[0] = "-1";
                popup_linear.setVisibility(View.VISIBLE);
                String inputInfo = dialog_vaccineuse_name.getText().toString().trim();
                int jishu = 0;
                // Each name that contains the input is moved to the front. For [A, B, C] with B
                // and C matching, i=1 gives [B, A, C] and i=2 gives [C, B, A], with jishu=2.
                // Because remove(i) followed by add(0) shifts the earlier items up by one, each
                // item is checked once. An empty input matches every name, which reverses the
                // list.
                for (int i = 0; i < mylist.size(); i++) {
                    UsuallyEmpty empty = (UsuallyEmpty) mylist.get(i);
                    if (empty.getName().indexOf(inputInfo) != -1) {
                        mylist.remove(i);
                        mylist.add(0, empty);
                        jishu++;
                    }
                }
                // The popup hides when no name contains the input, but shows again on the next
                // edit.
                if (jishu == 0) {
                    popup_linear.setVisibility(View.GONE);
                }
                provinceadapter.notifyDataSetChanged();
            }
        });
        // The method picked here only fills this dialog's label and modeid[0]; no row exists until
        // confirm.
        dialog_vaccineuse_mode_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modelist.size() != 0) {
                    DialogUsually.HuiDiao huidiao = new DialogUsually.HuiDiao() {
                        @Override
                        public void success(UsuallyListAdapter adapter, final Dialog dialog, TextView text_title, LinearLayout line_title) {
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position1) {
                                    UsuallyEmpty sortEmpty = (UsuallyEmpty) modelist.get(position1);
                                    try {
                                        dialog_vaccineuse_mode_name.setText(sortEmpty.getName());
                                        modeid[0] = sortEmpty.getId();
                                    } catch (Exception e) {

                                    }
                                    dialog.dismiss();
                                }
                            });
                            text_title.setVisibility(View.GONE);
                            line_title.setVisibility(View.GONE);
                        }
                    };
                    DialogUsually.getDialogListH(huidiao, VaccineUseActivity.this, modelist, 0);
                } else {
                    Utils.MyToast(VaccineUseActivity.this, getResources().getString(R.string.data_empty));
                }
            }
        });
        // The unit picked here only fills this dialog's label and companyid[0].
        dialog_vaccineuse_company_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (companylist.size() != 0) {
                    DialogUsually.HuiDiao huidiao = new DialogUsually.HuiDiao() {
                        @Override
                        public void success(UsuallyListAdapter adapter, final Dialog dialog, TextView text_title, LinearLayout line_title) {
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position1) {
                                    UsuallyEmpty sortEmpty = (UsuallyEmpty) companylist.get(position1);
                                    try {
                                        dialog_vaccineuse_company_name.setText(sortEmpty.getName());
                                        companyid[0] = sortEmpty.getId();
                                    } catch (Exception e) {

                                    }
                                    dialog.dismiss();
                                }
                            });
                            text_title.setVisibility(View.GONE);
                            line_title.setVisibility(View.GONE);
                        }
                    };
                    DialogUsually.getDialogListH(huidiao, VaccineUseActivity.this, companylist, 0);
                } else {
                    Utils.MyToast(VaccineUseActivity.this, getResources().getString(R.string.data_empty));
                }
            }
        });

        // Cancelling discards everything entered, since nothing is added to mylist2 or sent before
        // confirm.
        dialog_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zhiding_dialog.dismiss();
            }
        });

        dialog_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank name only shows a toast, and the dialog stays open.
                if (!dialog_vaccineuse_name.getText().toString().trim().equals("")) {
                    // A typed name with no pick takes the id of the first suggestion whose trimmed
                    // name equals it exactly. Otherwise it stays "-1".
                    if (vaccineId[0].equals("-1")) {
                        String typedName = dialog_vaccineuse_name.getText().toString().trim();
                        for (int i = 0; i < mylist.size(); i++) {
                            UsuallyEmpty item = (UsuallyEmpty) mylist.get(i);
                            if (item.getName().trim().equals(typedName)) {
                                vaccineId[0] = item.getId();
                                break;
                            }
                        }
                    }
                    boolean zhiding = true;
                    for (int i = 0; i < mylist2.size(); i++) {
                        VaccineUseEmpty empty = (VaccineUseEmpty) mylist2.get(i);
                        // Duplicates are found by id, not by name. A row is rejected only when its
                        // Nameid equals the id picked from the suggestions, or of the suggestion
                        // whose name matches the typed one. A name matching none is compared as "-1".
                        if (empty.getNameid().equals(vaccineId[0])) {
                            zhiding = false;
                            break;
                        }
                    }
                    if (zhiding) {
                        // New rows start with Id "0", RealTimePlan_Id "0", IsComplete "false",
                        // empty batch and dose fields, and the screen's WeekNo. If no method or
                        // unit was picked, modeid and companyid stay "-1" and the labels keep
                        // whatever text they had.
                        VaccineUseEmpty empty = new VaccineUseEmpty();
                        empty.setId("0");
                        empty.setRealTimePlan_Id("0");
                        empty.setWeekNo(WeekNo);
                        empty.setIsComplete("false");
                        empty.setBacthNO("");
                        empty.setDosingQuantity("");
                        empty.setDoseDays("");
                        empty.setDoseUserId("");
                        empty.setDoseUserName("");
                        empty.setNameid(vaccineId[0]);
                        empty.setName(dialog_vaccineuse_name.getText().toString().trim());
                        empty.setMode(dialog_vaccineuse_mode_name.getText().toString().trim());
                        empty.setModeid(modeid[0]);
                        // The dosage may be empty. The save check later stops on such a row.
                        empty.setNumber(dialog_vaccineuse_number.getText().toString().trim());
                        empty.setCompany(dialog_vaccineuse_company_name.getText().toString().trim());
                        empty.setCompanyid(companyid[0]);
                        empty.setState("1");

                        // a name that is not yet in the master data list is created on the server first
                        boolean isNew = true;
                        // The name is known when some suggestion carries the resolved id. An
                        // unmatched name keeps "-1" and counts as new unless a suggestion carries
                        // that id.
                        for (int i = 0; i < mylist.size(); i++) {
                            UsuallyEmpty item = (UsuallyEmpty) mylist.get(i);
                            if (item.getId().equals(vaccineId[0])) {
                                isNew = false;
                                break;
                            }
                        }
                        // A new name is created on the server first. The row is appended only in
                        // that request's success handler, which also closes the dialog.
                        if (isNew) {
                            if (type.equals("vaccine")) {
                                AddOrModifyVaccine(empty, zhiding_dialog);
                            } else {
                                AddOrModifyMedichine(empty, zhiding_dialog);
                            }
                        } else {
                            // A known name is appended right away and the list scrolls to the new
                            // last row.
                            mylist2.add(empty);
                            vaccine_recycle.setVisibility(View.VISIBLE);
                            messagenull.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                            vaccine_recycle.smoothScrollToPosition(mylist2.size() - 1);

                            // The name is also appended to dialogOneList, so dialogs opened later
                            // suggest it.
                            UsuallyEmpty oneEmpty = new UsuallyEmpty();
                            oneEmpty.setName(empty.getName());
                            oneEmpty.setId(empty.getNameid());
                            dialogOneList.add(oneEmpty);
                            zhiding_dialog.dismiss();
                        }
                    } else {
                        if (type.equals("vaccine")) {
                            Utils.MyToast(VaccineUseActivity.this, getResources().getString(R.string.vaccines_use_toast_vaccines_existence));
                        } else {
                            Utils.MyToast(VaccineUseActivity.this, getResources().getString(R.string.vaccines_use_toast_drug_existence));
                        }
                    }
                } else {
                    if (type.equals("vaccine")) {
                        Utils.MyToast(VaccineUseActivity.this, getResources().getString(R.string.vaccines_use_toast_vaccines));
                    } else {
                        Utils.MyToast(VaccineUseActivity.this, getResources().getString(R.string.vaccines_use_toast_drug));
                    }
                }
            }
        });


    }

    /**
     * Shared click handler for the back arrow, the title-bar add button and the save button.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.titlebar_back://返回
                    Intent intent = new Intent();
                    // Going back sets the same result code 1001 as a successful save does, and
                    // unsaved edits are dropped.
                    setResult(1001, intent);
                    VaccineUseActivity.this.finish();
                    break;
                case R.id.titlebar_titleright:
                    setDialogAdd();
                    break;
                case R.id.vaccine_keep:
                    // Both the check and the JSON building run inside this try, and any exception
                    // is swallowed with no toast.
                    try {
                        boolean zhiding = true;
                        // Rows are checked in order, and for each row the method comes first, then
                        // the dosage, then the unit. Only the first gap found is reported, and
                        // saving stops there.
                        for (int i = 0; i < mylist2.size(); i++) {
                            VaccineUseEmpty empty = (VaccineUseEmpty) mylist2.get(i);
                            if (empty.getMode().equals("")) {
                                if (type.equals("vaccine")) {
                                    Utils.MyToast(VaccineUseActivity.this, getResources().getString(R.string.mydata_text8) + empty.getName() + getResources().getString(R.string.vaccines_layout_modes));
                                } else {
                                    Utils.MyToast(VaccineUseActivity.this, getResources().getString(R.string.mydata_text8) + empty.getName() + getResources().getString(R.string.vaccines_layout_modes2));
                                }
                                zhiding = false;
                                break;
                            } else if (empty.getNumber().equals("")) {
                                if (type.equals("vaccine")) {
                                    Utils.MyToast(VaccineUseActivity.this, getResources().getString(R.string.mydata_text7) + empty.getName() + getResources().getString(R.string.vaccines_layout_numbers));
                                } else {
                                    Utils.MyToast(VaccineUseActivity.this, getResources().getString(R.string.mydata_text7) + empty.getName() + getResources().getString(R.string.vaccines_layout_numbers2));
                                }
                                zhiding = false;
                                break;
                            } else if (empty.getCompany().equals("")) {
                                // The unit message is built the same way for both types.
                                Utils.MyToast(VaccineUseActivity.this, getResources().getString(R.string.mydata_text8) + empty.getName() + getResources().getString(R.string.basicsetting_conpany));
                                zhiding = false;
                                break;
                            }
                        }
                        if (zhiding) {
                            // Each row becomes one JSON object. The row's dosage goes out as
                            // Dosage, its unit as UnitId/UnitName and its method as
                            // ApplicationMethodId/ApplicationMethodName.
                            JSONArray array = new JSONArray();
                            for (int i = 0; i < mylist2.size(); i++) {//循环遍历数据，
                                VaccineUseEmpty empty = (VaccineUseEmpty) mylist2.get(i);
                                JSONObject object = new JSONObject();//遍历数据储存格式
                                object.put("Id", empty.getId());//id
                                object.put("RealTimePlan_Id", empty.getRealTimePlan_Id());
                                object.put("WeekNo", empty.getWeekNo());
                                object.put("Dosage", empty.getNumber());
                                object.put("UnitId", empty.getCompanyid());
                                object.put("UnitName", empty.getCompany());

                                object.put("ApplicationMethodId", empty.getModeid());
                                object.put("ApplicationMethodName", empty.getMode());
                                object.put("DosingQuantity", empty.getDosingQuantity());
                                object.put("DoseDays", empty.getDoseDays());
                                object.put("DoseUserId", empty.getDoseUserId());

                                object.put("DoseUserName", empty.getDoseUserName());
                                object.put("IsComplete", empty.getIsComplete());
                                // The name, id and batch keys carry a Vaccine prefix in vaccine
                                // mode and a Medichine prefix otherwise, matching the keys
                                // getMessage reads.
                                if (type.equals("vaccine")) {
                                    object.put("VaccineId", empty.getNameid());
                                    object.put("VaccineName", empty.getName());
                                    object.put("VaccineBacthNO", empty.getBacthNO());
                                } else {
                                    object.put("MedichineId", empty.getNameid());
                                    object.put("MedichineName", empty.getName());
                                    object.put("MedichineBacthNO", empty.getBacthNO());
                                }

                                array.put(object);
                            }
                            // The whole array is posted in one request.
                            setMessage(array);
                        }
                    } catch (Exception e) {

                    }
                    break;
            }
        }
    };

    /**
     * The adapter calls this with the row index i in mylist2 and the current dosage text. Only the
     * row object changes; the adapter is not notified.
     */
    VaccineUseAdapter.Huidiao huidiao = new VaccineUseAdapter.Huidiao() {
        @Override
        public void onInput(int i, String string) {
            // An empty string is stored too, so clearing the field leaves the row without a
            // dosage and the save check then stops on that row.
            VaccineUseEmpty empty = (VaccineUseEmpty) mylist2.get(i);
            empty.setNumber(string);
            mylist2.set(i, empty);
        }
    };

    /**
     * 疫苗选择
     */
    public void GetVaccineByOrgId() {
        try {
            // The list is cleared before the request is sent, so it stays empty until a response
            // arrives, and it stays empty if the request fails.
            dialogOneList.clear();
            JSONObject object = new JSONObject();
            // The request body is an empty JSON object; OrgId is not sent.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/MasterData/GetVaccineByOrgId", object.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetVaccineByOrgId接口调用失败" + e.toString());
                    Utils.MyToast(VaccineUseActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "GetVaccineByOrgId接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.getString("Code");
                        // "1000" is the success code checked by every response handler in this
                        // file.
                        if (code.equals("1000")) {
                            JSONArray array = jsonObject.getJSONArray("Data");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                String Id = object.getString("Id");
                                String Name = object.getString("Name");
                                UsuallyEmpty empty = new UsuallyEmpty();
                                empty.setId(Id);
                                empty.setName(Name);
                                // Entries are appended in the order the server returns them.
                                dialogOneList.add(empty);
                            }
                        } else {
                            Utils.MyToast(VaccineUseActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 药品选择
     */
    public void GetMedichineByOrgId() {
        // Same flow as GetVaccineByOrgId, but with the medicine endpoint.
        dialogOneList.clear();
        try {
            JSONObject object = new JSONObject();
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/MasterData/GetMedichineByOrgId", object.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetMedichineByOrgId接口调用失败" + e.toString());
                    Utils.MyToast(VaccineUseActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "GetMedichineByOrgId接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.getString("Code");
                        if (code.equals("1000")) {
                            JSONArray array = jsonObject.getJSONArray("Data");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                String Id = object.getString("Id");
                                String Name = object.getString("Name");
                                UsuallyEmpty empty = new UsuallyEmpty();
                                empty.setId(Id);
                                empty.setName(Name);
                                dialogOneList.add(empty);
                            }
                        } else {
                            Utils.MyToast(VaccineUseActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加疫苗
     */
    public void AddOrModifyVaccine(final VaccineUseEmpty empty, final Dialog zhiding_dialog) {
        try {
            // The name is sent with Id "0", and this request also sends DataType "2".
            JSONObject object = new JSONObject();
            object.put("Id", "0");
            object.put("Name", empty.getName());
            object.put("DataType", "2");
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/MasterData/AddOrModifyVaccine", object.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "AddOrModifyVaccine接口调用失败" + e.toString());
                    Utils.MyToast(VaccineUseActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "AddOrModifyVaccine接口调用成功" + response);
                    try {
                        JSONObject object = new JSONObject(response);
                        String code = object.getString("Code");
                        // On success, the id the server returns becomes the row's Nameid. Then the
                        // row is appended, the name is added to the suggestions, and the add
                        // dialog closes.
                        if (code.equals("1000")) {
                            JSONObject object1 = object.getJSONObject("Data");
                            String Id = object1.getString("Id");
                            empty.setNameid(Id);
                            mylist2.add(empty);
                            vaccine_recycle.setVisibility(View.VISIBLE);
                            messagenull.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                            vaccine_recycle.smoothScrollToPosition(mylist2.size() - 1);

                            UsuallyEmpty oneEmpty = new UsuallyEmpty();
                            oneEmpty.setName(empty.getName());
                            oneEmpty.setId(empty.getNameid());
                            dialogOneList.add(oneEmpty);
                            zhiding_dialog.dismiss();
                        } else {
                            // On a failure code the add dialog stays open with its input, so
                            // confirming again repeats the request.
                            Utils.MyToast(VaccineUseActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {

                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加药品
     */
    public void AddOrModifyMedichine(final VaccineUseEmpty empty, final Dialog zhiding_dialog) {
        try {
            // Same as AddOrModifyVaccine, but with the medicine endpoint and no DataType key.
            JSONObject object = new JSONObject();
            object.put("Id", "0");
            object.put("Name", empty.getName());
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/MasterData/AddOrModifyMedichine", object.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "AddOrModifyMedichine接口调用失败" + e.toString());
                    Utils.MyToast(VaccineUseActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "AddOrModifyMedichine接口调用成功" + response);
                    try {
                        JSONObject object = new JSONObject(response);
                        String code = object.getString("Code");
                        // On success the new id is stored in the row, and the row and the
                        // suggestion entry are appended as in the vaccine case.
                        if (code.equals("1000")) {
                            JSONObject object1 = object.getJSONObject("Data");
                            String Id = object1.getString("Id");
                            empty.setNameid(Id);
                            mylist2.add(empty);
                            vaccine_recycle.setVisibility(View.VISIBLE);
                            messagenull.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                            vaccine_recycle.smoothScrollToPosition(mylist2.size() - 1);


                            UsuallyEmpty oneEmpty = new UsuallyEmpty();
                            oneEmpty.setName(empty.getName());
                            oneEmpty.setId(empty.getNameid());
                            dialogOneList.add(oneEmpty);
                            zhiding_dialog.dismiss();
                        } else {
                            Utils.MyToast(VaccineUseActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示接口
     */
    public void getMessage() {
        // A progress dialog is shown while the week's rows load. Every response path and the
        // failure path close it.
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            JSONObject object = new JSONObject();
            // The week is identified by stock id, phase and week number, and the type picks which
            // endpoint answers.
            object.put("BreedingStock_Id", BreedingStock_Id);
            object.put("Phase", Phase);
            object.put("WeekNo", WeekNo);
            MyLog.i("wang", "paramsMap:" + object.toString());
            String url = appUtils.URLKINGHOO5 + "api/ProdData/GetRealTimePlanVaccineWeeks";
            if (!type.equals("vaccine")) {
                url = appUtils.URLKINGHOO5 + "api/ProdData/GetRealTimePlanPharmacyWeeks";
            }
            OkhttpUtil.okHttpPostJson(url, object.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "免疫用药列表接口2调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(VaccineUseActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "免疫用药列表接口2调用成功" + response);
                    try {
                        // The progress dialog is closed before parsing, so a parse error cannot
                        // leave it open.
                        mydialog.dismiss();
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.getString("Code");
                        if (code.equals("1000")) {
                            // Rows are replaced only on success; on any other code the current
                            // rows stay.
                            mylist2.clear();
                            JSONArray array = jsonObject.getJSONArray("Data");
                            // The empty-state message replaces the list when the server returns no
                            // rows.
                            if (array.length() == 0) {//如果json为空，则显示数据为空
                                vaccine_recycle.setVisibility(View.GONE);
                                messagenull.setVisibility(View.VISIBLE);
                                messagenull_text.setText(getString(R.string.plan_wait_toast_week_plan3));
                            } else {
                                vaccine_recycle.setVisibility(View.VISIBLE);
                                messagenull.setVisibility(View.GONE);
                            }

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                // Most fields pass through setNull, so a JSON null, which
                                // org.json's getString gives back as the text "null", is stored as
                                // an empty string.
                                String Id = setNull(object.getString("Id"));
                                String RealTimePlan_Id = setNull(object.getString("RealTimePlan_Id"));
                                // This local WeekNo holds the row's own week from the server and
                                // hides the field of the same name inside this loop.
                                String WeekNo = setNull(object.getString("WeekNo"));
                                String Dosage = setNull(object.getString("Dosage"));
                                String UnitId = setNull(object.getString("UnitId"));
                                String UnitName = setNull(object.getString("UnitName"));
                                String ApplicationMethodId = setNull(object.getString("ApplicationMethodId"));
                                String ApplicationMethodName = setNull(object.getString("ApplicationMethodName"));
                                String bacthno, nameid, name, IsComplete, DosingQuantity, DoseDays, DoseUserId, DoseUserName;
                                IsComplete = setNull(object.getString("IsComplete"));

                                DosingQuantity = setNull(object.getString("DosingQuantity"));
                                DoseDays = setNull(object.getString("DoseDays"));
                                DoseUserId = setNull(object.getString("DoseUserId"));
                                DoseUserName = setNull(object.getString("DoseUserName"));

                                // The id and name are not passed through setNull, so a null name
                                // would be kept as the text "null".
                                if (type.equals("vaccine")) {
                                    nameid = object.getString("VaccineId");
                                    name = object.getString("VaccineName");
                                    bacthno = setNull(object.getString("VaccineBacthNO"));
                                } else {
                                    nameid = object.getString("MedichineId");
                                    name = object.getString("MedichineName");
                                    bacthno = setNull(object.getString("MedichineBacthNO"));
                                }

                                VaccineUseEmpty empty = new VaccineUseEmpty();
                                empty.setId(Id);
                                empty.setRealTimePlan_Id(RealTimePlan_Id);
                                empty.setWeekNo(WeekNo);
                                empty.setNameid(nameid);
                                empty.setName(name);
                                empty.setNumber(Dosage);
                                empty.setCompanyid(UnitId);
                                empty.setCompany(UnitName);
                                empty.setModeid(ApplicationMethodId);
                                empty.setMode(ApplicationMethodName);

                                empty.setIsComplete(IsComplete);
                                empty.setBacthNO(bacthno);
                                empty.setDosingQuantity(DosingQuantity);
                                empty.setDoseDays(DoseDays);
                                empty.setDoseUserId(DoseUserId);
                                empty.setDoseUserName(DoseUserName);
                                mylist2.add(empty);
                                MyLog.i("wang", "运行了循环");
                            }
                            // One notify after the whole loop redraws every row at once.
                            adapter.notifyDataSetChanged();
                        } else {
                            Utils.MyToast(VaccineUseActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        mydialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the exact text "null" into "" and returns any other text unchanged. For example,
     * "null" becomes "" while "Null" and "5" stay as they are.
     */
    private String setNull(String string) {
        String name;
        if (string.equals("null")) {
            MyLog.i("wang", "运行了这里1");
            name = "";
        } else {
            name = string;
        }
        return name;
    }


    /**
     * 免疫用药保存接口
     */
    public void setMessage(JSONArray array) {
        try {
            // The save payload carries the same keys as the load request plus OrgId, and the rows
            // go under VaccineWeeks or PharmacyWeeks depending on the type.
            JSONObject object = new JSONObject();
            object.put("BreedingStock_Id", BreedingStock_Id);
            object.put("Phase", Phase);
            object.put("WeekNo", WeekNo);
            object.put("OrgId", OrgId);
            String url = "";
            // The endpoint and the array key both follow the type.
            if (type.equals("vaccine")) {
                object.put("VaccineWeeks", array);
                url = appUtils.URLKINGHOO5 + "api/ProdData/UpdateRealTimePlanVaccineWeeks";
            } else {
                object.put("PharmacyWeeks", array);
                url = appUtils.URLKINGHOO5 + "api/ProdData/UpdateRealTimePharmacyWeeks";
            }
            MyLog.i("wang", "array:" + object.toString());
            OkhttpUtil.okHttpPostJson(url, object.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "ModifyReportVaccine接口调用失败" + e.toString());
                    Utils.MyToast(VaccineUseActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "ModifyReportVaccine接口调用成功" + response);
                    try {
                        JSONObject object = new JSONObject(response);
                        // On success a toast is shown, result code 1001 is set, and the activity
                        // finishes.
                        if (object.getString("Code").equals("1000")) {
                            Utils.MyToast(VaccineUseActivity.this, getResources().getString(R.string.add_farmer_custom_keepsubmit));
                            Intent intent = new Intent();
                            setResult(1001, intent);
                            VaccineUseActivity.this.finish();
                        } else {
                            // On a failure code or a network failure the screen stays open with
                            // its edits, so saving can be tried again.
                            Utils.MyToast(VaccineUseActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {

                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry that onCreate added to ActivityCollector.
        ActivityCollector.removeActivity(this);
    }
}
