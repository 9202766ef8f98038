/*
 * Drives the spot-wallet asset details screen: it sets up a two-column recycler grid plus the
 * deposit, withdraw and transfer buttons, and draws the view from the presenter's state stream.
 * User actions from the adapter arrive through PublishProcessors. Refresh and go-to-trade events
 * are merged into getEvents for the presenter, while the other processors are handled here as
 * navigation or bottom sheets. onBindView subscribes to separate slices of presenter.viewModel and
 * pushes each one into the adapter or the views on the main thread. The closeMMBar flag is shared
 * by banner dismissal, refresh and banner rendering, so together they decide whether the
 * maintenance banner stays hidden.
 */
package com.obvator.poloniex.main.nts.wallet.spot.details.overview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler
import com.velrivex.design.extensions.bold
import com.velrivex.design.extensions.resolveColor
import com.velrivex.design.extensions.resolveColorOrNull
import com.velrivex.design.extensions.underline
import com.velrivex.design.extensions.withClickSpan
import com.velrivex.design.extensions.withColor
import com.velrivex.design.widgets.SimpleBottomSheet
import com.velrivex.mvi.MviIntent
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.analytics.Event
import com.velrivex.poloniex.domain.model.Currency
import com.velrivex.poloniex.domain.model.CurrencyPair
import com.velrivex.poloniex.domain.model.HomeCandleStick
import com.velrivex.poloniex.domain.model.Money
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.cylabex.data.rate.orDefault
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.WalletSpotDetailsOverviewBinding
import com.obvator.poloniex.main.BaseController2
import com.obvator.poloniex.main.deposit.DepositCoinListControllerFactory
import com.obvator.poloniex.main.nts.settings.NtsServerManager
import com.obvator.poloniex.main.nts.transfer.TransferBalanceScreen
import com.obvator.poloniex.main.search.SearchController
import com.obvator.poloniex.main.webview.WebViewController
import com.obvator.poloniex.main.withdrawal.WithdrawNavigator
import com.obvator.poloniex.util.isEthFork
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import javax.inject.Inject

class WalletSpotDetailsOverviewController : BaseController2<WalletSpotDetailsOverviewBinding>, MviView<WalletSpotDetailsOverviewState> {
    companion object {
        /**
         * Bundle key for the currency code read in onInflateView; with the no-arg constructor it
         * is never set, so the code read back is null.
         */
        val ARG_CURRENCY_CODE = "WALLET_SPOT_DETAIL_CURRENCY_CODE"
    }

    /**
     * With this constructor no currency code is stored, so the deposit and withdraw buttons do
     * nothing and transfer receives null.
     */
    constructor() : super()

    constructor(currencyCode: String) : super(Bundle().apply {
        putString(ARG_CURRENCY_CODE, currencyCode)
    })
    override fun getLayoutId(): Int = R.layout.wallet_spot_details_overview

    @Inject
    override lateinit var presenter: WalletSpotDetailsOverviewPresenter
    @Inject
    lateinit var ntsServerManager: NtsServerManager

    /**
     * Set when the user dismisses the maintenance banner so later state emissions keep it hidden;
     * cleared again when a refresh starts.
     */
    private var closeMMBar = false

    /**
     * Only the refresh and go-to-trade processors reach the presenter through getEvents; the other
     * processors are consumed locally in onBindView.
     */
    private val viewMarketClickProcessor = PublishProcessor.create<WalletSpotDetailsOverviewEvent.ViewMarketClickEvent>()
    private val toolTipClickProcessor = PublishProcessor.create<WalletSpotDetailsOverviewEvent.ToolTipClick>()
    private val marketItemClickProcessor = PublishProcessor.create<WalletSpotDetailsOverviewEvent.MarketItemClick>()
    private val refreshProcessor = PublishProcessor.create<WalletSpotDetailsOverviewEvent.RefreshDataEvent>()
    private val gotoTradeProcessor = PublishProcessor.create<WalletSpotDetailsOverviewEvent.MarketGoToTrade>()
    private val swapClickProcessor = PublishProcessor.create<WalletSpotDetailsOverviewEvent.SwapClickEvent>()

