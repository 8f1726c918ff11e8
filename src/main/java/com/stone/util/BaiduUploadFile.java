/*
 * Uploads one local file to a folder on the Baidu PCS network disk and reports the outcome to a
 * Handler. The constructor builds the remote path and shows a loading dialog with a cancel button.
 * doInBackground deletes any remote file at that path and then uploads the local one.
 * onPostExecute dismisses the dialog and sends what 202 with the local path, what 402 with the
 * error text, or an empty what 777 after cancel.
 */
package com.stone.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.pcs.BaiduPCSActionInfo;
import com.baidu.pcs.BaiduPCSClient;
import com.baidu.pcs.BaiduPCSStatusListener;
import com.caltedex.lite.R;
import com.stone.app.ui.view.CustomDialogProgressLoading;

import java.io.File;

public class BaiduUploadFile extends AsyncTask<Void, Integer, Boolean> {

    private Context mContext;
    private BaiduPCSClient mApi;
    private CustomDialogProgressLoading mCustomDialogLoading;

    private String mErrorMsg = "", mUploadFilePath, mLocalPath;
    private boolean mCanceled = false;
    private Handler mHandler;

    public BaiduUploadFile(Context context, Handler handler, BaiduPCSClient api, String filePath, File file) {
        mContext = context;
        mHandler = handler;
        mApi = api;
        // The remote path is the target folder plus the file's own name: folder /apps/x and file
        // a.dwg give /apps/x/a.dwg.
        mUploadFilePath = filePath + File.separator + file.getName();
        mLocalPath = file.getPath();
        showDataLoadingProgress();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            if (mCanceled) {
                return false;
            }
            // Deletes the remote file first so that the upload replaces an existing file of the
            // same name.
            mApi.deleteFile(mUploadFilePath);
            BaiduPCSActionInfo.PCSFileInfoResponse ret = mApi.uploadFile(mLocalPath, mUploadFilePath,
                    new BaiduPCSStatusListener() {
                        @Override
                        public void onProgress(long completed, long total) {
                            // Rounded percent of bytes sent. It is published but not shown,
                            // because onProgressUpdate is empty.
                            publishProgress(Math.round(completed * 100f / total));
                        }
                    });
            // Only errorCode 0 counts as success; otherwise the status message becomes the error
            // text.
            if (ret.status.errorCode == 0) {
                return true;
            } else {
                mErrorMsg = ret.status.message;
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
                msg.what = 202;
                msg.obj = mLocalPath;
                mHandler.sendMessage(msg);
            } else {
                Message msg = mHandler.obtainMessage();
                msg.what = 402;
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
                        .setTitle(mContext.getString(R.string.networkdisk_uploadfile))
                        .setCancelable(false).create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                hideDataLoadingProgress();
                                // Setting the flag does not stop an upload that is already
                                // running; onPostExecute simply sends 777 instead of the result.
                                mCanceled = true;
                                mErrorMsg = "Canceled";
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
