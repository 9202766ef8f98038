package com.obvator.poloniex.main.me.cs

import dagger.Module

/**
 * Has no state; instances are passed to ChatFragmentModule_ViewModelFactoryFactory.
 */
@Module
class ChatFragmentModule
