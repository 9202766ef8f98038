/*
 * Dagger factory that pulls the fragment, repository and session manager from their providers and
 * turns them into an AccountMsgViewModelFactory. The companion methods let callers build this
 * factory, produce an instance straight from providers, or run the provision with ready arguments.
 */
package com.obvator.poloniex.main.message2.account

import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class AccountMsgModule_ViewModelFactoryFactory(
    private val module: AccountMsgModule,
    private val fragmentProvider: Provider<AccountMsgFragment>,
    private val repositoryProvider: Provider<NewTradeSystemRepository>,
    private val sessionManagerProvider: Provider<SessionManager>
) : Factory<ViewModelProvider.Factory> {

  /**
   * Each call fetches fresh values from all three providers, so nothing is cached between calls.
   */
  override fun get(): ViewModelProvider.Factory {
    return provideInstance(module, fragmentProvider, repositoryProvider, sessionManagerProvider)
  }

  companion object {
    @JvmStatic
    fun create(
        module: AccountMsgModule,
        fragmentProvider: Provider<AccountMsgFragment>,
        repositoryProvider: Provider<NewTradeSystemRepository>,
        sessionManagerProvider: Provider<SessionManager>
    ): AccountMsgModule_ViewModelFactoryFactory {
      return AccountMsgModule_ViewModelFactoryFactory(module, fragmentProvider, repositoryProvider, sessionManagerProvider)
    }

    @JvmStatic
    fun provideInstance(
        module: AccountMsgModule,
        fragmentProvider: Provider<AccountMsgFragment>,
        repositoryProvider: Provider<NewTradeSystemRepository>,
        sessionManagerProvider: Provider<SessionManager>
    ): ViewModelProvider.Factory {
      return viewModelFactory(module, fragmentProvider.get(), repositoryProvider.get(), sessionManagerProvider.get())
    }

    @JvmStatic
    fun viewModelFactory(
        instance: AccountMsgModule,
        fragment: AccountMsgFragment,
        repository: NewTradeSystemRepository,
        sessionManager: SessionManager
    ): ViewModelProvider.Factory {
      // Repeats the body of AccountMsgModule.viewModelFactory rather than calling it on instance,
      // so a change there needs the same change here.
      val application = fragment.requireActivity().application
      // A constructor call never yields null, so this check only restates the non-nullable
      // @Provides contract.
      return Preconditions.checkNotNull(
          AccountMsgViewModelFactory(application, repository, sessionManager),
          "Cannot return null from a non-@Nullable @Provides method"
      )
    }
  }
}
