package app.registry;

import com.bumptech.glide.load.ResourceEncoder;

/**
 * One entry of the resource encoder list kept by app.discuss.ItemBinderList: the resource type an
 * encoder writes and the encoder (Glide keeps the same pair in its package-private registry entry).
 */
public final class FactoryEntry {
    public final Class<?> type;
    public final ResourceEncoder factory;

    public FactoryEntry(Class<?> type, ResourceEncoder factory) {
        this.type = type;
        this.factory = factory;
    }
}
