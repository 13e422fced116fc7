package either;

import kotlin.jvm.functions.Function1;
import kotlin.NoWhenBranchMatchedException;

/**
 * Dispatches to exactly one callback by subtype; any subclass other than Left or Right fails with
 * NoWhenBranchMatchedException.
 */
public abstract class CallbackBuilder {
    public final void fold(final Function1 onLeft, final Function1 onRight) {
        if (this instanceof Left) {
            onLeft.invoke(((Left) this).value);
        } else {
            if (!(this instanceof Right)) {
                throw new NoWhenBranchMatchedException();
            }
            onRight.invoke(((Right) this).value);
        }
    }
}
