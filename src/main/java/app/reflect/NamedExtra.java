package app.reflect;

import functionapi.DefaultClickAction;

/**
 * GetterHolder.getGetter returns this type. It adds no members of its own.
 */
public interface NamedExtra extends FieldCallable, DefaultClickAction {
}
