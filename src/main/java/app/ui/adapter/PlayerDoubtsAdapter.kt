/*
 * Shows a list of doubts. Each row puts the same HTML-parsed content into three text views. When
 * showResponse is set and the doubt has a non-empty response, the row shows a response section in
 * place of the empty one. setItems swaps the backing list without any notify call, so the caller
 * triggers the refresh itself. onCreateViewHolder looks up the views once per holder, and
 * onBindViewHolder only fills them.
 */
package app.ui.adapter

import android.view.ViewGroup
import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.playerview.PlayerDoubtsModel
import media.HtmlTextParser

class PlayerDoubtsAdapter(context: Context, doubtsList: ArrayList<PlayerDoubtsModel>, showResponse: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A null or empty list gives a count of 0. setItems replaces it by reference.
     */
    var doubts: List<PlayerDoubtsModel>? = null
    val showResponse: Boolean

    init {
        this.doubts = doubtsList
        this.showResponse = showResponse
    }

    fun setItems(items: List<PlayerDoubtsModel>) {
        doubts = items
    }

    override fun getItemCount(): Int {
        return if (!doubts.isNullOrEmpty()) doubts!!.size else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderBase: DoubtViewHolder = holder as DoubtViewHolder

        // A null list, a bad index or a failed parse is logged, and the row keeps whatever it last
        // showed.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holderBase.primaryText.setText(HtmlTextParser.fromHtmlText(doubts!!.get(position).content))
                holderBase.secondaryText.setText(HtmlTextParser.fromHtmlText(doubts!!.get(position).content))
                holderBase.tertiaryText.setText(HtmlTextParser.fromHtmlText(doubts!!.get(position).content))
            } else {
                holderBase.primaryText.setText(Html.fromHtml(doubts!!.get(position).content))
                holderBase.secondaryText.setText(Html.fromHtml(doubts!!.get(position).content))
                holderBase.tertiaryText.setText(Html.fromHtml(doubts!!.get(position).content))
            }

            // Every case except showResponse with a non-empty response shows emptyLayout and hides
            // responseLayout. This includes showResponse being false while a response exists.
            if (showResponse) {
                if (doubts!!.get(position).response.length > 0) {
                    holderBase.responseLayout.setVisibility(View.VISIBLE)
                    holderBase.emptyLayout.setVisibility(View.GONE)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        holderBase.responseText.setText(HtmlTextParser.fromHtmlText(doubts!!.get(position).response))
                    } else {
                        holderBase.responseText.setText(Html.fromHtml(doubts!!.get(position).response))
                    }
                } else {
                    holderBase.emptyLayout.setVisibility(View.VISIBLE)
                    holderBase.responseLayout.setVisibility(View.GONE)
                }
            } else {
                holderBase.emptyLayout.setVisibility(View.VISIBLE)
                holderBase.responseLayout.setVisibility(View.GONE)
            }

            // The divider shows only on the last row: with 4 doubts, only at position 3.
            if (position == doubts!!.size - 1) {
                holderBase.divider.setVisibility(View.VISIBLE)
            } else {
                holderBase.divider.setVisibility(View.GONE)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // Inflated against parent without attaching, so the root takes its layout parameters from
        // the RecyclerView.
        val view:View= LayoutInflater.from(parent.getContext()).inflate(R.layout.doubt_list_items, parent, false)
        val vh:DoubtViewHolder = DoubtViewHolder(view)

        // Views are looked up once per holder. A missing one makes the non-null cast throw while
        // the holder is being created.
        vh.primaryText=view.findViewById<View>(R.id.primaryText) as TextView
        vh.secondaryText=view.findViewById<View>(R.id.secondaryText) as TextView
        vh.tertiaryText=view.findViewById<View>(R.id.tertiaryText) as TextView
        vh.responseText=view.findViewById<View>(R.id.responseText) as TextView
        vh.emptyLayout=view.findViewById<View>(R.id.emptyLayout) as RelativeLayout
        vh.responseLayout=view.findViewById<View>(R.id.responseLayout) as RelativeLayout
        vh.divider=view.findViewById<View>(R.id.divider)

        return vh
    }
}
