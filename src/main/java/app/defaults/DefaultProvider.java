package app.defaults;

/** The shared default instance handed to callbacks built without a target. */
public final class DefaultProvider {
  public static final DefaultProvider INSTANCE = new DefaultProvider();

  private DefaultProvider() {}
}
