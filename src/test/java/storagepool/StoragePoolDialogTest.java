/*
 * Checks StoragePoolDialog under Robolectric, with its pool state set up through MainFun's
 * freeze-pool requests answered by the server held in ServerDialogTest. Every request goes through
 * call, which waits for success, so each dialog is built only after the state it reads exists. One
 * test fills the pool, extracts it and follows the reward through a TipDialog; the other opens the
 * dialog with nothing added.
 */
package storagepool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.hjq.http.R;
import com.hjq.http.bean.FreezeAddBean;
import com.hjq.http.bean.FreezeInfoBean;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.mainfun.MainFun;
import com.hjq.http.model2.HttpData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.ServerDialogTest;
import app.dialog.TipDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoragePoolDialogTest extends ServerDialogTest {

    /** Runs one request and waits for its answer. */
    private <T> void call(java.util.function.Consumer<OnHttpListener<HttpData<T>>> request) throws Exception {
        // One-element array, because the anonymous listener can only capture effectively final
        // locals.
        boolean[] done = {false};
        request.accept(new OnHttpListener<HttpData<T>>() {
            @Override
            public void onSucceed(HttpData<T> result) {
                done[0] = true;
            }

            @Override
            public void onFail(Exception e) {
                // A failed request becomes an AssertionError carrying its cause, instead of
                // leaving done false.
                throw new AssertionError(e);
            }
        });
        await(() -> done[0]);
    }

    @Test
    public void extractingTheStoragePoolRaisesTheBalanceAndRewardsTheGame() throws Exception {
        MainFun mainFun = MainFun.getInstance();
        // The explicit type argument fixes T, which the lambda alone does not let the compiler
        // infer.
        this.<FreezeAddBean>call(l -> mainFun.freezePoolAdd(null, "{\"ecpm\":\"200\"}", l));
        // Zeroes bankTime on the server's first user before the info request, so the dialog is
        // built from that state.
        server.users.values().iterator().next().bankTime = 0;
        this.<FreezeInfoBean>call(l -> mainFun.freezePoolInfo(null, 1, l));

        // Slot 0 gets cash and slot 1 gets coins, since the callback cannot assign locals.
        double[] reward = new double[2];
        StoragePoolDialog dialog = new StoragePoolDialog(activity, null, (cash, coins) -> {
            reward[0] = cash;
            reward[1] = coins;
        });
        dialog.show();
        assertEquals(mainFun.getMoneyUnit() + "0.20", dialog.getBinding().strokeTextFive.getText().toString());
        assertEquals("=2000 Coins", dialog.getBinding().autofitTextTwo.getText().toString());
        assertEquals(View.VISIBLE, dialog.getBinding().imageThree.getVisibility());

        dialog.getBinding().imageThree.performClick();
        // Extraction answers asynchronously, so the test waits until a TipDialog is the latest
        // dialog before casting it.
        await(() -> ShadowDialog.getLatestDialog() instanceof TipDialog);
        TipDialog tip = (TipDialog) ShadowDialog.getLatestDialog();
        assertFalse(dialog.isShowing());
        // Doubles are compared within 1e-9; both the server user and MainFun must hold 0.2.
        assertEquals(0.2, server.users.values().iterator().next().totalCash, 1e-9);
        assertEquals(0.2, mainFun.getTotalCash(), 1e-9);

        // The callback's values are checked after the tip's button is tapped: 0.2 cash and 2000
        // coins, matching the texts shown above.
        tap(tip.findViewById(R.id.y55555YY));
        assertEquals(0.2, reward[0], 1e-9);
        assertEquals(2000, reward[1], 1e-9);
        assertFalse(tip.isShowing());
    }

    @Test
    public void anEmptyStoragePoolOffersNothingToExtract() throws Exception {
        this.<FreezeInfoBean>call(l -> MainFun.getInstance().freezePoolInfo(null, 1, l));
        StoragePoolDialog dialog = new StoragePoolDialog(activity, null, (cash, coins) -> {
            throw new AssertionError("nothing to extract");
        });
        dialog.show();
        // With nothing added, the extract area is disabled and labelled with string YyyYy55.
        assertFalse(dialog.getBinding().layoutTwo.isEnabled());
        assertEquals(activity.getString(R.string.YyyYy55), dialog.getBinding().strokeTextThree.getText().toString());
        dialog.getBinding().imageTwo.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(dialog.getBinding().textOne.getText().length() > 0);
    }
}
