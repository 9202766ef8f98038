package com.obvator.poloniex.api.di

import dagger.Module

/**
 * Dagger module passed to both Moshi factories in this package.
 */
@Module
class ApiModule
