package com.obvator.poloniex.main.withdrawal2.addressbook.onchain

import dagger.Module

/**
 * Has no members; the view-model factory binding is built by
 * AddressOnChainModule_ViewModelFactoryFactory.
 */
@Module
class AddressOnChainModule
