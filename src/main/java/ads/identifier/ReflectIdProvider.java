/*
 * Gets the ID by invoking the method ReflectHelper resolved on its instance, passing the caller's
 * context, and reports the outcome synchronously.
 */
package ads.identifier;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

import decoding.StringDecoder;

/**
 * desc 利用反射获取ID的提供者
 */
public class ReflectIdProvider implements IdProvider {
    @Override
    public void request(Context context, ResultCallback listener) {
        boolean available = ReflectHelper.providerClass != null && ReflectHelper.providerInstance != null; // 反射环境是否可用
        // A missing class or instance means unsupported, which IdFetcher delivers without
        // retrying.
        if (!available) {
            if (AdIdManager.isDebug()) {
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            listener.onResult(false, null); // 反射环境不可用
            return;
        }

        String result = null;
        Method method = ReflectHelper.idMethod; // 反射调用方法获取ID
        Object instance = ReflectHelper.providerInstance;
        if (instance != null && method != null) {
            try {
                Object id = method.invoke(instance, context);
                if (id != null) {
                    result = (String) id;
                }
            } catch (Exception e) {
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e);
            }
        }

        // Reports supported even when idMethod is null, the call threw or it returned null, so
        // IdFetcher retries in those cases. A non-String return fails the cast and is caught
        // above.
        listener.onResult(true, result);
    }

}
