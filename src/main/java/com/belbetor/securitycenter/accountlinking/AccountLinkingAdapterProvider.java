package com.belbetor.securitycenter.accountlinking;

import kotlin.jvm.functions.Function0;

/**
 * Each invoke builds a new adapter whose clicks go to this fragment.
 */
public final class AccountLinkingAdapterProvider implements Function0 {
  public final AccountLinkingFragment fragment;

  public AccountLinkingAdapterProvider(AccountLinkingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    return new AccountLinkingAdapter(bind -> {
      this.fragment.onLinkClicked(bind);
      return kotlin.Unit.INSTANCE;
    });
  }
}
