/*
 * Maps 7-Zip process exit codes to short English messages for display. The constants name the
 * codes that showResult recognises; any other code keeps the initial "Success" text.
 */
package com.stone.tools;

public class P7ZipExitCode {
    public static final int EXIT_OK               = 0;    // 成功完成
    public static final int EXIT_WARNING          = 1;    // 警告（非致命错误）
    public static final int EXIT_FATAL            = 2;    // 致命错误
    public static final int EXIT_CMD_ERROR        = 7;    // 命令行错误
    public static final int EXIT_MEMORY_ERROR     = 8;    // 内存不足
    public static final int EXIT_NOT_SUPPORT      = 255;  // 用户停止了进程

    /**
     * Returns the message for the given code, e.g. 2 gives "Fatal error" and 8 gives "Not enough
     * memory for operation".
     */
    public static String showResult(int exitCode) {
        // Codes not listed below, such as 3, return this default.
        String result = "Success";
        switch (exitCode) {
            case EXIT_OK:
                result = "Success";
                break;
            case EXIT_WARNING:
                result = "Warning (Non fatal error(s))";
                break;
            case EXIT_FATAL:
                result = "Fatal error";
                break;
            case EXIT_CMD_ERROR:
                result = "Command line error";
                break;
            case EXIT_MEMORY_ERROR:
                result = "Not enough memory for operation";
                break;
            case EXIT_NOT_SUPPORT:
                result = "User stopped the process";
                break;
        }
        return result;
    }
}
