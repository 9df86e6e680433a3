/*
 * Hosts the Unity player and acts as its own LifecycleOwner, so the coin manager can be given it
 * as both activity and lifecycle. onCreate stores the activity globally, starts the game side of
 * the manager and sets up notifications with an icon resource looked up by name. It then passes
 * the launch intent to the manager for notification handling. onNewIntent repeats that intent
 * handling for each later intent after a delay.
 */
package com.dalveren.tech;

import app.common.base.util.AppGlobals;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.hjq.notification.NotificationManager;
import com.ixdazo.app.coin.manager.CoinManager;
import com.unity3d.player.UnityPlayerActivity;

import strings.StringDecoder;

public class DriftTechActivity extends UnityPlayerActivity implements LifecycleOwner {
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppGlobals.activity = this;
        // CREATED is the only state ever set on this registry, so observers never see it reach
        // STARTED or RESUMED.
        mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        CoinManager.getInstance().initGame(this, this);
        Resources resources = this.getResources ();
        String pkName = this.getPackageName ();
        // getIdentifier returns 0 when no resource matches, and that 0 is passed on to the
        // notification builder.
        int resId = resources.getIdentifier (StringDecoder.decode("", ""), StringDecoder.decode("", ""), pkName);
        NotificationManager.INSTANCE.init(new NotificationManager.NotificationBuilder(DriftTechActivity.class, resId));
        // The callback ignores its argument and checks getIntent(), which at this point is the
        // launch intent.
        CoinManager.getInstance().initNotificationIntent(getIntent(), intent -> {
            NotificationManager.INSTANCE.checkNotification(this, this, getIntent());
        });
        CoinManager.getInstance().checkNotificationType();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The intent is stored first so that getIntent() inside the delayed task returns this new
        // intent rather than the launch one.
        setIntent(intent);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            private void checkNotificationIntent(Intent intent) {
                NotificationManager.INSTANCE.checkNotification(DriftTechActivity.this, DriftTechActivity.this, getIntent());
            }
            @Override
            public void run() {
                CoinManager.getInstance().initNotificationIntent(getIntent(), intent -> {
                    this.checkNotificationIntent(intent);
                });
                CoinManager.getInstance().checkNotificationType();
            }
        }, 500);
    }
}
