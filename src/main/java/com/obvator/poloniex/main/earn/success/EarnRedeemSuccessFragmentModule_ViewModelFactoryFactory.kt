/*
 * Wraps the module's provider method in a Dagger Factory so the graph can create the screen's
 * view-model factory on demand. get resolves each Provider at call time and passes the values to
 * the companion. The companion builds an EarnRedemptionSuccessViewModelFactory from the fragment's
 * application and the three services, then checks that it is not null.
 */
package com.obvator.poloniex.main.earn.success

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.balance.BalanceManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class EarnRedeemSuccessFragmentModule_ViewModelFactoryFactory(
  private val module: EarnRedeemSuccessFragmentModule,
  private val fragmentProvider: Provider<EarnRedeemSuccessFragment>,
  private val repositoryProvider: Provider<NewTradeSystemRepository>,
  private val publicMarketsManagerProvider: Provider<PublicMarketsManager>,
  private val balanceManagerProvider: Provider<BalanceManager>
) : Factory<ViewModelProvider.Factory> {
  /**
   * Nothing is cached: every call reads all four providers and builds a new factory.
   */
  override fun get(): ViewModelProvider.Factory = provideInstance(module, fragmentProvider,
      repositoryProvider, publicMarketsManagerProvider, balanceManagerProvider)

  companion object {
    // create only stores the providers, and nothing is resolved until get is called.
    @JvmStatic
    fun create(
      module: EarnRedeemSuccessFragmentModule,
      fragmentProvider: Provider<EarnRedeemSuccessFragment>,
      repositoryProvider: Provider<NewTradeSystemRepository>,
      publicMarketsManagerProvider: Provider<PublicMarketsManager>,
      balanceManagerProvider: Provider<BalanceManager>
    ): EarnRedeemSuccessFragmentModule_ViewModelFactoryFactory =
        EarnRedeemSuccessFragmentModule_ViewModelFactoryFactory(module, fragmentProvider,
        repositoryProvider, publicMarketsManagerProvider, balanceManagerProvider)

    @JvmStatic
    fun provideInstance(
      module: EarnRedeemSuccessFragmentModule,
      fragmentProvider: Provider<EarnRedeemSuccessFragment>,
      repositoryProvider: Provider<NewTradeSystemRepository>,
      publicMarketsManagerProvider: Provider<PublicMarketsManager>,
      balanceManagerProvider: Provider<BalanceManager>
    ): ViewModelProvider.Factory = Companion.viewModelFactory(module, fragmentProvider.get(),
        repositoryProvider.get(), publicMarketsManagerProvider.get(), balanceManagerProvider.get())

    @JvmStatic
    fun viewModelFactory(
      module: EarnRedeemSuccessFragmentModule,
      fragment: EarnRedeemSuccessFragment,
      repository: NewTradeSystemRepository,
      publicMarketsManager: PublicMarketsManager,
      balanceManager: BalanceManager
    ): ViewModelProvider.Factory {
      // As in the module, requireActivity throws IllegalStateException if the fragment is
      // detached.
      val application: Application = fragment.requireActivity().application
      // checkNotNull throws a NullPointerException carrying this message when it is given null.
      return Preconditions.checkNotNull(EarnRedemptionSuccessViewModelFactory(application, repository,
          publicMarketsManager, balanceManager), "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
