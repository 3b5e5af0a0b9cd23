/*
 * Binds one list item of a four-slot cage view, where each item carries four camera fields, four
 * bubble flags and four values. convert sizes every child from the screen, using a cell width of
 * (screen width minus R.dimen.x100) / 6.5 and a height of (screen height minus R.dimen.x400) / 4,
 * halved or quartered per child. It then sets visibility, text, gradient or background colours,
 * and the highlight for that item. MinValue and MaxValue turn readings into ColorPickGradient
 * fractions, and ColsId decides the highlight. Most visibilities are reset before they are set,
 * because the library reuses holders across items.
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
import com.cytanex.user.farmerzai.MyView.ColorPickGradient;
import com.cytanex.user.farmerzai.MyView.LinearGradientView;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.MyWebViewFourCageEmpty;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyWebViewFourCageAdapter extends BaseQuickAdapter<MyWebViewFourCageEmpty, BaseViewHolder> {
    private Activity activity;
    /**
     * Same list the base adapter holds; its size is used to count how far an item sits from the
     * end of the list.
     */
    private List data;
    /**
     * Together with MinValue, maps a reading v to (v - MinValue) / (MaxValue - MinValue) for
     * ColorPickGradient.
     */
    private float MaxValue;
    private float MinValue;
    /**
     * Compared with each item's getColId() at the end of convert to choose camera and highlight
     * visibility.
     */
    private String ColsId;

    public MyWebViewFourCageAdapter(int layoutResId, List<MyWebViewFourCageEmpty> data, Activity activity,
                                    float MinValue, float MaxValue, String ColsId) {
        super(layoutResId, data);
        this.activity = activity;
        this.data = data;
        this.MaxValue = MaxValue;
        this.MinValue = MinValue;
        this.ColsId = ColsId;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWebViewFourCageEmpty item) {
        MyLog.i("wang", "我允许了显示b" + helper.getAdapterPosition());
        int v = activity.getResources().getDimensionPixelSize(R.dimen.x100);
        // Example: a 1080 px wide screen with x100 = 100 px gives (1080 - 100) / 6.5 = 150.7,
        // truncated to 150. The cage and value column then get 75, the camera icons and side
        // bubbles 37, and the bubble icons 12.
        int width = (int) ((Utils.getWidth(activity) - v) / 6.5f);
        int height = (Utils.getHeight(activity) - activity.getResources().getDimensionPixelSize(R.dimen.x400)) / 4;//一个笼折合的高度

        RelativeLayout bubble2 = helper.getView(R.id.item_webview4_lin2a);
        RelativeLayout bubble3 = helper.getView(R.id.item_webview4_lin2b);

        LinearLayout cage = helper.getView(R.id.item_webview4_cage);
        ViewGroup.LayoutParams ps4 = cage.getLayoutParams();
        ps4.width = width / 2;
        ps4.height = height;

        LinearLayout valueColumn = helper.getView(R.id.item_webview4_rela);
        ViewGroup.LayoutParams ps2 = valueColumn.getLayoutParams();
        ps2.width = width / 2;
        ps2.height = height;

        ImageView i1 = helper.getView(R.id.item_webview_img11);
        ViewGroup.LayoutParams p11 = i1.getLayoutParams();
        p11.width = width / 4;
        p11.height = height / 2;

        ImageView i2 = helper.getView(R.id.item_webview_img22);
        ViewGroup.LayoutParams p22 = i2.getLayoutParams();
        p22.width = width / 4;
        p22.height = height / 2;

        ImageView i3 = helper.getView(R.id.item_webview_img33);
        ViewGroup.LayoutParams p33 = i3.getLayoutParams();
        p33.width = width / 4;
        p33.height = height / 2;

        ImageView i4 = helper.getView(R.id.item_webview_img44);
        ViewGroup.LayoutParams p44 = i4.getLayoutParams();
        p44.width = width / 4;
        p44.height = height / 2;

        // Clicks on these ids reach the adapter's item-child click listener, so a listener set on
        // the adapter can tell which of the four camera icons was tapped.
        helper.addOnClickListener(R.id.item_webview_img11);
        helper.addOnClickListener(R.id.item_webview_img22);
        helper.addOnClickListener(R.id.item_webview_img33);
        helper.addOnClickListener(R.id.item_webview_img44);

        // All four icons start invisible so a reused holder doesn't keep icons from its previous
        // item, and each is shown only if its camera field is non-null. INVISIBLE keeps the icon's
        // space, so the other slots don't shift.
        i1.setVisibility(View.INVISIBLE);
        i2.setVisibility(View.INVISIBLE);
        i3.setVisibility(View.INVISIBLE);
        i4.setVisibility(View.INVISIBLE);

        if (item.getCamera1() != null) { //判断是否有这个参数
            i1.setVisibility(View.VISIBLE); //存在则显示
        }
        if (item.getCamera2() != null) {
            i2.setVisibility(View.VISIBLE);
        }
        if (item.getCamera3() != null) {
            i3.setVisibility(View.VISIBLE);
        }
        if (item.getCamera4() != null) {
            i4.setVisibility(View.VISIBLE);
        }

        RelativeLayout bubble1 = helper.getView(R.id.item_webview4_lin1);
        ViewGroup.LayoutParams p6 = bubble1.getLayoutParams();
        p6.width = width / 4;
        p6.height = height / 2;

        LinearLayout li1 = helper.getView(R.id.item_webview4_lin2);
        ViewGroup.LayoutParams p1 = li1.getLayoutParams();
        p1.width = width / 2;
        p1.height = height / 2;


        RelativeLayout bubble4 = helper.getView(R.id.item_webview4_lin3);
        ViewGroup.LayoutParams p5 = bubble4.getLayoutParams();
        p5.width = width / 4;
        p5.height = height / 2;

        // The four bubble icons get only a width, a third of a bubble's width; their height comes
        // from the layout.
        ImageView iv1 = helper.getView(R.id.item_webview_ad1);
        ViewGroup.LayoutParams pd1 = iv1.getLayoutParams();
        pd1.width = (width / 4) / 3;

        final ImageView iv2 = helper.getView(R.id.item_webview_ad2);
        ViewGroup.LayoutParams pd2 = iv2.getLayoutParams();
        pd2.width = (width / 4) / 3;

        final ImageView iv3 = helper.getView(R.id.item_webview_ad3);
        ViewGroup.LayoutParams pd3 = iv3.getLayoutParams();
        pd3.width = (width / 4) / 3;

        final ImageView iv4 = helper.getView(R.id.item_webview_ad4);
        ViewGroup.LayoutParams pd4 = iv4.getLayoutParams();
        pd4.width = (width / 4) / 3;

        final TextView tv1 = helper.getView(R.id.item_webview_text1);
        final TextView tv2 = helper.getView(R.id.item_webview_text2);
        final TextView tv3 = helper.getView(R.id.item_webview_text3);
        final TextView tv4 = helper.getView(R.id.item_webview_text4);

        tv1.setText(item.getValue1());
        tv2.setText(item.getValue2());
        tv3.setText(item.getValue3());
        tv4.setText(item.getValue4());
        // setTextSize takes sp, and the integer division truncates: with width 150, tablets get 37
        // / 4 = 9 and phones 37 / 8 = 4.
        if (Utils.isPad(activity)) {
            tv1.setTextSize((width / 4) / 4);
            tv2.setTextSize((width / 4) / 4);
            tv3.setTextSize((width / 4) / 4);
            tv4.setTextSize((width / 4) / 4);
        } else {
            tv1.setTextSize(width / 4 / 8);
            tv2.setTextSize(width / 4 / 8);
            tv3.setTextSize(width / 4 / 8);
            tv4.setTextSize(width / 4 / 8);
        }

        // Bubbles are reset the same way. getShowValue1..4 must be non-null because equals is
        // called on them, and only the exact string "1" shows a bubble.
        bubble1.setVisibility(View.INVISIBLE);
        bubble2.setVisibility(View.INVISIBLE);
        bubble3.setVisibility(View.INVISIBLE);
        bubble4.setVisibility(View.INVISIBLE);
        helper.addOnClickListener(R.id.item_webview4_lin1);
        helper.addOnClickListener(R.id.item_webview4_lin2a);
        helper.addOnClickListener(R.id.item_webview4_lin2b);
        helper.addOnClickListener(R.id.item_webview4_lin3);

        MyLog.i("wang", "showshow:" + item.getShowValue() + "   " + helper.getAdapterPosition());
        if (item.getShowValue1().equals("1")) {
            bubble1.setVisibility(View.VISIBLE);
        }
        if (item.getShowValue2().equals("1")) {
            bubble2.setVisibility(View.VISIBLE);
        }
        if (item.getShowValue3().equals("1")) {
            bubble3.setVisibility(View.VISIBLE);
        }
        if (item.getShowValue4().equals("1")) {
            bubble4.setVisibility(View.VISIBLE);
        }

        MyLog.i("wang", "得到value:" + item.getValue1() + "   a" + item.getValue2() + "   b" + item.getValue3() + "   c" + item.getValue4());


        // Shows the column name only on the last getListsize() items. With 12 items and a list
        // size of 3, positions 9, 10 and 11 give 2, 1 and 0, which are below 3, while position 8
        // gives 3 and hides it.
        if ((data.size() - helper.getAdapterPosition() - 1) < item.getListsize()) {
            // setGone(id, true) makes the view visible, and false makes it GONE, freeing its
            // space.
            helper.setGone(R.id.item_webview_listname, true);
            helper.setText(R.id.item_webview_listname, item.getColName());
        } else {
            helper.setGone(R.id.item_webview_listname, false);
        }


        final LinearGradientView img = (LinearGradientView) helper.getView(R.id.item_webview4_gradient);
        ViewGroup.LayoutParams p2 = img.getLayoutParams();
        p2.width = width;
        p2.height = height;

        LinearLayout highlight = helper.getView(R.id.item_webview_highlight);
        ViewGroup.LayoutParams p3 = highlight.getLayoutParams();
        p3.width = width;
        p3.height = height;

        // Heat off paints the gradient with three white stops and makes the value column
        // background fully transparent.
        if (item.getShowheat().equals("0")) {
            int colorArray[] = {Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff")};
            img.myColor = colorArray;
            img.invalidate();

            helper.setBackgroundColor(R.id.item_webview4_rela, Color.parseColor("#00000000"));
        } else if (item.getMeasurementTypeId().equals("100")) {
            if (!item.getValue2().equals("")) {
                float v1 = Float.parseFloat(item.getValue2());
                float v2 = v1 - MinValue;
                // Example: MinValue 10, MaxValue 30 and a value of 25 give f = 15 / 20 = 0.75.
                // Values outside the bounds give f below 0 or above 1.
                float f = v2 / (MaxValue - MinValue);
                ColorPickGradient colorPickGradient = new ColorPickGradient(item.getMeasurementTypeId());
                int defaultColor = colorPickGradient.getColor(f);
                // Alpha 204 is 80% opacity; the picked colour's RGB is kept.
                defaultColor = ColorUtils.setAlphaComponent(defaultColor, 204); //0~255
                helper.setBackgroundColor(R.id.item_webview4_rela, defaultColor);
            } else if (!item.getValue3().equals("")) {
                float v1 = Float.parseFloat(item.getValue3());
                float v2 = v1 - MinValue;
                float f = v2 / (MaxValue - MinValue);
                ColorPickGradient colorPickGradient = new ColorPickGradient(item.getMeasurementTypeId());
                int defaultColor = colorPickGradient.getColor(f);
                defaultColor = ColorUtils.setAlphaComponent(defaultColor, 204); //0~255
                helper.setBackgroundColor(R.id.item_webview4_rela, defaultColor);
            } else {
                helper.setBackgroundColor(R.id.item_webview4_rela, Color.parseColor("#00000000"));
            }

        } else {
            // Other measurement types colour the gradient view from a precomputed colour list and
            // leave the value column transparent.
            helper.setBackgroundColor(R.id.item_webview4_rela, Color.parseColor("#00000000"));
            ArrayList addressList = item.getColorlist();
            MyLog.i("wang", "addressList:" + addressList.size() + "   " + item.getLayerIndex() + "   " + helper.getAdapterPosition());
            if (addressList.size() != 0) {
                // Takes nine consecutive colours starting at (getColNumber() - 1) * 8: column 1
                // reads 0..8 and column 2 reads 8..16, so neighbouring columns share their
                // boundary colour. The list needs at least getColNumber() * 8 + 1 entries, and
                // getColNumber() must be at least 1.
                int colorArray[] = {ColorUtils.setAlphaComponent((int) addressList.get(((item.getColNumber() - 1) * 8) + 0), 204),
                        ColorUtils.setAlphaComponent((int) addressList.get(((item.getColNumber() - 1) * 8) + 1), 204),
                        ColorUtils.setAlphaComponent((int) addressList.get(((item.getColNumber() - 1) * 8) + 2), 204),
                        ColorUtils.setAlphaComponent((int) addressList.get(((item.getColNumber() - 1) * 8) + 3), 204),
                        ColorUtils.setAlphaComponent((int) addressList.get(((item.getColNumber() - 1) * 8) + 4), 204),
                        ColorUtils.setAlphaComponent((int) addressList.get(((item.getColNumber() - 1) * 8) + 5), 204),
                        ColorUtils.setAlphaComponent((int) addressList.get(((item.getColNumber() - 1) * 8) + 6), 204),
                        ColorUtils.setAlphaComponent((int) addressList.get(((item.getColNumber() - 1) * 8) + 7), 204),
                        ColorUtils.setAlphaComponent((int) addressList.get(((item.getColNumber() - 1) * 8) + 8), 204),
                };

                img.myColor = colorArray;
                img.invalidate();
            } else {
                // An empty colour list falls back to plain white, as when heat is off.
                int colorArray[] = {Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff")};
                img.myColor = colorArray;
                img.invalidate();
            }
        }

        // Only "0" hides the bubble icons, and likewise the data texts below; GONE removes them
        // from layout, and any other value shows them.
        if (item.getShowdevice().equals("0")) {
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
            iv4.setVisibility(View.GONE);
        } else {
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            iv4.setVisibility(View.VISIBLE);
        }

        if (item.getShowdata().equals("0")) {
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.GONE);
            tv3.setVisibility(View.GONE);
            tv4.setVisibility(View.GONE);
        } else {
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
            tv3.setVisibility(View.VISIBLE);
            tv4.setVisibility(View.VISIBLE);
        }
        MyLog.i("wang", "我允许了显示a" + helper.getAdapterPosition());

        // Any ColsId other than this value hides all four camera icons, overriding the visibility
        // set from the camera fields earlier. It also hides the highlight only on the item whose
        // column matches ColsId, and every other item shows it.
        if (!ColsId.equals("123456")) {
            helper.setGone(R.id.item_webview_img11, false);
            helper.setGone(R.id.item_webview_img22, false);
            helper.setGone(R.id.item_webview_img33, false);
            helper.setGone(R.id.item_webview_img44, false);

            if (item.getColId().equals(ColsId)) {
                helper.setGone(R.id.item_webview_highlight, false);
            } else {
                helper.setGone(R.id.item_webview_highlight, true);
            }
        } else {
            // With this value the highlight is hidden on every item, and the camera icons keep
            // their earlier visibility.
            helper.setGone(R.id.item_webview_highlight, false);
        }

    }
}
