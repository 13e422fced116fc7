/*
 * Lists the daily free tests from LargeDataHandler's home model as cards, each with a title, an
 * optional detail line and one action button. The number at index 3 chooses the button: zero shows
 * Start Test, which launches the test online through ProductDataHandler or offline through
 * OfflineTestMain. Any other value shows Solutions, which opens SimpleEvaluation with the entry id
 * and LOAD_STATE_RESULT. Counts and binds read the shared model every time and keep no copy.
 */
package app.home2

import android.view.ViewGroup
import androidx.viewbinding.ViewBindings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.scheduling.FourViewBinding
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import java.util.Objects

internal class TestsDailyFreeAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        // A null singleton, model or list gives zero rows.
        if(!LargeDataHandler.getInstance()?.homeModel?.testsdailyfree.isNullOrEmpty()) {
            return LargeDataHandler.getInstance()?.homeModel?.testsdailyfree?.size!!
        }else  return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CourseCardHolder
        // Each entry is positional: index 0 fills the title, 1 an optional header, 2 an id, 3 a number
        // choosing the button state.
        val homeInfoList: List<Any?>? =
            LargeDataHandler.getInstance()?.homeModel?.testsdailyfree?.get(position)

        (holder.item.titleView as AppCompatTextView).text = homeInfoList?.get(0)?.toString()


        val headerStr: String? = homeInfoList?.get(1)?.toString()

        // A null or blank header hides the detail line, so no empty line takes space.
        if (headerStr.isNullOrBlank()) {
            (holder.item.detailView as AppCompatTextView).visibility = View.GONE
        } else {
            (holder.item.detailView as AppCompatTextView).visibility = View.VISIBLE
            (holder.item.detailView as AppCompatTextView).text = homeInfoList?.get(1)?.toString()
        }

        // Index 3 must hold a Double. The value is truncated, so 0.4 becomes 0 and shows Start
        // Test, while 2.7 becomes 2 and shows Solutions.
        val intenseValue=(homeInfoList?.get(3) as Double).toInt()
        val continueBtn: AppCompatButton =holder.item.button as AppCompatButton

        // Both branches set text, background and text colour, so a recycled card never keeps the
        // other state's look.
        if(intenseValue==0){
            continueBtn.text="Start Test"
            continueBtn.setBackgroundResource(R.drawable.button_start_test_green)
            continueBtn.setTextColor(context.resources.getColor(R.color.colorOnBoardGreen50))
        }else{
            continueBtn.text="Solutions"
            continueBtn.setBackgroundResource(R.drawable.button_rounded_blue)
            continueBtn.setTextColor(context.resources.getColor(R.color.btn_blue_color_highlight))
        }
        //onclick
        continueBtn.setOnClickListener { v ->
            if(intenseValue==0){
                val sectionType: String = "1"
                var sid: String? = "0"
                // sid stays "0" when the entry has fewer than three items or a null id. Otherwise
                // the id is turned into text, so a numeric 42.0 becomes "42.0".
                if (homeInfoList != null && homeInfoList.size >= 3 && homeInfoList[2] != null) sid =
                    Objects.toString(homeInfoList[2], "null")
                val fcm: String? = sid
                val cfm: String? = null
                val testType = OliveConstants.MOCK_TEST
                val eventId: String = OliveConstants.BUNDLE_EXTRA_EVENT_ID + "0"
                val examId: String = "0"
                // With a connection, ProductDataHandler starts the test and needs the adapter's
                // context to be an Activity, or the cast throws. Offline, OfflineTestMain gets
                // event id "0", the same fcm and the test type.
                if(GlobalData.getInternetStatus(context)){
                    ProductDataHandler.startNow(
                        context as Activity,
                        examId,
                        eventId,
                        sectionType,
                        fcm,
                        cfm,
                        testType,
                        testType
                    )

                }else{
                    val intent = Intent(context, OfflineTestMain::class.java)
                    intent.putExtra("eventid", "0")
                    intent.putExtra("fcm", fcm)
                    intent.putExtra("testtype", testType)
                    v.context.startActivity(intent)
                }

            }else {
                // This branch reads index 2 without the size check used above, so the entry needs
                // at least three items. A null id is passed as the text "null".
                val eventId: String? = Objects.toString(homeInfoList?.get(2), "null")
                val bundles = Bundle()
                bundles.putString("eventId", eventId)
                bundles.putString(
                    "type",
                    OliveConstants.LOAD_STATE_RESULT
                )

                val pinIntent =
                    Intent(context, SimpleEvaluation::class.java)
                        .putExtras(bundles)
                v.context.startActivity(pinIntent)
            }
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val `v` = LayoutInflater.from(context).inflate(R.layout.tests_daily_free_card, parent, false)
        // Lookups go in order: button, RelativeLayout, detail view, title view. missingId is
        // updated before each one, so the exception names the first child that is missing.
        var missingId = 2131362221
        val button = ViewBindings.findChildViewById<View>(`v`, 2131362221) as AppCompatButton?
        if (button != null) {
            val cardView = `v` as CardView
            missingId = 2131363688
            if ((ViewBindings.findChildViewById<View>(`v`, 2131363688) as RelativeLayout?) != null) {
                missingId = 2131364259
                val detailView = ViewBindings.findChildViewById<View>(`v`, 2131364259) as AppCompatTextView?
                if (detailView != null) {
                    missingId = 2131364260
                    val titleView = ViewBindings.findChildViewById<View>(`v`, 2131364260) as AppCompatTextView?
                    if (titleView != null) {
                        // The RelativeLayout is only checked to exist and is not part of the
                        // binding.
                        return CourseCardHolder(FourViewBinding(cardView, button, detailView, titleView, 13))
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + `v`.resources.getResourceName(missingId))
    }


}
