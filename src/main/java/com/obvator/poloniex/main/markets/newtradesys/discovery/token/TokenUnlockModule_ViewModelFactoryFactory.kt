/*
 * Dagger factory that supplies ViewModelProvider.Factory for the token unlock screen. It keeps one
 * Provider per dependency. get delegates to provideInstance, which pulls one value from every
 * provider and hands them to viewModelFactory. That method builds a TokenUnlockViewModelFactory
 * from the fragment's application and the five collaborators. Nothing is cached here, so each get
 * call builds a new factory and calls every provider once.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.token

import android.content.SharedPreferences
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.obvator.poloniex.main.markets.newtradesys.discovery.token.unlockList.TokenManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class TokenUnlockModule_ViewModelFactoryFactory(
  private val module: TokenUnlockModule,
  private val fragmentProvider: Provider<TokenUnlockFragment>,
  private val newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
  private val publicMarketsManagerProvider: Provider<PublicMarketsManager>,
  private val sharedPreferencesProvider: Provider<SharedPreferences>,
  private val assetsManagerProvider: Provider<AssetsManager>,
  private val tokenManagerProvider: Provider<TokenManager>,
) : Factory<ViewModelProvider.Factory> {
  /**
   * Called by the graph each time a factory is needed; the result is not memoised.
   */
  override fun get(): ViewModelProvider.Factory {
    return provideInstance(module, fragmentProvider, newTradeSystemRepositoryProvider,
        publicMarketsManagerProvider, sharedPreferencesProvider, assetsManagerProvider,
        tokenManagerProvider)
  }

  companion object {
    /**
     * Only stores the providers. No dependency is resolved until get runs, so the fragment and
     * collaborators can still be created later.
     */
    @JvmStatic
    fun create(
      module: TokenUnlockModule,
      fragmentProvider: Provider<TokenUnlockFragment>,
      newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
      publicMarketsManagerProvider: Provider<PublicMarketsManager>,
      sharedPreferencesProvider: Provider<SharedPreferences>,
      assetsManagerProvider: Provider<AssetsManager>,
      tokenManagerProvider: Provider<TokenManager>,
    ): TokenUnlockModule_ViewModelFactoryFactory =
        TokenUnlockModule_ViewModelFactoryFactory(module, fragmentProvider,
        newTradeSystemRepositoryProvider, publicMarketsManagerProvider, sharedPreferencesProvider,
        assetsManagerProvider, tokenManagerProvider)

    @JvmStatic
    fun provideInstance(
      module: TokenUnlockModule,
      fragmentProvider: Provider<TokenUnlockFragment>,
      newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
      publicMarketsManagerProvider: Provider<PublicMarketsManager>,
      sharedPreferencesProvider: Provider<SharedPreferences>,
      assetsManagerProvider: Provider<AssetsManager>,
      tokenManagerProvider: Provider<TokenManager>,
    ): ViewModelProvider.Factory {
      // The provider order here must match the parameter order of viewModelFactory.
      // fragmentProvider.get() must yield an attached fragment, because requireActivity is called
      // next.
      return viewModelFactory(module, fragmentProvider.get(),
          newTradeSystemRepositoryProvider.get(), publicMarketsManagerProvider.get(),
          sharedPreferencesProvider.get(), assetsManagerProvider.get(), tokenManagerProvider.get())
    }

    /**
     * Builds the same object as TokenUnlockModule.viewModelFactory, but does so itself, so a
     * change to the module's body must be mirrored here. A constructor call cannot yield null, so
     * checkNotNull only restates the non-null contract.
     */
    @JvmStatic
    fun viewModelFactory(
      instance: TokenUnlockModule,
      fragment: TokenUnlockFragment,
      newTradeSystemRepository: NewTradeSystemRepository,
      publicMarketsManager: PublicMarketsManager,
      lockUnlockSp: SharedPreferences,
      assetsManager: AssetsManager,
      tokenManager: TokenManager,
    ): ViewModelProvider.Factory = Preconditions.checkNotNull(
        TokenUnlockViewModelFactory(fragment.requireActivity().application, newTradeSystemRepository,
        publicMarketsManager, lockUnlockSp, assetsManager, tokenManager),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
