/*
 * Binds each TargetRangEmpty row to an upper and a lower limit editor, each an EditText with a +1
 * and a -1 control. Every accepted value goes to the FarmerDetailsInput2 listener set through
 * setOnmyinput, tagged 1 for the upper field and 2 for the lower. Values arrive by two paths. The
 * buttons step the number by one, never past 100 upward and never from below 1 downward, and write
 * it back rounded to two places. The text watchers cut typing to two decimals and refuse values
 * above 100. The row's isEditLook flag decides whether any of these controls respond.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.TargetRangEmpty;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.Utils;

import java.math.BigDecimal;
import java.util.List;

public class TargetRangAdapter extends BaseQuickAdapter<TargetRangEmpty, BaseViewHolder> {

    /**
     * Every button and watcher calls this listener without a null check, so setOnmyinput has to
     * run before the user touches a row.
     */
    private FarmerDetailsInput2 myinput;

    public TargetRangAdapter(int layoutResId, List<TargetRangEmpty> data, Activity activity) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, TargetRangEmpty item) {
        // The TextWatchers below are added on every bind, so keeping the holder out of recycling
        // stops a reused row from carrying watchers and handlers tied to another position.
        helper.setIsRecyclable(false);
        // Captured once at bind time and closed over by every handler below, which report against
        // this index instead of re-reading the holder's position.
        final int position = helper.getAdapterPosition();
        helper.setText(R.id.list_target_name, item.getInputItemName());

        helper.setText(R.id.list_target_top_edit, item.getLimit()+"");

        helper.setText(R.id.list_target_bottom_edit, item.getLowerLimit()+"");

        // With true, setGone makes each step control visible, and the control is registered as a
        // child-click view of the adapter.
        helper.setGone(R.id.list_target_top_add,true).addOnClickListener(R.id.list_target_top_add);

        helper.setGone(R.id.list_target_bottom_add,true).addOnClickListener(R.id.list_target_bottom_add);

        helper.setGone(R.id.list_target_top_clear,true).addOnClickListener(R.id.list_target_top_clear);

        helper.setGone(R.id.list_target_bottom_clear,true).addOnClickListener(R.id.list_target_bottom_clear);


        final TextView list_target_top_add = helper.getView(R.id.list_target_top_add);

        final TextView list_target_bottom_add = helper.getView(R.id.list_target_bottom_add);

        final LinearLayout list_target_top_clear = helper.getView(R.id.list_target_top_clear);

        final LinearLayout list_target_bottom_clear = helper.getView(R.id.list_target_bottom_clear);


        final  EditText list_target_top_edit = helper.getView(R.id.list_target_top_edit);

        final EditText list_target_bottom_edit = helper.getView(R.id.list_target_bottom_edit);

        MyLog.i("wang","sssssbbb"+item.isEditLook());
        // When isEditLook is false, both editors and all four step controls are disabled, so the
        // row is read-only and the handlers below get no clicks or typing.
        if (item.isEditLook() ){
            list_target_top_edit.setEnabled(true);
            list_target_bottom_edit.setEnabled(true);
            list_target_top_add.setEnabled(true);
            list_target_bottom_add.setEnabled(true);
            list_target_top_clear.setEnabled(true);
            list_target_bottom_clear.setEnabled(true);
        }else{
            list_target_top_edit.setEnabled(false);
            list_target_bottom_edit.setEnabled(false);
            list_target_top_add.setEnabled(false);
            list_target_bottom_add.setEnabled(false);
            list_target_top_clear.setEnabled(false);
            list_target_bottom_clear.setEnabled(false);
        }


        // Parses the upper field only when Utils.isNum returns non-zero, then adds 1. For example,
        // 42 becomes 43.0, while 99.5 would become 100.5 and is dropped.
        helper.setOnClickListener(R.id.list_target_top_add, new View.OnClickListener() {
            public void onClick(View v) {
                String numberStr = list_target_top_edit.getText().toString().trim();
                if( Utils.isNum(numberStr.toString()) != 0 ){
                    float number = Float.parseFloat(numberStr.toString());
                    // Steps up by 1 only while the result stays at or below 100.
                    if(number + 1 <= 100){
                        number = number +1;
                        // Rounds half-up to two decimals through BigDecimal. For example, 2.125 +
                        // 1 = 3.125 becomes 3.13.
                        float rounded = BigDecimal .valueOf(Float.parseFloat(""+number)) .setScale(2, BigDecimal.ROUND_HALF_UP) .floatValue() ;
                        // setText also fires the upper field's watcher, so the listener hears the
                        // new value from there before the explicit call below.
                        list_target_top_edit.setText(rounded+"");
                        myinput.onInput(position, rounded,1);
                    }
                }
            }
        });
        // Runs only when the value is at least 1, so 0.5 stays unchanged and a decrement never
        // gives a result below 0.
        helper.setOnClickListener(R.id.list_target_top_clear, new View.OnClickListener() {
            public void onClick(View v) {
                String numberStr = list_target_top_edit.getText().toString().trim();
                if( Utils.isNum(numberStr.toString()) != 0 ){
                    float number = Float.parseFloat(numberStr.toString());
                    if(number >= 1) {
                        number = number - 1;
                        float rounded = BigDecimal .valueOf(Float.parseFloat(""+number)) .setScale(2, BigDecimal.ROUND_HALF_UP) .floatValue() ;
                        list_target_top_edit.setText(rounded+"");
                        myinput.onInput(position, rounded,1);

                    }
                }
            }
        });

        // Same stepping and rounding as the upper +1 control, applied to the lower field and
        // reported with tag 2.
        helper.setOnClickListener(R.id.list_target_bottom_add, new View.OnClickListener() {
            public void onClick(View v) {
                String numberStr = list_target_bottom_edit.getText().toString().trim();
                if( Utils.isNum(numberStr.toString()) != 0 ){
                    float number = Float.parseFloat(numberStr.toString());
                    if(number + 1 <= 100){
                        number = number +1;
                        float rounded = BigDecimal .valueOf(Float.parseFloat(""+number)) .setScale(2, BigDecimal.ROUND_HALF_UP) .floatValue() ;
                        list_target_bottom_edit.setText(rounded+"");
                        myinput.onInput(position, rounded,2);

                    }
                }
            }
        });
        // Lower-field counterpart of the upper -1 control, reported with tag 2.
        helper.setOnClickListener(R.id.list_target_bottom_clear, new View.OnClickListener() {
            public void onClick(View v) {
                String numberStr = list_target_bottom_edit.getText().toString().trim();
                if( Utils.isNum(numberStr.toString()) != 0 ){
                    float number = Float.parseFloat(numberStr.toString());
                    if(number >= 1) {
                        number = number - 1;
                        float rounded = BigDecimal .valueOf(Float.parseFloat(""+number)) .setScale(2, BigDecimal.ROUND_HALF_UP) .floatValue() ;
                        list_target_bottom_edit.setText(rounded+"");
                        myinput.onInput(position, rounded,2);

                    }
                }
            }
        });


        list_target_top_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is ignored, so clearing the field reports nothing. If there are more
                // than two characters after a dot, the character before the cursor is removed. For
                // example, typing into "12.34" gives "12.345": the dot index is 2 and 6 - 3 = 3 >
                // 2, so the new digit goes.
                if(!s.toString().equals("")) {
                    int start = list_target_top_edit.getSelectionStart();
                    int end = s.toString().indexOf(".");
                    MyLog.i("wang","stostring:"+s.toString());
                    if (end >= 0) {
                        if ((s.toString().length() - 3) > end) {
                            // Deleting from s runs this watcher again on the shortened text.
                            s.delete(start - 1, start);
                        }
                    }
                    if( Utils.isNum(s.toString()) != 0 ){
                        float targetNumber = Float.parseFloat(s.toString());
                        // A value above 100 loses the character before the cursor instead of being
                        // reported, so typing 1 after "10" gives "101" and then "10" again. Values
                        // up to 100 go to the listener with tag 1.
                        if(targetNumber > 100){
                            s.delete(start - 1, start);
                        }else {
                            myinput.onInput(position, targetNumber,1);
                        }
                    }
                }
            }
        });

        // Mirror of the upper field's watcher, reporting to the listener with tag 2.
        list_target_bottom_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!s.toString().equals("")) {
                    int start = list_target_bottom_edit.getSelectionStart();
                    int end = s.toString().indexOf(".");
                    if (end >= 0) {
                        if ((s.toString().length() - 3) > end) {
                            s.delete(start - 1, start);
                        }
                    }
                    if( Utils.isNum(s.toString()) != 0 ){
                        float targetNumber = Float.parseFloat(s.toString());
                        if(targetNumber > 100){
                            s.delete(start - 1, start);
                        }else {
                            myinput.onInput(position, targetNumber,2);
                        }
                    }
                }
            }
        });
    }




    /**
     * Sets the single listener that all row controls report to, replacing any earlier one.
     */
    public void setOnmyinput(FarmerDetailsInput2 input){
        this.myinput =input ;
    }

    /**
     * value carries the new value, and topOrbottom is 1 for the upper limit and 2 for the lower.
     */
    public interface FarmerDetailsInput2{
        void onInput(int position,float value,int topOrbottom);
    }

}
