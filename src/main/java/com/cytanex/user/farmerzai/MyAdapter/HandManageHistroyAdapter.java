/*
 * Binds one manual-management history record per row and picks one of four field layouts by the
 * item's address value, "1" to "4". convert first turns the phase code into a stage label and the
 * day count into "days/weeks" text. It then fills only the views of the matching layout and hides
 * the remark row when the remark is empty. Every row also gets a nested RecyclerView whose
 * BatchAdapter receives the item's batch list and address.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.HandManageHistroyEmpty;

import java.util.List;

public class HandManageHistroyAdapter extends BaseQuickAdapter<HandManageHistroyEmpty,BaseViewHolder>{

    private Activity activity;

    public HandManageHistroyAdapter(int layoutResId, List<HandManageHistroyEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, HandManageHistroyEmpty item) {
        // week ends up as the day count rounded up to whole weeks.
        int week=0;
        String phaseStr="";
        // A phase other than "1", "2" or "3" leaves the stage text empty.
        if(item.getPhase().equals("1")){
            phaseStr=activity.getString(R.string.tung_manage_stage1);
        }else if(item.getPhase().equals("2")){
            phaseStr=activity.getString(R.string.tung_manage_stage2);
        }else if(item.getPhase().equals("3")){
            phaseStr=activity.getString(R.string.tung_manage_stage3);
        }
        // Rounds up: day 14 gives 14/7 = 2, day 15 gives 15/7 + 1 = 3, and day 0 gives week 0.
        if(item.getDay()%7==0){
            week=item.getDay()/7;
        }else{
            week=item.getDay()/7+1;
        }
        // For example, day 15 becomes 15, the day string, "/", 3, then the week string.
        String dayweek=item.getDay()+activity.getString(R.string.chick_day)+"/"+week+activity.getString(R.string.chick_week);
        // Only the views of the matching layout are set. An address outside "1" to "4" sets no
        // text at all, though the nested list below is still built.
        if(item.getAddress().equals("1")){
            helper.setText(R.id.hand_manage_one_text1,activity.getString(R.string.inputday_basic_text1)+item.getTime());
            helper.setText(R.id.hand_manage_one_text2,item.getVarieties());
            helper.setText(R.id.hand_manage_one_text3,phaseStr);
            helper.setText(R.id.hand_manage_one_text5,dayweek);
            helper.setText(R.id.hand_manage_one_text7,item.getMark());
            helper.setText(R.id.hand_manage_one_text8,item.getOperation());
            // An empty remark hides its whole row (setGone false) instead of showing a blank
            // label. A non-empty remark shows the row again, which matters when a holder is reused
            // for another item.
            if(item.getMark().equals("")){
                helper.setGone(R.id.hand_manage_one_text7L,false);
            }else{
                helper.setGone(R.id.hand_manage_one_text7L,true);
            }
        }else if(item.getAddress().equals("2")){
            helper.setText(R.id.hand_manage_two_text1,activity.getString(R.string.inputday_basic_text1)+item.getTime());
            helper.setText(R.id.hand_manage_two_text2,item.getTung1());
            helper.setText(R.id.hand_manage_two_text3,item.getTung2());
            helper.setText(R.id.hand_manage_two_text4,item.getVarieties());
            helper.setText(R.id.hand_manage_two_text5,phaseStr);
            // The total is followed by a space and then the unit string.
            helper.setText(R.id.hand_manage_two_text6,item.getTotal()+" "+activity.getString(R.string.add_farmer_only2));
            helper.setText(R.id.hand_manage_two_text7,dayweek);
            helper.setText(R.id.hand_manage_two_text9,item.getMark());
            helper.setText(R.id.hand_manage_two_text10,item.getOperation());
            if(item.getMark().equals("")){
                helper.setGone(R.id.hand_manage_two_text9L,false);
            }else{
                helper.setGone(R.id.hand_manage_two_text9L,true);
            }
        }else if(item.getAddress().equals("3")){
            helper.setText(R.id.hand_manage_three_text1,activity.getString(R.string.inputday_basic_text1)+item.getTime());
            helper.setText(R.id.hand_manage_three_text4,item.getVarieties());
            helper.setText(R.id.hand_manage_three_text5,phaseStr);
            helper.setText(R.id.hand_manage_three_text6,item.getBasis());
            helper.setText(R.id.hand_manage_three_text7,dayweek);
            helper.setText(R.id.hand_manage_three_text9,item.getMark());
            helper.setText(R.id.hand_manage_three_text10,item.getOperation());
            if(item.getMark().equals("")){
                helper.setGone(R.id.hand_manage_three_text9L,false);
            }else{
                helper.setGone(R.id.hand_manage_three_text9L,true);
            }
        }else if(item.getAddress().equals("4")){
            helper.setText(R.id.hand_manage_four_text1,activity.getString(R.string.inputday_basic_text1)+item.getTime());
            helper.setText(R.id.hand_manage_four_text4,item.getVarieties());
            helper.setText(R.id.hand_manage_four_text5,phaseStr);
            helper.setText(R.id.hand_manage_four_text6,item.getBasis());
            helper.setText(R.id.hand_manage_four_text7,dayweek);
            helper.setText(R.id.hand_manage_four_text9,item.getMark());
            helper.setText(R.id.hand_manage_four_text10,item.getOperation());
            if(item.getMark().equals("")){
                helper.setGone(R.id.hand_manage_four_text9L,false);
            }else{
                helper.setGone(R.id.hand_manage_four_text9L,true);
            }
        }

        // A new BatchAdapter and LinearLayoutManager are created on every bind. This way the
        // nested list always shows this item's batch list and passes its address on, instead of
        // keeping rows from the item the holder showed before. The same recycle id is looked up
        // whatever the address is.
        RecyclerView recyclerView=helper.getView(R.id.hand_manage_two_recycle);
        BatchAdapter adapter=new BatchAdapter(R.layout.item_batch_adapter,item.getBatchList(),activity,item.getAddress());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
