/*
 * Dagger members injector for CommonController; injectMembers sets no fields and returns
 * immediately.
 */
package com.obvator.poloniex.main.common;

import dagger.MembersInjector;

public final class CommonController_MembersInjector implements MembersInjector<CommonController> {
  @Override
  public void injectMembers(CommonController instance) {
    // Nothing to inject.
  }
}
