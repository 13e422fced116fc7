package app.reflect;

import functionapi.ItemCallback;

public interface PropertyAccessor extends ListProperty, ItemCallback {
    /**
     * Narrows ListProperty.getGetter to NamedType, which extends FieldCallable.
     */
    NamedType getGetter();

    Object get(Object receiver);
}
