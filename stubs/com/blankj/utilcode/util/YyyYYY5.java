package com.blankj.utilcode.util;

import android.app.Application;

// Stand-in for Blankj utilcode's Utils under its obfuscated name: YyyY55y() = getApp().
public final class YyyYYY5 {
    public static Application YyyY55y() {
        return Utils.getApp();
    }
}
