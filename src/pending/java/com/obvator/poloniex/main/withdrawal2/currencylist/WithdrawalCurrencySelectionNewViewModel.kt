package com.obvator.poloniex.main.withdrawal2.currencylist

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
  val disposables = CompositeDisposable()
  var refreshing = false
  var quoteCurrency: String = DEFAULT_QUOTE_CURRENCY
  val itemsLiveData = MutableLiveData<ItemWrapper>()
  val coinNamesLiveData = MutableLiveData<List<String>>()

  val isSavedFilterEnabled = sharedPreferences.isDarkThemeEnabled()

  init {
    // Runs after the property initialisers above, so the stored currency replaces
    // DEFAULT_QUOTE_CURRENCY during construction.
    quoteCurrency = sharedPreferences.getCurrency()
  }

  /**
   * Read once during construction; later changes to the preference are not seen by this instance.
   */
  val autoBorrowEnabled = sharedPreferences.getBoolean("withdrawal_auto_borrow_switch", false)

  /**
   * A default Channel is rendezvous, so send suspends until a collector of refreshFlow receives.
   * consumeAsFlow may be collected only once.
   */
  private val refreshChannel = Channel<Unit>()
  val refreshFlow = refreshChannel.consumeAsFlow()

  override fun defaultUiState(): UiState = UiState()

  /**
   * clear keeps the CompositeDisposable usable for new subscriptions.
   */
  fun clear() {
    disposables.clear()
  }

  fun stopRefresh() {
    // The suspended send runs in viewModelScope, so it is cancelled when the ViewModel is cleared.
    viewModelScope.launch {
      refreshChannel.send(Unit)
    }
  }

  data class UiState(val string: String? = null)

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
