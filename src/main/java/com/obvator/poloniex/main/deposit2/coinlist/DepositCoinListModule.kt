package com.obvator.poloniex.main.deposit2.coinlist

import dagger.Module

/**
 * Dagger module whose view-model factory is supplied by
 * DepositCoinListModule_ViewModelFactoryFactory.
 */
@Module
class DepositCoinListModule
