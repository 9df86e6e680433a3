/*
 * Holds one shared server client and the signed-in user's state. Every call goes through request,
 * which stamps the body with the device key, user id and nonce, sends it on a pooled thread with
 * retries, and passes the parsed answer to deliver on the main thread. deliver turns a non-success
 * code into a ResultException and runs the call's DataHandler, so userData, pvLimit, nonce and
 * other shared state change before any listener hears. It then skips the listener if the owner's
 * lifecycle is destroyed. The user getters, money formatting and country checks read userData and
 * use defaults until getUserData or userDetail has succeeded.
 */
package com.hjq.http.mainfun;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.device.DeviceUtils;
import app.dialog.RecommendDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.hjq.bean.InAppMessage;
import com.hjq.bean.IntegralConfigBean;
import com.hjq.bean.OrderBean;
import com.hjq.bean.RecommendBean;
import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.hjq.http.bean.AwardBean;
import com.hjq.http.bean.ChargeBean;
import com.hjq.http.bean.ControlAidBean;
import com.hjq.http.bean.CountryListBean;
import com.hjq.http.bean.DetailBean;
import com.hjq.http.bean.FreezeAddBean;
import com.hjq.http.bean.FreezeInfoBean;
import com.hjq.http.bean.StorageExtractBean;
import com.hjq.http.bean.UpdateFCMBean;
import com.hjq.http.bean.UserDetailBean;
import com.hjq.http.bean.WithdrawMainBean;
import com.hjq.http.bean.update.UpdateInfoLists;
import com.hjq.http.exception.ResultException;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.OnLimitListener;
import com.hjq.http.model2.HttpData;
import com.hjq.http.model2.IExceptionListener;
import com.hjq.http.model2.IUpdateListener;
import com.hjq.http.model2.MessageBean;
import com.hjq.ui.activity.RiskControlActivity;
import com.hjq.ui.activity.TestActivity;
import com.hjq.ui.activity.WebviewActivity;
import com.hjq.util.Utils;

import decoder.StringDecoder;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callback.ResultCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import pool.PoolInfoHolder;

/**
 * The app's server API: each request goes to {@link EasyConfig#getServer()} as a POST to server + "/" + method,
 * its JSON body ciphered by DeviceUtils.createRequestBody, and is answered with {@link HttpData}
 * ({code, message, data}; code 0 = done) ciphered the same way (DeviceUtils.decrypt).
 * It keeps the signed-in user (balance, currency, locale) that the getters answer from, and calls the
 * caller's listener on the main thread unless the caller's lifecycle has ended.
 */
public class MainFun {

    /**
     * Volatile is needed for the double-checked lock below, so no thread can see a half-built
     * instance.
     */
    private static volatile MainFun instance;

    public static MainFun getInstance() {
        // The first check skips the lock once the instance exists; the second check stops two
        // threads that both passed the first from each creating one.
        if (instance == null) {
            synchronized (MainFun.class) {
                if (instance == null) {
                    instance = new MainFun();
                }
            }
        }
        return instance;
    }

    private final Gson gson = new Gson();
    private final OkHttpClient client = new OkHttpClient();
    /**
     * A cached pool gives each request its own thread, so the blocking execute calls and retry
     * sleeps never hold up other requests.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * All answers are posted here, so DataHandlers, setUser and every listener run on the main
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Callers of getKey that asked before the user id was known; setUser empties this list and
     * answers each one.
     */
    private final List<ResultCallback<String>> keyCallbacks = new ArrayList<>();

    /**
     * Stays null until a login or detail answer arrives; every getter below has a fallback for
     * that case.
     */
    private UserDetailBean userData;
    /**
     * Server clock minus device clock, in milliseconds; it stays zero until an answer carries a
     * server time.
     */
    private long serverTimeOffset;
    private boolean pvLimit;
    private String fcmToken = "";
    /**
     * Sent with every request; it stays empty until checkNonce succeeds.
     */
    private String nonce = "";

    private MainFun() {
    }

    // ------------------------------------------------------------------ transport

