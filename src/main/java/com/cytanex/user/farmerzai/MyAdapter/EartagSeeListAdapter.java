/*
 * Fills ear tag rows in one of two forms chosen by the select value given at construction. 1 shows
 * the number in the highlight colour and the Bluetooth number. Any other value shows other id,
 * temperature, time, signal and battery in five text views.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.EartagSeeListEmpty;

import java.util.List;

public class EartagSeeListAdapter extends BaseQuickAdapter<EartagSeeListEmpty, BaseViewHolder> {

    private Activity activity;
    /**
     * Fixed for the adapter's life; the layout passed in must contain the view ids of the branch
     * it selects.
     */
    private int select;

    public EartagSeeListAdapter(int layoutResId, List<EartagSeeListEmpty> data, Activity activity, int select) {
        super(layoutResId, data);
        this.activity = activity;
        this.select = select;
    }

    @Override
    protected void convert(BaseViewHolder helper, EartagSeeListEmpty item) {
        if(select==1) {
            helper.setText(R.id.itemuserfarmer_text1, item.getNo());
            helper.setTextColor(R.id.itemuserfarmer_text1, activity.getResources().getColor(R.color.mylinear));
            helper.setText(R.id.itemuserfarmer_text2, item.getBluetoothNo());
        }else{
            helper.setText(R.id.itemuser_text3, item.getOtherId());
            helper.setText(R.id.itemuser_text4, item.getTemperature());
            helper.setText(R.id.itemuser_text5, item.getTime());
            helper.setText(R.id.itemuser_text6,item.getSignal());
            helper.setText(R.id.itemuser_text7,item.getBattery());
        }
    }


}
