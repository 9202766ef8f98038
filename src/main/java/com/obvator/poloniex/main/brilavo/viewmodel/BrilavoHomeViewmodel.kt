/*
 * Builds and updates the UI state for a home screen, with each public method launching a coroutine
 * in viewModelScope that turns an RxJava Observable into a Flow and writes the outcome into
 * mutableState via copy. loadHomeData fills the list shown on screen. loadBrilavoCoinConfig and
 * saveCoinConfig toggle showLoading around their requests and report failures through errorMsg. A
 * successful save calls getBrilavoUserBoard, which refreshes only the RedeemedRewardsItem entries
 * of the list that loadHomeData built.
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
import com.obvator.poloniex.main.brilavo.BrilavoHomeListItem
import com.belbetor.common.BaseViewModel
import io.reactivex.Observable
import io.reactivex.functions.Function4
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class BrilavoHomeViewmodel @Inject constructor(application: Application, private val newTradeSystemRepository: NewTradeSystemRepository, private val publicMarketsManager: PublicMarketsManager, val sharedPreferences: SharedPreferences) : BaseViewModel<BrilavoHomeViewmodel.UiState>(application) {

    /**
     * Every field starts as null from defaultUiState, so null means no value has been produced
     * yet.
     */
    data class UiState(
        val showData: List<BrilavoHomeListItem>?,
        val stopRefresh: Boolean?,
        val showLoading: Boolean?,
        val errorMsg: String?,
        val brilavoCoinConfig: BrilavoCoinConfig?,
        val configCurrencyResult: Boolean?,
    )

    override fun defaultUiState(): UiState {
        return UiState(null, null, null, null,null,null)
    }

    fun loadHomeData() {
        viewModelScope.launch {

            val marginInfo = newTradeSystemRepository.getMarginInfo()
            val countryCodes = newTradeSystemRepository.getCountryCodes()
            val rankings = newTradeSystemRepository.getRankingList(null, null)
            val brilavoCurrencies = newTradeSystemRepository.getCurrencies()
            // zip emits only once all four sources have emitted and pairs their items by position,
            // so a single failing request fails the whole load; the combined result is cast
            // unchecked to the list type.
            Observable.zip(
                marginInfo,
                countryCodes,
                rankings,
                brilavoCurrencies,
                Function4 { it1, it2, it3, it4 ->
                    @Suppress("UNCHECKED_CAST")
                    ViewActionInvoker(this@BrilavoHomeViewmodel, 0).invoke(it1, it2, it3, it4) as List<BrilavoHomeListItem>
                }
            ).asFlow().catch {
                // On any error the list becomes a single NoData item, and stopRefresh is set on
                // both failure and success.
                mutableState.update {
                    it.copy(
                        showData = listOf(
                            BrilavoHomeListItem.NoData(12)
                        ),
                        stopRefresh = true
                    )
                }
            }.collectLatest { dataList ->
                mutableState.update {
                    it.copy(showData = dataList, stopRefresh = true)
                }
            }
        }
    }


    /**
     * Returns null when the currency has no entry in tickerIcons; the URL variant follows the dark
     * theme setting.
     */
    fun resolveIconUrl(currency: String): String? {
        return publicMarketsManager.tickerIcons[currency]?.getIconUrl(sharedPreferences.isDarkThemeEnabled())
    }

    fun loadBrilavoCoinConfig() {
        // showLoading is set before the coroutine starts so the indicator appears at once; both
        // the error and success branches clear it.
        mutableState.update {
            it.copy(showLoading = true)
        }
        viewModelScope.launch {
            newTradeSystemRepository.getVerifyStatus()
                .asFlow()
                .catch { e ->
                    mutableState.update {
                        it.copy(showLoading = false,errorMsg = e.message)
                    }
                }
                .collectLatest { brilavoCoinConfig ->
                    brilavoCoinConfig.userProjects.forEach { item ->
                        item.projectSymbolIcon = resolveIconUrl(item.projectSymbol) ?: ""
                    }
                    // Icons have already been written into each user project in place, with an
                    // empty string where none exists, before observers receive the config.
                    mutableState.update {
                        it.copy(showLoading = false, brilavoCoinConfig = brilavoCoinConfig)
                    }
                }
        }
    }

    fun saveCoinConfig(body: BrilavoCoinConfigBody) {
        mutableState.update {
            it.copy(showLoading = true)
        }
        viewModelScope.launch {
            newTradeSystemRepository.updateBrilavoConfig(body)
                .asFlow()
                .catch { e ->
                    mutableState.update {
                        it.copy(showLoading = false,errorMsg = e.message)
                    }
                }
                .collectLatest{
                    mutableState.update {
                        // After reporting success, the list is refreshed with new margin info.
                        it.copy(showLoading = false, configCurrencyResult = true)
                    }
                    getBrilavoUserBoard()
                }
        }
    }

    private fun getBrilavoUserBoard() {
        viewModelScope.launch {
            newTradeSystemRepository.getMarginInfo().asFlow()
                .catch {
                    // Errors are only logged, and the current list stays unchanged.
                    Timber.e(it.localizedMessage)
                }
                .collectLatest { result ->
                    val newList =  ArrayList<BrilavoHomeListItem>()
                    // Keeps the existing order, replacing each RedeemedRewardsItem with one that
                    // wraps the new result and keeping all other items; if showData is still null,
                    // the list becomes empty.
                    mutableState.value.showData?.forEach {
                        if (it is BrilavoHomeListItem.RedeemedRewardsItem){
                            // Keys keep their project order, and a project listed twice appears
                            // once, so [A, B, A] gives the keys A and B.
                            val currencyMap = LinkedHashMap<String,String>()
                                result.userProject.projects.forEach {
                                    currencyMap[it] = resolveIconUrl(it) ?: ""
                                }
                            result.userProject.currencyIconMap = currencyMap
                            newList.add(BrilavoHomeListItem.RedeemedRewardsItem(result))
                        } else {
                            newList.add(it)
                        }
                    }
                    mutableState.update {
                        it.copy(showData = newList)
                    }
                }
        }
    }

}
