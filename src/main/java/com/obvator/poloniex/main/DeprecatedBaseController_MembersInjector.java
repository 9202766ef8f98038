/*
 * Member injector for DeprecatedBaseController that injects nothing. create returns a new injector
 * each call, and injectMembers returns without changing the controller.
 */
package com.obvator.poloniex.main;

import dagger.MembersInjector;

public final class DeprecatedBaseController_MembersInjector implements MembersInjector<DeprecatedBaseController> {
  public DeprecatedBaseController_MembersInjector(
      ) {

  }

  public static MembersInjector<DeprecatedBaseController> create(
      ) {
    return new DeprecatedBaseController_MembersInjector();
  }

  @Override
  public void injectMembers(DeprecatedBaseController instance) {
  }
}
