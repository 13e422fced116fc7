package in.quaralix.prep.data;

import android.content.Context;

import sd.a_2;

/**
 * Builds a ContextModule on every get() call from whatever Context the wrapped provider returns at
 * that moment.
 */
public final class ContextModule_Factory implements a_2 {

  private final a_2 contextProvider;

  public ContextModule_Factory(a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextModule_Factory create(a_2 contextProvider) {
    return new ContextModule_Factory(contextProvider);
  }

  public static ContextModule newInstance(Context context) {
    return new ContextModule(context);
  }

  @Override
  public ContextModule get() {
    // The cast assumes the provider yields a Context; a mismatched binding fails here with
    // ClassCastException.
    return newInstance((Context) contextProvider.get());
  }
}
