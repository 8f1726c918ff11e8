/*
 * Downloads one file from the Baidu PCS network disk into a local cache folder and reports the
 * outcome to a Handler. The constructor works out the local path, creates its folder and shows a
 * loading dialog with a cancel button. doInBackground deletes any earlier copy and streams the
 * remote file to that path. onPostExecute dismisses the dialog and sends what 201 with the local
 * path, what 401 with the error text, or an empty what 777 after cancel.
 */
package com.stone.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.baidu.pcs.BaiduPCSActionInfo;
import com.baidu.pcs.BaiduPCSClient;
import com.baidu.pcs.BaiduPCSStatusListener;
import com.caltedex.lite.R;
import com.stone.app.ApplicationStone;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCStringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BaiduDownloadFile extends AsyncTask<Void, Integer, Boolean> {

    private Context mContext;
    private BaiduPCSClient mApi;
    private CustomDialogProgressLoading mCustomDialogLoading;

    private String mErrorMsg = "", mFilePath_network, mLocalPath;
    private boolean mCanceled = false;
    private FileOutputStream mFos;
    private Handler mHandler;
    private Drawable mDrawable;
    private ImageView mView;
    /**
     * Sent to the handler as arg1 of the success message: 100 when true and -100 when false.
     */
    private boolean boolDownloadAndOpen = false;

    public BaiduDownloadFile(Context context, Handler handler, BaiduPCSClient api, FileModel_NetworkDisk fileModel_NetworkDisk, String mLocalDirectory, boolean boolDownloadAndOpen, ImageView view) {
        mContext = context;
        mHandler = handler;
        this.boolDownloadAndOpen = boolDownloadAndOpen;
        mApi = api;
        mView = view;
        mFilePath_network = fileModel_NetworkDisk.getFilePath_network();
        // The folder name is the MD5 of the full remote path, so files with the same name from
        // different remote folders land in separate local folders; remote /a/x.dwg goes to the
        // download directory, then the MD5 of /a/x.dwg, then x.dwg.
        mLocalPath = ApplicationStone.getInstance().getAppBaiduPathDownload(mLocalDirectory) + File.separator + GCStringUtils.getMD5String(mFilePath_network);
        // Only the folder is created here; the file name is appended afterwards.
        GCFileUtils.createDir(mLocalPath);
        mLocalPath += File.separator + GCFileUtils.getFileName(mFilePath_network);
        showDataLoadingProgress();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            if (mCanceled) {
                return false;
            }
            // Removes an earlier download at the same path so the file is written fresh.
            GCFileUtils.deleteFile(mLocalPath);
            BaiduPCSActionInfo.PCSSimplefiedResponse ret = mApi.downloadFileFromStream(mFilePath_network, mLocalPath,
                    new BaiduPCSStatusListener() {
                        @Override
                        public void onProgress(long completed, long total) {
                            // Rounded percent done: 512 of 2048 bytes gives 25. The value is
                            // published, but onProgressUpdate does nothing with it.
                            publishProgress(Math.round(completed * 100f / total));
                        }
                    });
            // Any non-zero errorCode counts as failure, and the response message becomes the error
            // text.
            if (ret.errorCode == 0) {
                return true;
            } else {
                mErrorMsg = ret.message;
                return false;
            }
        } catch (final Exception e) {
            mErrorMsg = e.getMessage();
        }
        return false;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
    }

    @Override
    protected void onPostExecute(Boolean result) {
        hideDataLoadingProgress();
        if (!mCanceled) {
            if (result) {
                Message msg = mHandler.obtainMessage();
                msg.what = 201;
                if (boolDownloadAndOpen) {
                    msg.arg1 = 100;
                } else {
                    msg.arg1 = -100;
                }
                msg.obj = mLocalPath;
                mHandler.sendMessage(msg);
                // The image is updated only when both a view and a drawable are present.
                if (mView != null) {
                    if (mDrawable != null) {
                        mView.setImageDrawable(mDrawable);
                    }
                }
            } else {
                Message msg = mHandler.obtainMessage();
                msg.what = 401;
                msg.obj = mErrorMsg;
                mHandler.sendMessage(msg);
            }
        } else {
            mHandler.sendEmptyMessage(777);
        }
    }

    private void showDataLoadingProgress() {
        try {
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle(mContext.getString(R.string.networkdisk_downloadfile))
                        .setCancelable(false).create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hideDataLoadingProgress();
                                mCanceled = true;
                                mErrorMsg = "Canceled";
                                // Closes the stream field when one is held and ignores any error
                                // from the close.
                                if (mFos != null) {
                                    try {
                                        mFos.close();
                                    } catch (IOException e) {
                                    }
                                }
                            }
                        });
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null)
                mCustomDialogLoading.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
