package com.obvator.poloniex.main.earn.subscribe

import dagger.Module

/**
 * Has no members; SpotEarnSubscribeFragmentModule_ViewModelFactoryFactory supplies its
 * ViewModelProvider.Factory.
 */
@Module
class SpotEarnSubscribeFragmentModule
