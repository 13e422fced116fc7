/*
 * Empty marker type that HiltBaseFragmentVariant casts its generated component to.
 */
package app.dispatch;

public interface EntryPointMarker {}
