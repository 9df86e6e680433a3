/*
 * Coordinates session start-up, reward ads and reward payouts, and pushes balances and rewards to
 * the game layer through CoinManager's game listener. init stores the Activity and LifecycleOwner
 * and calls loadUserData, which always continues into initAdsAndPlatform. That method starts the
 * ad SDK and, under IBU, fetches the base withdraw item; refreshRewards and its withdrawSuccess
 * callback meet through the userLoaded and sessionReady flags, so whichever runs second does the
 * balance refresh. Ad requests pass through loadRewardAd's two-second gate, and RewardTask reports
 * a watched ad and hands the server reply to handleAdResult on the main handler. handleAdResult
 * either pays out at once or adds to the pending and frozen totals while a reward dialog is open,
 * and dispatchRewardResult later sends and zeroes those totals. All shared state sits in public
 * static fields, and init must run before the methods that dereference activity or lifecycleOwner.
 */
package app.ads.reward;

import app.ads.AdLimitHelper;
import app.ads.AnalyticsLogger;
import app.ads.BooleanCallback;
import app.ads.RemoteConfig;
import app.ads.ResultListener;
import app.ads.StringKeys;
import ads.TrackingHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.hjq.bean.RewardBean;
import com.hjq.http.bean.AwardBean;
import com.hjq.http.bean.Commoditys;
import com.hjq.http.bean.FreezeAddBean;
import com.hjq.http.bean.FreezeInfoBean;
import com.hjq.http.bean.UserDetailBean;
import com.hjq.http.exception.ResultException;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.OnWithdrawItemListener;
import com.hjq.http.mainfun.MainFun;
import com.hjq.http.model2.HttpData;
import com.hjq.model.FirebaseInAppNotification;
import com.hjq.model.OfferWallManager;
import com.hjq.model.OrderManager;
import com.hjq.model.WithdrawModel;
import com.hjq.ui.activity.TestActivity;
import com.hjq.ui.dialog.NewbieDialog;
import com.hjq.ui.dialog.RewardBoxDialog;
import com.hjq.ui.listener.OnDialogListener;
import com.hjq.ui.listener.OnDownListener;
import com.hjq.ui.widget.loadingdialog.MProgressDialog;
import com.hjq.util.SysUtils;
import com.hjq.util.ThreadPoolUtil;
import com.hjq.util.TransferUtil;
import com.ixdazo.app.ads.adsmodule.ads.AdManager;
import com.ixdazo.app.ads.adsmodule.ads.BannerAdContainerView;
import com.ixdazo.app.coin.manager.CoinManager;
import com.ixdazo.app.coin.manager.R;
import com.ixdazo.app.coin.manager.bean.WithdrawAdsBean;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import common.StringUtils;
import util.AdCounterStore;
import common.AdThreadUtils;

import app.ad.core.SdkCore;

import listener.ResultCallback;

import pool.PoolInfoHolder;

import storagepool.StoragePoolDialog;

import app.tracking.BaseTracker;

/**
 * 广告奖励与用户数据控制器。
 */
public class AdRewardController {

    /**
     * Set by init; most UI paths check it with ActivityUtils.isActivityAlive before use, and some
     * fall back to ActivityUtils.getTopActivity when it is null.
     */
    public static Activity activity;
    public static LifecycleOwner lifecycleOwner;
    /**
     * Launch intent read by handleLaunchIntent, which sets it to null once it has passed it to
     * resultLauncher; while it is null, that method initializes the order manager instead.
     */
    public static Intent intent;
    /**
     * Non-null from showNewbieDialog until the dialog's dismiss callback clears it; while it is
     * showing, handleAdResult and accumulateReward send results to it, and showRewardBox refuses
     * to open.
     */
    public static NewbieDialog newbieDialog;
    public static String channelName = "";
    public static String notifyMessage = "";
    public static String adScene = "";

    /**
     * Starts true; loadUserData's success path sets it true and some failures set it false, and
     * onResumeRefresh reloads user data only while it is false.
     */
    public static boolean firstLaunch = true;
    /**
     * Set true only in withdrawSuccess after a non-null first commodity is found; until then
     * refreshRewards defers its refresh by setting userLoaded.
     */
    public static boolean sessionReady = false;
    /**
     * Makes refreshWithdrawInfo call initOfferWallConfig only on the first refresh of the process.
     */
    public static boolean offerWallInited = false;

    // 奖励累积状态
    public static double pendingCashReward;
    /**
     * Coin part of the normal-ad rewards held back while a reward dialog is open;
     * dispatchRewardResult sends it and resets it, and showNewbieDialog and showRewardBox zero it
     * before opening.
     */
    public static double pendingCoinReward;
    /**
     * ecpm parsed from the last RewardTask's bean, or 0.0 when that text is empty or not a number;
     * dispatchReward receives it as its ecpm argument.
     */
    public static double pendingBonus;
    /**
     * Counts consecutive dispatchRewardResult flushes with no coin reward; a flush with coins
     * resets it, and so does starting the interstitial it triggers.
     */
    public static int interstitialCount;
    /**
     * RewardTask writes 1 when it starts reporting, 2 once the server call succeeds and 3 when it
     * fails.
     */
    public static int rewardType;

    // 广告加载防抖
    public static boolean adRequestAllowed = true;

    // 其他标志
    public static boolean splashShown;
    /**
     * Set by refreshRewards when the session was not ready yet, so that withdrawSuccess does the
     * deferred refresh and clears it; withdrawFail only refreshes the money text while it is set.
     */
    public static boolean userLoaded;
    /**
     * Set inside the UI-thread task of checkInAppNotification, after which every later call
     * returns at once.
     */
    public static boolean inAppChecked = false;
    /**
     * Handshake between setNotifyMessage and refreshRewards, where the message goes out when the
     * second of the two runs: message first gives 1, then refreshRewards sends it and stores 3.
     * refreshRewards first gives 2, then setNotifyMessage sends at once. A refreshRewards call
     * seen at state 3 resets it to 2.
     */
    public static int notifyState; // 0=init, 1=message queued, 2=ready, 3=sent
    /**
     * Only RewardTask's callbacks change this: true after a successful reward report, false after
     * a failed one. handleAdResult treats false as a failed ad play.
     */
    public static boolean rewardDataReady;
    /**
     * Unless this is true, handleAdResult changes no reward state and calls no dialog or game
     * callback for either success or failure.
     */
    public static boolean rewardEnabled;

    /**
     * Last successful getAward reply, read by the normal-reward branch of handleAdResult.
     */
    public static HttpData<AwardBean> awardData;
    /**
     * Last successful freezePoolAdd reply, read by the video branch of handleAdResult.
     */
    public static HttpData<FreezeAddBean> freezeAddData;
    /**
     * Non-null from showRewardBox until its dismiss callback clears it; accumulateReward updates
     * it before it looks at newbieDialog.
     */
    public static RewardBoxDialog rewardBoxDialog;

    /**
     * Starts as a fresh bean, so getRewardBean returns an object until setRewardBean replaces it.
     */
    public static RewardBean rewardBean = new RewardBean();

    /**
     * Cash of the first withdraw commodity when that commodity is a newbie item;
     * refreshWithdrawInfo shows it as a tip while it is non-empty, and onTxCompleted clears it.
     */
    public static String tipText = "";

    public static RewardTask rewardTask;

    /**
     * Receives the launch intent after handleLaunchIntent has dispatched on it, so it must be set
     * before handleLaunchIntent meets an intent carrying either recognised extra.
     */
    public static BooleanCallback<Intent> resultLauncher;

    /**
     * Returns the value stored by setLastRewardTime.
     */
    public static long getLastRewardTime() {
        return lastRewardTime;
    }

    public static long lastRewardTime;
    /**
     * The RewardTask constructor sets this to the time the task is created.
     */
    public static long lastAdTime;

    // Banner 广告缓存
    public static BannerAdContainerView bannerAdView;

    // --- 设置器 ---

