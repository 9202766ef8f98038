/*
 * Backs an in-app transfer screen: when the ViewModel is created it looks up the user's quote
 * currency, then starts independent loads of the exchange rate, security items, withdrawal limit
 * info and whitelist status, each in its own viewModelScope coroutine. The screen then calls
 * refresh with a currency, which fills the UiState held in mutableState with the currency model
 * and its spot balance. The screen also writes the public vars (account, amount, inputAmount and
 * others) directly. Because validateAmount reads the currency asset that refresh stores, it
 * rejects every positive amount until refresh has delivered a balance. Address checks reach the
 * screen through SingleLiveEvent fields, and submitting a transfer reports back through callbacks.
 */
package com.obvator.poloniex.main.withdrawal2.inner

import com.velrivex.poloniex.domain.model.SpotAccountOverview
import com.velrivex.poloniex.apipolo.okhttp.SchedulingTransformer
import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belbetor.common.BaseViewModel
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.main.withdrawal.v3.dialog.UpcomingTokenDelisting
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.extensions.setOrPostValue
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import com.obvator.poloniex.main.nts.findUsdPrice
import com.obvator.poloniex.main.withdrawal.v3.WithdrawalUiError
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.countrycode.CountryCode
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.customer.WithdrawalLimitInfoResult
import com.velrivex.poloniex.domain.depositWithdrawal.DepositWithdrawalManager
import com.velrivex.poloniex.domain.model.AddressVerifiedBean
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.model.PoloResult
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.model.SpotCurrencyAsset
import com.velrivex.poloniex.domain.model.apis.address.AddressVerifiedRequest
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager
import java.math.BigDecimal
import com.velrivex.poloniex.domain.model.repository.address.CreateWithdrawalItem
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * Exposes results two ways: one-shot values go through LiveData and SingleLiveEvent fields, and
 * everything tied to the chosen currency goes into the UiState managed by BaseViewModel.
 */
