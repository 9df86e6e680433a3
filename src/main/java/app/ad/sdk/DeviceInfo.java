/*
 * Gathers app, device, screen, network and advertising identifier values once into a process-wide
 * instance and writes them into JSON event objects. getInstance builds that instance lazily under
 * double-checked locking: it reads the context and request settings from SdkCore, fills package,
 * carrier, build and screen fields through collectDeviceInfo, subscribes to network changes, and
 * waits up to two seconds for a background thread to fetch the advertising ID. buildEvent makes
 * the event envelope, buildFullEvent and signEvent add the device fields through fillJson, and
 * signEvent also adds a time and a digest. networkType keeps changing after construction through
 * the listener, and timeOffset is a static value set separately.
 */
package app.ad.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.dalveren.NetworkMonitor;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

import app.ad.core.SdkCore;

import ads.identifier.AdIdManager;

import device.UuidGenerator;

import text.StringDecoder;

/**
 * 设备信息封装类
 * 包含设备和应用的各种信息，用于广告请求和事件追踪
 */
public class DeviceInfo {
    /**
     * Keys for the event envelope written by buildEvent, resolved once in the static block below.
     */
    public static final String keyEvent;
    public static final String keyData;
    public static final String keyTimestamp;
    public static final String keyType;
    /**
     * Monitor shared by getInstance and the advertising ID thread; the thread's notify ends the
     * two-second wait early.
     */
    public static final Object lock = new Object();

    static {
        keyEvent = StringDecoder.decode("", "");
        keyData = StringDecoder.decode("", "");
        keyTimestamp = StringDecoder.decode("", "");
        keyType = StringDecoder.decode("", "");
    }

    /**
     * Written by the background lookup in getInstance; null if that lookup throws, and possibly
     * still unset if it has not finished within the wait.
     */
    public String advertisingId;
    public String appKey;
    public String brand;
    public String channel;
    public String deviceId;
    public String language;
    public String manufacturer;
    public String model;
    public String networkOperator;
    /**
     * Rewritten by updateNetworkType whenever the network listener fires, so it can change after
     * the instance is published.
     */
    public String networkType;
    public String osVersion;
    public String packageName;
    public String screenHeight;
    public String screenWidth;
    /**
     * Set by the AdIdManager.requestAdId callback, so it may still be null when fillJson first
     * runs.
     */
    public String sessionId;
    public String uuid;
    public String versionCodeText;
    public String versionName;
    public int versionCode;
    /**
     * Volatile so the unlocked first check in getInstance sees a fully assigned object; it is
     * assigned only after the advertising ID wait ends.
     */
    public static volatile DeviceInfo instance;
    /**
     * Static, so it can be set before the instance exists; read directly by fillJson and toString.
     */
    public static volatile long timeOffset;

    /**
     * 构造函数，初始化基本属性
     */
    public DeviceInfo() {
        // Both version fields start at -1, so a failed package lookup in collectDeviceInfo leaves
        // -1 and "-1".
        this.versionCodeText = String.valueOf(-1);
        this.versionCode = -1;
    }

    /**
     * 注册网络状态回调，监听网络类型变化
     */
    public final void registerNetworkCallback() {
        // The listener set is a plain HashSet, so the add happens under the set's own monitor.
        NetworkMonitor.NetworkListener listener = (info) -> updateNetworkType(info);
        HashSet<NetworkMonitor.NetworkListener> listenerSet = NetworkMonitor.listeners;
        synchronized (listenerSet) {
            listenerSet.add(listener);
        }
        // Applies the current network state at once, so networkType is filled before the first
        // change event arrives.
        listener.onNetworkChanged(NetworkMonitor.current);
    }

