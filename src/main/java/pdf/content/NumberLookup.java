/*
 * Wraps a PDF dictionary, returns it as its COS object, and reads numeric entries as Float.
 */
package pdf.content;

import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSDictionary;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.cos.COSNumber;

import com.tom_roush.pdfbox.pdmodel.common.COSObjectable;

public final class NumberLookup implements COSObjectable {
    public final COSDictionary source;

    public NumberLookup(COSDictionary source) {
        this.source = source;
    }

    public final Float readNumber(COSName key) {
        // Returns null when the key is absent or holds a non-number such as a name. An integer
        // entry 2 comes back as 2.0f.
        COSBase obj = this.source.getDictionaryObject(key);
        if (obj instanceof COSNumber) {
            return Float.valueOf(((COSNumber) obj).floatValue());
        }
        return null;
    }

    @Override // COSObjectable
    public final COSBase getCOSObject() {
        return this.source;
    }
}
