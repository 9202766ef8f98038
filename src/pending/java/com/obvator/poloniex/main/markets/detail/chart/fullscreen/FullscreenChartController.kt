/*
 * Shows a landscape chart for one currency pair as an MVI view, with the chart drawn by a web page
 * inside a WebView. The pair comes in through the arguments bundle. The chart-type toggle, the
 * candlestick spinner, the time-range chips and the WebView's page start and finish events feed
 * four PublishProcessors, and intents() merges them for the presenter. On attach, several
 * subscriptions to presenter.states() each pick one part of the state, drop repeats and observe on
 * the main thread. They toggle the loading view, render the chart params, send analytics and
 * colour the price. onBindView must run before any state arrives, because it sets the lateinit
 * currencyPair and spinner adapter that those subscribers read.
 */
package com.obvator.poloniex.main.markets.detail.chart.fullscreen

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.applySpan
import com.velrivex.design.extensions.colorFromAttr
import com.velrivex.design.extensions.colorFromAttrOrNull
import com.velrivex.design.extensions.setToolbarMode
import com.velrivex.design.utils.DimensionUtils
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.DecimalFormat
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.analytics.Event
import com.velrivex.poloniex.domain.extensions.isPositive
import com.velrivex.poloniex.domain.model.CurrencyPair
import com.google.android.material.chip.Chip
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ChartBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.markets.detail.chart.CandleStick
import com.obvator.poloniex.main.markets.detail.chart.CandleStickSpinnerAdapter
import com.obvator.poloniex.main.markets.detail.chart.ChartParams
import com.obvator.poloniex.main.markets.detail.chart.ChartTimeRange
import com.obvator.poloniex.main.markets.detail.chart.ChartType
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor

class FullscreenChartController : BaseController<ChartBinding>, MviView<FullscreenChartState> {

    companion object {
        /**
         * The secondary constructor stores the pair under this key, and onBindView reads it back.
         */
        private const val KEY_CURRENCY_PAIR = "currency_pair"
    }

    constructor() : super()

    constructor(currencyPair: CurrencyPair) : super(Bundle().apply {
        putParcelable(KEY_CURRENCY_PAIR, currencyPair)
    })

    /**
     * This class never assigns it, so it must be set before onAttach, which calls attach on it.
     */
    lateinit var presenter: FullscreenChartPresenter

    /**
     * Created in setupViews; renderChartParams uses it to turn a CandleStick into a spinner
     * position, so it must exist before the first render.
     */
    private lateinit var candleStickSpinnerAdapter: CandleStickSpinnerAdapter

    /**
     * Holds null until the first onCreateView stores the metrics; later inflations reapply them.
     */
    private var displayMetrics: DisplayMetrics? = null

    override fun screenName() = "Fullscreen Chart Controller"

    /**
     * Set from the arguments in onBindView; both analytics trackers read it.
     */
    lateinit var currencyPair: CurrencyPair

    /**
     * Each processor carries one kind of UI event. A PublishProcessor does not replay, so events
     * emitted before intents() is subscribed are lost.
     */
    private val chartTypeChangedProcessor = PublishProcessor.create<FullscreenChartEvent.ChartTypeChanged>()
    private val candleStickChangedProcessor = PublishProcessor.create<FullscreenChartEvent.CandleStickChanged>()
    private val timeRangeChangedProcessor = PublishProcessor.create<FullscreenChartEvent.TimeRangeChanged>()
    private val chartLoadingProcessor = PublishProcessor.create<FullscreenChartEvent.ChartLoading>()

    /**
     * The icon shows the type a tap would switch to, so Line state shows the candle icon. The
     * click listener is replaced on every render so the toggle always starts from the latest
     * params.
     */
    private fun renderChartParams(item: ChartParams) {
        binding.chartTypeIcon.setImageResource(
            when (item.chartType) {
                ChartType.Line -> R.drawable.ic_chart_candle_24px
                ChartType.Candle -> R.drawable.ic_chart_line_24px
            }
        )
        binding.chartTypeButton.setOnClickListener { view -> onChartTypeClick(item, view) }
        binding.candleStickSpinner.setSelection(candleStickSpinnerAdapter.getPosition(item.candleStick))
        // Loading the URL fires the WebViewClient callbacks set up in setupViews, which emit
        // ChartLoading true and then false.
        binding.chartWebView.loadUrl(item.url)
        when (item.timeRange) {
            ChartTimeRange.OneDay -> binding.chipOneDay.isChecked = true
            ChartTimeRange.OneWeek -> binding.chipOneWeek.isChecked = true
            ChartTimeRange.OneMonth -> binding.chipOneMonth.isChecked = true
            ChartTimeRange.ThreeMonths -> binding.chipThreeMonths.isChecked = true
            ChartTimeRange.SixMonths -> binding.chipSixMonths.isChecked = true
            ChartTimeRange.OneYear -> binding.chipOneYear.isChecked = true
            ChartTimeRange.AllTime -> binding.chipAllTime.isChecked = true
            ChartTimeRange.OneHour -> binding.chipOneHour.isChecked = true
        }
    }

