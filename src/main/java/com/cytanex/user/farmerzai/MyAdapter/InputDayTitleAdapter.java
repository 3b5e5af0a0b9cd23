/*
 * Binds each UsuallyEmpty item to a title cell by setting its text from getName and then choosing
 * a text and background color pair from the item's string flags. The address given to the
 * constructor decides which flags are read. Every branch produces one of a few pairs: #A5A5A5 on
 * #ffffff, #ffffff on #599bff, #333333 on #ffffff, or #599bff on #ffffff. The adapter keeps no
 * per-row state, so to change a row's look, change the item and rebind it.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.UsuallyEmpty;
import com.cytanex.user.farmerzai.util.MyLog;

import java.util.List;

public class InputDayTitleAdapter extends BaseQuickAdapter<UsuallyEmpty,BaseViewHolder> {

    /**
     * Chooses the branch in convert. It is set once in the constructor and never changed, so one
     * adapter instance applies one rule set to every row. Only the values 1 through 9 are handled;
     * any other value leaves the colors the layout declares.
     */
    private int address;

    public InputDayTitleAdapter(int layoutResId, List<UsuallyEmpty> data,Activity activity,int address) {
        super(layoutResId, data);
        this.address = address;
    }

    @Override
    protected void convert(BaseViewHolder helper, UsuallyEmpty item) {
        // A non-recyclable holder stays out of the view pool, so colors set here never carry over
        // to another item's row. This matters because some paths set no color at all, for example
        // address 1 with usually3 neither "false" nor "true".
        helper.setIsRecyclable(false);
        // The name is set before any flag check, so every address value shows it.
        helper.setText(R.id.list_inputday_title_text,item.getName());
        MyLog.i("wang","usually123:"+item.getUsually1()+"   "+item.getUsually2()+"   "+item.getUsually3());
        // the color scheme depends on which record page the title belongs to
        if (address == 1){
            // Each flag is compared by calling equals on the getter's result, so a null usually3
            // here throws NullPointerException before any color is applied.
            if (item.getUsually3().equals("false")){
                helper.setTextColor(R.id.list_inputday_title_text, Color.parseColor("#A5A5A5"));
                helper.setBackgroundColor(R.id.list_inputday_title_text,Color.parseColor("#ffffff"));
            }else if (item.getUsually3().equals("true")){
                // With usually3 "true", state "1" always gives #ffffff on #599bff. Otherwise the
                // text color depends on usually2 and usually1: usually2 "2" with usually1 not "0"
                // gives #333333, and anything else gives #599bff. For example, usually2 "2",
                // usually1 "0" and state "0" fall to the else branch and show #599bff text.
                if (item.getUsually2().equals("2")&&!item.getUsually1().equals("0")){
                    if (item.getState().equals("1")){
                        helper.setTextColor(R.id.list_inputday_title_text, Color.parseColor("#ffffff"));
                        helper.setBackgroundColor(R.id.list_inputday_title_text,Color.parseColor("#599bff"));
                    }else{
                        helper.setTextColor(R.id.list_inputday_title_text, Color.parseColor("#333333"));
                        helper.setBackgroundColor(R.id.list_inputday_title_text,Color.parseColor("#ffffff"));
                    }
                }else {
                    if (item.getState().equals("1")){
                        helper.setTextColor(R.id.list_inputday_title_text, Color.parseColor("#ffffff"));
                        helper.setBackgroundColor(R.id.list_inputday_title_text,Color.parseColor("#599bff"));
                    }else{
                        helper.setTextColor(R.id.list_inputday_title_text, Color.parseColor("#599bff"));
                        helper.setBackgroundColor(R.id.list_inputday_title_text,Color.parseColor("#ffffff"));
                    }
                }
            }
        }else if (address == 3){
            // Address 3 reads only usually2 and state. A usually2 of "false" gives #A5A5A5, and
            // any other string, even an unexpected one, lets state choose between the filled pair
            // and #333333.
            if (item.getUsually2().equals("false")){
                helper.setTextColor(R.id.list_inputday_title_text, Color.parseColor("#A5A5A5"));
                helper.setBackgroundColor(R.id.list_inputday_title_text,Color.parseColor("#ffffff"));
            }else{
                if (item.getState().equals("1")){
                    helper.setTextColor(R.id.list_inputday_title_text, Color.parseColor("#ffffff"));
                    helper.setBackgroundColor(R.id.list_inputday_title_text,Color.parseColor("#599bff"));
                }else{
                    helper.setTextColor(R.id.list_inputday_title_text, Color.parseColor("#333333"));
                    helper.setBackgroundColor(R.id.list_inputday_title_text,Color.parseColor("#ffffff"));
                }
            }
        }else if (address == 2){
            // Address 2 gives #A5A5A5 unless usually3 is not "false" and usually1 is exactly "3".
            // For example, usually1 "2" with usually3 "true" gets #A5A5A5. A row that passes this
            // test but whose usually3 is neither "true" nor "false" reaches no color setter.
            if (item.getUsually3().equals("false")||!item.getUsually1().equals("3")){
                helper.setTextColor(R.id.list_inputday_title_text, Color.parseColor("#A5A5A5"));
                helper.setBackgroundColor(R.id.list_inputday_title_text,Color.parseColor("#ffffff"));
            }else{
                if (item.getUsually3().equals("true")){
                    // Inside address 2, usually2 "2" makes an unfilled row #333333 text, and any
                    // other usually2 makes it #599bff text, the same split address 1 uses without
                    // its usually1 test.
                    if (item.getUsually2().equals("2")){
                        if (item.getState().equals("1")){
                            helper.setTextColor(R.id.list_inputday_title_text, Color.parseColor("#ffffff"));
                            helper.setBackgroundColor(R.id.list_inputday_title_text,Color.parseColor("#599bff"));
                        }else{
                            helper.setTextColor(R.id.list_inputday_title_text, Color.parseColor("#333333"));
                            helper.setBackgroundColor(R.id.list_inputday_title_text,Color.parseColor("#ffffff"));
                        }
                    }else{
                        if (item.getState().equals("1")){
                            helper.setTextColor(R.id.list_inputday_title_text, Color.parseColor("#ffffff"));
                            helper.setBackgroundColor(R.id.list_inputday_title_text,Color.parseColor("#599bff"));
                        }else{
                            helper.setTextColor(R.id.list_inputday_title_text, Color.parseColor("#599bff"));
                            helper.setBackgroundColor(R.id.list_inputday_title_text,Color.parseColor("#ffffff"));
                        }
                    }
                }
            }
        }else if (address == 9){
            // Address 9 ignores every usually flag and colors the row from state alone.
            if (item.getState().equals("1")){
                helper.setTextColor(R.id.list_inputday_title_text, Color.parseColor("#ffffff"));
                helper.setBackgroundColor(R.id.list_inputday_title_text,Color.parseColor("#599bff"));
            }
            else{
                helper.setTextColor(R.id.list_inputday_title_text, Color.parseColor("#333333"));
                helper.setBackgroundColor(R.id.list_inputday_title_text,Color.parseColor("#ffffff"));
            }

        }else if (address == 4){
            // Address 4 gives #A5A5A5 whenever usually6 is "true", whatever the other flags hold.
            // Otherwise usually5 must be "true" for usually7 to apply, with "1" giving the filled
            // pair and anything else #333333.
            if (item.getUsually6().equals("true")){
                helper.setTextColor(R.id.list_inputday_title_text, Color.parseColor("#A5A5A5"));
                helper.setBackgroundColor(R.id.list_inputday_title_text,Color.parseColor("#ffffff"));
            }else{
                if (item.getUsually5().equals("true")){
                    if (item.getUsually7().equals("1")){
                        helper.setTextColor(R.id.list_inputday_title_text, Color.parseColor("#ffffff"));
                        helper.setBackgroundColor(R.id.list_inputday_title_text,Color.parseColor("#599bff"));
                    }else{
                        helper.setTextColor(R.id.list_inputday_title_text, Color.parseColor("#333333"));
                        helper.setBackgroundColor(R.id.list_inputday_title_text,Color.parseColor("#ffffff"));
                    }
                }else{
                    helper.setTextColor(R.id.list_inputday_title_text, Color.parseColor("#A5A5A5"));
                    helper.setBackgroundColor(R.id.list_inputday_title_text,Color.parseColor("#ffffff"));
                }
            }
        }else if (address == 5){
            // Addresses 5, 6 and 7 share this exact rule. When usually6 is "true", usually7 "1"
            // fills the row and any other usually7 gives #333333. Any other usually6 gives
            // #A5A5A5.
            if (item.getUsually6().equals("true")){
                if (item.getUsually7().equals("1")){
                    helper.setTextColor(R.id.list_inputday_title_text, Color.parseColor("#ffffff"));
                    helper.setBackgroundColor(R.id.list_inputday_title_text,Color.parseColor("#599bff"));
                }else{
                    helper.setTextColor(R.id.list_inputday_title_text, Color.parseColor("#333333"));
                    helper.setBackgroundColor(R.id.list_inputday_title_text,Color.parseColor("#ffffff"));
                }
            }else{
                helper.setTextColor(R.id.list_inputday_title_text, Color.parseColor("#A5A5A5"));
                helper.setBackgroundColor(R.id.list_inputday_title_text,Color.parseColor("#ffffff"));
            }
        }else if (address == 6){
            if (item.getUsually6().equals("true")){
                if (item.getUsually7().equals("1")){
                    helper.setTextColor(R.id.list_inputday_title_text, Color.parseColor("#ffffff"));
                    helper.setBackgroundColor(R.id.list_inputday_title_text,Color.parseColor("#599bff"));
                }else{
                    helper.setTextColor(R.id.list_inputday_title_text, Color.parseColor("#333333"));
                    helper.setBackgroundColor(R.id.list_inputday_title_text,Color.parseColor("#ffffff"));
                }
            }else{
                helper.setTextColor(R.id.list_inputday_title_text, Color.parseColor("#A5A5A5"));
                helper.setBackgroundColor(R.id.list_inputday_title_text,Color.parseColor("#ffffff"));
            }
        }else if (address == 7){
            if (item.getUsually6().equals("true")){
                if (item.getUsually7().equals("1")){
                    helper.setTextColor(R.id.list_inputday_title_text, Color.parseColor("#ffffff"));
                    helper.setBackgroundColor(R.id.list_inputday_title_text,Color.parseColor("#599bff"));
                }else{
                    helper.setTextColor(R.id.list_inputday_title_text, Color.parseColor("#333333"));
                    helper.setBackgroundColor(R.id.list_inputday_title_text,Color.parseColor("#ffffff"));
                }
            }else{
                helper.setTextColor(R.id.list_inputday_title_text, Color.parseColor("#A5A5A5"));
                helper.setBackgroundColor(R.id.list_inputday_title_text,Color.parseColor("#ffffff"));
            }
        }else if (address == 8){
            // Address 8 follows the same rule as 5 to 7 but tests usually5 in place of usually6.
            if (item.getUsually5().equals("true")){
                if (item.getUsually7().equals("1")){
                    helper.setTextColor(R.id.list_inputday_title_text, Color.parseColor("#ffffff"));
                    helper.setBackgroundColor(R.id.list_inputday_title_text,Color.parseColor("#599bff"));
                }else{
                    helper.setTextColor(R.id.list_inputday_title_text, Color.parseColor("#333333"));
                    helper.setBackgroundColor(R.id.list_inputday_title_text,Color.parseColor("#ffffff"));
                }
            }else{
                helper.setTextColor(R.id.list_inputday_title_text, Color.parseColor("#A5A5A5"));
                helper.setBackgroundColor(R.id.list_inputday_title_text,Color.parseColor("#ffffff"));
            }
        }
    }
}
