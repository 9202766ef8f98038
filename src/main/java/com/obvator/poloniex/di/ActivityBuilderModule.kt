package com.obvator.poloniex.di

import dagger.Module

/**
 * The screens that Dagger injects. The ActivityBuilderModule_* modules that stand in this package
 * are included as they are; dagger-android-processor writes the modules of the entries below.
 */
@Module
abstract class ActivityBuilderModule
