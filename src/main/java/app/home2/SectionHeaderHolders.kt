package app.home2

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui3.ComponentHolder
import com.google.firebase.messaging.k_2

// Header rows of HomeSectionAdapter: a title over a horizontal strip (free lessons for the lessons
// tab, daily free tests otherwise). The adapter sets the title and the strip's adapter on bind.

/** Lessons header: N is the root, P the strip, Q the title. */
class HeaderHolder(val binding: k_2, context: Context) : RecyclerView.ViewHolder(binding.N as View) {
    init {
        (binding.P as RecyclerView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }
}

/** Tests header: primary is the root, tertiary the strip, quaternary the title. */
class SecondHeaderHolder(val binding: ComponentHolder, context: Context) : RecyclerView.ViewHolder(binding.root) {
    init {
        (binding.tertiary as RecyclerView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }
}
