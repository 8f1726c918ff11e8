/*
 * Stand-in for com.shockwave.pdfium.util.Size (pdfium, native only). Own code, with only what the
 * android-pdf-viewer fork uses.
 */
package com.shockwave.pdfium.util;

/** A page size in whole pixels. */
public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
