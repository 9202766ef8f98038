/*
 * Supplies ConfirmationResultFragmentSubcomponent builders, declared under
 * ActivityBuilderModule_UnbindFragment, through a Provider that builds a new one on each get call.
 */
package com.obvator.poloniex.di;

import javax.inject.Provider;

class DaggerApplicationComponent$90
    implements Provider<ActivityBuilderModule_UnbindFragment.ConfirmationResultFragmentSubcomponent.Builder> {
  final DaggerApplicationComponent applicationComponent;

  public DaggerApplicationComponent$90(DaggerApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  @Override
  public ActivityBuilderModule_UnbindFragment.ConfirmationResultFragmentSubcomponent.Builder get() {
    // The stored component must be non-null, since a qualified inner creation on null throws
    // NullPointerException.
    return applicationComponent
        .new ConfirmationResultFragmentSubcomponentBuilder();
  }
}
