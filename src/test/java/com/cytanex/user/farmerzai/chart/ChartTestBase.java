package com.cytanex.user.farmerzai.chart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.cytanex.user.farmerzai.CloudTestBase;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the chart part's tests: list rows, pickers, drop-down popups and chart data read back. */
public abstract class ChartTestBase extends CloudTestBase {

    /** Row pos of a list, laid out on a tall canvas so every row is bound. */
    protected static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        if (h == null) {
            // rows taller than the canvas: bring the one asked for into view
            rv.scrollToPosition(pos);
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 20000);
            h = rv.findViewHolderForAdapterPosition(pos);
        }
        return h == null ? null : h.itemView;
    }

    protected static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Clicks a view of row pos and waits for the calls it starts. */
    protected static void clickIn(RecyclerView rv, int pos, int id) {
        View r = row(rv, pos);
        (id == 0 ? r : r.findViewById(id)).performClick();
        settle();
    }

    /** Sets a wheel (tag year, month, day, hour, minute) of the open time picker. */
    protected static void wheel(String tag, int value) {
        NumberPicker p = (NumberPicker) dialog().getWindow().getDecorView().findViewWithTag(tag);
        p.setValue(value);
    }

    /** Presses the open time picker's submit button (the last button of its bar). */
    protected static void submitPicker() {
        List<Button> buttons = new ArrayList<>();
        buttons(dialog().getWindow().getDecorView(), buttons);
        buttons.get(buttons.size() - 1).performClick();
        settle();
    }

    private static void buttons(View v, List<Button> out) {
        if (v instanceof Button) {
            out.add((Button) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                buttons(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Chooses item pos of the drop-down list that was shown last. */
    protected static void choose(int pos) {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rv = find(w.getContentView(), RecyclerView.class);
        row(rv, pos).performClick();
        settle();
    }

    protected static <V extends View> V find(View v, Class<V> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V f = find(((ViewGroup) v).getChildAt(i), cls);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The y values of data set i of a chart, as "x:y" strings. */
    protected static List<String> points(Chart<?> chart, int set) {
        IDataSet<?> s = chart.getData().getDataSets().get(set);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < s.getEntryCount(); i++) {
            Entry e = s.getEntryForIndex(i);
            out.add(fmt(e.getX()) + ":" + fmt(e.getY()));
        }
        return out;
    }

    private static String fmt(float f) {
        return f == (int) f ? String.valueOf((int) f) : String.valueOf(f);
    }

    /** Chooses row pos of the list in the dialog shown last (farm, house, type lists...). */
    protected static void chooseInDialog(int pos) {
        RecyclerView rv = find(dialog().getWindow().getDecorView(), RecyclerView.class);
        row(rv, pos).performClick();
        settle();
    }

    /** The dialog shown last that holds the view id (progress dialogs may have opened after it). */
    protected static Dialog dialogWith(int id) {
        List<Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Presses the confirm button of the app's yes/no dialog (Utils.getDialogout). */
    protected static void confirm() {
        dialog().findViewById(com.cytanex.user.farmerzai.R.id.dialog_yes).performClick();
        settle();
    }
}
