/*
 * Dagger factory for the ViewModelProvider.Factory used by LoginManageFragment. create only stores
 * the providers. get resolves the fragment, repository and security center manager from them on
 * each call and passes them, with the module, to the static viewModelFactory, so every get builds
 * a new AccountActivityViewModelFactory.
 */
package com.belbetor.securitycenter.accountactivity

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class LoginManageModule_ViewModelFactoryFactory(
  private val module: LoginManageModule,
  private val fragmentProvider: Provider<LoginManageFragment>,
  private val repositoryProvider: Provider<NewTradeSystemRepository>,
  private val securityCenterManagerProvider: Provider<SecurityCenterManager>,
) : Factory<ViewModelProvider.Factory> {
  override fun get(): ViewModelProvider.Factory = provideInstance(module, fragmentProvider,
      repositoryProvider, securityCenterManagerProvider)

  companion object {
    // Static entry point that pairs the module with the three providers without calling any of
    // them.
    @JvmStatic
    fun create(
      module: LoginManageModule,
      fragmentProvider: Provider<LoginManageFragment>,
      repositoryProvider: Provider<NewTradeSystemRepository>,
      securityCenterManagerProvider: Provider<SecurityCenterManager>,
    ): LoginManageModule_ViewModelFactoryFactory = LoginManageModule_ViewModelFactoryFactory(module,
        fragmentProvider, repositoryProvider, securityCenterManagerProvider)

    @JvmStatic
    fun provideInstance(
      module: LoginManageModule,
      fragmentProvider: Provider<LoginManageFragment>,
      repositoryProvider: Provider<NewTradeSystemRepository>,
      securityCenterManagerProvider: Provider<SecurityCenterManager>,
    ): ViewModelProvider.Factory = viewModelFactory(module, fragmentProvider.get(),
        repositoryProvider.get(), securityCenterManagerProvider.get())

    @JvmStatic
    fun viewModelFactory(
      module: LoginManageModule,
      fragment: LoginManageFragment,
      repository: NewTradeSystemRepository,
      securityCenterManager: SecurityCenterManager,
    ): ViewModelProvider.Factory {
      // requireActivity throws IllegalStateException when the fragment is not attached, so get
      // must run only after attachment.
      val application: Application = fragment.requireActivity().application
      // A constructor call cannot yield null, so this check never fails; its message is the
      // standard one for @Provides methods.
      return Preconditions.checkNotNull(
          AccountActivityViewModelFactory(application, repository, securityCenterManager),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
