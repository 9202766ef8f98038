package com.obvator.poloniex.main.withdrawal2.addressbook

import dagger.Module

/**
 * This module declares no bindings in its own body.
 */
@Module
class WithdrawalAddressBookModule
