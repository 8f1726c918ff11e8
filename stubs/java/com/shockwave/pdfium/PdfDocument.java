/*
 * Stand-in for com.shockwave.pdfium.PdfDocument (pdfium, native only). Own code: it holds what
 * PdfiumCore read from the file with PDFBox, with only the members that the app and the
 * android-pdf-viewer fork use.
 */
package com.shockwave.pdfium;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class PdfDocument {
    /** Page boxes in points, rotation applied: {width, height} per page. */
    final List<float[]> pageSizes = new ArrayList<>();
    final List<List<Link>> pageLinks = new ArrayList<>();
    final List<Bookmark> bookmarks = new ArrayList<>();
    final Meta meta = new Meta();

    public static class Meta {
        String title, author, keywords, creator, creationDate;

        public String getTitle() { return title; }
        public String getAuthor() { return author; }
        public String getKeywords() { return keywords; }
        public String getCreator() { return creator; }
        public String getCreationDate() { return creationDate; }
    }

    public static class Bookmark {
        final List<Bookmark> children = new ArrayList<>();
        String title;
        long pageIdx;

        public List<Bookmark> getChildren() { return children; }
        public boolean hasChildren() { return !children.isEmpty(); }
        public String getTitle() { return title; }
        public long getPageIdx() { return pageIdx; }
    }

    /** A link area of a page, in page points (origin bottom left), to a page or to a URI. */
    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public RectF getBounds() { return bounds; }
        public Integer getDestPageIdx() { return destPageIdx; }
        public String getUri() { return uri; }
    }
}
