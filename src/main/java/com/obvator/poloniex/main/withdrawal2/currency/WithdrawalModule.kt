package com.obvator.poloniex.main.withdrawal2.currency

import dagger.Module

@Module
class WithdrawalModule
