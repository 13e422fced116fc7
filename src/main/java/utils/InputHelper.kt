package utils

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** Outlined input handling for the chat's message box. */
object InputHelper {
    /** Takes focus from the box and closes the soft keyboard, as when the message list is tapped. */
    @JvmStatic
    fun prepare(editText: EditText) {
        editText.clearFocus()
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(editText.windowToken, 0)
    }
}
