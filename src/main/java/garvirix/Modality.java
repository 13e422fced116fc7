package garvirix;

import protobuf.NumberedEnum;

/**
 * Numbers come from the constructor, not the ordinal, so reordering keeps them.
 */
public enum Modality implements NumberedEnum {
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
