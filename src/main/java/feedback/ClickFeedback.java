/*
 * Plays the short key-press haptic on the activity's decor view, so the activity must already have
 * a window.
 */
package feedback;

import android.app.Activity;
import android.view.HapticFeedbackConstants;

/**
 * 点击反馈 (震动)
 */
public final class ClickFeedback {
    private ClickFeedback() {
    }

    public static void perform(Activity activity) {
        activity.getWindow().getDecorView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }
}
