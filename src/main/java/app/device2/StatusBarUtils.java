/*
 * Switches status bar icons between dark and light by toggling one system UI flag on the
 * activity's decor view.
 */
package app.device2;

import android.app.Activity;
import android.view.View;

/**
 * 状态栏图标颜色
 */
public final class StatusBarUtils {
    public static final StatusBarUtils INSTANCE = new StatusBarUtils();

    private StatusBarUtils() {
    }

    /**
     * 浅色背景上使用深色状态栏图标
     */
    @SuppressWarnings("deprecation")
    public void setLightStatusBarAuto(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit is set or cleared; the other visibility flags read just
        // before are kept.
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
