/*
 * Builds the wallet container's ViewModelProvider.Factory on demand. get() pulls the fragment and
 * both managers from their providers and passes them to the static viewModelFactory method. That
 * method repeats WalletContainerModule's construction and rejects a null result. create() is the
 * static way to build this factory from the module and the three providers.
 */
package com.obvator.poloniex.main.nts.wallet2;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.velrivex.poloniex.domain.customer.CustomerManager;
import com.velrivex.poloniex.domain.walletV2.WalletV2Manager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class WalletContainerModule_ViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final WalletContainerModule module;

  private final Provider<WalletContainerFragment> fragmentProvider;

  private final Provider<WalletV2Manager> walletManagerProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  public WalletContainerModule_ViewModelFactoryFactory(WalletContainerModule module,
      Provider<WalletContainerFragment> fragmentProvider,
      Provider<WalletV2Manager> walletManagerProvider,
      Provider<CustomerManager> customerManagerProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.walletManagerProvider = walletManagerProvider;
    this.customerManagerProvider = customerManagerProvider;
  }

  // Each call resolves all three providers again and returns a new
  // WalletContainerViewModelFactory, so nothing is cached here.
  @Override
  public ViewModelProvider.Factory get() {
    return provideInstance(module, fragmentProvider, walletManagerProvider, customerManagerProvider);
  }

  public static WalletContainerModule_ViewModelFactoryFactory create(
      WalletContainerModule module,
      Provider<WalletContainerFragment> fragmentProvider,
      Provider<WalletV2Manager> walletManagerProvider,
      Provider<CustomerManager> customerManagerProvider) {
    return new WalletContainerModule_ViewModelFactoryFactory(module, fragmentProvider, walletManagerProvider, customerManagerProvider);
  }

  public static ViewModelProvider.Factory provideInstance(WalletContainerModule module,
      Provider<WalletContainerFragment> fragmentProvider,
      Provider<WalletV2Manager> walletManagerProvider,
      Provider<CustomerManager> customerManagerProvider) {
    // The providers are resolved in the order fragment, wallet manager, customer manager, before
    // anything is constructed.
    return viewModelFactory(module, fragmentProvider.get(), walletManagerProvider.get(), customerManagerProvider.get());
  }

  public static ViewModelProvider.Factory viewModelFactory(WalletContainerModule instance,
      WalletContainerFragment fragment, WalletV2Manager walletManager,
      CustomerManager customerManager) {
    // This fails with IllegalStateException when the fragment is not attached to an activity, as
    // in the module.
    Application application = fragment.requireActivity().getApplication();
    // checkNotNull throws NullPointerException with this message if the result were null, which
    // enforces the non-null return of the @Provides method.
    return Preconditions.checkNotNull(new WalletContainerViewModelFactory(application, walletManager, customerManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
