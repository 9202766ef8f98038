/*
 * Builds an OkHttpClient from an ApplicationModule and seven providers. get() calls
 * provideInstance, which pulls one value from each provider in constructor order and passes them
 * to okhttp. create only stores the providers, so nothing is resolved until get() runs. okhttp
 * reads the stored server name and writes the module's device fingerprint as JSON into
 * AppUtils.cachedText4. It then assembles timeouts and five interceptors, so each get() call
 * builds a new client and rewrites that cached text.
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
import com.squareup.moshi.internal.Util
import dagger.internal.Factory
import dagger.internal.Preconditions
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.OkHttpClient

class ApplicationModule_OkhttpFactory(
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
   * Resolves all seven providers again on every call rather than keeping values from an earlier
   * one.
   */
  override fun get(): OkHttpClient {
    return provideInstance(module, contextProvider, sharedPreferencesProvider, welcomeManagerProvider,
        moshiProvider, navigationManagerProvider, accountManagerProvider, serverManagerProvider)
  }

  companion object {
    @JvmStatic
    fun create(module: ApplicationModule, param1: Provider<Application>, param2: Provider<SharedPreferences>,
        param3: Provider<WelcomeManager>, param4: Provider<Moshi>, param5: Provider<NavigationManager>,
        param6: Provider<AccountManager>, param7: Provider<ServerManager>): ApplicationModule_OkhttpFactory {
      return ApplicationModule_OkhttpFactory(module, param1, param2, param3, param4, param5, param6, param7)
    }

    @JvmStatic
    fun provideInstance(module: ApplicationModule, param1: Provider<Application>, param2: Provider<SharedPreferences>,
        param3: Provider<WelcomeManager>, param4: Provider<Moshi>, param5: Provider<NavigationManager>,
        param6: Provider<AccountManager>, param7: Provider<ServerManager>): OkHttpClient {
      return okhttp(module, param1.get(), param2.get(), param3.get(), param4.get(), param5.get(), param6.get(), param7.get())
    }

    @JvmStatic
    fun okhttp(instance: ApplicationModule, context: Application, sharedPreferences: SharedPreferences,
        welcomeManager: WelcomeManager, moshi: Moshi, navigationManager: NavigationManager,
        accountManager: AccountManager, serverManager: ServerManager): OkHttpClient {
      // True only when the stored server_name is exactly "Dev". A missing key yields the default
      // "", which gives false. The negated value is passed to SessionInterceptor below.
      val isDevServer: Boolean = sharedPreferences.getString("server_name", "") == "Dev"
      // Serialized fingerprint is cached globally for later use
      val fingerprintJson: String = moshi.adapter<DeviceFingerprint>(DeviceFingerprint::class.java, Util.NO_ANNOTATIONS, null)
          .toJson(instance.deviceFingerprint)
      // The fingerprint JSON comes from a Moshi adapter looked up with no qualifier annotations.
      // It is stored before the builder runs, so the cached value is already set even if building
      // the client then throws.
      AppUtils.cachedText4 = fingerprintJson
      // The client allows 10 s to connect and 70 s for each write and read. OkHttp runs
      // application interceptors in the order they were added, so HeaderInterceptor sees each
      // outgoing request first and UpdateInterceptor sees it last, and responses pass back in
      // reverse order. checkNotNull throws a NullPointerException with the given message if
      // build() yields null.
      return Preconditions.checkNotNull(OkHttpClient.Builder()
          .connectTimeout(10, TimeUnit.SECONDS)
          .writeTimeout(70, TimeUnit.SECONDS)
          .readTimeout(70, TimeUnit.SECONDS)
          .addInterceptor(HeaderInterceptor(context, sharedPreferences, moshi, instance.deviceFingerprint, serverManager))
          .addInterceptor(AccessDeniedInterceptor(context, moshi))
          .addInterceptor(SessionInterceptor(sharedPreferences, !isDevServer, welcomeManager, accountManager, serverManager))
          .addInterceptor(ChuckInterceptor(context))
          .addInterceptor(UpdateInterceptor(navigationManager))
          .build(),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
