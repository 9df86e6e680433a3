package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import types.AdErrorType;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PopupDialogsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void textPopupShowsTheNoticeAndClosesOnOk() {
        TextPopup popup = new TextPopup(activity, "Server maintenance tonight");
        popup.show();

        assertEquals("Server maintenance tonight", popup.getBinding().subtitleText.getText().toString());
        popup.getBinding().nameText.performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void confirmPopupRunsTheCallbackOnlyOnConfirm() {
        int[] calls = {0};
        ConfirmPopup cancelled = new ConfirmPopup(activity, () -> { calls[0]++; return AdErrorType.INSTANCE; });
        cancelled.show();
        cancelled.getBinding().firstText.performClick();
        assertFalse(cancelled.isShowing());
        assertEquals(0, calls[0]);

        ConfirmPopup confirmed = new ConfirmPopup(activity, () -> { calls[0]++; return AdErrorType.INSTANCE; });
        confirmed.show();
        assertTrue(confirmed.isShowing());
        confirmed.getBinding().secondText.performClick();
        assertFalse(confirmed.isShowing());
        assertEquals(1, calls[0]);
    }
}
