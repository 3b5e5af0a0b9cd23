/*
 * Chart marker that lists up to five series values at the highlighted x. Each UsuallyEmpty in
 * chartDialogList supplies a label, a suffix and its own value list. refreshContent hides all five
 * lines, then, for the series at positions 0 to 4, shows "label: value suffix" on the line of the
 * same position when that series has a value. Series past the fifth are read but never shown.
 */
package com.cytanex.user.farmerzai.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;

import java.util.ArrayList;

public class MyMarkerView6 extends MarkerView {
    private TextView marker5_text1, marker5_text2, marker5_text3, marker5_text4, marker5_text5;
    private ArrayList chartDialogList;

    public MyMarkerView6(Context context, int layoutResource, ArrayList chartDialogList) {
        super(context, layoutResource);
        marker5_text1 = (TextView) findViewById(R.id.marker5_text1);
        marker5_text2 = (TextView) findViewById(R.id.marker5_text2);
        marker5_text3 = (TextView) findViewById(R.id.marker5_text3);
        marker5_text4 = (TextView) findViewById(R.id.marker5_text4);
        marker5_text5 = (TextView) findViewById(R.id.marker5_text5);
        // Only the reference is stored, so later changes to the caller's list appear at the next
        // refresh.
        this.chartDialogList = chartDialogList;
        MyLog.i("wang","我运行了点击这里");
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        try {
            if (e instanceof CandleEntry) {
                CandleEntry ce = (CandleEntry) e;
            } else {
                // Hiding every line first keeps lines from an earlier highlight from showing when
                // a series has no value at this x.
                marker5_text1.setVisibility(View.GONE);
                marker5_text2.setVisibility(View.GONE);
                marker5_text3.setVisibility(View.GONE);
                marker5_text4.setVisibility(View.GONE);
                marker5_text5.setVisibility(View.GONE);
                for (int i = 0; i < chartDialogList.size(); i++) {
                    UsuallyEmpty usuallyEmpty = (UsuallyEmpty) chartDialogList.get(i);
                    String usually1 = usuallyEmpty.getUsually1();
                    String usually2 = usuallyEmpty.getUsually2();
                    // Each series has its own value list indexed by x. A list too short has no
                    // value here, so its line stays hidden and later series are still shown.
                    if ((int) e.getX() >= usuallyEmpty.getMylist().size()) {
                        continue;
                    }
                    // Values must be strings; any other type throws, and the catch below ends the
                    // loop with the lines set so far.
                    String dataValue = (String) usuallyEmpty.getMylist().get((int) e.getX());
                    MyLog.i("wang", "chartDialogList:" + chartDialogList.size() + "  " + usually1 + "   " + usually2 + "   " + dataValue);
                    // After trimming, "-100" or "-100.0" counts as no value, just like an empty
                    // string, so that series' line stays hidden.
                    if (dataValue.trim().equals("-100") || dataValue.trim().equals("-100.0")) {
                        dataValue = "";
                    }
                    if (!dataValue.equals("")) {
                        // The line follows the series position, not the count of lines shown. If
                        // series 0 has no value, series 1 still fills the second line and the
                        // first stays hidden.
                        if (i == 0) {
                            marker5_text1.setVisibility(View.VISIBLE);
                            marker5_text1.setText(usually1 + ": " + dataValue + usually2);
                        } else if (i == 1) {
                            marker5_text2.setVisibility(View.VISIBLE);
                            marker5_text2.setText(usually1 + ": " + dataValue + usually2);
                        } else if (i == 2) {
                            marker5_text3.setVisibility(View.VISIBLE);
                            marker5_text3.setText(usually1 + ": " + dataValue + usually2);
                        } else if (i == 3) {
                            marker5_text4.setVisibility(View.VISIBLE);
                            marker5_text4.setText(usually1 + ": " + dataValue + usually2);
                        } else if (i == 4) {
                            marker5_text5.setVisibility(View.VISIBLE);
                            marker5_text5.setText(usually1 + ": " + dataValue + usually2);
                        }
                    }
                }
            }
        }catch (Exception ex){

        }
        // Runs even after an exception, so the marker is still measured with whatever lines were
        // set.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
