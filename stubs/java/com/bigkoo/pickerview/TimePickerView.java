/*
 * Working replacement for Android-PickerView's TimePickerView (com.bigkoo.pickerview, 3.x Builder API), written
 * from the app's calls; not the library maker's code. show() opens a dialog built in code: a cancel and a submit
 * Button on top, then one android.widget.NumberPicker per enabled field (year, month 1-12, day, hour, minute,
 * second; tagged "year", "month", "day", "hour", "minute", "second") kept inside the range. Submit hands the chosen
 * Date to the listener; fields that are not shown keep the start date's values.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final String[] TAGS = {"year", "month", "day", "hour", "minute", "second"};
    // Calendar 字段，顺序同 setType
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final String cancelText;
    private final String submitText;
    private final Calendar date;
    private final Calendar start;
    private final Calendar end;

    private Dialog dialog;
    private final NumberPicker[] pickers = new NumberPicker[6];

    private TimePickerView(Builder b) {
        context = b.context;
        listener = b.listener;
        type = b.type;
        cancelText = b.cancelText;
        submitText = b.submitText;
        // 没有范围时 1900-2100
        Calendar s = b.start;
        if (s == null) {
            s = Calendar.getInstance();
            s.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        Calendar e = b.end;
        if (e == null) {
            e = Calendar.getInstance();
            e.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        if (e.before(s)) {
            Calendar t = s;
            s = e;
            e = t;
        }
        start = (Calendar) s.clone();
        end = (Calendar) e.clone();
        Calendar d = b.date == null ? Calendar.getInstance() : (Calendar) b.date.clone();
        if (d.before(start)) {
            d = (Calendar) start.clone();
        } else if (d.after(end)) {
            d = (Calendar) end.clone();
        }
        date = d;
    }

    /**
     * The picker always opens in a Dialog. The library by default attaches its view to the
     * activity's decor view instead, and uses a Dialog only when set up as one.
     */
    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        dialog.show();
    }

    private Dialog createDialog() {
        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText(cancelText);
        final Button submit = new Button(context);
        submit.setText(submitText);
        View gap = new View(context);
        bar.addView(cancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges();
            }
        };
        for (int i = 0; i < 6; i++) {
            if (!type[i]) {
                continue;
            }
            NumberPicker p = new NumberPicker(context);
            p.setTag(TAGS[i]);
            p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            p.setWrapSelectorWheel(false);
            p.setOnValueChangedListener(onChange);
            pickers[i] = p;
            wheels.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(wheels, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 初始值
        if (pickers[0] != null) {
            setRange(pickers[0], start.get(Calendar.YEAR), end.get(Calendar.YEAR));
        }
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null) {
                if (i != 0) {
                    setRange(pickers[i], 0, 59); // 先放宽，updateRanges 再收紧
                }
                pickers[i].setValue(toShown(i, date.get(FIELDS[i])));
            }
        }
        updateRanges();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date chosen = updateRanges().getTime();
                if (listener != null) {
                    listener.onTimeSelect(chosen, submit);
                }
                d.dismiss();
            }
        });

        d.setContentView(root);
        Window w = d.getWindow();
        if (w != null) {
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            w.setGravity(Gravity.BOTTOM);
        }
        return d;
    }

    /**
     * Reads the pickers from year down, keeps each field inside the range the fields above allow, narrows the
     * pickers to it and returns the resulting time.
     */
    private Calendar updateRanges() {
        // 从年开始逐个字段定值；下级字段先放到最小，免得设月份时日期进位（例如 31 日切到 2 月）
        Calendar c = (Calendar) date.clone();
        c.set(Calendar.MONTH, Calendar.JANUARY);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < 6; i++) {
            int field = FIELDS[i];
            int min;
            int max;
            if (i == 0) {
                min = start.get(field);
                max = end.get(field);
            } else {
                min = c.getActualMinimum(field);
                max = c.getActualMaximum(field);
                if (atStart) {
                    min = Math.max(min, start.get(field));
                }
                if (atEnd) {
                    max = Math.min(max, end.get(field));
                }
            }
            int value = pickers[i] != null ? fromShown(i, pickers[i].getValue()) : date.get(field);
            value = Math.max(min, Math.min(max, value));
            c.set(field, value);
            if (pickers[i] != null) {
                setRange(pickers[i], toShown(i, min), toShown(i, max));
                pickers[i].setValue(toShown(i, value));
            }
            atStart = atStart && value == start.get(field);
            atEnd = atEnd && value == end.get(field);
        }
        return c;
    }

    // 月份显示 1-12，Calendar 里 0-11
    private static int toShown(int index, int value) {
        return index == 1 ? value + 1 : value;
    }

    private static int fromShown(int index, int value) {
        return index == 1 ? value - 1 : value;
    }

    private static void setRange(NumberPicker p, int min, int max) {
        if (min > p.getMaxValue()) {
            p.setMaxValue(max);
            p.setMinValue(min);
        } else {
            p.setMinValue(min);
            p.setMaxValue(max);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String cancelText = "取消";
        private String submitText = "确定";
        private Calendar date;
        private Calendar start;
        private Calendar end;
        private boolean centerLabel = true;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** shown fields: year, month, day, hour, minute, second */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String text) {
            this.cancelText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            this.submitText = text;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.start = startDate;
            this.end = endDate;
            return this;
        }

        /** labels are not drawn here, so the flag changes nothing */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
