/*
 * Runs on the UI thread after PvLimitListener has reset the reward state, and starts the actual ad
 * show with a new AdEventListener bound to this task. When the YyyY55y_2 check returns true, an
 * empty ad id shows a default ad and a non-empty one shows that id. Otherwise the result listener
 * gets onFailure, or, without one, progress is closed and the flow ends.
 */
package app.ads.reward;

import com.blankj.utilcode.util.YyyY55y_2;
import com.hjq.ui.widget.loadingdialog.MProgressDialog;
import com.ixdazo.app.ads.adsmodule.ads.AdManager;

import common.StringUtils;

class DelayedShowTask implements Runnable {
    private final PvLimitListener pvLimitListener;

    DelayedShowTask(PvLimitListener listener) {
        this.pvLimitListener = listener;
    }

    PvLimitListener getPvLimitListener() {
        return pvLimitListener;
    }

    @Override
    public void run() {
        // A fresh listener is made on each run. It reads the callback options back through
        // getPvLimitListener().
        AdEventListener listener = new AdEventListener(this);
        if (YyyY55y_2.YyyY5y5(YyyY55y_2.YyyY5Yy())) {
            if (StringUtils.isEmpty(pvLimitListener.getShowAdCallback().getAdId())) {
                AdManager.getInstance().showAd(AdRewardController.activity, listener);
            } else {
                AdManager.getInstance().showAdById(AdRewardController.activity, pvLimitListener.getShowAdCallback().getAdId(), listener);
            }
        } else {
            if (pvLimitListener.getShowAdCallback().getResultListener() != null)
                pvLimitListener.getShowAdCallback().getResultListener().onFailure();
            else {
                MProgressDialog.dismissProgress();
                AdRewardController.onAdDismissed();
            }
        }
    }
}
