/*
 * Supplies the wallet futures screen with its view model by forwarding ten dependencies, given to
 * the factory, into a new WalletFutureNewViewModel. The factory only holds these references and
 * never calls them.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.future.FutureManager
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.walletV2.WalletV2Manager

/**
 * The application is both handed to AndroidViewModelFactory and kept in a property so it can be
 * passed on to the view model.
 */
class WalletFutureViewModelFactory(private val application: Application,
                                   private val futureManager: FutureManager,
                                   private val customerManager: CustomerManager,
                                 private val publicMarketsManager: PublicMarketsManager,
    private val sharedPreferences: SharedPreferences,
                                   private val newCurrencyManager: NewCurrencyManager,
                                 private val assetsManager: AssetsManager,
                                   private val walletManager :WalletV2Manager,
                                   private val futureRepository: FutureRepository,
                                   private val newTradeSystemRepository: NewTradeSystemRepository) : ViewModelProvider.AndroidViewModelFactory(application) {

        /**
         * create never reads modelClass, so every request gets a WalletFutureNewViewModel; the
         * unchecked cast is what lets that one concrete type satisfy the generic return type T.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Each call builds a new view model, but all of them share the same manager,
            // repository and preference references held by this factory.
            return WalletFutureNewViewModel(application,futureManager,customerManager,publicMarketsManager,sharedPreferences,newCurrencyManager,assetsManager,walletManager,futureRepository,newTradeSystemRepository) as T
        }

    }
