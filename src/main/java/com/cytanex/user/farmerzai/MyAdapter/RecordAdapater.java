/*
 * Binds RecordEmpty items into list rows that use one of two layouts, picked by the item's type2
 * field. In the "1" layout, number, type and time are shown. Up to three comma-separated result
 * strings each become a row of small tag views in their own FlowLayout. The other layout shows
 * type, time and a colon-prefixed number with one such tag row. convert chooses the layout and
 * hides empty results, and myresult builds the tags using the Activity kept from construction.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.MyView.FlowLayout;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.RecordEmpty;

import java.util.List;

public class RecordAdapater extends BaseQuickAdapter<RecordEmpty,BaseViewHolder> {


    /**
     * Supplies the context for new TextViews and for resource lookups in myresult, so it must be
     * non-null before any row is bound.
     */
    private Activity activity;
    private LinearLayout record_type;
    private LinearLayout record_type2;
    private LinearLayout item_record_type2;
    private LinearLayout item_record_err;
    private LinearLayout item_record_result22;

    public RecordAdapater(int layoutResId, List<RecordEmpty> data,Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordEmpty item) {

        // setGone(id, true) makes a view visible and false sets it to GONE, so this branch shows
        // record_type and hides record_type2. Any type2 other than "1", including "", falls to the
        // else layout, and a null type2 throws here.
        if (item.getType2().equals("1")){
            helper.setGone(R.id.record_type,true);
            helper.setGone(R.id.record_type2,false);
            helper.setText(R.id.item_record_number,item.getNumber());
            helper.setText(R.id.item_record_type,item.getType());
            helper.setText(R.id.item_record_time,item.getTime());

            // A result that is blank after trimming hides both its label and its FlowLayout; e.g.
            // "  " hides them. " a" shows one tag whose text keeps the leading space, because the
            // split below uses the untrimmed string.
            if (item.getResult().trim().toString().equals("")){
                helper.setGone(R.id.item_record_result,true);
                helper.setGone(R.id.mFlowLayout,false);
            }
            else {
                int myresource = R.drawable.radius_result;
                int textcolor = R.color.myblue;
                FlowLayout mFlowLayout = helper.getView(R.id.mFlowLayout);
                helper.setGone(R.id.item_record_result,false);
                helper.setGone(R.id.mFlowLayout,true);
                // split drops trailing empty pieces but keeps inner ones: "a,b" gives two tags,
                // "a,,b" gives three with an empty middle tag, and "a,b," gives two.
                String[] data = item.getResult().split(",");
                myresult(mFlowLayout, data,myresource,textcolor);
            }

            if (item.getResult1().trim().toString().equals("")){
                helper.setGone(R.id.item_record_result1,true);
                helper.setGone(R.id.mFlowLayout2,false);
            }
            else {
                // The second and third results share the radius_result2 background and mylinear
                // text colour, while the first uses radius_result and myblue.
                int myresource = R.drawable.radius_result2;
                int textcolor = R.color.mylinear;
                FlowLayout mFlowLayout = helper.getView(R.id.mFlowLayout2);
                helper.setGone(R.id.item_record_result1,false);
                helper.setGone(R.id.mFlowLayout2,true);
                String[] data = item.getResult1().split(",");
                myresult(mFlowLayout, data,myresource,textcolor);
            }

            if (item.getResult2().trim().toString().equals("")){
                helper.setGone(R.id.item_record_result2,true);
                helper.setGone(R.id.mFlowLayout3,false);
            }
            else {
                int myresource = R.drawable.radius_result2;
                int textcolor = R.color.mylinear;
                FlowLayout mFlowLayout = helper.getView(R.id.mFlowLayout3);
                helper.setGone(R.id.item_record_result2,false);
                helper.setGone(R.id.mFlowLayout3,true);
                String[] data = item.getResult2().split(",");
                myresult(mFlowLayout, data,myresource,textcolor);
            }
        }
        else {
            helper.setGone(R.id.record_type,false);
            helper.setGone(R.id.record_type2,true);
            helper.setText(R.id.item_record_time,item.getTime());
            helper.setText(R.id.item_record_type2,item.getType());
            // The number is shown after a colon, e.g. number "3" displays ":3".
            helper.setText(R.id.item_record_err,":"+item.getNumber());
            if (item.getResult().trim().toString().equals("")){
                helper.setGone(R.id.item_record_result22,true);
                helper.setGone(R.id.mFlowLayout4,false);
            }
            else {
                int myresource = R.drawable.radius_result;
                int textcolor = R.color.myblue;
                FlowLayout mFlowLayout = helper.getView(R.id.mFlowLayout4);
                helper.setGone(R.id.item_record_result22,false);
                helper.setGone(R.id.mFlowLayout4,true);
                String[] data = item.getResult().split(",");
                myresult(mFlowLayout, data,myresource,textcolor);
            }
        }

    }

    /**
     * Replaces the children of a FlowLayout with one TextView per entry of data, in array order,
     * styled with the given background drawable and colour resource ids.
     */
    private void myresult(FlowLayout mFlowLayout, String[] data,int res,int textcolor) {
        // Rows are recycled, so tags from an earlier bind must be cleared first or they would pile
        // up.
        mFlowLayout.removeAllViews();
        for (int i = 0,len = data.length; i < len; i++) {
            TextView textView = new TextView(activity);
            textView.setText(""+data[i]);
            // The tag holds the entry's index in data, 0 for the first.
            textView.setTag(i);
            textView.setBackground(activity.getResources().getDrawable(res));
            // Alpha 40 out of 255 leaves the background about 16% opaque.
            textView.getBackground().setAlpha(40);
            textView.setPadding(30,15,30,15);
            textView.setMinimumHeight(0);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(activity.getResources().getColor(textcolor));
            textView.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x8));
            // Each tag gets FlowLayout.LayoutParams built with 30 and 30.
            FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(30,
                    30);
            textView.setLayoutParams(lp);
            mFlowLayout.addView(textView);
        }
    }
}
