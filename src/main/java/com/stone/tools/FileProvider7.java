package com.stone.tools;

/**
 * Older name of GCFileProvider7, still used by ShareUtils and the image picker.
 */
public class FileProvider7 extends GCFileProvider7 {
}
