/*
 * Dagger MembersInjector for WithDrawlInnerTransferFragment; injectMembers leaves the given
 * instance unchanged, so nothing is injected.
 */
package com.obvator.poloniex.main.withdrawal2.inner;

import dagger.MembersInjector;

public final class WithDrawlInnerTransferFragment_MembersInjector implements MembersInjector<WithDrawlInnerTransferFragment> {
  @Override
  public void injectMembers(WithDrawlInnerTransferFragment instance) {
  }
}
