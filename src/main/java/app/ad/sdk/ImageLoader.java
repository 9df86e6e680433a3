/*
 * Loads an image from a URL into an ImageView through ImageRequestFactory, using an activity-bound
 * request for an Activity and a plain context request otherwise. A null context, or a finishing or
 * destroyed activity, returns without loading.
 */
package app.ad.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import request.ImageRequestFactory;

/**
 * 图片加载器
 */
public final class ImageLoader {

    public static class SingletonHolder {
        /**
         * Created once, by class initialization on the first getInstance call.
         */
        public static final ImageLoader INSTANCE = new ImageLoader();
    }

    public static ImageLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 在Activity上下文中加载图片，自动处理生命周期
     */
    public void loadActivityImage(Activity activity, String url, ImageView imageView) {
        // null值检查，静默返回
        if (activity == null) {
            return;
        }

        // isDestroyed is consulted only when SDK_INT is above 17; on lower levels only isFinishing
        // is checked.
        if (activity.isFinishing() || (Build.VERSION.SDK_INT > 17 && activity.isDestroyed())) {
            // 静默返回，不输出日志
            return;
        }
        ImageRequestFactory.withActivity(activity).load(url).into(imageView);
    }

    /**
     * 加载图片，自动处理生命周期和上下文类型
     */
    public void loadImage(Context context, String url, ImageView imageView) {
        // null值检查，静默返回
        if (context == null) {
            return;
        }

        if (context instanceof Activity) {
            // Activity上下文，使用Activity特定的方法
            loadActivityImage((Activity) context, url, imageView);
        } else {
            // 非Activity上下文，通常是Application
            ImageRequestFactory.withContext(context).load(url).into(imageView);
        }
    }
}
