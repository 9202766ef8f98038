/*
 * Backs a deposit screen for a single currency. getDepositCoinList loads the currency list, keeps
 * the entry that matches selectedCurrency and publishes it into UiState. getBlockchainList fills
 * blockChainInfoList, and selectChain uses that list to fetch the deposit address for one chain
 * and to work out currentBlockchainEnable. State lives in two places: mutableState, and the plain
 * fields selectedCurrency, selectedChain and blockChainInfoList. The order of calls matters:
 * selectedCurrency must be set before getDepositCoinList runs, and getStateDetailList,
 * subscribeState and unsubscribeState read the currency that getDepositCoinList stores.
 */
package com.obvator.poloniex.main.deposit2.currency

import android.app.Application
import com.obvator.poloniex.main.deposit.bean.DepositNetworkBean
import com.velrivex.poloniex.domain.model.Blockchain
import android.content.Intent
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.BlockChainInfo
import com.velrivex.poloniex.domain.model.CurrentCurrencyDepositAddress
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.model.state.CurrencyStateDetail
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import com.belbetor.common.BaseViewModel
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * Screen data goes out through mutableState. Outcomes that should be seen once go out as
 * SingleLiveEvent values.
 */
class DepositCurrencyNewViewModel(
    application: Application,
    private val tradeSystemRepository: NewTradeSystemRepository,
    private val publicMarketsManager: PublicMarketsManager,
    private val sharedPreferences: SharedPreferences
) :
    BaseViewModel<DepositCurrencyNewViewModel.UiState>(application) {

    /**
     * currency stays null until getDepositCoinList finds a match. currentBlockchainEnable is false
     * when the selected chain has no entry in blockChainInfoList. availableChain is the part of
     * blockchains whose depositEnable is true.
     */
    data class UiState(
        val currency: NewCurrency?,
        val currentBlockchainEnable: Boolean?,
        val depositAddressData: CurrentCurrencyDepositAddress?,
        val currentSelectChain: String? = null,
        val blockchains: List<Blockchain>? = null,
        val availableChain: List<Blockchain>? = null,
    )

    /**
     * selectChain fetches nothing while this is empty, and getDepositCoinList matches the loaded
     * list against it.
     */
    var selectedCurrency = ""

    /**
     * Posted true when the address fetch fails or the currency list load fails.
     */
    val failureEvent = SingleLiveEvent<Boolean>()

    // 全部Blockchain的列表
    val blockChainInfoList = ArrayList<BlockChainInfo>()

    // 当前选中的chain
    var selectedChain = ""

    /**
     * Replaced on each successful getStateDetailList call; a failed call leaves the old value in
     * place.
     */
    internal var stateDetailList: List<CurrencyStateDetail>? = null

    /**
     * Set true once an address fetch ends, whether it succeeded or failed; reset to false when the
     * currency list fails to load.
     */
    var isDepositAddressReady = false
    val depositAddressReadyEvent = SingleLiveEvent<Boolean>()

    /** A network picked outside the picker, to be shown by the screen. */
    val blockchainSelectedEvent = SingleLiveEvent<DepositNetworkBean>()

    /** Posted when the currency to deposit is not in the loaded list, so the screen closes. */
    val closeEvent = SingleLiveEvent<Unit>()




    override fun defaultUiState(): UiState {
        return UiState(null, null, null)
    }

    /**
     * Always stores the chain. Only when resetCurrent is true does it fetch an address and
     * recompute currentBlockchainEnable from blockChainInfoList; otherwise it forces that flag to
     * false.
     */
    fun selectChain(chain: String, resetCurrent: Boolean) {
        selectedChain = chain

        if (resetCurrent) {
            if (selectedCurrency.isNotEmpty() && selectedChain.isNotEmpty()) {
                // Keeps the chain as it was at call time, so the result can be checked against
                // selectedChain when it arrives.
                val chain = selectedChain
                viewModelScope.launch {
                    showLoadingDialog()
                    // The request times out after 10 seconds, and the timeout ends up in catch
                    // like any other failure.
                    SdkHelpers.toMainThreadFlow(
                        tradeSystemRepository.getFundingHistory(selectedCurrency, selectedChain)
                            .timeout(10, TimeUnit.SECONDS),
                        "observeOn(...)"
                    )
                        .catch {
                            hideLoadingDialog()

                            failureEvent.postValue(true)
                            // Readiness is reported even on failure, so whatever waits on
                            // depositAddressReadyEvent learns that the attempt has ended.
                            isDepositAddressReady = true
                            depositAddressReadyEvent.postValue(true)
                        }
                        .collectLatest {
                            // The dialog is hidden before the staleness check, so it also closes
                            // when an outdated result is dropped.
                            hideLoadingDialog()
                            // An earlier chain's address that arrives after another chain was
                            // picked is not shown under the picked one.
                            if (chain != selectedChain) return@collectLatest
                            mutableState.update { value ->
                                value.copy(
                                    depositAddressData = it
                                )
                            }
                            isDepositAddressReady = true
                            depositAddressReadyEvent.postValue(true)
                        }
                }


            }

            // This runs right after the fetch is launched, not after it finishes. If
            // blockChainInfoList is still empty the flag comes out false. For example, an entry
            // for the selected chain with depositMultiAddressEnabled true gives true.
            mutableState.update {value ->
                val info = blockChainInfoList.firstOrNull {
                    it.blockchain == selectedChain
                }
                value.copy(
                    currentBlockchainEnable = info?.depositMultiAddressEnabled ?: false
                            )
            }
        } else {
            mutableState.update {value ->
                value.copy(
                    currentBlockchainEnable = false
                )
            }
        }
    }

    /**
     * Does nothing until a currency is in state. Both callbacks are optional. An ApiException
     * passes its own code and message; any other error is reported as "-1" with its localized
     * message.
     */
    fun getStateDetailList(
        onSuccess: ((list: List<CurrencyStateDetail>) -> Unit)?,
        onError: ((errorCode: String, errorMsg: String) -> Unit)?
    ) {
        state.value.currency?.currency?.let { currencyName ->
            viewModelScope.launch {
                showLoadingDialog()
                SdkHelpers.toMainThreadFlow(tradeSystemRepository.getTickers(currencyName), "observeOn(...)")
                    .catch { e ->
                        hideLoadingDialog()
                        Timber.d("error: $e")
                        if (e is ApiException) {
                            onError?.let {
                                it(e.errorCode, e.errorMsg ?: "")
                            }
                        } else {
                            onError?.let {
                                it("-1", e.localizedMessage ?: "")
                            }
                        }
                    }
                    .collectLatest { state ->
                        hideLoadingDialog()
                        // Cached before the callback runs, so callers that pass null callbacks
                        // still get the list.
                        stateDetailList = state
                        onSuccess?.invoke(state)
                    }
            }
        }
    }

    // 获取全部Blockchain
    fun getBlockchainList() {
        // Errors are only logged, which leaves both the old list and the old flag in place.
        viewModelScope.launch {
            tradeSystemRepository.getPaymentTerms()
                .asFlow()
                .catch {e ->
                    Timber.d("error: $e")
                }
                .collectLatest {
                    // The whole list is replaced, so later lookups only see the latest entries.
                    blockChainInfoList.clear()
                    blockChainInfoList.addAll(it)
                    // Uses the same rule as selectChain. This covers the case where the list
                    // arrives after a chain was already picked.
                    if (selectedChain.isNotEmpty()) {
                        mutableState.update { value ->
                            val info = it.firstOrNull { info ->
                                info.blockchain == selectedChain
                            }
                            value.copy(
                                currentBlockchainEnable = info?.depositMultiAddressEnabled
                                    ?: false
                            )
                        }
                    } else {
                        mutableState.update { value ->
                            value.copy(
                                currentBlockchainEnable = false
                            )
                        }
                    }

                }
        }

    }

    fun getDepositCoinList() {
        viewModelScope.launch {

            showLoadingDialog()
            // Times out after 6 seconds.
            SdkHelpers.toMainThreadFlow(
                tradeSystemRepository.getPlatformStatus()
                    .timeout(6, TimeUnit.SECONDS),
                "observeOn(...)"
            )
                .catch {e ->
                    hideLoadingDialog()
                    Timber.d("error: $e")

                    isDepositAddressReady = false
                    failureEvent.postValue(true)
                }
                .collectLatest { currencyList ->
                    hideLoadingDialog()

                    val currency = currencyList.firstOrNull { it.currency == selectedCurrency }
                    // When selectedCurrency is not in the list, the screen is told to close and
                    // state is left as it was.
                    if (currency == null) {
                        closeEvent.postValue(Unit)
                        return@collectLatest
                    }
                    val currencyName = currency.currency
                    // The icon URL depends on the dark theme setting and is written onto the
                    // currency object before that object is published.
                    currency.iconUrl = publicMarketsManager.getIconUrl(
                        currencyName,
                        sharedPreferences.isDarkThemeEnabled()
                    )

                    mutableState.update { value ->
                        value.copy(
                            currency = currency,
                            blockchains = currency.blockchains,
                            availableChain = currency.blockchains.filter { it.depositEnable }
                        )
                    }

                    // Called after the update because getStateDetailList reads
                    // state.value.currency. With null callbacks only stateDetailList records the
                    // result.
                    getStateDetailList(null, null)

                }
        }
    }


    /** Fetches the deposit address of the selected currency and chain again. */
    fun getCurrentDepositAddress() {
        // Since resetCurrent is true, this also recomputes currentBlockchainEnable. It does
        // nothing when the currency or the chain is empty.
        selectChain(selectedChain, true)
    }

    /** Offers the shown deposit address to the system share sheet; nothing happens without one. */
    fun shareCurrentDepositAddress() {
        val address = state.value.depositAddressData?.address ?: return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, address)
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context, not from an activity.
        getApplication<Application>().startActivity(
            Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * The currency comes from state, or an empty string if none is loaded. channelList is passed
     * through together with a fixed 0.
     */
    fun subscribeState(
        blockChain: String,
        channelList: List<Int>,
        onError: ((errorCode: String, errorMsg: String) -> Unit)?,
        onSuccess: () -> Unit
    ) {
        viewModelScope.launch {
            showLoadingDialog()
            // Read when the coroutine starts, not when the call completes.
            val currency = state.value.currency?.currency ?: ""
            SdkHelpers.toMainThreadFlow(
                tradeSystemRepository.queryBatchOrders(currency, blockChain, channelList, 0),
                "observeOn(...)"
            )
                .catch {e ->
                    hideLoadingDialog()
                    if (e is ApiException) {
                        onError?.let {
                            it(e.errorCode, e.errorMsg ?: "")
                        }
                    } else {
                        onError?.let {
                            it("-1", e.localizedMessage ?: "")
                        }
                    }
                    Timber.i(e)
                }
                .collectLatest {
                    // onSuccess runs once for each item the request emits.
                    hideLoadingDialog()
                    onSuccess()
                }
        }
    }

    /**
     * Same flow as subscribeState, with the request built by queryFlashExchange(0, currency,
     * blockChain).
     */
    fun unsubscribeState(
        blockChain: String,
        onError: ((errorCode: String, errorMsg: String) -> Unit)?,
        onSuccess: () -> Unit
    ) {
        viewModelScope.launch {
            showLoadingDialog()
            val currency = state.value.currency?.currency ?: ""
            SdkHelpers.toMainThreadFlow(
                tradeSystemRepository.queryFlashExchange(0, currency, blockChain),
                "observeOn(...)"
            )
                .catch {e ->
                    hideLoadingDialog()
                    if (e is ApiException) {
                        onError?.let {
                            it(e.errorCode, e.errorMsg ?: "")
                        }
                    } else {
                        onError?.let {
                            it("-1", e.localizedMessage ?: "")
                        }
                    }
                    Timber.i(e)

                }
                .collectLatest {
                    hideLoadingDialog()
                    onSuccess()
                }
        }
    }

}
