package com.cytanex.user.farmerzai.weighing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytanex.user.farmerzai.CloudTestBase;
import com.cytanex.user.farmerzai.R;
import com.lecheng.furiblesdk.BluetoothLeActivity;
import com.lecheng.furiblesdk.DeviceListActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.util.ArrayList;
import java.util.List;

/** What the weighing tests share: a signed-in user, a scale with nothing fed yet, list rows. */
abstract class WeighingBase extends CloudTestBase {

    @Before
    public void user() {
        signedIn();
        DeviceListActivity.clearDevices();
        BluetoothLeActivity.clearReadings();
        bluetooth(true, true);
        settle();
    }

    /** The phone's Bluetooth: absent, off or on. */
    static void bluetooth(boolean supported, boolean on) {
        ShadowBluetoothAdapter.setIsBluetoothSupported(supported);
        if (supported) {
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
        }
    }

    /** Row pos of a list, laid out (the list is scrolled to it first). */
    static View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1600);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Each row of a list as its visible texts joined by "|". */
    static List<String> rows(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(String.join("|", texts(row(rv, i))));
        }
        return out;
    }

    static List<String> rows(Activity a, int id) {
        return rows((RecyclerView) a.findViewById(id));
    }

    /** Taps row pos of the pick-list dialog showing now. */
    static void pick(int pos) {
        row((RecyclerView) dialog().findViewById(R.id.dialog_person_recycle), pos).performClick();
        settle();
    }

    /** Taps the view id inside row pos of a list. */
    static void clickIn(Activity a, int listId, int pos, int id) {
        row((RecyclerView) a.findViewById(listId), pos).findViewById(id).performClick();
        settle();
    }
}