    public static boolean setFirstLaunch(boolean v) {
        // Every setter in this group returns its argument, so a caller can assign and use the
        // value in one expression.
        firstLaunch = v;
        return v;
    }

    public static boolean setSessionReady(boolean v) {
        sessionReady = v;
        return v;
    }

    public static boolean setUserLoaded(boolean v) {
        userLoaded = v;
        return v;
    }

    public static boolean setAdRequestAllowed(boolean v) {
        adRequestAllowed = v;
        return v;
    }

    public static NewbieDialog setNewbieDialog(NewbieDialog v) {
        newbieDialog = v;
        return v;
    }

    public static RewardBoxDialog setRewardBoxDialog(RewardBoxDialog v) {
        rewardBoxDialog = v;
        return v;
    }

    public static RewardBean setRewardBean(RewardBean v) {
        rewardBean = v;
        return v;
    }

    public static RewardTask setRewardTask(RewardTask v) {
        rewardTask = v;
        return v;
    }

    public static int setRewardType(int v) {
        rewardType = v;
        return v;
    }

    public static long setLastRewardTime(long v) {
        lastRewardTime = v;
        return v;
    }

    public static String setTipText(String v) {
        tipText = v;
        return v;
    }

    /**
     * Sends the message only when refreshRewards has already marked state 2; otherwise it stores
     * it and marks it queued. A second queued message overwrites the first, so only the latest one
     * is delivered.
     */
    public static void setNotifyMessage(String message) {
        notifyMessage = message;
        if (notifyState == 2) {                    // 已就绪，立即转发
            CoinManager.getInstance().getOnGameListener().notifyInform(notifyMessage);
            notifyState = 3;
        } else {                                   // 未就绪，暂存
            notifyState = 1;
        }
    }

    // --- 只读访问器 ---

    public static NewbieDialog getNewbieDialog() {
        return newbieDialog;
    }

    public static RewardBoxDialog getRewardBoxDialog() {
        return rewardBoxDialog;
    }

    public static boolean isUserLoaded() {
        return userLoaded;
    }

    public static RewardBean getRewardBean() {
        return rewardBean;
    }

    public static RewardTask getRewardTask() {
        return rewardTask;
    }

    public static int getRewardType() {
        return rewardType;
    }

    public static String getChannelName() {
        return channelName;
    }

    public static String getTagText() {
        // Returns the result of a StringKeys lookup; nothing in it depends on class state.
        return StringKeys.getString("", "");
    }

    // --- 用户数据 ---

    /**
     * 拉取用户数据，完成后初始化会话。
     */
    public static void loadUserData() {
        // Success and failure both end in initSession(true), so ads and platform start even when
        // the user request fails; the activity field must be set first because its intent is read
        // here.
        MainFun
                .getInstance().getUserData(AdLimitHelper.getLifecycleOwner(lifecycleOwner), activity, "",
                        activity.getIntent(), new OnHttpListener<HttpData<UserDetailBean>>() {
                            @Override
                            public void onSucceed(HttpData<UserDetailBean> r) {
                                // A successful load marks the session as a first launch again, so
                                // onResumeRefresh will not reload.
                                setFirstLaunch(true);
                                initSession(true);
                            }

                            @Override
                            public void onFail(Exception e) {
                                StringKeys.getString("", "");
                                StringKeys.getString("", "");
                                e.getMessage();
                                // firstLaunch drops to false only for an error that is not a
                                // ResultException and whose message differs from the StringKeys
                                // lookup; a ResultException or a matching message leaves it
                                // unchanged.
                                if (e.getMessage() != null && e.getMessage().equals(StringKeys.getString("", ""))) {
                                    StringKeys.getString("", "");
                                    StringKeys.getString("", "");
                                } else if (!(e instanceof ResultException)) {
                                    setFirstLaunch(false);
                                }
                                initSession(true);
                            }
                        });
    }

    /**
     * 格式化总现金展示字符串
     */
    public static String formatTotalCash() {
        double totalCash = MainFun.getInstance().getTotalCash();
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        String str;
        // A positive total is formatted through getMoneyByFormat; zero or a negative total returns
        // a fixed StringKeys text instead.
        if (totalCash > 0) {
            str = MainFun.getInstance().getMoneyByFormat(totalCash, true);
        } else {
            str = StringKeys.getString("", "");
        }
        return str;
    }

    // --- 会话初始化 ---

    /**
     * 初始化广告与平台回调
     */
    public static void initSession(boolean initAds) {
        // Passes the flag through unchanged; loadUserData always passes true, so both of its paths
        // take the ad-initialization branch.
        initAdsAndPlatform(initAds);
    }

    /**
     * 重置会话状态并重新走平台初始化流程
     */
    public static void resetSession() {
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        // Set before re-initializing so onResumeRefresh does not reload; the false argument skips
        // ad start-up and only reports the money unit.
        firstLaunch = true;
        initAdsAndPlatform(false);
    }

    /**
     * 初始化广告服务 + 平台回调
     * @param firstLaunchFlag 是否初始化广告服务
     */
    public static void initAdsAndPlatform(boolean firstLaunchFlag) {
        // The daily ad limit is reset on every call, before either branch runs.
        AdLimitHelper.resetDailyLimit();
        if (firstLaunchFlag) {
            // The login callback is sent before the ad SDK starts; under IBU it still depends on
            // splashShown, which this branch never sets.
            reportLogin();
            if (MainFun.getInstance().isIBU()) {
                TrackingHelper.initTracking(activity, AdLimitHelper.getLifecycleOwner(lifecycleOwner));
                // The uid is turned into text and parsed as an int, so a uid whose text does not
                // fit an int throws NumberFormatException here.
                SdkCore.setMode(Integer.parseInt("" + MainFun.getInstance().getUid()));
                // IBU path: when the tracker reports start, the default ad is loaded and the
                // splash ad shown on the ad thread, in that order.
                CoinManager.getInstance().initControlAds(new BaseTracker() {
                    @Override public void reportStart() {
                        super.reportStart();
                        AdThreadUtils.execute(() -> {
                            AdManager.getInstance().loadDefaultAd(ActivityUtils.getTopActivity());
                            CoinManager.getInstance().showSplashAd();
                        });
                    }
                    @Override public void onEvent(String eventName) {}
                }, AdLimitHelper.getLifecycleOwner(lifecycleOwner));
            } else {
                // The non-IBU path marks the splash as shown right away and never asks for a
                // splash ad; its tracker only loads the default ad.
                splashShown = true;
                CoinManager.getInstance().initAds(new BaseTracker() {
                    @Override public void reportStart() {
                        super.reportStart();
                        AdThreadUtils.execute(() -> {
                            AdManager.getInstance().loadDefaultAd(ActivityUtils.getTopActivity());
                        });
                    }
                    @Override public void onEvent(String eventName) {}
                });
            }
        } else {
            // The false branch skips ad start-up and sends the money unit, which also removes the
            // banner through reportAdPreload.
            reportMonetaryUnit();
        }

        // 以下逻辑仅 IBU 执行
        if (!MainFun.getInstance().isIBU()) {
            return;
        }
        AnalyticsLogger.logEvent(StringKeys.getString("", "") + SysUtils.getCountryRegion(activity), null);
        // The time-zone ID is cleaned with replaceAll, whose first argument is treated as a
        // regular expression, before it is added to the event name.
        String timeZone = TimeZone.getDefault().getID()
                .replaceAll(StringKeys.getString("", ""), StringKeys.getString("", ""));
        AnalyticsLogger.logEvent(StringKeys.getString("", "") + timeZone, null);
        SysUtils.reportByAmerica(activity);

        // The base withdraw item has to arrive before refreshWithdrawInfo can find a first
        // commodity, which is why sessionReady is set only in withdrawSuccess.
        WithdrawModel.INSTANCE.getBaseWithdrawItem(lifecycleOwner, false, new OnWithdrawItemListener() {
            @Override
            public void withdrawFail() {
                if (isUserLoaded()) {
                    refreshMoneyText();
                }
            }

            @Override
            public void withdrawSuccess() {
                Commoditys commodities = WithdrawModel.INSTANCE.getFirstWithdrawCommodity();
                // With no commodity this returns before setting sessionReady, so later
                // refreshRewards calls keep deferring through userLoaded.
                if (commodities == null) {
                    return;
                }
                if (commodities.isNewbie()) {
                    setTipText(String.valueOf(commodities.getCash()));
                }
                // If refreshRewards ran first and left userLoaded set, the deferred refresh
                // happens now and the flag is cleared.
                if (isUserLoaded()) {
                    refreshWithdrawInfo();
                    refreshMoneyText();
                    setUserLoaded(false);
                }
                setSessionReady(true);
            }
        });
    }