    private interface DataHandler<T> {
        /**
         * Runs with the answer's data on the main thread, before the listener and even when the
         * listener is skipped.
         */
        void handle(T data);
    }

    private <T> void request(LifecycleOwner owner, String method, JsonObject params, Type dataType,
                             DataHandler<T> handler, OnHttpListener<HttpData<T>> listener) {
        EasyConfig config = EasyConfig.getInstance();
        IExceptionListener reporter = config.getExceptionListener();
        String url = config.getServer() + "/" + method;
        // The caller's JsonObject is changed in place and keeps the added fields; a null params
        // gets a fresh object.
        JsonObject body = params == null ? new JsonObject() : params;
        // The tk, uuid and nonce are read now, when the call is made, so a user id that arrives
        // later is not in this request.
        body.addProperty("tk", getTK(config.getApplication()));
        body.addProperty("uuid", getUuid());
        body.addProperty("nonce", nonce);
        if (reporter != null) {
            reporter.networkRequestReport(url, method);
        }
        // Builds HttpData<dataType> so that Gson fills the data field with the right class,
        // including lists made by listOf.
        Type type = TypeToken.getParameterized(HttpData.class, dataType).getType();
        executor.execute(() -> {
            HttpData<T> result = null;
            Exception error = null;
            // Makes retryCount + 1 tries in total; with a retry count of 2 there are at most 3
            // tries, and retryTime ms pass before the second and the third.
            for (int attempt = 0; attempt <= config.getRetryCount(); attempt++) {
                if (attempt > 0) {
                    try {
                        Thread.sleep(config.getRetryTime());
                    } catch (InterruptedException e) {
                        // An interrupt stops the retrying; the error from the last try is kept and
                        // reported.
                        break;
                    }
                }
                try {
                    Request request = new Request.Builder().url(url).post(DeviceUtils.createRequestBody(body.toString())).build();
                    try (Response response = client.newCall(request).execute()) {
                        // A non-2xx status becomes an IOException, so it is retried like a network
                        // failure.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        result = gson.fromJson(DeviceUtils.decrypt(response.body().string()), type);
                        // Clears the error left by an earlier failed try, so a later success is
                        // not reported as a failure.
                        error = null;
                        break;
                    }
                } catch (IOException e) {
                    error = e;
                } catch (RuntimeException e) {
                    error = e;
                    // Any runtime error, such as a Gson parse failure, ends the loop at once
                    // without retrying.
                    break;
                }
            }
            HttpData<T> data = result;
            // An error wins; with no error but a null result, such as an empty body that parsed to
            // nothing, an "empty answer" IOException is reported instead.
            Exception fail = error != null ? error : data == null ? new IOException("empty answer") : null;
            // The results are copied into final locals so the main-thread lambda can capture them.
            mainHandler.post(() -> deliver(owner, method, body, data, fail, handler, listener));
        });
    }

    private <T> void deliver(LifecycleOwner owner, String method, JsonObject body, HttpData<T> data, Exception fail,
                             DataHandler<T> handler, OnHttpListener<HttpData<T>> listener) {
        IExceptionListener reporter = EasyConfig.getInstance().getExceptionListener();
        // When fail is null, data is never null (see request), so its code can be checked; a
        // non-success code is reported with the request body and becomes the failure.
        if (fail == null && !data.isRequestSucceed()) {
            MessageBean bean = new MessageBean(data.getCode(), data.getMessage());
            if (reporter != null) {
                reporter.errorMessage(bean, body, method);
            }
            fail = new ResultException(bean);
        } else if (fail != null && reporter != null) {
            // Transport and parse failures go to the host's reporter separately from server error
            // codes.
            reporter.requestFailMessage(method, fail);
        }
        // The handler runs before the lifecycle check, so shared state is updated even if the
        // screen that asked is gone.
        if (fail == null && handler != null) {
            handler.handle(data.getData());
        }
        // A null owner means the listener is always called; a destroyed owner means it is never
        // called, on success or on failure.
        if (listener == null || (owner != null && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED)) {
            return;
        }
        if (fail == null) {
            listener.onSucceed(data);
        } else {
            listener.onFail(fail);
        }
    }

