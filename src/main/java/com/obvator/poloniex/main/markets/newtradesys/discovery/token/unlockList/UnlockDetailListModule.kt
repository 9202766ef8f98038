package com.obvator.poloniex.main.markets.newtradesys.discovery.token.unlockList

import dagger.Module

/**
 * Holds no bindings; the factory below receives this instance but never reads it.
 */
@Module
class UnlockDetailListModule
