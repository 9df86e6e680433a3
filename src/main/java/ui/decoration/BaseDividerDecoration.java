/*
 * Draws a divider for each visible RecyclerView item and reserves space for it, using a paint, a
 * colour or a drawable taken from a BaseBuilder. Subclasses decide where each divider goes
 * (computeDividerRect) and how much room it takes (applyOffsets). onDraw and getItemOffsets call
 * them for items that have an adapter position. The constructor picks one drawing mode, and onDraw
 * switches on it.
 */
package ui.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 *    desc   : 分隔线装饰基类：每个条目之后画一条线（颜色、画笔或图片），并为它留出空间
 */
public abstract class BaseDividerDecoration extends RecyclerView.ItemDecoration {

    public enum Orientation {
        DRAWABLE, PAINT, COLOR
    }

    public interface PaintProvider {
        Paint getPaint(int position, RecyclerView parent);
    }

    public interface ColorProvider {
        int getColor(int position, RecyclerView parent);
    }

    public interface DrawableProvider {
        Drawable getDrawable(int position, RecyclerView parent);
    }

    public interface SizeProvider {
        int getSize(int position, RecyclerView parent);
    }

    public Orientation orientation = Orientation.DRAWABLE;
    public PaintProvider paintProvider;
    public ColorProvider colorProvider;
    public DrawableProvider drawableProvider;
    public SizeProvider sizeProvider;
    public boolean overlay;
    public final Paint paint = new Paint();

    public BaseDividerDecoration(BaseBuilder<?> builder) {
        // Paint wins over colour, and colour over drawable, when a builder holds several. A
        // builder with none falls to DRAWABLE with a null provider.
        if (builder.paintProvider != null) {
            orientation = Orientation.PAINT;
            paintProvider = builder.paintProvider;
        } else if (builder.colorProvider != null) {
            orientation = Orientation.COLOR;
            colorProvider = builder.colorProvider;
            sizeProvider = builder.sizeProvider;
        } else {
            orientation = Orientation.DRAWABLE;
            drawableProvider = builder.drawableProvider;
            sizeProvider = builder.sizeProvider;
        }
        overlay = builder.overlay;
    }

    public boolean isReverseLayout(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // LinearLayoutManager and its subclasses, such as GridLayoutManager, are checked. Other
        // managers count as not reversed.
        return layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager).getReverseLayout();
    }

    public abstract Rect computeDividerRect(int itemPosition, RecyclerView parent, View view);

    public abstract void applyOffsets(Rect outRect, int itemPosition, RecyclerView parent);

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Views that are being removed or are not yet bound have NO_POSITION (-1) and get no
            // divider.
            if (position < 0) {
                continue;
            }
            Rect bounds = computeDividerRect(position, parent, child);
            switch (orientation) {
                case DRAWABLE:
                    Drawable drawable = drawableProvider.getDrawable(position, parent);
                    drawable.setBounds(bounds);
                    drawable.draw(c);
                    break;
                case PAINT:
                    // The line runs from the rect's top-left corner to its bottom-right corner, so
                    // a flat rect gives a straight line.
                    c.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, paintProvider.getPaint(position, parent));
                    break;
                case COLOR:
                    paint.setColor(colorProvider.getColor(position, parent));
                    // The size becomes the stroke width, centred on the line, so a 2 px size
                    // spreads 1 px to each side.
                    paint.setStrokeWidth(sizeProvider.getSize(position, parent));
                    c.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, paint);
                    break;
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            // Zero offsets reserve no space for a view without an adapter position.
            outRect.set(0, 0, 0, 0);
            return;
        }
        applyOffsets(outRect, position, parent);
    }
}