    public static boolean isAdsReady() {
        // Returns SdkCore.isDebug(); when that is false, it also starts initControlAds with a
        // tracker that loads the default ad.
        boolean result = SdkCore.isDebug();
        if (!result) {
            CoinManager.getInstance().initControlAds(new BaseTracker() {
                @Override public void reportStart() {
                    super.reportStart();
                    AdThreadUtils.execute(() -> {
                        AdManager.getInstance().loadDefaultAd(ActivityUtils.getTopActivity());
                    });
                }

                @Override public void onEvent(String eventName) {}
            }, lifecycleOwner);
        }
        return result;
    }

    /**
     * 按类型检查广告是否就绪，未就绪时触发加载
     */
    public static boolean isAdReady(int type) {
        // The type checks run only when isDebug is true: 0 asks for any available ad, 1 the
        // primary and 2 the secondary, and other types count as not ready. When isDebug is false
        // it returns false without loading anything.
        if (SdkCore.isDebug()) {
            boolean ready;
            if (type == 0) {
                ready = AdManager.getInstance().hasAvailableAd();
            } else if (type == 1) {
                ready = AdManager.getInstance().isPrimaryAdReady();
            } else {
                ready = type == 2 && AdManager.getInstance().isSecondaryAdReady();
            }
            if (ready) {
                return true;
            }
            // An ad that is not ready triggers an asynchronous default-ad load, and the call still
            // returns false.
            AdThreadUtils.execute(() -> AdManager.getInstance().loadDefaultAd(activity));
        }
        return false;
    }

    public static void showStoragePool() {
        // The dialog is built on the UI thread and skipped when the activity is gone; its reward
        // callback sends bank data first, then the reward with the current total cash.
        ThreadPoolUtil.runOnUiThread(() -> {
            if (!ActivityUtils.isActivityAlive(activity)) {
                return;
            }
            new StoragePoolDialog(activity, lifecycleOwner, new StoragePoolDialog.ExtractListener() {
                @Override
                public void onReward(double reward, int type) {
                    String rewardStr = String.valueOf(reward);
                    String typeStr = String.valueOf(type);

                    // Only a positive reward is formatted as money; for example 0.0 reaches the
                    // game as the raw text "0.0".
                    if (reward > 0) {
                        rewardStr = MainFun.getInstance().getMoneyByFormat(reward, true);
                    }
                    CoinManager.getInstance().getOnGameListener().
                            coinBankData(PoolInfoHolder.DEFAULT.getBankName(),PoolInfoHolder.DEFAULT.getBankId());
                    CoinManager.getInstance().getOnGameListener().onReward(rewardStr, formatTotalCash(), typeStr);
                }
            }).show();
        });
    }

    /**
     * 在 type 为 0 时展示推荐弹窗
     */
    public static void showRecommendIfNeeded(int type) {
        // Both the type check and the activity check run inside the UI-thread task.
        ThreadPoolUtil.runOnUiThread(() -> {
            if (type == 0 && ActivityUtils.isActivityAlive(activity)) {
                MainFun.getInstance().showRecommendDialog(activity);
            }
        });
    }

    /**
     * 根据首个提现商品刷新余额显示和提现进度
     */
    public static void refreshWithdrawInfo() {
        // Without a first withdraw commodity nothing below runs, not even the tip, the newbie
        // dialog or the offer-wall setup.
        Commoditys commodities = WithdrawModel.INSTANCE.getFirstWithdrawCommodity();
        if (commodities == null) return;
        // Progress toward the commodity's coin minimum, for example 300 coins against a minimum of
        // 1200 gives 0.25; this is double division, so a zero minimum gives Infinity or NaN.
        double coinRatio = getTotalCoinValue() / commodities.getMinGoldCoin();

        StringKeys.getString("", "");
        StringKeys.getString("", "");
        getTotalCoinValue();
        StringKeys.getString("", "");
        commodities.getMinGoldCoin();
        StringKeys.getString("", "");

        String extraCost = MainFun.getInstance().getMoneyByFormat(MainFun.getInstance().getTotalCash(), true);
        // The formatted total cash is parsed back to a double, so getMoneyByFormat's output must
        // be text that Double.parseDouble accepts, or this throws NumberFormatException.
        double extraCostDouble = Double.parseDouble(extraCost);

        double remainingCost = commodities.getMinCash();
        // Remaining cash to the commodity minimum, for example a minimum of 10 with 3.2 held
        // leaves 6.8.
        double remainingCostNew = remainingCost - extraCostDouble;
        double displayRatio = 1.0;

        // When the account currency differs from the commodity's and coin progress is below 1, the
        // remainder comes from coin progress instead: minimum 10 and ratio 0.25 give 10 × 0.75 =
        // 7.5.
        if (!MainFun.getInstance().getCurrencyCode().equals(commodities.getCurrencyCode())
                && coinRatio < 1) {
            remainingCostNew = remainingCost * (1 - coinRatio);
        }

        StringKeys.getString("", "");
        StringKeys.getString("", "");
        MainFun.getInstance().getCurrencyCode();
        StringKeys.getString("", "");
        commodities.getCurrencyCode();
        StringKeys.getString("", "");
        StringKeys.getString("", "");

        String balanceStr = MainFun.getInstance().getMoneyByFormat(remainingCostNew, false);

        // A positive remainder is formatted again with a DecimalFormat whose pattern is one
        // StringKeys text plus one more per digit from getNumberOfDigits. A zero or negative
        // remainder keeps the getMoneyByFormat text.
        if (remainingCostNew > 0) {
            DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance();
            int digits = MainFun.getInstance().getNumberOfDigits();
            StringBuilder builder = new StringBuilder(StringKeys.getString("", ""));
            for (int i = 0; i < digits; i++) {
                builder.append(StringKeys.getString("", ""));
            }
            df.applyPattern(builder.toString());
            balanceStr = df.format(remainingCostNew);
        }
        // Written as !(coinRatio >= 1), so NaN also enters this branch; at 1 or more the display
        // ratio stays 1.0, so a ratio of 2.3 is shown as 1.0.
        if (!(coinRatio >= 1)) {
            DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(
                    new Locale(StringKeys.getString("", ""), StringKeys.getString("", "")));
            df.applyPattern(StringKeys.getString("", ""));
            // The ratio is rounded by formatting it with a fixed-locale pattern and parsing the
            // text back.
            displayRatio = Double.parseDouble(df.format(coinRatio));
        }
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        // The game gets the remainder and the full minimum, each prefixed with the commodity
        // currency code, plus the progress ratio.
        CoinManager.getInstance().getOnGameListener()
                .updateBalance(commodities.getCurrencyCode() + balanceStr,
                        commodities.getCurrencyCode() + MainFun.getInstance().getMoneyByFormat(remainingCost, false),
                        displayRatio);
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        StringKeys.getString("", "");

        commodities.getChannelName();
        // The channel name is kept in the static field; inside the download callback, channelName
        // means the callback's parameter, while getChannelName() reads this field.
        channelName = commodities.getChannelName();
        if (ActivityUtils.isActivityAlive(activity)) {
            WithdrawModel.INSTANCE.downChannelIcon(activity, channelName, new OnDownListener() {
                @Override
                public void complete(String path, String channelName) {
                    StringKeys.getString("", "");
                    StringKeys.getString("", "");
                    StringKeys.getString("", "");
                    WithdrawModel.INSTANCE.getChannelColor(getChannelName());
                    // The logo uses the path and channel name from the download, and its colour
                    // text is a StringKeys prefix joined to the channel colour.
                    CoinManager.getInstance().getOnGameListener().changeLogo(channelName, path,
                            StringKeys.getString("", "") + WithdrawModel.INSTANCE.getChannelColor(getChannelName()));
                }
            });
        }

        if (tipText != null && !tipText.equals("")) {
            CoinManager.getInstance().getOnGameListener().showTXTip(tipText);
        }

        // The newbie check runs only while the stored flag is false. The flag is set, and the
        // dialog shown, only under IBU with zero or negative total cash, so other users are logged
        // again on each refresh.
        if (CoinManager.getInstance().isShowNewbie()
                && !AdCounterStore.getInstance().getBoolean(StringKeys.getString("", ""), false)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put(StringKeys.getString("", ""), MainFun.getInstance().isIBU());
            AnalyticsLogger.logEventWithMap(StringKeys.getString("", ""), params);
            if (MainFun.getInstance().isIBU()) {
                HashMap<String, Object> rewardParams = new HashMap<>();
                rewardParams.put(StringKeys.getString("", ""), MainFun.getInstance().getTotalCash());
                AnalyticsLogger.logEventWithMap(StringKeys.getString("", ""), rewardParams);
                if (MainFun.getInstance().getTotalCash() <= 0) {
                    AdCounterStore.getInstance().setBoolean(StringKeys.getString("", ""), true);
                    showNewbieDialog();
                }
            }
        }

        if (!offerWallInited) {
            offerWallInited = true;
            // Runs once per process; the config callback ignores its result.
            OfferWallManager.INSTANCE.initOfferWallConfig(AdLimitHelper.getLifecycleOwner(lifecycleOwner), b -> {
            });
        }
    }

