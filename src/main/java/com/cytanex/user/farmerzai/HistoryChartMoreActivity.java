/*
 * Shows saved multi-index history charts for one farm room, whose ids come from the launching
 * intent, and lets the user create, edit or delete them. getMultiple loads the chart list and
 * selects the first chart. getDialogShow loads that chart's details, resets the chart view and
 * calls getMessage for the time series. getMessage rescales every series onto the range of the
 * first series that has real bounds, which becomes the reference range, and hands the result to
 * showHistoryChart2 for one combined line chart. The fields Id, typeid, myDataMin and myDataMax
 * are shared across these asynchronous callbacks, so each caller sets Id before asking for details
 * or series.
 */
package com.cytanex.user.farmerzai;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.cytanex.user.farmerzai.MyAdapter.HistoryChartDialogAdapter;
import com.cytanex.user.farmerzai.MyAdapter.HistoryChartMoreAdapter;
import com.cytanex.user.farmerzai.MyAdapter.HistoryMoreYAxisAdapter;
import com.cytanex.user.farmerzai.MyView.MyProgress;
import com.cytanex.user.farmerzai.empty.HistoryChartEmpty;
import com.cytanex.user.farmerzai.empty.HistoryMoreYAxisEmpty;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.okhttp.CallBackUtil;
import com.cytanex.user.farmerzai.okhttp.OkhttpUtil;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.LineFeed;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyMarkerView6;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;
import com.cytanex.user.farmerzai.util.appUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//多指标历史曲线页面
public class HistoryChartMoreActivity extends MyActivity {
  private RecyclerView history_chart_recycle2;
  private ImageView history_chart_back;
  private LinearLayout history_chart_timeselect;
  private LinearLayout history_chart_modecreate;
  /**
   * Eight type rows, one for each supported measurement type id in ascending order (1, 2, 3, 5, 6,
   * 10, 13, 16). getDialogShow hides all of them and then shows only the rows whose type appears
   * in the loaded chart's details.
   */
  private LinearLayout history_chart_typename1, history_chart_typename2, history_chart_typename3, history_chart_typename4, history_chart_typename5, history_chart_typename6, history_chart_typename7, history_chart_typename8;
  private LinearLayout history_chart_colorname;
  private LinearLayout history_chart_topbutton;
  /**
   * Kept as a field because showHistoryChart2 sets its minimum and maximum to the reference range
   * after every reload.
   */
  private YAxis leftAxis;
  /**
   * The reference range that every series is scaled onto. -100 in both means no reference has been
   * chosen yet. setinitialization puts both back to -100 before each reload, so the next
   * getMessage picks the reference again from its first series with real bounds.
   */
  private float myDataMin = -100f, myDataMax = -100f;

  private RecyclerView history_more_yaxis;
  private LinearLayout history_more_include1;
  private View history_more_yaxis_line;
  /**
   * The five labels take the reference maximum, the 75 %, 50 % and 25 % points, and the minimum,
   * in that order. They are set only when getMessage finds a reference series.
   */
  private TextView more_line_left_name, more_line_left1, more_line_left2, more_line_left3, more_line_left4, more_line_left5;//多坐标折线图的左边坐标
  private LinearLayout more_line_left;
  private CombinedChart mCombinedChart;

  private LinearLayout history_chart_delete, history_chart_edit;
  private TextView history_chart_tung_number, history_chart_type_name, history_chart_day, history_chart_time;

  /**
   * Rebuilt on every showHistoryChart2 call, so it never holds data from an earlier chart.
   */
  private CombinedData combinedData;

  /**
   * Saved charts shown as the top button row, filled by getMultiple. The entry whose select flag
   * is "1" is the chart in view, and setMoreCreateChart renames that entry after an edit.
   */
  private ArrayList multipleList = new ArrayList();
  /**
   * Measurement types from getTypeList. The dialog shows them as its type row and resets the
   * selection to the first entry each time it opens.
   */
  private ArrayList typelist = new ArrayList();
  /**
   * Devices shown in the dialog grid for the current type. The search box rebuilds this list as a
   * subset of devicelist2.
   */
  private ArrayList devicelist = new ArrayList();
  /**
   * Unfiltered copy of the last device response. Search filters from it, and device clicks write
   * their selection state back into it.
   */
  private ArrayList devicelist2 = new ArrayList();

  /**
   * Details of the chart in view, filled by getDialogShow. The edit dialog starts from these
   * entries, and on save their Id and MultipleIndexChart_Id are copied onto the matching working
   * entries.
   */
  private ArrayList indexlist2 = new ArrayList();

  /**
   * Type id whose devices the dialog grid currently lists. New index entries are tagged with it,
   * and it stays null until getTypeList succeeds or a type is tapped.
   */
  private String typeid;
  private HistoryChartMoreAdapter multipleAdapter;

  /**
   * Id is the selected saved chart, or "0" while none has been loaded. getMessage, getDelete, the
   * edit save and the date picker all read this field rather than a parameter.
   */
  private String farmerid,Id = "0";
  /**
   * ChartName holds the loaded chart's name and pre-fills the name field of the edit dialog.
   */
  private String tungid, tungname,ChartName="";


