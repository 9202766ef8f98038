/*
 * Shows a token's economics screen for the currency name passed in the arguments. It draws lock
 * and unlock figures, the next unlock's allocation list and dots, the initial distribution list
 * and a line chart of unlock points. onViewCreated builds the adapters, chart styling and click
 * handlers. initViews then points the view model at the token, fetches if needed and starts four
 * lifecycle-bound collectors that push each emitted value into the views. The two steps share the
 * lateinit adapters, so onViewCreated must have run before initViews reads tokenDistributeAdapter,
 * or Kotlin throws on the uninitialized property.
 */
package com.obvator.poloniex.main.currencyInfo

import android.graphics.Color
import android.graphics.DashPathEffect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Controller
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.poloniex.domain.model.token.NextTokenUnlockBean
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ControllerTokenEconomyBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.main.currencyInfo.adapter.DotAdapter
import com.obvator.poloniex.main.currencyInfo.dialog.TokenUnlockDialog
import com.obvator.poloniex.main.currencyInfo.adapter.InitDistributeAdapter
import com.obvator.poloniex.main.currencyInfo.adapter.TokenDistributeAdapter
import com.obvator.poloniex.main.currencyInfo.maker.DateMakerView
import com.obvator.poloniex.main.currencyInfo.viewModel.TokenEconomyViewModel
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.util.Date
import javax.inject.Inject

class TokenEconomyController : BaseMvvmController<ControllerTokenEconomyBinding, TokenEconomyViewModel> {
    private lateinit var dotAdapter: DotAdapter
    private lateinit var tokenDistributeAdapter: TokenDistributeAdapter
    private lateinit var initDistributeAdapter: InitDistributeAdapter
    /**
     * Latest next-unlock value, or null before the first emission or when there is none; the
     * detail tap reads it to open the dialog.
     */
    internal var nextTokenUnlockBean: NextTokenUnlockBean? = null

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The delegate builds the view model from the injected factory, so injection must finish
     * before viewModel is first read.
     */
    override val viewModel: TokenEconomyViewModel by viewModels { viewModelFactory }

    // Latest unlock points shown in the line chart
    private var chartPoints: List<Any?> = emptyList()

    /**
     * X value of the last chart entry the user selected, in the same units as the chart's x axis.
     */
    var date = 0f

    /**
     * With no arguments, initViews later reads a missing currency_name and falls back to an empty
     * token id.
     */
    constructor() : super() {
        // RETAIN_DETACH keeps this view, its binding and adapters alive across detach and reattach
        // instead of inflating again.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    /**
     * The name is stored under the key currency_name, which initViews reads back as the token id.
     */
    constructor(currencyName: String) : super(bundleOf("currency_name" to currencyName)) {
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    override val title: String
        get() = "TokenEconomyController"

    /**
     * Only the bottom padding changes, growing by bottomH; the other three sides keep their
     * current values.
     */
    override fun onResultDelivered(statusBarH: Int, bottomH: Int) {
        binding.layoutMain.setPadding(
            binding.layoutMain.paddingLeft,
            binding.layoutMain.paddingTop,
            binding.layoutMain.paddingRight,
            bottomH
        )
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = ControllerTokenEconomyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews() {
        val tokenId = args.getString("currency_name") ?: ""
        // Fetches only when the token differs from the view model's current one, so reattaching to
        // the same token reuses loaded data instead of fetching again.
        if (viewModel.tokenId != tokenId) {
            viewModel.tokenId = tokenId
            viewModel.getTokenEconomy()
        }
        // Set after the possible update above, so the adapter always gets the id the view model
        // now holds.
        tokenDistributeAdapter.currencySymbol = viewModel.tokenId

        // Each collector below stops when the lifecycle falls below STARTED and restarts from
        // scratch when it comes back.
        val state = Lifecycle.State.STARTED

        // Null emissions are dropped, so the last shown figures stay on screen until a real value
        // arrives.
        val unlockProgressFlow = viewModel.unlockProgress.mapNotNull { it }
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                unlockProgressFlow.collect { progress ->
                    binding.tvLockValue.text = FormatUtils.formatCompactWithCurrency("", progress.lockAmount?.toDouble())
                    binding.tvLockPercent.text = FormatUtils.formatSmallPercent(progress.lockPercent)
                    binding.tvUnlockValue.text = FormatUtils.formatCompactWithCurrency("", progress.unlockedAmount?.toDouble())
                    binding.tvUnlockPercent.text = FormatUtils.formatSmallPercent(progress.unlockedPercent)
                    binding.tvUnknowValue.text = FormatUtils.formatCompactWithCurrency("", progress.untrackedAmount?.toDouble())
                    binding.tvUnknowPercent.text = FormatUtils.formatSmallPercent(progress.untrackedPercent)
                }
            }
        }

        // Not filtered for null, because null is meaningful here: it hides the next-unlock block,
        // shows the no-unlock text and empties both lists.
        val nextUnlockFlow = viewModel.nextUnlock
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                nextUnlockFlow.collect { bean ->
                    nextTokenUnlockBean = bean
                    binding.clNextUnlock.isVisible = bean != null
                    binding.tvNoUnlock.isVisible = bean == null
                    // The next unlock's allocations fill the distribution list, one dot each.
                    tokenDistributeAdapter.setNewData(bean?.allocations.orEmpty().toMutableList())
                    // The dot count comes from allocationCount, clamped at zero: a count of 3
                    // gives three blank items, while -2 or a null bean gives an empty list.
                    dotAdapter.setNewData(MutableList<String?>(bean?.allocationCount?.coerceAtLeast(0) ?: 0) { "" })
                }
            }
        }

