/*
 * Stand-in for com.shockwave.pdfium.util.SizeF (pdfium, native only). Own code, with only what the
 * android-pdf-viewer fork uses.
 */
package com.shockwave.pdfium.util;

/** A scaled page size in pixels. */
public class SizeF {
    private final float width;
    private final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
