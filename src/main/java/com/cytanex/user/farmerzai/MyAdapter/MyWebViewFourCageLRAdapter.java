/*
 * Binds one item of a single-slot cage view: a camera icon, one bubble showing value1, and a
 * gradient view filled with one flat colour. The colour comes from normalising value1 between
 * MinValue and MaxValue and picking from ColorPickGradient for the item's measurement type. It is
 * white when heat is off, for type "100", or when value1 is empty or not numeric. Sizes use the
 * same screen-derived cell width and height as the four-slot adapter, and ColsId drives the same
 * highlight rule.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.graphics.ColorUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.MyView.ColorPickGradient;
import com.cytanex.user.farmerzai.MyView.LinearGradientView;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.MyWebViewFourCageEmpty;
import com.cytanex.user.farmerzai.util.Utils;

import java.util.List;

public class MyWebViewFourCageLRAdapter extends BaseQuickAdapter<MyWebViewFourCageEmpty, BaseViewHolder> {
    private Activity activity;
    /**
     * Same list the base adapter holds; only its size is read, to find the last position.
     */
    private List data;
    private float MinValue;
    private float MaxValue;
    /**
     * Compared with each item's getColId() to choose the highlight.
     */
    private String ColsId;

    public MyWebViewFourCageLRAdapter(int layoutResId, List<MyWebViewFourCageEmpty> data, Activity activity,
                                      float MinValue, float MaxValue, String ColsId) {
        super(layoutResId, data);
        this.activity = activity;
        this.data = data;
        this.MinValue = MinValue;
        this.MaxValue = MaxValue;
        this.ColsId = ColsId;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWebViewFourCageEmpty item) {
        // Any exception in binding is logged, and a failure leaves the row with whatever was set
        // before it, including values from a recycled holder.
        try {
            int v = activity.getResources().getDimensionPixelSize(R.dimen.x100);
            // With a 1080 px screen and x100 of 100 px this gives 150, so the camera icon is 150
            // wide and the bubble 37 wide.
            int width = (int) ((Utils.getWidth(activity) - v) / 6.5f);
            int height = (Utils.getHeight(activity) - activity.getResources().getDimensionPixelSize(R.dimen.x400)) / 4;//一个笼折合的高度

            final LinearGradientView img = (LinearGradientView) helper.getView(R.id.item_webview4_gradient);
            ViewGroup.LayoutParams p3 = img.getLayoutParams();
            p3.width = width;
            p3.height = height;

            LinearLayout highlight = helper.getView(R.id.item_webview_highlight);
            ViewGroup.LayoutParams p4 = highlight.getLayoutParams();
            p4.width = width;
            p4.height = height;

            final ImageView iv = (ImageView) helper.getView(R.id.item_webview4_camera_LR);
            ViewGroup.LayoutParams p2 = iv.getLayoutParams();
            p2.width = width;
            p2.height = height / 2;
            helper.addOnClickListener(R.id.item_webview4_camera_LR);
            helper.addOnClickListener(R.id.item_webview4_lin1);

            // Starts invisible so a reused holder doesn't keep the previous item's icon; only a
            // non-null getCamera1() shows it.
            iv.setVisibility(View.INVISIBLE);
            if (item.getCamera1() != null) { //判断是否有这个参数
                iv.setVisibility(View.VISIBLE); //存在则显示
            }

            if (item.getShowheat().equals("0")) {
                int colorArray[] = {Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff")};
                img.myColor = colorArray;
                img.invalidate();
            } else if (item.getMeasurementTypeId().equals("100")) {
                int colorArray[] = {Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff")};
                img.myColor = colorArray;
                img.invalidate();
            } else if (!item.getValue1().equals("") && isNumeric(item.getValue1())) {
                // Equal bounds would divide by zero, so the type's first legend colour at 80%
                // alpha is used instead.
                if (MinValue == MaxValue) {
                    int color = Color.parseColor(item.getMeasurementTypeId().equals("6") ? "#0af8f5" : "#59ffff");
                    color = ColorUtils.setAlphaComponent(color, 204); //0~255
                    int colorArray[] = {color, color, color};
                    img.myColor = colorArray;
                    img.invalidate();
                } else {
                    float v1 = Float.parseFloat(item.getValue1());
                    float v2 = v1 - MinValue;
                    // Example: MinValue 0, MaxValue 40 and value1 "30" give f = 30 / 40 = 0.75.
                    // The three equal stops make the gradient a flat colour.
                    float f = v2 / (MaxValue - MinValue);
                    ColorPickGradient colorPickGradient = new ColorPickGradient(item.getMeasurementTypeId());
                    int defaultColor = colorPickGradient.getColor(f);
                    defaultColor = ColorUtils.setAlphaComponent(defaultColor, 204); //0~255
                    int colorArray[] = {defaultColor, defaultColor, defaultColor};
                    img.myColor = colorArray;
                    img.invalidate();
                }
            } else {
                int a = Color.parseColor("#ffffff");
                int b = Color.parseColor("#ffffff");
                int c = Color.parseColor("#ffffff");
                int colorArray[] = {a, b, c};
                img.myColor = colorArray;
                img.invalidate();
            }

            // The listname label shows only on the final position, not on the last getListsize()
            // items as in the four-slot adapter.
            if (helper.getAdapterPosition() == (data.size() - 1)) {
                helper.setGone(R.id.item_webview_listname, true);
            } else {
                helper.setGone(R.id.item_webview_listname, false);
            }

            LinearLayout bubble = helper.getView(R.id.item_webview4_lin1);
            ViewGroup.LayoutParams p6 = bubble.getLayoutParams();
            p6.height = height / 2;
            p6.width = width / 4;

//加载气泡的样式
            if (item.getShowValue().equals("0")) {
                // Only "0" hides the bubble; INVISIBLE keeps its space.
                bubble.setVisibility(View.INVISIBLE);
            } else {
                bubble.setVisibility(View.VISIBLE);
            }

            ImageView iv1 = helper.getView(R.id.item_webview_ad1);
            ViewGroup.LayoutParams pd1 = iv1.getLayoutParams();
            pd1.width = (width / 4) / 3;

            final TextView tv1 = helper.getView(R.id.item_webview_text1);
            tv1.setText(item.getValue1());

            // Integer division: with width 150, tablets get 37 / 4 = 9 sp and phones 37 / 8 = 4
            // sp.
            if (Utils.isPad(activity)) {
                tv1.setTextSize((width / 4) / 4);
            } else {
                tv1.setTextSize(width / 4 / 8);
            }
            if (item.getShowdata().equals("0")) {
                tv1.setVisibility(View.GONE);
            } else {
                tv1.setVisibility(View.VISIBLE);
            }
            if (item.getShowdevice().equals("0")) {
                iv1.setVisibility(View.GONE);
            } else {
                iv1.setVisibility(View.VISIBLE);
            }
            // Any ColsId other than this value hides the camera icon, overriding its earlier
            // visibility. It also hides the highlight only for the item whose column matches.
            if (!ColsId.equals("123456")) {
                helper.setGone(R.id.item_webview4_camera_LR, false);
                if (item.getColId().equals(ColsId)) {
                    helper.setGone(R.id.item_webview_highlight, false);
                } else {
                    helper.setGone(R.id.item_webview_highlight, true);
                }
            } else {
                helper.setGone(R.id.item_webview_highlight, false);
            }
        }catch (Exception e) {
            // The exception is logged with its stack trace under this class's name and is not
            // rethrown.
            Log.e("MyWebViewFourCageLRAdapter", "convert failed", e);
        }
    }

    /**
     * Reports whether s parses as a float. Float.parseFloat also accepts surrounding whitespace
     * and forms such as "1e3", "NaN" or "Infinity", and a null s throws NullPointerException,
     * which is not caught here.
     */
    private static boolean isNumeric(String s) {
        try {
            Float.parseFloat(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
