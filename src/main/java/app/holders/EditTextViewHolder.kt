package app.holders

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R

/** Holder of a typed quiz answer. */
class EditTextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val editText: EditText = view.findViewById(R.id.quiz_option_edit_text)
}
