/*
 * Lists names in a video dialog menu and draws a separator line under every row except the last.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;

import java.util.List;

public class DialogVideoRightAdapter extends BaseQuickAdapter<UsuallyEmpty, BaseViewHolder> {

    /**
     * Holds the list passed to the constructor, used only to find which row is last.
     */
    List data;
    public DialogVideoRightAdapter(int layoutResId, List<UsuallyEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.data=data;
    }



    @Override
    protected void convert(BaseViewHolder helper, UsuallyEmpty item) {
        helper.setText(R.id.item_dialog_video_name,item.getName());
        // In a 5-item list, position 4 is last (4 + 1 == 5), so its line is hidden.
        if (data.size()==helper.getAdapterPosition()+1){
            helper.setGone(R.id.item_dialog_video_lin,false);
        }else{
            helper.setGone(R.id.item_dialog_video_lin,true);
        }
    }

}
