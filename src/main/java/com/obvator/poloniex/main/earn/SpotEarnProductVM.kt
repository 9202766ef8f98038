/*
 * Holds and loads the state of the spot earn product screen. getProductList and refreshData run
 * one guarded load: it fetches tickers, icons and rewards, then the product list, and
 * buildProductListBody turns that list into decorated recommendations, account totals, a debt flag
 * and a rate-sorted product list. The sorted list is stored as the unfiltered base that search
 * filters from, sent on a channel to the list collector and written into UiState. Toast errors
 * travel as code and message pairs on their own channel. Auto-subscribe switches report through
 * the state's errorMessage and runningLoader fields.
 */
package com.obvator.poloniex.main.earn

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.extensions.isZero
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.SpotAccountOverview
import com.velrivex.poloniex.domain.model.SpotCurrencyAsset
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.model.TickerIcon
import com.velrivex.poloniex.domain.model.getIcon
import com.velrivex.poloniex.domain.model.reward.MyReward
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductItem
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnProductReturn
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnRecommend
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnTopRateProduct
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.permission.PermissionManager
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.publicmarkets.TickersIconsResult
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.spotearn.EarnAutoSubscribeSwitchResult
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager
import com.google.android.material.tabs.TabLayout
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.PriceUtils
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.calculateRate
import com.belbetor.common.BaseViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.pow
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.reactive.awaitFirst

