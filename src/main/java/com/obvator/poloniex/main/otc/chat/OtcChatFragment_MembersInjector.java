/*
 * A Dagger members injector for OtcChatFragment that leaves the instance untouched.
 */
package com.obvator.poloniex.main.otc.chat;

import dagger.MembersInjector;

public final class OtcChatFragment_MembersInjector implements MembersInjector<OtcChatFragment> {
  @Override
  public void injectMembers(OtcChatFragment instance) {
  }
}
