/*
 * Binds each warning record to a list row: day age with a computed week number, room and address,
 * the measured value rounded by measurement type plus its unit, a range badge chosen by
 * OutOfScope, the warning time, a read-state button, and a headline chosen by measurement type and
 * range. Click listeners on text31 and text7 are registered through the holder, so the owning
 * screen receives those taps through the adapter's child-click callback. setValue does the
 * per-type rounding and returns an empty string for values on which Utils.isNum returns 0.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.MyPoliceEmpty;
import com.cytanex.user.farmerzai.util.MyLog;
import com.cytanex.user.farmerzai.util.MyTabbar;
import com.cytanex.user.farmerzai.util.Utils;

import java.math.BigDecimal;
import java.util.List;

public class MyPoliceAdapter extends BaseQuickAdapter<MyPoliceEmpty, BaseViewHolder> {
    private Activity activity;

    public MyPoliceAdapter(int layoutResId, List<MyPoliceEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyPoliceEmpty item) {
        // Week is the day age rounded up to whole weeks: 14 days gives 2 and 15 days gives 3. It
        // stays 0 when Utils.isNum returns 0 for the day age, so parseInt is never reached for
        // such text.
        int week = 0;
        if ((Utils.isNum(item.getDayAge()) != 0)) {
            if (Integer.parseInt(item.getDayAge()) % 7 == 0) {
                week = Integer.parseInt(item.getDayAge()) / 7;// 周
            } else {
                week = (Integer.parseInt(item.getDayAge()) / 7) + 1;
            }
        }
        // text31 is made visible and clickable on every row before anything else is bound.
        helper.setGone(R.id.list_police_text31, true).addOnClickListener(R.id.list_police_text31);
        // The language string chooses between the Chinese day/week phrasing and the English one;
        // e.g. a day age of 15 gives "15days (3week)" in English.
        if (MyTabbar.getLanguage(activity).equals("zh-CN")) {
            helper.setText(R.id.list_police_text1, item.getDayAge() + "日龄 (" + "第" + week + "周" + "龄)");
        } else {
            helper.setText(R.id.list_police_text1, item.getDayAge() + "days" + " (" + week + "week)");
        }
        helper.setText(R.id.list_police_text2, item.getFarmRoomName() + "，" + item.getAddress());
        helper.setText(R.id.list_police_text4, setValue(item.getValue(), item.getMeasurementType_Id()) + item.getUnit());
        // OutOfScope "1" picks the top string with red text and the top background; any other
        // value picks the bottom string with green text and the bottom background.
        if (item.getOutOfScope().equals("1")) {
            helper.setText(R.id.list_police_text5, activity.getResources().getString(R.string.police_my_top));
            helper.setTextColor(R.id.list_police_text5, Color.parseColor("#FE0503"));
            helper.setBackgroundRes(R.id.list_police_text5, R.drawable.radius_police_top);
        } else {
            helper.setText(R.id.list_police_text5, activity.getResources().getString(R.string.police_my_bottom));
            helper.setTextColor(R.id.list_police_text5, Color.parseColor("#1CC6A1"));
            helper.setBackgroundRes(R.id.list_police_text5, R.drawable.radius_police_bottom);
        }
        helper.setText(R.id.list_police_text6, item.getWarningTime());
        // IsCheck is the server's "true"/"false", as MyPoliceOneActivity reads and sets it. Both
        // branches register the click listener on text7, so it stays tappable either way.
        if (item.getIsCheck().equals("true")) {
            helper.setText(R.id.list_police_text7, activity.getResources().getString(R.string.police_read)).addOnClickListener(R.id.list_police_text7);
            helper.setTextColor(R.id.list_police_text7, Color.parseColor("#999999"));
            helper.setBackgroundRes(R.id.list_police_text7, R.drawable.mypolice_gray);
        } else {
            helper.setText(R.id.list_police_text7, activity.getResources().getString(R.string.police_read2)).addOnClickListener(R.id.list_police_text7);
            helper.setTextColor(R.id.list_police_text7, Color.parseColor("#FFFFFF"));
            helper.setBackgroundRes(R.id.list_police_text7, R.drawable.login_button);
        }

        // Each known measurement type picks a headline pair, using the a-variant when OutOfScope
        // is "1" and the b-variant otherwise; an unknown type falls back to the generic total
        // string.
        if (item.getMeasurementType_Id().equals("1")) {
            if (item.getOutOfScope().equals("1")) {
                helper.setText(R.id.list_police_text0, activity.getResources().getString(R.string.main_24_police_device_a1));
            } else {
                helper.setText(R.id.list_police_text0, activity.getResources().getString(R.string.main_24_police_device_b1));
            }
            helper.setText(R.id.list_police_text3, activity.getResources().getString(R.string.fragment1_bottom_name1));
        } else if (item.getMeasurementType_Id().equals("2")) {
            if (item.getOutOfScope().equals("1")) {
                helper.setText(R.id.list_police_text0, activity.getResources().getString(R.string.main_24_police_device_a2));
            } else {
                helper.setText(R.id.list_police_text0, activity.getResources().getString(R.string.main_24_police_device_b2));
            }
            helper.setText(R.id.list_police_text3, activity.getResources().getString(R.string.fragment1_bottom_name2));
        } else if (item.getMeasurementType_Id().equals("3")) {
            if (item.getOutOfScope().equals("1")) {
                helper.setText(R.id.list_police_text0, activity.getResources().getString(R.string.main_24_police_device_a3));
            } else {
                helper.setText(R.id.list_police_text0, activity.getResources().getString(R.string.main_24_police_device_b3));
            }
            helper.setText(R.id.list_police_text3, activity.getResources().getString(R.string.fragment1_bottom_name3));
        } else if (item.getMeasurementType_Id().equals("5")) {
            if (item.getOutOfScope().equals("1")) {
                helper.setText(R.id.list_police_text0, activity.getResources().getString(R.string.main_24_police_device_a4));
            } else {
                helper.setText(R.id.list_police_text0, activity.getResources().getString(R.string.main_24_police_device_b4));
            }
            helper.setText(R.id.list_police_text3, activity.getResources().getString(R.string.fragment1_bottom_name8));
        } else if (item.getMeasurementType_Id().equals("6")) {
            if (item.getOutOfScope().equals("1")) {
                helper.setText(R.id.list_police_text0, activity.getResources().getString(R.string.main_24_police_device_a5));
            } else {
                helper.setText(R.id.list_police_text0, activity.getResources().getString(R.string.main_24_police_device_b5));
            }
            helper.setText(R.id.list_police_text3, activity.getResources().getString(R.string.fragment1_bottom_name6));
        } else if (item.getMeasurementType_Id().equals("10")) {
            if (item.getOutOfScope().equals("1")) {
                helper.setText(R.id.list_police_text0, activity.getResources().getString(R.string.main_24_police_device_a6));
            } else {
                helper.setText(R.id.list_police_text0, activity.getResources().getString(R.string.main_24_police_device_b6));
            }
            helper.setText(R.id.list_police_text3, activity.getResources().getString(R.string.fragment1_bottom_name7));
        } else if (item.getMeasurementType_Id().equals("13")) {
            if (item.getOutOfScope().equals("1")) {
                helper.setText(R.id.list_police_text0, activity.getResources().getString(R.string.main_24_police_device_a7));
            } else {
                helper.setText(R.id.list_police_text0, activity.getResources().getString(R.string.main_24_police_device_b7));
            }
            helper.setText(R.id.list_police_text3, activity.getResources().getString(R.string.fragment1_bottom_name9a));
        } else if (item.getMeasurementType_Id().equals("16")) {
            if (item.getOutOfScope().equals("1")) {
                helper.setText(R.id.list_police_text0, activity.getResources().getString(R.string.main_24_police_device_a8));
            } else {
                helper.setText(R.id.list_police_text0, activity.getResources().getString(R.string.main_24_police_device_b8));
            }
            helper.setText(R.id.list_police_text3, activity.getResources().getString(R.string.fragment1_bottom_name5));
        } else {
            helper.setText(R.id.list_police_text0, activity.getResources().getString(R.string.mypolice_total_policeone));
        }
        // This runs after every branch above, so text3 always ends up showing the device name and
        // the per-type labels written there do not remain.
        helper.setText(R.id.list_police_text3, item.getDeviceName());
    }

    /**
     * Formats a raw value string by measurement type: types 1, 2, 13, 16 and unknown types keep
     * one decimal, 3 and 10 keep none, and 5 and 6 keep two, all rounding half up. The value
     * passes through Float.toString first, so rounding works on the float's shortest decimal form.
     * The result is printed from a float again, which drops trailing zeros: "20" gives "20.0",
     * "23.45" gives "23.5", "1.104" at two decimals gives "1.1", and "23.6" for type 3 gives "24".
     */
    private String setValue(String values, String s1) {
        // Stays empty when Utils.isNum returns 0, so the row then shows only the unit.
        String data = "";
        MyLog.i("wang", "valuesss:" + values);
        if ((Utils.isNum(values) != 0)) {
            BigDecimal bigDecimal = new BigDecimal(Float.toString(Float.parseFloat(values)));
            if (s1.equals("1") || s1.equals("2") || s1.equals("13") || s1.equals("16")) {
                data = "" + bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            } else if (s1.equals("3") || s1.equals("10")) {
                data = "" + (int) bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
            } else if (s1.equals("5") || s1.equals("6")) {
                data = "" + bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            } else {
                data = "" + bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            }
        }
        return data;
    }
}
