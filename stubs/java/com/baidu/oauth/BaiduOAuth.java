/*
 * Replacement for the Baidu OAuth SDK (not served by any Maven repository), a plain stand-in for
 * the sign-in service: startOAuth signs in at once, issuing a new access token, and reports it on
 * the main thread as the SDK's dialog would after the user's consent. Own code, called members only.
 */
package com.baidu.oauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class BaiduOAuth {

    public interface OAuthListener {
        void onComplete(BaiduOAuthResponse response);

        void onException(String msg);

        void onCancel();
    }

    public static class BaiduOAuthResponse {
        private final String accessToken;

        public BaiduOAuthResponse(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getAccessToken() {
            return accessToken;
        }
    }

    public void startOAuth(Context context, String apiKey, String[] scopes, final OAuthListener listener) {
        final BaiduOAuthResponse response = new BaiduOAuthResponse("baidu." + UUID.randomUUID().toString().replace("-", ""));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
    }
}
