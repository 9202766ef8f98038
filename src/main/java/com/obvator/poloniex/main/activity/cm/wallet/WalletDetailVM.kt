/*
 * Loads one withdrawal's detail, then polls its status and merges both into the page state.
 * withdrawalDetail stores the id, writes each loaded detail into UiState and starts
 * getWithdrawalStatus, which keeps polling until a final status arrives. Both steps pass through
 * withRequest, which builds the page's WithdrawalRequest once a detail exists. Errors from loading
 * the detail go out through errorFlow. Separately, init watches the address whitelist and the
 * signed-in customer.
 */
package com.obvator.poloniex.main.activity.cm.wallet

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import app.ralvovo.ui.CallbackDispatcher
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.globalsearch.SwitchActionFunction
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.wallet.WithdrawalDetailBean
import com.velrivex.poloniex.domain.model.wallet.WithdrawalStatusBean
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager
import com.obvator.poloniex.utils.RepeatUtil
import com.belbetor.common.BaseViewModel
import app.consumers.MultiActionFunction
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class WalletDetailVM @Inject constructor(
    application: Application,
    private val addressManager: WithdrawalAddressManager,
    private val customerManager: CustomerManager,
    private val tradeSystemRepository: NewTradeSystemRepository,
    currencyManager: NewCurrencyManager,
    val publicMarketsManager: PublicMarketsManager,
    val preferences: SharedPreferences,
) : BaseViewModel<WalletDetailVM.UiState>(application) {

    /**
     * Holds the running status poll so that a new detail emission replaces it rather than adding a
     * second poll.
     */
    private var statusJob: Job? = null

    /**
     * All fields start as null through defaultUiState; withdrawalRequestDetail is only ever
     * derived by withRequest.
     */
    data class UiState(
        val isWhitelistAddressOnly: Boolean?,
        val detailBean: WithdrawalDetailBean?,
        val statusBean: WithdrawalStatusBean?,
        val withdrawalRequestDetail: WithdrawalRequest? = null,
        // Set when the page must send the user to sign in again; nothing sets it yet.
        val clearViewLoggedInServerEvent: Unit? = null,
    )

    /**
     * One withdrawal as the detail page shows it, made from the loaded detail and the newest
     * polled status. [estimatedTime] is in seconds, the times in epoch milliseconds.
     */
    data class WithdrawalRequest(
        val id: String,
        val type: String,
        val status: String?,
        val withdrawalStatus: Int,
        val amount: BigDecimal?,
        val currency: String?,
        val chainName: String?,
        val address: String?,
        val memo: String?,
        val txid: String?,
        val timestamp: Long,
        val updatedAt: Long?,
        val estimatedTime: Int,
        val isPending: Boolean,
        val errorReason: String?,
    )

    /**
     * Set by withdrawalDetail before loading and copied into WithdrawalRequest.id, so it stays
     * empty until withdrawalDetail is called.
     */
    private var requestId = ""

    /**
     * Rebuilds the page's withdrawal from the current detail and status; nothing before the
     * detail arrives. The page hides its error icon only for withdrawalStatus 5, a completed one.
     */
    private fun UiState.withRequest(): UiState {
        // If a status arrives before any detail, the state is returned unchanged, but the caller's
        // copy has already stored the statusBean.
        val bean = detailBean ?: return this
        // A polled status takes precedence over the detail's own status. For example, a detail of
        // "PROCESSING" with a poll of "COMPLETED" gives withdrawalStatus 5 and isPending false.
        val status = statusBean?.status ?: bean.status
        val request = WithdrawalRequest(
            id = requestId,
            type = "WITHDRAW",
            status = status,
            withdrawalStatus = if (status == "COMPLETED" || status == "COMPLETE") 5 else 0,
            amount = bean.amount?.toBigDecimalOrNull(),
            currency = bean.currency,
            chainName = bean.chain,
            address = bean.address,
            memo = bean.memo,
            txid = bean.txId,
            timestamp = bean.createTime ?: 0L,
            updatedAt = statusBean?.completedTime ?: bean.completedTime?.toLongOrNull(),
            estimatedTime = bean.predictedTime ?: 0,
            isPending = status in listOf("CREATED", "PROCESSING", "AWAITING_APPROVAL", "EMAIL_SENT", "FUND_FROZEN"),
            errorReason = null,
        )
        return copy(withdrawalRequestDetail = request)
    }

    /**
     * The whitelist flag is null until the whitelist request answers, so the page cannot tell
     * "unknown" from false.
     */
    override fun defaultUiState() = UiState(null, null, null)

    private var customer: Customer? = null

    /**
     * A channel created with no capacity suspends each send until errorFlow is collected, and each
     * message reaches only one collector.
     */
    private val errorChannel = Channel<String>()
    val errorFlow = errorChannel.receiveAsFlow()

    val disposables = CompositeDisposable()

    /**
     * Copied once at construction, so later changes to the manager's currencies are not seen here.
     */
    val currencies = currencyManager.currencies.toList()

    init {
        // Thrown errors are logged and the state is passed through SwitchActionFunction(20). Each
        // result goes to MultiActionFunction on success, or to CallbackDispatcher with its code
        // and message on failure.
        viewModelScope.launch {
            addressManager.repository.withdrawalAddressWhitelist()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .catch {
                    Timber.i(it)
                    updateState { state -> SwitchActionFunction(20)(state) as UiState }
                }.collect {
                    it.onSuccess { value -> MultiActionFunction(this@WalletDetailVM, 13)(value) }
                        .onFailure { code, message -> CallbackDispatcher(this@WalletDetailVM, 7)(code, message) }
                }
        }
        // Errors are only logged, which leaves the last known customer in place.
        viewModelScope.launch {
            customerManager.observeCustomer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .catch {
                    Timber.i(it)
                }.collect {
                    // Until the first customer arrives it stays null.
                    customer = it
                }
        }
    }

    /**
     * Returns the launched Job so that withdrawalDetail can keep it in statusJob and cancel it
     * later.
     */
    fun getWithdrawalStatus(withDrawRequestId: String) = viewModelScope.launch {
        // Poll the withdrawal status every 5 seconds
        tradeSystemRepository.getLockedAssets(withDrawRequestId).toFlowable(BackpressureStrategy.LATEST)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RepeatUtil.poll(5, TimeUnit.SECONDS))
            .asFlow()
            .catch {
                Timber.d(it.message)
            }
            .collect {
                mutableState.update { state -> state.copy(statusBean = it).withRequest() }
                // Only "COMPLETED" and "FAILED" end the poll. Cancelling this coroutine stops
                // collection and, with it, the repeated requests; any other status keeps polling.
                if (it.status == "COMPLETED" || it.status == "FAILED") {
                    disposables.clear()
                    this@launch.cancel()
                }
            }
    }

    fun withdrawalDetail(withDrawRequestId: String) {
        requestId = withDrawRequestId
        viewModelScope.launch {
            tradeSystemRepository.getDepositStatus(withDrawRequestId).asFlow().catch {
                // A null message is sent as an empty string, and this coroutine waits here until
                // someone collects errorFlow.
                errorChannel.send(it.message ?: "")
            }.collect {
                mutableState.update { state -> state.copy(detailBean = it).withRequest() }
                // Runs on every detail emission. The previous poll is cancelled first, so at most
                // one poll started here is running at a time.
                statusJob?.cancel()
                statusJob = getWithdrawalStatus(withDrawRequestId)
            }
        }
    }
}
