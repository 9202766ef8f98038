/*
 * Loads four data sources for the withdrawal currency picker, joins them into two sorted lists of
 * currency items and publishes the result through itemsLiveData. refresh() wires the sources into
 * one combineLatest stream held in disposables. Each combined emission runs buildItems, which
 * turns an error in the currency list or the balances into an ItemWrapper carrying an ApiError and
 * two empty lists. After each emission, or a stream error, a Unit is sent on refreshChannel,
 * exposed as refreshFlow. The quote currency, the auto-borrow switch and the icon flag are read
 * from preferences once, at construction.
 */
package com.obvator.poloniex.main.withdrawal2.currencylist

import com.velrivex.poloniex.domain.model.SpotAccountOverview
import com.velrivex.poloniex.apipolo.okhttp.SchedulingTransformer
import android.app.Application
import android.content.SharedPreferences

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.model.ApiError
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.withdrawal.list3.adapter.WithdrawalCurrencyItem
import com.belbetor.common.BaseViewModel

import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import java.math.BigDecimal
import io.reactivex.schedulers.Schedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.functions.Function4
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Flowable
import io.reactivex.BackpressureStrategy
import com.obvator.poloniex.main.nts.findUsdPrice
import com.obvator.poloniex.extensions.setOrPostValue
import com.velrivex.poloniex.domain.utils.defaultPair
import com.velrivex.poloniex.domain.newwallet.events.ExchangeRateResult
import com.velrivex.poloniex.domain.newwallet.events.CurrencyListResult
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.CurrencyCapRankBean
import com.velrivex.poloniex.domain.balance.NtsSpotBalancesFetchingResult

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

