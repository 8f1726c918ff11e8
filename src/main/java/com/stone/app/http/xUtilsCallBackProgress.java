/*
 * Gives empty bodies to every ProgressCallback hook except onSuccess and onError, so waiting,
 * start, progress, cancel and finish events are ignored unless a subclass overrides them.
 */
package com.stone.app.http;

import org.xutils.common.Callback;

/**
 * xUtils3 带进度的请求回调(下载、上传)：调用者只需实现 onSuccess 和 onError，需要进度时再覆盖 onLoading
 */
public abstract class xUtilsCallBackProgress<ResultType> implements Callback.ProgressCallback<ResultType> {

    @Override
    public void onWaiting() {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
