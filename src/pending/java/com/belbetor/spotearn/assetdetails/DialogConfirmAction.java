package com.belbetor.spotearn.assetdetails;

import androidx.lifecycle.LifecycleOwnerKt;

import com.velrivex.design.widgets.SimpleTextDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

public final class DialogConfirmAction implements Function0 {
  public final SimpleTextDialog dialog;

  public final EarnAssetDetailsFragment fragment;

  public DialogConfirmAction(SimpleTextDialog dialog, EarnAssetDetailsFragment fragment) {
    this.dialog = dialog;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    EarnAssetDetailsFragment.Companion companion = EarnAssetDetailsFragment.Companion;
    this.dialog.close();
    // The dialog is closed before the work starts. The coroutine runs in the fragment's lifecycle
    // scope, so it is cancelled if the fragment is destroyed first.
    BuildersKt.d(LifecycleOwnerKt.getLifecycleScope(this.fragment), null, null, new EarnAssetDetailsFragment$setAssetItem$6$1$1(this.fragment, null), 3);
    return Unit.INSTANCE;
  }
}
