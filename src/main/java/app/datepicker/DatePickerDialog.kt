/*
 * Shows a year/month/day wheel picker in a dialog, in one of two kinds chosen by the constructor:
 * kind 0 uses the wheels in their natural roles with DateWheelListener and
 * DatePickerClickListener, and kind 1 swaps the month and day wheels and uses other listeners.
 * onCreate sets up the views, takes the latest allowed date from initialDate and fills the year
 * wheel. refreshMonths then rebuilds the month list and calls refreshDays, which rebuilds the day
 * list. The range runs from baseYear/baseMonth/baseDay up to that latest date, so the lists are
 * trimmed in the first and the current year and month. todayCalendar and the wheels are set only
 * in onCreate, so neither refresh method may run before it.
 */
package app.datepicker

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageButton
import app.base.BaseActivity
import app.config.DatePickerConfirmListener
import app.config.SwitchIntListener
import app.injection.AnalyticsLogger
import `in`.quaralix.prep.R
import com.quaralix.lib.timer.datewheeler.DateLoopView
import com.quaralix.lib.timer.datewheeler.DateLoopViewLeft
import `in`.quaralix.prep.data.remote.EnumMappers
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.Objects

class DatePickerDialog : Dialog {
    /**
     * Either 0 or 1, fixed by the constructor used; every method branches on it.
     */
    private val kind: Int

    /**
     * A yyyy-MM-dd text that onCreate reads as the latest selectable date; null or empty means the
     * real current date.
     */
    private val initialDate: String?
    private val monthNames: Array<String>
    /**
     * The earliest selectable year; year wheel position 0 maps to it.
     */
    @JvmField
    var baseYear: Int = 0
    /**
     * A 0-based Calendar month where the first year begins; it offsets month positions only while
     * yearIndex is 0.
     */
    @JvmField
    var baseMonth: Int = 0
    /**
     * The first day offered in the very first month: 1 for kind 0, forced to 0 for kind 1.
     */
    @JvmField
    var baseDay: Int = 0
    /**
     * The year wheel lists minYear up to maxYear - 1, that is baseYear through currentYear.
     */
    var minYear: Int = 0
    var maxYear: Int = 0
    /**
     * Wheel positions in the trimmed lists, so in the first year and month they are offsets from
     * baseMonth and baseDay rather than calendar values.
     */
    @JvmField
    var yearIndex: Int = 0
    @JvmField
    var monthIndex: Int = 0
    @JvmField
    var dayIndex: Int = 0
    /**
     * The 0-based month and the year of todayCalendar, the upper bound of the range.
     */
    var currentMonth: Int = 0
    var currentYear: Int = 0
    private lateinit var todayCalendar: Calendar
    private lateinit var yearView: DateLoopView

    // For kind 1 the month wheel is held in dayView and the day wheel in monthView
    lateinit var monthView: DateLoopView
    lateinit var dayView: DateLoopView
    private var confirmButton: Button? = null
    private var closeButton: ImageButton? = null

    // Short month names for kind 0, the flag that hides the day wheel for kind 1
    var shortMonthNames: Any? = null

    // Notified with the confirmed date
    @JvmField
    var listener: Any? = null
    /**
     * The lists backing the wheels; the refresh methods clear and refill them in place.
     */
    lateinit var yearItems: ArrayList<String>
    lateinit var monthItems: ArrayList<String>
    lateinit var dayItems: ArrayList<String>

    /**
     * startDate (yyyy-MM-dd) sets baseYear and baseMonth; null or empty falls back to the current
     * month, and text SimpleDateFormat cannot parse throws ParseException out of the constructor.
     */
    constructor(activity: Activity, initialDate: String?, startDate: String?) : super(activity) {
        kind = 0
        this.initialDate = initialDate
        baseYear = 2015
        baseDay = 1
        monthNames = arrayOf("January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December")
        shortMonthNames = arrayOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")
        val cal = Calendar.getInstance()
        if (!startDate.isNullOrEmpty()) {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            cal.setTime(sdf.parse(startDate))
        }
        baseMonth = cal.get(Calendar.MONTH)
        baseYear = cal.get(Calendar.YEAR)
        dayItems = ArrayList()
        yearItems = ArrayList()
        monthItems = ArrayList()
    }

