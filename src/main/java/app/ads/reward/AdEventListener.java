/*
 * Receives the ad callbacks for one rewarded-ad attempt and turns them into reward bookkeeping on
 * the static state in AdRewardController. Each listener is created by DelayedShowTask and reads
 * the ShowAdCallback options back through it. When a result listener is set, that listener is
 * notified instead of the dialog and reward handling. Otherwise the result listener's absence lets
 * the dialogs, reward bean and RewardTask be updated. onAdSuccess schedules the RewardTask after a
 * delay. onAdShown cancels and reposts an existing task so it runs at once. Every callback first
 * re-enables ad requests.
 */
package app.ads.reward;

import app.ads.AdError2;
import app.ads.AdLimitHelper;
import app.ads.AnalyticsLogger;
import app.ads.RemoteConfig;
import app.ads.StringKeys;

import com.hjq.http.mainfun.MainFun;
import com.hjq.ui.widget.loadingdialog.MProgressDialog;
import com.hjq.util.ThreadPoolUtil;
import com.ixdazo.app.coin.manager.CoinManager;

import java.util.HashMap;

import common.StringUtils;

import ui2.AdEvent;

import app.tracking.TrackerManager;
import app.tracking.TrackerListener;

/**
 * Holds no state besides the DelayedShowTask that created it.
 */
class AdEventListener extends TrackerListener {
    private final DelayedShowTask delayedShowTask;

    AdEventListener(DelayedShowTask delayedShowTask) {
        this.delayedShowTask = delayedShowTask;
    }

