package com.obvator.poloniex.main.earn.success

import dagger.Module

/**
 * Has no members; only its instance is handed to the factory methods.
 */
@Module
class EarnRedeemSuccessFragmentModule
