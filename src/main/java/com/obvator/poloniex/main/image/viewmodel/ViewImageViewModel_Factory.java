/*
 * Dagger factory that builds ViewImageViewModel instances from an Application taken from a
 * provider. get goes through provideInstance, which reads the provider and constructs a new view
 * model on every call, so instances are never reused here.
 */
package com.obvator.poloniex.main.image.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewImageViewModel_Factory implements Factory<ViewImageViewModel> {
    private final Provider<Application> applicationProvider;

    public ViewImageViewModel_Factory(Provider<Application> provider) {
        this.applicationProvider = provider;
    }

    public static ViewImageViewModel_Factory create(Provider<Application> provider) {
        return new ViewImageViewModel_Factory(provider);
    }

    /**
     * Builds the view model from an application passed in directly, without a provider.
     */
    public static ViewImageViewModel newViewImageViewModel(Application application) {
        return new ViewImageViewModel(application);
    }

    public static ViewImageViewModel provideInstance(Provider<Application> provider) {
        return new ViewImageViewModel(provider.get());
    }

    @Override // javax.inject.Provider
    public ViewImageViewModel get() {
        return provideInstance(this.applicationProvider);
    }
}
