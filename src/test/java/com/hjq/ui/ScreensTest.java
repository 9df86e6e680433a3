/*
 * Robolectric tests that drive the app's screens and its push-notification path against a local
 * AppServer that is created again for each test. setUp points EasyConfig at that server with
 * retries turned off. It also records report events and update-listener callbacks in two lists,
 * which the tests check afterwards, and tearDown closes the server. Because the server answers on
 * its own threads, tests poll with await, which idles the main looper between checks. signIn
 * fetches user data first for tests that need a user, and openWithdrawPage starts the withdraw
 * page through MainFun.startWithdraw.
 */
package com.hjq.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.hjq.bean.NotificationBean;
import com.hjq.bean.OrderBean;
import com.hjq.bean.OfferWallType;
import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.hjq.http.bean.UserDetailBean;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.mainfun.MainFun;
import com.hjq.http.model2.HttpData;
import com.hjq.http.model2.IExceptionListener;
import com.hjq.http.model2.IUpdateListener;
import com.hjq.http.model2.MessageBean;
import com.hjq.notification.NotificationManager;
import com.hjq.service.MyFirebaseService;
import com.hjq.ui.activity.RiskControlActivity;
import com.hjq.ui.activity.TestActivity;
import com.hjq.ui.dialog.NewbieDialog;
import com.hjq.ui.listener.OnDialogListener;
import com.hjq.ui.activity.WithDrawInfoActivity;
import com.hjq.ui.activity.WithdrawPageHistoryActivity;
import com.hjq.ui.activity.WebviewActivity;
import com.hjq.ui.activity.WithdrawTemplateInformActivity;
import com.hjq.ui.fragment.WithdrawFragment;

import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import withdraw.WithdrawInfo;

import appserver.AppServer;

