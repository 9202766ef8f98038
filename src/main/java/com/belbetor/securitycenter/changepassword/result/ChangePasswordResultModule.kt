/*
 * Dagger module that builds the change-password result view model factory from the host activity's
 * Application.
 */
package com.belbetor.securitycenter.changepassword.result

import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

/**
 * Provides the view model factory that ChangePasswordResultFragment injects.
 */
@Module
class ChangePasswordResultModule {

    /**
     * Needs an attached fragment, because requireActivity throws IllegalStateException otherwise.
     */
    @Provides
    fun viewModelFactory(
        fragment: ChangePasswordResultFragment
    ): ViewModelProvider.Factory =
        ChangePasswordResultViewModelFactory( fragment.requireActivity().application, )
}
