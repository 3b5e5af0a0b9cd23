/*
 * Shows the warning rules fetched from the server as a list, with search, clear-search, an add
 * button and a per-row toggle. onCreate registers the screen with ActivityCollector and then calls
 * init, which binds the views, builds the adapter over mylist, attaches the listeners and runs the
 * first load. getMessage posts the search text, replaces the contents of mylist from the reply and
 * notifies the adapter. The adapter and both row listeners share mylist, so every list change
 * happens in place on that one object, and onDestroy removes the screen from ActivityCollector
 * again.
 */
package com.cytanex.user.farmerzai;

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
import com.cytanex.user.farmerzai.MyAdapter.PoliceAdapter;
import com.cytanex.user.farmerzai.empty.PoliceEmpty;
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

public class PoliceListActivity extends MyActivity {
    private TextView titlebar_title,policelist_restart;
    private ImageView titlebar_back,titlebar_right,policelist_shearclick;
    private EditText policelist_shear;
    private RecyclerView policelist_recycle;
    private LinearLayout messagenull;

    private PoliceAdapter adapter;
    /**
     * The same list object is handed to the adapter in init, so it must only be cleared and
     * refilled, never reassigned, or the adapter would keep showing the old one. It is a raw list
     * whose items are cast to PoliceEmpty on each click.
     */
    private ArrayList mylist=new ArrayList();
    private String userid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_police);
        // init comes after setContentView because it looks up views from that layout.
        userid=MyTabbar.getUserid(this);
        init();
    }
    View.OnClickListener onclick=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.titlebar_back:
                    finish();
                    break;
                //新建规则
                case R.id.titlebar_right:
                    Intent intent=new Intent();
                    intent.setClass(PoliceListActivity.this,PoliceAddActivity.class);
                    startActivity(intent);
                    break;
                case R.id.policelist_shearclick:
                    // The trimmed field text is the only filter, so a field holding only spaces
                    // sends "".
                    getMessage(policelist_shear.getText().toString().trim());
                    break;
                case R.id.policelist_restart:
                    // Clearing first means the reload below sends an empty filter rather than the
                    // old search text.
                    policelist_shear.setText("");
                    getMessage(policelist_shear.getText().toString().trim());
                    break;
            }
        }
    };
    private void init() {
        titlebar_title=(TextView)findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.police_rulelist));
        titlebar_back=(ImageView)findViewById(R.id.titlebar_back);
        titlebar_back.setOnClickListener(onclick);
        titlebar_right=(ImageView)findViewById(R.id.titlebar_right);
        titlebar_right.setOnClickListener(onclick);
        policelist_shear=(EditText)findViewById(R.id.policelist_shear);
        policelist_shearclick=(ImageView)findViewById(R.id.policelist_shearclick);
        policelist_restart=(TextView) findViewById(R.id.policelist_restart);
        messagenull=(LinearLayout)findViewById(R.id.messagenull);
        policelist_recycle=(RecyclerView)findViewById(R.id.policelist_recycle);

        policelist_shearclick.setOnClickListener(onclick);
        policelist_restart.setOnClickListener(onclick);

        adapter=new PoliceAdapter(R.layout.item_police_list,mylist,PoliceListActivity.this);
        policelist_recycle.setAdapter(adapter);
        policelist_recycle.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // The adapter position is used directly as the index into mylist.
                PoliceEmpty empty=(PoliceEmpty)mylist.get(i);
                switch (view.getId()){
                    case R.id.item_police_list_img:
                        // The flag flips between "0" and "1", and any other value is left as it
                        // is. The object is changed through its setter, so the set call below only
                        // stores that same object back.
                        if(empty.getShow().equals("0")){
                            empty.setShow("1");
                        }else if(empty.getShow().equals("1")){
                            empty.setShow("0");
                        }
                        mylist.set(i,empty);
                        break;
                }
                // This runs for every child click, even one that changed nothing, and redraws the
                // whole list.
                PoliceListActivity.this.adapter.notifyDataSetChanged();
            }
        });
        // A row opens the rule's details. This list has no permission lookup of its own and
        // lets anyone add a rule, so the details screen may switch to editing too.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                PoliceEmpty empty=(PoliceEmpty)mylist.get(i);
                Intent intent=new Intent();
                intent.setClass(PoliceListActivity.this,PoliceUpdateActivity.class);
                intent.putExtra("policeId",empty.getId());
                intent.putExtra("permissionUpdate",true);
                startActivity(intent);
            }
        });
        adapter.notifyDataSetChanged();
        policelist_shear.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean isdone=false;
                // Only the keyboard's search action is consumed; returning false for other actions
                // leaves them to the default handling.
                if(i== EditorInfo.IME_ACTION_SEARCH){
                    View v = getWindow().peekDecorView();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    getMessage(policelist_shear.getText().toString().trim());
                    isdone=true;
                }
                return isdone;

            }
        });
        // The first load sends whatever text the field starts with from the layout.
        getMessage(policelist_shear.getText().toString().trim());
    }
    /**
     * Closes the keyboard, then posts one search request. The same text goes into both
     * FarmRoomName and PlanName, so the server decides how the two are matched. Page 1 with a size
     * of 1000 asks for up to 1000 rows in a single request.
     */
    private void getMessage(String firstname) {
        View v = getWindow().peekDecorView();//关闭输入法
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        try{
            JSONObject parm=new JSONObject();
            parm.put("FarmRoomName",firstname);
            parm.put("PlanName",firstname);
            parm.put("PageIndex",1);
            parm.put("PageSize",1000);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5+"api/WarningRule/GetRealTimePlanWarningRulePage",parm.toString(), PoliceListActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    // On failure, only a toast is shown and the rows already on screen stay.
                    MyLog.i("wang","GetRealTimePlanWarningRulePageError");
                    Utils.MyToast(PoliceListActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("wang","GetRealTimePlanWarningRulePage:"+response);
                    try {
                        JSONObject responseObject=new JSONObject(response);
                        String code=responseObject.getString("Code");
                        // Only Code "1000" counts as success; any other code shows the network
                        // error toast and leaves the list untouched.
                        if (code.equals("1000")){
                            JSONObject data=responseObject.getJSONObject("Data");
                            JSONArray array=data.getJSONArray("Rows");
                            // An empty Rows array shows the messagenull view in place of the list,
                            // and a non-empty one swaps them back.
                            if(array.length()==0){
                                messagenull.setVisibility(View.VISIBLE);
                                policelist_recycle.setVisibility(View.GONE);
                            }else{
                                messagenull.setVisibility(View.GONE);
                                policelist_recycle.setVisibility(View.VISIBLE);
                            }
                            // Clearing first keeps repeated searches from adding to the earlier
                            // results.
                            mylist.clear();
                            for (int i=0;i<array.length();i++){
                                JSONObject row=array.getJSONObject(i);
                                // getString throws if a key is missing. For example, if the fourth
                                // row lacks "SetUserName", mylist keeps the first three rows, the
                                // catch below only prints the trace, and notifyDataSetChanged is
                                // not reached.
                                String id=row.getString("Id");
                                String planname=row.getString("PlanName");
                                String time=row.getString("CreateTime");
                                String name=row.getString("FarmRoomName");
                                String user=row.getString("SetUserName");
                                PoliceEmpty empty=new PoliceEmpty();
                                    // Every row loaded from the server starts with its flag set to
                                    // "1".
                                    empty.setShow("1");

                                empty.setId(id);
                                empty.setPlanName(planname);
                                empty.setCreateTime(time);
                                empty.setFarmRoomName(name);
                                empty.setSetUserName(user);
                                mylist.add(empty);
                            }
                            adapter.notifyDataSetChanged();
                        }else{
                            Utils.MyToast(PoliceListActivity.this,getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addActivity call made in onCreate.
        ActivityCollector.removeActivity(this);
    }
}
