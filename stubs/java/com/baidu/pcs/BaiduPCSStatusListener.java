/*
 * Replacement for the Baidu PCS SDK's progress listener (the SDK is not served by any Maven
 * repository). Own code, with only what the app uses.
 */
package com.baidu.pcs;

/** Told how far a transfer of BaiduPCSClient has got, in bytes. */
public interface BaiduPCSStatusListener {
    void onProgress(long completed, long total);
}
