/*
 * Dagger members injector for CaptchaController; injectMembers is a no-op for every instance
 * passed.
 */
package com.obvator.poloniex.main.captcha;

import dagger.MembersInjector;

public final class CaptchaController_MembersInjector implements MembersInjector<CaptchaController> {
  @Override
  public void injectMembers(CaptchaController instance) {
    // Nothing to inject.
  }
}
