/*
 * Formats one measured value per row as "name：value unit". The number of decimal places comes from
 * the measurement id given to the adapter, which is the same for every row.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.util.Utils;

import java.util.List;

public class GroupMoreValueAdapter extends BaseQuickAdapter<UsuallyEmpty,BaseViewHolder>{

    private String MeasurementId;

    public GroupMoreValueAdapter(int layoutResId, List<UsuallyEmpty> data, String MeasurementId, Activity activity) {
        super(layoutResId, data);
        this.MeasurementId=MeasurementId;
    }

    @Override
    protected void convert(BaseViewHolder helper, UsuallyEmpty item) {

        String usually1="";
        // Ids 1, 2, 13 and 16 keep one decimal place through Utils.getdecimal2, 5 keeps two and 6
        // keeps three. Ids 3 and 10 parse the string as a float and cast the rounded result to
        // int, so a non-numeric value there throws NumberFormatException. Any other id leaves
        // usually1 empty, and the row shows only the name and unit.
        if(MeasurementId.equals("1")){
            usually1= Utils.getdecimal2(item.getUsually1(),1);
        }else if(MeasurementId.equals("2")){
            usually1= Utils.getdecimal2(item.getUsually1(),1);
        }else if(MeasurementId.equals("3")){
            usually1= (int)Utils.getdecimal(Float.parseFloat(item.getUsually1()),0)+"";
        }else if(MeasurementId.equals("5")){
            usually1= Utils.getdecimal2(item.getUsually1(),2);
        }else if(MeasurementId.equals("6")){
            usually1= Utils.getdecimal2(item.getUsually1(),3);
        }else if(MeasurementId.equals("10")){
            usually1= (int)Utils.getdecimal(Float.parseFloat(item.getUsually1()),0)+"";
        }else if(MeasurementId.equals("13")){
            usually1= Utils.getdecimal2(item.getUsually1(),1);
        }else if(MeasurementId.equals("16")){
            usually1= Utils.getdecimal2(item.getUsually1(),1);
        }
        helper.setText(R.id.group_more_name,item.getName()+"："+usually1+item.getUsually2());
    }
}
