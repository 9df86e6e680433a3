package com.hjq.ui.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame a TagFlowLayout puts around each tag view of its adapter.
 */
public class TagView extends FrameLayout {

    public TagView(Context context) {
        super(context);
    }

    public android.view.View getTagView() {
        return getChildAt(0);
    }
}
