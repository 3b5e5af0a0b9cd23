/*
 * Chart marker that shows the x-axis label and one or two value ranges built from several line
 * series at the highlighted x. linelist holds one list of Entry per series, each indexed by x.
 * With exactly three series it shows one range formed from series 2 and 1. Otherwise it shows the
 * second row and builds ranges from series 1 to 4. Each value drops a zero fraction before being
 * joined with "~" and the unit.
 */
package com.cytanex.user.farmerzai.util;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.cytanex.user.farmerzai.R;

import java.util.ArrayList;

public class MyMarkerView7 extends MarkerView {
    private TextView custom9_time, inter_environment_range_valueA, inter_environment_range_valueB;
    private ArrayList linelist;
    private ArrayList xlist;
    private String myunit;
    private LinearLayout inter_environment_range_valueB_lin;

    public MyMarkerView7(Context context, int layoutResource, ArrayList linelist, ArrayList xlist, String myunit) {
        super(context, layoutResource);
        this.linelist = linelist;
        this.xlist = xlist;
        this.myunit = myunit;
        custom9_time = (TextView) findViewById(R.id.inter_environment_day);
        inter_environment_range_valueA = (TextView) findViewById(R.id.inter_environment_range_valueA);
        inter_environment_range_valueB = (TextView) findViewById(R.id.inter_environment_range_valueB);
        inter_environment_range_valueB_lin = (LinearLayout) findViewById(R.id.inter_environment_range_valueB_lin);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // Any exception ends the refresh quietly. Views set before it keep their new text, and the
        // rest, including the label set last, keep their old text.
        try {
            if (e instanceof CandleEntry) {
                CandleEntry ce = (CandleEntry) e;
            } else {
                String value = (String) xlist.get((int) e.getX());
                // Series 0 is read but takes no part in the text. Example: series 1 y 30.0 gives
                // "30" and series 2 y 18.5 gives "18.5", so with unit "%" the text is "18.5~30%".
                if (linelist.size() == 3) {
                    MyLog.i("wang", "我运行了为3");
                    String str1 = "";
                    for (int i = 0; i < linelist.size(); i++) {
                        ArrayList arrayList = (ArrayList) linelist.get(i);
                        // Each series must have an entry at the same x index as the highlight, or
                        // get throws.
                        Entry entry = (Entry) arrayList.get((int) e.getX());
                        String str2 = "";

                        // Float text such as "25.0" splits into "25" and "0", and the zero
                        // fraction reduces it to "25"; "25.5" stays whole. Text with no dot, such
                        // as "NaN", or a fraction such as "0E-5" throws here, and the catch stops
                        // the refresh.
                        if (Integer.parseInt((entry.getY() + "").split("\\.")[1]) == 0) {
                            str2 = ((entry.getY() + "").split("\\.")[0]);

                        } else {
                            str2 = entry.getY() + "";

                        }
                        if (i == 1) {
                            str1 = str2;
                        }
                        if (i == 2) {
                            str2 = str2 + "~" + str1 + myunit;
                            str1 = str2;
                        }
                    }
                    inter_environment_range_valueA.setText(str1);
                    inter_environment_range_valueB_lin.setVisibility(View.GONE);
                } else {
                    inter_environment_range_valueB_lin.setVisibility(View.VISIBLE);
                    String str1 = "";
                    String str2 = "";
                    String str3 = "";
                    // Each series index builds one piece in order. Series 1 is held, series 2
                    // forms the range "s2~s1", series 3 forms "s3~s2", and series 4 forms "s4~s3".
                    // The result shows "s3~s2" on the first row and "s4~s3，s2~s1" on the second.
                    for (int i = 0; i < linelist.size(); i++) {
                        ArrayList arrayList = (ArrayList) linelist.get(i);
                        Entry entry = (Entry) arrayList.get((int) e.getX());
                        String str4 = "";

                        if (Integer.parseInt((entry.getY() + "").split("\\.")[1]) == 0) {
                            str4 = ((entry.getY() + "").split("\\.")[0]);

                        } else {
                            str4 = entry.getY() + "";
                        }
                        // At series 2, str2 still holds the series 1 value, so the range is formed
                        // before str1 is overwritten.
                        if (i == 2) {
                            inter_environment_range_valueA.setText(entry.getY() + myunit);
                            str2 = str4 + "~" + str2 + myunit;
                            str1 = str4;
                        }
                        if (i == 3) {
                            inter_environment_range_valueB.setText(entry.getY() + myunit);
                            str1 = str4 + "~" + str1 + myunit;
                            str3 = str4;
                        }
                        if (i == 1) {
                            str2 = str4;
                        }
                        if (i == 4) {
                            str3 = str4 + "~" + str3 + myunit;
                        }
                    }
                    inter_environment_range_valueA.setText(str1);
                    // If only four series exist, str3 is the bare series 3 value without "~" or
                    // unit.
                    inter_environment_range_valueB.setText(str3 + "，" + str2);

                }
                // The label is set last, so it changes only when all range texts above were built.
                custom9_time.setText(value);
            }
        }catch (Exception ex){

        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // The bottom centre of the marker sits on the highlighted point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
