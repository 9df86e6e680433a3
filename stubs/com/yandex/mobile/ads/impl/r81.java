// Stand-in for a Yandex Mobile Ads internal (obfuscated; an AAR, not served): c() = the settings holder,
// a(context) = the settings it has loaded, none here.
package com.yandex.mobile.ads.impl;

import android.content.Context;

public class r81 {
    private static final r81 instance = new r81();

    public static r81 c() {
        return instance;
    }

    public z61 a(Context context) {
        return null;
    }
}
