/*
 * Wraps a delegate l_2 so nulls bypass it: when reader.N() is r.NULL, fromJson calls reader.H()
 * and returns null, and a null value makes toJson call writer.v(); everything else goes to the
 * delegate.
 */
package app.json;

import A8.l_2;
import A8.r;
import A8.s_2;
import A8.y_2;

public final class NullSafeJsonAdapter extends l_2 {
    public final l_2 delegate;

    public NullSafeJsonAdapter(l_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object fromJson(s_2 reader) {
        if (reader.N() == r.NULL) {
            reader.H();
            return null;
        }
        return this.delegate.fromJson(reader);
    }

    @Override
    public final void toJson(y_2 writer, Object value) {
        if (value == null) {
            writer.v();
        } else {
            this.delegate.toJson(writer, value);
        }
    }

    @Override
    public final String toString() {
        return this.delegate + ".nullSafe()";
    }
}
