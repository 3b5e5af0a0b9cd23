/*
 * A chart marker that, for a highlighted x, shows the matching y value from several data series
 * plus the day and time labels for that x. The constructor copies the series list, keeps the label
 * lists, unit and MeasurementId, and finds the TextViews. refreshContent fills those views on
 * every redraw and then hands the entry to MarkerView. getOffset places the marker centered above
 * the point.
 */
package com.cytanex.user.farmerzai.util;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.cytanex.user.farmerzai.R;

import java.util.ArrayList;

public class MyMarkerView2 extends MarkerView {
	private TextView tvContent, tvContent2;
	/**
	 * Each element is expected to be an ArrayList of Entry, one per series. addAll copies only the
	 * outer list, so the series lists themselves are shared with the caller.
	 */
	private ArrayList mylist = new ArrayList();
	private LinearLayout custom_layout;
	private ArrayList daylist;
	private String unit;
	private ArrayList timelist;
	private String MeasurementId;
	private TextView inter_environment_actual_value,inter_environment_range_valueA,inter_environment_range_valueB,inter_environment_range_valueC,inter_environment_range_valueD,inter_environment_day,inter_environment_range_eui,inter_environment_range_time;

	public MyMarkerView2(Context context, int layoutResource, ArrayList list, ArrayList daylist, ArrayList timelist, String unit, String eui,String MeasurementId) {
		super(context, layoutResource);
		mylist.addAll(list);
		this.daylist=daylist;
		this.unit=unit;
		this.timelist=timelist;
		this.MeasurementId=MeasurementId;
		inter_environment_actual_value= (TextView) findViewById(R.id.inter_environment_actual_value);
		inter_environment_range_valueA= (TextView) findViewById(R.id.inter_environment_range_valueA);
		inter_environment_range_valueB= (TextView) findViewById(R.id.inter_environment_range_valueB);
		inter_environment_range_valueC= (TextView) findViewById(R.id.inter_environment_range_valueC);
		inter_environment_range_valueD= (TextView) findViewById(R.id.inter_environment_range_valueD);
		inter_environment_day= (TextView) findViewById(R.id.inter_environment_day);
		inter_environment_range_eui= (TextView) findViewById(R.id.inter_environment_range_eui);
		inter_environment_range_time= (TextView) findViewById(R.id.inter_environment_range_time);

		// The eui text is set once here and is never touched by refreshContent.
		inter_environment_range_eui.setText(eui);
	}

