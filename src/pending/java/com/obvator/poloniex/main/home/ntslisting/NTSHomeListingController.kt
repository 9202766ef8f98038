/*
 * Shows new-asset pairs in a tabbed ViewPager driven by the view model's LiveData. A new pair list
 * first flashes the on-screen rows whose price moved, then replaces the adapter data, and candle
 * maps become coloured line charts keyed by symbol. Row clicks arrive as adapter navigation
 * events, subscribed while the view is bound, and push a market detail controller onto the router
 * given at construction.
 */
package com.obvator.poloniex.main.home.ntslisting

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.i.c_2
import com.velrivex.design.extensions.getAttrColor
import com.velrivex.design.extensions.getAttrColorOrNull
import com.velrivex.poloniex.domain.model.CurrencyPair
import com.velrivex.poloniex.domain.model.HomeCandleStick
import com.cylabex.data.rate.orDefault
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.tabs.TabLayoutMediator
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.NtsHomeListingBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import com.obvator.poloniex.main.home.listing.HomeListingEvent
import com.obvator.poloniex.main.marketdetail.MarketDetailFactory
import io.reactivex.disposables.CompositeDisposable
import java.math.BigDecimal

class NTSHomeListingController : BaseMvvmController<NtsHomeListingBinding, NTSHomeListingViewModel> {

    /**
     * Must be assigned before viewModel is first read, since the lazy view model is built from
     * this factory.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModelLazy = viewModels<NTSHomeListingViewModel> { viewModelFactory }

    override val viewModel: NTSHomeListingViewModel
        get() = viewModelLazy.value

    override val layoutId: Int = R.layout.nts_home_listing

    override val emptyLayoutId: Int = -1

    private var adapter = PairsAdapter()

    private val disposables = CompositeDisposable()

    /**
     * Stays null with the no-argument constructor, and then navigation events do nothing.
     */
    private var router: Router? = null

    constructor() : super()
    constructor(navRouter: Router) : this() {
        this.router = navRouter
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        binding.viewPager.adapter = adapter
        // The tab configuration lambda is empty, so each page gets a tab with no text.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // Cleared again in onViewDetached; the composite stays usable, so a later bind can add a
        // fresh subscription.
        disposables.add(adapter.navigationEvents().subscribe { event -> onNavigate(event) })
    }

    override fun onViewDetached(view: View) {
        super.onViewDetached(view)
        disposables.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = NtsHomeListingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun observeData() {
        viewModel.pairs.observe(this) { list -> onPairsChanged(list) }
        viewModel.chartData.observe(this) { map -> onChartsLoaded(map) }
    }

    // Flashes the row from the rise/fall colour back to the market background.
    private fun animateBackground(view: View, isPositive: Boolean) {
        val backgroundFrom = view.context.getAttrColor(
            if (isPositive) R.attr.colorBackgroundSuccess else R.attr.colorBackgroundDanger,
            if (isPositive) R.color.priceRiseBackground else R.color.priceFallBackground
        )
        val backgroundTo = view.context.getAttrColorOrNull(R.attr.colorBackgroundMarket)

        val animator = ObjectAnimator
            .ofObject(view, "backgroundColor", ArgbEvaluator(), backgroundFrom, backgroundTo)
            .apply {
                // The animator leaves a plain colour behind, so this listener puts the saved
                // drawable back when it ends or is cancelled.
                addListener(BackgroundRestoreListener(view))
                duration = view.context
                    .resources
                    .getInteger(android.R.integer.config_longAnimTime)
                    .toLong()
            }

        animator.start()
    }

    private fun onPairsChanged(list: List<CurrencyPair>) {
        // Reads the adapter's data before setPairs replaces it; a row flashes only when a pair of
        // the same name has a different last price or percent change.
        adapter.getData().forEach { current ->
            val newData = list.firstOrNull { listPair ->
                listPair.name == current.name &&
                        (listPair.last != current.last || listPair.percentChange != current.percentChange)
            } ?: return@forEach
            // Rows are found by a tag equal to the pair name; pairs with no such view in the pager
            // are skipped.
            val firstTab = binding.viewPager.findViewWithTag<View>(newData.name) ?: return@forEach
            // The tagged view's parent flashes. A changed percent change with an equal last price
            // gives false, so last 1.5 to 1.5 with change 2 to 3 flashes the fall colour.
            animateBackground(firstTab.parent as View, newData.last > current.last)
        }
        adapter.setPairs(list)
    }

    private fun onChartsLoaded(charts: Map<String, List<HomeCandleStick>>) {
        val chartData = buildChartData(binding.root.context, charts)
        adapter.setCharts(chartData)
    }

    private fun buildChartData(context: Context, charts: Map<String, List<HomeCandleStick>>): Map<String, LineData> {
        return charts.map { (symbol, candles) ->
            val chartEntries = candles.mapIndexed { x, candle -> Entry(x.toFloat(), candle.close.toFloat()) }

            val dataSet = LineDataSet(chartEntries, "").apply {
                mode = LineDataSet.Mode.LINEAR
                setDrawCircles(false)
                lineWidth = 1f
                setDrawFilled(true)
                setDrawHorizontalHighlightIndicator(false)
            }

            // Colour follows the view model's latest pairs, not the candles; a symbol not among
            // them gives a null change.
            val percentChange = viewModel.pairs.value?.firstOrNull { it.name == symbol }?.percentChange
            val color = when {
                // Only a change below zero picks the danger colour; zero and positive changes use
                // the success colour.
                percentChange.orDefault("0") < BigDecimal.ZERO -> {
                    context.getAttrColor(R.attr.colorForegroundDanger, R.color.priceFall)
                }
                else -> {
                    context.getAttrColorOrNull(R.attr.colorForegroundSuccess)
                        ?: ContextCompat.getColor(context, R.color.priceRise)
                }
            }
            // Same colour as the line at alpha 0x66, 102 of 255 or about 40 percent, used at the
            // top of the fill gradient.
            val chartColor = Color.argb(0x66, Color.red(color), Color.green(color), Color.blue(color))
            dataSet.fillDrawable = GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                intArrayOf(Color.TRANSPARENT, chartColor)
            )
            dataSet.color = color

            return@map symbol to LineData(dataSet).apply {
                setDrawValues(false)
            }
        }.toMap()
    }

    private fun onNavigate(event: HomeListingEvent.OpenPair) {
        router?.U(
            RouterTransaction.with(
                MarketDetailFactory.createController(event.pair)
            )
                .f(c_2(false))
                .h(c_2())
        )
    }

    override fun onDetach() = Unit

    override fun onDestroy() {
        super.onDestroy()
        // Stops the view model's subscriptions, including its ticker polling.
        viewModel.clear()
    }
}
