package app.holders

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R

/** Holder of a typed quiz answer. */
class EditTextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField
    val editText: EditText = view.findViewById(R.id.quiz_option_edit_text)
    /** The submit button beside the field; only the test question layout has one. */
    @JvmField
    val actionView: View? = view.findViewById(R.id.btnsubmit)
}
