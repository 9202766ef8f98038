package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Only the root layout is kept. btnClose, rvSymbol and tvTitle are accepted by the constructor but
 * not stored.
 */
public final class DialogSingleSelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public DialogSingleSelectBinding(@NonNull ConstraintLayout root, @NonNull ImageButton btnClose,
      @NonNull RecyclerView rvSymbol, @NonNull TextView tvTitle) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
