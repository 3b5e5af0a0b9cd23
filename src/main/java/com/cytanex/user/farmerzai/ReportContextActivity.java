/*
 * Shows one weekly report for a farm building, split into four tabs that each load a fragment into
 * context_frame. init reads the report parameters from the launching intent, fills the title bar
 * and header, shows tab one's fragment and then calls getShow, whose response fills ShowData with
 * the module ids the server reports for this Id. The click listener replaces the fragment for the
 * tapped tab, making only its underline visible, and hands ShowData to tab two at click time. The
 * title-bar right button builds a share text and opens a OnekeyShare sheet; share results are only
 * logged.
 */
package com.cytanex.user.farmerzai;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.cytanex.user.farmerzai.MyFragment.ReportFragmentOne;
import com.cytanex.user.farmerzai.MyFragment.ReportFragmentThree;
import com.cytanex.user.farmerzai.MyFragment.ReportFragmentTwo;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;
import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportContextActivity extends MyActivity {

    /**
     * Tab buttons for the four report sections, each handled by the shared onclick listener.
     */
    private LinearLayout report_top1,report_top2,report_top3,report_top4;
    /**
     * Only animaltype gets an initial value here, and init overwrites it and every other field
     * from intent extras, which are null when absent.
     */
    private String farmerid,farmername,tungid,tungname,Id,year,week,starttime,endtime,animaltype = "";
    /**
     * Tab underlines, kept so that only the one matching the shown fragment is visible.
     */
    private LinearLayout report_top_line1,report_top_line2,report_top_line3,report_top_line4;
    /**
     * Raw list of Integer module ids filled by the getShow response and passed to tab two's
     * fragment as a Serializable.
     */
    private ArrayList ShowData=new ArrayList();
    private TextView report_farmname,report_tungid_name;
    private ImageView report_tungid_img;
    private TextView titlebar_title;
    private ImageView titlebar_right;
    private ImageView titlebar_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_report_context);
        init();
    }

    private void init() {
        // The caller must supply these extras; starttime and endtime feed the header text and tab
        // one clicks, while starttime2 and endtime2 are read only for the first fragment.
        farmerid=getIntent().getStringExtra("farmerid");
        farmername=getIntent().getStringExtra("farmername");
        tungid=getIntent().getStringExtra("tungid");
        tungname=getIntent().getStringExtra("tungname");
        Id=getIntent().getStringExtra("Id");
        year=getIntent().getStringExtra("year");
        week=getIntent().getStringExtra("week");
        starttime=getIntent().getStringExtra("starttime");
        endtime=getIntent().getStringExtra("endtime");
        animaltype = getIntent().getStringExtra("animaltype");
        report_top1=(LinearLayout)findViewById(R.id.report_top1);
        report_top2=(LinearLayout)findViewById(R.id.report_top2);
        report_top3=(LinearLayout)findViewById(R.id.report_top3);
        report_top4=(LinearLayout)findViewById(R.id.report_top4);
        titlebar_title=(TextView)findViewById(R.id.titlebar_title);
        // zh-CN gets the Chinese year-and-week form; any other language gets, for week "12", the
        // text "Week 12," followed directly by the year with no space.
        if(MyTabbar.getLanguage(this).equals("zh-CN")){
            titlebar_title.setText(year+"年"+"第"+week+"周");
        }
        else{
            titlebar_title.setText("Week "+week+","+year);
        }
        titlebar_right=(ImageView)findViewById(R.id.titlebar_right);
        titlebar_right.setImageResource(R.mipmap.fragment2_shear);

        titlebar_back=(ImageView)findViewById(R.id.titlebar_back);
        report_top_line1=(LinearLayout)findViewById(R.id.report_top_line1);
        report_top_line2=(LinearLayout)findViewById(R.id.report_top_line2);
        report_top_line3=(LinearLayout)findViewById(R.id.report_top_line3);
        report_top_line4=(LinearLayout)findViewById(R.id.report_top_line4);
        report_farmname=(TextView)findViewById(R.id.report_farmname);
        report_tungid_name=(TextView)findViewById(R.id.report_tungid_name);
        report_tungid_img=(ImageView)findViewById(R.id.report_tungid_img);
        titlebar_back.setOnClickListener(onclick);
        report_top1.setOnClickListener(onclick);
        report_top2.setOnClickListener(onclick);
        report_top3.setOnClickListener(onclick);
        report_top4.setOnClickListener(onclick);
        titlebar_right.setOnClickListener(onclick);
        // Header line: start time, the basicsetting_at string, then end time, separated by spaces.
        report_farmname.setText(starttime +" "+getResources().getString(R.string.basicsetting_at)+" "+endtime );
        report_tungid_name.setText(tungname);
       // animaltype must not be null here, since equals is called on it; the value "18" picks the
       // chicken2 image and anything else picks home3.
       if(animaltype.equals("18")){
           report_tungid_img.setImageResource(R.mipmap.chicken2);
       }else{
           report_tungid_img.setImageResource(R.mipmap.home3);
       }
        // The first fragment is given starttime2 and endtime2 exactly as passed, while clicking
        // tab one later builds its dates as the year, a dash and starttime or endtime.
        ReportFragmentOne report1=new ReportFragmentOne();
        Bundle bundle=new Bundle();
        bundle.putString("farmerid",farmerid);
        bundle.putString("tungid",tungid);
        bundle.putString("starttime",getIntent().getStringExtra("starttime2"));
        bundle.putString("endtime",getIntent().getStringExtra("endtime2"));
        report1.setArguments(bundle);
        // replace swaps out whatever fragment is in context_frame, and commit schedules the change
        // rather than applying it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.context_frame,report1).commit();
        // Tab one starts selected, matching the fragment just committed.
        report_top_line1.setVisibility(View.VISIBLE);
        report_top_line2.setVisibility(View.INVISIBLE);
        report_top_line3.setVisibility(View.INVISIBLE);
        report_top_line4.setVisibility(View.INVISIBLE);
        //调用查询操作接口，判断哪些模块显示
        getShow(Id);

    }
    View.OnClickListener onclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each tab case builds a new fragment with a fresh Bundle, replaces context_frame with
            // it and shows only its own underline; nothing is reused from an earlier tap.
            switch (v.getId()) {
                case R.id.report_top1:
                    MyLog.i("mira","farmerid:"+farmerid+"   "+tungid+"   "+year+"-"+starttime+"   "+year+"-"+endtime);
                    ReportFragmentOne report1=new ReportFragmentOne();
                    Bundle bundle=new Bundle();
                    bundle.putString("farmerid",farmerid);
                    bundle.putString("tungid",tungid);
                    // Year "Y" and starttime "S" give the argument "Y-S"; endtime is joined the
                    // same way.
                    bundle.putString("starttime",year+"-"+starttime);
                    bundle.putString("endtime",year+"-"+endtime);
                    report1.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().replace(R.id.context_frame,report1).commit();
                    report_top_line1.setVisibility(View.VISIBLE);
                    report_top_line2.setVisibility(View.INVISIBLE);
                    report_top_line3.setVisibility(View.INVISIBLE);
                    report_top_line4.setVisibility(View.INVISIBLE);
                    break;
                case R.id.report_top2:
                    ReportFragmentTwo report2=new ReportFragmentTwo();
                    Bundle bundle2=new Bundle();
                    bundle2.putString("Id",Id);
                    bundle2.putString("animaltype",animaltype);
                    // ShowData is passed as it is at the moment of the tap, so if the getShow
                    // response has not arrived the fragment receives an empty or partly filled
                    // list.
                    bundle2.putSerializable("ShowData",ShowData);
                    report2.setArguments(bundle2);
                    getSupportFragmentManager().beginTransaction().replace(R.id.context_frame,report2).commit();
                    report_top_line1.setVisibility(View.INVISIBLE);
                    report_top_line2.setVisibility(View.VISIBLE);
                    report_top_line3.setVisibility(View.INVISIBLE);
                    report_top_line4.setVisibility(View.INVISIBLE);
                    break;
                case R.id.report_top3:
                    ReportFragmentThree report3=new ReportFragmentThree();
                    Bundle bundle3=new Bundle();
                    bundle3.putString("Id",Id);
                    // Tabs three and four use the same fragment class, told apart only by type "1"
                    // or "2" alongside the same Id and farmername.
                    bundle3.putString("type","1");
                    bundle3.putString("farmername",farmername);
                    report3.setArguments(bundle3);
                    getSupportFragmentManager().beginTransaction().replace(R.id.context_frame,report3).commit();
                    report_top_line1.setVisibility(View.INVISIBLE);
                    report_top_line2.setVisibility(View.INVISIBLE);
                    report_top_line3.setVisibility(View.VISIBLE);
                    report_top_line4.setVisibility(View.INVISIBLE);
                    break;
                case R.id.report_top4:
                    ReportFragmentThree report4=new ReportFragmentThree();
                    Bundle bundle4=new Bundle();
                    bundle4.putString("Id",Id);
                    bundle4.putString("type","2");
                    bundle4.putString("farmername",farmername);
                    report4.setArguments(bundle4);
                    getSupportFragmentManager().beginTransaction().replace(R.id.context_frame,report4).commit();
                    report_top_line1.setVisibility(View.INVISIBLE);
                    report_top_line2.setVisibility(View.INVISIBLE);
                    report_top_line3.setVisibility(View.INVISIBLE);
                    report_top_line4.setVisibility(View.VISIBLE);
                    break;
                case R.id.titlebar_back:
                    finish();
                    break;
                case R.id.titlebar_right:
                    // Submits a granted privacy-policy result to MobSDK before the share sheet is
                    // built on each tap.
                    MobSDK.submitPolicyGrantResult(true, null);
                    String title = getResources().getString(R.string.data_report_share);
                    // Share text is the offline_the string, the week number, the chick_week
                    // string, a colon, then farmername and tungname joined by a dash.
                    String text = getResources().getString(R.string.offline_the)+week
                            +getResources().getString(R.string.chick_week) +":"+farmername+"-"+tungname;
                    // The shared link is a fixed address, the same for every report and week.
                    String url = "https://common.sample-host.example/share/index.html";
                    showShare(url,title,text);
                    break;
            }
        }
    };
    //分享功能
    private void showShare(String valueurl, String title, String text) {
        // Builds and opens a OnekeyShare sheet; every setter runs before show opens it, and the
        // same valueurl serves as title link, content link and site link.
        MyLog.i("mira","valueurl:"+valueurl+"   "+title+"   "+text);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(title);
        // titleUrl是标题的网络链接
        oks.setTitleUrl(valueurl);
        // text是分享文本
        oks.setText(text);
        //分享网络图片
        oks.setImageUrl("https://common.sample-host.example/img/Brand_Logo.jpg");
        oks.setUrl(valueurl);
        oks.setSiteUrl(valueurl);
        // All three outcomes only write a log line; success, error and cancel leave the screen
        // unchanged.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                MyLog.i("mira","运行了分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                MyLog.i("mira","运行了分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                MyLog.i("mira","运行了分享3"+i+"  a "+platform.getName()+"  b ");
            }
        });
        // 启动分享GUI
        oks.show(ReportContextActivity.this);
    }
    /**
     * Posts Base_Id to the GetEnvironmentalDataReportExist endpoint and, on Code "1000", appends
     * module ids found in the Data array to ShowData. One loop per id scans the array and stops at
     * the first match, so each id is added at most once, ids outside the eight checked are
     * ignored, and the order is the fixed 1, 2, 5, 3, 6, 10, 16, 13 rather than server order: Data
     * [3, 1, 3] yields ShowData [1, 3].
     */
    public void getShow(String Id){
        try {
            JSONObject jsonObjectall = new JSONObject();
            jsonObjectall.put("Base_Id",Id);
            // No progress dialog is shown; a failure only logs and shows the network error toast.
            OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/DeviceData/GetEnvironmentalDataReportExist", jsonObjectall.toString(), ReportContextActivity.this, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(Call call, Exception e) {
                MyLog.i("mira","GetEnvironmentalDataReportExist接口调用失败"+e.toString());
                Utils.MyToast(ReportContextActivity.this,getResources().getString(R.string.network_error));
            }

            @Override
            public void onResponse(String response) {
                MyLog.i("mira","GetEnvironmentalDataReportExist接口调用成功"+response);
                try {
                    JSONObject json = new JSONObject(response);
                    // Any code other than "1000" shows the network error toast. Parse errors are
                    // logged and show the same toast, leaving ShowData with whatever was added before the failure.
                    switch (json.getString("Code")) {
                        case "1000":
                            // jsonArrayList supplies only the loop bound; each loop reads elements
                            // through a fresh getJSONArray call on the same response.
                            JSONArray jsonArrayList = json.getJSONArray("Data");
                            for(int i=0;i<jsonArrayList.length();i++){
                                // The cast needs each element to be parsed as an Integer. Any
                                // other type throws ClassCastException, which is caught and
                                // reported below.
                                int ModelID=(int)json.getJSONArray("Data").get(i);
                                if(ModelID==1){
                                    ShowData.add(ModelID);
                                    // break stops this scan at the first 1, so duplicates in Data
                                    // add it only once.
                                    break;
                                }
                            }
                            for(int i=0;i<jsonArrayList.length();i++){
                                int ModelID=(int)json.getJSONArray("Data").get(i);
                                if(ModelID==2){
                                    ShowData.add(ModelID);
                                    break;
                                }
                            }
                            for(int i=0;i<jsonArrayList.length();i++){
                                int ModelID=(int)json.getJSONArray("Data").get(i);
                                if(ModelID==5){
                                    ShowData.add(ModelID);
                                    break;
                                }
                            }
                            for(int i=0;i<jsonArrayList.length();i++){
                                int ModelID=(int)json.getJSONArray("Data").get(i);
                                if(ModelID==3){
                                    ShowData.add(ModelID);
                                    break;
                                }
                            }
                            for(int i=0;i<jsonArrayList.length();i++){
                                int ModelID=(int)json.getJSONArray("Data").get(i);
                                if(ModelID==6){
                                    ShowData.add(ModelID);
                                    break;
                                }
                            }
                            for(int i=0;i<jsonArrayList.length();i++){
                                int ModelID=(int)json.getJSONArray("Data").get(i);
                                if(ModelID==10){
                                    ShowData.add(ModelID);
                                    break;
                                }
                            }
                            for(int i=0;i<jsonArrayList.length();i++){
                                int ModelID=(int)json.getJSONArray("Data").get(i);
                                if(ModelID==16){
                                    ShowData.add(ModelID);
                                    break;
                                }
                            }
                            for(int i=0;i<jsonArrayList.length();i++){
                                int ModelID=(int)json.getJSONArray("Data").get(i);
                                if(ModelID==13){
                                    ShowData.add(ModelID);
                                    break;
                                }
                            }
                            // Success changes no views; the list is only used when tab two is
                            // tapped, and a repeat call would append the ids again since ShowData
                            // is never cleared here.
                            break;
                        default:
                            Utils.MyToast(ReportContextActivity.this,getResources().getString(R.string.network_error));
                            break;
                    }
                } catch (Exception e) {
                    MyLog.i("mira","GetEnvironmentalDataReportExist解析失败"+e.toString());
                    Utils.MyToast(ReportContextActivity.this,getResources().getString(R.string.network_error));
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
        // Undoes the ActivityCollector registration made in onCreate.
        ActivityCollector.removeActivity(this);
    }
}