    /**
     * 按类型打开提现页
     */
    public static void startTypedWithdraw(boolean extra) {
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        StringKeys.getString("", "");

        // The flag is passed straight to startWithdrawByType.
        MainFun.getInstance().startWithdrawByType(activity, extra);
    }

    // --- 奖励与广告流程 ---

    /**
     * 奖励接口返回后的处理：弹窗模式下累积奖励，否则直接通知游戏层发放；
     * 接口失败时提示广告播放失败。
     */
    public static void handleAdResult(boolean isVideoAd, boolean isSplashAd) {
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        // The progress dialog closes before any branch, whether the report succeeded or failed.
        MProgressDialog.dismissProgress();
        // Failure path, taken when the reward report failed: an open newbie dialog is told first.
        // Otherwise, with the dialog setting at 0, the game receives coin -1, cash 0 and ecpm -2,
        // which dispatchReward passes on as "-1.0" and "0.0".
        if (!rewardDataReady) {
            if (rewardEnabled) {
                if (newbieDialog != null && newbieDialog.isShowing()) {
                    newbieDialog.adsPlayFail();
                } else {
                    // isSplashAd carries RewardTask.fromDialog: a request from a dialog only tells
                    // an open reward box, and the toast appears only when the dialog setting is 0.
                    if (isSplashAd) {
                        if (CoinManager.getInstance().getUseRewardDialog() == 0) {
                            dispatchReward(false,-1,0,-2);
                            showToast(R.string.ad_play_failed);
                        } else {
                            if (rewardBoxDialog != null && rewardBoxDialog.isShowing()) {
                                rewardBoxDialog.adsPlayFail();
                            }
                        }
                    } else {
                        if (CoinManager.getInstance().getUseRewardDialog() == 0) {
                            dispatchReward(false,-1,0,-2);
                        } else {
                            // Outside a dialog in dialog mode, a failure still flushes whatever
                            // was accumulated, then shows the toast.
                            dispatchRewardResult();
                        }
                        showToast(R.string.ad_play_failed);
                    }
                }
            }
            return;
        }
        // Success path: isVideoAd picks freezeAddData and the frozen totals; otherwise awardData
        // and the pending totals are used.
        if (isVideoAd) {
            // 冻结池奖励
            if (rewardEnabled && freezeAddData != null) {
                if (CoinManager.getInstance().getUseRewardDialog() > 0) {
                    if (isSplashAd) {
                        // accumulateReward takes cash then coin, while dispatchReward at the other
                        // branch takes coin then cash, so the argument order differs between them.
                        accumulateReward(true, freezeAddData.getData().getFreezePoolReward(), freezeAddData.getData().getFreezePoolGoldCoinReward());
                    } else {
                        // Outside a dialog, the reward is added and flushed to the game at once
                        // instead of waiting for a dialog to close.
                        frozenCashReward += freezeAddData.getData().getFreezePoolReward();
                        frozenCoinReward += freezeAddData.getData().getFreezePoolGoldCoinReward();
                        dispatchRewardResult();
                    }
                } else {
                    // With the dialog setting at 0, the reward is sent directly together with the
                    // last parsed ecpm.
                    dispatchReward(true, freezeAddData.getData().getFreezePoolGoldCoinReward(), freezeAddData.getData().getFreezePoolReward(), pendingBonus);
                }
            }
        } else {
            // 普通奖励
            if (rewardEnabled && awardData != null) {
                if (CoinManager.getInstance().getUseRewardDialog() > 0) {
                    if (isSplashAd) {
                        accumulateReward(false, awardData.getData().getCurrencyReward(), awardData.getData().getGoldCoinAward());
                    } else {
                        pendingCashReward += awardData.getData().getCurrencyReward();
                        pendingCoinReward += awardData.getData().getGoldCoinAward();
                        dispatchRewardResult();
                    }
                } else {
                    dispatchReward(false, awardData.getData().getGoldCoinAward(), awardData.getData().getCurrencyReward(), pendingBonus);
                }
            }
        }
    }

    /**
     * 累积奖励到待领取状态，并刷新 Dialog 显示。
     */
    public static void accumulateReward(boolean isVideoAd, double cashReward, double coinReward) {
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        // Video rewards go to the frozen totals and all others to the pending totals; both are
        // sent and zeroed by dispatchRewardResult.
        if (isVideoAd) {
            frozenCashReward += cashReward;
            frozenCoinReward += coinReward;
        } else {
            pendingCashReward += cashReward;
            pendingCoinReward += coinReward;
        }
        // The reward box is checked before the newbie dialog, and each receives only this call's
        // amounts, not the running totals.
        if (rewardBoxDialog != null && rewardBoxDialog.isShowing()) {
            rewardBoxDialog.setReward(coinReward, cashReward, isVideoAd);
        } else if (newbieDialog != null && newbieDialog.isShowing()) {
            newbieDialog.setReward(coinReward, cashReward);
        }
    }

    /**
     * 直接把奖励通知游戏层
     */
    public static void dispatchReward(boolean isVideoAd, double coinReward, double cashReward, double ecpm) {
        MProgressDialog.dismissProgress();
        // Sending a reward clears the ad scene, so the next request starts without one.
        adScene = "";
        String coinStr = String.valueOf(coinReward);
        // Only a positive value is formatted as money; for example -1 becomes "-1.0" and 0 becomes
        // "0.0".
        String coinText = coinReward > 0 ? MainFun.getInstance().getMoneyByFormat(coinReward, true) : coinStr;
        String cashText = String.valueOf(cashReward);
        if (cashReward > 0) {
            cashText = MainFun.getInstance().getMoneyByFormat(cashReward, true);
        }
        if (isVideoAd) {
            // The coin bank is debited with the coin reward cast to int, so 12.9 becomes 12,
            // before the bank data and the reward are sent.
            CoinManager.getInstance().getOnGameListener().extractCoinBank((int) coinReward, PoolInfoHolder.DEFAULT.getBankId());
            CoinManager.getInstance().getOnGameListener().
                    coinBankData(PoolInfoHolder.DEFAULT.getBankName(),PoolInfoHolder.DEFAULT.getBankId());
            CoinManager.getInstance().getOnGameListener().onReward(true, coinText, cashText, ecpm);
        } else {
            CoinManager.getInstance().getOnGameListener().onReward(false, coinText, cashText, ecpm);
        }
    }