    private static JsonObject params(String json) {
        // A null or empty string gives an empty body; any other text must be a JSON object, or the
        // parse throws on the caller's thread before anything is sent.
        if (TextUtils.isEmpty(json)) {
            return new JsonObject();
        }
        return JsonParser.parseString(json).getAsJsonObject();
    }

    private static Type listOf(Class<?> item) {
        return TypeToken.getParameterized(List.class, item).getType();
    }

    private void setUser(UserDetailBean bean) {
        if (bean == null) {
            return;
        }
        // This is computed before userData is replaced; the first load, when userData is still
        // null, never counts as an IBU change.
        boolean ibuChanged = userData != null && userData.isIbu() != bean.isIbu();
        userData = bean;
        pvLimit = bean.isPvLimit();
        // An answer without a server time keeps the earlier offset; for example, server 1,000,500
        // and device 1,000,000 give an offset of 500.
        if (bean.getServerTime() > 0) {
            serverTimeOffset = bean.getServerTime() - System.currentTimeMillis();
        }
        // Copying before clearing lets a callback call getKey again (it re-queues when the id is
        // still empty) without changing the list under the loop.
        List<ResultCallback<String>> waiting = new ArrayList<>(keyCallbacks);
        keyCallbacks.clear();
        for (ResultCallback<String> callback : waiting) {
            // Waiting callers get the new uuid even when it is empty.
            callback.onResult(bean.getUuid());
        }
        IExceptionListener reporter = EasyConfig.getInstance().getExceptionListener();
        if (ibuChanged && reporter != null) {
            reporter.changedIBU();
        }
    }

    // ------------------------------------------------------------------ user

    /** Signs the device in (the server makes the user on first sight) and loads the user and the recommended apps. */
    public void getUserData(LifecycleOwner owner, Activity activity, String referrer, Intent intent,
                            OnHttpListener<HttpData<UserDetailBean>> listener) {
        JsonObject params = new JsonObject();
        params.addProperty("referrer", referrer);
        // With no intent the launch field is sent as a JSON null.
        params.addProperty("launch", intent == null ? null : intent.getDataString());
        params.addProperty("country", Locale.getDefault().getCountry());
        params.addProperty("language", Locale.getDefault().getLanguage());
        request(owner, "user/login", params, UserDetailBean.class, bean -> {
            setUser(bean);
            // The recommend request starts only after setUser, so it already carries the new
            // user's uuid; it has no listener, and its list only reaches EasyConfig.
            request(owner, "recommend/list", null, listOf(RecommendBean.class),
                    (DataHandler<List<RecommendBean>>) list -> EasyConfig.getInstance().setRecommendBeans(list), null);
        }, listener);
    }

    public void userDetail(LifecycleOwner owner, OnHttpListener<HttpData<UserDetailBean>> listener) {
        // Refreshes userData through setUser; withdraw and switchCountry use this to reload the
        // balance.
        request(owner, "user/detail", null, UserDetailBean.class, this::setUser, listener);
    }

    public UserDetailBean getUserData() {
        return userData;
    }

    public int getUid() {
        return userData == null ? 0 : (int) userData.getUid();
    }

    public String getUuid() {
        return userData == null ? "" : userData.getUuid();
    }

    /** The device's own key, made once and kept. */
    public String getTK(Context context) {
        // Without a context, the key is sent as empty.
        if (context == null) {
            return "";
        }
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("hjq_http", Context.MODE_PRIVATE);
        String tk = sp.getString("tk", "");
        // The first call makes a random UUID and stores it, so later calls and restarts return the
        // same key; the value is returned before the async apply has written it.
        if (tk.isEmpty()) {
            tk = UUID.randomUUID().toString();
            sp.edit().putString("tk", tk).apply();
        }
        return tk;
    }

