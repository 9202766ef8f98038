package com.obvator.poloniex.main.me.cs

import dagger.Module

/**
 * Has no members. The view-model factory binding lives in
 * CustomerServiceFragmentModule_ViewModelFactoryFactory.
 */
@Module
class CustomerServiceFragmentModule
