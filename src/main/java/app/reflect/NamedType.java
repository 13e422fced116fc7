package app.reflect;

import functionapi.ItemCallback;

/**
 * PropertyAccessor.getGetter returns this type. It adds no members of its own.
 */
public interface NamedType extends FieldCallable, ItemCallback {
}
