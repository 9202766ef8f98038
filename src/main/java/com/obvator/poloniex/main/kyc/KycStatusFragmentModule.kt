package com.obvator.poloniex.main.kyc

import dagger.Module

/**
 * It declares no bindings of its own and only marks the class as a Dagger module.
 */
@Module
class KycStatusFragmentModule
