package app.home.adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows its detail tabs (argument "info", labels; "traffic", one value per label) through
 * HomeListAdapter's kind 0.
 */
class ContentFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = HomeListAdapter(this, arguments?.getStringArray("info") ?: arrayOf(),
                arguments?.getFloatArray("traffic") ?: FloatArray(0))
        return list
    }
}
