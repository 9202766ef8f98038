package com.obvator.poloniex.main.futures.trade.selleza.history

import dagger.Module

/**
 * Carries no bindings of its own; it is passed through to the generated factory below.
 */
@Module
class FuturesSelleZaHistoryModule