    /**
     * 把累积的奖励通知游戏层，并按次数插入插屏广告。
     */
    public static void dispatchRewardResult() {
        // The banner of the latest attached view is removed before the flush.
        refreshBanner();
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        // coinStr is built from pendingCashReward and cashStr from pendingCoinReward, and onReward
        // receives them in that order, with total cash in between.
        String coinStr = String.valueOf(pendingCashReward);
        String cashStr = String.valueOf(pendingCoinReward);
        if (pendingCashReward > 0) {
            coinStr = MainFun.getInstance().getMoneyByFormat(pendingCashReward, true);
        }
        MProgressDialog.dismissProgress();
        CoinManager.getInstance().getOnGameListener().onReward(coinStr, formatTotalCash(), cashStr);
        // Frozen coins are taken from the coin bank as an int; frozen cash is only cleared below.
        if (frozenCoinReward > 0) {
            CoinManager.getInstance().getOnGameListener().extractCoinBank((int) frozenCoinReward,PoolInfoHolder.DEFAULT.getBankId());
            CoinManager.getInstance().getOnGameListener().
                    coinBankData(PoolInfoHolder.DEFAULT.getBankName(),PoolInfoHolder.DEFAULT.getBankId());
        }
        // Example with a maximum of 3: the third flush in a row without coins starts an
        // interstitial if the primary ad is ready and resets the count; if it is not ready, the
        // count keeps growing and the next flush tries again.
        if (pendingCoinReward > 0) {
            interstitialCount = 0;
        } else {
            interstitialCount++;
            if (interstitialCount >= RemoteConfig.getInstance().getSkipRewardMaxNum2()) {
                if (AdManager.getInstance().isPrimaryAdReady()) {
                    interstitialCount = 0;
                    adScene = StringKeys.getString("", "");
                    // The listener ignores every event, and the request goes through
                    // loadRewardAd's gate like any other.
                    loadRewardAd(false, CoinManager.getInstance().getDataBean().getAdsConfig().getInterstitialSid(), false, new ResultListener() {
                        @Override public void onStart() {}
                        @Override public void onFinish() {}
                        @Override public void onSuccess() {}
                        @Override public void onFailure() {}
                    });
                }
            }
        }
        // All four totals are zeroed at the end, so a reward is sent once per flush.
        pendingCashReward = 0;
        pendingCoinReward = 0;
        frozenCashReward = 0;
        frozenCoinReward = 0;
    }

    /**
     * Coin part of the video rewards held back while a dialog is open; sent to the coin bank by
     * dispatchRewardResult.
     */
    public static double frozenCoinReward;

    /**
     * 非首次启动时重新拉取用户数据
     */
    public static void onResumeRefresh() {
        // Reloads only after a failed first load has cleared firstLaunch; any success sets it true
        // again.
        if (!firstLaunch) {
            loadUserData();
        }
    }

    /**
     * 按类型展示原生广告
     */
    public static void preloadAd(int code) {
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        // The code is passed unchanged to showNative together with the stored activity.
        AdManager.getInstance().showNative(code, activity);
    }

    public static void cancelAds() {
        // Turns ads off through the static AdManager switch; both dialogs call this from their
        // cancel callback.
        AdManager.setEnabled(false);
    }

    /**
     * 允许再次请求广告并隐藏游戏层进度条
     */
    public static void onAdDismissed() {
        // Opens the request gate before the two-second timer would, so a new ad can be requested
        // right after this one closes.
        adRequestAllowed = true;
        CoinManager.getInstance().getOnGameListener().hideProgress();
    }

    /**
     * 清除提现提示并通知游戏层提现完成
     */
    public static void onTxCompleted(boolean newbie) {
        // The flag reaches the game as the text "true" or "false".
        tipText = "";
        CoinManager.getInstance().getOnGameListener().haveCompletedTX(String.valueOf(newbie));
    }

    /**
     * 提现后插屏广告：次数未达上限且满足间隔时展示，展示后递增计次。
     */
    public static void showInterstitialIfAllowed(ResultCallback listener) {
        WithdrawAdsBean withdrawAds = RemoteConfig.getInstance().getWithdrawAds();
        // A limit of 0 or less turns the feature off, and the callback gets false.
        if (withdrawAds.getLimit() > 0) {
            int shownCount = AdCounterStore.getInstance().getInt(StringKeys.getString("", ""), 0);
            if (shownCount < withdrawAds.getLimit()) {
                boolean show = true;
                int skipCount = AdCounterStore.getInstance().getInt(StringKeys.getString("", ""), 0);
                if (withdrawAds.getInterval() > 0) {
                    // With an interval, the ad shows only when the skip count is a multiple of
                    // interval + 1: for interval 2, counts 0 and 3 show while 1 and 2 skip.
                    show = skipCount % (withdrawAds.getInterval() + 1) == 0;
                }
                if (show) {
                    // If the primary ad is not ready, neither counter changes and the callback
                    // gets false.
                    if (AdManager.getInstance().isPrimaryAdReady()) {
                        adScene = StringKeys.getString("", "");
                        // The listener runs only if loadRewardAd accepts the request past its
                        // gate. onStart already reports false, and onSuccess or onFailure then
                        // reports again, so the callback can receive two results.
                        loadRewardAd(false, CoinManager.getInstance().getDataBean().getAdsConfig().getInterstitialSid(), false, new ResultListener() {
                            @Override
                            public void onStart() {
                                StringKeys.getString("", "");
                                StringKeys.getString("", "");
                                listener.onResult(false);
                            }

                            @Override
                            public void onFinish() {
                                StringKeys.getString("", "");
                                StringKeys.getString("", "");
                                // Both counters go up only when the ad finishes, using the counts
                                // read before it was shown.
                                AdCounterStore.getInstance().setInt(StringKeys.getString("", ""), shownCount + 1);
                                AdCounterStore.getInstance().setInt(StringKeys.getString("", ""), skipCount + 1);
                            }

                            @Override
                            public void onSuccess() {
                                StringKeys.getString("", "");
                                StringKeys.getString("", "");
                                listener.onResult(true);
                            }

                            @Override
                            public void onFailure() {
                                StringKeys.getString("", "");
                                StringKeys.getString("", "");
                                listener.onResult(false);
                            }
                        });
                    } else {
                        listener.onResult(false);
                    }
                } else {
                    // A skipped turn counts toward the interval, and the callback gets false.
                    AdCounterStore.getInstance().setInt(StringKeys.getString("", ""), skipCount + 1);
                    listener.onResult(false);
                }
            } else {
                listener.onResult(false);
            }
        } else {
            listener.onResult(false);
        }
    }

    // --- 奖励与广告流程 ---

    /**
     * 使用激励广告位展示广告
     */
    public static void showRewardAd(boolean isVideoAd, String adScene, boolean animate) {
        // The scene is written to the static field before the request, and dispatchReward clears
        // it when a reward is paid.
        AdRewardController.adScene = adScene;
        loadRewardAd(isVideoAd, CoinManager.getInstance().getDataBean().getAdsConfig().getRewardSid(), animate, null);
    }

    public static void showInterstitialAd(boolean isVideoAd, String adScene, boolean animate) {
        AdRewardController.adScene = adScene;
        // Same as showRewardAd, but with the interstitial slot ID.
        loadRewardAd(isVideoAd, CoinManager.getInstance().getDataBean().getAdsConfig().getInterstitialSid(), animate, null);

    }

