/*
 * Binds editable input rows for a plan, each with one or two number fields whose labels and
 * starting values depend on the InputType and BreedingMethods passed at construction. While the
 * user types, TextWatchers remove the last typed character once the decimals exceed what the item
 * allows. On a focus change, or when the soft keyboard hides, each value is checked against the
 * item's minimum and maximum. Out-of-range text is reset to the bound value with a toast, and
 * accepted text goes to the FarmerDetailsInput2 callback with the row position and field number.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.MyView.KeyboardStatusDetector;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.PlanWaitEditFeedEmpty;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;

import java.math.BigDecimal;
import java.util.List;

public class PlanWaitEditFeedAdapter extends BaseQuickAdapter<PlanWaitEditFeedEmpty, BaseViewHolder> {
    private Activity activity;
    /**
     * Chooses which of the item's values fill the fields: "1" shows male and female, "2" male, "3"
     * female and "4" the overall value.
     */
    private String BreedingMethods;
    /**
     * Chooses the row mode. "1" and "4" use the male/female branches, and "4" leaves the unit and
     * description out of the label. "5" shows one field with per-item rounding and decimal limits,
     * and any other value shows one plain field.
     */
    private String InputType;
    /**
     * Filled in convert with one entry per bound position; the shown code only adds entries.
     */
    private SparseArray<KeyboardStatusDetector> keyboardStatusDetectors = new SparseArray<>();

    public PlanWaitEditFeedAdapter(int layoutResId, List<PlanWaitEditFeedEmpty> listData, Activity activity,String BreedingMethods,String InputType) {
        super(layoutResId, listData);
        this.activity= activity;
        this.BreedingMethods =BreedingMethods;
        this.InputType =InputType;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PlanWaitEditFeedEmpty item) {
        MyLog.i("wang","我运行了convert"+BreedingMethods);
        // Each bind adds new TextWatchers and focus listeners to the field views, so keeping the
        // holder out of recycling stops those views and listeners from being handed to another
        // item.
        helper.setIsRecyclable(false);
        final String male =activity.getString(R.string.usually_male);//公
        final String female =activity.getString(R.string.usually_female);//母
        String inputItemName;
        String describe;
        // The non-En name and description are used only when MyTabbar.getLanguage reports zh-CN;
        // every other language uses the En getters.
        if(MyTabbar.getLanguage(activity).equals("zh-CN")){
            inputItemName=item.getInputItemName();
            describe=item.getDescribe();
        }else {
            inputItemName=item.getInputItemNameEn();
            describe=item.getDescribeEn();
        }

        if(InputType.equals("1")|| InputType.equals("4")){//有公母
            // Item 14 always gets a single field. BreedingMethods "3" shows the female value with
            // a female suffix, and any other mode shows the overall value with the bare name.
            if(item.getInputItemId().equals("14")){//只显示一个
                if(BreedingMethods.equals("3")){//母
                    helper.setGone(R.id.list_plan_feed_line2,false);
                    helper.setText(R.id.list_plan_feed_text1,inputItemName+","+female);
                    helper.setText(R.id.list_plan_feed_edit1,item.getFemaleValue());
                }else {
                    helper.setGone(R.id.list_plan_feed_line2,false);
                    helper.setText(R.id.list_plan_feed_text1,inputItemName);
                    helper.setText(R.id.list_plan_feed_edit1,item.getValue());
                }
            }else {

                // The second line is shown only when both sexes are wanted. A BreedingMethods
                // value outside 1 to 4 matches none of these branches, so the row's label and
                // values are left unset.
                if(BreedingMethods.equals("1")){//公母都显示
                    helper.setGone(R.id.list_plan_feed_line2,true);
                    if(InputType.equals("4")){
                        // With InputType 4 the label is the name and the sex joined by a comma;
                        // InputType 1 also appends the unit and description in brackets.
                        helper.setText(R.id.list_plan_feed_text1,inputItemName+","+male);
                        helper.setText(R.id.list_plan_feed_text2,inputItemName+","+female);
                    }else {
                        helper.setText(R.id.list_plan_feed_text1,inputItemName+","+male+"("+item.getUnit()+""+describe+")");
                        helper.setText(R.id.list_plan_feed_text2,inputItemName+","+female+"("+item.getUnit()+""+describe+")");
                    }
                    helper.setText(R.id.list_plan_feed_edit1,item.getMaleValue());
                    helper.setText(R.id.list_plan_feed_edit2,item.getFemaleValue());

                }else if(BreedingMethods.equals("2")){//公
                    if(InputType.equals("4")){
                        helper.setText(R.id.list_plan_feed_text1,inputItemName+","+male);
                    }else {
                        helper.setText(R.id.list_plan_feed_text1,inputItemName+","+male+"("+item.getUnit()+""+describe+")");
                    }
                    helper.setGone(R.id.list_plan_feed_line2,false);
                    helper.setText(R.id.list_plan_feed_edit1,item.getMaleValue());

                }else if(BreedingMethods.equals("3")){//母
                    if(InputType.equals("4")){
                        MyLog.i("wang","neirong:111"+inputItemName+female);
                        helper.setText(R.id.list_plan_feed_text1,inputItemName+","+female);
                    }else {
                        MyLog.i("wang","neirong:222"+inputItemName+female);
                        helper.setText(R.id.list_plan_feed_text1,inputItemName+","+female+"("+item.getUnit()+""+describe+")");

                    }
                    helper.setGone(R.id.list_plan_feed_line2,false);
                    helper.setText(R.id.list_plan_feed_edit1,item.getFemaleValue());

                }else  if(BreedingMethods.equals("4")){//总体
                    if(InputType.equals("4")){
                        helper.setText(R.id.list_plan_feed_text1,inputItemName);

                    }else {
                        helper.setText(R.id.list_plan_feed_text1,inputItemName+"("+item.getUnit()+""+describe+")");
                    }

                    helper.setGone(R.id.list_plan_feed_line2,false);
                    helper.setText(R.id.list_plan_feed_edit1,item.getValue());

                }
            }


        }else if(InputType.equals("5")){
            // Type 5 always shows a single field labelled with the name, then the unit and
            // description in brackets.
            helper.setGone(R.id.list_plan_feed_line2,false);
            helper.setText(R.id.list_plan_feed_text1,inputItemName+"("+item.getUnit()+""+describe+")");
            String num=item.getValue();
            // The value is reformatted only when Utils.isNum returns 1 or 2. Items 9, 10, 16 and
            // 26 round half-up to one decimal, so 2.35 becomes 2.4. A value of 2 shows as 2.0
            // because the float is printed.
            if( item.getInputItemId().equals("9")|| item.getInputItemId().equals("10") || item.getInputItemId().equals("16") ||item.getInputItemId().equals("26")){
                if(Utils.isNum(num)==2||Utils.isNum(num)==1){
                    BigDecimal b = null;
                    b = BigDecimal.valueOf(Double.parseDouble(num));
                    num = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()+"";
                }

            }
            else {
               // Items 12 and 18 keep two decimals, so 1.005 becomes 1.01. Every other item is cut
               // to an integer by the int cast, so 3.9 shows as 3.
               if(item.getInputItemId().equals("12")|| item.getInputItemId().equals("18")){
                   if(Utils.isNum(num)==2||Utils.isNum(num)==1){
                       BigDecimal b = null;
                       b = BigDecimal.valueOf(Double.parseDouble(num));

                       num = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue()+"";
                   }
                }else {
                   if(Utils.isNum(num)==2||Utils.isNum(num)==1){
                       num=(int)Float.parseFloat(num)+"";
                   }
               }


            }
            helper.setText(R.id.list_plan_feed_edit1,num);

        }else {//只有一行
            if(BreedingMethods.equals("3")){//母
                helper.setGone(R.id.list_plan_feed_line2,false);
                helper.setText(R.id.list_plan_feed_text1,inputItemName+"("+item.getUnit()+""+describe+")");
                helper.setText(R.id.list_plan_feed_edit1,item.getFemaleValue());

            }else {
                helper.setGone(R.id.list_plan_feed_line2,false);
                helper.setText(R.id.list_plan_feed_text1,inputItemName+"("+item.getUnit()+""+describe+")");
                helper.setText(R.id.list_plan_feed_edit1,item.getValue());

            }
        }


        //事件  包含控制隐藏显示
        helper.setGone(R.id.list_plan_feed_reduce1,true).addOnClickListener(R.id.list_plan_feed_reduce1);
        // All four plus and minus buttons are shown and registered as child click targets; this
        // adapter does not change any value on those clicks.
        helper.setGone(R.id.list_plan_feed_add1,true).addOnClickListener(R.id.list_plan_feed_add1);
        helper.setGone(R.id.list_plan_feed_reduce2,true).addOnClickListener(R.id.list_plan_feed_reduce2);
        helper.setGone(R.id.list_plan_feed_add2,true).addOnClickListener(R.id.list_plan_feed_add2);


        final EditText list_plan_feed_edit1=helper.getView(R.id.list_plan_feed_edit1);
        final EditText list_plan_feed_edit2=helper.getView(R.id.list_plan_feed_edit2);
        // Read after the values above are set, so these hold the bound text that an out-of-range
        // entry is reset to.
        final String number1=list_plan_feed_edit1.getText().toString().trim();
        final String number2=list_plan_feed_edit2.getText().toString().trim();

        final LinearLayout mylinear2=helper.getView(R.id.list_plan_feed_edit1_line);
        final LinearLayout mylinear3=helper.getView(R.id.list_plan_feed_edit2_line);
        mylinear2.setFocusable(true);
        mylinear2.setFocusableInTouchMode(true);
        mylinear2.requestFocus();


        mylinear3.setFocusable(true);
        mylinear3.setFocusableInTouchMode(true);
        mylinear3.requestFocus();
        // Read once at bind time; every listener below and the per-position keyboard detector
        // report values under this position.
        final int position= helper.getAdapterPosition();
        list_plan_feed_edit1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(!editable.toString().equals("")){//判断字符不能为空
                    // selectionStart is the cursor after the edit, so selectionStart-1 is the
                    // character just typed, and that is the one removed when a limit is exceeded.
                    int selectionStart=list_plan_feed_edit1.getSelectionStart();
                    int posDot = editable.toString().indexOf(".");
                    MyLog.i("wang","inputtype:"+InputType+"  "+item.getInputItemId());
                    if(InputType.equals("5")){

                        // Items 9, 10, 16 and 26 allow one decimal. For 1.23 the dot is at index 1
                        // and the length is 4, so 4-2 = 2 > 1 and the 3 is removed, leaving 1.2.
                        if( item.getInputItemId().equals("9")|| item.getInputItemId().equals("10") || item.getInputItemId().equals("16")||item.getInputItemId().equals("26")){
                            if (posDot >= 0 && editable.toString().length()-2 > posDot) {
                                MyLog.i("wang","deletes:1"+editable+"   "+selectionStart);
                                editable.delete(selectionStart-1, selectionStart);
                            }
                        }else {
                            // Items 12 and 18 allow two decimals: 1.234 gives 5-3 = 2 > 1, so the
                            // last typed digit goes. Any other type 5 item deletes the character
                            // whenever a dot is present, which keeps it to whole numbers.
                            if(item.getInputItemId().equals("12")|| item.getInputItemId().equals("18")){
                                if (posDot >= 0 && (editable.toString().length()-3) > posDot) {
                                    MyLog.i("wang","deletes:2"+editable+"   "+selectionStart);
                                    editable.delete(selectionStart-1, selectionStart);
                                }
                            }else {
                                if (posDot >= 0) {
                                    MyLog.i("wang","deletes:3"+editable+"   "+selectionStart);
                                    editable.delete(selectionStart-1, selectionStart);
                                }
                            }
                        }

                    }
                    else {
                        // Outside type 5 the first field allows two decimals, the same rule the
                        // second field always uses.
                        if (posDot >= 0 && (editable.toString().length()-3) > posDot) {
                            editable.delete(selectionStart-1, selectionStart);
                        }
                    }

                }


            }
        });

        // The flag is not read, so the range check runs both when the field gains focus and when
        // it loses it.
        list_plan_feed_edit1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                float num=0;
                // Text for which Utils.isNum returns 0 is treated as the number 0 in the range
                // check.
                if( Utils.isNum(list_plan_feed_edit1.getText().toString().trim())!=0){
                    num= Float.parseFloat(list_plan_feed_edit1.getText().toString().trim());
                }

                // A value below getMinValue or above getMaxValue is replaced by the bound text
                // with a toast. Only an in-range value is reported through onInput as field 1.
                if(num< item.getMinValue()){
                    list_plan_feed_edit1.setText(number1);
                    Utils.MyToast(activity,activity.getString(R.string.plan_wait_feed_egg_min));
                }else if(num> item.getMaxValue()){
                    list_plan_feed_edit1.setText(number1);
                    Utils.MyToast(activity,activity.getString(R.string.plan_wait_feed_egg_max));
                }
                else {
                    String truenum= list_plan_feed_edit1.getText().toString().trim();
                    myinput.onInput(position,truenum,1);
                }
            }
        });


        list_plan_feed_edit2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(!editable.toString().equals("")){//判断字符不能为空
                    int selectionStart=list_plan_feed_edit2.getSelectionStart();
                    int posDot = editable.toString().indexOf(".");
                    // The second field allows at most two decimals whatever the InputType or item;
                    // for 3.456, 5-3 = 2 > 1 removes the 6.
                    if (posDot >= 0 && (editable.toString().length()-3) > posDot) {
                        editable.delete(selectionStart-1, selectionStart);

                    }
                }

            }
        });
        list_plan_feed_edit2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                float num=0;
                if( Utils.isNum(list_plan_feed_edit2.getText().toString().trim())!=0){
                    num= Float.parseFloat(list_plan_feed_edit2.getText().toString().trim());
                }

                // Same range rule as the first field, but an accepted value is reported as field
                // 2.
                if(num< item.getMinValue()){
                    list_plan_feed_edit2.setText(number2);
                    Utils.MyToast(activity,activity.getString(R.string.plan_wait_feed_egg_min));
                }else if(num> item.getMaxValue()){
                    list_plan_feed_edit2.setText(number2);
                    Utils.MyToast(activity,activity.getString(R.string.plan_wait_feed_egg_max));
                }
                else {
                    String truenum= list_plan_feed_edit2.getText().toString().trim();
                    myinput.onInput(position,truenum,2);
                }
            }
        });

        //软键盘隐藏时校验并提交输入
        // A rebind builds new row views (the holders are not recyclable), so one detector is kept
        // per position and each bind only replaces its listener. Every bound row checks its current
        // fields once when the keyboard hides, not only the focused one.
        KeyboardStatusDetector keyboardStatusDetector = keyboardStatusDetectors.get(position);
        if (keyboardStatusDetector == null) {
            keyboardStatusDetector = new KeyboardStatusDetector(activity);
            keyboardStatusDetectors.put(position, keyboardStatusDetector);
        }
        // The listener is replaced on every bind, so it always checks the views, item and bound
        // values from the latest bind of this position.
        keyboardStatusDetector.setVisibilityListener(new KeyboardStatusDetector.KeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean keyboardVisible) {
                MyLog.i("wang","keyboardVisible:"+keyboardVisible+"   "+list_plan_feed_edit1.getFocusable());
                // Only the keyboard hiding triggers a check. The first field is always checked,
                // even when empty, in which case its value counts as 0.
                if(!keyboardVisible){//软键盘隐藏
                    float num=0;
                    if( Utils.isNum(list_plan_feed_edit1.getText().toString().trim())!=0){
                        num= Float.parseFloat(list_plan_feed_edit1.getText().toString().trim());
                    }
                    MyLog.i("wang","keyboardVisible2:"+num+"   "+ item.getMinValue());

                    if(num< item.getMinValue()){
                        list_plan_feed_edit1.setText(number1);
                        Utils.MyToast(activity,activity.getString(R.string.plan_wait_feed_egg_min));

                    }else if(num> item.getMaxValue()){
                        list_plan_feed_edit1.setText(number1);
                        Utils.MyToast(activity,activity.getString(R.string.plan_wait_feed_egg_max));

                    }
                    else {
                        String truenum= list_plan_feed_edit1.getText().toString().trim();

                        myinput.onInput(position,truenum,1);
                    }
                    // The second field is checked only when it has text, so single-field rows do
                    // not report a field 2 value.
                    if(!list_plan_feed_edit2.getText().toString().trim().equals("")){
                        float num2=0;
                        if( Utils.isNum(list_plan_feed_edit2.getText().toString().trim())!=0){
                            num2= Float.parseFloat(list_plan_feed_edit2.getText().toString().trim());
                        }
                        MyLog.i("wang","keyboardVisible3:"+num2+"   "+ item.getMinValue());
                        if(num2< item.getMinValue()){

                            list_plan_feed_edit2.setText(number2);
                            Utils.MyToast(activity,activity.getString(R.string.plan_wait_feed_egg_min));
                        }else if(num2> item.getMaxValue()){

                            list_plan_feed_edit2.setText(number2);
                            Utils.MyToast(activity,activity.getString(R.string.plan_wait_feed_egg_max));
                        }

                        else {
                            String truenum= list_plan_feed_edit2.getText().toString().trim();
                            myinput.onInput(position,truenum,2);
                        }

                    }
                }


            }
        });

    }
//为了实时数据更改用
    public interface FarmerDetailsInput2{//自定义接口
        /**
         * type is 1 for the first field and 2 for the second, and value is the trimmed text that
         * passed the range check.
         */
        public void onInput(int position,String value,int type);

    }
    /**
     * Called with no null check by the focus and keyboard listeners, so it must be set before any
     * field can change focus or the keyboard can hide.
     */
    private FarmerDetailsInput2 myinput;
    public void setOnmyinput(FarmerDetailsInput2 input) {
        myinput=input;
    }
}
