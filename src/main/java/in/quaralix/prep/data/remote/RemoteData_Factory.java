/*
 * Assembles RemoteData from three dependencies, a ServiceGenerator, an EmptyMarker and a
 * ContextModule, each obtained from its own supplier stored at construction.
 */
package in.quaralix.prep.data.remote;

import in.quaralix.prep.data.ContextModule;

import app.config.EmptyMarker;

import app.provider.Supplier;

public final class RemoteData_Factory implements Supplier<RemoteData> {
  private final Supplier<ServiceGenerator> serviceGeneratorProvider;

  /**
   * It is typed as EmptyMarker and passed to RemoteData as the second constructor argument.
   */
  private final Supplier<EmptyMarker> networkConnectivityProvider;

  private final Supplier<ContextModule> contextModuleProvider;

  public RemoteData_Factory(Supplier<ServiceGenerator> serviceGeneratorProvider,
      Supplier<EmptyMarker> networkConnectivityProvider,
      Supplier<ContextModule> contextModuleProvider) {
    this.serviceGeneratorProvider = serviceGeneratorProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.contextModuleProvider = contextModuleProvider;
  }

  /**
   * Reads the three suppliers in field order and passes the results straight to newInstance, so
   * each call yields a new RemoteData and nothing is cached here.
   */
  @Override
  public RemoteData get() {
    return newInstance(serviceGeneratorProvider.get(), networkConnectivityProvider.get(), contextModuleProvider.get());
  }

  public static RemoteData_Factory create(
      Supplier<ServiceGenerator> serviceGeneratorProvider,
      Supplier<EmptyMarker> networkConnectivityProvider,
      Supplier<ContextModule> contextModuleProvider) {
    return new RemoteData_Factory(serviceGeneratorProvider, networkConnectivityProvider, contextModuleProvider);
  }

  /**
   * The argument order must match the RemoteData constructor: the generator, then the marker, then
   * the context module.
   */
  public static RemoteData newInstance(ServiceGenerator serviceGenerator,
      EmptyMarker networkConnectivity, ContextModule contextModule) {
    return new RemoteData(serviceGenerator, networkConnectivity, contextModule);
  }
}
