/*
 * Wraps a layout whose root is a single TextView. The two-argument inflate builds the binding
 * directly without a bind method and never attaches; the three-argument form reuses it, then adds
 * binding.root to parent if asked.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obvator.poloniex.R;

public final class ItemTradeAssetHeaderBinding implements ViewBinding {
  @NonNull
  public final TextView root;

  public ItemTradeAssetHeaderBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemTradeAssetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_trade_asset_header, parent, false);
    // Throws NullPointerException with the message rootView if inflation yields null; otherwise
    // the cast requires the root to be a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTradeAssetHeaderBinding((TextView) rootView);
  }

  @NonNull
  public static ItemTradeAssetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    ItemTradeAssetHeaderBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.root);
    }
    return binding;
  }
}
