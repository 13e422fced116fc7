package app.ui.listener

/**
 * The text field's dropdown-menu end icon (Material's delegate is internal to its library): it
 * follows the field's focus, and losing focus unchecks it and forgets a pending popup dismissal.
 */
interface DropdownIconDelegate {
    var hasFocus: Boolean
    var popupDirty: Boolean
    fun refreshIconState()
    fun setIconChecked(checked: Boolean)
}
