/*
 * Shows short text toasts through one shared static Toast, so a new message replaces the previous
 * one instead of queuing behind it. Messages are dropped while ApplicationStone reports the app is
 * not in the foreground. From API 30 a plain text toast is used; below that, an inflated custom
 * layout is reused, with the layout and its TextView kept in static fields. cancelToastPublic
 * hides the current toast after a delay and resets all three fields.
 */
package com.stone.tools;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.caltedex.lite.R;
import com.stone.app.ApplicationStone;

public class GCToastUtils {
    /**
     * The custom layout and its text view are created once below API 30 and reused by each new
     * Toast until cancelToastPublic clears them.
     */
    private static TextView textViewToast = null;
    private static View viewToast = null;
    // 设置public成员，以便一次只显示一个框
    private static Toast toastPublic = null;

    public static void showToastPublicBottom(String strMessage) {
        showToastPublic(strMessage, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public static void showToastPublic(String strMessage) {
        showToastPublic(strMessage, Gravity.CENTER);
    }

    public static void showToastPublic(String strMessage, int gravity) {
        try {
            if (!ApplicationStone.getInstance().isAppForegroundNow) return;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (null == toastPublic) {
                    toastPublic = new Toast(ApplicationStone.getInstance());
                    toastPublic.setDuration(Toast.LENGTH_SHORT);
                } else {
                    // Cancelling the previous toast first keeps only one on screen, and a new
                    // Toast is built rather than reusing the cancelled one.
                    toastPublic.cancel();
                    toastPublic = new Toast(ApplicationStone.getInstance());
                    toastPublic.setDuration(Toast.LENGTH_SHORT);
                }
                toastPublic.setText(strMessage);
            } else {
                if (null == toastPublic) {
                    LayoutInflater inflaterToast = LayoutInflater.from(ApplicationStone.getInstance());
                    // Inflated only when no toast exists yet, so after cancelToastPublic clears
                    // the fields, the next call inflates again.
                    viewToast = inflaterToast.inflate(R.layout.toast_custom_view, null);
                    textViewToast = (TextView) viewToast.findViewById(R.id.textViewToastValue);
                    toastPublic = new Toast(ApplicationStone.getInstance());
                    toastPublic.setView(viewToast);
                    toastPublic.setDuration(Toast.LENGTH_SHORT);
                } else {
                    toastPublic.cancel();
                    toastPublic = new Toast(ApplicationStone.getInstance());
                    toastPublic.setView(viewToast);
                    toastPublic.setDuration(Toast.LENGTH_SHORT);
                }
                textViewToast.setText(strMessage);
            }
            toastPublic.setGravity(gravity, 0, 0);
            // An empty or null message still builds and positions the toast but does not show it.
            // The previous toast stays cancelled.
            if (!TextUtils.isEmpty(strMessage)) {
                toastPublic.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void cancelToastPublic() {
        // new Handler() binds to the calling thread's Looper, so the caller needs one, usually the
        // main thread. After 1000 ms it cancels and clears everything, including a toast shown
        // within that second.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != toastPublic) {
                    toastPublic.cancel();
                }
                toastPublic = null;
                viewToast = null;
                textViewToast = null;
            }
        }, 1000);
    }
}
