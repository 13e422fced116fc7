package app.dispatch2

import android.widget.EditText
import java.lang.ref.WeakReference

/** Collects the text fields found while a view tree is scanned, without keeping them alive. */
class EditTextCollector {
    @JvmField
    val editTexts = ArrayList<WeakReference<EditText>>()

    fun handleEditText(view: EditText) {
        editTexts.add(WeakReference(view))
    }
}
