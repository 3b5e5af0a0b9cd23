/*
 * Binds daily input history records to list rows through BaseQuickAdapter, filling one of two row
 * layouts chosen by the constructor's address value. With address 1, convert writes the header
 * texts and the batch label, and shows or hides the intake, weight and uniformity rows by breeding
 * method and by which fields hold data. It also formats the environment readings with units and
 * may start a repeating pulse on the update control. With address 2 it writes the same header
 * texts plus egg figures. setNull, setvalue and setvalue2 turn raw strings into display text, and
 * Anima restarts its pulse from its own end callback for as long as the view's tag still holds the
 * current set.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.InputDayHistoryEmpty;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.Utils;

import java.math.BigDecimal;
import java.util.List;

public class InputDayHistoryAdapter extends BaseQuickAdapter<InputDayHistoryEmpty,BaseViewHolder> {
    /**
     * Selects the branch in convert: 1 binds the list_inputday_history_* views, 2 binds the
     * list_inputday_history2_* and egg views, and any other value binds nothing.
     */
    private int address;
    /**
     * Supplies the string resources used as labels, and is checked in the pulse loop so that a
     * finishing activity stops restarting the animation.
     */
    private Activity activity;
    /**
     * The layout given by layoutResId must contain the view ids used by the convert branch that
     * address selects, because convert looks those views up by id.
     */
    public InputDayHistoryAdapter(int layoutResId, List<InputDayHistoryEmpty> data, Activity activity,int address) {
        super(layoutResId, data);
        this.activity=activity;
        this.address=address;
    }

    @Override
    protected void convert(BaseViewHolder helper, InputDayHistoryEmpty item) {
        // The row's holder is marked not recyclable, so RecyclerView keeps its view instead of
        // reusing it for another position.
        helper.setIsRecyclable(false);
        // These label strings are used as value prefixes below. maleLabel pairs with the male fields
        // and femaleLabel with the female fields.
        String str_day=activity.getString(R.string.addvaccine_day2);
        String maleLabel=activity.getString(R.string.tung_manage_mode2);
        String femaleLabel=activity.getString(R.string.tung_manage_mode3);
        // Both branches first show the update control and route its clicks to the adapter's
        // child-click listener, then hide it again when the entry is too old.
        if(address==1){
            helper.setGone(R.id.list_inputday_history_update,true);
            helper.addOnClickListener(R.id.list_inputday_history_update);

            helper.setText(R.id.list_inputday_history_tung,item.getTungname());
            helper.setText(R.id.list_inputday_history_time,item.getEntryDateString());
            helper.setText(R.id.list_inputday_history_person,item.getLastUpdateName());
            // Only phases "1" to "3" set a stage text; any other value leaves the stage view as
            // inflated.
            if(item.getPhase().equals(("1"))){
                helper.setText(R.id.list_inputday_history_stage,activity.getString(R.string.tung_manage_stage1));
            }else if(item.getPhase().equals(("2"))){
                helper.setText(R.id.list_inputday_history_stage,activity.getString(R.string.tung_manage_stage2));
            }else if(item.getPhase().equals(("3"))){
                helper.setText(R.id.list_inputday_history_stage,activity.getString(R.string.tung_manage_stage3));
            }
            // Today's date is assembled from the separate year, month and day parts that
            // Utils.getTime returns, in the form Utils.differentDays expects.
            String time=Utils.getTime("year")+"-"+Utils.getTime("month")+"-"+Utils.getTime("day");
            int days = Utils.differentDays(
                    item.getEntryDateString(), time);
            // setGone(id, false) hides the view. When differentDays reports more than one day from
            // the entry date to today, the update control disappears; otherwise it stays visible.
            if (days > 1) {
                helper.setGone(R.id.list_inputday_history_update,false);
            } else {
                helper.setGone(R.id.list_inputday_history_update,true);
            }
            // The day age is followed directly by the day suffix string, with no separator.
            helper.setText(R.id.list_inputday_history_day, item.getDayAge() + str_day);
            //批次
            if(item.getBreedingMethods().equals("1")){
                helper.setText(R.id.list_inputday_history_batch,item.getBatchNO()+"-"+activity.getString(R.string.tung_manage_mode1));
            }else if(item.getBreedingMethods().equals("2")){
                helper.setText(R.id.list_inputday_history_batch,item.getBatchNO()+"-"+activity.getString(R.string.tung_manage_mode2));
            }else if(item.getBreedingMethods().equals("3")){
                helper.setText(R.id.list_inputday_history_batch,item.getBatchNO()+"-"+activity.getString(R.string.tung_manage_mode3));
            }else if(item.getBreedingMethods().equals("4")){
                helper.setText(R.id.list_inputday_history_batch,item.getBatchNO()+"-"+activity.getString(R.string.tung_manage_mode4));
            }


            //记录层
            //breedingMethods
            if(item.getBreedingMethods().equals("1")){
                // In every method branch, the batch row is hidden only when the batch number is
                // exactly the empty string.
                if(item.getBatchNO().equals("")){
                    helper.setGone(R.id.list_inputday_history_batch_l,false);
                }else{
                    helper.setGone(R.id.list_inputday_history_batch_l,true);
                }

                // Method "1" hides a measurement row only when both the male and female values are
                // blank after setNull. So a row with just one sex filled stays visible, and the
                // other side shows an empty value.
                if(setNull(item.getWaterIntakeMale()).equals("") && setNull(item.getWaterIntakeFemale()).equals("")){
                    helper.setGone(R.id.list_inputday_history_feed1_l,false);
                }else{
                    helper.setGone(R.id.list_inputday_history_feed1_l,true);
                }
                if(setNull(item.getFeedIntakeMale()).equals("") && setNull(item.getFeedIntakeFemale()).equals("")){
                    helper.setGone(R.id.list_inputday_history_feed2_l,false);
                }else{
                    helper.setGone(R.id.list_inputday_history_feed2_l,true);
                }
                if(setNull(item.getWeightMale()).equals("") && setNull(item.getWeightFemale()).equals("")){
                    helper.setGone(R.id.list_inputday_history_feed3_l,false);
                }else{
                    helper.setGone(R.id.list_inputday_history_feed3_l,true);
                }
                if(setNull(item.getUniformityMale()).equals("") && setNull(item.getUniformityFemale()).equals("")){
                    helper.setGone(R.id.list_inputday_history_feed4_l,false);
                }else{
                    helper.setGone(R.id.list_inputday_history_feed4_l,true);
                }

                // Both sexes share one line. For example, a male value of "12" and a female value
                // of "-100" give maleLabel + ":12," + femaleLabel + ":", because setNull blanks
                // the -100.
                helper.setText(R.id.list_inputday_history_water,maleLabel+":"+setNull(item.getWaterIntakeMale())+","+femaleLabel+":"+setNull(item.getWaterIntakeFemale()));

                helper.setText(R.id.list_inputday_history_feed,maleLabel+":"+setNull(item.getFeedIntakeMale())+","+femaleLabel+":"+setNull(item.getFeedIntakeFemale()));

                helper.setText(R.id.list_inputday_history_weight,maleLabel+":"+setNull(item.getWeightMale())+","+femaleLabel+":"+setNull(item.getWeightFemale()));

                helper.setText(R.id.list_inputday_history_uniformity,maleLabel+":"+setNull(item.getUniformityMale())+","+femaleLabel+":"+setNull(item.getUniformityFemale()));
            }else if(item.getBreedingMethods().equals("2")){
                if(item.getBatchNO().equals("")){
                    helper.setGone(R.id.list_inputday_history_batch_l,false);
                }else{
                    helper.setGone(R.id.list_inputday_history_batch_l,true);
                }

                // Method "2" checks and shows only the male fields, labelled with maleLabel.
                if(setNull(item.getWaterIntakeMale()).equals("")){
                    helper.setGone(R.id.list_inputday_history_feed1_l,false);
                }else{
                    helper.setGone(R.id.list_inputday_history_feed1_l,true);
                }
                if(setNull(item.getFeedIntakeMale()).equals("")){
                    helper.setGone(R.id.list_inputday_history_feed2_l,false);
                }else{
                    helper.setGone(R.id.list_inputday_history_feed2_l,true);
                }
                if(setNull(item.getWeightMale()).equals("")){
                    helper.setGone(R.id.list_inputday_history_feed3_l,false);
                }else{
                    helper.setGone(R.id.list_inputday_history_feed3_l,true);
                }
                if(setNull(item.getUniformityMale()).equals("")){
                    helper.setGone(R.id.list_inputday_history_feed4_l,false);
                }else{
                    helper.setGone(R.id.list_inputday_history_feed4_l,true);
                }

                helper.setText(R.id.list_inputday_history_water,maleLabel+":"+setNull(item.getWaterIntakeMale()));

                helper.setText(R.id.list_inputday_history_feed,maleLabel+":"+setNull(item.getFeedIntakeMale()));

                helper.setText(R.id.list_inputday_history_weight,maleLabel+":"+setNull(item.getWeightMale()));

                helper.setText(R.id.list_inputday_history_uniformity,maleLabel+":"+setNull(item.getUniformityMale()));
            }else if(item.getBreedingMethods().equals("3")){
                if(item.getBatchNO().equals("")){
                    helper.setGone(R.id.list_inputday_history_batch_l,false);
                }else{
                    helper.setGone(R.id.list_inputday_history_batch_l,true);
                }

                // Method "3" checks and shows only the female fields, labelled with femaleLabel.
                if(setNull(item.getWaterIntakeFemale()).equals("")){
                    helper.setGone(R.id.list_inputday_history_feed1_l,false);
                }else{
                    helper.setGone(R.id.list_inputday_history_feed1_l,true);
                }
                if(setNull(item.getFeedIntakeFemale()).equals("")){
                    helper.setGone(R.id.list_inputday_history_feed2_l,false);
                }else{
                    helper.setGone(R.id.list_inputday_history_feed2_l,true);
                }
                if(setNull(item.getWeightFemale()).equals("")){
                    helper.setGone(R.id.list_inputday_history_feed3_l,false);
                }else{
                    helper.setGone(R.id.list_inputday_history_feed3_l,true);
                }
                if(setNull(item.getUniformityFemale()).equals("")){
                    helper.setGone(R.id.list_inputday_history_feed4_l,false);
                }else{
                    helper.setGone(R.id.list_inputday_history_feed4_l,true);
                }
                helper.setText(R.id.list_inputday_history_water,femaleLabel+":"+setNull(item.getWaterIntakeFemale()));

                helper.setText(R.id.list_inputday_history_feed,femaleLabel+":"+setNull(item.getFeedIntakeFemale()));

                helper.setText(R.id.list_inputday_history_weight,femaleLabel+":"+setNull(item.getWeightFemale()));

                helper.setText(R.id.list_inputday_history_uniformity,femaleLabel+":"+setNull(item.getUniformityFemale()));
            }else if(item.getBreedingMethods().equals("4")){
                if(item.getBatchNO().equals("")){
                    helper.setGone(R.id.list_inputday_history_batch_l,false);
                }else{
                    helper.setGone(R.id.list_inputday_history_batch_l,true);
                }

                // Method "4" reads the fields that carry no sex, and prints the values without any
                // label prefix.
                if(setNull(item.getWaterIntake()).equals("")){
                    helper.setGone(R.id.list_inputday_history_feed1_l,false);
                }else{
                    helper.setGone(R.id.list_inputday_history_feed1_l,true);
                }
                if(setNull(item.getFeedIntake()).equals("")){
                    helper.setGone(R.id.list_inputday_history_feed2_l,false);
                }else{
                    helper.setGone(R.id.list_inputday_history_feed2_l,true);
                }
                if(setNull(item.getWeight()).equals("")){
                    helper.setGone(R.id.list_inputday_history_feed3_l,false);
                }else{
                    helper.setGone(R.id.list_inputday_history_feed3_l,true);
                }
                if(setNull(item.getUniformity()).equals("")){
                    helper.setGone(R.id.list_inputday_history_feed4_l,false);
                }else{
                    helper.setGone(R.id.list_inputday_history_feed4_l,true);
                }
                helper.setText(R.id.list_inputday_history_water,setNull(item.getWaterIntake()));

                helper.setText(R.id.list_inputday_history_feed,setNull(item.getFeedIntake()));

                helper.setText(R.id.list_inputday_history_weight,setNull(item.getWeight()));

                helper.setText(R.id.list_inputday_history_uniformity,setNull(item.getUniformity()));
            }
            //判断环境记录数据
            if(!item.getIndoorTemperature().equals("-100.0") && !item.getIndoorTemperature().equals("-100.00") && !item.getIndoorTemperature().equals("")){
                helper.setGone(R.id.list_inputday_history_control1_l,true);
                // Temperature, humidity, ammonia and oxygen are rounded to one decimal; light and
                // wind speed are rounded to two.
                helper.setText(R.id.list_inputday_history_control1,setvalue(item.getIndoorTemperature(),1)+" ℃");
            }else{
                helper.setGone(R.id.list_inputday_history_control1_l,false);
            }
            if(!item.getHumidity().equals("-100.0") && !item.getHumidity().equals("-100.00") && !item.getHumidity().equals("")){
                helper.setGone(R.id.list_inputday_history_control2_l,true);
                helper.setText(R.id.list_inputday_history_control2,setvalue(item.getHumidity(),1)+" %RH");
            }else{
                helper.setGone(R.id.list_inputday_history_control2_l,false);
            }
            if(!item.getCarbonDioxide().equals("-100.0") && !item.getCarbonDioxide().equals("-100.00") && !item.getCarbonDioxide().equals("")){
                helper.setGone(R.id.list_inputday_history_control3_l,true);
                // Carbon dioxide and negative pressure go through setvalue2, so they show whole
                // numbers with the fraction cut off.
                helper.setText(R.id.list_inputday_history_control3,setvalue2(item.getCarbonDioxide())+" ppm");
            }else{
                helper.setGone(R.id.list_inputday_history_control3_l,false);
            }
            if(!item.getAmmonia().equals("-100.0") && !item.getAmmonia().equals("-100.00") && !item.getAmmonia().equals("")){
                helper.setGone(R.id.list_inputday_history_control4_l,true);
                helper.setText(R.id.list_inputday_history_control4,setvalue(item.getAmmonia(),1)+" ppm");
            }else{
                helper.setGone(R.id.list_inputday_history_control4_l,false);
            }
            if(!item.getNegativePressure().equals("-100.0") && !item.getNegativePressure().equals("-100.00") && !item.getNegativePressure().equals("")){
                helper.setGone(R.id.list_inputday_history_control5_l,true);
                helper.setText(R.id.list_inputday_history_control5,setvalue2(item.getNegativePressure())+" Pa");
            }else{
                helper.setGone(R.id.list_inputday_history_control5_l,false);
            }
            if(!item.getLight().equals("-100.0") && !item.getLight().equals("-100.00") && !item.getLight().equals("")){
                helper.setGone(R.id.list_inputday_history_control6_l,true);
                helper.setText(R.id.list_inputday_history_control6,setvalue(item.getLight(),2)+" Lux");
            }else{
                helper.setGone(R.id.list_inputday_history_control6_l,false);
            }
            if(!item.getWindSpeed().equals("-100.0") && !item.getWindSpeed().equals("-100.00") && !item.getWindSpeed().equals("")){
                helper.setGone(R.id.list_inputday_history_control7_l,true);
                helper.setText(R.id.list_inputday_history_control7,setvalue(item.getWindSpeed(),2)+" m/s");
            }else{
                helper.setGone(R.id.list_inputday_history_control7_l,false);
            }
            if(!item.getOxygen().equals("-100.0") && !item.getOxygen().equals("-100.00") && !item.getOxygen().equals("")){
                helper.setGone(R.id.list_inputday_history_control8_l,true);
                helper.setText(R.id.list_inputday_history_control8,setvalue(item.getOxygen(),1)+" %Vol");
            }else{
                helper.setGone(R.id.list_inputday_history_control8_l,false);
            }




            MyLog.i("wang","设备:"+item.getDataSources()+"   "+item.getWithEquipment());
            //判断是否需动画
            String time2 = Utils.getTime("year") + "-" + Utils.getTime("month")
                    + "-" + Utils.getTime("day");
            // The pulse starts for device-sourced entries (dataSources "1" with withEquipment
            // "true") whose date differs from today, and for every entry with dataSources "2".
            int days2 = Utils.differentDays(time2, item.getEntryDateString());
            if(item.getDataSources().equals("1")&& item.getWithEquipment().equals("true") && days2!=0){
                Anima(helper.getView(R.id.list_inputday_history_update));
            }else if(item.getDataSources().equals("2")){
                Anima(helper.getView(R.id.list_inputday_history_update));
            }else{
                MyLog.i("wang","我运行了关闭动画");
                // Clearing the tag is what stops any pulse already running on this view: its end
                // callback restarts only while the tag still holds that same set.
                helper.getView(R.id.list_inputday_history_update).clearAnimation();
                helper.getView(R.id.list_inputday_history_update).setTag(R.id.list_inputday_history_update, null);
            }
        }else if(address==2){
            // This branch uses the same show-then-hide rule for the update control as branch 1,
            // but it never starts the pulse.
            helper.setGone(R.id.list_inputday_history2_update,true);
            helper.addOnClickListener(R.id.list_inputday_history2_update);
            helper.setText(R.id.list_inputday_history2_tung,item.getTungname());
            helper.setText(R.id.list_inputday_history2_time,item.getEntryDateString());
            helper.setText(R.id.list_inputday_history2_person,item.getLastUpdateName());
            if(item.getPhase().equals(("1"))){
                helper.setText(R.id.list_inputday_history2_stage,activity.getString(R.string.tung_manage_stage1));
            }else if(item.getPhase().equals(("2"))){
                helper.setText(R.id.list_inputday_history2_stage,activity.getString(R.string.tung_manage_stage2));
            }else if(item.getPhase().equals(("3"))){
                helper.setText(R.id.list_inputday_history2_stage,activity.getString(R.string.tung_manage_stage3));
            }
            helper.setText(R.id.list_inputday_history2_day, item.getDayAge() + str_day);
            String time=Utils.getTime("year")+"-"+Utils.getTime("month")+"-"+Utils.getTime("day");
            int days = Utils.differentDays(
                    item.getEntryDateString(), time);
            if (days > 1) {
                helper.setGone(R.id.list_inputday_history2_update,false);
            } else {
                helper.setGone(R.id.list_inputday_history2_update,true);
            }

            // Appending "" turns the egg counts into strings, so setText gets text rather than a
            // number that would be treated as a resource id. The pass rate is already text and is
            // set unchanged.
            helper.setText(R.id.inputday_history_egg_text1, item.getTotalEggs() + "");
            helper.setText(R.id.inputday_history_egg_text2, item.getQualifiedEgg() + "");
            helper.setText(R.id.inputday_history_egg_text4, item.getPercentOfPass());

        }

    }

    /**
     * Numeric text is rounded half-up to `decimals` places, then printed through a float, so trailing
     * zeros are lost. For example, "23.456" with decimals=1 gives "23.5", and "12" with decimals=2 gives "12.0".
     * Text that Utils.isNum does not report as 1 or 2 is returned unchanged.
     */
    private String setvalue(String item,int decimals){
        String result = "";
        if(Utils.isNum(item)==2 || Utils.isNum(item)==1){
            // The value goes through Float.toString before BigDecimal, so rounding works on the
            // float's shortest decimal form. For example, 2.35f rounds to 2.4, not to the float's
            // exact binary value.
            BigDecimal bd = new BigDecimal(Float.toString(Float.parseFloat(item)));
            bd = bd.setScale(decimals,BigDecimal.ROUND_HALF_UP);
            // Converting back to float and appending "" prints through Float.toString, which keeps
            // at least one decimal digit but drops the other trailing zeros of the rounded scale.
            float rounded = bd.floatValue();
            result = rounded+"";
        }else{
            result = item;
        }
        return result;
    }

    private String setvalue2(String item){
        String result = "";
        if(Utils.isNum(item)==2 || Utils.isNum(item)==1){
            // The cast to int truncates toward zero: "415.9" gives "415", and "-3.7" gives "-3".
            // Values outside int range clamp to the int limits. Text that Utils.isNum does not
            // report as 1 or 2 is returned unchanged.
            result=(int)(Float.parseFloat(item))+"";
        }else{
            result = item;
        }
        return result;
    }

    /**
     * One pulse scales the view to 1.2 and back on both axes together over 1000 ms.
     * AnticipateOvershootInterpolator makes it dip below 1.0 first and overshoot before settling.
     * Like all ObjectAnimator use, this runs on the UI thread.
     */
    private void Anima(final TextView textbutton) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(textbutton, "scaleX",
                1.0f, 1.2f, 1.0f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(textbutton, "scaleY",
                1.0f, 1.2f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator1).with(animator2);
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new AnticipateOvershootInterpolator());
        animatorSet.start();
        // The view keeps only its newest pulse; a rebind replaces or clears it.
        textbutton.setTag(R.id.list_inputday_history_update, animatorSet);
        animatorSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Each finished run starts a new set while it is still the view's pulse, so the
                // pulse repeats every 1000 ms until the row is rebound or the activity finishes.
                if (textbutton.getTag(R.id.list_inputday_history_update) == animation && !activity.isFinishing()) {
                    // The new call replaces the tag with its own set, so the next end callback
                    // compares against that set rather than this one.
                    Anima(textbutton);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
    }
    /**
     * Turns a raw value into display text: a value that parses to -100 in any spelling ("-100",
     * "-100.0", "-1e2") becomes "". Unparseable text and null also become "", because
     * Float.parseFloat throws and the catch leaves the result empty. Every other parseable string
     * is returned exactly as given, so "12.50" stays "12.50".
     */
    private String setNull(String setstr){
        String returns="";
        try{
            // The comparison is exact float equality. -100 is exactly representable, so only
            // values that parse to precisely -100 are blanked; -100.01, for example, is kept.
            if(Float.parseFloat(setstr)==-100){
                returns="";
            }else{
                returns=setstr;
            }
        }catch (Exception e){

        }
        return returns;
    }
}
