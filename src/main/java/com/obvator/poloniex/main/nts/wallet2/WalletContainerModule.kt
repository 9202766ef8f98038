package com.obvator.poloniex.main.nts.wallet2

import dagger.Module

/**
 * Declares no members; the view-model factory binding is supplied by
 * WalletContainerModule_ViewModelFactoryFactory.
 */
@Module
class WalletContainerModule
