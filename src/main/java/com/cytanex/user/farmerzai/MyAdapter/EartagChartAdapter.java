/*
 * Binds each chart row to a legend of tappable labels in a FlowLayout and an MPAndroidChart line
 * chart, both built from the same item's line list. convert fills the legend through mydevice and
 * then draws the chart through mylines, one label and one data set per entry of that list. Tapping
 * a label calls the ActivityInput given to setOnmyinput with the series found at the label's tag
 * index, the row's adapter position and that tag. setOnmyinput has to be called before any label
 * can be tapped, because onClick calls myinput directly.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.cytanex.user.farmerzai.MyView.FlowLayout;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.EartagChart2Empty;
import com.cytanex.user.farmerzai.empty.EartagChartEmpty;
import com.cytanex.user.farmerzai.util.MyLog;

import java.util.ArrayList;
import java.util.List;

public class EartagChartAdapter extends BaseQuickAdapter<EartagChartEmpty, BaseViewHolder> {

    /**
     * Callback for legend taps; it stays null until setOnmyinput is called.
     */
    private ActivityInput myinput;
    private Activity activity;

    public EartagChartAdapter(int layoutResId, List<EartagChartEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, EartagChartEmpty item) {
        // Marks this holder as not recyclable, so RecyclerView does not reuse it for another item,
        // and the chart and legend built below stay with this row.
        helper.setIsRecyclable(false);
        FlowLayout mFlowLayout = helper.getView(R.id.eartagBoxLayout);
        // The position is read once at bind time and captured by each label's click listener, so
        // the callback later reports this value.
        int position = helper.getAdapterPosition();
        // The raw cast requires getLinelist to return an ArrayList instance; any other List type
        // would throw ClassCastException here.
        mydevice(mFlowLayout, (ArrayList) item.getLinelist(), position);
        LineChart mLineChart = helper.getView(R.id.listeargatchart_line);
        mylines(mLineChart, item);
    }

    /**
     * Sets up the axes first, then adds one LineDataSet per entry of the item's line list, all in
     * the same order as the legend that mydevice builds.
     */
    private void mylines(LineChart chart, EartagChartEmpty item) {
        MyLog.i("wang","item.getLinelist:"+item.getLinelist().size());
       //隐藏边框
        chart.setDrawBorders(false);
//禁止触摸
        chart.setTouchEnabled(false);

        chart.setScaleYEnabled(false);
        chart.setScaleXEnabled(true);

        MyLog.i("wang", "折线图2");
//设置描述
        Description description = new Description();
        // With empty text, no description is drawn, so the colour and size set next have nothing
        // to show.
        description.setText("");
        description.setTextColor(Color.RED);
        description.setTextSize(20);
        chart.setDescription(description);
        //X轴
        MyLog.i("wang", "折线图3a" + item.getXdatalist().size());
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The range is padded by half a unit on each side so the first and last points do not sit
        // on the chart edge; with 7 labels the axis runs from -0.5 to 6.5 and asks for 6 labels.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setTextSize(8);
        xAxis.setAxisMaximum(item.getXdatalist().size() - 1 + 0.5f);
        xAxis.setLabelCount(item.getXdatalist().size() - 1);


        MyLog.i("wang", "折线图4");
        xAxis.setGridColor(activity.getResources().getColor(R.color.mywhite));
        chart.getXAxis().setLabelRotationAngle(0);
        // 只显示第一个和最后一个X轴标签，去掉前5个字符
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Returns a label only when value equals exactly 0 or the last index, so every
                // other tick, including fractional ones, stays blank. With 7 labels, value 6.0
                // gives the text at index 6 minus its first five characters. Each of these two
                // strings needs at least five characters, or substring throws.
                String s = "";
                for (int i = 0; i < item.getXdatalist().size(); i++) {
                    if (value == i) {
                        if (i == 0) {
                            s = item.getXdatalist().get(i).substring(5, item.getXdatalist().get(i).length());
                        } else if (i == item.getXdatalist().size() - 1) {
                            s = item.getXdatalist().get(i).substring(5, item.getXdatalist().get(i).length());
                        }
                    }
                }
                return s;
            }
        });
        //Y轴
        MyLog.i("wang", "折线图5");
        YAxis rightAxis = chart.getAxisRight();
        // Only the left axis is drawn; the right one is turned off.
        rightAxis.setEnabled(false);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);

        YAxis leftAxis = chart.getAxisLeft();
        // The Y range is fixed at 35.1 to 43.9 whatever the data holds, so points outside it fall
        // outside the plotted area.
        leftAxis.setAxisMinimum(35.1f);
        leftAxis.setAxisMaximum(43.9f);
        leftAxis.setLabelCount(8);
        leftAxis.setZeroLineWidth(activity.getResources().getDimensionPixelSize(R.dimen.x100));
        leftAxis.setGridColor(activity.getResources().getColor(R.color.mygray));
        rightAxis.setAxisLineColor(Color.RED);

        MyLog.i("wang", "折线图6");
        for (int i = 0; i < item.getLinelist().size(); i++) {
            EartagChart2Empty empty = item.getLinelist().get(i);
            ArrayList<Entry> value = empty.getList2();
            // The first series replaces the chart's data with a new LineData and each later series
            // is added into it, so at least one entry must exist before addDataSet is reached. If
            // the list is empty, no data is set here.
            if (i == 0) {
                LineDataSet set1 = new LineDataSet(value, "");
                set1.setFormSize(0f);
                // A visibility of 1 shows the series and any other value hides it; its legend
                // label is still built by mydevice either way.
                if (empty.getMyvisibility() == 1)
                    set1.setVisible(true);
                else set1.setVisible(false);
                set1.setCircleColor(empty.getColor2());
                set1.setColor(empty.getColor2());
                set1.setDrawValues(false);
                chart.setData(new LineData(set1));
            } else {
                LineDataSet set1 = new LineDataSet(value, "");
                set1.setFormSize(0f);
                if (empty.getMyvisibility() == 1)
                    set1.setVisible(true);
                else set1.setVisible(false);
                set1.setCircleColor(empty.getColor2());
                set1.setColor(empty.getColor2());
                set1.setDrawValues(false);
                chart.getData().addDataSet(set1);
                chart.invalidate();
            }

        }
    }

    /**
     * Clears the layout and inflates one label per series, showing its name next to a dot in the
     * series colour.
     */
    private void mydevice(FlowLayout mflowlayout, final ArrayList eartagchattwolist, final int position) {
        mflowlayout.removeAllViews();
        int eartagchattwolistsize = eartagchattwolist.size();
        for (int j = 0; j < eartagchattwolistsize; j++) {
            final EartagChart2Empty empty = (EartagChart2Empty) eartagchattwolist.get(j);
            LinearLayout view = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.eartag_flowlayout, null);
            LinearLayout dot = (LinearLayout) view.findViewById(R.id.eartagflow_color);
            TextView text = (TextView) view.findViewById(R.id.eartagflow_text);
            text.setText(empty.getName());
            // onClick reads this tag back as an int index into the same list, so getPosition must
            // return an Integer that is a valid index there.
            text.setTag(empty.getPosition());
            dot.setBackgroundColor(empty.getColor2());
            mflowlayout.addView(view);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EartagChart2Empty empty2 = (EartagChart2Empty) eartagchattwolist.get((int) v.getTag());
                    myinput.onInput(empty2, position, (int) v.getTag());
                }
            });
        }
    }

    public void setOnmyinput(ActivityInput myinput) {
        this.myinput = myinput;
    }

    /**
     * onInput receives the tapped series, the row's adapter position and the tag index of the
     * label.
     */
    public interface ActivityInput {
        void onInput(EartagChart2Empty empty, int position, int value);
    }
}
