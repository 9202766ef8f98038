package com.obvator.poloniex.main.state

import dagger.Module

/**
 * Dagger module for the coin state screen; its ViewModel factory binding is built by
 * CoinStateFragmentModule_ViewModelFactoryFactory.
 */
@Module
class CoinStateFragmentModule
