/*
 * Supplies a ViewModelProvider.Factory for SearchResultFutureFragment through Dagger's Factory
 * interface. get hands off to provideInstance, which reads the fragment and the
 * GlobalSearchManager from their providers on each call and passes them to viewModelFactory. That
 * method takes the Application from the fragment's activity and wraps it, with the manager, in a
 * new SearchResultFutureViewModelFactory.
 */
package com.obvator.poloniex.main.search.result

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.velrivex.poloniex.domain.globalsearch.GlobalSearchManager
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class SearchResultFutureFragmentModule_ViewModelFactoryFactory(
  private val module: SearchResultFutureFragmentModule,
  private val fragmentProvider: Provider<SearchResultFutureFragment>,
  private val searchManagerProvider: Provider<GlobalSearchManager>
) : Factory<ViewModelProvider.Factory> {
  /**
   * No instance is cached here, so each call resolves both providers again and builds a fresh
   * factory.
   */
  public override fun `get`(): ViewModelProvider.Factory =
      provideInstance(module, fragmentProvider, searchManagerProvider)


  public companion object {
    @JvmStatic
    public fun create(module: SearchResultFutureFragmentModule,
        fragmentProvider: Provider<SearchResultFutureFragment>,
        searchManagerProvider: Provider<GlobalSearchManager>):
        SearchResultFutureFragmentModule_ViewModelFactoryFactory =
        SearchResultFutureFragmentModule_ViewModelFactoryFactory(module, fragmentProvider,
        searchManagerProvider)


    @JvmStatic
    public fun provideInstance(module: SearchResultFutureFragmentModule,
        fragmentProvider: Provider<SearchResultFutureFragment>,
        searchManagerProvider: Provider<GlobalSearchManager>): ViewModelProvider.Factory =
        viewModelFactory(module, fragmentProvider.get(), searchManagerProvider.get())


    @JvmStatic
    public fun viewModelFactory(instance: SearchResultFutureFragmentModule,
        fragment: SearchResultFutureFragment, searchManager: GlobalSearchManager):
        ViewModelProvider.Factory {
      // requireActivity throws IllegalStateException when the fragment is not attached, so this
      // must run only after the fragment is attached to its activity.
      val application: Application = fragment.requireActivity().application
      return Preconditions.checkNotNull(SearchResultFutureViewModelFactory(application,
          searchManager), "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
