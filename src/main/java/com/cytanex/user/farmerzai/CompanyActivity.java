/*
 * Lets the user type a company name, suggests matching places from the AMap POI search as they
 * type, and returns a name to the caller with result code 2. Each text change builds a new query
 * and starts an asynchronous search; the listener keeps a result only if it belongs to the latest
 * query, then builds a fresh mylist and adapter. Tapping a suggestion asks the server for its
 * city's zip code and finishes once the answer arrives, returning name, address and code; the
 * confirm button finishes at once with only the typed name.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.CompanyAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.CompanyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyActivity extends MyActivity {
    private TextView titlebar_title;
    private ImageView titlebar_back;

    private RecyclerView point_rv;
    private EditText company_name;
    private Button company_ok;
    /**
     * Recreated for each new result set, always over the mylist of that moment.
     */
    private CompanyAdapter companydapter;
    /**
     * myaddress is overwritten on each pass of the result loop; mycode keeps the last zip code
     * returned by GetZipCode.
     */
    private String myaddress,mycode;

    //POI赋值
    private PoiResult poiResult; // poi返回的结果
    /**
     * Always the most recent query; incoming results are compared with it to drop answers to older
     * keywords.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索

    /**
     * Replaced with a new list for each result set rather than cleared; null until the first
     * result arrives or the keyword is emptied, so item clicks only happen once an adapter over it
     * exists.
     */
    private ArrayList mylist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_company);
        init();
    }

    private void init(){
        company_name = (EditText) findViewById(R.id.company_name);
        // The watcher is attached before the field is prefilled below, so the name passed in the
        // intent immediately starts a search.
        company_name.addTextChangedListener(textwatcher);
        point_rv = (RecyclerView) findViewById(R.id.point_rv);
        company_ok = (Button) findViewById(R.id.company_ok);
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        company_ok.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);
        titlebar_title.setText(getResources().getString(R.string.company_title));

        MyLog.i("wang","运行了定位搜索");
        // The caller's current name prefills the field; setText fires afterTextChanged and so the
        // first search.
        String name = getIntent().getStringExtra("name");
        company_name.setText(name);
    }

    BaseQuickAdapter.OnItemClickListener onitemclick = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The index matches mylist because the adapter receiving the click was built over that
            // same list.
            CompanyEmpty company = (CompanyEmpty) mylist.get(position);
            MyLog.i("wang","打印scrollview"+company.getCity()+"   "+company.getAddress()+"   "+company.getName());
            setMessage(company.getCity(),company.getAddress(),company.getName());
        }
    };

    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.company_ok:
                    //返回信息
                    Intent i = new Intent();
                    String cname = company_name.getText().toString();
                    i.putExtra("myname", cname);
                    i.putExtra("myaddress","");
                    i.putExtra("mycode", "");
                    setResult(2, i);
                    CompanyActivity.this.finish();

                    break;
            }
        }
    };

    TextWatcher textwatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String keyword = company_name.getText().toString().trim();
            query = new PoiSearch.Query(keyword, "", "");// 第一个参数表示搜索字符串，第二个参数表示POI搜索类型，第三个参数表示POI搜索区域（空字符串代表全国）
            query.setPageSize(10);// 设置每页最多返回多少条poiitem
            query.setPageNum(0);//设置查询页码
            query.setCityLimit(true);//是否限制查询只在城市数据中
            try {
                // Privacy consent is set before the PoiSearch is constructed; the constructor is
                // the call that can throw AMapException here.
                ServiceSettings.updatePrivacyShow(getApplicationContext(),true,true);
                ServiceSettings.updatePrivacyAgree(getApplicationContext(),true);
                poiSearch = new PoiSearch(getApplicationContext(), query);
            } catch (AMapException e) {
                e.printStackTrace();
            }
            poiSearch.setOnPoiSearchListener(opi);
            poiSearch.searchPOIAsyn();// 异步搜索

            // An empty keyword swaps in an empty list and adapter so old suggestions disappear at
            // once; the search above is still started.
            if (keyword.equals("")){
                mylist = null;
                mylist = new ArrayList<CompanyEmpty>();
                companydapter = new CompanyAdapter(R.layout.item_company, mylist);
                point_rv.setAdapter(companydapter);
                point_rv.setLayoutManager(new GridLayoutManager(CompanyActivity.this, 1));
                companydapter.setOnItemClickListener(onitemclick);
                companydapter.notifyDataSetChanged();
            }

        }
    };

    //poi监听
    PoiSearch.OnPoiSearchListener opi = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult result, int rcode) {
            MyLog.i("wang","运行了定位搜索1");
            // Only result code 1000 is handled; any other code leaves the current suggestions
            // unchanged without a message.
            if (rcode == 1000) {
                MyLog.i("wang","运行了定位搜索2");
                if (result != null && result.getQuery() != null) {// 搜索poi的结果
                    MyLog.i("wang","运行了定位搜索3");
                    // Drops results of earlier queries that arrive after the user typed more,
                    // since query already points at the newest one.
                    if (result.getQuery().equals(query)) {// 是否是同一条
                        MyLog.i("wang","运行了定位搜索4");
                        poiResult = result;
                        List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始

                        //开始进行list拉取
                        poiResult.getSearchSuggestionCitys();
                        mylist = null;
                        mylist = new ArrayList<CompanyEmpty>();
                        for (PoiItem p:poiItems){
                            String title = p.getTitle();
                            String city = p.getCityName();
                            String province = p.getProvinceName();
                            String district = p.getAdName();
                            String snippet = p.getSnippet();

                            // When province and city names are equal the province is left out,
                            // e.g. province "A", city "A", district "B", snippet "C" gives "ABC",
                            // while province "P" with city "A" gives "PABC".
                            if (province.equals(city)){
                                myaddress = city+district+snippet;
                            }else{
                                myaddress = province+city+district+snippet;
                            }
                            CompanyEmpty company = new CompanyEmpty();
                            company.setName(title);
                            company.setAddress(myaddress);
                            company.setCity(city);
                            mylist.add(company);
                            MyLog.i("wang","打印poi检索1:"+title);
                        }
                        // A new adapter and layout manager are set on each result, and the item
                        // click listener must be reattached to every new adapter.
                        companydapter = new CompanyAdapter(R.layout.item_company, mylist);
                        point_rv.setAdapter(companydapter);
                        point_rv.setLayoutManager(new GridLayoutManager(CompanyActivity.this, 1));
                        companydapter.setOnItemClickListener(onitemclick);
                        companydapter.notifyDataSetChanged();
                    }
                }
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {

        }
    };

    /**
     * Posts the city to GetZipCode and finishes with result code 2 on any parsed reply: Code
     * "1000" returns name, address and ZipCode, another code returns the name with empty address
     * and code. A network failure or unparseable reply only toasts and stays on this screen, so
     * the user can tap again.
     */
    public void setMessage(String City,final String address,final String name){
        final Dialog mydialog = MyProgress.getDialogs(this);
        try {
            final JSONObject jso = new JSONObject();
            jso.put("City",City);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Common/GetZipCode", jso.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("wang","GetZipCode接口调用失败"+e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(CompanyActivity.this,getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("wang","GetZipCode接口调用成功"+response);
                    try {
                        JSONObject json = new JSONObject(response);
                        String Code = json.getString("Code");
                        if (Code.equals("1000")){
                            JSONObject Data = json.getJSONObject("Data");
                            // Kept in the field as well as returned in the result intent.
                            mycode = Data.getString("ZipCode");

                            //返回信息
                            Intent i = new Intent();
                            i.putExtra("myname", name);
                            i.putExtra("myaddress",address);
                            i.putExtra("mycode", mycode);
                            setResult(2, i);
                            CompanyActivity.this.finish();
                        }
                        else{
                            //返回信息
                            Intent i = new Intent();
                            i.putExtra("myname", name);
                            i.putExtra("myaddress","");
                            i.putExtra("mycode", "");
                            setResult(2, i);
                            CompanyActivity.this.finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Utils.MyToast(CompanyActivity.this,getResources().getString(R.string.network_error));
                    }

                }
            });
        } catch (Exception e) {
            // A failure while building the request only closes the dialog, with no toast.
            mydialog.dismiss();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        ActivityCollector.removeActivity(this);
    }
}
