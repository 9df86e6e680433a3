package ads.identifier;

import android.content.Context;

/**
 * desc 获取ID的最高级接口
 */
public interface IdProvider {

    /**
     * 触发流程，获取识别码
     * @param context 上下文
     * @param listener 流程结果回调接口
     */
    void request(Context context, ResultCallback listener);

    /**
     * 流程结果回调接口
     */
    interface ResultCallback {
        void onResult(boolean supported, String id);
    }
}
