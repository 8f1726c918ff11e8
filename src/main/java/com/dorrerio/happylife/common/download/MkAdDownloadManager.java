/*
 * Wraps the PRDownloader library for the SDK. The singleton is built lazily on the first
 * getInstance and initialises PRDownloader with the context stored by MkAdSdkImpl. startDownload
 * always saves into the fixed download directory. It relays each PRDownloader callback to an
 * optional MkAdDownloadListener and logs it. It returns the library's download id, which pause,
 * resume, getStatus and isDownloadPaused take back. isFileDownloaded checks the disk directly and
 * does not consult the library.
 */
package com.dorrerio.happylife.common.download;

import android.text.TextUtils;

import com.dorrerio.happylife.common.constant.MkAdParams;
import com.dorrerio.happylife.common.managers.MkAdSdkImpl;
import com.dorrerio.happylife.common.utils.MkAdLog;
import com.dorrerio.happylife.common.utils.MkAdSystemUtil;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.Status;

import java.io.File;

/**
 * 文件下载管理
 */
public class MkAdDownloadManager {

    /**
     * Runs once, through the holder class. It reads MkAdSdkImpl.getContext(), so an MkAdSdkImpl
     * must have been constructed before the first getInstance call.
     */
    private MkAdDownloadManager() {
        PRDownloader.initialize(MkAdSdkImpl.getContext());
    }

    public static MkAdDownloadManager getInstance(){
        return Instance.instance;
    }

    /**
     * Holder idiom: the JVM creates the instance when this class is first touched by getInstance,
     * and class initialisation makes that creation thread-safe.
     */
    private static class Instance {
        private static MkAdDownloadManager instance = new MkAdDownloadManager();
    }

    /**
     * No file name and no listener: the name comes from the URL, and progress is only logged.
     */
    public int startDownload(String url){
        return startDownload(url, null);
    }

    public int startDownload(String url, MkAdDownloadListener listener){
        return startDownload(url, null, listener);
    }

    /**
     * 开始下载文件
     * @param url 下载路径
     * @param fileName 文件名
     * @param downloadListener 下载监听
     * @return id
     */
    public int startDownload(String url, String fileName, final MkAdDownloadListener downloadListener){
        // A null or empty name falls back to the name MkAdSystemUtil.getFileName derives from the
        // URL.
        if(TextUtils.isEmpty(fileName)) {
            fileName = MkAdSystemUtil.getFileName(url);
        }

        // fileName may be reassigned above, so it is not effectively final. The anonymous
        // listeners need this final copy to capture it in their log lines.
        final String savedFileName = fileName;

        // The value returned is PRDownloader's id for this request, which callers keep for pause,
        // resume and status queries.
        return PRDownloader.download(url, MkAdParams.PATH_DOWNLOAD_MANAGER, fileName)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        MkAdLog.d("onStartOrResume " + savedFileName);
                        if(downloadListener != null)downloadListener.onStartOrResume();
                    }
                }).setOnPauseListener(new OnPauseListener() {
            @Override
            public void onPause() {
                MkAdLog.d("onPause " + savedFileName);
                if(downloadListener != null)downloadListener.onPause();
            }
        }).setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
                MkAdLog.d("onCancel " + savedFileName);
                if(downloadListener != null)downloadListener.onCancel();
            }
        }).setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(Progress progress) {
                // Byte counts are passed through unchanged; totalBytes is whatever PRDownloader
                // reports for the response.
                if(downloadListener != null)downloadListener.onProgress(progress.currentBytes, progress.totalBytes);
            }
        }).start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                MkAdLog.d("onDownloadComplete " + savedFileName);
                if(downloadListener != null)downloadListener.onComplete();
            }

            @Override
            public void onError(com.downloader.Error error) {
                // Only the server error message reaches the listener, so it may be null for errors
                // that did not come from the server.
                MkAdLog.d("onError " + error.getServerErrorMessage());
                if(downloadListener != null)downloadListener.onError(error.getServerErrorMessage());
            }
        });
    }

    /**
     * 暂停下载
     */
    public void pause(int downloadId) {
        PRDownloader.pause(downloadId);
    }

    /**
     * 继续下载
     */
    public void resume(int downloadId) {
        PRDownloader.resume(downloadId);
    }

    /**
     * 取得下载状态
     */
    public Status getStatus(int downloadId) {
        return PRDownloader.getStatus(downloadId);
    }

    /**
     * 获得是否处于暂停状态
     * @return true, 处于暂停状态; false, 未暂停
     */
    public boolean isDownloadPaused(int downloadId) {
        // Only Status.PAUSED counts; queued, running, completed or unknown ids all give false.
        return PRDownloader.getStatus(downloadId) == Status.PAUSED;
    }

    /**
     * 下载的文件是否已存在
     * @return true-已存在; false-未存在
     */
    public boolean isFileDownloaded(String fileName) {
        // Any exception while checking the file is swallowed and reported as not downloaded.
        try {
            // The path is joined by plain string concatenation, so it matches where startDownload
            // saved the file only if the directory constant ends with a separator.
            File file = new File(MkAdParams.PATH_DOWNLOAD_MANAGER + fileName);
            if(file.exists() && file.isFile()) {
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * 获得默认下载路径
     */
    public String getDefaultDownloadPath() {
        return MkAdParams.PATH_DOWNLOAD_MANAGER;
    }
}
