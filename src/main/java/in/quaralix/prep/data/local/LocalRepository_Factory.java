/*
 * Builds a LocalRepository from a LocalData instance and a coroutine context, each taken from a
 * supplier held in a final field.
 */
package in.quaralix.prep.data.local;

import app.provider.Supplier;

import kotlin.coroutines.CoroutineContext;

public final class LocalRepository_Factory implements Supplier<LocalRepository> {
  /**
   * This supplier yields LocalData, which becomes the constructor's first argument.
   */
  private final Supplier<LocalData> localRepositoryProvider;

  private final Supplier<CoroutineContext> ioDispatcherProvider;

  public LocalRepository_Factory(Supplier<LocalData> localRepositoryProvider,
      Supplier<CoroutineContext> ioDispatcherProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Every get() pulls both values again and returns a new LocalRepository, so any sharing depends
   * on what the suppliers themselves return.
   */
  @Override
  public LocalRepository get() {
    return newInstance(localRepositoryProvider.get(), ioDispatcherProvider.get());
  }

  public static LocalRepository_Factory create(Supplier<LocalData> localRepositoryProvider,
      Supplier<CoroutineContext> ioDispatcherProvider) {
    return new LocalRepository_Factory(localRepositoryProvider, ioDispatcherProvider);
  }

  public static LocalRepository newInstance(LocalData localRepository,
      CoroutineContext ioDispatcher) {
    return new LocalRepository(localRepository, ioDispatcher);
  }
}
