package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The root is itself a RecyclerView; the separate recyclerView argument is not stored.
 */
public final class DialogSimpleListBinding implements ViewBinding {
  @NonNull
  public final RecyclerView root;

  public DialogSimpleListBinding(@NonNull RecyclerView root, @NonNull RecyclerView recyclerView) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
