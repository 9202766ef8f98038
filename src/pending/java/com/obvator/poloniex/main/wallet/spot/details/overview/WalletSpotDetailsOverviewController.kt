/*
 * Shows the spot wallet overview for one currency: a two-column list with totals and 24-hour
 * market rows with small line charts, plus deposit, withdraw and transfer buttons and a
 * maintenance banner. The currency code travels in the args bundle and is read when the view is
 * inflated. Presenter state comes in through presenter.viewModel, which onViewBound splits into
 * several streams; each is observed on the main thread and added to disposePool. Adapter clicks
 * come back through three PublishProcessors and become router pushes on the parent controller.
 * events() gives the presenter one visible signal plus each pull-to-refresh, between attach in i0
 * and detach in s0.
 */
package com.obvator.poloniex.main.wallet.spot.details.overview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler
import com.velrivex.design.extensions.*
import com.velrivex.design.widgets.SimpleBottomSheet
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.analytics.Event
import com.velrivex.poloniex.domain.model.ChartData
import com.velrivex.poloniex.domain.model.CurrencyPair
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.cylabex.data.rate.orDefault
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.WalletSpotDetailsOverviewBinding
import com.obvator.poloniex.main.BaseController2
import com.obvator.poloniex.main.deposit.DepositCoinListControllerFactory
import com.obvator.poloniex.main.markets.AllMarketsController
import com.obvator.poloniex.main.markets.detail.MarketDetailController
import com.obvator.poloniex.main.transferbalances2.TransferBalances2Controller
import com.obvator.poloniex.main.withdrawal.WithdrawNavigator
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal

class WalletSpotDetailsOverviewController : BaseController2<WalletSpotDetailsOverviewBinding>, MviView<WalletSpotDetailsOverviewViewModel> {

    companion object Companion {
        /**
         * Args key under which the secondary constructor stores the currency code and
         * bindInflatedView reads it back.
         */
        private const val WALLET_SPOT_DETAIL_CURRENCY_CODE = "WALLET_SPOT_DETAIL_CURRENCY_CODE"
    }

    /**
     * Built this way, the args hold no currency code, so currencyCode in bindInflatedView is null:
     * deposit and withdraw clicks then do nothing, and transfer gets null.
     */
    constructor() : super()

    constructor(currencyCode: String) : super(Bundle().apply {
        putString(WALLET_SPOT_DETAIL_CURRENCY_CODE, currencyCode)
    })

    override lateinit var presenter: WalletSpotDetailsOverviewPresenter

    /**
     * The adapter emits into these three processors and onViewBound subscribes to them, so row
     * clicks reach navigation without the adapter knowing about routers.
     */
    private val viewMarketClickProcessor = PublishProcessor.create<WalletSpotDetailsOverviewEvent.ViewMarketClickEvent>()
    private val toolTipClickProcessor = PublishProcessor.create<WalletSpotDetailsOverviewEvent.ToolTipClick>()
    private val marketItemClickProcessor = PublishProcessor.create<WalletSpotDetailsOverviewEvent.MarketItemClick>()

