package com.obvator.poloniex.main.message2.account

import dagger.Module

/**
 * Declares no bindings itself; AccountMsgModule_ViewModelFactoryFactory supplies the
 * ViewModelProvider.Factory for this screen.
 */
@Module
class AccountMsgModule {


}
