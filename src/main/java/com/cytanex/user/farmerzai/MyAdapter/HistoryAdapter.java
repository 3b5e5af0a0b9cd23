/*
 * Binds one row of a history list whose fields depend on the record category passed as myclass at
 * construction, a string from "1" to "9". convert picks the branch for that category and copies
 * the matching HistoryEmpty getters into views, adding "%" or a unit string to some numbers.
 * Categories 7, 8 and 9 follow one path: each row holds a nested RecyclerView that gets a new
 * HistoryChildAdapter over the item's child list. Any other myclass value leaves the row as the
 * layout or a recycled view left it.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.HistoryEmpty;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<HistoryEmpty, BaseViewHolder> {

    /**
     * Category key tested with equals in convert, so it must be non-null; it has to fit the layout
     * passed as layoutResId, because each branch looks up ids from one particular row layout.
     */
    private String myclass;
    /**
     * Source of the unit strings and the context for the nested list's adapter and layout manager.
     */
    private Activity activity;

    public HistoryAdapter(int layoutResId, List<HistoryEmpty> data, Activity activity, String myclass) {
        super(layoutResId, data);
        this.myclass = myclass;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryEmpty item) {

        // Category 1, deaths: BRVAH's setGone shows a view on true and sets it GONE on false, so
        // cock_or_hen "true" shows the cock view and removes the hen view, and any other value
        // does the reverse; getCock_or_hen() must be non-null.
        if (myclass.equals("1")) {
            if (item.getCock_or_hen().equals("true")) {
                helper.setGone(R.id.list_death_cock, true);
                helper.setGone(R.id.list_death_hen, false);
            } else {
                helper.setGone(R.id.list_death_cock, false);
                helper.setGone(R.id.list_death_hen, true);
            }
            helper.setText(R.id.list_death_time, item.getDeath_time());
            helper.setText(R.id.list_death_cockdeath, item.getDeath_cockdeath());
            helper.setText(R.id.list_death_hendeath, item.getDeath_hendeath());
            helper.setText(R.id.list_death_cockeliminate, item.getDeath_cockeliminate());
            helper.setText(R.id.list_death_heneliminate, item.getDeath_heneliminate());
            // Rates get a literal percent sign with no formatting, e.g. "2.5" is shown as "2.5%".
            helper.setText(R.id.list_death_cock_dt, item.getDeath_cock_dt() + "%");
            helper.setText(R.id.list_death_hen_dt, item.getDeath_hen_dt() + "%");
            helper.setText(R.id.list_death_cock_standard, item.getDeath_cock_standard() + "%");
            helper.setText(R.id.list_death_hen_standard, item.getDeath_hen_standard() + "%");
        } else if (myclass.equals("2")) {
            // Category 2, egg weight: the count gets the chick_companyMei string and the three
            // weights the chick_companyG string, both read from the activity's resources on every
            // bind.
            helper.setText(R.id.history_eggweight_time, item.getEggweight_time());
            helper.setText(R.id.history_eggweight_totlal, item.getEggweight_totlal() + activity.getResources().getString(R.string.chick_companyMei));
            helper.setText(R.id.history_eggweight_total, item.getEggweight_total() + activity.getResources().getString(R.string.chick_companyG));
            helper.setText(R.id.history_eggweight_average, item.getEggweight_average() + activity.getResources().getString(R.string.chick_companyG));
            helper.setText(R.id.history_eggweight_average_s, item.getEggweight_average_s() + activity.getResources().getString(R.string.chick_companyG));
        } else if (myclass.equals("3")) {
            // Category 3, eggs: the three counts are shown unchanged and the four rate fields get
            // a percent sign.
            helper.setText(R.id.list_egg_time, item.getEgg_time());
            helper.setText(R.id.history_egg_breed, item.getEgg_breed());
            helper.setText(R.id.history_egg_brok, item.getEgg_brok());
            helper.setText(R.id.history_egg_total, item.getEgg_total());
            helper.setText(R.id.history_egg_rate, item.getEgg_rate() + "%");
            helper.setText(R.id.history_egg_rates, item.getEgg_rates() + "%");
            helper.setText(R.id.history_egg_tate2, item.getEgg_tate2() + "%");
            helper.setText(R.id.history_egg_tate2s, item.getEgg_tate2s() + "%");

        } else if (myclass.equals("4")) {
            // Category 4, weight: the two weights are shown unchanged and the two uniformity
            // values get a percent sign.
            helper.setText(R.id.histroy_weight_time, item.getWeight_time());
            helper.setText(R.id.history_weight_cock, item.getWeight_cock());
            helper.setText(R.id.history_weight_cocks, item.getWeight_cocks());
            helper.setText(R.id.history_weight_uniformity_cock, item.getWeight_uniformity_cock() + "%");
            helper.setText(R.id.history_weight_uniformity_cocks, item.getWeight_uniformity_cocks() + "%");
        } else if (myclass.equals("5")) {
            // Categories 5 and 6 read the same drink getters but write into different view ids
            // (history_drink_* and history_drinkk_*), so each category needs its own row layout.
            helper.setText(R.id.history_drink_time, item.getDrink_time());
            helper.setText(R.id.history_drink_value, item.getDrink_value());
            helper.setText(R.id.history_drink_value2, item.getDrink_value2());
        } else if (myclass.equals("6")) {
            helper.setText(R.id.history_drinkk_time, item.getDrink_time());
            helper.setText(R.id.history_drinkk_value, item.getDrink_value());
            helper.setText(R.id.history_drinkk_value2, item.getDrink_value2());
        } else if (myclass.equals("7")) {
            // Every bind builds a new HistoryChildAdapter and LinearLayoutManager for the row's
            // nested RecyclerView, which replaces whatever a recycled row held;
            // notifyDataSetChanged then draws the child rows from item.getChildlist().
            helper.setText(R.id.history_time, item.getTime());
            RecyclerView child = (RecyclerView) helper.getView(R.id.history_vaccine_recycle);
            HistoryChildAdapter adapter = new HistoryChildAdapter(R.layout.list_history_vaccine_child, item.getChildlist(), activity);
            child.setLayoutManager(new LinearLayoutManager(activity));
            child.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else if (myclass.equals("8")) {
            // Same nested-list binding as category 7.
            helper.setText(R.id.history_time, item.getTime());
            RecyclerView child = (RecyclerView) helper.getView(R.id.history_vaccine_recycle);
            HistoryChildAdapter adapter = new HistoryChildAdapter(R.layout.list_history_vaccine_child, item.getChildlist(), activity);
            child.setLayoutManager(new LinearLayoutManager(activity));
            child.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else if (myclass.equals("9")) {
            helper.setText(R.id.history_time, item.getTime());
            RecyclerView child = (RecyclerView) helper.getView(R.id.history_vaccine_recycle);
            HistoryChildAdapter adapter = new HistoryChildAdapter(R.layout.list_history_vaccine_child, item.getChildlist(), activity);
            child.setLayoutManager(new LinearLayoutManager(activity));
            child.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

    }


}
