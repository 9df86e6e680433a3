/*
 * Singleton Function0 whose invocation does nothing, usable as an empty callback.
 */
package com.hjq.ui.fragment

object WithdrawFragmentNoOpAction : Function0<Unit> {
    override fun invoke() = Unit
}
