/*
 * Shows a full-window progress dialog for a file task, with a title, a message, a file icon or
 * drawing thumbnail, a byte count and a percentage. A title, message or file path set before
 * onCreate() is cached in fields and applied once the layout's views exist; after that, the same
 * setters write straight to the views. setProgress() moves the bar only between onStart() and
 * onStop(), and the cancel icon forwards its tap to the OnClickButtonCancel listener.
 */
package com.stone.app.ui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caltedex.lite.R;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;

public class CustomDialogProgressTask extends AlertDialog {

    /**
     * Read at the moment of each tap, so it can be set before or after the dialog is shown.
     */
    private CustomDialogProgressTask.OnClickButtonCancel mOnClickButtonCancel;

    public void setOnClickButtonCancel(CustomDialogProgressTask.OnClickButtonCancel onClickButtonCancel) {
        this.mOnClickButtonCancel = onClickButtonCancel;
    }

    public interface OnClickButtonCancel {
        void onClick(View view, String url);
    }

    /**
     * Kept for the dp conversion and image loading in setFileIcon().
     */
    private Context mContext;
    /**
     * True between onStart() and onStop(); setProgress() updates the bar only while it is set.
     */
    private boolean mHasStarted;
    /**
     * Holds a message passed in before the views exist, and mTitle does the same for the title;
     * onCreate() applies both.
     */
    private CharSequence mMessage;
    private CharSequence mTitle;
    private TextView textViewTitle;
    private TextView textViewMessage;
    private ProgressBar progressBarValue;
    private TextView textViewProgressNumber;
    private TextView textViewProgressPercent;
    private ImageView imageViewFileIcon;
    /**
     * Path that setFileIcon() stores when the views do not exist yet; onCreate() applies it when
     * it is non-empty.
     */
    private String mFilePath;

    public CustomDialogProgressTask(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up right after inflating, so from here on every setter that checks
        // for null views writes to them directly.
        setContentView(R.layout.dialog_progress_task);

        imageViewFileIcon = (ImageView) findViewById(R.id.imageViewFileIcon);
        progressBarValue = (ProgressBar) findViewById(R.id.progressBarValue);
        textViewTitle = (TextView) findViewById(R.id.textViewTitle);
        textViewMessage = (TextView) findViewById(R.id.textViewMessage);
        textViewProgressPercent = (TextView) findViewById(R.id.textViewProgressPercent);
        textViewProgressNumber = (TextView) findViewById(R.id.textViewProgressNumber);

        findViewById(R.id.imageViewDialogCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickButtonCancel != null) {
                    // The listener always receives an empty string as the url.
                    mOnClickButtonCancel.onClick(v, "");
                }
            }
        });

        // Applies values cached before the views existed; setTitle and setMessage now find
        // non-null views and set the text directly.
        if (mTitle != null) {
            setTitle(mTitle);
        }
        if (mMessage != null) {
            setMessage(mMessage);
        }
        if (! TextUtils.isEmpty(mFilePath)) {
            setFileIcon(mFilePath);
        }
        // Back presses and outside touches never close it, so dismissing is left to the caller,
        // for example from the cancel listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * A call made before onCreate() is dropped, because no value is cached for it.
     */
    public void setIndeterminate(boolean indeterminate) {
        if (progressBarValue != null) {
            progressBarValue.setIndeterminate(indeterminate);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (textViewTitle != null) {
            textViewTitle.setText(title);
        } else {
            mTitle = title;
        }
    }

    @Override
    public void setMessage(CharSequence message) {
        if (textViewMessage != null) {
            textViewMessage.setText(message);
        } else {
            mMessage = message;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mHasStarted = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHasStarted = false;
    }

    public void setProgress(long total, long current) {
        if (total > 0) {
            // Computed in long before narrowing to int; for example, current 512 and total 2048
            // give 51200 / 2048 = 25, shown as "25%" next to both sizes formatted by
            // GCFileUtils.formatFileSize.
            int value = (int) (current * 100 / total);
            setProgressPercent(value + "%");
            setProgressNumber(String.format("%s/%s", GCFileUtils.formatFileSize(current), GCFileUtils.formatFileSize(total)));
            if (mHasStarted && progressBarValue != null) {
                // Clamping applies only to the bar; the percent text keeps the raw value, so
                // current 3000 of total 2000 shows "150%" while the bar stays at 100.
                if (value < 0) {
                    value = 0;
                }
                if (value > 100) {
                    value = 100;
                }
                if (progressBarValue != null) {
                    progressBarValue.setProgress(value);
                }
            }
        } else {
            // A zero or negative total resets both texts and the bar; unlike the branch above,
            // this sets the bar even before onStart().
            setProgressPercent("0%");
            setProgressNumber("0M/0M");
            if (progressBarValue != null) {
                progressBarValue.setProgress(0);
            }
        }
    }

    /**
     * Like setProgressNumber(), text set before onCreate() is lost, because nothing is cached for
     * it.
     */
    public void setProgressPercent(String strPercent) {
        if (textViewProgressPercent != null) {
            textViewProgressPercent.setText(strPercent);
        }
    }

    public void setProgressNumber(String strNumber) {
        if (textViewProgressNumber != null) {
            textViewProgressNumber.setText(strNumber);
        }
    }

    /**
     * 空实现，不做任何处理
     */
    public void setProgressStyle(int style) {
    }

    @Override
    public void show() {
        super.show();
        // Sized after super.show(), when onCreate() has already run, so the window matches its
        // parent in both directions.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(lp);
    }

    public void setFileIcon(String filePath) {
        if (imageViewFileIcon != null) {
            // The generic icon is set first and stays unless the file exists and its extension is
            // a supported drawing type.
            int fileIconId = GCFileUtils.getFileIcon(false, filePath);
            imageViewFileIcon.setImageResource(fileIconId);
            if (! TextUtils.isEmpty(filePath) && GCFileUtils.isFileExist(filePath)) {
                String fileType = GCFileUtils.getFileExtensionNoPoint(filePath);
                if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {
                    // The icon's parent must be a LinearLayout, because the layout params are cast
                    // to that type; the view is widened to 175 dp for the thumbnail.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageViewFileIcon.getLayoutParams();
                    layoutParams.width = GCDeviceUtils.dip2px(mContext, 175.0F);
                    imageViewFileIcon.setLayoutParams(layoutParams);
                    // The thumbnail path from getJNIDWGFileIcon replaces filePath, and
                    // defaultLoadImage2View loads that image over the generic icon.
                    filePath = ApplicationStone.getInstance().getJNIDWGFileIcon(filePath);
                    BaseActivity.defaultLoadImage2View(mContext, filePath, imageViewFileIcon);
                }
            }
        } else {
            // Without views the path is only stored, and onCreate() applies it later.
            mFilePath = filePath;
        }
    }
}
