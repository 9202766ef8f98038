/*
 * Backs a withdrawal screen that moves funds through an HTX link, keeping screen data in an
 * immutable UiState that is replaced by copy on each change, alongside plain mutable fields. The
 * init block starts independent coroutines that load the HTX uid, the HTX authorisation URL and
 * the whitelist flag, and each of them writes its result into the shared state. A uid in the state
 * marks the account as bound, which isBind and isHtxAuth read. Security items for binding go out
 * through a channel-backed flow, and address verification results go out through a single-use
 * LiveData event. validateAmount checks the amount the screen has set against the transferable
 * balance in the state.
 */
package com.obvator.poloniex.main.withdrawal2.htx

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.belbetor.common.BaseViewModel
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.extensions.setOrPostValue
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import com.obvator.poloniex.main.withdrawal.v3.WithdrawalUiError
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.depositWithdrawal.DepositWithdrawalManager
import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.model.AddressVerifiedBean
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.model.SpotCurrencyAsset
import com.velrivex.poloniex.domain.model.TokenDelisting
import com.velrivex.poloniex.domain.model.apis.address.AddressVerifiedRequest
import com.velrivex.poloniex.domain.model.market.CurrencyBean
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager
import com.obvator.poloniex.main.withdrawal.v3.dialog.UpcomingTokenDelisting
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class WithdrawalHtxViewModel(
    application: Application,
    internal val newTradeSystemRepository: NewTradeSystemRepository,
    internal val sharedPreferences: SharedPreferences,
    internal val assetsManager: AssetsManager,
    internal val publicMarketsManager: PublicMarketsManager,
    internal val addressManager: WithdrawalAddressManager,
    internal val depositWithdrawalManager: DepositWithdrawalManager,
    internal val customerManager: CustomerManager,
    private val securityCenterManager: SecurityCenterManager,
) : BaseViewModel<WithdrawalHtxViewModel.UiState>(application) {

    /**
     * Every field is nullable, and null means the value has not loaded yet, so readers must handle
     * null until the matching fetch reports.
     */
    data class UiState(
        val currencyAsset: SpotCurrencyAsset?,
        val currency: NewCurrency?,
        val currencyRate: Pair<Boolean, BigDecimal>?,
        val tokenDelistingList: List<UpcomingTokenDelisting>?,
        val whiteListOnly: Boolean?,
        val htxUid: Long?,
        val authUrl: String? = null,
        val remoteCurrencies: List<NewCurrency>? = null
    )

    /**
     * Starts with every field null; authUrl and remoteCurrencies also take their null defaults.
     */
    override fun defaultUiState() = UiState(
        currencyAsset = null,
        currency = null,
        currencyRate = null,
        tokenDelistingList = null,
        whiteListOnly = null,
        htxUid = null
    )

    val currencyLiveData = MutableLiveData<Money>()
    val limitLiveData = MutableLiveData<Money>()
    /**
     * Channel() with no capacity is a rendezvous channel, so send suspends until some collector of
     * requestFlow takes the value.
     */
    val requestChannel = Channel<SecurityItems>()
    /**
     * receiveAsFlow gives each value to only one collector, so a second collector would split the
     * items rather than see them all.
     */
    val requestFlow = requestChannel.receiveAsFlow()
    val resultChannel = Channel<Boolean>()
    val resultFlow = resultChannel.receiveAsFlow()

    /**
     * The "USD" default is overwritten in init, which runs after these initializers, by the
     * currency stored in preferences.
     */
    var quoteCurrency = "USD"
        private set
    var exchangeRate = ""
    var account: String? = null
    var currency: String? = null
    var blockchain: String? = null
    var address: String? = null
    var memo: String? = null
    var tokenDelistingList: List<TokenDelisting> = emptyList()
    var exchangeRates: List<ExchangeRate> = emptyList()
    var quoteCurrencyUsdPrice: BigDecimal = BigDecimal.ZERO
    var assetList: List<NewCurrency>? = null
    var securityItems: SecurityItems? = null
    var authUrl: String? = null
    /** The token of the last address verification, kept for the withdrawal request. */
    var resToken: String? = null

    /** "1" once the HTX account is bound, that is, once its uid is known; "0" before. */
    val isBind: String
        get() = if (state.value.htxUid != null) "1" else "0"

    /** Whether HTX has authorised this account, which its known uid shows. */
    val isHtxAuth: Boolean
        get() = state.value.htxUid != null
    val errorEvent: SingleLiveEvent<WithdrawalUiError> = SingleLiveEvent()
    val addressVerifiedEvent: SingleLiveEvent<AddressVerifiedBean> = SingleLiveEvent()
    val whiteListEnabled = sharedPreferences.isDarkThemeEnabled()

    val decimalPlaces = 4
    var withdrawalStep = 2
    var amount = BigDecimal.ZERO
        set(value) {
            field = value
        }

    /**
     * Checks run in order, so a non-positive amount reports LessThanMin before the balance is
     * read; with transferable "3", amount 0 gives LessThanMin, 5 gives ExcessAvailable and 2 gives
     * Empty.
     */
    fun validateAmount(): WithdrawalUiError {
        if (amount <= BigDecimal.ZERO) {
            return WithdrawalUiError.LessThanMin
        }

        // With no asset loaded the balance counts as zero, so any positive amount then exceeds it.
        val available = BigDecimal(state.value.currencyAsset?.transferable ?: "0")

        // BigDecimal comparison ignores scale here, so 3.00 against "3" is not over the limit.
        if (amount > available) {
            return WithdrawalUiError.ExcessAvailable
        }
        return WithdrawalUiError.Empty
    }

    init {
        quoteCurrency = sharedPreferences.getCurrency()

        // Each loader gets its own coroutine, so a collection that never completes cannot hold
        // back the ones launched after it.
        viewModelScope.launch {
            observeExchangeRate()
        }

        viewModelScope.launch {
            observeSecurity()
        }

        viewModelScope.launch {
            observeLimit()
        }

        viewModelScope.launch {
            fetchHtxUid()
        }

        viewModelScope.launch {
            fetchHtxAuthUrl()
        }

        viewModelScope.launch {
            // The whitelist flag stays null until a result arrives; a thrown error or a failed
            // result both set it to false, while a success stores the returned value.
            addressManager.repository.withdrawalAddressWhitelist().asFlow().catch {
                mutableState.update {
                    it.copy(whiteListOnly = false)
                }
            }.collectLatest { result ->
                result.onSuccess { whiteListOnly ->
                    mutableState.update { state -> state.copy(whiteListOnly = whiteListOnly) }
                }.onFailure { _, _ ->
                    mutableState.update { state -> state.copy(whiteListOnly = false) }
                }
            }
        }
    }

    fun checkAddressVerified(
        account: String, currency: String, blockchain: String,
        amount: String, address: String, memo: String?
    ) {
        // Sends one request built from the arguments and posts each result to addressVerifiedEvent
        // for the screen to observe.
        viewModelScope.launch {
            newTradeSystemRepository.verifyAddress(
                AddressVerifiedRequest(
                    account = account,
                    currency = currency,
                    blockchain = blockchain,
                    amount = amount,
                    address = address,
                    memo = memo
                )
            ).asFlow().catch {

            }.collectLatest {
                addressVerifiedEvent.setOrPostValue(it)
            }
        }
    }

    /*
    * Fetch securityItems for binding.
    */
    fun fetchBindSecurityItems() {
        viewModelScope.launch {
            // Only successful results are forwarded; a failure produces nothing on requestFlow.
            securityCenterManager.getSecurityItems(BizType.THIRD_BIND)
                .collectLatest { result ->
                    result.onSuccess { securityItems ->
                        viewModelScope.launch {
                            // The send runs in a new coroutine because a rendezvous send waits for
                            // a collector; launching it keeps collectLatest from cancelling a
                            // pending send when the next result arrives.
                            requestChannel.send(securityItems)
                        }
                    }.onFailure { _, _ -> // failures are ignored
                    }
                }
        }
    }

    /*
    * Fetch authprted url for htx binding.
    */
    private fun fetchHtxAuthUrl() {
        viewModelScope.launch {
            // Errors are only logged, so authUrl keeps its previous value, null at first, when the
            // call fails.
            securityCenterManager.thirdHtx().catch { error ->
                Timber.d("fetchHtxAuthUrl error $error")
            }.collectLatest { result ->
                if (result is Result.Success) {
                    // The URL is kept both in this field and in the state, so code reading either
                    // one sees the same value after a success.
                    authUrl = result.value.authUrl
                    currency = result.value.appAuthUrl
                    memo = result.value.clientId
                    mutableState.update { it.copy(authUrl = result.value.authUrl) }
                }
            }
        }
    }

    /*
    * Fetch htx uid.
    */
    private fun fetchHtxUid() {
        viewModelScope.launch {
            // observeCustomer emits again on each customer change, so htxUid follows the customer
            // and can go from a value back to null.
            customerManager.observeCustomer().asFlow().catch { Timber.e(it.localizedMessage) }
                .collectLatest { customer ->
                    // A missing accountInfo gives a null uid, which clears htxUid in the state.
                    val uid = customer.accountInfo?.htxUid
                    // The uid as text becomes the account for withdrawal calls; uid 12345 gives
                    // "12345" and makes isBind "1", while a null uid leaves account null and
                    // isBind "0".
                    account = uid?.toString()
                    mutableState.update {
                        it.copy(
                            htxUid = uid
                        )
                    }
                }
        }
    }
}
