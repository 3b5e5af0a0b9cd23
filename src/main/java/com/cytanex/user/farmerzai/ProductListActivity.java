/*
 * Shows a product list as two side-by-side RecyclerViews over one shared list, with a search box
 * and three drop-down filters that are sent to the server. onCreate fetches the user's permissions
 * for module "503"; only if any come back does init bind the views, set the listeners and call
 * getMessage. getMessage posts the current filter fields as JSON and, on code "1000", refills the
 * shared list and the pop-up option lists. The filter strings, the shared list, scrollselect and
 * position are state shared by the click handlers, the search action, the response callback and
 * the timer. Returning from the add or update screen resets every filter and runs the permission
 * fetch and init again.
 */
package com.cytanex.user.farmerzai;

import android.content.Context;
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
import com.cytanex.user.farmerzai.MyAdapter.ProductListAdapter;
import com.cytanex.user.farmerzai.MyView.MyPermission;
import com.cytanex.user.farmerzai.empty.ProductListEmpty;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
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

public class ProductListActivity extends MyActivity {
    private ProductListAdapter adapter;
    private ProductListAdapter adapter2;
    private SharedPreferences preferences;
    /**
     * Rows shown by both adapters. Both hold this same list object, so getMessage does one
     * clear-and-refill and then calls notifyDataSetChanged on each adapter, which keeps the two
     * columns aligned row for row.
     */
    private ArrayList productlist = new ArrayList();
    /**
     * Option lists for the three filter pop-ups. nettypeList comes from the response's
     * NetTypeList, while dataList and equipmentList are rebuilt with two fixed entries each on
     * every successful response. Until the first successful response all three are empty, and the
     * filter buttons only show a toast.
     */
    private ArrayList nettypeList = new ArrayList();
    private ArrayList dataList = new ArrayList();
    private ArrayList equipmentList = new ArrayList();
    private ImageView titlebar_back,titlebar_right,produclist_shear;
    private   EditText produclist_edit;
    private TextView titlebar_title, produclist_restart;
    /**
     * Filled in init from the fetched permission list. The click handlers read them when a click
     * happens, after init has finished, so assigning them after the listeners are set is enough.
     */
    private boolean permissionAdd, permissionSee, permissionUpdate;
    private String userid;
    private RecyclerView productlist_recycle1,productlist_recycle2;
    private HorizontalScrollView productlist_scroll1,productlist_scroll2;
    private LinearLayout messagenull,productlist_type,productlist_mode,productlist_date;
    private NestedScrollView productlistlist_nested;
    private ImageView productlist_scroll_imageleft;
    /**
     * Current filter values sent by getMessage. The reset paths restore these defaults. No code
     * here changes PageMode or ProtocolType, and Language is read from preferences in onCreate.
     */
    private String SearchStr = "-1", PageMode = "0", NodeType = "-1", NetType = "-1",
            ProtocolType = "-1", DataFormat = "-1",Language;
    /**
     * Gate for mirroring horizontal scroll between the two columns. getMessage holds it at 0 while
     * it resets the scroll positions, so the reset is not echoed, and sets it to 1 afterwards. It
     * starts at 0, so mirroring stays off until the first successful response.
     */
    int scrollselect = 0;
    /**
     * Used later to find the row views to un-highlight. getChildAt takes this as an index among
     * the currently attached row views.
     */
    private  int position;//点击的条目位置
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_product_list);
        // The language and the user Id are both read from the "language" preferences file, and a
        // missing key gives an empty string.
        preferences = getSharedPreferences("language", MODE_PRIVATE);
        Language = preferences.getString("language", "");
        userid = preferences.getString("Id", "");
        // init runs only when the permission list is non-empty. Otherwise no views are bound, no
        // listeners are set and no list is requested.
        MyPermission.getPermission(userid, "503", this, new MyPermission.HuiDiao() {
            @Override
            public void success(ArrayList permission) {
                if (permission.size() != 0) {
                    init(permission);
                }
            }
        });
    }
    /**
     * Can run more than once, because onActivityResult calls it again. Each run binds the views
     * again, replaces both adapters with new ones over the same productlist, sets every listener
     * again and then fetches the list.
     */
    private void init(ArrayList permission) {
        titlebar_title = findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.productlist_title));
        titlebar_back = findViewById(R.id.titlebar_back);
        titlebar_right = findViewById(R.id.titlebar_right);
        titlebar_right.setImageResource(R.mipmap.add);
        produclist_edit=findViewById(R.id.produclist_edit);
        produclist_shear=findViewById(R.id.produclist_shear);
        produclist_restart=findViewById(R.id.produclist_restart);
        productlist_type=findViewById(R.id.productlist_type);
        productlist_mode=findViewById(R.id.productlist_mode);
        productlist_date=findViewById(R.id.productlist_date);
        messagenull=findViewById(R.id.messagenull);
        productlist_scroll1=findViewById(R.id.productlist_scroll1);
        productlistlist_nested=findViewById(R.id.productlistlist_nested);
        productlist_recycle1=findViewById(R.id.productlist_recycle1);
        productlist_scroll2=findViewById(R.id.productlist_scroll2);
        productlist_recycle2=findViewById(R.id.productlist_recycle2);
        productlist_scroll_imageleft=findViewById(R.id.productlist_scroll_imageleft);

        productlist_type.setOnClickListener(onclick);
        productlist_mode.setOnClickListener(onclick);
        productlist_date.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);
        titlebar_right.setOnClickListener(onclick);
        produclist_shear.setOnClickListener(onclick);
        produclist_restart.setOnClickListener(onclick);

        produclist_edit.setOnEditorActionListener(editshear);


        // The two adapters share productlist and differ only in the row layout and the last
        // argument, 1 or 2.
        adapter = new ProductListAdapter(R.layout.item_listviewproduct, productlist, this, 1);
        productlist_recycle1.setAdapter(adapter);
        productlist_recycle1.setLayoutManager(new LinearLayoutManager(this));
        adapter.notifyDataSetChanged();

        adapter2 = new ProductListAdapter(R.layout.item_productlist, productlist, this, 2);
        productlist_recycle2.setAdapter(adapter2);
        productlist_recycle2.setLayoutManager(new LinearLayoutManager(this));
        adapter2.notifyDataSetChanged();
        productlist_recycle2.setNestedScrollingEnabled(false);//禁止嵌套滑动

        //根据滑动同步左右两边
        productlist_scroll1.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldscrollX, int oldscrollY) {
                if (scrollselect == 1) {
                    productlist_scroll2.smoothScrollTo(scrollX, scrollY);
                    productlist_scroll_imageleft.setVisibility(View.GONE);
                }
            }
        });
        productlist_scroll2.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldscrollX, int oldscrollY) {
                if (scrollselect == 1) {
                    productlist_scroll1.smoothScrollTo(scrollX, scrollY);
                    productlist_scroll_imageleft.setVisibility(View.GONE);

                }
            }
        });
        // Tapping a row grays it in both columns. With view permission, it then opens
        // ProductUpdateActivity with the row's Id and the edit flag, using request code 1 so that
        // onActivityResult refreshes. Without it, a toast shows and a one-second TimeCount turns
        // both rows white again.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductListActivity.this.position = position;
                view.setBackgroundColor(getResources().getColor(R.color.mygray));
                // The row in the other column is found by the same index through getChildAt.
                productlist_recycle2.getChildAt(position).setBackgroundColor(getResources().getColor(R.color.mygray));
                if (permissionSee) {
                    ProductListEmpty data = (ProductListEmpty) productlist.get(position);
                    Intent intent = new Intent();
                    intent.setClass(ProductListActivity.this, ProductUpdateActivity.class);
                    intent.putExtra("DataId", data.getId());
                    intent.putExtra("permissionUpdate", permissionUpdate);
                    ProductListActivity.this.startActivityForResult(intent, 1);//返回刷新
                } else {
                    Utils.MyToast(ProductListActivity.this, getResources().getString(R.string.scalelist_list));
                    new TimeCount(1000, 1000).start();
                }

            }
        });
        // Mirror of the first click handler with the roles of the two RecyclerViews swapped. A
        // change to one handler has to be made to the other too.
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductListActivity.this.position = position;
                view.setBackgroundColor(getResources().getColor(R.color.mygray));
                productlist_recycle1.getChildAt(position).setBackgroundColor(getResources().getColor(R.color.mygray));
                if (permissionSee) {
                    ProductListEmpty data = (ProductListEmpty) productlist.get(position);
                    Intent intent = new Intent();
                    intent.setClass(ProductListActivity.this, ProductUpdateActivity.class);
                    intent.putExtra("DataId", data.getId());
                    intent.putExtra("permissionUpdate", permissionUpdate);
                    ProductListActivity.this.startActivityForResult(intent, 1);//返回刷新
                } else {
                    Utils.MyToast(ProductListActivity.this, getResources().getString(R.string.scalelist_list));
                    new TimeCount(1000, 1000).start();
                }
            }
        });
        permissionAdd = MyPermission.getvalue(permission, "Product_Index_Add");
        permissionSee = MyPermission.getvalue(permission, "Product_Index_View");
        permissionUpdate = MyPermission.getvalue(permission, "Product_Index_Edit");
        // Without add permission, the right title icon is made unclickable, switched to the
        // shear_blue image, and its caption is hidden. The click handler also checks permissionAdd
        // before opening the add screen.
        if (permissionAdd == false){
            titlebar_right.setClickable(false);
            titlebar_right.setImageResource(R.mipmap.shear_blue);
            ProductListActivity.this.findViewById(R.id.titlebar_right_word).setVisibility(View.GONE);
        }
        // The first load uses the current field values. When init is reached from
        // onActivityResult, these have just been reset to their defaults.
        getMessage(SearchStr,PageMode, NodeType,NetType,ProtocolType,DataFormat,Language,userid);
    }
    //从其他界面，返回时要初始化,刷新
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for any request code and result, including a cancelled return. So every return from
        // the add or update screen clears the search box and resets all filters before refetching.
        super.onActivityResult(requestCode, resultCode, data);
        produclist_edit.setText("");
        SearchStr = "-1";
        PageMode = "0";
        NodeType = "-1";
        NetType = "-1";
        ProtocolType = "-1";
        DataFormat = "-1";
        // Clears the highlight left by the item click. The null check covers the case where no
        // child sits at that index, for example when the list is empty.
        View view=productlist_recycle1.getChildAt(position);
        if(view!=null){
            view.setBackgroundColor(getResources().getColor(R.color.mywhite));
            productlist_recycle2.getChildAt(position).setBackgroundColor(getResources().getColor(R.color.mywhite));
        }
        // The refetch goes through init, which calls getMessage with the fields just reset.
        MyPermission.getPermission(userid, "503", this, new MyPermission.HuiDiao() {
            @Override
            public void success(ArrayList permission) {
                if (permission.size() != 0) {
                    init(permission);
                }
            }
        });
    }
    /**
     * One listener for all the title-bar, search, reset and filter buttons, chosen by view id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.titlebar_back:
                    ProductListActivity.this.finish();
                    break;
                case R.id.titlebar_right:
                    if(permissionAdd){
                        Intent intent=new Intent();
                        intent.setClass(ProductListActivity.this,ProductAddActivity.class);
                        ProductListActivity.this.startActivityForResult(intent,1);
                    }
                    break;
                case R.id.produclist_shear:
                    // The search button sends the trimmed text as it is, so an empty box sends an
                    // empty string rather than the "-1" that reset uses. The other filters keep
                    // their current values.
                    SearchStr =produclist_edit.getText().toString().trim();
                    getMessage(SearchStr,PageMode, NodeType,NetType,ProtocolType,DataFormat,Language,userid);
                    break;
                // Restores the same defaults as onActivityResult and reloads at once, without a
                // new permission fetch.
                case R.id.produclist_restart:
                    produclist_edit.setText("");
                    SearchStr = "-1";
                    PageMode = "0";
                    NodeType = "-1";
                    NetType = "-1";
                    ProtocolType = "-1";
                    DataFormat = "-1";
                    getMessage(SearchStr,PageMode, NodeType,NetType,ProtocolType,DataFormat,Language,userid);
                    break;
                // Each filter button opens a UsuallyPopWindow over its option list, shifted left
                // by the x200 dimension. The chosen entry's id replaces one filter field before
                // reloading: date sets DataFormat, mode sets NetType and type sets NodeType. The
                // other fields keep their values, so choices add up.
                case R.id.productlist_date:
                    if(dataList.size()!=0){
                        UsuallyPopWindow popWin = new UsuallyPopWindow(ProductListActivity.this, dataList);
                        int offset = productlist_date.getResources().getDimensionPixelOffset(R.dimen.x200);
                        PopupWindowCompat.showAsDropDown(popWin, productlist_date, -offset, 0, Gravity.START);
                        popWin.setOnmyinput(new UsuallyPopWindow.ProvinceInput() {
                            @Override
                            public void onInput(UsuallyEmpty data) {
                                // Exceptions from the picked entry or the reload are caught and
                                // ignored here.
                                try {
                                    DataFormat = data.getId();
                                    getMessage(SearchStr,PageMode, NodeType,NetType,ProtocolType,DataFormat,Language,userid);
                                }catch (Exception e){

                                }
                            }
                        });
                    }else {
                        Utils.MyToast(ProductListActivity.this,getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.productlist_mode:
                    if(nettypeList.size()!=0){
                        UsuallyPopWindow popWin = new UsuallyPopWindow(ProductListActivity.this, nettypeList);
                        int offset = productlist_mode.getResources().getDimensionPixelOffset(R.dimen.x200);
                        PopupWindowCompat.showAsDropDown(popWin, productlist_mode, -offset, 0, Gravity.START);
                        popWin.setOnmyinput(new UsuallyPopWindow.ProvinceInput() {
                            @Override
                            public void onInput(UsuallyEmpty data) {
                                try {
                                  NetType = data.getId();
                                    getMessage(SearchStr,PageMode, NodeType,NetType,ProtocolType,DataFormat,Language,userid);
                                }catch (Exception e){
                                }
                            }
                        });
                    }else {
                        Utils.MyToast(ProductListActivity.this,getResources().getString(R.string.data_empty));
                    }
                    break;
                case R.id.productlist_type:
                    if(equipmentList.size()!=0){
                        UsuallyPopWindow popWin = new UsuallyPopWindow(ProductListActivity.this, equipmentList);
                        int offset = productlist_type.getResources().getDimensionPixelOffset(R.dimen.x200);
                        PopupWindowCompat.showAsDropDown(popWin, productlist_type, -offset, 0, Gravity.START);
                        popWin.setOnmyinput(new UsuallyPopWindow.ProvinceInput() {
                            @Override
                            public void onInput(UsuallyEmpty data) {
                                try {
                                    NodeType = data.getId();
                                    getMessage(SearchStr,PageMode, NodeType,NetType,ProtocolType,DataFormat,Language,userid);
                                }catch (Exception e){

                                }
                            }
                        });
                    }else {
                        Utils.MyToast(ProductListActivity.this,getResources().getString(R.string.data_empty));
                    }

                    break;
            }
        }
    };
    /**
     * Handles the keyboard's search action the same way as the search button. Returning true
     * consumes that action, and any other action returns false so its default handling runs.
     */
    TextView.OnEditorActionListener editshear=new TextView.OnEditorActionListener(){
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                SearchStr =produclist_edit.getText().toString().trim();
                MyLog.i("wang","我运行了查询"+SearchStr);
                getMessage(SearchStr,PageMode, NodeType,NetType,ProtocolType,DataFormat,Language,userid);
                return true;
            }
            return false;
        }
    };
    /**
     * Posts the filter values as JSON to api/product/GetProductList and updates the screen in the
     * callback. It takes the filters as parameters, but every call here passes the fields of the
     * same names.
     */
    private void getMessage(String searchStr, String pageMode, String nodeType, String netType,
                            String protocolType, String dataFormat,String Language, String userid) {
        //隐藏虚拟键盘
        View view = getWindow().peekDecorView();
        InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        JSONObject paramsJson = null;
        try {
            paramsJson = new JSONObject();
            paramsJson.put("SearchStr", searchStr);
            paramsJson.put("PageMode", pageMode);
            paramsJson.put("NodeType", nodeType);  //节点类型
            paramsJson.put("NetType", netType);
            paramsJson.put("ProtocolType", protocolType);
            paramsJson.put("DataFormat", dataFormat);
            paramsJson.put("Language", Language);
            paramsJson.put("UserId", userid);
            String url = appUtils.URLKINGHOO1 + "api/product/GetProductList";
            OkhttpUtil.okHttpPostJson(url, paramsJson.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetProductList");
                    Utils.MyToast(ProductListActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang","GetProductList:"+response);
                    try {
                        JSONObject obj = new JSONObject(response);
                        String Code = obj.getString("Code");
                        // Only Code "1000" refills anything. Any other code shows the network
                        // error toast and leaves the list, the option lists and the scroll state
                        // as they were.
                        if (Code.equals("1000")) {
                            // productlist is cleared before parsing. If a later getString throws
                            // JSONException for a missing key, the rest is skipped, including the
                            // adapter notifications and the scrollselect update, which leaves the
                            // list partly filled.
                            productlist.clear();
                            JSONArray Data = obj.getJSONArray("Data");
                            // The messagenull view is shown only when Data has no rows. It is
                            // hidden again as soon as a response brings at least one.
                            if (Data.length() == 0) {
                                messagenull.setVisibility(View.VISIBLE);
                            } else {
                                messagenull.setVisibility(View.GONE);
                            }
                            for (int i = 0; i < Data.length(); i++) {
                                JSONObject data = Data.getJSONObject(i);
                                String No = data.getString("No");
                                String Id = data.getString("Id");
                                String ProductName = data.getString("ProductName");
                                String NodeTypeStr = data.getString("NodeTypeStr");
                                String NetTypeStr = data.getString("NetTypeStr");
                                String DataFormatStr = data.getString("DataFormatStr");
                                String ID2Str = data.getString("ID2Str");
                                String CreateDate = data.getString("CreateDate");
                                // Fields map to ProductListEmpty in this order: No, ProductName,
                                // NodeTypeStr, NetTypeStr, DataFormatStr, ID2Str and CreateDate go
                                // to text1 through text7. Id is stored separately for the update
                                // screen.
                                ProductListEmpty empty = new ProductListEmpty();
                                empty.setId(Id);
                                empty.setText1(No);
                                empty.setText2(ProductName);
                                empty.setText3(NodeTypeStr);
                                empty.setText4(NetTypeStr);
                                empty.setText5(DataFormatStr);
                                empty.setText6(ID2Str);
                                empty.setText7(CreateDate);
                                productlist.add(empty);
                            }
                            // NetTypeList is read only after all rows are added. Its Id and
                            // NetTypeName pairs become the options of the mode pop-up.
                            JSONArray NetTypeList=obj.getJSONArray("NetTypeList");
                            nettypeList.clear();
                            for (int i=0;i<NetTypeList.length();i++){
                                JSONObject data=NetTypeList.getJSONObject(i);
                                UsuallyEmpty usuallyEmpty=new UsuallyEmpty();
                                usuallyEmpty.setId(data.getString("Id"));
                                usuallyEmpty.setName(data.getString("NetTypeName"));
                                nettypeList.add(usuallyEmpty);
                            }
                            // The data-format and node-type options are fixed, with ids "0" and
                            // "1" and names taken from resources. They are rebuilt on each
                            // success.
                            dataList.clear();
                            UsuallyEmpty usuallyEmpt1=new UsuallyEmpty();
                            usuallyEmpt1.setId("0");
                            usuallyEmpt1.setName(getResources().getString(R.string.productadd_custom));
                            UsuallyEmpty usuallyEmpt2=new UsuallyEmpty();
                            usuallyEmpt2.setId("1");
                            usuallyEmpt2.setName(getResources().getString(R.string.productadd_Alink));
                            dataList.add(usuallyEmpt1);
                            dataList.add(usuallyEmpt2);
                            equipmentList.clear();
                            UsuallyEmpty one=new UsuallyEmpty();
                            one.setId("0");
                            one.setName(getResources().getString(R.string.productadd_equipment));
                            UsuallyEmpty two=new UsuallyEmpty();
                            two.setId("1");
                            two.setName(getResources().getString(R.string.productadd_gateway));
                            equipmentList.add(one);
                            equipmentList.add(two);

                            // scrollselect drops to 0 around the three scroll resets so the
                            // listeners do not mirror them. Setting it to 1 afterwards also turns
                            // mirroring on after the first load.
                            scrollselect = 0;
                            productlist_scroll1.scrollTo(0, 0);
                            productlist_scroll2.scrollTo(0, 0);
                            productlistlist_nested.scrollTo(0, 0);
                            scrollselect = 1;
                            // Both adapters are notified because they read the same productlist.
                            adapter.notifyDataSetChanged();
                            adapter2.notifyDataSetChanged();
                        } else {
                            Utils.MyToast(ProductListActivity.this,getResources().getString(R.string.network_error));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
    /**
     * A one-shot timer used by the item click handlers to undo a row highlight. With (1000, 1000),
     * onFinish fires after about a second, and onTick does nothing.
     */
    class TimeCount extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override//参数是剩余时间
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Reads the position field when the timer finishes. So if another row is tapped within
            // that second, this resets the newer row.
            productlist_recycle1.getChildAt(position).setBackgroundColor(getResources().getColor(R.color.mywhite));
            productlist_recycle2.getChildAt(position).setBackgroundColor(getResources().getColor(R.color.mywhite));
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the collector it joined in onCreate.
        ActivityCollector.removeActivity(this);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity, and the event is still passed on to the superclass.
        if (keyCode == event.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
