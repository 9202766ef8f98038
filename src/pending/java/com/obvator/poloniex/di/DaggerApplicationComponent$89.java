/*
 * Hands out ChangeEmailFragmentSubcomponent builders through the Provider interface, one new
 * builder per get call, each bound to the same application component.
 */
package com.obvator.poloniex.di;

import javax.inject.Provider;

class DaggerApplicationComponent$89
    implements Provider<ActivityBuilderModule_ChangeEmailFragment.ChangeEmailFragmentSubcomponent.Builder> {
  final DaggerApplicationComponent applicationComponent;

  public DaggerApplicationComponent$89(DaggerApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  @Override
  public ActivityBuilderModule_ChangeEmailFragment.ChangeEmailFragmentSubcomponent.Builder get() {
    // This is a qualified inner creation, so a null component here throws NullPointerException.
    return applicationComponent
        .new ChangeEmailFragmentSubcomponentBuilder();
  }
}
