package com.stone.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.caltedex.lite.R;
import com.stone.app.ApplicationStone;
import com.stone.app.model.AppAdDetail;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AppAdDetailActivity;
import com.stone.app.ui.activity.AppSplashActivity;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.activity.PDFShowActivity;
import com.stone.app.ui.activity.ZipFilesActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * File helpers: path and name parts, type checks, scans into FileModel lists, copy, move, rename,
 * delete, sizes, and routing a file to the screen that opens it.
 */
public class GCFileUtils {

    /**
     * Set to true to stop a running DWG or search scan; callers reset it to false before a scan.
     */
    public static volatile boolean FILE_SEARCH_ALL_DWG_CANCEL = false;

    private static final String[] arrayFileType_Archive = {".zip", ".rar", ".7z"};
    private static final String[] arrayFileType_Image = {".jpg", ".jpeg", ".gif", ".png", ".bmp", ".tif"};
    private static final String[] arrayFileNameForbidden = {"\\", "/", ":", "*", "?", "\"", "<", ">", "|"};

    // ------------------------------------------------------------------ names and paths

    public static File getFile(String strPath) {
        if (TextUtils.isEmpty(strPath)) return null;
        return new File(strPath);
    }

    public static boolean isFileExist(String strPath) {
        return !TextUtils.isEmpty(strPath) && new File(strPath).exists();
    }

    public static boolean isFileExist(File file) {
        return file != null && file.exists();
    }

    public static boolean isSDExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Last path segment, e.g. "/a/b/plan.dwg" gives "plan.dwg"; a trailing "/" is ignored.
     */
    public static String getFileName(String strPath) {
        if (TextUtils.isEmpty(strPath)) return "";
        String strTrim = strPath;
        while (strTrim.length() > 1 && (strTrim.endsWith("/") || strTrim.endsWith("\\"))) {
            strTrim = strTrim.substring(0, strTrim.length() - 1);
        }
        int index = Math.max(strTrim.lastIndexOf('/'), strTrim.lastIndexOf('\\'));
        return index >= 0 ? strTrim.substring(index + 1) : strTrim;
    }

    public static String getFileName(File file) {
        return file == null ? "" : file.getName();
    }

    public static String getFileNameNoExtension(String strPath) {
        String strName = getFileName(strPath);
        int index = strName.lastIndexOf('.');
        return index > 0 ? strName.substring(0, index) : strName;
    }

    public static String getFileNameNoExtension(File file) {
        return file == null ? "" : getFileNameNoExtension(file.getName());
    }

    /**
     * Extension with its point, e.g. ".dwg"; "" when the name has none.
     */
    public static String getFileExtensionPoint(String strPath) {
        String strName = getFileName(strPath);
        int index = strName.lastIndexOf('.');
        return index > 0 ? strName.substring(index) : "";
    }

    public static String getFileExtensionPoint(File file) {
        return file == null ? "" : getFileExtensionPoint(file.getName());
    }

    /**
     * Extension without its point, e.g. "dwg"; "" when the name has none.
     */
    public static String getFileExtensionNoPoint(String strPath) {
        String strExtension = getFileExtensionPoint(strPath);
        return strExtension.length() > 0 ? strExtension.substring(1) : "";
    }

    /**
     * Parent folder with a trailing "/", e.g. "/a/b/plan.dwg" gives "/a/b/".
     */
    public static String getFilePathOfParent(String strPath) {
        if (TextUtils.isEmpty(strPath)) return "";
        File fileParent = new File(strPath).getParentFile();
        if (fileParent == null) return "/";
        String strParent = fileParent.getPath();
        return strParent.endsWith("/") ? strParent : strParent + "/";
    }

    /**
     * Name of the parent folder, e.g. "/a/Conflicted/plan.dwg" gives "Conflicted".
     */
    public static String getFileNameOfParent(String strPath) {
        if (TextUtils.isEmpty(strPath)) return "";
        File fileParent = new File(strPath).getParentFile();
        return fileParent == null ? "" : fileParent.getName();
    }

    /**
     * Same file or folder, whatever the separators, "." parts or a trailing "/".
     */
    public static boolean isCompareFiles(String strPath1, String strPath2) {
        if (TextUtils.isEmpty(strPath1) || TextUtils.isEmpty(strPath2)) return false;
        try {
            return new File(strPath1).getCanonicalPath().equals(new File(strPath2).getCanonicalPath());
        } catch (Exception e) {
            return new File(strPath1).getAbsolutePath().equals(new File(strPath2).getAbsolutePath());
        }
    }

