/*
 * Draws outlined text by pairing this view with a second AutofitTextView built from the same
 * attributes. On each draw the inner view's paint is set to FILL_AND_STROKE with strokeWidth and
 * strokeColor, and that view is drawn first; this view then draws its own text on top, so the
 * stroke's outer edge shows around it. Measure, layout and layout params are passed on to the
 * inner view, and onMeasure copies this view's text to it whenever the two differ.
 */
package com.hjq.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.http.R;
import com.hjq.ui.widget.autotext.AutofitTextView;

public class StrokeTextView extends AutofitTextView {
    public int strokeColor;
    public int strokeWidth;
    public TextView textView;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.textView = null;
        // Defaults used when the strokeColor and strokeWidth attributes are absent.
        this.strokeColor = 1073741824;
        this.strokeWidth = 6;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YyyYy5Y);
        this.strokeColor = typedArray.getInt(R.styleable.YyyYy5Y_strokeColor, this.strokeColor);
        this.strokeWidth = typedArray.getInt(R.styleable.YyyYy5Y_strokeWidth, this.strokeWidth);
        typedArray.recycle();
        // Built from the same attributes and style so its size and font match the text drawn over
        // it; 17 below is Gravity.CENTER.
        this.textView = new AutofitTextView(context, attrs, defStyleAttr);
        this.textView.setGravity( 17);
        this.textView.setMaxLines(1);
    }

    public void applyStroke() {
        // Reapplied on every draw so the paint and gravity follow this view's current state.
        TextPaint paint = this.textView.getPaint();
        paint.setStrokeWidth((float)this.strokeWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.textView.setTextColor(this.strokeColor);
        this.textView.setGravity(this.getGravity());
    }

    public void onDraw(Canvas canvas) {
        this.applyStroke();
        // The stroke copy is drawn before the normal text so the fill covers the inner part of the
        // stroke.
        this.textView.draw(canvas);
        super.onDraw(canvas);
    }

    public void onLayout(boolean changed, int l, int t, int r, int b) {
        this.textView.layout(l, t, r, b);
        super.onLayout(changed, l, t, r, b);
    }

    public void onMeasure(int widthSpec, int heightSpec) {
        CharSequence text = this.textView.getText();
        // Keeps the inner text in step with this view's text, and requests a redraw only when the
        // text changed.
        if (text == null || !text.equals(this.getText())) {
            this.textView.setText(this.getText());
            this.postInvalidate();
        }

        this.textView.measure(widthSpec, heightSpec);
        super.onMeasure(widthSpec, heightSpec);
    }

    public void setBackgroundText(String text) {
        this.textView.setText(text);
    }

    public void setCustomTypeface(Typeface typeface) {
        this.textView.setTypeface(typeface);
    }

    /**
     * Gives the inner view the same params so both views size alike.
     */
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        this.textView.setLayoutParams(params);
        super.setLayoutParams(params);
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        this.textView.setTextColor(strokeColor);
    }
}
