/*
 * Dagger factory that builds the ViewModelProvider.Factory for the market-change screen. get
 * resolves the fragment and repository providers and hands them to viewModelFactory.
 * viewModelFactory takes the Application from the fragment's activity and wraps it with the
 * repository in a MarketChangeViewModelFactory.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.market

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class MarketChangeModule_ViewModelFactoryFactory(
  private val module: MarketChangeModule,
  private val fragmentProvider: Provider<MarketChangeFragment>,
  private val newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>
) : Factory<ViewModelProvider.Factory> {
  /**
   * Both providers are resolved again on every call, and a new MarketChangeViewModelFactory is
   * built each time.
   */
  override fun get(): ViewModelProvider.Factory = provideInstance(module, fragmentProvider,
      newTradeSystemRepositoryProvider)

  companion object {
    @JvmStatic
    fun create(
      module: MarketChangeModule,
      fragmentProvider: Provider<MarketChangeFragment>,
      newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>
    ): MarketChangeModule_ViewModelFactoryFactory = MarketChangeModule_ViewModelFactoryFactory(
        module, fragmentProvider, newTradeSystemRepositoryProvider)

    @JvmStatic
    fun provideInstance(
      module: MarketChangeModule,
      fragmentProvider: Provider<MarketChangeFragment>,
      newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>
    ): ViewModelProvider.Factory = viewModelFactory(module, fragmentProvider.get(),
        newTradeSystemRepositoryProvider.get())

    @JvmStatic
    fun viewModelFactory(
      instance: MarketChangeModule,
      fragment: MarketChangeFragment,
      newTradeSystemRepository: NewTradeSystemRepository
    ): ViewModelProvider.Factory {
      // requireActivity throws if the fragment is not attached to an activity, so this provision
      // must happen after attachment.
      val application: Application = fragment.requireActivity().application
      // checkNotNull throws with this message if given null. A direct constructor call here always
      // yields an object.
      return Preconditions.checkNotNull(
          MarketChangeViewModelFactory(application, newTradeSystemRepository),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
