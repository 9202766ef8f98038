/*
 * Meets Dagger's member-injection contract for SwitchAccountFragment without touching any field of
 * the instance.
 */
package com.belbetor.authentication.account;

import dagger.MembersInjector;

public final class SwitchAccountFragment_MembersInjector implements MembersInjector<SwitchAccountFragment> {
  @Override
  public void injectMembers(SwitchAccountFragment instance) {
  }
}
