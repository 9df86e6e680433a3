// Stand-in for Firebase Cloud Messaging FirebaseMessagingService (an AAR, not to be had here): a
// service that turns each delivered "com.google.firebase.MESSAGING_EVENT" intent into a RemoteMessage
// for onMessageReceived, and a "NEW_TOKEN" intent into the token callback (YyyYYyy is the name the
// app's subclass overrides for onNewToken).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        } else if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) {
            YyyYYyy(intent.getStringExtra("token"));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void YyyYYyy(String token) {
    }

    public void onDeletedMessages() {
    }
}
