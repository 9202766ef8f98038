package com.velrivex.poloniex.domain.withdrawal.settings;

import com.velrivex.poloniex.domain.withdrawal.settings.datasource.WithdrawalAddressRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A factory for constructing WithdrawalAddressManagers and setting up their dependencies.
 *
 */
public final class WithdrawalAddressManager_Factory
        implements Factory<WithdrawalAddressManager>
{
    /**
     * The provider is kept instead of being resolved in the constructor, so a repository is only
     * fetched when get() runs.
     */
    private final Provider<WithdrawalAddressRepository> repositoyProvider;

    /**
     * Constructor.
     * @param repositoyProvider A provider to get a WithdrawalAddressRepository implementation
     */
    public WithdrawalAddressManager_Factory(
            Provider<WithdrawalAddressRepository> repositoyProvider
    )
    {
        super();
        this.repositoyProvider = repositoyProvider;
    }

    /**
     * Constructor method.
     * @param repositoryProvider A provider to get a WithdrawalAddressRepository implementation
     * @return A WithdrawalAddressManager_Factory instance
     */
    public static WithdrawalAddressManager_Factory create(
            Provider<WithdrawalAddressRepository> repositoryProvider
    )
    {
        return new WithdrawalAddressManager_Factory(repositoryProvider);
    }

    /**
     * Builds a WithdrawalAddressManager.
     * @param repository A WithdrawalAddressRepository instance
     * @return A new WithdrawalAddressManager
     */
    public static WithdrawalAddressManager newWithdrawalAddressManager(
            WithdrawalAddressRepository repository
    )
    {
        // No provider is involved here. The caller passes in the repository directly.
        return new WithdrawalAddressManager(repository);
    }

    /**
     * Generates a WithdrawalAddressManager with the repository from the given provider.
     * @param repositoryProvider A provider for getting a WithdrawalAddressRepository instance
     * @return The generated WithdrawalAddressManager instance
     */
    public static WithdrawalAddressManager provideInstance(
            Provider<WithdrawalAddressRepository> repositoryProvider
    )
    {
        // Calls the provider on every invocation. Whether callers share one repository depends on
        // the provider's scoping, not on this factory.
        return new WithdrawalAddressManager(repositoryProvider.get());
    }

    /**
     * Generates a WithdrawalAddressManager with the repository from this factory's provider.
     * @return The generated WithdrawalAddressManager instance
     * @see #provideInstance(javax.inject.Provider)
     */
    @Override
    public WithdrawalAddressManager get()
    {
        // Each call builds a new manager. At most the repository behind the stored provider is
        // shared between them.
        return provideInstance(repositoyProvider);
    }
}
