/*
 * Shows a filterable user table in two side-by-side lists and loads its rows from a server
 * endpoint. On creation the activity reads a language code and a user id from the "language"
 * preferences and asks MyPermission for the permissions of module "10". Only when that list is
 * non-empty does init run; init wires the views, adapters and listeners and starts the first
 * getMessage request. getMessage posts the current search text and filter fields as JSON. On a
 * "1000" code it rebuilds the shared row list and the department, farm and role option lists that
 * the filter popups show. Every search, filter change, reset and return from a child screen leads
 * back to getMessage with the current filter fields.
 */
package com.cytanex.user.farmerzai;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.UserListAdapter;
import com.cytanex.user.farmerzai.MyView.MyPermission;
import com.cytanex.user.farmerzai.empty.UserListEmpty;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.popwin.ActivityPopWindow;
import com.cytanex.user.farmerzai.popwin.UsuallyPopWindow;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserListActivity extends MyActivity {
    /**
     * Opened under the name "language"; it holds both the language code and the "Id" value that
     * becomes SuId.
     */
    private SharedPreferences preferences;
    private String Language;
    private EditText userlist_shear;
    private ImageView userlist_shearclick;
    private TextView userlist_restart, titlebar_title;
    private HorizontalScrollView userlist_scroll,userlist_scrol2;
    private LinearLayout userlist_department, userlist_role, userlist_bind, userlist_state, messagenull;
    private ImageView userlist_imgright,titlebar_right,titlebar_back;
    private RecyclerView userlist_recycle, userlist_recycle2;
    private NestedScrollView userlist_nested;
    private UserListAdapter adapter, adapter2;
    /**
     * Search text sent to the server. "-1" is the value used when no search has been entered, and
     * reset and onActivityResult restore it.
     */
    private String SearchStr = "-1";
    /**
     * Filter values sent with every request. A value of -1 leaves DeptId, RoleId, FarmId or
     * ActiveCode unset. PageMode is only ever assigned 0 in this class. SuId is the user id read
     * from preferences.
     */
    private int PageMode = 0, DeptId = -1, RoleId = -1, FarmId = -1, ActiveCode = -1, SuId;
    /**
     * One row list shared by both adapters, so a single clear and refill in getMessage updates
     * both tables together.
     */
    private ArrayList<UserListEmpty> userlist = new ArrayList<>();
    /**
     * Option lists for the department, farm and role popups, rebuilt from each successful
     * response; a popup opens only when its list is non-empty.
     */
    private ArrayList<UsuallyEmpty> DeptList = new ArrayList<>();
    private ArrayList<UsuallyEmpty> FarmList = new ArrayList<>();
    private ArrayList<UsuallyEmpty> RoleList = new ArrayList<>();
    /**
     * Set in init from the permission list; the click listeners read these flags only at the
     * moment a row is clicked.
     */
    private boolean permissionUser_List_Add, permissionUser_List_Edit, permissionUser_List_View;
    /**
     * Guard for the mirrored horizontal scrolling. A value of 1 lets each scroll view copy the
     * other's offset, and 0 suspends this while getMessage resets the scroll positions.
     */
    private int scrollselect = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_user_list);
        preferences = getSharedPreferences("language", MODE_PRIVATE);
        Language = preferences.getString("language", "");
        try {
            // If "Id" is missing or not numeric, the exception is swallowed and SuId stays at the
            // int default 0, which is then sent as-is.
            SuId = Integer.parseInt(preferences.getString("Id", ""));
        } catch (Exception e) {
        }
        // Passes the user id as a string together with the module key "10". init is called only
        // from this callback and only for a non-empty list, so an empty list leaves every view
        // unwired and requests no users.
        MyPermission.getPermission(SuId + "", "10", this, new MyPermission.HuiDiao() {
            @Override
            public void success(ArrayList mypermission) {
                if (mypermission.size() != 0) {
                    MyLog.i("applog", "运行了用户列表是");
                    init(mypermission);
                }
            }
        });
    }

    /**
     * Binds the views and listeners, sets both adapters over userlist, derives the three
     * permission flags and issues the first request. onActivityResult calls it again, which builds
     * fresh adapters over the same list and registers every listener again.
     */
    private void init(ArrayList mypermission) {
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.userlist_title));
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_back.setOnClickListener(onclick);
        titlebar_right = (ImageView) findViewById(R.id.titlebar_right);
        titlebar_right.setImageResource(R.mipmap.add);
        titlebar_right.setOnClickListener(onclick);
        userlist_shear = (EditText) findViewById(R.id.userlist_shear);
        userlist_shearclick = (ImageView) findViewById(R.id.userlist_shearclick);
        userlist_restart = (TextView) findViewById(R.id.userlist_restart);
        userlist_scroll = (HorizontalScrollView) findViewById(R.id.userlist_scroll);
        userlist_scrol2 = (HorizontalScrollView)findViewById(R.id.userlist_scrol2);
        userlist_department = (LinearLayout) findViewById(R.id.userlist_department);
        userlist_role = (LinearLayout) findViewById(R.id.userlist_role);
        userlist_bind = (LinearLayout) findViewById(R.id.userlist_bind);
        messagenull = (LinearLayout) findViewById(R.id.messagenull);
        userlist_state = (LinearLayout) findViewById(R.id.userlist_state);
        userlist_recycle = (RecyclerView) findViewById(R.id.userlist_recycle);
        userlist_recycle2 = (RecyclerView) findViewById(R.id.userlist_recycle2);
        userlist_nested = (NestedScrollView)findViewById(R.id.userlist_nested);
        userlist_imgright = (ImageView)findViewById(R.id.userlist_imgright);
        userlist_shearclick.setOnClickListener(onclick);
        userlist_restart.setOnClickListener(onclick);
        userlist_department.setOnClickListener(onclick);
        userlist_role.setOnClickListener(onclick);
        userlist_bind.setOnClickListener(onclick);
        userlist_state.setOnClickListener(onclick);
        MyLog.i("applog","Suld2:"+SuId);
        userlist_shear.setOnEditorActionListener(editshear);
        // Both adapters render the same userlist, each with its own item layout and a mode
        // argument of 1 or 2. Sharing the data keeps the two tables row for row in step.
        adapter = new UserListAdapter(R.layout.item_listviewhead, userlist,this,1);
        userlist_recycle.setAdapter(adapter);
        userlist_recycle.setLayoutManager(new LinearLayoutManager(this));
        adapter.notifyDataSetChanged();
        adapter2 = new UserListAdapter(R.layout.item_userlist, userlist,this,2);
        userlist_recycle2.setAdapter(adapter2);
        userlist_recycle2.setLayoutManager(new LinearLayoutManager(this));
        adapter2.notifyDataSetChanged();
        // Nested scrolling is off for the second list; after each load getMessage also returns
        // userlist_nested to the top.
        userlist_recycle2.setNestedScrollingEnabled(false);

        // Each horizontal scroll view copies its offset to the other so both tables show the same
        // horizontal position, and any scroll hides userlist_imgright. The scrollselect check
        // stops this while getMessage resets both views, because scrollTo there would otherwise
        // fire these listeners.
        userlist_scroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if(scrollselect==1){
                    userlist_scrol2.smoothScrollTo(scrollX,scrollY);
                    userlist_imgright.setVisibility(View.GONE);
                }
            }
        });
        // The same mirroring in the opposite direction, from the second scroll view to the first.
        userlist_scrol2.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if(scrollselect==1){
                    userlist_scroll.smoothScrollTo(scrollX,scrollY);
                    userlist_imgright.setVisibility(View.GONE);
                }
            }
        });
        // A click stores the row's position for TimeCount and onActivityResult, then marks the
        // matching row gray in both lists. With view permission it opens UserSeeUpdateActivity
        // with request code 1, passing the row's id, user type and the edit flag. Without view
        // permission it shows a toast and starts a one-second TimeCount that turns the rows white
        // again.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserListActivity.this.position = position;
                view.setBackgroundColor(getResources().getColor(R.color.mygray));
                userlist_recycle2.getChildAt(position).setBackgroundColor(getResources().getColor(R.color.mygray));
                if (permissionUser_List_View) {
                    UserListEmpty item = userlist.get(position);
                    MyLog.i("applog", "我运行了这里面的点击事件");
                    Intent intent = new Intent();
                    intent.setClass(UserListActivity.this, UserSeeUpdateActivity.class);
                    intent.putExtra("DataId", item.getId());
                    intent.putExtra("usertype",item.getUserType());
                    intent.putExtra("permissionUser_List_Edit", permissionUser_List_Edit);
                    startActivityForResult(intent, 1);
                } else {
                    Utils.MyToast(UserListActivity.this, getResources().getString(R.string.scalelist_list));
                    new TimeCount(1000, 1000).start();
                }
            }
        });
        // Same handling as the first list, with the gray mark copied to the row in the first
        // table.
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserListActivity.this.position = position;
                view.setBackgroundColor(getResources().getColor(R.color.mygray));
                userlist_recycle.getChildAt(position).setBackgroundColor(getResources().getColor(R.color.mygray));
                if (permissionUser_List_View) {
                    UserListEmpty item = userlist.get(position);
                    MyLog.i("applog", "我运行了这里面的点击事件");
                    Intent intent = new Intent();
                    intent.setClass(UserListActivity.this, UserSeeUpdateActivity.class);
                    intent.putExtra("DataId", item.getId());
                    intent.putExtra("usertype",item.getUserType());
                    intent.putExtra("permissionUser_List_Edit", permissionUser_List_Edit);
                    startActivityForResult(intent, 1);
                } else {
                    Utils.MyToast(UserListActivity.this, getResources().getString(R.string.scalelist_list));
                    new TimeCount(1000, 1000).start();
                }
            }
        });
        // These flags are assigned after the listeners are registered; the listeners read them
        // only when a row is clicked, so setting them here still takes effect.
        permissionUser_List_Add = MyPermission.getvalue(mypermission, "User_List_Add");
        permissionUser_List_Edit = MyPermission.getvalue(mypermission, "User_List_Edit");
        permissionUser_List_View = MyPermission.getvalue(mypermission, "User_List_View");
        // This must follow setOnClickListener, which makes the view clickable again. Without add
        // permission the icon is swapped and the label next to it is hidden.
        if (!permissionUser_List_Add) {
            titlebar_right.setClickable(false);
            titlebar_right.setImageResource(R.mipmap.shear_blue);
            findViewById(R.id.titlebar_right_word).setVisibility(View.GONE);
        }
        // The first load uses the field defaults: search "-1", page mode 0 and every filter -1.
        getMessage(SearchStr, PageMode, DeptId, RoleId, FarmId, ActiveCode, Language,SuId);
    }

    /**
     * Position of the last clicked row, shared by both click handlers, TimeCount and
     * onActivityResult.
     */
    private  int position;
    /**
     * One handler for the title bar buttons, search, reset and the four filter buttons, told apart
     * by view id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.titlebar_back:
                    UserListActivity.this.finish();
                    break;
                case R.id.titlebar_right:
                    // Uses request code 1 as well, so coming back from the add screen resets the
                    // filters and reloads through onActivityResult.
                    Intent intent = new Intent();
                    intent.setClass(UserListActivity.this, UserAddActivity.class);
                    startActivityForResult(intent, 1);
                    break;
                case R.id.userlist_shearclick:
                    // The trimmed text replaces SearchStr while the popup filters stay as they
                    // are, so search and filters combine. An empty box sends "" rather than "-1".
                    SearchStr = userlist_shear.getText().toString().trim();
                    MyLog.i("applog", "我运行了查询" + SearchStr);
                    getMessage(SearchStr, PageMode, DeptId, RoleId, FarmId, ActiveCode, Language,SuId);
                    break;
                case R.id.userlist_restart:
                    // Restores the same defaults as the first load, clears the box and reloads.
                    userlist_shear.setText("");
                    SearchStr = "-1";
                    PageMode = 0;
                    DeptId = -1;
                    RoleId = -1;
                    FarmId = -1;
                    ActiveCode = -1;
                    getMessage(SearchStr, PageMode, DeptId, RoleId, FarmId, ActiveCode, Language,SuId);
                    break;
                case R.id.userlist_department:
                    // The option lists come from the last successful response, so before any load
                    // succeeds they are empty and only the toast appears.
                    if (DeptList.size() != 0) {
                        UsuallyPopWindow deptPop = new UsuallyPopWindow(UserListActivity.this, DeptList);
                        // The dropdown is anchored at the start edge of the tapped filter and
                        // shifted left by the x200 dimension, in pixels.
                        int X = userlist_department.getResources().getDimensionPixelOffset(R.dimen.x200);
                        PopupWindowCompat.showAsDropDown(deptPop, userlist_department, -X, 0, Gravity.START);
                        deptPop.setOnmyinput(new UsuallyPopWindow.ProvinceInput() {
                            @Override
                            public void onInput(UsuallyEmpty usuallyEmpty) {
                                try {
                                    // A non-numeric id is swallowed, which leaves DeptId unchanged
                                    // and skips the reload.
                                    DeptId = Integer.parseInt(usuallyEmpty.getId());
                                    getMessage(SearchStr, PageMode, DeptId, RoleId, FarmId, ActiveCode, Language,SuId);
                                } catch (Exception e) {
                                }
                            }
                        });
                    } else {
                        Utils.MyToast(UserListActivity.this, getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.userlist_role:
                    if (RoleList.size() != 0) {
                        UsuallyPopWindow rolePop = new UsuallyPopWindow(UserListActivity.this, RoleList);
                        int X = userlist_role.getResources().getDimensionPixelOffset(R.dimen.x200);
                        PopupWindowCompat.showAsDropDown(rolePop, userlist_role, -X, 0, Gravity.START);
                        rolePop.setOnmyinput(new UsuallyPopWindow.ProvinceInput() {
                            @Override
                            public void onInput(UsuallyEmpty usuallyEmpty) {
                                try {
                                    // As with departments, a numeric id becomes RoleId and the
                                    // list reloads with the other filters kept; a non-numeric id
                                    // changes nothing.
                                    RoleId = Integer.parseInt(usuallyEmpty.getId());
                                    getMessage(SearchStr, PageMode, DeptId, RoleId, FarmId, ActiveCode, Language,SuId);
                                } catch (Exception e) {
                                }
                            }
                        });
                    } else {
                        Utils.MyToast(UserListActivity.this, getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.userlist_bind:
                    if (FarmList.size() != 0) {
                        UsuallyPopWindow farmPop = new UsuallyPopWindow(UserListActivity.this, FarmList);
                        int X = userlist_bind.getResources().getDimensionPixelOffset(R.dimen.x200);
                        PopupWindowCompat.showAsDropDown(farmPop, userlist_bind, -X, 0, Gravity.START);
                        farmPop.setOnmyinput(new UsuallyPopWindow.ProvinceInput() {
                            @Override
                            public void onInput(UsuallyEmpty usuallyEmpty) {
                                try {
                                    // A numeric id becomes FarmId and triggers a reload; any parse
                                    // failure is ignored without reloading.
                                    FarmId = Integer.parseInt(usuallyEmpty.getId());
                                    getMessage(SearchStr, PageMode, DeptId, RoleId, FarmId, ActiveCode, Language,SuId);
                                } catch (Exception e) {
                                }
                            }
                        });
                    } else {
                        Utils.MyToast(UserListActivity.this, getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.userlist_state:
                    // The state popup receives three labels. The integer code it reports is stored
                    // as ActiveCode directly, with no parsing, unlike the other filters.
                    ActivityPopWindow activtyPop = new ActivityPopWindow(UserListActivity.this,
                            getResources().getString(R.string.userlist_state1), getResources().getString(R.string.userlist_state2),
                            getResources().getString(R.string.userlist_state3));
                    int X = userlist_state.getResources().getDimensionPixelOffset(R.dimen.x200);
                    PopupWindowCompat.showAsDropDown(activtyPop, userlist_state, -X, 0, Gravity.START);
                    activtyPop.setOnmyinput(new ActivityPopWindow.ActivityInput() {
                        @Override
                        public void onInput(int code) {
                            MyLog.i("applog", "我运行了激活回调" + code);
                            ActiveCode = code;
                            getMessage(SearchStr, PageMode, DeptId, RoleId, FarmId, ActiveCode, Language,SuId);
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Hides the soft keyboard, then posts all eight parameters as a JSON body to the user list
     * endpoint. Callers pass the current fields, so each request mirrors the filter state at that
     * moment. A "1000" code rebuilds userlist and the three option lists. The network error toast
     * appears both on transport failure and on any other code.
     */
    private void getMessage(String searchStr, int PageMode, int deptId, int roleId, int farmId, int activeCode, String Language,int SuId) {
        //虚拟键盘隐藏
        View view = getWindow().peekDecorView();
        InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The decor view's window token lets this close the keyboard whether the load came from
        // the search action, a button or a popup.
        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        try {
            MyLog.i("applog","Suldss:"+SuId);
            JSONObject jo = new JSONObject();
            jo.put("SearchStr", searchStr);
            jo.put("PageMode", PageMode);
            jo.put("DeptId", deptId);
            jo.put("RoleId", roleId);
            jo.put("FarmId", farmId);
            jo.put("ActiveCode", activeCode);
            // Trimmed before sending; with no stored language the preference default makes this an
            // empty string.
            jo.put("Language", Language.trim());
            jo.put("SuId",SuId);

            // The URL is appUtils.URLKINGHOO5 followed by the endpoint path, and the body is the
            // JSON text built above.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/User/GetUserList", jo.toString(), UserListActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("applog", "GetUserList");
                    Utils.MyToast(UserListActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("applog", "GetFarmList:" + response);
                    try {
                        JSONObject jo = new JSONObject(response);
                        String code = jo.getString("Code");
                        // Only the string "1000" counts as success; any other value only shows the
                        // error toast and leaves the current rows on screen.
                        if (code.equals("1000")) {
                            MyLog.i("applog", "用户列表1");
                            // userlist is cleared before parsing. Every field below is read with
                            // getString, so each key must be present; a missing one jumps to the
                            // JSONException catch, which still notifies both adapters.
                            userlist.clear();
                            JSONArray userArray = jo.getJSONArray("Data");
                            // The empty-state view is toggled from the array length before any row
                            // is parsed, so it shows whenever the server returns zero rows.
                            if (userArray.length() == 0) {
                                messagenull.setVisibility(View.VISIBLE);
                            } else {
                                messagenull.setVisibility(View.GONE);
                            }
                            for (int a = 0; a < userArray.length(); a++) {
                                JSONObject item = userArray.getJSONObject(a);
                                String Id = item.getString("Id");
                                String No = item.getString("No");
                                MyLog.i("applog", "用户列表2");
                                String UserSerialNum = item.getString("UserSerialNum");
                                String FullName = item.getString("FullName");
                                String PhoneNum = item.getString("PhoneNum");
                                String Email = item.getString("Email");
                                MyLog.i("applog", "用户列表3");
                                String DeptName = item.getString("DeptName");
                                String RoleName = item.getString("RoleName");
                                String FarmName = item.getString("FarmName");
                                String IsActive = item.getString("IsActive");
                                MyLog.i("applog", "用户列表4");
                                String IsActiveStr = item.getString("IsActiveStr");
                                String UserType = item.getString("UserType");
                                MyLog.i("applog", "用户列表5");
                                // Every row field is kept as a string, including IsActive and
                                // UserType.
                                UserListEmpty itemempty = new UserListEmpty();
                                itemempty.setId(Id);
                                itemempty.setNo(No);
                                itemempty.setUserSerialNum(UserSerialNum);
                                itemempty.setFullName(FullName);
                                itemempty.setPhoneNum(PhoneNum);
                                itemempty.setUserType(UserType);
                                itemempty.setEmail(Email);
                                itemempty.setDeptName(DeptName);
                                itemempty.setRoleName(RoleName);
                                itemempty.setFarmName(FarmName);
                                itemempty.setIsActive(IsActive);
                                itemempty.setIsActiveStr(IsActiveStr);
                                userlist.add(itemempty);
                            }
                            // Each option list is cleared only after its own array has been read.
                            // If a later key such as "FarmList" is missing, DeptList is already
                            // replaced while FarmList and RoleList keep their previous entries.
                            JSONArray deptArray = jo.getJSONArray("DeptList");
                            DeptList.clear();
                            for (int i = 0; i < deptArray.length(); i++) {
                                JSONObject item = deptArray.getJSONObject(i);
                                UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                usuallyEmpty.setId(item.getString("Id"));
                                usuallyEmpty.setName(item.getString("DeptName"));
                                DeptList.add(usuallyEmpty);
                            }
                            JSONArray farmArray = jo.getJSONArray("FarmList");
                            FarmList.clear();
                            for (int i = 0; i < farmArray.length(); i++) {
                                JSONObject item = farmArray.getJSONObject(i);
                                UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                usuallyEmpty.setId(item.getString("Id"));
                                usuallyEmpty.setName(item.getString("FarmName"));
                                FarmList.add(usuallyEmpty);
                            }
                            JSONArray roleArray = jo.getJSONArray("RoleList");
                            RoleList.clear();
                            for (int i = 0; i < roleArray.length(); i++) {
                                JSONObject item = roleArray.getJSONObject(i);
                                UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                                usuallyEmpty.setId(item.getString("Id"));
                                usuallyEmpty.setName(item.getString("RoleName"));
                                RoleList.add(usuallyEmpty);
                            }

                            // All three views go back to their start offsets so a new result is
                            // shown from the top-left. scrollselect is set to 1 again afterwards
                            // so user scrolling keeps the tables in step.
                            scrollselect = 0;
                            userlist_scroll.scrollTo(0,0);
                            userlist_scrol2.scrollTo(0,0);
                            userlist_nested.scrollTo(0,0);
                            scrollselect = 1;
                            // Both adapters need notifying because they share userlist.
                            adapter.notifyDataSetChanged();
                            adapter2.notifyDataSetChanged();
                        } else {
                            Utils.MyToast(UserListActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Both tables then show whatever userlist held when parsing stopped, which
                        // after the clear may be a partial or an empty list.
                        adapter.notifyDataSetChanged();
                        adapter2.notifyDataSetChanged();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One-shot timer used after a denied row click. With 1000 ms total and a 1000 ms interval it
     * finishes after about one second, and onTick does nothing.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发,规定时间 到后所作的事情
            // getChildAt returns null when the list has no child at that index, so each row is
            // checked before it is reset to white.
            View child1 = userlist_recycle.getChildAt(position);
            if (child1 != null) {
                child1.setBackgroundColor(getResources().getColor(R.color.mywhite));
            }
            View child2 = userlist_recycle2.getChildAt(position);
            if (child2 != null) {
                child2.setBackgroundColor(getResources().getColor(R.color.mywhite));
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时间隔中,隔一段时间所作的事情
        }
    }

    /**
     * Runs for every returning child, whatever the request or result code. It clears the search
     * box, restores all filters to their defaults and unmarks the last clicked row. It then
     * reloads permissions, whose callback calls init and so a fresh getMessage with those
     * defaults.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        userlist_shear.setText("");
        SearchStr = "-1";
        PageMode = 0;
        DeptId = -1;
        RoleId = -1;
        FarmId = -1;
        ActiveCode = -1;
        View view = userlist_recycle.getChildAt(position);
        if(view!=null) {
            view.setBackgroundColor(getResources().getColor(R.color.mywhite));
            userlist_recycle2.getChildAt(position).setBackgroundColor(getResources().getColor(R.color.mywhite));
        }
        MyPermission.getPermission(SuId+"", "10", UserListActivity.this, new MyPermission.HuiDiao() {
            @Override
            public void success(ArrayList mypermission) {
                if (mypermission.size() != 0) {
                    init(mypermission);
                }
            }
        });
    }
    /**
     * Treats the keyboard's search action like the search button and returns true to consume it.
     * Any other action returns false, so the editor's default handling applies.
     */
    TextView.OnEditorActionListener editshear = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                SearchStr = userlist_shear.getText().toString().trim();
                MyLog.i("applog", "我运行了查询" + SearchStr);
                getMessage(SearchStr, PageMode, DeptId, RoleId, FarmId, ActiveCode, Language,SuId);
                return true;
            }
            return false;
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate so the collector stops holding this activity.
        ActivityCollector.removeActivity(this);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity as soon as the key goes down; the event is still passed on to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
