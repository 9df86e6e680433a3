/*
 * Arranges child views left to right in rows, starting a new row when the next child's width plus
 * its horizontal margins would exceed the width inside the padding. onMeasure walks the children
 * to sum row heights and find the widest row. onLayout repeats the same wrapping to fill the
 * lines, lineHeights and lineWidths lists, then places each row according to gravity. Both passes
 * cast every child's layout params to MarginLayoutParams, which the generateLayoutParams overrides
 * supply. When limit is set, wrapping stops once maxLines rows have been completed.
 */
package com.hjq.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.LayoutDirection;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.TextUtilsCompat;

import com.hjq.http.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FlowLayout extends ViewGroup {
    /**
     * When true, wrapping stops after maxLines completed rows, and later children are not placed.
     */
    public boolean limit;
    /**
     * Row alignment read from tag_gravity: -1 left, 0 center, 1 right; other values match no case
     * in onLayout.
     */
    public int gravity;
    /**
     * Row buffers rebuilt at the start of every onLayout; index i of lines, lineHeights and
     * lineWidths describes the same row.
     */
    public List<List<View>> lines = new ArrayList();
    public List<Integer> lineHeights = new ArrayList();
    public List<Integer> lineWidths = new ArrayList();
    /**
     * Row being filled during onLayout; a fresh list replaces it on each wrap, so lists already
     * stored in lines are not touched again.
     */
    public List<View> currentLine = new ArrayList();
    /**
     * Row cap, applied only when limit is true.
     */
    public int maxLines = 2;


    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attributes fall back to left alignment (-1) and no line limit.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YyyYyY5);
        this.gravity = a.getInt(R.styleable.YyyYyY5_tag_gravity, -1);
        this.limit = a.getBoolean(R.styleable.YyyYyY5_limit, false);
        // Under a right-to-left default locale, left alignment becomes right, and both center and
        // right become left, so center is not kept in RTL.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == LayoutDirection.RTL) {
            if (this.gravity == -1) {
                this.gravity = 1;
            } else {
                this.gravity = -1;
            }
        }
        a.recycle();
    }

    public boolean isLimit() {
        return limit;
    }

    public LayoutParams generateDefaultLayoutParams() {
        // Both -2 arguments are WRAP_CONTENT; margin params are required because measuring and
        // layout cast each child's params to MarginLayoutParams.
        return new MarginLayoutParams(-2, -2);
    }

    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(this.getContext(), attrs);
    }

    public void onLayout(boolean ischanged, int l, int t, int r, int b) {
        int lineHeight;
        // All row buffers are cleared so each layout pass starts from the current children only.
        this.lines.clear();
        this.lineHeights.clear();
        this.lineWidths.clear();
        this.currentLine.clear();
        int width = this.getWidth();
        lineHeight = 0;
        int lineWidth = 0;
        int lineCount = 0;
        int childCount = this.getChildCount();
        int i = 0;

        for (; i < childCount; ++i) {
            View view = this.getChildAt(i);
            // Children with visibility 8 (GONE) take no space and join no row.
            if (view == null || view.getVisibility() != 8) {
                LayoutParams params = view.getLayoutParams();
                MarginLayoutParams lp = (MarginLayoutParams) params;
                int childWidth = view.getMeasuredWidth();
                int childHeight = view.getMeasuredHeight();
                // Wrap test compares the row's width plus this child and its margins against the
                // inner width; e.g. width 300, padding 10+10, row at 200, child 80 with margins
                // 5+5 gives 290 > 280, so the child starts a new row.
                if (lineWidth + childWidth + lp.leftMargin + lp.rightMargin > width - this.getPaddingLeft() - this.getPaddingRight()) {
                    // The break comes on the wrap attempted once lineCount has reached maxLines;
                    // children from here on are not placed, while the row then being filled is
                    // still committed after the loop.
                    if (this.limit && lineCount == this.maxLines) {
                        break;
                    }
                    // Commits the finished row and starts the new one at this child's full height;
                    // the child's width is added just below.
                    this.lineHeights.add(lineHeight);
                    this.lines.add(this.currentLine);
                    this.lineWidths.add(lineWidth);
                    lineHeight = lp.topMargin + childHeight + lp.bottomMargin;
                    this.currentLine = new ArrayList();
                    ++lineCount;
                    lineWidth = 0;
                }

                lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
                lineHeight = Math.max(lineHeight, lp.topMargin + childHeight + lp.bottomMargin);
                this.currentLine.add(view);
            }
        }

        // The last row is never closed by a wrap, so it is committed here; with no visible
        // children this adds one empty row of height 0.
        this.lineHeights.add(lineHeight);
        this.lineWidths.add(lineWidth);
        this.lines.add(this.currentLine);
        // Despite its name, top is the horizontal cursor, the left edge of the next child in the
        // current row.
        int top = this.getPaddingLeft();
        // Vertical cursor, advanced by each row's height after that row is placed.
        int paddingtop = this.getPaddingTop();
        int lineSize = this.lines.size();

        for (i = 0; i < lineSize; ++i) {
            this.currentLine = this.lines.get(i);
            lineHeight = this.lineHeights.get(i);
            lineWidth = this.lineWidths.get(i);
            // -1: left, 0: center, 1: right (line reversed)
            switch (this.gravity) {
                case -1:
                    top = this.getPaddingLeft();
                    break;
                case 0:
                    // Centers within the full width, then shifts by the left padding; e.g. width
                    // 300, row 200 and padding 10 give 60.
                    top = (width - lineWidth) / 2 + this.getPaddingLeft();
                    break;
                case 1:
                    // The cursor starts so the row ends at the right padding, and reversing the
                    // row puts its first child at the right end; the reversal changes the stored
                    // list, which the next pass rebuilds.
                    top = width - (lineWidth + this.getPaddingLeft()) - this.getPaddingRight();
                    Collections.reverse(this.currentLine);
            }

            for (int j = 0; j < this.currentLine.size(); ++j) {
                View child = this.currentLine.get(j);
                if (child.getVisibility() != 8) {
                    MarginLayoutParams lp2 = (MarginLayoutParams) child.getLayoutParams();
                    // Each child sits at the cursor plus its left margin and at the row's top plus
                    // its top margin, so rows are top-aligned rather than centered vertically.
                    int left = top + lp2.leftMargin;
                    int t1 = paddingtop + lp2.topMargin;
                    int r1 = left + child.getMeasuredWidth();
                    int b2 = t1 + child.getMeasuredHeight();
                    child.layout(left, t1, r1, b2);
                    // The cursor moves by the child's width plus both margins, the same amount
                    // counted into lineWidth.
                    top += child.getMeasuredWidth() + lp2.leftMargin + lp2.rightMargin;
                }
            }

            paddingtop += lineHeight;
        }
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Repeats the wrapping of onLayout, summing committed row heights into height and keeping
        // the widest row in width.
        int selfWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int selfHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int height = 0;
        int lineHeight = 0;
        int width = 0;
        int lineWidth = 0;
        int cCount = this.getChildCount();
        int i = 0;

        int lineCount;
        int wr;
        for (lineCount = 0; i < cCount; ++i) {
            View child = this.getChildAt(i);
            if (child != null) {
                // A gone child adds nothing, but when it is the last child the pending row must
                // still be committed here, since nothing later will do it.
                if (child.getVisibility() == 8) {
                    if (i == cCount - 1) {
                        if (this.limit) {
                            if (lineCount == this.maxLines) {
                                this.setOverFlow(true);
                                break;
                            }

                            this.setOverFlow(false);
                        }

                        width = Math.max(lineWidth, width);
                        height += lineHeight;
                        ++lineCount;
                    }
                } else {
                    // Children are measured with this layout's own specs, without first
                    // subtracting their margins.
                    this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
                    MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                    int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                    int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                    wr = lineWidth + childWidth;
                    // Same wrap test as onLayout: on a wrap the previous row's width and height
                    // are committed, and this child opens the next row.
                    if (wr > selfWidth - this.getPaddingLeft() - this.getPaddingRight()) {
                        if (this.limit) {
                            // Once the limit is reached, measuring stops, so rows after the cap
                            // add no height.
                            if (lineCount == this.maxLines) {
                                this.setOverFlow(true);
                                break;
                            }

                            this.setOverFlow(false);
                        }

                        width = Math.max(width, lineWidth);
                        lineWidth = childWidth;
                        height += lineHeight;
                        lineHeight = childHeight;
                        ++lineCount;
                    } else {
                        lineWidth = wr;
                        lineHeight = Math.max(lineHeight, childHeight);
                    }

                    // After the last child the open row is committed, whether a wrap just started
                    // it or the child extended it.
                    if (i == cCount - 1) {
                        if (this.limit) {
                            if (lineCount == this.maxLines) {
                                this.setOverFlow(true);
                                break;
                            }

                            this.setOverFlow(false);
                        }

                        width = Math.max(lineWidth, width);
                        height += lineHeight;
                        ++lineCount;
                    }
                }
            }
        }

        // 1073741824 is MeasureSpec.EXACTLY; unless the size is exact, it becomes the content plus
        // padding, e.g. widest row 180 with padding 8 and 8 gives 196.
        if (widthMode != 1073741824) {
            selfWidth = width + this.getPaddingLeft() + this.getPaddingRight();
        }

        if (heightMode != 1073741824) {
            selfHeight = height + this.getPaddingTop() + this.getPaddingBottom();
        }

        this.setMeasuredDimension(selfWidth, selfHeight);

    }

    private void setOverFlow(boolean overFlow) {
    }

    public void setLimit(boolean limit) {
        if (!limit) {
            this.setOverFlow(false);
        }

        this.limit = limit;
    }

    /**
     * Converts other layout params to margin params so the casts in measure and layout succeed.
     */
    public LayoutParams generateLayoutParams(LayoutParams params) {
        return new MarginLayoutParams(params);
    }
}
