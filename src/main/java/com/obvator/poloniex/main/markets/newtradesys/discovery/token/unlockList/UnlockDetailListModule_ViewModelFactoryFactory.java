/*
 * Adapts the module's viewModelFactory method to Dagger's Factory interface. It stores one
 * Provider per dependency. get resolves each of them and passes the results to a static copy of
 * the module method, which builds an UnlockDetailListViewModelFactory from the fragment's
 * application. Nothing is cached, so every get produces a new factory.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.token.unlockList;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelProvider;

import com.velrivex.poloniex.domain.assetsManager.AssetsManager;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UnlockDetailListModule_ViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final UnlockDetailListModule module;

  private final Provider<UnlockDetailListFragment> fragmentProvider;

  private final Provider<NewTradeSystemRepository> repositoryProvider;

  private final Provider<AssetsManager> assetManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public UnlockDetailListModule_ViewModelFactoryFactory(UnlockDetailListModule module,
      Provider<UnlockDetailListFragment> fragmentProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<AssetsManager> assetManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.repositoryProvider = repositoryProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Each call re-reads all five providers and builds a new factory.
    return provideInstance(module, fragmentProvider, repositoryProvider, assetManagerProvider, sharedPreferencesProvider, tokenManagerProvider);
  }

  /**
   * Static counterpart of the constructor: it only stores the module and providers and resolves
   * nothing yet.
   */
  public static UnlockDetailListModule_ViewModelFactoryFactory create(
      UnlockDetailListModule module, Provider<UnlockDetailListFragment> fragmentProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<AssetsManager> assetManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new UnlockDetailListModule_ViewModelFactoryFactory(module, fragmentProvider, repositoryProvider, assetManagerProvider, sharedPreferencesProvider, tokenManagerProvider);
  }

  public static ViewModelProvider.Factory provideInstance(UnlockDetailListModule module,
      Provider<UnlockDetailListFragment> fragmentProvider,
      Provider<NewTradeSystemRepository> repositoryProvider,
      Provider<AssetsManager> assetManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TokenManager> tokenManagerProvider) {
    // Providers are resolved in parameter order, so the fragment is fetched before the repository,
    // asset manager, preferences and token manager.
    return viewModelFactory(module, fragmentProvider.get(), repositoryProvider.get(), assetManagerProvider.get(), sharedPreferencesProvider.get(), tokenManagerProvider.get());
  }

  public static ViewModelProvider.Factory viewModelFactory(UnlockDetailListModule instance,
      UnlockDetailListFragment fragment, NewTradeSystemRepository repository,
      AssetsManager assetManager, SharedPreferences preferences, TokenManager tokenManager) {
    // Same requireActivity call as the module body, so it throws IllegalStateException if the
    // fragment is detached.
    Application application = fragment.requireActivity().getApplication();
    // checkNotNull throws NullPointerException with this message on a null result. A constructor
    // call cannot yield null, so the check passes here.
    return Preconditions.checkNotNull(new UnlockDetailListViewModelFactory(application, repository, assetManager, preferences, tokenManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
