package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Root is a LinearLayoutCompat. The close button, title and network list given to the constructor
 * are not stored.
 */
public final class DialogSelectWithdrawNetworkBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  public DialogSelectWithdrawNetworkBinding(@NonNull LinearLayoutCompat root,
      @NonNull ImageButton btnClose, @NonNull TextView tvTitle,
      @NonNull RecyclerView withdrawNetworkList) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
