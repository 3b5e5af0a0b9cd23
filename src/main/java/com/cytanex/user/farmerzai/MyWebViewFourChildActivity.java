/*
 * Shows one room's cages as a grid for one entry of the GetFarmPoultryRoomCols list (noodlesid),
 * one measurement type and one time, with layer labels on the left and a color strip per cage
 * built from its reading. init reads the farm, room, entry, type and time from the launching
 * Intent, starts the entry and type list requests, and calls getMessage. getMessage posts a JSON
 * request and on success rebuilds cagelist and leftlist, computes the colors and installs new
 * adapters. The header's entry, type and time pickers each change noodlesid, typeid or the time
 * text and call getMessage again, so those fields plus farmerid and tungid are the state every
 * request reads. The data, heat and device toggles only flip string flags and push them into the
 * cage items already loaded.
 */
package com.cytanex.user.farmerzai;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.MyWebViewFourChildAdapter;
import com.cytanex.user.farmerzai.MyAdapter.MyWebViewFourChildLAdapter;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyListAdapter;
import com.cytanex.user.farmerzai.MyView.ColorPickGradient;
import com.cytanex.user.farmerzai.MyView.LinearGradientView;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.MyWebViewFourChildEmpty;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.DialogUsually;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself with ActivityCollector in onCreate and removes itself in onDestroy, so the two
 * calls stay paired for every instance.
 */
public class MyWebViewFourChildActivity extends MyActivity {
    private ImageView webview_back;
    private LinearLayout webview_four_top_data;
    private TextView webview_four_top_data_text;
    private ImageView webview_four_top_data_img;
    private ImageView webview_four_top_heat_img;
    private LinearLayout webview_four_top_device;
    private TextView webview_four_top_device_text;
    private ImageView webview_four_top_device_img;
    private LinearLayout webview_four_top_noodles;
    private TextView webview_four_top_noodles_text;
    private LinearLayout webview_four_top_type;
    private TextView webview_four_top_type_text;
    private TextView webview_four_top_tung;

