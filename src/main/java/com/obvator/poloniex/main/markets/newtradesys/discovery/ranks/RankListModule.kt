package com.obvator.poloniex.main.markets.newtradesys.discovery.ranks

import dagger.Module

/**
 * This module has no members; viewModelFactory receives it but reads nothing from it.
 */
@Module
class RankListModule
