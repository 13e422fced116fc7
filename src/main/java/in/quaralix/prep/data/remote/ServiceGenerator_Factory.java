/*
 * Supplies dependency-free ServiceGenerator instances from one shared factory object.
 */
package in.quaralix.prep.data.remote;

import app.provider.Supplier;

public final class ServiceGenerator_Factory implements Supplier<ServiceGenerator> {

  @Override
  public ServiceGenerator get() {
    return newInstance();
  }

  public static ServiceGenerator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ServiceGenerator newInstance() {
    return new ServiceGenerator();
  }

  /**
   * INSTANCE is built when create() first loads this holder, and JVM class initialisation makes
   * that thread-safe; get() still builds a new generator on each call.
   */
  public static final class InstanceHolder {
    private static final ServiceGenerator_Factory INSTANCE = new ServiceGenerator_Factory();

    private InstanceHolder() {
    }
  }
}
