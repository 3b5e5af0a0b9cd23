/*
 * Shows a list of push messages fetched from the server and lets the user filter them by text. On
 * creation init binds the views, wires the back and search buttons and the search watcher, then
 * calls getmessage, whose response callback fills push_list and binds a PushAdapter to it. The
 * watcher reads push_list on every edit, copies matching entries into selectlist and rebinds the
 * RecyclerView to that list instead. Both paths switch between the RecyclerView and the
 * messagenull empty-state layout depending on whether their list is empty, and onCreate and
 * onDestroy register and unregister the activity with ActivityCollector.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytanex.user.farmerzai.MyAdapter.PushAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.PushEmpty;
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

public class PushActivity extends MyActivity {

    private TextView titlebar_title;
    private ImageView titlebar_back;
    private ImageView messagenull_img;
    private LinearLayout titlebar_editlayout;
    private EditText titlebar_edit;
    private ImageView titlebar_right;
    private RecyclerView push_recycle;
    private LinearLayout messagenull;
    private TextView messagenull_text;
    private String Language;
    private String userid;
    /**
     * Raw list of every loaded PushEmpty, appended to by the getmessage response and read by the
     * search watcher; the watcher casts each element to PushEmpty, so only that type may be added.
     */
    private ArrayList push_list=new ArrayList();
    private PushAdapter push_adapter;
    /**
     * Result of the latest search; rebuilt from scratch on each edit and holding the same
     * PushEmpty objects as push_list, not copies.
     */
    private ArrayList<PushEmpty> selectlist;
    private LinearLayout push_body;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        // The layout has to be set before init, because findViewById finds nothing until the views
        // exist.
        setContentView(R.layout.activity_push);
        init();
    }
    private void init(){
        titlebar_title=(TextView)findViewById(R.id.titlebar_title);
        titlebar_back=(ImageView)findViewById(R.id.titlebar_back);
        messagenull_img=(ImageView)findViewById(R.id.messagenull_img);
        titlebar_editlayout=(LinearLayout)findViewById(R.id.titlebar_editlayout);
        titlebar_edit=(EditText) findViewById(R.id.titlebar_edit);
        titlebar_right=(ImageView)findViewById(R.id.titlebar_right);
        push_recycle=(RecyclerView)findViewById(R.id.push_recycle);
        messagenull=(LinearLayout)findViewById(R.id.messagenull);
        messagenull_text=(TextView)findViewById(R.id.messagenull_text);
        push_body=(LinearLayout)findViewById(R.id.push_body);
        titlebar_title.setText(getResources().getString(R.string.push_message));
        titlebar_right.setImageResource(R.mipmap.shear_white);
        messagenull_img.setImageResource(R.mipmap.pushnull);
        messagenull_text.setText(getResources().getString(R.string.push_messagenull));
        // The watcher is live before the request finishes, so typing early filters an empty
        // push_list and shows the empty-state layout.
        titlebar_edit.addTextChangedListener(mywatcher);
        Utils.setMethod(push_body,PushActivity.this);
        Utils.setMethod(push_recycle,PushActivity.this);
        titlebar_back.setOnClickListener(onclick);
        titlebar_right.setOnClickListener(onclick);
        // Logs the size before any request has been made, so it reads 0 here.
        MyLog.i("mira","push_list:"+push_list.size());
        userid = MyTabbar.getUserid(this);
        Language = MyTabbar.getLanguage(this);
        // Starts the one load this screen performs; push_list stays empty until the response
        // callback runs.
        getmessage("0","0","0",Language,userid);
    }
    View.OnClickListener onclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the back and search buttons are registered with this listener; any other id
            // falls through the switch.
            switch (v.getId()) {
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.titlebar_right:
                    // Tapping search swaps the icon and replaces the title with the search field;
                    // this class never switches them back.
                    titlebar_right.setImageResource(R.mipmap.shear_blue);
                    titlebar_title.setVisibility(View.GONE);
                    titlebar_editlayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
        TextWatcher mywatcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                MyLog.i("mira", "我运行了输入" + titlebar_edit.getText().toString());
                String searchText =titlebar_edit.getText().toString() ;
                selectlist = null;
                selectlist = new ArrayList<PushEmpty>();
                for (int i = 0; i < push_list.size(); i++) {
                    PushEmpty mydata = (PushEmpty) push_list.get(i);
                    // Case-insensitive substring match on title or content, so the text "feed"
                    // keeps a row titled "Daily Feed", and an empty field keeps every row because
                    // every string contains the empty string.
                    if (mydata.getTitle().toLowerCase().contains(searchText.toLowerCase())
                            || mydata.getContext().toLowerCase().contains(searchText.toLowerCase())) {
                        selectlist.add(mydata);
                    }
                }
                // A new adapter and layout manager are built on every edit, and push_adapter now
                // refers to the filtered list rather than push_list.
                push_adapter=new PushAdapter(R.layout.item_pushlist,selectlist);
                push_recycle.setAdapter(push_adapter);
                push_recycle.setLayoutManager(new LinearLayoutManager(PushActivity.this));
                push_adapter.notifyDataSetChanged();
                // An empty match list hides the RecyclerView and shows the empty-state layout with
                // the push_messagenull text.
                if(selectlist.size()==0){
                    messagenull.setVisibility(View.VISIBLE);
                    push_recycle.setVisibility(View.GONE);
                }
                else{
                    messagenull.setVisibility(View.GONE);
                    push_recycle.setVisibility(View.VISIBLE);
                }
            }
    };

    /**
     * Posts a JSON body with PageMode, Language and UserId to the GetJPushList endpoint under a
     * progress dialog, and on success turns each row into a PushEmpty appended to push_list. Both
     * the failure and the response callback dismiss the dialog.
     */
    public void getmessage(String PageModel,String NumberRows,String Pageing,String Language,String  UserId){
        Dialog dialog = MyProgress.getDialogs(this);
        try {
            JSONObject jsonObjectall = new JSONObject();
            jsonObjectall.put("PageMode",PageModel);
            jsonObjectall.put("Language",Language);
            jsonObjectall.put("UserId",UserId);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Notify/GetJPushList", jsonObjectall.toString(), this, new CallBackUtil.CallBackString() {

            @Override
            public void onFailure(Call call, Exception e) {
                MyLog.i("mira","GetJPushList接口调用失败"+e.toString());
                dialog.dismiss();
                Utils.MyToast(PushActivity.this,getResources().getString(R.string.network_error));
            }

            @Override
            public void onResponse(String response) {
                dialog.dismiss();
                MyLog.i("mira","GetJPushList接口调用成功"+response);
                try {
                    JSONObject responseObject = new JSONObject(response);
                    // Only Code "1000" is parsed; any other code shows the network error toast. An
                    // exception while parsing clears the rows and shows the same toast.
                    if(responseObject.getString("Code").equals("1000")){
                        JSONObject data=responseObject.getJSONObject("Data");
                        JSONArray jsonArray=data.getJSONArray("Rows");
                        // Rows are appended to whatever push_list already holds; a row missing
                        // Title or PushContent makes getString throw, which lands in the catch
                        // below.
                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject item=(JSONObject) jsonArray.get(i);
                            PushEmpty pushEmpty=new PushEmpty();
                            pushEmpty.setTitle(item.getString("Title"));
                            pushEmpty.setContext(item.getString("PushContent"));
                            push_list.add(pushEmpty);
                        }
                        // The adapter is bound to push_list itself, so later searches that rebind
                        // to selectlist leave push_list unchanged.
                        push_adapter=new PushAdapter(R.layout.item_pushlist,push_list);
                        push_recycle.setAdapter(push_adapter);
                        push_recycle.setLayoutManager(new LinearLayoutManager(PushActivity.this));
                        push_adapter.notifyDataSetChanged();
                        if(push_list.size()==0){
                            messagenull.setVisibility(View.VISIBLE);
                            push_recycle.setVisibility(View.GONE);
                        }
                        else{
                            messagenull.setVisibility(View.GONE);
                            push_recycle.setVisibility(View.VISIBLE);
                        }
                    }
                    else{
                        Utils.MyToast(PushActivity.this,getResources().getString(R.string.network_error));
                    }
                } catch (Exception e) {
                    MyLog.i("mira","GetJPushList parse error"+e.toString());
                    push_list.clear();
                    Utils.MyToast(PushActivity.this,getResources().getString(R.string.network_error));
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
       // Undoes the registration made in onCreate.
       ActivityCollector.removeActivity(this);
    }
}
