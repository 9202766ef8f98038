package com.velrivex.poloniex.apikumex.di

import dagger.Module

/**
 * Declares no methods itself; KuMexApiModule_ProvideRemoteServiceFactory builds
 * FutureRemoteService.
 */
@Module
class KuMexApiModule
