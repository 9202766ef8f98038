package com.obvator.poloniex.main.nts.wallet;

import dagger.MembersInjector;

/**
 * Members injector for SignInSheetController; injectMembers leaves the instance unchanged.
 */
public final class SignInSheetController_MembersInjector implements MembersInjector<SignInSheetController> {
  @Override
  public void injectMembers(SignInSheetController instance) {
  }
}
