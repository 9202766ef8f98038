package com.obvator.poloniex.main.earn

import dagger.Module

/**
 * Declares no bindings and only marks the class as a Dagger module.
 */
@Module
class SpotEarnProductFragmentModule
