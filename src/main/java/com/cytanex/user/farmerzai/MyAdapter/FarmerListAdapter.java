/*
 * Binds farmer records to list rows in one of two layouts, chosen by the select value given at
 * construction. With select 1 a row shows a title number and a farmer id, and the activation id
 * colors the background of the first text. Any other select fills six columns and colors the
 * activation text instead. In both layouts, activation id "0", "1" or "2" picks farmerlist3,
 * farmerlist1 or farmerlist2.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.FarmerListEmpty;

import java.util.List;

public class FarmerListAdapter extends BaseQuickAdapter<FarmerListEmpty, BaseViewHolder> {
private Activity activity;
/**
 * Layout mode, fixed for the adapter's lifetime: 1 means the two-field row, every other value the
 * six-column row.
 */
private int select;
    public FarmerListAdapter(
            int farmerlist_item, List<FarmerListEmpty> data, Activity activity, int select) {
        super(farmerlist_item, data);
        this.activity=activity;
        this.select=select;
    }

    @Override
    protected void convert(BaseViewHolder helper, FarmerListEmpty item) {
      if(select==1) {
          helper.setText(R.id.itemuserfarmer_text1,item.getItem_titlenumber());
          helper.setText(R.id.itemuserfarmer_text2,item.getFarmerid());
          // An id outside "0" to "2" sets no background, so the view keeps whatever background it
          // already had.
          if (item.getFarmeractivationid().equals("0")) {
              helper.setBackgroundRes(R.id.itemuserfarmer_text1,R.color.farmerlist3);
          } else if (item.getFarmeractivationid().equals("1")) {
              helper.setBackgroundRes(R.id.itemuserfarmer_text1, R.color.farmerlist1);
          } else if (item.getFarmeractivationid().equals("2")) {
              helper.setBackgroundRes(R.id.itemuserfarmer_text1,R.color.farmerlist2);
          }
      }
      else
      {
          helper.setText(R.id.item_datav1,item.getFarmername());
          helper.setText(R.id.item_datav2,item.getFarmerprovince());
          helper.setText(R.id.item_datav3,item.getFarmerscale());
          helper.setText(R.id.item_datav4,item.getFarmertype());
          helper.setText(R.id.item_datav5,item.getFarmerperson());
          helper.setText(R.id.item_datav6,item.getFarmeractivation());
          if (item.getFarmeractivationid().equals("0")) {
              // Colors are resolved through the activity because the holder only knows view ids;
              // for example, id "2" paints the activation text farmerlist2.
              helper.setTextColor(R.id.item_datav6, activity.getResources().getColor(R.color.farmerlist3));
          } else if (item.getFarmeractivationid().equals("1")) {
              helper.setTextColor(R.id.item_datav6, activity.getResources().getColor(R.color.farmerlist1));
          } else if (item.getFarmeractivationid().equals("2")) {
              helper.setTextColor(R.id.item_datav6,activity.getResources().getColor(R.color.farmerlist2));
          }
      }
    }
}
