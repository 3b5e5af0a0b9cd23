/*
 * Shows the supplied list in a popup using UsuallyAdapter rows and hands the tapped item to a
 * ProvinceInput listener. The constructor sets WRAP_CONTENT size, outside-touch dismissal and
 * focus, inflates popwin_police, then calls init. init takes popup_linear's width from the caller
 * and its height from the list length, then attaches the RecyclerView adapter and a click
 * listener. setOnmyinput must be called before any row is tapped, because the click handler calls
 * the listener with no null check.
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

public class PolicePopWindow extends PopupWindow {
    private RecyclerView popup_recycle;
    /**
     * The same list object backs the adapter, so click positions index it directly; every element
     * must be a UsuallyEmpty because the click handler casts it.
     */
    private ArrayList provincelist;
    private UsuallyAdapter provinceadapter;
    /**
     * Holds the last tapped item; it stays null until a row is clicked.
     */
    public UsuallyEmpty empty;
    private ProvinceInput myinput;
    private Context context;
    private LinearLayout popup_linear;
    /**
     * Pixel width applied to popup_linear in init; the window itself is sized WRAP_CONTENT around
     * that content.
     */
    private int mywidth;
    public interface ProvinceInput
    {
        void onInput(UsuallyEmpty empty);
    }
    public PolicePopWindow(Context context, ArrayList provincelist, int width) {
        super(context);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);//设定高度
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);//设定窗口宽度
        this.provincelist=provincelist;
        this.context=context;
        this.mywidth=width;
        setOutsideTouchable(true);//点击外部消失
        setFocusable(true);//获取焦点

        // A non-null background is set so that outside-touch dismissal works; being transparent,
        // it leaves the layout's own look unchanged.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View myView = mLayoutInflater.inflate(R.layout.popwin_police, null, false);
        setContentView(myView);
        // init must run after the fields above are set, since it reads provincelist, context and
        // mywidth.
        init(myView);
    }
    private void init(View myview)
    {
        popup_recycle=(RecyclerView) myview.findViewById(R.id.popup_recycle);
        popup_linear=(LinearLayout)myview.findViewById(R.id.popup_linear);
        ViewGroup.LayoutParams params = popup_linear.getLayoutParams();
        params.width=mywidth;
        // The height steps with the item count: 1, 2 and 3 items use x100, x200 and x260. An empty
        // list and any list of 4 or more items fall to the else branch and get x340.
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
            params.height=context.getResources().getDimensionPixelSize(R.dimen.x260);
        }
        else
        {
            params.height=context.getResources().getDimensionPixelSize(R.dimen.x340);
        }
        popup_linear.setLayoutParams(params);
        provinceadapter=new UsuallyAdapter(R.layout.list_chart_farmer_tung,provincelist);
        popup_recycle.setLayoutManager(new LinearLayoutManager(context));
        popup_recycle.setAdapter(provinceadapter);
        provinceadapter.notifyDataSetChanged();
        provinceadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener receives the item before the popup is dismissed.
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
