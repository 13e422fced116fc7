/*
 * Serves configured flag values through get(), one flag per kind, from 29 shared instances KIND_0
 * to KIND_28. Kinds 18 to 22 read from z3 after x3_2.N.zza(), and every other kind reads from P2_2
 * after N2_2.N.zza(). Results are boxed Long, Integer, Boolean, Double or String depending on
 * kind, so callers must cast to the type their kind returns. lookup() ignores its arguments and
 * always returns null.
 */
package app.analytics2;

import com.google.android.gms.internal.measurement.N2_2;
import com.google.android.gms.internal.measurement.P2_2;
import com.google.android.gms.internal.measurement.x3_2;
import com.google.android.gms.internal.measurement.z3;

import java.util.List;

public final class FlagSupplier implements ValueLookup, ValueSource {

    /**
     * KIND_0 and KIND_28 both fall to the default branch of get(), so they return the same flag.
     */
    public static final FlagSupplier KIND_0 = new FlagSupplier(0);
    public static final FlagSupplier KIND_1 = new FlagSupplier(1);
    public static final FlagSupplier KIND_2 = new FlagSupplier(2);
    public static final FlagSupplier KIND_3 = new FlagSupplier(3);
    public static final FlagSupplier KIND_4 = new FlagSupplier(4);
    public static final FlagSupplier KIND_5 = new FlagSupplier(5);
    public static final FlagSupplier KIND_6 = new FlagSupplier(6);
    public static final FlagSupplier KIND_7 = new FlagSupplier(7);
    public static final FlagSupplier KIND_8 = new FlagSupplier(8);
    public static final FlagSupplier KIND_9 = new FlagSupplier(9);
    public static final FlagSupplier KIND_10 = new FlagSupplier(10);
    public static final FlagSupplier KIND_11 = new FlagSupplier(11);
    public static final FlagSupplier KIND_12 = new FlagSupplier(12);
    public static final FlagSupplier KIND_13 = new FlagSupplier(13);
    public static final FlagSupplier KIND_14 = new FlagSupplier(14);
    public static final FlagSupplier KIND_15 = new FlagSupplier(15);
    public static final FlagSupplier KIND_16 = new FlagSupplier(16);
    public static final FlagSupplier KIND_17 = new FlagSupplier(17);
    public static final FlagSupplier KIND_18 = new FlagSupplier(18);
    public static final FlagSupplier KIND_19 = new FlagSupplier(19);
    public static final FlagSupplier KIND_20 = new FlagSupplier(20);
    public static final FlagSupplier KIND_21 = new FlagSupplier(21);
    public static final FlagSupplier KIND_22 = new FlagSupplier(22);
    public static final FlagSupplier KIND_23 = new FlagSupplier(23);
    public static final FlagSupplier KIND_24 = new FlagSupplier(24);
    public static final FlagSupplier KIND_25 = new FlagSupplier(25);
    public static final FlagSupplier KIND_26 = new FlagSupplier(26);
    public static final FlagSupplier KIND_27 = new FlagSupplier(27);
    public static final FlagSupplier KIND_28 = new FlagSupplier(28);

    /**
     * Fixed at construction; any value outside 1 to 27 takes the default branch.
     */
    public final int kind;

    /**
     * The constructor is public, so more instances can be made; instances with equal kinds behave
     * the same.
     */
    public FlagSupplier(final int kind) {
        this.kind = kind;
    }

    @Override
    public final String lookup(final String key, final String value) {
        return null;
    }