    /**
     * Emits the opposite of the rendered type: Line becomes Candle and Candle becomes Line.
     */
    private fun onChartTypeClick(item: ChartParams, view: View) {
        val newType = when (item.chartType) {
            ChartType.Line -> ChartType.Candle
            ChartType.Candle -> ChartType.Line
        }
        chartTypeChangedProcessor.onNext(FullscreenChartEvent.ChartTypeChanged(newType))
    }

    /**
     * The price text is the formatted last price, a space, then the base currency at 12sp. The
     * price colour follows isPriceUp: true gives the up colour, false the down colour, and null
     * the primary text colour. The percent colour depends only on the sign of percentChange, so a
     * value like -0.5 takes the down colour.
     */
    private fun bindPriceInfo(context: Context, pair: CurrencyPair, isPriceUp: Boolean?) {
        val baseCurrency = SpannableString(pair.baseCurrency)
            .applySpan(DimensionUtils.spToPx(12f))

        val price = SpannableStringBuilder()
            .append(MoneyFormatter.formatMoney(context, pair.last))
            .append(" ")
            .append(baseCurrency)

        binding.priceText.text = price
        binding.percentChangeText.text = DecimalFormat.percentage.format(pair.percentChange)

        // When a theme attribute is missing, each branch falls back to a fixed colour resource.
        val highlightColor = when (isPriceUp) {
            true -> context.colorFromAttr(R.attr.customColorPriceUp, R.color.green_500)
            false -> context.colorFromAttrOrNull(R.attr.customColorPriceDown)
                ?: ContextCompat.getColor(context, R.color.pink_A100)
            null -> context.colorFromAttrOrNull(android.R.attr.textColorPrimary)
                ?: ContextCompat.getColor(context, R.color.grey_900)
        }

        val percentColor = when {
            pair.percentChange.isPositive() -> context.colorFromAttr(R.attr.customColorPriceUp, R.color.green_500)
            else -> context.colorFromAttrOrNull(R.attr.customColorPriceDown)
                ?: ContextCompat.getColor(context, R.color.pink_A100)
        }

        binding.priceText.setTextColor(highlightColor)
        binding.percentChangeText.setTextColor(percentColor)
    }

    /**
     * Records the candlestick timeframe together with the current pair's base and quote
     * currencies.
     */
    private fun trackChartType(candleStick: CandleStick) {
        analytics.track(
            Event.PairEvent.SetCandlestickLatency(
                currencyPair.baseCurrency,
                currencyPair.quoteCurrency,
                candleStick.timeframe
            )
        )
    }

    private fun trackTimeRange(timeRange: ChartTimeRange) {
        analytics.track(
            Event.PairEvent.SetHistoricalTimeframe(
                currencyPair.baseCurrency,
                currencyPair.quoteCurrency,
                timeRange.tag
            )
        )
    }

