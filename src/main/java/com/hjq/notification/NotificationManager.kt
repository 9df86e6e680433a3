/*
 * Builds and posts system notifications from a NotificationBean and handles the Activity launch
 * that a tap on one produces. init must run first: it stores the builder that supplies the small
 * icon and the target Activity class, and sendNotification quietly does nothing until it has.
 * sendNotification packs the bean into the launch Intent both as separate extras and as JSON.
 * checkNotification later reads the JSON back, falls back to the separate extras, and can open the
 * order details screen. reportNotification logs each post (flag false) and each open (flag true)
 * through the exception listener, and getFirebaseToken refreshes the stored messaging token.
 */
package com.hjq.notification

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.hjq.bean.NotificationBean
import com.hjq.http.EasyConfig
import com.hjq.http.R
import com.hjq.http.mainfun.MainFun
import com.hjq.ui.activity.WithDrawInfoActivity
import com.hjq.util.ThreadPoolUtil
import com.hjq.util.TransferUtil
import decoder.StringDecoder
import app.device2.BitmapLoader

object NotificationManager {

    /**
     * Suffix joined to the package name to form the action of every notification launch Intent.
     */
    @JvmField
    val ACTION = StringDecoder.decode("", "")

    /**
     * Null until init runs; sendNotification checks it and later reads its icon with !!.
     */
    var builder: NotificationBuilder? = null

    /**
     * Set only by init; reading it earlier throws because it is lateinit.
     */
    lateinit var intentClz: Class<*>

    /**
     * Holds the small icon resource (notification_icon unless given) and the Activity class that a
     * tap opens.
     */
    class NotificationBuilder constructor(intentClz: Class<*>, @DrawableRes icon: Int = R.drawable.notification_icon) {

        /**
         * 小图标
         */
        val icon: Int = icon

        /**
         * 点击跳转 Activity
         */
        val intentClz: Class<*> = intentClz
    }

    /**
     * 初始化注册
     */
    fun init(builder: NotificationBuilder) {
        NotificationManager.builder = builder
        intentClz = builder.intentClz
    }

