/*
 * Member injector for BaseActivity with nothing to inject: create returns a new instance, and
 * injectMembers leaves the activity unchanged.
 */
package com.obvator.poloniex.main;

import dagger.MembersInjector;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  public BaseActivity_MembersInjector(
      ) {

  }

  public static MembersInjector<BaseActivity> create(
      ) {
    return new BaseActivity_MembersInjector();
  }

  @Override
  public void injectMembers(BaseActivity instance) {
  }
}
