package app.discuss.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.WebViewBinding

/** Row of ContentAdapter's html pages: the web-view binding is set once the row is inflated. */
class PageChangeListener(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var binding: WebViewBinding
}
