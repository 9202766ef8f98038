/*
 * Loads the market-change push settings when the view model is created and hands them to the UI
 * through separate flows, one each for the stare flag, the push currency type and the template
 * list. Each flow reads from an unbuffered channel. Every send therefore waits until the UI
 * collects it, and the stare flag, currency type and templates go out in that order. Saving sends
 * the chosen values to the repository, posts the result as a one-shot event and then loads the
 * settings again. Failures from either call go out as their message through errorFlow.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.market.setting

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.market.TemplateBean
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import com.belbetor.common.BaseViewModel
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class MarketChangeSettingViewModel(
    application: Application,
    private val newTradeSystemRepository: NewTradeSystemRepository,
) :
    BaseViewModel<MarketChangeSettingViewModel.UiState>(application) {
    private val errorChannel = Channel<String?>()
    val errorFlow = errorChannel.receiveAsFlow()

    private val currencyTypeChannel = Channel<Int>()
    val currencyTypeFlow = currencyTypeChannel.receiveAsFlow()

    private val stareFlagChannel = Channel<Int>()
    val stareFlagFlow = stareFlagChannel.receiveAsFlow()


    private val templatesChannel = Channel<List<TemplateBean?>>()
    val templatesFlow = templatesChannel.receiveAsFlow()

    data class UiState(val string: String? = null)

    override fun defaultUiState(): UiState = UiState()

    init {
        getMarketChangeSetting()
    }

    val saveResultEvent = SingleLiveEvent<Boolean>()

    /**
     * Runs the repository's Single on the IO scheduler, then collects its single result inside
     * viewModelScope, so the sends below happen on the main dispatcher.
     */
    private fun getMarketChangeSetting() {
        viewModelScope.launch {
            val singleObs = newTradeSystemRepository.getFeeDiscount()
            singleObs.subscribeOn(
                Schedulers.io()
            ).asFlow().catch {
                errorChannel.send(it.message)
            }.collect {
                // Marks as selected each template whose templateId equals one of the
                // comma-separated pieces of pushType; for example, "1,3" gives the pieces "1" and
                // "3".
                val split = it.detail.pushType.split(",")
                it.templates.forEach {
                    it.isSelected = split.contains(it.templateId)
                }
                stareFlagChannel.send(it.detail.stareFlag)
                currencyTypeChannel.send(it.detail.pushCurrencyType)
                templatesChannel.send(it.templates)
            }
        }
    }

    fun saveOrUpdateChangeSet(stareFlag: Int, pushCurrencyType: Int, pushType: String) {
        viewModelScope.launch {
            newTradeSystemRepository.getBlockInfo(stareFlag, pushCurrencyType, pushType)
                .subscribeOn(Schedulers.io()).asFlow().catch {
                    errorChannel.send(it.message)
                }.collect {
                    // setValue has to run on the main thread, and collect resumes there because
                    // viewModelScope uses the Main dispatcher.
                    saveResultEvent.setValue(it)
                    // Loads again so the template selection and flags match what was just saved.
                    getMarketChangeSetting()
                }
        }
    }
}
