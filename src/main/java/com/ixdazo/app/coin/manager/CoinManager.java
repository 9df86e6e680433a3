/*
 * CoinManager is a process-wide singleton that collects configuration through chained setters
 * (server URL, keys, report and ad domains, feature flags) and then, in initData, hands those
 * values to the HTTP layer, the analytics reporter, remote config and the ad SDK. The setters
 * therefore have to run before initData, because each init step reads the field values at the
 * moment it is called. The static data bean is parsed from a bundled asset and supplies ad
 * placement ids and keys to later steps. Most game-facing methods forward to AdRewardController,
 * MainFun or AdManager. Results that arrive later, such as remote config values, offer wall setup
 * and balance refreshes, come back to the game through the OnGameListener, which these callbacks
 * use without a null check.
 */
package com.ixdazo.app.coin.manager;

import app.ads.AdLimitHelper;
import app.ads.AnalyticsLogger;
import app.ads.BooleanCallback;
import core.ContactInfo;
import core.DtOfferWall;
import app.ads.GameLauncher;
import app.ads.RemoteConfig;
import app.ads.StringKeys;
import core.TiwOfferWall;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Pair;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.sdk.AppLovinSdk;
import com.blankj.utilcode.util.ActivityUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.hjq.bean.ConfigInfo;
import com.hjq.bean.OfferWallType;
import com.hjq.bean.RecommendBean;
import com.hjq.http.EasyConfig;
import com.hjq.http.bean.ControlAidBean;
import com.hjq.http.bean.UserDetailBean;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.mainfun.MainFun;
import com.hjq.http.model2.HttpData;
import com.hjq.http.model2.IExceptionListener;
import com.hjq.http.model2.IUpdateListener;
import com.hjq.http.model2.MessageBean;
import com.hjq.model.CheckUpdateManager;
import com.hjq.model.OfferWallManager;
import com.hjq.model.RemoteManager;
import com.hjq.ui.widget.loadingdialog.MProgressDialog;
import com.hjq.util.ThreadPoolUtil;
import com.hjq.util.Utils;
import com.ixdazo.app.ads.adsmodule.ads.AdManager;
import com.ixdazo.app.ads.adsmodule.ads.SplashAdManager;
import com.ixdazo.app.coin.manager.bean.DataBean;
import com.ixdazo.app.coin.manager.bean.OfferWallBean;
import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import util.AdCounterStore;
import common.AdThreadUtils;
import common.MarketplaceAuctionParameters;
import common.StringUtils;

import app.ad.core.AdRequest2;
import app.ad.core.SdkCore;

import app.ads.config.AdEventConfig;

import adinfo.AdInfoConfig;

import aderror.AdError2;

import app.config.AnalyticsClient;
import report.ReportInitParams;

import pool.PoolInfoHolder;

import withdraw.WithdrawInfo;

import app.ads.preload.AdInfo2;

import ui2.AdResponse;

import app.touch.OverlayManager;

import app.ads.reward.AdRewardController;

import app.core.SdkConfig;

import app.tracking.BaseTracker;
import app.tracking.StartCallback;
import app.tracking.StateListener;
import app.tracking.TrackerListener;
import app.tracking.TrackerManager;

import adserver.AdServerParams;

public class CoinManager {
    /**
     * Key under which the app instance id is kept in MarketplaceAuctionParameters; initData checks
     * it to decide whether the id must be fetched again or can be reused.
     */
    public static final String userKey = StringKeys.decode("", "");

    /**
     * Starts as an empty DataBean and is replaced in initData by the parsed asset config;
     * getDataBean and currentData both return this same static object, so every caller sees the
     * replacement.
     */
    public static DataBean data = new DataBean();

    /**
     * Read when EasyConfig, the ad SDK and the logger are configured, and on every getFirebaseBy
     * call to pick the fetch interval, so it must be set before initData to affect initialization.
     */
    public boolean printLog = false;
    public boolean idUpdate = false;
    public boolean gameDialog = false;

    /**
     * These connection values are copied into EasyConfig, ReportInitParams and AdRequest2 when
     * those are built, so changing them after initData or initAds does not reach configs that were
     * already built.
     */
    public String requestUrl = "";
    public String publicKey = "";
    public String publicSplicing = "";
    public String privateKey = "";
    public String configDomain = "";
    public String reportDomain = "";
    public String adReportDomain = "";
    public String adOfferDomain = "";
    public String adjustKey = "";

    /**
     * showRewardDialog acts only when this equals 2; any other value, including the default 0,
     * turns that dialog off.
     */
    public int useRewardDialog = 0;
    public boolean showNewbie = false;
    /**
     * When false, showSplashAd skips the ad and releases the login callback at once.
     */
    public boolean showSplashAd = false;
    public boolean clickGuide = false;


    /**
     * Created on the first getInstance call; every later call returns that same object.
     */
    public static volatile CoinManager instance;
    /**
     * Set only by a successful onOfferWallInit; the offer wall getters call optString on it
     * directly, so they need that init to have succeeded first.
     */
    public JSONObject offerWallJson;
    /**
     * Chooses which offer wall showOfferWall opens; when it is null none of the branches match and
     * nothing opens.
     */
    public OfferWallType offerWallType;
    public OnGameListener gameListener;

    public OnGameListener getOnGameListener() {
        return gameListener;
    }

    public static CoinManager getInstance() {
        if (instance == null) {
            instance = new CoinManager();
        }
        return instance;
    }

