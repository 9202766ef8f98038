/*
 * Keeps a follower account overview in UI state, fed by a repository RxJava stream that is turned
 * into a coroutine Flow inside viewModelScope. getAccountOverview starts a collection that writes
 * each emitted overview into mutableState, and reset cancels those collections and restores the
 * default state.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.FollowerAccountOverView
import com.obvator.poloniex.utils.RepeatUtil
import com.belbetor.common.BaseViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

class FuturesCTFollowerDetailVM @Inject constructor(
    application: Application,
    private val futureRepository: FutureRepository,
) : BaseViewModel<FuturesCTFollowerDetailVM.UiState>(application) {

    data class UiState(
        val accountOverview: FollowerAccountOverView?
    )

    /**
     * A null overview means nothing has arrived yet or reset has cleared it.
     */
    override fun defaultUiState(): UiState = UiState(
        accountOverview = null
    )

    /**
     * Stops every overview poll started by getAccountOverview and drops the last overview.
     */
    fun reset() {
        /**
         * This cancels every coroutine in viewModelScope, not only the ones started by
         * getAccountOverview.
         */
        viewModelScope.coroutineContext.cancelChildren()
        mutableState.update { defaultUiState() }
    }

    // Polls the follower account overview every 10 seconds and reports failures to onError.
    fun getAccountOverview(onError: ((String, String) -> Unit)?) {
        // Each call launches its own coroutine, so calling this twice runs two streams side by
        // side until reset.
        viewModelScope.launch {
            futureRepository.followerAccountOverview()
                .toFlowable(BackpressureStrategy.LATEST)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RepeatUtil.poll(10, TimeUnit.SECONDS))
                .asFlow()
                .catch {
                    // After catch handles an error, the flow completes, so the polling stops until
                    // this method is called again. For example, an error that is not an
                    // ApiException is reported with code "-1" and its localizedMessage, or "" if
                    // that is null.
                    onError?.invoke(
                        if (it is ApiException) it.errorCode else "-1",
                        if (it is ApiException) it.errorMsg ?: "" else it.localizedMessage ?: ""
                    )
                }
                .collect { overview ->
                    mutableState.update { it.copy(accountOverview = overview) }
                }
        }
    }
}
