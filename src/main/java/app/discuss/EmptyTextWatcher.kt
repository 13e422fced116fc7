/*
 * Implements TextWatcher with bodies that do nothing for any kind, so it fills a listener slot
 * without reacting to edits; the private hooks are not called.
 */
package app.discuss

import android.text.Editable
import android.text.TextWatcher

/**
 * kind is stored but selects no different behaviour.
 */
class EmptyTextWatcher(val kind: Int) : TextWatcher {

    private fun onChangedHook(s: CharSequence?, start: Int, before: Int, count: Int) {}
    private fun onBeforeChangedHook(s: CharSequence?, start: Int, count: Int, after: Int) {}
    private fun onAfterChangedHook(s: Editable?) {}

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {}
            else -> {}
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (kind) {
            0 -> {}
            else -> {}
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> {}
            else -> {}
        }
    }
}
