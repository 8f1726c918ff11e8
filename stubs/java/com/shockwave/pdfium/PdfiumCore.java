/*
 * Stand-in for com.shockwave.pdfium.PdfiumCore (pdfium, a native library only). Own code, with only
 * the members that the android-pdf-viewer fork calls. PDFBox reads the file: the page count, the
 * page sizes, the document info, the outline and the link areas are the file's own. Pages are
 * rendered plain white: there is no PDF renderer here.
 */
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentInformation;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.action.PDAction;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class PdfiumCore {
    private final int mCurrentDpi;
    private final Map<PdfDocument, ParcelFileDescriptor> openFiles = new WeakHashMap<>();

    public PdfiumCore(Context ctx) {
        mCurrentDpi = ctx.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        FileInputStream in = new FileInputStream(fd.getFileDescriptor());
        in.getChannel().position(0);
        PdfDocument document = newDocument(in.readAllBytes(), password);
        openFiles.put(document, fd);
        return document;
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        PdfDocument document = new PdfDocument();
        try (PDDocument pd = Loader.loadPDF(data, password == null ? "" : password)) {
            for (PDPage page : pd.getPages()) {
                PDRectangle box = page.getCropBox();
                boolean turned = page.getRotation() % 180 != 0;
                document.pageSizes.add(turned ? new float[]{box.getHeight(), box.getWidth()}
                        : new float[]{box.getWidth(), box.getHeight()});
                document.pageLinks.add(readLinks(pd, page, box));
            }
            PDDocumentInformation info = pd.getDocumentInformation();
            PdfDocument.Meta meta = document.meta;
            meta.title = info.getCustomMetadataValue("Title");
            meta.author = info.getCustomMetadataValue("Author");
            meta.keywords = info.getCustomMetadataValue("Keywords");
            meta.creator = info.getCustomMetadataValue("Creator");
            meta.creationDate = info.getCustomMetadataValue("CreationDate");
            PDOutlineNode outline = pd.getDocumentCatalog().getDocumentOutline();
            if (outline != null) {
                readBookmarks(pd, outline, document.bookmarks);
            }
        }
        return document;
    }

    private static void readBookmarks(PDDocument pd, PDOutlineNode node, List<PdfDocument.Bookmark> out)
            throws IOException {
        for (PDOutlineItem item : node.children()) {
            PdfDocument.Bookmark bookmark = new PdfDocument.Bookmark();
            bookmark.title = item.getTitle();
            PDPage page = item.findDestinationPage(pd);
            bookmark.pageIdx = page == null ? -1 : pd.getPages().indexOf(page);
            readBookmarks(pd, item, bookmark.children);
            out.add(bookmark);
        }
    }

    private static List<PdfDocument.Link> readLinks(PDDocument pd, PDPage page, PDRectangle box)
            throws IOException {
        List<PdfDocument.Link> links = new ArrayList<>();
        for (PDAnnotation annotation : page.getAnnotations()) {
            if (!(annotation instanceof PDAnnotationLink)) continue;
            PDAnnotationLink link = (PDAnnotationLink) annotation;
            PDAction action = link.getAction();
            PDDestination dest = action instanceof PDActionGoTo
                    ? ((PDActionGoTo) action).getDestination() : link.getDestination();
            if (dest instanceof PDNamedDestination) {
                dest = pd.getDocumentCatalog().findNamedDestinationPage((PDNamedDestination) dest);
            }
            Integer destPage = dest instanceof PDPageDestination
                    ? ((PDPageDestination) dest).retrievePageNumber() : null;
            String uri = action instanceof PDActionURI ? ((PDActionURI) action).getURI() : null;
            PDRectangle r = link.getRectangle();
            float x = box.getLowerLeftX(), y = box.getLowerLeftY();
            links.add(new PdfDocument.Link(new RectF(r.getLowerLeftX() - x, r.getUpperRightY() - y,
                    r.getUpperRightX() - x, r.getLowerLeftY() - y), destPage, uri));
        }
        return links;
    }

    public int getPageCount(PdfDocument doc) {
        return doc.pageSizes.size();
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        // openPage loads nothing here and returns the index itself as the page handle, where
        // pdfium loads the page and returns a handle to it.
        return pageIndex;
    }

    /** The page size in pixels at the screen's density, as pdfium gives it. */
    public Size getPageSize(PdfDocument doc, int index) {
        float[] size = doc.pageSizes.get(index);
        return new Size((int) (size[0] * mCurrentDpi / 72), (int) (size[1] * mCurrentDpi / 72));
    }

    /** Paints the page's area of the bitmap plain white. */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        // renderAnnot is not read, so annotations are never drawn here, where pdfium draws them
        // when it is true.
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        new Canvas(bitmap).drawRect(startX, startY, startX + drawSizeX, startY + drawSizeY, paint);
    }

    public void closeDocument(PdfDocument doc) {
        ParcelFileDescriptor fd = openFiles.remove(doc);
        if (fd != null) {
            try {
                fd.close();
            } catch (IOException ignored) {
            }
        }
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return doc.meta;
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return doc.bookmarks;
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return doc.pageLinks.get(pageIndex);
    }

    /** Maps a rectangle in page points (origin bottom left) onto the page drawn at start/size. */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX,
                                 int sizeY, int rotate, RectF coords) {
        // rotate is not read, so the mapping always assumes an unturned page, unlike pdfium, which
        // applies the given rotation.
        float[] size = doc.pageSizes.get(pageIndex);
        float sx = sizeX / size[0], sy = sizeY / size[1];
        return new RectF(startX + coords.left * sx, startY + (size[1] - coords.top) * sy,
                startX + coords.right * sx, startY + (size[1] - coords.bottom) * sy);
    }
}
