/*
 * Shows a searchable list of weighing devices for the current organisation, loaded from a remote
 * API. init binds the views, creates the list that the adapter shares, and starts the first load
 * through getMessage2. getMessage2 posts a JSON query and, when the result code is "1000", refills
 * that same list in place and notifies the adapter, switching between the list and an empty-state
 * view. A keyboard search, the search icon, the reset button and any return from a child screen
 * each call getMessage2 again with page "1" and size "1000"; only the keyword changes.
 */
package com.cytanex.user.farmerzai.Controller;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyActivity;
import com.cytanex.user.farmerzai.MyAdapter.DeviceWeightListAdapter;
import com.cytanex.user.farmerzai.MyGridViewActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ControllerListEmpty;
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
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceWeightListActivity extends MyActivity {
       private TextView titlebar_title;
       private ImageView titlebar_back;
       private ImageView titlebar_right;
       private TextView weight_canvas;
       private EditText weight_edit;
       private ImageView weight_shear;
       private TextView weight_restart;
       private RecyclerView weight_recycle;

       private String OrgId;
       private String Language;
       /**
        * Raw list of ControllerListEmpty rows. The adapter is built on this instance, so loads
        * must clear and add to it rather than replace it. Assigning a new list would leave the
        * adapter showing the old one.
        */
       private ArrayList weightlist;
       private DeviceWeightListAdapter adapter;
       /**
        * Empty-state layout, shown in place of the RecyclerView when a load returns no rows.
        */
       private LinearLayout messagenull;

       @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with ActivityCollector; onDestroy removes it again.
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        // The language is applied before setContentView so the inflated layout uses localised
        // strings.
        Utils.setContextLanguage(this);
        setContentView(R.layout.activity_device_weight);

           init();

    }

    private void init(){
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.deviceweight_namelist));
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_back.setOnClickListener(onclick);
        titlebar_right = (ImageView) findViewById(R.id.titlebar_right);
        titlebar_right.setImageResource(R.mipmap.add);
        titlebar_right.setOnClickListener(onclick);
        weight_canvas = (TextView) findViewById(R.id.weight_canvas);
        weight_edit = (EditText) findViewById(R.id.weight_edit);
        weight_shear = (ImageView) findViewById(R.id.weight_shear);
        weight_restart = (TextView) findViewById(R.id.weight_restart);
        weight_recycle = (RecyclerView) findViewById(R.id.weight_recycle);
        messagenull = (LinearLayout) findViewById(R.id.messagenull);
        weight_canvas.setOnClickListener(onclick);
        weight_shear.setOnClickListener(onclick);
        //创建编辑框输入法的完成事件
        weight_edit.setOnEditorActionListener(editshear);
        weight_restart.setOnClickListener(onclick);

        // Organisation and language are read once here and reused by every later query.
        OrgId = MyTabbar.getOrgId(this);
        Language = MyTabbar.getLanguage(this);
        // The list is created before the first load so the response callback always has a list to
        // fill.
        weightlist = new ArrayList();
        getMessage2("1","1000",OrgId,"",Language);
        weight_recycle = (RecyclerView) findViewById(R.id.weight_recycle);
        adapter = new DeviceWeightListAdapter(R.layout.item_deviceweight, weightlist,this);
        weight_recycle.setAdapter(adapter);
        weight_recycle.setLayoutManager(new LinearLayoutManager(this));
        adapter.notifyDataSetChanged();
        // Tapping a row opens the edit screen for that device's id.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position maps directly into weightlist because the adapter was built on that
                // same list.
                ControllerListEmpty controllerListEmpty =(ControllerListEmpty) weightlist.get(position);
                Intent intent = new Intent();
                intent.setClass(DeviceWeightListActivity.this, UpdateWeightDeviceActivity.class);
                intent.putExtra("controllerid",controllerListEmpty.getId());
                // Request code 1 is used for every child screen; onActivityResult reloads for any
                // of them.
                startActivityForResult(intent,1);
            }
        });
    }

    /**
     * Every call hides the soft keyboard, builds the query and posts it, whether it comes from a
     * search, a reset or a return. Only the success branch of the callback touches the list.
     */
    private void getMessage2(String pageindex, String pagesize, String orgid, String Keyword, String
                             language) {
        // Hides the keyboard first so the results are not covered after a search is submitted.
        View localview = getWindow().peekDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(localview.getWindowToken(), 0);
        try {
            JSONObject json = new JSONObject();
            json.put("PageIndex", pageindex);
            json.put("PageSize", pagesize);
            json.put("OrgId", orgid);
            json.put("Keyword", Keyword);
            // Device type and installer flag are fixed for this screen. Only the page,
            // organisation, keyword and language vary between calls.
            json.put("DeviceType", "6");
            json.put("IsInstaller", "true");
            json.put("Language", language);
            MyLog.i("wang", "jso:" + json.toString());
            final String url = appUtils.URLKINGHOO5 + "api/Device/GetDeviceCustomer";
            OkhttpUtil.okHttpPostJson(url, json.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang", "GetDeviceCustomer错误");
                    // A transport failure only shows a toast; the list and its visibility stay as
                    // they were.
                    Utils.MyToast(DeviceWeightListActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang", "GetDeviceCustomer:" + response);
                    try {
                        JSONObject responseObject = new JSONObject(response);
                        String resultcode = responseObject.getString("Code");
                        // Only code "1000" counts as success. Any other code shows the same
                        // network-error toast as a failure and leaves the list unchanged.
                        if (resultcode.equals("1000")) {
                            // Cleared before refilling so repeated searches replace the rows
                            // instead of adding to them.
                            weightlist.clear();
                            JSONObject Data = responseObject.getJSONObject("Data");
                            JSONArray Rows = Data.getJSONArray("Rows");
                            // The visibility switch follows the row count. For example, a search
                            // with no matches returns zero rows, so the empty-state view appears
                            // and the list is hidden.
                            if(Rows.length() == 0){
                                messagenull.setVisibility(View.VISIBLE);
                                weight_recycle.setVisibility(View.GONE);
                            }else {
                                messagenull.setVisibility(View.GONE);
                                weight_recycle.setVisibility(View.VISIBLE);
                            }
                            for (int i = 0; i < Rows.length(); i++) {
                                JSONObject Row = Rows.getJSONObject(i);
                                String DeviceID = Row.getString("Id");
                                String DeviceName = Row.getString("DeviceName");
                                // The Eui field becomes the device code, and CreateTime is stored
                                // in the end-time field for the item layout.
                                String deviceCode = Row.getString("Eui");
                                String createTime = Row.getString("CreateTime");
                                ControllerListEmpty weightEmpty = new ControllerListEmpty();
                                weightEmpty.setDevicename(DeviceName);
                                weightEmpty.setDevicecode(deviceCode);
                                weightEmpty.setEndtime(createTime);
                                weightEmpty.setId(DeviceID);
                                weightlist.add(weightEmpty);
                            }
                            // Returns to the top so a new result set is not shown part-way down
                            // from the previous scroll position.
                            weight_recycle.scrollToPosition(0);
                            adapter.notifyDataSetChanged();
                        } else {
                            Utils.MyToast(DeviceWeightListActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads with an empty keyword for any request or result code, including a cancelled
        // child screen, so additions and edits appear on return.
        getMessage2("1","1000",OrgId,"",Language);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the stored language each time the screen returns to the foreground.
        Utils.setContextLanguage(this);
    }

    //键盘搜索事件（按编辑框内容查询）
    TextView.OnEditorActionListener editshear = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            // Returns true only for the search action. Other editor actions are left to their
            // default handling.
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String value = weight_edit.getText().toString().trim();
                // Searches with the trimmed text, so input that is only spaces becomes an empty
                // keyword and matches the unfiltered list.
                getMessage2("1","1000",OrgId,value,Language);
                handled = true;
            }
            return handled;
        }
    };
    
    /**
     * One listener serves all clickable views and dispatches on the view id.
     */
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.titlebar_back:
                    DeviceWeightListActivity.this.finish();
                    break;
                case R.id.titlebar_right:
                    intent.setClass(DeviceWeightListActivity.this, AddWeightDeviceActivity.class);
                    // After the add screen closes, onActivityResult reloads the list so the new
                    // device appears.
                    startActivityForResult(intent,1);
                    break;
                case R.id.weight_canvas:
                    intent.setClass(DeviceWeightListActivity.this, MyGridViewActivity.class);
                    // Passes the extra "address" as "0" to MyGridViewActivity; its result also
                    // triggers a reload.
                    intent.putExtra("address","0");
                    startActivityForResult(intent, 1);
                    break;
                case R.id.weight_shear:
                    String shear = weight_edit.getText().toString().trim();
                    getMessage2("1","1000",OrgId,shear,Language);
                    break;
                case R.id.weight_restart:
                    // Clears the search box before reloading so the text shown matches the
                    // unfiltered list.
                    weight_edit.setText("");
                    getMessage2("1","1000",OrgId,"",Language);
                    break;
            }
        }
    };
}
