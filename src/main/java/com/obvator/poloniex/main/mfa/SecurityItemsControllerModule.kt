/*
 * Declares an empty Dagger module that contributes no bindings.
 */
package com.obvator.poloniex.main.mfa

import dagger.Module

@Module
class SecurityItemsControllerModule
