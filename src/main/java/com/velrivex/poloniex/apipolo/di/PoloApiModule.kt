package com.velrivex.poloniex.apipolo.di

import dagger.Module

/**
 * Services are built from CircleApi's Retrofit, except maintenance, which uses
 * MaintenanceApiFactory.
 */
@Module
class PoloApiModule {

}
