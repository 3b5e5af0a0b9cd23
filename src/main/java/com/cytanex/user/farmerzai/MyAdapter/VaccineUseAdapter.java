/*
 * Shows editable vaccine or medication rows with name, mode, dose number and company. The dose
 * field reports every edit to the activity through the Huidiao callback, with the row's adapter
 * position. Taps on the mode area, company area and delete icon are registered as child clicks, so
 * the adapter's item-child-click listener handles them. Rows whose isComplete is "true" are locked
 * and lose their edit icons. The adapter's type string picks the label text.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.VaccineUseEmpty;

import java.util.List;

public class VaccineUseAdapter extends BaseQuickAdapter<VaccineUseEmpty, BaseViewHolder> {
    private Activity activity;
    private String type;

    public VaccineUseAdapter(int layoutResId, List<VaccineUseEmpty> data, Activity activity, String type) {
        super(layoutResId, data);
        this.activity=activity;
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, VaccineUseEmpty item) {
        // Holders are not recycled, so the watcher added below stays attached to one row's
        // EditText and reports that row's captured position.
        helper.setIsRecyclable(false);
        // Captured once per bind. The watcher reports this index, not the position at the moment
        // of typing.
        final int position=helper.getAdapterPosition();

            helper.setText(R.id.item_vaccineuse_name, item.getName());
            helper.setText(R.id.item_vaccineuse_mode_name, item.getMode());
            helper.setGone(R.id.item_vaccineuse_mode_linear, true).addOnClickListener(R.id.item_vaccineuse_mode_linear);
            // The number is set before the watcher is attached, so binding does not send a
            // callback.
            helper.setText(R.id.item_vaccineuse_number, item.getNumber());
            helper.setText(R.id.item_vaccineuse_company_name, item.getCompany());
            helper.setGone(R.id.item_vaccineuse_company_linear, true).addOnClickListener(R.id.item_vaccineuse_company_linear);
            helper.setGone(R.id.item_vaccineuse_delete,true).addOnClickListener(R.id.item_vaccineuse_delete);
            helper.setGone(R.id.item_vaccineuse_delete_word, true);

            final EditText editText=helper.getView(R.id.item_vaccineuse_number);

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // setOnmyinput must be called before the user edits any dose, because myinput
                    // is used here directly.
                    myinput.onInput(position,editText.getText().toString().trim());
                }
            });


        // "vaccine" picks the vaccine labels for mode and dose. Any other type string uses the
        // alternate labels.
        if (type.equals("vaccine")) {
            helper.setText(R.id.item_vaccineuse_mode, activity.getResources().getString(R.string.vaccines_layout_mode));
            helper.setText(R.id.item_vaccineuse_dose, activity.getResources().getString(R.string.vaccines_layout_number));
        } else {
            helper.setText(R.id.item_vaccineuse_mode, activity.getResources().getString(R.string.vaccines_layout_mode2));
            helper.setText(R.id.item_vaccineuse_dose, activity.getResources().getString(R.string.vaccines_layout_number2));
        }

        LinearLayout linear1=helper.getView(R.id.item_vaccineuse_mode_linear);
        LinearLayout linear2=helper.getView(R.id.item_vaccineuse_company_linear);
        EditText edit=helper.getView(R.id.item_vaccineuse_number);
        ImageView img1=helper.getView(R.id.item_vaccineuse_img1);
        ImageView img2=helper.getView(R.id.item_vaccineuse_img2);
        ImageView img3=helper.getView(R.id.item_vaccineuse_delete);

        // "false" enables editing and shows the icons and delete text, and "true" disables and
        // hides them. Any other value leaves them as the layout inflates them.
        if (item.getIsComplete().equals("false")) {
            linear1.setEnabled(true);
            linear2.setEnabled(true);
            edit.setEnabled(true);
            img1.setVisibility(View.VISIBLE);
            img2.setVisibility(View.VISIBLE);
            img3.setVisibility(View.VISIBLE);
            helper.getView(R.id.item_vaccineuse_delete_word).setVisibility(View.VISIBLE);
        } else if (item.getIsComplete().equals("true")) {
            linear1.setEnabled(false);
            linear2.setEnabled(false);
            edit.setEnabled(false);
            img1.setVisibility(View.GONE);
            img2.setVisibility(View.GONE);
            img3.setVisibility(View.GONE);
            helper.getView(R.id.item_vaccineuse_delete_word).setVisibility(View.GONE);
        }
    }

    /**
     * Receives (position, trimmed text) after each change to a row's dose field.
     */
    private Huidiao myinput;
    public interface Huidiao{
        void onInput(int position,String str);
    }
    public void setOnmyinput(Huidiao myinput){
        this.myinput=myinput;
    }

}