    /** The user's id when known; else "" and the callback gets it once the user is loaded. */
    public String getKey(Activity activity, ResultCallback<String> callback) {
        // A user with an empty uuid counts as unknown, so the caller is queued.
        if (userData != null && !TextUtils.isEmpty(userData.getUuid())) {
            return userData.getUuid();
        }
        // A null callback is not queued; the caller only gets the empty string.
        if (callback != null) {
            keyCallbacks.add(callback);
        }
        return "";
    }

    public long getServerTime() {
        // Device time shifted by the offset saved in setUser; before any server time arrives, it
        // is plain device time.
        return System.currentTimeMillis() + serverTimeOffset;
    }

    /** Time left until the given server time, as HH:mm:ss. */
    public String timeDistance2Str(long time) {
        // A time already past clamps to zero; for example, 3,725,000 ms ahead gives 3725 s, shown
        // as "01:02:05".
        long seconds = Math.max(0, (time - getServerTime()) / 1000);
        // Hours are not wrapped at 24, so 100 hours shows as "100:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public boolean isIBU() {
        return userData != null && userData.isIbu();
    }

    public String getFCMToken() {
        return fcmToken;
    }

    public void setFCMToken(String token) {
        // A null token is stored as empty, so getFCMToken never returns null.
        fcmToken = token == null ? "" : token;
    }

    public void fcmNotify(LifecycleOwner owner, String fcmId, OnHttpListener<HttpData<UpdateFCMBean>> listener) {
        JsonObject params = new JsonObject();
        params.addProperty("fcmId", fcmId);
        // This sends the stored token, so setFCMToken must run first for the server to get the
        // current one.
        params.addProperty("fcmToken", fcmToken);
        request(owner, "fcm/notify", params, UpdateFCMBean.class, null, listener);
    }

    public void checkNonce(LifecycleOwner owner, OnHttpListener<HttpData<String>> listener) {
        // This request still sends the old nonce; only later requests carry the new one.
        request(owner, "nonce", null, String.class, value -> nonce = value == null ? "" : value, listener);
    }

    public boolean isPvLimit() {
        return pvLimit;
    }

    public void isPvLimit(LifecycleOwner owner, OnLimitListener listener) {
        // Null or missing data counts as not limited.
        request(owner, "pv/limit", null, Boolean.class, value -> pvLimit = Boolean.TRUE.equals(value),
                new OnHttpListener<HttpData<Boolean>>() {
                    @Override
                    public void onSucceed(HttpData<Boolean> result) {
                        // The handler has already run, so the value passed on is the one just
                        // stored.
                        listener.onLimitEvent(pvLimit);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // On failure the listener hears "not limited", but the stored pvLimit
                        // keeps its old value.
                        listener.onLimitEvent(false);
                    }
                });
    }

    public void controlAidList(LifecycleOwner owner, OnHttpListener<HttpData<List<ControlAidBean>>> listener) {
        request(owner, "control/aid", null, listOf(ControlAidBean.class), (DataHandler<List<ControlAidBean>>) list -> {
            IExceptionListener reporter = EasyConfig.getInstance().getExceptionListener();
            // With no reporter or no list, nothing is reported; an empty list still reports an
            // empty set.
            if (list == null || reporter == null) {
                return;
            }
            // Pair compares both fields, so identical name-and-aid entries collapse into one.
            Set<Pair<String, String>> pairs = new HashSet<>();
            for (ControlAidBean bean : list) {
                pairs.add(new Pair<>(bean.getName(), bean.getAid()));
            }
            reporter.changeControlAid(pairs);
        }, listener);
    }

