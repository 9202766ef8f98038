/*
 * Supplies the ViewModelProvider.Factory for KycStatusFragment, built the same way as in
 * KycStatusFragmentModule. The object holds the module and three providers, and each get call
 * passes them to provideInstance. provideInstance resolves the fragment, then KycRepository, then
 * NewTradeSystemRepository, and passes them to viewModelFactory. viewModelFactory constructs a
 * fresh KycStatusViewModelFactory from the fragment's activity Application.
 */
package com.obvator.poloniex.main.kyc;

import androidx.lifecycle.ViewModelProvider;
import com.velrivex.poloniex.domain.kyc.datasource.KycRepository;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class KycStatusFragmentModule_ViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final KycStatusFragmentModule module;

  private final Provider<KycStatusFragment> fragmentProvider;

  private final Provider<KycRepository> kycRepositoryProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  public KycStatusFragmentModule_ViewModelFactoryFactory(KycStatusFragmentModule module,
      Provider<KycStatusFragment> fragmentProvider, Provider<KycRepository> kycRepositoryProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.kycRepositoryProvider = kycRepositoryProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideInstance(module, fragmentProvider, kycRepositoryProvider, newTradeSystemRepositoryProvider);
  }

  /**
   * Static construction entry point that takes the same four arguments as the constructor.
   */
  public static KycStatusFragmentModule_ViewModelFactoryFactory create(KycStatusFragmentModule module,
      Provider<KycStatusFragment> fragmentProvider, Provider<KycRepository> kycRepositoryProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider) {
    return new KycStatusFragmentModule_ViewModelFactoryFactory(module, fragmentProvider, kycRepositoryProvider, newTradeSystemRepositoryProvider);
  }

  public static ViewModelProvider.Factory provideInstance(KycStatusFragmentModule module,
      Provider<KycStatusFragment> fragmentProvider, Provider<KycRepository> kycRepositoryProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider) {
    // All three providers are queried on every call, so this class caches nothing; any reuse comes
    // from the providers.
    return viewModelFactory(module, fragmentProvider.get(), kycRepositoryProvider.get(), newTradeSystemRepositoryProvider.get());
  }

  /**
   * The module parameter is accepted but not read, because the factory is constructed directly
   * here.
   */
  public static ViewModelProvider.Factory viewModelFactory(KycStatusFragmentModule instance,
      KycStatusFragment fragment, KycRepository kycRepository,
      NewTradeSystemRepository newTradeSystemRepository) {
    // A constructor result cannot be null, so this check always passes and returns the new
    // factory.
    return Preconditions.checkNotNull(new KycStatusViewModelFactory(fragment.requireActivity().getApplication(), kycRepository, newTradeSystemRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
