/*
 * Binds each ControllerListEmpty record into one row of a device list built on BaseQuickAdapter,
 * which calls convert for each row with a BaseViewHolder that may be reused from another row.
 * convert first writes the shared text fields. It then switches buttons, icons and labels on
 * string flags of the record: installer, device number, mode, status, device type and two image
 * flags. Last, it limits a field's width for non-Chinese UI. Child views passed to
 * addOnClickListener report taps through the adapter's child-click listener, so the owning screen
 * handles the buttons. The stored Activity supplies every resource lookup and the current
 * language.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.ControllerListEmpty;
import com.cytanex.user.farmerzai.util.MyTabbar;

import java.util.List;

public class ControllerListAdapter extends BaseQuickAdapter<ControllerListEmpty, BaseViewHolder> {
    /**
     * Set once in the constructor and used for dimensions, colors, drawables, strings and the
     * MyTabbar language lookup.
     */
    private Activity activity;

    /**
     * layoutResId is the row layout inflated for the items, and it must contain every view id that
     * convert looks up, because each helper call finds its view by id.
     */
    public ControllerListAdapter(int layoutResId, List<ControllerListEmpty> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    /**
     * Every flag is compared by calling equals on the getter's result, so each getter used here
     * must return non-null or convert throws.
     */
    @Override
    protected void convert(BaseViewHolder helper, ControllerListEmpty item) {
        // The common text fields are written for every row before any branching; the state value
        // goes into the controllerlist_address view.
        helper.setText(R.id.controllerlist_name, item.getDevicename());
        helper.setText(R.id.controllerlist_times, item.getTimes());
        helper.setText(R.id.controllerlist_number, item.getNumber());
        helper.setText(R.id.controllerlist_address, item.getState());
        helper.setText(R.id.controllerlist_code, item.getDevicecode());
        helper.setText(R.id.controllerlist_time, item.getEndtime());


        // In BaseViewHolder, setGone(id, true) makes the view visible and false makes it gone, so
        // the logo is always shown here and the device-type branch below only swaps its image.
        helper.setGone(R.id.controllerlist_logo, true).addOnClickListener(R.id.controllerlist_logo);
        // Only the exact string "false" takes this branch: the bind button shows while the access
        // button and the lower action button are hidden. Any other value, including "true",
        // reverses all three.
        if (item.getIsInstaller().equals("false")) {
            helper.setGone(R.id.controllerlist_bind, true).addOnClickListener(R.id.controllerlist_bind);
            helper.setGone(R.id.controllerlist_access, false).addOnClickListener(R.id.controllerlist_access);
            helper.setGone(R.id.item_controller_bottom2_button, false).addOnClickListener(R.id.item_controller_bottom2_button);
            // Here the address label gets a top padding equal to the x10 dimension in pixels, with
            // zero on the other sides.
            TextView controller_address = helper.getView(R.id.controller_address);
            controller_address.setPadding(0, activity.getResources().getDimensionPixelOffset(R.dimen.x10), 0, 0);
        } else {
            helper.setGone(R.id.controllerlist_bind, false).addOnClickListener(R.id.controllerlist_bind);
            helper.setGone(R.id.controllerlist_access, true).addOnClickListener(R.id.controllerlist_access);
            helper.setGone(R.id.item_controller_bottom2_button, true).addOnClickListener(R.id.item_controller_bottom2_button);
        }

        // An empty device number labels the access button with the controllerlist_access string,
        // and a non-empty one uses the signup_dialoglook string. This runs after the installer
        // check, so the text is set even when the button is hidden.
        if (item.getDevicenumber().equals("")) {
            helper.setText(R.id.controllerlist_access, activity.getResources().getString(R.string.controllerlist_access));
        } else {
            helper.setText(R.id.controllerlist_access, activity.getResources().getString(R.string.signup_dialoglook));
        }
        // Style "0" checks the automatic option (radiobuttonyes icon, myblue text) and unchecks
        // manual (mylinear text). Any other style value does the opposite, so exactly one of the
        // two looks selected.
        if (item.getStyle().equals("0")) {//自动/手动
            helper.setImageResource(R.id.controllerlist_automatic_img, R.mipmap.radiobuttonyes);
            helper.setTextColor(R.id.controllerlist_automatic_text, activity.getResources().getColor(R.color.myblue));

            helper.setImageResource(R.id.controllerlist_manual_img, R.mipmap.radiobuttonno);
            helper.setTextColor(R.id.controllerlist_manual_text, activity.getResources().getColor(R.color.mylinear));
        } else {
            helper.setImageResource(R.id.controllerlist_automatic_img, R.mipmap.radiobuttonno);
            helper.setTextColor(R.id.controllerlist_automatic_text, activity.getResources().getColor(R.color.mylinear));

            helper.setImageResource(R.id.controllerlist_manual_img, R.mipmap.radiobuttonyes);
            helper.setTextColor(R.id.controllerlist_manual_text, activity.getResources().getColor(R.color.myblue));
        }

        TextView controllerlist_number = helper.getView(R.id.controllerlist_number);
        // Statuses "1" to "4" each pick a badge. Any other value clears the background.
        if (item.getStatusId().equals("1")) {
            controllerlist_number.setBackground(activity.getResources().getDrawable(R.drawable.radius_number));
        } else if (item.getStatusId().equals("2")) {
            controllerlist_number.setBackground(activity.getResources().getDrawable(R.drawable.radius_number2));
        } else if (item.getStatusId().equals("3")) {
            controllerlist_number.setBackground(activity.getResources().getDrawable(R.drawable.radius_number3));
        } else if (item.getStatusId().equals("4")) {
            controllerlist_number.setBackground(activity.getResources().getDrawable(R.drawable.radius_number4));
        } else {
            controllerlist_number.setBackground(null);
        }

        //根据设备类型显示不同的界面
        if (item.getDeviceType().equals("3")) {
            // Device types "3", "5", "1", "9", "10", "11" and "12" each take a branch, and any
            // other type changes none of these views. Type "3" hides the bottom bar and the lower
            // controller block, uses the controller2 logo and shows a status label.
            helper.setGone(R.id.item_bottom_linear, false);
            helper.setGone(R.id.item_controller_bottom, false);

            helper.setImageResource(R.id.controllerlist_logo, R.mipmap.controller2);

            // Statuses "1" to "4" set both the color (mygreen, two flow colors, myfont) and the
            // text of controller_text1, and any other status leaves that label unchanged.
            if (item.getStatusId().equals("1")) {
                helper.setTextColor(R.id.controller_text1, activity.getResources().getColor(R.color.mygreen));
                helper.setText(R.id.controller_text1, activity.getResources().getString(R.string.controller_state1));
            } else if (item.getStatusId().equals("2")) {
                helper.setTextColor(R.id.controller_text1, activity.getResources().getColor(R.color.eartagflow_color5));
                helper.setText(R.id.controller_text1, activity.getResources().getString(R.string.controller_state2));
            } else if (item.getStatusId().equals("3")) {
                helper.setTextColor(R.id.controller_text1, activity.getResources().getColor(R.color.eartagflow_color2));
                helper.setText(R.id.controller_text1, activity.getResources().getString(R.string.controller_state3));
            } else if (item.getStatusId().equals("4")) {
                helper.setTextColor(R.id.controller_text1, activity.getResources().getColor(R.color.myfont));
                helper.setText(R.id.controller_text1, activity.getResources().getString(R.string.controller_state4));
            }

            // Hides the times field, clears text2, and fills text3 and the device count. For
            // example, a bound count of 3 becomes "3" followed by the controllerbind_individual
            // string. The second bind button stays hidden, but its click is still registered.
            helper.setGone(R.id.controllerlist_times, false);
            helper.setText(R.id.controller_text2, "");
            helper.setText(R.id.controller_text3, activity.getResources().getString(R.string.controller_device));
            helper.setText(R.id.controllerlist_devicenum, item.getBindDeviceCount() + activity.getResources().getString(R.string.controllerbind_individual));
            helper.setGone(R.id.controllerlist_bind2, false).addOnClickListener(R.id.controllerlist_bind2);
        } else if (item.getDeviceType().equals("5")) {
            // Type "5" is the only branch that shows the bottom bar, the lower controller block
            // and the second bind button. It clears text1 and text2 and shows the gateway label
            // with the device number.
            helper.setImageResource(R.id.controllerlist_logo, R.mipmap.controller3);
            helper.setGone(R.id.item_bottom_linear, true);
            helper.setGone(R.id.item_controller_bottom, true);

            helper.setText(R.id.controller_text1, "");
            helper.setGone(R.id.controllerlist_times, false);
            helper.setText(R.id.controller_text2, "");

            helper.setText(R.id.controller_text3, activity.getResources().getString(R.string.controllerlist_gateway));

            helper.setText(R.id.controllerlist_devicenum, item.getDevicenumber());
            helper.setGone(R.id.controllerlist_bind2, true).addOnClickListener(R.id.controllerlist_bind2);
        } else if (item.getDeviceType().equals("1")) {
            // Type "1" uses the controller1 logo and writes the eartag_policenumber2 string in
            // myred2 into text1.
            helper.setImageResource(R.id.controllerlist_logo, R.mipmap.controller1);
            helper.setGone(R.id.item_bottom_linear, false);
            helper.setGone(R.id.item_controller_bottom, false);

            helper.setTextColor(R.id.controller_text1, activity.getResources().getColor(R.color.myred2));
            helper.setText(R.id.controller_text1, activity.getResources().getString(R.string.eartag_policenumber2));
            helper.setText(R.id.controller_text2, activity.getResources().getString(R.string.eartag_second));

            // This later setText wins over the one just above, so text2 ends empty.
            helper.setText(R.id.controller_text2, "");
            helper.setText(R.id.controller_text3, activity.getResources().getString(R.string.controllerlist_gateway));
            helper.setText(R.id.controllerlist_devicenum, item.getDevicenumber());
            helper.setGone(R.id.controllerlist_bind2, false).addOnClickListener(R.id.controllerlist_bind2);
        } else if (item.getDeviceType().equals("9")) { //投料设备
            // Types "9" and "10" hide text1 and the times field and show the second bottom block
            // in place of the first. Then they fill that block's title, content and button text;
            // for "9" the content is the bound feeder count plus the same suffix as type "3".
            helper.setImageResource(R.id.controllerlist_logo, R.mipmap.controller9);
            helper.setGone(R.id.controller_text1, false);
            helper.setGone(R.id.controllerlist_times, false);
            helper.setText(R.id.controller_text2, "");
            helper.setGone(R.id.item_controller_bottom2, true);
            helper.setGone(R.id.item_controller_bottom, false);
            helper.setGone(R.id.item_bottom_linear, false);

            helper.setText(R.id.item_controller_bottom2_text, activity.getResources().getString(R.string.controller_feeding));

            helper.setText(R.id.item_controller_bottom2_context, item.getBindFeederCount() + activity.getResources().getString(R.string.controllerbind_individual));

            helper.setText(R.id.item_controller_bottom2_button, activity.getResources().getString(R.string.controllerlist_access));
        } else if (item.getDeviceType().equals("10")) {
            // Type "10" makes the same layout switch as "9", but with the controller_Pagoda title
            // and the silo name as content.
            helper.setImageResource(R.id.controllerlist_logo, R.mipmap.controller10);
            helper.setGone(R.id.controller_text1, false);
            helper.setGone(R.id.controllerlist_times, false);
            helper.setText(R.id.controller_text2, "");
            helper.setGone(R.id.item_controller_bottom2, true);
            helper.setGone(R.id.item_controller_bottom, false);
            helper.setGone(R.id.item_bottom_linear, false);

            helper.setText(R.id.item_controller_bottom2_text, activity.getResources().getString(R.string.controller_Pagoda));
            helper.setText(R.id.item_controller_bottom2_button, activity.getResources().getString(R.string.controllerlist_access));
            helper.setText(R.id.item_controller_bottom2_context, item.getSiloName());
        } else if (item.getDeviceType().equals("11")) {
            // Type "11" shows the second bottom block with the bound boiler-surface count and the
            // signup_dialoglook button text, and hides the gateway row. Unlike "9" and "10", it
            // leaves text1 and the times field as they were.
            helper.setImageResource(R.id.controllerlist_logo, R.mipmap.controller11);
            helper.setGone(R.id.item_controller_bottom2, true);
            helper.setGone(R.id.item_controller_bottom, false);
            helper.setGone(R.id.item_bottom_linear, false);

            helper.setText(R.id.item_controller_bottom2_text, activity.getResources().getString(R.string.controller_device));
            helper.setText(R.id.item_controller_bottom2_context, item.getBindBoilerSurfaceCount());
            helper.setText(R.id.item_controller_bottom2_button, activity.getResources().getString(R.string.signup_dialoglook));
            helper.setGone(R.id.controller_gateway_linear, false);
        } else if (item.getDeviceType().equals("12")) { //摄像头 设备
            // Type "12" repeats the type "3" status label. It then sets text3 to the video label,
            // counts bound probes and shows the look button and the EUI line.
            helper.setGone(R.id.item_bottom_linear, false);
            helper.setGone(R.id.item_controller_bottom, false);

            helper.setImageResource(R.id.controllerlist_logo, R.mipmap.device_page_11);

            if (item.getStatusId().equals("1")) {
                helper.setTextColor(R.id.controller_text1, activity.getResources().getColor(R.color.mygreen));
                helper.setText(R.id.controller_text1, activity.getResources().getString(R.string.controller_state1));
            } else if (item.getStatusId().equals("2")) {
                helper.setTextColor(R.id.controller_text1, activity.getResources().getColor(R.color.eartagflow_color5));
                helper.setText(R.id.controller_text1, activity.getResources().getString(R.string.controller_state2));
            } else if (item.getStatusId().equals("3")) {
                helper.setTextColor(R.id.controller_text1, activity.getResources().getColor(R.color.eartagflow_color2));
                helper.setText(R.id.controller_text1, activity.getResources().getString(R.string.controller_state3));
            } else if (item.getStatusId().equals("4")) {
                helper.setTextColor(R.id.controller_text1, activity.getResources().getColor(R.color.myfont));
                helper.setText(R.id.controller_text1, activity.getResources().getString(R.string.controller_state4));
            }

            helper.setGone(R.id.controllerlist_times, false);
            helper.setText(R.id.controller_text2, "");
            helper.setText(R.id.controller_text3, activity.getResources().getString(R.string.controller_video));
            helper.setText(R.id.controllerlist_devicenum, item.getBindProbeCount() + activity.getResources().getString(R.string.controllerbind_individual));
            helper.setGone(R.id.controllerlist_look, true).addOnClickListener(R.id.controllerlist_look);
            helper.setGone(R.id.controllerlist_bind2, false).addOnClickListener(R.id.controllerlist_bind2);
            helper.setGone(R.id.controller_eui, true);
            // The EUI line carries the device code after its prefix, for example code "A1" gives
            // "EUI：A1". The plain code view and the time line are then hidden.
            helper.setText(R.id.controller_eui, "EUI：" + item.getDevicecode());
            helper.setGone(R.id.controllerlist_code, false);
            helper.setGone(R.id.controllerlist_time_line, false);
        }

        // For every language except "zh-CN", the device-number field is capped at the x150
        // dimension in pixels. For "zh-CN" no cap is set here.
        if (!MyTabbar.getLanguage(activity).equals("zh-CN")) {
            TextView mText1 = helper.getView(R.id.controllerlist_devicenum);
            mText1.setMaxWidth(activity.getResources().getDimensionPixelOffset(R.dimen.x150));
        }

        // An imgshow of "0" hides the left selection image, and any other value shows it; the
        // click is registered either way.
        if (item.getImgshow().equals("0")) {
            helper.setGone(R.id.controllerlist_left_img, false).addOnClickListener(R.id.controllerlist_left_img);
        } else {
            helper.setGone(R.id.controllerlist_left_img, true).addOnClickListener(R.id.controllerlist_left_img);
        }

        // An imgselect of "0" shows the choice icon, and any other value shows the
        // police_farmer_select icon. To change the icon, the record's value must change and the
        // row must be bound again.
        if (item.getImgselect().equals("0")) {
            helper.setImageResource(R.id.controllerlist_left_img, R.mipmap.choice).addOnClickListener(R.id.controllerlist_left_img);
        } else {
            helper.setImageResource(R.id.controllerlist_left_img, R.mipmap.police_farmer_select).addOnClickListener(R.id.controllerlist_left_img);
        }
    }
}