        // Null allocations are skipped, so the initial distribution list keeps its previous rows.
        val allocationFlow = viewModel.allocation.mapNotNull { it }
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                allocationFlow.collect { allocation ->
                    initDistributeAdapter.setNewData(allocation.proportion)
                }
            }
        }

        val chartFlow = viewModel.chart.mapNotNull { it }
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                chartFlow.collect { points ->
                    chartPoints = points
                    // An empty list clears the highlight before the data, so nothing stays
                    // selected, and the chart then shows the no-data text set in onViewCreated.
                    if (points.isEmpty()) {
                        binding.lineChart.highlightValues(null)
                        binding.lineChart.data = null
                    } else {
                        // One entry per unlock time in seconds, as the marker reads it, valued at
                        // the sum of that time's allocations; the chart needs them in x order.
                        binding.lineChart.data = LineData(LineDataSet(points.sortedBy { it.unLockTime }.map { point ->
                            Entry(point.unLockTime.toFloat(), point.allocations.sumOf { it.amount }.toFloat())
                        }, ""))
                    }
                    // The chart does not redraw by itself after its data changes, so both branches
                    // end here.
                    binding.lineChart.invalidate()
                }
            }
        }

        // Any loading event ends the pull-to-refresh started by the root listener set in
        // onViewCreated.
        viewModel.loadingEvent.observe(this) {
            binding.root.finishRefresh()
        }
    }

    override fun initObservers() {
    }

    override fun onViewCreated(view: View) {
        dotAdapter = DotAdapter()
        binding.rvDot.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // An empty decoration adds no offsets or drawing to the dot list.
        binding.rvDot.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        binding.rvDot.adapter = dotAdapter

        binding.tvDetail.setOnClickListener {
            // Taps before the first next-unlock value, or while it is null, do nothing.
            nextTokenUnlockBean?.let { bean ->
                TokenUnlockDialog(context, viewModel.tokenId, bean).show()
            }
        }

        binding.lineChart.apply {
            setNoDataText(binding.root.context.getString(R.string.empty_view_no_data))
            setNoDataTextColor(getThemeColor(R.attr.design_text500, binding.root.context, R.color.design_GRY500))
            setNoDataTextTypeface(ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_semibold))
            description.isEnabled = false
            setPinchZoom(false)
            isDragEnabled = true
            setTouchEnabled(true)
            setScaleEnabled(false)
            // With drag highlighting on, sliding a finger moves the selection and calls
            // onValueSelected for each entry it passes.
            isHighlightPerDragEnabled = true
            isDragEnabled = true
            legend.isEnabled = false
            description.isEnabled = false
            setMinOffset(10F)
            setExtraOffsets(0f, 0f, 0f, 5f)
            xAxis.setAvoidFirstLastClipping(true)
            axisRight.apply {
                setDrawLabels(true)
                setDrawAxisLine(false)
                gridLineWidth = 0.1f
                setDrawZeroLine(false)
                // Grid lines are 0.1 px wide and dashed 10 on, 10 off, so the lines stay faint
                // behind the curve.
                gridColor = getThemeColor(R.attr.design_grayLine, binding.lineChart.context, R.color.design_gray500)
                textColor = getThemeColor(R.attr.design_text900, binding.lineChart.context, R.color.white)
                textSize = 10f
                typeface = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
                setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f, 10f, 10f), 0f))
                setDrawGridLines(true)
                textSize = 10f
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        // Trailing zeros are stripped and no exponent is used: 1500.0 becomes
                        // "1500USD" and 0.1 becomes "0.1USD".
                        val str = value.toBigDecimal().stripTrailingZeros().toPlainString()
                        return "${str}USD"
                    }
                }
            }
            axisLeft.apply {
                isEnabled = false
                // Data sets plot against the left axis by default, so this keeps the curve's
                // baseline at zero even though that axis is hidden.
                axisMinimum = 0f
            }
            xAxis.apply {
                isEnabled = true
                setDrawLabels(true)
                // Forces exactly five evenly spaced labels, whose x values usually fall between
                // entries and go through the date formatter below.
                setLabelCount(5, true)
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                textColor = getThemeColor(R.attr.design_grayLine, binding.lineChart.context, R.color.design_gray500)
                textSize = 10f
                typeface =
                    ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        // The x value is read as epoch seconds, and zero or negative values get
                        // no label. Near 1.7e9 s a Float can only step by 128 s, so this is too
                        // coarse for times but fine for a short date.
                        if (value <= 0) return ""
                        return DateFormat.getDateInstance(DateFormat.SHORT).format(Date(value.toLong() * 1000))
                    }
                }
            }
            setLayerType(View.LAYER_TYPE_HARDWARE, null)

            val marker: MarkerView = DateMakerView(context)
            // The marker needs its chart to place itself inside the chart's bounds when drawn.
            marker.chartView = this
            this.marker = marker
            setOnChartValueSelectedListener(
                object : OnChartValueSelectedListener {
                    override fun onValueSelected(e: Entry?, h: Highlight?) {
                        e?.let {
                            // Stores the selected x, then highlights the entry through the chart
                            // so the marker is drawn for it.
                            date = it.x
                            binding.lineChart.highlightValues(arrayOf(h))
                        }
                    }

                    override fun onNothingSelected() {
                        // Clearing the highlight also removes the marker; date keeps its last
                        // value.
                        binding.lineChart.highlightValues(null)
                    }
                }
            )
        }

        binding.rvTokenUnlock.apply {
            // Laid out inside the outer scroll view, so the list itself does not scroll
            layoutManager = object : LinearLayoutManager(context) {
                // The list lays out all its rows, and the outer scroll view scrolls them.
                override fun canScrollVertically(): Boolean = false
            }
            tokenDistributeAdapter = TokenDistributeAdapter()
            adapter = tokenDistributeAdapter
            // The list's own size is taken as independent of its adapter contents.
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }

        binding.rvOrgDistribute.apply {
            // Laid out inside the outer scroll view, so the list itself does not scroll
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean = false
            }
            initDistributeAdapter = InitDistributeAdapter()
            adapter = initDistributeAdapter
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
        }

        binding.pieChart.apply {
            setUsePercentValues(false)
            this.description.isEnabled = false
            legend.isEnabled = false
            setCenterTextTypeface(ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_semibold))
            setCenterTextSize(12f)
            setCenterTextColor(getThemeColor(R.attr.design_text900, binding.root.context, R.color.design_GRY900))

            setDrawHoleEnabled(true)
            setHoleColor(Color.TRANSPARENT)
            // The hole covers 54 percent of the radius and the opaque circle reaches 58, which
            // leaves a solid ring between the hole and the slices.
            holeRadius = 54f
            setTransparentCircleAlpha(255)
            setTransparentCircleColor(
                getThemeColor(R.attr.design_light_gray100__dark_gray900, binding.root.context, R.color.design_GRY100)
            )
            transparentCircleRadius = 58f
            rotationAngle = 0f
            isRotationEnabled = false
            // Tapping a slice neither highlights it nor shifts it out of the pie.
            isHighlightPerTapEnabled = false

            setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }

        // Both views share one handler type, each with its own int code.
        binding.ivUnlockTip.setOnClickListener(TokenEconomyClickHandler(this, 1))
        binding.more.setOnClickListener(TokenEconomyClickHandler(this, 2))
        // Pulling to refresh fetches the same token again; the loadingEvent observer in initViews
        // stops the refresh indicator.
        binding.root.setListener {
            viewModel.getTokenEconomy()
        }
    }

    companion object {
        const val classInit = 0
        const val defaultIndex = 0
    }
}
