/*
 * Provides the application-wide bindings: encrypted shared preferences seeded with a default
 * currency, a ServerManager built on them, three OkHttp clients with their interceptor chains, the
 * implementations of module interfaces, and base URLs and flags under string qualifiers.
 * Preferences come first in the chain, because ServerManager reads them and every URL provider
 * asks ServerManager for the current server. The three client providers read the lateinit
 * deviceFingerprint, so it must be set on the instance given to the component builder before any
 * client is built. Providers without @Singleton run again on every injection.
 */
package com.obvator.poloniex.di

import android.app.Application
import android.content.SharedPreferences
import com.belbetor.authentication.AuthenticationActionProvider
import com.belbetor.authentication.AuthenticationDataProvider
import com.belbetor.common.lifecycle.BaseActivityLifecycleProvider
import com.belbetor.common.utils.AppUtils
import com.belbetor.commonui.ICommonDataProvider
import com.belbetor.commonui.ICommonUIProvider
import com.belbetor.passkey.PasskeyActionProvider
import com.belbetor.securitycenter.SecurityCenterActionProvider
import com.belbetor.securitycenter.SecurityCenterDataProvider
import com.google.gson.Gson
import com.obvator.poloniex.BaseActivityLifecycleProviderImpl
import com.obvator.poloniex.DeviceFingerprint
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.domain.security.SecurityManager
import com.obvator.poloniex.extensions.setCurrency
import com.obvator.poloniex.logging.CrashlyticsProvider
import com.obvator.poloniex.main.api.interceptor.AccessDeniedInterceptor
import com.obvator.poloniex.main.api.interceptor.HeaderInterceptor
import com.obvator.poloniex.main.api.interceptor.NtsSessionInterceptor
import com.obvator.poloniex.main.api.interceptor.SessionInterceptor
import com.obvator.poloniex.main.interceptor.UpdateInterceptor
import com.obvator.poloniex.utils.LocaleManager
import com.readystatesoftware.chuck.ChuckInterceptor
import com.squareup.moshi.Moshi
import com.velrivex.design.DesignThemeProvider
import com.velrivex.poloniex.data.interceptor.OtcNullInterceptor
import com.velrivex.poloniex.data.interceptor.SmartOrderInterceptor
import com.velrivex.poloniex.domain.account.AccountManager
import com.velrivex.poloniex.domain.analytics.providers.CrashLogProvider
import com.velrivex.poloniex.domain.logger.PoloLogger
import com.velrivex.poloniex.domain.model.CurrencySelectionType
import com.velrivex.poloniex.domain.model.getCurrencySelectionType
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.preferences.PoloPreferences
import com.velrivex.poloniex.domain.server.ServerManager
import com.velrivex.poloniex.domain.welcome.WelcomeManager
import com.velrivex.secureprefs.SecurePreferences
import dagger.Module
import dagger.Provides
import java.util.Currency
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient

/**
 * A class rather than an object because it holds deviceFingerprint, which reaches the component
 * through Builder.module.
 */
@Module
class ApplicationModule {

    /**
     * Read by all three client providers, both for the HeaderInterceptor and for the JSON in
     * AppUtils.cachedText4; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deviceFingerprint: DeviceFingerprint

    /**
     * Singleton, so the currency seeding below runs at most once per component, and later
     * injections get the same SecurePreferences instance.
     */
    @Provides
    @Singleton
    fun sharedPreferences(context: Application, localeManager: LocaleManager): SharedPreferences {
        // SecurePreferences is handed out as the app's SharedPreferences, so every key read in
        // this module goes through it.
        val preferences = SecurePreferences(context, PoloniexApplication.SHARED_PREFERENCES_NAME)
        // Runs whenever currency-set reads false, which includes a key that was never written; it
        // stops running only once something stores true under that key.
        if (!preferences.getBoolean("currency-set", false)) {
            val locale = Locale.getDefault()
            // Currency.getInstance throws IllegalArgumentException for a locale without a
            // supported country, such as a language-only locale, and runCatching then falls back
            // to the US locale, giving USD. For Locale.GERMANY the code is EUR.
            val currencyCode = runCatching { Currency.getInstance(locale) }
                .getOrElse { Currency.getInstance(Locale.US) }
                .toString()
            // An Invalid selection type stores USD; any other type stores its own value, so EUR is
            // stored as the value its selection type yields.
            val currencySelectionType = currencyCode.getCurrencySelectionType()
            preferences.setCurrency(
                if (currencySelectionType is CurrencySelectionType.Invalid) "USD"
                else currencySelectionType.value)
        }
        return preferences
    }

