/*
 * Shows one currency's hot data in five MPAndroidChart line charts: social interaction, mentions,
 * fans, tg and token address. The currency name travels from the constructor's argument bundle
 * into the view model in onViewCreated. That method also styles each chart, attaches its marker
 * and selection listener, and maps the interaction period buttons to period codes. initObservers
 * collects three view-model flows while the controller is started. Each emission is kept in a
 * pending field, drawn through fillHotDataChart, and ends the pull-to-refresh animation, which an
 * error event also ends.
 */
package com.obvator.poloniex.main.nts.markets.analysis

import android.graphics.Color
import android.graphics.DashPathEffect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.extensions.getThemeColor
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ControllerHotDataBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.nts.markets.analysis.maker.DataDetailMaker
import com.obvator.poloniex.main.nts.markets.analysis.viewmodel.HotDataViewModel
import com.velrivex.poloniex.domain.model.MediaBean
import com.velrivex.poloniex.domain.model.SocialMediaBean
import javax.inject.Inject
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class HotDataController : BaseMvvmController<ControllerHotDataBinding, HotDataViewModel> {

    /**
     * With no bundle argument, onViewCreated finds no "currencyName" and hands the view model an
     * empty string.
     */
    constructor() : super()

    /**
     * The key "currencyName" must match the key read in onViewCreated; renaming only one of them
     * leaves the view model with an empty currency.
     */
    constructor(currencyName: String) : super(bundleOf("currencyName" to currencyName))

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The factory lambda runs only on first access to viewModel, so the lateinit viewModelFactory
     * must be injected before then, or the access throws UninitializedPropertyAccessException.
     */
    private val viewModelLazy = viewModels<HotDataViewModel> { viewModelFactory }

    override val viewModel: HotDataViewModel by viewModelLazy

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * These formatter instances are shared: mHHMM is set on the interaction chart's x axis, and
     * mMMDD on both the fans and token address x axes.
     */
    val mHHMM = HhmmValueFormatter()
    val mMMDD = MmddValueFormatter()

    /**
     * Both makers stay null until onViewCreated builds them, and each is passed to that chart's
     * selection listener.
     */
    private var interactionMaker: DataDetailMaker? = null
    private var mentionMaker: DataDetailMaker? = null

    /**
     * Each pending field holds the latest non-null emission of its flow and is overwritten on
     * every collect; it stays null until the first one arrives.
     */
    var pendingInteractionData: List<MediaBean>? = null
    var pendingMentionData: List<MediaBean>? = null
    var pendingSocialMediaData: SocialMediaBean? = null

    override val title: String
        get() = "Hot Data Controller"

    /**
     * The view is inflated with attachToRoot false, and binding is assigned before root is
     * returned, so every later method can read binding.
     */
    override fun inflateView(inflater: LayoutInflater, container: ViewGroup) =
        ControllerHotDataBinding.inflate(inflater, container, false).also {
            binding = it
        }.root

    override fun onViewCreated(view: View) {
        // A missing argument becomes "", so setBaseCurrency never receives null.
        viewModel.setBaseCurrency(args.getString("currencyName") ?: "")
        // Pulling to refresh only asks the view model to reload; the spinner stops in
        // initObservers, when new data or an error arrives.
        binding.prlyt.setListener {
            viewModel.refresh()
        }

        binding.apply {
            ivAddressTip.setOnClickListener(HotDataInfoClickListener(this@HotDataController, 2))
            ivInteractionTip.setOnClickListener(HotDataInfoClickListener(this@HotDataController, 0))
            ivMentionTip.setOnClickListener(HotDataInfoClickListener(this@HotDataController, 1))
        }

        binding.socialInteractionChart.apply {
            // This text shows whenever the chart's data is null, which fillHotDataChart sets for a
            // null or empty list.
            setNoDataText(binding.root.context.getString(R.string.empty_view_no_data))
            setNoDataTextColor(getThemeColor(R.attr.design_text500, binding.root.context, R.color.design_GRY500))
            setNoDataTextTypeface(ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_semibold))
            description.isEnabled = false
            setPinchZoom(false)
            isDragEnabled = true
            setTouchEnabled(true)
            // Pinch zoom and scaling are off while touch and drag stay on, so the chart keeps its
            // full width.
            setScaleEnabled(false)
            legend.isEnabled = false
            description.isEnabled = false
            minOffset = 10f
            // The left extra offset is 0 on the two charts whose left axis draws labels; the three
            // charts with the left axis disabled use 15 instead.
            setExtraOffsets(0f, 0f, 0f, 5f)

            // The right axis carries the count line of every chart, because fillHotDataChart puts
            // every series except a two-colour chart's first one on RIGHT.
            axisRight.apply {
                setDrawLabels(true)
                setDrawAxisLine(false)
                gridLineWidth = 0.1f
                setDrawZeroLine(false)
                gridColor = getThemeColor(R.attr.design_grayLine, context, R.color.design_gray500)
                textColor = getThemeColor(R.attr.design_text500, context, R.color.white)
                textSize = 10f
                typeface = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
                // The dash pattern is 10 px drawn and 10 px skipped, repeated, starting at phase
                // 0.
                setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f, 10f, 10f), 0f))
                setDrawGridLines(true)
                textSize = 10f
                valueFormatter = InteractionChartValueFormatter()
                // With force set to true, exactly five labels are spaced evenly from the axis
                // minimum to its maximum, even when that gives non-round values.
                setLabelCount(5, true)
            }
            // The left axis carries the price line, which exists only when a chart is filled with
            // exactly two colours, as this one is.
            axisLeft.apply {
                setLabelCount(5, true)
                setDrawLabels(true)
                setDrawAxisLine(false)
                gridLineWidth = 0.1f
                setDrawZeroLine(false)
                gridColor = getThemeColor(R.attr.design_grayLine, context, R.color.design_gray500)
                textColor = getThemeColor(R.attr.design_text500, context, R.color.white)
                textSize = 10f
                typeface = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
                setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f, 10f, 10f), 0f))
                // Only the right axis draws grid lines here, so the two axes' grids never overlap;
                // the mention chart turns both on.
                setDrawGridLines(false)
                textSize = 10f
            }
            xAxis.apply {
                isEnabled = true
                setDrawLabels(true)
                // The x values are each item's time, and six labels are forced evenly across that
                // range.
                setLabelCount(6, true)
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                setDrawAxisLine(false)
                textColor = getThemeColor(R.attr.design_grayLine, context, R.color.design_gray400)
                textSize = 10f
                typeface = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
                valueFormatter = mHHMM
            }
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            // The marker is stored in interactionMaker as well as on the chart, so the !! on the
            // listener line below cannot throw.
            interactionMaker = DataDetailMaker(context, "InteractionChart").also { marker ->
                marker.setTimeDetail(true)
                marker.setChartView(this)
                this.marker = marker
            }
            // The listener receives this controller and the same marker instance the chart draws.
            setOnChartValueSelectedListener(InteractionChartValueSelectedListener(this@HotDataController, interactionMaker!!))
        }

        binding.socialMentionChart.apply {
            setNoDataText(binding.root.context.getString(R.string.empty_view_no_data))
            setNoDataTextColor(getThemeColor(R.attr.design_text500, binding.root.context, R.color.design_GRY500))
            setNoDataTextTypeface(ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_semibold))
            description.isEnabled = false
            setPinchZoom(false)
            isDragEnabled = true
            setTouchEnabled(true)
            setScaleEnabled(false)
            legend.isEnabled = false
            description.isEnabled = false
            minOffset = 10f
            setExtraOffsets(0f, 0f, 0f, 5f)

            axisRight.apply {
                setDrawLabels(true)
                setDrawAxisLine(false)
                gridLineWidth = 0.1f
                setDrawZeroLine(false)
                gridColor = getThemeColor(R.attr.design_grayLine, context, R.color.design_gray500)
                textColor = getThemeColor(R.attr.design_text500, context, R.color.white)
                textSize = 10f
                typeface = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
                setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f, 10f, 10f), 0f))
                setDrawGridLines(true)
                textSize = 10f
                valueFormatter = MentionChartValueFormatter()
                setLabelCount(5, true)
            }
            axisLeft.apply {
                setLabelCount(5, true)
                setDrawLabels(true)
                setDrawAxisLine(false)
                gridLineWidth = 0.1f
                setDrawZeroLine(false)
                gridColor = getThemeColor(R.attr.design_grayLine, context, R.color.design_gray500)
                textColor = getThemeColor(R.attr.design_text500, context, R.color.white)
                textSize = 10f
                typeface = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
                setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f, 10f, 10f), 0f))
                // Unlike the interaction chart, this one draws grid lines from both the left and
                // the right axis.
                setDrawGridLines(true)
                textSize = 10f
            }
            xAxis.apply {
                isEnabled = true
                setDrawLabels(true)
                setLabelCount(6, true)
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                setDrawAxisLine(false)
                textColor = getThemeColor(R.attr.design_grayLine, context, R.color.design_gray400)
                textSize = 10f
                typeface = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
                // This axis gets its own MentionDateValueFormatter instance, not one of the shared
                // formatter fields.
                valueFormatter = MentionDateValueFormatter()
            }
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            // As with the interaction chart, setTimeDetail(true) is set on this marker; the fans,
            // tg and address markers never call it.
            mentionMaker = DataDetailMaker(context, "MentionChart").also { marker ->
                marker.setTimeDetail(true)
                marker.setChartView(this)
                this.marker = marker
            }
            setOnChartValueSelectedListener(MentionChartValueSelectedListener(this@HotDataController, mentionMaker!!))
        }

        binding.fansChart.apply {
            setNoDataText(binding.root.context.getString(R.string.empty_view_no_data))
            setNoDataTextColor(getThemeColor(R.attr.design_text500, binding.root.context, R.color.design_GRY500))
            setNoDataTextTypeface(ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_semibold))
            description.isEnabled = false
            setPinchZoom(false)
            isDragEnabled = true
            setTouchEnabled(true)
            setScaleEnabled(false)
            legend.isEnabled = false
            description.isEnabled = false
            minOffset = 10f
            // The left offset is 15 because this chart's left axis is disabled below and draws no
            // labels.
            setExtraOffsets(15f, 0f, 0f, 5f)

            axisRight.apply {
                setDrawLabels(true)
                setDrawAxisLine(false)
                gridLineWidth = 0.1f
                setDrawZeroLine(false)
                gridColor = getThemeColor(R.attr.design_grayLine, context, R.color.design_gray500)
                textColor = getThemeColor(R.attr.design_text500, context, R.color.white)
                textSize = 10f
                typeface = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
                setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f, 10f, 10f), 0f))
                setDrawGridLines(true)
                textSize = 10f
                valueFormatter = FansChartValueFormatter()
                setLabelCount(5, true)
            }
            axisLeft.apply {
                // With one colour, fillHotDataChart puts the only line on the right axis, so
                // nothing on this chart depends on the left one.
                isEnabled = false
            }
            xAxis.apply {
                isEnabled = true
                setDrawLabels(true)
                setLabelCount(6, true)
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                setDrawAxisLine(false)
                textColor = getThemeColor(R.attr.design_grayLine, context, R.color.design_gray400)
                textSize = 10f
                typeface = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
                valueFormatter = mMMDD
            }
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            // This marker is kept only in a local and on the chart, not in a field like the
            // interaction and mention makers.
            val marker = DataDetailMaker(context, "FansChart").also { marker ->
                marker.setChartView(this)
                this.marker = marker
            }
            // The listener receives the controller and this chart's marker; the tg and address
            // charts below follow the same pattern.
            setOnChartValueSelectedListener(FansChartValueSelectedListener(this@HotDataController, marker))
        }

        binding.tgChart.apply {
            setNoDataText(binding.root.context.getString(R.string.empty_view_no_data))
            setNoDataTextColor(getThemeColor(R.attr.design_text500, binding.root.context, R.color.design_GRY500))
            setNoDataTextTypeface(ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_semibold))
            description.isEnabled = false
            setPinchZoom(false)
            isDragEnabled = true
            setTouchEnabled(true)
            setScaleEnabled(false)
            legend.isEnabled = false
            description.isEnabled = false
            minOffset = 10f
            setExtraOffsets(15f, 0f, 0f, 5f)

            axisRight.apply {
                setDrawLabels(true)
                setDrawAxisLine(false)
                gridLineWidth = 0.1f
                setDrawZeroLine(false)
                gridColor = getThemeColor(R.attr.design_grayLine, context, R.color.design_gray500)
                textColor = getThemeColor(R.attr.design_text500, context, R.color.white)
                textSize = 10f
                typeface = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
                setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f, 10f, 10f), 0f))
                setDrawGridLines(true)
                textSize = 10f
                valueFormatter = TgChartValueFormatter()
                setLabelCount(5, true)
            }
            axisLeft.apply {
                isEnabled = false
            }
            xAxis.apply {
                isEnabled = true
                setDrawLabels(true)
                setLabelCount(6, true)
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                setDrawAxisLine(false)
                textColor = getThemeColor(R.attr.design_grayLine, context, R.color.design_gray400)
                textSize = 10f
                typeface = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
                valueFormatter = TgDateValueFormatter()
            }
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            val marker = DataDetailMaker(context, "TgChart").also { marker ->
                marker.setChartView(this)
                this.marker = marker
            }
            setOnChartValueSelectedListener(TgChartValueSelectedListener(this@HotDataController, marker))
        }

        binding.addressChart.apply {
            setNoDataText(binding.root.context.getString(R.string.empty_view_no_data))
            setNoDataTextColor(getThemeColor(R.attr.design_text500, binding.root.context, R.color.design_GRY500))
            setNoDataTextTypeface(ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_semibold))
            description.isEnabled = false
            setPinchZoom(false)
            isDragEnabled = true
            setTouchEnabled(true)
            setScaleEnabled(false)
            legend.isEnabled = false
            description.isEnabled = false
            minOffset = 10f
            setExtraOffsets(15f, 0f, 0f, 5f)

            axisRight.apply {
                setDrawLabels(true)
                setDrawAxisLine(false)
                gridLineWidth = 0.1f
                setDrawZeroLine(false)
                gridColor = getThemeColor(R.attr.design_grayLine, context, R.color.design_gray500)
                textColor = getThemeColor(R.attr.design_text500, context, R.color.white)
                textSize = 10f
                typeface = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
                setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f, 10f, 10f), 0f))
                setDrawGridLines(true)
                textSize = 10f
                valueFormatter = TokenAddressValueFormatter()
                setLabelCount(5, true)
            }
            axisLeft.apply {
                isEnabled = false
            }
            xAxis.apply {
                isEnabled = true
                setDrawLabels(true)
                setLabelCount(6, true)
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
                setDrawAxisLine(false)
                textColor = getThemeColor(R.attr.design_grayLine, context, R.color.design_gray400)
                textSize = 10f
                typeface = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_regular)
                valueFormatter = mMMDD
            }
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            val marker = DataDetailMaker(context, "TokenAddressChart").also { marker ->
                marker.setChartView(this)
                this.marker = marker
            }
            setOnChartValueSelectedListener(TokenAddressValueSelectedListener(this@HotDataController, marker))
        }

        // Only the interaction chart's period is selectable here: 30d sends "1M", 7d "1W" and 90d
        // "3M", while any other id sends nothing.
        binding.rgInteraction.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_interaction_1y -> viewModel.setInterActionPeriod("1Y")
                R.id.rb_interaction_24h -> viewModel.setInterActionPeriod("24H")
                R.id.rb_interaction_30d -> viewModel.setInterActionPeriod("1M")
                R.id.rb_interaction_7d -> viewModel.setInterActionPeriod("1W")
                R.id.rb_interaction_90d -> viewModel.setInterActionPeriod("3M")
            }
        }
    }

    override fun onResultDelivered(topInset: Int, bottomInset: Int) {
        // Only the bottom inset is applied; topInset is ignored.
        binding.layoutMain.updatePadding(bottom = bottomInset)
    }

    override fun initViews() {
    }

    override fun initObservers() {
        // Without this, a failed refresh would leave the spinner running, since no flow emits to
        // stop it.
        viewModel.errorEvent.observe(this) {
            binding.prlyt.finishRefresh()
        }

        // Each flow is collected only while the controller is at least STARTED
        val interactionFlow = viewModel.interActionDataState.mapNotNull { it }
        val state = Lifecycle.State.STARTED
        // repeatOnLifecycle cancels the collection when the lifecycle drops below STARTED and
        // starts it again on return; the other two flows work the same way.
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                interactionFlow.collect {
                    // The list is stored before drawing, so the pending field always matches what
                    // the chart last drew.
                    pendingInteractionData = it
                    // Colours as the interaction marker draws them: price orange, count blue.
                    fillHotDataChart(binding.socialInteractionChart, it, "#FE8731", "#0173E5")
                    binding.prlyt.finishRefresh()
                }
            }
        }

        val mentionFlow = viewModel.mentionDataState.mapNotNull { it }
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                mentionFlow.collect {
                    pendingMentionData = it
                    // Two colours again, so the first line is the price on the left axis and the
                    // second the number on the right.
                    fillHotDataChart(binding.socialMentionChart, it, "#FE8731", "#1A8F5C")
                    binding.prlyt.finishRefresh()
                }
            }
        }

        val socialMediaFlow = viewModel.socialMediaDataState.mapNotNull { it }
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                // One emission fills three charts, each with a single colour, so each draws only
                // its number on the right axis.
                socialMediaFlow.collect {
                    pendingSocialMediaData = it
                    fillHotDataChart(binding.fansChart, it.twitter, "#AD77E1")
                    fillHotDataChart(binding.tgChart, it.tg, "#0052FB")
                    fillHotDataChart(binding.addressChart, it.link, "#1A8F5C")
                    binding.prlyt.finishRefresh()
                }
            }
        }
    }

    /**
     * Puts one line per colour on the chart, each entry at the item's time. With two colours the
     * first line is the price on the left axis and the second the number on the right; a single
     * line is the number on the right. A null or empty list clears the chart, so its no-data text
     * shows instead of the previous lines.
     */
    private fun fillHotDataChart(chart: LineChart, list: List<MediaBean>?, vararg lineColors: String) {
        // Example: three items with colours ("#FE8731", "#0173E5") give two data sets of three
        // entries each, index 0 as (time, price) and index 1 as (time, number). With one or three
        // colours, every set is (time, number).
        chart.data = if (list.isNullOrEmpty()) null else LineData(lineColors.mapIndexed { index, lineColor ->
            val price = lineColors.size == 2 && index == 0
            // The empty label is never shown, because the chart's legend is disabled.
            LineDataSet(list.map { Entry(it.time.toFloat(), (if (price) it.price else it.number).toFloat()) }, "").apply {
                lineWidth = 1f
                color = Color.parseColor(lineColor)
                // Cubic Bézier mode smooths the curve between points, so a drawn segment may pass
                // above or below the actual values.
                mode = LineDataSet.Mode.CUBIC_BEZIER
                setDrawCircles(false)
                setDrawValues(false)
                // Only the dashed vertical line marks a selected entry.
                setDrawHighlightIndicators(false)
                highLightColor = getThemeColor(R.attr.design_text500, context, R.color.design_GRY500)
                setDrawVerticalHighlightIndicator(true)
                // The highlight dashes are 10 px on and 10 px off, starting at phase 0.
                enableDashedHighlightLine(10f, 10f, 0f)
                // Price lines go on the left axis and all others on the right; the right axis
                // formatter of each chart therefore formats counts.
                axisDependency = if (price) YAxis.AxisDependency.LEFT else YAxis.AxisDependency.RIGHT
            }
        })
        // Drops a highlight left from the earlier lines, which may not match the new entries.
        chart.highlightValues(null)
        // Assigning data does not repaint the chart; invalidate redraws it with the new lines or
        // the no-data text.
        chart.invalidate()
    }
}
