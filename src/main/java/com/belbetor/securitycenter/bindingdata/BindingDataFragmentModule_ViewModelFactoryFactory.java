/*
 * Dagger Factory for the binding screen's ViewModelProvider.Factory. It holds the module and three
 * providers, and each get() pulls a value from every provider and hands them to the static
 * viewModelFactory method. That static method is the one place where construction happens, and the
 * module's @Provides method calls it too. It reads the Application from the fragment's host
 * activity through requireActivity, so it works only while the fragment is attached to an activity
 * and throws otherwise.
 */
package com.belbetor.securitycenter.bindingdata;

import android.app.Application;
import androidx.lifecycle.ViewModelProvider;
import com.velrivex.poloniex.domain.mfa.MfaManager;
import com.velrivex.poloniex.domain.security.SecurityCenterManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BindingDataFragmentModule_ViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
    private final BindingDataFragmentModule module;

    private final Provider<BindingDataFragment> fragmentProvider;

    private final Provider<SecurityCenterManager> securityCenterManagerProvider;

    private final Provider<MfaManager> mfaManagerProvider;

    public BindingDataFragmentModule_ViewModelFactoryFactory(BindingDataFragmentModule module,
            Provider<BindingDataFragment> fragmentProvider,
            Provider<SecurityCenterManager> securityCenterManagerProvider,
            Provider<MfaManager> mfaManagerProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.securityCenterManagerProvider = securityCenterManagerProvider;
        this.mfaManagerProvider = mfaManagerProvider;
    }

    @Override
    public ViewModelProvider.Factory get() {
        // Dependencies are resolved on each call rather than in the constructor, so nothing is
        // fetched until a factory is requested.
        return provideInstance(module, fragmentProvider, securityCenterManagerProvider, mfaManagerProvider);
    }

    public static BindingDataFragmentModule_ViewModelFactoryFactory create(
            BindingDataFragmentModule module, Provider<BindingDataFragment> fragmentProvider,
            Provider<SecurityCenterManager> securityCenterManagerProvider,
            Provider<MfaManager> mfaManagerProvider) {
        // Only wraps the arguments and resolves none of the providers.
        return new BindingDataFragmentModule_ViewModelFactoryFactory(module, fragmentProvider, securityCenterManagerProvider, mfaManagerProvider);
    }

    public static ViewModelProvider.Factory provideInstance(BindingDataFragmentModule module,
            Provider<BindingDataFragment> fragmentProvider,
            Provider<SecurityCenterManager> securityCenterManagerProvider,
            Provider<MfaManager> mfaManagerProvider) {
        return viewModelFactory(module, fragmentProvider.get(), securityCenterManagerProvider.get(), mfaManagerProvider.get());
    }

    public static ViewModelProvider.Factory viewModelFactory(BindingDataFragmentModule instance,
            BindingDataFragment fragment, SecurityCenterManager securityCenterManager,
            MfaManager mfaManager) {
        Application application = fragment.requireActivity().getApplication();
        // The null check cannot fail for a newly constructed object, but it keeps the non-null
        // contract of the provides method explicit.
        return Preconditions.checkNotNull(new BindingDataViewModelFactory(application, securityCenterManager, mfaManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
