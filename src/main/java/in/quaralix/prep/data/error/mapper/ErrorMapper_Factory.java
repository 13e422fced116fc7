/*
 * Builds an ErrorMapper from a supplied Context; get() asks the Context supplier on every call and
 * constructs a new ErrorMapper each time without caching one.
 */
package in.quaralix.prep.data.error.mapper;

import android.content.Context;

import app.provider.Supplier;

public final class ErrorMapper_Factory implements Supplier<ErrorMapper> {
  private final Supplier<Context> contextProvider;

  public ErrorMapper_Factory(Supplier<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ErrorMapper get() {
    return newInstance(contextProvider.get());
  }

  public static ErrorMapper_Factory create(Supplier<Context> contextProvider) {
    return new ErrorMapper_Factory(contextProvider);
  }

  /**
   * Direct construction path for callers that already hold a Context.
   */
  public static ErrorMapper newInstance(Context context) {
    return new ErrorMapper(context);
  }
}
