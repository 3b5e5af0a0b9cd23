/*
 * Builds each card of a drink-data list. An item carries both a value grid and the data for a
 * combined chart with a per-series name grid. Every bind rebuilds the card's inner views: the
 * language-dependent header, the tab images and range buttons, then either the value grid or a
 * chart drawn through CombinedChartManager plus a fresh name grid. Header and range taps go to the
 * library's item-child click listener. Name-grid taps are forwarded through DrinkInput.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.CombinedChart;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.drink.CombinedChartManager;
import com.cytanex.user.farmerzai.empty.DrinkEmpty;
import com.cytanex.user.farmerzai.util.MyTabbar;

import java.util.List;

public class DrinkAdapter extends BaseQuickAdapter<DrinkEmpty, BaseViewHolder> {
    private Activity activity;

    public DrinkAdapter(int layoutResId, List<DrinkEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }
    /**
     * Receiver for name-grid taps. It must be set through setOnmyinput before a chart card is
     * tapped, because the click handler calls it directly.
     */
    private DrinkInput myinput;
    /**
     * Reports a name-grid tap as the card's adapter position and the tapped child's position
     * inside that grid.
     */
    public interface DrinkInput{
        void onInput(int position, int childPosition);
    }
    public void setOnmyinput(DrinkInput myinput) {
        this.myinput = myinput;
    }
    @Override
    protected void convert(BaseViewHolder helper, DrinkEmpty item) {
        // Keeping this holder out of the recycling pool means the row keeps the chart and nested
        // adapters built for it.
        helper.setIsRecyclable(false);
        // Chinese puts the column index before the label, and other languages put it after: index
        // 3 gives "3 " + label or label + " 3".
        if(MyTabbar.getLanguage(activity).equals("zh-CN")){
            helper.setText(R.id.drinkchart_name,item.getColIndex()+" "+activity.getResources().getString(R.string.farmer_details_row2));
        }else{
            helper.setText(R.id.drinkchart_name,activity.getResources().getString(R.string.farmer_details_row2)+" "+item.getColIndex());
        }
        // All five controls are made visible and registered for child clicks on every bind. The
        // branches below then adjust their images and styles.
        helper.setGone(R.id.drinkchart_img1,true).addOnClickListener(R.id.drinkchart_img1);
        helper.setGone(R.id.drinkchart_img2,true).addOnClickListener(R.id.drinkchart_img2);
        helper.setGone(R.id.drinkchart_data24,true).addOnClickListener(R.id.drinkchart_data24);
        helper.setGone(R.id.drinkchart_data7,true).addOnClickListener(R.id.drinkchart_data7);
        helper.setGone(R.id.drinkchart_data30,true).addOnClickListener(R.id.drinkchart_data30);
        // Select "0" makes the first tab image active and hides img0. Any other value makes the
        // second active and shows img0.
        if(item.getSelect().equals("0")){
            helper.setImageResource(R.id.drinkchart_img1,R.mipmap.drink_text_blue);
            helper.setImageResource(R.id.drinkchart_img2,R.mipmap.drink_chart_grayy);
            helper.setGone(R.id.drinkchart_img0,false).addOnClickListener(R.id.drinkchart_img0);
        }else{
            helper.setImageResource(R.id.drinkchart_img1,R.mipmap.drink_text_gray);
            helper.setImageResource(R.id.drinkchart_img2,R.mipmap.drink_chart_blue);
            helper.setGone(R.id.drinkchart_img0,true).addOnClickListener(R.id.drinkchart_img0);
        }
        // Drink_dash "0" hides the chart, date bar, ml line and name grid, and shows the value
        // grid. Any other value flips all five and builds the chart and name grid.
        if(item.getDrink_dash().equals("0")){
            helper.setGone(R.id.drinkchart_line,false);
            helper.setGone(R.id.drinkchart_date,false);
            helper.setGone(R.id.drinkchart_childrecycle,true);
            helper.setGone(R.id.drinkchart_line_ml,false);
            helper.setGone(R.id.listchart_recycle2,false);
        }else{
            helper.setGone(R.id.drinkchart_line,true);
            helper.setGone(R.id.drinkchart_date,true);
            helper.setGone(R.id.drinkchart_childrecycle,false);
            helper.setGone(R.id.drinkchart_line_ml,true);
            helper.setGone(R.id.listchart_recycle2,true);
            CombinedChart combinedChart = (CombinedChart)helper.getView(R.id.drinkchart_line);
            myline(combinedChart,item);
            // Captured at bind time, so the callback reports the position the card had when it was
            // last bound.
            int position = helper.getAdapterPosition();
            final RecyclerView recyclerView2 = (RecyclerView) helper.getView(R.id.listchart_recycle2);
            // A new name-grid adapter over the item's drink-name list is created on every bind and
            // laid out three per row.
            DrinkNameAdapter drinkNameAdapter = new DrinkNameAdapter(R.layout.item_drinkname,item.getDrinknamelist(),activity);
            recyclerView2.setAdapter(drinkNameAdapter);
            recyclerView2.setLayoutManager(new GridLayoutManager(activity,3));
            drinkNameAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int childposition) {
                    myinput.onInput(  position,childposition);
                }
            });
            drinkNameAdapter.notifyDataSetChanged();
            // The matching range button gets white text on chart_data, and the other two get blue
            // text on emailbind_otp. A selectdata outside "24", "7" and "30" restyles none of
            // them.
            if (item.getSelectdata().equals("24")){
                helper.setTextColor(R.id.drinkchart_data24,activity.getResources().getColor(R.color.mywhite));
                helper.setBackgroundRes(R.id.drinkchart_data24,R.drawable.chart_data);
                helper.setTextColor(R.id.drinkchart_data7,activity.getResources().getColor(R.color.myblue));
                helper.setBackgroundRes(R.id.drinkchart_data7,R.drawable.emailbind_otp);
                helper.setTextColor(R.id.drinkchart_data30,activity.getResources().getColor(R.color.myblue));
                helper.setBackgroundRes(R.id.drinkchart_data30,R.drawable.emailbind_otp);
            }else if(item.getSelectdata().equals("7")){
                helper.setTextColor(R.id.drinkchart_data24,activity.getResources().getColor(R.color.myblue));
                helper.setBackgroundRes(R.id.drinkchart_data24,R.drawable.emailbind_otp);
                helper.setTextColor(R.id.drinkchart_data7,activity.getResources().getColor(R.color.mywhite));
                helper.setBackgroundRes(R.id.drinkchart_data7,R.drawable.chart_data);
                helper.setTextColor(R.id.drinkchart_data30,activity.getResources().getColor(R.color.myblue));
                helper.setBackgroundRes(R.id.drinkchart_data30,R.drawable.emailbind_otp);
            } else if (item.getSelectdata().equals("30")){
                helper.setTextColor(R.id.drinkchart_data24,activity.getResources().getColor(R.color.myblue));
                helper.setBackgroundRes(R.id.drinkchart_data24,R.drawable.emailbind_otp);
                helper.setTextColor(R.id.drinkchart_data7,activity.getResources().getColor(R.color.myblue));
                helper.setBackgroundRes(R.id.drinkchart_data7,R.drawable.emailbind_otp);
                helper.setTextColor(R.id.drinkchart_data30,activity.getResources().getColor(R.color.mywhite));
                helper.setBackgroundRes(R.id.drinkchart_data30,R.drawable.chart_data);
            }
        }
        // The value grid is rebuilt on every bind whatever Drink_dash holds. It is only visible
        // when Drink_dash is "0".
        RecyclerView recyclerChildList  = (RecyclerView) helper.getView(R.id.drinkchart_childrecycle);
        Drink2Adapter drink2Adapter = new Drink2Adapter(R.layout.item_child2_value, item.getValuelist(),activity);
        recyclerChildList.setAdapter(drink2Adapter);
        // Either value of the layout flag yields two columns.
        if(item.getSingleOrDouble_Layout().equals("1")){
            recyclerChildList.setLayoutManager(new GridLayoutManager(activity,2));
        }else{
            recyclerChildList.setLayoutManager(new GridLayoutManager(activity,2));
        }
    }
    /**
     * Uses a new manager per bind and passes the name list twice, the colour list twice, the
     * string "int", and the drink-name list.
     */
    private void myline(CombinedChart combinedChart,DrinkEmpty item){
        CombinedChartManager cManager=new CombinedChartManager(combinedChart,activity);
        cManager.showCombinedChart(item.getxData(),item.getList2(),item.getList1(),item.getNamelist(),item.getNamelist(),item.getColorlist(),item.getColorlist(),"int",item.getDrinknamelist());
    }
}
