/*
 * Turns a ShareInfo's comma-joined local paths into a list of files that exist, then shows a
 * bottom sheet of share targets over a transparent activity. Each target first checks that its app
 * is installed, then hands the files to GCShareUtils, one path or the whole list. Every way the
 * sheet goes away finishes the activity through the dismiss listener, and with no file left the
 * activity ends before any sheet is built.
 */
package com.stone.app.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.caltedex.lite.R;
import com.caltedex.lite.databinding.DialogCustomBottomShareBinding;
import com.stone.app.model.ShareInfo;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCToastUtils;

import java.util.ArrayList;

/**
 * 透明activity：底部分享弹窗
 * Started by ApplicationStone (handler message 177) with a "ShareInfo" extra; it shares the
 * ShareInfo's local file(s) through the system share and closes with the dialog.
 */
public class AppTransparentDialogActivity extends AppCompatActivity {
    /**
     * Only paths that existed when onCreate ran; filled once there and read by the share listener,
     * so a file deleted afterwards is still passed on.
     */
    private final ArrayList<String> listFiles = new ArrayList<>();
    /**
     * A field rather than a local so the cancel and share listeners can dismiss it, which in turn
     * finishes the activity.
     */
    private Dialog dialogShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is missing; the check below then leaves the list empty.
        ShareInfo shareInfo = (ShareInfo) getIntent().getSerializableExtra("ShareInfo");
        // filePath_Local holds one or more local paths joined with ","
        if (shareInfo != null && !TextUtils.isEmpty(shareInfo.getFilePath_Local())) {
            // Example: "/x/a.dwg,/x/b.dwg" gives two paths, each kept only if
            // GCFileUtils.isFileExist reports it present.
            for (String strPath : shareInfo.getFilePath_Local().split(",")) {
                if (GCFileUtils.isFileExist(strPath)) {
                    listFiles.add(strPath);
                }
            }
        }
        // Covers a missing extra, an empty path string and files removed since they were listed; a
        // toast explains and the activity closes without a dialog.
        if (listFiles.isEmpty()) {
            GCToastUtils.showToastPublic(getString(R.string.cad_file_notexist));
            finish();
            return;
        }
        showShareDialog();
    }

    private void showShareDialog() {
        DialogCustomBottomShareBinding binding = DialogCustomBottomShareBinding.inflate(getLayoutInflater());
        dialogShare = new Dialog(this, R.style.MyDialog);
        dialogShare.setContentView(binding.getRoot());
        // Bottom gravity with full width and wrapped height turns the plain Dialog into a bottom
        // sheet.
        dialogShare.getWindow().setGravity(Gravity.BOTTOM);
        dialogShare.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Cancel, back and a finished share all end in dismiss, so this listener is what keeps the
        // transparent activity from staying on screen without its sheet.
        dialogShare.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        binding.buttonShareCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogShare.dismiss();
            }
        });
        View.OnClickListener listenerShare = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four targets share one listener and are told apart by view id.
                int id = v.getId();
                // textViewShareQQ is refused when GCDeviceUtils.isQQClientAvailable is false; the
                // sheet stays open so another target can be chosen.
                if (id == R.id.textViewShareQQ && !GCDeviceUtils.isQQClientAvailable(AppTransparentDialogActivity.this)) {
                    GCToastUtils.showToastPublic(getString(R.string.app_service_qq_error));
                    return;
                }
                // The two remaining targets, textViewShareWechat and textViewShareWechatMoments,
                // need GCDeviceUtils.isWeixinAvilible; textViewShareMore skips every check.
                if (id != R.id.textViewShareMore && id != R.id.textViewShareQQ
                        && !GCDeviceUtils.isWeixinAvilible(AppTransparentDialogActivity.this)) {
                    GCToastUtils.showToastPublic(getString(R.string.app_service_wx_error));
                    return;
                }
                // Every target ends in the same GCShareUtils call; the id only picks which install
                // check runs. One file uses the single-path form, several the list form.
                if (listFiles.size() == 1) {
                    GCShareUtils.shareFileToSystemApp(AppTransparentDialogActivity.this, listFiles.get(0));
                } else {
                    GCShareUtils.shareFileToSystemApp(AppTransparentDialogActivity.this, listFiles);
                }
                // Dismissing after the share call also finishes the activity through the dismiss
                // listener.
                dialogShare.dismiss();
            }
        };
        binding.textViewShareQQ.setOnClickListener(listenerShare);
        binding.textViewShareWechat.setOnClickListener(listenerShare);
        binding.textViewShareWechatMoments.setOnClickListener(listenerShare);
        binding.textViewShareMore.setOnClickListener(listenerShare);
        dialogShare.show();
    }
}
