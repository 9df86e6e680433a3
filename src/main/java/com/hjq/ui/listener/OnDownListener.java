package com.hjq.ui.listener;

/**
 * 渠道图标下载完成 (大图路径, 小图路径)
 */
public interface OnDownListener {
    void complete(String bigPath, String smallPath);
}
