/*
 * Binds FarmerFlatEmpty rows to a name label and two number fields. Counts of "0" are shown as
 * empty, the fields are editable only on rows whose id is "0", and every edit is reported through
 * the FlatHuiDiao registered with FlatFunction. Because views are recycled, convert works in a
 * fixed order: it detaches the watchers stored on each field's tag, then sets the texts, then
 * attaches and tags fresh watchers. That order keeps setText from firing a previous row's callback
 * and stops watchers piling up on reused fields.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.FarmerFlatEmpty;
import com.cytanex.user.farmerzai.util.MyLog;

import java.util.List;

public class FarmerFlatAdapter extends BaseQuickAdapter<FarmerFlatEmpty, BaseViewHolder> {
    private Activity activity;
    /**
     * Edit callback, set through FlatFunction. It must be set before the user types, since the
     * watchers call it directly.
     */
    private FlatHuiDiao huiDiao;

    public FarmerFlatAdapter(int layoutResId, List<FarmerFlatEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, FarmerFlatEmpty item) {
        MyLog.i("wang", "position:" + helper.getAdapterPosition());
        // Runs before setText, so the old row's watcher neither sees the new text nor stays on the
        // recycled field.
        removeOldWatcher(helper, R.id.list_flat_number1);
        removeOldWatcher(helper, R.id.list_flat_number2);
        helper.setText(R.id.list_flat_name, item.getFarmRoomName());
        // A count of "0" shows as an empty field; both count getters must return non-null values,
        // since equals is called on them.
        if (item.getColumnAreaCnt().equals("0")) {
            helper.setText(R.id.list_flat_number1, "");
        } else {
            helper.setText(R.id.list_flat_number1, item.getColumnAreaCnt());
        }
        if (item.getLineAreasCnt().equals("0")) {
            helper.setText(R.id.list_flat_number2, "");
        } else {
            helper.setText(R.id.list_flat_number2, item.getLineAreasCnt());
        }
        EditText list_flat_number1 = helper.getView(R.id.list_flat_number1);
        EditText list_flat_number2 = helper.getView(R.id.list_flat_number2);
        MyLog.i("wang", "getid:" + item.getId());
        // Only rows whose id is "0" get the focus background and accept focus and input. All other
        // rows are disabled and unfocusable, so the user can type only into id-"0" rows.
        if (item.getId().equals("0")) {
            helper.setBackgroundRes(R.id.list_flat_number1, R.drawable.flat_focus);
            helper.setBackgroundRes(R.id.list_flat_number2, R.drawable.flat_focus);
            list_flat_number1.setEnabled(true);
            list_flat_number2.setEnabled(true);
            list_flat_number1.setFocusable(true);
            list_flat_number2.setFocusable(true);
            list_flat_number1.setFocusableInTouchMode(true);
            list_flat_number2.setFocusableInTouchMode(true);
        } else {
            helper.setBackgroundRes(R.id.list_flat_number1, R.drawable.radius_gray_farmer_tung);
            helper.setBackgroundRes(R.id.list_flat_number2, R.drawable.radius_gray_farmer_tung);
            //设置不可以点击
            list_flat_number1.setEnabled(false);
            list_flat_number2.setEnabled(false);
            //设置不能获取焦点
            list_flat_number1.setFocusable(false);
            list_flat_number2.setFocusable(false);
            //设置不能重新获取焦点
            list_flat_number1.setFocusableInTouchMode(false);
            list_flat_number2.setFocusableInTouchMode(false);
        }



        TextWatcher watcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Position is read when the edit happens, not at bind time; "1" marks the first
                // number field.
                huiDiao.function(helper.getAdapterPosition(), list_flat_number1.getText().toString().trim(), "1");

            }
        };
        list_flat_number1.addTextChangedListener(watcher1);
        // Tagged under the field's own id so removeOldWatcher can find and detach it on the next
        // bind.
        list_flat_number1.setTag(R.id.list_flat_number1, watcher1);
        TextWatcher watcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same callback with "2" marking the second number field.
                huiDiao.function(helper.getAdapterPosition(), list_flat_number2.getText().toString().trim(), "2");
            }
        };
        list_flat_number2.addTextChangedListener(watcher2);
        list_flat_number2.setTag(R.id.list_flat_number2, watcher2);

    }

    /**
     * Looks up the watcher stored under viewId as the tag key and removes it. On a field never
     * bound before, the tag is null, the instanceof check fails and nothing happens.
     */
    private void removeOldWatcher(BaseViewHolder helper, int viewId) {
        EditText field = helper.getView(viewId);
        Object old = field.getTag(viewId);
        if (old instanceof TextWatcher) {
            field.removeTextChangedListener((TextWatcher) old);
        }
    }
    public void FlatFunction(FlatHuiDiao flatHuiDiao){
        huiDiao=flatHuiDiao;
    }


    /**
     * position is the adapter index at edit time, text is the trimmed field value, and number is
     * "1" or "2" to say which field changed.
     */
    public interface FlatHuiDiao {
        void function(int position, String text, String number);
    }
}
