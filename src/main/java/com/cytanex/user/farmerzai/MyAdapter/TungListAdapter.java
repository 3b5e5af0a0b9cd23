/*
 * Binds each ScaleTwoListEmpty row to a number editor, a mode label and a delete control. The
 * editOrno string from the constructor switches the layout between editable and read-only, with
 * "0" meaning read-only. The type argument decides whether the mode views show at all, which
 * happens only for type 18. Every change to the editor's text goes, with the row's current adapter
 * position, to the TungListAdapterInput set through setOnmyinput.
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
import com.cytanex.user.farmerzai.empty.ScaleTwoListEmpty;
import com.cytanex.user.farmerzai.util.MyLog;

import java.util.List;

public class TungListAdapter extends BaseQuickAdapter<ScaleTwoListEmpty, BaseViewHolder> {

    private TungListAdapterInput myinput;
    private Activity activity;
    private int type ;
    private String editOrno;
    public TungListAdapter(int layoutResId, List<ScaleTwoListEmpty> data, Activity activity,int type,String editOrno) {
        super(layoutResId, data);
        this.activity = activity;
        this.type = type;
        this.editOrno = editOrno;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ScaleTwoListEmpty item) {
        helper.setIsRecyclable(false);
        // The editable and the read-only number views both get the getNumber1 value. The watcher
        // is attached further down, so filling the editor here does not reach the listener.
        helper.setText(R.id.list_tung_number,item.getNumber1()+"");
        helper.setText(R.id.list_tung_number2,item.getNumber1()+"");
        MyLog.i("wang","position1:"+helper.getAdapterPosition());

        final   EditText number1 = helper.getView(R.id.list_tung_number);
        // Mode views appear only for type 18, and the mode control becomes a clickable child view
        // only when editOrno is not "0".
        if(type == 18){
            if(editOrno.equals("0")){
                helper.setGone(R.id.list_tung_mode,true);
            }else{
                helper.setGone(R.id.list_tung_mode,true).addOnClickListener(R.id.list_tung_mode);
            }
            helper.setGone(R.id.list_tung_mode_linear,true);
        }else{
            helper.setGone(R.id.list_tung_mode,false);
            helper.setGone(R.id.list_tung_mode_linear,false);
        }

        // In the read-only layout the editor is hidden and disabled and the plain number2 view
        // shows the value. The delete icon switches to the back image with no click registration,
        // and its caption is hidden. The editable branch reverses all of this and registers the
        // delete icon for child clicks.
        if(editOrno.equals("0")){
            helper.setGone(R.id.list_tung_modeimg,false);
            number1.setEnabled(false);
            helper.setImageResource(R.id.list_tung_delete,R.mipmap.back);
            helper.setGone(R.id.tunglist_delete_word,false);
            helper.setGone(R.id.list_tung_number2,true);
            helper.setGone(R.id.list_tung_number,false);
        }else{
            helper.setGone(R.id.list_tung_modeimg,true);
            number1.setEnabled(true);
            helper.setImageResource(R.id.list_tung_delete,R.mipmap.delete_red).addOnClickListener(R.id.list_tung_delete);
            helper.setGone(R.id.tunglist_delete_word,true);
            helper.setGone(R.id.list_tung_number2,false);
            helper.setGone(R.id.list_tung_number,true);
        }

        // Any mode id other than "0" shows the second mode label.
        if(item.getModeid().equals("0")){
            helper.setText(R.id.list_tung_modename,activity.getResources().getString(R.string.add_farmer_mode1));
        }else{
            helper.setText(R.id.list_tung_modename,activity.getResources().getString(R.string.add_farmer_mode2));
        }


        number1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the adapter position at the moment of each change, not at bind time, and
                // sends the trimmed text, which can be empty.
                myinput.onInput(helper.getAdapterPosition(),number1.getText().toString().trim());
            }
        });
        // Gives the editor a green border while it has focus and a white one otherwise.
        number1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    number1.setBackgroundResource(R.drawable.textview_boardgreen);
                } else {
                    number1.setBackgroundResource(R.drawable.textview_boardwhite);
                }
            }
        });
    }

    public void setOnmyinput(TungListAdapterInput input){
        this.myinput =input ;
    }

    public interface TungListAdapterInput{
        void onInput(int position,String str);
    }

}
