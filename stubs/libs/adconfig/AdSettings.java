package adconfig;

/** Stand-in for the ads SDK settings handed to a kind-28 listener, which does not keep them. */
public class AdSettings {
}
