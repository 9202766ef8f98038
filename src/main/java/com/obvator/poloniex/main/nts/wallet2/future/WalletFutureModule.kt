package com.obvator.poloniex.main.nts.wallet2.future

import dagger.Module

/**
 * Declares no bindings; the view model factory is built in
 * WalletFutureModule_ViewModelFactoryFactory.
 */
@Module
class WalletFutureModule{
}
