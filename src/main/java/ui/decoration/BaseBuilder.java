/*
 * Collects divider settings for a BaseDividerDecoration. The self-typed T lets subclasses chain
 * these setters and keep their own type. validate rejects combinations the decoration cannot draw.
 */
package ui.decoration;

import android.content.Context;

/**
 *    desc   : 分隔线构建器基类
 */
public class BaseBuilder<T extends BaseBuilder<T>> {

    public final Context context;
    public BaseDividerDecoration.PaintProvider paintProvider;
    public BaseDividerDecoration.ColorProvider colorProvider;
    public BaseDividerDecoration.DrawableProvider drawableProvider;
    public BaseDividerDecoration.SizeProvider sizeProvider;
    public boolean overlay;

    public BaseBuilder(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    public T setColor(final int color) {
        // Wraps a fixed colour as a provider that gives it for every position.
        colorProvider = (position, parent) -> color;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setHeight(final int height) {
        sizeProvider = (position, parent) -> height;
        return (T) this;
    }

    public void validate() {
        // At least one source of look is required, and a colour also needs a line width from
        // setHeight.
        if (paintProvider == null && colorProvider == null && drawableProvider == null) {
            throw new IllegalArgumentException("A divider needs a colour, a paint or a drawable");
        }
        if (colorProvider != null && sizeProvider == null) {
            throw new IllegalArgumentException("A colour divider needs a size");
        }
    }
}