  /**
   * Set only by the gesture listener: true after a drag that ends with the leftmost visible x
   * above 0, false on any new touch or when the view reaches index 0.
   */
  private boolean mIsCanLoad;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Full screen is requested before setContentView so the layout is sized without the status
    // bar.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // Registered here and removed again in onDestroy, so the collector only ever holds live
    // instances of this screen.
    ActivityCollector.addActivity(this);
    // The language setting is applied before the layout is inflated and again in onResume.
    Utils.setContextLanguage(this);
    setContentView(R.layout.activity_history_chart_more);
    init();
  }

  private void init() {
    history_chart_back = findViewById(R.id.history_chart_back);
    history_chart_back.setOnClickListener(onclick);
    history_chart_recycle2 = findViewById(R.id.history_chart_recycle2);
    history_chart_modecreate = findViewById(R.id.history_chart_modecreate);
    history_chart_typename1 = findViewById(R.id.history_chart_typename1);
    history_chart_typename2 = findViewById(R.id.history_chart_typename2);
    history_chart_typename3 = findViewById(R.id.history_chart_typename3);
    history_chart_typename4 = findViewById(R.id.history_chart_typename4);
    history_chart_typename5 = findViewById(R.id.history_chart_typename5);
    history_chart_typename6 = findViewById(R.id.history_chart_typename6);
    history_chart_typename7 = findViewById(R.id.history_chart_typename7);
    history_chart_typename8 = findViewById(R.id.history_chart_typename8);
    history_chart_colorname = findViewById(R.id.history_chart_colorname);
    history_chart_topbutton = findViewById(R.id.history_chart_topbutton);

    history_more_yaxis = findViewById(R.id.history_more_yaxis);
    history_more_include1 = findViewById(R.id.history_more_include1);
    history_more_yaxis_line = findViewById(R.id.history_more_yaxis_line);


    more_line_left_name = findViewById(R.id.more_line_left_name);
    more_line_left1 = findViewById(R.id.more_line_left1);
    more_line_left2 = findViewById(R.id.more_line_left2);
    more_line_left3 = findViewById(R.id.more_line_left3);
    more_line_left4 = findViewById(R.id.more_line_left4);
    more_line_left5 = findViewById(R.id.more_line_left5);
    more_line_left = findViewById(R.id.more_line_left);

    mCombinedChart = findViewById(R.id.mCombinedChart);

    history_chart_delete = findViewById(R.id.history_chart_delete);
    history_chart_edit = findViewById(R.id.history_chart_edit);

    history_chart_tung_number = findViewById(R.id.history_chart_tung_number);
    history_chart_type_name = findViewById(R.id.history_chart_type_name);
    history_chart_day = findViewById(R.id.history_chart_day);
    history_chart_time = findViewById(R.id.history_chart_time);

    history_chart_delete.setOnClickListener(onclick);
    history_chart_edit.setOnClickListener(onclick);
    history_chart_modecreate.setOnClickListener(onclick);
    history_chart_timeselect = findViewById(R.id.history_chart_timeselect);
    history_chart_timeselect.setOnClickListener(onclick);

    // These three extras are read once and reused by every request. tungname only feeds the header
    // text in getMessage.
    farmerid = getIntent().getStringExtra("farmerid");
    tungid = getIntent().getStringExtra("tungid");
    tungname = getIntent().getStringExtra("tungname");


    // The same adapter class serves three rows, told apart by the last argument: 1 for this
    // saved-chart row, 2 for the dialog's index row and 0 for its type row.
    multipleAdapter = new HistoryChartMoreAdapter(R.layout.list_history_chart_more_button, multipleList, this, 1);
    history_chart_recycle2.setAdapter(multipleAdapter);
    multipleAdapter.notifyDataSetChanged();
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
    mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    //设置布局管理器
    history_chart_recycle2.setLayoutManager(mLayoutManager);
    // Tapping a saved chart makes it the only selected one and stores its id in Id before the
    // details request, because getMessage later reads that field.
    multipleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < multipleList.size(); i++) {
          HistoryChartEmpty empty = (HistoryChartEmpty) multipleList.get(i);
          empty.setSelect("0");
        }
        HistoryChartEmpty empty=(HistoryChartEmpty)multipleList.get(position);
        empty.setSelect("1");
        Id=empty.getId();
        multipleAdapter.notifyDataSetChanged();
        getDialogShow(farmerid, tungid, empty.getId());
      }
    });
    // The chart is reset before the two requests go out. getTypeList and getMultiple run
    // concurrently, so typelist can still be empty if the dialog is opened before its response
    // arrives.
    setinitialization();
    getTypeList(farmerid, tungid);
    getMultiple(farmerid, tungid);


  }

  private void setinitialization() {
    mCombinedChart.setOnChartGestureListener(chartlistener);
    // This text shows whenever the chart holds no data, for example after the clear below.
    mCombinedChart.setNoDataText(getResources().getString(R.string.data_empty));
    mCombinedChart.setNoDataTextColor(getResources().getColor(R.color.myendline3));
    // The left axis is kept in leftAxis so showHistoryChart2 can set its range later. Both axes stay
    // disabled because the labels are drawn by TextViews.
    leftAxis = mCombinedChart.getAxisLeft();
    YAxis rightAxis = mCombinedChart.getAxisRight();
    leftAxis.setEnabled(false);
    rightAxis.setEnabled(false);
    // Resetting to -100 marks the reference range as unset, so the next getMessage takes it from
    // its first series with real bounds.
    myDataMin = -100f;
    myDataMax = -100f;
    // Clearing drops the old data sets so a failed reload does not leave the previous chart on
    // screen.
    mCombinedChart.clear();
  }

  //折线图手势事件
  OnChartGestureListener chartlistener = new OnChartGestureListener() {
    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
      //当手指触碰屏幕时执行
      MyLog.i("wang", "abcd触摸开始");
      // Every new touch starts from false, so a stale true from an earlier drag never survives a
      // tap or pinch.
      mIsCanLoad = false;
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
      //当手指离开屏幕时执行
      MyLog.i("wang", "abcd触摸结束");
      MyLog.i("wang", "我运行了滑动结束1" + mIsCanLoad);
      try {
        // Only a drag can set the flag. The cast truncates the leftmost visible x, so a view
        // starting anywhere below 1.0 counts as index 0 and leaves the flag false.
        if (lastPerformedGesture == ChartTouchListener.ChartGesture.DRAG) { // 拖拽结束的时候触发
          mIsCanLoad = true;
          if ((int) mCombinedChart.getLowestVisibleX() == 0) {
            mIsCanLoad = false;
          }
        }
      } catch (Exception ex) {
      }
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
      MyLog.i("wang", "abcd手势长按");
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {
      MyLog.i("wang", "abcd图表双击");
    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
      MyLog.i("wang", "abcd图表单击");
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
      MyLog.i("wang", "abcd在图表上滚动");
    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
      MyLog.i("wang", "abcd按图表缩放");
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

      MyLog.i("wang", "abcd手势移动");
      MyLog.i("wang", "我运行了滑动结束2" + mIsCanLoad);
      try {
        // While the chart is still moving after a drag, reaching index 0 turns the flag off again.
        if (mIsCanLoad && (int) mCombinedChart.getLowestVisibleX() == 0) {
          mIsCanLoad = false;
        }
      } catch (Exception ex) {
      }
    }
  };

  //number：0，新建；1，编辑
  private void setDialog(int number) {
    // The dialog is anchored to the top-right and sized to the screen minus fixed margins: full
    // width less x40, and full height less x110, matching the x100 top offset plus a margin.
    LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog_history_more_right, null);
    final Dialog dialog = new Dialog(this, R.style.dialognull);
    dialog.setContentView(inflate);
    dialog.setCanceledOnTouchOutside(true);
    Window dialogWindow = dialog.getWindow();
    dialogWindow.setGravity(Gravity.TOP | Gravity.RIGHT);
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.y = getResources().getDimensionPixelSize(R.dimen.x100);
    lp.x = getResources().getDimensionPixelSize(R.dimen.x20);
    ViewGroup.LayoutParams params = inflate.getLayoutParams();
    params.width = Utils.getWidth(this) - getResources().getDimensionPixelSize(R.dimen.x40);
    params.height = Utils.getHeight(this) - getResources().getDimensionPixelSize(R.dimen.x110);
    inflate.setLayoutParams(params);

    // The dialog is shown before its child views are looked up and wired. Each listener below is
    // attached to the live dialog.
    dialog.show();
    TextView dialog_history_chart_dialog_indexname = dialog.findViewById(R.id.dialog_history_chart_dialog_indexname);
    //指标内容
    ArrayList indexlist = new ArrayList();
    if (number == 1) {
      indexlist.addAll(indexlist2);
      // Only the edit mode pre-fills the name. In create mode the field starts empty and
      // setTypeName fills it as devices are picked.
      dialog_history_chart_dialog_indexname.setText(ChartName);
    }

    RecyclerView history_chart_recycle3 = inflate.findViewById(R.id.history_chart_recycle3);
    // indexadapter shows the picked entries and deviceadapter the device grid. Both adapters hold
    // the lists themselves, so every change below must be followed by notifyDataSetChanged.
    HistoryChartMoreAdapter indexadapter = new HistoryChartMoreAdapter(R.layout.list_history_more_chart_button2, indexlist, this, 2);
    HistoryChartDialogAdapter deviceadapter = new HistoryChartDialogAdapter(R.layout.item_history_chart_dialog, devicelist, this);
    history_chart_recycle3.setAdapter(indexadapter);
    indexadapter.notifyDataSetChanged();
    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
    mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    //设置布局管理器
    history_chart_recycle3.setLayoutManager(mLayoutManager);

    // Long-pressing a picked entry asks for confirmation before removing it. The handler returns
    // false whether or not the removal is confirmed.
    indexadapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        Utils.HuiDiao huiDiao = new Utils.HuiDiao() {
          @Override
          public void success(TextView cancel, TextView certain, Dialog dialog1) {
            cancel.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                dialog1.dismiss();
              }
            });

            certain.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                HistoryChartEmpty empty1 = (HistoryChartEmpty) indexlist.get(position);
                // If the removed entry belongs to the type whose devices are on screen, every
                // device in the grid is unhighlighted so no device still looks picked for a type
                // that has no entry.
                if (TextUtils.equals(empty1.getMeasurementTypeId(), typeid)) {
                  for (int j = 0; j < devicelist.size(); j++) {
                    HistoryChartEmpty empty2 = (HistoryChartEmpty) devicelist.get(j);
                    empty2.setSelect("0");
                  }
                  deviceadapter.notifyDataSetChanged();
                }
                indexlist.remove(position);
                indexadapter.notifyDataSetChanged();
                // The dialog name is rebuilt from the remaining entries, which overwrites any name
                // the user typed.
                setTypeName(indexlist, dialog_history_chart_dialog_indexname);
                dialog1.dismiss();
              }
            });
            certain.setBackground(getResources().getDrawable(R.drawable.radius_blue_bottomright));
          }
        };
        Utils.getDialogoutho(huiDiao, HistoryChartMoreActivity.this,
            getResources().getString(R.string.chicken_tips),
            getResources().getString(R.string.history_more_mode_delete_device),
            getResources().getString(R.string.mydata_cancel),
            getResources().getString(R.string.mydata_confirm));
        return false;
      }

    });

    RecyclerView history_chart_recycle4 = dialog.findViewById(R.id.dialog_history_chart_recycle);
    // The device grid has four columns.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
    //设置布局管理器
    history_chart_recycle4.setLayoutManager(gridLayoutManager);
    history_chart_recycle4.setAdapter(deviceadapter);
    deviceadapter.notifyDataSetChanged();
    deviceadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //判断是否已包含该指标的数据，已包含时可以替换，否则最多添加5个
        int issame = 0;
        // issame becomes 1 when the current type already has an entry. That pick replaces or
        // removes the entry instead of adding one, so it is allowed even when five entries exist.
        for (int j = 0; j < indexlist.size(); j++) {
          //需要添加的指标集合
          HistoryChartEmpty empty = (HistoryChartEmpty) indexlist.get(j);
          MyLog.i("wang", "hahahsss:" + typeid + "   " + empty.getMeasurementTypeId());
          if (typeid.equals(empty.getMeasurementTypeId())) {
            issame = 1;
            break;
          }

        }
        // Example: with five entries of types 1, 2, 3, 5 and 6, tapping a device of type 10 only
        // shows the limit toast, while tapping one of type 3 goes ahead and replaces the type 3
        // entry.
        if (indexlist.size() < 5 || issame != 0) {

          HistoryChartEmpty empty4 = (HistoryChartEmpty) devicelist.get(position);//获取当前点击的一个对象
          // Within one type the grid is single-choice. Tapping an unselected device clears all the
          // others and selects it, and tapping the selected one unselects it.
          if (empty4.getSelect().equals("0")) {
            for (int k = 0; k < devicelist.size(); k++) {
              HistoryChartEmpty empty3 = (HistoryChartEmpty) devicelist.get(k);
              empty3.setSelect("0");
            }
            empty4.setSelect("1");
          } else {
            empty4.setSelect("0");
          }
          //更改devicelist2的内容
          for (int k = 0; k < devicelist2.size(); k++) {
            HistoryChartEmpty empty = (HistoryChartEmpty) devicelist2.get(k);
            if (empty.getId().equals(empty4.getId())) {
              devicelist2.set(k, empty4);
              break;
            }
          }
          deviceadapter.notifyDataSetChanged();


          // A freshly picked entry carries "0" for both its own Id and MultipleIndexChart_Id. On
          // an edit save, entries whose type already existed in the chart get the real ids back
          // from indexlist2.
          HistoryChartEmpty empty = new HistoryChartEmpty();
          empty.setId("0");
          empty.setName(empty4.getName());
          empty.setDeviceId(empty4.getId());
          empty.setMeasurementTypeId(typeid);
          empty.setMultipleIndexChart_Id("0");
          empty.setSelect(empty4.getSelect());

          // Merge by type: a matching entry is replaced, or removed when the device was
          // unselected. With no match, the entry is appended once the scan reaches the last
          // element.
          if (indexlist.size() != 0) {
            for (int p = 0; p < indexlist.size(); p++) {
              //需要添加的指标集合
              HistoryChartEmpty empty1 = (HistoryChartEmpty) indexlist.get(p);
              if (empty.getMeasurementTypeId().equals(empty1.getMeasurementTypeId())) {
                if (empty.getSelect().equals("0")) {
                  // The break right after the removal keeps the loop from reading past the
                  // shortened list.
                  indexlist.remove(p);
                } else {
                  indexlist.set(p, empty);
                }
                break;
              } else {
                if (p == indexlist.size() - 1) {
                  indexlist.add(empty);
                }
              }
            }
          } else {
            indexlist.add(empty);
          }
          //对indexlist按指标id升序排序
          for (int j = 0; j < indexlist.size() - 1; j++) {//外循环为排序趟数，len-1次排序
            for (int i = 0; i < indexlist.size() - 1 - j; i++) {//内循环为每趟比较的次数，第i趟比较len-i次
              HistoryChartEmpty empty1 = (HistoryChartEmpty) indexlist.get(i);
              int int1 = Integer.parseInt(empty1.getMeasurementTypeId());
              HistoryChartEmpty empty2 = (HistoryChartEmpty) indexlist.get(i + 1);
              int int2 = Integer.parseInt(empty2.getMeasurementTypeId());
              if (int1 > int2) {//相邻元素比较，若逆序则交换（升序为左大于右，降序反之）
                indexlist.set(i, empty2);
                indexlist.set(i + 1, empty1);
              }
            }
          }

          MyLog.i("wang", "indexlist:" + indexlist.size());
          indexadapter.notifyDataSetChanged();
          // The dialog name follows the sorted order, so it always lists device names by ascending
          // type.
          setTypeName(indexlist, dialog_history_chart_dialog_indexname);
        } else {
          Utils.MyToast(HistoryChartMoreActivity.this, getResources().getString(R.string.history_more_mode_select_five));
        }
      }
    });

    // Each time the dialog opens, the type selection goes back to the first type and typeid
    // follows it. An empty typelist leaves typeid as it was.
    if (typelist.size() > 0) {
      for (int i = 0; i < typelist.size(); i++) {
        HistoryChartEmpty histoycharempty = (HistoryChartEmpty) typelist.get(i);
        if (i == 0) {
          typeid = histoycharempty.getId();
          histoycharempty.setSelect("1");
        } else {
          histoycharempty.setSelect("0");
        }
      }
    }

    // The grid starts empty. getDeviceList fills it, and so does the search box as soon as its
    // text changes.
    devicelist.clear();
    RecyclerView history_chart_recycle1 = inflate.findViewById(R.id.history_chart_recycle1);
    HistoryChartMoreAdapter typeadapter = new HistoryChartMoreAdapter(R.layout.list_history_chart_button, typelist, this, 0);
    history_chart_recycle1.setAdapter(typeadapter);
    typeadapter.notifyDataSetChanged();
    LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(this);
    mLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
    //设置布局管理器
    history_chart_recycle1.setLayoutManager(mLayoutManager1);
    // Switching type refetches that type's devices. getDeviceList highlights the device already
    // chosen for the type, if any, by checking the working list passed in.
    typeadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (int j = 0; j < typelist.size(); j++) {
          HistoryChartEmpty histoycharempty = (HistoryChartEmpty) typelist.get(j);
          histoycharempty.setSelect("0");
        }
        HistoryChartEmpty histoycharempty = (HistoryChartEmpty) typelist.get(position);
        histoycharempty.setSelect("1");
        typeadapter.notifyDataSetChanged();
        typeid = histoycharempty.getId();
        getDeviceList(farmerid, tungid, histoycharempty.getId(), deviceadapter, indexlist);
      }
    });

    EditText dialog_history_chart_dialog_index = dialog.findViewById(R.id.dialog_history_chart_dialog_index);
    // The filter runs after every edit. It keeps devices whose name contains the trimmed text, and
    // an empty text keeps all of them because indexOf of an empty string returns 0.
    dialog_history_chart_dialog_index.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        devicelist.clear();
        String name1 = dialog_history_chart_dialog_index.getText().toString().trim();
        for (int k = 0; k < devicelist2.size(); k++) {
          HistoryChartEmpty empty = (HistoryChartEmpty) devicelist2.get(k);
          int indexof = empty.getName().indexOf(name1);
          if (indexof != -1) {
            devicelist.add(empty);
          }
        }
        deviceadapter.notifyDataSetChanged();
      }
    });

    //取消和确定
    TextView history_chart_cancel = dialog.findViewById(R.id.history_chart_cancel);
    TextView history_chart_ok = dialog.findViewById(R.id.history_chart_ok);
    history_chart_cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    history_chart_ok.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try {
          JSONObject params = new JSONObject();
          // A create sends "0" as the chart Id. An edit sends the selected chart's Id from the
          // field.
          if (number == 0) {
            params.put("Id", "0");
          } else if (number == 1) {
            params.put("Id", Id);

            // For each existing detail, the working entry of the same type takes over the
            // server-side ids, so the save updates those detail rows. Entries of newly added types
            // keep "0".
            for (int j = 0; j < indexlist2.size(); j++) {
              HistoryChartEmpty empty1 = (HistoryChartEmpty) indexlist2.get(j);
              for (int k = 0; k < indexlist.size(); k++) {
                HistoryChartEmpty indexEntry = (HistoryChartEmpty) indexlist.get(k);
                if (empty1.getMeasurementTypeId().equals(indexEntry.getMeasurementTypeId())) {
                  indexEntry.setId(empty1.getId());
                  indexEntry.setMultipleIndexChart_Id(empty1.getMultipleIndexChart_Id());
                  break;
                }
              }

            }
          }

          // One JSON object per working entry, in the sorted type order.
          JSONArray objectlist = new JSONArray();
          for (int i = 0; i < indexlist.size(); i++) {
            JSONObject obj = new JSONObject();
            HistoryChartEmpty histoycharempty = (HistoryChartEmpty) indexlist.get(i);
            obj.put("Id", histoycharempty.getId());
            obj.put("MultipleIndexChart_Id", histoycharempty.getMultipleIndexChart_Id());
            obj.put("MeasurementTypeId", histoycharempty.getMeasurementTypeId());
            obj.put("DeviceId", histoycharempty.getDeviceId());
            objectlist.put(obj);
          }
          params.put("FarmId", farmerid);
          params.put("FarmRoomId", tungid);
          params.put("ChartName", dialog_history_chart_dialog_indexname.getText().toString().trim());
          params.put("Details", objectlist);

          MyLog.i("wang", "objsss:" + params.toString());
          // At least two entries are needed. With fewer, a toast is shown and the dialog stays
          // open so the user can keep picking.
          if (indexlist.size() < 2) {
            Utils.MyToast(HistoryChartMoreActivity.this, getResources().getString(R.string.history_more_mode_select_two));
          } else {
            // The trimmed name is passed on so that, after a successful edit, setMoreCreateChart
            // can rename the selected button without another list request.
            String edittext = dialog_history_chart_dialog_indexname.getText().toString().trim();
            setMoreCreateChart(params, number, edittext);
            dialog.dismiss();
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }

      }
    });

    // The first device request only goes out when a type is known. Before getTypeList succeeds the
    // grid stays empty until a type is tapped.
    if (typeid != null) {
      getDeviceList(farmerid, tungid, typeid, deviceadapter, indexlist);
    }
  }

  //设置名字
  private void setTypeName(ArrayList indexlist, TextView textView) {
    String typename = "";
    for (int j = 0; j < indexlist.size(); j++) {
      HistoryChartEmpty empty = (HistoryChartEmpty) indexlist.get(j);
      typename = typename + empty.getName() + "+";
    }

    if (!typename.equals("")) {
      typename = typename.substring(0, typename.length() - 1);
    }
    textView.setText(typename);

  }

  View.OnClickListener onclick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.history_chart_back:
          finish();
          break;
        // Create and edit share setDialog and differ only in how the working list, the name field
        // and the request Id are seeded.
        case R.id.history_chart_modecreate: {//模式创建
          setDialog(0);
          break;
        }
        case R.id.history_chart_edit: {//模式编辑
          setDialog(1);
          break;
        }
        // Deletion asks for confirmation and then deletes the chart in the Id field. getDelete
        // reloads the list only when the server answers with the success code.
        case R.id.history_chart_delete: {//删除
          Utils.HuiDiao huiDiao = new Utils.HuiDiao() {
            @Override
            public void success(TextView cancel, TextView certain, Dialog dialog) {
              cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  dialog.dismiss();
                }
              });

              certain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  getDelete(farmerid, tungid, Id);
                  dialog.dismiss();
                }
              });
              certain.setBackground(getResources().getDrawable(R.drawable.radius_blue_bottomright));
            }
          };
          Utils.getDialogoutho(huiDiao, HistoryChartMoreActivity.this,
              getResources().getString(R.string.chicken_tips),
              getResources().getString(R.string.history_more_mode_delete_data),
              getResources().getString(R.string.mydata_cancel),
              getResources().getString(R.string.mydata_confirm));
          break;
        }
        case R.id.history_chart_timeselect: {//选择时间
          // The picker allows dates from yearAgo up to today, and it opens on the date currently
          // in the time label, or on today when the label is empty.
          String endtime = Utils.getTime("year") + "-" + Utils.getTime("month") + "-" + Utils.getTime("day");
          String yearAgo = Utils.setdate(endtime, -365);
          String birthday = history_chart_time.getText().toString().trim().equals("") ? endtime : history_chart_time.getText().toString().trim();//需要默认的时间
          // The value 2 selects the date-only mode of getdialogbirthday, whose handler also
          // reloads the series for the chosen day.
          getdialogbirthday(HistoryChartMoreActivity.this, 2, yearAgo, endtime, birthday, history_chart_time);
          break;
        }

        default:
          break;
      }
    }
  };


  /**
   * Requests the series of the chart in Id, starting at the given date text, which may be empty
   * when no date was picked. It fills the header and axis labels and hands scaled series to
   * showHistoryChart2.
   */
  public void getMessage(String time) {
    JSONObject jso = null;
    final Dialog mydialog = MyProgress.getDialogs(HistoryChartMoreActivity.this);
    try {
      jso = new JSONObject();
      jso.put("FarmId", farmerid);
      jso.put("FarmRoomId", tungid);
      jso.put("MultipleIndex_Id", Id);
      jso.put("StartTime", time);
      MyLog.i("wang", "jso:" + jso);
      String url = appUtils.URLKINGHOO5 + "api/DeviceData/GetMultipleIndexChart";
      OkhttpUtil.okHttpPostJson(url, jso.toString(), HistoryChartMoreActivity.this, new CallBackUtil.CallBackString() {
        @Override
        public void onFailure(Call call, Exception e) {
          MyLog.i("wang", "api/DeviceData/GetMultipleIndexChart接口调用失败" + e.toString());
          Utils.MyToast(HistoryChartMoreActivity.this, getResources().getString(R.string.network_error));
          mydialog.dismiss();
        }

        @Override
        public void onResponse(String response) {
          // The progress dialog is dismissed first, so it closes even when parsing below throws.
          mydialog.dismiss();
          MyLog.i("wang", "api/DeviceData/GetMultipleIndexChart接口调用成功" + response);
          try {
            JSONObject object = new JSONObject(response);
            // Only the code "1000" is treated as success. Any other code shows the generic network
            // error toast.
            if (object.getString("Code").equals("1000")) {
              JSONObject dataobject = object.getJSONObject("Data");
              String id = dataobject.getString("Id");
              String ChartName = dataobject.getString("ChartName");
              String BatchNOs = dataobject.getString("BatchNOs");
              String DayAge = dataobject.getString("DayAge");

              history_chart_tung_number.setText(tungname + " | " + BatchNOs);
              // An empty batch text is replaced by the no-number text.
              if (BatchNOs.equals("")) {
                history_chart_tung_number.setText(tungname + " | " + getResources().getString(R.string.history_more_mode_no_number));
              }
              // A day age of -100 is shown as the no-date text instead of a number.
              if (DayAge.equals("-100")) {
                history_chart_day.setText(getResources().getString(R.string.history_more_mode_no_date));
              } else {
                history_chart_day.setText(DayAge + getResources().getString(R.string.chick_day));
              }

              // seriesNames holds one list of y values per series, not names. timelist comes from
              // the first series only, and the other series are plotted by index against it.
              List seriesNames = new ArrayList<>();// 每条折线的y轴数据集合
              List timelist = new ArrayList<>();//x轴内容
              ArrayList TypeId = new ArrayList();
              ArrayList multipleAxis = new ArrayList();
              ArrayList usuallyEmptylist = new ArrayList();

              JSONArray datalist = dataobject.getJSONArray("Datas");
              MyLog.i("wang", "Datas:" + datalist.length());
              for (int i = 0; i < datalist.length(); i++) {
                JSONObject obj = datalist.getJSONObject(i);
                float MaxValue = (float) obj.getDouble("MaxValue");
                float MinValue = (float) obj.getDouble("MinValue");
                MyLog.i("wang", "MAXVALUE:" + MaxValue + "   " + MinValue + "   " + i);
                // Equal bounds would make setScaleValue divide by zero, so a single-valued series
                // is widened first. For example, 20 gives MaxValue 21 and MinValue 19.95, -20 gives
                // MaxValue -19.95 and MinValue -21, and 0 gives MaxValue 1 and MinValue 0. The -100
                // marker is left unchanged.
                if (MaxValue == MinValue) {
                  if (MaxValue != -100) {
                    float widened = (float) (MaxValue * 1.05);
                    MaxValue = MaxValue == 0 ? 1 : Math.max(widened, (float) (widened * 0.95));
                    MinValue = Math.min(widened, (float) (widened * 0.95));
                  }
                }

                String DeviceName = obj.getString("DeviceName");
                String MeasurementTypeId = obj.getString("MeasurementTypeId");
                String MeasurementTypeName = obj.getString("MeasurementTypeName");
                String Unit = obj.getString("Unit");
                // While the reference range is unset, this series becomes the candidate. If its
                // bounds are the -100 marker, the range stays -100, the series goes to the side
                // axes with 0 bounds, and the next series is tried instead.
                if (myDataMax == -100f && myDataMin == -100f) {
                  myDataMax = MaxValue;
                  myDataMin = MinValue;
                  if (myDataMax == -100f || myDataMin == -100f) {
                    HistoryMoreYAxisEmpty empty = new HistoryMoreYAxisEmpty();
                    empty.setMaxValue(0);
                    empty.setMinValue(0);
                    empty.setColor(setColorGetType(MeasurementTypeId));
                    empty.setMeasurementTypeName(MeasurementTypeName);
                    empty.setMeasurementTypeId(MeasurementTypeId);
                    empty.setUnit(Unit);
                    multipleAxis.add(empty);
                  } else {
                    // Example: bounds 10 to 30 give a range of 20 and left labels 30.0, 25.0,
                    // 20.0, 15.0 and 10.0, all in this type's color.
                    float range = myDataMax - myDataMin;
                    more_line_left1.setText(setValue(myDataMax, MeasurementTypeId));
                    more_line_left2.setText(setValue(range * 0.75f + myDataMin, MeasurementTypeId));
                    more_line_left3.setText(setValue(range * 0.5f + myDataMin, MeasurementTypeId));
                    more_line_left4.setText(setValue(range * 0.25f + myDataMin, MeasurementTypeId));
                    more_line_left5.setText(setValue(myDataMin, MeasurementTypeId));

                    more_line_left1.setTextColor(setColorGetType(MeasurementTypeId));
                    more_line_left2.setTextColor(setColorGetType(MeasurementTypeId));
                    more_line_left3.setTextColor(setColorGetType(MeasurementTypeId));
                    more_line_left4.setTextColor(setColorGetType(MeasurementTypeId));
                    more_line_left5.setTextColor(setColorGetType(MeasurementTypeId));

                    more_line_left.setBackgroundColor(setColorGetType(MeasurementTypeId));
                    more_line_left_name.setText(MeasurementTypeName + "\n(" + Unit + ")");


                  }

                } else {
                  // Every later series keeps its own real bounds on the side axis list, while its
                  // points are rescaled onto the reference range. Marker bounds are shown as 0 to
                  // 0.
                  if (MaxValue != -100 && MinValue != -100) {
                    HistoryMoreYAxisEmpty empty = new HistoryMoreYAxisEmpty();
                    empty.setMaxValue(MaxValue);
                    empty.setMinValue(MinValue);
                    empty.setColor(setColorGetType(MeasurementTypeId));
                    empty.setMeasurementTypeName(MeasurementTypeName);
                    empty.setMeasurementTypeId(MeasurementTypeId);
                    empty.setUnit(Unit);
                    multipleAxis.add(empty);
                  } else {
                    HistoryMoreYAxisEmpty empty = new HistoryMoreYAxisEmpty();
                    empty.setMaxValue(0);
                    empty.setMinValue(0);
                    empty.setColor(setColorGetType(MeasurementTypeId));
                    empty.setMeasurementTypeName(MeasurementTypeName);
                    empty.setMeasurementTypeId(MeasurementTypeId);
                    empty.setUnit(Unit);
                    multipleAxis.add(empty);
                  }
                }

                List yAxisData = new ArrayList();//y轴的数据集合
                JSONArray timeArray = obj.getJSONArray("Chart");
                MyLog.i("wang", "charts:" + timeArray.toString());

                ArrayList valueList = new ArrayList();//记录查询的数据，为弹框做准备
                for (int j = 0; j < timeArray.length(); j++) {
                  JSONObject timeobj = timeArray.getJSONObject(j);
                  String time1 = timeobj.getString("Time");
                  String value = timeobj.getString("Value");
                  valueList.add(value);
                  // A -100 reading is swapped for the 123456 marker, which getLineDatareport
                  // skips, so the line shows a gap there. valueList still keeps the raw text for the
                  // marker popup.
                  if (value.trim().equals("-100") || value.trim().equals("-100.0")) {
                    value = "123456";
                  }

                  // Only the first series contributes x labels, so the number of x positions is
                  // the first series' point count.
                  if (i == 0) {
                    timelist.add(time1);//x坐标
                  }
                  if (value.equals("123456")) {
                    yAxisData.add(Float.parseFloat(value));
                  } else {
                    // setScaleValue maps the value linearly from this series' bounds onto the
                    // reference range. For the reference series itself both ranges match, so
                    // values pass through unchanged.
                    yAxisData.add(setScaleValue(MaxValue, MinValue, myDataMax, myDataMin, Float.parseFloat(value)));
                  }
                }

                // Each marker entry holds the device name, the unit and the unscaled value
                // strings, so the popup can show readings that are not moved by the rescaling.
                UsuallyEmpty empty = new UsuallyEmpty();
                empty.setUsually1(DeviceName);
                empty.setUsually2(Unit);
                empty.setMylist(valueList);
                usuallyEmptylist.add(empty);


                seriesNames.add(yAxisData);//值
                TypeId.add(MeasurementTypeId);

              }
              // The side axis list is shown only when at least one series was not used as the
              // reference.
              if (multipleAxis.size() > 0) {
                history_more_yaxis.setVisibility(View.VISIBLE);
                HistoryMoreYAxisAdapter adapter = new HistoryMoreYAxisAdapter(R.layout.include_history_more_line_right, multipleAxis, HistoryChartMoreActivity.this);
                LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(HistoryChartMoreActivity.this);
                mLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                //设置布局管理器
                history_more_yaxis.setLayoutManager(mLayoutManager1);
                history_more_yaxis.setAdapter(adapter);
                adapter.notifyDataSetChanged();
              } else {
                history_more_yaxis.setVisibility(View.GONE);
              }
              //展示折线图
              if (datalist.length() > 0 && timelist.size() > 0) {
                MyLog.i("wang", "mydatamax:" + myDataMax + "   " + myDataMin + "  " + timelist.size() + "   " + seriesNames.size() + "   " + TypeId.size());
                history_more_include1.setVisibility(View.VISIBLE);
                history_more_yaxis_line.setVisibility(View.VISIBLE);
                showHistoryChart2(timelist, seriesNames, TypeId, usuallyEmptylist, myDataMax, myDataMin);
              } else {
                if (timelist.size() == 0) {
                  mCombinedChart.setNoDataText(getResources().getString(R.string.data_empty));
                  mCombinedChart.setNoDataTextColor(getResources().getColor(R.color.myendline3));
                  mCombinedChart.invalidate();
                  history_more_include1.setVisibility(View.GONE);
                  history_more_yaxis_line.setVisibility(View.GONE);
                }
              }
            } else {
              Utils.MyToast(HistoryChartMoreActivity.this, getResources().getString(R.string.network_error));
            }
          } catch (Exception e) {
          }
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Rounds to one decimal half-up through BigDecimal and returns the float's text. For example,
   * 18.74 becomes "18.7" and 25 becomes "25.0". Every branch applies the same rounding, so the
   * type id does not change the result.
   */
  private String setValue(float myDataMin, String value) {
    MyLog.i("wang", "valuesss:" + myDataMin);
    BigDecimal bigDecimal = BigDecimal.valueOf(myDataMin);
    if (value.equals("1") || value.equals("2") || value.equals("13") || value.equals("16")) {
      return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "";
    } else if (value.equals("3") || value.equals("10")) {
      return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "";
    } else if (value.equals("5") || value.equals("6")) {
      return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "";
    } else {
      return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "";
    }
  }

  /**
   * Maps a type id to its line and label color, using the same values as getLineDatareport. Ids 3
   * and 16 share a color, and any unlisted id gets the type 1 color.
   */
  private int setColorGetType(String value) {
    if (value.equals("1")) {
      return Color.parseColor("#F78662");
    } else if (value.equals("2")) {
      return Color.parseColor("#13CEA6");
    } else if (value.equals("3")) {
      return Color.parseColor("#599BFF");
    } else if (value.equals("5")) {
      return Color.parseColor("#EB9822");
    } else if (value.equals("6")) {
      return Color.parseColor("#6858FB");
    } else if (value.equals("10")) {
      return Color.parseColor("#51C1F8");
    } else if (value.equals("13")) {
      return Color.parseColor("#23BFDF");
    } else if (value.equals("16")) {
      return Color.parseColor("#599BFF");
    } else {//默认颜色
      return Color.parseColor("#F78662");
    }
  }

  /**
   * 多线的折线图
   */
  public void showHistoryChart2(List times, List mdata, ArrayList typelist, ArrayList usuallyempty, float mymax, float mymin) {
    // The x axis is set first so its formatter and custom renderer read the new time labels before
    // the data is attached.
    setXAxis(times);
    combinedData = new CombinedData();
    List name = new ArrayList();// 折线名字集合
    for (int i = 0; i < mdata.size(); i++) {
      // Every data set gets the same label text. initChart disables the legend, so the text is
      // never shown.
      name.add("自定义名称");
    }
    LineData lineData2 = getLineDatareport(mdata, name, typelist);
    // initChart runs before the data is set, so the settings applied after it below take
    // precedence, for example the Y scaling that it turns on.
    initChart();
    combinedData.setData(lineData2);
    mCombinedChart.setData(combinedData);
    // The left axis stays disabled, but its range decides where the scaled values fall. Pinning it
    // to the reference range lines the lines up with the five TextView labels.
    leftAxis.setAxisMinimum(mymin);
    leftAxis.setAxisMaximum(mymax);
    int mDataxposition = times.size();
    // The widest view shows every point, and the narrowest shows 8 points on a pad or 10 on a
    // phone, which caps how far a pinch can zoom in.
    mCombinedChart.setVisibleXRangeMaximum(mDataxposition);

    if (Utils.isPad(this)) {
      mCombinedChart.setVisibleXRangeMinimum(8f);
    } else {
      mCombinedChart.setVisibleXRangeMinimum(10f);
    }
    mCombinedChart.setTouchEnabled(true);
    // Turning Y scaling off here overrides the true set in initChart, so pinching only zooms along
    // time.
    mCombinedChart.setScaleYEnabled(false);
    if(Utils.isPad(this))
    {
      lineData2.setValueTextSize(getResources().getDimensionPixelSize(R.dimen.x12));
    }
    else
    {
      lineData2.setValueTextSize(getResources().getDimensionPixelSize(R.dimen.x6));
    }


    if(Utils.isPad(this))
    {
      mCombinedChart.setExtraBottomOffset(getResources().getDimensionPixelSize(R.dimen.x20));
    }
    else
    {
      mCombinedChart.setExtraBottomOffset(getResources().getDimensionPixelSize(R.dimen.x10));
    }

    // The marker gets the raw values per series, taken before scaling, so a highlighted point
    // shows its real reading.
    MyMarkerView6 mv = new MyMarkerView6(this, R.layout.custom_marker_view6, usuallyempty);
    mv.setChartView(mCombinedChart);
    mCombinedChart.setMarker(mv);

    mCombinedChart.invalidate();

  }

  /**
   * 折线图数据的添加
   *
   * @param yAxisData
   * @param seriesNames
   * @return
   */
  private LineData getLineDatareport(List<List<Float>> yAxisData, List<String> seriesNames, ArrayList<String> TypeId) {
    LineData lineData = new LineData();
    for (int i = 0; i < yAxisData.size(); i++) {
      ArrayList<Entry> yValues = new ArrayList<>();
      for (int j = 0; j < yAxisData.get(i).size(); j++) {
        // The boxed Float unboxes to compare with the int, and 123456 is exactly representable as
        // a float, so the marker matches exactly.
        if (yAxisData.get(i).get(j) == 123456) {
        } else {
          yValues.add(new Entry(j, yAxisData.get(i).get(j)));

        }
      }
      if (yValues.size() != 0) {
        LineDataSet dataSet = new LineDataSet(yValues, seriesNames.get(i));
        dataSet.setDrawValues(false);
        dataSet.setLineWidth(2f);//折线宽度
        dataSet.setDrawCircles(false);//是否绘制点
        dataSet.setDrawCircleHole(true);//是否绘制折线点的空心圈的中心圆
        dataSet.setCircleRadius(3f);//设置折线点的半径
        // The colors repeat setColorGetType case by case. An id outside these eight keeps the
        // library's default line color.
        if (TypeId.get(i).equals("1")) {
          dataSet.setColor(Color.parseColor("#F78662"));
          dataSet.setCircleColor(Color.parseColor("#F78662"));
        } else if (TypeId.get(i).equals("2")) {
          dataSet.setColor(Color.parseColor("#13CEA6"));
          dataSet.setCircleColor(Color.parseColor("#13CEA6"));
        } else if (TypeId.get(i).equals("3")) {
          dataSet.setColor(Color.parseColor("#599BFF"));
          dataSet.setCircleColor(Color.parseColor("#599BFF"));
        } else if (TypeId.get(i).equals("5")) {
          dataSet.setColor(Color.parseColor("#EB9822"));
          dataSet.setCircleColor(Color.parseColor("#EB9822"));
        } else if (TypeId.get(i).equals("6")) {
          dataSet.setColor(Color.parseColor("#6858FB"));
          dataSet.setCircleColor(Color.parseColor("#6858FB"));
        } else if (TypeId.get(i).equals("10")) {
          dataSet.setColor(Color.parseColor("#51C1F8"));
          dataSet.setCircleColor(Color.parseColor("#51C1F8"));
        } else if (TypeId.get(i).equals("13")) {
          dataSet.setColor(Color.parseColor("#23BFDF"));
          dataSet.setCircleColor(Color.parseColor("#23BFDF"));
        } else if (TypeId.get(i).equals("16")) {
          dataSet.setColor(Color.parseColor("#599BFF"));
          dataSet.setCircleColor(Color.parseColor("#599BFF"));
        }
        dataSet.setValueTextSize(10f);//数据字体
        // Horizontal Bezier smooths each line between points. The skipped gap points simply break
        // the x sequence.
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);//设置曲线模式：HORIZONTAL_BEZIER；尖锐模式：LINEAR(默认)；阶梯模式：STEPPED
        if (Utils.isPad(this)) {//平板
          dataSet.setCircleRadius(getResources().getDimensionPixelSize(R.dimen.x3));//设置折线点的半径
          dataSet.setCircleHoleRadius(getResources().getDimensionPixelSize(R.dimen.x2));//设置空心圈的半径
        } else {
          dataSet.setCircleRadius(3f);//设置折线点的半径
          dataSet.setCircleHoleRadius(2f);//设置空心圈的半径
        }
        lineData.addDataSet(dataSet);//添加折线
        //数值显示格式
        dataSet.setValueFormatter(new IValueFormatter() {
          @Override
          public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            return value + "";
          }
        });

      }
    }

    return lineData;
  }


  /**
   * 初始化图表
   */
  private void initChart() {
    //是否显示描述文本
    mCombinedChart.getDescription().setEnabled(false);

    // Bars are listed before lines, but only line data is ever set on this chart.
    mCombinedChart.setDrawOrder(new CombinedChart.DrawOrder[]{
        CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
    });
    mCombinedChart.setDrawGridBackground(false);
    mCombinedChart.setDrawBarShadow(false);
    mCombinedChart.setHighlightFullBarEnabled(false);
    mCombinedChart.setDrawBorders(false);
    mCombinedChart.setTouchEnabled(true);//设置是否可以触摸
    mCombinedChart.setScaleYEnabled(true);//纵轴缩放
    mCombinedChart.setScaleXEnabled(true);//横轴缩放
    mCombinedChart.setMinOffset(0f);
    // Fixed view-port offsets replace the library's automatic ones, and the bottom offset leaves
    // room for multi-line x labels.
    mCombinedChart.setViewPortOffsets(getResources().getDimensionPixelSize(R.dimen.x30), getResources().getDimensionPixelSize(R.dimen.x20), getResources().getDimensionPixelSize(R.dimen.x30), getResources().getDimensionPixelSize(R.dimen.x60));
    // fitScreen resets any zoom or pan, so each reload starts from the full view before
    // showHistoryChart2 sets the visible range limits.
    mCombinedChart.fitScreen();

    Legend l = mCombinedChart.getLegend();
    l.setWordWrapEnabled(true);
    // 垂直对齐底部
    l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
    // 水平居中
    l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
    // 水平方向
    l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
    // 图例不在图表之内
    l.setDrawInside(false);
    // 不显示图例
    l.setEnabled(false);
  }

  /**
   * 设置轴的基本属性
   */
  //x轴与chartxrenderer是数据对应的关系
  public void setXAxis(final List<String> xAxisValues) {
    XAxis mXAxis = mCombinedChart.getXAxis();
    mXAxis.setAxisLineColor(getResources().getColor(R.color.mywhite));//设置X轴颜色
    mXAxis.setGridColor(getResources().getColor(R.color.mywhite));//设置网格线颜色
    mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//显示的X轴的位置
    mXAxis.setGranularity(1f);//设置轴最小间隔
    if (Utils.isPad(this)) {
      mXAxis.setTextSize(getResources().getDimensionPixelSize(R.dimen.x10));//x轴字体设置
    } else {
      mXAxis.setTextSize(getResources().getDimensionPixelSize(R.dimen.x7));//x轴字体设置

    }
    MyLog.i("wang", "keduzhi:" + (xAxisValues.size() - 1));
    // At most about ten labels are drawn. false lets the axis choose the positions, and
    // granularity 1 keeps them on whole indexes.
    mXAxis.setLabelCount(10 , false);
    mXAxis.setValueFormatter(new IAxisValueFormatter() {
      @Override
      public String getFormattedValue(float value, AxisBase axis) {
        // A value of -1 is shown as the first label. Any index outside the list falls into the
        // catch and is shown as its number.
        if (value == -1) {
          value = 0f;
        }
        try {
          return xAxisValues.get((int) value);
        } catch (Exception e) {
          return value + "";
        }
      }
    });
    // The axis runs from -0.5 to size minus 0.5, so the first and last points sit half a step in
    // from the edges. For example, 24 labels give -0.5 to 23.5.
    mXAxis.setAxisMaximum(xAxisValues.size() - 0.5f);
    mXAxis.setAxisMinimum(-.5f);

    //设置自定义x轴的渲染器
    Transformer trans = this.mCombinedChart.getTransformer(YAxis.AxisDependency.LEFT);
    // A new renderer is installed on each call so the stacked labels use the current axis and the
    // left transformer.
    mCombinedChart.setXAxisRenderer(new CustomXAxisRenderer(mCombinedChart.getViewPortHandler(), mCombinedChart.getXAxis(), trans));

    mCombinedChart.invalidate();

  }

  /**
   * Fills typelist with the measurement types for this room, using the Chinese name when the app
   * language is zh-CN and the English name otherwise. It selects the first type and sets typeid
   * from it.
   */
  public void getTypeList(String farmid, String tungid) {
    JSONObject object = null;
    try {
      object = new JSONObject();
      object.put("FarmId", farmid);
      object.put("FarmRoomId", tungid);
      String url = appUtils.URLKINGHOO5 + "api/Device/GetMeasurementType";
      OkhttpUtil.okHttpPostJson(url, object.toString(), HistoryChartMoreActivity.this, new CallBackUtil.CallBackString() {
        @Override
        public void onFailure(Call call, Exception e) {
          MyLog.i("wang", "GetMeasurementType接口调用失败" + e.toString());
          // On failure typelist keeps its previous contents, so the dialog may open with no types.
          Utils.MyToast(HistoryChartMoreActivity.this, getResources().getString(R.string.network_error));


        }

        @Override
        public void onResponse(String response) {
          MyLog.i("wang", "GetMeasurementType接口调用成功" + response);
          String lanuage = MyTabbar.getLanguage(HistoryChartMoreActivity.this);
          try {
            JSONObject object = new JSONObject(response);
            if (object.getString("Code").equals("1000")) {
              JSONArray objects = object.getJSONArray("Data");
              // The list is cleared only after a success code, so a bad response leaves the old
              // types in place.
              typelist.clear();
              for (int i = 0; i < objects.length(); i++) {
                JSONObject obj = objects.getJSONObject(i);
                String id = obj.getString("Id");
                String MeasurementName = obj.getString("MeasurementName");
                String MeasurementNameEn = obj.getString("MeasurementNameEn");
                HistoryChartEmpty empty = new HistoryChartEmpty();
                if (lanuage.equals("zh-CN")) {
                  empty.setName(MeasurementName);
                } else {
                  empty.setName(MeasurementNameEn);
                }
                empty.setId(id);
                if (i == 0) {
                  empty.setSelect("1");
                  typeid = id;
                } else {
                  empty.setSelect("0");
                }
                typelist.add(empty);
              }

            } else {
              Utils.MyToast(HistoryChartMoreActivity.this, getResources().getString(R.string.network_error));
            }
          } catch (Exception e) {

          }
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Fetches the devices for one type into devicelist and devicelist2, highlighting the device that
   * the working list already uses for that type. It takes the adapter and working list from the
   * open dialog.
   */
  public void getDeviceList(String farmid, String tungid, String typeid, HistoryChartDialogAdapter deviceadapter, ArrayList indexlist) {
    JSONObject object = null;
    final Dialog mydialog = MyProgress.getDialogs(HistoryChartMoreActivity.this);
    try {
      object = new JSONObject();
      object.put("FarmId", farmid);
      object.put("FarmRoomId", tungid);
      object.put("MeasurementType", typeid);
      String url = appUtils.URLKINGHOO5 + "api/Device/GetDeviceNamesByMeasurementType";
      OkhttpUtil.okHttpPostJson(url, object.toString(), HistoryChartMoreActivity.this, new CallBackUtil.CallBackString() {
        @Override
        public void onFailure(Call call, Exception e) {
          MyLog.i("wang", "GetDeviceNamesByMeasurementType接口调用失败" + e.toString());
          Utils.MyToast(HistoryChartMoreActivity.this, getResources().getString(R.string.network_error));
          mydialog.dismiss();

        }

        @Override
        public void onResponse(String response) {
          mydialog.dismiss();
          MyLog.i("wang", "GetDeviceNamesByMeasurementType接口调用成功" + response);

          try {
            JSONObject object = new JSONObject(response);
            if (object.getString("Code").equals("1000")) {
              //判断数据中的数据，是否需要标亮
              String islast = "-1";
              for (int j = 0; j < indexlist.size(); j++) {
                HistoryChartEmpty empty1 = (HistoryChartEmpty) indexlist.get(j);
                if (TextUtils.equals(empty1.getMeasurementTypeId(), typeid)) {
                  islast = empty1.getDeviceId();
                  break;
                }
              }
              JSONArray objects = object.getJSONArray("Data");
              devicelist.clear();
              for (int i = 0; i < objects.length(); i++) {
                JSONObject obj = objects.getJSONObject(i);
                String id = obj.getString("DeviceId");
                String DeviceName = obj.getString("DeviceName");
                HistoryChartEmpty empty = new HistoryChartEmpty();
                if (islast.equals(id)) {
                  empty.setSelect("1");
                } else {
                  empty.setSelect("0");
                }
                empty.setId(id);
                empty.setName(DeviceName);
                devicelist.add(empty);
              }
              //为了之后的搜索设置的
              devicelist2.clear();
              devicelist2.addAll(devicelist);

              deviceadapter.notifyDataSetChanged();

            } else {
              Utils.MyToast(HistoryChartMoreActivity.this, getResources().getString(R.string.network_error));
            }
          } catch (Exception e) {

          }
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Deletes the given chart. On a success code it resets the chart and reloads the chart list,
   * which selects the first remaining chart.
   */
  public void getDelete(final String farmid, final String tungid, String id) {
    JSONObject paramsMap = null;
    final Dialog mydialog = MyProgress.getDialogs(HistoryChartMoreActivity.this);
    try {
      paramsMap = new JSONObject();
      paramsMap.put("FarmId", farmid);
      paramsMap.put("FarmRoomId", tungid);
      paramsMap.put("Id", id);
      MyLog.i("wang", "paramsMap:" + paramsMap);
      final String url = appUtils.URLKINGHOO5 + "api/DeviceData/DeleteMultipleIndexChart";
      OkhttpUtil.okHttpPostJson(url, paramsMap.toString(), HistoryChartMoreActivity.this, new CallBackUtil.CallBackString() {
        @Override
        public void onFailure(Call call, Exception e) {
          MyLog.i("wang", "DeleteMultipleIndexChart接口调用失败" + e.toString());
          Utils.MyToast(HistoryChartMoreActivity.this, getResources().getString(R.string.network_error));
          mydialog.dismiss();


        }

        @Override
        public void onResponse(String response) {
          mydialog.dismiss();
          MyLog.i("wang", "DeleteMultipleIndexChart接口调用成功" + response);
          try {
            JSONObject object = new JSONObject(response);
            if (object.getString("Code").equals("1000")) {
              // The chart is cleared before the list reload, so the deleted chart's lines vanish
              // even if no chart remains to load.
              setinitialization();
              getMultiple(farmerid, HistoryChartMoreActivity.this.tungid);
              Utils.MyToast(HistoryChartMoreActivity.this, getResources().getString(R.string.history_more_mode_delete));
            } else {
              Utils.MyToast(HistoryChartMoreActivity.this, getResources().getString(R.string.network_error));
            }
          } catch (Exception e) {

          }
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Loads the saved charts for this room into the top row. It hides the header, axes and type rows
   * when there are none, and otherwise selects the first chart and loads its details.
   */
  public void getMultiple(String farmid, String tungid) {
    JSONObject object = null;
    final Dialog mydialog = MyProgress.getDialogs(HistoryChartMoreActivity.this);
    try {
      object = new JSONObject();
      object.put("FarmId", farmid);
      object.put("FarmRoomId", tungid);
      String url = appUtils.URLKINGHOO5 + "api/DeviceData/GetMultipleIndexCharts";
      OkhttpUtil.okHttpPostJson(url, object.toString(), HistoryChartMoreActivity.this, new CallBackUtil.CallBackString() {
        @Override
        public void onFailure(Call call, Exception e) {
          MyLog.i("wang", "api/DeviceData/GetMultipleIndexCharts接口调用失败" + e.toString());
          Utils.MyToast(HistoryChartMoreActivity.this, getResources().getString(R.string.network_error));
          mydialog.dismiss();

        }

        @Override
        public void onResponse(String response) {
          mydialog.dismiss();
          MyLog.i("wang", "api/DeviceData/GetMultipleIndexCharts接口调用成功" + response);
          try {
            JSONObject object = new JSONObject(response);
            if (object.getString("Code").equals("1000")) {
              JSONArray objects = object.getJSONArray("Data");
              if (objects.length() == 0) {
                history_chart_topbutton.setVisibility(View.GONE);
                history_more_include1.setVisibility(View.GONE);
                history_more_yaxis.setVisibility(View.GONE);
                history_chart_colorname.setVisibility(View.GONE);
              } else {
                history_chart_topbutton.setVisibility(View.VISIBLE);
                history_more_include1.setVisibility(View.VISIBLE);
                history_more_yaxis.setVisibility(View.VISIBLE);
                history_chart_colorname.setVisibility(View.VISIBLE);

              }
              // Rebuilding the list always moves the selection to the first chart, even if another
              // chart was selected before the reload.
              multipleList.clear();
              for (int i = 0; i < objects.length(); i++) {
                JSONObject obj = objects.getJSONObject(i);
                String id = obj.getString("Id");
                String ChartName = obj.getString("ChartName");

                HistoryChartEmpty empty = new HistoryChartEmpty();
                if(i==0)
                {
                  empty.setSelect("1");
                  // Id is set before getDialogShow because that request's follow-up, getMessage,
                  // reads the field.
                  Id=id;
                  getDialogShow(farmerid, HistoryChartMoreActivity.this.tungid, id);
                }
                else
                {
                  empty.setSelect("0");

                }
                empty.setId(id);
                empty.setName(ChartName);
                multipleList.add(empty);

              }
              multipleAdapter.notifyDataSetChanged();

            } else {
              Utils.MyToast(HistoryChartMoreActivity.this, getResources().getString(R.string.network_error));
            }
          } catch (Exception e) {

          }
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * Loads one chart's definition: name, visible type rows and indexlist2. getMessage reads the Id
   * field rather than this parameter, so each of the three callers sets the field first or passes
   * it.
   */
  public void getDialogShow(String farmid, String tungid, String Id) {
    JSONObject object = null;
    final Dialog mydialog = MyProgress.getDialogs(HistoryChartMoreActivity.this);

    try {
      object = new JSONObject();
      object.put("FarmId", farmid);
      object.put("FarmRoomId", tungid);
      object.put("Id", Id);
      String url = appUtils.URLKINGHOO5 + "api/DeviceData/GetMultipleIndexChartById";
      OkhttpUtil.okHttpPostJson(url, object.toString(), HistoryChartMoreActivity.this, new CallBackUtil.CallBackString() {
        @Override
        public void onFailure(Call call, Exception e) {
          MyLog.i("wang", "GetMultipleIndexChartById接口调用失败" + e.toString());
          Utils.MyToast(HistoryChartMoreActivity.this, getResources().getString(R.string.network_error));
          mydialog.dismiss();

        }

        @Override
        public void onResponse(String response) {
          mydialog.dismiss();
          MyLog.i("wang", "GetMultipleIndexChartById接口调用成功" + response);
          try {
            JSONObject object = new JSONObject(response);
            if (object.getString("Code").equals("1000")) {

              //先清空图表并重新加载数据
              setinitialization();
              // The chart is reset and the series request starts before the details are parsed, so
              // the two updates can finish in either order.
              getMessage(history_chart_time.getText().toString().trim());

              JSONObject object1 = object.getJSONObject("Data");
              ChartName = object1.getString("ChartName");

              history_chart_type_name.setText(ChartName);//图表名称
              JSONArray objects1 = object1.getJSONArray("Details");
              //隐藏所有的type并重新加载
              history_chart_typename1.setVisibility(View.GONE);
              history_chart_typename2.setVisibility(View.GONE);
              history_chart_typename3.setVisibility(View.GONE);
              history_chart_typename4.setVisibility(View.GONE);
              history_chart_typename5.setVisibility(View.GONE);
              history_chart_typename6.setVisibility(View.GONE);
              history_chart_typename7.setVisibility(View.GONE);
              history_chart_typename8.setVisibility(View.GONE);

              indexlist2.clear();
              for (int j = 0; j < objects1.length(); j++) {
                JSONObject detail = objects1.getJSONObject(j);
                String id = detail.getString("Id");
                String MultipleIndexChart_Id = detail.getString("MultipleIndexChart_Id");
                String MeasurementTypeId = detail.getString("MeasurementTypeId");
                String DeviceId = detail.getString("DeviceId");
                String DeviceName = detail.getString("DeviceName");
                // Type ids map to rows in order, so 5 shows row 4, 6 row 5, 10 row 6, 13 row 7 and
                // 16 row 8. Any other id shows no row but is still kept in indexlist2.
                if (MeasurementTypeId.equals("1")) {
                  history_chart_typename1.setVisibility(View.VISIBLE);
                } else if (MeasurementTypeId.equals("2")) {
                  history_chart_typename2.setVisibility(View.VISIBLE);
                } else if (MeasurementTypeId.equals("3")) {
                  history_chart_typename3.setVisibility(View.VISIBLE);
                } else if (MeasurementTypeId.equals("5")) {
                  history_chart_typename4.setVisibility(View.VISIBLE);
                } else if (MeasurementTypeId.equals("6")) {
                  history_chart_typename5.setVisibility(View.VISIBLE);
                } else if (MeasurementTypeId.equals("10")) {
                  history_chart_typename6.setVisibility(View.VISIBLE);
                } else if (MeasurementTypeId.equals("13")) {
                  history_chart_typename7.setVisibility(View.VISIBLE);
                } else if (MeasurementTypeId.equals("16")) {
                  history_chart_typename8.setVisibility(View.VISIBLE);
                }
                HistoryChartEmpty empty = new HistoryChartEmpty();
                empty.setId(id);
                empty.setMultipleIndexChart_Id(MultipleIndexChart_Id);
                empty.setMeasurementTypeId(MeasurementTypeId);
                empty.setDeviceId(DeviceId);
                empty.setName(DeviceName);
                indexlist2.add(empty);
              }
              MyLog.i("wang","我运行了indexlist");
            } else {
              Utils.MyToast(HistoryChartMoreActivity.this, getResources().getString(R.string.network_error));
            }
          } catch (Exception e) {

          }

        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Posts a create or edit. After a create it reloads the whole list, which selects the first
   * chart. After an edit it renames the selected button to edt and reloads that chart's details
   * and series.
   */
  public void setMoreCreateChart(JSONObject jso, int number, String edt) {
    final Dialog mydialog = MyProgress.getDialogs(HistoryChartMoreActivity.this);
    try {
      OkhttpUtil.okHttpPostJson(appUtils.URLKINGHOO5 + "api/Device/AddOrEditMultipleIndexChart", jso.toString(), HistoryChartMoreActivity.this, new CallBackUtil.CallBackString() {
        @Override
        public void onFailure(Call call, Exception e) {
          MyLog.i("wang", "api/Device/AddOrEditMultipleIndexChart接口调用失败" + e.toString());
          Utils.MyToast(HistoryChartMoreActivity.this, getResources().getString(R.string.network_error));
          mydialog.dismiss();

        }

        @Override
        public void onResponse(String response) {
          mydialog.dismiss();
          MyLog.i("wang", "api/Device/AddOrEditMultipleIndexChart接口调用成功" + response);
          try {
            JSONObject object = new JSONObject(response);
            if (object.getString("Code").equals("1000")) {
              // number must be 0 or 1. Any other value still shows the success toast but refreshes
              // nothing.
              if (number == 0) {
                getMultiple(farmerid, tungid);
              } else if (number == 1) {
                for (int j = 0; j < multipleList.size(); j++) {
                  HistoryChartEmpty empty = (HistoryChartEmpty) multipleList.get(j);
                  if (empty.getSelect().equals("1")) {
                    empty.setName(edt);
                    break;
                  }
                }
                multipleAdapter.notifyDataSetChanged();
                getDialogShow(farmerid, tungid, Id);
              }
              Utils.MyToast(HistoryChartMoreActivity.this, getResources().getString(R.string.history_more_mode_create_ok));
            } else {
              Utils.MyToast(HistoryChartMoreActivity.this, getResources().getString(R.string.network_error));
            }
          } catch (Exception e) {
          }
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  /**
   * 选择时间日历
   *
   * @param context
   * @param select        1 选择日期和时间   其他 只选择日期
   * @param yearstartime  开始时间
   * @param yearendtime   结束时间
   * @param defaulttime   需要显示的时间（默认显示时间）
   * @param select_button 显示所选时间的控件
   */
  public void getdialogbirthday(final Activity context, final int select, String yearstartime, String yearendtime, String defaulttime, final TextView select_button) {
    View v = context.getWindow().peekDecorView();
    InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
    // Any soft keyboard is hidden first, since the picker opens over the current window.
    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    final Calendar startTime = Calendar.getInstance();
    final Calendar endTime = Calendar.getInstance();

    try {
      if (select == 1) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-M-d HH:mm");
        startTime.setTime(sdf1.parse(yearstartime));
        endTime.setTime(sdf1.parse(yearendtime));
      } else {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-M-d");
        startTime.setTime(sdf1.parse(yearstartime));
        endTime.setTime(sdf1.parse(yearendtime));
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }

    Calendar selectedDate = Calendar.getInstance();
    try {
      if (select == 1) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d HH:mm");
        selectedDate.setTime(sdf.parse(defaulttime));
      } else {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
        selectedDate.setTime(sdf.parse(defaulttime));
      }

    } catch (Exception e) {
    }
    if (select == 1) {
      TimePickerView.Builder builder = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View v) {
          String time = getTime(date, select);
          select_button.setText(time);
        }
      });

      TimePickerView pvTime = builder.setType(new boolean[]{true, true, true, true, true, false})//分别是显示年-月-日  时 分
          .setCancelText(context.getResources().getString(R.string.mydata_cancel))   //取消按钮文字
          .setSubmitText(context.getResources().getString(R.string.mydata_confirm)) //确认按钮文字
          .setDate(selectedDate)//注意：月份是从0到11
          .setRangDate(startTime, endTime) //这个控制显示开始的日期和结束的日期
          .isCenterLabel(false)//是否显示为居中样式
          .build();
      pvTime.show();
    } else {
      TimePickerView.Builder builder = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {
        @Override
        public void onTimeSelect(Date date, View v) {
          String time = getTime(date, select);
          select_button.setText(time);
          // Only the date-only picker reloads the chart, and only once a saved chart is loaded.
          // The reload resets the reference range and requests the series for the new date.
          if(!Id.equals("0"))
          {
            setinitialization();
            getMessage(history_chart_time.getText().toString().trim());
          }
        }
      });
      TimePickerView pvTime = builder.setType(new boolean[]{true, true, true, false, false, false})//分别是显示年-月-日
          .setCancelText(context.getResources().getString(R.string.mydata_cancel))   //取消按钮文字
          .setSubmitText(context.getResources().getString(R.string.mydata_confirm)) //确认按钮文字
          .setDate(selectedDate)//注意：月份是从0到11
          .setRangDate(startTime, endTime) //这个控制显示开始的日期和结束的日期
          .isCenterLabel(false)//是否显示为居中样式
          .build();
      pvTime.show();
    }
  }

  //按类型格式化日期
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
    // Removal mirrors the addActivity call in onCreate.
    ActivityCollector.removeActivity(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Re-applied on each resume, as in onCreate.
    Utils.setContextLanguage(this);
  }

  //历史数据多坐标按照默认坐标进行适配
  private float setScaleValue(float old_max, float old_min, float default_max, float default_min, float old_value_data) {
    //求出差值
    float old_middle_value = old_max - old_min;
    float default_middle_value = default_max - default_min;
    //计算比例
    float scalevalue = old_middle_value / default_middle_value;
    //算出历史曲线在默认规定值内的相对值
    float historychart_default_value = (old_value_data - old_min) / scalevalue;
    //算出历史曲线在默认规定值内的实际值
    return historychart_default_value + default_min;
  }

  /**
   * Draws each x label as stacked lines by splitting it at spaces, so a label with one space
   * becomes two lines.
   */
  private class CustomXAxisRenderer extends XAxisRenderer {
    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
      super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
      String line[] = formattedLabel.split(" ");
      // A fresh paint with fixed color and x15 size is used for the text, while the axis text size
      // set in setXAxis only sets the spacing between lines.
      Paint paint_origin = new Paint(Paint.ANTI_ALIAS_FLAG);
      paint_origin.setColor(getResources().getColor(R.color.myblack));
      paint_origin.setTextAlign(Paint.Align.LEFT);
      paint_origin.setTextSize((getResources().getDimensionPixelSize(R.dimen.x15)));//根据分辨率设置s是字体大小
      paint_origin.setTypeface(mXAxis.getTypeface());
      // The offset is negative, so subtracting it moves every line down by x5 below the axis
      // position.
      int offset = -getResources().getDimensionPixelSize(R.dimen.x5);
      for (int i = 0; i < line.length; i++) {
        // Each later line is placed one axis text height lower than the one before it.
        float vOffset = i * mAxisLabelPaint.getTextSize();
        LineFeed.drawXAxisValue(c, line[i], x, y + vOffset - offset, paint_origin, anchor, angleDegrees);
      }
    }
  }
}
