package com.obvator.poloniex.main.withdrawal2.inner

import dagger.Module

/**
 * 站内转账 dagger2
 */
@Module
class WithDrawlInnerTransferModule