    /**
     * Lazy, so the single adapter is shared by the span lookup and the RecyclerView and is only
     * built once it is first needed.
     */
    private val adapter by lazy {
        WalletSpotDetailsOverviewAdapter(viewMarketClickProcessor, toolTipClickProcessor, marketItemClickProcessor,swapClickProcessor)
    }

    /**
     * UiVisble is emitted once, immediately on subscription, and refresh and trade events follow
     * whenever their processors fire.
     */
    override fun getEvents(): Flowable<MviIntent> {
        return Flowable.mergeArray(
                Flowable.just(WalletSpotDetailsOverviewEvent.UiVisble),
                refreshProcessor,
                gotoTradeProcessor
        )
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // The presenter must be attached before onPresenterAttached runs so that presenter state
        // is available to the base class hook.
        presenter.attach(this)
        onPresenterAttached()
    }

    override fun onPause(view: View) {
        super.onPause(view)
        // The ticker stream is stopped on pause, while the presenter stays attached until
        // onDetach.
        presenter.stopTickerStream()
    }

    override fun onDetach(view: View) {
        super.onDetach(view)
        presenter.detach()
    }

    override fun onInflateView(view: View) {
        super.onInflateView(view)
        binding = WalletSpotDetailsOverviewBinding.bind(view)

        // Null when the controller was built without a currency code; each button handler below
        // receives this nullable value.
        val currencyCode = args.getString(ARG_CURRENCY_CODE)

        binding.recyclerView.apply {
            val gridLayoutManager = GridLayoutManager(view.context, 2)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Items of view type 2 take half a row, all others the full row
                override fun getSpanSize(position: Int): Int {
                    // With two spans per row, a type-2 item uses one span, so two such items sit
                    // side by side.
                    return if (adapter.getItemViewType(position) == 2) 1 else 2
                }
            }
            layoutManager = gridLayoutManager
        }

        binding.recyclerView.addItemDecoration(GridItemDecoration())
        binding.recyclerView.adapter = adapter

        binding.depositButton.setOnClickListener { openDepositDetails(currencyCode) }
        binding.withdrawButton.setOnClickListener { openWithdrawal(currencyCode) }
        binding.transferButton.setOnClickListener { openTransfer(currencyCode) }
        binding.bannerCloseButton.setOnClickListener { hideMaintenanceBanner() }

        // The currency name is read from the latest presenter state when the link is tapped, not
        // when the view is inflated, falling back to an empty string; the trailing Unit makes the
        // lambda fit the onClick parameter.
        val learnMore = {
            SimpleBottomSheet(
                    view.context,
                    null,
                    view.context.getString(R.string.new_assets_description, presenter.viewModel.value?.currency?.name ?: "", currencyCode)
            ).addNegButton(view.context.getString(R.string.close))
                    .show()
            Unit
        }
        binding.learnMoreText.text = SpannableString(view.context.getString(R.string.view_prices_learn_more)).withClickSpan(onClick = learnMore).withColor(view.context, R.color.blue).underline().bold()
        // Without LinkMovementMethod the click span in learnMoreText would not receive touches.
        binding.learnMoreText.movementMethod = LinkMovementMethod.getInstance()

