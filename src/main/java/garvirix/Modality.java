/*
 * Lists four modalities, each carrying a fixed number from 0 to 3 that getNumber returns as its
 * protobuf enum number.
 */
package garvirix;

import kotlin.reflect.jvm.internal.impl.protobuf.Internal.EnumLite;

public enum Modality implements EnumLite {
    FINAL(0),
    OPEN(1),
    ABSTRACT(2),
    SEALED(3);
    public final int value;

    @Override
    public final int getNumber() {
        return this.value;
    }

    private Modality(int i) {
        this.value = i;
    }
}
