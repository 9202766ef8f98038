/*
 * Shows a bottom-sheet date range picker in which one DatePicker edits either the start or the end
 * day, depending on which of the two date labels is selected. The shortcut chips set a range of
 * the last N days. The confirm button passes both days to onDateSelected as yyyy-MM-dd strings.
 * startDay, endDay and minDate are shared mutable state that the date-change listener clamps on
 * every edit. showWithRange sets minDate and the picker's maxDate before showing the dialog, so it
 * should run before any user edits.
 */
package com.obvator.poloniex.main.activity.cm.widget

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.setOnClickAction
import com.velrivex.design.utils.FontCache
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.TimeSelectSheetBinding
import com.obvator.poloniex.main.activity.cm.dayBoundary
import com.obvator.poloniex.main.activity.cm.lastDays
import com.obvator.poloniex.main.futures.trade.setBackgroundColorFromDialog
import com.obvator.poloniex.main.nts.trade.dialog.DialogDismissListener
import java.text.SimpleDateFormat
import app.timeselect.TimeSelectFunction
import java.util.Calendar
import java.util.Locale

class TimeSelectBottomSheet(
    context: Context,
    private val maxRangeDays: Int = DAYS_90 - 1,
    isTwoWeekLimit: Boolean = false,
    isSixMonthLimit: Boolean = false,
    private val onDateSelected: (startDateStr: String, endDateStr: String) -> Unit
) {

    private val dialog = ExpandableBottomSheetDialog(context)
    private val binding = TimeSelectSheetBinding.inflate(LayoutInflater.from(context))

    /**
     * The confirm callback and the two labels both use this pattern, so the strings the caller
     * receives match what the user sees.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    var startDay = Calendar.getInstance()
    var endDay = Calendar.getInstance()
    /**
     * This is the lower bound for startDay in the picker listener. It stays at construction time
     * until showWithRange replaces it.
     */
    var minDate = Calendar.getInstance()

    init {
        val rootView = binding.root

        dialog.setContentView(rootView)

        // The background is made transparent only if the bottom-sheet container view is found;
        // otherwise the default background stays.
        val parentView = dialog.findViewById<View>(R.id.design_bottom_sheet)
        if (parentView != null) {
            dialog.setBackgroundColorFromDialog(android.R.color.transparent, parentView)
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnDismissListener(DialogDismissListener(this, 9))

        // The two-week flag is checked first, so it wins if both flags are set. Two-week hides the
        // 1M, 3M and 6M chips, six-month hides 1D, and the default hides 6M. The tip numbers are
        // fixed per branch.
        val limitMsgRes = when {
            isTwoWeekLimit -> {
                binding.selectorOneMonth.visibility = View.GONE
                binding.selectorThreeMonth.visibility = View.GONE
                binding.selectorSixMonth.visibility = View.GONE
                dialog.context.getString(R.string.select_not_exceed_days_unit, "14")
            }
            isSixMonthLimit -> {
                binding.selectorOneDay.visibility = View.GONE
                dialog.context.getString(R.string.select_not_exceed_days_unit, "180")
            }
            else -> {
                binding.selectorSixMonth.visibility = View.GONE
                dialog.context.getString(R.string.select_not_exceed_days_unit, "90")
            }
        }
        binding.tvRangeTip.text = limitMsgRes

        binding.selectorThreeMonth.text = rootView.context.getString(R.string.month_count, "3")
        binding.selectorSixMonth.text = rootView.context.getString(R.string.month_count, "6")

        // Passing true runs DatePicker.init once with no listener; every later call uses
        // updateDate.
        updatePicker(startDay, true)

        binding.closeButton.setOnClickListener {
            dialog.dismiss()
        }

        binding.positiveButton.setOnClickListener {
            onDateSelected.invoke(dateFormat.format(startDay.time), dateFormat.format(endDay.time))
            dialog.dismiss()
        }

        binding.startDay.setOnClickListener {
            selectStartDay(true)
            updatePicker(startDay, false)
        }
        binding.endDay.setOnClickListener {
            selectStartDay(false)
            updatePicker(endDay, false)
        }

        // The listener is attached only on API 26 and above. On older devices, moving the picker
        // does not change startDay or endDay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Keeps the picked range inside the allowed span and not past today
            binding.datePicker.setOnDateChangedListener { _, year, monthOfYear, dayOfMonth ->
                if (binding.startDay.isSelected) {
                    // Calendar.getInstance() followed by set(y, m, d) keeps the current clock
                    // time, so the stored days carry today's time of day.
                    startDay = Calendar.getInstance().apply { set(year, monthOfYear, dayOfMonth) }
                    if (startDay.timeInMillis < minDate.timeInMillis) {
                        startDay.timeInMillis = minDate.timeInMillis
                    }
                    // The span limit is maxRangeDays - 1 days in milliseconds. With the default of
                    // 89, that is 88 days. If the start moves past the end, the end becomes start
                    // + 88 days, capped at now.
                    if (startDay.timeInMillis > endDay.timeInMillis) {
                        endDay.timeInMillis =
                            (startDay.timeInMillis + ((maxRangeDays - 1) * 24L * 3600 * 1000)).coerceAtMost(System.currentTimeMillis())
                    } else if (endDay.timeInMillis - startDay.timeInMillis > (maxRangeDays - 1) * 24L * 3600 * 1000) {
                        // If the start stays before the end but the span exceeds the limit, the
                        // end is pulled in to the same capped value.
                        endDay.timeInMillis = (startDay.timeInMillis + ((maxRangeDays - 1) * 24L * 3600 * 1000)).coerceAtMost(System.currentTimeMillis())
                    }
                } else {
                    // When editing the end day, the end is capped at now, the start is dragged
                    // down if the end falls before it, and the start is pulled up if the span
                    // exceeds the limit.
                    endDay = Calendar.getInstance().apply { set(year, monthOfYear, dayOfMonth) }
                    if (endDay.timeInMillis > System.currentTimeMillis()) {
                        endDay.timeInMillis = System.currentTimeMillis()
                    }
                    if (endDay.timeInMillis < startDay.timeInMillis) {
                        startDay.timeInMillis = endDay.timeInMillis
                    }
                    if (endDay.timeInMillis - startDay.timeInMillis > (maxRangeDays - 1) * 24L * 3600 * 1000) {
                        startDay.timeInMillis = (endDay.timeInMillis - ((maxRangeDays - 1) * 24L * 3600 * 1000))
                    }
                }
                // This re-syncs the picker to the clamped value, so the wheel shows the adjusted
                // day rather than the tapped one.
                updatePicker(if (binding.startDay.isSelected) startDay else endDay, false)
                updateDateLabels()
                // Zero matches no shortcut, so a manual edit clears every chip highlight.
                updateShortcutSelection(0)
            }
        }

        binding.selectorSixMonth.setOnClickAction(TimeSelectFunction(this, 4))
        binding.selectorOneDay.setOnClickAction(TimeSelectFunction(this, 0))
        binding.selectorOneWeek.setOnClickAction(TimeSelectFunction(this, 1))
        binding.selectorOneMonth.setOnClickAction(TimeSelectFunction(this, 2))
        binding.selectorThreeMonth.setOnClickAction(TimeSelectFunction(this, 3))
    }

    /**
     * With days = 7, the start is 6 days before now, so the range counts 7 calendar days including
     * today. Both ends pass through dayBoundary with true for the start and false for the end.
     */
    fun selectLastDays(days: Int) {
        val now = Calendar.getInstance()
        endDay = now.dayBoundary(false)
        startDay = Calendar.getInstance().apply {
            timeInMillis = now.timeInMillis - ((days - 1) * 24L * 3600 * 1000)
        }.dayBoundary(true)
        selectStartDay(true)
        updatePicker(startDay, false)
        updateDateLabels()
        updateShortcutSelection(days)
    }

    /**
     * A chip is highlighted only when days equals its count exactly; any other value leaves all
     * chips plain.
     */
    fun updateShortcutSelection(days: Int) {
        styleShortcut(binding.selectorSixMonth, days == DAYS_180)
        styleShortcut(binding.selectorOneDay, days == 1)
        styleShortcut(binding.selectorOneWeek, days == DAYS_7)
        styleShortcut(binding.selectorOneMonth, days == DAYS_30)
        styleShortcut(binding.selectorThreeMonth, days == DAYS_90)
    }

    /**
     * If the theme attribute has no color, the text color stays unchanged, but the typeface is
     * still switched.
     */
    fun styleShortcut(view: TextView, selected: Boolean) {
        view.isSelected = selected
        if (selected) {
            view.context.getThemeColorOrNull(R.attr.design_greenLine)?.let { view.setTextColor(it.toInt()) }
            view.typeface = semiboldTypeface
        } else {
            view.context.getThemeColorOrNull(R.attr.design_text900)?.let { view.setTextColor(it.toInt()) }
            view.typeface = regularTypeface
        }
    }

    /**
     * The isSelected flags set here are what the date listener reads to decide which end of the
     * range to edit.
     */
    fun selectStartDay(isStart: Boolean) {
        if (isStart) {
            binding.startDay.typeface = semiboldTypeface
            binding.endDay.typeface = regularTypeface
        } else {
            binding.startDay.typeface = regularTypeface
            binding.endDay.typeface = semiboldTypeface
        }
        binding.startDay.isSelected = isStart
        binding.endDay.isSelected = !isStart
    }

    fun updateDateLabels() {
        binding.startDay.text = dateFormat.format(startDay.time)
        binding.endDay.text = dateFormat.format(endDay.time)
    }

    /**
     * The given Calendar objects are stored by reference, so the end-day clamping, which sets
     * timeInMillis in place, can change the caller's instances.
     */
    fun showWithRange(startDay: Calendar, endDay: Calendar) {
        this.startDay = startDay
        this.endDay = endDay
        // minDate becomes the first element of lastDays(maxRangeDays). This limits how far back
        // the start day can go.
        minDate = lastDays(maxRangeDays).first
        // maxDate is refreshed to the current time on each show, so the picker cannot offer days
        // after today.
        binding.datePicker.maxDate = System.currentTimeMillis()
        selectStartDay(true)
        updatePicker(this.startDay, false)
        updateDateLabels()
        dialog.show()
    }

    /**
     * Only the year, month and day of the calendar are sent to the picker; its time of day is
     * ignored.
     */
    fun updatePicker(calendar: Calendar, init: Boolean) {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        if (init) {
            binding.datePicker.init(year, month, day, null)
        } else {
            binding.datePicker.updateDate(year, month, day)
        }
    }

    companion object {
        private const val DAYS_7 = 7
        private const val DAYS_30 = 30
        private const val DAYS_90 = 90
        private const val DAYS_180 = 180

        /**
         * The typefaces are loaded once in the companion object and shared by every sheet
         * instance.
         */
        private val semiboldTypeface = FontCache.getTypeface(R.font.design_sourcesans3_semibold)
        private val regularTypeface = FontCache.getTypeface(R.font.design_sourcesans3_regular)
    }
}
