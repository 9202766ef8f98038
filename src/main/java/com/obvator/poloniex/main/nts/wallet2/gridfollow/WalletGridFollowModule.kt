package com.obvator.poloniex.main.nts.wallet2.gridfollow

import dagger.Module

/**
 * Dagger module with no members. It is passed to the factory methods as the instance, which they
 * never read.
 */
@Module
class WalletGridFollowModule
