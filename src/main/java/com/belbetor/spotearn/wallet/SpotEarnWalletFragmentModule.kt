package com.belbetor.spotearn.wallet

import dagger.Module

/**
 * Dagger module instance that the generated view-model factory provider receives as its first
 * argument.
 */
@Module
class SpotEarnWalletFragmentModule
