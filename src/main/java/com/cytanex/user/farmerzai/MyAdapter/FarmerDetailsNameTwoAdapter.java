/*
 * Binds each FarmerDetailsNameTwoEmpty row into a left/right pair of fields. When the parent
 * item's keep-edit flag is set, the pair shows as editable EditTexts; otherwise it shows as
 * read-only TextViews. When number2 is 1, the left-hand views and item_null are hidden. convert
 * sets the texts and visibility, then attaches watchers that pass both current values and the
 * layer id to the ScaleTwoListInput registered through setOnmyinput. Finally, convert picks a
 * bottom margin and text size from number and the list size and hands them to getmode. The number,
 * number2, parent item and list are fixed at construction and read on every bind.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.FarmerDetailsNameEmpty;
import com.cytanex.user.farmerzai.empty.FarmerDetailsNameTwoEmpty;
import com.cytanex.user.farmerzai.util.Utils;

import java.util.List;

public class FarmerDetailsNameTwoAdapter extends BaseQuickAdapter<FarmerDetailsNameTwoEmpty, BaseViewHolder> {
    private Activity activity;
    /**
     * Receiver for edit callbacks, set through setOnmyinput. The watchers call it directly, so it
     * must be set before the user types in either field.
     */
    private ScaleTwoListInput myinput;
    /**
     * number is the divisor for width and, when it is 4, 5 or 6, one key of the size table.
     * number2 chooses between the mode that hides the left-hand views (1), the keep-edit mode (2)
     * and the other modes.
     */
    private int number, number2;
    /**
     * Parent row whose isKeepEdit flag decides whether the editable or the read-only pair is shown
     * for every child row.
     */
    private FarmerDetailsNameEmpty parentitem;
    /**
     * The same list object handed to super, kept so convert can branch on its current size.
     */
    private List data;

    /**
     * num must not be 0, because convert divides the screen width by it on every bind.
     */
    public FarmerDetailsNameTwoAdapter(int layoutResId, List<FarmerDetailsNameTwoEmpty> data, Activity activity, int num, int num2, FarmerDetailsNameEmpty item) {
        super(layoutResId, data);
        this.activity = activity;
        number = num;
        this.data = data;
        number2 = num2;
        parentitem = item;
    }

    /**
     * Runs on every bind in three steps: texts and visibility are settled first, then this bind's
     * watchers are attached, then getmode resizes the views. The texts are set before the watchers
     * exist, so filling them in does not call onInput for this bind.
     */
    @Override
    protected void convert(BaseViewHolder helper, FarmerDetailsNameTwoEmpty item) {
        // Keeps this holder out of the recycled pool, so its views and the watchers added below
        // are not handed from the pool to another row.
        helper.setIsRecyclable(false);
        // The editable and the read-only pair both receive the same left and right names, so
        // switching keep-edit mode only needs a visibility change.
        helper.setText(R.id.item_text, item.getLayerLeftName());
        helper.setText(R.id.item_text2, item.getLayerRightName());
        helper.setText(R.id.item_text11, item.getLayerLeftName());
        helper.setText(R.id.item_text22, item.getLayerRightName());

        EditText item_text = helper.getView(R.id.item_text);
        EditText item_text2 = helper.getView(R.id.item_text2);
        TextView item_text11 = helper.getView(R.id.item_text11);
        TextView item_text22 = helper.getView(R.id.item_text22);
        // setGone(id, flag) shows the view when flag is true and sets it GONE when false. So
        // item_null is hidden when number2 is 1 and shown for any other value.
        if (number2 == 1) {
            helper.setGone(R.id.item_null, false);
        }else{
            helper.setGone(R.id.item_null, true);
        }

        // In edit mode the two EditTexts are shown and the TextViews hidden; otherwise it is the
        // reverse.
        if (parentitem.isKeepEdit()) {
            item_text.setVisibility(View.VISIBLE);
            item_text2.setVisibility(View.VISIBLE);
            item_text11.setVisibility(View.GONE);
            item_text22.setVisibility(View.GONE);
        } else {
            item_text.setVisibility(View.GONE);
            item_text2.setVisibility(View.GONE);
            item_text11.setVisibility(View.VISIBLE);
            item_text22.setVisibility(View.VISIBLE);
        }
        // Position captured once at bind time. Both watchers report this captured value rather
        // than reading the position when the edit happens.
        int position = helper.getAdapterPosition();
        item_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sends both current values, trimmed, plus the layer id, so the listener
                // gets the full pair whichever field changed. For example, typing 5 into the right
                // field while the left shows 2 sends ("2", "5", id).
                myinput.onInput(position, item_text.getText().toString().trim(), item_text2.getText().toString().trim(), item.getLayerId());
            }
        });
        item_text2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same payload as the first watcher, so an edit in either field is reported the
                // same way.
                myinput.onInput(position, item_text.getText().toString().trim(), item_text2.getText().toString().trim(), item.getLayerId());
            }
        });

        // Applied after the keep-edit block. In mode 1 the left EditText and TextView are forced
        // GONE, leaving only the right-hand view chosen above. In mode 2 the keep-edit choice is
        // restated with setGone. Any other number2 leaves the earlier visibility as it was.
        if (number2 == 1) {
            helper.setGone(R.id.item_text, false);
            helper.setGone(R.id.item_text11, false);
        } else if (number2 == 2) {
            if (parentitem.isKeepEdit()) {
                helper.setGone(R.id.item_text, true);
                helper.setGone(R.id.item_text2, true);
                helper.setGone(R.id.item_text11, false);
                helper.setGone(R.id.item_text22, false);
            } else {
                helper.setGone(R.id.item_text, false);
                helper.setGone(R.id.item_text2, false);
                helper.setGone(R.id.item_text11, true);
                helper.setGone(R.id.item_text22, true);
            }

        }

        // Screen width less the x240 dimension, split evenly across number columns; a number of 0
        // would throw ArithmeticException here.
        int width = (Utils.getWidth(activity) - activity.getResources().getDimensionPixelSize(R.dimen.x240)) / number;
        // Table lookup: number (4, 5 or 6) and list size (2 to 6) pick a bottom margin and text
        // size from dimension resources. For example, mode 1 with number 4 and three rows gives
        // x110 and x22. Any other number or size skips getmode, so the views keep their current
        // margins and text size.
        if (number2 == 1) {
            if (number == 4) {
                if (data.size() == 2) {
                    getmode(item_text, item_text2, item_text11, item_text22, activity.getResources().getDimensionPixelSize(R.dimen.x120), activity.getResources().getDimensionPixelSize(R.dimen.x24));

                } else if (data.size() == 3) {
                    getmode(item_text, item_text2, item_text11, item_text22, activity.getResources().getDimensionPixelSize(R.dimen.x110), activity.getResources().getDimensionPixelSize(R.dimen.x22));

                } else if (data.size() == 4) {
                    getmode(item_text, item_text2, item_text11, item_text22, activity.getResources().getDimensionPixelSize(R.dimen.x100), activity.getResources().getDimensionPixelSize(R.dimen.x20));

                } else if (data.size() == 5) {
                    getmode(item_text, item_text2, item_text11, item_text22, activity.getResources().getDimensionPixelSize(R.dimen.x80), activity.getResources().getDimensionPixelSize(R.dimen.x18));

                } else if (data.size() == 6) {
                    getmode(item_text, item_text2, item_text11, item_text22, activity.getResources().getDimensionPixelSize(R.dimen.x60), activity.getResources().getDimensionPixelSize(R.dimen.x16));

                }

            } else if (number == 5) {
                if (data.size() == 2) {
                    getmode(item_text, item_text2, item_text11, item_text22, activity.getResources().getDimensionPixelSize(R.dimen.x100), activity.getResources().getDimensionPixelSize(R.dimen.x20));

                } else if (data.size() == 3) {
                    getmode(item_text, item_text2, item_text11, item_text22, activity.getResources().getDimensionPixelSize(R.dimen.x90), activity.getResources().getDimensionPixelSize(R.dimen.x18));

                } else if (data.size() == 4) {
                    getmode(item_text, item_text2, item_text11, item_text22, activity.getResources().getDimensionPixelSize(R.dimen.x80), activity.getResources().getDimensionPixelSize(R.dimen.x16));

                } else if (data.size() == 5) {
                    getmode(item_text, item_text2, item_text11, item_text22, activity.getResources().getDimensionPixelSize(R.dimen.x70), activity.getResources().getDimensionPixelSize(R.dimen.x14));

                } else if (data.size() == 6) {
                    getmode(item_text, item_text2, item_text11, item_text22, activity.getResources().getDimensionPixelSize(R.dimen.x40), activity.getResources().getDimensionPixelSize(R.dimen.x12));

                }
            } else if (number == 6) {
                if (data.size() == 2) {
                    getmode(item_text, item_text2, item_text11, item_text22, activity.getResources().getDimensionPixelSize(R.dimen.x100), activity.getResources().getDimensionPixelSize(R.dimen.x18));

                } else if (data.size() == 3) {
                    getmode(item_text, item_text2, item_text11, item_text22, activity.getResources().getDimensionPixelSize(R.dimen.x80), activity.getResources().getDimensionPixelSize(R.dimen.x16));

                } else if (data.size() == 4) {
                    getmode(item_text, item_text2, item_text11, item_text22, activity.getResources().getDimensionPixelSize(R.dimen.x60), activity.getResources().getDimensionPixelSize(R.dimen.x14));

                } else if (data.size() == 5) {
                    getmode(item_text, item_text2, item_text11, item_text22, activity.getResources().getDimensionPixelSize(R.dimen.x50), activity.getResources().getDimensionPixelSize(R.dimen.x12));

                } else if (data.size() == 6) {
                    getmode(item_text, item_text2, item_text11, item_text22, activity.getResources().getDimensionPixelSize(R.dimen.x60), activity.getResources().getDimensionPixelSize(R.dimen.x10));

                }
            }

        } else {
            if (number == 4) {
                if (data.size() == 2) {
                    getmode(item_text, item_text2, item_text11, item_text22, activity.getResources().getDimensionPixelSize(R.dimen.x60), activity.getResources().getDimensionPixelSize(R.dimen.x12));

                } else if (data.size() == 3) {
                    getmode(item_text, item_text2, item_text11, item_text22, activity.getResources().getDimensionPixelSize(R.dimen.x55), activity.getResources().getDimensionPixelSize(R.dimen.x11));

                } else if (data.size() == 4) {
                    getmode(item_text, item_text2, item_text11, item_text22, activity.getResources().getDimensionPixelSize(R.dimen.x50), activity.getResources().getDimensionPixelSize(R.dimen.x10));

                } else if (data.size() == 5) {
                    getmode(item_text, item_text2, item_text11, item_text22, activity.getResources().getDimensionPixelSize(R.dimen.x40), activity.getResources().getDimensionPixelSize(R.dimen.x9));

                } else if (data.size() == 6) {
                    getmode(item_text, item_text2, item_text11, item_text22, activity.getResources().getDimensionPixelSize(R.dimen.x30), activity.getResources().getDimensionPixelSize(R.dimen.x8));

                }

            } else if (number == 5) {
                if (data.size() == 2) {
                    getmode(item_text, item_text2, item_text11, item_text22, activity.getResources().getDimensionPixelSize(R.dimen.x50), activity.getResources().getDimensionPixelSize(R.dimen.x10));

                } else if (data.size() == 3) {
                    getmode(item_text, item_text2, item_text11, item_text22, activity.getResources().getDimensionPixelSize(R.dimen.x45), activity.getResources().getDimensionPixelSize(R.dimen.x9));

                } else if (data.size() == 4) {
                    getmode(item_text, item_text2, item_text11, item_text22, activity.getResources().getDimensionPixelSize(R.dimen.x40), activity.getResources().getDimensionPixelSize(R.dimen.x8));

                } else if (data.size() == 5) {
                    getmode(item_text, item_text2, item_text11, item_text22, activity.getResources().getDimensionPixelSize(R.dimen.x35), activity.getResources().getDimensionPixelSize(R.dimen.x7));

                } else if (data.size() == 6) {
                    getmode(item_text, item_text2, item_text11, item_text22, activity.getResources().getDimensionPixelSize(R.dimen.x20), activity.getResources().getDimensionPixelSize(R.dimen.x6));

                }
            } else if (number == 6) {
                if (data.size() == 2) {
                    getmode(item_text, item_text2, item_text11, item_text22, activity.getResources().getDimensionPixelSize(R.dimen.x50), activity.getResources().getDimensionPixelSize(R.dimen.x9));

                } else if (data.size() == 3) {
                    getmode(item_text, item_text2, item_text11, item_text22, activity.getResources().getDimensionPixelSize(R.dimen.x40), activity.getResources().getDimensionPixelSize(R.dimen.x8));

                } else if (data.size() == 4) {
                    getmode(item_text, item_text2, item_text11, item_text22, activity.getResources().getDimensionPixelSize(R.dimen.x30), activity.getResources().getDimensionPixelSize(R.dimen.x7));

                } else if (data.size() == 5) {
                    getmode(item_text, item_text2, item_text11, item_text22, activity.getResources().getDimensionPixelSize(R.dimen.x25), activity.getResources().getDimensionPixelSize(R.dimen.x6));

                } else if (data.size() == 6) {
                    getmode(item_text, item_text2, item_text11, item_text22, activity.getResources().getDimensionPixelSize(R.dimen.x30), activity.getResources().getDimensionPixelSize(R.dimen.x5));

                }
            }
        }


    }

    /**
     * Applies margin as the bottom margin and textSize as the text size on all four views,
     * including the hidden ones, so a later switch between edit and read mode shows them already
     * sized. Each layout params object is cast to LinearLayout.LayoutParams, so every view's
     * parent must be a LinearLayout or the cast throws.
     */
    private void getmode(EditText item_text, EditText item_text2, TextView item_text11, TextView item_text22, int margin, int textSize) {
        if (number2 == 1) {
            LinearLayout.LayoutParams pm1 = (LinearLayout.LayoutParams) item_text.getLayoutParams();
            // setMargins writes 0 for left, top and right, replacing any margins those sides had
            // from the layout.
            pm1.setMargins(0, 0, 0, margin);
            item_text.setLayoutParams(pm1);
            // textSize arrives as a pixel dimension and is passed to setTextSize(float), which
            // reads its argument in scaled-pixel units.
            item_text.setTextSize(textSize);
            LinearLayout.LayoutParams pm2 = (LinearLayout.LayoutParams) item_text2.getLayoutParams();
            pm2.setMargins(0, 0, 0, margin);
            item_text2.setLayoutParams(pm2);
            item_text2.setTextSize(textSize);

            LinearLayout.LayoutParams pm3 = (LinearLayout.LayoutParams) item_text11.getLayoutParams();
            pm3.setMargins(0, 0, 0, margin);
            item_text11.setLayoutParams(pm3);
            item_text11.setTextSize(textSize);

            LinearLayout.LayoutParams pm4 = (LinearLayout.LayoutParams) item_text22.getLayoutParams();
            pm4.setMargins(0, 0, 0, margin);
            item_text22.setLayoutParams(pm4);
            item_text22.setTextSize(textSize);

        } else {
            LinearLayout.LayoutParams pm1 = (LinearLayout.LayoutParams) item_text.getLayoutParams();
            pm1.setMargins(0, 0, 0, margin);
            item_text.setLayoutParams(pm1);
            item_text.setTextSize(textSize);
            LinearLayout.LayoutParams pm2 = (LinearLayout.LayoutParams) item_text2.getLayoutParams();
            pm2.setMargins(0, 0, 0, margin);
            item_text2.setLayoutParams(pm2);
            item_text2.setTextSize(textSize);

            LinearLayout.LayoutParams pm3 = (LinearLayout.LayoutParams) item_text11.getLayoutParams();
            pm3.setMargins(0, 0, 0, margin);
            item_text11.setLayoutParams(pm3);
            item_text11.setTextSize(textSize);

            LinearLayout.LayoutParams pm4 = (LinearLayout.LayoutParams) item_text22.getLayoutParams();
            pm4.setMargins(0, 0, 0, margin);
            item_text22.setLayoutParams(pm4);
            item_text22.setTextSize(textSize);
        }

    }

    /**
     * position is the index captured at bind time, text and text2 are the trimmed left and right
     * values, and id is the row's layer id.
     */
    public interface ScaleTwoListInput {
        void onInput(int position, String text, String text2, String id);
    }

    /**
     * Must be called before any field is edited, because the watchers call myinput without
     * checking it.
     */
    public void setOnmyinput(ScaleTwoListInput input) {
        myinput = input;
    }
}
