/*
 * Supplies the search-result screen's ViewModelProvider.Factory through Dagger's Factory
 * interface. Each get() call resolves the fragment and GlobalSearchManager from their providers,
 * then hands them to viewModelFactory. That method builds a SearchResultViewModelFactory around
 * the Application of the fragment's activity.
 */
package com.obvator.poloniex.main.search.result;

import android.app.Application;
import androidx.lifecycle.ViewModelProvider;
import com.velrivex.poloniex.domain.globalsearch.GlobalSearchManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchResultFragmentModule_ViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final SearchResultFragmentModule module;

  private final Provider<SearchResultFragment> fragmentProvider;

  private final Provider<GlobalSearchManager> searchManagerProvider;

  public SearchResultFragmentModule_ViewModelFactoryFactory(SearchResultFragmentModule module,
      Provider<SearchResultFragment> fragmentProvider,
      Provider<GlobalSearchManager> searchManagerProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.searchManagerProvider = searchManagerProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideInstance(module, fragmentProvider, searchManagerProvider);
  }

  public static SearchResultFragmentModule_ViewModelFactoryFactory create(
      SearchResultFragmentModule module, Provider<SearchResultFragment> fragmentProvider,
      Provider<GlobalSearchManager> searchManagerProvider) {
    return new SearchResultFragmentModule_ViewModelFactoryFactory(module, fragmentProvider, searchManagerProvider);
  }

  /**
   * Both providers are resolved at call time, so each call builds a new factory bound to whatever
   * fragment and manager the providers return at that moment.
   */
  public static ViewModelProvider.Factory provideInstance(SearchResultFragmentModule module,
      Provider<SearchResultFragment> fragmentProvider,
      Provider<GlobalSearchManager> searchManagerProvider) {
    return viewModelFactory(module, fragmentProvider.get(), searchManagerProvider.get());
  }

  public static ViewModelProvider.Factory viewModelFactory(
      SearchResultFragmentModule instance, SearchResultFragment fragment,
      GlobalSearchManager searchManager) {
    // requireActivity throws IllegalStateException when the fragment is not attached, so this must
    // only run once the fragment has an activity.
    Application application = fragment.requireActivity().getApplication();
    // A constructor result is never null, so this check cannot fail here; it only upholds the
    // non-null @Provides contract with the given message.
    return Preconditions.checkNotNull(new SearchResultViewModelFactory(application, searchManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
