/*
 * Dagger member injector for MessageCenterFragment; injectMembers assigns nothing to the given
 * instance.
 */
package com.obvator.poloniex.main.message2;

import dagger.MembersInjector;

public final class MessageCenterFragment_MembersInjector implements MembersInjector<MessageCenterFragment> {
  @Override
  public void injectMembers(MessageCenterFragment instance) {
  }
}
