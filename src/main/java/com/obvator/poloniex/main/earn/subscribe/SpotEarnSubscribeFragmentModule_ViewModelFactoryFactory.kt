/*
 * Dagger factory for the module's viewModelFactory binding, holding one Provider per dependency.
 * create only stores the module and providers, and get passes them to provideInstance.
 * provideInstance resolves every provider and hands the results to viewModelFactory, which takes
 * the Application from the fragment's activity and builds a SpotEarnSubscribeVMFactory. Nothing is
 * cached, so every get call re-resolves all dependencies and returns a new factory.
 */
package com.obvator.poloniex.main.earn.subscribe

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class SpotEarnSubscribeFragmentModule_ViewModelFactoryFactory(
  private val module: SpotEarnSubscribeFragmentModule,
  private val fragmentProvider: Provider<SpotEarnSubscribeFragment>,
  private val repositoryProvider: Provider<NewTradeSystemRepository>,
  private val publicMarketsManagerProvider: Provider<PublicMarketsManager>,
  private val balanceManagerProvider: Provider<BalanceManager>,
  private val spotEarnManagerProvider: Provider<SpotEarnManager>,
  private val customerManagerProvider: Provider<CustomerManager>,
  private val sharedPreferencesProvider: Provider<SharedPreferences>
) : Factory<ViewModelProvider.Factory> {
  override fun get(): ViewModelProvider.Factory {
    return provideInstance(module, fragmentProvider, repositoryProvider, publicMarketsManagerProvider, balanceManagerProvider, spotEarnManagerProvider, customerManagerProvider, sharedPreferencesProvider)
  }

  companion object {
    /**
     * No dependency is fetched here; the providers are first asked for values when get runs.
     */
    @JvmStatic
    fun create(module: SpotEarnSubscribeFragmentModule, fragmentProvider: Provider<SpotEarnSubscribeFragment>,
        repositoryProvider: Provider<NewTradeSystemRepository>,
        publicMarketsManagerProvider: Provider<PublicMarketsManager>,
        balanceManagerProvider: Provider<BalanceManager>,
        spotEarnManagerProvider: Provider<SpotEarnManager>,
        customerManagerProvider: Provider<CustomerManager>,
        sharedPreferencesProvider: Provider<SharedPreferences>):
        SpotEarnSubscribeFragmentModule_ViewModelFactoryFactory = SpotEarnSubscribeFragmentModule_ViewModelFactoryFactory(module, fragmentProvider, repositoryProvider, publicMarketsManagerProvider, balanceManagerProvider, spotEarnManagerProvider, customerManagerProvider, sharedPreferencesProvider)

    /**
     * Providers are called in parameter order, fragment first. If any of them throws, construction
     * stops before a factory exists.
     */
    @JvmStatic
    fun provideInstance(module: SpotEarnSubscribeFragmentModule,
        fragmentProvider: Provider<SpotEarnSubscribeFragment>,
        repositoryProvider: Provider<NewTradeSystemRepository>,
        publicMarketsManagerProvider: Provider<PublicMarketsManager>,
        balanceManagerProvider: Provider<BalanceManager>,
        spotEarnManagerProvider: Provider<SpotEarnManager>,
        customerManagerProvider: Provider<CustomerManager>,
        sharedPreferencesProvider: Provider<SharedPreferences>): ViewModelProvider.Factory {
      return viewModelFactory(module, fragmentProvider.get(), repositoryProvider.get(),
        publicMarketsManagerProvider.get(), balanceManagerProvider.get(), spotEarnManagerProvider.get(),
        customerManagerProvider.get(), sharedPreferencesProvider.get())
    }

    @JvmStatic
    fun viewModelFactory(module: SpotEarnSubscribeFragmentModule, fragment: SpotEarnSubscribeFragment,
        repository: NewTradeSystemRepository, publicMarketsManager: PublicMarketsManager,
        balanceManager: BalanceManager, spotEarnManager: SpotEarnManager,
        customerManager: CustomerManager, sharedPreferences: SharedPreferences):
        ViewModelProvider.Factory {
      // Same attachment rule as the module method: a detached fragment makes requireActivity throw
      // IllegalStateException.
      val application = fragment.requireActivity().application
      // A Kotlin constructor call cannot return null, so this check passes on every call;
      // otherwise it would throw NullPointerException with this message.
      return Preconditions.checkNotNull(SpotEarnSubscribeVMFactory(application, repository, publicMarketsManager, balanceManager, spotEarnManager, customerManager, sharedPreferences), "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
