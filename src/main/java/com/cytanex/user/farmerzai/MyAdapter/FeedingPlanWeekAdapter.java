/*
 * Lists the week rows of a feeding or vaccine plan, each showing its time on one of two buttons.
 * When chart-or-box is "0", only the first button is shown. Otherwise the second button is shown
 * along with a box holding a nested list of FeedingPlanWeekChildAdapter entries. Taps on a child's
 * button or delete icon are forwarded to the FeedingPlanWeekInput set through setOnmyinput, as
 * action 1 or 2 with the parent and child positions and the child adapter. The edit-or-look flag
 * then restyles only the last row.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.FeedingPlanActivity;
import com.cytanex.user.farmerzai.FeedingWaitActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.VaccinesPlanActivity;
import com.cytanex.user.farmerzai.VaccinesPlanNewActivity;
import com.cytanex.user.farmerzai.empty.FeedingPlanWeekEmpty;
import com.cytanex.user.farmerzai.util.MyLog;

import java.util.List;

public class FeedingPlanWeekAdapter extends BaseQuickAdapter<FeedingPlanWeekEmpty, BaseViewHolder> {
private Activity activity;
/**
 * Same list the base adapter shows; its size identifies the last row.
 */
private  List data;
private FeedingPlanWeekInput myinput;
    public FeedingPlanWeekAdapter(
            int feeding_plan_week_item, List<FeedingPlanWeekEmpty> data, Activity activity) {
        super(feeding_plan_week_item, data);
        this.activity=activity;
        this.data=data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, FeedingPlanWeekEmpty item) {
        // Captured at bind time and used as the parent index in child callbacks.
        final int position= helper.getAdapterPosition();
        MyLog.i("wang","chartorboxS:"+data.size());
        // Both buttons start hidden and registered for child clicks; the chart-or-box branch below
        // then shows the one this row uses.
        helper.setGone(R.id.feeding_plan_week_button,false).addOnClickListener(R.id.feeding_plan_week_button);
        helper.setGone(R.id.feeding_plan_week_button2,false).addOnClickListener(R.id.feeding_plan_week_button2);
        // Type "0" gives both buttons the gray outlined style; any other type gives both the
        // filled type_button2 style with white text.
        if(item.getType().equals("0")) {
            helper.setBackgroundRes(R.id.feeding_plan_week_button,R.drawable.radius_feeding_plan_week_button1);
            helper.setTextColor(R.id.feeding_plan_week_button, activity.getResources().getColor(R.color.mygray4));
            helper.setBackgroundRes(R.id.feeding_plan_week_button2,R.drawable.radius_feeding_plan_week_button1);
            helper.setTextColor(R.id.feeding_plan_week_button2, activity.getResources().getColor(R.color.mygray4));
        }
        else {
            helper.setBackgroundRes(R.id.feeding_plan_week_button,R.drawable.radius_feeding_plan_type_button2);
            helper.setTextColor(R.id.feeding_plan_week_button, activity.getResources().getColor(R.color.mywhite));
            helper.setBackgroundRes(R.id.feeding_plan_week_button2,R.drawable.radius_feeding_plan_type_button2);
            helper.setTextColor(R.id.feeding_plan_week_button2, activity.getResources().getColor(R.color.mywhite));
        }
        helper.setText(R.id.feeding_plan_week_button,item.getTime()).addOnClickListener(R.id.feeding_plan_week_button);
        helper.setText(R.id.feeding_plan_week_button2,item.getTime()).addOnClickListener(R.id.feeding_plan_week_button2);
        String editOrLook="";
        MyLog.i("wang","chartorbox:"+item.getChartOrBox());
        // The edit-or-look flag comes from the static field of the activity matching chart-or-box:
        // "0" FeedingPlanActivity (FeedingWaitActivity on its own screen), "1"
        // VaccinesPlanActivity, "2" VaccinesPlanNewActivity. Any other value leaves it empty,
        // which takes the non-"0" branch below.
        if(item.getChartOrBox().equals("0"))
        {
            // FeedingWaitActivity 的日计划也用线形格子，按它自己的编辑状态显示
            editOrLook=activity instanceof FeedingWaitActivity?FeedingWaitActivity.editOrLook:FeedingPlanActivity.editOrLook;
            // Chart mode: the first button is visible, and the box and second button are hidden.
            helper.setGone(R.id.feeding_plan_week_button,true);
            helper.setGone(R.id.feeding_plan_week_box,false);
            helper.setGone(R.id.feeding_plan_week_button2,false);
        }
        else
        {
            if(item.getChartOrBox().equals("1"))
            {
                editOrLook=VaccinesPlanActivity.editOrLook;
            }
            else if(item.getChartOrBox().equals("2"))
            {
                editOrLook=VaccinesPlanNewActivity.editOrLook;
            }



            // Box mode shows the second button and the box, and rebuilds the nested list from the
            // item's child list on every bind.
            helper.setGone(R.id.feeding_plan_week_button2,true);
            helper.setGone(R.id.feeding_plan_week_button,false);
            helper.setGone(R.id.feeding_plan_week_box,true);
            RecyclerView weeklist=helper.getView(R.id.feeding_plan_week_recycle);
            MyLog.i("wang","SeparateAndMix:"+item.getSeparateAndMix());

            // A new child adapter is made on each bind, so the callback below reports the child
            // adapter currently shown for this row.
            FeedingPlanWeekChildAdapter childAdapter = new FeedingPlanWeekChildAdapter(R.layout.list_feeding_child, item.getChildlist(), activity);
            weeklist.setAdapter(childAdapter);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            weeklist.setLayoutManager(linearLayoutManager);
            // Child taps become actions: 1 for the child button, 2 for its delete icon.
            // positionchild is the index within the nested list, and position is the week row.
            childAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int positionchild) {
                    switch (view.getId())
                    {
                        case R.id.feeding_plan_child_button:
                            myinput.onInput(    1,position,positionchild,(FeedingPlanWeekChildAdapter)adapter);
                            break;
                        case R.id.feeding_plan_child_deltee:
                            myinput.onInput(    2,position,positionchild,(FeedingPlanWeekChildAdapter)adapter);
                            break;

                    }

                }
            });
            childAdapter.notifyDataSetChanged();
        }

        MyLog.i("wang","eolaaa1");
        // In edit mode ("0") the last row, for example adapter position 4 when data holds 5 items,
        // gets a white background and white text on both buttons. In look mode it gets the gray
        // outlined style instead. Other rows keep the styling set above.
        if(editOrLook.equals("0")) {

            MyLog.i("wang","mywhite:"+FeedingPlanActivity.editOrLook+"   "+data.size()+"   "+helper.getAdapterPosition());
            if(data.size()==helper.getAdapterPosition()+1) {
                helper.setBackgroundColor(R.id.feeding_plan_week_button,activity.getResources().getColor(R.color.mywhite));
                helper.setTextColor(R.id.feeding_plan_week_button,activity.getResources().getColor(R.color.mywhite));
                helper.setBackgroundColor(R.id.feeding_plan_week_button2,activity.getResources().getColor(R.color.mywhite));
                helper.setTextColor(R.id.feeding_plan_week_button2, activity.getResources().getColor(R.color.mywhite));

            }
        }
        else {
            if(data.size()==helper.getAdapterPosition()+1) {
                helper.setBackgroundRes(R.id.feeding_plan_week_button, R.drawable.radius_feeding_plan_week_button1);
                helper.setTextColor(R.id.feeding_plan_week_button, activity.getResources().getColor(R.color.mygray4));
                helper.setBackgroundRes(R.id.feeding_plan_week_button2, R.drawable.radius_feeding_plan_week_button1);
                helper.setTextColor(R.id.feeding_plan_week_button2, activity.getResources().getColor(R.color.mygray4));
            }
        }
    }






    /**
     * action is 1 or 2 as set in convert, parent is the week row position, position is the child
     * index, and adapter is the nested list holding that child.
     */
    public interface FeedingPlanWeekInput {
        public void onInput(int action,int parent,int position,FeedingPlanWeekChildAdapter adapter);
    }
    public void setOnmyinput(final  FeedingPlanWeekInput feedingPlanWeekInput) {


        this.myinput = feedingPlanWeekInput;
    }
}
