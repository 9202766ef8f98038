/*
 * Exposes the module's view model factory provider method through Dagger's Factory interface. The
 * constructor keeps the module and four providers, get hands them to provideInstance, and
 * provideInstance pulls one value from each provider and passes them to viewModelFactory.
 * viewModelFactory does the same work as the module's method: it reads the Application from the
 * fragment's activity and builds a CustomerServiceViewModelFactory. Nothing is cached, so each get
 * call resolves the providers again and returns a new factory object.
 */
package com.obvator.poloniex.main.me.cs;

import android.app.Application;
import androidx.lifecycle.ViewModelProvider;
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository;
import com.velrivex.poloniex.domain.session.SessionManager;
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CustomerServiceFragmentModule_ViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final CustomerServiceFragmentModule module;

  private final Provider<CustomerServiceFragment> fragmentProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider;

  private final Provider<NewTradeSystemWebSocketRepository> wsRepositoryProvider;

  public CustomerServiceFragmentModule_ViewModelFactoryFactory(
      CustomerServiceFragmentModule module, Provider<CustomerServiceFragment> fragmentProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> wsRepositoryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.newTradeSystemRepositoryProvider = newTradeSystemRepositoryProvider;
    this.wsRepositoryProvider = wsRepositoryProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Whether the repositories and session manager are shared between calls depends only on the
    // scope of the injected providers, because each call asks them again.
    return provideInstance(module, fragmentProvider, sessionManagerProvider, newTradeSystemRepositoryProvider, wsRepositoryProvider);
  }

  public static CustomerServiceFragmentModule_ViewModelFactoryFactory create(
      CustomerServiceFragmentModule module, Provider<CustomerServiceFragment> fragmentProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> wsRepositoryProvider) {
    // No checks happen here, so a null provider only shows up as a NullPointerException when get
    // is later called.
    return new CustomerServiceFragmentModule_ViewModelFactoryFactory(module, fragmentProvider, sessionManagerProvider, newTradeSystemRepositoryProvider, wsRepositoryProvider);
  }

  public static ViewModelProvider.Factory provideInstance(
      CustomerServiceFragmentModule module, Provider<CustomerServiceFragment> fragmentProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<NewTradeSystemRepository> newTradeSystemRepositoryProvider,
      Provider<NewTradeSystemWebSocketRepository> wsRepositoryProvider) {
    // The providers are read in the order fragment, session manager, trade repository, socket
    // repository, while the factory's constructor takes the two repositories before the session
    // manager.
    return viewModelFactory(module, fragmentProvider.get(), sessionManagerProvider.get(), newTradeSystemRepositoryProvider.get(), wsRepositoryProvider.get());
  }

  /**
   * The module instance is passed in but not read, just as the module's provider method uses no
   * module state.
   */
  public static ViewModelProvider.Factory viewModelFactory(
      CustomerServiceFragmentModule instance, CustomerServiceFragment fragment,
      SessionManager sessionManager, NewTradeSystemRepository newTradeSystemRepository,
      NewTradeSystemWebSocketRepository wsRepository) {
    Application application = fragment.requireActivity().getApplication();
    // A constructor call never yields null in Java, so this check always passes and its message is
    // never thrown.
    return Preconditions.checkNotNull(new CustomerServiceViewModelFactory(newTradeSystemRepository, wsRepository, sessionManager, application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
