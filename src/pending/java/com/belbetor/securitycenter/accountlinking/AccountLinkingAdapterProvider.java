package com.belbetor.securitycenter.accountlinking;

import kotlin.jvm.functions.Function0;

/**
 * Each invoke builds a new adapter whose action is bound to this fragment with mode 6.
 */
public final class AccountLinkingAdapterProvider implements Function0 {
  public final AccountLinkingFragment fragment;

  public AccountLinkingAdapterProvider(AccountLinkingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    // Reads the static field so the fragment class gets initialized.
    int unusedInit = AccountLinkingFragment.initMarker;
    return new AccountLinkingAdapter(new AccountLinkingFragmentAction(this.fragment, 6));
  }
}
