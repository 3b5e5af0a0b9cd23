/*
 * Chart marker for day-based data: on highlight it finds the Fragment3WeekEmpty record whose day
 * equals the x-axis label and shows the day, two time texts, and the max and min values. The type
 * given to the constructor picks which pair of string resources prefixes those two values. The
 * constructor binds the views and sets the date label by language; refreshContent fills the views
 * on each redraw before the base class measures the marker.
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
import com.cytanex.user.farmerzai.empty.Fragment3WeekEmpty;

import java.util.ArrayList;

public class MyMarkerView4 extends MarkerView {
    private TextView marker4_text1;
    private TextView marker4_text1name;
    private TextView marker4_text3;
    private TextView marker4_text4;
    private TextView marker4_text3name;
    private TextView marker4_text4name;
    private int type;
    private ArrayList detailslist;
    private ArrayList xlist;
    /**
     * xlist is indexed by the entry's x, and detailslist must hold only Fragment3WeekEmpty
     * objects, or the cast in refreshContent throws.
     */
    public MyMarkerView4(Context context, int layoutResource,ArrayList detailslist,ArrayList xlist,int type) {
        super(context, layoutResource);
        this.detailslist=detailslist;
        this.xlist=xlist;
        this.type=type;
        marker4_text1 = (TextView) findViewById(R.id.marker4_text1);
        marker4_text3 = (TextView) findViewById(R.id.marker4_text3);
        marker4_text4 = (TextView) findViewById(R.id.marker4_text4);
        marker4_text3name= (TextView) findViewById(R.id.marker4_text3name);
        marker4_text4name= (TextView) findViewById(R.id.marker4_text4name);
        marker4_text1name= (TextView) findViewById(R.id.marker4_text1name);
        if(MyTabbar.getLanguage(context).equals("en-US")){
            marker4_text1name.setText("date:");
        }else{
            marker4_text1name.setText("日       期:");
        }
    }
    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
        } else {
            // x is cast to int, so a fractional x such as 2.7 reads label 2.
            String value = (String) xlist.get((int) e.getX());
            // Every record is checked. If several share the day, the last one's text stays; if
            // none does, the views keep their earlier text.
            for(int i=0;i<detailslist.size();i++){
                Fragment3WeekEmpty fragment3WeekEmpty = (Fragment3WeekEmpty) detailslist.get(i);
                if(fragment3WeekEmpty.getDay().equals(value)){
                    marker4_text1.setText(fragment3WeekEmpty.getDay());
                    marker4_text3.setText(fragment3WeekEmpty.getTime1());
                    marker4_text4.setText(fragment3WeekEmpty.getTime2());
                    // type 1 prefixes the values with fragment3_marker1 and fragment3_marker2. Any
                    // other type, including 0, uses fragment3_marker3 and fragment3_marker4.
                    if(type==1){
                        marker4_text3name.setText(getResources().getString(R.string.fragment3_marker1)+fragment3WeekEmpty.getMaxvalue());
                        marker4_text4name.setText(getResources().getString(R.string.fragment3_marker2)+fragment3WeekEmpty.getMinmalue());
                    }else{
                        marker4_text3name.setText(getResources().getString(R.string.fragment3_marker3)+fragment3WeekEmpty.getMaxvalue());
                        marker4_text4name.setText(getResources().getString(R.string.fragment3_marker4)+fragment3WeekEmpty.getMinmalue());
                    }
                }
            }
        }
        // The base call measures and lays out the marker after its texts change, so its size fits
        // the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // The marker is centred horizontally on the point and drawn entirely above it.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
