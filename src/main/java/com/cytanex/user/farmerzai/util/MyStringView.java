/*
 * Walks a freshly inflated copy of a layout. For each TextView in it that has an id and some text,
 * it copies that text onto the live view with the same id, but only when the live view is empty.
 * The two entry points differ only in where the live view is looked up: in the Activity or in a
 * list row's BaseViewHolder.
 */
package com.cytanex.user.farmerzai.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 布局文字补齐：传入一份刚用当前语言 inflate 出来的同一布局，
 * 把其中带 id 的 TextView 的文字填到界面上同 id、但文字为空的 TextView 上。
 * 界面上已有文字（包括代码设置的数据）的控件不动。
 */
public class MyStringView {

    private Activity activity;

    public MyStringView(Activity activity) {
        this.activity = activity;
    }

    /**
     * 对应 Activity 里的控件（activity.findViewById）。
     */
    public void function(ViewGroup viewGroup) {
        apply(viewGroup, null);
    }

    /**
     * 对应列表项里的控件（helper.getView）。
     */
    public void function2(ViewGroup viewGroup, BaseViewHolder helper) {
        apply(viewGroup, helper);
    }

    private void apply(ViewGroup group, BaseViewHolder helper) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                // Nested groups are searched recursively, so TextViews at any depth are reached.
                apply((ViewGroup) child, helper);
            } else if (child instanceof TextView && child.getId() != View.NO_ID) {
                CharSequence text = ((TextView) child).getText();
                if (TextUtils.isEmpty(text)) {
                    continue;
                }
                // The lookup is by id only: if the live tree holds that id more than once, only
                // the view returned here is filled.
                View target = helper == null ? activity.findViewById(child.getId()) : helper.getView(child.getId());
                // A missing target, one that is not a TextView, or one that already shows text is
                // left unchanged.
                if (target instanceof TextView && TextUtils.isEmpty(((TextView) target).getText())) {
                    ((TextView) target).setText(text);
                }
            }
        }
    }
}
