/*
 * Binds a two-state pick list in which each row shows a name and an icon reflecting whether the
 * entry is chosen.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.DoublePublicEmpty;

import java.util.List;

public class DoublePublicAdapter  extends BaseQuickAdapter<DoublePublicEmpty, BaseViewHolder> {
    public DoublePublicAdapter(int layoutResId, List<DoublePublicEmpty> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoublePublicEmpty item) {
        helper.setText(R.id.item_doublepublic_name,item.getName());
        // The image field is compared as a flag: "0" shows the unselected icon, and any other
        // value shows the selected one.
        if (item.getImage().equals("0")){
            helper.setImageResource(R.id.item_doublepublic_image,R.mipmap.police_farmer_noselect);
        }else{
            helper.setImageResource(R.id.item_doublepublic_image,R.mipmap.police_farmer_select);
        }
    }
}
