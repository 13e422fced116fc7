package app.ui.listener

/**
 * The text field's clear-text end icon (Material's delegate is internal to its library): it is
 * animated in or out depending on whether the field has text to clear.
 */
interface ClearIconDelegate {
    fun shouldShowIcon(): Boolean
    fun animateIcon(show: Boolean)
}
