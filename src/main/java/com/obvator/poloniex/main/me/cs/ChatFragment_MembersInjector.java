/*
 * Dagger member injector for ChatFragment; injectMembers leaves the given instance untouched.
 */
package com.obvator.poloniex.main.me.cs;

import dagger.MembersInjector;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  @Override
  public void injectMembers(ChatFragment instance) {
  }
}
