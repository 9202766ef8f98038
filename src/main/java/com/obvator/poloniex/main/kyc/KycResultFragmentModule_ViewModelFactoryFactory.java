/*
 * Supplies the ViewModelProvider.Factory that KycResultFragment injects. get calls
 * provideInstance, which takes the fragment from its provider and passes it to viewModelFactory.
 * That method builds a KycResultViewModelFactory from the fragment's activity Application. The
 * module instance is passed along but not used, and the fragment must already be attached, because
 * requireActivity throws otherwise.
 */
package com.obvator.poloniex.main.kyc;

import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class KycResultFragmentModule_ViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final KycResultFragmentModule module;

  private final Provider<KycResultFragment> fragmentProvider;

  public KycResultFragmentModule_ViewModelFactoryFactory(KycResultFragmentModule module,
      Provider<KycResultFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideInstance(module, fragmentProvider);
  }

  public static KycResultFragmentModule_ViewModelFactoryFactory create(
      KycResultFragmentModule module, Provider<KycResultFragment> fragmentProvider) {
    return new KycResultFragmentModule_ViewModelFactoryFactory(module, fragmentProvider);
  }

  public static ViewModelProvider.Factory provideInstance(KycResultFragmentModule module,
      Provider<KycResultFragment> fragmentProvider) {
    return viewModelFactory(module, fragmentProvider.get());
  }

  public static ViewModelProvider.Factory viewModelFactory(KycResultFragmentModule instance,
      KycResultFragment fragment) {
    return Preconditions.checkNotNull(new KycResultViewModelFactory(fragment.requireActivity().getApplication()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
