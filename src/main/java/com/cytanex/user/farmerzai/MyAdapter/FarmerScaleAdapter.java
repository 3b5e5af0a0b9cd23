/*
 * Shows editable scale rows, each with a type name, two number fields and a delete icon, and
 * reports edits back to the screen. convert fills the fields and focuses the last row. It also
 * attaches text watchers that pass the row position and both trimmed numbers to the
 * ChatAdapterInput registered through setOnmyinput. Taps on the delete icon reach the adapter's
 * item child click listener. Focus in either number field turns both fields green, and losing
 * focus turns both white.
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
import com.cytanex.user.farmerzai.empty.FarmerScaleEmpty;
import com.cytanex.user.farmerzai.util.MyLog;

import java.util.List;

public class FarmerScaleAdapter extends BaseQuickAdapter<FarmerScaleEmpty, BaseViewHolder> {
    /**
     * Same list the base adapter displays; it is kept here to tell which position is the last row.
     */
    private  List data;
    private   ChatAdapterInput myinput;
    public FarmerScaleAdapter(int list_farmerscale, List<FarmerScaleEmpty> data , Activity activity) {
        super(list_farmerscale, data);
        this.data=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, FarmerScaleEmpty item) {
        // Each holder stays bound to one row, so the watchers and focus listeners that capture its
        // EditTexts and position are not reused for another row's data.
        helper.setIsRecyclable(false);
        MyLog.i("wang","打印数字sss"+data.size()+"   "+helper.getAdapterPosition());
        helper.setText(R.id.list_farmerscale_name, item.getType());
        helper.setText(R.id.list_farmerscale_number1, item.getNumber());
        helper.setText(R.id.list_farmerscale_number2, item.getNumber2());
        // Registering the id routes taps on the icon to the adapter's OnItemChildClickListener,
        // together with the row position.
        helper.setImageResource(R.id.list_farmerscale_delete,R.mipmap.farmerscaledelete).addOnClickListener(R.id.list_farmerscale_delete);

        final EditText editText1=helper.getView(R.id.list_farmerscale_number1);
        final EditText editText2=helper.getView(R.id.list_farmerscale_number2);
        // Captured once at bind time; every callback below reports this index.
        final int position= helper.getAdapterPosition();
        // Only the newest row gets focus and the green borders, for example position 2 in a 3-row
        // list, so a freshly appended row is ready for typing.
        if(data.size()-1==position) {
            editText1.setFocusable(true);
            editText1.setFocusableInTouchMode(true);
            editText1.requestFocus();
            editText1.setBackgroundResource(R.drawable.textview_boardgreen);
            editText2.setBackgroundResource(R.drawable.textview_boardgreen);
        }

        editText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                // Both values go out together on every change, so the receiver gets the full pair
                // whichever field was edited.
                myinput.onInput(    position,editText1.getText().toString().trim(), editText2.getText().toString().trim());

            }
        });

        editText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {



                MyLog.i("wang","打印数字"+editText1.getText()+"   "+editText2.getText()+"   "+position);
                myinput.onInput(    position,editText1.getText().toString().trim(), editText2.getText().toString().trim());
            }
        });
        // Both focus listeners style the pair together, so the two fields of a row always share
        // one border.
        editText1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    editText1.setBackgroundResource(R.drawable.textview_boardgreen);
                    editText2.setBackgroundResource(R.drawable.textview_boardgreen);
                }
                else
                {
                    editText1.setBackgroundResource(R.drawable.textview_boardwhite);
                    editText2.setBackgroundResource(R.drawable.textview_boardwhite);
                }
            }
        });
        editText2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {

                    editText1.setBackgroundResource(R.drawable.textview_boardgreen);
                    editText2.setBackgroundResource(R.drawable.textview_boardgreen);
                }
                else
                {
                    editText1.setBackgroundResource(R.drawable.textview_boardwhite);
                    editText2.setBackgroundResource(R.drawable.textview_boardwhite);
                }
            }
        });
    }

    /**
     * Callback for number edits, given the row position and then the first and second field texts.
     */
    public interface ChatAdapterInput {
        public void onInput(int position,String type1,String type2);
    }
    public void setOnmyinput(final  ChatAdapterInput chatAdapterInput) {


        this.myinput = chatAdapterInput;
    }
}
