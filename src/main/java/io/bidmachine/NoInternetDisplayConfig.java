/*
 * Holds one process-wide static flag that starts false and is changed only through
 * setShowWithoutInternet.
 */
package io.bidmachine;

/** 无互联网时是否显示广告 */
public class NoInternetDisplayConfig {

    private static boolean showWithoutInternet;

    public static boolean isShowWithoutInternet() {
        return showWithoutInternet;
    }

    public static void setShowWithoutInternet(boolean showWithoutInternet) {
        NoInternetDisplayConfig.showWithoutInternet = showWithoutInternet;
    }
}
