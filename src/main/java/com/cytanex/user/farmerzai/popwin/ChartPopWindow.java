/*
 * Shows a chart choice list in a pop-up and hands the tapped UsuallyEmpty item to a listener. The
 * constructor keeps the caller's list and context, inflates popwin_chart and runs init. init fills
 * a vertical RecyclerView with the same row layout the camera device window uses. A row tap sets
 * the public field empty, calls the listener set through setOnmyinput and closes the window.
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

public class ChartPopWindow extends PopupWindow {
    private RecyclerView popup_recycle;
    private Context context;
    private UsuallyAdapter provinceadapter;
    private LinearLayout popup_linear;
    private ProvinceInput myinput;
    /**
     * Shared with the adapter rather than copied here, so the click lookup reads the same list the
     * rows were drawn from. Its elements must all be UsuallyEmpty for the cast on tap.
     */
    private ArrayList provincelist;
    public UsuallyEmpty empty;

    public ChartPopWindow(Context context, ArrayList chartList) {
        super(context);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must be stored before init, which passes it to the adapter.
        this.provincelist=chartList;
        this.context = context;
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(context).inflate(R.layout.popwin_chart, null, false);
        setContentView(view);
        init(view);
    }

    private void init(View view) {
        popup_recycle = (RecyclerView) view.findViewById(R.id.popup_recycle);
        popup_linear = (LinearLayout) view.findViewById(R.id.popup_linear);
        provinceadapter = new UsuallyAdapter(R.layout.list_chart_farmer_tung, provincelist);
        //给列表添加适配器
        popup_recycle.setLayoutManager(new LinearLayoutManager(context));
        popup_recycle.setAdapter(provinceadapter);
        provinceadapter.notifyDataSetChanged();
        // 并给每一个条目添加一个监听器
        provinceadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position is used directly as the index into the caller's list.
                empty= (UsuallyEmpty) provincelist.get(position);
                // Fails with a NullPointerException if no listener has been set when a row is
                // tapped.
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
