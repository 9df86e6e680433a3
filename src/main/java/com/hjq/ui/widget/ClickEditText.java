package com.hjq.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The app's edit field of the input forms.
 */
public class ClickEditText extends EditText {

    public ClickEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
