/*
 * Empty Dagger module that declares no bindings for the screen-lock activity.
 */
package com.obvator.poloniex.main.security

import dagger.Module

@Module
class ScreenLockActivityModule
