package com.obvator.poloniex.main.earn.redemption

import dagger.Module

/**
 * Has no members; it is only passed through the generated factory as the module instance.
 */
@Module
class SpotEarnRedemptionFragmentModule {
}
