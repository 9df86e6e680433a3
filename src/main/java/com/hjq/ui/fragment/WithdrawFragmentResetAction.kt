/*
 * Callback that sets the fragment's commodityLoading to false and then calls its
 * dismissProgressIfLoaded, in that order.
 */
package com.hjq.ui.fragment

class WithdrawFragmentResetAction(private val fragment: WithdrawFragment) : Function0<Unit> {
    override fun invoke() = resetAndRefresh()

    fun resetAndRefresh() {
        fragment.commodityLoading = false
        fragment.dismissProgressIfLoaded()
    }
}
