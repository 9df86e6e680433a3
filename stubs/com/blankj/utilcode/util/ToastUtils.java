package com.blankj.utilcode.util;

import android.widget.Toast;

/** Stand-in for Blankj utilcode's ToastUtils: a short toast over the app. YyyYy5Y is the obfuscated showShort(resId). */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void YyyYy5Y(int resId) {
        Toast.makeText(Utils.getApp(), resId, Toast.LENGTH_SHORT).show();
    }
}
