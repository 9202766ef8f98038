/*
 * Holds a ConstraintLayout root and a RecyclerView list supplied by the caller. With no inflate or
 * bind here, it neither inflates a layout nor checks that the list belongs to the root, and
 * getRoot simply returns the stored root.
 */
package com.obvator.poloniex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentWithdrawalAddressSuccessRecordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  public FragmentWithdrawalAddressSuccessRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
