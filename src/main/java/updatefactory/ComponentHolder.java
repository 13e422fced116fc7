package updatefactory;

import updatecomponent.UpdateComponent;

/** Holds the one in-app update component the app builds (under this class's lock). */
public final class ComponentHolder {
    public static UpdateComponent component;

    private ComponentHolder() {
    }
}
