/*
 * Creates DataRepository objects for injection. get() reads a RemoteData and a CoroutineDispatcher
 * from two wrapped providers and passes them through newInstance to the constructor. Both create()
 * and the public constructor only store the providers, and nothing is resolved until get() runs.
 */
package in.quaralix.prep.data;

import in.quaralix.prep.data.remote.RemoteData;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DataRepository_Factory implements Provider {

    private final Provider remoteRepositoryProvider;

    private final Provider ioDispatcherProvider;

    public DataRepository_Factory(
            Provider remoteRepositoryProvider,
            Provider ioDispatcherProvider) {
        this.remoteRepositoryProvider = remoteRepositoryProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
    }

    public static DataRepository_Factory create(
            Provider remoteRepositoryProvider,
            Provider ioDispatcherProvider) {
        return new DataRepository_Factory(
                remoteRepositoryProvider, ioDispatcherProvider);
    }

    public static DataRepository newInstance(
            RemoteData remoteRepository,
            CoroutineDispatcher ioDispatcher) {
        return new DataRepository(
                remoteRepository, ioDispatcher);
    }

    @Override
    public DataRepository get() {
        // Providers are queried on every call in argument order, remote data first and then the
        // dispatcher, and a wrongly typed value fails at its cast.
        return newInstance(
                (RemoteData) remoteRepositoryProvider.get(),
                (CoroutineDispatcher) ioDispatcherProvider.get());
    }
}
