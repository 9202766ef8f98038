/*
 * Declares an empty Dagger module that contributes no bindings.
 */
package com.obvator.poloniex.maintenance

import dagger.Module

@Module
class MaintenanceActivityModule
