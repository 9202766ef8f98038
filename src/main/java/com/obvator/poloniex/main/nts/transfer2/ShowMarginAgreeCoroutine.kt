/*
 * Subscribes to the reactive enable cross margin call, runs it on the IO dispatcher and hands each
 * result to ShowMarginAgreeCollector.
 */
package com.obvator.poloniex.main.nts.transfer2

import com.velrivex.poloniex.domain.crossmargin.EnableCrossMarginResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.reactive.asFlow

internal class ShowMarginAgreeCoroutine(
    private val fragment: TransferFragment,
) {
    suspend operator fun invoke() {
        val viewModel = fragment.viewModel as TransferViewModel
        val flow = viewModel.crossMarginManager.crossMarginRepository.enableCrossMargin()
            .asFlow()
            .flowOn(Dispatchers.IO)
            .catch { }
        val collector = ShowMarginAgreeCollector(fragment)
        // collectLatest cancels a still running collector call when a newer result arrives.
        flow.collectLatest { collector(it as EnableCrossMarginResult) }
    }
}