    /**
     * Removes the characters a file name may not hold: \ / : * ? " < > |
     */
    public static String getFileNameFilter(String strName) {
        if (strName == null) return "";
        String strResult = strName;
        for (String strForbidden : arrayFileNameForbidden) {
            strResult = strResult.replace(strForbidden, "");
        }
        return strResult;
    }

    /**
     * Search text goes through the same filter, so it can only hold characters a name can hold.
     */
    public static String getFileNameFilterSearch(String strName) {
        return getFileNameFilter(strName);
    }

    public static String getUrlEncodeFileName(String strName) {
        try {
            return URLEncoder.encode(strName, "UTF-8").replace("+", "%20");
        } catch (Exception e) {
            return strName;
        }
    }

    /**
     * A name "base + extension" that is not yet used in the folder: "base.dwg", then
     * "base(1).dwg", "base(2).dwg" ...
     */
    public static String chooseUniqueFilename(String strFolderPath, String strBaseName, String strExtensionPoint) {
        String strExtension = strExtensionPoint == null ? "" : strExtensionPoint;
        String strName = strBaseName + strExtension;
        int index = 1;
        while (new File(strFolderPath, strName).exists()) {
            strName = strBaseName + "(" + index + ")" + strExtension;
            index++;
        }
        return strName;
    }

    // ------------------------------------------------------------------ storage roots

    public static String getSDCardRoot() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static String getStorageRoot() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * The app's own files folder on shared storage (Android/data/&lt;package&gt;/files).
     */
    public static String getAndroidDataFilesPath() {
        File fileDir = ApplicationStone.getInstance().getExternalFilesDir(null);
        if (fileDir == null) fileDir = ApplicationStone.getInstance().getFilesDir();
        return fileDir.getPath();
    }

    public static String getSystemCachePath(Context context) {
        File fileCache = context.getExternalCacheDir();
        if (fileCache == null) fileCache = context.getCacheDir();
        return fileCache.getPath();
    }

    /**
     * True for "/", the internal shared storage root and the root of each mounted volume.
     */
    public static boolean isStorageRoot(String strPath) {
        if (TextUtils.isEmpty(strPath)) return false;
        if (isCompareFiles(strPath, "/") || isCompareFiles(strPath, getStorageRoot())) return true;
        File[] fileDirs = ApplicationStone.getInstance().getExternalFilesDirs(null);
        if (fileDirs != null) {
            for (File fileDir : fileDirs) {
                if (fileDir == null) continue;
                String strDir = fileDir.getPath();
                int index = strDir.indexOf("/Android/data/");
                if (index > 0 && isCompareFiles(strPath, strDir.substring(0, index))) return true;
            }
        }
        return false;
    }

    public static boolean isSDCardRootPath(String strPath) {
        return isCompareFiles(strPath, getSDCardRoot());
    }

    public static boolean isAppRootPath(String strPath) {
        return isCompareFiles(strPath, ApplicationStone.getInstance().getAppRootPath());
    }

