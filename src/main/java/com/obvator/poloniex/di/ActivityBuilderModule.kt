package com.obvator.poloniex.di

import dagger.Module

/**
 * Declares no bindings, so it contributes nothing to the graph.
 */
@Module
abstract class ActivityBuilderModule
