/*
 * Shows each PersonUserEmpty's real name in a single text view. Nothing else is bound and no views
 * are registered for clicks.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.PersonUserEmpty;

import java.util.List;

public class PersonUserAdapter extends BaseQuickAdapter<PersonUserEmpty, BaseViewHolder> {

    public PersonUserAdapter(int layoutResId, List<PersonUserEmpty> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonUserEmpty item) {
        helper.setText(R.id.item_personname, item.getUserRealName());
    }
}
