package in.quaralix.prep.data;

import android.content.Context;

import javax.inject.Inject;

import dagger.hilt.android.qualifiers.ApplicationContext;
import startup.ContextInitializer;

/**
 * Holds the application context for the data layer; creating it also makes the context known to
 * the app's static context holders (ContextInitializer).
 */
public class ContextModule {
  private final Context context;

  @Inject
  public ContextModule(@ApplicationContext Context context) {
    this.context = context;
    ContextInitializer.initialize(context);
  }

  public Context getContext() {
    return context;
  }
}
