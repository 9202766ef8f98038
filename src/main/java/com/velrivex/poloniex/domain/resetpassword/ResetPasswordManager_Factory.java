/*
 * Supplies ResetPasswordManager objects for Dagger from a ResetPasswordRepository provider. The
 * provider is stored once and resolved on every get call, so each call constructs a new manager.
 */
package com.velrivex.poloniex.domain.resetpassword;

import com.velrivex.poloniex.domain.resetpassword.datasource.ResetPasswordRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPasswordManager_Factory implements Factory<ResetPasswordManager> {

    /**
     * Resolved only when provideInstance runs, not when the factory is built.
     */
    private final Provider<ResetPasswordRepository> repositoryProvider;

    public ResetPasswordManager_Factory(Provider<ResetPasswordRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static ResetPasswordManager_Factory create(Provider<ResetPasswordRepository> repositoryProvider) {
        return new ResetPasswordManager_Factory(repositoryProvider);
    }
    /**
     * Builds the manager directly from a repository already in hand, with no provider lookup.
     */
    public static ResetPasswordManager newResetPasswordManager(ResetPasswordRepository loginRepository) {
        return new ResetPasswordManager(loginRepository);
    }

    public static ResetPasswordManager provideInstance(Provider<ResetPasswordRepository> repositoryProvider) {
        return new ResetPasswordManager(repositoryProvider.get());
    }

    @Override
    public ResetPasswordManager get() {
        return provideInstance(repositoryProvider);
    }
}