    /**
     * Takes the seeded preferences, so ServerManager never reads them before the currency check
     * has run.
     */
    @Provides
    @Singleton
    fun provideServerManager(sharedPrefs: SharedPreferences): ServerManager = ServerManager(sharedPrefs)

    @Provides
    @Singleton
    fun okhttp(context: Application, sharedPreferences: SharedPreferences, welcomeManager: WelcomeManager,
               moshi: Moshi, navigationManager: NavigationManager, accountManager: AccountManager,
               serverManager: ServerManager): OkHttpClient {
        // An absent server_name reads as an empty string and so counts as not Dev. The flag is
        // fixed into SessionInterceptor when this singleton client is built.
        val isDevServer = sharedPreferences.getString("server_name", "") == "Dev"
        // Each client provider overwrites AppUtils.cachedText4 with the same fingerprint JSON, so
        // the last one to run leaves the value; all three agree as long as deviceFingerprint is
        // unchanged.
        AppUtils.cachedText4 = moshi.adapter(DeviceFingerprint::class.java).toJson(deviceFingerprint)
        // A connection attempt waits up to 10 seconds, while each read or write may stall for up
        // to 70 seconds.
        return OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(70, TimeUnit.SECONDS)
            .readTimeout(70, TimeUnit.SECONDS)
            .addInterceptor(HeaderInterceptor(context, sharedPreferences, moshi, deviceFingerprint, serverManager))
            .addInterceptor(AccessDeniedInterceptor(context, moshi))
            .addInterceptor(SessionInterceptor(sharedPreferences, !isDevServer, welcomeManager, accountManager, serverManager))
            .addInterceptor(ChuckInterceptor(context))
            .addInterceptor(UpdateInterceptor(navigationManager))
            .build()
    }

    @Provides
    @Singleton
    @Named("NTS_OKHTTPCLIENT")
    fun ntsOkhttp(application: Application, sharedPreferences: SharedPreferences, welcomeManager: WelcomeManager,
                  moshi: Moshi, navigationManager: NavigationManager, accountManager: AccountManager,
                  serverManager: ServerManager): OkHttpClient {
        val isDev = sharedPreferences.getString("server_name", "") == "Dev"
        AppUtils.cachedText4 = moshi.adapter(DeviceFingerprint::class.java).toJson(deviceFingerprint)
        return OkHttpClient.Builder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .writeTimeout(70L, TimeUnit.SECONDS)
            .readTimeout(70L, TimeUnit.SECONDS)
            .addInterceptor(HeaderInterceptor(application, sharedPreferences, moshi, deviceFingerprint, serverManager))
            .addInterceptor(SessionInterceptor(sharedPreferences, !isDev, welcomeManager, accountManager, serverManager))
            .addInterceptor(AccessDeniedInterceptor(application, moshi))
            .addInterceptor(NtsSessionInterceptor(sharedPreferences, !isDev, welcomeManager, accountManager))
            .addInterceptor(SmartOrderInterceptor())
            .addInterceptor(OtcNullInterceptor())
            .addInterceptor(ChuckInterceptor(application))
            .addInterceptor(UpdateInterceptor(navigationManager))
            .build()
    }

