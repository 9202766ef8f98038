package com.obvator.poloniex.di

import com.rallazo.contributer.annotations.AndroidInjectorKeyRegistry
import android.app.Application
import com.obvator.poloniex.PoloniexApplication
import com.rallazo.contributer.conductor.ConductorInjectionModule
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

/**
 * Singleton-scoped bindings in this graph live as long as the component instance.
 */
@Singleton
@AndroidInjectorKeyRegistry
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        ConductorInjectionModule::class,
        ApplicationModule::class,
        ActivityBuilderModule::class,
    ]
)
interface ApplicationComponent : AndroidInjector<PoloniexApplication> {

    @Component.Builder
    interface Builder {
        /**
         * Binds the application instance so the OkHttp factories can receive it.
         */
        @BindsInstance
        fun application(application: Application): Builder

        /**
         * The supplied module must already have deviceFingerprint set, because the OkHttp
         * factories read it.
         */
        fun module(module: ApplicationModule): Builder

        fun build(): ApplicationComponent
    }
}
