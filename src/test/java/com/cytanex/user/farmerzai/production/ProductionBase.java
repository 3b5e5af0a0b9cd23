package com.cytanex.user.farmerzai.production;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytanex.user.farmerzai.CloudTestBase;

import org.robolectric.RuntimeEnvironment;

/** Helpers the production tests share: intents with string extras, rows of lists, picks in dialogs. */
public abstract class ProductionBase extends CloudTestBase {

    /** An intent with the given string extras, name then value. */
    protected static Intent extras(String... kv) {
        Intent i = new Intent();
        for (int k = 0; k < kv.length; k += 2) {
            i.putExtra(kv[k], kv[k + 1]);
        }
        return i;
    }

    /** Lays the list out and returns the row at pos. */
    protected static View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        return h == null ? null : h.itemView;
    }

    protected static void clickRow(RecyclerView rv, int pos) {
        row(rv, pos).performClick();
        settle();
    }

    /** The first RecyclerView under v. */
    protected static RecyclerView list(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Picks row pos in the list of the dialog shown last. */
    protected static void pick(int pos) {
        Dialog d = dialog();
        clickRow(list(d.getWindow().getDecorView()), pos);
    }

    protected static void type(Dialog d, int id, String text) {
        ((TextView) d.findViewById(id)).setText(text);
    }

    protected static void type(View v, int id, String text) {
        ((TextView) v.findViewById(id)).setText(text);
    }

    protected static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    protected static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
