/*
 * Replacement for the Baidu PCS SDK's result types (the SDK is not served by any Maven
 * repository). Own code, with only the members the app uses; public fields, as the app reads them.
 */
package com.baidu.pcs;

import java.util.List;

public class BaiduPCSActionInfo {

    /** Outcome of a call: errorCode 0 is success, anything else comes with a message. */
    public static class PCSSimplefiedResponse {
        public int errorCode;
        public String message = "";

        public PCSSimplefiedResponse() {
        }

        PCSSimplefiedResponse(int errorCode, String message) {
            this.errorCode = errorCode;
            this.message = message;
        }
    }

    /** One file or folder of the netdisk; path is its full netdisk path, times are in milliseconds. */
    public static class PCSCommonFileInfo {
        public String path;
        public long mTime;
        public long size;
        public boolean isDir;
    }

    public static class PCSListInfoResponse {
        public PCSSimplefiedResponse status = new PCSSimplefiedResponse();
        public List<PCSCommonFileInfo> list;
    }

    public static class PCSFileInfoResponse {
        public PCSSimplefiedResponse status = new PCSSimplefiedResponse();
        public PCSCommonFileInfo commonFileInfo;
    }
}
