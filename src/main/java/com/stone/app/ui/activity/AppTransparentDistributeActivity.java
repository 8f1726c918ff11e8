/*
 * Takes a file handed over by another app through a view or send intent, resolves it to a local
 * path, and passes it to the app's file handling before closing. getFilePath_FileParams runs from
 * both onCreate and onNewIntent and stores the resolved path in mFilePath_Other. openByApp and the
 * popup callbacks read that field, and the popup's submit button can overwrite it. A missing file
 * closes the activity with a toast. A file without an extension instead shows a centered popup
 * where the user picks a type and a name, and the file is renamed and then opened.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.caltedex.lite.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.TranslateAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.stone.app.ApplicationStone;
import com.rensabex.JNIMethodCall;
import com.stone.tools.GCContentUriUtil;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * 透明activity（分发器）
 */
public class AppTransparentDistributeActivity extends AppCompatActivity {
    /**
     * Lets the popup's inner classes and the helper calls use this activity as their context; it
     * is set in onCreate before the path is resolved.
     */
    private Context mContext;
    /**
     * Starts empty, so when neither a view nor a send intent supplies a path, the existence check
     * fails. After a successful rename in the popup it holds the renamed path.
     */
    private String mFilePath_Other = "";
    /**
     * Kept in a field so the popup's own buttons can dismiss it.
     */
    private BasePopupView mXPopup_Public_Current;


    /**
     * The window flags are applied before super.onCreate, so this invisible dispatcher draws full
     * screen with the status bar hidden.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //布局不受屏幕边界限制
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        //隐藏状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Must be assigned before the path lookup, which passes mContext to the URI resolver.
        mContext = this;

        getFilePath_FileParams();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // getFilePath_FileParams reads getIntent(), which would still return the first intent
            // without this setIntent call.
            setIntent(intent);
            getFilePath_FileParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取文件路径
     */
    private void getFilePath_FileParams() {
        //获取文件路径
        Intent intent = getIntent();
        // With no intent, nothing is resolved and the activity is not finished here.
        if (intent == null) {
            return;
        }
        // A view intent carries the file as its data URI. A send intent carries it in
        // EXTRA_STREAM, which is read only when a MIME type is set. Any other action leaves
        // mFilePath_Other unchanged.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            //第三方APP打开 android.intent.action.VIEW
            Uri uri = intent.getData();
            mFilePath_Other = GCContentUriUtil.getRealPathFromUri(mContext, uri);
        } else if (Intent.ACTION_SEND.equals(intent.getAction())) {
            //第三方APP发送
            if (intent.getType() != null) {
                Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                mFilePath_Other = GCContentUriUtil.getRealPathFromUri(mContext, uri);
            }
        }

        //文件不存在
        if (!GCFileUtils.isFileExist(mFilePath_Other)) {
            // The path is appended after a colon, so an unresolved path shows as nothing after it.
            GCToastUtils.showToastPublic(getString(R.string.cad_file_notexist) +
                    ":" + mFilePath_Other);
            finish();
            return;
        }

        //文件类型丢失
        String fileType = GCFileUtils.getFileExtensionNoPoint(mFilePath_Other);
        // When the extension lookup returns empty, an "未知" format event is recorded and the
        // activity stays open for the popup. Both popup buttons finish it.
        if (TextUtils.isEmpty(fileType)) {
            JNIMethodCall.setUmengDataAnalysisParams("Open_File_Format", "Open_File_Format", "未知");
            showFileTypeLost();
            return;
        }

