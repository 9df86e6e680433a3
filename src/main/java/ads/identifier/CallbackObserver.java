/*
 * Forwards content-change notifications to an IdentityManager with the slot number and key fixed
 * at construction, and logs instead when no manager was given.
 */
package ads.identifier;

import android.database.ContentObserver;
import android.util.Log;

import decoding.StringDecoder;

/**
 * 当观察内容发生变化时会触发该观察者，提前设置好的request_id标志位也一并带过去
 */
public class CallbackObserver extends ContentObserver {
    public IdentityManager callback;
    public int slot;
    public String key;

    /**
     * @param requestIdentity 变化时被通知的请求类
     * @param request_id 请求ID
     * @param key 一并传递的键
     */
    public CallbackObserver(IdentityManager requestIdentity, int request_id, String key) {
        // No Handler is given, so onChange is not posted through a Handler.
        super(null);
        this.callback = requestIdentity;
        this.slot = request_id;
        this.key = key;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (callback != null) {
            callback.sendRequest(slot, key); // 调用控制请求的类
        } else {
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        }
    }
}
