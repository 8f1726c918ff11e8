/*
 * Cancellation and the finish event are ignored unless a subclass overrides these two empty
 * methods.
 */
package com.stone.app.http;

import org.xutils.common.Callback;

/**
 * xUtils3 普通请求回调：调用者只需实现 onSuccess 和 onError
 */
public abstract class xUtilsCallBackCommon<ResultType> implements Callback.CommonCallback<ResultType> {

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