    /** Reports the touch of a money button (on release only) and answers whether the report went through. */
    public void reportInfo(MotionEvent event, String scene, Function1<? super Boolean, Unit> callback) {
        // Only the release is reported; for any other action nothing is sent and the callback is
        // never called.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("scene", scene);
        params.addProperty("x", event.getRawX());
        params.addProperty("y", event.getRawY());
        params.addProperty("pressure", event.getPressure());
        params.addProperty("size", event.getSize());
        params.addProperty("toolType", event.getToolType(0));
        // How long the press lasted, in milliseconds, from touch-down to release.
        params.addProperty("duration", event.getEventTime() - event.getDownTime());
        // A null owner means the callback always gets its answer; the answer's data is ignored.
        request(null, "report/info", params, Object.class, null, callback == null ? null : new OnHttpListener<HttpData<Object>>() {
            @Override
            public void onSucceed(HttpData<Object> result) {
                callback.invoke(true);
            }

            @Override
            public void onFail(Exception e) {
                callback.invoke(false);
            }
        });
    }

    // ------------------------------------------------------------------ rewards and pools

    public void getAward(LifecycleOwner owner, String json, OnHttpListener<HttpData<AwardBean>> listener) {
        request(owner, "award", params(json), AwardBean.class, bean -> {
            // The balance is raised locally rather than reloaded; for example, totalCash 1.5 plus
            // a reward of 0.25 gives 1.75.
            if (bean != null && userData != null) {
                userData.setTotalCash(userData.getTotalCash() + bean.getCurrencyReward());
                userData.setGoldCoin(userData.getGoldCoin() + bean.getGoldCoinAward());
            }
        }, listener);
    }

    public void freezePoolInfo(LifecycleOwner owner, int type, OnHttpListener<HttpData<FreezeInfoBean>> listener) {
        JsonObject params = new JsonObject();
        params.addProperty("type", type);
        // The answer's data goes to PoolInfoHolder before the listener is called.
        request(owner, "freeze/info", params, FreezeInfoBean.class, PoolInfoHolder.INSTANCE::update, listener);
    }

    public void freezePoolAdd(LifecycleOwner owner, String json, OnHttpListener<HttpData<FreezeAddBean>> listener) {
        request(owner, "freeze/add", params(json), FreezeAddBean.class, null, listener);
    }

    public void storagePoolExtract(LifecycleOwner owner, OnHttpListener<HttpData<StorageExtractBean>> listener) {
        request(owner, "storage/extract", null, StorageExtractBean.class, bean -> {
            // As in getAward, the pool's reward is added to the local balance and coins.
            if (bean != null && userData != null) {
                userData.setTotalCash(userData.getTotalCash() + bean.getStoragePoolReward());
                userData.setGoldCoin(userData.getGoldCoin() + bean.getStoragePoolGoldCoinReward());
            }
        }, listener);
    }

    public void getIntegralConfig(LifecycleOwner owner, OnHttpListener<HttpData<IntegralConfigBean>> listener) {
        request(owner, "integral/config", null, IntegralConfigBean.class, null, listener);
    }

    public void getInMessage(LifecycleOwner owner, OnHttpListener<HttpData<InAppMessage>> listener) {
        request(owner, "message/in", null, InAppMessage.class, null, listener);
    }

    // ------------------------------------------------------------------ withdraw

    public void withdrawMain(LifecycleOwner owner, OnHttpListener<HttpData<WithdrawMainBean>> listener) {
        request(owner, "withdraw/main", null, WithdrawMainBean.class, null, listener);
    }

    public void withdrawDetail(LifecycleOwner owner, OnHttpListener<HttpData<DetailBean>> listener) {
        request(owner, "withdraw/detail", null, DetailBean.class, null, listener);
    }

    /** The fee of a custom amount (cents) of an item; the callback gets null when the server gives none. */
    public void getCharge(LifecycleOwner owner, int commodityCode, int amount, Function1<? super ChargeBean, Unit> callback) {
        JsonObject params = new JsonObject();
        params.addProperty("commodityCode", commodityCode);
        params.addProperty("amount", amount);
        // On a failure, a missing answer or a destroyed owner the callback is not told of a fee;
        // in the last case it is never called at all.
        request(owner, "withdraw/charge", params, ChargeBean.class, null, new OnHttpListener<HttpData<ChargeBean>>() {
            @Override
            public void onSucceed(HttpData<ChargeBean> result) {
                callback.invoke(result.getData());
            }

            @Override
            public void onFail(Exception e) {
                callback.invoke(null);
            }
        });
    }

