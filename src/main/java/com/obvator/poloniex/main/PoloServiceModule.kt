/*
 * Declares an empty Dagger module that contributes no bindings.
 */
package com.obvator.poloniex.main

import dagger.Module

@Module
class PoloServiceModule