class WithdrawalCurrencySelectionNewViewModel(
  application: Application,
  val ntsRepository: NewTradeSystemRepository,
  val publicMarketsManager: PublicMarketsManager,
  val sharedPreferences: SharedPreferences,
  val balanceManager: BalanceManager,
) : BaseViewModel<WithdrawalCurrencySelectionNewViewModel.UiState>(application) {
  /**
   * Holds the combined subscription; refresh and clear empty it, so at most the latest refresh
   * stays subscribed.
   */
  val disposables = CompositeDisposable()
  /**
   * When true, buildItems keeps only currencies with externalTransferEnabled; when false, every
   * listed currency is considered.
   */
  var refreshing = false
  /**
   * Replaced right away in init by the stored preference; it labels every quote Money and is the
   * currency passed to findUsdPrice.
   */
  var quoteCurrency: String = DEFAULT_QUOTE_CURRENCY
  val itemsLiveData = MutableLiveData<ItemWrapper>()
  val coinNamesLiveData = MutableLiveData<List<String>>()

  /**
   * Passed to getIconUrl for every item and read only once, so a later preference change needs a
   * new view model.
   */
  val isSavedFilterEnabled = sharedPreferences.isDarkThemeEnabled()

  init {
    quoteCurrency = sharedPreferences.getCurrency()
  }

  /**
   * Read once: when true, each item shows maxTransferable instead of transferable.
   */
  val autoBorrowEnabled = sharedPreferences.getBoolean("withdrawal_auto_borrow_switch", false)

  /**
   * A rendezvous channel: send suspends until a collector of refreshFlow receives the value.
   */
  private val refreshChannel = Channel<Unit>()
  /**
   * consumeAsFlow may be collected only once; a second collector throws IllegalStateException.
   */
  val refreshFlow = refreshChannel.consumeAsFlow()

  override fun defaultUiState(): UiState = UiState()

  fun clear() {
    disposables.clear()
  }

  /**
   * Sends from viewModelScope because send suspends; if nothing collects refreshFlow, the
   * coroutine waits until the scope is cancelled.
   */
  fun stopRefresh() {
    viewModelScope.launch {
      refreshChannel.send(Unit)
    }
  }

  /**
   * Loads exchange rates, the currency list, the spot balances and the market-cap ranking together
   * and lists the currencies from them; each result, or a failure, ends the pull spinner.
   */
  fun refresh() {
    // Drops the previous stream, so an older refresh cannot publish over this one.
    disposables.clear()
    // Each source turns its failure into an Error value instead of a stream error, so one failing
    // source does not end combineLatest.
    val rates = ntsRepository.observeTradeStatus(true)
      .map<ExchangeRateResult> { ExchangeRateResult.Success(it) }
      .onErrorReturn { ExchangeRateResult.Error(it.message) }
    // toFlowable with LATEST keeps only the newest value when downstream falls behind.
    val currencies = ntsRepository.getPlatformStatus()
      .map<CurrencyListResult> { CurrencyListResult.Success(it) }
      .onErrorReturn { CurrencyListResult.Error(it.message) }
      .toFlowable(BackpressureStrategy.LATEST)
    // cast sits before onErrorReturn, so a result that is not a SpotAccountOverview becomes an
    // Error with code -1 rather than a crash.
    val assets = ntsRepository.getTransferFee("", "")
      .compose(SchedulingTransformer(1))
      .cast(SpotAccountOverview::class.java)
      .map<NtsSpotBalancesFetchingResult> { NtsSpotBalancesFetchingResult.Success(it) }
      .onErrorReturn { NtsSpotBalancesFetchingResult.Error(it.message, -1) }
      .toFlowable(BackpressureStrategy.LATEST)
    // Without a ranking every currency ranks 0.
    val ranks = ntsRepository.getNotificationSettings()
      .onErrorReturn { emptyList() }
      .toFlowable(BackpressureStrategy.LATEST)
    // combineLatest waits until all four sources have emitted, then runs again on any later
    // emission, so buildItems and stopRefresh can run several times per refresh.
    Flowable.combineLatest(
      rates, currencies, assets, ranks,
      Function4<ExchangeRateResult, CurrencyListResult, NtsSpotBalancesFetchingResult, List<CurrencyCapRankBean>, Unit> { rate, currency, asset, rank ->
        buildItems(rate, currency, asset, rank)
      }
    )
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ stopRefresh() }, {
        // Reached only when buildItems throws or a source errors despite its fallback; the stream
        // ends after publishing an error wrapper with code -1 and empty lists.
        Timber.d(it.message)
        itemsLiveData.setOrPostValue(ItemWrapper(ApiError(-1, it.message), emptyList(), emptyList()))
        stopRefresh()
      })
      .addTo(disposables)
  }

  /**
   * Joins rate, currency, balance and rank results into two sorted item lists and publishes them to
   * itemsLiveData.
   */
  private fun buildItems(
      rateResult: ExchangeRateResult,
      currencyResult: CurrencyListResult,
      assetResult: NtsSpotBalancesFetchingResult,
      rankList: List<CurrencyCapRankBean>,
  ) {
      // Ranks keyed by currency code; a null code becomes an empty key, and for duplicate codes
      // the last entry wins.
      val rankMap = rankList.associateBy { it.currency.orEmpty() }
      when {
          // A currency-list error takes precedence over a balance error; a rate error alone is not
          // fatal and only falls back to defaultPair.
          currencyResult is CurrencyListResult.Error -> {
              itemsLiveData.setOrPostValue(ItemWrapper(ApiError(-1, currencyResult.message), emptyList(), emptyList()))
          }
          assetResult is NtsSpotBalancesFetchingResult.Error -> {
              // A balance error without a code is reported as -1.
              itemsLiveData.setOrPostValue(ItemWrapper(ApiError(assetResult.code ?: -1, assetResult.message), emptyList(), emptyList()))
          }
          else -> {
              // Only the second component is used, as the multiplier for every quote amount.
              val (_, rateInUsd) = when (rateResult) {
                  is ExchangeRateResult.Success -> rateResult.rateList.findUsdPrice(quoteCurrency)
                  else -> defaultPair
              }
              val currencies = when (currencyResult) {
                  is CurrencyListResult.Success -> currencyResult.currencyList
                  else -> emptyList()
              }
              val assets = when (assetResult) {
                  is NtsSpotBalancesFetchingResult.Success -> assetResult.balances.assets
                  else -> emptyList()
              }
              val rateInUsdBigDecimal = rateInUsd
              val assetTransferItemsNotZero: MutableList<WithdrawalCurrencyItem> = mutableListOf()
              val assetTransferItemsZero: MutableList<WithdrawalCurrencyItem> = mutableListOf()
              // Balances keyed by currency; a listed currency without an entry goes to the zero
              // list, or is dropped if delisted.
              val assetMap = assets.associateBy { it.currency }
              val transferCurrencies = if (refreshing) {
                  currencies.filter { it.externalTransferEnabled }
              } else {
                  currencies
              }
              // Each currency lands in at most one of the two lists.
              transferCurrencies.forEach { currency ->
                  val asset = assetMap[currency.currency]
                  val withdrawalRanking = rankMap[currency.currency]?.marketCapRank
                      ?: 0
                  // Any balance entry, even one with amount zero, puts the currency in the first
                  // list.
                  if (asset != null) {
                      val canWithdraw = currency.canWithdraw
                      val currencyName = currency.currency
                      val currencyIconUrl = publicMarketsManager.getIconUrl(currencyName, isSavedFilterEnabled)
                      // Amount shown and valued: maxTransferable with auto-borrow on, otherwise
                      // transferable.
                      val withdrawAmount = if (autoBorrowEnabled) asset.maxTransferable else asset.transferable
                      // Quote value = rate × amount × usdtRate; for example a rate of 1, an amount
                      // of 2.5 and a usdtRate of 40 give 100 in the quote currency.
                      val usdAmountValue = rateInUsdBigDecimal.multiply(BigDecimal(withdrawAmount)).multiply(asset.usdtRate)
                      assetTransferItemsNotZero.add(
                          WithdrawalCurrencyItem(
                              currency,
                              canWithdraw,
                              Money(BigDecimal(withdrawAmount), currencyName),
                              Money(usdAmountValue, quoteCurrency),
                              currencyIconUrl,
                              withdrawalRanking,
                          )
                      )
                  } else if (!currency.delisted) {
                      // Delisted currencies without a balance are left out; the rest show zero in
                      // both amount columns.
                      val canWithdraw = currency.canWithdraw
                      val currencyName = currency.currency
                      val currencyIconUrl = publicMarketsManager.getIconUrl(currencyName, isSavedFilterEnabled)
                      val zero = BigDecimal.ZERO
                      assetTransferItemsZero.add(
                          WithdrawalCurrencyItem(
                              currency,
                              canWithdraw,
                              Money(zero, currencyName),
                              Money(zero, quoteCurrency),
                              currencyIconUrl,
                              withdrawalRanking,
                          )
                      )
                  }
              }

              // Both lists are sorted by the same comparator before publishing.
              assetTransferItemsNotZero.sortWith(CurrencyItemComparator(null))
              assetTransferItemsZero.sortWith(CurrencyItemComparator(null))
              // A null networkError marks success; two empty lists can still arrive here when
              // nothing matched.
              itemsLiveData.setOrPostValue(ItemWrapper(null, assetTransferItemsNotZero, assetTransferItemsZero))
          }
      }
  }

  data class UiState(val string: String? = null)

  /**
   * Any non-null networkError comes with both lists empty; on success, transferableList holds
   * currencies with a balance entry and otherList the rest.
   */
  data class ItemWrapper(
    val networkError: ApiError?,
    val transferableList: List<WithdrawalCurrencyItem>,
    val otherList: List<WithdrawalCurrencyItem>
  )

  companion object {
    private const val DEFAULT_QUOTE_CURRENCY = "USD"

    const val AUTO_BORROW_LINEAR = 0
  }
}
