package com.obvator.poloniex.main.deposit2.addressbook

import dagger.Module

/**
 * Dagger module for the address book screen. Its view model factory binding is provided through
 * DepositAddressBookModule_ViewModelFactoryFactory.
 */
@Module
class DepositAddressBookModule
