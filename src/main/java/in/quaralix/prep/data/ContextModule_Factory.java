/*
 * Supplies ContextModule objects: get() asks the wrapped provider for a Context and hands it to
 * newInstance, so every call builds a fresh module.
 */
package in.quaralix.prep.data;

import android.content.Context;

import javax.inject.Provider;

public final class ContextModule_Factory implements Provider {

  private final Provider contextProvider;

  public ContextModule_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextModule_Factory create(Provider contextProvider) {
    return new ContextModule_Factory(contextProvider);
  }

  public static ContextModule newInstance(Context context) {
    return new ContextModule(context);
  }

  @Override
  public ContextModule get() {
    // The cast throws ClassCastException if the provider yields anything other than a Context.
    return newInstance((Context) contextProvider.get());
  }
}
