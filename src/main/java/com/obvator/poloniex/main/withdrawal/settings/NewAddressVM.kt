/*
 * The view model holds the state of a form for adding a withdrawal address and sends one-off
 * effects to the screen. On creation it starts coroutines that rebuild and send the network list
 * of each selected currency, observe the currency catalogue, load security requirements for two
 * address-book business types, and run observeAddressToAdd. Each setter copies the current Address
 * inside mutableState.update, so a change to one field keeps the others. Effects travel through an
 * unbuffered Channel read as a flow, so a send suspends until the screen receives it and each
 * effect reaches one collector.
 */
package com.obvator.poloniex.main.withdrawal.settings

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belbetor.common.BaseViewModel
import com.obvator.poloniex.main.otc.features.payments.MultiActionCallback
import com.velrivex.poloniex.domain.countrycode.CountryCode
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.model.AddressValidateRequest
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.Blockchain
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.model.TickerIcon
import com.velrivex.poloniex.domain.model.repository.address.AddressType
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class NewAddressVM(
        application: Application,
        private val currencyManager: NewCurrencyManager,
        private val publicMarketsManager: PublicMarketsManager,
        internal val ntsRepository: NewTradeSystemRepository,
        private val addressManager: WithdrawalAddressManager
) : BaseViewModel<NewAddressVM.UiState>(application) {

    var isLoading = false
    /**
     * Set by initData from the ADDRESS_BOOK_ADD_WHITE query; it stays null until that query
     * succeeds, because failures are dropped.
     */
    var securityItems: SecurityItems? = null
    /**
     * Set by initData from the ADDRESS_BOOK_ADD query, with the same null-until-success rule.
     */
    var verifiedSecurityItems: SecurityItems? = null

    /**
     * Replaced on each selected currency by the collector in init, and sent as a
     * CoinBlockChainEffect.
     */
    var blockchainNames = ArrayList<BlockchainNames>()
    /**
     * Written by resolveNetworkNames.
     */
    internal var coinBlockchains: List<BlockchainNames> = ArrayList()

    /**
     * Mirrors the accountType last passed to setType.
     */
    var type: Int = 0
    var addressType = 0
    var selectedIndex = DEFAULT_FLAG

    /**
     * With no capacity given, this is a rendezvous channel, so each send waits for the screen to
     * collect events.
     */
    internal val eventChannel = Channel<NewAddressEffect>()
    val events = eventChannel.receiveAsFlow()

    data class UiState(
            val allCurrencies: List<NewCurrency>,
            val currency: NewCurrency?,
            val addressToAdd: Address,
            val hasChainAddressError: Boolean,
            val hasChainMemoError: Boolean,
            val isSaveButtonEnabled: Boolean,
            val currencyIcon: TickerIcon?,
            val requirePaymentId: Boolean,
            val addressType: AddressType?,
            val countryInfo: CountryCode?,
            val evmList: List<BlockchainNames>
    )

    sealed class NewAddressEffect {
        data class UniversalBlockChainEffect(val chain: List<BlockchainNames>) : NewAddressEffect()
        data class CoinBlockChainEffect(val chain: List<BlockchainNames>) : NewAddressEffect()
    }

    /**
     * One-off navigation requests of the screen.
     */
    sealed class Event : NewAddressEffect() {
        /**
         * Event subclasses NewAddressEffect, so navigation requests can share eventChannel with
         * the chain-list effects.
         */
        object NavigateToCoinSelectDialog : Event()
        object NavigateToNetworkSelectDialog : Event()
        object NavigateToScan : Event()
    }

    /**
     * Every field has a default, so Address() with no arguments, kept as EMPTY, is a blank form
     * whose address type is COIN_ADDRESS.
     */
    data class Address(
            val address: String? = null,
            val whitelisted: Boolean = false,
            val currency: NewCurrency? = null,
            val addressType: AddressType = AddressType.COIN_ADDRESS,
            val blockChain: String? = null,
            val memo: String? = null,
            val remark: String? = null,
            val type: Int? = null,
            val accountType: Int? = null,
            val verificationExemptType: Any? = null,
            val universalAddress: Any? = null,
    ) {
        companion object {
            val EMPTY = Address()
            fun getOrEmpty(address: Address?) = address ?: EMPTY
        }

        /**
         * Gives an empty string, not null, when no currency is set.
         */
        val currencyCode: String get() = currency?.currency.orEmpty()
        val currencyName: String? get() = currency?.fullName
        val networkName: String? get() = blockChain

        /**
         * The networks of the address's currency, OMNI excluded.
         */
        val networkList: List<BlockchainNames>
            get() = currency?.blockchains.orEmpty()
                .filter { it.blockchain != "OMNI" }
                .map { BlockchainNames(it.blockchain, it.blockchainFullName, it.blockchainDisplayName) }

        /**
         * Checks the fields required by the account type. With type 1 it needs remark, currency,
         * address and accountType. With type 0 the address type decides: DEFI needs remark and
         * address, UNIVERSAL also needs blockChain, and any other type also needs currency. For
         * example, type 0, COIN_ADDRESS, remark "x", an address and no blockChain gives false. A
         * null type or any other value gives false.
         */
        fun isComplete() = when (type) {
            1 -> {
                !remark.isNullOrBlank() && currency != null && !address.isNullOrBlank() && accountType != null
            }
            0 -> {
                when (addressType) {
                    AddressType.DEFI_ADDRESS -> {
                        !remark.isNullOrBlank() && !address.isNullOrBlank()
                    }
                    AddressType.UNIVERSAL_ADDRESS -> {
                        !remark.isNullOrBlank() && !address.isNullOrBlank() && !blockChain.isNullOrBlank()
                    }
                    else -> {
                        !remark.isNullOrBlank() && !address.isNullOrBlank() && !blockChain.isNullOrBlank() && currency != null
                    }
                }
            }
            else -> {
                false
            }
        }
    }

    /**
     * Starts with empty lists, no currency, a blank Address and every flag false.
     */
    override fun defaultUiState() = UiState(emptyList(), null, Address.EMPTY, false, false, false, null, false, null, null, emptyList())

    /**
     * Filled by resolveNetworkNames and sent by resetMatchedBlockChains.
     */
    internal var currencies: List<BlockchainNames> = emptyList()
    private var chainAddresses: Map<NewCurrency, List<Any>> = emptyMap()
    /**
     * Keyed by blockchain name. When two currencies list the same name, the one processed last
     * overwrites the earlier entry.
     */
    internal val addressesByCurrency: MutableMap<String, Blockchain> = mutableMapOf()

    var page = 1
    /**
     * When set, preselectCurrency looks for this code instead of USDT.
     */
    var preferredCurrencyCode: String? = null
    /**
     * Makes preselection happen once per view model.
     */
    var defaultCurrencyApplied = false

    var universalBlockchains: List<BlockchainNames> = emptyList()

    init {
        viewModelScope.launch {
            // Rebuild the coin blockchain list whenever a currency is selected
            state.mapNotNull { it.currency }.collectLatest { currency ->
                blockchainNames = currency.blockchains
                    .filter { it.blockchain != "OMNI" }
                    .map {
                        BlockchainNames(it.blockchain, it.blockchainFullName, it.blockchainDisplayName)
                    } as ArrayList<BlockchainNames>
                // collectLatest drops work for a currency that is replaced before its list is
                // rebuilt.
                updateCoinBlockChains()
            }
        }
        // fetchCurrenciesList suspends for as long as the catalogue emits, so it gets its own
        // coroutine.
        viewModelScope.launch { fetchCurrenciesList() }
        // The security requirements of both address kinds
        viewModelScope.launch { initData() }
        viewModelScope.launch { observeAddressToAdd() }
    }

    /**
     * Runs on each catalogue emission and after a catalogue error, so the universal network list
     * is refreshed in both cases.
     */
    fun fetchUniversalAddressNetworks() {
        viewModelScope.launch { fetchListSeries() }
    }

    private fun updateCoinBlockChains() {
        // Sends from a separate coroutine, so waiting on the rendezvous channel does not hold up
        // the currency collector.
        viewModelScope.launch {
            eventChannel.send(NewAddressEffect.CoinBlockChainEffect(blockchainNames))
        }
    }

    fun getAddressToAdd() = state.value.addressToAdd

    fun preselectCurrency(newCurrencies: List<NewCurrency>) {
        // The flag is set before the search, so a list without a match also ends preselection and
        // later lists do not retry. For example, with no preferred code and USDT in the list, USDT
        // is applied only if the address has no currency yet.
        if (!defaultCurrencyApplied) {
            defaultCurrencyApplied = true
            // Perform single update for currency
            val selected = newCurrencies.find {
                if (preferredCurrencyCode != null) it.currency == preferredCurrencyCode
                else it.currency == "USDT"
            }
            if (selected != null && Address.getOrEmpty(getAddressToAdd()).currency == null) {
                setCurrency(selected)
            }
        }
    }

    /**
     * The var type already produces a JVM setter named setType(int), so this method needs another
     * JVM name to avoid a clashing signature.
     */
    @JvmName("setAccountType")
    fun setType(type: Int) {
        mutableState.update {
            it.copy(addressToAdd = Address.getOrEmpty(getAddressToAdd()).copy(
                    accountType = type
            ))
        }
        this.type = type
    }

    fun setAddress(address: String?) {
        mutableState.update {
            it.copy(addressToAdd = Address.getOrEmpty(getAddressToAdd()).copy(
                    address = address
            ))
        }
    }

    /**
     * The country is kept only in UiState and is not written into the Address.
     */
    fun setCountry(code: CountryCode?) {
        mutableState.update {
            it.copy(countryInfo = code)
        }
    }

    /**
     * Setting UiState.currency triggers the collector in init, which rebuilds and sends the
     * network list. The Address gets the same currency.
     */
    fun setCurrency(currency: NewCurrency) {
        mutableState.update {
            it.copy(
                    currency = currency,
                    addressToAdd = Address.getOrEmpty(getAddressToAdd()).copy(
                            currency = currency
                    )
            )
        }
    }

    /** Replaces the address being added with the one the form holds. */
    fun updateAddressInput(address: Address) {
        mutableState.update { it.copy(addressToAdd = address) }
    }

    fun setRemark(remark: String?) {
        mutableState.update {
            it.copy(addressToAdd = Address.getOrEmpty(getAddressToAdd()).copy(
                    remark = remark
            ))
        }
    }

    fun setAddressType(addressType: AddressType) {
        mutableState.update {
            it.copy(addressToAdd = Address.getOrEmpty(getAddressToAdd()).copy(
                    addressType = addressType
            ))
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Suspends while it collects validation results. Each result sets the two error flags, and an
     * accepted address or memo clears its flag.
     */
    suspend fun checkAddressValidation(
        blockChain: String,
        address: String,
        memoTagStr: String
    ) {
        try {
            ntsRepository.validateAddress(AddressValidateRequest(blockChain, address, memoTagStr))
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .collectLatest { result ->
                    // A rejected address or memo raises its error flag; an accepted one clears it.
                    updateState { it.copy(hasChainAddressError = !result.address, hasChainMemoError = !result.memo) }
                }
        } catch (t: Throwable) {
            // On any failure, the state is passed through MultiActionCallback and its result
            // replaces the state.
            updateState { MultiActionCallback(23)(it) as UiState }
        }
    }

    private suspend fun fetchCurrenciesList() {
        // distinctUntilChanged skips a catalogue equal to the last one, so state updates and
        // preselection run only on real changes. A catalogue error is logged, and universal
        // networks are still fetched.
        currencyManager.observeCurrencies()
            .distinctUntilChanged()
            .subscribeOn(AndroidSchedulers.mainThread())
            .asFlow()
            .catch {
                Timber.i(it)
                fetchUniversalAddressNetworks()
            }
            .collectLatest { currencies ->
                updateState { it.copy(allCurrencies = currencies) }
                fetchUniversalAddressNetworks()
                // Runs before indexing. Preselecting sets the currency, and the init collector
                // then acts on that change on its own.
                preselectCurrency(currencies)
                // Index every blockchain of every currency by its blockchain name
                currencies.forEach { currency ->
                    currency.blockchains.forEach {
                        addressesByCurrency[it.blockchain] = it
                    }
                }
            }
    }

    /**
     * Maps each whitelist entry to BlockchainNames and stores the list both in
     * universalBlockchains and in UiState.evmList. On an error, the message is logged and both
     * keep their previous values.
     */
    suspend fun fetchListSeries() {
        ntsRepository.getWhitelist()
            .map { evms -> evms.map { BlockchainNames(it.name, it.fullName, it.displayName) } }
            .observeOn(AndroidSchedulers.mainThread())
            .asFlow()
            .catch {
                Timber.d("getListSeries error = $it")
            }.collectLatest { list ->
                universalBlockchains = list
                mutableState.update { it.copy(evmList = list) }
            }
    }

    private suspend fun resolveNetworkNames(networkList: List<String>) {
        // Each name found in addressesByCurrency gets the full and display names of its
        // blockchain. Any other name becomes BlockchainNames with only the name. For example, with
        // ["ETH", "XYZ"] where only ETH is indexed, XYZ keeps just its name.
        currencies = networkList.map { name ->
            addressesByCurrency[name]?.let { blockchain ->
                BlockchainNames(blockchain.blockchain, blockchain.blockchainFullName , blockchain.blockchainDisplayName)
            } ?: run {
                BlockchainNames(name)
            }
        }
        // Keep only the networks supported by the selected currency, OMNI excluded
        coinBlockchains =
            (state.value.currency?.blockchains
                ?.filter { it.blockchain != "OMNI" }
                ?: emptyList())
                .map { blockchain ->
                    blockchain.blockchain
                }
                .let { name ->
                    currencies.filter { name.contains(it.name) }
                }
    }

    /**
     * Starts two independent collectors. onBackpressureLatest keeps only the newest result when
     * collection lags, the empty catch swallows errors, and only successful results replace the
     * stored items.
     */
    fun initData() {
        // Security requirements for adding a whitelisted address
        viewModelScope.launch {
            addressManager.queryAddressesByBizType(BizType.ADDRESS_BOOK_ADD_WHITE)
                .onBackpressureLatest()
                .distinctUntilChanged()
                .asFlow()
                .catch { }
                .collectLatest {
                    it.onSuccess { items -> securityItems = items }
                }
        }

        // Security requirements for adding a regular address book entry
        viewModelScope.launch {
            addressManager.queryAddressesByBizType(BizType.ADDRESS_BOOK_ADD)
                .onBackpressureLatest()
                .distinctUntilChanged()
                .asFlow()
                .catch { }
                .collectLatest {
                    it.onSuccess { items -> verifiedSecurityItems = items }
                }
        }
    }

    internal fun resetMatchedBlockChains() {
        viewModelScope.launch {
            // Sends whatever currencies holds at this moment, which stays empty until
            // resolveNetworkNames has run.
            eventChannel.send(NewAddressEffect.UniversalBlockChainEffect(currencies))
        }
    }
}