    /**
     * 清空场景并展示插屏广告
     */
    public static void showInterstitialForReward(boolean animate) {
        adScene = "";
        // Its animate argument goes into loadRewardAd's isVideoAd position, and the animate
        // position is always true.
        loadRewardAd(animate, CoinManager.getInstance().getDataBean().getAdsConfig().getInterstitialSid(), true, null);

    }

    public static void showVideoAd(boolean isVideoAd, String adScene, boolean animate) {
        AdRewardController.adScene = adScene;
        // No ad slot ID is passed.
        loadRewardAd(isVideoAd, null, animate, null);
    }

    /**
     * 请求展示广告，2 秒内只受理一次请求
     */
    public static void loadRewardAd(boolean isVideoAd, String adsId, boolean animate, ResultListener resultListener) {
        // Only the first call while the gate is open is handled; later calls in the window are
        // dropped, and so is their listener.
        if (adRequestAllowed) {
            adRequestAllowed = false;
            AdLimitHelper.verifyKeyWithCallback(new ShowAdCallback(resultListener,animate,isVideoAd,adsId));
        }
        // Every call, even a dropped one, posts its own reopen 2000 ms later, so the gate opens
        // two seconds after the accepted call; a later timer only sets it true again.
        ThreadPoolUtil.getMainHandler().postDelayed(() -> adRequestAllowed = true, 2000);
    }

    // --- Banner 广告 ---

    public static void showBannerAd() {
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        AnalyticsLogger.logEventWithMap(StringKeys.getString("", ""), null);
        // Logs an event, then asks AdManager to show a banner on the stored activity.
        AdManager.getInstance().showBanner(activity, 50);
    }

    public static void showBanner(ViewGroup bannerContainer, Activity activity) {
        // Just delegates to attachBanner.
        attachBanner(bannerContainer, activity);
    }

    public static void attachBanner(ViewGroup adContainer, Activity activity) {
        // Each call makes a new view and replaces the static reference; a view added earlier stays
        // in its container, and refreshBanner only reaches the latest one.
        bannerAdView = new BannerAdContainerView(activity);
        adContainer.addView(bannerAdView);
        bannerAdView.loadAd(activity, 50, null);
    }

    /**
     * Does nothing when no banner was ever attached.
     */
    public static void refreshBanner() {
        if (bannerAdView != null) {
            bannerAdView.delBanner();
        }
    }

    /**
     * 上报事件并移除 Banner
     */
    public static void reportAdPreload() {
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        AnalyticsLogger.logEventWithMap(StringKeys.getString("", ""), null);
        // Logs an event, then removes the banner asynchronously.
        AdManager.getInstance().removeBannerAsync(activity);
    }

    /**
     * 通知游戏层货币单位
     */
    public static void reportMonetaryUnit() {
        // Sends the money unit, then removes the banner through reportAdPreload.
        CoinManager.getInstance().getOnGameListener().changeIbuCallback(TransferUtil.getMonetaryUnit());
        reportAdPreload();
    }

    /**
     * 通知游戏层无奖励
     */
    public static void notifyNullReward(boolean isSign) {
        // Forwards the flag unchanged to the game listener.
        CoinManager.getInstance().getOnGameListener().onNullReward(isSign);
    }

    /**
     * 初始化订单管理并拉取缓存订单
     */
    public static void initOrderManager() {
        OrderManager manager = OrderManager.INSTANCE;
        manager.initActivityLifecycle(activity);
        // Fetches cached orders; the callback ignores the list and returns null.
        manager.getCacheOrderList(lifecycleOwner, true, list -> null);
    }

    /**
     * 刷新余额、转发通知并处理启动 Intent
     */
    public static void refreshRewards() {
        // Refreshes now if withdrawSuccess already ran; otherwise it sets userLoaded so
        // withdrawSuccess does the refresh.
        if (sessionReady) {
            refreshWithdrawInfo();
            refreshMoneyText();
        } else {
            userLoaded = true;
        }
        // 发送暂存的 notifyInform 通知
        if (notifyState == 1) {
            CoinManager.getInstance().getOnGameListener().notifyInform(notifyMessage);
            notifyState = 3;
        } else {
            notifyState = 2;
        }
        // Runs after the balance and notification steps: launch intent, then the one-time in-app
        // check, then freeze-pool data.
        handleLaunchIntent();
        checkInAppNotification();
        fetchFreezeInfo();
    }

    /**
     * 通知游戏层刷新金额文本
     */
    public static void refreshMoneyText() {
        CoinManager.getInstance().getOnGameListener().freshMoneyTxt();
    }

    /**
     * 查询冻结池信息并刷新游戏层金币池
     */
    public static void fetchFreezeInfo() {
        // Only under IBU; a success pushes bank data and ignores the reply body, and a failure
        // does nothing.
        if (MainFun.getInstance().isIBU()) {
            MainFun.getInstance().freezePoolInfo(lifecycleOwner, 1, new OnHttpListener<HttpData<FreezeInfoBean>>() {
                @Override
                public void onSucceed(HttpData<FreezeInfoBean> result) {
                    CoinManager.getInstance().getOnGameListener().
                            coinBankData(PoolInfoHolder.DEFAULT.getBankName(),PoolInfoHolder.DEFAULT.getBankId());
                }
                @Override
                public void onFail(Exception e) {
                }
            });
        }
    }