    /**
     * The range starts at baseYear 2018, baseMonth 4 unless startDate, read only when month is
     * also non-null, supplies year and month. Any parse or index failure is caught and keeps the
     * fields already assigned.
     */
    constructor(activity: BaseActivity, month: String?, startDate: String?, hideDay: Boolean?) : super(activity) {
        kind = 1
        baseYear = 2018
        baseMonth = 4
        monthNames = arrayOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")
        if (startDate != null && month != null) {
            try {
                baseYear = startDate.trim().split("-")[0].toInt()
                val monthInt = startDate.trim().split("-")[1].toInt()
                baseMonth = monthInt - 1
                baseDay = startDate.trim().split("-")[2].toInt()
                val i1 = baseMonth
                // A month part of 0 or less gives a negative baseMonth, which falls back to 4;
                // e.g. "2020-00-05" yields -1, then 4.
                if (i1 < 0) {
                    baseMonth = 4
                }
                baseDay = 0
                baseYear.toString()
                baseMonth.toString()
                0.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // baseDay ends as 0 on every path, so the first month's day list starts at day 1.
        baseDay = 0
        // initialDate is built from month and "-01" through EnumMappers.concat; onCreate parses it
        // as yyyy-MM-dd and keeps the real current date if that fails.
        initialDate = EnumMappers.concat(month.toString(), "-01")
        shortMonthNames = hideDay
    }

    /**
     * Rebuilds the day list for the selected year and month; z true also moves the day wheel to
     * dayIndex, while false, used by wheel callbacks, only swaps the items.
     */
    fun refreshDays(z: Boolean) {
        when (kind) {
            0 -> {
                this.dayItems.clear()
                // dim is the last day offered: today's date when the selection is today's year and
                // month, otherwise the month length. In the first year the month position is
                // offset by baseMonth; in later years monthIndex is the calendar month itself.
                val dim = if (yearIndex == 0) {
                    if (currentYear == baseYear + yearIndex && currentMonth == baseMonth + monthIndex) todayCalendar.get(Calendar.DATE) else daysInMonth()
                } else if (currentYear == baseYear + yearIndex && currentMonth == monthIndex) {
                    todayCalendar.get(Calendar.DATE)
                } else {
                    daysInMonth()
                }

                var dayCounter: Int
                // dayCounter is incremented before each add, so starting at baseDay - 1 makes
                // baseDay the first item, and dim - baseDay is the index of the last one. E.g.
                // baseDay 1 and dim 30 give "01".."30" with dayIndex 29.
                if (this.monthIndex == 0 && this.yearIndex == 0) {
                    dayCounter = this.baseDay - 1
                    this.dayIndex = dim - this.baseDay
                } else {
                    dayCounter = 0
                    // Other months list 1..dim and the kept dayIndex is clamped: index 30 (day 31)
                    // becomes 28 in a 29-day February.
                    if (this.dayIndex >= dim) {
                        this.dayIndex = dim - 1
                    }
                }

                while (dayCounter < dim) {
                    dayCounter++
                    dayItems.add(padTwoDigits(dayCounter))
                }

                this.dayView.setArrayList(dayItems)
                if (z) {
                    this.dayView.setInitPosition(this.dayIndex)
                }
            }

            else -> {
                // Kind 1 computes the same bounds but writes the days into monthView.
                this.dayItems.clear()
                val dim = if (yearIndex == 0) {
                    if (currentYear == baseYear + yearIndex && currentMonth == baseMonth + monthIndex) todayCalendar.get(Calendar.DATE) else daysInMonth()
                } else if (currentYear == baseYear + yearIndex && currentMonth == monthIndex) {
                    todayCalendar.get(Calendar.DATE)
                } else {
                    daysInMonth()
                }

                var dayCounter: Int
                if (this.monthIndex == 0 && this.yearIndex == 0) {
                    // dayCounter starts at baseDay, which is 0 for kind 1, so the list is 1..dim
                    // and dayIndex dim - 1 selects the last day; e.g. dim 15 gives "01".."15" and
                    // index 14.
                    dayCounter = this.baseDay
                    dayIndex = dim - this.baseDay - 1
                } else {
                    dayCounter = 0
                    if (this.dayIndex >= dim) {
                        this.dayIndex = dim - 1
                    }
                }

                while (dayCounter < dim) {
                    dayCounter++
                    dayItems.add(padTwoDigitsLocal(dayCounter))
                }

                this.monthView.setArrayList(this.dayItems)
                if (z) {
                    this.monthView.setInitPosition(this.dayIndex)
                }
            }
        }
    }

    /**
     * Rebuilds the month list for yearIndex, then calls refreshDays(z) so the days always follow
     * it. Months start at baseMonth in the first year and end at currentMonth in the current year;
     * subList's end is exclusive, hence currentMonth + 1.
     */
    fun refreshMonths(z: Boolean) {
        when {
            kind == 0 -> {
                this.monthItems.clear()
                if (this.yearIndex == 0) {
                    if (currentYear == baseYear + yearIndex) {
                        // E.g. baseMonth 4, currentMonth 7 in the same year gives subList(4, 8):
                        // May, Jun, Jul, Aug as full names.
                        this.monthItems.addAll(
                            this.monthNames.copyOf().asList().subList(this.baseMonth, currentMonth + 1)
                        )
                    } else {
                        this.monthItems.addAll(this.monthNames.copyOf().asList().subList(baseMonth, 12))
                    }
                } else if (currentYear == baseYear + yearIndex) {
                    this.monthItems.addAll(this.monthNames.copyOf().asList().subList(0, currentMonth + 1))
                } else {
                    this.monthItems.addAll(this.monthNames.copyOf().asList().subList(0, 12))
                }

                // z true selects the latest month; false keeps the month position from the wheel.
                if (z) {
                    this.monthIndex = this.monthItems.size - 1
                }

                this.monthView.setArrayList(this.monthItems)
                // This runs even when z is false, reapplying the kept position to the new list.
                this.monthView.setInitPosition(this.monthIndex)
                refreshDays(z)
            }

            else -> {
                this.monthItems.clear()
                if (yearIndex == 0) {
                    if (currentYear == baseYear + yearIndex) {
                        this.monthItems.addAll(this.monthNames.asList().subList(baseMonth, currentMonth + 1))
                    } else {
                        this.monthItems.addAll(monthNames.asList().subList(baseMonth, 12))
                    }
                } else if (currentYear == baseYear + yearIndex) {
                    this.monthItems.addAll(this.monthNames.asList().subList(0, currentMonth + 1))
                } else {
                    this.monthItems.addAll(this.monthNames.asList().subList(0, 12))
                }

                // Kind 1 always jumps to the latest month, whatever z is.
                this.monthIndex = monthItems.size - 1
                this.dayView.setArrayList(this.monthItems)
                this.dayView.setInitPosition(this.monthIndex)
                refreshDays(z)
            }
        }
    }

    /**
     * Returns the length of the selected month, resolving the month position as refreshMonths
     * does: offset by baseMonth only in the first year. E.g. year 2024 with month 1 gives 29.
     */
    fun daysInMonth(): Int {
        when {
            kind == 0 -> {
                // Sets the day to 1 before year and month, so Calendar's lenient rollover cannot
                // move into the next month before getActualMaximum is read.
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.set(Calendar.YEAR, yearIndex + baseYear)
                if (yearIndex == 0) {
                    calendar.set(Calendar.MONTH, monthIndex + baseMonth)
                } else {
                    calendar.set(Calendar.MONTH, monthIndex)
                }

                return calendar.getActualMaximum(Calendar.DATE)
            }

            else -> {
                // Same computation as the kind 0 branch.
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.set(Calendar.YEAR, yearIndex + baseYear)
                if (yearIndex == 0) {
                    calendar.set(Calendar.MONTH, monthIndex + baseMonth)
                } else {
                    calendar.set(Calendar.MONTH, monthIndex)
                }

                return calendar.getActualMaximum(Calendar.DATE)
            }
        }
    }

    companion object {
        /**
         * Values below 10 go through AnalyticsLogger.padLeft with "0"; 10 and up, including every
         * year, use toString, e.g. 12 gives "12".
         */
        fun padTwoDigits(i: Int): String {
            return if (i < 10) AnalyticsLogger.padLeft(i, "0") else i.toString()
        }

        /**
         * Same body as padTwoDigits, also exposed as a Java static.
         */
        @JvmStatic
        fun padTwoDigitsLocal(i: Int): String {
            return if (i < 10) AnalyticsLogger.padLeft(i, "0") else i.toString()
        }
    }

    /**
     * For both kinds the order is layout, views, listeners, todayCalendar, indexes, year list and
     * then refreshMonths(true), because the refresh methods read todayCalendar and the wheel
     * fields.
     */
    override fun onCreate(bundle: Bundle?) {
        when {
            kind == 0 -> {
                super.onCreate(bundle)
                // requestWindowFeature has to run before setContentView adds content, hence its
                // place ahead of the layout.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                if (window != null) {
                    this.window?.setFlags(2, 2)
                    this.window?.setBackgroundDrawable(ColorDrawable(0))
                }
                setContentView(R.layout.datepicker_dob)
                confirmButton = findViewById<Button>(R.id.dob_confirm)
                yearView = findViewById<DateLoopView>(R.id.year_dob)
                monthView = findViewById<DateLoopViewLeft>(R.id.month_dob)
                dayView = findViewById<DateLoopView>(R.id.day_dob)
                closeButton = findViewById<ImageButton>(R.id.dob_close)
                // Looping is turned off on all three wheels, so they stop at their ends.
                yearView.loopEnabled = false
                monthView.loopEnabled = false
                dayView.loopEnabled = false
                yearView.applyLoopSetting()
                monthView.applyLoopSetting()
                dayView.applyLoopSetting()
                yearView.setTextSize(20f)
                monthView.setTextSize(20f)
                dayView.setTextSize(20f)
                yearItems = ArrayList()
                monthItems = ArrayList()
                dayItems = ArrayList()
                // The index picks the year (0), month (1) or day (2) case in DateWheelListener; on
                // the click listener 0 confirms and 1 cancels.
                yearView.setListener(DateWheelListener(this, 0))
                monthView.setListener(DateWheelListener(this, 1))
                dayView.setListener(DateWheelListener(this, 2))
                confirmButton?.setOnClickListener(DatePickerClickListener(this, 0))
                closeButton?.setOnClickListener(DatePickerClickListener(this, 1))
                // todayCalendar defaults to now; a non-empty initialDate replaces it and becomes
                // the upper bound of the range.
                todayCalendar = Calendar.getInstance()
                val str = initialDate
                if (!str.isNullOrEmpty()) {
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                    todayCalendar.setTime(sdf.parse(str))
                }
                currentMonth = todayCalendar.get(Calendar.MONTH)
                currentYear = todayCalendar.get(Calendar.YEAR)
                minYear = baseYear
                // maxYear is exclusive in the loop below, so baseYear 2015 and currentYear 2017
                // give 2015, 2016, 2017 with yearIndex 2, the last.
                maxYear = currentYear + 1
                yearIndex = this.currentYear - this.baseYear
                // These start values are provisional: refreshMonths(true) moves monthIndex to the
                // last month and refreshDays may adjust dayIndex.
                monthIndex = if (this.currentYear == this.baseYear) {
                    this.currentMonth - this.baseMonth
                } else {
                    this.currentMonth
                }
                dayIndex = this.todayCalendar.get(Calendar.DATE) - 1
                this.yearItems.clear()
                val i = maxYear - minYear
                for (idx in 0 until i) {
                    this.yearItems.add(padTwoDigits(minYear + idx))
                }
                this.yearView.setArrayList(this.yearItems)
                this.yearView.setInitPosition(this.yearIndex)
                // Fills the months and then the days, placing both wheels at the latest date.
                refreshMonths(true)
            }

            else -> {
                // Same setup as kind 0 on another layout, with the wheels swapped and failures in
                // window styling and date parsing caught.
                super.onCreate(bundle)
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                // Objects.requireNonNull throws when there is no window; the catch lets the dialog
                // go on unstyled.
                try {
                    (Objects.requireNonNull<Window>(window)).setFlags(2, 2)
                    window!!.setBackgroundDrawable(ColorDrawable(0))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                setContentView(R.layout.datepicker_dob1)
                confirmButton = findViewById<Button>(R.id.dob_confirm)
                yearView = findViewById<DateLoopView>(R.id.year_dob)
                // month_dob becomes dayView and day_dob becomes monthView, so refreshMonths fills
                // month_dob and refreshDays fills day_dob.
                dayView = findViewById<DateLoopView>(R.id.month_dob)
                monthView = findViewById<DateLoopView>(R.id.day_dob)
                closeButton = findViewById<ImageButton>(R.id.dob_close)
                // hideDay true hides day_dob, the day column, leaving year and month;
                // shortMonthNames must hold a Boolean here.
                if (shortMonthNames as Boolean) {
                    monthView.setVisibility(View.GONE)
                }

                yearView.loopEnabled = false
                dayView.loopEnabled = false
                monthView.loopEnabled = false
                yearView.applyLoopSetting()
                dayView.applyLoopSetting()
                monthView.applyLoopSetting()
                yearView.setTextSize(20f)
                dayView.setTextSize(20f)
                monthView.setTextSize(20f)
                yearItems = ArrayList()
                monthItems = ArrayList()
                dayItems = ArrayList()
                // Index 1 goes to dayView, the month wheel here, and 2 to monthView, the day
                // wheel.
                yearView.setListener(SwitchIntListener(this, 0))
                dayView.setListener(SwitchIntListener(this, 1))
                monthView.setListener(SwitchIntListener(this, 2))
                confirmButton?.setOnClickListener(DatePickerConfirmListener(this, 0))
                closeButton?.setOnClickListener(DatePickerConfirmListener(this, 1))
                todayCalendar = Calendar.getInstance()
                val date = initialDate
                // An unparsable date is caught before setTime runs, so todayCalendar stays at now.
                if (date != null) {
                    try {
                        if (date.isNotEmpty()) {
                            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                            todayCalendar.setTime(sdf.parse(date))
                        }
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                }

                currentMonth = todayCalendar.get(Calendar.MONTH)
                currentYear = todayCalendar.get(Calendar.YEAR)
                minYear = baseYear
                maxYear = currentYear + 1
                yearIndex = currentYear - baseYear
                monthIndex = if (currentYear == baseYear) {
                    currentMonth - baseMonth
                } else {
                    currentMonth
                }

                dayIndex = todayCalendar.get(Calendar.DATE) - 1
                yearItems.clear()
                val i = maxYear - minYear
                for (idx in 0 until i) {
                    yearItems.add(padTwoDigitsLocal(minYear + idx))
                }

                yearView.setArrayList(yearItems)
                yearView.setInitPosition(yearIndex)
                refreshMonths(true)
            }
        }
    }
}
