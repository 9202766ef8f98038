package com.obvator.poloniex.main.nts.transfer2

import dagger.Module

/**
 * Dagger module with no bindings of its own.
 */
@Module
public class TransferFragmentModule
