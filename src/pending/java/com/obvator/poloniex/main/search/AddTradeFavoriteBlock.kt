/*
 * Adds the symbol to spot favorites, showing the loading dialog on subscribe; errors go to
 * addFavoriteFailure.
 */
package com.obvator.poloniex.main.search

import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.rx2.asFlow

/**
 * 添加自选 - 币币
 */
class AddTradeFavoriteBlock(private val vm: GlobalSearchVM, private val symbol: String) {
    suspend operator fun invoke(scope: CoroutineScope) = vm.tradeSystemRepository.addFavorite(symbol)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe { vm.showLoadingDialog() }
        .asFlow()
        .catch { addFavoriteFailure(vm, it) }
        .collect {
            // Each emission hides the dialog and sends true on loadingChannel, after observeOn
            // moved it to the main thread.
            vm.hideLoadingDialog()
            vm.loadingChannel.send(true)
        }
}
