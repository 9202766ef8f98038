package com.obvator.poloniex.main.search

import dagger.Module

/**
 * Declares no members; an instance is still passed to the view-model factory's create and
 * provideInstance.
 */
@Module
class GlobalSearchFragmentModule
