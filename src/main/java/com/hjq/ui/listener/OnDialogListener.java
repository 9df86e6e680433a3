package com.hjq.ui.listener;

/**
 * 奖励弹窗回调 (NewbieDialog / RewardBoxDialog)
 */
public interface OnDialogListener {
    /** 点击领取 (播放广告) */
    void onClickReward();

    /** 弹窗关闭, isGetReward: 是否已领取 */
    void onDialogDismiss(boolean isGetReward);

    /** 广告取消或失败 */
    void onAdsCancel();
}
