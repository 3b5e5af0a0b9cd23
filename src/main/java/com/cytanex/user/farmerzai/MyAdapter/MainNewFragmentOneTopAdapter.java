/*
 * Binds MainNewFragmentOneTopEmpty items to rows that each show a name and an image.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.MainNewFragmentOneTopEmpty;

import java.util.List;

public class MainNewFragmentOneTopAdapter extends BaseQuickAdapter<MainNewFragmentOneTopEmpty,BaseViewHolder> {

    private Activity activity;

    public MainNewFragmentOneTopAdapter(int layoutResId, List<MainNewFragmentOneTopEmpty> data,
                                        Activity activity) {
        super(layoutResId, data);
        this.activity =activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainNewFragmentOneTopEmpty item) {

        helper.setText(R.id.list_main_new_one_text,item.getName());
        // getImage supplies a drawable resource id rather than a bitmap, so each item must hold an
        // id from R for the image to load.
        helper.setImageResource(R.id.list_main_new_one_img,item.getImage());

    }
}
