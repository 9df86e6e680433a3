/*
 * Places a divider below each RecyclerView item, or above it in a reversed layout, and reserves
 * room for it. The Builder validates its settings and builds the decoration, whose only insets
 * come from the Builder's OffsetProvider, by default zero at both ends. computeDividerRect builds
 * the divider's rectangle from parent padding, those insets, the item's translation and margins.
 * getDividerSize takes the size from the paint provider, else the size provider, else the drawable
 * provider. applyOffsets reserves that size unless overlay is set.
 */
package ui.decoration;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import util.StringDecoder;

/**
 *    desc   : 分隔线装饰类（线性布局）
 */
public class DividerDecoration extends BaseDividerDecoration {

    /**
     * Left and right insets of the divider in pixels, asked per item position; with the Builder's
     * defaults both are 0.
     */
    public final OffsetProvider offsets;

    public DividerDecoration(Builder builder) {
        super(builder);
        offsets = Builder.getOffsets(builder);
    }

    @Override
    public Rect computeDividerRect(int itemPosition, RecyclerView parent, View view) {
        Rect bounds = new Rect(0, 0, 0, 0);
        int left, right, top, bottom;

        // Translation is added to both axes so the divider follows an item while it is shifted.
        int translateX = (int) ViewCompat.getTranslationX(view);
        int translateY = (int) ViewCompat.getTranslationY(view);

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();

        // Example: parent width 1080, padding 16 on each side, zero offsets and no translation
        // give left 16 and right 1064.
        left = parent.getPaddingLeft();
        left += offsets.getStartOffset(itemPosition, parent);
        left += translateX;
        right = parent.getWidth() - parent.getPaddingRight();
        right -= offsets.getEndOffset(itemPosition, parent);
        right += translateX;
        bounds.left = left;
        bounds.right = right;

        int size = getDividerSize(itemPosition, parent);

        boolean reverse = isReverseLayout(parent);
        // A drawable gets a rectangle size pixels tall just past the item's margin. Example:
        // bottom 200, bottomMargin 8, size 4 give top 208 and bottom 212.
        if (orientation == Orientation.DRAWABLE) {
            if (reverse) {
                bottom = view.getTop() - params.topMargin + translateY;
                top = bottom - size;
            } else {
                top = view.getBottom() + params.bottomMargin + translateY;
                bottom = top + size;
            }
        } else {
            // Line dividers are centred in the gap
            int half = size / 2;
            // Integer halving rounds down, so size 5 gives half 2; with bottom 200 and margin 8
            // the line sits at 210, a zero-height rectangle.
            if (reverse) {
                top = view.getTop() - params.topMargin - half + translateY;
            } else {
                top = view.getBottom() + params.bottomMargin + half + translateY;
            }
            bottom = top;
        }
        // With overlay no space is reserved, so the rectangle is moved back by size onto the item
        // itself: 208 to 212 becomes 204 to 208.
        if (overlay) {
            if (reverse) {
                top += size;
                bottom += size;
            } else {
                top -= size;
                bottom -= size;
            }
        }

        bounds.top = top;
        bounds.bottom = bottom;

        return bounds;
    }

    /**
     * The providers are tried in a fixed order, so a paint provider wins even when a size or
     * drawable provider is also set; its stroke width is truncated, 2.7 giving 2.
     */
    public final int getDividerSize(int itemPosition, RecyclerView parent) {
        if (paintProvider != null) {
            Paint dividerPaint = paintProvider.getPaint(itemPosition, parent);
            return (int) dividerPaint.getStrokeWidth();
        } else if (sizeProvider != null) {
            return sizeProvider.getSize(itemPosition, parent);
        } else if (drawableProvider != null) {
            return drawableProvider.getDrawable(itemPosition, parent).getIntrinsicHeight();
        } else {
            // Thrown when no provider is set, so a divider never gets an undefined size.
            throw new RuntimeException(StringDecoder.decode("", ""));
        }
    }

    @Override
    public void applyOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (overlay) {
            outRect.set(0, 0, 0, 0);
        } else if (isReverseLayout(parent)) {
            outRect.set(0, getDividerSize(itemPosition, parent), 0, 0);
        } else {
            outRect.set(0, 0, 0, getDividerSize(itemPosition, parent));
        }
    }

    public interface OffsetProvider {

        /**
         * Returns the offset (in pixels) to be applied at the start of the
         * divider.
         */
        int getStartOffset(int position, RecyclerView parent);

        /**
         * Returns the offset (in pixels) to be applied at the end of the
         * divider.
         */
        int getEndOffset(int position, RecyclerView parent);
    }

    /**
     * validate runs before the decoration is built, so a DividerDecoration is never made from an
     * unchecked Builder.
     */
    public static class Builder extends BaseBuilder<Builder> {

        /**
         * Public and non-final, so a caller can replace it before build; getOffsets hands over
         * whatever is set at that time.
         */
        public OffsetProvider defaultOffsets = new OffsetProvider() {
            @Override
            public int getStartOffset(int position, RecyclerView parent) {
                return 0;
            }

            @Override
            public int getEndOffset(int position, RecyclerView parent) {
                return 0;
            }
        };

        public Builder(Context context) {
            super(context);
        }

        public static OffsetProvider getOffsets(Builder builder) {
            return builder.defaultOffsets;
        }

        public DividerDecoration build() {
            validate();
            return new DividerDecoration(this);
        }
    }
}
