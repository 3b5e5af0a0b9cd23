/*
 * Shows one child row: a name and three editable number fields, each also registered as a
 * clickable child view. A row whose detail id is anything other than "0" is an existing record:
 * its fields are greyed out and can't be focused. A change to any field calls ScaleTwoListInput
 * with the row position, the current trimmed text of all three fields, and the item's nameid and
 * name, so the listener always gets the whole row. Focus switches a field's border between green
 * and white. setOnmyinput must be called before the user types.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.FarmerDetailsChildEmpty;

import java.util.List;

//入猪详情
public class FarmerDetailsChildAdapter extends BaseQuickAdapter<FarmerDetailsChildEmpty, BaseViewHolder> {
    private Activity activity;
    /**
     * Called after every text change in any of the three fields; set through setOnmyinput.
     */
    private ScaleTwoListInput myinput;

    public FarmerDetailsChildAdapter(int layoutResId, List<FarmerDetailsChildEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;

    }

    @Override
    protected void convert(BaseViewHolder helper, final FarmerDetailsChildEmpty item) {
        // addTextChangedListener adds a watcher rather than replacing one, so a reused holder
        // would gain one more watcher on each bind; keeping rows out of recycling avoids that.
        helper.setIsRecyclable(false);
        helper.setText(R.id.list_detailschild_name, item.getName());

        // The text is set before the watchers below are attached, so showing the stored values
        // fires no callback.
        helper.setText(R.id.list_detailschild_number1, item.getNumber1()).addOnClickListener(R.id.list_detailschild_number1);
        helper.setText(R.id.list_detailschild_number2, item.getNumber2()).addOnClickListener(R.id.list_detailschild_number2);
        helper.setText(R.id.list_detailschild_number3, item.getNumber3()).addOnClickListener(R.id.list_detailschild_number3);

        final EditText number1 = helper.getView(R.id.list_detailschild_number1);
        final EditText number2 = helper.getView(R.id.list_detailschild_number2);
        final EditText number3 = helper.getView(R.id.list_detailschild_number3);

        //有详情id就是旧的
        if (!item.getDetailId().equals("0")) {
            // A detail id of "0" marks a new row; any other id means a saved record, which is
            // locked against editing.
            number1.setEnabled(false);
            number2.setEnabled(false);
            number3.setEnabled(false);

            number1.setBackgroundResource(R.drawable.radius_gray_farmer_tung);
            number2.setBackgroundResource(R.drawable.radius_gray_farmer_tung);
            number3.setBackgroundResource(R.drawable.radius_gray_farmer_tung);

            // Removing focusability as well keeps locked fields from taking focus, so their focus
            // listeners never swap the grey background.
            number1.setFocusable(false);
            number2.setFocusable(false);
            number3.setFocusable(false);

            number1.setFocusableInTouchMode(false);
            number2.setFocusableInTouchMode(false);
            number3.setFocusableInTouchMode(false);
        }
        // Captured at bind time and sent with each change so the parent can find this child in its
        // list.
        final int position = helper.getAdapterPosition();

        number1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sends all three fields, not just the edited one; for example, typing "12 " into
                // number2 while number1 holds "3" and number3 is empty sends "3", "12", "".
                myinput.onInput(position, number1.getText().toString().trim(), number2.getText().toString().trim(), number3.getText().toString().trim(),item.getNameid(),item.getName());

            }
        });
        number2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same call as for number1, so it makes no difference to the listener which field
                // changed.
                myinput.onInput(position, number1.getText().toString().trim(), number2.getText().toString().trim(), number3.getText().toString().trim(),item.getNameid(),item.getName());

            }
        });
        number3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same call again; every edit passes the item's nameid and name with it.
                myinput.onInput(position, number1.getText().toString().trim(), number2.getText().toString().trim(), number3.getText().toString().trim(),item.getNameid(),item.getName());

            }
        });
        number1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Green border marks the field being edited.
                    number1.setBackgroundResource(R.drawable.textview_boardgreen);
                } else {
                    // Losing focus sets the white border, which replaces the layout's original
                    // background from then on.
                    number1.setBackgroundResource(R.drawable.textview_boardwhite);
                }
            }
        });
        number2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    number2.setBackgroundResource(R.drawable.textview_boardgreen);
                } else {
                    number2.setBackgroundResource(R.drawable.textview_boardwhite);
                }
            }
        });
        number3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    number3.setBackgroundResource(R.drawable.textview_boardgreen);
                } else {
                    number3.setBackgroundResource(R.drawable.textview_boardwhite);
                }
            }
        });
    }

    /**
     * Must be set before the user types.
     */
    public void setOnmyinput(ScaleTwoListInput myinput) {
        this.myinput = myinput;
    }

    /**
     * pos is the child row index; name_one to name_three are the trimmed field texts, which may be
     * empty.
     */
    public interface ScaleTwoListInput {
        void onInput(int pos, String name_one, String name_two, String name_three,String id,String name);
    }
}
