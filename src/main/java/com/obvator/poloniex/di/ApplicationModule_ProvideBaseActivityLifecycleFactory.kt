/*
 * Supplies a BaseActivityLifecycleProvider as a new BaseActivityLifecycleProviderImpl. get()
 * resolves the SecurityManager and SharedPreferences providers through provideInstance.
 * provideBaseActivityLifecycle then constructs the implementation itself instead of calling a
 * method on the module, so every call returns a fresh instance.
 */
package com.obvator.poloniex.di

import android.content.SharedPreferences
import com.obvator.poloniex.BaseActivityLifecycleProviderImpl
import com.obvator.poloniex.domain.security.SecurityManager
import com.belbetor.common.lifecycle.BaseActivityLifecycleProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ApplicationModule_ProvideBaseActivityLifecycleFactory(
    private val module: ApplicationModule,
    private val securityManagerProvider: Provider<SecurityManager>,
    private val sharedPreferencesProvider: Provider<SharedPreferences>
) : Factory<BaseActivityLifecycleProvider> {

  override fun get(): BaseActivityLifecycleProvider {
    return provideInstance(module, securityManagerProvider, sharedPreferencesProvider)
  }

  companion object {
    @JvmStatic
    fun create(module: ApplicationModule,
        param1: Provider<SecurityManager>, param2: Provider<SharedPreferences>): ApplicationModule_ProvideBaseActivityLifecycleFactory {
      return ApplicationModule_ProvideBaseActivityLifecycleFactory(module, param1, param2)
    }

    /**
     * SecurityManager is fetched before SharedPreferences, following the parameter order.
     */
    @JvmStatic
    fun provideInstance(module: ApplicationModule,
        param1: Provider<SecurityManager>, param2: Provider<SharedPreferences>): BaseActivityLifecycleProvider {
      return provideBaseActivityLifecycle(module, param1.get(), param2.get())
    }

    @JvmStatic
    fun provideBaseActivityLifecycle(instance: ApplicationModule,
        securityManager: SecurityManager, sharedPreferences: SharedPreferences): BaseActivityLifecycleProvider {
      // The constructor takes SharedPreferences first and then SecurityManager, the reverse of
      // this method's parameters. A newly constructed object is never null, so checkNotNull only
      // keeps the same contract as the other factories.
      return Preconditions.checkNotNull(BaseActivityLifecycleProviderImpl(sharedPreferences, securityManager),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
