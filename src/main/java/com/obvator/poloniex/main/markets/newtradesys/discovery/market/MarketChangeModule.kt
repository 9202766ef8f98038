package com.obvator.poloniex.main.markets.newtradesys.discovery.market

import dagger.Module

/**
 * Empty Dagger module; it contributes no bindings of its own.
 */
@Module
class MarketChangeModule
