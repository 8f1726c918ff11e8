package com.stone.tools;

/**
 * Older name of GCContentUriUtil, still used by the libp7zip zip screen.
 */
public class ContentUriUtil extends GCContentUriUtil {
}
