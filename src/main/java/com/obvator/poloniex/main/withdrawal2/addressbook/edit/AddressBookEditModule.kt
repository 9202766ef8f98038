package com.obvator.poloniex.main.withdrawal2.addressbook.edit

import dagger.Module

/**
 * Empty on purpose: AddressBookEditModule_ViewModelFactoryFactory receives this instance as a
 * parameter but never reads from it.
 */
@Module
class AddressBookEditModule
