/*
 * Binds each row of a farmer-details name grid, where a row shows up to three texts and a nested
 * RecyclerView of cells. Each row is drawn as either a single or a double arrangement, and in
 * either edit or display mode. The adapter's data size picks a column count, which sets the text
 * sizes and the nested list's width. The nested list is filled from the activity's static mylists
 * entry at the same position. Edits in the row's three fields go out through FarmerDetailsInput2,
 * and edits inside nested cells go out through FarmerDetailsInput with the outer row position
 * added, so both listeners must be set before the user types.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.FarmerDetailsNameActivity;
import com.cytanex.user.farmerzai.FarmerDetailsNameChildActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.FarmerDetailsNameEmpty;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.Utils;

import java.util.List;

/**
 * BaseQuickAdapter calls convert once per bound row; setGone(id, true) makes a view VISIBLE and
 * setGone(id, false) makes it GONE.
 */
public class FarmerDetailsNameAdapter extends BaseQuickAdapter<FarmerDetailsNameEmpty, BaseViewHolder> {
    /**
     * Used to read resources and the screen width, and as the context for toasts and for starting
     * the child screen.
     */
    private Activity activity;
    /**
     * Holds the same list that is passed to super; only its size is read, to choose the column
     * count in convert.
     */
    private List data;
    /**
     * Receives edits made inside the nested cells; set it through the setOnmyinput overload that
     * takes FarmerDetailsInput.
     */
    private FarmerDetailsInput myinput;//输入监听器
    /**
     * Receives edits made in the row's own three EditTexts; no null check guards the calls to it,
     * so it must be set before any text changes.
     */
    private FarmerDetailsInput2 myinput2;//输入监听器
    public FarmerDetailsNameAdapter(int layoutResId, List<FarmerDetailsNameEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
        this.data = data;
    }

