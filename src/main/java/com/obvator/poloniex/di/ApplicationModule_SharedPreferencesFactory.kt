/*
 * Opens a SecurePreferences store under the application's shared-preferences name and returns it
 * as SharedPreferences. While no currency is stored yet, it first seeds one from the device's
 * default locale. get() resolves Application and LocaleManager through their providers and hands
 * them through provideInstance to sharedPreferences(). The currency check runs on every get() and
 * repeats for as long as "currency-set" reads false.
 */
package com.obvator.poloniex.di

import android.app.Application
import android.content.SharedPreferences
import com.velrivex.poloniex.domain.model.CurrencySelectionType
import com.velrivex.poloniex.domain.model.getCurrencySelectionType
import com.velrivex.secureprefs.SecurePreferences
import com.obvator.poloniex.PoloniexApplication
import com.obvator.poloniex.extensions.setCurrency
import com.obvator.poloniex.utils.LocaleManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import java.util.Currency
import java.util.Locale
import javax.inject.Provider

public class ApplicationModule_SharedPreferencesFactory(
  private val module: ApplicationModule,
  private val contextProvider: Provider<Application>,
  private val localeManagerProvider: Provider<LocaleManager>,
) : Factory<SharedPreferences> {
  override fun get(): SharedPreferences = provideInstance(module, contextProvider,
      localeManagerProvider)

  public companion object {
    @JvmStatic
    public fun create(
      module: ApplicationModule,
      contextProvider: Provider<Application>,
      localeManagerProvider: Provider<LocaleManager>,
    ): ApplicationModule_SharedPreferencesFactory = ApplicationModule_SharedPreferencesFactory(module,
        contextProvider, localeManagerProvider)

    @JvmStatic
    public fun provideInstance(
      module: ApplicationModule,
      contextProvider: Provider<Application>,
      localeManagerProvider: Provider<LocaleManager>,
    ): SharedPreferences = sharedPreferences(module, contextProvider.get(),
        localeManagerProvider.get())

    @JvmStatic
    public fun sharedPreferences(
      module: ApplicationModule,
      context: Application,
      localeManager: LocaleManager,
    ): SharedPreferences {
      // A new SecurePreferences object is built on each call, and that object is what gets
      // injected as SharedPreferences.
      val preferences = SecurePreferences(context, PoloniexApplication.SHARED_PREFERENCES_NAME)
      // Until a currency has been chosen, derive it from the device locale (US dollar as fallback)
      if (!preferences.getBoolean("currency-set", false)) {
        // The locale is read at call time, so the seeded currency follows whatever default locale
        // is set when this first runs.
        val locale = Locale.getDefault()
        // Currency.getInstance throws IllegalArgumentException for a locale whose country is not a
        // supported ISO 3166 code, such as one with no country. runCatching turns that into the US
        // locale's currency, USD. toString() yields the ISO 4217 code, so a Locale.UK default
        // gives GBP.
        val currencyCode = runCatching { Currency.getInstance(locale) }
            .getOrElse { Currency.getInstance(Locale.US) }
            .toString()
        // An Invalid selection type stores USD. Any other type stores its own value, so GBP is
        // written as whatever value getCurrencySelectionType returns for it.
        val currencySelectionType = currencyCode.getCurrencySelectionType()
        preferences.setCurrency(
            if (currencySelectionType is CurrencySelectionType.Invalid) "USD"
            else currencySelectionType.value)
      }
      return Preconditions.checkNotNull(preferences,
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
