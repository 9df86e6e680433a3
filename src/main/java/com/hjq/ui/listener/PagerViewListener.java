/*
 * Callbacks fired when the selected channel name or commodity changes.
 */
package com.hjq.ui.listener;

import com.hjq.bean.WithdrawItemBean;

/**
 * 渠道 / 商品切换回调
 */
public interface PagerViewListener {
    void initChannel(String channel);

    void initCommodity(WithdrawItemBean commodity);
}
