package com.obvator.poloniex.main.futures.trade.selleza.position

import dagger.Module

/**
 * Has no members; its instance is only passed through to proxyViewModelFactory.
 */
@Module
class FuturesSelleZaPositionModule
