/*
 * Binds each row of the drink plane picture list. A row has three label fields, each held both as
 * an editable EditText and a read-only TextView, plus a single/double toggle and a nested
 * RecyclerView of inner entries. Each bind picks text sizes and a column count from the outer list
 * size and switches the views between edit and display from isKeepEdit. It then chooses a
 * background image and width for the nested list from the single flag and the inner entry count.
 * Finally it builds a DrinkPlanePictureTwoAdapter with the column count, a mode code and the row
 * item, so the inner entries follow the same mode.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.DrinkPlanePictureActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.DrinkPlaneEmpty;
import com.cytanex.user.farmerzai.util.Utils;

import java.util.List;

public class DrinkPlanePictureAdapter extends BaseQuickAdapter<DrinkPlaneEmpty, BaseViewHolder> {
    private Activity activity;
    /**
     * The same list handed to the superclass; convert reads only its size, to choose text sizes
     * and the column count.
     */
    private List data;

    public DrinkPlanePictureAdapter(int layoutResId, List<DrinkPlaneEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, DrinkPlaneEmpty item) {
        // Marks the holder as not recyclable, so a row's views, with the sizes, visibility and
        // nested adapter set below, are not rebound for another position.
        helper.setIsRecyclable(false);
        helper.setText(R.id.item_text1, item.getText1());
        helper.setText(R.id.item_text11, item.getText1());
        helper.setText(R.id.item_text2, item.getText2());
        helper.setText(R.id.item_text22, item.getText2());
        helper.setText(R.id.item_text3, item.getText3());
        helper.setText(R.id.item_text33, item.getText3());
        // Shows the toggle and registers it with addOnClickListener, so its taps reach the
        // adapter's item-child click listener; the branches further down may hide it again.
        helper.setGone(R.id.item_singleordouble, true).addOnClickListener(R.id.item_singleordouble);
        helper.setGone(R.id.drinkplane_recycle, true);

        // This position indexes DrinkPlanePictureActivity.mylists. The nested entries come from
        // that list's element, not from item, so mylists must hold an entry at every position this
        // adapter shows.
        int position = helper.getAdapterPosition();
        RecyclerView recyclerView = helper.getView(R.id.drinkplane_recycle);
        EditText editText1 = helper.getView(R.id.item_text1);
        TextView textView1 = helper.getView(R.id.item_text11);
        EditText editText2 = helper.getView(R.id.item_text2);
        TextView textView2 = helper.getView(R.id.item_text22);
        EditText editText3 = helper.getView(R.id.item_text3);
        TextView textView3 = helper.getView(R.id.item_text33);

        DrinkPlaneEmpty alldata = (DrinkPlaneEmpty) DrinkPlanePictureActivity.mylists.get(position);

        //获取屏幕的宽度
        int screenWidth = Utils.getWidth(activity);

        //通过size判断有几个字段
        int number = 0;//表格的列数，用于计算宽度
        // Set to 1 when the single flag is "true" and to 2 otherwise; the nested adapter uses it
        // to decide which name views to show.
        int number2 = 0;//用于recyclerview  itemview选择
        int size = data.size();
        // Buckets the outer list size. 1 to 4 rows give 4 columns and x10 text. 5 rows give 5
        // columns, with x9 for the EditTexts and x10 for the TextViews. Any other size, including
        // 0 and 6 or more, gives 6 columns and x8. number is therefore always 4, 5 or 6 and never
        // zero, so the width divisions below cannot divide by zero.
        if (data.size() == 1 || data.size() == 2 || data.size() == 3 || data.size() == 4) {
            editText1.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x10));
            editText2.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x10));
            editText3.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x10));
            textView1.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x10));
            textView2.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x10));
            textView3.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x10));
            number = 4;
        } else if (data.size() == 5) {
            editText1.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x9));
            editText2.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x9));
            editText3.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x9));
            textView1.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x10));
            textView2.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x10));
            textView3.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x10));
            number = 5;
        } else {
            editText1.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x8));
            editText2.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x8));
            editText3.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x8));
            textView1.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x8));
            textView2.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x8));
            textView3.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x8));
            number = 6;
        }

        //判断是否保存编辑的
        if (item.isKeepEdit()) {
            // These visibilities are only a base: the single/double branches below call setGone on
            // item_text2, item_text3 and their TextViews afterwards, and the later calls win.
            editText1.setVisibility(View.VISIBLE);
            textView1.setVisibility(View.GONE);
            editText2.setVisibility(View.VISIBLE);
            textView2.setVisibility(View.GONE);
            editText3.setVisibility(View.VISIBLE);
            textView3.setVisibility(View.GONE);
        } else {
            editText1.setVisibility(View.GONE);
            textView1.setVisibility(View.VISIBLE);
            editText2.setVisibility(View.GONE);
            textView2.setVisibility(View.VISIBLE);
            editText3.setVisibility(View.GONE);
            textView3.setVisibility(View.VISIBLE);
        }

        // Any value other than exactly "true" takes the second branch. In this branch the toggle
        // shows the double string, and in the other branch it shows the single string.
        if (item.getSingle().equals("true")) {
            helper.setText(R.id.item_singleordouble, activity.getResources().getString(R.string.farmer_details_double));
            number2 = 1;//用于recyclerview  itemview选择
            // Inner entry counts 1 and 2 share the twoone image. Counts outside 1 to 6 set no
            // background, leaving the nested list's current one.
            if (alldata.getList().size() == 1) {
                recyclerView.setBackground(activity.getResources().getDrawable(R.mipmap.twoone));
            } else if (alldata.getList().size() == 2) {
                recyclerView.setBackground(activity.getResources().getDrawable(R.mipmap.twoone));
            } else if (alldata.getList().size() == 3) {
                recyclerView.setBackground(activity.getResources().getDrawable(R.mipmap.threeone));
            } else if (alldata.getList().size() == 4) {
                recyclerView.setBackground(activity.getResources().getDrawable(R.mipmap.fourone));
            } else if (alldata.getList().size() == 5) {
                recyclerView.setBackground(activity.getResources().getDrawable(R.mipmap.fiveone));
            } else if (alldata.getList().size() == 6) {
                recyclerView.setBackground(activity.getResources().getDrawable(R.mipmap.sexone));
            }

            //这是表格的单位宽度
            int available = screenWidth - activity.getResources().getDimensionPixelSize(R.dimen.x240);
            // Half the per-column width. For example, with a 1080 px screen and x240 resolving to
            // 240 px, 840 / (4 * 2) = 105 px for four columns.
            int width = available / (number * 2);
            ViewGroup.LayoutParams para;
            para = recyclerView.getLayoutParams();
            para.width = width;
            recyclerView.setLayoutParams(para);

            //判断编辑模式还是展示模式
            helper.setGone(R.id.item_text2, false);
            helper.setGone(R.id.item_text22, false);
            if (item.isKeepEdit()) {
                //如果是0就显示DOUBLE  其他都不显示
                String document = item.getIsModifyed();
                // While editing, the toggle stays visible only when getIsModifyed returns exactly
                // "0"; any other string hides it. Outside edit mode it is always hidden.
                if(document.equals("0")){
                    helper.setGone(R.id.item_singleordouble, true);
                }else{
                    helper.setGone(R.id.item_singleordouble, false);
                }
                // Edit mode shows only the third field's EditText, and display mode below shows
                // only its TextView.
                helper.setGone(R.id.item_text3, true);
                helper.setGone(R.id.item_text33, false);
            } else {
                helper.setGone(R.id.item_singleordouble, false);
                helper.setGone(R.id.item_text3, false);
                helper.setGone(R.id.item_text33, true);
            }

        } else {
            helper.setText(R.id.item_singleordouble, activity.getResources().getString(R.string.farmer_details_single));
            number2 = 2;//用于recyclerview  itemview选择
            if (alldata.getList().size() == 1) {
                recyclerView.setBackground(activity.getResources().getDrawable(R.mipmap.twotwo));
            } else if (alldata.getList().size() == 2) {
                recyclerView.setBackground(activity.getResources().getDrawable(R.mipmap.twotwo));
            } else if (alldata.getList().size() == 3) {
                recyclerView.setBackground(activity.getResources().getDrawable(R.mipmap.threetwo));
            } else if (alldata.getList().size() == 4) {
                recyclerView.setBackground(activity.getResources().getDrawable(R.mipmap.fourtwo));
            } else if (alldata.getList().size() == 5) {
                recyclerView.setBackground(activity.getResources().getDrawable(R.mipmap.fivetwo));
            } else if (alldata.getList().size() == 6) {
                recyclerView.setBackground(activity.getResources().getDrawable(R.mipmap.sextwo));
            }


            //这是表格的单位宽度
            int available = screenWidth - activity.getResources().getDimensionPixelSize(R.dimen.x240);
            // Unlike the single branch, this uses the full per-column width, e.g. 840 / 4 = 210 px
            // with the figures above.
            int width = available / number;
            ViewGroup.LayoutParams para;
            para = recyclerView.getLayoutParams();
            para.width = width;
            recyclerView.setLayoutParams(para);


            // Here the second and third fields both follow the edit flag, matching the base
            // visibilities, and the toggle rule is the same as in the single branch.
            if (item.isKeepEdit()) {
                //如果是0就显示SINGLE  其他都不显示
                String document = item.getIsModifyed();
                if(document.equals("0")){
                    helper.setGone(R.id.item_singleordouble, true);
                }else{
                    helper.setGone(R.id.item_singleordouble, false);
                }
                helper.setGone(R.id.item_text2, true);
                helper.setGone(R.id.item_text3, true);
                helper.setGone(R.id.item_text22, false);
                helper.setGone(R.id.item_text33, false);
            } else {
                helper.setGone(R.id.item_singleordouble, false);
                helper.setGone(R.id.item_text2, false);
                helper.setGone(R.id.item_text3, false);
                helper.setGone(R.id.item_text22, true);
                helper.setGone(R.id.item_text33, true);
            }
        }

        // A new inner adapter is built on each bind from the current alldata list, column count
        // and mode. The one-span GridLayoutManager lays the inner entries out as a single vertical
        // column.
        DrinkPlanePictureTwoAdapter adapter = new DrinkPlanePictureTwoAdapter(R.layout.item_drinkplanepicturetwo, alldata.getList(), activity, number, number2, item);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
        recyclerView.setAdapter(adapter);

    }

}
