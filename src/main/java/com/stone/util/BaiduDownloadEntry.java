/*
 * Lists a folder on the Baidu PCS network disk in the background and reports the result to a
 * Handler. Constructing the task shows a loading dialog with a cancel button at once.
 * doInBackground requests the listing for the path, sorted by name in ascending order.
 * onPostExecute dismisses the dialog and sends one message: what 200 with the file list, what 400
 * with the error text, or an empty what 777 if the user pressed cancel.
 */
package com.stone.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.pcs.BaiduPCSActionInfo;
import com.baidu.pcs.BaiduPCSClient;
import com.stone.app.ui.view.CustomDialogProgressLoading;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class BaiduDownloadEntry extends AsyncTask<Void, Long, Boolean> {

    private Context mContext;
    private BaiduPCSClient mApi;
    private CustomDialogProgressLoading mCustomDialogLoading;
    private List<BaiduPCSActionInfo.PCSCommonFileInfo> listFiles;

    private String mErrorMsg = "", mPath;
    private boolean mCanceled = false;
    private FileOutputStream mFos;
    private Handler mHandler;

    public BaiduDownloadEntry(Context context, Handler handler, BaiduPCSClient api, String mFilePath) {
        mContext = context;
        mHandler = handler;
        mApi = api;
        mPath = mFilePath;
        // Shows the dialog during construction, so the task has to be built where a dialog can be
        // shown.
        showDataLoadingProgress();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // Cancel is checked only here; a list call that is already running finishes, but
            // onPostExecute drops its result.
            if (mCanceled) {
                return false;
            }
            BaiduPCSActionInfo.PCSListInfoResponse ret = mApi.list(mPath, "name", "asc");
            if (ret != null) {
                if (ret.list != null) {
                    listFiles = ret.list;
                } else {
                    listFiles = new ArrayList<BaiduPCSActionInfo.PCSCommonFileInfo>();
                }
                publishProgress((long) listFiles.size());
                return true;
            } else {
                mErrorMsg = "It's not a directory, or there's nothing in it";
                return false;
            }

        } catch (final Exception e) {
            // The exception message can be null, in which case the failure message carries null.
            mErrorMsg = e.getMessage();
        }
        return false;
    }

    @Override
    protected void onProgressUpdate(Long... values) {
    }

    @Override
    protected void onPostExecute(Boolean result) {
        hideDataLoadingProgress();
        // A cancel takes precedence over any result, even a successful one.
        if (!mCanceled) {
            if (result) {
                Message msg = mHandler.obtainMessage();
                msg.what = 200;
                msg.obj = listFiles;
                mHandler.sendMessage(msg);
            } else {
                Message msg = mHandler.obtainMessage();
                msg.what = 400;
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
                        .setTitle("").setCancelable(false).create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                hideDataLoadingProgress();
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
