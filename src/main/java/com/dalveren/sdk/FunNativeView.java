package com.dalveren.sdk;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The app's native ad frame: the ad is registered on its root, the group inside it.
 */
public class FunNativeView extends FrameLayout {

    public FunNativeView(Context context) {
        super(context);
    }

    public ViewGroup getRoot() {
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) return (ViewGroup) getChildAt(0);
        return this;
    }
}