class SpotEarnProductVM(
    application: Application,
    internal val repository: NewTradeSystemRepository,
    internal val sessionManager: SessionManager,
    internal val publicMarketsManager: PublicMarketsManager,
    val sharedPreferences: SharedPreferences,
    private val customerManager: CustomerManager,
    private val spotEarnManager: SpotEarnManager,
    private val permissionManager: PermissionManager
) : BaseViewModel<SpotEarnProductVM.UiState>(application) {

    /**
     * The last product list loaded; buildProductList rebuilds the state from it and does nothing
     * while it is null.
     */
    var productReturn: SpotEarnProductReturn? = null
    /**
     * Position assets read after each build; calculateApy looks up the held amount of a product's
     * coin here, and a failed read leaves it null.
     */
    internal var accountOverview: SpotAccountOverview? = null
    var selectedTab = 0
    /**
     * Set for the span of getProductListBody, so a load started in the meantime returns at once.
     */
    internal var loading = false
    /**
     * The last search keyword; setColumnStateIfNeeded shows the recommendations only while it is
     * null or empty.
     */
    var currentFilter: String? = null
    /**
     * Carries error code and message pairs from sendToastError; this channel has no buffer, so
     * each send suspends until a collector takes the pair.
     */
    internal val stateChannel = Channel<Pair<Int?, String?>>()
    val stateFlow = stateChannel.receiveAsFlow()
    private val darkTheme = sharedPreferences.isDarkThemeEnabled()
    private var icons = listOf<TickerIcon>()
    private var myRewards = listOf<MyReward>()
    private var symbols = listOf<SymbolTicker>()

    /** Every loaded product, before the search filter. */
    private var allProducts = listOf<SpotEarnProductItem>()

    /**
     * This channel also has no buffer, so each trySend on it drops the list unless a collector is
     * already waiting.
     */
    internal val productChannel = Channel<List<SpotEarnProductItem>>()
    val productFlow = productChannel.receiveAsFlow()

    /**
     * Signals the collector after each build; as with productChannel, the signal is dropped when
     * nobody is waiting.
     */
    private val refreshChannel = Channel<Unit>()
    val refreshFlow = refreshChannel.receiveAsFlow()

    override fun defaultUiState(): UiState {
        // The auto-earn switch starts from the stored preference and is off when the key is
        // absent; every other field starts empty, null or false.
        val enableEarnAutoSwitch = sharedPreferences.getBoolean("auto_earn_state_switch", false)
        return UiState(
            islogin = false,
            productList = listOf(),
            topRateProductsLeft = listOf(),
            topRateProductsRight = listOf(),
            totalBtc = null,
            totalFiat = null,
            lastDayProfit = null,
            showFlexiMaxTab = false,
            enableEarnAutoSwitch = enableEarnAutoSwitch,
            hasDebt = false
        )
    }

    /**
     * Changes recommendations in place: product entries get the icon of their subscribe coin and
     * picture entries get the theme flag. Entries of any other kind are left as they are.
     */
    private fun decorateRecommends(recommends: List<SpotEarnRecommend>) {
        recommends.filterIsInstance<SpotEarnRecommend.Product>().forEach {
            it.product.icon = icons.getIcon(it.product.subscribeCurrencyName, darkTheme)
        }
        recommends.filterIsInstance<SpotEarnRecommend.Picture>().forEach {
            it.isDark = darkTheme
        }
    }

    private fun decorateTopRateProducts(products: List<SpotEarnTopRateProduct>) {
        products.forEach {
            it.icon = icons.getIcon(it.subscribeCurrencyName, darkTheme)
        }
    }

    /**
     * The left recommendations and right top-rate products are decorated. The totals and debt flag
     * load in parallel, and the products of every group are flattened into one list sorted by
     * rate.
     */
    private suspend fun buildProductListBody(id: SpotEarnProductReturn) {
        val recommends = id.recommend?.left.orEmpty()
        val list = if (recommends.isNotEmpty()) {
            val rec = recommends
            decorateRecommends(rec)
            recommends
        } else {
            listOf()
        }

        val featuredList = id.recommend?.right.orEmpty()
        val list2 = if (featuredList.isNotEmpty()) {
            val rec = featuredList
            decorateTopRateProducts(rec)
            featuredList
        } else {
            listOf()
        }

        // coroutineScope returns only after all four async requests finish, so the totals are in
        // the state before the product list is sent.
        coroutineScope {
            updateState {
                it.copy(
                    islogin = sessionManager.getSession().isFullySignedIn
                )
            }

            val totalBtc = async { spotEarnManager.getTotalBtcPrice() }
            val totalFiat = async { spotEarnManager.getTotalFiatPrice(sharedPreferences.getCurrency()) }
            val lastDayProfit =
                async { spotEarnManager.getLastDayProfit(sharedPreferences.getCurrency()) }
            // hasDebt is the spot account's debt flag; a failed request counts as no debt.
            val hasDebt = async { spotEarnManager.getPositionAssets().getOrNull()?.hasDebt ?: false }
            // Each failed request leaves its field null instead of failing the whole build.
            val btc = totalBtc.await().getOrNull()
            val fiat = totalFiat.await().getOrNull()
            val profit = lastDayProfit.await().getOrNull()
            val debt = hasDebt.await()
            updateState {
                it.copy(
                    totalBtc = btc,
                    totalFiat = fiat,
                    lastDayProfit = profit,
                    hasDebt = debt
                )
            }
        }
        // This is a second, separate position request; if it fails, accountOverview becomes null
        // even when the debt request succeeded.
        accountOverview = spotEarnManager.getPositionAssets().getOrNull()
        val productList = id.products.flatMap { it.productList }
        // Example: one group with rates 0.05 and 0.12 and another with 0.08 give the single order
        // 0.12, 0.08, 0.05.
        productChannel.trySend(productList.sortedWith(SortedByRateDescending()))
        refreshChannel.trySend(Unit)

        // Stored as the base for filterProductList; the state list below shows every product
        // again, whatever keyword was last typed.
        allProducts = productList.sortedWith(SortedByRateDescending())
        updateState {
            it.copy(
                productList = productList.sortedWith(SortedByRateDescending()),
                topRateProductsLeft = list,
                topRateProductsRight = list2
            )
        }
    }

    /**
     * Returns at once while a load is running. Failed ticker or icon requests fall back to empty
     * lists, and a failed product list only sends its message as a toast.
     */
    private suspend fun getProductListBody() {
        if (loading) return
        loading = true
        symbols = runCatching { repository.getTickerList().awaitFirst() }.getOrDefault(listOf())
        icons = getIcons()
        // myRewards keeps its previous value when this request fails.
        runCatching { repository.getRewardByReference("", "", "").awaitFirst() }
            .onSuccess {
                myRewards = it
            }
        spotEarnManager.getProductList().onSuccess { id ->
            productReturn = id
            buildProductListBody(id)
        }.onFailure {
            sendToastError(null, it.message)
        }
        loading = false
    }

    private suspend fun sendToastErrorBody(errorCode: Int?, s: String?) {
        stateChannel.send(errorCode to s)
    }

    /**
     * Rebuilds the state from the last loaded return without fetching the product list again;
     * changeTab calls it.
     */
    fun buildProductList() {
        productReturn?.let {
            viewModelScope.launch {
                buildProductListBody(it)
            }
        }
    }

    fun getProductList() {
        viewModelScope.launch {
            getProductListBody()
        }
    }

    fun isLoggedIn(): Boolean {
        return state.value.islogin
    }

    fun sendToastError(errorCode: Int?, s: String?) {
        viewModelScope.launch {
            sendToastErrorBody(errorCode, s)
        }
    }

    /** The coin icons of the current list; empty while they cannot be loaded. */
    private suspend fun getIcons(): List<TickerIcon> = runCatching {
        // Skips in-progress emissions and takes the first settled result; an error result or a
        // thrown failure yields an empty list.
        publicMarketsManager.getTickersIcons().filter { it !is TickersIconsResult.InProgress }.awaitFirst()
    }.getOrNull().let { (it as? TickersIconsResult.Success)?.tickersIcons.orEmpty() }

    /** Loads the earn holdings' totals into the state. */
    suspend fun getAssets() {
        // Unlike in buildProductListBody, these requests run one after another and leave hasDebt
        // unchanged.
        val totalBtc = spotEarnManager.getTotalBtcPrice().getOrNull()
        val totalFiat = spotEarnManager.getTotalFiatPrice(sharedPreferences.getCurrency()).getOrNull()
        val lastDayProfit = spotEarnManager.getLastDayProfit(sharedPreferences.getCurrency()).getOrNull()
        updateState { it.copy(totalBtc = totalBtc, totalFiat = totalFiat, lastDayProfit = lastDayProfit) }
    }

    /** Hands a new product list to the list collector. */
    fun updateProducts(products: List<SpotEarnProductItem>) {
        // Sorted like the built list but not stored in allProducts, so a later search still
        // filters the earlier list.
        productChannel.trySend(products.sortedWith(SortedByRateDescending()))
    }

    /** Gives the recommended products their icons. */
    fun updateRecommendProducts(products: List<SpotEarnTopRateProduct>) {
        decorateTopRateProducts(products)
    }

    /** Shows the loaded products whose coin matches [keyword]; an empty keyword shows all. */
    fun filterProductList(state: UiState, keyword: String) {
        // Matching ignores case, so the keyword "bt" matches a coin named BTC.
        val list = if (keyword.isEmpty()) allProducts
        else allProducts.filter { it.subscribeCurrencyName.contains(keyword, ignoreCase = true) }
        // Skips the state update when the result equals the list already shown.
        if (list != state.productList) updateState { it.copy(productList = list) }
    }

    suspend fun onInputSearch(keyword: String) {
        // The keyword is kept so that setColumnStateIfNeeded can tell whether a search is active.
        currentFilter = keyword
        filterProductList(state.value, keyword)
    }

    /** The recommendations hide while the search field has focus. */
    fun updateColumnState() {
        updateState { it.copy(productColumnState = false) }
    }

    /** The recommendations show again once the search is empty. */
    fun setColumnStateIfNeeded() {
        updateState { it.copy(productColumnState = currentFilter.isNullOrEmpty()) }
    }

    fun changeTab(tab: TabLayout.Tab?) {
        // A null tab counts as position 0.
        selectedTab = tab?.position ?: 0
        updateState { it.copy(selectedTab = tab) }
        buildProductList()
    }

    /** Selects the tab at [position] of the tab row last selected from. */
    fun setTab(position: Int) {
        // Nothing changes when no tab has been selected yet or when the position holds no tab.
        state.value.selectedTab?.parent?.getTabAt(position)?.let { tab -> updateState { it.copy(selectedTab = tab) } }
    }

    /** Reloads the products; the pull-to-refresh spinner shows until the load ends. */
    fun refreshData() {
        updateState { it.copy(pullToRefreshState = true) }
        viewModelScope.launch {
            getProductListBody()
            // Runs once the load returns, including when it returned at once because another load
            // was running.
            updateState { it.copy(pullToRefreshState = false) }
        }
    }

    /** Switches auto-earn for the whole earn account. */
    suspend fun setAutoSubscribe(enable: Boolean) {
        // Collects until the source completes: a success passes on the new flag, an error sets the
        // message and the auto-subscribe loader, and other results are ignored.
        spotEarnManager.observeAutoSubscribe(enable).asFlow().collect { result ->
            when (result) {
                is EarnAutoSubscribeSwitchResult.Success -> onAutoSubscribeSwitch(result.enable)
                is EarnAutoSubscribeSwitchResult.Error -> updateState {
                    it.copy(errorMessage = result.message, runningLoader = HUD.QUERY_AUTO_SUBSCRIBE_SWITCH)
                }
                else -> {}
            }
        }
    }

    /** Switches auto-subscribe for one product. */
    suspend fun onCheckboxChecked(item: SpotEarnProductItem, checked: Boolean) {
        // A thrown error and a failure result are both sent as a toast; a success changes nothing
        // here.
        spotEarnManager.autoSubscribeFlow(item.productId, checked).catch { sendToastError(null, it.message) }
            .collect { result -> result.onFailure { _, message -> sendToastError(null, message) } }
    }

    /** Switches auto-subscribe for every listed product; the first failure is reported. */
    suspend fun onAllCheckboxChecked(checked: Boolean) {
        val loader = if (checked) HUD.ENABLE_ALL_SUBSCRIBE else HUD.DISABLE_ALL_SUBSCRIBE
        var error: String? = null
        for (item in state.value.productList) {
            // Requests run one item at a time, and error keeps only the first message. A null
            // message becomes an empty string so that the failure still counts.
            spotEarnManager.autoSubscribeFlow(item.productId, checked).catch { error = error ?: it.message ?: "" }
                .collect { result -> result.onFailure { _, message -> error = error ?: message ?: "" } }
        }
        updateState {
            // The all-selected flag takes the requested value only when every item succeeded. The
            // loader is set either way, and errorMessage stays null on success.
            it.copy(isAutoSubscribeAllSelected = if (error == null) checked else it.isAutoSubscribeAllSelected, errorMessage = error, runningLoader = loader)
        }
    }

    /** The loaders whose failures the screen shows as a toast. */
    enum class HUD { SELECT_LIST_HEADER, ENABLE_ALL_SUBSCRIBE, DISABLE_ALL_SUBSCRIBE, QUERY_AUTO_SUBSCRIBE_SWITCH }

    /**
     * productColumnState shows or hides the recommendations, and runningLoader together with
     * errorMessage tells which action failed.
     */
    data class UiState(
        val islogin: Boolean,
        val productList: List<SpotEarnProductItem>,
        val topRateProductsLeft: List<SpotEarnRecommend>,
        val topRateProductsRight: List<SpotEarnTopRateProduct>,
        val totalBtc: Money?,
        val totalFiat: Money?,
        val lastDayProfit: Money?,
        val showFlexiMaxTab: Boolean,
        val enableEarnAutoSwitch: Boolean,
        val hasDebt: Boolean,
        val productColumnState: Boolean = true,
        val pullToRefreshState: Boolean = false,
        val selectedTab: TabLayout.Tab? = null,
        val isAutoSubscribeAllSelected: Boolean = false,
        val errorMessage: String? = null,
        val runningLoader: HUD? = null
    )

    companion object {
        /**
         * Estimates the interest on an amount of the product's coin. The amount is the held
         * transferable quantity when transferableAmount is at least 1000, otherwise a round amount
         * worth about 1000 USD. Interest is taken over the period or 30 days, converted to the
         * interest coin and raised by any matching voucher. Returns null when the coin has no USD
         * price.
         */
        private fun calculateApy(
            viewModel: SpotEarnProductVM,
            item: SpotEarnProductItem
        ): SpotEarnProductAdapter.ApyCalculation? {
            val s3: SpotCurrencyAsset? = viewModel.accountOverview?.assets?.find {
                it.currency == item.subscribeCurrencyName
            }
            val usdPrice = PriceUtils.getUsdPrice(item.subscribeCurrencyName, viewModel.symbols)
            // A zero price would make the division below throw, so no estimate is made.
            if (usdPrice.isZero) {
                return null
            }

            // Min 1k USD equivalent
            var isAmountEnough = true
            val money = s3?.transferableAmount ?: BigDecimal.ZERO

            var quantity = s3?.transferable?.toDouble() ?: 0.toDouble()

            if (money.toDouble() < 1000) {
                val stablecoin =
                    BigDecimal(1000).divide(usdPrice, 8, RoundingMode.DOWN).toDouble()
                // Rounds the coins that 1000 USD buys up to a power of ten. At 250 USD per coin,
                // 4.0 has one integer digit and gives 10. At 30000 USD, 0.0333 stops at exponent
                // -2 and gives 0.1. When rounding down leaves zero, 10 is used.
                quantity = when {
                    stablecoin <= 0 -> 10.0
                    stablecoin >= 1 -> {
                        val significant = stablecoin.toInt().toString().length
                        10.0.pow(significant.toDouble())
                    }
                    else -> {
                        var exponent = 0
                        while (10.0.pow(exponent.toDouble()) > stablecoin) {
                            exponent--
                        }
                        10.0.pow(exponent + 1.toDouble())
                    }
                }
                // Marks the amount as a sample rather than the user's holding.
                isAmountEnough = false
            }

            // Amounts over 100 show 2 decimals and smaller ones 8.
            val fractionDigits = if (quantity > 100) 2 else 8
            val quantityText = FormatUtils.formatCompactGrouped(quantity, fractionDigits)

            // Flexible products and periods of zero or less are estimated over 30 days.
            var days = item.period.toInt()
            if (item.isFlexible() || days <= 0) {
                days = 30
            }

            // Find tier index
            val tierSize = item.tierRate.size
            // The highest tier whose minQuantity is below the amount, or -1 when there is none.
            val tierIndex = (0 until tierSize).reversed().find { value ->
                BigDecimal(quantity).compareTo(BigDecimal(item.tierRate[value].minQuantity)) > 0
            } ?: -1

            var interest: Double
            // At index 0 or -1, the first tier's rate applies to the whole amount. Otherwise each
            // lower tier earns its rate over its full width and the found tier earns over the
            // rest. For example, tiers 0–100 at 0.1 and 100–1000 at 0.05 with an amount of 400
            // give 10 + 15 = 25.
            if (tierIndex <= 0) {
                interest = item.tierRate[0].rate.toDouble() * quantity
            } else {
                interest = 0.0
                for (tier2 in item.tierRate.subList(0, maxOf(0, tierIndex))) {
                    val maxQuantity: Double = tier2.maxQuantity.toDouble()
                    val minQuantity: Double = tier2.minQuantity.toDouble()
                    interest += tier2.rate.toDouble() * (maxQuantity - minQuantity)
                }

                val tier = item.tierRate[tierIndex]
                val diff = quantity - tier.minQuantity.toDouble()
                interest += tier.rate.toDouble() * diff
            }

            val daysInYear = 365
            // The yearly interest is spread over 365 days and scaled to the period, so 25 over 30
            // days gives about 2.05.
            var dailyRate = interest / daysInYear
            dailyRate = dailyRate.times(days);
            // Converted into the interest coin when the two coins differ and tickers are loaded; a
            // failed conversion keeps the unconverted figure.
            dailyRate = if (item.subscribeCurrencyName != item.interestCurrencyName && viewModel.symbols.isNotEmpty() ) {
                runCatching {
                    val rate = viewModel.symbols.calculateRate(item.subscribeCurrencyName, item.interestCurrencyName)
                        .toDouble()
                    dailyRate * rate
                }.getOrElse {
                    dailyRate
                }
            } else {
                dailyRate
            }

            var rateApy = dailyRate
            // Takes the first reward that lists the product's coin, carries its earn tag and has
            // state "0".
            var voucherReward = viewModel.myRewards.asSequence().filter {
                it.couponRefs.any { couponRef ->
                    couponRef.name == item.subscribeCurrencyName
                }
            }.filter {
                it.couponEarnTag == item.productTag && it.state == "0"
            }.firstOrNull()

            // The voucher's quantity is applied like a yearly rate to the smaller of the amount
            // and its effective quantity, over the shorter of the two periods. For example, an
            // amount of 400 with a cap of 300, periods of 30 and 10 days and a quantity of 0.1 add
            // 300 × 10 × 0.1 / 365, about 0.82.
            if (voucherReward != null && quantity >= voucherReward.subscribeStartQuantity.toDouble()) {
               var outProfit = (minOf(quantity, voucherReward.subscribeEffectiveQuantity.toDouble()) * minOf(days, voucherReward.days.toInt()))
                outProfit = outProfit.times(voucherReward.quantity.toDouble())
                outProfit = outProfit.div(365)
                rateApy += outProfit
            }
            val significant = (if (rateApy > 100) 2 else 8)
            val apyText = FormatUtils.formatCompactGrouped(rateApy, significant)
            // isAll is true only when the user's own holding was used as the amount.
            return SpotEarnProductAdapter.ApyCalculation(
                amount = quantityText,
                subCurrency = item.subscribeCurrencyName,
                days = days,
                amountReceived = apyText,
                receivedCurrency = item.interestCurrencyName,
                isAll = isAmountEnough
            )
        }
    }
}
