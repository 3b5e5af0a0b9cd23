/*
 * Renders a selectable list for a dialog: each row shows the item's name next to a selected or
 * unselected marker.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;

import java.util.List;

public class DialogLoginSeturlAdapter extends BaseQuickAdapter<UsuallyEmpty, BaseViewHolder> {

    public DialogLoginSeturlAdapter(int layoutResId, List<UsuallyEmpty> data, Activity activity) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, UsuallyEmpty item) {
        helper.setText(R.id.list_dialog_login_seturl_text,item.getName());
        // State "0" maps to the unselected marker, and every other state shows the selected
        // marker. The match is an exact string compare on a non-null state.
        if (item.getState().equals("0")){
            helper.setImageResource(R.id.list_dialog_login_seturl_img,R.mipmap.police_farmer_noselect);
        }else{
            helper.setImageResource(R.id.list_dialog_login_seturl_img,R.mipmap.police_farmer_select);
        }
    }
}
