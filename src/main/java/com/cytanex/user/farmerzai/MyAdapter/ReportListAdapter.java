/*
 * Binds report rows in one of two layouts, picked by the address flag given at construction. Flag
 * 0 shows the farm name and collect time and hides the action button. Any other value shows a
 * batch title, the sync state, a selection image whose clicks go to the item-child click listener,
 * and a divider on every row but the last.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ReportListEmpty;

import java.util.List;

public class ReportListAdapter extends BaseQuickAdapter<ReportListEmpty,BaseViewHolder>{
    private Activity activity;
    /**
     * Item count captured once in the constructor. It is not refreshed if the list later grows or
     * shrinks, so the last-row check in convert compares against the original size.
     */
    private int number;
    /**
     * Layout switch: 0 selects the plain history row and any other value selects the batch row.
     */
    private int address;
    public ReportListAdapter(int layoutResId, List<ReportListEmpty> data, Activity context, int address) {
        super(layoutResId, data);
        this.activity=context;
        this.address=address;
        number=data.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, final ReportListEmpty item) {
            if(address==0){
                String timeget=activity.getResources().getString(R.string.histroy_time);
                helper.setText(R.id.item_reportlist_name,item.getFarmName());
                helper.setText(R.id.item_reportlist_time,timeget+item.getCollectTime());
                // setGone(id, true) makes the view visible and false makes it gone, so in this
                // branch the action button stays visible.
                helper.setGone(R.id.item_reportlist_button,true);
            }else{
                // A row is last when its position plus one equals the stored count. For example,
                // with 5 items the row at position 4 gives 4 + 1 = 5, so its divider line is
                // hidden.
                if(number==helper.getAdapterPosition()+1){
                    helper.setGone(R.id.item_reportlist_line,false);
                }else{
                    helper.setGone(R.id.item_reportlist_line,true);
                }
                String timeget=activity.getResources().getString(R.string.histroy_time);
                // The title wraps the item number between two string resources, producing the
                // resource text, then the number, then the resource text.
                helper.setText(R.id.item_reportlist_name,activity.getResources().getString(R.string.offline_the)+item.getNo()+activity.getResources().getString(R.string.offline_batch));
                helper.setText(R.id.item_reportlist_time,timeget+item.getCollectTime());
                TextView textView= (TextView) helper.getView(R.id.item_reportlist_button);
                helper.setGone(R.id.item_reportlist_select,true).addOnClickListener(R.id.item_reportlist_select);
                // State "0" shows the reportlist_nosyn label on the green button and a selection
                // image chosen by select ("0" gives offline_no, anything else gives offline_yes).
                // Any other state shows reportlist_syn and replaces the selection image with the
                // back image. A null state or select throws here.
                if(item.getState().equals("0")){
                    helper.setText(R.id.item_reportlist_button,activity.getResources().getString(R.string.reportlist_nosyn));
                    textView.setBackground(activity.getResources().getDrawable(R.drawable.basicsetting_button_gree));
                    if(item.getSelect().equals("0")){
                        helper.setImageResource(R.id.item_reportlist_select,R.mipmap.offline_no);
                    }else{
                        helper.setImageResource(R.id.item_reportlist_select,R.mipmap.offline_yes);
                    }
                }else{
                    helper.setText(R.id.item_reportlist_button,activity.getResources().getString(R.string.reportlist_syn));
                    textView.setBackground(activity.getResources().getDrawable(R.drawable.basicsetting_button));
                    helper.setImageResource(R.id.item_reportlist_select,R.mipmap.back);
                }
            }
    }

}
