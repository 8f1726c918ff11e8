/*
 * Builds 7-Zip command lines for extracting and compressing archives, runs them through
 * P7ZipApi.executeCommand and turns the returned exit code into a message via
 * P7ZipExitCode.showResult. Helper checks decide whether a path is a supported archive by its
 * extension, and whether a zip or rar file is encrypted by reading a flag word from its first
 * header bytes. Each overload without a password delegates with an empty string, which the command
 * builders treat as "no password". The class keeps no state besides a constant extension list, so
 * its methods can be called in any order.
 */
package com.stone.tools;

import android.text.TextUtils;

import com.hzy.libp7zip.P7ZipApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

public class P7ZipApiFileUtils {

    /**
     * 支持的文件列表
     */
    private static final String[] ARCHIVE_ARRAY = {"rar", "zip", "7z", "bz2", "bzip2", "tbz2", "tbz", "gz", "gzip", "tgz", "tar", "xz", "txz"};

    /**
     * 得到p7ZipArgs的7zip解压命令字符串
     * 例:
     * "7z x '/sdcard/test.zip' '-o/sdcard/' -aou"
     *
     * @param archive 源文件
     * @param outPath 目标文件夹
     * @return
     */
    public static String getExtractCommand(String archive, String outPath) {
        // The empty password makes the three-argument overload pick the unencrypted form.
        return getExtractCommand(archive, outPath, "");
    }

    /**
     * 得到p7ZipArgs的7zip解压命令字符串
     * 例:
     * "7z x '/sdcard/test.zip' '-ppsd' '-o/sdcard/' -aou"
     *
     * @param archive  源文件
     * @param outPath  目标文件夹
     * @param password 密码，如果为空则不应用密码
     * @return
     */
    public static String getExtractCommand(String archive, String outPath, String password) {
        if (TextUtils.isEmpty(password)) {
            // For archive "/sdcard/a.zip" and outPath "/sdcard/out" this yields "7z x
            // '/sdcard/a.zip' '-o/sdcard/out' -aou"; each path is wrapped in single quotes.
            return String.format("7z x '%s' '-o%s' -aou", archive, outPath);
        } else {
            // The password becomes a "-p" switch placed between the archive and the output switch,
            // e.g. "7z x '/sdcard/a.zip' '-ppw' '-o/sdcard/out' -aou".
            return String.format("7z x '%s' '-p%s' '-o%s' -aou", archive, password, outPath);
        }
    }

    public static String getCompressCommand(String filePath, String outPath, String type) {
        return getCompressCommand(filePath, outPath, type, "");
    }

    /**
     * 得到p7ZipArgs的7zip压缩命令字符串
     * 例如:
     * "7z a -tzip '/sdcard/test.zip' '/sdcard/test'"
     *
     * @param filePath 需要压缩的文件或者文件夹的路径
     * @param outPath  保存路径
     * @param type     压缩格式
     * @param password 加密密码，如果为空则不应用密码
     */
    public static String getCompressCommand(String filePath, String outPath, String type, String password) {
        if (TextUtils.isEmpty(password)) {
            // The archive to create comes before the source, e.g. type "zip", outPath
            // "/sdcard/a.zip", filePath "/sdcard/a" gives "7z a -tzip '/sdcard/a.zip'
            // '/sdcard/a'".
            return String.format("7z a -t%s '%s' '%s'", type, outPath, filePath);
        } else {
            return String.format("7z a -t%s '%s' '-p%s' '%s'", type, outPath, password, filePath);
        }
    }

    /**
     * 是否是支持的压缩文件
     *
     * @param filePath 文件路径
     * @return
     */
    public static boolean isArchive(String filePath) {

        // A null or empty path returns false without touching the file system.
        if (!TextUtils.isEmpty(filePath)) {
            return isArchive(new File(filePath));
        }
        return false;
    }

