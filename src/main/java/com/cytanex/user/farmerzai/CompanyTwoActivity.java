/*
 * Lets the user pick a location on an AMap map and returns its latitude and longitude to the
 * caller. A one-shot location fix, a map tap or a chosen search result all go through setXY, which
 * moves a single marker and writes the coordinates into two text fields. Typing in the name field
 * starts a POI keyword search; its results fill a list, and tapping one centres the map on it. The
 * myselect flag stops the name set by a chosen result from starting a new search. The OK button
 * returns the field texts with result code 1003, and the MapView and location client are tied to
 * the activity lifecycle.
 */
package com.cytanex.user.farmerzai;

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
import com.cytanex.user.farmerzai.empty.CompanyEmpty;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司地图
 */
public class CompanyTwoActivity extends MyActivity implements AMap.OnMapClickListener {

    private ImageView titlebar_back,titlebar_right;
    private EditText companytwo_longitude,companytwo_latitude;
    private EditText company_name;
    private RecyclerView point_rv;                 //地址的RecyclerView列表
    private CompanyAdapter companydapter;
    /**
     * Holds CompanyEmpty items from the latest search; it is replaced on each result and cleared
     * when an item is picked.
     */
    private ArrayList mylist;
    private Button company_ok;
    private PoiResult poiResult;           //poi返回的结果信息
    private PoiSearch.Query query;           //Poi查询条件
    private PoiSearch poiSearch;         //POI检索
    /**
     * Last coordinates passed to setXY; the result sent back is read from the text fields, not
     * from these.
     */
    private double latitudes1,longitudes1;
    private AMapLocationClient mlocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_company_two);
        // The location listener calls setXY, which uses aMap and the coordinate fields assigned
        // below; the fix arrives through the listener rather than inside this call.
        getAddress(this);              //开启定位
        company_name=(EditText)findViewById(R.id.company_name);
        company_ok=(Button)findViewById(R.id.company_ok);
        titlebar_back=(ImageView)findViewById(R.id.titlebar_back);
        titlebar_right=(ImageView)findViewById(R.id.titlebar_right);
        titlebar_right.setImageResource(R.mipmap.shear_blue);
        companytwo_longitude=(EditText)findViewById(R.id.companytwo_longitude);
        companytwo_latitude=(EditText)findViewById(R.id.companytwo_latitude);

        company_name.addTextChangedListener(textwatcher);
        point_rv=(RecyclerView) findViewById(R.id.point_rv);
        company_ok.setOnClickListener(onclick);
        titlebar_back.setOnClickListener(onclick);

        mMapView=(MapView)findViewById(R.id.map);
        // Forwards the saved state to the MapView; the map is only usable after this call.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        setUpMap();

        // Map taps arrive in onMapClick below.
        aMap.setOnMapClickListener(this); //对amap添加点击地图事件监听器


    }

    //属性键入检查变化
    TextWatcher textwatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // When myselect is 0 (set by picking a result), this text change is skipped; the flag
            // is then set back to 1 below, so the next typed change searches again.
            if(myselect==1){
                String keyword = company_name.getText().toString().trim();
                query = new PoiSearch.Query(keyword, "", "");//第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域

                // At most 5 results, first page (pages count from 0), limited to the query's city.
                query.setPageSize(5);// 设置每页最多返回多少条poiitem
                query.setPageNum(0);//设置查询页码
                query.setCityLimit(true);
                try {
                    // The privacy flags are set before the PoiSearch is built, because the search
                    // is created only after them.
                    ServiceSettings.updatePrivacyShow(getApplicationContext(), true, true);
                    ServiceSettings.updatePrivacyAgree(getApplicationContext(), true);


                    poiSearch = new PoiSearch(getApplicationContext(), query);
                } catch (AMapException e) {
                    e.printStackTrace();
                }
                // Results come back asynchronously in opi; each keystroke starts a new query, and
                // older replies are dropped there by comparing queries.
                poiSearch.setOnPoiSearchListener(opi);
                poiSearch.searchPOIAsyn();
            }
            // Resetting here means myselect blocks exactly one text change.
            myselect=1;

        }
    };



    View.OnClickListener onclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.titlebar_back:
                    // Hides the soft keyboard through the window's decor view token before
                    // closing.
                    View view = getWindow().peekDecorView();//peek只是个名字：看，偷看的意思
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    finish();
                    break;
                case R.id.company_ok:
                    String latitude=companytwo_latitude.getText().toString().trim();
                    String longitude=companytwo_longitude.getText().toString().trim();

                    Intent intent=new Intent();
                    intent.putExtra("latitudes",latitude);
                    intent.putExtra("longitudes",longitude);
                    // Returns the latitude and longitude as strings in the extras "latitudes" and
                    // "longitudes" with result code 1003; an empty field is returned as an empty
                    // string.
                    setResult(1003,intent);
                    finish();
                    // finish() only schedules the close, so the keyboard is still hidden on the
                    // live window afterwards.
                    View view1 = getWindow().peekDecorView();//peek只是个名字：看，偷看的意思
                    InputMethodManager inputmanger1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger1.hideSoftInputFromWindow(view1.getWindowToken(), 0);
                    break;
            }
        }
    };


    AMap aMap = null;
    MapView mMapView = null;

    /**
     * amap属性设置
     */

    private void setUpMap() {
        // Sets up the display: world grid map, app icon as the location marker with a fully
        // transparent accuracy circle, zoom level 16, no compass and no location button.
        MapsInitializer.loadWorldGridMap(true);
        //初始化定位蓝点样式类
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_launcher));//自定义定位蓝点图标
        // Alpha 0 makes the circle's border and fill invisible.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0f);// 设置圆形的边框粗细

        aMap.getUiSettings().setCompassEnabled(false);//不显示指南针
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));//地图缩放比
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示


    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is stopped and released before the MapView is destroyed, and the
        // field is set to null so it is not reused.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        mMapView.onDestroy();

        ActivityCollector.removeActivity(this);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // MapView has to get each lifecycle call from its activity; onResume and onPause here
        // resume and pause map rendering.
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }


    //地图点击监听事件
    @Override
    public void onMapClick(LatLng latLng) {

        Log.i("alex","hahahaha");
        aMap.clear();

        // The tapped point becomes the selected location; setXY clears the map again before adding
        // its marker.
        setXY(latLng.latitude,latLng.longitude);
        View view = getWindow().peekDecorView();//peek只是个名字：看，偷看的意思
        InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);

        // myselect is 1 here, so clearing the name fires the text watcher and starts a search with
        // an empty keyword.
        company_name.setText("");


    }

    /**
     * 1 lets the next name change start a POI search; 0 skips exactly one change.
     */
    private int myselect=1;                     //是否点击EditText后执行搜索

    /**
     * 点击搜索结果：定位到该地点并填入地点名称
     */
    BaseQuickAdapter.OnItemClickListener onitemclick=new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Set before setText below so the name filled in from the result does not start
            // another search.
            myselect=0;
            CompanyEmpty company = (CompanyEmpty) mylist.get(position);     //实例化某个子项

            setXY(company.getLatitude(),company.getLongitude());
            // The list is cleared in place and the adapter notified, so the suggestions disappear
            // once a location is chosen.
            mylist.clear();
            companydapter.notifyDataSetChanged();


            company_name.setText(company.getName());
            View view1 = getWindow().peekDecorView();//peek只是个名字：看，偷看的意思
            InputMethodManager inputmanger1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger1.hideSoftInputFromWindow(view1.getWindowToken(), 0);

            // Moving focus to the OK button takes it away from the name field after the keyboard
            // is hidden.
            company_ok.setFocusable(true);
            company_ok.setFocusableInTouchMode(true);
            company_ok.requestFocus();



        }
    };

    /**
     * 设置经纬度，设置地图
     */
    private void setXY(double latitude,double longitude){

        MyLog.i("alex","location:"+latitude+ "   "+longitude);
        // Removes every marker first, so the map shows only one pin at a time.
        aMap.clear();
        latitudes1=latitude;
        longitudes1=longitude;
        // The doubles are written with default string conversion, e.g. 39.9 becomes "39.9"; the OK
        // button returns this text.
        companytwo_latitude.setText(latitudes1+"");  //设置字段
        companytwo_longitude.setText(longitudes1+"");

        MyLog.i("alex","location2:"+latitudes1+ "   "+longitudes1);

        LatLng latLng=new LatLng(latitude,longitude);
        Log.i("alex","打印进度维度:"+latitude+"   "+longitude);
        MarkerOptions markerOptions=new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_launcher));
        markerOptions.position(latLng);
        aMap.addMarker(markerOptions);

        // changeLatLng only recentres and keeps the current zoom, which is 16 from setUpMap unless
        // the user has zoomed.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));  //根据获取的经纬信息移动地图到相应位置

    }

    //通过edittext关键字搜索地点得到地点列表,经纬度,
     PoiSearch.OnPoiSearchListener opi=new PoiSearch.OnPoiSearchListener() {
         @Override
         public void onPoiSearched(PoiResult poiResult, int i) {
             MyLog.i("alex","运行了定位搜索1"+i);
             // 1000 is the success code passed by the POI search; any other code leaves the list
             // unchanged.
             if (i == 1000) {
                 MyLog.i("alex","运行了定位搜索2");
                 if (poiResult != null && poiResult.getQuery() != null) {
                     MyLog.i("alex","运行了定位搜索3");
                     // Results are used only if they belong to the latest query, so a slow reply
                     // to an earlier keystroke cannot replace newer results.
                     if (poiResult.getQuery().equals(query)) {   // 是否是同一条
                         MyLog.i("alex","运行了定位搜索4");
                         CompanyTwoActivity.this.poiResult = poiResult;              // 此次的结果
                         List<PoiItem> poiItems = CompanyTwoActivity.this.poiResult.getPois();                    // 取得第一页的poiItem数据，页数从数字0开始
                         CompanyTwoActivity.this.poiResult.getSearchSuggestionCitys();  // 当搜索不到poiItem数据时会返回含有搜索关键字的城市信息
                         mylist = null;
                         // A new list is built for each accepted result, so the adapter created
                         // below never shares a list with an older one.
                         mylist = new ArrayList<>();
                         for (PoiItem p:poiItems) {
                             LatLonPoint point=p.getLatLonPoint();
                             double x=point.getLatitude();    //纬度
                             double y=point.getLongitude();    //经度
                             String title=p.getTitle();            //地点名字
                             String city=p.getCityName();        //地点所在的城市
                             // Called for every item, and each call clears the map, so the marker
                             // and fields end on the last result, e.g. the 5th of 5.
                             setXY(x,y);
                             CompanyEmpty  company=new CompanyEmpty();
                             company.setName(title);
                             company.setCity(city);
                             company.setLatitude(x);
                             company.setLongitude(y);


                             mylist.add(company);
                         }
                         // A new adapter is created for each result; a GridLayoutManager with 1
                         // column shows the items as a plain vertical list.
                         companydapter=new CompanyAdapter(R.layout.item_company,mylist);
                         point_rv.setAdapter(companydapter);
                         point_rv.setLayoutManager(new GridLayoutManager(CompanyTwoActivity.this,1));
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
     * 开启定位
     */
    public  void getAddress(Context context){
        // 声明定位回调监听器
        AMapLocationListener aListen=new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                MyLog.i("alex","定位城市sss:"+amapLocation);
                if (amapLocation != null) {
                    // Error code 0 means the fix succeeded; other codes are only logged, and the
                    // map keeps its default position.
                    if (amapLocation.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息
                        double latitude = amapLocation.getLatitude();//获取纬度
                        double longitude = amapLocation.getLongitude();//获取经度


                        setXY(latitude,longitude);
                        amapLocation.getCity();
                        MyLog.i("alex","定位城市:"+amapLocation.getCity()+"   "+amapLocation.getDistrict());
                    } else {
                        MyLog.e("AmapError","location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                    }
                }
            }
        };

        mlocationClient=null;
        // The privacy flags are set before the client is constructed.
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        try {
            mlocationClient=  new AMapLocationClient(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置定位回调监听
        mlocationClient.setLocationListener(aListen);

        //声明AMapLocationClientOption对象
        AMapLocationClientOption myAMapLocationClientOption=new AMapLocationClientOption();
        //设置定位场景--省电模式
        myAMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //获取本次定位结果
        myAMapLocationClientOption.setOnceLocation(true);

        // Battery-saving mode with setOnceLocation(true) gives a single fix, after which setXY
        // runs once.
        mlocationClient.setLocationOption(myAMapLocationClientOption);
        //启动定位
        mlocationClient.startLocation();
    }
}
