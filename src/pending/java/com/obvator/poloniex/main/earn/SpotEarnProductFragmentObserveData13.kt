/*
 * Reloads earn data whenever the earn manager's processor emits, subscribing on the IO scheduler
 * and delivering each event on the main thread.
 */
package com.obvator.poloniex.main.earn

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.reactive.asFlow

suspend fun SpotEarnProductFragment.observeData13() {
        // reload assets, balance and products on each spot earn refresh event
        spotEarnManager.publishProcessor.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).asFlow().collectLatest {
            // Assets and balance are fetched only for a logged-in user; the product list reloads
            // in both cases.
            if (viewModel.isLoggedIn()) {
                viewModel.getAssets()
                viewModel.getBalance()
            }
            viewModel.loadProductList()
        }
    }
