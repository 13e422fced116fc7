/*
 * Turns a list of dash-separated date strings into a horizontal row of tab cells, followed by one
 * trailing spacer item. onCreateViewHolder picks the cell or spacer layout from getItemViewType.
 * onBindViewHolder colors, sizes and labels each cell and highlights the one at selectedPosition.
 * Each cell is a fifth of containerWidth wide and uses the shared rowHeight, and its click goes to
 * a listener built from this adapter and the bound position.
 */
package app.calendar.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ui.MonthTabClickListener as ClickDispatcher
import app.adapter2.LinearBindingHolder
import app.binding.ItemPairBinding
import spacerbind.SpacerBinding
import app.currentaffairs3.BindingViewHolder
import androidx.core.content.ContextCompat
import app.util.DimenUtils
import `in`.quaralix.prep.R
import listener.IndexListener
import java.text.DateFormatSymbols
import java.util.Locale
import java.util.regex.Pattern

class PagerDots(
    private val context: Context,
    val onTabPositionListener: IndexListener,
    private val dateList: ArrayList<String>,
    private val containerWidth: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val hasDates = true
    var headerAdded = false

    /**
     * One extra slot beyond the dates holds the spacer, so three dates give a count of 4.
     */
    override fun getItemCount(): Int = dateList.size + 1

    var selectedPosition = 0

    init {
        // Every new adapter overwrites the companion value, so all instances use this dimension,
        // truncated to whole pixels.
        rowHeight = context.resources.getDimension(R.dimen.dimen_50).toInt()
    }

    companion object {
        /**
         * Shared by all instances; it keeps 80 only until the first adapter is constructed.
         */
        var rowHeight = 80
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last slot, index dateList.size, is the spacer (type 0). With three dates,
        // position 3 is the spacer and positions 0 to 2 are date cells.
        return if (position == dateList.size + 1 - 1) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {

        if (!hasDates && !headerAdded) {
            dateList.add(0, "")
            headerAdded = true
        }
        if (holder is BindingViewHolder) {
            try {
                // Only the cell whose position equals selectedPosition (0 at start) gets the theme
                // color. The others are grey, or white when the stored nightmode flag is set; the
                // flag defaults to false.
                if (position == selectedPosition) {
                    holder.binding.titleText!!.setTextColor(ContextCompat.getColor(context, R.color.theme_color))
                    holder.binding.subtitleText.setTextColor(ContextCompat.getColor(context, R.color.theme_color))
                } else {
                    var pref: SharedPreferences =
                        context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
                    val editor: SharedPreferences.Editor = pref.edit()
                    if (!pref.getBoolean("nightmode", false)) {
                        holder.binding.titleText!!.setTextColor(Color.parseColor("#7e7d7d"))
                        holder.binding.subtitleText.setTextColor(Color.parseColor("#7e7d7d"))
                    } else {
                        holder.binding.titleText!!.setTextColor(ContextCompat.getColor(context, R.color.white))
                        holder.binding.subtitleText.setTextColor(ContextCompat.getColor(context, R.color.white))
                    }

                }
                // A zero width keeps the inflated layout params; otherwise a 1000 px container
                // gives 200 px cells.
                if (containerWidth != 0) {
                    val layoutParams = RelativeLayout.LayoutParams(containerWidth / 5, rowHeight)
                    holder.binding.panel!!.layoutParams = layoutParams
                }

                holder.binding.panel!!.setOnClickListener(
                    ClickDispatcher(this@PagerDots, position)
                )

                try {

                    val pattern = Pattern.compile("-")

                    val dateFormatSymbols = DateFormatSymbols(Locale.ENGLISH)
                    val value = dateList[position]
                    val pattern2 = Pattern.compile("-")
                    // the second dash-separated part is a 1-based month number
                    val strings2 = value.split(pattern2).toTypedArray()
                    val months = dateFormatSymbols.months
                    // A value whose second part is 3 maps to months[2] and shows as "Mar"; the
                    // first part becomes the subtitle.
                    holder.binding.titleText!!.text = months[strings2[1].toInt() - 1].substring(0, 3)
                    holder.binding.subtitleText.text = dateList[position].split(pattern).toTypedArray()[0]
                } catch (e: Exception) {
                    holder.binding.titleText!!.text = ""
                    holder.binding.subtitleText.text = ""
                }


            } catch (e: Exception) {
                // Failures outside the label parsing, such as a null view hit by a !! access, are
                // only logged, which can leave the cell partly bound.
                e.printStackTrace()
            }
        } else if (holder is LinearBindingHolder) {


            val sss = holder as LinearBindingHolder

            // The spacer spans four fifths of the width with zero height, so a 1000 px container
            // gives an 800 px spacer.
            val lp = LinearLayout.LayoutParams(
                containerWidth / 5 * 4,
                0
            )
            sss.binding.root.layoutParams = lp

        }
    }


    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == 1) {
            return BindingViewHolder(
                ItemPairBinding.inflate(
                    LayoutInflater.from(context)
                )
            )
        } else
            return LinearBindingHolder(
                binding = SpacerBinding.inflate(
                    LayoutInflater.from(context)
                )
            )
    }
}
