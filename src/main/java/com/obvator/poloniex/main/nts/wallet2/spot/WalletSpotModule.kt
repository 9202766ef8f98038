package com.obvator.poloniex.main.nts.wallet2.spot

import dagger.Module

/**
 * Holds no state; the factory receives an instance but never reads it.
 */
@Module
class WalletSpotModule
