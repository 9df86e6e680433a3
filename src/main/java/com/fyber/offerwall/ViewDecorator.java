package com.fyber.offerwall;

import android.graphics.Color;
import android.view.View;

/**
 * Gives a test suite screen its background, dark or light.
 */
public final class ViewDecorator {
    public static void decorate(View view, boolean dark) {
        view.setBackgroundColor(dark ? Color.rgb(33, 33, 33) : Color.WHITE);
    }
}