    /**
     * Same interceptors in the same order as the unqualified client, but a separate OkHttpClient
     * with its own connection pool and dispatcher, kept under its own name so the two can diverge.
     */
    @Provides
    @Singleton
    @Named("FUTURES_OKHTTPCLIENT")
    fun futuresOkHttp(application: Application, sharedPreferences: SharedPreferences, welcomeManager: WelcomeManager,
                      moshi: Moshi, navigationManager: NavigationManager, accountManager: AccountManager,
                      serverManager: ServerManager): OkHttpClient {
        val isDev = sharedPreferences.getString("server_name", "") == "Dev"
        AppUtils.cachedText4 = moshi.adapter(DeviceFingerprint::class.java).toJson(deviceFingerprint)
        return OkHttpClient.Builder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .writeTimeout(70L, TimeUnit.SECONDS)
            .readTimeout(70L, TimeUnit.SECONDS)
            .addInterceptor(HeaderInterceptor(application, sharedPreferences, moshi, deviceFingerprint, serverManager))
            .addInterceptor(AccessDeniedInterceptor(application, moshi))
            .addInterceptor(SessionInterceptor(sharedPreferences, !isDev, welcomeManager, accountManager, serverManager))
            .addInterceptor(ChuckInterceptor(application))
            .addInterceptor(UpdateInterceptor(navigationManager))
            .build()
    }

    /**
     * Unscoped, so each injection gets a new AuthenticationActionProviderImpl.
     */
    @Provides
    fun provideAuthenticationAction(): AuthenticationActionProvider = AuthenticationActionProviderImpl()

    /**
     * SharedPreferences and SecurityManager go to the implementation in the reverse of this
     * method's parameter order.
     */
    @Provides
    fun provideBaseActivityLifecycle(securityManager: SecurityManager,
                                     sharedPreferences: SharedPreferences): BaseActivityLifecycleProvider =
        BaseActivityLifecycleProviderImpl(sharedPreferences, securityManager)

    @Provides
    fun provideCommonUIProvider(): ICommonUIProvider = CommonUIProviderImpl()

    /**
     * Each wrapper reads PIN state through the SecurityManager it is given.
     */
    @Provides
    fun provideSecurityCenterData(securityManager: SecurityManager): SecurityCenterDataProvider =
        SecurityCenterDataProviderImpl(securityManager)

    @Provides
    fun provideSecurityCenter(): SecurityCenterActionProvider = SecurityCenterActionProviderImpl()

    /**
     * One Gson for the whole component.
     */
    @Provides
    @Singleton
    fun gsonProvide(): Gson = Gson()

    /**
     * Crash logs go to a CrashlyticsProvider that is created anew for each injection.
     */
    @Provides
    fun crashLogProvider(): CrashLogProvider = CrashlyticsProvider()

    @Provides
    fun provideLogger(): PoloLogger = PoloLoggerImpl()

    /**
     * Lets the authentication module signal WelcomeManager without depending on it directly.
     */
    @Provides
    fun provideAuthenticationData(welcomeManager: WelcomeManager): AuthenticationDataProvider =
        AuthenticationDataProviderImpl(welcomeManager)

    @Provides
    fun provideCommonDataProvider(sharedPreferences: SharedPreferences): ICommonDataProvider =
        CommonDataProviderImpl(sharedPreferences)

    @Provides
    fun provideDesignTheme(sharedPreferences: SharedPreferences): DesignThemeProvider = DesignThemeProviderImpl()

    @Provides
    fun providePasskeyAction(): PasskeyActionProvider = PasskeyActionProviderImpl()

    /**
     * Wraps the same preferences, so its clear and remove act on keys stored in SecurePreferences.
     */
    @Provides
    fun providePoloPreferences(sharedPrefs: SharedPreferences): PoloPreferences = PoloPreferencesImpl(sharedPrefs)

    /**
     * This name and the next four all resolve to getSapiUrl. Being unscoped, each injection asks
     * ServerManager again, so a consumer gets the server that was current when the consumer was
     * created.
     */
    @Provides
    @Named("API_BASE_URL")
    fun provideBaseUrl(serverManager: ServerManager): String = serverManager.getServer().getSapiUrl()

    @Provides
    @Named("MOBILE_BASE_URL")
    fun provideMobileBaseUrl(serverManager: ServerManager): String = serverManager.getServer().getSapiUrl()

    @Provides
    @Named("FUTURE_WEB_URL")
    fun provideFuturesWebUrl(serverManager: ServerManager): String = serverManager.getServer().getSapiUrl()

