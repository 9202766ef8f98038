package com.obvator.poloniex.main.markets.newtradesys.discovery

import dagger.Module

/**
 * Holds no state; MarketDiscoveryModule_ViewModelFactoryFactory takes it as an argument but never
 * reads it.
 */
@Module
class MarketDiscoveryModule
