/*
 * Shows how long withdrawals of one currency take: an average time, a P90 time, a pie chart of
 * time buckets and a list of those buckets under it. setUpViews copies the currency from the
 * arguments into the view model's mutable state and wires the selectors and the chart. observeData
 * redraws whenever the state carries a new withdrawalTimeSpentHistoryBean. selectedRange picks
 * which of the bean's three statistics sets both updateStatistics and updateDistribution read.
 * Tapping a pie slice passes its index to updateDistribution, which highlights the row at the same
 * position, because slices and rows are built in the same order.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.TextUtil
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.utils.extensions.dpToPx
import com.velrivex.poloniex.domain.utils.extensions.dpToPxInt
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWithdrawHistoryDurationBinding
import com.obvator.poloniex.main.nts.trade.CheckBoxBottomSheet
import com.obvator.poloniex.utils.DrawableUtils
import com.belbetor.common.BaseFragment
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Layout and view model come from the BaseFragment type arguments, and the binding is inflated
 * with FragmentWithdrawHistoryDurationBinding::inflate.
 */
class WithdrawalHistoryDurationFragment : BaseFragment<FragmentWithdrawHistoryDurationBinding, WithdrawalHistoryDurationViewModel>(
    FragmentWithdrawHistoryDurationBinding::inflate) {

    companion object {
        
        /**
         * The argument keys written here must match the keys read back in setUpViews. Both values
         * may be null, and a null currency leaves currentNewCurrency null in state.
         */
        fun create(currency: NewCurrency?, currentBlockchainName: String? = null): WithdrawalHistoryDurationFragment {
            val args = Bundle()
            args.putParcelable("current_new_currency", currency)
            args.putString("current_blockchain_name", currentBlockchainName)
            val fragment = WithdrawalHistoryDurationFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
    /**
     * Assigned in setUpViews after the click listeners are registered. The listeners reach it with
     * a safe call, so a tap while it is null shows nothing.
     */
    private var bottomSheet: CheckBoxBottomSheet<Any>? = null
    
    /**
     * Only "24hours" and "3days" select the first two statistics sets, and any other value falls
     * to the third. The value is set from the chart selector's enum name, so those names must
     * match these strings exactly.
     */
    private var selectedRange = "24hours"
    var selectedFilter = ""
    private var blockchainName: String? = null
    
    /**
     * Created on first use. updateDistribution swaps its items list and dispatches DiffUtil
     * changes to it.
     */
    private val distributionAdapter by lazy {
        WithdrawDurationDistributionAdapter()
    }

    /**
     * The colour may be null when the theme attribute does not resolve.
     */
    override fun getStatusBarColor() = getThemeColorOrNull(requireContext(), R.attr.design_contentBackground)

    /**
     * Pads the root by the system bar heights so content is not drawn under the status or
     * navigation bar.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }

    override fun observeData() {
        val effectFlow = viewModel.effectFlow
        val effectOwner = viewLifecycleOwner
        effectOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts
            // it on return. A restart collects the current state again, so the screen is redrawn
            // after coming back.
            effectOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                effectFlow.collect { }
            }
        }
        val coinFlow = viewModel.state.mapNotNull { it.currentNewCurrency }.distinctUntilChanged()
        val coinOwner = viewLifecycleOwner
        coinOwner.lifecycleScope.launch {
            coinOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                coinFlow.collect { }
            }
        }
        // mapNotNull skips states without a bean, and distinctUntilChanged keeps unrelated state
        // updates from redrawing. Each new bean redraws the statistics and rebuilds the list with
        // no row highlighted.
        val historyFlow = viewModel.state.mapNotNull { it.withdrawalTimeSpentHistoryBean }.distinctUntilChanged()
        val historyOwner = viewLifecycleOwner
        historyOwner.lifecycleScope.launch {
            historyOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                historyFlow.collect {
                    updateStatistics()
                    updateDistribution(null)
                }
            }
        }
    }

    override fun setUpViews() {
        // From API 33 the typed getParcelable overload is used; older releases fall back to the
        // deprecated untyped call.
        val newCurrency: NewCurrency? = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("current_new_currency", NewCurrency::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("current_new_currency")
        }
        
        // 从arguments中获取blockchainName（如果有的话）
        blockchainName = arguments?.getString("current_blockchain_name")
        // With no item animator, the change events that DiffUtil dispatches rebind rows in place
        // without a crossfade.
        binding.rvDistribution.itemAnimator = null
        // Seeds the state with the argument currency before any collector reads it.
        viewModel.mutableState.update {
            it.copy(currentNewCurrency = newCurrency)
        }

        binding.ivBack.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.llCoinSelect.setOnClickListener {
            // The selector list holds only the current coin, or is empty when there is none.
            val coinList = viewModel.state.value.currentNewCurrency?.let { coin->
                listOf(coin)
            } ?: mutableListOf()
            bottomSheet?.show(getString(R.string.coin_selector), coinList, 0)
        }

        binding.llTimeRangeSelect.setOnClickListener {
            val orderList = mutableListOf(
                getString(R.string.last_day),
                getString(R.string.last_three_days),
                getString(R.string.last_thirty_days)
            )
            bottomSheet?.show(getString(R.string.select_duration), orderList, 0)
        }
        
        // The callback reacts only to type 0, by writing the argument currency back into state.
        // The result and data parameters are not read.
        bottomSheet = CheckBoxBottomSheet(
            requireContext()
        ) { type, result, data ->
            when(type) {
                0 -> {
                    newCurrency?.let {
                        viewModel.mutableState.update {
                            it.copy(currentNewCurrency = newCurrency)
                        }
                    }
                }
            }
        }

        binding.llFilterSelect.setOnClickListener {
            val filterList = mutableListOf(
                getString(R.string.all),
                getString(R.string.newly),
                getString(R.string.re_audit),
                getString(R.string.first_30_seconds)
            )
            bottomSheet?.show(getString(R.string.select_filter), filterList, 0)
        }

        // Stores the selected type's name as the range, then recomputes the statistics and clears
        // any row highlight.
        binding.chartSelector.setListener(object : AwesomeChartSelector.SetUpListener {
            override fun onSelected(currentSelectedType: ProfitSegmentSelector.TYPE_SELECTED) {
                selectedRange = currentSelectedType.name
                updateStatistics()
                updateDistribution(null)
            }

            override fun onSelectedValue(selectedValue: String?) {
            }
        })
        
        // 设置背景样式
        binding.llCoinSelect.background = DrawableUtils.createStrokeDrawable(
            requireContext().getColor(R.color.transparent),
            getThemeColor(R.attr.design_light_GRY350__dark_GRY650, requireContext(), R.color.design_GRY350),
            requireContext().dpToPx(0.5f).toInt(),
            requireContext().dpToPxInt(8)
        )
        
        binding.llTimeRangeSelect.background = DrawableUtils.createStrokeDrawable(
            requireContext().getColor(R.color.transparent),
            getThemeColor(R.attr.design_light_GRY350__dark_GRY650, requireContext(), R.color.design_GRY350),
            requireContext().dpToPx(0.5f).toInt(),
            requireContext().dpToPxInt(8)
        )
        
        binding.llFilterSelect.background = DrawableUtils.createStrokeDrawable(
            requireContext().getColor(R.color.transparent),
            getThemeColor(R.attr.design_light_GRY350__dark_GRY650, requireContext(), R.color.design_GRY350),
            requireContext().dpToPx(0.5f).toInt(),
            requireContext().dpToPxInt(8)
        )
        
        // Filled rounded backgrounds for the three cards, as opposed to the stroked outlines used
        // on the selectors above.
        binding.clMaxDuration.background = DrawableUtils.createRoundedDrawable(requireContext().dpToPxInt(8),
            getThemeColor(R.attr.design_light_GRY100__dark_GRY700, requireContext(), R.color.design_GRY100))
            
        binding.clAverageDuration.background = DrawableUtils.createRoundedDrawable(requireContext().dpToPxInt(8),
            getThemeColor(R.attr.design_light_GRY100__dark_GRY700, requireContext(), R.color.design_GRY100))
            
        binding.clDistribution.background = DrawableUtils.createRoundedDrawable(requireContext().dpToPxInt(8),
            getThemeColor(R.attr.design_light_GRY100__dark_GRY700, requireContext(), R.color.design_GRY100))
        
        // 设置P90文本样式
        val text = getString(R.string.maximum_withdrawal_time_p90) + "   "
        // The text ends in three spaces. The icon and click spans both cover only the last
        // character, so two spaces stay as the gap before the icon.
        val spanText = SpannableString(text)
        val drawable = ResourcesCompat.getDrawable(resources, R.mipmap.ic_explain, null)
        drawable?.setBounds(
            0, 0, requireContext().dpToPxInt(12).toInt(), requireContext().dpToPxInt(
                12
            ).toInt()
        )

        // ImageSpan.ALIGN_CENTER exists only from API 29, so older releases align the icon to the
        // baseline. The `!!` throws if the drawable failed to load.
        val imageSpan = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            ImageSpan(drawable!!, ImageSpan.ALIGN_CENTER)
        } else {
            ImageSpan(drawable!!, ImageSpan.ALIGN_BASELINE)
        }

        spanText.setSpan(imageSpan, spanText.length - 1, spanText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spanText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
            }
        }, spanText.length - 1, spanText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        binding.tvP90Title.text = spanText
        // ClickableSpan only receives taps when the TextView has LinkMovementMethod. The
        // transparent highlight colour hides the tap highlight.
        binding.tvP90Title.movementMethod = LinkMovementMethod.getInstance()
        binding.tvP90Title.highlightColor = requireContext().getColor(R.color.transparent)
        
        // 初始化饼图
        binding.pieChart.isDrawHoleEnabled = true
        binding.pieChart.setHoleColor(Color.TRANSPARENT)
        binding.pieChart.holeRadius = binding.root.context.resources.getDimension(R.dimen.design_two_and_half_grid_units)
        binding.pieChart.isRotationEnabled = false
        binding.pieChart.legend.isEnabled = false

        binding.pieChart.setCenterText(getString(R.string.duration_distribution))
        binding.pieChart.setCenterTextSize(16f)
        binding.pieChart.setCenterTextColor(getThemeColor(R.attr.design_text500, requireContext(), R.color.design_GRY500))

        ResourcesCompat.getFont(requireContext(), R.font.design_sourcesans3_regular)?.let {
            binding.pieChart.setCenterTextTypeface(it)
        }

        // An empty no-data text keeps the chart blank; emptyView is shown for the no-data case
        // instead.
        binding.pieChart.setNoDataText("")
        binding.pieChart.description.isEnabled = false
        
        binding.pieChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // The index comes from the entry's position in the data set, not from Highlight.x.
                // An entry that is not a PieEntry, or is not found, gives null and changes
                // nothing.
                val index = e?.let {
                    h?.x?.let { x ->
                        (e as? PieEntry)?.let { pieEntry ->
                            binding.pieChart.data?.dataSet?.getEntryIndex(pieEntry)
                        }
                    }
                }
                index?.let {
                    updateDistribution(it)
                }
            }

            override fun onNothingSelected() {}
        })
        
        // 设置RecyclerView
        binding.rvDistribution.layoutManager = LinearLayoutManager(requireContext())
        binding.rvDistribution.adapter = distributionAdapter
    }

    /**
     * Recomputes the two headline durations and the pie chart from the current state and
     * selectedRange.
     */
    private fun updateStatistics() {
        val beanList = viewModel.state.value.withdrawalTimeSpentHistoryBean
        val timeSpentBean = when(selectedRange) {
            "24hours" -> beanList?.timeSpentStatistics1
            "3days" -> beanList?.timeSpentStatistics2
            else -> beanList?.timeSpentStatistics3
        }
        val averageTime = timeSpentBean?.averageTime
        val tp90Time = timeSpentBean?.tp90Time
        // Null and zero both show "--". formatDuration returns the full text second and the part
        // to emphasise first; for example 150 seconds gives 2 minutes and the pair ("2", "2min")
        // from the formatter.
        if (averageTime != null && averageTime != 0) {
            val formatTimeTxt = formatDuration(averageTime)
            TextUtil.setHighlightText(formatTimeTxt.second, formatTimeTxt.first, ResourcesCompat.getFont(requireContext(), R.font.design_sourcesans3_regular),
                requireContext().resources.getDimension(R.dimen.design_text_size_24), binding.tvAverageWithdrawDuration.currentTextColor, binding.tvAverageWithdrawDuration)
        } else {
            binding.tvAverageWithdrawDuration.text = "--"
        }
        if (tp90Time != null && tp90Time != 0) {
            val formatTimeTxt = formatDuration(tp90Time)
            TextUtil.setHighlightText(formatTimeTxt.second, formatTimeTxt.first, ResourcesCompat.getFont(requireContext(), R.font.design_sourcesans3_regular),
                requireContext().resources.getDimension(R.dimen.design_text_size_24), binding.tvMaxWithdrawDuration.currentTextColor, binding.tvMaxWithdrawDuration)
        } else {
            binding.tvMaxWithdrawDuration.text = "--"
        }
        val distribution = timeSpentBean?.distribution
        // The chart is gated on the average time and the distribution only. A valid tp90Time with
        // a zero average still shows the empty view.
        if (averageTime == null || averageTime == 0 || distribution.isNullOrEmpty()) {
            binding.pieChart.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.pieChart.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
            val entries = ArrayList<PieEntry>()
            val dataSet = PieDataSet(entries, "Fund Flow Analysis")
            val colors = ArrayList<Int>()
            distribution.forEach {
                // A null or empty percentage becomes 0. Any other non-numeric string makes toFloat
                // throw NumberFormatException.
                entries.add(PieEntry(it.percentage?.ifEmpty { "0" }?.toFloat() ?: 0f))
            }
            // This colour order matches indices 0 to 4 in updateDistribution, so each slice and
            // its list row share a colour.
            colors.add(Color.parseColor("#3656F5")) //blue
            colors.add(Color.parseColor("#FAE695")) //yellow
            colors.add(Color.parseColor("#B4FC92")) //green
            colors.add(Color.parseColor("#68DE91")) //green_dark
            colors.add(Color.parseColor("#FF925C")) //orange
            
            dataSet.colors = colors
            dataSet.sliceSpace = 4f // 设置切片间隙
            
            val data = PieData(dataSet)
            binding.pieChart.data = data
            // Returns an empty string so no value labels are drawn on the slices.
            data.setValueFormatter(object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String = ""
            })
            binding.pieChart.invalidate()
        }
    }

    /**
     * Rebuilds the bucket rows for selectedRange. Only the row whose index equals selectedIndex is
     * highlighted, and null highlights none. When the statistics, distribution or average are
     * missing, or the average is zero, the empty list clears all rows.
     */
    fun updateDistribution(selectedIndex: Int?) {
        val beanList = viewModel.state.value.withdrawalTimeSpentHistoryBean
        val timeSpentBean = when(selectedRange) {
            "24hours" -> beanList?.timeSpentStatistics1
            "3days" -> beanList?.timeSpentStatistics2
            else -> beanList?.timeSpentStatistics3
        }
        val distributionList = arrayListOf<WithdrawDurationDistributionBean>()
        val distribution = timeSpentBean?.distribution
        val averageTime = timeSpentBean?.averageTime
        if (timeSpentBean != null && !distribution.isNullOrEmpty() && averageTime != null && averageTime != 0) {
            // 计算时间单位：1=秒，2=分钟，3=小时
            val validDistribution = distribution.filter { it.start != null && it.end != null }
            // One unit is chosen for all rows from the narrowest bucket width. Buckets 0-30 and
            // 30-120 give a minimum of 30, which is seconds. Buckets 60-300 and 300-900 give 240,
            // which is minutes. A negative or absent minimum leaves timeUnit null, and every title
            // becomes "--".
            val timeUnit = validDistribution.minOfOrNull { (it.end!! - it.start!!) }?.takeIf { it >= 0 }?.let { duration ->
                when {
                    duration < 60 -> 1      // 秒级别
                    duration < 3600 -> 2    // 分钟级别
                    else -> 3               // 小时级别
                }
            }
            distribution.forEachIndexed { index, item ->
                val color = when(index) {
                    0 -> Color.parseColor("#3656F5") //blue
                    1 -> Color.parseColor("#FAE695") //yellow
                    2 -> Color.parseColor("#B4FC92") //green
                    3 -> Color.parseColor("#68DE91") //green_dark
                    else -> Color.parseColor("#FF925C") //orange
                }
                // A bucket with a null start or end gets "--" even when the other buckets are
                // labelled.
                val timeIntervalStr = if (item.start != null && item.end != null && timeUnit != null) {
                    val rawInterval = "${item.start}-${item.end}"
                    when(timeUnit) {
                        1 -> getString(R.string.second_unit, rawInterval)  // 秒
                        2 -> {  // 分钟
                            // Integer division truncates, so a 90-150 second bucket is shown as
                            // "1-2" minutes.
                            val startMinutes = item.start!! / 60
                            val endMinutes = item.end!! / 60
                            val minuteInterval = "$startMinutes-$endMinutes"
                            getString(R.string.minute_unit, minuteInterval)
                        }
                        else -> {  // 小时
                            // Truncates the same way: 5400-9000 seconds becomes "1-2" hours.
                            val startHours = item.start!! / 3600
                            val endHours = item.end!! / 3600
                            val hourInterval = "$startHours-$endHours"
                            getString(R.string.hour_unit, hourInterval)
                        }
                    }
                } else {
                    "--"
                }
                distributionList.add(
                    WithdrawDurationDistributionBean(
                        color = color,
                        title = timeIntervalStr,
                        percentValue = "${MoneyFormatter.formatCrypto(requireContext(), item.percentage?.takeIf { it.isNotEmpty() }?.let { BigDecimal(it) }, 2, 2, false, false)}%",
                        highLightBg = selectedIndex != null && selectedIndex == index
                    )
                )
            }
        }
        
        // 使用DiffUtil实现局部刷新
        val diffCallback = WithdrawDurationDistributionAdapter.DiffCallback(distributionAdapter.items, distributionList)
        // The diff compares the adapter's old items with the new list. The items must be replaced
        // before dispatch so that rebinds read the new rows.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        distributionAdapter.items = distributionList
        diffResult.dispatchUpdatesTo(distributionAdapter)
    }

    /**
     * Durations of 60 seconds or more are shown in whole minutes with the remainder dropped, so
     * 119 seconds becomes 1 minute. Shorter ones keep seconds, as in 45 becoming ("45", "45S").
     */
    private fun formatDuration(seconds: Int): Pair<String, String> {
        return if (seconds >= 60) {
            val minutes = seconds / 60
            val formatTxt = MoneyFormatter.formatCrypto(requireContext(), BigDecimal.valueOf(minutes.toLong()), 0, 2, false, true)
            Pair(formatTxt, "${formatTxt}min")
        } else {
            Pair("${seconds}", "${seconds}S")
        }
    }

}
