package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import `in`.quaralix.prep.R

/** Page shown in place of the AI coach tab when that tab could not be built. */
class FallbackFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_result_web, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<WebView>(R.id.resultWeb).visibility = View.GONE
        view.findViewById<TextView>(R.id.resultWebEmpty).apply {
            visibility = View.VISIBLE
            setText(R.string.tests_ai_coach_unavailable)
        }
    }
}
