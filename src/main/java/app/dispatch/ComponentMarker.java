/*
 * Empty marker type that HiltBaseFragment casts its generated component to.
 */
package app.dispatch;

public interface ComponentMarker {}
