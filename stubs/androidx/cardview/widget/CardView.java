// Stand-in for androidx.cardview (AAR, not on Maven Central): a FrameLayout holding the card's content.
package androidx.cardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCardElevation(float elevation) {
        setElevation(elevation);
    }

    public void setCardBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * Only stored: the corners stay square, unlike androidx CardView, which rounds them.
     */
    public void setRadius(float radius) {
        radiusPx = radius;
    }

    private float radiusPx;
}