    /**
     * Renders one row. It sets the texts and picks sizes from the row count, then picks the
     * visible views from single/double and edit state, wires the text watchers, and builds the
     * nested cell adapter.
     */
    @Override
    protected void convert(BaseViewHolder helper, FarmerDetailsNameEmpty item) {
        // Keeps this holder from being reused for another row, so the watchers and the position
        // captured below stay tied to this row's views.
        helper.setIsRecyclable(false);
        // Each text goes into both its EditText and its TextView twin, so switching between edit
        // and display mode shows the same value.
        helper.setText(R.id.item_text1, item.getText1());
        helper.setText(R.id.item_text11, item.getText1());
        helper.setText(R.id.item_text2, item.getText2());
        helper.setText(R.id.item_text22, item.getText2());
        helper.setText(R.id.item_text3, item.getText3());
        helper.setText(R.id.item_text33, item.getText3());

        // The toggle is shown here and registered as a child click target; the single/double
        // branches below decide its final visibility.
        helper.setGone(R.id.item_singleordouble, true).addOnClickListener(R.id.item_singleordouble);
        helper.setGone(R.id.detailsname_recycle, true);
        // Captured once at bind time and used by every callback below as the outer row index.
        final int position = helper.getAdapterPosition();
        RecyclerView recycleview = helper.getView(R.id.detailsname_recycle);
        final EditText edi1 = helper.getView(R.id.item_text1);
        final TextView text11 = helper.getView(R.id.item_text11);
        final EditText edi2 = helper.getView(R.id.item_text2);
        final TextView text22 = helper.getView(R.id.item_text22);
        final EditText edi3 = helper.getView(R.id.item_text3);
        final TextView text33 = helper.getView(R.id.item_text33);
        // Relies on FarmerDetailsNameActivity.mylists having an entry at this same position; its
        // nested list supplies the cells and decides the background.
        FarmerDetailsNameEmpty farmerDetailsNameEmpty = (FarmerDetailsNameEmpty) FarmerDetailsNameActivity.mylists.get(position);
        int width = Utils.getWidth(activity);
        // sort is the column count. Data sizes 1 to 4 give 4, size 5 gives 5, and any larger size
        // gives 6. It sets the text sizes, divides the width, and is passed to the nested adapter.
        int sort = 6;
        if (data.size() == 1 || data.size() == 2 || data.size() == 3 || data.size() == 4) {//items的大小为1到4
            sort = 4;
            // getSingle() is compared with the literal "true", so it must not be null; anything
            // other than "true" is treated as double and gets the smaller sizes.
            if (item.getSingle().equals("true")) {
                edi1.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x20));
                edi2.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x20));
                edi3.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x20));
                text11.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x20));
                text22.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x20));
                text33.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x20));
            } else {
                edi1.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x10));
                edi2.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x10));
                edi3.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x10));
                text11.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x10));
                text22.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x10));
                text33.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x10));
            }

        } else if (data.size() == 5) {//items=5的
            sort = 5;
            if (item.getSingle().equals("true")) {
                edi1.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x18));
                edi2.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x18));
                edi3.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x18));
                text11.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x20));
                text22.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x20));
                text33.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x20));
            } else {
                edi1.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x9));
                edi2.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x9));
                edi3.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x9));
                text11.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x10));
                text22.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x10));
                text33.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x10));
            }

        } else {
            sort = 6;
            if (item.getSingle().equals("true")) {
                edi1.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x16));
                edi2.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x16));
                edi3.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x16));
                text11.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x16));
                text22.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x16));
                text33.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x16));
            } else {
                edi1.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x8));
                edi2.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x8));
                edi3.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x8));
                text11.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x8));
                text22.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x8));
                text33.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.x8));
            }

        }
        // In edit mode each EditText is shown and its TextView twin is hidden, and display mode
        // does the reverse; the branches below then hide more of them for each arrangement.
        if (item.isKeepEdit()) {//编辑状态
            edi1.setVisibility(View.VISIBLE);
            text11.setVisibility(View.GONE);
            edi2.setVisibility(View.VISIBLE);
            text22.setVisibility(View.GONE);
            edi3.setVisibility(View.VISIBLE);
            text33.setVisibility(View.GONE);
        } else {//非编辑状态
            edi1.setVisibility(View.GONE);
            text11.setVisibility(View.VISIBLE);
            edi2.setVisibility(View.GONE);
            text22.setVisibility(View.VISIBLE);
            edi3.setVisibility(View.GONE);
            text33.setVisibility(View.VISIBLE);
        }
        //这里可以进行根据参数的不同显示不同的view
        int type = 1;
        // Single rows keep type 1 and double rows set type 2; the nested adapter receives this
        // value.
        if (item.getSingle().equals("true")) {
            MyLog.i("wang", "单排:" + 1);
            helper.setText(R.id.item_singleordouble, activity.getResources().getString(R.string.farmer_details_double));
            // The background is chosen by the nested cell count. Counts 1 and 2 share one image,
            // and a count of 0 or above 6 leaves the view's existing background in place.
            if (farmerDetailsNameEmpty.getList().size() == 1) {
                recycleview.setBackground(activity.getResources().getDrawable(R.mipmap.twoone));
            } else if (farmerDetailsNameEmpty.getList().size() == 2) {
                recycleview.setBackground(activity.getResources().getDrawable(R.mipmap.twoone));
            } else if (farmerDetailsNameEmpty.getList().size() == 3) {
                recycleview.setBackground(activity.getResources().getDrawable(R.mipmap.threeone));
            } else if (farmerDetailsNameEmpty.getList().size() == 4) {
                recycleview.setBackground(activity.getResources().getDrawable(R.mipmap.fourone));
            } else if (farmerDetailsNameEmpty.getList().size() == 5) {
                recycleview.setBackground(activity.getResources().getDrawable(R.mipmap.fiveone));
            } else if (farmerDetailsNameEmpty.getList().size() == 6) {
                recycleview.setBackground(activity.getResources().getDrawable(R.mipmap.sexone));
            }
            // The width is (screen width − x240) / sort with integer division. For example, if the
            // screen is 1080 px and x240 resolves to 240 px, sort 4 gives 210 px.
            ViewGroup.LayoutParams para = recycleview.getLayoutParams();
            para.width = (width - activity.getResources().getDimensionPixelSize(R.dimen.x240)) / (sort * 1);
            recycleview.setLayoutParams(para);
            // A single row never shows the second text pair, so it shows only the first and third
            // texts.
            helper.setGone(R.id.item_text2, false);
            helper.setGone(R.id.item_text22, false);
            // The toggle shows only in edit mode when getIsModifyed() is "0"; any other value
            // hides it, as does display mode.
            if (item.isKeepEdit()) {//编辑状态
                if (item.getIsModifyed().equals("0")) {

                    helper.setGone(R.id.item_singleordouble, true);

                } else {
                    helper.setGone(R.id.item_singleordouble, false);
                }

                helper.setGone(R.id.item_text3, true);
                helper.setGone(R.id.item_text33, false);
            } else{//非编辑状态
                // In display mode the third EditText is hidden and its TextView shown, overriding
                // the edit-state block above for this pair.
                helper.setGone(R.id.item_singleordouble, false);
                helper.setGone(R.id.item_text3, false);
                helper.setGone(R.id.item_text33, true);
            }
        } else {
            MyLog.i("wang", "单排:" + 2);
            // Double rows label the toggle with farmer_details_single, while single rows use
            // farmer_details_double.
            type = 2;
            helper.setText(R.id.item_singleordouble, activity.getResources().getString(R.string.farmer_details_single));
            if (farmerDetailsNameEmpty.getList().size() == 1) {
                recycleview.setBackground(activity.getResources().getDrawable(R.mipmap.twotwo));
            } else if (farmerDetailsNameEmpty.getList().size() == 2) {
                recycleview.setBackground(activity.getResources().getDrawable(R.mipmap.twotwo));
            } else if (farmerDetailsNameEmpty.getList().size() == 3) {
                recycleview.setBackground(activity.getResources().getDrawable(R.mipmap.threetwo));
            } else if (farmerDetailsNameEmpty.getList().size() == 4) {
                recycleview.setBackground(activity.getResources().getDrawable(R.mipmap.fourtwo));
            } else if (farmerDetailsNameEmpty.getList().size() == 5) {
                recycleview.setBackground(activity.getResources().getDrawable(R.mipmap.fivetwo));
            } else if (farmerDetailsNameEmpty.getList().size() == 6) {
                recycleview.setBackground(activity.getResources().getDrawable(R.mipmap.sextwo));
            }
            ViewGroup.LayoutParams para = recycleview.getLayoutParams();
            // Same width rule as the single branch; the two differ only in the background images
            // and which texts stay visible.
            para.width = (width - activity.getResources().getDimensionPixelSize(R.dimen.x240)) / (sort);
            recycleview.setLayoutParams(para);
            if (item.isKeepEdit()) {//编辑状态
                MyLog.i("wang", "单排:" + 3);
                if (item.getIsModifyed().equals("0")) {

                    helper.setGone(R.id.item_singleordouble, true);
                    MyLog.i("wang", "单排:" + 4);
                } else {

                    helper.setGone(R.id.item_singleordouble, false);
                    MyLog.i("wang", "单排:" + 5);
                }
                // In double edit mode all three EditTexts show and their TextView twins are
                // hidden.
                helper.setGone(R.id.item_text2, true);
                helper.setGone(R.id.item_text3, true);

                helper.setGone(R.id.item_text22, false);
                helper.setGone(R.id.item_text33, false);
            } else {//非编辑状态
                // In double display mode the second and third EditTexts are hidden and their
                // TextViews shown; the first pair keeps the visibility set by the edit-state
                // block.
                MyLog.i("wang", "单排:" + 26);
                helper.setGone(R.id.item_singleordouble, false);
                helper.setGone(R.id.item_text2, false);
                helper.setGone(R.id.item_text3, false);
                helper.setGone(R.id.item_text22, true);
                helper.setGone(R.id.item_text33, true);

            }
        }


        // Each of the three watchers reports the full current state rather than just its own
        // field, so the listener always gets all three texts together.
        edi1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The texts are trimmed before reporting, so " 12 " arrives as "12".
                String text1 = edi1.getText().toString().trim();
                String text2 = edi2.getText().toString().trim();
                String text3 = edi3.getText().toString().trim();
                // Sends the row position captured at bind time and the row's colId, not the
                // holder's current position.
                myinput2.onInput(position, text1, text2, text3, item.getColId());
            }
        });
        edi2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text1 = edi1.getText().toString().trim();
                String text2 = edi2.getText().toString().trim();
                String text3 = edi3.getText().toString().trim();
                myinput2.onInput(position, text1, text2, text3, item.getColId());
            }
        });
        edi3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text1 = edi1.getText().toString().trim();
                String text2 = edi2.getText().toString().trim();
                String text3 = edi3.getText().toString().trim();
                myinput2.onInput(position, text1, text2, text3, item.getColId());
            }
        });
        // The nested adapter receives this row's cell list, the column count, the type and the
        // item itself, so it can match the outer row's layout and state.
        final FarmerDetailsNameTwoAdapter adapter = new FarmerDetailsNameTwoAdapter(R.layout.item_detailsname, farmerDetailsNameEmpty.getList(), activity, sort, type, item);
        // One span makes the nested cells a single vertical column.
        recycleview.setLayoutManager(new GridLayoutManager(activity, 1));
        recycleview.setAdapter(adapter);
        // Clicking a nested cell either blocks with a toast or opens the child screen for this
        // row.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view2, int position2) {

                // The same "0" value that shows the single/double toggle also stops navigation, so
                // a toast explains why instead.
                if (item.getIsModifyed().equals("0")) {
                    Utils.MyToast(activity, activity.getResources().getString(R.string.farmer_details_singleOrdouble));
                } else {

                    // The child screen receives only the row's colId under the "id" extra.
                    Intent intent = new Intent();
                    intent.setClass(activity, FarmerDetailsNameChildActivity.class);
                    intent.putExtra("id", item.getColId());
                    activity.startActivity(intent);
                }
            }
        });
        // Forwards a nested cell edit upward, adding the outer row position and colId to the cell
        // index, texts and layer id from the nested adapter.
        adapter.setOnmyinput(new FarmerDetailsNameTwoAdapter.ScaleTwoListInput() {
            @Override
            public void onInput(int position2, String text1, String text2, String layerId) {
                myinput.onInput(position, position2, text1, text2, layerId, item.getColId());
            }
        });
    }

    /**
     * Overloaded by listener type; this one handles nested cell edits.
     */
    public void setOnmyinput(FarmerDetailsInput myinput) {
        this.myinput = myinput;
    }

    /**
     * This overload handles edits to the row's own three fields and must be called before the row
     * fields can be edited.
     */
    public void setOnmyinput(FarmerDetailsInput2 myinput2) {
        this.myinput2 = myinput2;
    }

    /**
     * Callback for edits inside a nested cell: outer row, cell index, the two texts, the layer id
     * and colId.
     */
    public interface FarmerDetailsInput {
        void onInput(int position, int position2, String text1, String text2, String layerId, String id);
    }

    /**
     * Fired by a change to any of the row's three EditTexts, with the outer row position, all
     * three trimmed texts and the row's colId.
     */
    public interface FarmerDetailsInput2 {
        void onInput(int position, String text1, String text2, String text3, String id);
    }


}
