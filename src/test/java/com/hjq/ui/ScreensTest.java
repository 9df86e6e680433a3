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
import android.util.Pair;
import android.webkit.WebView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.hjq.bean.NotificationBean;
import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;
import com.hjq.http.model2.IExceptionListener;
import com.hjq.http.model2.MessageBean;
import com.hjq.notification.NotificationManager;
import com.hjq.service.MyFirebaseService;
import com.hjq.ui.activity.WebviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import appserver.AppServer;

/** The screens and the push path of com.hjq.ui / notification / service, each opened with its input. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreensTest {

    private AppServer server;
    private final List<String> reports = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new AppServer();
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

        Robolectric.buildService(MyFirebaseService.class, push).create().startCommand(0, 1);

        android.app.NotificationManager system = (android.app.NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(system).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals(app.getString(R.string.order_cash_title), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("1.5"));
        PendingIntent tap = notification.contentIntent;
        Intent opened = shadowOf(tap).getSavedIntent();
        assertEquals(Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals(42L, new com.google.gson.Gson().fromJson(opened.getStringExtra(""), NotificationBean.class).getOrderId());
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
}
