/*
 * Binds DeviceListEmpty records into one of two row layouts, chosen once by the select value given
 * to the constructor. With select 1, it fills a two-text row and sets the first text's background
 * by status. Otherwise it fills a wider device row and colors one text with two checks in a row,
 * where the second can override the first. The Activity supplies the colors.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.DeviceListEmpty;
import com.cytanex.user.farmerzai.util.MyLog;

import java.util.List;

public class DeviceListAdapter extends BaseQuickAdapter<DeviceListEmpty, BaseViewHolder> {

    private Activity activity;
    /**
     * Fixed for the adapter's lifetime: 1 selects the itemuserfarmer fields and any other value
     * the itemdevice fields, so the layout passed in must contain the matching ids.
     */
    private int select;

    public DeviceListAdapter(int layoutResId, List<DeviceListEmpty> data, Activity activity,int select) {
        super(layoutResId, data);
        this.activity = activity;
        this.select = select;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListEmpty item) {
        if (select == 1) {
            helper.setText(R.id.itemuserfarmer_text1, item.getText1());
            helper.setText(R.id.itemuserfarmer_text2, item.getText2());
            // Logs the first text of every row bound in this mode under the "wang" tag.
            MyLog.i("wang", "wangselect:" + item.getText1());
            // Statuses "1" to "4" set a color resource as the background of text1, and any other
            // status leaves the background unchanged.
            if (item.getStatusId().equals("1")) {
                helper.setBackgroundRes(R.id.itemuserfarmer_text1, R.color.eartagflow_color4);
            } else if (item.getStatusId().equals("2")) {
                helper.setBackgroundRes(R.id.itemuserfarmer_text1, R.color.eartagflow_color5);
            } else if (item.getStatusId().equals("3")) {
                helper.setBackgroundRes(R.id.itemuserfarmer_text1, R.color.eartagflow_color2);
            } else if (item.getStatusId().equals("4")) {
                helper.setBackgroundRes(R.id.itemuserfarmer_text1, R.color.myfont);
            }
        } else {
            // View ids and getters do not pair by number, for example itemdevice_text2 takes
            // getText4 and itemdevice_text7 takes getText9, so edits must keep these pairs.
            helper.setText(R.id.itemdevice_text1, item.getText3());
            helper.setText(R.id.itemdevice_text11, item.getText11());
            helper.setText(R.id.itemdevice_text2, item.getText4());

            helper.setText(R.id.itemdevice_text3, item.getText5());
            helper.setText(R.id.itemdevice_text4, item.getText6());
            helper.setText(R.id.itemdevice_text5, item.getText7());
            helper.setText(R.id.itemdevice_text55, item.getText55());
            helper.setText(R.id.itemdevice_text6, item.getText8());
            helper.setText(R.id.itemdevice_text7, item.getText9());
            helper.setText(R.id.itemdevice_text8, item.getText10());
            helper.setText(R.id.itemdevice_text9, item.getText12());
            helper.setText(R.id.itemdevice_text10, item.getText13());

            // Text1 values "0", "1" and "2" first give itemdevice_text7 a farmerlist color; other
            // values skip this step.
            if (item.getText1().equals("0")){
                helper.setTextColor(R.id.itemdevice_text7, activity.getResources().getColor(R.color.farmerlist3));
            }else if (item.getText1().equals("1")){
                helper.setTextColor(R.id.itemdevice_text7, activity.getResources().getColor(R.color.farmerlist1));
            }else if (item.getText1().equals("2")){
                helper.setTextColor(R.id.itemdevice_text7, activity.getResources().getColor(R.color.farmerlist2));
            }

            // The status check runs afterwards and wins when it matches: text1 "0" with status "2"
            // ends in eartagflow_color5, while text1 "0" with status "7" keeps farmerlist3.
            if (item.getStatusId().equals("1")) {
                helper.setTextColor(R.id.itemdevice_text7, activity.getResources().getColor(R.color.eartagflow_color4));
            } else if (item.getStatusId().equals("2")) {
                helper.setTextColor(R.id.itemdevice_text7, activity.getResources().getColor(R.color.eartagflow_color5));
            } else if (item.getStatusId().equals("3")) {
                helper.setTextColor(R.id.itemdevice_text7, activity.getResources().getColor(R.color.eartagflow_color2));
            } else if (item.getStatusId().equals("4")) {
                helper.setTextColor(R.id.itemdevice_text7, activity.getResources().getColor(R.color.myfont));
            }
        }
    }
}