    @Override
    public final Object get() {
        // Each kind reads one configured flag; some values are narrowed to int.
        switch (kind) {
            // Cases 1 to 10 each return the flag's Long unchanged after the null check.
            case 1: {
                List list = LiveClassFetcher.FLAGS;
                ((P2_2) N2_2.N.zza()).getClass();
                Long value = (Long) P2_2.a.b();
                // getClass() throws NullPointerException when the flag yields null, so Long kinds
                // never return null.
                value.getClass();
                return value;
            }
            case 2: {
                List list = LiveClassFetcher.FLAGS;
                ((P2_2) N2_2.N.zza()).getClass();
                Long value = (Long) P2_2.n.b();
                value.getClass();
                return value;
            }
            case 3: {
                List list = LiveClassFetcher.FLAGS;
                ((P2_2) N2_2.N.zza()).getClass();
                Long value = (Long) P2_2.m.b();
                value.getClass();
                return value;
            }
            case 4: {
                List list = LiveClassFetcher.FLAGS;
                ((P2_2) N2_2.N.zza()).getClass();
                Long value = (Long) P2_2.f.b();
                value.getClass();
                return value;
            }
            case 5: {
                List list = LiveClassFetcher.FLAGS;
                ((P2_2) N2_2.N.zza()).getClass();
                Long value = (Long) P2_2.l.b();
                value.getClass();
                return value;
            }
            case 6: {
                List list = LiveClassFetcher.FLAGS;
                ((P2_2) N2_2.N.zza()).getClass();
                Long value = (Long) P2_2.k.b();
                value.getClass();
                return value;
            }
            case 7: {
                List list = LiveClassFetcher.FLAGS;
                ((P2_2) N2_2.N.zza()).getClass();
                Long value = (Long) P2_2.q.b();
                value.getClass();
                return value;
            }
            case 8: {
                List list = LiveClassFetcher.FLAGS;
                ((P2_2) N2_2.N.zza()).getClass();
                Long value = (Long) P2_2.o.b();
                value.getClass();
                return value;
            }
            case 9: {
                List list = LiveClassFetcher.FLAGS;
                ((P2_2) N2_2.N.zza()).getClass();
                Long value = (Long) P2_2.u.b();
                value.getClass();
                return value;
            }
            case 10: {
                List list = LiveClassFetcher.FLAGS;
                ((P2_2) N2_2.N.zza()).getClass();
                Long value = (Long) P2_2.H.b();
                value.getClass();
                return value;
            }
            case 11: {
                List list = LiveClassFetcher.FLAGS;
                ((P2_2) N2_2.N.zza()).getClass();
                // Narrowing keeps only the low 32 bits: 4294967297 becomes 1 and 2147483648
                // becomes -2147483648. A null value throws NullPointerException on unboxing.
                return (int) ((Long) P2_2.G.b()).longValue();
            }
            case 12: {
                List list = LiveClassFetcher.FLAGS;
                ((P2_2) N2_2.N.zza()).getClass();
                // Same int narrowing as kind 11; values above Integer.MAX_VALUE wrap.
                return (int) ((Long) P2_2.z.b()).longValue();
            }
            case 13: {
                List list = LiveClassFetcher.FLAGS;
                ((P2_2) N2_2.N.zza()).getClass();
                Long value = (Long) P2_2.D.b();
                value.getClass();
                return value;
            }
            case 14: {
                List list = LiveClassFetcher.FLAGS;
                ((P2_2) N2_2.N.zza()).getClass();
                // Kind 14 returns an Integer, so a caller casting the result to Long gets
                // ClassCastException.
                return (int) ((Long) P2_2.g.b()).longValue();
            }
            case 15: {
                List list = LiveClassFetcher.FLAGS;
                ((P2_2) N2_2.N.zza()).getClass();
                // Kinds 13, 15, 17 and 26 return Long like cases 1 to 10.
                Long value = (Long) P2_2.c.b();
                value.getClass();
                return value;
            }
            case 16: {
                List list = LiveClassFetcher.FLAGS;
                ((P2_2) N2_2.N.zza()).getClass();
                return (int) ((Long) P2_2.j.b()).longValue();
            }
            case 17: {
                List list = LiveClassFetcher.FLAGS;
                ((P2_2) N2_2.N.zza()).getClass();
                Long value = (Long) P2_2.p.b();
                value.getClass();
                return value;
            }
            case 18: {
                List list = LiveClassFetcher.FLAGS;
                ((z3) x3_2.N.zza()).getClass();
                // Kind 18 is the only kind that returns a Boolean.
                Boolean bool = (Boolean) z3.a.b();
                bool.getClass();
                return bool;
            }
            case 19: {
                List list = LiveClassFetcher.FLAGS;
                ((z3) x3_2.N.zza()).getClass();
                // The String kinds, 19 and 27, skip the null check, so they can return null.
                return (String) z3.e.b();
            }
            case 20: {
                List list = LiveClassFetcher.FLAGS;
                ((z3) x3_2.N.zza()).getClass();
                // Kind 20 returns a Long with the same null check as the P2_2 Long kinds.
                Long value = (Long) z3.d.b();
                value.getClass();
                return value;
            }
            case 21: {
                List list = LiveClassFetcher.FLAGS;
                ((z3) x3_2.N.zza()).getClass();
                // The only kind read through z3 that is narrowed to int.
                return (int) ((Long) z3.c.b()).longValue();
            }
            case 22: {
                List list = LiveClassFetcher.FLAGS;
                ((z3) x3_2.N.zza()).getClass();
                // Kind 22 is the only Double result, null-checked like the Long kinds.
                Double d = (Double) z3.b.b();
                d.getClass();
                return d;
            }
            case 23: {
                List list = LiveClassFetcher.FLAGS;
                ((P2_2) N2_2.N.zza()).getClass();
                // Kinds 23 to 25 all narrow to int, like kinds 11, 12, 14, 16 and 21.
                return (int) ((Long) P2_2.C.b()).longValue();
            }
            case 24: {
                List list = LiveClassFetcher.FLAGS;
                ((P2_2) N2_2.N.zza()).getClass();
                return (int) ((Long) P2_2.i.b()).longValue();
            }
            case 25: {
                List list = LiveClassFetcher.FLAGS;
                ((P2_2) N2_2.N.zza()).getClass();
                return (int) ((Long) P2_2.b.b()).longValue();
            }
            case 26: {
                List list = LiveClassFetcher.FLAGS;
                ((P2_2) N2_2.N.zza()).getClass();
                Long value = (Long) P2_2.r.b();
                value.getClass();
                return value;
            }
            case 27: {
                List list = LiveClassFetcher.FLAGS;
                ((P2_2) N2_2.N.zza()).getClass();
                // Like kind 19, a null value is returned as is.
                return (String) P2_2.e.b();
            }
            default: {
                List list = LiveClassFetcher.FLAGS;
                ((P2_2) N2_2.N.zza()).getClass();
                // Reached by kind 0, kind 28 and any kind without its own case.
                Long value = (Long) P2_2.s.b();
                value.getClass();
                return value;
            }
        }
    }
}
