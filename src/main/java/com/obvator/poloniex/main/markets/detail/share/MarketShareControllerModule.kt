/*
 * Declares an empty Dagger module for market share, contributing no bindings.
 */
package com.obvator.poloniex.main.markets.detail.share

import dagger.Module

@Module
class MarketShareControllerModule
