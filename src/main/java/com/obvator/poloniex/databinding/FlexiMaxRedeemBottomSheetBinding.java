package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps only a ConstraintLayout root, which its public constructor takes as the last argument,
 * after a Button and an ImageButton. No inflate or bind factory exists.
 */
public final class FlexiMaxRedeemBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public FlexiMaxRedeemBottomSheetBinding(@NonNull Button btCancel,
      @NonNull ImageButton btClose, @NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
