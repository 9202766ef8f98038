/*
 * Shows a trading pair's fund-flow analysis: a donut pie of buy and sell amounts by order size, a
 * list of inflow, outflow and net flow rows, a bar chart and a line chart. The symbol arrives as
 * the "symbol" argument and is handed to DataAnalysisViewModel in initObservers. The view model's
 * LiveData values reach the screen through DataAnalysisCallback instances registered in initViews.
 * inflateView must run before the other view methods because they all read binding. The time tabs
 * and pull-to-refresh share selectedTimeIndex to choose which kline interval to load, and
 * setPieChartData feeds both the pie and the list from one TradeSummaryVo.
 */
package com.obvator.poloniex.main.nts.markets.analysis

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.domain.model.TradeSummaryVo
import com.velrivex.poloniex.domain.utils.extensions.dpToPxInt
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ControllerDataAnalysisBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.nts.markets.analysis.adapter.AnalysisFundFlowDataListAdapter
import com.obvator.poloniex.main.nts.markets.analysis.bean.AnalysisFundFlowDataListItem
import com.obvator.poloniex.main.nts.markets.analysis.viewmodel.DataAnalysisViewModel
import com.obvator.poloniex.utils.DrawableUtils
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

/**
 * The screen is built in three steps: inflateView stores the binding, initObservers configures the
 * list and charts, and onViewCreated wires the clicks.
 */
class DataAnalysisController : BaseMvvmController<ControllerDataAnalysisBinding, DataAnalysisViewModel> {

    /**
     * Built this way the args carry no "symbol", so initObservers falls back to an empty symbol.
     */
    constructor() : super()

    // 以交易对符号作为参数创建
    constructor(currencyName: String) : super(Bundle().apply { putString("symbol", currencyName) })