    /**
     * 是否是支持的压缩文件
     *
     * @param archive 文件
     * @return
     */
    public static boolean isArchive(File archive) {
        // A missing file is never reported as an archive, whatever its name.
        if (archive.exists()) {
            String archiveName = archive.getName();
            // "backup.tar.gz" gives "gz" and matches; a name with no dot makes lastIndexOf return
            // -1, so the whole lower-cased name is compared.
            String extension = archiveName.substring(archiveName.lastIndexOf(".") + 1).toLowerCase();
            for (String type : ARCHIVE_ARRAY) {
                if (extension.equals(type)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断压缩文件是否加密（仅检查zip和rar）
     *
     * @param archive 文件
     * @return
     */
    public static boolean checkArchivePassword(String archive) {
        if (!TextUtils.isEmpty(archive)) {
            return checkArchivePassword(new File(archive));
        }
        return false;
    }

    /**
     * 判断压缩文件是否加密（仅检查zip和rar）
     *
     * @param archive 文件
     * @return
     */
    public static boolean checkArchivePassword(File archive) {
        // Starting at -1 means any extension other than .zip or .rar, or a missing file, ends as
        // false.
        int res = -1;
        if (archive.exists()) {
            if (archive.getName().toLowerCase().endsWith(".zip")) {
                res = checkZipFilePassword(archive);
            } else if (archive.getName().toLowerCase().endsWith(".rar")) {
                res = checkRaRFilePassword(archive);
            }
        }
        // Only a helper result of 1 counts as encrypted; both 0 and -1 give false.
        return res > 0;
    }

    /**
     * 校验Zip文件是否含有密码
     *
     * @return 0-无密码或读取出错 1-有密码 -1-文件不存在、非zip文件或数据不完整
     */
    private static int checkZipFilePassword(final File file) {
        if (!file.exists())
            return -1;
        // Sized to hold exactly the fixed signature compared below.
        byte[] header = new byte[4];
        byte[] tempBuf;
        FileInputStream in = null;
        try {
            byte[] Pk34Bs = new byte[]{0x50, 0x4b, 0x03, 0x04};
            in = new FileInputStream(file);
            // A read returning no data falls through to the final -1.
            if (in.read(header) > 0) {
                if (Arrays.equals(header, Pk34Bs)) {
                    tempBuf = new byte[2];
                    // Skips the two bytes that follow the signature so the next read lands on the
                    // flag word.
                    if (in.read(tempBuf) > 0) {
                        tempBuf = new byte[2];
                        if (in.read(tempBuf) > 0) {
                            // 通用标志位为小端序，bit0表示加密
                            short res = 0;
                            // Builds the value little-endian: bytes {0x09, 0x00} give 0x00 after
                            // i=1, then 0x0009 after i=0, whose bit 0 is set, so 1 is returned.
                            for (int i = 1; i >= 0; i--) {
                                res <<= 8;
                                res |= (tempBuf[i] & 0xff);
                            }
                            if ((res & 0x0001) == 1) {
                                return 1;
                            }
                            return 0;
                        }
                    }
                } else {
                    // A file whose first bytes differ from the signature is not treated as zip and
                    // returns -1.
                    return -1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while reading is reported as 0, the same as "no password".
            return 0;
        } finally {
            // Runs on every exit, including the early returns inside the try, so the stream is
            // always released.
            closeFile(in);
        }

        return -1;
    }

    /**
     * 校验Rar文件是否含有密码
     *
     * @return 0-无密码或读取出错 1-有密码 -1-文件不存在、非rar文件或数据不完整
     */
    private static int checkRaRFilePassword(final File file) {
        if (!file.exists()) {
            return -1;
        }

        byte[] header = new byte[7];
        byte[] tempBuf;
        FileInputStream in = null;
        try {
            byte[] rarSign = new byte[]{0x52, 0x61, 0x72, 0x21, 0x1a, 0x07, 0x00};
            in = new FileInputStream(file);
            if (in.read(header) > 0) {
                if (Arrays.equals(header, rarSign)) {
                    // Skips the 16 bytes after the signature before reading the two-byte flag
                    // word.
                    tempBuf = new byte[16];
                    if (in.read(tempBuf) > 0) {
                        tempBuf = new byte[2];
                        if (in.read(tempBuf) > 0) {
                            short res = 0;
                            // Same little-endian assembly as the zip check; here the 0x0004 bit
                            // decides, e.g. {0x04, 0x00} gives 0x0004 and returns 1.
                            for (int i = 1; i >= 0; i--) {
                                res <<= 8;
                                res |= (tempBuf[i] & 0xff);
                            }
                            if ((res & 0x0004) == 4) {
                                return 1;
                            }
                            return 0;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            closeFile(in);
        }

        return -1;
    }

    /**
     * Null-tolerant so callers can pass a stream that failed to open; a failing close is only
     * printed, not rethrown.
     */
    private static void closeFile(FileInputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 压缩文件为zip
     *
     * @param resFilePath 待压缩项
     * @param destRaRPath 将要保存的路径（不含.zip扩展名）
     * @return 返回压缩结果
     */
    public static String onCompressFile(String resFilePath, String destRaRPath) {
        return onCompressFile(resFilePath, destRaRPath, "");
    }

    /**
     * 压缩文件为zip
     *
     * @param resFilePath 待压缩项
     * @param destRaRPath 将要保存的路径（不含.zip扩展名）
     * @param password    压缩加密码
     * @return 返回压缩结果
     */
    public static String onCompressFile(String resFilePath, String destRaRPath, String password) {
        // ".zip" is appended here, so "/sdcard/doc" is written as "/sdcard/doc.zip" in zip format,
        // and the exit code is returned as text.
        return P7ZipExitCode.showResult(P7ZipApi.executeCommand(getCompressCommand(resFilePath, destRaRPath + ".zip", "zip", password)));
    }


    /**
     * 解压文件到指定目录
     *
     * @param resRARPath     解压项路径
     * @param destFolderPath 将要保存的目标路径
     */
    public static String onExtractFile(String resRARPath, String destFolderPath) {
        return onExtractFile(resRARPath, destFolderPath, "");
    }

    /**
     * 解压文件到指定目录
     *
     * @param resRARPath     解压项路径
     * @param destFolderPath 将要保存的目标路径
     * @param password       解压密码
     */
    public static String onExtractFile(String resRARPath, String destFolderPath, String password) {
        // Returns the readable result text instead of the raw exit code.
        return P7ZipExitCode.showResult(P7ZipApi.executeCommand(getExtractCommand(resRARPath, destFolderPath, password)));
    }
}
