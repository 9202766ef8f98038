/*
 * Provides PasskeyEnableFragmentSubcomponent builders on request. No instance is cached, so each
 * get returns a separate builder bound to the stored component.
 */
package com.obvator.poloniex.di;

import javax.inject.Provider;

class DaggerApplicationComponent$97
    implements Provider<ActivityBuilderModule_PasskeyEnableFragment.PasskeyEnableFragmentSubcomponent.Builder> {
  final DaggerApplicationComponent applicationComponent;

  public DaggerApplicationComponent$97(DaggerApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  @Override
  public ActivityBuilderModule_PasskeyEnableFragment.PasskeyEnableFragmentSubcomponent.Builder get(
      ) {
    // A qualified inner creation needs a non-null component; otherwise NullPointerException is
    // thrown.
    return applicationComponent
        .new PasskeyEnableFragmentSubcomponentBuilder();
  }
}
