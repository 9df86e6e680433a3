/*
 * Keeps one in-memory list of withdraw orders, fetched page by page through MainFun.getOrderList,
 * and gives callers copies of it. requestPage is the single path to the network: the first page
 * replaces the list, later pages append to it, and page and noHasMore record how far loading got.
 * getCacheOrderList serves the cached list unless forced or nothing has loaded yet, while
 * getPageOrderList also splits the list into under-review orders and all others. All state lives
 * in the object, so every screen shares the same list.
 */
package com.hjq.model

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.hjq.bean.OrderBean
import com.hjq.http.listener.OnHttpListener
import com.hjq.http.mainfun.MainFun
import com.hjq.http.model2.HttpData
import java.lang.ref.WeakReference

/**
 * 提现订单: 按页拉取并缓存, 分为 全部 / 审核中 / 已完成 三组
 */
object OrderManager {

    private val orders = ArrayList<OrderBean>()
    /**
     * Zero means no page has succeeded yet, which makes getCacheOrderList fetch even without
     * force.
     */
    private var page = 0
    private var noHasMore = false
    /**
     * Held weakly so the page can be collected; getPageOrderList falls back to it when the given
     * activity is not a LifecycleOwner.
     */
    private var activityRef: WeakReference<Activity>? = null

    /**
     * 订单请求跟随的页面
     */
    fun initActivityLifecycle(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    fun isNoHasMore(): Boolean {
        return noHasMore
    }

    /**
     * 第一页订单 (已缓存且不强制时直接返回缓存)
     */
    fun getCacheOrderList(owner: LifecycleOwner, force: Boolean, callback: ((List<OrderBean>) -> Unit)? = null) {
        if (!force && page > 0) {
            callback?.invoke(ArrayList(orders))
            return
        }
        requestPage(owner, true) { callback?.invoke(ArrayList(orders)) }
    }

    /**
     * 第一页 (first) 或下一页订单, 回调三组订单
     */
    fun getPageOrderList(
        activity: Activity,
        first: Boolean,
        callback: (List<OrderBean>, List<OrderBean>, List<OrderBean>) -> Unit
    ) {
        // Owner chain: the given activity, else the activity stored by initActivityLifecycle, else
        // the process-wide owner.
        val owner = activity as? LifecycleOwner ?: (activityRef?.get() as? LifecycleOwner) ?: ProcessLifecycleOwner.get()
        requestPage(owner, first) {
            val pending = orders.filter { it.getOrderState() == OrderBean.State.UNDER_REVIEW }
            val done = orders.filter { it.getOrderState() != OrderBean.State.UNDER_REVIEW }
            callback(ArrayList(orders), pending, done)
        }
    }

    private fun requestPage(owner: LifecycleOwner, first: Boolean, done: () -> Unit) {
        // page changes only on success. Example: page 2 and first false requests page 3; if that
        // fails, the next call asks for page 3 again.
        val next = if (first) 1 else page + 1
        MainFun.getInstance().getOrderList(owner, next, object : OnHttpListener<HttpData<List<OrderBean>>> {
            override fun onSucceed(data: HttpData<List<OrderBean>>?) {
                val list = data?.getData() ?: emptyList()
                if (first) {
                    orders.clear()
                }
                orders.addAll(list)
                page = next
                // An empty page still advances page and marks the end. Example: page 3 returns [],
                // so page becomes 3 and noHasMore becomes true.
                noHasMore = list.isEmpty()
                done()
            }

            override fun onFail(e: Exception?) {
                // On failure the callback still runs with the unchanged list, so callers are not
                // left waiting.
                done()
            }
        })
    }
}