    private fun setupViews(context: Context) {
        // The WebView background changes only if the theme defines colorSurface; otherwise it
        // stays as it is.
        val surfaceColor = com.ixrerex.nv.R.attr.colorSurface
        context.colorFromAttrOrNull(surfaceColor)?.let { binding.chartWebView.setBackgroundColor(it) }

        binding.chartWebView.settings.javaScriptEnabled = true
        // These two callbacks are this class's only source of ChartLoading events: true when a
        // page starts loading, false when it finishes.
        binding.chartWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                chartLoadingProcessor.onNext(FullscreenChartEvent.ChartLoading(false))
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                chartLoadingProcessor.onNext(FullscreenChartEvent.ChartLoading(true))
                super.onPageStarted(view, url, favicon)
            }
        }

        // This list sets the spinner positions: position 0 is OneMinute and position 5 is OneDay.
        // The adapter and onItemSelected index the same list, so they stay in step.
        val candleSticks = listOf(
            CandleStick.OneMinute,
            CandleStick.FiveMinutes,
            CandleStick.FifteenMinutes,
            CandleStick.ThirtyMinutes,
            CandleStick.TwoHours,
            CandleStick.OneDay
        )
        candleStickSpinnerAdapter = CandleStickSpinnerAdapter(context, R.layout.spinner_item_candletick, candleSticks)
        binding.candleStickSpinner.also { spinner ->
            spinner.adapter = candleStickSpinnerAdapter
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) = Unit

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Android's Spinner also calls this when setSelection in renderChartParams
                    // changes the position, so a rendered candlestick comes back as a
                    // CandleStickChanged event.
                    candleStickChangedProcessor.onNext(FullscreenChartEvent.CandleStickChanged(candleSticks[position]))
                }
            }

        }

        // One listener serves all eight chips; each chip's String tag chooses the range.
        val chipListener = View.OnClickListener { view -> onTimeRangeChipClick(view) }
        binding.chipOneHour.setOnClickListener(chipListener)
        binding.chipAllTime.setOnClickListener(chipListener)
        binding.chipOneYear.setOnClickListener(chipListener)
        binding.chipSixMonths.setOnClickListener(chipListener)
        binding.chipThreeMonths.setOnClickListener(chipListener)
        binding.chipOneMonth.setOnClickListener(chipListener)
        binding.chipOneWeek.setOnClickListener(chipListener)
        binding.chipOneDay.setOnClickListener(chipListener)

        binding.candleStickButton.setOnClickListener { view -> onCandleStickSpinnerClick(view) }
    }

    /**
     * A checkable Chip toggles itself before its click listener runs. A tap on the already-checked
     * chip therefore arrives unchecked, and the else branch checks it again without emitting, so
     * the current range can't be cleared.
     */
    private fun onTimeRangeChipClick(view: View) {
        val chip = view as Chip
        if (chip.isChecked) {
            // The tag must be a String that ChartTimeRange.fromTag accepts, or the cast or the
            // lookup fails.
            val timeRange = ChartTimeRange.fromTag(chip.tag as String)
            timeRangeChangedProcessor.onNext(FullscreenChartEvent.TimeRangeChanged(timeRange))
        } else {
            chip.isChecked = true
        }
    }

    private fun onCandleStickSpinnerClick(view: View) {
        // The separate button opens the spinner's dropdown by clicking it.
        binding.candleStickSpinner.performClick()
    }

    override fun onBindView(view: View) {
        super.onBindView(view)
        val toolbar = binding.toolbar
        // The close icon leaves the screen through the activity's back handling.
        toolbar.setToolbarMode(ToolbarMode.CLOSE, onNavigationClick = { activity?.onBackPressed() })

        // The arguments must hold a CurrencyPair under the key, or this cast fails.
        currencyPair = args.getParcelable<Parcelable>(KEY_CURRENCY_PAIR) as CurrencyPair
        binding.title.text = currencyPair.displayName

        val context = view.context
        setupViews(context)
    }

    /**
     * Forces landscape while a context is available; onContextUnavailable always sets portrait,
     * not the orientation that was active before.
     */
    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    override fun onContextUnavailable() {
        // The orientation is reset before super runs, while activity can still be reached.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onContextUnavailable()
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        presenter.attach(this)

        // INVISIBLE keeps the WebView's layout space while the progress view shows, and
        // distinctUntilChanged skips states whose loading flag is unchanged.
        disposables.add(
            presenter.states()
                .map { it.loading }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { loading ->
                    if (loading) {
                        binding.chartWebView.visibility = View.INVISIBLE
                        binding.chartProgress.visibility = View.VISIBLE
                    } else {
                        binding.chartProgress.visibility = View.GONE
                        binding.chartWebView.visibility = View.VISIBLE
                    }
                }
        )

        // Null params are dropped, and params equal to the previous ones are skipped, so the same
        // URL isn't reloaded on every state.
        disposables.add(
            presenter.states()
                .filter { state -> state.chartParams != null }
                .map { state -> state.chartParams as ChartParams }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state -> renderChartParams(state) }
        )

        // Reads currencyPair, which onBindView set before attach.
        disposables.add(
            presenter.states()
                .map { it.candleStick }
                .distinctUntilChanged()
                .skip(1) // Only changes after the initial value are tracked.
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { trackChartType(it) }
        )

        disposables.add(
            presenter.states()
                .map { it.timeRange }
                .distinctUntilChanged()
                .skip(1) // Only changes after the initial value are tracked.
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { trackTimeRange(it) }
        )

        // onBackpressureLatest keeps only the newest state when the main thread falls behind. The
        // pair and isPriceUp are compared together, so a change in either one repaints the price.
        disposables.add(
            presenter.states()
                .onBackpressureLatest()
                .map { it.currencyPair to it.isPriceUp }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (currencyPair, bidIsUp) ->
                    val context = view.context
                    bindPriceInfo(context, currencyPair, bidIsUp)
                }
        )
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        // Detaches the presenter after super.onDetach, which is the reverse of the order in
        // onAttach.
        presenter.detach()
    }

    /**
     * Merges all four event streams into the single intent stream the presenter consumes.
     */
    override fun intents(): Flowable<MviIntent> = Flowable.mergeArray(
        chartTypeChangedProcessor,
        candleStickChangedProcessor,
        timeRangeChangedProcessor,
        chartLoadingProcessor
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // The first inflation stores the display metrics; later ones restore them.
        if (displayMetrics != null) {
            val resources = resources
            resources?.updateConfiguration(resources.configuration, displayMetrics)
        } else {
            displayMetrics = resources?.displayMetrics
        }
        // attachToParent is false, so the container attaches the root itself. The binding is
        // assigned before the root is returned, so later callbacks can use it.
        binding = ChartBinding.inflate(inflater, container, false)

        return binding.root
    }

}
