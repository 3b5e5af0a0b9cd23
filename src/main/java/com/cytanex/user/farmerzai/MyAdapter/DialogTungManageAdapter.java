/*
 * Binds rows of a dialog list. Each row shows a name, a selection icon, and a divider that is
 * hidden under the last row. The type given at construction switches the name format. With type
 * "1" the name is joined by "+" to one of three localised variety strings, picked by the item's
 * usually1 code. With any other type the plain name is shown.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;

import java.util.List;

public class DialogTungManageAdapter extends BaseQuickAdapter<UsuallyEmpty, BaseViewHolder> {
    private String type;
    private List data;
    private Activity activity;
    public DialogTungManageAdapter(int layoutResId, List<UsuallyEmpty> data, String type, Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
        this.data=data;
        this.type=type;
    }
    @Override
    protected void convert(BaseViewHolder helper, UsuallyEmpty item) {
        // Type is only set in the constructor, so every row of one adapter uses the same naming
        // format.
        if(type.equals("1")){
            // Codes 53, 54 and 55 each select their own variety string. Any other code sets no
            // text in this branch.
            if(item.getUsually1().equals("53")){
                helper.setText(R.id.list_tung_manage_name,item.getName()+"+"+activity.getResources().getString(R.string.tung_manage_input_varieties1));
            }else if(item.getUsually1().equals("54")){
                helper.setText(R.id.list_tung_manage_name,item.getName()+"+"+activity.getResources().getString(R.string.tung_manage_input_varieties2));
            }else if(item.getUsually1().equals("55")){
                helper.setText(R.id.list_tung_manage_name,item.getName()+"+"+activity.getResources().getString(R.string.tung_manage_input_varieties3));
            }
        }else {
            helper.setText(R.id.list_tung_manage_name,item.getName());
        }
        if (item.getState().equals("0")){
            helper.setImageResource(R.id.list_tung_manage_img,R.mipmap.police_farmer_noselect);
        }else{
            helper.setImageResource(R.id.list_tung_manage_img,R.mipmap.radiobuttonyes);
        }
        // With 3 items, the row at position 2 gives 2 + 1 == 3, so only that last row hides its
        // line through setGone(..., false).
        if (data.size() == helper.getAdapterPosition() + 1) {
            helper.setGone(R.id.list_tung_manage_line, false);
        } else {
            helper.setGone(R.id.list_tung_manage_line, true);
        }
    }
}
