/*
 * Binds one row per PoliceEmpty: plan name, creation time, farm room name and the name of the user
 * who set it. A toggle's icon, label and second layout follow the show flag. The toggle image is a
 * child click target, so taps reach the item-child click listener set on this adapter.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.PoliceEmpty;
import com.cytanex.user.farmerzai.util.MyLog;

import java.util.List;

public class PoliceAdapter extends BaseQuickAdapter<PoliceEmpty, BaseViewHolder> {
    private Activity activity;
    public PoliceAdapter(int layoutResId, @Nullable List<PoliceEmpty> data,Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, PoliceEmpty empty) {
        // Holders are kept out of the recycling pool, so a bound row view is not reused for
        // another position.
        holder.setIsRecyclable(false);
        holder.setText(R.id.item_police_list_title,empty.getPlanName());
        holder.setText(R.id.item_police_list_text1,empty.getCreateTime());
        holder.setText(R.id.item_police_list_text2,empty.getFarmRoomName());
        holder.setText(R.id.item_police_list_text3,empty.getSetUserName());
        MyLog.i("wang","show:"+empty.getShow());
        // Show "0" hides layout2 and labels the toggle to show it; "1" makes layout2 visible and
        // labels the toggle to hide it. Any other value leaves the toggle and layout2 unchanged.
        if(empty.getShow().equals("0")){
            holder.setImageResource(R.id.item_police_list_img,R.mipmap.police_bottom_img_hide).addOnClickListener(R.id.item_police_list_img);
            holder.setText(R.id.item_police_list_img_word, R.string.icon_show);
            holder.setGone(R.id.list_police_layout2,false);
        }else if(empty.getShow().equals("1")){
            holder.setImageResource(R.id.item_police_list_img,R.mipmap.police_bottom_img_show).addOnClickListener(R.id.item_police_list_img);
            holder.setText(R.id.item_police_list_img_word, R.string.icon_hide);
            holder.setGone(R.id.list_police_layout2,true);
        }
    }
}
