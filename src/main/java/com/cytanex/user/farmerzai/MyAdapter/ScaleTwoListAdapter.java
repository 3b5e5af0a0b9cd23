/*
 * Binds the inner rows of the two-level weighing list. Each row has two editable number fields, a
 * mode block, and a delete control. Every text change reports both fields, the row position, the
 * item id and its mode id through ScaleTwoListInput, and ScaleTwoAdapter relays this upward. The
 * mode block and delete clicks go to the item-child click listener, and a read-only flag disables
 * editing.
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
import com.cytanex.user.farmerzai.empty.ScaleTwoListEmpty;
import com.cytanex.user.farmerzai.util.MyLog;

import java.util.List;

public class ScaleTwoListAdapter extends BaseQuickAdapter<ScaleTwoListEmpty,BaseViewHolder> {
    private Activity activity;
    /**
     * Holds the same list that super holds; convert binds from the item argument and does not read
     * this field.
     */
    private List data;
    private ScaleTwoListInput myinput;
    private String editOrno,editOrkeep;
    public ScaleTwoListAdapter(int layoutResId, List<ScaleTwoListEmpty> data, Activity context, String editornot, String keep) {
        super(layoutResId, data);
        this.data=data;
        this.editOrno=editornot;
        this.activity=context;
        editOrkeep=keep;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ScaleTwoListEmpty item) {
        // Each holder is kept for one position, so its watchers and captured position are not
        // carried over to another item.
        helper.setIsRecyclable(false);
        helper.setText(R.id.list_scaletwolist_number1,item.getNumber1());
        helper.setText(R.id.list_scaletwolist_number2,item.getNumber2());
        // Mode id "0" or "1" shows the mode block with the add_farmer_mode1 or add_farmer_mode2
        // label and hides the placeholder. Any other value hides the block and shows the
        // placeholder. A null mode id throws.
        if(item.getModeid().equals("0")){
            helper.setGone(R.id.list_scaletwolist_model,true);
            helper.setGone(R.id.list_scaletwolist_null,false);
            helper.setText(R.id.list_scaletwolist_modeltext,activity.getResources().getString(R.string.add_farmer_mode1));
        }else if(item.getModeid().equals("1")) {
            helper.setGone(R.id.list_scaletwolist_model,true);
            helper.setGone(R.id.list_scaletwolist_null,false);
            helper.setText(R.id.list_scaletwolist_modeltext,activity.getResources().getString(R.string.add_farmer_mode2));
        }else{
            helper.setGone(R.id.list_scaletwolist_model,false);
            helper.setGone(R.id.list_scaletwolist_null,true);
        }
        final EditText   number1= (EditText) helper.getView(R.id.list_scaletwolist_number1);
        final EditText   number2= (EditText) helper.getView(R.id.list_scaletwolist_number2);
        final LinearLayout  model=helper.getView(R.id.list_scaletwolist_model);
        final ImageView modelimg=helper.getView(R.id.list_scaletwolist_modelimg);
         // The row position is captured at bind time and sent with every text change, so it must
         // match the item's index in the parent's nested list.
         final int position=helper.getAdapterPosition();
        // In read-only mode ("0") the fields cannot take focus and the mode block is disabled with
        // its arrow hidden. No click listeners are added for the mode block or delete.
        if(editOrno.equals("0")){
            helper.setImageResource(R.id.list_scaletwolist_delete,R.mipmap.back);
            helper.setGone(R.id.list_scaletwolist_delete_word,false);
            number1.setFocusable(false);
            number2.setFocusable(false);
            model.setEnabled(false);
            modelimg.setVisibility(View.GONE);
        }else{
            // In edit mode the mode block and the grey delete icon forward clicks to the
            // item-child click listener.
            helper.setAlpha(R.id.list_scaletwolist_model,100f).addOnClickListener(R.id.list_scaletwolist_model);
            helper.setImageResource(R.id.list_scaletwolist_delete,R.mipmap.graydelete).addOnClickListener(R.id.list_scaletwolist_delete);
            helper.setGone(R.id.list_scaletwolist_delete_word,true);
        }

        /*
        * 尾信息内的  edittext 赋值、清空。 每次变化，都回调父类。
        * */
        number1.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are sent trimmed on every change, so the receiver always gets the
                // full pair whichever field changed.
                myinput.onInput(position,number1.getText().toString().trim(),number2.getText().toString().trim(),item.getId(),item.getModeid());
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
                MyLog.i("wang","打印数字"+number1.getText()+"   "+number2.getText()+"   "+position);
                myinput.onInput(position,number1.getText().toString().trim(),number2.getText().toString().trim(),item.getId(),item.getModeid());
            }
        });
        // Both fields share one frame: focus on either turns both green, and losing focus turns
        // both white. When focus moves from number1 to number2, number1 first turns both white,
        // then number2 turns both green, so the pair stays green.
        number1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    number1.setBackgroundResource(R.drawable.textview_boardgreen);
                    number2.setBackgroundResource(R.drawable.textview_boardgreen);
                }else {
                    number1.setBackgroundResource(R.drawable.textview_boardwhite);
                    number2.setBackgroundResource(R.drawable.textview_boardwhite);

                }
            }
        });
        number2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    number1.setBackgroundResource(R.drawable.textview_boardgreen);
                    number2.setBackgroundResource(R.drawable.textview_boardgreen);
                }else {
                    number1.setBackgroundResource(R.drawable.textview_boardwhite);
                    number2.setBackgroundResource(R.drawable.textview_boardwhite);

                }
            }
        });
    }

    public void setOnmyinput(ScaleTwoListInput myinput) {
        this.myinput = myinput;
    }

    /**
     * Parameters: row position, trimmed number1, trimmed number2, item id, mode id.
     */
    public interface ScaleTwoListInput {
        void  onInput(int i, String s, String s1, String id, String modeid);
    }
}
