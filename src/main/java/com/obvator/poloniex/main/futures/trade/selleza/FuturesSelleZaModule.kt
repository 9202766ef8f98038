package com.obvator.poloniex.main.futures.trade.selleza

import dagger.Module

/**
 * Declares no bindings itself and is passed through to the view model factory provider.
 */
@Module
class FuturesSelleZaModule
