/*
 * Wraps a delegate l_2 and rejects nulls both ways: fromJson throws n_2 when reader.N() is r.NULL,
 * toJson throws n_2 for a null value, and each message ends with reader.g() or writer.i().
 */
package app.json;

import A8.l_2;
import A8.n_2;
import A8.r;
import A8.s_2;
import A8.y_2;

public final class NonNullJsonAdapter extends l_2 {
    public final l_2 delegate;

    public NonNullJsonAdapter(l_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object fromJson(s_2 reader) {
        if (reader.N() == r.NULL) {
            throw new n_2("Unexpected null at " + reader.g());
        }
        return this.delegate.fromJson(reader);
    }

    @Override
    public final void toJson(y_2 writer, Object value) {
        if (value == null) {
            throw new n_2("Unexpected null at " + writer.i());
        }
        this.delegate.toJson(writer, value);
    }

    @Override
    public final String toString() {
        // For example, a delegate printing as X gives "X.nonNull()".
        return this.delegate + ".nonNull()";
    }
}
