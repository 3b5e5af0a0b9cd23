/*
 * Binds FarmerFlatChildRowEmpty rows to one row-name field, enabled only when getKeepEdit is
 * exactly "true". Edits are reported with their position and trimmed text to the RowHuiDiao set
 * through setRowinput.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.FarmerFlatChildRowEmpty;

import java.util.List;

public class FarmerFlatChildRowAdapter  extends BaseQuickAdapter<FarmerFlatChildRowEmpty, BaseViewHolder> {
    private RowHuiDiao myinput;

    public FarmerFlatChildRowAdapter(int layoutResId, List<FarmerFlatChildRowEmpty> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FarmerFlatChildRowEmpty item) {
        EditText editText = helper.getView(R.id.item_usually2_text);
        // The watcher lives in the view's plain tag and is removed before setText. The previous
        // row's watcher therefore neither fires on this text nor stays attached, and no other code
        // may use that tag.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        helper.setText(R.id.item_usually2_text, item.getRowName());

        // Case-sensitive string comparison, so only "true" enables the field; a null value makes
        // equals throw.
        if (item.getKeepEdit().equals("true")) {
            editText.setEnabled(true);
        } else {
            editText.setEnabled(false);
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
                // Position is read when the edit happens; setRowinput must have been called before
                // the user types.
                myinput.onInput(helper.getAdapterPosition(), editText.getText().toString().trim());
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(watcher);
    }

    public void setRowinput(RowHuiDiao input){
        myinput=input;
    }


    public interface RowHuiDiao {
        void onInput(int position, String text);
    }
}
