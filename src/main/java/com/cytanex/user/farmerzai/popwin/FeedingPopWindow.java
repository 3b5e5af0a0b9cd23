/*
 * Shows a pop-up list of feeding choices whose box height depends on how many items there are, and
 * reports the tapped UsuallyEmpty item to a listener. The constructor stores the list and context,
 * inflates popwin_feeding and calls init. init first sizes popup_linear from the list's length,
 * then fills a vertical RecyclerView through UsuallyAdapter. A row tap stores the item in empty,
 * calls the listener set through setOnmyinput and closes the window.
 */
package com.cytanex.user.farmerzai.popwin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyAdapter;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;

import java.util.ArrayList;

public class FeedingPopWindow extends PopupWindow {
    private RecyclerView popup_recycle;
    private Context context;
    private UsuallyAdapter provinceadapter;
    private LinearLayout popup_linear;
    private ProvinceInput myinput;
    /**
     * Read in init for its size and rows, and again on each tap. Every element must be a
     * UsuallyEmpty for the cast in the click handler.
     */
    private ArrayList provincelist;
    public UsuallyEmpty empty;

    public FeedingPopWindow(Context context, ArrayList feedingList) {
        super(context);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Assigned before init, because init reads the list's size and needs context to resolve
        // dimensions.
        this.provincelist=feedingList;
        this.context = context;
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(context).inflate(R.layout.popwin_feeding, null, false);
        setContentView(view);
        init(view);
    }

    private void init(View view) {
        popup_recycle = (RecyclerView) view.findViewById(R.id.popup_recycle);
        popup_linear = (LinearLayout) view.findViewById(R.id.popup_linear);
        // 根据数据条数决定弹窗高度
        ViewGroup.LayoutParams layoutParams = popup_linear.getLayoutParams();
        // Heights come from dimension resources, converted to whole pixels. One item gives x100,
        // two or three give x200, and any other count, including 0 or 4 and more, falls to the
        // last branch and gives x230. For example, five items get the x230 height.
        if (provincelist.size() == 1) {
            layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.x100);
        }else if (provincelist.size() == 2) {
            layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.x200);
        }else if (provincelist.size() == 3) {
            layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.x200);
        } else {
            layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.x230);
        }
        // The changed params are set back on the view so the new height is applied.
        popup_linear.setLayoutParams(layoutParams);
        // Rows use the list_province layout here, not the chart row layout used by the other list
        // windows.
        provinceadapter = new UsuallyAdapter(R.layout.list_province, provincelist);
        //给列表添加适配器
        popup_recycle.setLayoutManager(new LinearLayoutManager(context));
        popup_recycle.setAdapter(provinceadapter);
        provinceadapter.notifyDataSetChanged();
        // 并给每一个条目添加一个监听器
        provinceadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               // position indexes the same list the adapter was built from.
               empty= (UsuallyEmpty) provincelist.get(position);
               // The listener gets the item before dismiss, and it must already be set or this
               // call fails with a NullPointerException.
               myinput.onInput(empty);
               dismiss();
            }
        });
    }

    public interface ProvinceInput {
        public void onInput(UsuallyEmpty item);
    }

    public void setOnmyinput(ProvinceInput input) {
        myinput = input;
    }
}
