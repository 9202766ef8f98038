package com.obvator.poloniex.main.me

import dagger.Module

/**
 * Declares no bindings itself. The view-model factory comes from
 * MeFragmentModule_ViewModelFactoryFactory.
 */
@Module
class MeFragmentModule
