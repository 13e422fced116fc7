/*
 * Describes a flag field that stores an entry number in a packed flags int. The constructor sizes
 * the field to hold the highest entry index, and getEnumEntry masks those bits out of a flags
 * value and returns the entry that has that number.
 */
package app.flags;

import bits.BitField;
import enums.NumberedEntry;

public final class EnumLiteFlagField extends BitField {
   public final NumberedEntry[] enumEntries;

   public EnumLiteFlagField(int offset, NumberedEntry[] enumEntries) {
      // The field is as wide as bitWidthOf computes, and its default value is fixed at 1.
      super(offset, bitWidthOf(enumEntries), 1);
      this.enumEntries = enumEntries;
   }

   // Number of bits needed to store the highest entry index.
   private static int bitWidthOf(NumberedEntry[] enumEntries) {
      if (enumEntries == null) {
         throw new IllegalArgumentException("Argument for @NotNull parameter 'enumEntries' of kotlin/reflect/jvm/internal/impl/metadata/deserialization/Flags$EnumLiteFlagField.bitWidth must not be null");
      }
      // For example, five entries give maxIndex 4 (binary 100); the scan below stops at i = 2, so
      // the width is 3.
      int maxIndex = enumEntries.length - 1;
      int ordinalSize;
      // A single entry has maxIndex 0, which has no set bit, so it is given one bit directly.
      if (maxIndex == 0) {
         ordinalSize = 1;
      } else {
         int i = 31;
         while (true) {
            if (i >= 0) {
               if ((1 << i & maxIndex) == 0) {
                  --i;
                  continue;
               }

               ordinalSize = 1 + i;
               break;
            }

            throw new IllegalStateException("Empty enum: " + enumEntries.getClass());
         }
      }

      return ordinalSize;
   }

   public final Object getEnumEntry(int flags) {
      // The mask is bitWidth ones shifted to offset. For example, offset 4 and bitWidth 3 give
      // mask 0x70, so flags 0x35 yields (0x30 >> 4) = 3.
      int ordinal = (flags & (1 << this.bitWidth) - 1 << this.offset) >> this.offset;
      NumberedEntry[] entries = this.enumEntries;
      // Matches on each entry's getNumber(), not on its array index, and returns null when no
      // entry has that number.
      for (int index = 0; index < entries.length; index++) {
         NumberedEntry entry = entries[index];
         if (entry.getNumber() == ordinal) {
            return entry;
         }
      }
      return null;
   }
}
