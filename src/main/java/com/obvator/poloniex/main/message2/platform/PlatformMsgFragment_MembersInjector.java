/*
 * Dagger member injector for PlatformMsgFragment; injectMembers sets nothing on the given
 * instance.
 */
package com.obvator.poloniex.main.message2.platform;

import dagger.MembersInjector;

public final class PlatformMsgFragment_MembersInjector implements MembersInjector<PlatformMsgFragment> {
  @Override
  public void injectMembers(PlatformMsgFragment instance) {
  }
}
