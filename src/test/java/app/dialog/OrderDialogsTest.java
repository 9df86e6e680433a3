/*
 * Shows three order dialogs built from OrderBean JSON and checks their text and controls. A
 * withdrawal order in state 3 gets a formatted success line and a close callback. An order in
 * state 5 gets the two refusal strings with customText hidden. A gift card order shows its code,
 * copies it to the clipboard and opens the card page in WebviewActivity. The base class supplies
 * the activity the dialogs show on.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.bean.OrderBean;
import com.hjq.http.R;
import com.hjq.ui.activity.WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderDialogsTest extends ServerDialogTest {

    @Test
    public void withdrawalSuccessShowsTheAmountAndReportsTheClose() {
        // Gson fills the bean by field name; moneyNumber 1.5 is shown with two decimals right
        // after the currency code, as USD1.50.
        OrderBean order = new Gson().fromJson("{\"orderId\":\"7\",\"state\":3,\"currencyCode\":\"USD\",\"moneyNumber\":1.5}", OrderBean.class);
        boolean[] closed = {false};
        ProgressDialog dialog = new ProgressDialog(activity, order, () -> closed[0] = true);
        dialog.show();

        assertEquals("Withdrawal of USD1.50 succeeded", ((TextView) dialog.findViewById(R.id.tv_amount)).getText().toString());
        // tv_close runs the close callback and dismisses the dialog.
        dialog.findViewById(R.id.tv_close).performClick();
        assertTrue(closed[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void refusedOrderShowsTheRefusalAndCloses() {
        // State 5 with a channel and an integer amount, and no currency code in the JSON.
        OrderBean order = new Gson().fromJson("{\"orderId\":\"8\",\"state\":5,\"channel\":\"paypal\",\"moneyNumber\":2}", OrderBean.class);
        OrderStatusDialog dialog = new OrderStatusDialog(activity, order, () -> { });
        dialog.show();

        assertEquals(activity.getString(R.string.YyyyYYy), dialog.getBinding().firstText.getText().toString());
        assertEquals(activity.getString(R.string.YyyyYy5), dialog.getBinding().sixthText.getText().toString());
        // customText is GONE for this order; the image view acts as the close control.
        assertEquals(View.GONE, dialog.getBinding().customText.getVisibility());
        dialog.getBinding().image.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void giftCardDetailCopiesTheCodeAndOpensTheCardPage() {
        // cardType 1 with a code and a link; textOne is visible for this kind of order.
        OrderBean order = new Gson().fromJson("{\"orderId\":\"9\",\"state\":3,\"cardType\":1,\"cardCode\":\"GIFT-1234\","
                + "\"cardLink\":\"https://cards.example/9\",\"moneyNumber\":5}", OrderBean.class);
        CardDetailDialog dialog = new CardDetailDialog(activity, order);
        dialog.show();
        assertEquals("GIFT-1234", dialog.getBinding().textThree.getText().toString());
        assertEquals(View.VISIBLE, dialog.getBinding().textOne.getVisibility());

        // imageTwo copies the card code, so the clipboard's first item then holds it.
        dialog.getBinding().imageTwo.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("GIFT-1234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        dialog.getBinding().customText.performClick();
        // The activity's shadow records started intents instead of launching them, so the
        // WebviewActivity start can be read back; opening the page also dismisses the dialog.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }
}
