package com.obvator.poloniex.main.deposit2.currency

import dagger.Module

/**
 * This module declares no members. DepositCurrencyModule_ViewModelFactoryFactory builds the view
 * model factory for it.
 */
@Module
class DepositCurrencyModule
