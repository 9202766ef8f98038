/*
 * Bottom dialog for editing an activity-history filter with up to three sections (date range,
 * trading pair, business type), handing the result back through the listener. The caller passes
 * the filter kind and current condition through setFilter before showing the dialog. onCreate then
 * renders that condition with dealUi, which decides which sections are visible. Section
 * visibility, dropdown texts and the selected fields are the working state: the date pickers and
 * the type sheet write into them, and onApplyClick reads them back to build a new FilterCondition.
 */
package com.obvator.poloniex.main.activity.nts.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.z
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.i.b_2
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ActivityFilterBinding
import com.obvator.poloniex.main.activity.filter.ActivityFilter
import com.obvator.poloniex.main.activity.filter.BusinessOther
import com.obvator.poloniex.main.activity.filter.BusinessOtherFilter
import com.obvator.poloniex.main.activity.filter.DateRangeFilter
import com.obvator.poloniex.main.activity.filter.FilterCondition
import com.obvator.poloniex.main.activity.filter.FilterItem
import com.obvator.poloniex.main.activity.filter.PairFilter
import com.obvator.poloniex.main.activity.nts.FilterUtils
import com.obvator.poloniex.main.activity.nts.NTSActivityController
import com.obvator.poloniex.main.nts.trade.CheckBoxBottomSheet
import com.obvator.poloniex.main.nts.trade.CommonCheckboxAdapter
import com.obvator.poloniex.main.transhistory.dialog.DateRangePickerDialog
import com.obvator.poloniex.main.transhistory.filter.SpotPairSearchController
import com.obvator.poloniex.utils.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * listener runs once per successful apply with the filter kind and the rebuilt condition; closing,
 * resetting and pair navigation never call it.
 */
