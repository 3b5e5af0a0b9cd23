/*
 * Fills one table row per input item. The first cell holds the item name, in Chinese when MyTabbar
 * reports "zh-CN" and in English otherwise, with the unit in parentheses. The next four cells hold
 * the actual and target values for each of the two sets.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.VideoTwoDeviceTableEmpty;
import com.cytanex.user.farmerzai.util.MyTabbar;

import java.util.List;

public class VideoTwoDeviceTableAdapter extends BaseQuickAdapter<VideoTwoDeviceTableEmpty, BaseViewHolder> {

    private Activity activity;

    public VideoTwoDeviceTableAdapter(int layoutResId, List<VideoTwoDeviceTableEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoTwoDeviceTableEmpty item) {

        if(MyTabbar.getLanguage(activity).equals("zh-CN")){
            // Unit holds the literal text "null" when there is none, and then the name is shown
            // bare. Name "Temp" with unit "°C" gives "Temp(°C)".
            if(item.getUnit().equals("null")){
                helper.setText(R.id.item_video2_text1,  item.getInputItemName());
            }else {
                helper.setText(R.id.item_video2_text1,  item.getInputItemName()+"(" + item.getUnit()+")");
            }
        }else {
            if(item.getUnit().equals("null")){
                helper.setText(R.id.item_video2_text1,  item.getInputItemNameEn());
            }else {
                helper.setText(R.id.item_video2_text1,  item.getInputItemNameEn()+"(" + item.getUnit()+")");
            }
        }

        // The values are shown as given, with no formatting or unit.
        helper.setText(R.id.item_video2_text2, item.getActual())
                .setText(R.id.item_video2_text3, item.getTarget())
                .setText(R.id.item_video2_text4, item.getActual2())
                .setText(R.id.item_video2_text5, item.getTarget2());
    }
}
