/*
 * Builds Android share intents for SMS text, email attachments, the platform Bluetooth sender and
 * the system chooser, and starts them from the given Activity or Context. File paths are turned
 * into content URIs through GCFileProvider7 with the application instance, then attached as
 * EXTRA_STREAM, one at a time or as a list when there is more than one. Most methods wrap their
 * work in a try block that only prints the stack trace, so a failed lookup or launch ends quietly.
 * shareToSystem has no such guard and lets exceptions reach the caller. The only shared state is
 * the lazily created instance returned by getInstance.
 */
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

public class GCShareUtils {

    /**
     * Lazily created single instance. The constructor stores nothing, so the Context passed on the
     * first call has no lasting effect.
     */
    private static GCShareUtils mInstance = null;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner one stops two threads that both saw null from each creating one.
     */
    public static GCShareUtils getInstance(Context context) {
        if (mInstance == null) {
            synchronized (GCShareUtils.class) {
                if (mInstance == null) {
                    mInstance = new GCShareUtils(context);
                }
            }
        }
        return mInstance;
    }

    public GCShareUtils(Context context) {
    }

    /**
     * 发送短信
     */
    public void shareToMessage001(Activity activity, String message) {
        try {
            // The bare smsto: URI carries no recipient, so the messaging app opens with only the
            // body filled from sms_body.
            Uri smsToUri = Uri.parse("smsto:");
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
            sendIntent.putExtra("sms_body", message);
            activity.startActivity(sendIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送邮件
     */
    public void shareToEmailFile001(Activity activity, ArrayList<String> listFiles) {
        try {
            // Ends up holding the MIME type of the last file in the loop. It is used only in the
            // single-file branch, where the last file is also the only one.
            String scheme = "*/*";
            ArrayList<Uri> uris = new ArrayList<>();
            for (String strPath : listFiles) {
                String extension = GCFileUtils.getFileExtensionNoPoint(strPath);
                scheme = GCFileUtils.getFileMimeTypeFromExtension(extension);
                Uri uri = GCFileProvider7.getUriForFile(ApplicationStone.getInstance(), new File(strPath));
                uris.add(uri);
            }
            boolean multiple = uris.size() > 1;
            Uri smsToUri = Uri.parse("mailto:xxx@gmail.com");
            Intent sendIntent = new Intent(multiple ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND, smsToUri);
            // The subject is built from the app_name string resource, so it follows the app's
            // localisation.
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Send from " + activity.getResources().getString(R.string.app_name) + "(Android)");
            if (multiple) {
                sendIntent.setType("*/*");
                sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            } else if (GCFileUtils.isFileExist(listFiles.get(0))) {
                sendIntent.setType(scheme);
                sendIntent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
            } else {
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, listFiles.get(0));
            }
            activity.startActivity(Intent.createChooser(sendIntent, "浩辰云图分享"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过蓝牙发送文件
     */
    public void shareToBluetooth(Activity activity, ArrayList<String> listFiles) {
        try {
            // Any file type is collected here, not only images; every path becomes a content URI.
            ArrayList<Uri> imageUris = new ArrayList<>();
            for (String strPath : listFiles) {
                Uri uri = GCFileProvider7.getUriForFile(ApplicationStone.getInstance(), new File(strPath));
                imageUris.add(uri);
            }

            if (imageUris.size() > 1) {
                Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                // setClassName names the platform Bluetooth OPP launcher activity directly. If
                // that component is not on the device, startActivity throws and the catch below
                // swallows it.
                intent.setClassName("com.android.bluetooth", "com.android.bluetooth.opp.BluetoothOppLauncherActivity");
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                intent.setType("*/*");
                activity.startActivity(Intent.createChooser(intent, "浩辰云图分享"));
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("*/*");
                intent.setClassName("com.android.bluetooth", "com.android.bluetooth.opp.BluetoothOppLauncherActivity");
                // With an empty list, imageUris.get(0) throws and the call ends without launching
                // anything.
                intent.putExtra(Intent.EXTRA_STREAM, imageUris.get(0));
                activity.startActivity(Intent.createChooser(intent, "浩辰云图分享"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用系统应用分享字符串
     */
    public static void shareStringToSystemApp(Context context, String shareString) {
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareString);
            shareIntent.putExtra("Kdescription", shareString);
            shareIntent.setType("*/*");
            context.startActivity(Intent.createChooser(shareIntent, context.getString(com.caltedex.lite.R.string.share_to)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调用系统应用分享单文件
     */
    public static void shareFileToSystemApp(Context context, String strPath) {
        try {
            GCFileUtils.getFileMimeTypeFromFile(strPath);
            // The file is wrapped as a content URI, while only its bare name goes into the
            // Kdescription extra.
            Uri uri = GCFileProvider7.getUriForFile(ApplicationStone.getInstance(), new File(strPath));
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra("Kdescription", new File(strPath).getName());
            shareIntent.setType("*/*");
            context.startActivity(Intent.createChooser(shareIntent, context.getString(com.caltedex.lite.R.string.share_to)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享多文件
     */
    public static void shareFileToSystemApp(Context context, ArrayList<String> listFile) {
        try {
            // There is no minimum count: a single path is still sent as ACTION_SEND_MULTIPLE, and
            // an empty list launches the chooser with an empty stream list.
            ArrayList<Uri> uris = new ArrayList<>();
            for (String strPath : listFile) {
                Uri uri = GCFileProvider7.getUriForFile(ApplicationStone.getInstance(), new File(strPath));
                uris.add(uri);
            }
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.putExtra("Kdescription", "share");
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            shareIntent.setType("*/*");
            context.startActivity(Intent.createChooser(shareIntent, context.getString(com.caltedex.lite.R.string.share_to)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares one path, treated as a file when it exists and as text otherwise. A null or empty
     * path returns before anything happens, and nothing below is caught, so failures propagate to
     * the caller.
     */
    public void shareToSystem(Activity activity, String strFile, String strChooseTitle) {
        if (TextUtils.isEmpty(strFile)) return;
        Intent intentShare = new Intent(Intent.ACTION_SEND);
        // For a missing path only the type is set here; the path string itself reaches the target
        // through EXTRA_TEXT below.
        if (!GCFileUtils.isFileExist(strFile)) {
            intentShare.setType("text/plain");
        } else {
            // The OPEN_SHARE event is recorded only when an existing file is shared.
            JNIMethodCall.setUmengDataAnalysis("OPEN_SHARE");
            String strMime = GCFileUtils.getFileMimeTypeFromFile(strFile);
            Uri uri = GCFileProvider7.getUriForFile(ApplicationStone.getInstance(), new File(strFile));
            intentShare.putExtra(Intent.EXTRA_STREAM, uri);
            if (strMime.contains("image")) {
                intentShare.setType("image/*");
            } else {
                intentShare.setType("application/*");
            }
        }
        intentShare.putExtra("Kdescription", strChooseTitle);
        intentShare.putExtra(Intent.EXTRA_SUBJECT, "Send from " + activity.getResources().getString(R.string.app_name) + "(Android)");
        // The path is put in EXTRA_TEXT in both branches, so file shares also carry the path
        // string.
        intentShare.putExtra(Intent.EXTRA_TEXT, strFile);
        intentShare.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(intentShare, strChooseTitle));
    }
}
