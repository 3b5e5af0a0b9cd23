/*
 * Binds FarmerFlatChildTwoEmpty rows to a name label and an input field. The input field is shown
 * only on the last row, where it is enabled according to the item's keep-edit flag. Each bind
 * detaches the watcher tagged on the field, sets the text, then attaches and tags a new watcher.
 * That watcher sends the position and trimmed text to the ColHuiDiao set through setColinput.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.FarmerFlatChildTwoEmpty;
import com.cytanex.user.farmerzai.util.MyLog;

import java.util.ArrayList;
import java.util.List;

public class FarmerFlatChildAdapter extends BaseQuickAdapter<FarmerFlatChildTwoEmpty, BaseViewHolder> {
    private ColHuiDiao myinput;
    /**
     * The constructor's list cast to ArrayList, so callers must pass an ArrayList or construction
     * throws. Its size is used to recognise the last row.
     */
    private ArrayList data;

    public FarmerFlatChildAdapter(int layoutResId, List<FarmerFlatChildTwoEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.data = (ArrayList) data;
    }

    @Override
    protected void convert(BaseViewHolder helper, FarmerFlatChildTwoEmpty item) {
        helper.setText(R.id.item_flat_child_text, item.getName());
        EditText boundField = helper.getView(R.id.item_flat_child_text2);
        // Removing the tagged watcher before setText stops the recycled field's previous watcher
        // from reporting this row's text.
        Object oldWatcher = boundField.getTag(R.id.item_flat_child_text2);
        if (oldWatcher instanceof TextWatcher) {
            boundField.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        helper.setText(R.id.item_flat_child_text2, item.getCol_name());
        EditText item_flat_child_text2 = helper.getView(R.id.item_flat_child_text2);
        MyLog.i("wang", "position:" +
                helper.getAdapterPosition() + "   " + data.size());
        // Last-row test: with four items only position 3 shows the field. Earlier rows hide it and
        // keep whatever enabled state the view already had.
        if (helper.getAdapterPosition() == data.size() - 1) {
            helper.setGone(R.id.item_flat_child_text2, true);
            if (item.isKeepEdit()) {
                item_flat_child_text2.setEnabled(true);
            } else {
                item_flat_child_text2.setEnabled(false);
            }
        } else {
            helper.setGone(R.id.item_flat_child_text2, false);
        }

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Position is read at edit time; setColinput must have been called before the user
                // types.
                myinput.onInput(helper.getAdapterPosition(), item_flat_child_text2.getText().toString().trim());
            }
        };
        item_flat_child_text2.addTextChangedListener(watcher);
        item_flat_child_text2.setTag(R.id.item_flat_child_text2, watcher);
    }


    public interface ColHuiDiao {
        void onInput(int position, String text);
    }

    public void setColinput(ColHuiDiao colinput) {
        myinput = colinput;
    }
}
