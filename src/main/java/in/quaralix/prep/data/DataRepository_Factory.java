package in.quaralix.prep.data;

import in.quaralix.prep.data.remote.RemoteData;

import sd.a_2;

import xd.j_2;

/**
 * Builds a new DataRepository on each get(), pulling the remote source and the IO dispatcher from
 * their providers.
 */
public final class DataRepository_Factory implements a_2 {

    private final a_2 remoteRepositoryProvider;

    private final a_2 ioDispatcherProvider;

    public DataRepository_Factory(
            a_2 remoteRepositoryProvider,
            a_2 ioDispatcherProvider) {
        this.remoteRepositoryProvider = remoteRepositoryProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static DataRepository_Factory create(
            a_2 remoteRepositoryProvider,
            a_2 ioDispatcherProvider) {
        return new DataRepository_Factory(
                remoteRepositoryProvider, ioDispatcherProvider);
    }

    public static DataRepository newInstance(
            RemoteData remoteRepository,
            j_2 ioDispatcher) {
        return new DataRepository(
                remoteRepository, ioDispatcher);
    }

    @Override
    public DataRepository get() {
        // Argument order must match the DataRepository constructor: remote source first,
        // dispatcher second. Each cast fails at runtime if a provider returns another type.
        return newInstance(
                (RemoteData) remoteRepositoryProvider.get(),
                (j_2) ioDispatcherProvider.get());
    }
}
