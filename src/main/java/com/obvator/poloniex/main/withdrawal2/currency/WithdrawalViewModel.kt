/*
 * Backs a withdrawal screen. The chosen currency, chain, address, memo, amount and fee mode are
 * kept as LiveData, and MediatorLiveData sources recompute the deducted and received amounts, the
 * minimum amount and whether submit is enabled each time one of them changes. The init block
 * starts Rx subscriptions for prices, the whitelist flag, balances, customer and limit data, saved
 * addresses and configuration, and each one writes into its own LiveData or field. Address checks,
 * address lists and order lookups run on demand through coroutines or Rx and report through
 * single-shot events. Every Rx subscription goes into `disposables`, which is cleared when the
 * ViewModel is cleared.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import com.velrivex.poloniex.apipolo.okhttp.SchedulingTransformer
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.crossmargin.CrossMarginManager
import com.velrivex.poloniex.domain.currency.nts.NTSCurrencyManager
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.depositWithdrawal.DepositWithdrawalManager
import com.velrivex.poloniex.domain.extensions.isNegative
import com.velrivex.poloniex.domain.extensions.isPositive
import com.velrivex.poloniex.domain.model.repository.address.AddressQueryItem
import com.velrivex.poloniex.domain.model.AddressVerifiedBean
import com.velrivex.poloniex.domain.model.AddressValidateRequest
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.Blockchain
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.model.NtsCurrency
import com.velrivex.poloniex.domain.model.PoloResult
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.model.SpotCurrencyAsset
import com.velrivex.poloniex.domain.model.WithdrawalAddressSuccessBean
import com.velrivex.poloniex.domain.model.apis.address.AddressVerifiedRequest
import com.velrivex.poloniex.domain.model.apis.address.WithdrawalAddress
import com.velrivex.poloniex.domain.model.state.CurrencyStateDetail
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.extensions.setOrPostValue
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import com.obvator.poloniex.main.withdrawal.v3.AddressResultWrapper
import com.obvator.poloniex.main.withdrawal.v3.AmountInfo
import com.obvator.poloniex.main.withdrawal.v3.WithdrawalEvent
import com.obvator.poloniex.main.withdrawal.v3.WithdrawalUiError
import com.belbetor.common.BaseViewModel
import com.obvator.poloniex.main.nts.findUsdtPrice
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.model.SpotAccountOverview
import com.obvator.poloniex.main.withdrawal.v3.dialog.UpcomingTokenDelisting
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.Flowables
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.BigInteger
import java.util.UUID
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * The shared state lives in LiveData fields that the fragment observes, and most writes go through
 * `setOrPostValue`.
 */
