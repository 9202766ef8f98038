package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class NetworkSelectBottomSheetBinding implements ViewBinding {
  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat content;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat root;

  public NetworkSelectBottomSheetBinding(@NonNull androidx.appcompat.widget.LinearLayoutCompat root,
      @NonNull ImageView icon, @NonNull androidx.appcompat.widget.LinearLayoutCompat content,
      @NonNull RecyclerView rv) {
    this.root = root;
    this.content = content;
  }

  /**
   * Returns the outer root, not content. Both are LinearLayoutCompat, so their types do not tell
   * them apart.
   */
  @NonNull
  @Override
  public View getRoot() {
    return root;
  }
}
