/*
 * Builds the application's root Dagger graph from the listed modules and fills
 * PoloniexApplication's injected members through AndroidInjector.inject. Its Builder takes the
 * Application instance and an ApplicationModule.
 */
package com.obvator.poloniex.di

import com.rallazo.contributer.annotations.AndroidInjectorKeyRegistry
import android.app.Application
import com.belbetor.apipolostatic.di.ApiPoloStaticModule
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.api.di.ApiModule
import com.rallazo.contributer.conductor.ConductorInjectionModule
import com.velrivex.poloniex.apikumex.di.KuMexApiModule
import com.velrivex.poloniex.apipolo.di.PoloApiModule
import com.velrivex.poloniex.apix.di.XApiModule
import com.velrivex.poloniex.cache.di.CacheModule
import com.velrivex.poloniex.data.di.DataModule
import com.velrivex.poloniex.websocket.WebsocketModule
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

@Singleton
@AndroidInjectorKeyRegistry
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        ConductorInjectionModule::class,
        ApplicationModule::class,
        ActivityBuilderModule::class,
        ViewModelMapModule::class,
        ApiModule::class,
        ApiPoloStaticModule::class,
        PoloApiModule::class,
        XApiModule::class,
        KuMexApiModule::class,
        CacheModule::class,
        DataModule::class,
        WebsocketModule::class,
    ]
)
interface ApplicationComponent : AndroidInjector<PoloniexApplication> {

    @Component.Builder
    interface Builder {
        /**
         * Makes this exact Application injectable wherever Application is requested, such as the
         * context parameter of the OkHttp providers.
         */
        @BindsInstance
        fun application(application: Application): Builder

        /**
         * Passing the module matters here. Otherwise Dagger creates ApplicationModule through its
         * no-argument constructor with deviceFingerprint unset, and the first client provider then
         * throws UninitializedPropertyAccessException.
         */
        fun module(module: ApplicationModule): Builder

        fun build(): ApplicationComponent
    }
}
