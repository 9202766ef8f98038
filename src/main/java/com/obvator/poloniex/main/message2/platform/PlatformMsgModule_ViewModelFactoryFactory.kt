/*
 * Supplies Dagger with the ViewModelProvider.Factory for the platform message screen. get() calls
 * provideInstance, which reads the fragment and repository from their providers at that moment and
 * hands them to viewModelFactory. viewModelFactory builds a PlatformMsgViewModelFactory from the
 * Application of the fragment's host activity and the repository. The module argument is passed
 * along but never read.
 */
package com.obvator.poloniex.main.message2.platform

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class PlatformMsgModule_ViewModelFactoryFactory(
  private val module: PlatformMsgModule,
  private val fragmentProvider: Provider<PlatformMsgFragment>,
  private val repositoryProvider: Provider<NewTradeSystemRepository>
) : Factory<ViewModelProvider.Factory> {
  /**
   * Every call reads the providers again and builds a new factory; nothing is cached here.
   */
  public override fun get(): ViewModelProvider.Factory {
    return provideInstance(module, fragmentProvider, repositoryProvider)
  }

  public companion object {
    @JvmStatic
    public fun create(
      module: PlatformMsgModule,
      fragmentProvider: Provider<PlatformMsgFragment>,
      repositoryProvider: Provider<NewTradeSystemRepository>
    ): PlatformMsgModule_ViewModelFactoryFactory =
        PlatformMsgModule_ViewModelFactoryFactory(module, fragmentProvider, repositoryProvider)

    @JvmStatic
    public fun provideInstance(
      module: PlatformMsgModule,
      fragmentProvider: Provider<PlatformMsgFragment>,
      repositoryProvider: Provider<NewTradeSystemRepository>
    ): ViewModelProvider.Factory =
        viewModelFactory(module, fragmentProvider.get(), repositoryProvider.get())

    @JvmStatic
    public fun viewModelFactory(
      module: PlatformMsgModule,
      fragment: PlatformMsgFragment,
      repository: NewTradeSystemRepository
    ): ViewModelProvider.Factory {
      // requireActivity throws IllegalStateException if the fragment is not attached, so this must
      // run after the fragment is attached to an activity.
      val application: Application = fragment.requireActivity().application
      return Preconditions.checkNotNull(
          PlatformMsgViewModelFactory(application, repository),
          "Cannot return null from a non-@Nullable @Provides method"
      )
    }
  }
}