    @Override
    public void onAdSuccess(String adName, String channel, String unitId, double ecpm, String requestId, String showTime) {
        // The superclass handler runs first. Ad requests are then reopened whichever branch
        // follows.
        super.onAdSuccess(adName, channel, unitId, ecpm, requestId, showTime);
        AdRewardController.setAdRequestAllowed(true);
        // The tracker entry is looked up by unit id and may be null. recordEvent receives it as it
        // is, while the analytics block and reward scheduling below both check it.
        AdEvent adEvent = TrackerManager.getInstance().getEntry(unitId);
        AdError2.getInstance().recordEvent(adEvent);

        if (adEvent != null && !StringUtils.isEmpty(AdRewardController.adScene)) {
            String adScene = AdRewardController.adScene;
            // When a coin reward is pending, a suffix from StringKeys is appended, so the logged
            // scene differs from plain views.
            if (AdRewardController.pendingCoinReward > 0) {
                adScene += StringKeys.get("", "");
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put(StringKeys.get("", ""), adEvent.getType().toLowerCase());
            params.put(StringKeys.get("", ""), adScene);
            AnalyticsLogger.logEventWithMap(StringKeys.get("", ""), params);
        }

        // A caller-supplied result listener takes over: it gets onFinish, and none of the dialog
        // or reward handling below runs, though verifyKey still does.
        if (delayedShowTask.getPvLimitListener().getShowAdCallback().getResultListener() != null) {
            delayedShowTask.getPvLimitListener().getShowAdCallback().getResultListener().onFinish();
        } else {
            if (AdRewardController.getNewbieDialog() != null && AdRewardController.getNewbieDialog().isShowing()) {
                AnalyticsLogger.logEventWithMap(StringKeys.get("", ""), null);
                AdRewardController.getNewbieDialog().adsPlaySuccess();
            } else {
                // This applies only to dialog-style calls. useRewardDialog 0 ends the ad flow
                // directly. Any other value forwards success to the reward box dialog if it is
                // showing, and otherwise does nothing.
                if (delayedShowTask.getPvLimitListener().getShowAdCallback().isShowDialog()) {
                    int useRewardDialog = CoinManager.getInstance().getUseRewardDialog();
                    if (useRewardDialog == 0) {//0:关闭、不使用Dialog弹窗
                        AdRewardController.onAdDismissed();
                    } else if (AdRewardController.getRewardBoxDialog() != null && AdRewardController.getRewardBoxDialog().isShowing()) {
                        AdRewardController.getRewardBoxDialog().adsPlaySuccess();
                    }
                }
            }

            // A non-empty showTime must parse as a long, or Long.parseLong throws
            // NumberFormatException. An empty one falls back to the current clock. The same
            // timestamp is then stored in the bean both as string vsTs and as numeric ts.
            if (delayedShowTask.getPvLimitListener().getShowAdCallback().isRecordReward()) {
                if (!StringUtils.isEmpty(showTime)) {
                    AdRewardController.setLastRewardTime(Long.parseLong(showTime));
                } else {
                    AdRewardController.setLastRewardTime(System.currentTimeMillis());
                }
                AdRewardController.getRewardBean().setVsTs(String.valueOf(AdRewardController.getLastRewardTime()));
                AdRewardController.getRewardBean().setTs(AdRewardController.getLastRewardTime());
                AdRewardController.getRewardBean().setTid(requestId);
                AdRewardController.getRewardBean().setAdSource(channel);
                AdRewardController.getRewardBean().setAdUnitId(unitId);
                AdRewardController.getRewardBean().setEcpm(String.valueOf(ecpm));

                if (adEvent != null) {
                    CoinManager.getInstance().getOnGameListener().AdsInform(MainFun.getInstance().getTK(AdRewardController.activity), adEvent.getScene(), unitId, requestId);
                    if (RemoteConfig.getInstance().isShowAdToast2())
                        MainFun.showTipToast(adEvent.getType(), adEvent.getScene(), 0);
                    long delayMillis;
                    // Types whose lowercased name contains the StringKeys value wait 10000 ms
                    // before the reward task runs, and all others wait 5000 ms. For example, a
                    // success at time t runs the reward at t+10 s or t+5 s.
                    if (adEvent.getType().toLowerCase().contains(StringKeys.get("", ""))) {
                        AdRewardController.getRewardBean().setAdType(StringKeys.get("", ""));
                        delayMillis = 10000;
                    } else {
                        AdRewardController.getRewardBean().setAdType(StringKeys.get("", ""));
                        delayMillis = 5000;
                    }
                    //如果前置没有赋值ecpm
                    if (ecpm <= 0) AdRewardController.getRewardBean().setEcpm(String.valueOf(adEvent.getValue()));
                    // The task captures the current bean and the showDialog flag. Keeping it in
                    // the controller lets onAdShown find it later to cancel and repost it.
                    AdRewardController.setRewardTask(new AdRewardController.RewardTask(AdRewardController.getRewardBean(), delayedShowTask.getPvLimitListener().getShowAdCallback().isShowDialog()));
                    ThreadPoolUtil.getMainHandler().postDelayed(AdRewardController.getRewardTask(), delayMillis);
                } else {
                    // With no tracker entry, no reward is scheduled. The show time, request id,
                    // unit id and tracker size are logged instead.
                    HashMap<String, Object> param = new HashMap<>();
                    param.put(StringKeys.get("", ""), showTime);
                    param.put(StringKeys.get("", ""), requestId);
                    param.put(StringKeys.get("", ""), unitId);
                    param.put(StringKeys.get("", ""), TrackerManager.getInstance().size());
                    AnalyticsLogger.logEventWithMap(StringKeys.get("", ""), param);
                }
            }
        }
        // Runs on every path, including when a result listener handled the event.
        AdLimitHelper.verifyKey();
    }

    @Override
    public void onAdFailed(String code) {
        super.onAdFailed(code);
        StringKeys.get("", "");
        StringKeys.get("", "");

        // Requests are reopened before branching, as in the other callbacks.
        AdRewardController.setAdRequestAllowed(true);
        ShowAdCallback callBackListener = delayedShowTask.getPvLimitListener().getShowAdCallback();
        if (callBackListener.getResultListener() != null) {
            // With a result listener present, only its onSuccess is called, and no dialog or
            // reward state is touched.
            callBackListener.getResultListener().onSuccess();
        } else {
            // Calls that do not record a reward only notify a null reward. Otherwise a showing
            // newbie dialog is told first, and only then is useRewardDialog consulted.
            if (!callBackListener.isRecordReward()) {
                AdRewardController.notifyNullReward(false);
            } else {
                if (AdRewardController.getNewbieDialog() != null && AdRewardController.getNewbieDialog().isShowing()) {
                    AdRewardController.getNewbieDialog().adsPlayFail();
                } else {
                    // With useRewardDialog 0, a failed reward (false, -1, 0, -1) is dispatched
                    // directly. With 2, a showing reward box dialog is told for dialog calls, or
                    // the stored result is dispatched for non-dialog calls. Any other value does
                    // nothing.
                    int useRewardDialog = CoinManager.getInstance().getUseRewardDialog();
                    if (useRewardDialog == 0) {
                        AdRewardController.dispatchReward(false,-1,0,-1);
                    } else {
                        if (useRewardDialog == 2) {
                            if (callBackListener.isShowDialog()) {
                                if (AdRewardController.getRewardBoxDialog() != null && AdRewardController.getRewardBoxDialog().isShowing()) {
                                    AdRewardController.getRewardBoxDialog().adsPlayFail();
                                }
                            } else {
                                AdRewardController.dispatchRewardResult();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onAdShown(String adName, String channel, String unitId, double ecpm, String requestId, String showTime) {
        super.onAdShown(adName, channel, unitId, ecpm, requestId, showTime);
        StringKeys.get("", "");
        StringKeys.get("", "");
        AdRewardController.setAdRequestAllowed(true);

        ShowAdCallback callBackListener = delayedShowTask.getPvLimitListener().getShowAdCallback();
        if (callBackListener.getResultListener() != null) {
            callBackListener.getResultListener().onStart();
        } else {
            // rewardEnabled is set only when there is no result listener. PvLimitListener clears
            // it before each new show.
            AdRewardController.rewardEnabled = true;
            if (!callBackListener.isRecordReward()) {
                AdRewardController.notifyNullReward(true);
            } else {
                StringKeys.get("", "");
                StringKeys.get("", "");

                AdRewardController.getRewardType();
                // Reward types 0 and 3 take the immediate-reward path. Type 1 only shows progress
                // and closes. Every other value is settled by handleAdResult from the bean's ad
                // type and source.
                switch (AdRewardController.getRewardType()) {
                    case 0:
                    case 3:
                        // When isPvLimit() is true, no reward is posted, but onAdDismissed still
                        // runs after this block.
                        if (!MainFun.getInstance().isPvLimit()) {
                            MProgressDialog.showProgress(com.blankj.utilcode.util.YyyYYY5.YyyY55y());

                            // The bean is filled only while its tid is empty, so a bean already
                            // stamped by onAdSuccess is not overwritten. A missing tracker entry
                            // here just leaves the ad type unset.
                            if (AdRewardController.getRewardBean() != null && StringUtils.isEmpty(AdRewardController.getRewardBean().getTid())) {
                                if (!StringUtils.isEmpty(showTime)) {
                                    AdRewardController.setLastRewardTime(Long.parseLong(showTime));
                                } else {
                                    AdRewardController.setLastRewardTime(System.currentTimeMillis());
                                }
                                AdRewardController.getRewardBean().setVsTs(String.valueOf(AdRewardController.getLastRewardTime()));
                                AdRewardController.getRewardBean().setTs(AdRewardController.getLastRewardTime());
                                AdRewardController.getRewardBean().setTid(requestId);
                                AdRewardController.getRewardBean().setAdSource(channel);
                                AdRewardController.getRewardBean().setAdUnitId(unitId);
                                AdRewardController.getRewardBean().setEcpm(String.valueOf(ecpm));

                                AdEvent eventData = TrackerManager.getInstance().getEntry(unitId);
                                if (eventData != null) {
                                    if (eventData.getType().toLowerCase().contains(StringKeys.get("", ""))) {
                                        AdRewardController.getRewardBean().setAdType(StringKeys.get("", ""));
                                    } else {
                                        AdRewardController.getRewardBean().setAdType(StringKeys.get("", ""));
                                    }     //如果前置没有赋值ecpm
                                    if (ecpm <= 0)
                                        AdRewardController.getRewardBean().setEcpm(String.valueOf(eventData.getValue()));
                                }
                            }

                            //发送奖励
                            if (AdRewardController.getRewardTask() != null) {
                                // An existing task is removed from the handler, which cancels its
                                // 5 s or 10 s delay, and the same object is then posted to run at
                                // once. Without the removal it would be queued twice.
                                ThreadPoolUtil.getMainHandler().removeCallbacks(AdRewardController.getRewardTask());
                            } else {
                                AdRewardController.setRewardTask(new AdRewardController.RewardTask(AdRewardController.getRewardBean(), callBackListener.isShowDialog()));
                            }
                            ThreadPoolUtil.getMainHandler().post(AdRewardController.getRewardTask());
                        }
                        AdRewardController.onAdDismissed();
                        break;
                    case 1:
                        MProgressDialog.showProgress(com.blankj.utilcode.util.YyyYYY5.YyyY55y());
                        AdRewardController.onAdDismissed();
                        break;
                    default:
                        // Both fields must be non-null before comparing. The first argument is
                        // true only when ad type and source each match their StringKeys values,
                        // ignoring case.
                        if (AdRewardController.getRewardBean().getAdType() != null && AdRewardController.getRewardBean().getAdSource() != null) {
                            AdRewardController.handleAdResult(AdRewardController.getRewardBean().getAdType().equalsIgnoreCase(StringKeys.get("", "")) && AdRewardController.getRewardBean().getAdSource().equalsIgnoreCase(StringKeys.get("", "")), callBackListener.isShowDialog());
                        } else {
                            AdRewardController.handleAdResult(false, callBackListener.isShowDialog());
                        }
                        break;

                }
                // Logged after any reward-type branch while the newbie dialog is visible.
                if (AdRewardController.getNewbieDialog() != null && AdRewardController.getNewbieDialog().isShowing()) {
                    AnalyticsLogger.logEventWithMap(StringKeys.get("", ""), null);
                }
            }
        }
        // The tracker entry for this unit is dropped at the end of every shown callback, whichever
        // branch ran.
        TrackerManager.getInstance().removeEntry(unitId);
    }
}
