package com.obvator.poloniex.main.nts.wallet2.grid

import dagger.Module

/**
 * Has no members; an instance is passed to WalletGridModule_ViewModelFactoryFactory.
 */
@Module
class WalletGridModule
