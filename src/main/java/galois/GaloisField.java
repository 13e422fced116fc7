/*
 * Finite field of a power-of-two size, with exponent and logarithm tables built from a reduction
 * polynomial so that multiply and inverse are table lookups.
 */
package galois;

import items.ListItemBinding;

import app.injection.AnalyticsLogger;

public final class GaloisField {

    public static final GaloisField FIELD_4201_4096 = new GaloisField(0x1069, 4096, 1);
    public static final GaloisField FIELD_1033_1024 = new GaloisField(0x409, 1024, 1);
    public static final GaloisField FIELD_67_64 = new GaloisField(0x43, 64, 1);
    public static final GaloisField FIELD_19_16 = new GaloisField(0x13, 16, 1);

    public static final GaloisField FIELD_285_256 = new GaloisField(0x11D, 256, 0);

    public static final GaloisField FIELD_301_256 = new GaloisField(0x12D, 256, 1);

    public static final GaloisField DATA_MATRIX_FIELD = FIELD_301_256;

    public static final GaloisField AZTEC_PARAM_FIELD = FIELD_67_64;

    public final int[] expTable;
    public final int[] logTable;

    public final ListItemBinding zero;

    public final ListItemBinding one;

    public final int size;
    public final int primitive;
    public final int generatorBase;

    public GaloisField(int primitive, int size, int b) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = b;

        // A doubling that reaches size is reduced by XOR with the polynomial and then masked; in
        // the 16-entry field with 0x13, 8 doubles to 16, 16^19 = 3, so expTable[4] = 3.
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1; // x = x * 2; we're assuming the generator alpha is 2
            if (x >= size) {
                x ^= primitive;
                // The mask needs size to be a power of two, as every constant above is.
                x &= size-1;
            }
        }
        // logTable[0] stays 0; multiply and inverse reject 0 before reading it.
        for (int i = 0; i < size-1; i++) {
            logTable[expTable[i]] = i;
        }
        zero = new ListItemBinding(this, new int[] { 0 });
        one = new ListItemBinding(this, new int[] { 1 });
    }

    public final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Adds logs modulo size-1; in that field 2*8 gives logs 1+3=4, so the result is
        // expTable[4] = 3.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    public final int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // size-1-log(a) is a's log negated modulo size-1; zero has no inverse.
        return expTable[size - logTable[a] - 1];
    }

    @Override
    public final String toString() {
        return AnalyticsLogger.appendAndFinish(new StringBuilder("GF(0x").append(Integer.toHexString(primitive)).append(','), size, ')');
    }
}
