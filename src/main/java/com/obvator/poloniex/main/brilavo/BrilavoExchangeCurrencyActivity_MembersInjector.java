/*
 * Sets the SharedPreferences field of a BrilavoExchangeCurrencyActivity from a provider. The
 * constructor and create only keep the provider. injectMembers asks it for a value and forwards
 * that to the static injectSharedPreferences, which is the one place here that writes the field.
 */
package com.obvator.poloniex.main.brilavo;

import android.content.SharedPreferences;


import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the injected fields of BrilavoExchangeCurrencyActivity, each from its own provider.
 */
public final class BrilavoExchangeCurrencyActivity_MembersInjector implements MembersInjector<BrilavoExchangeCurrencyActivity> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public BrilavoExchangeCurrencyActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static MembersInjector<BrilavoExchangeCurrencyActivity> create(Provider<SharedPreferences> sharedPreferencesProvider) {
        return new BrilavoExchangeCurrencyActivity_MembersInjector(sharedPreferencesProvider);
    }

    @Override
    public void injectMembers(BrilavoExchangeCurrencyActivity instance) {
        // The activity's sharedPreferences field is not written until this call, so injection has
        // to happen before the activity reads it.
        injectSharedPreferences(instance, sharedPreferencesProvider.get());
    }

    public static void injectSharedPreferences(BrilavoExchangeCurrencyActivity instance, SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
