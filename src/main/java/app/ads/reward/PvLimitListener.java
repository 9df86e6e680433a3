/*
 * Receives the limit-check result requested by ShowAdCallback and decides whether the ad is shown.
 * true ends the attempt through the result listener, or else by closing progress. false resets the
 * controller's shared reward fields and posts a DelayedShowTask to the UI thread.
 */
package app.ads.reward;

import com.hjq.bean.RewardBean;
import com.hjq.http.listener.OnLimitListener;
import com.hjq.ui.widget.loadingdialog.MProgressDialog;
import com.hjq.util.ThreadPoolUtil;
import com.ixdazo.app.ads.adsmodule.ads.AdManager;

class PvLimitListener implements OnLimitListener {
    private final ShowAdCallback showAdCallback;

    PvLimitListener(ShowAdCallback showAdCallback) {
        this.showAdCallback = showAdCallback;
    }

    ShowAdCallback getShowAdCallback() {
        return showAdCallback;
    }

    //true：已经异常超出限制
    @Override
    public void onLimitEvent(boolean b) {
        if (b) {
            if (showAdCallback.getResultListener() != null) {
                showAdCallback.getResultListener().onFailure();
            } else {
                MProgressDialog.dismissProgress();
                AdRewardController.onAdDismissed();
            }
        } else {
            // These fields are reset before the show is posted, so the new ad's callbacks start
            // from a fresh RewardBean, reward type 0 and no pending bonus.
            AdRewardController.rewardEnabled=false;
            AdRewardController.awardData = null;
            AdRewardController.freezeAddData = null;
            AdRewardController.rewardDataReady = false;
            AdRewardController.pendingBonus = 0;
            AdRewardController.setRewardType(0);
            AdRewardController.setRewardBean(new RewardBean());
            AdManager.setEnabled(true);
            ThreadPoolUtil.runOnUiThread(new DelayedShowTask(this));
        }
    }
}
