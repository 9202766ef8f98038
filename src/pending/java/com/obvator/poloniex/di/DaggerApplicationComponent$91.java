/*
 * Hands out the application component's AccountLinkingFragmentSubcomponent builder as a Provider;
 * no builder is cached, so each get call creates another.
 */
package com.obvator.poloniex.di;

import javax.inject.Provider;

class DaggerApplicationComponent$91
    implements Provider<ActivityBuilderModule_AccountLinkingFragment.AccountLinkingFragmentSubcomponent.Builder> {
  final DaggerApplicationComponent applicationComponent;

  public DaggerApplicationComponent$91(DaggerApplicationComponent applicationComponent) {
    // Stored once; every builder from this provider shares this enclosing component.
    this.applicationComponent = applicationComponent;
  }

  @Override
  public ActivityBuilderModule_AccountLinkingFragment.AccountLinkingFragmentSubcomponent.Builder get() {
    return applicationComponent
        .new AccountLinkingFragmentSubcomponentBuilder();
  }
}