    public CoinManager setAdReportDomain(String adReportDomain) {
        this.adReportDomain = adReportDomain;
        return this;
    }

    public String getAdReportDomain() {
        return adReportDomain;
    }

    public CoinManager setAdOfferDomain(String adOfferDomain) {
        this.adOfferDomain = adOfferDomain;
        return this;
    }

    public String getAdOfferDomain() {
        return adOfferDomain;
    }

    public DataBean getDataBean() {
        return data;
    }

    public static DataBean currentData() {
        return data;
    }

    /**
     * optString with an empty default means a missing key yields "" rather than an exception once
     * offerWallJson exists.
     */
    public String getOfferPlacement() {

        return offerWallJson.optString(StringKeys.decode("", ""), "");
    }

    public String getOfferWallKey() {
        return offerWallJson.optString(StringKeys.decode("", ""), "");
    }


    public String getAdjustKey() {
        return adjustKey;
    }

    public void setAdjustKey(String adjustKey) {
        this.adjustKey = adjustKey;
    }


    public String getDtFairBidAppId() {
        return offerWallJson.optString(StringKeys.decode("", ""), "");
    }

    /**
     * Starts from a fixed prefix and appends one fixed unit per digit reported by MainFun, so a
     * digit count of 3 gives the prefix followed by three copies of the unit, and a count of 0
     * gives the prefix alone.
     */
    public String getNumberOfDigits() {
        int size = MainFun.getInstance().getNumberOfDigits();
        StringBuilder s1 = new StringBuilder(StringKeys.decode("", ""));
        for (int i = 0; i < size; i++) {
            s1.append(StringKeys.decode("", ""));

        }
        return s1.toString();

    }

    /**
     * Formats a fixed amount picked by region: 500000 when isID, otherwise 300 when isBR,
     * otherwise 100. The last branch puts a fixed prefix in front instead of MainFun's money unit.
     * isID is checked first, so it wins if both checks would be true.
     */
    public String getFakeMoney() {
        if (MainFun.getInstance().isID()) {
            return MainFun.getInstance().getMoneyUnit() + MainFun.getInstance().getMoneyByFormat(500000d, false);
        } else if (MainFun.getInstance().isBR()) {
            return MainFun.getInstance().getMoneyUnit() + MainFun.getInstance().getMoneyByFormat(300d, false);
        } else {
            return StringKeys.decode("", "") + MainFun.getInstance().getMoneyByFormat(100d, false);
        }
    }

    public String getFendeDorOfferWallID() {
        return RemoteConfig.getInstance().getFirebaseBean().getOfferWallConfig().getFendeDorOfferWallID();
    }

