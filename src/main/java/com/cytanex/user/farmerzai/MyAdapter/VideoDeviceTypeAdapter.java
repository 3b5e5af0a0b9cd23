/*
 * Shows device-type tabs whose Color flag picks between an inactive style (black text, marker
 * hidden) and an active style (blue text, marker shown). The text size is scaled to the width from
 * Utils.getWidth.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.MainTungEmpty;
import com.cytanex.user.farmerzai.util.Utils;

import java.util.List;

public class VideoDeviceTypeAdapter extends BaseQuickAdapter<MainTungEmpty, BaseViewHolder> {

    private Activity activity;

    public VideoDeviceTypeAdapter(int layoutResId, List<MainTungEmpty> data,Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainTungEmpty item) {
        helper.setText(R.id.item_main_text, item.getName());

        // Only "0" counts as inactive. Every other value gets the active style.
        if(item.getColor().equals("0")){
            helper.setTextColor(R.id.item_main_text, activity.getResources().getColor(R.color.myblack4));
            helper.setGone(R.id.item_main_linear,false) ;
        }else {
            helper.setTextColor(R.id.item_main_text, activity.getResources().getColor(R.color.myblue));
            helper.setGone(R.id.item_main_linear,true) ;
        }

        int width= Utils.getWidth(activity);
        TextView textView=helper.getView(R.id.item_main_text);

        // The size is the width divided by 160. If getWidth returns 1080, the size is 6.75.
        textView.setTextSize(width/160f);

    }
}
