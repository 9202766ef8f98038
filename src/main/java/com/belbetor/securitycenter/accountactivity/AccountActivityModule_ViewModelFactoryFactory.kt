/*
 * Dagger factory for the account activity view model factory. get pulls the fragment, repository
 * and security center manager from their providers and hands them to viewModelFactory, which wraps
 * the fragment's application and both services in an AccountActivityViewModelFactory.
 */
package com.belbetor.securitycenter.accountactivity

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class AccountActivityModule_ViewModelFactoryFactory(
  private val module: AccountActivityModule,
  private val fragmentProvider: Provider<AccountActivityFragment>,
  private val repositoryProvider: Provider<NewTradeSystemRepository>,
  private val securityCenterManagerProvider: Provider<SecurityCenterManager>,
) : Factory<ViewModelProvider.Factory> {
  /**
   * Builds a new factory on every call rather than caching one.
   */
  public override fun get(): ViewModelProvider.Factory =
      provideInstance(module, fragmentProvider, repositoryProvider, securityCenterManagerProvider)

  public companion object {
    // Only stores the providers; nothing is resolved until get is called.
    @JvmStatic
    public fun create(
      module: AccountActivityModule,
      fragmentProvider: Provider<AccountActivityFragment>,
      repositoryProvider: Provider<NewTradeSystemRepository>,
      securityCenterManagerProvider: Provider<SecurityCenterManager>,
    ): AccountActivityModule_ViewModelFactoryFactory =
        AccountActivityModule_ViewModelFactoryFactory(module, fragmentProvider, repositoryProvider,
        securityCenterManagerProvider)

    // Reads each provider once, in the order fragment, repository, manager, before building.
    @JvmStatic
    public fun provideInstance(
      module: AccountActivityModule,
      fragmentProvider: Provider<AccountActivityFragment>,
      repositoryProvider: Provider<NewTradeSystemRepository>,
      securityCenterManagerProvider: Provider<SecurityCenterManager>,
    ): ViewModelProvider.Factory = viewModelFactory(module, fragmentProvider.get(),
        repositoryProvider.get(), securityCenterManagerProvider.get())

    // requireActivity throws IllegalStateException if the fragment is not attached to an activity,
    // so this must run after attachment; checkNotNull never throws because a constructor never
    // yields null.
    @JvmStatic
    public fun viewModelFactory(
      module: AccountActivityModule,
      fragment: AccountActivityFragment,
      repository: NewTradeSystemRepository,
      securityCenterManager: SecurityCenterManager,
    ): ViewModelProvider.Factory = Preconditions.checkNotNull(
        AccountActivityViewModelFactory(fragment.requireActivity().application,
        repository, securityCenterManager),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
