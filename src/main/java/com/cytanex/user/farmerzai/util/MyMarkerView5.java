/*
 * Chart marker that shows a name with maximum, average and minimum values. xlist supplies the
 * label at each x index. refreshContent finds the MainNewHealthEmpty in healthlist whose
 * getTungname equals that label and copies its three values into the text views. getOffset then
 * centres the marker above the point.
 */
package com.cytanex.user.farmerzai.util;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.MainNewHealthEmpty;

import java.util.ArrayList;

public class MyMarkerView5 extends MarkerView {
    private TextView marker5_tung, marker5_max, marker5_ave, marker5_min;
    private ArrayList healthlist;
    private ArrayList xlist;

    public MyMarkerView5(Context context, int layoutResource, ArrayList healthlist, ArrayList xlist) {
        super(context, layoutResource);
        marker5_tung = (TextView) findViewById(R.id.marker5_tung);
        marker5_max = (TextView) findViewById(R.id.marker5_max);
        marker5_ave = (TextView) findViewById(R.id.marker5_ave);
        marker5_min = (TextView) findViewById(R.id.marker5_min);
        this.xlist=xlist;
        this.healthlist=healthlist;
    }
    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
        } else {

            // The truncated x selects the label, e.g. x 1.0 reads xlist element 1. An x past the
            // end of xlist throws, since nothing here catches it.
            String value = (String) xlist.get((int) e.getX());
            // No match leaves the four views with their previous text; duplicate names leave the
            // last match shown.
            for(int i=0;i<healthlist.size();i++){
                MainNewHealthEmpty mainNewHealthEmpty = (MainNewHealthEmpty) healthlist.get(i);
                if(mainNewHealthEmpty.getTungname().equals(value)){
                    marker5_tung.setText(mainNewHealthEmpty.getTungname());
                    marker5_max.setText(mainNewHealthEmpty.getMaxvalue());
                    marker5_ave.setText(mainNewHealthEmpty.getAvevalue());
                    marker5_min.setText(mainNewHealthEmpty.getMinvalue());
                }
            }
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // The offset puts the marker's bottom centre on the highlighted point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
