package com.stone.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.rensabex.JNIMethodCall;
import com.caltedex.lite.R;
import com.stone.app.ApplicationStone;

import java.io.File;
import java.util.ArrayList;

public class ShareUtils {
    /**
     * Lazily created by getInstance; the instance methods keep no fields, so any caller may share
     * it.
     */
    private static ShareUtils mInstance;

    /**
     * The context argument is not stored.
     */
    public ShareUtils(Context context) {

    }

    /**
     * Double-checked creation: only the first call constructs the object, and later context
     * arguments are ignored.
     */
    public static ShareUtils getInstance(Context context) {
        if (mInstance == null) {
            synchronized (ShareUtils.class) {
                if (mInstance == null) {
                    mInstance = new ShareUtils(context);
                }
            }
        }
        return mInstance;
    }

    // 分享文本(短信进行分享example)
    public void shareToMessage001(Activity activity, String strContent) {
        try {
            // The empty "smsto:" URI leaves the recipient for the user to pick; the text travels
            // in the "sms_body" extra.
            Uri smsToUri = Uri.parse("smsto:");
            Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
            mIntent.putExtra("sms_body", strContent);
            activity.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 分享文件(SEND邮件进行分享)
    public void shareToEmailFile001(Activity activity, ArrayList<String> arrayFiles) {
        try {
            // Overwritten on each loop pass, so after the loop it holds the MIME type of the last
            // file only.
            String action = "*/*";
            ArrayList<Uri> imageUrlList = new ArrayList<Uri>();
            for (String file : arrayFiles) {
                action = FileUtils.getFileMimeTypeFromExtension(FileUtils.getFileExtensionNoPoint(file));
                imageUrlList.add(FileProvider7.getUriForFile(ApplicationStone.getInstance(), new File(file)));
            }
            boolean isMultiple = imageUrlList.size() > 1;

            final Uri smsToUri = Uri.parse("mailto:" + "user@mail.example");
            // The chosen action depends on the count: two or more files use ACTION_SEND_MULTIPLE,
            // otherwise ACTION_SEND.
            Intent mIntent = new Intent(isMultiple ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND, smsToUri);
            mIntent.putExtra(Intent.EXTRA_SUBJECT, "Send from " + activity.getResources().getString(R.string.app_name) + "(Android)");

            // 设定多文件发送
            if (isMultiple) {
                mIntent.setType("*/*");
                mIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUrlList);
            } else {
                // With one entry that is not an existing file, its string is sent as plain text
                // instead of an attachment; an empty list throws here and is caught below.
                if (FileUtils.isFileExist(arrayFiles.get(0))) {
                    mIntent.setType(action);
                    mIntent.putExtra(Intent.EXTRA_STREAM, imageUrlList.get(0));
                } else {
                    mIntent.setType("text/plain");
                    mIntent.putExtra(Intent.EXTRA_TEXT, arrayFiles.get(0));
                }
            }
            activity.startActivity(Intent.createChooser(mIntent, "示例应用分享"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 分享文件(蓝牙进行分享)
    public void shareToBluetooth(Activity activity, ArrayList<String> arrayFiles) {
        try {
            ArrayList<Uri> imageUrlList = new ArrayList<Uri>();
            // Every path is converted before the count is checked, so a conversion failure stops
            // the share through the catch.
            for (String file : arrayFiles) {
                Uri imageUri = FileProvider7.getUriForFile(ApplicationStone.getInstance(), new File(file));
                imageUrlList.add(imageUri);
            }
            if (imageUrlList.size() > 1) {
                Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                // The explicit class name routes the intent to the system Bluetooth transfer
                // activity rather than any app that handles the action.
                intent.setClassName("com.android.bluetooth", "com.android.bluetooth.opp.BluetoothOppLauncherActivity");
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUrlList);
                intent.setType("*/*");
                activity.startActivity(Intent.createChooser(intent, "示例应用分享"));
            } else {
                Intent mIntent = new Intent();
                mIntent.setAction(Intent.ACTION_SEND);
                mIntent.setType("*/*");
                mIntent.setClassName("com.android.bluetooth",
                        "com.android.bluetooth.opp.BluetoothOppLauncherActivity");
                // An empty list makes get(0) throw, which the catch only prints.
                mIntent.putExtra(Intent.EXTRA_STREAM, imageUrlList.get(0));
                activity.startActivity(Intent.createChooser(mIntent, "示例应用分享"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 分享文本
    public static void shareStringToSystemApp(Context mActivity, String filePath) {
        try {
            Intent mIntent = new Intent();
            mIntent.setAction(Intent.ACTION_SEND);
            // The text goes both into EXTRA_TEXT and into the "Kdescription" extra.
            mIntent.putExtra(Intent.EXTRA_TEXT, filePath);
            mIntent.putExtra("Kdescription", filePath);
            mIntent.setType("*/*");
            mActivity.startActivity(Intent.createChooser(mIntent, mActivity.getString(com.caltedex.lite.R.string.share_to)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 分享文件
    public static void shareFileToSystemApp(Context mActivity, String filePath) {
        try {
            FileUtils.getFileMimeTypeFromFile(filePath);
            Uri imageUri = FileProvider7.getUriForFile(ApplicationStone.getInstance(), new File(filePath));
            Intent mIntent = new Intent();
            mIntent.setAction(Intent.ACTION_SEND);
            mIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            mIntent.putExtra("Kdescription", new File(filePath).getName());
            mIntent.setType("*/*");
            mActivity.startActivity(Intent.createChooser(mIntent, mActivity.getString(com.caltedex.lite.R.string.share_to)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 分享文件组
    public static void shareFileToSystemApp(Context mActivity, ArrayList<String> listFile) {
        try {
            ArrayList<Uri> uriList = new ArrayList<>();
            for (String file : listFile) {
                // Every path is converted; the receiving app gets the whole list in one
                // EXTRA_STREAM array.
                uriList.add(FileProvider7.getUriForFile(ApplicationStone.getInstance(), new File(file)));
            }

            Intent mIntent = new Intent();
            mIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            mIntent.putExtra("Kdescription", "share");
            mIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
            mIntent.setType("*/*");
            mActivity.startActivity(Intent.createChooser(mIntent, mActivity.getString(com.caltedex.lite.R.string.share_to)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 分享文件或文本到第三方应用
    public void shareToSystem(Activity activity, String filePathOrContent, String strChooseTitle) {
        // Null or empty input returns without starting any activity.
        if (TextUtils.isEmpty(filePathOrContent)) {
            return;
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // A string that is not an existing file is shared as plain text only.
        if (!FileUtils.isFileExist(filePathOrContent)) {
            shareIntent.setType("text/plain");// 纯文本
        } else {
            // Reports an "OPEN_SHARE" event through JNIMethodCall before the file is attached.
            JNIMethodCall.setUmengDataAnalysis("OPEN_SHARE");
            String filePathMime = FileUtils.getFileMimeTypeFromFile(filePathOrContent);
            File file = new File(filePathOrContent);
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider7.getUriForFile(ApplicationStone.getInstance(), file));
            if (filePathMime.contains("image")) {
                shareIntent.setType("image/*");
            } else {
                shareIntent.setType("application/*");
            }
        }
        shareIntent.putExtra("Kdescription", strChooseTitle);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Send from " + activity.getResources().getString(R.string.app_name) + "(Android)");
        // The path or content is also put in EXTRA_TEXT, so in the file case receivers see the
        // path string alongside the attachment.
        shareIntent.putExtra(Intent.EXTRA_TEXT, filePathOrContent);
        // The flag is set on the inner intent, not on the chooser passed to startActivity.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(shareIntent, strChooseTitle));
    }
}
