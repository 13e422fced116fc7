package app.pools;

import androidx.core.util.Pools;
import app.binding.IncludeMap;
import app.player.PlayerConfig;
import profile.ProfileLoader;
import tls.PlatformFactory;

/** A thread-safe pool of at most size items; new items come from factory.create(). */
public final class ThreadPools {
    private ThreadPools() {}

    public static IncludeMap create(int size, final PlatformFactory factory) {
        ProfileLoader loader = new ProfileLoader() {
            @Override
            public Object createList() {
                return factory.create();
            }

            @Override
            public Object createCollection() {
                return factory.create();
            }
        };
        // Pooled items (digest holders) are not lists, so PlayerConfig leaves them as they are.
        return new IncludeMap(0, new Pools.SynchronizedPool<Object>(size), loader, new PlayerConfig(0), false);
    }
}
