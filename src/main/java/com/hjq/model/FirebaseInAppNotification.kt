/*
 * Requests in-app messages once over HTTP and routes them. A weak notice's text is handed to
 * noticeCallback, and a forced notice's text is shown in a TextPopup on the given activity. The
 * request is tied to the process lifecycle rather than the activity. doneCallback runs after
 * success handling or on failure, so callers can always continue.
 */
package com.hjq.model

import android.app.Activity
import androidx.lifecycle.ProcessLifecycleOwner
import app.dialog.TextPopup
import com.hjq.bean.InAppMessage
import com.hjq.http.listener.OnHttpListener
import com.hjq.http.mainfun.MainFun
import com.hjq.http.model2.HttpData

object FirebaseInAppNotification {

    fun checkNotification(activity: Activity,noticeCallback: (String) -> Unit,doneCallback: () -> Unit){
        MainFun.getInstance().getInMessage(ProcessLifecycleOwner.get(),object : OnHttpListener<HttpData<InAppMessage>> {
            override fun onSucceed(data: HttpData<InAppMessage>) {
                // weakNotice and its text may each be null; either one missing skips the callback
                // silently.
                if(data.data.weakNotice != null && data.data.weakNotice.text != null){
                    val noticeText = data.data.weakNotice.text
                    noticeCallback.invoke(noticeText)
                }

                if(data.data.forceNotice != null && data.data.forceNotice.text != null){
                    //重要通知
                    val text = data.data.forceNotice.text
                    TextPopup(activity,text).show()
                }

                // Runs whether or not any notice was delivered or shown.
                doneCallback.invoke()
            }

            override fun onFail(e: Exception?) {
                doneCallback.invoke()
            }
        })
    }
}
