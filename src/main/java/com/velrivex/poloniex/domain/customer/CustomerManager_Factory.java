/*
 * Builds a CustomerManager from three injected Providers: a customer repository, a session manager
 * and an account manager. The class meets Dagger's Factory contract through get(), which routes
 * through provideInstance. Every call therefore resolves each Provider again and constructs a new
 * CustomerManager, so any sharing of dependencies must come from the Providers themselves. create
 * wraps the Providers, while newCustomerManager takes instances that are already resolved.
 */
package com.velrivex.poloniex.domain.customer;

import com.velrivex.poloniex.domain.account.AccountManager;
import com.velrivex.poloniex.domain.customer.datasource.CustomerRepository;
import com.velrivex.poloniex.domain.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerManager_Factory implements Factory<CustomerManager> {
  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public CustomerManager_Factory(Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public CustomerManager get() {
    return provideInstance(customerRepositoryProvider, sessionManagerProvider, accountManagerProvider);
  }

  public static CustomerManager_Factory create(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new CustomerManager_Factory(customerRepositoryProvider, sessionManagerProvider, accountManagerProvider);
  }

  public static CustomerManager newCustomerManager(CustomerRepository customerRepository,
      SessionManager sessionManager, AccountManager accountManager) {
    return new CustomerManager(customerRepository, sessionManager, accountManager);
  }

  public static CustomerManager provideInstance(
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AccountManager> accountManagerProvider) {
    // Arguments are evaluated left to right, so the repository Provider is resolved first, then
    // the session Provider, then the account Provider. A null Provider throws NullPointerException
    // before any manager is built.
    return new CustomerManager(customerRepositoryProvider.get(), sessionManagerProvider.get(), accountManagerProvider.get());
  }
}