    /**
     * 发送通知
     */
    fun sendNotification(context: Context, bean: NotificationBean) {
        // Without init, no notification is posted and no error is raised.
        if (builder == null) {
            return
        }
        // The id also names the NotificationChannel, so an empty one is rejected before anything
        // is built.
        if (bean.notificationId.length == 0) {
            throw RuntimeException(StringDecoder.decode("", ""))
        }

        val action = context.packageName + ACTION
        val intent = Intent(context, intentClz).apply {
            this.action = action
            // A data Uri from the current time makes each Intent differ under filterEquals, so
            // PendingIntent.getActivity with request code 0 creates a new PendingIntent instead of
            // reusing an earlier one and its extras.
            data = Uri.parse(System.currentTimeMillis().toString())
            putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            putExtra(StringDecoder.decode("", ""), bean.type)
            putExtra(StringDecoder.decode("", ""), bean.orderId)
            putExtra(StringDecoder.decode("", ""), bean.orderState)
            putExtra(StringDecoder.decode("", ""), bean.toJson())
        }
        val intentPending = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        val notificationSystemService = context.getSystemService(Context.NOTIFICATION_SERVICE)
        val notificationManager = notificationSystemService as android.app.NotificationManager
        // Channels exist only from API 26; creating one again with an id that already exists does
        // not add a second channel.
        if (Build.VERSION.SDK_INT >= 26) {
            // 如果 Android 版本大于等于 Android 8.0，就会采用特有的方式
            notificationManager.createNotificationChannel(NotificationChannel(bean.notificationId, StringDecoder.decode("", ""), android.app.NotificationManager.IMPORTANCE_HIGH))
        }
        // Logged as a post (flag false) before the notification is shown, even when the image
        // download below delays showing it.
        reportNotification(bean.type, bean.orderState, false)
        val notification = NotificationCompat.Builder(context, bean.notificationId)
        // The type picks the text. Type 0 is an order, and state 3 shows the cash amount. Types 1
        // to 3 and unknown types use the bean's own title and content. Types 4 and 5 show the
        // withdraw amount prefixed by the monetary unit.
        when(bean.type){
            0 -> {
                if (bean.orderState == 3) {
                    notification.setContentTitle(context.getString(R.string.order_cash_title))
                    notification.setContentText(TransferUtil.getMonetaryUnit() + bean.cash + " " + context.getStr(R.string.order_cash_content))
                } else {
                    notification.setContentTitle(context.getStr(R.string.order_title))
                    notification.setContentText(context.getStr(R.string.order_content))
                }
            }
            1, 2, 3 -> {
                notification.setContentTitle(bean.title)
                notification.setContentText(bean.content)
            }
            4 -> {
                notification.setContentTitle(TransferUtil.getMonetaryUnit() + bean.withdrawCash + " " + context.getString(R.string.withdraw_amount_title))
                notification.setContentText(context.getStr(R.string.withdraw_amount_content))
            }
            5 -> {
                notification.setContentTitle(context.getString(R.string.withdraw_notice_title))
                notification.setContentText(TransferUtil.getMonetaryUnit() + bean.withdrawCash + " " + context.getStr(R.string.withdraw_notice_content))
            }
            else ->  {
                notification.setContentTitle(bean.title)
                notification.setContentText(bean.content)
            }
        }
        // Random id from 0 to 99; two notifications that draw the same number replace each other
        // in the tray.
        val notificationId = (Math.random() * 100).toInt()
        notification.setDefaults(Notification.DEFAULT_ALL).setAutoCancel(true)
            .setSmallIcon(builder!!.icon).setContentIntent(intentPending)
        // With an image, the post waits for the download; a null bitmap still posts, only without
        // the large icon and picture.
        if (bean.imageUri.isNotEmpty()) {
            BitmapLoader.downloadBitmap(bean.imageUri) { bitmap: Bitmap? ->
                bitmap?.let {
                    notification.setLargeIcon(it)
                    notification.setStyle(NotificationCompat.BigPictureStyle().bigPicture(it))
                }
                notification.setPriority(NotificationCompat.PRIORITY_MAX)
                notificationManager.notify(notificationId, notification.build())
            }
        } else {
            notification.setPriority(NotificationCompat.PRIORITY_MAX)
            notificationManager.notify(notificationId, notification.build())
        }
    }

    /**
     * Thin wrapper over Context.getString used in the text branches.
     */
    private fun Context.getStr(resId: Int): String {
        return getString(resId)
    }

    /**
     * JvmOverloads lets Java callers omit orderState and flag. Each type from 0 to 9 has its own
     * pair of event names, one for a shown and one for an opened notification, and type 0 splits
     * further on state 3; other types report nothing.
     */
    @JvmOverloads
    fun reportNotification(orderType: Int, orderState: Int = 0, flag: Boolean = false) {
        StringDecoder.decode("", "")
        when(orderType){
            0 -> {
                if (orderState == 3) {
                    EasyConfig.getInstance().getExceptionListener().report(if (flag) StringDecoder.decode("", "") else StringDecoder.decode("", ""), null)
                } else {
                    EasyConfig.getInstance().getExceptionListener().report(if (flag) StringDecoder.decode("", "") else StringDecoder.decode("", ""), null)
                }
            }
            1, 3 -> {
                EasyConfig.getInstance().getExceptionListener().report(if (flag) StringDecoder.decode("", "") else StringDecoder.decode("", ""), null)
            }
            2 -> {
                EasyConfig.getInstance().getExceptionListener().report(if (flag) StringDecoder.decode("", "") else StringDecoder.decode("", ""), null)
            }
            4 -> {
                EasyConfig.getInstance().getExceptionListener().report(if (flag) StringDecoder.decode("", "") else StringDecoder.decode("", ""), null)
            }
            5 -> {
                EasyConfig.getInstance().getExceptionListener().report(if (flag) StringDecoder.decode("", "") else StringDecoder.decode("", ""), null)
            }
            6 -> {
                EasyConfig.getInstance().getExceptionListener().report(if (flag) StringDecoder.decode("", "") else StringDecoder.decode("", ""), null)
            }
            7 -> {
                EasyConfig.getInstance().getExceptionListener().report(if (flag) StringDecoder.decode("", "") else StringDecoder.decode("", ""), null)
            }
            8 -> {
                EasyConfig.getInstance().getExceptionListener().report(if (flag) StringDecoder.decode("", "") else StringDecoder.decode("", ""), null)
            }
            9 -> {
                EasyConfig.getInstance().getExceptionListener().report(if (flag) StringDecoder.decode("", "") else StringDecoder.decode("", ""), null)
            }
            else -> {}
        }
    }

