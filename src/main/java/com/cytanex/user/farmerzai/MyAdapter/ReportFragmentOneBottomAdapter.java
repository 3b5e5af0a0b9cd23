/*
 * Binds UsuallyEmpty items into legend rows showing state text, name, and a coloured bar whose
 * background drawable is picked by the item's id.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.util.MyLog;

import java.util.List;

/**
 * 统计列表（图）代表全部耳标的警报情况
 */

public class ReportFragmentOneBottomAdapter extends BaseQuickAdapter<UsuallyEmpty,BaseViewHolder> {

    private Activity activity;

    public ReportFragmentOneBottomAdapter(int layoutResId, List<UsuallyEmpty> data,Activity activity) {
        super(layoutResId, data);
        this.activity=activity;

    }

    @Override
    protected void convert(BaseViewHolder helper, UsuallyEmpty item) {

        helper.setText(R.id.fragment1_times,item.getState());
        helper.setText(R.id.fragment1_name,item.getName());
        MyLog.i("wang","dedaoid:"+item.getId());
        // Ids "1" to "4" and "6" use the drawable with the same number, while "5" uses bottom8,
        // "10" uses bottom5 and "11" uses bottom7. Any other id sets no background, so a recycled
        // row keeps the one from its previous bind. A null id throws here.
        if (item.getId().equals("1")){
            helper.setBackgroundRes(R.id.fragment1_line,R.drawable.radius_fragment1_bottom1);
        }
        else if (item.getId().equals("2")){
            helper.setBackgroundRes(R.id.fragment1_line,R.drawable.radius_fragment1_bottom2);
        }
        else if (item.getId().equals("3")){
            helper.setBackgroundRes(R.id.fragment1_line,R.drawable.radius_fragment1_bottom3);
        }
        else if (item.getId().equals("4")){
            helper.setBackgroundRes(R.id.fragment1_line,R.drawable.radius_fragment1_bottom4);
        }
        else if (item.getId().equals("5")){
            helper.setBackgroundRes(R.id.fragment1_line,R.drawable.radius_fragment1_bottom8);
        }
        else if (item.getId().equals("6")){
            helper.setBackgroundRes(R.id.fragment1_line,R.drawable.radius_fragment1_bottom6);
        }
        else if (item.getId().equals("10")){
            helper.setBackgroundRes(R.id.fragment1_line,R.drawable.radius_fragment1_bottom5);
        }
        else if (item.getId().equals("11")){
            helper.setBackgroundRes(R.id.fragment1_line,R.drawable.radius_fragment1_bottom7);
        }

    }
}
