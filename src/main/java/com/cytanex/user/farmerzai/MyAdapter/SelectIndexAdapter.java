/*
 * Binds a list of named options as tags, drawing state "0" in grey and any other state in blue.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.util.MyLog;

import java.util.List;

public class SelectIndexAdapter extends BaseQuickAdapter<UsuallyEmpty,BaseViewHolder>{
    /**
     * The context argument is accepted but not stored; this adapter needs only the layout and
     * data.
     */
    public SelectIndexAdapter(int layoutResId, List<UsuallyEmpty> data, Activity context) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, UsuallyEmpty item) {
       helper.setText(R.id.list_select_index_name,item.getName());
        TextView   textView= (TextView) helper.getView(R.id.list_select_index_name);
        // A null state throws here. The text colour and the background drawable are set together,
        // so a reused row never mixes the two styles.
        if(item.getState().equals("0")){
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setBackgroundResource(R.drawable.radius_gray_tungmanage);
            MyLog.i("wang","我运行了1113");
        }else{
            textView.setTextColor(Color.parseColor("#599BFF"));
            textView.setBackgroundResource(R.drawable.radius_blue5);
            MyLog.i("wang","我运行了1114");
        }
    }
}