    @Provides
    @Named("X_API_BASE_URL")
    fun provideXApiBaseUrl(serverManager: ServerManager): String = serverManager.getServer().getSapiUrl()

    @Provides
    @Named("NTS_BASE_URL")
    fun provideNTSBaseUrl(serverManager: ServerManager): String = serverManager.getServer().getSapiUrl()

    /**
     * Appends a path that starts with a slash, so getWsUrl must return a value without a trailing
     * slash to avoid a double slash.
     */
    @Provides
    @Named("NTS_PRI_WS_URL")
    fun provideNTSPriWsUrl(serverManager: ServerManager): String =
        serverManager.getServer().getWsUrl() + "/ws/private"

    /**
     * The public stream asks for gzip in the query string, unlike the private one.
     */
    @Provides
    @Named("NTS_PUB_WS_URL")
    fun provideNTSPubWsUrl(serverManager: ServerManager): String =
        serverManager.getServer().getWsUrl() + "/ws/public?gzip=true"

    /**
     * Futures REST calls use getNgSapiUrl rather than getSapiUrl.
     */
    @Provides
    @Named("FUTURE_API_BASE_URL")
    fun provideFutureApiBaseUrl(serverManager: ServerManager): String = serverManager.getServer().getNgSapiUrl()

    /**
     * The only URL here that ends with a slash, so relative paths resolve under the copy trading
     * path instead of replacing its last segment.
     */
    @Provides
    @Named("FUTURE_COPY_TRADING_API_BASE_URL")
    fun provideFutureRalvoVoApiBaseUrl(serverManager: ServerManager): String =
        serverManager.getServer().getNgSapiUrl() + "/app/futures-copy-trading/"

    /**
     * Futures sockets use getWebSocketUrl and a v3 path, unlike the NTS sockets built on getWsUrl.
     */
    @Provides
    @Named("FUTURE_PRI_WS_URL")
    fun provideFuturePriWsUrl(serverManager: ServerManager): String =
        serverManager.getServer().getWebSocketUrl() + "/ws/v3/private"

    @Provides
    @Named("FUTURE_PUB_WS_URL")
    fun provideFuturePubWsUrl(serverManager: ServerManager): String =
        serverManager.getServer().getWebSocketUrl() + "/ws/v3/public?gzip=true"

    /**
     * Customer service uses yet another base, getWsWebUrl.
     */
    @Provides
    @Named("CUSTOMER_SERVICE_WS_URL")
    fun provideCustomerServiceWsUrl(serverManager: ServerManager): String =
        serverManager.getServer().getWsWebUrl() + "/ws/customer"

    @Provides
    @Named("MAINTENANCE_API_URL")
    fun provideMaintenanceUrl(serverManager: ServerManager): String = serverManager.getServer().getStaticUrl()

    @Provides
    @Named("SENSORS_SERVER_URL")
    fun provideSensorsServerUrl(serverManager: ServerManager): String =
        serverManager.getServer().getReportUrl()

    /**
     * Decides dev mode from ServerManager's current server name, while the OkHttp providers read
     * the server_name preference directly.
     */
    @Provides
    @Named("IS_DEV")
    fun provideIsDev(serverManager: ServerManager): Boolean = serverManager.getServer().name() == "Dev"

    /**
     * This flag and the next three return constants, so changing their behaviour means editing the
     * literal.
     */
    @Provides
    @Named("GFW_ENABLED")
    fun provideGfwEnabled(): Boolean = false

    @Provides
    @Named("IS_SIDELOADED")
    fun isSideloaded(): Boolean = false

    @Provides
    @Named("MM_UPDATE_ENABLED")
    fun provideMMUpdateEnabled(): Boolean = false

    @Provides
    @Named("ROOM_ENCRYPTION_ENABLED")
    fun providesRoomEncryptionEnabled(): Boolean = true

    /**
     * A hard-coded literal returned on every injection; it does not come from the build
     * configuration.
     */
    @Provides
    @Named("APP_VERSION_NAME")
    fun providesAppVersionName(): String = "2.45.0"
}
