/*
 * Shows three lists of orders in a ViewPager2 with matching TabLayout tabs. onCreate reads whether
 * to open on the second tab. loadOrders then fetches all three lists through OrderManager while a
 * progress dialog shows, and its callback fills the three backing lists. Only after that does
 * setupTabs build one OrderListFragment per list. Each fragment refreshes through requestOrders,
 * which refetches all three lists into the same ArrayList instances and then calls the fragment's
 * callback, while tab taps and page swipes share selectedTabIndex to decide when a page reloads.
 */
package com.hjq.ui.activity

import adapter.WithdrawTemplateBinding
import app.order.ui.OrderListFragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.hjq.base.CommonUtil
import com.hjq.bean.OrderBean
import com.hjq.http.EasyConfig
import com.hjq.http.R
import com.hjq.model.OrderManager
import com.hjq.ui.widget.immer.ImmersionBar
import com.hjq.ui.widget.loadingdialog.MProgressDialog
import strings.StringDecoder
import task.DefaultTaskAction

class WithdrawPageHistoryActivity : AppCompatActivity() {
    /**
     * 第一页面
     */
    private var currentPage: OrderListFragment? = null
    /**
     * 第二页面
     */
    private var secondPage: OrderListFragment? = null
    /**
     * 第三页面
     */
    private var thirdPage: OrderListFragment? = null
    /**
     * 是否选中第二个
     */
    private var selectSecondTab = false

    /**
     * Fragments in tab order; the pager adapter and both listeners index into it by position, so
     * position 1 is the second list.
     */
    val pages: MutableList<OrderListFragment> = ArrayList()
    /**
     * Backing lists are passed to the fragments by reference and are cleared and refilled in
     * place, never replaced, so the fragments see each new response.
     */
    private val firstOrders = ArrayList<OrderBean>()
    private val secondOrders = ArrayList<OrderBean>()
    private val thirdOrders = ArrayList<OrderBean>()

    private val backButton: ImageView by lazy { findViewById(R.id.iv_back) }
    val tabLayout: TabLayout by lazy { findViewById(R.id.tab_layout) }
    val pager: ViewPager2 by lazy { findViewById(R.id.view_pager) }
    /**
     * Guard against overlapping refreshes: set only by a first-page request and cleared 200 ms
     * after a response arrives.
     */
    var orderLoaded = false
    /**
     * Last position handled by the tab and page listeners; a page is reloaded only when the
     * incoming position differs from this value.
     */
    var selectedTabIndex = 0

