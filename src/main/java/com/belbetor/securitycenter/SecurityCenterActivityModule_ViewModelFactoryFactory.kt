/*
 * Dagger factory that supplies the ViewModelProvider.Factory for the security center activity. get
 * resolves the activity from its provider and builds a SecurityCenterViewModelFactory over that
 * activity's application.
 */
package com.belbetor.securitycenter

import androidx.lifecycle.ViewModelProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class SecurityCenterActivityModule_ViewModelFactoryFactory(
  private val module: SecurityCenterActivityModule,
  private val activityProvider: Provider<SecurityCenterActivity>,
) : Factory<ViewModelProvider.Factory> {
  public override fun get(): ViewModelProvider.Factory = provideInstance(module, activityProvider)

  public companion object {
    @JvmStatic
    public fun create(module: SecurityCenterActivityModule,
        activityProvider: Provider<SecurityCenterActivity>):
        SecurityCenterActivityModule_ViewModelFactoryFactory =
        SecurityCenterActivityModule_ViewModelFactoryFactory(module, activityProvider)

    // Resolves the activity only when called, so each get asks the provider again.
    @JvmStatic
    public fun provideInstance(module: SecurityCenterActivityModule,
        activityProvider: Provider<SecurityCenterActivity>): ViewModelProvider.Factory =
        viewModelFactory(module, activityProvider.get())

    // Builds a new factory on every call; a constructor result is never null, so checkNotNull
    // never throws here.
    @JvmStatic
    public fun viewModelFactory(module: SecurityCenterActivityModule,
        activity: SecurityCenterActivity): ViewModelProvider.Factory =
        Preconditions.checkNotNull(SecurityCenterViewModelFactory(activity.application),
            "Cannot return null from a non-@Nullable @Provides method")
  }
}