    /**
     * Returns at once whatever AdCounterStore holds for name (or defaultValue) and only starts a
     * fetch. When the fetch completes, the listener gets the fresh value, which is also cached, or
     * the cached/default value if the fetch failed or was empty. On a fresh install the first call
     * therefore returns defaultValue, and the remote value shows up only through the listener and
     * on later calls.
     */
    public String getFirebaseByString(String name, String defaultValue) {
        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        final FirebaseRemoteConfigSettings configSettings;
        // While logging is on, the minimum fetch interval is ten minutes; otherwise the builder
        // keeps the library default interval.
        if (CoinManager.getInstance().getPrintLog()) {
            // Shorter minimum fetch interval while logging is enabled.
            configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(10 * 60L)
                    .build();
        } else {
            configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .build();
        }
        // The settings are applied asynchronously and the fetch is started right after, on every
        // call.
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        String hack = FirebaseRemoteConfig.getInstance().getString(name);
                        // An empty remote string is treated as absent, so it never overwrites a
                        // previously cached value.
                        if (!StringUtils.isEmpty(hack)) {
                            CoinManager.getInstance().getOnGameListener().firebaseString(name, hack);
                            AdCounterStore.getInstance().putString(name, hack);
                        } else {
                            CoinManager.getInstance().getOnGameListener().firebaseString(name, AdCounterStore.getInstance().getString(name, defaultValue));
                        }
                    } else {
                        CoinManager.getInstance().getOnGameListener().firebaseString(name, AdCounterStore.getInstance().getString(name, defaultValue));
                    }
                });


        // This read happens before the fetch above completes, so it never reflects this call's
        // fetch.
        return AdCounterStore.getInstance().getString(name, defaultValue);
    }


    /**
     * Works like getFirebaseByString, but the remote value is read as a double and truncated to
     * int (2.9 becomes 2). Only values above 0 are accepted, so a remote 0 or a negative value
     * falls back to the cached value or defaultValue.
     */
    public int getFirebaseByInt(String name, int defaultValue) {
        final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        final FirebaseRemoteConfigSettings configSettings;
        if (CoinManager.getInstance().getPrintLog()) {
            // Shorter minimum fetch interval while logging is enabled.
            configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(10 * 60L)
                    .build();
        } else {
            configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .build();
        }
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        final double value = FirebaseRemoteConfig.getInstance()
                                .getDouble(name);
                        // A value between 0 and 1, such as 0.5, passes this check but is cached
                        // and delivered as 0.
                        if (value > 0) {
                            CoinManager.getInstance().getOnGameListener().firebaseInt(name, (int) value);
                            AdCounterStore.getInstance().putInt(name, (int) value);
                        } else {
                            CoinManager.getInstance().getOnGameListener().firebaseInt(name, AdCounterStore.getInstance().getInt(name, defaultValue));

                        }
                    } else {
                        CoinManager.getInstance().getOnGameListener().firebaseInt(name, AdCounterStore.getInstance().getInt(name, defaultValue));

                    }
                });


        return AdCounterStore.getInstance().getInt(name, defaultValue);
    }

    /**
     * Callbacks from remote config, offer wall init, user detail and offer wall rewards all call
     * this listener, so it should be set before initData starts those requests.
     */
    public CoinManager setOnGameListener(OnGameListener onGameListener) {
        this.gameListener = onGameListener;
        return this;
    }


    public boolean isShowSplashAd() {
        return showSplashAd;
    }


    public CoinManager setShowSplashAd(boolean showSplashAd) {
        this.showSplashAd = showSplashAd;
        return this;
    }

    public boolean isClickGuide() {
        return clickGuide;
    }

    public CoinManager setClickGuide(boolean clickGuide) {
        this.clickGuide = clickGuide;
        return this;
    }

    /**
     * Formats the current time with a fixed pattern and compares it with the stored value. On the
     * first call or when the value differs, it stores the new one and returns true. Otherwise it
     * returns false. A true result is used up by the call, so a second call with the same
     * formatted value returns false.
     */
    public boolean getIsNewDay() {
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(StringKeys.decode("", ""), Locale.ENGLISH);
        String time = simpleDateFormat1.format(new Date(System.currentTimeMillis()));
        String oldTime = AdCounterStore.getInstance().getString(StringKeys.decode("", ""), "");
        // No stored value means the first check ever; that counts as new and records the current
        // value.
        if (oldTime.isEmpty()) {
            AdCounterStore.getInstance().putString(StringKeys.decode("", ""), time);
            return true;
        } else {
            if (oldTime.equals(time)) {
                return false;
            } else {
                AdCounterStore.getInstance().putString(StringKeys.decode("", ""), time);

                return true;
            }
        }
    }

    public boolean isShowNewbie() {
        return showNewbie;
    }

    public CoinManager setShowNewbie(boolean showNewbie) {
        this.showNewbie = showNewbie;
        return this;
    }

    public int getUseRewardDialog() {
        return useRewardDialog;
    }

    public CoinManager setUseRewardDialog(int useRewardDialog) {
        this.useRewardDialog = useRewardDialog;
        return this;
    }

    /**
     * Copies the current field values into EasyConfig and installs two listeners that bridge
     * HTTP-layer events to the ad SDK, analytics and AdRewardController. Failed requests are
     * retried up to 4 times, 1000 ms apart.
     */
    public final void initEasyConfig(Application application) {

        EasyConfig.with()
                .setLogEnabled(printLog)
                .setIdEnabled(idUpdate)
                .setServer(requestUrl)
                .setIsGame(gameDialog)
                .setExceptionListener(new IExceptionListener() {
                    @Override
                    public void changeControlAid(Set<Pair<String, String>> pairList) {
                        // The same pairs are pushed both to SdkCore and to AdManager's placements,
                        // so the two stay in step.
                        SdkCore.addPairs(pairList);
                        AdManager.getInstance().updatePlacements(pairList);
                    }

                    @Override
                    public void changedIBU() {
                        AdRewardController.resetSession();
                    }

                    @Override
                    public void networkRequestReport(String url, String method) {
                        // Reports one event named after the HTTP method, with the URL as its only
                        // parameter.
                        HashMap<String, Object> hashMap = new HashMap<>();
                        hashMap.put(StringKeys.decode("", ""), url);
                        ReportSend(method, hashMap);

                    }


                    @Override
                    public void errorMessage(MessageBean bean, Object o, String method) {
                        // Errors with a blank method name are dropped. When bean is null, only the
                        // method is reported, with no code or message.
                        if (!StringUtils.isBlank(method)) {
                            HashMap<String, Object> hashMap = new HashMap<>();
                            if (bean != null) {
                                hashMap.put(StringKeys.decode("", ""), bean.getCode());
                                hashMap.put(StringKeys.decode("", ""), bean.getMessageInfo());

                            }
                            hashMap.put(StringKeys.decode("", ""), method);
                            ReportSend(StringKeys.decode("", ""), hashMap);
                        }

                    }

                    @Override
                    public void requestFailMessage(String method, Exception e) {
                        if (!StringUtils.isBlank(method)) {
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put(StringKeys.decode("", ""), e.getClass().getName());
                            // A null exception message is replaced by fixed text so the map never
                            // holds a null message.
                            hashMap.put(StringKeys.decode("", ""), e.getMessage() != null ? e.getMessage() : StringKeys.decode("", ""));
                            hashMap.put(StringKeys.decode("", ""), method);
                            ReportSend(StringKeys.decode("", ""), hashMap);
                        }
                    }

                    @Override
                    public void report(@NonNull String event, HashMap<String, Object> params) {
                        ReportSend(event, params);
                    }

                })
                .setUpdateListener(new IUpdateListener() {
                    @Override
                    public void withdrawSuccess() {

                    }

                    @Override
                    public void onOfferWallInit(boolean isSuccess, OfferWallType type, String params) {
                        // On success the params string is parsed into offerWallJson before the
                        // type is stored; if parsing throws, neither field changes and the
                        // listener is told false.
                        if (isSuccess) {
                            try {
                                CoinManager.getInstance().offerWallJson = new JSONObject(params);
                                CoinManager.getInstance().offerWallType = type;
                            } catch (JSONException e) {
                                CoinManager.getInstance().getOnGameListener().oWS(false);
                                return;
                            }
                            CoinManager.getInstance().getOnGameListener().oWS(true);

                        } else {
                            CoinManager.getInstance().getOnGameListener().oWS(false);
                        }

                    }

                    @Override
                    public void switchCountry() {
                        AdRewardController.fetchFreezeInfo();
                    }

                    @Override
                    public void dataUpdate(boolean isFromUnclaimed, boolean de) {

                        StringKeys.decode("", "");
                        StringKeys.decode("", "");
                        StringKeys.decode("", "");

                        // onTxCompleted runs only for updates that come from unclaimed rewards;
                        // the withdraw info and money text are refreshed on every update.
                        if (isFromUnclaimed) {
                            AdRewardController.onTxCompleted(de);
                        }
                        AdRewardController.refreshWithdrawInfo();
                        AdRewardController.refreshMoneyText();
                    }

                    @Override
                    public void clickWithdraw(WithdrawInfo withdrawInfo) {
                        AdRewardController.showInterstitialIfAllowed(withdrawInfo);
                    }


                })
                .setRetryCount(4)
                .setRetryTime(1000L)
                .setPublicSplicing(publicSplicing)
                .setPublicKey(publicKey)
                .setPrivateKey(privateKey)
                .setClickGuide(clickGuide)
                .into(application);

    }

    /**
     * Builds the reporting client from the MainFun tk and the configDomain/reportDomain fields,
     * with debug and force-refresh off; the same tk is also set as the channel.
     */
    public void initFunReport(Application application) {

        ReportInitParams sdkInitParams = new ReportInitParams.AdRequestBuilder()
                .withTitle(MainFun.getInstance().getTK(application))
                .withForceRefresh(false)
                .withBody(configDomain)
                .withPlacement(reportDomain)
                .withDebug(false)
                .build();
        AnalyticsClient.getInstance().init(application, sdkInitParams);
        AnalyticsClient.getInstance().setChannel(MainFun.getInstance().getTK(application));
    }

    /**
     * Applies the click strategy and contact links from the current RemoteConfig values first, so
     * ad entries and links exist before any fetch. The fetch callback then re-applies them with
     * fresh values.
     */
    public void initFirebaseConfig(Context context) {
        RemoteConfig.getInstance();
        initAdsData(RemoteConfig.getInstance().getFirebaseBean().getClickStrategy());

        RemoteManager.getInstance().initConfigInfo(new ConfigInfo()
                .setGroupLinkV2(RemoteConfig.getInstance().getGroupLinkV2())
                .setArGroupLink(ContactInfo.arGroupLink)
                .setIdGroupLink(ContactInfo.idGroupLink)
                .setArGuide(ContactInfo.arGuide)
                .setIdFaq(ContactInfo.idFaq)
                .setArFaq(ContactInfo.arFaq)
                .setFailEmail(ContactInfo.failEmail));


        FirebaseRemoteConfig.getInstance().fetchAndActivate()
                .addOnCompleteListener(task -> {
                    onFirebaseConfigComplete(task);
                });
        CheckUpdateManager.getUpdateFirebase();
    }

    /**
     * Runs only when the fetch succeeds: it reads the JSON stored under the key named by
     * data.getFirebaseConfig, saves it if it is not empty, then re-applies the ad entries, links
     * and debug flag. A failed fetch leaves the startup values in place.
     */
    private void onFirebaseConfigComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            String hack = FirebaseRemoteConfig.getInstance().getString(data.getFirebaseConfig());
            StringKeys.decode("", "");
            StringKeys.decode("", "");
            if (!StringUtils.isEmpty(hack)) {
                RemoteConfig.getInstance().saveConfigJson(hack);

            }
            initAdsData(RemoteConfig.getInstance().getFirebaseBean().getClickStrategy());

            // Unlike startup, which uses initConfigInfo and fixed contact links, this uses
            // setConfigInfo with the group links and guide taken from remote config.
            RemoteManager.getInstance().setConfigInfo(new ConfigInfo()
                    .setArGroupLink(RemoteConfig.getInstance().getGroupLinkUae())
                    .setGroupLinkV2(RemoteConfig.getInstance().getGroupLinkV2())
                    .setIdGroupLink(RemoteConfig.getInstance().getGroupLinkId())
                    .setArGuide(RemoteConfig.getInstance().getUaeGuide2())
                    .setIdFaq(ContactInfo.idFaq)
                    .setArFaq(ContactInfo.arFaq)
                    .setFailEmail(ContactInfo.failEmail));
            SdkConfig.getInstance().setDebug(RemoteConfig.getInstance().isPixalateReport());
        }
    }

    public void initAdsData(List<AdResponse> list) {
        SdkConfig.getInstance().setEntries(list);
    }

    /**
     * Order matters here. data is parsed first because later steps read it (adjustKey here, the
     * remote config key in the fetch callback, ad ids in initAds). MMKV and Utils are initialized
     * before the steps that use the store and the app context. If the asset string is null or
     * empty, Gson returns null and data becomes null.
     */
    public void initData(Application application) {
        String json = AdLimitHelper.readAssetConfig(application);
        data = new Gson().fromJson(json, DataBean.class);
        adjustKey = data.getAdjustKey();
        StringKeys.decode("", "");
        StringKeys.decode("", "");
        MMKV.initialize(application);
        com.hjq.util.Utils.init(application);
        AdCounterStore.getInstance();
        OverlayManager.init(application);
        com.blankj.utilcode.util.YyyY_2.YyyYYYy().YyyYy(printLog);
        // Reads the connection fields as they are now; values set after this call do not reach
        // EasyConfig.
        initEasyConfig(application);
        initFunReport(application);
        initFirebaseConfig(application);
        // With no stored id, the id is fetched from Firebase Analytics and saved only if it is not
        // empty, and the AppLovin user identifier is set as id, separator, tk. A failed fetch sets
        // no identifier. An empty id still sets an identifier but is not saved, so the next launch
        // fetches again. With a stored id, it is reused without a fetch.
        if (StringUtils.isEmpty(MarketplaceAuctionParameters.getValue(userKey))) {


            FirebaseAnalytics.getInstance(application).getAppInstanceId().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(@NonNull Task<String> task) {
                    if (task.isSuccessful()) {
                        String appInstanceId = task.getResult();
                        if (!StringUtils.isEmpty(appInstanceId)) {

                            MarketplaceAuctionParameters.saveValue(userKey, appInstanceId);
                        }
                        AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(application);
                        appLovinSdk.setUserIdentifier(appInstanceId + StringKeys.decode("", "") + MainFun.getInstance().getTK(application));
                    }
                }
            });

        } else {
            String appInstanceId = MarketplaceAuctionParameters.getValue(userKey);
            AppLovinSdk appLovinSdk = AppLovinSdk.getInstance(application);
            appLovinSdk.setUserIdentifier(appInstanceId + StringKeys.decode("", "") + MainFun.getInstance().getTK(application));
        }


    }


    /**
     * Each show and launch method below forwards to AdRewardController. The overloads without a
     * placement pass an empty string, and all of them pass false as the last argument.
     */
    public void showInsertAd(boolean fullScreen) {
        AdRewardController.showInterstitialAd(fullScreen, "", false);
    }

    public void showInsertAd(boolean fullScreen, String placement) {
        AdRewardController.showInterstitialAd(fullScreen, placement, false);
    }

    public void showRewardAd(boolean track) {
        AdRewardController.showRewardAd(track, "", false);
    }

    public void showRewardAd(boolean track, String placement) {
        AdRewardController.showRewardAd(track, placement, false);
    }

    public void launchCash() {
        AdRewardController.startWithdraw2();
    }


    public void launchCash(boolean track) {
        AdRewardController.startTypedWithdraw(track);
    }

    public void showMixAd(boolean track) {
        AdRewardController.showVideoAd(track, "", false);
    }

    public void showMixAd(boolean track, String placement) {
        AdRewardController.showVideoAd(track, placement, false);
    }

    public void showBanner() {
        AdRewardController.showBannerAd();
    }

    /**
     * Calls AdRewardController.reportAdPreload and nothing else.
     */
    public void destroyBanner() {
        AdRewardController.reportAdPreload();
    }

    public void showNative(int type) {
        AdRewardController.preloadAd(type);
    }

    /**
     * Calls AdRewardController.loadWithdrawAd and nothing else.
     */
    public void destroyNative() {
        AdRewardController.loadWithdrawAd();
    }


    public void showRewardDialog(int prize) {
        // Only a useRewardDialog value of 2 shows the box; every other value makes this a no-op.
        if (getInstance().getUseRewardDialog() == 2)
            AdRewardController.showRewardBox(prize);
    }


    public CoinManager setReportDomain(String reportDomain) {
        this.reportDomain = reportDomain;
        return this;
    }

    public String getReportDomain() {
        return reportDomain;
    }

    public CoinManager setConfigDomain(String configDomain) {
        this.configDomain = configDomain;
        return this;
    }

    public String getConfigDomain() {
        return configDomain;
    }

    public CoinManager setGameDialog(boolean gameDialog) {
        this.gameDialog = gameDialog;
        return this;
    }

    public boolean isGameDialog() {
        return gameDialog;
    }

    public boolean getIdUpdate() {
        return idUpdate;
    }

    public CoinManager setIdUpdate(boolean idUpdate) {
        this.idUpdate = idUpdate;
        return this;
    }

    public void networkTip(Context context) {
        MainFun.networkTips(context);
    }

    public void forceChannel(Context context) {
        MainFun.getInstance().copyText(context);
    }

    public void Vibrate(String type) {
        AdRewardController.vibrate2(type);
    }

    /**
     * Does nothing when there is no top activity. Otherwise it posts to the UI thread, so it can
     * be called from background threads; the activity is captured when this is called, not when
     * the toast runs.
     */
    public void showToast(String msg) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            ThreadPoolUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void checkNotificationType() {
        AdRewardController.handleLaunchIntent();
    }

    /**
     * AdRewardController is initialized with the owner and activity before the nonce check, which
     * runs with a null listener.
     */
    public void initGame(LifecycleOwner owner, Activity activity) {
        AdRewardController.init(owner, activity);
        MainFun.getInstance().checkNonce(owner, null);
    }


    public List<RecommendBean> getRecommend() {
        return RemoteConfig.getInstance().getRecommendBeans2();
    }

    public void showDialog(int type) {
        AdRewardController.showRecommendIfNeeded(type);
    }

    public void showCoinBankDialog() {
        AdRewardController.showStoragePool();
    }

    public double getUserCoin() {
        return AdRewardController.getTotalCoinValue();
    }

    public String getUserMoney() {
        return AdRewardController.formatTotalCash();
    }

    public String getRate() {
        return AdRewardController.getTagText();
    }

    public String getRandomMoney() {
        return MainFun.getInstance().getRandomMoney();
    }

    public String getMoneyUnit() {
        return MainFun.getInstance().getMoneyUnit();
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public CoinManager setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public CoinManager setPublicKey(String publicKey) {
        this.publicKey = publicKey;
        return this;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public CoinManager setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
        return this;
    }

    public String getPublicSplicing() {
        return publicSplicing;
    }

    public CoinManager setPublicSplicing(String publicSplicing) {
        this.publicSplicing = publicSplicing;
        return this;
    }

    /**
     * Returns the whole locale string in lower case, for example en_US becomes en_us, not just a
     * country code.
     */
    public String getLanguage() {
        Configuration config = com.hjq.util.Utils.getApp().getResources().getConfiguration();
        String countryCode = config.locale.toString().toLowerCase();
        StringKeys.decode("", "");
        StringKeys.decode("", "");
        return countryCode;
    }

    public boolean isAdsReady(int type) {
        return AdRewardController.isAdReady(type);
    }

    public void callUpdateBalance() {

        AdRewardController.refreshRewards();
    }

    public boolean getPrintLog() {
        return printLog;
    }

    public CoinManager setPrintLog(boolean printLog) {
        this.printLog = printLog;
        return this;
    }

    /**
     * Returns an empty string when MainFun has no user data; otherwise a fixed prefix followed by
     * the user's uuid.
     */
    public String getUserId() {
        if (MainFun.getInstance().getUserData() == null) {
            StringKeys.decode("", "");
            StringKeys.decode("", "");
            return "";
        }
        StringKeys.decode("", "");
        StringKeys.decode("", "");
        MainFun.getInstance().getUserData().getUuid();
        return StringKeys.decode("", "") + MainFun.getInstance().getUserData().getUuid();
    }

    public void ReportSend(String event, HashMap<String, Object> props) {
        AnalyticsLogger.logEventWithMap(event, props);
    }

    public void ReportSendBundle(String event, Bundle bundle) {
        AnalyticsLogger.logEvent(event, bundle);
    }

    /**
     * Both values go into static fields of AdRewardController, so only the latest call is kept.
     */
    public void initNotificationIntent(Intent intent, BooleanCallback<Intent> resultLauncher) {
        AdRewardController.resultLauncher = resultLauncher;
        AdRewardController.intent = intent;
    }

    public boolean isAdsInit() {
        return AdRewardController.isAdsReady();
    }


    /**
     * The reward placement is read from data when the runnable runs on the UI thread, not when
     * this method is called.
     */
    public void showRewardAds(Activity activity, TrackerListener trackerListener) {
        ThreadPoolUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String placement = CoinManager.currentData().getAdsConfig().getRewardSid();
                AdManager.getInstance().showAdById(activity, placement, trackerListener);
            }
        });


    }

    public void showIntersAds(Activity activity, TrackerListener trackerListener) {
        ThreadPoolUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String placement = CoinManager.currentData().getAdsConfig().getInterstitialSid();
                AdManager.getInstance().showAdById(activity, placement, trackerListener);
            }
        });

    }

    /**
     * In every path that does not show the ad, the login callback is released at once; when the ad
     * is shown, it is released on ready or on close, so it can be released twice for one ad.
     */
    public void showSplashAd() {
        if (!showSplashAd || StringUtils.isEmpty(data.getAdsConfig().getSplashSid())) {
            AdRewardController.enableLoginCallback();
            return;
        }

        // The first check only clears the flag; the splash ad is shown on later calls.
        if (AdCounterStore.getInstance().getBoolean(StringKeys.decode("", ""), true)) {
            AdCounterStore.getInstance().putBoolean(StringKeys.decode("", ""), false);
            AdRewardController.enableLoginCallback();
            return;
        }

        // The splash manager is initialized with the launcher icon and app name before the ad is
        // requested on the current top activity.
        SplashAdManager.getInstance().init(R.mipmap.ic_launcher, StringUtils.getString(R.string.app_name));

        SplashAdManager.getInstance().showSplashAd(ActivityUtils.getTopActivity(), R.mipmap.ic_launcher,
                StringUtils.getString(R.string.app_name), new StateListener() {
                    @Override
                    public void onOpen() {
                    }

                    @Override
                    public void onReady() {
                        AdRewardController.enableLoginCallback();
                    }

                    @Override
                    public void onClose() {
                        AdRewardController.enableLoginCallback();
                    }
                });

    }


    public void stopPlayAd() {
        AdRewardController.cancelAds();
    }


    public void showMixAd(Activity activity, TrackerListener trackerListener) {
        ThreadPoolUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().showAd(activity, trackerListener);
            }
        });
    }


    /**
     * initAds runs whether the control aid request succeeds or fails, so ad setup waits only for
     * that request's answer, not for its success.
     */
    public void initControlAds(BaseTracker trackerListener, LifecycleOwner lifecycleOwner) {
        MainFun.getInstance().controlAidList(lifecycleOwner, new OnHttpListener<HttpData<List<ControlAidBean>>>() {
            @Override
            public void onSucceed(HttpData<List<ControlAidBean>> data) {
                initAds(trackerListener);
            }

            @Override
            public void onFail(Exception e) {
                initAds(trackerListener);
            }
        });


    }

    /**
     * Builds the ad request from data's ad config, the tk and the domain fields. The extra app id
     * and its debug flag are set on both builders only when that id is not empty. The five
     * placement ids from data go into AdInfo2, and the SDK config is flushed last. data must
     * already hold the parsed asset config.
     */
    public void initAds(BaseTracker trackerListener) {
        AdServerParams.Builder adRequestBuilder = new AdServerParams.Builder();
        AdError2.Builder adErrorBuilder = new AdError2.Builder();
        // Timeout value passed as 10; the unit is defined by AdServerParams.
        adRequestBuilder.setTimeout(10);
        String amazonAppId = CoinManager.currentData().getAdsConfig().getAmazonAppID();
        if (!StringUtils.isEmpty(amazonAppId)) {
            adRequestBuilder.setAmazonAppId(amazonAppId)
                    .setDebug(printLog);
            adErrorBuilder.setAmazonAppId(amazonAppId)
                    .setDebug(printLog);
        }
        AdRequest2 adRequest = new AdRequest2.Builder(com.hjq.util.Utils.getApp())
                .setAppName(com.hjq.util.Utils.getApp().getString(R.string.app_name))
                .setFunAdId(CoinManager.currentData().getAdsConfig().getFunAdId())
                .setTk(MainFun.getInstance().getTK(com.hjq.util.Utils.getApp()))
                .setFlagOne(true)
                .setFlagTwo(true)
                .setFlagThree(false)
                .setPrintLog(printLog)
                .setConfigDomain(configDomain)
                .setAdReportDomain(adReportDomain)
                .setAdOfferDomain(adOfferDomain)
                .setTrackerAmazon(adRequestBuilder.setTrackerManager(TrackerManager.getInstance()).build())
                .setAdError(adErrorBuilder.setTrackerManager(TrackerManager.getInstance()).build())
                .setEventConfig(new AdEventConfig.Builder()
                        .setListener(TrackerManager.getInstance())
                        .setLabel(Utils.getChannel())
                        .build())

                .setAdInfoConfig(new AdInfoConfig.Builder()
                        .setTrackerManager(TrackerManager.getInstance())
                        .build())
                .build();

        // Forwards tracked events to ReportSend. onEvent refreshes the user detail, updating the
        // game's money text only on success, and re-initializes the offer wall config each time.
        // reportStart calls the base version, then the caller's tracker if one was given.
        BaseTracker listener = new BaseTracker() {
            @Override
            public void track(String eventName, HashMap<String, Object> eventParams) {
                CoinManager.getInstance().ReportSend(eventName, eventParams);
            }

            @Override
            public void onEvent(String event) {
                StringKeys.decode("", "");
                StringKeys.decode("", "");
                MainFun.getInstance().userDetail(ProcessLifecycleOwner.get(), new OnHttpListener<HttpData<UserDetailBean>>() {
                    @Override
                    public void onSucceed(HttpData<UserDetailBean> data) {
                        CoinManager.this.getOnGameListener().freshMoneyTxt();
                    }

                    @Override
                    public void onFail(Exception e) {
                    }
                });


                OfferWallManager.INSTANCE.initOfferWallConfig(ProcessLifecycleOwner.get(), (p) -> {
                });


            }

            @Override
            public void reportStart() {
                super.reportStart();

                if (trackerListener != null)
                    trackerListener.reportStart();

            }


        };
        StartCallback startCallback = new StartCallback() {
            @Override
            public void onStart() {

            }
        };
        // The banner, native, interstitial, reward and splash ids fill the placement, app, scene,
        // source and channel fields of AdInfo2 in that order.
        SdkConfig.getInstance()
                .setLogEnabled(printLog)
                .setApplication(com.hjq.util.Utils.getApp())
                .setListener(listener)
                .setStore(startCallback)
                .setRequestSender(adRequest)
                .setSettings(new AdInfo2()
                        .setPlacement(CoinManager.currentData().getAdsConfig().getBannerSid())
                        .setApp(CoinManager.currentData().getAdsConfig().getNativeSid())
                        .setScene(CoinManager.currentData().getAdsConfig().getInterstitialSid())
                        .setSource(CoinManager.currentData().getAdsConfig().getRewardSid())
                        .setChannel(CoinManager.currentData().getAdsConfig().getSplashSid()))
                .setSessionInfo(RemoteConfig.getInstance().getSplashConfig())
                .setUserId(MainFun.getInstance().getTK(com.hjq.util.Utils.getApp()))
                .setDebug(RemoteConfig.getInstance().isPixalateReport())
                .flushEvents();

    }


    /**
     * Opens the offer wall chosen by offerWallType. A null or unmatched type opens nothing, and
     * any exception thrown here is caught and ignored, so the caller gets no error.
     */
    public void showOfferWall(Activity activity) {
        try {
            if (offerWallType == OfferWallType.DT) {
                // The DT wall is opened and then loaded, on the activity passed in.
                DtOfferWall.getInstance().open(activity);
                DtOfferWall.getInstance().load();
            } else if (offerWallType == OfferWallType.BWOW) {
                // The BWOW path runs on the UI thread and uses the current top activity, not the
                // parameter, and only when that activity is alive. A progress dialog stays up
                // until finish, cancel or error dismisses it; success only refreshes the game's
                // money text.
                AdThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Activity activity = ActivityUtils.getTopActivity();
                        if (ActivityUtils.isActivityAlive(activity)) {
                            StringKeys.decode("", "");
                            StringKeys.decode("", "");

                            Thread.currentThread().toString();

                            StringKeys.decode("", "");
                            AdThreadUtils.release();

                            MProgressDialog.showProgress(activity);

                            StringKeys.decode("", "");
                            CoinManager.this.offerWallJson.optString(StringKeys.decode("", ""), "");
                            // The placement comes from offerWallJson, so this path needs a
                            // successful offer wall init.
                            String placement = CoinManager.this.offerWallJson.optString(StringKeys.decode("", ""), "");
                            AdManager.getInstance().showSplashAd(activity,
                                    new TrackerListener() {
                                        @Override
                                        public void onFinish(String event, String network, String placement, double coin, String country, String adsSid) {
                                            super.onFinish(event, network, placement, coin, country, adsSid);
                                            MProgressDialog.dismissProgress();

                                        }

                                        @Override
                                        public void onCancel(String network) {
                                            super.onCancel(network);
                                            MProgressDialog.dismissProgress();

                                        }


                                        @Override
                                        public void onSuccess(String event, String network, String placement, double coin, String country, String adsSid) {
                                            super.onSuccess(event, network, placement, coin, country, adsSid);

                                            CoinManager.this.getOnGameListener().freshMoneyTxt();

                                        }

                                        @Override
                                        public void onError(String network) {
                                            super.onError(network);
                                            MProgressDialog.dismissProgress();

                                        }

                                    }, placement);


                        }
                    }
                });

            } else if (offerWallType == OfferWallType.TIW) {
                TiwOfferWall.show();
            }
        } catch (Exception e) {
        }

    }


    public boolean isIBU() {
        return MainFun.getInstance().isIBU();
    }

    /**
     * Returns false when there is no offer wall config, the country code is empty, or no usable id
     * exists. Otherwise it scans the country list, and the first entry that matches decides the
     * result through the time window check. With no match it returns false.
     */
    public boolean isShowOfferWall() {
        if (RemoteConfig.getInstance().getFirebaseBean().getOfferWallConfig() == null)
            return false;
        else {
            boolean isCountry = false;
            String countryCode = MainFun.getInstance().getCountryCode().toLowerCase();
            StringKeys.decode("", "");
            StringKeys.decode("", "");

            if (StringUtils.isEmpty(countryCode)) return false;
            else {

                OfferWallBean offerWallBean = RemoteConfig.getInstance().getFirebaseBean().getOfferWallConfig();
                StringKeys.decode("", "");
                StringKeys.decode("", "");

                StringKeys.decode("", "");
                offerWallBean.getOfferWallPlacement();

                StringKeys.decode("", "");
                offerWallBean.getOfferWallKey();


                // Usable ids: a complete placement-and-key pair, or a DT app id, or the other wall
                // id. For example, a placement with an empty key and both other ids empty returns
                // false, while a DT id alone passes.
                if ((StringUtils.isEmpty(offerWallBean.getOfferWallPlacement()) || StringUtils.isEmpty(offerWallBean.getOfferWallKey()))
                        && StringUtils.isEmpty(offerWallBean.getDtFairBidAppId())
                        && StringUtils.isEmpty(offerWallBean.getFendeDorOfferWallID())
                ) {
                    return false;
                } else {
                    for (String otherId : offerWallBean.getCountrys()) {

                        StringKeys.decode("", "");

                        StringKeys.decode("", "");

                        // An entry matches if it equals a fixed value or, ignoring case, the
                        // device country. For a list [x, BR] and country BR, the second entry
                        // matches and the method returns the time window result at once.
                        if (otherId.equals(StringKeys.decode("", "")) || Objects.equals(otherId.toLowerCase(), countryCode)) {
                            isCountry = true;
                        }
                        StringKeys.decode("", "");
                        StringKeys.decode("", "");
                        offerWallBean.getStartTime();

                        StringKeys.decode("", "");
                        offerWallBean.getStopTime();
                        if (isCountry) {
                            return AdLimitHelper.isInTimeWindow(ActivityUtils.getTopActivity(), offerWallBean.getStartTime(), offerWallBean.getStopTime());
                        }
                    }


                    return false;
                }
            }

        }
    }

    /**
     * Formats the time distance for the pool's stored time using MainFun.
     */
    public String getCoinBankTime() {
        return MainFun.getInstance().timeDistance2Str(PoolInfoHolder.Pool.getTime());
    }

    /**
     * Opens the web game only when the current top activity is alive; otherwise does nothing.
     */
    public void showWebGame() {
        if (ActivityUtils.isActivityAlive(ActivityUtils.getTopActivity())) {
            GameLauncher.openGameWeb(ActivityUtils.getTopActivity());
        }
    }

    /**
     * Reports false when there is no live top activity; otherwise it asks GameLauncher whether the
     * game is available.
     */
    public boolean isShowWebGame() {
        StringKeys.decode("", "");
        StringKeys.decode("", "");
        if (ActivityUtils.isActivityAlive(ActivityUtils.getTopActivity())) {
            return GameLauncher.isGameAvailable(ActivityUtils.getTopActivity());
        }
        return false;
    }
}