        binding.swipeRefresh.setOnRefreshListener {
            requestRefresh()
        }
    }

    /**
     * A null market opens the search screen with an empty query.
     */
    private fun onViewMarketClick(viewMarketClickEvent: WalletSpotDetailsOverviewEvent.ViewMarketClickEvent) {
        (parentController?.router)?.pushController(
                RouterTransaction.with(SearchController(viewMarketClickEvent.market ?: ""))
                        .pushChangeHandler(VerticalChangeHandler())
                        .popChangeHandler(VerticalChangeHandler())
        )
    }

    private fun showToolTip(view: View, toolTipClickEvent: WalletSpotDetailsOverviewEvent.ToolTipClick) {
        val context = view.context
        // Each tooltip type opens a bottom sheet with its own title and message and a single close
        // button.
        when (toolTipClickEvent.type) {
            WalletSpotDetailsOverviewEvent.ToolTipType.AVAILABLE -> SimpleBottomSheet(context,
                    view.context.getString(R.string.asset_details_available),
                    view.context.getString(R.string.asset_details_available_message)
            ).addNegButton(
                    context.getString(R.string.close)
            ).show()
            WalletSpotDetailsOverviewEvent.ToolTipType.ON_ORDERS -> SimpleBottomSheet(context,
                    view.context.getString(R.string.on_orders),
                    view.context.getString(R.string.on_orders_message_1)
            ).addNegButton(
                    context.getString(R.string.close)
            ).show()
            WalletSpotDetailsOverviewEvent.ToolTipType.PENDING -> SimpleBottomSheet(context,
                    view.context.getString(R.string.pending),
                    view.context.getString(R.string.pending_message)
            ).addNegButton(
                    context.getString(R.string.close)
            ).show()
        }
    }

    private fun onMarketItemClick(marketItemClickEvent: WalletSpotDetailsOverviewEvent.MarketItemClick) {
        // The parent router's current controller is popped first, then the pair name is emitted as
        // a go-to-trade event for the presenter to handle.
        parentController?.router?.popCurrentController()
        gotoTradeProcessor.onNext(WalletSpotDetailsOverviewEvent.MarketGoToTrade(marketItemClickEvent.currencyPair.name))
    }

    private fun openSwapCampaign( event: WalletSpotDetailsOverviewEvent.SwapClickEvent) {
        // The campaign URL is the second element of the server manager's base-URL pair with the
        // campaign path appended; the click event itself is not used.
        val url = ntsServerManager.provideBaseUrl().second + "/campaigns/eth-fork"
        parentController?.router?.pushController(
                RouterTransaction.with(WebViewController(Uri.parse(url)))
                        .pushChangeHandler(VerticalChangeHandler())
                        .popChangeHandler(VerticalChangeHandler())
        )
    }

    private fun updateSwapShow(show:Boolean){
        adapter.updateSwapShow(show)
    }

    private fun openDepositDetails(currencyCode: String?) {
        // Without a currency code the tap is ignored, and the same applies to withdrawal.
        if (currencyCode != null)
            parentController?.router?.pushController(DepositCoinListControllerFactory.createDepositTransaction(currencyCode, Event.Navigation.DepositDetailsModule.AssetDetail))
    }

    private fun openWithdrawal(currencyCode: String?) {
        if (currencyCode != null) {
            parentController?.router?.pushController(
                    RouterTransaction.with(
                            WithdrawNavigator.createWithdrawController(currencyCode, source = Event.Navigation.WithdrawModule.AssetDetail)
                    )
            )
        }
    }

    private fun openTransfer(currencyCode: String?) {
        // Unlike deposit and withdrawal, the possibly null currency code is passed straight to the
        // transfer screen.
        parentController?.router?.pushController(RouterTransaction.with(TransferBalanceScreen.createTransferController(currencyCode, source = Event.Navigation.TransferBalanceModule.AssetDetail))
                .pushChangeHandler(VerticalChangeHandler(false))
                .popChangeHandler(VerticalChangeHandler()))
    }

    private fun hideMaintenanceBanner() {
        closeMMBar = true
        binding.underMaintenanceBanner.visibility = View.GONE
    }
    private fun requestRefresh() {
        refreshProcessor.onNext(WalletSpotDetailsOverviewEvent.RefreshDataEvent)
    }

    private fun updateRefreshing(refreshing: Boolean) {
        // Starting a refresh clears the dismissal flag so the banner can reappear once new state
        // arrives.
        if (refreshing) {
            closeMMBar = false
        }
        binding.swipeRefresh.isRefreshing = refreshing
    }

    private fun updateTotal(total: WalletSpotDetailsOverviewAdapter.TotalContent) {
        adapter.updateTotalContent(total)
    }

    /**
     * Turns each market's candle list into a styled LineData keyed by market name; candle position
     * becomes the x value and the close price the y value, and a null close throws, which
     * updateMarket24hContent catches.
     */
    private fun mapChartDataToLineData2(
        context: Context,
        data: Map<String, List<HomeCandleStick>>,
        marketItem: List<CurrencyPair>
    ): Map<String, LineData> {
        return data.map { mapEntry ->
            val entries = mapEntry.value.mapIndexed { index, candleStick ->
                Entry(index.toFloat(), candleStick.close!!.toFloat())
            }
            val dataSet = LineDataSet(entries, "")

            dataSet.mode = LineDataSet.Mode.LINEAR

            dataSet.setDrawCircles(false)
            dataSet.lineWidth = 1f

            dataSet.setDrawFilled(true)

            dataSet.setDrawHorizontalHighlightIndicator(false)

            // The change comes from the CurrencyPair with the same name, defaulting to "0" when
            // none matches, so a market without a pair is drawn in the rise colour.
            val changePercent = marketItem.firstOrNull {
                it.name == mapEntry.key
            }?.percentChange.orDefault("0")

            // For example, a change of -2.1 picks the fall colour, while 0 or 3.4 picks the rise
            // attribute, or the primary button colour if that attribute is not resolved.
            val lineColor = if (changePercent < BigDecimal.ZERO) {
                context.resolveColor(
                    R.attr.color_fall,
                    R.color.colorPrimaryButtonRed
                )
            } else {
                context.resolveColorOrNull(R.attr.color_rise)
                    ?: ContextCompat.getColor(
                        context,
                        R.color.colorPrimaryButton
                    )
            }
            // The fill keeps the line's RGB with alpha 102 of 255, about 40 percent opacity.
            val fillColor = Color.argb(
                102,
                Color.red(lineColor),
                Color.green(lineColor),
                Color.blue(lineColor)
            )
            // The gradient runs from transparent at the bottom to the translucent line colour at
            // the top.
            dataSet.fillDrawable = GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                intArrayOf(Color.TRANSPARENT, fillColor)
            )

            dataSet.color = lineColor

            // Each entry is first built as a (LineData, key) pair and then swapped, so the result
            // maps market name to its chart.
            LineData(dataSet).apply {
                setDrawValues(false)
            } to mapEntry.key
        }.map {
            it.second to it.first
        }.toMap()
    }

    private fun updateMarket24hContent(view: View, market24hContent: WalletSpotDetailsOverviewAdapter.Market24hContent) {
        // Any exception while building charts yields a null map, so every market item is shown
        // without chart data rather than the update failing.
        val lineDataMap = try {
            market24hContent.chartsData?.let {
                mapChartDataToLineData2(view.context, it, market24hContent.marketItems.map { it.currencyPair })
            }
        } catch (throwable: Exception) {
            null
        }
        // Each market item gets the chart built for its pair name, or null when that market had no
        // candles.
        adapter.updateMarket24hContent(market24hContent.copy(
                marketItems = market24hContent.marketItems.map { it.copy(chartData = lineDataMap?.get(it.currencyPair.name)) }
        ))
    }

   private fun updateWithdrawButton(pair: Pair<Money,Boolean>) {
       // Visible only when withdrawal is allowed and the available amount is above zero; for
       // example, allowed with a zero balance hides the button.
       binding.withdrawButton.visibility = when (pair.second and pair.first.isGreaterThanZero) {
           true -> View.VISIBLE
           false -> View.GONE
       }
   }

    /**
     * The banner is hidden if it was dismissed or both actions are allowed, and shown when both
     * are blocked; when only deposit is blocked its text is set to the deposit message, and when
     * only withdrawal is blocked no branch runs and the banner keeps its previous state.
     */
    private fun updateMaintenanceBanner(view: View, pair: Pair<Boolean, Boolean>) {
        val (canDeposit, canWithdraw) = pair
        // Transfer permission is taken from the presenter's current state value rather than from
        // the emitted pair.
        val canTransferBalance = presenter.viewModel.value?.canTransferBalance ?: false

        when {
            closeMMBar || (canDeposit && canWithdraw) -> {
                binding.underMaintenanceBanner.visibility = View.GONE
            }
            !canDeposit && !canWithdraw -> {
                binding.underMaintenanceBanner.visibility = View.VISIBLE
            }
            !canDeposit -> {
                binding.underMaintenanceBanner.visibility = View.VISIBLE
                binding.underMaintenanceMessage.text =
                    view.context.getString(R.string.deposit_disable)
            }
        }

        when {
            // The whole bottom bar hides only when deposit, withdrawal and transfer are all
            // unavailable; the withdraw button's own visibility is set by updateWithdrawButton.
            !canDeposit && !canWithdraw && !canTransferBalance -> {
                binding.bottomLayout.visibility = View.GONE
            }
            else -> {
                binding.bottomLayout.visibility = View.VISIBLE
                binding.depositButton.visibility = if (canDeposit) View.VISIBLE else View.GONE
                binding.transferButton.visibility =
                    if (canTransferBalance) View.VISIBLE else View.GONE
            }
        }
    }

    override val screenName: String
        get() = "Wallet Spot Details Overview Controller"

    override fun onBindView(view: View) {
        super.onBindView(view)

        // Each stream maps state to one slice and, where distinctUntilChanged is used, skips
        // repeated values; results are delivered on the main thread because they touch views.
        presenter.viewModel
            .map { state -> getInProgress(state) }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(this::updateRefreshing)
            .addTo(disposables)

        // States still in progress are filtered out, so the total and market content are not
        // redrawn with partial data during loading.
        presenter.viewModel
            .filter(this::isNotInProgress)
            .map { state -> getTotalItem(state) }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(this::updateTotal)
            .addTo(disposables)

        presenter.viewModel
            .filter(this::isNotInProgress)
            .map { state -> getMarket24hContent(state) }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe { mk -> updateMarket24hContent(view, mk) }
            .addTo(disposables)

        presenter.viewModel
                .map { state -> Pair(state.availableCryptoValue, state.canWithdrawal) }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::updateWithdrawButton)
                .addTo(disposables)

        // This stream has no distinctUntilChanged, so the banner is re-evaluated on every state
        // emission, including after a refresh has cleared the dismissal flag.
        presenter
                .viewModel
                .map { state -> Pair(state.canDeposit, state.canWithdrawal) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe { pair -> updateMaintenanceBanner(view, pair) }
                .addTo(disposables)

        // Only states carrying a currency reach the label update.
        presenter.viewModel
                .filter { hasCurrency(it) }
                .map { state -> currencyOf(state) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe { currency: Currency? -> updateCurrencyLabel(view, currency) }
                .addTo(disposables)

        // These adapter click streams have no scheduler operators, so their handlers run on
        // whatever thread emits the click.
        viewMarketClickProcessor
                .subscribe { event: WalletSpotDetailsOverviewEvent.ViewMarketClickEvent -> onViewMarketClick(event) }
                .addTo(disposables)

        toolTipClickProcessor
                .subscribe { event: WalletSpotDetailsOverviewEvent.ToolTipClick -> showToolTip(view, event) }
                .addTo(disposables)

        marketItemClickProcessor
                .subscribe { event: WalletSpotDetailsOverviewEvent.MarketItemClick -> onMarketItemClick(event) }
                .addTo(disposables)


        swapClickProcessor
            .subscribe { event: WalletSpotDetailsOverviewEvent.SwapClickEvent -> openSwapCampaign(event)}
            .addTo(disposables)

        // Shows or hides the swap campaign entry in the adapter whenever the showSwap flag
        // changes.
        presenter.viewModel
            .map { state -> getShowSwap(state) }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(this::updateSwapShow)
            .addTo(disposables)

    }


    private fun getInProgress(s: WalletSpotDetailsOverviewState) =
            s.inProgress

    private fun isNotInProgress(s: WalletSpotDetailsOverviewState) =
            s.inProgress == false

    private fun getTotalItem(s: WalletSpotDetailsOverviewState) =
            s.getTotalItem()

    private fun getMarket24hContent(s: WalletSpotDetailsOverviewState) =
            s.getMarket24hContent()

    private fun getShowSwap(s: WalletSpotDetailsOverviewState) =
            s.showSwap

    private fun hasCurrency(s: WalletSpotDetailsOverviewState) =
            s.currency != null

    private fun currencyOf(s: WalletSpotDetailsOverviewState) =
            s.currency

    private fun updateCurrencyLabel(view: View, currency: Currency?) {
        // The message is written only while empty, so a deposit-disabled text already set by the
        // banner update is kept; otherwise ETH-fork currencies get the combined disabled message,
        // and others get the hint with code and name, for example "ABC(Name)".
        if (binding.underMaintenanceMessage.text.isNullOrEmpty()) {
            if (currency?.code?.isEthFork() == true) {
                binding.underMaintenanceMessage.text = view.context.getString(R.string.deposit_withdraw_disable)
            } else {
                binding.underMaintenanceMessage.text = view.context.getString(R.string.top_mode_hint, "${currency?.code.orEmpty()}(${currency?.name.orEmpty()})")
            }
        }
    }
}
