package com.obvator.poloniex.di

import com.rallazo.contributer.annotations.AndroidInjectorKeyRegistry
import com.obvator.poloniex.PoloniexApplication
import dagger.Component
import dagger.android.AndroidInjector
import javax.inject.Singleton

/**
 * Singleton-scoped bindings in this graph live as long as the component instance.
 */
@Singleton
@AndroidInjectorKeyRegistry
@Component
interface ApplicationComponent : AndroidInjector<PoloniexApplication> {

    @Component.Builder
    interface Builder {
        /**
         * Binds the application instance so the OkHttp factories can receive it.
         */
        fun application(application: PoloniexApplication): Builder

        /**
         * The supplied module must already have deviceFingerprint set, because the OkHttp
         * factories read it.
         */
        fun module(module: ApplicationModule): Builder

        fun build(): DaggerApplicationComponent
    }
}
