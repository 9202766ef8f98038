package com.obvator.poloniex.main.nts.wallet2.overview

import dagger.Module

/**
 * Has no bindings; the generated factory still takes an instance of it.
 */
@Module
class WalletOverviewModule
