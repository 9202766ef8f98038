package com.obvator.poloniex.main.markets.container

import dagger.Module

/**
 * Holds no bindings itself; the presenter factory receives it as its module instance.
 */
@Module
class MarketsContainerControllerModule
