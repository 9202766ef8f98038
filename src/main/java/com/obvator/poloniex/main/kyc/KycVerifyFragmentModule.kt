package com.obvator.poloniex.main.kyc

import dagger.Module

/**
 * Has no members; its factory class supplies the ViewModelProvider.Factory for KycVerifyFragment.
 */
@Module
class KycVerifyFragmentModule
