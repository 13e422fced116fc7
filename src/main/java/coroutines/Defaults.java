/*
 * Holds a shared all-null Triplet and a mutable static Triplet slot named current.
 */
package coroutines;

import support.Triplet;

public abstract class Defaults {
   public static final Triplet empty = new Triplet(null, null, null);
   public static Triplet current;
}