    /**
     * 将设备信息填充到JSON对象中
     * @param json 要填充的JSON对象
     * @return 当前DeviceInfo实例
     * @throws JSONException JSON操作异常
     */
    public static DeviceInfo fillJson(JSONObject json) throws JSONException {
        // The first call builds the instance, which can block up to two seconds or throw on the
        // main thread. JSONObject.put with a null value removes the key, so the two explicit nulls
        // and any unset field such as sessionId leave no key behind.
        DeviceInfo deviceInfo = getInstance();
        json.put(StringDecoder.decode("", ""), deviceInfo.packageName);
        json.put(StringDecoder.decode("", ""), deviceInfo.versionCodeText);
        json.put(StringDecoder.decode("", ""), deviceInfo.versionName);
        json.put(StringDecoder.decode("", ""), deviceInfo.networkType);
        json.put(StringDecoder.decode("", ""), deviceInfo.manufacturer);
        json.put(StringDecoder.decode("", ""), deviceInfo.model);
        json.put(StringDecoder.decode("", ""), deviceInfo.osVersion);
        json.put(StringDecoder.decode("", ""), deviceInfo.screenHeight);
        json.put(StringDecoder.decode("", ""), deviceInfo.screenWidth);
        json.put(StringDecoder.decode("", ""), deviceInfo.language);
        json.put(StringDecoder.decode("", ""), deviceInfo.networkOperator);
        json.put(StringDecoder.decode("", ""), deviceInfo.uuid);
        // Platform name and build number are static constants rather than instance fields.
        json.put(StringDecoder.decode("", ""), getPlatformName());
        json.put(StringDecoder.decode("", ""), getSdkBuild());
        json.put(StringDecoder.decode("", ""), deviceInfo.deviceId);
        json.put(StringDecoder.decode("", ""), deviceInfo.channel);
        json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        json.put(StringDecoder.decode("", ""), deviceInfo.sessionId);
        json.put(StringDecoder.decode("", ""), deviceInfo.appKey);
        json.put(StringDecoder.decode("", ""), (Object) null);
        json.put(StringDecoder.decode("", ""), (Object) null);
        json.put(StringDecoder.decode("", ""), timeOffset);
        json.put(StringDecoder.decode("", ""), deviceInfo.brand);
        json.put(StringDecoder.decode("", ""), deviceInfo.advertisingId);
        return deviceInfo;
    }

    /**
     * 获取DeviceInfo单例实例，使用双重检查锁定确保线程安全
     */
    public static DeviceInfo getInstance() {
        // 检查是否在主线程调用
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The exception is thrown only when running on the main looper while SdkCore reports
            // an active request; otherwise construction continues on the main thread.
            String exceptionMsg = StringDecoder.decode("", "");
            if (SdkCore.isRequestActive()) {
                throw new RuntimeException(exceptionMsg);
            }
        }
        
        // The outer check skips locking once the instance is published; the inner check stops a
        // second thread that was waiting on the lock from building another one.
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    DeviceInfo info = new DeviceInfo();
                    Context context = SdkCore.getContext();
                    // Requires SdkCore.getActiveRequest to return a non-null request at this
                    // point.
                    info.appKey = SdkCore.getActiveRequest().appKey;
                    info.channel = SdkCore.getActiveRequest().channel;
                    info.language = context.getResources().getConfiguration().locale.getLanguage();
                    info.deviceId = AdIdManager.getAdvertisingId(context);
                    info.collectDeviceInfo(context);
                    info.registerNetworkCallback();
                    
                    // 通过回调获取sessionId
                    AdIdManager.requestAdId(context, (id) -> info.sessionId = id);
                    SdkCore.isRequestActive();
                    
