/*
 * Shows each UsuallyEmpty item as a text row with a marker image, where usually1 decides which of
 * two mipmap images appears.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;

import java.util.List;

public class MainDialog24Adapter extends BaseQuickAdapter<UsuallyEmpty,BaseViewHolder> {


    public MainDialog24Adapter(int layoutResId, List<UsuallyEmpty> data,Activity activity) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UsuallyEmpty item) {
        helper.setText(R.id.main_dialog_text,item.getName());
        // Both branches set an image, so a reused row always shows the image for its current item.
        // A usually1 of "1" picks radiobuttonyes and anything else picks choice.
        if (item.getUsually1().equals("1")){
            helper.setImageResource(R.id.main_dialog_img, R.mipmap.radiobuttonyes);
        }else{
            helper.setImageResource(R.id.main_dialog_img, R.mipmap.choice);
        }

    }
}
