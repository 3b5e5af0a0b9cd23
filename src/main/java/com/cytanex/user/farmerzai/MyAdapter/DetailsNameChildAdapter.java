/*
 * Renders each DetailsNameChildEmpty as a row with a title and a horizontal RecyclerView of its
 * cages. Every bind creates a new DetailsNameChildTwoAdapter and layout manager for that inner
 * list, and sizes the list to its cage count.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.FarmerDetailsNameChildActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.DetailsNameChildEmpty;

import java.util.List;

public class DetailsNameChildAdapter extends BaseQuickAdapter<DetailsNameChildEmpty, BaseViewHolder> {
    private Activity activity;
    private List data;

    public DetailsNameChildAdapter(int layoutResId, List<DetailsNameChildEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailsNameChildEmpty item) {
        // The row is marked not recyclable, so each position keeps its own holder, nested list and
        // width instead of taking over another row's.
        helper.setIsRecyclable(false);
        helper.setText(R.id.detailsname_text, item.getTitleright());

        // The adapter position indexes the static FarmerDetailsNameChildActivity.mylist, so that
        // list must hold an entry at every position bound here, or get throws.
        int position = helper.getAdapterPosition();
        DetailsNameChildEmpty mylistEnpty = (DetailsNameChildEmpty) FarmerDetailsNameChildActivity.mylist.get(position);

        RecyclerView detailsname_recycle = helper.getView(R.id.detailsname_recycle);
        //动态设置RecycleView的布局
        int cageCount = item.getList().size();
        ViewGroup.LayoutParams layoutParams = detailsname_recycle.getLayoutParams();
        // Width grows with the cage count: 4 cages with an x100 size of 100 px give 400 px, and an
        // empty cage list gives width 0.
        layoutParams.width = cageCount * activity.getResources().getDimensionPixelSize(R.dimen.x100);
        detailsname_recycle.setLayoutParams(layoutParams);

        DetailsNameChildTwoAdapter detailsNameAdapter = new DetailsNameChildTwoAdapter(R.layout.item_detailsname2, item.getList(), activity);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        detailsname_recycle.setLayoutManager(linearLayoutManager);
        detailsname_recycle.setAdapter(detailsNameAdapter);
    }
}