                    // 在后台线程获取广告ID，最多等待2秒
                    synchronized (lock) {
                        // The thread is started while this thread holds lock, and it needs lock to
                        // notify, which wait releases; so the notify cannot fire before the wait
                        // begins and be missed.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Blocking call run off the calling thread; any exception
                                    // leaves advertisingId null.
                                    info.advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                                } catch (Exception e) {
                                    info.advertisingId = null;
                                }
                                synchronized (lock) {
                                    lock.notify();
                                }
                            }
                        }).start();
                        try {
                            // Waits at most 2000 ms and ignores interruption; if the lookup is
                            // slower, the instance is published with advertisingId null and the
                            // thread writes it later.
                            lock.wait(2000L);
                        } catch (InterruptedException ignored) {
                        }
                    }
                    instance = info;
                }
            }
        }
        return instance;
    }

    /**
     * 更新网络类型信息
     */
    private void updateNetworkType(NetworkInfo networkInfo) {
        // Null info and a disconnected network each get a fixed decoded value; a connected network
        // reports its subtype name when non-empty, otherwise its type name.
        if (networkInfo == null) {
            this.networkType = StringDecoder.decode("", "");
        } else {
            if (networkInfo.isConnectedOrConnecting()) {
                String subtypeName = networkInfo.getSubtypeName();
                if (!TextUtils.isEmpty(subtypeName)) {
                    this.networkType = subtypeName;
                    return;
                }
                this.networkType = networkInfo.getTypeName();
                return;
            }
            this.networkType = StringDecoder.decode("", "");
        }
    }

    /**
     * 构建事件JSON对象
     */
    public static JSONObject buildEvent(String eventName, JSONObject eventData, long timestamp) {
        // A JSONException is swallowed, so any keys put before the failure stay in the returned
        // object; the type key is always 0.
        JSONObject json = new JSONObject();
        try {
            json.put(keyEvent, eventName);
            json.put(keyData, eventData);
            json.put(keyTimestamp, timestamp);
            json.put(keyType, 0);
        } catch (JSONException ignored) {
        }
        return json;
    }

    /**
     * 构建完整事件JSON对象，包含设备信息
     */
    public static JSONObject buildFullEvent(String eventName, JSONObject eventData, long timestamp) {
        JSONObject json = buildEvent(eventName, eventData, timestamp);
        try {
            // Errors while adding device fields are swallowed, so the event may carry only some of
            // them.
            fillJson(json);
        } catch (JSONException ignored) {
        }
        return json;
    }

    /**
     * 签名事件JSON对象，添加时间戳和签名
     */
    public static void signEvent(JSONObject json) {
        try {
            DeviceInfo deviceInfo = fillJson(json);
            long currentTime = System.currentTimeMillis();
            // Concatenates uuid, package name, version name, language, the millisecond time and a
            // decoded suffix; null fields become the text "null". The same currentTime is stored
            // below, so the stored time matches the hashed one.
            String signatureInput = deviceInfo.uuid + deviceInfo.packageName + deviceInfo.versionName + deviceInfo.language + currentTime + StringDecoder.decode("", "");
            String signature = HashUtils.digestString(signatureInput);
            json.put(StringDecoder.decode("", ""), currentTime);
            json.put(StringDecoder.decode("", ""), signature);
        } catch (Throwable th) {
            // Rethrows the original throwable, including a checked JSONException, without wrapping
            // it.
            throw sneakyThrow(th);
        }
    }

    /**
     * 获取版本代码
     */
    public static int getVersionCode() {
        // Before the instance exists this reads PackageManager directly, avoiding the blocking
        // construction; -1 if the package is not found. Afterwards it returns the cached value,
        // also -1 if collectDeviceInfo's lookup failed.
        if (instance == null) {
            Context context = SdkCore.getContext();
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
                return packageInfo != null ? packageInfo.versionCode : -1;
            } catch (PackageManager.NameNotFoundException e) {
                return -1;
            }
        } else {
            return instance.versionCode;
        }
    }

    /**
     * 获取广告ID
     */
    public static String getAdvertisingId() {
        // Empty string before the instance exists, but null if it exists and the lookup failed or
        // has not finished.
        return instance != null ? instance.advertisingId : "";
    }

    /**
     * 获取SDK构建版本号
     */
    public static int getSdkBuild() {
        return 10638;
    }

    /**
     * 获取平台名称
     */
    public static String getPlatformName() {
        return StringDecoder.decode("", "");
    }

    /**
     * 设置时间偏移量
     */
    public static void setTimeOffset(long offset) {
        // Volatile write, seen by later fillJson calls on any thread.
        timeOffset = offset;
    }

    /**
     * 收集设备和应用信息
     */
    public final void collectDeviceInfo(Context context) {
        PackageManager pm = context.getPackageManager();
        // Set from the context first, so packageName stays filled if getPackageInfo throws below.
        this.packageName = context.getPackageName();
        
        // 获取包信息
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            this.packageName = packageInfo.packageName;
            this.versionName = packageInfo.versionName;
            this.versionCode = packageInfo.versionCode;
            // Updated only on success; otherwise the text stays "-1" from the constructor.
            this.versionCodeText = String.valueOf(this.versionCode);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        
        // 获取网络运营商信息
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode("", ""));
        if (telephonyManager != null) {
            String operator = telephonyManager.getNetworkOperator();
            if (!TextUtils.isEmpty(operator)) {
                // Only a non-empty operator is stored; otherwise the field stays null and fillJson
                // drops its key.
                this.networkOperator = operator;
            }
        }
        
        // 获取设备基本信息
        this.manufacturer = Build.MANUFACTURER;
        this.model = Build.MODEL;
        this.brand = Build.BRAND;
        // Stores the numeric API level, for example "33", not the release name.
        this.osVersion = String.valueOf(Build.VERSION.SDK_INT);
        
        // 获取屏幕信息
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode("", ""));
        DisplayMetrics displayMetrics;
        if (windowManager == null) {
            // Without a WindowManager the resource display metrics are used instead of the default
            // display.
            displayMetrics = context.getResources().getDisplayMetrics();
        } else {
            Display display = windowManager.getDefaultDisplay();
            displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
        }
        
        // Pixel counts as text, for example 2400 and 1080 on a 1080×2400 screen.
        this.screenHeight = String.valueOf(displayMetrics.heightPixels);
        this.screenWidth = String.valueOf(displayMetrics.widthPixels);
        this.uuid = UuidGenerator.getUuid();
    }

    /**
     * 返回设备信息的字符串表示
     */
    @Override
    @NonNull
    public String toString() {
        // Each value is followed by a quote and the text ends with '}'; null fields print as
        // "null", and the two literal nulls always do.
        return StringDecoder.decode("", "") + this.packageName + '\'' +
                StringDecoder.decode("", "") + this.versionName + '\'' +
                StringDecoder.decode("", "") + this.versionCodeText + '\'' +
                StringDecoder.decode("", "") + this.networkType + '\'' +
                StringDecoder.decode("", "") + this.manufacturer + '\'' +
                StringDecoder.decode("", "") + this.model + '\'' +
                StringDecoder.decode("", "") + this.osVersion + '\'' +
                StringDecoder.decode("", "") + this.screenHeight + '\'' +
                StringDecoder.decode("", "") + this.screenWidth + '\'' +
                StringDecoder.decode("", "") + this.networkOperator + '\'' +
                StringDecoder.decode("", "") + this.uuid + '\'' +
                StringDecoder.decode("", "") + this.deviceId + '\'' +
                StringDecoder.decode("", "") + this.sessionId + '\'' +
                StringDecoder.decode("", "") + this.language + '\'' +
                StringDecoder.decode("", "") + this.channel + '\'' +
                StringDecoder.decode("", "") + this.appKey + '\'' +
                StringDecoder.decode("", "") + (String) null + '\'' +
                StringDecoder.decode("", "") + (String) null + '\'' +
                StringDecoder.decode("", "") + timeOffset + '\'' +
                StringDecoder.decode("", "") + this.brand + '\'' +
                StringDecoder.decode("", "") + this.advertisingId + '\'' +
                '}';
    }

    /**
     * 不声明受检异常而重新抛出任意异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Under erasure the cast to T does nothing at runtime, so the throwable propagates
        // unchanged; the RuntimeException return type lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
