package com.cytanex.user.farmerzai.alarm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.cytanex.user.farmerzai.CloudTestBase;
import com.cytanex.user.farmerzai.R;

import org.robolectric.RuntimeEnvironment;

/** Helpers the alarm and diagnosis tests share: rows of lists, pop-up pickers, list dialogs. */
public abstract class AlarmTestBase extends CloudTestBase {

    /** The view of row pos of a list, laid out as on a screen of its own size. */
    protected static View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(Math.max(rv.getWidth(), 480), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(rv.getHeight(), 800), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + rv.getMeasuredWidth(), rv.getTop() + rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    protected static void tap(View v) {
        v.performClick();
        settle();
    }

    /** Picks the entry pos of the drop-down list shown last (PolicePopWindow). */
    protected static void popupPick(int pos) {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(row((RecyclerView) p.getContentView().findViewById(R.id.popup_recycle), pos));
    }

    /** Picks row pos of the list dialog shown last (DialogUsually). */
    protected static void dialogPick(int pos) {
        Dialog d = dialog();
        tap(row((RecyclerView) d.findViewById(R.id.dialog_person_recycle), pos));
    }
}
