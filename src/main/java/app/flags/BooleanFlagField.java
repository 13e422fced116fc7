/*
 * Reads a one-bit flag by testing the bit at this field's offset in a packed flags int; bitWidth
 * plays no part in the test.
 */
package app.flags;

import bits.BitField;

public final class BooleanFlagField extends BitField {
   public BooleanFlagField(int offset, int bitWidth, int defaultValue) {
      super(offset, bitWidth, defaultValue);
   }

   public final Boolean getFlag(int flags) {
      return (flags & 1 << this.offset) != 0;
   }
}
