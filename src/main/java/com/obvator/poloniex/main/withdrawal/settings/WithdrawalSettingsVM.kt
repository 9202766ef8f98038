package com.obvator.poloniex.main.withdrawal.settings

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.currency.nts.NTSCurrencyManager
import com.velrivex.poloniex.domain.model.PoloResult
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.model.repository.address.AddressUpdateItem
import com.velrivex.poloniex.domain.model.repository.address.IdAndWhiteListItem
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager
import com.belbetor.common.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.MutableStateFlow
import com.velrivex.poloniex.domain.model.repository.address.AddressQueryItem
import com.velrivex.poloniex.domain.model.NtsCurrency
import com.velrivex.poloniex.domain.model.BizType
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import com.velrivex.poloniex.domain.model.repository.address.WithdrawalWhitelistSettingItem
import io.reactivex.android.schedulers.AndroidSchedulers

class WithdrawalSettingsVM(
        application: Application,
        private val ntsCurrencyManager: NTSCurrencyManager,
        val addressManager: WithdrawalAddressManager,
        val publicMarketsManager: PublicMarketsManager,
        val ntsRepository: NewTradeSystemRepository
) : BaseViewModel<WithdrawalSettingsVM.UiState>(application) {

    private var verifiedSecurityItems: SecurityItems? = null
    private var pendingSecurityItems: SecurityItems? = null

    var lastSecurityItems: SecurityItems? = null

    private var selectedItems: Map<String, Item> = emptyMap()

    private val itemsById: Map<String, Item> = mapOf()

    /**
     * Channel() has no buffer, so send suspends until a collector takes the value. consumeAsFlow
     * may be collected only once; a second collector gets IllegalStateException.
     */
    private val fetchResultChannel = Channel<PoloResult<Any>>()
    val fetchResultFlow = fetchResultChannel.consumeAsFlow()

    private val deleteResultChannel = Channel<PoloResult<List<Int>>>()
    val deleteResultFlow = deleteResultChannel.consumeAsFlow()

    internal val addResultChannel = Channel<PoloResult<String?>>()
    val addResultFlow = addResultChannel.consumeAsFlow()

    val updateResultChannel = Channel<Pair<Boolean, PoloResult<String>>>()
    val updateResultFlow = updateResultChannel.consumeAsFlow()

    internal val whitelistResultChannel = Channel<PoloResult<String?>>()
    val whitelistResultFlow = whitelistResultChannel.consumeAsFlow()

    fun updateButtonState(isEditMode: Boolean?, addressList: List<Item>?) {
        // A null flag counts as edit mode; a null or empty list always gets the add-address
        // state.
        if (isEditMode != false && !addressList.isNullOrEmpty()) {
            val deleteButtonEnable = addressList.indexOfFirst { it.selected } != -1
            val allItemSelect = addressList.all { it.selected }
            // Edit mode hides the add button; adding to the whitelist needs a selected address
            // that isn't on it, removing one that is.
            val addWhitelistEnable = addressList.any { it.selected && it.address?.whitelisted != true }
            val removeWhitelistEnable = addressList.any { it.selected && it.address?.whitelisted == true }
            updateState {
                it.copy(
                        addressAddButtonShown = ButtonState(false, addWhitelistEnable, removeWhitelistEnable, deleteButtonEnable, allItemSelect)
                )
            }
            return
        }
        updateState {
            it.copy(addressAddButtonShown = ButtonState(true, false, false, false, false))
        }
    }

    override fun defaultUiState(): UiState {
        // isWhitelistOnly stays null until fetchWhitelistOnly completes. Button state stays null
        // until updateButtonState runs.
        return UiState(false, false, false, emptyList(), null)
    }

    fun fetchWhitelistOnly() {
        viewModelScope.launch {
            // A failed or missing answer leaves the flag as it was.
            addressManager.repository.withdrawalAddressWhitelist().asFlow()
                .catch { }
                .collectLatest { result ->
                    result.onSuccess { isWhitelistOnly ->
                        updateState { it.copy(isWhitelistOnly = isWhitelistOnly) }
                        walletMode.postValue(isWhitelistOnly == true)
                    }
                }
        }
    }

    /**
     * Every id is sent with its whitelist flag set to true, all in one update request.
     */
    fun addAddressWhitelistedFlag(ids: List<Int>, authToken: String) {
        viewModelScope.launch {
            val idAndWhiteListItems = ids
                    .map { IdAndWhiteListItem(it, true) }
            val addressUpdateItem = AddressUpdateItem(
                    idAndWhiteListItems, authToken)
            ntsRepository
                    .updateAddress(addressUpdateItem)
                    .asFlow()
                    .catch {
                        // Errors are reported on addResultFlow, not thrown, so the launched
                        // coroutine ends normally.
                        addResultChannel.send(PoloResult.failure(it))
                    }
                    .collectLatest {
                        addResultChannel.send(PoloResult.success(it))
                    }
        }
    }

    fun deleteAddress(idsToDelete: List<Int>, deleteRequest: Flow<String>) {
        viewModelScope.launch {
            // The caller builds the request; this only reports its outcome on deleteResultFlow.
            deleteRequest
                    .catch {
                        deleteResultChannel.send(PoloResult.failure(it))
                    }
                    .collectLatest {
                        // Each emission of deleteRequest reports the same idsToDelete, whatever
                        // string it carries.
                        deleteResultChannel.send(PoloResult.success(idsToDelete))
                    }
        }
    }

    // The address book as the screen lists it.
    private val visibleItems = MutableStateFlow<List<Item>>(emptyList())
    val visibleItemsFlow: Flow<List<Item>> = visibleItems
    val editModeFlow: Flow<Boolean> = state.map { it.isEditMode }.distinctUntilChanged()
    val buttonStateFlow: Flow<ButtonState> = state.mapNotNull { it.addressAddButtonShown }

    /** The ids of the listed addresses that are whitelisted. */
    val whitelistIdsFlow: Flow<List<String>> =
        visibleItems.map { items -> items.filter { it.address?.whitelisted == true }.mapNotNull { it.id } }

    /** The whitelist-only switch; it follows the fetched setting. */
    val walletMode = MutableLiveData<Boolean>()

    /** The networks of the currencies, by currency name, for the address rows. */
    val currencyInfo = MutableLiveData<Map<String, NtsCurrency>>()

    /** Set when an address may be added (its security items are loaded); the screen opens the form. */
    val navigateToNext = MutableLiveData<Event<Unit>>()

    private val errorCodeChannel = Channel<Pair<Int?, String?>>()
    val errorCodeFlow = errorCodeChannel.receiveAsFlow()
    private val copyAddressChannel = Channel<String>()
    val copyAddressFlow = copyAddressChannel.receiveAsFlow()
    val toastFlow = Channel<Event<String>?>()
    private val whitelistStateChannel = Channel<Pair<SecurityItems, Boolean>>()

    /** The verification to run before the whitelist-only setting changes: its items and the requested state. */
    val updateWhitelistState = whitelistStateChannel.receiveAsFlow()

    fun isWhiteListApplied(): Boolean = state.value.isWhitelistOnly == true

    /** Loads the address book; a failure is reported on errorCodeFlow. */
    fun fetchAddress() {
        viewModelScope.launch {
            ntsRepository.queryAddresses(AddressQueryItem(isWithdrawalApi = true)).asFlow()
                .catch { errorCodeChannel.send(null to it.message) }
                .collectLatest { addresses ->
                    val items = addresses.map { Item(it) }
                    visibleItems.value = items
                    updateState { it.copy(addressList = items) }
                }
        }
    }

    /** Loads the currencies' networks for the address rows. */
    fun loadCurrencyInfo() {
        viewModelScope.launch {
            NTSCurrencyManager.observeCurrencies(ntsCurrencyManager).asFlow()
                .catch { }
                .collectLatest { currencyInfo.postValue(NTSCurrencyManager.parseToMap(it)) }
        }
    }

    /** Loads the security items of adding an address; once they are in, the form may open. */
    fun startAddAddress() {
        viewModelScope.launch {
            addressManager.queryAddressesByBizType(BizType.ADDRESS_BOOK_ADD).take(1).asFlow()
                .catch { errorCodeChannel.send(null to it.message) }
                .collectLatest { result ->
                    result.onSuccess { items ->
                        lastSecurityItems = items
                        navigateToNext.postValue(Event(Unit))
                    }.onFailure { code, msg -> viewModelScope.launch { errorCodeChannel.send(code to msg) } }
                }
        }
    }

    /**
     * Asks for the verification that turns the whitelist-only setting on ([enable]) or off; the
     * screen starts it with that change's security items.
     */
    fun toggleMode(enable: Boolean) {
        val bizType = if (enable) BizType.WITHDRAWAL_ADDRESS_WHITELIST_ENABLE else BizType.WITHDRAWAL_ADDRESS_WHITELIST_DISABLE
        viewModelScope.launch {
            addressManager.queryAddressesByBizType(bizType).take(1).asFlow()
                .catch { errorCodeChannel.send(null to it.message) }
                .collectLatest { result ->
                    result.onSuccess { items ->
                        items?.let { viewModelScope.launch { whitelistStateChannel.send(it to enable) } }
                    }.onFailure { code, msg -> viewModelScope.launch { errorCodeChannel.send(code to msg) } }
                }
        }
    }

    /** Takes the whitelist flag off the addresses [ids]. */
    fun removeFromWhiteList(ids: List<String>) {
        removeAddressWhitelistedFlag(
            AddressUpdateItem(ids.mapNotNull { it.toIntOrNull() }.map { IdAndWhiteListItem(it, false) }, "")
        )
    }

    /** Deletes the address [id] and reloads the list; a failure is reported on errorCodeFlow. */
    fun deleteAddressById(id: String) {
        viewModelScope.launch {
            ntsRepository.queryBalancesBatch(listOfNotNull(id.toIntOrNull())).asFlow()
                .catch { errorCodeChannel.send(null to it.message) }
                .collectLatest { fetchAddress() }
        }
    }

    /** A row's copy request goes to copyAddressFlow; a selection change updates the buttons. */
    fun handleEvent(event: AddressListEvent?) {
        when (event) {
            is AddressListEvent.CopyAddress -> viewModelScope.launch { copyAddressChannel.send(event.address) }
            AddressListEvent.SelectionChanged -> updateButtonState(isEditMode(), visibleItems.value)
            null -> Unit
        }
    }

    fun setEditMode(editMode: Boolean) {
        // An equal value skips updateState, so observers see no new state.
        if (editMode != state.value.isEditMode) {
            updateState { it.copy(isEditMode = editMode) }
        }
    }

    fun isEditMode(): Boolean = state.value.isEditMode

    init {
        // The verification that adding addresses to the whitelist asks for.
        viewModelScope.launch {
            addressManager.queryAddressesByBizType(BizType.ADDRESS_BOOK_UPDATE_WHITE).take(1).asFlow()
                .catch { }
                .collectLatest { result -> result.onSuccess { lastSecurityItems = it } }
        }
    }

    data class ButtonState(
            val showAddAddressButton: Boolean,
            val addWhitelistButtonEnable: Boolean,
            val removeWhitelistButtonEnable: Boolean,
            val deleteButtonEnable: Boolean,
            val allItemSelect: Boolean
    )

    data class UiState(
            val isWhitelistOnly: Boolean?,
            val isEditMode: Boolean,
            val isRefreshing: Boolean,
            val addressList: List<Item>,
            val addressAddButtonShown: ButtonState?
    )

}

