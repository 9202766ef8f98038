package com.obvator.poloniex.di

import com.obvator.poloniex.main.security.ScreenLockActivity
import com.obvator.poloniex.main.security.ScreenLockActivityModule
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The screens that Dagger injects. The ActivityBuilderModule_* modules that stand in this package
 * are included as they are; dagger-android-processor writes the modules of the entries below.
 */
@Module
abstract class ActivityBuilderModule {

    @ContributesAndroidInjector(modules = [ScreenLockActivityModule::class])
    abstract fun screenLockActivity(): ScreenLockActivity
}
