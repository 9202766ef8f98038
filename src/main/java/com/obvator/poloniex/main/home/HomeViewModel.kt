/*
 * Backs the home screen by turning session, customer, repository and CMS streams into LiveData
 * events and a balance-state flow. When the view model is built it starts watching the session: a
 * fully signed-in session queries the balance and subscribes to the customer profile, and any
 * other session resets both. CMS content is fetched on request and split by resource position into
 * announcement, tiles, menu, item and ad events. setQuoteCurrency and loadMarketData supply the
 * rates that createMarketBean reads, and setSymbolList supplies the list that loadPolledData needs
 * before polling starts. clear() drops subscriptions so polling can start again.
 */
package com.obvator.poloniex.main.home

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.velrivex.poloniex.domain.cms.CmsHomeAdBanner
import com.velrivex.poloniex.domain.cms.CmsHomeAnnouncement
import com.velrivex.poloniex.domain.cms.CmsHomeCarousel
import com.velrivex.poloniex.domain.cms.CmsHomeMenu
import com.velrivex.poloniex.domain.cms.CmsHomePromos
import com.velrivex.poloniex.domain.cms.CmsItem
import com.velrivex.poloniex.domain.cms.CmsManager
import com.velrivex.poloniex.domain.constant.CmsConstant
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.extensions.isPositive
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.HomeTickerItem
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.PromoTile
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.velrivex.poloniex.domain.model.cms.CmsResourceBean
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.spotearn.findUsdtPrice
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.home.ad.AdHolder
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import com.obvator.poloniex.main.newhome.HomePageMarketBeans
import com.obvator.poloniex.main.nts.findUsdPrice
import com.obvator.poloniex.main.newhome.navbutton.HomeButtonItem
import com.obvator.poloniex.utils.RepeatUtil
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Dependencies are injected through the constructor. The init block starts observing the session
 * as soon as the view model exists, so balanceState and accountInfoEvent can change before the
 * screen calls anything.
 */