class WithDrawlInnerTransferViewModel(
    application: Application,
    val ntsRepository: NewTradeSystemRepository,
    private val sharedPreferences: SharedPreferences,
    private val assetsManager: AssetsManager,
    val publicMarketsManager: PublicMarketsManager,
    private val addressManager: WithdrawalAddressManager,
    private val depositWithdrawalManager: DepositWithdrawalManager,
    private val customerManager: CustomerManager
) : BaseViewModel<WithDrawlInnerTransferViewModel.UiState>(application) {

    /**资产数据*/
    val amountLiveData: MutableLiveData<Money> = MutableLiveData()

    /**
     * getLimit fills this with the limit info's limit value, while amountLiveData receives its
     * remaining value.
     */
    val addressLiveData: MutableLiveData<Money> = MutableLiveData()

    /**货币符号*/
    var currencyCode: String? = null

    /** The code of the currency this page sends. */
    var currencyName: String = ""

    /**
     * The receiver: its type (1 email, 2 phone, 3 UUID), the account as sent and as shown.
     */
    var accountType = 0
    var account: String? = null
    var accountDisplay: String? = null

    /**货币详细信息*/
    var assetList: List<SpotCurrencyAsset>? = null

    /**安全验证数据*/
    var securityItems: SecurityItems? = null

    /**汇率计算起始货币*/
    var sourceCurrency: String? = null

    /**输入的数量,用于记住输入框的数值*/
    var inputAmount: String? = ""

    /**汇率计算目标货币*/
    var quoteCurrency = "USD"

    /**已下架币的集合*/
    var delistedTokens: List<String> = emptyList()

    /**表单输入错误事件*/
    val uiErrorEvent = SingleLiveEvent<WithdrawalUiError>()

    /**提交按钮可点击*/
    val submittable: SingleLiveEvent<Any> = SingleLiveEvent()

    /**选择地址之后返回地址 备注*/
    val addressVerifiedEvent: SingleLiveEvent<AddressVerifiedBean> =
        SingleLiveEvent()

    /**汇率*/
    var exchangeRate: BigDecimal = BigDecimal.ONE

    private val isWhiteListOnly = sharedPreferences.isDarkThemeEnabled()

    /** The receiver type as the type picker sets it: [accountType]. */
    var precision: Int
        get() = accountType
        set(value) {
            // The setter writes straight through, so precision and accountType always hold the
            // same number.
            accountType = value
        }

    init {
        // This read comes before getExchangeRate launches, so the rate lookup uses the saved
        // currency instead of the "USD" default.
        quoteCurrency = sharedPreferences.getCurrency()

        // These three loads, like the whitelist load below, run concurrently with no ordering
        // between their results, and all are cancelled with viewModelScope.
        getExchangeRate()

        getSecurity()

        getLimit()

        //是否为白名单用户
        viewModelScope.launch {
            // whiteListOnly stays null until the first answer. A thrown error and a failure result
            // both set it to false, so only a successful true result marks the user as
            // whitelist-only.
            addressManager.repository.withdrawalAddressWhitelist().asFlow()
                .catch {
                    mutableState.update {
                        it.copy(
                            whiteListOnly = false
                        )
                    }
                }
                .collectLatest { result ->
                    result.onSuccess { whiteListOnly ->
                        mutableState.update { it.copy(whiteListOnly = whiteListOnly) }
                    }.onFailure { _, _ ->
                        mutableState.update { it.copy(whiteListOnly = false) }
                    }
                }
        }
    }

    /**
     * Property initializers and init blocks run in source order, so scale and amount are assigned
     * only after init has launched its coroutines.
     */
    var scale = 2

    /**要转出的数量*/
    var amount: BigDecimal = BigDecimal.ZERO

    /**
     * Gives BaseViewModel the starting UiState, with every field null.
     */
    override fun defaultUiState() = UiState()

    private fun getExchangeRate() {
        viewModelScope.launch {
            ntsRepository.observeTradeStatus(true).asFlow().catch {
                // 汇率接口报错不处理
            }.collectLatest {
                // A pair's first value says whether a price for quoteCurrency was found, and its
                // second value is the price. If nothing is ever found, exchangeRate keeps its
                // starting value of 1.
                val pair = it.findUsdPrice(quoteCurrency)
                if (pair.first) {
                    exchangeRate = pair.second
                }
            }
        }
    }

    private fun getSecurity() {
        viewModelScope.launch {
            addressManager.queryAddressesByBizType(BizType.WITHDRAW).asFlow().catch {
            }.collectLatest {
                // Only a Success result is stored, and errors are swallowed, so securityItems
                // stays null until a lookup succeeds.
                if (it is PoloResult.Success) {
                    securityItems = it.data
                }
            }
        }
    }

    private fun getLimit() {
        viewModelScope.launch {
            customerManager.customerRepository.getWithdrawalLimitInfo().asFlow().catch {
                Timber.d(it.localizedMessage)
            }.collectLatest {
                // Results other than Success, and thrown errors (which are only logged), leave
                // both LiveData values unchanged.
                if (it is WithdrawalLimitInfoResult.Success) {
                    amountLiveData.setOrPostValue(it.info.remaining)
                    addressLiveData.setOrPostValue(it.info.limit)
                }
            }
        }
    }

    /**
     * For example, with transferable "5": an amount of 0 gives LessThanMin, 6 gives
     * ExcessAvailable, and 5 gives Empty, meaning no error. If there is no currencyAsset yet, "0"
     * is used, so any positive amount gives ExcessAvailable.
     */
    fun validateAmount(): WithdrawalUiError {
        if (amount <= BigDecimal.ZERO) return WithdrawalUiError.LessThanMin
        val transferable = state.value.currencyAsset?.transferable ?: "0"
        return if (amount > BigDecimal(transferable)) WithdrawalUiError.ExcessAvailable else WithdrawalUiError.Empty
    }

    fun checkAddressVerified(
        account: String,
        currency: String,
        blockchain: String,
        amount: String,
        address: String,
        memo: String
    ) {
        // Errors are swallowed, so a failed verification posts no event and the screen gets no
        // answer. Each result that does arrive is posted to addressVerifiedEvent.
        viewModelScope.launch {
            ntsRepository.verifyAddress(
                AddressVerifiedRequest(account, currency, blockchain, amount, address, memo)
            ).asFlow()
                .catch { }
                .collectLatest { result ->
                    addressVerifiedEvent.setOrPostValue(result)
                }
        }
    }

    /**
     * Immutable snapshot of the screen, replaced through copy on each update.
     */
    data class UiState(
        val countryInfo: CountryCode? = null,
        val currencyAsset: SpotCurrencyAsset? = null,
        val currency: NewCurrency? = null,
        val currencyRate: Pair<Boolean, BigDecimal>? = null,
        val amountReceived: String? = null,
        val tokenDelistingList: List<UpcomingTokenDelisting>? = null,
        val whiteListOnly: Boolean? = null,
        val availableBalance: BigDecimal? = null
    )

    /**
     * Loads the currency model and the spot balance of [currency]; the transferable amount is the
     * available balance shown. A failed load is only logged.
     */
    fun refresh(currency: String) {
        /**
         * Both names are set synchronously, so they hold the new currency even before the network
         * results arrive.
         */
        currencyCode = currency
        currencyName = currency
        viewModelScope.launch {
            // combine waits until both sources have emitted, then reruns the block whenever either
            // one emits again. collect() below drives the flow, and the catch only logs, which
            // ends the refresh.
            combine(
                ntsRepository.getPlatformStatus().asFlow(),
                ntsRepository.getTransferFee("", "").compose(SchedulingTransformer(1)).cast(SpotAccountOverview::class.java).asFlow()
            ) { currencies, overview ->
                val asset = overview.assets.firstOrNull { it.currency == currency } ?: SpotCurrencyAsset(currency = currency)
                assetList = overview.assets
                // A currency missing from the status list keeps the previous currency model.
                // availableBalance becomes null when transferable cannot be parsed as a number.
                mutableState.update {
                    it.copy(
                        currency = currencies.firstOrNull { item -> item.currency == currency } ?: it.currency,
                        currencyAsset = asset,
                        availableBalance = asset.transferable.toBigDecimalOrNull()
                    )
                }
            }.catch { Timber.d("refresh error $it") }.collect()
        }
    }

    /**
     * Sends the transfer; the request id goes to [onSuccess], a failure's message to [onError].
     */
    fun withdrawal(item: CreateWithdrawalItem, onSuccess: (String?) -> Unit, onError: (String, String) -> Unit) {
        // A thrown error calls onError with an empty first argument and the error message, or ""
        // if there is none. Every emitted result passes its request id to onSuccess.
        viewModelScope.launch {
            depositWithdrawalManager.createWithdrawal(item).asFlow()
                .catch { onError("", it.message ?: "") }
                .collectLatest { onSuccess(it.withdrawalRequestId) }
        }
    }


}
