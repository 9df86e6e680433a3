/*
 * Holds the options for one rewarded-ad request and starts the chain. On a true result it asks
 * MainFun.isPvLimit, passing a PvLimitListener that wraps this callback; every later step reads
 * these options back through that chain. On false, the attempt ends with onFailure, or, without a
 * listener, by closing progress, ending the flow and calling showRickActivity.
 */
package app.ads.reward;

import app.ads.AdLimitHelper;
import app.ads.BooleanCallback;
import app.ads.ResultListener;

import com.hjq.http.mainfun.MainFun;
import com.hjq.ui.widget.loadingdialog.MProgressDialog;

 class ShowAdCallback implements BooleanCallback<Boolean> {
    private final ResultListener resultListener;
    private final boolean showDialog;
    private final boolean recordReward;
    private final String adId;

    ShowAdCallback(ResultListener resultListener, boolean showDialog, boolean recordReward, String adId) {
        this.resultListener = resultListener;
        this.showDialog = showDialog;
        this.recordReward = recordReward;
        this.adId = adId;
    }

    ResultListener getResultListener() {
        return resultListener;
    }

    boolean isShowDialog() {
        return showDialog;
    }

    boolean isRecordReward() {
        return recordReward;
    }

    String getAdId() {
        return adId;
    }

    @Override
    public void onResult(Boolean b) {
        // b is a boxed Boolean, so a null argument throws NullPointerException when it is unboxed.
        if (b) {
            MainFun.getInstance().isPvLimit(AdLimitHelper.getLifecycleOwner(AdRewardController.lifecycleOwner), new PvLimitListener(this));
        } else {
            if (resultListener != null) {
                resultListener.onFailure();
            } else {
                MProgressDialog.dismissProgress();
                AdRewardController.onAdDismissed();
                MainFun.getInstance().showRickActivity();
            }
        }
    }
}
