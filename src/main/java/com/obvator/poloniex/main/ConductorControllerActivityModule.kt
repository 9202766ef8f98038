/*
 * Empty Dagger module with no bindings or included modules.
 */
package com.obvator.poloniex.main

import dagger.Module

@Module
class ConductorControllerActivityModule
