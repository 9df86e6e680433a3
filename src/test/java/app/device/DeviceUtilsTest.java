/*
 * Checks that DeviceUtils.copyToClipboard puts the text on the system clipboard as the first item
 * of the primary clip and shows a toast with the string resource YyyYy5y.
 */
package app.device;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceUtilsTest {

    @Test
    public void copyPutsTheTextOnTheClipboardAndSaysSo() {
        Application app = RuntimeEnvironment.getApplication();
        DeviceUtils.copyToClipboard(app, "CARD-1234");

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CARD-1234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // ShadowToast records the latest toast's text, so the message can be compared without a
        // visible window.
        assertEquals(app.getString(com.hjq.http.R.string.YyyYy5y), ShadowToast.getTextOfLatestToast());
    }
}
