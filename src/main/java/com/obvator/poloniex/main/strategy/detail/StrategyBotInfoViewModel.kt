/*
 * Loads a strategy bot's position and reports it to the screen through the UiState and two
 * channels. getPosition launches a request in viewModelScope. On success it stores the position in
 * the state, sends it on the conflated result channel and then signals positionChannel. On failure
 * it logs the error and signals positionChannel only. So positionUpdates fires after every request
 * that ends, whatever its outcome.
 */
package com.obvator.poloniex.main.strategy.detail

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.strategy.StrategyPosition
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * 机器人详情 ViewModel
 */
class StrategyBotInfoViewModel @Inject constructor(
        application: Application,
        val futureRepository: FutureRepository
) : BaseViewModel<StrategyBotInfoViewModel.UiState>(application) {

    override fun defaultUiState(): UiState = UiState()

    data class UiState(val position: StrategyPosition? = null)

    /**
     * CONFLATED keeps only the newest position, so send never suspends and a slow collector sees
     * only the latest one.
     */
    private val positionResultChannel = Channel<StrategyPosition?>(Channel.CONFLATED)
    val positionFlow: Flow<StrategyPosition?> = positionResultChannel.receiveAsFlow()

    /**
     * This is a rendezvous channel, so each send suspends until a collector receives it.
     */
    val positionChannel: Channel<Unit> = Channel()
    val positionUpdates: Flow<Unit> = positionChannel.receiveAsFlow()

    fun getPosition(id: Long) {
        viewModelScope.launch {
            futureRepository
                    .getStrategyPosition(id)
                    .asFlow()
                    .catch {
                        // 请求持仓出错
                        Timber.i(it)
                        positionChannel.send(Unit)
                    }
                    .collectLatest { position ->
                        // 请求持仓成功
                        updateState { UiState(position) }
                        positionResultChannel.send(position)
                        positionChannel.send(Unit)
                    }
        }
    }

}
