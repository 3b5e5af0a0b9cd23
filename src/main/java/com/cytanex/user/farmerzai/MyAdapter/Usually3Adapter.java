/*
 * Renders one row per question item, each either a selectable text button (answer type "1") or a
 * numeric input with a unit label (types "2" and "3"). Typed values live in the static
 * ChickenActivity.inputtext map, keyed by item id, so they survive rebinding and can be read back
 * by the activity. The flow is convert, then setEdit, which first restores the stored text into
 * the row's EditText and then attaches a watcher. On every edit, the watcher writes the text back
 * to the map and trims keystrokes that break the range encoded in the item name. Any other answer
 * type only gets its name set.
 */
package com.cytanex.user.farmerzai.MyAdapter;

import android.app.Activity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytanex.user.farmerzai.Diagnosis.ChickenActivity;
import com.cytanex.user.farmerzai.R;
import com.cytanex.user.farmerzai.empty.Usually2Empty;
import com.cytanex.user.farmerzai.util.MyLog;

import java.util.List;

public class Usually3Adapter extends BaseQuickAdapter<Usually2Empty, BaseViewHolder> {

    /**
     * Used only for resources (colors, strings); it must be non-null before any row is bound.
     */
    private Activity activity;

    public Usually3Adapter(int layoutResId, List<Usually2Empty> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Usually2Empty item) {
        // Keeping holders out of recycling keeps each row's EditText, and the watcher setEdit
        // attaches to it, tied to a single item.
        helper.setIsRecyclable(false);
        helper.setText(R.id.item_chicken3_text, item.getName()).addOnClickListener(R.id.item_chicken3_text);

        // BaseQuickAdapter's setGone(id, true) makes the view visible and false makes it GONE, so
        // this branch shows only the text button and hides the input and unit label.
        if (item.getAnswerType().equals("1")) {
            helper.setGone(R.id.item_chicken3_text, true);
            helper.setGone(R.id.item_chicken3_edit, false);
            helper.setGone(R.id.item_chicken3_day, false);
            helper.setText(R.id.item_chicken3_text, item.getName() ).addOnClickListener(R.id.item_chicken3_text);

            // Select "0" draws the unselected gray button. Any other value draws the red selected
            // style.
            if (item.getSelect().equals("0")) {
                helper.setTextColor(R.id.item_chicken3_text, activity.getResources().getColor(R.color.mygray2));
                helper.setBackgroundRes(R.id.item_chicken3_text, R.drawable.chicken_button);
            } else {
                helper.setTextColor(R.id.item_chicken3_text, activity.getResources().getColor(R.color.myred));
                helper.setBackgroundRes(R.id.item_chicken3_text, R.drawable.chicken_buttonred);
            }
        } else if (item.getAnswerType().equals("2")) {
            helper.setGone(R.id.item_chicken3_text, false);
            helper.setGone(R.id.item_chicken3_edit, true);
            helper.setGone(R.id.item_chicken3_day, true);

            final EditText edit = (EditText) helper.getView(R.id.item_chicken3_edit);
            edit.setHint(activity.getResources().getString(R.string.mydata_text7)+" (" + item.getName() + activity.getResources().getString(R.string.chicken_day) +")");
            helper.setText(R.id.item_chicken3_day, activity.getResources().getString(R.string.chicken_day));
            edit.setInputType(InputType.TYPE_CLASS_NUMBER);
            setEdit(edit, item);
            // Runs after setEdit, so an id with no stored value gets "" in the map, and the
            // activity sees an entry for every input row.
            ChickenActivity.inputtext.put(item.getId(), edit.getText().toString().trim());
        } else if (item.getAnswerType().equals("3")) {
            helper.setGone(R.id.item_chicken3_text, false);
            helper.setGone(R.id.item_chicken3_edit, true);
            helper.setGone(R.id.item_chicken3_day, true);

            final EditText edit = (EditText) helper.getView(R.id.item_chicken3_edit);
            edit.setHint(activity.getResources().getString(R.string.mydata_text7)+" (" + item.getName() + activity.getResources().getString(R.string.chicken_handred) + ")");
            helper.setText(R.id.item_chicken3_day, activity.getResources().getString(R.string.chicken_handred));
            setEdit(edit, item);
            ChickenActivity.inputtext.put(item.getId(), edit.getText().toString().trim());
        }
    }

    /**
     * The stored text is restored before the watcher is attached, so restoring a value does not
     * fire the range check or rewrite the map.
     */
    private void setEdit( final EditText edit, final Usually2Empty item) {
        if (ChickenActivity.inputtext.get(item.getId()) == null) {
            edit.setText("");
        } else {
            edit.setText(ChickenActivity.inputtext.get(item.getId()));
        }
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // The map is updated before any trimming. The final put below stores the trimmed
                // result.
                MyLog.i("wang","打印值:"+item.getId()+"   "+edit.getText().toString().trim());
                ChickenActivity.inputtext.put(item.getId(), edit.getText().toString().trim());
                if (!editable.toString().equals("")) {
                    // the item name holds the allowed range as "min-max"
                    // The name must hold a number after "-". For example, "0-60" gives max 60. The
                    // minimum is not checked while typing, as a longer value starts with a smaller
                    // one.
                    double max = Double.parseDouble(item.getName().split("-")[1]);
                    // A value above the maximum drops the character just before the cursor. With
                    // "0-60", typing 7 after 6 gives 67, and the text falls back to "6". The
                    // delete fires this watcher again, so the shorter text is re-checked.
                    int location = edit.getSelectionStart();

                    if (item.getAnswerType().equals("2")) {
                        // Type "2" text is parsed as an integer, since its input type allows only
                        // digits.
                        double value = Integer.parseInt(editable.toString().trim());
                        if (value <= max) {

                        } else {
                            editable.delete(location - 1, location);
                        }
                    } else {
                        double value;
                        try {
                            value = Double.parseDouble(editable.toString().trim());
                        } catch (NumberFormatException e) {
                            // Text that is not a number is treated as out of range.
                            value = Double.NaN;
                        }
                        // NaN compares false, so text that is not a number takes the delete
                        // branch. Within range, more than one digit after the point drops the last
                        // typed character. For "12.34", the point is at index 2 and the length
                        // minus 2 is 3, which is greater than 2, so it becomes "12.3". "12.3"
                        // gives 2, which is not greater than 2, so it is kept.
                        if (value <= max) {
                            int index = editable.toString().indexOf(".");
                            if (index >= 0) {
                                if (((editable.toString().length()) - 2) > index) {
                                    editable.delete(location - 1, location);
                                }
                            }
                        } else {
                            editable.delete(location - 1, location);
                        }
                    }
                }
                MyLog.i("wang","afterTextChanged:"+editable);
                // Stores the text after any delete, so the map holds the trimmed value.
                ChickenActivity.inputtext.put(item.getId(), editable.toString());
            }
        });
    }
}
