/*
 * Places children left to right in rows and starts a new row when the next child would pass the
 * available width. onMeasure and onLayout run the same row-breaking walk, so the positions set in
 * layout match the size that measure reported. A child's width counts its measured width plus
 * margins, and its horizontalSpacing is the gap before the next child. A row is as tall as its
 * tallest child plus that child's verticalSpacing. Both passes skip GONE children.
 */
package com.cytanex.user.farmerzai.MyView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子控件从左到右排，一行放不下就换行。
 * 子控件按自身内容大小（wrap_content）测量；FlowLayout.LayoutParams(横向间距, 纵向间距)
 * 给出它右边和下边留的空白（像素）。
 */
public class FlowLayout extends ViewGroup {

    /**
     * 没有设置 FlowLayout.LayoutParams 的子控件用的间距（像素）。
     */
    public static final int DEFAULT_SPACING = 10;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        // With an UNSPECIFIED width there is no limit, so every child stays on the first row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - paddingH;

        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // This cast depends on checkLayoutParams and the generateLayoutParams overrides below,
            // which turn every child's params into this class.
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > 0 test puts a child wider than a whole row on a row of its own. Without it,
            // the layout would wrap before that child and leave an empty row.
            if (x > 0 && x + cw > maxLineWidth) {
                // 换行
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            // The spacing is added after the child, so usedWidth reaches the right edge of the
            // widest row's last child but leaves out its trailing gap.
            usedWidth = Math.max(usedWidth, x + cw);
            x += cw + lp.horizontalSpacing;
            // Vertical spacing is part of the row height, so the last row also leaves a gap below
            // it. Example: rows 40 and 30 tall with spacing 10 give 50 + 40 = 90, plus padding.
            lineHeight = Math.max(lineHeight, ch + lp.verticalSpacing);
        }

        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            // Under AT_MOST the view shrinks to the widest row plus padding, but never grows past
            // the size offered.
            width = Math.min(usedWidth + paddingH, widthSize);
        } else {
            width = usedWidth + paddingH;
        }
        int height = resolveSize(y + lineHeight + paddingV, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // maxRight is in the view's own coordinates. The wrap test repeats the measure pass, with
        // the left padding as the start of each row.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int cw = w + lp.leftMargin + lp.rightMargin;
            int ch = h + lp.topMargin + lp.bottomMargin;
            if (x > left && x + cw > maxRight) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            int cl = x + lp.leftMargin;
            int ct = y + lp.topMargin;
            child.layout(cl, ct, cl + w, ct + h);
            x += cw + lp.horizontalSpacing;
            lineHeight = Math.max(lineHeight, ch + lp.verticalSpacing);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(DEFAULT_SPACING, DEFAULT_SPACING);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    /**
     * 子控件的布局参数：宽高为 wrap_content，外加横向、纵向间距。
     */
    public static class LayoutParams extends MarginLayoutParams {

        public int horizontalSpacing;
        public int verticalSpacing;

        /**
         * @param horizontalSpacing 右边留的空白（像素）
         * @param verticalSpacing   下边留的空白（像素）
         */
        public LayoutParams(int horizontalSpacing, int verticalSpacing) {
            // Children given these params always ask for wrap_content in both directions.
            super(WRAP_CONTENT, WRAP_CONTENT);
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            this.horizontalSpacing = DEFAULT_SPACING;
            this.verticalSpacing = DEFAULT_SPACING;
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof LayoutParams) {
                this.horizontalSpacing = ((LayoutParams) source).horizontalSpacing;
                this.verticalSpacing = ((LayoutParams) source).verticalSpacing;
            } else {
                this.horizontalSpacing = DEFAULT_SPACING;
                this.verticalSpacing = DEFAULT_SPACING;
            }
        }
    }
}
