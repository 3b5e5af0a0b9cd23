/*
 * Fills ear tag list rows in one of two forms chosen by the select value given at construction: 1
 * shows the number in the highlight colour and the Bluetooth number, and any other value shows
 * gateway, a count in red followed by a unit string, other id, brand and model.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.EartagListEmpty;

import java.util.List;

public class EartagListAdapter extends BaseQuickAdapter<EartagListEmpty, BaseViewHolder> {

    private Activity activity;
    /**
     * Decides which view ids convert writes, so the layout passed in must contain those ids.
     */
    private int select;

    public EartagListAdapter(int layoutResId, List<EartagListEmpty> data, Activity activity, int select) {
        super(layoutResId, data);
        this.activity = activity;
        this.select = select;
    }

    @Override
    protected void convert(BaseViewHolder helper, EartagListEmpty item) {
        if(select==1) {
            helper.setText(R.id.itemuserfarmer_text1, item.getNo());
            helper.setTextColor(R.id.itemuserfarmer_text1, activity.getResources().getColor(R.color.mylinear));
            helper.setText(R.id.itemuserfarmer_text2, item.getBluetoothNo());
        }else{
            helper.setText(R.id.itemuser_text3, item.getGateway());
            // The count is concatenated with the unit string resource to form the shown text.
            helper.setText(R.id.itemuser_text4, item.getPolicetimes()+activity.getResources().getString(R.string.eartag_second));
            helper.setText(R.id.itemuser_text5,item.getOtherid());
            helper.setText(R.id.itemuser_text6,item.getBrand());
            helper.setText(R.id.itemuser_text7,item.getModel());
            helper.setTextColor(R.id.itemuser_text4,activity.getResources().getColor(R.color.myred2));

        }
    }


}
