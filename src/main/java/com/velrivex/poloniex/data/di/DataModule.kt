package com.velrivex.poloniex.data.di

import dagger.Module

/**
 * Declares no members; every DataModule_* factory in this package is constructed with an instance
 * of it.
 */
@Module
class DataModule {

}
