package com.obvator.poloniex.main.login

import dagger.Module

/**
 * It declares no provider methods, so it adds no bindings to the graph.
 */
@Module
class ScanLoginAuthFragmentModule
