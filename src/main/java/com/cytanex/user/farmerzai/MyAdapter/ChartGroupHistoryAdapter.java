/*
 * Fills a dialog list in which each row shows a group name over a three-column grid of
 * ChartHistoryAdapter items. A touch listener on each grid closes the dialog given to the
 * constructor only when the finger lifts exactly where it went down, so a drag or scroll keeps the
 * dialog open.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ChartGroupHistoryEmpty;
import com.cytanex.user.farmerzai.util.MyLog;

import java.util.List;

public class ChartGroupHistoryAdapter extends BaseQuickAdapter<ChartGroupHistoryEmpty,BaseViewHolder> {
    private Activity activity;
    private Dialog zhiding_dialog;
    /**
     * Last touch coordinates, shared by all rows' listeners; the down and up of one gesture land
     * on the same grid.
     */
    float x1 = 0;
    float y1 = 0;
    float x2 = 0;
    float y2 = 0;

    public ChartGroupHistoryAdapter(int layoutResId, List<ChartGroupHistoryEmpty> data, Activity activity, Dialog zhiding_dialog) {
        super(layoutResId, data);
        this.activity = activity;
        this.zhiding_dialog = zhiding_dialog;
    }
    @Override
    protected void convert(BaseViewHolder helper, ChartGroupHistoryEmpty item) {
        helper.setText(R.id.dialog_chart_name,item.getName());
        RecyclerView recyclerView = helper.getView(R.id.dialog_chart_recycle);
        ChartHistoryAdapter adapter = new ChartHistoryAdapter(R.layout.item_dialog_chart_history,item.getList(),activity);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(activity,3));
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    x1 = event.getX();
                    y1 = event.getY();
                    MyLog.i("wang","x1x2y1y2:" + x1 + "   " + x2 + "   " + y1 + "   " + y2);
                }
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    x2 = event.getX();
                    y2 = event.getY();
                    MyLog.i("wang","x1x2y1y2:" + x1 + "   " + x2 + "   " + y1 + "   " + y2);
                    // Exact equality means any movement at all counts as a drag.
                    if (x1 == x2 && y1 == y2){
                        //只有点击未拖动时才关闭对话框
                        zhiding_dialog.dismiss();
                    }
                }
                // Returning false lets the RecyclerView still receive and handle the event, so
                // scrolling and item clicks keep working.
                return false;
            }
        });

    }
}
