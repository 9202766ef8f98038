package com.obvator.poloniex.main.withdrawal2.addressbook.inner

import dagger.Module

/**
 * Empty Dagger module. Its instance is passed to AddressInnerModule_ViewModelFactoryFactory.
 */
@Module
class AddressInnerModule
