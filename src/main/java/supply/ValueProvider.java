package supply;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt's component holder (GeneratedComponentManager): the application, Hilt activities and
 * fragments hand out their generated component through it. Some classes name the method
 * provideValue, others generatedComponent; each implementer overrides one of the two.
 */
public interface ValueProvider extends GeneratedComponentManager<Object> {
    default Object provideValue() {
        return generatedComponent();
    }

    @Override
    default Object generatedComponent() {
        return provideValue();
    }
}
