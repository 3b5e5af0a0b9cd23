/*
 * Renders batch rows as a batch number plus one or two count lines. Each line joins a localized
 * label, an optional death or elimination prefix, a count and an optional suffix. The address
 * fixed at construction decides whether getUsually6 is consulted at all. getUsually5 decides which
 * count fields appear and on which line.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;

import java.util.List;

public class BatchAdapter extends BaseQuickAdapter<UsuallyEmpty,BaseViewHolder> {
    private Activity activity;
    private String address;
    /**
     * The activity is used only to read string resources on each bind. The address stays fixed for
     * the adapter's lifetime and is compared with "4" in convert.
     */
    public BatchAdapter(int layoutResId, List<UsuallyEmpty> data, Activity activity,String address) {
        super(layoutResId, data);
        this.activity=activity;
        this.address=address;
    }
    @Override
    protected void convert(BaseViewHolder helper, UsuallyEmpty items) {
        // Labels are re-read on every bind. add_farmer is a local copy, so clearing it affects
        // only the row being bound.
        String chick_cock=activity.getString(R.string.chick_cock2);
        String chick_hen=activity.getString(R.string.chick_hen2);
        String male_female=activity.getString(R.string.tung_manage_input_maleandfemale2);
        String add_farmer=activity.getString(R.string.add_farmer_only2);
        helper.setText(R.id.item_batch_number, items.getUsually1());
        String typePrefix="";
        // For any other address, typePrefix stays empty and the add_farmer suffix is always kept.
        if(address.equals("4")){
            // Example: with address "4", getUsually6 "2" and a cock count "12", the text is the
            // cock label, then the death label, "-", "12", with no suffix.
            if(items.getUsually6().equals("2")){
                typePrefix=activity.getString(R.string.tung_manage_output2_death)+"-";
                //死亡时不加 add_farmer 后缀
                add_farmer="";
            }else if(items.getUsually6().equals("3")){
                //淘汰时不加 add_farmer 后缀
                typePrefix=activity.getString(R.string.tung_manage_output2_eliminate)+"-";
                add_farmer="";
            }
        }

        // Values of getUsually5 other than "1" to "4" set no count text in this call.
        if(items.getUsually5().equals("1")){
            //公和母两行都显示
            helper.setText(R.id.item_batch_number1,chick_hen+typePrefix+items.getUsually3()+add_farmer);
            // For "1", the first line takes the hen count from getUsually3 and the second line
            // takes the cock count from getUsually2. "4" puts getUsually4 in the first line under
            // the combined male and female label.
            helper.setText(R.id.item_batch_number2,chick_cock+typePrefix+items.getUsually2()+add_farmer);
        }else if(items.getUsually5().equals("2")){
            helper.setText(R.id.item_batch_number1,chick_cock+typePrefix+items.getUsually2()+add_farmer);
        }else if(items.getUsually5().equals("3")){
            helper.setText(R.id.item_batch_number1,chick_hen+typePrefix+items.getUsually3()+add_farmer);
        }else if(items.getUsually5().equals("4")){
            helper.setText(R.id.item_batch_number1,male_female+typePrefix+items.getUsually4()+add_farmer);
        }
    }
}
