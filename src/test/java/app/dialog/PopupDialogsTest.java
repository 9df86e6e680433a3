/*
 * Covers three popups: a forced notice from the server shown as TextPopup, ConfirmPopup with its
 * cancel and confirm controls, and ConfirmDialog in its two-button and one-button forms. Callbacks
 * return the value their Kotlin function types need, either Unit.INSTANCE or AdErrorType.INSTANCE.
 * They count calls in one-element arrays so the lambdas can change them.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.hjq.model.FirebaseInAppNotification;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import kotlin.Unit;
import types.AdErrorType;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PopupDialogsTest extends ServerDialogTest {

    @Test
    public void forcedNoticeOfTheServerPopsUpAndClosesOnOk() throws Exception {
        // With a forced notice set on the server, checkNotification shows its text in a TextPopup.
        server.forceNotice = "Server maintenance tonight";
        boolean[] done = {false};
        // The first lambda ignores the text it receives; the second marks completion, and await
        // waits for it before the popup is looked up.
        FirebaseInAppNotification.INSTANCE.checkNotification(activity, text -> Unit.INSTANCE, () -> {
            done[0] = true;
            return Unit.INSTANCE;
        });
        await(() -> done[0]);
        // ShadowDialog remembers the dialog shown last, here the notice popup.
        TextPopup popup = (TextPopup) ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());

        assertEquals("Server maintenance tonight", popup.getBinding().subtitleText.getText().toString());
        // nameText is the OK control and dismisses the popup.
        popup.getBinding().nameText.performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void confirmPopupRunsTheCallbackOnlyOnConfirm() {
        int[] calls = {0};
        ConfirmPopup cancelled = new ConfirmPopup(activity, () -> { calls[0]++; return AdErrorType.INSTANCE; });
        cancelled.show();
        // firstText cancels: the popup closes and the count stays 0.
        cancelled.getBinding().firstText.performClick();
        assertFalse(cancelled.isShowing());
        assertEquals(0, calls[0]);

        ConfirmPopup confirmed = new ConfirmPopup(activity, () -> { calls[0]++; return AdErrorType.INSTANCE; });
        confirmed.show();
        assertTrue(confirmed.isShowing());
        // secondText confirms: the popup closes and the callback runs once.
        confirmed.getBinding().secondText.performClick();
        assertFalse(confirmed.isShowing());
        assertEquals(1, calls[0]);
    }

    @Test
    public void confirmDialogShowsTheMessageAndConfirmsOrCancels() {
        int[] calls = {0};
        ConfirmDialog dialog = new ConfirmDialog(activity, "Leave the game?", false, () -> { calls[0]++; return AdErrorType.INSTANCE; });
        dialog.show();
        assertEquals("Leave the game?", dialog.binding.subtitleText.getText().toString());
        // The title embeds the app label read from the package manager.
        assertEquals("A message from " + activity.getApplicationInfo().loadLabel(activity.getPackageManager()),
                dialog.binding.titleText.getText().toString());
        // detailText dismisses without running the action.
        dialog.binding.detailText.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, calls[0]);

        // single-button form: the action runs and the dialog stays
        ConfirmDialog single = new ConfirmDialog(activity, "Update now", true, () -> { calls[0]++; return AdErrorType.INSTANCE; });
        single.show();
        single.binding.secondaryText.performClick();
        // calls is shared with the first dialog, so 1 means the single-button action is the only
        // one that ran.
        assertEquals(1, calls[0]);
        assertTrue(single.isShowing());
    }
}
