/*
 * Keeps one shared pool of preloaded AdView2 objects and refills it in the background. tryLoad
 * decides whether a load may start. doLoad asks the SdkCore session for an ad; on success it adds
 * a view, notifies listeners and chains another load while the pool is below poolLimit, and on
 * error it retries with a growing delay while enabled is set. pollAd hands out the oldest view
 * and, when the pool is empty and autoFill is on, schedules a refill. The loading flag and
 * lastLoadTime, shared by these calls, decide whether a new load starts.
 */
package app.ads.preload;

import android.content.Context;
import android.os.Handler;

import com.blankj.utilcode.util.YyyY55y_2;
import com.blankj.utilcode.util.YyyY_2;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.ad.core.AdLoadListener;
import app.ad.core.AdRequest3;
import app.ad.core.AdView2;
import app.ad.core.SdkCore;

import app.core.SdkConfig;
import app.core.TextLookup;

public class AdPreloader {
    /**
     * A value of 0 makes pollAd return null at once.
     */
    public int poolLimit = 3;
    public int retryCount = 0;
    public final List<AdView2> pool = new LinkedList<>();
    public final Set<AdLoadListener> listeners = new HashSet<>();
    public boolean loading = false;
    public boolean autoFill = true;
    public boolean enabled = true;
    public long lastLoadTime = System.currentTimeMillis();

    public static AdPreloader instance;

    /**
     * Created lazily on the first call; later calls return the same object, so the pool and
     * listeners are shared.
     */
    public static AdPreloader getInstance() {
        if (instance == null) instance = new AdPreloader();
        return instance;
    }

    private void loadDefault(Context context) {
        tryLoad(context, TextLookup.lookup("", ""));
    }

    public final void doLoad(Context context, String tag) {
        // Loading goes ahead only when SdkCore.isDebug() is true; otherwise loading and
        // lastLoadTime stay unchanged.
        if (!SdkCore.isDebug()) return;
        // Set before the request so that tryLoad skips further loads until this one finishes or 30
        // seconds pass.
        loading = true;
        lastLoadTime = System.currentTimeMillis();
        YyyY_2.Yyyy5(AdPreloader.class.getSimpleName(),
                TextLookup.lookup("", ""));
        AdRequest3 loc = new AdRequest3.Builder().setPlatform(SdkConfig.getInstance().getPlatform()).build();
        if (SdkCore.isDebug()) {
            SdkCore.getSession().loadAd(context, loc, new AdLoadListener() {
                @Override
                public void onError(String error) {
                    loading = false;
                    retryCount++;
                    if (enabled) {
                        // 指数退避重试，最长 2^7 秒
                        long nextDelay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(7, retryCount)));
                        // Handler() binds to the calling thread's Looper, and the retry goes back
                        // through tryLoad, so its pool and loading checks apply again.
                        new Handler().postDelayed(() -> reload(context, tag), nextDelay);
                    }
                }

                private void reload(Context context, String tag) {
                    tryLoad(context, tag);
                }

                @Override
                public void onLoaded(String filePath) {
                    // 广告加载完毕之后，会存储一份广告信息
                    // 池中广告数少于上限则继续加载，否则停止
                    retryCount = 0;
                    // adCount is the pool size before this view is added, and the poolLimit check
                    // below compares that earlier size.
                    int adCount = pool.size();
                    AdView2 view = SdkCore.getSession().getAdView(context, SdkConfig.getInstance().getPlatform());
                    // 为了下一次准备
                    pool.add(view);
                    if (listeners.size() > 0) {
                        // Iterating over a copy lets a listener call addListener during onLoaded
                        // without a ConcurrentModificationException from the live set.
                        Set<AdLoadListener> listeners2 = new HashSet<>(listeners);
                        for (AdLoadListener listener : listeners2) {
                            listener.onLoaded(filePath);
                        }
                    }
                    if (adCount < poolLimit) {
                        YyyY_2.Yyyy5(AdPreloader.class.getSimpleName(),
                                TextLookup.lookup("", "") + adCount);
                        // Calls doLoad directly and bypasses tryLoad's checks, so loading stays
                        // true across the whole chain of loads.
                        doLoad(context, tag);
                    } else {
                        YyyY_2.Yyyy5(AdPreloader.class.getSimpleName(),
                                TextLookup.lookup("", "") + adCount);
                        // Clearing loading here lets the next tryLoad start a load.
                        loading = false;
                    }
                }

            });
        }
    }

    public AdView2 pollAd(Context context) {
        if (poolLimit == 0) return null;
        if (!pool.isEmpty()) {
            // 优先取出第一个
            AdView2 poll = pool.remove(0);
            return poll;
        } else {
            if (autoFill) {
                // 如果池子里面的广告不多于内存池的一半，则启动预加载
                if (pool.size() <= (poolLimit / 2)) {
                    // The refill runs 1.5 seconds later on the calling thread's Looper through
                    // loadDefault, which still passes through tryLoad's checks.
                    new Handler().postDelayed(() -> loadDefault(context), 1500);
                }
            }
            YyyY_2.Yyyy5(AdPreloader.class.getSimpleName(),
                    TextLookup.lookup("", "") + pool.size());
            return null;
        }
    }

    public int getPoolSize() {
        return pool.size();
    }

    /**
     * 启动预加载
     */
    public void preload(Context context) {
        // A null tag is passed on to doLoad and to any retry it schedules.
        tryLoad(context, null);
    }


    public void addListener(AdLoadListener listener) {
        listeners.add(listener);
    }

    public void tryLoad(Context context, String adTag) {
        // Returns without loading when YyyY55y_2.YyyY5y(context) is false.
        if (!YyyY55y_2.YyyY5y(context)) return;
        // 如果池子满了，则不进行预加载
        if (pool.size() >= poolLimit) {
            YyyY_2.Yyyy5(AdPreloader.class.getSimpleName(),
                    TextLookup.lookup("", ""));
            return;
        }
        // 如果已经超过30秒没有加载广告，而且池子是空的，则重置loading
        if (pool.isEmpty() && System.currentTimeMillis() - lastLoadTime > 30 * 1000) {
            YyyY_2.Yyyy5(AdPreloader.class.getSimpleName(),
                    TextLookup.lookup("", ""));
            loading = false;
        }
        // 如果当前正在加载，则不进行预加载
        if (loading && (System.currentTimeMillis() - lastLoadTime < 30 * 1000)) {
            YyyY_2.Yyyy5(AdPreloader.class.getSimpleName(),
                    TextLookup.lookup("", ""));
            return;
        }
        doLoad(context, adTag);
    }
}
