/*
 * Fills ear tag alarm rows in one of two forms picked by the select value given at construction. A
 * value of 1 shows the number in the highlight colour and the Bluetooth number. Any other value
 * writes eight fields, from other id and name through rule, temperature, time, signal and battery
 * to the alarm time, into text views 3 to 10.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.EartagSeePoliceEmpty;

import java.util.List;

public class EartagSeePoliceAdapter extends BaseQuickAdapter<EartagSeePoliceEmpty, BaseViewHolder> {

    private Activity activity;
    /**
     * Chooses the branch in convert; the layout passed in must hold the view ids that branch
     * writes.
     */
    private int select;

    public EartagSeePoliceAdapter(int layoutResId, List<EartagSeePoliceEmpty> data, Activity activity, int select) {
        super(layoutResId, data);
        this.activity = activity;
        this.select = select;
    }

    @Override
    protected void convert(BaseViewHolder helper, EartagSeePoliceEmpty item) {
        if(select==1) {
            helper.setText(R.id.itemuserfarmer_text1, item.getNo());
            helper.setTextColor(R.id.itemuserfarmer_text1, activity.getResources().getColor(R.color.mylinear));
            helper.setText(R.id.itemuserfarmer_text2, item.getBluetoothNo());
        }else{
            helper.setText(R.id.itemuser_text3, item.getOtherId());
            helper.setText(R.id.itemuser_text4, item.getName());
            helper.setText(R.id.itemuser_text5, item.getRule());
            helper.setText(R.id.itemuser_text6,item.getTemperature());
            helper.setText(R.id.itemuser_text7,item.getTime());
            helper.setText(R.id.itemuser_text8,item.getSignal());
            helper.setText(R.id.itemuser_text9,item.getBattery());
            helper.setText(R.id.itemuser_text10,item.getPolicetime());
        }
    }


}
