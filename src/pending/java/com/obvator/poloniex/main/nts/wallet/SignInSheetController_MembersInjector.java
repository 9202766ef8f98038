package com.obvator.poloniex.main.nts.wallet;

import dagger.MembersInjector;

/**
 * Dagger MembersInjector bound to the SignInSheetController type.
 */
public final class SignInSheetController_MembersInjector implements MembersInjector<SignInSheetController> {
  @Override
  public void injectMembers(SignInSheetController instance) {
  }
}