/** The screens and the push path of com.hjq.ui / notification / service, each opened with its input. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreensTest {

    /**
     * Created in setUp and closed in tearDown; tests read and change its users map directly to
     * seed balances or check recorded orders.
     */
    private AppServer server;
    /**
     * Only the event names passed to IExceptionListener.report, in arrival order; params are
     * dropped.
     */
    private final List<String> reports = new ArrayList<>();
    /**
     * Update-listener calls as strings in arrival order; the withdraw test compares the whole
     * list, so both order and exact wording matter.
     */
    private final List<String> updates = new ArrayList<>();

    /** Runs the main looper until the condition holds (the server answers on its own threads). */
    private static <T> T await(Supplier<T> condition) throws InterruptedException {
        for (int i = 0; i < 3000; i++) {
            // Idling first runs any callbacks that the server's answer threads posted to the main
            // looper, so the condition sees their effects.
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            // The sleep hands time to the server threads between polls.
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** Waits for a user request's answer. */
    private static final class UserAnswer implements OnHttpListener<HttpData<UserDetailBean>>, Supplier<Object> {
        private Object value;

        UserAnswer(java.util.function.Consumer<OnHttpListener<HttpData<UserDetailBean>>> request) {
            // The request is sent before await starts polling, so an answer can never be missed.
            request.accept(this);
        }

        @Override
        public void onSucceed(HttpData<UserDetailBean> result) {
            value = result;
        }

        @Override
        public void onFail(Exception e) {
            value = e;
        }

        @Override
        public Object get() {
            // A failure surfaces as an assertion error on the next poll instead of a 30-second
            // timeout; null is allowed and means the answer is still pending.
            assertTrue("failed: " + value, value == null || value instanceof HttpData);
            return value;
        }
    }

    /**
     * Waits until getUserData returns HttpData; tests that call it then read the first entry of
     * server.users as the signed-in user.
     */
    private void signIn() throws InterruptedException {
        await(new UserAnswer(l -> MainFun.getInstance().getUserData(null, null, "", null, l)));
    }

    /** Opens the withdraw page as the game does: its launchCash ends in MainFun.startWithdraw. */
    private static TestActivity openWithdrawPage() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        MainFun.getInstance().startWithdraw(game);
        return Robolectric.buildActivity(TestActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
    }

    @Before
    public void setUp() throws Exception {
        server = new AppServer();
        // A retry count of 0 sends a failing request straight to onFail, which the refusal test
        // relies on. Only report and the update callbacks record anything; the other callbacks are
        // empty.
        EasyConfig.with().setServer(server.getUrl()).setRetryCount(0).setExceptionListener(new IExceptionListener() {
            @Override
            public void changeControlAid(Set<Pair<String, String>> pairList) {
            }

            @Override
            public void changedIBU() {
            }

            @Override
            public void networkRequestReport(String url, String method) {
            }

            @Override
            public void errorMessage(MessageBean bean, Object o, String method) {
            }

            @Override
            public void requestFailMessage(String method, Exception e) {
            }

            @Override
            public void report(String event, HashMap<String, Object> params) {
                reports.add(event);
            }
        }).setUpdateListener(new IUpdateListener() {
            @Override
            public void withdrawSuccess() {
                updates.add("withdrawSuccess");
            }

            @Override
            public void onOfferWallInit(boolean isSuccess, OfferWallType type, String params) {
            }

            @Override
            public void switchCountry() {
            }

            @Override
            public void dataUpdate(boolean isFromUnclaimed, boolean isNewbie) {
                // Only isFromUnclaimed is recorded; isNewbie is ignored.
                updates.add("dataUpdate " + isFromUnclaimed);
            }

            @Override
            public void clickWithdraw(WithdrawInfo withdrawInfo) {
                updates.add("clickWithdraw");
                // Answers the game's withdraw hook at once, so the withdraw flow goes on to the
                // form without waiting.
                withdrawInfo.onResult(false);
            }
        }).into(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void pushMessageShowsANotificationThatOpensTheApp() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager.INSTANCE.init(new NotificationManager.NotificationBuilder(Activity.class, R.drawable.notification_icon));
        NotificationBean bean = new NotificationBean();
        bean.setType(0);
        bean.setOrderState(3);
        bean.setCash(1.5);
        bean.setOrderId(42);
        // the data key that carries the bean is hidden (blank) in the service, so the message uses the blank
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                .putExtra("google.message_id", "m-1")
                .putExtra("", bean.toJson());

        // create followed by startCommand hands the intent to the service the same way the system
        // would.
        Robolectric.buildService(MyFirebaseService.class, push).create().startCommand(0, 1);

        android.app.NotificationManager system = (android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(system).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals(app.getString(R.string.order_cash_title), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("1.5"));
        PendingIntent tap = notification.contentIntent;
        // getSavedIntent returns the intent wrapped by the PendingIntent, so its target and extras
        // can be read without firing it.
        Intent opened = shadowOf(tap).getSavedIntent();
        assertEquals(Activity.class.getName(), opened.getComponent().getClassName());
        // The extra holds the bean as JSON; parsing it back with Gson shows that order id 42
        // survives the trip.
        assertEquals(42L, new com.google.gson.Gson().fromJson(opened.getStringExtra(""), NotificationBean.class).getOrderId());
        // A single push produces exactly one report event.
        assertEquals(1, reports.size());
    }

    @Test
    public void webPageLoadsTheUrlItIsStartedWith() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MainFun.getInstance().startWeb(host, "https://example.com/faq", "FAQ");

        Intent started = shadowOf(host).getNextStartedActivity();
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, started).setup().get();

        WebView web = page.findViewById(R.id.web_view);
        assertEquals("https://example.com/faq", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void webPageDownloadThatNoAppOpensLeavesThePageOpen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MainFun.getInstance().startWeb(host, "https://example.com/faq", "FAQ");
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // With checkActivities(true), Robolectric throws ActivityNotFoundException when no
        // activity resolves a started intent. This makes the download below hit its no-handler
        // path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        WebView web = page.findViewById(R.id.web_view);
        // The arguments are url, userAgent, contentDisposition, mimetype and contentLength; no
        // installed app can open an .apk here.
        shadowOf(web).getDownloadListener().onDownloadStart("https://example.com/app.apk", "", "", "application/octet-stream", 1);

        // The page must survive the failed hand-off instead of finishing.
        assertTrue(!page.isFinishing());
    }

    @Test
    public void withdrawFromTheWithdrawPageRecordsAnOrderThatTheHistoryShows() throws Exception {
        signIn();
        AppServer.User user = server.users.values().iterator().next();
        user.goldCoin = 20000;
        user.totalCash = 2;
        // Refreshes the user details so the app sees the new balance before the page opens;
        // otherwise the first item might not be affordable.
        await(new UserAnswer(l -> MainFun.getInstance().userDetail(null, l)));

        TestActivity page = openWithdrawPage();

        // the first item (0.1 for 1000 coins) is chosen and affordable: the button is on
        View button = page.findViewById(R.id.withdraw_button);
        // The page loads its items from the server, so the button is enabled only after that
        // answer arrives.
        await(button::isEnabled);
        long now = SystemClock.uptimeMillis();
        // The button gets a down event and then, 50 ms later, an up event at the same point, so
        // its touch handling sees a complete tap.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // getNextStartedActivity returns null until the tap's work reaches startActivity, and
        // await keeps polling on null.
        Intent formIntent = await(() -> shadowOf(page).getNextStartedActivity());

        WithdrawTemplateInformActivity form = Robolectric.buildActivity(WithdrawTemplateInformActivity.class, formIntent).setup().get();
        ((EditText) form.findViewById(R.id.inform_account)).setText("wallet-account-1");
        form.findViewById(R.id.inform_submit).performClick();
        // The form finishing marks the end of the submit round trip to the server.
        await(form::isFinishing);

        assertEquals(1, user.orders.size());
        // 20000 - 1000 = 19000, the price of the first item; compared as a floating value with a
        // 0.001 delta.
        assertEquals(19000, user.goldCoin, 0.001);
        // dataUpdate false comes before the tap; clickWithdraw, withdrawSuccess and dataUpdate
        // true follow in that order during the withdrawal.
        assertEquals(List.of("dataUpdate false", "clickWithdraw", "withdrawSuccess", "dataUpdate true"), updates);

        page.findViewById(R.id.history_button).performClick();
        WithdrawPageHistoryActivity history = Robolectric.buildActivity(WithdrawPageHistoryActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        // History pages are created asynchronously, so the test waits until the first one exists
        // and has a view before it reads its RecyclerView.
        await(() -> !history.getPages().isEmpty() && history.getPages().get(0).getView() != null);
        // The single recorded order yields a single row.
        assertEquals(1, history.getPages().get(0).getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void withdrawPageShowsEachChannelTabWithItsIcon() throws Exception {
        signIn();
        TestActivity page = openWithdrawPage();

        com.google.android.material.tabs.TabLayout tabs = page.findViewById(R.id.y55);
        await(() -> tabs.getTabCount() > 0);
        assertTrue(tabs.getTabAt(0).getIcon() != null);
    }

    @Test
    public void switchingCountryShowsTheNewCountryInTheTitleBarToo() throws Exception {
        signIn();
        TestActivity page = openWithdrawPage();
        // The fragment is looked up under R.id.y55YyyYy.
        WithdrawFragment withdraw = (WithdrawFragment) page.getSupportFragmentManager().findFragmentById(R.id.y55YyyYy);
        // Polls until CountryManager returns a non-null country list, so the selection below can
        // be resolved.
        await(manager.CountryManager::getCountryList);

        WithdrawFragment.onCountrySelected(withdraw, "IN", "India");
        // The body's currency text changes asynchronously; once it shows INR, the title bar's
        // copies must match it.
        await(() -> "INR".equals(withdraw.getBinding().currencyText.getText().toString()));
        assertEquals("INR", withdraw.getBinding().titleCurrencyText.getText().toString());
        assertEquals("India", withdraw.getBinding().titleCountryNameText.getText().toString());
    }

    @Test
    public void orderDetailShowsTheOrderItIsOpenedWith() {
        OrderBean order = new com.google.gson.Gson().fromJson("{\"orderId\":\"7\",\"state\":3,\"moneyNumber\":1.5,"
                + "\"currencyCode\":\"USD\",\"diamonds\":15000,\"time\":\"2026-12-16 09:00\",\"channel\":\"Wallet\"}", OrderBean.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WithDrawInfoActivity.start(host, order);

        WithDrawInfoActivity page = Robolectric.buildActivity(WithDrawInfoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        assertEquals("7", page.binding.detailText.getText().toString());
        assertEquals(page.getString(OrderBean.State.SENT.getStrId()), page.binding.statusText.getText().toString());
        assertTrue(page.binding.extraText.getText().toString().contains("1.5"));

        // Tapping the share image puts the order id on the clipboard, which is read back as the
        // primary clip's first item.
        page.binding.shareImage.performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void newbieDialogAsksForTheAdThenCountsUpTheRewardAndCloses() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        NewbieDialog dialog = new NewbieDialog(game, ProcessLifecycleOwner.get(), new OnDialogListener() {
            @Override
            public void onClickReward() {
                calls.add("reward");
            }

            @Override
            public void onDialogDismiss(boolean isGetReward) {
                calls.add("dismiss " + isGetReward);
            }

            @Override
            public void onAdsCancel() {
                calls.add("cancel");
            }
        });
        dialog.show();
        View button = dialog.getBinding().buttonRow;
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_UP is dispatched, with no down before it; the assertion shows this alone
        // is enough to reach onClickReward.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(List.of("reward"), calls);

        // the rewarded ad paid out (AdRewardController hands the reward on)
        dialog.adsPlaySuccess();
        dialog.setReward(500, 0.25);
        // idleFor moves the paused main looper's clock forward and runs the delayed tasks due
        // within 3 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainFun fun = MainFun.getInstance();
        // Expected texts are built with MainFun's own formatters: the unit plus format2 of 0.25,
        // and the format of 500.
        assertEquals(fun.getMoneyUnit() + fun.getMoneyByFormat2(0.25, false), dialog.getBinding().strokeTagText.getText().toString());
        assertEquals(fun.getMoneyByFormat(500, false), dialog.getBinding().countText.getText().toString());
        assertEquals(View.GONE, dialog.getBinding().middleLayout.getVisibility());

        // This totals 10 seconds after setReward; only then has the dismiss callback run, and only
        // once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(List.of("reward", "dismiss true"), calls);
    }

    @Test
    public void riskScreenOpensOverTheGameAndHasNoWayBack() {
        // Utils is initialised with the application before the game activity exists.
        // showRickActivity takes no activity, yet its start is recorded on game.
        com.hjq.util.Utils.init(RuntimeEnvironment.getApplication());
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // the ad limit / pv limit paths end here
        MainFun.getInstance().showRickActivity();

        RiskControlActivity screen = Robolectric.buildActivity(RiskControlActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();

        assertEquals(screen.getString(R.string.yy555y), screen.binding.emptyText.getText().toString());
        assertEquals(View.VISIBLE, screen.binding.bottomLayout.getVisibility());
        // onKeyDown returning true for BACK means the screen consumes the key.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    @Test
    public void withdrawFormWantsAnAccountAndReportsARefusal() throws Exception {
        signIn();
        com.hjq.http.bean.Commoditys item = new com.google.gson.Gson().fromJson(
                "{\"code\":11,\"cash\":0.1,\"goldCoin\":1000,\"times\":1,\"maxTimes\":1}", com.hjq.http.bean.Commoditys.class);
        List<String> results = new ArrayList<>();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // The arguments are the item, null, a Wallet channel, false and the callback; the form is
        // then built from the intent recorded on game.
        WithdrawTemplateInformActivity.start(game, item, null, new com.hjq.bean.ChannelBean("Wallet", 1, "", ""), false,
                new WithdrawTemplateInformActivity.WithdrawCallback() {
                    @Override
                    public void withdrawSuccess() {
                        results.add("success");
                    }

                    @Override
                    public void withdrawFail() {
                        results.add("fail");
                    }

                    @Override
                    public void onClose() {
                        results.add("close");
                    }
                });
        WithdrawTemplateInformActivity form = Robolectric.buildActivity(WithdrawTemplateInformActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        View submit = form.findViewById(R.id.inform_submit);

        submit.performClick();
        // ShadowToast returns the text of the most recent toast.
        assertEquals(form.getString(R.string.inform_fill_account), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(submit.isEnabled());

        // the user has no coins: the server refuses, the form stays for another try
        ((EditText) form.findViewById(R.id.inform_account)).setText("wallet-account-1");
        submit.performClick();
        // Stays null until any of the three callbacks has run.
        await(() -> results.isEmpty() ? null : results);
        assertEquals(List.of("fail"), results);
        assertTrue(submit.isEnabled());
        assertTrue(server.users.values().iterator().next().orders.isEmpty());
    }
}
