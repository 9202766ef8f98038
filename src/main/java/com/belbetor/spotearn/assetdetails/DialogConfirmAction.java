/*
 * Callback run when a SimpleTextDialog's confirm action fires: invoke closes the dialog, then
 * routes an internal URI through the fragment's navigation manager, and returns Unit as Function0
 * requires.
 */
package com.belbetor.spotearn.assetdetails;

import android.net.Uri;

import com.velrivex.design.widgets.SimpleTextDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class DialogConfirmAction implements Function0 {
  public final SimpleTextDialog dialog;

  public final EarnAssetDetailsFragment fragment;

  public DialogConfirmAction(SimpleTextDialog dialog, EarnAssetDetailsFragment fragment) {
    this.dialog = dialog;
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    this.dialog.close();
    // The dialog is closed first; the link then opens the earn interest history.
    this.fragment.getNavigationManager().handleInternalUri(Uri.parse("/activity/earn/interest")).subscribe();
    return Unit.INSTANCE;
  }
}
