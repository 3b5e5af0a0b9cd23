/*
 * Shows a two-level expandable list in a three-column grid. initData builds 30 OneBean items, each
 * holding 20 TwoBean sub-items; initView then passes that list to TwoViewAdapter, sets the span
 * rule and expands the groups. initData must run before the adapter is created, because the
 * adapter is constructed from mData.
 */
package com.cytanex.user.farmerzai.MyView;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cytanex.user.farmerzai.MyActivity;
import com.cytanex.user.farmerzai.MyAdapter.TwoViewAdapter;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.OneBean;
import com.cytanex.user.farmerzai.empty.TwoBean;

import java.util.ArrayList;
import java.util.List;

public class TwoViewActivity extends MyActivity {
    private RecyclerView rv;
    private List<MultiItemEntity> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twoview);
        initView();
    }

    private void initView() {
        rv = findViewById(R.id.rv);
        initData();

        final TwoViewAdapter adapter = new TwoViewAdapter(mData);
        // With a span count of 3, three items of view type 1 share a row, while any other type
        // takes the full count and fills a row alone.
        final GridLayoutManager manager = new GridLayoutManager(this, 3);
        //类型为1的条目占一格，其余条目占满一整行
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                if (type != 1) {
                    return manager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });

        rv.setAdapter(adapter);
        rv.setLayoutManager(manager);
        // Expands every group so that its sub-items are shown in the list from the start.
        adapter.expandAll();
    }

    private void initData() {
        mData = new ArrayList<>();
        for (int i = 0; i < 30; i++) {

            OneBean bean = new OneBean();
            bean.setTextOne("我是最外层数据");
            for (int j = 0; j < 20; j++) {
                TwoBean towBean = new TwoBean();
                towBean.setTextTwo("我是嵌套在第二层的");
                bean.addSubItem(towBean);
            }
            mData.add(bean);
        }
    }
}
