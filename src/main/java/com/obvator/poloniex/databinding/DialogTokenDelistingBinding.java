package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DialogTokenDelistingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public DialogTokenDelistingBinding(@NonNull ImageView ivCancel,
      @NonNull ConstraintLayout layoutTokenList, @NonNull RecyclerView rvDelistingList) {
    // The root is the layoutTokenList argument. ivCancel and rvDelistingList are not stored.
    this.root = layoutTokenList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
