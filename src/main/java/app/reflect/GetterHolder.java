package app.reflect;

import functionapi.DefaultClickAction;

public interface GetterHolder extends ListProperty, DefaultClickAction {
    /**
     * Covariant override: NamedExtra extends FieldCallable, so this narrows
     * ListProperty.getGetter.
     */
    NamedExtra getGetter();
}
