package com.belbetor.spotearn.wallet;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

public final class SpotEarnWalletAdapterCallback implements Function0<Unit> {
  public final SpotEarnWalletFragment fragment;

  public SpotEarnWalletAdapterCallback(SpotEarnWalletFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final Unit invoke() {
    int stability = SpotEarnWalletFragment.STABILITY;
    // Launched in the fragment's lifecycle scope, so the work is cancelled when the fragment is
    // destroyed.
    BuildersKt.launch$default(LifecycleOwnerKt.getLifecycleScope(this.fragment), null, null, new SpotEarnWalletFragment$adapter$1$1(this.fragment, null), 3, null);
    return Unit.INSTANCE;
  }
}