    /**
     * 检查通知跳转
     */
    fun checkNotification(owner: LifecycleOwner, activity: Activity, intent: Intent?) {
        // A null Intent means there is nothing to check.
        if (intent == null) {
            return
        }
        // Only Intents carrying the marker extra put there by sendNotification are handled.
        when(intent.getStringExtra(StringDecoder.decode("", ""))){
            StringDecoder.decode("", "") -> {
                try{
                    StringDecoder.decode("", "")
                    intent.getStringExtra(StringDecoder.decode("", ""))
                    // Get data and parse in JSON format
                    val bean = Gson().fromJson(intent.getStringExtra(StringDecoder.decode("", "")), NotificationBean::class.java)
                        ?: throw RuntimeException(StringDecoder.decode("", ""))
                    // Opened notifications are reported with flag true, unlike the post in
                    // sendNotification.
                    NotificationManager.reportNotification(bean.type, bean.orderState, true)
                    // 0 is the default orderId and means there is no order to open.
                    if (bean.orderId != 0L) {
                        // If there is an order ID, jump to the order details
                        checkIntentJump(owner, activity, bean.orderId)
                    }
                }catch (ignored: Exception) {
                    // Fall back to the individual extras
                    val orderType: Int = intent.getIntExtra(StringDecoder.decode("", ""), 0)
                    // Reached when the JSON extra is missing or unreadable, including the null
                    // result turned into an exception above; missing extras default to 0, which
                    // gives the type-0 report and no jump.
                    val orderState: Int = intent.getIntExtra(StringDecoder.decode("", ""), 0)
                    val orderId: Long = intent.getLongExtra(StringDecoder.decode("", ""), 0)
                    StringDecoder.decode("", "")
                    intent.getLongExtra(StringDecoder.decode("", ""), 0)
                    reportNotification(orderType, orderState, true)
                    if (orderId != 0L) {
                        // If there is an order ID, jump to the order details
                        checkIntentJump(owner, activity, orderId)
                    }
                }
            }
            else -> {}
        }
    }


    /**
     * Asks MainFun for the order with this id, passing owner, and opens WithDrawInfoActivity with
     * the order handed to the callback.
     */
    private fun checkIntentJump(owner: LifecycleOwner, activity: Activity, adMobOrderId: Long) {
        MainFun.getInstance().getOrderDetails(owner, adMobOrderId) { adMobOrder ->
            // Open the order details page
            StringDecoder.decode("", "")
            adMobOrder.toString()
            WithDrawInfoActivity.start(activity, adMobOrder)
        }
    }

    /**
     * Refreshes the Firebase messaging token into MainFun and runs callback once: at once if a
     * token is already stored, otherwise on the first of task completion, failure or a 3 second
     * timeout.
     */
    fun getFirebaseToken(callback: () -> Unit = {}) {
        // Shared by the timeout and both Firebase listeners; these all run on the main thread, so
        // they run one after another and never at the same time.
        var flag = false
        val token: String = MainFun.getInstance().getFCMToken()
        if (token.isNotEmpty()) {
            // Callback is invoked when a token already exists
            callback.invoke()
            flag = true
        }
        // Invoke the callback after 3 seconds if it has not been called yet
        ThreadPoolUtil.getMainHandler().postDelayed({
            if (!flag) {
                callback.invoke()
                flag = true
            }
        }, 3000)
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                if (!flag) {
                    callback.invoke()
                    flag = true
                }
                return@addOnCompleteListener
            }
            val newToken: String? = task.result
            // Stored even when another path has already run callback, so a token that arrives late
            // is still kept.
            MainFun.getInstance().setFCMToken(newToken)
            if (!flag) {
                callback.invoke()
                flag = true
            }
        }.addOnFailureListener {
            // The flag stops both this listener and the complete listener, which also sees
            // failures, from calling back.
            if (!flag) {
                callback.invoke()
                flag = true
            }
        }
    }

}