        //打开文件
        openByApp(mFilePath_Other);
        // The activity finishes right after dispatch because it only routes the file.
        finish();
    }

    /**
     * 打开文件
     */
    private void openByApp(String filePath){
        // The route is chosen from the argument's extension, but the supported-type branch opens
        // mFilePath_Other. Both callers pass that field, so the two values are the same path.
        String fileType = GCFileUtils.getFileExtensionNoPoint(filePath);

        if (ApplicationStone.getInstance().isSupportFileType_All(fileType)) {
            GCFileUtils.openFileByApp(mContext, "other", mFilePath_Other, false);
        } else {
            // Unsupported types log the dotted extension and are sent to CADFilesActivity. The
            // path goes in the "fileName" extra, marked as coming from another app and not as a
            // new file.
            JNIMethodCall.setUmengDataAnalysisParams("Open_File_Format", "Open_File_Format", GCFileUtils.getFileExtensionPoint(filePath));
            Intent intent = new Intent(mContext, CADFilesActivity.class);
            intent.putExtra("fileFrom", "other");
            intent.putExtra("fileName", filePath);
            intent.putExtra("isAppInOrOut", false);
            intent.putExtra("isNewFile", false);
            startActivity(intent);
        }
    }

    /**
     * 显示文件类型丢失的弹窗
     */
    private void showFileTypeLost() {
        try {
            // Back presses and outside touches are disabled, so the only ways out are the cancel
            // and submit buttons, and each of them finishes the activity.
            mXPopup_Public_Current = new XPopup.Builder(mContext)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .hasShadowBg(true)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .asCustom(new CenterPopupView(mContext) {
                        @Override
                        protected int getImplLayoutId() {
                            return R.layout.dialog_file_type_lost;
                        }

                        @Override
                        protected PopupAnimator getPopupAnimator() {
                            // Supplies the content view's animator directly: a TranslateAnimator
                            // built with ScaleAlphaFromCenter.
                            return new TranslateAnimator(getPopupContentView(), getAnimationDuration(), PopupAnimation.ScaleAlphaFromCenter);
                        }

                        @Override
                        protected void onCreate() {
                            super.onCreate();

                            EditText et_cursor = findViewById(R.id.editTextFileName);
                            TextView mTextViewTypeValue = findViewById(R.id.textViewTypeValue);

                            //1.文件名称初始化
                            String fileName = GCFileUtils.getFileName(mFilePath_Other);
                            // Prefills the current file name and moves the cursor to its end for
                            // editing.
                            et_cursor.setText(fileName);
                            GCViewUtils.setEditTextCursorToLast(et_cursor);
                            //2.类型选择
                            List<String> listData = Arrays.asList(ApplicationStone.arrayFileType_All);
                            TagFlowLayout tagFlowLayout = findViewById(R.id.flowlayout_type);
                            // Only one type can be selected. A tag click copies that type into the
                            // value TextView, and submit reads the type from there.
                            tagFlowLayout.setMaxSelectCount(1);
                            tagFlowLayout.setAdapter(new TagAdapter<String>(listData) {
                                @Override
                                public View getView(FlowLayout parent, int position, String s) {
                                    // 绑定自己的布局文件
                                    TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.dialog_file_type_lost_item, tagFlowLayout, false);
                                    // 设置文字
                                    textView.setText(s);
                                    return textView;
                                }
                            });
                            //点击事件绑定
                            tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                @Override
                                public boolean onTagClick(View view, int position, FlowLayout parent) {
                                    mTextViewTypeValue.setText(listData.get(position));
                                    // Returning true marks the click as handled by this listener.
                                    return true;
                                }
                            });
                            //3.底部按钮
                            findViewById(R.id.textviewTypeCancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mXPopup_Public_Current.dismiss();
                                    AppTransparentDistributeActivity.this.finish();
                                }
                            });
                            findViewById(R.id.textviewTypeSubmit).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Both inputs are trimmed. An empty name or an empty type
                                    // shows a toast and keeps the popup open.
                                    String fileName = et_cursor.getText().toString().trim();
                                    String fileType = mTextViewTypeValue.getText().toString().trim();

                                    if (TextUtils.isEmpty(fileName)) {
                                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileinput));
                                        GCViewUtils.setEditTextCursorToLast(et_cursor);
                                        return;
                                    }
                                    if (TextUtils.isEmpty(fileType)) {
                                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.file_type_lost_tag));
                                        return;
                                    }

                                    // The target path is built in the same directory by appending
                                    // the chosen type directly to the typed name. If that path
                                    // already exists, a toast is shown and focus returns to the
                                    // name field without closing the popup.
                                    String fileNamePath = GCFileUtils.getFilePathOfParent(mFilePath_Other) + File.separator + fileName + fileType;
                                    if (GCFileUtils.isFileExist(fileNamePath)) {
                                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_fileexist));
                                        et_cursor.requestFocus();
                                    } else {
                                        // renameFile receives only the new file name, and its
                                        // result replaces the stored path. An empty result shows
                                        // an error toast instead of opening. Either way, the popup
                                        // is dismissed and the activity finishes.
                                        mFilePath_Other = GCFileUtils.renameFile(mFilePath_Other, GCFileUtils.getFileName(fileNamePath));
                                        if (!TextUtils.isEmpty(mFilePath_Other)) {
                                            //打开文件
                                            openByApp(mFilePath_Other);
                                        } else {
                                            GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                                        }
                                        mXPopup_Public_Current.dismiss();
                                        AppTransparentDistributeActivity.this.finish();
                                    }
                                }
                            });
                        }
                    });
            //显示
            mXPopup_Public_Current.show();
        } catch (Resources.NotFoundException e) {
            // A missing resource is only logged; no popup appears and nothing finishes the
            // activity.
            e.printStackTrace();
        }
    }


}
