/*
 * Loads account data for the asset screen into one UiState and sends one-shot toast messages. Each
 * public method turns an Rx source into a flow inside viewModelScope. Results get theme-dependent
 * icon URLs from BrilavoHelpUtil and the ticker icon map, then are copied into the state. A
 * successful saveCoinConfig calls refreshAll, so the list and config reload.
 */
package com.obvator.poloniex.main.brilavo.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.reskating.BrilavoCoinConfig
import com.velrivex.poloniex.domain.model.reskating.BrilavoCoinConfigBody
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.brilavo.adapter.BrilavoAssetsAdapter
import com.obvator.poloniex.main.brilavo.util.BrilavoHelpUtil
import com.belbetor.common.BaseViewModel
import io.reactivex.BackpressureStrategy
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class BrilavoAssetsViewModel @Inject constructor(
    application: Application,
    private val repository: NewTradeSystemRepository,
    private val publicMarketsManager: PublicMarketsManager,
    private val sharedPreferences: SharedPreferences,

    ) : BaseViewModel<BrilavoAssetsViewModel.UiState>(application) {

    /**
     * Rendezvous channel: send suspends until a collector takes the message, and receiveAsFlow
     * gives each message to only one collector.
     */
    private val toastChannel = Channel<String?>()
    val toastFlow = toastChannel.receiveAsFlow()

    /**
     * The list is empty and every other field is null, so no flag has been set yet.
     */
    override fun defaultUiState() = UiState(emptyList(), null, null, null, null, null)

    fun fetchUserAssets() {

        viewModelScope.launch {
            // On failure only stopRefresh is set. On success the state holds the emitted value's
            // toString(), and stopRefresh is left as it was.
            repository.getMarginInfo().asFlow()
                .catch {
                    Timber.i(it)
                    updateState { it.copy(stopRefresh = true) }
                }
                .collectLatest { board ->
                    updateState { it.copy(userAssets = board.toString()) }

                }
        }
    }

    fun refreshAll() {
        viewModelScope.launch {
            // With LATEST, only the newest emission is kept if collection lags. collectLatest
            // cancels a mapping still in progress when a newer response arrives.
            repository.getLoginHistory().toFlowable(BackpressureStrategy.LATEST).asFlow()
                .catch {
                    Timber.i(it)
                    sendToast(it.localizedMessage)
                    mutableState.update { it.copy(stopRefresh = true) }
                }
                .collectLatest { response ->
                    val list = response.records.map { assets ->
                        // Day or night project icon, depending on the current theme
                        assets.brilavoProjects.forEach { project ->
                            val projectImg = BrilavoHelpUtil.helpItems
                                .firstOrNull { project.brilavoProjectId == it.brilavoProjectId }
                                ?.customParam?.projectImg
                            // The theme is read per project; a project with no matching entry in
                            // helpItems gets a null icon.
                            project.brilavoProjectNameIcon = if (sharedPreferences.isDarkThemeEnabled()) {
                                projectImg?.nightLink
                            } else {
                                projectImg?.dayLink
                            }
                        }
                        // If a projectSymbol is missing from tickerIcons, the item gets a null
                        // icon URL rather than an error.
                        val icon = publicMarketsManager.tickerIcons[assets.projectSymbol]
                        BrilavoAssetsAdapter.Item(assets, icon?.getIconUrl(sharedPreferences.isDarkThemeEnabled()))
                    }
                    updateState {
                        it.copy(
                            list = list,
                            stopRefresh = true
                        )
                    }
                }
        }
        // Runs at the same time as the first launch, so list and brilavoCoinConfig may arrive in
        // either order. A failure in one does not stop the other.
        viewModelScope.launch {
            repository.getVerifyStatus().asFlow()
                .catch {
                    // Failures here are only logged, with no toast and no change to stopRefresh.
                    Timber.e(it.message)
                }.collectLatest { config ->
                    config.userProjects.forEach { coin ->
                        coin.projectSymbolIcon = publicMarketsManager.tickerIcons[coin.projectSymbol]
                            ?.getIconUrl(sharedPreferences.isDarkThemeEnabled()) ?: ""
                    }
                    // userProjects were updated in place above. A missing ticker icon becomes an
                    // empty string there, unlike the null used for list items.
                    mutableState.update { it.copy(brilavoCoinConfig = config) }
                }
        }
    }

    fun saveCoinConfig(body: BrilavoCoinConfigBody) {
        // Set before the launch so loading shows at once. Both the error branch and the success
        // branch clear it.
        mutableState.update { it.copy(showLoading = true) }
        viewModelScope.launch {
            repository.updateBrilavoConfig(body).asFlow()
                .catch {
                    mutableState.update { it.copy(showLoading = false) }
                    sendToast(it.localizedMessage)
                }.collectLatest {
                    mutableState.update { it.copy(showLoading = false, configCurrencyResult = true) }
                    // configCurrencyResult stays true in the state after this reload.
                    refreshAll()
                }
        }
    }

    private fun sendToast(msg: String?) {
        // Launched on its own because send suspends until the toast collector receives. msg is
        // null when the throwable has no localized message.
        viewModelScope.launch {
            toastChannel.send(msg)
        }
    }

    data class UiState(
        val list: List<BrilavoAssetsAdapter.Item>,
        val userAssets: String?,
        val brilavoCoinConfig: BrilavoCoinConfig?,
        val showLoading: Boolean?,
        val stopRefresh: Boolean?,
        val configCurrencyResult: Boolean?,
    )
}
