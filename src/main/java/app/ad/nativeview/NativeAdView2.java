/*
 * Lets a NativeViewHost subclass supply its main ad view through createView, while the extra-view
 * and view lists default to null.
 */
package app.ad.nativeview;

import android.view.View;

import java.util.List;

import app.ad.core.NativeViewHost;

/**
 * 自定义原生广告视图
 */
public abstract class NativeAdView2  extends NativeViewHost {

    /**
     * 创建主广告视图
     */
    public abstract View createView();

    /**
     * 额外视图，默认返回 null
     */
    public List<View> getExtraViews() {
        return null;
    }

    /**
     * 默认返回 null
     */
    @Override
    public List<View> getViews() {
        return null;
    }
}
