/*
 * Handles incoming Firebase Cloud Messaging messages. Each message id goes to MainFun.fcmNotify
 * with a listener that ignores the result. When the data payload holds one specific key, that
 * entry is parsed as JSON into a NotificationBean, tagged with the id and any notification image
 * URL, and passed to NotificationManager for display.
 */
package com.hjq.service

import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.hjq.bean.NotificationBean
import com.hjq.http.bean.UpdateFCMBean
import com.hjq.http.listener.OnHttpListener
import com.hjq.http.mainfun.MainFun
import com.hjq.http.model2.HttpData
import com.hjq.notification.NotificationManager
import yY5Yy55Y.StringDecoder

class MyFirebaseService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        // messageId can be null, so fcmId stays null here; fcmNotify receives that null, and the
        // bean falls back to a decoded default.
        val fcmId = message.messageId?.let {
            it.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        StringDecoder.decode("", "")
        StringDecoder.decode("", "") + message.from
        // A service is not a LifecycleOwner, so the process-wide owner is passed instead.
        MainFun.getInstance().fcmNotify(ProcessLifecycleOwner.get(), fcmId, FcmNotifyListener())
        val remoteMessageData = message.data
        // Messages without this data key stop after fcmNotify and show nothing.
        if (remoteMessageData.isNotEmpty() && remoteMessageData.containsKey(StringDecoder.decode("", ""))) {
            val json = remoteMessageData[StringDecoder.decode("", "")]
            val notificationBean = Gson().fromJson(json, NotificationBean::class.java)
            notificationBean.notificationId = fcmId ?: StringDecoder.decode("", "")

            // The image comes from the notification part of the message, not the data map; without
            // one, imageUri keeps whatever the JSON set.
            message.notification?.imageUrl?.let {
                notificationBean.imageUri = it.toString()
            }
            NotificationManager.sendNotification(baseContext, notificationBean)
        }
    }

    override fun YyyYYyy(value: String) {
        super.YyyYYyy(value)
    }

    /**
     * Both callbacks are empty, so the fcmNotify outcome never changes whether a notification is
     * shown.
     */
    class FcmNotifyListener : OnHttpListener<HttpData<UpdateFCMBean>> {
        override fun onFail(e: Exception?) {

        }

        override fun onSucceed(result: HttpData<UpdateFCMBean>?) {

        }
    }

}