    /**
     * 处理启动 Intent 中的通知跳转，之后交给 resultLauncher；无 Intent 时初始化订单管理
     */
    public static void handleLaunchIntent() {
        // With no launch intent, only the order manager is initialized, and resultLauncher is not
        // called.
        if (intent == null) {
            initOrderManager();
            return;
        }

        // First form: a marker extra that equals a StringKeys value, with the type read as an int
        // extra; otherwise, a JSON text extra is parsed. An intent with neither is kept and not
        // forwarded, so the next refreshRewards looks at it again.
        if (!StringUtils.isEmpty(intent.getStringExtra(StringKeys.getString("", "")))
                && StringKeys.getString("", "").equals(intent.getStringExtra(StringKeys.getString("", "")))) {
            // A missing type defaults to -1, which matches no case, so the intent is only
            // forwarded.
            int type = intent.getIntExtra(StringKeys.getString("", ""), -1);
            switch (type) {
                // Type 3 opens TestActivity from the stored activity, or from the top activity
                // when the stored one is null and the top one is alive.
                case 3:
                    if (activity == null) {
                        Activity activity1 = ActivityUtils.getTopActivity();
                        if (ActivityUtils.isActivityAlive(activity1)) {
                            activity1.startActivity(new Intent(activity1,TestActivity.class));
                        }
                    } else {
                        activity.startActivity(new Intent(activity,TestActivity.class));
                    }
                    break;
                case 1:
                case 9:
                    // Types 1 and 9 behave the same way: with the dialog setting at 0 the game is
                    // asked for dialog 4, otherwise the reward box opens at location 4.
                    if (CoinManager.getInstance().getUseRewardDialog() == 0) {
                        CoinManager.getInstance().getOnGameListener().notifyShowDialog(4);
                    } else {
                        showRewardBox(4);
                    }
                    break;
                case 8:
                    if (activity == null) {
                        Activity activity1 = ActivityUtils.getTopActivity();
                        if (ActivityUtils.isActivityAlive(activity1)) {
                            MainFun.getInstance().showRecommendDialog(activity1);
                        }
                    } else {
                        MainFun.getInstance().showRecommendDialog(activity);
                    }
                    break;
                // Type 6 does the same with 5, and location 5 makes the reward box show its
                // surprise view.
                case 6:
                    if (CoinManager.getInstance().getUseRewardDialog() == 0) {
                        CoinManager.getInstance().getOnGameListener().notifyShowDialog(5);
                    } else {
                        showRewardBox(5);
                    }
                    break;
            }
            // The intent is passed on after dispatch and then cleared, so it is handled once.
            resultLauncher.onResult(intent);
            intent = null;
        } else if (!StringUtils.isEmpty(intent.getStringExtra(StringKeys.getString("", "")))) {
            try {
                // JSON form: extras are added to the intent before and after the same type table
                // runs.
                JSONObject jsonObject = new JSONObject(intent.getStringExtra(StringKeys.getString("", "")));
                intent.putExtra(StringKeys.getString("", ""), StringKeys.getString("", ""));
                StringKeys.getString("", "");
                jsonObject.toString();
                // Copies a long field from the JSON, or 0 when it is absent.
                intent.putExtra(StringKeys.getString("", ""), jsonObject.optLong(StringKeys.getString("", ""), 0));
                int type = jsonObject.optInt(StringKeys.getString("", ""), -1);
                switch (type) {
                    case 3:
                        if (activity == null) {
                            Activity activity1 = ActivityUtils.getTopActivity();
                            if (ActivityUtils.isActivityAlive(activity1)) {
                                activity1.startActivity(new Intent(activity1,TestActivity.class));
                            }
                        } else {
                            activity.startActivity(new Intent(activity,TestActivity.class));
                        }
                        break;
                    case 1:
                    case 9:
                        if (CoinManager.getInstance().getUseRewardDialog() == 0) {
                            CoinManager.getInstance().getOnGameListener().notifyShowDialog(4);
                        } else {
                            showRewardBox(4);
                        }
                        break;
                    case 8:
                        if (activity == null) {
                            Activity activity1 = ActivityUtils.getTopActivity();
                            if (ActivityUtils.isActivityAlive(activity1)) {
                                MainFun.getInstance().showRecommendDialog(activity1);
                            }
                        } else {
                            MainFun.getInstance().showRecommendDialog(activity);
                        }
                        break;
                    case 6:
                        if (CoinManager.getInstance().getUseRewardDialog() == 0) {
                            CoinManager.getInstance().getOnGameListener().notifyShowDialog(5);
                        } else {
                            showRewardBox(5);
                        }
                        break;
                }
                // Optional fields are copied only when present, with -1 as the absent value, so a
                // real -1 in the JSON is also skipped.
                if (jsonObject.optInt(StringKeys.getString("", ""), -1) != -1) {
                    intent.putExtra(StringKeys.getString("", ""), jsonObject.optInt(StringKeys.getString("", ""), 0));
                }
                if (jsonObject.optLong(StringKeys.getString("", ""), -1) != -1) {
                    intent.putExtra(StringKeys.getString("", ""), jsonObject.optLong(StringKeys.getString("", ""), 0));
                }
                // The whole JSON text goes back into the intent before it is passed on.
                intent.putExtra(StringKeys.getString("", ""), jsonObject.toString());
                resultLauncher.onResult(intent);
                intent = null;

            } catch (JSONException e) {
                e.printStackTrace();
                resultLauncher.onResult(intent);
                intent = null;
            }
        }
    }

    /**
     * 检查 Firebase 应用内通知，无通知时检查更新
     */
    public static void checkInAppNotification() {
        // Returns early when the activity is gone or the check has already run.
        if (!ActivityUtils.isActivityAlive(activity) || inAppChecked) {
            return;
        }
        activity.runOnUiThread(() -> {
            inAppChecked = true;
            // When a notification arrives, the content is handed to a DeferredLoadTask on the UI
            // thread; the other callback runs checkUpdate instead. Both lambdas return null.
            FirebaseInAppNotification.INSTANCE.checkNotification(activity, content -> {
                ThreadPoolUtil.runOnUiThread(new DeferredLoadTask(content));
                return null;
            }, () -> {
                MainFun.getInstance().checkUpdate(activity);
                return null;
            });
        });
    }

    /**
     * 展示 Toast 提示
     */
    public static void showToast(int textId) {
        ThreadPoolUtil.runOnUiThread(() -> {
            // Runs on the UI thread and reads text through the stored activity's resources.
            Toast.makeText(activity, activity.getResources().getText(textId), Toast.LENGTH_SHORT).show();
        });
    }

