/*
 * Supplies the new-address ViewModelProvider.Factory to Dagger by delegating to
 * NewAddressFragmentModule.viewModelFactory. The class holds the module and one Provider per
 * dependency. Its get method pulls a value from each provider and passes them through
 * provideInstance to the static viewModelFactory, which calls the module and rejects a null
 * result. Nothing is cached here, so every get call builds a new factory.
 */
package com.obvator.poloniex.main.withdrawal.settings;

import androidx.lifecycle.ViewModelProvider;
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NewAddressFragmentModule_ViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  /**
   * The module instance whose viewModelFactory method does the actual construction; the static
   * helpers take it as an explicit argument instead of reading this field.
   */
  private final NewAddressFragmentModule module;

  private final Provider<NewAddressFragment> fragmentProvider;

  private final Provider<NewCurrencyManager> currencyManagerProvider;

  private final Provider<PublicMarketsManager> publicMarketsManagerProvider;

  private final Provider<NewTradeSystemRepository> ntsRepositoryProvider;

  private final Provider<WithdrawalAddressManager> addressManagerProvider;

  public NewAddressFragmentModule_ViewModelFactoryFactory(NewAddressFragmentModule module,
      Provider<NewAddressFragment> fragmentProvider,
      Provider<NewCurrencyManager> currencyManagerProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<NewTradeSystemRepository> ntsRepositoryProvider,
      Provider<WithdrawalAddressManager> addressManagerProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.currencyManagerProvider = currencyManagerProvider;
    this.publicMarketsManagerProvider = publicMarketsManagerProvider;
    this.ntsRepositoryProvider = ntsRepositoryProvider;
    this.addressManagerProvider = addressManagerProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideInstance(module, fragmentProvider, currencyManagerProvider, publicMarketsManagerProvider, ntsRepositoryProvider, addressManagerProvider);
  }

  /**
   * Static alternative to the constructor; it stores the same module and providers without
   * resolving any of them.
   */
  public static NewAddressFragmentModule_ViewModelFactoryFactory create(
      NewAddressFragmentModule module, Provider<NewAddressFragment> fragmentProvider,
      Provider<NewCurrencyManager> currencyManagerProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<NewTradeSystemRepository> ntsRepositoryProvider,
      Provider<WithdrawalAddressManager> addressManagerProvider) {
    return new NewAddressFragmentModule_ViewModelFactoryFactory(module, fragmentProvider, currencyManagerProvider, publicMarketsManagerProvider, ntsRepositoryProvider, addressManagerProvider);
  }

  public static ViewModelProvider.Factory provideInstance(NewAddressFragmentModule module,
      Provider<NewAddressFragment> fragmentProvider,
      Provider<NewCurrencyManager> currencyManagerProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<NewTradeSystemRepository> ntsRepositoryProvider,
      Provider<WithdrawalAddressManager> addressManagerProvider) {
    // Java evaluates arguments left to right, so Provider.get runs in this order: fragment,
    // currency manager, markets manager, trade-system repository, then address manager.
    return viewModelFactory(module, fragmentProvider.get(), currencyManagerProvider.get(), publicMarketsManagerProvider.get(), ntsRepositoryProvider.get(), addressManagerProvider.get());
  }

  public static ViewModelProvider.Factory viewModelFactory(
      NewAddressFragmentModule instance, NewAddressFragment fragment,
      NewCurrencyManager currencyManager, PublicMarketsManager publicMarketsManager,
      NewTradeSystemRepository newTradeSystemRepository,
      WithdrawalAddressManager addressManager) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // callers of get never receive a null factory.
    return Preconditions.checkNotNull(instance.viewModelFactory(fragment, currencyManager, publicMarketsManager, newTradeSystemRepository, addressManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