    /**
     * Must be injected before viewModel is first read, because the viewModels delegate builds the
     * view model with this factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {
        /**
         * Index 0 is the 15-minute tab, the tab initObservers highlights at start.
         */
        const val defaultIndex = 0
    }

    /**
     * Holds 0 to 5 for the tabs 15m, 30m, 1h, 2h, 4h and 1d, set by the tab click listeners and
     * read on pull-to-refresh.
     */
    var selectedTimeIndex = defaultIndex

    override val viewModel: DataAnalysisViewModel by viewModels { viewModelFactory }

    /**
     * Two-digit month and day, in the device's default locale.
     */
    val dateFormat = SimpleDateFormat("MM-dd", Locale.getDefault())
    /**
     * 24-hour hours and minutes, in the device's default locale.
     */
    val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    /**
     * Built on first access and then shared, so the RecyclerView and updateFundFlowList always
     * work on the same adapter instance.
     */
    private val adapterLazy by lazy {
        AnalysisFactory(0)() as AnalysisFundFlowDataListAdapter
    }

    override val title: String
        get() = "Data Analysis Controller"

    /**
     * Only the bottom value is used, as padding, so the content can scroll clear of whatever
     * occupies that space; top is ignored.
     */
    override fun onResultDelivered(top: Int, bottom: Int) {
        binding.clMainContentContainer.updatePadding(bottom = bottom)
    }


    /**
     * binding is assigned before the root is returned, and attachToRoot is false so the caller
     * adds the view to the container.
     */
    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        return ControllerDataAnalysisBinding.inflate(inflater, container, false)
            .apply { binding = this }
            .root
    }

    /**
     * Performs the one-time view setup: it passes the symbol to the view model, attaches the list
     * adapter, fills the tab labels and configures the pie, bar and line charts.
     */
    override fun initObservers() {
        // An absent argument becomes an empty string, which is still passed to changeSymbol.
        val symbol = args.getString("symbol") ?: ""
        viewModel.changeSymbol(symbol)

        binding.listAnalysisData.apply {
            layoutManager = LinearLayoutManager(binding.root.context)
            adapter = adapterLazy
        }
        // 初始化时间选择文本
        binding.tv15min.text = binding.root.context.getString(R.string.minute_unit_abbreviation, "15")
        binding.tv30min.text = binding.root.context.getString(R.string.minute_unit_abbreviation, "30")
        binding.tv1hour.text = binding.root.context.getString(R.string.hour_unit_abbreviation, "1")
        binding.tv2hour.text = binding.root.context.getString(R.string.hour_unit_abbreviation, "2")
        binding.tv4hour.text = binding.root.context.getString(R.string.hour_unit_abbreviation, "4")
        binding.tv1day.text = binding.root.context.getString(R.string.day_unit_abbreviation, "1")
        // 设置饼图的基本属性
        binding.fundPie.apply {
            setUsePercentValues(true) // 使用百分比值
            // An empty no-data text keeps the pie blank until setPieChartData supplies entries.
            setNoDataText("")
            // Leaves 15 units above and below the donut, where the OUTSIDE_SLICE labels and their
            // value lines are drawn.
            setExtraOffsets(5f, 15f, 5f, 15f)
            description.isEnabled = false // 禁用描述
            setDrawHoleEnabled(true) // 启用中心空洞
            setHoleColor(Color.TRANSPARENT)
            setHoleRadius(binding.root.context.resources.getDimension(R.dimen.design_two_and_half_grid_units)) // 空洞半径
            setRotationEnabled(false) // 禁用旋转
            setHighlightPerTapEnabled(false) // 禁用点击高亮
            // 隐藏图例
            legend.isEnabled = false
        }
        // 当前被选中的时间选项
        selectTimeTab(binding.tv15min)
        // Pinch, drag and scale are off but touch stays enabled, unlike the line chart below, so
        // the bars can still be tapped.
        binding.barchartLargeOrder.apply {
            setNoDataText(binding.root.context.getString(R.string.empty_view_no_data))
            setNoDataTextColor(getThemeColor(R.attr.design_text500, binding.root.context, R.color.design_GRY500))
            setNoDataTextTypeface(ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_semibold))
            // The info paint draws the no-data text, so this sets its size.
            getPaint(Chart.PAINT_INFO).textSize = binding.root.context.resources.getDimension(R.dimen.design_text_size_16)
            setPinchZoom(false)
            setDragEnabled(false)
            setScaleEnabled(false)
            description.isEnabled = false // 禁用描述
            setDrawGridBackground(false)
            // A negative offset pulls the plotting area up into the chart's default top margin.
            extraTopOffset = -30f     // 减少顶部偏移
            extraBottomOffset = 10f  // 增加底部偏移
            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                typeface = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
                setDrawGridLines(false)
                setDrawAxisLine(false)
                textColor = getThemeColor(R.attr.design_text500, binding.root.context, R.color.design_GRY500)
                textSize = 12f
                labelCount = 5
                setCenterAxisLabels(false)
                typeface = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
            }
            // The left axis draws no labels and only a thin zero line, which marks the baseline
            // that positive and negative bars grow from.
            axisLeft.apply {
                setDrawLabels(false)
                // Leaves 10 percent of the value range as headroom above and below the bars.
                setSpaceTop(10F)
                setSpaceBottom(10F)
                setDrawAxisLine(false)
                setDrawGridLines(false)
                setDrawZeroLine(true) // 启用零线绘制
                setZeroLineColor(getThemeColor(R.attr.design_separatorLine, binding.root.context, R.color.design_GRY300))
                setZeroLineWidth(0.5f) // 设置零线宽度
            }
            // The right axis is disabled, so the bars are scaled on the left axis only.
            axisRight.isEnabled = false
            legend.isEnabled = false
        }
        // Touch is fully disabled here, so the line chart neither highlights nor responds to
        // gestures.
        binding.fundNetInflowLineChart.apply {
            setNoDataText(binding.root.context.getString(R.string.empty_view_no_data))
            setNoDataTextColor(getThemeColor(R.attr.design_text500, binding.root.context,  R.color.design_GRY500))
            setNoDataTextTypeface(ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_semibold))
            getPaint(Chart.PAINT_INFO).textSize = binding.root.context.resources.getDimension(R.dimen.design_text_size_16)
            setPinchZoom(false)
            setDragEnabled(false)
            setTouchEnabled(false)
            setScaleEnabled(false)
            description.isEnabled = false
            // Value labels are shown on the right axis only, while both axes draw faint grid lines
            // at width 0.1.
            axisRight.setDrawLabels(true)
            axisLeft.setDrawLabels(false)

            axisRight.setDrawAxisLine(false)
            axisLeft.setDrawAxisLine(false)
            axisLeft.gridLineWidth = 0.1f
            axisRight.gridLineWidth = 0.1f

            axisRight.gridColor =
                getThemeColor(R.attr.design_chart_grid_line, binding.root.context, R.color.design_GRY200)
            axisRight.textColor = getThemeColor(R.attr.design_text900, binding.root.context, R.color.design_GRY900)

            extraBottomOffset = 10f
            xAxis.apply {
                position = XAxis.XAxisPosition.BOTTOM
                // A granularity of 1 keeps x labels on whole steps, so a formatter that truncates
                // x to a list index gets one label per entry.
                granularity = 1f
                typeface = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
                axisLineColor = getThemeColor(R.attr.design_chart_grid_line, binding.root.context, R.color.design_GRY200)
                setDrawGridLines(false)
                setDrawAxisLine(false)
                textColor = getThemeColor(R.attr.design_text500, binding.root.context, R.color.design_GRY500)
                textSize = 12f
                labelCount = 5
                setCenterAxisLabels(false)
                typeface = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
            }
            legend.isEnabled = false
        }
    }

    /**
     * Each LiveData value is passed to a new DataAnalysisCallback built with this controller and a
     * distinct index, and the observers follow this controller's lifecycle.
     */
    override fun initViews() {
        viewModel.symbolName.observe(this) { DataAnalysisCallback(this, 2)(it) }

        viewModel.analysisData.observe(this) { DataAnalysisCallback(this, 3)(it) }

        viewModel.largeOrderInflow.observe(this) { DataAnalysisCallback(this, 0)(it) }

        viewModel.fundNetflow.observe(this) { DataAnalysisCallback(this, 1)(it) }

    }

    /**
     * Each tab click stores its index, restyles the tabs and loads that tab's klines, in that
     * order, so a later pull-to-refresh reloads the same interval.
     */
    override fun onViewCreated(view: View) {
        binding.apply {
            // 设置时间选项点击事件
            tv15min.setOnClickListener {
                selectedTimeIndex = 0
                selectTimeTab(it)
                viewModel.loadMinute15Kline()
            }
            tv30min.setOnClickListener {
                selectedTimeIndex = 1
                selectTimeTab(it)
                viewModel.loadMinute30Kline()
            }

            tv1hour.setOnClickListener {
                selectedTimeIndex = 2
                selectTimeTab(it)
                viewModel.loadHour1Kline()
            }

            tv2hour.setOnClickListener {
                selectedTimeIndex = 3
                selectTimeTab(it)
                viewModel.loadHour2Kline()
            }

            tv4hour.setOnClickListener {
                selectedTimeIndex = 4
                selectTimeTab(it)
                viewModel.loadHour4Kline()
            }

            tv1day.setOnClickListener {
                selectedTimeIndex = 5
                selectTimeTab(it)
                viewModel.loadDayKline()
            }
            // Indexes 0 and 5 both fall to the else branch below.
            pullToRefreshLayout.setListener(object : PullToRefreshLayout.PullToRefreshListener{
                override fun onHeaderRefresh() {
                    // Pull-to-refresh restarts polling, reloads the selected tab's klines (the
                    // 15-minute ones for 15m and 1d) and always reloads the daily klines.
                    viewModel.startQuotePolling()
                    when (selectedTimeIndex) {
                        1 -> viewModel.loadMinute30Kline()
                        2 -> viewModel.loadHour1Kline()
                        3 -> viewModel.loadHour2Kline()
                        4 -> viewModel.loadHour4Kline()
                        else -> viewModel.loadMinute15Kline()
                    }
                    viewModel.loadDayKline()
                }
            })

        }
    }

    /**
     * Tabs are matched by view id, so each tab needs its own id; children that are not TextViews
     * are left untouched.
     */
    private fun selectTimeTab(view: View) {
        binding.apply {
            // 更新所有选项的选中样式
            flexboxTime.children.forEach { child ->
                if (child is TextView) {
                    if (child.id == view.id) {
                        // If the theme lacks the attribute, the text color is left as it was.
                        getThemeColorOrNull(binding.root.context, R.attr.design_text900)?.let {
                            child.setTextColor(it.toInt())
                        }
                        child.typeface =
                            ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_semibold)
                        val bgColor =
                            getThemeColor(R.attr.design_inputNormalBackground, binding.root.context, R.color.design_GRY200)
                        // The selected tab gets a filled background with 2dp rounded corners.
                        child.background = DrawableUtils.createRoundedDrawable(
                            binding.root.context.dpToPxInt(2),
                            bgColor
                        )
                    } else {

                        getThemeColorOrNull(binding.root.context, R.attr.design_text500)?.let {
                            child.setTextColor(it.toInt())
                        }
                        child.typeface =
                            ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
                        // Clearing the background removes the highlight from a previously selected
                        // tab.
                        child.background = null
                    }
                }
            }
        }
    }

    /**
     * Builds four rows: large, mid, small and total orders. Each row has its own type 1 to 4, and
     * all four use type 5 when the summary reports empty data.
     */
    private fun updateFundFlowList(vo: TradeSummaryVo) {
        val isEmptyData = vo.isEmptyData()
        val items = ArrayList<AnalysisFundFlowDataListItem>().apply {
            add(
                AnalysisFundFlowDataListItem(
                    type = if (isEmptyData) 5 else 1,
                    name = binding.root.context.getString(R.string.large_order),
                    inflow = vo.bigBuy,
                    outflow = vo.bigSell,
                    netflow = vo.bigInflow
                )
            )
            add(
                AnalysisFundFlowDataListItem(
                    type = if (isEmptyData) 5 else 2,
                    name = binding.root.context.getString(R.string.mid_order),
                    inflow = vo.middleBuy,
                    outflow = vo.middleSell,
                    netflow = vo.middleInflow
                )
            )
            add(
                AnalysisFundFlowDataListItem(
                    type = if (isEmptyData) 5 else 3,
                    name = binding.root.context.getString(R.string.small_order),
                    inflow = vo.smallBuy,
                    outflow = vo.smallSell,
                    netflow = vo.smallInflow
                )
            )
            add(
                AnalysisFundFlowDataListItem(
                    type = if (isEmptyData) 5 else 4,
                    name = binding.root.context.getString(R.string.add_up),
                    inflow = vo.totalBuy,
                    outflow = vo.totalSell,
                    netflow = vo.totalInflow
                )
            )
        }
        // 计算差异并刷新列表
        val adapter = adapterLazy
        // The diff has to be computed against the old items before they are replaced, and
        // adapter.items is set before dispatching so the rows rebind with the new data.
        val diffResult = DiffUtil.calculateDiff(AnalysisFundFlowDataListAdapter.DiffCallback(adapter.items, items))
        adapter.items = items
        diffResult.dispatchUpdatesTo(adapter)
    }

    /**
     * Slices are added as big, middle and small buys, then small, middle and big sells, with one
     * color appended for each entry so the two lists line up index by index. Example: buys 30, 0,
     * 10 and sells 10, 0, 50 give four slices, which the chart shows as 30%, 10%, 10% and 50%
     * because percent values are on.
     */
    fun setPieChartData(vo: TradeSummaryVo?) {
        // 创建饼图数据（使用PieEntry，自动计算百分比）
        val entries = ArrayList<PieEntry>()

        // 创建饼图数据集
        val dataSet = PieDataSet(entries, "Fund Flow Analysis")

        // 设置颜色
        val colors = ArrayList<Int>()
        // No gaps between slices, and a highlighted slice is not pushed outward.
        dataSet.sliceSpace = 0f
        dataSet.selectionShift = 0f

        // compareTo is used because BigDecimal.equals also compares scale, so 0.00 would not equal
        // ZERO.
        if (vo != null && !vo.isEmptyData()) {
            val zero = BigDecimal.ZERO
            // 只有当值不等于0时才添加数据
            if (vo.bigBuy.compareTo(zero) != 0) {
                entries.add(PieEntry(vo.bigBuy.toFloat(), ""))
                colors.add(Color.parseColor("#1A8F5C")) // 深绿色 - 买入
            }
            if (vo.middleBuy.compareTo(zero) != 0) {
                entries.add(PieEntry(vo.middleBuy.toFloat(), ""))
                colors.add(Color.parseColor("#26A76E")) // 中绿色 - 买入
            }
            if (vo.smallBuy.compareTo(zero) != 0) {
                entries.add(PieEntry(vo.smallBuy.toFloat(), ""))
                colors.add(Color.parseColor("#4AC790")) // 浅绿色 - 买入
            }
            if (vo.smallSell.compareTo(zero) != 0) {
                entries.add(PieEntry(vo.smallSell.toFloat(), ""))
                colors.add(Color.parseColor("#F39092")) // 浅红色 - 卖出
            }
            if (vo.middleSell.compareTo(zero) != 0) {
                entries.add(PieEntry(vo.middleSell.toFloat(), ""))
                colors.add(Color.parseColor("#E65F61")) // 中红色 - 卖出
            }
            if (vo.bigSell.compareTo(zero) != 0) {
                entries.add(PieEntry(vo.bigSell.toFloat(), ""))
                colors.add(Color.parseColor("#D64D4F")) // 深红色 - 卖出
            }
            updateFundFlowList(vo)
        }else{
            // A null or empty summary draws one grey full-circle slice, and the list is rebuilt
            // from a default TradeSummaryVo.
            entries.add(PieEntry(100f,""))
            colors.add(getThemeColor(R.attr.design_iconGray300, binding.root.context, R.color.design_GRY300)) // 灰色 - 无数据
            updateFundFlowList(TradeSummaryVo())
        }

        dataSet.colors = colors
        // 设置值线样式
        dataSet.apply {
            // The value line starts at 80 percent of the slice radius, and its two segments are
            // sized by these lengths.
            valueLinePart1OffsetPercentage = 80f
            valueLinePart1Length = 0.4f
            valueLinePart2Length = 0.2f
            isUsingSliceColorAsValueLineColor = true
        }
        // 创建饼图数据
        val pieData = PieData(dataSet)
        // Real data gets CustomPercentFormatter with labels outside the slices, while the grey
        // placeholder gets a formatter that returns an empty label.
        if (vo != null && !vo.isEmptyData()) {
            pieData.setValueFormatter(CustomPercentFormatter(binding.fundPie))
            dataSet.yValuePosition = PieDataSet.ValuePosition.OUTSIDE_SLICE
        } else {
            pieData.setValueFormatter(object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return ""
                }
            })
            dataSet.yValuePosition = PieDataSet.ValuePosition.INSIDE_SLICE
        }
        pieData.setValueTextSize(10f)
        pieData.setValueTextColor(getThemeColor(R.attr.design_text900, binding.root.context, R.color.design_GRY900))
        pieData.setValueTypeface(ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular))
        // 设置数据并刷新
        binding.fundPie.apply {
            data = pieData
            // Clears any highlight left over from earlier data before the new data animates in.
            highlightValues(null)
            // 动画效果
            animateY(500, Easing.EaseInOutQuad)
            invalidate()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is cleared only after the base class has finished its own teardown.
        viewModel.clear()
    }

}
