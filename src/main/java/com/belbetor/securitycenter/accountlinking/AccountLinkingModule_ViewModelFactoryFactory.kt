/*
 * Supplies the ViewModelProvider.Factory for AccountLinkingFragment through Dagger's Factory
 * interface. get() hands the stored providers to provideInstance. That method calls get() on each
 * provider and passes the results to viewModelFactory, which builds an
 * AccountLinkingViewModelFactory with the fragment's application.
 */
package com.belbetor.securitycenter.accountlinking

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.cms.CmsManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class AccountLinkingModule_ViewModelFactoryFactory (private val module: AccountLinkingModule, private val fragmentProvider: Provider<AccountLinkingFragment>, private val securityCenterManagerProvider: Provider<SecurityCenterManager>, private val cmsManagerProvider: Provider<CmsManager>, private val repositoryProvider: Provider<NewTradeSystemRepository>, private val customerManagerProvider: Provider<CustomerManager>) : Factory<ViewModelProvider.Factory> {
  /**
   * Nothing is cached here: each call resolves every provider again and returns a new factory.
   */
  override fun get(): ViewModelProvider.Factory {
    return provideInstance(module, fragmentProvider, securityCenterManagerProvider, cmsManagerProvider,
        repositoryProvider, customerManagerProvider)
  }

  companion object {
    /**
     * Only wraps the providers. Nothing is resolved until get() is called on the result.
     */
    @JvmStatic
    fun create(module: AccountLinkingModule, fragmentProvider: Provider<AccountLinkingFragment>,
        securityCenterManagerProvider: Provider<SecurityCenterManager>,
        cmsManagerProvider: Provider<CmsManager>,
        repositoryProvider: Provider<NewTradeSystemRepository>,
        customerManagerProvider: Provider<CustomerManager>): AccountLinkingModule_ViewModelFactoryFactory
        = AccountLinkingModule_ViewModelFactoryFactory(module, fragmentProvider,
        securityCenterManagerProvider, cmsManagerProvider, repositoryProvider, customerManagerProvider)

    /**
     * Providers are resolved in parameter order, fragment first, and each one once per call.
     */
    @JvmStatic
    fun provideInstance(module: AccountLinkingModule,
        fragmentProvider: Provider<AccountLinkingFragment>,
        securityCenterManagerProvider: Provider<SecurityCenterManager>,
        cmsManagerProvider: Provider<CmsManager>, repositoryProvider: Provider<NewTradeSystemRepository>,
        customerManagerProvider: Provider<CustomerManager>): ViewModelProvider.Factory = viewModelFactory(module,
        fragmentProvider.get(), securityCenterManagerProvider.get(), cmsManagerProvider.get(),
        repositoryProvider.get(), customerManagerProvider.get())

    @JvmStatic
    fun viewModelFactory(instance: AccountLinkingModule, fragment: AccountLinkingFragment,
        securityCenterManager: SecurityCenterManager, cmsManager: CmsManager,
        repository: NewTradeSystemRepository, customerManager: CustomerManager): ViewModelProvider.Factory {
      // requireActivity throws IllegalStateException when the fragment has no activity, so this
      // factory must only be resolved after the fragment is attached.
      val application: Application = fragment.requireActivity().application
      // checkNotNull throws NullPointerException with this message when given null. Otherwise it
      // returns the new factory unchanged.
      return Preconditions.checkNotNull(AccountLinkingViewModelFactory(application,
        securityCenterManager, cmsManager, repository, customerManager), "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