/**
 * Errors from updateAddress and each result go to whitelistResultFlow. Work in viewModelScope is
 * cancelled when the view model is cleared.
 */
infix fun WithdrawalSettingsVM.removeAddressWhitelistedFlag(request: AddressUpdateItem) = viewModelScope.launch {
    ntsRepository
        .updateAddress(request)
        .asFlow()
        .catch { whitelistResultChannel.send(PoloResult.failure(it)) }
        .collectLatest { whitelistResultChannel.send(PoloResult.success(it)) }
}

fun WithdrawalSettingsVM.updateWhitelistState(enable: Boolean, authToken: String) = viewModelScope.launch {
    val item = WithdrawalWhitelistSettingItem(
        intVal = WithdrawalWhitelistSettingItem.getIntVal(enable),
        authToken = authToken
    )

    showLoadingDialog()

    // Results are switched to the main thread so hideLoadingDialog and the channel send run there.
    addressManager.repository
        .withdrawalWhitelistSetting(item)
        .observeOn(AndroidSchedulers.mainThread())
        .asFlow()
        .catch {
            hideLoadingDialog()
            updateResultChannel.send(enable to PoloResult.failure(it))
        }
        .collectLatest { result: PoloResult<String> ->
            hideLoadingDialog()
            // The requested state is paired with the result so the receiver knows which toggle it
            // answers.
            updateResultChannel.send(enable to result)
        }
}
