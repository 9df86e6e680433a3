// Stand-in for the MNProgressHUD library's MSizeUtils (vendored under this package, not here).
package com.hjq.ui.widget.loadingdialog.utils;

import android.content.Context;

public class MSizeUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
