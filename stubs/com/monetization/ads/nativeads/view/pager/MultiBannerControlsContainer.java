// Stand-in for a Yandex Mobile Ads internal view (an AAR, not served): the controls of a multi-banner pager.
package com.monetization.ads.nativeads.view.pager;

import android.content.Context;
import android.widget.FrameLayout;

public class MultiBannerControlsContainer extends FrameLayout {
    public MultiBannerControlsContainer(Context context) {
        super(context);
    }
}
