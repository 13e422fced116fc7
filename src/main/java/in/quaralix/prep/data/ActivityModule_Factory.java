/*
 * Builds ActivityModule objects for injection: get() takes a k_2 from the wrapped provider, casts
 * it and passes it to newInstance, which constructs a new module on each call.
 */
package in.quaralix.prep.data;

import h.k_2;

import javax.inject.Provider;

public final class ActivityModule_Factory implements Provider {

  private final Provider activityProvider;

  public ActivityModule_Factory(Provider activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static ActivityModule_Factory create(Provider activityProvider) {
    return new ActivityModule_Factory(activityProvider);
  }

  public static ActivityModule newInstance(k_2 activity) {
    return new ActivityModule(activity);
  }

  @Override
  public ActivityModule get() {
    return newInstance((k_2) activityProvider.get());
  }
}
