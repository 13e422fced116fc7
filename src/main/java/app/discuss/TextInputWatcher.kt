/*
 * Reacts to text edits on four screens, chosen by kind; only onTextChanged does work, while the
 * before and after callbacks and private hooks stay empty. Kind 0 toggles a hint on the comment
 * screen, kind 1 hides a label on the phone screen, kind 2 searches or resets the search views,
 * and other kinds hide a button and reload categories for the typed text. The work is repeated on
 * each edit.
 */
package app.discuss

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.viewModelScope
import app.base.BaseActivity
import app.binding.ButtonEditTextBinding
import app.binding.DiscussBinding
import app.binding.FormScreenBinding
import `in`.quaralix.prep.ui.component.addphone.AddPhoneActivity
import `in`.quaralix.prep.ui.component.category.CategoryActivity
import `in`.quaralix.prep.ui.component.category.CategoryViewModel
import `in`.quaralix.prep.ui.component.discuss.DiscussCommentActivity
import `in`.quaralix.prep.ui.component.search.SearchActivity
import kotlinx.coroutines.launch

class TextInputWatcher(
    val host: BaseActivity,
    val kind: Int,
) : TextWatcher {

    private fun onBeforeTextEdit(s: CharSequence?, start: Int, count: Int, after: Int) {}
    private fun onAfterTextEdit(s: Editable?) {}

    private fun onBeforeInputEdit(s: CharSequence?, start: Int, count: Int, after: Int) {}
    private fun onAfterInputEdit(s: Editable?) {}

    private fun onBeforeFilterEdit(s: CharSequence?, start: Int, count: Int, after: Int) {}
    private fun onAfterFilterEdit(s: Editable?) {}

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            else -> {}
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            else -> {}
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0 -> {
                // The hint is visible only while the text is empty: typing "a" hides it and
                // deleting back to "" shows it again; a null s turns into "null" through toString
                // and so hides it.
                if (s.toString().isEmpty()) {
                    val self = host as DiscussCommentActivity
                    (self.viewBinding as DiscussBinding).hintView.setVisibility(View.VISIBLE)
                } else {
                    val self = host as DiscussCommentActivity
                    (self.viewBinding as DiscussBinding).hintView.setVisibility(View.GONE)
                }
            }
            // Any edit hides the label, and nothing in this watcher shows it again.
            1 -> {
                val self = host as AddPhoneActivity
                (self.binding as ButtonEditTextBinding).labelText.setVisibility(View.GONE)
            }
            2 -> {
                // Non-empty text starts a search with the whole current text; clearing it calls
                // updateViewVisibility(true, false, false, false, false) instead of searching.
                if (s.toString().length > 0) {
                    val self = host as SearchActivity
                    self.searchPosts(s.toString())
                } else {
                    val self = host as SearchActivity
                    self.updateViewVisibility(true, false, false, false, false)
                }
            }
            else -> {
                // The action button is hidden on every edit, empty text included.
                val self = host as CategoryActivity
                (self.binding as FormScreenBinding).btnAction.setVisibility(View.GONE)
                val query = s.toString()
                val model = self.viewModel as CategoryViewModel
                // Each edit starts a separate coroutine in viewModelScope with the full query;
                // these coroutines are cancelled when the view model is cleared, not when the
                // activity is recreated.
                model.viewModelScope.launch { model.loadCategoriesList(query) }
            }
        }
    }
}
