/*
 * Lists UsuallyEmpty names, graying the entry named "LoRaWAN" when the adapter was built with type
 * 1 and showing every other entry in the layout's own text color.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;

import java.util.List;

public class UsuallyListAdapter extends BaseQuickAdapter<UsuallyEmpty, BaseViewHolder> {

    private int type;
    private Activity activity;
    /**
     * Taken from the first bound row, before any gray is applied. Rows bound later, including
     * reused holders that were grayed, can be reset to it.
     */
    private ColorStateList defaultNameColor;

    public UsuallyListAdapter( int layoutResId,  List<UsuallyEmpty> data,int type,Activity activity  ) {
        super(layoutResId, data);
        this.type=type;
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, UsuallyEmpty item) {
        helper.setText(R.id.item_personname, item.getName());
        TextView nameView = helper.getView(R.id.item_personname);
        if (defaultNameColor == null) {
            defaultNameColor = nameView.getTextColors();
        }

        // The match is exact and case-sensitive, so "lorawan" keeps the default color.
        if(type==1&&item.getName().equals("LoRaWAN")){
            helper.setTextColor(R.id.item_personname,activity.getResources().getColor(R.color.mygray));
        } else {
            nameView.setTextColor(defaultNameColor);
        }
    }
}
