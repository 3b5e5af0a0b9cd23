/*
 * Runs the same list-popup flow for UsuallyEmpty items, but inflates popwin_vaccine_use. The
 * constructor sets WRAP_CONTENT sizing, focus and outside-touch dismissal, then calls init. init
 * sizes popup_linear by item count, binds UsuallyAdapter with list_province rows to a vertical
 * RecyclerView, and installs a click handler. The handler records the tapped item in empty,
 * notifies the listener set via setOnmyinput, and dismisses. That listener must be registered
 * before the user taps a row.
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
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.MyAdapter.UsuallyAdapter;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;

import java.util.ArrayList;

public class VaccineUseWindow extends PopupWindow {
    private RecyclerView popup_recycle;
    /**
     * Every element must be a UsuallyEmpty, and this same list backs the adapter, so click
     * positions map straight to indices.
     */
    private ArrayList provincelist;
    private UsuallyAdapter provinceadapter;
    /**
     * Last selected item; null until a row is tapped.
     */
    public UsuallyEmpty empty;
    private ProvinceInput myinput;
    private Context context;
    private LinearLayout popup_linear;
    public interface ProvinceInput
    {
        void onInput(UsuallyEmpty empty);
    }
    public VaccineUseWindow(Context context, ArrayList provincelist) {
        super(context);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);//设定高度
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);//设定窗口宽度
        this.provincelist=provincelist;
        this.context=context;
        setOutsideTouchable(true);//点击外部消失
        setFocusable(true);//获取焦点

        // Gives the popup a background so that touches outside it dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View myView = mLayoutInflater.inflate(R.layout.popwin_vaccine_use, null, false);
        setContentView(myView);
        init(myView);
    }
    private void init(View myview)
    {
        popup_recycle=(RecyclerView) myview.findViewById(R.id.popup_recycle);
        popup_linear=(LinearLayout)myview.findViewById(R.id.popup_linear);
        ViewGroup.LayoutParams params = popup_linear.getLayoutParams();
        // 1 and 2 items use x100 and x200. An empty list, or one of 4 or more items, gets x395.
        if(provincelist.size()==1)
        {
            params.height=context.getResources().getDimensionPixelSize(R.dimen.x100);
        }
        else if(provincelist.size()==2)
        {
            params.height=context.getResources().getDimensionPixelSize(R.dimen.x200);
        }
        else if(provincelist.size()==3)
        {
            // Three items use three times x100 instead of a separate resource; if x100 resolved to
            // 50 px, the height would be 150 px.
            params.height=context.getResources().getDimensionPixelSize(R.dimen.x100)*3;
        }
        else
        {
            params.height=context.getResources().getDimensionPixelSize(R.dimen.x395);
        }
        popup_linear.setLayoutParams(params);
        provinceadapter=new UsuallyAdapter(R.layout.list_province,provincelist);
        popup_recycle.setLayoutManager(new LinearLayoutManager(context));
        popup_recycle.setAdapter(provinceadapter);
        provinceadapter.notifyDataSetChanged();
        provinceadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener gets the item before dismiss is called.
                empty =(UsuallyEmpty) provincelist.get(position);
                myinput.onInput(empty);
                dismiss();
            }
        });
    }
    public void setOnmyinput(ProvinceInput myinput)
    {
        this.myinput = myinput;
    }
}
