/*
 * Chart marker that, when a point is highlighted, looks up the Fragment2WeekEmpty record whose
 * time text equals the x-axis label there. It shows that record's date, its target value, and its
 * maximum and minimum values, each with its device name and time. The constructor binds the five
 * text views and sets an English or Chinese date label from MyTabbar.getLanguage. refreshContent
 * fills the views each time the chart redraws the marker, and getOffset places the marker above
 * the point.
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
import com.cytanex.user.farmerzai.empty.Fragment2WeekEmpty;

import java.util.ArrayList;

public class MyMarkerView3 extends MarkerView {
    private TextView marker3_text1;
    private TextView marker3_text1name;
    private TextView marker3_text2;
    private TextView marker3_text3;
    private TextView marker3_text4;
    private ArrayList detailslist;
    private ArrayList xlist;
    /**
     * detailslist is read as Fragment2WeekEmpty records and xlist as label strings. The entry's x
     * indexes xlist, so xlist needs an element for every x the chart can highlight.
     */
    public MyMarkerView3(Context context, int layoutResource,ArrayList detailslist,ArrayList xlist) {
        super(context, layoutResource);
        this.detailslist=detailslist;
        this.xlist=xlist;
        marker3_text1 = (TextView) findViewById(R.id.marker3_text1);
        marker3_text2 = (TextView) findViewById(R.id.marker3_text2);
        marker3_text3 = (TextView) findViewById(R.id.marker3_text3);
        marker3_text4 = (TextView) findViewById(R.id.marker3_text4);
        marker3_text1name= (TextView) findViewById(R.id.marker3_text1name);
        if(MyTabbar.getLanguage(context).equals("en-US")){
            marker3_text1name.setText("date:");
        }else{
            marker3_text1name.setText("日       期:");
        }
    }
    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
        } else {
           String value="";
            // x is truncated to int, so x 3.0 reads xlist element 3; a non-string element fails
            // the cast.
            value = (String) xlist.get((int) e.getX());
            // The loop does not stop at a match, so with duplicate times the last matching
            // record's text remains. With no match, the views keep the text of the previous
            // highlight.
            for(int i=0;i<detailslist.size();i++){
                Fragment2WeekEmpty fragment2WeekEmpty = (Fragment2WeekEmpty) detailslist.get(i);
                if(fragment2WeekEmpty.getTime().equals(value)){
                    marker3_text1.setText(fragment2WeekEmpty.getTime());
                    // A target stored as the text "null" or as empty gives a blank line rather
                    // than the unit alone.
                    if(fragment2WeekEmpty.getTargetValue().equals("null")||fragment2WeekEmpty.getTargetValue().equals("")){
                        marker3_text2.setText("");
                    }else{
                        marker3_text2.setText(fragment2WeekEmpty.getTargetValue()+fragment2WeekEmpty.getUnit());
                    }
                    marker3_text3.setText(fragment2WeekEmpty.getValueMax()+fragment2WeekEmpty.getUnit()+" ("+fragment2WeekEmpty.getMaxDeviceName()+","+fragment2WeekEmpty.getMaxValueTimeString()+")");
                    marker3_text4.setText(fragment2WeekEmpty.getValueMin()+fragment2WeekEmpty.getUnit()+" ("+fragment2WeekEmpty.getMinDeviceName()+","+fragment2WeekEmpty.getMinValueTimeString()+")");
                }
            }

        }

        // MarkerView.refreshContent measures and lays out the view, so it runs after the texts are
        // set and sizes the marker to the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Half the width to the left and the full height up puts the marker's bottom centre on the
        // highlighted point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
