package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Only the root layout is kept. btnCancel and recyclerView are accepted by the constructor but not
 * stored.
 */
public final class DialogOtcPayWayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public DialogOtcPayWayBinding(@NonNull ConstraintLayout root, @NonNull ImageButton btnCancel,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
