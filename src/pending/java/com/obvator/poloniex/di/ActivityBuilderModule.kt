package com.obvator.poloniex.di

import com.obvator.poloniex.main.MainActivity
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationController
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationModule
import com.velrivex.mvi.scope.ControllerScope
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The screens that Dagger injects. The ActivityBuilderModule_* modules that stand in this package
 * are included as they are; dagger-android-processor writes the modules of the entries below.
 */
@Module(
    includes = [
        ActivityBuilderModule_WelcomeActivity::class,
    ]
)
abstract class ActivityBuilderModule {

    @ContributesAndroidInjector
    abstract fun mainActivity(): MainActivity

    @ControllerScope
    @ContributesAndroidInjector(modules = [BottomNavigationModule::class])
    abstract fun bottomNavigationController(): BottomNavigationController
}