    companion object {
        /**
         * 打开界面
         */
        fun start(
            context: Context,
            type: Int
        ) {
            val intent = Intent(context, WithdrawPageHistoryActivity::class.java)
            // Type 1 opens on the second tab and type 2 on the first; any other type puts no
            // extra, and onCreate then falls back to false, the first tab.
            when (type) {
                1 -> {
                    intent.putExtra(StringDecoder.decode("", ""), true)
                }
                2 -> {
                    intent.putExtra(StringDecoder.decode("", ""), false)
                }
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // FLAG_SECURE is added before super.onCreate and setContentView, and only when logging is
        // disabled.
        if (EasyConfig.getInstance().isLogEnabled().not()) {
            // 禁止截屏
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        super.onCreate(savedInstanceState)
        // Read with the same decoded key that start writes; a missing extra gives false.
        selectSecondTab = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        setContentView(R.layout.activity_withdraw_page_history)
        //状态栏
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarDarkFont(true)
            .statusBarView(R.id.status_bar_view)
            .init()

        loadOrders()
        setupViews()
    }

    private fun loadOrders() {
        // The lists are cleared before fetching, so calling this again does not append duplicates.
        firstOrders.clear()
        secondOrders.clear()
        thirdOrders.clear()
        backButton.setOnClickListener {
            finish()
        }
        MProgressDialog.showProgress(this)
        OrderManager.initActivityLifecycle(this)
        OrderManager.getPageOrderList(
            this,
            true
        ) { firstPage, secondPage, threePage ->
            MProgressDialog.dismissProgress()
            firstOrders.addAll(firstPage)
            secondOrders.addAll(secondPage)
            thirdOrders.addAll(threePage)
            // Fragments are built only after the first response, so they start with filled lists;
            // the pager has no adapter before this point.
            setupTabs()
        }
    }

    private fun setupTabs() {
        val currentPage = OrderListFragment(
            firstOrders,
            true
        ) { isFirst, callback ->
            requestOrders(isFirst, callback)
        }
        pages.add(currentPage)
        setCurrentPage(currentPage)

        val secondPage = OrderListFragment(
            secondOrders,
            true
        ) { isFirst, callback ->
            requestOrders(isFirst, callback)
        }
        pages.add(secondPage)
        setSecondPage(secondPage)

        val thirdPage = OrderListFragment(
            thirdOrders,
            true
        ) { isFirst, callback ->
            requestOrders(isFirst, callback)
        }
        pages.add(thirdPage)
        setThirdPage(thirdPage)

        pager.adapter = WithdrawTemplateBinding(
            supportFragmentManager,
            lifecycle,
            pages
        )
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                pager.setCurrentItem(tab?.position!!)
                if (selectedTabIndex != tab.position) {
                    selectedTabIndex = tab.position
                    try {
                        // reloadData receives true only for the second page.
                        pages[tab.position].reloadData(tab.position == 1)
                    } catch (e: Exception) {
                        // 忽略异常
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        pager.registerOnPageChangeCallback(object :
            androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // position is the leftmost visible page, so while swiping from page 0 to page 1 it
                // stays 0, and page 1 is reloaded once position becomes 1.
                if (selectedTabIndex != position) {
                    selectedTabIndex = position
                    try {
                        pages[position].reloadData(position == 1)
                    } catch (e: Exception) {
                        // 忽略异常
                    }
                }
                // Moves the tab indicator with the swipe offset, so it follows the finger rather
                // than jumping when the page settles.
                tabLayout.setScrollPosition(position, positionOffset, true)
            }
        })
        // A limit of 2 keeps all three fragments alive whichever page is shown.
        pager.offscreenPageLimit = 2
        // The tab listener is already attached, so selecting tab 1 runs onTabSelected, which moves
        // the pager, sets selectedTabIndex to 1 and reloads page 1.
        if (selectSecondTab) {
            tabLayout.getTabAt(1)?.select()
        }
        pager.currentItem = if (selectSecondTab) 1 else 0
        selectedTabIndex = pager.currentItem
    }

    private fun setupViews() {
    }

    fun setCurrentPage(currentPage: OrderListFragment) {
        this.currentPage = currentPage
    }

    fun setSecondPage(secondPage: OrderListFragment) {
        this.secondPage = secondPage
    }

    fun setThirdPage(thirdPage: OrderListFragment) {
        this.thirdPage = thirdPage
    }

    fun requestOrders(
        isFirst: Boolean,
        callback: () -> Unit
    ) {
        // While the guard is set, the call returns without fetching, and the caller's callback is
        // not invoked for that request.
        if (orderLoaded) {
            return
        }
        // Requests with isFirst false never set the guard, but their responses still clear it
        // after the delay.
        if (isFirst) {
            orderLoaded = true
        }
        OrderManager.getPageOrderList(
            this, isFirst
        ) { one, two, three ->
            firstOrders.clear()
            secondOrders.clear()
            thirdOrders.clear()
            MProgressDialog.dismissProgress()
            firstOrders.addAll(one)
            secondOrders.addAll(two)
            thirdOrders.addAll(three)
            callback.invoke()
            // 延迟后允许再次加载
            CommonUtil.delay(
                200L,
                CommonUtil.Task2(this, DefaultTaskAction) { activity, _ ->
                    activity.orderLoaded = false
                }
            )
        }
    }
}
