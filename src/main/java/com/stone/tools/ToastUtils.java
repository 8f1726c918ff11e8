package com.stone.tools;

/**
 * Older name of GCToastUtils, still used by the image picker and the libp7zip zip screen.
 */
public class ToastUtils extends GCToastUtils {
}
