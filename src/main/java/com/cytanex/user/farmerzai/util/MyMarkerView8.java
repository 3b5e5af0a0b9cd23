/*
 * Tappable chart marker for grouped line data. For the highlighted x it shows values from series
 * whose device id is -101 to -104 in four fixed fields, and up to three other series as
 * "name:value unit" lines. It also shows a date and a day count taken from daylist and datelist. A
 * touch released within MAX_CLICK_DURATION opens GroupMoreValueActivity with the series list, the
 * x index, the measurement id, the day text and the four fixed values. refreshContent sets indexX
 * and times, which that tap reads.
 */
package com.cytanex.user.farmerzai.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.cytanex.user.farmerzai.GroupMoreValueActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ChartGroupLineEmpty;

import java.util.ArrayList;
import java.util.Calendar;

public class MyMarkerView8 extends MarkerView {
    /**
     * Set in draw to the top-left point where the marker was last drawn.
     */
    protected float drawingPosX;
    protected float drawingPosY;
    private TextView inter_environment_day0;
    private TextView inter_environment_range_valueA;
    private TextView inter_environment_range_valueB;
    private TextView inter_environment_range_valueC;
    private TextView inter_environment_range_valueD;
    private TextView inter_environment_day;
    private TextView inter_environment_actual1;
    private TextView inter_environment_actual2;
    private TextView inter_environment_actual3;
    /**
     * The constructor fills this with addAll, so adding to or removing from the caller's list
     * later does not change it; the series objects themselves are shared.
     */
    private ArrayList mylist = new ArrayList();
    private ArrayList daylist;
    private ArrayList datelist;
    /**
     * Full date text from datelist at the last refreshed x, used to build the day extra on a tap.
     */
    private String times;
    private Activity activity;
    private String MeasurementId;
    /**
     * Milliseconds between press and release below which a touch counts as a tap.
     */
    private static final int MAX_CLICK_DURATION = 500;
    private long startClickTime;
    /**
     * x of the last highlighted entry, sent with a tap.
     */
    private int indexX;
    private ArrayList namelist;

