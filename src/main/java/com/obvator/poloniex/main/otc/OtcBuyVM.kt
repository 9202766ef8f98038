/*
 * A view model for an OTC order screen that holds the chosen ad and keeps the crypto and fiat
 * amounts in step through the ad price. Each change to either amount is checked against the loaded
 * quote's trade limits and, when the ad is not a sell ad, the spot balance. That check sets an
 * error type and the button state in UiState. The ad detail must be set before quotes can load,
 * and a quote, a currency and an amount must be in place before createOrder can build an order.
 * MFA results of type 6 are forwarded as strings through the flow.
 */
package com.obvator.poloniex.main.otc

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.model.SpotAccountOverview
import com.velrivex.poloniex.domain.model.otc.OtcCreateOrderBody
import com.velrivex.poloniex.domain.model.otc.OtcOrderId
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.otc.AdvertisementDetail
import com.velrivex.poloniex.domain.model.otc.OtcCurrency
import com.velrivex.poloniex.domain.model.otc.OtcInputErrorType
import com.velrivex.poloniex.domain.model.otc.OtcOrderQuote
import com.velrivex.poloniex.domain.model.otc.OtcPayMethod
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.obvator.poloniex.main.mfa.MfaResultManager
import com.belbetor.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.awaitFirst
import timber.log.Timber

