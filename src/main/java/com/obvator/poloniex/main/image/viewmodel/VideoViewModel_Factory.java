/*
 * Dagger factory that builds VideoViewModel instances from an Application taken from a provider.
 * get delegates to provideInstance, which reads the provider and constructs a new view model on
 * every call.
 */
package com.obvator.poloniex.main.image.viewmodel;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoViewModel_Factory implements Factory<VideoViewModel> {
    private final Provider<Application> applicationProvider;

    public VideoViewModel_Factory(Provider<Application> provider) {
        this.applicationProvider = provider;
    }

    public static VideoViewModel_Factory create(Provider<Application> provider) {
        return new VideoViewModel_Factory(provider);
    }

    /**
     * Builds the view model from an application passed in directly, bypassing the provider.
     */
    public static VideoViewModel newVideoViewModel(Application application) {
        return new VideoViewModel(application);
    }

    public static VideoViewModel provideInstance(Provider<Application> provider) {
        return new VideoViewModel(provider.get());
    }

    @Override // javax.inject.Provider
    public VideoViewModel get() {
        return provideInstance(this.applicationProvider);
    }
}