    /**
     * Sends a withdraw (WithdrawRequestBean json); on success the balance is reloaded before the listener
     * hears of it, and the host's update listener is told. The host first gets clickWithdraw (its interstitial
     * before a withdraw) and the withdraw is sent when it answers.
     */
    public void withdraw(LifecycleOwner owner, String json, OnHttpListener<HttpData<OrderBean>> listener) {
        IUpdateListener update = EasyConfig.getInstance().getUpdateListener();
        if (update != null) {
            // the host may answer twice (ad started, ad done): one submission
            boolean[] sent = {false};
            // The argument the host passes back is ignored, so the withdraw is sent whether or not
            // the ad was shown.
            update.clickWithdraw(shown -> {
                if (!sent[0]) {
                    sent[0] = true;
                    submitWithdraw(owner, json, listener);
                }
            });
        } else {
            // With no update listener set, the withdraw is sent at once.
            submitWithdraw(owner, json, listener);
        }
    }

    private void submitWithdraw(LifecycleOwner owner, String json, OnHttpListener<HttpData<OrderBean>> listener) {
        request(owner, "withdraw/submit", params(json), OrderBean.class, null, new OnHttpListener<HttpData<OrderBean>>() {
            @Override
            public void onSucceed(HttpData<OrderBean> order) {
                // The user is reloaded before success is passed on; if the owner is destroyed
                // meanwhile, setUser still runs but neither withdrawSuccess nor the listener is
                // called.
                userDetail(owner, new OnHttpListener<HttpData<UserDetailBean>>() {
                    @Override
                    public void onSucceed(HttpData<UserDetailBean> result) {
                        done();
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failed reload still ends in success, because the withdraw itself went
                        // through.
                        done();
                    }

                    private void done() {
                        // The update listener is read again here, so one set or cleared during the
                        // requests is the one told.
                        if (EasyConfig.getInstance().getUpdateListener() != null) {
                            EasyConfig.getInstance().getUpdateListener().withdrawSuccess();
                        }
                        // The listener gets the submit answer, not the reloaded user.
                        listener.onSucceed(order);
                    }
                });
            }

            @Override
            public void onFail(Exception e) {
                listener.onFail(e);
            }
        });
    }

    /** One page (from 1) of the user's withdraw orders, newest first. */
    public void getOrderList(LifecycleOwner owner, int page, OnHttpListener<HttpData<List<OrderBean>>> listener) {
        JsonObject params = new JsonObject();
        params.addProperty("page", page);
        request(owner, "order/list", params, listOf(OrderBean.class), null, listener);
    }

    public void getOrderDetails(LifecycleOwner owner, long orderId, Function1<? super OrderBean, Unit> callback) {
        JsonObject params = new JsonObject();
        params.addProperty("orderId", orderId);
        request(owner, "order/detail", params, OrderBean.class, null, new OnHttpListener<HttpData<OrderBean>>() {
            @Override
            public void onSucceed(HttpData<OrderBean> result) {
                // Only an answer with data reaches the callback; failures and empty answers are
                // silent.
                if (result.getData() != null) {
                    callback.invoke(result.getData());
                }
            }

            @Override
            public void onFail(Exception e) {
            }
        });
    }

    public void getCountryList(LifecycleOwner owner, OnHttpListener<HttpData<CountryListBean>> listener) {
        request(owner, "country/list", null, CountryListBean.class, null, listener);
    }

    /** Moves the user to another country (CountryRequestBean json); the user is reloaded before the listener hears of it. */
    public void switchCountry(Activity activity, String json, OnHttpListener<HttpData<String>> listener) {
        // An activity that is not a LifecycleOwner gives a null owner, so the answers are always
        // delivered.
        LifecycleOwner owner = activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null;
        request(owner, "country/switch", params(json), String.class, null, new OnHttpListener<HttpData<String>>() {
            @Override
            public void onSucceed(HttpData<String> result) {
                userDetail(owner, new OnHttpListener<HttpData<UserDetailBean>>() {
                    @Override
                    public void onSucceed(HttpData<UserDetailBean> user) {
                        listener.onSucceed(result);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Even if the reload fails, the listener hears the switch's success with
                        // the switch answer.
                        listener.onSucceed(result);
                    }
                });
            }

            @Override
            public void onFail(Exception e) {
                listener.onFail(e);
            }
        });
    }

