package com.obvator.poloniex.main.me

import dagger.Module

/**
 * Holds no bindings. Its factory comes from MyInfoFragmentModule_ViewModelFactoryFactory.
 */
@Module
class MyInfoFragmentModule