    public static void showNewbieDialog() {
        // Only the pending totals are reset; frozen totals from earlier video rewards stay until
        // the next flush.
        pendingCashReward = 0;
        pendingCoinReward = 0;
        ThreadPoolUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!ActivityUtils.isActivityAlive(activity)) {
                    return;
                }
                // Clicking reward asks for an interstitial through showInterstitialForReward;
                // cancelling turns ads off.
                setNewbieDialog(new NewbieDialog(activity, AdLimitHelper.getLifecycleOwner(lifecycleOwner), new OnDialogListener() {
                    @Override
                    public void onClickReward() {
                        showInterstitialForReward(true);
                    }

                    @Override
                    public void onDialogDismiss(boolean isSign) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put(StringKeys.getString("", ""), isSign);
                        AnalyticsLogger.logEventWithMap(StringKeys.getString("", ""), params);
                        // The field is cleared before the flush, so later ad results no longer go
                        // to the closed dialog.
                        setNewbieDialog(null);
                        dispatchRewardResult();
                    }
                    @Override
                    public void onAdsCancel() {
                        cancelAds();
                    }
                }));
                getNewbieDialog().show();
                // The game is told to show its mask after the dialog appears.
                CoinManager.getInstance().getOnGameListener().onShowMask();
            }
        });
    }

    /**
     * 展示奖励弹窗，location 决定附加的 Banner 或惊喜展示
     */
    public static void showRewardBox(int location) {
        // 重置累积状态
        pendingCashReward = 0;
        // The pending totals are cleared even when the newbie dialog is open and this returns
        // without showing anything.
        pendingCoinReward = 0;
        if (newbieDialog != null && newbieDialog.isShowing()) {
            return;
        }

        ThreadPoolUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the current top activity rather than the stored field, and stops if it is
                // gone.
                Activity activity = ActivityUtils.getTopActivity();
                if (!ActivityUtils.isActivityAlive(activity)) {
                    return;
                }
                setRewardBoxDialog(new RewardBoxDialog(activity, AdLimitHelper.getLifecycleOwner(lifecycleOwner), new OnDialogListener() {
                    @Override
                    public void onClickReward() {
                        // Reads the static adScene when clicked, not the value set when the box
                        // opened.
                        showVideoAd(true, adScene, true);
                    }

                    @Override
                    public void onDialogDismiss(boolean isSign) {
                        // The field is cleared before the flush, so accumulateReward stops
                        // updating a closed box.
                        setRewardBoxDialog(null);
                        dispatchRewardResult();
                    }

                    @Override
                    public void onAdsCancel() {
                        cancelAds();
                    }
                }));
                getRewardBoxDialog().show();
                CoinManager.getInstance().getOnGameListener().onShowMask();

                // Locations 6, 3, 0 and 2 each set a scene from StringKeys and attach a banner.
                // Location 4 adds nothing, 5 shows the surprise view, and any other location
                // attaches a banner and leaves the scene unchanged.
                switch (location) {
                    case 6:
                        adScene = StringKeys.getString("", "");
                        showBanner(getRewardBoxDialog().getAdBannerContainer(), activity);
                        break;
                    case 3:
                        adScene = StringKeys.getString("", "");
                        showBanner(getRewardBoxDialog().getAdBannerContainer(), activity);
                        break;
                    case 0:
                        adScene = StringKeys.getString("", "");
                        showBanner(getRewardBoxDialog().getAdBannerContainer(), activity);
                        break;
                    case 2:
                        adScene = StringKeys.getString("", "");
                        showBanner(getRewardBoxDialog().getAdBannerContainer(), activity);
                        break;
                    case 4:
                        break;
                    case 5:
                        getRewardBoxDialog().showSuperSurprise();
                        break;
                    default:
                        showBanner(getRewardBoxDialog().getAdBannerContainer(), activity);
                        break;
                }
            }
        });
    }

    /**
     * 打开提现页
     */
    public static void startWithdraw2() {
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        // Opens the withdraw page from the stored activity.
        MainFun.getInstance().startWithdraw(activity);
    }

    public static void loadWithdrawAd() {
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        // Removes the native ad asynchronously from the stored activity.
        AdManager.getInstance().removeNativeAsync(activity);
    }

    /**
     * 获取当前金币余额
     */
    public static double getTotalCoinValue() {
        double totalCoin = MainFun.getInstance().getTotalCoin();
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        if (totalCoin > 0) {
            // A positive balance is formatted through getMoneyByFormat and parsed back, so the
            // result follows that rounding and the text must parse; zero or a negative balance is
            // returned as is.
            totalCoin = Double.parseDouble(MainFun.getInstance().getMoneyByFormat(totalCoin, true));
        }
        return totalCoin;
    }

    /**
     * Cash part of the video rewards held back while a dialog is open; dispatchRewardResult only
     * resets it.
     */
    public static double frozenCashReward;

    public static void vibrate2(final String time) {
        if(ActivityUtils.isActivityAlive(activity)){
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            // The duration text is parsed as an int of milliseconds, so text that is not a number
            // throws NumberFormatException; nothing happens when the activity is gone.
            vibrator.vibrate(Integer.parseInt(time));
        }
    }

    /**
     * 开启登录回调并通知游戏层
     */
    public static void enableLoginCallback() {
        // The flag is set before reportLogin so that under IBU the login callback goes out.
        splashShown = true;
        reportLogin();
    }

    /**
     * 通知游戏层登录完成；IBU 下需等待广告初始化标记
     */
    public static void reportLogin() {
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        // Under IBU the login callback needs splashShown; outside IBU it is always sent.
        if (MainFun.getInstance().isIBU()) {
            if (splashShown) {
                CoinManager.getInstance().getOnGameListener().loginCallback(TransferUtil.getMonetaryUnit());
            }
        } else {
            CoinManager.getInstance().getOnGameListener().loginCallback(TransferUtil.getMonetaryUnit());
        }
    }

    public static void init(LifecycleOwner lifecycleOwner, Activity activity) {
        StringKeys.getString("", "");
        StringKeys.getString("", "");
        // Both fields are stored before loadUserData, which reads the activity's intent and the
        // lifecycle owner.
        AdRewardController.lifecycleOwner = lifecycleOwner;
        AdRewardController.activity = activity;
        SysUtils.reportNoIbuByAmerica(activity);

        loadUserData();
    }

    /**
     * 广告播放完成后上报奖励，并把结果交给 handleAdResult
     */
    public static class RewardTask implements Runnable {
        /**
         * The bean whose report this task sends; its timing fields are filled in by run.
         */
        public RewardBean rewardBean;
        /**
         * Passed on to handleAdResult as its isSplashAd argument.
         */
        public boolean fromDialog;

        public RewardTask(RewardBean rewardBean, boolean fromDialog) {
            this.rewardBean = rewardBean;
            this.fromDialog = fromDialog;
            // Creating a task records the current time as the last ad time.
            AdRewardController.lastAdTime = System.currentTimeMillis();
        }

        public static boolean isFromDialog(RewardTask task) {
            return task.fromDialog;
        }

        public static RewardBean getBean(RewardTask task) {
            return task.rewardBean;
        }

        @Override
        public void run() {
            // State 1 marks the report as in flight; the callbacks below change it to 2 or 3.
            setRewardType(1);
            long ts = rewardBean.getTs();
            long currentTimeMillis = System.currentTimeMillis();
            rewardBean.setVfTs(String.valueOf(currentTimeMillis));
            // Verify time is now, and duration is now minus the bean's ts: ts 5000 at a now of
            // 35000 gives "30000".
            rewardBean.setvDur(String.valueOf(currentTimeMillis - ts));
            StringKeys.getString("", "");
            StringKeys.getString("", "");
            StringKeys.getString("", "");
            new Gson().toJson(rewardBean);
            // 按广告类型与来源选择上报接口
            if (rewardBean.getAdType() != null
                    && rewardBean.getAdType().equalsIgnoreCase(StringKeys.getString("", ""))
                    && rewardBean.getAdSource() != null
                    && rewardBean.getAdSource().equalsIgnoreCase(StringKeys.getString("", ""))) {
                // Beans whose ad type and ad source both match StringKeys values, ignoring case,
                // are reported to the freeze pool; all others go to getAward.
                MainFun.getInstance().freezePoolAdd(lifecycleOwner, rewardBean.getJson(), new OnHttpListener<HttpData<FreezeAddBean>>() {
                    private void handleSuccess(HttpData<FreezeAddBean> data) {
                        // An empty or unparsable ecpm becomes 0.0: "1.25" gives 1.25, "abc" gives
                        // 0.0.
                        String ecpm = RewardTask.getBean(RewardTask.this).getEcpm();
                        boolean empty = StringUtils.isEmpty(ecpm);
                        double value = 0.0;
                        if (!empty) {
                            try {
                                value = Double.parseDouble(ecpm);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Reply and ecpm are stored before handleAdResult, which reads them.
                        freezeAddData = data;
                        pendingBonus = value;
                        rewardDataReady = true;
                        handleAdResult(true, RewardTask.isFromDialog(RewardTask.this));
                    }

                    private void handleFail(Exception e) {
                        HashMap<String, Object> params = new HashMap<>(2);
                        params.put(StringKeys.getString("", ""), e.getClass().getName());
                        params.put(StringKeys.getString("", ""), e.getMessage());
                        CoinManager.getInstance().ReportSend(StringKeys.getString("", ""), params);
                        // A failure is reported with the exception's class name and message, then
                        // handled as a failed ad play.
                        rewardDataReady = false;
                        handleAdResult(true, RewardTask.isFromDialog(RewardTask.this));
                    }

                    @Override
                    public void onSucceed(HttpData<FreezeAddBean> data) {
                        // The state is set on the network callback thread, and the handling is
                        // posted to the main handler, so dialogs and static state are touched on
                        // the main thread.
                        setRewardType(2);
                        ThreadPoolUtil.getMainHandler().post(() -> handleSuccess(data));
                    }

                    @Override
                    public void onFail(Exception e) {
                        setRewardType(3);
                        ThreadPoolUtil.getMainHandler().post(() -> handleFail(e));
                    }
                });
            } else {
                MainFun.getInstance().getAward(lifecycleOwner, rewardBean.getJson(), new OnHttpListener<HttpData<AwardBean>>() {
                    private void handleSuccess(HttpData<AwardBean> data) {
                        String ecpm = RewardTask.getBean(RewardTask.this).getEcpm();
                        boolean empty = StringUtils.isEmpty(ecpm);
                        double value = 0.0;
                        if (!empty) {
                            try {
                                value = Double.parseDouble(ecpm);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The normal path refreshes the balance display before storing the reply
                        // and paying out.
                        refreshWithdrawInfo();
                        awardData = data;
                        pendingBonus = value;
                        rewardDataReady = true;
                        // false selects awardData and the pending totals in handleAdResult.
                        handleAdResult(false, RewardTask.isFromDialog(RewardTask.this));
                    }

                    private void handleFail(Exception e) {
                        HashMap<String, Object> params = new HashMap<>(2);
                        params.put(StringKeys.getString("", ""), e.getClass().getName());
                        params.put(StringKeys.getString("", ""), e.getMessage());
                        CoinManager.getInstance().ReportSend(StringKeys.getString("", ""), params);
                        rewardDataReady = false;
                        // The same failure handling as the freeze path, but through the
                        // normal-reward branch.
                        handleAdResult(false, RewardTask.isFromDialog(RewardTask.this));
                    }

                    @Override
                    public void onSucceed(HttpData<AwardBean> data) {
                        setRewardType(2);
                        ThreadPoolUtil.getMainHandler().post(() -> handleSuccess(data));
                    }

                    @Override
                    public void onFail(Exception e) {
                        setRewardType(3);
                        // The failure handling is likewise posted to the main handler.
                        ThreadPoolUtil.getMainHandler().post(() -> handleFail(e));
                    }
                });
            }
        }
    }
}
