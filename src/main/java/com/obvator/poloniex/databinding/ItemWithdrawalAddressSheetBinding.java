/*
 * Wraps a LinearLayoutCompat root as a ViewBinding. Its constructor takes seven further views but
 * stores only the root, and the class offers no inflate or bind, so instances come only from
 * direct construction.
 */
package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ItemWithdrawalAddressSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  public ItemWithdrawalAddressSheetBinding(@NonNull LinearLayoutCompat root,
      @NonNull TextView address, @NonNull LinearLayoutCompat container,
      @NonNull TextView label, @NonNull TextView name, @NonNull TextView network,
      @NonNull TextView networkLabel, @NonNull TextView point) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
