/*
 * Gathers account data for display in one UiState: nothing loads until getSession is called, and
 * it then watches the session and customer streams. Each fully signed-in session emission starts
 * one-off loads of fee level, KYC status and user corners, plus a repeating super card poll. Every
 * loader copies its result into the state through mutableState.update, and the public flows map
 * that state to single fields. Failed loads are logged and leave the earlier value in place. Only
 * the poll keeps a Job, so sign-out can stop it.
 */
package com.obvator.poloniex.main.me

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.me.MeRepository
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.SpotFeeRateInfo
import com.velrivex.poloniex.domain.model.SuperCardInfo
import com.velrivex.poloniex.domain.model.kyc.KycAuthStatus
import com.velrivex.poloniex.domain.model.me.UserCorner
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.remoteConfig.RemoteConfigManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.belbetor.common.BaseViewModel
import io.reactivex.Observable
import com.obvator.poloniex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class MeVM(
    applicaiton: Application,
    private val sessionManager: SessionManager,
    private val tradeSystemRepository: NewTradeSystemRepository,
    private val customerManager: CustomerManager,
    remoteConfigManager: RemoteConfigManager,
    private val meRepository: MeRepository,
) : BaseViewModel<MeVM.UiState>(applicaiton) {

    /**
     * Holds only the super card loop; the one-off loads are not tracked and run to their end even
     * after sign-out.
     */
    private var pollingJob: Job? = null

    /**
     * The initial state is signed out, with no customer, fee info, KYC status or super card and an
     * empty corner list.
     */
    override fun defaultUiState(): UiState = UiState()

    /**
     * Each flow drops repeats, so an update that changes only other fields does not re-emit here;
     * missing customer data maps to an empty string rather than null.
     */
    val loginState: Flow<Boolean> = state.map { it.isLogin }.distinctUntilChanged()
    val userNickName: Flow<String> = state.map { it.customer?.accountInfo?.nickname.orEmpty() }.distinctUntilChanged()
    val level: Flow<Int?> = state.map { it.feeRateInfo?.level }.distinctUntilChanged()
    val userShortId: Flow<String> = state.map { it.customer?.userID.orEmpty() }.distinctUntilChanged()
    val avatarUrl: Flow<String> = state.map { it.customer?.accountInfo?.avatarImg.orEmpty() }.distinctUntilChanged()
    val userCorners: Flow<List<UserCorner>> = state.map { it.cornerList }.distinctUntilChanged()

    // The last verified auth level decides the text: above 1 advanced, else base; none verified asks to certify.
    val kycStatusText: Flow<Int> = state.map { uiState ->
        val verified = uiState.kycStatus?.authLevels?.lastOrNull { it.isVerified }
        when {
            // For example, levels 1 and 2 verified with 3 unverified picks level 2, which gives
            // the advanced text; a null status or null level list also lands on this branch.
            verified == null -> R.string.kyc_unverified
            verified.authLevel > 1 -> R.string.kyc_advance_certification
            else -> R.string.kyc_base_certification
        }
    }.distinctUntilChanged()

    /**
     * Calling this more than once starts a second pair of collectors, so each session emission
     * would trigger every load twice.
     */
    fun getSession() {
        viewModelScope.launch {
            // collectLatest cancels only this block on a new emission; the loads it starts are
            // launched in viewModelScope, not under this block, so they keep running, and every
            // signed-in emission launches a fresh set.
            sessionManager.observeSession().asFlow().collectLatest { session ->
                mutableState.update {
                    it.copy(
                        isLogin = session.isFullySignedIn,
                    )
                }
                if (session.isFullySignedIn) {
                    getLevel()
                    getKycAuthStatus()
                    getUserCornerList()

                    // add super card
                    startLoopCardInfo()
                } else {
                    // Signing out stops only the poll; customer, KYC, level, corner and super card
                    // values stay in state until something replaces them.
                    pollingJob?.cancel()
                }
            }
        }
        viewModelScope.launch {
            customerManager
                .observeCustomer()
                .asFlow()
                .collectLatest { customer ->
                    mutableState.update {
                        it.copy(
                            customer = customer,
                        )
                    }
                }
        }
    }

    /**
     * A stream error is logged at info level and ends collection, keeping the last feeRateInfo.
     */
    private fun getLevel() {
        viewModelScope.launch {
            tradeSystemRepository
                .getApiPermissions()
                .asFlow()
                .catch { Timber.i(it) }
                .collectLatest { feeRateInfo ->
                    mutableState.update {
                        it.copy(
                            feeRateInfo = feeRateInfo,
                        )
                    }
                }
        }
    }

    private fun getKycAuthStatus() {
        viewModelScope.launch {
            // Collection and state updates run on the IO dispatcher; update retries its copy until
            // it applies atomically, so writes from here and from other coroutines do not
            // overwrite each other. Only a successful Result sets kycStatus; a failed one or a
            // stream error keeps the previous status.
            withContext(Dispatchers.IO) {
                // The stream carries the Result that the response step makes, not the bare status.
                (tradeSystemRepository.getCancelHistory() as Observable<*>).asFlow()
                    .catch {
                        Timber.e(it.localizedMessage)
                    }.collectLatest { result ->
                        @Suppress("UNCHECKED_CAST")
                        (result as Result<KycAuthStatus>).onSuccess { kycStatus ->
                            mutableState.update { state ->
                                state.copy(
                                    kycStatus = kycStatus,
                                )
                            }
                        }
                    }
            }
        }
    }

    internal fun getUserCornerList() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // A successful response with null data clears the corners to an empty list, while
                // a failed Result or stream error keeps the old list; being internal, this can
                // also be called again from the module to refresh.
                meRepository.userCornerList()
                    .asFlow()
                    .catch {
                        Timber.e(it.localizedMessage)
                    }.collectLatest { result ->
                        result.onSuccess { response ->
                            mutableState.update { state ->
                                state.copy(
                                    cornerList = response.data.orEmpty(),
                                )
                            }
                        }
                    }
            }
        }
    }

    // Polls the super card info every 5 seconds until a request fails
    private fun startLoopCardInfo() {
        // Cancelling first keeps a single loop alive when several signed-in emissions arrive in a
        // row.
        pollingJob?.cancel()
        pollingJob = viewModelScope.launch {
            // The first fetch runs at once, so a failure there ends the loop without any delay.
            var isSuccess = fetchSuperCardInfo()
            while (isSuccess) {
                kotlinx.coroutines.delay(5000)
                isSuccess = fetchSuperCardInfo()
            }
            Timber.d("getSuperCardInfo failed, stop polling")
        }
    }

    /**
     * Returns false only when the stream errors, and returns only after the stream ends, so each
     * call waits for the whole response; every item it emits overwrites superCardInfo.
     */
    private suspend fun fetchSuperCardInfo(): Boolean {
        var isSuccess = true
        tradeSystemRepository.getStakingProducts()
            .asFlow()
            .catch {
                Timber.d("getSuperCardInfo error: ${it.message}")
                // The catch block runs in this coroutine before collectLatest returns, so the flag
                // is already set when it is returned.
                isSuccess = false
            }
            .collectLatest {
                mutableState.update { state ->
                    state.copy(
                        superCardInfo = it,
                    )
                }
            }
        return isSuccess
    }

    /**
     * onSuccessed runs only for a successful Result, inside viewModelScope; a failed Result is
     * ignored and a stream error is only logged, so the caller gets no signal in either case.
     */
    fun clickCorner(id: Long, onSuccessed: () -> Unit) {
        viewModelScope.launch {
            meRepository.clickCorner(id).asFlow()
                .catch {
                    Timber.e(it.localizedMessage)
                }.collectLatest { result ->
                    result.onSuccess {
                        onSuccessed()
                    }.onFailure { _, _ ->
                    }
                }
        }
    }

    /**
     * Loaders replace the whole snapshot with copy, so fields they do not name keep their current
     * values.
     */
    @Suppress("MaxLineLength")
    data class UiState(
        val showLoading: Boolean = false,
        val isLogin: Boolean = false,
        val customer: Customer? = null,
        val kycStatus: KycAuthStatus? = null,
        val cornerList: List<UserCorner> = emptyList(),
        val feeRateInfo: SpotFeeRateInfo? = null,
        val remoteConfig: com.velrivex.poloniex.domain.model.RemoteConfig? = null,
        val superCardInfo: SuperCardInfo? = null,
    )
}