    public static String getSDCardDownloadPath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
    }

    private static String[] getSDCardFilesPathList_QQ() {
        String strRoot = getSDCardRoot();
        return new String[]{strRoot + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv", strRoot + "/tencent/QQfile_recv"};
    }

    private static String[] getSDCardFilesPathList_WeiXin() {
        String strRoot = getSDCardRoot();
        return new String[]{strRoot + "/Android/data/com.tencent.mm/MicroMsg/Download", strRoot + "/tencent/MicroMsg/Download"};
    }

    /**
     * QQ's received-files folder: the first of its known places that exists, else the current one.
     */
    public static String getSDCardFilesPath_QQ() {
        return getFirstExistPath(getSDCardFilesPathList_QQ());
    }

    public static String getSDCardFilesPath_WeiXin() {
        return getFirstExistPath(getSDCardFilesPathList_WeiXin());
    }

    private static String getFirstExistPath(String[] arrayPath) {
        for (String strPath : arrayPath) {
            if (isFileExist(strPath)) return strPath;
        }
        return arrayPath[0];
    }

    /**
     * A favorite that points at another known place of QQ's folder is moved to the current one.
     */
    public static void updateFavoriteQQFilePath() {
        updateFavoriteFilePath(getSDCardFilesPathList_QQ(), getSDCardFilesPath_QQ());
    }

    public static void updateFavoriteWeiXinFilePath() {
        updateFavoriteFilePath(getSDCardFilesPathList_WeiXin(), getSDCardFilesPath_WeiXin());
    }

    private static void updateFavoriteFilePath(String[] arrayPath, String strPathNow) {
        for (String strPath : arrayPath) {
            if (!isCompareFiles(strPath, strPathNow) && !strPath.equals(strPathNow)) {
                ApplicationStone.getInstance().updateFavoriteFile(strPath, strPathNow);
            }
        }
    }

    // ------------------------------------------------------------------ permissions

    /**
     * A file may be renamed, moved or deleted when it and its folder can be written.
     */
    public static boolean getPermissionFileOperation(String strPath) {
        if (!isFileExist(strPath)) return false;
        File file = new File(strPath);
        File fileParent = file.getParentFile();
        return file.canWrite() && (fileParent == null || fileParent.canWrite());
    }

    /**
     * Files may be created in a folder when it is a folder that can be read and written.
     */
    public static boolean getFilePermissionFolderOperation(String strFolderPath) {
        if (TextUtils.isEmpty(strFolderPath)) return false;
        File file = new File(strFolderPath);
        return file.isDirectory() && file.canRead() && file.canWrite();
    }

    // ------------------------------------------------------------------ create, write, copy, move, delete

    public static boolean createDir(String strPath) {
        if (TextUtils.isEmpty(strPath)) return false;
        File file = new File(strPath);
        return file.isDirectory() || file.mkdirs();
    }

    public static void checkAndMakeDir(String strPath) {
        createDir(strPath);
    }

    /**
     * Writes the text to the file, appending to it when it exists; the folder is created first.
     */
    public static void writeFileSdcardFile(String strPath, String strContent) {
        FileOutputStream fos = null;
        try {
            File file = new File(strPath);
            if (file.getParentFile() != null) createDir(file.getParent());
            fos = new FileOutputStream(file, true);
            fos.write(strContent.getBytes("UTF-8"));
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }
    }

    /**
     * Writes the whole stream to the file (replacing it) and closes the stream.
     */
    public static boolean writeFileFromStream(String strPath, InputStream inputStream) {
        if (TextUtils.isEmpty(strPath) || inputStream == null) return false;
        FileOutputStream fos = null;
        try {
            File file = new File(strPath);
            if (file.getParentFile() != null) createDir(file.getParent());
            fos = new FileOutputStream(file);
            copyStream(inputStream, fos);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(fos);
            closeQuietly(inputStream);
        }
    }

    /**
     * Copies a file. When the target is a folder (existing, or a path ending in "/") the copy
     * goes into it under the same name; otherwise the target is the new file's path. A folder
     * source is copied with everything in it.
     */
    public static boolean copyFileTo(String strSrcPath, String strDestPath) {
        if (!isFileExist(strSrcPath) || TextUtils.isEmpty(strDestPath)) return false;
        File fileSrc = new File(strSrcPath);
        File fileDest = new File(strDestPath);
        if (fileDest.isDirectory() || strDestPath.endsWith("/") || strDestPath.endsWith("\\")) {
            fileDest = new File(fileDest, fileSrc.getName());
        }
        if (isCompareFiles(fileSrc.getPath(), fileDest.getPath())) return true;
        return copyFile(fileSrc, fileDest);
    }

    private static boolean copyFile(File fileSrc, File fileDest) {
        if (fileSrc.isDirectory()) {
            if (!fileDest.isDirectory() && !fileDest.mkdirs()) return false;
            File[] files = fileSrc.listFiles();
            boolean boolResult = true;
            if (files != null) {
                for (File fileChild : files) {
                    boolResult &= copyFile(fileChild, new File(fileDest, fileChild.getName()));
                }
            }
            return boolResult;
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            File fileParent = fileDest.getParentFile();
            if (fileParent != null && !fileParent.isDirectory()) fileParent.mkdirs();
            fis = new FileInputStream(fileSrc);
            fos = new FileOutputStream(fileDest);
            copyStream(fis, fos);
            fileDest.setLastModified(fileSrc.lastModified());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(fis);
            closeQuietly(fos);
        }
    }

    /**
     * Moves a file into the folder, keeping its name (an existing file of that name is replaced).
     */
    public static boolean moveFileTo(String strSrcPath, String strDestFolder) {
        if (!isFileExist(strSrcPath) || TextUtils.isEmpty(strDestFolder)) return false;
        createDir(strDestFolder);
        File fileSrc = new File(strSrcPath);
        File fileDest = new File(strDestFolder, fileSrc.getName());
        return moveFolderOrFileTo(fileSrc, fileDest.getParentFile(), true);
    }

    /**
     * Moves a file or folder into the target folder. A folder that already exists there is
     * merged child by child; a file that exists there is replaced only when boolCover is true.
     */
    public static boolean moveFolderOrFileTo(File fileSrc, File fileTargetFolder, boolean boolCover) {
        if (fileSrc == null || !fileSrc.exists() || fileTargetFolder == null) return false;
        if (!fileTargetFolder.isDirectory() && !fileTargetFolder.mkdirs()) return false;
        File fileDest = new File(fileTargetFolder, fileSrc.getName());
        if (isCompareFiles(fileSrc.getPath(), fileDest.getPath())) return true;
        if (fileSrc.isDirectory()) {
            if (!fileDest.exists() && fileSrc.renameTo(fileDest)) return true;
            boolean boolResult = true;
            File[] files = fileSrc.listFiles();
            if (files != null) {
                for (File fileChild : files) {
                    boolResult &= moveFolderOrFileTo(fileChild, fileDest, boolCover);
                }
            }
            fileSrc.delete();
            return boolResult;
        }
        if (fileDest.exists()) {
            if (!boolCover) {
                return false;
            }
            fileDest.delete();
        }
        if (fileSrc.renameTo(fileDest)) return true;
        if (copyFile(fileSrc, fileDest)) {
            return fileSrc.delete();
        }
        return false;
    }

    /**
     * Renames within the same folder and returns the new path; "" when the rename fails.
     */
    public static String renameFile(String strPath, String strNewName) {
        if (!isFileExist(strPath) || TextUtils.isEmpty(strNewName)) return "";
        File file = new File(strPath);
        File fileNew = new File(file.getParentFile(), strNewName);
        if (file.getName().equals(strNewName)) return fileNew.getPath();
        if (fileNew.exists() && !file.getName().equalsIgnoreCase(strNewName)) return "";
        if (file.renameTo(fileNew)) {
            return fileNew.getPath();
        }
        return "";
    }

    public static String renameFile(File file, String strNewName) {
        return file == null ? "" : renameFile(file.getPath(), strNewName);
    }

    public static boolean deleteFile(String strPath) {
        if (TextUtils.isEmpty(strPath)) return false;
        File file = new File(strPath);
        return file.isFile() && file.delete();
    }

    /**
     * Deletes the folder and everything in it.
     */
    public static boolean deleteDir(String strPath) {
        if (TextUtils.isEmpty(strPath)) return false;
        File file = new File(strPath);
        return file.isDirectory() && deleteDirOrFile(file);
    }

    public static boolean deleteDirOrFile(String strPath) {
        if (TextUtils.isEmpty(strPath)) return false;
        return deleteDirOrFile(new File(strPath));
    }

    public static boolean deleteDirOrFile(File file) {
        if (file == null || !file.exists()) return false;
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File fileChild : files) {
                    deleteDirOrFile(fileChild);
                }
            }
        }
        return file.delete();
    }

    /**
     * Copies one asset file into the folder under the same name.
     */
    public static boolean copyAssetsFile2Dir(Context context, String strAssetName, String strFolderPath) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            createDir(strFolderPath);
            is = context.getAssets().open(strAssetName);
            fos = new FileOutputStream(new File(strFolderPath, getFileName(strAssetName)));
            copyStream(is, fos);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(is);
            closeQuietly(fos);
        }
    }

    /**
     * Copies the content of an asset folder (with its subfolders) into the folder.
     */
    public static void copyAssetsDir2Dir(Context context, String strAssetDir, String strFolderPath) {
        try {
            AssetManager assetManager = context.getAssets();
            String[] arrayNames = assetManager.list(strAssetDir);
            if (arrayNames == null) return;
            createDir(strFolderPath);
            for (String strName : arrayNames) {
                String strAssetPath = strAssetDir + "/" + strName;
                String[] arrayChildren = assetManager.list(strAssetPath);
                if (arrayChildren != null && arrayChildren.length > 0) {
                    copyAssetsDir2Dir(context, strAssetPath, new File(strFolderPath, strName).getPath());
                } else {
                    copyAssetsFile2Dir(context, strAssetPath, strFolderPath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void copyStream(InputStream is, OutputStream os) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int length;
        while ((length = is.read(buffer)) != -1) {
            os.write(buffer, 0, length);
        }
        os.flush();
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Asks the media scanner to index the file, so gallery apps show it.
     */
    public static void scanMediaFileDataBase(Context context, String strPath) {
        if (context == null || TextUtils.isEmpty(strPath)) return;
        MediaScannerConnection.scanFile(context, new String[]{strPath}, null, null);
    }

    // ------------------------------------------------------------------ sizes, MD5, types

    /**
     * Size in bytes. A folder counts the sizes of everything in it when boolFolderContent is
     * true, and 0 otherwise.
     */
    public static long getFileSize(String strPath, boolean boolFolderContent) {
        if (TextUtils.isEmpty(strPath)) return 0;
        return getFileSize(new File(strPath), boolFolderContent);
    }

    public static long getFileSize(File file, boolean boolFolderContent) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        if (!boolFolderContent) return 0;
        long lngSize = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File fileChild : files) {
                lngSize += getFileSize(fileChild, true);
            }
        }
        return lngSize;
    }

    /**
     * Readable size, e.g. 0 B, 512 B, 1.5 KB, 2.25 MB, 1.02 GB.
     */
    public static String formatFileSize(long lngSize) {
        if (lngSize <= 0) return "0 B";
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        if (lngSize < 1024) return lngSize + " B";
        if (lngSize < 1024L * 1024) return decimalFormat.format(lngSize / 1024.0) + " KB";
        if (lngSize < 1024L * 1024 * 1024) return decimalFormat.format(lngSize / (1024.0 * 1024)) + " MB";
        return decimalFormat.format(lngSize / (1024.0 * 1024 * 1024)) + " GB";
    }

    /**
     * Lower-case hex MD5 of the file content; "" when the file cannot be read.
     */
    public static String getFileMD5(String strPath) {
        if (TextUtils.isEmpty(strPath) || !new File(strPath).isFile()) return "";
        FileInputStream fis = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(strPath);
            byte[] buffer = new byte[8192];
            int length;
            while ((length = fis.read(buffer)) != -1) {
                messageDigest.update(buffer, 0, length);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : messageDigest.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            closeQuietly(fis);
        }
    }

    public static String getFileMD5(File file) {
        return file == null ? "" : getFileMD5(file.getPath());
    }

    public static String getFileMimeTypeFromExtension(String strExtension) {
        if (TextUtils.isEmpty(strExtension)) return "*/*";
        String strType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(strExtension.replace(".", "").toLowerCase(Locale.ROOT));
        return TextUtils.isEmpty(strType) ? "*/*" : strType;
    }

    public static String getFileMimeTypeFromFile(String strPath) {
        return getFileMimeTypeFromExtension(getFileExtensionNoPoint(strPath));
    }

    public static String getFileMimeTypeFromFile(File file) {
        return file == null ? "*/*" : getFileMimeTypeFromFile(file.getName());
    }

    private static boolean isFileTypeOf(String strPath, String[] arrayType) {
        if (TextUtils.isEmpty(strPath)) return false;
        String strLower = strPath.trim().toLowerCase(Locale.ROOT);
        for (String strType : arrayType) {
            if (strLower.endsWith(strType)) return true;
        }
        return false;
    }

    private static boolean isArchiveFile(String strPath) {
        return isFileTypeOf(strPath, arrayFileType_Archive);
    }

    /**
     * List icon for a file by its type: folder, drawing, font, PDF, image, archive, other.
     */
    public static int getFileIcon(boolean isDir, String strFileName) {
        if (isDir) return R.drawable.file_icon_folder;
        ApplicationStone app = ApplicationStone.getInstance();
        if (app.isSupportFileType_Dwg(strFileName) || app.isSupportFileType_Read(strFileName)) return R.drawable.file_icon_dwg;
        if (app.isSupportFileType_Font(strFileName)) return R.drawable.file_icon_font;
        if (isFileTypeOf(strFileName, new String[]{".pdf"})) return R.drawable.file_icon_pdf;
        if (isFileTypeOf(strFileName, arrayFileType_Image)) return R.drawable.file_icon_jpg;
        if (isArchiveFile(strFileName)) return R.drawable.file_icon_zip;
        return R.drawable.file_icon_other;
    }

    // ------------------------------------------------------------------ FileModel lists

    /**
     * Model of one file or folder with its name, type, size and date filled in.
     */
    public static FileModel getFileModel(String strPath) {
        File file = new File(strPath);
        FileModel fileModel = new FileModel();
        fileModel.setFilePath(file.getPath());
        fileModel.setFileName(file.getName());
        fileModel.setDir(file.isDirectory());
        fileModel.setFile(file.isFile());
        fileModel.setFileType(file.isDirectory() ? "" : getFileExtensionNoPoint(file.getName()).toLowerCase(Locale.ROOT));
        long lngSize = file.isDirectory() ? 0 : file.length();
        fileModel.setFileSize(lngSize);
        fileModel.setFileSizeShow(file.isDirectory() ? "" : formatFileSize(lngSize));
        fileModel.setFileDate(file.lastModified());
        fileModel.setFileDateShow(GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(file.lastModified()));
        fileModel.setFileIcon("");
        return fileModel;
    }

    /**
     * The given paths for a copy or move: each path, then, for a folder, everything below it,
     * parents before their children. Each model's fileFrom is the given path it came from.
     */
    public static List<FileModel> fileArrayToModelList(String[] arrayPath) {
        List<FileModel> listResult = new ArrayList<>();
        if (arrayPath == null) return listResult;
        for (String strPath : arrayPath) {
            if (!isFileExist(strPath)) continue;
            addFileModelTree(new File(strPath), strPath, listResult);
        }
        return listResult;
    }

    private static void addFileModelTree(File file, String strFrom, List<FileModel> listResult) {
        FileModel fileModel = getFileModel(file.getPath());
        fileModel.setFileFrom(strFrom);
        listResult.add(fileModel);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File fileChild : files) {
                    addFileModelTree(fileChild, strFrom, listResult);
                }
            }
        }
    }

    /**
     * The direct children of the folder, hidden ones (names starting with ".") left out.
     */
    public static void getFileModelListCurrent(File fileFolder, List<FileModel> listResult) {
        File[] files = listFilesSafe(fileFolder);
        for (File file : files) {
            if (file.getName().startsWith(".")) continue;
            listResult.add(getFileModel(file.getPath()));
        }
    }

    /**
     * The drawings directly in the folder, with its visible subfolders when boolWithFolder is true.
     */
    public static void getFileModelListCurrentDwg(File fileFolder, List<FileModel> listResult, boolean boolWithFolder) {
        for (File file : listFilesSafe(fileFolder)) {
            if (file.getName().startsWith(".")) continue;
            if (file.isDirectory()) {
                if (boolWithFolder) listResult.add(getFileModel(file.getPath()));
            } else if (ApplicationStone.getInstance().isSupportFileType_Dwg(file.getName())) {
                listResult.add(getFileModel(file.getPath()));
            }
        }
    }

    /**
     * The font files directly in the folder, with its visible subfolders when boolWithFolder is true.
     */
    public static void getFileModelListCurrentFont(File fileFolder, List<FileModel> listResult, boolean boolWithFolder) {
        for (File file : listFilesSafe(fileFolder)) {
            if (file.getName().startsWith(".")) continue;
            if (file.isDirectory()) {
                if (boolWithFolder) listResult.add(getFileModel(file.getPath()));
            } else if (ApplicationStone.getInstance().isSupportFileType_Font(file.getName())) {
                listResult.add(getFileModel(file.getPath()));
            }
        }
    }

    /**
     * Every file below the folder (folders themselves are not listed).
     */
    public static void getFileModelListALL(File fileFolder, List<FileModel> listResult) {
        for (File file : listFilesSafe(fileFolder)) {
            if (file.isDirectory()) {
                getFileModelListALL(file, listResult);
            } else {
                listResult.add(getFileModel(file.getPath()));
            }
        }
    }

    /**
     * Every drawing below the folder, skipping hidden folders; stops when
     * FILE_SEARCH_ALL_DWG_CANCEL is set.
     */
    public static void getFileModelListDWG(File fileFolder, List<FileModel> listResult) {
        scanFiles(fileFolder, listResult, null, true, false);
    }

    /**
     * Every drawing below the folder, like getFileModelListDWG, but without the system folder
     * Android and the app's own root folder (scanned separately).
     */
    public static void getFileModelList_Background(File fileFolder, List<FileModel> listResult) {
        scanFiles(fileFolder, listResult, null, true, true);
    }

    /**
     * Every file and folder below the folder whose name holds the search text (any case).
     */
    public static void getFileModelListSearch_ALL(File fileFolder, List<FileModel> listResult, String strSearchValue) {
        scanFiles(fileFolder, listResult, strSearchValue == null ? "" : strSearchValue, false, false);
    }

    /**
     * Every drawing below the folder whose name holds the search text (any case).
     */
    public static void getFileModelListSearch_DWG(File fileFolder, List<FileModel> listResult, String strSearchValue) {
        scanFiles(fileFolder, listResult, strSearchValue == null ? "" : strSearchValue, true, false);
    }

    private static void scanFiles(File fileFolder, List<FileModel> listResult, String strSearchValue, boolean boolDwgOnly, boolean boolSkipSystemAndApp) {
        String strSearch = strSearchValue == null ? null : strSearchValue.toLowerCase(Locale.ROOT);
        for (File file : listFilesSafe(fileFolder)) {
            if (FILE_SEARCH_ALL_DWG_CANCEL) return;
            String strName = file.getName();
            if (strName.startsWith(".")) continue;
            if (file.isDirectory()) {
                if (boolSkipSystemAndApp && (strName.equals("Android") || isAppRootPath(file.getPath()))) continue;
                if (!boolDwgOnly && strSearch != null && strName.toLowerCase(Locale.ROOT).contains(strSearch)) {
                    listResult.add(getFileModel(file.getPath()));
                }
                scanFiles(file, listResult, strSearchValue, boolDwgOnly, boolSkipSystemAndApp);
            } else {
                if (boolDwgOnly && !ApplicationStone.getInstance().isSupportFileType_Dwg(strName)) continue;
                if (strSearch != null && !strName.toLowerCase(Locale.ROOT).contains(strSearch)) continue;
                listResult.add(getFileModel(file.getPath()));
            }
        }
    }

    private static File[] listFilesSafe(File fileFolder) {
        if (fileFolder == null || !fileFolder.isDirectory()) return new File[0];
        File[] files = fileFolder.listFiles();
        return files == null ? new File[0] : files;
    }

    /**
     * Sorts in place by "fileName", "fileDate", "fileSize" or "fileType"; folders stay before
     * files, and names break ties.
     */
    public static void sortFileModelList(List<FileModel> listFileModels, final String strSortValue, final boolean boolAsc) {
        if (listFileModels == null || listFileModels.size() < 2) return;
        Collections.sort(listFileModels, new Comparator<FileModel>() {
            @Override
            public int compare(FileModel o1, FileModel o2) {
                return compareFileItems(o1.isDir(), o1.getFileName(), o1.getFileDate(), o1.getFileSize(), o1.getFileType(),
                        o2.isDir(), o2.getFileName(), o2.getFileDate(), o2.getFileSize(), o2.getFileType(), strSortValue, boolAsc);
            }
        });
    }

    public static void sortFileModel_NetworkDiskList(List<FileModel_NetworkDisk> listFileModels, final String strSortValue, final boolean boolAsc) {
        if (listFileModels == null || listFileModels.size() < 2) return;
        Collections.sort(listFileModels, new Comparator<FileModel_NetworkDisk>() {
            @Override
            public int compare(FileModel_NetworkDisk o1, FileModel_NetworkDisk o2) {
                return compareFileItems(o1.isDir(), o1.getFileName(), o1.getFileDate(), o1.getFileSize(), o1.getFileType(),
                        o2.isDir(), o2.getFileName(), o2.getFileDate(), o2.getFileSize(), o2.getFileType(), strSortValue, boolAsc);
            }
        });
    }

    private static int compareFileItems(boolean isDir1, String strName1, long lngDate1, long lngSize1, String strType1,
                                        boolean isDir2, String strName2, long lngDate2, long lngSize2, String strType2,
                                        String strSortValue, boolean boolAsc) {
        if (isDir1 != isDir2) return isDir1 ? -1 : 1;
        int result;
        if ("fileDate".equalsIgnoreCase(strSortValue)) {
            result = Long.compare(lngDate1, lngDate2);
        } else if ("fileSize".equalsIgnoreCase(strSortValue)) {
            result = Long.compare(lngSize1, lngSize2);
        } else if ("fileType".equalsIgnoreCase(strSortValue)) {
            result = nullToEmpty(strType1).compareToIgnoreCase(nullToEmpty(strType2));
        } else {
            result = 0;
        }
        if (result == 0) {
            result = nullToEmpty(strName1).compareToIgnoreCase(nullToEmpty(strName2));
        }
        return boolAsc ? result : -result;
    }

    private static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    // ------------------------------------------------------------------ local copies of drive files

    /**
     * Folder of the local copy kept for a downloaded drive file: .Backup/&lt;size&gt;/.
     */
    private static String getBackupFolder(long lngSize) {
        return ApplicationStone.getInstance().getAppBackupPathRoot() + lngSize + "/";
    }

    /**
     * Keeps a copy of a downloaded drive file, under its name and size, so a later download of
     * the same file (from any drive) can be taken from it.
     */
    public static void backupDownloadFiles(String strPath) {
        if (TextUtils.isEmpty(strPath) || !new File(strPath).isFile()) return;
        File file = new File(strPath);
        String strFolder = getBackupFolder(file.length());
        createDir(strFolder);
        copyFileTo(strPath, strFolder + file.getName());
    }

    /**
     * Path of the kept local copy with this drive file's name and size; "" when there is none.
     */
    public static String checkDownloadFilesExists(FileModel_NetworkDisk fileModel) {
        if (fileModel == null || fileModel.isDir() || TextUtils.isEmpty(fileModel.getFileName())) return "";
        File file = new File(getBackupFolder(fileModel.getFileSize()) + fileModel.getFileName());
        if (file.isFile() && file.length() == fileModel.getFileSize()) {
            return file.getPath();
        }
        return "";
    }

    // ------------------------------------------------------------------ opening files and links

    /**
     * Opens a file in the screen for its type: drawings (dwg, dxf, dws, dwt, ocf, jww) in
     * CADFilesActivity, PDF in PDFShowActivity, archives (zip, rar, 7z) in ZipFilesActivity,
     * anything else in another app. strFileFrom ("local", "netdisk", "cloud", "other") goes along
     * to the screen, boolNewFile marks a new blank drawing.
     */
    public static void openFileByApp(Context context, String strFileFrom, String strPath, boolean boolNewFile) {
        if (context == null) return;
        if (!isFileExist(strPath) || new File(strPath).isDirectory()) {
            GCToastUtils.showToastPublic(context.getString(R.string.cad_file_notexist));
            return;
        }
        ApplicationStone app = ApplicationStone.getInstance();
        Intent intent;
        if (app.isSupportFileType_Dwg(strPath) || app.isSupportFileType_Read(strPath)) {
            intent = new Intent(context, CADFilesActivity.class);
            intent.putExtra("fileFrom", strFileFrom);
            intent.putExtra("fileName", strPath);
            intent.putExtra("isAppInOrOut", true);
            intent.putExtra("isNewFile", boolNewFile);
        } else if (isFileTypeOf(strPath, new String[]{".pdf"})) {
            intent = new Intent(context, PDFShowActivity.class);
            intent.putExtra(PDFShowActivity.TITLE, getFileName(strPath));
            intent.putExtra(PDFShowActivity.URL, strPath);
            intent.putExtra("PDFFileFrom", strFileFrom);
            intent.putExtra("isAppInOrOut", true);
        } else if (isArchiveFile(strPath)) {
            openFileByApp_RAR_ZIP(context, strFileFrom, strPath, false);
            return;
        } else {
            openFileBySystemApp(context, strPath);
            return;
        }
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openFileByApp_RAR_ZIP(Context context, String strFileFrom, String strPath) {
        openFileByApp_RAR_ZIP(context, strFileFrom, strPath, false);
    }

    /**
     * Archives open in ZipFilesActivity: to browse them, or with boolFileUnpack to pick a folder
     * and unpack them at once. Other files go to openFileByApp.
     */
    public static void openFileByApp_RAR_ZIP(Context context, String strFileFrom, String strPath, boolean boolFileUnpack) {
        if (context == null) return;
        if (!isArchiveFile(strPath)) {
            openFileByApp(context, strFileFrom, strPath, false);
            return;
        }
        if (!isFileExist(strPath)) {
            GCToastUtils.showToastPublic(context.getString(R.string.cad_file_notexist));
            return;
        }
        Intent intent = new Intent(context, ZipFilesActivity.class);
        intent.putExtra("ZipFilePath", strPath);
        intent.putExtra("ZipFileFrom", strFileFrom);
        intent.putExtra("isFileUnpack", boolFileUnpack);
        intent.putExtra("isAppInOrOut", true);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Hands the file to another app that views its type (e.g. an installer for .apk).
     */
    public static void openFileBySystemApp(Context context, String strPath) {
        if (context == null || !isFileExist(strPath)) return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            GCFileProvider7.setIntentDataAndType(context, intent, getFileMimeTypeFromFile(strPath), new File(strPath), false);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (deviceCanHandleIntent(context, intent)) {
                context.startActivity(intent);
            } else {
                GCToastUtils.showToastPublic(context.getString(R.string.toast_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean deviceCanHandleIntent(Context context, Intent intent) {
        if (context == null || intent == null) return false;
        try {
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            return list != null && !list.isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens a deep link (any scheme but http, https and intent) in the activity that handles it,
     * and says whether one did. A link that would only lead back to the splash screen is not
     * opened.
     */
    public static boolean openActivityByDeepLink(Activity activity, String strUrl) {
        if (activity == null || TextUtils.isEmpty(strUrl)) return false;
        try {
            Uri uri = Uri.parse(strUrl);
            String strScheme = uri.getScheme();
            if (TextUtils.isEmpty(strScheme) || "http".equalsIgnoreCase(strScheme) || "https".equalsIgnoreCase(strScheme)
                    || "intent".equalsIgnoreCase(strScheme)) {
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (list == null) return false;
            for (ResolveInfo resolveInfo : list) {
                if (resolveInfo.activityInfo == null) continue;
                if (AppSplashActivity.class.getName().equals(resolveInfo.activityInfo.name)
                        && activity.getPackageName().equals(resolveInfo.activityInfo.packageName)) {
                    continue;
                }
                intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                activity.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Opens the ad's landing page in AppAdDetailActivity.
     */
    public static void gotoAdDetailNew(Activity activity, AppAdDetail appAdDetail) {
        if (activity == null || appAdDetail == null) return;
        AppSharedPreferences.getInstance().setIntentValue_AdData(appAdDetail);
        activity.startActivity(new Intent(activity, AppAdDetailActivity.class));
    }
}
