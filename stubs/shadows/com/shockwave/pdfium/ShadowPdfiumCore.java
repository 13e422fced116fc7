// Stand-in for Pdfium's native layer (com.github.mhiew:pdfium-android; its .so files load on a device
// only), a Robolectric shadow active in every run under Robolectric, the tests and the start command
// (src/test/resources/robolectric.properties names it). A document opened from a file descriptor is
// read with pdfbox-android for what the viewers ask of it: its page count (kept in the document's
// pointer field), each page's size (the crop box, turned by the page's rotation, in pixels at the
// core's dpi, as the native library answers) and its links (placed as on an unturned page); a page
// outside the document can't be opened, as the native library answers ("cannot load page"), and an
// open page is drawn with pdfbox-android on white. The page text itself is read by the app's getPageText.
package com.shockwave.pdfium;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;
import com.shockwave.pdfium.util.Size;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDAction;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination;
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import com.tom_roush.pdfbox.rendering.PDFRenderer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.util.ReflectionHelpers;

@Implements(PdfiumCore.class)
public class ShadowPdfiumCore {
  @RealObject private PdfiumCore realCore;

  /** Each open document as pdfbox reads it, and its pages: the crop box (in points) and the links. */
  private final Map<PdfDocument, PDDocument> documents = new WeakHashMap<>();
  private final Map<PdfDocument, List<PDRectangle>> boxes = new WeakHashMap<>();
  private final Map<PdfDocument, List<List<PdfDocument.Link>>> links = new WeakHashMap<>();

  @Implementation
  protected PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
    PdfDocument document = new PdfDocument();
    document.parcelFileDescriptor = fd;
    if (!PDFBoxResourceLoader.isReady()) PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
    // read from the app's descriptor and left open, as the native library leaves it: under Robolectric a duplicate of a
    // descriptor opened from a content:// address shares the app's file, so closing the duplicate would close the app's
    FileInputStream in = new FileInputStream(fd.getFileDescriptor());
    in.getChannel().position(0);
    PDDocument pdf = PDDocument.load(in, password);
    document.mNativeDocPtr = pdf.getNumberOfPages();
    List<PDRectangle> pageBoxes = new ArrayList<>();
    List<List<PdfDocument.Link>> pageLinks = new ArrayList<>();
    for (PDPage page : pdf.getPages()) {
      PDRectangle box = page.getCropBox();
      pageBoxes.add(page.getRotation() % 180 == 0 ? box : new PDRectangle(box.getLowerLeftX(), box.getLowerLeftY(), box.getHeight(), box.getWidth()));
      pageLinks.add(readLinks(pdf, page));
    }
    documents.put(document, pdf);
    boxes.put(document, pageBoxes);
    links.put(document, pageLinks);
    return document;
  }

  /** The page's link annotations that go to a page of the document or to a URI. */
  private static List<PdfDocument.Link> readLinks(PDDocument pdf, PDPage page) throws IOException {
    List<PdfDocument.Link> pageLinks = new ArrayList<>();
    for (PDAnnotation annotation : page.getAnnotations()) {
      if (!(annotation instanceof PDAnnotationLink)) continue;
      PDAnnotationLink link = (PDAnnotationLink) annotation;
      PDAction action = link.getAction();
      PDDestination destination = action instanceof PDActionGoTo ? ((PDActionGoTo) action).getDestination() : link.getDestination();
      if (destination instanceof PDNamedDestination) destination = pdf.getDocumentCatalog().findNamedDestinationPage((PDNamedDestination) destination);
      Integer pageIndex = destination instanceof PDPageDestination ? ((PDPageDestination) destination).retrievePageNumber() : -1;
      String uri = action instanceof PDActionURI ? ((PDActionURI) action).getURI() : null;
      PDRectangle r = link.getRectangle();
      if (pageIndex >= 0 || uri != null) {
        pageLinks.add(new PdfDocument.Link(new RectF(r.getLowerLeftX(), r.getUpperRightY(), r.getUpperRightX(), r.getLowerLeftY()), pageIndex >= 0 ? pageIndex : null, uri));
      }
    }
    return pageLinks;
  }

  @Implementation
  protected int getPageCount(PdfDocument document) {
    return (int) document.mNativeDocPtr;
  }

  @Implementation
  protected long openPage(PdfDocument document, int pageIndex) {
    if (pageIndex < 0 || pageIndex >= document.mNativeDocPtr) throw new IllegalStateException("cannot load page");
    document.mNativePagesPtr.put(pageIndex, (long) pageIndex);
    return pageIndex;
  }

  @Implementation
  protected Size getPageSize(PdfDocument document, int pageIndex) {
    PDRectangle box = boxes.get(document).get(pageIndex);
    int dpi = ReflectionHelpers.getField(realCore, "mCurrentDpi");
    return new Size((int) (box.getWidth() * dpi / 72), (int) (box.getHeight() * dpi / 72));
  }

  /** Links of a page once it is open, as the native library lists them. */
  @Implementation
  protected List<PdfDocument.Link> getPageLinks(PdfDocument document, int pageIndex) {
    return document.hasPage(pageIndex) ? links.get(document).get(pageIndex) : new ArrayList<>();
  }

  /** A rectangle in page points to the page drawn at (startX, startY) in sizeX x sizeY pixels. */
  @Implementation
  protected RectF mapRectToDevice(PdfDocument document, int pageIndex, int startX, int startY, int sizeX, int sizeY, int rotate, RectF coords) {
    PDRectangle box = boxes.get(document).get(pageIndex);
    float sx = sizeX / box.getWidth(), sy = sizeY / box.getHeight();
    return new RectF((int) (startX + (coords.left - box.getLowerLeftX()) * sx), (int) (startY + (box.getUpperRightY() - coords.top) * sy),
        (int) (startX + (coords.right - box.getLowerLeftX()) * sx), (int) (startY + (box.getUpperRightY() - coords.bottom) * sy));
  }

  /** Draws the page at drawSizeX x drawSizeY pixels from (startX, startY) of the bitmap, on white (the renderer clears the page with the paint it is given). */
  @Implementation
  protected void renderPageBitmap(PdfDocument document, Bitmap bitmap, int pageIndex, int startX, int startY, int drawSizeX, int drawSizeY, boolean renderAnnot) {
    // a canvas keeps pixels only with Robolectric's native graphics (the start command's), not the tests' legacy ones
    if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) return;
    PDRectangle box = boxes.get(document).get(pageIndex);
    Canvas canvas = new Canvas(bitmap);
    canvas.clipRect(startX, startY, startX + drawSizeX, startY + drawSizeY);
    canvas.translate(startX, startY);
    Paint background = new Paint();
    background.setColor(Color.WHITE);
    try {
      new PDFRenderer(documents.get(document)).renderPageToGraphics(pageIndex, background, canvas, drawSizeX / box.getWidth(), drawSizeY / box.getHeight());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  @Implementation
  protected void closeDocument(PdfDocument document) {
    PDDocument pdf = documents.remove(document);
    try {
      if (pdf != null) pdf.close();
    } catch (IOException ignored) {
      // as the native library's close, which lets a failing close go
    }
  }
}
