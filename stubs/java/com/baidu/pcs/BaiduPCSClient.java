/*
 * Replacement for the Baidu PCS SDK's client (the SDK is not served by any Maven repository).
 * Own code, with only the members the app calls. The netdisk is a local folder: the system
 * property baidu.pcs.root names it (default: java.io.tmpdir/baidu-pcs), and a netdisk path such as
 * /apps/GstarCAD_Android/a.dwg is that path under the folder. Every call does its work on the
 * folder; without an access token a call fails with error 110, as the service would.
 */
package com.baidu.pcs;

import com.baidu.pcs.BaiduPCSActionInfo.PCSCommonFileInfo;
import com.baidu.pcs.BaiduPCSActionInfo.PCSFileInfoResponse;
import com.baidu.pcs.BaiduPCSActionInfo.PCSListInfoResponse;
import com.baidu.pcs.BaiduPCSActionInfo.PCSSimplefiedResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class BaiduPCSClient {
    private static final int ERROR_TOKEN = 110;
    private static final int ERROR_NOT_FOUND = 31066;
    private static final int ERROR_BAD_PATH = 31062;
    private static final int ERROR_IO = 31023;

    private String accessToken = "";

    private static File getRoot() {
        return new File(System.getProperty("baidu.pcs.root", new File(System.getProperty("java.io.tmpdir"), "baidu-pcs").getPath()));
    }

    public void setAccessToken(String token) {
        accessToken = token == null ? "" : token;
    }

    /** The local file of a netdisk path, or null when the path leaves the netdisk folder. */
    private static File local(String path) {
        if (path == null) {
            return null;
        }
        try {
            File root = getRoot().getCanonicalFile();
            File file = new File(root, path).getCanonicalFile();
            return file.getPath().startsWith(root.getPath()) ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Checks the token and the paths; null when the call may go on. */
    private PCSSimplefiedResponse check(String... paths) {
        // Any non-empty token is accepted here, whereas the Baidu service also rejects a token it
        // did not issue or one that has expired.
        if (accessToken.isEmpty()) {
            return new PCSSimplefiedResponse(ERROR_TOKEN, "Access token invalid or no longer valid");
        }
        for (String path : paths) {
            if (local(path) == null) {
                return new PCSSimplefiedResponse(ERROR_BAD_PATH, "file name is invalid: " + path);
            }
        }
        return null;
    }

    private static PCSCommonFileInfo info(String path, File file) {
        PCSCommonFileInfo info = new PCSCommonFileInfo();
        info.path = path;
        info.isDir = file.isDirectory();
        info.size = file.isDirectory() ? 0 : file.length();
        info.mTime = file.lastModified();
        return info;
    }

    private static String join(String dir, String name) {
        return (dir.endsWith("/") ? dir : dir + "/") + name;
    }

    /** Lists a folder, sorted by "name", "time" or "size", "asc" or "desc"; folders first. */
    public PCSListInfoResponse list(String path, String by, String order) {
        PCSListInfoResponse ret = new PCSListInfoResponse();
        PCSSimplefiedResponse error = check(path);
        File dir = local(path);
        if (error == null && (dir == null || !dir.isDirectory())) {
            error = new PCSSimplefiedResponse(ERROR_NOT_FOUND, "file does not exist");
        }
        if (error != null) {
            ret.status = error;
            return ret;
        }
        List<PCSCommonFileInfo> list = new ArrayList<>();
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            list.add(info(join(path, file.getName()), file));
        }
        Comparator<PCSCommonFileInfo> compare = "time".equals(by) ? Comparator.comparingLong(f -> f.mTime)
                : "size".equals(by) ? Comparator.comparingLong(f -> f.size)
                : Comparator.comparing(f -> f.path.toLowerCase());
        if ("desc".equals(order)) {
            compare = compare.reversed();
        }
        list.sort(Comparator.comparing((PCSCommonFileInfo f) -> !f.isDir).thenComparing(compare));
        ret.list = list;
        return ret;
    }

    public PCSSimplefiedResponse downloadFileFromStream(String source, String target, BaiduPCSStatusListener listener) {
        PCSSimplefiedResponse error = check(source);
        if (error != null) {
            return error;
        }
        File from = local(source);
        if (!from.isFile()) {
            return new PCSSimplefiedResponse(ERROR_NOT_FOUND, "file does not exist");
        }
        return copy(from, new File(target), listener);
    }

    /** Uploads a local file to a netdisk path; folders on the way are made. */
    public PCSFileInfoResponse uploadFile(String localPath, String target, BaiduPCSStatusListener listener) {
        PCSFileInfoResponse ret = new PCSFileInfoResponse();
        PCSSimplefiedResponse error = check(target);
        File from = new File(localPath);
        if (error == null && !from.isFile()) {
            error = new PCSSimplefiedResponse(ERROR_NOT_FOUND, "local file does not exist");
        }
        ret.status = error != null ? error : copy(from, local(target), listener);
        if (ret.status.errorCode == 0) {
            ret.commonFileInfo = info(target, local(target));
        }
        return ret;
    }

    private static PCSSimplefiedResponse copy(File from, File to, BaiduPCSStatusListener listener) {
        to.getAbsoluteFile().getParentFile().mkdirs();
        long total = from.length();
        long done = 0;
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                done += n;
                if (listener != null) {
                    listener.onProgress(done, total);
                }
            }
        } catch (IOException e) {
            return new PCSSimplefiedResponse(ERROR_IO, String.valueOf(e.getMessage()));
        }
        return new PCSSimplefiedResponse();
    }

    public PCSFileInfoResponse makeDir(String path) {
        PCSFileInfoResponse ret = new PCSFileInfoResponse();
        PCSSimplefiedResponse error = check(path);
        if (error != null) {
            ret.status = error;
        } else if (!local(path).mkdirs() && !local(path).isDirectory()) {
            ret.status = new PCSSimplefiedResponse(ERROR_IO, "cannot make the folder");
        } else {
            ret.commonFileInfo = info(path, local(path));
        }
        return ret;
    }

    public PCSSimplefiedResponse deleteFile(String path) {
        return deleteFiles(Arrays.asList(path));
    }

    public PCSSimplefiedResponse deleteFiles(List<String> paths) {
        PCSSimplefiedResponse error = check(paths.toArray(new String[0]));
        if (error != null) {
            return error;
        }
        for (String path : paths) {
            delete(local(path));
        }
        return new PCSSimplefiedResponse();
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        for (File child : children == null ? new File[0] : children) {
            delete(child);
        }
        file.delete();
    }

    /** Renames a file or folder; from and to are both full netdisk paths. */
    public PCSSimplefiedResponse rename(String from, String to) {
        return move(from, to);
    }

    public PCSSimplefiedResponse move(String from, String to) {
        PCSSimplefiedResponse error = check(from, to);
        if (error != null) {
            return error;
        }
        File source = local(from);
        File target = local(to);
        if (!source.exists()) {
            return new PCSSimplefiedResponse(ERROR_NOT_FOUND, "file does not exist");
        }
        target.getParentFile().mkdirs();
        return source.renameTo(target) ? new PCSSimplefiedResponse() : new PCSSimplefiedResponse(ERROR_IO, "cannot move " + from);
    }
}
