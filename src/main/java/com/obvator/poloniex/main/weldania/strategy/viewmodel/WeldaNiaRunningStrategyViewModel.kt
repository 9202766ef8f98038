/*
 * Keeps a strategy list screen in step with the user's session. When signed in, it polls either
 * the running list or the history list (chosen by isRunningTab) and turns the result into list
 * items for mutableState. observeSession must run first: it is the only place that sets
 * isSignedIn, and refreshStrategies does nothing until that flag is true. The orders buffer, the
 * filter fields and the tab flag are shared between refreshStrategies and publishState. One-shot
 * actions show a loading dialog, call the repository, and report their outcome either through
 * effectChannel or by updating the state.
 */
package com.obvator.poloniex.main.weldania.strategy.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.WeldaNiaStrategyOrderBean
import com.velrivex.poloniex.domain.model.weldania.WeldaNiaDetail
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.weldania.strategy.StrategyEffect
import com.obvator.poloniex.main.weldania.strategy.list.SpotStrategyListItem
import com.obvator.poloniex.utils.RepeatUtil
import com.belbetor.common.BaseViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import java.util.concurrent.TimeUnit

class WeldaNiaRunningStrategyViewModel @Inject constructor(
    application: Application,
    private val newTradeSystemRepository: NewTradeSystemRepository,
    private val publicMarketsManager: PublicMarketsManager,
    private val sessionManager: SessionManager,
    private val sharedPreferences: SharedPreferences
) : BaseViewModel<WeldaNiaRunningStrategyViewModel.UiState>(application) {

    /**
     * showData stays null until publishState first runs. orderNum becomes -1 after a sign-out on
     * the running tab, and gridDetail is filled only by loadStrategyDetail.
     */
    data class UiState(
        val showData: List<SpotStrategyListItem>?,
        val orderNum: Int?,
        val gridDetail: WeldaNiaDetail?,
    )

    /**
     * Both job handles are kept so that cancelJobs can stop an active poll before another one
     * starts or after sign-out.
     */
    private var runningJob: Job? = null

    private var historyJob: Job? = null

    private var isSignedIn = false

    /**
     * Both filter fields are read only when refreshStrategies starts a poll, so changing them
     * takes effect on the next refresh. When useFilter is false, null is passed instead of
     * filterCurrency.
     */
    var useFilter = false

    var filterCurrency = ""

    /**
     * A Channel created with no arguments is a rendezvous channel, so each send suspends until a
     * collector of effects takes it. receiveAsFlow hands each effect to a single collector.
     */
    private val effectChannel = Channel<StrategyEffect>()
    val effects: Flow<StrategyEffect> = effectChannel.receiveAsFlow()

    /**
     * This buffer is reused across emissions: each poll result replaces its whole contents, and
     * publishState reads from it.
     */
    private val orders = arrayListOf<WeldaNiaStrategyOrderBean>()

    /**
     * Decides which repository call refreshStrategies polls and whether publishState builds
     * RunningItem or HistoryItem entries.
     */
    var isRunningTab = true

    override fun defaultUiState(): UiState {
        return UiState(null, null, null)
    }

    /**
     * 登录后刷新策略列表，未登录展示未登录界面
     */
    fun observeSession() {
        // collectLatest cancels handling of an older session value when a newer one arrives. The
        // empty catch ends the collection silently on error, so session changes are no longer
        // followed after that.
        viewModelScope.launch {
            sessionManager.observeSession()
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .catch { }
                .collectLatest {
                    isSignedIn = it.isFullySignedIn
                    if (isSignedIn) {
                        refreshStrategies()
                    } else {
                        // orderNum is set to -1 only while the running tab is active, so the
                        // history tab keeps its previous value.
                        if (isRunningTab) {
                            mutableState.update {
                                it.copy(orderNum = -1)
                            }
                        }
                        publishState()
                        // Polling stops on sign-out. publishState has already replaced the list
                        // with NoData(4), since isSignedIn is now false.
                        cancelJobs()
                    }
                }
        }
    }

    /**
     * 加载最大可提现金额
     */
    fun loadMaxWithdrawal(id: String) {
        showLoadingDialog()
        viewModelScope.launch {
            newTradeSystemRepository.getUserProfile(id)
                .asFlow()
                .catch {
                    hideLoadingDialog()
                    // Prefers the ApiException errorMsg and falls back to the throwable message.
                    // Either one becomes an empty string when it is null.
                    val message = if (it is ApiException) it.errorMsg ?: "" else it.message ?: ""
                    effectChannel.send(StrategyEffect.ToastError(message))
                }.collectLatest {
                    hideLoadingDialog()
                    effectChannel.send(StrategyEffect.WeldaNiaMaxWithdrawalEffect(it, id))
                }
        }
    }

    /**
     * 加载网格策略详情
     */
    fun loadStrategyDetail(id: String) {
        showLoadingDialog()
        viewModelScope.launch {
            newTradeSystemRepository.getAccountRiskInfo(id)
                .asFlow()
                .catch {
                    hideLoadingDialog()
                    val message = if (it is ApiException) it.errorMsg ?: "" else it.message ?: ""
                    effectChannel.send(StrategyEffect.ToastError(message))
                }.collectLatest {
                    hideLoadingDialog()
                    mutableState.update { uiState ->
                        uiState.copy(gridDetail = it)
                    }
                }
        }
    }

    /**
     * 重新刷新数据
     */
    fun refreshStrategies() {
        // Does nothing until observeSession has seen a fully signed-in session.
        if (this@WeldaNiaRunningStrategyViewModel.isSignedIn) {
            // Both jobs are cancelled first, so at most one poll launched here is active,
            // whichever tab is selected.
            cancelJobs()
            if (isRunningTab) {
                runningJob = viewModelScope.launch {
                    newTradeSystemRepository.getWithdrawAddresses(if (useFilter) filterCurrency else null)
                        .toFlowable(BackpressureStrategy.LATEST)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RepeatUtil.poll(10, TimeUnit.SECONDS))
                        .asFlow()
                        .catch {
                            // After catch, the flow completes, so polling stays stopped with
                            // NoNetwork(5) showing until refreshStrategies is called again.
                            publishState(true)
                        }
                        .collectLatest {
                            orders.run {
                                clear()
                                // The emitted value is cast unchecked to a list of
                                // WeldaNiaStrategyOrderBean, and this throws if it has another
                                // type.
                                addAll(it as List<WeldaNiaStrategyOrderBean>)
                            }
                            // Only the running-tab branch updates orderNum. The history branch
                            // below leaves it unchanged.
                            mutableState.update {
                                it.copy(orderNum = orders.size)
                            }
                            // Each bean is changed in place with an icon URL for its baseCurrency.
                            // An empty string is used when baseCurrency is null, and the current
                            // theme setting is read for every bean.
                            orders.forEach {
                                it.iconUrl =
                                    publicMarketsManager.getIconUrl(
                                        it.baseCurrency.orEmpty(),
                                        sharedPreferences.isDarkThemeEnabled()
                                    )
                            }
                            publishState()
                        }
                }
            } else {
                historyJob = viewModelScope.launch {
                    newTradeSystemRepository.getCoinNetworkStatus(if (useFilter) filterCurrency else null)
                        .toFlowable(BackpressureStrategy.LATEST)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RepeatUtil.poll(10, TimeUnit.SECONDS))
                        .asFlow()
                        .catch {
                            publishState(true)
                        }
                        .collectLatest {
                            orders.run {
                                clear()
                                addAll(it as List<WeldaNiaStrategyOrderBean>)
                            }
                            orders.forEach {
                                it.iconUrl =
                                    publicMarketsManager.getIconUrl(
                                        it.baseCurrency.orEmpty(),
                                        sharedPreferences.isDarkThemeEnabled()
                                    )
                            }
                            publishState()
                        }
                }
            }
        }
    }

    /**
     * The references are not cleared, and cancelling a job that is already finished or cancelled
     * has no effect.
     */
    fun cancelJobs() {
        runningJob?.cancel()
        historyJob?.cancel()
    }

    /**
     * 终止策略
     */
    fun stopStrategy(id: String) {
        showLoadingDialog()
        viewModelScope.launch {
            newTradeSystemRepository.getDepositAddress(id)
                .asFlow()
                .catch {
                    hideLoadingDialog()
                    val message = if (it is ApiException) it.errorMsg ?: "" else it.message ?: ""
                    effectChannel.send(StrategyEffect.ToastError(message))
                }.collectLatest {
                    hideLoadingDialog()
                    // A successful stop only sends the effect and does not refresh the list here.
                    effectChannel.send(StrategyEffect.EndWeldaNiaSuccess)
                }
        }
    }

    /**
     * @param strategyId 策略ID
     * @param withdrawCurrency 提现币种
     * @param withdrawAmount 提现金额
     */
    fun withdrawProfit(strategyId: String, withdrawCurrency: String, withdrawAmount: String) {
        showLoadingDialog()
        viewModelScope.launch {
            newTradeSystemRepository.getAssetSummary(strategyId, withdrawCurrency, withdrawAmount)
                .asFlow().catch {
                    hideLoadingDialog()
                    val message = if (it is ApiException) it.errorMsg ?: "" else it.message ?: ""
                    effectChannel.send(StrategyEffect.ToastError(message))
                }.collectLatest {
                    hideLoadingDialog()
                    // On success the list is refreshed, which cancels the current poll and starts
                    // a new one for the current tab.
                    refreshStrategies()
                }
        }
    }

    /**
     * Builds the whole list again from isSignedIn, noNetwork, orders and isRunningTab. For
     * example, when signed in on the running tab with three orders, the list is HideOtherItem(1)
     * followed by three RunningItem entries. With no orders it is HideOtherItem(1) and NoData(4),
     * and after a failed poll it is HideOtherItem(1) and NoNetwork(5). When signed out, the list
     * holds only NoData(4) or NoNetwork(5).
     */
    private fun publishState(noNetwork: Boolean = false) {
        val showDataArray = mutableListOf<SpotStrategyListItem>()
        if (isSignedIn) {
            showDataArray.add(SpotStrategyListItem.HideOtherItem(1))
            if (noNetwork) {
                showDataArray.add(SpotStrategyListItem.NoNetwork(5))
            } else {
                if (orders.isEmpty()) {
                    showDataArray.add(SpotStrategyListItem.NoData(4))
                } else {
                    orders.forEach {
                        if (isRunningTab) showDataArray.add(SpotStrategyListItem.RunningItem(it))
                        else showDataArray.add(SpotStrategyListItem.HistoryItem(it))
                    }
                }
            }
        } else {
            if (noNetwork) showDataArray.add(SpotStrategyListItem.NoNetwork(5))
            else showDataArray.add(SpotStrategyListItem.NoData(4))
        }
        // showData is swapped for a fresh list rather than changed in place, so each publish emits
        // a new state value.
        mutableState.update { it.copy(showData = showDataArray) }
    }
}
