/*
 * Binds the item_no_future_open_order layout and exposes one LoadingButton from the design
 * library. The three-argument inflate reuses the two-argument one. That one inflates unattached,
 * checks two child ids and builds the binding, and the root is then added to parent if asked.
 */
package com.obvator.poloniex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velrivex.design.view.LoadingButton;
import com.obvator.poloniex.R;

public final class ItemNoFutureOpenOrderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from R.id.bt_enable_contract. The element must be a LoadingButton, or the generic
   * lookup's cast fails during inflate.
   */
  @NonNull
  public final LoadingButton btEnableContract;

  public ItemNoFutureOpenOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButton btEnableContract) {
    this.rootView = rootView;
    this.btEnableContract = btEnableContract;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Delegates inflation and the id checks, so attaching happens only after a complete binding
   * exists. A failed lookup throws before anything is added to parent. parent must be non-null
   * whenever attachToParent is true.
   */
  public static ItemNoFutureOpenOrderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    ItemNoFutureOpenOrderBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }

  @NonNull
  public static ItemNoFutureOpenOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The root is never attached here. parent, when given, only supplies layout parameters.
    View rootView = inflater.inflate(R.layout.item_no_future_open_order, parent, false);
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.bt_enable_contract;
      LoadingButton btEnableContract = ViewBindings.findChildViewById(rootView, id);
      if (btEnableContract == null) {
        break missingId;
      }

      // tv_open_contract_explain must be present for inflation to succeed, although the binding
      // keeps no field for it.
      id = R.id.tv_open_contract_explain;
      TextView tvOpenContractExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenContractExplain == null) {
        break missingId;
      }

      // Only the button and the cast root reach the constructor.
      return new ItemNoFutureOpenOrderBinding((ConstraintLayout) rootView, btEnableContract);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
