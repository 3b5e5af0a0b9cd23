/*
 * Renders feeding table rows in one of two modes picked by select. Mode 1 only sets the day
 * number. Any other mode clears the row's table container and inflates one list_table_value row
 * per child entry. Each inflated row fills three columns with the value, the upper limit and the
 * lower limit, each followed by its unit.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.FeedingTableChildEmpty;
import com.cytanex.user.farmerzai.empty.FeedingTableEmpty;

import java.util.ArrayList;
import java.util.List;

public class FarmerTableAdapter extends BaseQuickAdapter<FeedingTableEmpty, BaseViewHolder> {
private Activity activity;
private int select;
    public FarmerTableAdapter(
            int farmerlist_item, List<FeedingTableEmpty> data, Activity activity,int select) {
        super(farmerlist_item, data);
        this.activity=activity;
        this.select=select;
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedingTableEmpty item) {
      // Compact mode: only the day number text is bound, and no child rows are built.
      if(select==1) {
          helper.setText(R.id.itemuserfarmer_text2,item.getDayNo());
      }
      else
      {
              ArrayList<FeedingTableChildEmpty> mylist = item.getMylist();
              LinearLayout table = helper.getView(R.id.item_table_linear);
              // A recycled holder still shows the rows of its previous item.
              table.removeAllViews();


              for (int i = 0; i < mylist.size(); i++) {
                  // Same container as table above; inflated rows are appended to it in child-list
                  // order.
                  LinearLayout linearLayout = helper.getView(R.id.item_table_linear);
                  // Inflated with no parent, so the XML root's layout_ attributes are not applied
                  // and addView gives the row the container's default params.
                  LinearLayout inflate = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.list_table_value, null);


                  TextView textView1 = inflate.findViewById(R.id.list_table_top_text2);
                  TextView textView2 = inflate.findViewById(R.id.list_table_top_text3);
                  TextView textView3 = inflate.findViewById(R.id.list_table_top_text4);


                  FeedingTableChildEmpty feedingTableEmpty = mylist.get(i);
                  // "-100" leaves the cell blank; otherwise value and unit are joined, so "12"
                  // with "kg" shows "12kg". The same rule applies to both limit columns below.
                  if (feedingTableEmpty.getValue().equals("-100")) {
                      textView1.setText("");
                  } else {
                      textView1.setText(feedingTableEmpty.getValue() + feedingTableEmpty.getUnit());
                  }
                  if (feedingTableEmpty.getLimitValue().equals("-100")) {
                      textView2.setText("");
                  } else {
                      textView2.setText(feedingTableEmpty.getLimitValue() + feedingTableEmpty.getUnit());
                  }
                  if (feedingTableEmpty.getLowerLimitValue().equals("-100")) {
                      textView3.setText("");
                  } else {
                      textView3.setText(feedingTableEmpty.getLowerLimitValue() + feedingTableEmpty.getUnit());
                  }
                  linearLayout.addView(inflate);

              }

      }
    }
}
