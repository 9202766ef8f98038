/*
 * Adds the symbol to contract favorites, showing the loading dialog on subscribe and hiding it
 * once the Flow fails or emits.
 */
package com.obvator.poloniex.main.search

import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * 添加自选 - 合约
 */
class AddFutureFavoriteBlock(private val vm: GlobalSearchVM, private val symbol: String) {
    suspend operator fun invoke(scope: CoroutineScope) = vm.futureRepository.addFavorite(symbol)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { vm.showLoadingDialog() }
        .asFlow()
        .catch {
            vm.hideLoadingDialog()
            // Sends false on failure, while each emission sends true, so loadingChannel receivers
            // learn the outcome.
            vm.loadingChannel.send(false)
            Timber.d(it.message)
        }
        .collect {
            vm.hideLoadingDialog()
            vm.loadingChannel.send(true)
        }
}
