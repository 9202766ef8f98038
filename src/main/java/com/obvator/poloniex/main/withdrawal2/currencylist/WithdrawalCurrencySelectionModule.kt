package com.obvator.poloniex.main.withdrawal2.currencylist

import dagger.Module

/**
 * Holds no members; it is the owner passed to the ViewModel factory binding.
 */
@Module
class WithdrawalCurrencySelectionModule
