/*
 * Empty interface; NameValuePairBase casts its generated component to it.
 */
package ui.base;

public interface NameValuePairEntryPoint {}
