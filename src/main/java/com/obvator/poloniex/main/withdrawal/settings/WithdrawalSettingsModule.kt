package com.obvator.poloniex.main.withdrawal.settings

import dagger.Module

@Module
class WithdrawalSettingsModule
