/*
 * Implements Dagger's Factory for the NTS OkHttpClient: every get resolves all providers and
 * builds a new client and new interceptors, caching nothing. create stores the providers only, and
 * provideInstance resolves each of them once per call. The static ntsOkhttp builds the chain
 * inline with the same interceptor types, in the same order, as ApplicationModule.ntsOkhttp, and
 * reads deviceFingerprint from the module it was given.
 */
package com.obvator.poloniex.di

import android.app.Application
import android.content.SharedPreferences
import com.velrivex.poloniex.data.interceptor.OtcNullInterceptor
import com.velrivex.poloniex.data.interceptor.SmartOrderInterceptor
import com.velrivex.poloniex.domain.account.AccountManager
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.server.ServerManager
import com.velrivex.poloniex.domain.welcome.WelcomeManager
import com.obvator.poloniex.DeviceFingerprint
import com.obvator.poloniex.main.api.interceptor.AccessDeniedInterceptor
import com.obvator.poloniex.main.api.interceptor.HeaderInterceptor
import com.obvator.poloniex.main.api.interceptor.NtsSessionInterceptor
import com.obvator.poloniex.main.api.interceptor.SessionInterceptor
import com.obvator.poloniex.main.interceptor.UpdateInterceptor
import com.belbetor.common.utils.AppUtils
import com.readystatesoftware.chuck.ChuckInterceptor
import com.squareup.moshi.Moshi
import dagger.internal.Factory
import dagger.internal.Preconditions
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.OkHttpClient

/**
 * Keeps the module for its fingerprint and one Provider per dependency.
 */
class ApplicationModule_NtsOkhttpFactory(
        private val module: ApplicationModule,
        private val contextProvider: Provider<Application>,
        private val sharedPreferencesProvider: Provider<SharedPreferences>,
        private val welcomeManagerProvider: Provider<WelcomeManager>,
        private val moshiProvider: Provider<Moshi>,
        private val navigationManagerProvider: Provider<NavigationManager>,
        private val accountManagerProvider: Provider<AccountManager>,
        private val serverManagerProvider: Provider<ServerManager>
) : Factory<OkHttpClient> {

    /**
     * No caching: two calls give two clients with separate connection pools.
     */
    override fun get(): OkHttpClient {
        return provideInstance(module, contextProvider, sharedPreferencesProvider,
                welcomeManagerProvider, moshiProvider, navigationManagerProvider, accountManagerProvider, serverManagerProvider)
    }

    companion object {
        @JvmStatic
        fun create(
                module: ApplicationModule,
                contextProvider: Provider<Application>,
                sharedPreferencesProvider: Provider<SharedPreferences>,
                welcomeManagerProvider: Provider<WelcomeManager>,
                moshiProvider: Provider<Moshi>,
                navigationManagerProvider: Provider<NavigationManager>,
                accountManagerProvider: Provider<AccountManager>,
                serverManagerProvider: Provider<ServerManager>
        ): ApplicationModule_NtsOkhttpFactory {
            return ApplicationModule_NtsOkhttpFactory(module, contextProvider, sharedPreferencesProvider,
                    welcomeManagerProvider, moshiProvider, navigationManagerProvider, accountManagerProvider, serverManagerProvider)
        }

        /**
         * Resolves the providers in parameter order, once each, then delegates to ntsOkhttp.
         */
        @JvmStatic
        fun provideInstance(
                module: ApplicationModule,
                contextProvider: Provider<Application>,
                sharedPreferencesProvider: Provider<SharedPreferences>,
                welcomeManagerProvider: Provider<WelcomeManager>,
                moshiProvider: Provider<Moshi>,
                navigationManagerProvider: Provider<NavigationManager>,
                accountManagerProvider: Provider<AccountManager>,
                serverManagerProvider: Provider<ServerManager>
        ): OkHttpClient {
            return ntsOkhttp(module, contextProvider.get(), sharedPreferencesProvider.get(),
                    welcomeManagerProvider.get(), moshiProvider.get(), navigationManagerProvider.get(), accountManagerProvider.get(), serverManagerProvider.get())
        }

        /**
         * Eight interceptors, the longest of the three client chains.
         */
        @JvmStatic
        fun ntsOkhttp(
                module: ApplicationModule,
                application: Application,
                sharedPreferences: SharedPreferences,
                welcomeManager: WelcomeManager,
                moshi: Moshi,
                navigationManager: NavigationManager,
                accountManager: AccountManager,
                serverManager: ServerManager
        ): OkHttpClient {
            // An absent server_name counts as not Dev.
            val isDev = sharedPreferences.getString("server_name", "") == "Dev"
            val deviceAdapter = moshi.adapter(DeviceFingerprint::class.java)
            // Overwrites AppUtils.cachedText4 on each call; module.deviceFingerprint must already
            // be set or this line throws.
            AppUtils.cachedText4 = deviceAdapter.toJson(module.deviceFingerprint)
            val builder = OkHttpClient.Builder()
            builder.connectTimeout(10L, TimeUnit.SECONDS)
            builder.writeTimeout(70L, TimeUnit.SECONDS)
            builder.readTimeout(70L, TimeUnit.SECONDS)
            // Added first, so HeaderInterceptor sees each request before any session handling.
            builder.addInterceptor(HeaderInterceptor(application, sharedPreferences, moshi, module.deviceFingerprint, serverManager))
            builder.addInterceptor(SessionInterceptor(sharedPreferences, isDev, welcomeManager, accountManager, serverManager))
            // In this chain AccessDeniedInterceptor comes after the session interceptor, while in
            // the futures chain it comes right after the headers.
            builder.addInterceptor(AccessDeniedInterceptor(application, moshi))
            // NtsSessionInterceptor takes the negated flag and no ServerManager.
            builder.addInterceptor(NtsSessionInterceptor(sharedPreferences, !isDev, welcomeManager, accountManager))
            // SmartOrderInterceptor and OtcNullInterceptor appear only in the NTS chain, after
            // session handling and before Chuck.
            builder.addInterceptor(SmartOrderInterceptor())
            builder.addInterceptor(OtcNullInterceptor())
            builder.addInterceptor(ChuckInterceptor(application))
            builder.addInterceptor(UpdateInterceptor(navigationManager))
            // checkNotNull passes here because build never returns null.
            return Preconditions.checkNotNull(builder.build(), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
