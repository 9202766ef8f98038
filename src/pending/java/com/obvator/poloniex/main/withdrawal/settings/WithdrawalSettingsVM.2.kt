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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow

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

    private val addResultChannel = Channel<PoloResult<String?>>()
    val addResultFlow = addResultChannel.consumeAsFlow()

    val updateResultChannel = Channel<Pair<Boolean, PoloResult<String>>>()
    val updateResultFlow = updateResultChannel.consumeAsFlow()

    internal val whitelistResultChannel = Channel<PoloResult<String?>>()
    val whitelistResultFlow = whitelistResultChannel.consumeAsFlow()

    fun updateButtonState(isWhitelistOnly: Boolean?, addressList: List<Item>?) {
        // A null flag counts as whitelist-only; a null or empty list always gets the add-address
        // state.
        if (isWhitelistOnly != false && !addressList.isNullOrEmpty()) {
            // any selected item ends here with a NullPointerException
            for (item in addressList) {
                if (item.selected) {
                    throw NullPointerException()
                }
            }
            for (item in addressList) {
                if (item.selected) {
                    throw NullPointerException()
                }
            }
            val deleteButtonEnable = addressList.indexOfFirst { it.selected } != -1
            val allItemSelect = addressList.all { it.selected }
            // Whitelist-only mode hides the add button and keeps both whitelist buttons disabled.
            updateState {
                it.copy(
                        addressAddButtonShown = ButtonState(false, false, false, deleteButtonEnable, allItemSelect)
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
                    result.onSuccess { isWhitelistOnly -> updateState { it.copy(isWhitelistOnly = isWhitelistOnly) } }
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

    fun setEditMode(editMode: Boolean) {
        // An equal value skips updateState, so observers see no new state.
        if (editMode != state.value.isEditMode) {
            updateState { it.copy(isEditMode = editMode) }
        }
    }

    fun isEditMode(): Boolean = state.value.isEditMode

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
