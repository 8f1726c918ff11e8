/*
 * Receives a third-party ad's load result, then its close and click events.
 */
package com.stone.ad;

/**
 * 第三方SDK广告(开屏、信息流)的加载结果
 *
 * @param <T> 加载成功时交回的广告数据(开屏广告对象或信息流广告列表)
 */
public interface SDKADListener<T> {
    void onADLoadSuccess(T ad);

    void onADLoadFailed(String msg);

    void onADClose();

    void onADClick();
}
