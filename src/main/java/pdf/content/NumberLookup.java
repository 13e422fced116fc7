package pdf.content;

import pdfobjects.HandleNewsDetailsRef;
import pdfobjects.PdfDictionary;
import pdfobjects.PdfNumber;
import pdfobjects.PdfObject;

import pdfcommon.TargetHolder;

/**
 * Wraps a PDF dictionary so numeric entries can be read by key; the dictionary itself is exposed
 * as the holder's target.
 */
public final class NumberLookup implements TargetHolder {
    public final PdfDictionary source;

    public NumberLookup(PdfDictionary source) {
        this.source = source;
    }

    /**
     * Returns null when the key is absent or maps to a non-number, so callers must handle null
     * rather than a default zero.
     */
    public final Float readNumber(HandleNewsDetailsRef key) {
        PdfObject obj = this.source.getObject(key);
        if (obj instanceof PdfNumber) {
            return Float.valueOf(((PdfNumber) obj).floatValue());
        }
        return null;
    }

    @Override // pdfcommon.TargetHolder
    public final PdfObject getTarget() {
        return this.source;
    }
}