class WithdrawalViewModel(
    application: Application,
    val newTradeSystemRepository: NewTradeSystemRepository,
    private val publicMarketsManager: PublicMarketsManager,
    val sharedPreferences: SharedPreferences,
    addressManager: WithdrawalAddressManager,
    customerManager: CustomerManager,
    val crossMarginManager: CrossMarginManager,
    ntsCurrencyManager: NTSCurrencyManager,
    remoteConfigManager: RemoteConfigManager,
    val depositWithdrawalManager: DepositWithdrawalManager,
    val assetsManager: AssetsManager,
    private val currencyManager: NewCurrencyManager
) : BaseViewModel<WithdrawalViewModel.UiState>(application) {

    /**
     * Holds the data of a successful whitelist lookup, and null when the result is not a
     * `PoloResult.Success`.
     */
    var whitelistEnabled: Boolean? = null
    var securityItems: SecurityItems? = null
    var plainAmount: String? = null
    var whitelist: List<*>? = null
    var savedAddresses: List<*>? = null
    /**
     * True only when `whitelistEnabled` is exactly true, and it is reset to false when the lookup
     * fails.
     */
    var hasWhitelist = false

    val disposables = CompositeDisposable()
    /**
     * A snapshot of the manager's currencies taken once, when the ViewModel is built.
     */
    val currencyList = currencyManager.currencies.toList()

    val addressVerifiedEvent = SingleLiveEvent<AddressVerifiedBean>()
    var quoteCurrency = "USD"
    val next = MutableLiveData(false)
    val useMaxTransferable = MutableLiveData(false)
    val processing = MutableLiveData(false)
    /**
     * The part of amount plus extra fee that goes beyond the transferable balance, as computed by
     * `updateOverAmount`; it is never negative.
     */
    val overAmount = MutableLiveData<BigDecimal>()
    var queryText: String = ""
    var addresses = emptyList<WithdrawalAddress>()
    var cache: HashMap<Any, Any> = hashMapOf()
    var multiplier: BigDecimal = BigDecimal.ONE
    var fieldMap = emptyMap<String, Any>()

    val newCurrency = MutableLiveData<NewCurrency>()

    /**
     * The code of the currency being withdrawn.
     */
    var currency: String = ""
    val customerInfo = MutableLiveData<Any?>()
    val limitInfo = MutableLiveData<Any?>()
    /**
     * Lists the blockchains of the current `newCurrency`, leaving out any chain whose name is
     * "OMNI".
     */
    val currencyMediator = MediatorLiveData<List<Blockchain>>()
    val blockchain = MutableLiveData<Blockchain?>()

    val address = MutableLiveData<String>()
    val memo = MutableLiveData<String>()
    val extraFee = MutableLiveData<BigDecimal>()
    val amount = MutableLiveData(BigDecimal.ZERO)
    /**
     * Decides how `addFee` and `subtractFee` treat the fee, and it starts in FEE_FROM_AMOUNT mode.
     */
    val feeType = MutableLiveData(WithdrawalFeeType.FEE_FROM_AMOUNT)
    /**
     * Holds `subtractFee(amount, extraFee)`, which is the amount minus the fee in FEE_FROM_AMOUNT
     * mode and the amount itself in FEE_EXTRA mode, clamped at zero in both modes.
     */
    val feeAmount: MediatorLiveData<BigDecimal> = MediatorLiveData()
    /**
     * Holds `addFee(amount, extraFee)`, which is the amount plus the fee in FEE_EXTRA mode and the
     * bare amount otherwise; `checkAmountError` compares this value with the balance.
     */
    val receiveAmount: MediatorLiveData<BigDecimal> = MediatorLiveData()
    /**
     * Holds the decimals and the minimum amount of the selected chain, and null while no chain is
     * selected.
     */
    val amountInfo: MediatorLiveData<AmountInfo> = MediatorLiveData()
    val availableBalance = MutableLiveData<Any?>()
    val accountInfo = MutableLiveData<Any?>()
    val currencyConfig = MutableLiveData<Any?>()
    private val addressState = SingleLiveEvent<Any>()
    val currencyAsset: MutableLiveData<SpotCurrencyAsset> = MutableLiveData()
    /**
     * Recomputed through `canSubmit` whenever any of the nine sources below emits.
     */
    val submitEnabled = MediatorLiveData<Boolean>()
    val errorEvent = SingleLiveEvent<WithdrawalUiError>()
    val addressSuccessCount = SingleLiveEvent<WithdrawalAddressSuccessBean>()
    val addressInvalid = MutableLiveData(false)
    val memoInvalid = MutableLiveData(false)
    val navigationEvent = SingleLiveEvent<Any>()
    val uiStateLive = MutableLiveData<UiState>()
    val showDelisting = MutableLiveData(false)
    /**
     * A null chain counts as no memo, so the memo field stays hidden until a memo-type chain is
     * chosen.
     */
    val showMemo = MediatorLiveData<Boolean>().apply {
        addSource(blockchain) { value = it?.isMemoCurrencyType() == true }
    }
    val whitelistMode = MutableLiveData(false)
    val navToSecurityVerify = SingleLiveEvent<Unit>()
    val autoBorrowSwitch = MutableLiveData(false)
    val allowBorrow = MutableLiveData(false)
    val supportBorrow = MutableLiveData(false)
    val showWithdrawalConfirmDialog = SingleLiveEvent<Unit>()
    val showNetworkSelection = SingleLiveEvent<Unit>()
    val selectedCurrencyName = MutableLiveData<String>()
    val withdrawLimitVisible = MutableLiveData(false)
    val errorMessage = SingleLiveEvent<String>()
    val withdrawalSuccess = SingleLiveEvent<Unit>()
    val subscribeButtonEnabled = MutableLiveData(false)
    val disableReason = MutableLiveData<String>()
    /** The amount field's text; each text sets [plainAmount] and [amount] (zero while it reads as no number). */
    val inputAmount = object : MutableLiveData<String>() {
        // Calls super first, so observers see the raw text before `amount` updates; text that is
        // not a number, such as "1.2.3", gives an amount of zero.
        override fun setValue(value: String?) {
            super.setValue(value)
            plainAmount = value
            amount.value = value?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        }
    }
    val maxAmountText = MutableLiveData<String>()
    val currentStateDetail = MutableLiveData<CurrencyStateDetail?>()
    /** The currency's price in the quote currency; the flag is false while no rate is known. */
    val currencyPrice = MutableLiveData<Pair<Boolean, BigDecimal>>()
    /** The server's answer on the entered address, or null when the check failed. */
    val addressCheckResult = MutableLiveData<Any?>()
    /** The held currencies that are to be delisted soon, shown in the delisting dialog. */
    val upcomingTokenDelistings = MutableLiveData<List<UpcomingTokenDelisting>>(emptyList())
    /** The chain whose withdrawal reminder sheet is to open. */
    val subscribeState = SingleLiveEvent<CurrencyStateDetail>()
    var currencyStateDetails: List<CurrencyStateDetail>? = null
    var marginEnabled: Boolean? = null
    var ntsCurrencyMap: Map<String, NtsCurrency> = emptyMap()

    /**
     * Read once at construction, so a theme change made later does not reach `getCoinDisplayName`.
     */
    val darkThemeEnabled = sharedPreferences.isDarkThemeEnabled()

    init {
        // Read before the price subscription starts, because `findUsdtPrice` uses `quoteCurrency`
        // on each emission.
        quoteCurrency = sharedPreferences.getCurrency()

        // Example: a currency with the chains ERC20, OMNI and TRX gives the list [ERC20, TRX].
        currencyMediator.addSource(newCurrency) { currencyMediator.value = it.blockchains.filter { chain -> chain.blockchain != "OMNI" } }

        // Recompute what is received and what is deducted whenever amount, fee or fee mode change
        feeAmount.addSource(amount) {
            // Example in FEE_FROM_AMOUNT mode with amount 10 and fee 0.5: feeAmount becomes 9.5
            // and receiveAmount becomes 10. In FEE_EXTRA mode the same inputs give 10 and 10.5.
            val fee = extraFee.value ?: BigDecimal.ZERO
            feeAmount.value = subtractFee(it ?: BigDecimal.ZERO, fee)
            receiveAmount.value = addFee(it ?: BigDecimal.ZERO, fee)
        }
        feeAmount.addSource(extraFee) {
            val amountValue = amount.value ?: BigDecimal.ZERO
            feeAmount.value = subtractFee(amountValue, it ?: BigDecimal.ZERO)
            receiveAmount.value = addFee(amountValue, it ?: BigDecimal.ZERO)
        }
        // A change of fee mode alone recomputes both values from the current amount and fee.
        feeAmount.addSource(feeType) {
            val amountValue = amount.value ?: BigDecimal.ZERO
            val fee = extraFee.value ?: BigDecimal.ZERO
            feeAmount.value = subtractFee(amountValue, fee)
            receiveAmount.value = addFee(amountValue, fee)
        }

        // A missing chain minimum counts as "0", so any positive amount passes the minimum check.
        amountInfo.addSource(blockchain) { chain ->
            amountInfo.value = chain?.let { AmountInfo(getDecimals(), BigDecimal(it.minimum ?: "0")) }
        }

        // Each source calls the same check, so the order of updates does not matter: the last
        // emission always reflects the full current state.
        submitEnabled.addSource(newCurrency) { submitEnabled.value = canSubmit() }
        submitEnabled.addSource(address) { submitEnabled.value = canSubmit() }
        submitEnabled.addSource(memo) { submitEnabled.value = canSubmit() }
        submitEnabled.addSource(blockchain) { submitEnabled.value = canSubmit() }
        submitEnabled.addSource(amount) { submitEnabled.value = canSubmit() }
        submitEnabled.addSource(feeAmount) { submitEnabled.value = canSubmit() }
        submitEnabled.addSource(amountInfo) { submitEnabled.value = canSubmit() }
        submitEnabled.addSource(addressInvalid) { submitEnabled.value = canSubmit() }
        submitEnabled.addSource(memoInvalid) { submitEnabled.value = canSubmit() }

        // `currency` is read when each ticker update arrives, so the price follows the currency
        // once it is set, and it is looked up with an empty code until then.
        newTradeSystemRepository.observeTradeStatus(true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ currencyPrice.setOrPostValue(it.findUsdtPrice(quoteCurrency, currency)) }, { Timber.e(it) })
            .addTo(disposables)

        // The whitelist flag fills both `hasWhitelist` and `whitelistMode`, and `whitelistMode` is
        // what the screen observes.
        addressManager.repository.withdrawalAddressWhitelist()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Any result other than Success, or a Success with null data, leaves
                // `whitelistEnabled` null and `hasWhitelist` false.
                whitelistEnabled = (it as? PoloResult.Success)?.data
                hasWhitelist = whitelistEnabled == true
                whitelistMode.setOrPostValue(hasWhitelist)
            }, {
                // A failed lookup only clears the flag.
                hasWhitelist = false
            })
            .addTo(disposables)

        // The emission is cast to `SpotAccountOverview` before it is stored, and a failed cast
        // arrives in the error handler and is logged.
        newTradeSystemRepository.getTransferFee("", "")
            .compose(SchedulingTransformer(1))
            .cast(SpotAccountOverview::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ availableBalance.setOrPostValue(it) }, { Timber.e(it) })
            .addTo(disposables)

        customerManager.observeCustomer()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ customerInfo.setOrPostValue(it) }, { Timber.e(it) })
            .addTo(disposables)

        customerManager.customerRepository.getWithdrawalLimitInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ limitInfo.setOrPostValue(it) }, { Timber.e(it) })
            .addTo(disposables)

        newTradeSystemRepository.getAccountInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ accountInfo.setOrPostValue(it) }, { Timber.e(it) })
            .addTo(disposables)

        // This loads every saved withdrawal address with no search term; `getAddressList` filters
        // by the current currency instead.
        newTradeSystemRepository.queryAddresses(AddressQueryItem(isWithdrawalApi = true))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ savedAddresses = it }, { Timber.e(it) })
            .addTo(disposables)

        // combineLatest emits only after both streams have emitted once, and then again on each
        // later change, always as a pair of the newest values.
        Flowables.combineLatest(
            NTSCurrencyManager.observeCurrencies(ntsCurrencyManager),
            remoteConfigManager.streamRemoteConfig()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ currencyConfig.setOrPostValue(it) }, { Timber.e(it) })
            .addTo(disposables)

        // Any result other than Success leaves `securityItems` null.
        addressManager.queryAddressesByBizType(BizType.WITHDRAW)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ securityItems = (it as? PoloResult.Success)?.data }, { Timber.e(it) })
            .addTo(disposables)
    }

    val loadingEvent = SingleLiveEvent<Boolean>()
    val addressResultEvent = SingleLiveEvent<AddressResultWrapper>()

    /**
     * Sends all the withdrawal details to the server for verification and emits the answer once
     * through `addressVerifiedEvent`.
     */
    fun checkAddressVerified(
        accountId: String,
        currency: String,
        blockChain: String,
        amount: String,
        address: String,
        memo: String?
    ) {
        viewModelScope.launch {
            newTradeSystemRepository.verifyAddress(
                AddressVerifiedRequest(
                    accountId,
                    currency,
                    blockChain,
                    amount,
                    address,
                    memo
                )
            ).asFlow()
                .catch {
                    // On failure the error is only logged, so no event is emitted and observers
                    // keep waiting.
                    Timber.d("checkAddressVerified error = $it")
                }.collectLatest {
                    addressVerifiedEvent.setOrPostValue(it)
                }
        }
    }

    /**
     * Sets `addressInvalid` and `memoInvalid`, which `canSubmit` reads.
     */
    fun validateAddress(address: String?, coin: String, memo: String?) {
        // A blank address or coin clears both flags without a request, and `canSubmit` then still
        // fails on the empty address.
        if (address.isNullOrBlank() || coin.isBlank()) {
            addressInvalid.setOrPostValue(false)
            memoInvalid.setOrPostValue(false)
            return
        }
        // On a memo chain with no memo, no request is made and `addressInvalid` keeps its earlier
        // value.
        val chain = blockchain.value
        if (chain != null && chain.isMemoCurrencyType() && memo.isNullOrEmpty()) {
            memoInvalid.setOrPostValue(false)
            return
        }

        // The subscription is added to `disposables`, so an answer that is still pending is
        // dropped when the ViewModel is cleared.
        disposables.add(
            newTradeSystemRepository.validateAddress(
                AddressValidateRequest(coin, address, memo)
            ).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    addressInvalid.setOrPostValue(false)
                    memoInvalid.setOrPostValue(false)
                }, {
                    // A failed request marks only the address, and `memoInvalid` keeps its earlier
                    // value.
                    addressInvalid.setOrPostValue(true)
                })
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    data class UiState(val string: String? = null)

    override fun defaultUiState() = UiState()

    /**
     * Searches the saved withdrawal addresses by the current `currency`.
     */
    fun getAddressList(event: WithdrawalEvent.QueryWithdrawalAddressEvent) {
        viewModelScope.launch {
            newTradeSystemRepository.queryAddresses(AddressQueryItem(search = currency, isWithdrawalApi = true))
                .asFlow()
                .catch {
                    Timber.d("getAddressList ERROR = $it")
                }.collectLatest {
                    // Each result carries a new random UUID, so two identical lists still count as
                    // separate results.
                    addressResultEvent.setOrPostValue(
                        AddressResultWrapper(
                            UUID.randomUUID(),
                            PoloResult.success(it)
                        )
                    )
                }
        }
    }

    /**
     * Looks up the withdrawal history of the entered address and emits it through
     * `addressSuccessCount`.
     */
    fun getAddressWithdrawalSuccessCount() {
        viewModelScope.launch {
            // `address` must hold a value before this is called, because a null address throws
            // here before any request is made.
            newTradeSystemRepository.getOrderInfo(address.value!!)
                .asFlow()
                .catch {
                    Timber.d("getAddressWithdrawalSuccessCount error = $it")
                }.collectLatest {
                    addressSuccessCount.value = it as WithdrawalAddressSuccessBean?
                }
        }
    }

    /**
     * Feeds `receiveAmount`. Example in FEE_EXTRA mode: addFee(2, 0.1) gives 2.1. Any other mode,
     * including a null fee mode, returns 2.
     */
    fun addFee(amount: BigDecimal, fee: BigDecimal): BigDecimal {
        return when (feeType.value) {
            WithdrawalFeeType.FEE_EXTRA -> amount.add(fee)
            else -> amount
        }
    }

    /**
     * Feeds `feeAmount`. Example in FEE_FROM_AMOUNT mode: subtractFee(0.3, 0.5) gives 0 rather
     * than -0.2. In FEE_EXTRA mode the fee is ignored, and only a negative amount is raised to 0.
     */
    fun subtractFee(amount: BigDecimal, fee: BigDecimal): BigDecimal {
        return when (feeType.value) {
            WithdrawalFeeType.FEE_EXTRA -> if (amount.isNegative) BigDecimal.ZERO else amount
            else -> {
                val sub = amount.subtract(fee)
                if (sub.isNegative) BigDecimal.ZERO else sub
            }
        }
    }

    /**
     * Gives the amount text for the confirmation step: in FEE_EXTRA mode this is the amount plus
     * the fee, and otherwise it is the text as typed.
     */
    fun getFeeAmountText(): String {
        if (feeType.value == WithdrawalFeeType.FEE_EXTRA) {
            val value = receiveAmount.value ?: BigDecimal.ZERO
            // Example: a receiveAmount of 10.500 becomes "10.5", and any zero value prints as "0"
            // with no trailing decimals.
            return (if (value.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else value.stripTrailingZeros())
                .toPlainString()
        }
        // Returns an empty string when nothing has been typed yet.
        return plainAmount ?: ""
    }

    /**
     * Returns [WithdrawalUiError.LessThanMin] below the minimum amount,
     * [WithdrawalUiError.ExcessAvailable] above the transferable balance,
     * else [WithdrawalUiError.Empty].
     */
    fun checkAmountError(): WithdrawalUiError {
        // Example: with a minimum of 1, an amount of 0.5 returns LessThanMin before the balance is
        // checked.
        val amountValue = amount.value ?: BigDecimal.ZERO
        val minAmount = amountInfo.value?.amount ?: BigDecimal.ZERO
        if (amountValue < minAmount) {
            return WithdrawalUiError.LessThanMin
        }
        // When no `currencyAsset` has been loaded yet, the amount passes the balance check.
        val maxTransferrable = useMaxTransferable.value ?: false
        val asset = currencyAsset.value ?: return WithdrawalUiError.Empty
        val maximum = BigDecimal(if (maxTransferrable) asset.maxTransferable else asset.transferable)
        // The check compares `receiveAmount`, so in FEE_EXTRA mode the fee counts too. Example:
        // transferable "10", amount 10 and fee 0.5 give 10.5 > 10, so the result is
        // ExcessAvailable.
        return if ((receiveAmount.value ?: amountValue) > maximum)
            WithdrawalUiError.ExcessAvailable
        else WithdrawalUiError.Empty
    }

    /**
     * Returns false as soon as the currency, chain or address is missing.
     */
    fun canSubmit(): Boolean {
        newCurrency.value ?: return false
        val chain = blockchain.value ?: return false
        val invalidAddress = addressInvalid.value ?: false
        val addressValue = address.value ?: return false
        // An address that has not been validated yet counts as valid while `addressInvalid` is
        // false.
        val addressOk = addressValue.isNotEmpty() && !invalidAddress
        // On a memo chain the memo must be filled in and `memoInvalid` must be exactly false.
        val memoOk = if (chain.isMemoCurrencyType()) {
            !memo.value.isNullOrEmpty() && memoInvalid.value == false
        } else {
            true
        }
        val amountValue = amount.value ?: BigDecimal.ZERO
        val minAmount = amountInfo.value?.amount ?: BigDecimal.ZERO
        val feeValue = feeAmount.value ?: BigDecimal.ZERO
        // The deducted amount must be positive, so in FEE_FROM_AMOUNT mode the amount must be
        // above the fee. Example: amount 0.5 with fee 0.5 gives a feeAmount of 0, so submit is
        // disabled.
        val amountOk = amountValue >= minAmount && amountValue.isPositive && feeValue.isPositive
        return chain.withdrawalEnable && addressOk && memoOk && amountOk
    }

    // Part of amount plus extra fee not covered by the transferable balance
    fun updateOverAmount() {
        // Computed only when `useMaxTransferable` is true and an asset has been loaded, and set to
        // zero otherwise.
        if (useMaxTransferable.value == true) {
            val asset = currencyAsset.value
            if (asset != null) {
                val amountValue = amount.value ?: BigDecimal.ZERO
                val fee = if (feeType.value == WithdrawalFeeType.FEE_EXTRA) {
                    extraFee.value ?: BigDecimal.ZERO
                } else {
                    BigDecimal.ZERO
                }
                // Example: amount 10, a FEE_EXTRA fee of 0.5 and transferable "9" give 10.5 - 9 =
                // 1.5. A result below zero becomes 0.
                overAmount.value = amountValue.add(fee)
                    .subtract(BigDecimal(asset.transferable))
                    .max(BigDecimal.ZERO)
                return
            }
        }
        overAmount.value = BigDecimal.ZERO
    }

    /**
     * Sets the chain's withdrawal fee, which triggers the fee mediators, and then refreshes
     * `overAmount`.
     */
    fun setExtraFee(value: String?) {
        // A null or empty string means a fee of zero, and text that is not a number makes the
        // BigDecimal constructor throw NumberFormatException.
        val fee = if (!value.isNullOrEmpty()) BigDecimal(value) else BigDecimal.ZERO
        extraFee.setOrPostValue(fee)
        // Runs after `extraFee` is set, because `updateOverAmount` reads that value.
        updateOverAmount()
    }

    /** The amount sent with the verification and the order, as plain text. */
    fun checkAmount(): String = (amount.value ?: BigDecimal.ZERO).toPlainString()

    /** Loads the state details of the current currency's chains, then calls [onLoaded]. */
    fun fetchCurrencyState(onLoaded: (() -> Unit)? = null) {
        // The result replaces `currencyStateDetails` as a whole, and on an error it is only logged
        // and `onLoaded` is not called.
        newTradeSystemRepository.getTickers(currency)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                currencyStateDetails = it
                onLoaded?.invoke()
            }, { Timber.e(it) })
            .addTo(disposables)
    }

    /**
     * Loads the currency list and picks the currency model for [currencyCode], or for the current
     * currency when it is null; an unknown code leaves the model as it was.
     */
    fun refresh(currencyCode: String?) {
        val code = currencyCode ?: currency
        // take(1) uses only the first list that is emitted, so later changes to the currency list
        // are not picked up here.
        currencyManager.currencyFlowable.take(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list -> list.firstOrNull { it.currency == code }?.let { newCurrency.setOrPostValue(it) } }, { Timber.e(it) })
            .addTo(disposables)
    }

    /**
     * Takes the NTS currencies, the spot balances and the account info loaded together for
     * [currencyCode].
     */
    fun updateCurrencyData(currencyCode: String, data: Triple<List<NtsCurrency>, SpotAccountOverview, Any>) {
        // When two currencies share a name, `associateBy` keeps the last one.
        ntsCurrencyMap = data.first.associateBy { it.currencyName }
        // A currency missing from the balances gets an empty asset, so `currencyAsset` is not null
        // after this call.
        currencyAsset.setOrPostValue(
            data.second.assets.firstOrNull { it.currency == currencyCode } ?: SpotCurrencyAsset.newEmptyInstance(currencyCode)
        )
        accountInfo.setOrPostValue(data.third)
    }

    // The shortcuts below the amount open the screens that get the user more of the currency.
    fun native_openBuy() = navigationEvent.setOrPostValue(RouterScreen.SpotTrade("${currency}_USDT", true))

    /**
     * Each shortcut posts a `RouterScreen` on `navigationEvent` for the fragment to carry out.
     */
    fun native_openDeposit() = navigationEvent.setOrPostValue(RouterScreen.Deposit(currency))

    fun native_openTransfer() = navigationEvent.setOrPostValue(RouterScreen.Transfer(null, null))

    /**
     * Uses the same pair as `native_openBuy`, "<currency>_USDT", with the flag set to false
     * instead of true.
     */
    fun native_openBorrow() = navigationEvent.setOrPostValue(RouterScreen.SpotTrade("${currency}_USDT", false))

    /**
     * When the asset or its borrowed amount is missing, "0" is passed as the amount.
     */
    fun native_openRepay() = navigationEvent.setOrPostValue(
        RouterScreen.RepayMethodsSubscribe(currency, currencyAsset.value?.borrowed ?: "0", 0, false)
    )

    /**
     * Opens the withdrawal settings screen, where the saved addresses are kept.
     */
    fun native_openAddressBook() = navigationEvent.setOrPostValue(RouterScreen.WithdrawalSetting)

    /**
     * Opens the wallet detail screen for the current currency.
     */
    fun native_openAssets() = navigationEvent.setOrPostValue(RouterScreen.WalletDetail(currency))

    /** Opens the reminder sheet to subscribe to the chain's withdrawal state. */
    fun signChannel(detail: CurrencyStateDetail) {
        // The sheet receives the same detail as `cancelChannel` sends, and only the caller decides
        // which action it takes.
        subscribeState.setOrPostValue(detail)
    }

    /** Opens the reminder sheet to cancel the chain's withdrawal reminder. */
    fun cancelChannel(context: Context, detail: CurrencyStateDetail) {
        // Posts the same event as `signChannel` with the given detail.
        subscribeState.setOrPostValue(detail)
    }

    fun getCoinDisplayName(coinCode: String): String {
        // Returns the icon URL that `publicMarketsManager` gives for the code in the current
        // theme, and an empty string when there is none.
        return publicMarketsManager.getIconUrl(coinCode, darkThemeEnabled).orEmpty()
    }

    /**
     * Gives the number of decimal places used for the amount of the selected chain.
     */
    fun getDecimals(): Int {
        val chain = blockchain.value
        // Two decimals are used when no chain is selected.
        var decimals = 2
        if (chain != null) {
            // Example: chain decimals "8" give 8, while a value that fails to convert keeps the
            // default of 2.
            runCatching { chain.decimals.toInt() }.getOrNull()?.let { decimals = it }
        }
        return decimals
    }

    override fun onCleared() {
        // Stops every Rx subscription added to `disposables`, while the coroutines in
        // `viewModelScope` are cancelled by the ViewModel itself.
        disposables.clear()
        super.onCleared()
    }
}
