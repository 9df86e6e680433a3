/*
 * Shows a list of orders in a RecyclerView inside a PageRefreshLayout. The caller supplies the
 * list and a block callback, which loads data and then runs a completion lambda that refreshes the
 * adapter and ends the refresh or load-more. setupRefreshLoad needs the inflated view. It runs in
 * onViewCreated when isHaveRefresh is set. Otherwise it runs after reloadData(true), which waits
 * 500 ms and then, if needed, repeats a check under loop id 1_001 until the RecyclerView exists.
 */
package app.order.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.OrderAdapter
import com.drake.brv.PageRefreshLayout
import com.hjq.base.CommonUtil
import com.hjq.bean.OrderBean
import com.hjq.http.R
import com.hjq.model.OrderManager
import strings.StringDecoder
import ui.ErrorLogger
import ui.ErrorLoggerB
import ui.removeLoopTask

/**
 * block gets true for pull-to-refresh and false for load-more. dataList goes straight to the
 * adapter, so notifyDataSetChanged only shows new rows if that same list object is changed.
 */
class OrderListFragment (
    private var dataList: List<OrderBean> = mutableListOf(),
    private var isHaveRefresh: Boolean = false,
    private var block: (Boolean, () -> Unit) -> Unit = { _, _ -> },
) : Fragment() {
    private lateinit var adapter: OrderAdapter
    // refreshLayout reads rootView, so it throws before onCreateView has run, whereas recyclerView
    // reads view and yields null instead.
    val refreshLayout get() = rootView.findViewById<PageRefreshLayout>(R.id.refresh_layout)

    val recyclerView
        get() = view?.findViewById<RecyclerView>(R.id.recycler_view)

    lateinit var rootView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_order_list, container, false)

        return rootView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without isHaveRefresh nothing is wired here; reloadData(true) sets up the list later
        // through WaitForAdapter.
        if (isHaveRefresh){
            setupRefreshLoad()
            if (dataList.isEmpty()) {
                refreshLayout.showEmpty()
            }
        }
    }
    
    fun setupRefreshLoad() {
        adapter = OrderAdapter( requireContext(), requireActivity(), dataList)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter

        refreshLayout.onRefresh {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            block(true) {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                recyclerView?.adapter?.notifyDataSetChanged()
                finish(true)
            }
        }
        refreshLayout.onLoadMore {
            // When OrderManager reports no further pages, load-more is closed at once without
            // calling block.
            if(OrderManager.isNoHasMore()){
                finish(true)
            }else{
                block(false) {
                    recyclerView?.adapter?.notifyDataSetChanged()
                    finish(true)
                }
            }

        }
    }


    fun reloadData(isAlertLoading: Boolean) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        if (isAlertLoading) {
            // With isAlertLoading, WaitForAdapter runs 500 ms later. The notify below runs now and
            // does nothing while no adapter is set, because of the safe calls.
            val uiTask2 = CommonUtil.Task2(this, ErrorLogger, WaitForAdapter)
            (CommonUtil).delay(500, uiTask2)
        }
        recyclerView?.adapter?.notifyDataSetChanged()
    }


    // Sets up the list once the recycler view exists; otherwise polls until it does.
    object WaitForAdapter : (OrderListFragment, CommonUtil.Task2<OrderListFragment>) -> Unit {
        override fun invoke(p1: OrderListFragment, p2: CommonUtil.Task2<OrderListFragment>) {
            StringDecoder.decode("", "")
            p1.dataList.size
            if (p1.recyclerView==null){
                val uiTask2= CommonUtil.Task2(p1,ErrorLoggerB,WaitForAdapterCheck)
                val minute01sec        = 1_000L
                // WaitForAdapterCheck passes this same 1_001 to removeLoopTask to end the loop, so
                // the two ids must match.
                val command1_001 = 1_001
                (CommonUtil).loop(minute01sec , command1_001, uiTask2)
            }else {
                StringDecoder.decode("", "")
                p1.dataList.size
                p1.setupRefreshLoad()
            }
        }
    }

    // Polling step: stops the loop task and sets up the list once the recycler view exists.
    object WaitForAdapterCheck : (OrderListFragment, CommonUtil.Task2<OrderListFragment>) -> Unit {
        override fun invoke(p1: OrderListFragment, p2: CommonUtil.Task2<OrderListFragment>) {
            StringDecoder.decode("", "")
            p1.dataList.size
            if (p1.recyclerView!=null){
                // The loop is removed first, so a later tick cannot call setupRefreshLoad again
                // and rebuild the adapter and listeners.
                removeLoopTask(1_001)
                p1.setupRefreshLoad()
            }
        }
    }
}
