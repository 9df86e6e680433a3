// Stand-in for BRV's PageRefreshLayout (com.drake:brv, an AAR, not to be had here): a frame around a list
// that runs its refresh / load-more block when asked (autoRefresh / autoLoadMore stand for the pull
// gestures) and shows an empty note over the list until the next finish.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

open class PageRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var refreshBlock: (PageRefreshLayout.() -> Unit)? = null
    private var loadMoreBlock: (PageRefreshLayout.() -> Unit)? = null
    private val emptyView = TextView(context).apply {
        gravity = Gravity.CENTER
        text = "Empty"
        visibility = View.GONE
    }

    /** Whether a refresh or load-more is running (between its block and finish). */
    var isLoading = false
        private set

    var hasMore = true
        private set

    override fun onFinishInflate() {
        super.onFinishInflate()
        addView(emptyView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        refreshBlock = block
        return this
    }

    fun onLoadMore(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        loadMoreBlock = block
        return this
    }

    /** Pull to refresh. */
    fun autoRefresh() {
        val block = refreshBlock ?: return
        isLoading = true
        block(this)
    }

    /** Scroll to the end: load the next page while there is more. */
    fun autoLoadMore() {
        val block = loadMoreBlock ?: return
        if (!hasMore) return
        isLoading = true
        block(this)
    }

    @JvmOverloads
    fun finish(success: Boolean = true, hasMore: Boolean = true) {
        isLoading = false
        this.hasMore = hasMore
        if (success) showContent()
    }

    fun showEmpty(tag: Any? = null) {
        emptyView.visibility = View.VISIBLE
        emptyView.bringToFront()
    }

    fun showContent() {
        emptyView.visibility = View.GONE
    }

    val isEmptyShown: Boolean
        get() = emptyView.visibility == View.VISIBLE
}
