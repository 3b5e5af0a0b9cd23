/*
 * Lists the stored offline weighing records grouped by batch. It reads the same "offlinedata" JSON
 * from the "language" preferences: the outer array holds batches, and each batch is an array of
 * records with Value, CollectTime and WeightStandard. Each batch gets an inflated row with a
 * 1-based batch title, the time of its first record, and a RecyclerView fed by an
 * OfflineContentAdapter. Two per-row toggles reverse the record order and expand or collapse the
 * row. With no batches, a placeholder replaces the scroll view.
 */
package com.cytanex.user.farmerzai.Bluetooth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytanex.user.farmerzai.MyActivity;
import com.cytanex.user.farmerzai.MyAdapter.OfflineContentAdapter;
import com.cytanex.user.farmerzai.MyView.VerticalScrollView;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ContentEmpty;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 离线称重记录列表
 */
public class OfflineWeightListActivity extends MyActivity {

    private ImageView titlebar_back;
    private TextView titlebar_title;
    private LinearLayout offline_lvDevices;
    private VerticalScrollView offline_scrollview;
    private SharedPreferences preferences;
    /**
     * Placeholder made visible only when the stored array has no batches.
     */
    private LinearLayout messagenull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(OfflineWeightListActivity.this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_offline_weight_list);
        init();
    }

    private void init() {
        titlebar_back = findViewById(R.id.titlebar_back);
        titlebar_title = findViewById(R.id.titlebar_title);
        messagenull = findViewById(R.id.messagenull);
        titlebar_title.setText(getResources().getString(R.string.offline_weightlist));
        titlebar_back.setOnClickListener(onclick);
        offline_lvDevices = findViewById(R.id.offline_lvDevices);
        offline_scrollview = findViewById(R.id.offline_scrollview);
        preferences = this.getSharedPreferences("language", Context.MODE_PRIVATE);
        String ofline_data = preferences.getString("offlinedata", "[]");
        MyLog.i("wang", "offlinedata:" + ofline_data);
        try {
            final JSONArray array = new JSONArray(ofline_data);
            // Visibility is chosen before the loop runs; with zero batches the loop adds nothing.
            if (array.length() == 0) {
                MyLog.i("wang", "offlinedata:1");
                messagenull.setVisibility(View.VISIBLE);
                offline_scrollview.setVisibility(View.GONE);
            } else {
                MyLog.i("wang", "offlinedata:2");
                messagenull.setVisibility(View.GONE);
                offline_scrollview.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < array.length(); i++) {
                // Each batch must itself be a JSONArray. A JSONException at any batch or record
                // skips the rest, but rows added before it stay on screen.
                JSONArray from = array.getJSONArray(i);
                final List<ContentEmpty> mylist = new ArrayList<ContentEmpty>();
                // Takes the CollectTime of the batch's first record. For an empty batch it stays
                // null, and the time view shows nothing.
                String one_time = null;
                for (int j = 0; j < from.length(); j++) {
                    JSONObject object = from.getJSONObject(j);
                    if (j == 0) {
                        one_time = object.getString("CollectTime");
                    }
                    if (j == from.length() - 1) {
                        object.getString("CollectTime");
                    }
                    // Each record becomes one ContentEmpty; a missing Value, CollectTime or
                    // WeightStandard key throws JSONException.
                    ContentEmpty contentEmpty = new ContentEmpty();
                    contentEmpty.setWeight(object.getString("Value"));
                    contentEmpty.setTime(object.getString("CollectTime"));
                    contentEmpty.setState(object.getString("WeightStandard"));
                    mylist.add(contentEmpty);
                }

                //线性布局
                LinearLayout num = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_offlineweightlist, null);
                TextView offliinelist_name = (TextView) num.findViewById(R.id.offliinelist_name);//第X批次
                TextView offliinelist_time = (TextView) num.findViewById(R.id.offliinelist_time);//称重时间
                offliinelist_time.setText(one_time);
                // One-element arrays let the anonymous listeners change per-batch state while the
                // local variable stays final. Each iteration creates its own, so the batches
                // toggle independently.
                final boolean[] timeState = {true};
                final ImageView offliinelist_img = (ImageView) num.findViewById(R.id.offliinelist_img);
                final LinearLayout offliinelist_line = (LinearLayout) num.findViewById(R.id.offliinelist_line);
                final LinearLayout offliinelist_line2 = (LinearLayout) num.findViewById(R.id.offliinelist_line2);
                final RecyclerView offliinelist_recycle = (RecyclerView) num.findViewById(R.id.offliinelist_recycle);
                final LinearLayout offlinelist_title = (LinearLayout) num.findViewById(R.id.offlinelist_title);
                LinearLayout offliinelist_times = (LinearLayout) num.findViewById(R.id.offliinelist_times);//称重时间排序
                final ImageView offliinelist_timeimg = (ImageView) num.findViewById(R.id.offliinelist_timeimg);

                // The adapter wraps mylist itself, which is why reversing mylist in place and
                // calling notifyDataSetChanged updates the list shown.
                final OfflineContentAdapter adapter = new OfflineContentAdapter(R.layout.item_offlinecontent, mylist, this, 1);
                offliinelist_recycle.setLayoutManager(new LinearLayoutManager(this));
                offliinelist_recycle.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                LinearLayout offliinelist_top = (LinearLayout) num.findViewById(R.id.offliinelist_top);
                // i + 1 makes the title 1-based: the first batch reads offline_the + "1" +
                // offline_batch.
                offliinelist_name.setText(getResources().getString(R.string.offline_the) + (i + 1) + getResources().getString(R.string.offline_batch));

                // State starts false, so the first tap on the header runs the expand branch.
                final boolean[] state = {false};

                offliinelist_times.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both branches reverse the list; they differ only in the flag and icon,
                        // so two taps restore the stored order. The time_top icon goes with
                        // timeState true.
                        if (timeState[0]) {
                            timeState[0] = false;
                            offliinelist_timeimg.setImageResource(R.mipmap.time_bottom);
                            //按照时间排序
                            Collections.reverse(mylist);
                            adapter.notifyDataSetChanged();
                        } else {
                            timeState[0] = true;
                            offliinelist_timeimg.setImageResource(R.mipmap.time_top);
                            //按照时间排序
                            Collections.reverse(mylist);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

                offliinelist_top.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Collapsing hides both divider lines, the record list and its column
                        // title, then swaps the icon and the expand/collapse label. Expanding
                        // reverses each step.
                        if (state[0]) {
                            state[0] = false;
                            offliinelist_line.setVisibility(View.GONE);
                            offliinelist_line2.setVisibility(View.GONE);
                            offliinelist_recycle.setVisibility(View.GONE);
                            offlinelist_title.setVisibility(View.GONE);
                            offliinelist_img.setImageResource(R.mipmap.offline_add);
                            ((TextView) num.findViewById(R.id.offlinelist_expand_word)).setText(R.string.icon_expand);
                        } else {
                            state[0] = true;
                            offliinelist_line.setVisibility(View.VISIBLE);
                            offliinelist_line2.setVisibility(View.VISIBLE);
                            offliinelist_recycle.setVisibility(View.VISIBLE);
                            offlinelist_title.setVisibility(View.VISIBLE);
                            offliinelist_img.setImageResource(R.mipmap.offline_recode);
                            ((TextView) num.findViewById(R.id.offlinelist_expand_word)).setText(R.string.icon_collapse);
                        }
                    }
                });


                // Rows are appended in stored batch order.
                offline_lvDevices.addView(num);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.titlebar_back:
                    // Unlike the previous screen, the back icon here finishes only this activity.
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from ActivityCollector so finishAll no longer tracks it.
        ActivityCollector.removeActivity(this);
    }
}