	// callbacks every time the MarkerView is redrawn, can be used to update the
	// content (user-interface)
	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		MyLog.i("wang", "我运行了这里:refreshcontent" + e);
		try {

			// The candle and non-candle branches differ only in which object supplies the
			// highlighted x.
			if (e instanceof CandleEntry) {
				CandleEntry ce = (CandleEntry) e;
				// Each series j is scanned for an entry whose x equals the highlighted x, and the
				// scan stops at the first match. Series 0, 1, 2, 3 and 5 fill the C, A, B, D and
				// actual views; series 4 and any beyond 5 match but are shown nowhere.
				for (int j = 0; j < mylist.size(); j++) {
					ArrayList mylist2 = (ArrayList) mylist.get(j);
					for (int k = 0; k < mylist2.size(); k++) {
						Entry entry = (Entry) mylist2.get(k);
						// The value is formatted for every scanned entry, before the x test. Ids
						// 1, 2, 13 and 16 pass 1 to Utils.getdecimal2, id 5 passes 2 and id 6
						// passes 3. Ids 3 and 10 take an int from Utils.getdecimal, and any other
						// id leaves value empty, so only the unit shows.
						String value = "";
						if (MeasurementId.equals("1")) {
							value = Utils.getdecimal2(entry.getY() + "", 1);
						} else if (MeasurementId.equals("2")) {
							value = Utils.getdecimal2(entry.getY() + "", 1);
						} else if (MeasurementId.equals("3")) {
							value = (int) Utils.getdecimal(entry.getY(), 0) + "";
						} else if (MeasurementId.equals("5")) {
							value = Utils.getdecimal2(entry.getY() + "", 2);
						} else if (MeasurementId.equals("6")) {
							value = Utils.getdecimal2(entry.getY() + "", 3);
						} else if (MeasurementId.equals("10")) {
							value = (int) Utils.getdecimal(entry.getY(), 0) + "";
						} else if (MeasurementId.equals("13")) {
							value = Utils.getdecimal2(entry.getY() + "", 1);
						} else if (MeasurementId.equals("16")) {
							value = Utils.getdecimal2(entry.getY() + "", 1);
						}
						if (entry.getX() == ce.getX()) {
							if (j == 0) {
								inter_environment_range_valueC.setText(value + unit);
							}else if (j==1){
								inter_environment_range_valueA.setText(value + unit);
							}else if (j==2){
								inter_environment_range_valueB.setText(value + unit);
							}else if (j==3){
								inter_environment_range_valueD.setText(value + unit);
							}else if (j==5){
								inter_environment_actual_value.setText(value + unit);
							}
							break;
						}else {
							// A view is cleared only when the last entry is reached without a
							// match. A series with no entries clears nothing, so its view keeps
							// the previous highlight's text.
							if (k==mylist2.size()-1){
								if (j == 0) {
									inter_environment_range_valueC.setText("");
								}else if (j==1){
									inter_environment_range_valueA.setText("");
								}else if (j==2){
									inter_environment_range_valueB.setText("");
								}else if (j==3){
									inter_environment_range_valueD.setText("");
								}else if (j==5){
									inter_environment_actual_value.setText("");
								}
							}
						}
					}
				}
				// x is used directly as an index into daylist and timelist, so it must be a
				// 0-based position in both lists. A fractional x is truncated, so 2.7 reads index
				// 2.
				String day= (String) daylist.get((int)ce.getX());
				String time= (String) timelist.get((int)ce.getX());
				inter_environment_day.setText(day);;
				inter_environment_range_time.setText(time);
			} else {
				for (int j = 0; j < mylist.size(); j++) {
					ArrayList mylist2 = (ArrayList) mylist.get(j);
					for (int k = 0; k < mylist2.size(); k++) {
						Entry entry = (Entry) mylist2.get(k);
						String value = "";
						if (MeasurementId.equals("1")) {
							value = Utils.getdecimal2(entry.getY() + "", 1);
						} else if (MeasurementId.equals("2")) {
							value = Utils.getdecimal2(entry.getY() + "", 1);
						} else if (MeasurementId.equals("3")) {
							value = (int) Utils.getdecimal(entry.getY(), 0) + "";
						} else if (MeasurementId.equals("5")) {
							value = Utils.getdecimal2(entry.getY() + "", 2);
						} else if (MeasurementId.equals("6")) {
							value = Utils.getdecimal2(entry.getY() + "", 3);
						} else if (MeasurementId.equals("10")) {
							value = (int) Utils.getdecimal(entry.getY(), 0) + "";
						} else if (MeasurementId.equals("13")) {
							value = Utils.getdecimal2(entry.getY() + "", 1);
						} else if (MeasurementId.equals("16")) {
							value = Utils.getdecimal2(entry.getY() + "", 1);
						}
						if (entry.getX() == e.getX()) {
							MyLog.i("wang", "我运行了mymarkerview:"+entry);
							if (j == 0) {
								inter_environment_range_valueC.setText(value + unit);
							}else if (j==1){
								inter_environment_range_valueA.setText(value + unit);
							}else if (j==2){
								inter_environment_range_valueB.setText(value + unit);
							}else if (j==3){
								inter_environment_range_valueD.setText(value + unit);
							}else if (j==5){
								inter_environment_actual_value.setText(value + unit);
							}
							break;
						}else {
							if (k==mylist2.size()-1){
								if (j == 0) {
									inter_environment_range_valueC.setText("");
								}else if (j==1){
									inter_environment_range_valueA.setText("");
								}else if (j==2){
									inter_environment_range_valueB.setText("");
								}else if (j==3){
									inter_environment_range_valueD.setText("");
								}else if (j==5){
									inter_environment_actual_value.setText("");
								}
							}
						}
					}
				}
				String day= (String) daylist.get((int)e.getX());
				String time= (String) timelist.get((int)e.getX());
				inter_environment_day.setText(day);;
				inter_environment_range_time.setText(time);
			}
		}catch (Exception ex){
			MyLog.i("wang", "我运行了myview2");

		}

		super.refreshContent(e, highlight);
	}

	@Override
	public MPPointF getOffset() {
		// With width 200 and height 80 the offset is (-100, -80), which centers the marker
		// horizontally and places it fully above the point.
		return new MPPointF(-(getWidth() / 2), -getHeight());
	}
}
