package com.obvator.poloniex.main.nts.wallet2.currencydetail

import dagger.Module

/**
 * Has no members; ViewModelProvider.Factory is built in
 * WalletCurrencyModule_ViewModelFactoryFactory.
 */
@Module
class WalletCurrencyModule
