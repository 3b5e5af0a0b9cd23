/*
 * Shows the data tab: a four-column grid of tiles, each opening a data or chart screen. The farm
 * name is read from preferences once, when the view is built. A tile click reads the farm, house
 * and house name again, so it uses whatever the home tab saved last. Every tile sends the same set
 * of extras.
 */
package com.cytanex.user.farmerzai.MyFragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytanex.user.farmerzai.ChartGroupActivity;
import com.cytanex.user.farmerzai.DataReportActivity;
import com.cytanex.user.farmerzai.Controller.DeviceModeActivity;
import com.cytanex.user.farmerzai.EnvironmentProductActivity2;
import com.cytanex.user.farmerzai.HistoryChartMoreActivity;
import com.cytanex.user.farmerzai.MyAdapter.MainNewFragmentOneTopAdapter;
import com.cytanex.user.farmerzai.MyWebViewFourChildActivity;
import com.cytanex.user.farmerzai.PoliceAddActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.MainNewFragmentOneTopEmpty;
import com.cytanex.user.farmerzai.myKotlin.SelectIndexActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 数据: tab 3 of MainNewActivity, the entries to the data and chart screens for the farm and house
 * chosen on the home tab (preferences "farmerid", "farmername", "tungid").
 */
public class MainNewFragmentThree extends Fragment {
    private ArrayList<MainNewFragmentOneTopEmpty> toplist = new ArrayList<>();
    /**
     * Parallel to toplist: tile n opens the class at index n.
     */
    private ArrayList<Class> topclass = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_new_three, container, false);
        // Kept final so the click listener can read the preferences later, at click time.
        final SharedPreferences preferences = getActivity().getSharedPreferences("language", Context.MODE_PRIVATE);
        TextView titlebar_title = view.findViewById(R.id.titlebar_title);
        titlebar_title.setText(getString(R.string.main_new_page3));
        TextView main_three_farm = view.findViewById(R.id.main_three_farm);
        // Set only here, so a farm picked on the home tab appears here only once this view is
        // rebuilt.
        main_three_farm.setText(preferences.getString("farmername", ""));

        // The tiles are added before the adapter is built over toplist.
        addEntries();
        RecyclerView main_three_top = view.findViewById(R.id.main_three_top);
        MainNewFragmentOneTopAdapter topAdapter = new MainNewFragmentOneTopAdapter(R.layout.list_main_new_one, toplist, getActivity());
        main_three_top.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        main_three_top.setAdapter(topAdapter);
        topAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The position indexes topclass, which addEntry fills in step with toplist.
                intent.setClass(getActivity(), topclass.get(position));
                // Read at click time instead of when the view was built, so the latest saved
                // choice is sent.
                intent.putExtra("farmerid", preferences.getString("farmerid", ""));
                intent.putExtra("farmername", preferences.getString("farmername", ""));
                intent.putExtra("tungid", preferences.getString("tungid", ""));
                intent.putExtra("tungname", preferences.getString("tungname", ""));
                // 数据报表: the poultry reports of the farm (as the production tab's animaltype "18")
                intent.putExtra("type", "1");
                intent.putExtra("shear", "");
                intent.putExtra("animaltype", "18");
                // 栏位热力图: column and measurement are picked on the screen, from now
                intent.putExtra("ColsId", "");
                intent.putExtra("ColName", "");
                intent.putExtra("typeid", "");
                intent.putExtra("typename", "");
                // The current time to the minute, without seconds, formatted in the device's
                // default locale and time zone.
                intent.putExtra("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                startActivity(intent);
            }
        });
        return view;
    }

    /** 入口: one line each, opened with the chosen farm's farmerid, farmername and tungid. */
    private void addEntries() {
        // The order of these calls is the order of the tiles in the grid.
        addEntry(R.string.data_group, R.mipmap.chartswitch, ChartGroupActivity.class);
        addEntry(R.string.main_three_environment, R.mipmap.fragment1_environment, EnvironmentProductActivity2.class);
        addEntry(R.string.main_three_history, R.mipmap.history_chart_actual1, HistoryChartMoreActivity.class);
        addEntry(R.string.main_manage_select_index, R.mipmap.fragment2_report7, SelectIndexActivity.class);
        addEntry(R.string.police_createpolice, R.mipmap.report_police1, PoliceAddActivity.class);
        addEntry(R.string.main_three_devicemode, R.mipmap.controller2, DeviceModeActivity.class);
        addEntry(R.string.data_report_title, R.mipmap.fragment2_report7, DataReportActivity.class);
        addEntry(R.string.main_three_heatmap, R.mipmap.heat_switch_ok, MyWebViewFourChildActivity.class);
    }

    /** One tile: title, icon and the screen it opens. */
    private void addEntry(int name, int image, Class cls) {
        MainNewFragmentOneTopEmpty empty = new MainNewFragmentOneTopEmpty();
        empty.setName(getString(name));
        empty.setImage(image);
        toplist.add(empty);
        // Both lists grow together. Skipping one would send later tiles to the wrong screen.
        topclass.add(cls);
    }
}
