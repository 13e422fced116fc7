// Robolectric stand-in for Pdfium's native layer (its .so files load on a device only): a document
// opened from a file descriptor is read with pdfbox-android for its page count (kept in the
// document's pointer field), and a page outside the document can't be opened, as the native
// library answers ("cannot load page"). The page text itself is read by the app's getPageText.
package com.shockwave.pdfium;

import android.os.ParcelFileDescriptor;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import java.io.FileInputStream;
import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(PdfiumCore.class)
public class ShadowPdfiumCore {
  @Implementation
  protected PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
    PdfDocument document = new PdfDocument();
    document.parcelFileDescriptor = fd;
    try (FileInputStream in = new ParcelFileDescriptor.AutoCloseInputStream(fd.dup())) {
      in.getChannel().position(0);
      try (PDDocument pdf = PDDocument.load(in, password)) {
        document.mNativeDocPtr = pdf.getNumberOfPages();
      }
    }
    return document;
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
  protected void closeDocument(PdfDocument document) {}
}
