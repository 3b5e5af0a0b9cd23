/*
 * Working replacement for the NiceSpinner widget (org.angmarch.views), written from the app's calls; not the
 * library maker's code. A TextView showing the chosen item; a click opens an AlertDialog list of the items, and
 * choosing one shows it, sets the selected index and calls every listener added.
 */
package org.angmarch.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the items in an AlertDialog, where the library instead shows a drop-down popup list
 * anchored under the spinner.
 */
public class NiceSpinner extends TextView {

    private final List<Object> items = new ArrayList<>();
    private final List<AdapterView.OnItemClickListener> listeners = new ArrayList<>();
    private int selectedIndex;

    public NiceSpinner(Context context) {
        super(context);
        init();
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClickable(true);
        setFocusable(true);
    }

    /** new items; the first one is selected and shown */
    public <T> void attachDataSource(List<T> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        selectedIndex = 0;
        setText(items.isEmpty() ? "" : String.valueOf(items.get(0)));
    }

    public void addOnItemClickListener(AdapterView.OnItemClickListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (isEnabled() && !items.isEmpty()) {
            showList();
            return true;
        }
        return handled;
    }

    private void showList() {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        final AlertDialog[] holder = new AlertDialog[1];
        holder[0] = new AlertDialog.Builder(getContext())
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        choose(holder[0] == null ? null : holder[0].getListView(), which);
                    }
                })
                .create();
        holder[0].show();
    }

    private void choose(ListView list, int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        selectedIndex = position;
        setText(String.valueOf(items.get(position)));
        View row = null;
        if (list != null) {
            row = list.getChildAt(position - list.getFirstVisiblePosition());
        }
        // 监听器可能在回调里再加监听器，先拷一份
        for (AdapterView.OnItemClickListener l : new ArrayList<>(listeners)) {
            // Listeners get the dialog's ListView, the chosen row (or the spinner itself when that
            // row isn't laid out) and the position, passed again as the id.
            l.onItemClick(list, row != null ? row : this, position, position);
        }
    }
}
