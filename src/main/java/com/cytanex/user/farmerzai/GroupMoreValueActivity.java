/*
 * Lists the value of every chart series at one x position of a grouped line chart. The intent
 * brings the x index, the series list, a day label and four summary values. init writes the
 * labels, then takes the first point of each series whose x equals indexX and adds a name, value
 * and unit row to morelist, skipping series with device ids "-101" to "-104". The rows fill a
 * single-column GroupMoreValueAdapter, which also receives the MeasurementId extra.
 */
package com.cytanex.user.farmerzai;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.cytanex.user.farmerzai.MyAdapter.GroupMoreValueAdapter;
import com.cytanex.user.farmerzai.empty.ChartGroupLineEmpty;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.util.ActivityCollector;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;

import java.util.ArrayList;

public class GroupMoreValueActivity extends AppCompatActivity {

    private GroupMoreValueAdapter adapter;
    private TextView group_more_time;
    private TextView group_more_target_top;
    private TextView group_more_target_bottom;
    private TextView group_more_target_top2;
    private TextView group_more_target_bottom2;
    private RecyclerView group_more_target_recycle;
    private ImageView titlebar_back;
    private TextView titlebar_title;
    /**
     * Raw list of ChartGroupLineEmpty items from the "mylist" extra; the loop in init needs it to
     * be present.
     */
    private ArrayList mylist;
    private int indexX;
    /**
     * Rows shown by the adapter; filled once in init before the adapter is built.
     */
    private ArrayList morelist = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        MyTabbar.setStatusBarColor(GroupMoreValueActivity.this, getResources().getColor(R.color.myblue));
        setContentView(R.layout.activity_group_more_value);
        init();
    }

    private void init() {
        group_more_time = (TextView) findViewById(R.id.group_more_time);
        group_more_target_top = (TextView) findViewById(R.id.group_more_target_top);
        group_more_target_bottom = (TextView) findViewById(R.id.group_more_target_bottom);
        group_more_target_top2 = (TextView) findViewById(R.id.group_more_target_top2);
        group_more_target_bottom2 = (TextView) findViewById(R.id.group_more_target_bottom2);
        group_more_target_recycle = (RecyclerView) findViewById(R.id.group_more_target_recycle);

        titlebar_back = (ImageView) findViewById(R.id.titlebar_back);
        titlebar_title = (TextView) findViewById(R.id.titlebar_title);
        titlebar_title.setText(getResources().getString(R.string.inter_environment_actual_value1));
        titlebar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupMoreValueActivity.this.finish();
            }
        });
        // Defaults to -1 when the extra is absent, so only a point whose x is -1 could then match.
        indexX = getIntent().getIntExtra("indexX", -1);
        MyLog.i("devlog", "indexxx:" + indexX);
        mylist = getIntent().getParcelableArrayListExtra("mylist");
        String time = getIntent().getStringExtra("day");
        String leftTop = getIntent().getStringExtra("value1");
        String leftdown = getIntent().getStringExtra("value2");
        String rightTop = getIntent().getStringExtra("value3");
        String rightDown = getIntent().getStringExtra("value4");

        group_more_time.setText(time);
        group_more_target_top.setText(getResources().getString(R.string.new_mode_title_rightness_top) + leftTop);
        group_more_target_bottom.setText(getResources().getString(R.string.new_mode_title_no_rightness_bottom) + leftdown);
        group_more_target_top2.setText(getResources().getString(R.string.new_mode_title_rightness_top2) + rightTop);
        group_more_target_bottom2.setText(getResources().getString(R.string.new_mode_title_no_rightness_bottom2) + rightDown);

        // For each series the inner loop stops at the first point with matching x, so a series
        // adds at most one row and a series with no point at indexX adds none. Example: indexX 3
        // and a series with a point (3, 12.5) adds a row whose value is "12.5".
        for (int i = 0; i < mylist.size(); i++) {
            ChartGroupLineEmpty chartLineEmpty = (ChartGroupLineEmpty) mylist.get(i);
            ArrayList list = chartLineEmpty.getList();
            MyLog.i("devlog", "mylist2:" + list.size());
            for (int j = 0; j < list.size(); j++) {
                Entry mEntry = (Entry) list.get(j);
                // getX() is a float and indexX is widened to float, so the match is exact: 3.0
                // matches 3 but 2.9 does not.
                if (mEntry.getX() == indexX) {
                    UsuallyEmpty usuallyEmpty = new UsuallyEmpty();
                    usuallyEmpty.setName(chartLineEmpty.getName());
                    usuallyEmpty.setUsually1(mEntry.getY() + "");
                    usuallyEmpty.setUsually2(chartLineEmpty.getUnit());
                    // The four reserved device ids still end the search for that series via the
                    // break below, but produce no row; getDeviceId must not return null here.
                    if (!chartLineEmpty.getDeviceId().equals("-101") && !chartLineEmpty.getDeviceId().equals("-102") &&!chartLineEmpty.getDeviceId().equals("-103") && !chartLineEmpty.getDeviceId().equals("-104")) {
                        morelist.add(usuallyEmpty);
                    }
                    break;
                }
            }
        }
        String facilityId = getIntent().getStringExtra("MeasurementId");
        adapter = new GroupMoreValueAdapter(R.layout.list_group_more, morelist, facilityId,GroupMoreValueActivity.this);
        // A GridLayoutManager with a span count of 1 lays the rows out as a single column.
        group_more_target_recycle.setLayoutManager(new GridLayoutManager(this, 1));
        group_more_target_recycle.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
