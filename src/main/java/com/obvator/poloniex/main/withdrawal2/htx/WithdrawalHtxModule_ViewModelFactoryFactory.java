/*
 * Adapts WithdrawalHtxModule.viewModelFactory to Dagger's Factory interface so the graph can
 * obtain the view model factory on demand. The constructor stores the module and one Provider per
 * dependency. get passes them to provideInstance, which resolves every provider and hands the
 * values to the static viewModelFactory. That method repeats the module's steps: it reads the
 * Application from the fragment's activity and constructs WithdrawalHtxViewModelFactory. No
 * instance is cached, so each get builds a fresh factory and resolves all providers again.
 */
package com.obvator.poloniex.main.withdrawal2.htx;

import android.app.Application;
import android.content.SharedPreferences;
import androidx.lifecycle.ViewModelProvider;
import com.velrivex.poloniex.domain.assetsManager.AssetsManager;
import com.velrivex.poloniex.domain.customer.CustomerManager;
import com.velrivex.poloniex.domain.depositWithdrawal.DepositWithdrawalManager;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager;
import com.velrivex.poloniex.domain.security.SecurityCenterManager;
import com.velrivex.poloniex.domain.withdrawal.settings.WithdrawalAddressManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WithdrawalHtxModule_ViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  /**
   * Module instance that is forwarded to provideInstance on every get call.
   */
  private final WithdrawalHtxModule module;

  /**
   * Supplies the fragment whose host activity provides the Application, so the fragment must be
   * attached when get runs.
   */
  private final Provider<WithdrawalHtxFragment> fragmentProvider;

  private final Provider<NewTradeSystemRepository> ntsRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<AssetsManager> assetsManagerProvider;

  private final Provider<PublicMarketsManager> publicMarketsManagerProvider;

  private final Provider<WithdrawalAddressManager> addressManagerProvider;

  private final Provider<DepositWithdrawalManager> depositWithdrawalManagerProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  private final Provider<SecurityCenterManager> securityCenterManagerProvider;

  /**
   * Only stores the providers and resolves no dependency until get, so building this object
   * touches none of the dependencies.
   */
  public WithdrawalHtxModule_ViewModelFactoryFactory(WithdrawalHtxModule module,
      Provider<WithdrawalHtxFragment> fragmentProvider,
      Provider<NewTradeSystemRepository> ntsRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AssetsManager> assetsManagerProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<WithdrawalAddressManager> addressManagerProvider,
      Provider<DepositWithdrawalManager> depositWithdrawalManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<SecurityCenterManager> securityCenterManagerProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.ntsRepositoryProvider = ntsRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.assetsManagerProvider = assetsManagerProvider;
    this.publicMarketsManagerProvider = publicMarketsManagerProvider;
    this.addressManagerProvider = addressManagerProvider;
    this.depositWithdrawalManagerProvider = depositWithdrawalManagerProvider;
    this.customerManagerProvider = customerManagerProvider;
    this.securityCenterManagerProvider = securityCenterManagerProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Delegates to the static provideInstance with the stored fields, so get and direct static
    // calls share one path.
    return provideInstance(module, fragmentProvider, ntsRepositoryProvider, sharedPreferencesProvider, assetsManagerProvider, publicMarketsManagerProvider, addressManagerProvider, depositWithdrawalManagerProvider, customerManagerProvider, securityCenterManagerProvider);
  }

  /**
   * Lets callers that hold providers but no factory object produce the view model factory in one
   * call.
   */
  public static ViewModelProvider.Factory provideInstance(WithdrawalHtxModule module,
      Provider<WithdrawalHtxFragment> fragmentProvider,
      Provider<NewTradeSystemRepository> ntsRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AssetsManager> assetsManagerProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<WithdrawalAddressManager> addressManagerProvider,
      Provider<DepositWithdrawalManager> depositWithdrawalManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<SecurityCenterManager> securityCenterManagerProvider) {
    // Calls get on each provider in argument order, fragment first, so a provider that creates new
    // instances yields fresh ones for every factory built.
    return viewModelFactory(module, fragmentProvider.get(), ntsRepositoryProvider.get(), sharedPreferencesProvider.get(), assetsManagerProvider.get(), publicMarketsManagerProvider.get(), addressManagerProvider.get(), depositWithdrawalManagerProvider.get(), customerManagerProvider.get(), securityCenterManagerProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same arguments in the same order.
   */
  public static WithdrawalHtxModule_ViewModelFactoryFactory create(WithdrawalHtxModule module,
      Provider<WithdrawalHtxFragment> fragmentProvider,
      Provider<NewTradeSystemRepository> ntsRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<AssetsManager> assetsManagerProvider,
      Provider<PublicMarketsManager> publicMarketsManagerProvider,
      Provider<WithdrawalAddressManager> addressManagerProvider,
      Provider<DepositWithdrawalManager> depositWithdrawalManagerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<SecurityCenterManager> securityCenterManagerProvider) {
    return new WithdrawalHtxModule_ViewModelFactoryFactory(module, fragmentProvider, ntsRepositoryProvider, sharedPreferencesProvider, assetsManagerProvider, publicMarketsManagerProvider, addressManagerProvider, depositWithdrawalManagerProvider, customerManagerProvider, securityCenterManagerProvider);
  }

  /**
   * Takes already-resolved dependencies and mirrors the body of
   * WithdrawalHtxModule.viewModelFactory, so a change to one needs the same change in the other.
   */
  public static ViewModelProvider.Factory viewModelFactory(WithdrawalHtxModule instance,
      WithdrawalHtxFragment fragment, NewTradeSystemRepository ntsRepository,
      SharedPreferences sharedPreferences, AssetsManager assetsManager,
      PublicMarketsManager publicMarketsManager, WithdrawalAddressManager addressManager,
      DepositWithdrawalManager depositWithdrawalManager, CustomerManager customerManager,
      SecurityCenterManager securityCenterManager) {
    // As in the module, requireActivity throws IllegalStateException if the fragment has no
    // activity at this point.
    Application application = fragment.requireActivity().getApplication();
    // checkNotNull throws NullPointerException with the given message on null, which keeps the
    // @Provides contract of never returning null to the graph.
    return Preconditions.checkNotNull(new WithdrawalHtxViewModelFactory(application, ntsRepository, sharedPreferences, assetsManager, publicMarketsManager, addressManager, depositWithdrawalManager, customerManager, securityCenterManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
