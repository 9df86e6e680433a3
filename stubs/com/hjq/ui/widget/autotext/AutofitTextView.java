// Stand-in for the autofit text view library (AAR, not on Maven Central), under the package the app uses:
// a TextView that shrinks its text size until a single line fits its width.
package com.hjq.ui.widget.autotext;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class AutofitTextView extends TextView {

    private static final float MIN_TEXT_SIZE_PX = 8f;
    private float maxTextSize;

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width <= 0 || getText() == null) {
            return;
        }
        String text = getText().toString();
        float size = maxTextSize;
        getPaint().setTextSize(size);
        while (size > MIN_TEXT_SIZE_PX && getPaint().measureText(text) > width) {
            size -= 1f;
            getPaint().setTextSize(size);
        }
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
