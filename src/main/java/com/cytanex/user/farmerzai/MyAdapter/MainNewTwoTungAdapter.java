/*
 * Binds each room item to one list row: a two-digit row number, the room name, the breeding method
 * and phase mapped from code strings to localized text, and the day age and stock count with
 * localized unit suffixes. Only the codes compared below produce a text; any other code leaves
 * that view unchanged.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.MainNewTwoTungEmpty;

import java.util.List;

public class MainNewTwoTungAdapter extends BaseQuickAdapter<MainNewTwoTungEmpty, BaseViewHolder> {
    private Activity activity;
    private List           data;

    public MainNewTwoTungAdapter(int layoutResId, List<MainNewTwoTungEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.data = data;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainNewTwoTungEmpty item) {
        // Row numbers are 1-based and zero-padded to two digits: positions 0 to 8 show "01" to
        // "09", and position 9 onward shows "10", "11" and so on.
        if (helper.getAdapterPosition() > 8) {
            helper.setText(R.id.list_main_two_text1, (helper.getAdapterPosition() + 1) + "");
        } else {
            helper.setText(R.id.list_main_two_text1, "0" + (helper.getAdapterPosition() + 1));
        }
        helper.setText(R.id.list_main_two_text2, item.getFarmRoomName());
        // Codes are compared by calling equals on the item's value, so that value must be
        // non-null. The mapping is not in numeric order: "1" uses mode4b and "4" uses mode4a.
        if (item.getBreedingMethods().equals("1")) {
            helper.setText(R.id.list_main_two_text3, activity.getString(R.string.tung_manage_mode4b));
        } else if (item.getBreedingMethods().equals("2")) {
            helper.setText(R.id.list_main_two_text3, activity.getString(R.string.tung_manage_mode2));
        } else if (item.getBreedingMethods().equals("3")) {
            helper.setText(R.id.list_main_two_text3, activity.getString(R.string.tung_manage_mode3));
        } else if (item.getBreedingMethods().equals("4")) {
            helper.setText(R.id.list_main_two_text3, activity.getString(R.string.tung_manage_mode4a));
        }
        if (item.getPhase().equals("1")) {
            helper.setText(R.id.list_main_two_stage, activity.getString(R.string.tung_manage_stage1));
        } else if (item.getPhase().equals("2")) {
            helper.setText(R.id.list_main_two_stage, activity.getString(R.string.tung_manage_stage2));
        } else if (item.getPhase().equals("3")) {
            helper.setText(R.id.list_main_two_stage, activity.getString(R.string.tung_manage_stage3));
        }

        // Day age and stock count are printed as their raw values, each followed by a localized
        // unit string.
        helper.setText(R.id.list_main_two_text4, item.getDayAge() + activity.getString(R.string.chick_day));
        helper.setText(R.id.list_main_two_text5, item.getBreedingStockCount() + activity.getString(R.string.add_farmer_only2));
    }
}
