/*
 * Drives the app through DriftCore and CoinManager the way the Unity game would. GameHost starts
 * the manifest's launcher activity against a local AppServer and records each callback that
 * reaches the game's listener. Each test gets a fresh GameHost in setUp and launches it, which
 * waits for loginCallback. The test then calls DriftCore, lets the main looper run with settle or
 * waitFor, and checks the server's users, the recorded callbacks, or Robolectric shadows of
 * started activities, dialogs and the vibrator. Because statics such as SdkCore's flags and
 * handler outlive a test in the shared sandbox, tests reset the ones they depend on.
 */
package com.dalveren.tech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Vibrator;

import com.google.gson.JsonObject;
import com.hjq.ui.activity.TestActivity;
import com.ixdazo.app.coin.manager.CoinManager;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVibrator;

import app.ad.core.SdkCore;
import app.ad.internal.SessionController;
import app.ads.reward.AdRewardController;
import app.dialog.RecommendDialog;
import core.DtOfferWall;
import storagepool.StoragePoolDialog;

/** The game's calls through DriftCore, with the app started from its manifest against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class GameBridgeTest {
    /**
     * Rebuilt in setUp for every test, so each test starts with its own AppServer and a DriftCore
     * that has no game listener yet.
     */
    private GameHost host;
    private final DriftCore core = DriftCore.getInstance();

    @BeforeClass
    public static void watchThreads() {
        // Installed once, before any app code runs, so any thread the app starts that dies on an
        // uncaught exception is listed in GameHost.killed.
        GameHost.watchThreads();
    }

    @Before
    public void setUp() throws Exception {
        // false keeps GameHost from printing each callback to stdout.
        host = new GameHost(false);
    }

    @After
    public void tearDown() {
        // Pauses, stops and destroys the launched activity, then shuts the AppServer down.
        host.close();
        SdkCore.handler = null; // the app's ad callbacks stay out of the ad tests that share the sandbox
    }

    @Test
    public void startSignsInOnTheServerAndTellsTheGame() throws Exception {
        host.launch();
        // One launch must register exactly one user on the server.
        assertEquals(1, host.server.users.size());
        // Recorded calls read as method name plus Arrays.toString of the arguments; the login
        // passes one argument whose text is $.
        assertEquals("[loginCallback[$]]", host.calls("loginCallback").toString());
        // DriftCore reports the uuid of that single server user as its user id.
        assertEquals(host.server.users.values().iterator().next().uuid, core.getUserId());
    }

    @Test
    public void secondLaunchStartsTheSdkAndSignsIn() throws Exception {
        host.launch();
        host.close();
        // a new process: the prefs that the first launch left stay, the SDK's and the ad flow's statics are fresh
        SdkCore.initialized = false;
        // Clearing the session and splash flags makes the second launch go through the SDK start
        // and the splash step again instead of skipping them.
        SessionController.setRunning(false);
        AdRewardController.splashShown = false;
        // Reruns Application.onCreate on the same application object, as a new process would on
        // start.
        host.app.onCreate();
        host = new GameHost(false);
        host.launch();
        // the server's user is IBU: the login reaches the game only after the SDK's start and the splash step
        host.waitFor("loginCallback");
        assertTrue(SdkCore.initialized);
        assertEquals("[loginCallback[$]]", host.calls("loginCallback").toString());
        // Neither launch may have ended a thread with an uncaught exception.
        assertEquals(Collections.emptyList(), GameHost.killed);
    }

    @Test
    public void balanceUpdateSendsTheWayToTheFirstWithdraw() throws Exception {
        host.launch();
        // Drops the login callbacks so calls() only returns what callUpdateBalance caused.
        host.callbacks.clear();
        core.callUpdateBalance();
        host.waitFor("coinBankData");
        host.waitFor("updateBalance");
        // the server's first withdraw item is 0.10 USD, the new user has nothing yet
        List<String> updates = host.calls("updateBalance");
        // Only the last updateBalance is checked, since more than one may be recorded.
        assertEquals("updateBalance[USD.1, USD0.10, 0.0]", updates.get(updates.size() - 1));
        assertEquals("[coinBankData[false, 1]]", host.calls("coinBankData").toString());
    }

    @Test
    public void vibrateShakesThePhoneForTheGivenTime() throws Exception {
        host.launch();
        // The duration is passed as text, in milliseconds.
        CoinManager.getInstance().Vibrate("250");
        ShadowVibrator vibrator = shadowOf(host.app.getSystemService(Vibrator.class));
        assertTrue(vibrator.isVibrating());
        assertEquals(250, vibrator.getMilliseconds());
    }

    @Test
    public void launchCashOpensTheWithdrawPage() throws Exception {
        host.launch();
        core.launchCash();
        // settle(500) runs five 100 ms steps of main-looper time, each after a 10 ms real sleep.
        host.settle(500);
        Intent started = shadowOf(host.app).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void coinBankDialogOpensOnTheGame() throws Exception {
        host.launch();
        core.showCoinBankDialog();
        host.settle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StoragePoolDialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void recommendDialogOpensOnlyForItsKey() throws Exception {
        host.launch();
        core.showDialog(1);
        host.settle(500);
        // Key 1 passes if no dialog was shown or the latest one is some other kind.
        assertTrue(ShadowDialog.getLatestDialog() == null || !(ShadowDialog.getLatestDialog() instanceof RecommendDialog));
        core.showDialog(0);
        host.settle(500);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RecommendDialog);
    }

    @Test
    public void offerWallOfTheServersTypeOpens() throws Exception {
        // The server's offer-wall config is edited before launch so the app reads the DT type from
        // its first answer.
        JsonObject config = host.server.integralConfig;
        config.addProperty("integralShow", 1);
        config.addProperty("integralType", "DT");
        config.addProperty("dtFairBidConfig", "{}");
        // Statics left by earlier tests are reset so the final check only sees this test's wall.
        AdRewardController.offerWallInited = false;
        DtOfferWall.getInstance().activity = null;
        Activity game = host.launch();
        core.callUpdateBalance();
        host.settle(1000);
        core.showOfferWall();
        host.settle(500);
        // The DT wall must be bound to the very activity that launch returned.
        assertSame(game, DtOfferWall.getInstance().activity);
    }
}
