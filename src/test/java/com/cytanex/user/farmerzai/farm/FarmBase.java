package com.cytanex.user.farmerzai.farm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.view.DragEvent;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cytanex.user.farmerzai.CloudTestBase;

import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Helpers shared by the farm tests: rows of lists, dialogs and results between screens. */
abstract class FarmBase extends CloudTestBase {

    /** The row at position of the RecyclerView with this id (laid out first). */
    static View row(View root, int listId, int position) {
        RecyclerView rv = root.findViewById(listId);
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    static int rows(View root, int listId) {
        RecyclerView rv = root.findViewById(listId);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Clicks the view with this id inside v (a row or a dialog's content). */
    static void tap(View v, int id) {
        v.findViewById(id).performClick();
        settle();
    }

    static void tap(Dialog d, int id) {
        tap(d.getWindow().getDecorView(), id);
    }

    static void tapRow(View root, int listId, int position) {
        row(root, listId, position).performClick();
        settle();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Types s key by key at the end of the field, as a keyboard does. */
    static void keys(View v, int id, String s) {
        android.widget.EditText e = v.findViewById(id);
        for (char c : s.toCharArray()) {
            e.setSelection(e.length());
            e.getText().append(c);
        }
    }

    static void put(View v, int id, String s) {
        ((TextView) v.findViewById(id)).setText(s);
    }

    /** Hands the result that done set back to from, as the system does when done finishes. */
    static void giveBack(Activity from, Intent started, Activity done) {
        ShadowActivity s = shadowOf(done);
        shadowOf(from).receiveResult(started, s.getResultCode(), s.getResultIntent());
        settle();
    }

    /** Hands target's drag listener one drag event, as the system does while a view is dragged over it. */
    static void drag(View target, int action, float x, float y) {
        try {
            Method obtain = null;
            for (Method m : DragEvent.class.getMethods()) {
                if (m.getName().equals("obtain") && m.getParameterTypes().length == 12) {
                    obtain = m;
                }
            }
            ClipData data = ClipData.newPlainText("IMAGEVIEW_TAG", "hahahaha");
            DragEvent e = (DragEvent) obtain.invoke(null, action, x, y, 0f, 0f, 0, null,
                    new ClipDescription("IMAGEVIEW_TAG", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}), data, null, null, false);
            Field li = View.class.getDeclaredField("mListenerInfo");
            li.setAccessible(true);
            Object info = li.get(target);
            Field f = info.getClass().getDeclaredField("mOnDragListener");
            f.setAccessible(true);
            ((View.OnDragListener) f.get(info)).onDrag(target, e);
        } catch (ReflectiveOperationException ex) {
            throw new AssertionError(ex);
        }
        settle();
    }

    /** A whole drag onto target: started, dropped at (x, y), ended. */
    static void dropAt(View target, float x, float y) {
        drag(target, DragEvent.ACTION_DRAG_STARTED, x, y);
        drag(target, DragEvent.ACTION_DROP, x, y);
        drag(target, DragEvent.ACTION_DRAG_ENDED, x, y);
    }
}
