/*
 * Drives the whole app as a game would and logs what happens. After launch, the test calls each
 * DriftCore bridge method in turn through ask or call. These helpers print the answer or the
 * exception and let the host settle. They then report every activity started and any newly shown
 * dialog. At the end it prints each entry of GameHost.killed and asserts that the list is empty.
 */
package com.dalveren.tech;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Vibrator;

import com.ixdazo.app.coin.manager.CoinManager;

import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVibrator;

/**
 * The start: the app runs under Robolectric as on a phone (DriftTechApp from the manifest, then the
 * LAUNCHER activity) against the server replacement, then the game's part is played: an OnGameListener
 * is set on DriftCore, the bridge is called, and each answer and callback is printed.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @BeforeClass
    public static void watchThreads() {
        GameHost.watchThreads();
    }

    @Test
    public void start() throws Exception {
        // try-with-resources closes the host even when a call or the final assert throws.
        try (GameHost host = new GameHost(true)) {
            host.launch();
            DriftCore core = DriftCore.getInstance();
            ask(host, "getMoneyUnit", core::getMoneyUnit);
            ask(host, "getUserId", core::getUserId);
            ask(host, "getLanguage", core::getLanguage);
            ask(host, "isIBU", core::isIBU);
            // call is for methods without a result; it logs "done" in place of an answer.
            call(host, "callUpdateBalance", core::callUpdateBalance);
            ask(host, "getUserCoin", core::getUserCoin);
            ask(host, "getUserMoney", core::getUserMoney);
            ask(host, "getMaxReward", core::getMaxReward);
            ask(host, "getRate", core::getRate);
            ask(host, "getCoinBankTime", core::getCoinBankTime);
            ask(host, "hasRecommends", core::hasRecommends);
            ask(host, "isRewardAdReady", core::isRewardAdReady);
            ask(host, "isAdReady(0)", () -> core.isAdReady(0));
            // The coin and money queries after this repeat the earlier ones, so the log shows
            // whether the rewarded video changed them.
            call(host, "playRewardedVideo(true)", () -> core.playRewardedVideo(true));
            ask(host, "getUserCoin", core::getUserCoin);
            ask(host, "getUserMoney", core::getUserMoney);
            // Vibrate takes the duration as a string; the shadow vibrator reports whether the
            // phone vibrated and for how long.
            ask(host, "CoinManager.Vibrate(250)", () -> {
                CoinManager.getInstance().Vibrate("250");
                ShadowVibrator vibrator = shadowOf(host.app.getSystemService(Vibrator.class));
                return "done, phone " + (vibrator.isVibrating() ? "vibrated " + vibrator.getMilliseconds() + " ms" : "still");
            });
            call(host, "showInterAd(false)", () -> core.showInterAd(false));
            call(host, "showBanner", core::showBanner);
            call(host, "closeBanner", core::closeBanner);
            call(host, "showNative(120)", () -> core.showNative(120));
            call(host, "destroyNative", core::destroyNative);
            call(host, "showCoinBankDialog", core::showCoinBankDialog);
            call(host, "showDialog(0)", () -> core.showDialog(0));
            ask(host, "isShowOfferWall", core::isShowOfferWall);
            call(host, "showOfferWall", core::showOfferWall);
            call(host, "report(game_start)", () -> core.report("game_start"));
            call(host, "launchCash", core::launchCash);
            ask(host, "canWithdraw", core::canWithdraw);
            ask(host, "getGameConfig", core::getGameConfig);
            // Each entry is printed before the assert, so the log names every killed entry, not
            // only the assert message.
            for (String killed : GameHost.killed) {
                host.say("app killed: " + killed);
            }
            assertEquals("app killed", Collections.emptyList(), GameHost.killed);
        }
    }

    /**
     * The dialog ask saw last is kept between calls, so the same latest dialog is not reported on
     * consecutive calls.
     */
    private static Dialog lastDialog;

    private static void call(GameHost host, String name, Runnable call) {
        ask(host, name, () -> {
            call.run();
            return "done";
        });
    }

    private static void ask(GameHost host, String name, Callable<?> call) {
        Object answer;
        try {
            // Any exception becomes the answer text, so one failing bridge method does not stop
            // the rest of the run.
            answer = call.call();
        } catch (Exception e) {
            answer = "threw " + e;
        }
        host.say("game -> " + name + " = " + answer);
        // The host settles before the call's side effects are looked for.
        host.settle(12000);
        // Drains every activity start recorded on the application's shadow since the last check,
        // one line per screen.
        for (Intent started; (started = shadowOf(host.app).getNextStartedActivity()) != null; ) {
            host.say("screen opened: " + started.getComponent().getClassName());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
            host.say("dialog shown: " + dialog.getClass().getName());
        }
        lastDialog = dialog;
    }
}
