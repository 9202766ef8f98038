package com.obvator.poloniex.main.nts.wallet2.follow

import dagger.Module

/**
 * WalletFollowModule_ViewModelFactoryFactory builds this module's ViewModelProvider.Factory.
 */
@Module
class WalletFollowModule
