package com.obvator.poloniex.main.withdrawal2.htx

import dagger.Module

/**
 * Dagger module with no members, so any instance behaves the same.
 */
@Module
class WithdrawalHtxModule
