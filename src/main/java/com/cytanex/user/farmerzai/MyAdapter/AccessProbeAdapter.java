/*
 * Shows each AccessProbeEmpty as a list row with the device nickname and an icon that reflects the
 * item's select flag. The base adapter holds the list, and each bind is driven only by the item's
 * fields.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.AccessProbeEmpty;

import java.util.List;

public class AccessProbeAdapter extends BaseQuickAdapter<AccessProbeEmpty, BaseViewHolder> {

    /**
     * The layout passed in must contain the item_access_probe_text and item_access_probe_img views
     * that convert fills.
     */
    public AccessProbeAdapter(int layoutResId,List<AccessProbeEmpty> data, Activity activity) {
        super(layoutResId,data);

    }

    @Override
    protected void convert(BaseViewHolder helper, AccessProbeEmpty item) {
        helper.setText(R.id.item_access_probe_text,item.getDeviceNickName());

        // Only the exact string "0" shows the choice icon. Any other value, including an empty
        // string, shows selectyes, and a null select value throws here.
        if(item.getSelect().equals("0")){
            helper.setImageResource(R.id.item_access_probe_img,R.mipmap.choice);
        }else{
            helper.setImageResource(R.id.item_access_probe_img,R.mipmap.selectyes);
        }
    }
}
