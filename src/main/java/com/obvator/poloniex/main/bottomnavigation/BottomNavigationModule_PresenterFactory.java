/*
 * Dagger factory that builds the bottom navigation presenter from BottomNavigationModule. It holds
 * one provider per dependency and resolves them only when get() is called. The module method is
 * then called, and a null result is rejected. The static methods let callers build the presenter
 * without a factory instance.
 */
package com.obvator.poloniex.main.bottomnavigation;

import com.velrivex.poloniex.domain.customer.CustomerManager;
import com.velrivex.poloniex.domain.navigation.NavigationManager;
import com.velrivex.poloniex.domain.session.SessionManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BottomNavigationModule_PresenterFactory implements Factory<BottomNavigationPresenter> {
  private final BottomNavigationModule module;

  private final Provider<BottomNavigationController> controllerProvider;

  private final Provider<CustomerManager> customerManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  public BottomNavigationModule_PresenterFactory(BottomNavigationModule module,
      Provider<BottomNavigationController> controllerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
    this.customerManagerProvider = customerManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public BottomNavigationPresenter get() {
    // Each call asks every provider afresh, so any caching depends on how the providers are
    // scoped.
    return provideInstance(module, controllerProvider, customerManagerProvider, sessionManagerProvider, navigationManagerProvider);
  }

  public static BottomNavigationPresenter provideInstance(BottomNavigationModule module,
      Provider<BottomNavigationController> controllerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    // Each provider is resolved here, in argument order, right before the module method runs.
    return presenter(module, controllerProvider.get(), customerManagerProvider.get(), sessionManagerProvider.get(), navigationManagerProvider.get());
  }

  public static BottomNavigationModule_PresenterFactory create(BottomNavigationModule module,
      Provider<BottomNavigationController> controllerProvider,
      Provider<CustomerManager> customerManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    // This only stores the module and providers; nothing is resolved until get().
    return new BottomNavigationModule_PresenterFactory(module, controllerProvider, customerManagerProvider, sessionManagerProvider, navigationManagerProvider);
  }

  public static BottomNavigationPresenter presenter(BottomNavigationModule instance,
      BottomNavigationController controller, CustomerManager customerManager,
      SessionManager sessionManager, NavigationManager navigationManager) {
    // A null presenter from the module throws with this message instead of being returned.
    return Preconditions.checkNotNull(instance.presenter(controller, customerManager, sessionManager, navigationManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
