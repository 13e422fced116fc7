/*
 * Builds LocalData from a ContextModule and a PdfDao, each drawn from its own supplier.
 */
package in.quaralix.prep.data.local;

import in.quaralix.prep.data.ContextModule;
import in.quaralix.prep.data.dto.database.PdfDao;

import app.provider.Supplier;

public final class LocalData_Factory implements Supplier<LocalData> {
  private final Supplier<ContextModule> contextModuleProvider;

  private final Supplier<PdfDao> daoProvider;

  public LocalData_Factory(Supplier<ContextModule> contextModuleProvider,
      Supplier<PdfDao> daoProvider) {
    this.contextModuleProvider = contextModuleProvider;
    this.daoProvider = daoProvider;
  }

  /**
   * Calls both suppliers again and constructs a new LocalData on every get(); the arguments go in
   * context-then-DAO order, matching the constructor.
   */
  @Override
  public LocalData get() {
    return newInstance(contextModuleProvider.get(), daoProvider.get());
  }

  public static LocalData_Factory create(Supplier<ContextModule> contextModuleProvider,
      Supplier<PdfDao> daoProvider) {
    return new LocalData_Factory(contextModuleProvider, daoProvider);
  }

  /**
   * Static path for callers that already hold both dependencies.
   */
  public static LocalData newInstance(ContextModule contextModule, PdfDao dao) {
    return new LocalData(contextModule, dao);
  }
}