    /**
     * Filled by getTopMessage with UsuallyEmpty items (Id and display name); read by the noodles
     * picker, which shows a data_empty toast while the list is still empty.
     */
    private ArrayList noodleslist = new ArrayList();
    /**
     * Filled by getTypeList plus one extra entry with id "100"; Usually1 is "1" only on the entry
     * last picked in the type dialog.
     */
    private ArrayList typelist = new ArrayList();
    /**
     * One MyWebViewFourChildEmpty per cage, grouped layer by layer starting with the last layer in
     * the response array; backs cageAdapter and is rebuilt by each successful getMessage.
     */
    private ArrayList cagelist = new ArrayList();
    /**
     * One UsuallyEmpty per layer (Id = LayerId, Name = LayerIndex), in the same reversed order as
     * cagelist so the left labels line up with the grid rows.
     */
    private ArrayList leftlist = new ArrayList();
    private LinearLayout webview_four_top_time;
    private TextView webview_four_top_time_text;
    /**
     * Replaced in init by the ColsId and typeid Intent extras; both are sent with every getMessage
     * request.
     */
    private String noodlesid = "";
    private String typeid = "";
    private String tungid;
    /**
     * Copy of the time extra taken in init; later requests read the time from
     * webview_four_top_time_text instead.
     */
    private String urlEndTime;
    /**
     * "1" means shown, and the header then offers the hide label; the toggles only act on "0" or
     * "1", so any other value would leave a flag stuck.
     */
    private String  showdata="1";
    private String  showhate="1";
    private String  showdevice="1";
    private String farmerid;
    private String tungname;
    private MyWebViewFourChildAdapter cageAdapter;
    private RecyclerView webveiw4_recycle;
    private LinearGradientView webview4_gradient_color;
    private TextView webview4_max;
    private TextView webview4_min;
    /**
     * Cages per layer, taken from the last layer parsed (array index 0); sets the grid's column
     * count and how many color strips getMessage builds.
     */
    private int cageNumber=0;
    private RecyclerView webveiw4_recycle_left;
    private MyWebViewFourChildLAdapter leftadapter;
    private ScrollView webview4_scroll1;
    private RecyclerView webveiw4_recycle_right;
    private SharedPreferences preferences;
    /**
     * Stored "language" preference, "" when never saved; only "zh" and "en" change the locale.
     */
    String mylanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(this,getResources().getColor(R.color.myblue));
        // The layout must be set before init, because init looks up every view by id.
        setContentView(R.layout.activity_my_web_view_four_child);
        init();
    }

    private void init() {
        // Room id, room name and farm id come only from the Intent; a missing extra gives null,
        // which is then sent in the requests.
        tungid = getIntent().getStringExtra("tungid");
        tungname = getIntent().getStringExtra("tungname");
        farmerid = getIntent().getStringExtra("farmerid");
        preferences = getSharedPreferences("language", MODE_PRIVATE);
        mylanguage = preferences.getString("language", "");
        MyLog.i("debug", "我打印mylanguage:" + mylanguage);
        // This runs after setContentView, so views already inflated keep their text; only
        // resources looked up later (toasts, labels set in code) follow the new locale.
        switchlanguage(mylanguage);

        webview_back = (ImageView) findViewById(R.id.webview_back);
        webview_four_top_data = (LinearLayout) findViewById(R.id.webview_four_top_data);
        webview_four_top_data_text = (TextView) findViewById(R.id.webview_four_top_data_text);
        webview_four_top_data_img = (ImageView) findViewById(R.id.webview_four_top_data_img);

        webview_four_top_heat_img = (ImageView) findViewById(R.id.webview_four_top_heat_img);

        webview_four_top_device = (LinearLayout) findViewById(R.id.webview_four_top_device);
        webview_four_top_device_text = (TextView) findViewById(R.id.webview_four_top_device_text);
        webview_four_top_device_img = (ImageView) findViewById(R.id.webview_four_top_device_img);
        webview_four_top_noodles = (LinearLayout) findViewById(R.id.webview_four_top_noodles);
        webview_four_top_noodles_text = (TextView) findViewById(R.id.webview_four_top_noodles_text);
        webview_four_top_type = (LinearLayout) findViewById(R.id.webview_four_top_type);
        webview_four_top_type_text = (TextView) findViewById(R.id.webview_four_top_type_text);
        webview_four_top_tung = (TextView) findViewById(R.id.webview_four_top_tung);
        webview_four_top_time = (LinearLayout) findViewById(R.id.webview_four_top_time);
        webview_four_top_time_text = (TextView) findViewById(R.id.webview_four_top_time_text);

        webveiw4_recycle = (RecyclerView) findViewById(R.id.webveiw4_recycle);
        webview4_gradient_color = (LinearGradientView) findViewById(R.id.webview4_gradient_color);
        webview4_max = (TextView) findViewById(R.id.webview4_max);
        webview4_min = (TextView) findViewById(R.id.webview4_min);
        webveiw4_recycle_left = (RecyclerView) findViewById(R.id.webveiw4_recycle_left);
        webveiw4_recycle_right = (RecyclerView) findViewById(R.id.webveiw4_recycle_right);
        webview4_scroll1 = (ScrollView) findViewById(R.id.webview4_scroll1);

        // A single listener serves all header views and dispatches on the view id.
        webview_four_top_data.setOnClickListener(onclick);
        webview_four_top_heat_img.setOnClickListener(onclick);
        webview_four_top_device.setOnClickListener(onclick);
        webview_four_top_noodles.setOnClickListener(onclick);
        webview_four_top_type.setOnClickListener(onclick);
        webview_four_top_time.setOnClickListener(onclick);
        webview_back.setOnClickListener(onclick);

        webview_four_top_tung.setText(tungname);
        // Both list requests are asynchronous; until they return, tapping the entry or type header
        // shows the data_empty toast.
        getTopMessage(farmerid, tungid);
        getTypeList(farmerid, tungid);
        // The first selection comes from the Intent extras, not from the fetched lists, so the
        // first load can start without waiting for them.
        webview_four_top_noodles_text.setText(getIntent().getStringExtra("ColName"));
        noodlesid = getIntent().getStringExtra("ColsId");
        typeid = getIntent().getStringExtra("typeid");
        webview_four_top_type_text.setText(getIntent().getStringExtra("typename"));
        webview_four_top_time_text.setText(getIntent().getStringExtra("time"));
        urlEndTime=getIntent().getStringExtra("time");

        // Type "6" uses a two-stop palette and every other type a five-stop one; the type picker
        // repeats this choice, and the MinValue == MaxValue fallback in getMessage uses the first
        // stop of the same palette.
        if (typeid.equals("6")) {
            webview4_gradient_color.myColor = new int[]{Color.parseColor("#0af8f5"), Color.parseColor("#f50af8")};
        } else {
            webview4_gradient_color.myColor = new int[]{Color.parseColor("#59ffff"), Color.parseColor("#59ff9d"),
                    Color.parseColor("#d6fe59"),Color.parseColor("#ffcb59"),Color.parseColor("#ff5d6d")};

        }
        // Redraws the legend bar with the new myColor array.
        webview4_gradient_color.invalidate();

        // The first cage load uses the time text exactly as passed in the "time" extra, trimmed.
        getMessage(farmerid, tungid, typeid, webview_four_top_time_text.getText().toString().trim(), noodlesid);

    }

    /**
     *  获取列
     */
    public void getTopMessage(String FarmId, String FarmRoomId) {
        // One progress dialog per call; each callback path and the outer catch dismiss it.
        final Dialog mydialog= MyProgress.getDialogs(this);
        try {
            JSONObject object=new JSONObject();
            object.put("FarmId",FarmId);
            object.put("FarmRoomId",FarmRoomId);
            String url= appUtils.URLKINGHOO5+"api/Farm/GetFarmPoultryRoomCols";
            OkhttpUtil.okHttpPostJson(url, object.toString(), MyWebViewFourChildActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("debug", "打印GetFarmPoultryRoomCols");
                    mydialog.dismiss();
                    Utils.MyToast(MyWebViewFourChildActivity.this, getResources().getString(R.string.network_error));

                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("debug", "打印GetFarmPoultryRoomCols" + response);

                    try {
                        // The list is cleared before the Code check, so a non-success reply leaves
                        // the picker empty rather than stale.
                        noodleslist.clear();
                        JSONObject object=new JSONObject(response);
                        // Code "1000" is the only reply treated as success; anything else shows
                        // the network_error toast.
                        if (object.getString("Code").equals("1000")){
                            JSONArray Data = object.getJSONArray("Data");
                            for (int i = 0; i < Data.length(); i++) {
                                JSONObject column = Data.getJSONObject(i);
                                UsuallyEmpty msg = new UsuallyEmpty();
                                msg.setId(column.getString("Id"));
                                String language = MyTabbar.getLanguage(MyWebViewFourChildActivity.this);
                                if (language.equals("zh-CN")) {
                                    msg.setName(column.getString("ColName"));
                                } else {
                                    // Outside zh-CN, each occurrence of the character 列 in ColName
                                    // becomes "Row No.", e.g. a name "3列" is shown as "3Row No.".
                                    msg.setName(column.getString("ColName").replace("列", "Row No."));
                                }
                                noodleslist.add(msg);
                            }

                        }else {
                            Utils.MyToast(MyWebViewFourChildActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (JSONException e) {
                        // A malformed item stops parsing with the entries before it kept, and no
                        // toast is shown.
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            mydialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * 获取测量类型
     */
    public void getTypeList(String FarmId, String FarmRoomId) {
        try {
            JSONObject object = new JSONObject();
            object.put("FarmId", FarmId);
            object.put("FarmRoomId", FarmRoomId);
            // No progress dialog here; only the failure toast reports problems.
            String url = appUtils.URLKINGHOO5+"api/Device/GetMeasurementType";
            OkhttpUtil.okHttpPostJson(url, object.toString(), MyWebViewFourChildActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("debug", "GetMeasurementType接口调用失败" + e.toString());
                    Utils.MyToast(MyWebViewFourChildActivity.this,getResources().getString(R.string.network_error));

                }

                @Override
                public void onResponse(String response) {
                    MyLog.i("debug", "GetMeasurementType接口调用成功" + response);
                    String language = MyTabbar.getLanguage(MyWebViewFourChildActivity.this);
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getString("Code").equals("1000")) {
                            JSONArray data = object.getJSONArray("Data");
                            // Unlike getTopMessage, the list is cleared only after the Code check,
                            // so a non-success reply keeps the previous entries.
                            typelist.clear();
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject measurement = data.getJSONObject(i);
                                String id = measurement.getString("Id");
                                String name = measurement.getString("MeasurementName");
                                String MeasurementNameEn = measurement.getString("MeasurementNameEn");
                                UsuallyEmpty msg = new UsuallyEmpty();
                                if (language.equals("zh-CN")) {
                                    msg.setName(name);
                                } else {
                                    msg.setName(MeasurementNameEn);
                                }
                                msg.setId(id);
                                // Every entry starts unselected; the type dialog sets "1" on the
                                // picked one.
                                msg.setUsually1("0");
                                typelist.add(msg);
                            }
                            // Synthetic entry added after the server entries, so it is always
                            // last; choosing it sends MeasurementTypeId "100" to getMessage.
                            UsuallyEmpty msg = new UsuallyEmpty();
                            msg.setName(getResources().getString(R.string.main_health_temperature));
                            msg.setId("100");
                            msg.setUsually1("0");
                            typelist.add(msg);
                        } else {
                            Utils.MyToast(MyWebViewFourChildActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.MyToast(MyWebViewFourChildActivity.this, getResources().getString(R.string.network_error));
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    View.OnClickListener onclick=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.webview_back://返回
                    MyWebViewFourChildActivity.this.finish();
                    break;
                case R.id.webview_four_top_data://数据
                    // Flips between "0" and "1" and swaps the icon and label to offer the opposite
                    // action.
                    if (showdata.equals("0")) {
                        showdata="1";
                        webview_four_top_data_img.setImageResource(R.mipmap.offline_yes);
                        webview_four_top_data_text.setText(R.string.webview_hide_data);
                    } else if (showdata.equals("1")) {
                        showdata="0";
                        webview_four_top_data_img.setImageResource(R.mipmap.choice);
                        webview_four_top_data_text.setText(R.string.webview_show_data);
                    }
                    // Before the first successful load cageAdapter is null, so only the header
                    // changes; each cage copies the flag and the adapter redraws the whole grid.
                    if (cageAdapter != null) {
                        for (int i = 0; i < cagelist.size(); i++) {
                            MyWebViewFourChildEmpty cage= (MyWebViewFourChildEmpty) cagelist.get(i);
                            cage.setShowdata(showdata);
                        }
                        cageAdapter.notifyDataSetChanged();
                    }
                    break;
                case R.id.webview_four_top_heat_img://体温
                    // Same pattern as the data toggle; the heat label is looked up by id on each
                    // tap rather than held in a field.
                    if (showhate.equals("0")) {
                        showhate="1";
                        webview_four_top_heat_img.setImageResource(R.mipmap.heat_switch_ok);
                        ((TextView) findViewById(R.id.webview_four_top_heat_word)).setText(R.string.icon_hide_heat);
                    } else if (showhate.equals("1")) {
                        showhate="0";
                        webview_four_top_heat_img.setImageResource(R.mipmap.heat_switch_no);
                        ((TextView) findViewById(R.id.webview_four_top_heat_word)).setText(R.string.icon_show_heat);
                    }
                    if (cageAdapter != null) {
                        for (int i = 0; i < cagelist.size(); i++) {
                            MyWebViewFourChildEmpty cage= (MyWebViewFourChildEmpty) cagelist.get(i);
                            cage.setShowheat(showhate);
                        }
                        cageAdapter.notifyDataSetChanged();
                    }

                    break;
                case R.id.webview_four_top_device://设备
                    // Same pattern again for the device flag and its icon and label.
                    if (showdevice.equals("0")) {
                        showdevice="1";
                        webview_four_top_device_img.setImageResource(R.mipmap.offline_yes);
                        webview_four_top_device_text.setText(R.string.webview_hide_device);
                    } else if (showdevice.equals("1")){
                        showdevice="0";
                        webview_four_top_device_img.setImageResource(R.mipmap.choice);
                        webview_four_top_device_text.setText(R.string.webview_show_device);
                    }
                    if (cageAdapter != null) {
                        for (int i = 0; i < cagelist.size(); i++) {
                            MyWebViewFourChildEmpty cage= (MyWebViewFourChildEmpty) cagelist.get(i);
                            cage.setShowdevice(showdevice);
                        }
                        cageAdapter.notifyDataSetChanged();
                    }
                    break;
                case R.id.webview_four_top_noodles://列
                    if (noodleslist.size() != 0) {
                        // getListH builds the dialog and passes back its adapter, dialog and two
                        // views; here the item click is wired and those two views are hidden.
                        DialogUsually.HuiDiao huiDiao=new DialogUsually.HuiDiao() {
                            @Override
                            public void success(final UsuallyListAdapter adapter, final Dialog dialogList, final TextView text1, final LinearLayout mrzw_data) {
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The position indexes noodleslist directly, which matches
                                        // because the same list is handed to getDialogListH below.
                                        UsuallyEmpty empty = (UsuallyEmpty) noodleslist.get(position);
                                        webview_four_top_noodles_text.setText(empty.getName());
                                        noodlesid = empty.getId();
                                        // Reloads the cages with the new noodlesid while keeping
                                        // the current type and time.
                                        getMessage(farmerid, tungid, typeid, webview_four_top_time_text.getText().toString().trim(), noodlesid);

                                        dialogList.dismiss();
                                    }
                                });
                                text1.setVisibility(View.GONE);
                                mrzw_data.setVisibility(View.GONE);
                            }
                        };
                        DialogUsually.getDialogListH(huiDiao, MyWebViewFourChildActivity.this,noodleslist, 0);

                    } else {
                        Utils.MyToast(MyWebViewFourChildActivity.this,getResources().getString(R.string.data_empty));
                    }

                    break;
                case R.id.webview_four_top_type://类型
                    if (typelist.size() != 0) {
                        DialogUsually.HuiDiao huiDiao=new DialogUsually.HuiDiao() {
                            @Override
                            public void success(final UsuallyListAdapter adapter, final Dialog dialogList, final TextView text1, final LinearLayout mrzw_data) {
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // Clears every mark first so exactly one entry carries
                                        // Usually1 "1" after the click.
                                        for (int i = 0; i < typelist.size(); i++) {
                                            UsuallyEmpty empty = (UsuallyEmpty) typelist.get(i);
                                            empty.setUsually1("0");
                                        }
                                        UsuallyEmpty empty = (UsuallyEmpty) typelist.get(position);
                                        empty.setUsually1("1");
                                        webview_four_top_type_text.setText(empty.getName());
                                        typeid = empty.getId();
                                        // The legend palette must change with the type, since
                                        // ColorPickGradient is also built from typeid when
                                        // coloring the cages.
                                        if (typeid.equals("6")) {
                                            webview4_gradient_color.myColor = new int[]{Color.parseColor("#0af8f5"), Color.parseColor("#f50af8")};
                                        } else {
                                            webview4_gradient_color.myColor = new int[]{Color.parseColor("#59ffff"), Color.parseColor("#59ff9d"),
                                                    Color.parseColor("#d6fe59"),Color.parseColor("#ffcb59"),Color.parseColor("#ff5d6d")};

                                        }
                                        webview4_gradient_color.invalidate();

                                        // Reloads with the new type; the time and noodlesid stay
                                        // as they were.
                                        getMessage(farmerid, tungid, typeid, webview_four_top_time_text.getText().toString().trim(), noodlesid);

                                        dialogList.dismiss();
                                    }
                                });
                                text1.setVisibility(View.GONE);
                                mrzw_data.setVisibility(View.GONE);
                            }
                        };
                        DialogUsually.getDialogListH(huiDiao, MyWebViewFourChildActivity.this,typelist, 0);
                    } else {
                        Utils.MyToast(MyWebViewFourChildActivity.this,getResources().getString(R.string.data_empty));
                    }

                    break;
                case R.id.webview_four_top_time://时间
                {
                    // Current time assembled from Utils.getTime parts as date, space, hour:minute;
                    // the pieces are split again below, so the single space and the colon are
                    // required.
                    String systime=   Utils.getTime("year") + "-" + Utils.getTime("month") +"-" +
                            Utils.getTime("day") +" "+ Utils.getTime("hour") + ":" + Utils.getTime("minute");
                    //减去一年的时间
                    String FiveTime=Utils.setdate(systime.split(" ")[0],-365)+" "+systime.split(" ")[1].split(":")[0]+":"+systime.split(" ")[1].split(":")[1];
                    // An empty time label falls back to now as the picker's starting value.
                    String s = webview_four_top_time_text.getText().toString().trim();
                    if (s.equals("")) {
                        s=systime;
                    }
                    // select 1 asks for a date-and-time picker bounded from FiveTime to now; the
                    // chosen value is written into the time label.
                    getdialogbirthday(MyWebViewFourChildActivity.this, 1, FiveTime, systime, s, webview_four_top_time_text);
                    break;
                }
            }
        }
    };

    private void switchlanguage(String language) {
        // Only "zh" and "en" change the Configuration; any other stored value, including "", keeps
        // the current locale.
        if (language.equals("zh")) {
            MyLog.i("debug", getResources().getString(R.string.setting_chinese));

            Resources resources = getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(Locale.SIMPLIFIED_CHINESE);
            resources.updateConfiguration(configuration, displayMetrics);
        } else if (language.equals("en")) {
            MyLog.i("debug", getResources().getString(R.string.police_english));

            Resources resources = getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(Locale.ENGLISH);
            resources.updateConfiguration(configuration, displayMetrics);
        }
    }
    /**
     * 获取该列各层笼位的数据并生成热度颜色
     */
    public void getMessage(String FarmId, String FarmRoomId, String MeasurementTypeId,
                           String DataTime, String ColId) {
        // Dialog shown for the whole request and dismissed in both callbacks and in the outer
        // catch.
        final Dialog mydialog= MyProgress.getDialogs(this);
        try {
            JSONObject object = new JSONObject();
            object.put("FarmId", FarmId);
            object.put("FarmRoomId", FarmRoomId);
            object.put("MeasurementTypeId", MeasurementTypeId);
            // The label holds minutes only, so ":00" adds seconds, turning "HH:mm" at the end into
            // "HH:mm:00".
            object.put("DataTime", DataTime+":00");
            object.put("ColId", ColId);
            String url = appUtils.URLKINGHOO5+"api/DeviceData/GetFarmRoomCagesByColId";
            OkhttpUtil.okHttpPostJson(url, object.toString(), MyWebViewFourChildActivity.this, new CallBackUtil.CallBackString() {
                @Override
                public void onFailure(Call call, Exception e) {
                    MyLog.i("debug", "GetFarmRoomCagesByColId接口调用失败" + e.toString());
                    Utils.MyToast(MyWebViewFourChildActivity.this,getResources().getString(R.string.network_error));

                    mydialog.dismiss();
                }

                @Override
                public void onResponse(String response) {
                    mydialog.dismiss();
                    MyLog.i("debug", "GetFarmRoomCagesByColId接口调用成功" + response);
                    MyTabbar.getLanguage(MyWebViewFourChildActivity.this);

                    try {
                        JSONObject root = new JSONObject(response);
                        if (root.getString("Code").equals("1000")){
                            // Everything is cleared and the three toggles reset to shown before
                            // parsing, because each new cage below starts with all flags "1" and
                            // the header must match.
                            leftlist.clear();
                            cagelist.clear();
                            webview4_max.setText("");
                            webview4_min.setText("");
                            showdevice="1";
                            webview_four_top_device_img.setImageResource(R.mipmap.offline_yes);
                            webview_four_top_device_text.setText(R.string.webview_hide_device);
                            showhate="1";
                            webview_four_top_heat_img.setImageResource(R.mipmap.heat_switch_ok);
                            ((TextView) findViewById(R.id.webview_four_top_heat_word)).setText(R.string.icon_hide_heat);
                            showdata="1";
                            webview_four_top_data_img.setImageResource(R.mipmap.offline_yes);
                            webview_four_top_data_text.setText(R.string.webview_hide_data);

                            JSONObject jsonObject = root.getJSONObject("Data");
                            float MaxValue=0;
                            float MinValue=0;
                            int  Layers;
                            // An empty Data object gives zero layers: both lists stay empty and
                            // the max and min labels stay blank.
                            if(jsonObject.toString().equals("{}")){
                                Layers=0;
                            }else {
                                // A blank MaxValue or MinValue counts as 0; a non-numeric one
                                // makes getDouble throw, which goes to the outer catch.
                                if (jsonObject.getString("MaxValue").equals("")){
                                    MaxValue=0;
                                }else {
                                    MaxValue=(float) jsonObject.getDouble("MaxValue");
                                }
                                if (jsonObject.getString("MinValue").equals("")){
                                    MinValue=0;
                                }else {
                                    MinValue=(float) jsonObject.getDouble("MinValue");
                                }

                                webview4_max.setText(MaxValue+"");
                                webview4_min.setText(MinValue+"");
                                JSONArray Layers1 = jsonObject.getJSONArray("Layers");
                                Layers = Layers1.length();
                                // Layers are walked from the last array entry to the first, so
                                // leftlist and cagelist begin with the last layer.
                                for (int i = Layers1.length()-1; i >=0 ; i--) {
                                    JSONObject Layers1Jsonobject = Layers1.getJSONObject(i);
                                    String LayerId = Layers1Jsonobject.getString("LayerId");
                                    String LayerIndex = Layers1Jsonobject.getString("LayerIndex");
                                    UsuallyEmpty usually=new UsuallyEmpty();
                                    usually.setId(LayerId);
                                    usually.setName(LayerIndex);
                                    leftlist.add(usually);

                                    JSONArray Cages = Layers1Jsonobject.getJSONArray("Cages");
                                    // Overwritten for each layer, so after the loop it holds the
                                    // cage count of array index 0.
                                    cageNumber = Cages.length();
                                    for (int j = 0; j < Cages.length(); j++) {
                                        JSONObject cageJson = Cages.getJSONObject(j);
                                        String CageId = cageJson.getString("CageId");
                                        String CageName = cageJson.getString("CageName");
                                        MyWebViewFourChildEmpty empty = new MyWebViewFourChildEmpty();
                                        empty.setLayerId(LayerId);
                                        empty.setLayerIndex(LayerIndex);
                                        empty.setCageId(CageId);
                                        empty.setCageName(CageName);
                                        empty.setLayersize((Layers1.length()));
                                        // Position of the cage within its layer, starting at 1;
                                        // the color loop below uses it to match cages across
                                        // layers.
                                        empty.setCageNumber(j+1);//Cages列表位置
                                        empty.setShowdata("1");//数据是否显示
                                        empty.setShowheat("1");//热度图是否显示
                                        empty.setShowdevice("1");//设备是否显示
                                        // Layersize and Listsize give the adapter the layer count
                                        // and this layer's cage count.
                                        empty.setListsize(Cages.length());//每个笼子数量

                                        JSONArray Devices = cageJson.getJSONArray("Devices");
                                        // Only the first device with CageAround "1" or "2" fills
                                        // the cage's device fields, then the loop stops; devices
                                        // with other CageAround values are skipped, and a cage
                                        // with neither keeps its device fields unset.
                                        for (int k = 0; k < Devices.length(); k++) {
                                            JSONObject Devices1 = Devices.getJSONObject(k);
                                            String DeviceId = Devices1.getString("DeviceId");
                                            String DeviceName = Devices1.getString("DeviceName");
                                            String CageAround = Devices1.getString("CageAround");
                                            String Section = Devices1.getString("Section");
                                            String MeasurementTypeId = Devices1.getString("MeasurementTypeId");
                                            String Value = Devices1.getString("Value");
                                            String Unit = Devices1.getString("Unit");
                                            String CollectTime = Devices1.getString("CollectTime");
                                            if (CageAround.equals("1")) {
                                                empty.setDeviceId(DeviceId);
                                                empty.setDeviceName(DeviceName);
                                                empty.setCageAround(CageAround);
                                                empty.setSection(Section);
                                                empty.setMeasurementTypeId(MeasurementTypeId);
                                                empty.setValue(Value);
                                                empty.setUnit(Unit);
                                                empty.setCollectTime(CollectTime);
                                                empty.setAddress(getResources().getString(R.string.webview_child_left));
                                                break;
                                            } else  if (CageAround.equals("2")){
                                                empty.setDeviceId(DeviceId);
                                                empty.setDeviceName(DeviceName);
                                                empty.setCageAround(CageAround);
                                                empty.setSection(Section);
                                                empty.setMeasurementTypeId(MeasurementTypeId);
                                                empty.setValue(Value);
                                                empty.setUnit(Unit);
                                                empty.setCollectTime(CollectTime);
                                                empty.setAddress(getResources().getString(R.string.webview_child_right));
                                                break;
                                            }
                                        }
                                        cagelist.add(empty);

                                    }

                                }
                            }
                            // The strip has 8 slots per layer plus one; with 3 layers size is 25.
                            int size = Layers * 8 + 1;
                            // Builds one color strip per cage position i+1, shared by the cages at
                            // that position in every layer.
                            for (int i = 0; i < cageNumber ;i++){
                                ArrayList<UsuallyEmpty> allList = new ArrayList<>();
                                for (int h = 0; h < cagelist.size() ; h++) {
                                    MyWebViewFourChildEmpty cage= (MyWebViewFourChildEmpty) cagelist.get(h);
                                    // A Value that is not numeric throws in parseFloat. The outer
                                    // catch then ends the rebuild, with both lists already cleared,
                                    // and shows the network error.
                                    if((i+1)==cage.getCageNumber()&&!cage.getValue().equals("")){
                                        UsuallyEmpty anchor=new UsuallyEmpty();
                                        anchor.setValue(Float.parseFloat(cage.getValue()));
                                        // Anchor slot from LayerIndex: with size 25, layer 1 gives
                                        // 26-5 = 21, layer 2 gives 26-13 = 13, layer 3 gives 26-21
                                        // = 5, so anchors sit 8 slots apart.
                                        int a=size+1 -(8*(Integer.parseInt(cage.getLayerIndex())-1)+5);
                                        anchor.setNumber(a);
                                        MyLog.i("debug","列位置:"+anchor.getNumber());

                                        allList.add(anchor);
                                    }

                                }

                                // Anchors are taken in cagelist order; the strip is complete only
                                // when their slot numbers rise through that order, e.g. slots 5,
                                // 13, 21.
                                ArrayList<Integer> addressListssb=new ArrayList<Integer>();
                                for (int s = 0; s < allList.size(); s++) {
                                    UsuallyEmpty usually= allList.get(s);
                                    MyLog.i("debug","indexid:"+usually.getNumber()+"   "+usually.getValue());
                                    // Slots from 0 up to the first anchor take the first anchor's
                                    // color: with the first anchor at slot 5, five equal entries.
                                    if (s == 0) {
                                        for (int j = 0; j < usually.getNumber(); j++) {
                                            // Normalizes the reading into 0..1 against the range,
                                            // e.g. 26 with MinValue 20 and MaxValue 30 gives 0.6.
                                            float v = (usually.getValue() - MinValue) / (MaxValue - MinValue);
                                            int color = new ColorPickGradient(typeid).getColor(v);
                                            addressListssb.add(color);
                                        }
                                    }
                                    if (s > 0) {
                                        UsuallyEmpty usuallyempty = allList.get(s-1);
                                        // Between two anchors the gap count of colors is added; if
                                        // a slot number is lower than the one before, the count is
                                        // negative and nothing is added.
                                        for (int j = 0; j < usually.getNumber()- usuallyempty.getNumber(); j++) {
                                            // Fraction through the gap, from 1/gap to 1: with a
                                            // gap of 8, j = 0 gives 0.125 and j = 7 gives 1, so
                                            // the last entry lands on the current anchor's value.
                                            float baifenbi = (j + 1F) / (float) (usually.getNumber()- usuallyempty.getNumber());
                                            float v = (usually.getValue() - MinValue) / (MaxValue - MinValue);
                                            float v1=(usuallyempty.getValue()- MinValue) / (MaxValue - MinValue);
                                            // Linear blend of the normalized values: v1 = 0.2 and
                                            // v = 0.6 at fraction 0.5 give 0.4.
                                            float v2 = (v-v1)*baifenbi+v1;
                                            int color = new ColorPickGradient(typeid).getColor(v2);
                                            addressListssb.add(color);
                                        }
                                    }

                                    // After the last anchor the rest of the strip up to size
                                    // repeats its color: slot 21 with size 25 adds 4, so anchors
                                    // 5, 13, 21 give 5 + 8 + 8 + 4 = 25 entries.
                                    if (s == allList.size()-1) {
                                        for (int j = 0; j < size-usually.getNumber(); j++) {
                                            float v = (usually.getValue() - MinValue) / (MaxValue - MinValue);
                                            int color = new ColorPickGradient(typeid).getColor(v);
                                            addressListssb.add(color);
                                        }
                                    }

                                }
                                MyLog.i("debug","addressListsssb:"+addressListssb.size());
                                //最大值等于最小值的时候 直接是最小值
                                if (MinValue==MaxValue){
                                    for (int j = 0; j < addressListssb.size(); j++) {
                                        if (typeid.equals("6")) {
                                            addressListssb.set(j,Color.parseColor("#0af8f5"));
                                        }else {
                                            addressListssb.set(j,Color.parseColor("#59ffff"));
                                        }
                                    }
                                }
                                // Every cage at this position, in any layer, receives the strip
                                // just built.
                                for (int h = 0; h < cagelist.size() ; h++) {
                                    MyWebViewFourChildEmpty cage= (MyWebViewFourChildEmpty) cagelist.get(h);
                                    if((i+1)==cage.getCageNumber()){
                                        cage.setColorlist(addressListssb);
                                    }

                                }
                            }
                            cageAdapter = new MyWebViewFourChildAdapter(R.layout.item_webview4_child, cagelist,MyWebViewFourChildActivity.this);
                            // One grid column per cage in a layer makes each row one layer; max(1,
                            // …) keeps the span valid when cageNumber is 0.
                            webveiw4_recycle.setLayoutManager(new GridLayoutManager(MyWebViewFourChildActivity.this, Math.max(1, cageNumber)));
                            // cagelist ends with the first array layer, so scrolling to the last
                            // item shows the bottom rows.
                            webveiw4_recycle.scrollToPosition(cagelist.size()-1);
                            webveiw4_recycle.setAdapter(cageAdapter);
                            // Row height is a quarter of what Utils.getHeight returns minus the
                            // x400 dimension; with 1920 and x400 at 400 px, each layer row is 380
                            // px.
                            int hight1 = (Utils.getHeight(MyWebViewFourChildActivity.this) - getResources().getDimensionPixelSize(R.dimen.x400)) / 4;
                            // One ninth of the usable width; the left label column below is half
                            // of that.
                            int width1 = (int) ((Utils.getWidth(MyWebViewFourChildActivity.this)-getResources().getDimensionPixelSize(R.dimen.x100)) / 9.0f);
                            ViewGroup.LayoutParams layoutParams1 = webveiw4_recycle.getLayoutParams();
                            // The grid gets a fixed height of one row per layer plus the x60
                            // margin, so its rows are not scrolled inside the RecyclerView.
                            layoutParams1.height = hight1*Layers+ getResources().getDimensionPixelSize(R.dimen.x60);
                            cageAdapter.notifyDataSetChanged();
                            leftadapter = new MyWebViewFourChildLAdapter(R.layout.item_webview4_child_left, leftlist,MyWebViewFourChildActivity.this);
                            webveiw4_recycle_left.setLayoutManager(new GridLayoutManager(MyWebViewFourChildActivity.this, 1));
                            webveiw4_recycle_left.scrollToPosition(leftlist.size()-1);
                            webveiw4_recycle_left.setAdapter(leftadapter);
                            ViewGroup.LayoutParams layoutParams2 = webveiw4_recycle_left.getLayoutParams();
                            // Same height as the grid so each layer label stays level with its
                            // row.
                            layoutParams2.height = hight1*Layers+ getResources().getDimensionPixelSize(R.dimen.x60);
                            layoutParams2.width = width1 / 2;
                            leftadapter.notifyDataSetChanged();

                            // Posted with a 100 ms delay so the new adapters and sizes are laid
                            // out before the ScrollView jumps to the bottom.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    webview4_scroll1.fullScroll(ScrollView.FOCUS_DOWN);
                                }
                            }, 100);
                        }else {
                            Utils.MyToast(MyWebViewFourChildActivity.this, getResources().getString(R.string.network_error));
                        }
                    } catch (Exception e) {
                        // A failure after the lists were cleared still notifies existing adapters,
                        // so the grid shows the emptied lists instead of stale rows.
                        e.printStackTrace();
                        if (cageAdapter != null) {
                            cageAdapter.notifyDataSetChanged();
                        }
                        if (leftadapter != null) {
                            leftadapter.notifyDataSetChanged();
                        }
                        Utils.MyToast(MyWebViewFourChildActivity.this, getResources().getString(R.string.network_error));
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            mydialog.dismiss();

        }
    }

    /**
     * Hides the soft keyboard, parses the range and the starting value, and shows a
     * TimePickerView; select 1 shows year to minute and reloads cages on confirm, any other value
     * shows the date only and just writes the text.
     */
    public void getdialogbirthday(Activity activity, final int select, String start, String last, String age,
                                  final TextView text) {
        View view = activity.getWindow().peekDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        // Closes any open soft keyboard before the picker opens over the window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        try {
            if (select == 1) {
                // "M" and "d" also parse zero-padded values, so both the Utils.getTime strings and
                // labels written by getTime are accepted.
                startDate.setTime(new SimpleDateFormat("yyyy-M-d HH:mm").parse(start));
                endDate.setTime(new SimpleDateFormat("yyyy-M-d HH:mm").parse(last));
            } else {
                startDate.setTime(new SimpleDateFormat("yyyy-M-d").parse(start));
                endDate.setTime(new SimpleDateFormat("yyyy-M-d").parse(last));
            }
        } catch (ParseException e1) {
            // On a parse failure the affected bound stays at the current time.
            e1.printStackTrace();
        }
        final Calendar selectedDate = Calendar.getInstance();
        try {
            if (select == 1) {
                // Errors are ignored, so an unparsable label leaves the picker starting at now.
                selectedDate.setTime(new SimpleDateFormat("yyyy-M-d HH:mm").parse(age));
            } else {
                selectedDate.setTime(new SimpleDateFormat("yyyy-M-d").parse(age));
            }
        } catch (Exception e) {
        }
        if (select == 1) {
            //时间选择器
            TimePickerView pvTime = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    String finaltime = getTime(date, select);
                    text.setText(finaltime);
                    // Reloads from webview_four_top_time_text rather than from text; they are the
                    // same view only because the time case passes that view in.
                    getMessage(farmerid, tungid, typeid, webview_four_top_time_text.getText().toString().trim(), noodlesid);
                }
            }).setType(new boolean[]{true, true, true, true, true, false})
                    .setCancelText(activity.getResources().getString(R.string.mydata_cancel)).setSubmitText(activity.getResources().getString(R.string.mydata_confirm))
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .isCenterLabel(false)
                    .build();
            pvTime.show();
        } else {
            //时间选择器
            TimePickerView pvTime = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    String finaltime = getTime(date, select);
                    text.setText(finaltime);
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText(activity.getResources().getString(R.string.mydata_cancel)).setSubmitText(activity.getResources().getString(R.string.mydata_confirm))
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .isCenterLabel(false)
                    .build();

            pvTime.show();
        }

    }

    /**
     * Moves a "date HH:mm" string back ten minutes with Utils.rollMinute and floors the minute to
     * a multiple of ten: a rolled "14:37" gives "14:30"; the minute is not padded, so "14:07"
     * gives "14:0".
     */
    private String setTenMinute(String useStartTime) {
        String rollMinute = Utils.rollMinute(useStartTime, -10);
        int splitminute = Integer.parseInt(rollMinute.split(" ")[1].split(":")[1]) / 10 * 10;
        String endtime = rollMinute.split(" ")[0] + " " + rollMinute.split(" ")[1].split(":")[0] + ":" + splitminute;
        return endtime;
    }

    /**
     * Zero-padded output, "yyyy-MM-dd HH:mm" for select 1 and "yyyy-MM-dd" otherwise; getMessage
     * later adds ":00" to the first form.
     */
    private String getTime(Date date, int select) {
        SimpleDateFormat format;
        if (select == 1) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        } else {
            format = new SimpleDateFormat("yyyy-MM-dd");
        }
        return format.format(date);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        ActivityCollector.removeActivity(this);
    }

}
