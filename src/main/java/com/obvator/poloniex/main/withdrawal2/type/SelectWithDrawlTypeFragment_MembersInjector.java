/*
 * Empty Dagger MembersInjector for SelectWithDrawlTypeFragment: injectMembers accepts the instance
 * and sets no fields on it.
 */
package com.obvator.poloniex.main.withdrawal2.type;

import dagger.MembersInjector;

public final class SelectWithDrawlTypeFragment_MembersInjector implements MembersInjector<SelectWithDrawlTypeFragment> {
  @Override
  public void injectMembers(SelectWithDrawlTypeFragment instance) {
  }
}
