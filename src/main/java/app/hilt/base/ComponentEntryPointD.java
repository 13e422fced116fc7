package app.hilt.base;

/**
 * Hilt's generated injector for one fragment (its *_GeneratedInjector): the fragment component
 * implements it, and the fragment casts its component to it when it is first attached.
 */
public interface ComponentEntryPointD {
}
