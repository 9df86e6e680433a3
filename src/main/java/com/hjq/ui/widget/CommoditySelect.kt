/*
 * Lays out withdrawal options as rows of item views and tracks the selected one. setItems copies
 * the beans, rebuilds the rows, flags a default selection and, unless a selection was already
 * made, reports the first bean through block. Each item view calls selectCommodity, which runs
 * block and then syncs isSelect flags and check marks across all beans and views. applyBuilder
 * must run before setItems, because every item view is built with the style builder.
 */
package com.hjq.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.hjq.bean.WithdrawItemBean
import com.hjq.http.bean.Commoditys
import com.hjq.ui.fragment.WithdrawFragment

/**
 * 提现选择
 */
class CommoditySelect(
    val mContext: Context,
    attributeSet: AttributeSet?
) : LinearLayout(mContext, attributeSet) {

    /**
     * Becomes true on the first selectCommodity call and nothing here clears it, so later setItems
     * calls skip the default callback.
     */
    var isBlock = false
    lateinit var builder: WithdrawFragment.StyleBuilder
    private val views = mutableListOf<CommodityItemView>()
    private val beans = mutableListOf<WithdrawItemBean>()
    // 选择回调
    var block: (WithdrawItemBean) -> Unit = CommoditySelectDefaultAction

    init {
        orientation = VERTICAL
    }


    /**
     * Returns the first bean flagged as selected, else the first bean; an empty list throws
     * IndexOutOfBoundsException.
     */
    fun getSelectBean(): WithdrawItemBean {
        for (bean in beans) {
            if (bean.isSelect) {
                return bean
            }
        }
        return beans[0]
    }

    private fun addSingleItem(bean: WithdrawItemBean) {
        val commodityItemView =
            CommodityItemView(mContext, bean, builder) { selectCommodity(it) }
        commodityItemView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        views.add(commodityItemView)
        this.addView(commodityItemView)
    }

    /**
     * Both views get weight 1, so the pair splits the row width evenly.
     */
    private fun addItemPair(bean1: WithdrawItemBean, bean2: WithdrawItemBean) {
        val linearLayout = LinearLayout(mContext)
        linearLayout.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        linearLayout.orientation = LinearLayout.HORIZONTAL
        val leftItem =
            CommodityItemView(mContext, bean1, builder) { selectCommodity(it) }
        leftItem.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f)
        linearLayout.addView(leftItem)
        views.add(leftItem)
        val rightItem =
            CommodityItemView(mContext, bean2, builder) { selectCommodity(it) }
        rightItem.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f)
        linearLayout.addView(rightItem)
        views.add(rightItem)
        this.addView(linearLayout)
    }

    // 选中指定商品并刷新勾选状态
    fun selectCommodity(bean: WithdrawItemBean) {
        // block runs before the flags change, so it still sees the previous selection state.
        isBlock = true
        block(bean)
        for (item in beans) {
            item.isSelect = item.commoditys.getCode() == bean.commoditys.getCode()
        }
        for (view in views) {
            // Placeholder cells with code -1 are never checked.
            if (view.theCommodity.commoditys.getCode() != -1) {
                view.setCheck(view.theCommodity.commoditys.getCode() == bean.commoditys.getCode())
            }
        }
    }


    fun applyBuilder(builder: WithdrawFragment.StyleBuilder) {
        this.builder = builder
    }


    fun applyBlock(block: (WithdrawItemBean) -> Unit) {
        this.block = block
    }


    fun setItems(list:MutableList<WithdrawItemBean>) {
        beans.clear()
        beans.addAll(list)
        for (view in views) {
            view.disableEditing()
        }
        this.removeAllViews()
        views.clear()

        // The first bean with positive times, or times equal to -2, is flagged selected and the
        // scan stops there; beans before it are cleared.
        if (beans.isNotEmpty()) {
            for (bean in beans) {
                if (bean.commoditys.getTimes() > 0 || bean.commoditys.getTimes() == -2) {
                    bean.isSelect=true
                    break
                }
                bean.isSelect=false
            }
        }

        // For example, beans [newbie with max times 1, A, B, C], none without threshold, give a
        // single row for the newbie, a row A|B, and a row with C beside a placeholder.
        var i = 0
        while (i < beans.size) {
            val bean = list[i]
            //将符合展示条件的项进行展示
            //新人直接独占一行
            if (bean.commoditys.getMaxTimes() == 1 && bean.isNewbie()) {
                addSingleItem(bean)
                //新人以外 无门槛的项也独占一行
            } else if (bean.isNoThreshold()) {
                addSingleItem(bean)
                //其余的两两并列
            } else {
                // A leftover last bean is padded with a code -1 placeholder so its row keeps two
                // equal halves.
                if (i + 1 >= beans.size) {
                    val commodityBean = Commoditys()
                    commodityBean.setCode(-1)
                    addItemPair(beans[i], WithdrawItemBean(commodityBean))
                } else {
                    addItemPair(beans[i], beans[i + 1])
                }
                // A paired row consumes two beans, so i skips past the partner.
                i += 2
                continue
            }
            i++
        }
        //默认选中第一项
        if (!isBlock && beans.size > 0) {
            block(beans[0])
        }
    }
}
