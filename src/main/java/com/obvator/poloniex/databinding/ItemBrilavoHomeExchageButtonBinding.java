package com.obvator.poloniex.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The root is itself the Button, and no inflate or bind is provided.
 */
public final class ItemBrilavoHomeExchageButtonBinding implements ViewBinding {
  @NonNull
  public final Button rootView;

  public ItemBrilavoHomeExchageButtonBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
