package com.hjq.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A view where coins fall from the top while it is shown (about 60 frames a second).
 */
public class FallingView extends View {

    private static final long FRAME_MS = 16;

    public final List<FallObject> fallObjects = new ArrayList<>();
    private FallObject pendingObject;
    private int pendingCount;

    public FallingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lets count copies of the object fall (placed once the view knows its size). */
    public void addFallObject(FallObject fallObject, int count) {
        pendingObject = fallObject;
        pendingCount = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pendingObject != null && getWidth() > 0) {
            for (int i = 0; i < pendingCount; i++) {
                fallObjects.add(pendingObject.copy(getWidth(), getHeight()));
            }
            pendingObject = null;
        }
        for (FallObject object : fallObjects) {
            object.drawObject(canvas, getWidth(), getHeight());
        }
        if (!fallObjects.isEmpty() || pendingObject != null) {
            postInvalidateDelayed(FRAME_MS);
        }
    }
}
