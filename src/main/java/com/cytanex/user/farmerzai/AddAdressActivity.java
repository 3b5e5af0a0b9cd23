/*
 * Lets the user pick a location on an AMap map and returns it, with a resolved address, to the
 * calling screen. A one-shot device location and map taps both go through setXY, which keeps a
 * single marker and stores the chosen point in latitudes1/longitudes1. Typing in company_name
 * starts a POI keyword search, and the results fill point_rv. Tapping a result moves the marker
 * and fills the text field, and it also requests a postal code. The OK button then sends the
 * stored point to a reverse-geocoding endpoint and finishes with result code 1003.
 */
package com.cytanex.user.farmerzai;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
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

/**
 * Map taps come in through onMapClick, which is registered on aMap at the end of onCreate.
 */
public class AddAdressActivity extends MyActivity implements AMap.OnMapClickListener {
    /**
     * Taken from mMapView in onCreate and used by every marker and camera call afterwards.
     */
    AMap aMap = null;
    MapView mMapView = null;
    /**
     * address holds the launch mode from the "address" extra, and mycode holds the postal code
     * from GetZipCode. mycode stays "" until a lookup succeeds, and it is what the result sends as
     * "mycode".
     */
    private String address, mycode = "";
    private ImageView titlebar_back, titlebar_right;
    private TextView titlebar_title;
    private EditText company_name;
    private Button company_ok;
    private RecyclerView point_rv;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private PoiResult poiResult;
    /**
     * The point that the OK button submits. setXY is the only method that writes it, so it stays
     * 0.0, 0.0 until a location fix, a map tap or a result tap sets it.
     */
    private double latitudes1, longitudes1;
    private ArrayList<CompanyEmpty> mylist;
    private CompanyAdapter companydapter;
    /**
     * Kept as a field so onDestroy can destroy the location client and set it to null.
     */
    private AMapLocationClient mLocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity is registered with ActivityCollector here and removed again in onDestroy.
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_add_adress);
        // Starts the asynchronous location request before the views are looked up, so the first
        // fix arrives through the listener later.
        getAddress(this);

        company_name = findViewById(R.id.company_name);
        company_ok = findViewById(R.id.company_ok);
        titlebar_back = findViewById(R.id.titlebar_back);
        titlebar_right = findViewById(R.id.titlebar_right);
        titlebar_right.setImageResource(R.mipmap.shear_blue);
        company_name.addTextChangedListener(textwatcher);
        titlebar_title = findViewById(R.id.titlebar_title);
        Intent intent = getIntent();
        address = intent.getStringExtra("address");
        // The launch extra decides the mode. With "2" the name becomes required and the hint and
        // title change. With "1" each POI result also moves the marker. The extra must be present,
        // because equals is called on it directly.
        if (address.equals("2")) {
            company_name.setHint(getResources().getString(R.string.real_inputname));
            titlebar_title.setText(getResources().getString(R.string.company_title));
        }
        point_rv = findViewById(R.id.point_rv);
        company_ok.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);
        mMapView = (MapView) findViewById(R.id.map);
        // MapView must get onCreate with the saved state before getMap is used. The lifecycle
        // overrides below pass each later event on to it.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        setUpMap();
        aMap.setOnMapClickListener(this);
    }

    //查询获取邮编
    public void setMessage(String city, final String address, final String companyname) {
        // The progress dialog is dismissed on failure, on response, or if building the request
        // throws.
        final Dialog mydialog = MyProgress.getDialogs(AddAdressActivity.this);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("City", city);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Common/GetZipCode", jsonObject.toString(), AddAdressActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev", "GetZipCode接口调用失败" + e.toString());
                    mydialog.dismiss();
                    Utils.MyToast(AddAdressActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("dev", "GetZipCode接口调用成功" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("Code").equals("1000")) {
                            JSONObject Data = jsonObject.getJSONObject("Data");
                            mycode = Data.getString("ZipCode");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Utils.MyToast(AddAdressActivity.this, getResources().getString(R.string.network_error));
                    }
                }
            });
        } catch (Exception e) {
            mydialog.dismiss();
        }
    }

    /**
     * Hides the accuracy circle by giving it zero width and fully transparent colours. It hides
     * the compass and the locate button and sets zoom level 16 before any marker is placed.
     */
    private void setUpMap() {
        MapsInitializer.loadWorldGridMap(true);
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_launcher2));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        aMap.getUiSettings().setCompassEnabled(false);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(false); //隐藏定位按钮

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view and the location client are released here, and the activity is
        // unregistered.
        mMapView.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        ActivityCollector.removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume, onPause and onSaveInstanceState are passed on to MapView so that it can render
        // and keep its state.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    //响应地图点击事件
    @Override
    public void onMapClick(LatLng latLng) {
        Log.i("dev", "hahahaha");
        // The old marker and POI markers are cleared, and setXY places the new one, so only the
        // tapped point stays on the map.
        aMap.clear();
        setXY(latLng.latitude, latLng.longitude);
        //将键盘隐藏
        View view = getWindow().peekDecorView();
        InputMethodManager inputmanger = (InputMethodManager) AddAdressActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Clearing the text fires the text watcher. myselect is 1 at this point, so a new POI
        // search starts with an empty keyword.
        company_name.setText("");
    }

    /**
     * Every marker placement goes through here. It clears the map, stores the point that OK will
     * submit, adds one marker and pans the camera to it without changing the zoom.
     */
    private void setXY(double latitude, double longitude) {
        MyLog.i("dev", "location:" + latitude + "   " + longitude);
        aMap.clear();
        latitudes1 = latitude;
        longitudes1 = longitude;
        MyLog.i("dev", "location2:" + latitudes1 + "   " + longitudes1);
        LatLng latLng = new LatLng(latitude, longitude);
        Log.i("dev", "打印进度维度:" + latitude + "   " + longitude);
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_launcher2));
        markerOption.position(latLng);
        aMap.addMarker(markerOption);
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }

    /*
    获取定位城市
     */
    public void getAddress(Context context) {
        // The listener reports only fixes with error code 0. It passes the coordinates to setXY
        // and logs the city and district. Other error codes are only logged.
        mLocationClient = null;
        AMapLocationListener locationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                MyLog.i("dev", "定位城市sss:" + location);
                if (location != null) {
                    if (location.getErrorCode() == 0) {
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();
                        setXY(latitude, longitude);
                        String city = location.getCity();
                        MyLog.i("dev", "定位城市:" + location.getCity() + "   " + location.getDistrict());
                    } else {
                        //定位失败
                        MyLog.e("AmapError", "location Error, ErrCode:"
                                + location.getErrorCode() + ", errInfo:"
                                + location.getErrorInfo());
                    }
                }
            }

        };
        // The privacy disclosure and consent flags are set before the AMapLocationClient is built.
        AMapLocationClient.updatePrivacyShow(context, true, true);
        //接受定位隐私协议
        AMapLocationClient.updatePrivacyAgree(context, true);
        try {
            mLocationClient = new AMapLocationClient(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置定位回调监听
        mLocationClient.setLocationListener(locationListener);
        AMapLocationClientOption mLocationOption = null;
        mLocationOption = new AMapLocationClientOption();
        //设置为低功耗定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置定位参数
        //给定位客户端对象设置定位参数
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();

    }

    //点击事件
    View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.company_ok://确定按钮
                    // An empty name blocks submission only in mode "2". In any other mode OK
                    // always submits the stored point, even with an empty name.
                    if (company_name.getText().toString().trim().equals("") && address.equals("2")) {
                        Utils.MyToast(AddAdressActivity.this, getResources().getString(R.string.real_inputname));
                    } else {
                        setprovince(latitudes1, longitudes1);
                    }
                    break;
                case R.id.titlebar_back:
                    //将键盘隐藏
                    View view1 = getWindow().peekDecorView();
                    InputMethodManager inputmanger = (InputMethodManager) AddAdressActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                    AddAdressActivity.this.finish();
                    break;
            }
        }
    };

    //搜索框检测
    private int myselect = 1;
    TextWatcher textwatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each change builds a new query: the trimmed text as keyword, no type or city, 5
            // results per page, first page, city limit on. The query replaces the field, so only
            // the newest query is current.
            if (myselect == 1) {
                String key = company_name.getText().toString().trim();
                query = new PoiSearch.Query(key, "", "");
                query.setPageSize(5);
                query.setPageNum(0);
                query.setCityLimit(true);
                //构造 PoiSearch 对象，并设置监听
                try {
                    // The search privacy flags are set before each PoiSearch is created, matching
                    // what getAddress does for location.
                    ServiceSettings.updatePrivacyShow(getApplicationContext(), true, true);
                    ServiceSettings.updatePrivacyAgree(getApplicationContext(), true);
                    poiSearch = new PoiSearch(getApplicationContext(), query);
                } catch (AMapException e) {
                    e.printStackTrace();
                }
                poiSearch.setOnPoiSearchListener(opi);
                //调用 PoiSearch 的 searchPOIAsyn() 方法发送请求。
                poiSearch.searchPOIAsyn();
            }
            myselect = 1;
        }
    };

    //poi搜索监听
    PoiSearch.OnPoiSearchListener opi = new PoiSearch.OnPoiSearchListener() {
        @Override
        public void onPoiItemSearched(PoiItem poiItem, int i) {
        }

        @Override
        public void onPoiSearched(PoiResult result, int rcode) {
            MyLog.i("dev", "运行了定位搜索1" + rcode);
            // 1000 is the success code here. Any other code, or a missing result or query, leaves
            // the list as it was.
            if (rcode == 1000) {
                MyLog.i("dev", "运行了定位搜索2");
                if (result != null && result.getQuery() != null) {// 搜索poi的结果
                    MyLog.i("dev", "运行了定位搜索3");
                    // Older searches from earlier keystrokes can come back late. A result is shown
                    // only when its query equals the newest one in the query field.
                    if (result.getQuery().equals(query)) {// 是否是同一条
                        MyLog.i("dev", "运行了定位搜索4");
                        poiResult = result;
                        //取得第一页的poiitem数据，页数从数字0开始
                        List<PoiItem> poiItems = poiResult.getPois();
                        poiResult.getSearchSuggestionCitys();

                        mylist = null;
                        mylist = new ArrayList<CompanyEmpty>();
                        // The loop turns each POI into a CompanyEmpty with its title, city,
                        // coordinates and a combined address. For example, province P, city C,
                        // district D and snippet S give "PCDS".
                        for (PoiItem mypoi : poiItems) {
                            LatLonPoint latlonPoint = mypoi.getLatLonPoint();
                            double latitudes = latlonPoint.getLatitude();
                            double longitudes = latlonPoint.getLongitude();
                            String title = mypoi.getTitle();
                            String city = mypoi.getCityName();
                            String province = mypoi.getProvinceName();
                            String district = mypoi.getAdName();
                            String snippet = mypoi.getSnippet();
                            String address = null;
                            // In mode "1" every POI moves the marker, so after the loop the marker
                            // and the stored point sit on the last result in the list.
                            if (getIntent().getStringExtra("address").equals("1")) {
                                setXY(latitudes, longitudes);
                            }
                            //判断省市
                            if (province.equals(city)) {
                                address = city + district + snippet;
                            } else {
                                address = province + city + district + snippet;
                            }
                            CompanyEmpty companyadapter = new CompanyEmpty();
                            companyadapter.setName(title);
                            companyadapter.setCity(city);
                            companyadapter.setLatitude(latitudes);
                            companyadapter.setLongitude(longitudes);
                            companyadapter.setAddress(address);
                            mylist.add(companyadapter);
                        }
                        // A new adapter is made for each result set. The click listener has to be
                        // attached to each new adapter, because onitemclick reads mylist by
                        // position.
                        companydapter = new CompanyAdapter(R.layout.item_company, mylist);
                        point_rv.setAdapter(companydapter);
                        point_rv.setLayoutManager(new GridLayoutManager(AddAdressActivity.this, 1));
                        companydapter.setOnItemClickListener(onitemclick);
                        companydapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    //搜索结果点击
    BaseQuickAdapter.OnItemClickListener onitemclick = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Set before setText below, so that text change does not start another search.
            myselect = 0;
            CompanyEmpty companyEmpty = mylist.get(position);
            setXY(companyEmpty.getLatitude(), companyEmpty.getLongitude());
            // Clearing the list that the adapter shows makes the suggestion list empty once a
            // choice is made.
            mylist.clear();
            companydapter.notifyDataSetChanged();
            company_name.setText(companyEmpty.getName());
            // Starts the postal-code lookup for the chosen POI's city. mycode updates only when
            // that request succeeds.
            setMessage(companyEmpty.getCity(), companyEmpty.getAddress(), companyEmpty.getName());
            View view1 = getWindow().peekDecorView();
            InputMethodManager inputmanger = (InputMethodManager) AddAdressActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view1.getWindowToken(), 0);
            // Focus moves to the OK button so the text field loses focus after a choice.
            company_ok.setFocusable(true);
            company_ok.setFocusableInTouchMode(true);
            company_ok.requestFocus();
        }
    };


    /**
     * The coordinates are passed in by value from latitudes1/longitudes1 when OK is tapped, and
     * they are also returned unchanged in the result.
     */
    public void setprovince(final double latitude, final double longitude) {
        final Dialog mydialog = MyProgress.getDialogs(AddAdressActivity.this);
        try {
            JSONObject jsonObject = new JSONObject();
            // The server receives "longitude,latitude", so longitude comes first. For latitude 30.5 and
            // longitude 114.3 the value is "114.3,30.5".
            jsonObject.put("Location", longitude + "," + latitude);
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO1 + "api/Common/GetDetailFromLocation", jsonObject.toString(), this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("dev", "打印GetDetailFromLocation");
                    mydialog.dismiss();
                    Utils.MyToast(AddAdressActivity.this, getResources().getString(R.string.network_error));
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("dev", "打印GetDetailFromLocation" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String code = jsonObject.getString("Code");
                        // Only Code "1000" sets a result and closes the screen. Any other code
                        // shows the network-error toast and the user stays on the map.
                        if (code.equals("1000")) {
                            JSONObject Data = jsonObject.getJSONObject("Data");
                            String Province = Data.getString("Province");
                            String City = Data.getString("City");
                            String District = Data.getString("District");

                            // addressmsg joins province, city and district with no separators. The
                            // street-level Address is sent as a separate extra.
                            String addressmsg = Province + City + District;
                            String Address = Data.getString("Address");
                            Intent intent = new Intent();
                            // Coordinates are sent as strings made by joining them with "", for
                            // example 30.5 becomes "30.5". The caller has to parse them back.
                            intent.putExtra("latitudes", latitude + "");
                            intent.putExtra("longitudes", longitude + "");
                            intent.putExtra("addressname", addressmsg);
                            intent.putExtra("Address", Address);
                            intent.putExtra("context", company_name.getText().toString().trim());
                            intent.putExtra("mycode", mycode);
                            // Result code 1003 carries the coordinates, the two address parts, the
                            // trimmed name text and mycode. mycode is "" if no postal-code lookup
                            // has succeeded.
                            setResult(1003, intent);
                            finish();
                            //将键盘隐藏
                            View view1 = getWindow().peekDecorView();
                            InputMethodManager inputmanger = (InputMethodManager) AddAdressActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputmanger.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                        } else {
                            Utils.MyToast(AddAdressActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        // A reply that cannot be parsed only closes the dialog and prints the
                        // stack trace, so the screen stays open.
                        mydialog.dismiss();
                        e.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