    /**
     * Created on first access in bindInflatedView and kept for the controller's lifetime, so its
     * processors stay the same ones that onViewBound subscribes to.
     */
    private val adapter by lazy {
        WalletSpotDetailsOverviewAdapter(
            viewMarketClickProcessor,
            toolTipClickProcessor,
            marketItemClickProcessor
        )
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // distinctUntilChanged sets the refresh spinner only when the flag flips, not on every
        // state emission.
        presenter.viewModel
            .map { it.inProgress }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe { binding.swipeRefresh.isRefreshing = it }
            .addTo(disposePool)

        // Skipped while loading so the adapter only gets finished totals; distinctUntilChanged
        // relies on equality of the getTotalItem results to drop repeats.
        presenter.viewModel
            .filter { !it.inProgress }
            .map { it.getTotalItem() }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(adapter::updateTotalContent)
            .addTo(disposePool)

        presenter.viewModel
            .filter { !it.inProgress }
            .map { it.getMarket24hContent() }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe { viewModel ->
                val marketItems = viewModel.marketItems
                // With no chart data, lineDataMap stays null and every market row below gets a
                // null chartData.
                val lineDataMap = if (viewModel.chartsData != null) {
                    mapChartDataToLineData(
                        view.context,
                        viewModel.chartsData,
                        marketItems.map { it.currencyPair })
                } else null

                // Rows are copied with their chart looked up by pair name; a pair that has no
                // entry in lineDataMap also gets null.
                adapter.updateMarket24hContent(viewModel.copy(marketItems = marketItems.map {
                    it.copy(
                        chartData = lineDataMap?.get(it.currencyPair.name)
                    )
                }))
            }
            .addTo(disposePool)

        // A null value fails the == true check, so the withdraw button is hidden unless an amount
        // above zero is known.
        presenter.viewModel
            .map { it.availableCryptoValue }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe { availableCryptoValue ->
                binding.withdrawButton.visibility =
                    if (availableCryptoValue?.isGreaterThanZero == true) View.VISIBLE else View.GONE
            }
            .addTo(disposePool)

        presenter.viewModel
            .map { it.canTransferBalance }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe { visible -> binding.transferButton.visibility = if (visible) View.VISIBLE else View.GONE }
            .addTo(disposePool)

        // Banner and bottomLayout are always opposite: frozen shows the banner and hides
        // bottomLayout.
        presenter.viewModel
            .map { it.isFrozen }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe { isFrozen ->
                binding.underMaintenanceBanner.visibility = if (isFrozen) View.VISIBLE else View.GONE
                binding.bottomLayout.visibility = if (isFrozen) View.GONE else View.VISIBLE
            }
            .addTo(disposePool)

        // The filter drops states without a currency, so the message is only rewritten once one is
        // known; the ?. calls below only satisfy the nullable type from map.
        presenter.viewModel
            .filter { it.currency != null }
            .map { it.currency }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe { currency ->
                binding.underMaintenanceMessage.text = view.context.getString(
                    R.string.token_under_maintenance_short,
                    currency?.name.orEmpty(),
                    currency?.code.orEmpty()
                )
            }
            .addTo(disposePool)

        // Pushes go through the parent controller's router; with no parent, the click is silently
        // dropped.
        viewMarketClickProcessor.subscribe { event ->
            parentController?.router?.pushController(
                RouterTransaction
                    .with(
                        AllMarketsController(
                            isCreateAlert = false,
                            fromAssetDetail = true,
                            currentMarket = event.market,
                            currentMarketIndex = event.currentMarketIndex
                        )
                    )
                    .pushChangeHandler(VerticalChangeHandler())
                    .popChangeHandler(VerticalChangeHandler())
            )
        }.addTo(disposePool)

        // Each tooltip type opens a bottom sheet with its own title and message and a single close
        // button.
        toolTipClickProcessor.subscribe { event ->
            when (event.type) {
                WalletSpotDetailsOverviewEvent.ToolTipType.PENDING -> {
                    SimpleBottomSheet(
                        view.context,
                        view.context.getString(R.string.pending),
                        view.context.getString(R.string.pending_message)
                    ).apply {
                        addNegButton(view.context.getString(R.string.close))
                    }.show()
                }

                WalletSpotDetailsOverviewEvent.ToolTipType.ON_ORDERS -> {
                    SimpleBottomSheet(
                        view.context,
                        view.context.getString(R.string.on_orders),
                        view.context.getString(R.string.on_orders_message)
                    ).apply {
                        addNegButton(view.context.getString(R.string.close))
                    }.show()
                }

                WalletSpotDetailsOverviewEvent.ToolTipType.AVAILABLE -> {
                    SimpleBottomSheet(
                        view.context,
                        view.context.getString(R.string.asset_details_available),
                        view.context.getString(R.string.asset_details_available_message)
                    ).apply {
                        addNegButton(view.context.getString(R.string.close))
                    }.show()
                }
            }
        }.addTo(disposePool)

        marketItemClickProcessor.subscribe { event ->
            parentController?.router?.pushController(
                RouterTransaction.with(MarketDetailController(event.currencyPair))
                    .pushChangeHandler(HorizontalChangeHandler())
                    .popChangeHandler(HorizontalChangeHandler())
            )
        }.addTo(disposePool)
    }

    override fun bindInflatedView(view: View) {
        super.bindInflatedView(view)
        // Binding must be set before any use of binding in onViewBound's subscriptions.
        binding = WalletSpotDetailsOverviewBinding.bind(view)

        val currencyCode = args.getString(WALLET_SPOT_DETAIL_CURRENCY_CODE)

        // Two spans per row; GridSpanSizeLookup decides which positions take a full row.
        val gridLayoutManager = GridLayoutManager(view.context, 2)
        gridLayoutManager.spanSizeLookup = GridSpanSizeLookup(gridLayoutManager)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.addItemDecoration(OverviewItemDecoration())
        binding.recyclerView.adapter = adapter

        binding.depositButton.setOnClickListener {
            currencyCode?.let {
                parentController?.router?.pushController(
                    DepositCoinListControllerFactory.createDepositTransaction(
                        it,
                        Event.Navigation.DepositDetailsModule.AssetDetail
                    )
                )
            }
        }
        binding.withdrawButton.setOnClickListener {
            currencyCode?.let {
                parentController?.router?.pushController(
                    RouterTransaction.with(
                        WithdrawNavigator.createWithdrawController(
                            it,
                            fromWhere = Event.Navigation.WithdrawModule.AssetDetail
                        )
                    )
                )
            }
        }
        binding.transferButton.setOnClickListener {
            parentController?.router?.pushController(
                RouterTransaction.with(
                    TransferBalances2Controller(
                        currencyCode,
                        fromWhere = Event.Navigation.TransferBalanceModule.AssetDetail
                    )
                )
                    .pushChangeHandler(VerticalChangeHandler(false))
                    .popChangeHandler(VerticalChangeHandler())
            )
        }

        // The tips text reads the presenter's current state at click time, so the currency name is
        // empty if no state with a currency has arrived yet.
        binding.learnMore.text =
            SpannableString(view.context.getString(R.string.wallet_learn_more_about_fees_hint))
                .clickable {
                    SimpleBottomSheet(
                        view.context,
                        null,
                        view.context.getString(
                            R.string.wallet_maintenance_tips,
                            presenter.viewModel.value?.currency?.name.orEmpty(),
                            currencyCode
                        )
                    ).apply {
                        addNegButton(view.context.getString(R.string.close))
                    }.show()
                }
                .colored(view.context, R.color.primary)
                .removeUnderlines()
                .linkified()
        // Without LinkMovementMethod the clickable span would not receive taps.
        binding.learnMore.movementMethod = LinkMovementMethod.getInstance()

        // Each swipe goes through refreshProcessor, which events() merges into the presenter's
        // input.
        binding.swipeRefresh.setOnRefreshListener { refreshProcessor.onNext(WalletSpotDetailsOverviewEvent.RefreshDataEvent) }
    }

