/*
 * Collects character-map data: name-to-byte mappings keyed both ways, a space code, and char
 * ranges that lookupCid scans to turn a code into an id. addMapping fills the two maps, and
 * lookupCid reads a cache first and then cidRanges in list order.
 */
package app.cmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class FontCMap {
    public int flags;
    public int codeSpace = 0;
    public String name = null;
    public String registry = null;
    public String ordering = null;
    public int defaultCodeLength = 4;
    public final ArrayList codespaceRanges = new ArrayList();

    public final HashMap codeToName = new HashMap<>();
    public final HashMap nameToBytes = new HashMap<>();
    public final HashMap lookupCache = new HashMap<>();
    public final ArrayList cidRanges = new ArrayList();

    public int spaceCode = -1;

    // Reads the first `length` bytes as a big-endian unsigned number.
    public static int bytesToInt(int length, byte[] bytes) {
        int number = 0;
        for (int i = 0; i < length; i++) {
            number <<= 8;
            number |= bytes[i] & 255;
        }
        return number;
    }

    public final void addMapping(String str, byte[] bytes) {
        this.nameToBytes.put(str, bytes.clone());
        int code = 0;

        for (int i = 0; i < bytes.length; ++i) {
            code <<= 8;
            // (b + 256) % 256 gives the unsigned value, as & 255 would; a code repeated by a later
            // call overwrites the earlier name.
            code |= (bytes[i] + 256) % 256;
        }

        this.codeToName.put(code, str);
        if (" ".equals(str)) {
            this.spaceCode = code;
        }

    }

    public final int lookupCid(int code) {
        Integer cached = (Integer) this.lookupCache.get(code);
        if (cached != null) {
            return cached;
        } else {
            Iterator iterator = this.cidRanges.iterator();
            while (iterator.hasNext()) {
                CodeRange range = (CodeRange) iterator.next();
                int cid = -1;
                // The cast keeps the low 16 bits; with a range of 0x20..0x7E and glyphId 1, code
                // 0x41 gives 0x41 - 0x20 + 1 = 34, and a code that matches no range returns 0.
                char c = (char) code;
                if (range.start <= c && c <= range.end) {
                    cid = c - range.start + range.glyphId;
                }
                if (cid != -1) {
                    return cid;
                }
            }
            return 0;
        }
    }

    @Override
    public final String toString() {
        return this.name;
    }

}