    /**
     * daylist and datelist are indexed by the entry's x. MeasurementId sets the decimal places
     * and is passed on when the marker is tapped.
     */
    public MyMarkerView8(Context context, int layoutResource,
                         ArrayList list, ArrayList daylist, ArrayList datelist, String MeasurementId, Activity activity) {
        super(context, layoutResource);

        mylist.addAll(list);
        this.daylist = daylist;
        this.datelist = datelist;
        this.activity = activity;
        this.MeasurementId = MeasurementId;

        inter_environment_day0 = (TextView) findViewById(R.id.inter_environment_day0);
        inter_environment_range_valueA = (TextView) findViewById(R.id.inter_environment_range_valueA);
        inter_environment_range_valueB = (TextView) findViewById(R.id.inter_environment_range_valueB);
        inter_environment_range_valueC = (TextView) findViewById(R.id.inter_environment_range_valueC);
        inter_environment_range_valueD = (TextView) findViewById(R.id.inter_environment_range_valueD);
        inter_environment_day = (TextView) findViewById(R.id.inter_environment_day);
        inter_environment_actual1 = (TextView) findViewById(R.id.inter_environment_actual1);
        inter_environment_actual2 = (TextView) findViewById(R.id.inter_environment_actual2);
        inter_environment_actual3 = (TextView) findViewById(R.id.inter_environment_actual3);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        MyLog.i("wang", "点击数字:" + getX() + "   " + getY());
        MyLog.i("wang", "我运行了这里:refreshcontent" + e + "   " + highlight);
        // Set before the try, so a tap after a failed refresh still sends this x.
        indexX = (int) e.getX();
        // Clearing the three lines lets the loop fill them in order: each other series that
        // matches takes the first line still empty, and a fourth such series finds no line and is
        // not shown.
        inter_environment_actual1.setText("");
        inter_environment_actual2.setText("");
        inter_environment_actual3.setText("");
        // Exceptions are caught and logged. Fields set before the failure keep their new text, and
        // the rest keep their old text.
        try {
            // For each series, the inner loop looks for an entry whose x equals the highlighted x
            // exactly. If none matches, the fixed field of a -101 to -104 series is cleared when
            // the scan reaches its last entry; an empty series leaves its field unchanged.
            for (int i = 0; i < mylist.size(); i++) {
                ChartGroupLineEmpty chartLineEmpty = (ChartGroupLineEmpty) mylist.get(i);
                String deviceName = chartLineEmpty.getDeviceId();
                ArrayList childlist = chartLineEmpty.getList();
                for (int j = 0; j < childlist.size(); j++) {
                    Entry entry = (Entry) childlist.get(j);
                    String valueText = "";
                    // decimal places depend on the measurement type
                    if (MeasurementId.equals("1")) {
                        // Ids 1, 2, 13 and 16 give one decimal, 5 gives two, 6 gives three, and 3
                        // and 10 give none. Any other id leaves valueText empty, so only the unit is
                        // shown.
                        valueText = Utils.getdecimal2(entry.getY() + "", 1);
                    } else if (MeasurementId.equals("2")) {
                        valueText = Utils.getdecimal2(entry.getY() + "", 1);
                    } else if (MeasurementId.equals("3")) {
                        // The cast to int makes the text print without a decimal point, so it
                        // reads 25 rather than 25.0.
                        valueText = (int) Utils.getdecimal(entry.getY(), 0) + "";
                    } else if (MeasurementId.equals("5")) {
                        valueText = Utils.getdecimal2(entry.getY() + "", 2);
                    } else if (MeasurementId.equals("6")) {
                        valueText = Utils.getdecimal2(entry.getY() + "", 3);
                    } else if (MeasurementId.equals("10")) {
                        valueText = (int) Utils.getdecimal(entry.getY(), 0) + "";
                    } else if (MeasurementId.equals("13")) {
                        valueText = Utils.getdecimal2(entry.getY() + "", 1);
                    } else if (MeasurementId.equals("16")) {
                        valueText = Utils.getdecimal2(entry.getY() + "", 1);
                    }
                    // Float equality is exact, so an entry at 3.0 matches only a highlight at 3.0.
                    if ((entry.getX()) != (e.getX())) {

                        if (j == childlist.size() - 1) {
                            if (deviceName.equals("-103")) {
                                inter_environment_range_valueC.setText("");
                            } else if (deviceName.equals("-101")) {
                                inter_environment_range_valueA.setText("");
                            } else if (deviceName.equals("-102")) {
                                inter_environment_range_valueB.setText("");
                            } else if (deviceName.equals("-104")) {
                                inter_environment_range_valueD.setText("");
                            }
                        }
                    } else {
                        MyLog.i("wang", "deviceid:" + deviceName);
                        if (deviceName.equals("-103")) {
                            inter_environment_range_valueC.setText(valueText + chartLineEmpty.getUnit());
                        } else if (deviceName.equals("-101")) {
                            inter_environment_range_valueA.setText(valueText + chartLineEmpty.getUnit());
                        } else if (deviceName.equals("-102")) {
                            inter_environment_range_valueB.setText(valueText + chartLineEmpty.getUnit());
                        } else if (deviceName.equals("-104")) {
                            inter_environment_range_valueD.setText(valueText + chartLineEmpty.getUnit());
                        } else {
                            if (inter_environment_actual1.getText().toString().trim().equals("")) {
                                inter_environment_actual1.setText(chartLineEmpty.getName() + ":" + valueText + chartLineEmpty.getUnit());
                            } else if (inter_environment_actual2.getText().toString().trim().equals("")) {
                                inter_environment_actual2.setText(chartLineEmpty.getName() + ":" + valueText + chartLineEmpty.getUnit());
                            } else if (inter_environment_actual3.getText().toString().trim().equals("")) {
                                inter_environment_actual3.setText(chartLineEmpty.getName() + ":" + valueText + chartLineEmpty.getUnit());
                            }
                        }
                        // Only the first entry at this x in a series is used; the scan of that
                        // series ends here.
                        break;
                    }
                }
            }
            MyLog.i("wang", "daylist:" + daylist.size() + "   " + e.getX());
            // daylist and datelist must have an element at x. If this throws, the values above
            // are already set, but the date lines and times keep their previous content.
            String str = (String) daylist.get((int) e.getX());
            MyLog.i("wang", "str:" + str);
            // A day entry of "-100" is handled like an empty one, so only the date is shown.
            if (str.equals("-100")) {
                str = "";
            }
            String daytime = (String) datelist.get((int) e.getX());
            if (str.equals("")) {
                // substring(5) drops the first five characters of the date; text shorter than that
                // throws into the catch. With a day count present, a full-width colon follows the
                // date and the day line shows the count plus chick_day.
                inter_environment_day0.setText(daytime.substring(5));
                inter_environment_day.setText("");
            } else {
                inter_environment_day0.setText(daytime.substring(5) + "：");
                inter_environment_day.setText(str + getResources().getString(R.string.chick_day));
            }
            // Stored only after both lists were read successfully, so a tap uses the last date
            // that refreshed fully.
            times = daytime;
        }catch (Exception ex){
            MyLog.i("wang","我运行了myview2");
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Press time is recorded here; the release is timed against it.
                startClickTime = Calendar.getInstance().getTimeInMillis();
                break;

            case MotionEvent.ACTION_UP:
                long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
                // Only a release within 500 ms of the press opens the detail screen; longer
                // presses are passed through to the base class only.
                if (clickDuration < MAX_CLICK_DURATION) {
                    //click event has occurred
                    MyLog.i("wang", "我运行了点击这里aaa");
                    Intent intent = new Intent();
                    intent.setClass(activity, GroupMoreValueActivity.class);
                    // The whole series list and indexX let the next screen read every series at
                    // the same x.
                    intent.putExtra("mylist", mylist);
                    intent.putExtra("indexX", indexX);
                    String day = "";
                    // The day extra is times plus a space, followed by the day line when it is not
                    // blank. For example, with times T and a day line "12" plus chick_day, it
                    // becomes "T 12" plus chick_day.
                    if (inter_environment_day.getText().toString().trim().equals("")) {
                        day = times + " ";
                    } else {
                        day = times + " " + inter_environment_day.getText().toString().trim();
                    }
                    intent.putExtra("MeasurementId", MeasurementId);
                    intent.putExtra("day", day);

                    // The four values are the trimmed texts of the fixed fields as set by the last
                    // refresh, so an empty field sends an empty string.
                    intent.putExtra("value1", inter_environment_range_valueA.getText().toString().trim());
                    intent.putExtra("value2", inter_environment_range_valueB.getText().toString().trim());
                    intent.putExtra("value3", inter_environment_range_valueC.getText().toString().trim());
                    intent.putExtra("value4", inter_environment_range_valueD.getText().toString().trim());
                    activity.startActivity(intent);

                }
                break;
        }

        // The base class's result is returned for every action, taps included.
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        super.draw(canvas, posX, posY);

        // This is the same offset super.draw applied, with getOffset shifted so the marker stays
        // inside the chart, so adding it to the point gives the marker's top-left corner.
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);

        // Remember where the marker was drawn.
        drawingPosX = posX + offset.x;
        drawingPosY = posY + offset.y;
    }
}