    /**
     * Builds one chart per key of map, keyed by pair name; list only supplies percentChange to
     * pick the colour. An empty map gives an empty result.
     */
    private fun mapChartDataToLineData(
        context: Context,
        map: Map<String, List<ChartData>>,
        list: List<CurrencyPair>
    ): Map<String, LineData> {
        // Points use their position in the list as x and the close value as y, so three candles
        // become (0, c0), (1, c1), (2, c2).
        return map.map { (currencyPair, list1) ->
            val lineEntries = list1.mapIndexed { index, data ->
                Entry(index.toFloat(), data.close.toFloat())
            }
            currencyPair to LineDataSet(lineEntries, "").apply {
                mode = LineDataSet.Mode.LINEAR
                setDrawCircles(false)
                lineWidth = 1f
                setDrawFilled(true)
                setDrawHorizontalHighlightIndicator(false)
                // A pair found with a negative percentChange, say -1.5, takes the loss colour. A
                // pair not found in list gives null before orDefault with "0"; that result and any
                // other not below zero take the up colour.
                val color = if (list.find { it.name == currencyPair }?.percentChange.orDefault("0") < BigDecimal.ZERO) {
                    // down
                    context.resolveColor(R.attr.colorThemeLoss, R.color.color_down)
                } else {
                    // up
                    context.resolveColorOrNull(R.attr.colorThemeNormal)
                        ?: ContextCompat.getColor(context, R.color.color_up)
                }
                // Fill fades from fully transparent at the bottom to the line colour at alpha 0x66
                // at the top.
                fillDrawable = GradientDrawable(
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    intArrayOf(0, Color.argb(0x66, Color.red(color), Color.green(color), Color.blue(color)))
                )
                this.color = color
            }.let {
                LineData(it).apply {
                    setDrawValues(false)
                }
            }
        }.toMap()
    }

    /**
     * UiVisble is emitted once per subscription, then one RefreshDataEvent per swipe; a
     * PublishProcessor keeps nothing, so swipes before the presenter subscribes are lost.
     */
    override fun events(): Flowable<MviIntent> {
        return Flowable.mergeArray(Flowable.just(WalletSpotDetailsOverviewEvent.UiVisble), refreshProcessor)
    }

    /**
     * The presenter is attached here and detached in s0, so it only collects events() between
     * these two calls.
     */
    override fun i0(view: View) {
        super.i0(view)
        presenter.attach(this)
    }

    override fun s0(view: View) {
        super.s0(view)
        presenter.detach()
    }

    override fun getTitle(): String = "Wallet Spot Details Overview Controller"

    override fun getLayoutId(): Int = R.layout.wallet_spot_details_overview

    /**
     * Declared after its uses, but only read inside methods, so it is already set when they run.
     */
    private val refreshProcessor = PublishProcessor.create<WalletSpotDetailsOverviewEvent.RefreshDataEvent>()

    private class GridSpanSizeLookup(private val layoutManager: GridLayoutManager) : GridLayoutManager.SpanSizeLookup() {

        // With spanCount 2, positions 0 and 1 get 2 / MAX_SPAN = 2, a full row each; later
        // positions get 2 / MIN_SPAN = 1, so they sit two per row.
        override fun getSpanSize(position: Int): Int {
            return layoutManager.spanCount / if (position == 0 || position == 1) {
                SpanValue.MAX_SPAN
            } else {
                SpanValue.MIN_SPAN
            }
        }
    }

    /**
     * These values are divisors of spanCount, so MAX_SPAN = 1 gives the widest item and MIN_SPAN =
     * 2 the narrowest.
     */
    private class SpanValue {
        companion object {
            const val MIN_SPAN = 2
            const val MAX_SPAN = 1
        }
    }
}