class ActivityFilterDialog(
        context: Context,
        private val controller: NTSActivityController,
        private val filterType: String,
        private val coin: String,
        private val listener: (activityFilter: ActivityFilter, filterCondition: FilterCondition) -> Unit
) : Dialog(context, R.style.middle_dialog) {

    private lateinit var binding: ActivityFilterBinding
    /**
     * Set only by setFilter, so setFilter must run before reset, apply or a date picker is used,
     * or they throw UninitializedPropertyAccessException.
     */
    private lateinit var activityFilter: ActivityFilter
    /**
     * Starts empty, so if setFilter is never called the dialog opens with every section hidden.
     */
    private var condition: FilterCondition = FilterCondition()

    /**
     * Rebuilt on every dealUi call so its checked row follows the current condition.
     */
    private lateinit var typeBottomSheet: CheckBoxBottomSheet<BusinessOther>

    /**
     * Read by onApplyClick only when their section is visible, so values left over after a reset
     * are ignored once that section is hidden.
     */
    private var selectedType: BusinessOther? = null
    private var selectedPair: PairFilter? = null


    // Shows only the sections present in the current condition and fills in their values
    @SuppressLint("SetTextI18n")
    private fun dealUi() {
        // Hide all first: a section shows only when the condition holds a matching item, and
        // onApplyClick treats visibility as meaning that filter is on.
        binding.pairContainer.isVisible = false
        binding.timeContainer.isVisible = false
        binding.typeContainer.isVisible = false

        for (item in condition.items) {
            when (item) {
                is DateRangeFilter -> {
                    binding.timeContainer.isVisible = true
                    // Same yyyy-MM-dd pattern that showDatePicker and onApplyClick parse back, so
                    // the dropdown text must keep this form.
                    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    binding.endTimeDropdown.text = sdf.format(item.endTime)
                    binding.startTimeDropdown.text = sdf.format(item.startTime)
                }
                is PairFilter -> {
                    binding.pairContainer.isVisible = true
                    if (item.isAll) {
                        binding.pairDropdown.text = context.getString(R.string.ntsactivity_filter_alltranspair)
                    } else {
                        binding.pairDropdown.text = item.pair
                    }
                    // If the condition holds several items of one kind, the last one sets both the
                    // text and the selection.
                    selectedPair = item
                }
                is BusinessOtherFilter -> {
                    binding.typeContainer.isVisible = true
                    binding.typeDropdown.text = FilterUtils.businessOtherName(item.businessOther, binding.root.context)
                    selectedType = item.businessOther
                }
            }
        }
        typeBottomSheet = CheckBoxBottomSheet(binding.root.context) { checkBoxItem, _ ->
            binding.typeDropdown.text = checkBoxItem.displayText()
            selectedType = checkBoxItem.data
        }
        // The sheet checks the first BusinessOtherFilter while the loop above displays the last;
        // they differ only when there are duplicates.
        val selectedOtherFilt = findTypeFilter()
        val type = selectedOtherFilt?.businessOther
        val buySellItemList = BusinessOther.values().map {
            TypeFilterItem(it == type, it, binding.root.context)
        }
        typeBottomSheet.setItems(buySellItemList)
    }

    private fun findTypeFilter() = condition.items.filterIsInstance<BusinessOtherFilter>().firstOrNull()

    /**
     * Labels come from the same FilterUtils.businessOtherName call that dealUi uses, so sheet rows
     * match the dropdown text.
     */
    private class TypeFilterItem(checked: Boolean, private val item: BusinessOther, private val context: Context) : CommonCheckboxAdapter.CheckItem<BusinessOther>(checked, item) {
        override fun displayText(): String {
            return FilterUtils.businessOtherName(item, context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFilterBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        val window: Window? = window
        val wl: WindowManager.LayoutParams? = window?.attributes
        wl?.gravity = Gravity.BOTTOM
        wl?.width = z.c()
        // dealUi creates typeBottomSheet, which the type dropdown click uses, so it must run
        // before any listener can fire.
        dealUi()
        bindClickListeners()
    }


    private fun bindClickListeners() {
        binding.closeButton.setOnClickListener { dismiss() }
        binding.startTimeDropdown.setOnClickListener {
            val dialog = DateRangePickerDialog(
                binding.root.context,
                true
            )
            dialog.show()
            showDatePicker(dialog, true)
        }
        binding.endTimeDropdown.setOnClickListener {
            val dialog = DateRangePickerDialog(
                binding.root.context,
                false
            )
            dialog.show()
            showDatePicker(dialog, false)
        }
        binding.confirmButton.setOnClickListener {
            onApplyClick()
        }
        binding.typeDropdown.setOnClickListener {
            typeBottomSheet.showSheet()
        }
        binding.pairDropdown.setOnClickListener {
            // Opens the pair search screen with argument 2 and closes this dialog without calling
            // listener; no pair choice is read back here.
            controller.V().U(
                RouterTransaction.with(SpotPairSearchController(controller.f2().p(), 2))
                    .h(b_2())
                    .f(b_2())
            )
            dismiss()
        }
        binding.resetButton.setOnClickListener {
            resetFilter()
        }
    }

    private fun resetFilter() {
        // With no default for this filter kind, the empty condition hides every section, and a
        // later apply sends an empty condition.
        condition = FilterUtils.defaultCondition(activityFilter) ?: FilterCondition()
        dealUi()
    }

    private fun onApplyClick() {
        val newFilterList = mutableListOf<FilterItem>()
        val isTimeChecked = binding.timeContainer.visibility == View.VISIBLE
        if (isTimeChecked) {
            // A same-day range D to D becomes D 00:00:00 to D 23:59:59, covering the whole day;
            // parse throws ParseException if the text is not yyyy-MM-dd.
            val start = "${binding.startTimeDropdown.text} 00:00:00"
            val end = "${binding.endTimeDropdown.text} 23:59:59"
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val start_date = sdf.parse((start))
            val end_date = sdf.parse(end)
            // Strict greater-than, so equal days pass; an inverted range shows a toast and returns
            // with the dialog still open and nothing sent.
            val equal = start_date > end_date
            if (equal) {
                ToastUtils.t(R.string.app_336)
                return
            }
            newFilterList.add(DateRangeFilter(start_date, end_date))
        }
        val isPairChecked = binding.pairContainer.visibility == View.VISIBLE
        if (isPairChecked) {
            // A visible pair section with no selection adds nothing.
            selectedPair?.let { newFilterList.add(it) }
        }
        val isTypeChecked = binding.typeContainer.visibility == View.VISIBLE
        if (isTypeChecked) {
            selectedType?.let {
                newFilterList.add(BusinessOtherFilter(
                    it
                ))
            }
        }
        // Items are always built in time, pair, type order, whatever order the incoming condition
        // had.
        listener(activityFilter, FilterCondition(newFilterList))
        dismiss()
    }

    //区间选择控件
    private fun showDatePicker(dateRangePickerDialog: DateRangePickerDialog, isStart:Boolean) {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        dateRangePickerDialog.setPickerMode(2)
        val cal = Calendar.getInstance()
        cal.set(1970, Calendar.JANUARY, 1)
        val minDate: Date = cal.time
        cal.set(2100, Calendar.DECEMBER, 31)
        val maxDate: Date = cal.time
        // Fixed outer bounds; the selectable range set below narrows them for some filter kinds.
        dateRangePickerDialog.setDateRange(minDate, maxDate, true)
        // Seeds the picker from the dropdown text, so that text must already hold a yyyy-MM-dd
        // date.
        var selectedDate: Date =
            if (isStart)  sdf.parse(binding.startTimeDropdown.text.toString())
            else  sdf.parse(binding.endTimeDropdown.text.toString())
        when (activityFilter) {
            ActivityFilter.WITHDRAWALS,
            ActivityFilter.DEPOSITS -> dateRangePickerDialog.clearSelectableRange()

            ActivityFilter.TRANSFER,
            ActivityFilter.DISTRIBUTIONS -> {       // 时间限制180天
                val selectDay = 180
                // The offset is -(180 - 1) = -179 days from now, so counting today the window
                // spans 180 days, ending at the current moment.
                dateRangePickerDialog.setMinSelectableDate(DateUtils.addDays(Date(), -(selectDay - 1)))
                dateRangePickerDialog.setMaxSelectableDate(Date())
                dateRangePickerDialog.setRangeHint(binding.root.context.getString(R.string.string_save_reconcilation_only_time_hint, "$selectDay"))
            }
            else ->{
                dateRangePickerDialog.clearSelectableRange()
            }
        }
        dateRangePickerDialog.setSelectedDate(selectedDate)
        if (isStart){
            // The chosen day is written straight into the dropdown text; onApplyClick reads that
            // text, not selectedDate.
            dateRangePickerDialog.setOnDateSelectedListener { view, date ->
                selectedDate=date
                binding.startTimeDropdown.text = sdf.format(selectedDate)
                false
            }
        }else{
            dateRangePickerDialog.setOnDateSelectedListener { view, date ->
                selectedDate=date
                binding.endTimeDropdown.text = sdf.format(selectedDate)
                false
            }
        }
    }


    fun setFilter(filter: ActivityFilter, condition: FilterCondition) {
        // Only stores the values; call it before show(), since onCreate renders condition through
        // dealUi.
        activityFilter = filter
        this.condition = condition
    }
}
