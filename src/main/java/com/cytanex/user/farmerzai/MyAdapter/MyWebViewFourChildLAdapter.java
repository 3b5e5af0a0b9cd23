/*
 * Binds each UsuallyEmpty as a grid cell whose size and text size come from the screen measures
 * that Utils returns. The cell width is half of one ninth of Utils.getWidth minus the x100
 * dimension. The cell height is a quarter of Utils.getHeight minus the x400 dimension. The stored
 * list tells convert which row is last, and only that row shows the bottom view.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.util.Utils;

import java.util.List;

public class MyWebViewFourChildLAdapter extends BaseQuickAdapter<UsuallyEmpty, BaseViewHolder> {

    private Activity activity;
    /**
     * The same list passed to super, kept so convert can compare its size with the holder
     * position.
     */
    private List data;

    public MyWebViewFourChildLAdapter(int layoutResId, List<UsuallyEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, UsuallyEmpty item) {
        // Example: a width of 1000 px and x100 of 100 px give 900 / 9.0 = 100; the cast drops any
        // fraction.
        int width = (int) ((Utils.getWidth(activity) - activity.getResources().getDimensionPixelSize(R.dimen.x100))/9.0F);
        int height = (Utils.getHeight(activity)-activity.getResources().getDimensionPixelSize(R.dimen.x400))/4;
        helper.setText(R.id.item_webview4_child_name,item.getName()+activity.getResources().getString(R.string.farmer_details_layer));
        TextView name = helper.getView(R.id.item_webview4_child_name);
        // TextView.setTextSize(float) reads the value as sp. With width 100, a pad gets 100/2/5 =
        // 10 and other devices get 100/4/5 = 5; integer division drops remainders.
        if (Utils.isPad(activity)){
            name.setTextSize(width/2/5);
        }else {
            name.setTextSize(width/4/5);
        }
        ViewGroup.LayoutParams layoutParams = helper.<RelativeLayout>getView(R.id.item_webview4_child_rel).getLayoutParams();
        // The layout params object is changed in place, so the cell takes half the computed width
        // and the full computed height.
        layoutParams.width = width/2;
        layoutParams.height = height;
        TextView bottom = helper.getView(R.id.item_webview4_child_bottom);
        if (Utils.isPad(activity)){
            bottom.setTextSize(width/2/5);
        }else {
            bottom.setTextSize(width/4/5);
        }
        // In this library, setGone(id, true) makes a view VISIBLE and false makes it GONE. Size
        // minus position is 1 only for the final row, for example 5 items at position 4, so only
        // that row shows the bottom view.
        if ((data.size()-helper.getAdapterPosition())==1){
            helper.setGone(R.id.item_webview4_child_bottom,true);
        }else {
            helper.setGone(R.id.item_webview4_child_bottom,false);
        }
    }
}
