/*
 * Runs the ID lookup on a worker thread and delivers one final result to an AdIdCallback. fetchId
 * lazily creates the shared provider in IdProviderHolder through AdIdFactory, then asks it for the
 * ID with a callback that lands in retryOrDeliver. When the provider reports support but returns
 * no ID, retryOrDeliver sleeps, raises a retry count kept in SharedPreferences and calls fetchId
 * again. One run can therefore chain several provider requests before the listener is called.
 */
package ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import decoding.StringDecoder;

/**
 * desc 开启线程获取ID的任务执行类
 */
public class IdFetcher implements Runnable {
    public final Context context;
    public final AdIdCallback listener;

    /**
     *
     * @param context 上下文
     * @param listener 结果回调接口
     */
    public IdFetcher(Context context, AdIdCallback listener) {
        // Keeps the application context rather than the caller's, since provider calls and
        // sleeping retries may outlive the caller.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /**
     * 开启线程执行
     */
    @Override
    public void run() {
        fetchId();
    }

    /**
     * 获取ID核心方法，结果交给 retryOrDeliver 处理
     */
    public final void fetchId() {
        IdProvider.ResultCallback resultCallback = (supported, id) -> retryOrDeliver(supported, id);

        // Provider creation and each request run under the IdProviderHolder class lock. A provider
        // that answers synchronously calls retryOrDeliver, and so a nested fetchId, while the lock
        // is held; this works because Java monitors are reentrant.
        synchronized (IdProviderHolder.class) {
            if (context == null) {
                throw new RuntimeException(StringDecoder.decode("", ""));
            }

            // 不允许在主线程执行
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException(StringDecoder.decode("", ""));
            }

            // 获取Provider单例
            if (IdProviderHolder.provider == null && !IdProviderHolder.initialized) {
                synchronized (IdProviderHolder.class) {
                    // initialized is set even when the factory returns null, so a missing provider
                    // is settled once and later calls go straight to the failure callback.
                    if (IdProviderHolder.provider == null && !IdProviderHolder.initialized) {
                        IdProviderHolder.provider = AdIdFactory.createProvider();
                        IdProviderHolder.initialized = true;
                    }
                }
            }

            // 触发查询流程，返回ID。
            IdProvider provider = IdProviderHolder.provider;
            if (provider != null) {
                provider.request(context, resultCallback);
            } else {
                // 没有可用Provider，回调失败
                resultCallback.onResult(false, null);
            }
        }
    }

    /**
     * 处理结果：支持但ID为空时延时重试，否则回调最终结果
     */
    public final void retryOrDeliver(boolean supported, String id) {
        if (AdIdManager.isDebug()) {
            String format = StringDecoder.decode("", "") + id;
            Log.e(StringDecoder.decode("", ""), format + StringDecoder.decode("", "") + this);
        }
        // Only a supported-but-empty result is retried; an unsupported result or any non-empty ID
        // is delivered as is.
        if (TextUtils.isEmpty(id) && supported) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE);
            int retry = sharedPreferences.getInt(StringDecoder.decode("", ""), 0);
            if (AdIdManager.isDebug()) {
                String format = StringDecoder.decode("", "") + retry + StringDecoder.decode("", "");
                Log.e(StringDecoder.decode("", ""), format);
            }

            /** 最多请求4次 */
            if (retry < 3) {
                int i;
                if (retry == 0) {
                    i = 2;
                } else if (retry == 1) {
                    i = 4;
                } else if (retry == 2) {
                    i = 6;
                } else {
                    i = 0;
                }

                try {
                    if (AdIdManager.isDebug()) {
                        Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + i + StringDecoder.decode("", ""));
                    }
                    TimeUnit.SECONDS.sleep(i);

                    int current = retry + 1;
                    sharedPreferences.edit().putInt(StringDecoder.decode("", ""), current).apply();
                    fetchId(); // 重新请求
                    // Returning here keeps this call from also reporting, because the nested
                    // fetchId delivers the final result.
                    return;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // An interrupted sleep skips the retry and falls through to here, reporting null.
            if (listener != null) {
                listener.onAdIdReceived(null); // 最终回调：获取失败
            }
        } else {
            if (listener != null) {
                listener.onAdIdReceived(id); // 最终回调：成功
            }
        }
    }
}
