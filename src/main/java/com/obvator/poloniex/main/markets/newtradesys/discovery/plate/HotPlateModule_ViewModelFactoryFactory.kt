/*
 * Dagger factory that builds the hot-plate screen's ViewModelProvider.Factory. get() resolves the
 * fragment and repository providers on each call, then viewModelFactory takes the Application from
 * the fragment's host activity and wraps it with the repository in a HotPlateViewModelFactory.
 * Because requireActivity throws when the fragment has no activity, get() works only while the
 * fragment is attached.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class HotPlateModule_ViewModelFactoryFactory : Factory<ViewModelProvider.Factory> {
  private val module: HotPlateModule

  private val fragmentProvider: Provider<HotPlateFragment>

  private val repositoryProvider: Provider<NewTradeSystemRepository>

  public constructor(
    module: HotPlateModule,
    fragmentProvider: Provider<HotPlateFragment>,
    repositoryProvider: Provider<NewTradeSystemRepository>
  ) {
    this.module = module
    this.fragmentProvider = fragmentProvider
    this.repositoryProvider = repositoryProvider
  }

  /**
   * Each call yields a new factory instance; nothing is cached here.
   */
  public override fun `get`(): ViewModelProvider.Factory =
      provideInstance(module, fragmentProvider, repositoryProvider)

  public companion object {
    // Builds the factory without touching the providers, so nothing is resolved until get() runs.
    @JvmStatic
    public fun create(
      module: HotPlateModule,
      fragmentProvider: Provider<HotPlateFragment>,
      repositoryProvider: Provider<NewTradeSystemRepository>
    ): HotPlateModule_ViewModelFactoryFactory =
        HotPlateModule_ViewModelFactoryFactory(module, fragmentProvider, repositoryProvider)

    @JvmStatic
    public fun provideInstance(
      module: HotPlateModule,
      fragmentProvider: Provider<HotPlateFragment>,
      repositoryProvider: Provider<NewTradeSystemRepository>
    ): ViewModelProvider.Factory = viewModelFactory(module, fragmentProvider.get(),
        repositoryProvider.get())

    @JvmStatic
    public fun viewModelFactory(
      instance: HotPlateModule,
      fragment: HotPlateFragment,
      repository: NewTradeSystemRepository
    ): ViewModelProvider.Factory {
      val application: Application = fragment.requireActivity().application
      // checkNotNull enforces the non-null @Provides contract; a freshly constructed object is
      // never null, so it passes straight through.
      return Preconditions.checkNotNull(HotPlateViewModelFactory(application, repository), "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