class HomeViewModel @Inject constructor(application: Application,
                                        internal val newTradeRepository: NewTradeSystemRepository,
                                        private val futureRepository: FutureRepository,
                                        internal val publicMarketsManager: PublicMarketsManager,
                                        internal val sharedPreferences: SharedPreferences,
                                        private val sessionManager: SessionManager,
                                        private val cmsManager: CmsManager,
                                        private val customerManager: CustomerManager) : BaseViewModel(application) {
    
    companion object {
        const val INITIAL_STATE = 0
    }
    
    /**
     * Guards loadPolledData so its polling subscriptions are added only once; clear() sets it back
     * to false.
     */
    private var isLoadingStarted = false
    /**
     * Set only through setSymbolList. While it is null, loadPolledData does nothing and
     * createMarketBean falls back to empty names and a scale of "8".
     */
    var symbolList: List<SymbolInfo>? = null
        private set
    /**
     * Holds the polling and security-log subscriptions apart from the inherited disposables. It is
     * lazy, so the container is created on the first add or on clear().
     */
    private val disposables6: Lazy<CompositeDisposable> = lazy { CompositeDisposable() }
    /**
     * Kept so getUserProfile can cancel the previous customer subscription before starting a new
     * one, which leaves at most one running.
     */
    private var userProfileJob: Job? = null
    /**
     * Mirrors the last session emission: true only while the session is fully signed in.
     */
    var isSignedIn = false

    /** The repository the screen sends its content likes to. */
    val remoteSource: NewTradeSystemRepository get() = newTradeRepository

    
    val promoTilesEvent = SingleLiveEvent<List<PromoTile>>()
    val stateEvent = SingleLiveEvent<Any>()
    val tickerEvent = SingleLiveEvent<Any>()
    val balanceEvent = SingleLiveEvent<Any>()
    val contractEvent = SingleLiveEvent<Any>()
    val futureEvent = SingleLiveEvent<Any>()
    val flagEvent = SingleLiveEvent<Any>()
    val gridEvent = SingleLiveEvent<Any>()
    val headerEvent = SingleLiveEvent<Any>()
    val extraEvent = SingleLiveEvent<Any>()
    /**
     * Starts false and is posted true when the CMS request fails, so observers can tell an error
     * from an empty result.
     */
    val cmsErrorEvent = SingleLiveEvent(false)
    val cmsItemEvent = SingleLiveEvent<CmsItem>()
    val menuItemsEvent = SingleLiveEvent<List<HomeButtonItem>>()
    val adHolderEvent = SingleLiveEvent<AdHolder.Item>()
    val announcementEvent = SingleLiveEvent<CmsHomeAnnouncement?>()
    val accountInfoEvent = SingleLiveEvent<Any?>()
    
    // 0 when signed out or the session failed, 1 without balance, 2 with a positive balance
    val balanceState = MutableStateFlow<Int?>(null)
    /**
     * Read-only view of balanceState for observers; it stays null until the first session emission
     * or error sets it.
     */
    val balanceStateFlow = balanceState.asStateFlow()
    
    init {
        viewModelScope.launch {
            sessionManager.observeSession()
                    .asFlow()
                    .catch {
                        // An error in the session stream is treated like being signed out, so the
                        // balance falls back to state 0.
                        balanceState.value = 0
                    }
                    .collectLatest { session ->
                        if (session.isFullySignedIn) {
                            isSignedIn = true
                            // Each fully signed-in emission queries the balance again and restarts
                            // the profile subscription.
                            getTotalBalance()
                            getUserProfile()
                        } else {
                            isSignedIn = false
                            balanceState.value = 0
                            // Observers see null account info until the next signed-in session.
                            accountInfoEvent.value = null
                        }
                    }
        }
    }
    
    /**
     * Maps the airdrop total to a balance state: "12.5" is positive and gives 2, while "0" gives
     * 1. Failures are only logged, so balanceState keeps its previous value.
     */
    fun getTotalBalance() {
        viewModelScope.launch {
            newTradeRepository.getAirdropList()
                    .asFlow()
                    .catch { e ->
                        Timber.d("getTotalBalance 错误 $e")
                    }
                    .collectLatest { airdropResponse ->
                        if (BigDecimal(airdropResponse.totalUsdtValue).isPositive) {
                            balanceState.value = 2
                        } else {
                            balanceState.value = 1
                        }
                    }
        }
    }
    
    private fun getUserProfile() {
        // Cancelling first keeps a single customer observer alive even when the session emits
        // several signed-in values.
        userProfileJob?.cancel()
        userProfileJob = viewModelScope.launch {
            customerManager.observeCustomer()
                    .asFlow()
                    .distinctUntilChanged()
                    .collectLatest { customerModel ->
                        accountInfoEvent.value = customerModel.accountInfo
                    }
        }
    }
    
    /**
     * Requests all CMS resources for the current login state on the IO dispatcher and splits them
     * by resource position key. Results are sent with postValue because this runs off the main
     * thread, and onSuccess is then switched to the main thread. On failure cmsErrorEvent becomes
     * true and no other event is posted.
     */
    fun getCmsResource(onSuccess: () -> Unit = {}) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val loginState = cmsManager.getLoginState()
                newTradeRepository.getCmsResource(CmsConstant.cmsIds, loginState)
                        .map { it as List<*> }
                        .asFlow()
                        .catch { e ->
                            Timber.d("getCMSResource 错误 $e")
                            cmsErrorEvent.postValue(true)
                        }
                        .collectLatest { result ->
                            val resources = result.filterIsInstance<CmsResourceBean>()
                            // Only the first material of the announcement position is used. When
                            // that position or its materials are missing, null is posted so the
                            // screen can clear the announcement.
                            val announcementMaterial = resources.firstOrNull {
                                it.resourcePositionKey == "d3c2a657-439d-4fd1-a6be-a1eb2b39bf34"
                            }?.materialList?.firstOrNull()
                            if (announcementMaterial != null) {
                                // customParam is serialized to JSON and parsed back to turn its
                                // untyped contents into the target class. Key and name are then
                                // overwritten with the material's own values.
                                val announcement = GsonUtils.fromJson(GsonUtils.toJson(announcementMaterial.customParam),
                                        CmsHomeAnnouncement::class.java)
                                announcement.key = announcementMaterial.key
                                announcement.name = announcementMaterial.name
                                announcementEvent.postValue(announcement)
                            } else {
                                announcementEvent.postValue(null)
                            }
                            
                            // A missing position posts an empty list rather than null, so the tile
                            // list is always replaced.
                            promoTilesEvent.postValue(resources.firstOrNull {
                                it.resourcePositionKey == "03d8554b-a81c-4327-8bf7-cb3c83691d48"
                            }?.materialList?.map { material ->
                                val tile = GsonUtils.fromJson(GsonUtils.toJson(material.customParam), PromoTile::class.java)
                                tile.key = material.key
                                tile
                            } ?: emptyList<PromoTile>())
                            
                            menuItemsEvent.postValue(resources.firstOrNull {
                                it.resourcePositionKey == "767095a9-a1d2-4484-9912-ad6740cff7b5"
                            }?.materialList?.map { material ->
                                val menu = GsonUtils.fromJson(GsonUtils.toJson(material.customParam), CmsHomeMenu::class.java)
                                menu.key = material.key
                                menu.name = material.name
                                // The menu image is chosen for the current theme at parse time, so
                                // a theme change needs another getCmsResource call to update the
                                // icons.
                                HomeButtonItem(menu.img.getShowImg(sharedPreferences.isDarkThemeEnabled()),
                                        menu.title, menu.link)
                            } ?: emptyList<HomeButtonItem>())
                            
                            // Unlike the other positions, a missing item posts nothing, so
                            // cmsItemEvent keeps its previous value.
                            resources.firstOrNull {
                                it.resourcePositionKey == "8673ac83-9409-46db-8251-cc0a0ef6956b"
                            }?.materialList?.firstOrNull()?.let { material ->
                                val item = GsonUtils.fromJson(GsonUtils.toJson(material.customParam), CmsItem::class.java)
                                item.key = material.key
                                item.name = material.name
                                cmsItemEvent.postValue(item)
                            }
                            
                            val carousels = resources.firstOrNull {
                                it.resourcePositionKey == "db00e302-6b74-46ff-96a2-c7e6567bbbec"
                            }?.materialList?.map { material ->
                                val carousel = GsonUtils.fromJson(GsonUtils.toJson(material.customParam),
                                        CmsHomeCarousel::class.java)
                                carousel.key = material.key
                                carousel.name = material.name
                                // Each carousel gets an icon URL for its currency and the current
                                // theme.
                                carousel.icon = publicMarketsManager.getIconUrl(carousel.currency,
                                        sharedPreferences.isDarkThemeEnabled())
                                carousel
                            } ?: emptyList()
                            
                            val promos = resources.firstOrNull {
                                it.resourcePositionKey == "eccf54d1-10f2-477b-8e4c-9603e2783bdf"
                            }?.materialList?.map { material ->
                                val promo = GsonUtils.fromJson(GsonUtils.toJson(material.customParam),
                                        CmsHomePromos::class.java)
                                promo.key = material.key
                                promo.name = material.name
                                // The dark-theme flag is read now and stored on each promo and
                                // banner for later rendering.
                                promo.isDark = sharedPreferences.isDarkThemeEnabled()
                                promo
                            } ?: emptyList()
                            
                            val banners = resources.firstOrNull {
                                it.resourcePositionKey == "bdcb78b4-cdf2-4790-b808-9b352bed04ec"
                            }?.materialList?.map { material ->
                                val banner = GsonUtils.fromJson(GsonUtils.toJson(material.customParam),
                                        CmsHomeAdBanner::class.java)
                                banner.key = material.key
                                banner.name = material.name
                                banner.isDark = sharedPreferences.isDarkThemeEnabled()
                                banner
                            } ?: emptyList()
                            
                            // Carousels, promos and banners travel together in one AdHolder item,
                            // and each is empty when its position is absent.
                            adHolderEvent.postValue(AdHolder.Item(carousels, promos, banners))
                            
                            withContext(Dispatchers.Main) {
                                onSuccess()
                            }
                        }
            }
        }
    }
    
    /**
     * Resets the polling guard and clears both subscription containers, so a later setSymbolList
     * or loadPolledData starts polling again.
     */
    fun clear() {
        isLoadingStarted = false
        disposables.clear()
        disposables6.value.clear()
    }
    
    /**
     * Builds a market row from a home ticker, taking names, start time, icon and scales from the
     * matching symbolList entry. The fiat factor usdSymbol is conversionRate times the USDT price
     * of the quote currency in quoteRates. For example, price "2" with a factor of 0.5 passes 1.0
     * to formatApproxCurrency in quoteCurrency. Until setQuoteCurrency yields a rate,
     * conversionRate is zero, so the fiat inputs are zero.
     */
    fun createMarketBean(homeTicker: HomeTickerItem): MarketBean {
        val symbolInfo = symbolList?.find { it.symbol == homeTicker.symbol }
        val usdtPrice = quoteRates.findUsdtPrice(symbolInfo?.quoteCurrencyName ?: "")
        val usdSymbol = conversionRate.multiply(usdtPrice)
        
        return MarketBean(
                tradableStartTime = symbolInfo?.tradableStartTime ?: "",
                symbol = homeTicker.symbol,
                baseCurrencyName = symbolInfo?.baseCurrencyName ?: "",
                quoteCurrencyName = symbolInfo?.quoteCurrencyName ?: "",
                price = homeTicker.price,
                amount = homeTicker.amount,
                dailyChange = homeTicker.percentChange,
                iconUrl = publicMarketsManager.getIconUrl(symbolInfo?.baseCurrencyName ?: "", sharedPreferences.isDarkThemeEnabled()),
                priceScale = symbolInfo?.tradeLimit?.priceScale ?: "8",
                amountScale = symbolInfo?.tradeLimit?.amountScale ?: "8",
                toFiat = FormatUtils.formatApproxCurrency(
                        quoteCurrency,
                        homeTicker.price.toBigDecimal()
                                .multiply(usdSymbol)
                                .toDouble()
                ),
                mode = "--",
                displayName = homeTicker.displayName
        ).also {
            // After construction, the amount is converted with the same factor and quote currency.
            it.updateAmountToFiat(true, usdSymbol, it.amount, quoteCurrency)
        }
    }
    
    /**
     * Adds three subscriptions to the inherited disposables. Account status results go to
     * HomeViewModelHandler with codes 11 and 12. The ticker list fills quoteRates, or an empty
     * list on error. Future infos reach futureEvent on the main thread, with an empty list on
     * error.
     */
    fun loadMarketData() {
        disposables.add(newTradeRepository.observeAccountStatus()
                .subscribe(
                        { symbols -> HomeViewModelHandler(this, 11)(symbols) },
                        { error -> HomeViewModelHandler(this, 12)(error) }
                ))
        disposables.add(newTradeRepository.getTickerList()
                .subscribe(
                        { tickers -> quoteRates = tickers },
                        { quoteRates = emptyList() }
                ))
        
        disposables.add(futureRepository.getKuMexInfos()
                .toFlowable(BackpressureStrategy.LATEST)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { futureEvent.value = it },
                        { futureEvent.value = emptyList<Any>() }
                ))
    }
    
    fun loadPolledData() {
        // Polling needs symbolList to build market beans, and the flag stops repeated calls from
        // stacking duplicate polls.
        if (symbolList != null && !isLoadingStarted) {
            isLoadingStarted = true
            
            // Each response's five ticker groups become MarketBean lists in one
            // HomePageMarketBeans. The stream is composed with RepeatUtil.poll(3,
            // TimeUnit.SECONDS), and an error posts an empty list.
            disposables6.value.add(newTradeRepository.getRiskLimit(10)
                    .map { ticker ->
                        HomePageMarketBeans(
                                ArrayList(ticker.newAssets.map { createMarketBean(it) }),
                                ArrayList(ticker.topGainers.map { createMarketBean(it) }),
                                ArrayList(ticker.topLosers.map { createMarketBean(it) }),
                                ArrayList(ticker.topAmounts.map { createMarketBean(it) }),
                                ArrayList(ticker.recommends.map { createMarketBean(it) })
                        )
                    }
                    .toFlowable(BackpressureStrategy.LATEST)
                    .compose(RepeatUtil.poll(3, TimeUnit.SECONDS))
                    .subscribe(
                            { tickerEvent.value = it },
                            { tickerEvent.value = emptyList<MarketBean>() }
                    ))
            
            // The contract list uses the same 3-second poll composition. Errors are ignored, so
            // contractEvent keeps its last value.
            disposables6.value.add(futureRepository.fetchContractList()
                    .map { contracts -> contracts }
                    .toFlowable(BackpressureStrategy.LATEST)
                    .compose(RepeatUtil.poll(3, TimeUnit.SECONDS))
                    .subscribe(
                            { contractEvent.value = it },
                            { }
                    ))
        }
    }
    
    /**
     * Defaults to "USD"; only setQuoteCurrency changes it.
     */
    var quoteCurrency: String = "USD"
        private set
    /**
     * Starts at zero and stays zero when the currency's rate is not found or the rate stream
     * fails.
     */
    internal var conversionRate: BigDecimal = BigDecimal.ZERO
    /**
     * Filled by loadMarketData and read by createMarketBean to look up the quote currency's USDT
     * price.
     */
    internal var quoteRates: List<SymbolTicker> = emptyList()
    internal var allSymbols: List<KuMexInfo> = emptyList()
    
    /**
     * Stores the currency before subscribing, so the rate callback looks up the new currency.
     * findUsdPrice returns a pair whose first value says whether a rate was found; when none is
     * found, conversionRate becomes zero.
     */
    fun setQuoteCurrency(currency: String) {
        this.quoteCurrency = currency
        disposables.add(newTradeRepository.observeTradeStatus(true)
                .subscribe(
                        { rates ->
                            val rate = rates.findUsdPrice(quoteCurrency)
                            conversionRate = if (rate.first) rate.second else BigDecimal.ZERO
                        },
                        { conversionRate = BigDecimal.ZERO }
                ))
    }
    
    
    /**
     * The list is stored before loadPolledData runs, so the first non-null list starts polling.
     * Passing null stores null and leaves any running polls alone. The security-log result goes to
     * headerEvent, and its errors are ignored.
     */
    fun setSymbolList(list: List<SymbolInfo>?) {
        this.symbolList = list
        loadPolledData()
        
        disposables6.value.add(newTradeRepository.getSecurityLog()
                .subscribe(
                        { headerEvent.value = it },
                        { }
                ))
    }
}
