package com.stone.permission;

/**
 * 权限申请结果
 */
public interface PermissionListener {
    /**
     * 申请的权限全部被授予
     */
    void permissionGranted(String[] permission);

    /**
     * 有权限被拒绝
     *
     * @param permission 被拒绝的权限
     */
    void permissionDenied(String[] permission);
}
