/*
 * Implements Dagger's Factory for the futures OkHttpClient: get resolves every Provider and builds
 * a new client on each call, with no caching of its own. create only stores the providers, and
 * nothing is resolved until get runs. The static futuresOkHttp builds the chain inline from the
 * module's deviceFingerprint instead of calling ApplicationModule.futuresOkHttp, so the two must
 * be edited together to stay alike.
 */
package com.obvator.poloniex.di

import android.app.Application
import android.content.SharedPreferences
import com.velrivex.poloniex.domain.account.AccountManager
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.server.ServerManager
import com.velrivex.poloniex.domain.welcome.WelcomeManager
import com.obvator.poloniex.DeviceFingerprint
import com.obvator.poloniex.main.api.interceptor.AccessDeniedInterceptor
import com.obvator.poloniex.main.api.interceptor.HeaderInterceptor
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
 * Holds the module instance for its deviceFingerprint and one Provider per dependency, each
 * resolved lazily.
 */
class ApplicationModule_FuturesOkHttpFactory(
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
     * Each call builds fresh interceptors and a fresh client with its own connection pool, so a
     * caller that wants one client must cache the result.
     */
    override fun get(): OkHttpClient {
        return provideInstance(module, contextProvider, sharedPreferencesProvider,
                welcomeManagerProvider, moshiProvider, navigationManagerProvider, accountManagerProvider, serverManagerProvider)
    }

    companion object {
        /**
         * Only wraps the arguments; calling it does not touch any Provider.
         */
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
        ): ApplicationModule_FuturesOkHttpFactory {
            return ApplicationModule_FuturesOkHttpFactory(module, contextProvider, sharedPreferencesProvider,
                    welcomeManagerProvider, moshiProvider, navigationManagerProvider, accountManagerProvider, serverManagerProvider)
        }

        /**
         * Calls get once on each Provider, in parameter order. Resolving the SharedPreferences
         * Provider may run the currency seeding if the preferences do not exist yet.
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
            return futuresOkHttp(module, contextProvider.get(), sharedPreferencesProvider.get(),
                    welcomeManagerProvider.get(), moshiProvider.get(), navigationManagerProvider.get(), accountManagerProvider.get(), serverManagerProvider.get())
        }

        /**
         * Uses the same timeouts and interceptor order as ApplicationModule.futuresOkHttp.
         */
        @JvmStatic
        fun futuresOkHttp(
                module: ApplicationModule,
                application: Application,
                sharedPreferences: SharedPreferences,
                welcomeManager: WelcomeManager,
                moshi: Moshi,
                navigationManager: NavigationManager,
                accountManager: AccountManager,
                serverManager: ServerManager
        ): OkHttpClient {
            // An absent server_name reads as an empty string and so counts as not Dev.
            val isDev = sharedPreferences.getString("server_name", "") == "Dev"
            val deviceAdapter = moshi.adapter(DeviceFingerprint::class.java)
            // Reading module.deviceFingerprint throws UninitializedPropertyAccessException unless
            // the module handed to the component had its fingerprint set.
            AppUtils.cachedText4 = deviceAdapter.toJson(module.deviceFingerprint)
            val builder = OkHttpClient.Builder()
            builder.connectTimeout(10L, TimeUnit.SECONDS)
            builder.writeTimeout(70L, TimeUnit.SECONDS)
            builder.readTimeout(70L, TimeUnit.SECONDS)
            // Order matters: on each request HeaderInterceptor runs first and UpdateInterceptor
            // last, and responses pass back through them in reverse.
            builder.addInterceptor(HeaderInterceptor(application, sharedPreferences, moshi, module.deviceFingerprint, serverManager))
            builder.addInterceptor(AccessDeniedInterceptor(application, moshi))
            // SessionInterceptor gets true unless the stored server is Dev.
            builder.addInterceptor(SessionInterceptor(sharedPreferences, !isDev, welcomeManager, accountManager, serverManager))
            builder.addInterceptor(ChuckInterceptor(application))
            builder.addInterceptor(UpdateInterceptor(navigationManager))
            // build never returns null, so checkNotNull passes; a null would throw
            // NullPointerException with this message.
            return Preconditions.checkNotNull(builder.build(), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
