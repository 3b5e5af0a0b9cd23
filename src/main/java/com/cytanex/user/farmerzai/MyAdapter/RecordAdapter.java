/*
 * Binds FeedingModeListEmpty items into record list rows showing name, week, laying week, batch
 * number, the two counts from getComNumber and getMotherNumber, a phase label and the mode name,
 * plus input and output buttons. Phase "1" hides the laying-week text and uses the larger x10 size
 * for both week texts. The week label's word order depends on the language returned by
 * MyTabbar.getLanguage.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.FeedingModeListEmpty;
import com.cytanex.user.farmerzai.util.MyTabbar;

import java.util.List;

public class RecordAdapter extends BaseQuickAdapter<FeedingModeListEmpty,BaseViewHolder> {

    private Activity activity;

    public RecordAdapter(int layoutResId, List<FeedingModeListEmpty> data,Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedingModeListEmpty item) {
        helper.setText(R.id.list_record_name,item.getName());
        // Phase "1" uses the x10 dimension for both week texts and every other phase uses x8, so
        // each bind resets the size on a recycled row.
        if (item.getPhase().equals("1")){
            //隐藏开产周数
            helper.setGone(R.id.list_record_eggweek,false);
            TextView list_record_week= helper.getView(R.id.list_record_week);
            TextView list_record_eggweek= helper.getView(R.id.list_record_eggweek);
            list_record_week.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x10));
            list_record_eggweek.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x10));
        }
        else {
            helper.setGone(R.id.list_record_eggweek,true);
            TextView list_record_week= helper.getView(R.id.list_record_week);
            TextView list_record_eggweek= helper.getView(R.id.list_record_eggweek);
            list_record_week.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x8));
            list_record_eggweek.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x8));
        }

        String MyLanuage = MyTabbar.getLanguage(activity);
        String recordlist_egg_week = activity.getString(R.string.recordlist_egg_week);
        final String recordlist_week = activity.getString(R.string.recordlist_week);
        String recordlist_third = activity.getString(R.string.recordlist_third);
        String recordlist_weekage = activity.getString(R.string.recordlist_weekage);
        helper.setText(R.id.list_record_eggweek,recordlist_egg_week+item.getEggWeek()+recordlist_week);
        // For "zh-CN" the week reads recordlist_third + week + recordlist_weekage; for any other
        // language it reads recordlist_weekage followed by the week. Week 12 gives
        // third+"12"+weekage versus weekage+"12".
        if (MyLanuage.equals("zh-CN")) {
            helper.setText(R.id.list_record_week,recordlist_third+item.getWeek()+recordlist_weekage);
        }
        else {
            helper.setText(R.id.list_record_week,recordlist_weekage+item.getWeek());
        }
        helper.setText(R.id.list_record_atchbNumber,item.getBatchNumber());
        String add_farmer_only3 = activity.getResources().getString(R.string.add_farmer_only3);
        // Both counts carry the add_farmer_only3 suffix, e.g. 5 and 20 become
        // "5"+suffix+"/20"+suffix.
        helper.setText(R.id.list_record_Number,item.getComNumber()+add_farmer_only3+"/"+item.getMotherNumber()+add_farmer_only3);
        if (item.getPhase().equals("1")){
            helper.setText(R.id.list_record_phase,activity.getResources().getString(R.string.manage_chick));
        }
        else {
            helper.setText(R.id.list_record_phase,activity.getResources().getString(R.string.manage_layer));
        }
        helper.setText(R.id.list_record_mode,item.getModename());
        // The input and output buttons are always shown and registered as child-click views, so
        // taps go to the item-child click listener set on this adapter.
        helper.setGone(R.id.list_record_input,true).addOnClickListener(R.id.list_record_input);
        helper.setGone(R.id.list_record_output,true).addOnClickListener(R.id.list_record_output);

    }

}