    // ------------------------------------------------------------------ money and locale

    public double getTotalCash() {
        return userData == null ? 0 : userData.getTotalCash();
    }

    public double getTotalCoin() {
        return userData == null ? 0 : userData.getGoldCoin();
    }

    public int getNumberOfDigits() {
        // Two digits are assumed before the user is loaded.
        return userData == null ? 2 : userData.getNumberOfDigits();
    }

    /** The smallest step of the money, e.g. 0.01 with two digits. */
    public double getMinNumberOfDigits() {
        // For example, 3 digits give 0.001 and 0 digits give 1.0.
        return 1 / Math.pow(10, getNumberOfDigits());
    }

    private String format(double value, boolean plain, boolean trimZeros) {
        // Plain mode drops grouping; the loop then adds one '.' and one digit character per
        // decimal place.
        StringBuilder pattern = new StringBuilder(plain ? "0" : "#,##0");
        for (int i = 0; i < getNumberOfDigits(); i++) {
            // With 2 digits this gives "#,##0.00", or "#,##0.##" when trimming; with 0 digits no
            // decimal point is added.
            pattern.append(i == 0 ? "." : "").append(trimZeros ? '#' : '0');
        }
        // US symbols keep '.' as the decimal mark and ',' as the separator whatever the device
        // locale is, which lets plain output parse as a double.
        DecimalFormat format = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US));
        // Cuts extra digits toward zero instead of rounding; for example, 1234.567 with 2 digits
        // gives "1,234.56", and with trimming 1234.5 gives "1,234.5".
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(value);
    }

    /** The amount with the user's digits; plain: no grouping, so that it parses as a double. */
    public String getMoneyByFormat(double value, boolean plain) {
        return format(value, plain, false);
    }

    /** As {@link #getMoneyByFormat} without trailing zeros. */
    public String getMoneyByFormat2(double value, boolean plain) {
        return format(value, plain, true);
    }

    /** Without thousands separators. */
    public String getMoneyByFormatNoHaveThr(double value) {
        return format(value, true, false);
    }

    public String getMoneyUnit() {
        // The server's unit wins; otherwise the currency's symbol for the device locale is used,
        // such as "$" for USD in a US locale.
        if (userData != null && !TextUtils.isEmpty(userData.getMoneyUnit())) {
            return userData.getMoneyUnit();
        }
        try {
            return Currency.getInstance(getCurrencyCode()).getSymbol(Locale.getDefault());
        } catch (IllegalArgumentException e) {
            // A code Currency does not know, such as the empty code before login, gives an empty
            // unit.
            return "";
        }
    }

    public String getCurrencyCode() {
        return userData == null ? "" : userData.getCurrencyCode();
    }

    public String getCountryCode() {
        // The server's country is used unless it is empty; then the device locale's country is
        // used.
        return userData == null || TextUtils.isEmpty(userData.getCountryCode())
                ? Locale.getDefault().getCountry() : userData.getCountryCode();
    }

    public String getLanguage() {
        return userData == null || TextUtils.isEmpty(userData.getLanguage())
                ? Locale.getDefault().getLanguage() : userData.getLanguage();
    }

    public String getRandomMoney() {
        return Utils.getRandomMoney();
    }

    private boolean isCountry(String code) {
        // The match ignores case, so "in" and "IN" both count for India.
        return code.equalsIgnoreCase(getCountryCode());
    }

    public boolean isAr() {
        return "ar".equalsIgnoreCase(getLanguage());
    }

    public boolean isRtl() {
        // True when the user's language is Arabic or the device locale lays out right to left.
        return isAr() || TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public boolean isIN() {
        return isCountry("IN");
    }

    public boolean isID() {
        return isCountry("ID");
    }

    public boolean isUS() {
        return isCountry("US");
    }

    public boolean isKR() {
        return isCountry("KR");
    }

    public boolean isJP() {
        return isCountry("JP");
    }

    public boolean isTH() {
        return isCountry("TH");
    }

    public boolean isMY() {
        return isCountry("MY");
    }

    public boolean isPH() {
        return isCountry("PH");
    }

    public boolean isBR() {
        return isCountry("BR");
    }

    public boolean isRU() {
        return isCountry("RU");
    }

    // ------------------------------------------------------------------ screens and helpers

    /** Opens the withdraw page (TestActivity hosts WithdrawFragment). */
    public void startWithdraw(Activity activity) {
        activity.startActivity(new Intent(activity, TestActivity.class));
    }

    /** Opens the withdraw page with its "only withdraw" flag (the page then withdraws at once when it may). */
    public void startWithdrawByType(Activity activity, boolean onlyWithdraw) {
        Intent intent = new Intent(activity, TestActivity.class);
        intent.putExtra(StringDecoder.decode("", ""), onlyWithdraw);
        activity.startActivity(intent);
    }

    /** Opens the blocked-user screen over the app's top activity. */
    public void showRickActivity() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            // Does nothing when no activity is on top.
            RiskControlActivity.start(activity, 1, new ArrayList<>());
        }
    }

    /** The recommended-apps dialog. */
    public void showRecommendDialog(Activity activity) {
        new RecommendDialog(activity).show();
    }

    /** Opens the in-app web page (title first, then the url, under the keys WebviewActivity reads). */
    public void startWeb(Context context, String url, String title) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra(StringDecoder.decode("", ""), title);
        intent.putExtra(StringDecoder.decode("", ""), url);
        // A non-activity context cannot start an activity without a new task, so the flag is added
        // only then.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The game page's address with the user's ids. */
    public String getAppGameUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            // A null or empty address is returned as it is, with no ids added.
            return url;
        }
        // The existing query is kept and uuid and tk are added to it; uuid is empty before login.
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("uuid", getUuid())
                .appendQueryParameter("tk", getTK(context))
                .build().toString();
    }

    /** Copies the user's id to the clipboard. */
    public void copyText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Before login this copies an empty string.
        clipboard.setPrimaryClip(ClipData.newPlainText("uuid", getUuid()));
        Toast.makeText(context, R.string.uuid_copied, Toast.LENGTH_SHORT).show();
    }

    /** Offers the update that the remote config announces when it is newer than this app. */
    public void checkUpdate(Activity activity) {
        UpdateInfoLists info = EasyConfig.getInstance().getUpdateInfo();
        if (info == null || activity == null || activity.isFinishing()) {
            return;
        }
        // The remote code is an int and is compared against the installed long version code.
        long versionCode;
        try {
            versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        // Only a higher remote code shows the dialog; for example, remote 13 over installed 12
        // does, and 12 over 12 does not.
        if (info.getVersionCode() <= versionCode) {
            return;
        }
        // A forced update cannot be dismissed with back or an outside tap, and it has no cancel
        // button; "update now" opens the url with ACTION_VIEW.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.update_title)
                .setMessage(info.getContent())
                .setCancelable(!info.isForce())
                .setPositiveButton(R.string.update_now, (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl()))));
        if (!info.isForce()) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        builder.show();
    }

    /** Tells the user when the device has no network. */
    public static void networkTips(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            Toast.makeText(context, R.string.network_tips, Toast.LENGTH_SHORT).show();
        }
    }

    /** Shows which ad (type, scene) was just played; the host turns it on from its remote config. */
    public static void showTipToast(String type, String scene, int duration) {
        Context context = EasyConfig.getInstance().getApplication();
        // Shows nothing until the application has been set in EasyConfig.
        if (context != null) {
            Toast.makeText(context, type + " " + scene, duration).show();
        }
    }
}
