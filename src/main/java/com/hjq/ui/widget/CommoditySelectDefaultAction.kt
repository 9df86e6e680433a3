/*
 * Single-argument callback that ignores its WithdrawItemBean; CommoditySelect uses it as block's
 * default.
 */
package com.hjq.ui.widget

import com.hjq.bean.WithdrawItemBean

object CommoditySelectDefaultAction : Function1<WithdrawItemBean, Unit> {
    override fun invoke(itemBean: WithdrawItemBean) = Unit
}
