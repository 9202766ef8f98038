/*
 * Supplies ViewModelProvider.Factory for the token unlock detail screen. get resolves the fragment
 * provider and builds a TokenUnlockDetailViewModelFactory from that fragment's application.
 * Nothing is cached, so each get call makes a new factory.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.token.detail

import androidx.lifecycle.ViewModelProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class TokenUnlockDetailModule_ViewModelFactoryFactory(
  private val module: TokenUnlockDetailModule,
  private val fragmentProvider: Provider<TokenUnlockDetailFragment>,
) : Factory<ViewModelProvider.Factory> {
  override fun get(): ViewModelProvider.Factory {
    return provideInstance(module, fragmentProvider)
  }

  companion object {
    /**
     * Only stores the module and the provider; the fragment is fetched later, when get runs.
     */
    @JvmStatic
    fun create(
      module: TokenUnlockDetailModule,
      fragmentProvider: Provider<TokenUnlockDetailFragment>,
    ): TokenUnlockDetailModule_ViewModelFactoryFactory =
        TokenUnlockDetailModule_ViewModelFactoryFactory(module, fragmentProvider)

    @JvmStatic
    fun provideInstance(module: TokenUnlockDetailModule,
        fragmentProvider: Provider<TokenUnlockDetailFragment>): ViewModelProvider.Factory =
        viewModelFactory(module, fragmentProvider.get())

    /**
     * requireActivity throws if the fragment is not attached. A constructor call cannot return
     * null, so checkNotNull only restates the non-null contract.
     */
    @JvmStatic
    fun viewModelFactory(instance: TokenUnlockDetailModule,
        fragment: TokenUnlockDetailFragment): ViewModelProvider.Factory =
        Preconditions.checkNotNull(TokenUnlockDetailViewModelFactory(fragment.requireActivity().application),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
