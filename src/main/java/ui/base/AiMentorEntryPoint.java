/*
 * Empty interface; AiMentorFragmentBase casts its generated component to it.
 */
package ui.base;

public interface AiMentorEntryPoint {}
