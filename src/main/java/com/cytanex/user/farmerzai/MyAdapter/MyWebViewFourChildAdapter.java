/*
 * Binds one child cage cell in a nine-across grid, with a cell width of (screen width minus
 * R.dimen.x100) / 9 and a height of (screen height minus R.dimen.x400) / 4. Each cell shows its
 * address and value as text, and shows a bubble when getCageAround() is non-empty. It shows a
 * cage-number label near the end of the list and a vertical gradient whose nine stops come from
 * the item's colour list for its layer. Visibility and colours are set on each bind because
 * holders are reused.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.MyView.LinearGradientVView;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.MyWebViewFourChildEmpty;
import com.cytanex.user.farmerzai.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyWebViewFourChildAdapter extends BaseQuickAdapter<MyWebViewFourChildEmpty, BaseViewHolder> {
    private Activity activity;
    /**
     * Same list the base adapter holds; only its size is read.
     */
    private List data;

    public MyWebViewFourChildAdapter(int layoutResId, List<MyWebViewFourChildEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWebViewFourChildEmpty item) {
        int v = activity.getResources().getDimensionPixelSize(R.dimen.x100);
        // Example: a 1080 px screen with x100 = 100 px gives 980 / 9 = 108.8, truncated to 108,
        // and the icon then gets 108 / 4 / 2 = 13 px.
        int width = (int) ((Utils.getWidth(activity) - v) / 9f);//一个笼子的宽度
        int height = (Utils.getHeight(activity) - activity.getResources().getDimensionPixelSize(R.dimen.x400)) / 4;//一个笼折合的高度

        RelativeLayout cell = helper.getView(R.id.item_webview4_rela);
        ViewGroup.LayoutParams p = cell.getLayoutParams();
        p.width = width;
        p.height = height;

        LinearLayout bubble = helper.getView(R.id.item_webview4_lin1);
        ImageView iv1 = helper.getView(R.id.item_webview_ad1);
        ViewGroup.LayoutParams pd1 = iv1.getLayoutParams();
        pd1.width = (width / 4) / 2;

        final TextView tv1 = helper.getView(R.id.item_webview_text1);
        // Address and value are joined with no separator.
        tv1.setText(item.getAddress() + item.getValue());
        // Integer division: with width 108, tablets get 54 / 5 = 10 sp and phones 27 / 5 = 5 sp.
        // The list name below uses the same sizes.
        if (Utils.isPad(activity)) {
            tv1.setTextSize((width / 2) / 5);
        } else {
            tv1.setTextSize((width / 4) / 5);
        }

        // Reset first so a reused holder doesn't keep the previous bubble; getCageAround() must be
        // non-null.
        bubble.setVisibility(View.INVISIBLE);
        if (!item.getCageAround().equals("")) {
            bubble.setVisibility(View.VISIBLE);
        }

        TextView listname = helper.getView(R.id.item_webview_listname);

        if (Utils.isPad(activity)) {
            listname.setTextSize((width / 2) / 5);
        } else {
            listname.setTextSize((width / 4) / 5);
        }
        // Shows the label on the last getListsize() items, counted from the end: with 20 items and
        // a list size of 4, positions 16 to 19 show it.
        if ((data.size() - helper.getAdapterPosition() - 1) < item.getListsize()) {
            helper.setGone(R.id.item_webview_listname, true);
            // The label text is a localised cage string followed directly by getCageNumber().
            helper.setText(R.id.item_webview_listname, activity.getResources().getString(R.string.deviceadd_cage) + item.getCageNumber());
        } else {
            helper.setGone(R.id.item_webview_listname, false);
        }

        final LinearGradientVView img = (LinearGradientVView) helper.getView(R.id.item_webview4_gradient);
        ViewGroup.LayoutParams p2 = img.getLayoutParams();
        // The gradient and the inner layout are a tenth narrower than the cell, 108 - 10 = 98 px
        // in the example, and the inner layout is also a quarter shorter.
        p2.width = width - (width / 10);
        p2.height = height;

        LinearLayout bc = helper.getView(R.id.item_webview4_bc);
        ViewGroup.LayoutParams pb = bc.getLayoutParams();
        pb.width = width - (width / 10);
        pb.height = height - (height / 4);

        // Only "0" turns heat off, giving three white stops.
        if (item.getShowheat().equals("0")) {
            int colorArray[] = {Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff")};
            img.myColor = colorArray;
            img.invalidate();
        } else {
            ArrayList addressList = item.getColorlist();
            // Layers are read in reverse. With 4 layers, index 1 gives layer = 4 and index 4 gives layer =
            // 1. LayerIndex must parse as an integer.
            if (addressList.size() != 0) { //设为-= 层数，+1，-是使其反过来增加
                int layer = (item.getLayersize() - Integer.parseInt(item.getLayerIndex()) + 1);
                // Reads nine entries from (layer-1)*8, sharing the boundary entry with the next layer,
                // at full opacity. The list needs at least layer*8+1 entries.
                int colorArray[] = {ColorUtils.setAlphaComponent((int) addressList.get(((layer - 1) * 8) + 0), 255),
                        ColorUtils.setAlphaComponent((int) addressList.get(((layer - 1) * 8) + 1), 255),
                        ColorUtils.setAlphaComponent((int) addressList.get(((layer - 1) * 8) + 2), 255),
                        ColorUtils.setAlphaComponent((int) addressList.get(((layer - 1) * 8) + 3), 255),
                        ColorUtils.setAlphaComponent((int) addressList.get(((layer - 1) * 8) + 4), 255),
                        ColorUtils.setAlphaComponent((int) addressList.get(((layer - 1) * 8) + 5), 255),
                        ColorUtils.setAlphaComponent((int) addressList.get(((layer - 1) * 8) + 6), 255),
                        ColorUtils.setAlphaComponent((int) addressList.get(((layer - 1) * 8) + 7), 255),
                        ColorUtils.setAlphaComponent((int) addressList.get(((layer - 1) * 8) + 8), 255)};
                img.myColor = colorArray;
                img.invalidate();
            } else {
                // An empty colour list gives white, the same as heat off.
                int colorArray[] = {Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff")};
                img.myColor = colorArray;
                img.invalidate();
            }
        }

        // Only "0" hides the icon, and likewise the text below, using GONE so they take no space.
        if (item.getShowdevice().equals("0")) {
            iv1.setVisibility(View.GONE);
        } else {
            iv1.setVisibility(View.VISIBLE);
        }

        if (item.getShowdata().equals("0")) {
            tv1.setVisibility(View.GONE);
        } else {
            tv1.setVisibility(View.VISIBLE);
        }
    }
}