class OtcBuyVM @Inject constructor(
    application: Application,
    internal val repository: NewTradeSystemRepository,
    internal val marketsManager: PublicMarketsManager,
    balanceManager: BalanceManager,
    internal val sharedPreferences: SharedPreferences,
    internal val securityCenterManager: SecurityCenterManager,
    private val mfaResultManager: MfaResultManager
) :
    BaseViewModel<OtcBuyVM.UiState>(application) {

    /**
     * Every field is nullable; null means not loaded or not yet chosen. The view model changes it
     * only by copying through mutableState.update.
     */
    data class UiState(
        var otcOrderQuote: OtcOrderQuote?,
        val iconUrl: String?,
        val payMethod: OtcPayMethod?,
        val currency: OtcCurrency?,
        val balance: SpotAccountOverview?,
        val showAgreement: Boolean?,

        val inputType: Int?,
        val inputError: OtcInputErrorType?,
        val pay: BigDecimal?,
        val tradeAmount: BigDecimal?,
        val btnEnable: Boolean?,
        val payCurrency: PayCurrency? = null,
        val symbol: OtcCurrency? = null,
        val advertisementDetail: AdvertisementDetail? = null,
        val selectedPayMethod: OtcPayMethod? = null
    )

    /** The currency paid with: its pay type (OtcAdvertisment.PAY_METHOD_*) and icon address. */
    data class PayCurrency(val type: Int?, val image: String)

    /**
     * The eleven required fields start null and the four defaulted fields stay null as well.
     */
    override fun defaultUiState() =
        UiState(null, null, null, null, null, null, null, null, null, null, null)

    var currencyCode: String? = null
    /**
     * The setter copies the ad into UiState for the UI, while the backing field serves synchronous
     * reads in isSell, buildOrderParams and getDetail.
     */
    var advertisementDetail: AdvertisementDetail? = null
        set(value) {
            field = value
            mutableState.update { it.copy(advertisementDetail = value) }
        }
    var assetName: String? = null
    /**
     * It is kept as text and parsed on each amount change; when it is null both conversions use 1,
     * so crypto and fiat amounts come out equal.
     */
    var price: String? = null


    var fiatAmount: BigDecimal? = null
    var amount: BigDecimal? = null

    /**
     * The channel has no buffer, so send suspends until a collector of flow takes the value, and
     * each value reaches only one collector.
     */
    private val channel = Channel<String>()
    val flow = channel.receiveAsFlow()

    init {
        viewModelScope.launch {
            mfaResultManager
                .resultProcessor
                .onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow().catch { Timber.d(it.message) }.collectLatest {
                    // forward the payload of result type 6
                    if (it.first == 6) {
                        // Because collectLatest cancels a block still suspended in send when a
                        // newer result arrives, only the latest payload that has not been taken is
                        // delivered.
                        it.second?.let { second ->
                            channel.send(second as String)
                        }
                    }
                }
        }
        // A missing key counts as true, so the server is asked unless the agreement flag was
        // stored as false.
        if (sharedPreferences.getBoolean("show_otc_agreement", true)) {
            val params = mutableMapOf<String, Any?>()
            // The value 20 reaches the request as the text "20", because getShowAgreement turns
            // every value into a string.
            params["limit"] = 20 // hard code
            getShowAgreement(params)
        } else {
            mutableState.update { it.copy(showAgreement = false) }
        }
    }

    private fun getShowAgreement(params: Map<String, Any?>) {
        viewModelScope.launch {
            val orders = try {
                repository.submitPreferences(params.mapValues { it.value.toString() }).awaitFirst()
            } catch (e: Exception) {
                // On failure the error handler runs and showAgreement is not set, so it stays
                // null.
                OtcBuyVMGetShowAgreementError(this@OtcBuyVM).invoke(e)
                return@launch
            }
            // The agreement is shown only when the returned list is empty.
            mutableState.update { it.copy(showAgreement = orders.isEmpty()) }
        }
    }

    /**
     * It returns null when the quote, the currency, the ad or the amount is missing; the quote is
     * only checked for presence here.
     */
    fun buildOrderParams(): Map<String, Any?>? {
        mutableState.value.otcOrderQuote ?: return null
        val currency = mutableState.value.currency ?: return null
        val ad = advertisementDetail ?: return null
        val amount = this.amount ?: return null
        val tradeId = ad.id.toInt()

        val cryptoAssetId = currency.innerCurrencyId!!.toInt()

        // Type 1 is sent for a sell ad and type 2 for any other ad.
        val type = if (isSell()) {
            1
        } else {
            2
        }

        return mutableMapOf<String, Any?>().apply {
            put("tradeId", tradeId)
            put("amount", amount.toString())
            put("fiatAmount", fiatAmount!!.toString())
            put("cryptoAssetId", cryptoAssetId)
            put("type", type)
        }
    }

    /**
     * The precision falls back to 8 places when no currency is loaded.
     */
    fun getTradePrecision() = mutableState.value.currency?.tradePrecision ?: 8

    /**
     * It does nothing when no ad is set. A failed request is logged and paramEnd is not called; on
     * success the quote is stored, the input is checked again, and only then is paramEnd given the
     * trade id and the side.
     */
    fun getDetail(paramEnd: (Map<String, Any>, Boolean) -> Unit) {
        advertisementDetail?.let { detail ->
            viewModelScope.launch {
                val quote = try {
                    repository.getOrderStats(detail.id, null).awaitFirst()
                } catch (e: Exception) {
                    Timber.d(e)
                    return@launch
                }
                mutableState.update { it.copy(otcOrderQuote = quote) }
                updateInputState()
                paramEnd(mapOf("tradeId" to detail.id), isSell())
            }
        }
    }

    fun isSell(): Boolean {
        return advertisementDetail?.isSell() == true
    }

    /**
     * For example, with limits of 100 and 1000, a fiat amount of 50 gives LESS_THAN_MINIMUM. A
     * fiat amount of 500 on a buy ad with an amount of 0.02 against 0.01 transferable gives
     * BIGGER_THAN_AVAILABLE.
     */
    fun updateInputState() {
        val otcOrderQuote = mutableState.value.otcOrderQuote
        if (otcOrderQuote == null || fiatAmount == null) {
            mutableState.update {
                it.copy(
                    inputError = OtcInputErrorType.NONE,
                    pay = BigDecimal.ZERO, tradeAmount = BigDecimal.ZERO, btnEnable = false
                )
            }
        } else {
            val minTradeLimit = BigDecimal(otcOrderQuote.minTradeLimit)
            val maxTradeLimit = BigDecimal(otcOrderQuote.maxTradeLimit)
            val cryptoAssetName = otcOrderQuote.cryptoAssetName
            val balance = mutableState.value.balance
            val availableBalanceStr =
                balance?.assets?.find { account -> account.currency == cryptoAssetName }?.transferable
                    ?: "0.0"
            val availableBalance = BigDecimal(availableBalanceStr)

            // The typed values are shown even when a check below fails.
            mutableState.update { it.copy(pay = fiatAmount, tradeAmount = amount) }
            if (fiatAmount!! < minTradeLimit) {
                mutableState.update { it.copy(inputError = OtcInputErrorType.LESS_THAN_MINIMUM, btnEnable = false) }
            } else if (fiatAmount!! > maxTradeLimit) {
                mutableState.update { it.copy(inputError = OtcInputErrorType.BIGGER_THAN_MAXIMUM, btnEnable = false) }
            } else {
                if (!isSell() && amount!! > availableBalance) {
                    mutableState.update { it.copy(inputError = OtcInputErrorType.BIGGER_THAN_AVAILABLE, btnEnable = false) }
                } else {
                    mutableState.update { it.copy(inputError = OtcInputErrorType.NONE, btnEnable = true) }
                }
            }
        }
    }

    fun onAmountChanged(amount: BigDecimal?) {
        // BigDecimal equality also compares scale, so 1.0 and 1.00 count as a change and recompute
        // the fiat amount.
        if (this.amount != amount) {
            this.amount = amount
            // For example, an amount of 0.5 at a price of "20000" gives a fiat amount of 10000.0.
            this.fiatAmount = amount?.multiply(BigDecimal(this.price ?: "1"))
            updateInputState()
        }
    }

    fun onFiatAmountChanged(fiatAmount: BigDecimal?) {
        if (this.fiatAmount != fiatAmount) {
            this.fiatAmount = fiatAmount
            // For example, 100 at a price of "3" with precision 8 gives 33.33333333, rounded
            // toward zero so the amount never exceeds what the fiat amount buys.
            this.amount = this.fiatAmount?.divide(
                BigDecimal(this.price ?: "1"),
                getTradePrecision(),
                RoundingMode.DOWN
            )
            updateInputState()
        }
    }

    /** 0: the amount is typed in crypto, 1: in fiat. */
    private var amountType = 0

    /**
     * getAdvertisement treats every value other than 0 as fiat.
     */
    fun setAmountType(type: Int) {
        amountType = type
    }

    /** Loads the ad's fiat symbol, then its quote and coin (OtcBuyVMSymbol). */
    fun getSymbol(currencyId: String, onError: ((String, String) -> Unit)?) {
        viewModelScope.launch { loadSymbol(currencyId, onError) }
    }

    /** Asks for the ad's quote; the quote then loads the ad's coin (OtcBuyVMGetDetail). */
    fun loadDetail(onError: ((String, String) -> Unit)?) {
        val detail = advertisementDetail ?: return
        viewModelScope.launch { OtcBuyVMGetDetail(this@OtcBuyVM, detail, onError).invoke() }
    }

    suspend fun getCurrencySuccess(currencies: List<OtcCurrency>, currencyId: Int) {
        handleCurrencies(currencies, currencyId)
    }

    /**
     * The result is empty when there is no ad or the ad has no fiat entry.
     */
    fun getAdvFiatCurrency(): String = advertisementDetail?.currentFiatBean?.name.orEmpty()

    fun getFiatText(): String = getAdvFiatCurrency()

    fun getCryptoText(): String = mutableState.value.symbol?.baseCurrencyName.orEmpty()

    fun selectPayMethod(payMethod: OtcPayMethod) {
        mutableState.update { it.copy(selectedPayMethod = payMethod) }
    }

    /** Fills in the quote's maximum fiat amount. */
    fun amountAll() {
        // The crypto amount then follows from dividing that maximum by the price.
        mutableState.value.otcOrderQuote?.let { onFiatAmountChanged(BigDecimal(it.maxTradeLimit)) }
    }

    /** Takes the typed text in the current amount type, then asks for a new quote. */
    fun getAdvertisement(text: String) {
        // Text that does not parse becomes null; that clears both amounts, resets the error to
        // NONE and disables the button.
        val value = text.toBigDecimalOrNull()
        if (amountType == 0) onAmountChanged(value) else onFiatAmountChanged(value)
        // This fetches the quote again and checks the input against it; the callback's values are
        // ignored.
        getDetail { _, _ -> }
    }

    /**
     * Places the order with the verification token. A missing quote or amount reports "-1"; a
     * failed request reports its code, both to onParseError and onError.
     */
    fun createOrder(
        authToken: String?,
        onParseError: (String, String) -> Unit,
        onError: (String, String) -> Unit,
        onResponse: (OtcOrderId) -> Unit
    ) {
        // The quote and the parameters are read before launching, so the order carries the state
        // as it was at the time of the call.
        val quote = mutableState.value.otcOrderQuote
        val params = buildOrderParams()
        if (quote == null || params == null) {
            onParseError("-1", "")
            onError("-1", "")
            return
        }
        // The casts match the types that buildOrderParams puts in, and the token comes from the
        // current quote.
        val body = OtcCreateOrderBody(
            params["tradeId"] as Int, params["amount"] as String, params["fiatAmount"] as String,
            quote.token, params["cryptoAssetId"] as Int, params["type"] as Int,
            mapOf("authToken" to authToken.orEmpty())
        )
        viewModelScope.launch {
            runCatching { repository.createOtcOrder(body, currencyCode).awaitFirst() }
                .onSuccess(onResponse)
                .onFailure {
                    // A failure that is not an ApiException reports code "-1" with its localized
                    // message.
                    val code = (it as? ApiException)?.errorCode ?: "-1"
                    val msg = (it as? ApiException)?.errorMsg ?: it.localizedMessage.orEmpty()
                    onParseError(code, msg)
                    onError(code, msg)
                }
        }
    }
}
