/*
 * Binds feeding-plan child entries into a quick-adapter list: each row shows the entry's name and
 * a tick icon picked from its many flag.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.FeedingPlanChildEmpty;
import com.cytanex.user.farmerzai.util.MyLog;

import java.util.List;

public class DialogFeedingAdapter  extends BaseQuickAdapter<FeedingPlanChildEmpty, BaseViewHolder> {
    public DialogFeedingAdapter(int layoutResId, List<FeedingPlanChildEmpty> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, FeedingPlanChildEmpty item) {
        helper.setText(R.id.item_doublepublic_name,item.getName());
        MyLog.i("wang","Animaltype:"+item.getAnimaltype());
        // A many value of exactly "0" shows the unselected icon, and any other value shows the
        // green tick. The value must be non-null because equals is called on it.
        if (item.getMany().equals("0")){
            helper.setImageResource(R.id.item_doublepublic_image,R.mipmap.police_farmer_noselect);
        }else{
            helper.setImageResource(R.id.item_doublepublic_image,R.mipmap.select_green_yes);
        }
    }
}
