/*
 * Tests the withdrawal history screen against orders stored on the server replacement.
 * openHistoryWithTwoOrders adds two orders to the first user on the server and starts
 * WithdrawPageHistoryActivity through its companion. It then builds the started intent with
 * Robolectric and waits until there are three pages and the first one has a view. The tests check
 * the rows and the copy and open actions. They also check that an OrderListFragment lists its
 * orders again after its view is rebuilt, and when it was reloaded before having a view.
 */
package app.order.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.R;
import com.hjq.ui.activity.WithDrawInfoActivity;
import com.hjq.ui.activity.WithdrawPageHistoryActivity;

import org.junit.Test;

import kotlin.Unit;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.dialog.ServerDialogTest;
import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderHistoryTest extends ServerDialogTest {

    @Test
    public void historyListsTheServersOrdersAndOpensOne() throws Exception {
        WithdrawPageHistoryActivity history = openHistoryWithTwoOrders();

        // Page 0 shows both orders; order 101 has state 1, which shows the review label.
        RecyclerView all = history.getPages().get(0).getRecyclerView();
        assertEquals(2, all.getChildCount());
        View first = all.getChildAt(0);
        assertEquals("101", ((TextView) first.findViewById(R.id.tv_order_id)).getText().toString());
        assertEquals(activity.getString(R.string.order_state_review),
                ((TextView) first.findViewById(R.id.tv_order_state)).getText().toString());
        assertEquals(1, history.getPages().get(1).getRecyclerView().getChildCount());

        // layout_copy puts the order id on the clipboard.
        first.findViewById(R.id.layout_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) history.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("101", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Clicking the row itself starts WithDrawInfoActivity, which the shadow of history
        // records.
        first.performClick();
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(WithDrawInfoActivity.class.getName(), detail.getComponent().getClassName());
    }

    private WithdrawPageHistoryActivity openHistoryWithTwoOrders() throws Exception {
        for (int i = 1; i <= 2; i++) {
            AppServer.Order order = new AppServer.Order();
            // Ids 101 and 102: order 1 gets state 1 and order 2 gets state 3, with amounts 1 and 2
            // in USD and an empty channel; the time strings differ per index.
            order.orderId = "10" + i;
            order.state = i == 1 ? 1 : 3;
            order.currencyCode = "USD";
            order.moneyNumber = i;
            order.time = "2026-12-1" + i + " 10:00";
            order.channel = "";
            server.users.values().iterator().next().orders.add(order);
        }
        // Robolectric only records this start and does not launch it, so the intent is taken from
        // the shadow and the activity is built from it by hand.
        WithdrawPageHistoryActivity.Companion.start(activity, 0);
        WithdrawPageHistoryActivity history = Robolectric.buildActivity(WithdrawPageHistoryActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The pages fill in after the server answers, so the looper is idled until they exist.
        await(() -> history.getPages().size() == 3 && history.getPages().get(0).getView() != null);
        return history;
    }

    @Test
    public void aPageWhoseViewIsMadeAgainListsItsOrdersAgain() throws Exception {
        WithdrawPageHistoryActivity history = openHistoryWithTwoOrders();
        OrderListFragment page = history.getPages().get(0);
        // Removing and re-adding the fragment destroys and recreates its view; commitNow runs each
        // step at once, so the new view exists for the check below.
        history.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        history.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        RecyclerView shown = page.getView().findViewById(R.id.recycler_view);
        assertEquals(2, shown.getChildCount());
    }

    @Test
    public void reloadBeforeThePageHasAViewSetsTheListUpOnceItHasOne() throws Exception {
        WithdrawPageHistoryActivity history = openHistoryWithTwoOrders();
        // A page with an empty list and a loader that does nothing; reloadData(true) runs before
        // the fragment is attached, so it has no view yet.
        OrderListFragment page = new OrderListFragment(new ArrayList<>(), false, (isFirst, callback) -> Unit.INSTANCE);
        page.reloadData(true);
        history.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // 600 ms of looper time lets any delayed work run once the view exists.
        idleFor(600);

        assertNotNull(page.getRecyclerView().getAdapter());
    }
}
