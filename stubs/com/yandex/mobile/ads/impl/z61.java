// Stand-in for a Yandex Mobile Ads internal (obfuscated; an AAR, not served): the SDK's ad settings, P() = disabled.
package com.yandex.mobile.ads.impl;

public class z61 {
    public boolean P() {
        return false;
    }
}
