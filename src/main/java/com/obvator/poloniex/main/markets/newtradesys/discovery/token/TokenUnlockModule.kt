package com.obvator.poloniex.main.markets.newtradesys.discovery.token

import dagger.Module

/**
 * Declares no bindings or state; the factory below receives it only as a module instance.
 */
@Module
class TokenUnlockModule
