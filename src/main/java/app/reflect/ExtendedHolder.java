package app.reflect;

import functionapi.SuspendFunction2;

public interface ExtendedHolder extends ListProperty, SuspendFunction2 {
    /**
     * Narrows ListProperty.getGetter to Extended, a subtype of FieldCallable.
     */
    Extended getGetter();
}
