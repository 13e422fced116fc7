/*
 * Empty interface; CallbackHolderBase casts its generated component to it.
 */
package ui.base;

public interface CallbackHolderEntryPoint {}
