package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.detail

import dagger.Module

/**
 * Declares no provider methods; it is only passed through to the factory below.
 */
@Module
class PlateDetailModule
