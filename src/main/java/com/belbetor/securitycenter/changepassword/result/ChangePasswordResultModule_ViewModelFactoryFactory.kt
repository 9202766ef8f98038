/*
 * Supplies a ViewModelProvider.Factory for the result screen through Dagger's Factory interface.
 * get hands off to provideInstance, which resolves the fragment from its Provider and passes it to
 * viewModelFactory. That method builds a ChangePasswordResultViewModelFactory from the application
 * of the fragment's activity. The module is passed along but never read.
 */
package com.belbetor.securitycenter.changepassword.result

import androidx.lifecycle.ViewModelProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class ChangePasswordResultModule_ViewModelFactoryFactory(
    private val module: ChangePasswordResultModule,
    private val fragmentProvider: Provider<ChangePasswordResultFragment>,
) : Factory<ViewModelProvider.Factory> {

    /**
     * Each call to get asks the fragment provider again and builds a new factory.
     */
    override fun get(): ViewModelProvider.Factory = provideInstance(module, fragmentProvider)

    companion object {
        @JvmStatic
        fun create(
            module: ChangePasswordResultModule,
            fragmentProvider: Provider<ChangePasswordResultFragment>,
        ): ChangePasswordResultModule_ViewModelFactoryFactory =
            ChangePasswordResultModule_ViewModelFactoryFactory(module, fragmentProvider)

        @JvmStatic
        fun provideInstance(
            module: ChangePasswordResultModule,
            fragmentProvider: Provider<ChangePasswordResultFragment>,
        ): ViewModelProvider.Factory =
            viewModelFactory(module, fragmentProvider.get())

        // requireActivity throws if the fragment is not attached, so this must run after attach.
        // The null check cannot fail, because a constructor result is never null.
        @JvmStatic
        fun viewModelFactory(
            module: ChangePasswordResultModule,
            fragment: ChangePasswordResultFragment,
        ): ViewModelProvider.Factory =
            Preconditions.checkNotNull(
                ChangePasswordResultViewModelFactory(
                    fragment.requireActivity().application,
                ),
                "Cannot return null from a non-@Nullable @Provides method",
            )
    }
}
