/*
 * Supplies SecurityCenterManager objects for Dagger from three providers: a
 * SecurityCenterRepository, Android SharedPreferences and a SessionManager. The factory keeps all
 * three providers in final fields. The get method passes them to provideInstance, which resolves
 * each provider and calls the manager constructor. No manager is cached, so each get call yields a
 * new one. Whether the repository, preferences or session manager are shared depends on how their
 * providers are bound.
 */
package com.velrivex.poloniex.domain.security;

import android.content.SharedPreferences;

import com.velrivex.poloniex.domain.security.datasource.SecurityCenterRepository;
import com.velrivex.poloniex.domain.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecurityCenterManager_Factory implements Factory<SecurityCenterManager> {

    /**
     * The three provider fields follow the argument order of the SecurityCenterManager
     * constructor: repository, then preferences, then session manager.
     */
    private final Provider<SecurityCenterRepository> securityCenterRepositoryProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<SessionManager> sessionManagerProvider;

    public SecurityCenterManager_Factory(Provider<SecurityCenterRepository> securityCenterRepositoryProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<SessionManager> sessionManagerProvider) {
        this.securityCenterRepositoryProvider = securityCenterRepositoryProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    public static SecurityCenterManager_Factory create(Provider<SecurityCenterRepository> securityCenterRepositoryProvider,
                                                    Provider<SharedPreferences> sharedPreferencesProvider, Provider<SessionManager> sessionManagerProvider) {
        return new SecurityCenterManager_Factory(securityCenterRepositoryProvider, sharedPreferencesProvider, sessionManagerProvider);
    }

    public static SecurityCenterManager newSecurityCenterManager(SecurityCenterRepository securityCenterRepository, SharedPreferences sharedPreferences, SessionManager sessionManager) {
        return new SecurityCenterManager(securityCenterRepository, sharedPreferences, sessionManager);
    }

    public static SecurityCenterManager provideInstance(Provider<SecurityCenterRepository> securityCenterRepositoryProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<SessionManager> sessionManagerProvider) {
        // Arguments are evaluated left to right, so the repository provider is resolved first and
        // the session manager provider last. If a provider throws, construction stops before the
        // later providers are asked.
        return new SecurityCenterManager(securityCenterRepositoryProvider.get(), sharedPreferencesProvider.get(), sessionManagerProvider.get());
    }

    @Override
    public SecurityCenterManager get() {
        return provideInstance(this.securityCenterRepositoryProvider, this.sharedPreferencesProvider, this.sessionManagerProvider);
    }
}
