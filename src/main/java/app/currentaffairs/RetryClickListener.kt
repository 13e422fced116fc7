/*
 * Hides the error view that was tapped and asks the fragment to load its news again.
 */
package app.currentaffairs

import android.view.View

class RetryClickListener(private val fragment: CurrentAffairsFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // 0 is the server error view; any other index is the network one.
        when(index) {
            0 -> {
                fragment.binding.innerBinding.serverErrorView.visibility = View.GONE
                fragment.reloadNews()
            }
            else -> {
                fragment.binding.innerBinding.networkErrorView.visibility = View.GONE
                fragment.reloadNews()
            }
        }
    }
}
