/*
 * Adapts SpotEarnWalletFragment.onBannerClicked to a Kotlin Function0<Unit>, so code expecting a
 * no-argument callback can trigger the fragment's banner handling and receive Unit.
 */
package com.belbetor.spotearn.wallet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SpotEarnWalletAdapterCallback implements Function0<Unit> {
  public final SpotEarnWalletFragment fragment;

  public SpotEarnWalletAdapterCallback(SpotEarnWalletFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final Unit invoke() {
    this.fragment.onBannerClicked();
    return Unit.INSTANCE;
  }
}
