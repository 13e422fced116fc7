package geometry2;

public final class FloatPoint {
   public final float x;
   public final float y;

   public FloatPoint(float x, float y) {
      this.x = x;
      this.y = y;
   }

   @Override
   public final boolean equals(Object obj) {
      boolean equal;
      if (obj == null) {
         equal = false;
      } else if (this == obj) {
         equal = true;
      } else if (obj instanceof FloatPoint) {
         FloatPoint other = (FloatPoint)obj;
         float mine = this.x;
         float theirs = other.x;
         equal = false;
         // Coordinates are compared with float ==, so NaN never equals itself and 0.0f equals
         // -0.0f, so hashCode folds -0.0f into 0.0f before hashing the bits.
         if (mine == theirs) {
            mine = this.y;
            theirs = other.y;
            equal = false;
            if (mine == theirs) {
               equal = true;
            }
         }
      } else {
         equal = false;
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      // XOR of the raw bits makes swapped points such as (1,2) and (2,1) hash alike.
      return Float.floatToIntBits(this.x + 0.0f) ^ Float.floatToIntBits(this.y + 0.0f);
   }

   @Override
   public final String toString() {
      // Renders as "1.0x2.0".
      return this.x + "x" + this.y;
   }
}
