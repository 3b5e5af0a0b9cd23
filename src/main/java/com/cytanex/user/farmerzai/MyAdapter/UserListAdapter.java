/*
 * Binds user records in one of two modes chosen at construction. When select is 1 it fills the two
 * management-list fields and colours the first one's background by activity state. Any other value
 * fills the seven staff-list fields and colours the status text instead.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.UserListEmpty;

import java.util.List;

public class UserListAdapter extends BaseQuickAdapter<UserListEmpty, BaseViewHolder> {
    private Activity activity;
    /**
     * Fixed for the adapter's lifetime, so the layoutResId passed in must contain the view ids
     * that this mode's branch uses.
     */
    private int select;
    public UserListAdapter(int layoutResId, List<UserListEmpty> data, Activity activity,int select) {
        super(layoutResId, data);
        this.activity=activity;
        this.select=select;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserListEmpty item) {
        //管理列表
        if (select==1){
            // Management list: isActive "0", "1" and "2" map to farmerlist3, farmerlist1 and
            // farmerlist2 backgrounds. Any other value leaves the background unchanged.
            helper.setText(R.id.itemuserfarmer_text1,item.getNo());
            helper.setText(R.id.itemuserfarmer_text2,item.getUserSerialNum());
            if (item.getIsActive().equals("0")){
                helper.setBackgroundRes(R.id.itemuserfarmer_text1,R.color.farmerlist3);
            }else if (item.getIsActive().equals("1")){
                helper.setBackgroundRes(R.id.itemuserfarmer_text1,R.color.farmerlist1);
            }else if (item.getIsActive().equals("2")){
                helper.setBackgroundRes(R.id.itemuserfarmer_text1,R.color.farmerlist2);
            }
        //员工列表
        }else {
            // Staff list: the same isActive codes pick the text colour of the status field, and
            // any other value keeps its current colour.
            helper.setText(R.id.itemuser_text3,item.getFullName());
            helper.setText(R.id.itemuser_text4,item.getPhoneNum());
            helper.setText(R.id.itemuser_text5,item.getEmail());
            helper.setText(R.id.itemuser_text6,item.getDeptName());
            helper.setText(R.id.itemuser_text7,item.getRoleName());
            helper.setText(R.id.itemuser_text8,item.getFarmName());
            helper.setText(R.id.itemuser_text9,item.getIsActiveStr());
            if (item.getIsActive().equals("0")){
                helper.setTextColor(R.id.itemuser_text9,activity.getResources().getColor(R.color.farmerlist3));
            }else if (item.getIsActive().equals("1")){
                helper.setTextColor(R.id.itemuser_text9,activity.getResources().getColor(R.color.farmerlist1));
            }else if (item.getIsActive().equals("2")){
                helper.setTextColor(R.id.itemuser_text9,activity.getResources().getColor(R.color.farmerlist2));
            }
        }
    }
}
