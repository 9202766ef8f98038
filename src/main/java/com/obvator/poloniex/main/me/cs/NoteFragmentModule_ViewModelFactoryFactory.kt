/*
 * Dagger factory for the module's view model factory binding. create only stores the module and
 * the providers. get resolves each provider and hands the results to the static viewModelFactory.
 * That method builds the NoteViewModelFactory itself from the same inputs as
 * NoteFragmentModule.viewModelFactory. Nothing is cached, so each get returns a new
 * NoteViewModelFactory.
 */
package com.obvator.poloniex.main.me.cs

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.upload.UpLoadManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

/**
 * Holds one Provider per dependency; none of them is resolved until get is called.
 */
class NoteFragmentModule_ViewModelFactoryFactory(
  private val module: NoteFragmentModule,
  private val fragmentProvider: Provider<NoteFragment>,
  private val customerManagerProvider: Provider<CustomerManager>,
  private val newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
  private val upLoadManagerProvider: Provider<UpLoadManager>,
) : Factory<ViewModelProvider.Factory> {
  /**
   * Each call resolves all four providers again and returns a freshly built factory.
   */
  override fun get(): ViewModelProvider.Factory = provideInstance(module, fragmentProvider,
      customerManagerProvider, newTradeSystemRepositoryProvider, upLoadManagerProvider)

  public companion object {
    // Only wraps the arguments; no dependency is fetched at this point.
    @JvmStatic
    public fun create(
      module: NoteFragmentModule,
      fragmentProvider: Provider<NoteFragment>,
      customerManagerProvider: Provider<CustomerManager>,
      newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
      upLoadManagerProvider: Provider<UpLoadManager>,
    ): NoteFragmentModule_ViewModelFactoryFactory =
        NoteFragmentModule_ViewModelFactoryFactory(module, fragmentProvider,
        customerManagerProvider, newTradeSystemRepositoryProvider, upLoadManagerProvider)

    @JvmStatic
    public fun provideInstance(
      module: NoteFragmentModule,
      fragmentProvider: Provider<NoteFragment>,
      customerManagerProvider: Provider<CustomerManager>,
      newTradeSystemRepositoryProvider: Provider<NewTradeSystemRepository>,
      upLoadManagerProvider: Provider<UpLoadManager>,
    ): ViewModelProvider.Factory = viewModelFactory(module, fragmentProvider.get(),
        customerManagerProvider.get(), newTradeSystemRepositoryProvider.get(),
        upLoadManagerProvider.get())

    @JvmStatic
    public fun viewModelFactory(
      instance: NoteFragmentModule,
      fragment: NoteFragment,
      customerManager: CustomerManager,
      newTradeSystemRepository: NewTradeSystemRepository,
      upLoadManager: UpLoadManager,
    ): ViewModelProvider.Factory {
      // requireActivity throws IllegalStateException when the fragment is not attached.
      val application: Application = fragment.requireActivity().application
      // The check cannot fail, because a constructor call never yields null. It keeps the non-null
      // contract of a non-nullable provides method.
      return Preconditions.checkNotNull(NoteViewModelFactory(application, customerManager,
          newTradeSystemRepository, upLoadManager),
          "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
