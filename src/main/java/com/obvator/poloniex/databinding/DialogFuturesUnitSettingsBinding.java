package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Only the root layout is kept. The close button, list and title passed to the constructor are not
 * stored on the binding.
 */
public final class DialogFuturesUnitSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public DialogFuturesUnitSettingsBinding(@NonNull ConstraintLayout root,
      @NonNull ImageButton btnClose, @NonNull RecyclerView rvUnitSettings,
      @NonNull TextView tvTitle) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
